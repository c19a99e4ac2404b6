/*
 * Stand-in for the grid naming service library (oracle.gridnamingservice), which is not available
 * here. The service keeps its data as keys of the cluster registry under one subtree; this
 * stand-in keeps the keys it imports in the running process.
 */
package oracle.gridnamingservice;

import java.util.LinkedHashMap;
import java.util.Map;

public class GridNamingService
{
  /**
   * The registry subtree the service's keys are under.
   */
  private static final String OCR_SUBTREE = "SYSTEM.GNS";

  /**
   * The version of the service's data this library reads.
   */
  private static final int[] VERSION = { 12, 2 };

  private static final Map<String, String[]> s_keys = new LinkedHashMap<String, String[]>();

  private GridNamingService()
  {
  }

  public static String getOCRSubtree()
  {
    return OCR_SUBTREE;
  }

  /**
   * @param version the version of exported data, such as 12.2.0.1
   * @return whether this library reads data of that version: the same major version, and a
   *         minor version no newer
   */
  public static boolean checkGNSVersion(String version)
  {
    String[] parts = version.trim().split("\\.");
    try
    {
      int major = Integer.parseInt(parts[0]);
      int minor = (parts.length > 1) ? Integer.parseInt(parts[1]) : 0;
      return major == VERSION[0] && minor <= VERSION[1];
    }
    catch (NumberFormatException e)
    {
      return false;
    }
  }

  /**
   * Stores a key of the subdomain's data.
   *
   * @param dataType the type of the value (as the registry numbers them)
   * @param permissions the key's permissions (user, group and others, as bits)
   * @throws GridNamingServiceException if the key is not in the service's subtree
   */
  public static synchronized void importInstanceKey(String subdomain, String keyName,
                                                    String keyValue, int dataType,
                                                    int permissions)
    throws GridNamingServiceException
  {
    if (keyName == null || !keyName.startsWith(OCR_SUBTREE))
    {
      throw new GridNamingServiceException("not a key of " + OCR_SUBTREE + ": " + keyName);
    }
    s_keys.put(keyName, new String[] { subdomain, keyValue, String.valueOf(dataType),
                                       String.valueOf(permissions) });
  }
}
