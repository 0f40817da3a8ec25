/*
 * A compound view made of a large image, a badge image and a text label, all inflated from one
 * layout. Its XML attributes set the image, text, badge and the square pixel sizes of both images.
 * ivf_alignMode chooses whether the badge lines up with the left or right edge of the image
 * container. bindViews runs before applyAttributes so the child views exist when attributes are
 * applied, and runs again afterwards so the badge position uses the alignMode read from XML.
 */
package com.brivaza.seller.business.fast_upload.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.seller.AppStyleables;
import com.brivaza.seller.R;

/****
 * 带有徽章的ImageView
 */
public class ImageViewWithFlags extends RelativeLayout {
    private ImageView bigImage;
    private ImageView badgeImage;
    private TextView textView;
    private RelativeLayout imageParent;
    /**
     * 0 aligns the badge to the left edge of the image container; any other value aligns it to the
     * right.
     */
    private int alignMode = 1;

    public ImageViewWithFlags(Context context) {
        super(context);
    }

    public ImageViewWithFlags(Context context, AttributeSet attrs) {
        super(context, attrs);
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View root = inflater.inflate(R.layout.view_has_falgs, this);
        // First binding finds the child views so applyAttributes can call setters on them;
        // alignMode is still the default here.
        bindViews(root);
        applyAttributes(context, attrs);
        // Second binding applies the badge alignment now that alignMode may have been changed by
        // XML.
        bindViews(root);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        // Only the attributes actually set in XML are visited through getIndexCount and getIndex.
        TypedArray array = context.obtainStyledAttributes(attrs, AppStyleables.ImageViewWithFlags);
        final int count = array.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = array.getIndex(i);
            switch (attr) {
                case R.styleable.ImageViewWithFlags_ivf_image:
                    Drawable drawable = array.getDrawable(attr);
                    bigImage.setImageDrawable(drawable);
                    break;
                case R.styleable.ImageViewWithFlags_ivf_text:
                    CharSequence text = array.getText(attr);
                    textView.setText(text);
                    break;
                case R.styleable.ImageViewWithFlags_ivf_alignMode:
                    alignMode = array.getInteger(attr, 0);
                    break;
                case R.styleable.ImageViewWithFlags_ivf_badge:
                    Drawable badgeImg = array.getDrawable(attr);
                    badgeImage.setImageDrawable(badgeImg);
                    break;
                case R.styleable.ImageViewWithFlags_ivf_imageSize:
                    // getDimension returns pixels as a float; the cast truncates it before it is
                    // used as a square size.
                    int width = (int) array.getDimension(attr, DensityUtil2.dip2px(getContext(), 70));
                    setSquareSize(bigImage, width);
                    break;
                case R.styleable.ImageViewWithFlags_ivf_badgeSize:
                    int wid = (int) array.getDimension(attr, DensityUtil2.dip2px(getContext(), 25));
                    setSquareSize(badgeImage, wid);
                    break;
                default:
                    break;
            }
        }
        // Returns the TypedArray to the framework pool; it must not be read after this.
        array.recycle();
    }

    /**
     * Sets width and height to the same pixel value; relies on the image already having layout
     * params from inflation.
     */
    private void setSquareSize(ImageView img, int width) {
        ViewGroup.LayoutParams params = img.getLayoutParams();
        params.height = width;
        params.width = width;
        img.requestLayout();
    }

    private void bindViews(View root) {
        bigImage = (ImageView) root.findViewById(R.id.img_big);
        badgeImage = (ImageView) root.findViewById(R.id.img_bage);
        textView = (TextView) root.findViewById(R.id.tv_text);
        imageParent = (RelativeLayout) root.findViewById(R.id.rly_image_parent);
        // 根据模式改变徽章的位置
        LayoutParams params = (LayoutParams) badgeImage.getLayoutParams();
        if (alignMode == 0) {
            params.addRule(RelativeLayout.ALIGN_LEFT, R.id.rly_image_parent);
            // Passing 0 clears the opposite rule, so that after a second bindViews the badge is
            // not aligned to both edges.
            params.addRule(RelativeLayout.ALIGN_RIGHT, 0);
        } else {
            params.addRule(RelativeLayout.ALIGN_RIGHT, R.id.rly_image_parent);
            params.addRule(RelativeLayout.ALIGN_LEFT, 0);
        }
        badgeImage.requestLayout();
    }

    public ImageViewWithFlags(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

}
