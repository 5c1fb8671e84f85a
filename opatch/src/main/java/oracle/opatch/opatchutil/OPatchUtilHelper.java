/*
 * Maps a home path and a cooked patch ID to the session's backup and storage folders by handing
 * both to OPatchEnv, and prints or asks the user around patching. The restore location and the
 * make.txt location resolve to the same folder. promptForShutdown either returns the node
 * selection for the session or throws, which ends the session before any node is chosen.
 */
package oracle.opatch.opatchutil;

import oracle.opatch.ExitOPatchException;
import oracle.opatch.OPatchEnv;
import oracle.opatch.RacProcessor;
import oracle.opatch.ipm.IIPMReadServices;
import oracle.opatch.opatchlogger.OLogger;

/**
 * Session locations and the prompts around patching a home.
 */
public class OPatchUtilHelper {
    /** The backup for restore, laid out like the home. */
    public static String getBackupLoc(String oracleHomePath, String cookedPatchID) {
        return OPatchEnv.getBackupDirectoryPath(oracleHomePath, cookedPatchID);
    }

    /** The session's storage folder, which holds the restore script; the session creates it. */
    public static String getRestoreLoc(String oracleHomePath, String cookedPatchID) {
        // Same folder as getUtilSessionPatchStorageLocation, so the restore script and make.txt
        // sit side by side.
        return getUtilSessionPatchStorageLocation(oracleHomePath, cookedPatchID);
    }

    /** The session's storage folder, which holds make.txt. */
    public static String getUtilSessionPatchStorageLocation(String oracleHomePath, String cookedPatchID) {
        return OPatchEnv.getPatchStorageDirectoryPath(oracleHomePath, cookedPatchID);
    }

    /**
     * Only prints the restart notice naming the home; nothing is read or returned.
     */
    public static void promptForStartup(String oracleHomePath, IIPMReadServices readServices) {
        OLogger.println("The local system has been patched. You can restart the Oracle instances running out of \""
                + oracleHomePath + "\".");
    }

    /**
     * Asks the user to stop the processes of the home when the session needs it; a refusal ends
     * the session. Returns how the nodes are patched: one after another when rolling.
     */
    public static RacProcessor.MinDowntimeNodeSelection promptForShutdown(String oracleHomePath, IIPMReadServices readServices,
            String sessionName, boolean rolling, boolean shutdown, String shutdownMsg) throws ExitOPatchException {
        // With no shutdown needed, no prompt is shown and no input is read.
        if (shutdown) {
            StringBuffer msg = new StringBuffer();
            // A null or empty custom message adds nothing, so the prompt starts with the standard
            // request.
            if (shutdownMsg != null && !shutdownMsg.isEmpty()) {
                msg.append(shutdownMsg).append("\n");
            }
            msg.append("Please shut down the Oracle instances running out of this ORACLE_HOME on the local system.\n(Oracle Home = '")
               .append(oracleHomePath).append("')\nIs the local system ready for ").append(sessionName).append("?");
            // A negative answer ends the session with a message naming it; for session "apply" it
            // reads "User Responded with: N. apply stops here."
            if (!OPatchEnv.proceedWithOperationDefaultNo(msg)) {
                throw new ExitOPatchException("User Responded with: N. " + sessionName + " stops here.");
            }
        }
        // Reached when no prompt was needed or the user agreed; the rolling flag alone picks the
        // mode, whatever the shutdown flag was.
        return rolling ? RacProcessor.MinDowntimeNodeSelection.ROLLING : RacProcessor.MinDowntimeNodeSelection.ALL_NODES;
    }
}
