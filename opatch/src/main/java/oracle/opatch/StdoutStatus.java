/*
 * Callback handed to SystemCall.runMake to show a finished command's result.
 */
package oracle.opatch;

/**
 * Shows the output of a command that SystemCall ran for it.
 */
public interface StdoutStatus {
    void printStdout(SystemCall.ExecReturn ret);
}
