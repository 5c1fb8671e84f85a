/*
 * Console and log output share one logger, configured once in the static block. getString looks up
 * and formats message ids; error, warn and println write to a stream and the log, while
 * onlyLogInfo, justlog and printlnOnLog write to the log alone.
 */
package oracle.opatch.opatchlogger;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.opatch.StringResource;

/**
 * The tool's log and console output. Messages with an id ("OUI-67xxx") come from the catalogue
 * oracle/opatch/opatchlogger/messages.properties. The log is the java.util.logging logger named
 * "oracle.opatch"; it has no handler of its own, so log-only text reaches whatever handler the
 * caller attaches. Debug text is logged only when debug is on (OPatch.DEBUG=true or setDebug).
 */
public class OLogger {
    public static final Level INFO = Level.INFO;
    public static final Level WARNING = Level.WARNING;
    public static final Level FINE = Level.FINE;

    private static final Logger LOG = Logger.getLogger("oracle.opatch");
    private static final ResourceBundle MESSAGES =
            ResourceBundle.getBundle("oracle.opatch.opatchlogger.messages");
    /**
     * Read once at class load from the system property; setDebug overrides it for the rest of the
     * run.
     */
    private static boolean debug = Boolean.getBoolean(StringResource.SYSTEM_PROPERTY_OPATCH_DEBUG);

    static {
        // Keeps records away from the root logger's console handler, so log-only text never
        // reaches the console. Level ALL leaves all filtering to the attached handlers.
        LOG.setUseParentHandlers(false);
        LOG.setLevel(Level.ALL);
    }

    public static void setDebug(boolean value) {
        debug = value;
    }

    public static void debug(Object msg) {
        if (debug) {
            LOG.log(FINE, String.valueOf(msg));
        }
    }

    /** The catalogue text of msgId with the arguments put in {0}, {1}, ... */
    public static String getString(String msgId, Object[] args) {
        String text;
        try {
            text = MESSAGES.getString(msgId);
        } catch (MissingResourceException e) {
            // A missing id still yields the id followed by a colon, so output never fails for lack
            // of a catalogue entry.
            text = "";
        }
        // Without args the text is used as stored; with args MessageFormat applies, along with its
        // quote rules. For example, id X with text "Patch {0}" and args {"a"} gives "X: Patch a".
        return msgId + ": " + (args == null ? text : MessageFormat.format(text, args));
    }

    public static void error(String msgId, Object[] args) {
        String msg = getString(msgId, args);
        // Errors go to standard error; warnings and plain messages go to standard output.
        System.err.println(msg);
        LOG.log(Level.SEVERE, msg);
    }

    public static void warn(String msgId, Object[] args) {
        String msg = getString(msgId, args);
        System.out.println(msg);
        LOG.log(WARNING, msg);
    }

    public static void info(String msgId) {
        println(getString(msgId, null));
    }

    public static void onlyLogInfo(String msgId) {
        onlyLogInfo(msgId, null);
    }

    public static void onlyLogInfo(String msgId, Object[] args) {
        LOG.log(INFO, getString(msgId, args));
    }

    public static void justlog(Level level, String msg) {
        LOG.log(level, msg);
    }

    public static void log(Level level, String msg) {
        LOG.log(level, msg);
    }

    public static void logTime(StringBuffer msg) {
        // The time is appended right after msg with no separator, so msg should end with its own
        // spacing.
        LOG.log(INFO, msg + getCurrentTimeString());
    }

    public static void println(String msg) {
        System.out.println(msg);
        LOG.log(INFO, msg);
    }

    public static void printlnOnLog(Level level, String msg) {
        LOG.log(level, msg);
    }

    public static void printlnOnLog(String msg) {
        LOG.log(INFO, msg);
    }

    /** The console share is shown in debug mode only; the log always gets it. */
    public static void printlnOnLogAndVerbose(String msg) {
        verbose(null, new StringBuffer(msg));
    }

    public static void verbose(Object source, StringBuffer msg) {
        if (debug) {
            System.out.println(msg);
        }
        LOG.log(INFO, (source == null ? "" : source + ": ") + msg);
    }

    public static void printStackTrace(Throwable t) {
        StringWriter sw = new StringWriter();
        t.printStackTrace(new PrintWriter(sw));
        LOG.log(WARNING, sw.toString());
    }

    public static String getCurrentTimeString() {
        // Creates a new formatter per call because SimpleDateFormat is not safe to share across
        // threads.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date());
    }

    /** A time stamp that is safe in a folder name and differs between two calls. */
    public static synchronized String getFormatTimeStamp() {
        String ts = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss-SSS").format(new Date());
        // Spins until the clock reaches the next millisecond, so two calls in the same millisecond
        // still differ. synchronized keeps the compare and the update of lastTimeStamp atomic
        // across threads.
        while (ts.equals(lastTimeStamp)) {
            ts = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss-SSS").format(new Date());
        }
        lastTimeStamp = ts;
        return ts;
    }

    private static String lastTimeStamp = "";
}
