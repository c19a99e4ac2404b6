/*
 * Builds a list of DatabaseGeneralError entities from an XML file, all during construction. setup
 * parses the file with a DOM builder that does not load external entities or DTDs, normalizes the
 * tree, and passes it with a date parser to createDatabaseGeneralErrorEntities. That method treats
 * each element child of the first databasegeneralerrors element as one database, and turns each
 * dbgeneralerror element under it into one entity. getDatabaseGeneralErrorEntities then returns
 * the list those two steps filled.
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

import oracle.rat.tfa.analysis.Globals.hAlrtDbGenErr;
import oracle.rat.tfa.entity.DatabaseGeneralError;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class DatabaseGeneralErrorXMLReader {
	/**
	 * Filled only inside the constructor; callers read it afterwards through the getter.
	 */
	private List<DatabaseGeneralError> databaseGeneralErrorEntities;
	public DatabaseGeneralErrorXMLReader(String xmlFile) {
		setup(xmlFile);		
	}
	
	private void setup(String xmlFile){
		try {
			  
	    	// Dates must match the form of Date.toString(), for example "Tue Mar 05 14:07:31 UTC
	    	// 2024"; day, month and zone text are parsed with English names.
	    	SimpleDateFormat df = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US);
	    	// The list is created before the file is opened, so a file that cannot be read or
	    	// parsed leaves an empty list rather than null.
	    	this.databaseGeneralErrorEntities = new ArrayList<DatabaseGeneralError>();
	    	File xml = new File(xmlFile);
	      	DocumentBuilderFactory factory =
	      			DocumentBuilderFactory.newInstance();
	    	factory.setValidating(false);
	    	// do not resolve external entities or DTDs
	    	factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
	    	factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	    	factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
	    	DocumentBuilder builder = factory.newDocumentBuilder();
	      	// Configuration, parse and I/O failures are printed and swallowed, and the constructor
	      	// returns normally. Runtime errors from the walk below, such as a missing tag, are not
	      	// among the caught types and leave the constructor.
	      	Document doc = builder.parse(xml);
	      
	    	// Normalizing merges adjacent text nodes, so each getChildNodes().item(0) below holds
	    	// an element's whole text.
	    	doc.getDocumentElement().normalize();
	     
	      	createDatabaseGeneralErrorEntities(doc, df);
	    } catch (ParserConfigurationException e){
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} 

	}
	
	private void createDatabaseGeneralErrorEntities(Document doc, DateFormat df){
		//traverse thru the document and create alert entities. 
		NodeList nList = ((Element)doc.getElementsByTagName("databasegeneralerrors").item(0)).getChildNodes(); //get the child nodes of the databasegeneralerrors element. 
		// Only the first databasegeneralerrors element is read, and with none present item(0) is
		// null and the call throws. The node-type check skips the whitespace text nodes between
		// database elements.
		for (int i=0; i<nList.getLength(); i++) {
			Node nNode = nList.item(i);
			if (nNode.getNodeType() == Node.ELEMENT_NODE)
			{
				Element eElement = (Element) nNode;
				String database = eElement.getAttribute("name"); 
				// Matches dbgeneralerror at any depth below the database element, in document
				// order, not only direct children.
				NodeList dbErrNodeList = eElement.getElementsByTagName("dbgeneralerror");
				for (int j=0; j<dbErrNodeList.getLength(); j++)
				{
					Node node = dbErrNodeList.item(j);
					if (node.getNodeType() == Node.ELEMENT_NODE)
					{
						Element el  = (Element) node;
						// The event id comes from this error element (el), so each error under
						// one database keeps its own eventid.
						String eventId = ((Element)el.getElementsByTagName("eventid").item(0)).getChildNodes().item(0).getNodeValue(); 
						// Each field takes the text of the first tag with that name inside this
						// error. A missing tag, or one with no text, makes the chain reach null
						// and throw.
						String startupTime = ((Element)el.getElementsByTagName("startuptime").item(0)).getChildNodes().item(0).getNodeValue();
						Date sTime = null;
						try {
							// The literal text "null" leaves sTime null. Text in the wrong format
							// is printed and also leaves it null, so the entity is still built.
							if (!(startupTime.equals("null"))){
								sTime = df.parse(startupTime);	
							}
						}  catch (ParseException e) {
							e.printStackTrace();
						}
											
						String errorCode = ((Element)el.getElementsByTagName("errorcode").item(0)).getChildNodes().item(0).getNodeValue();
						String errorText = ((Element)el.getElementsByTagName("errortext").item(0)).getChildNodes().item(0).getNodeValue();
						String errorTime = ((Element)el.getElementsByTagName("errortime").item(0)).getChildNodes().item(0).getNodeValue();
						Date eTime = null;
						try {
							if (!(errorTime.equals("null"))){
								eTime = df.parse(errorTime);	
							}
						}  catch (ParseException e) {
							e.printStackTrace();
						}
						
						String traceFile = ((Element)el.getElementsByTagName("tracefile").item(0)).getChildNodes().item(0).getNodeValue();
						hAlrtDbGenErr hAlrtObj = new hAlrtDbGenErr();
						// The file name is set only when the value is not "NONE"; the "NONE"
						// value leaves hAlrtObj without a file name.
						if (!traceFile.equals("NONE")){
							hAlrtObj.setFileName(traceFile);
						}
						
						// Either date may be null here, for the reasons traced above.
						DatabaseGeneralError dbGenErr = new DatabaseGeneralError(database, sTime, eTime, errorCode, errorText, hAlrtObj, eventId); 
						this.databaseGeneralErrorEntities.add(dbGenErr);
					}
				}
			}
		}
		
		
	}
	
	public List<DatabaseGeneralError> getDatabaseGeneralErrorEntities()
	{
		return this.databaseGeneralErrorEntities;
	}
	public static void main(String [] args){
		// Runs the reader on a fixed local path and calls print() on each entity it produced.
		DatabaseGeneralErrorXMLReader reader = new DatabaseGeneralErrorXMLReader("C:\\Users\\user1\\TFA\\host1_DatabaseGeneralError.xml");
		for (DatabaseGeneralError dbGenErr : reader.getDatabaseGeneralErrorEntities())
		{
			dbGenErr.print();	
		}
	}
}
