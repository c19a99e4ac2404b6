/*
 * Represents ASM through its cluster resource. The display name is the ASM literal, and the
 * resource object is built from the name attribute without checking that it is registered.
 */
package oracle.cluster.impl.asm;

import oracle.cluster.asm.ASM;
import oracle.cluster.impl.common.SoftwareModuleImpl;
import oracle.cluster.impl.crs.CRSResourceImpl;
import oracle.cluster.impl.crs.ResourceAttribute;
import oracle.cluster.impl.crs.ResourceLiterals;

/**
 * ASM over the cluster, run by its resource (ora.asm).
 */
public class ASMImpl extends SoftwareModuleImpl implements ASM
{
  ASMImpl(ResourceAttribute nameAttr)
  {
    m_name = nameAttr.getValue();
    m_displayName = ResourceLiterals.ASM.toString();
    m_crsResource = new CRSResourceImpl(nameAttr);
  }

  /**
   * @return ora.asm
   */
  public static String getResourceName()
  {
    // The name is ora. followed by the ASM literal, and ASMFactoryImpl looks it up by this name.
    return "ora." + ResourceLiterals.ASM;
  }
}
