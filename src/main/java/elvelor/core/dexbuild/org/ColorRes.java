package elvelor.core.dexbuild.org;

public final class ColorRes {
    public static final int accent = R.color.accent;
}
