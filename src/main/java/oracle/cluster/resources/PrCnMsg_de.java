/*
 * Provides the German-language messages for cluster resource errors as a
 * java.util.ListResourceBundle, covering networks, VIPs, listeners, ports, ONS, CVU, OC4J and QoS
 * server settings. ResourceBundle.getBundle picks this class by its "_de" suffix for a German
 * locale. It then calls getContents once and builds its key lookup from the static table. Each key
 * comes from a PrCnMsgID constant. Each value is a three-string array: the German message, then
 * English "*Cause:" and "*Action:" texts. Keys not found here are looked up in whatever parent
 * bundle getBundle has linked.
 */
package oracle.cluster.resources;

import java.util.ListResourceBundle;

/**
 * The class only supplies data: ListResourceBundle turns the rows of getContents into a map and
 * answers getObject, getStringArray and getKeys from it. Every value is a String[], not a String.
 * So callers must fetch entries with getStringArray or getObject; getString on any key here would
 * throw ClassCastException.
 */
public class PrCnMsg_de extends ListResourceBundle
{

   /**
    * ListResourceBundle calls this lazily, on the first lookup, and caches the map it builds. A
    * later change to the returned rows is therefore not reflected in lookups already cached. If a
    * key appears in more than one row, the map keeps the later row's value. A null key or null
    * value in any row makes that first lookup fail with NullPointerException.
    */
   public Object[][] getContents()
   {
     // Returns the shared static array itself rather than a copy, so every caller sees the same
     // rows. Callers must treat it as read-only, or they change the messages for every later
     // lookup in this class loader.
     return contents;
   }

   /**
    * Each row is { key, String[]{ message, cause, action } }, and row order has no effect on
    * lookup. The message strings use java.text.MessageFormat pattern syntax: {0}, {1} and so on
    * are argument slots filled in order, and a doubled apostrophe '' stands for one literal
    * apostrophe. For example, NETWORK_CONFLICT_NETNUM reads slots {0} to {4}, so a caller must
    * pass at least five arguments for all of them to be filled. The key expressions run during
    * this class's static initialization, so PrCnMsgID is initialized before the table exists. The
    * final row is keyed by PrCnMsgID.DUMMY.name() rather than by an ID field like the other rows.
    */
   private static final Object[][] contents =
   {
   { PrCnMsgID.NOT_PRIV_USER.ID, new String[]{
           "Aktueller Benutzer {0} ist kein privilegierter Benutzer", 
           "*Cause: Current user did not have sufficient privileges to perform this operation.", 
           "*Action: Make sure that the user has root privileges on Linux/Unix''s and Administrator on Windows."}}, 
   { PrCnMsgID.SUBNET_NOT_EXISTS.ID, new String[]{
           "Subnet ist für Ressource {0} nicht vorhanden", 
           "*Cause: An attempt was made to query subnet for a network resource configured with Oracle clusterware and it was not found.", 
           "*Action: Internal error. Contact Oracle Support."}}, 
   { PrCnMsgID.UNKNOWN_DHCP_SERVER.ID, new String[]{
           "Unbekannter DHCP-Servername {0} für Ressource {1} gefunden", 
           "*Cause: The DHCP server type obtained for the network resource is not a valid server type.", 
           "*Action: Internal error. Contact Oracle Support."}}, 
   { PrCnMsgID.GET_DHCP_SERVER_TYPE_FAILED.ID, new String[]{
           "DHCP-Servertyp {0} konnte nicht abgerufen werden", 
           "*Cause: An attempt to query the DHCP server type for the network resource failed because its value could not be retrieved from the Oracle clusterware resource attributes.", 
           "*Action: make sure Oracle clusterware is up and running. and also look at the help for the accompanying CRS error message."}}, 
   { PrCnMsgID.SET_DHCP_SERVER_TYPE_FAILED.ID, new String[]{
           "DHCP-Servertyp konnte nicht auf {0} upgedatet werden \n{1}", 
           "*Cause: An attempt to update the DHCP server type for the network resource failed because its value could not be updated in the Oracle Clusterware resource attribute.", 
           "*Action: Make sure that the Clusterware stack is up. Make sure that the user has enough permission to modify node applications. Examine the accompanying message for additional details."}}, 
   { PrCnMsgID.DEP_RES_NOT_FOUND.ID, new String[]{
           "Abhängige Ressource {0} für Ressource {1} konnte nicht gefunden werden: {2}", 
           "*Cause: Could not get the resource associated with a given resource. Could not get the ASM resource associated with a given ASM disk group resource.", 
           "*Action: Make sure that clusterware stack is up. Make sure that the network resource associated with this resource has not been removed. Make sure that the user has permission to perform this operation."}}, 
   { PrCnMsgID.PORT_NOT_AVAILABLE.ID, new String[]{
           "Port {0} ist auf Knoten oder virtuellen Hosts nicht verfügbar: {1}", 
           "*Cause: The port specified is already being used by some other applications on the nodes or virtual hosts given.", 
           "*Action: Stop the applications that are using these ports or specify a different port and try the command again."}}, 
   { PrCnMsgID.GET_PORT_FAILED.ID, new String[]{
           "Portnummern für {0} konnten nicht abgerufen werden", 
           "*Cause: An attempt to retrieve the port number(s) for the cluster resource failed.", 
           "*Action: Make sure that the clusterware stack is up. Make sure that the resource you are querying has been configured. Also take a look at the help for the accompanying error message(s)."}}, 
   { PrCnMsgID.GET_ORAHOME_FAILED.ID, new String[]{
           "Oracle Home für {0} konnte nicht abgerufen werden", 
           "*Cause: An attempt to retrieve Oracle home value for the listener resource failed.", 
           "*Action: Make sure that the clusterware stack is up. Make sure that listener is configured. If node name is being specified in the command line make sure that the node name is a valid node name. Also look at help for the accompanying error message(s)."}}, 
   { PrCnMsgID.SET_ORAHOME_FAILED.ID, new String[]{
           "Oracle Home {0} für Listener {1} konnte nicht upgedatet werden", 
           "*Cause: An attempt to update the Oracle home value for the listener resource failed.", 
           "*Action: Make sure that the clusterware stack is up. Make sure that the listener is configured. If node name is being specified in the command line make sure that the node name is a valid node name. Make sure that user is a owner or has write permissions to modify the listener resource. Also look at the help for other errors listed in error stack."}}, 
   { PrCnMsgID.GET_PERX_ORAHOME_FAILED.ID, new String[]{
           "Oracle Home für {0} konnte auf Knoten {1} nicht abgerufen werden", 
           "*Cause: An attempt to retrieve Oracle home value for the listener resource on a the specified node failed.", 
           "*Action: Make sure that the clusterware stack is up. Make sure that the listener is configured on the node. Make sure that the node name being passed in the command line is a valid node name. Also look at the help for the accompanying error message(s)."}}, 
   { PrCnMsgID.SET_PERX_ORAHOME_FAILED.ID, new String[]{
           "Oracle Home {0} für {1} auf Knoten {2} konnte nicht upgedatet werden", 
           "*Cause: Attempt to update value of attribute Oracle home for listener resource on the specified node failed.", 
           "*Action: Make sure that the clusterware stack is up. Make sure that the listener is configured on the node. Make sure that the user has enough permission to modify the listener. Make sure that the node name being passed in the command line is a valid node name. Also look at the help for other errors listed in error stack."}}, 
   { PrCnMsgID.GET_PROPS_FAILED.ID, new String[]{
           "Eigenschaften von {0} konnten nicht abgerufen werden", 
           "*Cause: Failed to retrieve properties of the given entity.", 
           "*Action: Make sure that user has permission to read resource attribute."}}, 
   { PrCnMsgID.SET_PROPS_FAILED.ID, new String[]{
           "Eigenschaften {0} von {1} konnten nicht festgelegt werden.", 
           "*Cause: Failed to update properties of the given entity.", 
           "*Action: Make sure that user has permission to update resource attribute."}}, 
   { PrCnMsgID.MULTIPLE_NET_RES_EXIST.ID, new String[]{
           "Mehrere Netzwerkressourcen {0} sind auf dem Cluster vorhanden", 
           "*Cause: More than one network resource has been configured and the one to be used for creating this resource has not been specified.", 
           "*Action: Use the ''-netnum <net_num>'' option to specify the network to be used and retry the command again."}}, 
   { PrCnMsgID.LSNR_NOT_EXIST.ID, new String[]{
           "Kein Listener vorhanden", 
           "*Cause: No listener has been configured.", 
           "*Action: Use netca or srvctl to add/configure a listener."}}, 
   { PrCnMsgID.NETWORK_NOT_EXIST.ID, new String[]{
           "Es ist kein Netzwerk vorhanden", 
           "*Cause: No network has been configured.", 
           "*Action: Use 'srvctl add nodeapps' to add/configure network resource."}}, 
   { PrCnMsgID.NETMASK_NOT_EXISTS.ID, new String[]{
           "Netzwerkmaske ist für Ressource {0} nicht vorhanden", 
           "*Cause: An attempt to retrieve the subnet information for the network resource resulted in not finding subnet mask.", 
           "*Action: Internal error. Contact Oracle Support."}}, 
   { PrCnMsgID.VIP_EXISTS.ID, new String[]{
           "VIP {0} ist vorhanden", 
           "*Cause: The VIP with specified name has been registered in CRS.", 
           "*Action: Remove the existing VIP before registering it again."}}, 
   { PrCnMsgID.NETWORK_CONFLICT_NETNUM.ID, new String[]{
           "Die Netzwerknummer {0} ist bereits für Subnet ''{3}'' und Adapter ''{4}'' registriert. Netzwerknummer {0} für das angegebene Subnet ''{1}'' und die angegebenen Adapter ''{2}'' kann nicht hinzugefügt werden.", 
           "*Cause: The network number is taken by a registered network resource.", 
           "*Action: Use a different network number to add a new network resource with the specified subnet and adapters, or modify existing network using the command ''srvctl modify nodeapps''."}}, 
   { PrCnMsgID.NETWORK_CONFLICT_SUBNET.ID, new String[]{
           "Die angegebenen Netzwerkattribute (Netzwerknummer: {0}, Subnet: {1}, Adapter: {2}) sind nicht mit einem bereits registrierten Netzwerk vereinbar (Netzwerknummer {3}, Subnet {4}, Adapter: {5}).", 
           "*Cause: The network resource is registered with different network number", 
           "*Action: Use the registered network resource with the registered network number or provide different subnet or adapters."}}, 
   { PrCnMsgID.VIP_CONFLICT_VIPNAME.ID, new String[]{
           "Das angeforderte VIP (Knotenname: {0}, VIP-Name: {1}, Netzwerknummer: {2}) hat denselben VIP-Namen, jedoch eine andere Netzwerknummer oder einen anderen bevorzugten Knoten als das registrierte VIP (Knotenname: {3}, VIP-Name: {4}, Netzwerknummer: {5}).", 
           "*Cause: One VIP name (and IP address) can only be used by one VIP with the same network number on the same node.", 
           "*Action: Use a different VIP name or IP address."}}, 
   { PrCnMsgID.VIP_CONFLICT_NETNUM_OR_NODE.ID, new String[]{
           "Das angeforderte VIP (Knotenname: {0}, VIP-Name: {1}, Netzwerknummer: {2}) hat dieselbe Netzwerknummer und denselben bevorzugten Knoten, jedoch einen anderen VIP-Namen als das registrierte VIP (Knotenname: {3}, VIP-Name: {4}, Netzwerknummer: {5}).", 
           "*Cause: One network resource on one preferred node can have only one cluster VIP.", 
           "*Action: Use different network number or preferred node to register different VIP."}}, 
   { PrCnMsgID.MODIFY_NETWORK_FAILED.ID, new String[]{
           "Netzwerknummer {0} konnte nicht zur Verwendung von Subnet \"{1}\" mit Subnet Mask \"{2}\", Adaptern \"{3}\" und Adresstyp \"{4}\" geändert werden", 
           "*Cause: CRS was unable to modify the network resource to use new subnet/netmask/interface/address type.", 
           "*Action: Check accompanying error message(s) for details, then ensure that:\n         - The clusterware stack is up.\n         - The subnet, netmask, address type and adapters values are correct.\n         - The network interface referred to is running.\n         - The user trying to modify the network resource has root privileges."}}, 
   { PrCnMsgID.SET_LOCAL_PORT_FAILED.ID, new String[]{
           "ONS-Listening-Port für lokale Clientverbindungen zu {0} konnte nicht geändert werden", 
           "*Cause: CRS unable to modify the ONS listening port for local connections", 
           "*Action: Make sure that clusterware stack is up. If the port is in use by another application, try using a different port."}}, 
   { PrCnMsgID.SET_REMOTE_PORT_FAILED.ID, new String[]{
           "ONS-Listening-Port für Remote-Clientverbindungen zu {0} konnte nicht geändert werden", 
           "*Cause: CRS unable to modify the ONS listening port for remote client connections", 
           "*Action: Make sure that clusterware stack is up. If the port is in use by another application, try using a different port."}}, 
   { PrCnMsgID.SET_PORT_FAILED.ID, new String[]{
           "Portnummern konnten nicht auf {0} für {1} upgedatet werden", 
           "*Cause: An attempt to update the listener port failed for the nodes of the cluster.", 
           "*Action: The port could be in use. Try using different port. If node name was specified in the command line make sure that the node name is a valid node name. Also look at the help for the accompanying error message(s)."}}, 
   { PrCnMsgID.INVALID_LSNR_PROTOCOLTYPE.ID, new String[]{
           "Ungültiger Listener-Protokolltyp {0}", 
           "*Cause: The specified listener protocol type is invalid.", 
           "*Action: Provide a valid listener protocol type. It can be TCP, TCPS, IPC, NMP, or SDP."}}, 
   { PrCnMsgID.INVALID_LSNR_PROTOCOLVALUE.ID, new String[]{
           "Ungültiger Listener-Protokollwert {0}", 
           "*Cause: The specified listener protocol value is invalid.", 
           "*Action: Provide a valid listener protocol value. It cannot contain special characters '':,/''"}}, 
   { PrCnMsgID.INVALID_LSNR_ENDPOINTS.ID, new String[]{
           "Ungültige Listener-Protokoll-ENDPOINTS {0}. Begrenzungszeichen ist \"{1}\", ungültiger Teil ist \"{2}\".", 
           "*Cause: The specified listener ENDPOINTS are invalid.", 
           "*Action: Provide valid listener protocol ENDPOINTS. It cannot contain invalid part."}}, 
   { PrCnMsgID.INVALID_LSNR_PORT.ID, new String[]{
           "Ungültige Listener Portnummer {0}", 
           "*Cause: The specified listener port number is invalid.", 
           "*Action: Provide a valid listener port number."}}, 
   { PrCnMsgID.DUPLICATED_LSNR_PROTOCOLVALUE.ID, new String[]{
           "Duplizierter Listener-Protokollwert {0}", 
           "*Cause: The specified listener protocol value is a duplication of another one.", 
           "*Action: Remove duplicated listener protocol value."}}, 
   { PrCnMsgID.LSNR_CREATE_FAILED.ID, new String[]{
           "Listener {0} konnte nicht hinzugefügt werden ", 
           "*Cause: An attempt to add listener failed because endpoints were not specified correctly or other reasons.", 
           "*Action: Review the underlying error messages that provide the details of which resources failed to create. Check the cause and action for the individual resource creation failure. If the endpoints were not specified correctly, correct endpoints."}}, 
   { PrCnMsgID.UNKNOWN_HOST.ID, new String[]{
           "Der angegebene Hostname bzw. die Adresse {0} kann nicht aufgelöst werden.", 
           "*Cause: An invalid IP address or unresolvable hostname was specified.", 
           "*Action: If IP address is specified then make sure that it is of legal length. If a host name is specified than make sure that the host name resolves to an IP address."}}, 
   { PrCnMsgID.SET_OC4J_PORT_FAILED.ID, new String[]{
           "OC4J-Listening-Port konnte nicht in {0} geändert werden", 
           "*Cause: CRS unable to modify the OC4J instances listening port.", 
           "*Action: Make sure that clusterware stack is up. If the port is in use by another application, try using a different port."}}, 
   { PrCnMsgID.MULTIPLE_VIPS_FOR_NAME.ID, new String[]{
           "{0} VIPs für {1} gefunden", 
           "*Cause: A conflict was found in VIP resource definition: either more than one VIP is using the same name or address, or a VIP is using the same name or address as a real host.", 
           "*Action: Ensure that each VIP is defined with a distinct name and address relative to other VIPs and hosts in the network."}}, 
   { PrCnMsgID.PORTS_NOT_AVAILABLE.ID, new String[]{
           "Ports {0} sind auf den angegebenen Knoten nicht verfügbar", 
           "*Cause: The ports specified are already being used by some other applications in one or more of the specified nodes.", 
           "*Action: Stop the applications that are using these ports or specify different ports."}}, 
   { PrCnMsgID.SCAN_LSNR_TYPE.ID, new String[]{
           "Cluster Listener für {0} konnte nicht abgerufen werden, weil er vom Typ \"Single Client Access Name Listener\" ist", 
           "*Cause: Failed to use cluster listener APIs or srvctl commands for specified listener.", 
           "*Action: Use Single Client Access Name Listener (SCAN listener) APIs or srvctl commands (srvctl <verb> scan_listener) for specified listener name."}}, 
   { PrCnMsgID.PORT_NOT_AVAILABLE_ACROSS_NODES.ID, new String[]{
           "Port {0} ist auf Knoten nicht verfügbar: {1}", 
           "*Cause: The port specified is already being used by other application.", 
           "*Action: Stop the application that is using this port or specify a different port."}}, 
   { PrCnMsgID.CHECK_PORT_AVAILABILITY_FAILURE.ID, new String[]{
           "Die Port-Verfügbarkeit konnte nicht geprüft werden", 
           "*Cause: This is an internal error.", 
           "*Action: Contact Oracle Support Services."}}, 
   { PrCnMsgID.UNABLE_TO_RETRIEVE_LIST_OF_NODES.ID, new String[]{
           "Liste mit Knoten kann nicht abgerufen werden", 
           "*Cause: This is an internal error.", 
           "*Action: Contact Oracle Support Services."}}, 
   { PrCnMsgID.VALIDATE_NETWORK_FAILED.ID, new String[]{
           "Netzwerk konnte nicht validiert werden. Keine Schnittstelle stimmt mit dem erforderlichen Netzwerk überein (Subnet: {0}, Netzwerkmaske: {1} Adapter: {2}).", 
           "*Cause: No intefaces were found that match the specified network.", 
           "*Action: Specify a subnet that exists on all nodes, or reconfigure the nodes to ensure that the specified subnet exists on all nodes."}}, 
   { PrCnMsgID.SET_USE_EVM_FAILED.ID, new String[]{
           "Attribut USE_EVM konnte nicht auf {0} aktualisiert werden.", 
           "*Cause: An attempt to update the attribute value of USE_EVM for ONS failed.", 
           "*Action: Examine the accompanying error message(s) and respond accordingly."}}, 
   { PrCnMsgID.FAILED_GET_EM_PORT_IN_UPGRADE.ID, new String[]{
           "Multicast Port für Ereignisse konnte nicht aus EONS abgerufen werden", 
           "*Cause: An attempt to get multicast port for events from EONS failed.", 
           "*Action: Examine the accompanying error message(s) and respond accordingly."}}, 
   { PrCnMsgID.FAILED_REMOVE_EONS_IN_UPGRADE.ID, new String[]{
           "EONS konnte nicht entfernt werden", 
           "*Cause: An attempt to remove EONS failed.", 
           "*Action: Examine the accompanying error message(s) and respond accordingly."}}, 
   { PrCnMsgID.BELOW_MIN_CVU_CHECK_INTERVAL.ID, new String[]{
           "Das angegebene Prüfintervall von {0} Minuten liegt unter dem minimalen Prüfintervall von {1} Minuten", 
           "*Cause: The CVU resource check interval specified was less than the minimum check interval.", 
           "*Action: Retry the operation with a interval greater than or equal to the minimum check interval."}}, 
   { PrCnMsgID.SET_CVU_CHECK_INTERVAL_FAILED.ID, new String[]{
           "Das CVU RUN_INTERVAL-Attribut konnte nicht in {0} geändert werden", 
           "*Cause: CRS was unable to modify the CVU RUN_INTERVAL attribute.", 
           "*Action: Make sure that the Clusterware stack is up. Make sure that the user is an owner or has write permissions to modify the CVU resource. Check for and respond to any accompanying error messages."}}, 
   { PrCnMsgID.GET_CVU_CHECK_INTERVAL_FAILED.ID, new String[]{
           "Das CVU RUN_INTERVAL-Attribut für Ressource \"{0}\" konnte nicht abgerufen werden", 
           "*Cause: An attempt to retrieve the RUN_INTERVAL attribute for the Cluster Verification Utility cluster resource failed.", 
           "*Action: Make sure that the Clusterware stack is up. Make sure that the CVU resource has been configured. Check for and respond to any accompanying error messages."}}, 
   { PrCnMsgID.SET_CVU_CHECK_RESULTS_FAILED.ID, new String[]{
           "Das CVU CHECK_RESULTS-Attribut konnte nicht in \"{0}\" geändert werden", 
           "*Cause: CRS was unable to modify the CVU CHECK_RESULTS attribute.", 
           "*Action: Make sure that Clusterware stack is up. Make sure that the CVU resource has been configured. Check for and respond to any accompanying error messages."}}, 
   { PrCnMsgID.GET_CVU_CHECK_RESULTS_FAILED.ID, new String[]{
           "CVU CHECK_RESULTS für \"{0}\" konnte nicht abgerufen werden", 
           "*Cause: An attempt to retrieve the CHECK_RESULTS attribute for the CVU cluster resource failed.", 
           "*Action: Make sure that the Clusterware stack is up. Make sure that the CVU resource has been configured. Check for and respond to any accompanying error messages."}}, 
   { PrCnMsgID.PORT_OUT_OF_RANGE.ID, new String[]{
           "Port {0} liegt außerhalb des gültigen Bereichs zwischen 1 und 65535 und kann nicht auf einem der angegebenen Knoten ausgeführt werden", 
           "*Cause: The port number that was provided was either less than 1 or greater than 65535.", 
           "*Action: Make sure the port provided has a value between 1 and 65535."}}, 
   { PrCnMsgID.ADDRESS_TYPE_NOT_EXISTS.ID, new String[]{
           "Adresstyp ist für Ressource {0} nicht vorhanden", 
           "*Cause: An attempt was made to query address type for a network resource configured with Oracle clusterware and it was not found.", 
           "*Action: Contact Oracle Support Services."}}, 
   { PrCnMsgID.MODIFY_NETWORK_FAILED_IPV6.ID, new String[]{
           "Netzwerknummer {0} konnte nicht zur Verwendung von Subnet \"{1}\" mit Präfixlänge \"{2}\", Adaptern \"{3}\" und Adresstyp \"{4}\" geändert werden", 
           "*Cause: CRS was unable to modify the network resource to use new subnet/prefix length/interface/address type.", 
           "*Action: Check accompanying error message(s) for details, then ensure that:\n         - The clusterware stack is up.\n         - The subnet, prefix legth, address type and adapters values are correct.\n         - The network interface referred to is running.\n         - The user trying to modify the network resource has root privileges."}}, 
   { PrCnMsgID.INVALID_DHCP_SERVER_TYPE_FOR_SPECIFIED_NETWORK.ID, new String[]{
           "Der Servertyp kann nicht auf \"{0}\" bei einem {1}-Netzwerk gesetzt werden", 
           "*Cause: An attempt was made to set the IPv4 network server type to ''autoconfig'' or to set the IPv6 network server type to ''static'' .", 
           "*Action: Make sure that the network is IPv4 or IPv6 when trying to set the server type to ''dchp'' or ''autoconfig'' respectively."}}, 
   { PrCnMsgID.NOT_ALLOWED_DHCP_SERVER_TYPE_MODIFICATION.ID, new String[]{
           "Die direkte Änderung des Servertyps von \"{0}\" in \"{1}\" ist nicht zulässig", 
           "*Cause: An attempt was made to change the network server type from ''static'' to a dynamic type (or the reverse) without the required intermediate setting of ''mixed''.", 
           "*Action: First change the server type to ''mixed'', then retry the command."}}, 
   { PrCnMsgID.SET_DHCP_SERVER_TYPE_FAILED_FOR_SPECIFIED_ADDR_TYPE.ID, new String[]{
           "Der {0}-Servertype konnte nicht auf \"{1}\" upgedatet werden \n{2}", 
           "*Cause: An attempt to update the server type for the network resource failed because its value could not be updated in the Oracle Clusterware resource attribute.", 
           "*Action: Make sure that the Clusterware stack is up. Make sure that the user has enough permission to modify node applications. Examine the accompanying message for additional details."}}, 
   { PrCnMsgID.LINK_LOCAL_IPV6_ADDRESS_CONFLICT.ID, new String[]{
           "Es ist bereits ein anderes Netzwerk (\"{0}\") mit demselben verbindungslokalen IPv6-Subnet vorhanden", 
           "*Cause: Already registered another nework with the same IPv6 link-local subnet.", 
           "*Action: Make sure that the IPv6 link-local subnet is unique among the existing networks."}}, 
   { PrCnMsgID.SET_CRSHOME_SPACE_ALERT_STATE_FAILED.ID, new String[]{
           "Das CRSHOME_SPACE_ALERT_MODE-Attribut der CVU-Ressource konnte nicht in \"{0}\" geändert werden", 
           "*Cause: Cluster Ready Service (CRS) was unable to modify the CRSHOME_SPACE_ALERT_MODE\n         attribute of the Cluster Verification Utility (CVU) CRS resource.", 
           "*Action: Make sure that the Oracle Clusterware stack is up. Make sure that the CVU\n         resource has been configured. Examine and respond to any accompanying error messages."}}, 
   { PrCnMsgID.GET_CRSHOME_SPACE_ALERT_STATE_FAILED.ID, new String[]{
           "Das CRSHOME_SPACE_ALERT_MODE-Attribut der CVU-Ressource konnte nicht abgerufen werden", 
           "*Cause: An attempt to retrieve the CRSHOME_SPACE_ALERT_MODE attribute of\n         the Cluster Verificiation Utility (CVU) cluster resource failed.", 
           "*Action: Make sure that the Oracle Clusterware stack is up. Make sure that the CVU\n         resource has been configured. Examine and respond to any accompanying error messages."}}, 
   { PrCnMsgID.DEST_LOC_NOT_ABSOLUTE_PATH.ID, new String[]{
           "Der angegebene Wert \"{0}\" für die Befehlszeilenoption \"{1}\" ist kein absoluter Verzeichnispfad.", 
           "*Cause: The specified value for command line option ''-destloc'' was not\n         an absolute directory path.", 
           "*Action: Make sure that the path specified is an absolute directory path\n         that either exists or can be created."}}, 
   { PrCnMsgID.DEST_LOC_IS_FILE.ID, new String[]{
           "Der angegebene Wert \"{0}\" für die Befehlszeilenoption \"{1}\" ist kein Verzeichnis.", 
           "*Cause: The specified value for command line option ''-destloc'' was not a\n         directory.", 
           "*Action: Make sure that the path specified is an absolute directory path\n         that either exists or can be created."}}, 
   { PrCnMsgID.DEST_LOC_NOT_CREATED.ID, new String[]{
           "Verzeichnis \"{0}\" konnte nicht auf Knoten \"{1}\" erstellt werden.", 
           "*Cause: The specified directory could not be created on the nodes specified.", 
           "*Action: Examine the accompanying error message for details."}}, 
   { PrCnMsgID.SET_CV_DESTLOC_FAILED.ID, new String[]{
           "Das CV_DESTLOC-Attribut der CVU-Ressource konnte nicht in \"{0}\" geändert werden", 
           "*Cause: Cluster Ready Services (CRS) was unable to modify the CV_DESTLOC\n         attribute of the Cluster Verification Utility (CVU) CRS resource.", 
           "*Action: Make sure that the Oracle Clusterware stack is up. Make sure that\n         the CVU resource has been configured using the command\n         ''srvctl config cvu''. Examine and respond to any accompanying\n         error messages."}}, 
   { PrCnMsgID.GET_CV_DESTLOC_FAILED.ID, new String[]{
           "Das CV_DESTLOC-Attribut der CVU-Ressource konnte nicht abgerufen werden", 
           "*Cause: An attempt to retrieve the CV_DESTLOC attribute of the Cluster\n         Verification Utility (CVU) cluster resource failed.", 
           "*Action: Make sure that the Oracle Clusterware stack is up. Make sure that\n         the CVU resource has been configured using the command 'srvctl\n         config cvu'. Examine and respond to any accompanying error messages."}}, 
   { PrCnMsgID.DEST_LOC_IS_SHARED.ID, new String[]{
           "Das für die Befehlszeilenoption \"{1}\" angegebene Verzeichnis \"{0}\" befindet sich in einem freigegebenen Dateisystempfad.", 
           "*Cause: The directory specified for command line option ''-destloc'' was on a\n         shared file system path.", 
           "*Action: Make sure that the path specified is not on a shared file system\n         path."}}, 
   { PrCnMsgID.DEST_LOC_NO_PERMISSION.ID, new String[]{
           "Das für die Befehlszeilenoption \"{1}\" angegebene Verzeichnis \"{0}\" kann nicht beschrieben werden.", 
           "*Cause: The directory specified for command line option ''-destloc'' was not\n         writable.", 
           "*Action: Make sure that the path specified is writable by the current user."}}, 
   { PrCnMsgID.IPMI_FAILED_ON_ALL_NODES.ID, new String[]{
           "Die IPMI-Konfiguration war auf allen Knoten nicht erfolgreich", 
           "*Cause: The node names were invalid or were valid but had no IPMI device present.", 
           "*Action: Make sure that all nodes are reachable and the IPMI device exists on those nodes."}}, 
   { PrCnMsgID.IPMI_FAILED_ON_ONE_OR_MORE_NODES.ID, new String[]{
           "Die IPMI-Konfiguration war auf mindestens einem Knoten nicht erfolgreich.", 
           "*Cause: There was at least one node with invalid name or with no IPMI device.", 
           "*Action: Make sure that all nodes are reachable and the IPMI device exists on those nodes."}}, 
   { PrCnMsgID.NO_NET_RES_EXIST.ID, new String[]{
           "Es ist keine Netzwerkressource für das Cluster konfiguriert", 
           "*Cause: A request to add a listener was rejected due to the lack of a network resource.", 
           "*Action: Use the command 'srvctl add network' to configure the network first, then retry the command."}}, 
   { PrCnMsgID.FAILED_UNREGISTER_EONS_TYPE.ID, new String[]{
           "Registrierung des EONS-Ressourcentyps konnte nicht aufgehoben werden", 
           "*Cause: A request to unregister the EONS resource type failed because of the reason provided by an accompanying exception message.", 
           "*Action:  Examine the accompanying error message for details."}}, 
   { PrCnMsgID.LISTENER_ALREADY_CREATED.ID, new String[]{
           "Listener {0} ist bereits vorhanden", 
           "*Cause: The specified listener was already created.", 
           "*Action: Use the command ''srvctl modify listener'' to modify attributes if needed."}}, 
   { PrCnMsgID.NETWORK_INTERFACE_DIF.ID, new String[]{
           "Das registrierte Netzwerk {0} konnte den Netzwerkschnittstellen ''{1}'' nicht hinzugefügt bzw. nicht mit ihnen verwendet werden, weil das Netzwerk bereits für Netzwerkschnittstellen ''{2}'' registriert war", 
           "*Cause: The network resource was already registered with different interfaces.", 
           "*Action: Use the same network interfaces as the one registered with network resource."}}, 
   { PrCnMsgID.NETWORK_INTERFACE_NON.ID, new String[]{
           "Das registrierte Netzwerk {0} konnte den Netzwerkschnittstellen ''{1}'' nicht hinzugefügt bzw. nicht mit ihnen verwendet werden, weil das Netzwerk bereits ohne Angabe der Schnittstelle registriert war", 
           "*Cause: The network resource was already registered with no user specified interface.", 
           "*Action: Do not specify network interface as the system decides the network interface."}}, 
   { PrCnMsgID.NETWORK_NETMASK_DIF.ID, new String[]{
           "Das registrierte Netzwerk {0} konnte der Netzwerkmaske ''{1}'' nicht hinzugefügt bzw. nicht mit ihr verwendet werden, weil das Netzwerk bereits für Netzwerkmaske ''{2}'' registriert war", 
           "*Cause: The network resource was already registered with a different network mask.", 
           "*Action: Use the same network mask as the one registered with network resource."}}, 
   { PrCnMsgID.NETWORK_SUBNET_DIF.ID, new String[]{
           "Das registrierte Netzwerk {0} konnte dem Netzwerk-Subnet ''{1}'' nicht hinzugefügt bzw. nicht mit ihm verwendet werden, weil das Netzwerk bereits für Netzwerk-Subnet ''{2}'' registriert war", 
           "*Cause: The network resource was already registered with a different network subnet.", 
           "*Action: Use the same network subnet as the one registered with network resource."}}, 
   { PrCnMsgID.GET_LOG_FILE_FAILED.ID, new String[]{
           "Logdateiattribut für {0} Ressource konnte nicht abgerufen werden", 
           "*Cause: An attempt to retrieve the log file attribute for the cluster resource failed.", 
           "*Action: Make sure that the clusterware stack is up. Make sure that the resource you are querying has been configured. Refer also to any accompanying error messages for details."}}, 
   { PrCnMsgID.GET_LOG_COMP_FAILED.ID, new String[]{
           "Logkomponentenattribut für {0}-Ressource konnte nicht abgerufen werden", 
           "*Cause: An attempt to retrieve the log component attribute for the cluster resource failed.", 
           "*Action: Make sure that the clusterware stack is up. Make sure that the resource you are querying has been configured. Refer also to any accompanying error messages for details."}}, 
   { PrCnMsgID.GET_DEBUG_FILE_FAILED.ID, new String[]{
           "Debug-Dateiattribut für {0}-Ressource konnte nicht abgerufen werden", 
           "*Cause: An attempt to retrieve the debug file attribute for the cluster resource failed.", 
           "*Action: Make sure that the clusterware stack is up. Make sure that the resource you are querying has been configured. Refer also to any accompanying error messages for details."}}, 
   { PrCnMsgID.GET_DEBUG_COMP_FAILED.ID, new String[]{
           "Debug-Komponentenattribut für {0}-Ressource konnte nicht abgerufen werden", 
           "*Cause: An attempt to retrieve the debug component attribute for the cluster resource failed.", 
           "*Action: Make sure that the clusterware stack is up. Make sure that the resource you are querying has been configured. Refer also to any accompanying error messages for details."}}, 
   { PrCnMsgID.SET_LOG_FILE_FAILED.ID, new String[]{
           "Logdateiattribut von {0}-Ressource konnte nicht aktualisiert werden", 
           "*Cause: An attempt to update the attribute value of LOG_FILE for ONS failed.", 
           "*Action: Examine the accompanying error message(s) and respond accordingly."}}, 
   { PrCnMsgID.SET_LOG_COMP_FAILED.ID, new String[]{
           "Logkomponentenattribut von {0}-Ressource konnte nicht aktualisiert werden", 
           "*Cause: An attempt to update the attribute value of LOG_COMP for ONS failed.", 
           "*Action: Examine the accompanying error message(s) and respond accordingly."}}, 
   { PrCnMsgID.SET_DEBUG_FILE_FAILED.ID, new String[]{
           "Debug-Dateiattribut von {0}-Ressource konnte nicht aktualisiert werden", 
           "*Cause: An attempt to update the attribute value of DEBUG_FILE for ONS failed.", 
           "*Action: Examine the accompanying error message(s) and respond accordingly."}}, 
   { PrCnMsgID.SET_DEBUG_COMP_FAILED.ID, new String[]{
           "Debug-Komponentenattribut von {0}-Ressource konnte nicht aktualisiert werden", 
           "*Cause: An attempt to update the attribute value of DEBUG_COMP for ONS failed.", 
           "*Action: Examine the accompanying error message(s) and respond accordingly."}}, 
   { PrCnMsgID.ABOVE_MAX_CVU_CHECK_INTERVAL.ID, new String[]{
           "Das angegebene Prüfintervall von {0} Minuten ist länger als das maximale Prüfintervall von {1} Minuten", 
           "*Cause: The CVU resource check interval specified was more than the maximum check interval.", 
           "*Action: Retry the operation with an interval smaller than or equal to the maximum check interval."}}, 
   { PrCnMsgID.SRVM_LISTENER_VERSION_MISMATCH.ID, new String[]{
           "Das Hinzufügen der Listener-Version {0} ist mit der srvctl-Version {1} nicht zulässig", 
           "*Cause: The versions of srvctl used and listener to be created did not match.", 
           "*Action: Use the same version of srvctl as listener."}}, 
   { PrCnMsgID.INVALID_ADDRESS_TYPE_MODIFICATION.ID, new String[]{
           "Der Netzwerkadresstyp kann nicht von {0} in {1} geändert werden", 
           "*Cause: An attempt was made to change the network address type directly from \"IPv4\" to \"IPv6\" or vice versa.", 
           "*Action: Ensure that transitions between IPv4 and IPv6 first set an intermediate address type of ''both''."}}, 
   { PrCnMsgID.INVALID_LISTENERTYPE.ID, new String[]{
           "Ungültiger LISTENER-Typ: {0}", 
           "*Cause: The LISTENER type supplied is not valid.", 
           "*Action: This is an internal error; contact Oracle Support Services."}}, 
   { PrCnMsgID.CLUSTER_ASM_LSNR_NOT_EXIST.ID, new String[]{
           "Kein ASM-Listener vorhanden", 
           "*Cause: No ASM listener was configured for cluster ASM.", 
           "*Action: Use the command 'srvctl add listener -asm' to configure an ASM listener."}}, 
   { PrCnMsgID.RIM_ASM_LSNR_NOT_EXIST.ID, new String[]{
           "Blatt-ASM-Listener ist nicht vorhanden.", 
           "*Cause: Leaf ASM listener was not configured for leaf ASM.", 
           "*Action: Use the command 'srvctl add listener -leaf' to configure an ASM listener."}}, 
   { PrCnMsgID.UNABLE_TO_RETRIEVE_NETMASK_INFO.ID, new String[]{
           "Informationen über die Netzwerk-Subnet Mask konnten nicht abgerufen werden", 
           "*Cause: An error occurred while obtaining information about the network subnet mask.", 
           "*Action: Examine the accompanying error messages for details."}}, 
   { PrCnMsgID.VIP_NETMASK_MISMATCH.ID, new String[]{
           "Subnet Mask von VIP ({0}) und Subnet Mask des zugehörigen Netzwerks ({1}) stimmen nicht überein", 
           "*Cause: The subnet mask of the VIP address did not match the one of the associated network resource.", 
           "*Action: Make sure the VIP address has the same subnet mask as the network it belongs to."}}, 
   { PrCnMsgID.VIP_PREFIX_LENGTH_MISMATCH.ID, new String[]{
           "Präfixlänge von VIP ({0}) und Präfixlänge des zugehörigen Netzwerks ({1}) stimmen nicht überein", 
           "*Cause: The prefix length of VIP address did not match the one of the associated network resource.", 
           "*Action: Make sure the VIP address has the same prefix length as the network it belongs to."}}, 
   { PrCnMsgID.INVALID_NETMASK.ID, new String[]{
           "\"{0}\" ist keine gültige IPv4-Netzwerkmaske oder IPv6-Präfixlänge", 
           "*Cause: The provided string was neither a valid IPv4 network mask nor a valid IPv6 prefix length.", 
           "*Action: Contact Oracle Support."}}, 
   { PrCnMsgID.UNABLE_TO_DETERMINE_NETTYPE.ID, new String[]{
           "Der Netzwerktyp kann nicht bestimmt werden", 
           "*Cause: An error occured while retrieving the USR_ORA_AUTO network attribute value.", 
           "*Action: Examine the accompanying error messages for details."}}, 
   { PrCnMsgID.DYNAMIC_NETTYPE.ID, new String[]{
           "Änderung der VIP-{0}-Adresse ist nicht zulässig, weil der Netzwerktyp \"{1}\" ist", 
           "*Cause: An attempt was made to change the USR_ORA_VIP value for a VIP on an IPv4 network with ''dhcp'' network type or on an IPv6 network with ''autoconfig'' network type.", 
           "*Action: Make sure that the network type is either ''static'' or ''mixed'' for the IPv4 or IPv6 type of the VIP address that you try to modify."}}, 
   { PrCnMsgID.TRANSITION_TO_MIXED_NETWORK_ERROR.ID, new String[]{
           "Übergang für ein Netzwerk, das sowohl IPv4- als auch IPv6-Adressen enthält, zu einem {0}-Netzwerk mit dem Netzwerktyp ''mixed'' ist nicht zulässig", 
           "*Cause: An attempt was made to transiton from a network with both IPv4 and IPv6 addresses to a network that has only one type of addresses and is of network type ''mixed''.", 
           "*Action: Finish the transition from ''DHCP'' or ''autoconfig'' to ''static'' or vice versa and retry."}}, 
   { PrCnMsgID.VIP_LIST_RETRIEVAL_ERROR.ID, new String[]{
           "Die Liste der VIPs für Netzwerk mit Nummer {0} kann nicht abgerufen werden", 
           "*Cause: An error occurred while obtaining information about the VIPs that depend on the given network.", 
           "*Action: Examine the accompanying error messages for details."}}, 
   { PrCnMsgID.UNABLE_TO_RETRIEVE_VIP_ADDRESS.ID, new String[]{
           "Informationen über die Adresse der VIP-Ressource \"{0}\" können nicht abgerufen werden", 
           "*Cause: An error occurred while obtaining information about the address of the given VIP resource.", 
           "*Action: Examine the accompanying error messages for details."}}, 
   { PrCnMsgID.VIP_DOES_NOT_CONTAIN_ADDRESS_TYPE.ID, new String[]{
           "Die VIP für den Hosting-Knoten \"{0}\" auf der Netzwerknummer {1} enthält keine {2}-Adresse oder keinen VIP-Namen, der zu einer {2}-Adresse aufgelöst wird", 
           "*Cause: The given VIP did not contain an IP address or a VIP name that resovled to an IP address of the displayed address type.", 
           "*Action: Make sure that the VIP contains an IP address or a VIP name that resolves to an IP address of the displayed address type."}}, 
   { PrCnMsgID.SCAN_NAME_RETRIEVAL_ERROR.ID, new String[]{
           "Der SCAN-Name für Netzwerk {0} kann nicht abgerufen werden", 
           "*Cause: An error occurred while obtaining the Single Client Access Name (SCAN) name for the specified network.", 
           "*Action: Examine the accompanying error messages for details."}}, 
   { PrCnMsgID.SCAN_NAME_RESOLVES_TO_ADDRESSES_OF_WRONG_IPTYPE.ID, new String[]{
           "SCAN-Name \"{0}\" wird in mindestens einer {1}-Adresse aufgelöst", 
           "*Cause: The given SCAN name resolved to the given type (IPv4 or IPv6) of addresses.", 
           "*Action: Make sure that the SCAN name does not resolve to addresses of the given address type."}}, 
   { PrCnMsgID.SCAN_NAME_RESOLVES_TO_WRONG_NUMBER_OF_ADDRESSES.ID, new String[]{
           "SCAN-Name \"{0}\" wird in {1}-Adressen anstelle von {2} aufgelöst", 
           "*Cause: The given SCAN name resolved to a wrong number of addresses.", 
           "*Action: Make sure that the SCAN name resolves to the same number of addresses as the existing SCAN VIPs by using the ''srvctl modfiy scan -scanname <scan_name>'' command."}}, 
   { PrCnMsgID.SCAN_VIP_LIST_RETRIEVAL_ERROR.ID, new String[]{
           "Die Liste der SCAN-VIPs, die von dem Netzwerk mit Netzwerknummer {0} abhängen, kann nicht abgerufen werden", 
           "*Cause: An error occurred while obtaining information about the SCAN VIPs that depend on the given network.", 
           "*Action: Examine the accompanying error messages for details."}}, 
   { PrCnMsgID.UNABLE_TO_RETRIEVE_SCAN_VIP_ADDRESS.ID, new String[]{
           "Informationen über die Adresse der SCAN-VIP-Ressource \"{0}\" können nicht abgerufen werden", 
           "*Cause: An error occurred while obtaining information about the address of the given SCAN VIP resource.", 
           "*Action: Examine the accompanying error messages for details."}}, 
   { PrCnMsgID.SCAN_NAME_RESOLVES_TO_DIFFERENT_ADDRESSES_THAN_EXISTING_SCAN_VIPS.ID, new String[]{
           "SCAN-Name \"{0}\" wird in anderen Adressen aufgelöst als den Adressen der vorhandenen SCAN VIPs", 
           "*Cause: While attempting to change the network address type, it was found that the given SCAN name resolved to a set of addresses that are different from the ones of the existing SCAN VIPs.", 
           "*Action: Make sure that the SCAN name resolves to the same addresses as those of the existing SCAN VIPs by using the command ''srvctl modifiy scan -scanname <scan_name>''."}}, 
   { PrCnMsgID.UNABLE_TO_REMOVE_VIP_ADDRESS_PART.ID, new String[]{
           "Die {0}-Adresse kann nicht aus der VIP-Ressource \"{1}\" entfernt werden", 
           "*Cause: An error occurred while trying to remove either the IPv4 or the IPv6 address from all the VIPs on the network.", 
           "*Action: Examine the accompanying error messages for details."}}, 
   { PrCnMsgID.UNABLE_TO_REMOVE_SCAN_VIP_ADDRESS_PART.ID, new String[]{
           "Die {0}-Adresse kann nicht aus der SCAN-VIP-Ressource \"{1}\" entfernt werden", 
           "*Cause: An error occurred while trying to remove either the IPv4 or the IPv6 address from all the SCAN VIPs on the network.", 
           "*Action: Examine the accompanying error messages for details."}}, 
   { PrCnMsgID.MODIFY_NETWORK_ADDRESS_TYPE_FAILED.ID, new String[]{
           "Der Netzwerkadresstyp konnte nicht geändert werden", 
           "*Cause: An error occurred while trying to modify the network address type.", 
           "*Action: Examine the accompanying error messages for details."}}, 
   { PrCnMsgID.SUBNET_ALREADY_IN_USE.ID, new String[]{
           "Subnet \"{0}\" wird bereits von einem Netzwerk auf dem Cluster verwendet", 
           "*Cause: The specified subnet was already registered with another network on the cluster.", 
           "*Action: Use a unique subnet and retry the operation."}}, 
   { PrCnMsgID.UNABLE_TO_VERIFY_SUBNET_UNIQUENESS.ID, new String[]{
           "Die Eindeutigkeit des Subnets \"{0}\" unter den Netzwerken des Clusters konnte nicht geprüft werden", 
           "*Cause: An error occurred while trying to verify the uniqueness of the subnet.", 
           "*Action: Examine the accompanying error messages for details."}}, 
   { PrCnMsgID.NO_NETWORK_SUBNET.ID, new String[]{
           "Es ist kein {0}-Subnet für das Netzwerk mit Nummer {1} vorhanden", 
           "*Cause: No subnet of the given address type was found for the specified network.", 
           "*Action: Modify the network to include a subnet of the specified address type and retry."}}, 
   { PrCnMsgID.MGMTLSNR_NOT_RUNNING.ID, new String[]{
           "Management-Listener wird in dem Cluster nicht ausgeführt", 
           "*Cause: An attempt to retrieve the IP address failed because the management listener was not running.", 
           "*Action: Start the management listener using the command 'srvctl start mgmtlsnr'."}}, 
   { PrCnMsgID.STATE_DETAILS_EMPTY.ID, new String[]{
           "Abrufen der IP-Adresse des Management-Listeners war nicht erfolgreich", 
           "*Cause: An attempt to retrieve the IP address of the management listener failed in querying the management listener resource.", 
           "*Action: Stop and restart the management listener using the commands 'srvctl stop mgmtlsnr' and 'srvctl start mgmtlsnr', then retry the command. If the problem persists, contact Oracle Support Services."}}, 
   { PrCnMsgID.SET_GET_SUBNET_NOT_VALID.ID, new String[]{
           "Das Subnet der Listener-Ressource konnte nicht bestimmt oder abgerufen werden", 
           "*Cause: An attempt to set or retrieve the subnet of the listener failed because the operation is not allowed for this resource.", 
           "*Action: Use the 'srvctl' commands on the underlying network resource to set or get the subnet value or create a different listener."}}, 
   { PrCnMsgID.LISTENER_INTERFACE_TYPE_VALIDATION_ERROR.ID, new String[]{
           "Listener-Subnet \"{0}\" ist kein als {1} klassifiziertes Subnet", 
           "*Cause: While adding a management listener, the specified subnet was not classified as a subnet of the required type.", 
           "*Action: Specify a subnet that is classified as required as reported by using the command ''oifcfg getif'', or change the subnet classification to the required type using the command ''oifcfg setif''."}}, 
   { PrCnMsgID.CANNOT_CHANGE_NETWORK_ADDR_TYPE_TO_BOTH_MISSING_SUBNET.ID, new String[]{
           "Der Adresstyp des Netzwerk-Subnets kann nicht auf \"both\" gesetzt werden, da es nur über eine Subnet-Adresse des Typs {0} verfügt", 
           "*Cause: An attempt to modify the network address type failed because the network had only one type of subnet address instead of both IPv4 and IPv6 subnet addresses.", 
           "*Action: Make sure that the network has been configured with both IPv4 and IPv6 subnets using the command ''srvctl modify network -subnet''."}}, 
   { PrCnMsgID.SCAN_NAME_RESOLVES_TO_UNEQUAL_NUMBER_OF_IPV4_IPV6_ADDRESSES.ID, new String[]{
           "SCAN-Name \"{0}\" wird zu einer unterschiedlichen Anzahl von IPv4- ({1}) und IPv6-Adressen ({2}) aufgelöst", 
           "*Cause: An attempt to change subnet address type to ''both'' was rejected because the given SCAN name\n         resolved to a different number of IPv4 and IPv6 addresses.", 
           "*Action: Make sure that the SCAN name resolves to the same number of IPv4 and IPv6 addresses."}}, 
   { PrCnMsgID.UNABLE_TO_RETRIEVE_HUB_NODES.ID, new String[]{
           "Liste der Hub-Knoten kann nicht abgerufen werden", 
           "*Cause: While attempting to change the subnet address type, an error occured while retrieveing a list of the hub nodes.", 
           "*Action: Examine the accompanying message for details."}}, 
   { PrCnMsgID.NODES_WITHOUT_CONFIGURED_VIPS.ID, new String[]{
           "Die folgenden Knoten haben keine konfigurierten VIPs für das Netzwerk: {0} ", 
           "*Cause: While attempting to change the subnet, some nodes were found to be missing VIP addresses.", 
           "*Action: Configure VIP addresses for the given nodes using the command ''srvctl add VIP''."}}, 
   { PrCnMsgID.NODES_WITHOUT_IPV4_VIPS.ID, new String[]{
           "Die folgenden Knoten haben keine konfigurierten VIPs mit IPv4-Adressen auf dem Netzwerk:{0}: {1}", 
           "*Cause: A request to change the subnet address type was rejected because the specified nodes had VIPs\n         which did not have any configured IPv4 address or a name that resolved to an IPv4 address.", 
           "*Action: Make sure that the given nodes have configured VIPs with IPv4 address or name that resolved to an IPv4 address."}}, 
   { PrCnMsgID.NODES_WITHOUT_IPV6_VIPS.ID, new String[]{
           "Die folgenden Knoten haben keine konfigurierten VIPs mit IPv6-Adressen auf dem Netzwerk {0}: {1}", 
           "*Cause: A request to change the subnet address type was rejected because the specified nodes had VIPs\n         which did not have any configured IPv6 address or a name that resolved to an IPv6 address.", 
           "*Action: Make sure that the given nodes have configured VIPs with IPv6 address or name that resolved to an IPv6 address."}}, 
   { PrCnMsgID.CANNOT_CHANGE_NETWORK_ADDR_TYPE_TO_BOTH_MISSING_VIPS.ID, new String[]{
           "Der Adressentyp des Netzwerk-Subnet kann wegen der folgenden, VIP-bezogenen Gründe nicht auf ''both'' gesetzt werden: {0}", 
           "*Cause: An attempt to modify the network address type was rejected because the network either had no VIPs on one or more nodes or the VIPs did not have the expected address type.", 
           "*Action: Examine the accompanying message for details."}}, 
   { PrCnMsgID.VIP_ADDRESS_OF_DIFFERENT_TYPE_THAN_NETWORK.ID, new String[]{
           "Die VIP-Adresse \"{0}\" ist eine {1}-Adresse, aber das Netzwerk {2} verfügt nicht über ein Subnet vom Typ {3}", 
           "*Cause: The VIP with the given address had a different address type than the network subnet address type.", 
           "*Action: Either modify the network via the command ''srvctl modify network -subnet'' to include the missing type or make sure that the VIP address type matches the address type of the network subnet."}}, 
   { PrCnMsgID.VIP_RESOLVES_TO_ADDRESS_OF_DIFFERENT_TYPE_THAN_NETWORK.ID, new String[]{
           "Der VIP-Name \"{0}\" löst sich zu einer oder mehr {1}-Adressen wie \"{2}\" auf, aber das Netzwerk {3} verfügt nicht über ein Subnet vom Typ {1}", 
           "*Cause: The VIP name mapped to an address with different address type than the network subnet address type.", 
           "*Action: Either modify the network via the command ''srvctl modify network -subnet'' to include the missing type or make sure that the VIP name resolves to addresses that matche the address type of the network subnet."}}, 
   { PrCnMsgID.INVALID_ASM_UPDATE_LSNR.ID, new String[]{
           "Listener, der kein ASM-Listener ist, kann nicht aktualisiert werden", 
           "*Cause: An attempt was made to update a non-ASM listener.", 
           "*Action: Specify the name of an ASM listener on the command line. Use the command 'srvctl config listener -asmlistener' to display ASM listener names."}}, 
   { PrCnMsgID.NETNUM_RETRIEVAL_ERROR.ID, new String[]{
           "Die Netzwerknummer kann nicht abgerufen werden", 
           "*Cause: An error occurred while attempting to retrieve the network number.", 
           "*Action: Examine the accompanying error messages for details."}}, 
   { PrCnMsgID.NETWORK_LIST_RETRIEVAL_ERROR.ID, new String[]{
           "Die Liste der konfigurierten Netzwerke in dem Cluster konnte nicht abgerufen werden", 
           "*Cause: An error occurred while attempting to retrieve the set of configured network resources 'ora.net*.network'.", 
           "*Action: Examine the accompanying error messages for details."}}, 
   { PrCnMsgID.INVALID_NETWORK_TYPE_FOR_IPV4_NETWORK.ID, new String[]{
           "Der angegebene Netzwerkservertyp \"{0}\" ist für ein \"IPv4\"-Netzwerk ungültig", 
           "*Cause: The network server type was specified as ''autoconfig'' which is not valid for an IPv4 network.", 
           "*Action: The network server type must be ''static'' or ''dhcp'' or ''mixed''."}}, 
   { PrCnMsgID.INVALID_NETWORK_TYPE_FOR_IPV6_NETWORK.ID, new String[]{
           "Der angegebene Netzwerkservertyp \"{0}\" ist für ein \"IPv6\"-Netzwerk ungültig", 
           "*Cause: The network server type was specified as ''dhcp'' which is not valid for an IPv6 network.", 
           "*Action: The network server type must be ''static'' or ''autoconfig'' or ''mixed''."}}, 
   { PrCnMsgID.NO_DEFAULT_PORT_AVAILABLE_IN_CLUSTER.ID, new String[]{
           "Verfügbarer Port im Standard-TCP-Portbereich {0} - {1} konnte unter Knoten gefunden werden: {2}", 
           "*Cause: An attempt to find an available default TCP port failed because all default TCP ports were used by some other applications in at least one node in the cluster.", 
           "*Action: Specify a port to be used outside the default TCP port range using ''srvctl add listener -endpoints''"}}, 
   { PrCnMsgID.INVALID_USER.ID, new String[]{
           "Der Benutzer \"{0}\" konnte auf dem Cluster nicht gefunden werden", 
           "*Cause: The user specified as the listener owner was not a known OS user name.", 
           "*Action: Enter the name of an existing OS user as the owner of the specified listener."}}, 
   { PrCnMsgID.LEAF_DEFAULT_NETWORK_ERROR.ID, new String[]{
           "Standardnetzwerk kann nicht als Blatt konfiguriert werden.", 
           "*Cause: An attempt was made to configure the default network with the leaf category.", 
           "*Action: Provide a non-default network when using SRVCTL to add a network resource with the '-leaf' flag."}}, 
   { PrCnMsgID.LEAF_BIG_CLUSTER_ERROR.ID, new String[]{
           "Netzwerkressource kann nicht als Blatt konfiguriert werden, weil das Cluster nicht als Flex-Cluster konfiguriert ist.", 
           "*Cause: An attempt was made to add a network resource with the leaf category in a cluster not configured as Flex Cluster.", 
           "*Action: Use SRVCTL without the '-leaf' flag when adding a network resource in a non-Flex Cluster system. Or, convert the cluster to a Flex Cluster before doing this operation."}}, 
   { PrCnMsgID.LSNR_INVALID_MOD_USER.ID, new String[]{
           "Eigentümer für einen ASM- oder Blatt-Listener kann nicht geändert werden.", 
           "*Cause: An attempt was made to modify the owner of a ASM or leaf listener resource.", 
           "*Action: Repeat the operation specifying a node listener."}}, 
   { PrCnMsgID.UNABLE_TO_DETERMINE_IF_VIP_BELONGS_TO_NETWORK.ID, new String[]{
           "Es kann nicht bestimmt werden, ob die VIP-Adresse \"{0}\" zu Netzwerk mit Nummer {1} gehört", 
           "*Cause: An error occurred while trying to determine whether the VIP address matches the network subnet.", 
           "*Action: Examine the accompanying error messages for details."}}, 
   { PrCnMsgID.UNABLE_TO_DETERMINE_IF_VIP_BELONGS_TO_NETWORK_INCL_SUBNET_INFO.ID, new String[]{
           "Es kann nicht bestimmt werden, ob die VIP-Adresse \"{0}\" zu Netzwerk mit Nummer {1} und Subnet-Nummer {2} gehört", 
           "*Cause: An error occurred while trying to determine whether the VIP address matches the network subnet.", 
           "*Action: Examine the accompanying error messages for details."}}, 
   { PrCnMsgID.VIP_DOES_NOT_BELONG_TO_NETWORK.ID, new String[]{
           "Die VIP-Adresse \"{0}\" gehört nicht zu Netzwerk mit Nummer {1} und Subnet-Nummer {2}", 
           "*Cause: The VIP address did not match the subnet of the specified network.", 
           "*Action: Make sure that the VIP address or the address the VIP name resolves to matches the network subnet."}}, 
   { PrCnMsgID.NETWORK_INVALID_PING_TARGET.ID, new String[]{
           "Ungültige Adresse oder unbekannter Host \"{0}\"", 
           "*Cause: An attempt was made to configure a network resource with an invalid address or host name.", 
           "*Action: Specify a resolvable host name or an IP address of legal length."}}, 
   { PrCnMsgID.HAVIP_INVALID_HOMENODE.ID, new String[]{
           "Der Home-Knoten von HAVIP kann nicht geändert werden.", 
           "*Cause: An attempt to modify the home node of the HAVIP failed because there was an export file system registered with the same path, export options and HAVIP home node.", 
           "*Action: Provide a different home node or examine the accompanying error messages for details."}}, 
   { PrCnMsgID.HAVIP_INVALID_HOMENODE_SYNTAX.ID, new String[]{
           "Ungültiger Knotenname: {0}", 
           "*Cause: The home node name was invalid. The home node name must contain alphanumeric characters and hyphens only. It cannot be a fully qualified domain name.", 
           "*Action: Check the home node name and try again."}}, 
   { PrCnMsgID.NETWORK_DUPLICATED_PING_TARGET.ID, new String[]{
           "Die angegebene Ping-Zielliste enthält doppelte Adressen.", 
           "*Cause: The specified ping target list was invalid. It contained duplicate IP addresses or host names that resolve to duplicate IP addresses.", 
           "*Action: Reissue the command without elements that are or resolve to the same"}}, 
   { PrCnMsgID.ASM_MGMT_PORT_UNAVAILABLE.ID, new String[]{
           "Die angegebenen TCP-Ports ({0}) sind für einen anderen ASM- oder Management-Listener konfiguriert.", 
           "*Cause: An attempt to add an ASM or management listener failed because one or more of the specified ports were already configured for another ASM or management listener.", 
           "*Action: Retry the command specifying a port not in use by another ASM or management listener."}}, 
   { PrCnMsgID.NO_DEFAULT_PORT_AVAILABLE.ID, new String[]{
           "Es kann kein verfügbarer Port im Standard-TCP-Portbereich {0} - {1} gefunden werden", 
           "*Cause: An attempt to find an available default TCP port failed because all default TCP ports were configured for other ASM or management listeners.", 
           "*Action: Retry the command specifying a port outside the default TCP port range."}}, 
   { PrCnMsgID.INVALID_PORT_PRIVILEGED.ID, new String[]{
           "Die angegebenen Ports {0} befinden sich im privilegierten Portbereich.", 
           "*Cause: The specified ports were in the privileged ports range (0-1023) which can only be used by daemons running as user ''root''.", 
           "*Action: Specify port numbers greater than 1023."}}, 
   { PrCnMsgID.SETTING_ADDR_TYPE_TO_IPV4_NOT_ALLOWED.ID, new String[]{
           "Die Festlegung des Adresstyps auf \"ipv4\" ist nicht zulässig, weil der vorhandene Netzwerkadresstyp \"ipv6\" ist", 
           "*Cause: An attempt to change the address type from 'ipv6' to 'ipv4' directly was rejected because the address type must first be changed to 'both' then to 'ipv4'.", 
           "*Action: Use the command 'srvctl modify network' to change the network type to 'both' by adding an IPv4 subnet and retry the command."}}, 
   { PrCnMsgID.SETTING_ADDR_TYPE_TO_IPV6_NOT_ALLOWED.ID, new String[]{
           "Die Festlegung des Adresstyps auf \"ipv6\" ist nicht zulässig, weil der vorhandene Netzwerkadresstyp \"ipv4\" ist", 
           "*Cause: An attempt to change the address type from 'ipv4' to 'ipv6' directly was rejected because the address type must first be changed to 'both' then to 'ipv6'.", 
           "*Action: Use the command 'srvctl modify network' to change the network type to 'both' by adding an IPv6 subnet and then retry the command."}}, 
   { PrCnMsgID.NETWORK_SUBNET_MIXED_ERROR.ID, new String[]{
           "Die Netzwerkkonfiguration kann nicht geändert werden, wenn der Netzwerktyp \"gemischt\" ist.", 
           "*Cause: An attempt to modify a network configuration was rejected because either the IPv4 or IPv6 subnet is configured with 'mixed' network type.", 
           "*Action: Change the network type to 'static' or 'dhcp' or 'autoconfig' before proceeding with the configuration change."}}, 
   { PrCnMsgID.ASM_LISTENER_SUBNET_ERROR.ID, new String[]{
           "Das angegebene Subnet ({0}) ist bereits für ASM-Listener \"{1}\" konfiguriert.", 
           "*Cause: An attempt to add or modify an ASM listener was rejected because the specified subnet was already used for another ASM listener.", 
           "*Action: Retry the command specifying a subnet that is not in use by another ASM listener."}}, 
   { PrCnMsgID.OC4J_ALREADY_RUNNING.ID, new String[]{
           "Ein Versuch, den OC4J-Port zu ändern, war nicht erfolgreich, da OC4J ausgeführt wird. Verwenden Sie -force, um den Stopp und Neustart von OC4J zu erzwingen.", 
           "*Cause: A request to modify the port number of OC4J was rejected because such modification requires OC4J to be stopped and restarted.", 
           "*Action: Use '-force' option to force restart of OC4J."}}, 
   { PrCnMsgID.OC4J_MODIFY_PORTS_SAME_NUMBER.ID, new String[]{
           "OC4J konnte nicht geändert werden beim Versuch, den HTTP-Port und Remote Method Invocation-(RMI-)Port auf dieselbe Nummer {0} zu setzen", 
           "*Cause: A request to modify the OC4J port numbers was rejected because the HTTP port number was the same as the Remote Method Invocation (RMI) port number.", 
           "*Action: Choose a different port that is not in use."}}, 
   { PrCnMsgID.OC4J_MODIFY_RMIPORT_CONFLICT_LISTENER.ID, new String[]{
           "RMI-Port für OC4J konnte nicht geändert werden, um die Portnummer {0} zu verwenden, die von Listener {1} verwendet wird", 
           "*Cause: A request to modify the OC4J Remote Method Invocation (RMI) port number was rejected because the specified port was already used by a node listener.", 
           "*Action: Choose a different port number that is not used as an HTTP port or a node listener port."}}, 
   { PrCnMsgID.OC4J_MODIFY_HTTPPORT_CONFLICT_LISTENER.ID, new String[]{
           "HTTP-Port für OC4J konnte nicht geändert werden, um die Portnummer {0} zu verwenden, die von Listener {1} verwendet wird", 
           "*Cause: A request to modify the OC4J HTTP port number was rejected because the specified port was already used by a node listener.", 
           "*Action: Choose a different port number that is not used as an RMI port or a node listener port."}}, 
   { PrCnMsgID.NETCONFIG_MERGE_ERROR.ID, new String[]{
           "Dateien \"{0}\" und \"{1}\" konnten nicht zusammengeführt werden", 
           "*Cause: An attempt to merge the two indicated network configuration files failed.", 
           "*Action: Examine the accompanying error messages for details, resolve issues and retry."}}, 
   { PrCnMsgID.NO_DNS_SERVER_HOST_FOUND.ID, new String[]{
           "Der Versuch, die DNS-Namensserver-IP-Adresse aus Datei \"{0}\" zu extrahieren, war nicht erfolgreich.", 
           "*Cause: No DNS name server IP address was specified in the specified file.", 
           "*Action: Make sure that there is a line in the specified file that starts with ''nameserver'' followed by the GNS name server IP address."}}, 
   { PrCnMsgID.SET_QOSMSERVER_PORT_FAILED.ID, new String[]{
           "Der Listening-Port des QoS-Managementservers konnte nicht in {0} geändert werden", 
           "*Cause: An attempt to modify the listening port of the QoS Management Server failed.", 
           "*Action: Review the accompanying error messages and retry after resolving the underlying errors."}}, 
   { PrCnMsgID.QOSMSERVER_ALREADY_RUNNING.ID, new String[]{
           "Der Versuch, den Port des QoS-Managementservers zu ändern, war nicht erfolgreich, da der QoS-Managementserver gerade ausgeführt wird. Verwenden Sie die Option \"-force\", um einen Stopp und Neustart des QoS-Managementservers zu erzwingen.", 
           "*Cause: A request to modify the port number of the QoS Management Server was rejected because such modification requires the QoS Management Server to be stopped and restarted.", 
           "*Action: Use '-force' option to force restart of the QoS Management Server."}}, 
   { PrCnMsgID.QOSMSERVER_MODIFY_PORTS_SAME_NUMBER.ID, new String[]{
           "Der QoS-Managementserver konnte nicht geändert werden beim Versuch, den HTTP-Port und Remote Method Invocation-(RMI-)Port auf dieselbe Nummer {0} zu setzen", 
           "*Cause: A request to modify the QoS Management Server port numbers was rejected because the HTTP port number was the same as the Remote Method Invocation (RMI) port number.", 
           "*Action: Choose a different port that is not in use."}}, 
   { PrCnMsgID.QOSMSERVER_MODIFY_RMIPORT_CONFLICT_LISTENER.ID, new String[]{
           "RMI-Port für den QoS-Managementserver konnte nicht geändert werden, um die Portnummer {0} zu verwenden, die von Listener {1} verwendet wird", 
           "*Cause: A request to modify the QoS Management Server Remote Method Invocation (RMI) port number was rejected because the specified port was already used by a node listener.", 
           "*Action: Choose a different port number that is not used as an HTTP port or a node listener port."}}, 
   { PrCnMsgID.QOSMSERVER_MODIFY_HTTPPORT_CONFLICT_LISTENER.ID, new String[]{
           "HTTP-Port für den QoS-Managementserver konnte nicht geändert werden, um die Portnummer {0} zu verwenden, die von Listener {1} verwendet wird", 
           "*Cause: A request to modify the QoS Management Server HTTP port number was rejected because the specified port was already used by a node listener.", 
           "*Action: Choose a different port number that is not used as a Remote Method Invocation (RMI) port or a node listener port."}}, 
   { PrCnMsgID.UNABLE_TO_REMOVE_GNS_VIP_ADDRESS_PART.ID, new String[]{
           "Die {0}-Adresse konnte nicht aus der GNS VIP-Ressource entfernt werden", 
           "*Cause: An error occurred while trying to remove either the IPv4 or the IPv6 address from the Grid Naming Service (GNS) virtual IP (VIP) resource.", 
           "*Action: Examine the accompanying error messages for details."}}, 
   { PrCnMsgID.FIREWALL_ENDPOINT_ERROR.ID, new String[]{
           "Der FIREWALL-Endpunktparameter kann nicht für Protokoll {0} festgelegt werden.", 
           "*Cause: The FIREWALL parameter was specified for a listener endpoint protocol that does not support it.", 
           "*Action: Specify the FIREWALL parameter only with TCP, TCPS, SDP, or EXADIRECT protocols."}}, 
   { PrCnMsgID.FIREWALL_LISTENER_ERROR.ID, new String[]{
           "Der FIREWALL-Endpunktparameter kann nicht für Listener {0} festgelegt werden.", 
           "*Cause: The FIREWALL parameter was specified for a listener type that does not support it.", 
           "*Action: Specify the FIREWALL parameter only for a node listener."}}, 
   { PrCnMsgID.FIREWALL_INVALID_VALUE.ID, new String[]{
           "Der Wert \"{0}\" ist für den FIREWALL-Endpunktparameter ungültig.", 
           "*Cause: The specified FIREWALL parameter value is invalid.", 
           "*Action: Specify the FIREWALL parameter with the values ON or OFF only."}}, 
   { PrCnMsgID.LISTENER_GROUP_ERROR.ID, new String[]{
           "Ungültige Angabe der Gruppe für einen Endpunkt ohne Angabe des FIREWALL-Parameters", 
           "*Cause: A request to set the group for the LISTENER resource was rejected because the endpoint provided did not contain the FIREWALL parameter.", 
           "*Action: Specify the FIREWALL parameter with the values ON or OFF on TCP, TCPS, SDP or EXADIRECT protocols."}}, 
   { PrCnMsgID.NETTYPE_MIXED_MODIFICATION_FAILED.ID, new String[]{
           "Netzwerktyp konnte nicht in \"mixed\" geändert werden, weil GNS nicht konfiguriert ist", 
           "*Cause: An attempt to modify the network type to 'mixed' failed because Grid Naming Service (GNS) was not configured.", 
           "*Action: Configure Grid Naming Service (GNS) and retry the 'srvctl modify network' command."}}, 
   { PrCnMsgID.NETTYPE_MIXED_GNS_SUBDOMAIN_ERROR.ID, new String[]{
           "Netzwerktyp konnte nicht in \"mixed\" geändert werden, weil für GNS-Ressource keine Subdomain konfiguriert ist", 
           "*Cause: An attempt to modify the network type to 'mixed' failed because Grid Naming Service (GNS) did not have a subdomain configured.", 
           "*Action: Add a Grid Naming Service (GNS) with a subdomain and retry the command 'srvctl modify network'."}}, 
   { PrCnMsgID.NETWORK_CONFLICT_DATABASE.ID, new String[]{
           "Netzwerk {0} konnte nicht entfernt werden, weil es als Standardnetzwerk für Datenbankservices der Datenbank {1} registriert ist", 
           "*Cause: An attempt to remove the indicated network resource failed because it was registered as the default network for database services of the indicated database.", 
           "*Action: Specify a new default network for the database services in the database before removing the network resource using ''srvctl modify database -db <database_name> -defaultnetnum <netnum>''."}}, 
   { PrCnMsgID.REMOVE_ASMLSNR_FAILED.ID, new String[]{
           "ASM-Listener \"{0}\" kann nicht mit der Option \"-force\" entfernt werden", 
           "*Cause: A request to remove the ASM listener with the -force option was rejected because ASM listeners cannot be removed by the command ''srvctl remove listener -listener <lsnr_name> -force''.", 
           "*Action: Use the command ''srvctl update listener -listener <lsnr_name> -asm -remove'' instead."}}, 
   { PrCnMsgID.OC4J_ADD_NOT_SUPPORTED.ID, new String[]{
           "Befehl \"srvctl add oc4j\" wird nicht unterstützt", 
           "*Cause: An unsupported command was specified.", 
           "*Action: Use the 'srvctl add qosmserver' command instead."}}, 
   { PrCnMsgID.GET_TLS_ENABLED_FAILED.ID, new String[]{
           "Es konnte nicht bestimmt werden, ob Sicherheit für Ressource {0} aktiviert ist", 
           "*Cause: An attempt to determine whether security was enabled for the cluster resource failed.", 
           "*Action: Ensure that the resource you are querying has been configured. Also, consult the help for the accompanying error messages."}}, 
   { PrCnMsgID.GNS_VIP_DOES_NOT_CONTAIN_ADDRESS_TYPE.ID, new String[]{
           "Das GNS-VIP hat keine Adresse vom Typ {0}.", 
           "*Cause: The given GNS virtual IP address did not have an\n         IP address of the displayed address type (IPv4 or IPv6).", 
           "*Action: Ensure that the GNS virtual ip address has an\n         IP address of the displayed address type (IPv4 or IPv6)."}}, 
   { PrCnMsgID.ADD_VIP_FAILED.ID, new String[]{
           "VIP-Ressource konnte nicht hinzugefügt werden", 
           "*Cause: An error occurred while trying to add the VIP resource.", 
           "*Action: Examine the accompanying error messages for details."}}, 
   { PrCnMsgID.GET_NEWTORK_FAILED.ID, new String[]{
           "Netzwerkressource konnte nicht abgerufen werden", 
           "*Cause:  An error occurred while trying to obtain the network resource", 
           "*Action: Examine the accompanying error messages for details."}}, 
   { PrCnMsgID.DUMMY.name(), new String[]{
           "Dummymeldung", 
           "Ursache", 
           "Maßnahme"}} 
   };
}
