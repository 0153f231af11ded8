package elvelor.core.dexbuild.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.panda912.muddy.ObfuscatedString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import elvelor.core.dexbuild.org.activities.MainActivity;
import elvelor.core.dexbuild.org.activities.TunnelSettingsActivity;

@RunWith(RobolectricTestRunner.class)
public class TunnelSettingsActivityTest {

    private static TunnelSettingsActivity open() {
        return Robolectric.buildActivity(TunnelSettingsActivity.class).setup().get();
    }

    private static void type(TunnelSettingsActivity activity, int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
    }

    private static String shown(TunnelSettingsActivity activity, int view) {
        return ((TextView) activity.findViewById(view)).getText().toString();
    }

    @Test
    public void typedFieldsAndTickedBoxesAreStoredAndShownAgain() {
        ActivityController<TunnelSettingsActivity> controller =
                Robolectric.buildActivity(TunnelSettingsActivity.class).setup();
        TunnelSettingsActivity activity = controller.get();
        type(activity, ViewIds.field0, " host ");
        type(activity, ViewIds.field1, "left");
        type(activity, ViewIds.field2, "right");
        type(activity, ViewIds.field4, "four");
        type(activity, ViewIds.field5, "5353");
        type(activity, ViewIds.field6, "six");
        type(activity, ViewIds.field7, "seven");
        type(activity, ViewIds.field8, "");
        activity.findViewById(ViewIds.optionCheck6).performClick();

        AppConfig2 config = activity.getConfig();
        assertEquals("host", config.getField0Text());
        assertEquals(5353, config.getField5Value());
        assertTrue(config.isOption6Checked());
        controller.pause().stop().destroy();

        TunnelSettingsActivity reopened = open();
        assertEquals("host", shown(reopened, ViewIds.field0));
        assertEquals("left", shown(reopened, ViewIds.field1));
        assertEquals("right", shown(reopened, ViewIds.field2));
        assertEquals("four", shown(reopened, ViewIds.field4));
        assertEquals("5353", shown(reopened, ViewIds.field5));
        assertEquals("six", shown(reopened, ViewIds.field6));
        assertEquals("seven", shown(reopened, ViewIds.field7));
        // An empty number field stores the screen's default, which a fresh store also gives.
        assertEquals(String.valueOf(config.getField8Value()), shown(reopened, ViewIds.field8));
        assertTrue(((CheckBox) reopened.findViewById(ViewIds.optionCheck6)).isChecked());
        assertFalse(((CheckBox) reopened.findViewById(ViewIds.optionCheck5)).isChecked());
    }

    @Test
    public void rowClickFlipsAndStoresUnlessRestricted() {
        TunnelSettingsActivity activity = open();
        activity.findViewById(ViewIds.optionRow3).performClick();
        assertTrue(((CheckBox) activity.findViewById(ViewIds.optionCheck3)).isChecked());
        assertTrue(activity.getConfig().isOption3Checked());

        activity.getConfig().setProxyEnabled(true);
        TunnelSettingsActivity locked = open();
        assertFalse(locked.findViewById(ViewIds.field0).isEnabled());
        assertFalse(locked.findViewById(ViewIds.optionCheck1).isEnabled());
        CheckBox box = locked.findViewById(ViewIds.optionCheck1);
        box.setChecked(true);
        locked.findViewById(ViewIds.optionRow1).performClick();
        assertTrue(box.isChecked());
        assertTrue(locked.getConfig().isOption1Checked());

        ShadowDialog.reset();
        locked.findViewById(ViewIds.refreshButton).performClick();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void dialogSavesBothValuesIntoTheLabelsAndResetRemovesThem() {
        TunnelSettingsActivity activity = open();
        activity.findViewById(ViewIds.refreshButton).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(ViewIds.confirmFirstValue)).setText("alpha");
        ((EditText) dialog.findViewById(ViewIds.confirmSecondValue)).setText("beta");
        dialog.findViewById(ViewIds.confirmSave).performClick();

        // The keys LabelRefresher.refreshLabels reads.
        String firstKey = new ObfuscatedString(new long[]{510813437342406568L, -3503812427342930116L,
                792802814387923663L}).toString();
        String secondKey = new ObfuscatedString(new long[]{925878187671144864L, 4915584538637045308L,
                4838012824876989405L}).toString();
        SharedPreferences prefs = activity.getPref();
        assertEquals("alpha", prefs.getString(firstKey, null));
        assertEquals("beta", prefs.getString(secondKey, null));
        assertTrue(shown(activity, ViewIds.firstLabel).endsWith("alpha"));
        assertTrue(shown(activity, ViewIds.secondLabel).endsWith("beta"));
        assertFalse(dialog.isShowing());

        activity.findViewById(ViewIds.refreshButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(ViewIds.confirmReset).performClick();
        assertFalse(prefs.contains(firstKey));
        assertFalse(prefs.contains(secondKey));
        assertFalse(shown(activity, ViewIds.firstLabel).endsWith("alpha"));
    }

    @Test
    public void backOpensMainActivity() {
        TunnelSettingsActivity activity = open();
        activity.onBackPressed();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void mainActivityButtonOpensTheScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(ViewIds.tunnelSettingsButton).performClick();
        assertEquals(TunnelSettingsActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
