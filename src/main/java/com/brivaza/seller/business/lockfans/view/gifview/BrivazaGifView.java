/*
 * Decodes a GIF with Movie and redraws continuously. Each frame is chosen from the time since the
 * first draw, modulo the movie's duration. The view's size follows the movie's dimensions when the
 * parent allows.
 */
package com.brivaza.seller.business.lockfans.view.gifview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.InputStream;

/**
 * Plays an animated GIF from a raw resource in a loop.
 */
public class BrivazaGifView extends View {

    private Movie movie;
    /**
     * 0 means playback has not started; the first onDraw sets it.
     */
    private long movieStart;

    public BrivazaGifView(Context context) {
        super(context);
    }

    public BrivazaGifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMovieResource(int rawResourceId) {
        InputStream stream = getResources().openRawResource(rawResourceId);
        movie = Movie.decodeStream(stream);
        // Reset so a new resource plays from its first frame; requestLayout lets the size follow
        // the new movie.
        movieStart = 0;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie != null && movie.width() > 0 && movie.height() > 0) {
            // resolveSize keeps the movie size unless the spec overrides it, e.g. an exact 100 px
            // spec wins over a 240 px wide movie.
            setMeasuredDimension(resolveSize(movie.width(), widthMeasureSpec),
                    resolveSize(movie.height(), heightMeasureSpec));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (movie == null) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (movieStart == 0) {
            movieStart = now;
        }
        int duration = movie.duration();
        // Example: a 1200 ms duration with 2500 ms elapsed shows time 100. A zero duration shows
        // time 0 and avoids division by zero.
        movie.setTime(duration > 0 ? (int) ((now - movieStart) % duration) : 0);
        movie.draw(canvas, 0, 0);
        // Requesting another draw from onDraw keeps the animation running while the view is
        // visible.
        if (getVisibility() == VISIBLE) {
            invalidate();
        }
    }
}
