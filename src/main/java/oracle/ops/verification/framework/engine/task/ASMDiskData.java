/*
 * Holds the facts about one ASM disk: its disk group, I/O scheduler, storage details, block-device
 * flag and name, and two command objects. Equality and hashing use only the disk, group and
 * scheduler, so the storage, command and block-device fields ride along without making two objects
 * distinct. In a hash-based collection, one object stands for each disk, group and scheduler
 * combination.
 */
package oracle.ops.verification.framework.engine.task;

import oracle.ops.verification.framework.command.RunGenericCommand;
import oracle.ops.verification.framework.storage.StorageInfo;

/**
 * This class stores data of ASM disk, it's associated disk group, block device
 * and the scheduler. An object of this class exists for every
 * possible combination of these items.
 *
 */
class ASMDiskData {

    private String m_asmDisk;
    private String m_asmDiskGroup;
    private String m_scheduler;
    private StorageInfo m_storageInfo;
    private RunGenericCommand m_cmd;
    private RunGenericCommand m_cmdBlockDevice;
    /**
     * Placeholder group name given by the constructor, so the group is non-null even if
     * setASMDiskGroup is never called.
     */
    private final String DEFAULT = "default";
    private boolean m_isBlockDevice = false;
    private String m_blockDevice;

    public ASMDiskData() {
        m_asmDiskGroup = DEFAULT;
    }

    public String getASMDisk() {
        return m_asmDisk;
    }

    public void setASMDisk(String asmDisk) {
        this.m_asmDisk = asmDisk;
    }

    public String getASMDiskGroup() {
        return m_asmDiskGroup;
    }

    public void setASMDiskGroup(String asmDiskGroup) {
        this.m_asmDiskGroup = asmDiskGroup;
    }

    public String getScheduler() {
        return m_scheduler;
    }

    public void setScheduler(String scheduler) {
        this.m_scheduler = scheduler;
    }

    public RunGenericCommand getCommand() {
        return m_cmd;
    }

    public void setCommand(RunGenericCommand cmd) {
        this.m_cmd = cmd;
    }

    public RunGenericCommand getBlockDeviceCommand() {
        return m_cmdBlockDevice;
    }

    public void setBlockDeviceCommand(RunGenericCommand cmd) {
        this.m_cmdBlockDevice = cmd;
    }

    public StorageInfo getStorageInfo() {
        return m_storageInfo;
    }

    public void setStorageInfo(StorageInfo storageInfo) {
        this.m_storageInfo = storageInfo;
    }

    public boolean isBlockDevice() {
        return m_isBlockDevice;
    }

    /**
     * This flag is separate from m_blockDevice; setting a device name does not set the flag, and
     * setting the flag does not set a name.
     */
    public void setFlagBlockDevice(boolean flagBlockDevice) {
        this.m_isBlockDevice = flagBlockDevice;
    }

    public void setBlockDevice(String blockDevice) {
        this.m_blockDevice = blockDevice;
    }

    public String getBlockDevice() {
        return m_blockDevice;
    }

    /**
     * Only disk, group and scheduler are compared, and each is dereferenced on this object, so all
     * three must be non-null here. Two objects that differ only in storage info, commands or block
     * device compare equal.
     */
    public boolean equals(Object obj) {
        ASMDiskData toCompare = null;
        if (!(obj instanceof ASMDiskData))
            return false;

        toCompare = (ASMDiskData) obj;

        if (this.m_asmDisk.equals(toCompare.getASMDisk()) && this.m_asmDiskGroup.equals(toCompare.getASMDiskGroup())
                && this.m_scheduler.equals(toCompare.getScheduler()))
            return true;
        else
            return false;
    }

    /**
     * Combines the same three fields as equals with the usual 31 multiplier: ((31 + h(disk)) * 31
     * + h(group)) * 31 + h(scheduler), with int overflow wrapping silently. This keeps equal
     * objects on equal hashes, and it needs the same non-null fields as equals.
     */
    public int hashCode() {
        int result = 1;
        result = result * 31 + this.m_asmDisk.hashCode();
        result = result * 31 + this.m_asmDiskGroup.hashCode();
        result = result * 31 + this.m_scheduler.hashCode();

        return result;
    }

    /**
     * The scheduler and block device are left out of the text; a missing StorageInfo adds nothing
     * after the group.
     */
    public String toString() {
        String strInfo = null;
        if (m_storageInfo == null)
            strInfo = "";
        else
            strInfo = m_storageInfo.toString();
        return "ASM device[" + m_asmDisk + "] group[" + m_asmDiskGroup + "] " + strInfo;
    }
}
