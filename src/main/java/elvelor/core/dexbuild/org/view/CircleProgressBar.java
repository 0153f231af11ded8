/*
 * Draws a circular progress ring: a faint full circle as the track, with a solid arc over it whose
 * sweep is progress as a share of max, starting at startAngle. The constructor reads stroke width,
 * color, progress and range from the XML attributes once and builds the two paints from them, and
 * the setters keep those paints in step. onMeasure forces a square and works out the inset bounds
 * that onDraw strokes into.
 */
package elvelor.core.dexbuild.org.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.panda912.muddy.ObfuscatedString;

import elvelor.core.dexbuild.org.Styleable;

public class CircleProgressBar extends View
{
    public float strokeWidth = 4f;
    public float progress = 0;
    public int min = 0;
    public int max = 100;
    public int startAngle = -90;
    public int color = Color.DKGRAY;

    public Paint trackPaint;
    public Paint progressPaint;

    public RectF bounds;
	
	/**
	 * Keeps the RGB channels and scales the color's existing alpha by the factor, rounding the
	 * result. An opaque color with 0.3 gives round(76.5) = 77.
	 */
	public int withAlpha(final int color, final float alpha) {
		final int scaledAlpha = Math.round(alpha * Color.alpha(color));
		final int red = Color.red(color);
		final int green = Color.green(color);
		final int blue = Color.blue(color);
		return Color.argb(scaledAlpha, red, green, blue);
	}

    public CircleProgressBar(Context context, AttributeSet attrs)
	{
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, AttributeSet attrs)
	{
        bounds = new RectF();

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, Styleable.CircleProgressBar, 0, 0);
        try
		{
            // The current field values are passed as defaults, so an attribute missing from the
            // XML leaves the initial value in place.
            strokeWidth = a.getDimension(Styleable.CircleProgressBar_strokeWidth, strokeWidth);
            progress = a.getFloat(Styleable.CircleProgressBar_progress, progress);
            color = a.getInt(Styleable.CircleProgressBar_color, color);
            min = a.getInt(Styleable.CircleProgressBar_min, min);
            max = a.getInt(Styleable.CircleProgressBar_max, max);
        }
		finally
		{
            // Recycled in finally, so the TypedArray is released even if reading an attribute
            // throws.
            a.recycle();
        }

        // The paints are built after the attributes are read, so they use the configured color and
        // width. The track uses the same color at 30% of its alpha.
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setColor(withAlpha(color, 0.3f));
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(color);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
    }
    
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        // We want a square, so pick the smaller measure and use it for both
        int measure = Math.min(width, height);
        // The stroke is centered on the oval's edge, so the bounds are inset by half a stroke on
        // each side to keep it inside the view. A 100 px square with a 4 px stroke gives bounds
        // from 2 to 98.
        setMeasuredDimension(measure, measure);
        // Calculate bounds
        bounds.set(
			0 + strokeWidth / 2,
			0 + strokeWidth / 2,
			measure - strokeWidth / 2,
			measure - strokeWidth / 2
		);
    }
    
    @Override
    public void onDraw(Canvas canvas)
	{
        // The track goes down first so the arc paints over it. The sweep runs clockwise from
        // startAngle, and -90 is the top: progress 25 with max 100 gives 90 degrees, a quarter
        // ring ending at the right.
        super.onDraw(canvas);
        // Draw full oval
        canvas.drawOval(bounds, trackPaint);
        // Convert progress to angle
        float sweepAngle = progress * 360 / max;
        // Draw arc
        canvas.drawArc(bounds, startAngle, sweepAngle, false, progressPaint);
    }
	
	public float getStrokeWidth()
	{
		return strokeWidth;
	}

	public void setStrokeWidth(float strokeWidth)
	{
		this.strokeWidth = strokeWidth;
		trackPaint.setStrokeWidth(strokeWidth);
		progressPaint.setStrokeWidth(strokeWidth);
		// requestLayout is needed too, because the inset bounds depend on the stroke width and are
		// recomputed only in onMeasure.
		invalidate();
		requestLayout();
	}

	public int getMin()
	{
		return min;
	}

	public void setMin(int min)
	{
		this.min = min;
		invalidate();
	}

	public int getMax()
	{
		return max;
	}

	public void setMax(int max)
	{
		// Only the sweep depends on max, so a redraw is enough and no new layout is needed.
		this.max = max;
		invalidate();
	}

	public float getProgress()
	{
		return progress;
	}

	public void setProgress(float progress)
	{
		this.progress = progress;
		invalidate();
	}

	public void setProgressWithAnimation(float progress)
	{
		// With a single target value, ObjectAnimator reads the start value from the named
		// property's getter. It then calls the setter by reflection on each frame for 1.5 s,
		// slowing toward the end.
		ObjectAnimator animator = ObjectAnimator.ofFloat(this, new ObfuscatedString(new long[]{ -1494066626853228071L, -7556139106286296481L }).toString(), progress);
		animator.setDuration(1500);
		animator.setInterpolator(new DecelerateInterpolator());
		animator.start();
	}

	public int getColor()
	{
		return color;
	}

	public void setColor(int color)
	{
		this.color = color;
		// Both paints follow the new color, and the track again gets 30% of its alpha.
		trackPaint.setColor(withAlpha(color, 0.3f));
		progressPaint.setColor(color);
		invalidate();
		requestLayout();
	}
}
