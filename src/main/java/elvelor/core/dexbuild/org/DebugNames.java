package elvelor.core.dexbuild.org;

public final class DebugNames {
    public static String simpleClassName(Object o) {
        return o.getClass().getSimpleName();
    }
}
