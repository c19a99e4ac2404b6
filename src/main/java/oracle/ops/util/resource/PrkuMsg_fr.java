package oracle.ops.util.resource;

import java.util.ListResourceBundle;

/**
 * French resources for the PRKU messages.
 */
public class PrkuMsg_fr extends ListResourceBundle implements PrkuMsgID
{
  /**
   * ListResourceBundle calls this lazily, once per bundle instance, and copies every key/value
   * pair into its own lookup table. The table is keyed by the first element of each row, so the
   * order of the rows has no effect on lookup. The array is returned directly rather than as a
   * copy. Any change made to it before that first load would leak into every lookup, since all
   * instances share the one static array. A row with a null key or value makes the load fail with
   * a NullPointerException. If two rows share a key, the later row silently replaces the earlier
   * one. Keys that are absent here are resolved through the bundle's parent chain, following the
   * usual ResourceBundle fallback.
   */
  public Object[][] getContents()
    { return contents; }

  private static final Object[][] contents =
    {
/**
Exception message prefix
*/
      {"1000",
       new String[] {
       "Exception provoqu\u00e9e par : ",
       "*Cause:",
       "*Action:"
      }},
/**
Unexpected command-line argument
*/
      {"1001",
       new String[] {
       "Argument {0} inattendu.",
       "*Cause: The command line argument reported in above error message is not expected the by tool",
       "*Action: Refer to the tool''s inline help display or to the product documentation of the command line tool for valid options and arguments, and then rerun the tool."
      }},
/**
Mandatory command-line option
*/
      {"1002",
       new String[] {
       "L''option {0} est obligatoire.",
       "*Cause: The command line option reported by the above error message is a mandatory option required by the tool",
       "*Action: Review the tool''s inline help display or to the product documentation of the command line tool for type of value required for this option. And then rerun the command specifying the above option in command line options."
      }},
/**
Command-line parameter requires an argument.
*/
      {"1003",
       new String[] {
       "Le param\u00e8tre {0} requiert un argument.",
       "*Cause: The command line parameter reported in error message needs a value.",
       "*Action: Review the tool''s inline help display or to the product documentation of the command line tool for type of value required for this option. And then rerun the command specifying the above option in command line options."
      }},
/**
Please specify an address or name of the virtual IP served on node {0}
   {0} node name
*/
      {"1010",
       new String[] {
       "Entrez une adresse ou le nom de l''adresse IP virtuelle utilis\u00e9e sur le noeud \"{0}\"",
       "*Cause:",
       "*Action:"
      }},
/**
Please specify net mask for the virtual IP {0} on node {1}
   {0} virtual IP address {1} node name (other values may be provided in the substitution list)
*/
      {"1011",
       new String[] {
       "Entrez le masque r\u00e9seau de l''adresse IP virtuelle \"{0}\" sur le noeud \"{1}\"",
       "*Cause:",
       "*Action:"
      }},
/**
Please specify the interface name on which the virtual IP {0} is active
   {0} virtual IP address (other values may be provided in the substitution list)
*/
      {"1012",
       new String[] {
       "Entrez le nom de l''interface r\u00e9seau sur laquelle l''adresse IP virtuelle \"{0}\" est active",
       "*Cause:",
       "*Action:"
      }},
/**
The VIP {0} is not active. May be it is unreachable. Specify VIP only if it is active and needs to be stopped. Otherwise press enter.
   {0} virtual IP address (other values may be provided in the substitution list)
*/
      {"1013",
       new String[] {
       "L''adresse IP \"{0}\" n''est pas active. Elle est peut-\u00eatre inaccessible. N''entrez l''adresse IP que si elle est active et si vous devez l''arr\u00eater. Sinon, appuyez sur Entr\u00e9e",
       "*Cause:",
       "*Action:"
      }},
/**
Execute the following command(s) as the root or administrative user on node "{0}".
   {0} node name (other values may be provided in the substitution list)
*/
      {"1014",
       new String[] {
       "Ex\u00e9cutez la commande suivante en tant qu''utilisateur root ou administrateur sur le noeud \"{0}\".",
       "*Cause:",
       "*Action:"
      }},
/**
Oracle Clusterware has not been cleanly stopped and deconfigured on node "{0}". Clusterware files "{1}" exist and are configured.
   {0} node name {1} file name (other values may be provided in the substitution list)
*/
      {"1015",
       new String[] {
       "Oracle Clusterware n''est pas correctement arr\u00eat\u00e9 et d\u00e9configur\u00e9 sur le noeud \"{0}\". Les fichiers \"{1}\" existent et sont configur\u00e9s.",
       "*Cause: The files init.ohasd, or ocr.loc and/or directory scls_scr still exists on this node which makes the tool believe that the clusterware stack is not shutdown properly",
       "*Action: Run the Oracle clusterware deconfiguration utility to completely cleanup the configuration. The Clusterware deconfiguration tool is available in Oracle clusterware home and also on Oracle OTN (Technology Network) page."
      }},
/**
Failed to shutdown Oracle Clusterware stack on nodes "{0}". After correcting the problem, run "{1}".
   {0} node name or names {1} command to be executed as root user or privileged user (other values may be provided in the substitution list)
*/
      {"1016",
       new String[] {
       "Echec de l''arr\u00eat d''Oracle Clusterware sur les noeuds \"{0}\". Ex\u00e9cutez la commande \"{1}\" une fois le probl\u00e8me corrig\u00e9.",
       "*Cause: The clusterware deconfiguration tool has failed to stop Oracle clusterware stack. The reason for failure can be found browsing through clusterware alert logs found in log/<hostname>/alert<hostname>.log directory under Oracle clusterware.",
       "*Action: You should browse through deamon logs in log/<hostname> under Oracle clustereware home and manually correct the problem to stop clusterware stack. And then rerun the command specified in above error message."
      }},
/**
Oracle clusterware has been shutdown and deconfigured.
*/
      {"1017",
       new String[] {
       "Oracle Clusterware a \u00e9t\u00e9 arr\u00eat\u00e9 et d\u00e9configur\u00e9.",
       "*Cause:",
       "*Action:"
      }},
/**
Execute the following action as user "root" on node "{0}".
   {0} node name 
*/
      {"1018",
       new String[] {
       "Ex\u00e9cutez la commande suivante en tant qu''utilisateur root sur le noeud \"{0}\".",
       "*Cause: The clusterware deconfiguration that is run as non-root user cannot automatically run the command specified in above message.",
       "*Action: You should login to another session as a privileged user and run the command specified in above message"
      }},
/**
Execute the following action as an administrator.
*/
      {"1019",
       new String[] {
       "Ex\u00e9cutez la commande suivante en tant qu'administrateur.",
       "*Cause: The clusterware deconfiguration which is run as non-root user cannot automatically run the command specified in above message.",
       "*Action: You should login to another session as a privileged user and run the command specified in above message"
      }},
/**
Configured VIP on {0}, Address = "{1}", interface = "{2}", net mask = "{3}"
   {0} node name {1} VIP address {2} interface name {3} net mask (other values may be provided in the substitution list)
*/
      {"1020",
       new String[] {
       "Configuration VIP sur {0} : adresse IP = \"{1}\", interface = \"{2}\", masque r\u00e9seau = \"{3}\"",
       "*Cause:",
       "*Action:"
      }},
/**
As a privileged user, execute "{0}" on ALL nodes of this cluster except this node, THEN execute "{1}" on this node to deconfigure this Oracle Clusterware install and completely remove Oracle software.
   {0} command to be executed as privileged user {1} command to be executed as privileged user, on the current node only (other values may be provided in the substitution list)
*/
      {"1021",
       new String[] {
       "En tant qu''utilisateur dot\u00e9 de privil\u00e8ges, ex\u00e9cutez \"{0}\" sur tous les noeuds de ce cluster, \u00e0 l''exception de celui-ci, puis ex\u00e9cutez \"{1}\" sur ce noeud pour enlever la configuration d''Oracle Clusterware et enlever compl\u00e8tement le logiciel Oracle",
       "*Cause: This is the message reported by Oracle clusterware deconfiguration tool when it is run in non-interactive (or silent) mode.",
       "*Action: Execute the identified scripts as described.  Deconfiguring Oracle Clusterware in silent mode requires one set of operations on all nodes but the last followed by a special set of operations on the last node."
      }},
/**
Oracle Clusterware has been correctly shutdown and deconfigured on node "{0}"
   {0} node name (other values may be provided in the substitution list)
*/
      {"1022",
       new String[] {
       "Oracle Clusterware a \u00e9t\u00e9 correctement arr\u00eat\u00e9 et d\u00e9configur\u00e9 sur le noeud \"{0}\"",
       "*Cause:",
       "*Action:"
      }},
/**
Oracle Clusterware has not been shutdown and deconfigured on node "{0}" because of error "{1}"
   {0} node name {1} Code for the error found (other values may be provided in the substitution list)
*/
      {"1023",
       new String[] {
       "Oracle Clusterware n''a pas \u00e9t\u00e9 arr\u00eat\u00e9 et d\u00e9configur\u00e9 sur le noeud \"{0}\" en raison de l''erreur \"{1}\"",
       "*Cause: The tool failed to deconfigure Oracle clusterware stack on the node because of errors reported in the above message",
       "*Action: You should review the error messages reported in above message to perform corrective actions and then rerun the tool"
      }},
/**
Failed to shutdown and deconfigure Oracle Clusterware on some nodes. Correct the problem and rerun this tool to completely deconfigure Oracle Clusterware and software
*/
      {"1024",
       new String[] {
       "Echec de l'arr\u00eat et de la d\u00e9configuration d'Oracle Clusterware sur certains noeuds. Corrigez le probl\u00e8me et r\u00e9ex\u00e9cutez cet outil pour enlever compl\u00e8tement la configuration d'Oracle Clusterware et le logiciel",
       "*Cause: This is a message reported by the tool to inform you that the Oracle clusterware deconfiguration did not happen on some of the nodes in the cluster.",
       "*Action: You should review the error messages reported by the tool for failing to deconfigure clusterware stack on each node, perform corrective actions after reviewing the error messages, and rerun the tool to completely deconfigure Oracle clusterware stack"
      }},
/**
Beside this Oracle Clusterware configuration, you should remove other Clusterware managed Oracle databases or downgrade them before you can successfully deconfigure Oracle Clusterware.
*/
      {"1025",
       new String[] {
       "Vous devez supprimer les bases de donn\u00e9es Oracle g\u00e9r\u00e9es par le clusterware ou revenir \u00e0 la version ant\u00e9rieure, puis d\u00e9sinstaller les r\u00e9pertoires de base Oracle g\u00e9r\u00e9s par le clusterware avant de tenter d'enlever les r\u00e9pertoires de base Oracle Clusterware.",
       "*Cause: An attempt was made to deconfigure the Oracle Clusterware when one or more Clusterware-managed Oracle databases still exist.",
       "*Action: Run the Oracle Clusterware deconfiguration tool from Clusterware-managed Oracle homes to delete, deconfigure or downgrade Oracle database and then run the same tool from Oracle Clusterware home to deconfigure Clusterware."
      }},
/**
The contents of Oracle Cluster Registry (OCR) have been removed.
*/
      {"1026",
       new String[] {
       "Le contenu Oracle Cluster Registry (OCR) a \u00e9t\u00e9 enlev\u00e9.",
       "*Cause:",
       "*Action:"
      }},
/**
Oracle Clusterware has already been shutdown and deconfigured on node "{0}"
   {0} node name (other values may be provided in the substitution list)
*/
      {"1027",
       new String[] {
       "Oracle Clusterware a d\u00e9j\u00e0 \u00e9t\u00e9 arr\u00eat\u00e9 et d\u00e9configur\u00e9 sur le noeud \"{0}\"",
       "*Cause:",
       "*Action:"
      }},
/**
Press enter after you finish running the above commands
*/
      {"1028",
       new String[] {
       "Appuyez sur Entr\u00e9e apr\u00e8s avoir ex\u00e9cut\u00e9 les commandes ci-dessus",
       "*Cause:",
       "*Action:"
      }},
/**
Node "{0}" is not responsive at this time.
   {0} node name 
*/
      {"1029",
       new String[] {
       "Le noeud \"{0}\" ne r\u00e9pond pas pour l''instant.",
       "*Cause: The host reported in the above message may have rebooted or hung",
       "*Action: Login to the host if possible and review system logs, correct the problem"
      }},
/**
Press enter after you finish running the above command
*/
      {"1030",
       new String[] {
       "Appuyez sur Entr\u00e9e apr\u00e8s avoir ex\u00e9cut\u00e9 la commande ci-dessus",
       "*Cause:",
       "*Action:"
      }},
/**
You may collect the following information later by running "{0}" on node "{1}"
   {0} command to be executed {1} node name (other values may be provided in the substitution list)
*/
      {"1031",
       new String[] {
       "Les informations suivantes peuvent \u00eatre collect\u00e9es en ex\u00e9cutant \"{0}\" sur le noeud \"{1}\"",
       "*Cause:",
       "*Action:"
      }},
/**
Please specify an address or name of the virtual IP
*/
      {"1032",
       new String[] {
       "Entrez une adresse ou le nom de l'adresse IP virtuelle",
       "*Cause:",
       "*Action:"
      }},
/**
Please specify net mask for the virtual IP {0}
   {0} virtual IP address (other values may be provided in the substitution list)
*/
      {"1033",
       new String[] {
       "Entrez le masque r\u00e9seau de l''adresse IP virtuelle \"{0}\"",
       "*Cause:",
       "*Action:"
      }},
/**
Oracle Restart has already been stopped and deconfigured on node "{0}"
   {0} node name (other values may be provided in the substitution list)
*/
      {"1034",
       new String[] {
       "Oracle Restart a d\u00e9j\u00e0 \u00e9t\u00e9 arr\u00eat\u00e9 et sa configuration a \u00e9t\u00e9 annul\u00e9e sur le noeud \"{0}\"",
       "*Cause:",
       "*Action:"
      }},
/**
Failed to stop and deconfigure Oracle Restart. Correct the problem and rerun this tool to completely deconfigure Oracle Restart and software
*/
      {"1035",
       new String[] {
       "Echec de l'arr\u00eat et de l'annulation de la configuration d'Oracle Restart. Corrigez le probl\u00e8me et r\u00e9ex\u00e9cutez cet outil pour enlever compl\u00e8tement la configuration d'Oracle Restart et le logiciel",
       "*Cause: The Oracle Restart stack couldn't be  stopped cleanly before de-configuring.",
       "*Action: Review the error messages reported by the tool for failing to deconfigure Oracle Restart stack, perform corrective actions after reviewing the error messages, and rerun the tool to completely deconfigure Oracle Restart stack."
      }},
/**
Uninstall tool could not create script file "{0}" to be run in automatic mode because of error "{1}"
   {0} name of the script file to be created {1} Message to display the internal error captured (other values may be provided in the substitution list)
*/
      {"1036",
       new String[] {
       "L''outil de d\u00e9sinstallation n''a pas pu cr\u00e9er le fichier de script \"{0}\" devant \u00eatre ex\u00e9cut\u00e9 en mode automatique, en raison de l''erreur \"{1}\"",
       "*Cause: The tool failed to create silent mode script file because of errors reported in the above message.",
       "*Action: You should review the error messages reported in above message to perform corrective actions and then rerun the tool."
      }},
/**
As a privileged user, execute "{0}" on this node to deconfigure this Oracle Restart install and completely remove Oracle software
   {0} command to be executed as privileged user (other values may be provided in the substitution list)
*/
      {"1037",
       new String[] {
       "En tant qu''utilisateur dot\u00e9 de privil\u00e8ges, ex\u00e9cutez \"{0}\" sur ce noeud pour enlever la configuration d''Oracle Restart et enlever compl\u00e8tement le logiciel Oracle",
       "*Cause: This is the message reported by Oracle Restart deconfiguration tool when it is run in non-interactive (or silent) mode.",
       "*Action: Execute the identified scripts as described."
      }},
/**
Oracle Restart has been shutdown and deconfigured.
*/
      {"1038",
       new String[] {
       "Oracle Restart a \u00e9t\u00e9 arr\u00eat\u00e9 et d\u00e9configur\u00e9.",
       "*Cause:",
       "*Action:"
      }},
/**
Beside this Oracle Restart configuration, you should remove other Oracle Restart-managed Oracle databases or downgrade them before you can successfully deconfigure Oracle Restart.
*/
      {"1039",
       new String[] {
       "Pour pouvoir d\u00e9configurer Oracle Restart, vous devez enlever les bases de donn\u00e9es Oracle g\u00e9r\u00e9es ou les faire revenir \u00e0 la version ant\u00e9rieure.",
       "*Cause: A request to deconfigure Oracle Restart found one or more managed Oracle database homes, so the request was rejected.",
       "*Action: Run the Oracle deconfiguration tool from Oracle database homes to delete, deconfigure or downgrade Oracle database and then run the same tool from Oracle Restart home to deconfigure the Oracle Restart stack."
      }},
/**
Invalid checkpoint name entered
*/
      {"1040",
       new String[] {
       "Le nom de point de reprise (CKPT) saisi n'est pas valide",
       "*Cause:",
       "*Action: Enter a non-empty or valid input string"
      }},
/**
Invalid file path entered
*/
      {"1041",
       new String[] {
       "Le chemin de fichier saisi n'est pas valide",
       "*Cause:",
       "*Action: Enter an absolute path of a valid file"
      }},
     {"1042",
      new String[] {
      "",
      "*Cause:",
      "*Action:"
      }},

     {"1043",
      new String[] {
      "",
      "*Cause:",
      "*Action:"
     }},

    {"1044",
     new String[] {
     "",
     "*Cause:",
     "*Action:"
    }},

    {"1045",
     new String[] {
     "",
     "*Cause:",
     "*Action:"
    }},

    {"1046",
     new String[] {
     "",
     "*Cause:",
     "*Action:"
    }},

    {"1047",
     new String[] {
     "",
     "*Cause:",
     "*Action:"
    }},

    {"1048",
     new String[] {
     "",
     "*Cause:",
     "*Action:"
    }},

    {"1049",
     new String[] {
     "",
     "*Cause:",
     "*Action:"
    }},

    {"1050",
     new String[] {
     "",
     "*Cause:",
     "*Action:"
    }},

    {"1051",
     new String[] {
     "",
     "*Cause:",
     "*Action:"
    }},

    {"1052",
     new String[] {
     "",
     "*Cause:",
     "*Action:"
    }},

    {"1053",
     new String[] {
     "",
     "*Cause:",
     "*Action:"
    }},

    {"1054",
     new String[] {
     "",
     "*Cause:",
     "*Action:"
    }},

    {"1055",
      new String[] {
      "",
      "*Cause:",
      "*Action:"
     }},
/**
The deconfig command below can be executed in parallel on all the remote nodes. Execute the command on the local node after the execution completes on all the remote nodes.
*/
      {"1056",
       new String[] {
       "La commande deconfig ci-dessous peut \u00eatre ex\u00e9cut\u00e9e en parall\u00e8le sur tous les noeuds distants. Ex\u00e9cutez la commande sur le noeud local une fois que l'ex\u00e9cution est termin\u00e9e sur tous les noeuds distants.",
       "*Cause:",
       "*Action:"
      }},
/**
The home being deconfigured is NOT the configured Grid Infrastructure home ({0})
   {0} the configured Grid Infrastructure home (other values may be provided in the substitution list)
*/
      {"1057",
       new String[] {
       "Le r\u00e9pertoire de base en cours de d\u00e9configuration n''est PAS un r\u00e9pertoire de base configur\u00e9 pour Grid Infrastructure ({0})",
       "*Cause: The home that was deconfigured has a different path from the configured Infrastructure home.",
       "*Action: If it is required to deconfigure the  active CRS home, specify the configured CRS home in the deinstall command argument, or run deinstall from the configured CRS home."
      }},
/**
Running root script on nodes {0}
   {0} list of node names (e.g., node1,node2,node3) 
*/
      {"1058",
       new String[] {
       "Ex\u00e9cution du script root en cours sur les noeuds {0}",
       "*Cause:",
       "*Action:"
      }},
/**
Root script execution failed on nodes {0}
   {0} node name or names (other values may be provided in the substitution list)
*/
      {"1059",
       new String[] {
       "Echec de l''ex\u00e9cution du script root sur les noeuds {0}",
       "*Cause: Root script execution failed on one or more nodes.",
       "*Action: Examine the accompanying output messages from the root script and\n         correct the issue reported, if possible.  Otherwise, contact Oracle\n         Support Services."
      }},
/**
Running 'deinstall -local' from the last node of a cluster is not allowed. Run deinstall command without the '-local' flag.
*/
      {"1060",
       new String[] {
       "La suppression du dernier noeud d'un cluster \u00e0 l'aide de 'deinstall -local' n'est pas autoris\u00e9e. R\u00e9ex\u00e9cutez la commande deinstall sans l'indicateur '-local'.",
       "*Cause: The '-local' flag was specified with the 'deinstall' command on the last node.",
       "*Action: Rerun deinstall without the '-local' flag."
      }},
/**
As a privileged user, execute "{1}" on this node to deconfigure this Oracle Clusterware install and completely remove Oracle software.
   {1} command to be executed as privileged user, on the current node only (other values may be provided in the substitution list)
*/
      {"1061",
       new String[] {
       "En tant qu''utilisateur dot\u00e9 de privil\u00e8ges, ex\u00e9cutez \"{1}\" sur ce noeud pour enlever la configuration d''Oracle Clusterware et enlever compl\u00e8tement le logiciel Oracle",
       "*Cause:",
       "*Action:"
      }},
/**
The checkpoint file named "{0}" does not exist.
   {0} name of the checkpoint file (other values may be provided in the substitution list)
*/
      {"1062",
       new String[] {
       "Le fichier de point de reprise \"{0}\" n''existe pas.",
       "*Cause: The checkpoint file to be worked on did not exist.",
       "*Action: This is an internal error. Contact Oracle Support Services."
      }},
/**
Client clusters "{0}" still exist using this server cluster.
   {0} list of client cluster names
*/
      { "1063",
       new String[] {
       "Des clusters client existants \"{0}\" utilisent ce cluster de serveur.",
       "*Cause: A request to deinstall a server cluster was rejected because the\n         specified server cluster was in use by the client clusters\n         indicated in the message." ,
       "*Action: Deinstall the indicated client clusters before deinstalling this\n         server cluster. Issue the following command for all configured\n         member clusters to remove the member cluster configuration:\n         ''crsctl delete member_cluster_configuration <member_cluster_name>''"
      }},
      {"Prku",
       new String[] {
       "Ligne de message dummy",
       "*Cause:",
       "*Action:"
      }},
/**
Host names "{0}" are not valid.
    {0} - host names
*/
      {"1064",
       new String[] {
          "Les noms d''h\u00f4te \"{0}\" ne sont pas valides.",
          "*Cause: The requested operation could not be completed because the indicated host names could not be resolved or contained an underscore.",
          "*Action: Retry, specifying valid host names."
       }},
/**
Oracle Restart has been unlocked on node "{0}".
    {0} - hostname 
*/
 {"1065",
  new String[] {
    "Oracle Restart a \u00e9t\u00e9 d\u00e9verrouill\u00e9 sur le noeud \"{0}\".",
    "*Cause:",
    "*Action:"
  }},
/**
Oracle Clusterware has been unlocked on node "{0}".
    {0} - hostname 
*/
 {"1066",
  new String[] {
    "Oracle Clusterware a \u00e9t\u00e9 d\u00e9verrouill\u00e9 sur le noeud \"{0}\".",
    "*Cause:",
    "*Action:"
  }},
// DO NOT REMOVE THIS
{ "99999", new String[] { "Message dummy", "Cause", "Action" } }
    };
}
