package elvelor.core.dexbuild.org;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CompletedFailureTest {

    @Test
    public void marksHandledOnlyOnce() {
        CompletedFailure failure = new CompletedFailure(new IllegalStateException(), false);
        assertFalse(failure.isHandled());
        assertTrue(failure.tryMarkHandled());
        assertTrue(failure.isHandled());
        assertFalse(failure.tryMarkHandled());

        assertFalse(new CompletedFailure(new IllegalStateException(), true).tryMarkHandled());
    }
}
