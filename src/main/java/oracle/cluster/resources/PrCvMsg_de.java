/*
 * Supplies the German texts for the VM resource messages through the standard ListResourceBundle
 * lookup, which can resolve this class for a German locale by its _de suffix. Each row of the
 * static table pairs a key with a three-element String array. The key is the ID field of a
 * PrCvMsgID constant, except for the final row, which uses the constant's name() instead. In each
 * array, the first element is the German message text, which may contain numbered placeholders
 * such as {0} and {1}. The second and third elements are the cause and action lines, which mostly
 * stay in English. The only behavior is getContents, which hands the table to the ResourceBundle
 * machinery.
 */
package oracle.cluster.resources;

import java.util.ListResourceBundle;

//
// PrCvMsg_de:
//
public class PrCvMsg_de extends ListResourceBundle {

    /**
     * @return Contents
     */
    public Object[][] getContents()
    {
       // This returns the same static array on every call, without copying it. ListResourceBundle
       // reads it on the first key lookup and loads every row into its own key table, so each row
       // must stay a two-element pair with a non-null key and a non-null value. Callers that fetch
       // a key get back the whole String array for that key, not a single string. They then have
       // to pick out the message, cause or action by its position, 0, 1 or 2. Adding a message
       // therefore means adding a row that keeps the same three-element order as the rows above
       // it.
       return contents;
    }

    //Insert the texts for the messages.
    private static final Object[][] contents = {
      { PrCvMsgID.VM_ALREADY_EXISTS.ID, new String[] {
                  "VM-Ressource konnte nicht erstellt werden, da bereits eine Ressource mit demselben Namen vorhanden ist",
                  "*Cause: An attempt to add a VM resource failed because a resource with the same name already existed.", 
                  "*Action: Supply a different name to create a different VM resource." 
      }},
      { PrCvMsgID.VM_CREATE_FAILED.ID, new String[] {
                  "VM-Ressource \"{0}\" konnte nicht erstellt werden",
                  "*Cause: An attempt to create a VM resource failed.", 
                  "*Action: Examine the accompanying error messages for details." 
      }},
      { PrCvMsgID.GET_VMLIST_FAILED.ID, new String[] {
                  "Die Liste der Namen oder IDs von virtuellen Maschinen, die bei der VM-Ressourcenerstellung f\u00fcr VM-Ressource \"{0}\" angegeben wurden, konnte nicht abgerufen werden",
                  "*Cause: The virtual machine names or IDs supplied during VM resource creation could not be retrieved. "+
                          "Details are provided in the accompanying error messages.", 
                  "*Action: Examine the accompanying error messages and resolve the problems reported." 
      }},
      { PrCvMsgID.GET_STOPTIMEOUT_FAILED.ID, new String[] {
                  "Das Stopptimeout-Attribut der VM-Ressource \"{0}\" konnte nicht abgerufen werden",
                  "*Cause: The stop timeout attribute of the specified VM resource could not be retrieved. Details are provided in the accompanying error messages.", 
                  "*Action: Examine the accompanying error messages and resolve the problems reported." 
      }},
      { PrCvMsgID.GET_INTERVAL_FAILED.ID, new String[] {
                  "Das Pr\u00fcfungsintervall-Attribut der VM-Ressource \"{0}\" konnte nicht abgerufen werden",
                  "*Cause: The interval between checks for the specified VM resource could not be retrieved. Details are provided in the accompanying error messages.", 
                  "*Action: Examine the accompanying error messages and resolve the problems reported." 
      }},
      { PrCvMsgID.GET_SERVERPOOL_FAILED.ID, new String[] {
                  "Der Name des Serverpools, in dem die VM-Ressource \"{0}\" gem\u00e4\u00df Konfiguration ausgef\u00fchrt werden soll, konnte nicht abgerufen werden",
                  "*Cause: The server pool on which the specified VM resource was configured to run could not be retrieved. Details are provided in the accompanying error messages.", 
                  "*Action: Examine the accompanying error messages and resolve the problems reported." 
      }},
      { PrCvMsgID.GET_CATEGORY_FAILED.ID, new String[] {
                  "Die Serverkategorie, in der die VM-Ressource \"{0}\" gem\u00e4\u00df Konfiguration ausgef\u00fchrt werden soll, konnte nicht abgerufen werden",
                  "*Cause: The server category on which the specified VM resource was configured to run could not be retrieved. Details are provided in the accompanying error messages.", 
                  "*Action: Examine the accompanying error messages and resolve the problems reported." 
      }},
      { PrCvMsgID.GET_NODES_FAILED.ID, new String[] {
                  "Die Knoten, auf denen die VM-Ressource \"{0}\" gem\u00e4\u00df Konfiguration ausgef\u00fchrt werden soll, konnten nicht abgerufen werden",
                  "*Cause: The list of nodes on which the specified VM resource was configured to run could not be retrieved. Details are provided in the accompanying error messages.", 
                  "*Action: Examine the accompanying error messages and resolve the problems reported." 
      }},
      { PrCvMsgID.SET_VMLIST_FAILED.ID, new String[] {
                  "Die Liste der Namen oder IDs von virtuellen Maschinen f\u00fcr VM-Ressource \"{0}\" konnte nicht festgelegt werden",
                  "*Cause: The virtual machine names or IDs of the specified VM resource could not be set. Details are provided in the accompanying error messages.", 
                  "*Action: Examine the accompanying error messages and resolve the problems reported." 
      }},
      { PrCvMsgID.SET_STOPTIMEOUT_FAILED.ID, new String[] {
                  "Der Stopptimeout f\u00fcr VM-Ressource \"{0}\" konnte nicht festgelegt werden",
                  "*Cause: The stop timeout of the specified VM resource could not be set. Details are provided in the accompanying error messages.", 
                  "*Action: Examine the accompanying error messages and resolve the problems reported." 
      }},
      { PrCvMsgID.SET_INTERVAL_FAILED.ID, new String[] {
                  "Das Pr\u00fcfungsintervall f\u00fcr VM-Ressource \"{0}\" konnte nicht festgelegt werden",
                  "*Cause: The interval between checks for the specified VM resource could not be set. Details are provided in the accompanying error messages.", 
                  "*Action: Examine the accompanying error messages and resolve the problems reported." 
      }},
      { PrCvMsgID.SET_SERVERPOOL_FAILED.ID, new String[] {
                  "Der Serverpool f\u00fcr VM-Ressource \"{0}\" konnte nicht festgelegt werden",
                  "*Cause: The server pool on which the specified VM resource was to run could not be set. Details are provided in the accompanying error messages.", 
                  "*Action: Examine the accompanying error messages and resolve the problems reported." 
      }},
      { PrCvMsgID.SET_CATEGORY_FAILED.ID, new String[] {
                  "Die Serverkategorie f\u00fcr VM-Ressource \"{0}\" konnte nicht festgelegt werden",
                  "*Cause: The server category on which the specified VM resource was to run could not be set. Details are provided in the accompanying error messages.", 
                  "*Action: Examine the accompanying error messages and resolve the problems reported." 
      }},
      { PrCvMsgID.SET_NODES_FAILED.ID, new String[] {
                  "Die Knoten f\u00fcr VM-Ressource \"{0}\" konnten nicht festgelegt werden",
                  "*Cause: The nodes on which the specified VM resource was to run could not be set. Details are provided in the accompanying error messages.", 
                  "*Action: Examine the accompanying error messages and resolve the problems reported." 
      }},
      { PrCvMsgID.PERX_CARDINALITY_FAILED.ID, new String[] {
                  "Name oder ID der virtuellen Maschine f\u00fcr die angegebene Instanz bei Kardinalit\u00e4t {0} der VM-Ressource \"{1}\" konnte nicht abgerufen werden",
                  "*Cause: An attempt to retrieve the virtual machine name or ID for the specified instance of the VM resource\n         failed because it did not exist for the specified instance.", 
                  "*Action: Contact Oracle Support Services." 
      }},
      { PrCvMsgID.ADD_VM_FAILED.ID, new String[] {
                  "Die virtuellen Maschinen konnten nicht der VM-Ressource \"{0}\" hinzugef\u00fcgt werden",
                  "*Cause: An attempt to add the virtual machines to the specified VM resource failed. This could have occurred because the Cluster Ready Services (CRS) stack was unavailable\n         or the resource had not been created.", 
                  "*Action: Verify that the CRS stack is available and that the resource exists and retry the operation." 
      }},
      { PrCvMsgID.REMOVE_VM_FAILED.ID, new String[] {
                  "Die virtuellen Maschinen konnten nicht aus der VM-Ressource \"{0}\" entfernt werden",
                  "*Cause: An attempt to remove the virtual machines from the specified VM resource failed. This could have occurred because the Cluster Ready Services (CRS) stack was unavailable\n         or the resource had not been created.", 
                  "*Action: Verify that the CRS stack is available and that the resource exists and retry the operation." 
      }},
      { PrCvMsgID.INSUFFICIENT_NODES_FAILED.ID, new String[] {
                  "VM-Ressource konnte nicht konfiguriert werden, da die Anzahl der angegebenen Knoten {0} kleiner als die Anzahl der Instanzen virtueller Maschinen {1} war",
                  "*Cause: An attempt to create or modify a VM resource failed because fewer hosting members were specified than the number of virtual machine instances to be run.", 
                  "*Action: Retry the configuration specifying the requisite number of hosting members for the VM resource." 
      }},
      { PrCvMsgID.DUPLICATE_VM_FAILED.ID, new String[] {
                  "VM-Ressource konnte nicht erstellt oder ge\u00e4ndert werden, da doppelte Instanzen virtueller Maschinen \"{0}\" angegeben waren",
                  "*Cause: An attempt to create or modify the configuration of the VM resource failed because duplicate virtual machine instances were specified.", 
                  "*Action: Retry the operation being careful to specify distinct instances." 
      }},
      { PrCvMsgID.INVALID_VM_REMOVE_FAILED.ID, new String[] {
                  "Virtuelle Maschinen konnten nicht entfernt werden, da die virtuelle Maschine \"{0}\" nicht in der VM -Ressource \"{1}\" enthalten ist.",
                  "*Cause: An attempt to remove the specified virtual machines from the specified VM resource was rejected because at least one of the virtual machines specified was not part of the resource.", 
                  "*Action: Retry the operation specifying only virtual machines that are in the VM resource." 
      }},
      { PrCvMsgID.INVALID_VM_ADD_FAILED.ID, new String[] {
                  "Virtuelle Maschinen k\u00f6nnen nicht hinzugef\u00fcgt werden, da die virtuelle Maschine \"{0}\" bereits in der VM -Ressource \"{1}\" enthalten ist",
                  "*Cause: An attempt to add the specified virtual machines to the specified VM resource was rejected because at least one of the virtual machines specified was already part of the resource.", 
                  "*Action: Retry the operation specifying virtual machines that are not already in the VM resource." 
      }},
      { PrCvMsgID.VM_NOT_FOUND.ID, new String[] {
                  "Der Vorgang war nicht erfolgreich, da der Name oder die ID der angegebenen virtuellen Maschine nicht in der VM-Ressource \"{0}\" gefunden wurde.",
                  "*Cause: The operation failed because the virtual machine name or ID was not found. The virtual machine name or ID was specified incorrectly or was never added to the\n         VM resource.", 
                  "*Action: Correct the virtual machine name or ID specified or add the virtual machine to the VM resource and retry the operation." 
      }},
      { PrCvMsgID.INVALID_STOPTIMEOUT_FAILED.ID, new String[] {
                  "Der Vorgang war nicht erfolgreich, da der f\u00fcr das Stop-Tmeout angegebene Wert {0} ung\u00fcltig ist.",
                  "*Cause: The operation was rejected because the value specified for stop timeout was not a positive integer.", 
                  "*Action: Change the value of stop timeout to a positive integer and retry the same operation." 
      }},
      { PrCvMsgID.INVALID_INTERVAL_FAILED.ID, new String[] {
                  "Der Vorgang war nicht erfolgreich, da der f\u00fcr das Pr\u00fcfungsintervall angegebene Wert {0} ung\u00fcltig ist.",
                  "*Cause: The operation was rejected because the value specified for check interval was not a positive integer.", 
                  "*Action: Change the value of check interval to a positive integer and retry the same operation." 
      }},
      { PrCvMsgID.VM_START_FAILED.ID, new String[] {
                  "VM-Ressource \"{0}\" konnte nicht gestartet werden",
                  "*Cause: The attempt to start the VM resource failed for the reasons provided in the accompanying error messages.", 
                  "*Action: See the accompanying error messages, address the issues described, and then try to start the VM resource." 
      }},
      { PrCvMsgID.VM_STOP_FAILED.ID, new String[] {
                  "VM-Ressource \"{0}\" konnte nicht gestoppt werden",
                  "*Cause: The attempt to stop the VM resource failed for the reasons provided in the accompanying error messages.", 
                  "*Action: See the accompanying error messages, address the issues described, and then try to stop the VM resource." 
      }},
      { PrCvMsgID.ERROR_VM_SEARCH.ID, new String[] {
                  "Fehler beim Abfragen der VM-Ressourcen",
                  "*Cause: The query for VM resources in Oracle Clusterware failed.", 
                  "*Action: See the accompanying error messages, address the issues described, and retry the operation." 
      }},
      { PrCvMsgID.INSUFFICIENT_SERVERS_WARNING.ID, new String[] {
                  "Warnung: Unzureichende Server im Serverpool, um alle Instanzen virtueller Maschinen auszuf\u00fchren",
                  "*Cause: During resource creation or modification, there were fewer servers in the server pool for the VM resource than virtual machine instances to be run.", 
                  "*Action: Add additional servers to the server pool to match the number of servers to the number of virtual machines." 
      }},
      { PrCvMsgID.VM_RES_NOT_FOUND.ID, new String[] {
                  "VM-Ressource \"{0}\" konnte nicht gefunden werden.",
                  "*Cause: The VM resource with the specified name could not be found. Either the VM resource name was misspelled or the VM resource had not been created.", 
                  "*Action: Correct the spelling of the VM resource name or specify an existing VM resource." 
      }},
      { PrCvMsgID.REMOVEVM_RUNNING_FAIL.ID, new String[] {
                  "Instanzen virtueller Maschinen konnten nicht entfernt werden, da die VM-Ressource \"{0}\" ausgef\u00fchrt wurde",
                  "*Cause: The operation was rejected because virtual machine instances cannot be removed from the VM resource while the VM resource is still running.", 
                  "*Action: Stop the VM resource before attempting to remove virtual machine instances." 
      }},
      { PrCvMsgID.RES_ALREADY_ENABLED_VM.ID, new String[] {
                  "Virtuelle Maschine \"{0}\" der VM-Ressource \"{1}\" ist bereits aktiviert.",
                  "*Cause: An attempt to enable the specified virtual machine was rejected because the virtual machine was already enabled.", 
                  "*Action: No action is needed." 
      }},
      { PrCvMsgID.RES_ALREADY_DISABLED_VM.ID, new String[] {
                  "Virtuelle Maschine \"{0}\" der VM-Ressource \"{1}\" ist bereits deaktiviert.",
                  "*Cause: An attempt to disable the specified virtual machine was rejected because the virtual machine was already disabled.", 
                  "*Action: No action is needed." 
      }},
      { PrCvMsgID.ADD_VM_FAILED_ALREADY_REGISTERED.ID, new String[] {
                  "VM-Ressource kann nicht hinzugef\u00fcgt oder ge\u00e4ndert werden, da einige der virtuellen Maschinen, die zum Hinzuf\u00fcgen angegeben wurden, bereits in einer anderen VM-Ressource konfiguriert sind",
                  "*Cause: The VM resource could not be added or modified because some of the virtual machine names or IDs specified to be added were\n         already registered in a VM resource. See the accompanying error messages for more details.", 
                  "*Action: Retry the 'add' or 'modify' operation specifying virtual machine names or IDs to be added that are not already registered." 
      }},
      { PrCvMsgID.VM_ALREADY_REGISTERED_OUTPUT.ID, new String[] {
                  "VM-Ressource \"{0}\" enth\u00e4lt bereits die folgenden virtuellen Maschinen: {1}.",
                  "*Cause: The operation was rejected because the specified virtual machine instances were already registered in the specified VM resource.", 
                  "*Action: Retry the operation specifying virtual machine names or IDs to be added that are not already registered." 
      }},
      { PrCvMsgID.VM_REMOVE_EMPTY_FAIL.ID, new String[] {
                  "Instanzen virtueller Maschinen konnten nicht aus VM-Ressource \"{0}\" entfernt werden, da mindestens eine Instanz einer virtuellen Maschine in der VM-Ressource konfiguriert sein muss.",
                  "*Cause: The removal of virtual machine instances was rejected because the number of virtual machines specified was more than the number of virtual machine instances configured\n         on the VM resource.", 
                  "*Action: Retry the operation, making sure that at least one virtual machine is configured on the VM resource." 
      }},
      { PrCvMsgID.VM_RELOCATE_RUNNING_FAIL.ID, new String[] {
                  "VM-Ressource \"{0}\" konnte nicht umgespeichert werden, da die VM-Ressource nicht auf Knoten {1} ausgef\u00fchrt wird",
                  "*Cause: The relocate operation was rejected because the VM resource was not running on the specified node.", 
                  "*Action: If the resource is running on a different node, then retry the relocate specifying the correct source, otherwise start the VM resource on the intended destination node." 
      }},
      { PrCvMsgID.VM_CREATE_FAIL_OVMM.ID, new String[] {
                  "VM-Ressource \"{0}\" kann nicht erstellt werden, da der Oracle Virtual Machine Manager (OVMM) nicht konfiguriert wurde",
                  "*Cause: The creation of the specified VM resource failed because the OVMM was not configured.", 
                  "*Action: Retry the operation after adding the OVMM using the ''srvctl add ovmm'' command." 
      }},
      { PrCvMsgID.CONFIG_VM_INVALID.ID, new String[] {
                  "Warnung: Die folgenden virtuellen Maschinen sind nicht vorhanden: {0}.",
                  "*Cause: The operation discovered a problem with the listed virtual machine names or IDs because there was no matching name or ID in the VM resource.", 
                  "*Action: Either add the missing virtual machines to the Oracle VM Manager or remove them from the configuration of the VM resource." 
      }},
      { PrCvMsgID.ALREADY_PRESENT_VM.ID, new String[] {
                  "Warnung: Die folgenden virtuellen Maschinen sind bereits in der VM-Ressource konfiguriert: {0}.",
                  "*Cause: The attempt to add virtual machines found that the listed virtual machines were already configured on the specified VM resource.", 
                  "*Action: No action is needed." 
      }},
      { PrCvMsgID.ALREADY_ABSENT_VM.ID, new String[] {
                  "Warnung: Die folgenden virtuellen Maschinen sind nicht in der VM-Ressource vorhanden: {0}.",
                  "*Cause: The attempt to remove virtual machines found that the listed virtual machines were not present in the VM resource.", 
                  "*Action: No action is needed." 
      }},
      { PrCvMsgID.VM_LIST_REQUIRED.ID, new String[] {
                  "VM-Ressource {0} konnte nicht erstellt werden, da die Liste der hinzuzuf\u00fcgenden virtuellen Maschinen nicht angegeben wurde",
                  "*Cause: The attempt to create the VM resource failed because the list of virtual machines, which is a mandatory parameter required for resource creation, was not specified.", 
                  "*Action: Retry the operation making sure to specify a list of virtual machines." 
      }},
      { PrCvMsgID.RES_ALREADY_ENABLED_VMS.ID, new String[] {
                  "Virtuelle Maschinen \"{0}\" der VM-Ressource \"{1}\" sind bereits aktiviert.",
                  "*Cause: An attempt to enable the specified virtual machines failed because the virtual machines were already enabled.", 
                  "*Action: No action is needed." 
      }},
      { PrCvMsgID.RES_ALREADY_DISABLED_VMS.ID, new String[] {
                  "Virtuelle Maschinen \"{0}\" der VM-Ressource \"{1}\" sind bereits deaktiviert.",
                  "*Cause: An attempt to disable the specified virtual machines failed because the virtual machines were already disabled.", 
                  "*Action: No action is needed." 
      }},
      { PrCvMsgID.SERVERPOOL_NOT_CONFIGURED.ID, new String[] {
                  "Der Serverpool kann nicht abgerufen werden, da VM-Ressource \"{0}\" nicht mit einem Serverpool konfiguriert wurde",
                  "*Cause: The request to retrieve the server pool failed because the VM resource was not configured with the server pool option.", 
                  "*Action: Retry the operation after modifying the configuration of the VM resource to include the server pool placement option." 
      }},
      { PrCvMsgID.CATEGORY_NOT_CONFIGURED.ID, new String[] {
                  "Die Serverkategorie kann nicht abgerufen werden, da VM-Ressource \"{0}\" nicht mit einer Serverkategorie konfiguriert wurde",
                  "*Cause: The request to retrieve the server category failed because the VM resource was not configured with the server category option.", 
                  "*Action: Retry the operation after modifying the configuration of the VM resource to include the server category placement option." 
      }},
      { PrCvMsgID.NODES_NOT_CONFIGURED.ID, new String[] {
                  "Die Knoten k\u00f6nnen nicht abgerufen werden, da VM-Ressource \"{0}\" nicht mit der Knotenoption konfiguriert wurde",
                  "*Cause: The request to retrieve the nodes failed because the VM resource was not configured with the node option.", 
                  "*Action: Retry the operation after modifying the configuration of the VM resource to include the node placement option." 
      }},
      { PrCvMsgID.MISMATCH_VM_WARNING.ID, new String[] {
                  "Warnung: Die vom Benutzer angegebene Identit\u00e4t der virtuellen Maschine \"{0}\" stimmt nicht mit dem konfigurierten Namen der virtuellen Maschine \"{1}\" oder der ID der virtuellen Maschine \"{2}\" \u00fcberein.",
                  "*Cause: A check of the VM resource configurations found that the user-provided virtual machine identity did not match the configured virtual machine name nor the virtual machine ID.", 
                  "*Action: Remove and re-add the virtual machine to the VM resource." 
      }},
      { PrCvMsgID.DUPLICATE_VM_WARNING.ID, new String[] { 
                  "Warnung: Die virtuellen Maschinen {0} haben dieselbe ID \"{1}\".",
                  "*Cause: A check of the VM resource configuration found that the virtual machines corresponding to the specified virtual machine name or IDs are duplicates and have the same virtual machine ID.", 
                  "*Action: Reconfigure the VM resource without duplicate virtual machines." 
      }},
      { PrCvMsgID.VM_CREATE_EMPTY_NAME.ID, new String[] {
                  "VM-Ressource konnte nicht erstellt werden, da der angegebene Name leer war",
                  "*Cause: An attempt to create a VM resource failed because the name specified for the VM resource was empty.", 
                  "*Action: Retry the operation making sure to provide a nonempty name for the VM resource." 
      }},
      { PrCvMsgID.VM_INST_RELOCATE_RUNNING_FAIL.ID, new String[] {
                  "Virtuelle Maschine \"{0}\" der VM-Ressource \"{1}\" kann nicht umgespeichert werden, da die virtuelle Maschine nicht ausgef\u00fchrt wird",
                  "*Cause: The relocate operation was rejected because the specified virtual machine was not running.", 
                  "*Action: Start the virtual machine on the desired destination node." 
      }},

//----------------------------------------------------------------------------
// Dummy message.
//----------------------------------------------------------------------------
      { PrCvMsgID.DUMMY.name(), new String[] {
                  "Dummymeldung",
                  "Ursache", 
                  "Ma\u00dfnahme" 
      }}

    }; // End of contents       

}
