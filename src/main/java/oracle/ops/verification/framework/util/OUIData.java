/*
 * Reads an inventory XML file once, in getInstance, and keeps only the names of the NODE elements
 * under each HOME whose CRS attribute is "true", ignoring case. That list is the object's only
 * state. getCRSNodes hands back the list itself rather than a copy, so a caller's changes show in
 * later calls.
 */
package oracle.ops.verification.framework.util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The central inventory of installed homes (ContentsXML/inventory.xml): which homes are
 * installed and on which nodes.
 */
public class OUIData
{
  private List<String> m_crsNodes = new ArrayList<String>();

  private OUIData()
  {
  }

  /**
   * Reads the inventory file.
   *
   * @throws InvalidOUIInventoryDataException when it is missing or not an inventory
   */
  public static OUIData getInstance(String inventoryFile) throws InvalidOUIInventoryDataException
  {
    // A null or non-file path is rejected before any parsing; String.valueOf puts "null" in the
    // message for a null path.
    if (inventoryFile == null || !new File(inventoryFile).isFile())
      throw new InvalidOUIInventoryDataException(
        VerificationUtil.getMessageBundle("Prvg").getMessage("13523", true,
                                                            new String[] { String.valueOf(inventoryFile) }));
    OUIData data = new OUIData();
    try
    {
      Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                                           .parse(new File(inventoryFile));
      NodeList homes = doc.getElementsByTagName("HOME");
      for (int i = 0; homes.getLength() > i; i++)
      {
        Element home = (Element) homes.item(i);
        // A HOME without a CRS attribute reads as "" and is skipped.
        if (!"true".equalsIgnoreCase(home.getAttribute("CRS")))
          continue;
        // Searches every descendant of the HOME, not only its direct children.
        NodeList nodes = home.getElementsByTagName("NODE");
        for (int j = 0; nodes.getLength() > j; j++)
        {
          String name = ((Element) nodes.item(j)).getAttribute("NAME");
          // Blank names and names already seen under another home are dropped. Order is first
          // appearance.
          if (VerificationUtil.isStringGood(name) && !data.m_crsNodes.contains(name))
            data.m_crsNodes.add(name);
        }
      }
    }
    catch (Exception e)
    {
      // Parse, I/O and cast failures all become this exception with the cause's message, which may
      // be null.
      throw new InvalidOUIInventoryDataException(e.getMessage());
    }
    return data;
  }

  /**
   * The nodes of the cluster stack's home.
   */
  public List<String> getCRSNodes()
  {
    return m_crsNodes;
  }
}
