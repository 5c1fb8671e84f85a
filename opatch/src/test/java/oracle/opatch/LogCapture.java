/*
 * Test log handler that attaches to the "oracle.opatch" logger when built and collects each
 * record's raw message, one per line, until close detaches it, so it fits try-with-resources.
 */
package oracle.opatch;

import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/** Collects what the tool writes to its log while it is attached. */
public class LogCapture extends Handler implements AutoCloseable {
    private final StringBuilder text = new StringBuilder();

    public LogCapture() {
        Logger.getLogger("oracle.opatch").addHandler(this);
    }

    public void publish(LogRecord record) {
        text.append(record.getMessage()).append('\n');
    }

    public void flush() {
    }

    public void close() {
        Logger.getLogger("oracle.opatch").removeHandler(this);
    }

    public String toString() {
        return text.toString();
    }
}
