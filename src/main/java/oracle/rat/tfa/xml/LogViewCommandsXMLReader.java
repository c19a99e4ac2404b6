package oracle.rat.tfa.xml;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import oracle.rat.tfa.util.Output;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class LogViewCommandsXMLReader {

  /**
   * The result of the last getFileTypes call; each call starts a new list.
   */
  private List<String> fileTypes;

  public LogViewCommandsXMLReader() {
    fileTypes = new ArrayList<String>();
  }

  /**
   * Returns the file_type of every command whose name attribute equals commName exactly. On a
   * checked parse error it returns what this call collected before it. Each matching command needs
   * a file_type child, otherwise a null pointer exception escapes.
   */
  public List<String> getFileTypes(String commName,  String path) {
    fileTypes = new ArrayList<String>();
    File xmlFile = new File(path);
    DocumentBuilder dBuilder ;
    DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
    try {
      // disable external entity resolution
      dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      dBuilder = dbFactory.newDocumentBuilder();
      Document doc = dBuilder.parse(xmlFile);
      doc.getDocumentElement().normalize();
      NodeList nList = doc.getElementsByTagName("command");

      for (int temp = 0; temp < nList.getLength(); temp++) {
        Node nNode = nList.item(temp);
        if (nNode.getNodeType() == Node.ELEMENT_NODE) {
          Element eElement = (Element) nNode;
          String nameAttr = eElement.getAttribute("name");
          if(nameAttr.equals(commName)) {
            String fType = eElement.getElementsByTagName("file_type").item(0).getTextContent();
            fileTypes.add(fType);
          }
        }
      }
    } catch (ParserConfigurationException e) {
      Output.print("LogViewCommandsXMLReader: " +
          "ParserConfigurationException in processing XML file");
    } catch (SAXException e) {
      Output.print("LogViewCommandsXMLReader: " +
          "SAXException in processing XML file");
    } catch (IOException e) {
      Output.print("LogViewCommandsXMLReader: " +
          "IOException in processing XML file");
    }

    return fileTypes;
  }
  public static void main(String[] args) {
    LogViewCommandsXMLReader lvcmReader = new LogViewCommandsXMLReader();
    List<String> ftypes = new ArrayList<String>();
    String xmlPath="/scratch/jdoe/view_storage/jdoe_view/tfa/src/v2/tfa_home/resources/log_view_commands.xml";
    ftypes = lvcmReader.getFileTypes(args[0],xmlPath);
    for ( String ft : ftypes) {
      System.out.println("File Type: "+ft);
    }

  }
}
