/*
 * A numeric soft keypad that shows twelve keys in a grid with separate delete and confirm buttons.
 * Clicks on delete and confirm are passed to an InputListener if one is set. Key presses in the
 * grid go to a KeyItemClickListener. setEditText attaches a KeyTouchListener to each given
 * EditText.
 */
package com.brivaza.seller.business.fast_upload.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.sellerbuyer.ui.activity.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义的数字软键盘控件
 * 
 */
public class InputView extends LinearLayout implements View.OnClickListener {
    private MyGridView keyboardGrid;
    private ImageButton deleteButton;
    private TextView confirmButton;
    /**
     * Twelve labels in grid order: "1" to "9", then ".", "0" and an empty label.
     */
    List<String> keys = new ArrayList<String>();
    InputListener inputListener;

    public InputView(Context context) {
        super(context, null);
    }

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Keys are filled before inflation because bindViews hands this list to the adapter.
        initKeys();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View root = inflater.inflate(R.layout.view_input, this);
        bindViews(root);
    }

    private void initKeys() {
        for (int i = 1; i <= 9; i++) {
            keys.add(String.valueOf(i));
        }
        keys.add(".");
        keys.add("0");
        keys.add("");
    }

    private void bindViews(View root) {
        keyboardGrid = (MyGridView) root.findViewById(R.id.gv_keyBoard);
        deleteButton = (ImageButton) root.findViewById(R.id.img_delete);
        confirmButton = (TextView) root.findViewById(R.id.tv_input_comfire);

        keyboardGrid.setAdapter(new KeyboardAdapter(this, keys, getContext()));
        deleteButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        // 监听是否有输入事件
        setupKeyClick();
    }

    private void bindEditText(EditText editText) {
        editText.setOnTouchListener(new KeyTouchListener(this, editText));
    }

    private void setupKeyClick() {
        keyboardGrid.setOnItemClickListener(new KeyItemClickListener(this));
    }

    @Override
    public void onClick(View v) {
        // With no listener set, delete and confirm clicks do nothing.
        if (inputListener != null) {
            switch (v.getId()) {
                case R.id.img_delete:
                    inputListener.onDelete();
                    break;
                case R.id.tv_input_comfire:
                    inputListener.onConfirm();
                    break;
            }
        }
    }

    public void setEditText(ArrayList<EditText> views) {
        // Both setEditText overloads attach a touch listener to every field passed in.
        for (int i = 0; i < views.size(); i++) {
            bindEditText(views.get(i));
        }
    }

    public void setEditText(EditText... views) {
        for (int i = 0; i < views.length; i++) {
            bindEditText(views[i]);
        }
    }

    public void setOnInputListener(InputListener listener) {
        this.inputListener = listener;
    }
}
