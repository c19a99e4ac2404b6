package oracle.ops.verification.framework.engine.task;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.cluster.verification.util.XmlFilePathException;
import oracle.ops.verification.framework.util.VerificationUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The document of the operating system versions each release supports:
 * <pre>
 *   &lt;OS_COMPAT&gt;
 *     &lt;RELEASE VALUE="12.2"&gt;&lt;OS_VERSION VALUE="3.10.0"/&gt;...&lt;/RELEASE&gt;
 *   &lt;/OS_COMPAT&gt;
 * </pre>
 */
public class OSVerCompatXMLDocument
{
  private final String m_path;

  /**
   * @throws XmlFilePathException when the document is not there
   */
  public OSVerCompatXMLDocument(String path) throws XmlFilePathException
  {
    // Checked only here. A file that is gone by the time load() runs makes load() throw its own
    // exception.
    if (path == null || !new File(path).isFile())
      throw new XmlFilePathException(String.valueOf(path));
    m_path = path;
  }

  /**
   * The versions the release supports.
   *
   * @throws OSVerCompatXMLDocumentException when the document cannot be read or does not name
   *         the release
   */
  public List<OSVerCompatXMLEntry> load(String release) throws OSVerCompatXMLDocumentException
  {
    Document doc;
    try
    {
      DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
      // External general entities are switched off, so parsing reads only this file's own content.
      f.setFeature("http://xml.org/sax/features/external-general-entities", false);
      doc = f.newDocumentBuilder().parse(new File(m_path));
    }
    catch (Exception e)
    {
      throw new OSVerCompatXMLDocumentException(e.getMessage());
    }
    // getElementsByTagName finds RELEASE elements at any depth, in document order.
    NodeList releases = doc.getDocumentElement().getElementsByTagName("RELEASE");
    for (int i = 0; releases.getLength() > i; i++)
    {
      Element r = (Element) releases.item(i);
      // A null release takes the first RELEASE element. The VALUE comparison ignores case.
      if (release != null && !release.equalsIgnoreCase(r.getAttribute("VALUE")))
        continue;
      List<OSVerCompatXMLEntry> entries = new ArrayList<OSVerCompatXMLEntry>();
      NodeList versions = r.getElementsByTagName("OS_VERSION");
      for (int j = 0; versions.getLength() > j; j++)
      {
        String v = ((Element) versions.item(j)).getAttribute("VALUE");
        // Values that isStringGood rejects are skipped, so the list may be empty.
        if (VerificationUtil.isStringGood(v))
          entries.add(new OSVerCompatXMLEntry(v));
      }
      // Only the first matching RELEASE is read. Later ones with the same VALUE are ignored.
      return entries;
    }
    // Reached when no RELEASE matches or the document has none. The message is the release, or
    // "null".
    throw new OSVerCompatXMLDocumentException(String.valueOf(release));
  }
}
