/*
 * Loads mask strings, each a pair of original text and its replacement, from the file named by
 * Properties.maskStringsXml into a vector the caller passes in. The file is deleted when it is
 * empty or holds only the dummy1 and dummy2 placeholders. main runs processXML on a new vector and
 * prints each pair.
 */
package oracle.rat.tfa.xml;

import java.io.File;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import oracle.rat.tfa.type.MaskString;
import oracle.rat.tfa.util.Output;
import oracle.rat.tfa.util.Properties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * MaskStringsXMLReader class : reads Mask Strings XML config file
 */
public class MaskStringsXMLReader {
  
    /**
     * Appends to the vector without clearing it. Any exception, including a mask_string lacking an
     * original or replacement element or its text, is reported with one message. Pairs added
     * before the exception stay in the vector, and the placeholder deletion check is skipped.
     */
    public static void processXML(Vector<MaskString> maskStringsFromXml) {        
        try {
            boolean foundDummy = false;
            File xmlFile = new File(Properties.maskStringsXml);

            // A missing file leaves the vector unchanged.
            if ( !xmlFile.exists() ) {
                return;
            }

            // Delete empty mask strings xml file
            if ( xmlFile.length() == 0) {
                xmlFile.delete();
                return;
            }

            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder dBuilder;
            dbFactory.setValidating(false);
            // disable external entity resolution
            dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            
            dBuilder = dbFactory.newDocumentBuilder();
            Document doc = dBuilder.parse(xmlFile);
            doc.getDocumentElement().normalize();

            Output.printTrace("Root element " + doc.getDocumentElement().getNodeName(),3 );

            // Gives n child nodes for mask_string node
            NodeList nList = doc.getElementsByTagName("mask_string");
            Output.printTrace("Information of all Mask Strings",3 );
            Output.printTrace("Length: " + nList.getLength(),3 );

            String original;
            String replacement;

            // Each child node for mask_string
            for ( int temp = 0; temp < nList.getLength(); temp++ ) {
                Node nNode = nList.item(temp);
                Output.printTrace("---------------------------------------",3 );
                if ( nNode.getNodeType() == Node.ELEMENT_NODE ) {
                    Element eElement = (Element) nNode; 
                    // Both values come from the first child node of their element, so the text
                    // must be that first child.
                    original = eElement.getElementsByTagName("original").item(0).getChildNodes().item(0).getNodeValue();
                    replacement = eElement.getElementsByTagName("replacement").item(0).getChildNodes().item(0).getNodeValue();

                    // Skip the dummy1 and dummy2 placeholder mask strings; the file is
                    // deleted below if only placeholders were present.
                    if ( original.equalsIgnoreCase("dummy1") || original.equalsIgnoreCase("dummy2") ) {
                        // The comparison ignores case, so DUMMY1 is skipped as well. A
                        // placeholder's replacement is read but not used.
                        foundDummy = true;
                        continue;
                    }
                    MaskString maskString=new MaskString();
                    maskString.setOriginal(original);
                    maskString.setReplacement(replacement);

                    Output.printTrace("Added Mask String", 3 );                    
                    maskStringsFromXml.add(maskString);
                }
            }

            // Delete mask strings xml file if it held only placeholder mask strings
            if(foundDummy && maskStringsFromXml.size()==0) {
                // The size check covers the whole vector, not only this call's additions, so a
                // placeholder-only file is kept when the caller's vector already holds pairs.
                // Example: with an empty vector and a file holding only dummy1 and dummy2, both
                // are skipped, foundDummy is true and the size is 0, so the file is deleted.
                xmlFile.delete();
            }
        } catch ( Exception ex ) {
            Output.print("MaskStringsXMLReader : Exception in processing mask strings");
        }
    }
        
    
    public static void main(String[] args) {
        Vector<MaskString> maskStringsFromXml = new Vector<MaskString>();
        
        processXML(maskStringsFromXml);
        // Prints the vector's own toString before the per-pair lines.
        System.out.println(maskStringsFromXml);
        for (MaskString maskStr: maskStringsFromXml) {
            System.out.println("original : "+maskStr.getOriginal());
            System.out.println("replacement : "+ maskStr.getReplacement());
        }
    }
}
