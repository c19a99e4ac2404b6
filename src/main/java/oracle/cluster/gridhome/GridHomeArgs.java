package oracle.cluster.gridhome;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.regex.Pattern;

import oracle.cluster.resources.PrCgMsgID;
import oracle.ops.mgmt.cluster.Constants;

/**
 * The optional settings of a grid home server or client: where notification mail goes (the
 * e-mail address, the account's password, the mail server and its port). The setters check
 * what they are given.
 */
public class GridHomeArgs
{
  /** name@domain, with no spaces and at least one dot in the domain. */
  private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s.]+");

  private String m_emailAddress;
  private String m_password;
  private String m_mailServerAddress;
  private String m_mailServerPort;

  /**
   * @throws GridHomeException INVALID_EMAIL_ADDRESS_FORMAT if it is not name@domain
   */
  public void checkEmailAddressFormat(String emailAddress) throws GridHomeException
  {
    // Trimmed before matching, so surrounding spaces pass; null fails as a bad format.
    if (emailAddress == null || !EMAIL.matcher(emailAddress.trim()).matches())
    {
      throw new GridHomeException(PrCgMsgID.INVALID_EMAIL_ADDRESS_FORMAT, emailAddress);
    }
  }

  public String getEmailAddress()
  {
    return m_emailAddress;
  }

  /**
   * @throws GridHomeException INVALID_EMAIL_ADDRESS_FORMAT if it is not name@domain
   */
  public void setEmailAddress(String emailAddress) throws GridHomeException
  {
    checkEmailAddressFormat(emailAddress);
    m_emailAddress = emailAddress.trim();
  }

  public String getPassword()
  {
    return m_password;
  }

  public void setPassword(String password)
  {
    // Not checked; the password is stored as given, null included.
    m_password = password;
  }

  public String getMailServerAddress()
  {
    return m_mailServerAddress;
  }

  /**
   * @throws GridHomeException INVALID_IP_OR_UNKNOWN_HOST if the name does not resolve
   */
  public void setMailServerAddress(String mailServerAddress) throws GridHomeException
  {
    try
    {
      // Resolving the name now rejects unknown hosts at set time; null is reported as the same
      // error.
      InetAddress.getByName(mailServerAddress.trim());
    }
    catch (UnknownHostException | NullPointerException e)
    {
      throw new GridHomeException(PrCgMsgID.INVALID_IP_OR_UNKNOWN_HOST, mailServerAddress);
    }
    // Stored trimmed, as with the e-mail address.
    m_mailServerAddress = mailServerAddress.trim();
  }

  /**
   * The port, as the text it was given in.
   */
  public String getMailServerPort()
  {
    return m_mailServerPort;
  }

  /**
   * @throws GridHomeException MAIL_SERVER_PORT_NOT_INTEGER if it is not a number from 1 to
   *                           65535
   */
  public void setMailServerPort(String mailServerPort) throws GridHomeException
  {
    int port;
    try
    {
      // The text is trimmed; a null and a non-number both give MAIL_SERVER_PORT_NOT_INTEGER.
      port = Integer.parseInt(mailServerPort.trim());
    }
    catch (NumberFormatException | NullPointerException e)
    {
      throw new GridHomeException(PrCgMsgID.MAIL_SERVER_PORT_NOT_INTEGER, mailServerPort);
    }
    // Out-of-range ports share the non-integer message; the bounds are 1 and Constants.MAX_PORT.
    if (port < 1 || port > Constants.MAX_PORT)
    {
      throw new GridHomeException(PrCgMsgID.MAIL_SERVER_PORT_NOT_INTEGER, mailServerPort);
    }
    // Stored in canonical form, e.g. " 0080 " becomes "80".
    m_mailServerPort = Integer.toString(port);
  }
}
