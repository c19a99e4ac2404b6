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

import oracle.rat.tfa.entity.InstanceStartup;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * InstanceStartupXMLReader class reads the DOM file with instance startup details
 * 
 * 
 */
public class InstanceStartupXMLReader {
    
    /**
     * List of InstanceStartup class objects fetched from the XML
     */
    private List<InstanceStartup> instanceStartupEntities;
    
    /**
     * Parsing runs inside the constructor; on a checked parser error the object holds only the
     * entries built so far.
     */
    public InstanceStartupXMLReader(String instanceStartupInfoFile) {
        setup(instanceStartupInfoFile);
    }
        
    /**
     * setup method creates the instance startup info 
     * from the given argument file name 
     * 
     * @param instanceStartupInfoFile
     */
    private void setup(String instanceStartupInfoFile) {
        // initializing format to parse date
        DateFormat df = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.ENGLISH);
        
        // initialize the list of startup entities
        instanceStartupEntities = new ArrayList<InstanceStartup>();
        
        // read the xml file
        File instanceStartupFile = new File(instanceStartupInfoFile);
        // Validation is off, so structural problems surface as null pointer or cast errors while
        // entities are built, not at parse time.
        DocumentBuilderFactory startupXMLdbFactory = DocumentBuilderFactory.newInstance();
        startupXMLdbFactory.setValidating(false);
        
        // Only checked parser exceptions are caught; a missing eventid, startuptime or dummy tag
        // throws out of the constructor.
        try {
          // disable external entity resolution
          startupXMLdbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
          startupXMLdbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
          // create a document builder
            DocumentBuilder startupXMLDBuilder = startupXMLdbFactory.newDocumentBuilder();
          // parse XML file
          Document doc = startupXMLDBuilder.parse(instanceStartupFile);
          // normalize the document
          doc.getDocumentElement().normalize();
          
          // create the instance startup entities for the given document
          createInstanceStartupEntities(doc, df);
          
        } catch (ParserConfigurationException pce) {
            pce.printStackTrace();
        } catch (SAXException saxe) {
            saxe.printStackTrace();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }
    
    /**
     * This method parses the doc and creates InstanceStartup objects
     * for each startup entry in the given Document and adds 
     * to the list of instance startup entities
     * 
     * @param doc
     * @param df
     */
    private void createInstanceStartupEntities(Document doc, DateFormat df) {
        
        // Creating an InstanceStartup Entity
        InstanceStartup startupEntity = null;
        
        // All Startup items in the file
        NodeList startupsList = doc.getElementsByTagName("startups");
        // startups
        Element startups = (Element) startupsList.item(0);
        // list of startup groups
        NodeList startupGroupList = startups.getChildNodes();
        
        // iterate over startupGroupList to get each startup group eg. ASM
        for (int i = 0; i < startupGroupList.getLength(); i++) {
            // Whitespace text nodes between group elements are skipped by the element-type check.
            Node node = startupGroupList.item(i);
            if (node.getNodeType() == Node.ELEMENT_NODE) {
                Element startupGroup = (Element) node;
                // group denoted as name attribute in file eg. ASM, DB
                String startupGroupType = startupGroup.getAttribute("name");
                NodeList startupList = startupGroup
                        .getElementsByTagName("startup");

                // for each startup parameter in the startup list
                for (int j = 0; j < startupList.getLength(); j++) {
                    Node startNode = startupList.item(j);
                    if (startNode.getNodeType() == Node.ELEMENT_NODE) {
                        Element eElement = (Element) startNode;
                        // get event ID
                        String eventId = eElement.getElementsByTagName("eventid")
                                .item(0).getChildNodes().item(0).getNodeValue();
                        String startUpTimeString = eElement
                                .getElementsByTagName("startuptime").item(0).getChildNodes()
                                .item(0).getNodeValue();
                        Date startUpTime = null;
                        try {
                            // The literal text "null" leaves the startup time null; an unparseable
                            // value is logged and also left null.
                            if (!startUpTimeString.equals("null"))
                                startUpTime = df.parse(startUpTimeString);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        
                        // dummy value
                        String dummy = eElement
                                .getElementsByTagName("dummy").item(0).getChildNodes()
                                .item(0).getNodeValue();
                       
                        // create the startupEntity
                        startupEntity = new InstanceStartup(
                                startupGroupType,
                                startUpTime,
                                dummy,
                                eventId);
                        // add the startupEntity to list
                        instanceStartupEntities.add(startupEntity);
                    }
                }
            }
        }
    }

    /**
     * This method returns the list of instance startup entities 
     * fetched from the XML File
     * 
     * @return List<InstanceStartup> list of instance startup entities
     */
    public List<InstanceStartup> getInstanceStartupEntities() {
        // The internal list is returned directly, so callers can change it.
        return instanceStartupEntities;
    }
    
    public static void main(String argv[]) {
        // file name containing instance startup entities information
        String instanceStartupInfoFile = 
            "C:\\Users\\jdoe.EXAMPLE\\TFA\\examplehost_InstanceStartup.xml";
        // create an instance of instance startup xml reader
        InstanceStartupXMLReader startupObj = 
            new InstanceStartupXMLReader(instanceStartupInfoFile);
        // get the list of instance startup entities
        List<InstanceStartup> startupList = startupObj.getInstanceStartupEntities();
        // printing the instance startup entities
        for (InstanceStartup instanceStartup: startupList) {
            instanceStartup.print();
        }
    }
}
