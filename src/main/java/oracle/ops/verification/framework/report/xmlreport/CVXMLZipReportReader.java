/*
 * Reads a verification report stored as a zip archive of separate XML documents, one of them named
 * header.xml. getTargetList walks every other entry in numeric suffix order and parses each only
 * up to its first TARGET_DATA element. It caches the target attribute maps and, per target key,
 * the names of the entries they came from. getTaskList uses that name map to parse only the
 * matching entries into tasks, running getTargetList first when the key is unknown. getHeader
 * parses header.xml once and caches it; the zip opened in the constructor and the lazily built SAX
 * parser serve all these calls.
 */
package oracle.ops.verification.framework.report.xmlreport;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.task.Task;
import oracle.ops.verification.framework.report.ReportUtilConstants;
import oracle.ops.verification.framework.util.VerificationUtil;

import org.xml.sax.Attributes;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * A zip implementation of XMLREportReader class.
 * 
 */
public class CVXMLZipReportReader extends CVXMLReportReader
{
  /**
   * Opened by the constructor; each lookup enumerates its entries again instead of keeping a copy.
   */
  protected ZipFile m_reportZipFile = null;

  /**
   * Maps each target key to the zip entry names that held its TARGET_DATA, in the order targets
   * were found. Only getTargetList fills it, so getTaskList depends on that call.
   */
  private HashMap<String, List<String>> m_targetZipEntryNameHM = new LinkedHashMap<String, List<String>>();

  /**
   * Instantiates a new cV xml zip report reader.
   * 
   * @param reportFile
   *          the report file
   * 
   * @throws FileNotFoundException
   *           the file not found exception
   * @throws XmlReportToolException
   */
  CVXMLZipReportReader(String reportFile)
      throws XmlReportToolException, FileNotFoundException
  {
    // The parent constructor runs first with the same path; an unreadable or non-zip file then
    // fails here as XmlReportToolException carrying the IOException's message.
    super(reportFile);
    try
    {
      m_reportZipFile = new ZipFile(reportFile);
    }
    catch (IOException ioe)
    {
      throw new XmlReportToolException(ioe.getMessage(), ioe);
    }
  }

  @Override
  public HashMap<String, HashMap<String, String>> getTargetList()
      throws XmlReportToolException
  {
    // Later calls return the cached map, including an empty one, so entries are scanned only once
    // per reader.
    if (m_targetList != null)
    {
      return m_targetList;
    }

    // parse the target and create target list
    m_targetList = new LinkedHashMap<String, HashMap<String, String>>();
    Enumeration<? extends ZipEntry> entries = m_reportZipFile.entries();
    // Entries are copied into a list so they can be sorted before parsing.
    List<ZipEntry> zipEntries = new ArrayList<ZipEntry>();
    while (entries.hasMoreElements())
    {
      ZipEntry entry = entries.nextElement();
      zipEntries.add(entry);
    }
    // When both names contain an underscore, the text between the last underscore and the last
    // four characters (the length of ".xml") is compared as an integer; otherwise full names
    // compare as strings, and a null entry sorts first. Example: target_2.xml and target_10.xml
    // give 2 and 10, so _2 comes first, though string order would put _10 first. A non-integer
    // suffix makes parseInt throw NumberFormatException, which is not caught here.
    final Comparator<ZipEntry> cmp = new Comparator<ZipEntry>()
    {
      @Override
      public int compare(ZipEntry o1, ZipEntry o2)
      {
        int check = 0;
        ZipEntry ze1 = o1;
        ZipEntry ze2 = o2;
        if (ze1 == ze2)
        {
          check = 0;
        }
        else if (ze1 == null || ze2 == null)
        {
          if (ze1 != null)
          {
            check = 1;
          }
          else
          {
            check = -1;
          }
        }
        else
        {
          if (ze1.getName().indexOf("_") >= 0
              && ze2.getName().indexOf("_") >= 0)
          {
            int ze1EntryCount = Integer.parseInt(ze1.getName().substring(
                ze1.getName().lastIndexOf("_") + 1,
                ze1.getName().length() - ".xml".length()));
            int ze2EntryCount = Integer.parseInt(ze2.getName().substring(
                ze2.getName().lastIndexOf("_") + 1,
                ze2.getName().length() - ".xml".length()));
            if (ze1EntryCount == ze2EntryCount)
            {
              check = 0;
            }
            else if (ze1EntryCount > ze2EntryCount)
            {
              check = 1;
            }
            else
            {
              check = -1;
            }
          }
          else
          {
            check = ze1.getName().compareTo(ze2.getName());
          }
        }
        return check;
      }
    };
    
    Collections.sort(zipEntries, cmp);

    for (ZipEntry entry : zipEntries)
    {
      // A fresh handler per entry; the entry name it receives is later combined with the element's
      // attributes by getTargetKey.
      TargetListAttributesHandler handler = new TargetListAttributesHandler(
          entry.getName());
      InputStream targetIS = null;

      try
      {
        
        // The header entry holds no target and is read by getHeader; the continue happens before
        // any stream is opened.
        if ("header.xml".equals(entry.getName()))
        {
          continue;
        }

        targetIS = m_reportZipFile.getInputStream(entry);
        // A handler that finds TARGET_DATA ends the parse by throwing TargetDetailsReadException,
        // so a target is recorded only through that exception; an entry without TARGET_DATA parses
        // to the end and adds nothing.
        parseTargetList(handler, targetIS);
      }
      catch (TargetDetailsReadException tdre)
      {
        // This catch is the normal success path, and it must stay before the SAXException catch
        // because TargetDetailsReadException is a SAXException subtype. The handler holds at most
        // one target; a key already present gets its attributes replaced, while the entry name is
        // appended, so one key can list several entries.
        for (String targetKey : handler.m_targetList.keySet())
        {
          m_targetList.put(targetKey, handler.m_targetList.get(targetKey));
          List<String> xmlFileList = m_targetZipEntryNameHM.get(targetKey);
          if (xmlFileList == null)
          {
            xmlFileList = new ArrayList<String>();
            m_targetZipEntryNameHM.put(targetKey, xmlFileList);
          }
          xmlFileList.add(entry.getName());
        }
      }
      catch (IOException ioe)
      {
        // Any other failure aborts the scan, but m_targetList is already set to the partial map,
        // so a later call returns it without rescanning.
        Trace.out("Exception encountered during parsing:");
        Trace.out(ioe);
        throw new XmlReportToolException(ioe.getMessage(), ioe);
      }
      catch (ParserConfigurationException pce)
      {
        Trace.out("Exception encountered during parsing:");
        Trace.out(pce);
        throw new XmlReportToolException(pce.getMessage(), pce);
      }
      catch (SAXException se)
      {
        Trace.out("Exception encountered during parsing:");
        Trace.out(se);
        throw new XmlReportToolException(se.getMessage(), se);
      }
    } // loop
    Trace.out(1, "Targets Found  : ",
        new Object[] { VerificationUtil.strCollection2String(m_targetList.keySet()) });
    return m_targetList;
  } // getTargetList()

  @Override
  public List<Task> getTaskList(String targetKey)
      throws XmlReportToolException
  {
    Trace.out("Retrieving tasks for : " + targetKey);

    // Parse the file from the zip in-memory.
    List<String> zipEntryNameList = m_targetZipEntryNameHM.get(targetKey);
    // When the key is missing, getTargetList is run to fill the name map. If targets were already
    // cached, that call returns at once, so an unknown key stays null and an empty list is
    // returned.
    if (zipEntryNameList == null)
    {
      // it is possible that the map may not have been initiallized if no
      // target's list
      // is called on this object
      getTargetList();
      zipEntryNameList = m_targetZipEntryNameHM.get(targetKey);
    }

    // Entries are walked in archive order, not the sorted order used by getTargetList, so tasks
    // from several entries of one target arrive in the zip's own order.
    Enumeration<? extends ZipEntry> entries = m_reportZipFile.entries();
    List<Task> taskList = new ArrayList<Task>();

    while (entries.hasMoreElements())
    {
      ZipEntry entry = entries.nextElement();
      try
      {
        if (zipEntryNameList != null
            && zipEntryNameList.contains(entry.getName()))
        {
          InputStream targetIS = m_reportZipFile.getInputStream(entry);
          // Each matching entry gets its own TaskListHandler, and every handler appends to the
          // single taskList that is returned.
          DefaultHandler handler = new TaskListHandler(taskList, targetKey);
          parse(new BufferedInputStream(targetIS), handler);
        }
      }
      catch (IOException ioe)
      {
        // Only IOException is caught here; whatever parse throws passes through unchanged.
        Trace.out("Exception encountered during parsing target: " + targetKey);
        Trace.out(ioe);
        throw new XmlReportToolException(ioe.getMessage(), ioe);
      }
    }
    return taskList;
  }

  /**
   * Returns the header of the cluster, read from the header entry of the
   * report zip file.
   * 
   * @return the header details
   */
  @Override
  public ReportUtilConstants.BasicClusterWareDetails getHeader()
      throws XmlReportToolException
  {
    if (m_header != null)
    {
      return m_header;

    } // if

    // locate the header entry in the zip file
    Enumeration<? extends ZipEntry> entries = m_reportZipFile.entries();
    InputStream headerIS = null;
    ZipEntry entry = null;
    
    // Stops at the first entry named exactly header.xml; entries before it are skipped without
    // opening a stream.
    while (entries.hasMoreElements())
    {
      entry = entries.nextElement();

      try
      {
        if (!"header.xml".equals(entry.getName()))
        {
          continue;
        }

        headerIS = m_reportZipFile.getInputStream(entry);
      }
      catch (IOException ioe)
      {
        throw new XmlReportToolException(ioe.getMessage(), ioe);
      }
      break;
    } // while

    // No header entry leaves headerIS null, and the call fails with message 13215 from the message
    // bundle.
    if (headerIS == null)
    {
      // cannot continue this operation
      throw new XmlReportToolException(
          s_prvgMsgBundle.getMessage("13215", true));
    } // if

    // Of what HeaderAndTargetListHandler collects, only the header is kept.
    HeaderAndTargetListHandler handler = new HeaderAndTargetListHandler();
    parse(new BufferedInputStream(headerIS), handler);

    m_header = handler.m_header;
    return m_header;
  }

  /**
   * Parses the target list.
   * 
   * @param handler
   *          the handler
   * @param xmlIS
   *          the xml InputStream
   * 
   * @throws ParserConfigurationException
   *           the parser configuration exception
   * @throws SAXException
   *           the SAX exception
   * @throws IOException
   *           Signals that an I/O exception has occurred.
   */
  private void parseTargetList(DefaultHandler handler, InputStream xmlIS)
      throws ParserConfigurationException, SAXException, IOException
  {
    // The parser is built on first use and then reused, so the schema decision below is made only
    // once.
    if (saxParser == null)
    {
      SAXParserFactory factory = SAXParserFactory.newInstance();
      factory.setNamespaceAware(true);
      // Validation is on, and external general and parameter entities are turned off so parsing
      // does not fetch external content.
      factory.setValidating(true);
      // do not resolve external general entities from report files
      factory.setFeature(
          "http://xml.org/sax/features/external-general-entities", false);
      factory.setFeature(
          "http://xml.org/sax/features/external-parameter-entities", false);

      saxParser = factory.newSAXParser();
      // An empty value for accessExternalDTD allows no protocol at all for loading external DTDs.
      saxParser.setProperty(
          "http://javax.xml.XMLConstants/property/accessExternalDTD", "");

      // If the schema file named by m_xmlXsdURI exists on disk, validation uses W3C XML Schema
      // with that file as its source; otherwise the parser keeps its default settings.
      if (new File(m_xmlXsdURI).exists())
      {
        saxParser.setProperty(
            "http://java.sun.com/xml/jaxp/properties/schemaLanguage",
            "http://www.w3.org/2001/XMLSchema");
        saxParser.setProperty(
            "http://java.sun.com/xml/jaxp/properties/schemaSource", m_xmlXsdURI);

        Trace.out("Using '" + m_xmlXsdURI + "' for parsing");
      }
      else
      {
        Trace.out("Using DEFAULT parser.");
      } // if
    } // if

    // A TargetDetailsReadException thrown by the handler propagates out of this call to
    // getTargetList.
    saxParser.parse(xmlIS, handler);
  }

  /**
   * Handler class for reading and parsing the target list.
   * 
   */
  class TargetListAttributesHandler extends DefaultHandler
  {
    boolean              headerStart  = false;

    /**
     * Holds the zip entry name, not a finished key; getTargetKey combines it with the element's
     * attributes.
     */
    String               m_targetKey  = null;

    /**
     * Receives at most one entry per parse, because startElement throws right after storing it.
     */
    HashMap<String, HashMap<String, String>> m_targetList = null;

    /**
     * Instantiates a new target list attributes handler.
     * 
     * @param targetKey
     *          the target key
     */
    TargetListAttributesHandler(String targetKey)
    {
      m_targetKey = targetKey;
      m_targetList = new LinkedHashMap<String, HashMap<String, String>>();
      Trace.out(1, "Setup init'd m_targetList, m_header");
    }

    @Override
    public void startElement(String uri, String localName, String qName,
        Attributes attributes) throws SAXException
    {
      // Matching uses the qualified name ignoring case, so a namespace-prefixed tag would not
      // match.
      if (qName.equalsIgnoreCase(XmlConstants.XmlElemTags.TARGET_DATA))
      {
        // The ID value is read only for the trace line below.
        String targetName = attributes.getValue(XmlConstants.XmlAttrTags.ID);
        Trace.out(1, "targetName: '" + targetName + "'");

        m_targetList.put(getTargetKey(m_targetKey, attributes),
            getAttributes(attributes));
        Trace.out(1, "attributes: '" + getAttributes(attributes) + "'");

        // Stop parsing after the first TARGET_DATA record.
        TargetDetailsReadException tdre = new TargetDetailsReadException(null,
            null);
        throw tdre;
      } // if
    }

    @Override
    public void endElement(String uri, String localName, String qName)
        throws SAXException
    {
      if (qName.equalsIgnoreCase(XmlConstants.XmlElemTags.HEADER))
      {
        headerStart = false;
      }
    }

  }  
  
  /**
   * The Class TargetDetailsReadException.
   */
  class TargetDetailsReadException extends SAXParseException
  {

    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 1L;

    /**
     * Instantiates a new target details read exception.
     * 
     * @param message
     *          the message
     * @param locator
     *          the locator
     */
    public TargetDetailsReadException(String message, Locator locator)
    {
      // Message and locator are both null because the exception only ends the parse and is caught
      // by getTargetList, never reported.
      super(message, locator);
    }
  }

}
