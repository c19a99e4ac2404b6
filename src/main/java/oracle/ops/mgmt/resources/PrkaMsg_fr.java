/*
 * Provides French text for the numbered messages. Each key maps to a three-element String array
 * whose first element is the French message, followed by English "*Cause:" and "*Action:" lines.
 * ResourceBundle.getBundle loads this class for the PrkaMsg base name with a French locale. On the
 * first lookup it calls getContents and builds its key map from the rows, and lookups for keys
 * absent here move on to the parent bundle if one is set.
 */
package oracle.ops.mgmt.resources;

import java.util.ListResourceBundle;

/**
 * Values are String arrays, so getString on these keys throws ClassCastException; getStringArray
 * returns the whole message, cause and action triple.
 */
public class PrkaMsg_fr extends ListResourceBundle implements PrkaMsgID
{

    /**
     * Returns the class-wide table rather than building a new one. ListResourceBundle reads it
     * once to fill its map, so every key must be a non-null String and every value non-null.
     */
    public Object[][] getContents() { return contents; }

   private static final Object[][] contents = { 
   {"2001", new String[] {
            "Le processus GSD (Global Services Daemon) existe d\u00e9j\u00e0", 
            "*Cause: An attempt was made to create the Global Services Daemon (GSD) application while there was a running GSD application.",
            "*Action: Stop and remove the GSD and create the GSD application again using 'srvctl add nodeapps'."}},
   {"2002", new String[] {
            "Le processus d'\u00e9coute existe d\u00e9j\u00e0", 
            "*Cause: An attempt was made to create a Listener application while there was a running Listener application.",
            "*Action: Stop and remove the running Listener and create the Listener application again using 'srvctl add nodeapps'."}},
   {"2003", new String[] {
            "L'agent EM existe d\u00e9j\u00e0",
            "*Cause: An attempt was made to create an Agent application while there was a running Agent application.",
            "*Action: Stop the running Agent and create the Agent application again using 'srvctl add nodeapps'."}},
   {"2004", new String[] {
            "Aucune base de donn\u00e9es trouv\u00e9e pour le cluster", 
            "*Cause:", 
            "*Action:"}},
   {"2005", new String[] {
            "Les masques r\u00e9seau sont diff\u00e9rents pour les adresses IP de d\u00e9but et de fin", 
            "*Cause: An invalid range of VIP addresses was specified for the cluster",
            "*Action: Check if the starting and ending addresses in the VIP range belong to the same netmask."}},
   {"2006", new String[] {
            "Plage d'adresses IP virtuelles non valide", 
            "*Cause:",
            "*Action:"}},
   {"2007", new String[] {
            "Plage d'adresses IP virtuelles vide", 
            "*Cause:",
            "*Action:"}},
   {"2008", new String[] {
            "Aucune adresse IP virtuelle n'est disponible dans le pool d'adresses IP virtuelles", 
            "*Cause:",
            "*Action:"}},
   {"2009", new String[] {
            "Adresse IP virtuelle introuvable", 
            "*Cause:", 
            "*Action:"}},
   {"2010", new String[] {
            "L'adresse IP virtuelle existe d\u00e9j\u00e0", 
            "*Cause:",
            "*Action:"}},
   {"2011", new String[] {
            "Echec de la commande distante", 
            "*Cause:", 
            "*Action:"}},
   {"2012", new String[] {
            "Echec de l'obtention de la configuration de plage d'adresses IP virtuelles \u00e0 partir d'OCR", 
            "*Cause:", 
            "*Action:"}},
   {"2013", new String[] {
            "Echec de l'ajout de la configuration de plage d'adresses IP virtuelles dans OCR", 
            "*Cause:",
            "*Action:"}},
   {"2014", new String[] {
            "Echec de la suppression de la configuration de plage d'adresses IP virtuelles dans OCR", 
            "*Cause:", 
            "*Action:"}},
   {"2015", new String[] {
            "Nom de noeud non valide", 
            "*Cause:",
            "*Action:"}},
   {"2016", new String[] {
            "Nom de processus d'\u00e9coute non valide", 
            "*Cause:",
            "*Action:"}},
   {"2017", new String[] {
            "La plage indiqu\u00e9e ne contient aucune adresse IP. Indiquez une plage d'adresses IP correcte.",
            "*Cause:",
            "*Action:"}},
   {"2018", new String[] {
            "VIP (Virtual IP) ne peut \u00eatre cr\u00e9\u00e9 ou supprim\u00e9 que par un utilisateur avec privil\u00e8ges syst\u00e8me.",
            "*Cause:",
            "*Action:"}},
   {"2019", new String[] {
            "Erreur lors de l''ex\u00e9cution de la commande \"{0}\". Fichier manquant.",
            "*Cause:",
            "*Action:"}},
   {"2020", new String[] {
            "Adresse IP virtuelle non valide : \"{0}\". ",
            "*Cause:",
            "*Action:"}},
   {"2021", new String[] {
            "Ligne de message dummy", 
            "*Cause:", 
            "*Action:"}},
   {"2022", new String[] {
            "Echec de l''obtention du nom de l''utilisateur propri\u00e9taire de la ressource \"{0}\", erreur interne", 
            "*Cause:", 
            "*Action:"}},
   {"2023", new String[] {
            "Echec de l''obtention du nom du groupe propri\u00e9taire de la ressource \"{0}\", erreur interne", 
            "*Cause:", 
            "*Action:"}},
   {"99999", new String[] {
            "Message dummy", "Cause", "Action"}}
   };
}
