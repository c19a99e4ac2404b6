/*
 * Produces an HTML page that carries a hidden modal popup: an overlay div, a box with a clickable
 * close bar and a content area, the CSS that stacks and sizes them, and JavaScript that fills,
 * centers and toggles them. The constructor adds the three pieces right after the parent has set
 * up the page, ahead of anything a caller adds later. Page content opens the popup by calling
 * displayPopup with an HTML string, and clicking the bar hides it again. The frame container uses
 * this class for its table-of-contents page.
 */
package oracle.ops.verification.framework.report.htmlreport;

import java.io.Writer;

import oracle.ops.verification.framework.report.ReportToolException;

public class HtmlInlinePopupContainerPage extends HtmlPage
{

public HtmlInlinePopupContainerPage(String title, String author, HtmlConstants.Colors bgColor, boolean indentProps)
        throws ReportToolException
{
    // Delegates with a null writer to the full constructor.
    this(title, author, bgColor, indentProps, null);
}

public HtmlInlinePopupContainerPage(String title, String author, HtmlConstants.Colors bgColor, boolean indentProps,
        Writer writer)
        throws ReportToolException
{
    // The five-argument parent constructor creates the page with a body, so the popup divs land
    // inside it.
    super(title, author, bgColor, indentProps, writer);

    // Each helper appends its own HtmlBuffer with add(), so the markup, style and script blocks go
    // in this order.
    addHiddenDivsForInlinePopup();
    addInlinePopupCSSStyle();
    addInlinePopupScript();
}

/**
 * Both divs start with display none; expandCollapse flips each one between none and block, and the
 * script always passes both ids together, so the overlay and box appear and vanish as a pair.
 */
private void addHiddenDivsForInlinePopup() throws HtmlReportToolException
{
    HtmlBuffer headingBuffer = new HtmlBuffer(m_isIndented);
    StringBuffer buffer = new StringBuffer();
    buffer.append("    \n");
    // 'over' is the full-width overlay laid beneath the box.
    buffer.append(" <div id='over' style='display:none;'></div>\n");
    // 'popupbox' takes class sh for absolute positioning; its left and top are overwritten by
    // centerBox each time it opens.
    buffer.append(" <div class='sh' id='popupbox' style='display:none;' style='left:200px;top:150px; display: none;'>\n");
    buffer.append("   <div id='box'>\n");
    // The bar hides the popup by toggling both ids, and returning false stops the click from doing
    // anything further.
    buffer.append("   <div class='bar' onclick='expandCollapse(\"popupbox\",\"over\"); return false;'>X</div>\n");
    // 'popupcontent' is the element whose innerHTML updatePopupContents replaces, so each popup
    // discards the previous contents.
    buffer.append("     <div class='top' id='popupcontent'>\n");
    buffer.append("   </div>\n");
    buffer.append("   </div>\n");
    buffer.append(" </div>\n");
    buffer.append("\n");
    headingBuffer.addHTML(buffer.toString());
    add(headingBuffer);
}

/**
 * Styles go through addCSSStyle rather than being added as raw HTML like the divs.
 */
private void addInlinePopupCSSStyle() throws HtmlReportToolException
{
    HtmlBuffer headingBuffer = new HtmlBuffer(m_isIndented);

    StringBuffer cssStyleBuffer = new StringBuffer();
    cssStyleBuffer.append("\n");
    cssStyleBuffer.append("      html body {height: 100%\n");
    cssStyleBuffer.append("            width: 100%!important;\n");
    cssStyleBuffer.append("            font: 12px Arial, sans-serif;\n");
    cssStyleBuffer.append("            margin: 0;\n");
    cssStyleBuffer.append("            padding: 0;\n");
    cssStyleBuffer.append("      }\n");
    cssStyleBuffer.append("      table {border:solid 1px #fab; border-collapse:collapse; table-layout:fixed;}\n");
    // Table cells wrap long text, breaking inside words when needed, so wide values do not stretch
    // the fixed-layout table.
    cssStyleBuffer.append("      table td {border:solid 1px #fab; white-space: -moz-pre-wrap; white-space: -hp-pre-wrap; white-space: -o-pre-wrap; white-space: -pre-wrap; white-space: pre-wrap; white-space: pre-line; word-wrap: break-word; word-break: break-all;}\n");
    // Every select element on the page is hidden.
    cssStyleBuffer.append("      select {display: none;}\n");
    // Stacking order: overlay at z-index 100, box at 150, popup container at 1000, so the popup
    // sits above the overlay and the overlay above the page; the overlay is 400px high at 0.80
    // opacity.
    cssStyleBuffer.append("      #over {background:  url(/i/shadowlight.gif) repeat;\n");
    cssStyleBuffer.append("           position: absolute; \n");
    cssStyleBuffer.append("           left: 0;\n");
    cssStyleBuffer.append("           top: 0;\n");
    cssStyleBuffer.append("           z-index: 100;\n");
    cssStyleBuffer.append("           width: 100%; \n");
    cssStyleBuffer.append("           height: 400px;\n");
    cssStyleBuffer.append("           margin: 0;\n");
    cssStyleBuffer.append("           filter:progid:DXImageTransform.Microsoft.Alpha(opacity=80);\n");
    cssStyleBuffer.append("              -moz-opacity:0.80;\n");
    cssStyleBuffer.append("              -khtml-opacity:0.80;\n");
    cssStyleBuffer.append("      }\n");
    cssStyleBuffer.append("           \n");
    // The box is fixed at 100px high and scrolls in both directions when its content is larger.
    cssStyleBuffer.append("      #box { \n");
    cssStyleBuffer.append("           height: 100px;\n");
    cssStyleBuffer.append("           overflow-x:auto;\n");
    cssStyleBuffer.append("           overflow-y:auto;\n");
    cssStyleBuffer.append("           z-index: 150; \n");
    cssStyleBuffer.append("           border: 5px ridge #ccc;\n");
    cssStyleBuffer.append("           background: #fff; \n");
    cssStyleBuffer.append("           position: relative;\n");
    cssStyleBuffer.append("           padding: 10px; \n");
    cssStyleBuffer.append("           top: -5px; /* these two define the shadow 'offset'*/\n");
    cssStyleBuffer.append("           left: 0px; /*...*/\n");
    cssStyleBuffer.append("           }\n");
    // The popup container is 450px wide; centerBox subtracts the same 450 when centering, so the
    // two values must change together.
    cssStyleBuffer.append("      .sh {position: absolute;\n");
    cssStyleBuffer.append("           top:100px;  \n");
    cssStyleBuffer.append("           z-index: 1000;  \n");
    cssStyleBuffer.append("           width: 450px; \n");
    cssStyleBuffer.append("           right: 30%;\n");
    cssStyleBuffer.append("           background: url(/i/shadow.png) repeat !important;\n");
    cssStyleBuffer.append("           background: url(/i/shadowlight.gif) repeat;\n");
    cssStyleBuffer.append("           }\n");
    // The close bar is right-aligned and shows a pointer cursor to mark it as clickable.
    cssStyleBuffer.append("      .bar {background: #ddd;\n");
    cssStyleBuffer.append("           text-align: right;\n");
    cssStyleBuffer.append("           margin: -5px;\n");
    cssStyleBuffer.append("           padding: 5px;\n");
    cssStyleBuffer.append("           cursor: pointer;\n");
    cssStyleBuffer.append("           } \n");
    cssStyleBuffer.append("      h1   { \n");
    cssStyleBuffer.append("           color: #006;\n");
    cssStyleBuffer.append("           }\n");
    cssStyleBuffer.append("      .bar2 {\n");
    cssStyleBuffer.append("           background: #000;\n");
    cssStyleBuffer.append("           text-align: right;\n");
    cssStyleBuffer.append("           margin: -5px;\n");
    cssStyleBuffer.append("           padding: 5px } \n");
    cssStyleBuffer.append("      .bar a {border: 1px solid #777; \n");
    cssStyleBuffer.append("           color: #777; \n");
    cssStyleBuffer.append("           text-decoration: none; \n");
    cssStyleBuffer.append("           font-size: 10px; \n");
    cssStyleBuffer.append("           padding: 0 5px; \n");
    cssStyleBuffer.append("           cursor: pointer;\n");
    cssStyleBuffer.append("           }\n");
    cssStyleBuffer.append("      .close {\n");
    cssStyleBuffer.append("           position: absolute;\n");
    cssStyleBuffer.append("           top: 0px;\n");
    cssStyleBuffer.append("           right: 0px;\n");
    cssStyleBuffer.append("           font-family: Arial, Helvetica, sans-serif;  \n");
    cssStyleBuffer.append("           font-weight: bold;\n");
    cssStyleBuffer.append("           cursor: pointer;\n");
    cssStyleBuffer.append("           color: #434343;\n");
    cssStyleBuffer.append("           padding: 10px;\n");
    cssStyleBuffer.append("           font-size: 20px;\n");
    cssStyleBuffer.append("           }\n");
    cssStyleBuffer.append("      .top {\n");
    cssStyleBuffer.append("           padding: 15px;\n");
    cssStyleBuffer.append("           }\n");

    headingBuffer.addCSSStyle(cssStyleBuffer.toString());
    add(headingBuffer);
}

/**
 * The script helpers are handed to addScript as one block.
 */
private void addInlinePopupScript() throws HtmlReportToolException
{
    HtmlBuffer headingBuffer = new HtmlBuffer(m_isIndented);
    StringBuffer scriptBuffer = new StringBuffer();

    // expandCollapse takes any number of element ids through its arguments object and flips each
    // one's display between 'none' and 'block'.
    scriptBuffer.append("  function expandCollapse() {    \n");
    scriptBuffer.append("   for (var i=0; i<expandCollapse.arguments.length; i++) {\n");
    scriptBuffer.append("   var element = document.getElementById(expandCollapse.arguments[i]);\n");
    scriptBuffer.append("   element.style.display = (element.style.display == 'none') ? 'block' : 'none';\n");
    scriptBuffer.append("   }\n");
    scriptBuffer.append("  }\n");
    scriptBuffer.append("  function updatePopupContents(str)\n");
    scriptBuffer.append("  {\n");
    scriptBuffer.append("    document.getElementById('popupcontent').innerHTML=str;\n");
    scriptBuffer.append("  }\n");
    // displayPopup fills the content, positions the box, then shows it, so the box is placed
    // before it becomes visible; returning false lets it cancel a link's default navigation when
    // used as an onclick handler.
    scriptBuffer.append("  function displayPopup(str)\n");
    scriptBuffer.append("  {\n");
    scriptBuffer.append("    updatePopupContents(str);\n");
    scriptBuffer.append("    centerBox();\n");
    scriptBuffer.append("    expandCollapse('popupbox','over');\n");
    scriptBuffer.append("    return false;\n");
    scriptBuffer.append("  }\n");
    scriptBuffer.append("  function centerBox() {\n");
    scriptBuffer.append("    hscroll = (document.all ? document.scrollLeft : window.pageXOffset);\n");
    scriptBuffer.append("    vscroll = (document.all ? document.scrollTop : window.pageYOffset);\n");
    scriptBuffer.append("       \n");
    // x and y take the first truthy viewport size from the window, the document element or the
    // body.
    scriptBuffer.append("    var w=window,d=document,e=d.documentElement,g=d.getElementsByTagName('body')[0],x=w.innerWidth||e.clientWidth||g.clientWidth,y=w.innerHeight||e.clientHeight||g.clientHeight;\n");
    scriptBuffer.append("\n");
    // Example: with a 1250px-wide viewport, left is (1250 - 450) / 2 = 400px; with the page
    // scrolled 300px down, top is 300 + 150 = 450px, keeping the box 150px below the visible top.
    scriptBuffer.append("    var disWidth = (x - 450) / 2;\n");
    scriptBuffer.append("    var disHeight = vscroll + 150;\n");
    scriptBuffer.append("   \n");
    scriptBuffer.append("    document.getElementById('popupbox').style.left=disWidth +'px';\n");
    scriptBuffer.append("    document.getElementById('popupbox').style.top=disHeight +'px';\n");
    scriptBuffer.append(" }\n");

    headingBuffer.addScript(scriptBuffer.toString());
    add(headingBuffer);
}

/**
 * Releases the page through destroy on finalization.
 */
@Override
protected void finalize() throws Throwable
{
    destroy();
}

}
