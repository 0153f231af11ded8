package elvelor.core.dexbuild.org;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import org.jetbrains.annotations.NotNull;

/**
 * Holds a failure together with a handled flag that goes from 0 to 1 at most once.
 */
public class CompletedFailure {
    public final Throwable exception;

    /**
     * The field name must match _handled, which must stay a volatile int for the updater.
     */
    public static final AtomicIntegerFieldUpdater HANDLED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(CompletedFailure.class, "_handled");

    @NotNull volatile private int _handled;

    public CompletedFailure(Throwable exception, boolean handled) {
        this.exception = exception;
        _handled = handled ? 1 : 0;
    }

    public final boolean isHandled() {
        return _handled != 0;
    }

    /**
     * Returns true only for the single caller that changes 0 to 1. It returns false if the flag
     * was already set, including when constructed with handled true.
     */
    public final boolean tryMarkHandled() {
        return HANDLED_UPDATER.compareAndSet(this, 0, 1);
    }

    @Override
    public String toString() {
        return DebugNames.simpleClassName(this) + '[' + exception + ']';
    }
}
