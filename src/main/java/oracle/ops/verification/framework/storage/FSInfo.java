package oracle.ops.verification.framework.storage;

import oracle.cluster.verification.StorageSize;
import oracle.cluster.verification.StorageUnit;

/**
 * Class to collect attributes of a shared File System.
 *
 */
public class FSInfo extends StorageInfo implements StorageConstants {
    

    public FSInfo(String node, String path) {
        // Type code 5 marks this storage info as a file system.
        super(path, node, 5);
        m_fsname = path;
    }

    public FSInfo(String node, String path, int fstype, double fsbsize, double fsblocks, double fsbfree, double fsbavail, double fsfiles, double fsfree, int fsaccess)
    {
        this(node, 5, path, fstype, fsbsize, fsblocks, fsbfree, fsbavail, fsfiles, fsfree, fsaccess);
    }

    public FSInfo(String node, int type, String path, int fstype, double fsbsize, double fsblocks, double fsbfree, double fsbavail, double fsfiles, double fsfree, int fsaccess)
    {
        super(path,node,type);
        m_fsname = path;
        m_fstype = fstype;
        m_fsbsize = fsbsize;
        m_fsblocks = fsblocks;
        m_fsbfree = fsbfree;
        m_fsbavail = fsbavail;
        m_fsfiles = fsfiles;
        m_fsfree = fsfree;
        m_fsaccess = fsaccess;
        // Free space counts blocks available to non-superusers, in KB; floating point division
        // keeps fractions, e.g. 3000 blocks of 1024 bytes give 3000 KB.
        setFree(new StorageSize((m_fsbavail/1024.0) * m_fsbsize , StorageUnit.KBYTE));
        setAccess(fsaccess);

    }

    public String getFSname()
    {
        return m_fsname;
    }
    
    public int getFStype()
    {
        return m_fstype;
    }

    public double getFSbsize()
    {
        return m_fsbsize;
    }
    
    public double getFSblocks()
    {
        return m_fsblocks;
    }
    
    public double getFSbfree()
    {
        return m_fsbfree;
    }
    
    public double getFSbavail()
    {
        return m_fsbavail;
    }
    
    public double getFSfiles()
    {
        return m_fsfiles;
    }
    
    public double getFSfree()
    {
        return m_fsfree;
    }

    public int getFSaccess()
    {
        return m_fsaccess;
    }
    
    @Override
    public StorageSize getSize(){
        // Total size in KB is the block count times the block size divided by 1024, with no
        // truncation.
        return new StorageSize((m_fsblocks/1024.0) * m_fsbsize , StorageUnit.KBYTE);
    }
    

    private String m_fsname; //filesystem name 
    private int m_fstype; //file system type
    private double m_fsbsize; //file system block size
    private double m_fsblocks; //total size in blocks in file system
    private double m_fsbfree; //block count freespace in file system
    private double m_fsbavail; //freespace available to non-superuser
    private double m_fsfiles; //total file count
    private double m_fsfree; //free file count
    private int m_fsaccess;  //access mode of the file system
    
  
}
