/*
 * Supplies the simplified Chinese (zh_CN) text for the VM-resource messages as a
 * java.util.ListResourceBundle. Each entry maps a message ID to a three-string array: the
 * localized message, then a cause line and an action line that stay in English.
 * ResourceBundle.getBundle picks this class when asked for the base name
 * oracle.cluster.resources.PrCvMsg with a zh_CN locale. ListResourceBundle calls getContents to
 * build its key lookup, and callers then fetch each array by its ID.
 */
package oracle.cluster.resources;

import java.util.ListResourceBundle;

/**
 * Follows the ResourceBundle naming convention of base name, underscore, then locale suffix, which
 * is how getBundle finds this class for zh_CN. A key not found here is looked up in the parent
 * bundle chain for the same base name. Values are String arrays, so callers must read them with
 * getObject or getStringArray. Calling getString on one of these keys throws ClassCastException.
 */
public class PrCvMsg_zh_CN extends ListResourceBundle {

  /**
   * ListResourceBundle calls this when it first needs a key and copies the pairs into its own
   * lookup map. Every key and every value must be non-null, or that load throws
   * NullPointerException. Keys are cast to String, so each ID constant used below must be a
   * String. If two rows share a key, the later row overwrites the earlier one in the map.
   */
  public Object[][] getContents() {
    // Returns the shared static array itself, not a copy.
    return contents;
  }

  /**
   * Each row is a pair of a key and a three-element array, ordered as message, "*Cause:" text,
   * then "*Action:" text. Placeholders such as {0}, {1} and {2} are numbered by argument index,
   * not by where they appear in the sentence. For example, in the RES_ALREADY_ENABLED_VM message,
   * {1} comes before {0}. Arguments ("vm1", "res1") therefore produce 已启用 VM 资源 "res1" 的虚拟机
   * "vm1"。. Some cause texts contain an embedded newline followed by spaces, so they print on two
   * lines. The OVMM action writes ''srvctl add ovmm'' with doubled quotes, which MessageFormat
   * formatting turns into single quotes. The last row uses the literal key "DUMMY" instead of a
   * PrCvMsgID constant.
   */
  private static final Object[][] contents = {
      {
          PrCvMsgID.VM_ALREADY_EXISTS.ID,
          new String[] {"由于已存在具有相同名称的资源, 因此无法创建该 VM 资源",
              "*Cause: An attempt to add a VM resource failed because a resource with the same name already existed.",
              "*Action: Supply a different name to create a different VM resource."} },

      {
          PrCvMsgID.VM_CREATE_FAILED.ID,
          new String[] {"无法创建 VM 资源 \"{0}\"",
              "*Cause: An attempt to create a VM resource failed.",
              "*Action: Examine the accompanying error messages for details."}},

      {
          PrCvMsgID.GET_VMLIST_FAILED.ID,
          new String[] {"在 VM 资源 \"{0}\" 的 VM 资源创建期间, 无法检索提供的虚拟机名称或 ID 的列表",
              "*Cause: The virtual machine names or IDs supplied during VM resource creation could not be retrieved. Details are provided in the accompanying error messages.",
              "*Action: Examine the accompanying error messages and resolve the problems reported."}},

      {
          PrCvMsgID.GET_STOPTIMEOUT_FAILED.ID,
          new String[] {"无法检索 VM 资源 \"{0}\" 的停止超时属性",
              "*Cause: The stop timeout attribute of the specified VM resource could not be retrieved. Details are provided in the accompanying error messages.",
              "*Action: Examine the accompanying error messages and resolve the problems reported."}},

      {
          PrCvMsgID.GET_INTERVAL_FAILED.ID,
          new String[] {"无法检索 VM 资源 \"{0}\" 的检查时间间隔属性",
              "*Cause: The interval between checks for the specified VM resource could not be retrieved. Details are provided in the accompanying error messages.",
              "*Action: Examine the accompanying error messages and resolve the problems reported."}},

      {
          PrCvMsgID.GET_SERVERPOOL_FAILED.ID,
          new String[] {"无法检索配置为要运行 VM 资源 \"{0}\" 的服务器池名称",
              "*Cause: The server pool on which the specified VM resource was configured to run could not be retrieved. Details are provided in the accompanying error messages.",
              "*Action: Examine the accompanying error messages and resolve the problems reported."}},

      {
          PrCvMsgID.GET_CATEGORY_FAILED.ID,
          new String[] {"无法检索配置为要运行 VM 资源 \"{0}\" 的服务器类别",
              "*Cause: The server category on which the specified VM resource was configured to run could not be retrieved. Details are provided in the accompanying error messages.",
              "*Action: Examine the accompanying error messages and resolve the problems reported."}},

      {
          PrCvMsgID.GET_NODES_FAILED.ID,
          new String[] {"无法检索配置为要运行 VM 资源 \"{0}\" 的节点",
              "*Cause: The list of nodes on which the specified VM resource was configured to run could not be retrieved. Details are provided in the accompanying error messages.",
              "*Action: Examine the accompanying error messages and resolve the problems reported."}},

      {
          PrCvMsgID.SET_VMLIST_FAILED.ID,
          new String[] {"无法设置 VM 资源 \"{0}\" 的虚拟机名称或 ID 的列表",
              "*Cause: The virtual machine names or IDs of the specified VM resource could not be set. Details are provided in the accompanying error messages.",
              "*Action: Examine the accompanying error messages and resolve the problems reported."}},

      {
          PrCvMsgID.SET_STOPTIMEOUT_FAILED.ID,
          new String[] {"无法设置 VM 资源 \"{0}\" 的停止超时",
              "*Cause: The stop timeout of the specified VM resource could not be set. Details are provided in the accompanying error messages.",
              "*Action: Examine the accompanying error messages and resolve the problems reported."}},

      {
          PrCvMsgID.SET_INTERVAL_FAILED.ID,
          new String[] {"无法设置 VM 资源 \"{0}\" 的检查时间间隔",
              "*Cause: The interval between checks for the specified VM resource could not be set. Details are provided in the accompanying error messages.",
              "*Action: Examine the accompanying error messages and resolve the problems reported."}},

      {
          PrCvMsgID.SET_SERVERPOOL_FAILED.ID,
          new String[] {"无法设置 VM 资源 \"{0}\" 的服务器池",
              "*Cause: The server pool on which the specified VM resource was to run could not be set. Details are provided in the accompanying error messages.",
              "*Action: Examine the accompanying error messages and resolve the problems reported."}},

      {
          PrCvMsgID.SET_CATEGORY_FAILED.ID,
          new String[] {"无法设置 VM 资源 \"{0}\" 的服务器类别",
              "*Cause: The server category on which the specified VM resource was to run could not be set. Details are provided in the accompanying error messages.",
              "*Action: Examine the accompanying error messages and resolve the problems reported."}},

      {
          PrCvMsgID.SET_NODES_FAILED.ID,
          new String[] {"无法设置 VM 资源 \"{0}\" 的节点",
              "*Cause: The nodes on which the specified VM resource was to run could not be set. Details are provided in the accompanying error messages.",
              "*Action: Examine the accompanying error messages and resolve the problems reported."}},

      {
          PrCvMsgID.PERX_CARDINALITY_FAILED.ID,
          new String[] {"无法在 VM 资源 \"{1}\" 的基数 {0} 中检索指定实例的虚拟机名称或 ID",
              "*Cause: An attempt to retrieve the virtual machine name or ID for the specified instance of the VM resource\n         failed because it did not exist for the specified instance.",
              "*Action: Contact Oracle Support Services."}},

      {
          PrCvMsgID.ADD_VM_FAILED.ID,
          new String[] {"无法将虚拟机添加到 VM 资源 \"{0}\"",
              "*Cause: An attempt to add the virtual machines to the specified VM resource failed. This could have occurred because the Cluster Ready Services (CRS) stack was unavailable\n         or the resource had not been created.",
              "*Action: Verify that the CRS stack is available and that the resource exists and retry the operation."}},

      {
          PrCvMsgID.REMOVE_VM_FAILED.ID,
          new String[] {"无法从 VM 资源 \"{0}\" 删除虚拟机",
              "*Cause: An attempt to remove the virtual machines from the specified VM resource failed. This could have occurred because the Cluster Ready Services (CRS) stack was unavailable\n         or the resource had not been created.",
              "*Action: Verify that the CRS stack is available and that the resource exists and retry the operation."}},

      {
          PrCvMsgID.INSUFFICIENT_NODES_FAILED.ID,
          new String[] {"由于指定节点数 {0} 小于虚拟机实例数 {1}, 因此无法配置 VM 资源",
              "*Cause: An attempt to create or modify a VM resource failed because fewer hosting members were specified than the number of virtual machine instances to be run.",
              "*Action: Retry the configuration specifying the requisite number of hosting members for the VM resource."}},

      {
          PrCvMsgID.DUPLICATE_VM_FAILED.ID,
          new String[] {"由于指定了重复的虚拟机实例 \"{0}\", 因此无法创建或修改 VM 资源",
              "*Cause: An attempt to create or modify the configuration of the VM resource failed because duplicate virtual machine instances were specified.",
              "*Action: Retry the operation being careful to specify distinct instances."}},

      {
          PrCvMsgID.INVALID_VM_REMOVE_FAILED.ID,
          new String[] {"由于虚拟机 \"{0}\" 不在 VM 资源 \"{1}\" 中, 因此未能删除虚拟机。",
              "*Cause: An attempt to remove the specified virtual machines from the specified VM resource was rejected because at least one of the virtual machines specified was not part of the resource.",
              "*Action: Retry the operation specifying only virtual machines that are in the VM resource."}},

      {
          PrCvMsgID.INVALID_VM_ADD_FAILED.ID,
          new String[] {"由于虚拟机 \"{0}\" 已在 VM 资源 \"{1}\" 中, 因此无法添加虚拟机",
              "*Cause: An attempt to add the specified virtual machines to the specified VM resource was rejected because at least one of the virtual machines specified was already part of the resource.",
              "*Action: Retry the operation specifying virtual machines that are not already in the VM resource."}},

      {
          PrCvMsgID.VM_NOT_FOUND.ID,
          new String[] {"由于在 VM 资源 \"{0}\" 中找不到指定虚拟机名称或 ID, 因此该操作失败。",
              "*Cause: The operation failed because the virtual machine name or ID was not found. The virtual machine name or ID was specified incorrectly or was never added to the\n         VM resource.",
              "*Action: Correct the virtual machine name or ID specified or add the virtual machine to the VM resource and retry the operation."}},

      {
          PrCvMsgID.INVALID_STOPTIMEOUT_FAILED.ID,
          new String[] {"由于为停止超时指定的值{0}无效, 因此该操作失败。",
              "*Cause: The operation was rejected because the value specified for stop timeout was not a positive integer.",
              "*Action: Change the value of stop timeout to a positive integer and retry the same operation."}},

      {
          PrCvMsgID.INVALID_INTERVAL_FAILED.ID,
          new String[] {"由于为检查时间间隔指定的值{0}无效, 因此该操作失败。",
              "*Cause: The operation was rejected because the value specified for check interval was not a positive integer.",
              "*Action: Change the value of check interval to a positive integer and retry the same operation."}},

      {
          PrCvMsgID.VM_START_FAILED.ID,
          new String[] {"无法启动 VM 资源 \"{0}\"",
              "*Cause: The attempt to start the VM resource failed for the reasons provided in the accompanying error messages.",
              "*Action: See the accompanying error messages, address the issues described, and then try to start the VM resource."}},

      {
          PrCvMsgID.VM_STOP_FAILED.ID,
          new String[] {"无法停止 VM 资源 \"{0}\"",
              "*Cause: The attempt to stop the VM resource failed for the reasons provided in the accompanying error messages.",
              "*Action: See the accompanying error messages, address the issues described, and then try to stop the VM resource."}},

      {
          PrCvMsgID.ERROR_VM_SEARCH.ID,
          new String[] {"查询 VM 资源时出错",
              "*Cause: The query for VM resources in Oracle Clusterware failed.",
              "*Action: See the accompanying error messages, address the issues described, and retry the operation."}},

      {
          PrCvMsgID.INSUFFICIENT_SERVERS_WARNING.ID,
          new String[] {"警告: 服务器池中的服务器不足, 无法用于运行所有虚拟机实例",
              "*Cause: During resource creation or modification, there were fewer servers in the server pool for the VM resource than virtual machine instances to be run.",
              "*Action: Add additional servers to the server pool to match the number of servers to the number of virtual machines."}},

      {
          PrCvMsgID.VM_RES_NOT_FOUND.ID,
          new String[] {"找不到 VM 资源 \"{0}\"。",
              "*Cause: The VM resource with the specified name could not be found. Either the VM resource name was misspelled or the VM resource had not been created.",
              "*Action: Correct the spelling of the VM resource name or specify an existing VM resource."}},

      {
          PrCvMsgID.REMOVEVM_RUNNING_FAIL.ID,
          new String[] {"由于 VM 资源 \"{0}\" 正在运行, 因此无法删除虚拟机实例",
              "*Cause: The operation was rejected because virtual machine instances cannot be removed from the VM resource while the VM resource is still running.",
              "*Action: Stop the VM resource before attempting to remove virtual machine instances."}},

      {
          PrCvMsgID.RES_ALREADY_ENABLED_VM.ID,
          new String[] {"已启用 VM 资源 \"{1}\" 的虚拟机 \"{0}\"。",
              "*Cause: An attempt to enable the specified virtual machine was rejected because the virtual machine was already enabled.",
              "*Action: No action is needed."}},

      {
          PrCvMsgID.RES_ALREADY_DISABLED_VM.ID,
          new String[] {"已禁用 VM 资源 \"{1}\" 的虚拟机 \"{0}\"。",
              "*Cause: An attempt to disable the specified virtual machine was rejected because the virtual machine was already disabled.",
              "*Action: No action is needed."}},

      {
          PrCvMsgID.ADD_VM_FAILED_ALREADY_REGISTERED.ID,
          new String[] {"由于指定要添加的部分虚拟机已经在其他 VM 资源中配置, 因此无法添加或修改 VM 资源",
              "*Cause: The VM resource could not be added or modified because some of the virtual machine names or IDs specified to be added were\n         already registered in a VM resource. See the accompanying error messages for more details.",
              "*Action: Retry the 'add' or 'modify' operation specifying virtual machine names or IDs to be added that are not already registered."}},

      {
          PrCvMsgID.VM_ALREADY_REGISTERED_OUTPUT.ID,
          new String[] {"VM 资源 \"{0}\" 已包含以下虚拟机: {1}。",
              "*Cause: The operation was rejected because the specified virtual machine instances were already registered in the specified VM resource.",
              "*Action: Retry the operation specifying virtual machine names or IDs to be added that are not already registered."}},

      {
          PrCvMsgID.VM_REMOVE_EMPTY_FAIL.ID,
          new String[] {"由于 VM 资源上必须至少配置一个虚拟机实例, 因此未能删除 VM 资源 \"{0}\" 的虚拟机实例。",
              "*Cause: The removal of virtual machine instances was rejected because the number of virtual machines specified was more than the number of virtual machine instances configured\n         on the VM resource.",
              "*Action: Retry the operation, making sure that at least one virtual machine is configured on the VM resource."}},

      {
          PrCvMsgID.VM_RELOCATE_RUNNING_FAIL.ID,
          new String[] {"由于 VM 资源未在节点{1}上运行, 因此无法重新定位 VM 资源 \"{0}\"",
              "*Cause: The relocate operation was rejected because the VM resource was not running on the specified node.",
              "*Action: If the resource is running on a different node, then retry the relocate specifying the correct source, otherwise start the VM resource on the intended destination node."}},

      {
          PrCvMsgID.VM_CREATE_FAIL_OVMM.ID,
          new String[] {"由于未配置 Oracle Virtual Machine Manager (OVMM), 因此无法创建 VM 资源 \"{0}\"",
              "*Cause: The creation of the specified VM resource failed because the OVMM was not configured.",
              "*Action: Retry the operation after adding the OVMM using the ''srvctl add ovmm'' command."}},

      {
          PrCvMsgID.CONFIG_VM_INVALID.ID,
          new String[] {"警告: 下列虚拟机不存在: {0}。",
              "*Cause: The operation discovered a problem with the listed virtual machine names or IDs because there was no matching name or ID in the VM resource.",
              "*Action: Either add the missing virtual machines to the Oracle VM Manager or remove them from the configuration of the VM resource."}},

      {
          PrCvMsgID.ALREADY_PRESENT_VM.ID,
          new String[] {"警告: VM 资源上已配置了下列虚拟机: {0}。",
              "*Cause: The attempt to add virtual machines found that the listed virtual machines were already configured on the specified VM resource.",
              "*Action: No action is needed."}},

      {
          PrCvMsgID.ALREADY_ABSENT_VM.ID,
          new String[] {"警告: VM 资源上没有下列虚拟机: {0}。",
              "*Cause: The attempt to remove virtual machines found that the listed virtual machines were not present in the VM resource.",
              "*Action: No action is needed."}},

      {
          PrCvMsgID.VM_LIST_REQUIRED.ID,
          new String[] {"由于未指定要添加的虚拟机列表, 无法创建 VM 资源{0}",
              "*Cause: The attempt to create the VM resource failed because the list of virtual machines, which is a mandatory parameter required for resource creation, was not specified.",
              "*Action: Retry the operation making sure to specify a list of virtual machines."}},

      {
          PrCvMsgID.RES_ALREADY_ENABLED_VMS.ID,
          new String[] {"已启用 VM 资源 \"{1}\" 的虚拟机 \"{0}\"。",
              "*Cause: An attempt to enable the specified virtual machines failed because the virtual machines were already enabled.",
              "*Action: No action is needed."}},

      {
          PrCvMsgID.RES_ALREADY_DISABLED_VMS.ID,
          new String[] {"已禁用 VM 资源 \"{1}\" 的虚拟机 \"{0}\"。",
              "*Cause: An attempt to disable the specified virtual machines failed because the virtual machines were already disabled.",
              "*Action: No action is needed."}},

      {
          PrCvMsgID.SERVERPOOL_NOT_CONFIGURED.ID,
          new String[] {"由于 VM 资源 \"{0}\" 没有配置服务器池, 因此无法检索服务器池",
              "*Cause: The request to retrieve the server pool failed because the VM resource was not configured with the server pool option.",
              "*Action: Retry the operation after modifying the configuration of the VM resource to include the server pool placement option."}},

      {
          PrCvMsgID.CATEGORY_NOT_CONFIGURED.ID,
          new String[] {"由于 VM 资源 \"{0}\" 没有配置服务器类别, 因此无法检索服务器类别",
              "*Cause: The request to retrieve the server category failed because the VM resource was not configured with the server category option.",
              "*Action: Retry the operation after modifying the configuration of the VM resource to include the server category placement option."}},

      {
          PrCvMsgID.NODES_NOT_CONFIGURED.ID,
          new String[] {"由于 VM 资源 \"{0}\" 没有配置节点选项, 因此无法检索节点",
              "*Cause: The request to retrieve the nodes failed because the VM resource was not configured with the node option.",
              "*Action: Retry the operation after modifying the configuration of the VM resource to include the node placement option."}},

      {
          PrCvMsgID.MISMATCH_VM_WARNING.ID,
          new String[] {"警告: 用户提供的虚拟机标识 \"{0}\" 与配置的虚拟机名称 \"{1}\" 和虚拟机 ID \"{2}\" 均不匹配。",
              "*Cause: A check of the VM resource configurations found that the user-provided virtual machine identity did not match the configured virtual machine name nor the virtual machine ID.",
              "*Action: Remove and re-add the virtual machine to the VM resource."}},

      {
          PrCvMsgID.DUPLICATE_VM_WARNING.ID,
          new String[] {"警告: 虚拟机{0}具有相同的虚拟机 ID \"{1}\"。",
              "*Cause: A check of the VM resource configuration found that the virtual machines corresponding to the specified virtual machine name or IDs are duplicates and have the same virtual machine ID.",
              "*Action: Reconfigure the VM resource without duplicate virtual machines."}},

      {
          PrCvMsgID.VM_CREATE_EMPTY_NAME.ID,
          new String[] {"由于提供的名称为空, 无法创建 VM 资源",
              "*Cause: An attempt to create a VM resource failed because the name specified for the VM resource was empty.",
              "*Action: Retry the operation making sure to provide a nonempty name for the VM resource."}},

      {
          PrCvMsgID.VM_INST_RELOCATE_RUNNING_FAIL.ID,
          new String[] {"由于虚拟机未运行, 无法重新定位 VM 资源的 \"{1}\" 虚拟机 \"{0}\"",
              "*Cause: The relocate operation was rejected because the specified virtual machine was not running.",
              "*Action: Start the virtual machine on the desired destination node."}},

      {
          "DUMMY",
          new String[] {"伪消息", "原因", "操作"}
      }

  };
}
