/*
 * Supplies the Brazilian Portuguese PRKA message texts to Java's resource-bundle lookup, which
 * picks this class by its _pt_BR suffix for that locale. ListResourceBundle calls getContents,
 * then answers each key lookup from the returned pairs. Keys are numeric message codes; each value
 * is an array of three strings: the translated message, a cause line and an action line. The cause
 * and action lines keep their English text in every entry except 99999, and most of them carry
 * only the bare prefix.
 */
package oracle.ops.mgmt.resources;

import java.util.ListResourceBundle;

/**
 * A code absent here falls back to the less specific bundles that ResourceBundle.getBundle places
 * behind this one, such as a plain pt bundle or the base bundle, if they exist.
 */
public class PrkaMsg_pt_BR extends ListResourceBundle implements PrkaMsgID 
{
    /**
     * Hands back the static table directly. The superclass reads it lazily and rejects a null key
     * or value with NullPointerException; if a code appeared twice, the row listed later would
     * win.
     */
    @Override
    public Object[][] getContents()
    {
        return contents;
    }

    /**
     * Values are String[] rather than String, so lookups must use getObject or getStringArray;
     * getString on a code such as "2015" would throw ClassCastException. The {0} in rows 2019,
     * 2020, 2022 and 2023 is a slot for one caller-supplied argument, for example the resource
     * name in 2022.
     */
    private static final Object[][] contents =
  { 
    // LOCALIZE THIS
    {"2001", new String[]{"GSD já existe",
     "*Cause: An attempt was made to create the Global Services Daemon (GSD) application while there was a running GSD application.",
     "*Action: Stop and remove the GSD and create the GSD application again using 'srvctl add nodeapps'."}}, 
    {"2002", new String[]{"Listener já existe",
     "*Cause: An attempt was made to create a Listener application while there was a running Listener application.", 
     "*Action: Stop and remove the running Listener and create the Listener application again using 'srvctl add nodeapps'."}},
    {"2003", new String[]{"O EM Agent já existe",
    "*Cause: An attempt was made to create an Agent application while there was a running Agent application.", 
    "*Action: Stop the running Agent and create the Agent application again using 'srvctl add nodeapps'."}},
    {"2004", new String[]{"Não foi encontrado um banco de dados para o cluster",
     "*Cause:", 
     "*Action:"}},

    {"2005", new String[]{"As máscaras de rede são diferentes para endereços IP iniciais e finais",
    "*Cause: An invalid range of VIP addresses was specified for the cluster",
    "*Action: Check if the starting and ending addresses in the VIP range belong to the same netmask."}},

    {"2006", new String[]{"Faixa de endereços VIP inválida",
     "*Cause:",
     "*Action:"}},

    {"2007", new String[]{"Faixa de endereços VIP vazia",
     "*Cause:",
     "*Action:"}},

    {"2008", new String[]{"Nenhum endereço VIP está disponível no pool VIP",
     "*Cause:",
     "*Action:"}},

    {"2009", new String[]{"O endereço VIP não foi encontrado",
     "*Cause:",
     "*Action:"}},

    {"2010", new String[]{"O endereço VIP já existe",
     "*Cause:",
     "*Action:"}},

    {"2011", new String[]{"Comando remoto falhou",
     "*Cause:",
     "*Action:"}},

    {"2012", new String[]{"Falha ao obter a configuração da faixa de endereços VIP do OCR",
     "*Cause:",
     "*Action:"}},

    {"2013", new String[]{"Falha ao adicionar a configuração da faixa de endereços VIP ao OCR",
     "*Cause:",
     "*Action:"}},

    {"2014", new String[]{"Falha ao remover a configuração da faixa de endereços VIP do OCR",
     "*Cause:",
     "*Action:"}},

    {"2015", new String[]{"Nome de nó inválido",
     "*Cause:",
     "*Action:"}},

    {"2016", new String[]{"Nome de listener inválido",
     "*Cause:",
     "*Action:"}},

    {"2017", new String[]{"Não há endereços IP na faixa especificada. Certifique-se de especificar a faixa correta para os endereços IP.",
     "*Cause:",
     "*Action:"}},

    {"2018", new String[]{"Um IP Virtual só pode ser criado ou removido pelo usuário com privilégio de sistema.", 
     "*Cause:",
     "*Action:"}},
    {"2019", new String[]{"Erro ao executar o comando \"{0}\". O arquivo não foi encontrado.", 
     "*Cause:",
     "*Action:"}},
    {"2020", new String[]{"O endereço VIP é inválido, \"{0}\". ",
     "*Cause:",
     "*Action:"}},
    
    {"2021", new String[]{"Linha da mensagem fictícia",
     "*Cause:",
     "*Action:"}},            
    {"2022", new String[]{"Falha ao obter o nome do usuário do proprietário do recurso \"{0}\", erro interno",  
     "*Cause:",
     "*Action:"}},
     {"2023", new String[]{"Falha ao obter o nome do grupo do proprietário do recurso \"{0}\", erro interno",  
     "*Cause:",
     "*Action:"}},
    // LOCALIZE ABOVE
    
    {"99999", new String[]{"Mensagem fictícia",
     "Causa",
     "Ação"}}
  };
}
