/*
 * Dialog that lists business models through a caller-supplied BusinessModelAdapter, with cancel
 * and submit buttons. Item taps go to BusinessModelItemClickListener, which asks the listener
 * whether to refresh the list; button taps come to onClick. The adapter must be set before show(),
 * and the title may be set before or after.
 */
package com.brivaza.seller.common.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brivaza.seller.R;

/**
 * 经营模式选择对话框
 */
public class BusinessModelDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Package-private so BusinessModelItemClickListener can reach the listener and the adapter.
     */
    BusinessModelListener listener;

    BusinessModelAdapter adapter;

    private CharSequence title;

    private TextView titleView;

    private ListView listView;

    public BusinessModelDialog(Context context) {
        super(context);
    }

    @Override
    protected View createContentView() {
        // An adapter set through setAdapter is required before show(), otherwise this throws.
        if (adapter == null) {
            throw new RuntimeException("Call setAdapter() first.");
        }
        View view = getLayoutInflater().inflate(R.layout.dialog_businessmodel, null);
        titleView = (TextView) view.findViewById(R.id.dialog_title_textview);
        if (title != null) {
            titleView.setText(title);
        }
        view.findViewById(R.id.dialog_cancel_textview).setOnClickListener(this);
        view.findViewById(R.id.dialog_submit_textview).setOnClickListener(this);
        listView = (ListView) view.findViewById(R.id.dialog_content_layout);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new BusinessModelItemClickListener(this));
        return view;
    }

    /**
     * 设置选择监听
     *
     * @param listener 选择监听
     * @return 自身
     */
    public BusinessModelDialog setListener(BusinessModelListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 设置数据适配器
     *
     * @param adapter 数据适配器
     * @return 自身
     */
    public BusinessModelDialog setAdapter(BusinessModelAdapter adapter) {
        this.adapter = adapter;
        return this;
    }

    @Override
    public void onClick(View view) {
        // Without a listener, neither button does anything, including closing the dialog.
        if (listener != null) {
            if (view.getId() == R.id.dialog_cancel_textview) {
                this.dismiss();
                listener.onCancel(this);
            } else {
                listener.onSubmit(this);
            }
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // Stored for createContentView, and applied directly once the title view exists.
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
        }
    }
}
