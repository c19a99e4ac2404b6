/*
 * Supplies Spanish text for gsdctl messages 1001 to 1012 and 99999. Each is keyed by a number
 * string and holds a message, cause and action array. ResourceBundle.getBundle chooses this class
 * for a Spanish locale by its _es suffix, reads the table once into a key map, and falls back to a
 * parent bundle for keys missing here.
 */
package oracle.ops.mgmt.resources;

import java.util.ListResourceBundle;

/**
 * Only the content table is defined. Lookup, key enumeration and the parent fallback come from
 * ListResourceBundle.
 */
public class PrkeMsg_es extends ListResourceBundle implements PrkeMsgID
{
  /**
   * Hands back the single static array rather than a copy. ListResourceBundle reads it on the
   * first lookup and rejects a null key or value with NullPointerException.
   */
  @Override
  public Object[][] getContents()
  {
    return(contents);
  }

  /**
   * Every row pairs a key with exactly three strings. In 1001 the start option shares a line with
   * the heading, because only the stop and stat pieces open with a newline. Messages 1002 and 1003
   * use {0} and {1} MessageFormat slots. Rows 1008 to 1011 keep English cause and action text,
   * while the others hold only the bare markers.
   */
  private static final Object[][] contents =
  {
    { "1001", new String[]{
      "Sintaxis: gsdctl [opciones] \n" +
      " \n" +
      " donde las opciones incluyen:" +
      " \t start    inicia gsd" +
      " \n\t stop     para gsd" +
      " \n\t stat     consulta el estado de gsd", "*Cause:", "*Action:" } },
    { "1002", new String[]{
        "gsdctl necesita un argumento.\n El usuario ha proporcionado {0} {1}", "*Cause:", "*Action:" } },
    { "1003", new String[]{
        "gsdctl {0} no es una opci\u00f3n v\u00E1lida", "*Cause:", "*Action:" } },
    { "1004", new String[]{
        "GSD se ha iniciado correctamente en el nodo local", "*Cause:", "*Action:" } },
    { "1005", new String[]{
        "GSD se ha parado correctamente en el nodo local", "*Cause:", "*Action:" } },
    { "1006", new String[]{
        "GSD se est\u00E1 ejecutando en el nodo local", "*Cause:", "*Action:" } },
    { "1007", new String[]{
        "GSD no se est\u00E1 ejecutando en el nodo local", "*Cause:", "*Action:" } },
    { "1008", new String[]{
        "Fallo al obtener la lista de nodos activos de clusterware",
        "*Cause: Possible causes:\n" +
        "         1) Not operating in cluster mode.\n" +
        "         2) Failed to load SRVM libraries.\n" +
        "         3) Failed to initialize clusterware context.",
        "*Action:  Check for the health of clusterware using \"lsnodes\" utility to get the list of active nodes in the " +
        "cluster. Also, check for the presence of srvm libraries in the load library path. If these two checks get " +
        "cleared, please contact Oracle Support Services." } },
    { "1009", new String[]{
        "Fallo al iniciar GSD en el nodo local",
        "*Cause: GSD is already running on the local node, or GSD could not be started because of some other reason.",
        "*Action: Run \"gsdctl stat\" to check if a daemon is already running on the local node. If a daemon is not " +
        "running on local node, please contact Oracle Support Services to check for the other reasons for failure." } },
    { "1010", new String[]{
        "Fallo al parar GSD en el nodo local",
        "*Cause: GSD is not running on the local node, or GSD could not shut down gracefully.",
        "*Action: Run \"gsdctl stat\" to check if a GSD is running on the local node. If a GSD is running, " +
        "please contact Oracle Support Services to check for other reasons for failure." } },
    { "1011", new String[]{
        "Fallo al obtener el estado de GSD en el nodo local",
        "*Cause: Failure to get the list of active nodes from the cluster, or failure to query the list of live " +
        "daemons from the clusterware.",
        "*Action: Run \"lsnodes\" to check the health of the clusterware. If the clusterware is working fine, " +
        "check for the presence of SRVM libraries in the load library path. If the libraries are present, please " +
        "contact Oracle Support Services for further assistance." } },
    { "1012", new String[]{ "El comando gsdctl se ha ejecutado correctamente en el nodo local", "*Cause:", "*Action:" }},
    { "99999", new String[]{ "Mensaje ficticio", "Causa", "Acci\u00F3n"}},
  };
}
