/*
 * Shutdown step for database instances. Here it only logs the home, so calling it has no other
 * effect.
 */
package oracle.opatch;

import oracle.opatch.opatchlogger.OLogger;

public class SQLUtilities {
    /**
     * Shuts down the database instances that the session started. This library starts none, so
     * there is nothing to stop.
     */
    public static void shutdownAllDB(String oracleHomePath) {
        OLogger.debug("SQLUtilities::shutdownAllDB(): no instance was started for " + oracleHomePath);
    }
}
