/*
 * Reads the inventory XML file named by Properties.inventoryXMLFile and returns the file_name
 * values of its file elements: either all of them, or only those whose file_type equals a
 * requested log type. The private constructor behind getInstance parses the file once and keeps
 * every name in fileNames, which getFileNames returns. The public constructor only stores log
 * types. getFilesOfRequestedType reparses the file on each call and replaces fileNames with the
 * filtered result. main chooses between the two paths by whether arguments are given.
 */
package oracle.rat.tfa.xml;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import oracle.rat.tfa.type.LogType;
import oracle.rat.tfa.util.Output;
import oracle.rat.tfa.util.Properties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 *  This class is used to parse inventory.xml file and get list of all files
 */
public class InventoryXMLReader {
    
    /**
     * Created lazily by getInstance and holds the unfiltered list parsed on first use.
     */
    private static InventoryXMLReader instance;
    
    /**
     * Set by processXML or overwritten by each getFilesOfRequestedType call, so getFileNames
     * returns whichever of the two ran last on this object. With the list constructor it stays
     * null until getFilesOfRequestedType runs.
     */
    private List<String> fileNames;
    private List<LogType> logTypes;
    
    private InventoryXMLReader() {
        setup();
    }
    
    /**
     * Copies the list, so later changes to the caller's list do not change the filter. The file is
     * not read here.
     */
    public InventoryXMLReader(List<LogType> logTypes) {
        this.logTypes = new ArrayList<LogType>(logTypes);        
    }
    
    /**
     * The first call parses the inventory file. Later calls return the same object without
     * rereading it, so changes made to the file after that are not seen.
     */
    public static InventoryXMLReader getInstance() {
        
        if (instance == null) {
            instance = new InventoryXMLReader();
        }
        
        return instance;
    }
    
    private void setup() {
        processXML();
    }
    
    private void processXML() {
        File xmlFile = new File(Properties.inventoryXMLFile);
        // Assigned before parsing, so after a checked parse error getFileNames returns an empty or
        // partial list rather than null.
        fileNames = new ArrayList<String>();
        DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
        DocumentBuilder dBuilder;
        dbFactory.setValidating(false);
        try {
            // disable external entity resolution
            dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            dBuilder = dbFactory.newDocumentBuilder();
            Document doc = dBuilder.parse(xmlFile);

            doc.getDocumentElement().normalize();

            // Matches file elements at any depth in the document.
            NodeList nList = doc.getElementsByTagName("file"); //  Gives n child nodes for file node

            for (int temp = 0; temp < nList.getLength(); temp++) {
                Node nNode = nList.item(temp);       //  each child node for file
                if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                    Element eElement = (Element) nNode;
                    Element fLinkElement = (Element) eElement.getElementsByTagName("file_name").item(0);
                    // The first child node of file_name is taken as the name, so the name must be
                    // that element's first node, either text or CDATA.
                    NodeList sLink = fLinkElement.getChildNodes(); //  file name node with text having cdata
                    String fileName = sLink.item(0).getNodeValue();
                    fileNames.add(fileName);
                }
            }
        } catch (ParserConfigurationException e) {
            // Checked errors are only reported. Names collected before the error remain in
            // fileNames.
            Output.print("InventoryXMLReader : ParserConfigurationException in processing inventory.xml");
        } catch (SAXException e) {
            Output.print("InventoryXMLReader : SAXException in processing inventory.xml");
        } catch (IOException e) {
            e.printStackTrace(System.out);
            Output.print("InventoryXMLReader : IOException in processing inventory.xml");
        }         
    }
    
    public List<String> getFileNames() {
        return fileNames;
    }
    
    public List<String> getFilesOfRequestedType() {
        File xmlFile = new File(Properties.inventoryXMLFile);
        // Replaces the field, so a later getFileNames call on this object returns this filtered
        // list.
        fileNames = new ArrayList<String>();
        DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
        DocumentBuilder dBuilder;
        dbFactory.setValidating(false);
        try {
            // disable external entity resolution
            dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            dBuilder = dbFactory.newDocumentBuilder();
            Document doc = dBuilder.parse(xmlFile);

            doc.getDocumentElement().normalize();

            NodeList nList = doc.getElementsByTagName("file"); //  Gives n child nodes for file node

            for (int temp = 0; temp < nList.getLength(); temp++) {
                Node nNode = nList.item(temp);       //  each child node for file
                if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                    Element eElement = (Element) nNode;
                    // The match is exact and case-sensitive against the full text of the first
                    // file_type child, and only getLogType is compared, not the database name. For
                    // example, with log type ALERT, a file whose file_type is ALERT is kept and
                    // one whose file_type is alert is not.
                    Element fTypeElement = (Element) eElement.getElementsByTagName("file_type").item(0);
                     // compare with the first requested log type
                    if (logTypes.get(0).getLogType().equals(fTypeElement.getTextContent())) {
                        Element fLinkElement = (Element) eElement.getElementsByTagName("file_name").item(0);
                        NodeList sLink = fLinkElement.getChildNodes(); //  file name node with text having cdata
                        String fileName = sLink.item(0).getNodeValue();
                        fileNames.add(fileName);
                    }
                }
            }
        } catch (ParserConfigurationException e) {
            Output.print("InventoryXMLReader : ParserConfigurationException in processing inventory.xml");
        } catch (SAXException e) {
            Output.print("InventoryXMLReader : SAXException in processing inventory.xml");     
        } catch (IOException e) {
            e.printStackTrace(System.out);
            Output.print("InventoryXMLReader : IOException in processing inventory.xml");
        }         
        // After a checked error, this returns the names matched up to that point.
        return fileNames;
    }
    
    public static void main(String[] args) {
        LogType logType = new LogType();
        List<LogType> logTypes = new ArrayList<LogType>();
        
        // With no arguments, every file name is printed through the singleton. Otherwise args[0]
        // is the log type and args[1] the database name, and only the matching names are printed.
        if (args.length == 0) {
            InventoryXMLReader iReader = InventoryXMLReader.getInstance();
            System.out.println(iReader.getFileNames());
        }
        else {
            logType.setLogType(args[0]);
            logType.setDbName(args[1]);
            
            logTypes.add(logType);
            InventoryXMLReader requestedInventoryXMLReader =new InventoryXMLReader(logTypes);
            System.out.println(requestedInventoryXMLReader.getFilesOfRequestedType());
        }
        
    }
    
}
