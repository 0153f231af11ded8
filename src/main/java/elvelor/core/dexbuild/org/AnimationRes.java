package elvelor.core.dexbuild.org;

public final class AnimationRes {
    public static final int errorAnimation = R.anim.error_animation;
    public static final int expiredItem = R.anim.expired_item;
}
