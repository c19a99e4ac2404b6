/*
 * Manages one cluster resource of the mount file system type through the resource handle inherited
 * from SoftwareModuleImpl. The constructor checks that the name looks like "ora.<name>.<mountfs
 * literal>" and attaches any resource already registered under it. create then registers a new
 * resource and grants its ACL. modifyMountFS and the setters write attributes back through the
 * handle, and the getters read them from it. Every method but the static name and hash helpers
 * needs that handle, so an instance must come from an existing resource or have had create succeed
 * first.
 */
package oracle.cluster.impl.hanfs;

import java.util.ArrayList;
import java.util.List;

import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.crs.CRSException;
import oracle.cluster.crs.CRSResource;
import oracle.cluster.hanfs.MountFS;
import oracle.cluster.hanfs.MountFSArgs;
import oracle.cluster.hanfs.MountFSException;
import oracle.cluster.impl.common.SoftwareModuleImpl;
import oracle.cluster.impl.crs.CRSEntity;
import oracle.cluster.impl.crs.CRSFactoryImpl;
import oracle.cluster.impl.crs.CRSResourceImpl;
import oracle.cluster.impl.crs.ResourceAttribute;
import oracle.cluster.impl.crs.ResourceLiterals;
import oracle.cluster.impl.crs.ResourcePermissionsImpl;
import oracle.cluster.impl.crs.ResourceType;
import oracle.cluster.impl.nodeapps.NodeAppsFactoryImpl;
import oracle.cluster.resources.PrCaMsgID;
import oracle.cluster.resources.PrCeMsgID;
import oracle.cluster.resources.PrCrMsgID;
import oracle.cluster.util.AlreadyExistsException;
import oracle.cluster.util.AlreadyRunningException;
import oracle.cluster.util.CryptoUtil;
import oracle.cluster.util.CryptoUtilException;
import oracle.cluster.util.NotExistsException;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.has.Util;
import oracle.ops.mgmt.has.UtilException;
import oracle.ops.mgmt.nativesystem.SystemFactory;
import oracle.ops.mgmt.trace.Trace;

/**
 * This class represents an ora.mountfs.type resource.
 */
public class MountFSImpl extends SoftwareModuleImpl implements MountFS {

    /**
     * Matches any single character that is not an ASCII letter or digit.
     */
    private static String REMOVE_SPEC_CHARS = "[^a-zA-Z0-9]";

    /**
     * Kept so create can reuse the resource name for its NAME attribute and for error messages.
     */
    protected ResourceAttribute m_nameAttr;

    /**
     * Throws if the attribute is not the NAME attribute, compared without case, or if its value
     * fails the name-shape check below.
     */
    public MountFSImpl(ResourceAttribute nameAttr) throws MountFSException {
        if (!nameAttr.getName().equalsIgnoreCase(ResourceType.MountFS.NAME.name()))
            throw new MountFSException(PrCrMsgID.RES_ATTR_NAME_INVALID, 
                    ResourceType.MountFS.NAME.name(),nameAttr.getName());
        
        Trace.out("resource attribute NAME = "+nameAttr.getValue());
        
        String MountFSResName = nameAttr.getValue();
        
        // True only when a second '.' follows the first: "ora.data.mountfs" has dots at 3 and 8,
        // so true, while "ora.data" gives -1 and a value with no dot searches from 0 and also
        // gives false.
        boolean validName = MountFSResName.indexOf('.', MountFSResName.indexOf('.') + 1) != -1;
        Trace.out("validName"+validName);
        String[] values = new String[3];
        if (validName) {
            // format is "ora.devname.type"
            values[0] = MountFSResName.substring(0, MountFSResName.indexOf('.') + 1);
            values[1] = MountFSResName.substring(MountFSResName.indexOf('.') + 1, MountFSResName
                    .lastIndexOf('.'));
            values[2] = MountFSResName.substring(MountFSResName.lastIndexOf('.') + 1,
                    MountFSResName.length());

            // check for valid type name
            validName &= "ora.".equalsIgnoreCase(values[0]);
            // The text after the last dot must equal the MOUNTFS literal, ignoring case; values[2]
            // is that segment.
            validName &= ResourceLiterals.MOUNTFS.toString().equalsIgnoreCase(
                    values[values.length - 1]);
        }
        if (!validName) {
            Trace.out("InvalidMountFS name");
            String name = ResourceType.MountFS.NAME.name();
            throw new MountFSException(PrCrMsgID.RES_ATTR_VALUE_INVALID, name, MountFSResName);
        }

        // set the params
        m_nameAttr = nameAttr;
        // Both names hold the full resource name, and getMountFSName later splits m_displayName to
        // get the short name.
        m_name = m_nameAttr.getValue();
        m_displayName = m_name;

        // if resource already exists
        try {
            // A missing resource is tolerated so this object can still be used to create it, while
            // any other CRS failure aborts construction.
            m_crsResource = (CRSResourceImpl) CRSFactoryImpl.getInstance().get(nameAttr);
        } catch (NotExistsException nee) {
            Trace.out("MountFS resource \"" + nameAttr.getValue()
                    + "\" is not yet created, which is ok");
        } catch (CRSException crse) {
            throw new MountFSException(crse);
        }

    }

    /**
     * Create and register a resource for this mountpoint
     * 
     * @param mountPointPath
     * @param exportPath
     * @param exportServer
     * @param user
     * @param mountOptions
     * @throws AlreadyExistsException
     * @throws MountFSException
     */
    public void create(String mountPointPath, String exportPath, String exportServer,
            String user, String mountOptions) throws AlreadyExistsException, MountFSException {
        // Creating requires root, and the check fails before anything is built.
        try {
            NodeAppsFactoryImpl.getInstance().assertRoot();
        } catch (SoftwareModuleException sme) {
            throw new MountFSException(sme);
        }
        try {
            List<ResourceAttribute> attrList = new ArrayList<ResourceAttribute>();

            CRSFactoryImpl crsFactory = CRSFactoryImpl.getInstance();
            ResourceAttribute attr;

            // Add NAME attribute
            attr = new ResourceAttribute(ResourceType.MountFS.NAME.name(), m_nameAttr.getValue());
            attrList.add(attr);

            // Add TYPE attribute
            attr = new ResourceAttribute(ResourceLiterals.TYPE.name(), ResourceType.MountFS.NAME
                    .toString());
            attrList.add(attr);

            // Add MountPointPath attribute
            attr = new ResourceAttribute(ResourceType.MountFS.MOUNTPOINT_PATH.name(),
                    mountPointPath);
            attrList.add(attr);
            
            // Add Internal MountPointPath attribute
            attr = new ResourceAttribute(ResourceType.MountFS.INTERNAL_MOUNTPOINT_PATH.name(),
                    mountPointPath);
            // The internal mount point path starts equal to the public one, but modifyMountFS only
            // ever changes MOUNTPOINT_PATH, so this copy keeps its creation value.
            attrList.add(attr);

            // Add ExportPath attribute
            attr = new ResourceAttribute(ResourceType.MountFS.EXPORT_PATH.name(), exportPath);
            attrList.add(attr);

            // Add Export Server attribute
            attr = new ResourceAttribute(ResourceType.MountFS.EXPORT_SERVER.name(), exportServer);
            attrList.add(attr);

            // Add mount option attribute
            if (mountOptions != null && !mountOptions.equalsIgnoreCase("\"\"")
                    && !mountOptions.equalsIgnoreCase("''")) {
                attr = new ResourceAttribute(ResourceType.MountFS.FS_OPTIONS.name(), mountOptions);
                Trace.out("   Resource attribute: " + attr.getName() + "=" + attr.getValue());
                attrList.add(attr);
            }
            // Add version information
            Version version = new Version();
            // The version string of a new Version object is stored as the VERSION attribute.
            attrList.add(crsFactory.create(ResourceType.ClusterResource.VERSION.name(), version
                    .toString()));

            // validate the user name, if one was given
            boolean userValid = false;
            // A user is checked only when it is non-null and not blank, and this runs before the
            // resource is registered. An unknown user therefore creates nothing and surfaces as
            // NFS_CREATE_FAILED through the NotExistsException catch.
            if (user != null)
                if (user.trim().length() > 0) {
                    // check if user name is valid and present in DB.
                    Trace.out("Checking for user validity");
                    userValid = new Util().isUserValid(user);
                    if (!userValid) {
                        throw new NotExistsException(PrCaMsgID.INVALID_USER, user);
                    }
                }

            // Create the mountFS resource
            m_crsResource = (CRSResourceImpl) crsFactory.create(CRSEntity.Type.Resource, attrList);
            Trace.out("MountFS resource created");

            // Set the permissions
            ResourcePermissionsImpl perm = m_crsResource.getPermissions();
            // Change the ACL of resource to enable the
            // corresponding users to perform
            // operations
            // on the resource. Root is invoking this
            // function.

            Util utl = new Util();
            String crsUser = utl.getCRSUser();
            // On Unix a missing user falls back to the CRS user. On other systems user stays null,
            // and only the CRS user is granted rights below.
            if (user == null) {
                if (new SystemFactory().CreateSystem().isUnixSystem()) {
                    user = crsUser;
                }
            }
            Trace.out("Setting permissions for user " + user);
            if (user != null)
                perm.setPerm(ResourceType.ACL.USER, user, ResourceType.ACL_PERM.READ,
                        ResourceType.ACL_PERM.WRITE, ResourceType.ACL_PERM.EXECUTE);
            // This keeps the CRS user from being added twice. With user "alice" and CRS user
            // "grid", both get full rights. On Unix with no user, user becomes "grid" and gets one
            // entry. On other systems user stays null, equals(null) is false, and only "grid" is
            // granted.
            if (!crsUser.equals(user)) {
                perm.setPerm(ResourceType.ACL.USER, crsUser, ResourceType.ACL_PERM.READ,
                        ResourceType.ACL_PERM.WRITE, ResourceType.ACL_PERM.EXECUTE);
            }
            Trace.out("Generated MountFS ACL String: " + perm.getAclString());
            // Add registered CRS user primary group in
            // PGROUP
            // field
            Trace.out("Setting pgroup of CRS user");
            // The CRS user's primary group gets read and execute but not write.
            String crsGroup = utl.getPrimaryGroup(crsUser);
            perm
                    .setPerm(ResourceType.ACL.PGROUP, crsGroup, ResourceType.ACL_PERM.READ,
                            ResourceType.ACL_PERM.EXECUTE);
            // set permissions
            m_crsResource.setPermissions(perm);

        } catch (AlreadyExistsException e) {
            throw new AlreadyExistsException(PrCaMsgID.NFS_ALREADY_EXISTS, e,
                    new Object[] { mountPointPath });
        } catch (NotExistsException e) {
            throw new MountFSException(PrCaMsgID.NFS_CREATE_FAILED, e, new Object[] {
                    m_nameAttr.getValue(), mountPointPath });
        } catch (CRSException e) {
            throw new MountFSException(PrCaMsgID.NFS_CREATE_FAILED, e, new Object[] {
                    m_nameAttr.getValue(), mountPointPath });
        } catch (UtilException e) {
            throw new MountFSException(PrCaMsgID.NFS_CREATE_FAILED, e, new Object[] {
                    m_nameAttr.getValue(), mountPointPath });
        }

    }

    /**
     * Modify mount attributes
     * 
     * @param mtArgs -
     * 		  mount attributes that needs to be modified
     * @throws MountFSException
     */
    public void modifyMountFS(MountFSArgs mtArgs) throws MountFSException {
        // Refuses to change a running resource. Only non-null fields of mtArgs are applied, with
        // the mount point path and export server checked by HANFSFactoryImpl first. A user change
        // is written by setUser, which needs root and replaces ACL users, before the attribute
        // update, so it persists even if that update later fails.
        try {
            List<ResourceAttribute> attrList = new ArrayList<ResourceAttribute>();
            String mountPointPath = mtArgs.getMountPointPath();
            String exportServer = mtArgs.getExportServer();
            String exportPath = mtArgs.getExportPath();
            String mountOptions = mtArgs.getMountOptions();
            String user = mtArgs.getUser();

            // The running check comes before any validation, so a running resource is rejected
            // even when the arguments are invalid.
            if (isRunning()) {
                Trace.out("MountFS resource is running, unable to modify");
                throw new MountFSException(PrCeMsgID.MOUNTFS_MODIFY_RUNNING);
            }
            // for specified mount point path
            if (mountPointPath != null) {
                HANFSFactoryImpl nFactory = HANFSFactoryImpl.getInstance();
                nFactory.validateMountFS(mountPointPath);                

                ResourceAttribute attr = new ResourceAttribute(
                        ResourceType.MountFS.MOUNTPOINT_PATH.name(), mountPointPath);
                Trace.out("Modifying resource attribute \"" + attr.getName() + "\". New value: \""
                        + attr.getValue() + "\"");
                attrList.add(attr);
            }
            // for specified export Server
            if (exportServer != null) {
                // check for valid export server
                HANFSFactoryImpl nFactory = HANFSFactoryImpl.getInstance();
                nFactory.validateExportServer(exportServer);

                ResourceAttribute attr = new ResourceAttribute(ResourceType.MountFS.EXPORT_SERVER
                        .name(), exportServer);
                Trace.out("Modifying resource attribute \"" + attr.getName() + "\". New value: \""
                        + attr.getValue() + "\"");
                attrList.add(attr);
            }
            // for specified export path
            if (exportPath != null) {
                ResourceAttribute attr = new ResourceAttribute(ResourceType.MountFS.EXPORT_PATH
                        .name(), exportPath);
                Trace.out("Modifying resource attribute \"" + attr.getName() + "\". New value: \""
                        + attr.getValue() + "\"");
                attrList.add(attr);
            }
            if (mountOptions != null) {
                ResourceAttribute attr = new ResourceAttribute(ResourceType.MountFS.FS_OPTIONS
                        .name(), mountOptions);
                Trace.out("Modifying resource attribute \"" + attr.getName() + "\". New value: \""
                        + attr.getValue() + "\"");
                attrList.add(attr);
            }
            if (user != null) {
                Trace.out("Changing the user to " + user);
                // setUser rewrites the ACL straight away, separately from the attribute update
                // below.
                setUser(user);
            }
            // When only the user changed, or nothing did, no attribute update is sent.
            if (attrList.size() > 0) {
                m_crsResource.update(false, attrList
                        .toArray(new ResourceAttribute[attrList.size()]));
            }
        } catch (SoftwareModuleException sme) {
            // Failures are reported against the mount point path still stored on the resource, not
            // the new one.
            throw new MountFSException(PrCaMsgID.NFS_MODIFY_FAILED, sme,
                    new Object[] { getMountPointPath() });
        } catch (CRSException crse) {
            throw new MountFSException(PrCaMsgID.NFS_MODIFY_FAILED, crse,
                    new Object[] { getMountPointPath() });
        }
    }

    /**
     * Removes this mount point. Assumes this instance has already been initialized for the resource
     * of the particular mountpoint
     * 
     * @param force
     * @throws MountFSException
     * @throws AlreadyRunningException
     */
    public void remove(boolean force) throws AlreadyRunningException, MountFSException {
        // Removing needs the handle, because the GH_CREATED flag is read from the resource before
        // anything else.
        try {
            // Root is required only when the flag is not "1". Otherwise the superclass removal
            // runs without this check.
            if (!isGHCreated()) {
                // remove permission check only if no gridhome
                // is created. otherwise let ghhas check for appropriate
                // permissions.
                NodeAppsFactoryImpl.getInstance().assertRoot();
            }
            // force is passed unchanged to the inherited removal.
            super.remove(force);
        } catch (SoftwareModuleException sme) {
            throw new MountFSException(PrCaMsgID.NFS_REMOVE_FAILED, sme,
                    new Object[] { getMountPointPath() });
        }
    }

    /**
     * Each getter reads its attribute from the resource at call time, with no local copy, and
     * wraps a CRSException as MountFSException.
     */
    public String getExportServer() throws MountFSException {
        try {
            return m_crsResource.getAttribute(ResourceType.MountFS.EXPORT_SERVER.name()).getValue();
        } catch (CRSException cse) {
            throw new MountFSException(cse);
        }
    }

    /**
     * The export server is validated before anything is written, so an invalid value leaves the
     * resource unchanged.
     */
    public void setExportServer(String exportServer) throws MountFSException {
        try {
            // check for valid export server
            HANFSFactoryImpl nFactory = HANFSFactoryImpl.getInstance();
            nFactory.validateExportServer(exportServer);

            ResourceAttribute expServerAttr = CRSFactoryImpl.getInstance().create(
                    ResourceType.MountFS.EXPORT_SERVER.name(), exportServer);
            m_crsResource.update(expServerAttr);
        } catch (SoftwareModuleException sme) {
            throw new MountFSException(sme);
        } catch (CRSException cse) {
            throw new MountFSException(cse);
        }
    }

    public String getExportPath() throws MountFSException {
        try {
            return m_crsResource.getAttribute(ResourceType.MountFS.EXPORT_PATH.name()).getValue();
        } catch (CRSException cse) {
            throw new MountFSException(cse);
        }
    }

    /**
     * Unlike the export server, the export path is written without validation.
     */
    public void setExportPath(String exportPath) throws MountFSException {
        try {
            ResourceAttribute expPathAttr = CRSFactoryImpl.getInstance().create(
                    ResourceType.MountFS.EXPORT_PATH.name(), exportPath);
            m_crsResource.update(expPathAttr);
        } catch (CRSException cse) {
            throw new MountFSException(cse);
        }

    }

    public String getMountPointPath() throws MountFSException {
        try {
            return m_crsResource.getAttribute(ResourceType.MountFS.MOUNTPOINT_PATH.name())
                    .getValue();
        } catch (CRSException cse) {
            throw new MountFSException(cse);
        }
    }

    /**
     * Retrieves the internal name of the mountfs. In case of user based mounts on Unix, the mount
     * ids may match for two users. In order to prevent such resource name conflicts, the resource
     * name is expected to be unique for each resource. For this purpose, the mount information is
     * used to generate a hash and this hash is used in the resource name. The hashcode identifying
     * this mount may hence not be available to the user. Hence, this function is required to
     * retrieve the user friendly name of the mount point.
     */
    public String getMountFSName() {
        // The split treats '.' literally, so "ora.data.mountfs" returns "data". With more dots, as
        // in "ora.a.b.mountfs", only "a" comes back, though the constructor's middle segment was
        // "a.b".
        String[] name = m_displayName.split("\\.");
        return name[1];
    }

    public String getMountOptions() throws MountFSException {
        try {
            return m_crsResource.getAttribute(ResourceType.MountFS.FS_OPTIONS.name()).getValue();
        } catch (CRSException cse) {
            throw new MountFSException(cse);
        }
    }

    /**
     * Users are listed from the resource's ACL, not from any attribute.
     */
    public List<String> getUsers() throws MountFSException {
        try {
            ResourcePermissionsImpl perm = m_crsResource.getPermissions();
            return perm.getUsers();
        } catch (CRSException cse) {
            throw new MountFSException(cse);
        }
    }

    public String getType() throws MountFSException {
        try {
            return m_crsResource.getAttribute(ResourceType.MountFS.MOUNT_TYPE.name()).getValue();
        } catch (CRSException ce) {
            throw new MountFSException(ce);
        }
    }

    /**
     * Written as given. An empty string is not filtered here, unlike the "" and '' check in
     * create.
     */
    public void setMountOptions(String mountOptions) throws MountFSException {
        try {
            ResourceAttribute mtOptionsAttr = CRSFactoryImpl.getInstance().create(
                    ResourceType.MountFS.FS_OPTIONS.name(), mountOptions);
            m_crsResource.update(mtOptionsAttr);
        } catch (CRSException cse) {
            throw new MountFSException(cse);
        }
    }

    /**
     * Sets the user for this mountpoint
     * 
     * @throws MountFSException
     */
    public void setUser(String user) throws MountFSException {
        // Root is checked before the ACL is read, so a non-root caller changes nothing.
        try {
            NodeAppsFactoryImpl.getInstance().assertRoot();
        } catch (SoftwareModuleException sme) {
            throw new MountFSException(sme);
        }
        try {
            Trace.out("Setting user information");
            ResourcePermissionsImpl perm = m_crsResource.getPermissions();

            // Remove all current users in ACL
            // Add users for which permission has been
            // requested
            List<String> users = perm.getUsers();
            // Every user already in the ACL is reset first. The requested user is granted full
            // rights afterwards, so it ends with read, write and execute even if it was one of
            // those reset.
            for (String currUser : users) {
                perm.setPerm(ResourceType.ACL.USER, currUser);
            }
            Trace.out("Setting user' " + user + "permissions");
            perm.setPerm(ResourceType.ACL.USER, user, ResourceType.ACL_PERM.READ,
                    ResourceType.ACL_PERM.WRITE, ResourceType.ACL_PERM.EXECUTE);
            m_crsResource.setPermissions(perm);
        } catch (CRSException crse) {
            // The error carries no arguments, so the user name is not part of the message.
            throw new MountFSException(PrCaMsgID.SET_NFS_USER_FAILED, crse, new Object[] {});
        }

    }

    public boolean isGHCreated() throws MountFSException {
        try {
            String ghCreated = m_crsResource.getAttribute(ResourceType.MountFS.GH_CREATED.name())
                    .getValue();
            Trace.out("Gridhomes created resource flag:" + ghCreated);
            // Only the exact string "1" counts as set. "0", "true" or any other value reads as not
            // created.
            if (!ghCreated.equals("1"))
                return false;
            return true;
        } catch (CRSException cse) {
            throw new MountFSException(cse);
        }
    }

    /**
     * The fetched attribute object is changed in place and written back. Its "1"/"0" encoding
     * matches what isGHCreated checks.
     */
    public void setGHCreated(boolean ghCreated) throws MountFSException {
        try {
            ResourceAttribute ghCreatedAttr = m_crsResource
                    .getAttribute(ResourceType.MountFS.GH_CREATED.name());

            Trace.out("Setting GH created flag to " + ghCreated);
            String value = ghCreated ? "1" : "0";
            ghCreatedAttr.setValue(value);
            m_crsResource.update(ghCreatedAttr);
        } catch (CRSException e) {
            Trace.out("Got CRSException: " + e.getMessage());
            throw new MountFSException(e);
        }

    }

    /**
     * Builds the same three-part shape the constructor checks, with the middle part lowercased.
     * For "Data" it gives "ora.data." followed by the MOUNTFS literal.
     */
    public static String getResourceName(String MountFSResName) {
        return ("ora." + MountFSResName.toLowerCase() + '.' + ResourceLiterals.MOUNTFS);

    }

    /**
     * A SoftwareModuleException from the inherited lookup is rewrapped so callers see only
     * MountFSException or NotExistsException.
     */
    public CRSResource crsResource() throws NotExistsException, MountFSException {
        try {
            Trace.out("calling parent's crsResource");
            return super.crsResource();
        } catch (SoftwareModuleException sme) {
            throw new MountFSException(sme);
        }
    }

    /** Return a hash code for the specified mountpath **/
    public static String hashMountPath(String mountpath) throws MountFSException {
        try {
            CryptoUtil cu = new CryptoUtil();
            Trace.out("Encrypting mount path " + mountpath + " for unique resource name");
            byte[] encMtPath = cu.getHash(mountpath);
            String cryptMount = cu.byte2Hex(encMtPath);
            Trace.out("Encrypted mount path: " + cryptMount + "");
            return cryptMount;
        } catch (CryptoUtilException cue) {
            throw new MountFSException(cue);
        }

    }

}
