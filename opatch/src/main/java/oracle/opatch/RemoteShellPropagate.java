/*
 * Implemented by actions whose home file must be copied to other cluster nodes.
 */
package oracle.opatch;

/**
 * An action whose patched file is copied to the other nodes of a cluster.
 */
public interface RemoteShellPropagate {
    String getFilePathToPropagate(String oracleHomePath) throws RuntimeException;
}
