package oracle.ops.verification.framework.report.htmlreport;

/**
 * The report page could not be written or the browser could not be started to show it.
 */
public class HtmlBrowserException extends Exception
{
  public HtmlBrowserException(String msg)
  {
    super(msg);
  }

  /**
   * Keeps the failure underneath as the cause.
   */
  public HtmlBrowserException(String msg, Throwable cause)
  {
    super(msg, cause);
  }
}
