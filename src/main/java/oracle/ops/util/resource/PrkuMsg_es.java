/*
 * Supplies Spanish text for a set of tool messages as a java.util.ListResourceBundle, so that
 * ResourceBundle.getBundle can pick it when the requested locale is Spanish. The bundle is filled
 * from the static contents table, which getContents hands to the ListResourceBundle base class.
 * Each key is a message identifier string and maps to a three-element String array: the localized
 * message text, then a cause line and an action line. Any key not found here falls back to the
 * parent bundle in the usual locale lookup chain. Callers fetch an entry with getObject and cast
 * it to String[].
 */
package oracle.ops.util.resource;

import java.util.ListResourceBundle;

/**
 * The _es suffix is what links this class to Spanish locales during ResourceBundle.getBundle
 * lookup. Every value in this bundle is a String[] rather than a String, so
 * ResourceBundle.getString on any key here throws ClassCastException; getObject or getStringArray
 * must be used instead.
 */
public class PrkuMsg_es extends ListResourceBundle implements PrkuMsgID{
        /**
         * ListResourceBundle calls this the first time a key is looked up and copies every
         * key/value pair into its own map. That is why the order of rows does not matter, and why
         * the "Prku" row can sit between "1063" and "1064" without affecting lookups. A null key
         * or null value in the table would make that load throw NullPointerException. Every row
         * shown has a non-null String key and a non-null array.
         */
        public Object [][] getContents ()
        {
                // Returns the single static array itself rather than a copy, so every call and
                // every instance of this class hand back the same object.
                return contents;
        }
        /**
         * Each row is {key, String[] {message, cause, action}}, and all keys in the table are
         * distinct. Element 0 holds the Spanish message and may carry MessageFormat-style
         * placeholders {0}, {1}, and so on. When element 0 is run through java.text.MessageFormat,
         * a doubled single quote as in ''Intro'' prints one apostrophe. Worked example: element 0
         * of "1001", formatted with the argument "-x", gives "Argumento -x inesperado." Entry
         * "1020" uses four placeholders, {0} to {3}, and "1021" uses two. Entry "1061" refers only
         * to {1}, so it still expects its text in the second argument position. Elements 1 and 2
         * are English text starting with "*Cause:" and "*Action:". Many rows hold only the bare
         * label, with no text after it. The longer texts for "1059" and "1063" are joined with +
         * across lines and include embedded newlines and leading spaces, so they print as indented
         * continuation lines. The last row, "99999", uses "Causa" and "Acción" as its second and
         * third elements, with no "*" prefix.
         */
        private static final Object [][] contents =
        {
                {"1000", new String[] {
                 "Excepción Causada por: ",
                 "*Cause:", "*Action:" }},

                {"1001", new String[] {
                 "Argumento {0} inesperado.",
                 "*Cause: The command line argument reported in above error message is not expected the by tool",
                 "*Action: Refer to the tool''s inline help display or to the product documentation of the command line tool for valid options and arguments, and then rerun the tool." }},

                {"1002", new String[] {
                 "Se necesita la opción {0}.",
                 "*Cause: The command line option reported by the above error message is a mandatory option required by the tool",
                 "*Action: Review the tool''s inline help display or to the product documentation of the command line tool for type of value required for this option. And then rerun the command specifying the above option in command line options." }},

                {"1003", new String[] {
                "El parámetro {0} necesita un argumento.",
                "*Cause: The command line parameter reported in error message needs a value.",
                "*Action: Review the tool''s inline help display or to the product documentation of the command line tool for type of value required for this option. And then rerun the command specifying the above option in command line options." }},

                {"1010", new String[] {
                 "Introduzca una dirección o el nombre de la dirección IP virtual utilizada en el nodo \"{0}\"",
                 "*Cause:", "*Action:" }},

                {"1011", new String[] {
                 "Introduzca la máscara de red IP de la dirección IP virtual \"{0}\" en el nodo \"{1}\"",
                 "*Cause:", "*Action:" }},

                {"1012", new String[] {
                 "Introduzca el nombre de interfaz de red en el que está activa la dirección IP virtual \"{0}\"",
                 "*Cause:", "*Action:" }},

                {"1013", new String[] {
                 "La dirección IP \"{0}\" no está activa. Puede que la dirección IP virtual sea inaccesible. Introduzca la dirección IP sólo si está activa y si necesita pararla. De lo contrario, pulse ''Intro''",
                 "*Cause:", "*Action:" }},


                {"1014", new String[] {
                "Ejecute el siguiente comando como usuario raíz o administrador en el nodo \"{0}\".",
                "*Cause:","*Action:"}},

                {"1015", new String[] {
                "Oracle Clusterware no se ha parado correctamente ni se ha anulado su configuración en el nodo \"{0}\". Los archivos \"{1}\" existen como configurados.",
                "*Cause: The files init.ohasd, or ocr.loc and/or directory scls_scr still exists on this node which makes the tool believe that the clusterware stack is not shutdown properly",
                "*Action: Run the Oracle clusterware deconfiguration utility to completely cleanup the configuration. The Clusterware deconfiguration tool is available in Oracle clusterware home and also on Oracle OTN (Technology Network) page."}},

                {"1016", new String[] {
                "Fallo al parar Oracle Clusterware en los nodos \"{0}\". Ejecute el comando \"{1}\" después de solucionar el problema.",
                "*Cause: The clusterware deconfiguration tool has failed to stop Oracle clusterware stack. The reason for failure can be found browsing through clusterware alert logs found in log/<hostname>/alert<hostname>.log directory under Oracle clusterware.",
                "*Action: You should browse through deamon logs in log/<hostname> under Oracle clustereware home and manually correct the problem to stop clusterware stack. And then rerun the command specified in above error message."}},

                {"1017", new String[] {
                "Oracle Clusterware se ha parado y se ha anulado su configuración correctamente.",
                "*Cause:","*Action:"}},

                {"1018", new String[] {
                "Ejecute el siguiente comando como usuario raíz en el nodo \"{0}\".",
                "*Cause: The clusterware deconfiguration that is run as non-root user cannot automatically run the command specified in above message.",
                "*Action: You should login to another session as a privileged user and run the command specified in above message"}},

                {"1019", new String[] {
                "Ejecute el siguiente comando como administrador.",
                "*Cause: The clusterware deconfiguration which is run as non-root user cannot automatically run the command specified in above message.",
                "*Action: You should login to another session as a privileged user and run the command specified in above message"}},



                {"1020", new String[] {
                "Configuración de VIP en {0}: Dirección IP=\"{1}\" Interfaz=\"{2}\", Máscara de Red=\"{3}\"",
                "*Cause:", "*Action:" }},


                {"1021", new String[] {
                "Como usuario con privilegios, ejecute  \"{0}\" en todos los nodos de este cluster excepto en éste y, a continuación, ejecute \"{1}\" en este nodo para eliminar la configuración de Oracle Clusterware y eliminar completamente el software de Oracle",
                "*Cause: This is the message reported by Oracle clusterware deconfiguration tool when it is run in non-interactive (or silent) mode.",
                "*Action: Execute the identified scripts as described.  Deconfiguring Oracle Clusterware in silent mode requires one set of operations on all nodes but the last followed by a special set of operations on the last node." }},


                {"1022", new String[] {
                "Oracle Clusterware se ha parado y se ha anulado su configuración correctamente en el nodo \"{0}\"",
                "*Cause:", "*Action:" }},

                {"1023", new String[] {
                "Oracle Clusterware no se ha parado y no se ha anulado su configuración en el nodo \"{0}\" debido al error \"{1}\"",
                "*Cause: The tool failed to deconfigure Oracle clusterware stack on the node because of errors reported in the above message",
                "*Action: You should review the error messages reported in above message to perform corrective actions and then rerun the tool"}},


                {"1024", new String[] {
                "Fallo al parar y anular la configuración de Oracle Clusterware en algunos nodos. Corrija el problema y vuelva a ejecutar esta herramienta para eliminar completamente la configuración de Oracle Clusterware y el software",
                "*Cause: This is a message reported by the tool to inform you that the Oracle clusterware deconfiguration did not happen on some of the nodes in the cluster.",
                "*Action: You should review the error messages reported by the tool for failing to deconfigure clusterware stack on each node, perform corrective actions after reviewing the error messages, and rerun the tool to completely deconfigure Oracle clusterware stack"}},


                {"1025", new String[] {
                "Debe eliminar o volver a la versión anterior de las bases de datos Oracle gestionadas por Clusterware y desinstalar los directorios raíz de Oracle gestionados por Clusterware antes de intentar eliminar el directorio raíz de Oracle Clusterware.",
                "*Cause: An attempt was made to deconfigure the Oracle Clusterware when one or more Clusterware-managed Oracle databases still exist.",
                "*Action: Run the Oracle Clusterware deconfiguration tool from Clusterware-managed Oracle homes to delete, deconfigure or downgrade Oracle database and then run the same tool from Oracle Clusterware home to deconfigure Clusterware."}},

                {"1026", new String[] {
                "La eliminación del contenido de Oracle Cluster Registry (OCR) es correcta.",
                "*Cause:","*Action:"
                }},

                {"1027", new String[] {
                "Oracle Clusterware ya se había parado y se había anulado su configuración en el nodo \"{0}\"",
                "*Cause:", "*Action:" }},

                {"1028", new String[] {
                "Pulse Intro cuando termine la ejecución de los comandos anteriores", "*Cause:", "*Action:"}},

                {"1029", new String[] {
                "El nodo \"{0}\" no responde actualmente.",
                "*Cause: The host reported in the above message may have rebooted or hung",
                "*Action: Login to the host if possible and review system logs, correct the problem"}},


                {"1030", new String[] {
                "Pulse Intro cuando termine la ejecución del comando anterior", "*Cause:", "*Action:" }},


                {"1031", new String[] {
                "La siguiente información se puede recopilar ejecutando \"{0}\" en el nodo \"{1}\"",
                "*Cause:", "*Action:" }},

                {"1032", new String[] {
                 "Introduzca una dirección o el nombre de la dirección IP virtual",
                 "*Cause:", "*Action:" }},

                {"1033", new String[] {
                "Introduzca la máscara de IP de la dirección IP virtual \"{0}\"",
                "*Cause:", "*Action:" }},

                {"1034", new String[] {
                "Oracle Restart ya se había parado y se había anulado su configuración en el nodo \"{0}\"",
                "*Cause:", "*Action:" }},

                {"1035", new String[] {
                "Fallo al parar y anular la configuración de Oracle Restart. Corrija el problema y vuelva a ejecutar esta herramienta para eliminar completamente la configuración de Oracle Restart y el software",
                "*Cause: The Oracle Restart stack couldn't be  stopped cleanly before de-configuring.",
                "*Action: Review the error messages reported by the tool for failing to deconfigure Oracle Restart stack, perform corrective actions after reviewing the error messages, and rerun the tool to completely deconfigure Oracle Restart stack."}},

                {"1036", new String[] {
                "La herramienta de desinstalación no ha podido crear el script \"{0}\" que necesita ejecutarse en modo silencioso debido al error \"{1}\"",
                "*Cause: The tool failed to create silent mode script file because of errors reported in the above message.",
                "*Action: You should review the error messages reported in above message to perform corrective actions and then rerun the tool."}},

                {"1037", new String[] {
                "Como usuario con privilegios, ejecute  \"{0}\" en este nodo para eliminar la configuración de Oracle Restart y eliminar completamente el software de Oracle",
                "*Cause: This is the message reported by Oracle Restart deconfiguration tool when it is run in non-interactive (or silent) mode.",
                "*Action: Execute the identified scripts as described."}},

                {"1038", new String[] {
                "Oracle Restart se ha parado y se ha anulado su configuración correctamente.",
                "*Cause:","*Action:"}},

                {"1039", new String[] {
                "No se puede anular la configuración de Oracle Restart antes de eliminar o devolver a la versión anterior las bases de datos Oracle gestionadas.",
                "*Cause: A request to deconfigure Oracle Restart found one or more managed Oracle database homes, so the request was rejected.",
                "*Action: Run the Oracle deconfiguration tool from Oracle database homes to delete, deconfigure or downgrade Oracle database and then run the same tool from Oracle Restart home to deconfigure the Oracle Restart stack."}},

                {"1040", new String[] {
                "El nombre del punto de control introducido no es válido",
                "*Cause:",
                "*Action: Enter a non-empty or valid input string"}},

                {"1041", new String[] {
                "La ruta de acceso del archivo no es válida",
                "*Cause:",
                "*Action: Enter an absolute path of a valid file"}},

                {"1042", new String[] {"", "*Cause:", "*Action:" }},
                {"1043", new String[] {"", "*Cause:", "*Action:" }},
                {"1044", new String[] {"", "*Cause:", "*Action:" }},
                {"1045", new String[] {"", "*Cause:", "*Action:" }},
                {"1046", new String[] {"", "*Cause:", "*Action:" }},
                {"1047", new String[] {"", "*Cause:", "*Action:" }},
                {"1048", new String[] {"", "*Cause:", "*Action:" }},
                {"1049", new String[] {"", "*Cause:", "*Action:" }},
                {"1050", new String[] {"", "*Cause:", "*Action:" }},
                {"1051", new String[] {"", "*Cause:", "*Action:" }},
                {"1052", new String[] {"", "*Cause:", "*Action:" }},
                {"1053", new String[] {"", "*Cause:", "*Action:" }},
                {"1054", new String[] {"", "*Cause:", "*Action:" }},
                {"1055", new String[] {"", "*Cause:", "*Action:" }},

                {"1056", new String[] {
                "El comando deconfig siguiente se puede ejecutar en paralelo en todos los nodos remotos. Ejecute el comando en el nodo local una vez terminada la ejecución en todos los nodos remotos.",
                "*Cause:","*Action:"}},

                {"1057", new String[] {
                "El directorio raíz que se está desconfigurando NO es un directorio raíz de infraestructura de grid configurado ({0})",
                "*Cause: The home that was deconfigured has a different path from the configured Infrastructure home.",
                "*Action: If it is required to deconfigure the  active CRS home, specify the configured CRS home in the deinstall command argument, or run deinstall from the configured CRS home."
                }},

                {"1058", new String[] {
                "Ejecución de scripts raíz en curso en los nodos {0}",
                "*Cause:","*Action:"
                }},

                {"1059", new String[] {
                "Fallo de ejecución de scripts raíz en los nodos {0}",
                "*Cause: Root script execution failed on one or more nodes.",
                "*Action: Examine the accompanying output messages from the root script and\n" +
                "         correct the issue reported, if possible.  Otherwise, contact Oracle\n" +
                "         Support Services."
                }},

                {"1060", new String[] {
                "La supresión del último nodo de un cluster mediante 'deinstall -local' no está permitida. Vuelva a ejecutar la desinstalación sin el indicador '-local'.",
                "*Cause: The '-local' flag was specified with the 'deinstall' command on the last node.",
                "*Action: Rerun deinstall without the '-local' flag."
                }},

                {"1061", new String[] {
                "Como usuario con privilegios, ejecute \"{1}\" en este nodo para eliminar la configuración de Oracle Clusterware y eliminar completamente el software de Oracle",
                "*Cause:",
                "*Action:"
                }},
                {"1062", new String[] {
                 "El archivo del punto de control \"{0}\" no existe.",
                 "*Cause: The checkpoint file to be worked on did not exist.",
                 "*Action: This is an internal error. Contact Oracle Support Services." }},
                {"1063", new String[] {
                "Hay clusters de clientes \"{0}\" que están utilizando este cluster del servidor.",
                "*Cause: A request to deinstall a server cluster was rejected because the\n" +
                "         specified server cluster was in use by the client clusters\n" +
                "         indicated in the message.",
                "*Action: Deinstall the indicated client clusters before deinstalling this\n" +
                "         server cluster. Issue the following command for all configured\n" +
                "         member clusters to remove the member cluster configuration:\n" +
                "         ''crsctl delete member_cluster_configuration <member_cluster_name>''"
                }},
                {"Prku", new String[] {
                "Línea de mensaje ficticio",
                "*Cause:","*Action:"
                }},
                {"1064", new String[] {
                "Los nombres de host \"{0}\" no son válidos.",
                "*Cause: The requested operation could not be completed because the indicated host names could not be resolved or contained an underscore.",
                "*Action: Retry, specifying valid host names."
                }},
                {"1065", new String[] {
                "Oracle Restart se ha desbloqueado correctamente en el nodo \"{0}\".",
                "*Cause:","*Action:"
                }},
                {"1066", new String[] {
                "Oracle Clusterware se ha desbloqueado correctamente en el nodo \"{0}\".",
                "*Cause:","*Action:"
                }},
                {"99999", new String[] {
                "Mensaje ficticio", "Causa", "Acción"}
                  }
        };

}
