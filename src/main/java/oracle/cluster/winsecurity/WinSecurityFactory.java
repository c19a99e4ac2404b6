package oracle.cluster.winsecurity;

import oracle.cluster.impl.winsecurity.WinSecurityFactoryImpl;
import oracle.cluster.resources.PrCzMsgID;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.nativesystem.SystemFactory;

/**
 * The entry to the Windows security objects: users and homes. Windows only; on any other system
 * getInstance fails with INVALID_PLATFORM.
 */
public class WinSecurityFactory
{
  private static WinSecurityFactory s_instance;

  private final WinSecurityFactoryImpl m_impl;

  private WinSecurityFactory(WinSecurityFactoryImpl impl)
  {
    m_impl = impl;
  }

  /**
   * @param srcloc  the directory of the remote execution program on this machine
   * @param destloc the directory it runs from on other nodes, or null
   */
  public static synchronized WinSecurityFactory getInstance(String srcloc, String destloc)
    throws WindowsSecurityException
  {
    // The platform is checked on every call, even once an instance exists, so no other system ever
    // receives it.
    if (new SystemFactory().CreateSystem().isUnixSystem())
    {
      throw new WindowsSecurityException(PrCzMsgID.INVALID_PLATFORM);
    }
    // Only the first call's srcloc and destloc are used. Later calls get the same instance
    // whatever they pass, and the lock keeps two first calls from both creating one.
    if (s_instance == null)
    {
      s_instance = new WinSecurityFactory(WinSecurityFactoryImpl.getInstance(srcloc, destloc));
    }
    return s_instance;
  }

  public User getUser(Credentials credentials, Version version) throws WindowsSecurityException
  {
    // The version is passed through unchanged.
    return m_impl.getUserInstance(credentials, version);
  }

  public Home getHome(String homePath, Version version) throws WindowsSecurityException
  {
    return m_impl.getHomeInstance(homePath, version);
  }
}
