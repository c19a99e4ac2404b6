/*
 * Holds raw file system statistics as longs and derives total size and free space from them in
 * kilobytes. Size is always total blocks times block size. Free space depends on the platform:
 * Windows divides the free field straight by 1024, while other platforms multiply available blocks
 * by block size first. ACFSData reads both values when its details entity is valid.
 */
package oracle.ops.verification.framework.storage;

import oracle.cluster.verification.StorageSize;
import oracle.cluster.verification.StorageUnit;
import oracle.ops.verification.framework.VerificationConstants;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * Class to hold the details 
 * obtained from Storage Data Collection
 *
 */

public class FSDetails implements VerificationConstants {
    
   private long m_fsbsize=0;
   private long m_fsblocks=0;
   private long m_fsbfree=0;
   private long m_fsbavail=0;
   private long m_fsfiles=0;
   private long m_fsfree=0;
   private int m_fsaccess=0;
    
   /**
    * Values are stored unchecked; a zero block size or block count yields a size of 0 KB.
    */
   public FSDetails(long fsbsize, long fsblocks, long fsbfree, long fsbavail, long fsfiles, long fsfree, int fsaccess)
   {
       m_fsbsize = fsbsize;
       m_fsblocks = fsblocks;
       m_fsbfree = fsbfree;
       m_fsbavail = fsbavail;
       m_fsfiles = fsfiles;
       m_fsfree = fsfree;
       m_fsaccess = fsaccess;
   }
    
    public long getFSbsize()
    {
       return m_fsbsize;
    }
    
    public long getFSblocks()
    {
       return m_fsblocks;
    }
    
    public long getFSbfree()
    {
       return m_fsbfree;
    }
    
    public long getFSbavail()
    {
       return m_fsbavail;
    }
    
    public long getFSfiles()
    {
       return m_fsfiles;
    }
    
    public long getFSfree()
    {
       return m_fsfree;
    }

    public int getFSaccess()
    {
        return m_fsaccess;
    }

    public StorageSize getSize(){
        // The byte count is computed before dividing by 1024, e.g. 2047 blocks of 4096 bytes give
        // 8188 KB.
        return new StorageSize(((m_fsblocks * m_fsbsize)/1024L),
                    StorageUnit.KBYTE);
    } 
    
    public StorageSize getFreeSpace() {
       if (VerificationUtil.isPlatformWindows()) {
           // The free field is divided by 1024 without multiplying by block size, so on Windows it
           // is treated as a byte count: 2048 gives 2 KB.
           return new StorageSize((m_fsbfree/1024L), StorageUnit.KBYTE);
       }
       // On Unix, 3000 available blocks of 1024 bytes give 3000 KB, because the byte count is
       // computed before dividing by 1024.
       return new StorageSize((
                   (m_fsbavail * m_fsbsize)/1024L), StorageUnit.KBYTE);
   }
    
   @Override
   public String toString()
   {
    return "bsize=" + m_fsbsize+ "| blocks=" +m_fsblocks+ "| bfree=" +m_fsbfree+ "| bavail=" +m_fsbavail+ "| files=" +m_fsfiles+ "| free=" +m_fsfree+ "| access=" +m_fsaccess;
   }
   
}
