package elvelor.core.dexbuild.org;

public final class AppLog {
    // The tunnel options are locked while the hotspot proxy is on.
    public static boolean isRestricted() {
        return AppConfig2.getInstance(MainApplication.instance).isProxyEnabled();
    }
}
