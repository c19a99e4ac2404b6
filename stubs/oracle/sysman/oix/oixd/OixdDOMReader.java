/*
 * Stand-in for the installer library's DOM reader (oracle.sysman.oix.oixd), which is not
 * available here. Parses an XML file with the JDK's DOM parser.
 */
package oracle.sysman.oix.oixd;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class OixdDOMReader
{
  /**
   * Returns the DOM document of the XML file at the given path.
   */
  public static Document getDocument(String fileName)
    throws IOException, SAXException, ParserConfigurationException
  {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    return factory.newDocumentBuilder().parse(new File(fileName));
  }
}
