/*
 * Loads generic events from an XML file into a list of Generic objects. The constructor parses the
 * file at once, with external entities and external DTDs turned off. createGenericEntities walks
 * the element children of the first genericevents element, reads each event's id, type, file name,
 * times, sequence number and log lines, and builds one Generic per event. Callers read the result
 * through getGenericEntities after construction.
 */
package oracle.rat.tfa.xml;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import oracle.rat.tfa.entity.Generic;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class GenericEventXMLReader {	
	private List<Generic> genericEntities;

	public GenericEventXMLReader(final String filename) {
		setup(filename);
	}
	
	private void setup(final String filename) {
		try {
			// The pattern matches Date.toString() output, for example "Mon Jan 05 10:00:00 UTC
			// 2015". It uses English day and month names whatever the default locale.
			SimpleDateFormat dateFormat= new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US);
			// The list is created before parsing, so a read or parse failure leaves it empty
			// instead of null.
			genericEntities = new ArrayList<Generic>();
			File fXmlFile = new File(filename);
			DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
			dbFactory.setValidating(false);
			//Do not resolve external entities or load external DTDs
			dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			DocumentBuilder dBuilder;
			dBuilder = dbFactory.newDocumentBuilder();
			Document doc = dBuilder.parse(fXmlFile);
			doc.getDocumentElement().normalize();
			// Only the three checked exceptions below are caught. A runtime exception thrown from
			// here, such as NumberFormatException from an unparseable eventseq, propagates out of
			// the constructor.
			createGenericEntities(doc, dateFormat);
		} 
		catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Every child element of genericevents counts as one event, whatever its tag. Each one must
	 * contain eventid, eventtypeid, filename, eventtime, eventlasttime, eventseq and lines, and
	 * each of those must have text. The literal text null marks an absent time.
	 */
	private void createGenericEntities(Document doc, DateFormat dateFormat) {
		Element element = (Element)doc.getElementsByTagName("genericevents").item(0);
		NodeList genericElementNodeList = element.getChildNodes();
		Node genericNode;
		String eventid;
		String eventtypeid;
		String filename;
		String eventtimestring;
		String eventlasttimestring;
		Date eventLastTime = null;
		NodeList logLineNodeList;
		Node logLine;
		ArrayList<String> logLineList;
		for(int i = 0; i < genericElementNodeList.getLength(); i++) {
			genericNode = genericElementNodeList.item(i);
			if ( genericNode.getNodeType() == Node.ELEMENT_NODE) {
				element = (Element)genericNode;
				eventid = ((Element)element.getElementsByTagName("eventid").item(0)).getChildNodes().item(0).getNodeValue();
				eventtypeid = ((Element)element.getElementsByTagName("eventtypeid").item(0)).getChildNodes().item(0).getNodeValue();
				filename = ((Element)element.getElementsByTagName("filename").item(0)).getChildNodes().item(0).getNodeValue();
				eventtimestring = ((Element)element.getElementsByTagName("eventtime").item(0)).getChildNodes().item(0).getNodeValue();
				try {
					// The event time is parsed only to report a malformed value
					if (!eventtimestring.equals("null")) {
						dateFormat.parse(eventtimestring);
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
				eventlasttimestring = ((Element)element.getElementsByTagName("eventlasttime").item(0)).getChildNodes().item(0).getNodeValue();
				// Reset for each event so that a null or unparseable last time does not keep the
				// previous event's value.
				eventLastTime = null;
				try {
					if (!eventlasttimestring.equals("null")) {
						eventLastTime= dateFormat.parse(eventlasttimestring);
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
				String eventseq = ((Element)element.getElementsByTagName("eventseq").item(0)).getChildNodes().item(0).getNodeValue();
				logLineNodeList = ((Element)element.getElementsByTagName("lines").item(0)).getChildNodes();
				logLineList = new ArrayList<String>();
				for(int j = 0; j < logLineNodeList.getLength(); j++) {
					logLine = logLineNodeList.item(j);
					// Only element children of lines count, so the whitespace text between them is
					// skipped; each line's text is its first child node.
					if (logLine.getNodeType() == Node.ELEMENT_NODE) {
						logLineList.add(((Element)logLine).getChildNodes().item(0).getNodeValue());
					}
				}		
				// The count passed is the number of line elements read, for example 3 for three
				// lines, and eventseq must parse as an int.
				Generic genericEntity = new Generic(filename, eventLastTime, logLineList, eventtypeid, logLineList.size(), Integer.parseInt(eventseq), eventid);						
				genericEntities.add(genericEntity);
			}
		}
	}

	public List<Generic> getGenericEntities() {
		return genericEntities;
	}

	public static void main(String[] args) {
		// Loads a fixed local file and prints each event, for manual runs.
		GenericEventXMLReader genericeventxmlReader = new GenericEventXMLReader("C:\\Users\\devuser.EXAMPLE\\TFA\\examplehost_GenericEvent.xml");
		for (Generic obj : genericeventxmlReader.getGenericEntities()) {
			obj.print();
		}
	}
}
