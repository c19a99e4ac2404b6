package oracle.ops.verification.framework.report.htmlreport;

import oracle.ops.verification.framework.report.ReportToolException;

/**
 * <code>HtmlReportToolException</code> is the root exception thrown by all
 * html methods of this package.
 */
public class HtmlReportToolException extends ReportToolException
{

    /**
     * Constructs a <code>HtmlReportToolException</code> with a detail
     * message.
     * @param msg the detail message. The detail message is saved for callers
     *            to retrieve by <code>getMessage()</code>.
     */
    public HtmlReportToolException(String msg)
    {
        // The message is passed through as given, and it may be null when it comes from an
        // exception's getMessage.
        super(msg);
    }

    /**
     * Constructs a <code>HtmlReportToolException</code> with a detail
     * message and a cause.
     * @param msg the detail message. The detail message is saved for callers
     * to retrieve by <code>getMessage()</code>.
     * @param e the cause of the exception
     */
    public HtmlReportToolException(String msg, Throwable e)
    {
        super(msg, e);
    }
}
