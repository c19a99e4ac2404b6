/*
 * Forwards remote work to the RemoteFactoryImpl singleton. getInstance lazily builds one shared
 * RemoteFactory, and each method passes its arguments unchanged to the like-named impl method and
 * returns its result. Callers get an ExecCommand or ExecCommandNoUserEq here and run commands
 * through it, or call the copy and directory helpers directly. The class keeps no state beyond its
 * two references.
 */
package oracle.cluster.remote;

import java.util.Map;

import oracle.cluster.common.InvalidArgsException;
import oracle.cluster.impl.remote.RemoteFactoryImpl;
import oracle.cluster.install.UserInfo;
import oracle.cluster.util.CompositeOperationException;
import oracle.ops.mgmt.command.CommandResult;

/**
 * The entry to remote operations: running commands and copying files on nodes, with user
 * equivalence or with a user and password.
 */
public class RemoteFactory
{
  /**
   * Null until the first getInstance call; because getInstance is synchronized, the null check and
   * the assignment act as one step, so racing threads cannot build two factories.
   */
  private static RemoteFactory s_instance;

  /**
   * RemoteFactoryImpl.getInstance is called when the factory is built, which happens within the
   * first getInstance call.
   */
  private final RemoteFactoryImpl m_impl = RemoteFactoryImpl.getInstance();

  /**
   * Private, so getInstance is the only way to get a factory.
   */
  private RemoteFactory()
  {
  }

  public static synchronized RemoteFactory getInstance()
  {
    if (s_instance == null)
    {
      s_instance = new RemoteFactory();
    }
    return s_instance;
  }

  /**
   * @see RemoteFactoryImpl#getExecCommand()
   */
  public ExecCommand getExecCommand()
  {
    return m_impl.getExecCommand();
  }

  /**
   * @see RemoteFactoryImpl#getExecCommandNoUserEq(UserInfo)
   */
  public ExecCommandNoUserEq getExecCommandNoUserEq(UserInfo userInfo)
    throws InvalidArgsException
  {
    // This form takes only a UserInfo; the RemoteUserInfo overloads below add, in turn, asUser,
    // stdin and a NodeProgressListener.
    return m_impl.getExecCommandNoUserEq(userInfo);
  }

  /**
   * @see RemoteFactoryImpl#getExecCommandNoUserEq(RemoteUserInfo, String)
   */
  public ExecCommandNoUserEq getExecCommandNoUserEq(RemoteUserInfo userInfo, String asUser)
    throws InvalidArgsException
  {
    return m_impl.getExecCommandNoUserEq(userInfo, asUser);
  }

  /**
   * @see RemoteFactoryImpl#getExecCommandNoUserEq(RemoteUserInfo, String, String[])
   */
  public ExecCommandNoUserEq getExecCommandNoUserEq(RemoteUserInfo userInfo, String asUser,
                                                    String[] stdin)
    throws InvalidArgsException
  {
    return m_impl.getExecCommandNoUserEq(userInfo, asUser, stdin);
  }

  /**
   * @see RemoteFactoryImpl#getExecCommandNoUserEq(RemoteUserInfo, String, String[],
   *      NodeProgressListener)
   */
  public ExecCommandNoUserEq getExecCommandNoUserEq(RemoteUserInfo userInfo, String asUser,
                                                    String[] stdin,
                                                    NodeProgressListener npListener)
    throws InvalidArgsException
  {
    return m_impl.getExecCommandNoUserEq(userInfo, asUser, stdin, npListener);
  }

  /**
   * @see RemoteFactoryImpl#getSecureFileTransfer(String, UserInfo)
   */
  public SecureFileTransfer getSecureFileTransfer(String node, UserInfo userInfo)
    throws SecureFileTransferException, InvalidArgsException
  {
    // Unlike the other methods, this one works with a single node rather than a node list.
    return m_impl.getSecureFileTransfer(node, userInfo);
  }

  /**
   * @see RemoteFactoryImpl#copyFileToNodes(String, String[], String, boolean, UserInfo, int)
   */
  public void copyFileToNodes(String sourceFile, String[] nodeList, String destFile,
                              boolean noPreserve, UserInfo userInfo, int timeout)
    throws InvalidArgsException, ExecException, CompositeOperationException
  {
    // Returns nothing, so a failure surfaces only as one of the declared exceptions.
    m_impl.copyFileToNodes(sourceFile, nodeList, destFile, noPreserve, userInfo, timeout);
  }

  /**
   * @see RemoteFactoryImpl#createDirOnNodes(String[], String, String, RemoteUserInfo, Integer)
   */
  public Map<String, CommandResult> createDirOnNodes(String[] nodeNames, String dirPathname,
                                                     String asUser,
                                                     RemoteUserInfo remoteUserInfo,
                                                     Integer mode)
    throws ExecException, InvalidArgsException, CompositeOperationException
  {
    // Here asUser comes before the RemoteUserInfo, while removeDirOnNodes takes them the other way
    // round. A swap fails to compile because one is a String and the other is not. mode is a boxed
    // Integer, so callers may pass null.
    return m_impl.createDirOnNodes(nodeNames, dirPathname, asUser, remoteUserInfo, mode);
  }

  /**
   * @see RemoteFactoryImpl#removeDirOnNodes(String[], String, RemoteUserInfo, String, boolean)
   */
  public Map<String, CommandResult> removeDirOnNodes(String[] nodeNames, String dirPathname,
                                                     RemoteUserInfo remoteUserInfo,
                                                     String asUser, boolean isRecursive)
    throws ExecException, InvalidArgsException, CompositeOperationException
  {
    // The order here is remoteUserInfo before asUser, the reverse of createDirOnNodes.
    return m_impl.removeDirOnNodes(nodeNames, dirPathname, remoteUserInfo, asUser, isRecursive);
  }
}
