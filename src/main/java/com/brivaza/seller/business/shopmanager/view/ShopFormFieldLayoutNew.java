/*
 * Builds a shop form row with the same structure, attributes and edit-mode switching as
 * ShopFormFieldLayout. It differs by inflating a different row layout and using its own focus
 * listener. It can also put an icon inside the row in place of the content views, and it can show
 * or hide the arrow directly. As before, the editable flag picks the TextView or the EditText for
 * reading and writing content, and setEditable copies text across on each switch.
 */
package com.brivaza.seller.business.shopmanager.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.framework.util.CharsetInputFilter;
import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.seller.AppStyleables;
import com.brivaza.seller.R;

import java.util.ArrayList;

/**
 * 店铺管理填充表单项
 */
public class ShopFormFieldLayoutNew extends LinearLayout {

    EditText contentEditText;

    private TextView labelView;

    private TextView contentTextView;

    private TextView tipView;

    private ImageView arrowView;

    /**
     * 可否编辑
     */
    private boolean editable = false;

    public ShopFormFieldLayoutNew(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 解析自定义属性
        TypedArray styleArray
                = getContext().obtainStyledAttributes(attrs, AppStyleables.ShopFormFieldLayout, 0, 0);
        // Indices used: 0 label, 1 content, 2 hint, 3 top divider height, 4 bottom divider height,
        // 5 single line, 6 max length, 7 editable, 8 allowed-charset filter.
        String label = styleArray.getString(0);
        String content = styleArray.getString(1);
        String contentRemark = styleArray.getString(2);
        // No top divider by default; the bottom divider defaults to 1 pixel.
        int topDividerHeight = (int) styleArray.getDimension(3, 0);
        int bottomDividerHeight
                = (int) styleArray.getDimension(4, 1.0f);
        // -1 means no length limit.
        int maxLength = styleArray.getInt(6, -1);
        boolean singleLine = styleArray.getBoolean(5, false);
        editable = styleArray.getBoolean(7, false);
        String inputFilter = styleArray.getString(8);
        styleArray.recycle();
        
        //获取inputType
        int inputType = -1;
        int[] attrsArray = {
                android.R.attr.inputType
        };
        TypedArray inputTypeArray = getContext().obtainStyledAttributes(attrs, attrsArray);
        // -1 when android:inputType is absent, which leaves the EditText's own type in place.
        inputType = inputTypeArray.getInt(0, -1);
        inputTypeArray.recycle();

        // 设置根视图属性
        setOrientation(LinearLayout.VERTICAL);
        setClickable(true);

        // 顶部分隔条
        if (topDividerHeight > 0) {
            View topDividerView = new View(getContext());
            topDividerView.setBackgroundColor(context.getResources().getColor(R.color.line_color));

            addView(topDividerView, new LayoutParams(LayoutParams.MATCH_PARENT, topDividerHeight));
        }

        // 中部项目
        View centerItem = inflate(getContext(), R.layout.item_shop_form_field_new, this);

        // 底部分隔条
        if (bottomDividerHeight > 0) {
            View bottomDividerView = new View(getContext());
            bottomDividerView.setBackgroundColor(context.getResources().getColor(R.color.line_color));

            addView(bottomDividerView, new LayoutParams(LayoutParams.MATCH_PARENT, bottomDividerHeight));
        }

        //中部项目组件初始化
        if (!isInEditMode()) {
            labelView = (TextView) centerItem.findViewById(R.id.shop_form_field_label_textview);
            contentTextView = (TextView) centerItem.findViewById(R.id.shop_form_field_content_textview);
            contentEditText = (EditText) centerItem.findViewById(R.id.shop_form_field_content_edittext);
            arrowView = (ImageView) centerItem.findViewById(R.id.shop_form_field_arrow_imageview);

            // 文字初始化
            if (label != null) {
                labelView.setText(label);
            }
            if (content != null) {
                contentTextView.setText(content);
            }
            if (contentRemark != null) {
                contentTextView.setHint(contentRemark);
                contentEditText.setHint(contentRemark);
            }

            // 单行显示
            if (singleLine) {
                contentTextView.setSingleLine();
                contentEditText.setSingleLine();
            }
            
            // 输入框
            if(editable){
            	//先复位，使setEditable(true)生效
            	editable = false;
            	setEditable(true);
            }
            if(inputType >= 0){

            	contentEditText.setInputType(inputType);
            }
            // 过滤器设置
            ArrayList<InputFilter> inputFilters = new ArrayList<>();
            if (maxLength >= 0) {
                inputFilters.add(new InputFilter.LengthFilter(maxLength));
            }

            if (inputFilter != null && inputFilter.length() > 0) {
                inputFilters.add(new CharsetInputFilter(inputFilter));
            }

            // Both content views get the same filter array, replacing any filters they had.
            if (inputFilters.size() > 0) {
                InputFilter[] filterArray = new InputFilter[inputFilters.size()];
                inputFilters.toArray(filterArray);
                
                contentTextView.setFilters(filterArray);
                contentEditText.setFilters(filterArray);
            }
            
            // 焦点变化监听
            contentEditText.setOnFocusChangeListener(new ShopFormNewFocusListener(this));
        }
    }

    private ImageView createIconView(float iconWidth, boolean isPading) {
    	
    	ImageView iconView = new ImageView(getContext());
    	
    	// A negative width picks a 34dp square icon.
    	int width = DensityUtil2.dip2px(getContext(), iconWidth < 0 ? 34 : iconWidth);
        iconView.setLayoutParams(new LinearLayout.LayoutParams(width, width));
        
		return iconView;
	}
    
    /**
     * 添加一个图标，并隐藏内容视图
     */
    public ImageView addIconReplacingContent(float iconWidth, boolean isPading) {
    	// The icon goes in at index 3 of the label's parent, so that parent must already hold at
    	// least three children, or addView throws.
    	ImageView iconView = createIconView(iconWidth, isPading);
    	
    	
		((LinearLayout)labelView.getParent()).addView(iconView, 3);//3处添加
		
        // Both content views are hidden whatever editable is. getContent still returns the text of
        // the hidden view that editable selects.
        contentTextView.setVisibility(View.GONE);
        contentEditText.setVisibility(View.GONE);
        
        // Weight 1 lets the label take the width the hidden content leaves free.
        LayoutParams labelParams = (android.widget.LinearLayout.LayoutParams) labelView.getLayoutParams();
        labelParams.weight = 1f;
        
        return iconView;
    }

    public String getContent() {
        return getContentView().getText().toString();
    }

    /**
     * 获取内容视图句柄
     */
    public TextView getContentView() {
        // editable alone picks the view; visibility changes made by addIconReplacingContent do not
        // affect the choice.
        return editable ? contentEditText : contentTextView;
    }

    public TextView getLabelView() {
        return labelView;
    }

    /**
     * 获取提示视图句柄，如果之前未设置，返回null
     */
    public TextView getTipView() {
        return tipView;
    }

    public void setContent(CharSequence content) {
        (editable ? contentEditText : contentTextView).setText(content);
    }

    public void setEditable(boolean fieldEditable) {
        // Does nothing when the state is unchanged. Entering edit mode copies the text into the
        // EditText and hides the arrow; leaving it copies the text back.
        if (fieldEditable != editable) {
            editable = fieldEditable;

            if (editable) {
                contentTextView.setVisibility(View.GONE);
                contentEditText.setVisibility(View.VISIBLE);
                contentEditText.setText(contentTextView.getText());
                
                arrowView.setVisibility(View.GONE);
                
            } else {
                contentEditText.setVisibility(View.GONE);
                contentTextView.setVisibility(View.VISIBLE);
                contentTextView.setText(contentEditText.getText());
            }
        }
    }
    
    public void setLabel(CharSequence label){
    	labelView.setText(label);
    }

    /**
     * 添加提示信息和留白
     */
    public void setTip(final CharSequence tipContent) {
        // The tip view is created once, on first use, and appended below the bottom divider.
        if (tipView == null) {
            tipView = new TextView(getContext());
            tipView.setTextAppearance(getContext(), R.style.ShopField1Remark);
            int padding = DensityUtil2.dip2px(getContext(), 16);
            // Vertical padding is one eighth of the 16dp horizontal padding, in pixels.
            tipView.setPadding(padding, padding / 8, padding, padding / 8);
            addView(tipView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        // Null hides the tip but keeps the view for later calls.
        if (tipContent == null) {
            tipView.setVisibility(View.GONE);
        } else {
            tipView.setVisibility(View.VISIBLE);
            tipView.setText(tipContent);
        }
    }
    
    /**
     * Can show the arrow again after setEditable(true) has hidden it.
     */
    public void setArrowVisible(boolean visible){
    	arrowView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
