package oracle.cluster.email;

/**
 * A notification e-mail account (address, password, mail server and port) kept in the
 * credentials store under a domain and subdomain, and able to send mail.
 */
public interface Email
{
  /** Checks the account against the mail server, then stores it. */
  void register() throws EmailException;

  /** Checks the new account details against the mail server and replaces the stored ones. */
  void modify(String emailAddress, String password, String mailServerAddress,
              Integer mailServerPort) throws EmailException;

  /** Removes the stored account and its subdomain. */
  void remove() throws EmailException;

  /** Removes the stored account; the subdomain too when removeSubDomain is true. */
  void remove(boolean removeSubDomain) throws EmailException;

  /** Sends a message from the account to one address. */
  void sendEmail(String subject, String msg, String toAddress) throws EmailException;

  /** Sends a message from the account to several addresses. */
  void sendEmail(String subject, String msg, String[] toAddress) throws EmailException;
}
