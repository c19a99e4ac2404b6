/*
 * Supplies the Italian text for a numbered set of tool messages as a java.util.ListResourceBundle,
 * so ResourceBundle lookups under an Italian locale resolve to these strings. The class keeps one
 * static table that pairs each message key with a three-element String array. The first element is
 * the Italian message, and the second and third are the "*Cause:" and "*Action:" lines, which stay
 * in English where they have text at all. ListResourceBundle calls getContents on the first lookup
 * and loads the pairs into its own map, so every later getObject or getStringArray call is
 * answered from that map.
 */
package oracle.ops.util.resource;

import java.util.ListResourceBundle;

/**
 * The _it suffix is the locale suffix that ResourceBundle.getBundle tries for Italian locales when
 * given the base name without it. A key absent from this table is looked up in the parent bundle
 * chain. A key that is present, even with empty text, is answered here. Every value is a String[],
 * so callers can use getStringArray, while getString on any of these keys would throw
 * ClassCastException.
 */
public class PrkuMsg_it extends ListResourceBundle implements PrkuMsgID
{
   /**
    * ListResourceBundle requires a two-column table of key and value. It throws
    * NullPointerException while loading if any key or value is null, and none here is null. Any
    * key that appeared twice would collapse to one map entry.
    */
   @Override
   public Object[][] getContents()
   {
      // Hands back the shared static table itself rather than building a new array per call. The
      // base class reads it once when it fills its lookup map, so edits to the field only take
      // effect for bundles loaded after the class is recompiled.
      return contents;
   }

   static private final Object[][] contents =
   {
       {"1000",
        new String[]{"Eccezione causata da: ",
                     "*Cause:",
                     "*Action:"}},
       {"1001",
        new String[]{"Argomento {0} non previsto.",
                     "*Cause: The command line argument reported in above error "+
                             "message is not expected the by tool",
                     "*Action: Refer to the tool''s inline help display or "+
                              "to the product documentation of the command "+
                              "line tool for valid options and arguments, "+
                              "and then rerun the tool."}},
       {"1002",
        new String[]{"L''opzione {0} \u00e8 obbligatoria.",
                     "*Cause: The command line option reported by the above "+
                             "error message is a mandatory option required "+
                             "by the tool",
                     "*Action: Review the tool''s inline help display or "+
                              "to the product documentation of the command "+
                              "line tool for type of value required for this "+
                              "option. And then rerun the command specifying "+
                              "the above option in command line options."}},
       {"1003",
        new String[]{"Il parametro {0} richiede un argomento.",
                     "*Cause: The command line parameter reported in error "+
                              "message needs a value.",
                     "*Action: Review the tool''s inline help display or "+
                              "to the product documentation of the command "+
                              "line tool for type of value required for this "+
                              "option. And then rerun the command specifying "+
                              "the above option in command line options."}},
       {"1010",
        new String[]{"Immettere un indirizzo o il nome dell''IP virtuale "+
                     "utilizzato sul nodo \"{0}\"",
                     "*Cause:",
                     "*Action:"}},
       {"1011",
        new String[]{"Immettere la maschera di rete IP per l''IP virtuale "+
                     "\"{0}\" sul nodo \"{1}\"",
                     "*Cause:",
                     "*Action:"}},
       {"1012",
        new String[]{"Immettere il nome di interfaccia di rete su cui "+
                     "\u00e8 attivo l''indirizzo IP virtuale \"{0}\"",
                     "*Cause:",
                     "*Action:"}},
       {"1013",
        new String[]{"L''indirizzo IP \"{0}\" non \u00e8 attivo. Potrebbe non "+
                     "essere possibile raggiungere l''indirizzo IP virtuale. "+
                     "Immettere l''indirizzo IP solo se \u00e8 attivo e se "+
                     "non deve essere arrestato, altrimenti premere "+
                     "''Invio''.",
                     "*Cause:",
                     "*Action:"}},
       {"1014",
        new String[]{"Eseguire il comando riportato di seguito come utente "+
                     "root o amministratore sul nodo \"{0}\".",
                     "*Cause:",
                     "*Action:"}},
       {"1015",
        new String[]{"Oracle Clusterware non " +
		     "\u00e8 stato arrestato correttamente e non " +
		     "\u00e8 stato eseguito l''annullamento " +
                     "corretto della configurazione nel nodo " +
                     "\"{0}\". I file \"{1}\" esistono " +
                     "cos\u00ec come sono stati configurati.",
                     "*Cause: The files init.ohasd, or ocr.loc and/or "+
                             "directory scls_scr still exists on this node "+
                             "which makes the tool believe that the "+
                             "clusterware stack is not shutdown properly",
                     "*Action: Run the Oracle clusterware deconfiguration "+
                             "utility to completely cleanup the configuration. "+
                             "The Clusterware deconfiguration tool is available "+
                             "in Oracle clusterware home and also on Oracle "+
                             "OTN (Technology Network) page."}},
       {"1016",
        new String[]{"Arresto di Oracle Clusterware sui nodi \"{0}\" non " +
		     "riuscito. " +
                     "Eseguire il comando \"{1}\" dopo aver risolto il "+
                     "problema.",
                     "*Cause: The clusterware deconfiguration tool has "+
                             "failed to stop Oracle clusterware stack. The "+
                             "reason for failure can be found browsing through "+
                             "clusterware alert logs found in "+
                             "log/<hostname>/alert<hostname>.log directory "+
                             "under Oracle clusterware.",
                     "*Action: You should browse through deamon logs in "+
                              "log/<hostname> under Oracle clustereware "+
                              "home and manually correct the problem to "+
                              "stop clusterware stack. And then rerun the "+
                              "command specified in above error message."}},
       {"1017",
        new String[]{"Arresto e annullamento della configurazione di " +
		     "Oracle Clusterware riusciti.",
                     "*Cause:",
                     "*Action:"}},
       {"1018",
        new String[]{"Eseguire il comando riportato di seguito come utente "+
                     "root sul nodo \"{0}\".",
                     "*Cause: The clusterware deconfiguration that is run "+
                              "as non-root user cannot automatically run "+
                              "the command specified in above message.",
                     "*Action: You should login to another session as a "+
                              "privileged user and run the command specified "+
                              "in above message"}},
       {"1019",
        new String[]{"Eseguire il comando riportato di seguito come " +
		     "amministratore.",
                     "*Cause: The clusterware deconfiguration which is run as "+
                              "non-root user cannot automatically run the "+
                              "command specified in above message.",
                     "*Action: You should login to another session as a "+
                              "privileged user and run the command specified "+
                              "in above message"}},
       {"1020",
        new String[]{"Configurazione VIP su {0}: indirizzo IP=\"{1}\", "+
                     "interfaccia=\"{2}\", maschera di rete=\"{3}\"",
                     "*Cause:",
                     "*Action:"}},
       {"1021",
        new String[]{"In qualit\u00e0 di utente con privilegi, eseguire " +
		     "\"{0}\" su ogni nodo di questo cluster, escluso " +
		     "il nodo corrente, quindi eseguire \"{1}\" " +
		     "su questo nodo per rimuovere la configurazione di " +
		     "Oracle Clusterware e per rimuovere " +
		     "completamente il software Oracle.",
                     "*Cause: This is the message reported by Oracle "+
                              "clusterware deconfiguration tool when it "+
                              "is run in non-interactive (or silent) mode.",
                     "*Action: Execute the identified scripts as "+
                              "described.  Deconfiguring Oracle "+
                              "Clusterware in silent mode requires one "+
                              "set of operations on all nodes but the last "+
                              "followed by a special set of operations "+
                              "on the last node."}},
       {"1022",
        new String[]{"Arresto e annullamento della configurazione " +
		     "di Oracle Clusterware riusciti nel nodo " +
                     "\"{0}\"",
                     "*Cause:",
                     "*Action:"}},
       {"1023",
        new String[]{"Arresto e annullamento della configurazione di " +
		     "Oracle Clusterware non eseguiti nel nodo " +
		     "\"{0}\" a causa dell''errore " +
                     "\"{1}\"",
                     "*Cause: The tool failed to deconfigure Oracle clusterware "+
                             "stack on the node because of errors reported in "+
                             "the above message",
                     "*Action: You should review the error messages reported in "+
                              "above message to perform corrective actions and "+
                              "then rerun the tool"}},
       {"1024",
        new String[]{"Arresto e annullamento della " +
		     "configurazione di Oracle Clusterware non " +
		     "riusciti su alcuni nodi. Risolvere il " +
		     "problema e rieseguire  questo strumento " +
		     "per rimuovere completamente la configurazione " +
		     "e il software di Oracle Clusterware.",
                     "*Cause: This is a message reported by the tool to inform you "+
                             "that the Oracle clusterware deconfiguration did "+
                             "not happen on some of the nodes in the cluster.",
                     "*Action: You should review the error messages reported by the "+
                              "tool for failing to deconfigure clusterware stack on "+
                              "each node, perform corrective actions after reviewing "+
                              "the error messages, and rerun the tool to completely "+
                              "deconfigure Oracle clusterware stack"}},
       {"1025",
        new String[]{"Eliminare o eseguire il downgrade dei database "+
                     "Oracle gestito da Clusterware e disinstallare le home "+
                     "Oracle gestite da Clusterware prima di provare "+
                     "a rimuovere le home Oracle Clusterware.",
                     "*Cause: An attempt was made to deconfigure the Oracle "+
                              "Clusterware when one or more Clusterware-managed "+
                              "Oracle databases still exist.",
                     "*Action: Run the Oracle Clusterware deconfiguration "+
                              "tool from Clusterware-managed Oracle homes to "+
                              "delete, deconfigure or downgrade Oracle database "+
                              "and then run the same tool from Oracle Clusterware "+
                              "home to deconfigure Clusterware."}},
       {"1026",
        new String[]{"Rimozione dei contenuti di " +
		     "Oracle Cluster Registry (OCR) riuscita.",
                     "*Cause:",
                     "*Action:"}},
       {"1027",
        new String[]{"Arresto e annullamento della configurazione di " +
		     "Oracle Clusterware gi\u00e0 eseguiti nel nodo " +
                     "\"{0}\"",
                     "*Cause:",
                     "*Action:"}},
       {"1028",
        new String[]{"Premere Invio al termine dell'esecuzione dei " +
		     "comandi riportati in precedenza",
                     "*Cause:",
                     "*Action:"}},
       {"1029",
        new String[]{"Il nodo \"{0}\" non risponde.",
                     "*Cause: The host reported in the above message may have "+
                              "rebooted or hung",
                     "*Action: Login to the host if possible and review system "+
                              "logs, correct the problem"}},
       {"1030",
        new String[]{"Premere Invio al termine dell'esecuzione del comando riportato in precedenza",
                     "*Cause:",
                     "*Action:"}},
       {"1031",
        new String[]{"Le seguenti informazioni possono essere raccolte eseguendo \"{0}\" "+
                     "sul nodo \"{1}\".",
                     "*Cause:",
                     "*Action:"}},
        {"1032",
        new String[]{"Immettere un indirizzo o il nome dell'IP virtuale",
                     "*Cause:",
                     "*Action:"}},
        {"1033",
         new String[]{"Immettere la maschera di rete IP per l''IP virtuale "+
                     "\"{0}\"",
                     "*Cause:",
                     "*Action:"}},

       {"1034",
        new String[]{"Arresto e annullamento della configurazione di Oracle Restart gi\u00e0 eseguiti nel nodo " +
                     "\"{0}\"",
                     "*Cause:",
                     "*Action:"}},
       {"1035",
        new String[]{"Arresto e annullamento della configurazione di Oracle Restart non riusciti. " +
                     "Risolvere il problema e rieseguire questo strumento " +
                     "per rimuovere completamente la configurazione e il software di Oracle Restart.",
                     "*Cause: The Oracle Restart stack couldn't be  stopped cleanly before de-configuring.",
                     "*Action: Review the error messages reported by the tool for failing to deconfigure "+
                     "Oracle Restart stack, perform corrective actions after reviewing the error messages, "+
                     "and rerun the tool to completely deconfigure Oracle Restart stack."}},
       {"1036",
        new String[]{"Creazione del file di script \"{0}\" necessario per l''esecuzione in modalit\u00e0 in background non riuscita a " +
        		 "causa dell''errore \"{1}\"",
                     "*Cause: The tool failed to create silent mode script file because of errors reported in "+
                     "the above message.",
                     "*Action: You should review the error messages reported in above message to perform corrective "+
                     "actions and then rerun the tool."}},     
       {"1037",
        new String[]{"Eseguire \"{0}\" come utente privilegiato su questo nodo " +
                     "per rimuovere la configurazione di Oracle Restart e rimuovere " +
                     "completamente il software Oracle",
                     "*Cause: This is the message reported by Oracle Restart deconfiguration tool when it "+
                              "is run in non-interactive (or silent) mode.",
                     "*Action: Execute the identified scripts as described."}},
       {"1038",
    	   new String[]{"Arresto e annullamento della configurazione di Oracle Restart riusciti.",
    	                "*Cause:",
    	                "*Action:"}},
       {"1039",
    	   new String[]{"Impossibile annullare la configurazione di Oracle Restart prima di aver rimosso o eseguito " +
    			   		"il downgrade dei database Oracle gestiti.",
    			   		"*Cause: A request to deconfigure Oracle Restart found one or more managed Oracle database "+
    			   		         "homes, so the request was rejected.",
    			   		"*Action: Run the Oracle deconfiguration tool from Oracle database homes to delete, deconfigure "+
    			   		          "or downgrade Oracle database and then run the same tool from Oracle Restart home to "+
    			   		          "deconfigure the Oracle Restart stack."}},
       {"1040",
    	   new String[]{"Il nome checkpoint immesso non è valido.",
    			   		"*Cause:" ,
    			   		"*Action: Enter a non-empty or valid input string"}},
       {"1041",
    	   new String[]{"Il percorso di file immesso non è valido.",
    			   		"*Cause:",
    			   		"*Action: Enter an absolute path of a valid file"}},
       {"1042",
        new String[]{"",
                     "*Cause:",
                     "*Action:"}},
       {"1043",
           new String[]{"",
                        "*Cause:",
                        "*Action:"}},
       {"1044",
           new String[]{"",
                        "*Cause:",
                        "*Action:"}},
       {"1045",
           new String[]{"",
           				"*Cause:",
           				"*Action:"}},
       {"1046",
           new String[]{"",
           				"*Cause:",
           				"*Action:"}},
       {"1047",
           new String[]{"",
           				"*Cause:",
           				"*Action:"}},
       {"1048",
           new String[]{"",
           				"*Cause:",
           				"*Action:"}},
       {"1049",
           new String[]{"",
           				"*Cause:",
           				"*Action:"}},
       {"1050",
           new String[]{"",
           				"*Cause:",
           				"*Action:"}},
       {"1051",
           new String[]{"",
           				"*Cause:",
           				"*Action:"}},
       {"1052",
           new String[]{"",
           				"*Cause:",
           				"*Action:"}},
       {"1053",
           new String[]{"",
           				"*Cause:",
           				"*Action:"}},
       {"1054",
           new String[]{"",
           				"*Cause:",
           				"*Action:"}},
       {"1055",
           new String[]{"",
           				"*Cause:",
           				"*Action:"}},
       {"1056",
          new String[]{"Il comando di annullamento della configurazione riportato di seguito può essere "+
          		       "eseguito in parallelo su tutti i nodi remoti. Eseguire il comando sul nodo locale al "+
          		       "completamento dell'esecuzione del comando su tutti i nodi remoti.",
                       "*Cause:",
                       "*Action:"}},
       {"1057",
             new String[]{"La home di cui si annulla la configurazione NON è una home Grid Infrastructure configurata ({0})",
                          "*Cause: The home that was deconfigured has a different path from the configured Infrastructure home.",
                          "*Action: If it is required to deconfigure the  active CRS home, specify the configured CRS home in the deinstall command argument, or run deinstall from the configured CRS home."}},
       {"1058",
             new String[]{"Esecuzione dello script root in corso sui nodi {0}",
                          "*Cause:",
                          "*Action:"}},
       {"1059",
             new String[]{"Esecuzione dello script root non riuscita sui nodi {0}",
                          "*Cause: Root script execution failed on one or more nodes.",
                          "*Action: Examine the accompanying output messages from the root script and\n         correct the issue reported, if possible.  Otherwise, contact Oracle\n         Support Services."}},
       {"1060", 
             new String[]{"L'eliminazione dell'ultimo nodo di un cluster mediante 'deinstall -local' non è consentita. Rieseguire deinstall senza il flag '-local'.",
                          "*Cause: The '-local' flag was specified with the 'deinstall' command on the last node.",
                          "*Action: Rerun deinstall without the '-local' flag."}},
       {"1061",
             new String[]{"Eseguire \"{1}\" come utente privilegiato su questo nodo " +
        		 	 	  "per rimuovere la configurazione di Oracle Clusterware e rimuovere " +
        		 	 	  "completamente il software Oracle",
        		 	 	  "*Cause:",
        		 	 	  "*Action:"}},
       {"1062",
             new String[]{"Il file di checkpoint \"{0}\" non esiste.",
        		 	 	  "*Cause: The checkpoint file to be worked on did not exist.",
        		 	 	  "*Action: This is an internal error. Contact Oracle Support Services."}},
       {"1063",
             new String[]{"Esistono già cluster client \"{0}\" che utilizzano questo cluster server.",
                          "*Cause: A request to deinstall a server cluster was rejected because the\n         specified server cluster was in use by the client clusters\n         indicated in the message.",
                          "*Action: Deinstall the indicated client clusters before deinstalling this\n         server cluster. Issue the following command for all configured\n         member clusters to remove the member cluster configuration:\n         ''crsctl delete member_cluster_configuration <member_cluster_name>''"}},

       {"Prku",
             new String[]{"Riga messaggio fittizio",
                          "*Cause:",
                          "*Action:"}},

       {"1064",
             new String[]{"I nomi host \"{0}\" non sono validi.",
                          "*Cause: The requested operation could not be completed because the indicated host "+
                          "names could not be resolved or contained an underscore.",
                          "*Action: Retry, specifying valid host names."}},
       {"1065",
             new String[]{"Oracle Restart sbloccato nel nodo \"{0}\".",
                     "*Cause:",
                     "*Action:"}},
       {"1066",
             new String[]{"Oracle Clusterware sbloccato nel nodo \"{0}\".",
                     "*Cause:",
                     "*Action:"}},
       {"99999", new String[]{
 				"Messaggio fittizio",
 				"Causa",
 				"Azione" }}

    };
}
