package oracle.cluster.remote;

import java.util.List;

import oracle.cluster.deployment.ractrans.RemoteFileOpException;
import oracle.ops.mgmt.cluster.ClusterException;

/**
 * Copies directory trees to remote nodes. Overloads differ in the source (local or a remote node),
 * how privileges are gained (password, sudo, destination root) and whether per-node progress
 * listeners are given.
 */
public interface Transfer {

  /**
   * Transfer a directory structure from local node to a set of remote
   * nodes.
   * 
   * @param srcDir
   * @param dstDir
   * @param dirArray
   * @param remoteUser
   * @param remoteUserPassword
   * @param nodes
   * @throws RemoteFileOpException
   * @throws ClusterException
   */
  public void transferDirStructureToNodes(String srcDir, String dstDir,
      String[] dirArray, String remoteUser, String remoteUserPassword,
      String[] nodes) throws RemoteFileOpException, ClusterException;

  /**
   * Transfer a directory structure from local node to a set of remote
   * nodes.
   * 
   * @param srcDir
   * @param dstDir
   * @param dirArray
   * @param remoteUser
   * @param remoteUserPassword
   * @param nodes
   * @param progresslsnr
   * @throws RemoteFileOpException
   * @throws ClusterException
   */
  public void transferDirStructureToNodes(String srcDir, String dstDir,
      String[] dirArray, String remoteUser, String remoteUserPassword,
      String[] nodes, List<NodeProgressListener> progresslsnr)
      throws RemoteFileOpException, ClusterException;

  /**
   * Transfer a directory structure from local node to a set of remote
   * nodes.
   * 
   * 
   * @param srcDir
   * @param dstDir
   * @param dirArray
   *          The elements in this array should not contain srcDir.
   * @param remoteUser
   * @param remoteUserPassword
   * @param destRoot
   * @param nodes
   * @throws RemoteFileOpException
   * @throws ClusterException
   */
  public void transferDirStructureToNodes(String srcDir, String dstDir,
      String[] dirArray, String remoteUser, String remoteUserPassword,
      String destRoot, String nodes[]) throws RemoteFileOpException,
      ClusterException;

  /**
   * Transfer a directory structure from local node to a set of remote
   * nodes.
   * 
   * 
   * @param srcDir
   * @param dstDir
   * @param dirArray
   *          The elements in this array should not contain srcDir.
   * @param remoteUser
   * @param remoteUserPassword
   * @param destRoot
   * @param nodes
   * @param progresslsnr
   * @throws RemoteFileOpException
   * @throws ClusterException
   */
  public void transferDirStructureToNodes(String srcDir, String dstDir,
      String[] dirArray, String remoteUser, String remoteUserPassword,
      String destRoot, String nodes[],
      List<NodeProgressListener> progresslsnr)
      throws RemoteFileOpException, ClusterException;

  /**
   * Transfer a directory structure from local node to a set of remote
   * nodes.
   * 
   * 
   * @param srcDir
   * @param dstDir
   * @param dirArray
   *          The elements in this array should not contain srcDir.
   * @param remoteUser
   * @param remoteUserPassword
   * @param useSudo
   * @param sudoLocation
   * @param nodes
   * @throws RemoteFileOpException
   * @throws ClusterException
   */
  public void transferDirStructureToNodes(String srcDir, String dstDir,
      String[] dirArray, String remoteUser, String remoteUserPassword,
      boolean useSudo, String sudoLocation, String nodes[])
      throws RemoteFileOpException, ClusterException;

  /**
   * Transfer a directory structure from local node to a set of remote
   * nodes.
   * 
   * 
   * @param srcDir
   * @param dstDir
   * @param dirArray
   *          The elements in this array should not contain srcDir.
   * @param remoteUser
   * @param remoteUserPassword
   * @param useSudo
   * @param sudoLocation
   * @param nodes
   * @param progresslsnr
   * @throws RemoteFileOpException
   * @throws ClusterException
   */
  public void transferDirStructureToNodes(String srcDir, String dstDir,
      String[] dirArray, String remoteUser, String remoteUserPassword,
      boolean useSudo, String sudoLocation, String nodes[],
      List<NodeProgressListener> progresslsnr)
      throws RemoteFileOpException, ClusterException;

  /**
   * Transfer a directory structure from a remote node to a set of
   * remote nodes.
   * 
   * @param srcDir
   * @param dstDir
   * @param remoteSrcNode
   * @param remoteUser
   * @param useSudo
   * @param sudoLocation
   * @param dirArray
   * @param nodes
   * @throws RemoteFileOpException
   * @throws ClusterException
   */

  public void transferDirStructureToNodes(String srcDir, String dstDir,
      String remoteSrcNode, String remoteUser, boolean useSudo,
      String sudoLocation, String[] dirArray, String[] nodes)
      throws RemoteFileOpException, ClusterException;

  /**
   * Transfer a directory structure from a remote node to a set of
   * remote nodes.
   * 
   * @param srcDir
   * @param dstDir
   * @param remoteSrcNode
   * @param remoteUser
   * @param useSudo
   * @param sudoLocation
   * @param dirArray
   * @param nodes
   * @param progresslsnr
   * @throws RemoteFileOpException
   * @throws ClusterException
   */

  public void transferDirStructureToNodes(String srcDir, String dstDir,
      String remoteSrcNode, String remoteUser, boolean useSudo,
      String sudoLocation, String[] dirArray, String[] nodes,
      List<NodeProgressListener> progresslsnr)
      throws RemoteFileOpException, ClusterException;

  /**
   * Transfer a directory/file or symlink structure from a source node
   * to a destination node.
   * 
   * @param srcDir
   * @param dstDir
   * @param remoteDstNode
   * @param remoteUser
   * @param useSudo
   * @param sudoLocation
   * @param overwrite
   * @param owner
   * @param group
   * @param userInfo
   * @param permissions
   */
  public void transferDirStructureToNode(String srcDir, String dstDir,
      String remoteDstNode, String remoteUser, boolean useSudo,
      String sudoLocation, boolean overwrite, String owner, String group,
      RemoteUserInfo userInfo, String permissions)
      throws RemoteFileOpException, ClusterException;

  /**
   * Transfer a directory/file or symlink structure from a source node
   * to a set of destination nodes.
   * 
   * @param node
   * @param srcDir
   * @param dstDirs
   * @param user
   * @param useSudo
   * @param sudoLocation
   * @param overwrite
   * @param owner
   * @param nodes
   * @param userInfo
   * @param permissions
   */
  public void transferDirStructureToNodes(String node, String srcDir,
      String[] dstDirs, String user, boolean useSudo, String sudoLocation,
      boolean overwrite, String owner, String[] nodes,
      RemoteUserInfo userInfo, String permissions)
      throws RemoteFileOpException, ClusterException;

}
