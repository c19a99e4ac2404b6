/*
 * Declares the ASM module that runs across the cluster under its resource. It offers its names,
 * whether it runs (cluster-wide or on one node), and start and stop for every node or for a list
 * of nodes.
 */
package oracle.cluster.asm;

import java.util.List;

import oracle.cluster.common.SoftwareModule;
import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.server.Node;
import oracle.cluster.util.AlreadyRunningException;
import oracle.cluster.util.AlreadyStoppedException;
import oracle.cluster.util.CompositeOperationException;

/**
 * ASM over the cluster, run by its resource (ora.asm).
 */
public interface ASM extends SoftwareModule
{
  String getName();

  String getUserAssignedName();

  boolean isRunning() throws SoftwareModuleException;

  boolean isRunning(Node node) throws SoftwareModuleException;

  void start() throws AlreadyRunningException, SoftwareModuleException;

  /**
   * Unlike start(), this also declares CompositeOperationException, so callers passing a node list
   * must handle it.
   */
  void start(List<Node> nodes)
    throws AlreadyRunningException, CompositeOperationException, SoftwareModuleException;

  void stop(boolean force) throws AlreadyStoppedException, SoftwareModuleException;

  /**
   * Like start(List), this adds CompositeOperationException to what the no-list stop(force)
   * declares.
   */
  void stop(List<Node> nodes, boolean force)
    throws AlreadyStoppedException, CompositeOperationException, SoftwareModuleException;
}
