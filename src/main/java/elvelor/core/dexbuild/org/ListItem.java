package elvelor.core.dexbuild.org;

// A stored entry's label and its index in the stored list.
public class ListItem {
    public final String label;
    public final int index;

    public ListItem(String label, int index) {
        this.label = label;
        this.index = index;
    }

    public String getLabel() {
        return label;
    }

    public int getIndex() {
        return index;
    }
}
