/*
 * Serves one collector connection over a socket. run first does a two-way key check against the
 * registered collector keys. It then reads request lines, each "sourceHost:name:args", and
 * dispatches on the action name or on a substring of the line. Most replies end with a "DONE" or
 * "SUCCESS" line. The search helpers are built on the first search and reused for later queries on
 * the same connection. getAllReceiverPorts asks each known host over a secure socket for its
 * receiver port, and updateActions closes out pending actions and returns the arguments of the
 * last one. The socket is closed when the loop ends or when any exception escapes.
 */
package oracle.rat.tfa;

import com.sleepycat.je.CursorConfig;
import com.sleepycat.persist.EntityCursor;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.rat.tfa.analysis.Globals.Global;
import oracle.rat.tfa.entity.Action;
import oracle.rat.tfa.entity.Host;
import oracle.rat.tfa.entity.TFAHost;
import oracle.rat.tfa.entity.TFAReceiver;
import oracle.rat.tfa.receiver.Bugfiles;
import oracle.rat.tfa.receiver.MetadataIndexer;
import oracle.rat.tfa.receiver.MetadataSearcher;
import oracle.rat.tfa.receiver.RGlobal;
import oracle.rat.tfa.receiver.RequestHelperString;
import oracle.rat.tfa.receiver.SearchJsonReceiver;
import oracle.rat.tfa.receiver.TopicManager;
import oracle.rat.tfa.receiver.TransferData;
import oracle.rat.tfa.receiver.TransferFile;
import oracle.rat.tfa.singletons.DbManager;
import oracle.rat.tfa.util.EncryptionUtil;
import oracle.rat.tfa.util.Output;
import oracle.rat.tfa.util.Properties;
import oracle.rat.tfa.util.RandomString;
import oracle.rat.tfa.util.SocketManager;

/**
 * One instance handles one accepted connection on its own thread. It holds the socket, the two
 * index paths derived from the repository setting, and the search helpers it creates lazily.
 */
public class ReceiverMessageHandler implements Runnable {
	private Socket socket = null;
	private String repos = null;
	/**
	 * Data index path, repository/receiver/<local host>/index/dataindex; used when the JSON
	 * searcher is first built.
	 */
	private String ipath = null;
	private String mpath = null;  
	private SearchJsonReceiver sjr = null;
	private MetadataIndexer mi = null;
	/**
	 * May be replaced in run by a new searcher over mpath when the first line containing
	 * "jsonsearch" arrives.
	 */
	private MetadataSearcher ms = null;
	public ReceiverMessageHandler(Socket socket,SearchJsonReceiver sjr,MetadataIndexer mi,MetadataSearcher ms) {
		this.socket = socket;
		// The "r.repository" setting must be present, because it is trimmed below and a missing
		// value throws before any path is built.
		repos = RGlobal.kvStr.get("r.repository");	
	    String hostName = new Host().getHostname().trim();
		String mpath = repos.trim() + File.separator + "receiver"  + File.separator + hostName + File.separator + "index"
				 +  File.separator + "metadataindex";
		ipath = repos.trim() + File.separator + "receiver" + File.separator + hostName + File.separator + "index"
				 + File.separator + "dataindex";
				
		this.mpath = mpath;
		// The JSON searcher starts unset; run creates one over ipath on the first search request.
		this.sjr = null;
		this.mi = mi;
		this.ms = ms;
	}

	/**
	 * Method responsible for functioning of TFA-Message Handler thread
	 * Performed Actions: Reply to the Request received via socket.
	 */
	public void run() {
		Thread.currentThread().setName("ReceiverMessageHandler");
		Output.printTrace("Starting : ReceiverMessageHandler", 3);

		PrintWriter out = null;
		InputStream is = null;
		BufferedReader in = null;
		
		String inputLine = null;
		boolean requestRecognized = false;
		boolean tfaMainChecked = false;
		String requestorType = "COLLECTOR";
		String tfaRunMode = Properties.TFARunMode.toUpperCase();
		String hostName = new Host().getHostname().trim();
		TFAHost.getHostsInTFA();
		String whoami = Properties.getUserName();	


		// Short form of the peer's canonical name: everything before the first dot, so
		// "alpha.beta" becomes "alpha".
		String source = socket.getInetAddress().getCanonicalHostName().toString().split("\\.")[0];
		Output.printTrace("Starting : ReceiverMessageHandler - 2", 3);
		try {
			out = new PrintWriter(socket.getOutputStream(), true);
			Output.printTrace("Starting : ReceiverMessageHandler - 4", 3);
			is = socket.getInputStream();
			Output.printTrace("Starting : ReceiverMessageHandler - 3", 3);
			in = new BufferedReader(new InputStreamReader(is));
			Output.printTrace("Starting : ReceiverMessageHandler - 5", 3);


			//Key Exchange with Collector Started At Receiver
			String requestLine = null;
			String[] keyLine = null;
			// The first line must contain "randomkey" and have at least three colon fields. Field
			// 0 names the collector and field 2 is its temporary key. If the peer closes first,
			// readLine returns null and the outer catch ends the handler.
			requestLine = in.readLine();
			if ( requestLine.contains("randomkey") ) {
				keyLine = requestLine.split(":");   
				String target = keyLine[0];
				String tKey = keyLine[2];
				// Authentication of sender
				if (RGlobal.collectorKeys.containsKey(target)) {
					//sending random key for authentication to sender
					String tmp_key = RGlobal.collectorKeys.get(target);   
					// The stored collector key is itself encrypted; decrypting it yields the
					// session key both sides share.
					String session_key = EncryptionUtil.decrypt(tmp_key);   
					// The collector's temporary key is echoed back under the session key, so the
					// collector can confirm this receiver knows the key. A fresh 16-character
					// challenge follows.
					String str2send = EncryptionUtil.encryptStr(tKey, session_key);
					out.println(str2send);
					String cTKey = new RandomString(16).nextString();
					str2send = EncryptionUtil.encryptStr(cTKey, session_key);
					out.println(str2send);
					// The collector must return the challenge encrypted with its own temporary
					// key. Any mismatch ends the connection before any request is served.
					String rcTKeyEnc = in.readLine().trim();
					String rcTKey = EncryptionUtil.decryptStr(rcTKeyEnc, tKey).trim();
					if (!rcTKey.equals(cTKey)) {
						Output.printTrace("FAILED - Collector " + target + " server session authetication failed", 3);
						out.println("FAILED - Collector server session authetication failed");
						return;
					}

					// endups authentication of the sender by receiver.

					//authentication of receiver by the sender
					String rkey = in.readLine();
					// Lastly the collector sends the session key encrypted under its temporary
					// key. A match proves it holds the registered key.
					rkey = rkey.trim();
					rkey = EncryptionUtil.decryptStr(rkey, tKey);
					rkey = rkey.trim();
					if (!rkey.equals(session_key)) {
						Output.printTrace("FAILED - Collector " + target + " key did not match ", 3);
						out.println("FAILED - Collector key did not match");
						return;
					}
					// "OK" tells the collector both checks passed; only then does the request loop
					// start.
					out.println("OK");

				} else { 
					out.println("FAILED - Collector not registered ");
					Output.printTrace(" Collector " + target + " not registered ", 3);
					return;
				}
			} else {
				out.println("FAILED - Key expected to start Communication");
				return;
			}
			//End of Key hand shake

			String[] actionInfo = null;
			// Runs until end of stream or a closing action. requestRecognized stays true once set,
			// so the unknown-action reply is only sent before the first recognized request.
			while ((inputLine = in.readLine()) != null) {
				actionInfo = null;
				String sourceHost = null;
				String name = null;
				String args = null;
				// Lines containing "jsonsearch" anywhere are handled before the colon split. Only
				// the second "~" part is read, as "key::value". For example, "h~query::cpu" gives
				// query "cpu".
				if(inputLine.contains("jsonsearch")) {
					String[] reqtotpl = inputLine.split("~");
					int ithtpl = 1;
					Map<String, String> requestkv = new HashMap<String, String>();	    	
			    	requestkv.put(reqtotpl[ithtpl].split("::")[0].trim(),reqtotpl[ithtpl].split("::")[1].trim());
			    	String query = requestkv.get("query");
					Output.printTrace("Fetching result for query ", 3);
					Output.printTrace("Fetching result for query " + query.trim(), 3);
			        // The first search builds both searchers, and later searches on this
			        // connection reuse them.
			        if(this.sjr == null) {
			        	Output.printTrace("Setting ipath " + ipath, 3);
			        	this.sjr = new SearchJsonReceiver(ipath);
			        	this.ms = new MetadataSearcher(mpath);	        		
			        }	
					RequestHelperString rh = new RequestHelperString(this.sjr,this.mi,this.ms);
					Output.printTrace("Fetching result for query done" + query.trim(), 3);
				    String str2send = rh.get_result(query.trim());
				    out.println(str2send);
					// "DONE" ends each multi-line reply so the client knows when to stop reading.
					out.println("DONE");					
					requestRecognized = true;
					continue;
				}
				actionInfo = inputLine.split(":");

				//serverSide logging and error resolve
				if (actionInfo.length > 0) {
					sourceHost = actionInfo[0].trim();
				}
				if (actionInfo.length > 1) {
					name = actionInfo[1].trim();
				}

				if (actionInfo.length > 2)
					args = actionInfo[2];		 
				// With more than three fields, args becomes everything after the first occurrence
				// of the name plus one separator, so colons inside args are kept.
				// "h:transferfile:/tmp/a:100:h2" gives index 2 + 12 + 1 = 15, and args
				// "/tmp/a:100:h2".
				if (actionInfo.length > 3)	{
					args = inputLine.substring((inputLine.indexOf(actionInfo[1])+actionInfo[1].length()+1));
				}
				Output.printTrace("Host: " + sourceHost + " Name : " + name + " Args : ", 3);
				//end of the logging code

				if (name.equals("checkTFAMain")) {
					out.println("CheckOK");
					tfaMainChecked = true;
					// checkTFAMain and Bye leave the loop after replying, and the streams and
					// socket are then closed.
					break;
				} else if (name.equals("getTFARunMode")) {
					out.println("TFA_RUN_MODE:" + tfaRunMode);
					out.println("DONE");
					requestRecognized = true;
					continue;
				}else if (name.equals("Bye")) {
					out.println("Bye");
					tfaMainChecked = true;
					break;
				}else if (Thread.interrupted()) {
					out.println("Closing due to Interruption");
					out.println("Bye");
					Output.printTrace("Received Message to shutdown through Interrupt", 2);
					break;
				}

				// args is "fileName:length[:originHost]", and the origin defaults to the sending
				// host. TransferFile reads the bytes from the raw input stream. join blocks this
				// loop until the transfer finishes, so readLine does not read the stream at the
				// same time.
				if (name.equals("transferfile")) {					
					Output.printTrace("Inside transferfile " + args, 3);
					Output.printTrace("Inside transferfile coming from " + sourceHost, 3);
					String[] details = args.split(":");
					String fileName = details[0];
					String fileLen = details[1];
					String fileFromHost = sourceHost;
					if (details.length > 2) {
						fileFromHost = details[2];
					}

					out.println("READY_TO_RECIVE_FILE");
					File file = new File(fileName);				
					Thread t = new Thread(new TransferFile(sourceHost, fileName, fileLen, is, fileFromHost),
							"TransferFileThread");
					t.start();
					t.join();
					out.println("SUCCESS");

					requestRecognized = true;
				} else if (inputLine.contains("addcollectornode")) {
					TFAReceiverManager.addCollectorNode(args);
					out.println("DONE");					
					requestRecognized = true;
				} 
				else if (name.equals("processbug")) {					
					
						System.out.println(" processbug in ReceiverMessageHandler");
						String[] reqtotpl = args.split("~");
						int ithtpl = 1;			
					    Map<String, String> requestkv = new HashMap<String, String>();
					    for(ithtpl=1;ithtpl<reqtotpl.length; ithtpl++) {
					    	requestkv.put(reqtotpl[ithtpl].split("=")[0].trim(),reqtotpl[ithtpl].split("=")[1].trim());
					    }
					    String bugfile = requestkv.get("processbug");
					    int nt = Integer.parseInt(requestkv.get("nthreads"));
					    Bugfiles b = new Bugfiles(bugfile,nt);				    
					    b.sendToReceiver();
					    out.println("DONE");
						requestRecognized = true;					
				}
				else if (inputLine.contains("getpollingthreadaction")) {
					// Looks up the caller's group, then checks pending REQUESTED actions in a
					// fixed priority order, each named with the prefix "tfar_<group>_". For group
					// "g1" the first lookup is "tfar_g1_updatereceivers". The first non-empty list
					// is closed out, and its last request arguments are returned, or "NONE".
					TFAReceiver tr = TFAReceiver.getReceiverEntityByHost(sourceHost.trim());
					String gpg = tr.getAttr("group");
					String pre = "tfar_" + gpg.trim() + "_";
					List<Action> ac = Action.getAction(pre + "updatereceivers", "REQUESTED",false);	
					if(ac.size() == 0) {
						ac = Action.getAction(pre + "stopproducer", "REQUESTED",false);
					}
					if(ac.size() == 0) {
						ac = Action.getAction(pre + "startmonitor", "REQUESTED",false);
					}
					if(ac.size() == 0) {
						ac = Action.getAction(pre + "removecollector", "REQUESTED",false);
					}	
					if(ac.size() == 0) {
						ac = Action.getAction(pre + "resetoosmonitor", "REQUESTED",false);
					}						
					String clustermanform = updateActions(ac);
					out.println(clustermanform);
					out.println("DONE");
					requestRecognized = true;					
				}				
				else if(inputLine.contains("sendsysinfo")) {				   
				    // Same "~" and key=value layout as processbug. cluster_name must be present
				    // because it is trimmed; the other values may be missing. The only reply is
				    // DONE.
				    String[] reqtotpl = args.split("~");
				    int ithtpl = 1;			
				    Map<String, String> requestkv = new HashMap<String, String>();
				    for(ithtpl=1;ithtpl<reqtotpl.length; ithtpl++) {
				    	requestkv.put(reqtotpl[ithtpl].split("=")[0].trim(),reqtotpl[ithtpl].split("=")[1].trim());
				    }
				    String cores = requestkv.get("cores");
				    String fm =  requestkv.get("fm");
				    String  mm =  requestkv.get("mm");
				    String  node = requestkv.get("node");				    
				    String  cluster = requestkv.get("cluster_name").trim();			    								
				    String msg = "Node:" + node + " Cores:" + cores + " Free Memory:" + fm + " Maximum Memory:" + mm;
				    String filen = node + ".tfainfo";			
					Output.printTrace("sending " + hostName + " " + filen, 3);	
					out.println("DONE");
					requestRecognized =true;
				}				
				else if(inputLine.contains("getcollectornodes")) {
					// One "Collector:<name>" line per registered collector key, in map order.
					for (String key : RGlobal.collectorKeys.keySet()) {
						String user = key;
						String tosend = "Collector:" + user.trim();
						out.println(tosend);			
					}
					out.println("DONE");	
					requestRecognized = true;	
				}					
				else if (inputLine.contains("syncreceivernodes")) {
					// The sync source is the first colon field of args.
					String src = args.split(":")[0];
					Output.printTrace("Syncing cluster nodes with source as " + src, 1);
					TFAReceiverManager.syncRNodes(src);
					out.println("SUCCESS");
					requestRecognized = true;
				}
				else if (name.equals("printhosts")) {
					Output.printTrace("Print Hosts Requested", 3);
					TFAHost.printAll(out);
					out.println("DONE");
					requestRecognized = true;
				}
				else if (name.equals("printhostsandport")) {
					Output.printTrace("Print Hosts Requested", 3);
					// The local host reports RGlobal.receiverPortForCollectors; every other host
					// is queried over the network. One "Host Name:host,port" line is sent per host
					// that answered.
					HashMap<String,Integer> hosts = getAllReceiverPorts(RGlobal.receiverPortForCollectors);
					for (Map.Entry<String, Integer> e:hosts.entrySet()) {
						Output.printTrace("Host Name:" + e.getKey() + "," + e.getValue(), 3);
						out.println("Host Name:" + e.getKey() + "," + e.getValue());
					}
					
					out.println("DONE");
					requestRecognized = true;
				}				
				else if (name.equals("printreceivers")) {
					Output.printTrace("Print Receivers Requested", 3);
					TFAReceiver.printAll(out, "collector", false);
					out.println("DONE");
					requestRecognized = true;
				}				
				else if (name.equals("updaternodes")) {
					// args is "n1~n2:action". Each node is updated in turn, and for action "ph"
					// the local host's nodes are re-synced after every single node.
					String[] reqtotpl = args.split(":");
					String param1 = reqtotpl[0];
					String action = reqtotpl[1];
					String[] nodes = param1.split("~");
					int i = 0;
					for(i=0;i < nodes.length;i++){
						Output.printTrace("updaternodes:(SOURCE,action)=(" + nodes[i] + "," + action + ")", 3);
						Output.printTrace("updaternodes: Calling TFAReceiverManager.updateRNodes()", 3);
						TFAReceiverManager.updateRNodes(nodes[i], action, true, -1, null, null);
						if(action.equals("ph")) {
							TFAReceiverManager.syncRNodes(hostName.trim());
						}
					}
					out.println("DONE");
					requestRecognized = true;
				}
				else if (name.equals("removereceiver")) {
					// Removes the group, drops its entry from the port mapping, and writes the
					// mapping back to the global state and to file. The reply is removeGroup's
					// result with no DONE line.
					String group = args.split(":")[0].trim();

					String result = TFAReceiverManager.removeGroup(group, sourceHost);
					Map<String,Integer> portmap = Global.getPortMapping();
					portmap.remove(group);
					Output.printTrace("updating port mapping after removal of " + group, 3);
					Output.printTrace("port mapping after removal" + portmap, 3);					
					Global.setPortMapping(portmap);
					Properties p = Properties.getInstance();
					p.writePortMappingToFile(portmap);
					out.println(result);					
					requestRecognized = true;
				}				
				else if (name.equals("transferdata")) {
					try {
						// The raw stream goes to a TransferData thread that is not joined, and no
						// reply line is written for this action.
						new TransferData(is).start();		
					} catch (Exception e) {
						Output.printTrace("Can not transfer data", 1);
					}
					requestRecognized = true;
				}	
				else if (name.equals("sendfiletor")) {					
					Output.printTrace("actionArgs in sendfiletor: " + args, 3);  
					String filepathrcvd = args.split(":")[0].trim();
					String topicname = TopicManager.getTopic();
					// The broker string is the topic name plus ":9092"; only the first args field
					// is used, and the action just logs and replies DONE.
					String brokerlist = topicname+":9092";
					try {
						Output.printTrace(topicname + "," + brokerlist + ":" + RGlobal.kvInt.get("k.producer.port") + ", "  + filepathrcvd, 3);
					} catch(Exception e) {
						e.printStackTrace(System.out);
					} 
					out.println("DONE");	
					requestRecognized = true;	
				}

				else if (name.equals("jsonsearch")) {
					String[] reqtotpl = args.split("~");
					int ithtpl = 1;
					Map<String, String> requestkv = new HashMap<String, String>();
					for(ithtpl=1;ithtpl<reqtotpl.length; ithtpl++) {	    	
						requestkv.put(reqtotpl[ithtpl].split("=")[0].trim(),reqtotpl[ithtpl].split("=")[1].trim());
					}
					String query = requestkv.get("query");
					if(this.sjr == null) {
						Output.printTrace("Setting ipath " + ipath, 3);
						this.sjr = new SearchJsonReceiver(ipath);		        		
					}
					RequestHelperString rh = new RequestHelperString(this.sjr,this.mi,this.ms);
					Output.printTrace("Fetching result for query " + query.trim(), 3);
					String str2send = rh.get_result(query.trim());
					out.println(str2send);
					out.println("DONE");					
					requestRecognized = true;
				}

				// Only reached when no branch above has set requestRecognized during this
				// connection.
				if (!requestRecognized) {
					out.println("Unknown Action received");
					out.println("FAIL");
				}
			}
			// Normal shutdown path; the finally block also closes the socket after an exception.
			Output.printTrace("ReceiverMessageHandler : Closing and Exiting", 3);
			out.close();
			in.close();
			socket.close();

		} catch (Exception e) {
			Output.print("ReceiverMessageHandler : IOException in running ReceiverMessageHandler thread");
			e.printStackTrace();
		} finally {
			try {
				socket.close();
			} catch (IOException e) {
			}
		}
	}
	/**
	 * Walks every stored TFAHost with a read-uncommitted cursor. The local host gets the given
	 * port with no network call. Each other host is sent "thisHost:printreceiverport:thisHost"
	 * over a secure socket on the global socket port. Reply lines are read until DONE, and any
	 * line containing "PORT" is parsed as "PORT:n", so "PORT:9095" records 9095. Hosts that cannot
	 * be connected are skipped. An I/O or unknown-host error stops the scan and returns the ports
	 * gathered so far.
	 */
	public HashMap<String,Integer> getAllReceiverPorts(int port) {		
		String destinationHost = null;
		Socket tfaSocket = null;
		PrintWriter out = null;
		BufferedReader in = null;
		String thisHost = null;
		String inputLine = null;
		thisHost = new Host().getHostname().trim();
		EntityCursor<TFAHost> hostList = null;
		CursorConfig cc = new CursorConfig();
		// Reading uncommitted data lets the scan see host records without waiting on other
		// writers' locks.
		cc.setReadUncommitted(true);		
		String msg =  thisHost + ":printreceiverport:"+ thisHost;
		HashMap<String,Integer> ports = new HashMap<String,Integer>();
		try {
			hostList = DbManager.getInstance().getAllEntities(TFAHost.class).entities(null, cc);
			Iterator<TFAHost> itr = hostList.iterator();
			while (itr.hasNext()) {
				TFAHost thost = itr.next();
				destinationHost = thost.getHostname().trim();
				Output.printTrace("getAllReceiverPorts: NodeName=" + destinationHost, 3);
				if (destinationHost.equalsIgnoreCase(thisHost)) {
					ports.put(destinationHost, port);					
					continue;
				}
				Output.printTrace("getAllReceiverPorts: Make socket con to: " + destinationHost, 3);
				Properties p = Properties.getInstance();
				String keyFile = p.trustStore;
				keyFile = p.trustStore;
				String keyStorePass = p.trustStorePassword;
				tfaSocket = SocketManager.getSecureSocketConnection(
						destinationHost, Global.getSocketPort(),
						keyFile, keyStorePass);

				if (null == tfaSocket) {
					Output.printTrace("getAllReceiverPorts: Make socket con toi failed: " + destinationHost, 3);
					continue;
				}
				out = new PrintWriter(tfaSocket.getOutputStream(), true);
				out.println(msg);

				in = new BufferedReader(new InputStreamReader(tfaSocket.getInputStream()));

				while ((inputLine = in.readLine()) != null) {
					if (inputLine.equals("DONE")) {
						break;
					} 
					else {				
						if(inputLine.contains("PORT")) {
							String[] temp = inputLine.trim().split(":");
							Output.printTrace("getAllReceiverPorts: NodeName=" + inputLine.trim(), 3);
							ports.put(destinationHost, Integer.parseInt(temp[1].trim()));							
						}
					}
				}
				in.close();
				if (!tfaSocket.isClosed())
					tfaSocket.close();
				
			}
		} catch (UnknownHostException e) {
			Output.printTrace(
					"Don't know about host: " + destinationHost,
					1);
		} catch (IOException e) {
			Output.printTrace(
					"Couldn't get I/O for the connection to Host : "
							+ destinationHost, 1);
			e.printStackTrace();
		}
		finally {
			// The cursor is closed on every path, and any close error is ignored so the gathered
			// ports are still returned.
			if (hostList != null) {
				try {
					hostList.close();
				} catch (Exception ex) {
				}
			}
		}
		return ports;

}	
	/**
	 * Returns "NONE" for an empty list. Otherwise each action is marked complete and stored, and
	 * the result is the request arguments of the last action processed. An exception stops the
	 * loop silently, returning the arguments of the last action reached.
	 */
	public String updateActions(List<Action> ac) {
		String clustermanform = "NONE";
		int numofacs = ac.size();
		if(numofacs > 0) {
			try {
				for (Action acn : ac) {
					Output.printTrace("processing action:" + acn.getActionName() + ":" + acn.getActionStatus(), 3);
					clustermanform = acn.getActionRequestArgs();
					acn.setActionComplete();
					acn.store();
				} 
			} catch (Exception ex) {
			}
		}
		Output.printTrace("returning:" + clustermanform, 3);
		return clustermanform ;
	}
}
