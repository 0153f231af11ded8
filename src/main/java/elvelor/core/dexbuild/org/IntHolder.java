package elvelor.core.dexbuild.org;

/**
 * Fixed int source. reset does nothing because the value never changes.
 */
public final class IntHolder implements ValueSource {
    public final int value;

    public IntHolder(int value) {
        this.value = value;
    }


    @Override
    public void reset() {
    }

    @Override
    public int getValue() {
        return value;
    }
}
