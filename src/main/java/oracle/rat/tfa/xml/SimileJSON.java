/*
 * Builds the input files for a timeline view of database and ASM alert events, all during
 * construction. Two files_qscan_out.xml files are read to map each log file to an instance and
 * each distinct instance to a track number, and those maps go to DumpXml. Two parser_out.xml files
 * are then SAX-parsed into allEvents, keyed by timestamp string. Finally one JSON event object per
 * timestamp and instance is appended to the events file, and zones.txt is written to widen busy
 * minutes. Each step reads what the previous one filled, so the order in init must hold.
 */
package oracle.rat.tfa.xml;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import oracle.rat.tfa.util.Properties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SimileJSON {

	/**
	 * File name taken from a FILE element, mapped to the text of the INSTANCE element at the same
	 * index; the value is null when that INSTANCE element is empty.
	 */
	Map<String ,String > fileToInstanceMap;
	String jsonFileName;
	/**
	 * Instance name to track number; the first instance gets 2, because trackNum starts at 1 and
	 * is raised before each put.
	 */
	Map<String ,Integer > instanceToTrackMap;
	/**
	 * Timestamp string (the event's time attribute) to a map of instance name to that instance's
	 * line text; DB and ASM events with the same timestamp share one inner map.
	 */
	private Map<String, Map<String, String>> allEvents;
	String pattern = "MMM dd HH:mm:ss yyyy";
	/**
	 * Shared by createJSONFromXML and createZonesInfo, both synchronized on this object; the
	 * English locale keeps the month-name parsing of MMM independent of the default locale.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.ENGLISH);

	public SimileJSON() {
		init();
	}



	private void init(){

		// Events file path is the inventory directory plus simile_events.js; createJSONFromXML
		// opens this same path in append mode later.
		jsonFileName = new StringBuilder().append(Properties.getInstance().inventoryDir).append(File.separator).append("simile_events.js").toString();
		// get the data from BDb , store into file
		fileToInstanceMap = new HashMap<String,String>();
		instanceToTrackMap = new HashMap<String,Integer>();
		allEvents = new HashMap<String, Map<String, String>>();
		// Must run before DumpSimileData, which receives the two maps this call fills.
		getTracks();
		System.out.println("Dumping instance data from BDb into "+jsonFileName);
		DumpXml.DumpSimileData(jsonFileName, fileToInstanceMap,instanceToTrackMap);
		// DB first, then ASM; both feed the shared allEvents, so ASM lines at a DB timestamp are
		// added to the same inner map.
		processMergedFilesDB();// populate the events from the xml files
		processMergedFilesASM(); // populate the events from the xml files
		// Also writes zones.txt from the same allEvents once the events file is closed.
		createJSONFromXML(); // convert the merged files to JSON

	}

	/**
	 * Parse the files_qscan_out file to get list of files marked for processing and their instances
	 * These instances will correspond to the tracks
	 */
	private void getTracks(){
		int trackNum =1;
		try {
			// A missing file only prints a message, and getTracksForASM still runs because it is
			// called after the try/catch, starting from trackNum 1.
			File file = new File(Properties.getInstance().tfaHome+File.separator+"plugin_output"+File.separator+"DBALERTS_MERGED"+File.separator+"files_qscan_out.xml");
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// External general and parameter entities are turned off, so the parser does not fetch
			// outside content named in the file.
			dbf.setValidating(false);
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document doc = db.parse(file);
			doc.getDocumentElement().normalize();
			NodeList qscanNodes = doc.getElementsByTagName("QSCAN");
			for (int i = 0; i < qscanNodes.getLength(); i++) {
				Node qscanNode = qscanNodes.item(i);
				if (qscanNode.getNodeType() == Node.ELEMENT_NODE) {
					Element eElement = (Element) qscanNode;
					NodeList fileNodes = eElement.getElementsByTagName("FILE");
					NodeList instanceNodes = eElement.getElementsByTagName("INSTANCE");
					String filename,instance;
					for(int j=0;j<fileNodes.getLength();j++){
						// FILE and INSTANCE elements are paired by index j; each FILE needs a
						// matching INSTANCE at that index, or item(j) returns null and the loop
						// fails into the generic catch.
						filename = fileNodes.item(j).getChildNodes().item(0).getNodeValue();
						instance = null;
						if(instanceNodes.item(j).getChildNodes().item(0) != null)
							instance = instanceNodes.item(j).getChildNodes().item(0).getNodeValue();
						// An instance already numbered keeps its track, so files of the same
						// instance share one track; a null instance is a valid HashMap key and
						// gets its own track.
						if(!instanceToTrackMap.containsKey(instance)){// check for already existing instance names to assign the trackNum 
							trackNum++;
							instanceToTrackMap.put(instance, trackNum);
						}
						fileToInstanceMap.put(filename, instance);
					}
				}
			}

		}
		catch(FileNotFoundException fnfe){
			System.out.println("File not found : "+Properties.getInstance().tfaHome+File.separator+"plugin_output"+File.separator+"DBALERTS_MERGED"+File.separator+"files_qscan_out.xml");
		}
		catch(Exception e){
			e.printStackTrace();
		}
		// Passes the last number given out, so ASM-only instances are numbered after every DB
		// instance; for example DB instances A and B get 2 and 3, and a new ASM instance C gets 4.
		getTracksForASM(trackNum);
	}

	/**
	 * Same parsing as getTracks on the ASMALERTS_MERGED qscan file, continuing the numbering from
	 * trackNum and adding to the same two maps.
	 */
	private void getTracksForASM(int trackNum){
		try {
			File file = new File(Properties.getInstance().tfaHome+File.separator+"plugin_output"+File.separator+"ASMALERTS_MERGED"+File.separator+"files_qscan_out.xml");
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			dbf.setValidating(false);
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document doc = db.parse(file);
			doc.getDocumentElement().normalize();
			NodeList qscanNodes = doc.getElementsByTagName("QSCAN");
			for (int i = 0; i < qscanNodes.getLength(); i++) {
				Node qscanNode = qscanNodes.item(i);
				if (qscanNode.getNodeType() == Node.ELEMENT_NODE) {
					Element eElement = (Element) qscanNode;
					NodeList fileNodes = eElement.getElementsByTagName("FILE");
					NodeList instanceNodes = eElement.getElementsByTagName("INSTANCE");
					String filename,instance;
					for(int j=0;j<fileNodes.getLength();j++){
						filename = fileNodes.item(j).getChildNodes().item(0).getNodeValue();
						instance = null;
						if(instanceNodes.item(j).getChildNodes().item(0) != null)
							instance = instanceNodes.item(j).getChildNodes().item(0).getNodeValue();
						if(!instanceToTrackMap.containsKey(instance)){// check for already existing instance names to assign the trackNum 
							trackNum++;
							instanceToTrackMap.put(instance, trackNum);
						}
						fileToInstanceMap.put(filename, instance);
					}
				}
			}
			// Printed once both qscan files are read, so these show the full maps handed to
			// DumpSimileData.
			System.out.println("InstanceToTrackMap : "+ instanceToTrackMap);
			System.out.println("FileToInstanceMap : "+ fileToInstanceMap);
		}
		catch(FileNotFoundException fnfe){
			System.out.println("File not found : "+Properties.getInstance().tfaHome+File.separator+"plugin_output"+File.separator+"ASMALERTS_MERGED"+File.separator+"files_qscan_out.xml");
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}


	/**
	 * Handler class for parsing the merged XML files
	 */
	private class MyHandler extends DefaultHandler {

		/**
		 * Set by startElement and left as they are by endElement, so later characters calls keep
		 * acting on the latest timestamp and instance seen.
		 */
		boolean isEvent = false;
		boolean isLine = false;
		String instance=null;
		String timestamp = null;
		Map<String,String> eventMap = null;


		public MyHandler(){
		}

		@Override
		public void startElement(String uri, String localName, String
				qName, Attributes attributes) throws SAXException {

			if(qName.equalsIgnoreCase("event")){
				isEvent = true;
				timestamp = attributes.getValue("time");
				// A timestamp seen before reuses its map, merging lines of the same time; when
				// time is missing or empty, eventMap keeps its previous value.
				if(timestamp != null && timestamp.length() > 0)
					eventMap = allEvents.containsKey(timestamp) ? allEvents.get(timestamp) : new HashMap<String, String>();
			}
			if(qName.equalsIgnoreCase("line")){
				isLine = true;
				// The inst attribute picks which entry of eventMap the following text is added to.
				instance = attributes.getValue("inst");
			}

		}

		@Override
		public void endElement(String uri, String localName, String qName)
				throws SAXException {

		}

		@Override
		public void characters(char ch[], int start, int length) throws SAXException {


			// Stores the current map under its timestamp whenever text arrives inside an event, so
			// an event is registered once any characters are reported for it.
			if(isEvent && timestamp != null && timestamp.length() > 0){
				allEvents.put(timestamp, eventMap);					
			}


			if(isLine){
				// Whitespace-only text, such as indentation between elements, is trimmed to empty
				// and ignored.
				String text = new String(ch, start, length).trim();
				if(text.length() > 0){
					if(eventMap != null){
						if(eventMap.containsKey(instance)){ 
							// Further text for the same instance is joined with an escaped break
							// tag: lines "a" then "b" for instance X give "a&lt;br/&gt;b".
							eventMap.put(instance,eventMap.get(instance).concat("&lt;br/&gt;"+text));
						}
						else {
							eventMap.put(instance, text);
						}
					}
				}
			}
		}

	}

	/**
	 * Parse the DBALERTS_MERGED/parser_out.xml file to get list of all
	 *  lines with timestamp and associated instance
	 * These will correspond to the events in SIMILE
	 */

	private  void processMergedFilesDB(){
		try{

			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setValidating(false);
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			SAXParser saxParser = factory.newSAXParser();
			MyHandler handler = new MyHandler();
			// A fresh handler per file, but its results land in the outer allEvents, which
			// outlives the parse.
			saxParser.parse(Properties.getInstance().tfaHome+File.separator+"plugin_output"+File.separator+"DBALERTS_MERGED"+File.separator+"parser_out.xml", handler);


		}
		catch(FileNotFoundException fnfe){
			System.out.println("File not found : "+Properties.getInstance().tfaHome+File.separator+"plugin_output"+File.separator+"DBALERTS_MERGED"+File.separator+"parser_out.xml");
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}

	private  void processMergedFilesASM(){
		try{

			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setValidating(false);
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			SAXParser saxParser = factory.newSAXParser();
			MyHandler handler = new MyHandler();
			// Same parse as processMergedFilesDB on the ASM file; a missing file only prints a
			// message.
			saxParser.parse(Properties.getInstance().tfaHome+File.separator+"plugin_output"+File.separator+"ASMALERTS_MERGED"+File.separator+"parser_out.xml", handler);


		}
		catch(FileNotFoundException fnfe){
			System.out.println("File not found : "+Properties.getInstance().tfaHome+File.separator+"plugin_output"+File.separator+"ASMALERTS_MERGED"+File.separator+"parser_out.xml");
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * convert the XML to JSON
	 */

	private synchronized void createJSONFromXML(){

		try{
			// Append mode: event objects are added after whatever is already in the file rather
			// than replacing it.
			BufferedWriter out = new BufferedWriter(new FileWriter(jsonFileName, true));
			int i =0;
			for (String timestamp : allEvents.keySet()) {
				i++;
				Map<String ,String > eventMap  = allEvents.get(timestamp);
				// Null timestamps or maps are skipped; each remaining inner entry becomes one JSON
				// object, so a timestamp with two instances yields two events.
				if(timestamp != null && eventMap != null){
					for(String instance : eventMap.keySet()){			
						String eventStr  = eventMap.get(instance);

						// replace the double quotes (") with single quotes (') in the event text
						if(eventStr.contains("\""))
							eventStr = eventStr.replaceAll("\"", "\\'");

						// add instance name to event description
						String content = eventStr+"&lt;br/&gt;"+"instance : "+instance+"&lt;br/&gt;";
						// get the icon name to be shown for the events
						String icon = getIconForStr(content);
						// An instance with no track is skipped, so the rest of the file and the
						// closing "]}" are still written.
						Integer track = instanceToTrackMap.get(instance);
						if(track == null)
							continue;
						// The event's start and end are written through Date.toString, in the
						// default time zone, not in the original time string's layout.
						Date d = dateFormat.parse(timestamp);
						if(i == allEvents.size())
							out.write("{\"start\":\""+d+"\", \"end\":\""+d+"\", \"durationEvent\":false, \"icon\":\""+icon+"\", \"trackNum\":\""+track+"\", \"description\":\""+content+"\", \"caption\":\""+content+"\"},");
						else
							out.write("{\"start\":\""+d+"\", \"end\":\""+d+"\", \"durationEvent\":false, \"icon\":\""+icon+"\", \"trackNum\":\""+track+"\", \"description\":\""+content+"\", \"caption\":\""+content+"\"},");

					}
				}

			}
			// Written once after the loop, directly following the last event object.
			out.write("]}");
			out.close();
			// Runs only if the events file was written without an exception, since it sits inside
			// the same try.
			createZonesInfo(); // create zones for the timeline
		}
		catch(Exception e){
			e.printStackTrace();
		}

	}

	public static void main(String args[]){
		String rootDir = null;
		if(args.length > 0)
			rootDir = args[0];
		// The constructor does all the work, and runs only when at least one argument is given.
		if(rootDir != null)
			new SimileJSON();
	}

	/**
	 * Checks the phrases in order and returns the first match, so text holding both "Starting
	 * ORACLE instance" and an ORA code gets the startup icon; with no match the default icon is
	 * returned.
	 */
	private String getIconForStr(String str){


		String desc="http://icons.example/tfaweb/icons/media-record-3.png"; // default icon
		if(str.contains("Starting ORACLE instance"))
			desc="http://icons.example/tfaweb/icons/arrow-up-double-3.png";
		else if(str.contains("Shutting down instance") || str.contains("Instance terminated by"))
			desc="http://icons.example/tfaweb/icons/arrow-down-double-3.png";
		else if(str.contains("Reconfig Started"))
			desc="http://icons.example/tfaweb/icons/view-refresh-7.png";
		else if(str.contains("Reconfig end"))
			desc="http://icons.example/tfaweb/icons/view-refresh-2.png";
		else if(str.contains("ORA-00600") || str.contains("ORA-03137") || str.contains("ORA-00469") || str.contains("ORA-1092"))
			desc="http://icons.example/tfaweb/icons/emblem-important-3.png";
		else if(str.contains("was mounted"))
			desc="http://icons.example/tfaweb/icons/edit-redo-3.png";
		else if(str.contains("was dismounted"))
			desc="http://icons.example/tfaweb/icons/edit-undo-3.png";
		else if(str.contains("Database mounted in Shared Mode"))
			desc="http://icons.example/tfaweb/icons/computer-server-rack_mount.png";
		else if(str.contains("Global Enqueue Services Deadlock detected"))
			desc="http://icons.example/tfaweb/icons/emblem-important-red.png";
		else if(str.contains("TNS-12547")|| str.contains("TNS-12599"))
			desc="http://icons.example/tfaweb/icons/flag-yellow.png";
		else if(str.contains("Remote instance kill is issued "))
			desc="http://icons.example/tfaweb/icons/flag.png";
		else if(str.contains("Completed redo scan"))
			desc="http://icons.example/tfaweb/icons/zoom-5.png";
		else if(str.contains("Instance shutdown complete"))
			desc="http://icons.example/tfaweb/icons/kshutdown.png";

		return desc;

	}

	private synchronized void createZonesInfo() throws IOException{

		// Epoch minute to the total number of instance entries whose timestamps fall in that
		// minute.
		Map<Integer,Integer> mins = new HashMap<Integer,Integer>();
		// First date seen for each minute, used as the base of that minute's zone.
		Map<Integer,Date> dates = new HashMap<Integer,Date>();

		for (String timestamp : allEvents.keySet()) {
			try {
				Date date = dateFormat.parse(timestamp);
				// Epoch milliseconds to whole minutes, so every timestamp within one minute maps
				// to the same key.
				int min = (int)(date.getTime()/1000/60);
				if(mins.containsKey(min)){
					int noOfLines = mins.get(min);
					// Adds the number of instances, not timestamps: two timestamps in one minute
					// with 2 and 3 instances give 5.
					noOfLines = noOfLines+ allEvents.get(timestamp).size();
					mins.put(min,noOfLines);
				}
				else{
					dates.put(min, date);
					mins.put(min, allEvents.get(timestamp).size());
				}

			} catch (ParseException e) {

				e.printStackTrace();
			}
		}

		BufferedWriter bw;
		// zones.txt is overwritten on each run, unlike the events file.
		bw = new BufferedWriter(new FileWriter(new StringBuilder().append(Properties.getInstance().inventoryDir).append(File.separator).append("zones.txt").toString()));
		bw.write("[");

		int magnify;
		String interval = "";
		for(Integer min : mins.keySet()){
			magnify = mins.get(min);
			// A minute holding a single entry gets no zone.
			if(magnify ==1)
				continue;
			// 2 entries give multiple 30, 3 to 5 give 15, and more than 5 give 5; for example 6
			// entries give magnify 6 and multiple 5.
			int multiple = 15 ; 
			if(magnify == 2)
				multiple = 30;
			else if(magnify > 5)
				multiple = 5;
			Date dt = dates.get(min);
			Calendar c = Calendar.getInstance();
			c.setTime(dt);
			// The zone runs from the start of the minute to one minute later; milliseconds are
			// already zero because the date pattern has no field finer than seconds.
			c.set(Calendar.SECOND, 0);
			Date start = c.getTime();
			c.add(Calendar.MINUTE , 1);
			Date end = c.getTime();
			// Zones come out in HashMap order of the minute keys, not in time order.
			interval = interval + "{ start: \""+start+"\",\n "
					+"end: \""+end+"\", \n"
					+"magnify: "+magnify+", \n "
					+"multiple: "+multiple+", \n "
					+"unit: Timeline.DateTime.SECOND \n },";

		}
		// When no minute had more than one entry, only "[]" is written.
		if(interval.length() > 0)
			bw.write(interval.substring(0,(interval.length()-1))); // remove the last comma
		bw.write("]");
		bw.close(); 
	}
}
