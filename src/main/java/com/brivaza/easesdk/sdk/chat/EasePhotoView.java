/*
 * Adds nothing to PhotoView; the three constructors pass straight through, so the view can be
 * created in code or from layout XML.
 */
package com.brivaza.easesdk.sdk.chat;

import android.content.Context;
import android.util.AttributeSet;

import uk.co.senab.photoview.PhotoView;

/**
 * The zoomable image of the big-image viewer.
 */
public class EasePhotoView extends PhotoView {

    public EasePhotoView(Context context) {
        super(context);
    }

    public EasePhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EasePhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
