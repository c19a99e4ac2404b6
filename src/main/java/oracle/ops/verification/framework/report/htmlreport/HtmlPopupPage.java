package oracle.ops.verification.framework.report.htmlreport;

import oracle.ops.verification.framework.VerificationConstants;
import oracle.ops.verification.framework.report.ReportObjRef;
import oracle.ops.verification.framework.report.ReportToolException;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * The class <code>HtmlPopupPage</code> represents the HTML pop up page HTML
 * pop up page has following formatting and order.
 *
 * <pre>
 * &lt;html&gt;
 *     &lt;head&gt;
 *         &lt;meta content=&quot;text/html; charset=ISO-8859-1&quot;
 *                  http-equiv=&quot;content-type&quot;&gt;
 *         &lt;title&gt;PageTitle&lt;/title&gt;
 *         &lt;meta name=&quot;author&quot; content=&quot;authorName&quot;&gt;
 *     &lt;/head&gt;
 *     &lt;body bgcolor=&quot;&lt;optionalBackGroundColor&gt;&quot;&gt;
 *     &lt;! -- Page contents
 *         can be any data that belongs to the body
 *     --&gt;
 *     &lt;/body&gt;
 * &lt;/html&gt;
 * </pre>
 *
 * The HTML page contents will be in one contiguous string buffer.
 */

public class HtmlPopupPage extends HtmlPage
{
    /**
     * True if the page is formatted for an inline pop up
     */
    protected boolean m_inline = false;

    /**
     * Constructs a  <code>HtmlPopupPage</code> and sets the page's title,
     * author name and optionally the background color.
     *
     * @param title The page title
     * @param author The page author
     * @param backGroundColor  The background color. If no color need to be set
     *                          then this could be null.
     * @param indent if set <code>true</code> then indent HTML contents
     * @throws ReportToolException on general toolkit exception
     */
    public HtmlPopupPage(String title, String author, Colors backGroundColor,
            boolean indent) throws ReportToolException {
        this(title, author, backGroundColor, indent, false);
    }

    /**
     * Constructs a  <code>HtmlPopupPage</code> and sets the page's title,
     * author name and optionally the background color.
     *
     * @param title The page title
     * @param author The page author
     * @param backGroundColor  The background color. If no color need to be set
     *                          then this could be null.
     * @param indent if set <code>true</code> then indent HTML contents
     * @param inline if true the content added to this page should be
     * formatted for an inline pop up
     * @throws ReportToolException on general toolkit exception
     */
    public HtmlPopupPage(String title, String author, Colors backGroundColor,
            boolean indent, boolean inline) throws ReportToolException {
        super(title, author, backGroundColor, indent);

        m_inline = inline;
    }

    /**
     * Returns the HTML contents of this page with the markup characters
     * escaped, suitable for embedding into a pop up link.
     *
     * @return the escaped HTML contents of the page
     * @throws HtmlReportToolException  on general Html exception
     */
    public String getHtmlContentsForPopUp() throws HtmlReportToolException
    {
        // The page is built fresh on each call, and when the page isn't inline, building it also
        // adds a close button.
        String buffer = toHtmlString();

        // The & characters must be replaced first; otherwise the ampersands of the entities added
        // below would be escaped again.
        if (buffer.contains("&")) {
            buffer = buffer.replaceAll("&", "&amp;");
        }

        if (buffer.contains("<")) {
            buffer = buffer.replaceAll("<", "&lt;");
        }

        if (buffer.contains(">")) {
            buffer = buffer.replaceAll(">", "&gt;");
        }

        if (buffer.contains("\"")) {
            buffer = buffer.replaceAll("\"", "&quot;");
        }

        if (buffer.contains("'")) {
            // A single quote becomes &quot; as well, which keeps the result from ending the quoted
            // JavaScript string it is embedded in.
            buffer = buffer.replaceAll("'", "&quot;");
        }

        if (buffer.contains(VerificationConstants.LINE_SEPARATOR)) {
            // Line separators are replaced after the escaping, so the inserted <br /> tags stay
            // unescaped.
            buffer = buffer.replaceAll(VerificationConstants.LINE_SEPARATOR, "<br />");
        }

        return buffer;
    }

    /**
     * A Util method to create the pop up page close button.
     *
     * @return HtmlBuffer holding the close button
     * @throws HtmlReportToolException on general Html exception
     */
    private HtmlBuffer createCloseButtonAtPopUpPageBottom()
            throws HtmlReportToolException {
        // The line break goes into the page body, which is separate from the button buffer
        // returned here.
        addLineBreakToHtmlBody();

        HtmlBuffer buttonBuffer = HtmlBuffer.createCloseButtonForPopupPage(
                s_rptMsgBundle.getMessage("10000", false));

        return buttonBuffer;
    }

    /**
     * Formats and returns the HTML pop up data as a well-formed HTML
     *
     * @return the well-formed HTML contents of the pop up data.
     * @throws HtmlReportToolException on general Html exception
     */
    private String toHtmlString() throws HtmlReportToolException
    {
        StringBuffer dataBuffer = new StringBuffer();

        try {
            dataBuffer.append(m_htmlBegin.toString());
            dataBuffer.append(m_htmlHeadBegin.toString());
            dataBuffer.append(m_htmlHeadClose.toString());
            dataBuffer.append(m_htmlBodyBegin.toString());

            for (ReportObjRef idxData : m_indexedDataList) {
                String data = null;
                // Unlike saveToFile, a null loaded entry is not checked here before toString is
                // called.
                data = load(idxData).toString();

                if (VerificationUtil.isStringGood(data)) {
                    dataBuffer.append(data);
                }
            }

            // An inline pop up gets no close button; only a separate window needs one to close
            // itself.
            if (!m_inline) {
                dataBuffer.append(createCloseButtonAtPopUpPageBottom()
                        .toString());
            }

            dataBuffer.append(m_htmlBodyClose.toString());
            dataBuffer.append(m_htmlClose.toString());
        } catch (ReportToolException rue) {
            throw new HtmlReportToolException(rue.getMessage(), rue);
        }

        return dataBuffer.toString();
    }

    /**
     * Called by the GC when the object's reference to us is lost; releases
     * the persisted data by calling destroy().
     *
     * @throws Throwable
     */
    @Override
    protected void finalize() throws Throwable
    {
        destroy();
    }
}
