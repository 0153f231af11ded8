package elvelor.core.dexbuild.org;

public final class DrawableRes {
    public static final int notificationIcon = R.drawable.notification_icon;
}
