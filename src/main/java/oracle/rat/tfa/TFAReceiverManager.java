/*
 * Keeps the local store of TFAReceiver records in step with receiver and collector peers, talking
 * to them over sockets in colon-separated text requests. To add a receiver, addReceiver checks
 * that the remote node runs in RECEIVER mode, pulls its host and port list into the store through
 * updateRNodes, then pushes the local hosts and a syncreceivernodes message back and asks this
 * cluster to resync through syncRNodes. Removal goes through removeGroup or removeGroup_collector,
 * which find the group of a named receiver, delete every record of that group, and broadcast the
 * request only when this host started it. Shared state is the DbManager entity store, the
 * RGlobal.collectorKeys map and the run mode in Properties.TFARunMode, which picks the path most
 * methods take. Entity cursors are opened read-uncommitted and are closed before any long wait,
 * then reopened.
 */
package oracle.rat.tfa;

import com.sleepycat.je.CursorConfig;
import com.sleepycat.persist.EntityCursor;
import com.sleepycat.persist.EntityStore;
import com.sleepycat.persist.PrimaryIndex;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.SSLSocket;

import oracle.rat.tfa.analysis.Globals.Global;
import oracle.rat.tfa.db.DataAccessor.TFAReceiverDA;
import oracle.rat.tfa.entity.Action;
import oracle.rat.tfa.entity.Host;
import oracle.rat.tfa.entity.TFAHost;
import oracle.rat.tfa.entity.TFAReceiver;
import oracle.rat.tfa.receiver.RGlobal;
import oracle.rat.tfa.singletons.DbManager;
import oracle.rat.tfa.util.Output;
import oracle.rat.tfa.util.Properties;
import oracle.rat.tfa.util.SocketManager;

/**
 * Manages the receiver (R) objects of the cluster: adding and removing
 * receivers and collectors and keeping the R objects in sync.
 */
public class TFAReceiverManager {
	/**
	 *  Broadcasts a request to update the R objects of the given group
	 * @param groupName
	 */
	public static void syncRNodes(String groupName){
		PrintWriter out = null;
		BufferedReader in = null;
		Socket echoSocket = null;
		SSLSocket echoSSLSocket = null;
		String hostName = new Host().getHostname().trim();
		// Request text is host, verb, group and a trailing mode, e.g. host "n1" and group "g1"
		// give "n1:updaternodes:g1:pr". The broadcast result is not checked, so the success trace
		// below is written in every case.
		String msg = hostName+":updaternodes:"+groupName+":pr";
		new BroadcastMessage(msg).broadcast();
		Output.printTrace("Successfully synced R Objects",1);
	}

	/**
	 * After Hostaddition
	 * @param action_args
	 * @return
	 */
	public static String afterAddHost(String action_args){
		// The path depends on the local run mode: a receiver records and broadcasts an
		// updatereceivers action, and a collector connects to its main receiver and reports its
		// hosts.
		Output.printTrace("TFAReceiverManager.afterAddHost(): Start",3);
		String status = "FAILED";
		PrintWriter out = null;
		BufferedReader in = null;
		Socket echoSocket = null;
		SSLSocket echoSSLSocket = null;
		String cmd = null;
		String request = null;
		String localHostName = new Host().getHostname().trim();
		/**
		 * Get the other receivers configured in the group and send update
		 * 
		 *  Comment: after addhost Sync CC
		 * 
		 */
		Output.printTrace("Sync R Objects in current cluster(CC/RC)",3);
	
		// The cluster is resynced in both run modes before the branch, with the local host name
		// standing in as the group.
		syncRNodes(localHostName);

		// Any mode other than COLLECTOR (compared upper-cased) takes this branch and returns
		// SUCCESS once the broadcast is handed off, without waiting for any peer to act.
		if (!Properties.TFARunMode.toUpperCase().equals("COLLECTOR")){
			String action_name = "updatereceivers";
			String run_mode = "Receiver";
			String target_nodes = localHostName;
			action_args = "updatereceivers"+"_"+localHostName;

			// Example for host "n1":
			// "n1~action_name=updatereceivers~run_mode=Receiver~action_args=updatereceivers_n1".
			cmd = target_nodes+"~"+"action_name="+action_name+ "~"+
					"run_mode="+run_mode+"~"+"action_args="+action_args;

			// The action is stored locally first, and the same command string then goes out in a
			// storeaction request.
			new Action(action_name, target_nodes, run_mode, cmd).store();

			request = localHostName+":"+"storeaction"+":"+cmd;

			new BroadcastMessage(request).broadcast();
			return "SUCCESS";
		}
		out = null;
		in = null;
		echoSocket = null;
		// On a collector, the target and port come from RGlobal, and the key is this host's entry
		// in collectorKeys, which is null if it was never stored.
		String receiverGroup = localHostName;
		String receiverNode = RGlobal.mainReceiver;
		int port = RGlobal.receiverPortForCollectors;

		String collectorKey = RGlobal.collectorKeys.get(localHostName);
		Output.printTrace("TFAReceiverManager.afterAddHost with "+receiverNode+" "+port, 1);
		TFAReceiver trcvr = new TFAReceiver(receiverNode, port,collectorKey);

		try {
			// connect to the receiver
			Socket popistSocket = null;
			// A null return stands for a failed secure connection; it is reported as a status
			// string instead of being thrown.
			popistSocket =
					SocketManager.getAuthenticatedSocketConnectionR(receiverGroup,
							receiverNode, port,collectorKey);
			if(popistSocket == null){
				Output.printTrace("Failed to get socket connection to "+receiverNode,1);
				status = "FAILED TO CONNECT SECURELY TO "+receiverNode;
				return status;
			}
			
			// Auto-flush is on, so each println is sent right away; nothing is ever read back from
			// the receiver on this path.
			out = new PrintWriter(popistSocket.getOutputStream(), true);
			in = new BufferedReader(new InputStreamReader(popistSocket.getInputStream()));

			// Order matters: first all local hosts are sent as addcollectornode lines, then one
			// syncreceivernodes message naming the receiver.
			Output.printTrace("Updating collectors in Receiver cluster",1);
			
			// send all the hosts in the CC
			TFAHost.printAllToMHandler(out, localHostName+":"+"addcollectornode:" + localHostName,collectorKey);
			// now send 
			String msg =  localHostName+":syncreceivernodes:"+receiverNode;
			// point to receiver
			out.println(msg);

			// The socket is closed right after the last write, so delivery relies on the lines
			// already being flushed.
			if (popistSocket.isClosed()){
			}
			else {
				popistSocket.close();
			}
			Output.printTrace("Closed connect to receiver " + receiverNode,3);
			// SUCCESS only means the writes raised no exception. Both catch blocks below leave
			// status at "FAILED".
			status = "SUCCESS";
		} catch (UnknownHostException e) {
			Output.printTrace("Don't know about receiver:" + receiverNode, 1);
		} catch (IOException e) {
			Output.printTrace("Couldn't get I/O for the connection to: " + receiverNode, 1);
			e.printStackTrace();
		}
		Output.printTrace("TFAReceiverManager.afterAddHost():["+localHostName+"] End ",3);
		return status;
	}

	/**
	 *  After Hostremoval generate auto hostinfo in R node objects
	 * @param output
	 */
	public static void afterRemoveHost(String output){
		// Each distinct group in the store is sent one updaternodes request that carries the
		// removal output, so the other clusters refresh their records.
		Output.printTrace("TFAReceiverManager.afterRemoveHost(): Start",3);
		String localHostName = new Host().getHostname().trim();
		/**
		 * After host removal for each hosts in the other receiver connect to them and update receiver
		 */
		Output.printTrace("For each opp cluster,connect to one of the node and update RObjects",3);
		PrintWriter out = null;
		BufferedReader in = null;
		Socket echoSocket = null;
		SSLSocket echoSSLSocket = null;
		EntityCursor<TFAReceiver> cursor =  null;
		String node = null;

		CursorConfig cf = new CursorConfig();
		// With read-uncommitted, the cursor reads records without taking read locks, so it can see
		// changes that are not yet committed.
		cf.setReadUncommitted(true);
		try{
			cursor = DbManager.getInstance().getAllEntities(TFAReceiver.class).entities(null,cf);
			String oldNode=null;
			for (TFAReceiver tempTFAR : cursor) {
				node = tempTFAR.getAttr("group").trim();
				// This check skips only consecutive records of the same group. With cursor order
				// a(g1), b(g1), c(g2), g1 gets one request and g2 gets one; an order such as g1,
				// g2, g1 would contact g1 twice.
				if ((oldNode == null) || (oldNode.equals(node) == false)){
					// create a new socket connection
					Output.printTrace("Send update request to the cluster "+node,3);
					Output.printTrace("Making Socket connection to :"+node,3);
					Properties.getInstance();
					String truststore = Properties.trustStore;
					Properties.getInstance();
					String truststorepassword = Properties.trustStorePassword;

					// The group value is used as the host name to dial, on the general socket
					// port, with the configured truststore.
					echoSSLSocket = SocketManager.getSecureSocketConnection(node.trim(), Global.getSocketPort(),truststore,truststorepassword);
					// oldNode changes only after a connection succeeds, so if a connection fails,
					// the next record of the same group tries that group again.
					if (null != echoSSLSocket){
						out = new PrintWriter(echoSSLSocket.getOutputStream(), true);
						in = new BufferedReader(new InputStreamReader(echoSSLSocket.getInputStream()));
						// Example: local "n1" and output "x" give "n1:updaternodes:n1~x:ph".
						String request1 = localHostName+":"+"updaternodes" + ":" + localHostName +"~"+output+":ph";
						Output.printTrace("request1 = "+request1,3);
						out.println(request1);
						if (echoSSLSocket.isClosed()){
						}
						else {
							echoSSLSocket.close();												
						}
						// current node
						oldNode = node;
					}
				}
			}
		} catch (UnknownHostException e) {
			// An I/O error on any group ends the whole loop, and the remaining groups are not
			// contacted.
			Output.printTrace("Don't know about host: " + node,1);
		} catch (IOException e) {
			Output.printTrace("Couldn't get I/O for the connection to Host : " + node,1);
			e.printStackTrace();
		}
		finally{
			try{
				// Errors on close are swallowed so they cannot hide the outcome reported by the
				// traces.
				cursor.close();
			}catch(Exception e){
			}
		}

		Output.printTrace("TFAReceiverManager.afterRemoveHost(): End",3);
	}


	/**
	 * Connects to the receiver and stores the list of receivers in this DB
	 * @param receiverGroup
	 * @param receiverNode
	 * @param port
	 * @param key
	 */
	public static String addReceiver(String receiverGroup,String receiverNode,int port, String key) {
		// Returns "SUCCESS", "FAILED", a connection failure message, a run-mode failure message,
		// or the status from updateRNodes.
		String status = "FAILED";
		PrintWriter out = null;
		BufferedReader in = null;
		Socket echoSocket = null;
		SSLSocket echoSSLSocket = null;
		String localHostName = new Host().getHostname();
		receiverNode = receiverNode.trim();
		Output.printTrace("TFAReceiverManager.addReceiver():["+localHostName+"] Start ",3);
		TFAReceiver trcvr = new TFAReceiver(receiverNode, port,key);
		try {
			// connect to the receiver
			Properties.getInstance();
			String truststore = Properties.trustStore;
			Properties.getInstance();
			String truststorepassword = Properties.trustStorePassword;
			Output.printTrace("Making socket connection to R node "+receiverNode +" on port "+port,1);
			// This authenticated connection stays open across the updateRNodes call below, which
			// opens a second connection of its own.
			Socket echoSocketTrue =  SocketManager.getAuthenticatedSocketConnectionR(receiverGroup,receiverNode,port,key);
			if(echoSocketTrue == null){
				Output.printTrace("Failed to get socket connection to "+receiverNode,1);
				status = "FAILED TO CONNECT SECURELY TO "+receiverNode;
				return status;
			}
			out = new PrintWriter(echoSocketTrue.getOutputStream(), true);
			in = new BufferedReader(new InputStreamReader(echoSocketTrue.getInputStream()));

			// Init for reading
			String getCmd =  "getTFARunMode";
			String request = localHostName+":"+getCmd;
			String fromServer = null;
			// The default is COLLECTOR, so if the reply ends or says DONE before any TFA_RUN_MODE
			// line arrives, the RECEIVER check fails.
			String run_mode = "COLLECTOR";
			Output.printTrace("Sending request "+getCmd+" to "+receiverNode,3);
			out.println(request);
			// The reply is read until a DONE line or the end of the stream. The mode is the text
			// after the last colon, e.g. "TFA_RUN_MODE:RECEIVER" gives "RECEIVER", which is
			// compared case-sensitively.
			while ((fromServer = in.readLine()) != null) {
				if (fromServer.contains("TFA_RUN_MODE")) {
					run_mode = fromServer.substring(fromServer.lastIndexOf(":") + 1);					
				}
				else if(fromServer.equals("DONE"))
					break;
			}
			Output.printTrace("Run mode of "+trcvr+" is "+run_mode,3);
			if (run_mode.equals("RECEIVER")){
				Output.printTrace("Updating R Objects in current node from "+receiverNode,3);
				// "php" mode pulls name,port lines from the receiver, routed through
				// receiverGroup, and stores them before any local hosts are sent.
				status = updateRNodes(receiverNode,"php", false, port,receiverGroup,key);
				Output.printTrace("Status : "+status,3);
				// If the pull fails, the first socket is closed and updateRNodes's own status is
				// returned to the caller.
				if (!status.equals("SUCCESS")){
					echoSocketTrue.close();
					return status;
				}
				Output.printTrace("Updating collectors in Receiver cluster",3);
				// send all the hosts in the current cluster to receivers
				TFAHost.printAllToMHandler(out, localHostName+":"+"addcollectornode:" + localHostName,key);
				// Now send this cluster name to recevier cluster
				String msg =  localHostName+":syncreceivernodes:"+receiverNode;
				// point to receiver
				out.println(msg);
				if (echoSocketTrue.isClosed()){
				}
				else {
					echoSocketTrue.close();												
				}
				Output.printTrace("Closed connect to receiver " + receiverNode,3);
				Output.printTrace("Updating R nodes in other nodes of CC",3);		
				// This is done only after the receiver connection is closed, so other nodes of
				// this cluster pull the records just stored.
				syncRNodes(localHostName);				
				status = "SUCCESS";
			}
			else {
				status = "FAILED - TFA Should run in receiver mode in "+receiverNode;
				Output.printTrace("FAILED"+"-"+"TFA Should run in receiver mode in "+receiverNode,1);
				return status;
			}
		} catch (UnknownHostException e) {
			// In the catch blocks, status keeps its last value: "FAILED" before the updateRNodes
			// call, that call's result after it.
			Output.printTrace("Don't know about receiver:" + receiverNode, 1);
		} catch (IOException e) {
			Output.printTrace("Couldn't get I/O for the connection to: " + receiverNode, 1);
			e.printStackTrace();
		}
		Output.printTrace("TFAReceiverManager.addReceiver():["+localHostName+"] End ",3);
		return status;
	}
	/**
	 * Remove one collector group
	 * @param output
	 * @param triggeredFrom
	 * @return
	 */
	public static String removeGroup_collector(String output,String triggeredFrom) {
		/**
		 * On collector node remove the receiver
		 */
		int hasReceiver = 0;
		// Works out the group of receiver "output". If this host started the request in receiver
		// mode, it asks the collector side to act and waits, then deletes the group's records
		// locally and broadcasts if started here.
		String localHostName = new Host().getHostname().trim();
		String status = "FAILED TO REMOVE COLLECTOR";
		Output.printTrace("TFAReceiverManager.removeGroup_collector():["+localHostName+"] Start",3);
		Output.printTrace("Node of a cluster to remove : "+output,3);
		CursorConfig cf = null;
		EntityCursor cursor = null;
		cf = new CursorConfig();
		cf.setReadUncommitted(true);
		PrimaryIndex<String ,TFAReceiver> primaryIndex = null;
		String group = null;
		String node = null;
		String defaultRMode = "receiver";
		String runMode  = Properties.TFARunMode.toUpperCase();
		TFAReceiver tempTFAR = null;
		try {
			primaryIndex = DbManager.getInstance().getAllEntities(TFAReceiver.class);
			cursor = primaryIndex.entities(null, cf);
			Iterator<TFAReceiver> ii = cursor.iterator();

			while (ii.hasNext()) {
				tempTFAR = ii.next();
				// Only the first record whose trimmed receivername matches, ignoring case, is
				// used.
				if(tempTFAR.getAttr("receivername").trim().equalsIgnoreCase(output)){
					// A record without a group is treated as a lone receiver: hasReceiver is set
					// and its own name becomes the group.
					if (tempTFAR.getAttr("group") == null){
						hasReceiver = 1;
						group = output;
					}
					else {
						group = tempTFAR.getAttr("group").trim();
					}
					break;
				}
			}
			// close the cursor
			try{
				// The cursor is closed before the broadcast and the long sleep so it is not held
				// open during the wait.
				cursor.close();
			}catch(Exception e){
			}

			Output.printTrace("Group to remove: "+group,3);

			/**
			 * Send request to receivers to connect to the collecor
			 */
			/**
			 * If collector has receivers remove them 1st
			 */
			if (triggeredFrom.equalsIgnoreCase(localHostName) && runMode.equalsIgnoreCase("receiver")) {
				// Only a record with a group leads to a removecollector action being stored and
				// broadcast.
				if (hasReceiver == 0){
					// Example with group "c1" on host "r1": action "tfar_c1_removecollector",
					// command
					// "r1~action_name=tfar_c1_removecollector~run_mode=Receiver~action_args=removecollector_r1".
					String actionName = "tfar_"+group.trim()+"_removecollector";
					String clName = localHostName;
					String runMode1 = "Receiver";
					String actionArgs = "removecollector"+"_"+clName.trim();
					String cmd1 = clName+"~"+"action_name="+actionName+ "~"+
							"run_mode="+runMode1+"~"+"action_args="+actionArgs;
					new Action(actionName, clName, runMode1, cmd1).store();
					String request1 = localHostName+":"+"storeaction"+":"+cmd1;
					new BroadcastMessage(request1).broadcast();
					// wait here
					try {
						// Blocks for 45 seconds (45000 ms) before deleting locally. If
						// interrupted, it restores the interrupt flag and carries on.
						Thread.sleep(45000);
					} catch (InterruptedException ie) {
						Thread.currentThread().interrupt();
					}
				}
			}
			/**
			 * After sock conn remove collector on current node
			 * 
			 * first remove the all receivers from DB
			 * for each of the hosts in the group remove them on the current host
			 */
			// re-open the cursor
			cursor = primaryIndex.entities(null, cf);

			// A lone receiver is deleted by its own key, which here is exactly output, and its
			// collector key is dropped.
			if(hasReceiver == 1){
				EntityStore store = DbManager.getInstance().getEntityStore();
				TFAReceiverDA trcvrDA = new TFAReceiverDA(store);
				RGlobal.collectorKeys.remove(group);
				if (!trcvrDA.pIdx.delete(group)){
					Output.printTrace("Not able to remove the node "+group+" from "+localHostName,3);
				}								
			}else {
				// Otherwise every record whose group matches, ignoring case, is deleted along with
				// its collectorKeys entry.
				ii  = cursor.iterator();
				while (ii.hasNext()) {
					tempTFAR = ii.next();
					String nodeName = tempTFAR.getAttr("receivername").trim();
					String groupName = tempTFAR.getAttr("group").trim();
					Output.printTrace("R Object Name :" + nodeName,1);
					// If no record matched earlier, group is null, this comparison is false for
					// every record, and nothing is deleted.
					if (groupName.equalsIgnoreCase(group)){
						EntityStore store = DbManager.getInstance().getEntityStore();
						TFAReceiverDA trcvrDA = new TFAReceiverDA(store);
						Output.printTrace("Removing node: "+nodeName,3);
						RGlobal.collectorKeys.remove(nodeName);
						Output.printTrace("Removing node from Hash: "+nodeName,3);
						if (!trcvrDA.pIdx.delete(nodeName)){
							Output.printTrace("Not able to remove the node "+nodeName+" from "+localHostName,3);
						}						
					}
				}
			}
			/**
			 * After removal of the receivers in the collector broadcast it to other hosts
			 * in the cluster
			 */
			if (triggeredFrom.equalsIgnoreCase(localHostName)){
				// Only the host that started the request rebroadcasts it. Peers called with a
				// different triggeredFrom skip this, which stops the request from echoing.
				String request1 = triggeredFrom+":removecollector:"+group;
				new BroadcastMessage(request1).broadcast();
			}
			// Any exception in the try block skips this line, so the method returns "FAILED TO
			// REMOVE COLLECTOR".
			status = "SUCCESS";
		}catch (Exception e) {
			e.printStackTrace();
		}finally{
			try{
				cursor.close();
			}catch(Exception e){
			}
		}
		Output.printTrace("TFAReceiverManager.removeGroup_collector():["+localHostName+"] End",3);
		return status;
	}
	/**
	 * Remove one group from cluster
	 * @param output
	 * @param triggeredFrom
	 * @return
	 */
	public static String removeGroup(String output,String triggeredFrom) {
		// Mirror of removeGroup_collector for the receiver side. If started locally on a
		// collector, it first tells receiver output to drop this host, then deletes the group
		// locally.
		String localHostName = new Host().getHostname().trim();
		String status = "FAILED TO REMOVE RECEIVER";
		Output.printTrace("TFAReceiverManager.removeGroup():["+localHostName+"] Start",3);
		Output.printTrace("Node of a cluster to remove : "+output,3);
		CursorConfig cf = null;
		EntityCursor cursor = null;
		cf = new CursorConfig();
		cf.setReadUncommitted(true);
		PrimaryIndex<String ,TFAReceiver> primaryIndex = null;
		String group = null;
		String node = null;
		String defaultRMode = "collector";
		String runMode  = Properties.TFARunMode.toUpperCase();				

		TFAReceiver tempTFAR = null;
		try {
			/**
			 * If the hostname and the triggered hosts are different 
			 * then remove receiver request is for R objects remover
			 * so send the data to collector 
			 */
			if (triggeredFrom.equalsIgnoreCase(localHostName) && runMode.equalsIgnoreCase("collector")) {
				// Only on the starting host in collector mode: the receiver's port comes from
				// Global.getPortMapping() and the key from this host's collectorKeys entry.
				PrintWriter out1 = null;
				BufferedReader in1 = null;
				Output.printTrace("Making Socket connection to :"+output,3);
				Socket echoSocket_1 =  SocketManager.getAuthenticatedSocketConnectionR(output,Global.getPortMapping().get(output),RGlobal.collectorKeys.get(localHostName));
				if(echoSocket_1 == null){
					Output.printTrace("Failed to get secure socket connection to : "+output,3);
					status = "FAILED TO CONNECT SECURELY TO "+output;
					return status;
				}
				out1 = new PrintWriter(echoSocket_1.getOutputStream(), true);
				// Example: output "r1" on collector "c1" gives "r1:removereceiver:c1". No reply is
				// read before closing.
				String request1 = output+":removereceiver:"+localHostName;
				out1.println(request1);
				if (echoSocket_1.isClosed()){
				}
				else{
					echoSocket_1.close();
				}
			}
			primaryIndex = DbManager.getInstance().getAllEntities(TFAReceiver.class);
			// A local request names a receiver, so its group is looked up; a request from a peer
			// already carries the group in output.
			if (triggeredFrom.equalsIgnoreCase(localHostName)){
				cursor = primaryIndex.entities(null, cf);
				Iterator<TFAReceiver> ii = cursor.iterator();

				while (ii.hasNext()) {
					tempTFAR = ii.next();
					if(tempTFAR.getAttr("receivername").trim().equalsIgnoreCase(output)){
						group = tempTFAR.getAttr("group").trim();
						break;
					}
				}
				cursor.close();
			}
			else{
				group = output;
			}
			Output.printTrace("Group to remove: "+group,3);
			/**
			 * After sock conn remove receiver on current node
			 * 
			 * first remove the all receivers from DB
			 * for each of the hosts in the group remove them on the current host
			 */
			// re-open the cursor
			cursor = primaryIndex.entities(null, cf);
			Iterator<TFAReceiver> ii = cursor.iterator();
			while (ii.hasNext()) {
				tempTFAR = ii.next();
				String nodeName = tempTFAR.getAttr("receivername").trim();
				String groupName = tempTFAR.getAttr("group").trim();
				Output.printTrace("R Object Name :" + nodeName,3);
				if (groupName.equalsIgnoreCase(group)){
					EntityStore store = DbManager.getInstance().getEntityStore();
					TFAReceiverDA trcvrDA = new TFAReceiverDA(store);
					Output.printTrace("Removing node: "+nodeName,3);
					// Collector keys are pruned only in COLLECTOR mode; a receiver keeps its map
					// untouched here.
					if (runMode.equals("COLLECTOR")){
						RGlobal.collectorKeys.remove(nodeName);
					}
					Output.printTrace("Removing node from Hash: "+nodeName,3);
					if (!trcvrDA.pIdx.delete(nodeName)){
						Output.printTrace("Not able to remove the node "+nodeName+" from "+localHostName,3);
					}						
				}
			}
			/**
			 * After removal of the receivers in the collector broadcast it to other hosts
			 * in the cluster
			 */
			if (triggeredFrom.equalsIgnoreCase(localHostName)){
				// The broadcast carries the group instead of the receiver name, so peers take the
				// else branch above and use it as given.
				String request1 = triggeredFrom+":removereceiver:"+group;
				new BroadcastMessage(request1).broadcast();
			}
			status = "SUCCESS";
		}catch (Exception e) {
			e.printStackTrace();
		}finally{
			try{
				cursor.close();
			}catch(Exception e){
			}
		}
		Output.printTrace("TFAReceiverManager.removeGroup():["+localHostName+"] End",3);
		return status;
	}
	/**
	 * Prints each record's user@receivername, its tfahome and whether a password is set; the
	 * password itself is never printed.
	 */
	public static void dumpReceivers() {
		EntityCursor cursor = null;
		/**
		 * "-a"
		 *  with password and channel
		 */
		try{
			// A default cursor is used here, not the read-uncommitted configuration used
			// elsewhere.
			cursor = DbManager.getInstance().getAllEntities(TFAReceiver.class).entities();
			Iterator<TFAReceiver> ii = cursor.iterator();
			while (ii.hasNext()) {
				TFAReceiver tempTFAR = ii.next();
				Output.printTrace("Receiver: "+tempTFAR.getAttr("username")+"@"+tempTFAR.getAttr("receivername"),3);

				Output.printTrace("  --> TFA Home: "+tempTFAR.getAttr("tfahome"),3);

				if (tempTFAR.getAttr("pass")==null) { 
					Output.printTrace("  --> password *NOT* supplied",3);
				}
				else 
					Output.printTrace("  --> password supplied",3);
			}

		}
		finally{
			try{
				cursor.close();
			}catch(Exception e){
			}
		}
	}



	/**
	 * For testing
	 * @param args
	 */
	public static void main(String[] args) {
		// Six arguments are required; fewer ends the process with exit code 1.
		if (args.length < 6){
			Output.printTrace("Not Enough Arguments",1);
			System.exit(1);			
		}
		String configPath = args[0];
		String flag = args[1];
		String checkType  = args[2];
		String checkHome = args[3];
		String snapdir = args[4];
		String backupdir = args[5];
		String hostname = new Host().getHostname().trim();		
		// Properties must be loaded from the config path before any store or run-mode access
		// below.
		Properties.getInstance(configPath);

		Output.printTrace("Flag: *"+flag+"*",3);
		// Only -a, -l and -r are accepted. -a and -l both list receivers, and -r removes the
		// receiver named by the third argument as if started on this host.
		if ( (flag.equals("-a")==false) && (flag.equals("-r")==false) && (flag.equals("-l")==false) ) {
			Output.printTrace("you forgot the -a <add> or -r <remove> flag",1);
			System.exit(1);
		}

		if (flag.equals("-a")){
			dumpReceivers();			
		}
		else if (flag.equals("-l")){
			dumpReceivers();			
		}
		else if (flag.equals("-r")){
			removeGroup(checkType,hostname);
		}
	}

	/**
	 *  Adds the primary host to R if it is not stored yet
	 */
	public static void registerReceiver(Host primaryHost, String key){
		// The lookup and the new record both use the trimmed host name. An existing record is left
		// as is, so a second call never replaces its key.
		TFAReceiver tfaR = DbManager.getInstance().getDbGet().lookupReceiver((primaryHost.getHostname().trim()));
		if(tfaR == null){
			tfaR = new TFAReceiver(primaryHost.getHostname().trim(),"","",key);
			DbManager.getInstance().getDbPut().storeTFAReceiverEntity(tfaR);
		}
	}
	/**
	 * Checks whether any receiver is stored in the DB
	 */
	public static boolean isReceiverRegistered(){
		// True when the store holds at least one receiver record; only the first record is read.
		EntityCursor cursor = null;
		try{
			cursor = DbManager.getInstance().getAllEntities(TFAReceiver.class).entities();
			Iterator<TFAReceiver> ii = cursor.iterator();
			if(ii.hasNext()){
				TFAReceiver tarcvr = ii.next();
				return true;
			}
			else 
				return false;

		}finally{
			try{
				cursor.close();
			}catch(Exception ex){
				// If closing the cursor throws, this return replaces the try block's result with
				// false.
				return false;
			}
		}
	}


	/**
	 *  Used to get primaryhost info into other nodes in R
	 * @param mainNode
	 * @param prMode
	 * @param hostMode
	 */
	public static String updateRNodes(String mainNode,String prMode,boolean hostMode, 
			int port,String viaNode, String hostKey){
		// Opens one connection, sends a print request chosen by prMode, turns each reply line into
		// a TFAReceiver stored in the entity store, then reloads ports and host keys into memory.
		// Returns "SUCCESS", "FAILED" or a connection failure message.
		String status = "FAILED";
		PrintWriter out = null;
		BufferedReader in = null;
		Socket echoSocket = null;
		SSLSocket echoSSLSocket = null;
		String getCmd = null;
		String requestEnd = "";
		String hString = null;
		String hKey = null;
		TFAReceiver r = null;
		String group = null;
		// Marks the first parsed line, whose name becomes the group for every record in "ph" and
		// "php" modes.
		int isFirst = 1;
		String localNode =  new Host().getHostname();
		TFAReceiver tar = null;
		String fromServer;
		String defaultRMode = "COLLECTOR";
		String runMode = Properties.TFARunMode.toUpperCase();
		mainNode = mainNode.trim();
		int load = 0;
		int rport = -1;
		String rhostKey = null;

		Output.printTrace("Input:(source,action,port,hostkey)=("+mainNode+","+prMode+","+port+","+")", 3);
		/**
		 * Get all the hosts in the current node and update it in current config
		 */
		try
		{
			Output.printTrace("Making a socket connection to: "+mainNode,3);
			// With hostMode false, an authenticated receiver socket is used, routed through
			// viaNode when one is given. With hostMode true, an SSL socket is opened on the
			// general port with the truststore.
			if(hostMode == false){
				if(viaNode != null){
					echoSocket =  SocketManager.getAuthenticatedSocketConnectionR(
							viaNode,mainNode,port,hostKey);
				}
				else {
					echoSocket =  SocketManager.getAuthenticatedSocketConnectionR(
							mainNode,port,hostKey);
				}

				if(echoSocket == null){
					Output.printTrace("Failed to get socket connection to : "+mainNode,1);
					status = "FAILED TO CONNECT SECURELY TO "+mainNode;
					return status;
				}
				out = new PrintWriter(echoSocket.getOutputStream(), true);
				in = new BufferedReader(new InputStreamReader(echoSocket.getInputStream()));           
			}
			else{
				Properties.getInstance();
				String truststore = Properties.trustStore;
				Properties.getInstance();
				String truststorepassword = Properties.trustStorePassword;

				echoSSLSocket =  SocketManager.getSecureSocketConnection(mainNode, Global.getSocketPort(),truststore,truststorepassword);
				if(echoSSLSocket == null){
					Output.printTrace("Failed to get secure socket connection to : "+mainNode,3);
					status = "FAILED TO CONNECT SECURELY TO "+mainNode;
					return status;
				}
				out = new PrintWriter(echoSSLSocket.getOutputStream(), true);
				in = new BufferedReader(new InputStreamReader(echoSSLSocket.getInputStream()));           
			}
			getCmd = null;
			// "pr" asks for full R objects and "php" for hosts with ports; any other mode, "ph"
			// included, asks for plain hosts.
			if(prMode.equals("pr")){
				requestEnd = ":printrobjects:full";				
			}
			else if(prMode.equals("php")){
				requestEnd = ":printhostsandport";
			}
			// prp - printhosts 
			else {
				requestEnd = ":printhosts"; 
			}
			getCmd =  localNode+requestEnd;
			Output.printTrace("Sending action "+getCmd+" to "+mainNode,3);
			out.println(getCmd);
			// Only lines containing "Host Name" or "Receiver Object" are parsed; their value is
			// the trimmed text after the last colon.
			while ((fromServer = in.readLine()) != null) {
				if (fromServer.contains("Host Name") || fromServer.contains("Receiver Object")) {
					fromServer = fromServer.substring(fromServer.lastIndexOf(":") + 1);
					fromServer = fromServer.trim();

					if (prMode.equals("pr")){
						// Format is name~key=value pairs, e.g.
						// "n2~group=g1~load=3~port=5000~hostkey=k" gives a record for n2 with
						// group g1, load 3, port 5000 and key k. Missing keys keep the value from
						// the previous line.
						String list[] = 	fromServer.split("~", -1);
						for(int i=1;i< list.length;i++){
							if(list[i].split("=")[0].equals("group")){
								// get the group
								group= list[i].split("=")[1];
							}
							else if(list[i].split("=")[0].equals("load")){
								// get the load
								load= new Integer(list[i].split("=")[1]);
							}
							else if(list[i].split("=")[0].equals("port")){
								rport = new Integer(list[i].split("=")[1]);
							}
							else if(list[i].split("=")[0].equals("hostkey")) {
								rhostKey = list[i].split("=")[1];
							}
						}
						if(runMode.equals("COLLECTOR")){
						}
						r= new TFAReceiver(list[0],group,load,rport,rhostKey);
					}
					else if (prMode.equals("ph")){
						// The first host line names the group. The record gets the caller's port
						// only for the line equal to mainNode and only when port is not -1.
						if (isFirst == 1){
							// get the group
							group = fromServer;
							isFirst = 0;				
						}
						Output.printTrace("(source,port,objecttoadd)=("+mainNode+","+port+","+fromServer+")",3);
						// check and add the host value
						if((port != -1) && (mainNode.equalsIgnoreCase(fromServer))){
							r= new TFAReceiver(fromServer,group,port,hostKey);	
						}
						else {
							r= new TFAReceiver(fromServer,group,hostKey);	
						}						
					}
					else if (prMode.equals("php")){
						// Lines are "name,port". For "r1, 5000" then "r2, 5001", both records get
						// group "r1", with ports 5000 and 5001 and the caller's host key.
						String listOfString[] = 	fromServer.split(",");
						if (isFirst == 1) {
							group = listOfString[0].trim();
							isFirst = 0;
						}
						Output.printTrace("(source,port,objecttoadd)=("+mainNode+","+port+","+fromServer+")",1);
						r= new TFAReceiver(listOfString[0].trim() ,
								group,Integer.parseInt(listOfString[1].trim()),hostKey);								
					}
					DbManager.getInstance().getDbPut().storeTFAReceiverEntity(r);               
				}
				// DONE ends the read loop; the end of the stream also ends it, with the same
				// result.
				if (fromServer.contentEquals("DONE")){
					Output.printTrace("Received Done for the request",3);
					break;
				}
			}
			Output.printTrace("Successfully udpated R nodes in "+localNode,3);		
			if(echoSocket != null){
				if (echoSocket.isClosed()){
				}
				else {
					echoSocket.close();												
				}				
			}
			if(echoSSLSocket != null){
				if (echoSSLSocket.isClosed()){
				}
				else {
					echoSSLSocket.close();												
				}				
			}
			Output.printTrace("Loading ports and keys into memory",1);
			// Ports and keys are reloaded into memory only after the read loop finishes and the
			// socket is closed.
			TFAReceiver.loadRObjectsData("port");
			TFAReceiver.loadRObjectsData("hostkey");
			status = "SUCCESS";
			printForDebug();
		} catch (UnknownHostException e) {
			// Only unknown-host and I/O errors are caught. Number-parsing errors from the reply
			// propagate to the caller.
			Output.printTrace("Don't know about receiver:" + mainNode, 1);
		} catch (IOException e) {
			Output.printTrace("Couldn't get I/O for the connection to: " + mainNode, 1);
			e.printStackTrace();
		}
		return status;
	}
	/**
	 * auto add the collector nodes
	 * @param action_args
	 */
	public static void addCollectorNode(String action_args){
		// Everything before the first "~" is skipped, and the rest are key=value pairs. For
		// "x~node=c1~group=g1~hostkey=k1", a record (c1, g1, k1) is stored and c1 maps to k1 in
		// collectorKeys. A missing key gives null, and a repeated key keeps its last value.
		String list[] = 	action_args.split("~");
		Map<String,String> map = new HashMap<String,String>();
		for(int i=1;i< list.length;i++){
			map.put(list[i].split("=")[0].trim(),list[i].split("=")[1].trim());
		}
		String node = new Host().getHostname().trim();
		String group = map.get("node");
		TFAReceiver rrcvr = new TFAReceiver(map.get("node"),map.get("group"),map.get("hostkey"));
		DbManager.getInstance().getDbPut().storeTFAReceiverEntity(rrcvr);
		// Store the collectorkeys along with receive node
		RGlobal.collectorKeys.put(map.get("node"), map.get("hostkey"));				
	}
	/**
	 * Prints the collector key names and the port mapping for debugging
	 */
	public static void printForDebug(){
		// Only the map keys are traced, so the host key values never reach the output, despite the
		// "(key,value)" label.
		Output.printTrace("Print RGlobal.collectorKeys data",3);
		for (Object key: RGlobal.collectorKeys.keySet()) {
			Output.printTrace("(key,value) = "+key,3);
		}		
		Output.printTrace("Port Mapping="+Global.getPortMapping(),3);
	}
}
