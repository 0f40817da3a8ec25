/*
 * TextView that centres its text and, after the normal draw, paints a rule on each side, from the
 * padding edge to a gap short of the text.
 */
package com.brivaza.sellerbuyer.ui.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A centred title with a thin line on each side of the text.
 */
public class DecoratedView extends TextView {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DecoratedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // The stroke is one density unit, that is 1 dp.
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setDecoratedText(String text) {
        setText(text);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textWidth = getPaint().measureText(getText().toString());
        float gap = 8 * getResources().getDisplayMetrics().density;
        float y = getHeight() / 2f;
        // E.g. width 300, text width 100 and density 2 give a 16 px gap, so the left line ends at
        // 84 and the right line starts at 216.
        float left = (getWidth() - textWidth) / 2f - gap;
        float right = (getWidth() + textWidth) / 2f + gap;
        // The lines take the current text colour, so they follow its state changes.
        linePaint.setColor(getCurrentTextColor());
        canvas.drawLine(getPaddingLeft(), y, left, y, linePaint);
        canvas.drawLine(right, y, getWidth() - getPaddingRight(), y, linePaint);
    }
}
