/*
 * Holds the Spanish version of the numbered message table. Each key maps to a three-string array:
 * the translated message first, then the "*Cause:" and "*Action:" lines, which stay in English and
 * are empty apart from the label for most keys. ResourceBundle.getBundle chooses this class for
 * the PrkaMsg base name when the locale is Spanish. The first lookup calls getContents, and every
 * later lookup reads the map built from it. Keys not found here are passed to the parent bundle,
 * if any.
 */
package oracle.ops.mgmt.resources;

import java.util.ListResourceBundle;

/**
 * Lookups return String[] values, not String. Use getStringArray(key)[0] for the message text and
 * indices 1 and 2 for the cause and action lines.
 */
public class PrkaMsg_es extends ListResourceBundle implements PrkaMsgID
{

    /**
     * Gives ListResourceBundle the shared static array. Its rows are read once, into a key map, on
     * the first lookup. Keys must be non-null Strings and values non-null, or that load throws
     * NullPointerException.
     */
    public Object[][] getContents() { return contents; }

   private static final Object[][] contents = { 
   {"2001", new String[] {
            "Ya existe GSD", 
            "*Cause: An attempt was made to create the Global Services Daemon (GSD) application while there was a running GSD application.",
            "*Action: Stop and remove the GSD and create the GSD application again using 'srvctl add nodeapps'."}},
   {"2002", new String[] {
            "Ya existe el listener", 
            "*Cause: An attempt was made to create a Listener application while there was a running Listener application.",
            "*Action: Stop and remove the running Listener and create the Listener application again using 'srvctl add nodeapps'."}},
   {"2003", new String[] {
            "Ya existe el agente de EM",
            "*Cause: An attempt was made to create an Agent application while there was a running Agent application.",
            "*Action: Stop the running Agent and create the Agent application again using 'srvctl add nodeapps'."}},
   {"2004", new String[] {
            "No se ha encontrado ninguna base de datos para el cluster", 
            "*Cause:", 
            "*Action:"}},
   {"2005", new String[] {
            "Las m\u00e1scaras de red son diferentes para las direcciones IP inicial y final", 
            "*Cause: An invalid range of VIP addresses was specified for the cluster",
            "*Action: Check if the starting and ending addresses in the VIP range belong to the same netmask."}},
   {"2006", new String[] {
            "Rango de direcciones VIP no v\u00e1lido", 
            "*Cause:",
            "*Action:"}},
   {"2007", new String[] {
            "Rango de direcciones VIP vac\u00edo", 
            "*Cause:",
            "*Action:"}},
   {"2008", new String[] {
            "No hay ninguna direcci\u00f3n VIP disponible en el pool de VIP", 
            "*Cause:",
            "*Action:"}},
   {"2009", new String[] {
            "No se ha encontrado la direcci\u00f3n VIP", 
            "*Cause:", 
            "*Action:"}},
   {"2010", new String[] {
            "Ya existe la direcci\u00f3n VIP", 
            "*Cause:",
            "*Action:"}},
   {"2011", new String[] {
            "Fallo del comando remoto", 
            "*Cause:", 
            "*Action:"}},
   {"2012", new String[] {
            "Fallo al obtener la configuraci\u00f3n del rango de direcciones VIP de OCR", 
            "*Cause:", 
            "*Action:"}},
   {"2013", new String[] {
            "Fallo al agregar la configuraci\u00f3n del rango de direcciones VIP a OCR", 
            "*Cause:",
            "*Action:"}},
   {"2014", new String[] {
            "Fallo al eliminar la configuraci\u00f3n del rango de direcciones VIP de OCR", 
            "*Cause:", 
            "*Action:"}},
   {"2015", new String[] {
            "Nombre del nodo no v\u00e1lido", 
            "*Cause:",
            "*Action:"}},
   {"2016", new String[] {
            "Nombre de listener no v\u00e1lido", 
            "*Cause:",
            "*Action:"}},
   {"2017", new String[] {
            "No hay ninguna direcci\u00f3n IP en el rango especificado. Aseg\u00farese de especificar el rango correcto para las direcciones IP.",
            "*Cause:",
            "*Action:"}},
   {"2018", new String[] {
            "S\u00f3lo el usuario con privilegio de sistema puede crear o eliminar la direcci\u00f3n IP virtual.",
            "*Cause:",
            "*Action:"}},
   {"2019", new String[] {
            "Error al ejecutar el comando \"{0}\". Falta el archivo.",
            "*Cause:",
            "*Action:"}},
   {"2020", new String[] {
            "La direcci\u00f3n VIP no es v\u00e1lida, \"{0}\". ",
            "*Cause:",
            "*Action:"}},
   {"2021", new String[] {
            "L\u00ednea de mensaje ficticio", 
            "*Cause:", 
            "*Action:"}},
   {"2022", new String[] {
            "Fallo al obtener el nombre de usuario del propietario del recurso \"{0}\", error interno", 
            "*Cause:", 
            "*Action:"}},
   {"2023", new String[] {
            "Fallo al obtener el nombre de grupo del propietario del recurso \"{0}\", error interno", 
            "*Cause:", 
            "*Action:"}},
   {"99999", new String[] {
            "Mensaje ficticio","Causa","Acci\u00f3n"}}
   };
}
