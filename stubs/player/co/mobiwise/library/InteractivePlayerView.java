/*
 * Draws only a ring and progress arc; it stores the action listener but never calls it, unlike the
 * library, whose action buttons do.
 */
package co.mobiwise.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the InteractivePlayerView library, which no registry serves: a plain circle with
 * an arc for the progress out of max. It keeps the action listener it is given.
 */
public class InteractivePlayerView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int max = 100;
    private int progress;
    private OnActionClickedListener onActionClickedListener;

    public InteractivePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(16);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setOnActionClickedListener(OnActionClickedListener onActionClickedListener) {
        this.onActionClickedListener = onActionClickedListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(16, 16, getWidth() - 16, getHeight() - 16);
        paint.setColor(Color.parseColor("#CFD8DC"));
        canvas.drawOval(bounds, paint);
        paint.setColor(Color.parseColor("#FF8F00"));
        canvas.drawArc(bounds, -90, max > 0 ? 360f * progress / max : 0, false, paint);
    }
}
