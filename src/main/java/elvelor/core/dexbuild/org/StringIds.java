package elvelor.core.dexbuild.org;

public final class StringIds {
    public static final int log_tag = R.string.log_tag;
    public static final int appName = R.string.app_name;
    public static final int toolbarTitle = R.string.toolbar_title;
    public static final int proxyRunning = R.string.proxy_running;
    public static final int proxyStopped = R.string.proxy_stopped;
    public static final int dnsTitle = R.string.dns_title;
}
