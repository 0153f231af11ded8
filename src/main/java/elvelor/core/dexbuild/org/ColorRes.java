package elvelor.core.dexbuild.org;

public final class ColorRes {
    public static final int accent = R.color.accent;
    public static final int backgroundAlternate = R.color.background_alternate;
}
