/*
 * Ingests a node's zipped diagnostic collection for a stored action. It splits the action's
 * colon-separated key=value arguments and unzips the archive into the destination base. It then
 * reports three kinds of content in turn: each entry of the inventory XML, each extra file
 * carrying the source prefix, and each *.zip.txt metadata file. Inventory entries always go
 * straight to SendToKafka. Extra and metadata files go to SendToKafka only when this host's name
 * equals RGlobal.topic; otherwise they are packed into a semicolon-separated record and sent over
 * TLS to that host. Once the arguments are split, the action's status is stored before every
 * return.
 */
package oracle.rat.tfa.receiver;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLSocket;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import oracle.rat.tfa.RepositoryManager;
import oracle.rat.tfa.analysis.Globals.Global;
import oracle.rat.tfa.entity.Action;
import oracle.rat.tfa.entity.Host;
import oracle.rat.tfa.util.Output;
import oracle.rat.tfa.util.Properties;
import oracle.rat.tfa.util.SocketManager;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ProcessCollection implements Runnable {

	private String destBaseDir;
	private String sourceNode;
	private String cluster_name;
	/**
	 * Action whose arguments drive run and whose status run updates; it must be supplied through
	 * the one-argument constructor before run is used.
	 */
	private Action callingAction = null;

	public ProcessCollection() {
	}

	public ProcessCollection(Action callingAction) {
		this.callingAction = callingAction;
	}

	@Override
	public void run() {
		// Arguments arrive as pairs joined by ':', e.g.
		// collection=/tmp/n1.zip:destbase=/repo:source=n1:prefix=p1/:cluster_name=c1; the keys
		// read later are collection, destbase, source, prefix and cluster_name.
		String args = callingAction.getActionRequestArgs();
		Output.printTrace("Args in ProcessCollection: " + args, 3);
		String[] params = args.split(":");
		Map<String, String> myMap = new HashMap<String, String>();

		RepositoryManager rm = null;
		try {
      // Are we close to being full ?
      rm = RepositoryManager.getInstance();
      // When the repository is closed, nothing is unzipped; the action is set back to REQUESTED
      // and stored as it is.
      if (!rm.isRepositoryOpen()) {
        Output.printTrace("ProcessCollection: The Repository is full and closed", 3);
        callingAction.setActionStatus("REQUESTED");
        callingAction.store();
        return;
      }

      // Assuming all params will be present !!!!
      for (String kv : params) {
        // Each pair is split on every '=' and only the first two pieces are kept, so a value
        // holding '=' is cut at it. A pair with no '=' throws here and reaches the catch that
        // fails the action. A repeated key keeps its last value, and because pairs were split on
        // ':', no value can contain ':'.
        String[] st = kv.split("=");
        myMap.put(st[0].trim(), st[1].trim());
        Output.printTrace("ProcessCollection: Key=" + st[0] + ", Value=" + st[1], 3);
      }
      // Unzip the collection with no prompt into the dest repository
      String cmd = "unzip -o -q " + myMap.get("collection") + " -d " + myMap.get("destbase");
      Output.printTrace("ProcessCollection: unzip command " + cmd, 3);
      // -o overwrites existing files and -q suppresses listing; waitFor blocks this thread until
      // unzip exits, and any nonzero exit fails the action before anything is reported.
      Process p = Runtime.getRuntime().exec(cmd);
      p.waitFor();
      if (p.exitValue() != 0){
        callingAction.setActionFailed("Unzip failed");
        callingAction.store();
        return;
      }
			// inv
			String invFile = myMap.get("destbase") + File.separator + myMap.get("source") + ".zip_inventory.xml";
			// The inventory is expected at <destbase>/<source>.zip_inventory.xml, e.g.
			// /repo/n1.zip_inventory.xml; processFile only traces and returns when it is absent,
			// so the run still goes on to the other files.
			Output.printTrace("ProcessCollection: Collection inv file " + invFile, 3);
			processFile(invFile, myMap.get("prefix"), myMap.get("cluster_name"));
			// extra *.txt files
			String path = myMap.get("destbase") + File.separator + myMap.get("source");
			File folder = new File(path);
			String fPrefix = myMap.get("source") + "_";
			// listFiles gives null when <destbase>/<source> is not a directory, and the loop then
			// throws, failing the action. Only regular files whose names start with '<source>_'
			// are sent, e.g. n1_metrics.txt for source n1.
			File[] listOfFiles = folder.listFiles();
			for (int i = 0; i < listOfFiles.length; i++) {
				if (listOfFiles[i].isFile()) {
					if (listOfFiles[i].getName().startsWith(fPrefix))
						processExtraFile(listOfFiles[i], myMap.get("source"), myMap.get("prefix"),myMap.get("cluster_name"));
				}
			}

			// Final metadata file *.zip.txt
			path = myMap.get("destbase");
			Output.printTrace("ProcessCollection: " + path, 1);

			folder = new File(path);
			// Metadata files are looked for in the destination base itself, not the source folder,
			// and each file there ending in .zip.txt is labelled with this run's source, prefix
			// and cluster_name.
			listOfFiles = folder.listFiles();
			for (int i = 0; i < listOfFiles.length; i++) {
				if (listOfFiles[i].isFile()) {
					if (listOfFiles[i].getName().endsWith(".zip.txt")) {
						Output.printTrace("ProcessCollection: " + listOfFiles[i], 1);
						processMetaFile(listOfFiles[i], myMap.get("source"), myMap.get("prefix"),myMap.get("cluster_name"));
					}
				}
			}

      // All went well
      callingAction.setActionComplete();
      callingAction.store();
		} catch (Exception e) {
			// Exceptions from splitting arguments, from starting or waiting on unzip, or from a
			// missing folder land here; the action is marked failed and stored, and the remaining
			// steps are skipped.
			Output.printTrace("ProcessCollection: Failed to process collection", 1);
			e.printStackTrace();
      callingAction.setActionFailed("Process collection failed");
      callingAction.store();
			return;
		}
	}

        /**
         * Reads a metadata text file line by line and appends ' key:value' fields to msg.
         * Start_time and end_time come from the start and end date lines. Once a line starting
         * 'Events triggering' appears, Event_pat, Event_time, Event_File and Event_String are
         * taken from the lines that follow. The result ends with Trigger_by:auto if that marker
         * was seen, else Trigger_by:user. On any exception, the fields gathered so far are
         * returned without Trigger_by.
         */
        public String get_content(File file, String msg) {
                BufferedReader reader = null;
                // Matches a stamp with the year last, as Date.toString prints it, e.g. 'Mon Jan 05
                // 10:20:30 UTC 2015'; group 1 is the stamp and any trailing text falls into the
                // last group.
                Pattern r = Pattern.compile("^((\\w\\w\\w)\\s+(\\w\\w\\w)\\s(\\d+)\\s+(\\d\\d):(\\d\\d):(\\d\\d)\\s+(\\w+)\\s+(\\d\\d\\d\\d))((\\s+)|($))(.*)");
                String eventFormat = "EEE MMM dd HH:mm:ss ZZZ yyyy";
                // Matches the start/end layout with the year before the time, e.g. 'Mon Jan 05
                // 2015 10:20:30 UTC'.
                Pattern rr = Pattern.compile("^((\\w\\w\\w)\\s+(\\w\\w\\w)\\s(\\d+)\\s+(\\d\\d\\d\\d)\\s+(\\d\\d):(\\d\\d):(\\d\\d)\\s+(\\w+))((\\s+)|($))(.*)");
                String startendFormat = "EEE MMM dd yyyy HH:mm:ss ZZZ";
                try {
                        reader = new BufferedReader(new FileReader(file));
       			String line;
			// Each parsed stamp is rewritten as a 17-digit yyyyMMddHHmmssSSS value in the JVM's
			// default time zone, with milliseconds 000 because the inputs carry none; e.g. 'Mon
			// Jan 05 2015 10:20:30 UTC' becomes 20150105102030000 when that zone is UTC.
			SimpleDateFormat sdf1000 = new SimpleDateFormat("yyyyMMddHHmmssSSS");
    			SimpleDateFormat sdf = new SimpleDateFormat();
                        boolean autoMode = false;
    			Calendar cal = Calendar.getInstance();
                        while ((line = reader.readLine()) != null ) {
                                if (line.startsWith("User initiated")) {
					System.out.println(line);
                                }else if (line.contains("Start date :")) {
                                       	// Splitting on ':' followed by whitespace keeps HH:mm:ss
                                       	// intact, so 'Start date : Mon Jan 05 2015 10:20:30 UTC'
                                       	// yields the stamp as the second piece; a stamp that does
                                       	// not match rr adds no Start_time.
                                       	String[] temp = line.split(":\\s+");
                                       	Matcher m = rr.matcher(temp[1]);
                                       	if(m.find()){
                                               	sdf.applyPattern(startendFormat);
                                           	Date td = sdf.parse(m.group(1));
                                           	cal.setTime(td);
                                           	String s1 = sdf1000.format(td);
                                           	System.out.println("macthed st: " + s1);
                           			msg = msg + " Start_time:" + s1;
                               		}
                                }else if (line.contains("End date :")) {
					System.out.println(line);
                                       	String[] temp = line.split(":\\s+");
                                       	Matcher m = rr.matcher(temp[1]);
                                       	if(m.find()){
                                          	System.out.println( m.group(1));
                                           	sdf.applyPattern(startendFormat);
                                           	Date td = sdf.parse(m.group(1));
                                           	cal.setTime(td);
                                           	String s1 = sdf1000.format(td);
                                           	System.out.println("macthed eet: " + s1);
                           			msg = msg + " end_time:" + s1;
                                       	}
                                }else if (line.startsWith("Events triggering")) {
                                        // Once set, autoMode stays on for the rest of the file, so
                                        // event fields are read only from the marker line onward.
                                        autoMode = true;
                                }
                                if (autoMode) {
                                        if (line.startsWith("Event:")) {
                                                // Only the text between the first and second ': ' is
                                                // kept, so a value that itself contains ': ' is cut
                                                // short; the same holds for the file and string
                                                // lines below.
                                                String[] temp = line.split(":\\s+");
                                                System.out.println("Event:" + temp[1]);
						msg = msg + " Event_pat:" + temp[1];
                                        }else if (line.startsWith("Event time:")) {
                                                String[] temp = line.split(":\\s+");
                                                Matcher m = r.matcher(temp[1]);
                                                if(m.find()){
                                                   	// The shared formatter is switched to the event
                                                   	// layout before each parse because the start and end
                                                   	// stamps use the other layout.
                                                   	sdf.applyPattern(eventFormat);
                                                   	Date td = sdf.parse(m.group(1));
                                                   	cal.setTime(td);
                                                   	String s1 = sdf1000.format(td);
                                                   	System.out.println("macthed et: " + s1);
							msg = msg + " Event_time:" + s1;
                                                }
                                        }else if (line.startsWith("File containing event:")) {
                                                String[] temp = line.split(":\\s+");
						msg = msg + " Event_File:" + temp[1];
                                        }else if (line.startsWith("String containing event:")) {
                                                String[] temp = line.split(":\\s+");
						msg = msg + " Event_String:" + temp[1];
					}
                                }
                        }
			if (autoMode)
				msg = msg + " Trigger_by:auto";
			else
				msg = msg + " Trigger_by:user";
                } catch (Exception e) {
                        e.printStackTrace();
                } finally {
                        try {
                                if (reader != null) {
                                         reader.close();
                                }
                        } catch (Exception ex) {
                           	ex.printStackTrace();
                        }
                }
		return (msg);
        }

        /**
         * Reports a metadata file as one cinfo record whose payload is the get_content summary,
         * e.g. 'collectionpath:p1/ node:n1 cluster:c1 Start_time:... Trigger_by:user'. The record
         * name is dnsName plus the current second, e.g. n1 + 2015-01-05_10:20:30 + .cinfo, so two
         * calls within the same second produce the same name.
         */
        public void processMetaFile(File file, String dnsName, String fileType, String cluster_name) {
                System.out.println("processExtraFile " + file.getName());
                String seq = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss").format(new Date());
                String filename = dnsName + seq +".cinfo";
		String msg = get_content(file, "collectionpath:" + fileType + " node:" + dnsName + " cluster:" + cluster_name);
		Output.printTrace("ProcessCollection: msg::" + msg, 1);

		String master_host = new Host().getHostname().trim();
		// A match means this host is the one named by RGlobal.topic, so the record goes straight
		// to SendToKafka; otherwise it is forwarded to that host.
		if (master_host.equals(RGlobal.topic)) {
			SendToKafka.send(dnsName, filename, msg,
                        0L, 0L, 1L, 1L, null, "cinfo~TFAR~TFAR~TFAR"+"~" +cluster_name, "NA", "NA", "NA", "NA");
		} else {
                	StringBuilder messageSB = new StringBuilder();
                	// The fields carry the same values as the direct SendToKafka call above
                	// (offsets 0 and 0, chunk id 1, chunk size 1, times and size NA), with MSG
                	// placed last.
                	messageSB.append("TFARFILE=" + "NONE" + ";");
                	messageSB.append("NODENAME=" + dnsName + ";");
                	messageSB.append("FILETYPE=" + "cinfo~TFAR~TFAR~TFAR"+"~" +cluster_name + ";");
                	messageSB.append("FIRSTTIME=" + "NA" + ";");
                	messageSB.append("LASTTIME=" + "NA" + ";");
                	messageSB.append("LASTMODIFIED=" + "NA" + ";");
                	messageSB.append("FILESIZE=" + "NA" + ";");
                	messageSB.append("FILENAME=" + filename + ";");
                	messageSB.append("CURRENTOFFSET=" + "0" + ";");
                	messageSB.append("PREVOFFSET=" + "0" + ";");
                	messageSB.append("CHUNKID=" + "1" + ";");
                	messageSB.append("CHUNKSIZE=" + "1" + ";");
			messageSB.append("MSG=" + msg + ";");
			String rMessage = messageSB.toString();
                	send_to_mainR(RGlobal.topic, rMessage);
		}
        }

	public void processExtraFile(File file, String dnsName, String fileType, String cluster_name) {
		String name = "Metrics" + "~" + "Collection Metrics" + "~" + null + "~" + null + "~"
				+ cluster_name + "~"
				+ fileType;
                String filename = fileType + "/" + file.getName();
                String lastModified = Long.toString(file.lastModified());
                String fileSize = Long.toString(file.length());
		String master_host = new Host().getHostname().trim();
		if (master_host.equals(RGlobal.topic)) {
                	SendToKafka.send(dnsName, filename, filename,
                        0L, 0L, 1L, 1L, null, name, "NA", "NA", lastModified, fileSize);
		} else {
                	StringBuilder messageSB = new StringBuilder();
                	messageSB.append("TFARFILE=" + "NONE" + ";");
                	messageSB.append("NODENAME=" + dnsName + ";");
                	messageSB.append("FILETYPE=" + name + ";");
                	messageSB.append("FIRSTTIME=" + "NA" + ";");
                	messageSB.append("LASTTIME=" + "NA" + ";");
                	messageSB.append("LASTMODIFIED=" + lastModified + ";");
                	messageSB.append("FILESIZE=" + fileSize + ";");
                	messageSB.append("FILENAME=" + filename + ";");
                	messageSB.append("CURRENTOFFSET=" + "0" + ";");
                	messageSB.append("PREVOFFSET=" + "0" + ";");
                	messageSB.append("CHUNKID=" + "1" + ";");
                	messageSB.append("CHUNKSIZE=" + "1" + ";");
                	messageSB.append("MSG=" + filename + ";");

                	String rMessage = messageSB.toString();
                	send_to_mainR(RGlobal.topic, rMessage);
		}
	}

        /**
         * Sends one line over a TLS socket to the host named by topic on Global's socket port,
         * after prefixing the local host name and ':remotecollection:', e.g.
         * 'n2:remotecollection:TFARFILE=NONE;...'. No reply is read. A null socket or an I/O error
         * is traced, and the message is dropped without retry.
         */
        public void send_to_mainR(String topic,
                String message) {

                SSLSocket sslSock = null;
                PrintWriter out = null;
		String my_hostname = new Host().getHostname().trim();
		message = my_hostname.trim() + ":remotecollection:" + message;
                try {
                        Output.printTrace("BroadcastMessage.broadcastInC: Make socket con to: "+ topic,
                                3);
                        String truststore = Properties.getInstance().trustStore;
                        String trustpassword = Properties.getInstance().trustStorePassword;
			// The trust store path and password are read from Properties on each call.
			sslSock = SocketManager.getSecureSocketConnection(topic,
                                Global.getSocketPort(), truststore, trustpassword);
                        if (null == sslSock) {
                                Output.printTrace("Couldn't get socket for the connection to Host : " + topic,
                                        1);
                                return;
                        }
                        BufferedReader inBuf = null;
                        // Autoflush makes println push the line out before the streams are closed.
                        out = new PrintWriter(sslSock.getOutputStream(), true);
                        out.println(message);
                        inBuf = new BufferedReader(new InputStreamReader(sslSock.getInputStream()));
                        // Closing a socket's input stream closes the socket itself, so the
                        // isClosed check below normally finds it already closed.
                        inBuf.close();
                        if (!sslSock.isClosed())
                                sslSock.close();
                } catch (UnknownHostException e) {
                        Output.printTrace("Don't know about host: " + topic,
                                1);
                } catch (IOException e) {
                        Output.printTrace("Couldn't get I/O for the connection to Host : " + topic,
                                1);
                        e.printStackTrace();
                }

        }

	public void processFile(String file, String logDir, String cluster_name) {
		File fXmlFile = null;
		String filename = null;

		fXmlFile = new File(file);
		if (!fXmlFile.exists()) {
			Output.printTrace("ProcessCollection: File " + fXmlFile + " does not exist", 3);
			return;
		}

		DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
		dbFactory.setValidating(false);
		try {
			// inventory files come from other nodes, so no external entities or DTDs are loaded
			dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			dbFactory.setExpandEntityReferences(false);
			DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();

			// load the file
			Document doc = dBuilder.parse(file);

			doc.getDocumentElement().normalize();
			// <file> tag
			NodeList nodes = doc.getElementsByTagName("file");
			for (int temp = 0; temp < nodes.getLength(); temp++) {

				Node nNode = nodes.item(temp);

				if (nNode.getNodeType() == Node.ELEMENT_NODE) {
					Element eElement = (Element) nNode;

					String hostname = eElement.getElementsByTagName("hostname").item(0).getTextContent();
					filename = eElement.getElementsByTagName("file_name").item(0).getTextContent();
					// construct the full path
					filename = logDir + filename;
					String filename1 = eElement.getElementsByTagName("file_name").item(0).getTextContent();

					String filetype = eElement.getElementsByTagName("file_type").item(0).getTextContent();
					String instance = eElement.getElementsByTagName("instance").item(0).getTextContent();
					String db = eElement.getElementsByTagName("database").item(0).getTextContent();
					String component = eElement.getElementsByTagName("component").item(0).getTextContent();
					// The type key chains six parts with '~', e.g. 'log~rdbms~orcl1~orcl~c1~p1/'.
					filetype = filetype + "~" + component+ "~" + instance + "~" + db + "~" + cluster_name  + "~"+ logDir;
					String ft = eElement.getElementsByTagName("first_timestamp").item(0).getTextContent();
					String lt = eElement.getElementsByTagName("last_timestamp").item(0).getTextContent();
					String lm = eElement.getElementsByTagName("last_modified").item(0).getTextContent();
					String fs = eElement.getElementsByTagName("size").item(0).getTextContent();
					SendToKafka.send(hostname, filename, filename1,
						0L, 0L, 1L, 1L, null, filetype, ft, lt, lm,fs);
				}
			}
		} catch (
				Exception e) {
			// filename holds the entry reached last, or null if parsing failed before any entry.
			Output.printTrace("ProcessCollection: Exception in process file " + filename, 1);
			e.printStackTrace();
			return;
		}

	}
}
