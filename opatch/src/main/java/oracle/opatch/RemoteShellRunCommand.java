/*
 * Implemented by actions that rerun their command on remote nodes. getRemoteCommand gives that
 * command's text for the given patchApply flag.
 */
package oracle.opatch;

/**
 * An action whose command is run again on the other nodes of a cluster.
 */
public interface RemoteShellRunCommand {
    void runRemoteCommand(String oracleHomePath, boolean patchApply, String patchID, String[] remoteNodes,
            String localNode) throws RuntimeException;

    String getRemoteCommand(String oracleHomePath, boolean patchApply);
}
