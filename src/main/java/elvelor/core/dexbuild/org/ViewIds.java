package elvelor.core.dexbuild.org;

public final class ViewIds {
    public static final int toolbar = R.id.toolbar;
    public static final int wifiTitle = R.id.wifi_title;
    public static final int wifiStatus = R.id.wifi_status;
    public static final int wifiAddress = R.id.wifi_address;
    public static final int wifiPort = R.id.wifi_port;
    public static final int wifiSwitch = R.id.wifi_switch;
    public static final int appSettings = R.id.app_settings;
    public static final int wifiButton = R.id.wifi_button;
}
