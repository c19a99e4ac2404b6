package oracle.cluster.checkpoints;

import java.util.HashMap;

/**
 * Interface for CheckPointIndexSession 
 */
public interface CheckPointIndexSession {
  /**
   *
   * Create a new session id for CheckPoint management, for each installation
   * instance. This method returns session id.
   *
   * @return CheckPointSession Session id
   */
  public CheckPointSession initCheckPointSession(String workingDir);

  /**
   *
   * This method returns a session object for an installation instance when 
   * a session is created for update,
   * this new session id is based on last session id for same installation instance.
   * Last installation instance is decided based on last timestamp when a 
   * checkpoint session is created.
   * So each installation session is unique. Based on that installation session a
   * new installation session is created.
   * 
   * @return CheckPointSession session
   */
  public CheckPointSession getCheckPointSession(String workingDir);
  
    /**
   *
   * Create a new session id for CheckPoint management. This
   * method returns session id.
   *
   * @param nodes[] array containing all hostnames
   */
  public CheckPointSession initCheckPointSession(String sessionName, String nodes[]);

  /**
   *
   * Does index.xml exists for given oracle base and given type.
   * 
   * @return boolean
   */
  public boolean isIndexFileExists();

  /**
   *
   * Get a map of all the failed installation checkpoint files. Return a 
   * reference to the map. It will return null if no failed sessions.
   *
   * @return HashMap
   */
  public HashMap getFailedCheckPointFiles();

  /**
   *
   * Get a map of all the installation checkpoint files. Return a 
   * reference to the map.
   *
   * @return HashMap
   */
  public HashMap getAllCheckPointFiles();

  /**
   *
   * close session for a given installation instance. 
   * For a given installation session multiple checkpoints can be created
   * when a session is open, All these checkpoints are accessed
   * every time when getCheckpointSession(String installSess) is
   * called and these checkpoints are saved to saved to checkpoint
   * xml when close installation session is called.
   *
   * @return none
   */
  public void closeCheckPointIndexSession() throws CheckPointException;
  

  /**
   *
   * Clean the checkpoint session for a given session
   *
   */
  public void cleanCheckPointSession(String sessionName);

}
