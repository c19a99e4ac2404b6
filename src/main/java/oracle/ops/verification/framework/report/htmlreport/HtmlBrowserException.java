package oracle.ops.verification.framework.report.htmlreport;

public class HtmlBrowserException extends Exception
{
  public HtmlBrowserException(String msg)
  {
    super(msg);
  }
}
