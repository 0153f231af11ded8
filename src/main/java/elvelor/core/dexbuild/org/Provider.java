package elvelor.core.dexbuild.org;

public abstract class Provider{
    public static Provider instance;

    /**
     * Creates a DefaultProvider on the first call unless instance was already assigned.
     */
    public static Provider getInstance() {
        if (instance == null) {
            instance = new DefaultProvider();
        }
        return instance;
    }
}
