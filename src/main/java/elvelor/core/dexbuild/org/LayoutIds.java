package elvelor.core.dexbuild.org;

public final class LayoutIds {
    public static final int activityMain = R.layout.activity_main;
    public static final int activityConfigList = R.layout.activity_config_list;
    public static final int itemConfig = R.layout.item_config;
    public static final int dialogIpEntry = R.layout.dialog_ip_entry;
}
