package oracle.cluster.checkpoints;

import java.util.HashMap;
import java.util.List;

/**
 *
 * The interface of the CheckPointSession
 * 
 */
public interface CheckPointSession {
  /**
   *
   * Commit the changes to a session
   * Save the XML of a checkpoint
   */
  public void saveCheckPointSession();

  /**
   *
   * Close session for an instance.
   */
  public void closeCheckPointSession() throws CheckPointException;

  /**
   *
   * Get a checkpoint object associated with a key
   *
   * @param checkpointName Key for the checkpoint
   * @return CheckPoint object
   */
  public CheckPoint getCheckPoint(String checkpointName);

  /**
   *
   * Add a checkpoint to the list of checkpoints of instance class
   *
   * @param checkpoint
   */
  public void addCheckPoint(CheckPoint checkpoint);

  /**
   *
   * Get all the checkpoints for an instance
   *
   * @return List of checkpoints
   */
  public List getAllCheckPoints();

  /**
   *
   * Get all the piled up checkpoints for the failed install session
   * for an instance.
   *
   * @return list of piled up checkpoint objects
   */
  public List getAllFailedCheckPoints();

  /**
   *
   * Get last failed checkpoint for an instance
   *
   * @return checkpoint object
   */
  public CheckPoint getLastFailedCheckPoint();

  /**
   *
   * Get the list of nodes associated with this session
   *
   * @return
   */
  public String[] getNodeList();

  /**
   * Register Fault Injection. Load the fault
   * injection xml file to memory.
   */
  public void registerFaultInjectionFile(String faultfile)
    throws CheckPointException;

  /**
   * Register fault
   */
  public void registerFault(String key, int value);

  /**
   * Retrieve map of registered faults
   */
  public HashMap getFaultMap();

}
