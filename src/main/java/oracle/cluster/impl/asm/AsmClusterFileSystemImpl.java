/*
 * Represents an ASM cluster file system through its cluster resource, whose name comes from the
 * disk group and volume. The constructor only wraps the name; create registers a resource that
 * holds the volume, mount point, mount users, version and dependencies on the volume's resource,
 * and the object then works on that resource. The getters read one attribute from the resource on
 * each call, and crsResource and remove turn base-class failures into
 * AsmClusterFileSystemException.
 */
package oracle.cluster.impl.asm;

import java.util.ArrayList;
import java.util.List;

import oracle.cluster.asm.AsmClusterFileSystem;
import oracle.cluster.asm.AsmClusterFileSystemException;
import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.crs.CRSException;
import oracle.cluster.crs.CRSResource;
import oracle.cluster.impl.common.SoftwareModuleImpl;
import oracle.cluster.impl.crs.CRSEntity;
import oracle.cluster.impl.crs.CRSFactoryImpl;
import oracle.cluster.impl.crs.CRSResourceImpl;
import oracle.cluster.impl.crs.ResourceAttribute;
import oracle.cluster.impl.crs.ResourceDependency;
import oracle.cluster.impl.crs.ResourceLiterals;
import oracle.cluster.impl.crs.ResourceType;
import oracle.cluster.resources.PrCrMsgID;
import oracle.cluster.util.AlreadyExistsException;
import oracle.cluster.util.AlreadyRunningException;
import oracle.cluster.util.NotExistsException;
import oracle.ops.mgmt.cluster.Version;

/**
 * An ASM cluster file system, mounted on the nodes by its resource (ora.data.vol1.acfs). The
 * resource keeps the volume (disk group, name, device), the mount point and the users who may
 * mount it, and depends on the volume's resource.
 */
public class AsmClusterFileSystemImpl extends SoftwareModuleImpl implements AsmClusterFileSystem
{
  /**
   * Kept so that create registers the resource under the same name attribute the object was built
   * with.
   */
  private final ResourceAttribute m_nameAttr;

  AsmClusterFileSystemImpl(ResourceAttribute nameAttr)
  {
    m_nameAttr = nameAttr;
    m_name = nameAttr.getValue();
    m_displayName = m_name;
    // The resource is not looked up here, so the object can be built before create registers it.
    m_crsResource = new CRSResourceImpl(nameAttr);
  }

  /**
   * @return the file system's resource, ora.dg.volume.acfs (in lower case)
   */
  public static String getResourceName(String dgName, String volName)
  {
    // Lower-casing makes the name independent of the case of its parts: disk group DATA and volume
    // Vol1 give ora.data.vol1.acfs.
    return ("ora." + dgName + '.' + volName + ".acfs").toLowerCase();
  }

  /**
   * @throws AlreadyExistsException if the file system is registered already
   */
  void create(String volDevice, String volName, String dgName, String mountPath, String user,
              Version version)
    throws AlreadyExistsException, AsmClusterFileSystemException
  {
    try
    {
      CRSFactoryImpl crs = CRSFactoryImpl.getInstance();
      List<ResourceAttribute> attrs = new ArrayList<ResourceAttribute>();
      attrs.add(m_nameAttr);
      attrs.add(crs.create(ResourceLiterals.TYPE.name(),
                           ResourceType.AsmClusterFileSystem.NAME.toString()));
      // Disk group, volume name and device are stored so that the getters below, and the factory's
      // search by VOLUME_DEVICE, can read them back.
      attrs.add(crs.create(ResourceType.AsmClusterFileSystem.DISKGROUP.name(), dgName));
      attrs.add(crs.create(ResourceType.AsmClusterFileSystem.VOLUME.name(), volName));
      attrs.add(crs.create(ResourceType.AsmClusterFileSystem.VOLUME_DEVICE.name(), volDevice));
      attrs.add(crs.create(ResourceType.AsmClusterFileSystem.MOUNTPOINT_PATH.name(), mountPath));
      // A null user is stored as an empty string, so the attribute is always part of the new
      // resource.
      attrs.add(crs.create(ResourceType.AsmClusterFileSystem.MOUNT_USERS.name(),
                           (user == null) ? "" : user));
      // The dependencies point at the volume's resource, named from the same disk group and
      // volume.
      ResourceAttribute volAttr = crs.create(ResourceType.Volume.NAME.name(),
                                             VolumeImpl.getResourceName(dgName, volName));
      // The hard and pull-up start dependencies make the file system start only after its volume,
      // and starting it brings the volume up.
      attrs.add(crs.create(ResourceType.LocalResource.START_DEPENDENCIES.name(),
                           ResourceDependency.toString(
                             crs.createResourceDependency(volAttr, ResourceDependency.DepType.HARD_DEP),
                             crs.createResourceDependency(volAttr, ResourceDependency.DepType.PULLUP_DEP))));
      // The hard stop dependency makes the file system stop when its volume stops.
      attrs.add(crs.create(ResourceType.LocalResource.STOP_DEPENDENCIES.name(),
                           crs.createResourceDependency(volAttr, ResourceDependency.DepType.HARD_DEP,
                             ResourceDependency.DepModifier.INTERMEDIATE_MODIFIER_DEP).toString()));
      // version must not be null, since its string form is stored.
      attrs.add(crs.create(ResourceType.LocalResource.VERSION.name(), version.toString()));
      // The registered resource replaces the one the constructor built.
      m_crsResource = (CRSResourceImpl) crs.create(CRSEntity.Type.Resource, attrs);
    }
    catch (CRSException e)
    {
      // The file system's name fills both arguments of the message.
      throw new AsmClusterFileSystemException(PrCrMsgID.RES_ADD_FAILED, e, m_name, m_name);
    }
  }

  public String getDiskGroup() throws AsmClusterFileSystemException
  {
    return attr(ResourceType.AsmClusterFileSystem.DISKGROUP.name());
  }

  public String getVolumeName() throws AsmClusterFileSystemException
  {
    return attr(ResourceType.AsmClusterFileSystem.VOLUME.name());
  }

  public String getVolumeDevice() throws AsmClusterFileSystemException
  {
    return attr(ResourceType.AsmClusterFileSystem.VOLUME_DEVICE.name());
  }

  public String getMountPointPath() throws AsmClusterFileSystemException
  {
    return attr(ResourceType.AsmClusterFileSystem.MOUNTPOINT_PATH.name());
  }

  public CRSResource crsResource() throws NotExistsException, AsmClusterFileSystemException
  {
    try
    {
      // The base class's failure is rewrapped; NotExistsException passes through unchanged.
      return super.crsResource();
    }
    catch (SoftwareModuleException e)
    {
      throw new AsmClusterFileSystemException(e);
    }
  }

  public void remove(boolean force) throws AlreadyRunningException, AsmClusterFileSystemException
  {
    try
    {
      // The base class does the removal, and its failures are rethrown as
      // AsmClusterFileSystemException.
      super.remove(force);
    }
    catch (SoftwareModuleException e)
    {
      throw new AsmClusterFileSystemException(e);
    }
  }

  private String attr(String name) throws AsmClusterFileSystemException
  {
    try
    {
      // Every call reads the value from the cluster resource again, so a getter reflects changes
      // made since the last call; a failed read becomes RES_LOOKUP_FAILED with the file system's
      // name.
      return m_crsResource.getAttribute(name).getValue();
    }
    catch (CRSException e)
    {
      throw new AsmClusterFileSystemException(PrCrMsgID.RES_LOOKUP_FAILED, e, m_name, m_name);
    }
  }
}
