/*
 * Holds the Italian message table under the same numbered keys as the other locales. Each value is
 * a String array of the Italian message, an English "*Cause:" line and an English "*Action:" line,
 * and most of those lines carry only the label. ResourceBundle.getBundle selects this class for
 * the PrkaMsg base name under an Italian locale, and the first lookup triggers getContents and
 * builds a key map from it. Keys missing here are resolved through the parent bundle, if any.
 */
package oracle.ops.mgmt.resources;

import java.util.ListResourceBundle;

/**
 * Read entries with getStringArray: index 0 is the Italian text, and indices 1 and 2 are the cause
 * and action lines.
 */
public class PrkaMsg_it extends ListResourceBundle implements PrkaMsgID
{

    /**
     * Exposes the single static table that ListResourceBundle turns into its lookup map on first
     * use. Null keys or values there make that step throw NullPointerException, and a duplicated
     * key keeps its last row.
     */
    public Object[][] getContents() { return contents; }

   private static final Object[][] contents = { 
   {"2001", new String[] {
            "GSD gi\u00e0 esistente", 
            "*Cause: An attempt was made to create the Global Services Daemon (GSD) application while there was a running GSD application.",
            "*Action: Stop and remove the GSD and create the GSD application again using 'srvctl add nodeapps'."}},
   {"2002", new String[] {
            "Listener gi\u00e0 esistente", 
            "*Cause: An attempt was made to create a Listener application while there was a running Listener application.",
            "*Action: Stop and remove the running Listener and create the Listener application again using 'srvctl add nodeapps'."}},
   {"2003", new String[] {
            "Agente EM gi\u00e0 esistente",
            "*Cause: An attempt was made to create an Agent application while there was a running Agent application.",
            "*Action: Stop the running Agent and create the Agent application again using 'srvctl add nodeapps'."}},
   {"2004", new String[] {
            "Nessun database trovato per il cluster", 
            "*Cause:", 
            "*Action:"}},
   {"2005", new String[] {
            "Le maschere di rete sono diverse per gli indirizzi IP iniziali e finali.", 
            "*Cause: An invalid range of VIP addresses was specified for the cluster",
            "*Action: Check if the starting and ending addresses in the VIP range belong to the same netmask."}},
   {"2006", new String[] {
            "Intervallo indirizzi VIP non valido", 
            "*Cause:",
            "*Action:"}},
   {"2007", new String[] {
            "Intervallo indirizzi VIP vuoto", 
            "*Cause:",
            "*Action:"}},
   {"2008", new String[] {
            "Nessun indirizzo VIP disponibile nel pool VIP", 
            "*Cause:",
            "*Action:"}},
   {"2009", new String[] {
            "Indirizzo VIP non trovato", 
            "*Cause:", 
            "*Action:"}},
   {"2010", new String[] {
            "Indirizzo VIP gi\u00e0 esistente", 
            "*Cause:",
            "*Action:"}},
   {"2011", new String[] {
            "Comando remoto non riuscito", 
            "*Cause:", 
            "*Action:"}},
   {"2012", new String[] {
            "Recupero della configurazione dell'intervallo di indirizzi VIP da OCR non riuscito", 
            "*Cause:", 
            "*Action:"}},
   {"2013", new String[] {
            "Aggiunta della configurazione dell'intervallo di indirizzi VIP a OCR non riuscita", 
            "*Cause:",
            "*Action:"}},
   {"2014", new String[] {
            "Rimozione della configurazione dell'intervallo di indirizzi VIP da OCR non riuscita", 
            "*Cause:", 
            "*Action:"}},
   {"2015", new String[] {
            "Nome del nodo non valido", 
            "*Cause:",
            "*Action:"}},
   {"2016", new String[] {
            "Nome listener non valido", 
            "*Cause:",
            "*Action:"}},
   {"2017", new String[] {
            "Non esistono indirizzi IP nell'intervallo specificato. Assicurarsi di specificare l'intervallo corretto per gli indirizzi IP.",
            "*Cause:",
            "*Action:"}},
   {"2018", new String[] {
            "L'indirizzo IP virtuale pu\u00f2 essere creato o rimosso soltanto dall'utente con privilegi di sistema.",
            "*Cause:",
            "*Action:"}},
   {"2019", new String[] {
            "Errore durante l''esecuzione del comando \"{0}\". File mancante.",
            "*Cause:",
            "*Action:"}},
   {"2020", new String[] {
            "Indirizzo VIP non valido, \"{0}\". ",
            "*Cause:",
            "*Action:"}},
   {"2021", new String[] {
            "Riga messaggio fittizio", 
            "*Cause:", 
            "*Action:"}},
   {"2022", new String[] {
            "Impossibile ottenere il nome utente proprietario della risorsa \"{0}\"; errore interno", 
            "*Cause:", 
            "*Action:"}},
   {"2023", new String[] {
            "Impossibile ottenere il nome gruppo proprietario della risorsa \"{0}\"; errore interno", 
            "*Cause:", 
            "*Action:"}},
   {"99999", new String[] {
            "Messaggio fittizio", "Causa", "Azione"}}
   };
}
