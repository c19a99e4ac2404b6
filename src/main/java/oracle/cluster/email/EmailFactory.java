package oracle.cluster.email;

import oracle.cluster.impl.email.EmailFactoryImpl;
import oracle.cluster.util.NotExistsException;

/**
 * Entry point for notification e-mail accounts; hands the work to EmailFactoryImpl.
 */
public class EmailFactory
{
  private static EmailFactory s_instance;

  private final EmailFactoryImpl m_impl;

  private EmailFactory() throws EmailException
  {
    // If EmailFactoryImpl cannot be obtained, the exception escapes and no instance is kept.
    m_impl = EmailFactoryImpl.getInstance();
  }

  public static synchronized EmailFactory getInstance() throws EmailException
  {
    // Created lazily under the class lock; after a failed creation the next call tries again.
    if (s_instance == null)
    {
      s_instance = new EmailFactory();
    }
    return s_instance;
  }

  /** Checks the account against its mail server and stores it. */
  public void registerEmail(Email email) throws EmailException
  {
    // Nothing is checked here; all the work is EmailFactoryImpl's.
    m_impl.registerEmail(email);
  }

  /** The account stored under the domain and subdomain, with the given mail server. */
  public Email getEmail(String domain, String subDomain, String mailServerAddress,
                        Integer mailServerPort) throws NotExistsException, EmailException
  {
    return m_impl.getEmail(domain, subDomain, mailServerAddress, mailServerPort);
  }
}
