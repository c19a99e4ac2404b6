package oracle.cluster.cvu;

import oracle.cluster.common.SoftwareModule;
import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.crs.CRSResource;
import oracle.cluster.crs.Relocatable;
import oracle.cluster.server.Node;
import oracle.cluster.util.AlreadyDisabledException;
import oracle.cluster.util.AlreadyEnabledException;
import oracle.cluster.util.AlreadyRunningException;
import oracle.cluster.util.NotExistsException;

/**
 * A Relocatable software module for the cluster verification resource; callers get instances from
 * CVUFactory rather than building them.
 */
public interface CVU extends Relocatable, SoftwareModule
{
  /**
   * Method to get CVU check interval
   *
   * @return CVU check interval
   *
   * @throws CVUException if failed to get the CVU check interval
   */
  public abstract int getCheckTime() throws CVUException;

  /**
   * Sets CVU check interval
   *
   * @param checkTime CVU check interval
   *
   * @throws CVUException if failed to set the check interval
   */
  public abstract void setCheckTime(int checkTime) throws CVUException;

  /**
   * Sets CVU destination path
   *
   * @param destLoc CVU destination path
   *
   * @throws CVUException if failed to set the destination location
   */
  public abstract void setDestLoc(String destLoc) throws CVUException;

  /**
   * Gets CVU destination path
   *
   * @return CVU destination path
   *
   * @throws CVUException if failed to get the destination loaction
   */
  public abstract String getDestLoc() throws CVUException;

  /**
   * Gets CVU check results dir
   *
   * @return CVU check results dir
   *
   * @throws CVUException if failed to get the check results dir
   */
  public abstract String getCheckResults() throws CVUException;

  /**
   * Sets CVU check results
   *
   * @param checkResults CVU check results dir
   *
   * @throws CVUException if failed to set the check results dir
   */
  public abstract void setCheckResults(String checkResults) throws CVUException;

  /**
   * Gets space alert state. Tells whether CVU will alert 
   * the user if disk space is not enough to store the 
   * check results
   *
   * @return space alert state
   *
   * @throws CVUException if failed to get the space alert state
   */
  public abstract SpaceAlertState getSpaceAlertState() throws CVUException;

  /**
   * Sets space alert state
   *
   * @param spaceAlertState space alert state
   *
   * @throws CVUException if failed to set the space alert state
   */
  public abstract void setSpaceAlertState(SpaceAlertState spaceAlertState) throws CVUException;

  /**
   * Gets the crsResource for the CVU resource
   *
   * @return CRSResource
   *
   * @throws NotExistsException if cvu not exists
   * @throws CVUException if failed to get the crsResource
   */
  public abstract CRSResource crsResource() throws NotExistsException, CVUException;

  /**
   * Enables CVU on a specific node allowing CRS to start the CVU
   * resource on that node.
   *
   * @param node node to enable
   *
   * @throws AlreadyEnabledException if the resource is already enabled
   * @throws CVUException if failed to enable CVU
   */
  public abstract void enable(Node node) throws CVUException, AlreadyEnabledException;

  /**
   * Disables CVU on a specific node preventing CRS from starting the
   * CVU resource on that node.
   *
   * @param node node to disable
   *
   * @throws AlreadyDisabledException if the resource is already disabled
   * @throws CVUException if failed to disable CVU
   */
  public abstract void disable(Node node) throws CVUException, AlreadyDisabledException;

  /**
   * Removes CVU
   *
   * @param force - true to force removal
   *
   * @throws AlreadyRunningException if CVU running in the cluster
   * @throws CVUException if failed to remove CVU
   */
  public abstract void remove(boolean force) throws AlreadyRunningException, CVUException;

  /**
   * Starts CVU on a specified node
   *
   * @param node node to start CVU
   *
   * @throws AlreadyRunningException if the resource is already running
   * @throws CVUException if failed to start CVU
   */
  public abstract void start(Node node) throws AlreadyRunningException, 
                                               CVUException, SoftwareModuleException;

  /*
   * Enum for the space alert state of a CVU instance
   */
  public enum SpaceAlertState
  {
    /**
     * Space alert is on, so CVU reports when there is too little disk space for check results.
     */
    ON,
    /**
     * Space alert is off, so no disk space warning is raised.
     */
    OFF;

    /**
     * The explicit private constructor adds nothing beyond what an enum constructor already is.
     */
    private SpaceAlertState() {}
  }
}
