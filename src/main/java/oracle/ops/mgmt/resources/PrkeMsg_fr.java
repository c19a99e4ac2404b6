/*
 * Supplies French text for gsdctl messages 1001 to 1012 and 99999. Each is keyed by a number
 * string and holds a message, cause and action array. ResourceBundle.getBundle selects this class
 * for a French locale by its _fr suffix, reads the table once into a key map, and falls back to a
 * parent bundle for keys missing here. Several messages spell out the daemon's full name beside
 * the GSD abbreviation.
 */
package oracle.ops.mgmt.resources;

import java.util.ListResourceBundle;

/**
 * Only the content table is defined. Lookup and the parent fallback come from ListResourceBundle,
 * and the _fr suffix binds the class to its locale.
 */
public class PrkeMsg_fr extends ListResourceBundle implements PrkeMsgID
{
  /**
   * Returns the shared static table, not a copy. ListResourceBundle reads it on the first lookup
   * and throws NullPointerException if any key or value is null.
   */
  @Override
  public Object[][] getContents()
  {
    return(contents);
  }

  /**
   * Each row holds three strings. In 1001 the stop piece starts with a newline and no leading
   * space, and the start option sits on the heading's line. 1002 and 1003 take {0} and {1}
   * arguments and write each apostrophe as '', because java.text.MessageFormat treats a single
   * quote as the start of quoted text and prints '' as one apostrophe. For example, L''utilisateur
   * is shown as L'utilisateur. Rows 1008 to 1011 carry English cause and action text.
   */
  private static final Object[][] contents =
  {
    { "1001", new String[]{
      "Syntaxe : gsdctl [options] \n" +
      " \n" +
      " o\u00f9 options comprend :" +
      " \t start     permet de d\u00E9marrer le processus Global Services Daemon (GSD)" +
      "\n\t stop     permet d'arr\u00EAter le processus GSD" +
      " \n\t stat     permet de demander le statut du processus GSD", "*Cause:", "*Action:" } },
    { "1002", new String[]{
        "gsdctl n\u00e9cessite un argument.\n L''utilisateur a fourni {0} {1}", "*Cause:", "*Action:" } },
    { "1003", new String[]{
        "gsdctl {0} n''est pas une option valide", "*Cause:", "*Action:" } },
    { "1004", new String[]{
        "D\u00E9marrage du processus GSD (Global Services Daemon) r\u00E9ussi sur le noeud local", "*Cause:", "*Action:" } },
    { "1005", new String[]{
        "Arr\u00EAt du processus GSD (Global Services Daemon) r\u00E9ussi sur le noeud local", "*Cause:", "*Action:" } },
    { "1006", new String[]{
        "Le processus GSD (Global Services Daemon) est en cours d'ex\u00E9cution sur le noeud local", "*Cause:", "*Action:" } },
    { "1007", new String[]{
        "Le processus GSD (Global Services Daemon) n'est pas en cours d'ex\u00E9cution sur le noeud local", "*Cause:", "*Action:" } },
    { "1008", new String[]{
        "Echec d'obtention de la liste des noeuds actifs depuis le clusterware",
        "*Cause: Possible causes:\n" +
        "         1) Not operating in cluster mode.\n" +
        "         2) Failed to load SRVM libraries.\n" +
        "         3) Failed to initialize clusterware context.",
        "*Action:  Check for the health of clusterware using \"lsnodes\" utility to get the list of active nodes in the " +
        "cluster. Also, check for the presence of srvm libraries in the load library path. If these two checks get " +
        "cleared, please contact Oracle Support Services." } },
    { "1009", new String[]{
        "Echec de d\u00E9marrage du processus GSD (Global Services Daemon) sur le noeud local",
        "*Cause: GSD is already running on the local node, or GSD could not be started because of some other reason.",
        "*Action: Run \"gsdctl stat\" to check if a daemon is already running on the local node. If a daemon is not " +
        "running on local node, please contact Oracle Support Services to check for the other reasons for failure." } },
    { "1010", new String[]{
        "Echec d'arr\u00EAt du processus GSD (Global Services Daemon) sur le noeud local",
        "*Cause: GSD is not running on the local node, or GSD could not shut down gracefully.",
        "*Action: Run \"gsdctl stat\" to check if a GSD is running on the local node. If a GSD is running, " +
        "please contact Oracle Support Services to check for other reasons for failure." } },
    { "1011", new String[]{
        "Echec d'obtention du statut du processus GSD (Global Services Daemon) sur le noeud local",
        "*Cause: Failure to get the list of active nodes from the cluster, or failure to query the list of live " +
        "daemons from the clusterware.",
        "*Action: Run \"lsnodes\" to check the health of the clusterware. If the clusterware is working fine, " +
        "check for the presence of SRVM libraries in the load library path. If the libraries are present, please " +
        "contact Oracle Support Services for further assistance." } },
    { "1012", new String[]{ "Ex\u00E9cution de la commande gsdctl r\u00E9ussie sur le noeud local", "*Cause:", "*Action:" }},
    { "99999", new String[]{ "Message dummy", "Cause", "Action"}},
  };

}
