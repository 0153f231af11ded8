package elvelor.core.dexbuild.org;

import java.io.Closeable;
import java.io.Flushable;

/**
 * Destination for bytes taken from a DataBuffer. flush and close declare no checked exceptions.
 */
public interface Sink extends Closeable, Flushable {
    void write(DataBuffer source, long byteCount);
    @Override
    void flush();
    TimeoutPolicy timeout();
    @Override
    void close();
}
