package oracle.ops.verification.framework.report.htmlreport;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import oracle.ops.verification.framework.VerificationConstants;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * HTMLBuffer contains convenience methods to construct HTML tags
 * <p>
 *
 */
public class HtmlBuffer
  implements HtmlConstants, Serializable
{
  private static final long serialVersionUID = 1L;
  /**
   * Accumulated HTML text. toStringBuffer hands out this same object, so appends made through it
   * show up in toString.
   */
  private StringBuffer htmlBuffer        = null;
  /**
   * Current indentation depth, used only when formatting is on. createBegin raises it and close
   * lowers it, so each begin needs a matching close to keep later lines indented correctly.
   */
  private int          m_tabCount            = 0;
  private boolean      m_isFormattingEnabled = false;

  /**
   * Constructor.
   * <p>
   * @param formatting specifies if the HTML output be formatted with indentation.
   */
  public HtmlBuffer(boolean formatting)
  {
    m_isFormattingEnabled = formatting;
    htmlBuffer = new StringBuffer();
  }
  
  /**
   * adds a 'line break' tag
   */
  public void addLineBreak(){
    beginAndClose("br /");
  }

  protected void begin(String tag)
  {
    begin(tag, null);
  }

  protected void begin(String tag, Map<String, String> attrMap)
  {
    htmlBuffer.append(createBegin(tag, attrMap));
  }
  /**
   * Builds the opening tag text without appending it. With formatting on, it starts a new line and
   * indents two spaces per level after raising the level. For example, begin("p") at depth 0
   * yields a line separator, then "  <p>".
   */
  protected String createBegin(String tag, Map<String, String> attrMap)
  {

    String buffer = "";
    if (m_isFormattingEnabled)
    {
      m_tabCount++;
      buffer = VerificationConstants.LINE_SEPARATOR;
      for (int i = 0; i < m_tabCount; i++)
      {
        buffer += "  ";
      }
    }
    buffer += "<";
    buffer += tag;
    if (attrMap != null)
    {
      // Attributes come out in the map's iteration order, which for a HashMap is not the insertion
      // order.
      Set<String> keySet = attrMap.keySet();
      Object keys[] = keySet.toArray();

      for (int i = 0; i < keys.length; i++)
      {
        buffer += " ";
        String value = attrMap.get(keys[i]);
        // A null value writes the bare attribute name, as in "nowrap". A non-null value is written
        // inside double quotes as given.
        if (value != null)
        {
          buffer += ( (String) keys[i]) + "=";
          buffer += "\"" + attrMap.get(keys[i]) + "\"";
        }
        else
        {
          buffer += ( (String) keys[i]);
        }
      }
    }
    buffer += ">";
    return buffer;
  }

  protected void beginAndClose(String tag, Map<String, String> attrMap){
    String buffer = createBegin(tag, attrMap);
    int index = buffer.lastIndexOf(">");
    if(index != -1){
      buffer = buffer.substring(index) + " />";
    }
    htmlBuffer.append(createBegin(tag, attrMap));
  }

  protected void beginAndClose(String tag){
    beginAndClose(tag,null);
  }

  /**
   * With formatting on, the closing tag goes on a new line at the current depth, and only then is
   * the depth lowered, so it lines up with its begin.
   */
  protected void close(String tag)
  {
    String buffer = "";
    if (m_isFormattingEnabled)
    {
	  buffer = buffer + VerificationConstants.LINE_SEPARATOR;
	  for (int i = 0; i < m_tabCount; i++)
	  {
	    buffer += "  ";
	  }
	  m_tabCount--;
    }
    buffer += "</";
    buffer += tag;
    buffer += ">";
    htmlBuffer.append(buffer);
  }

  protected void append(String text)
  {
    htmlBuffer.append(text);
  }

  protected void append(StringBuffer buffer)
  {
    htmlBuffer.append(buffer);
  }

  public String toString()
  {
    return htmlBuffer.toString();
  }

  /**
   * Returns the live buffer, not a copy.
   */
  public StringBuffer toStringBuffer()
  {
    return htmlBuffer;
  }

  /**
   * Adds the input text as a heading of the size and alignment as input
   * <p>
   * @param heading         Heading for this section.
   * @param headingNumber   Size of the header
   * @param align           Alignment of the data
   * @throws HtmlReportToolException
   */
  public void addHeading(Text heading,
                           int headingNumber, HorizontalAlignment align) throws
    HtmlReportToolException
  {
    // Heading levels above 6 or below 0 are written as h6.
    if (headingNumber > 6 || headingNumber < 0)
    {
      headingNumber = 6;
    }
    // HorizontalAlignment.none is handled like null: no align attribute is written. Otherwise the
    // enum name is the attribute value.
    if (align != null && align.equals(HorizontalAlignment.none) == false)
    {
      Map<String, String> attributeMap = new HashMap<String, String> ();
      attributeMap.put("align", align.name());
      begin("h" + Integer.toString(headingNumber), attributeMap);
    }
    else
    {
      begin("h" + Integer.toString(headingNumber));
    }

    append(heading.toHtmlString());
    close("h" + Integer.toString(headingNumber));
  }

  /**
   * Adds a new paragraph of data with the specified horizontal alignment.
   * <p>
   * @param data             Data to be added
   * @param align            Alignment of the data. Optional.
   * @throws HtmlReportToolException
   */
  public void addParagraph(Text data, HorizontalAlignment align) throws HtmlReportToolException
  {
    // A null paragraph writes nothing, not even an empty p element.
    if (data != null)
    {

      if (align != null && align.equals(HorizontalAlignment.none) == false)
      {
        Map<String, String> attributeMap = new HashMap<String, String> ();
        attributeMap.put("align", align.name());
        begin("p", attributeMap);
      }
      else
      {
        begin("p");
      }
      addText(data);
      close("p");
    }
    return;
  }

  /**
   * Adds a horizontal line in HTML text.
   * @throws HtmlReportToolException
   */
  public void addHorizontalLine() throws HtmlReportToolException
  {
    addHorizontalLineWithWidth(100);
  }

  /**
   * Adds a horizontal line in HTML text of the specified width.
   * <p>
   * @param width width of the line(in % of page width).
   * @throws HtmlReportToolException
   */
  public void addHorizontalLineWithWidth(int width) throws HtmlReportToolException
  {
    Map<String, String> attributeMap = new HashMap<String, String> ();
    // Zero or negative widths mean full width. For example, -5 gives width="100%".
    if(width <=0){
      width = 100;
    }
    attributeMap.put("width", Integer.toString(width) + "%");
    begin("hr",attributeMap);
    return;

  }

  /**
   * Adds the input data as a Defintion list into HTML text. outcome of this
   * call will look like: <br>
   *   oracle
   *     application server
   *     database server
   *   IBM
   *     Websphere server
   *     DB2 server
   *
   * The key of the mapped list is the heading for each definition, whereas all
   * the items under this list will be indented to the next level.
   * <p>
   * @param defData Definition data. key of the map will be a heading; and
   *                the corresponding values (array of Text) would be indented list
   *                for that specified key.
   * @throws HtmlReportToolException
   */
  public void addDefinitionList(Map<Text, Text[]> defData) throws
    HtmlReportToolException
  {
    if (defData != null)
    {
      // Terms follow the map's key order. Each key gives one dt, and each entry of its Text array
      // gives one dd. Every key must map to a non-null array, since the loop iterates it directly.
      // An empty array gives a dt with no dd.
      Object[] defItem = defData.keySet().toArray();
      begin("dl");
      for (int i = 0; i < defItem.length; i++)
      {
        begin("dt");
        addText( (Text) defItem[i]);
        close("dt");
        Text[] txt = defData.get(defItem[i]);
        for (Text t : txt)
        {
          begin("dd");
          addText(t);
          close("dd");
        }
      }
      close("dl");
    }
    return;
  }

  /**
   * Creates and return the begin body tag of html string.
   * If isWrapFormatted true , we will get spaces between each tag and also each tag will come
   * in new line.
   * <p>
   * @param isWrapFormatted if true , we will get spaces between each tag and also each tag will come
   * in new line.
   * @param backGroundColor body background color
   * @return body begin tag for html string
   */

  public static HtmlBuffer createHtmlBodyBegin(boolean isWrapFormatted, Colors backGroundColor)
  {
    HtmlBuffer htmlBodyBegin = new HtmlBuffer(isWrapFormatted);
    Map<String,String > attributeMap = new HashMap<String, String> ();
    if (backGroundColor != null)
    {
      attributeMap.put("BGCOLOR", backGroundColor.getID());
    }

    // Without a colour the body tag carries no attributes.
    if(attributeMap.size() > 0){
      htmlBodyBegin.begin("body",attributeMap);
    }else{
      htmlBodyBegin.begin("body");
    }

    return htmlBodyBegin;

  }
  /**
   * Creates and return the head tag  html string which contains title information.
   * If isWrapFormatted true , we will get spaces between each tag and also each tag will come
   * in new line.
   * <p>
   * @param isWrapFormatted  if true , we will get spaces between each tag and also each tag will come
   * in new line.
   * @param author author written into a meta tag, if given
   * @param homePageTitle Title of html page
   * @return head tag  html string
   */
  public static HtmlBuffer createHtmlHeadBegin(boolean isWrapFormatted, String author, String homePageTitle)
  {
    HtmlBuffer htmlHeadBegin = new HtmlBuffer(isWrapFormatted);
    htmlHeadBegin.begin("head");
    // The Author meta tag is written only for a non-blank author.
    if(VerificationUtil.isStringGood(author))
    {
      Map<String, String> attributeMap = new HashMap<String, String> ();
      attributeMap.put("name", "Author");
      attributeMap.put("content", author);
      htmlHeadBegin.beginAndClose("meta",attributeMap);
    }
    htmlHeadBegin.begin("title");
    // The title text is appended as given.
    htmlHeadBegin.append(homePageTitle);
    htmlHeadBegin.close("title");
    return htmlHeadBegin;
  }

  /**
   * Creates and returns the end tag for the given tag.
   * If indent is true , we will get spaces between each tag and also each tag will come
   * in new line.
   * @param indent if true , we will get spaces between each tag and also each tag will come
   * in new line.
   * @param tag tag to be closed
   * @return end html tag
   */
  public static HtmlBuffer createClose(boolean indent,String tag){
    // Produces only the closing tag. With indent on, it starts a new line with no leading spaces,
    // because a fresh buffer starts at depth 0.
    HtmlBuffer htmlBodyClose = new HtmlBuffer(indent);
    htmlBodyClose.close(tag);
    return htmlBodyClose;
  }

  /**
   * Creates and return begin html tags
   * If indent is true , we will get spaces between each tag and also each tag will come
   * in new line.
   * @param indent if true , we will get spaces between each tag and also each tag will come
   * in new line.
   * @return begin html tags
   */
  public static HtmlBuffer createHtmlBegin(boolean indent){
    HtmlBuffer htmlBegin = new HtmlBuffer(indent);
    htmlBegin.begin("html");
    Map<String, String> attributeMap = new HashMap<String, String> ();
    // The meta tag is opened directly inside html, ahead of any head element.
    attributeMap.put("http-equiv", "Content-Type");
    attributeMap.put("content", "text/html; charset=iso-8859-1");
    if(attributeMap.size() > 0){

      htmlBegin.begin("meta",attributeMap);
    }
    else{
      htmlBegin.begin("meta");
    }
    return htmlBegin;
  }

  /**
   * Creates and return the begin frameset tag.
   * If indent is true , we will get spaces between each tag and also each tag will come
   * in new line.
   * @param indent if true , we will get spaces between each tag and also each tag will come
   * in new line.
   * @return begin frameset tag
   */
  public static HtmlBuffer createHtmlFrameSet(boolean indent){
    HtmlBuffer htmlBegin = new HtmlBuffer(indent);
    Map<String, String> attributeMap = new HashMap<String, String> ();
    // Two frame rows: the first gets 25% of the height and the second 80%.
    attributeMap.put("rows", "25%,80%");
    htmlBegin.begin("frameset",attributeMap);
    return htmlBegin;
  }

  /**
   * Creates a frame tag with the given name and source.
   * @param indent if true , the output is formatted with indentation
   * @param name name of the frame
   * @param src source of the frame
   * @return frame tag
   */
  public static HtmlBuffer createHtmlFrame(boolean indent, String name, String src){
    HtmlBuffer htmlBegin = new HtmlBuffer(indent);
    Map<String, String> attributeMap = new HashMap<String, String> ();
    attributeMap.put("name", name);
    attributeMap.put("src", src);
    htmlBegin.begin("frame",attributeMap);
    return htmlBegin;
  }
  /**
   * Adds the input data as a list; either ordered or non-ordered based on
   * the input flag.
   * <p>
   * @param data    Data to be added as list in the HTML text.
   * @param isOrdered true for ordered list; false for non-ordered list
   * @throws HtmlReportToolException
   */
  public void addList(Text[] data, boolean isOrdered) throws
    HtmlReportToolException
  {
    if (data != null)
    {
      String tag = null;
      if (isOrdered)
      {
        tag = "ol";
      }
      else
      {
        tag = "ul";
      }
      begin(tag);
      for (Text txt : data)
      {
        begin("li");
        addText(txt);
        close("li");
      }
      close(tag);
    }
    return;
  }

  /**
   * Adds the input table as a new table into HTML text.
   * <p>
   * @param tab   Table to be rendered into HTML text.
   * @param align alignment of this table in the HTML Text.
   * @throws HtmlReportToolException
   */
  public void addTable(Table tab, HorizontalAlignment align) throws HtmlReportToolException
  {
    // A null table writes nothing. Otherwise addTableHeader opens the table tag, and this method
    // closes it after the rows.
    if (tab != null)
    {

      addTableHeader(tab, align);
      // Add the table rows
      Vector<TableCell[]> rows = tab.getRows();
      // A table with no rows still gets its header row and its closing tag.
      if (rows != null && rows.size() > 0)
      {
        for (TableCell[] row : rows)
        {
          addTableRow(row);
        }
      }
      close("table");
    }
    return;
  }
  
  /**
   * Opens the input table in the HTML text and adds its caption and header row.
   * <p>
   * @param tab   Table to be rendered into HTML text.
   * @param align alignment of this table in the HTML Text.
   * @throws HtmlReportToolException
   */
  public void addTableHeader(Table tab, HorizontalAlignment align) throws HtmlReportToolException
  {
    if (tab != null)
    {
      int borderValue = tab.getTableBorderWidth();
      int tableWidth = tab.getWidth();
      Colors tableBackGroundColor = tab.getBackGroudColor();
      Colors tableBorderColor = tab.getBorderColor();

      Map<String, String> tableAttributeMap = new HashMap<String, String> ();

      if (align != null && align != HorizontalAlignment.none)
      {
        tableAttributeMap.put("align", align.name());
      }
      // Zero border and zero width count as unset, so the attribute is omitted. Width is a
      // percentage, so 50 gives width="50%".
      if (borderValue != 0)
      {
        tableAttributeMap.put("BORDER", Integer.toString(borderValue));
      }

      if (tableWidth != 0)
      {
        tableAttributeMap.put("width", Integer.toString(tableWidth) + "%");
      }
      if (tableBackGroundColor != null)
      {
        tableAttributeMap.put("BGCOLOR", tableBackGroundColor.getID());
      }
      if (tableBorderColor != null)
      {
        tableAttributeMap.put("BORDERCOLOR", tableBorderColor.getID());
      }
      if (tableAttributeMap.size() > 0)
      {
        begin("table", tableAttributeMap);
      }
      else
      {
        begin("table");
      }

      if (tab.hasCaption())
      {
        begin("caption");
        addText(tab.getCaption());
        close("caption");
      }

      //Add the headers, if any
      Vector<TableCell> headers = tab.getHeader();
      if (headers != null && headers.size() > 0)
      {
        begin("tr");
        for (TableCell header : headers)
        {
          Map<String, String> headerAttributeMap = new HashMap<String, String> ();
          if (header.getBackGroundColor() != null)
          {
            headerAttributeMap.put("BGCOLOR", header.getBackGroundColor().getID());
          }
          if (header.isVerticallyAligned())
          {
            headerAttributeMap.put("valign", header.getVerticalAlignment().name());
          }
          if (header.isHorizontallyAligned())
          {
            headerAttributeMap.put("align", header.getHorizontalAlignment().name());
          }
          if (header.isTextWrapped() == false)
          {
            headerAttributeMap.put("nowrap", "nowrap");
          }
          // Cell height is written in pixels, while cell width is written in percent.
          if (header.getHeight() != 0)
          {
            headerAttributeMap.put("height", Integer.toString(header.getHeight()) + "px");
          }
          if (header.getWidth() != 0)
          {
            headerAttributeMap.put("width", Integer.toString(header.getWidth()) + "%");
          }
          // rowspan and colspan are written only when they are not 1.
          if (header.getRowSpan() != 1)
          {
            headerAttributeMap.put("rowspan", Integer.toString(header.getRowSpan()));
          }
          if (header.getColSpan() != 1)
          {
            headerAttributeMap.put("colspan", Integer.toString(header.getColSpan()));
          }
          if (headerAttributeMap.size() > 0)
          {
            begin("th", headerAttributeMap);
          }
          else
          {
            begin("th");
          }

          // The cell type decides how getObject is cast, so the stored object must match that
          // type. A type other than these three leaves the cell empty.
          if (header.getType() == DataTypes.TEXT)
          {
            addText( (Text) header.getObject());
          }
          else if (header.getType() == DataTypes.TEXT_ARRAY)
          {
            Text[] textArray = (Text[]) header.getObject();
            for (Text txt : textArray)
            {
              addText(txt);
              // Each text in the array is followed by a br, including the last one.
              addLineBreak();
            }
          }
          else if (header.getType() == DataTypes.TABLE)
          {

            // A nested table is rendered in place, aligned by the cell's horizontal alignment.
            addTable(
                    (Table) header.getObject(), header.getHorizontalAlignment());
          }
          close("th");

        }
        close("tr");
      }
    }
    return;
  }

  /**
   * Adds the input data as a row in the current table.
   * <p>
   * @param row    Row to be added
   * @throws HtmlReportToolException
   */
  public void addTableRow(TableCell[] row) throws
    HtmlReportToolException
  {
    // A null row writes nothing. Each element must be non-null, since its attributes are read
    // directly.
    if (row != null)
    {
      begin("tr");
      for (int i = 0; i < row.length; i++)
      {
        TableCell rowElement = row[i];
        Map<String, String> elementAttributeMap = new HashMap<String, String> ();
        if (rowElement.getBackGroundColor() != null)
        {
          elementAttributeMap.put("BGCOLOR", rowElement.getBackGroundColor().getID());
        }
        if (rowElement.isVerticallyAligned())
        {
          elementAttributeMap.put("valign", rowElement.getVerticalAlignment().name());
        }
        if (rowElement.isHorizontallyAligned())
        {
          elementAttributeMap.put("align", rowElement.getHorizontalAlignment().name());
        }
        if (rowElement.getHeight() != 0)
        {
          elementAttributeMap.put("height", Integer.toString(rowElement.getHeight()) + "px");
        }
        if (rowElement.getWidth() != 0)
        {
          elementAttributeMap.put("width", Integer.toString(rowElement.getWidth()) + "%");
        }
        if (rowElement.isTextWrapped() == false)
        {
          elementAttributeMap.put("nowrap", "nowrap");
        }
        if (rowElement.getRowSpan() != 1)
        {
          elementAttributeMap.put("rowspan", Integer.toString(rowElement.getRowSpan()));
        }
        if (rowElement.getColSpan() != 1)
        {
          elementAttributeMap.put("colspan", Integer.toString(rowElement.getColSpan()));
        }
        if (elementAttributeMap.size() > 0)
        {
          begin("td", elementAttributeMap);
        }
        else
        {
          begin("td");
        }

        if (rowElement.getType() == DataTypes.TEXT)
        {
          addText( (Text) rowElement.getObject());
        }
        else if (rowElement.getType() == DataTypes.TEXT_ARRAY)
        {
          Text[] textArray = (Text[]) rowElement.getObject();
          for (Text txt : textArray)
          {
            addText(txt);
            addLineBreak();
          }
        }
        else if (rowElement.getType() == DataTypes.TABLE)
        {

          addTable((Table) rowElement.getObject(),
                   rowElement.getHorizontalAlignment());
        }
        close("td");
      }
      close("tr");
    }
    return;
  }

  /**
   * Creates the buffer for closing popup page.
   * @param buttonText Button name on close button
   * @return the buffer for closing popup page.
   */
  public static HtmlBuffer createCloseButtonForPopupPage(String buttonText)
  {
    // The buffer is unformatted, so the br and the input tag come out on one line.
    HtmlBuffer buttonBuffer = new HtmlBuffer(false);
    buttonBuffer.addLineBreak();
    Map<String, String> attrMap = new HashMap<String, String>();
    attrMap.put("type", "button");
    attrMap.put("value", buttonText);
    // The button closes the popup window through its onClick script.
    attrMap.put("onClick", "window.close()");
    buttonBuffer.beginAndClose("input", attrMap);
    return buttonBuffer;
  }
  
  /**
   * Adds an HTML comment into the HTML text.
   * <p>
   * @param comment The comment block
   */
  public void addComment(String comment)
  {
    // Blank comments are dropped. Otherwise the text is wrapped in BEGIN/END markers, so "x"
    // becomes "<!-- BEGIN x //END -->".
    if (VerificationUtil.isStringGood(comment))
    {
      String buffer = "<!-- BEGIN ";
      buffer += comment;
      buffer += " //END -->";
      append(buffer);
    }
    return;
  }

  /**
   * Adds the Cascading style sheets to the HTML text.
   * <p>
   * @param cssStyle CSS stylesheet code
   */
  public void addCSSStyle(String cssStyle)
  {
    // A blank stylesheet is skipped. Otherwise the CSS is inserted as given between style tags.
    if (VerificationUtil.isStringGood(cssStyle))
    {
      String buffer = "<style type='text/css'> ";
      buffer += cssStyle;
      buffer += "</style>";
      append(buffer);
    }
    return;
  }

  /**
   * Adds the input Java script in to the HTML text.
   * <p>
   * @param script JavaScript code
   */
  public void addScript(String script)
  {
    // A blank script is skipped. Otherwise the code is inserted as given between script tags.
    if (VerificationUtil.isStringGood(script))
    {
      String buffer = "<script> ";
      buffer += script;
      buffer += "</script>";
      append(buffer);
    }
    return;
  }

  /**
   * Adds the HTML block as is into the HTML text.
   * <p>
   * @param htmlBlock   HTML block to be added.
   */
  public void addHTML(String htmlBlock)
  {
    // The block is appended verbatim, with no tag or indentation added.
    if (VerificationUtil.isStringGood(htmlBlock))
    {
      append(htmlBlock);
    }
    return;
  }
  
  protected void addText(Text text) throws HtmlReportToolException
  {
    // A null Text, or one whose text data is blank, writes nothing. Otherwise the Text's own
    // toHtmlString form is appended.
    if (text != null && VerificationUtil.isStringGood(text.getTextData()))
    {
      append(text.toHtmlString());
    }
    return;
  }
}
