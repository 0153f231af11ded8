package elvelor.core.dexbuild.org;

public class DefaultProvider extends Provider {
}
