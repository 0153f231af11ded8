package elvelor.core.dexbuild.org;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.panda912.muddy.ObfuscatedString;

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

    // Options 1-7 of the tunnel settings screen.
    public boolean isOption1Checked() { return isOptionChecked(1); }
    public void setOption1Checked(boolean checked) { setOptionChecked(1, checked); }
    public boolean isOption2Checked() { return isOptionChecked(2); }
    public void setOption2Checked(boolean checked) { setOptionChecked(2, checked); }
    public boolean isOption3Checked() { return isOptionChecked(3); }
    public void setOption3Checked(boolean checked) { setOptionChecked(3, checked); }
    public boolean isOption4Checked() { return isOptionChecked(4); }
    public void setOption4Checked(boolean checked) { setOptionChecked(4, checked); }
    public boolean isOption5Checked() { return isOptionChecked(5); }
    public void setOption5Checked(boolean checked) { setOptionChecked(5, checked); }
    public boolean isOption6Checked() { return isOptionChecked(6); }
    public void setOption6Checked(boolean checked) { setOptionChecked(6, checked); }
    public boolean isOption7Checked() { return isOptionChecked(7); }
    public void setOption7Checked(boolean checked) { setOptionChecked(7, checked); }

    private boolean isOptionChecked(int option) {
        return prefs.getBoolean("option" + option + "_checked", false);
    }

    private void setOptionChecked(int option, boolean checked) {
        prefs.edit().putBoolean("option" + option + "_checked", checked).apply();
    }

    public String getField0Text() { return prefs.getString("field0_text", ""); }
    public void setField0Text(String text) { prefs.edit().putString("field0_text", text).apply(); }
    public String getField4Text() { return prefs.getString("field4_text", ""); }
    public void setField4Text(String text) { prefs.edit().putString("field4_text", text).apply(); }
    public String getField6Text() { return prefs.getString("field6_text", ""); }
    public void setField6Text(String text) { prefs.edit().putString("field6_text", text).apply(); }
    public String getField7Text() { return prefs.getString("field7_text", ""); }
    public void setField7Text(String text) { prefs.edit().putString("field7_text", text).apply(); }

    // Unset, the numbers are what the screen stores for an empty field (its literals, copied).
    public int getField5Value() {
        return prefs.getInt("field5_value", Integer.parseInt(
                new ObfuscatedString(new long[]{-4397131922038569327L, -3697941115323047078L}).toString()));
    }

    public void setField5Value(int value) {
        prefs.edit().putInt("field5_value", value).apply();
    }

    public int getField8Value() {
        return prefs.getInt("field8_value", Integer.parseInt(
                new ObfuscatedString(new long[]{-3018536435766253305L, -6605107742528014432L}).toString()));
    }

    public void setField8Value(int value) {
        prefs.edit().putInt("field8_value", value).apply();
    }

    public void setFieldPair(String pair) {
        prefs.edit().putString("field_pair", pair).apply();
    }

    // Split at the separator the screen's field 2 watcher joins with (its literal, copied), the last
    // to store the pair when the screen fills itself. Always two parts, empty when nothing is stored.
    public String[] getFieldPair() {
        String pair = prefs.getString("field_pair", "");
        String separator = new ObfuscatedString(new long[]{7962998001249214675L, -369602521798157024L}).toString();
        int at = pair.indexOf(separator);
        return at < 0 ? new String[]{pair, ""}
                : new String[]{pair.substring(0, at), pair.substring(at + separator.length())};
    }

    // The AlertDialog theme that matches the current light or dark mode.
    public int getDialogThemeId() {
        return isLightTheme() ? StyleIds.alertLight : StyleIds.alertDark;
    }

    // Light when black text on the accent reads better than white text.
    public boolean isAccentLight() {
        int accent = getAccentColor();
        return ColorUtils.calculateContrast(Color.BLACK, accent) > ColorUtils.calculateContrast(Color.WHITE, accent);
    }

    public boolean isDarkTheme() {
        return !isLightTheme();
    }

    public String getThemeName() {
        return isDarkTheme() ? "dark" : "light";
    }

    // The resource name of the list screen's style for the current mode.
    public String getThemeStyle() {
        return context.getResources().getResourceEntryName(isDarkTheme() ? StyleIds.themeAlternate : StyleIds.themeDefault);
    }
}
