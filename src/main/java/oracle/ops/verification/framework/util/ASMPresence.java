/*
 * ASM presence modes mapped to text values, with LOCAL and NEAR taken from resource literals and
 * FAR fixed. getEnumMember parses text back to a constant by that text.
 */
package oracle.ops.verification.framework.util;

import oracle.cluster.impl.crs.ResourceLiterals;
import oracle.cluster.resources.PrCaMsgID;
import oracle.cluster.util.EnumConstNotFoundException;

public enum ASMPresence
{
  LOCAL(ResourceLiterals.LEGACY.toString()),
  NEAR(ResourceLiterals.REMOTE.toString()),
  FAR("far");

  private String m_asmPresence;

  private ASMPresence(String asmPresence)
  {
    m_asmPresence = asmPresence;
  }

  /**
   * Returns the mapped text rather than the constant name, so LOCAL is found through the legacy
   * literal's text.
   */
  public String toString()
  {
    return m_asmPresence;
  }

  /**
   * Scans every constant, ignoring case; a null or unmatched input throws with the input attached.
   */
  public static ASMPresence getEnumMember(String asmPresence)
    throws EnumConstNotFoundException
  {
    for (ASMPresence embr : values())
    {
      if (embr.toString().equalsIgnoreCase(asmPresence))
      {
        return embr;
      }
    }
    throw new EnumConstNotFoundException(PrCaMsgID.INVALID_ASMPRESENCE,
                                         new Object[]{asmPresence});
  }
}
