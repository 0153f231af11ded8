package elvelor.core.dexbuild.org;

public final class AttrIds {
    public static final int seekBarStyle = R.attr.seekBarStyle;
}
