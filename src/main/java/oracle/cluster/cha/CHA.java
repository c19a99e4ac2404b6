package oracle.cluster.cha;

import oracle.cluster.common.SoftwareModule;
import oracle.cluster.crs.CRSResource;
import oracle.cluster.util.NotExistsException;

/**
 * The cluster health advisor (resource ora.chad), which runs on each node and models the health
 * of the hosts and databases it monitors.
 */
public interface CHA extends SoftwareModule
{
  /**
   * @throws NotExistsException if its resource is not registered
   */
  CRSResource crsResource() throws NotExistsException, CHAException;
}
