/*
 * Reads the no-exclusions XML file named by Properties.noExclusionsXML and appends one
 * CollectAllDirectoryByFile per collectall element to a vector the caller owns. processXML
 * configures a non-validating DOM parser with external entities turned off, then parses and
 * normalizes the document. For each collectall element it copies the component text, the optional
 * base and directory texts, and the list of exception-directory texts into a new object, tracing
 * each value at level 4. Any exception ends processing: it is printed, and objects added before it
 * stay in the vector.
 */
package oracle.rat.tfa.xml;

import java.io.File;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import oracle.rat.tfa.type.CollectAllDirectoryByFile;
import oracle.rat.tfa.util.Output;
import oracle.rat.tfa.util.Properties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Has only static members; no state is kept between calls.
 */
public class CollectAllDirectoryByFileXMLReader
{

    /**
     * This method processes the no-exclusions XML and adds one CollectAllDirectoryByFile (component, base, directory and
     * exception directories) per collectall element.
     * 
     * @param obj_CollectAllDirectory
     */
    public static void processXML(Vector<CollectAllDirectoryByFile> obj_CollectAllDirectory)

    {

        // The vector is appended to and never cleared, so calling twice with the same vector
        // yields duplicates.
        try
        {
            Output.printTrace("Starting NoExclusionDirectory Reader", 4);
            File fl_XMLFile = new File(Properties.noExclusionsXML);
            DocumentBuilderFactory obj_DocumentBuilderFactory = DocumentBuilderFactory.newInstance();
            obj_DocumentBuilderFactory.setValidating(false);
            // do not resolve external entities
            obj_DocumentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            obj_DocumentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            obj_DocumentBuilderFactory.setExpandEntityReferences(false);
            DocumentBuilder obj_DocumentBuilder = obj_DocumentBuilderFactory.newDocumentBuilder();
            Document obj_Document = obj_DocumentBuilder.parse(fl_XMLFile);
            obj_Document.getDocumentElement().normalize();
            Output.printTrace("Root element " + obj_Document.getDocumentElement().getNodeName(), 4);
            // Matches collectall elements at any depth, in document order.
            NodeList obj_NodeList = obj_Document.getElementsByTagName("collectall");
            Output.printTrace("Information of all NoExclusion Directories", 4);
            Output.printTrace("Length: " + obj_NodeList.getLength(), 4);
            for (int int_Temp = 0; int_Temp < obj_NodeList.getLength(); int_Temp++)
            {
                // A fresh object each pass; it reaches the vector only after all its fields are
                // read.
                CollectAllDirectoryByFile col_CollectAllDirectoryByFile = new CollectAllDirectoryByFile();
                Node obj_Node = obj_NodeList.item(int_Temp);
                if (obj_Node.getNodeType() == Node.ELEMENT_NODE)
                {
                    Element element = (Element) obj_Node;
                    // component is required: without it, or with an empty one, a
                    // NullPointerException jumps to the catch and skips this entry and every later
                    // one.
                    Element element1 = (Element) element.getElementsByTagName("component").item(0);
                    String str = element1.getChildNodes().item(0).getNodeValue();
                    Output.printTrace("Component : " + str, 4);
                    col_CollectAllDirectoryByFile.setComponent(str);
                    NodeList base_NodeList = element.getElementsByTagName("base");
                    if (base_NodeList != null)
                    {
                        // item(0) is null when the entry has no base, so the base stays unset;
                        // only the first base is used.
                        Element base_Element = (Element) base_NodeList.item(0);
                        if (base_Element != null)
                        {
                            NodeList base_NodeList1 = base_Element.getChildNodes();
                            if (base_NodeList1 != null)
                            {
                                // An empty base element has no child, so item(0) is null and the
                                // call throws, ending the whole run.
                                String base_String = base_NodeList1.item(0).getNodeValue();
                                Output.printTrace("baseValue Value : " + base_String, 4);
                                col_CollectAllDirectoryByFile.setBase(base_String);
                            }
                        }
                    }
                    NodeList nodeList_directory = element.getElementsByTagName("directory");
                    if (nodeList_directory != null)
                    {
                        // Same rule as base: an absent directory stays unset, and an empty one
                        // throws.
                        Element element_directory = (Element) nodeList_directory.item(0);
                        if (element_directory != null)
                        {
                            NodeList nodeList_directory_inner = element_directory.getChildNodes();
                            if (nodeList_directory_inner != null)
                            {
                                String dirVal = nodeList_directory_inner.item(0).getNodeValue();
                                Output.printTrace("directoryValue : " + dirVal, 4);
                                col_CollectAllDirectoryByFile.setDirectory(dirVal);
                            }
                        }
                    }
                    NodeList nodeList_excep_dirs = element.getElementsByTagName("exceptions");
                    if (nodeList_excep_dirs != null)
                    {
                        Element element_excep_dirs = (Element) nodeList_excep_dirs.item(0);
                        if (element_excep_dirs != null)
                        {
                            // Searches every depth below the first exceptions element.
                            NodeList nodeList_excep_dir = element_excep_dirs.getElementsByTagName("exception-directory");
                            Vector<String> vector = null;
                            if (nodeList_excep_dir != null)
                            {
                                // Created whenever an exceptions element exists, so an exceptions
                                // element with no exception-directory children gives an empty
                                // vector instead of leaving exceptions unset.
                                vector = new Vector<String>();
                                for (int temp = 0; temp < nodeList_excep_dir.getLength(); temp++)
                                {
                                    Element element_excep_dir = (Element) nodeList_excep_dir.item(temp);
                                    String dirVal = element_excep_dir.getChildNodes().item(0).getNodeValue();
                                    Output.printTrace("exceptionDirValue : " + dirVal, 4);
                                    vector.add(dirVal);
                                }
                                col_CollectAllDirectoryByFile.setExceptions(vector);
                            }
                        }
                    }
                    // Added in document order; a throw while reading any field above keeps this
                    // entry out.
                    obj_CollectAllDirectory.add(col_CollectAllDirectoryByFile);
                }
            }

        }
        catch (Exception e1)
        {
            // Catches everything, including runtime errors from missing text, so the caller sees a
            // failure only as a shorter vector and a printed trace.
            e1.printStackTrace();
        }
    }

    public static void main(String[] strargs)
    { 
    }

}
