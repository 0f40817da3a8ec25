/*
 * Builds the emoji list once, when the class loads, by reflection on DrawableResources. It then
 * uses that list to turn tokens in a string into image spans on a TextView.
 */
package com.brivaza.easesdk.IM.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.brivaza.easesdk.DrawableResources;

import java.util.ArrayList;

/**
 * The chat emojis, in order: the smiley_N pictures of the chat resources, each written in text as
 * "[smiley_N]".
 */
public class EmojiData {

    public static final ArrayList<EmojiBean> emojis = new ArrayList<EmojiBean>();

    static {
        // The smiley ids are not in numeric order, so each one is looked up by its name.
        for (int i = 0; ; i++) {
            String name = "smiley_" + i;
            try {
                // getField throws once smiley_i does not exist, which ends the loop: with smiley_0
                // to smiley_29 the list holds 30 entries, and a gap at one index drops every later
                // one.
                int iconRes = DrawableResources.class.getField(name).getInt(null);
                emojis.add(new EmojiBean(iconRes, "[" + name + "]"));
            } catch (Exception e) {
                break;
            }
        }
    }

    /**
     * Shows text in the view with every emoji token drawn as its picture, at the text's size.
     */
    public static void showEmojiText(Context context, TextView textView, String text) {
        if (text == null) {
            textView.setText("");
            return;
        }
        SpannableString spannable = new SpannableString(text);
        // The size is in pixels, so each picture is a square as tall as the font.
        int size = (int) textView.getTextSize();
        for (EmojiBean emoji : emojis) {
            // Every token ends with "]", so "[smiley_1]" is never found inside "[smiley_10]".
            int start = text.indexOf(emoji.text);
            while (start >= 0) {
                Drawable drawable = context.getResources().getDrawable(emoji.iconRes);
                if (drawable != null) {
                    drawable.setBounds(0, 0, size, size);
                    spannable.setSpan(new ImageSpan(drawable), start, start + emoji.text.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // The search resumes after the token just marked, so a repeated token gets one
                // span per occurrence.
                start = text.indexOf(emoji.text, start + emoji.text.length());
            }
        }
        textView.setText(spannable);
    }
}
