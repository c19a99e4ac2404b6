package oracle.cluster.hanfs;

import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.impl.hanfs.HANFSFactoryImpl;
import oracle.cluster.util.NotExistsException;

/**
 * Hands out the highly available NFS entities: HAVIPs and the network storage service.
 */
public class HANFSFactory
{
  /**
   * Created on the first getInstance call; a failed creation leaves it null, so the next call
   * tries again.
   */
  private static HANFSFactory s_instance;
  private final HANFSFactoryImpl m_impl;

  private HANFSFactory() throws SoftwareModuleException
  {
    m_impl = HANFSFactoryImpl.getInstance();
  }

  public static synchronized HANFSFactory getInstance() throws SoftwareModuleException
  {
    if (s_instance == null)
    {
      s_instance = new HANFSFactory();
    }
    return s_instance;
  }

  /**
   * @param id the HAVIP's id (its resource is ora.id.havip)
   * @throws NotExistsException if it is not registered
   */
  public HAVIP getHAVIP(String id) throws NotExistsException, SoftwareModuleException
  {
    // The id is the middle part of the resource name; for example, id "hv1" means ora.hv1.havip.
    return m_impl.getHAVIP(id);
  }

  /**
   * @throws NotExistsException if the service is not registered
   */
  public NetStorageService getNetStorageService()
    throws NotExistsException, SoftwareModuleException
  {
    // There is one such service per cluster, so it takes no name.
    return m_impl.getNetStorageService();
  }
}
