package elvelor.core.dexbuild.org;

public final class StyleIds {
    public static final int dialogAnimation = R.style.DialogAnimation;
    public static final int alertLight = com.google.android.material.R.style.Theme_MaterialComponents_Light_Dialog_Alert;
    public static final int alertDark = com.google.android.material.R.style.Theme_MaterialComponents_Dialog_Alert;
    public static final int themeDefault = R.style.ThemeDefault;
    public static final int themeAlternate = R.style.ThemeAlternate;
}
