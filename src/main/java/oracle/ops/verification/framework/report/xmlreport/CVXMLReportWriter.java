/*
 * Wraps a StAX XMLStreamWriter and adds indentation. Each start or empty element goes on its own
 * line, indented by its nesting depth, and a closing tag moves to a new line only when the element
 * held child elements rather than text. All write methods share a depth counter, a current state
 * and a stack of saved states. The private on* hooks update these and write the whitespace before
 * the matching stream-writer call, which keeps attributes legal right after a start tag. Calls
 * must follow normal XML order, and each writeEndElement must match an earlier writeStartElement.
 */
package oracle.ops.verification.framework.report.xmlreport;

import java.io.IOException;
import java.io.Writer;
import java.util.Stack;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * A writer class over {@link XMLStreamWriter}.
 * This class takes care of indentation also while writing the content.
 * 
 */
public final class CVXMLReportWriter
{
  /**
   * Receives all output, including the indentation, which is written as ordinary character data.
   */
  private XMLStreamWriter m_writer      = null;
  /**
   * Kept so close can also close the caller's Writer.
   */
  private Writer          m_originalWriter = null;
  
  /**
   * The three SEEN_* objects are identity markers compared with ==; their only role is to be
   * distinct from each other.
   */
  private static final Object SEEN_NOTHING     = new Object();
  
  private static final Object SEEN_ELEMENT     = new Object();
  
  private static final Object SEEN_DATA        = new Object();
  /**
   * Represents the enumeration values representing the context state of the
   * current Event being processed.Valid State values are SEEN_NOTHING,
   * SEEN_ELEMENT,SEEN_DATA
   */
  private Object state = SEEN_NOTHING;
  
 /**
  * Maintains the state of events processed so far.
  */
  private Stack<Object> stateStack = new Stack<Object>();
  
 /**
  * The string to use when indenting. "  " is the default.
  */
  private String indentStep = "  ";
  
 /** The current depth of the xml document being processed. */
  private int depth = 0;

  /**
   * Instantiates a new cV xml report writer.
   * 
   * @param writer
   *          the writer
   * 
   * @throws XmlReportToolException
   *          if the XML stream writer cannot be created
   */
  public CVXMLReportWriter(final Writer writer)
      throws IOException, XmlReportToolException
  {
    XMLOutputFactory xmlof = XMLOutputFactory.newInstance();
    try
    {
      m_originalWriter =  writer;
      // A failure to create the stream writer surfaces as XmlReportToolException wrapping the
      // XMLStreamException.
      m_writer = xmlof.createXMLStreamWriter(m_originalWriter);
    }
    catch (XMLStreamException xse)
    {
      throw new XmlReportToolException(xse);
    }
  }

  /**
   * The size of the indent step.
   */
  public int getIndentStep()
  {
    // Reports the step's character count, so after setIndentStep("\t") it returns 1, not a column
    // width.
    return indentStep.length();
  }

  /**
   * Builds a step of that many spaces, e.g. 3 gives "   "; zero or a negative count yields an
   * empty step and so no indentation.
   */
  public void setIndentStep(int indentStep)
  {
    final StringBuilder s = new StringBuilder();
    while(indentStep > 0)
    {
      s.append(' ');
      indentStep--;
    }
    setIndentStep(s.toString());
  }

  /**
   * Takes effect for the next indent written; lines already written keep their old indentation.
   */
  public void setIndentStep(String s)
  {
    indentStep = s;
  }

  /**
   * Saves SEEN_ELEMENT for the parent, so when this element closes the parent counts as holding a
   * child element, then resets state for the new element. The root at depth 0 gets no leading
   * newline; deeper elements start a new line indented depth steps before depth grows.
   */
  private void onStartElement()
        throws XmlReportToolException
  {
    stateStack.push(SEEN_ELEMENT);
    state = SEEN_NOTHING;
    
    if (depth > 0)
    {
      try
      {
        m_writer.writeCharacters("\n");
      }
      catch (XMLStreamException xse)
      {
        throw new XmlReportToolException(xse);
      }
    }
    doIndent();
    depth++;
  }

  /**
   * Depth drops first so the closing tag lines up with its start tag. A newline and indent come
   * only when state is SEEN_ELEMENT; with no content or only text the tag closes on the same line.
   * Trace: <A><B/></A> gives <A>, newline, two spaces, <B/>, newline, </A>. The pop restores the
   * parent's state and throws EmptyStackException if no start element was open.
   */
  private void onEndElement()
        throws XmlReportToolException
  {
    depth--;
    if (state == SEEN_ELEMENT)
    {
      try
      {
        m_writer.writeCharacters("\n");
      }
      catch (XMLStreamException xse)
      {
        throw new XmlReportToolException(xse);
      }
      doIndent();
    }
    state = stateStack.pop();
  }

 /**
  * Called when an empty element is written on a new line.
  */
  private void onEmptyElement()
    throws XmlReportToolException
  {
    state = SEEN_ELEMENT;
    if (depth > 0)
    {
      try
      {
        m_writer.writeCharacters("\n");
      }
      catch (XMLStreamException xse)
      {
        throw new XmlReportToolException(xse);
      }
    }
    doIndent();
  }

 /** Prints an indent. */
  private void doIndent()
         throws XmlReportToolException
  {
    if (depth > 0)
    {
      for (int i = 0;i < depth; ++i)
      {
        try
        {
          m_writer.writeCharacters(indentStep);
        }
        catch (XMLStreamException xse)
        {
          throw new XmlReportToolException(xse);
        }

      }
    }
  }

  /**
   * The newline after the declaration puts the root element on the next line, since depth 0 adds
   * no leading newline; depth and state are untouched.
   */
  public void writeStartDocument()
         throws XmlReportToolException
  {
    try
    {
      m_writer.writeStartDocument();
    }
    catch (XMLStreamException xse)
    {
      throw new XmlReportToolException(xse);
    }

    try
    {
      m_writer.writeCharacters("\n");
    }
    catch (XMLStreamException xse2)
    {
      throw new XmlReportToolException(xse2);
    }
  }

  public void writeStartDocument(String version)
         throws XmlReportToolException
  {
    try
    {
      m_writer.writeStartDocument(version);
      m_writer.writeCharacters("\n");
    }
    catch (XMLStreamException xse)
    {
      throw new XmlReportToolException(xse);
    }
  }

  /**
   * Passes encoding then version to the stream writer; with a Writer as output the encoding is
   * only declared, not applied to the characters.
   */
  public void writeStartDocument(String encoding,String version)
  throws XmlReportToolException
  {
    try
    {
      m_writer.writeStartDocument(encoding,version);
      m_writer.writeCharacters("\n");
    }
    catch (XMLStreamException xse)
    {
      throw new XmlReportToolException(xse);
    }
  }

  public void writeStartElement(String localName)
         throws XmlReportToolException
  {
    // Whitespace goes out before the start tag, leaving the tag open so writeAttribute calls may
    // follow.
    onStartElement();
    try
    {
      m_writer.writeStartElement(localName);
    }
    catch (XMLStreamException xse)
    {
      throw new XmlReportToolException(xse);
    }
  }
  
  public void writeStartElement(String namespaceURI,String localName)
         throws XmlReportToolException
  {
    onStartElement();
    try
    {
      m_writer.writeStartElement(namespaceURI,localName);
    }
    catch (XMLStreamException xse)
    {
      throw new XmlReportToolException(xse);
    }
  }
  
  public void writeStartElement(String prefix,String localName,String namespaceURI)
         throws XmlReportToolException
  {
    onStartElement();
    try
    {
      m_writer.writeStartElement(prefix,localName,namespaceURI);
    }
    catch (XMLStreamException xse)
    {
      throw new XmlReportToolException(xse);
    }
  }
  
  public void writeEmptyElement(String namespaceURI,String localName)
         throws XmlReportToolException
  {
    onEmptyElement();
    try
    {
      m_writer.writeEmptyElement(namespaceURI,localName);
    }
    catch (XMLStreamException xse)
    {
      throw new XmlReportToolException(xse);
    }
  }
  
  public void writeEmptyElement(String prefix,String localName,String namespaceURI)
         throws XmlReportToolException
  {
    onEmptyElement();
    try
    {
      m_writer.writeEmptyElement(prefix,localName,namespaceURI);
    }
    catch (XMLStreamException xse)
    {
      throw new XmlReportToolException(xse);
    }
  }
  
  public void writeEmptyElement(String localName)
         throws XmlReportToolException
  {
    onEmptyElement();
    try
    {
      m_writer.writeEmptyElement(localName);
    }
    catch (XMLStreamException xse)
    {
      throw new XmlReportToolException(xse);
    }
  }
  
  /**
   * Must come right after a start or empty element call and before any content, since the stream
   * writer adds it to the still-open tag; indentation state is not touched.
   */
  public void writeAttribute(String name,String value)
         throws XmlReportToolException
  {
    try
    {
      m_writer.writeAttribute(name,value);
    }
    catch (XMLStreamException xse)
    {
      throw new XmlReportToolException(xse);
    }
  }
  
  public void writeEndElement()
         throws XmlReportToolException
  {
    // The newline and indent are written before the closing tag, so they become part of this
    // element's own content.
    onEndElement();
    try
    {
      m_writer.writeEndElement();
    }
    catch (XMLStreamException xse)
    {
      throw new XmlReportToolException(xse);
    }
  }
  
  public void writeCharacters(String text)
         throws XmlReportToolException
  {
    // Marking text as seen keeps the enclosing element's closing tag on the same line as its text.
    state = SEEN_DATA;
    try
    {
      m_writer.writeCharacters(text);
    }
    catch (XMLStreamException xse)
    {
      throw new XmlReportToolException(xse);
    }
  }
  
  public void writeCharacters(char[] text,int start,int len)
         throws XmlReportToolException
  {
    state = SEEN_DATA;
    try
    {
      m_writer.writeCharacters(text,start,len);
    }
    catch (XMLStreamException xse)
    {
      throw new XmlReportToolException(xse);
    }
  }
   
  public void writeCData(String data)
         throws XmlReportToolException
  {
    // CDATA counts as text for layout, just like writeCharacters.
    state = SEEN_DATA;
    try
    {
      m_writer.writeCData(data);
    }
    catch (XMLStreamException xse)
    {
      throw new XmlReportToolException(xse);
    }
  }

  public void close()
        throws XmlReportToolException
  {
    try
    {
      // The stream writer's close does not close its underlying output, so the wrapped Writer is
      // closed next; if the first close throws, the second is skipped.
      m_writer.close();
      m_originalWriter.close();
    }
    catch (XMLStreamException xse)
    {
      throw new XmlReportToolException(xse);
    }
    catch(IOException ioe)
    {
      throw new XmlReportToolException(ioe);
    }
  }
  
  public void writeEndDocument()
        throws XmlReportToolException
  {
    try
    {
      // Lets the stream writer close any still-open elements without going through onEndElement,
      // so no indentation is added and depth and the stack keep their values.
      m_writer.writeEndDocument();
    }
    catch (XMLStreamException xse)
    {
      throw new XmlReportToolException(xse);
    }
  }
}
