/*
 * Supplies Spanish-locale message records for VM resource operations as a ListResourceBundle,
 * keyed by identifiers taken from PrCvMsgID. Each key maps to a three-element String array: a
 * Spanish message text, then an English cause line and an English action line. ListResourceBundle
 * calls getContents to fill its lookup map the first time the bundle is queried, so the static
 * contents array is the only data the class holds. Message texts carry numbered placeholders such
 * as {0} and {1}, and the caller supplies the values for them.
 */
package oracle.cluster.resources;

import java.util.ListResourceBundle;

/**
 * Because the class name ends in _es, ResourceBundle.getBundle picks it for Spanish locales. A key
 * missing here is looked up in the parent bundle chain that getBundle sets up. Values are String
 * arrays, not Strings, so getString on a key fails with a ClassCastException. Callers need
 * getObject or getStringArray and then take index 0, 1 or 2.
 */
public class PrCvMsg_es extends ListResourceBundle {

  /**
   * ListResourceBundle reads this array when it builds its lookup map. A null key or null value
   * there throws NullPointerException, and a key that is not a String fails its cast. If two
   * records share a key, the later one replaces the earlier one in the map.
   */
  @Override
  public Object[][] getContents() {
    // Returns the same static array on every call, not a fresh copy. The order of the records does
    // not affect lookup, because the superclass turns them into a map before any key is resolved.
    return contents;
  }

  /**
   * Each record is a key and a String array in the fixed order message, cause, action, so code
   * that reads index 0 gets the user-facing Spanish text. For example,
   * getStringArray(PrCvMsgID.VM_CREATE_FAILED.ID)[0] yields the text with {0} in place of the VM
   * resource name. Accented letters are written either as Unicode escapes, which the compiler
   * turns into characters, or as literal characters, which depend on the compiler using the source
   * file's encoding. The last record uses the enum constant's name() as its key, while every other
   * record uses the constant's ID.
   */
  private static final Object[][] contents = new Object[][] {
      /*
       * Each entry is a record.
       * Each entry must be: 'Arr[rec#][MSG_ID, String[ 'Message', 'Cause', 'Action' ]]'
       */

      { PrCvMsgID.VM_ALREADY_EXISTS.ID,
           new String[] {"fallo al crear el recurso de VM porque ya existe un recurso con el mismo nombre",
                         ("*Cause: An attempt to add a VM resource failed because a resource "
                          + "with the same name already existed."),
                         "*Action: Supply a different name to create a different VM resource." } },

      { PrCvMsgID.VM_CREATE_FAILED.ID,
           new String[] {"fallo al crear el recurso de VM \"{0}\"",
                         "*Cause: An attempt to create a VM resource failed.",
                         "*Action: Examine the accompanying error messages for details." } },

      { PrCvMsgID.GET_VMLIST_FAILED.ID,
           new String[] {"fallo al recuperar la lista de nombres de m\u00e1quinas "
                         + "virtuales o de ID suministrados durante la "
                         + "creaci\u00f3n de recursos de VM del recurso de VM \"{0}\"",
                         ("*Cause: The virtual machine names or IDs supplied during VM resource "
                          + "creation could not be retrieved. Details are provided in the "
                          + "accompanying error messages."),
                         "*Action: Examine the accompanying error messages and resolve the problems reported." } },

      { PrCvMsgID.GET_STOPTIMEOUT_FAILED.ID,
           new String[] {"fallo al recuperar el atributo de timeout de parada del recurso de VM \"{0}\"",
                         ("*Cause: The stop timeout attribute of the specified VM resource could "
                          + "not be retrieved. Details are provided in the accompanying error messages."),
                         "*Action: Examine the accompanying error messages and resolve the problems reported." } },

      { PrCvMsgID.GET_INTERVAL_FAILED.ID,
           new String[] {"fallo al recuperar el atributo de intervalo de comprobaci\u00f3n del recurso de VM \"{0}\"",
                         ("*Cause: The interval between checks for the specified "
                          + "VM resource could not be retrieved. Details are provided in the accompanying error messages."),
                         "*Action: Examine the accompanying error messages and resolve the problems reported." } },

      { PrCvMsgID.GET_SERVERPOOL_FAILED.ID,
           new String[] {"fallo al recuperar el nombre del pool de servidores en el que se ha configurado el recurso de VM \"{0}\" para ejecutarse",
                         ("*Cause: The server pool on which the specified VM resource was "
                          + "configured to run could not be retrieved. Details are provided in the "
                          + "accompanying error messages."),
                         ("*Action: Examine the accompanying error messages and resolve the problems reported.") } },

      { PrCvMsgID.GET_CATEGORY_FAILED.ID,
           new String[] {"fallo al recuperar la categor\u00eda del servidor en la que se ha configurado el recurso de VM \"{0}\" para ejecutarse",
                         (
                         "*Cause: The server category on which the specified VM resource was "
                         + "configured to run could not be retrieved. Details are provided in the "
                         + "accompanying error messages."),
                         "*Action: Examine the accompanying error messages and resolve the problems reported." } },

      { PrCvMsgID.GET_NODES_FAILED.ID,
           new String[] {"fallo al recuperar los nodos en los que se ha configurado el recurso de VM \"{0}\" para ejecutarse",
                         (
                         "*Cause: The list of nodes on which the specified VM resource was "
                         + "configured to run could not be retrieved. Details are provided in the "
                         + "accompanying error messages."),
                         "*Action: Examine the accompanying error messages and resolve the problems reported." } },

      { PrCvMsgID.SET_VMLIST_FAILED.ID,
           new String[] {"fallo al definir la lista de nombres de m\u00e1quinas virtuales o de ID del recurso de VM \"{0}\"",
                         (
                         "*Cause: The virtual machine names or IDs of the specified VM resource "
                         + "could not be set. Details are provided in the accompanying error messages."),
                         "*Action: Examine the accompanying error messages and resolve the problems reported." } },

      { PrCvMsgID.SET_STOPTIMEOUT_FAILED.ID,
           new String[] {"fallo al definir el timeout de parada para el recurso de VM \"{0}\"",
                         ("*Cause: The stop timeout of the specified VM resource could not "
                          + "be set. Details are provided in the accompanying error messages."),
                         "*Action: Examine the accompanying error messages and resolve the problems reported." } },

      { PrCvMsgID.SET_INTERVAL_FAILED.ID,
           new String[] {"fallo al definir el intervalo de comprobación para el recurso de VM \"{0}\"",
                         (
                         "*Cause: The interval between checks for the specified "
                         + "VM resource could not be set. Details are provided in the "
                         + "accompanying error messages."),
                         "*Action: Examine the accompanying error messages and resolve the problems reported." } },

      { PrCvMsgID.SET_SERVERPOOL_FAILED.ID,
           new String[] {"fallo al definir el pool de servidores para el recurso de VM \"{0}\"",
                         ("*Cause: The server pool on which the specified VM resource was "
                          + "to run could not be set. Details are provided in the accompanying "
                          + "error messages."),
                         "*Action: Examine the accompanying error messages and resolve the problems reported." } },

      { PrCvMsgID.SET_CATEGORY_FAILED.ID,
           new String[] {"fallo al definir la categor\u00eda de servidor para el recurso de VM \"{0}\"",
                         ("*Cause: The server category on which the specified VM resource "
                          + "was to run could not be set. Details are provided in the accompanying error messages."),
                         "*Action: Examine the accompanying error messages and resolve the problems reported." } },

      { PrCvMsgID.SET_NODES_FAILED.ID,
           new String[] {"fallo al definir los nodos para el recurso de VM \"{0}\"",
                         ("*Cause: The nodes on which the specified VM resource was to run "
                          + "could not be set. Details are provided in the accompanying error messages."),
                         "*Action: Examine the accompanying error messages and resolve the problems reported." } },

      { PrCvMsgID.PERX_CARDINALITY_FAILED.ID,
           new String[] {"fallo al recuperar el nombre de m\u00e1quina virtual o de ID para la instancia especificada en la cardinalidad {0} del recurso de VM \"{1}\"",
                         (
                         "*Cause: An attempt to retrieve the virtual machine name or ID for the specified instance of the VM resource\n"
                         + "         failed because it did not exist for the specified instance."),
                         "*Action: Contact Oracle Support Services." } },

      { PrCvMsgID.ADD_VM_FAILED.ID,
           new String[] {"fallo al agregar las m\u00e1quinas virtuales al recurso de VM \"{0}\"",
                         (
                         "*Cause: An attempt to add the virtual machines to the specified VM resource failed."
                         + " This could have occurred because the Cluster Ready Services (CRS) stack was unavailable\n"
                         + "         or the resource had not been created."),
                         ("*Action: Verify that the CRS stack is available and that the resource exists and retry the operation.") } },

      { PrCvMsgID.REMOVE_VM_FAILED.ID,
           new String[] {"fallo al eliminar las m\u00e1quinas virtuales del recurso de VM \"{0}\"",
                         (
                         "*Cause: An attempt to remove the virtual machines from the specified VM resource failed."
                         + " This could have occurred because the Cluster Ready Services (CRS) stack was unavailable\n"
                         + "         or the resource had not been created."),
                         ("*Action: Verify that the CRS stack is available and that the resource exists and retry the operation.") } },

      { PrCvMsgID.INSUFFICIENT_NODES_FAILED.ID,
           new String[] {"no se ha podido configurar el recurso de VM porque el número de nodos especificado {0} es menor que el número de instancias de máquinas virtuales {1}",
                         ("*Cause: An attempt to create or modify a VM resource failed because "
                          + "fewer hosting members were specified than the number of virtual machine "
                          + "instances to be run."),
                         ("*Action: Retry the configuration specifying the requisite number "
                          + "of hosting members for the VM resource.") } },

      { PrCvMsgID.DUPLICATE_VM_FAILED.ID,
           new String[] {"no se ha podido crear o modificar el recurso de VM porque se han especificado instancias de máquina virtual duplicadas \"{0}\"",
                         (
                         "*Cause: An attempt to create or modify the configuration of the VM resource failed"
                         + " because duplicate virtual machine instances were specified."),
                         "*Action: Retry the operation being careful to specify distinct instances." } },

      { PrCvMsgID.INVALID_VM_REMOVE_FAILED.ID,
           new String[] {"Fallo en la eliminación de máquinas virtuales porque la máquina virtual \"{0}\" no está en el recurso de VM \"{1}\".",
                         (
                         "*Cause: An attempt to remove the specified virtual machines from the specified VM resource"
                         + " was rejected because at least one of the virtual machines specified was not part of the resource."),
                         ("*Action: Retry the operation specifying only virtual machines that are in the VM resource.") } },

      { PrCvMsgID.INVALID_VM_ADD_FAILED.ID,
           new String[] {"no se han podido agregar las máquinas virtuales porque la máquina virtual \"{0}\" ya está en el recurso de VM \"{1}\"",
                         (
                         "*Cause: An attempt to add the specified virtual machines to the specified VM resource was rejected"
                         + " because at least one of the virtual machines specified was already part of the resource."),
                         "*Action: Retry the operation specifying virtual machines that are not already in the VM resource." } },

      { PrCvMsgID.VM_NOT_FOUND.ID,
           new String[] {"Fallo en la operaci\u00f3n porque el nombre o el ID de la m\u00e1quina virtual especificados no se han encontrado en el recurso de VM \"{0}\".",
                         ("*Cause: The operation failed because the virtual machine name or ID was not found."
                          + " The virtual machine name or ID was specified incorrectly or was never added to the\n"
                          + "         VM resource."),
                         (
                         "*Action: Correct the virtual machine name or ID specified or add the virtual machine to the VM resource and"
                         + " retry the operation.") } },

      { PrCvMsgID.INVALID_STOPTIMEOUT_FAILED.ID,
           new String[] {"Fallo de la operaci\u00f3n porque el valor {0} especificado para el timeout de parada no es v\u00e1lido.",
                         (
                         "*Cause: The operation was rejected because the value specified for stop timeout was not a positive integer."),
                         (
                         "*Action: Change the value of stop timeout to a positive integer and retry the same operation.") } },

      { PrCvMsgID.INVALID_INTERVAL_FAILED.ID,
           new String[] {"Fallo de la operaci\u00f3n porque el valor {0} especificado para el intervalo de comprobaci\u00f3n no es v\u00e1lido.",
                         (
                         "*Cause: The operation was rejected because the value specified for check interval was not a positive integer."),
                         (
                         "*Action: Change the value of check interval to a positive integer and retry the same operation.") } },

      { PrCvMsgID.VM_START_FAILED.ID,
           new String[] {"fallo al iniciar el recurso de VM \"{0}\"",
                         (
                         "*Cause: The attempt to start the VM resource failed for the reasons provided in the accompanying error messages."),
                         (
                         "*Action: See the accompanying error messages, address the issues described, and then try to start the VM resource.") } },

      { PrCvMsgID.VM_STOP_FAILED.ID,
           new String[] {"fallo al parar el recurso de VM \"{0}\"",
                         (
                         "*Cause: The attempt to stop the VM resource failed for the reasons provided in the accompanying error messages."),
                         (
                         "*Action: See the accompanying error messages, address the issues described, and then try to stop the VM resource.") } },

      { PrCvMsgID.ERROR_VM_SEARCH.ID,
           new String[] {"error al consultar recursos de VM",
                         (
                         "*Cause: The query for VM resources in Oracle Clusterware failed."),
                         (
                         "*Action: See the accompanying error messages, address the issues described, and retry the operation.") } },

      { PrCvMsgID.INSUFFICIENT_SERVERS_WARNING.ID,
           new String[] {"Advertencia: Servidores insuficientes en el pool de servidores para ejecutar todas las instancias de máquinas virtuales",
                         (
                         "*Cause: During resource creation or modification, there were fewer servers in the server pool"
                         + " for the VM resource than virtual machine instances to be run."),
                         (
                         "*Action: Add additional servers to the server pool to match the number of servers to the number of virtual machines.") } },

      { PrCvMsgID.VM_RES_NOT_FOUND.ID,
           new String[] {"No se ha encontrado el recurso de VM \"{0}\".",
                         (
                         "*Cause: The VM resource with the specified name could not be found."
                         + " Either the VM resource name was misspelled or the VM resource had not been created."),
                         (
                         "*Action: Correct the spelling of the VM resource name or specify an existing VM resource.") } },

      { PrCvMsgID.REMOVEVM_RUNNING_FAIL.ID,
           new String[] {"fallo al eliminar las instancias de máquina virtual, porque se estaba ejecutando el recurso de VM \"{0}\"",
                         (
                         "*Cause: The operation was rejected because virtual machine instances cannot be removed from the VM resource"
                         + " while the VM resource is still running."),
                         (
                         "*Action: Stop the VM resource before attempting to remove virtual machine instances.") } },

      { PrCvMsgID.RES_ALREADY_ENABLED_VM.ID,
           new String[] {"La máquina virtual \"{0}\" del recurso de VM \"{1}\" ya está activada.",
                         (
                         "*Cause: An attempt to enable the specified virtual machine was rejected because the virtual machine was already enabled."),
                         (
                         "*Action: No action is needed.") } },

      { PrCvMsgID.RES_ALREADY_DISABLED_VM.ID,
           new String[] {"La máquina virtual \"{0}\" del recurso de VM \"{1}\" ya está desactivada.",
                         (
                         "*Cause: An attempt to disable the specified virtual machine was rejected because the virtual machine was already disabled."),
                         (
                         "*Action: No action is needed.") } },

      { PrCvMsgID.ADD_VM_FAILED_ALREADY_REGISTERED.ID,
           new String[] {"no se ha podido agregar o modificar el recurso de VM porque algunas de las máquinas virtuales especificadas para agregarse ya están configuradas en otro recurso de VM",
                         (
                         "*Cause: The VM resource could not be added or modified because some of the virtual machine names or IDs specified to be added were\n"
                         + "         already registered in a VM resource. See the accompanying error messages for more details."),
                         (
                         "*Action: Retry the 'add' or 'modify' operation specifying virtual machine names or IDs to be added that are not already registered.") } },

      { PrCvMsgID.VM_ALREADY_REGISTERED_OUTPUT.ID,
           new String[] {"El recurso de VM \"{0}\" ya contiene las siguientes máquinas virtuales: {1}.",
                         (
                         "*Cause: The operation was rejected because the specified virtual machine instances were already registered in the specified VM resource."),
                         (
                         "*Action: Retry the operation specifying virtual machine names or IDs to be added that are not already registered.") } },

      { PrCvMsgID.VM_REMOVE_EMPTY_FAIL.ID,
           new String[] {"Fallo en la eliminación de instancias de máquinas virtuales del recurso de VM \"{0}\" porque se tiene que configurar al menos una instancia de máquina virtual en el recurso de VM.",
                         (
                         "*Cause: The removal of virtual machine instances was rejected because the number of virtual machines specified was more than the number"
                         + " of virtual machine instances configured\n"
                         + "         on the VM resource."),
                         (
                         "*Action: Retry the operation, making sure that at least one virtual machine is configured on the VM resource.") } },

      { PrCvMsgID.VM_RELOCATE_RUNNING_FAIL.ID,
           new String[] {"no se ha podido reubicar el recurso de VM \"{0}\" porque no se está ejecutando en el nodo {1}",
                         (
                         "*Cause: The relocate operation was rejected because the VM resource was not running on the specified node."),
                         (
                         "*Action: If the resource is running on a different node, then retry the relocate specifying the correct source, otherwise start the VM resource on the intended destination node.") } },

      { PrCvMsgID.VM_CREATE_FAIL_OVMM.ID,
           new String[] {"no se ha podido crear el recurso de VM \"{0}\" porque no se ha configurado Oracle Virtual Machine Manager (OVMM)",
                         (
                         "*Cause: The creation of the specified VM resource failed because the OVMM was not configured."),
                         (
                         "*Action: Retry the operation after adding the OVMM using the ''srvctl add ovmm'' command.") } },

      { PrCvMsgID.CONFIG_VM_INVALID.ID,
           new String[] {"Advertencia: No existen las siguientes máquinas virtuales: {0}.",
                         (
                         "*Cause: The operation discovered a problem with the listed virtual machine names or IDs because there was no matching name or ID in the VM resource."),
                         (
                         "*Action: Either add the missing virtual machines to the Oracle VM Manager or remove them from the configuration of the VM resource.") } },

      { PrCvMsgID.ALREADY_PRESENT_VM.ID,
           new String[] {"Advertencia: Las siguientes máquinas virtuales ya están configuradas en el recurso de VM: {0}.",
                         (
                         "*Cause: The attempt to add virtual machines found that the listed virtual machines were already configured on the specified VM resource."),
                         (
                         "*Action: No action is needed.") } },

      { PrCvMsgID.ALREADY_ABSENT_VM.ID,
           new String[] {"Advertencia: Las siguientes máquinas virtuales no están presentes en el recurso de VM: {0}.",
                         (
                         "*Cause: The attempt to remove virtual machines found that the listed virtual machines were not present in the VM resource."),
                         (
                         "*Action: No action is needed.") } },

      { PrCvMsgID.VM_LIST_REQUIRED.ID,
           new String[] {"fallo al crear el recurso de VM {0} porque no se ha especificado la lista de máquinas virtuales",
                         (
                         "*Cause: The attempt to create the VM resource failed because the list of virtual machines, which is a mandatory parameter required"
                         + " for resource creation, was not specified."),
                         (
                         "*Action: Retry the operation making sure to specify a list of virtual machines.") } },

      { PrCvMsgID.RES_ALREADY_ENABLED_VMS.ID,
           new String[] {"Las máquinas virtuales \"{0}\" del recurso de VM \"{1}\" ya están activadas.",
                         (
                         "*Cause: An attempt to enable the specified virtual machines failed because the virtual machines were already enabled."),
                         (
                         "*Action: No action is needed.") } },

      { PrCvMsgID.RES_ALREADY_DISABLED_VMS.ID,
           new String[] {"Las máquinas virtuales \"{0}\" del recurso de VM \"{1}\" ya están desactivadas.",
                         (
                         "*Cause: An attempt to disable the specified virtual machines failed because the virtual machines were already disabled."),
                         (
                         "*Action: No action is needed.") } },

      { PrCvMsgID.SERVERPOOL_NOT_CONFIGURED.ID,
           new String[] {"no se ha podido recuperar el pool de servidores porque el recurso de VM \"{0}\" no estaba configurado con un pool de servidores",
                         (
                         "*Cause: The request to retrieve the server pool failed because the VM resource was not configured with the server pool option."),
                         (
                         "*Action: Retry the operation after modifying the configuration of the VM resource to include the server pool placement option.") } },

      { PrCvMsgID.CATEGORY_NOT_CONFIGURED.ID,
           new String[] {"no se ha podido recuperar la categoría de servidor porque el recurso de VM \"{0}\" no estaba configurado con una categoría de servidor",
                         (
                         "*Cause: The request to retrieve the server category failed because the VM resource was not configured with the server category option."),
                         (
                         "*Action: Retry the operation after modifying the configuration of the VM resource to include the server category placement option.") } },

      { PrCvMsgID.NODES_NOT_CONFIGURED.ID,
           new String[] {"no se han podido recuperar los nodos porque el recurso de VM \"{0}\" no estaba configurado con una opción de nodo",
                         (
                         "*Cause: The request to retrieve the nodes failed because the VM resource was not configured with the node option."),
                         (
                         "*Action: Retry the operation after modifying the configuration of the VM resource to include the node placement option.") } },

      { PrCvMsgID.MISMATCH_VM_WARNING.ID,
           new String[] {"Advertencia: La identidad de máquina virtual proporcionada por el usuario \"{0}\" no coincide con el nombre de la máquina virtual configurada \"{1}\" ni con el ID de la máquina virtual \"{2}\".",
                         (
                         "*Cause: A check of the VM resource configurations found that the user-provided virtual machine identity did not match the configured virtual machine name nor the virtual machine ID."),
                         (
                         "*Action: Remove and re-add the virtual machine to the VM resource.") } },

      { PrCvMsgID.DUPLICATE_VM_WARNING.ID,
           new String[] {"Advertencia: Las máquinas virtuales {0} tienen el mismo ID de máquina virtual \"{1}\".",
                         (
                         "*Cause: A check of the VM resource configuration found that the virtual machines corresponding to the specified virtual machine name or"
                         + " IDs are duplicates and have the same virtual machine ID."),
                         (
                         "*Action: Reconfigure the VM resource without duplicate virtual machines.") } },

      { PrCvMsgID.VM_CREATE_EMPTY_NAME.ID,
           new String[] {"fallo al crear el recurso de VM porque el nombre proporcionado está vacío",
                         (
                         "*Cause: An attempt to create a VM resource failed because the name specified for the VM resource was empty."),
                         (
                         "*Action: Retry the operation making sure to provide a nonempty name for the VM resource.") } },

      { PrCvMsgID.VM_INST_RELOCATE_RUNNING_FAIL.ID,
           new String[] {"no se ha podido reubicar la máquina virtual \"{0}\" del recurso de VM \"{1}\" porque la máquina virtual no se está ejecutando",
                         (
                         "*Cause: The relocate operation was rejected because the specified virtual machine was not running."),
                         (
                         "*Action: Start the virtual machine on the desired destination node.") } },

          {PrCvMsgID.DUMMY.name(),
           new String[] {"Mensaje ficticio", "Causa", "Acci\u00f3n"}}
      };
}
