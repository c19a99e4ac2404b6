package oracle.ops.verification.framework.storage;

import java.util.List;

import oracle.cluster.verification.StorageSize;
import oracle.cluster.verification.StorageUnit;
import oracle.ops.mgmt.trace.Trace;

/**
 * Holds information about a storage device or file.
 */
public class StorageInfo implements StorageConstants {

    /**
     * Describes a file 
     */
    protected String m_name = null,
                     m_node = null,
                     m_path = null,
                     m_origpath = null,
                     m_sign = null;

    /**
     * m_type stays -1 when no type is known; TypeFinder treats -1 as a failed lookup and throws.
     */
    protected int m_type = -1,
                  m_access;

    protected StorageSize m_size = new StorageSize(0.0, StorageUnit.BYTE);
    protected String m_permissions, m_owner, m_group;
    /**
     * A free value of exactly -1 bytes marks "never set", so getFree falls back to the total size.
     */
    protected StorageSize m_free = new StorageSize(-1.0, StorageUnit.BYTE);
    protected boolean m_policy = false;
    protected boolean m_lock = false;
    protected String m_ioScheduler = null;
    
    /**
     * Default Constructor.
     */
    public StorageInfo() {
        // -1 marks the access mode as unknown, the same default the full constructor passes when
        // none is given.
        m_access = -1;
    }

    /**
     * Populates internal fields.
     *
     * @param name    Name of the device/file.
     * @param node    Node on which this device/file
     *                resides.
     */
    public StorageInfo(String name, String node) {
        // The name doubles as the signature and the path stays null, so getPath returns the name.
        this(name, node, null, name, 0);
    }

    /**
     * Populates internal fields.
     *
     * @param name    Name of the device/file.
     * @param node    Node on which this device/file
     *                resides.
     * @param sign    Signature of device.
     */
    protected StorageInfo(String name, String node, String sign) {
        // The name is passed as the path here, unlike the public two-argument form where the path
        // is null.
        this(name, node, name, sign, 0);
    }

    /**
     * Populates internal fields.
     *
     * @param name    Name of the device/file.
     * @param node    Node on which this device/file
     *                resides.
     * @param type    Type of storage.
     */
    public StorageInfo(String name, String node, int type) {
        this(name, node, null, name, type);
    }

    /**
     * Populates internal fields.
     *
     * @param name    Name of the device/file.
     * @param node    Node on which this device/file
     *                resides.
     * @param path    Full path to device/file.
     * @param type    Type of storage.
     */
    public StorageInfo(String name, String node, String path, int type) {
        // The name is used as the signature and the path is also recorded as the user-supplied
        // path.
        this(name, node, path, name, type, path);
    }

    /**
     * Populates internal fields.
     *
     * @param name    Name of the device/file.
     * @param node    Node on which this device/file
     *                resides.
     * @param path    Full path to device/file 
     * @param type    Type of storage.
     * @param origpath The path passed by the user.
     */
    public StorageInfo(String name, String node, String path,
                       int type, String origpath) {
        this(name, node, path, name, type, origpath);
    }

    /**
     * Same as the five-argument form, but with an explicit access mode instead of -1.
     */
    public StorageInfo(String name, String node, String path, 
                       int type, String origpath, int access) {
        this(name, node, path, name, type, origpath, access);
    }

    /**
     * Populates internal fields.
     *
     * @param name    Name of the device/file.
     * @param node    Node on which this device/file
     *                resides.
     * @param path    Full path to device/file
     * @param sign    Signature of device/file.
     * @param type    Type of storage.
     */
    public StorageInfo(String name, String node, String path, String sign,
                       int type) {
        this(name, node, path, sign, type, path);
    }

    /**
     * Populates internal fields.
     *
     * @param name    Name of the device/file.
     * @param node    Node on which this device/file
     *                resides.
     * @param path    Full path to device/file
     * @param sign    Signature of device/file.
     * @param type    Type of storage.
     * @param origpath The supplied value from the user.
     */
    public StorageInfo(String name, String node, String path, String sign,
                       int type, String origpath) {
        this(name, node, path, sign, type, origpath, -1);
    }

    /**
     * Populates internal fields.
     *
     * @param name    Name of the device/file.
     * @param node    Node on which this device/file
     *                resides.
     * @param path    Full path to device/file
     * @param sign    Signature of device/file.
     * @param type    Type of storage.
     * @param origpath The supplied value from the user.
     * @param access Access mode of the file.
     */
    public StorageInfo(String name, String node, String path, String sign,
                       int type, String origpath, int access) {
        this.m_name = name;
        this.m_node = node;
        this.m_path = path;
        this.m_sign = sign;
        this.m_type = type;
        this.m_access = access;
        this.m_origpath = origpath;
        // Logs every construction, including copies made by makeCopy.
        Trace.out("Created StorageInfo object with these details:" +
                  this.toString());
    }

    /**
     * Hook for setting the ASM device object; does nothing here.
     *
     * @param refsDisk    Object to set.
     */
    public void set_sDisk(StorageInfo refsDisk) {
    }

    /**
     * Returns path of device/file.
     *
     * @return    A <code>String</code> containing
     *            the path of device/file.
     */
    public String getPath() {
        // A null path falls back to the name, so callers get null only when both are null.
        if(m_path == null) {
           return m_name;
        } else {
           return m_path;
        }
    }

    /**
     * Returns name of device/file.
     *
     * @return    A <code>String</code> containing
     *            the name of device/file.
     */
    public String getName() {
        return m_name;
    }
    
    /**
     * Returns name of node from which info was
     * collected.
     *
     * @return    A <code>String</code> containing
     *            the name of node from which info 
     *            was collected.
     */
    public String getNode() {
        return m_node;
    }

    /**
     * Returns type of storage.
     *
     * @return    An <code>int</code> containing
     *            one of the public static constants
     *            describing storage type.
     * @see       StorageConstants
     */
    public int getType() {
        return m_type;
    }

    /**
     * Returns path originally supplied by user.
     *
     * @return    A <code>String</code> containing
     *            the path originally supplied by user.
     */
    public String getOrigPath() {
        // Falls back through getPath, so the order is origpath, then path, then name.
        if(m_origpath == null) 
           return getPath();
        else
           return m_origpath;
    }

    /**
     * Gets size of storage.
     *
     * @return    Size of storage.
     */
    public StorageSize getSize() {
        return m_size;
    }

    /**
     * Gets owner of storage.
     *
     * @return    A <code>String</code> containing
     *            the owner of storage.
     */
    public String getOwner() {
        return m_owner;
    }

    /**
     * Gets group of storage.
     *
     * @return    A <code>String</code> containing
     *            the group of storage.
     */
    public String getGroup() {
        return m_group;
    }

    /**
     * Gets disk scheduler of storage.
     *
     * @return    A <code>String</code> containing
     *            the scheduler of storage.
     */
    public String getDiskScheduler(){
        return m_ioScheduler;
    }

    /**
     * Checks if file is in any one of the supplied list
     * of group.
     *
     * @param groups    List of groups to check for.
     *
     * @return    <code>true</code> if file is in one of the supplied
     *            groups, <code>false</code> otherwise.
     */
    public boolean isInGroup(String[] groups) {
        // A null groups array throws; a null entry in it throws as well, since equals is called on
        // each entry.
        for(String grp : groups) {
           // Equality is exact and case-sensitive; a null m_group never matches.
           if(grp.equals(m_group)) {
              return true;
           }
        }
        return false;
    }

    /**
     * Gets permissions of storage.
     *
     * @return    A <code>String</code> containing
     *            the permissions of storage.
     */
    public String getPermissions() {
        return m_permissions;
    }

    /**
     * Gets signature of storage.
     *
     * @return    A <code>String</code> containing
     *            the signature of storage.
     */
    public String getSignature() {
        return m_sign;
    }

    /**
     * Sets signature of storage.
     *
     * @param sign A <code>String</code> containing the
     *        signature of storage.
     */
    public void setSignature(String sign) {
        this.m_sign = sign;
    }

    public int getAccess() {
        return m_access;
    }

    /**
     * Returns a string describing the type of storage.
     *
     * @return    A <code>String</code> describing the type
     *            of storage.
     */
    public String getTypeStr() {
        return sStorageUtil.getTypeStr(m_type);
    }

    public void setName(String name) {
        this.m_name = name;
    }

    public void setPath(String path) {
        this.m_path = path;
    }

    public void setNode(String node) {
        this.m_node = node;
    }

    public void setType(int type) {
        this.m_type = type;
    }

    public void setOrigPath(String origpath) {
        this.m_origpath = origpath;
    }

    public void setSize(StorageSize storageSize) {
        this.m_size = storageSize;
    }

    public void setOwner(String owner) {
        this.m_owner = owner;
    }

    public void setGroup(String group) {
        this.m_group = group;
    }

    public void setPermissions(String permissions) {
        this.m_permissions = permissions;
    }

    public void setFree(StorageSize free) {
        this.m_free = free;
    }

    public void setAccess(int access) {
        this.m_access = access;
    }

    public void setDiskScheduler(String diskScheduler){
        this.m_ioScheduler = diskScheduler;
    }

    public StorageSize getFree() {
        if (Trace.isTraceEnabled()) {
            Trace.out("StorageInfo:getFree(): " +
                                           "m_free=" + m_free +
                                           " ;m_size=" + m_size);
        }
        // Only the exact -1 byte sentinel counts as unset; any other negative value is returned as
        // is. Example: with a free value never set and a size of 10 GB, this returns 10 GB.
        if(m_free.compareTo(new StorageSize(-1.0, StorageUnit.BYTE)) == 0) {
            return m_size;
        }else {
            return m_free;
        }
    }

    public String toString() {
        return  "\n" 
                + "Name: " + m_name
                + "\n" + "Node: " + m_node
                + "\n" + "Path: " + m_path
                + "\n" + "OrigPath: " + m_origpath
                + "\n" + "Type: " + sStorageUtil.getTypeStr(m_type)
                + "\n" + "Size: " + m_size
                + "\n" + "Free: " + m_free
                + "\n" + "Owner: " + m_owner 
                + " Group: " + m_group 
                + " Perms: " + m_permissions
                + "\n" + "Signature: " + m_sign
                + "\n";
    }

    /**
     * Check if an instance of the StorageInfo object is
     * sharable across the specified nodes.
     */
    public boolean isSharable(List<StorageInfo> stInfoList) {
        // With no other nodes to compare against, the storage counts as shared.
        if(stInfoList == null || stInfoList.size() == 0) {
           return true;
        }
        for(StorageInfo stInfo : stInfoList) {
           // Type 1 skips the resolved-path comparison, so differing real paths are allowed for
           // it; the user-supplied path and the type must still match.
           if (getType() != 1 &&
                !getPath().equalsIgnoreCase(stInfo.getPath())) {
               Trace.out("real path not equal on nodes " +
                           getNode() + "," + stInfo.getNode());
               return false;
           }
           // Comparison ignores case. Example: "/DEV/sdb" and "/dev/sdb" count as equal.
           if (!getOrigPath().equalsIgnoreCase(stInfo.getOrigPath())) {
               Trace.out("orig path not equal on nodes " +
                   getNode() + "," + stInfo.getNode());
               return false;
           }
           if (this.getType() != stInfo.getType()) {
               Trace.out("types don't match on nodes " +
                           getNode() + "," + stInfo.getNode());
               return false;
           }
           /*
            * If path, orig path and type are equal then it is
            * fine to assume some degree of sharedness across 
            * nodes.
            */
        }
        Trace.out("all types checkout returning true");
        return true;
    }
    
    /**
     * Returns a copy of this instance.
     */
    public StorageInfo makeCopy() {
        // Access mode, signature and type carry over through the constructor; size and free get
        // new StorageSize objects so the copy does not share them.
        StorageInfo siCopy = new StorageInfo(m_name, m_node, m_path, 
                                             m_sign, m_type, m_origpath,
                                             m_access);
        siCopy.setOwner(m_owner);
        siCopy.setGroup(m_group);
        siCopy.setPermissions(m_permissions);
        siCopy.setSize(new StorageSize(m_size.getSize(), m_size.getUnit()));
        siCopy.setFree(new StorageSize(m_free.getSize(), m_free.getUnit()));
        // Policy, lock and disk scheduler are not copied and stay at their defaults in the copy.
        return siCopy;
    }

    public boolean isPolicySet() {
        return this.m_policy;
    }

    /**
     * Package-private so only code in this package, such as TypeFinder, sets the policy flag from
     * disk data.
     */
    void setPolicy(boolean policy) {
        this.m_policy = policy;
    }

    public boolean isLockSet() {
        return this.m_lock;
    }

    void setLock(boolean lock) {
        this.m_lock = lock;
    }
}
