/*
 * Builds a two-frame HTML page: a table-of-contents frame and a "main" frame that shows one
 * content page. Callers either register HtmlPage objects with addHtmlFrame and then call
 * saveToFile, which writes each page to its own numbered file beside the container, or pass
 * title/path pairs to addHtmlFrameList, which appends frameset markup pointing at files that
 * already exist. Both paths build the TOC as a separate page, saved as "<base>_toc.html", and
 * every link in it targets the main frame, so clicking an entry changes only that frame.
 * saveToFile calls destroy when it finishes, which releases the registered frames.
 */
package oracle.ops.verification.framework.report.htmlreport;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import oracle.ops.verification.framework.report.ReportToolException;
import oracle.ops.verification.framework.report.ReportUtilConstants;

public class HtmlFrameContainerPage extends HtmlPage
{

/**
 * Pages registered through addHtmlFrame; saveToFile writes them in insertion order, numbering from
 * 1, and destroy empties the list.
 */
private List<HtmlPage> m_frameList = new ArrayList<HtmlPage>();

// constants
private static final String MAIN_FRAME = "main";
/**
 * Used as frame names in the frameset; MAIN_FRAME is also the link target of every TOC entry, and
 * TOC_FRAME is part of the TOC file name.
 */
private static final String TOC_FRAME = "toc";

/**
 * Passes addBody false to the parent because a frameset document holds frames instead of a body.
 */
public HtmlFrameContainerPage(String title, String author, HtmlConstants.Colors backGroundColor, boolean indent,
        Writer writer)
        throws ReportToolException
{
    super(title, author, backGroundColor, indent, writer, false);
}

public HtmlFrameContainerPage(String title, String author, HtmlConstants.Colors backGroundColor, boolean indent)
        throws ReportToolException
{
    this(title, author, backGroundColor, indent, null);
}

public void addHtmlFrame(HtmlPage htmlPage)
{
    m_frameList.add(htmlPage);
}

/**
 * addHtmlFrameList
 *
 * @param tocList List<HashMap<String, String>>
 * @param fullpath path of the container page, ending in .html
 * @throws HtmlReportToolException
 */
public void addHtmlFrameList(List<HashMap<String, String>> tocList, String fullpath) throws HtmlReportToolException
{
    // An empty list leaves no page for the main frame, so it is rejected with message 10051 naming
    // the frameset; fullpath must end in ".html", since those five characters are cut off to form
    // the base name.
    if (tocList == null || tocList.size() == 0)
    {
        throw new HtmlReportToolException(s_rptMsgBundle.getMessage("10051",
                                                                   true,
                                                                   new String[]
                                                                   {"frameset"}));
    }

    // need to substring out .html
    String pathWithoutExt = fullpath.substring(0, fullpath.length() - ".html".length());

    // get the first page start
    String firstPage = null;

    List<Text> tocListTextList = new ArrayList<Text>();

    // Each map is read only through the first key its iterator yields, with that key's value as
    // the page path; HashMap defines no key order, so a map with several keys gives no predictable
    // choice.
    for (HashMap<String, String> frameEntry : tocList)
    {
        // the entry's first key is its title
        String title = frameEntry.keySet().iterator().next();
        if (firstPage == null)
        {
            // Only the first entry's page opens in the main frame; paths are made absolute against
            // the working directory so the links do not depend on where the container file lives.
            firstPage = new File(frameEntry.get(title)).getAbsolutePath();
        }
        // get the first page end

        Text targetHead = new Text(title);
        targetHead.setReferencelink(new File(frameEntry.get(title)).getAbsolutePath());
        targetHead.setTarget(MAIN_FRAME);
        targetHead.setTextColor(HtmlConstants.Colors.MediumBlue);

        tocListTextList.add(targetHead);
    }

    // add a frameset
    add(HtmlBuffer.createHtmlFrameSet(m_isIndented));

    // add toc
    HtmlPage tocHtmlPage = createTOCFrame(tocListTextList);
    // The TOC page is written to disk here, e.g. fullpath "/out/report.html" gives
    // "/out/report_toc.html"; this method writes no container file itself.
    tocHtmlPage.saveToFile(pathWithoutExt + "_" + TOC_FRAME + ".html");

    add(HtmlBuffer.createHtmlFrame(m_isIndented, TOC_FRAME, pathWithoutExt + "_" + TOC_FRAME + ".html"));
    add(HtmlBuffer.createClose(m_isIndented, "frame"));

    // to main page
    add(HtmlBuffer.createHtmlFrame(m_isIndented, MAIN_FRAME, firstPage));
    add(HtmlBuffer.createClose(m_isIndented, "frame"));

    // add frame close
    add(HtmlBuffer.createClose(m_isIndented, "frameset"));
}

/**
 * @see HtmlPage#saveToFile(String)
 */
@Override
public String saveToFile(String fullpath) throws HtmlReportToolException
{

    // need to substring out .html
    String pathWithoutExt = fullpath.substring(0, fullpath.length() - ".html".length());

    try
    {
        // The container is written straight to this stream rather than through the parent save:
        // begin and head markup, then the frameset around the two frame tags, then the html close.
        FileOutputStream stream = new FileOutputStream(fullpath);

        stream.write(m_htmlBegin.toString().getBytes());
        stream.write(m_htmlHeadBegin.toString().getBytes());
        stream.write(m_htmlHeadClose.toString().getBytes());

        stream.write(HtmlBuffer.createHtmlFrameSet(m_isIndented).toString().getBytes());

        String src = null;
        String framePath = null;

        // frames are numbered from 1
        int count = 1;

        List<Text> tocListTextList = new ArrayList<Text>();

        for (HtmlPage frame : m_frameList)
        {
            // Frame files take the container base plus a counter, e.g. "/out/report.html" gives
            // "/out/report_1.html", "/out/report_2.html"; the first file becomes the main frame's
            // source.
            framePath = pathWithoutExt + "_" + count++ + ".html";
            // save the first one for main
            if (src == null)
            {
                src = framePath;
            }

            frame.saveToFile(framePath);

            // Each TOC link shows the frame page's title and points at the file just saved.
            Text targetHead = new Text(frame.m_title);
            targetHead.setReferencelink(new File(framePath).getAbsolutePath());
            targetHead.setTarget(MAIN_FRAME);
            targetHead.setTextColor(HtmlConstants.Colors.MediumBlue);

            tocListTextList.add(targetHead);
        }

        // The TOC is built only after every frame is saved, so it lists them all in order.
        HtmlPage tocHtmlPage = createTOCFrame(tocListTextList);
        tocHtmlPage.saveToFile(pathWithoutExt + "_" + TOC_FRAME + ".html");

        stream.write(HtmlBuffer.createHtmlFrame(m_isIndented, TOC_FRAME, pathWithoutExt + "_" + TOC_FRAME +
                ".html").toString().getBytes());
        stream.write(HtmlBuffer.createClose(m_isIndented, "frame").toString().getBytes());

        stream.write(HtmlBuffer.createHtmlFrame(m_isIndented, MAIN_FRAME, src).toString().getBytes());
        stream.write(HtmlBuffer.createClose(m_isIndented, "frame").toString().getBytes());

        stream.write(HtmlBuffer.createClose(m_isIndented, "frameset").toString().getBytes());

        stream.write(m_htmlClose.toString().getBytes());

        // destroy runs after the stream is closed; the frame list is then empty, so a second save
        // writes no frame files.
        stream.close();

        // need to remove all allocated resources
        destroy();

        // Returns the canonical form of the given path, with relative parts resolved.
        String outputFilePath = new File(fullpath).getCanonicalPath();

        return outputFilePath;
    } catch (FileNotFoundException fne)
    {
        // FileNotFoundException must be caught ahead of its superclass IOException; both keep only
        // the message, while a ReportToolException is also kept as the cause.
        throw new HtmlReportToolException(fne.getMessage());
    } catch (IOException ioe)
    {
        throw new HtmlReportToolException(ioe.getMessage());
    } catch (ReportToolException rue)
    {
        throw new HtmlReportToolException(rue.getMessage(), rue);
    }
}

/**
 * Builds the TOC as an inline-popup page with indentation on, a centered level-3 title heading,
 * then an ordered list of the given links.
 */
private HtmlPage createTOCFrame(List<Text> list) throws HtmlReportToolException
{
    HtmlPage htmlPage = null;
    try
    {
        // create html header, style, body
        htmlPage = new HtmlInlinePopupContainerPage(m_title, m_author, m_backGroundColor, true);
        createHTMLHead(ReportUtilConstants.ReportContext.BEST_PRACTICE, htmlPage);
    } catch (ReportToolException e)
    {
        throw new HtmlReportToolException(e.getMessage(), e);
    }

    // and data
    htmlPage.addListToHtmlBody(list.toArray(new Text[0]), true);

    return htmlPage;
}

/**
 * Adds a heading bookmarked "MAIN" that holds this container's title, but only for the
 * BEST_PRACTICE context; any other context adds nothing.
 */
private void createHTMLHead(ReportUtilConstants.ReportContext context, HtmlPage htmlDoc)
        throws HtmlReportToolException
{
    Text heading = null;

    if (context == ReportUtilConstants.ReportContext.BEST_PRACTICE) // context is best practice
    {
        heading = new Text(m_title);
        heading.setBookMarkName("MAIN");
        htmlDoc.addHeadingToHtmlBody(heading, 3, HtmlConstants.HorizontalAlignment.center);
    }
}

/**
 * Destroys each registered frame before clearing the list, then releases this page's own state
 * through the parent.
 */
@Override
public void destroy()
{
    for (HtmlPage frame : m_frameList)
    {
        frame.destroy();
    }
    m_frameList.clear();
    super.destroy();
}

/**
 * Runs destroy on finalization, which also reaches every frame still in the list.
 */
@Override
protected void finalize() throws Throwable
{
    destroy();
}

}
