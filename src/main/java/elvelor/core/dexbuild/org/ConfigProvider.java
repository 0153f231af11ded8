package elvelor.core.dexbuild.org;

// Marks the forms and lists that handle stored entries; nothing calls through it.
public interface ConfigProvider {
}
