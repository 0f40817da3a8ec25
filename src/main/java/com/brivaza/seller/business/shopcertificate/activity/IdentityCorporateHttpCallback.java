/*
 * Handles the HTTP result of submitting the corporate identity application. Each outcome closes
 * the wait dialog. A status code of 0 opens the submit-result page. Other codes show the server's
 * message, and transport or parse failures show the generic failure string.
 */
package com.brivaza.seller.business.shopcertificate.activity;

import com.brivaza.seller.R;
import com.brivaza.sellerbuyer.net.RequestCallback;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

// HTTP 回调函数
class IdentityCorporateHttpCallback implements RequestCallback
{
    final IdentityCorporateApplyActivity activity;
    IdentityCorporateHttpCallback(IdentityCorporateApplyActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onStart()
    {

    }
    @Override
    public void onFailure(final int statusCode, final String message)
    {
        activity.waitDialog.dismiss();
        // The request layer's own message is not shown; only the fixed failure text appears.
        activity.showLongToastResource(R.string.general_operation_fail);
    }
    @Override
    public void onProgress(final File file, final int fileNumber, final int total)
    {

    }
    @Override
    public void onSuccess(final String content)
    {
        activity.waitDialog.dismiss();
        try
        {
            final JSONObject json = new JSONObject(content);
            // Only statusCode 0 counts as success; any other value shows the response's message
            // field.
            if (json.getInt("statusCode") == 0)
            {
                activity.openSubmitResult();
            }
            else
            {
                activity.showLongToast(json.getString("message"));
            }
        }
        catch (final JSONException e)
        {
            // Reached when the body is not JSON or lacks statusCode or message.
            e.printStackTrace();
            activity.showLongToastResource(R.string.general_operation_fail);
        }
    }
    @Override
    public void onFinish()
    {
        // Closing at finish keeps the dialog closed whichever result callback ran.
        activity.waitDialog.dismiss();
    }
}
