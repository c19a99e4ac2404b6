/*
 * Parses a cluster-reconfiguration XML file into AlertClusterReconfiguration entities, one per
 * element child of the first reconfigurations element. The constructor's setup call configures a
 * non-validating DOM parser with external entities off, then parses and normalizes the document.
 * It hands the document and an English date format to createAlertClusterReconfigurationEntities,
 * which fills the list the getter returns. Checked parse and I/O errors are printed and leave the
 * list empty; runtime errors from missing fields propagate out of the constructor.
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

import oracle.rat.tfa.entity.AlertClusterReconfiguration;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class AlertClusterReconfigurationXMLReader {

  /**
   * Non-null after construction even when the file failed to parse, because it is created before
   * parsing starts.
   */
  private List<AlertClusterReconfiguration> alertClusterReconfigurationEntities;
  
  public AlertClusterReconfigurationXMLReader(String fileName){
    setup(fileName);
  }
      
  private void setup(String fileName){
    try{
      // Same pattern as the eviction reader: English day and month names, then day, time, zone and
      // year.
      SimpleDateFormat dateFormat = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.ENGLISH);
      alertClusterReconfigurationEntities = new ArrayList<AlertClusterReconfiguration>();
      
      File file = new File(fileName);
      DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
      dbFactory.setValidating(false);
      //do not resolve external entities
      dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      dbFactory.setExpandEntityReferences(false);
      DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
      Document doc = dBuilder.parse(file);

      //optional, but recommended
      doc.getDocumentElement().normalize();

      createAlertClusterReconfigurationEntities(doc,dateFormat);
      
    }catch (ParserConfigurationException e) {
      // Printing and returning here leaves the list empty rather than null.
      e.printStackTrace();
    }catch (SAXException e) {
      e.printStackTrace();
    }catch (IOException e) {
      e.printStackTrace();
    }
  }
  
  /**
   * A document without a reconfigurations element throws NullPointerException on the first line;
   * whitespace text between records is skipped by the node-type check.
   */
  private void createAlertClusterReconfigurationEntities(Document doc, DateFormat dateFormat){
    //get reconfigurations node
    NodeList reconfigurationsList = ((Element) doc.getElementsByTagName("reconfigurations").item(0)).getChildNodes();
    for(int a = 0; a < reconfigurationsList.getLength(); a++){
      Node eviction = reconfigurationsList.item(a);
      if(eviction.getNodeType() == Node.ELEMENT_NODE){
        Element evictionElement = (Element) eviction;
        String eventID = ((Element) evictionElement.getElementsByTagName("eventid").item(0)).getChildNodes().item(0).getNodeValue();
        String filename = ((Element) evictionElement.getElementsByTagName("filename").item(0)).getChildNodes().item(0).getNodeValue();
        String reconfigurationTimeString = ((Element) evictionElement.getElementsByTagName("reconfigtime").item(0)).getChildNodes().item(0).getNodeValue();
        Date reconfigurationTime = null;
        try{
          // The text "null" stands for no time, and parse failures are printed; either way the
          // record is kept with a null time.
          if(!reconfigurationTimeString.equals("null"))
            reconfigurationTime = dateFormat.parse(reconfigurationTimeString);
        }catch(ParseException e){
          e.printStackTrace();
        }
        String numberOfNodes = ((Element) evictionElement.getElementsByTagName("numberofnodes").item(0)).getChildNodes().item(0).getNodeValue();
        // Joins the text of every element child of nodes, each followed by a space: children n1
        // and n2 give "n1 n2 ", and an empty nodes element gives "".
        NodeList nodeListNode = ((Element) evictionElement.getElementsByTagName("nodes").item(0)).getChildNodes();
        String remainingNodes = "";
        for(int b = 0; b < nodeListNode.getLength(); b++){
          Node node = nodeListNode.item(b);
          if(node.getNodeType() == Node.ELEMENT_NODE){
            // An empty child element has no first child and throws NullPointerException here.
            String nodeName = ((Element) node).getChildNodes().item(0).getNodeValue();
            remainingNodes += (nodeName + " ");
          }
        }
        
        String code = ((Element) evictionElement.getElementsByTagName("code").item(0)).getChildNodes().item(0).getNodeValue();
        String text = ((Element) evictionElement.getElementsByTagName("text").item(0)).getChildNodes().item(0).getNodeValue();
        
        AlertClusterReconfiguration alertE = new AlertClusterReconfiguration(filename, reconfigurationTime, remainingNodes, code, text, eventID);
        alertClusterReconfigurationEntities.add(alertE);
        
      }
    }
    
  }
  
  /**
   * Returns the live list, not a copy.
   */
  public List<AlertClusterReconfiguration> getAlertClusterReconfigurationEntities(){
    return alertClusterReconfigurationEntities;
  }
  
  /**
   * Reads one fixed local file and prints each entity, as a manual check.
   */
  public static void main(String[] args){
    AlertClusterReconfigurationXMLReader arReader = new AlertClusterReconfigurationXMLReader("C:\\Users\\tfauser\\TFA\\host01_AlertClusterReconfiguration.xml");
    List<AlertClusterReconfiguration> alertList = arReader.getAlertClusterReconfigurationEntities();
    for(AlertClusterReconfiguration alert : alertList){
      alert.print();
    }
  }
  
}
