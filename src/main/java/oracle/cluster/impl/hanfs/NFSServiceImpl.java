/*
 * Wraps the cluster resource for an NFS-type network storage service. The constructor checks the
 * name attribute and looks up the resource if it is registered. create registers the resource: its
 * profile points at an ACFS volume device and depends on that file system's resource, and it then
 * links existing NFS exports to the new service. The accessors read or update the STABLE_STORAGE
 * attribute through m_crsResource. enable, disable, remove and crsResource call the base class and
 * wrap its exceptions. When the resource is not yet registered, the constructor leaves
 * m_crsResource unassigned, so the attribute accessors depend on a prior create or on an existing
 * resource.
 */
package oracle.cluster.impl.hanfs;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import oracle.cluster.asm.AsmClusterFileSystem;
import oracle.cluster.asm.AsmClusterFileSystemException;
import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.crs.CRSException;
import oracle.cluster.crs.CRSResource;
import oracle.cluster.hanfs.ExportFS;
import oracle.cluster.hanfs.ExportType;
import oracle.cluster.hanfs.NFSService;
import oracle.cluster.hanfs.NetStorageService;
import oracle.cluster.hanfs.NetStorageServiceException;
import oracle.cluster.hanfs.NetStorageServiceType;
import oracle.cluster.impl.asm.ASMFactoryImpl;
import oracle.cluster.impl.asm.AsmClusterFileSystemImpl;
import oracle.cluster.impl.common.SoftwareModuleImpl;
import oracle.cluster.impl.crs.CRSEntity;
import oracle.cluster.impl.crs.CRSFactoryImpl;
import oracle.cluster.impl.crs.CRSResourceImpl;
import oracle.cluster.impl.crs.ResourceAttribute;
import oracle.cluster.impl.crs.ResourceDependency;
import oracle.cluster.impl.crs.ResourceLiterals;
import oracle.cluster.impl.crs.ResourceType;
import oracle.cluster.impl.nodeapps.NodeAppsFactoryImpl;
import oracle.cluster.resources.PrCrMsgID;
import oracle.cluster.server.Node;
import oracle.cluster.util.AlreadyDisabledException;
import oracle.cluster.util.AlreadyEnabledException;
import oracle.cluster.util.AlreadyExistsException;
import oracle.cluster.util.AlreadyRunningException;
import oracle.cluster.util.CompositeOperationException;
import oracle.cluster.util.NotExistsException;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.trace.Trace;

/**
 * A {@link NFSService} implementation. This class wraps the CRSResource object
 * created for the ora.&lt;NETSTORAGESRV&gt; resource. These are of the NFS type.
 * 
 */
public class NFSServiceImpl extends SoftwareModuleImpl implements NFSService, NetStorageService 
{
  /**
   * The validated name attribute; its value is the full resource name used by create and in error
   * messages.
   */
  private ResourceAttribute m_nameAttr;

  /**
   * Constructor
   * @param nameAttr ResourceAttribute for the ora.&lt;NETSTORAGESRV&gt; resource
   * @throws NetStorageServiceException
   */
  NFSServiceImpl(ResourceAttribute nameAttr) throws NetStorageServiceException
  {
    // A NotExistsException from the lookup is swallowed so the object can be built before the
    // resource is created; by then m_name and m_displayName are set but m_crsResource is not.
    try
    {
      if (!nameAttr.getName().equalsIgnoreCase(ResourceType.NetStorageService.NAME.name()))
      {
        throw new NetStorageServiceException(PrCrMsgID.RES_ATTR_NAME_INVALID, nameAttr.getName(), ResourceType.NetStorageService.NAME.name());
      }
      // split takes a regex, so the dot is quoted; an unquoted "." would match every character and
      // leave no parts.
      String[] value = nameAttr.getValue().split(Pattern.quote(String.valueOf('.')));
      // Only a two-part value passes, with "ora" first and the NETSTORAGESRV literal second, both
      // compared case-insensitively; a value such as "ora.a.b" splits into three parts and is
      // rejected.
      if (value.length != 2 || !"ora.".equalsIgnoreCase(value[0] + String.valueOf('.')) || !ResourceLiterals.NETSTORAGESRV.toString().equalsIgnoreCase(value[value.length - 1]))
      {
        throw new NetStorageServiceException(PrCrMsgID.RES_ATTR_VALUE_INVALID, ResourceType.NetStorageService.NAME.name(), nameAttr.getValue());
      }
      m_nameAttr = nameAttr;
      m_name = m_nameAttr.getValue();
      if (value[1] == null)
      {
        throw new NetStorageServiceException(PrCrMsgID.RES_ATTR_VALUE_INVALID, ResourceType.NetStorageService.NAME.name(), nameAttr.getValue());
      }
      // The display name is the part after the dot.
      m_displayName = value[1];
      // Throws NotExistsException, caught below, when no such resource is registered.
      m_crsResource = (CRSResourceImpl)CRSFactoryImpl.getInstance().get(m_nameAttr);
    }
    catch (NotExistsException e)
    {
    }
    catch (CRSException e)
    {
      throw new NetStorageServiceException(e);
    }
  }

  public void create(AsmClusterFileSystem acfs) throws AlreadyExistsException, NetStorageServiceException
  {
    ResourceAttribute nssType;
    /**
     * This code should be run only by the root user.
     */
    try
    {
      // Runs before anything is created, so a non-root caller fails with no change to the cluster.
      NodeAppsFactoryImpl.getInstance().assertRoot();
    }
    catch (SoftwareModuleException sme)
    {
      throw new NetStorageServiceException(sme);
    }

    try
    {
      CRSFactoryImpl crsFactory = CRSFactoryImpl.getInstance();
      String typeVal = ResourceType.NetStorageService.NAME.toString();
      Trace.out("res type = %s", typeVal);
      // Builds a profile from the attributes of the network storage service resource type, then
      // fills in the values specific to this service.
      nssType = crsFactory.create(ResourceType.NetStorageService.NAME.name(), typeVal);
      List<ResourceAttribute> attrList = crsFactory.getResourceTypeEntity(nssType).getAttributes();
      attrList = ResourceType.getProfile(attrList);

      // Set the name, stable storage and service type in the profile
      for (ResourceAttribute attr : attrList)
      {
        if (attr.getName().equalsIgnoreCase(ResourceType.NetStorageService.NAME.name()))
        {
          attr.setValue(m_nameAttr.getValue());
        }
        if (attr.getName().equalsIgnoreCase(ResourceType.NetStorageService.STABLE_STORAGE.name()))
        {
          // Stores the volume device path; getAsmClusterFileSystem later maps this path back to a
          // file system.
          attr.setValue(acfs.getVolumeDevice());
        }
        if (attr.getName().equalsIgnoreCase(ResourceType.NetStorageService.NSS_TYPE.name()))
        {
          attr.setValue(NetStorageServiceType.NFS.toString());
        }
      }

      // Add ACFS dependency
      ResourceAttribute acfsAttr = crsFactory.create(ResourceType.AsmClusterFileSystem.NAME.name(), AsmClusterFileSystemImpl.getResourceName(acfs.getDiskGroup(),
          acfs.getVolumeName()));
      // The hard dependency goes into both start and stop dependencies, while the pullup-always
      // dependency goes into start dependencies only.
      ResourceDependency hardDep = crsFactory.createResourceDependency(acfsAttr, ResourceDependency.DepType.HARD_DEP);
      Trace.out("Hard dependency: " + ResourceDependency.toString(hardDep));
      ResourceDependency pullupDep = crsFactory.createResourceDependency(acfsAttr, ResourceDependency.DepType.PULLUP_ALWAYS_DEP);
      Trace.out("Pullup dependency: " + ResourceDependency.toString(pullupDep));
      ResourceAttribute ral = crsFactory.create(ResourceType.LocalResource.START_DEPENDENCIES.name(), ResourceDependency.toString(hardDep, pullupDep));
      ResourceAttribute ralStop = crsFactory.create(ResourceType.LocalResource.STOP_DEPENDENCIES.name(), ResourceDependency.toString(hardDep));

      attrList.add(ral);
      attrList.add(ralStop);
      // Records the current software version in the new resource.
      attrList.add(crsFactory.create(ResourceType.ClusterResource.VERSION.name(), new Version().toString()));

      // Apart from the constructor lookup, this is the only place m_crsResource is assigned.
      m_crsResource = (CRSResourceImpl)crsFactory.create(CRSEntity.Type.Resource, attrList);
      Trace.out("Added resource.");
    }
    catch (AsmClusterFileSystemException | CRSException  e)
    {
      // Also covers failures while reading the volume device, disk group or volume name from acfs.
      throw new NetStorageServiceException(PrCrMsgID.RES_ADD_FAILED, e, new Object[] { m_nameAttr.getValue(), getUserAssignedName() });
    }
    
    try
    {
      // Once the service exists, each NFS-type export gets a dependency on it; exports of other
      // types are left unchanged.
      List<ExportFS> expfsList = HANFSFactoryImpl.getInstance().getExportFSs();
      for (ExportFS efs : expfsList)
      {
        if (efs.getExportType() == ExportType.NFS)
        {
          ((ExportFSImpl)efs).setNetworkStorageServiceDependency();
        }
      }
    }
    catch (NotExistsException nee)
    {
      // Having no exports is not an error, and create still completes normally.
      Trace.out("Could not find ExportFS resources");
    }
    catch (SoftwareModuleException e)
    {
      // The resource is already registered at this point, so this exception leaves it in place.
      throw new NetStorageServiceException(e);
    }
  }

  @Override
  public AsmClusterFileSystem getAsmClusterFileSystem() throws NetStorageServiceException
  {
    AsmClusterFileSystem acfs;
    try
    {
      // Reads the device path from the registered resource rather than from a cached value, so it
      // reflects the latest update.
      String devName = m_crsResource.getAttribute(ResourceType.NetStorageService.STABLE_STORAGE.name()).getValue();
      acfs = ASMFactoryImpl.getInstance().getAsmClusterFileSystem(devName);
    }
    catch (NotExistsException | SoftwareModuleException | CRSException e)
    {
      throw new NetStorageServiceException(e);
    }
    return acfs;
  }

  @Override
  public void setAsmClusterFileSystem(AsmClusterFileSystem acfs) throws NetStorageServiceException
  {
    try
    {
      ResourceAttribute attr = m_crsResource.getAttribute(ResourceType.NetStorageService.STABLE_STORAGE.name());
      attr.setValue(acfs.getVolumeDevice());
      // Writes only the changed STABLE_STORAGE attribute back to the resource.
      m_crsResource.update(attr);
    }
    catch (CRSException | SoftwareModuleException e)
    {
      throw new NetStorageServiceException(e);
    }
  }

  @Override
  public CRSResource crsResource() throws NotExistsException, NetStorageServiceException
  {
    try
    {
      return super.crsResource();
    }
    catch (SoftwareModuleException e)
    {
      // The error names both the resource and the user-assigned name of the service.
      throw new NetStorageServiceException(PrCrMsgID.RES_LOOKUP_FAILED, e, new Object[] { m_nameAttr.getValue(), getUserAssignedName() });
    }
  }

  @Override
  public void enable(Node node) throws NetStorageServiceException, AlreadyEnabledException
  {
    // Wraps the single node in a list to match the list-based base class operation.
    List<Node> nodeList = new ArrayList<Node>(1);
    nodeList.add(node);

    try
    {
      // Failures on the one node surface as a CompositeOperationException, which is wrapped like
      // any other failure.
      super.enable(nodeList);
    }
    catch (SoftwareModuleException | CompositeOperationException e)
    {
      throw new NetStorageServiceException(e);
    }
  }

  @Override
  public void disable(Node node) throws NetStorageServiceException, AlreadyDisabledException
  {
    List<Node> nodeList = new ArrayList<Node>(1);
    nodeList.add(node);

    try
    {
      super.disable(nodeList);
    }
    catch (SoftwareModuleException | CompositeOperationException e)
    {
      throw new NetStorageServiceException(e);
    }
  }

  @Override
  public void remove(boolean force) throws AlreadyRunningException, NetStorageServiceException
  {
    try
    {
      // force is passed through unchanged, and AlreadyRunningException from the base class
      // propagates without wrapping.
      super.remove(force);
    }
    catch (SoftwareModuleException e)
    {
      throw new NetStorageServiceException(e);
    }
  }

  /**
   * This method provides the cluster resources name for the NETSTORAGESRV resource.
   * @return String name
   */
  public static String getResourceName()
  {
    // Gives the same "ora."-prefixed form that the constructor accepts as the name attribute
    // value.
    return "ora."+ResourceLiterals.NETSTORAGESRV.toString();
  }
}
