package oracle.ops.mgmt.has;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.UnknownHostException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.attribute.PosixFileAttributes;
import java.util.Properties;

import oracle.ops.mgmt.cluster.Constants;
import oracle.ops.mgmt.nativesystem.RuntimeExec;
import oracle.ops.mgmt.nativesystem.UnixSystem;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.resources.PrkcMsgID;
import oracle.ops.util.Utils;

/**
 * Facts about the cluster stack on this machine and about its users.
 */
public class Util
{
  private static final MessageBundle s_msgBundle =
    MessageBundle.getMessageBundle(PrkcMsgID.facility);

  /**
   * The home of the cluster stack, as the local registry location file names it
   * (Constants.OLR_CRS_HOME_PROPERTY).
   *
   * @throws UtilException if the file is missing or names no home
   */
  public String getCRSHome() throws UtilException
  {
    // The location file is read as a properties file.
    String olrLoc = UnixSystem.getOLRLocFile();
    Properties props = new Properties();
    try (InputStream in = new FileInputStream(olrLoc))
    {
      props.load(in);
    }
    catch (IOException e)
    {
      // A missing or unreadable file gives the same message as a file naming no home, with the
      // file's path and the I/O cause kept.
      throw new UtilException(s_msgBundle.getMessage(PrkcMsgID.NULL_CRSHOME_NAME, true,
                                                     new Object[] { olrLoc }), e);
    }
    String home = props.getProperty(Constants.OLR_CRS_HOME_PROPERTY);
    // A blank value counts as missing; the home returned has surrounding spaces trimmed.
    if (home == null || home.trim().length() == 0)
    {
      throw new UtilException(s_msgBundle.getMessage(PrkcMsgID.NULL_CRSHOME_NAME, true,
                                                     new Object[] { olrLoc }));
    }
    return home.trim();
  }

  /**
   * @return the user who owns the home of the cluster stack
   */
  public String getCRSUser() throws UtilException
  {
    String home = getCRSHome();
    try
    {
      // The owner of the home directory itself, not of the files inside it.
      return Files.getOwner(Paths.get(home)).getName();
    }
    catch (IOException e)
    {
      throw new UtilException(e.getMessage(), e);
    }
  }

  /**
   * @param home an Oracle home
   * @param node the node of the home; every caller means this machine (null), where the home is
   *        read
   * @return the user who owns the home
   */
  public String getOracleUser(String home, String node) throws UtilException
  {
    try
    {
      // The node is not used; the home is read on this machine.
      return Files.getOwner(Paths.get(home)).getName();
    }
    catch (IOException e)
    {
      throw new UtilException(e.getMessage(), e);
    }
  }

  /**
   * @return the group of the home's owner (the group the home belongs to)
   */
  public String getOracleGroup(String home) throws UtilException
  {
    try
    {
      // On file systems without POSIX attributes, the UnsupportedOperationException also becomes a
      // UtilException.
      return Files.readAttributes(Paths.get(home), PosixFileAttributes.class).group().getName();
    }
    catch (IOException | UnsupportedOperationException e)
    {
      throw new UtilException(e.getMessage(), e);
    }
  }

  public String getCurrentUser() throws UtilException
  {
    return System.getProperty("user.name");
  }

  public String getCurrentUserPrimaryGroup() throws UtilException
  {
    return getPrimaryGroup(getCurrentUser());
  }

  /**
   * @throws UtilException if the user is unknown
   */
  public String getPrimaryGroup(String user) throws UtilException
  {
    // id -gn prints the user's primary group name; only the first output line is used, trimmed.
    RuntimeExec exec = new RuntimeExec(new String[] { "id", "-gn", user }, null, null);
    // A nonzero exit, as for an unknown user, and empty output both give the same error.
    if (exec.runCommand() != 0 || exec.getOutput().length == 0)
    {
      throw new UtilException(s_msgBundle.getMessage(PrkcMsgID.INVALID_GROUP_REQUESTED, true,
                                                     new Object[] { user }));
    }
    return exec.getOutput()[0].trim();
  }

  public boolean isUserValid(String user) throws UtilException
  {
    // Any nonzero exit from id counts as an invalid user; no exception is raised for it.
    return new RuntimeExec(new String[] { "id", user }, null, null).runCommand() == 0;
  }

  /**
   * The cluster stack may be managed by root and by the user who owns it.
   */
  public boolean hasHAPrivilege() throws UtilException
  {
    String user = getCurrentUser();
    // root passes without reading the home; any other user needs getCRSHome and the owner lookup
    // to succeed, or this throws.
    return "root".equals(user) || user.equals(getCRSUser());
  }

  public String getLocalHostName() throws UtilException
  {
    try
    {
      return Utils.getLocalHost();
    }
    catch (UnknownHostException e)
    {
      throw new UtilException(s_msgBundle.getMessage(PrkcMsgID.GET_LOCAL_HOSTNAME_FAILED, true),
                              e);
    }
  }

  /**
   * Releases what the object holds; it holds nothing that needs releasing.
   */
  public void destroy() throws UtilException
  {
  }
}
