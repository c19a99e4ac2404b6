/*
 * Runs the receiver's listener. startReceiver makes one acceptor for the local host on the r.port
 * setting and starts it as the daemon thread RGlobal.rconn. run opens a server socket, opens the
 * metadata indexer and searcher under r.repository/receiver/<node>/index, sets up MessageConsumer,
 * and hands each accepted socket to a new ReceiverMessageHandler thread. terminate closes the
 * server socket, which makes the blocked accept throw and ends run, and clears keeprunning.
 */
package oracle.rat.tfa;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

import oracle.rat.tfa.entity.Host;
import oracle.rat.tfa.receiver.MessageConsumer;
import oracle.rat.tfa.receiver.MetadataIndexer;
import oracle.rat.tfa.receiver.MetadataSearcher;
import oracle.rat.tfa.receiver.RGlobal;
import oracle.rat.tfa.receiver.SearchJsonReceiver;
import oracle.rat.tfa.util.Output;

public class ReceiverConnectionAcceptor implements Runnable {
	
	/**
	 * Cleared by terminate.
	 */
	private boolean keeprunning = true ; 
	private String node ; 
	private int port; 
	private SearchJsonReceiver sjr = null ; 
	private MetadataIndexer mi = null ; 
	private MetadataSearcher ms = null ; 
	/**
	 * Kept in a field so terminate can close it from another thread.
	 */
	private ServerSocket servsock = null ; 

	public ReceiverConnectionAcceptor(String node, int port) {
		this.node = node;
		this.port = port;
	}

	/**
	 * Starts the receiver once: its listener on the r.port setting, for the collectors, with the
	 * consumer that files and indexes what they send under r.repository. Its threads end with the
	 * daemon.
	 */
	public static synchronized void startReceiver() {
		Thread t = RGlobal.rconn;
		// A live receiver thread or an unset port means no start; a thread that has died lets a
		// new acceptor start.
		if ((t != null && t.isAlive()) || RGlobal.kvInt.get("r.port") == null) {
			return;
		}
		RGlobal.receiverPortForCollectors = RGlobal.kvInt.get("r.port");
		ReceiverConnectionAcceptor rca = new ReceiverConnectionAcceptor(new Host().getHostname().trim(),
				RGlobal.receiverPortForCollectors);
		// The acceptor is registered in activeRThreads under "rconnection".
		RGlobal.activeRThreads.put("rconnection", rca);
		RGlobal.rconn = new Thread(rca, "ReceiverConnectionAcceptor");
		RGlobal.rconn.setDaemon(true);
		RGlobal.rconn.start();
	}
	
	public void run () {
		Output.printTrace("ReceiverConnectionAcceptor:start server",3);
		// r.repository must be set; a missing value throws before the try below.
		String repos = RGlobal.kvStr.get("r.repository").trim();
		// For example, with repository "/r" and node "h1" on Unix, this gives
		// "/r/receiver/h1/index/", with the metadata and data indexes in subdirectories under it.
		String index = repos + File.separator + "receiver" + File.separator + node + File.separator + "index"
				+ File.separator;
		try {
			// Binds the port on every local address.
			servsock = new ServerSocket(port);
			mi = new MetadataIndexer(index + "metadataindex");
			ms = new MetadataSearcher(index + "metadataindex");
			MessageConsumer.getInstance(repos, ms, index + "dataindex", RGlobal.tfaHome);
			while (keeprunning) {
				Socket socket = servsock.accept();
				new Thread(new ReceiverMessageHandler(socket, sjr, mi, ms)).start();
			}
		} catch (IOException e) {
			// Logged at level 1 while the acceptor is meant to be running, and at level 3 once
			// terminate has cleared keeprunning.
			Output.printTrace("ReceiverConnectionAcceptor: " + e.getMessage(), keeprunning ? 1 : 3);
		}
	}
	
	public void terminate() {
		
		Output.printTrace("ReceiverConnectionAcceptor:stopping server",3);
		
		// try closing the socket .. 
		if (servsock != null && !servsock.isClosed()) {
			try {
				Output.printTrace("ReceiverConnectionAcceptor:close",1);
				this.servsock.close();
			} catch (IOException e) {
				Output.printTrace("ReceiverConnectionAcceptor: Exception",1);
			}
		}
		
		Output.printTrace("ReceiverConnectionAcceptor:socket closed",1);
		
		this.keeprunning = false;
		
	}

}
