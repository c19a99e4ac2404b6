/*
 * Holds process-wide receiver state in public static fields that other classes read and write
 * directly. For example, ProcessCollection uses topic and ReceiverTransferData reads r.repository
 * from kvStr. The maps are plain HashMaps with no locking.
 */
package oracle.rat.tfa.receiver;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import org.apache.commons.io.monitor.FileAlterationMonitor;

public class RGlobal {

	public static Map<String, Object> activeRThreads = new HashMap<String, Object>();
	public static Map<String, Timer> activeThreads = new HashMap<String, Timer>();
	public static Map<String, FileAlterationMonitor> activeFAMThreads = 
				new HashMap<String, FileAlterationMonitor>();

	public static Map<String, String> kvStr = new HashMap<String,String>();
	public static Map<String, Integer> kvInt = new HashMap<String,Integer>();
	public static Map<String, Boolean> kvBool = new HashMap<String,Boolean>();
	public static Map<String, String> collectorKeys = new HashMap<String,String>();
	public static Map<String, String> client_tzs = new HashMap<String,String>();

	public static int receiverPortForCollectors = 0;
	public static String c_name = null;
	/**
	 * Host name that ProcessCollection compares with the local host to choose direct Kafka
	 * sending, and the destination of forwarded records otherwise.
	 */
	public static String topic = null;
	public static String tfaHome = null;
	public static String mainReceiver = null;
	public static Thread rconn = null;
	public static int m_seq_no = 0;
	public static int i_sqe_no = 0;

	
	/**
	 * Stores val in one of three typed maps chosen by type. 'INTEGER' parses it as an int, so '8'
	 * becomes 8 and a non-numeric value throws NumberFormatException. 'BOOLEAN' yields true only
	 * for 'true', in any letter case. Any other type keeps the string as given.
	 */
	public static void setProperty(String key, String val, String type) {
   		if (type.equals("INTEGER"))
        		kvInt.put(key, new Integer(val).intValue());
    		else if (type.equals("BOOLEAN"))
        		kvBool.put(key, Boolean.parseBoolean(val));
    		else
        		kvStr.put(key, val);
	}
}
