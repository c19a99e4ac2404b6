/*
 * Builds a list of DatabaseParameter entities from an XML file while the constructor runs. setup
 * parses the file with external entities and DTDs turned off, normalizes it, and passes it with an
 * English date parser to createDatabaseParameterEntities. That method reads each element child of
 * the first databaseparameters element as a database and makes one entity for each parameter
 * element beneath it. The getter returns the filled list.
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

import oracle.rat.tfa.entity.DatabaseParameter;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class DatabaseParameterXMLReader {
	private List<DatabaseParameter> databaseParameterEntities;
	public DatabaseParameterXMLReader(String xmlFile) {
		setup(xmlFile);		
	}
	
	private void setup(String xmlFile){
		try {
			  
	    	// Expects the Date.toString() layout with English day and month names, such as "Mon
	    	// Jan 08 09:15:00 GMT 2024".
	    	SimpleDateFormat df = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.ENGLISH);
	    	// Set before parsing, so a failed parse leaves an empty list for the getter, not null.
	    	this.databaseParameterEntities = new ArrayList<DatabaseParameter>();
	      	File xml = new File(xmlFile);
	      	DocumentBuilderFactory factory =
	      			DocumentBuilderFactory.newInstance();
	    	factory.setValidating(false);
	    	// do not resolve external entities or DTDs
	    	factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
	    	factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	    	factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
	    	DocumentBuilder builder = factory.newDocumentBuilder();
	      	Document doc = builder.parse(xml);
	      
	    	// Merges split text nodes so the item(0) reads below see complete values.
	    	doc.getDocumentElement().normalize();
	     
	      	// Errors from the walk below other than the three caught types, such as a missing tag,
	      	// leave the constructor.
	      	createDatabaseParameterEntities(doc, df);
	    } catch (ParserConfigurationException e){
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} 

	}
	
	private void createDatabaseParameterEntities(Document doc, DateFormat df){
		//traverse thru the document and create parameter entities. 
		NodeList nList = ((Element)doc.getElementsByTagName("databaseparameters").item(0)).getChildNodes();
		// Non-element children, such as whitespace text, fail the type check and are skipped.
		for (int i=0; i<nList.getLength(); i++) {
			Node nNode = nList.item(i);
			if (nNode.getNodeType() == Node.ELEMENT_NODE)
			{
				Element eElement = (Element) nNode;
				String database = eElement.getAttribute("name");
				// Finds parameter elements at any depth under this database, in document order.
				NodeList pNodeList = eElement.getElementsByTagName("parameter");
				for (int j=0; j<pNodeList.getLength(); j++)
				{
					Node pNode = pNodeList.item(j);
					if (pNode.getNodeType() == Node.ELEMENT_NODE)
					{
						Element pElement = (Element) pNode; 
						// The lookup starts at the database element, not the parameter. Every
						// parameter of one database therefore gets the first eventid found
						// anywhere under that database.
						String eventId = ((Element)eElement.getElementsByTagName("eventid").item(0)).getChildNodes().item(0).getNodeValue();
						String timeSet = ((Element)pElement.getElementsByTagName("timeset").item(0)).getChildNodes().item(0).getNodeValue();
						Date timeSetDate = null;
						try {
							// The text "null" means no time was set and leaves timeSetDate null. A
							// value the format cannot read is printed and leaves it null too.
							if (!(timeSet.equals("null"))){
								timeSetDate = df.parse(timeSet);	
							}
						}  catch (ParseException e) {
							e.printStackTrace();
						}
						String paramName = ((Element)pElement.getElementsByTagName("paramname").item(0)).getChildNodes().item(0).getNodeValue();
						String paramValue = ((Element)pElement.getElementsByTagName("paramvalue").item(0)).getChildNodes().item(0).getNodeValue();
						// Stored as raw text with no conversion. Each of these reads throws if its
						// tag is missing or empty.
						String atStartup = ((Element)pElement.getElementsByTagName("atstartup").item(0)).getChildNodes().item(0).getNodeValue();
						
						DatabaseParameter dbParam = new DatabaseParameter(database, timeSetDate, paramName, paramValue, atStartup, eventId);
						//adding dbparam to databaseparameter entities list. 
						databaseParameterEntities.add(dbParam);
					}
				}
			}
		}
		
	}
	
	public List<DatabaseParameter> getDatabaseParameterEntities()
	{
		return this.databaseParameterEntities;
	}
	
	public static void main(String [] args){
		DatabaseParameterXMLReader reader = new DatabaseParameterXMLReader("C:\\Users\\user1\\TFA\\host1_DatabaseParameter.xml");
		for (DatabaseParameter dbParam : reader.getDatabaseParameterEntities())
		{
			dbParam.print();	
		}
	}
}
