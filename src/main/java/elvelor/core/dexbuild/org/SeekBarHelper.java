package elvelor.core.dexbuild.org;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * Tick marks for TintSeekBar: the drawable and its tint come from appcompat's AppCompatSeekBar
 * attributes, and one mark is drawn at each step of the bar.
 */
public class SeekBarHelper {
    public final SeekBar view;
    public Drawable tickMark;

    public SeekBarHelper(SeekBar view) {
        this.view = view;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, Styleable.AppCompatSeekBar, defStyleAttr, 0);
        try {
            Drawable drawable = a.getDrawable(Styleable.AppCompatSeekBar_tickMark);
            if (drawable != null) {
                // mutate so the tint and state don't leak into other users of the same drawable
                tickMark = drawable.mutate();
                tickMark.setCallback(view);
                if (a.hasValue(Styleable.AppCompatSeekBar_tickMarkTint)) {
                    tickMark.setTintList(a.getColorStateList(Styleable.AppCompatSeekBar_tickMarkTint));
                }
                if (tickMark.isStateful()) {
                    tickMark.setState(view.getDrawableState());
                }
            }
        } finally {
            a.recycle();
        }
        view.invalidate();
    }

    public void onDrawableStateChanged() {
        if (tickMark != null && tickMark.isStateful() && tickMark.setState(view.getDrawableState())) {
            view.invalidateDrawable(tickMark);
        }
    }

    public void onJumpDrawablesToCurrentState() {
        if (tickMark != null) {
            tickMark.jumpToCurrentState();
        }
    }

    public void draw(Canvas canvas) {
        int steps = view.getMax();
        if (tickMark == null || steps <= 1) {
            return;
        }
        int halfWidth = Math.max(tickMark.getIntrinsicWidth() / 2, 1);
        int halfHeight = Math.max(tickMark.getIntrinsicHeight() / 2, 1);
        tickMark.setBounds(-halfWidth, -halfHeight, halfWidth, halfHeight);

        float spacing = (view.getWidth() - view.getPaddingLeft() - view.getPaddingRight()) / (float) steps;
        int saveCount = canvas.save();
        canvas.translate(view.getPaddingLeft(), view.getHeight() / 2f);
        for (int i = 0; i <= steps; i++) {
            tickMark.draw(canvas);
            canvas.translate(spacing, 0);
        }
        canvas.restoreToCount(saveCount);
    }
}
