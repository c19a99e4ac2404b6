/*
 * Supplies German text for the gsdctl usage, argument, start, stop and status messages 1001 to
 * 1012, plus 99999. Each key is a number string, and each value is an array of message, cause and
 * action. ResourceBundle.getBundle selects this class for a German locale by its _de suffix and
 * reads the table once to build a key map. Keys not found there fall back to the parent bundle.
 */
package oracle.ops.mgmt.resources;

import java.util.ListResourceBundle;

/**
 * The only content needed is the table. The locale is tied to the class by its name suffix, not by
 * any field.
 */
public class PrkeMsg_de extends ListResourceBundle implements PrkeMsgID
{
  /**
   * Returns the shared static table itself, not a copy. ListResourceBundle reads it on the first
   * lookup and throws NullPointerException if any key or value is null.
   */
  @Override
  public Object[][] getContents()
  {
    return(contents);
  }

  /**
   * Each row holds exactly three strings. In 1001 only the stop and stat pieces begin with a
   * newline, so start prints on the same line as the heading. Messages 1002 and 1003 take {0} and
   * {1} arguments in MessageFormat syntax. Rows 1008 to 1011 have English cause and action text.
   */
  private static final Object[][] contents = 
  {
    { "1001", new String[]{
      "Verwendung: gsdctl [options] \n" +
      " \n" +
      " wobei options Folgendes umfasst:" +
      " \t start     Starten von gsd" +
      " \n\t stop     Stoppen von gsd" +
      " \n\t stat     Abfrage des Status von gsd", "*Cause:", "*Action:" } },
    { "1002", new String[]{
        "gsdctl ben\u00F6tigt ein Argument.\n Benutzer hat {0} {1} bereitgestellt", "*Cause:", "*Action:" } },
    { "1003", new String[]{
        "gsdctl {0} ist keine g\u00FCltige Option", "*Cause:", "*Action:" } },
    { "1004", new String[]{
        "GSD erfolgreich auf lokalem Knoten gestartet", "*Cause:", "*Action:" } },
    { "1005", new String[]{
        "GSD erfolgreich auf lokalem Knoten gestoppt", "*Cause:", "*Action:" } },
    { "1006", new String[]{
        "GSD wird auf lokalem Knoten ausgef\u00FChrt", "*Cause:", "*Action:" } },
    { "1007", new String[]{
        "GSD wird nicht auf lokalem Knoten ausgef\u00FChrt", "*Cause:", "*Action:" } },
    { "1008", new String[]{
        "Liste mit aktiven Knoten konnte nicht aus Clusterware abgerufen werden",
        "*Cause: Possible causes:\n" +
        "         1) Not operating in cluster mode.\n" +
        "         2) Failed to load SRVM libraries.\n" +
        "         3) Failed to initialize clusterware context.",
        "*Action:  Check for the health of clusterware using \"lsnodes\" utility to get the list of active nodes in the " +
        "cluster. Also, check for the presence of srvm libraries in the load library path. If these two checks get " +
        "cleared, please contact Oracle Support Services." } },
    { "1009", new String[]{
        "GSD konnte nicht auf lokalem Knoten gestartet werden",
        "*Cause: GSD is already running on the local node, or GSD could not be started because of some other reason.",
        "*Action: Run \"gsdctl stat\" to check if a daemon is already running on the local node. If a daemon is not " +
        "running on local node, please contact Oracle Support Services to check for the other reasons for failure." } },
    { "1010", new String[]{
        "GSD konnte nicht auf lokalem Knoten gestoppt werden",
        "*Cause: GSD is not running on the local node, or GSD could not shut down gracefully.",
        "*Action: Run \"gsdctl stat\" to check if a GSD is running on the local node. If a GSD is running, " +
        "please contact Oracle Support Services to check for other reasons for failure." } },
    { "1011", new String[]{
        "Status von GSD konnte nicht auf lokalem Knoten abgerufen werden",
        "*Cause: Failure to get the list of active nodes from the cluster, or failure to query the list of live " +
        "daemons from the clusterware.",
        "*Action: Run \"lsnodes\" to check the health of the clusterware. If the clusterware is working fine, " +
        "check for the presence of SRVM libraries in the load library path. If the libraries are present, please " +
        "contact Oracle Support Services for further assistance." } },
    { "1012", new String[]{ "Gsdctl-Befehl war auf lokalem Knoten erfolgreich", "*Cause:", "*Action:" }},
    { "99999", new String[]{ "Dummymeldung", "Ursache", "Ma\u00DFnahme"}},
  };
}
