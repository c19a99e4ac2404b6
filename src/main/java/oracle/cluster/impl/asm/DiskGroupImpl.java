package oracle.cluster.impl.asm;

import oracle.cluster.asm.ASMException;
import oracle.cluster.asm.DiskGroup;
import oracle.cluster.impl.common.SoftwareModuleImpl;
import oracle.cluster.impl.crs.CRSResourceImpl;
import oracle.cluster.impl.crs.ResourceAttribute;
import oracle.cluster.impl.crs.ResourceLiterals;
import oracle.cluster.resources.PrCaMsgID;

/**
 * An ASM disk group, mounted on the nodes by its resource (ora.DATA.dg).
 */
public class DiskGroupImpl extends SoftwareModuleImpl implements DiskGroup
{
  DiskGroupImpl(ResourceAttribute nameAttr) throws ASMException
  {
    m_name = nameAttr.getValue();
    // Throws for a name that is not a disk group resource, before the resource object is built.
    m_displayName = getUserAssignedName(m_name);
    m_crsResource = new CRSResourceImpl(nameAttr);
  }

  /**
   * @return the disk group's resource, ora.NAME.dg (the name in upper case)
   */
  public static String getResourceName(String dgName)
  {
    // The name is upper-cased, so getUserAssignedName on this result gives the upper-case name,
    // not the caller's casing.
    return "ora." + dgName.toUpperCase() + '.' + ResourceLiterals.DG;
  }

  /**
   * @return the name between ora. and .dg
   * @throws ASMException if the resource is not a disk group's
   */
  public static String getUserAssignedName(String resName) throws ASMException
  {
    String suffix = "." + ResourceLiterals.DG;
    if (!resName.startsWith("ora.") || !resName.endsWith(suffix))
    {
      throw new ASMException(PrCaMsgID.INVALID_DISKGROUP, resName);
    }
    // The 4 skips "ora."; the suffix is cut from the end, so "ora.DATA.dg" gives "DATA", and any
    // dots inside the name stay.
    return resName.substring(4, resName.length() - suffix.length());
  }
}
