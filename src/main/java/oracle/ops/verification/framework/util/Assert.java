package oracle.ops.verification.framework.util;

import java.io.File;

import oracle.cluster.verification.InvalidPathException;
import oracle.cluster.verification.VerificationException;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.verification.framework.VerificationConstants;

/**
 * Checks of the values callers are given: node names, paths, user names and passwords. Each
 * throws with a message naming the value when it is not acceptable.
 */
public class Assert implements VerificationConstants
{
  /**
   * Loaded once, when the class is initialised, and shared by every check.
   */
  private static MessageBundle s_gMsgBundle = VerificationUtil.getMessageBundle("Prvg");

  /**
   * Every node name must be a valid host name.
   */
  public static void assertNodes(String[] nodes) throws VerificationException
  {
    if (nodes == null || nodes.length == 0)
      throw new VerificationException(s_gMsgBundle.getMessage("13509", true));
    for (String node : nodes)
      assertNode(node);
  }

  private static void assertNode(String node) throws VerificationException
  {
    if (!VerificationUtil.isStringGood(node))
      throw new VerificationException(s_gMsgBundle.getMessage("13509", true));
    // The -1 limit keeps empty labels. A leading, trailing or doubled dot therefore yields an
    // empty label, which is tested against the pattern like any other.
    for (String label : node.trim().split("\\.", -1))
    {
      if (!label.matches(VALID_NODE_NAME_STRING_REGEX))
        throw new VerificationException(s_gMsgBundle.getMessage("13510", true,
                                                                new String[] { node }));
    }
  }

  /**
   * The node name, checked, in lower case.
   */
  public static String assertAndConvertNodeToLower(String node) throws VerificationException
  {
    assertNode(node);
    // Trimmed as in the check, so the returned name is exactly the one that passed.
    return node.trim().toLowerCase();
  }

  public static void assertInputParam(String value, String name) throws VerificationException
  {
    if (!VerificationUtil.isStringGood(value))
      throw new VerificationException(s_gMsgBundle.getMessage("13511", true,
                                                              new String[] { name }));
  }

  public static void assertPassword(String password) throws VerificationException
  {
    // Only null or empty is rejected. A password of spaces is not trimmed and passes.
    if (password == null || password.length() == 0)
      throw new VerificationException(s_gMsgBundle.getMessage("13511", true,
                                                              new String[] { "password" }));
  }

  public static void assertUser(String user) throws VerificationException
  {
    assertInputParam(user, "user");
  }

  /**
   * The location of a program (sudo, pbrun) must be an absolute path.
   */
  public static void assertLocation(String location) throws VerificationException
  {
    assertInputParam(location, "location");
    // Whether a path is absolute follows the running platform's rules.
    if (!new File(location).isAbsolute())
      throw new VerificationException(s_gMsgBundle.getMessage("13512", true,
                                                              new String[] { location }));
  }

  /**
   * The path must be absolute.
   */
  public static void assertPath(String path) throws InvalidPathException
  {
    // String.valueOf lets a null path appear in the message as "null".
    if (!VerificationUtil.isStringGood(path) || !new File(path).isAbsolute())
      throw new InvalidPathException(s_gMsgBundle.getMessage("13512", true,
                                                             new String[] { String.valueOf(path) }));
  }

  /**
   * The path must be an absolute path to an existing directory.
   */
  public static void assertDir(String path) throws InvalidPathException
  {
    assertPath(path);
    // isDirectory is also false for a path that does not exist, so a missing directory gets the
    // same message.
    if (!new File(path).isDirectory())
      throw new InvalidPathException(s_gMsgBundle.getMessage("13513", true,
                                                             new String[] { path }));
  }
}
