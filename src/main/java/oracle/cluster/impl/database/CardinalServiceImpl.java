/*
 * Represents a database service whose instance count and placement are handled through a cluster
 * resource object, layered on ServiceImpl. The constructors and create look that resource up by
 * the service's name attribute. The constructors leave the field unset when the resource is not
 * registered yet, and create sets it after the base class has created the service. Start calls
 * that take node lists check their input, set the force flag and hand off to startHelper, and node
 * stop calls go through stopHelper. Count-based calls and relocation delegate to the cluster
 * resource, and most relocate variants first require a SINGLETON service.
 */
package oracle.cluster.impl.database;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.cluster.crs.CRSException;
import oracle.cluster.crs.CardinalityException;
import oracle.cluster.crs.RelocateException;
import oracle.cluster.database.CardinalService;
import oracle.cluster.database.Database;
import oracle.cluster.database.DatabaseException;
import oracle.cluster.database.ServiceArgs;
import oracle.cluster.database.ServiceCardinality;
import oracle.cluster.database.ServiceException;
import oracle.cluster.database.ServiceTAF;
import oracle.cluster.database.StartOptions;
import oracle.cluster.database.StopOptions;
import oracle.cluster.impl.crs.CRSFactoryImpl;
import oracle.cluster.impl.crs.CRSResourceImpl;
import oracle.cluster.impl.crs.ClusterResourceImpl;
import oracle.cluster.impl.crs.ResourceAttribute;
import oracle.cluster.resources.PrCcMsgID;
import oracle.cluster.resources.PrCdMsgID;
import oracle.cluster.resources.PrCtMsgID;
import oracle.cluster.server.Node;
import oracle.cluster.util.AlreadyExistsException;
import oracle.cluster.util.AlreadyRunningException;
import oracle.cluster.util.AlreadyStoppedException;
import oracle.cluster.util.CompositeOperationException;
import oracle.cluster.util.NotExistsException;
import oracle.cluster.util.NotRunningException;
import oracle.ops.mgmt.cluster.Version;

public class CardinalServiceImpl extends ServiceImpl implements CardinalService {
  /**
   * Cluster-level handle for the same resource, found by name attribute; it is only assigned when
   * a constructor lookup finds the resource or create succeeds, and the count and relocate methods
   * dereference it directly.
   */
  protected ClusterResourceImpl  m_clusterResource;


  /**
   * Passes a null resource, so the lookup at 49 works from the name attribute alone.
   */
  CardinalServiceImpl(ResourceAttribute nameAttr) throws ServiceException {
    this(null, nameAttr);
  }


  CardinalServiceImpl(CRSResourceImpl resource, ResourceAttribute nameAttr) throws ServiceException {
    super(resource, nameAttr, null);

    try {
      // A NotExistsException is swallowed on purpose, so this object can describe a service before
      // it is registered; the field then stays null until create runs.
      m_clusterResource = 
        (ClusterResourceImpl)CRSFactoryImpl.getInstance().getClusterResource(resource, this.m_nameAttr, false);
    } catch (NotExistsException e) {
      // Resource not existing in OCR is ok.
    } catch (CRSException e) {
      // Other CRS failures are wrapped so constructors surface only ServiceException.
      throw new ServiceException(e);
    }
  }

  CardinalServiceImpl(ResourceAttribute nameAttr, String serviceName) throws ServiceException {
    super(nameAttr, serviceName);

    try {
      // Same tolerant lookup as the other constructor, keyed only on the name attribute set by the
      // base constructor.
      m_clusterResource = 
        (ClusterResourceImpl)CRSFactoryImpl.getInstance().getClusterResource(this.m_nameAttr); 
    } catch (NotExistsException e) {
      // Resource not existing in OCR is ok.
    } catch (CRSException e) {
      throw new ServiceException(e);
    }
  }

  void create(Database db, ServiceTAF taf, ServiceArgs args, Version version)
      throws AlreadyExistsException, ServiceException
  {
    // Same as the five-argument create with listener checking turned off.
    this.create(db, taf, args, version, false);
  }

  void create(Database db, ServiceTAF taf, ServiceArgs args, Version version, boolean checkListener)
      throws AlreadyExistsException, ServiceException
  {
    try {
      // PRECONNECT TAF is refused unless the database is DB-centric, and this check runs before
      // super.create so nothing is registered for refused input; the cast requires db to be a
      // DatabaseImpl.
      if (taf == ServiceTAF.PRECONNECT && !((DatabaseImpl)db).isDBCentric()) {
        throw new ServiceException(PrCdMsgID.TAF_PRECONNECT_4_POLICY_DB, this.getUserAssignedName(), db.getUserAssignedName()); 
      }

      super.create(db, taf, args, version, checkListener);

      // Looked up only after super.create, because the resource exists only once it is registered;
      // unlike in the constructors, NotExistsException here is turned into a ServiceException at
      // 91.
      m_clusterResource = (ClusterResourceImpl)CRSFactoryImpl.getInstance().getClusterResource(this.m_nameAttr); 
    } catch (DatabaseException e) {
      throw new ServiceException(e);
    } catch (NotExistsException e) {
      throw new ServiceException(e);
    } catch (CRSException e) {
      throw new ServiceException(e);
    }
  }

  //--------------------------------------------------------------------------------------------
  // CardinalService
  //--------------------------------------------------------------------------------------------
  public void start(List<Node> nodeList, boolean global)
      throws CompositeOperationException, AlreadyRunningException, ServiceException
  {
    // A global service may only be started by a call that passes global=true, e.g. isGlobal() true
    // with global false throws; for a non-global service the flag has no effect.
    if (this.isGlobal() && !global) {
      throw new ServiceException(PrCdMsgID.GLOBAL_OPERATION_NOT_ALLOWED, this.getUserAssignedName());
    }
    this.start(nodeList);
  }

  public void start(List<Node> nodeList)
      throws CompositeOperationException, AlreadyRunningException, ServiceException
  {
    // A null or empty node list is rejected, tagged start01 so the failing overload can be told
    // apart.
    if (nodeList == null || nodeList.size() == 0) {
      throw new ServiceException(PrCtMsgID.UNEXPECTED_INTERNAL_ERROR, "CardinalServiceImpl-start01"); 
    }

    ServiceArgs args = new ServiceArgs();
    // Every node-targeted start sets the force flag before reaching startHelper.
    args.setForceFlag(true);

    this.startHelper(nodeList, args);
  }

  public void start(Node[] nodeList, StartOptions[] startupOptions, boolean global)
      throws AlreadyRunningException, CompositeOperationException, ServiceException
  {
    if (this.isGlobal() && !global) {
      throw new ServiceException(PrCdMsgID.GLOBAL_OPERATION_NOT_ALLOWED, this.getUserAssignedName());
    }
    this.start(nodeList, startupOptions);
  }

  public void start(Node[] nodeList, StartOptions[] startupOptions)
      throws AlreadyRunningException, CompositeOperationException, ServiceException
  {
    // Both arrays must be non-empty, but their lengths are not compared with each other.
    if (nodeList == null || (nodeList.length == 0) || startupOptions == null || startupOptions.length == 0) {
      throw new ServiceException(PrCtMsgID.UNEXPECTED_INTERNAL_ERROR, "CardinalServiceImpl-start02"); 
    }

    // Copies the array into a growable list, because startHelper takes a List.
    List<Node> nl = new ArrayList<Node>();

    for (Node node : nodeList) {
      nl.add(node);
    }

    ServiceArgs args = new ServiceArgs();
    args.setStartOptions(startupOptions);
    args.setForceFlag(true);

    this.startHelper(nl, args);
  }

  public void start(Node[] nodeList, ServiceArgs args)
      throws AlreadyRunningException, CompositeOperationException, ServiceException
  {
    if (nodeList == null || (nodeList.length == 0) || args == null) {
      throw new ServiceException(PrCtMsgID.UNEXPECTED_INTERNAL_ERROR, "CardinalServiceImpl-start03"); 
    }

    // The force flag is set on the caller's own args object, which keeps that setting after the
    // call returns.
    args.setForceFlag(true);

    // Arrays.asList gives a fixed-size list backed by nodeList, so startHelper must not add or
    // remove entries.
    this.startHelper(Arrays.asList(nodeList), args);
  }

  //--------------------------------------------------------------------------------------------
  // CardinalService
  //--------------------------------------------------------------------------------------------

  public void stop(boolean disconnect, List<Node> nodeList)
    throws AlreadyStoppedException, CompositeOperationException, ServiceException
  {
    // Defaults noreplay to false.
    this.stop(disconnect, nodeList, false);
  }

  public void stop(boolean disconnect, List<Node> nodeList, boolean noreplay)
    throws AlreadyStoppedException, CompositeOperationException, ServiceException
  {
    if (nodeList == null || nodeList.size() == 0) {
      throw new ServiceException(PrCcMsgID.INVALID_PARAM_VALUE, "nodeList");
    }

    // Non-global stop with no stop options.
    this.stopHelper(nodeList, null, disconnect, false, noreplay);
  }

  public void stop(boolean disconnect, List<Node> nodeList, boolean noreplay, boolean global)
    throws AlreadyStoppedException, CompositeOperationException, ServiceException
  {
    if (nodeList == null || nodeList.size() == 0) {
      throw new ServiceException(PrCcMsgID.INVALID_PARAM_VALUE, "nodeList");
    }

    // Identical to the three-argument form except that the global flag is passed through.
    this.stopHelper(nodeList, null, disconnect, global, noreplay);
  }

  public void stop(boolean disconnect, List<Node> nodeList, StopOptions[] stopOptions)
    throws AlreadyStoppedException, CompositeOperationException, ServiceException
  {
    if (nodeList == null || nodeList.size() == 0) {
      throw new ServiceException(PrCcMsgID.INVALID_PARAM_VALUE, "nodeList");
    }
    // This overload requires at least one stop option, while the others pass null.
    if (stopOptions == null || stopOptions.length == 0) {
      throw new ServiceException(PrCcMsgID.INVALID_PARAM_VALUE, "stopOptions");
    }

    // noreplay and global are both fixed to false for option-driven stops.
    this.stopHelper(nodeList, stopOptions, disconnect, false, false);
  }

  // Cardinality Service

  public int getCardinality() throws CardinalityException {
    // Both cardinality getters read straight from the cluster resource.
    return m_clusterResource.getCardinality();
  }

  public int getMaxCardinality() throws CardinalityException {
    return m_clusterResource.getMaxCardinality();
  }

  public void setMaxCardinality(int maxCard) throws CardinalityException {
    throw new RuntimeException("NOT IMPLEMENTED");
  }

  public void start(int count) throws CompositeOperationException, CardinalityException {
    try {
      // AlreadyRunningException is rewrapped so callers of the count API handle
      // CardinalityException, while CompositeOperationException passes through unchanged.
      m_clusterResource.start(count);
    } catch (AlreadyRunningException e) {
      throw new CardinalityException(e);
    }
  }

  public void stop(int count, boolean force) throws CompositeOperationException, CardinalityException {
    try {
      // Mirrors start(int): AlreadyStoppedException becomes a CardinalityException.
      m_clusterResource.stop(count, force);
    } catch (AlreadyStoppedException e) {
      throw new CardinalityException(e);
    }
  }

  public void remove(int count, boolean force)
      throws AlreadyRunningException, CompositeOperationException, CardinalityException
  {
    // Unlike start and stop by count, AlreadyRunningException propagates here without being
    // wrapped.
    m_clusterResource.remove(count, force);
  }


  public void relocate() throws NotRunningException, RelocateException {
    try {
      // Only SINGLETON services may relocate; getArgs reads the stored configuration, and a
      // ServiceException raised there is wrapped as RelocateException at 251.
      if (this.getArgs().getServiceCardinality() != ServiceCardinality.SINGLETON) {
        throw new RelocateException(PrCdMsgID.CANNOT_RELOCATE_UNIFORM_SVC, this.getUserAssignedName());
      }

      m_clusterResource.relocate();
    } catch (ServiceException e) {
      throw new RelocateException(e);
    }
  }

  public void relocate(ServiceArgs.RelocateOption... options) throws NotRunningException, RelocateException {
    try {
      // Same SINGLETON check as relocate(), followed by relocation with the given options.
      if (this.getArgs().getServiceCardinality() != ServiceCardinality.SINGLETON) {
        throw new RelocateException(PrCdMsgID.CANNOT_RELOCATE_UNIFORM_SVC, this.getUserAssignedName());
      }

      m_clusterResource.relocate(options);
    } catch (ServiceException e) {
      throw new RelocateException(e);
    }
  }


  public void relocate(Node srcNode) throws NotRunningException, RelocateException {
    // Passes straight to the cluster resource; this method makes no cardinality check of its own.
    m_clusterResource.relocate(srcNode);
  }

  public void relocateTo(Node tgtNode) throws NotRunningException, RelocateException {
    try {
      // Relocating to a named target also requires a SINGLETON service.
      if (this.getArgs().getServiceCardinality() != ServiceCardinality.SINGLETON) {
        throw new RelocateException(PrCdMsgID.CANNOT_RELOCATE_UNIFORM_SVC, this.getUserAssignedName());
      }

      m_clusterResource.relocateTo(tgtNode);
    } catch (ServiceException e) {
      throw new RelocateException(e);
    }
  }

  public void relocate(Node srcNode, ServiceArgs.RelocateOption... options) throws NotRunningException, RelocateException {
    // Source-based relocation with options delegates directly, like relocate(Node).
    m_clusterResource.relocate(srcNode, options);
  }

  public void relocateTo(Node tgtNode, ServiceArgs.RelocateOption... options) throws NotRunningException, RelocateException {
    try {
      // The same SINGLETON check applies when options are added to a targeted relocate.
      if (this.getArgs().getServiceCardinality() != ServiceCardinality.SINGLETON) {
        throw new RelocateException(PrCdMsgID.CANNOT_RELOCATE_UNIFORM_SVC, this.getUserAssignedName());
      }

      m_clusterResource.relocateTo(tgtNode, options);
    } catch (ServiceException e) {
      throw new RelocateException(e);
    }
  }

  public void relocate(Node srcNode, Node tgtNode)
      throws NotRunningException, RelocateException 
  {
    // Source-to-target relocation delegates without a local cardinality check.
    m_clusterResource.relocate(srcNode, tgtNode);
  }

  public void relocate(Node srcNode, Node tgtNode, ServiceArgs.RelocateOption... options)
      throws NotRunningException, RelocateException 
  {
    // As above, with relocation options forwarded.
    m_clusterResource.relocate(srcNode, tgtNode, options);
  }
}
