package oracle.rat.tfa;

import com.sleepycat.je.CursorConfig;
import com.sleepycat.je.DatabaseException;
import com.sleepycat.persist.EntityCursor;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import javax.net.ssl.SSLSocket;

import oracle.rat.tfa.analysis.Globals.Global;
import oracle.rat.tfa.entity.Action;
import oracle.rat.tfa.entity.Host;
import oracle.rat.tfa.entity.Profile;
import oracle.rat.tfa.entity.TFAHost;
import oracle.rat.tfa.entity.TFAReceiver;
import oracle.rat.tfa.receiver.MessageConsumer;
import oracle.rat.tfa.receiver.RGlobal;
import oracle.rat.tfa.receiver.SendToKafka;
import oracle.rat.tfa.singletons.DbManager;
import oracle.rat.tfa.tfar15.FileAlterationListenerImpl15;
import oracle.rat.tfa.tfar15.FileMonitor15;
import oracle.rat.tfa.util.LogFile;
import oracle.rat.tfa.util.Output;
import oracle.rat.tfa.util.Properties;
import oracle.rat.tfa.util.SocketManager;
import org.apache.commons.io.monitor.FileAlterationObserver;

public class MessageHandler implements Runnable {

	/**
	 * Check whether a node is part of TFA Cluster or not
	 */
	public boolean isNodePartOfTFA(String node) {
		boolean isValid = false;

		List<String> hostsInTFA = TFAHost.getHostsInTFA();
		if (hostsInTFA.contains(node)) {
			isValid = true;
		}
		return isValid;
	}

	/**
	 * Builds the paths of the private/public key files of a user; nothing is removed
	 */
	private void removeKeysForUser(String userName) {
		Properties.getInstance();
		String rDir = Properties.tfaHome + File.separator + "internal" + File.separator + ".root";
		String prkey = rDir + File.separator + userName + "_mykey.rsa";
		String pkey = rDir + File.separator + userName + "_mykey.rsa.pub";
	}

	/**
	 * Remove recursive subDirectory in the given TFA nodes ("all" or a comma separated list)
	 */
	private String removeSubDirectoryInNodes(PrintWriter out, String dirName, String hostList) {
		String returnValue = "DONE";
		Output.printTrace("removeSubDirectoryInNodes :" + hostList, 3);
		SSLSocket sslSocket = null;
		OutputStream outstr = null;
		String server = null;
		String myNode = (new Host()).getHostname().trim();
		EntityCursor<TFAHost> tfahostCursor = null;
		Properties.getInstance();
		String keyStore = Properties.trustStore;
		Properties.getInstance();
		String keyStore_pwd = Properties.trustStorePassword;
		CursorConfig cursorConfig = new CursorConfig();
		cursorConfig.setReadUncommitted(true);
		List<String> nodeList = new ArrayList<String>();

		try {
			if(hostList.equals("all") ) { //Build list of all nodes
				//Get Nodes information
				tfahostCursor = DbManager.getInstance().getAllEntities(TFAHost.class).entities(null, cursorConfig);
				for (Iterator<TFAHost> itr = tfahostCursor.iterator(); itr.hasNext();) {
					TFAHost tfaHost = ((TFAHost) itr.next());
					server = tfaHost.getHostname().trim(); //Get Target Node Details
					nodeList.add(server);
				}
			}else { //requested for specific nodes
				String nodes[] = hostList.split(",");
				for(String node : nodes){
					nodeList.add(node.trim());
				}
			}

			String messageBody = myNode + ":removesubdirectories:" + dirName;
			//Send the request to each node
			Iterator<String> it =  nodeList.iterator();
			while(it.hasNext()) {
				server = it.next();
				if(!server.equalsIgnoreCase(myNode)) {
					Output.printTrace("Making Socket connection to :" + server, 3);
					sslSocket = SocketManager.getSecureSocketConnection(server.trim(), Global.getSocketPort(),keyStore, keyStore_pwd);
					if (sslSocket == null) {
						out.println("Connection refused!" + server);
						continue;
					}
					PrintWriter ssout = new PrintWriter(sslSocket.getOutputStream(), true);
					//Requesting removal of the directories from each node
					String line1 = null;
					ssout.println(messageBody);
					BufferedReader in = new BufferedReader(new InputStreamReader(sslSocket.getInputStream()));
					while ((line1 = in.readLine()) != null){
						if(line1.equals("DONE") || line1.startsWith("SUCCESS") || line1.startsWith("FAILED")) break;
					}
					in.close();
					if (!sslSocket.isClosed())
						sslSocket.close();
				} else {
					returnValue = TFADirectoryManager.removeSubDirectories(dirName, out);
				}
			}
		} catch (UnknownHostException e) {
			Output.printTrace("Don't know about host: "+server,1);
		} catch (IOException e) {
			Output.printTrace("Couldn't get I/O for the connection to Host : "+server,1);
			Output.print("MessageHandler : IOException in dumpDirectoriesInNodes");
		} finally {
			try {
				if(tfahostCursor != null){
					tfahostCursor.close();
				}
			}catch(Exception e){
			}
		}
		return returnValue;
	}

	private String getKey(String key, String filename) {
		BufferedReader objReader = null;
		String valueLine = null;
		String value = null;
		try {
			objReader = new BufferedReader(new FileReader(filename));
			while((valueLine = objReader.readLine()) != null) {
				if(valueLine.startsWith(key)) {
					value = valueLine.split("=")[1]; 
					break;
				}
			}
			objReader.close();
		} catch(FileNotFoundException fe) {
			Output.printTrace("MessageHandler : File " + filename + " not found",3);
			fe.printStackTrace();
		} catch(IOException e) {
			Output.printTrace("MessageHandler : IOException in getKey call",3);
			e.printStackTrace();
		}
		return value;
	}

	/**
	 * Check whether a give path is symbolic link or not
	 */
	private boolean isSymbolicLink(File file) {
		boolean bReturn = false;
		try {
			bReturn = !(file.getAbsoluteFile().equals(file.getCanonicalFile()));
		} catch(Exception e) {
			Output.printTrace("Exception in isSymbolicLink() : " + e.getMessage(), 1);
			bReturn = true;
		}

		return bReturn;
	}

	/**
	 * Update Java Home on all other nodes
	 */
	private boolean updateJavaHome(String JAVAPATH) {
		boolean retVal = true;
		//Validate JAVAPATH
		File f = new File(JAVAPATH + File.separator + "bin" + File.separator + "java");
		if (!f.exists()) {
			return false;
		}

		List<String> allNodes = TFAHost.getHostsInTFA();
		String myNode = (new Host()).getHostname().trim();
		String tfaHome = Properties.tfaHome;
		String bincmd = tfaHome+File.separator+"bin"+File.separator+"tfactl";

		for(String node : allNodes) {
			try {
				if(node.equalsIgnoreCase(myNode)) {
					continue;
				}

				String remotetfahome = tfaHome.replace(myNode, node);
				String execcmd = remotetfahome+File.separator+"bin"+File.separator+"tfactl set java_home="+JAVAPATH+" -local";
				LogFile.writeLog("Updating JAVA_HOME on : " + node);
				// Arguments are passed directly, without a shell, so the path cannot inject commands
				Runtime.getRuntime().exec(new String[] { bincmd, "executecommand", node, execcmd });
			} catch (IOException e) {
				Output.printTrace("Failed to Update Java Home on : " + node + " " + e.getMessage(), 1);
				e.printStackTrace();
				retVal = false;
			} catch (Exception e) {
				Output.printTrace("Failed to Update Java Home on : " + node + " " + e.getMessage(), 1);
				e.printStackTrace();
				retVal = false;
			}
		}
		return retVal;
	}

	/**
	 * Print hashtable
	 */
	public static void printHash(Hashtable hash) {
		Enumeration bkeys = Global.profileProperties.keys();
		Output.printTrace("ID:\tTIMEOUT", 3);
		while (bkeys.hasMoreElements()) {
			String bhd = (String)bkeys.nextElement();
			Profile obj = (Profile)hash.get(bhd);
			Output.printTrace(bhd+"\t"+obj.getTimeout(), 3);
		}
		Output.printTrace("\n", 3);
	}

	/**
	 * Get the active profile ids as a space separated string
	 */
	public static String getActiveProfiles(Hashtable hash) {
		Enumeration bkeys = Global.profileProperties.keys();
		String output="";
		while (bkeys.hasMoreElements()) {
			String bhd = (String)bkeys.nextElement();
			output=output.concat(" " + bhd);
		}
		return output;
	}

	private void stopProducer(PrintWriter out){
		int len=0;
		try{
			len = RGlobal.activeThreads.size();
			Output.printTrace("No of activeThreads befroe stop=" + len, 1);
		}catch(Exception e){
			e.printStackTrace(System.out);
		}
	}

	private void startProducer(PrintWriter out){
		int len=0;
		try{
			len = RGlobal.activeThreads.size();
			Output.printTrace("In startProducer=" + len, 1);
		}catch(Exception e){
			e.printStackTrace(System.out);
		}
	}

	private void dumpFileList() {
		String fileName = Properties.tfaHome + File.separator + "internal"+File.separator+"producer_files.prop";
		File file = new File(fileName);
		Iterator<FileAlterationObserver> obitr = ((Iterable<FileAlterationObserver>) (Iterable) FileMonitor15.monitor.getObservers()).iterator();

		while(obitr.hasNext()) {
			FileAlterationObserver observer = obitr.next();
			String dir = observer.getDirectory().getAbsolutePath();
			Output.printTrace("MessageHandler:dumpFileList dumping dir " + dir, 1);
			Iterator<FileAlterationListenerImpl15> litr = ((Iterable<FileAlterationListenerImpl15>) (Iterable) observer.getListeners()).iterator();
			while(litr.hasNext()) {
				FileAlterationListenerImpl15 impl = litr.next();
				Output.printTrace("MessageHandler:dump_file for " + dir , 1);
				impl.dumpFileList(file, dir);
			}
		}
	}

	private void stopRThreads() {
		Output.printTrace("In stopRThreads, stopping R connection  Acceptor", 1);

		ReceiverConnectionAcceptor rca = (ReceiverConnectionAcceptor)RGlobal.activeRThreads.get("rconnection");

		// Stop the receiver connection acceptor
		try {
			Output.printTrace("ReceiverConnectionAcceptor object :" + rca, 3);
			rca.terminate();

			Thread t1 = RGlobal.rconn;
			if (t1 != null) {
				if(t1 != null && t1.isAlive()) {
					Output.printTrace("MessageHandler: interppting rconn", 3);
					t1.interrupt();
				}
				while (t1 != null && t1.isAlive()) {
					//interrupt Receiver Acceptor Thread
					if ((t1 != null) && (t1.isAlive())) {
						Output.printTrace("Interrupting Receiver Connection Acceptor Thread ", 3);
						t1.interrupt();
					}
					Thread.sleep(500);
				}
			}
		}catch(Exception e) {
			Output.printTrace("Failed to stop ReceiverConnectionAcceptor", 1);
		}

		try {
			//stop the consumer
			Output.printTrace("In stopRThreads, stopping consumers", 1);
			MessageConsumer.get_Instance().stopReceiver();
			MessageConsumer.instance = null;
		}catch(Exception e) {
			Output.printTrace("Failed to stop Indexer", 1);
		}

		Output.printTrace("In stopRThreads done", 3);
	}

	/**
	 * Run tfactl command
	 */
	private void tfactlruncommand(String cmd, PrintWriter out) {
		out.println("Starting producer");
		Properties.getInstance();
		String tfactlcmd = Properties.tfaHome + File.separator + "bin" + File.separator + "tfactl";
		String fcmd = tfactlcmd + " " + cmd;
		try {
			Process process = Runtime.getRuntime().exec(fcmd);
			BufferedReader objReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
			String valueLine=null;
			while((valueLine = objReader.readLine()) != null) {
				out.println(valueLine);
				Output.printTrace("Command Output : " + valueLine, 3);
			}
			Output.printTrace("Successfully ran command " + fcmd, 3);
		} catch(Exception e) {
			Output.print("MessageHandler : Exception in tfactlruncommand");
		}
	}

	private String sendCollectorFile(PrintWriter out, String rFile) {
		SSLSocket sslSocket = null;
		OutputStream outstr = null;
		String server = null;
		String filename = rFile;
		String myNode = (new Host()).getHostname().trim();
		EntityCursor<TFAHost> tfahostCursor = null;
		String keyStore = Properties.trustStore;
		String keyStore_pwd = Properties.trustStorePassword;
		String line1 = "", rmsg="SUCCESS";;
		String flag = null;
		CursorConfig cursorConfig = new CursorConfig();
		cursorConfig.setReadUncommitted(true);

		try {
			//Get Nodes information
			tfahostCursor = DbManager.getInstance().getEntityStore().getPrimaryIndex(String.class, TFAHost.class).entities(null, cursorConfig);
			for (Iterator<TFAHost> itr = tfahostCursor.iterator(); itr.hasNext();) {
				TFAHost tfaHost = ((TFAHost) itr.next());
				server = tfaHost.getHostname(); //Get Target Node Details
		
				if(!server.equalsIgnoreCase(myNode)) {
					//Making Socket connection to each Node
					Output.printTrace("Making Socket connection to :" + server, 3);
					sslSocket = SocketManager.getSecureSocketConnection(server.trim(), Global.getSocketPort(),keyStore, keyStore_pwd);
					if (sslSocket == null) {
						out.println("MessageHandler : Connection refused! " + server);
						continue;
					}

					outstr = sslSocket.getOutputStream();
					PrintWriter ssout = new PrintWriter(outstr, true);
					BufferedReader in = new BufferedReader(new InputStreamReader(sslSocket.getInputStream()));

					//Send file to Target Node
					String filename1 = filename;
					File file = new File(filename1);
					String msgStr = myNode + ":" + "transferfile" + ":" + filename1 + ":" + file.length() + ":"+myNode;

					Output.printTrace("Request to R:" + msgStr, 3);
					ssout.println(msgStr);
					outstr.flush();

					//Wait until the receiver is ready
					while ((line1 = in.readLine()) != null && !line1.equals("READY_TO_RECIVE_FILE")) {
					}

					File fileToTransfer = new File(filename1);
					byte[] bytes = new byte[8192];
					FileInputStream fis = new FileInputStream(fileToTransfer);

					int count;
					int totalw = 0;

					while ((count = fis.read(bytes)) != -1) {
						outstr.write(bytes, 0, count);
						outstr.flush();
						totalw = totalw + count;
					}
					fis.close();
					Output.printTrace("Total Written to Socket : " + totalw, 3);

					while ((line1 = in.readLine()) != null) {
						Output.printTrace("Msg from R is " + line1, 3);
						if(line1.equals("SUCCESS")){
							break;
						}
						Output.printTrace("Msg from R is " + line1, 3);
					}

					if (!sslSocket.isClosed())
						sslSocket.close();
				}
			} 
		} catch (UnknownHostException e) {
			Output.printTrace("MessageHandler : Don't know about host: "+server,1);
		} catch (IOException e) {
			Output.printTrace("MessageHandler : Couldn't get I/O for the connection to Host : "+server,1);
			Output.print("MessageHandler : IOException in performActionsInRemoteNodes");
		} finally {
			try {
				tfahostCursor.close();
			}catch(Exception e){
				Output.print("MessageHandler : Exception while closing the cursor in performActionsInRemoteNodes");
			}
		}

		return rmsg;
	}

	public String getSingleLineFileContent(String location) {  
		String oneLine = null;  
		BufferedReader bufReader = null;  

		try {  

			bufReader = new BufferedReader(new FileReader(location));  

			String temp = null;  
			while((temp=bufReader.readLine())!=null) {  
				oneLine = temp;  
			}  

		} catch (IOException e) {  
			System.out.println("Error getSingleLineFileContent");
			e.printStackTrace();  
		} finally {  
			try {  
				if (bufReader != null) bufReader.close();  
			} catch (IOException e) {  
				System.out.println("Error in getSingleLineFileContent closing buf Reader");
				e.printStackTrace();  
			}  

		}  

		return oneLine == null ? null : oneLine.trim();  
	}  

	/**
	 * Create and start the file monitor for the main receiver
	 */
	private void resetAndStartMonitor(){
		String collectorHost = RGlobal.mainReceiver;
		boolean persistSSL = false;
		int recvPort = RGlobal.receiverPortForCollectors;
		String tfaNode = (new Host()).getHostname().trim();
		String key = RGlobal.collectorKeys.get(tfaNode);

		FileMonitor15 monitor = new FileMonitor15(collectorHost, recvPort, key, persistSSL);
		Thread t = new Thread(monitor);
		t.start();

		try {
			Output.printTrace("In resetAndStartMonitor:start", 3);
			FileMonitor15.monitor.start();
		} catch(Exception e) {
			e.printStackTrace(System.out);
		}
		Output.printTrace("In resetAndStartMonitor:end", 3);
	}

	/**
	 * Create a tfar_ action for each receiver group and broadcast it to all nodes
	 */
	private void createTFARAction(String postfix) {
		String TFARRECEIVER = "tfar_";
		List<String> allReceivers = new ArrayList<String>();
		String myNode = (new Host()).getHostname().trim();
		try{
			allReceivers = TFAReceiver.getGroups();
		}catch(DatabaseException e){
			Output.print(e.toString());
		}
		String actionName = null;

		for (String groupName : allReceivers) {
			actionName = TFARRECEIVER + groupName.trim() + "_" + postfix.trim();
			String content = myNode + "~action_name=" + actionName + "~run_mode=Receiver";
			//action_args
			content = content + "~action_args=" + actionName + "_" + myNode;
			Action kia = new Action(actionName, myNode, "Receiver", content);
			kia.store();
			Output.printTrace("stroring action " + actionName , 1);

			String opMsg = myNode + ":" + "storeaction" + ":" + content;
			BroadcastMessage msg = new BroadcastMessage(opMsg);
			msg.broadcast();
		}
	}

	private void sendMapToKafka(Map<String, String> mapMsg) {
		SendToKafka.send(mapMsg.get("NODENAME"), mapMsg.get("FILENAME"), mapMsg.get("MSG"), 0L, 0L, 1L, 1L, null, mapMsg.get("FILETYPE"), mapMsg.get("FIRSTTIME"), mapMsg.get("LASTTIME"), mapMsg.get("LASTMODIFIED"), mapMsg.get("FILESIZE"));
	}

	private void waitUntilActionComplete() {
		String actionName = "tfar_";
		String status = "REQUESTED";
		int count = 0;

		while(count < 25) {
			List<Action> listAction = Action.getAction(actionName, status, true);
			if(listAction.size() > 0) {
				try {
					count = count + 1;
					Thread.sleep(2000);
				} catch (InterruptedException e) {
			        Thread.currentThread().interrupt();
				}
			} else {
				break;
			}
		}
		Output.printTrace("waitUntilActionComplete: done", 1);
	}
}
