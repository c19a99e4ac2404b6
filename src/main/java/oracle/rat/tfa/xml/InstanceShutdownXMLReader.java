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

import oracle.rat.tfa.entity.InstanceShutdown;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * InstanceShutdownXMLReader class reads the DOM file with instance shutdown details
 * 
 * 
 */
public class InstanceShutdownXMLReader {
    
    /**
     * List of InstanceShutdown class objects fetched from the XML
     */
    private List<InstanceShutdown> instanceShutdownEntities;
    
    /**
     * Parsing runs inside the constructor, so a failed read still yields an object; its list is
     * empty or holds only the entries built before the failure.
     */
    public InstanceShutdownXMLReader(String instanceShutdownInfoFile) {
        setup(instanceShutdownInfoFile);
    }
        
    /**
     * setup method creates the instance shutdown info 
     * from the given argument file name 
     * 
     * @param instanceShutdownInfoFile
     */
    private void setup(String instanceShutdownInfoFile) {
        // initializing format to parse date
        DateFormat df = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.ENGLISH);
        
        // initialize the list of shutdown entities
        instanceShutdownEntities = new ArrayList<InstanceShutdown>();
        
        // read the xml file
        File instanceShutdownFile = new File(instanceShutdownInfoFile);
        // Validation is off, so a file that breaks the expected layout is not rejected at parse
        // time; it fails later with a null pointer or cast error while entities are built.
        DocumentBuilderFactory shutdownXMLdbFactory = DocumentBuilderFactory.newInstance();
        shutdownXMLdbFactory.setValidating(false);
        
        // Only the three checked parser exceptions are caught here; runtime errors from
        // createInstanceShutdownEntities, such as a missing tag or a bad process id, propagate out
        // of the constructor.
        try {
          // disable external entity resolution
          shutdownXMLdbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
          // Both external entity features must be set before newDocumentBuilder, because the
          // builder takes the factory settings at creation time.
          shutdownXMLdbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
          // create a document builder
            DocumentBuilder shutdownXMLDBuilder = shutdownXMLdbFactory.newDocumentBuilder();
          // parse XML file
          Document doc = shutdownXMLDBuilder.parse(instanceShutdownFile);
          // normalize the document
          doc.getDocumentElement().normalize();
          
          // create the instance shutdown entities for the given document
          createInstanceShutdownEntities(doc, df);
          
        } catch (ParserConfigurationException pce) {
            pce.printStackTrace();
        } catch (SAXException saxe) {
            saxe.printStackTrace();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }
    
    /**
     * This method parses the doc and creates InstanceShutdown objects
     * for each shutdown entry in the given Document and adds 
     * to the list of instance shutdown entities
     * 
     * @param doc
     * @param df
     */
    private void createInstanceShutdownEntities(Document doc, DateFormat df) {
        
        // Creating an InstanceShutdown Entity
        InstanceShutdown shutdownEntity = null;
        
        // All Shutdown items in the file
        NodeList shutdownsList = doc.getElementsByTagName("shutdowns");
        // shutdowns
        Element shutdowns = (Element) shutdownsList.item(0);
        // list of shutdown groups
        NodeList shutdownGroupList = shutdowns.getChildNodes();
        
        // iterate over shutdownGroupList to get each shutdown group eg. ASM
        for (int i = 0; i < shutdownGroupList.getLength(); i++) {
            // Child nodes include whitespace text between group elements, so only element nodes
            // are treated as groups.
            Node node = shutdownGroupList.item(i);
            if (node.getNodeType() == Node.ELEMENT_NODE) {
                Element shutdownGroup = (Element) node;
                // group denoted as name attribute in file eg. ASM, DB
                String shutdownGroupType = shutdownGroup.getAttribute("name");
                // getElementsByTagName searches all descendants, so a shutdown nested at any depth
                // under the group is counted for that group.
                NodeList shutdownList = shutdownGroup
                        .getElementsByTagName("shutdown");

                // for each shutdown parameter in the shutdown list
                for (int j = 0; j < shutdownList.getLength(); j++) {
                    Node shutNode = shutdownList.item(j);
                    if (shutNode.getNodeType() == Node.ELEMENT_NODE) {
                        Element eElement = (Element) shutNode;
                        // get event ID
                        String eventId = eElement.getElementsByTagName("eventid")
                                .item(0).getChildNodes().item(0).getNodeValue();
                        // The shutdown record reads its restart time from the startuptime tag, the
                        // same tag name the startup reader uses.
                        String shutUpTimeString = eElement
                                .getElementsByTagName("startuptime").item(0).getChildNodes()
                                .item(0).getNodeValue();
                        Date shutUpTime = null;
                        try {
                            // The literal text "null" means no time was recorded and leaves the
                            // Date null; an empty element has no text child and fails on the line
                            // above instead.
                            if (!shutUpTimeString.equals("null"))
                                shutUpTime = df.parse(shutUpTimeString);
                        } catch (ParseException e) {
                            // A timestamp that does not match the pattern is logged and left null,
                            // so the entity is still created.
                            e.printStackTrace();
                        }
                        String shutDownTimeString = eElement
                                .getElementsByTagName("shutdowntime").item(0).getChildNodes()
                                .item(0).getNodeValue();
                        Date shutDownTime = null;
                        try {
                            if (!shutDownTimeString.equals("null"))
                                shutDownTime = df
                                        .parse(shutDownTimeString);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        String shutType = eElement.getElementsByTagName("type")
                                .item(0).getChildNodes().item(0).getNodeValue();
                        // Process name is the only optional field: an empty processname element
                        // gives a null name instead of an exception.
                        NodeList proList = eElement
                                .getElementsByTagName("processname").item(0).getChildNodes();
                        String proName = null;
                        if (proList.item(0) != null) {
                            proName = proList.item(0).getNodeValue();
                        }
                        // processid must hold a decimal integer; Integer.parseInt throws
                        // NumberFormatException on "null" or blank text, and it is not caught
                        // here.
                        String proIDString = eElement.getElementsByTagName(
                                "processid").item(0).getChildNodes().item(0)
                                .getNodeValue();

                        // create the shutdownEntity
                        shutdownEntity = new InstanceShutdown(
                                shutdownGroupType, shutDownTime, shutUpTime,
                                shutType, proName,
                                Integer.parseInt(proIDString), eventId);
                        // add the shutdownEntity to list
                        instanceShutdownEntities.add(shutdownEntity);
                    }
                }
            }
        }
    }

    /**
     * This method returns the list of instance shutdown entities 
     * fetched from the XML File
     * 
     * @return List<InstanceShutdown> list of instance shutdown entities
     */
    public List<InstanceShutdown> getInstanceShutdownEntities() {
        // The internal list itself is returned, so callers that change it change this reader's
        // state.
        return instanceShutdownEntities;
    }
    
    public static void main(String argv[]) {
        // file name containing instance shutdown entities information
        String instanceShutdownInfoFile = "C:\\Users\\jdoe.EXAMPLE\\TFA\\examplehost_InstanceShutdown.xml";
        // create an instance of instance shutdown xml reader
        InstanceShutdownXMLReader shutdownObj = new InstanceShutdownXMLReader(instanceShutdownInfoFile);
        // get the list of instance shutdown entities
        List<InstanceShutdown> shutdownList = shutdownObj.getInstanceShutdownEntities();
        // printing the instance shutdown entities
        for (InstanceShutdown instanceShutdown: shutdownList) {
            instanceShutdown.print();
        }
    }
}
