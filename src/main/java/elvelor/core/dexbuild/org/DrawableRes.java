package elvelor.core.dexbuild.org;

public final class DrawableRes {
    public static final int backArrowDark = R.drawable.back_arrow_black;
    public static final int backArrowLight = R.drawable.back_arrow_white;
    public static final int notificationIcon = R.drawable.notification_icon;
    public static final int backArrowBlack = R.drawable.back_arrow_black;
    public static final int backArrowWhite = R.drawable.back_arrow_white;
}
