package elvelor.core.dexbuild.org;

// Marks the entry editors; nothing calls through it.
public interface ConfigEditor {
}
