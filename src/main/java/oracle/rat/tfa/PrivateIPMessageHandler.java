/*
 * Serves one accepted connection line by line, splitting each line as host:action:args and then
 * choosing the action by searching the whole line for a keyword. A "checkPrivateConnAcceptor" line
 * gets "CheckOK" and ends the session. A "recieveFile" line makes the handler read ssl.properties,
 * server.jks and client.jks as raw bytes from the same socket when ssl.properties is absent, then
 * run "tfactl sslrestart" once all three files exist. An "addhost" line saves the sent cookie,
 * adds the host through TFAHostManager and, on SUCCESS, clears PrivateConnAcceptor.listening. The
 * streams and socket close when the peer ends its input.
 */
package oracle.rat.tfa;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;

import oracle.rat.tfa.db.DataAccessor.TFACookieDA;
import oracle.rat.tfa.entity.Host;
import oracle.rat.tfa.entity.TFACookie;
import oracle.rat.tfa.nls.Omsg;
import oracle.rat.tfa.nls.Oprint;
import oracle.rat.tfa.util.FileHelper;
import oracle.rat.tfa.util.LogFile;
import oracle.rat.tfa.util.Output;
import oracle.rat.tfa.util.Properties;
import oracle.rat.tfa.util.Utilities;

public class PrivateIPMessageHandler implements Runnable {
	private Socket socket=null;
	Oprint screen = new Oprint("en-US","en","UTF-8","US");
	Omsg msg = new Omsg("en-US","en","UTF-8","US");
	 
		public PrivateIPMessageHandler(Socket socket) {
			this.socket = socket;
		}
		public void run() {
			boolean done = false;
			try {
				PrintWriter out = new PrintWriter(socket.getOutputStream(), true);
				BufferedReader in = new BufferedReader(
						new InputStreamReader(socket.getInputStream()));
				String inputLine = null;
				while ((inputLine = in.readLine()) != null) {
					Output.printTrace("Received: Message " + inputLine + " at Server", 3);
					String host = null;
					String action = null;
					String actionArgs = null;
					//Message format is host:action:args
					String[] params = inputLine.split(":");
					// A line without a colon sets only host; fields beyond those present stay
					// null.
					if(params != null && params.length > 0){
						if (params.length > 0) {
							host = params[0];
						}
						if (params.length > 1) {
							action = params[1];
						}
						if (params.length > 2) {
							actionArgs = params[2];
						}
						if (params.length > 3) {
							//To take care of message containing many ':' characters in it.
							int lastIndx = params[1].length()+ 1; 
							// Keeps every colon in the arguments: for "h:addhost:node2:abc:def",
							// lastIndx is 8 and indexOf("addhost") is 2, so actionArgs becomes
							// substring(10), "node2:abc:def".
							actionArgs = inputLine.substring(inputLine.indexOf(params[1])+ lastIndx);
						}
						Output.printTrace("Host" + host + " Name : " + action + " Args : " + actionArgs, 3);
					}
					
					//Start Matching what ACTION is requested :
					if (inputLine.contains("checkPrivateConnAcceptor")) {
						Output.printTrace("Inside checkPrivateConnAcceptor", 3);
						out.println("CheckOK");
						done = true;
						break;//Exits out of While (inputLine = in.readLine()) != null

					}
					
					if (inputLine.contains("recieveFile")) {
						// actionArgs holds the file sizes
						LogFile.writeLog("recieveFile from "+host+ "actionArgs "+actionArgs);
						// The sizes come from the first colon field of the arguments, separated by
						// '!', in the order listed below; for example "120!2048!2048" gives 120
						// bytes for ssl.properties.
						String fileSize = actionArgs.split(":")[0];
						String tfa_home = Properties.getInstance().tfaHome;
						String serverJks = tfa_home + File.separator
								+ "server.jks";
						String clientJks = tfa_home + File.separator
								+ "client.jks";
						String sslProps = tfa_home + File.separator + "internal"
								+ File.separator + "ssl.properties";
						File sslFile = new File(sslProps);
						if (sslFile.exists()) {
							// If files are present we will not modify them
							out.println("EXIST");
							continue;
						}
						out.println("NOTEXIST");
						String[] sslFiles = { sslProps, serverJks, clientJks };
						try {
							String[] sizes = fileSize.split("!");
							//This input String has sizes in the following order:
							/*
							 * sslProps, serverJks, clientJks
							 */
							for (int i = 0; i < sslFiles.length; i++) {
								String file = sslFiles[i];
								Output.printTrace("Reading from socket input stream of " + host + " to " + file + ":" + sizes[i], 3);
								recieveCertificates(file, sizes[i]);
								FileHelper.changePermission("0700", file);
								out.println("DONE");
								// After ssl.properties is written, the sslKey setting is set to
								// "0" in the config properties.
								if (file.contains("ssl.properties"))
									Utilities.updateConfigPropertiesFile(
											"sslKey", "0");

							}
						} catch (Exception e) {
							// An exception stops the loop, so later files are not read, but the
							// existence check below still runs.
							Output.print("PrivateIPMessageHandler : Exception in receiving file from ODAVMGuest");
							e.printStackTrace();
						}
						// The restart runs only when all three files exist, which can include
						// files left by an earlier session.
						if ((new File(serverJks)).exists()
								&& (new File(clientJks)).exists()
								&& (new File(sslProps)).exists()) {
							String tfaCtl = tfa_home + File.separator + "bin"
									+ File.separator + "tfactl";
							String restartCmd = tfaCtl + " sslrestart ";
							Output.printTrace("Restarting Localhost: " + restartCmd, 3);
							LogFile.writeLog("Restarting Localhost" + restartCmd);
							if (Properties.getInstance().isWindows()) {
								// The process is started and not waited on, so the handler goes on
								// reading lines while the restart runs.
								Runtime.getRuntime().exec(
										new String[] { "cmd.exe", "/c",
												restartCmd });
							} else {
								Runtime.getRuntime().exec(
										new String[] { "/bin/sh", "-c",
												restartCmd });
							}

						}
						done = true;
					} 
					else if (inputLine.contains("addhost")) {
						LogFile.writeLog("actionArgs in addhost: "+actionArgs);
						String addHost = actionArgs;
						// Arguments without a colon do nothing and, because of the continue below,
						// get no reply.
						if(actionArgs.contains(":")){
							addHost = actionArgs.split(":")[0].trim();
							String cookie =  actionArgs.split(":")[1].trim();
							Output.printTrace("Recieved Cookie : " + cookie,3);
							Output.printTrace("Install TFA Cookie : " + Properties.getInstance().getTFACookie(),3);
							Properties.getInstance().setTFACookie(cookie);
							Host hostEntity = new Host();
							String hostname = hostEntity.getHostname();
							//create a cookie object for hostname
							TFACookie tfaCookie =  new TFACookie(hostname.trim());
							// The cookie is stored for the local host's trimmed name, both in
							// Properties and through TFACookieDA.
							tfaCookie.setCookie(cookie);
							TFACookieDA tfaCookieDA = new TFACookieDA();
							tfaCookieDA.pIdx.put(tfaCookie);

							String status = TFAHostManager.addHost(addHost, "blah" /*no args*/,"blah" /*no args*/,"/blah" /*no args*/);
							if(status.equals("SUCCESS")){
								//Need to stop the  PrivateConnectionAcceptor as we have added the host 
								LogFile.writeLog("Successfully added host. Closing PrivateConnAcceptor");
								// The acceptor sees this only when its loop next checks the flag.
								PrivateConnAcceptor.listening = false;
							}
							out.println(status);
							done = true;
						}
						continue;
					} 
					//Reached only when no action has been handled on this connection yet
					if( done == false){
						// The peer gets two lines for an unrecognised action: the message, then
						// FAIL.
						out.println("Unknown Action received");
						out.println("FAIL");
					}
				}
				// Reached when the peer ends its input or after the check action breaks out of the
				// loop.
				LogFile.writeLog("PrivateMessageHandler : Closing and Exiting");
					out.close();
					in.close();
					socket.close();
					
				} catch (IOException e) {
					Output.printTrace("PrivateMessageHandler : IOException in running MessageHandler thread", 3);
					e.printStackTrace();
				}
		}
		
		/**
		 * Copies bytes straight from the socket's input stream into sslFile until the byte count
		 * reaches size or the stream ends. For example, with size "20000" and full 8192-byte
		 * reads, the chunks are 8192, 8192 and 3616, and current reaches 20000 and breaks. A size
		 * that is not a number throws NumberFormatException after the file is opened; it is logged
		 * and the method returns normally, so the caller still sets permissions and sends DONE.
		 */
		private void recieveCertificates(String sslFile, String size) {
			try {
				InputStream is = socket.getInputStream();
				byte[] byteArray = new byte[8192];
				FileOutputStream fos = new FileOutputStream(sslFile);
				BufferedOutputStream bos = new BufferedOutputStream(fos);
				int current = 0;
				int bytesRead = is.read(byteArray);
				while (bytesRead != -1 && Long.valueOf(size) > current) {
					bos.write(byteArray, 0, bytesRead);
					bos.flush();
					current += bytesRead;
					if (current == Long.valueOf(size)) {
						break;
					}
					bytesRead = is.read(byteArray);
				}
				LogFile.writeLog("Total number of bytes written = " + current);
				bos.close();
				fos.close();
			} catch (Exception e) {
				Output.printTrace("PrivateIPMessageHandler : Exception in receiving file: " + sslFile + " from ODAVMGuest",1);
				e.printStackTrace();
			}
		}
	}
