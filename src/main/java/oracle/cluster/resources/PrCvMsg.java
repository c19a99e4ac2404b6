/*
 * Supplies the English text for the PrCv messages as a Java resource bundle. Each row pairs a key
 * string, taken from the ID field of a PrCvMsgID constant (which is that constant's name), with a
 * three-element String array holding the message pattern, a "*Cause:" paragraph and a "*Action:"
 * paragraph. The ListResourceBundle base class calls getContents to build its key lookup, so a key
 * added to PrCvMsgID resolves to text here only once a matching row is added to the table.
 * Numbered placeholders such as {0} and {1} in the first element mark positional arguments, such
 * as a resource name, node name, count or list of virtual machines.
 */
package oracle.cluster.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle locates this class by its fully qualified name, and locale variants
 * would be sibling classes whose names carry a locale suffix. Every value here is a String[], so
 * ResourceBundle.getString would fail with a ClassCastException for these keys. Callers use
 * getStringArray or getObject, which return the whole message, cause and action array.
 */
public class PrCvMsg extends ListResourceBundle
{
  /**
   * Each row has the form {key, String[]{message, cause, action}}, and the array elements keep
   * that fixed order. Some cause texts contain an embedded newline followed by spaces, and that
   * text is returned exactly as written. Keys must be Strings and should not repeat, because the
   * base class indexes them by key. The DUMMY row uses name() instead of ID, which gives the same
   * string because the enum constructor sets ID to name(). In the srvctl action text, a doubled
   * single quote is how a MessageFormat pattern writes one literal quote.
   */
  private static final Object[][] contents = {


      {PrCvMsgID.VM_ALREADY_EXISTS.ID,
       new String[]
       {"failed to create VM resource because a resource with the same name already exists",
        "*Cause: An attempt to add a VM resource failed because a resource with the same name already existed.",
        "*Action: Supply a different name to create a different VM resource."}},

      {PrCvMsgID.VM_CREATE_FAILED.ID,
       new String[]
       {"failed to create VM resource \"{0}\"",
        "*Cause: An attempt to create a VM resource failed.",
        "*Action: Examine the accompanying error messages for details."}}
      ,


      {PrCvMsgID.GET_VMLIST_FAILED.ID,
       new String[]
       {"failed to retrieve the list of virtual machine names or IDs supplied during VM resource creation for VM resource \"{0}\"",
        "*Cause: The virtual machine names or IDs supplied during VM resource creation could not be retrieved. Details are provided in the accompanying error messages.",
        "*Action: Examine the accompanying error messages and resolve the problems reported."}}
      ,


      {PrCvMsgID.GET_STOPTIMEOUT_FAILED.ID,
       new String[]
       {"failed to retrieve the stop timeout attribute of VM resource \"{0}\"",
        "*Cause: The stop timeout attribute of the specified VM resource could not be retrieved. Details are provided in the accompanying error messages.",
        "*Action: Examine the accompanying error messages and resolve the problems reported."}}
      ,


      {PrCvMsgID.GET_INTERVAL_FAILED.ID,
       new String[]
       {"failed to retrieve the check interval attribute of VM resource \"{0}\"",
        "*Cause: The interval between checks for the specified VM resource could not be retrieved. Details are provided in the accompanying error messages.",
        "*Action: Examine the accompanying error messages and resolve the problems reported."}}
      ,


      {PrCvMsgID.GET_SERVERPOOL_FAILED.ID,
       new String[]
       {"failed to retrieve the name of the server pool on which VM resource \"{0}\" was configured to run",
        "*Cause: The server pool on which the specified VM resource was configured to run could not be retrieved. Details are provided in the accompanying error messages.",
        "*Action: Examine the accompanying error messages and resolve the problems reported."}}
      ,


      {PrCvMsgID.GET_CATEGORY_FAILED.ID,
       new String[]
       {"failed to retrieve the server category on which VM resource \"{0}\" was configured to run",
        "*Cause: The server category on which the specified VM resource was configured to run could not be retrieved. Details are provided in the accompanying error messages.",
        "*Action: Examine the accompanying error messages and resolve the problems reported."}}
      ,


      {PrCvMsgID.GET_NODES_FAILED.ID,
       new String[]
       {"failed to retrieve the nodes on which VM resource \"{0}\" was configured to run",
        "*Cause: The list of nodes on which the specified VM resource was configured to run could not be retrieved. Details are provided in the accompanying error messages.",
        "*Action: Examine the accompanying error messages and resolve the problems reported."}}
      ,

      {PrCvMsgID.SET_VMLIST_FAILED.ID,
       new String[]
       {"failed to set the list of virtual machine names or IDs for VM resource \"{0}\"",
        "*Cause: The virtual machine names or IDs of the specified VM resource could not be set. Details are provided in the accompanying error messages.",
        "*Action: Examine the accompanying error messages and resolve the problems reported."}}
      ,


      {PrCvMsgID.SET_STOPTIMEOUT_FAILED.ID,
       new String[]
       {"failed to set the stop timeout for VM resource \"{0}\"",
        "*Cause: The stop timeout of the specified VM resource could not be set. Details are provided in the accompanying error messages.",
        "*Action: Examine the accompanying error messages and resolve the problems reported."}}
      ,


      {PrCvMsgID.SET_INTERVAL_FAILED.ID,
       new String[]
       {"failed to set the check interval for VM resource \"{0}\"",
        "*Cause: The interval between checks for the specified VM resource could not be set. Details are provided in the accompanying error messages.",
        "*Action: Examine the accompanying error messages and resolve the problems reported."}}
      ,


      {PrCvMsgID.SET_SERVERPOOL_FAILED.ID,
       new String[]
       {"failed to set the server pool for VM resource \"{0}\"",
        "*Cause: The server pool on which the specified VM resource was to run could not be set. Details are provided in the accompanying error messages.",
        "*Action: Examine the accompanying error messages and resolve the problems reported."}}
      ,


      {PrCvMsgID.SET_CATEGORY_FAILED.ID,
       new String[]
       {"failed to set the server category for VM resource \"{0}\"",
        "*Cause: The server category on which the specified VM resource was to run could not be set. Details are provided in the accompanying error messages.",
        "*Action: Examine the accompanying error messages and resolve the problems reported."}}
      ,


      {PrCvMsgID.SET_NODES_FAILED.ID,
       new String[]
       {"failed to set the nodes for VM resource \"{0}\"",
        "*Cause: The nodes on which the specified VM resource was to run could not be set. Details are provided in the accompanying error messages.",
        "*Action: Examine the accompanying error messages and resolve the problems reported."}}
      ,

      {PrCvMsgID.PERX_CARDINALITY_FAILED.ID,
       new String[]
       {"failed to retrieve the virtual machine name or ID for the specified instance at cardinality {0} of VM resource \"{1}\"",
        "*Cause: An attempt to retrieve the virtual machine name or ID for the specified instance of the VM resource\n         failed because it did not exist for the specified instance.",
        "*Action: Contact Oracle Support Services."}}
      ,


      {PrCvMsgID.ADD_VM_FAILED.ID,
       new String[]
       {"failed to add the virtual machines to the VM resource \"{0}\"",
        "*Cause: An attempt to add the virtual machines to the specified VM resource failed. This could have occurred because the Cluster Ready Services (CRS) stack was unavailable\n         or the resource had not been created.",
        "*Action: Verify that the CRS stack is available and that the resource exists and retry the operation."}}
      ,


      {PrCvMsgID.REMOVE_VM_FAILED.ID,
       new String[]
       {"failed to remove the virtual machines from the VM resource \"{0}\"",
        "*Cause: An attempt to remove the virtual machines from the specified VM resource failed. This could have occurred because the Cluster Ready Services (CRS) stack was unavailable\n         or the resource had not been created.",
        "*Action: Verify that the CRS stack is available and that the resource exists and retry the operation."}}
      ,


      {PrCvMsgID.INSUFFICIENT_NODES_FAILED.ID,
       new String[]
       {"unable to configure VM resource because the number of nodes specified {0} was less than the number of virtual machine instances {1}",
        "*Cause: An attempt to create or modify a VM resource failed because fewer hosting members were specified than the number of virtual machine instances to be run.",
        "*Action: Retry the configuration specifying the requisite number of hosting members for the VM resource."}}
      ,


      {PrCvMsgID.DUPLICATE_VM_FAILED.ID,
       new String[]
       {"unable to create or modify VM resource because duplicate virtual machine instances \"{0}\" were specified",
        "*Cause: An attempt to create or modify the configuration of the VM resource failed because duplicate virtual machine instances were specified.",
        "*Action: Retry the operation being careful to specify distinct instances."}}
      ,

      {PrCvMsgID.INVALID_VM_REMOVE_FAILED.ID,
       new String[]
       {"Removal of virtual machines failed because the virtual machine \"{0}\" is not in VM resource \"{1}\".",
        "*Cause: An attempt to remove the specified virtual machines from the specified VM resource was rejected because at least one of the virtual machines specified was not part of the resource.",
        "*Action: Retry the operation specifying only virtual machines that are in the VM resource."}}
      ,


      {PrCvMsgID.INVALID_VM_ADD_FAILED.ID,
       new String[]
       {"unable to add virtual machines because virtual machine \"{0}\" is already in VM resource \"{1}\"",
        "*Cause: An attempt to add the specified virtual machines to the specified VM resource was rejected because at least one of the virtual machines specified was already part of the resource.",
        "*Action: Retry the operation specifying virtual machines that are not already in the VM resource."}}
      ,


      {PrCvMsgID.VM_NOT_FOUND.ID,
       new String[]
       {"The operation failed because the virtual machine name or ID specified was not found in VM resource \"{0}\".",
        "*Cause: The operation failed because the virtual machine name or ID was not found. The virtual machine name or ID was specified incorrectly or was never added to the\n         VM resource.",
        "*Action: Correct the virtual machine name or ID specified or add the virtual machine to the VM resource and retry the operation."}}
      ,


      {PrCvMsgID.INVALID_STOPTIMEOUT_FAILED.ID,
       new String[]
       {"The operation failed because the value {0} specified for stop timeout is invalid.",
        "*Cause: The operation was rejected because the value specified for stop timeout was not a positive integer.",
        "*Action: Change the value of stop timeout to a positive integer and retry the same operation."}}
      ,


      {PrCvMsgID.INVALID_INTERVAL_FAILED.ID,
       new String[]
       {"The operation failed because the value {0} specified for check interval is invalid.",
        "*Cause: The operation was rejected because the value specified for check interval was not a positive integer.",
        "*Action: Change the value of check interval to a positive integer and retry the same operation."}}
      ,


      {PrCvMsgID.VM_START_FAILED.ID,
       new String[]
       {"failed to start VM resource \"{0}\"",
        "*Cause: The attempt to start the VM resource failed for the reasons provided in the accompanying error messages.",
        "*Action: See the accompanying error messages, address the issues described, and then try to start the VM resource."}}
      ,


      {PrCvMsgID.VM_STOP_FAILED.ID,
       new String[]
       {"failed to stop VM resource \"{0}\"",
        "*Cause: The attempt to stop the VM resource failed for the reasons provided in the accompanying error messages.",
        "*Action: See the accompanying error messages, address the issues described, and then try to stop the VM resource."}}
      ,


      {PrCvMsgID.ERROR_VM_SEARCH.ID,
       new String[]
       {"error querying for VM resources",
        "*Cause: The query for VM resources in Oracle Clusterware failed.",
        "*Action: See the accompanying error messages, address the issues described, and retry the operation."}}
      ,


      {PrCvMsgID.INSUFFICIENT_SERVERS_WARNING.ID,
       new String[]
       {"Warning: insufficient servers in server pool to run all virtual machine instances",
        "*Cause: During resource creation or modification, there were fewer servers in the server pool for the VM resource than virtual machine instances to be run.",
        "*Action: Add additional servers to the server pool to match the number of servers to the number of virtual machines."}}
      ,


      {PrCvMsgID.VM_RES_NOT_FOUND.ID,
       new String[]
       {"VM resource \"{0}\" could not be found.",
        "*Cause: The VM resource with the specified name could not be found. Either the VM resource name was misspelled or the VM resource had not been created.",
        "*Action: Correct the spelling of the VM resource name or specify an existing VM resource."}}
      ,


      {PrCvMsgID.REMOVEVM_RUNNING_FAIL.ID,
       new String[]
       {"failed to remove virtual machine instances because the VM resource \"{0}\" was running",
        "*Cause: The operation was rejected because virtual machine instances cannot be removed from the VM resource while the VM resource is still running.",
        "*Action: Stop the VM resource before attempting to remove virtual machine instances."}}
      ,


      {PrCvMsgID.RES_ALREADY_ENABLED_VM.ID,
       new String[]
       {"Virtual machine \"{0}\" of VM resource \"{1}\" is already enabled.",
        "*Cause: An attempt to enable the specified virtual machine was rejected because the virtual machine was already enabled.",
        "*Action: No action is needed."}}
      ,


      {PrCvMsgID.RES_ALREADY_DISABLED_VM.ID,
       new String[]
       {"Virtual machine \"{0}\" of VM resource \"{1}\" is already disabled.",
        "*Cause: An attempt to disable the specified virtual machine was rejected because the virtual machine was already disabled.",
        "*Action: No action is needed."}}
      ,


      {PrCvMsgID.ADD_VM_FAILED_ALREADY_REGISTERED.ID,
       new String[]
       {"unable to add or modify VM resource because some of the virtual machines specified to be added are already configured in another VM resource",
        "*Cause: The VM resource could not be added or modified because some of the virtual machine names or IDs specified to be added were\n         already registered in a VM resource. See the accompanying error messages for more details.",
        "*Action: Retry the 'add' or 'modify' operation specifying virtual machine names or IDs to be added that are not already registered."}}
      ,


      {PrCvMsgID.VM_ALREADY_REGISTERED_OUTPUT.ID,
       new String[]
       {"VM resource \"{0}\" already contains the following virtual machines: {1}.",
        "*Cause: The operation was rejected because the specified virtual machine instances were already registered in the specified VM resource.",
        "*Action: Retry the operation specifying virtual machine names or IDs to be added that are not already registered."}}
      ,


      {PrCvMsgID.VM_REMOVE_EMPTY_FAIL.ID,
       new String[]
       {"The removal of virtual machine instances of VM resource \"{0}\" failed because at least one virtual machine instance has to be configured on the VM resource.",
        "*Cause: The removal of virtual machine instances was rejected because the number of virtual machines specified was more than the number of virtual machine instances configured\n         on the VM resource.",
        "*Action: Retry the operation, making sure that at least one virtual machine is configured on the VM resource."}}
      ,


      {PrCvMsgID.VM_RELOCATE_RUNNING_FAIL.ID,
       new String[]
       {"unable to relocate VM resource \"{0}\" because the VM resource is not running on node {1}",
        "*Cause: The relocate operation was rejected because the VM resource was not running on the specified node.",
        "*Action: If the resource is running on a different node, then retry the relocate specifying the correct source, otherwise start the VM resource on the intended destination node."}}
      ,

      {PrCvMsgID.VM_CREATE_FAIL_OVMM.ID,
       new String[]
       {"unable to create VM resource \"{0}\" because the Oracle Virtual Machine Manager (OVMM) was not configured",
        "*Cause: The creation of the specified VM resource failed because the OVMM was not configured.",
        "*Action: Retry the operation after adding the OVMM using the ''srvctl add ovmm'' command."}}
      ,

      {PrCvMsgID.CONFIG_VM_INVALID.ID,
       new String[]
       {"Warning: The following virtual machines do not exist: {0}.",
        "*Cause: The operation discovered a problem with the listed virtual machine names or IDs because there was no matching name or ID in the VM resource.",
        "*Action: Either add the missing virtual machines to the Oracle VM Manager or remove them from the configuration of the VM resource."}}
      ,

      {PrCvMsgID.ALREADY_PRESENT_VM.ID,
       new String[]
       {"Warning: The following virtual machines are already configured on the VM resource: {0}.",
        "*Cause: The attempt to add virtual machines found that the listed virtual machines were already configured on the specified VM resource.",
        "*Action: No action is needed."}}
      ,

      {PrCvMsgID.ALREADY_ABSENT_VM.ID,
       new String[]
       {"Warning: The following virtual machines are not present in the VM resource: {0}.",
        "*Cause: The attempt to remove virtual machines found that the listed virtual machines were not present in the VM resource.",
        "*Action: No action is needed."}}
      ,

      {PrCvMsgID.VM_LIST_REQUIRED.ID,
       new String[]
       {"failed to create VM resource {0} because the list of virtual machines to be added was not specified",
        "*Cause: The attempt to create the VM resource failed because the list of virtual machines, which is a mandatory parameter required for resource creation, was not specified.",
        "*Action: Retry the operation making sure to specify a list of virtual machines."}}
      ,

      {PrCvMsgID.RES_ALREADY_ENABLED_VMS.ID,
       new String[]
       {"Virtual machines \"{0}\" of VM resource \"{1}\" are already enabled.",
        "*Cause: An attempt to enable the specified virtual machines failed because the virtual machines were already enabled.",
        "*Action: No action is needed."}}
      ,

      {PrCvMsgID.RES_ALREADY_DISABLED_VMS.ID,
       new String[]
       {"Virtual machines \"{0}\" of VM resource \"{1}\" are already disabled.",
        "*Cause: An attempt to disable the specified virtual machines failed because the virtual machines were already disabled.",
        "*Action: No action is needed."}}
      ,

      {PrCvMsgID.SERVERPOOL_NOT_CONFIGURED.ID,
       new String[]
       {"unable to retrieve the server pool because VM resource \"{0}\" was not configured with a server pool",
        "*Cause: The request to retrieve the server pool failed because the VM resource was not configured with the server pool option.",
        "*Action: Retry the operation after modifying the configuration of the VM resource to include the server pool placement option."}}
      ,

      {PrCvMsgID.CATEGORY_NOT_CONFIGURED.ID,
       new String[]
       {"unable to retrieve the server category because VM resource \"{0}\" was not configured with a server category",
        "*Cause: The request to retrieve the server category failed because the VM resource was not configured with the server category option.",
        "*Action: Retry the operation after modifying the configuration of the VM resource to include the server category placement option."}}
      ,

      {PrCvMsgID.NODES_NOT_CONFIGURED.ID,
       new String[]
       {"unable to retrieve the nodes because VM resource \"{0}\" was not configured with the node option",
        "*Cause: The request to retrieve the nodes failed because the VM resource was not configured with the node option.",
        "*Action: Retry the operation after modifying the configuration of the VM resource to include the node placement option."}}
      ,

      {PrCvMsgID.MISMATCH_VM_WARNING.ID,
       new String[]
       {"Warning: The user-provided virtual machine identity \"{0}\" does not match the configured virtual machine name \"{1}\" nor virtual machine ID \"{2}\".",
        "*Cause: A check of the VM resource configurations found that the user-provided virtual machine identity did not match the configured virtual machine name nor the virtual machine ID.",
        "*Action: Remove and re-add the virtual machine to the VM resource."}}
      ,

      {PrCvMsgID.DUPLICATE_VM_WARNING.ID,
       new String[]
       {"Warning: The virtual machines {0} have the same virtual machine ID \"{1}\".",
        "*Cause: A check of the VM resource configuration found that the virtual machines corresponding to the specified virtual machine name or IDs are duplicates and have the same virtual machine ID.",
        "*Action: Reconfigure the VM resource without duplicate virtual machines."}}
      ,

      {PrCvMsgID.VM_CREATE_EMPTY_NAME.ID,
       new String[]
       {"failed to create VM resource because the name supplied was empty",
        "*Cause: An attempt to create a VM resource failed because the name specified for the VM resource was empty.",
        "*Action: Retry the operation making sure to provide a nonempty name for the VM resource."}}
      ,

      {PrCvMsgID.VM_INST_RELOCATE_RUNNING_FAIL.ID,
       new String[]
       {"unable to relocate virtual machine \"{0}\" of VM resource \"{1}\" because the virtual machine is not running",
        "*Cause: The relocate operation was rejected because the specified virtual machine was not running.",
        "*Action: Start the virtual machine on the desired destination node."}}
      ,

      //Insert new messages above here.
      //---------------------------------------------------------------------
      //Dummy message, please always add it at the end of list
      //---------------------------------------------------------------------
      {PrCvMsgID.DUMMY.name(),
       new String[]
       {
          "Dummy message"               //*English message
          ,
          "Cause"                       //Cause
          ,
          "Action"                      //Action
       }},
  };

/** Returns locale sensitive message contents, which will be returned by the
  * ResourceBundle.getContents method.
  * @return the locale sensitive message contents.*/
  @Override
  public Object[][] getContents()
  {
    // Returns the static array itself rather than a copy, so every caller and the base class share
    // the same rows.
    return contents;
  }
}
