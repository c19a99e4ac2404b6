/*
 * Supplies the French text for the VM-resource error and warning messages as a
 * java.util.ListResourceBundle, whose lookup machinery calls getContents and indexes the returned
 * pairs by key. Each pair maps a message identifier from PrCvMsgID to a three-string array: a
 * French message line, then an English "*Cause:" line and an English "*Action:" line. The message
 * lines carry {0}, {1} and {2} markers for caller-supplied values such as a resource name, node
 * name or count. The class holds no state beyond the static table, so lookups from any thread read
 * the same data.
 */
package oracle.cluster.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this class by its "_fr" suffix when the requested locale is
 * French. Keys not found here are looked up in the parent bundle chain, which is normally the
 * base-named bundle without a suffix. Because every value is a String[] rather than a String,
 * callers must fetch entries with getObject or getStringArray. Calling getString would throw
 * ClassCastException. A caller would typically take index 0 for the message text and indexes 1 and
 * 2 for the cause and action.
 */
public class PrCvMsg_fr extends ListResourceBundle {

   /**
    * ListResourceBundle calls this once, on first lookup, and copies the pairs into its own hash
    * map. The first element of each pair is cast to String, so a key that is not a String fails
    * with ClassCastException at load time. A null key or value fails with NullPointerException. If
    * two pairs share a key, the later one replaces the earlier one in the map.
    */
   public Object[][] getContents() {
      // Returns the shared static array itself, not a copy, so every call sees the same nested
      // arrays.
      return contents;
   }

   /**
    * Each row is {key, String[]{message, cause, action}}, and every row keeps that three-element
    * order, which readers of the array index by position. The {n} markers and doubled apostrophes
    * follow java.text.MessageFormat syntax, under which '' becomes one apostrophe. For example,
    * GET_STOPTIMEOUT_FAILED formatted with "vm1" reads: échec de l'extraction de l'attribut de
    * délai d'expiration de l'arrêt de la ressource de machine virtuelle "vm1". Likewise
    * PERX_CARDINALITY_FAILED with 2 and "vmres" puts 2 after "cardinalité" and "vmres" in quotes.
    * Embedded "\n" plus spaces in some cause lines start an indented continuation line. The last
    * row is keyed by the enum constant's name() rather than its ID field.
    */
   private static final Object[][] contents = {

   {PrCvMsgID.VM_ALREADY_EXISTS.ID,
    new String[] {
          "échec de la création de la ressource de machine virtuelle, car il existe déjà une ressource portant le même nom",
          "*Cause: An attempt to add a VM resource failed because a resource with the same name already existed.",
          "*Action: Supply a different name to create a different VM resource."
    } 
    },

   {PrCvMsgID.VM_CREATE_FAILED.ID,
    new String[] {
          "échec de la création de la ressource de machine virtuelle \"{0}\"",
          "*Cause: An attempt to create a VM resource failed.",
          "*Action: Examine the accompanying error messages for details."
    } 
    },

   {PrCvMsgID.GET_VMLIST_FAILED.ID,
    new String[] {
          "échec de l''extraction de la liste des ID ou des noms de machine virtuelle indiqués lors de la création de la ressource de machine virtuelle \"{0}\"",
          "*Cause: The virtual machine names or IDs supplied during VM resource creation could not be retrieved. Details are provided in the accompanying error messages.",
          "*Action: Examine the accompanying error messages and resolve the problems reported."
    } 
    },

   {PrCvMsgID.GET_STOPTIMEOUT_FAILED.ID,
    new String[] {
          "échec de l''extraction de l''attribut de délai d''expiration de l''arrêt de la ressource de machine virtuelle \"{0}\"",
          "*Cause: The stop timeout attribute of the specified VM resource could not be retrieved. Details are provided in the accompanying error messages.",
          "*Action: Examine the accompanying error messages and resolve the problems reported."
    } 
    },

   {PrCvMsgID.GET_INTERVAL_FAILED.ID,
    new String[] {
          "échec de l''extraction de l''attribut d''intervalle de vérification de la ressource de machine virtuelle \"{0}\"",
          "*Cause: The interval between checks for the specified VM resource could not be retrieved. Details are provided in the accompanying error messages.",
          "*Action: Examine the accompanying error messages and resolve the problems reported."
    } 
    },

   {PrCvMsgID.GET_SERVERPOOL_FAILED.ID,
    new String[] {
          "échec de l''extraction du nom du pool de serveurs sur lequel la ressource de machine virtuelle \"{0}\" a été configurée pour être exécutée",
          "*Cause: The server pool on which the specified VM resource was configured to run could not be retrieved. Details are provided in the accompanying error messages.",
          "*Action: Examine the accompanying error messages and resolve the problems reported."
    } 
    },

   {PrCvMsgID.GET_CATEGORY_FAILED.ID,
    new String[] {
          "échec de l''extraction de la catégorie de serveur sur laquelle la ressource de machine virtuelle \"{0}\" a été configurée pour être exécutée",
          "*Cause: The server category on which the specified VM resource was configured to run could not be retrieved. Details are provided in the accompanying error messages.",
          "*Action: Examine the accompanying error messages and resolve the problems reported."
    } 
    },

   {PrCvMsgID.GET_NODES_FAILED.ID,
    new String[] {
          "échec de l''extraction des noeuds sur lesquels la ressource de machine virtuelle \"{0}\" a été configurée pour être exécutée",
          "*Cause: The list of nodes on which the specified VM resource was configured to run could not be retrieved. Details are provided in the accompanying error messages.",
          "*Action: Examine the accompanying error messages and resolve the problems reported."
    } 
    },

   {PrCvMsgID.SET_VMLIST_FAILED.ID,
    new String[] {
          "échec de la définition de la liste des ID ou des noms de machine virtuelle indiqués pour la ressource de machine virtuelle \"{0}\"",
          "*Cause: The virtual machine names or IDs of the specified VM resource could not be set. Details are provided in the accompanying error messages.",
          "*Action: Examine the accompanying error messages and resolve the problems reported."
    } 
    },

   {PrCvMsgID.SET_STOPTIMEOUT_FAILED.ID,
    new String[] {
          "échec de la définition du délai d''expiration de l''arrêt pour la ressource de machine virtuelle \"{0}\"",
          "*Cause: The stop timeout of the specified VM resource could not be set. Details are provided in the accompanying error messages.",
          "*Action: Examine the accompanying error messages and resolve the problems reported."
    } 
    },

   {PrCvMsgID.SET_INTERVAL_FAILED.ID,
    new String[] {
          "échec de la définition de l''intervalle de vérification pour la ressource de machine virtuelle \"{0}\"",
          "*Cause: The interval between checks for the specified VM resource could not be set. Details are provided in the accompanying error messages.",
          "*Action: Examine the accompanying error messages and resolve the problems reported."
    } 
    },

   {PrCvMsgID.SET_SERVERPOOL_FAILED.ID,
    new String[] {
          "échec de la définition du pool de serveurs pour la ressource de machine virtuelle \"{0}\"",
          "*Cause: The server pool on which the specified VM resource was to run could not be set. Details are provided in the accompanying error messages.",
          "*Action: Examine the accompanying error messages and resolve the problems reported."
    } 
    },

   {PrCvMsgID.SET_CATEGORY_FAILED.ID,
    new String[] {
          "échec de la définition de la catégorie de serveur pour la ressource de machine virtuelle \"{0}\"",
          "*Cause: The server category on which the specified VM resource was to run could not be set. Details are provided in the accompanying error messages.",
          "*Action: Examine the accompanying error messages and resolve the problems reported."
    } 
    },

   {PrCvMsgID.SET_NODES_FAILED.ID,
    new String[] {
          "échec de la définition des noeuds pour la ressource de machine virtuelle \"{0}\"",
          "*Cause: The nodes on which the specified VM resource was to run could not be set. Details are provided in the accompanying error messages.",
          "*Action: Examine the accompanying error messages and resolve the problems reported."
    } 
    },

   {PrCvMsgID.PERX_CARDINALITY_FAILED.ID,
    new String[] {
          "échec de l''extraction de l''ID ou du nom de machine virtuelle pour l''instance indiquée pour la cardinalité {0} de la ressource de machine virtuelle \"{1}\"",
          "*Cause: An attempt to retrieve the virtual machine name or ID for the specified instance of the VM resource\n         failed because it did not exist for the specified instance.",
          "*Action: Contact Oracle Support Services."
    } 
    },

   {PrCvMsgID.ADD_VM_FAILED.ID,
    new String[] {
          "échec de l''ajout des machines virtuelles à la ressource de machine virtuelle \"{0}\"",
          "*Cause: An attempt to add the virtual machines to the specified VM resource failed. This could have occurred because the Cluster Ready Services (CRS) stack was unavailable\n         or the resource had not been created.",
          "*Action: Verify that the CRS stack is available and that the resource exists and retry the operation."
    } 
    },

   {PrCvMsgID.REMOVE_VM_FAILED.ID,
    new String[] {
          "échec de la suppression des machines virtuelles de la ressource de machine virtuelle \"{0}\"",
          "*Cause: An attempt to remove the virtual machines from the specified VM resource failed. This could have occurred because the Cluster Ready Services (CRS) stack was unavailable\n         or the resource had not been created.",
          "*Action: Verify that the CRS stack is available and that the resource exists and retry the operation."
    } 
    },

   {PrCvMsgID.INSUFFICIENT_NODES_FAILED.ID,
    new String[] {
          "impossible de configurer la ressource de machine virtuelle car le nombre de noeuds indiqués, {0}, est inférieur au nombre d''instances de machine virtuelle, {1}",
          "*Cause: An attempt to create or modify a VM resource failed because fewer hosting members were specified than the number of virtual machine instances to be run.",
          "*Action: Retry the configuration specifying the requisite number of hosting members for the VM resource."
    } 
    },

   {PrCvMsgID.DUPLICATE_VM_FAILED.ID,
    new String[] {
          "impossible de créer ou de modifier la ressource de machine virtuelle car des instances de machine virtuelle en double, \"{0}\", ont été indiquées",
          "*Cause: An attempt to create or modify the configuration of the VM resource failed because duplicate virtual machine instances were specified.",
          "*Action: Retry the operation being careful to specify distinct instances."
    } 
    },

   {PrCvMsgID.INVALID_VM_REMOVE_FAILED.ID,
    new String[] {
          "Echec de la suppression des machines virtuelles, car la machine virtuelle \"{0}\" ne figure pas dans la ressource de machine virtuelle \"{1}\".",
          "*Cause: An attempt to remove the specified virtual machines from the specified VM resource was rejected because at least one of the virtual machines specified was not part of the resource.",
          "*Action: Retry the operation specifying only virtual machines that are in the VM resource."
    } 
    },

   {PrCvMsgID.INVALID_VM_ADD_FAILED.ID,
    new String[] {
          "impossible d''ajouter des machines virtuelles car la machine virtuelle \"{0}\" figure déjà dans la ressource de machine virtuelle \"{1}\"",
          "*Cause: An attempt to add the specified virtual machines to the specified VM resource was rejected because at least one of the virtual machines specified was already part of the resource.",
          "*Action: Retry the operation specifying virtual machines that are not already in the VM resource."
    } 
    },

   {PrCvMsgID.VM_NOT_FOUND.ID,
    new String[] {
          "Echec de l''opération, car l''ID ou le nom de machine virtuelle indiqué est introuvable dans la ressource de machine virtuelle \"{0}\".",
          "*Cause: The operation failed because the virtual machine name or ID was not found. The virtual machine name or ID was specified incorrectly or was never added to the\n         VM resource.",
          "*Action: Correct the virtual machine name or ID specified or add the virtual machine to the VM resource and retry the operation."
    } 
    },

   {PrCvMsgID.INVALID_STOPTIMEOUT_FAILED.ID,
    new String[] {
          "Echec de l''opération, car la valeur {0} indiquée pour le délai d''expiration de l''arrêt n''est pas valide.",
          "*Cause: The operation was rejected because the value specified for stop timeout was not a positive integer.",
          "*Action: Change the value of stop timeout to a positive integer and retry the same operation."
    } 
    },

   {PrCvMsgID.INVALID_INTERVAL_FAILED.ID,
    new String[] {
          "Echec de l''opération, car la valeur {0} indiquée pour l''intervalle de vérification n''est pas valide.",
          "*Cause: The operation was rejected because the value specified for check interval was not a positive integer.",
          "*Action: Change the value of check interval to a positive integer and retry the same operation."
    } 
    },

   {PrCvMsgID.VM_START_FAILED.ID,
    new String[] {
          "échec du démarrage de la ressource de machine virtuelle \"{0}\"",
          "*Cause: The attempt to start the VM resource failed for the reasons provided in the accompanying error messages.",
          "*Action: See the accompanying error messages, address the issues described, and then try to start the VM resource."
    } 
    },

   {PrCvMsgID.VM_STOP_FAILED.ID,
    new String[] {
          "échec de l''arrêt de la ressource de machine virtuelle \"{0}\"",
          "*Cause: The attempt to stop the VM resource failed for the reasons provided in the accompanying error messages.",
          "*Action: See the accompanying error messages, address the issues described, and then try to stop the VM resource."
    } 
    },

   {PrCvMsgID.ERROR_VM_SEARCH.ID,
    new String[] {
          "erreur lors de l'interrogation des ressources de machine virtuelle",
          "*Cause: The query for VM resources in Oracle Clusterware failed.",
          "*Action: See the accompanying error messages, address the issues described, and retry the operation."
    } 
    },

   {PrCvMsgID.INSUFFICIENT_SERVERS_WARNING.ID,
    new String[] {
          "Avertissement : nombre de serveurs insuffisant dans le pool de serveurs pour exécuter toutes les instances de machine virtuelle",
          "*Cause: During resource creation or modification, there were fewer servers in the server pool for the VM resource than virtual machine instances to be run.",
          "*Action: Add additional servers to the server pool to match the number of servers to the number of virtual machines."
    } 
    },

   {PrCvMsgID.VM_RES_NOT_FOUND.ID,
    new String[] {
          "Ressource de machine virtuelle \"{0}\" introuvable.",
          "*Cause: The VM resource with the specified name could not be found. Either the VM resource name was misspelled or the VM resource had not been created.",
          "*Action: Correct the spelling of the VM resource name or specify an existing VM resource."
    } 
    },

   {PrCvMsgID.REMOVEVM_RUNNING_FAIL.ID,
    new String[] {
          "échec de la suppression des instances de machine virtuelle, car la ressource de machine virtuelle \"{0}\" était en cours d''exécution",
          "*Cause: The operation was rejected because virtual machine instances cannot be removed from the VM resource while the VM resource is still running.",
          "*Action: Stop the VM resource before attempting to remove virtual machine instances."
    } 
    },

   {PrCvMsgID.RES_ALREADY_ENABLED_VM.ID,
    new String[] {
          "La machine virtuelle \"{0}\" de la ressource de machine virtuelle \"{1}\" est déjà activée.",
          "*Cause: An attempt to enable the specified virtual machine was rejected because the virtual machine was already enabled.",
          "*Action: No action is needed."
    } 
    },

   {PrCvMsgID.RES_ALREADY_DISABLED_VM.ID,
    new String[] {
          "La machine virtuelle \"{0}\" de la ressource de machine virtuelle \"{1}\" est déjà désactivée.",
          "*Cause: An attempt to disable the specified virtual machine was rejected because the virtual machine was already disabled.",
          "*Action: No action is needed."
    } 
    },

   {PrCvMsgID.ADD_VM_FAILED_ALREADY_REGISTERED.ID,
    new String[] {
          "impossible d'ajouter ou de modifier la ressource de machine virtuelle car certaines machines virtuelles indiquées pour être ajoutées sont déjà configurées dans une autre ressource de machine virtuelle",
          "*Cause: The VM resource could not be added or modified because some of the virtual machine names or IDs specified to be added were\n         already registered in a VM resource. See the accompanying error messages for more details.",
          "*Action: Retry the 'add' or 'modify' operation specifying virtual machine names or IDs to be added that are not already registered."
    } 
    },

   {PrCvMsgID.VM_ALREADY_REGISTERED_OUTPUT.ID,
    new String[] {
          "La ressource de machine virtuelle \"{0}\" contient déjà les machines virtuelles suivantes : {1}.",
          "*Cause: The operation was rejected because the specified virtual machine instances were already registered in the specified VM resource.",
          "*Action: Retry the operation specifying virtual machine names or IDs to be added that are not already registered."
    } 
    },

   {PrCvMsgID.VM_REMOVE_EMPTY_FAIL.ID,
    new String[] {
          "Echec de la suppression des instances de machine virtuelle de la ressource de machine virtuelle \"{0}\" car au moins une instance de machine virtuelle doit être configurée sur la ressource de machine virtuelle.",
          "*Cause: The removal of virtual machine instances was rejected because the number of virtual machines specified was more than the number of virtual machine instances configured\n         on the VM resource.",
          "*Action: Retry the operation, making sure that at least one virtual machine is configured on the VM resource."
    } 
    },

   {PrCvMsgID.VM_RELOCATE_RUNNING_FAIL.ID,
    new String[] {
          "impossible de transférer la ressource de machine virtuelle \"{0}\" car celle-ci n''est pas en cours d''exécution sur le noeud {1}",
          "*Cause: The relocate operation was rejected because the VM resource was not running on the specified node.",
          "*Action: If the resource is running on a different node, then retry the relocate specifying the correct source, otherwise start the VM resource on the intended destination node."
    } 
    },

   {PrCvMsgID.VM_CREATE_FAIL_OVMM.ID, 
    new String[] {
          "impossible de créer la ressource de machine virtuelle \"{0}\" car le gestionnaire Oracle Virtual Machine Manager (OVMM) n''est pas configuré",
          "*Cause: The creation of the specified VM resource failed because the OVMM was not configured.",
          "*Action: Retry the operation after adding the OVMM using the ''srvctl add ovmm'' command."
    }
    },

    
   {PrCvMsgID.CONFIG_VM_INVALID.ID, 
    new String[] {
          "Avertissement : les machines virtuelles suivantes n''existent pas : {0}.",
          "*Cause: The operation discovered a problem with the listed virtual machine names or IDs because there was no matching name or ID in the VM resource.",
          "*Action: Either add the missing virtual machines to the Oracle VM Manager or remove them from the configuration of the VM resource."
    } 
    },

   {PrCvMsgID.ALREADY_PRESENT_VM.ID,
    new String[] {
          "Avertissement : les machines virtuelles suivantes sont déjà configurées sur la ressource de machine virtuelle : {0}.",
          "*Cause: The attempt to add virtual machines found that the listed virtual machines were already configured on the specified VM resource.",
          "*Action: No action is needed."
    } 
    },

   {PrCvMsgID.ALREADY_ABSENT_VM.ID, 
    new String[] {
          "Avertissement : les machines virtuelles suivantes ne sont pas présentes dans la ressource de machine virtuelle : {0}.",
          "*Cause: The attempt to remove virtual machines found that the listed virtual machines were not present in the VM resource.",
          "*Action: No action is needed."
    } 
    },

   {PrCvMsgID.VM_LIST_REQUIRED.ID, 
    new String[] {
          "échec de la création de la ressource de machine virtuelle {0} car la liste des machines virtuelles à ajouter n''a pas été indiquée",
          "*Cause: The attempt to create the VM resource failed because the list of virtual machines, which is a mandatory parameter required for resource creation, was not specified.",
          "*Action: Retry the operation making sure to specify a list of virtual machines."
    } 
    },

   {PrCvMsgID.RES_ALREADY_ENABLED_VMS.ID,
    new String[] {
          "Les machines virtuelles \"{0}\" de la ressource de machine virtuelle \"{1}\" sont déjà activées.",
          "*Cause: An attempt to enable the specified virtual machines failed because the virtual machines were already enabled.",
          "*Action: No action is needed."
    } 
    },

   {PrCvMsgID.RES_ALREADY_DISABLED_VMS.ID,
    new String[] {
          "Les machines virtuelles \"{0}\" de la ressource de machine virtuelle \"{1}\" sont déjà désactivées.",
          "*Cause: An attempt to disable the specified virtual machines failed because the virtual machines were already disabled.",
          "*Action: No action is needed."
    } 
    },

   {PrCvMsgID.SERVERPOOL_NOT_CONFIGURED.ID,
    new String[] {
          "impossible d''extraire le pool de serveurs car la ressource de machine virtuelle \"{0}\" n''a pas été configurée avec un pool de serveurs",
          "*Cause: The request to retrieve the server pool failed because the VM resource was not configured with the server pool option.",
          "*Action: Retry the operation after modifying the configuration of the VM resource to include the server pool placement option."
    } 
    },

   {PrCvMsgID.CATEGORY_NOT_CONFIGURED.ID,
    new String[] {
          "impossible d''extraire la catégorie de serveur car la ressource de machine virtuelle \"{0}\" n''a pas été configurée avec une catégorie de serveur",
          "*Cause: The request to retrieve the server category failed because the VM resource was not configured with the server category option.",
          "*Action: Retry the operation after modifying the configuration of the VM resource to include the server category placement option."
    } 
    },

   {PrCvMsgID.NODES_NOT_CONFIGURED.ID,
    new String[] {
          "impossible d''extraire les noeuds car la ressource de machine virtuelle \"{0}\" n''a pas été configurée avec l''option node",
          "*Cause: The request to retrieve the nodes failed because the VM resource was not configured with the node option.",
          "*Action: Retry the operation after modifying the configuration of the VM resource to include the node placement option."
    } 
    },

   {PrCvMsgID.MISMATCH_VM_WARNING.ID,
    new String[] {
          "Avertissement : l''identité de machine virtuelle fournie par l''utilisateur \"{0}\" ne correspond pas au nom de machine virtuelle configuré \"{1}\" ni à l''ID de machine virtuelle \"{2}\".",
          "*Cause: A check of the VM resource configurations found that the user-provided virtual machine identity did not match the configured virtual machine name nor the virtual machine ID.",
          "*Action: Remove and re-add the virtual machine to the VM resource."
    } 
    },

   {PrCvMsgID.DUPLICATE_VM_WARNING.ID,
    new String[] {
          "Avertissement : les machines virtuelles {0} ont le même ID de machine virtuelle \"{1}\".",
          "*Cause: A check of the VM resource configuration found that the virtual machines corresponding to the specified virtual machine name or IDs are duplicates and have the same virtual machine ID.",
          "*Action: Reconfigure the VM resource without duplicate virtual machines."
    } 
    },

   {PrCvMsgID.VM_CREATE_EMPTY_NAME.ID, 
    new String[] {
          "échec de la création de la ressource de machine virtuelle car le nom fourni est vide",
          "*Cause: An attempt to create a VM resource failed because the name specified for the VM resource was empty.",
          "*Action: Retry the operation making sure to provide a nonempty name for the VM resource."
    } 
    },

   {PrCvMsgID.VM_INST_RELOCATE_RUNNING_FAIL.ID,
    new String[] {
          "impossible de transférer la machine virtuelle \"{0}\" de la ressource de machine virtuelle \"{1}\" car la machine virtuelle n''est pas en cours d''exécution",
          "*Cause: The relocate operation was rejected because the specified virtual machine was not running.",
          "*Action: Start the virtual machine on the desired destination node."
    } 
    },

   {PrCvMsgID.DUMMY.name(), 
    new String[] {
          "Message dummy",
          "Cause",
          "Action"
    } 
    },

   };

}
