package oracle.ops.verification.framework.report.xmlreport;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.verification.framework.engine.task.Task;
import oracle.ops.verification.framework.report.ReportUtilConstants;
import oracle.ops.verification.framework.util.VerificationUtil;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads a verification report written as XML back: the targets it covers (each with the
 * attributes of its TARGET_DATA element), the tasks of a target with their results, and the
 * cluster details of its header.
 */
public abstract class CVXMLReportReader
{
  protected static MessageBundle s_prvgMsgBundle = VerificationUtil.getMessageBundle("Prvg");

  /** the schema the target lists are checked against, when the verifier's home has it */
  protected String m_xmlXsdURI;

  protected String m_reportFile;

  protected SAXParser saxParser = null;

  /** the targets, by key, with their attributes; built on first use */
  protected HashMap<String, HashMap<String, String>> m_targetList = null;

  protected ReportUtilConstants.BasicClusterWareDetails m_header = null;

  /**
   * @throws FileNotFoundException when the report is not there
   */
  protected CVXMLReportReader(String reportFile)
    throws XmlReportToolException, FileNotFoundException
  {
    // A null path, or a path that is a directory, is refused before any parsing. The message is
    // the path itself.
    if (reportFile == null || !new File(reportFile).isFile())
      throw new FileNotFoundException(reportFile);
    m_reportFile = reportFile;
    // The schema path is built the same way as the report directory. Whether it exists is not
    // checked here.
    m_xmlXsdURI = VerificationUtil.getCVHome() + "cv" + VerificationUtil.FSEP + "cvdata"
                  + VerificationUtil.FSEP + "cvu_report.xsd";
  }

  /**
   * The targets of the report, by key, with the attributes of their TARGET_DATA elements.
   */
  public abstract HashMap<String, HashMap<String, String>> getTargetList()
    throws XmlReportToolException;

  /**
   * The tasks the report holds for the target, with their results.
   */
  public abstract List<Task> getTaskList(String targetKey) throws XmlReportToolException;

  /**
   * The cluster details of the report's header.
   */
  public abstract ReportUtilConstants.BasicClusterWareDetails getHeader()
    throws XmlReportToolException;

  /**
   * Parses the XML with the handler (external entities are not resolved).
   */
  protected void parse(InputStream xmlIS, DefaultHandler handler) throws XmlReportToolException
  {
    try
    {
      SAXParserFactory factory = SAXParserFactory.newInstance();
      factory.setNamespaceAware(true);
      // External general and parameter entities are off, and external DTD access is restricted, so
      // the parser does not fetch other files or URLs while reading a report.
      factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      SAXParser parser = factory.newSAXParser();
      parser.setProperty("http://javax.xml.XMLConstants/property/accessExternalDTD", "");
      parser.parse(xmlIS, handler);
    }
    catch (ParserConfigurationException e)
    {
      // All three kinds of failure become XmlReportToolException, with the original kept as the
      // cause.
      throw new XmlReportToolException(e.getMessage(), e);
    }
    catch (SAXException e)
    {
      throw new XmlReportToolException(e.getMessage(), e);
    }
    catch (IOException e)
    {
      throw new XmlReportToolException(e.getMessage(), e);
    }
  }

  /**
   * The key of a target: the ID of its TARGET_DATA element, else the name of the file it came
   * from without its part number ("name_3.xml" is target "name"), so that the parts of one
   * target share a key.
   */
  protected String getTargetKey(String fileName, Attributes attributes)
  {
    String id = attributes.getValue(XmlConstants.XmlAttrTags.ID);
    // An ID that isStringGood accepts is used before any file name.
    if (VerificationUtil.isStringGood(id))
      return id;
    // Only a trailing "_digits" is cut. "crs_3.xml" becomes "crs" and "a_1_2.xml" becomes "a_1".
    // "name_v2.xml" stays "name_v2".
    String key = fileName.endsWith(".xml") ? fileName.substring(0, fileName.length() - 4)
                                           : fileName;
    return key.matches(".*_\\d+") ? key.substring(0, key.lastIndexOf('_')) : key;
  }

  /**
   * The attributes of an element, by name.
   */
  protected HashMap<String, String> getAttributes(Attributes attributes)
  {
    // Attributes keep their document order and are keyed by qualified name, so a prefix stays part
    // of the key.
    HashMap<String, String> map = new LinkedHashMap<String, String>();
    for (int i = 0; attributes.getLength() > i; i++)
      map.put(attributes.getQName(i), attributes.getValue(i));
    return map;
  }
}
