package oracle.cluster.impl.hanfs;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.crs.CRSException;
import oracle.cluster.hanfs.ExportFS;
import oracle.cluster.hanfs.HAVIP;
import oracle.cluster.hanfs.MountFS;
import oracle.cluster.hanfs.MountFSArgs;
import oracle.cluster.hanfs.MountFSException;
import oracle.cluster.hanfs.NetStorageService;
import oracle.cluster.impl.crs.CRSEntity;
import oracle.cluster.impl.crs.CRSFactoryImpl;
import oracle.cluster.impl.crs.Filter;
import oracle.cluster.impl.crs.ResourceAttribute;
import oracle.cluster.impl.crs.ResourceLiterals;
import oracle.cluster.impl.crs.ResourceType;
import oracle.cluster.resources.PrCaMsgID;
import oracle.cluster.resources.PrCeMsgID;
import oracle.cluster.resources.PrCrMsgID;
import oracle.cluster.util.AlreadyExistsException;
import oracle.cluster.util.NotExistsException;
import oracle.ops.mgmt.trace.Trace;

/**
 * Finds and creates the highly available NFS entities in the cluster stack: HAVIPs
 * (ora.id.havip), exports (ora.name.export, of the type ora.id.export.type of their HAVIP), the
 * network storage service (ora.netstorageservice) and NFS mounts (ora.name.mountfs).
 */
public class HANFSFactoryImpl
{
  private static HANFSFactoryImpl s_instance;

  private HANFSFactoryImpl()
  {
  }

  public static synchronized HANFSFactoryImpl getInstance() throws SoftwareModuleException
  {
    if (s_instance == null)
    {
      s_instance = new HANFSFactoryImpl();
    }
    return s_instance;
  }

  /**
   * @throws NotExistsException if the HAVIP ora.id.havip is not registered
   */
  public HAVIP getHAVIP(String id) throws NotExistsException, SoftwareModuleException
  {
    // Null or blank ids count as not registered; a null id appears as "null" in the message.
    if (id == null || id.trim().isEmpty())
    {
      throw new NotExistsException(PrCeMsgID.HAVIP_RES_NOT_EXIST, String.valueOf(id));
    }
    // The id is trimmed, so " hv1 " and "hv1" name the same resource.
    HAVIPImpl havip = new HAVIPImpl(id.trim());
    // Looked up only so that an unregistered HAVIP fails here, not on first use.
    havip.crsResource();
    return havip;
  }

  /**
   * @throws NotExistsException if the service is not registered
   */
  public NetStorageService getNetStorageService()
    throws NotExistsException, SoftwareModuleException
  {
    NFSServiceImpl nss = new NFSServiceImpl(new ResourceAttribute(
      ResourceType.NetStorageService.NAME.name(), NFSServiceImpl.getResourceName()));
    nss.crsResource();
    return nss;
  }

  /**
   * @return every export, of whichever HAVIP (the resources of the types ora.id.export.type)
   * @throws NotExistsException if there is none
   */
  public List<ExportFS> getExportFSs() throws NotExistsException, SoftwareModuleException
  {
    List<ExportFS> exports = new ArrayList<ExportFS>();
    // Every HAVIP has its own export type ora.id.export.type, so matching the type's ending finds
    // the exports of all HAVIPs.
    for (ResourceAttribute name : search(ResourceLiterals.TYPE.name(),
                                         Filter.Comparator.ENDS_WITH,
                                         "." + ResourceLiterals.EXPORTFS + "."
                                         + ResourceLiterals.TYPE))
    {
      exports.add(new ExportFSImpl(name));
    }
    // Never returns an empty list; no exports is an exception.
    if (exports.isEmpty())
    {
      throw new NotExistsException(PrCeMsgID.EXPORTFS_RES_NOT_EXIST, "");
    }
    return exports;
  }

  /**
   * Creates the mount of the export for the CRS user.
   *
   * @param name the name of the mount's resource (ora.name.mountfs); null to name it by a hash
   *          of the mount point path
   * @throws AlreadyExistsException if a mount of that name exists
   * @throws MountFSException if the path is not absolute or already mounted, or the server does
   *           not resolve
   */
  public MountFS createMountFS(String mountPointPath, String name, String exportPath,
                               String exportServer)
    throws AlreadyExistsException, MountFSException
  {
    MountFSArgs args = new MountFSArgs();
    args.setMountPointPath(mountPointPath);
    args.setMountFSName(name);
    args.setExportPath(exportPath);
    args.setExportServer(exportServer);
    return createMountFS(args);
  }

  /**
   * Creates the mount the arguments describe (mount point path, export server and path, and
   * optionally name, options and user).
   */
  public MountFS createMountFS(MountFSArgs args) throws AlreadyExistsException, MountFSException
  {
    String mountPointPath = args.getMountPointPath();
    // Validated before naming: the path must be absolute and unused, and the server must resolve.
    validateMountFS(mountPointPath);
    validateExportServer(args.getExportServer());
    String name = args.getMountFSName();
    // Without a name, the mount is named by a hash of its path, so the same path always yields the
    // same name.
    if (name == null || name.trim().isEmpty())
    {
      name = MountFSImpl.hashMountPath(new File(mountPointPath).getAbsolutePath());
    }
    MountFSImpl mount = new MountFSImpl(new ResourceAttribute(ResourceType.MountFS.NAME.name(),
                                                              MountFSImpl.getResourceName(name)));
    try
    {
      // The lookup throwing NotExistsException is the expected outcome; a found resource means the
      // name is taken.
      if (mount.crsResource() != null)
      {
        throw new AlreadyExistsException(PrCaMsgID.NFS_NAME_ALREADY_IN_USE, name);
      }
    }
    catch (NotExistsException e)
    {
      Trace.out("no mount named " + name + " yet");
    }
    mount.create(mountPointPath, args.getExportPath(), args.getExportServer(), args.getUser(),
                 args.getMountOptions());
    return mount;
  }

  /**
   * @throws NotExistsException if no mount has the mount point path
   */
  public MountFS getMountFS(String mountPointPath) throws NotExistsException, MountFSException
  {
    List<ResourceAttribute> names;
    try
    {
      // Compared with EQ, so the path must be written exactly as it was at creation. When several
      // mounts match, the first is returned.
      names = search(ResourceType.MountFS.MOUNTPOINT_PATH.name(), Filter.Comparator.EQ,
                     mountPointPath);
    }
    catch (SoftwareModuleException e)
    {
      throw new MountFSException(PrCaMsgID.GET_NFS_FAILED, e, mountPointPath);
    }
    if (names.isEmpty())
    {
      throw new NotExistsException(PrCaMsgID.NFS_RES_NOT_EXIST, mountPointPath);
    }
    return new MountFSImpl(names.get(0));
  }

  /**
   * @param name the mount's name, or its resource's (ora.name.mountfs)
   * @throws NotExistsException if no mount has the name
   */
  public MountFS getMountFSbyName(String name) throws NotExistsException, MountFSException
  {
    // "ora.x.mountfs" is used as it is; a bare "x" is turned into its resource name.
    String resName = (name.startsWith("ora.") && name.endsWith("." + ResourceLiterals.MOUNTFS))
      ? name : MountFSImpl.getResourceName(name);
    MountFSImpl mount = new MountFSImpl(new ResourceAttribute(ResourceType.MountFS.NAME.name(),
                                                              resName));
    mount.crsResource();
    return mount;
  }

  /**
   * @throws NotExistsException if there is no mount
   */
  public List<MountFS> getMountFSList() throws NotExistsException, MountFSException
  {
    List<MountFS> mounts = new ArrayList<MountFS>();
    try
    {
      for (ResourceAttribute name : search(ResourceLiterals.TYPE.name(), Filter.Comparator.EQ,
                                           ResourceType.MountFS.NAME.toString()))
      {
        mounts.add(new MountFSImpl(name));
      }
    }
    catch (SoftwareModuleException e)
    {
      throw new MountFSException(PrCaMsgID.GET_NFS_FAILED, e, "");
    }
    if (mounts.isEmpty())
    {
      throw new NotExistsException(PrCaMsgID.NFS_RES_NOT_EXIST, "");
    }
    return mounts;
  }

  /**
   * A mount point path must be absolute and not be the mount point of another mount.
   *
   * @throws MountFSException if it is not
   */
  public void validateMountFS(String mountPointPath) throws MountFSException
  {
    if (mountPointPath == null || !new File(mountPointPath).isAbsolute())
    {
      throw new MountFSException(PrCaMsgID.NFS_INVALID_MTPOINT, String.valueOf(mountPointPath));
    }
    try
    {
      // Returning normally means another mount owns the path. Lookup failures other than
      // NotExistsException propagate.
      getMountFS(mountPointPath);
      throw new MountFSException(PrCaMsgID.NFS_MOUNTPOINT_IN_USE, mountPointPath);
    }
    catch (NotExistsException e)
    {
      Trace.out("mount point " + mountPointPath + " is free");
    }
  }

  /**
   * @throws MountFSException if the export server's name or address does not resolve
   */
  public void validateExportServer(String addressOrName) throws MountFSException
  {
    try
    {
      // Blank names are rejected here, because InetAddress.getByName on an empty or null name
      // returns the loopback address instead of failing.
      if (addressOrName == null || addressOrName.trim().isEmpty())
      {
        throw new UnknownHostException(String.valueOf(addressOrName));
      }
      // Only resolvability matters; the address is discarded. This may block on a DNS lookup.
      InetAddress.getByName(addressOrName.trim());
    }
    catch (UnknownHostException e)
    {
      throw new MountFSException(PrCaMsgID.EXPORTSERVER_CHECK_FAILED, e,
                                 String.valueOf(addressOrName));
    }
  }

  private List<ResourceAttribute> search(String attr, Filter.Comparator comp, String value)
    throws SoftwareModuleException
  {
    try
    {
      CRSFactoryImpl crs = CRSFactoryImpl.getInstance();
      return crs.searchResources(CRSEntity.Type.Resource, crs.getFilter(comp, attr, value));
    }
    catch (CRSException e)
    {
      throw new SoftwareModuleException(PrCrMsgID.RES_LOOKUP_FAILED, e, value, attr);
    }
  }
}
