/*
 * Supplies the Japanese text for VM resource messages as a java.util resource bundle. Each key
 * from PrCvMsgID maps to a three-string array: the localized message, then an English *Cause line
 * and an English *Action line. ResourceBundle.getBundle finds this class through its _ja suffix
 * when a Japanese locale is requested. The inherited ListResourceBundle code then calls
 * getContents to build its key lookup table. That table is one static array, built once when the
 * class initializes and shared by every instance. Message texts carry positional placeholders such
 * as {0} and {1}, which callers fill in when they format the message.
 */
package oracle.cluster.resources;

import java.util.ListResourceBundle;

import static oracle.cluster.resources.PrCvMsgID.*;

/**
 * Each value is a String[] rather than a String, so callers must fetch entries with getObject or
 * getStringArray; getString would fail with ClassCastException on these values. A key not found
 * here is looked up in the parent bundle that ResourceBundle.getBundle links in, if one exists for
 * the same base name. The class holds no state of its own beyond the static table, so lookups only
 * read shared data.
 */
public class PrCvMsg_ja extends ListResourceBundle {
    
    /**
     * ListResourceBundle calls this when it first needs a key and loads every pair into its own
     * map. Each key must be a non-null String and each value non-null, or that load throws
     * NullPointerException, so any row added below has to meet both rules.
     */
    @Override
    public Object[][] getContents() {
        // Returns the static table itself, not a copy. Writing into the returned array or into one
        // of its inner String arrays would change the messages seen by every later lookup in the
        // process.
        return contents;
    }

    /**
     * Each row is {key, String[] {message, cause, action}}. Keys are the ID member of the
     * statically imported PrCvMsgID constants, except the last row, which is keyed by DUMMY.name()
     * and uses short Japanese words for its cause and action. Placeholders are positional, so
     * Japanese word order can differ from index order, as PERX_CARDINALITY_FAILED shows. Formatted
     * by java.text.MessageFormat with arguments 2 and 3, INSUFFICIENT_NODES_FAILED yields 数2 and
     * 数3 in place of {0} and {1}. The doubled quotes in ''srvctl add ovmm'' print as single
     * quotes. Each \n followed by spaces inside a cause string is a literal line break plus
     * indentation.
     */
    private static final Object[][] contents = new Object[][] {
        {
          VM_ALREADY_EXISTS.ID, new String[] { "同じ名前のリソースがすでに存在しているため、VMリソースを作成できませんでした",
                  "*Cause: An attempt to add a VM resource failed because a resource with the same name already existed.",
                  "*Action: Supply a different name to create a different VM resource."}
        },
        {
          VM_CREATE_FAILED.ID, new String[] { "VMリソース\"{0}\"の作成に失敗しました",
                  "*Cause: An attempt to create a VM resource failed.",
                  "*Action: Examine the accompanying error messages for details."}
        },
        {
          GET_VMLIST_FAILED.ID, new String[] { "VMリソース\"{0}\"のVMリソース作成中に指定された仮想マシン名またはIDのリストの取得に失敗しました",
                  "*Cause: The virtual machine names or IDs supplied during VM resource creation could not be retrieved. Details are provided in the accompanying error messages.",
                  "*Action: Examine the accompanying error messages and resolve the problems reported."}
        },
        {
          GET_STOPTIMEOUT_FAILED.ID, new String[] { "VMリソース\"{0}\"の停止タイムアウト属性の取得に失敗しました",
                  "*Cause: The stop timeout attribute of the specified VM resource could not be retrieved. Details are provided in the accompanying error messages.",
                  "*Action: Examine the accompanying error messages and resolve the problems reported."}
        },
        {
          GET_INTERVAL_FAILED.ID, new String[] { "VMリソース\"{0}\"のチェック間隔属性の取得に失敗しました",
                  "*Cause: The interval between checks for the specified VM resource could not be retrieved. Details are provided in the accompanying error messages.",
                  "*Action: Examine the accompanying error messages and resolve the problems reported."}
        },
        {
          GET_SERVERPOOL_FAILED.ID, new String[] { "VMリソース\"{0}\"を実行するように構成されたサーバー・プールの名前の取得に失敗しました",
                  "*Cause: The server pool on which the specified VM resource was configured to run could not be retrieved. Details are provided in the accompanying error messages.",
                  "*Action: Examine the accompanying error messages and resolve the problems reported."}
        },
        {
          GET_CATEGORY_FAILED.ID, new String[] { "VMリソース\"{0}\"を実行するように構成されたサーバー・カテゴリの取得に失敗しました",
                  "*Cause: The server category on which the specified VM resource was configured to run could not be retrieved. Details are provided in the accompanying error messages.",
                  "*Action: Examine the accompanying error messages and resolve the problems reported."}
        },
        {
          GET_NODES_FAILED.ID, new String[] { "VMリソース\"{0}\"を実行するように構成されたノードの取得に失敗しました",
                  "*Cause: The list of nodes on which the specified VM resource was configured to run could not be retrieved. Details are provided in the accompanying error messages.",
                  "*Action: Examine the accompanying error messages and resolve the problems reported."}
        },
        {
          SET_VMLIST_FAILED.ID, new String[] { "VMリソース\"{0}\"の仮想マシン名またはIDのリストの設定に失敗しました",
                  "*Cause: The virtual machine names or IDs of the specified VM resource could not be set. Details are provided in the accompanying error messages.",
                  "*Action: Examine the accompanying error messages and resolve the problems reported."}
        },
        {
          SET_STOPTIMEOUT_FAILED.ID, new String[] { "VMリソース\"{0}\"の停止タイムアウトの設定に失敗しました",
                  "*Cause: The stop timeout of the specified VM resource could not be set. Details are provided in the accompanying error messages.",
                  "*Action: Examine the accompanying error messages and resolve the problems reported."}
        },
        {
          SET_INTERVAL_FAILED.ID, new String[] { "VMリソース\"{0}\"のチェック間隔の設定に失敗しました",
                  "*Cause: The interval between checks for the specified VM resource could not be set. Details are provided in the accompanying error messages.",
                  "*Action: Examine the accompanying error messages and resolve the problems reported."}
        },
        {
          SET_SERVERPOOL_FAILED.ID, new String[] { "VMリソース\"{0}\"のサーバー・プールの設定に失敗しました",
                  "*Cause: The server pool on which the specified VM resource was to run could not be set. Details are provided in the accompanying error messages.",
                  "*Action: Examine the accompanying error messages and resolve the problems reported."}
        },
        {
          SET_CATEGORY_FAILED.ID, new String[] { "VMリソース\"{0}\"のサーバー・カテゴリの設定に失敗しました",
                  "*Cause: The server category on which the specified VM resource was to run could not be set. Details are provided in the accompanying error messages.",
                  "*Action: Examine the accompanying error messages and resolve the problems reported."}
        },
        {
          SET_NODES_FAILED.ID, new String[] { "VMリソース\"{0}\"のノードの設定に失敗しました",
                  "*Cause: The nodes on which the specified VM resource was to run could not be set. Details are provided in the accompanying error messages.",
                  "*Action: Examine the accompanying error messages and resolve the problems reported."}
        },
        {
          PERX_CARDINALITY_FAILED.ID, new String[] { "VMリソース\"{1}\"のカーディナリティ{0}で指定したインスタンスの仮想マシン名またはIDの取得に失敗しました",
                  "*Cause: An attempt to retrieve the virtual machine name or ID for the specified instance of the VM resource\n         failed because it did not exist for the specified instance.",
                  "*Action: Contact Oracle Support Services."}
        },
        {
          ADD_VM_FAILED.ID, new String[] { "VMリソース\"{0}\"への仮想マシンの追加に失敗しました",
                  "*Cause: An attempt to add the virtual machines to the specified VM resource failed. This could have occurred because the Cluster Ready Services (CRS) stack was unavailable\n         or the resource had not been created.",
                  "*Action: Verify that the CRS stack is available and that the resource exists and retry the operation."}
        },

        {
          REMOVE_VM_FAILED.ID, new String[] { "VMリソース\"{0}\"からの仮想マシンの削除に失敗しました",
                  "*Cause: An attempt to remove the virtual machines from the specified VM resource failed. This could have occurred because the Cluster Ready Services (CRS) stack was unavailable\n         or the resource had not been created.",
                  "*Action: Verify that the CRS stack is available and that the resource exists and retry the operation."}
        },
        {
          INSUFFICIENT_NODES_FAILED.ID, new String[] { "指定したノードの数{0}が仮想マシン・インスタンスの数{1}よりも少なかったため、VMリソースを構成できません",
                  "*Cause: An attempt to create or modify a VM resource failed because fewer hosting members were specified than the number of virtual machine instances to be run.",
                  "*Action: Retry the configuration specifying the requisite number of hosting members for the VM resource."}
        },
        {
          DUPLICATE_VM_FAILED.ID, new String[] { "重複した仮想マシン・インスタンス\"{0}\"が指定されたため、VMリソースを作成または変更できません",
                  "*Cause: An attempt to create or modify the configuration of the VM resource failed because duplicate virtual machine instances were specified.",
                  "*Action: Retry the operation being careful to specify distinct instances."}
        },
        {
          INVALID_VM_REMOVE_FAILED.ID, new String[] { "仮想マシン\"{0}\"がVMリソース\"{1}\"にないため、仮想マシンの削除が失敗しました。",
                  "*Cause: An attempt to remove the specified virtual machines from the specified VM resource was rejected because at least one of the virtual machines specified was not part of the resource.",
                  "*Action: Retry the operation specifying only virtual machines that are in the VM resource."}
        },
        {
          INVALID_VM_ADD_FAILED.ID, new String[] { "仮想マシン\"{0}\"がすでにVMリソース\"{1}\"にあるため、仮想マシンの追加が失敗しました",
                  "*Cause: An attempt to add the specified virtual machines to the specified VM resource was rejected because at least one of the virtual machines specified was already part of the resource.",
                  "*Action: Retry the operation specifying virtual machines that are not already in the VM resource."}
        },
        {
          VM_NOT_FOUND.ID, new String[] { "指定した仮想マシン名またはIDがVMリソース\"{0}\"になかったため、操作が失敗しました。",
                  "*Cause: The operation failed because the virtual machine name or ID was not found. The virtual machine name or ID was specified incorrectly or was never added to the\n         VM resource.",
                  "*Action: Correct the virtual machine name or ID specified or add the virtual machine to the VM resource and retry the operation."}
        },
        {
          INVALID_STOPTIMEOUT_FAILED.ID, new String[] { "停止タイムアウトに指定された値{0}が無効なため、操作が失敗しました。",
                  "*Cause: The operation was rejected because the value specified for stop timeout was not a positive integer.",
                  "*Action: Change the value of stop timeout to a positive integer and retry the same operation."}
        },

        {
          INVALID_INTERVAL_FAILED.ID, new String[] { "チェック間隔に指定された値{0}が無効なため、操作が失敗しました。",
                  "*Cause: The operation was rejected because the value specified for check interval was not a positive integer.",
                  "*Action: Change the value of check interval to a positive integer and retry the same operation."}
        },
        {
          VM_START_FAILED.ID, new String[] { "VMリソース\"{0}\"の開始に失敗しました",
                  "*Cause: The attempt to start the VM resource failed for the reasons provided in the accompanying error messages.",
                  "*Action: See the accompanying error messages, address the issues described, and then try to start the VM resource."}
        },
        {
          VM_STOP_FAILED.ID, new String[] { "VMリソース\"{0}\"の停止に失敗しました",
                  "*Cause: The attempt to stop the VM resource failed for the reasons provided in the accompanying error messages.",
                  "*Action: See the accompanying error messages, address the issues described, and then try to stop the VM resource."}
        },
        {
          ERROR_VM_SEARCH.ID, new String[] { "VMリソースの問合せ中にエラーが発生しました",
                  "*Cause: The query for VM resources in Oracle Clusterware failed.",
                  "*Action: See the accompanying error messages, address the issues described, and retry the operation."}
        },
        {
          INSUFFICIENT_SERVERS_WARNING.ID, new String[] { "警告: すべての仮想マシン・インスタンスを実行するのに十分なサーバーがサーバー・プールにありません",
                  "*Cause: During resource creation or modification, there were fewer servers in the server pool for the VM resource than virtual machine instances to be run.",
                  "*Action: Add additional servers to the server pool to match the number of servers to the number of virtual machines."}
        },
        {
          VM_RES_NOT_FOUND.ID, new String[] { "VMリソース\"{0}\"が見つかりませんでした。",
                  "*Cause: The VM resource with the specified name could not be found. Either the VM resource name was misspelled or the VM resource had not been created.",
                  "*Action: Correct the spelling of the VM resource name or specify an existing VM resource."}
        },
        {
          REMOVEVM_RUNNING_FAIL.ID, new String[] { "VMリソース\"{0}\"が実行されていたため、仮想マシン・インスタンスの削除に失敗しました",
                  "*Cause: The operation was rejected because virtual machine instances cannot be removed from the VM resource while the VM resource is still running.",
                  "*Action: Stop the VM resource before attempting to remove virtual machine instances."}
        },
        {
          RES_ALREADY_ENABLED_VM.ID, new String[] { "VMリソース\"{1}\"の仮想マシン\"{0}\"はすでに有効化されています。",
                  "*Cause: An attempt to enable the specified virtual machine was rejected because the virtual machine was already enabled.",
                  "*Action: No action is needed."}
        },
        {
          RES_ALREADY_DISABLED_VM.ID, new String[] { "VMリソース\"{1}\"の仮想マシン\"{0}\"はすでに無効化されています。",
                  "*Cause: An attempt to disable the specified virtual machine was rejected because the virtual machine was already disabled.",
                  "*Action: No action is needed."}
        },
        {
          ADD_VM_FAILED_ALREADY_REGISTERED.ID, new String[] { "追加するように指定された仮想マシンの一部は別のVMリソースですでに構成されているため、VMリソースを追加または変更できません",
                  "*Cause: The VM resource could not be added or modified because some of the virtual machine names or IDs specified to be added were\n         already registered in a VM resource. See the accompanying error messages for more details.",
                  "*Action: Retry the 'add' or 'modify' operation specifying virtual machine names or IDs to be added that are not already registered."}
        },
        {
          VM_ALREADY_REGISTERED_OUTPUT.ID, new String[] { "VMリソース\"{0}\"にはすでに次の仮想マシンが含まれています: {1}。",
                  "*Cause: The operation was rejected because the specified virtual machine instances were already registered in the specified VM resource.",
                  "*Action: Retry the operation specifying virtual machine names or IDs to be added that are not already registered."}
        },
        {
          VM_REMOVE_EMPTY_FAIL.ID, new String[] { "少なくとも1つの仮想マシン・インスタンスがVMリソースで構成されている必要があるため、VMリソース\"{0}\"の仮想マシン・インスタンスの削除が失敗しました。",
                  "*Cause: The removal of virtual machine instances was rejected because the number of virtual machines specified was more than the number of virtual machine instances configured\n         on the VM resource.",
                  "*Action: Retry the operation, making sure that at least one virtual machine is configured on the VM resource."}
        },
        {
          VM_RELOCATE_RUNNING_FAIL.ID, new String[] { "VMリソースがノード{1}で実行されていないため、VMリソース\"{0}\"を再配置できません",
                  "*Cause: The relocate operation was rejected because the VM resource was not running on the specified node.",
                  "*Action: If the resource is running on a different node, then retry the relocate specifying the correct source, otherwise start the VM resource on the intended destination node."}
        },
        {
          VM_CREATE_FAIL_OVMM.ID, new String[] { "Oracle Virtual Machine Manager (OVMM)が構成されていなかったため、VMリソース\"{0}\"を作成できません",
                  "*Cause: The creation of the specified VM resource failed because the OVMM was not configured.",
                  "*Action: Retry the operation after adding the OVMM using the ''srvctl add ovmm'' command."}
        },
        {
          CONFIG_VM_INVALID.ID, new String[] { "警告: 次の仮想マシンが存在しません: {0}。",
                  "*Cause: The operation discovered a problem with the listed virtual machine names or IDs because there was no matching name or ID in the VM resource.",
                  "*Action: Either add the missing virtual machines to the Oracle VM Manager or remove them from the configuration of the VM resource."}
        },
        {
          ALREADY_PRESENT_VM.ID, new String[] { "警告: 次の仮想マシンがVMリソースですでに構成されています: {0}。",
                  "*Cause: The attempt to add virtual machines found that the listed virtual machines were already configured on the specified VM resource.",
                  "*Action: No action is needed."}
        },
        {
          ALREADY_ABSENT_VM.ID, new String[] { "警告: 次の仮想マシンがVMリソースに存在しません: {0}。",
                  "*Cause: The attempt to remove virtual machines found that the listed virtual machines were not present in the VM resource.",
                  "*Action: No action is needed."}
        },
        {
          VM_LIST_REQUIRED.ID, new String[] { "追加する仮想マシンのリストが指定されていなかったため、VMリソース{0}の作成に失敗しました",
                  "*Cause: The attempt to create the VM resource failed because the list of virtual machines, which is a mandatory parameter required for resource creation, was not specified.",
                  "*Action: Retry the operation making sure to specify a list of virtual machines."}
        },
        {
          RES_ALREADY_ENABLED_VMS.ID, new String[] { "VMリソース\"{1}\"の仮想マシン\"{0}\"はすでに有効化されています。",
                  "*Cause: An attempt to enable the specified virtual machines failed because the virtual machines were already enabled.",
                  "*Action: No action is needed."}
        },
        {
          RES_ALREADY_DISABLED_VMS.ID, new String[] { "VMリソース\"{1}\"の仮想マシン\"{0}\"はすでに無効化されています。",
                  "*Cause: An attempt to disable the specified virtual machines failed because the virtual machines were already disabled.",
                  "*Action: No action is needed."}
        },
        {
          SERVERPOOL_NOT_CONFIGURED.ID, new String[] { "VMリソース\"{0}\"がサーバー・プールを使用して構成されていなかったため、サーバー・プールを取得できません",
                  "*Cause: The request to retrieve the server pool failed because the VM resource was not configured with the server pool option.",
                  "*Action: Retry the operation after modifying the configuration of the VM resource to include the server pool placement option."}
        },
        {
          CATEGORY_NOT_CONFIGURED.ID, new String[] { "VMリソース\"{0}\"がサーバー・カテゴリを使用して構成されていなかったため、サーバー・カテゴリを取得できません",
                  "*Cause: The request to retrieve the server category failed because the VM resource was not configured with the server category option.",
                  "*Action: Retry the operation after modifying the configuration of the VM resource to include the server category placement option."}
        },
        {
          NODES_NOT_CONFIGURED.ID, new String[] { "VMリソース\"{0}\"がノード・オプションを使用して構成されていなかったため、ノードを取得できません",
                  "*Cause: The request to retrieve the nodes failed because the VM resource was not configured with the node option.",
                  "*Action: Retry the operation after modifying the configuration of the VM resource to include the node placement option."}
        },
        {
          MISMATCH_VM_WARNING.ID, new String[] { "警告: ユーザー指定の仮想マシン・アイデンティティ\"{0}\"が、構成されている仮想マシン名\"{1}\"にも仮想マシンID \"{2}\"にも一致しません。",
                  "*Cause: A check of the VM resource configurations found that the user-provided virtual machine identity did not match the configured virtual machine name nor the virtual machine ID.",
                  "*Action: Remove and re-add the virtual machine to the VM resource."}
        },
        {
          DUPLICATE_VM_WARNING.ID, new String[] { "警告: 仮想マシン{0}は同じ仮想マシンID \"{1}\"を持っています。",
                  "*Cause: A check of the VM resource configuration found that the virtual machines corresponding to the specified virtual machine name or IDs are duplicates and have the same virtual machine ID.",
                  "*Action: Reconfigure the VM resource without duplicate virtual machines."}
        },
        {
          VM_CREATE_EMPTY_NAME.ID, new String[] { "指定された名前が空であったため、VMリソースの作成に失敗しました",
                  "*Cause: An attempt to create a VM resource failed because the name specified for the VM resource was empty.",
                  "*Action: Retry the operation making sure to provide a nonempty name for the VM resource."}
        },
        {
          VM_INST_RELOCATE_RUNNING_FAIL.ID, new String[] { "仮想マシンが稼働していないため、VMリソース\"{1}\"の仮想マシン\"{0}\"を再配置できません",
                  "*Cause: The relocate operation was rejected because the specified virtual machine was not running.",
                  "*Action: Start the virtual machine on the desired destination node."}
        },
        {
          PrCvMsgID.DUMMY.name(), new String[] { "ダミー・メッセージ", "原因", "処置" }
        }
    };
}
