/*
 * Loads internal search-string definitions from the XML file named by
 * Properties.searchStringsInternalXml and appends one InternalSearchString per search_string
 * element to a vector the caller passes in. processXML does the parsing and filling.
 * listSearchStrings only traces each entry's three fields at level 3. main runs the two in that
 * order on a new vector. The class keeps no state, so every result lives in the caller's vector.
 */
package oracle.rat.tfa.xml;

import java.io.File;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import oracle.rat.tfa.type.InternalSearchString;
import oracle.rat.tfa.util.Output;
import oracle.rat.tfa.util.Properties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class InternalSearchStringXMLReader {
    
    /**
     * Appends to the given vector without clearing it, so each call adds its entries again. Any
     * exception, including a search_string with no search child, is caught at the end: entries
     * added before it stay and the rest are skipped.
     */
    public static void processXML( Vector<InternalSearchString> stringsFromScreenLevel)
    {
        try{
                Output.printTrace("Starting Internal Search String XML Reader",3);

                File fXmlFile = new File(Properties.searchStringsInternalXml);

                // A missing file is not treated as an error; the vector is left as it was.
                if(!fXmlFile.exists()){
                    return;
                }

                DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
                dbFactory.setValidating(false);
                // disable external entity resolution
                dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
                Document doc = dBuilder.parse(fXmlFile);
                doc.getDocumentElement().normalize();
                Output.printTrace("Root element "+doc.getDocumentElement().getNodeName(),3);

                //  Get search strings
                NodeList nList = doc.getElementsByTagName("search_string"); //  Gives n child nodes for search_strings node
                Output.printTrace("Information of all Search Strings",3);
                Output.printTrace("Length: "+nList.getLength(),3);
                // The lookup matches search_string elements at any depth, in document order.
                for (int temp =0; temp < nList.getLength(); temp++)
                {
                    InternalSearchString searchStringPattern=new InternalSearchString();
                    Node nNode = nList.item(temp);       //  each child node for search_string
                    Output.printTrace("---------------------------------------",3);
                    if(nNode.getNodeType() == Node.ELEMENT_NODE)
                    {
                        Element eElement = (Element) nNode;
                        // search is required: the value of its first child becomes the pattern. If
                        // the element or its text is absent, the null pointer exception ends the
                        // whole loop through the outer catch.
                        String tempValue = eElement.getElementsByTagName("search").item(0).getChildNodes().item(0).getNodeValue();
                        Output.printTrace("Search : "+tempValue,3);
                        searchStringPattern.setSearchString(tempValue);
                        // file_type and script are optional. When either element or its text is
                        // absent, its setter is not called and the field keeps whatever value a
                        // new InternalSearchString starts with.
                        NodeList fLinkNodeList = eElement.getElementsByTagName("file_type");
                        if ((fLinkNodeList != null)&&(fLinkNodeList.getLength() > 0)) 
                        {
                            Element fLinkElement = (Element) fLinkNodeList.item(0);
                            if(fLinkElement!=null)
                            {
                                NodeList sLink = fLinkElement.getChildNodes(); //  child nodes of file_type
                                if ((sLink != null)&&(sLink.getLength() > 0))
                                {
                                    // Only the first child node is read, not the element's full
                                    // text content.
                                    tempValue = sLink.item(0).getNodeValue(); //  file type
                                    Output.printTrace("FileType : "+tempValue,3);
                                    searchStringPattern.setSearchFile(tempValue);
                                }
                            }
                        }
                        NodeList scriptNodeList = eElement.getElementsByTagName("script");
                        if ((scriptNodeList != null)&&(scriptNodeList.getLength() > 0))
                        {
                            Element scriptElement = (Element) scriptNodeList.item(0);
                            if(scriptElement!=null)
                            {
                                NodeList sLink = scriptElement.getChildNodes(); //  child nodes of script
                                if ((sLink != null)&&(sLink.getLength() > 0))
                                {
                                    tempValue = sLink.item(0).getNodeValue(); //  script
                                    Output.printTrace("Script : "+tempValue,3);
                                    searchStringPattern.setScript(tempValue);
                                }
                            }
                        }
                        Output.printTrace("Added Search String Pattern",3);
                    }
                    Output.printTrace("This Internal Search String is : "+searchStringPattern,3);
                    // This runs after the element check closes, so each node in the list adds one
                    // entry to the vector.
                    stringsFromScreenLevel.add(searchStringPattern);
                }
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
            }
    }
        
    /**
     * Uses only the three getters, so it works on any vector, including one that processXML did
     * not fill.
     */
    public static void listSearchStrings(Vector<InternalSearchString> strings)
    {
        for(InternalSearchString searchStringPatternLocal: strings)
        {
            Output.printTrace("-------------------------------------",3);
            Output.printTrace("SEARCH: "+searchStringPatternLocal.getSearchString(),3);
            Output.printTrace("Search File: "+searchStringPatternLocal.getSearchFile(),3);
            Output.printTrace("Script: "+searchStringPatternLocal.getScript(),3);                
        }
    }
    
    public static void main(String argv[]) {
        Vector searchStringsFromScreenLevelXml=new Vector<InternalSearchString>();
        // If the file is absent, processXML adds nothing and the listing prints nothing.
        processXML(searchStringsFromScreenLevelXml);
        listSearchStrings(searchStringsFromScreenLevelXml);
    }
}
