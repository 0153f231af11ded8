package elvelor.core.dexbuild.org;

public final class DrawableRes {
    public static final int notificationIcon = R.drawable.notification_icon;
    public static final int backArrowBlack = R.drawable.back_arrow_black;
    public static final int backArrowWhite = R.drawable.back_arrow_white;
    public static final int buttonEnabled = R.drawable.button_enabled;
    public static final int buttonDisabled = R.drawable.button_disabled;
    public static final int itemBackground = R.drawable.item_background;
    public static final int itemBackgroundSelected = R.drawable.item_background_selected;
}
