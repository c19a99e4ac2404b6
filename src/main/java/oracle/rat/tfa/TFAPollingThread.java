/*
 * Runs a background loop that, only on the node named as master, asks the known receivers for a
 * pending action every 25 seconds and applies the first one found on this host. getTask walks the
 * stored TFAReceiver entities and calls isTaskAvailable on each over an authenticated socket until
 * one answers with something other than "NONE". process_action then matches keywords in that
 * answer to rebuild the receiver list, stop or start the file monitor producer, remove a collector
 * group, or reset the monitor, and broadcasts most of these changes. The static keeprunning flag
 * ends the loop, while RGlobal and FileMonitor15 statics hold the monitor, worker threads and keys
 * shared with other code.
 */
package oracle.rat.tfa;

import com.sleepycat.je.CursorConfig;
import com.sleepycat.persist.EntityCursor;
import com.sleepycat.persist.EntityStore;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.Iterator;
import java.util.Set;

import oracle.rat.tfa.analysis.Globals.Global;
import oracle.rat.tfa.db.DataAccessor.TFAReceiverDA;
import oracle.rat.tfa.entity.Host;
import oracle.rat.tfa.entity.TFAReceiver;
import oracle.rat.tfa.receiver.RGlobal;
import oracle.rat.tfa.receiver.TopicManager;
import oracle.rat.tfa.singletons.DbManager;
import oracle.rat.tfa.tfar15.FileMonitor15;
import oracle.rat.tfa.util.ConfigManager;
import oracle.rat.tfa.util.Output;
import oracle.rat.tfa.util.Properties;
import oracle.rat.tfa.util.SocketManager;

public class TFAPollingThread implements Runnable {

	/**
	 * Read only at the top of each loop pass, so setting it false stops the thread after the
	 * current 25-second sleep ends.
	 */
	public static boolean keeprunning=true;

	@Override
	public void run()
	{
		Output.printTrace("Started TFAPollingThread:", 1);
		oracle.rat.tfa.entity.Host myhost_info = new Host();
		String local_host=myhost_info.getHostname().trim();
		String key_store = null;
		String password = null;
		key_store=Properties.getInstance().trustStore;
		password=Properties.getInstance().trustStorePassword;
		while (TFAPollingThread.keeprunning)
		{
			Output.printTrace("Check TFAPollingThread:", 3);
			// A null master_node skips the work but the thread keeps sleeping and rechecking, so a
			// host that becomes master later starts polling without a restart.
			if (Global.master_node!=null && Global.master_node.equals(local_host)) {
				Output.printTrace("Check TFAPollingThread ok:", 3);
				String retTask=getTask();
				if (!retTask.equals("NONE"))
					process_action(retTask);
			}
			try {
				// An interrupt is only printed and the loop goes on, so keeprunning is the one way
				// to end this thread.
				Thread.sleep(25000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/*
	 * Get to know which node can get the new action from
	 */

	public String getTask() {
		int metric = 9999;
		EntityCursor<TFAReceiver> cursor = null;
		CursorConfig cc = new CursorConfig();
		EntityStore estore = null;
		int status=0;
		int count = 0;
		String node = "NONE";
		String group = null;
		Output.printTrace("getTopic: Input group is "+group,3);
		try {

			// Every stored TFAReceiver is visited in cursor order with a default CursorConfig; the
			// cursor is closed in finally.
			cursor = DbManager.getInstance().getAllEntities(TFAReceiver.class).entities(null, cc);
			for (TFAReceiver receiver : cursor)
			{
				String node_name = receiver.getAttr("receivername");
				String node_host = receiver.getAttr("group");
				int receiver_load = receiver.getAttrI("load");
				int port = receiver.getAttrI("port");
				Output.printTrace("TopicManager: Load of "+node_name+" is "+receiver_load,3);
				// Receivers stored with port -1 are never contacted.
				if (port == -1)
				{
					continue;
				}
				// When group is set, only receivers whose "group" attribute equals it are asked.
				if (group != null)
				{
					if (!group.equals(node_host))
						continue;
				}
				node = isTaskAvailable(node_name, port);
				Output.printTrace("got task:"+node+" from node:"+node_name,3);
				// The first receiver that answers with a real task wins and the rest are not
				// contacted; if all answer NONE, or an exception ends the loop, the method returns
				// NONE.
				if (!"NONE".equals(node))
					break;
			}
		}
		catch (Exception e)
		{
			Output.printTrace("Exception in TopicManager.getTopic()", 3);
			e.printStackTrace();
		} finally {
			try {
				cursor.close();
			} catch (Exception e) {
				Output.printTrace("TopicManager: Exception while closing cursor", 1);
				e.printStackTrace();
			}
		}
		Output.printTrace("TaskManager: task="+node, 3);
		return node;
	}

	/**
	 * Sends one request line "<local>:getpollingthreadaction:<local>" over a socket authenticated
	 * with the local host's key from RGlobal.collectorKeys, then reads reply lines until "DONE" or
	 * end of stream. Each non-NONE line replaces the result with its trimmed text and a NONE line
	 * resets it, so the last line before DONE decides: replies "startmonitor", "DONE" give
	 * "startmonitor", while "startmonitor", "NONE", "DONE" give "NONE". A null socket gives NONE;
	 * an I/O exception keeps whatever was already read.
	 */
	public static String isTaskAvailable(String hostname, int hport)
	{
		BufferedReader br = null;
		InputStreamReader is_reader=null;
		PrintWriter os_writer=null;
		String fromserver = "";
		oracle.rat.tfa.entity.Host myhost_info = new Host();
		String local_host=myhost_info.getHostname().trim();
		String retval_s="NONE";
		String key_store = null;
		key_store=RGlobal.collectorKeys.get(local_host);	
		Socket socket = SocketManager.getAuthenticatedSocketConnectionR(hostname, hport, key_store);
		if (null == socket)
			retval_s="NONE";

		else
		{
			try {
				String request = local_host +":getpollingthreadaction:"+local_host;
				// Autoflush is on, so println sends the request at once, before the read below
				// waits for the reply.
				os_writer = new PrintWriter(socket.getOutputStream(), true);
				os_writer.println(request);
				br = new BufferedReader(new InputStreamReader(socket.getInputStream()));
				while ((fromserver = br.readLine()) != null) {
					if (fromserver.contentEquals("DONE"))
					{
						Output.printTrace("Received Done for the request", 3);
						break;
					}
					if (!"NONE".equals(fromserver)) {
						Output.printTrace("setting retval:"+fromserver.trim(), 3);
						retval_s = fromserver.trim();
					} else  {
						Output.printTrace("setting retval:NONE", 3);
						retval_s = "NONE";
					}
				}
			} catch (Exception e) {
				Output.print("Exception in isTaskAvailable"+e.getMessage());
			}
		}
		// Reached on both the success and failure paths, so the socket is closed whenever it was
		// opened.
		try {
			if (socket != null && !socket.isClosed()) {
				socket.close();
			}
		} catch (Exception e) {
			Output.print(" Can not close socket " + e.getMessage());
		}
		return retval_s;
	}

	/**
	 * Keywords are matched with contains in the fixed order updatereceivers, stopproducer,
	 * startmonitor, removecollector, resetoosmonitor, so a string holding several keywords runs
	 * only the first branch; a string holding none does nothing.
	 */
	public void process_action (String action_args)
	{
		oracle.rat.tfa.entity.Host myhost_info = new Host();
		String local_host=myhost_info.getHostname().trim();
		Output.printTrace("polling process_action:"+action_args,1);
		if (action_args.contains("updatereceivers"))
		{
			CursorConfig cc = new CursorConfig();
			cc.setReadUncommitted(true);
			// Every receiver is deleted by its "receivername" primary key while iterating a
			// read-uncommitted cursor; the cursor is closed even if a delete throws.
			EntityCursor<TFAReceiver> cursor = DbManager.getInstance().getAllEntities(TFAReceiver.class).entities(null, cc);
			EntityStore estore = DbManager.getInstance().getEntityStore();
			TFAReceiverDA da = new TFAReceiverDA(estore);
			String receiver_host;
			String receiver_name;
			try {
				for (TFAReceiver receiver : cursor)
				{
					receiver_name = receiver.getAttr("receivername");
					da.pIdx.delete(receiver_name); //remove all receivers
				}
			} finally {
				cursor.close();
			}
			//add main receiver
			String tfa_home=Properties.tfaHome;
			// The key file is <tfaHome>/internal/rcollectorkey.store.
			String rcollectorkeystore = tfa_home+ File.separator +"internal"+ File.separator+"rcollectorkey.store";
			// The main receiver name is looked up through TopicManager only when it is not yet
			// known.
			if (RGlobal.mainReceiver == null)
				TopicManager.get_mainreceiver();
			String rcollectorhostname = RGlobal.mainReceiver;
			String rkey = getKey(rcollectorhostname, rcollectorkeystore);
			// Global's port mapping must hold an entry for the main receiver, since intValue() is
			// called on the result directly.
			int port = Global.getPortMapping().get(rcollectorhostname).intValue();
			receiver_host = (new Host()).getHostname();
			Output.printTrace("process_action:"+receiver_host+rcollectorhostname+port+rkey,3);
			// After the deletes above, the list holds just the main receiver, added for this host
			// with its port and key.
			TFAReceiverManager.addReceiver(receiver_host, rcollectorhostname,port, rkey);
		}
		else if (action_args.contains("stopproducer"))
		{
			/*
			 * Stop processing. Do not start until next startmonitor
			 */
			stopProducer();
			// Realtime sending is switched off before the stopproducer message goes out, in the
			// same host:action:host form as the poll request.
			ConfigManager.set("r.send.data.realtime","false","BOOLEAN");
			String msg=local_host+":stopproducer:"+local_host;
			BroadcastMessage broadcast = new BroadcastMessage(msg);
			broadcast.broadcast();
		}
		else 	if (action_args.contains("startmonitor"))
		{
			// The FileMonitor15 run flag is set back to true before the producer is restarted.
			FileMonitor15.keeprunning=true;
			ConfigManager.set("r.send.data.realtime","true","BOOLEAN");
			startProducer();
			String msg=local_host+":startmonitor:"+local_host;
			BroadcastMessage broadcast = new BroadcastMessage(msg);
			broadcast.broadcast();
		}
		else 	if (action_args.contains("removecollector"))
		{

			// The group is the trimmed text before the first "~": "grpA ~removecollector" gives
			// "grpA"; with no "~" the whole string is used.
			String[] actionArgs = action_args.split("~");
			String group = actionArgs[0].trim();
			stopProducer();
			ConfigManager.set("r.send.data.realtime","false","BOOLEAN");
			TFAReceiverManager.removeGroup_collector(group,local_host);
		}
		else if (action_args.contains("resetoosmonitor"))
		{
			String[] actionArgs = null;
			Output.printTrace("actionArgs in resetoosmonitor: ", 3);
			// Like startmonitor, except resetAndStartMonitor builds and starts a fresh
			// FileMonitor15 as well.
			ConfigManager.set("r.send.data.realtime","true","BOOLEAN");
			FileMonitor15.keeprunning=true;
			resetAndStartMonitor();
			String msg=local_host+":resetoosmonitor:"+local_host;
			BroadcastMessage broadcast = new BroadcastMessage(msg);
			broadcast.broadcast();
		}
	}

	/**
	 * Returns the text between the first and second "=" on the first line that starts with
	 * host_key, e.g. "node1=abc" gives "abc". Because it is a prefix match, "node1" also matches a
	 * line "node10=...". Returns null when nothing matches or the file cannot be read.
	 */
	private String getKey(String host_key,String keyStorePath)
	{
		String line = null;
		BufferedReader buffered_reader = null;
		String retval=null;
		try {
			buffered_reader = new BufferedReader(
					new FileReader(keyStorePath));
			while ((line = buffered_reader.readLine()) != null) { 
				if (line.startsWith(host_key))
				{
					String[] split_values = line.split("=");
					retval=split_values[1];
					break;
				}
			}	
			buffered_reader.close();	
		} catch (FileNotFoundException e) {
			Output.printTrace("MessageHandler : File " + keyStorePath
					+ " not found", 3);
			e.printStackTrace();
		} catch (IOException e) {
			Output.printTrace("MessageHandler : IOException in getKey call", 3);
			e.printStackTrace();
		}

		return retval;
	}

	/**
	 * Stops FileMonitor15.monitor, then cancels every entry in RGlobal.activeThreads and stops
	 * every entry in activeFAMThreads. The maps keep their entries. Any exception skips the
	 * remaining steps and is printed to stdout.
	 */
	private void stopProducer()
	{
		try {
			int l_threads = RGlobal.activeThreads.size();
			Output.printTrace("No of activeThreads befroe stop="+l_threads, 3);
			Output.printTrace("stopping monitor",3);
			FileMonitor15.monitor.stop();
			if (l_threads > 0)
			{
				Set keySet = RGlobal.activeThreads.keySet();
				for (Iterator itr = keySet.iterator(); itr.hasNext();) {
					Object key = itr.next();
					RGlobal.activeThreads.get(key).cancel();
				}
			}
			int l_famthreads = RGlobal.activeFAMThreads.size();
			Output.printTrace("No of activeFAMThreads before stop="+l_famthreads, 3);
			if (l_famthreads > 0)
			{
				Set keySet = RGlobal.activeFAMThreads.keySet();
				for (Iterator itr = keySet.iterator(); itr.hasNext();) {
					Object key = itr.next();
					Output.printTrace("(Key,Value)="+key+","+RGlobal.activeFAMThreads.get(key),3);
					RGlobal.activeFAMThreads.get(key).stop();
				}

			}
		}
		catch (Exception e)
		{
			e.printStackTrace(System.out);
		}
	}

	/**
	 * Only the shared FileMonitor15.monitor is restarted; threads cancelled by stopProducer are
	 * not started again here.
	 */
	private void startProducer()
	{
		try {
			int l_threads = RGlobal.activeThreads.size();
			Output.printTrace("In startProducer="+l_threads, 1);
			FileMonitor15.monitor.start();

		}
		catch (Exception e)
		{
			e.printStackTrace(System.out);
		}
	}

	/**
	 * Builds a FileMonitor15 for the main receiver on RGlobal.receiverPortForCollectors with the
	 * local host's collector key and a false monitor flag, runs it on a new thread, then starts
	 * the shared monitor.
	 */
	private void resetAndStartMonitor()
	{
		String str = RGlobal.mainReceiver;
		boolean monitor = false;
		int receiverport = RGlobal.receiverPortForCollectors;
		oracle.rat.tfa.entity.Host myhost_info = new Host();
		String local_host=myhost_info.getHostname().trim();
		String mainReceiverKey = RGlobal.collectorKeys.get(local_host);
		FileMonitor15 fm = new FileMonitor15(str, receiverport,mainReceiverKey, monitor);
		Thread fmt = new Thread(fm);
		fmt.start();
		try {

			Output.printTrace("In resetAndStartMonitor:start", 3);
			FileMonitor15.monitor.start();
		}
		catch (Exception e)
		{
			e.printStackTrace(System.out);
		}
		Output.printTrace("In resetAndStartMonitor:end", 3);
	}

}
