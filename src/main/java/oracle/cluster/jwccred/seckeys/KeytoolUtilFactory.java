/*
 * Opens the cluster's keystore using system properties: CRS_KEYSTORE names the file, else
 * .crskeystore.p12 under user.home.
 */
package oracle.cluster.jwccred.seckeys;

import java.io.File;

import oracle.cluster.jwccred.common.StoreException;
import oracle.cluster.jwccred.seckeys.impl.CRSKeytoolUtil;

/**
 * Opens the keystores of the cluster.
 */
public class KeytoolUtilFactory
{
  /**
   * @return the cluster's keystore (see CRSKeytoolUtil for where it is)
   */
  public static CRSKeytoolUtil getCRSKeytoolUtilInstance() throws StoreException
  {
    File file = new File(System.getProperty("CRS_KEYSTORE",
                                            System.getProperty("user.home") + File.separator
                                            + ".crskeystore.p12"));
    String password = System.getProperty("CRS_KEYSTORE_PASSWORD");
    // A missing password stops here before any file is touched; a missing file is fine, since
    // newInstance then starts an empty store.
    if (password == null)
    {
      throw new StoreException("CRS_KEYSTORE_PASSWORD is not set");
    }
    return CRSKeytoolUtil.newInstance(file, password.toCharArray());
  }
}
