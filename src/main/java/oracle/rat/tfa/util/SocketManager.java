/*
 * Opens plain and TLS client sockets to cluster nodes, probes ports for listeners and runs a
 * challenge-response key exchange over open streams. loadKeyStore builds one shared
 * SSLSocketFactory from a JKS file, and getSecureSocketConnection creates it on first use, remaps
 * the port through Global's port mapping, strips restricted protocols and connects. getTFAPort and
 * getPrivatePort try each usable port in turn with a check message until a reply is CheckOK. The
 * connect methods log failures and return null instead of throwing, so callers must check for
 * null.
 */
package oracle.rat.tfa.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyStore;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.net.SocketFactory;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import oracle.rat.tfa.analysis.Globals.Global;
import oracle.rat.tfa.entity.Host;

public class SocketManager {

	/**
	 * Created on the first getInstance call; the class has no instance fields, so callers work
	 * through the static methods.
	 */
	private static SocketManager instance;
	/**
	 * Null until loadKeyStore runs; getSecureSocketConnection loads the key store only while this
	 * is null, so later calls reuse the first key store whatever file or passwords they pass.
	 */
	private static SSLSocketFactory socketFactory;

	private SocketManager(){

	}

	public static SocketManager getInstance(){
		if ( instance == null ){
			instance = new SocketManager();
		}
		return instance;
	}


	/**
	 * Delegates with a null home, so the protocol lookup falls back to
	 * Properties.configPropertiesFile.
	 */
	public static void loadKeyStore( String path ,  String keyStorePassword , String trustStorePassword  ) throws Exception {

		loadKeyStore(path, keyStorePassword, trustStorePassword, null);

	}


	/* Should close the used buffers */
	public static void loadKeyStore( String path ,  String keyStorePassword , String trustStorePassword , String TFAHome ) throws Exception {

		// keyStorePass carries the trust-store password and opens the JKS file; keyStorePass_T
		// carries the key-store password and unlocks the private keys in kmf.init.
		char[] keyStorePass    = trustStorePassword.toCharArray();
		char[] keyStorePass_T  = keyStorePassword.toCharArray();

		//*****************************************************************************
		// Keystore setup
		//*****************************************************************************

		KeyStore ks = KeyStore.getInstance("JKS");
		// A missing file or wrong password throws out of this method; getSecureSocketConnection
		// catches that and returns null.
		ks.load(new FileInputStream(path),keyStorePass);

		// The algorithm depends on the operating system as reported by Properties; see
		// getSystemSpecificKeyManager.
		KeyManagerFactory kmf = getSystemSpecificKeyManager();

		kmf.init(ks, keyStorePass_T);

		// Global.protocol is process-wide: once any caller sets it, it is kept, and
		// config.properties is read only while it is still null.
		if(Global.protocol == null){

			String configpropFile = null;
			// A given home means its internal/config.properties; otherwise the path held in
			// Properties is used.
			if(TFAHome == null)
				configpropFile = Properties.configPropertiesFile;
			else
				configpropFile = TFAHome + File.separator + "internal" + File.separator + "config.properties";

			// If the file is missing or has no protocol entry, Global.protocol stays null and the
			// Java-version default below applies.
			if(configpropFile != null && new File(configpropFile).exists())
				Global.protocol = Utilities.getpropertyValue("protocol", configpropFile);
		}

		if(Global.protocol == null){
			String version = System.getProperty("java.version");

			// Java 9 and later report versions without a leading "1.", e.g. 11.0.2, and get
			// TLSv1.2 at once; for 1.x the first three characters are read as a number, so
			// 1.8.0_292 gives 1.8 >= 1.7 and TLSv1.2, while 1.6.0_45 gives 1.6 and plain TLS.
			if( !version.startsWith("1.") || (new Double(version.substring(0,3))).doubleValue() >= 1.7 )
				Global.protocol = "TLSv1.2";
			else
				Global.protocol = "TLS";

		}

		SSLContext context = SSLContext.getInstance(Global.protocol);
		// Null trust managers and random source make SSLContext use the platform defaults, so peer
		// certificates are checked against the default trust store named by the system properties
		// set before the first load.
		context.init(kmf.getKeyManagers(), null, null);

		socketFactory = context.getSocketFactory();

	}


	/**
	 * Fills in Properties.clientKeyStorePassword as the key-store password; the key store file is
	 * keystoreName itself, which also serves as the trust store.
	 */
	public static SSLSocket getSecureSocketConnection( String host , int port , String keystoreName , String trustStorePassword ){

		String keyStorePassword = Properties.getInstance().clientKeyStorePassword;

		return getSecureSocketConnection( host , port , keystoreName , keyStorePassword , trustStorePassword  );
	}


	public static  SSLSocket getSecureSocketConnection( String host , int port , String keystoreName , String keyStorePassword ,
			String trustStorePassword  ){

		// A null home makes restricted protocols come from Properties.configPropertiesFile.
		return getSecureSocketConnection( host , port , keystoreName , keyStorePassword , trustStorePassword , null );

	}

	public static  SSLSocket getSecureSocketConnection( String host , int port , String keystoreName , String keyStorePassword ,
			String trustStorePassword , String TFAHome ){

		SSLSocket sslsocket = null;

		// Connect timeout in milliseconds; it bounds only the TCP connect, since the TLS handshake
		// runs later on the first read or write.
		int timeout = 30000;

		try {


			// These are JVM-wide settings that affect every other TLS use in the process; they are
			// set before loadKeyStore so the default trust managers built there can read them.
			System.setProperty("javax.net.ssl.trustStore",keystoreName );
			System.setProperty("javax.net.ssl.trustStorePassword", trustStorePassword );


			// This call passes no home, so TFAHome affects only disableRestrictedProtocols.
			if(socketFactory == null)
				loadKeyStore( keystoreName , keyStorePassword , trustStorePassword );


			//*****************************************************************************
			// Will retrieve the port from Mapping for remote
			//*****************************************************************************


			if ( Global.getPortMapping() != null && Global.getPortMapping().containsKey(host)){

				Output.printTrace("portMapping " + Global.getPortMapping(), 3 );

				// A mapped host overrides the port argument, e.g. a mapping {nodeB=5001} turns a
				// call for nodeB on 5000 into 5001, and the failure messages below then show 5001.
				port  = Global.getPortMapping().get(host);

				Output.printTrace("port in Global : " + port , 3 );
			}

			//*****************************************************************************
			// Get the Secure socket for the new host
			//*****************************************************************************

			sslsocket = (SSLSocket) socketFactory.createSocket();


			disableRestrictedProtocols(sslsocket, TFAHome);

			// The host is trimmed only here; the mapping lookup above uses the name as passed.
			sslsocket.connect( new InetSocketAddress(host.trim(), port), timeout);


		} catch (UnknownHostException e) {
			// Every catch logs at trace level 3 and returns null, so an unknown host, a refused
			// port and a key store failure all look the same to the caller.
			Output.printTrace(  "Unknown host : " + host + " " + e.getMessage(), 3 );
			sslsocket = null;
		} catch (ConnectException e) {

			Output.printTrace("Unable to connect securely to socket in host : " + host + " on port : " + port +  ". " + e.getMessage() , 3 );
			sslsocket = null;

		} catch (IOException e) {
			Output.printTrace("Unable to connect securely to socket in host : " + host + " on port : " + port +  ". " + e.getMessage() , 3 );
			sslsocket = null;
		} catch (Exception e){
			Output.printTrace("Unable to connect securely to socket in host : " + host + " on port : " + port +  ". " + e.getMessage() , 3 );
			sslsocket = null;
		}

		return sslsocket;
	}


	/**
	 * Authenticate against the key passed in secure mode and return socket if authentication is successful
	 *
	 * @param user
	 * @param host
	 * @param port
	 * @param remoteKey
	 *
	 * @return Socket
	 *
	 */
	public static Socket getAuthenticatedSocketConnectionR(  String user ,  String host, int port, String remoteKey){

		Socket socket = null;

		try {

			// Opens a plain TCP socket without TLS and with no connect timeout; a refused or
			// unknown host throws into the catch, and the peer is checked only by the key
			// exchange.
			socket = new Socket( host, port);


			if ( socket == null ){
				Output.printTrace( "Failed to get secure socket connection to : " + host , 1 );
				return socket;
			}

			// Auto-flush on println, so each protocol line is sent at once.
			PrintWriter writer = new PrintWriter(socket.getOutputStream(), true);


			//*****************************************************************************
			// Authenticate receiving end
			//*****************************************************************************

			BufferedReader input = new BufferedReader(new InputStreamReader(socket.getInputStream()));


			String returnMsg;

			// remoteKey arrives encrypted and is decrypted with EncryptionUtil.decrypt before it
			// is used as the shared key.
			returnMsg = isAuthenticUser( user , writer , input , EncryptionUtil.decrypt(remoteKey));



			writer.flush();


			// Any reply other than SUCCESS, whether FAIL or the peer's own message, makes the
			// method return null.
			if( !returnMsg.equals("SUCCESS") )
				return null;

			Output.printTrace( "Authenticated receiever from client" , 3 );

		} catch (Exception e) {
			Output.printTrace("Unable to connect securely to socket in host : " + host + " on port : " + port +  ". " + e.getMessage() , 1 );
			socket = null;
		}

		return socket;
	}



	/**
	 * Same exchange as the user overload, but this side identifies itself by this machine's host
	 * name from Host.
	 */
	public static Socket getAuthenticatedSocketConnectionR( String host , int port , String remoteKey ){
		Socket socket = null;

		try {



			socket = new Socket( host, port);


			if ( socket == null ){
				Output.printTrace( "Failed to get secure socket connection to : " + host , 1 );
				return socket;
			}


			PrintWriter writer = new PrintWriter(socket.getOutputStream(), true);


			//*****************************************************************************
			// Authenticate receiving end
			//*****************************************************************************

			BufferedReader input = new BufferedReader(new InputStreamReader(socket.getInputStream()));


			String returnMsg;

			returnMsg = isAuthenticUser( writer , input , EncryptionUtil.decrypt(remoteKey));

			writer.flush();


			if( !returnMsg.equals("SUCCESS") )
				return null;

			Output.printTrace( "Authenticated receiever from client" , 3 );

		} catch (Exception e) {
			Output.printTrace("Unable to connect securely to socket in host : " + host + " on port : " + port +  ". " + e.getMessage() , 1 );
			socket = null;
		}

		return socket;

	}


	/**
	 * Resolves the name with InetAddress.getByName and connects a plain socket through the default
	 * factory with no timeout; only unknown hosts and refused connections are logged, and every
	 * failure returns null.
	 */
	public static Socket getSocketConnectionWithIP( String host , int port ){

		Socket socket = null;

		SocketFactory socketFactory = SocketFactory.getDefault();

		Output.printTrace("Connecting to host : " + host + " on port : " + port , 3 );

		try {


			socket = socketFactory.createSocket( InetAddress.getByName(host), port) ;



		} catch (UnknownHostException e) {

			Output.printTrace( "Unknown host : " + host , 3 );
			socket = null;
		} catch (ConnectException e) {

			Output.printTrace( "Unable to connect to private socket in host : " + host + " on port : " + port , 3 );
			socket = null;
		} catch (IOException e) {

			socket = null;
		}catch (Exception e) {

			socket = null;
		}


		return socket;

	}


	/**
	 * Same connect as getSocketConnectionWithIP, but each failure prints a stack trace and a
	 * refused connection goes through Output.print instead of trace output.
	 */
	public static Socket getSocketConnection( String host , int port ){

		Socket socket = null;

		SocketFactory socketFactory = SocketFactory.getDefault();

		try {
			socket = socketFactory.createSocket( InetAddress.getByName(host) , port );

		} catch (UnknownHostException e) {
			Output.printTrace( "Unknown host : " + host , 3 );
			socket = null;
			e.printStackTrace();
		} catch (ConnectException e) {

			Output.print( "Unable to connect to private socket in host : " + host + " on port : " + port  );
			socket = null;
			e.printStackTrace();
		} catch (IOException e) {

			socket = null;
			e.printStackTrace();
		}catch (Exception e) {

			socket = null;
			e.printStackTrace();
		}


		return socket;
	}


	/**
	 * Tries the usable ports in list order over TLS, sending "<this host>:checkTFAMain"; returns
	 * the first port whose reply lines include CheckOK, as a string, or null if none does.
	 */
	public static String getTFAPort(String host){
		int i = 0;
		String port = null;

		SSLSocket socket = null;

		String message = null;
		String expected_response = "CheckOK";

		Host h  = new Host();

		// The message names the local host, not the node being probed.
		String remoteHost = h.getHostname().trim();


		message = remoteHost +":checkTFAMain";

		// The trust-store file is also the key store loaded on the first secure connect.
		String keystore = Properties.getInstance().trustStore;

		String keystorePass = Properties.getInstance().trustStorePassword;

		String line;

		PrintWriter writer;

		for(i=0; i < Properties.getInstance().getUsablePorts().size(); i++ ){


			Integer port1 = Properties.getInstance().getUsablePorts().get(i);

			Output.printTrace("Trying to determine if TFA is listening on " + port1 + " in node " + host, 3 );

			try {

				// A null socket, meaning nothing listening or TLS setup failed, moves on to the
				// next port with only the trace from getSecureSocketConnection.
				socket = SocketManager.getSecureSocketConnection(host.trim(), port1, keystore, keystorePass);

				if(socket != null){

					writer = new PrintWriter(socket.getOutputStream(), true);

					writer.println(message);

					BufferedReader reader  = new BufferedReader(new InputStreamReader(socket.getInputStream()));

					// No read timeout is set, so this waits until CheckOK arrives or the peer
					// closes the stream.
					while ((line = reader.readLine()) != null) {

						if (line.equals(expected_response)) {

							Output.printTrace("Received checkOK for port " + port1, 3);
							port = Integer.toString(port1);
							break;
						}
					}
					// Closing the reader closes the socket's input stream and with it the socket,
					// so the isClosed check below normally skips a second close.
					reader.close();

					//*****************************************************************************
					// Return as soon as the port has been found
					//*****************************************************************************
					if(port != null){
						Output.printTrace("Port on which TFA is listening on node " + host + " is " + port, 3 );
						return port;
					}

					if(!socket.isClosed())
						socket.close();
				}

			} catch(Exception e) {
				// Any I/O error on a port counts as not listening, and the scan goes on.
				Output.printTrace("TFA is not listening on port " + port1 + " in node " + host, 3 );
				continue;
			}

		}

		return port;
	}


	/**
	 * Same probe as getTFAPort over plain sockets, with a check message for the private acceptor,
	 * skipping the main socket port.
	 */
	public static String getPrivatePort(String host){
		int i = 0;
		String port = null;

		Socket socket = null;

		String message = null;
		String expected_response = "CheckOK";

		Host h = new Host();
		String remoteHost = h.getHostname().trim();

		message = remoteHost +":checkPrivateConnAcceptor";

		String line;
		PrintWriter writer;


		for(i=0; i < Properties.getInstance().getUsablePorts().size(); i++ ){


			Integer port1 = Properties.getInstance().getUsablePorts().get(i);

			// Compared by int value, e.g. with usable ports [5000, 5001] and socketPort 5000 only
			// 5001 is probed.
			if (port1.intValue() == new Integer (Properties.getInstance().socketPort).intValue()){

				//*****************************************************************************
				// Should not Try to Connect with socketPort 
				//*****************************************************************************
				continue;
			}

			try {

				socket = SocketManager.getSocketConnectionWithIP(host.trim(), port1 );

				if(socket != null){

					writer = new PrintWriter(socket.getOutputStream(), true);

					writer.println(message);

					BufferedReader reader  = new BufferedReader(new InputStreamReader(socket.getInputStream()));

					while ((line = reader.readLine()) != null) {

						if (line.equals(expected_response)) {

							Output.printTrace("Received checkOK for port " + port1, 3);
							port = Integer.toString(port1);
							break;
						}
					}
					reader.close();

					//*****************************************************************************
					// Break the loop if no exception occur till here, since we have found the Port
					//*****************************************************************************
					if(port != null)
						break;


					if(!socket.isClosed())
						socket.close();
				}

			} catch(Exception e) {
				Output.print("PrivateConnectionAcceptor is not listening on port " + port1 + " in node " + host);
				continue;
			}

		}

		// Logged even when no port answered, in which case it shows null.
		Output.printTrace("Port on which PrivateConnectionAcceptor is listening on node " + host + " is " + port, 3 );


		return port;
	}


	public static void disableRestrictedProtocols(SSLSocket socket) {
		disableRestrictedProtocols(socket, null);
	}

	/**
	 * Removes from the socket's enabled protocols every one listed in Global.restrictedProtocols,
	 * and records the remaining ones of client-mode sockets in Global.availableProtocols.
	 */
	public static void disableRestrictedProtocols(SSLSocket socket, String TFAHome) {
		String[] protocolsEnabled = socket.getEnabledProtocols();
		Set<String> allowedProtocols = new HashSet<String>();

		// An empty set means not loaded yet; if the file is missing or has no restrictedProtocols
		// entry, the set stays empty and the file is read again on the next call.
		if(Global.restrictedProtocols.size() == 0){
			//**************************************************************************
			// Restricted protocols are not set yet, check for config.properties file
			//**************************************************************************

			String configpropFile = null;
			if(TFAHome == null)
				configpropFile = Properties.configPropertiesFile;
			else
				configpropFile = TFAHome + File.separator + "internal" + File.separator + "config.properties";

			if(configpropFile != null && new File(configpropFile).exists()){
				String protocols = Utilities.getpropertyValue("restrictedProtocols", configpropFile);

				if(protocols != null){
					// The value is split on commas, e.g. "SSLv3,TLSv1" adds two entries.
					for(String protocol : protocols.trim().split(",")){
						Global.restrictedProtocols.add(protocol);
					}
				}
			}

		}

		for(String protocol : protocolsEnabled){
			// For example, enabled [TLSv1, TLSv1.1, TLSv1.2] with restricted {TLSv1, TLSv1.1}
			// leaves only TLSv1.2.
			if(!Global.restrictedProtocols.contains(protocol) ){
				allowedProtocols.add(protocol);
				// Only client-mode sockets add to the shared list, and each name is added once.
				if(socket.getUseClientMode() && !Global.availableProtocols.contains(protocol))
					Global.availableProtocols.add(protocol);
			}
		}

		// If every enabled protocol is restricted, an empty array is set and no protocol is left
		// for the handshake.
		socket.setEnabledProtocols(allowedProtocols.toArray(new String[0]));


	}

	/**
	 * Picks the algorithm from the platform checks in Properties: the JVM default on zLinux and
	 * HP-UX, SunX509 on Windows, Linux and Solaris, IbmX509 on AIX. zLinux is tested first, so it
	 * wins if Linux also reports true, and with no match the result is null.
	 */
	public static KeyManagerFactory getSystemSpecificKeyManager() throws Exception {

		KeyManagerFactory keyManager = null;

		if ( Properties.isZlinux() ){
			Output.printTrace( "Default KMF Algorithm: " + KeyManagerFactory.getDefaultAlgorithm(), 3 );

			keyManager = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		}
		else if ( ( Properties.isWindows() ) || ( Properties.isLinux() ) || 
				( Properties.isSolaris() ) ){

			keyManager = KeyManagerFactory.getInstance("SunX509");
		}
		else if ( Properties.isAIX() ){
			keyManager = KeyManagerFactory.getInstance("IbmX509");
		} 
		else if ( Properties.isHPUX() ){
			keyManager = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		} 

		return keyManager;

	}




	/**************************************************************************************************************************
	 * 
	 *
	 * @param user
	 * @param writer
	 * @param input
	 * @param remoteKey
	 *
	 * @return
	 *
	 **************************************************************************************************************************/

	public static String isAuthenticUser( String user , PrintWriter writer , BufferedReader input , String remoteKey ){

		String returnMsg = "FAIL"; //Default every response from the destination as error. Will verify later

		try {

			Output.printTrace("isAuthenticUser: on ["+ user +"] Start", 3 );

			//*****************************************************************************
			// Generate random key
			//*****************************************************************************
			String randomKey = new RandomString(16).nextString();



			// Step 1: send "<user>:randomkey:" followed by a fresh 16-character random string as
			// the challenge.
			writer.println(	user + ":randomkey:" + randomKey );
			String encryptedHostKey = input.readLine();

			// Step 2: the peer proves it holds remoteKey by sending back the challenge encrypted
			// with it.
			String decrypt = EncryptionUtil.decryptStr(encryptedHostKey,remoteKey );

			if ( decrypt.equals(randomKey) ){
				// Step 3: the peer sends a value encrypted with remoteKey, and this side returns
				// it re-encrypted under the challenge, proving it also holds remoteKey.
				String encryptedString = EncryptionUtil.decryptStr(input.readLine(),remoteKey );

				writer.println( EncryptionUtil.encryptStr(encryptedString, randomKey) );

				//************************************************************************
				// Verification done... Start verification of TFA
				//************************************************************************

				String hostKey = EncryptionUtil.encryptStr(remoteKey, randomKey);

				Output.printTrace("Sending host key " , 3 );

				writer.println( hostKey );

				String response = input.readLine();

				if( response.trim().equals("OK") )
					returnMsg = "SUCCESS";


			} else{
				Output.printTrace("isAuthenticUser: on ["+ user +"] Wrong key" , 1 );
				// On a mismatch the raw reply is returned, so a caller comparing with SUCCESS
				// fails while still holding the peer's message.
				returnMsg = encryptedHostKey;
			}


		} catch (Exception e) {
			Output.printTrace("isAuthenticUser: on ["+ user +"] Exception" , 1 );
			// Any exception in the exchange leaves returnMsg as FAIL.
			e.printStackTrace();
		}

		Output.printTrace("isAuthenticUser: on ["+ user +"] End", 3 );

		return returnMsg;

	}

	/**
	 * Identical exchange, but it identifies this side by the local host name instead of a user.
	 */
	public static String isAuthenticUser( PrintWriter writer , BufferedReader input , String remoteKey ){


		String returnMsg = "FAIL"; //Default every response from the destination as error. Will verify later


		//*****************************************************************************
		// For getting Hostname
		//*****************************************************************************

		Host h = new Host();
		// The host lookup sits outside the try, so an exception there reaches the caller instead
		// of producing FAIL.
		String remoteHost = h.getHostname().trim();

		try {



			Output.printTrace("isAuthenticUser: on ["+ remoteHost +"] Start", 3 );

			//*****************************************************************************
			// Generate random key
			//*****************************************************************************
			String randomKey = new RandomString(16).nextString();



			writer.println( remoteHost + ":randomkey:" + randomKey );
			String encryptedHostKey = input.readLine();

			String decrypt = EncryptionUtil.decryptStr(encryptedHostKey,remoteKey );

			if ( decrypt.equals(randomKey) ){
				String encryptedString = EncryptionUtil.decryptStr(input.readLine(),remoteKey );

				writer.println( EncryptionUtil.encryptStr(encryptedString, randomKey) );

				//************************************************************************
				// Verification done... Start verification of TFA
				//************************************************************************

				String hostKey = EncryptionUtil.encryptStr(remoteKey, randomKey);

				Output.printTrace("Sending host key " , 3 );

				writer.println( hostKey );

				String response = input.readLine();

				if( response.trim().equals("OK") )
					returnMsg = "SUCCESS";


			} else{
				Output.printTrace("isAuthenticUser: on ["+ remoteHost +"] Wrong key" , 1 );
				returnMsg = encryptedHostKey;
			}


		} catch (Exception e) {
			Output.printTrace("isAuthenticUser: on ["+ remoteHost +"] Exception" , 1 );
			e.printStackTrace();
		}

		Output.printTrace("isAuthenticUser: on ["+ remoteHost +"] End", 3 );

		return returnMsg;

	}

	/** Sends one request line to the collector of a home and prints its reply: SocketManager <home> <host:action[:args]> */
	public static void main(String[] args) throws IOException {
		// Loads the properties of the home in args[0]; the static fields read on the next line
		// depend on this call.
		Properties.getInstance(args[0]);
		// Connects to this host's own socket port, and the trust store also serves as the key
		// store.
		SSLSocket socket = getSecureSocketConnection(new Host().getHostname().trim(), Properties.socketPort, Properties.trustStore, Properties.trustStorePassword);
		if (socket == null) {
			System.out.println("FAIL");
			System.exit(1);
		}
		new PrintWriter(socket.getOutputStream(), true).println(args[1]);
		BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream()));
		String line;
		while ((line = reader.readLine()) != null) {
			System.out.println(line);
			// Stops at the first line that looks like a final status, e.g. DONE, SUCCESS...,
			// FAIL..., CheckOK, true or false; otherwise it reads until the peer closes.
			if (line.matches("DONE|SUCCESS.*|FAIL.*|CheckOK|true|false"))
				break;
		}
		socket.close();
	}
}
