package elvelor.core.dexbuild.org;

public final class MenuRes {
    public static final int menuWifi = R.menu.menu_wifi;
}
