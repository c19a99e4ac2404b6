package oracle.cluster.impl.asm;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import oracle.cluster.asm.ASM;
import oracle.cluster.asm.ASMException;
import oracle.cluster.asm.AsmClusterFileSystem;
import oracle.cluster.asm.AsmClusterFileSystemException;
import oracle.cluster.asm.DiskGroup;
import oracle.cluster.asm.Volume;
import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.crs.CRSException;
import oracle.cluster.impl.crs.CRSEntity;
import oracle.cluster.impl.crs.CRSFactoryImpl;
import oracle.cluster.impl.crs.CRSResourceImpl;
import oracle.cluster.impl.crs.Filter;
import oracle.cluster.impl.crs.ResourceAttribute;
import oracle.cluster.impl.crs.ResourceDependency;
import oracle.cluster.impl.crs.ResourceLiterals;
import oracle.cluster.impl.crs.ResourceType;
import oracle.cluster.resources.PrCrMsgID;
import oracle.cluster.util.AlreadyExistsException;
import oracle.cluster.util.NotExistsException;
import oracle.ops.mgmt.cluster.Version;

/**
 * Hands out ASM, its disk groups and volumes and the cluster file systems on them, as their
 * resources describe them.
 */
public class ASMFactoryImpl
{
  /**
   * Holds no state, so one shared instance serves every caller.
   */
  private static ASMFactoryImpl s_instance;

  private ASMFactoryImpl()
  {
  }

  public static synchronized ASMFactoryImpl getInstance() throws ASMException
  {
    if (s_instance == null)
    {
      s_instance = new ASMFactoryImpl();
    }
    return s_instance;
  }

  /**
   * @throws NotExistsException if ASM is not registered
   */
  public ASM getASM() throws NotExistsException, ASMException
  {
    // The ASMImpl is built first only to get its name, which is ora.asm.
    ASMImpl asm = new ASMImpl(new ResourceAttribute(ResourceType.ClusterASM.NAME.name(),
                                                    ASMImpl.getResourceName()));
    // Throws before returning, so callers never get an ASM object for an unregistered resource.
    check(asm.getName());
    return asm;
  }

  /**
   * @throws NotExistsException if the disk group is not registered
   */
  public DiskGroup getDiskGroup(String dgName) throws NotExistsException, ASMException
  {
    // Checked before constructing, so a missing disk group throws instead of yielding an unbound
    // object.
    String resName = DiskGroupImpl.getResourceName(dgName);
    check(resName);
    return new DiskGroupImpl(new ResourceAttribute(ResourceType.DiskGroup.NAME.name(), resName));
  }

  /**
   * @param volDevice the device of the file system's volume
   * @throws NotExistsException if no file system is registered on it
   */
  public AsmClusterFileSystem getAsmClusterFileSystem(String volDevice)
    throws NotExistsException, ASMException
  {
    // Matches resources whose TYPE is the file system type and whose VOLUME_DEVICE equals
    // volDevice.
    Map<String, Map<String, String>> found = search(ResourceType.AsmClusterFileSystem.NAME.toString(),
      ResourceType.AsmClusterFileSystem.VOLUME_DEVICE.name(), volDevice);
    if (found.isEmpty())
    {
      throw new NotExistsException(PrCrMsgID.RES_NOT_EXISTS, volDevice);
    }
    // If several resources match, the first key in the map's iteration order is taken.
    return new AsmClusterFileSystemImpl(new ResourceAttribute(
      ResourceType.AsmClusterFileSystem.NAME.name(), found.keySet().iterator().next()));
  }

  /**
   * @param crsHome the cluster stack's home the file system is looked up with
   */
  public AsmClusterFileSystem getAsmClusterFileSystem(String volDevice, String crsHome)
    throws NotExistsException, ASMException
  {
    return getAsmClusterFileSystem(volDevice);
  }

  /**
   * Tells whether the volume has a file system.
   *
   * @throws NotExistsException if it has none
   */
  public AsmClusterFileSystem getFileSystem(String volDevice)
    throws NotExistsException, ASMException
  {
    return getAsmClusterFileSystem(volDevice);
  }

  /**
   * Registers a cluster file system on the volume, mounted at mountPath.
   *
   * @param user the user who may mount it
   * @throws AlreadyExistsException if one is registered already
   */
  public AsmClusterFileSystem createAsmClusterFileSystem(String volDevice, String volName,
                                                         String dgName, String mountPath,
                                                         String user, Version version)
    throws AlreadyExistsException, AsmClusterFileSystemException
  {
    // The name is derived from disk group and volume: DATA and VOL1 give ora.data.vol1.acfs.
    AsmClusterFileSystemImpl acfs = new AsmClusterFileSystemImpl(new ResourceAttribute(
      ResourceType.AsmClusterFileSystem.NAME.name(),
      AsmClusterFileSystemImpl.getResourceName(dgName, volName)));
    // Throws AlreadyExistsException when that resource name is already registered.
    acfs.create(volDevice, volName, dgName, mountPath, user, version);
    return acfs;
  }

  /**
   * @param dgName the disk group, or null for any
   * @param volName the volume's name, or null for any
   * @param volDevice the volume's device, or null for any
   * @throws NotExistsException if no volume matches
   */
  public List<Volume> getVolumes(String dgName, String volName, String volDevice)
    throws NotExistsException, ASMException
  {
    List<Volume> volumes = new ArrayList<Volume>();
    // Fetches every volume resource, because the filtering on three optional values happens in the
    // loop below.
    for (Map<String, String> attrs : search(ResourceType.Volume.NAME.toString(), null, null).values())
    {
      // Each match ignores case, so dgName "data" matches a DISKGROUP of "DATA". A null criterion
      // matches anything, but a missing attribute never matches a non-null criterion.
      if (matches(attrs.get(ResourceType.Volume.DISKGROUP.name()), dgName)
          && matches(attrs.get(ResourceType.Volume.VOLUME_NAME.name()), volName)
          && matches(attrs.get(ResourceType.Volume.VOLUME_DEVICE.name()), volDevice))
      {
        volumes.add(new VolumeImpl(attrs));
      }
    }
    // An empty result is reported as an exception rather than an empty list.
    if (volumes.isEmpty())
    {
      throw new NotExistsException(PrCrMsgID.RES_NOT_EXISTS, volName);
    }
    return volumes;
  }

  /**
   * Adds the dependencies on its disk group that a volume has (it starts after the disk group
   * and pulls it up, and stops when it stops) to the attributes being set on the volume.
   */
  public void upgradeVolumeDepAttrs(ResourceAttribute resAttr, List<ResourceAttribute> attrList,
                                    boolean inclStartDep, boolean inclStopDep)
    throws SoftwareModuleException
  {
    try
    {
      CRSFactoryImpl crs = CRSFactoryImpl.getInstance();
      // The volume must already be registered, because its DISKGROUP attribute names the
      // dependency target; otherwise the lookup throws NotExistsException, which is wrapped in
      // ASMException.
      String dg = ((CRSResourceImpl) crs.get(resAttr))
                    .getAttribute(ResourceType.Volume.DISKGROUP.name()).getValue();
      ResourceAttribute dgAttr = crs.create(ResourceType.DiskGroup.NAME.name(),
                                            DiskGroupImpl.getResourceName(dg));
      // The hard and pullup dependencies go into one START_DEPENDENCIES value, so the volume
      // starts only after the disk group and pulls it up.
      if (inclStartDep)
      {
        attrList.add(crs.create(ResourceType.LocalResource.START_DEPENDENCIES.name(),
          ResourceDependency.toString(
            crs.createResourceDependency(dgAttr, ResourceDependency.DepType.HARD_DEP),
            crs.createResourceDependency(dgAttr, ResourceDependency.DepType.PULLUP_DEP))));
      }
      // With the intermediate modifier, the volume stops when its disk group stops, even one still
      // in an intermediate state.
      if (inclStopDep)
      {
        // Only appended to attrList; the caller applies the list to the volume.
        attrList.add(crs.create(ResourceType.LocalResource.STOP_DEPENDENCIES.name(),
          crs.createResourceDependency(dgAttr, ResourceDependency.DepType.HARD_DEP,
            ResourceDependency.DepModifier.INTERMEDIATE_MODIFIER_DEP).toString()));
      }
    }
    catch (NotExistsException e)
    {
      throw new ASMException(e);
    }
    catch (CRSException e)
    {
      throw new ASMException(PrCrMsgID.DEPENDENCY_UPDATE_FAILED, e, resAttr.getValue());
    }
  }

  private static boolean matches(String value, String wanted)
  {
    // A null wanted value matches anything; otherwise the match ignores case, and a null actual
    // value never matches.
    return wanted == null || wanted.equalsIgnoreCase(value);
  }

  private void check(String resName) throws NotExistsException, ASMException
  {
    try
    {
      // A registry failure is reported apart from the resource's absence.
      if (!CRSFactoryImpl.getInstance().isRegistered(resName, CRSEntity.Type.Resource))
      {
        throw new NotExistsException(PrCrMsgID.RES_NOT_EXISTS, resName);
      }
    }
    catch (CRSException e)
    {
      throw new ASMException(PrCrMsgID.RES_LOOKUP_FAILED, e, resName, resName);
    }
  }

  /**
   * @return the resources of the type (with the attribute's value, when one is given) by name
   */
  private Map<String, Map<String, String>> search(String type, String attr, String value)
    throws ASMException
  {
    try
    {
      CRSFactoryImpl crs = CRSFactoryImpl.getInstance();
      // Every search is limited to resources of the given TYPE.
      Filter filter = crs.getFilter(Filter.Comparator.EQ, ResourceLiterals.TYPE.name(), type);
      // value is used only together with attr; with a null attr, all resources of the type are
      // returned.
      if (attr != null)
      {
        filter = crs.getFilter(Filter.Operator.AND, filter,
                               crs.getFilter(Filter.Comparator.EQ, attr, value));
      }
      // Results are keyed by resource name, each mapped to that resource's attributes.
      return crs.searchEntities(CRSEntity.Type.Resource, false, filter);
    }
    catch (CRSException e)
    {
      throw new ASMException(PrCrMsgID.RESTYPE_LOOKUP_FAILED, e, type);
    }
  }
}
