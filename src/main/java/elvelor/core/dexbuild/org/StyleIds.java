package elvelor.core.dexbuild.org;

public final class StyleIds {
    public static final int themeDefault = R.style.ThemeDefault;
    public static final int themeAlternate = R.style.ThemeAlternate;
}
