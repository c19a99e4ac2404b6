/*
 * Supplies the German text for a table of numbered messages. Each key maps to three strings: the
 * message, a "*Cause:" line and a "*Action:" line. ResourceBundle.getBundle picks this class for
 * the PrkaMsg base name under a German locale, and the first lookup calls getContents to build the
 * key map. Only the message is German; the cause and action lines are English, and for most keys
 * they hold just the label. A key missing here falls through to the parent bundle if one is set,
 * and otherwise lookup raises MissingResourceException.
 */
package oracle.ops.mgmt.resources;

import java.util.ListResourceBundle;

/**
 * Every value is a String array, so callers read entries with getStringArray or getObject; calling
 * getString on any of these keys fails with ClassCastException.
 */
public class PrkaMsg_de extends ListResourceBundle implements PrkaMsgID
{

    /**
     * Hands back the static table itself. ListResourceBundle calls this on the first lookup and
     * indexes each row by its first element, so a null key or value throws NullPointerException,
     * and a repeated key would keep the later row.
     */
    public Object[][] getContents() { return contents; }

   private static final Object[][] contents = { 
   {"2001", new String[] {
            "GSD ist schon vorhanden", 
            "*Cause: An attempt was made to create the Global Services Daemon (GSD) application while there was a running GSD application.",
            "*Action: Stop and remove the GSD and create the GSD application again using 'srvctl add nodeapps'."}},
   {"2002", new String[] {
            "Listener ist schon vorhanden", 
            "*Cause: An attempt was made to create a Listener application while there was a running Listener application.",
            "*Action: Stop and remove the running Listener and create the Listener application again using 'srvctl add nodeapps'."}},
   {"2003", new String[] {
            "EM-Agent ist schon vorhanden",
            "*Cause: An attempt was made to create an Agent application while there was a running Agent application.",
            "*Action: Stop the running Agent and create the Agent application again using 'srvctl add nodeapps'."}},
   {"2004", new String[] {
            "Keine Datenbank f\u00fcr das Cluster gefunden", 
            "*Cause:", 
            "*Action:"}},
   {"2005", new String[] {
            "Netzwerkmasken sind f\u00fcr Start- und End-IP-Adressen verschieden", 
            "*Cause: An invalid range of VIP addresses was specified for the cluster",
            "*Action: Check if the starting and ending addresses in the VIP range belong to the same netmask."}},
   {"2006", new String[] {
            "Ung\u00fcltiger VIP-Adressbereich", 
            "*Cause:",
            "*Action:"}},
   {"2007", new String[] {
            "Leerer VIP-Adressbereich", 
            "*Cause:",
            "*Action:"}},
   {"2008", new String[] {
            "Keine VIP-Adresse im VIP-Pool verf\u00fcgbar", 
            "*Cause:",
            "*Action:"}},
   {"2009", new String[] {
            "VIP-Adresse nicht gefunden", 
            "*Cause:", 
            "*Action:"}},
   {"2010", new String[] {
            "VIP-Adresse ist schon vorhanden", 
            "*Cause:",
            "*Action:"}},
   {"2011", new String[] {
            "Remoter Befehl nicht erfolgreich", 
            "*Cause:", 
            "*Action:"}},
   {"2012", new String[] {
            "Konfiguration von VIP-Adressbereich konnte aus OCR nicht abgerufen werden", 
            "*Cause:", 
            "*Action:"}},
   {"2013", new String[] {
            "Konfiguration von VIP-Adressbereich konnte nicht zu OCR hinzugef\u00fcgt werden", 
            "*Cause:",
            "*Action:"}},
   {"2014", new String[] {
            "Konfiguration von VIP-Adressbereich konnte nicht aus OCR entfernt werden", 
            "*Cause:", 
            "*Action:"}},
   {"2015", new String[] {
            "Ung\u00fcltiger Knotenname", 
            "*Cause:",
            "*Action:"}},
   {"2016", new String[] {
            "Ung\u00fcltiger Listener-Name", 
            "*Cause:",
            "*Action:"}},
   {"2017", new String[] {
            "In dem angegebenen Bereich sind keine IP-Adressen vorhanden. Geben Sie unbedingt den richtigen Bereich f\u00fcr die IP-Adressen an.",
            "*Cause:",
            "*Action:"}},
   {"2018", new String[] {
            "Virtuelle IP kann nur von dem Benutzer mit Systemberechtigungen erstellt oder entfernt werden.",
            "*Cause:",
            "*Action:"}},
   {"2019", new String[] {
            "Fehler bei der Ausf\u00fchrung von Befehl \"{0}\". Datei fehlt.",
            "*Cause:",
            "*Action:"}},
   {"2020", new String[] {
            "VIP-Adresse ist ung\u00fcltig, \"{0}\". ",
            "*Cause:",
            "*Action:"}},
   {"2021", new String[] {
            "Dummymeldungszeile", 
            "*Cause:", 
            "*Action:"}},
   {"2022", new String[] {
            "Eigent\u00fcmerbenutzername der Ressource \"{0}\" kann nicht abgerufen werden, interner Fehler", 
            "*Cause:", 
            "*Action:"}},
   {"2023", new String[] {
            "Eigent\u00fcmergruppenname der Ressource \"{0}\" kann nicht abgerufen werden, interner Fehler", 
            "*Cause:", 
            "*Action:"}},
   {"99999", new String[] {
            "Dummymeldung","Ursache","Ma\u00dfnahme"}}
   };
}
