/*
 * Supplies the Traditional Chinese (Taiwan) text for the cluster-resource messages as a Java
 * resource bundle. It maps each message key to a three-string array. The first string is the
 * localized message, with MessageFormat placeholders such as {0} and {1}. The second and third
 * strings keep the English "*Cause:" and "*Action:" explanations. ResourceBundle.getBundle selects
 * this class when the requested locale is zh_TW, and falls back to parent bundles for any key not
 * listed here. The bundle holds no state beyond the static table, which ListResourceBundle reads
 * through getContents.
 */
package oracle.cluster.resources;

import java.util.ListResourceBundle;

/**
 * ListResourceBundle implements handleGetObject and getKeys on top of the pairs from getContents,
 * so the table is the only thing this class has to provide. Every value is a String[] rather than
 * a String. Callers therefore have to use getObject or getStringArray, because
 * ResourceBundle.getString casts the value to String and would throw ClassCastException. Index 0
 * of the returned array is the message to format, and indexes 1 and 2 are the cause and action
 * lines.
 */
public class PrCrMsg_zh_TW extends ListResourceBundle
{
  /**
   * ListResourceBundle calls this lazily, on the first key lookup or key enumeration, and builds
   * its internal map from the pairs it returns. Each inner array must hold exactly a key at index
   * 0 and a value at index 1. A null key or value makes that loading step throw
   * NullPointerException. When a key appears twice, the map keeps the later value.
   */
  public Object[][] getContents()
  {
    // Returns the shared static table itself rather than a copy, so every call sees the same
    // array.
    return contents;
  }

  /**
   * Each row pairs a key string, mostly a PrCrMsgID constant's ID field, with {message, cause,
   * action}. The final row is the exception: it is keyed by DUMMY.name(), so lookups for it must
   * pass that name string. Placeholders are filled by position from the argument array. For
   * example, RES_ADD_FAILED with arguments ("r1", "n1") renders {1} as n1 and {0} as r1, giving
   * "無法為 n1 新增資源 r1". CRS_JNI_START_COUNT_FAILED uses {0} through {3} and so expects four
   * arguments; MessageFormat prints any {n} whose argument is missing literally. Under
   * MessageFormat, a doubled quote such as ''srvctl config <object>'' yields one literal quote.
   */
  private static final Object[][] contents = {
      { PrCrMsgID.RES_ALREADY_EXISTS.ID,
          new String[] {
              "資源 {0} 已存在",
              "*Cause: An attempt was made to create a resource that already exists.",
              "*Action: Check the resource using the command ''srvctl config <object>'' and if the resource should not exist then remove it using the command ''srvctl remove <object>''." } },
      { PrCrMsgID.RES_NOT_EXISTS.ID,
          new String[] {
              "資源 {0} 不存在",
              "*Cause: An attempt was made to operate on a resource that does not exist.",
              "*Action: Check the resource using the command ''srvctl config <object>'' and if the resource does not exist, then create it using the command ''srvctl add <object>''." } },
      { PrCrMsgID.RES_ALREADY_ENABLED.ID,
          new String[] {
              "資源 {0} 已啟用",
              "*Cause: An attempt was made to enable a resource that is already enabled.",
              "*Action: If the resource is already enabled then no action is needed. Use the command ''srvctl status <object>'' to determine whether it is enabled." } },
      { PrCrMsgID.RES_ALREADY_DISABLED.ID,
          new String[] {
              "資源 {0} 已停用",
              "*Cause: An attempt was made to disable a resource that is already disabled.",
              "*Action: If the resource is already disabled then no action is needed. Use the command ''srvctl status <object>'' to determine whether it is disabled." } },
      { PrCrMsgID.RES_ALREADY_RUNNING.ID,
          new String[] {
              "資源 {0} 已經在執行中",
              "*Cause: An attempt was made to start a resource that is already running.",
              "*Action: If the resource is already running then no action is needed. Use the command ''srvctl status <object>'' to determine whether it is running." } },
      { PrCrMsgID.RES_ALREADY_STOPPED.ID,
          new String[] {
              "資源 {0} 已停止",
              "*Cause: An attempt was made to stop a resource that is already stopped.",
              "*Action: If the resource is already stopped then no action is needed. Use the command ''srvctl status <object>'' to determine whether it is stopped." } },
      { PrCrMsgID.RES_ADD_FAILED.ID,
          new String[] {
              "無法為 {1} 新增資源 {0}",
              "*Cause: An attempt to add the specified resource failed.",
              "*Action: Examine the accompanying error messages for details." } },
      { PrCrMsgID.RES_STAT_FAILED.ID,
          new String[] {
              "無法檢查資源 {0} 的狀態",
              "*Cause: An attempt to check status of specified resource has failed.",
              "*Action: Check the help for the underlying exception." } },
      { PrCrMsgID.RES_GETVERSION_FAILED.ID,
          new String[] {
              "無法擷取資源 {0} 的版本",
              "*Cause: An attempt to  retrieve version of the specified resource has failed.",
              "*Action: Check the help for the underlying exception." } },
      { PrCrMsgID.RES_GETPERM_FAILED.ID,
          new String[] { "無法擷取資源 {0}, ACL {1} 的權限",
              "*Cause: Internal error.",
              "*Action: Contact Oracle Support Services." } },
      { PrCrMsgID.RES_SETPERM_FAILED.ID,
          new String[] {
              "無法更新資源 {0} 的權限",
              "*Cause: An attempt to update permissions of specified resource has failed.",
              "*Action: Check the help for the underlying exception." } },
      { PrCrMsgID.RES_ENABLE_FAILED.ID,
          new String[] {
              "無法啟用資源 {0}",
              "*Cause: An attempt to enable specified resource has failed.",
              "*Action: Check the help for the underlying exception." } },
      { PrCrMsgID.RES_DISABLE_FAILED.ID,
          new String[] {
              "無法停用資源 {0}",
              "*Cause: An attempt to disable specified resource has failed.",
              "*Action: Check the help for the underlying exception." } },
      { PrCrMsgID.RES_START_FAILED.ID,
          new String[] {
              "無法啟動資源 {0}",
              "*Cause: An attempt to start specified resource on several nodes failed.",
              "*Action: Check the help for the underlying exception." } },
      { PrCrMsgID.RES_STOP_FAILED.ID,
          new String[] {
              "無法停止資源 {0}",
              "*Cause: An attempt to stop specified resource on several nodes failed.",
              "*Action: Check the help for the underlying exception." } },
      { PrCrMsgID.RES_RELOCATE_FAILED.ID,
          new String[] {
              "無法重新定位資源 {0}",
              "*Cause:An attempt to relocate specified resource has failed.",
              "*Action: Check the help for the underlying exception." } },
      { PrCrMsgID.RES_MODIFY_FAILED.ID,
          new String[] { "無法修改資源 {0}",
              "*Cause: An attempt to modify specified resource has failed.",
              "*Action: Check the help for the underlying exception." } },
      { PrCrMsgID.RES_STAT_PERX_FAILED.ID,
          new String[] {
              "虛擬訊息: 無法檢查節點 {1} 上之資源 {0} 的狀態",
              "*Cause: Dummy message line", "*Action:" } },
      { PrCrMsgID.RES_ENABLE_PERX_FAILED.ID,
          new String[] { "虛擬訊息: 無法啟用節點 {1} 上的資源 {0}",
              "*Cause: Dummy message line", "*Action:" } },
      { PrCrMsgID.RES_DISABLE_PERX_FAILED.ID,
          new String[] { "虛擬訊息: 無法停用節點 {1} 上的資源 {0}",
              "*Cause: Dummy message line", "*Action:" } },
      { PrCrMsgID.RES_START_PERX_FAILED.ID,
          new String[] { "虛擬訊息: 無法啟動節點 {1} 上的資源 {0}",
              "*Cause: Dummy message line", "*Action:" } },
      { PrCrMsgID.RES_STOP_PERX_FAILED.ID,
          new String[] { "虛擬訊息: 無法停止節點 {1} 上的資源 {0}",
              "*Cause: Dummy message line", "*Action:" } },
      { PrCrMsgID.RES_MODIFY_PERX_FAILED.ID,
          new String[] { "虛擬訊息: 無法修改節點 {1} 上的資源 {0}",
              "*Cause: Dummy message line", "*Action:" } },
      { PrCrMsgID.RES_RELOCATE_PERX_FAILED.ID,
          new String[] {
              "虛擬訊息: 無法將資源 {0} 從節點 {1} 重新定位至節點 {2}",
              "*Cause: Dummy message line", "*Action:" } },
      { PrCrMsgID.RES_REMOVE_PERX_FAILED.ID,
          new String[] {
              "無法移除節點 {1} 上的資源 {0}",
              "*Cause: An attempt to remove the resource on the specified nodes failed.",
              "*Action: Check the accompanying error messages for details." } },
      { PrCrMsgID.RES_STILL_RUNNING.ID,
          new String[] { "資源 {0} 仍在執行中",
              "*Cause: The specified resource is not stopped.",
              "*Action: Check the accompanying error messages to decide whether to stop the specified resource." } },
      { PrCrMsgID.RES_NOT_RUNNING.ID,
          new String[] { "資源 {0} 不在執行中",
              "*Cause: The specified resource is not started.",
              "*Action: Check the accompanying error messages to decide whether to start the specified resource." } },
      { PrCrMsgID.RES_PERX_NOT_RUNNING.ID,
          new String[] {
              "虛擬訊息: 節點 {1} 上的資源 {0} 執行處理不在執行中",
              "*Cause: Dummy message line", "*Action:" } },
      { PrCrMsgID.RES_REMOVE_FAILED.ID,
          new String[] {
              "無法移除資源 {0}",
              "*Cause: An attempt to remove specified resource failed.",
              "*Action: Check the help for the underlying CRSException." } },
      { PrCrMsgID.RES_ATTR_NOT_EXISTS.ID,
          new String[] { "屬性 {0} 不存在資源 {1} 定義中",
              "*Cause: An attempt was made to get an attribute which is not defined for that resource type.",
              "*Action: Make sure that the attribute exists in the resource definition." } },
      { PrCrMsgID.RES_ATTR_NAME_INVALID.ID,
          new String[] { "資源屬性名稱 {0} 無效",
              "*Cause: Internal error.",
              "*Action: Contact Oracle Support Services." } },
      { PrCrMsgID.RES_ATTR_VALUE_INVALID.ID,
          new String[] {
              "資源屬性 {0} 的值 {1} 無效",
              "*Cause: Specified resource attribute value is not valid.",
              "*Action: Try recreating the resource attribute value using srvm APIs or recreating the resource using srvctl commands." } },
      { PrCrMsgID.RES_STATE_INVALID.ID,
          new String[] { "資源 {0} 的目前狀態無效",
              "*Cause: Internal error.",
              "*Action: Contact Oracle Support Services." } },
      { PrCrMsgID.RES_TYPE_NOT_EXISTS.ID,
          new String[] {
              "資源類型 {0} 不存在",
              "*Cause: An attempt to retrieve the type has failed.",
              "*Action: Make sure that the type exists." } },
      { PrCrMsgID.RES_TYPE_ADD_FAILED.ID,
          new String[] { "虛擬訊息: 無法新增資源類型 {0}",
              "*Cause: Dummy message line", "*Action:" } },
      { PrCrMsgID.RES_LOOKUP_FAILED.ID,
          new String[] {
              "無法查詢 {1} 的 CRS 資源 {0}",
              "*Cause: An attempt to access the specified resource failed because it did not exist.",
              "*Action: Check that the specified name and resource type are correct." } },
      { PrCrMsgID.RES_GET_CARD_FAILED.ID,
          new String[] {
              "無法擷取資源 {0} 的基數",
              "*Cause: An attempt to retrieve cardinality of resource has failed.",
              "*Action: Examine the accompanying error messages to determine how to respond." } },
      { PrCrMsgID.RES_SET_CARD_FAILED.ID,
          new String[] {
              "無法將資源 {0} 的基數更新為 {1}",
              "*Cause: An attempt to set cardinality of the resource has failed.",
              "*Action: Examine the accompanying error messages to determine how to respond." } },
      { PrCrMsgID.RES_UNSUPPORTED_OP.ID,
          new String[] { "虛擬訊息: 不支援將 {0} 用於 {1}",
              "*Cause: Dummy message line", "*Action:" } },
      { PrCrMsgID.SERVER_POOL_NOT_EXISTS.ID,
          new String[] {
              "伺服器集區 {0} 不存在",
              "*Cause: An attempt was made to retrieve the server pool which does not exists.",
              "*Action: Make sure that requested server pool exists." } },
      { PrCrMsgID.RES_ALREADY_ENABLED_ON_NODES.ID,
          new String[] {
              "資源 {0} 已經在節點 {1} 上啟用",
              "*Cause: An attempt was made to enable a resource that is already enable on nodes.",
              "*Action: The status of a resource can be checked by using the command ''srvctl status <object>''." } },
      { PrCrMsgID.RES_ALREADY_DISABLED_ON_NODES.ID,
          new String[] {
              "資源 {0} 已經在節點 {1} 上停用",
              "*Cause: An attempt was made to disable a resource that is already disabled on nodes.",
              "*Action: The status of a resource can be checked by using the command ''srvctl status <object>''." } },
      { PrCrMsgID.RES_GET_DEP_RES_FAILED.ID,
          new String[] {
              "無法取得資源 {1} 的相依資源 {0}: {2}",
              "*Cause: Failed to retrieve dependent resources of the given resource.",
              "*Action: Examine the accompanying error messages to determine how to respond." } },
      { PrCrMsgID.RES_SET_DEP_RES_FAILED.ID,
          new String[] {
              "無法將資源 {1} 的相依資源 {0} 更新為資源 {2}",
              "*Cause: Failed to update dependent resources of the given resource.",
              "*Action: Examine the accompanying error messages to determine how to respond." } },
      { PrCrMsgID.NOT_ORCL_CLUSTER.ID,
          new String[] {
              "未在 Oracle 叢集環境中設定資源 {0}",
              "*Cause: The environment for the specified resource is not Oracle Clusterware.",
              "*Action: The specified commands or APIs can only be used when Oracle Clusterware is running. If the environment is configured as Oracle Restart, use the correspond commands and APIs for Oracle Restart." } },
      { PrCrMsgID.CLU_ORACM_NOT_FOUND.ID,
          new String[] {
              "在節點 {0} 上找不到 OracleCM 叢集",
              "*Cause: The OracleCM Cluster was not found on the specified node because the library for OracleCM Cluster was not found.",
              "*Action: Install OracleCM Cluster on the specified node." } },
      { PrCrMsgID.CLU_ORACM_LIB_CHECK_FAILED.ID,
          new String[] {
              "在節點 {0} 上找不到 OracleCM 叢集程式庫",
              "*Cause: Failed to check OracleCM Cluster because of the error in executingthe command to find the file /etc/ORCLcluster/oracm/lib/libskgxn2.so.",
              "*Action: Make sure that the caller has the read and execute permission for the library file." } },
      { PrCrMsgID.CLU_VENDOR_NOT_FOUND.ID,
          new String[] {
              "在節點 {0} 上找不到廠商叢集",
              "*Cause: The Vendor Cluster was not installed and configured on the specified node.",
              "*Action: Install and configure the Vendor Cluster on the specified node." } },
      { PrCrMsgID.CLU_VENDOR_LIB_CHECK_FAILED.ID,
          new String[] {
              "在節點 {0} 上找不到廠商叢集程式庫",
              "*Cause: Failed to check OracleCM Cluster because of the error in executing the command to find the file /etc/ORCLcluster/lib/libskgxn2.so.",
              "*Action: Make sure that the caller has the read and execute permission for the library file." } },
      { PrCrMsgID.CLU_MBR_CHECK_FAILED.ID,
          new String[] { "節點 {0} 的叢集成員身分檢查失敗",
              "*Cause: The specified node does not belong to the cluster.",
              "*Action: Check whether the node name is correct." } },
      { PrCrMsgID.CRS_JNI_PERMISSIONS_FAILURE.ID,
          new String[] { "使用者權限不足",
              "*Cause: User permissions are insufficient to register resource/type.",
              "*Action: Make sure the user is crs-user or root." } },
      { PrCrMsgID.CRS_JNI_RESOURCE_GET_ATTRS_FAILED.ID,
          new String[] {
              "無法擷取節點 {1} 上之資源 {0} 的屬性",
              "*Cause: An attempt to retrieve attributes of the resource has failed.",
              "*Action: Make sure that resource exists." } },
      { PrCrMsgID.CRS_JNI_CREATE_CTX_FAILED.ID,
          new String[] {
              "無法建立相關資訊環境",
              "*Cause: Internal error.",
              "*Action: Contact Oracle Support Services." } },
      { PrCrMsgID.CRS_JNI_RESOURCE_START_FAILED.ID,
          new String[] {
              "無法啟動節點 {1} 上的資源 {0}",
              "*Cause: An attempt to start the resource has failed.",
              "*Action: Make sure that resource is ready to start on the node before starting it." } },
      { PrCrMsgID.CRS_JNI_RESOURCE_STOP_FAILED.ID,
          new String[] {
              "無法停止資源 {0}",
              "*Cause: An attempt to stop the resource failed because the resource wasn''t running or the running resource had dependent resources also running.",
              "*Action:  Check the accompanying messages to identify dependent resources and stop them. Make sure that resource is running before stopping it." } },
      { PrCrMsgID.CRS_FILTER_CREATE_FAILED.ID,
          new String[] {
              "無法建立篩選",
              "*Cause: An attempt to create a filter has failed.",
              "*Action: Check the help for the underlying exception." } },
      { PrCrMsgID.CRS_JNI_QUERY_RESOURCES_FAILED.ID,
          new String[] {
              "無法查詢資源",
              "*Cause: An attempt to query the resource failed.",
              "*Action: Check the help for the underlying exception." } },
      { PrCrMsgID.CRS_JNI_ATTR_NOT_FOUND.ID,
          new String[] { "找不到 {1} {2} 的屬性 {0}", "*Cause: Internal error.",
              "*Action: Contact Oracle Support Services." } },
      { PrCrMsgID.CRS_JNI_IS_ENT_REGISTERED_FAILED.ID,
          new String[] { "無檢查 {0} {1} 是否已經註冊",
              "*Cause: Failed to check if resource is registered.",
              "*Action: Check the help for the underlying exception." } },
      { PrCrMsgID.CRS_JNI_REGISTER_ENT_FAILED.ID,
          new String[] {
              "無法註冊或更新 {0} {1}",
              "*Cause: An attempt to register or update the resource failed.",
              "*Action: Check the help for the underlying exception." } },
      { PrCrMsgID.CRS_JNI_UNREGISTER_ENT_FAILED.ID,
          new String[] {
              "無法取消註冊 {0} {1}",
              "*Cause: An attempt to unregister specified Oracle clusterware entity failed.",
              "*Action: Check the help for the underlying exception." } },
      { PrCrMsgID.CRS_JNI_ENT_STAT_FAILED.ID,
          new String[] {
              "無法擷取 {0} {1} 的屬性",
              "*Cause: Failed to retrieve attributes for specified resource.",
              "*Action: Check the help for the underlying exception." } },
      { PrCrMsgID.CRS_JNI_STATUS_FAILED.ID,
          new String[] {
              "無法擷取資源 {0} 的狀態",
              "*Cause: Failed to retrieve status for specified resource.",
              "*Action: Check the help for the underlying exception." } },
      { PrCrMsgID.CRS_JNI_STATUS_FIELD_MISSED.ID,
          new String[] {
              "無法擷取資源 {0} 的狀態: 遺漏了 {1}",
              "*Cause: Internal error.",
              "*Action: Contact Oracle Support Services." } },
      { PrCrMsgID.CRS_JNI_STATUS_UNKNOWN.ID,
          new String[] {
              "無法計算資源 {0} 的狀態: {1}/{2}",
              "*Cause: Internal error.",
              "*Action: Contact Oracle Support Services." } },
      { PrCrMsgID.CRS_JNI_RESOURCE_GET_ATTRS_FAILED_NO_HOST.ID,
          new String[] {
              "無法擷取資源 {0} 的屬性",
              "*Cause: An attempt to retrieve attributes of the resource has failed.",
              "*Action: Make sure that resource exists." } },
      { PrCrMsgID.CRS_JNI_RESOURCE_START_FAILED_NO_HOST.ID,
          new String[] {
              "無法啟動資源 {0}",
              "*Cause: An attempt to start the resource has failed.",
              "*Action: Make sure that resource is ready to start before starting it." } },

      { PrCrMsgID.CRS_ENT_RESOURCE.ID, new String[] { "資源",
          "*Cause: Status message", "*Action: Not an error" } },
      { PrCrMsgID.CRS_ENT_RESOURCE_TYPE.ID, new String[] { "資源類型",
          "*Cause: Status message", "*Action: Not an error" } },
      { PrCrMsgID.CRS_ENT_SERVER_POOL.ID, new String[] { "伺服器集區",
          "*Cause: Status message", "*Action: Not an error" } },
      { PrCrMsgID.CRS_ENT_SERVER.ID, new String[] { "伺服器", "*Cause: Status message",
          "*Action: Not an error" } },
      { PrCrMsgID.CRS_ENT_RESOURCE_INSTANCE.ID, new String[] { "資源執行處理",
          "*Cause: Status message", "*Action: Not an error" } },
      { PrCrMsgID.CRS_ENT_UNKNOWN_TYPESTRING.ID,
          new String[] {
              "不明的 typeAsString: {0}",
              "*Cause: Internal error.",
              "*Action: Contact Oracle Support Services." } },
      { PrCrMsgID.CRS_ENT_ALREADY_REGISTERED.ID,
          new String[] {
              "{0} {1} 已經註冊",
              "*Cause: An attempt to register specified resource failed.",
              "*Action: Make sure that a resource is not registered before register it." } },
      { PrCrMsgID.CRS_RI_GET_FAILED.ID,
          new String[] {
              "無法擷取資源 {0} 執行處理",
              "*Cause: Internal error.",
              "*Action: Contact Oracle Support Services." } },
      { PrCrMsgID.CRS_RI_STOP_FAILED.ID,
          new String[] {
              "無法停止資源 {0}: 它未在節點 {1} 上啟動",
              "*Cause: The resource was not started on the node..",
              "*Action: Make sure that resource was started before stopping it." } },
      { PrCrMsgID.CRS_RELOCATE_FAILED.ID,
          new String[] {
              "無法重新定位資源 {0}.",
              "*Cause: An attempt to relocate specified resource failed.",
              "*Action: Check the help for the underlying exception." } },
      { PrCrMsgID.CRS_RELOCATE_NOT_RUNNING.ID,
          new String[] {
              "無法重新定位資源 {0}. 它不在執行中.",
              "*Cause: The resource was not started.",
              "*Action: Make sure that resource was started before relocating it." } },
      { PrCrMsgID.CRS_RELOCATE_NOT_RUNNING_ON_NODE.ID,
          new String[] {
              "無法重新定位資源 {0}. 它未在節點 {1} 上執行.",
              "*Cause: The resource was not started on the node.",
              "*Action: Make sure that resource was started before relocating it." } },
      { PrCrMsgID.CRS_RELOCATE_NOT_SINGLETON.ID,
          new String[] {
              "無法重新定位資源 {0}. 它在多個節點上執行",
              "*Cause: The resource was started on more than one node.",
              "*Action: Make sure that resource is running on one node only before relocating it." } },
      { PrCrMsgID.CRS_RELOCATE_SAME_NODE.ID,
          new String[] {
              "無法重新定位資源 {0}. 它已經在節點 {1} 上執行",
              "*Cause: The resource is running that node.",
              "*Action: Make sure that resource is not running on a node before relocating it." } },
      { PrCrMsgID.CRS_START_FAILED_FILTER.ID,
          new String[] {
              "無法啟動節點 {0} 上的資源: {1}",
              "*Cause: Resources defined by filter cannot be started on the node.",
              "*Action: Make sure that resources are not running and ready to run before starting them. Make sure that the node is online." } },
      { PrCrMsgID.CRS_START_FAILED_FILTER_NOHOST.ID,
          new String[] {
              "無法使用篩選 {0} 來啟動資源",
              "*Cause: Resources defined by filter cannot be started.",
              "*Action: Make sure that resources are not running and ready to run before starting them." } },
      { PrCrMsgID.CRS_JNI_FILTER_IS_NULL.ID,
          new String[] {
              "篩選不能為空值",
              "*Cause: An attempt to use filter has failed.",
              "*Action: Make sure that a filter is provided." } },
      { PrCrMsgID.CRS_ATTRIBUTE_NOT_FOUND.ID,
          new String[] { "找不到資源屬性: {0}",
              "*Cause: Requested resource attribute not found.",
              "*Action: Make sure that resource has requested attribute." } },
      { PrCrMsgID.UPGRADE_MODE_FAILED.ID,
          new String[] { "無法設定機動升級模式 {0}",
              "*Cause: An attempt to start the resource in rolling upgrade mode has failed.",
              "*Action: Make sure that the correct LD_LIBRARY_PATH is set and all shared libraries are present." } },
      { PrCrMsgID.CRS_JNI_START_COUNT_FAILED.ID,
          new String[] {
              "無法啟動在 {1} 個額外節點上的資源 {0}, 因為它已超出資源基數 {2}. 資源已經在 {3} 個節點上執行",
              "*Cause: Resource cannot be started because of its cardinality restriction.",
              "*Action: Make sure that number of additional nodes does not exceed the resource cardinality." } },
      { PrCrMsgID.CRS_JNI_START_COUNT_FAILED_CARD.ID,
          new String[] {
              "無法在 {1} 個節點上啟動資源 {0}, 因為這樣會超出資源基數 {2}",
              "*Cause: Resource cannot be started because of its cardinality restriction.",
              "*Action: Make sure that number of nodes does not exceed the resource cardinality." } },
      { PrCrMsgID.CRS_JNI_STOP_COUNT_FAILED.ID,
          new String[] {
              "無法停止 {1} 個節點上的資源 {0}, 它在 {2} 個節點上執行.",
              "*Cause: The resource does not have enough running instances to stop.",
              "*Action: Make sure that resource has enough running instances to stop." } },
      { PrCrMsgID.CRS_JNI_CRS_ADMIN_FAILED.ID,
          new String[] {
              "無法驗證使用者 {0} 是否擁有 CRS 管理員角色",
              "*Cause: Failed to verify if the user has CRS administrator role.",
              "*Action: Resolve the reported error message and retry." } },
      { PrCrMsgID.UNSUPPORTED_RELOCATE_OPTION.ID,
          new String[] {
              "不支援重新定位選項 {0}",
              "*Cause: Internal error.",
              "*Action: Contact Oracle Support Services." } },
      { PrCrMsgID.RES_RELOCATE_FAILED_NODE.ID,
          new String[] {
              "無法將資源 {0} 重新定位至節點 {1}",
              "*Cause: An attempt to relocate the resource to the specified node has failed.",
              "*Action: Examine accompanying message(s) that provide details of the error, and respond accordingly." } },
      { PrCrMsgID.RES_RELOCATE_FAILED_NODE_NODE.ID,
          new String[] {
              "無法將資源 {0} 從節點 {1} 重新定位至節點 {2}",
              "*Cause: An attempt to relocate the resource from the specified node to another has failed.",
              "*Action: Check the help for the underlying exception." } },
      { PrCrMsgID.DEP_RES_ATTR_ERR.ID,
          new String[] {
              "嘗試將預設網路設定為 {0} 的相依資源時發生錯誤",
              "*Cause: An attempt to set default network dependency for the specified resource failed.",
              "*Action: Examine the accompanying error message(s) for details." } },

      { PrCrMsgID.ONS_NETWORK_RES_NOT_EXISTS.ID,
          new String[] {
              "無法建立 ONS, 因為未設定預設網路.",
              "*Cause: An attempt was made to create ONS resource with out creating the dependent default network resource.",
              "*Action: Network resource can be created using the command 'srvctl add nodeapps'. Create the network resource and try this command again." } },
      { PrCrMsgID.PURGE_PERX_FAILED.ID, new String[] {
          "無法從資源 {0} 中移除屬性 \"{1}\"",
          "*Cause:  Possible reasons: Oracle Clusterware stack might not be active, CRS resource may not exist, or the CRS resource may not have given attributes set.",
          "*Action:  Make sure that Oracle Clusterware is active, the CRS resource exists and has given attributes set." } },
      { PrCrMsgID.CRS_JNI_PROCESSED_ATTRS_FAILED.ID,
          new String[] {
              "無法擷取節點 {1} 之資源 {0} 的已處理屬性",
              "*Cause: Oracle Clusterware stack was not active or CRS resource did not not exist.",
              "*Action: Make sure that Oracle Clusterware is active, the CRS resource exists." } },
      { PrCrMsgID.CRS_JNI_PROCESSED_ATTRS_NO_RI.ID,
          new String[] {
              "無法擷取節點 {1} 之資源 {0} 的已處理屬性",
              "*Cause: requested CRS resource did not exist.",
              "*Action: Make sure that the CRS resource exists." } },
      { PrCrMsgID.CRS_JNI_GET_SEQN_FAILED.ID, new String[] {
          "無法擷取目前事件序號",
          "*Cause: Oracle Clusterware stack was not active.",
          "*Action: Make sure that Oracle Clusterware is active." } },
      { PrCrMsgID.CRS_JNI_NO_MESSAGE.ID, new String[] {
          "無法建立詳細的錯誤訊息, rc = {0}",
          "*Cause: Internal error",
          "*Action: Contact Oracle Support Services." } },
      { PrCrMsgID.CRS_RELOCATE_SERVERS_FAILED.ID,
          new String[] {
              "無法將伺服器 {0} 重新定位至伺服器集區 {1}",
              "*Cause: Failed to relocate servers into the given server pool. This message may be accompanied by others providing additional details. A likely cause is violation of defined configuration attributes such as pool MIN_SIZE, SERVER_NAMES etc.",
              "*Action: If the problem stems from violating configuration attributes, either modify the attributes or reformulate the request. Otherwise, contact Oracle Support Services." } },
      { PrCrMsgID.CRS_ENTITIES_GET_FAILED.ID,
          new String[] {
              "找不到類型為 {0}、符合篩選 {1} 且包含屬性 {2} 的實體",
              "*Cause: Failed to look up entitites of given type that match given filters. This message may be accompanied by others providing additional details. A likely cause is that current user does not have permissions to read attributes of entities of given type.",
              "*Action: If lack of permissions is the cause of this failure, then use the command ''srvctl config <object> -a'' to find the current owner of the entity and retry the query as that owner user. Otherwise, contact Oracle Support Services." } },
      { PrCrMsgID.CRS_JNI_EVAL_REGISTER_FAILED.ID,
          new String[] {
              "現在無法建立及註冊 {0} {1}",
              "*Cause:  Oracle Clusterware stack could not create and register an object.",
              "*Action: Check the help for the underlying exception." } },
      { PrCrMsgID.CRS_JNI_STOP_RESOURCES_FAILED.ID,
          new String[] {
              "無法使用篩選 {0} 來停止資源",
              "*Cause: An attempt to stop resources using specified filter failed.",
              "*Action: Respond based on the accompanying exception message." } },
      { PrCrMsgID.CREATE_RESOURCE_PERM_FAILED.ID,
          new String[] {
              "無法產生資源的資源權限",
              "*Cause: Creation of the Access Control List (permission) structures for the resource failed. This message is accompanied by others providing details of the error.",
              "*Action: Respond based on the accompanying exception message(s)." } },
      { PrCrMsgID.RESTYPE_LOOKUP_FAILED.ID,
          new String[] {
              "無法查詢 {0} 類型的 CRS 資源",
              "*Cause: An attempt to find the resource for the specified resource type failed because it did not exist.",
              "*Action: Create a resource of the type." } },
      { PrCrMsgID.RESOURCES_ALREADY_RUNNING.ID,
          new String[] {
              "資源已在執行中. {0}",
              "*Cause: An attempt to start resources failed because they are already running. For detailed information about resources review the accompanying error messages.",
              "*Action: None." } },
      { PrCrMsgID.INVALID_PARAM_VALUE.ID,
          new String[] {
              "參數 \"{0}\" 的值不能為空值或空白",
              "*Cause: An attempt to construct ACFS resource name failed due to null or empty value for the indicated parameter.",
              "*Action: This is an internal error. Contact Oracle Support Services." } },
      { PrCrMsgID.CRS_RTYPE_NOT_FOUND.ID,
          new String[] {
              "未在 Oracle Clusterware 註冊資源類型 {0}.",
              "*Cause: Given resource type was not registered.",
              "*Action: Make sure that required resource type is registered." } },
      { PrCrMsgID.CRS_RTYPE_NAME_UPDATE_FAIL.ID,
          new String[] {
              "無法重新命名資源類型 {0}",
              "*Cause: An attempt was made to change name of the given resource type. Resource types cannot be renamed.",
              "*Action: None." } },
      { PrCrMsgID.CRS_JNI_RESOURCE_CHECK_FAILED.ID,
          new String[] {
              "無法檢查資源 {0}",
              "*Cause: An attempt to check the resource failed.",
              "*Action: Correct any problems reported in accompanying messages. Make sure that resource is registered with Oracle Clusterware." } },
      { PrCrMsgID.CRS_JNI_RESOURCE_CHECK_FAILED2.ID,
          new String[] {
              "無法檢查節點 {1} 上的資源 {0}",
              "*Cause: An attempt to check the resource on specified node failed.",
              "*Action: Correct any problems reported in accompanying messages. Make sure that resource is registered with Oracle Clusterware." } },
      { PrCrMsgID.RES_RELOCATE_FAILED_FROM_NODE.ID,
          new String[] {
              "無法從節點 {1} 重新定位資源 {0}",
              "*Cause: An attempt to relocate the resource from the specified node has failed.",
              "*Action: Examine the accompanying error messages and respond accordingly." } },
      { PrCrMsgID.PURGE_PERX_NOT_EXISTS.ID,
          new String[] {
              "資源 {0} 未在每一個節點具有屬性 {1}",
              "*Cause: An attempt to remove given attributes failed because these attributes do not exist on per node basis.",
              "*Action: Retry after supplying attributes that exist on per node basis." } },
      { PrCrMsgID.PURGE_NODE_PERX_NOT_EXISTS.ID,
          new String[] {
              "資源 {0} 在節點 {2} 上沒有屬性 {1}",
              "*Cause: An attempt to remove given attributes failed because these attributes do not exist on the given node.",
              "*Action: Retry after supplying attributes that exist on the node." } },
      { PrCrMsgID.FAILED_UPGRADE_TYPE.ID,
          new String[] {
              "無法升級資源類型 {0}",
              "*Cause: An attempt to upgrade specified resource type failed.",
              "*Action: Examine the accompanying error message(s) and respond accordingly." } },
      { PrCrMsgID.FAILED_GET_TYPE_NAME.ID,
          new String[] {
              "無法從資源類型列舉類別取得資源類型 {0} 的名稱",
              "*Cause: An attempt to get the name of the resource type for the given resource type enum class.",
              "*Action: Ensure that the resource type enum class contains the proper resource type name." } },
      { PrCrMsgID.CVU_NETWORK_RES_NOT_EXISTS.ID,
          new String[] {
              "無法建立 CVU 資源, 因為未設定預設網路.",
              "*Cause: An attempt was made to create CVU resource without creating the dependent default network resource.",
              "*Action: Network resource can be created using the command 'srvctl add nodeapps'. Create the network resource and try this command again." } },
      { PrCrMsgID.CRS_JNI_RESOURCES_STOP_FAILED.ID,
          new String[] {
              "無法使用篩選停止資源",
              "*Cause: An attempt to stop resources failed because resources were not running or running resources had dependent resources also running.",
              "*Action:  Check the accompanying messages to identify dependent resources and stop them. Make sure that resources are running before stopping them." } },
      { PrCrMsgID.DB_AND_SERV_STOP_FAILED.ID,
          new String[] {
              "無法停止資料庫 {0} 及其執行中的服務",
              "*Cause: An attempt to stop given database and its running services failed.",
              "*Action:  Correct any problems reported in accompanying messages." } },
      { PrCrMsgID.DB_AND_SERV_STOP_ON_NODE_FAILED.ID,
          new String[] {
              "無法停止節點 {1} 上的資料庫 {0} 及其執行中的服務",
              "*Cause: An attempt to stop the given database and its running services failed on the specified nodes.",
              "*Action:  Correct any problems reported in accompanying messages." } },
      { PrCrMsgID.NODE_NUM0_CHECK_FAILED.ID,
          new String[] {
              "無法檢查節點編號為 0 的節點是否存在",
              "*Cause: An attempt failed to determine whether a node numbered 0 exists.",
              "*Action: Follow action specified for accompanying message." } },

      { PrCrMsgID.SNAPSHOT_ACTION_REQ.ID, new String[] {
          "不允許在快照個體執行動作 {0}",
          "*Cause: Internal error.",
          "*Action: Contact Oracle Support Services." } },
      { PrCrMsgID.LOCALOBJ_ACTION_REQ.ID, new String[] {
          "不允許在 CRS 本機個體執行動作 {0}",
          "*Cause: Internal error.",
          "*Action: Contact Oracle Support Services." } },

      { PrCrMsgID.CACHEOBJ_STAT_HOST.ID,
          new String[] {
              "無法取得節點 {1} 上個體 {0} 的已快取屬性",
              "*Cause: Internal error.",
              "*Action: Contact Oracle Support Services." } },
      { PrCrMsgID.SNAPSHOT_NOT_READY_CACHE.ID,
          new String[] {
              "快取目前仍無法產生快照",
              "*Cause: Internal error.",
              "*Action: Contact Oracle Support Services." } },
      { PrCrMsgID.SNAPSHOT_WRONG_SEQNUMBER.ID, new String[] {
          "序號 {0} 錯誤, 預期為 {1} 或以上",
          "*Cause: Internal error.",
          "*Action: Contact Oracle Support Services." } },
      { PrCrMsgID.LOCALOBJ_ATTR_NOTSET.ID, new String[] {
          "未設定本機個體 {1} 的屬性 {0}",
          "*Cause: Internal error.",
          "*Action: Contact Oracle Support Services." } },

      { PrCrMsgID.SNAPSHOT_BUILD_FAILED.ID,
          new String[] {
              "無法建立快照",
              "*Cause: Internal error.",
              "*Action: Contact Oracle Support Services." } },
      { PrCrMsgID.SNAP_DB_NOT_EXISTS.ID,
          new String[] {
              "快照沒有資料庫 {0} 的相關資訊",
              "*Cause: Internal Error: An attempt was made to operate on a database that does not exist in a snapshot.",
              "*Action: Contact Oracle Support Services." } },
      { PrCrMsgID.WHATIF_FAILED.ID,
          new String[] {
              "無法評估在下列個體上提出之要求的結果: {0}",
              "*Cause: An error occurred during processing of the proposed request.",
              "*Action: Review the accompanying error messages for details about the failure. Retry after resolving those issues." } },
      { PrCrMsgID.WHATIF_RETURNED_ERROR.ID,
          new String[] {
              "目前評估之提出的作業會導致錯誤 \n{0}",
              "*Cause: The effect of the proposed WhatIf request resulted in an error.",
              "*Action: Review the accompanying error messages for details about the failure. Retry after resolving those issues." } },
      { PrCrMsgID.WRONG_ACTIVE_VERSION.ID,
          new String[] {
              "目前的叢集版本不允許要求的動作",
              "*Cause: CRS failed to perform a request because the cluster upgrade is not completed.",
              "*Action: Complete the cluster upgrade and retry the request." } },
      { PrCrMsgID.SNAP_INTERRUPTED.ID,
          new String[] {
              "快照支援中斷",
              "*Cause: Internal error.",
              "*Action: Contact Oracle Support Services." } },
      { PrCrMsgID.CRS_ENT_SERVER_CATEGORY.ID, new String[] { "伺服器類別",
          "*Cause: Status message", "*Action: Not an error" } },
      { PrCrMsgID.SNAP_INIT_FAILED.ID, new String[] {
          "無法起始快照子系統",
          "*Cause: An attempt to initialize snapshot subsystem failed.",
          "*Action: Check the accompanying messages. Make sure that Oracle Clusterware is active." } },
      { PrCrMsgID.SNAP_NOT_RUNNING.ID,
          new String[] {
              "未起始快照子系統",
              "*Cause: An attempt was made to create a snapshot but snapshot subsystem is not initialized.",
              "*Action: Check the accompanying messages. Make sure that Oracle Clusterware is active." } },
      { PrCrMsgID.SNAP_SERVER_NOT_EXISTS.ID,
          new String[] {
              "快照沒有伺服器 {0} 的相關資訊",
              "*Cause: An attempt was made to operate on a server that does not exist in a snapshot. Either the server name was misspelled or the server has not been registered at the time of snapshot creation.",
              "*Action: Make sure that the server name spelling is correct. Review the accompanying error messages for details about the failure. Retry after resolving those issues." } },
      { PrCrMsgID.CRSCACHE_WRONG_MODE.ID, new String[] {
          "無效的 CRS 快取模式: {0}",
          "*Cause: CRS cache does not support requested mode.",
          "*Action: Retry after supplying correct value for CRS Cache mode." } },
      { PrCrMsgID.SNAP_INTERNAL_ERROR.ID,
          new String[] {
              "快照內部錯誤: {0}",
              "*Cause: Internal error.",
              "*Action: Contact Oracle Support Services." } },

      { PrCrMsgID.FILEOUTPUT_CREATION_FAILED_IOERROR.ID,
          new String[] {
              "無法建立檔案名稱為 {0} 的檔案輸出串流",
              "*Cause: An attempt to create file output failed because of IO problems opening the file.",
              "*Action: Contact Oracle Support Services." } },

      { PrCrMsgID.FILEOUTPUT_CREATION_FAILED_SECURITYERROR.ID,
          new String[] {
              "無法建立檔案名稱為 {0} 的檔案輸出串流, 因為安全管理程式不允許執行作業",
              "*Cause: An attempt to create file output failed due to security manager does not allowed to permit the operation.",
              "*Action: Run as different user or modify the security permissions or controls." } },

      { PrCrMsgID.FILEOUTPUT_CREATION_FAILED_ILLEGALARGUMENT.ID,
          new String[] {
              "無法建立檔案名稱為 {0} 的檔案輸出串流, 因為 ''count'' 或 ''limit'' 無效",
              "*Cause: An attempt to create file output failed because of illegal arguments ''count'' < 1 or ''limit'' < 0.",
              "*Action: Retry with proper arguments ''limit'' >= 0 or ''count'' >= 1." } },

      { PrCrMsgID.FILEOUTPUT_CLOSE_FAILED.ID,
          new String[] {
              "無法關閉檔案名稱為 {0} 的檔案輸出串流, 因為安全管理程式不允許關閉",
              "*Cause: An attempt to create file output failed due to security manager does not permit the operation.",
              "*Action: Run as different user or modify the security permissions or controls." } },
      { PrCrMsgID.DIRECTORY_NOT_EXIST.ID,
          new String[] {
              "檔案路徑中沒有目錄 {0} 存在",
              "*Cause: An attempt was made to operate on a directory that does not exist.",
              "*Action: Retry with valid directory." } },

      { PrCrMsgID.FILENAME_EMPTY.ID,
          new String[] {
              "無法建立檔案輸出串流, 因為檔案名稱空白",
              "*Cause: An attempt to create file output stream failed because of empty file name.",
              "*Action: Specify valid file name." } },
      { PrCrMsgID.OUTPUTSTREAM_NOT_EXIST.ID,
          new String[] {
              "輸出串流不存在",
              "*Cause: An attempt was made to operate on an output stream that does not exist.",
              "*Action: Contact Oracle Support Services." } },
      { PrCrMsgID.WRITE_FAILURE.ID,
          new String[] {
              "無法寫入輸出串流",
              "*Cause: An attempt to write to an output stream failed.",
              "*Action: Check if file system runs out of space otherwise contact Oracle Support Services." } },
      { PrCrMsgID.FORMAT_FAILURE.ID, new String[] {
          "無法格式化訊息",
          "*Cause: An attempt to format a log message failed.",
          "*Action: Contact Oracle Support Services." } },
      { PrCrMsgID.OPEN_FAILURE.ID,
          new String[] {
              "無法開啟或建立檔案名稱為 {0} 的輸出串流",
              "*Cause: An attempt to open or create an output file failed.",
              "*Action: Check if file system runs out of space otherwise contact Oracle Support Services." } },
      { PrCrMsgID.FLUSH_FAILURE.ID, new String[] {
          "無法清空輸出串流",
          "*Cause: An attempt to flush a log output stream failed.",
          "*Action: Contact Oracle Support Services." } },
      { PrCrMsgID.CLOSE_FAILURE.ID, new String[] {
          "無法關閉輸出串流",
          "*Cause: An attempt to close a log file failed.",
          "*Action: Contact Oracle Support Services." } },
      { PrCrMsgID.GENERIC_FAILURE.ID, new String[] {
          "輸出串流作業失敗",
          "*Cause: An operation on output stream failed.",
          "*Action: Contact Oracle Support Services." } },
      { PrCrMsgID.CRS_ENT_CONFIG_POLICY.ID, new String[] { "組態原則",
          "*Cause: Status message", "*Action: Not an error" } },
      { PrCrMsgID.CRS_ENT_CONFIG_POLICY_SET.ID, new String[] { "組態原則集",
          "*Cause: Status message", "*Action: Not an error" } },

      { PrCrMsgID.MISMATCH_BETWEEN_ATTR_NAMES_AND_VALUES.ID,
          new String[] {
              "屬性名稱數目 ({0}) 與對應的屬性值數目 ({1}) 不符",
              "*Cause: Internal error.",
              "*Action: Contact Oracle Support Services." } },

      { PrCrMsgID.RESOURCE_ADD_FAILED.ID,
          new String[] {
              "無法新增資源 {0}",
              "*Cause: An attempt to add the specified resource failed.",
              "*Action: Examine the accompanying error messages for details." } },
      { PrCrMsgID.HELPER_INSUFFICIENT_ARGUMENTS.ID,
          new String[] {
              "執行 \"{0}\" 時的引數數目不足",
              "*Cause: An attempt was made to execute the specified script with insufficient number of arguments.",
              "*Action: This is an internal error. Contact Oracle Support Services." } },

      { PrCrMsgID.SRVMHELPER_EXECUTION_FAILED.ID,
          new String[] {
              "無法針對 {0} 執行 \"srvmhelper\"",
              "*Cause: Failed to execute srvmhelper for the specified API.",
              "*Action: This is an internal error. Contact Oracle Support Services." } },

      { PrCrMsgID.RES_LOOKUP_FAILED_TYPE.ID,
          new String[] {
              "無法查詢類型 {0} 的 CRS 資源",
              "*Cause: An attempt to search for resource of the specified type failed.",
              "*Action: Check that at least one of the specified type exists. Examine the accompanying error messages for details." } },

      { PrCrMsgID.CRS_RES_NOT_RUNNING_NODE.ID,
          new String[] {
              "資源 {0} 未在下列節點上執行: {1}.",
              "*Cause: The specified resource was not started or not running on the specified nodes.",
              "*Action: Specify nodes on which the resource is running." } },

      { PrCrMsgID.DEPENDENCY_RES_NOT_EXISTS.ID,
          new String[] {
              "無法新增 ASM 監聽器 \"{0}\". 因為相依的資源不存在.",
              "*Cause: During creation of an ASM listener resource, internal updates to associated ASM or IOServer resources could not be made because the resource(s) did not exist.",
              "*Action: Review the accompanying messages for more details." } },
      { PrCrMsgID.SOFTWARE_EXCEPTION.ID,
          new String[] {
              "發生軟體異常狀況.",
              "*Cause: An internal exception occurred while attempting to update resource dependencies during creation of an ASM Listener configuration.",
              "*Action: Contact Oracle Support Services." } },
      { PrCrMsgID.DEPENDENCY_UPDATE_FAILED.ID,
          new String[] {
              "新增 ASM 監聽器 \"{0}\" 時無法更新相依性或相關的資源",
              "*Cause: During creation of an ASM listener resource, updates to associated ASM or IOServer resources failed.",
              "*Action: Review the accompanying messages for more details." } },

      { PrCrMsgID.EXEC_ROOTCMD_FAILED.ID,
          new String[] {
              "在一或多個節點上執行命令時失敗",
              "*Cause: Execution of a command through the administrator helper resource failed.",
              "*Action: Examine the accompanying error messages that provide the details of why and where command execution failed . Resolve the reported problem and retry." } },

      { PrCrMsgID.GET_NODES_ADMIN_DB_FAILED.ID,
          new String[] {
              "無法擷取適合用來設定管理員管理的資料庫的節點",
              "*Cause: An attempt to execute the command 'olsnodes -a' has failed.",
              "*Action: Ensure that the clusterware stack is up. If it is, and the errors reported by olsnodes cannot be resolved, contact Oracle Support Services." } },

      { PrCrMsgID.NO_RESPONSE.ID,
          new String[] {
              "未收到回應",
              "*Cause: A response was not received while executing the command through the administrator helper resource.",
              "*Action: Ensure that the node specified is reachable and responsive. If the problem persists, Contact Oracle Support Services." } },

      { PrCrMsgID.CRS_JNI_RESOURCE_REQUEST_ACTION_FAILED.ID,
          new String[] {
              "無法在資源 {1} 上要求動作 {0}",
              "*Cause: An attempt to request the action on the resource failed.",
              "*Action:  Make sure that the resource is running." } },

      { PrCrMsgID.CRS_JNI_RESOURCE_REQUEST_ACTION_FAILED_ON_NODES.ID,
          new String[] {
              "無法在節點 {2} 的資源 {1} 上要求動作 {0}",
              "*Cause: An attempt to request the action on the resource failed on the specified nodes.",
              "*Action:  Make sure that the resource is running on the specified nodes." } },

      { PrCrMsgID.CRS_JNI_RESOURCE_REQUEST_ACTION_FAILED_ON_MULTIPLE_RESOURCES.ID,
          new String[] {
              "無法在多個資源上要求動作 {0}",
              "*Cause: An attempt to request the action on multiple resources failed.",
              "*Action:  Make sure that the resources are running." } },

      { PrCrMsgID.CRS_JNI_RESOURCE_REQUEST_ACTION_CALLBACK_ERROR.ID,
          new String[] {
              "要求動作所在的資源的回應格式不正確",
              "*Cause: An internal error occurred. The callback message for the requested action was not in the correct format during an attempt to request the action.",
              "*Action:  Contact Oracle Support Services." } },

      { PrCrMsgID.SRVMHELPER_EXECUTION_FAILED_EXCEPTION.ID,

          new String[] {
              "無法針對命令 \"{0}\" 執行 \"srvmhelper\", 發生下列錯誤:\n{1}",
              "*Cause: An attempt to execute the command has failed.",
              "*Action: Examine the accompanying error messages that provide the details of why and where command execution failed.\n         Resolve the reported problem and retry." } },

      { PrCrMsgID.CRS_JNI_RESOURCE_REQUEST_ACTION_MULTIPLE_FINAL_MSGS.ID,
          new String[] {
              "收到多個針對節點 {0} 要求動作的最終訊息",
              "*Cause: An internal error occurred. Multiple final messages for the requested action were received during an attempt to request the action.",
              "*Action:  Contact Oracle Support Services." } },

      { PrCrMsgID.CRS_JNI_RESOURCE_REQUEST_ACTION_NO_FINAL_MSG.ID,
          new String[] {
              "未收到要求動作的最終訊息.",
              "*Cause: An internal error occurred. No final message for the requested action was received during an attempt to request the action.",
              "*Action:  Contact Oracle Support Services." } },

      { PrCrMsgID.CRS_JNI_RESOURCE_REQUEST_ACTION_NO_RES_AVAIL.ID,
          new String[] {
              "無法執行要求的動作, 因為沒有資源執行處理.",
              "*Cause: The resource has no instance on the specified nodes or, if nodes were not specified, in the cluster.",
              "*Action: Make sure that at least one resource instance exists on the specified nodes or, if nodes were not specified, in the cluster." } },

      { PrCrMsgID.INSUFFICIENT_USER_PRIVILEGE_ERROR_ON_ACFS.ID,
          new String[] {
              "使用者 {1} 沒有與路徑 {0} 相關的 ACFS 檔案系統資源的讀取和執行權限.",
              "*Cause: A check on the permissions for the ACFS file system resource associated with the indicated path failed because the user indicated in the message did not have read and execute permissions for the resource.",
              "*Action: Verify that the specified user has read and execute permissions on the ACFS file system resource using ''srvctl config filesystem''. To change permissions use ''srvctl modify filesystem''." } },

      { PrCrMsgID.GNS_VIPNAME_ERROR.ID,
          new String[] {
              "指定的 VIP 名稱 {0} 會解析為多個 {1} 位址.",
              "*Cause: The specified VIP name did not resolve to a single IPv4 or IPv6 address.",
              "*Action: Specify a numeric GNS VIP address or ensure that the specifed VIP name resolves to a single IPv4 or IPv6 address. Use ''nslookup <vipname>'' to display the addresses to which the VIP name resolves." } },

      { PrCrMsgID.CRS_NO_RES_RUNNING_ON_NODE.ID,
          new String[] {
              "由於資源未在節點 {0} 上執行, 因此停止要求失敗.",
              "*Cause: A request to stop a resource was rejected because the resource did not have a running instance on the specified nodes.",
              "*Action: Specify nodes where the resource is running." } },

      { PrCrMsgID.RES_NOT_HOSTED_BY_SRVPOOL.ID,
          new String[] {
              "伺服器集區 {1} 未代管資源 {0}.",
              "*Cause: An attempt to start or stop the specified resource on the specified server pool failed because the resource is not hosted by the server pool.",
              "*Action: Specify a server pool on which the resource is hosted and retry." } },

      { PrCrMsgID.RES_ALREADY_ENABLED_PERX.ID,
          new String[] {
              "已啟用在資源 {1} 的基數 ID {0} 上指定的執行處理.",
              "*Cause: An attempt to enable the specified resource instance was rejected because the resource instance was already enabled.",
              "*Action: None" } },

      { PrCrMsgID.RES_ALREADY_DISABLED_PERX.ID,
          new String[] {
              "已停用在資源 {1} 的基數 ID {0} 上指定的執行處理.",
              "*Cause: An attempt to disable the specified resource instance was rejected because the resource instance was already disabled.",
              "*Action: No action is needed." } },

      { PrCrMsgID.PURGE_CARDINALITY_PERX_NOT_EXISTS.ID,
          new String[] {
              "資源 {0} 在基數 ID {2} 上沒有屬性 {1}.",
              "*Cause: An attempt to remove the specified attributes failed because these attributes did not exist on the specified cardinality.",
              "*Action: Retry after specifying attributes that exist on the cardinality ID." } },

      { PrCrMsgID.RES_ALREADY_ENABLED_ALL_PERX.ID,
          new String[] {
              "指定的資源 {0} 執行處理已經啟用.",
              "*Cause: An attempt to enable the resource instances was rejected because the resource instances were already enabled.",
              "*Action: No action is needed." } },

      { PrCrMsgID.RES_ALREADY_DISABLED_ALL_PERX.ID,
          new String[] {
              "指定的資源 {0} 執行處理已經停用.",
              "*Cause: An attempt to disable the resource instances was rejected because the resource instances were already disabled.",
              "*Action: No action is needed." } },

      { PrCrMsgID.CRS_JNI_RESOURCES_RELOCATE_FAILED.ID,
          new String[] {
              "無法使用篩選來重新定位資源",
              "*Cause: An attempt to relocate resources using the filter shown in the message failed.",
              "*Action: Respond based on the accompanying exception message." } },

      { PrCrMsgID.EXECUTION_TIMEDOUT_EXCEPTION.ID,
          new String[] {
              "等待產生的處理作業完成時逾時",
              "*Cause: An attempt to move the Oracle Grid Infrastructure home failed because the detached process timed out. The accompanying error messages provide details of the error.",
              "*Action: Examine the accompanying error messages that provide the details of why and where the command execution failed. Resolve the reported problem and retry." } },

      { PrCrMsgID.EXECUTION_FAILED_EXCEPTION.ID,
          new String[] {
              "無法執行已切離的處理作業",
              "*Cause: An attempt to move the Oracle Grid Infrastructure home failed because the detached process failed with an error. The accompanying error messages provide details of the error.",
              "*Action: Examine the accompanying error messages that provide the details of why and where the command execution failed. Resolve the reported problem and retry." } },

      { PrCrMsgID.NO_CLUSTER.ID, new String[] {
          "指定的節點 \"{0}\" 不屬於叢集.",
          "*Cause: An attempt to obtain the Oracle Grid Infrastructure home was rejected because the specified node was not part of the cluster.",
          "*Action: Reissue the command by specifying a node that is part of a version 11.2.0.4 Oracle Grid Infrastructure cluster." } },

      { PrCrMsgID.INVALID_CSS_CRITICAL_OPT.ID,
          new String[] { "值 \"{0}\" 對 CSS_CRITICAL 資源屬性而言無效.",
              "*Cause: An attempt was made to set a value other than ''yes'' or ''no'' for the CSS_CRITICAL resource attribute. The indicated resource attribute can be set to either ''yes'' or ''no'' only.",
              "*Action: Specify a valid value and retry." } },

      { PrCrMsgID.SRVMHELPER_COPYDIR_FAILED.ID,
          new String[] {
              "無法複製目錄 \"{0}\" 的目錄內容",
              "*Cause: An attempt to copy the directory contents for the specified directory failed.",
              "*Action: Examine the accompanying error messages and address the issues as described." } },

      { PrCrMsgID.SRVMHELPER_EXEC_FAILED_DETAILS.ID,
          new String[] {
              "無法在節點 \"{0}\" 執行\"srvmhelper\" 二進位檔. 詳細錯誤:\n{1}",
              "*Cause: An attempt to execute srvmhelper failed on the specified node.",
              "*Action: Examine the accompanying error details and address the issues as described." } },

      { PrCrMsgID.SRVMHELPER_EXEC_FAILED.ID,
          new String[] {
              "無法在節點 \"{0}\" 執行 \"srvmhelper\" 二進位檔",
              "*Cause: An attempt to execute srvmhelper failed on the specified node.",
              "*Action: Examine the accompanying error messages and address the issues as described." } },

      { PrCrMsgID.SRVMHELPER_COPYDIR_INVALID.ID,
          new String[] {
              "無法複製目錄 \"{0}\" 的目錄內容, 因為它的目錄內容與目的地目錄的相同, 而且本機節點 \"{1}\" 包含在必須進行複製的節點清單中",
              "*Cause: An attempt to copy the directory contents was rejected because the destination directory path and source directory path were the same and the local node was part of the list of nodes where the copy had to occur.",
              "*Action: Retry the operation after removing the local node from the list of remote nodes where the copy has to occur." } },

      { PrCrMsgID.RESOURCES_ALREADY_STOPPED.ID,
          new String[] {
              "資源已經停止.",
              "*Cause: An attempt to stop the resources failed because they were already stopped. For detailed information about the resources, review the accompanying error messages.",
              "*Action: None." } },

      { PrCrMsgID.EMPTY_FILE.ID,
          new String[] {
              "節點 \"{1}\" 上的檔案 \"{0}\" 是空的.",
              "*Cause: The indicated file, which was expected to contain information about\n         the Cluster Ready Services (CRS) configuration, was empty. This\n         is an internal error.",
              "*Action: Contact Oracle Support Services." } },

      { PrCrMsgID.DUMMY.name(),
          new String[] { "虛擬訊息", "原因", "動作" } },
  };
}
