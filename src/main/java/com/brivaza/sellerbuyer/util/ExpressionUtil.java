/*
 * Turns expression codes in text into inline image spans, and deletes whole expressions at the
 * cursor. A code is three digits in braces, optionally ending in .gif, and it maps to a GIF under
 * the expression assets folder. The original text stays in the builder; each span only covers the
 * matched characters.
 */
package com.brivaza.sellerbuyer.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Selection;
import android.text.SpannableStringBuilder;

import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.framework.util.IoUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExpressionUtil
{
  /**
   * Flag 2 is Pattern.CASE_INSENSITIVE, so "{012.GIF}" matches as well as "{012}" and "{012.gif}".
   */
  public static final Pattern expressionPattern = Pattern.compile("\\{(\\d{3}(?:\\.gif)?)\\}", 2);

  public static SpannableStringBuilder replaceExpressions(Context context, CharSequence cs)
  {
    // The default image size is 28dp converted to pixels for this context.
    int size = DensityUtil2.dip2px(context, 28.0F);
    return replaceExpressions(context, cs, size);
  }

  public static SpannableStringBuilder replaceExpressions(Context context, CharSequence cs, int size)
  {
    AssetManager am = context.getAssets();
    SpannableStringBuilder builder = new SpannableStringBuilder(cs);
    Matcher matcher = expressionPattern.matcher(builder);

    while (matcher.find()) {
      // The captured code is lowercased and given ".gif" if it lacks one, so "{012}" and
      // "{012.GIF}" both open "expression/012.gif".
      String assetPath = matcher.group(1).toLowerCase(Locale.getDefault());
      if (!assetPath.endsWith(".gif")) assetPath = assetPath + ".gif";

      InputStream stream = null;
      try {
        stream = am.open("expression/" + assetPath, AssetManager.ACCESS_BUFFER);
        // The span replaces no characters, so the matcher's positions in the builder stay valid
        // while the loop runs.
        if (stream == null) {
          continue;
        }
        Drawable d = new BitmapDrawable(context.getResources(), stream);
        d.setBounds(0, 0, size, size);
        // The span covers the whole code including braces; 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        // so text typed at either edge does not join the span.
        builder.setSpan(new ExpressionSpan(d), matcher.start(), matcher.end(), 33);

        stream.close();
      } catch (IOException e) {
        // an expression whose asset can't be read stays plain text
      }
      finally
      {
        IoUtils.closeQuietly(stream);
      }

    }

    return builder;
  }

  /**
   * With a bare cursor it deletes one character back, widened to the start of any expression span
   * found there; with a selection it removes the selection. Example: in "ab{012}" with the cursor
   * at 7, start begins at 6, the span starts at 2, and "{012}" is deleted. A cursor at 0 deletes
   * nothing.
   */
  public static void deleteExpressionBeforeCursor(Editable editText)
  {
    int beginPos = Selection.getSelectionStart(editText);
    int endPos = Selection.getSelectionEnd(editText);
    if (beginPos == endPos)
    {
      if (beginPos > 0) {
        int start = beginPos - 1;
        ExpressionSpan[] spans = editText.getSpans(start, endPos, ExpressionSpan.class);
        if (spans != null) {
          // widen the deletion to cover a whole expression span
          for (ExpressionSpan span : spans) {
            start = Math.min(editText.getSpanStart(span), start);
          }
        }
        editText.delete(start, endPos);
      }
    } else {
      editText.replace(beginPos, endPos, "");
    }
  }
}
