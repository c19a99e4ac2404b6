/*
 * Supplies traditional Chinese (Taiwan) text for the PrCe group of cluster export file system and
 * HAVIP error messages, as a ListResourceBundle. Each row pairs a message key with a three-string
 * array: the localized message with numbered placeholders, then an English cause and an English
 * action. The standard resource bundle lookup finds this class by its _zh_TW suffix, creates it
 * through the no-argument constructor and reads the whole table through getContents. All text is
 * fixed when the class loads, and nothing is computed at run time. Most keys come from the ID
 * field of PrCeMsgID constants, and the last row uses a constant's name() instead.
 */
package oracle.cluster.resources;

import java.util.ListResourceBundle;

/**
 * Lookup is inherited from ListResourceBundle. On the first getObject call the parent calls
 * getContents once and copies the pairs into a map, and later lookups read that map. A key that is
 * absent here falls back to the parent bundle in the locale chain. The parent throws
 * NullPointerException if any key or value in the table is null, and if two rows share a key the
 * map keeps the later row. The values are String[], so callers must use getObject or
 * getStringArray, because getString would throw ClassCastException.
 */
public class PrCeMsg_zh_TW extends ListResourceBundle
{
    /**
     * Kept public and argument-free because ResourceBundle.getBundle creates bundle classes
     * reflectively. Without it the bundle cannot be created for this locale.
     */
    public PrCeMsg_zh_TW()
    {
    }

    /**
     * Returns the static table itself rather than a copy, so a caller that changes it, or one of
     * its inner String[], changes the text every later lookup sees. Placeholders are positional
     * and need not appear in order. SET_EXPORTPATH_FAILED shows {1}, the export file system,
     * before {0}, the new path, so the arguments ("/export/a", "fs1") read as updating fs1's
     * export path to /export/a. HAVIP_DESCRIPTION_MAX_LENGTH_EXCEEDED takes the length limit as
     * {0} and the description as {1}. HAVIP_SUBNET_VALIDATION_ERROR takes the address, then the
     * subnet, then the network resource.
     */
    public Object[][] getContents()
    {
      // When these strings go through java.text.MessageFormat, a doubled quote such as ''crsctl
      // check crs'' prints as one literal quote. The cause and action strings keep their own \n
      // breaks and leading spaces, so they print in the indented, numbered layout written here.
      // Editing a row therefore means keeping the three-element order (message, cause, action) and
      // the placeholder numbers that callers pass.
      return contents;
    }

    /**
     * The return value is a 2D array of Objects. Each element of
     * this array is a pair of Objects which represents a single
     * key/value pair in the resource bundle.
     */
    private static final Object[][] contents = {
       {
          PrCeMsgID.EXPORTFS_CREATE_FAILED.ID,
          new String[]{
            "無法建立匯出檔案系統資源 {0}",
            "*Cause: The export file system resource for the specified export path\n" +
            "         could not be created.\n" +
            "         Possible causes:\n" +
            "         1) CRS stack was not available.\n" +
            "         2) ASM instance was not running.\n" +
            "         3) User was not running with an account with administrative access.  (root, Administrator, etc)\n" +
            "         4) Was unable to identify the export path that the user requested the resource to use.",
            "*Action:\n" +
            "         1) Verify that the CRS stack is available. ( ''crsctl check crs'' )\n" +
            "         2) Verify that ASM is running. (srvctl status asm)\n" +
            "         3) Verify that the user is running with administrative access.\n" +
            "         4) Verify that the export path given to the create resource command exists."
          }
       },

       {
          PrCeMsgID.EXPORTFS_ALREADY_EXISTS.ID,
          new String[]{
            "匯出檔案系統資源 {0} 已經存在",
            "*Cause: An attempt to create the export file system resource for the specified path found that  one already exists..",
            "*Action: Supply a different export path or remove the previous resource and retry."
          }
       },

       {
          PrCeMsgID.EXPORTFS_RES_ADD_FAILED.ID,
          new String[]{
            "無法新增匯出檔案系統資源 {0}",
            "*Cause: The export file system resource for the specified export path\n" +
            "         could not be added.\n" +
            "         Possible causes:\n" +
            "         1) CRS stack was not available.\n" +
            "         2) ASM instance was not running.\n" +
            "         3) User was not running with an account with administrative access.  (root, Administrator, etc)\n" +
            "         4) Was unable to identify the export path that the user requested the resource to use.",
            "*Action:\n" +
            "         1) Verify that the CRS stack is available. ( ''crsctl check crs'' )\n" +
            "         2) Verify that ASM is running. ( ''srvctl status asm'' )\n" +
            "         3) Verify that the user is running with administrative access.\n" +
            "         4) Verify that the export path given to the create resource command exists."
          }
       },

       {
          PrCeMsgID.GET_EXPORTPATH_FAILED.ID,
          new String[]{
            "無法擷取匯出檔案系統資源 {0} 的匯出路徑",
            "*Cause: The export path for the specified export file system resource\n" +
            "         could not be retrieved.\n" +
            "         Possible causes:\n" +
            "         1) CRS stack was not available.\n" +
            "         2) User was not running with an account with administrative access.  (root, Administrator, etc)",
            "*Action:\n" +
            "         1) Verify that the CRS stack is available. ( ''crsctl check crs'' )\n" +
            "         2) Verify that the user is running with administrative access."
          }
       },

       {
          PrCeMsgID.EXPORTFS_REMOVE_FAILED.ID,
          new String[]{
            "無法移除匯出檔案系統資源 {0} 的匯出檔案系統組態",
            "*Cause: Cannot remove the export file system configuration for the specified disk group and volume.",
            "*Action:\n" +
            "         1) Verify that the CRS stack is available. ( ''crsctl check crs'' )\n" +
            "         2) Verify that the user is running with administrative access."
          }
       },

       {
          PrCeMsgID.ACFS_NOT_EXIST.ID,
          new String[]{
            "匯出路徑 {0} 沒有 ACFS 檔案系統資源存在",
            "*Cause: The ACFS file system resource with the specified export path was not registered with the Oracle Clusterware.",
            "*Action: Use the command ''srvctl add filesystem'' to create an ACFS file system resource."
          }
       },

       {
          PrCeMsgID.HAVIP_RES_NOT_EXIST.ID,
          new String[]{
            "Oracle Clusterware 中沒有 HA VIP 資源存在",
            "*Cause: No HA VIP resource was registered with Oracle Clusterware.",
            "*Action: Use the command 'srvctl add havip' to create a HA VIP resource."
          }
       },

       {
          PrCeMsgID.SET_EXPORTPATH_FAILED.ID,
          new String[]{
            "無法將匯出檔案系統 {1} 的匯出路徑更新為 {0}",
            "*Cause: An attempt to update the export path for the export file system failed.",
            "*Action: Examine the accompanying error messages for details."
          }
       },

       {
          PrCeMsgID.SET_EXPORTOPTIONS_FAILED.ID,
          new String[]{
            "無法將匯出檔案系統 {1} 的匯出選項更新為 {0}",
            "*Cause: An attempt to update the export options for the export file system failed.",
            "*Action: Examine the accompanying error messages for details."
          }
       },

       {
          PrCeMsgID.SET_EXPORTCLIENTS_FAILED.ID,
          new String[]{
            "無法將匯出檔案系統 {1} 的匯出從屬端更新為 {0}",
            "*Cause: An attempt to update the export clients for the export file system failed.",
            "*Action: Examine the accompanying error messages for details."
          }
       },

       {
          PrCeMsgID.GET_EXPORTOPTIONS_FAILED.ID,
          new String[]{
            "無法擷取匯出檔案系統 {0} 的匯出選項",
            "*Cause: An attempt to get the export options for the export file system failed.",
            "*Action: Examine the accompanying error messages for details."
          }
       },

       {
          PrCeMsgID.GET_EXPORTCLIENTS_FAILED.ID,
          new String[]{
            "無法擷取匯出檔案系統 {0} 的匯出從屬端",
            "*Cause: An attempt to get the export clients for the export file system failed.",
            "*Action: Examine the accompanying error messages for details."
          }
       },

       {
          PrCeMsgID.EXPORTFS_RES_NOT_EXIST.ID,
          new String[]{
            "Oracle Clusterware 中沒有匯出檔案系統資源存在",
            "*Cause: No export file system resource was registered with Oracle Clusterware.",
            "*Action: Use the command 'srvctl add exportfs' to create an export file system resource."
          }
       },

       {
          PrCeMsgID.INVALID_EXPORT_PATH.ID,
          new String[]{
            "匯出路徑 \"{0}\" 不是絕對路徑",
            "*Cause: The export path value was not an absolute path.",
            "*Action: Specify an absolute path in the ''-path'' argument."
          }
       },

       {
          PrCeMsgID.GET_EXPORTFS_HAVIP_FAILED.ID,
          new String[]{
            "無法擷取 HAVIP {0} 的匯出檔案系統資源",
            "*Cause: An attempt to get export file system resources for the specified HAVIP failed.",
            "*Action: Examine the accompanying error messages for details."
          }
       },

       {
          PrCeMsgID.EXPORTFS_RES_HAVIP_NOT_EXIST.ID,
          new String[]{
            "Oracle Clusterware 中沒有 HAVIP {0} 的匯出檔案系統資源",
            "*Cause: No export file system resource for the specified HAVIP was registered with Oracle Clusterware.",
            "*Action: Use the command ''srvctl add exportfs'' to create an export file system resource with the specified HAVIP."
          }
       },

       {
          PrCeMsgID.EXPORTFS_PATH_CONFIGURED.ID,
          new String[]{
            "匯出檔案系統 {1} 的路徑 \"{0}\" 已經設定成不含匯出從屬端",
            "*Cause: The export file system path was already configured with no export clients provided.",
            "*Action: If you are adding a new client, modify the export file system and add the new client."
          }
       },

       {
          PrCeMsgID.EXPORTFS_PATH_CONFIGURED_OPTIONS.ID,
          new String[]{
            "匯出檔案系統 {2} 的路徑 \"{0}\" 已經設定成包含匯出從屬端 \"{1}\"",
            "*Cause: The export file system path was already configured with the export client provided.",
            "*Action: If you are adding a new client, modify the export file system and add the new client."
          }
       },

       {
          PrCeMsgID.HAVIP_DESCRIPTION_MAX_LENGTH_EXCEEDED.ID,
          new String[]{
            "HAVIP 描述 {1} 超出字元長度上限 ({0})",
            "*Cause: The user entered more characters than the maximum length permitted for HAVIP description.",
            "*Action: Provide a value with no more characters than the maximum limit."
          }
       },

       {
          PrCeMsgID.HAVIP_SUBNET_VALIDATION_ERROR.ID,
          new String[]{
            "HAVIP 位址 {0} 不在網路資源 {2} 的子網路 {1} 中",
            "*Cause: The subnet of the high availability virtual IP (HAVIP) did not match the subnet of the network resource.",
            "*Action: Retry SRVCTL command with a combination of VIP address and network whose subnet matches."
          }
       },

       {
          PrCeMsgID.HAVIP_INVALID_VIPADDRESS.ID,
          new String[]{
            "VIP 位址不可為空值",
            "*Cause: A null value was supplied as Virtual Internet Protocol (VIP) address parameter to this API.",
            "*Action: This is an internal error. Contact Oracle Support Services."
          }
       },

       {
          PrCeMsgID.HAVIP_INVALID_NETWORK.ID,
          new String[]{
            "網路不可為空值",
            "*Cause: A null value was supplied as network parameter to this API.",
            "*Action: This is an internal error. Contact Oracle Support Services."
          }
       },

       {
          PrCeMsgID.HAVIP_INVALID_DESCRIPTION.ID,
          new String[]{
            "描述不可為空值",
            "*Cause: A null value was supplied as description parameter to this API.",
            "*Action: This is an internal error. Contact Oracle Support Services."
          }
       },

       {
          PrCeMsgID.EXPORTFS_INVALID_ACFS.ID,
          new String[]{
            "匯出路徑 \"{0}\" 不可以是單一節點 ACFS 檔案系統資源",
            "*Cause: An attempt to add an export file system failed because the path provided is a single-node ACFS file system resource.",
            "*Action: Provide a path of a clusterwide ACFS file system resource."
          }
       },

       {
          PrCeMsgID.HAVIP_ADDRESS_NOT_EXIST.ID,
          new String[]{
            "Oracle Clusterware 中沒有指定的位址或 VIP 名稱 \"{0}\" 的 HA VIP 資源存在",
            "*Cause: No HA VIP resource with the given address or VIP name was found in the Oracle Clusterware.",
            "*Action: Use the command ''srvctl config havip'' to obtain a list of registered HA VIPs."
          }
       },

       {
          PrCeMsgID.HAVIP_HOSTNAME_DOES_NOT_RESOLVE_TO_BOTH.ID,
          new String[]{
            "指定的 VIP 名稱 \"{0}\" 不會解析為與網路 \"{1}\" IPv4 與 IPv6 子網路相同的 IPv4 與 IPv6 位址",
            "*Cause: The specified VIP name did not resolve to both IPv4 and IPv6 addresses that match the IPv4 and IPv6 subnets of the network resource.",
            "*Action: Ensure that the specifed VIP name resolves to both IPv4 and IPv6 addresses that match the subnets of the network resource. Use ''nslookup <vipname>'' to display the addresses to which the VIP name resolves. Use the command ''srvctl config network'' to display the subnets of the network resource."
          }
       },

       {
          PrCeMsgID.HAVIP_START_ERROR.ID,
          new String[]{
            "沒有「匯出 FS」資源, 無法啟動 HAVIP 資源.",
            "*Cause: The specified HAVIP resource could not be started because there was no Export FS registered in the Oracle Clusterware.",
            "*Action: Add an Export FS using the 'srvctl add exportfs' command."
          }
       },

       {
          PrCeMsgID.EXPORTFS_PATH_CONFIGURED_HAVIP.ID,
          new String[]{
            "匯出檔案系統 {0} 驗證失敗. 已在匯出檔案系統 {2} 中設定匯出路徑 \"{1}\", 而該系統使用具有相同匯出從屬端和本位目錄節點的 HAVIP {3}.",
            "*Cause: Another export file system was already configured with the same export client, path and HAVIP home node.",
            "*Action: Modify the export file system or the home node of the HAVIP."
          }
       },

       {
          PrCeMsgID.INVALID_CANONICAL_PATH.ID,
          new String[]{
            "嘗試取得路徑 \"{0}\" 的正規路徑失敗.",
            "*Cause: An attempt to get the canonical path of the path provided failed, this typically involves removing redundant names such as \".\" and \"..\" from the pathname, resolving symbolic links (on UNIX platforms), and converting drive letters to a standard case (on Microsoft Windows platforms).",
            "*Action: Examine the accompanying error messages for details."
          }
       },

       {
          PrCeMsgID.EXPORTFS_NESTED.ID,
          new String[]{
            "匯出路徑 \"{0}\" 指定匯出檔案系統 {1} 的子目錄.",
            "*Cause: An attempt to export a file system using the indicated path name was rejected because the target of the path name was a subdirectory of the file system that was already being exported.",
            "*Action: Provide an export path that is not a subdirectory of an exported path or use the export file system already configured."
          }
       },

       {
          PrCeMsgID.EXPORTFS_PARENT.ID,
          new String[]{
            "匯出路徑 \"{0}\" 指定匯出檔案系統 {1} 的父項目錄.",
            "*Cause: An attempt to export a file system using the indicated path name was rejected because the target of the path name was a parent directory of the file system that was already being exported.",
            "*Action: Provide an export path that is not a parent directory of an exported path or modify the export file system already configured."
          }
       },

       {
          PrCeMsgID.MOUNTFS_MODIFY_RUNNING.ID,
          new String[]{
            "無法修改執行中的「網路附接儲存體 (NAS)」資源",
            "*Cause: An attempt to modify the configuration of the specified Network Attached Storage (NAS) failed because the resource was running.",
            "*Action: Stop the specified Network Attached Storage (NAS) resource and retry the operation."
          }
       },

       {
        PrCeMsgID.DUMMY.name(),
        new String[]{
                "虛擬訊息",
                "原因",
                "動作"
        }
       },
    };

}
