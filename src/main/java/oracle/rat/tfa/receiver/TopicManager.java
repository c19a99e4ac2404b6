/*
 * Chooses and tracks receivers stored as TFAReceiver entities in the database, and maintains small
 * files under tfa_home. getTopic scans every receiver and returns the name of the reachable one
 * with the lowest load, optionally restricted to one group. updateLoad changes one receiver's load
 * inside a transaction and, for the local host, broadcasts the change afterwards. The other
 * methods write files, read the main receiver back from mainreceiver.txt with caching in
 * RGlobal.mainReceiver, and rewrite one key of tomcat/r.properties through a backup file.
 */
package oracle.rat.tfa.receiver;

import com.sleepycat.je.CursorConfig;
import com.sleepycat.je.Transaction;
import com.sleepycat.persist.EntityCursor;
import com.sleepycat.persist.PrimaryIndex;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.Socket;

import oracle.rat.tfa.BroadcastMessage;
import oracle.rat.tfa.entity.Host;
import oracle.rat.tfa.entity.TFAReceiver;
import oracle.rat.tfa.singletons.DbManager;
import oracle.rat.tfa.util.Output;
import oracle.rat.tfa.util.Properties;
import oracle.rat.tfa.util.SocketManager;

public class TopicManager {

	public static String getTopic() {
		return getTopic(null);
		
	}
	public static String getTopic(String group) {
		String minHost=null;
		// A receiver whose load is 9999 or more is never chosen; if none qualifies the method
		// returns null.
		int min=9999;
		EntityCursor<TFAReceiver> rcursor = null;
		CursorConfig rcursorConfig = new CursorConfig();
		Transaction rtxn = null,txn = null;
		int attempted = 0;
		int max_retry = 0;
		Output.printTrace("getTopic: Input group is "+group,3);
		try {

			rcursor = DbManager.getInstance().getAllEntities(TFAReceiver.class).entities(null, rcursorConfig);

			for (TFAReceiver rse : rcursor) {
				String host = rse.getAttr("receivername");
				String rgroup  = rse.getAttr("group");
				int lvalue = rse.getAttrI("load");
				int port = rse.getAttrI("port");
				Output.printTrace("TopicManager: Load of "+host+" is "+lvalue,3);

				// The cheap checks run before isNodeReachable, which opens a socket. Because the
				// comparison is strict, ties keep the receiver seen first. For example, with A at
				// load 3 and reachable and B at load 1 but unreachable, A is returned.
				if (lvalue < min && port != -1 && (group == null || group.equals(rgroup)) && isNodeReachable(host,port) ) {
					min = lvalue;
					minHost = host;
				}

			}
		} catch (Exception e) {
			Output.printTrace("Exception in TopicManager.getTopic()",3);
			e.printStackTrace();
		}
		finally {
			try {
				// If getAllEntities throws before rcursor is assigned, this close fails on null
				// and is only logged.
				rcursor.close();
			}
			catch (Exception e) {
				Output.printTrace("TopicManager: Exception while closing cursor",1);
				e.printStackTrace();
			}
		}

		Output.printTrace("TopicManager: topic=" + minHost,1);
		return minHost;
	}

	/**
	 * Reachable means an authenticated connection could be opened using the local host's collector
	 * key; the socket is closed at once. When no socket is returned, the isClosed call throws, the
	 * exception is logged, and false is still returned.
	 */
	public static boolean isNodeReachable(String ip, int port) {
		Socket sk = null;
		String localHostname = (new Host()).getHostname().trim();
		sk = SocketManager.getAuthenticatedSocketConnectionR(ip, port, RGlobal.collectorKeys.get(localHostname));
		boolean retVal = true;

		if (null == sk) {
			retVal = false;
		}
		try {
			if (!sk.isClosed()) {
				sk.close();
			}
		} 
		catch (Exception e) {
			Output.print(" Can not close socket " + e.getMessage());
		}
		return retVal;
	}


	/**
	 * topic is compared case-insensitively with each trimmed receivername, and only the first
	 * match is updated. The action inc adds one to its load; any other action subtracts one.
	 */
	public static void updateLoad(String host, String topic, String action) {

		String localHostname = (new Host()).getHostname().trim();
		Transaction txn = DbManager.getInstance().getEnvironment().beginTransaction(null, null);

		EntityCursor<TFAReceiver> rcursor = null;
		CursorConfig rcursorConfig = new CursorConfig();
		int attempted = 0;

		try {

			PrimaryIndex<java.lang.String, TFAReceiver> pi = DbManager.getInstance().getAllEntities(TFAReceiver.class);
			rcursor = pi.entities(txn,rcursorConfig);
			for (TFAReceiver re = rcursor.first(); re != null; ) {
				int lvalue = re.getAttrI("load");
				if (topic.equalsIgnoreCase(re.getAttr("receivername").trim())) {
					Output.printTrace("updateLoad(): Matched receiver: " + topic, 3);
					Output.printTrace("updateLoad(): Load before update: " + lvalue,3);
					if (action.equalsIgnoreCase("inc")) {
						re.setAttrI("load", lvalue + 1);
					}
					else {
						re.setAttrI("load", lvalue - 1);
					}
					pi.putNoReturn(txn, re);
					Output.printTrace("updateLoad(): Load after update: " + re.getAttrI("load"),3);
					break;
				}
				re = rcursor.next();
			}
			// The cursor is closed before commit, and both references are nulled so the finally
			// block neither closes it again nor aborts. If anything throws before commit, the
			// finally block aborts and the load change is discarded.
			rcursor.close();
			rcursor = null;
			txn.commit();
			txn = null;
			// Broadcasts only when the reporting host is this node and only after commit, for
			// example node1:updaterload:rcv2:inc.
			if (host.equalsIgnoreCase(localHostname)) {
				String msg = localHostname + ":updaterload:" + topic + ":" + action;
				Output.printTrace("updateLoad(): braodcasitng " + msg, 3);
				BroadcastMessage obj = new BroadcastMessage(msg);
				obj.broadcast();
			}
		} catch (Exception e) {
			Output.printTrace("Exception in MessageHandler.updateLoad()",3);
			e.printStackTrace();
		} finally {
			try {
				if (rcursor != null)
					rcursor.close();
			} catch (Exception e) {
			}
			try {
				if (txn != null)
					txn.abort();
			} catch (Exception e) {
			}
		}
	}
	/**
	 * Replaces the whole content of fileName with fileAttr rather than appending.
	 */
	public static void write_file_types(String fileName, String fileAttr) {

		String localHostname = (new Host()).getHostname().trim();

		try {

			String content = fileAttr;

			File file = new File(fileName);

			// if file doesnt exists, then create it
			if (!file.exists()) {
				file.createNewFile();
			}

			FileWriter fw = new FileWriter(file.getAbsoluteFile());
			BufferedWriter bw = new BufferedWriter(fw);
			bw.write(content);
			bw.close();
		} catch (IOException e) {
			Output.printTrace("Failed to Topic on : " + localHostname + " " + e.getMessage(),1);

			e.printStackTrace();
		}
	}

	/**
	 * Overwrites tfa_home/internal/mainreceiver.txt using Properties.tfaHome. It does not touch
	 * RGlobal.mainReceiver, so get_mainreceiver in this process keeps returning the cached value.
	 */
	public static void write_mainreceiver_file(String Attr) {

		String localHostname = (new Host()).getHostname().trim();
		String tfa_home = Properties.tfaHome;
		String fileName = tfa_home + File.separator + "internal" + File.separator + "mainreceiver.txt";
		try {

			String content = Attr;

			File file = new File(fileName);

			// if file doesnt exists, then create it
			if (!file.exists()) {
				file.createNewFile();
			}

			FileWriter fw = new FileWriter(file.getAbsoluteFile());
			BufferedWriter bw = new BufferedWriter(fw);
			bw.write(content);
			bw.close();
		} catch (IOException e) {
			Output.printTrace("Failed to Topic on : " + localHostname + " " + e.getMessage(),1);

			e.printStackTrace();
		}
	}
	
	/**
	 * The cached value is returned without reading the file. If the file is missing or empty, null
	 * is cached, so the next call reads the file again.
	 */
	public static String get_mainreceiver() {
		
		if (RGlobal.mainReceiver != null) {
			return RGlobal.mainReceiver;
		}
		BufferedReader br = null;
		String line = null;
		String lastLine = null;
		String tfa_home = RGlobal.tfaHome;
		String fileName = tfa_home + File.separator + "internal" + File.separator + "mainreceiver.txt";
		try {
			br = new BufferedReader(new FileReader(fileName));
			// the last line of the file holds the main receiver
			while ((line = br.readLine()) != null) {
				lastLine = line;
			}
		} catch (IOException e) {
			System.out.println("Error get_mainreceiver");
			e.printStackTrace();
		}
		finally {
			try {
				if (br != null) {
					br.close();
				}
			} catch (IOException ex) {
				System.out.println("Error in get_mainreceiver closing");
				ex.printStackTrace();
			}
		}
		if (lastLine != null) {
			lastLine = lastLine.trim();
		}
		RGlobal.mainReceiver = lastLine;
		return lastLine;
	}
	/**
	 * Any line that contains key as a substring is replaced by key=value. For example, key port
	 * would also replace a line r.portx=1. If no line matches, nothing is added.
	 */
	public static void updaterprop(String tfaHome,String key,String value) {
	    BufferedReader br = null;
	    String fileName = tfaHome + File.separator + "tomcat" + File.separator + "r.properties";
	    File file = new File(fileName);
	    String fileN = tfaHome + File.separator + "tomcat" + File.separator + "r.bkp";
	    File fileB = new File(fileN);
	    try {
	        PrintWriter pw = new PrintWriter(new FileWriter(fileB));
	        br = new BufferedReader(new FileReader(file));
	        String line;
	        while ((line = br.readLine()) != null) {
	            if (line.contains(key)) {
	                pw.println(key + "=" + value);
	            }
	            else {
	            	pw.println(line);
	            }
	            pw.flush();
	        }
	        pw.close();
	        br.close();
	        // If the delete fails, the original is left unchanged and r.bkp remains beside it.
	        if (!file.delete()) {
	        	Output.printTrace("Could not delete file:"+fileName,1);
	            return;
	        }
	        if (!fileB.renameTo(file)) {
	        	Output.printTrace("Could not rename file:"+fileN,1);
	        }
	
	    } catch (IOException e) {
	        System.out.println("Error in updating file:"+fileName);
	        e.printStackTrace();
	    }
	    finally {
            try {
                if( br != null ) {
                    br.close();
                }
            } catch (IOException ex) {
                System.out.println("Error while closing bufferedReader in updateprop");
                ex.printStackTrace();
            }
        }
	}
}
