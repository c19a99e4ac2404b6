package oracle.ops.verification.framework.report.htmlreport;

/**
 * Represents an HTML table cell.
 */
public class TableCell
{
    private HtmlConstants.Colors m_BackGroundColor = null;

    private Object m_elementObj = null;

    private HtmlConstants.DataTypes m_type = null;

    private HtmlConstants.VeriticalAlignment m_alignVertical = null;

    private HtmlConstants.HorizontalAlignment m_alignHorizontal = null;

    private int m_height = 0;

    private int m_width = 0;

    /**
     * Cells wrap text by default, and the default span is one row by one column.
     */
    private boolean m_wrapText = true;

    private int m_rowSpan = 1;

    private int m_colSpan = 1;

    /**
     * Constructs a table cell with a table element.
     *
     * @param table The table to place into this table cell
     * @param backGroundColor Background color of the cell
     * @param alignVeritcal The vertical alignment
     * @param alignHorizontal The horizontal alignment
     */
    public TableCell(Table table, HtmlConstants.Colors backGroundColor,
            HtmlConstants.VeriticalAlignment alignVeritcal,
            HtmlConstants.HorizontalAlignment alignHorizontal)
    {
        m_alignVertical = alignVeritcal;
        m_alignHorizontal = alignHorizontal;

        m_elementObj = table;

        m_type = HtmlConstants.DataTypes.TABLE;

        // A null color leaves the field null, which means the cell has no background color of its
        // own.
        if (backGroundColor != null) {
            m_BackGroundColor = backGroundColor;
        }
    }

    /**
     * Constructs a table cell with a single text.
     *
     * @param txt Text for this cell
     * @param backGroundColor <code>Colors</code> of the cell's background.
     * @param alignVertical The vertical alignment
     * @param alignHorizontal The horizontal alignment
     */
    public TableCell(Text txt, HtmlConstants.Colors backGroundColor,
            HtmlConstants.VeriticalAlignment alignVertical,
            HtmlConstants.HorizontalAlignment alignHorizontal)
    {
        m_alignVertical = alignVertical;
        m_alignHorizontal = alignHorizontal;

        m_elementObj = txt;

        m_type = HtmlConstants.DataTypes.TEXT;

        if (backGroundColor != null) {
            m_BackGroundColor = backGroundColor;
        }
    }

    /**
     * Constructs a table cell containing a list of text.
     *
     * @param txt an array of text to place into this table cell.
     * @param backGroundColor <code>Colors</code> of the cell's background.
     * @param alignVertical The vertical alignment
     * @param alignHorizontal The horizontal alignment
     */
    public TableCell(Text[] txt, HtmlConstants.Colors backGroundColor,
            HtmlConstants.VeriticalAlignment alignVertical,
            HtmlConstants.HorizontalAlignment alignHorizontal)
    {
        m_alignVertical = alignVertical;
        m_alignHorizontal = alignHorizontal;

        m_elementObj = txt;

        m_type = HtmlConstants.DataTypes.TEXT_ARRAY;

        if (backGroundColor != null) {
            m_BackGroundColor = backGroundColor;
        }
    }

    /**
     * Sets the wraptext option
     * @param flag if the text content in this cell should wrap to the next line
     */
    public void setWrapText(boolean flag) {
        m_wrapText = flag;
    }

    /**
     * Returns the wraptext option.
     * @return true of the text will wrapped.
     */
    public boolean isTextWrapped() {
        return m_wrapText;
    }

    /**
     * Sets the vertical alignment of the cell's contents.
     * @param align The vertical alignment mode
     */
    public void setVeriticalAlignment(HtmlConstants.VeriticalAlignment align) {
        m_alignVertical = align;
    }

    /**
     * Returns the vertical alignment of this table cell.
     * @return the vertical alignment
     */
    public HtmlConstants.VeriticalAlignment getVerticalAlignment() {
        return m_alignVertical;
    }

    /**
     * Sets the horizontal alignment of this table cell.
     * @param align
     */
    public void setHorizontalAlignment(HtmlConstants.HorizontalAlignment align) {
        m_alignHorizontal = align;
    }

    /**
     * Returns the horizontal alignment of this table cell.
     * @return the horizontal alignment
     */
    public HtmlConstants.HorizontalAlignment getHorizontalAlignment() {
        return m_alignHorizontal;
    }

    /**
     * False means no vertical alignment was set for the cell.
     */
    public boolean isVerticallyAligned()
    {
        return (m_alignVertical != null);
    }

    public boolean isHorizontallyAligned()
    {
        return (m_alignHorizontal != null);
    }

    /**
     * Allows to set the height of the table cell in percent; values above
     * 100 are capped at 100.
     * @param height the cell's height
     * @see TableCell#getHeight()
     */
    public void setHeight(int height)
    {
        // Only the upper bound is capped; zero and negative heights are stored as given.
        if (height > 100) {
            m_height = 100;
        } else {
            m_height = height;
        }
    }

    /**
     * Returns the height of this table cell.
     * @see TableCell#setHeight(int)
     */
    public int getHeight()
    {
        return m_height;
    }

    /**
     * Allows to specify an exact table cell width (in percent)
     * @param width the cell's width to set.
     * @see TableCell#getWidth()
     */
    public void setWidth(int width)
    {
        // Only the upper bound is capped; 0 means no width is set, and negative values are not
        // rejected.
        if (width > 100) {
            m_width = 100;
        } else {
            m_width = width;
        }
    }

    /**
     * Returns the cell's specific width setting. Will return <code>0</code>
     * if the width is not specified.
     * @return cell width
     * @see TableCell#setWidth(int)
     */
    public int getWidth()
    {
        return m_width;
    }

    /**
     * Sets the background color of this table cell.
     * @param color table cell background color
     */
    public void setBackGroundColor(HtmlConstants.Colors color)
    {
        if (color != null) {
            m_BackGroundColor = color;
        }
    }

    /**
     * Sets the rowspan attribute
     * @param rowSpan The rowspan value
     */
    public void setRowSpan(int rowSpan) {
        // The span is not validated, so zero or negative values are stored as given.
        m_rowSpan = rowSpan;
    }
    /**
     * Returns the rowspan attribute
     */
    public int getRowSpan() {
        return m_rowSpan;
    }
    /**
     * Sets the colspan attribute
     * @param colSpan The colspan value
     */
    public void setColSpan(int colSpan) {
        m_colSpan = colSpan;
    }
    /**
     * Returns the colspan attribute
     */
    public int getColSpan() {
        return m_colSpan;
    }

    /**
     * Returns the background color.
     * @return the background color, or null if not set
     */
    public HtmlConstants.Colors getBackGroundColor()
    {
        return m_BackGroundColor;
    }

    /**
     *  Returns the datatype of this table cell.
     */
    public HtmlConstants.DataTypes getType()
    {
        return m_type;
    }

    /**
     * Returns the cell content: a <code>Table</code>, a <code>Text</code> or
     * a <code>Text</code> array, as given by {@link #getType()}.
     */
    public Object getObject()
    {
        return m_elementObj;
    }
}
