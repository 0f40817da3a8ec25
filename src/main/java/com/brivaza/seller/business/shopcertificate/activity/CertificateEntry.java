/*
 * Binds one certification kind to a subject row on ShopCertificateActivity and opens the page for
 * a tapped action. bindSubject inflates the row, fills in the title, description and logo, then
 * picks a status style and an action code from the certificate's status. Tappable views get the
 * activity as click listener, the action code under the key R.layout.activity_shop_certify_main,
 * and this entry as the plain tag. The activity's onClick reads both tags back and calls openPage
 * with the code, which indexes pageClasses to choose the target activity.
 */
package com.brivaza.seller.business.shopcertificate.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.seller.R;
import com.brivaza.seller.model.shop.certificate.BaseCertificate;
import com.brivaza.seller.model.shop.certificate.EntityCertificate;

/**
 * 认证入口
 */
class CertificateEntry {

    final ShopCertificateActivity activity;

    BaseCertificate certificate;

    /**
     * Target activities indexed by action code: 0 for the title, 1 to apply, 2 for the result, 3
     * to complete pending data. ShopCertificateActivity passes three classes for entity and four
     * for enterprise.
     */
    Class<?>[] pageClasses;

    CertificateEntry(ShopCertificateActivity activity, BaseCertificate certificate, Class<?>... pageClasses) {

        this.activity = activity;
        this.certificate = certificate;
        this.pageClasses = pageClasses;
    }

    void openPage(int position) {

        // Codes outside the array or mapped to null are ignored. Example: an entity row in the
        // pending state carries code 3, but entity has only three classes, so the tap returns here
        // without opening anything.
        if (position < 0 || position >= pageClasses.length || pageClasses[position] == null) {
            return;
        }

        Intent intent = new Intent(activity, pageClasses[position]);

        // Only the apply page gets the real name, and only when the activity's identityCertificate
        // is successful; that field is set in showCertificates before any row can be tapped.
        if (position == 1) {

            if (certificate instanceof EntityCertificate && activity.identityCertificate.isStatusSuccess()) {
                // 实体认证传入已认证的真实姓名
                intent.putExtra("param_realname", activity.certificateData.getIdentityStatus().getRealName());
            }
        } else if (position == 2 || position == 3) {
            // Codes 2 and 3 receive the whole certificate as the certify_status extra, so the
            // certificate object must be serializable for putExtra to accept it.
            intent.putExtra("certify_status", certificate);
        }

        activity.startActivity(intent);
    }

    @SuppressWarnings("deprecation")
    void bindSubject(ViewGroup layout, String desc, int logoId) {

        ShopCertificateActivity activity = this.activity;

        // Clearing the container first means that rebinding after each reload replaces the
        // previous row instead of stacking another one below it.
        layout.removeAllViews();
        ViewGroup subjectLayout = (ViewGroup) View.inflate(activity, R.layout.view_shop_certify_subject, null);
        layout.addView(subjectLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        activity.setText(subjectLayout, R.id.shop_certify_subject_title_textview, certificate.getName(activity));
        activity.setText(subjectLayout, R.id.shop_certify_subject_desc_textview, desc);
        activity.setImage(subjectLayout, R.id.shop_certify_subject_logo_imageview, logoId);

        // The title is wired to code 0 (the first page class) no matter which status branch
        // follows.
        View titleView = subjectLayout.findViewById(R.id.shop_certify_subject_title_textview);
        titleView.setOnClickListener(activity);
        titleView.setTag(R.layout.activity_shop_certify_main, 0);
        titleView.setTag(this);

        Button actionButton = (Button) subjectLayout.findViewById(R.id.shop_certify_subject_action_button);
        // actionView is the view that finally receives the status action code. It starts as the
        // button and may switch to the whole row, or to null when nothing should react.
        View actionView = actionButton;

        View statusLayout = subjectLayout.findViewById(R.id.shop_certify_subject_status_layout);
        TextView statusNameView = (TextView) subjectLayout.findViewById(R.id.shop_certify_subject_statusname_textview);
        TextView statusDescView = (TextView) subjectLayout.findViewById(R.id.shop_certify_subject_statusdesc_textview);
        // 8 dp converted to pixels; used as padding around the coloured status box in the success
        // and fail states.
        int padding = DensityUtil2.dip2px(activity, 8.0F);

        // 状态样式
        int actionCode;

        // The status decides the action code. None gives 1 (apply) on the button; pending gives 3
        // (complete data) on the button. Every other status gives 2 (result) on the whole row,
        // except cooldown and disallowed, where no view gets a status action.
        if (certificate.isStatusNone()) {

            actionCode = 1;
            // 未认证
            statusLayout.setVisibility(View.GONE);
            actionButton.setVisibility(View.VISIBLE);
        } else if (certificate.isStatusPending()) {

            actionCode = 3;
            // 资料已提交待补资料
            statusLayout.setVisibility(View.VISIBLE);
            statusNameView.setVisibility(View.GONE);
            statusDescView.setText("您尚未上传完善企业实拍照片，请尽快上传，以便完成认证审核。");
            statusDescView.setTextColor(this.activity.getResources().getColor(R.color.brivaza_red));

            actionButton.setText("完善企业资料");
            actionButton.setVisibility(View.VISIBLE);

        } else {

            actionCode = 2;
            actionButton.setVisibility(View.GONE);
            statusLayout.setVisibility(View.VISIBLE);

            if (certificate.isStatusAuditing()) {

                // 已提交待审核
                statusNameView.setVisibility(View.GONE);
                statusDescView.setText(certificate.getStatusName(activity, true));

                actionView = subjectLayout;
            } else if (certificate.isStatusSuccess()) {

                // 认证成功
                statusLayout.setBackgroundResource(R.drawable.bg_shop_certify_status_success);
                statusLayout.setPadding(padding, padding, padding, padding);
                statusNameView.setText(certificate.getStatusName(activity, true));
                statusNameView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_checked_h, 0, 0, 0);
                statusDescView.setVisibility(View.GONE);

                actionView = subjectLayout;
            } else if (certificate.isStatusFail()) {

                // 认证失败
                statusLayout.setBackgroundResource(R.drawable.bg_shop_certify_status_fail);
                statusLayout.setPadding(padding, padding, padding, padding);
                statusNameView.setText(certificate.getStatusName(activity, true));
                statusNameView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_clear_word_black, 0, 0, 0);

                // getStatusDesc must not be null here because length() is called on it; an empty
                // description hides the text view.
                if (certificate.getStatusDesc().length() == 0) {
                    statusDescView.setVisibility(View.GONE);
                } else {
                    statusDescView.setText(certificate.getStatusDesc());
                }

                // In the fail state the button is a second target: it carries code 1 to reapply,
                // while the row keeps code 2 for the result page.
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setText("重新申请认证");
                actionButton.setOnClickListener(activity);
                actionButton.setTag(R.layout.activity_shop_certify_main, 1);
                actionButton.setTag(this);

                actionView = subjectLayout;
            } else if (certificate.isStatusCooldown()) {

                // 冷却期间
                statusNameView.setVisibility(View.GONE);
                statusDescView.setText(String.format("您已撤销认证，在%s之后才能重新认证。", certificate.getCooldownDateString()));
                statusDescView.setTextColor(this.activity.getResources().getColor(R.color.brivaza_red));

                actionView = null;
            } else if (certificate.isStatusDisallow()) {

                // 不允许认证
                statusNameView.setVisibility(View.GONE);
                statusDescView.setText(certificate.getStatusDesc());
                statusDescView.setTextColor(this.activity.getResources().getColor(R.color.brivaza_red));

                actionView = null;
            } else {

                actionView = subjectLayout;
            }
        }

        // This runs after the branch, so it writes the final tags. In the fail state actionView is
        // the row, so the button keeps the tags set above.
        if (actionView != null) {
            actionView.setOnClickListener(activity);
            actionView.setTag(R.layout.activity_shop_certify_main, actionCode);
            actionView.setTag(this);
        }
    }

}
