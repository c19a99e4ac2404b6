package oracle.ops.verification.framework.report.htmlreport;

import java.util.HashMap;
import java.util.Map;

import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.verification.framework.VerificationConstants;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * Represents a Text element in an HTML document.
 */
public class Text extends HtmlBuffer
{
    private boolean m_isBold = false;       // If set Text is bold

    private boolean m_isItalic = false;     // If set Text is italic

    private boolean m_isUnderline = false;  // If set Text is underlined

    private boolean m_isCode = false;

    private HtmlConstants.Colors m_color = null;  // Color of the text

    private HtmlConstants.Fonts m_font = null;    // Font of the text

    private int m_size = 0;                 // Size of the text

    private String m_data = null;

    private String m_link = null;

    private String m_referenceName = null;  // Reference name of the text

    private String m_mouseOverdescr = null; // Description if set pops up on mouse over

    /**
     * The default target opens links in a new window. addLink adds it only for links that don't
     * start with "#".
     */
    private String m_target = "_blank";     // Where to open a given link

    private HtmlPopupPage m_popWindowPage = null; // If set a pop-up with given page is
                                            // displayed if the link location is clicked

    private HtmlPopupPage m_inlinePopWindowPage = null; // If set a pop-up with the given page is
                                            // displayed if the link location is clicked

    private MessageBundle s_rptMsgBundle = VerificationUtil.getMessageBundle(
            "Prve");

    /**
     * Constructs an instance of class Text with a text <code>data</code>.
     * Note: line separators are replaced by the line break tag '&lt;br /&gt;'.
     * @param data Displayed text
     * @throws HtmlReportToolException if data is null
     */
    public Text(String data) throws HtmlReportToolException
    {
        super(false);

        if (data != null) {
            // The argument is a regular expression, so the line separator is matched as a pattern,
            // not as a literal string.
            m_data = data.replaceAll(VerificationConstants.LINE_SEPARATOR, "<br />");
        } else {
            throw new HtmlReportToolException(s_rptMsgBundle.getMessage(
                    "10051", false, new String[] { "data" }));
        }
    }

    /**
     * Defines a book mark name that can be referenced within the document.
     * @param name the tag's reference name
     */
    public void setBookMarkName(String name)
    {
        m_referenceName = name;
    }

    /**
     * Returns if the this Text entry can be referenced as a bookmark.
     * @return if the text is book marked or not.
     */
    public boolean isBookMarked()
    {
        return (m_referenceName != null);
    }

    /**
     * Returns the book mark name of this Text entry.
     * @return book mark name
     */
    public String getBookMarkName()
    {
        return m_referenceName;
    }

    /**
     * Sets the text color.
     * @param color text color.
     */
    public void setTextColor(HtmlConstants.Colors color)
    {
        m_color = color;
    }

    /**
     * Sets the text data to display.
     * @param data text data
     */
    public void setTextData(String data)
    {
        // Unlike the constructor, this setter does not convert line separators and accepts null.
        m_data = data;
    }

    /**
     * Sets the reference link that can be associated with this text data.
     * The the text will be linked.
     * @param link reference link
     */
    public void setReferencelink(String link)
    {
        m_link = link;
    }

    /**
     * Specifies where to open a referenced link. Possible target names are:
     * <ol>
     * <li>_blank
     * <li>_parent
     * <li>_self
     * <li>_top
     * </ol>
     * @param target The target to open
     */
    public void setTarget(String target)
    {
        m_target = target;
    }

    /**
     * Sets the text font type
     * @param font text font <code>HtmlConstants.Fonts</code>
     */
    public void setFontType(HtmlConstants.Fonts font)
    {
        m_font = font;
    }

    /**
     * To enable or disable bold effect of this text element.
     */
    public void setBold(boolean bold)
    {
        m_isBold = bold;
    }

    /**
     * To enable or disable italic effect of this text element.
     */
    public void setItalic(boolean italic)
    {
        m_isItalic = italic;
    }

    /**
     * To enable or disable underline effect of this text element.
     */
    public void setUnderline(boolean underline)
    {
        m_isUnderline = underline;
    }

    /**
     * Sets whether the text is rendered as code
     * @param code true to render as code
     */
    public void setIsCode(boolean code)
    {
        m_isCode = code;
    }

    /**
     * Sets the desired text size
     * @param size the desired size
     */
    public void setFontSize(int size)
    {
        m_size = size;
    }

    /**
     * To define a pop-up link with an html page in this text element.
     * Nothing is set if <code>linkName</code> is not a good string or
     * <code>page</code> is <code>null</code>.
     * @param linkName The link name
     * @param page The pop-up page
     * @throws HtmlReportToolException on general Html exception
     */
    public void setPopUpWindowsLink(String linkName,
        HtmlPopupPage page) throws HtmlReportToolException
    {
        if (VerificationUtil.isStringGood(linkName) && (page != null))  {
            m_link = linkName;
            m_popWindowPage = page;
        }
    }

    /**
     * To define an inline pop-up link with an html page in this text element.
     * Nothing is set if <code>linkName</code> is not a good string or
     * <code>page</code> is <code>null</code>.
     * @param linkName The link name
     * @param page The pop-up page
     */
    public void setInlinePopUpWindowsLink(String linkName,
        HtmlPopupPage page)
    {
        if (VerificationUtil.isStringGood(linkName) && (page != null))  {
            m_link = linkName;
            m_inlinePopWindowPage = page;
        }
    }

    /**
     * Defines an description that is displayed as soon as the mouse is moved
     * over the text.
     * @param desc the description
     */
    public void setMouseOverDescription(String desc)
    {
        m_mouseOverdescr = desc;
    }

    /**
     * Returns the text color.
     * @return text color
     */
    public HtmlConstants.Colors getTextColor()
    {
        return m_color;
    }

    /**
     * Returns the text link if there is one defined.
     * @return reference link
     */
    public String getReferenceLink()
    {
        return m_link;
    }

    /**
     * Returns the target name.
     * @return the target name
     */
    public String getTarget()
    {
        return m_target;
    }

    /**
     * Returns the description if there is one.
     * @return mouse over description
     */
    public String getMouseOverDescription()
    {
        return m_mouseOverdescr;
    }

    /**
     * Returns the text data of this entry.
     * @return text data
     */
    public String getTextData()
    {
        return m_data;
    }

    /**
     * Returns the text font.
     * @return <code>HtmlConstants.Fonts</code> type font
     */
    public HtmlConstants.Fonts getFontType()
    {
        return m_font;
    }

    /**
     * Return the text's font size setting. Will return <code>0</code>
     * if the font size is default.
     * @return the text's font size setting
     */
    public int getFontSize()
    {
        return m_size;
    }

    /**
     * Returns the bold status of this text entry.
     * @return true if this text is bolden, false otherwise.
     */
    public boolean isBold()
    {
        return m_isBold;
    }

    /**
     * Returns the italics status of this text entry.
     * @return true if italic subsitution is selected, false otherwise.
     */
    public boolean isItalic()
    {
        return m_isItalic;
    }

    /**
     * Returns the underline status of this text entry.
     * @return true if in underlined mode, false otherwise.
     */
    public boolean isUnderline()
    {
        return m_isUnderline;
    }

    /**
     * Returns the code status of this text entry.
     * @return true if rendered as code, false otherwise.
     */
    public boolean isCode()
    {
        return m_isCode;
    }

    /**
     * Checks whether this text has a link or not.
     *
     * @return true if the text has a link, false otherwise.
     */
    public boolean isTextLinked()
    {
        return (m_link != null);
    }

    /**
     * checks is the mouse-over description is set
     * @return true if set
     */
    public boolean hasMouseOverDescription()
    {
        return (m_mouseOverdescr != null);
    }

    /**
     * Returns a properly formatted HTML string that represents this text entry.
     * You can use this string to embedded arbitrative text into a variable.
     * @return HTML-formatted string
     * @throws HtmlReportToolException on Html toolkit general exception
     */
    public String toHtmlString() throws HtmlReportToolException
    {
        // Each call appends the markup to the buffer again, so calling it twice on one instance
        // repeats the output.
        finalizeText();

        return toString();
    }

    /**
     * Returns a properly formatted HTML string buffer that represents this
     * text entry. You can use this string buffer to embed arbitrative text
     * into another variable with efficient memory utilization.
     * @return HTML-formatted stringbuffer
     * @throws HtmlReportToolException on Html toolkit general exception
     */
    public StringBuffer toHtmlStringBuffer() throws HtmlReportToolException
    {
        finalizeText();

        return toStringBuffer();
    }

    /**
     * A helper method that builds this text object into a <code>StringBuffer</code>
     *
     * @throws HtmlReportToolException on Html toolkit general exception
     */
    private void finalizeText() throws HtmlReportToolException
    {
        boolean isFontConfigured = false;

        if (isBookMarked()) {
            Map<String, String> attributeMap = new HashMap<String, String>();

            attributeMap.put("name", getBookMarkName());

            // The empty named anchor comes before any link, so the bookmark target sits at the
            // start of the text.
            begin("a", attributeMap);
            close("a");
        }

        if (isTextLinked() || hasMouseOverDescription()) {
            addLink();
        }

        if (isBold()) {
            begin("b");
        }

        if (isItalic()) {
            begin("i");
        }

        if (isUnderline()) {
            begin("u");
        }

        if (isCode()) {
            begin("code");
        }

        Map<String, String> fontAttributeMap = new HashMap<String, String>();

        // Format the font output information
        if (getFontType() != null) {
            fontAttributeMap.put("face", getFontType().getID());
        }

        if (getFontSize() != 0) {
            fontAttributeMap.put("size", Integer.toString(getFontSize()));
        }

        if (getTextColor() != null) {
            fontAttributeMap.put("color", getTextColor().getID());
        }

        // The target always defaults to "_blank", so a font tag is emitted even when no font, size
        // or color is set.
        if (getTarget() != null) {
            fontAttributeMap.put("target", getTarget());
        }

        if (fontAttributeMap.size() > 0) {
            begin("font", fontAttributeMap);

            isFontConfigured = true;
        }

        // Append the text
        append(getTextData());

        // Tags close in the reverse order of opening, which keeps the nesting valid.
        if (isFontConfigured) {
            close("font");
        }

        if (isCode()) {
            close("code");
        }

        if (isUnderline()) {
            close("u");
        }

        if (isItalic()) {
            close("i");
        }

        if (isBold()) {
            close("b");
        }

        // This close matches the open made through addLink, but addLink returns without opening a
        // tag when m_data fails isStringGood, which leaves this close unmatched.
        if (isTextLinked() || hasMouseOverDescription()) {
            close("a");
        }
    }

    /**
     * A helper method that builds this text's html link.
     *
     * @throws HtmlReportToolException on Html toolkit general exception
     */
    private void addLink() throws HtmlReportToolException
    {
        Map<String, String> attributeMap = new HashMap<String, String>();

        if (!VerificationUtil.isStringGood(m_data)) {
            return;
        }

        if (m_link != null) {
            attributeMap.put("href", m_link);

            // A link starting with "#" jumps within the same page, so it gets no target.
            if (!m_link.startsWith("#")) {
                attributeMap.put("target", m_target);
            }
        }

        if (m_popWindowPage != null) {
            String contents = m_popWindowPage.getHtmlContentsForPopUp();

            // The pop-up page's persisted data is released as soon as its contents are captured,
            // so the page can't be rendered a second time.
            m_popWindowPage.destroy();
            // The escaped contents go inside single quotes in the script; getHtmlContentsForPopUp
            // turns single quotes into &quot; so that string is not broken.
            attributeMap.put("onClick",
                    "window.open('','',scrollbars='yes','height=400,width=500').document.write('" +
                    contents + "');");

            if (m_mouseOverdescr != null) {
                attributeMap.put("title", m_mouseOverdescr);
            }
        }

        if (m_inlinePopWindowPage != null) {
            String contents = m_inlinePopWindowPage.getHtmlContentsForPopUp();

            m_inlinePopWindowPage.destroy();
            // When both pop-up kinds are set, this onClick replaces the window.open handler set
            // above.
            attributeMap.put("onClick", "return displayPopup('" + contents + "');");
            attributeMap.put("style", "text-decoration: none;");

            if (m_mouseOverdescr != null) {
                attributeMap.put("title", m_mouseOverdescr);
            }
        } else {
            if (m_mouseOverdescr != null) {
                attributeMap.put("title", m_mouseOverdescr);
            }
        }

        // With no attributes, a bare anchor is still opened so the closing tag in finalizeText has
        // a match.
        if (attributeMap.size() > 0) {
            begin("a", attributeMap);
        } else {
            begin("a");
        }
    }

    /**
     * Called by the GC when the object's reference to us is lost; releases
     * the persisted data of the pop-up pages, if any.
     *
     * @throws Throwable
     */
    @Override
    protected void finalize() throws Throwable
    {
        // This releases data for pages whose text was never rendered; for pages already rendered,
        // destroy runs a second time.
        if (m_popWindowPage != null) {
            m_popWindowPage.destroy();
        }

        if (m_inlinePopWindowPage != null) {
            m_inlinePopWindowPage.destroy();
        }
    }
}
