/*
 * Stand-in for the XML parser library's element (oracle.xml.parser.v2.XMLElement), which is not
 * available here. An element built on the JDK's DOM that can hold attributes and child elements
 * and print itself as indented XML.
 */
package oracle.xml.parser.v2;

import java.io.PrintWriter;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Element;

/**
 * Unlike the library's XMLElement, which is itself a DOM Element, this stub only wraps one, so it
 * cannot be passed where an Element is expected.
 */
public class XMLElement
{
  private Element m_element;

  public XMLElement(String tagName)
  {
    try
    {
      m_element = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument().createElement(tagName);
    }
    catch (ParserConfigurationException e)
    {
      throw new IllegalStateException(e);
    }
  }

  /**
   * Sets an attribute; a null value leaves the attribute out.
   */
  public void setAttribute(String name, String value)
  {
    if (value == null)
    {
      m_element.removeAttribute(name);
    }
    else
    {
      m_element.setAttribute(name, value);
    }
  }

  /**
   * Appends the child element; the child becomes part of this element's tree.
   */
  public XMLElement appendChild(XMLElement child)
  {
    child.m_element = (Element) m_element.getOwnerDocument().adoptNode(child.m_element);
    m_element.appendChild(child.m_element);
    return child;
  }

  /**
   * Prints this element and its children as indented XML, without a declaration.
   */
  public void print(PrintWriter out)
  {
    try
    {
      Transformer transformer = TransformerFactory.newInstance().newTransformer();
      transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
      transformer.setOutputProperty(OutputKeys.INDENT, "yes");
      transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
      transformer.transform(new DOMSource(m_element), new StreamResult(out));
      out.println();
      out.flush();
    }
    catch (TransformerException e)
    {
      throw new IllegalStateException(e);
    }
  }
}
