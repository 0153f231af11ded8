package elvelor.core.dexbuild.org;

public final class LayoutIds {
    public static final int activityMain = R.layout.activity_main;
    public static final int settingsLayout = R.layout.settings_layout;
    public static final int confirmDialog = R.layout.dialog_confirm;
    public static final int activityMainWifi = R.layout.activity_main_wifi;
    public static final int activityDns = R.layout.activity_dns;
    public static final int configDialog = R.layout.config_dialog;
    public static final int configEditorDialog = R.layout.config_editor_dialog;
    public static final int linkBuilderDialog = R.layout.link_builder_dialog;
    public static final int extendedConfigDialog = R.layout.extended_config_dialog;
    public static final int activityConfigList = R.layout.activity_config_list;
    public static final int itemConfig = R.layout.item_config;
    public static final int dialogIpEntry = R.layout.dialog_ip_entry;
}
