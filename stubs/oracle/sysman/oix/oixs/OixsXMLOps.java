/*
 * Stand-in for the installer library's XML helpers (oracle.sysman.oix.oixs), which are not
 * available here. Gives the lines written ahead of the root element of an XML file.
 */
package oracle.sysman.oix.oixs;

public class OixsXMLOps
{
  /**
   * Returns the XML declaration; with standalone set it declares the document standalone.
   */
  public static String createXMLDirective(boolean standalone)
  {
    return "<?xml version=\"1.0\" encoding=\"UTF-8\"" + (standalone ? " standalone=\"yes\"" : "") + "?>";
  }

  /**
   * Returns the comment written after the declaration.
   */
  public static String getStandardHeader()
  {
    return "<!-- Written by a program; changes made by hand may be lost. -->";
  }
}
