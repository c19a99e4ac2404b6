/*
 * Holds the outcome of one check for one entity. Callers fill in the status, the returned
 * information, the error text and the values, and readers take them back through the
 * VerificationResult getters or the trace dumps. Through setStatusConditionally a status only
 * moves toward heavier values, ranked by statusWeightage. settle drops repeated errors before
 * reporting. The expected and actual values can be read only after hasResultValues is set;
 * otherwise the getters throw.
 */
package oracle.ops.verification.framework.engine;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import oracle.cluster.verification.NodeResultStatus;
import oracle.cluster.verification.ResultValuesUnavailableException;
import oracle.cluster.verification.VerificationError;
import oracle.cluster.verification.VerificationMessage;
import oracle.cluster.verification.VerificationResult;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.VerificationConstants;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * The outcome of a check or command for one entity (a node by default): its status, the
 * information the command gave back, its errors, messages, trace lines, the expected and actual
 * values and the collected elements. A ResultSet keeps one per entity.
 */
public class Result implements VerificationResult, VerificationConstants
{
  /**
   * Status codes run from 1 to 6; their weight when merged comes from statusWeightage, not from
   * these numbers.
   */
  public static final int OPERATION_SUCCESSFUL = 1;
  public static final int OPERATION_FAILED = 2;
  public static final int VERIFICATION_FAILED = 3;
  public static final int WARNING = 4;
  public static final int UNKNOWN = 5;
  public static final int NOT_APPLICABLE = 6;

  protected static MessageBundle s_msgBundle = VerificationUtil.getMessageBundle("Prvf");
  protected static MessageBundle s_gMsgBundle = VerificationUtil.getMessageBundle("Prvg");

  private String m_node;
  /**
   * A new result starts as UNKNOWN, the lightest status, so the first setStatusConditionally call
   * with any other code replaces it.
   */
  private int m_status = UNKNOWN;
  /**
   * Results are keyed by node unless a constructor is given a non-null key type.
   */
  private ResultKeyType m_type = ResultKeyType.NODE;

  /**
   * Entries are untyped; infoString renders String arrays element by element and anything else as
   * text.
   */
  private Vector m_resultInfoSet = new Vector();
  private Vector m_traceInfoSet = new Vector();
  private Vector<String> m_errorInfoSet = new Vector<String>();
  private List<VerificationError> m_errorList = new ArrayList<VerificationError>();
  private List<VerificationMessage> m_messageList = new ArrayList<VerificationMessage>();
  private List<CollectionElement> m_collectionElements = new ArrayList<CollectionElement>();

  /**
   * This flag guards getExpectedValue and getActualValue, so setting the values alone does not
   * make them readable.
   */
  private boolean m_hasResultValues = false;
  private String m_expectedValue;
  private String m_actualValue;
  private boolean m_fixupAvailable = false;

  private String m_executionErrorDetails;
  private String m_executionLogDetails;

  public Result(String node)
  {
    m_node = node;
  }

  public Result(String node, int status)
  {
    m_node = node;
    m_status = status;
  }

  public Result(String node, ResultKeyType type)
  {
    m_node = node;
    // A null type keeps the NODE default instead of leaving the key type unset.
    if (type != null)
      m_type = type;
  }

  public Result(String node, int status, ResultKeyType type)
  {
    // Delegating here applies the same null-type rule; the status is set afterwards.
    this(node, type);
    m_status = status;
  }

  public String getNode()
  {
    return m_node;
  }

  public ResultKeyType getType()
  {
    return m_type;
  }

  public int getStatus()
  {
    return m_status;
  }

  public void setStatus(int status)
  {
    m_status = status;
  }

  /**
   * Keeps the heavier of the current and the given status.
   */
  public void setStatusConditionally(int status)
  {
    // The test is strictly greater, so an equal weight keeps the current status. For example,
    // WARNING (15) given VERIFICATION_FAILED (20) becomes VERIFICATION_FAILED, while WARNING given
    // OPERATION_SUCCESSFUL (10) stays WARNING.
    if (statusWeightage(status) > statusWeightage(m_status))
      m_status = status;
  }

  public int getStatusWeightage()
  {
    return statusWeightage(m_status);
  }

  /**
   * The order in which statuses override each other: unknown, not applicable, success, warning,
   * verification failure, operation failure.
   */
  static int statusWeightage(int status)
  {
    switch (status)
    {
      case UNKNOWN:
        return 0;
      case NOT_APPLICABLE:
        return 5;
      case OPERATION_SUCCESSFUL:
        return 10;
      case WARNING:
        return 15;
      case VERIFICATION_FAILED:
        return 20;
      // OPERATION_FAILED and any unrecognized code both land here at 25, so an unknown code
      // outranks every listed status.
      default:
        return 25;
    }
  }

  public static String resultStatusString(int status)
  {
    switch (status)
    {
      case OPERATION_SUCCESSFUL:
        return "OPERATION_SUCCESSFUL";
      case OPERATION_FAILED:
        return "OPERATION_FAILED";
      case VERIFICATION_FAILED:
        return "VERIFICATION_FAILED";
      case WARNING:
        return "WARNING";
      case UNKNOWN:
        return "UNKNOWN";
      case NOT_APPLICABLE:
        return "NOT_APPLICABLE";
      default:
        // An unknown code prints as this marker rather than throwing.
        return "--ERROR--";
    }
  }

  public NodeResultStatus getNodeResultStatus()
  {
    switch (m_status)
    {
      case OPERATION_SUCCESSFUL:
        return NodeResultStatus.SUCCESSFUL;
      case OPERATION_FAILED:
        return NodeResultStatus.OPERATION_FAILED;
      case VERIFICATION_FAILED:
        return NodeResultStatus.VERIFICATION_FAILED;
      case WARNING:
        return NodeResultStatus.VERIFICATION_WARNING;
      case NOT_APPLICABLE:
        return NodeResultStatus.NOT_APPLICABLE;
      // UNKNOWN and any unrecognized code both map to UNDEFINED.
      default:
        return NodeResultStatus.UNDEFINED;
    }
  }

  /**
   * Drops repeated errors (same trimmed message) and repeated error information, keeping the
   * first of each.
   */
  public void settle()
  {
    // Errors are matched on their trimmed message text. An error whose message isStringGood
    // rejects is dropped entirely, not kept once.
    Set<String> seen = new HashSet<String>();
    List<VerificationError> errors = new ArrayList<VerificationError>();
    for (VerificationError err : m_errorList)
    {
      String msg = err.getErrorMessage();
      if (VerificationUtil.isStringGood(msg) && seen.add(msg.trim()))
        errors.add(err);
    }
    m_errorList = errors;

    // Error info is matched by exact string equality through contains, without trimming; the first
    // occurrence keeps its place.
    Vector<String> errInfo = new Vector<String>();
    for (String info : m_errorInfoSet)
    {
      if (!errInfo.contains(info))
        errInfo.add(info);
    }
    m_errorInfoSet = errInfo;
  }

  // ---- errors -------------------------------------------------------

  public void addErrorDescription(ErrorDescription errorDesc)
  {
    if (errorDesc != null)
      m_errorList.add(errorDesc);
  }

  public void addErrorDescription(List<? extends VerificationError> errorList)
  {
    if (errorList != null)
      m_errorList.addAll(errorList);
  }

  public List<VerificationError> getErrors()
  {
    // A copy is returned, so callers cannot change the stored error list. The info vector, the
    // message list and the collection list are handed out directly.
    return new ArrayList<VerificationError>(m_errorList);
  }

  public void addErrorInfo(String errorInfo)
  {
    if (errorInfo != null)
      m_errorInfoSet.add(errorInfo);
  }

  public void addErrorInfo(Vector errorInfoSet)
  {
    if (errorInfoSet == null)
      return;
    // String.valueOf turns a null element into the text "null", which is kept, unlike a null
    // passed to the single-string overload.
    for (Object info : errorInfoSet)
      addErrorInfo(String.valueOf(info));
  }

  public Vector getErrorInfoSet()
  {
    return m_errorInfoSet;
  }

  /**
   * The error information and the error messages of this result, one per line.
   */
  public String getErrMessage()
  {
    // Info lines come first, then error messages. The separator goes only between entries, so an
    // empty result gives an empty string.
    StringBuilder sb = new StringBuilder();
    for (String info : m_errorInfoSet)
    {
      if (sb.length() > 0)
        sb.append(LSEP);
      sb.append(info);
    }
    for (VerificationError err : m_errorList)
    {
      if (sb.length() > 0)
        sb.append(LSEP);
      sb.append(err.getErrorMessage());
    }
    return sb.toString();
  }

  public void setExecutionErrorDetails(String details)
  {
    m_executionErrorDetails = details;
  }

  public String getExecutionErrorDetails()
  {
    return m_executionErrorDetails;
  }

  public void setExecutionLogDetails(String details)
  {
    m_executionLogDetails = details;
  }

  public String getExecutionLogDetails()
  {
    return m_executionLogDetails;
  }

  // ---- information the command gave back ---------------------------

  public void addResultInfo(Object resultInfo)
  {
    m_resultInfoSet.add(resultInfo);
  }

  public Vector getResultInfoSet()
  {
    return m_resultInfoSet;
  }

  public void addTraceInfo(String traceInfo)
  {
    m_traceInfoSet.add(traceInfo);
  }

  public Vector getTraceInfoSet()
  {
    return m_traceInfoSet;
  }

  public void dumpTraceInfo()
  {
    for (Object info : m_traceInfoSet)
      Trace.out("Trace info [" + m_node + "]: " + info);
  }

  public void dumpResultInfo()
  {
    for (Object info : m_resultInfoSet)
      Trace.out("Result info [" + m_node + "]: " + infoString(info));
  }

  private static String infoString(Object info)
  {
    // String arrays are joined by strArr2List; anything else, including null, goes through
    // String.valueOf.
    if (info instanceof String[])
      return VerificationUtil.strArr2List((String[]) info);
    return String.valueOf(info);
  }

  /**
   * A readable account of this result for tracing.
   */
  public String traceResultInfo()
  {
    StringBuilder sb = new StringBuilder();
    sb.append("\n\t[").append(m_type).append(": ").append(m_node).append("] status=")
      .append(resultStatusString(m_status));
    // Values are shown only when flagged, which matches the getters' guard.
    if (m_hasResultValues)
      sb.append(" expected='").append(m_expectedValue).append("' actual='")
        .append(m_actualValue).append("'");
    for (Object info : m_resultInfoSet)
      sb.append("\n\t\tresultInfo: ").append(infoString(info));
    for (String info : m_errorInfoSet)
      sb.append("\n\t\terrorInfo: ").append(info);
    for (VerificationError err : m_errorList)
      sb.append("\n\t\terror: ").append(err.getErrorMessage());
    return sb.toString();
  }

  // ---- values ---------------------------------------------------------

  public boolean hasResultValues()
  {
    return m_hasResultValues;
  }

  public void setHasResultValues(boolean hasResultValues)
  {
    m_hasResultValues = hasResultValues;
  }

  public String getExpectedValue() throws ResultValuesUnavailableException
  {
    // The getter throws when the values are not flagged, so a null return means the flag was set
    // and the value itself is null.
    if (!m_hasResultValues)
      throw new ResultValuesUnavailableException(s_msgBundle.getMessage("7504", false));
    return m_expectedValue;
  }

  public void setExpectedValue(String expectedValue)
  {
    m_expectedValue = expectedValue;
  }

  public String getActualValue() throws ResultValuesUnavailableException
  {
    if (!m_hasResultValues)
      throw new ResultValuesUnavailableException(s_msgBundle.getMessage("7504", false));
    return m_actualValue;
  }

  public void setActualValue(String actualValue)
  {
    m_actualValue = actualValue;
  }

  public boolean isFixupAvailable()
  {
    return m_fixupAvailable;
  }

  public void setFixupAvailable(boolean fixupAvailable)
  {
    m_fixupAvailable = fixupAvailable;
  }

  // ---- messages and collections ----------------------------------------

  public void addVerificationMessage(VerificationMessage msg)
  {
    if (msg != null)
      m_messageList.add(msg);
  }

  public void addVerificationMessages(List<VerificationMessage> msgList)
  {
    if (msgList != null)
      m_messageList.addAll(msgList);
  }

  public List<VerificationMessage> getVerificationMessage()
  {
    // This returns the live list, so adding to it changes this result.
    return m_messageList;
  }

  public void addCollectionElement(CollectionElement element)
  {
    if (element != null)
      m_collectionElements.add(element);
  }

  public void addCollectionElements(List<CollectionElement> elements)
  {
    if (elements != null)
      m_collectionElements.addAll(elements);
  }

  public List<CollectionElement> getCollectionElements()
  {
    return m_collectionElements;
  }
}
