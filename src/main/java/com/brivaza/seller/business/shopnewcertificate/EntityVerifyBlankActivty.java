package com.brivaza.seller.business.shopnewcertificate;

import android.os.Bundle;

import com.brivaza.seller.basefunction.activity.BaseActivity;

/** 
 * <p>Description: A blank activity that loads the certificate details when created</p>
 * 
 */
public class EntityVerifyBlankActivty extends BaseActivity {
    String key;
    /** loads the certificate details in {@link #onCreate} */
    CertificateService loader;
    /** see {@link #onResume()} */
    private boolean resumedBefore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loader = new CertificateService(this);
        loader.loadCertificateDetails(new VerifyStatusCallback(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume follows onCreate; any later one means a screen started from here has
        // returned, so this one closes.
        if (resumedBefore) {
            // finish when returning to this activity
            finish();
        }
        resumedBefore = true;
    }
}
