package elvelor.core.dexbuild.org;

public final class StringIds {
    public static final int log_tag = R.string.log_tag;
    public static final int appName = R.string.app_name;
    public static final int dnsTitle = R.string.dns_title;
}
