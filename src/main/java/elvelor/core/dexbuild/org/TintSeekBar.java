package elvelor.core.dexbuild.org;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * SeekBar whose extra drawing and drawable state are handled by SeekBarHelper.
 */
public class TintSeekBar extends SeekBar {
    public final SeekBarHelper helper;

    public TintSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, AttrIds.seekBarStyle);
    }

    public TintSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The theme check runs before the helper is created and reads its attributes.
        ThemeChecks.checkTheme(this, getContext());

        helper = new SeekBarHelper(this);
        helper.loadFromAttributes(attrs, defStyleAttr);
    }

    @Override
    public void drawableStateChanged() {
        // super runs first so the helper sees the updated drawable state.
        super.drawableStateChanged();
        helper.onDrawableStateChanged();
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        helper.onJumpDrawablesToCurrentState();
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The helper draws after the bar, so its output appears on top.
        helper.draw(canvas);
    }
}
