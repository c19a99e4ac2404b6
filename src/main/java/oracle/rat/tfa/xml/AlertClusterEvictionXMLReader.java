/*
 * Parses a cluster-eviction XML file into a list of AlertClusterEviction entities, one per element
 * child of the first evictions element. The constructor calls setup, which builds a non-validating
 * DOM parser with external entities turned off, parses the file, and passes the document and a
 * date format to createAlertClusterEvictionEntities. Callers then read the filled list through the
 * getter. Checked parser and I/O errors are printed and leave the list empty, while a missing
 * field or a non-numeric value throws out of the constructor.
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

import oracle.rat.tfa.entity.AlertClusterEviction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class AlertClusterEvictionXMLReader {

  /**
   * Created empty before parsing, so it is non-null after construction even when parsing failed;
   * entries keep document order.
   */
  private List<AlertClusterEviction> alertClusterEvictionEntities;
  
  public AlertClusterEvictionXMLReader(String fileName){
    setup(fileName);
  }
      
  private void setup(String fileName){
    try{
      // Expects space-separated day name, month name, day, hours:minutes:seconds, zone and year;
      // the English locale lets day and month names parse whatever the default locale is.
      SimpleDateFormat dateFormat = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.ENGLISH);
      alertClusterEvictionEntities = new ArrayList<AlertClusterEviction>();
      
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

      // Reached only when parsing succeeded; the normalize call above merges adjacent text nodes,
      // so each field's first child holds that field's whole text.
      createAlertClusterEvictionEntities(doc,dateFormat);
      
    }catch (ParserConfigurationException e) {
      // Each catch prints the trace and returns, leaving the list empty rather than null.
      e.printStackTrace();
    }catch (SAXException e) {
      e.printStackTrace();
    }catch (IOException e) {
      e.printStackTrace();
    }
  }
  
  /**
   * Uses only the first evictions element, so a file without one throws NullPointerException;
   * whitespace text between records is skipped by the node-type check. Each field is the text of
   * the first descendant with that tag, and a missing or empty tag also throws.
   */
  private void createAlertClusterEvictionEntities(Document doc, DateFormat dateFormat){
    //get evictions node
    NodeList evictionsList = ((Element) doc.getElementsByTagName("evictions").item(0)).getChildNodes();
    for(int a = 0; a < evictionsList.getLength(); a++){
      Node eviction = evictionsList.item(a);
      if(eviction.getNodeType() == Node.ELEMENT_NODE){
        Element evictionElement = (Element) eviction;
        String eventID = ((Element) evictionElement.getElementsByTagName("eventid").item(0)).getChildNodes().item(0).getNodeValue();
        String filename = ((Element) evictionElement.getElementsByTagName("filename").item(0)).getChildNodes().item(0).getNodeValue();
        String evictNode = ((Element) evictionElement.getElementsByTagName("node").item(0)).getChildNodes().item(0).getNodeValue();
        String evictionStartString = ((Element) evictionElement.getElementsByTagName("evictstart").item(0)).getChildNodes().item(0).getNodeValue();
        Date evictStart = null;
        try{
          // The literal text "null" marks an unknown start, and a value the format cannot parse is
          // printed and also left null; in both cases the record is still added.
          if(!evictionStartString.equals("null"))
            evictStart = dateFormat.parse(evictionStartString);
        }catch(ParseException e){
          e.printStackTrace();
        }
        String initTimeToEvict = ((Element) evictionElement.getElementsByTagName("initimetoevict").item(0)).getChildNodes().item(0).getNodeValue();
        String timetoEvict = ((Element) evictionElement.getElementsByTagName("timetoevict").item(0)).getChildNodes().item(0).getNodeValue();      
        String initialHeartBeatWithNames = ((Element) evictionElement.getElementsByTagName("initheartbeat").item(0)).getChildNodes().item(0).getNodeValue();
        String finalHeartBeat = ((Element) evictionElement.getElementsByTagName("finalheartbeat").item(0)).getChildNodes().item(0).getNodeValue();
        String code = ((Element) evictionElement.getElementsByTagName("code").item(0)).getChildNodes().item(0).getNodeValue();
        String text = ((Element) evictionElement.getElementsByTagName("text").item(0)).getChildNodes().item(0).getNodeValue();
        
        // The heartbeat must be an integer and the two times floats: "3" becomes 3.0 for a time,
        // while "2.5" for the heartbeat throws NumberFormatException, which is not caught here.
        AlertClusterEviction alertHostE = new AlertClusterEviction(filename, evictStart, evictNode, Integer.valueOf(Integer.parseInt(finalHeartBeat)), Float.valueOf(Float.parseFloat(initTimeToEvict)), Float.valueOf(Float.parseFloat(timetoEvict)), code, text, eventID);
        alertClusterEvictionEntities.add(alertHostE);
        
      }
    }
    
  }
  
  /**
   * Returns the field itself, so changes made by the caller are seen by later calls.
   */
  public List<AlertClusterEviction> getAlertClusterEvictionEntities(){
    return alertClusterEvictionEntities;
  }
  
  /**
   * Reads one fixed local file and prints each entity, as a manual check.
   */
  public static void main(String[] args){
    AlertClusterEvictionXMLReader alertHostEReader = new AlertClusterEvictionXMLReader("C:\\Users\\tfauser\\TFA\\host01_AlertClusterEviction.xml");
    List<AlertClusterEviction> alertList = alertHostEReader.getAlertClusterEvictionEntities();
    for(AlertClusterEviction alert : alertList){
      alert.print();
    }
  }
  
}
