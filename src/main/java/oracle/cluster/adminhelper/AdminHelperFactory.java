package oracle.cluster.adminhelper;

import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.impl.adminhelper.AdminHelperFactoryImpl;
import oracle.cluster.util.NotExistsException;

/**
 * Finds the administration helpers registered with the cluster stack.
 */
public class AdminHelperFactory
{
  /**
   * Built on the first successful getInstance call and reused after that.
   */
  private static AdminHelperFactory s_instance;

  private final AdminHelperFactoryImpl m_impl;

  private AdminHelperFactory() throws SoftwareModuleException
  {
    m_impl = AdminHelperFactoryImpl.getInstance();
  }

  /**
   * Synchronized so racing first callers share one instance; a constructor that throws stores
   * nothing, so the next call tries again.
   */
  public static synchronized AdminHelperFactory getInstance() throws SoftwareModuleException
  {
    if (s_instance == null)
    {
      s_instance = new AdminHelperFactory();
    }
    return s_instance;
  }

  /**
   * @throws NotExistsException if no helper resource has the name
   */
  public AdminHelper getAdminHelper(String resourceName)
    throws NotExistsException, AdminHelperException
  {
    return m_impl.getAdminHelper(resourceName);
  }
}
