package elvelor.core.dexbuild.org;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;

import elvelor.core.dexbuild.org.activities.MainActivity;
import elvelor.core.dexbuild.org.view.CircleProgressBar;
import elvelor.core.dexbuild.org.view.LinearInView;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static void draw(View view, int width, int height) {
        view.layout(0, 0, width, height);
        view.draw(new Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void setViewTagUsesTheKeyedSlot() {
        View view = new View(context);
        view.setTag("plain");
        ViewTreeOwner owner = new ViewTreeOwner() {};
        ViewTags.setViewTag(view, owner);
        assertSame(owner, view.getTag(TagIds.viewTreeOwner));
        assertEquals("plain", view.getTag());
    }

    @Test
    public void tintSeekBarDrawsTickMarksThatFollowItsState() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.max, "4")
                .addAttribute(R.attr.tickMark, "@drawable/abc_seekbar_tick_mark_material")
                .addAttribute(R.attr.tickMarkTint, "@color/abc_tint_seek_thumb")
                .build();
        TintSeekBar bar = new TintSeekBar(activity, attrs);
        assertNotNull(bar.helper.tickMark);
        draw(bar, 200, 40);

        bar.setEnabled(false);
        assertArrayEquals(bar.getDrawableState(), bar.helper.tickMark.getState());
        assertFalse(Arrays.stream(bar.helper.tickMark.getState()).anyMatch(s -> s == android.R.attr.state_enabled));
        assertTrue(ShadowLog.getLogsForTag("ThemeUtils").isEmpty());
    }

    @Test
    public void tintSeekBarThemeCheckRefusesANonAppCompatContext() {
        new TintSeekBar(new ContextThemeWrapper(context, android.R.style.Theme_Material), null);
        assertEquals(Log.ERROR, ShadowLog.getLogsForTag("ThemeUtils").get(0).type);
    }

    @Test
    public void circleProgressBarReadsItsAttributes() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.strokeWidth, "6px")
                .addAttribute(R.attr.progress, "40.5")
                .addAttribute(R.attr.color, "#FF112233")
                .addAttribute(R.attr.min, "5")
                .addAttribute(R.attr.max, "200")
                .build();
        CircleProgressBar bar = new CircleProgressBar(context, attrs);
        assertEquals(6f, bar.strokeWidth, 0f);
        assertEquals(40.5f, bar.progress, 0f);
        assertEquals(0xFF112233, bar.progressPaint.getColor());
        assertEquals(0x4D112233, bar.trackPaint.getColor());
        assertEquals(5, bar.min);
        assertEquals(200, bar.max);
        draw(bar, 100, 100);
    }

    private LinearInView linearInView(String scaleMode, String numberOfValues) {
        return new LinearInView(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.scaleMode, scaleMode)
                .addAttribute(R.attr.lineColor, "#FF0000FF")
                .addAttribute(R.attr.fillColor, "#800000FF")
                .addAttribute(R.attr.strokeWidth, "5px")
                .addAttribute(R.attr.drawMode, "2")
                .addAttribute(R.attr.minValue, "-1")
                .addAttribute(R.attr.maxValue, "3")
                .addAttribute(R.attr.numberOfValues, numberOfValues)
                .addAttribute(R.attr.animationDuration, "50")
                .build());
    }

    @Test
    public void linearInViewReadsItsAttributes() {
        LinearInView view = linearInView("0", "4");
        assertEquals(0xFF0000FF, view.linePaint.getColor());
        assertEquals(0x800000FF, view.fillPaint.getColor());
        assertEquals(5, view.strokeWidth);
        assertEquals(2, view.drawMode);
        assertEquals(-1f, view.minValue, 0f);
        assertEquals(3f, view.maxValue, 0f);
        assertEquals(50, view.animationDuration);
        assertEquals(Arrays.asList(-1f, -1f, -1f, -1f), new ArrayList<>(view.values));
    }

    @Test
    public void linearInViewKeepsTheManualRangeAndWidensTheAutomaticOne() {
        LinearInView manual = linearInView("0", "4");
        assertThrows(IllegalArgumentException.class, () -> manual.addValue(3.5f));
        assertThrows(IllegalArgumentException.class, () -> manual.addValue(-2f));
        manual.addValue(3f);

        LinearInView automatic = linearInView("1", "4");
        automatic.layout(0, 0, 100, 100);
        automatic.addValue(7f);
        automatic.addValue(-2f);
        assertEquals(-2f, automatic.minValue, 0f);
        assertEquals(7f, automatic.maxValue, 0f);
        assertEquals(Arrays.asList(0f, 0f, 7f, -2f), new ArrayList<>(automatic.values));
        draw(automatic, 100, 100);
    }

    @Test
    public void linearInViewDrawsEqualSamplesOnTheBottomLine() {
        LinearInView automatic = linearInView("1", "4");
        automatic.layout(0, 0, 100, 100);
        RectF drawn = new RectF();
        automatic.buildPath(false).computeBounds(drawn, true);
        assertEquals(automatic.bounds.bottom, drawn.top, 0f);
        assertEquals(automatic.bounds.bottom, drawn.bottom, 0f);
    }

    @Test
    public void linearInViewRefusesFewerThanThreeValues() {
        assertThrows(IllegalArgumentException.class, () -> linearInView("0", "2"));
        LinearInView view = linearInView("0", "3");
        assertThrows(IllegalArgumentException.class, () -> view.setMaximumNumberOfValues(2));
        assertEquals(3, view.maxValues);
    }
}
