/*
 * Declares only public static final int and String constants for the storage package, in several
 * families: TYPE_ storage type codes, TYPESTR_ type names, TAG_ keys, VAL_ values, VFYCODE_ result
 * codes and FSTYPE_ codes. Implementing classes such as QFSData and SAMFSData inherit every name
 * unqualified. No constant is computed from another, so each value stands alone and any agreement
 * between families must be kept by hand.
 */
package oracle.ops.verification.framework.storage;

/**
 * An interface for defining constants used by Storage package.
 */

public interface StorageConstants
{
   /**
    * TYPE_ codes run from -1 to 21, with each value used exactly once and no gaps, so a new type
    * code of 22 collides with no existing TYPE_ value.
    */
   public static final int TYPE_UNKNOWN   = -1;

   public static final int TYPE_NO_TYPE   =  0;

   public static final int TYPE_DISK      =  1;

   public static final int TYPE_NFS       =  2;

   public static final int TYPE_VXDG          =  3;

   public static final int TYPE_VXVOLUME  =  4;

   public static final int TYPE_FILESYSTEM  = 5;

   public static final int TYPE_PARTITION   = 6;

   public static final int TYPE_OCFS       =  7;
   
   public static final int TYPE_OCFS2       =  8;
   
   public static final int TYPE_CFS         = 9;

   public static final int TYPE_GPFS        = 10;

   public static final int TYPE_LVMDG       = 11;    // AIX

   public static final int TYPE_LVMLV       = 12;    // AIX

   public static final int TYPE_ASMDISKGROUP = 13;
   
   public static final int TYPE_ACFS        = 14;
   
   /**
    * QFSData and SAMFSData pass the StorageType enum to their superclass instead of TYPE_QFS or
    * TYPE_SAMFS, so the int code and the enum value for one storage kind are two separate
    * representations.
    */
   public static final int TYPE_SAMFS        = 15;
   
   public static final int TYPE_QFS        = 16;

   public static final int TYPE_VXFS        = 17;

   public static final int TYPE_ASM       = 18;

   public static final int TYPE_TMPFS       = 19;

   public static final int TYPE_PROC        = 20; //used in chglen for proc fs

   public static final int TYPE_NTFS        = 21;

   /**
    * STTYPE and TAG_STTYPE hold the same string "STTYPE", so a value comparison cannot tell which
    * constant supplied it.
    */
   public static final String STTYPE    = "STTYPE";

   public static final String REALPATH  = "REALPATH";

   public static final String PREFNAME  = "PREFNAME";

   public static final String ACCESS    = "ACCESS";

   /**
    * TYPESTR_ names are not generated from the TYPE_ codes. For example, TYPE_FILESYSTEM pairs by
    * name with TYPESTR_FS, while TYPESTR_NFS3, TYPESTR_SCSI and TYPESTR_HPXDG have no TYPE_
    * constant of matching name.
    */
   public static final String TYPESTR_FS     = "FS";

   /**
    * TYPESTR_DISK and TAG_DISK both hold "DISK", so that string alone does not show whether it
    * names a type or a tag.
    */
   public static final String TYPESTR_DISK   = "DISK";

   public static final String TYPESTR_VXVOLUME = "VXVOLUME";

   public static final String TYPESTR_NFS    = "NFS";

   public static final String TYPESTR_NFS3   = "NFS3";

   public static final String TYPESTR_NTFS   = "NTFS";

   public static final String TYPESTR_PROC = "PROC"; //For /proc

   public static final String TYPESTR_OCFS =  "OCFS";

   public static final String TYPESTR_OCFS2 =  "OCFS2";

   public static final String TYPESTR_ORACFS =  "ORACFS";

   public static final String TYPESTR_ACFS =  "ACFS";

   public static final String TYPESTR_GPFS =  "GPFS";

   public static final String TYPESTR_IBMDG =  "IBMDG";

   public static final String TYPESTR_IBMLV =  "IBMLV";

   public static final String TYPESTR_HPXDG =  "HPXDG";

   public static final String TYPESTR_HPXLV =  "HPXLV";

   public static final String TYPESTR_SCSI =  "SCSI";

   public static final String TYPESTR_ASM =  "ASM";

   /**
    * TYPESTR_ASMDG holds "ASMDISKGROUP", not the shorter text of its own name, so a match must use
    * this value.
    */
   public static final String TYPESTR_ASMDG =  "ASMDISKGROUP";

   public static final String TYPESTR_SAMFS =  "SAMFS";

   public static final String TYPESTR_QFS =  "QFS";

   public static final String TYPESTR_VXFS =  "VXFS";

   public static final String TYPESTR_TMPFS =  "TMPFS";

   public static final String TAG_NUMDISKS     =  "NUMDISKS";

   public static final String TAG_DISKNUM      =  "DISKNUMBER";

   public static final String TAG_BADDISK      =  "BADDISK"; //Used in AIX

   /**
    * TAG_DISKSIGNATURE holds "DRIVESIGNATURE" and is a separate key from TAG_SIGNATURE, which
    * holds "DISK_SIGNATURE".
    */
   public static final String TAG_DISKSIGNATURE = "DRIVESIGNATURE";

   public static final String TAG_DISKSIZE     =  "DISKSIZE";

   public static final String TAG_NUMPARTS   =  "NUMPARTS";

   public static final String TAG_VOLBEGIN   =  "VOLUMEBEGIN";

   public static final String TAG_PARTNUM    =  "PARTITIONNUMBER";

   public static final String TAG_FILESYSTEM =  "FILESYSTEM";

   /**
    * TAG_VOLSIZE holds just "SIZE". The name and the value differ, so a search for the tag text
    * must use the value.
    */
   public static final String TAG_VOLSIZE    =  "SIZE";

   public static final String TAG_FREESPACE  =  "FREESPACE";

   public static final String TAG_VOLEND     =  "VOLUMEEND";

   public static final String TAG_DISKEND    =  "DISKEND";

   public static final String TAG_DISKBEGIN  =  "DISKBEGIN";

   public static final String TAG_BEGINSTTYPE = "BEGINSTTYPE";

   public static final String TAG_ENDSTTYPE  = "ENDSTTYPE";

   public static final String TAG_STTYPE     = "STTYPE";

   public static final String TAG_DISKNOTFOUND="DISKNOTFOUND";

   public static final String TAG_NUM_VLR    = "NUMVLR";

   public static final String TAG_VLR        = "VLR";

   public static final String TAG_VLRBEGIN   = "VLRBEGIN";

   public static final String TAG_VLREND     = "VLREND";

   public static final String TAG_FSTYPE     = "FSTYPE";

   //new tags for vxdisk
   public static final String TAG_DISK       = "DISK";

   /**
    * Unlike the older TAG_ keys, these vxdisk keys carry a "DISK_" prefix in their values, so
    * TAG_NAME matches "DISK_NAME" rather than "NAME".
    */
   public static final String TAG_NAME       = "DISK_NAME";

   public static final String TAG_SIGNATURE  = "DISK_SIGNATURE";

   public static final String TAG_DISKSTATE  = "DISK_STATE";

   public static final String TAG_DISKOWNER  = "DISK_OWNER";

   public static final String TAG_DISKGROUP  = "DISK_GROUP";

   public static final String TAG_DISKPERMS  = "DISK_PERMISSIONS";

   public static final String TAG_DISKPSIZE  = "DISK_SIZE";

   /**
    * TAG_DISKPOLICY and TAG_DISKLOCK are the only lower-case TAG_ values. String.equals is
    * case-sensitive, so "DISK_POLICY" would not match them.
    */
   public static final String TAG_DISKPOLICY = "disk_policy";

   public static final String TAG_DISKLOCK  = "disk_lock";

   public static final String TAG_DISKVOLGRP = "DISK_VOLGRP";  //Used in AIX

   public static final String TAG_DISKSCHEDULER =  "DISK_SCHEDULER";  //Used in AIX

   //new tags for vxpdg
   public static final String TAG_MOUNT      =  "MOUNT";

   public static final String TAG_MNTDIR     =  "MNT_DIR";

   public static final String TAG_MNTDEV     =  "MNT_DEV";

   public static final String TAG_MNTOPTS    =  "MNT_OPTS";   //for /etc/mtab

   public static final String TAG_MNTFSTYPE  =  "MNT_FSTYPE";   //for /etc/mtab

   public static final String TAG_MNTHOST    =  "MNT_SHOST";   //for /etc/vfstab

   public static final String TAG_NUMOCFS    =  "NUMOCFS";

   public static final String TAG_OCFSDATA   =  "OCFSDATA";

   public static final String TAG_OCFSGUID   =  "OCFS_GUID";

   public static final String TAG_FSDATA   =  "FSDATA";

   //new tags for ACFS
   public static final String TAG_ACFSDATA   =  "ACFSDATA";

   public static final String TAG_CFSCNT   =  "CFS_CNT";

   public static final String TAG_CFSDATA   =  "CFS_DATA";

   public static final String TAG_CFSUID    =  "CFS_UID";

   //new tags for Solaris version of 'df -k'
   public static final String TAG_FSNAME     =  "FSNAME";

   public static final String TAG_FSBSIZE    =  "FSBSIZE";

   public static final String TAG_FSBLOCKS   =  "FSBLOCKS";

   public static final String TAG_FSBFREE    =  "FSBFREE";

   public static final String TAG_FSBAVAIL    =  "FSBAVAIL";

   public static final String TAG_FSFILES    =  "FSFILES";

   public static final String TAG_FSFREE     =  "FSFREE";

   public static final String TAG_FSACCESS   =  "FSACCESS";

   /**
    * VAL_DISKSTATEOK and VAL_UNSURESIG are ints 0 and 1, so they compare against numeric states,
    * not against the DISK_ONLINE_STR or DISK_OFFLINE_STR strings.
    */
   public final static int VAL_DISKSTATEOK = 0;

   public final static int VAL_UNSURESIG   = 1;

   public static final String ORACFS       = "OraCFS";

   public static final String VAL_RAW       = "RAW";

   public static final String UNKNOWN_DRIVE=  "UKNOWN DRIVE";

   public static final String DISK_ONLINE_STR="DISK_ONLINE";

   public static final String DISK_OFFLINE_STR="DISK_OFFLINE";

   //Storage Specific error codes (Tags)
   public static final int VFYCODE_OCFS_NEEDS_UPGRADE = 12;

   /**
    * VFYCODE_ values are not contiguous: 12, 16, 18 and 19 sit beside 10010 to 10019 and 11011.
    * Some equal TYPE_ codes, for example VFYCODE_OCFS_NEEDS_UPGRADE and TYPE_LVMLV are both 12, so
    * an int from one family cannot be checked against the other.
    */
   public static final int VFYCODE_TYPE_NOT_SUPPORTED = 16;

   public static final int VFYCODE_NON_SHARED_FS      = 18;

   public static final int VFYCODE_DISK_EXE_NOT_FOUND = 10010;

   public static final int VFYCODE_DEV_NOT_FOUND       = 10011;

   public static final int VFYCODE_DISK_EXEC_ACCESS   = 10013;

   public static final int VFYCODE_DISK_EXE_VERSION  = 10019;

   public static final int VFYCODE_NOT_FS             = 19;

   public static final int VFYCODE_NOT_FSPATH             = 11011;

   //Some other constants
   public final static int FSTYPE_NFS   = 2;

   /**
    * Each FSTYPE_ value repeats the TYPE_ code of the same file system: NFS 2, FS 5
    * (TYPE_FILESYSTEM), OCFS 7, OCFS2 8, GPFS 10, ACFS 14, TMPFS 19, PROC 20 and NTFS 21. Changing
    * one side without its twin makes equal kinds compare unequal.
    */
   public final static int FSTYPE_FS   = 5;

   public final static int FSTYPE_OCFS   = 7;

   public final static int FSTYPE_OCFS2   = 8;

   public final static int FSTYPE_GPFS   = 10;

   public final static int FSTYPE_ACFS   = 14;

   public final static int FSTYPE_TMPFS   = 19;

   public final static int FSTYPE_PROC   = 20;

   public final static int FSTYPE_NTFS = 21;
   
   public final static String RAW_CONFIG_VAR = "CV_RAW_CHECK_ENABLED";
   
   /**
    * ASMLIB_DISK_PREFIX ends with "/", so appending a disk name needs no separator; for example,
    * the prefix plus "D1" gives "/dev/oracleasm/disks/D1".
    */
   public final static String ASMLIB_DISK_PREFIX = "/dev/oracleasm/disks/";

}
