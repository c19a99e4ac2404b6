/*
 * Supplies the German variant of the Prkn message table, keyed by the same PrknMsgID codes as
 * PrknMsg, with the same message, cause and action array in each row. ResourceBundle.getBundle
 * selects this class for a German locale through its _de suffix and links PrknMsg as its parent,
 * so a code missing here would fall back to the default text; all 44 codes are present. Index 0 is
 * translated in every row. The filled-in cause and action texts stay in English, and only the
 * DUMMY row translates all three strings.
 */
package oracle.ops.mgmt.resources;

import java.util.ListResourceBundle;

/**
 * Extends ListResourceBundle, so lookup and caching come from the superclass and only getContents
 * has to be supplied. The class name must stay the base name PrknMsg plus the _de suffix, because
 * getBundle finds locale variants by that naming; renaming either class breaks the link between
 * them. Implementing PrknMsgID brings the code constants into scope.
 */
public class PrknMsg_de extends ListResourceBundle implements PrknMsgID
{
    /**
     * Returns the shared static table without copying it. ListResourceBundle reads it once, on the
     * first lookup, and builds its own key map from the pairs, rejecting a null key or value with
     * NullPointerException. This bundle is searched before its parent, so a row here overrides the
     * PrknMsg row with the same code.
     */
    public Object[][] getContents() { return contents; }
    /**
     * Placeholder numbers refer to argument positions, so each must keep the meaning it has in
     * PrknMsg for one argument list to fit both languages; the German sentence may use them in a
     * different order. For UNEXPECTED_CMD_OUTPUT the text names node {1} before command {0}, so
     * the arguments ("ls", "n1", "x") still yield: Der auf Knoten "n1" ausgeführte Befehl "ls"
     * erbrachte eine unerwartete Ausgabe: "x". Umlauts and the sharp s are written as Unicode
     * escape sequences, which the Java compiler turns into the real characters.
     */
    private static final Object[][] contents =
    {
        {PrknMsgID.BIG_GRPNAME,             new String[]{"Gruppenname darf nicht l\u00E4nger sein als 12 Zeichen",
                                                         "*Cause:", "*Action:"}},
        {PrknMsgID.REG_CW_FAIL,             new String[]{"Registrierung mit der Clusterware nicht m\u00F6glich",
                                                         "*Cause:", "*Action:"}},
        {PrknMsgID.INIT_CW_FAIL,            new String[]{"Initialisierung mit der Clusterware nicht m\u00F6glich",
                                                         "*Cause:", "*Action:"}},
        {PrknMsgID.OUT_OF_MEM,              new String[]{"Speicher kann nicht zugewiesen werden",
                                                         "*Cause:", "*Action:"}},
        {PrknMsgID.BIG_DATA,                new String[]{"Private oder \u00F6ffentliche Elementdaten zu gro\u00DF",
                                                         "*Cause:", "*Action:"}},
        {PrknMsgID.CW_ERR,                  new String[]{"Fehler aus der Clusterware-Ebene",
                                                         "*Cause:", "*Action:"}},
        {PrknMsgID.OS_ERR,                  new String[]{"Fehler aus der Betriebssystemebene",
                                                         "*Cause:", "*Action:"}},
        {PrknMsgID.FAILURE_LOADING_SHARED_LIB, new String[]{"Shared Library \"{0}\"\n oder eine abh\u00E4ngige Library kann nicht geladen werden aus \n  {1}=\"{2}\"\n  [{3}]",
                                                         "*Cause:", "*Action:"}},
        {PrknMsgID.NATIVE_INTERNAL_ERROR,   new String[]{"Interner Fehler",
                                                         "*Cause:", "*Action:"}},
        {PrknMsgID.NOT_A_CLUSTER,           new String[]{"Dieses System ist nicht richtig als Cluster konfiguriert",
                                                         "*Cause:", "*Action:"}},
        {PrknMsgID.GET_REGKEY_DATA_FAILED,           new String[]{"Wert f\u00FCr \"{0}\" unter Registry-Schl\u00FCssel \"{1}\" auf Knoten \"{2}\", {3} konnte nicht abgerufen werden",
                                                         "*Cause:", "*Action:"}},
        {PrknMsgID.API_NOT_SUPPORTED,        new String[]{"\"{0}\" API wird auf \"{1}\" Plattform nicht unterst\u00FCtzt",
                                                         "*Cause:", "*Action:"}},
        {PrknMsgID.ERROR_ENV,        new String[]{"\"{0}\" konnte nicht gefunden werden, \"{1}\" Umgebungsvariable auf installierten Pfad von {2} festlegen",
                                                         "*Cause:", "*Action:"}},
        {PrknMsgID.REMEXEC_ERR,             new String[]{"Remote-Befehl \"{1}\" konnte nicht auf Knoten \"{0}\" ausgef\u00FChrt werden.",
                                                         "*Cause:", "*Action:"}},
        {PrknMsgID.CPY_ERR ,                new String[]{"Datei \"{0}\" konnte nicht in Ziel \"{1}\" auf Knoten \"{2}\" kopiert werden, Fehler: \"{3}\". ",
                                                         "*Cause:", "*Action:"}},
        {PrknMsgID.SERVICE_CREATE_ERR,      new String[]{"Service \"{0}\" konnte nicht auf Knoten \"{1}\" erstellt werden, Fehler: \"{2}\".",
                                                         "*Cause:", "*Action:"}},
        {PrknMsgID.SERVICE_START_ERR,       new String[]{"Service \"{0}\" konnte nicht auf Knoten \"{1}\" gestartet werden, Fehler: \"{2}\" .",
                                                         "*Cause:", "*Action:"}},
        {PrknMsgID.API_NOT_SUPPORTED_ON_LOCALNODE,          new String[]{"\"{0}\" API wird auf dem lokalen Knoten nicht unterst\u00FCtzt",
                                 "*Cause:", "*Action:"}},
        {PrknMsgID.DIR_CREATE_ERR,        new String[]{"Verzeichnis \"{0}\" konnte nicht auf Knoten \"{1}\" erstellt werden, Fehler: \"{2}\" .",
                                 "*Cause:", "*Action:"}},
        {PrknMsgID.LIB_VERSION_MISMATCH,              new String[]{"Die Library \"{0}\" Version \"{1}\" stimmt nicht mit der erwarteten Version \"{2}\" \u00FCberein",
                                                         "*Cause:", "*Action:"}},
        {PrknMsgID.SERVICE_MARK_DELETE_ERR,          new String[]{"Service \"{0}\" konnte auf Knoten \"{1}\" nicht f\u00FCr das L\u00F6schen markiert werden, Fehler: \"{2}\" .",
                                 "*Cause:", "*Action:"}},
        {PrknMsgID.QUERY_SERVICE_DEPENDENY_FAILED,          new String[]{"Abh\u00E4ngigkeiten f\u00FCr Service \"{0}\" konnten auf Knoten \"{1}\" nicht abgerufen werden. Fehler: \"{2}\". ",
                                 "*Cause:", "*Action:"}},
        {PrknMsgID.UNKNOWN_DEPENDENCIES,          new String[]{"Einige der Abh\u00E4ngigkeiten, die in der Abh\u00E4ngigkeitsliste \"{0}\" angegeben werden, sind nicht von dem Service \"{1}\" auf Knoten \"{2}\" abh\u00E4ngig.",
                                 "*Cause:", "*Action:"}},
        {PrknMsgID.FILE_NOT_FOUND_IN_DIRS,  new String[]{"Datei(en) \"{0}\" konnte(n) in folgenden Speicherorten \"{1}\" nicht gefunden werden.",
                                                         "*Cause:", "*Action:"}},
    	 {PrknMsgID.FILE_NOT_EXISTS,          new String[]{"Datei \"{0}\" ist auf Knoten \"{1}\" nicht vorhanden",
                                 "*Cause:", "*Action:"}},
        {PrknMsgID.UNKNOWN_HOST_NAME,       new String[]{"IP-Adressse von unbekanntem Host  \"{0}\" konnte nicht abgerufen werden, {1}",
                                                        "*Cause:", "*Action:"}},
        {PrknMsgID.UNKNOWN_LIBRARY,         new String[]{"Nicht erkannte Library \"{0}\" kann nicht geladen werden",
                    "*Cause:", "*Action:"}},
        {PrknMsgID.GET_RELVER_FAIL,         new String[]{"Datenbank-Release-Version konnte nicht abgerufen werden",
                    "*Cause:", "*Action:"}},

		{PrknMsgID.UTIL_UPGRADE,            new String[]{"\t-upgrade -dbname <database> -orahome <oracle_home_path> " +
                                                         "Upgrade der Datenbankkonfiguration auf Oracle Database 10.2",
               					     					  "*Cause:", "*Action:"}},
		{PrknMsgID.UTIL_DOWNGRADE,          new String[]{"\t-downgrade -dbname <database> -orahome <oracle_home_path> " +
                                                         "-version <versionstring> " +
                                                         "Downgrade der Datenbankkonfiguration auf Oracle Database 10.0 oder 9.2 je nach Wert von versionstring",
               					     					  "*Cause:", "*Action:"}},
        {PrknMsgID.UNKNOWN_LOCAL_HOST_NAME, new String[]{"Lokaler Hostname konnte nicht abgerufen werden",
                                                          "*Cause: An attempt to retrieve the local host name using Java network " +
                                                          "functions failed.", "*Action: Ensure that the 'localhost' entry exists " +
                                                          "in the hosts configuration file."}},
        {PrknMsgID.ERROR_READ_FROM_CONSOLE, new String[]{"Fehler beim Lesen der Eingabe aus der Terminalsession des Benutzers.",
                                                          "*Cause: An attempt to read input from the standard input failed.",
                                                          "*Action: Use an operating system command line to run the proper command."}},
        {PrknMsgID.PARTIAL_SHAREDNESS_WITH_LOCALNODE, new String[]{"Die folgenden Knoten verwenden den Dateisystempfad \"{0}\" nicht mit Knoten {1}gemeinsam: {2}",
                                                                   "*Cause: A subset of the nodes provided shared the given " +
                                                                   "filesystem path with the local node.",
                                                                   "*Action: Mount the NFS filesystem on the node(s) that do not share the " +
                                                                   "filesystem path."}},
        {PrknMsgID.HOST_NAME_UNKNOWN,       new String[]{"Abrufen der IP-Adresse von Host \"{0}\" nicht erfolgreich",
                                                         "*Cause: An attempt to retrieve IP address for the host specified failed.",
                                                         "*Action: Run ''nslookup'' on the host name and make sure the name is " +
                                                         "resolved or add the host name to OS hosts file."}},
        {PrknMsgID.HOST_NAME_UNREACHABLE,   new String[]{"Auf Host \"{0}\" kann nicht zugegriffen werden",
                                                         "*Cause: An attempt to reach the specified host via IP failed.",
                                                         "*Action: Make sure that the host is up and there are no firewalls blocking " +
                                                         "connectivity between local node and remote host."}},
         {PrknMsgID.REG_KEY_NOT_FOUND,    new String[]{"Windows-Registry-Schl\u00FCssel \"{0}\" konnte auf Knoten \"{1}\" nicht gefunden werden",
                                                         "*Cause: Could not find the specified Windows registry key on the identified node." , "*Action: Contact Oracle Support Services."}},

        {PrknMsgID.NONE_EMPTY_OUTPUT,    new String[]{"Unerwartete Befehlsausgabe auf Knoten {0}: \"{1}\"",
                                                         "*Cause: A remotely-executed command produced output when none was expected." ,
                                                         "*Action: Ensure that ssh or rsh is configured properly on the target node. " +
                                                         "If it is, contact Oracle Support Services for assistance."}},
        {PrknMsgID.UNEXPECTED_CMD_OUTPUT,    new String[]{"Der auf Knoten \"{1}\" ausgef\u00FChrte Befehl \"{0}\" erbrachte eine unerwartete Ausgabe: \"{2}\"",
                                                         "*Cause: A remote-shell command produced an output when none was expected." ,
                                                         "*Action: Ensure that ssh or rsh is configured properly on the specified " +
                                                         "nodes. If it is, contact Oracle Support Services for assistance."}},
		{PrknMsgID.DIR_CREATE_FAILED,		new String[]{"Verzeichnis \"{0}\" auf Knoten \"{1}\" konnte nicht erstellt werden",
                                                        "*Cause: The specified directory could not be created on the specified node." ,
														"*Action: Ensure that the user is an administrator on the specified node,\n        " +
                                                        " that the specified drive has default share configured on it, and\n        " +
                                                        " that there is enough space in the specified location. Look at\n        " +
                                                        " accompanying error messages and respond accordingly."}},
        {PrknMsgID.DIR_REMOVE_FAILED,        new String[]{"Verzeichnis \"{0}\" auf Knoten \"{1}\" konnte nicht entfernt werden",
                                                         "*Cause: The specified directory could not be removed on the specified node." ,
                                                         "*Action: Ensure that the user is an administrator on the specified node,\n        " +
 														                             " that the specified drive has default share configured on it. Look\n        " +
                                                         " at accompanying error messages and respond accordingly."}},
        {PrknMsgID.ERROR_GET_CURRENT_USER,          new String[]{"Aktueller Windows-Benutzername konnte nicht abgerufen werden: {0}",
                                 "*Cause: An attempt to retrieve the current Windows user name failed with " +
                                 "the error cited in the message.",
                                 "*Action: Ensure that the Windows Domain Server is reachable; " +
                                 "log in to the OS as a domain user."}},
        {PrknMsgID.SHAREDNESS_CHECK_FAILED,          new String[]{"Freigabepr\u00FCfung konnte nicht auf Remote-Knoten ausgef\u00FChrt werden",
                                 "*Cause: An attempt to perform sharedness check on given path failed to execute on remote nodes.",
                                 "*Action:"}},
        {PrknMsgID.UNKNOWN_HOST_EXCEPTION,  new String[]{"Unbekannte Host-Exception bei Host \"{0}\"",
                                                         "*Cause: An invalid IP address or unresolvable host name was specified.",
                                                         "*Action: If an IP address is specified, then ensure that it is of"+
                                                         "\n         legal length and format, and retry the operation."+
                                                         "\n         If a host name is specified, then ensure that the host name"+
                                                         "\n         resolves to an IP address, and retry the operation."}},
        {PrknMsgID.DUMMY,                   new String[]{"Dummymeldung", "Ursache", "Ma\u00DFnahme"}}
    };
}
