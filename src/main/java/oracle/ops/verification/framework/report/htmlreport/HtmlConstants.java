package oracle.ops.verification.framework.report.htmlreport;

/**
 * The values the HTML report pages are written with: colors and fonts (their HTML names),
 * alignments (their names are the attribute values), and the kinds of data a table cell or a
 * page part holds.
 */
public interface HtmlConstants
{
  /**
   * Colors, by their HTML color names.
   */
  public enum Colors
  {
    MediumBlue("MediumBlue");

    private final String m_id;

    Colors(String id)
    {
      m_id = id;
    }

    public String getID()
    {
      return m_id;
    }
  }

  /**
   * Font faces, by their HTML face names.
   */
  public enum Fonts
  {
    /**
     * Courier's face name is "Courier New", not the constant's name, so pages must write getID()
     * rather than name().
     */
    Arial("Arial"), Courier("Courier New");

    private final String m_id;

    Fonts(String id)
    {
      m_id = id;
    }

    public String getID()
    {
      return m_id;
    }
  }

  /**
   * Horizontal alignments (the align attribute); none writes no attribute.
   */
  public enum HorizontalAlignment
  {
    /**
     * These names are written as the align values, so they stay lowercase. Renaming a constant
     * changes the HTML.
     */
    left, center, right, none
  }

  /**
   * Vertical alignments (the valign attribute).
   */
  public enum VeriticalAlignment
  {
    /**
     * These names are written as the valign values. Renaming one changes the HTML.
     */
    top, middle, bottom
  }

  /**
   * What a table cell holds: a text, several texts, or a nested table.
   */
  public enum DataTypes
  {
    TEXT, TEXT_ARRAY, TABLE
  }

  /**
   * What a part added to a page is; NONE for HTML given as it is.
   */
  public enum HtmlDataTypes
  {
    NONE
  }
}
