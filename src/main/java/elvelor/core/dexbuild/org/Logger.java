package elvelor.core.dexbuild.org;

import android.util.Log;

public final class Logger {
    // Callers pass e.getMessage(), which may be null; Log.println refuses null.
    public static void log(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
