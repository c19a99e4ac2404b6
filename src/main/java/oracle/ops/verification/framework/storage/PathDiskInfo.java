package oracle.ops.verification.framework.storage;

import java.util.List;

import oracle.cluster.verification.InvalidPathException;
import oracle.cluster.verification.VerificationError;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * PathDiskInfo represents storage discovery information on a node. This
 * talks about the storage device, partition number , signature etc., of
 * a storage item . (e.g. /u01)
 */
public class PathDiskInfo implements StorageConstants
{

    private static MessageBundle s_msgBundle = VerificationUtil.getMessageBundle("Prvf");

    private String               m_node             = null;

    private String               m_fileSystem       = null;

    private String               m_mountPathOrigin  = null;

    private String               m_origPath         = null;

    private Result               m_result           = null;

    private String               m_sign             = null;

    private DiskData             m_diskData         = null;

    private String               m_partNum          = null;


    /**
     * constructs for disk based file system .
     * 
     * @param node -
     *            name of the node
     * @param origPath -
     *            mount path of this filesystem
     * @param diskData -
     *            disk data of this filesystem.
     * @param partNum -
     *            partition number of this fileSystem.
     * @param sign -
     *            signature of the fileSystem.
     * @param fileSystem -
     *            fileSystem type of a mount path
     */
    public PathDiskInfo(String node, String origPath, DiskData diskData, String partNum, String sign, String fileSystem,
            String mountPathOrigin)
    {
        m_node = node;
        m_origPath = origPath;
        this.m_diskData = diskData;
        this.m_partNum = partNum;
        this.m_sign = sign;
        this.m_fileSystem = fileSystem;
        this.m_mountPathOrigin = mountPathOrigin;
        this.m_result = new Result(node);
    }


    /**
     * constructs for disk based file system .
     * 
     * @param node -
     *            name of the node
     * @param origPath -
     *            mount path of this filesystem
     * @param diskData -
     *            disk data of this filesystem.
     * @param partNum -
     *            partition number of this fileSystem.
     */
    public PathDiskInfo(String node, String origPath, DiskData diskData, String partNum)
    {
        // A null disk is replaced with a DiskData built from the path, so getName always has a
        // disk to read.
        this(node, origPath, diskData == null ? new DiskData(origPath) : diskData, partNum, null, null, null);
    }

    /**
     * constructor for storage info based paths
     * @param node - Node in question
     * @param origPath - original path
     * @param disk - corresponding disk structure
     * @param partNum - partition number
     * @throws InvalidPathException
     * @param fileSystem
     * @param mountPathOrigin
     */
    public PathDiskInfo(String node, String origPath, StorageInfo disk, String partNum, 
            String fileSystem, String mountPathOrigin)
            throws InvalidPathException
    {
    }

    /**
     * @param pathDiskInfo
     * @return true when the input PathStorageInfo have the same mount point
     *         (name, storage device & partition number)
     */
    public boolean checkSameMountPoint(PathDiskInfo pathDiskInfo)
    {
        if (pathDiskInfo == null)
            return false;
        // A null node on the other object is treated as matching any node; a non-null node must
        // match, ignoring case.
        if (pathDiskInfo.getNode() != null && !pathDiskInfo.getNode().equalsIgnoreCase(m_node))
            return false;

        // Compare name's signatures as well.
        if (pathDiskInfo.getName().equalsIgnoreCase(getName())
                && (pathDiskInfo.getSignature() == null ? getSignature() == null
                        : pathDiskInfo.getSignature().equals(getSignature())))
            return true;
        return false;
    }
    
    /**
     * @return mount point
     */
    public String getMountPoint()
    {
        // When no mount origin is set, the disk-and-partition name is used as the mount point.
        if (!VerificationUtil.isStringGood(this.m_mountPathOrigin))
            return this.getName();
        return this.m_mountPathOrigin;
    }
    
    
    /**
     * @return The mount path origin of a file
     */
    public String getMountPathOrigin()
    {
        return this.m_mountPathOrigin;
    }
    
    /**
     * @return is raw device
     */
    public boolean isRaw()
    {
        // A null filesystem type counts as raw, and so does "RAW" ignoring case and spaces.
        return (m_fileSystem == null || m_fileSystem.trim().equalsIgnoreCase("RAW") );
    }
    
    /**
     * @return file System type 
     */
    public String getFileSystem()
    {
        return m_fileSystem;
    }

    /**
     * @return a mount path.
     */
    public String getOrigPath()
    {
        return m_origPath;
    }

    /**
     * sets a path name.
     * 
     * @param originPath
     */
    public void setOrigPath(String originPath)
    {
        m_origPath = originPath;
    }

    /**
     * @return name of the node
     */
    public String getNode()
    {
        return m_node;
    }

    /**
     * @return contains list of VerificationErrorDescriptions.
     */
    public List<VerificationError> getErrors()
    {
        return m_result.getErrors();
    }

    /**
     * sets an ErrorDescription.
     * 
     * @param errorDesc
     */
    public void addErrorDescription(ErrorDescription errorDesc)
    {
        m_result.addErrorDescription(errorDesc);
    }

    /**
     * sets a list of an ErrorDescription.
     * 
     * @param errorDescList
     */
    public void addErrorDescription(List<VerificationError> errorDescList)
    {
        m_result.addErrorDescription(errorDescList);
    }

    /**
     * sets the status value of the check.
     * 
     * @param status
     */
    public void setStatus(int status)
    {
        m_result.setStatus(status);
    }

    /**
     * @return returns status
     */
    public int getStatus()
    {
        return m_result.getStatus();
    }

    /**
     * @return returns result.
     */
    public Result getResult()
    {
        return m_result;
    }

    /**
     * @return returns signature of storage.
     */
    public String getSignature()
    {
        return m_sign;
    }

    /**
     * @return returns name.
     */
    public String getName()
    {
        // The name joins disk id and partition number. For example, disk id "Disk1" with partition
        // "2" gives "Disk1\Partition2".
        return m_diskData.getID() + "\\Partition" + m_partNum;
    }
}
