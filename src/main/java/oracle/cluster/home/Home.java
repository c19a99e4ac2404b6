package oracle.cluster.home;

import java.util.ArrayList;

import oracle.cluster.common.SoftwareModule;
import oracle.cluster.common.UnsupportedVersionException;
import oracle.ops.mgmt.cluster.Version;

/**
 * Contract for controlling an Oracle Home by path; every query and control method reports failure
 * as HomeException, and versionCheck may also throw UnsupportedVersionException.
 */
public interface Home extends SoftwareModule
{
    /**
     * Stops the specified Oracle Home on an optional Node.
     * 
     * Only the specified Oracle Home is stopped.
     * 
     * @param home the Oracle Home to stop
     * @param force whether to force the stop
     * @param node the Node on which to stop the Oracle Home (optional)
     * 
     * @throws HomeException thrown if stop fails
     */
    public void stop(String home, boolean force, String node)
        throws HomeException;



    /**
     * Starts the specified Oracle Home.
     * 
     * Only the specified Oracle Home is started.
     * 
     * @param home the Oracle Home to start
     * 
     * @throws HomeException thrown if start fails
     */
    public void start(String home)
        throws HomeException;



    /**
     * Returns the Oracle Home status for each Node in the Cluster.  Unreachable Nodes report as UNKNOWN.
     * 
     * @param home the Oracle Home to check the status of
     * 
     * @return an ArrayList of status strings, one per Node, in the format 'nodename = STATUS'
     * 
     * @throws HomeException thrown if call fails
     */
    public ArrayList<String> status(String home)
        throws HomeException;



    /**
     * Returns the Oracle Home's Cluster Release (?) version.
     * 
     * @param home the Oracle Home path
     * 
     * @return the Version object of the Oracle Home's Cluster Release (?)
     * 
     * @throws HomeException thrown if getVersion fails
     */
    public Version getVersion(String home)
        throws HomeException;



    /**
     * Returns the Oracle Home's Release version. State of Oracle Home is not
     * relevant.
     * 
     * @param home the Oracle Home path
     * @param installed Whether the home
     * 
     * @return the Version object of the Oracle Home's...
     * 
     * @throws HomeException thrown if getVersion fails
     */
    public Version getVersion(String home, boolean installed)
        throws HomeException;



    /**
     * Returns the Oracle Home's Cluster Release (?) version but only when the
     * Oracle Home is running.
     * 
     * @param home the Oracle Home path
     * @param node running node
     * 
     * @return the Version object of the Oracle Home's Cluster Release (?)
     * 
     * @throws HomeException thrown if getVersion fails
     */
    public Version getVersion(String home, String node)
        throws HomeException;



    /**
     * Returns the Oracle Home's Release version. Behavior is undefined on when
     * the specified home is running and when the state of the Oracle Home is
     * not relevant.
     * 
     * @param home the Oracle Home path
     * @param node the node which the caller runs
     * @param isCurrentVersion true if caller wants to know current running
     *        version (the status of the specified home must be running);
     *        otherwise, release version of the given home will be returned,
     *        which includes cases the home is down and not relevant
     *        (irrespective if it just has been relinked or not).
     * 
     * @return the Version object of the Oracle Home's...
     * 
     * @throws HomeException thrown if getVersion fails
     */
    public Version getVersion(String home, String node, boolean isCurrentVersion)
        throws HomeException;



    /**
     * Verifies that the supported versions of patch and the local Oracle Home
     * match. If the versions do not match, UnsupportedVersionException is
     * thrown.
     * 
     * @throws HomeException thrown if check fails
     * @throws UnsupportedVersionException thrown if versions don't match
     */
    public void versionCheck()
        throws UnsupportedVersionException, HomeException;
}
