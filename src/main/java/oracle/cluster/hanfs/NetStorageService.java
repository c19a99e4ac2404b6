package oracle.cluster.hanfs;

import oracle.cluster.asm.AsmClusterFileSystem;
import oracle.cluster.common.SoftwareModule;
import oracle.cluster.crs.CRSResource;
import oracle.cluster.server.Node;
import oracle.cluster.util.AlreadyDisabledException;
import oracle.cluster.util.AlreadyEnabledException;
import oracle.cluster.util.AlreadyRunningException;
import oracle.cluster.util.NotExistsException;

/**
 * The network storage service of the cluster (resource ora.netstorageservice), which keeps its
 * state on a cluster file system (its stable storage) so that exports can move between nodes.
 */
public interface NetStorageService extends SoftwareModule
{
  /**
   * The ora.netstorageservice resource that runs the service.
   */
  CRSResource crsResource() throws NotExistsException, NetStorageServiceException;

  /**
   * @return the file system it keeps its state on
   */
  AsmClusterFileSystem getAsmClusterFileSystem() throws NetStorageServiceException;

  /**
   * Sets the file system that the service keeps its state on.
   */
  void setAsmClusterFileSystem(AsmClusterFileSystem acfs) throws NetStorageServiceException;

  /**
   * Throws AlreadyEnabledException when the service is already enabled on that node.
   */
  void enable(Node node) throws NetStorageServiceException, AlreadyEnabledException;

  /**
   * Throws AlreadyDisabledException when the service is already disabled on that node.
   */
  void disable(Node node) throws NetStorageServiceException, AlreadyDisabledException;

  void remove(boolean force) throws AlreadyRunningException, NetStorageServiceException;
}
