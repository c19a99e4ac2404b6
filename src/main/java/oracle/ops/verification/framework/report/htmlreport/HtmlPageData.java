package oracle.ops.verification.framework.report.htmlreport;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.report.ReportData;
import oracle.ops.verification.framework.report.ReportObjRef;
import oracle.ops.verification.framework.report.ReportToolException;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * The class <code>HtmlPageData</code> represents the HTML page. HTML page has
 * following formatting and order.
 *
 * <pre>
 * &lt;html&gt;
 *     &lt;head&gt;
 *         &lt;meta content=&quot;text/html; charset=ISO-8859-1&quot;
 *             http-equiv=&quot;content-type&quot;&gt;
 *             &lt;title&gt;PageTitle&lt;/title&gt;
 *             &lt;meta name=&quot;author&quot; content=&quot;authorName&quot;&gt;
 *             &lt;/head&gt;
 *             &lt;body bgcolor=&quot;&lt;optionalBackGroundColor&gt;&quot;&gt;
 *             &lt;! -- Page contents
 *                  can be any data that belongs to the body
 *             --&gt;
 *         &lt;/body&gt;
 *     &lt;/html&gt;
 * </pre>
 *
 * The HTML page contents will be in one contiguous string buffer.
 */
public abstract class HtmlPageData extends ReportData implements HtmlConstants {
    /**
     * The page's background color
     */
    protected Colors m_backGroundColor;

    /**
     * True if contents should be dumped with proper indentation and line
     * breaks for human reading
     */
    protected boolean m_isIndented;

    /**
     * Content in the html begin line
     */
    protected HtmlBuffer m_htmlBegin;

    /**
     * Content in the html close line
     */
    protected HtmlBuffer m_htmlClose;

    /**
     * Content in the html body begin line
     */
    protected HtmlBuffer m_htmlBodyBegin;

    /**
     * Content in the html body end close
     */
    protected HtmlBuffer m_htmlBodyClose;

    /**
     * Content in the html head begin line
     */
    protected HtmlBuffer m_htmlHeadBegin;

    /**
     * Content in the html head end close
     */
    protected HtmlBuffer m_htmlHeadClose;

    /**
     * List containing references to the saved body contents
     *
     * @see #add(HtmlBuffer)
     */
    protected List<ReportObjRef> m_indexedDataList;

    /**
     * Title of the page
     */
    protected String m_title;

    /**
     * Name of the author of the page
     */
    protected String m_author;

    /**
     * True if the HTML data should be serialized; false when the contents
     * are written directly to a writer.
     */
    protected boolean m_useSerialization = true;

    /**
     * The Writer used to write contents to output.
     */
    protected Writer m_outWriter = null;

    /**
     * create an instance of HtmlPageData.
     * @param title title of the page
     * @param author  author of the page
     * @param backGroundColor background color of the page
     * @param indent true if the page need to be indented
     * @param writer a writer to write the output to
     * @param addBody true to write the body begin tag when using a writer
     * @throws ReportToolException on toolkit general exception
     */
    protected HtmlPageData(String title, String author, Colors backGroundColor,
        boolean indent, Writer writer, boolean addBody)
        throws ReportToolException {
        super(ReportTypes.HTML);

        // A null writer selects buffered mode, where body parts are saved and the page is
        // assembled only by saveToFile; a non-null writer streams every part straight out as it is
        // added.
        m_useSerialization = (writer == null);
        m_outWriter = writer;

        // init must run after the mode and writer are set, because in streaming mode it writes the
        // head through add() at once.
        init(title, author, backGroundColor, indent, addBody);
    }

    /**
     * Performs the common initialization work for this instance.
     * @param title  The page title
     * @param author The page's author
     * @param backGroundColor The background color to used on on the page, may be null
     * @param indent The indentation setting to use on the page
     * @param addBody True to add the body to the contents
     * @throws HtmlReportToolException on general Html exception
     */
    private void init(String title, String author, Colors backGroundColor,
        boolean indent, boolean addBody) throws HtmlReportToolException {
        m_title = title;
        m_author = author;
        m_backGroundColor = backGroundColor;
        m_isIndented = indent;
        // The list is created before any add() call, since buffered-mode add() appends to it.
        m_indexedDataList = new ArrayList<ReportObjRef>();
        m_htmlBegin = HtmlBuffer.createHtmlBegin(m_isIndented);
        m_htmlClose = HtmlBuffer.createClose(m_isIndented, "html");
        m_htmlBodyBegin = HtmlBuffer.createHtmlBodyBegin(m_isIndented,
            m_backGroundColor);
        m_htmlBodyClose = HtmlBuffer.createClose(m_isIndented, "body");
        m_htmlHeadBegin = HtmlBuffer.createHtmlHeadBegin(m_isIndented, author,
            title);
        m_htmlHeadClose = HtmlBuffer.createClose(m_isIndented, "head");

        // is we are not storing the data in a buffer for later output, but
        // instead writing it to a stream, write the head now.
        if (!m_useSerialization) {
            // Streaming mode can't go back and insert the head later, so the html begin, head and
            // optional body begin go out first, in document order. In buffered mode saveToFile
            // writes them instead.
            add(m_htmlBegin);
            add(m_htmlHeadBegin);
            add(m_htmlHeadClose);

            // When addBody is false in streaming mode, the body begin tag is never written by this
            // class.
            if (addBody) {
                add(m_htmlBodyBegin);
            }
        }
    }

    /**
     * Returns whether the background color is set in this page or not.
     *
     * @return true if set; false if not set
     */
    public boolean isBackGroundColorSet() {
        return m_backGroundColor != null;
    }

    /**
     * Returns the background color of this page
     *
     * @return the background color of this page
     */
    public Colors getBackgroundColor() {
        return m_backGroundColor;
    }

    /**
     * Adds an arbitrative HTML content to the body of this page. The content
     * is either saved for later output or written directly to the writer.
     *
     * @param content arbitrative HTML content added to the body of the page
     * @param objType Java data type of the <code>content</code> (not used)
     * @param location an identifier for the content (not used)
     * @throws HtmlReportToolException if the content cannot be saved or written
     */
    protected void add(HtmlBuffer content, HtmlDataTypes objType, String location)
        throws HtmlReportToolException {
        // Append the string content.
        if (m_useSerialization) {
            try {
                // Only a reference to the saved content is kept; saveToFile loads it back in
                // insertion order.
                m_indexedDataList.add(save(content));
            } catch (ReportToolException rte) {
                Trace.out(
                    "Caught HtmlReportToolException while adding content to HTML data index");
                throw new HtmlReportToolException(rte.getMessage(), rte);
            }
        } else {
            try {
                // Streaming mode keeps nothing, so content written here can't be replayed by
                // saveToFile.
                m_outWriter.write(content.toString());
            } catch (IOException e) {
                throw new HtmlReportToolException(e.getMessage(), e);
            }
        }
    }

    /**
     * Adds an arbitrative HTML content to the body of this page
     *
     * @param content arbitrative HTML content added to the body of the page
     * @throws HtmlReportToolException if the content cannot be saved or written
     */
    protected void add(HtmlBuffer content) throws HtmlReportToolException {
        add(content, HtmlDataTypes.NONE, null);
    }

    /**
     * Saves the contents of this page into a file to a specified location.
     *
     * @param fullpath Full path of the file to be created
     * @return Canonical path of the saved page. fullpath may be a relative path.
     *
     * @throws HtmlReportToolException
     *                 if the full path is invalid, the file couldn't be
     *                 created or the saved contents couldn't be loaded
     */
    public String saveToFile(String fullpath) throws HtmlReportToolException {
        try {
            // This opens or truncates the file at fullpath; the whole page is rebuilt from the
            // head buffers plus every saved body entry.
            FileOutputStream stream = new FileOutputStream(fullpath);

            // head information
            stream.write(m_htmlBegin.toString().getBytes());
            stream.write(m_htmlHeadBegin.toString().getBytes());
            stream.write(m_htmlHeadClose.toString().getBytes());
            stream.write(m_htmlBodyBegin.toString().getBytes());

            for (ReportObjRef idxData : m_indexedDataList) {
                Object dataObj = load(idxData);
                // A saved entry that loads as null or as a string that fails isStringGood is
                // skipped, not written as "null".
                String data = (dataObj != null) ? dataObj.toString() : null;

                if (VerificationUtil.isStringGood(data)) {
                    stream.write(data.getBytes());
                }
            }

            stream.write(m_htmlBodyClose.toString().getBytes());
            stream.write(m_htmlClose.toString().getBytes());
            stream.close();

            // The canonical path is resolved after writing, so a relative fullpath comes back
            // absolute.
            String outputFilePath = (new File(fullpath).getCanonicalPath());

            // The persisted body data is released after a successful write, so a second saveToFile
            // call can't rely on the saved entries.
            destroy();

            return outputFilePath;
        } catch (FileNotFoundException fne) {
            throw new HtmlReportToolException(fne.getMessage());
        } catch (IOException ioe) {
            throw new HtmlReportToolException(ioe.getMessage());
        } catch (ReportToolException rue) {
            throw new HtmlReportToolException(rue.getMessage(), rue);
        }
    }

    /**
     * Called by the GC when the object's reference to us is lost; releases
     * the persisted data by calling destroy().
     *
     * @throws Throwable
     */
    @Override
    protected void finalize() throws Throwable {
        // This releases persisted data even when saveToFile was never called; destroy may
        // therefore run twice on a saved page.
        destroy();
    }
}
