package elvelor.core.dexbuild.org;

public abstract class ActionBase {
}
