/*
 * Listens for private-network connections on the configured private port, binding to the first
 * address of the "priv1" interface or, failing that, to the first of two fixed addresses that
 * binds. Before binding it checks for dbs.txt in the internal directory up to twelve times, ten
 * seconds apart, and binds whether or not the file appears. Each accepted socket goes to a new
 * PrivateIPMessageHandler thread. The static listening flag ends the loop, and a handler clears it
 * after adding a host. Bind failures end the thread quietly, while other I/O or unexpected errors
 * exit the process with status -1.
 */
package oracle.rat.tfa;

import com.sleepycat.je.ThreadInterruptedException;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.Collections;
import java.util.Enumeration;

import oracle.rat.tfa.util.LogFile;
import oracle.rat.tfa.util.Output;
import oracle.rat.tfa.util.Properties;

public class PrivateConnAcceptor implements Runnable {
	/**
	 * Static so handler threads can stop the accept loop; nothing here sets it back to true, so
	 * once it is false a later run binds and then closes without accepting.
	 */
	public static boolean listening = true;

	public void run() {
		ServerSocket serverSocket = null;

		//Check if a free port is available.
		int port = Properties.getInstance().getPrivatePort();
		// A value of -1 means no free port was found, so the thread ends without binding anything.
		if (port == -1) {
			Output.print("Could not find a free port to run privateConnectionAcceptor");
			return;
		}
		try {
			//Wait up to 12 x 10 seconds for dbs.txt to appear before binding
			for (int i=0; i<12; i++) {
	            File f = new File(Properties.internalDir + File.separator + "dbs.txt");
	            if (f.exists()) break;
	            // An InterruptedException from this sleep reaches the last catch below and exits
	            // the process.
	            Thread.sleep(10000);
	        }
			try {
				InetAddress addr = null;
				//Get the PrivateIP address from the priv1 interface
				NetworkInterface netif = NetworkInterface.getByName("priv1");
				if (netif != null) {
				    Enumeration<InetAddress> nifAddresses = netif.getInetAddresses();
				    // Uses the first address the interface reports; an interface with no addresses
				    // makes get(0) throw, which the catch below turns into a plain return.
				    addr = Collections.list(nifAddresses).get(0);
				}
				if (addr == null) {
					//check with 192.168.16.24   192.168.16.25
					String[] ips = {"192.168.16.24", "192.168.16.25"};
					// Keeps the first socket that binds, with a backlog of 5; a failed bind is
					// logged and the next address is tried.
					for (String ip : ips) {
						try {
							InetAddress inetAddress = InetAddress.getByName(ip);
							if (inetAddress != null) {
								serverSocket = new ServerSocket(port, 5, inetAddress);
								if (serverSocket != null) {
									break;
								}

							}
						} catch (Exception e) {
							Output.print("Could not create socket with Private IP Address: " + ip);
						}
					}	
				} else {
					//serversocket bind address should be private ip address.
					serverSocket = new ServerSocket(port, 5, addr);
				}
			} catch (Exception e) {
				Output.print("Unable to determine Private IP Address");
				return;
			}

			// Null here only when both fallback addresses failed to bind.
			if (serverSocket == null) {
				Output.print("Cound not create socket with private IP Address");
				return;
			}
			Output.print("PrivateConnectionAcceptor InetAddress " + serverSocket.getInetAddress());
			Output.print("PrivateConnectionAcceptor LocalPort " + serverSocket.getLocalPort());
			while (listening) {
				try {
					// The flag is checked only after accept returns, so clearing it takes effect
					// once the next connection arrives or accept fails.
					new Thread(new PrivateIPMessageHandler(serverSocket.accept())).start();
				} catch (SocketTimeoutException e) {			
					Output.print("PrivateConnAcceptor: SocketTimeoutException");
					listening = false;
				} catch (ThreadInterruptedException t) {
					Output.print("PrivateConnAcceptor: This Thread was Interrupted");
					listening = false;
				}
			}
			LogFile.writeLog("PrivateConnAcceptor: Received Message to shutdown through Interrupt");
			if (!serverSocket.isClosed()){
				serverSocket.close();
			}
		}
		catch(SocketException socketException) {
			socketException.printStackTrace();
			Output.printTrace("Could not determine private IPAddress: ", 1);
			System.exit(-1);
		}
		catch(IOException ioException) {
			ioException.printStackTrace();
			Output.printTrace("Could not listen on port: " + port, 1);
			System.exit(-1);
		}
		catch(Exception e){
			e.printStackTrace();
			System.exit(-1);
		}
	}
}
