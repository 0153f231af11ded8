package elvelor.core.dexbuild.org;

// One list entry: its key and its value, read back with a cast by the list code.
public class KeyValue {
    public final Object key;
    public final Object value;

    public KeyValue(Object key, Object value) {
        this.key = key;
        this.value = value;
    }
}
