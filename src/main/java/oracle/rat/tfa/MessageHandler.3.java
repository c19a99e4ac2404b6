package oracle.rat.tfa;

import com.sleepycat.je.CursorConfig;
import com.sleepycat.persist.EntityCursor;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.UnknownHostException;
import java.util.Iterator;
import javax.net.ssl.SSLSocket;

import oracle.rat.tfa.analysis.Globals.Global;
import oracle.rat.tfa.entity.Host;
import oracle.rat.tfa.entity.TFAHost;
import oracle.rat.tfa.singletons.DbManager;
import oracle.rat.tfa.util.Output;
import oracle.rat.tfa.util.Properties;
import oracle.rat.tfa.util.SocketManager;

/**
 * Each method here fans a request out to other TFA nodes over SSL. The peer's lines are relayed
 * into the caller's writer until "DONE" arrives. One connection is opened at a time and closed
 * before the next node is tried.
 */
public class MessageHandler implements Runnable {


	/**
	 * Dumps actions processed in the other TFA Nodes
	 * 
	 * @param pw
	 */
	private void dumpActionsInAllNodes(PrintWriter pw, String clonedRequest) {
		SSLSocket nodesSocket = null;
		PrintWriter nodesOut = null;
		BufferedReader nodesIn = null;
		String hostname = null;
		Host host = new Host();
		String thisHostname = host.getHostname().trim();
		EntityCursor<TFAHost> tfaHostCursor = null;
		String trustStore = Properties.getInstance().trustStore;
		String trustStorePassword = Properties.getInstance().trustStorePassword;
		CursorConfig cursorConfig = new CursorConfig();
		// Read-uncommitted lets the scan run without waiting on writers of the host table. It may
		// therefore list hosts whose insert is not yet committed.
		cursorConfig.setReadUncommitted(true);

		try {
			tfaHostCursor = DbManager.getInstance()
					.getAllEntities(TFAHost.class).entities(null, cursorConfig);
			// The request has the form "<thisHost>:printactions:<clonedRequest>". With a null
			// clonedRequest the last part is dropped and the form is "<thisHost>:printactions".
			String request = thisHostname +":" + "printactions"+":"+clonedRequest;
			if (clonedRequest == null) {
				request = thisHostname + ":" + "printactions";
			}
			// Iterating the entity cursor gives you the Java objects. You
			// must get these from the database.
			for (TFAHost tfaHost : tfaHostCursor) {
				hostname = tfaHost.getHostname();
				// Host names are compared ignoring case, so the local node is skipped however its
				// entry is cased.
				if (!hostname.equalsIgnoreCase(thisHostname)) {
					Output.printTrace("Making Socket connection to :"
							+ hostname, Integer.valueOf(3));

					nodesSocket = SocketManager
							.getSecureSocketConnection(hostname.trim(),
									Global.getSocketPort(), trustStore,
									trustStorePassword);
					// A null socket skips only this node, and the loop goes on with the rest. The
					// refusal is reported in the caller's output.
					if (nodesSocket == null) {
						pw.println("Connection refused!" + hostname);
						continue;
					}

					// Auto-flush makes println send the request at once. Without it the peer would
					// never see the request and the read below would wait.
					nodesOut = new PrintWriter(nodesSocket.getOutputStream(),
							true);
					nodesOut.println(request);
					nodesIn = new BufferedReader(new InputStreamReader(
							nodesSocket.getInputStream()));

					String line = null;
					while ((line = nodesIn.readLine()) != null) {
						// A peer ends its answer with a line holding exactly "DONE", and that line
						// is not copied to pw. If the peer closes without sending it, readLine
						// returns null and the loop ends the same way.
						if (line.equals("DONE")) {
							break;
						}
						pw.println(line);
					}

					// Closing the reader closes the socket's input stream. The isClosed check
					// keeps the socket from being closed a second time.
					nodesIn.close();
					if (!nodesSocket.isClosed()) {
						nodesSocket.close();
					}
				}
			}

		} catch (UnknownHostException e) {
			Output.printTrace("Don't know about host: " + hostname,
					Integer.valueOf(1));
		} catch (IOException e) {
			Output.printTrace(
					"Couldn't get I/O for the connection to Host : " + hostname,
					Integer.valueOf(1));
			Output.print("MessageHandler : IOException in dumpActionsInAllNodes");
		} finally {
			// Always make sure the cursor is closed when we are done with
			// it.
			try {
				if (tfaHostCursor != null) {
					tfaHostCursor.close();
				}
			} catch (Exception ignore) {
			}
		}
	}

	/**
	 * Dumps Repository of the other TFA Nodes, or of the given remote node only
	 * 
	 * @param pw
	 */
	private void dumpRepositoryInAllNodes(PrintWriter pw, String remoteMode) {
		SSLSocket nodesSocket = null;
		PrintWriter nodesOut = null;
		BufferedReader nodesIn = null;
		String hostname = null;
		Host host = new Host();
		String thisHostname = host.getHostname().trim();
		EntityCursor<TFAHost> tfaHostCursor = null;
		String trustStore = Properties.getInstance().trustStore;
		String trustStorePassword = Properties.getInstance().trustStorePassword;
		CursorConfig cursorConfig = new CursorConfig();
		cursorConfig.setReadUncommitted(true);

		try {
			tfaHostCursor = DbManager.getInstance()
					.getAllEntities(TFAHost.class).entities(null, cursorConfig);
			// The repository request carries no arguments, even when a single remote node is
			// targeted.
			String request = thisHostname + ":" + "printrepository";

			// Iterating the entity cursor gives you the Java objects. You
			// must get these from the database.
			for (TFAHost tfaHost : tfaHostCursor) {
				hostname = tfaHost.getHostname();
				if (!hostname.equalsIgnoreCase(thisHostname)) {

					// The stored hostname is replaced by remoteMode, so the cursor entry only
					// decides whether a connection is attempted. The connection itself goes to
					// remoteMode.
					if (!remoteMode.equals("")) {
						hostname = remoteMode;
					}

					Output.printTrace("Making Socket connection to :"
							+ hostname, Integer.valueOf(3));

					nodesSocket = SocketManager
							.getSecureSocketConnection(hostname.trim(),
									Global.getSocketPort(), trustStore,
									trustStorePassword);
					if (nodesSocket == null) {
						pw.println("Connection refused!" + hostname);
						continue;
					}

					nodesOut = new PrintWriter(nodesSocket.getOutputStream(),
							true);
					nodesOut.println(request);
					nodesIn = new BufferedReader(new InputStreamReader(
							nodesSocket.getInputStream()));

					String line = null;
					while ((line = nodesIn.readLine()) != null) {
						if (line.equals("DONE")) {
							break;
						}
						pw.println(line);
					}

					nodesIn.close();

					if (!nodesSocket.isClosed()) {
						nodesSocket.close();
					}
				}

				// With remoteMode set, the loop stops after the first cursor entry whatever that
				// entry was. If the first entry is the local host, no request is sent at all.
				if (!remoteMode.equals("")) {
					break;
				}
			}
		} catch (UnknownHostException e) {
			Output.printTrace("Don't know about host: " + hostname,
					Integer.valueOf(1));
		} catch (IOException e) {
			Output.printTrace(
					"Couldn't get I/O for the connection to Host : " + hostname,
					Integer.valueOf(1));
			Output.print("MessageHandler : IOException in dumpRepositoryInAllNodes");
		} finally {
			// Always make sure the cursor is closed when we are done with
			// it.
			try {
				if (tfaHostCursor != null) {
					tfaHostCursor.close();
				}
			} catch (Exception ignore) {
			}
		}
	}

	/**
	 * Dumps InventoryLocation of a TFA Node
	 * 
	 * @param pw
	 */
	private void dumpRemoteInventoryLocation(PrintWriter pw, String remoteMode) {
		SSLSocket nodesSocket = null;
		PrintWriter nodesOut = null;
		BufferedReader nodesIn = null;
		String hostname = remoteMode;
		Host host = new Host();
		String thisHostname = host.getHostname().trim();
		String trustStore = Properties.getInstance().trustStore;
		String trustStorePassword = Properties.getInstance().trustStorePassword;
		try {

			// The request has the form "<thisHost>:getInventoryLocation:<remoteMode>". The target
			// node's own name is passed along as the last field.
			String request = thisHostname + ":" + "getInventoryLocation" + ":"
					+ remoteMode;
			// No request is sent when the target is this node, and nothing is written to pw. The
			// comparison is exact and case-sensitive, unlike the cursor loops.
			if (remoteMode.equals(thisHostname))
				return;
			Output.printTrace("Making Socket connection to :" + hostname,
					Integer.valueOf(3));

			nodesSocket = SocketManager
					.getSecureSocketConnection(remoteMode.trim(),
							Global.getSocketPort(), trustStore,
							trustStorePassword);
			// Only one node is contacted here, so a refused connection is reported and nothing
			// else is tried.
			if (nodesSocket != null) {

				nodesOut = new PrintWriter(nodesSocket.getOutputStream(), true);
				nodesOut.println(request);
				nodesIn = new BufferedReader(new InputStreamReader(
						nodesSocket.getInputStream()));

				String line = null;

				while ((line = nodesIn.readLine()) != null) {
					if (line.equals("DONE")) {
						break;
					}
					pw.println(line);
				}

				nodesIn.close();

				if (!nodesSocket.isClosed()) {
					nodesSocket.close();
				}

			} else {
				pw.println("Connection refused!" + hostname);
			}

		} catch (UnknownHostException e) {
			Output.printTrace("Don't know about host: " + hostname,
					Integer.valueOf(1));
		} catch (IOException e) {
			Output.printTrace(
					"Couldn't get I/O for the connection to Host : " + hostname,
					Integer.valueOf(1));
			Output.print("MessageHandler : IOException in dumpRemoteInventoryLocation");
		}
	}

	/**
	 * Dumps RepositoryLocation of a TFA Node
	 * 
	 * @param pw
	 */
	private void dumpRemoteRepositoryLocation(PrintWriter pw, String remoteMode) {
		SSLSocket nodesSocket = null;
		PrintWriter nodesOut = null;
		BufferedReader nodesIn = null;
		String hostname = remoteMode;
		Host host = new Host();
		String thisHostname = host.getHostname().trim();
		String trustStore = Properties.getInstance().trustStore;
		String trustStorePassword = Properties.getInstance().trustStorePassword;
		try {

			// The request has the form "<thisHost>:getRepositoryLocation:<remoteMode>".
			String request = thisHostname + ":" + "getRepositoryLocation" + ":"
					+ remoteMode;
			// When the target is this node, the method returns without output.
			if (remoteMode.equals(thisHostname))
				return;
			Output.printTrace("Making Socket connection to :" + hostname,
					Integer.valueOf(3));

			nodesSocket = SocketManager
					.getSecureSocketConnection(remoteMode.trim(),
							Global.getSocketPort(), trustStore,
							trustStorePassword);
			if (nodesSocket != null) {

				nodesOut = new PrintWriter(nodesSocket.getOutputStream(), true);
				nodesOut.println(request);
				nodesIn = new BufferedReader(new InputStreamReader(
						nodesSocket.getInputStream()));

				String line = null;

				while ((line = nodesIn.readLine()) != null) {
					if (line.equals("DONE")) {
						break;
					}
					pw.println(line);
				}

				nodesIn.close();

				if (!nodesSocket.isClosed()) {
					nodesSocket.close();
				}

			} else {
				pw.println("Connection refused!" + hostname);
			}

		} catch (UnknownHostException e) {
			Output.printTrace("Don't know about host: " + hostname,
					Integer.valueOf(1));
		} catch (IOException e) {
			Output.printTrace(
					"Couldn't get I/O for the connection to Host : " + hostname,
					Integer.valueOf(1));
			Output.print("MessageHandler : IOException in dumpRemoteRepositoryLocation");
		}
	}

	/**
	 * Dumps InventoryRun stats of the other TFA Nodes
	 * 
	 * @param pw
	 */
	private void dumpInventoryRunStatsInAllNodes(PrintWriter pw) {
		SSLSocket nodesSocket = null;
		PrintWriter nodesOut = null;
		BufferedReader nodesIn = null;
		String hostname = null;
		Host host = new Host();
		String thisHostname = host.getHostname().trim();
		EntityCursor<TFAHost> tfaHostCursor = null;
		String trustStore = Properties.getInstance().trustStore;
		String trustStorePassword = Properties.getInstance().trustStorePassword;
		CursorConfig cursorConfig = new CursorConfig();
		cursorConfig.setReadUncommitted(true);

		try {
			tfaHostCursor = DbManager.getInstance()
					.getAllEntities(TFAHost.class).entities(null, cursorConfig);
			// This request carries no arguments, and every other node receives the same line.
			String request = thisHostname + ":" + "printinvrunstat";

			// Iterating the entity cursor gives you the Java objects. You
			// must get these from the database.
			for (TFAHost tfaHost : tfaHostCursor) {
				hostname = tfaHost.getHostname();
				if (!hostname.equalsIgnoreCase(thisHostname)) {
					Output.printTrace("Making Socket connection to :"
							+ hostname, Integer.valueOf(3));

					nodesSocket = SocketManager
							.getSecureSocketConnection(hostname.trim(),
									Global.getSocketPort(), trustStore,
									trustStorePassword);
					if (nodesSocket == null) {
						pw.println("Connection refused!" + hostname);
						continue;
					}

					nodesOut = new PrintWriter(nodesSocket.getOutputStream(),
							true);
					nodesOut.println(request);
					nodesIn = new BufferedReader(new InputStreamReader(
							nodesSocket.getInputStream()));

					String line = null;
					while ((line = nodesIn.readLine()) != null) {
						if (line.equals("DONE")) {
							break;
						}
						pw.println(line);
					}

					nodesIn.close();
					if (!nodesSocket.isClosed()) {
						nodesSocket.close();
					}
				}
			}

		} catch (UnknownHostException e) {
			Output.printTrace("Don't know about host: " + hostname,
					Integer.valueOf(1));
		} catch (IOException e) {
			Output.printTrace(
					"Couldn't get I/O for the connection to Host : " + hostname,
					Integer.valueOf(1));
			Output.print("MessageHandler : IOException in dumpInventoryRunStatsInAllNodes");
		} finally {
			// Always make sure the cursor is closed when we are done with
			// it.
			try {
				if (tfaHostCursor != null) {
					tfaHostCursor.close();
				}
			} catch (Exception ignore) {
			}
		}
	}

	/**
	 * Sends a setconfig request to the other TFA Nodes
	 * 
	 * @param pw
	 */
	private void setConfigInAllNodes(PrintWriter pw, String clonedRequest) {
		SSLSocket nodesSocket = null;
		PrintWriter nodesOut = null;
		BufferedReader nodesIn = null;
		String hostname = null;
		Host host = new Host();
		String thisHostname = host.getHostname().trim();
		EntityCursor<TFAHost> tfaHostCursor = null;
		String trustStore = Properties.getInstance().trustStore;
		String trustStorePassword = Properties.getInstance().trustStorePassword;
		CursorConfig cursorConfig = new CursorConfig();
		cursorConfig.setReadUncommitted(true);

		try {
			tfaHostCursor = DbManager.getInstance()
					.getAllEntities(TFAHost.class).entities(null, cursorConfig);
			// The whole clonedRequest is forwarded unchanged after "setconfig". Each node's reply
			// lines are copied into pw in cursor order.
			String request = thisHostname + ":" + "setconfig" + ":"
					+ clonedRequest;

			// Iterating the entity cursor gives you the Java objects. You
			// must get these from the database.
			for (TFAHost tfaHost : tfaHostCursor) {
				hostname = tfaHost.getHostname();
				if (!hostname.equalsIgnoreCase(thisHostname)) {
					Output.printTrace("Making Socket connection to :"
							+ hostname, Integer.valueOf(3));

					nodesSocket = SocketManager
							.getSecureSocketConnection(hostname.trim(),
									Global.getSocketPort(), trustStore,
									trustStorePassword);
					if (nodesSocket == null) {
						pw.println("Connection refused!" + hostname);
						continue;
					}

					nodesOut = new PrintWriter(nodesSocket.getOutputStream(),
							true);
					nodesOut.println(request);
					nodesIn = new BufferedReader(new InputStreamReader(
							nodesSocket.getInputStream()));

					String line = null;
					while ((line = nodesIn.readLine()) != null) {
						if (line.equals("DONE")) {
							break;
						}
						pw.println(line);
					}

					nodesIn.close();
					if (!nodesSocket.isClosed()) {
						nodesSocket.close();
					}
				}
			}

		} catch (UnknownHostException e) {
			Output.printTrace("Don't know about host: " + hostname,
					Integer.valueOf(1));
		} catch (IOException e) {
			Output.printTrace(
					"Couldn't get I/O for the connection to Host : " + hostname,
					Integer.valueOf(1));
			Output.print("MessageHandler : IOException in setConfigInAllNodes");
		} finally {
			// Always make sure the cursor is closed when we are done with
			// it.
			try {
				if (tfaHostCursor != null) {
					tfaHostCursor.close();
				}
			} catch (Exception ignore) {
			}
		}
	}

	/**
	 * Dump TFA Log of the other nodes
	 * 
	 * @param pw
	 */
	private void printLogInAllNodes(PrintWriter pw) {
		SSLSocket nodesSocket = null;
		PrintWriter nodesOut = null;
		BufferedReader nodesIn = null;
		String hostname = null;
		Host host = new Host();
		String thisHostname = host.getHostname().trim();
		EntityCursor<TFAHost> tfaHostCursor = null;
		String trustStore = Properties.getInstance().trustStore;
		String trustStorePassword = Properties.getInstance().trustStorePassword;
		CursorConfig cursorConfig = new CursorConfig();
		cursorConfig.setReadUncommitted(true);

		try {
			tfaHostCursor = DbManager.getInstance()
					.getAllEntities(TFAHost.class).entities(null, cursorConfig);
			// Every other node receives "<thisHost>:printlog". Their logs appear in pw one node
			// after another, in cursor order.
			String request = thisHostname + ":" + "printlog";
			// Iterating the entity cursor gives you the Java objects. You
			// must get these from the database.
			for (TFAHost tfaHost : tfaHostCursor) {
				hostname = tfaHost.getHostname();
				if (!hostname.equalsIgnoreCase(thisHostname)) {
					Output.printTrace("Making Socket connection to :"
							+ hostname, Integer.valueOf(3));

					nodesSocket = SocketManager
							.getSecureSocketConnection(hostname.trim(),
									Global.getSocketPort(), trustStore,
									trustStorePassword);
					if (nodesSocket == null) {
						pw.println("Connection refused!" + hostname);
						continue;
					}

					nodesOut = new PrintWriter(nodesSocket.getOutputStream(),
							true);
					nodesOut.println(request);
					nodesIn = new BufferedReader(new InputStreamReader(
							nodesSocket.getInputStream()));

					String line = null;
					while ((line = nodesIn.readLine()) != null) {
						if (line.equals("DONE")) {
							break;
						}
						pw.println(line);
					}

					nodesIn.close();
					if (!nodesSocket.isClosed()) {
						nodesSocket.close();
					}
				}
			}

		} catch (UnknownHostException e) {
			Output.printTrace("Don't know about host: " + hostname,
					Integer.valueOf(1));
		} catch (IOException e) {
			Output.printTrace(
					"Couldn't get I/O for the connection to Host : " + hostname,
					Integer.valueOf(1));
			Output.print("MessageHandler : IOException in printLogInAllNodes");
		} finally {
			// Always make sure the cursor is closed when we are done with
			// it.
			try {
				if (tfaHostCursor != null) {
					tfaHostCursor.close();
				}
			} catch (Exception ignore) {
			}
		}
	}
	
	/**
	 * Forwards a search request to the other TFA Nodes, limited to the hosts
	 * named in the eighth "~" separated field of the request when it is set
	 * 
	 * @param pw
	 * @param clonedRequest
	 */
	private void doSearchInAllNodes(PrintWriter pw, String clonedRequest) {
		SSLSocket nodesSocket = null;
		PrintWriter nodesOut = null;
		BufferedReader nodesIn = null;
		String hostname = null;
		Host host = new Host();
		String thisHostname = host.getHostname().trim();
		EntityCursor<TFAHost> tfaHostCursor = null;
		String trustStore = Properties.getInstance().trustStore;
		String trustStorePassword = Properties.getInstance().trustStorePassword;
		CursorConfig cursorConfig = new CursorConfig();
		cursorConfig.setReadUncommitted(true);

		try {
			tfaHostCursor = DbManager.getInstance()
					.getAllEntities(TFAHost.class).entities(null, cursorConfig);
			String request = thisHostname +":" + "searchusingtnt"+":"+clonedRequest;
			// Setting the null request here does not avoid the split below, which still
			// dereferences clonedRequest.
			if (clonedRequest == null) {
				request = thisHostname + ":" + "searchusingtnt";
			}
			// The split uses a limit of -1 so trailing empty fields are kept. For example,
			// "a~b~c~d~e~f~g~" yields eight fields and index 7 is "", which means no host filter.
			// The request must still contain at least eight "~" separated fields, or this index
			// throws.
			String tempoutput = clonedRequest.split("~",-1)[7].trim();
			// Iterating the entity cursor gives you the Java objects. You
			// must get these from the database.
			for (TFAHost tfaHost : tfaHostCursor) {
				hostname = tfaHost.getHostname();
				boolean isHostIncluded = false;
				// An empty host list selects every node. Otherwise a host is included when its
				// name appears anywhere inside the list, since indexOf matches any substring and
				// the separator is never checked.
				if ((tempoutput.equals("")) || (!(tempoutput.indexOf(hostname) < 0))) {
					isHostIncluded = true;
				}
				// The local node is never contacted, even when it is named in the host list. Its
				// search is expected to run elsewhere.
				if (!hostname.equalsIgnoreCase(thisHostname) && isHostIncluded ) {
					Output.printTrace("Making Socket connection to :"
							+ hostname, Integer.valueOf(3));

					nodesSocket = SocketManager
							.getSecureSocketConnection(hostname.trim(),
									Global.getSocketPort(), trustStore,
									trustStorePassword);
					if (nodesSocket == null) {
						// Search reports an unreachable node with its own message in place of
						// "Connection refused!".
						pw.println("\n\nERROR : Skipping analysis on the host " + hostname + " as TFA is down !\n\n");
						continue;
					}

					nodesOut = new PrintWriter(nodesSocket.getOutputStream(),
							true);
					nodesOut.println(request);
					nodesIn = new BufferedReader(new InputStreamReader(
							nodesSocket.getInputStream()));

					String line = null;
					while ((line = nodesIn.readLine()) != null) {
						if (line.equals("DONE")) {
							break;
						}
						pw.println(line);
					}

					nodesIn.close();
					if (!nodesSocket.isClosed()) {
						nodesSocket.close();
					}
				}
			}

		} catch (UnknownHostException e) {
			Output.printTrace("Don't know about host: " + hostname,
					Integer.valueOf(1));
		} catch (IOException e) {
			Output.printTrace(
					"Couldn't get I/O for the connection to Host : " + hostname,
					Integer.valueOf(1));
			Output.print("MessageHandler : IOException in doSearchInAllNodes");
		} finally {
			// Always make sure the cursor is closed when we are done with
			// it.
			try {
				if (tfaHostCursor != null) {
					tfaHostCursor.close();
				}
			} catch (Exception ignore) {
			}
		}
	}
}
