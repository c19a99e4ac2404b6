package oracle.ops.mgmt.resources;

import java.util.ListResourceBundle;

/**
 * Only getContents is overridden; getObject, getString and getKeys are inherited and read the
 * table that getContents returns.
 */
public class PrkeMsg_pt_BR extends ListResourceBundle implements PrkeMsgID
{

    /**
     * ListResourceBundle calls this the first time a key is requested on an instance and caches
     * the rows it reads in a map.
     */
    @Override
    public Object[][] getContents()
    {
        // Returns the static array by reference, so all instances share one table and nothing is
        // rebuilt per call.
        return contents_pt_BR;
    }
    
    //start pt_BR contents

    private static final Object[][] contents_pt_BR = new Object[][] {
        {   
            "1001", 
            new String[] {  
                "Uso: gsdctl [op\u00E7\u00F5es] \n \n em que as op\u00E7\u00F5es incluem: \t start    iniciar o gsd \n" +
                       "\t stop     interromper o gsd \n" + 
                       "\t stat     consultar o status do gsd",
                "*Cause:",
                "*Action:"                        
            }
        },
        {       "1002",
                new String[] {      
                    "gsdctl precisa de um argumento.\n "+
                    "O usu\u00E1rio forneceu {0} {1}",  
                    "*Cause:",
                    "*Action:"
                }
        },
        {
                "1003",
                new String[] {    
                    "gsdctl {0} n\u00E3o \u00E9 uma op\u00E7\u00E3o v\u00E1lida",
                    "*Cause:",
                    "*Action:"
                }
        },
        {
                "1004",
                new String[] {    
                    "GSD iniciado com sucesso no n\u00F3 local",
                    "*Cause:",
                    "*Action:"
                }
        },
        {
                "1005",
                new String[] {    
                    "GSD interrompido com sucesso no n\u00F3 local",
                    "*Cause:",
                    "*Action:"
                }
        },
        {
                "1006",
                new String[] {    
                    "GSD est\u00E1 sendo executado no n\u00F3 local",
                    "*Cause:",
                    "*Action:"
                }
        },
        {
                "1007",
                new String[] {    
                    "GSD n\u00E3o est\u00E1 sendo executado no n\u00F3 local",
                    "*Cause:",
                    "*Action:"
                }
        },
        {
                "1008",
                new String[] {
                    "Falha ao obter lista de n\u00F3s ativos do Clusterware",
                    "*Cause: Possible causes:\n         1) Not operating in cluster mode.\n         2) Failed to load SRVM libraries.\n         3) Failed to initialize clusterware context.",
                    "*Action:  Check for the health of clusterware using \"lsnodes\" utility to get the list of active nodes in the cluster. Also, check for the presence of srvm libraries in the load library path. If these two checks get cleared, please contact Oracle Support Services."
                }
        },
        {
                "1009",
                new String[] {
                    "Falha ao iniciar GSD no n\u00F3 local",
                    "*Cause: GSD is already running on the local node, or GSD could not be started because of some other reason.",
                    "*Action: Run \"gsdctl stat\" to check if a daemon is already running on the local node. If a daemon is not running on local node, please contact Oracle Support Services to check for the other reasons for failure."
                }
        },
        {
                "1010",
                new String[] {
                    "Falha ao interromper GSD no n\u00F3 local",
                    "*Cause: GSD is not running on the local node, or GSD could not shut down gracefully.",
                    "*Action: Run \"gsdctl stat\" to check if a GSD is running on the local node. If a GSD is running, please contact Oracle Support Services to check for other reasons for failure."
                }
        },
        {
                "1011",
                new String[] {
                    "Falha ao obter status do GSD no n\u00F3 local",
                    "*Cause: Failure to get the list of active nodes from the cluster, or failure to query the list of live daemons from the clusterware.",
                    "*Action: Run \"lsnodes\" to check the health of the clusterware. If the clusterware is working fine, check for the presence of SRVM libraries in the load library path. If the libraries are present, please contact Oracle Support Services for further assistance."
                }
        },
        {
                "1012",
                new String[] {
                    "O comando gsdctl foi bem-sucedido no n\u00F3 local",
                    "*Cause:",
                    "*Action:"
                }
        },
        { "99999",  new String[] {    "Mensagem fict\u00EDcia",
                                   "Causa",
                                   "A\u00E7\u00E3o"
        }
        }                 
    };

}
