package elvelor.core.dexbuild.org;

import android.content.Context;
import android.content.SharedPreferences;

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
        if (instance == null) {
            instance = new AppConfig2(context);
        }
        return instance;
    }
}
