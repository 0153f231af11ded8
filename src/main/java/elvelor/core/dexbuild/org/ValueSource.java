package elvelor.core.dexbuild.org;

public interface ValueSource {
    void reset();
    int getValue();
}
