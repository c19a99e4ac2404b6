/*
 * Supplies Korean-locale text for the VM resource error and warning messages as a
 * ListResourceBundle, keyed by identifiers taken from PrCvMsgID. All the data sits in one static
 * table of key and value rows. getContents hands that table to the ResourceBundle machinery, which
 * reads it to build its key lookup. Each value is a three-string array: a message written in
 * Unicode escapes with numbered placeholders, an English "*Cause:" line and an English "*Action:"
 * line. No code here fills the placeholders or picks a message.
 */
package oracle.cluster.resources;

import java.util.ListResourceBundle;

/**
 * The _ko suffix is the name form ResourceBundle.getBundle matches against a Korean locale, so
 * this class is chosen for the base name oracle.cluster.resources.PrCvMsg when the requested
 * language is Korean. A key missing from this table is resolved through whatever parent bundle
 * getBundle links to this one. Because the class extends ListResourceBundle, getContents is the
 * only method it must provide. handleGetObject, getKeys and the other lookups come from the
 * superclass and read the table returned here. getBundle needs a public no-argument constructor to
 * create it, and the implicit default constructor supplies one.
 */
public class PrCvMsg_ko extends ListResourceBundle
{
    /**
     * Each row pairs a String key with a three-element String[] holding the message in Unicode
     * escapes, then the "*Cause:" text, then the "*Action:" text. ListResourceBundle requires
     * String keys, so each PrCvMsgID ID value must be one, and it throws NullPointerException on a
     * null key or value. The values are arrays, so getString on these keys throws
     * ClassCastException, while getStringArray or getObject return them. Under MessageFormat,
     * placeholders bind by index and not by position. PERX_CARDINALITY_FAILED puts {1} before {0},
     * yet arguments ("x", "y") still place "y" at {1}. Some Cause texts embed "\n" plus spaces to
     * indent a wrapped line. The last row's key comes from DUMMY.name().
     */
    private static final Object[][] contents =
    {
        {
            PrCvMsgID.VM_ALREADY_EXISTS.ID,
            new String[]
            {
                "\uB3D9\uC77C\uD55C \uC774\uB984\uC758 \uB9AC\uC18C\uC2A4\uAC00 \uC874\uC7AC\uD558\uBBC0\uB85C VM \uB9AC\uC18C\uC2A4 \uC0DD\uC131\uC744 \uC2E4\uD328\uD588\uC2B5\uB2C8\uB2E4.",
                "*Cause: An attempt to add a VM resource failed because a resource with the same name already existed.",
                "*Action: Supply a different name to create a different VM resource."
            },
        },
        {
            PrCvMsgID.VM_CREATE_FAILED.ID,
            new String[]
            {
                "VM \uB9AC\uC18C\uC2A4 \"{0}\" \uC0DD\uC131\uC744 \uC2E4\uD328\uD588\uC2B5\uB2C8\uB2E4.",
                "*Cause: An attempt to create a VM resource failed.",
                "*Action: Examine the accompanying error messages for details."
            },
        },
       {
            PrCvMsgID.GET_VMLIST_FAILED.ID,
            new String[]
            {
                "VM \uB9AC\uC18C\uC2A4 \"{0}\"\uC5D0 \uB300\uD55C VM \uB9AC\uC18C\uC2A4 \uC0DD\uC131 \uC911 \uC81C\uACF5\uB41C \uAC00\uC0C1 \uC2DC\uC2A4\uD15C \uC774\uB984 \uB610\uB294 ID\uC758 \uBAA9\uB85D \uAC80\uC0C9\uC744 \uC2E4\uD328\uD588\uC2B5\uB2C8\uB2E4.",
                "*Cause: The virtual machine names or IDs supplied during VM resource creation could not be retrieved. Details are provided in the accompanying error messages.",
                "*Action: Examine the accompanying error messages and resolve the problems reported."
            },
        },
        {
            PrCvMsgID.GET_STOPTIMEOUT_FAILED.ID,
            new String[]
            {
                "VM \uB9AC\uC18C\uC2A4 \"{0}\"\uC758 \uC815\uC9C0 \uC2DC\uAC04 \uCD08\uACfC \uC18D\uC131 \uAC80\uC0C9\uC744 \uC2E4\uD328\uD588\uC2B5\uB2C8\uB2E4.",
                "*Cause: The stop timeout attribute of the specified VM resource could not be retrieved. Details are provided in the accompanying error messages.",
                "*Action: Examine the accompanying error messages and resolve the problems reported."
            },
        },
        {
            PrCvMsgID.GET_INTERVAL_FAILED.ID,
            new String[]
            {
                "VM \uB9AC\uC18C\uC2A4 \"{0}\"\uC758 \uAC80\uC0AC \uAC04\uACA9 \uC18D\uC131 \uAC80\uC0C9\uC744 \uC2E4\uD328\uD588\uC2B5\uB2C8\uB2E4.",
                "*Cause: The interval between checks for the specified VM resource could not be retrieved. Details are provided in the accompanying error messages.",
                "*Action: Examine the accompanying error messages and resolve the problems reported."
            },
        },
        {
            PrCvMsgID.GET_SERVERPOOL_FAILED.ID,
            new String[]
            {
                "VM \uB9AC\uC18C\uC2A4 \"{0}\"\uC774(\uAC00) \uC2E4\uD589\uD558\uB3C4\uB85D \uAD6C\uC131\uB41C \uC11C\uBC84 \uD480\uC758 \uC774\uB984 \uAC80\uC0C9\uC744 \uC2E4\uD328\uD588\uC2B5\uB2C8\uB2E4.",
                "*Cause: The server pool on which the specified VM resource was configured to run could not be retrieved. Details are provided in the accompanying error messages.",
                "*Action: Examine the accompanying error messages and resolve the problems reported."
            },
        },
        {
            PrCvMsgID.GET_CATEGORY_FAILED.ID,
            new String[]
            {
                "VM \uB9AC\uC18C\uC2A4 \"{0}\"\uC774(\uAC00) \uC2E4\uD589\uD558\uB3C4\uB85D \uAD6C\uC131\uB41C \uC11C\uBC84 \uBC94\uC8FC \uAC80\uC0C9\uC744 \uC2E4\uD328\uD588\uC2B5\uB2C8\uB2E4.",
                "*Cause: The server category on which the specified VM resource was configured to run could not be retrieved. Details are provided in the accompanying error messages.",
                "*Action: Examine the accompanying error messages and resolve the problems reported."
            },
        },
        {
            PrCvMsgID.GET_NODES_FAILED.ID,
            new String[]
            {
                "VM \uB9AC\uC18C\uC2A4 \"{0}\"\uC774(\uAC00) \uC2E4\uD589\uD558\uB3C4\uB85D \uAD6C\uC131\uB41C \uB178\uB4DC \uAC80\uC0C9\uC744 \uC2E4\uD328\uD588\uC2B5\uB2C8\uB2E4.",
                "*Cause: The list of nodes on which the specified VM resource was configured to run could not be retrieved. Details are provided in the accompanying error messages.",
                "*Action: Examine the accompanying error messages and resolve the problems reported."
            },
        },
        {
            PrCvMsgID.SET_VMLIST_FAILED.ID,
            new String[]
            {
                "VM \uB9AC\uC18C\uC2A4 \"{0}\"\uC5D0 \uB300\uD55C \uAC00\uC0C1 \uC2DC\uC2A4\uD15C \uC774\uB984 \uB610\uB294 ID\uC758 \uBAA9\uB85D \uC124\uC815\uC744 \uC2E4\uD328\uD588\uC2B5\uB2C8\uB2E4.",
                "*Cause: The virtual machine names or IDs of the specified VM resource could not be set. Details are provided in the accompanying error messages.",
                "*Action: Examine the accompanying error messages and resolve the problems reported."
            },
        },
        {
            PrCvMsgID.SET_STOPTIMEOUT_FAILED.ID,
            new String[]
            {
                "VM \uB9AC\uC18C\uC2A4 \"{0}\"\uC5D0 \uB300\uD55C \uC815\uC9C0 \uC2DC\uAC04 \uCD08\uACfC \uC124\uC815\uC744 \uC2E4\uD328\uD588\uC2B5\uB2C8\uB2E4.",
                "*Cause: The stop timeout of the specified VM resource could not be set. Details are provided in the accompanying error messages.",
                "*Action: Examine the accompanying error messages and resolve the problems reported."
            },
        },
        {
            PrCvMsgID.SET_INTERVAL_FAILED.ID,
            new String[]
            {
                "VM \uB9AC\uC18C\uC2A4 \"{0}\"\uC5D0 \uB300\uD55C \uAC80\uC0AC \uAC04\uACA9 \uC124\uC815\uC744 \uC2E4\uD328\uD588\uC2B5\uB2C8\uB2E4.",
                "*Cause: The interval between checks for the specified VM resource could not be set. Details are provided in the accompanying error messages.",
                "*Action: Examine the accompanying error messages and resolve the problems reported."
            },
        },
        {
            PrCvMsgID.SET_SERVERPOOL_FAILED.ID,
            new String[]
            {
                "VM \uB9AC\uC18C\uC2A4 \"{0}\"\uC5D0 \uB300\uD55C \uC11C\uBC84 \uD480 \uC124\uC815\uC744 \uC2E4\uD328\uD588\uC2B5\uB2C8\uB2E4.",
                "*Cause: The server pool on which the specified VM resource was to run could not be set. Details are provided in the accompanying error messages.",
                "*Action: Examine the accompanying error messages and resolve the problems reported."
            },
        },
        {
            PrCvMsgID.SET_CATEGORY_FAILED.ID,
            new String[]
            {
                "VM \uB9AC\uC18C\uC2A4 \"{0}\"\uC5D0 \uB300\uD55C \uC11C\uBC84 \uBC94\uC8FC \uC124\uC815\uC744 \uC2E4\uD328\uD588\uC2B5\uB2C8\uB2E4.",
                "*Cause: The server category on which the specified VM resource was to run could not be set. Details are provided in the accompanying error messages.",
                "*Action: Examine the accompanying error messages and resolve the problems reported."
            },
        },
        {
            PrCvMsgID.SET_NODES_FAILED.ID,
            new String[]
            {
                "VM \uB9AC\uC18C\uC2A4 \"{0}\"\uC5D0 \uB300\uD55C \uB178\uB4DC \uC124\uC815\uC744 \uC2E4\uD328\uD588\uC2B5\uB2C8\uB2E4.",
                "*Cause: The nodes on which the specified VM resource was to run could not be set. Details are provided in the accompanying error messages.",
                "*Action: Examine the accompanying error messages and resolve the problems reported."
            },
        },
        {
            PrCvMsgID.PERX_CARDINALITY_FAILED.ID,
            new String[]
            {
                "VM \uB9AC\uC18C\uC2A4 \"{1}\"\uC758 \uAE30\uC218 {0}\uC5D0\uC11C \uC9C0\uC815\uB41C \uC778\uC2A4\uD134\uC2A4\uC5D0 \uB300\uD55C \uAC00\uC0C1 \uC2DC\uC2A4\uD15C \uC774\uB984 \uB610\uB294 ID \uAC80\uC0C9\uC744 \uC2E4\uD328\uD588\uC2B5\uB2C8\uB2E4.",
                "*Cause: An attempt to retrieve the virtual machine name or ID for the specified instance of the VM resource\n         failed because it did not exist for the specified instance.",
                "*Action: Contact Oracle Support Services."
            },
        },
        {
            PrCvMsgID.ADD_VM_FAILED.ID,
            new String[]
            {
                "VM \uB9AC\uC18C\uC2A4 \"{0}\"\uC5D0 \uAC00\uC0C1 \uC2DC\uC2A4\uD15C \uCD94\uAC00\uB97C \uC2E4\uD328\uD588\uC2B5\uB2C8\uB2E4.",
                "*Cause: An attempt to add the virtual machines to the specified VM resource failed. This could have occurred because the Cluster Ready Services (CRS) stack was unavailable\n         or the resource had not been created.",
                "*Action: Verify that the CRS stack is available and that the resource exists and retry the operation."
            },
        },
        {
            PrCvMsgID.REMOVE_VM_FAILED.ID,
            new String[]
            {
                "VM \uB9AC\uC18C\uC2A4 \"{0}\"\uC5D0\uC11C \uAC00\uC0C1 \uC2DC\uC2A4\uD15C \uC81C\uAC70\uB97C \uC2E4\uD328\uD588\uC2B5\uB2C8\uB2E4.",
                "*Cause: An attempt to remove the virtual machines from the specified VM resource failed. This could have occurred because the Cluster Ready Services (CRS) stack was unavailable\n         or the resource had not been created.",
                "*Action: Verify that the CRS stack is available and that the resource exists and retry the operation."
            },
        },
        {
            PrCvMsgID.INSUFFICIENT_NODES_FAILED.ID,
            new String[]
            {
                "\uC9C0\uC815\uB41C \uB178\uB4DC\uC758 \uC218 {0}\uC774(\uAC00) \uAC00\uC0C1 \uC2DC\uC2A4\uD15C \uC778\uC2A4\uD134\uC2A4\uC758 \uC218 {1}\uBCF4\uB2E4 \uC791\uC73C\uBBC0\uB85C VM \uB9AC\uC18C\uC2A4\uB97C \uAD6C\uC131\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4.",
                "*Cause: An attempt to create or modify a VM resource failed because fewer hosting members were specified than the number of virtual machine instances to be run.",
                "*Action: Retry the configuration specifying the requisite number of hosting members for the VM resource."
            },
        },
        {
            PrCvMsgID.DUPLICATE_VM_FAILED.ID,
            new String[]
            {
                "\uC911\uBCF5\uB41C \uAC00\uC0C1 \uC2DC\uC2A4\uD15C \uC778\uC2A4\uD134\uC2A4 \"{0}\"\uC774(\uAC00) \uC9C0\uC815\uB418\uC5C8\uC73C\uBBC0\uB85C VM \uB9AC\uC18C\uC2A4\uB97C \uC0DD\uC131 \uB610\uB294 \uC218\uC815\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4.",
                "*Cause: An attempt to create or modify the configuration of the VM resource failed because duplicate virtual machine instances were specified.",
                "*Action: Retry the operation being careful to specify distinct instances."
            },
        },
        {
            PrCvMsgID.INVALID_VM_REMOVE_FAILED.ID,
            new String[]
            {
                "\uAC00\uC0C1 \uC2DC\uC2A4\uD15C \"{0}\"\uC774(\uAC00) VM \uB9AC\uC18C\uC2A4 \"{1}\"\uC5D0 \uC788\uC9C0 \uC54A\uC73C\uBBC0\uB85C \uAC00\uC0C1 \uC2DC\uC2A4\uD15C \uC81C\uAC70\uB97C \uC2E4\uD328\uD588\uC2B5\uB2C8\uB2E4.",
                "*Cause: An attempt to remove the specified virtual machines from the specified VM resource was rejected because at least one of the virtual machines specified was not part of the resource.",
                "*Action: Retry the operation specifying only virtual machines that are in the VM resource."
            },
        },
        {
            PrCvMsgID.INVALID_VM_ADD_FAILED.ID,
            new String[]
            {
                "\uAC00\uC0C1 \uC2DC\uC2A4\uD15C \"{0}\"\uC774(\uAC00) VM \uB9AC\uC18C\uC2A4 \"{1}\"\uC5D0 \uC788\uC73C\uBBC0\uB85C \uAC00\uC0C1 \uC2DC\uC2A4\uD15C\uC744 \uCD94\uAC00\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4.",
                "*Cause: An attempt to add the specified virtual machines to the specified VM resource was rejected because at least one of the virtual machines specified was already part of the resource.",
                "*Action: Retry the operation specifying virtual machines that are not already in the VM resource."
            },
        },
        {
            PrCvMsgID.VM_NOT_FOUND.ID,
            new String[]
            {
                "\uC9C0\uC815\uB41C \uAC00\uC0C1 \uC2DC\uC2A4\uD15C \uC774\uB984 \uB610\uB294 ID\uB97C VM \uB9AC\uC18C\uC2A4 \"{0}\"\uC5D0\uC11C \uCC3E\uC744 \uC218 \uC5C6\uC73C\uBBC0\uB85C \uC791\uC5C5\uC744 \uC2E4\uD328\uD588\uC2B5\uB2C8\uB2E4.",
                "*Cause: The operation failed because the virtual machine name or ID was not found. The virtual machine name or ID was specified incorrectly or was never added to the\n         VM resource.",
                "*Action: Correct the virtual machine name or ID specified or add the virtual machine to the VM resource and retry the operation."
            },
        },
        {
            PrCvMsgID.INVALID_STOPTIMEOUT_FAILED.ID,
            new String[]
            {
                "\uC815\uC9C0 \uC2DC\uAC04 \uCD08\uACfC\uC5D0 \uB300\uD574 \uC9C0\uC815\uB41C {0} \uAC12\uC774 \uBD80\uC801\uD569\uD558\uBBC0\uB85C \uC791\uC5C5\uC744 \uC2E4\uD328\uD588\uC2B5\uB2C8\uB2E4.",
                "*Cause: The operation was rejected because the value specified for stop timeout was not a positive integer.",
                "*Action: Change the value of stop timeout to a positive integer and retry the same operation."
            },
        },
        {
            PrCvMsgID.INVALID_INTERVAL_FAILED.ID,
            new String[]
            {
                "\uD655\uC778 \uAC04\uACA9\uC5D0 \uB300\uD574 \uC9C0\uC815\uB41C {0} \uAC12\uC774 \uBD80\uC801\uD569\uD558\uBBC0\uB85C \uC791\uC5C5\uC744 \uC2E4\uD328\uD588\uC2B5\uB2C8\uB2E4.",
                "*Cause: The operation was rejected because the value specified for check interval was not a positive integer.",
                "*Action: Change the value of check interval to a positive integer and retry the same operation."
            },
        },
        {
            PrCvMsgID.VM_START_FAILED.ID,
            new String[]
            {
                "VM \uB9AC\uC18C\uC2A4 \"{0}\" \uC2DC\uC791\uC744 \uC2E4\uD328\uD588\uC2B5\uB2C8\uB2E4.",
                "*Cause: The attempt to start the VM resource failed for the reasons provided in the accompanying error messages.",
                "*Action: See the accompanying error messages, address the issues described, and then try to start the VM resource."
            },
        },
        {
            PrCvMsgID.VM_STOP_FAILED.ID,
            new String[]
            {
                "VM \uB9AC\uC18C\uC2A4 \"{0}\" \uC815\uC9C0\uB97C \uC2E4\uD328\uD588\uC2B5\uB2C8\uB2E4.",
                "*Cause: The attempt to stop the VM resource failed for the reasons provided in the accompanying error messages.",
                "*Action: See the accompanying error messages, address the issues described, and then try to stop the VM resource."
            },
        },
        {
            PrCvMsgID.ERROR_VM_SEARCH.ID,
            new String[]
            {
                "VM \uB9AC\uC18C\uC2A4\uB97C \uC9C8\uC758\uD558\uB294 \uC911 \uC624\uB958\uAC00 \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4.",
                "*Cause: The query for VM resources in Oracle Clusterware failed.",
                "*Action: See the accompanying error messages, address the issues described, and retry the operation."
            },
        },
        {
            PrCvMsgID.INSUFFICIENT_SERVERS_WARNING.ID,
            new String[]
            {
                "\uACBD\uACE0: \uBAA8\uB4E0 \uAC00\uC0C1 \uC2DC\uC2A4\uD15C \uC778\uC2A4\uD134\uC2A4\uB97C \uC2E4\uD589\uD558\uAE30\uC5D0\uB294 \uC11C\uBC84 \uD480\uC758 \uC11C\uBC84\uAC00 \uBD80\uC871\uD569\uB2C8\uB2E4.",
                "*Cause: During resource creation or modification, there were fewer servers in the server pool for the VM resource than virtual machine instances to be run.",
                "*Action: Add additional servers to the server pool to match the number of servers to the number of virtual machines."
            },
        },
        {
            PrCvMsgID.VM_RES_NOT_FOUND.ID,
            new String[]
            {
                "VM \uB9AC\uC18C\uC2A4 \"{0}\"\uC744(\uB97C) \uCC3E\uC744 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4.",
                "*Cause: The VM resource with the specified name could not be found. Either the VM resource name was misspelled or the VM resource had not been created.",
                "*Action: Correct the spelling of the VM resource name or specify an existing VM resource."
            },
        },
        {
            PrCvMsgID.REMOVEVM_RUNNING_FAIL.ID,
            new String[]
            {
                "VM \uB9AC\uC18C\uC2A4 \"{0}\"\uC774(\uAC00) \uC2E4\uD589 \uC911\uC774\uBBC0\uB85C \uAC00\uC0C1 \uC2DC\uC2A4\uD15C \uC778\uC2A4\uD134\uC2A4 \uC81C\uAC70\uB97C \uC2E4\uD328\uD588\uC2B5\uB2C8\uB2E4.",
                "*Cause: The operation was rejected because virtual machine instances cannot be removed from the VM resource while the VM resource is still running.",
                "*Action: Stop the VM resource before attempting to remove virtual machine instances."
            },
        },
        {
            PrCvMsgID.RES_ALREADY_ENABLED_VM.ID,
            new String[]
            {
                "VM \uB9AC\uC18C\uC2A4 \"{1}\"\uC758 \uAC00\uC0C1 \uC2DC\uC2A4\uD15C \"{0}\"\uC774(\uAC00) \uC774\uBBF8 \uC0AC\uC6A9\uC73C\uB85C \uC124\uC815\uB418\uC5C8\uC2B5\uB2C8\uB2E4.",
                "*Cause: An attempt to enable the specified virtual machine was rejected because the virtual machine was already enabled.",
                "*Action: No action is needed."
            },
        },
        {
            PrCvMsgID.RES_ALREADY_DISABLED_VM.ID,
            new String[]
            {
                "VM \uB9AC\uC18C\uC2A4 \"{1}\"\uC758 \uAC00\uC0C1 \uC2DC\uC2A4\uD15C \"{0}\"\uC774(\uAC00) \uC774\uBBF8 \uC0AC\uC6A9 \uC548\uD568\uC73C\uB85C \uC124\uC815\uB418\uC5C8\uC2B5\uB2C8\uB2E4.",
                "*Cause: An attempt to disable the specified virtual machine was rejected because the virtual machine was already disabled.",
                "*Action: No action is needed."
            },
        },
        {
            PrCvMsgID.ADD_VM_FAILED_ALREADY_REGISTERED.ID,
            new String[]
            {
                "\uCD94\uAC00\uD558\uB3C4\uB85D \uC9C0\uC815\uB41C \uAC00\uC0C1 \uC2DC\uC2A4\uD15C \uC911 \uC77C\uBD80\uAC00 \uB2E4\uB978 VM \uB9AC\uC18C\uC2A4\uC5D0\uC11C \uC774\uBBF8 \uAD6C\uC131\uB418\uC5C8\uC73C\uBBC0\uB85C VM \uB9AC\uC18C\uC2A4\uB97C \uCD94\uAC00 \uB610\uB294 \uC218\uC815\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4.",
                "*Cause: The VM resource could not be added or modified because some of the virtual machine names or IDs specified to be added were\n         already registered in a VM resource. See the accompanying error messages for more details.",
                "*Action: Retry the 'add' or 'modify' operation specifying virtual machine names or IDs to be added that are not already registered."
            },
        },
        {
            PrCvMsgID.VM_ALREADY_REGISTERED_OUTPUT.ID,
            new String[]
            {
                "VM \uB9AC\uC18C\uC2A4 \"{0}\"\uC5D0 \uB2E4\uC74C \uAC00\uC0C1 \uC2DC\uC2A4\uD15C\uC774 \uC774\uBBF8 \uD3EC\uD568\uB418\uC5B4 \uC788\uC74C: {1}.",
                "*Cause: The operation was rejected because the specified virtual machine instances were already registered in the specified VM resource.",
                "*Action: Retry the operation specifying virtual machine names or IDs to be added that are not already registered."
            },
        },
        {
            PrCvMsgID.VM_REMOVE_EMPTY_FAIL.ID,
            new String[]
            {
                "VM \uB9AC\uC18C\uC2A4\uC5D0 \uAC00\uC0C1 \uC2DC\uC2A4\uD15C \uC778\uC2A4\uD134\uC2A4\uAC00 \uD558\uB098 \uC774\uC0C1 \uAD6C\uC131\uB418\uC5B4 \uC788\uC5B4\uC57C \uD558\uBBC0\uB85C VM \uB9AC\uC18C\uC2A4 \"{0}\"\uC758 \uAC00\uC0C1 \uC2DC\uC2A4\uD15C \uC778\uC2A4\uD134\uC2A4 \uC81C\uAC70\uB97C \uC2E4\uD328\uD588\uC2B5\uB2C8\uB2E4.",
                "*Cause: The removal of virtual machine instances was rejected because the number of virtual machines specified was more than the number of virtual machine instances configured\n         on the VM resource.",
                "*Action: Retry the operation, making sure that at least one virtual machine is configured on the VM resource."
            },
        },
        {
            PrCvMsgID.VM_RELOCATE_RUNNING_FAIL.ID,
            new String[]
            {
                "VM \uB9AC\uC18C\uC2A4\uAC00 {1} \uB178\uB4DC\uC5D0\uC11C \uC2E4\uD589\uB418\uACE0 \uC788\uC9C0 \uC54A\uC73C\uBBC0\uB85C VM \uB9AC\uC18C\uC2A4 \"{0}\"\uC744(\uB97C) \uC7AC\uBC30\uCE58\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4.",
                "*Cause: The relocate operation was rejected because the VM resource was not running on the specified node.",
                "*Action: If the resource is running on a different node, then retry the relocate specifying the correct source, otherwise start the VM resource on the intended destination node."
            },
        },
        {
            PrCvMsgID.VM_CREATE_FAIL_OVMM.ID,
            new String[]
            {
                "OVMM(Oracle Virtual Machine Manager)\uC774 \uAD6C\uC131\uB418\uC9C0 \uC54A\uC558\uC73C\uBBC0\uB85C VM \uB9AC\uC18C\uC2A4 \"{0}\"\uC744(\uB97C) \uC0DD\uC131\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4.",
                "*Cause: The creation of the specified VM resource failed because the OVMM was not configured.",
                "*Action: Retry the operation after adding the OVMM using the ''srvctl add ovmm'' command."
            },
        },
        {
            PrCvMsgID.CONFIG_VM_INVALID.ID,
            new String[]
            {
                "\uACBD\uACE0: \uB2E4\uC74C \uAC00\uC0C1 \uC2DC\uC2A4\uD15C\uC774 \uC874\uC7AC\uD558\uC9C0 \uC54A\uC74C: {0}.",
                "*Cause: The operation discovered a problem with the listed virtual machine names or IDs because there was no matching name or ID in the VM resource.",
                "*Action: Either add the missing virtual machines to the Oracle VM Manager or remove them from the configuration of the VM resource."
            },
        },
        {
            PrCvMsgID.ALREADY_PRESENT_VM.ID,
            new String[]
            {
                "\uACBD\uACE0: \uB2E4\uC74C \uAC00\uC0C1 \uC2DC\uC2A4\uD15C\uC774 VM \uB9AC\uC18C\uC2A4\uC5D0 \uC774\uBBF8 \uAD6C\uC131\uB418\uC5B4 \uC788\uC74C: {0}.",
                "*Cause: The attempt to add virtual machines found that the listed virtual machines were already configured on the specified VM resource.",
                "*Action: No action is needed."
            },
        },
        {
            PrCvMsgID.ALREADY_ABSENT_VM.ID,
            new String[]
            {
                "\uACBD\uACE0: \uAC00\uC0C1 \uC2DC\uC2A4\uD15C {0}\uC774(\uAC00) VM \uB9AC\uC18C\uC2A4\uC5D0 \uC5C6\uC2B5\uB2C8\uB2E4.",
                "*Cause: The attempt to remove virtual machines found that the listed virtual machines were not present in the VM resource.",
                "*Action: No action is needed."
            },
        },
        {
            PrCvMsgID.VM_LIST_REQUIRED.ID,
            new String[]
            {
                "\uCD94\uAC00\uD560 \uAC00\uC0C1 \uC2DC\uC2A4\uD15C \uBAA9\uB85D\uC774 \uC9C0\uC815\uB418\uC9C0 \uC54A\uC558\uC73C\uBBC0\uB85C VM \uB9AC\uC18C\uC2A4 {0} \uC0DD\uC131\uC744 \uC2E4\uD328\uD588\uC2B5\uB2C8\uB2E4.",
                "*Cause: The attempt to create the VM resource failed because the list of virtual machines, which is a mandatory parameter required for resource creation, was not specified.",
                "*Action: Retry the operation making sure to specify a list of virtual machines."
            },
        },
        {
            PrCvMsgID.RES_ALREADY_ENABLED_VMS.ID,
            new String[]
            {
                "VM \uB9AC\uC18C\uC2A4 \"{1}\"\uC758 \uAC00\uC0C1 \uC2DC\uC2A4\uD15C \"{0}\"\uC774(\uAC00) \uC774\uBBF8 \uC0AC\uC6A9\uC73C\uB85C \uC124\uC815\uB418\uC5C8\uC2B5\uB2C8\uB2E4.",
                "*Cause: An attempt to enable the specified virtual machines failed because the virtual machines were already enabled.",
                "*Action: No action is needed."
            },
        },
        {
            PrCvMsgID.RES_ALREADY_DISABLED_VMS.ID,
            new String[]
            {
                "VM \uB9AC\uC18C\uC2A4 \"{1}\"\uC758 \uAC00\uC0C1 \uC2DC\uC2A4\uD15C \"{0}\"\uC774(\uAC00) \uC774\uBBF8 \uC0AC\uC6A9 \uC548\uD568\uC73C\uB85C \uC124\uC815\uB418\uC5C8\uC2B5\uB2C8\uB2E4.",
                "*Cause: An attempt to disable the specified virtual machines failed because the virtual machines were already disabled.",
                "*Action: No action is needed."
            },
        },
        {
            PrCvMsgID.SERVERPOOL_NOT_CONFIGURED.ID,
            new String[]
            {
                "VM \uB9AC\uC18C\uC2A4 \"{0}\"\uC774(\uAC00) \uC11C\uBC84 \uD480\uC744 \uC0AC\uC6A9\uD558\uC5EC \uAD6C\uC131\uB418\uC9C0 \uC54A\uC558\uC73C\uBBC0\uB85C \uC11C\uBC84 \uD480\uC744 \uAC80\uC0C9\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4.",
                "*Cause: The request to retrieve the server pool failed because the VM resource was not configured with the server pool option.",
                "*Action: Retry the operation after modifying the configuration of the VM resource to include the server pool placement option."
            },
        },
        {
            PrCvMsgID.CATEGORY_NOT_CONFIGURED.ID,
            new String[]
            {
                "VM \uB9AC\uC18C\uC2A4 \"{0}\"\uC774(\uAC00) \uC11C\uBC84 \uBC94\uC8FC\uB97C \uC0AC\uC6A9\uD558\uC5EC \uAD6C\uC131\uB418\uC9C0 \uC54A\uC558\uC73C\uBBC0\uB85C \uC11C\uBC84 \uBC94\uC8FC\uB97C \uAC80\uC0C9\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4.",
                "*Cause: The request to retrieve the server category failed because the VM resource was not configured with the server category option.",
                "*Action: Retry the operation after modifying the configuration of the VM resource to include the server category placement option."
            },
        },
        {
            PrCvMsgID.NODES_NOT_CONFIGURED.ID,
            new String[]
            {
                "VM \uB9AC\uC18C\uC2A4 \"{0}\"\uC774(\uAC00) \uB178\uB4DC \uC635\uC158\uC744 \uC0AC\uC6A9\uD558\uC5EC \uAD6C\uC131\uB418\uC9C0 \uC54A\uC558\uC73C\uBBC0\uB85C \uB178\uB4DC\uB97C \uAC80\uC0C9\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4.",
                "*Cause: The request to retrieve the nodes failed because the VM resource was not configured with the node option.",
                "*Action: Retry the operation after modifying the configuration of the VM resource to include the node placement option."
            },
        },
        {
            PrCvMsgID.MISMATCH_VM_WARNING.ID,
            new String[]
            {
                "\uACBD\uACE0: \uC0AC\uC6A9\uC790\uAC00 \uC81C\uACF5\uD55C \uAC00\uC0C1 \uC2DC\uC2A4\uD15C ID \"{0}\"\uC774(\uAC00) \uAD6C\uC131\uB41C \uAC00\uC0C1 \uC2DC\uC2A4\uD15C \uC774\uB984 \"{1}\" \uB610\uB294 \uAC00\uC0C1 \uC2DC\uC2A4\uD15C ID \"{2}\"\uACFC(\uC640) \uC77C\uCE58\uD558\uC9C0 \uC54A\uC2B5\uB2C8\uB2E4.",
                "*Cause: A check of the VM resource configurations found that the user-provided virtual machine identity did not match the configured virtual machine name nor the virtual machine ID.",
                "*Action: Remove and re-add the virtual machine to the VM resource."
            },
        },
        {
            PrCvMsgID.DUPLICATE_VM_WARNING.ID,
            new String[]
            {
                "\uACBD\uACE0: \uAC00\uC0C1 \uC2DC\uC2A4\uD15C {0}\uC774(\uAC00) \uB3D9\uC77C\uD55C \uAC00\uC0C1 \uC2DC\uC2A4\uD15C ID \"{1}\"\uC744(\uB97C) \uC0AC\uC6A9\uD569\uB2C8\uB2E4.",
                "*Cause: A check of the VM resource configuration found that the virtual machines corresponding to the specified virtual machine name or IDs are duplicates and have the same virtual machine ID.",
                "*Action: Reconfigure the VM resource without duplicate virtual machines."
            },
        },
        {
            PrCvMsgID.VM_CREATE_EMPTY_NAME.ID,
            new String[]
            {
                "\uC81C\uACF5\uB41C \uC774\uB984\uC774 \uBE44\uC5B4 \uC788\uC73C\uBBC0\uB85C VM \uB9AC\uC18C\uC2A4 \uC0DD\uC131\uC744 \uC2E4\uD328\uD588\uC2B5\uB2C8\uB2E4.",
                "*Cause: An attempt to create a VM resource failed because the name specified for the VM resource was empty.",
                "*Action: Retry the operation making sure to provide a nonempty name for the VM resource."
            },
        },
        {
            PrCvMsgID.VM_INST_RELOCATE_RUNNING_FAIL.ID,
            new String[]
            {
                "\uAC00\uC0C1 \uC2DC\uC2A4\uD15C\uC774 \uC2E4\uD589\uB418\uACE0 \uC788\uC9C0 \uC54A\uC73C\uBBC0\uB85C VM \uB9AC\uC18C\uC2A4 \"{1}\"\uC758 \uAC00\uC0C1 \uC2DC\uC2A4\uD15C \"{0}\"\uC744(\uB97C) \uC7AC\uBC30\uCE58\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4.",
                "*Cause: The relocate operation was rejected because the specified virtual machine was not running.",
                "*Action: Start the virtual machine on the desired destination node."
            },
        },
        {
            PrCvMsgID.DUMMY.name(),
            new String[]
            {
                "\uB354\uBBF8 \uBA54\uC2DC\uC9C0",
                "\uC6D0\uC778",
                "\uC870\uCE58"
            }
        }
    };

    /**
     * Returns the key and value table that ListResourceBundle reads to build its lookup. The
     * superclass calls this itself, so code that fetches messages goes through getBundle and then
     * getObject or getStringArray instead of calling it directly. Each row must keep the pair
     * shape, two objects with the key first, or loading fails in the superclass. Adding a message
     * means adding one row to contents. No other method lists the keys, because getKeys and keySet
     * are derived from this same table.
     */
    public Object[][] getContents()
    {
        // The returned reference is the static field itself, shared by every instance of this
        // class, so a caller that writes into it changes the table for every later reader.
        return( contents );
    }
}
