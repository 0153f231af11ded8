package elvelor.core.dexbuild.org;

public final class TagIds {
    public static final int viewTreeOwner = R.id.view_tree_owner;
}
