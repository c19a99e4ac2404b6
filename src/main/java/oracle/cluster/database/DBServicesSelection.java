/*
 * Acts on a selected group of database services: relocating them with no target, one target node
 * name or a list of names; stopping them; relocating then stopping; starting, enabling and
 * disabling. Each of these returns a list of DBServiceOperationInfo entries, and most stop and
 * relocate variants take ServiceStopArgs. getServices and getJavaServices return Service objects
 * rather than operation results.
 */
package oracle.cluster.database;

import java.util.List;

import oracle.cluster.common.InvalidArgsException;
import oracle.cluster.deployment.DBServiceOperationInfo;
import oracle.cluster.util.AlreadyDisabledException;
import oracle.cluster.util.AlreadyEnabledException;
import oracle.cluster.util.AlreadyRunningException;
import oracle.cluster.util.AlreadyStoppedException;
import oracle.cluster.util.CompositeOperationException;
import oracle.cluster.util.NotRunningException;

public interface DBServicesSelection
{
  /**
   * No target node is named here, so where the services go is left to the implementation.
   */
  public abstract List<DBServiceOperationInfo> relocate(ServiceStopArgs stopArgs) 
    throws InvalidArgsException, CompositeOperationException, NotRunningException, 
    ServiceException;

  public abstract List<DBServiceOperationInfo> relocate(String targetNode, 
                                                        ServiceStopArgs stopArgs) 
    throws InvalidArgsException, CompositeOperationException, NotRunningException, 
    ServiceException;

  public abstract List<DBServiceOperationInfo> relocate(List<String> targetNodes, 
                                                        ServiceStopArgs stopArgs) 
    throws InvalidArgsException, CompositeOperationException, NotRunningException, 
    ServiceException;

  public abstract List<DBServiceOperationInfo> stop(ServiceStopArgs stopArgs) 
    throws InvalidArgsException, AlreadyStoppedException,
    CompositeOperationException, ServiceException;

  /**
   * Takes no arguments and, unlike the ServiceStopArgs overload above, declares no
   * InvalidArgsException.
   */
  public abstract List<DBServiceOperationInfo> stop() 
    throws AlreadyStoppedException,
    CompositeOperationException, ServiceException;

  /**
   * Only target node names are given here; relocateAndStop below also takes ServiceStopArgs.
   */
  public abstract List<DBServiceOperationInfo> relocateAndStopServices(List<String> targetNodes)
    throws InvalidArgsException, AlreadyStoppedException,
    CompositeOperationException, ServiceException;

  public abstract List<DBServiceOperationInfo> relocateAndStop(List<String> targetNodes, 
                                                               ServiceStopArgs stopArgs) 
    throws InvalidArgsException, AlreadyStoppedException,
    CompositeOperationException, ServiceException;

  /**
   * From here on the abstract modifier is omitted, which changes nothing since interface methods
   * are implicitly public and abstract.
   */
  public List<DBServiceOperationInfo> start() throws AlreadyRunningException, 
     CompositeOperationException, ServiceException;

  public List<Service> getServices() throws ServiceException;

  /**
   * disable and enable declare AlreadyDisabledException and AlreadyEnabledException respectively,
   * alongside CompositeOperationException.
   */
  public List<DBServiceOperationInfo> disable()
    throws AlreadyDisabledException,
    CompositeOperationException, ServiceException;

  public List<DBServiceOperationInfo> enable()
    throws AlreadyEnabledException,
    CompositeOperationException, ServiceException;

public abstract List<Service> getJavaServices() throws ServiceException;
}
