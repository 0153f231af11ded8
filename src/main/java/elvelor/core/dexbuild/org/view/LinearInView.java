/*
 * Draws a smoothed line chart, filled or not, of the last maxValues samples kept in a FIFO queue.
 * Each addValue snapshots the queue before and after the new sample and animates a fraction from 0
 * to 1. buildPath blends the two snapshots index by index, so the curve morphs from the old shape
 * to the new one. The vertical range is either fixed or, in automatic mode, recomputed from both
 * snapshots. Changing the range, the scale mode or the sample count refills the queue.
 */
package elvelor.core.dexbuild.org.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.panda912.muddy.ObfuscatedString;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import elvelor.core.dexbuild.org.Styleable;

public class LinearInView extends View
{

	/**
	 * Holds exactly maxValues samples once initValues has run: it starts full, and addValue drops
	 * the oldest sample before appending a new one.
	 */
	public Queue values;
	public List oldValues;
	public List newValues;
	public int maxValues = 10;

	public RectF bounds;

	public Paint linePaint;
	public Paint fillPaint;

	public int lineColor = 0xFF78C257;
	/**
	 * Field initializers run after View's constructor returns, so getResources() works here.
	 */
	public int strokeWidth = (int) dpToPx(3F);

	public int fillColor = 0x8078C257;

	public int animationDuration = 200;

	/**
	 * 1 means the blend is finished, so until a sample arrives the chart shows newValues
	 * unchanged.
	 */
	public float animationFraction = 1;
	public float stepX = 0;
	public float scaleY = 0;
	public float minValue = 0;
	public float maxValue = 1;

	public int scaleMode = 0; //0 = manual scale, 1 = automatic scale
	public int drawMode = 0; //0 = line, 1 = fill, 2 = line+fill

	public void addValue(float value)
	{
		// Manual scale rejects samples outside minValue..maxValue. Automatic scale accepts any
		// sample and widens the range instead.
		if (scaleMode == 0 && (value < minValue || value > maxValue))
		{
			throw new IllegalArgumentException(new ObfuscatedString(new long[]{ 1359027220076208971L, 9135809770437308119L, -8291814546970426411L,
																			   -3048023940731455645L, 6242759006791861573L, -4148465415395399536L })
										   .toString());
		}
		oldValues = copyValues();
		// The queue is full, so every add drops the oldest sample. Afterwards newValues[i] equals
		// oldValues[i+1], so each index blends toward its right neighbour's old value and the
		// curve appears to scroll left.
		if (values.size() == maxValues)
		{
			values.poll();
		}
		values.add(value);
		newValues = copyValues();
		if (scaleMode == 1)
		{
			recalculateScale();
		}
		startAnimation();
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		updateBounds(w, h);
		recalculateScale();
	}

	public final void updateBounds(int w, int h)
	{
		// Left and top are inset by two stroke widths, right and bottom by one. With w 200, no
		// padding and a 9 px stroke, x runs from 18 to 191.
		int left = getPaddingLeft() + strokeWidth * 2;
		int top = getPaddingTop() + strokeWidth * 2;
		int right = w - getPaddingRight() - strokeWidth;
		int bottom = h - getPaddingBottom() - strokeWidth;

		bounds = new RectF(left, top, right, bottom);
	}

	public final void recalculateScale()
	{
		if (bounds != null)
		{
			if (scaleMode == 1)
			{
				// The range covers both snapshots, so every frame of the blend stays inside the
				// bounds. Both lists have the same length because the queue is always full.
				for (int i = 0; i < newValues.size(); i++)
				{
					float oldValue = (float) oldValues.get(i);
					float newValue = (float) newValues.get(i);
					if (i == 0)
					{
						minValue = Math.min(newValue, oldValue);
						maxValue = Math.max(newValue, oldValue);
					}
					else
					{
						minValue = Math.min(minValue, newValue);
						maxValue = Math.max(maxValue, newValue);
						minValue = Math.min(minValue, oldValue);
						maxValue = Math.max(maxValue, oldValue);
					}
				}
			}

			// Places the first sample on the left edge and the last on the right: a 90 px width
			// with 10 samples gives 10 px steps.
			stepX = (bounds.width()) / (maxValues - 1);
			// Pixels per value unit: a height of 100 px with a range of 0..1 gives 100. An empty
			// range, as when all samples are equal, draws them on the bottom line.
			scaleY = maxValue == minValue ? 0 : (bounds.height()) / (maxValue - minValue);
		}
		else
		{
			scaleY = 0;
			stepX = 0;
		}
	}

	public final Path buildPath(boolean fill)
	{
		int halfStroke = strokeWidth / 2;
		Path path = new Path();
		if (fill)
		{
			// A fill path starts half a stroke below the bottom-left corner and ends half a stroke
			// below the bottom-right, so the filled area reaches under the line's stroke. A line
			// path starts with moveTo at the first point instead.
			path.moveTo(bounds.left, bounds.bottom + halfStroke);
		}
		float previousX = bounds.left;
		float previousY = bounds.bottom;
		for (int i = 0; i < newValues.size(); i++)
		{
			float oldValue = (float) oldValues.get(i);
			float newValue = (float) newValues.get(i);
			// Blends each index between its two snapshots: old 0.2 and new 0.6 at fraction 0.5
			// give 0.4. With a range of 0..1 and a 100 px tall area, that point lands 40 px above
			// the bottom.
			float value = oldValue + (newValue - oldValue) * animationFraction;
			float y = bounds.bottom - (value - minValue) * scaleY;
			float x = bounds.left + stepX * i;

			if (i == 0)
			{
				if (fill)
				{
					path.lineTo(x, y);
				}
				else
				{
					path.moveTo(x, y);
				}
			}
			else
			{
				// Both control points sit halfway along x, one at the previous height and one at
				// the new height, so the curve leaves and reaches each sample horizontally.
				float controlX = previousX + (x - previousX) * 0.5f;
				float controlY1 = previousY;
				float controlY2 = y;
				path.cubicTo(controlX, controlY1, controlX, controlY2, x, y);
			}
			previousX = x;
			previousY = y;
		}
		if (fill)
		{
			// The path is left open, and filling closes it straight back along the bottom edge.
			path.lineTo(bounds.right, bounds.bottom + halfStroke);
		}
		return path;
	}

	public void reset()
	{
		initValues();
		invalidate();
	}

	public final List copyValues()
	{
		return new ArrayList(values);
	}

	public final void readAttributes(AttributeSet attrs)
	{
		TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, Styleable.LinearInView, 0, 0);

		scaleMode = a.getInteger(Styleable.LinearInView_scaleMode, scaleMode);
		lineColor = a.getColor(Styleable.LinearInView_lineColor, lineColor);
		fillColor = a.getColor(Styleable.LinearInView_fillColor, fillColor);

		strokeWidth = a.getDimensionPixelSize(Styleable.LinearInView_strokeWidth, strokeWidth);
		drawMode = a.getInteger(Styleable.LinearInView_drawMode, drawMode);

		if (scaleMode == 0)
		{
			minValue = a.getFloat(Styleable.LinearInView_minValue, minValue);
			maxValue = a.getFloat(Styleable.LinearInView_maxValue, maxValue);
		}

		int defaultNumberOfValues = (isInEditMode()) ? 3 : 10;
		maxValues = a.getInteger(Styleable.LinearInView_numberOfValues, defaultNumberOfValues);
		animationDuration = a.getInteger(Styleable.LinearInView_animationDuration, animationDuration);

		// At least three samples are required, which also keeps stepX's divisor above zero.
		if (maxValues < 3)
		{
			throw new IllegalArgumentException(new ObfuscatedString(new long[]{ 620135138732407872L, -7811042759941654745L, -5895089658459287685L,
																				-6530868908433807253L, -7593586953094941086L, -2241019306061619088L,
																				-4420506689842007324L, 2036203355181600599L }).toString());
		}
		a.recycle();
	}

	public final float dpToPx(float dp)
	{
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
	}

	public final void initValues()
	{
		// The editor preview gets a zigzag between minValue and maxValue. At runtime the chart
		// starts as a flat line at minValue.
		if (isInEditMode())
		{
			fillAlternating();
		}
		else
		{
			fillWithMin();
		}
		// Equal snapshots make the blend a no-op until the next addValue.
		oldValues = copyValues();
		newValues = copyValues();
	}

	public final void fillWithMin()
	{
		values = new ConcurrentLinkedQueue<>();
		for (int i = 0; i < maxValues; i++)
		{
			values.add(minValue);
		}
	}

	public final void fillAlternating()
	{
		values = new ConcurrentLinkedQueue<>();
		for (int i = 0; i < maxValues; i++)
		{
			if (i % 2 == 0)
			{
				values.add(minValue);
			}
			else
			{
				values.add(maxValue);
			}
		}
	}

	public final void initPaints()
	{
		linePaint = new Paint();
		linePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		linePaint.setColor(lineColor);
		linePaint.setStyle(Paint.Style.STROKE);

		if (drawMode == 0)
		{
			linePaint.setStrokeCap(Paint.Cap.ROUND);
		}

		linePaint.setStrokeWidth(strokeWidth);

		fillPaint = new Paint();
		fillPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		fillPaint.setColor(fillColor);
		fillPaint.setStyle(Paint.Style.FILL);
	}

	public final void setup()
	{
		initPaints();
		initValues();
	}

	public final void startAnimation()
	{
		// Each sample restarts the blend from 0. Every frame stores the fraction and redraws, and
		// buildPath reads that fraction.
		ValueAnimator animation = ValueAnimator.ofFloat(0, 1);
		animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
			{

				@Override
				public void onAnimationUpdate(ValueAnimator animation)
				{
					LinearInView.this.animationFraction = (float) animation.getAnimatedValue();
					LinearInView.this.invalidate();
				}
			});
		animation.setDuration(animationDuration);
		animation.setInterpolator(new LinearInterpolator());
		animation.start();
	}

	@Override
	public void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);

		if (values.isEmpty())
		{
			return;
		}

		// The fill is drawn before the line, so in mode 2 the line lies on top.
		if (drawMode == 1 || drawMode == 2)
		{
			canvas.drawPath(buildPath(true), fillPaint);
		}
		if (drawMode == 0 || drawMode == 2)
		{
			canvas.drawPath(buildPath(false), linePaint);
		}
	}

	public void setScaleMode(int mode)
	{
		this.scaleMode = mode;
		// A change of range discards all collected samples: the scale is recomputed, then the
		// queue is refilled for the new setting.
		recalculateScale();
		initValues();
	}

	public void setMinValue(float min)
	{
		this.minValue = min;
		recalculateScale();
		initValues();
	}

	public void setMaxValue(float max)
	{
		this.maxValue = max;
		recalculateScale();
		initValues();
	}

	public void setMaximumNumberOfValues(int numberOfValues)
	{
		if (numberOfValues < 3)
		{
			throw new IllegalArgumentException(new ObfuscatedString(new long[]{ -5671714798901609534L, -1468912745875939855L, 6666223454861146503L,
																				-9149430416376261334L, 1918242626258836613L, -4061088751037412033L,
																				8724999433164911559L, 1308361659928623184L }).toString());
		}
		// The count is checked before it is stored, so a rejected value leaves the view unchanged.
		this.maxValues = numberOfValues;
		recalculateScale();
		initValues();
	}

	public static void setAnimationFraction(LinearInView v, float fraction)
	{
		v.animationFraction = fraction;
	}

	public LinearInView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		// Attributes must be read before setup, because the paints and the first samples use the
		// colors, range and count they set. The code-only constructor uses the field defaults.
		readAttributes(attrs);
		setup();
	}

	public LinearInView(Context context)
	{
		super(context);
		setup();
	}
}
