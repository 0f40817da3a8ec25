/*
 * Handles the HTTP result of submitting the enterprise application on the activity that issued it.
 * Every outcome closes the activity's progress dialog. A parsed response with status code 0 goes
 * to the activity's success handler. Any other code shows the server's message, and a body that
 * cannot be parsed shows a generic failure toast.
 */
package com.brivaza.seller.business.shopcertificate.activity;

import com.brivaza.seller.R;
import com.brivaza.sellerbuyer.net.RequestCallback;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交申请 HTTP 回调函数。
 */
class EnterpriseApplyHttpCallback implements RequestCallback
{
    final EnterpriseApplyActivity activity;
    EnterpriseApplyHttpCallback(EnterpriseApplyActivity activity)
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
        // Transport failures show the message passed in by the request layer rather than a fixed
        // string.
        activity.progressDialog.dismiss();
        activity.showLongToast(message);
    }
    @Override
    public void onProgress(final File file, final int fileNumber, final int total)
    {

    }
    @Override
    public void onSuccess(final String content)
    {
        activity.progressDialog.dismiss();
        try
        {
            final JSONObject json = new JSONObject(content);
            // Only a statusCode of exactly 0 counts as success; any other value, e.g. 2, shows the
            // message field from the same JSON.
            if (json.getInt("statusCode") == 0)
            {
                activity.onApplySuccess();
            }
            else
            {
                activity.showLongToast(json.getString("message"));
            }
        }
        catch (final JSONException e)
        {
            // Covers both a body that is not JSON and a JSON object that lacks statusCode or
            // message.
            e.printStackTrace();
            activity.showLongToastResource(R.string.general_operation_fail);
        }
    }
    @Override
    public void onFinish()
    {
        // The dialog is closed here too, so it ends up closed whichever result callback ran
        // before.
        activity.progressDialog.dismiss();
    }
}
