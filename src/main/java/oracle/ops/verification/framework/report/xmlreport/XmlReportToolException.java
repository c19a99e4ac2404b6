package oracle.ops.verification.framework.report.xmlreport;

/**
 * Generic Exception defined for the XMLReport functions.<br>
 * 
 * The Exception wraps any kind of lower level Exceptions
 * into {@link XmlReportToolException}
 * 
 */
public class XmlReportToolException extends Exception
{

  public XmlReportToolException(String msg)
  {
    super(msg);
  }
  
  public XmlReportToolException(String msg , Throwable e)
  {
    super(msg,e);
  }
  
  public XmlReportToolException(Throwable t)
  {
    super(t);
  }

}
