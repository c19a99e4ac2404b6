package oracle.ops.verification.framework.util;

/**
 * Each value holds an ideal lower limit for its redundancy level; -1 means no fixed limit.
 */
public enum ASMDGRedundancy
{
  EXTERN(1),
  NORMAL(3),
  HIGH(5),
  EXTEND(-1),

  // Other Strings
  FLEX(-1),
  /**
   * UNPROT shares EXTERN's limit of 1 and MIRROR shares NORMAL's limit of 3.
   */
  UNPROT(1),   // Treat as EXTERN
  MIRROR(3);   // Treat as NORMAL


  private int m_idealLowLimit;
  

  private ASMDGRedundancy(int count)
  {
    m_idealLowLimit = count;
  }
  
  /**Provides the ideal lower limit for the redundancy.
   * @return the ideal lower limit, -1 for EXTEND and FLEX
   */
  
  public int getIdealLowLimit()
  {
    return m_idealLowLimit;
  }

}
