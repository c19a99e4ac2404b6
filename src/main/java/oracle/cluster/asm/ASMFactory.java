package oracle.cluster.asm;

import oracle.cluster.impl.asm.ASMFactoryImpl;
import oracle.cluster.util.NotExistsException;

/**
 * Hands out ASM and its disk groups.
 */
public class ASMFactory
{
  /**
   * Built on the first successful getInstance call and reused after that.
   */
  private static ASMFactory s_instance;
  private final ASMFactoryImpl m_impl;

  private ASMFactory() throws ASMException
  {
    m_impl = ASMFactoryImpl.getInstance();
  }

  /**
   * Synchronized so racing first callers share one instance; a constructor that throws stores
   * nothing, so the next call tries again.
   */
  public static synchronized ASMFactory getInstance() throws ASMException
  {
    if (s_instance == null)
    {
      s_instance = new ASMFactory();
    }
    return s_instance;
  }

  /**
   * @throws NotExistsException if ASM is not registered
   */
  public ASM getASM() throws NotExistsException, ASMException
  {
    return m_impl.getASM();
  }

  /**
   * @param dgName the disk group's name, such as DATA
   * @throws NotExistsException if it is not registered
   */
  public DiskGroup getDiskGroup(String dgName) throws NotExistsException, ASMException
  {
    return m_impl.getDiskGroup(dgName);
  }
}
