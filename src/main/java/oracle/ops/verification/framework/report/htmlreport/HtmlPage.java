/*
 * Base page type for the HTML report: it wraps HtmlPageData with helpers that each turn one kind
 * of content (heading, paragraph, list, definition list, table parts, rules, breaks, comments,
 * closing tags) into a fresh HtmlBuffer and append it with add(). Content builds up in call order,
 * so callers assemble a page by calling these helpers top to bottom and finishing with the close
 * methods. Most helpers that take an object skip a null argument instead of adding an empty
 * element.
 */
package oracle.ops.verification.framework.report.htmlreport;

import java.io.Writer;
import java.util.Map;

import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.verification.framework.report.ReportToolException;
import oracle.ops.verification.framework.util.VerificationUtil;

public class HtmlPage extends HtmlPageData
{

/**
 * Message bundle for this page's error texts, looked up once per instance.
 */
protected MessageBundle s_rptMsgBundle = VerificationUtil.getMessageBundle("Prve");

/**
 * Copied from the constructor argument and passed to every HtmlBuffer this page and its subclasses
 * create.
 */
protected boolean m_isIndented = false;

public HtmlPage(String title, String author, HtmlConstants.Colors backGroundColor, boolean indent, Writer writer,
                boolean addBody)
        throws ReportToolException
{
    // The parent constructor runs before the title check, so a null title fails only after the
    // parent has built its state.
    super(title, author, backGroundColor, indent, writer, addBody);

    // check for exception cases
    if (title == null)
    {
        // Message 10051 is filled with the name of the missing item, here "title".
        throw new HtmlReportToolException(s_rptMsgBundle.getMessage("10051",
                                                                   false,
                                                                   new String[]
                                                                   {"title"}));
    }

    if (author == null)
    {
        // set a default author if not specified
        author = "Example Vendor Inc.";
    }

    // Set after the parent constructor returns, so subclass constructor code, such as the inline
    // popup helpers, sees the caller's indent value.
    m_isIndented = indent;
}

public HtmlPage(String title, String author, HtmlConstants.Colors backGroundColor, boolean indent, Writer writer)
        throws ReportToolException
{
    // Defaults addBody to true, so pages made this way get a body, unlike the frame container.
    this(title, author, backGroundColor, indent, writer, true);
}

public HtmlPage(String title, String author, HtmlConstants.Colors backGroundColor, boolean indent)
        throws ReportToolException
{
    // Also defaults the writer to null.
    this(title, author, backGroundColor, indent, null);
}

/**
 * @param heading
 * @param headingNumber
 * @param align
 */
public void addHeadingToHtmlBody(Text heading, int headingNumber, HtmlConstants.HorizontalAlignment align)
        throws HtmlReportToolException
{
    // The heading is not null-checked, unlike the other content helpers.
    HtmlBuffer headingBuffer = new HtmlBuffer(m_isIndented);
    headingBuffer.addHeading(heading, headingNumber, align);
    add(headingBuffer);
}

/**
 * @param comment
 */
public void addCommentToHtmlBody(String comment) throws HtmlReportToolException
{
    // A comment is added only when VerificationUtil.isStringGood accepts it; otherwise the call
    // does nothing.
    if (VerificationUtil.isStringGood(comment))
    {
        HtmlBuffer commentBuffer = new HtmlBuffer(m_isIndented);
        commentBuffer.addComment(comment);
        add(commentBuffer);
    }
}

/**
 * @param data
 * @param align
 */
public void addParagraphToHtmlBody(Text data, HtmlConstants.HorizontalAlignment align)
        throws HtmlReportToolException
{
    if (data != null)
    {
        HtmlBuffer paragrahBuffer = new HtmlBuffer(m_isIndented);
        paragrahBuffer.addParagraph(data, align);
        add(paragrahBuffer);
    }
}

public void addHorizontalLineToHtmlBody() throws HtmlReportToolException
{
    // Passes a fixed width of 100 to the width-taking variant.
    addHorizontalLineWithWidthToHtmlBody(100);
}

/**
 * @param width
 */
public void addHorizontalLineWithWidthToHtmlBody(int width) throws HtmlReportToolException
{
    HtmlBuffer lineBuffer = new HtmlBuffer(m_isIndented);
    lineBuffer.addHorizontalLineWithWidth(width);
    add(lineBuffer);
}

/**
 * @param defData
 */
public void addDefinitionListToHtmlBody(Map<Text, Text[]> defData) throws HtmlReportToolException
{
    if (defData != null)
    {
        HtmlBuffer defListBuffer = new HtmlBuffer(m_isIndented);
        defListBuffer.addDefinitionList(defData);
        add(defListBuffer);
    }
}

/**
 * @param data
 * @param isOrdered
 */
public void addListToHtmlBody(Text[] data, boolean isOrdered) throws HtmlReportToolException
{
    if (data != null)
    {
        HtmlBuffer listBuffer = new HtmlBuffer(m_isIndented);
        listBuffer.addList(data, isOrdered);
        add(listBuffer);
    }
}

/**
 * @param tab
 * @param align
 */
public void addTableToHtmlBody(Table tab, HtmlConstants.HorizontalAlignment align) throws HtmlReportToolException
{
    if (tab != null)
    {
        HtmlBuffer tableBuffer = new HtmlBuffer(m_isIndented);
        tableBuffer.addTable(tab, align);
        add(tableBuffer);
    }
}

/**
 * @param tab
 * @param align
 */
public void addTableHeaderToHtmlBody(Table tab, HtmlConstants.HorizontalAlignment align)
        throws HtmlReportToolException
{
    if (tab != null)
    {
        HtmlBuffer tableBuffer = new HtmlBuffer(m_isIndented);
        tableBuffer.addTableHeader(tab, align);
        add(tableBuffer);
    }
}

/**
 * @param row
 */
public void addTableRowToHtmlBody(TableCell[] row) throws HtmlReportToolException
{
    if (row != null)
    {
        HtmlBuffer tableBuffer = new HtmlBuffer(m_isIndented);
        tableBuffer.addTableRow(row);
        add(tableBuffer);
    }
}

public void addLineBreakToHtmlBody() throws HtmlReportToolException
{
    HtmlBuffer lineBrkBuffer = new HtmlBuffer(m_isIndented);
    lineBrkBuffer.addLineBreak();
    add(lineBrkBuffer);
}

/**
 * Close helpers append the closing tag at call time without checking what is open, so callers must
 * call them in nesting order, e.g. table before body before html.
 */
public void addHTMLBodyClose() throws HtmlReportToolException
{
    add(HtmlBuffer.createClose(m_isIndented, "body"));
}

public void addHTMLClose() throws HtmlReportToolException
{
    add(HtmlBuffer.createClose(m_isIndented, "html"));
}

public void addTableClose() throws HtmlReportToolException
{
    add(HtmlBuffer.createClose(m_isIndented, "table"));
}

@Override
protected void finalize() throws Throwable
{
    // Releases the page through destroy on finalization.
    destroy();
}
}
