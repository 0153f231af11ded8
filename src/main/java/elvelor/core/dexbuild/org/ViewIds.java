package elvelor.core.dexbuild.org;

public final class ViewIds {
    public static final int toolbar = R.id.toolbar;
}
