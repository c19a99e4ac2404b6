package oracle.ops.verification.framework.report.htmlreport;

import java.util.Vector;

import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * Represents an HTML table. <br>
 * A table has a header, body and optional table caption. <br>
 * The header contains one or more table cells of type cell.
 * Each row is represented by an array of table cells.
 * The table body is represented by a <code>Vector</code> of rows. <br>
 * See {@link HtmlConstants.Colors Table.Colors} for a list of colors
 * that can be rendered by all popular web browsers.
 */
public class Table
{
    private HtmlConstants.Colors m_backGroundColor = null; // Tables background color

    /**
     * In the header constructors this equals headers.length; Table(int) sets it directly and has
     * no header at all.
     */
    private int m_columns;                                // Number of columns including header

    private int m_borderWidth = 0;                        // Table border width

    private HtmlConstants.Colors m_borderColor = null;                       // Tables border color

    Vector<TableCell> m_headers = null;

    Vector<TableCell[]> m_rowData = null;

    private Text m_caption = null;                        // Table caption (if any)

    private int m_width = 0;                              // Width of table in percent (if set)
    /**
     * The bundle is loaded per instance; it is used only to build the null-headers error message.
     */
    private MessageBundle s_rptMsgBundle = VerificationUtil.getMessageBundle("Prve");

    /**
     * Constructs an instance of class Table nesting the parameter headers
     * and it's content to describe the dataModel.
     * @param caption The table's caption to display above the table (optional)
     * @param headers the table's header
     * @param backGroundcolor the table's background color (optional)
     * @param borderColor the table's border color (optional)
     * @param borderWidth the table's border width
     * @throws HtmlReportToolException if headers is null
     */
    public Table(Text caption, TableCell[] headers, HtmlConstants.Colors backGroundcolor,
        HtmlConstants.Colors borderColor, int borderWidth) throws HtmlReportToolException {
        // With null headers nothing is initialised, and construction fails with a message that
        // names the argument "headers".
        if (headers != null) {
            m_caption = caption;
            // An empty headers array is accepted and gives zero columns.
            m_columns = headers.length;
            m_headers = new Vector<TableCell>(m_columns);
            m_rowData = new Vector<TableCell[]>();

            if (backGroundcolor != null) {
                m_backGroundColor = backGroundcolor;
            }

            if (borderColor != null) {
                m_borderColor = borderColor;
            }

            m_borderWidth = borderWidth;

            for (TableCell header : headers) {
                m_headers.add(header);
            }
        } else {
            throw new HtmlReportToolException(s_rptMsgBundle.getMessage(
                    "10051", false, new String[] { "headers" }));
        }
    }

    /**
     * Constructs an instance of class Table nesting the parameter headers
     * and it's content to describe the dataModel.
     * @param headers the table's header
     * @param borderWidth the table's border width
     * @throws HtmlReportToolException if headers is null
     */
    public Table(TableCell[] headers, int borderWidth)
            throws HtmlReportToolException {
        if (headers != null) {
            m_columns = headers.length;
            m_headers = new Vector<TableCell>(m_columns);
            m_rowData = new Vector<TableCell[]>();
            m_borderWidth = borderWidth;

            for (TableCell header : headers) {
                m_headers.add(header);
            }
        } else {
            throw new HtmlReportToolException(s_rptMsgBundle.getMessage(
                    "10051", false, new String[] { "headers" }));
        }
    }

    /**
     * Constructs an instance of class Table nesting the parameter headers
     * and it's content to describe the dataModel.
     * @param headers table's header
     * @throws HtmlReportToolException if headers is null
     */
    public Table(TableCell[] headers) throws HtmlReportToolException
    {
        if (headers != null) {
            m_columns = headers.length;
            m_headers = new Vector<TableCell>(m_columns);
            m_rowData = new Vector<TableCell[]>();

            for (TableCell header : headers) {
                m_headers.add(header);
            }
        } else {
            throw new HtmlReportToolException(s_rptMsgBundle.getMessage(
                    "10051", false, new String[] { "headers" }));
        }
    }

    /**
     * Constructs an instance of class Table that has <code>column</code> number
     * of table cells.
     * @param columns the number of table header cells that this table contains.
     */
    public Table(int columns)
    {
        m_columns = columns;
        // No header vector is created here, so hasHeader is false and getHeader returns null until
        // setHeaders is called.
        m_rowData = new Vector<TableCell[]>();
    }

    /**
     * Adds a row data to the dataModel of this table. Row data is an array
     * of table cells.
     * @param rowData array of table cells.
     * @throws HtmlReportToolException on general HTML exception
     */
    public void addRow(TableCell[] rowData) throws HtmlReportToolException
    {
        // Rows are not checked against the column count; a null row or a row of a different length
        // is stored as given.
        m_rowData.add(rowData);
    }

    /**
     * Sets the table caption to the display above the table.
     * @param caption
     */
    public void setCaption(Text caption)
    {
        m_caption = caption;
    }

    /**
     * Returns this table's caption
     * @return Tables caption or null if not set
     */
    public Text getCaption()
    {
        return m_caption;
    }

    /**
     * Returns if a logical table caption is set
     * @return True if the logical table caption is set
     */
    public boolean hasCaption()
    {
        return (m_caption != null);
    }

    /**
     * Sets the table width in percent; values above 100 are ignored.
     * @param width the table width
     */
    public void setWidth(int width)
    {
        // A negative width is stored, and 0 means no width is set.
        if (width <= 100) {

            m_width = width;
        }
    }

    /**
     * Returns table width width
     *
     * @return the table width
     * @see Table#setWidth
     */
    public int getWidth()
    {
        return m_width;
    }

    /**
     * Returns the table header
     *
     * @return the table header
     */
    public Vector<TableCell> getHeader()
    {
        return m_headers;
    }

    /**
     * Sets the table header. Use this method to change a table header that
     * was originally instantiated.
     * @param headers header
     * @throws HtmlReportToolException if headers is null
     */
    public void setHeaders(TableCell[] headers) throws HtmlReportToolException
    {
        if (headers != null) {
            // Existing rows are kept and are not adjusted to the new column count.
            m_columns = headers.length;
            m_headers = new Vector<TableCell>(m_columns);

            for (TableCell header : headers) {
                m_headers.add(header);
            }
        } else {
            throw new HtmlReportToolException(s_rptMsgBundle.getMessage(
                    "10051", false, new String[] { "headers" }));
        }
    }

    /**
     * Sets the color of the table's border.
     * @param color border color
     */
    public void setBorderColor(HtmlConstants.Colors color)
    {
        // A null color is ignored, so once a color is set it can't be cleared here.
        if (color != null) {
            m_borderColor = color;
        }
    }

    /**
     * Sets the table's background color.
     * @param color background color
     */
    public void setBackGroundColor(HtmlConstants.Colors color)
    {
        if (color != null) {
            m_backGroundColor = color;
        }
    }

    /**
     * Sets the table border width.
     * @param border border width
     */
    public void setTableBorderWidth(int border)
    {
        // Negative widths are ignored and leave the previous width in place.
        if (border >= 0) {
            m_borderWidth = border;
        }
    }

    /**
     * Returns the row data of this table
     *
     * @return row data
     */
    public Vector<TableCell[]> getRows()
    {
        return m_rowData;
    }

    /**
     * Returns the row data of this table for a given row number
     *
     * @param index row number
     * @return row data, or null if there is no such row
     */
    public TableCell[] getRows(int index)
    {
        // Out-of-range indexes return null instead of throwing.
        if (index >= 0 && index < m_rowData.size()) {
            return m_rowData.get(index);
        }

        return null;
    }

    /**
     * returns the row count of this tables
     *
     * @return number of rows in the table
     */
    public int getRowCount()
    {
        return m_rowData.size();
    }

    /**
     * Returns the table's column count including header.
     *
     * @return number of columns in table
     */
    public int getColumCount()
    {
        return m_columns;
    }

    /**
     * Returns the border color of this table
     *
     * @return Color of the border
     */
    public HtmlConstants.Colors getBorderColor()
    {
        return m_borderColor;
    }

    /**
     * Returns the background color
     *
     * @return background color
     */
    public HtmlConstants.Colors getBackGroudColor()
    {
        return m_backGroundColor;
    }

    /**
     * Returns the table's border width
     * @return border width
     */
    public int getTableBorderWidth()
    {
        return m_borderWidth;
    }

    /**
     * Returns whether this table has a header
     *
     * @return True if a header is defined
     */
    public boolean hasHeader()
    {
        return (m_headers != null);
    }

}
