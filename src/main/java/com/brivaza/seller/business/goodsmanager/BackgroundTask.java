/*
 * Runs the subclass's doWork on an AsyncTask background thread, with no parameters, progress or
 * result.
 */
package com.brivaza.seller.business.goodsmanager;

import android.os.AsyncTask;

public abstract class BackgroundTask extends AsyncTask<Void, Void, Void> {

    public abstract void doWork();

    @Override
    protected Void doInBackground(final Void... params) {
        doWork();
        return null;
    }

}
