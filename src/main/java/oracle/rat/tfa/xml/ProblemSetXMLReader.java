/*
 * Loads problem sets from the XML file named by the problemSetsXml property into a shared static
 * list, and serves them as a numbered menu and as lists of task ids. setup() replaces the list and
 * refills it through processXML. getInstance, getNumberOfProblemSets and both listProblemSets
 * overloads call it, so each of those calls re-reads the file. getTaskIdsForProblem reads the list
 * without reloading, so one of those calls must come first.
 */
package oracle.rat.tfa.xml;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import oracle.rat.tfa.type.ProblemSet;
import oracle.rat.tfa.util.Output;
import oracle.rat.tfa.util.Properties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class ProblemSetXMLReader {
  private static ProblemSetXMLReader INSTANCE = null;
  /**
   * Problem sets in document order. Every setup() call swaps in a new Vector.
   */
  private static Vector<ProblemSet> problemSets;

  private ProblemSetXMLReader() {
    setup();
  }

  public static ProblemSetXMLReader getInstance() {
    if (INSTANCE == null)
      INSTANCE = new ProblemSetXMLReader();
    return INSTANCE;
  }

  private static void setup() {
    problemSets = new Vector<ProblemSet>();
    processXML(problemSets);
  }

  /**
   * Appends one ProblemSet per problemset element to pSets, in document order. Parse and I/O
   * failures are reported through Output.print and add nothing, because parsing finishes before
   * the loop starts. Each problemset must carry id and description attributes and a tasks element
   * with text; otherwise the NullPointerException is not caught here.
   */
  public static void processXML(Vector<ProblemSet> pSets) {
    File xmlFile = new File(Properties.getInstance().problemSetsXml);
    DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
    dbFactory.setValidating(false);
    Document doc;
    try {
      // Do not resolve external entities
      dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
      doc = dBuilder.parse(xmlFile);
      doc.getDocumentElement().normalize();
      NodeList nList = doc.getElementsByTagName("problemset");
      for (int temp = 0; temp < nList.getLength(); temp++) {
        Node nNode = nList.item(temp);
        NamedNodeMap attrs = nNode.getAttributes();
        String pId = attrs.getNamedItem("id").getNodeValue();
        String pDesc = attrs.getNamedItem("description").getNodeValue();
        ProblemSet pSet = new ProblemSet(pId, pDesc);
        List<String> taskIds = new ArrayList<String>();
        Element eElement = (Element) nNode;
        // Takes the first text child of the first tasks element under this problemset, for example
        // "1,2,3".
        String tasks =
          ((Element) eElement.getElementsByTagName("tasks").item(0)).getChildNodes().item(0).getNodeValue();
        // A comma list such as "1,2,3" becomes ["1", "2", "3"], with each piece kept exactly as
        // split. A single id such as " 4 " is trimmed to "4".
        if (tasks.contains(",")) {
          String[] tIds = tasks.split(",");
          for (String t: tIds)
            taskIds.add(t);
        } else {
          taskIds.add(tasks.trim());
        }
        pSet.setTaskIds(taskIds);
        pSets.add(pSet);
      }
    } catch (ParserConfigurationException pce) {
      Output.print("ProblemSetXMLReader : ParserConfigurationException in processing problem sets");
    } catch (SAXException se) {
      Output.print("ProblemSetXMLReader : SAXException in processing problem sets");
    } catch (IOException ioe) {
      Output.print("ProblemSetXMLReader : IOException in processing problem sets");
    }
  }

  public static int getNumberOfProblemSets() {
    setup();
    return problemSets.size();
  }

  /**
   * problemId is a 1-based position in file order, not the id attribute: "2" reads index 1, the
   * second problemset. Null returns null, and text that is not a number throws
   * NumberFormatException.
   */
  public static List<String> getTaskIdsForProblem(String problemId) {
    if (problemId != null) {
      int id = new Integer(problemId);
      return problemSets.get(id - 1).getTaskIds();
    }
    return null;
  }

  public static void listProblemSets(PrintWriter out) {
    setup();
    int i = 1;
    for (ProblemSet p : problemSets) {
      // Numbering starts at 1 so a chosen option can be passed straight to getTaskIdsForProblem.
      out.println(i + ". " + p.getDescription());
      i++;
    }
    out.println("What would you like to do? Choose an option between [1, " + problemSets.size() +
                "] :");
  }

  public static void listProblemSets() {
    setup();
    for (ProblemSet p : problemSets) {
      System.out.println("-------------------------------------");
      System.out.println("Id : " + p.getId());
      System.out.println("Description : " + p.getDescription());
      System.out.println("Task Ids : " + p.getTaskIds());
      System.out.println("-------------------------------------");
    }
  }

  public static void main(String argv[]) {

  }

}
