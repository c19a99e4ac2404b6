/*
 * Supplies Italian text for gsdctl messages 1001 to 1012 and 99999. Each is keyed by a number
 * string and holds a message, cause and action array. ResourceBundle.getBundle picks this class
 * for an Italian locale by its _it suffix, reads the table once into a key map, and falls back to
 * a parent bundle for keys missing here.
 */
package oracle.ops.mgmt.resources;

import java.util.ListResourceBundle;

/**
 * Only the content table is defined. The _it suffix, not any field, links this class to its
 * locale.
 */
public class PrkeMsg_it extends ListResourceBundle implements PrkeMsgID
{
  /**
   * Returns the shared static array itself. ListResourceBundle reads it on the first lookup and
   * rejects a null key or value with NullPointerException.
   */
  @Override
  public Object[][] getContents()
  {
    return(contents);
  }

  /**
   * Each row holds exactly three strings. 1002 and 1003 take {0} and {1} MessageFormat arguments,
   * so their apostrophes are doubled: un''opzione prints as un'opzione, because a single quote
   * would open quoted text. In 1001 the start option shares a line with the heading. Rows 1008 to
   * 1011 keep English cause and action text.
   */
  private static final Object[][] contents =
  {
    { "1001", new String[]{
      "Uso: gsdctl [opzioni] \n" +
      " \n" +
      " dove le opzioni includono:" +
      " \t start     avvia gsd" +
      " \n\t stop     arresta gsd" +
      " \n\t stat     esegue la query sullo stato di gsd", "*Cause:", "*Action:" } },
    { "1002", new String[]{
        "gsdctl richiede un argomento.\n L''utente ha fornito {0} {1}", "*Cause:", "*Action:" } },
    { "1003", new String[]{
        "gsdctl {0} non \u00E8 un''opzione valida", "*Cause:", "*Action:" } },
    { "1004", new String[]{
        "Avvio di GSD sul nodo locale completato", "*Cause:", "*Action:" } },
    { "1005", new String[]{
        "Arresto di GSD sul nodo locale completato", "*Cause:", "*Action:" } },
    { "1006", new String[]{
        "GSD \u00E8 in esecuzione sul nodo locale", "*Cause:", "*Action:" } },
    { "1007", new String[]{
        "GSD non \u00E8 in esecuzione sul nodo locale", "*Cause:", "*Action:" } },
    { "1008", new String[]{
        "Recupero della lista dei nodi attivi da Clusterware non riuscito",
        "*Cause: Possible causes:\n" +
        "         1) Not operating in cluster mode.\n" +
        "         2) Failed to load SRVM libraries.\n" +
        "         3) Failed to initialize clusterware context.",
        "*Action:  Check for the health of clusterware using \"lsnodes\" utility to get the list of active nodes in the " +
        "cluster. Also, check for the presence of srvm libraries in the load library path. If these two checks get " +
        "cleared, please contact Oracle Support Services." } },
    { "1009", new String[]{
        "Avvio di GSD sul nodo locale non riuscito",
        "*Cause: GSD is already running on the local node, or GSD could not be started because of some other reason.",
        "*Action: Run \"gsdctl stat\" to check if a daemon is already running on the local node. If a daemon is not " +
        "running on local node, please contact Oracle Support Services to check for the other reasons for failure." } },
    { "1010", new String[]{
        "Arresto di GSD sul nodo locale non riuscito",
        "*Cause: GSD is not running on the local node, or GSD could not shut down gracefully.",
        "*Action: Run \"gsdctl stat\" to check if a GSD is running on the local node. If a GSD is running, " +
        "please contact Oracle Support Services to check for other reasons for failure." } },
    { "1011", new String[]{
        "Recupero dello stato di GSD sul nodo locale non riuscito",
        "*Cause: Failure to get the list of active nodes from the cluster, or failure to query the list of live " +
        "daemons from the clusterware.",
        "*Action: Run \"lsnodes\" to check the health of the clusterware. If the clusterware is working fine, " +
        "check for the presence of SRVM libraries in the load library path. If the libraries are present, please " +
        "contact Oracle Support Services for further assistance." } },
    { "1012", new String[]{ "Esecuzione del comando gsdctl completata sul nodo locale", "*Cause:", "*Action:" }},
    { "99999", new String[]{ "Messaggio fittizio", "Causa", "Azione"}},
  };
}
