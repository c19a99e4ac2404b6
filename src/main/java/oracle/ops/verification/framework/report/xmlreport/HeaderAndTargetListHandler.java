/*
 * SAX handler that fills one set of cluster details from a report header as the parser walks it.
 * Each element's text is gathered in a buffer. When an element closes whose name matches one of
 * six header tags (any letter case), the trimmed text goes to the matching setter; every other
 * element is ignored.
 */
package oracle.ops.verification.framework.report.xmlreport;

import oracle.ops.verification.framework.report.ReportUtilConstants;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads the header of a report: the cluster's name, clusterware home, user, Oracle base and
 * version, and the date of the report.
 */
class HeaderAndTargetListHandler extends DefaultHandler
{
  ReportUtilConstants.BasicClusterWareDetails m_header =
    new ReportUtilConstants.BasicClusterWareDetails();

  private StringBuilder m_text = new StringBuilder();

  @Override
  public void startElement(String uri, String localName, String qName, Attributes attributes)
  {
    // Clearing at each start means a parent's text before a child element is dropped, so only the
    // innermost text reaches endElement.
    m_text.setLength(0);
  }

  @Override
  public void characters(char[] ch, int start, int length)
  {
    m_text.append(ch, start, length);
  }

  @Override
  public void endElement(String uri, String localName, String qName)
  {
    String text = m_text.toString().trim();
    // A tag seen twice overwrites the earlier value.
    if (qName.equalsIgnoreCase(XmlConstants.XmlElemTags.CLUSTER_NAME))
      m_header.setClusterName(text);
    else if (qName.equalsIgnoreCase(XmlConstants.XmlElemTags.CRS_HOME))
      m_header.setCRSHome(text);
    else if (qName.equalsIgnoreCase(XmlConstants.XmlElemTags.CRS_USER))
      m_header.setCRSUser(text);
    else if (qName.equalsIgnoreCase(XmlConstants.XmlElemTags.ORACLE_BASE))
      m_header.setOracleBase(text);
    else if (qName.equalsIgnoreCase(XmlConstants.XmlElemTags.CLUSTERWARE_VERSION))
      m_header.setClusterwareVersion(text);
    else if (qName.equalsIgnoreCase(XmlConstants.XmlElemTags.DATE))
      m_header.setDate(text);
    m_text.setLength(0);
  }
}
