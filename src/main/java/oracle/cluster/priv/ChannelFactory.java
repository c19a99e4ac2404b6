package oracle.cluster.priv;

import java.util.List;

import oracle.cluster.impl.priv.ChannelFactoryImpl;
import oracle.cluster.install.UserInfo;
import oracle.cluster.util.CompositeOperationException;

/**
 * Checks on nodes the logins that privileged commands need: the root password, or sudo for a
 * user. Every node is checked at once; a node where the check fails is reported in a
 * CompositeOperationException.
 */
public class ChannelFactory
{
  /**
   * Created lazily by getInstance and never replaced after that.
   */
  private static ChannelFactory s_instance;

  /**
   * The delegate is taken once, when the single instance is built, and every check goes through
   * it.
   */
  private final ChannelFactoryImpl m_impl = ChannelFactoryImpl.getInstance();

  private ChannelFactory()
  {
  }

  /**
   * Synchronized so that two threads calling first at the same time cannot build two instances.
   */
  public static synchronized ChannelFactory getInstance()
  {
    if (s_instance == null)
    {
      s_instance = new ChannelFactory();
    }
    return s_instance;
  }

  /**
   * @param timeout seconds to connect to each node
   */
  public void checkRootPassword(String[] nodeList, String password, int timeout)
    throws ChannelException, CompositeOperationException
  {
    // Nodes where the password is rejected show up in the CompositeOperationException, not as a
    // return value.
    m_impl.checkRootPassword(nodeList, password, timeout);
  }

  /**
   * @param noPasswdConfigNodes gets the nodes where sudo needs no password
   */
  public void checkSudoExistence(String[] nodeList, String sudoLocation, String user,
                                 String password, List<String> noPasswdConfigNodes)
    throws ChannelException, CompositeOperationException
  {
    // noPasswdConfigNodes must be a list the caller can add to, because it is filled rather than
    // returned.
    m_impl.checkSudoExistence(nodeList, sudoLocation, user, password, noPasswdConfigNodes);
  }

  /**
   * @param noPasswdConfigNodes gets the nodes where sudo needs no password
   */
  public void checkSudoExecution(String[] nodeList, String sudoLocation, String user,
                                 String password, int timeout, List<String> noPasswdConfigNodes)
    throws ChannelException, CompositeOperationException
  {
    m_impl.checkSudoExecution(nodeList, sudoLocation, user, password, timeout,
                              noPasswdConfigNodes);
  }

  /**
   * credentials must not be null: its user name and password are read before the delegate is
   * called.
   */
  public void invalidateSudoCredentialsCache(String[] nodeList, String sudoLocation,
                                             UserInfo credentials)
    throws ChannelException, CompositeOperationException
  {
    // Only the user name and password are passed on from credentials.
    m_impl.invalidateSudoCredentialsCache(nodeList, sudoLocation, credentials.getUsername(),
                                          credentials.getPassword());
  }
}
