package elvelor.core.dexbuild.org;

public final class LayoutIds {
    public static final int activityMain = R.layout.activity_main;
    public static final int activityDns = R.layout.activity_dns;
}
