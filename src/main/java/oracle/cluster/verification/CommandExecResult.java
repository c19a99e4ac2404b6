package oracle.cluster.verification;

import java.util.List;

/**
 * The result of running a command on one node.
 */
public interface CommandExecResult
{
  /**
   * Returns whether the command ran on the node.
   */
  CommandExecResultStatus getCommandExecResultStatus();

  /**
   * Returns the node name.
   */
  String getNode();

  /**
   * Returns the errors of running the command on the node.
   */
  List<VerificationError> getErrors();

  /**
   * Returns the output of the command.
   *
   * @throws CommandResultUnavailableException if the command has not run on the node
   */
  String getCommandOutput() throws CommandResultUnavailableException;

  /**
   * Returns the exit value of the command.
   *
   * @throws CommandResultUnavailableException if the command has not run on the node
   */
  int getCommandExitValue() throws CommandResultUnavailableException;
}
