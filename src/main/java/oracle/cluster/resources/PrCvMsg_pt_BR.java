/*
 * Supplies the Brazilian Portuguese texts for the VM resource messages through Java's resource
 * bundle mechanism. ResourceBundle.getBundle loads this class when it is asked for the base name
 * PrCvMsg with the pt_BR locale. On the first key lookup, ListResourceBundle calls getContents
 * once and copies the pairs into its own hash table, and every later lookup reads that table. Each
 * key is a PrCvMsgID constant. Each value is a three-element String array: the localized message,
 * then an English *Cause line, then an English *Action line. A key missing from this table is
 * looked up in the parent bundles that getBundle chains behind this one.
 */
package oracle.cluster.resources;

import java.util.ListResourceBundle;

/**
 * Portuguese catalog resource for VM resource management.
 */
public class PrCvMsg_pt_BR extends ListResourceBundle
{
  /**
   * Hands the shared key/value table to the ListResourceBundle superclass, which reads it while
   * building its lookup table. The values are String arrays, not Strings, so callers must use
   * getObject or getStringArray. Calling getString on one of these keys fails with a
   * ClassCastException. Every call returns the same static array, with no copy made.
   */
  public Object[][] getContents()
  {
    // The superclass throws a NullPointerException while loading if any key or value in this array
    // is null. If a key appears twice, the pair listed later replaces the earlier one in the
    // lookup table.
    return contents;
  }

  /**
   * Each row pairs a message key with three strings in a fixed order: index 0 is the Portuguese
   * text shown to the user, index 1 starts with "*Cause:" and index 2 starts with "*Action:".
   * Index 0 uses placeholders that are filled in order. For example, "falha ao criar o recurso
   * \"{0}\" da VM" with the argument "vm1" gives the resource name inside the quotes, and a row
   * with {0}, {1} and {2} needs three arguments. When a string is formatted with
   * java.text.MessageFormat, a doubled apostrophe as in ''srvctl add ovmm'' prints as one
   * apostrophe, while a single one would begin quoted literal text. Some cause texts join two
   * literals around an embedded "\n" followed by spaces, so the printed text breaks and indents at
   * that point. The last row is keyed by DUMMY.name() instead of an ID field, so its key is the
   * constant's declared name.
   */
  private static final Object[][] contents = {
    { PrCvMsgID.VM_ALREADY_EXISTS.ID,
        new String[] {
          "falha ao criar o recurso da VM porque já existe um recurso com o mesmo nome",
          "*Cause: An attempt to add a VM resource failed because a resource with the same name already existed.",
          "*Action: Supply a different name to create a different VM resource."
        }
    },
    { PrCvMsgID.VM_CREATE_FAILED.ID,
        new String[] {
          "falha ao criar o recurso \"{0}\" da VM",
          "*Cause: An attempt to create a VM resource failed.",
          "*Action: Examine the accompanying error messages for details."
        }
    },
    { PrCvMsgID.GET_VMLIST_FAILED.ID,
        new String[] {
          "falha ao recuperar a lista de nomes ou IDs de máquinas virtuais fornecidos durante a criação do recurso da VM para o recurso \"{0}\" da VM",
          "*Cause: The virtual machine names or IDs supplied during VM resource creation could not be retrieved. Details are provided in the accompanying error messages.",
          "*Action: Examine the accompanying error messages and resolve the problems reported."
        }
    },
    { PrCvMsgID.GET_STOPTIMEOUT_FAILED.ID,
        new String[] {
          "falha ao recuperar o atributo de timeout de interrupção do recurso \"{0}\" da VM",
          "*Cause: The stop timeout attribute of the specified VM resource could not be retrieved. Details are provided in the accompanying error messages.",
          "*Action: Examine the accompanying error messages and resolve the problems reported."
        }
    },
    { PrCvMsgID.GET_INTERVAL_FAILED.ID,
        new String[] {
          "falha ao recuperar o atributo de intervalo de verificação do recurso \"{0}\" da VM",
          "*Cause: The interval between checks for the specified VM resource could not be retrieved. Details are provided in the accompanying error messages.",
          "*Action: Examine the accompanying error messages and resolve the problems reported."
        }
    },
    { PrCvMsgID.GET_SERVERPOOL_FAILED.ID,
        new String[] {
          "falha ao recuperar o nome do pool de servidores no qual o recurso \"{0}\" da VM foi configurado para ser executado",
          "*Cause: The server pool on which the specified VM resource was configured to run could not be retrieved. Details are provided in the accompanying error messages.",
          "*Action: Examine the accompanying error messages and resolve the problems reported."
        }
    },
    { PrCvMsgID.GET_CATEGORY_FAILED.ID,
        new String[] {
          "falha ao recuperar a categoria do servidor na qual o recurso \"{0}\" da VM foi configurado para ser executado",
          "*Cause: The server category on which the specified VM resource was configured to run could not be retrieved. Details are provided in the accompanying error messages.",
          "*Action: Examine the accompanying error messages and resolve the problems reported."
        }
    },
    { PrCvMsgID.GET_NODES_FAILED.ID,
        new String[] {
          "falha ao recuperar os nós em que o recurso \"{0}\" da VM foi configurado para ser executado",
          "*Cause: The list of nodes on which the specified VM resource was configured to run could not be retrieved. Details are provided in the accompanying error messages.",
          "*Action: Examine the accompanying error messages and resolve the problems reported."
        }
    },
    { PrCvMsgID.SET_VMLIST_FAILED.ID,
        new String[] {
          "falha ao definir a lista de nomes ou IDs de máquina virtuais para o recurso \"{0}\" da VM",
          "*Cause: The virtual machine names or IDs of the specified VM resource could not be set. Details are provided in the accompanying error messages.",
          "*Action: Examine the accompanying error messages and resolve the problems reported."
        }
    },
    { PrCvMsgID.SET_STOPTIMEOUT_FAILED.ID,
        new String[] {
          "falha ao definir o timeout de interrupção do recurso \"{0}\" da VM",
          "*Cause: The stop timeout of the specified VM resource could not be set. Details are provided in the accompanying error messages.",
          "*Action: Examine the accompanying error messages and resolve the problems reported."
        }
    },
    { PrCvMsgID.SET_INTERVAL_FAILED.ID,
        new String[] {
          "falha ao definir o intervalo de verificação do recurso \"{0}\" da VM",
          "*Cause: The interval between checks for the specified VM resource could not be set. Details are provided in the accompanying error messages.",
          "*Action: Examine the accompanying error messages and resolve the problems reported."
        }
    },
    { PrCvMsgID.SET_SERVERPOOL_FAILED.ID,
        new String[] {
          "falha ao definir o pool de servidores do recurso \"{0}\" da VM",
          "*Cause: The server pool on which the specified VM resource was to run could not be set. Details are provided in the accompanying error messages.",
          "*Action: Examine the accompanying error messages and resolve the problems reported."
        }
    },
    { PrCvMsgID.SET_CATEGORY_FAILED.ID,
        new String[] {
          "falha ao definir a categoria de servidores do recurso \"{0}\" da VM",
          "*Cause: The server category on which the specified VM resource was to run could not be set. Details are provided in the accompanying error messages.",
          "*Action: Examine the accompanying error messages and resolve the problems reported."
        }
    },
    { PrCvMsgID.SET_NODES_FAILED.ID,
        new String[] {
          "falha ao definir os nós do recurso \"{0}\" da VM",
          "*Cause: The nodes on which the specified VM resource was to run could not be set. Details are provided in the accompanying error messages.",
          "*Action: Examine the accompanying error messages and resolve the problems reported."
        }
    },
    { PrCvMsgID.PERX_CARDINALITY_FAILED.ID,
        new String[] {
          "falha ao recuperar o nome ou ID da máquina virtual para a instância especificada na cardinalidade {0} do recurso \"{1}\" da VM",
          "*Cause: An attempt to retrieve the virtual machine name or ID for the specified instance of the VM resource\n" +
              "         failed because it did not exist for the specified instance.",
          "*Action: Contact Oracle Support Services."
        }
    },
    { PrCvMsgID.ADD_VM_FAILED.ID,
        new String[] {
          "falha ao adicionar as máquinas virtuais ao recurso \"{0}\" da VM",
          "*Cause: An attempt to add the virtual machines to the specified VM resource failed. This could have occurred because the Cluster Ready Services (CRS) stack was unavailable\n" +
              "         or the resource had not been created.",
          "*Action: Verify that the CRS stack is available and that the resource exists and retry the operation."
        }
    },
    { PrCvMsgID.REMOVE_VM_FAILED.ID,
        new String[] {
          "falha ao remover as máquinas virtuais do recurso \"{0}\" da VM",
          "*Cause: An attempt to remove the virtual machines from the specified VM resource failed. This could have occurred because the Cluster Ready Services (CRS) stack was unavailable\n" +
              "         or the resource had not been created.",
          "*Action: Verify that the CRS stack is available and that the resource exists and retry the operation."
        }
    },
    { PrCvMsgID.INSUFFICIENT_NODES_FAILED.ID,
        new String[] {
          "não é possível configurar o recurso da VM porque o número de nós especificado {0} era menor do que o número de instâncias da máquina virtual {1}",
          "*Cause: An attempt to create or modify a VM resource failed because fewer hosting members were specified than the number of virtual machine instances to be run.",
          "*Action: Retry the configuration specifying the requisite number of hosting members for the VM resource."
        }
    },
    { PrCvMsgID.DUPLICATE_VM_FAILED.ID,
        new String[] {
          "não é possível criar ou modificar o recurso da VM porque foram especificadas instâncias \"{0}\" duplicadas da máquina virtual",
          "*Cause: An attempt to create or modify the configuration of the VM resource failed because duplicate virtual machine instances were specified.",
          "*Action: Retry the operation being careful to specify distinct instances."
        }
    },
    { PrCvMsgID.INVALID_VM_REMOVE_FAILED.ID,
        new String[] {
          "Falha na remoção das máquinas virtuais porque a máquina virtual \"{0}\" não está no recurso \"{1}\" da VM.",
          "*Cause: An attempt to remove the specified virtual machines from the specified VM resource was rejected because at least one of the virtual machines specified was not part of the resource.",
          "*Action: Retry the operation specifying only virtual machines that are in the VM resource."
        }
    },
    { PrCvMsgID.INVALID_VM_ADD_FAILED.ID,
        new String[] {
          "não é possível adicionar máquinas virtuais porque a máquina virtual \"{0}\" já existe no recurso \"{1}\" da VM",
          "*Cause: An attempt to add the specified virtual machines to the specified VM resource was rejected because at least one of the virtual machines specified was already part of the resource.",
          "*Action: Retry the operation specifying virtual machines that are not already in the VM resource."
        }
    },
    { PrCvMsgID.VM_NOT_FOUND.ID,
        new String[] {
          "Falha na operação porque o nome ou ID da máquina virtual especificado não foi encontrado no recurso \"{0}\" da VM.",
          "*Cause: The operation failed because the virtual machine name or ID was not found. The virtual machine name or ID was specified incorrectly or was never added to the\n" +
              "         VM resource.",
          "*Action: Correct the virtual machine name or ID specified or add the virtual machine to the VM resource and retry the operation."
        }
    },
    { PrCvMsgID.INVALID_STOPTIMEOUT_FAILED.ID,
        new String[] {
          "Falha na operação porque o valor {0} especificado para timeout de interrupção é inválido.",
          "*Cause: The operation was rejected because the value specified for stop timeout was not a positive integer.",
          "*Action: Change the value of stop timeout to a positive integer and retry the same operation."
        }
    },
    { PrCvMsgID.INVALID_INTERVAL_FAILED.ID,
        new String[] {
          "Falha na operação porque o valor {0} especificado para intervalo de verificação é inválido.",
          "*Cause: The operation was rejected because the value specified for check interval was not a positive integer.",
          "*Action: Change the value of check interval to a positive integer and retry the same operation."
        }
    },
    { PrCvMsgID.VM_START_FAILED.ID,
        new String[] {
          "falha ao iniciar o recurso \"{0}\" da VM",
          "*Cause: The attempt to start the VM resource failed for the reasons provided in the accompanying error messages.",
          "*Action: See the accompanying error messages, address the issues described, and then try to start the VM resource."
        }
    },
    { PrCvMsgID.VM_STOP_FAILED.ID,
        new String[] {
          "falha ao interromper o recurso \"{0}\" da VM",
          "*Cause: The attempt to stop the VM resource failed for the reasons provided in the accompanying error messages.",
          "*Action: See the accompanying error messages, address the issues described, and then try to stop the VM resource."
        }
    },
    { PrCvMsgID.ERROR_VM_SEARCH.ID,
        new String[] {
          "erro ao consultar recursos da VM",
          "*Cause: The query for VM resources in Oracle Clusterware failed.",
          "*Action: See the accompanying error messages, address the issues described, and retry the operation."
        }
    },
    { PrCvMsgID.INSUFFICIENT_SERVERS_WARNING.ID,
        new String[] {
          "Advertência: servidores insuficientes no pool de servidores para executar todas as instâncias da máquina virtual",
          "*Cause: During resource creation or modification, there were fewer servers in the server pool for the VM resource than virtual machine instances to be run.",
          "*Action: Add additional servers to the server pool to match the number of servers to the number of virtual machines."
        }
    },
    { PrCvMsgID.VM_RES_NOT_FOUND.ID,
        new String[] {
          "O recurso \"{0}\" da VM não foi encontrado.",
          "*Cause: The VM resource with the specified name could not be found. Either the VM resource name was misspelled or the VM resource had not been created.",
          "*Action: Correct the spelling of the VM resource name or specify an existing VM resource."
        }
    },
    { PrCvMsgID.REMOVEVM_RUNNING_FAIL.ID,
        new String[] {
          "falha ao remover instâncias da máquina virtual, pois o recurso \"{0}\" da VM estava em execução",
          "*Cause: The operation was rejected because virtual machine instances cannot be removed from the VM resource while the VM resource is still running.",
          "*Action: Stop the VM resource before attempting to remove virtual machine instances."
        }
    },
    { PrCvMsgID.RES_ALREADY_ENABLED_VM.ID,
        new String[] {
          "A máquina virtual \"{0}\" do recurso \"{1}\" da VM já está ativada.",
          "*Cause: An attempt to enable the specified virtual machine was rejected because the virtual machine was already enabled.",
          "*Action: No action is needed."
        }
    },
    { PrCvMsgID.RES_ALREADY_DISABLED_VM.ID,
        new String[] {
          "A máquina virtual \"{0}\" do recurso \"{1}\" da VM já está desativada.",
          "*Cause: An attempt to disable the specified virtual machine was rejected because the virtual machine was already disabled.",
          "*Action: No action is needed."
        }
    },
    { PrCvMsgID.ADD_VM_FAILED_ALREADY_REGISTERED.ID,
        new String[] {
          "não é possível adicionar ou modificar o recurso da VM, pois algumas das máquinas virtuais especificadas para serem adicionadas já estão configuradas em outro recurso da VM",
          "*Cause: The VM resource could not be added or modified because some of the virtual machine names or IDs specified to be added were\n" +
              "         already registered in a VM resource. See the accompanying error messages for more details.",
          "*Action: Retry the 'add' or 'modify' operation specifying virtual machine names or IDs to be added that are not already registered."
        }
    },
    { PrCvMsgID.VM_ALREADY_REGISTERED_OUTPUT.ID,
        new String[] {
          "O recurso \"{0}\" da VM já contém as seguintes máquinas virtuais: {1}.",
          "*Cause: The operation was rejected because the specified virtual machine instances were already registered in the specified VM resource.",
          "*Action: Retry the operation specifying virtual machine names or IDs to be added that are not already registered."
        }
    },
    { PrCvMsgID.VM_REMOVE_EMPTY_FAIL.ID,
        new String[] {
          "A remoção de instâncias de máquinas virtuais do recurso \"{0}\" da VM falhou, pois pelo menos uma instância de máquina virtual deve ser configurada no recurso da VM.",
          "*Cause: The removal of virtual machine instances was rejected because the number of virtual machines specified was more than the number of virtual machine instances configured\n" +
              "         on the VM resource.",
          "*Action: Retry the operation, making sure that at least one virtual machine is configured on the VM resource."
        }
    },
    { PrCvMsgID.VM_RELOCATE_RUNNING_FAIL.ID,
        new String[] {
          "não é possível realocar o recurso \"{0}\" da VM, pois ele não está em execução no nó {1}",
          "*Cause: The relocate operation was rejected because the VM resource was not running on the specified node.",
          "*Action: If the resource is running on a different node, then retry the relocate specifying the correct source, otherwise start the VM resource on the intended destination node."
        }
    },
    { PrCvMsgID.VM_CREATE_FAIL_OVMM.ID,
        new String[] {
          "não é possível criar o recurso \"{0}\" da VM, pois o OVMM (Oracle Virtual Machine Manager) não foi configurado",
          "*Cause: The creation of the specified VM resource failed because the OVMM was not configured.",
          "*Action: Retry the operation after adding the OVMM using the ''srvctl add ovmm'' command."
        }
    },
    { PrCvMsgID.CONFIG_VM_INVALID.ID,
        new String[] {
          "Advertência: as seguintes máquinas virtuais não existem: {0}.",
          "*Cause: The operation discovered a problem with the listed virtual machine names or IDs because there was no matching name or ID in the VM resource.",
          "*Action: Either add the missing virtual machines to the Oracle VM Manager or remove them from the configuration of the VM resource."
        }
    },
    { PrCvMsgID.ALREADY_PRESENT_VM.ID,
        new String[] {
          "Advertência: As seguintes máquinas virtuais já estão configuradas no recurso: {0} da VM.",
          "*Cause: The attempt to add virtual machines found that the listed virtual machines were already configured on the specified VM resource.",
          "*Action: No action is needed."
        }
    },
    { PrCvMsgID.ALREADY_ABSENT_VM.ID,
        new String[] {
          "Advertência: As seguintes máquinas virtuais não estão presentes no recurso: {0} da VM.",
          "*Cause: The attempt to remove virtual machines found that the listed virtual machines were not present in the VM resource.",
          "*Action: No action is needed."
        }
    },
    { PrCvMsgID.VM_LIST_REQUIRED.ID,
        new String[] {
          "falha ao criar o recurso {0} da VM, pois a lista de máquinas virtuais a serem adicionadas não foi especificada",
          "*Cause: The attempt to create the VM resource failed because the list of virtual machines, which is a mandatory parameter required for resource creation, was not specified.",
          "*Action: Retry the operation making sure to specify a list of virtual machines."
        }
    },
    { PrCvMsgID.RES_ALREADY_ENABLED_VMS.ID,
        new String[] {
          "As máquinas virtuais \"{0}\" do recurso \"{1}\" da VM já estão ativadas.",
          "*Cause: An attempt to enable the specified virtual machines failed because the virtual machines were already enabled.",
          "*Action: No action is needed."
        }
    },
    { PrCvMsgID.RES_ALREADY_DISABLED_VMS.ID,
        new String[] {
          "As máquinas virtuais \"{0}\" do recurso \"{1}\" da VM já estão desativadas.",
          "*Cause: An attempt to disable the specified virtual machines failed because the virtual machines were already disabled.",
          "*Action: No action is needed."
        }
    },
    { PrCvMsgID.SERVERPOOL_NOT_CONFIGURED.ID,
        new String[] {
          "não é possível recuperar o pool de servidores, pois o recurso \"{0}\" da VM não foi configurado com um pool de servidores",
          "*Cause: The request to retrieve the server pool failed because the VM resource was not configured with the server pool option.",
          "*Action: Retry the operation after modifying the configuration of the VM resource to include the server pool placement option."
        }
    },
    { PrCvMsgID.CATEGORY_NOT_CONFIGURED.ID,
        new String[] {
          "não é possível recuperar a categoria de servidores, pois o recurso \"{0}\" da VM não foi configurado com uma categoria de servidores",
          "*Cause: The request to retrieve the server category failed because the VM resource was not configured with the server category option.",
          "*Action: Retry the operation after modifying the configuration of the VM resource to include the server category placement option."
        }
    },
    { PrCvMsgID.NODES_NOT_CONFIGURED.ID,
        new String[] {
          "não é possível recuperar os nós, pois o recurso \"{0}\" da VM não foi configurado com a opção de nó",
          "*Cause: The request to retrieve the nodes failed because the VM resource was not configured with the node option.",
          "*Action: Retry the operation after modifying the configuration of the VM resource to include the node placement option."
        }
    },
    { PrCvMsgID.MISMATCH_VM_WARNING.ID,
        new String[] {
          "Advertência: A identidade \"{0}\" da máquina virtual fornecida pelo usuário não corresponde ao nome \"{1}\" da máquina virtual configurada nem ao ID \"{2}\" da máquina virtual.",
          "*Cause: A check of the VM resource configurations found that the user-provided virtual machine identity did not match the configured virtual machine name nor the virtual machine ID.",
          "*Action: Remove and re-add the virtual machine to the VM resource."
        }
    },
    { PrCvMsgID.DUPLICATE_VM_WARNING.ID,
        new String[] {
          "Advertência: As máquinas virtuais {0} têm o mesmo ID \"{1}\" de máquina virtual.",
          "*Cause: A check of the VM resource configuration found that the virtual machines corresponding to the specified virtual machine name or IDs are duplicates and have the same virtual machine ID.",
          "*Action: Reconfigure the VM resource without duplicate virtual machines."
        }
    },
    { PrCvMsgID.VM_CREATE_EMPTY_NAME.ID,
        new String[] {
          "falha ao criar o recurso da VM, pois o nome fornecido estava vazio",
          "*Cause: An attempt to create a VM resource failed because the name specified for the VM resource was empty.",
          "*Action: Retry the operation making sure to provide a nonempty name for the VM resource."
        }
    },
    { PrCvMsgID.VM_INST_RELOCATE_RUNNING_FAIL.ID,
        new String[] {
          "não é possível realocar a máquina virtual \"{0}\" do recurso \"{1}\" da VM, pois a máquina virtual não está em execução",
          "*Cause: The relocate operation was rejected because the specified virtual machine was not running.",
          "*Action: Start the virtual machine on the desired destination node."
        }
    },


    { PrCvMsgID.DUMMY.name(),
        new String[] {
          "Mensagem fictícia",
          "Causa",
          "Ação"
        }
    }
  };
}
