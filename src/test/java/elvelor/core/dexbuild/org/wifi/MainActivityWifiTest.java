package elvelor.core.dexbuild.org.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.github.angads25.toggle.widget.LabeledSwitch;
import com.panda912.muddy.ObfuscatedString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import elvelor.core.dexbuild.org.AppConfig2;
import elvelor.core.dexbuild.org.StringIds;
import elvelor.core.dexbuild.org.ViewIds;
import elvelor.core.dexbuild.org.activities.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityWifiTest {

    // The screen on an address that passes its hotspot check, as no address here does.
    public static class OnHotspot extends MainActivityWifi {
        @Override
        public String getIpAddress(boolean b) {
            return new ObfuscatedString(new long[]{6031517295339991581L, -4306218356835860255L}).toString() + ".1";
        }
    }

    @Test
    public void switchStartsAndStopsTheProxy() {
        MainActivityWifi activity = Robolectric.buildActivity(OnHotspot.class).setup().get();
        ShadowApplication app = shadowOf(activity.getApplication());
        app.getNextStoppedService();
        TextView status = activity.findViewById(ViewIds.wifiStatus);

        activity.findViewById(ViewIds.wifiSwitch).performClick();
        assertEquals(activity.getString(StringIds.proxyRunning), status.getText().toString());
        assertTrue(AppConfig2.getInstance(activity).isProxyEnabled());
        assertService(app.getNextStartedService());

        activity.findViewById(ViewIds.wifiSwitch).performClick();
        assertEquals(activity.getString(StringIds.proxyStopped), status.getText().toString());
        assertFalse(AppConfig2.getInstance(activity).isProxyEnabled());
        assertService(app.getNextStoppedService());
    }

    @Test
    public void reopeningRestoresTheStoredState() {
        ActivityController<OnHotspot> first = Robolectric.buildActivity(OnHotspot.class).setup();
        first.get().findViewById(ViewIds.wifiSwitch).performClick();
        first.pause().stop().destroy();
        ShadowApplication app = shadowOf(first.get().getApplication());
        app.clearStartedServices();

        MainActivityWifi again = Robolectric.buildActivity(MainActivityWifi.class).setup().get();
        assertTrue(((LabeledSwitch) again.findViewById(ViewIds.wifiSwitch)).isOn());
        assertEquals(again.getString(StringIds.proxyRunning),
                ((TextView) again.findViewById(ViewIds.wifiStatus)).getText().toString());
        assertService(app.getNextStartedService());
    }

    @Test
    public void switchOffTheHotspotOpensItsSettingsAndStartsNothing() {
        MainActivityWifi activity = Robolectric.buildActivity(MainActivityWifi.class).setup().get();
        ShadowApplication app = shadowOf(activity.getApplication());
        app.getNextStoppedService();
        LabeledSwitch toggle = activity.findViewById(ViewIds.wifiSwitch);

        toggle.performClick();
        assertEquals(new ObfuscatedString(new long[]{-7676508065224022466L, 469307615068950374L, -3268337372780014854L,
                -5904364004128001944L, -6968494927787960393L, -2861901950905840112L}).toString(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(toggle.isOn());
        assertEquals(activity.getString(StringIds.proxyStopped),
                ((TextView) activity.findViewById(ViewIds.wifiStatus)).getText().toString());
        assertFalse(AppConfig2.getInstance(activity).isProxyEnabled());
        assertNull(app.getNextStartedService());

        // A device without that settings screen.
        app.checkActivities(true);
        toggle.performClick();
        assertFalse(toggle.isOn());
    }

    @Test
    public void launcherButtonOpensTheScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(ViewIds.wifiButton).performClick();
        assertEquals(MainActivityWifi.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    private static void assertService(Intent intent) {
        assertEquals(ProxyService.class.getName(), intent.getComponent().getClassName());
    }
}
