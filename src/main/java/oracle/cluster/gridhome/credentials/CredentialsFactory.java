package oracle.cluster.gridhome.credentials;

import oracle.cluster.impl.gridhome.credentials.CredentialsFactoryImpl;

/**
 * The credentials a grid home client keeps for its server's cluster (client data imported from
 * the file the server made); hands the work to CredentialsFactoryImpl.
 */
public class CredentialsFactory
{
  /**
   * Created on the first getInstance call and reused after that.
   */
  private static CredentialsFactory s_instance;

  private final CredentialsFactoryImpl m_impl;

  private CredentialsFactory() throws CredentialsException
  {
    // The implementation is fetched once, and its failure surfaces from getInstance.
    m_impl = CredentialsFactoryImpl.getInstance();
  }

  /**
   * Synchronized, so concurrent first calls build only one instance. If the constructor throws,
   * s_instance stays null and the next call tries again.
   */
  public static synchronized CredentialsFactory getInstance() throws CredentialsException
  {
    if (s_instance == null)
    {
      s_instance = new CredentialsFactory();
    }
    return s_instance;
  }

  /**
   * Imports the client data file the server made for the cluster into the credentials store.
   */
  public void importClientData(String clusterName, String dataFile) throws CredentialsException
  {
    m_impl.importClientData(clusterName, dataFile);
  }

  /**
   * Deletes the credentials kept for the cluster.
   */
  public void deleteClientCredentials(String clusterName) throws CredentialsException
  {
    m_impl.deleteClientCredentials(clusterName);
  }
}
