package elvelor.core.dexbuild.org;

public class TimeoutPolicy {
}
