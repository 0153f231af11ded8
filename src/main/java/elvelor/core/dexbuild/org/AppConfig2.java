package elvelor.core.dexbuild.org;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

// The app's settings, kept in the private preferences.
public final class AppConfig2 {
    public static AppConfig2 instance;
    public final Context context;
    public final SharedPreferences prefs;

    private AppConfig2(Context context) {
        this.context = context.getApplicationContext();
        this.prefs = MainApplication.getPrivateSharedPreferences();
    }

    public static synchronized AppConfig2 getInstance(Context context) {
        // A new application (a restart, or a test's) gets settings of its own.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new AppConfig2(context);
        }
        return instance;
    }

    public boolean isProxyEnabled() {
        return prefs.getBoolean("proxy_enabled", false);
    }

    public void setProxyEnabled(boolean enabled) {
        prefs.edit().putBoolean("proxy_enabled", enabled).apply();
    }

    public int getAccentColor() {
        return ContextCompat.getColor(context, ColorRes.accent);
    }

    // Light unless the system runs in night mode.
    public boolean isLightTheme() {
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                != Configuration.UI_MODE_NIGHT_YES;
    }

    public int getTextColor() {
        return isLightTheme() ? Color.BLACK : Color.WHITE;
    }

    // The AlertDialog theme that matches the current light or dark mode.
    public int getAlertThemeId() {
        return isLightTheme() ? StyleIds.alertLight : StyleIds.alertDark;
    }

    public int getDialogTheme() {
        return getAlertThemeId();
    }

    public int getDialogThemeId() {
        return getAlertThemeId();
    }

    // Light when black text on the accent reads better than white text.
    public boolean isAccentLight() {
        int accent = getAccentColor();
        return ColorUtils.calculateContrast(Color.BLACK, accent) > ColorUtils.calculateContrast(Color.WHITE, accent);
    }
}
