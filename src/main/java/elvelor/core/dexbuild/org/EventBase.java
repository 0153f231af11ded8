package elvelor.core.dexbuild.org;

/**
 * Empty base type. Subclasses carry all state.
 */
public abstract class EventBase {
}
