/*
 * Bottom dialog listing batch actions for the goods list. onCreateView drops the window title and
 * inflates the layout, and initViews wires all five TextViews to this fragment as click listener.
 * onClick maps the tapped view id to a fixed String event. Subscribers receive only that String,
 * so its exact text is what tells them which action was picked.
 */
package com.brivaza.seller.business.goodsmanager2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.fragment.BottomDialogFragment;

/**
 * 批量操作Dialog
 * 
 */
public class BatchActionDialogFragment extends BottomDialogFragment implements OnClickListener {

    /**
     * Bottom dialog with five batch actions. Each tap posts its own label on EventBus.getDefault() and
     * then calls dismiss().
     */
    private View rootView;
    private TextView publicText; // 公开、隐藏
    private TextView offShelfText; // 下架
    private TextView shareText;// 分享
    private TextView deleteText;// 删除
    private TextView innerText; // 店内

    /**
     * 初始化视图
     */
    private void initViews() {
        // These lookups run on rootView, so initViews must be called only after inflation in
        // onCreateView. An id missing from the layout gives null here and fails at
        // setOnClickListener.
        innerText = (TextView) rootView.findViewById(R.id.tv_inner);
        publicText = (TextView) rootView.findViewById(R.id.tv_public);
        shareText = (TextView) rootView.findViewById(R.id.tv_share);
        deleteText = (TextView) rootView.findViewById(R.id.tv_delet);
        offShelfText = (TextView) rootView.findViewById(R.id.tv_offshelf);
        innerText.setOnClickListener(this);
        publicText.setOnClickListener(this);
        shareText.setOnClickListener(this);
        deleteText.setOnClickListener(this);
        offShelfText.setOnClickListener(this);
    }

    /*
     * (non-Javadoc)
     * @see
     * android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater,
     * android.view.ViewGroup, android.os.Bundle)
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // A window feature has to be requested before the content is set, so this call must stay
        // ahead of the inflation below.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = inflater.inflate(R.layout.dialog_goodsmanager, container, false);
        initViews();
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Any id other than the five handled ones falls through the switch, so nothing is posted
        // and the dialog stays open.
        switch (v.getId()) {
            case R.id.tv_inner:
                // The post comes before dismiss(), so the event is sent even though the dialog
                // closes in the same tap.
                de.greenrobot.event.EventBus.getDefault().post("出售中批量店内");
                dismiss();
                break;
            case R.id.tv_public:
                de.greenrobot.event.EventBus.getDefault().post("出售中批量公开");
                dismiss();
                break;
            case R.id.tv_share:
                de.greenrobot.event.EventBus.getDefault().post("出售中批量分享");
                dismiss();
                break;
            case R.id.tv_delet:
                de.greenrobot.event.EventBus.getDefault().post("出售中批量删除");
                dismiss();
                break;
            case R.id.tv_offshelf:
                de.greenrobot.event.EventBus.getDefault().post("出售中批量下架");
                dismiss();
                break;
        }

    }
}
