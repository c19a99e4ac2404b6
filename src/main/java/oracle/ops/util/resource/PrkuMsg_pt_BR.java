/*
 * Supplies Brazilian Portuguese text for the clusterware deconfiguration and deinstall messages as
 * a java.util.ListResourceBundle. The static contents table pairs each string key with a
 * three-element String array holding the message text, a cause line and an action line.
 * ResourceBundle calls getContents, builds its key map from the returned rows, and then answers
 * getObject or getStringArray for a key. A key absent here falls through to a parent bundle if one
 * is chained, and otherwise lookup throws MissingResourceException. Message texts are translated,
 * while most cause and action lines stay in English and many rows carry only the bare "*Cause:"
 * and "*Action:" prefixes.
 */
package oracle.ops.util.resource;

import java.util.ListResourceBundle;

/**
 * Brazilian Portuguese Oracle Clusterware deconfiguration messages bundle.
 * Each entry maps a message identifier to the message text, its cause and
 * its action.
 */

public class PrkuMsg_pt_BR extends ListResourceBundle implements PrkuMsgID {
	/**
	 * ListResourceBundle turns the rows returned here into a key map the first time any key is
	 * looked up, so row order has no effect on lookup. For example, "Prku" sits between "1063" and
	 * "1064" and is found exactly like a numeric key. If the same key appeared twice, the later
	 * row would win in that map.
	 */
	@Override
         public Object[][] getContents(){
		 // Returns the shared static table itself rather than a copy, so a caller that wrote into
		 // a row or into one of its String arrays would change what every later lookup sees for
		 // this locale. Because contents is final and initialised with the class, the result is
		 // never null.
		 return contents;
	 }
    private static final Object contents[][] = {
        {"1000",
            new String[]{"Exce\u00E7\u00E3o Causada por: ", "*Cause:",
                    "*Action:"}},
        {"1001", new String[]{
                "Argumento inesperado {0}.",
                "*Cause: The command line argument reported in above error message "
                + "is not expected the by tool",
                "*Action: Refer to the tool''s inline help display or to the product "
                + "documentation of the command line tool for valid options "
                + "and arguments, and then rerun the tool."}},
        {"1002", new String[]{
                "A op\u00E7\u00E3o {0} \u00E9 necess\u00E1ria.",
                "*Cause: The command line option reported by the above error message "
                + "is a mandatory option required by the tool",
                "*Action: Review the tool''s inline help display or to the product "
                + "documentation of the command line tool for type of value "
                + "required for this option. And then rerun the command specifying "
                + "the above option in command line options."}},
        {"1003", new String[]{
                "O par\u00E2metro {0} requer um argumento.",
                "*Cause: The command line parameter reported in error message needs "
                + "a value.",
                "*Action: Review the tool''s inline help display or to the "
                + "product documentation of the command line tool for type of "
                + "value required for this option. And then rerun the command "
                + "specifying the above option in command line options."}},
        {"1010", new String[]{
                "Informe um endere\u00E7o ou o nome do IP virtual usado no n\u00F3 \"{0}\"",
                "*Cause:", "*Action:"}},
        {"1011", new String[]{
                "Informe a m\u00E1scara de rede IP do IP Virtual \"{0}\" no n\u00F3 \"{1}\"",
                "*Cause:", "*Action:"}},
        {"1012", new String[]{
                "Informe o nome da interface de rede na qual o endere\u00E7o IP virtual \"{0}\" "
                + "est\u00E1 ativo",
                "*Cause:", "*Action:"}},
        {"1013", new String[]{
                "O Endere\u00E7o IP \"{0}\" n\u00E3o est\u00E1 ativo. O endere\u00E7o IP "
                + "Virtual pode estar inacess\u00EDvel. Informe o endere\u00E7o IP somente se ele estiver ativo e voc\u00EA precisar "
                + "interromp\u00EA-lo. Caso contr\u00E1rio, pressione ''Enter''",
                "*Cause:", "*Action:"}},
        {"1014", new String[]{
                "Execute o seguinte comando como o usu\u00E1rio raiz ou "
                + "administrador no n\u00F3 \"{0}\".",
                "*Cause:", "*Action:"}},
        {"1015", new String[]{
                "O Oracle Clusterware n\u00E3o est\u00E1 devidamente interrompido e "
                + "desconfigurado no n\u00F3 \"{0}\". Os arquivos \"{1}\" existem "
                + "conforme configurado.",
                "*Cause: The files init.ohasd, or ocr.loc and/or directory scls_scr "
                + "still exists on this node which makes the tool believe that the "
                + "clusterware stack is not shutdown properly", "*Action: Run the "
                + "Oracle clusterware deconfiguration utility to completely cleanup "
                + "the configuration. The Clusterware deconfiguration tool is "
                + "available in Oracle clusterware home and also on Oracle OTN "
                + "(Technology Network) page."}},
        {"1016", new String[]{
                "Falha ao interromper o Oracle Clusterware nos n\u00F3s \"{0}\". "
                + "Execute o comando \"{1}\" depois de corrigir o problema.",
                "*Cause: The clusterware deconfiguration tool has failed to stop Oracle "
                + "clusterware stack. The reason for failure can be found browsing "
                + "through clusterware alert logs found in log/<hostname>/alert<hostname>." + "log directory under Oracle clusterware.",
                "*Action: You should browse through deamon logs in log/<hostname> under "
                + "Oracle clustereware home and manually correct the problem to stop "
                + "clusterware stack. And then rerun the command specified in above "
                + "error message."}},
        {"1017", new String[]{
                "O Oracle Clusterware foi interrompido e desconfigurado com sucesso.",
                "*Cause:", "*Action:"}},
        {"1018", new String[]{
                "Execute o seguinte comando como o usu\u00E1rio raiz no n\u00F3 \"{0}\".",
                "*Cause: The clusterware deconfiguration that is run as non-root user "
                + "cannot automatically run the command specified in above message.",
                "*Action: You should login to another session as a privileged user "
                + "and run the command specified in above message"}},
        {"1019", new String[]{
                "Execute o seguinte comando como administrador.",
                "*Cause: The clusterware deconfiguration which is run as non-root "
                + "user cannot automatically run the command specified in above "
                + "message.",
                "*Action: You should login to another session as a privileged user "
                + "and run the command specified in above message"}},
        {"1020", new String[]{
                "Configura\u00E7\u00E3o de VIP {0}: endere\u00E7o IP=\"{1}\" Interface=\"{2}\", "
                + "M\u00E1scara de rede=\"{3}\"",
                "*Cause:", "*Action:"}},
        {"1021", new String[]{
                "Como usu\u00E1rio privilegiado, execute  \"{0}\" em todos os "
                + "n\u00F3s deste cluster exceto neste n\u00F3 e, em seguida, execute "
                + "\"{1}\" neste n\u00F3 para remover a configura\u00E7\u00E3o do Oracle "
                + "Clusterware e para remover completamente o software Oracle",
                "*Cause: This is the message reported by Oracle clusterware deconfiguration "
                + "tool when it is run in non-interactive (or silent) mode.",
                "*Action: " + "Execute the identified scripts as described.  "
                + "Deconfiguring Oracle Clusterware in silent mode requires "
                + "one set of operations on all nodes but the last followed by "
                + "a special set of operations on the last node."}},
        {"1022", new String[]{
                "O Oracle Clusterware est\u00E1 interrompido e desconfigurado com "
                + "sucesso no n\u00F3 \"{0}\"",
                "*Cause:", "*Action:"}},
        {"1023", new String[]{
                "O Oracle Clusterware n\u00E3o est\u00E1 interrompido e desconfigurado no "
                + "n\u00F3 \"{0}\" devido ao erro \"{1}\"",
                "*Cause: The tool failed to deconfigure Oracle clusterware stack on the node because "
                + "of errors reported in the above message",
                "*Action: You should review the " + "error messages reported in above message to perform "
                + "corrective actions and then rerun the tool"}},
        {"1024", new String[]{
                "A interrup\u00E7\u00E3o e desconfigura\u00E7\u00E3o do Oracle Clusterware falhou "
                + "em alguns n\u00F3s. Corrija o problema e execute esta ferramenta "
                + "novamente para remover a configura\u00E7\u00E3o do Oracle "
                + "Clusterware e o software",
                "*Cause: This is a message reported by the tool to inform "
                + "you that the Oracle clusterware deconfiguration did not "
                + "happen on some of the nodes in the cluster.",
                "*Action: You should review the " + "error messages reported by the tool for failing to "
                + "deconfigure clusterware stack on each node, perform "
                + "corrective actions after reviewing the error messages, "
                + "and rerun the tool to completely deconfigure Oracle "
                + "clusterware stack"}},
        {"1025", new String[]{
                "Voc\u00EA deve excluir ou fazer downgrade dos bancos de dados "
                + "Oracle gerenciados pelo Clusterware e desinstalar os Oracle "
                + "homes gerenciados pelo Clusterware antes de tentar remover o "
                + "home do Oracle Clusterware.",
                "*Cause: An attempt was made to deconfigure the Oracle "
                + "Clusterware when one or more Clusterware-managed Oracle "
                + "databases still exist.", "*Action: Run the Oracle "
                + "Clusterware deconfiguration tool from Clusterware-managed "
                + "Oracle homes to delete, deconfigure or downgrade Oracle "
                + "database and then run the same tool from Oracle "
                + "Clusterware home to deconfigure Clusterware."}},
        {"1026", new String[]{
                "A remo\u00E7\u00E3o do conte\u00FAdo do Oracle Cluster Registry "
                + "(OCR) foi bem-sucedida.",
                "*Cause:", "*Action:"}},
        {"1027", new String[]{
                "O Oracle Clusterware j\u00E1 foi interrompido e desconfigurado "
                + "no n\u00F3 \"{0}\"",
                "*Cause:", "*Action:"}},
        {"1028", new String[]{
                "Pressione Enter depois de executar os comandos acima",
                "*Cause:", "*Action:"}},
        {"1029", new String[]{
                "O n\u00F3 \"{0}\" n\u00E3o est\u00E1 respondendo no momento.",
                "*Cause: The host reported in the above message may have rebooted "
                + "or hung",
                "*Action: Login to the host if possible and review system logs, "
                + "correct the problem"}},
        {"1030", new String[]{
                "Pressione Enter depois de executar o comando acima",
                "*Cause:", "*Action:"}},
        {"1031", new String[]{
                "As informa\u00E7\u00F5es a seguir podem ser coletadas executando "
                + "\"{0}\" no n\u00F3 \"{1}\"",
                "*Cause:", "*Action:"}},
        {"1032", new String[]{
                "Informe um endere\u00E7o ou o nome do IP virtual", "*Cause:",
                "*Action:"}},
        {"1033", new String[]{
                "Informe a m\u00E1scara de rede IP do IP Virtual \"{0}\"",
                "*Cause:", "*Action:"}},
        {"1034", new String[]{
                "O Oracle Restart j\u00E1 foi interrompido e desconfigurado no "
                + "n\u00F3 \"{0}\"",
                "*Cause:", "*Action:"}},
        {"1035", new String[]{
                "A interrup\u00E7\u00E3o e desconfigura\u00E7\u00E3o do Oracle "
                + "Restart falhou.  Corrija o problema e execute esta ferramenta "
                + "novamente para remover completamente a configura\u00E7\u00E3o "
                + "do Oracle Restart e o software",
                "*Cause: The Oracle Restart stack couldn't be  stopped cleanly before "
                + "de-configuring.",
                "*Action: Review the " + "error messages reported by the tool for failing to "
                + "deconfigure Oracle Restart stack, perform "
                + "corrective actions after reviewing the error messages, "
                + "and rerun the tool to completely deconfigure Oracle "
                + "Restart stack."}},
        {"1036", new String[]{
                "A ferramenta de desinstala\u00E7\u00E3o falhou ao criar o "
                + "arquivo de script \"{0}\", que precisa ser executado no "
                + "modo silencioso devido ao erro \"{1}\"",
                "*Cause: The tool failed to create silent mode script file "
                + "because of errors reported in the above message.",
                "*Action: You should review the " + "error messages reported in above message to perform "
                + "corrective actions and then rerun the tool."}},
        {"1037", new String[]{
                "Como usu\u00E1rio privilegiado, execute \"{0}\" neste n\u00F3 "
                + "para remover a configura\u00E7\u00E3o do Oracle Restart e "
                + "para remover completamente o software Oracle",
                "*Cause: This is the message reported by Oracle Restart "
                + "deconfiguration tool when it is run in non-interactive "
                + "(or silent) mode.",
                "*Action: " + "Execute the identified scripts as described."}},
        {"1038", new String[]{
                "O Oracle Restart foi interrompido e desconfigurado com sucesso.",
                "*Cause:", "*Action:"}},
        {"1039", new String[]{
                "N\u00E3o \u00E9 poss\u00EDvel desconfigurar o Oracle "
                + "Restart antes de remover ou fazer downgrade dos bancos "
                + "de dados Oracle gerenciados.",
                "*Cause: A request to deconfigure Oracle Restart found "
                + "one or more managed Oracle database homes, so the "
                + "request was rejected.",
                "*Action: Run the Oracle deconfiguration tool from Oracle "
                + "database homes to delete, deconfigure or downgrade "
                + "Oracle database and then run the same tool from Oracle "
                + "Restart home to deconfigure the Oracle Restart stack."}},
        {"1040", new String[]{
                "O nome do ponto de verifica\u00E7\u00E3o informado n\u00E3o \u00E9 "
                + "v\u00E1lido",
                "*Cause:", "*Action: Enter a non-empty or valid input "
                + "string"}},
        {"1041", new String[]{
                "O caminho do arquivo informado n\u00E3o \u00E9 v\u00E1lido",
                "*Cause:",
                "*Action: Enter an absolute path of a valid file"}}, {"1042",
            new String[]{
        "", "*Cause:", "*Action:"}}, {"1043", new String[]{
            "", "*Cause:", "*Action:"}}, {"1044", new String[]{"", "*Cause:",
            "*Action:"}}, {"1045", new String[]{"", "*Cause:", "*Action:"}},
        {
            "1046", new String[]{"", "*Cause:", "*Action:"}}, {"1047", new String[]{
            "", "*Cause:", "*Action:"}}, {"1048", new String[]{"", "*Cause:",
            "*Action:"}}, {"1049", new String[]{"", "*Cause:", "*Action:"}}, {"1050",
            new String[]{"", "*Cause:", "*Action:"}}, {"1051", new String[]{"",
            "*Cause:", "*Action:"}},
        {
            "1052", new String[]{"", "*Cause:", "*Action:"}}, {"1053", new String[]{
            "", "*Cause:", "*Action:"}}, {"1054", new String[]{"", "*Cause:",
            "*Action:"}}, {"1055", new String[]{"", "*Cause:", "*Action:"}},
        {
            "1056", new String[]{
        "O comando deconfig abaixo pode ser executado em paralelo em todos os n\u00F3s remotos. Execute o comando no n\u00F3 local ap\u00F3s "
        + "a execu\u00E7\u00E3o ser conclu\u00EDda em todos os n\u00F3s remotos.",
                "*Cause:", "*Action:"}},
        {
            "1057", new String[]{
        "O home que est\u00E1 sendo desconfigurado N\u00C3O \u00E9" +
        " um home configurado da Grid Infrastructure ({0})",
                "*Cause: The home that was deconfigured has a different path" +
                        " from the configured Infrastructure home.",
                "*Action: If it is required to deconfigure the  "
                        + "active CRS home, specify the configured CRS"
                        + " home in the deinstall command argument, or run "
                        + "deinstall from the configured CRS home."}},
        {
            "1058", new String[]{
        "Execu\u00e7\u00e3o de script raiz em andamento nos n\u00f3s {0}",
                "*Cause:", "*Action:"}},
        {
            "1059", new String[]{
        "Falha de execu\u00e7\u00e3o de script raiz nos n\u00f3s {0}",
                "*Cause: Root script execution failed on one or more nodes.",
                "*Action: Examine the accompanying output messages from the root script and\n"
                + "         correct the issue reported, if possible.  Otherwise, contact Oracle\n"
                + "         Support Services."}},
        {
            "1060", new String[]{
        "N\u00E3o \u00E9 permitido excluir o \u00faltimo n\u00f3 de um cluster usando 'deinstall -local'. Execute novamente a desinstala\u00e7\u00e3o se " +
        "o flag '-local'.",
                "*Cause: The '-local' flag was specified with the 'deinstall' command on the last node.",
                "*Action: Rerun deinstall without the '-local' flag."}},
        {
            "1061", new String[]{
        "Como usu\u00E1rio privilegiado, execute \"{1}\" neste n\u00F3 " +
                        "para remover a configura\u00E7\u00E3o do Oracle Clusterware e para remover completamente o software Oracle",
                "*Cause:", "*Action:"}},
        {
            "1062", new String[]{
        "O arquivo \"{0}\" de ponto de verifica\u00e7\u00e3o n\u00e3o existe.",
                "*Cause: The checkpoint file to be worked on did not exist.",
                "*Action: This is an internal error. Contact Oracle Support Services."}},
        {
            "1063", new String[]{
        "Existem clusters \"{0}\" de clientes existentes usando este cluster do servidor.",
                "*Cause: A request to deinstall a server cluster was rejected because the\n"
                + "         specified server cluster was in use by the client clusters\n         indicated in the message.",
                        "*Action: Deinstall the indicated client clusters before deinstalling this\n"
                        + "         server cluster. Issue the following command for all configured\n"
                        + "         member clusters to remove the member cluster configuration:\n"
                        + "         ''crsctl delete member_cluster_configuration <member_cluster_name>''"}},
        {
            "Prku", new String[]{"Linha da mensagem fict\u00edcia", "*Cause:",
                    "*Action:"}},
        {
            "1064", new String[]{
        "Os nomes de host \"{0}\" s\u00e3o inv\u00e1lidos.",
                "*Cause: The requested operation could not be completed"
                        + " because the indicated host names could not be resolved"
                        + " or contained an underscore.",
                        "*Action: Retry, specifying valid host names."}},
        {
            "1065", new String[]{
        "O Oracle Restart foi desbloqueado com sucesso no n\u00F3 \"{0}\".",
                "*Cause:", "*Action:"}},
        {
            "1066", new String[]{
        "O Oracle Clusterware foi desbloqueado com sucesso no n\u00F3 \"{0}\".",
                "*Cause:", "*Action:"}},
        { "99999", new String[]{
            "Mensagem fict\u00edcia",
                    "Causa",
                    "A\u00e7\u00e3o"
        }}
    };

}
