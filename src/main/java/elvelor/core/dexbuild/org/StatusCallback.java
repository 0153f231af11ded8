package elvelor.core.dexbuild.org;

// Takes the status lines a running task reports.
public interface StatusCallback {
    void setStatus(String status);
}
