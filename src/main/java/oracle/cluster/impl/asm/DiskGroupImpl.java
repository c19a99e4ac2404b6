package oracle.cluster.impl.asm;

import oracle.cluster.asm.DiskGroup;
import oracle.cluster.impl.common.SoftwareModuleImpl;
import oracle.cluster.impl.crs.CRSResourceImpl;
import oracle.cluster.impl.crs.ResourceAttribute;
import oracle.cluster.impl.crs.ResourceLiterals;

/**
 * An ASM disk group, mounted on the nodes by its resource (ora.DATA.dg).
 */
public class DiskGroupImpl extends SoftwareModuleImpl implements DiskGroup
{
  DiskGroupImpl(ResourceAttribute nameAttr)
  {
    m_name = nameAttr.getValue();
    m_displayName = getUserAssignedName(m_name);
    m_crsResource = new CRSResourceImpl(nameAttr);
  }

  /**
   * @return the disk group's resource, ora.NAME.dg (the name in upper case)
   */
  public static String getResourceName(String dgName)
  {
    return "ora." + dgName.toUpperCase() + '.' + ResourceLiterals.DG;
  }

  /**
   * @return the name between ora. and .dg
   */
  public static String getUserAssignedName(String resName)
  {
    String suffix = "." + ResourceLiterals.DG;
    String name = resName.startsWith("ora.") ? resName.substring(4) : resName;
    return name.endsWith(suffix) ? name.substring(0, name.length() - suffix.length()) : name;
  }
}
