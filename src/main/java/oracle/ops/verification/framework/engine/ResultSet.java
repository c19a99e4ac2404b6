package oracle.ops.verification.framework.engine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import oracle.cluster.verification.NodeResultsUnavailableException;
import oracle.cluster.verification.OverallStatus;
import oracle.cluster.verification.ResultValuesUnavailableException;
import oracle.cluster.verification.VerificationError;
import oracle.cluster.verification.VerificationMessage;
import oracle.cluster.verification.VerificationResult;
import oracle.cluster.verification.VerificationResultSet;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.report.ReportUtil;
import oracle.ops.verification.framework.util.VerificationLogData;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * Class that stores all information about the verification result. Which
 * nodes were success, which not, all the errors the checks collected during
 * verification.  
 * This class is used to communicate results between the several layers.
 */
public class ResultSet implements VerificationResultSet
{
  public static final int SUCCESSFUL = 1;
  public static final int OPERATION_FAILED = 2;
  public static final int VERIFICATION_FAILED = 3;
  public static final int WARNING = 4;
  public static final int UNKNOWN = 5;

  /**
   * Other names of the statuses above.
   */
  public static final int SUCCESS = SUCCESSFUL;
  public static final int ERROR = OPERATION_FAILED;
  public static final int FAILURE = VERIFICATION_FAILED;

  protected static MessageBundle s_msgBundle =
    VerificationUtil.getMessageBundle("Prvf");

  protected static MessageBundle s_gMsgBundle =
    VerificationUtil.getMessageBundle("Prvg");

  /**
   * Overall status of the uploaded results.
   */
  private int m_uploadedStatus = UNKNOWN;

  /**
   * Table to store uploaded node results.
   */
  protected Hashtable m_uploadedResultTable = new Hashtable();

  private int m_status = UNKNOWN;

  /**
   * Table to store operational node results.
   */
  protected Hashtable m_resultTable = new Hashtable();

  /**
   * Does this object contain results from nodes
   */
  private boolean m_hasNodeResults = true;

  /**
   * List of errors raised by the functions.
   */
  private List<VerificationError> m_uploadedErrorList =
    new ArrayList<VerificationError>();

  /**
   * This represent status of the upload result set
   */
  private int m_uploadedGlobalStatus = UNKNOWN;

  /**
   * List of errors raised by the functions.
   */
  private List<VerificationError> m_errorList = new ArrayList<VerificationError>();

  private int m_globalStatus = UNKNOWN;

  /**
   * Verbose messages collected during verification
   */
  private List<VerificationMessage> m_messageList = new ArrayList<VerificationMessage>();

  private List<VerificationMessage> m_uploadedMessageList = new ArrayList<VerificationMessage>();

  private List<CollectionElement> m_collectionList = new ArrayList<CollectionElement>();

  private List<CollectionElement> m_uploadedCollectionList = new ArrayList<CollectionElement>();

  /**
   * The summary of the result.
   */
  private String m_summary; // summary of this check

  public ResultSet()
  {
  }

  /**
   * Sets both the operational and the uploaded status. The global statuses stay UNKNOWN until
   * setStatus(int) or an upload changes them.
   */
  public ResultSet(int status)
  {
    m_uploadedStatus = status;
    m_status = status;
  }

  /**
   * Removes duplicate errors from the operational and uploaded error lists, has every Result in
   * both tables settle itself, then recomputes both statuses. Errors are matched on their trimmed
   * message and the first one seen is kept. An error whose message fails isStringGood is dropped.
   * Each list is checked against its own set, so one message can still appear once in each list.
   */
  public void settle()
  {
    Set<String> currentMsgSet = new HashSet();
    List<VerificationError> tempErrList = new ArrayList<VerificationError>();

    for (VerificationError vErr : m_errorList)
    {
      String errorMsg = vErr.getErrorMessage();
      if (VerificationUtil.isStringGood(errorMsg))
      {
        errorMsg = errorMsg.trim();
        if (!currentMsgSet.contains(errorMsg))
        {
          currentMsgSet.add(errorMsg);
          tempErrList.add(vErr);
        }
      }
    }
    m_errorList.clear();
    m_errorList.addAll(tempErrList);

    tempErrList.clear();
    currentMsgSet.clear();

    // currentMsgSet was cleared above, so messages already kept in the operational list do not
    // suppress the same message here.
    for (VerificationError vErr : m_uploadedErrorList)
    {
      String errorMsg = vErr.getErrorMessage();
      if (VerificationUtil.isStringGood(errorMsg))
      {
        errorMsg = errorMsg.trim();
        if (!currentMsgSet.contains(errorMsg))
        {
          currentMsgSet.add(errorMsg);
          tempErrList.add(vErr);
        }
      }
    }
    m_uploadedErrorList.clear();
    m_uploadedErrorList.addAll(tempErrList);

    if (!m_resultTable.isEmpty())
    {
      Enumeration e = m_resultTable.keys();
      while (e.hasMoreElements())
      {
        String key = (String)e.nextElement();
        Object obj = m_resultTable.get(key);
        if (obj instanceof Result)
          ((Result)obj).settle();
      }
    }

    if (!m_uploadedResultTable.isEmpty())
    {
      Enumeration e = m_uploadedResultTable.keys();
      while (e.hasMoreElements())
      {
        String key = (String)e.nextElement();
        Object obj = m_uploadedResultTable.get(key);
        if (obj instanceof Result)
          ((Result)obj).settle();
      }
    }

    // This runs after the tables settle, so the statuses come from the settled node results.
    // setStatus() already calls setUploadedStatus(), so the second call only repeats that work.
    setStatus();
    setUploadedStatus();
  }

  /**
   * Get the overall status of result sets local & uploaded objects.
   * @return Overall status of the result set object
  */
  public int getStatus()
  {
    return getStatusConditionally(m_status, m_uploadedStatus);
  }

  /**
   * Set the global status of the result set and recompute the
   * overall statuses.
   * @param status Overall status for the result set
  */
  public void setStatus(int status)
  {
    m_globalStatus = status;
    m_uploadedGlobalStatus = status;
    setStatus();
    setUploadedStatus();
  }

  /*
   * Returns the global upload status from both ResultSet list
   */
  public int getGlobalStatus()
  {
    return getStatusConditionally(m_globalStatus, m_uploadedGlobalStatus);
  }

  /**
   * Computes the overall status from the results in the table and the
   * alternate status.
  */
  private int internalGetResultSetStatus(Hashtable resultTable,
    int altStatus)
  {
    boolean anySuccess = false;
    boolean anyVerificationFailure = false;
    boolean anyOperationFailure = false;
    boolean anyWarning = false;
    int returnStatus = UNKNOWN;

    // An empty table yields UNKNOWN, and so do UNKNOWN results alone (see anySuccess below).
    if (resultTable.size() == 0)
      return UNKNOWN;

    Enumeration rt = resultTable.keys();
    while (rt.hasMoreElements())
    {
      String node = (String)rt.nextElement();
      int status = ((Result)resultTable.get(node)).getStatus();
      if (status == SUCCESSFUL || status == Result.NOT_APPLICABLE)
        anySuccess = true;
      else if (status == WARNING)
        anyWarning = true;
      else if (status == VERIFICATION_FAILED)
        anyVerificationFailure = true;
      else if (status == OPERATION_FAILED)
        anyOperationFailure = true;
    }
    // The global status counts as one more vote, so a failed global status wins even when every
    // node succeeded.
    if (altStatus == SUCCESSFUL)
      anySuccess = true;
    else if (altStatus == WARNING)
      anyWarning = true;
    else if (altStatus == VERIFICATION_FAILED)
      anyVerificationFailure = true;
    else if (altStatus == OPERATION_FAILED)
      anyOperationFailure = true;

    if (anyOperationFailure)
      returnStatus = OPERATION_FAILED;
    else if (anyVerificationFailure)
      returnStatus = VERIFICATION_FAILED;
    else if (!anyWarning)
      returnStatus = anySuccess ? SUCCESSFUL : UNKNOWN;
    else
      returnStatus = WARNING;

    return returnStatus;
  }

  /**
   * Recompute the operational and uploaded statuses of the object
  */
  public void setStatus()
  {
    // With no node results the global status is copied as is, so it can stay UNKNOWN. With node
    // results, the global status is folded into the node statuses instead.
    if (m_resultTable.size() == 0)
    {
      Trace.out ("m_resultTable has size of zero, setting m_status to: "
        + resultsetStatusString(m_globalStatus) + "\n");
      // if there are no results, set the status to ensure
      // that status reflected is 'real'
      m_status = m_globalStatus;
    }
    else
      m_status = internalGetResultSetStatus(m_resultTable, m_globalStatus);
    // The uploaded status is refreshed here too, so callers of setStatus() always see both values
    // current.
    setUploadedStatus();
  }

  public void setUploadedStatus()
  {
    if (m_uploadedResultTable.size() == 0)
    {
      m_uploadedStatus = m_uploadedGlobalStatus;
    }
    else
      m_uploadedStatus = internalGetResultSetStatus(m_uploadedResultTable,
        m_uploadedGlobalStatus);
  }

  /**
   * Returns whichever of the two statuses has the higher weightage.
  */
  public int getStatusConditionally(int requestedStatus, int existStatus)
  {
    if (statusWeightage(requestedStatus) > statusWeightage(existStatus))
      return requestedStatus;
    else
      return existStatus;
  }

  /**
   * Returns the weightage of result status
   */
  private int statusWeightage(int status)
  {
    if (status == UNKNOWN)
      return 0;
    else if (status == SUCCESSFUL)
      return 10;
    else if (status == WARNING)
      return 15;
    else if (status == VERIFICATION_FAILED)
      return 20;
    else
      return 25; // operation failed
  }

  /**
   * Adds node information from the resultSet
   * @param resultSet The result set object from where information has to be
   * transfered
  */
  public void uploadResultSet(ResultSet sourceResultSet)
  {
    uploadResultSet(sourceResultSet, false);
  }

  /*
   * Adds node information from the source resultTable to the target table
   */
  private void addResultTable(Hashtable targResultTable,
                    Hashtable srcResultTable, boolean isDestContainer)
  {
    if (srcResultTable.size() == 0)
      return;

    Trace.out("addResultTable, called from: " + VerificationUtil.getLocationInSource(true));
    Trace.out(
        "Adding source result table size: '" + srcResultTable.size() + "'\n"
        + "to target result table size: '" + targResultTable.size() + "'");

    traceResultTable("TARGET ResultTable BEFORE ===>", targResultTable);
    traceResultTable("SOURCE ResultTable to ADD ===>", srcResultTable);

    Enumeration e = srcResultTable.keys();
    while (e.hasMoreElements())
    {
      String node = (String)e.nextElement();

      // Logic for exceptional case:
      // A result set did have an entry for a node but it was
      // value was UNKNOWN,  and for the same node in a different
      // result it was success/op failure etc. For updating
      // status of the node in our internal result table
      // we will still use the src results node status 
      Result srcNodeRes = (Result)srcResultTable.get(node);
      Result curNodeRes = (Result)targResultTable.get(node);
      int status = srcNodeRes.getStatus();
      // If the target has no entry, currentStatusWeightage stays 0. Any weighted source status
      // then counts as heavier in the value reset below.
      int currentStatus = status;
      int currentStatusWeightage = 0;
      if (curNodeRes != null)
      {
        currentStatus = curNodeRes.getStatus();
        currentStatusWeightage = curNodeRes.getStatusWeightage();
      }

      if (curNodeRes == null)
        targResultTable.put(node, new Result(node, status, srcNodeRes.getType()));
      else
        curNodeRes.setStatusConditionally(status);

      // For a container destination only the status is merged. Errors, messages, values, result
      // info and collection elements are not copied.
      if (!isDestContainer)
      {
        Result destNodeRes = (Result)targResultTable.get(node);

        destNodeRes.addErrorDescription(srcNodeRes.getErrors());
        destNodeRes.addErrorInfo(srcNodeRes.getErrorInfoSet());
        destNodeRes.addVerificationMessages(srcNodeRes.getVerificationMessage());
        destNodeRes.setFixupAvailable(srcNodeRes.isFixupAvailable());
        // When the source has result values, they overwrite the target values regardless of which
        // status is heavier.
        if ( srcNodeRes.hasResultValues() )
        {
          // If src result has result values, we blindly put them
          // in the our target result set
          destNodeRes.setHasResultValues(true);
          try
          {
            destNodeRes.setExpectedValue(srcNodeRes.getExpectedValue());
            destNodeRes.setActualValue(srcNodeRes.getActualValue());
          }
          catch(ResultValuesUnavailableException rve)
          {
            Trace.out("ResultValuesUnavailableException thrown when " + 
              "hasResultValues() return true");
            //Do nothing; We don't expect this
          }
        }
        else
        {
          // If src result doesn't have result values, we look at
          // our target resultSet to see if we have some result values
          // of higher weightage
          Trace.out( 1,
            "currentStatus: "  + new Result("Temp").resultStatusString(currentStatus)
            + "\nsrcNodeStatus: " +
            Result.resultStatusString(srcNodeRes.getStatus()));

          // When the source has no values and its status is strictly heavier, the target's values
          // are cleared. This keeps stale values from a lighter result out of the merged result.
          // On equal weightage the target keeps its values.
          if (currentStatusWeightage < srcNodeRes.getStatusWeightage())
          {
            destNodeRes.setHasResultValues(false); //reset result values
            destNodeRes.setExpectedValue(null); //reset result values
            destNodeRes.setActualValue(null); //reset result values
          }
        }

        /**
         * Copy the result info and collection elements into the
         * destination result.
         */
         Vector uploadResultInfoSet = srcNodeRes.getResultInfoSet();
         int size = uploadResultInfoSet.size();
         if ( size > 0 )
         {
           // Result info and collection elements are appended, not merged. Uploading the same
           // source twice duplicates them.
           for ( int i = 0; i < size; i++ )
           {
             destNodeRes.addResultInfo(uploadResultInfoSet.elementAt(i));
             // This is ResultInfo
           }
         }
         destNodeRes.addCollectionElements(
           srcNodeRes.getCollectionElements());

        if (Trace.isLevelEnabled(1))
        {
          if (curNodeRes != null)
          {
            Trace.out( "\nUpdating CURRENT UPLOADED result:\n"
              + curNodeRes.traceResultInfo() );
          }
          else
            Trace.out("\nNo current result for node: " + node);

          Trace.out( "\nYielding NEW UPLOADED result:\n"
            + destNodeRes.traceResultInfo() );
        }
      }
      else
        Trace.out("srcNodeRes is for a container task.");
    }
    traceResultTable("TARGET ResultTable AFTER ===>", targResultTable);
  }

  /**
   * Adds node information from the resultSet
   * @param isDestContainer Whether the destination result set is the 
   * aggregate of all destination components. If the flag is set, only the
   * node statuses are taken over.
   * @param resultSet The result set object from where information has to be
   * transfered
  */
  public void uploadResultSet(ResultSet sourceResultSet, boolean
    isDestContainer)
  {
    if ( Trace.isLevelEnabled(1) )
    {
      Trace.out("uploadResultSet, called from: " + VerificationUtil.getLocationInSource(true));
      traceResultSet("Target ResultSet BEFORE Upload===>");
      sourceResultSet.traceResultSet("Source ResultSet ===>");
    }

    // get our list of uploaded results
    addResultTable(m_uploadedResultTable,
      sourceResultSet.getUploadedResultTable(), isDestContainer);

    // get the overall status for this list of uploaded results.
    setUploadedStatus();

    // Checking whether local status is unknown
    if ( m_status == UNKNOWN )
      m_status = m_uploadedStatus;

    // Taking source result set operational table into account
    addResultTable(m_uploadedResultTable,
      sourceResultSet.getOperationalResultTable(), isDestContainer);

    // This recomputes m_status from this object's own operational table, which can replace the
    // value adopted above. It also refreshes the uploaded status after the second merge.
    setStatus();

    m_uploadedErrorList.addAll(sourceResultSet.getErrors());

    /**
     * get globalStatus from the srcResultset and set
     *  Order of preference to status is as follows:
     *        UNKNOWN -> SUCCESSFUL|WARNING -> VERIFICATION_FAILED
     *         -> OPERATION_FAILED.
     */
    if (m_uploadedGlobalStatus != SUCCESSFUL)
    {
      m_uploadedGlobalStatus = getStatusConditionally(m_uploadedGlobalStatus,
        sourceResultSet.getGlobalStatus());
    }

    m_uploadedMessageList.addAll(sourceResultSet.getVerificationMessages());
    m_uploadedCollectionList.addAll(sourceResultSet.getCollectionElements());

    traceResultSet("Target ResultSet AFTER Upload===>");

    return;
  }

  /**
   * Overwrites the content of this resultSet with the information from the
   * input resultSet.
   * @param resultSet The result set object whose information will be used for
   * overwriting this result set.
  */
  public void overwriteResultSet(ResultSet sourceResultSet)
  {
    Trace.out(
      "Overwriting ResultSet, called from: " + VerificationUtil.getLocationInSource(true));

    // clear out this object
    clear();

    // get our list of results
    Hashtable t = sourceResultSet.getOperationalResultTable();

    if (t.size() > 0 )
    {
      Enumeration e = t.keys();
      while (e.hasMoreElements())
      {
        String node = (String)e.nextElement();

        /**
         * Adding result data from the resultset into
         * the destination (doc/resultset) NRC elements.
         */
        Result srcNodeRes = (Result)t.get(node);
        int status = srcNodeRes.getStatus();
        // addResult(String, int, ResultKeyType) creates the entry in m_resultTable, so the get on
        // the next line finds it. Only the source's operational table is copied here, and its
        // uploaded results are ignored.
        addResult(node, status,srcNodeRes.getType());

        Result destNodeRes = (Result)m_resultTable.get(node);
        destNodeRes.addErrorDescription(srcNodeRes.getErrors());
        destNodeRes.addErrorInfo(srcNodeRes.getErrorInfoSet());
        destNodeRes.addVerificationMessages(srcNodeRes.getVerificationMessage());
        destNodeRes.setFixupAvailable(srcNodeRes.isFixupAvailable());

        if ( srcNodeRes.hasResultValues() )
        {
          // If orginal result has result values, we copy them also
          // in the destination result.
          destNodeRes.setHasResultValues(true);
          try
          {
            destNodeRes.setExpectedValue(srcNodeRes.getExpectedValue());
            destNodeRes.setActualValue(srcNodeRes.getActualValue());
          }
          catch(ResultValuesUnavailableException rve)
          {
            Trace.out("ResultValuesUnavailableException thrown when " + 
              "hasResultValues() return true");
            //Do nothing. We don't expect this.
          }
        }

        /**
         * Copy the result info and collection elements into the
         * destination result.
         */
        {
          Vector srcResultInfoSet = srcNodeRes.getResultInfoSet();
          int size = srcResultInfoSet.size();
          if ( size > 0 )
          {
            for ( int i = 0; i < size; i++ )
              destNodeRes.addResultInfo(srcResultInfoSet.elementAt(i));
              // This is ResultInfo
          }
          // Staging the Collection elements in the destination Result
          destNodeRes.addCollectionElements(srcNodeRes.getCollectionElements());
        }
      } // End of while
    } // End of if (t.size() > 0 )

    // get our list of full scale errors
    m_errorList.addAll(sourceResultSet.getErrors());

    /**
     * get globalStatus from the srcResultset and set
     *  Order of preference to status is as follows:
     *        UNKNOWN -> SUCCESSFUL|WARNING -> VERIFICATION_FAILED
     *        -> OPERATION_FAILED.
     */
    if (m_globalStatus != SUCCESSFUL)
      m_globalStatus = sourceResultSet.getGlobalStatus();
    setStatus();

    // stage/stack the list of verbose messages
    m_messageList.addAll(sourceResultSet.getVerificationMessages());

    // stage/stack the list of CollectionElements
    m_collectionList.addAll(sourceResultSet.getCollectionElements());

    traceResultSet("ResultSet AFTER overwrite ===>");

    return;
  }

  /**
   * Adds node information from the resultSet
   * @param resultSet The result set object from where information has to be
   * transfered
  */
  public void addResultSetData(ResultSet sourceResultSet)
  {
    Trace.out("addResultSetData, called from: " + VerificationUtil.getLocationInSource(true));

    traceResultSet("ResultSet BEFORE adding ResultSet data ===>");
    sourceResultSet.traceResultSet("Source ResultSet ===>");

    // get our list of results
    Hashtable t = sourceResultSet.getOperationalResultTable();

    if (t.size() > 0 )
    {
      Enumeration e = t.keys();
      while (e.hasMoreElements())
      {
        String node = (String)e.nextElement();

        /**
         * Adding the NRC element data from the result into
         * the destination (doc/resultset) NRC elements.
         */
        Result srcNodeRes = (Result)t.get(node);
        int status = srcNodeRes.getStatus();
        addResult(node, status,srcNodeRes.getType());

        Result destNodeRes = (Result)m_resultTable.get(node);
        destNodeRes.addErrorDescription(srcNodeRes.getErrors());
        destNodeRes.addErrorInfo(srcNodeRes.getErrorInfoSet());
        destNodeRes.addVerificationMessages(srcNodeRes.getVerificationMessage());
        destNodeRes.setFixupAvailable(srcNodeRes.isFixupAvailable());

        /**
         * Set the result values, from the source result set if
         * it has the result values in it. Other wise, no need to do anything.
         */
        if ( srcNodeRes.hasResultValues() )
        {
          destNodeRes.setHasResultValues(true);
          try
          {
            destNodeRes.setExpectedValue(srcNodeRes.getExpectedValue());
            destNodeRes.setActualValue(srcNodeRes.getActualValue());
          }
          catch(ResultValuesUnavailableException rve)
          {
            Trace.out("ResultValuesUnavailableException thrown when " + 
              "hasResultValues() return true");
            //Do nothing; We don't expect this
          }
        }

        /**
         * Copy the result info and collection elements into the
         * destination result.
         */
        {
          Vector srcResultInfoSet = srcNodeRes.getResultInfoSet();
          int size = srcResultInfoSet.size();
          if ( size > 0 )
          {
            for ( int i = 0; i < size; i++ )
              destNodeRes.addResultInfo(srcResultInfoSet.elementAt(i));
              // This is ResultInfo
          }
          // Staging the Collection elements in the destination Result
          destNodeRes.addCollectionElements(srcNodeRes.getCollectionElements());
        }
      }
    }

    addResultTable(m_resultTable, sourceResultSet.getUploadedResultTable(),false);

    // get our list of full scale errors
    m_errorList.addAll(sourceResultSet.getGlobalErrors());

    /**
     * Set the globalStatus from the srcResultset and the existing status
     * Order of preference to status is as follows:
     * UNKNOWN -> SUCCESSFUL|WARNING -> VERIFICATION_FAILED -> OPERATION_FAILED.
     */
    if (m_globalStatus != SUCCESSFUL)
      m_globalStatus = sourceResultSet.getGlobalStatus();
    setStatus();

    // Both global statuses end up as the heavier of the recomputed local status and the source's
    // overall status. Both overall statuses are then recomputed from that value.
    setStatus(getStatusConditionally(m_status, sourceResultSet.getStatus()));

    // get our list of verbose messages
    m_messageList.addAll(sourceResultSet.getVerificationMessages());

    // stage/stack the list of CollectionElements
    m_collectionList.addAll(sourceResultSet.getCollectionElements());
    traceResultSet("ResultSet AFTER adding ResultSet data ===>");

    return;
  }

  /**
   * Used for advanced debugging
   */
  public void traceResultSet(String header)
  {
    // Table contents are listed only when the status shows a problem or trace level 1 is on. Every
    // error entry must be an ErrorDescription, or the cast fails.
    boolean showDetails =
      (m_status != UNKNOWN && m_status != SUCCESSFUL)
      || Trace.isLevelEnabled(1);

    StringBuffer strBuf = new StringBuffer();

    strBuf.append("\n\n" + header + "\n\tOverall Status->"
      + resultsetStatusString(m_status) +"\n");

    strBuf.append("\n\tUploaded Overall Status->"
      + resultsetStatusString(m_uploadedStatus) +"\n");

    // Global Errors
    strBuf.append("\n\tGlobalErrors:\n");
    for (VerificationError globalError : m_errorList)
    {
      ErrorDescription errDesc = (ErrorDescription) globalError;
      strBuf.append("\t" + errDesc.getErrorMessage());
    }

    // uploaded Global Errors
    strBuf.append("\n\n\tUploadedGlobalErrors:\n");
    for (VerificationError uploadedGlobalError : m_uploadedErrorList)
    {
      ErrorDescription uploadedErrDesc = (ErrorDescription) uploadedGlobalError;
      strBuf.append("\t" + uploadedErrDesc.getErrorMessage());
    }

    strBuf.append("\n\n\tHasNodeResults:\n" + "\t" +
      Boolean.toString(hasNodeResults()));

    if ( showDetails )
    {
      // operational node results
      strBuf.append("\n\n\tcontents of resultTable\n");

      Enumeration e = m_resultTable.keys();
      while (e.hasMoreElements())
      {
        String node = (String)e.nextElement();
        Result result = (Result)m_resultTable.get(node);
        strBuf.append("" + result.traceResultInfo());
      }

      // uploaded node results
      strBuf.append("\n\n\tcontents of uploadedResultTable\n");

      e = m_uploadedResultTable.keys();
      while (e.hasMoreElements())
      {
        String node = (String)e.nextElement();
        Result result = (Result)m_uploadedResultTable.get(node);
        strBuf.append("" + result.traceResultInfo());
      }

      strBuf.append("\n\n");
    }
    Trace.out(strBuf);
  }

  /**
   * Used for trace resultTable
   */
  public void traceResultTable(String header, Hashtable resultTable)
  {
   StringBuffer strBuf = new StringBuffer();

    strBuf.append("\n\n" + header +"\n");

    // node results
    strBuf.append("\n\tcontents of resultTable\n");

    Enumeration e = resultTable.keys();
    while (e.hasMoreElements())
    {
      String node = (String)e.nextElement();
      Result result = (Result)resultTable.get(node);
      strBuf.append("" + result.traceResultInfo());
    }

    strBuf.append("\n\n");
    Trace.out(strBuf);
  }

  public static String resultsetStatusString(int status)
  {
    if ( status == SUCCESSFUL )
      return "SUCCESSFUL";
    else if ( status == OPERATION_FAILED )
      return "OPERATION_FAILED";
    else if ( status == VERIFICATION_FAILED )
      return "VERIFICATION_FAILED";
    else if ( status == WARNING )
      return "WARNING";
    else if ( status == UNKNOWN )
      return "UNKNOWN";
    else
      return "--ERROR--";
  }

  public static String resultsetStatusString(OverallStatus status)
  {
    return (status.name());
  }

  /**
   * Indicator that any of the nodes failed or not. Nodes with a success,
   * warning or not applicable status do not imply failure.
   */
  public boolean anyFailure()
  {
    Hashtable completeResultTable = new Hashtable();
    addResultTable(completeResultTable, m_uploadedResultTable,false);
    addResultTable(completeResultTable, m_resultTable,false);
    Enumeration e = completeResultTable.keys();
    while (e.hasMoreElements())
    {
      String node = (String)e.nextElement();
      int status = ((Result)completeResultTable.get(node)).getStatus();
      // 6: not applicable
      if ((status != SUCCESSFUL)
         && (status != WARNING)
          && (status != 6))
        return true;
    }
    return false;
  }

  /**
   * Indicator that all nodes was success
   */
  public boolean allSuccess()
  {
    if (m_status == UNKNOWN)
      return (m_uploadedStatus == SUCCESSFUL)
        || (m_uploadedStatus == WARNING);
    // warnings are ignored for success.

    int testStatus = getStatusConditionally(m_status, m_uploadedStatus);
    return (testStatus == SUCCESSFUL)
        || (testStatus == WARNING);
  }

  /**
   * Indicator used to determine if this set contains only
   * successful operational results
   */
  public boolean operationalSuccess()
  {
    if (m_status != UNKNOWN)
      return (m_status == SUCCESSFUL)
        || (m_status == WARNING);
    // warnings are ignored for success.

    traceResultSet("OPERATIONAL SUCCESS FAILED===>");

    // status is UNKNOWN
    return (m_uploadedStatus == SUCCESSFUL)
      || (m_uploadedStatus == WARNING);
  }

  /**
   * Indicator that any of the nodes succeded or not.
   */
  public boolean anySuccess()
  {
    // both overall statuses already count as success
    if (   ((m_status == SUCCESSFUL) || (m_status == WARNING))
        && ((m_uploadedStatus == SUCCESSFUL) || (m_uploadedStatus == WARNING)) )
    {
      return true;
    }

    Hashtable completeResultTable = new Hashtable();
    addResultTable(completeResultTable, m_uploadedResultTable,false);
    addResultTable(completeResultTable, m_resultTable,false);
    Enumeration e = completeResultTable.keys();
    while (e.hasMoreElements())
    {
      String node = (String)e.nextElement();
      int status = ((Result)completeResultTable.get(node)).getStatus();
      if ((status == SUCCESSFUL)
          || (status == WARNING) )
        return true;
    }
    return false;
  }

  /**
   * Indicator that any of the nodes has warnings or not.
   */
  public boolean anyWarning()
  {
    Hashtable completeResultTable = new Hashtable();
    addResultTable(completeResultTable, m_uploadedResultTable,false);
    addResultTable(completeResultTable, m_resultTable,false);
    Enumeration e = completeResultTable.keys();
    while (e.hasMoreElements())
    {
      String node = (String)e.nextElement();
      int status = ((Result)completeResultTable.get(node)).getStatus();
      if (status == WARNING)
        return true;
    }
    return false;
  }

  /**
   * Returns an array with nodes having a particular status
   */
  public String[] getNodesWithStatus(int status)
  {
    List<String> nodeVect = new ArrayList<String>();

    Hashtable completeResultTable = new Hashtable();
    addResultTable(completeResultTable, m_uploadedResultTable,false);
    addResultTable(completeResultTable, m_resultTable,false);

    // get nodes with the requested status from the node result table
    Enumeration e = completeResultTable.keys();

    while (e.hasMoreElements())
    {
      String node = (String)e.nextElement();
      int resultStatus=((Result)completeResultTable.get(node)).getStatus();
      if (resultStatus == status
          && !nodeVect.contains(node))
        nodeVect.add(node);
    }
    return nodeVect.toArray(new String[nodeVect.size()]);
  }

  /**
   * Returns a list of failing nodes.
   */
  public String[] getFailureNodes()
  {
    return getFailureByType(ResultKeyType.NODE);
  }

  /**
   * Returns failing parameters for ASM
   */
  public String[] getFailureASMParameters()
  {
    return getFailureByType(ResultKeyType.ASMPARAMETERS);
  }

  /**
   * Returns failing ASM Instances
   */
  public String[] getFailureASMInstances()
  {
    return getFailureByType(ResultKeyType.ASMINSTANCE);
  }

  /**
   * Returns failing ASM DiskGroups
   */
  public String[] getFailureASMDiskGroups()
  {
    return getFailureByType(ResultKeyType.ASMDISKGROUP);
  }

  /**
   * Returns failing ASM Disks
   */
  public String[] getFailureASMDisks()
  {
    return getFailureByType(ResultKeyType.ASMDISK);
  }

  /**
   * Returns failing Databases
   */
  public String[] getFailureDatabases()
  {
    return getFailureByType(ResultKeyType.DB);
  }

  /**
   * Returns failing Database Instances
   */
  public String[] getFailureDatabaseInstances()
  {
    return getFailureByType(ResultKeyType.DB_INSTANCE);
  }

  /**
   * Return an array of failing with entity type 
   */
  public String[] getFailureByType(ResultKeyType type)
  {
    List<String> errorVect = new ArrayList<String>();
    Hashtable completeResultTable = new Hashtable();
    addResultTable(completeResultTable, m_uploadedResultTable,false);
    addResultTable(completeResultTable, m_resultTable,false);

    Enumeration e = completeResultTable.keys();
    while (e.hasMoreElements())
    {
      String entity = (String)e.nextElement();
      
      // Skip entities of other types
      if(((Result)completeResultTable.get(entity)).getType()!=type)
        continue;

      int resultStatus=((Result)completeResultTable.get(entity)).getStatus();
      // 6: not applicable
      if ( (resultStatus != SUCCESSFUL)
          && (resultStatus != WARNING)
          && (resultStatus != 6)
          && !errorVect.contains(entity))
      {
        errorVect.add(entity);
      }
    }
    return errorVect.toArray(new String[errorVect.size()]);
  }


  /**
   * Get the Succ entities from the resultset (succ list of nodes)
   */
  public String[] getSuccessByType(ResultKeyType type)
  {
    List<String> succVect = new ArrayList<String>();
    Hashtable completeResultTable = new Hashtable();
    addResultTable(completeResultTable, m_uploadedResultTable,false);
    addResultTable(completeResultTable, m_resultTable,false);
    Enumeration e = completeResultTable.keys();

    while (e.hasMoreElements())
    {
      String entity = (String)e.nextElement();
      
      // Skip entities of other types
      if(((Result)completeResultTable.get(entity)).getType()!=type)
        continue;
      
      int resultStatus=((Result)completeResultTable.get(entity)).getStatus();
      if ( ( (resultStatus == SUCCESSFUL)
          || (resultStatus == WARNING) )
          && !succVect.contains(entity))
      {
        succVect.add(entity);
      }
    }
    return succVect.toArray(new String[succVect.size()]);
  }

  /**
   * Get the list of not applicable nodes 
   */
  public String[] getNotAppByType(ResultKeyType type)
  {
    List<String> naVect = new ArrayList<String>();
    Hashtable completeResultTable = new Hashtable();
    addResultTable(completeResultTable, m_uploadedResultTable,false);
    addResultTable(completeResultTable, m_resultTable,false);
    Enumeration e = completeResultTable.keys();

    while (e.hasMoreElements())
    {
      // Skip entities of other types
      String entity = (String)e.nextElement();
      if(((Result)completeResultTable.get(entity)).getType()!=type)
        continue;
        
      // 6: not applicable
      int resultStatus=((Result)completeResultTable.get(entity)).getStatus();
      if ( (resultStatus == 6)
          && !naVect.contains(entity))
      {
        naVect.add(entity);
      }
    }
    return naVect.toArray(new String[naVect.size()]);
  }

  /**
   * Provides a list of nodes where the call succeeded, with the local
   * node placed first.
   */
  public void getSuccNodes(Collection succNodes,
    Collection otherNodes)
  {
    List<String> succNodesLocal = new ArrayList<String>();

    Trace.out("Checking for Success nodes from in the " +
      "ResultSet hashtables");
    succNodes.clear();
    otherNodes.clear();

    Hashtable completeResultTable = new Hashtable();
    addResultTable(completeResultTable, m_uploadedResultTable,false);
    addResultTable(completeResultTable, m_resultTable,false);

    Enumeration e = completeResultTable.keys();
    while (e.hasMoreElements())
    {
      String node = (String)e.nextElement();
      int resultStatus=((Result)completeResultTable.get(node)).getStatus();
      if ( (resultStatus == SUCCESSFUL) || (resultStatus == WARNING) )
      {
        Trace.out("Adding node " + node + " to list of Succ nodes");
        succNodesLocal.add(node);
      }
      else
        otherNodes.add(node);
    }

    if ( succNodesLocal.contains(VerificationUtil.getLocalNode()) )
    {
      // remove it first from the list
      succNodesLocal.remove(VerificationUtil.getLocalNode());
      // now add this as first entry in the list
      succNodesLocal.add(0, VerificationUtil.getLocalNode());
    }

    succNodes.addAll(succNodesLocal);
  }

  /**
   * Provides a list of nodes where the call failed.
   */
  public void getFailNodes(Collection failNodes,
    Collection otherNodes)
  {
    Trace.out("Checking for FAILED nodes from in the " +
      "ResultSet hashtables");
    failNodes.clear();
    otherNodes.clear();

    Hashtable completeResultTable = new Hashtable();
    addResultTable(completeResultTable, m_uploadedResultTable,false);
    addResultTable(completeResultTable, m_resultTable,false);

    Enumeration e = completeResultTable.keys();

    while (e.hasMoreElements())
    {
      String node = (String)e.nextElement();
      int resultStatus=((Result)completeResultTable.get(node)).getStatus();
      if (resultStatus == VERIFICATION_FAILED)
      {
        Trace.out("Adding node " + node + " to list of FAILED nodes");
        failNodes.add(node);
      }
      else
        otherNodes.add(node);
    }
  }

  /**
   * Provides a list of nodes where the call resulted in an unknown status.
   */
  public void getUnknownNodes(Collection unknNodes,
    Collection otherNodes)
  {
    Trace.out("Checking for UNKNOWN nodes from in the " +
      "ResultSet hashtables");
    unknNodes.clear();
    otherNodes.clear();

    Hashtable completeResultTable = new Hashtable();
    addResultTable(completeResultTable, m_uploadedResultTable,false);
    addResultTable(completeResultTable, m_resultTable,false);

    Enumeration e = completeResultTable.keys();

    while (e.hasMoreElements())
    {
      String node = (String)e.nextElement();
      int resultStatus=((Result)completeResultTable.get(node)).getStatus();
      if (resultStatus != SUCCESSFUL && 
        resultStatus != VERIFICATION_FAILED   &&
        resultStatus != WARNING) 
      {
        Trace.out("Adding node " + node + " to list of UNKNOWN nodes");
        unknNodes.add(node);
      }
      else
        otherNodes.add(node);
    }
  }

  /*
  * Lists the nodes for which the check was no appplicable
  */
  public List<String> getNotApplicableNodes()
  {
    List<String> notApplicableNodes = new ArrayList<String>();
    Hashtable completeResultTable = new Hashtable();
    Trace.out("Checking for the not applicable nodes from in the " +
      "ResultSet hashtables");
    addResultTable(completeResultTable, m_uploadedResultTable,false);
    addResultTable(completeResultTable, m_resultTable,false);
    Enumeration e = completeResultTable.keys();

    while (e.hasMoreElements())
    {
      String node = (String)e.nextElement();
      int resultStatus = ((Result)completeResultTable.get(node)).getStatus();
      // 6: not applicable
      if (resultStatus == 6)
      {
        Trace.out("Adding node " + node + " to list of not applicable nodes");
        notApplicableNodes.add(node);
      }
    }
    return notApplicableNodes;
  }

  /**
   *  Fills the lists of successful, failed and unknown nodes.
   */
  public void filterResult(Collection succNodes,
    Collection failNodes, Collection unknNodes)
  {
    Vector otherNodes = new Vector();
    Trace.out("Getting succNodes list");
    getSuccNodes(succNodes, otherNodes);
    otherNodes.clear();

    Trace.out("Getting failNodes list");
    getFailNodes(failNodes, otherNodes);
    otherNodes.clear();

    Trace.out("Getting unknown Nodes list");
    getUnknownNodes(unknNodes, otherNodes);
  }

  /**
   * Add the result of a ResultSet entry
   * @param node String for the nodename
   * @param result Result object containing the result
  */

  public void addResult(String node, Result result)
  {
    Result localResult = (Result)m_resultTable.get(node);

    if ( Trace.isLevelEnabled(1) )
    {
      Trace.out("Adding result/resultinfo data: ");
      result.dumpResultInfo();
    }

    traceResultSet("ResultSet BEFORE adding Result data ===>");

    if ( localResult != null )
    {
      if (localResult.getStatusWeightage() < result.getStatusWeightage() )
      {
        m_resultTable.put(node, result);
        setStatus();
      }
    }
    else
    {
      m_resultTable.put(node, result);
      setStatus();
    }
    traceResultSet("ResultSet AFTER adding Result data ===>");
    return;
  }

  /**
   * This keeps the heavier status for a node that is already present. New entries use the
   * Result(node, status) constructor, so their key type is whatever that constructor sets.
   */
  public void addUploadedResult(String node, int status)
  {
    Result result = (Result)m_uploadedResultTable.get(node);
    if ( result == null )
      m_uploadedResultTable.put(node, new Result(node, status));
    else
      result.setStatusConditionally(status);
    setUploadedStatus();
  }


  /**
   * Add the status of a node without providing a result. If the node
   * already exists, its status is updated conditionally.
   * @param node String for the nodename
   */
  public void addResult(String node)
  {
    addResult(node, UNKNOWN);
  }

  public void addResult(String node, int status)
  {
    addResult(new String[]{node}, status);
  }

  public void addResult(String nameKey, int status, ResultKeyType type)
  {
    addResult(new String[]{nameKey}, status, type);
  }
  
  public void addResult(String[] nodeArr, int status)
  {
    addResult(Arrays.asList(nodeArr), status);
  }

  public void addResult(String[] nameKeys, int status, ResultKeyType type)
  {
    addResult(Arrays.asList(nameKeys), status, type);
  }

  /**
   * Entries added without a type are keyed as NODE.
   */
  public void addResult(Collection nodes, int status)
  {
    addResult(nodes, status, ResultKeyType.NODE);
  }

  /**
   * Add the status of entities of the given type without providing a result.
   * Existing entries get their status updated conditionally.
   */
  public void addResult(Collection nameKey, int status, ResultKeyType type)
  {
    for (Object name : nameKey)
    {
      if (!m_resultTable.containsKey(name))
        m_resultTable.put(name, new Result(name.toString(), status, type));
      else
        ((Result)m_resultTable.get(name)).setStatusConditionally(status);
    }
    setStatus();
  }

  /**
   * Add the status of nodes without providing a result. If a node
   * already exists, its status is updated conditionally.
   * @param nodeArr String array with node names
   */
  public void addResult(String[] nodeArr)
  {
    addResult(nodeArr, UNKNOWN);
  }

  /**
   * Get the result of a ResultSet entry
   * @param node String for the nodename
   * @return the operational result, or the uploaded one if there is none
  */
  public Result getResult(String node)
  {
    Result result = (Result)m_resultTable.get(node);
    if ( result == null )
      result = (Result)m_uploadedResultTable.get(node);
    return result;
  }


  /**
   * @return Returns the resultTable of the current object.
   * This is *not* the same table as is returned by the
   * getUploadedResultTable() method.
  */
  public Hashtable getOperationalResultTable()
  {
    return m_resultTable;
  }

  /**
   * Used by clients to get all node results
   * without caring the differences between Operational and uploaded.
   * @return resultTable Hashtable with the result for each node
   */
  public Hashtable getResultTable()
  {
    Hashtable localResultTable = new Hashtable();
    localResultTable.putAll(m_uploadedResultTable);
    localResultTable.putAll(m_resultTable);
    return localResultTable;
  }

  public Hashtable getUploadedResultTable()
  {
    return m_uploadedResultTable;
  }

  /**
   * Get a list of nodes for which the check succeeded.
   * @return succNodes String array with nodenames
  */
  public String[] getSuccNodes()
  {
    Vector succNodes = new Vector();
    Vector otherNodes = new Vector();
    getSuccNodes(succNodes, otherNodes);
    int arrSize = succNodes.size();
    return (String[]) succNodes.toArray(new String[arrSize]);
  }

  @Override
  public List<String> getFailedNodes()
  {
    return Arrays.asList(getFailureNodes());
  }

  @Override
  public List<String> getSuccessfulNodes()
  {
    return Arrays.asList(getSuccNodes());
  }

  @Override
  public OverallStatus getOverallStatus()
  {
    
    // The heavier status wins, for example WARNING locally and VERIFICATION_FAILED uploaded give
    // VERIFICATION_FAILED. Any value that is not one of the four named statuses maps to UNKNOWN.
    int localStatus = getStatusConditionally(m_status, m_uploadedStatus);

    if (localStatus == SUCCESSFUL)
      return (OverallStatus.SUCCESSFUL);
    else if ( localStatus == OPERATION_FAILED )
      return (OverallStatus.OPERATION_FAILED);
    else if ( localStatus == VERIFICATION_FAILED )
      return (OverallStatus.VERIFICATION_FAILED);
    else if ( localStatus == WARNING )
      return (OverallStatus.WARNING);
    else 
      return (OverallStatus.UNKNOWN);
  }

  /**
   * Determine if this object contains results from nodes
   * @return hasNodeResults Boolean indicator that node results are present
  */
  @Override
  public boolean hasNodeResults()
  {
    // Both statuses being UNKNOWN overrides the flag and always gives false.
    if ((m_status == UNKNOWN) && (m_uploadedStatus == UNKNOWN))
      return false;
    else
      return m_hasNodeResults;
  }

  /**
   * Get the node results of the operational and uploaded tables.
   * @return list of node results
  */
  @Override
  public List<VerificationResult> getNodeResults()
    throws NodeResultsUnavailableException
  {
    int tableSize = m_resultTable.size() + m_uploadedResultTable.size();
    List<VerificationResult> localList = new ArrayList<VerificationResult>();

    List<VerificationResult> resultList = null;
    List<VerificationResult> uploadedResultList = null;

    /**
     * Checking  whether actual results from node present or not.
     * when tableSize ==0, that implies no actual results,
     * which means this API call can't return
     * valid node within the resultTable
     */
    if ((hasNodeResults() == false)
    || (tableSize == 0))
    {
      Trace.out("hasNodeResults: " + hasNodeResults() +
        " tableSize: '" + tableSize + "'");
      throw new NodeResultsUnavailableException(
        s_msgBundle.getMessage("7503", false));
    }

    if (m_resultTable.size() != 0)
    {
      // we may have operational and uploaded results, ensure that
      // we do not return redudant entries. If both tables have an entry
      // with the same nodename, we only want to add the highest weighted
      // result to the list which will be used for the method's return


      if (m_uploadedResultTable.size() != 0)
      {
        // we have both a operational and uploaded results
        resultList = new ArrayList<VerificationResult>();

       Enumeration e = m_resultTable.keys();
       while (e.hasMoreElements())
       {
         String node = (String)e.nextElement();
         if ( m_uploadedResultTable.containsKey(node) )
         {
           // if to find out which (current or uploaded) result has
           // a higher result weightage to determine which result to return.
           Result nodeRes = (Result)m_resultTable.get(node);
           Result upNodeRes = (Result)m_uploadedResultTable.get(node);

           if( nodeRes.getStatusWeightage() < upNodeRes.getStatusWeightage() )
             resultList.add(upNodeRes);
           else
             resultList.add(nodeRes);
         }
         else
          resultList.add((VerificationResult)m_resultTable.get(node));
       }
      }
      else
      {
       // Arrays.asList is fixed-size, but it is only copied into localList, so callers get a list
       // they can grow.
       resultList = Arrays.asList(
         (VerificationResult[])m_resultTable.values().
         toArray(new VerificationResult[m_resultTable.size()]));
      }

      localList.addAll(resultList);
      Trace.out("ResultList size: " + resultList.size() +
        " localList size: " + localList.size());
    }

    // Finding only unique uploaded results by comparing only with
    // operational result keys in the m_resultTable.
    if (m_uploadedResultTable.size() != 0)
    {
      Hashtable additionalResults = new Hashtable();

      Enumeration e = m_uploadedResultTable.keys();
      while (e.hasMoreElements())
      {
        String node = (String)e.nextElement();
        Result uploadedResult = (Result)m_uploadedResultTable.get(node);

        if ( !m_resultTable.containsKey(node) )
          additionalResults.put(node, uploadedResult);
      }

      if (additionalResults.size() != 0)
      {
        uploadedResultList = Arrays.asList((VerificationResult[])additionalResults.values().toArray(
          new VerificationResult[additionalResults.size()]));
        localList.addAll(uploadedResultList);
        Trace.out("unique uploadedResultList size: " +
          uploadedResultList.size() + " localList size: " + localList.size());
      }
    }

    return localList;
  }

  public List<VerificationResult> getOperationalNodeResults()
    throws NodeResultsUnavailableException
  {
    int tableSize = m_resultTable.size();

    /**
     * Checking  whether actual results from node present or not.
     * when tableSize ==0, that implies no actual results,
     * which means this API call can't return
     * valid node within the resultTable
     */
    if ((hasNodeResults() == false)
    || (tableSize == 0))
    {
      Trace.out("hasNodeResults: " + hasNodeResults() +
        " tableSize: '" + tableSize + "'");
      throw new NodeResultsUnavailableException(
        s_msgBundle.getMessage("7503", false));
    }


    return (Arrays.asList(
      (VerificationResult[])m_resultTable.values().
      toArray(new VerificationResult[m_resultTable.size()]))
     );
  }
  
  /**
   * Get the Result associated with a node
   * @param node String for the nodename
   * @return NodeResult interface
   * @exception NodeResultsUnavailableException
  */
  @Override
  public VerificationResult getNodeResult(String node)
    throws NodeResultsUnavailableException
  {
    return getNodeResult(node, false);
  }


  /**
   * Get the Result associated with a node
   * @param node String for the nodename
   * @return NodeResult interface
   * @exception NodeResultsUnavailableException
  */
  public VerificationResult getNodeResult(String node, 
    boolean addGlobalErrors)
    throws NodeResultsUnavailableException
  {

    if ((hasNodeResults() == false))
    {
      throw new NodeResultsUnavailableException(
        s_msgBundle.getMessage("7503", false));
    }
    else
    {
      Result nodeRes = (Result)m_resultTable.get(node);
      Result uploadNodeRes = (Result)m_uploadedResultTable.get(node);

      if ( nodeRes == null )
        nodeRes = uploadNodeRes;
      else if (uploadNodeRes != null )
      {
        if (nodeRes.getStatusWeightage() < uploadNodeRes.getStatusWeightage())
         nodeRes = uploadNodeRes;
      }

      if (nodeRes == null)
      {
        Trace.out("NODERESULTSUNAVAILABLE when results expected!");
        throw new NodeResultsUnavailableException(
          s_msgBundle.getMessage("7503", false));
      }

      // Now if the ResultSet have any global errors , make them part of each
      // node objects Errors list
      if ( addGlobalErrors )
        nodeRes.addErrorDescription(getErrors());
      return nodeRes;
    }
  }


  /**
   * @return Returns the errors List for 
   * the operational operations Result
   */
  public List<VerificationError> getOperationalErrors()
  {
    return m_errorList;
  }


  /**
   * Return the list of errors raised by the verification process.
   * In API mode, the errors of non-node results are included too.
   * return The VerificationError objects
  */
  @Override
  public List<VerificationError> getErrors()
  {
    List<VerificationError> localErrorList = new ArrayList<VerificationError>();
    localErrorList.addAll(m_errorList);
    localErrorList.addAll(m_uploadedErrorList);

    if ((VerificationUtil.isAPIMode() == true) && (hasNodeResults()))
    {
      Set<String> nameSet = m_resultTable.keySet();
      for (String name : nameSet)
      {
        Result resultObj = (Result)m_resultTable.get(name);
        if(resultObj.getType() != ResultKeyType.NODE)
        {
          localErrorList.addAll(resultObj.getErrors());
        }
      }
      nameSet = m_uploadedResultTable.keySet();
      for (String name : nameSet)
      {
        Result resultObj = (Result)m_uploadedResultTable.get(name);
        if(resultObj.getType() != ResultKeyType.NODE)
           localErrorList.addAll(resultObj.getErrors());
      }
    }


    return localErrorList;
  }

  public List<VerificationError> getGlobalErrors()
  {
    List<VerificationError> localErrorList = new ArrayList<VerificationError>();
    localErrorList.addAll(m_errorList);
    localErrorList.addAll(m_uploadedErrorList);
    return localErrorList;
  }

  public List<VerificationError> getGlobalAndNodeErrorList()
  {
    List<VerificationError> allErrorList = new ArrayList<VerificationError>();
    allErrorList.addAll(m_errorList);
    allErrorList.addAll(m_uploadedErrorList);

    if (hasNodeResults() == true)
    {
      Set<String> nodeSet = m_resultTable.keySet();
      for (String node : nodeSet)
      {
        allErrorList.addAll(((Result)m_resultTable.get(node)).getErrors());
      }

      nodeSet = m_uploadedResultTable.keySet();
      for (String node : nodeSet)
        allErrorList.addAll(((Result)m_uploadedResultTable.get(node)).getErrors());
    }
    return allErrorList;
  }


  /**
   * @return This formats the global and node errors to a string.
   */
  public String getAllErrorsStr()
  {
    return VerificationUtil.errorCollection2String(getGlobalAndNodeErrorList());
  }


  /**
   * Add an errorDescription that contains a description of the error
   * @param errorDesc VerificationError Object with the error information
  */
  public void addErrorDescription(ErrorDescription errorDesc)
  {
    m_errorList.add(errorDesc);
    VerificationLogData.logError(errorDesc.getErrorMessage());
  }

  /**
   * Add an errorDescription that contains a description of the error
   * for a specified node
   * @param errorDesc ErrorDescription object containing error info
  */
  public void addErrorDescription(String node, ErrorDescription errorDesc)
  {
    Result result = (Result)m_resultTable.get(node);
    if (result == null)
      result = new Result(node);
    m_resultTable.put(node, result);
    result.addErrorDescription(errorDesc);
  }


  /**
   * Add an list of errorDescription . Each ErrorDescription contains a
   * description of the error.
   * @param errDescList List of ErrorDescription instances
  */
  public void addErrorDescription(String node, List<ErrorDescription> errDescList)
  {
    Result result = (Result)m_resultTable.get(node);
    if (result == null)
      result = new Result(node);
    m_resultTable.put(node, result);

    for (ErrorDescription errDesc : errDescList)
      result.addErrorDescription(errDesc);
  }


  /**
   * Add an errorDescription that contains a description of the error
   * for a specified node array
   * @param nodeList Array of node names
   * @param errorDesc ErrorDescription object containing error info
  */
  public void addErrorDescription(String[] nodeList, ErrorDescription errorDesc)
  {
    for (String node : nodeList)
      addErrorDescription(node, errorDesc);
  }


  /**
   * Add an errorDescription that contains a description of the error
   * for a specified node collection
   * @param nodeList collection with node names
   * @param errorDesc ErrorDescription object containing error info
  */
  public void addErrorDescription(Collection nodeList, ErrorDescription errorDesc)
  {
    for (Object node : nodeList)
      addErrorDescription(node.toString(), errorDesc);
  }


  public void addErrorDescriptions(String node, Set<ErrorDescription> errorDescs)
  {
    Result result = (Result)m_resultTable.get(node);
    if (result == null)
      result = new Result(node);
    m_resultTable.put(node, result);
    for (ErrorDescription errorDescription : errorDescs)
      result.addErrorDescription(errorDescription);
  }

  /**
   * Set the hasNodeResults indicator
   @param hasNodeResults Boolean with indicator if the object contains node results
  */
  public void setHasNodeResults(boolean hasNodeResults)
  {
    m_hasNodeResults = hasNodeResults;
  }

  /**
   * Reset the object, removing all data
   */
  public void clear()
  {
    m_status = UNKNOWN;
    m_resultTable.clear();
    m_hasNodeResults = true;
    m_errorList.clear();
    m_messageList.clear();
    m_collectionList.clear();

    m_uploadedStatus = UNKNOWN;
    m_uploadedResultTable.clear();
    m_uploadedErrorList.clear();
    m_uploadedMessageList.clear();
    m_uploadedCollectionList.clear();
  }

  /**
   * Retrieve the summary of the result set
   * @return The summary of the result, or null
   */
  public String getResultSummary()
  {
    return m_summary;
  }

  /**
   * Set the summary of the result
   * @param summary The summary of the result
   */
  public void setResultSummary(String summary)
  {
    m_summary = summary;
  }

  /**
   * Add a verification message
   * @param msg VerificationMessage Object that represents the
   * message
   */
  public void addVerificationMessage(VerificationMessage msg)
  {
    m_messageList.add(msg);
  }

  /**
   * @return This returns the message list inside the resultset.
   */
  public List<VerificationMessage> getVerificationMessages()
  {
    List<VerificationMessage> localMessageList = 
      new ArrayList<VerificationMessage>();
    localMessageList.addAll(m_messageList);
    localMessageList.addAll(m_uploadedMessageList);
    return localMessageList;
  }


  public void addCollectionElement(CollectionElement element)
  {
    m_collectionList.add(element);
  }


  public void addCollectionElements(List<CollectionElement> elementList)
  {
    m_collectionList.addAll(elementList);
  }


  public void addCollectionElement(String node, CollectionElement element)
  {
    addCollectionElement(node, element, null);
  }


  /**
   * A null resultKeyType uses the plain Result(node) constructor. The type of an existing entry is
   * not changed.
   */
  public void addCollectionElement(String node, CollectionElement element, ResultKeyType resultKeyType)
  {
    Result result = (Result)m_resultTable.get(node);
    if (result == null)
    {
      if ( resultKeyType == null )
        result = new Result(node);
      else
        result = new Result(node, resultKeyType);
    }
    m_resultTable.put(node, result);
    result.addCollectionElement(element);
  }


  public List<CollectionElement> getCollectionElements()
  {
    List<CollectionElement> localCollectionList =
      new ArrayList<CollectionElement>();
    localCollectionList.addAll(m_collectionList);
    localCollectionList.addAll(m_uploadedCollectionList);
    return localCollectionList;
  }

  /**
   * @param errorMessage The error message
   * @param resultSet The result set object
   * @param nodeList The string array of the nodes
   * @param verificationFailed Whether this is a verification failure or not
   * @param printError Whether to print error message or not
  */
  public static void updateResultSetWithErrorDescription(String errorMessage,
    ResultSet resultSet, String[] nodeList, boolean verificationFailed,
      boolean printError)
  {
    if (!VerificationUtil.isStringGood(errorMessage))
      return;

    Trace.out("Error message " + errorMessage);

    ErrorDescription errorDescription = new ErrorDescription(errorMessage);

    if ( verificationFailed )
      resultSet.addResult(nodeList, VERIFICATION_FAILED);
    else
      resultSet.addResult(nodeList, OPERATION_FAILED);

    resultSet.addErrorDescription(errorDescription);
    if (printError)
      ReportUtil.printError(errorDescription.getErrorMessage());
  }

  /**
   * m_status and m_uploadedStatus are forced to WARNING, but the recompute at the end replaces
   * them. With an empty table the status becomes the global status, which can be UNKNOWN or
   * SUCCESSFUL. Node results are downgraded with setStatus rather than the conditional setter,
   * because a conditional update never lowers weightage.
   */
  public void turnAllErrorsToWarnings()
  {
    Trace.out("Turning all result set errors into warnings...");
    if ((m_globalStatus == VERIFICATION_FAILED) ||
        (m_globalStatus == OPERATION_FAILED))
    {
      // global status cannot be success because some of the checks failed
      m_globalStatus = WARNING;
    }

    if ((m_uploadedGlobalStatus == VERIFICATION_FAILED) ||
      (m_uploadedGlobalStatus == OPERATION_FAILED))
    {
      // global status cannot be success because some of the checks failed
      m_uploadedGlobalStatus = WARNING;
    }

    // status cannot be success because some of the checks failed
    m_status = WARNING;

    // uploaded status cannot be success because some of the checks failed
    m_uploadedStatus = WARNING;

    if (m_resultTable.size() != 0)
    {
      Enumeration rt = m_resultTable.keys();
      while (rt.hasMoreElements())
      {
        String node = (String)rt.nextElement();
        Result r = (Result) m_resultTable.get(node);
        int status = r.getStatus();
        if (status == VERIFICATION_FAILED || status == OPERATION_FAILED)
        {
          r.setStatus(WARNING);
        }
      }
    }

    if (m_uploadedResultTable.size() != 0)
    {
      Enumeration urt = m_uploadedResultTable.keys();
      while (urt.hasMoreElements())
      {
        String node = (String)urt.nextElement();
        Result r = (Result) m_uploadedResultTable.get(node);
        int status = r.getStatus();
        if (status == VERIFICATION_FAILED || status == OPERATION_FAILED)
        {
          r.setStatus(WARNING);
        }
      }
    }
    // need to reset the status on all the hashtables
    setStatus();
    setUploadedStatus();

    Trace.out("Turned all result set errors into warnings. m_status: '" + 
      resultsetStatusString(m_status) + "' m_uploadedStatus: '"
        + resultsetStatusString(m_uploadedStatus) + "'");
  }
}
