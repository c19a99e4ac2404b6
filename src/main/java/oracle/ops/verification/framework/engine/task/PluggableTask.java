/*
 * Runs one verification step whose work is described by executable info held in the task context.
 * performTask prints a header and runs any initial validations to narrow the node list. It then
 * calls PluggableTaskUtil to execute the executable on the remaining nodes and either keeps the
 * raw results or passes them through the context's data comparator. Finally it reports per-node
 * and overall results and may attach fixup data. Every stage writes into the inherited
 * m_resultSet, which later stages read, and m_silent gates most console output.
 */
package oracle.ops.verification.framework.engine.task;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import oracle.cluster.verification.ResultValuesUnavailableException;
import oracle.cluster.verification.VerificationError;
import oracle.cluster.verification.VerificationMessage;
import oracle.cluster.verification.fixup.FixupData;
import oracle.cluster.verification.pluggable.PluggableFixupDataFactory;
import oracle.cluster.verification.pluggable.PluggableMsgType;
import oracle.cluster.verification.pluggable.PluggableTaskUtil;
import oracle.cluster.verification.pluggable.VerificationExecutableException;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.CollectionElement;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.engine.factory.context.PluggableTaskContext;
import oracle.ops.verification.framework.engine.factory.data.ExecutableInfo;
import oracle.ops.verification.framework.engine.factory.data.ExecutableResultType;
import oracle.ops.verification.framework.engine.factory.data.InitialValidation;
import oracle.ops.verification.framework.engine.factory.data.ResultAnalyzerException;
import oracle.ops.verification.framework.report.ReportUtil;
import oracle.ops.verification.framework.util.VerificationUtil;

public class PluggableTask extends Task
{  
  /**
   * Looked up once at class load and shared by all instances; its keys supply the header, summary
   * and error lines printed below.
   */
  protected static MessageBundle s_plgMsgBundle = VerificationUtil.getMessageBundle("Prve");
  /**
   * Assigned in the constructor; it runs the executable and resolves the element name and
   * description messages.
   */
  protected PluggableTaskUtil    m_plgUtil      = null;

  /**
   * Null or empty means no initial validation is done; it must be set before performTask to have
   * any effect.
   */
  List<InitialValidation> m_initValidation;
  protected PluggableTaskContext m_ctx;
  /**
   * Defaults to false; the header, banners, per-node errors and messages, and the closing summary
   * are all gated by it.
   */
  protected boolean m_silent;
  /**
   * Fixed at construction and combined with isFixupReqd in generateFixups.
   */
  private boolean m_isFixable;

/**
   * Constructor for PluggableTask.
   *
   * @param ctx
   * @param pluggableTaskID
   */
  public PluggableTask(PluggableTaskContext ctx, String pluggableTaskID)
  {
    // Builds a task that is neither fixable nor in need of a reboot after fixup.
    this(ctx, pluggableTaskID, false, false);
  }

  /**
   * Constructor for PluggableTask.
   * 
   * @param ctx
   * @param pluggableTaskID
   * @param isFixable
   * @param isFixupRebootRequired
   */
  public PluggableTask(PluggableTaskContext ctx, String pluggableTaskID, boolean isFixable,
                       boolean isFixupRebootRequired)
  {
    super(ctx);
    this.m_ctx = ctx;
    this.m_defaultTaskID = pluggableTaskID;
    // Every pluggable task starts as a best practice, so a failing analysis is downgraded to
    // warnings unless setBestPractice(false) is called before performTask.
    this.m_bestPractice = true;
    this.m_isFixable = isFixable;
    // The reboot flag is only set when true, so a false argument leaves the superclass default in
    // place.
    if(isFixupRebootRequired)
    {
      this.setRebootRequiredForFixup(isFixupRebootRequired);
    }
    // On Darwin the utility is created through the static factory method
    if (m_ctx.isDarwin())
    {
      // On this branch the flag passed to the factory is always true.
      this.m_plgUtil = PluggableTaskUtil.createPluggableTaskUtil(ctx.isDarwin());
    }
    else
    {
      this.m_plgUtil = new PluggableTaskUtil();
    }
  }

  public void setInitialValidation(List<InitialValidation> initValidation)
  {
    // The list is stored by reference and only read when performTask runs.
    this.m_initValidation = initValidation;
  }

  @Override
  public ExecutableInfo getExecutableInfo()
  {
    // Exec info lives in the context, so a later setExecutableInfo call is seen here and by the
    // execution step.
    return m_ctx.getExecInfo();
  }

  @Override
  public boolean performTask()
  {
    Trace.out("Performing pluggable task... ");
    // The order matters: execution fills m_resultSet, the analysis reads it, and fixups depend on
    // the failures recorded by both.
    printTaskBeginHeader();
    performPluggableTaskExecution();
    analyzeAndDisplayResults();
    generateFixups();

    return this.m_resultSet.allSuccess();
  }

  private void generateFixups()
  {
    Trace.out("Generating fix-ups for " + this.getTaskID()
      + " m_ctx.isFixable()=" + this.isFixable() + " isFixupReqd()=" + this.isFixupReqd());
    
    // Both conditions are needed: the fixable flag from construction and the fixup request kept by
    // the superclass.
    if (this.isFixable() && this.isFixupReqd())
    {
      Trace.out("Pluggable Task " + this.getTaskID() + " is fixable");
      // Fixup data is built only when at least one node failed; if every node succeeded, no fixup
      // data is set here.
      if (this.m_resultSet.anyFailure())
      {
        Trace.out("Pluggable Task " + this.getTaskID() + " is fixable on some nodes");
        // The factory gets the whole result set, together with the context, so it can work from
        // the recorded per-node outcomes.
        FixupData pluggableFixupData = PluggableFixupDataFactory.getFixupData(this.getTaskID(),
                                                                              m_ctx,
                                                                              m_resultSet);
        Trace.out("Setting fixup data");
        super.setFixupData(pluggableFixupData);
      }
    }
  }

  protected void printTaskBeginHeader()
  {
    if (!m_silent)
    {
      ReportUtil.sureprintln(LSEP + s_plgMsgBundle.getMessage("0001",
                                                              false,
                                                              new String[]
        { getElementName() }));
    }
  }

  protected void analyzeAndDisplayResults()
  {
    Result result;
    String nodeName;
    // Per-node results are keyed by node name; the keys are enumerated below.
    Hashtable resultTable = m_resultSet.getResultTable();
    Enumeration nodes = resultTable.keys();

    // The overall status picks the banner: 4 prints through printWarning, 2 or 3 through
    // printError, and any other status prints neither.
    if (m_resultSet.getStatus() == 4)
    {
      if (!m_silent)
      {
        ReportUtil.printWarning("");
      }
    }
    else
    {
      if (m_resultSet.getStatus() == 2
        || m_resultSet.getStatus() == 3)
      {
        if (!m_silent)
        {
          ReportUtil.printError("");
        }
      }
    }

    while (nodes.hasMoreElements())
    {
      nodeName = (String) nodes.nextElement();
      result = (Result) resultTable.get(nodeName);

      // Each stays null when the result has no values or its getter throws; the getters are caught
      // separately, so losing one value keeps the other.
      String actualValue = null, expectedValue = null;

      // check if the actualValue and expectedValue can be obtained from the
      // result
      if (result.hasResultValues())
      {
        try
        {
          actualValue = result.getActualValue();
        }
        catch (ResultValuesUnavailableException ex)
        {
          // no actual value; nothing to do
        }

        try
        {
          expectedValue = result.getExpectedValue();
        }
        catch (ResultValuesUnavailableException ex)
        {
          // no expected value; nothing to do
        }
      }

      // An element is built for every node, with the task's default name and description and that
      // node's status.
      CollectionElement collection = new CollectionElement(this.getDefaultElementName(),
                                                           actualValue,
                                                           expectedValue,
                                                           null,
                                                           this.getDefaultDescription(),
                                                           result.getStatus());

      // We don't need to add the collection element if there is no data
      if (VerificationUtil.isStringGood(actualValue)
        || VerificationUtil.isStringGood(expectedValue))
      {
        result.addCollectionElement(collection);
      }

      List<VerificationError> errList = result.getErrors();

      for (int i = 0; i < errList.size(); i++)
      {
        // Each VerificationError in the list is cast to ErrorDescription, so any other
        // implementation would raise ClassCastException here.
        ErrorDescription errDesc = (ErrorDescription) errList.get(i);
        collection.addErrorDescription(errDesc);

        if (!m_silent)
        {
          ReportUtil.sureprintln(errDesc.getErrorMessage());
        }
      }

        List<VerificationMessage> msgList = result.getVerificationMessage();
        if (!m_silent)
        {
          for (int i = 0; i < msgList.size(); i++)
          {
            VerificationMessage msg = msgList.get(i);
            ReportUtil.println(msg.getMessage());
          }
        }

        // Trace and error info sets go only to the trace log, whatever m_silent is set to.
        Vector traceInfo = result.getTraceInfoSet();

        for (int i = 0; i < traceInfo.size(); i++)
        {
          String traceMsg = (String) traceInfo.elementAt(i);
          Trace.out(traceMsg + LSEP);
        }

        Vector errInfo = result.getErrorInfoSet();

        for (int i = 0; i < errInfo.size(); i++)
        {
          String errorMsg = (String) errInfo.elementAt(i);
          Trace.out(errorMsg + LSEP);
        }
      }


      // These are result-set-level errors and messages, printed once after all nodes are handled.
      List<VerificationError> errList = m_resultSet.getErrors();

      if (!m_silent)
      {
        for (int i = 0; i < errList.size(); i++)
        {
          ErrorDescription errDesc = (ErrorDescription) errList.get(i);
          ReportUtil.sureprintln(errDesc.getErrorMessage());
        }
      }

        List<VerificationMessage> msgList = m_resultSet.getVerificationMessages();
        if (!m_silent)
        {
          for (int i = 0; i < msgList.size(); i++)
          {
            VerificationMessage msg = msgList.get(i);
            ReportUtil.println(msg.getMessage());
          }
        }

        if (!m_silent)
        {
          // On full success key 0002 is both printed and stored; otherwise key 0003 is printed
          // with the element name, and the stored summary also gets the failed nodes joined into
          // one string.
          if (m_resultSet.allSuccess())
          {
            ReportUtil.sureprintln(LSEP + s_plgMsgBundle.getMessage("0002",
                                                                    false,
                                                                    new String[]
              { getElementName() }));

            m_resultSet.setResultSummary(s_plgMsgBundle.getMessage("0002",
                                                                   false,
                                                                   new String[]
              { getElementName() }));
          }
          else
          {
            ReportUtil.sureprintln(LSEP + s_plgMsgBundle.getMessage("0003",
                                                                    false,
                                                                    new String[]
              { getElementName() }));

            m_resultSet.setResultSummary(s_plgMsgBundle.getMessage("0003",
                                                                   false,
                                                                   new String[]
            { getElementName(),
              VerificationUtil.strCollection2String(m_resultSet.getFailedNodes()) }));
          }
        }
      }

  private void performPluggableTaskExecution()
  {
    // Holds the nodes that the executable will be run on.
    String[] validNodeArr;

    // Pluggable Task Execution
    // Step1: Do initial validations after we have the nodes
    if (m_initValidation != null && m_initValidation.size() > 0)
    {
      ResultSet initValRset = performInitialValidations(m_nodeList, m_initValidation);
      Trace.out("\n>>>> PluggableTask:: add initValRset data >>>>\n");
      // Validation results are merged first, so nodes that fail validation keep their outcome in
      // the final result set.
      m_resultSet.addResultSetData(initValRset);
      validNodeArr = initValRset.getSuccNodes();
      // If no node passed validation, the executable is never run and the result set holds only
      // the validation outcome.
      if (validNodeArr == null || validNodeArr.length == 0)
      {
        return;
      }
    }
    else
    {
      // With no validations, every node in the inherited node list is used.
      validNodeArr = m_nodeList;
    }

    // Step2: Do the real job
    try
    {
      // exec executable
      ResultSet verExecRset = m_plgUtil.execVerificationExecutable(validNodeArr, m_ctx.getExecInfo());

      // self-analyzing: add analyzed result from single executable
      if (m_ctx.getExecInfo().getResultType() == ExecutableResultType.ANALYZED)
      {
        Trace.out("\n>>>> PluggableTask:: Add verExecRset(Self-Analyzing) >>>>\n");
        m_resultSet.addResultSetData(verExecRset);
        return;
      }

      // information-fetching: add data result from single executable directly
      if (!verExecRset.anySuccess())
      {
        Trace.out("\n>>>> PluggableTask:: Add verExecRset(Information-fetching) >>>>\n");
        m_resultSet.addResultSetData(verExecRset);
        return;
      }

      // analyze result from context
      ResultSet analyzerRset;
      // The comparator comes from the exec info and may throw ResultAnalyzerException, which is
      // handled below.
      analyzerRset = m_ctx.getExecInfo().getDataComparator().analyzeResult(verExecRset);
      Trace.out("\n>>>> PluggableTask:: Add analyzerRset >>>>\n");
      m_resultSet.addResultSetData(analyzerRset);

      // For best practices, turn all errors into warnings and report a warning
      if (this.isBestPractice()&& analyzerRset.getStatus() == 3)
      {
         m_resultSet.turnAllErrorsToWarnings();
         m_resultSet.setStatus(4);
      }
    }
    catch (VerificationExecutableException ve)
    {
      ReportUtil.sureprintln(s_plgMsgBundle.getMessage("0012", true) + LSEP + ve.getMessage());
      m_resultSet.addResult(validNodeArr, 2);
      m_resultSet.addErrorDescription(validNodeArr, new ErrorDescription(ve.getMessage()));
    }
    catch (ResultAnalyzerException re)
    {
      ReportUtil.sureprintln(s_plgMsgBundle.getMessage("0013", true) + LSEP + re.getMessage());
      m_resultSet.addResult(validNodeArr, 2);
      m_resultSet.addErrorDescription(validNodeArr,
                                      new ErrorDescription(re.getMessage()));
    } 
  }



  /**
   * Returns a new ResultSet on each call; every validation appends to that one set in list order.
   */
  public ResultSet performInitialValidations(String[] nodeList,
                                             List<InitialValidation> validationList)
  {
    ResultSet validationRS = new ResultSet();
    for (InitialValidation validation : validationList)
    {
      performInitialValidation(nodeList, validation, validationRS);
    }
    return validationRS;
  }

  private void performInitialValidation(String[] nodeList,
                                        InitialValidation validation,
                                        ResultSet validationRS)
  {
    // Only CRS_INSTALL does any work; other values fall through with no effect.
    switch (validation)
    {
      case CRS_INSTALL:
        // Find nodes with CRS installed
        final String[] validNodeArr = VerificationUtil.getNodesWithCRSInstall(nodeList,
                                                                              validationRS);
        // A null array causes the whole input list to get status 2; a non-null array is not used
        // further here.
        if (validNodeArr == null)
        {
          // No CRS found on any node, so no executables need to run
          validationRS.addResult(nodeList, 2);
          return;
        }
        break;

      default:
        break;
    }
  }

  /**
   * Gets the m_silent.
   * @return the m_silent
   */
  @Override
  public boolean isSilent()
  {
    // Returns the flag set through setSilent, which defaults to false.
    return m_silent;
  }

  /**
   * Sets the m_silent.
   * @param silent the m_silent to set
   */
  @Override
  public void setSilent(boolean silent)
  {
    m_silent = silent;
  }

  @Override
  public String getDefaultElementName()
  {
    // The message is looked up by task ID and the context's message parameters; a null or blank
    // result falls back to an empty string.
    final String elementName = m_plgUtil.getPluggableMsg(PluggableMsgType.TASK_ELEMENT_NAME,
                                                         this.getTaskID(),
                                                         this.m_ctx.getIdMsgParams());
    return VerificationUtil.isStringGood(elementName) ? elementName : "";
  }
  
  @Override
  public String getDefaultDescription()
  {
    // Uses the same lookup and empty-string fallback as the element name, but with the description
    // message type.
    final String description = m_plgUtil.getPluggableMsg(PluggableMsgType.TASK_DESCRIPTION,
                                                         this.getTaskID(),
                                                         this.m_ctx.getIdMsgParams());
    return VerificationUtil.isStringGood(description) ? description : "";
  }
  
  /* (non-Javadoc)
   * @see oracle.ops.verification.framework.engine.task.Task#setBestPractice(boolean)
   */
  @Override
  public void setBestPractice(boolean bestPractice)
  {
      // Setting this to false before performTask turns off the error-to-warning downgrade.
      m_bestPractice = bestPractice;
  }

  /*
   *  (non-Javadoc)
   * @see oracle.ops.verification.framework.engine.task.Task#setBaseline(boolean)
   */
  @Override
  public void setBaseline(boolean baseLine)
  {
      // Stored in the inherited field; nothing in this class reads it.
      m_baseline = baseLine;
  }

  public String[] getIdMsgParams()
  {
    // Reads from the context, which also supplies these parameters to the name and description
    // lookups.
    return this.m_ctx.getIdMsgParams();
  }

  @Override
  public void setExecutableInfo(ExecutableInfo execInfo)
  {
    this.m_ctx.setExecutableInfo(execInfo);
  }

  public void setIdMsgParams(String[] idMsgparam)
  {
    // Changing the parameters changes the element name and description produced by later lookups.
    this.m_ctx.setIdMsgParams(idMsgparam);
  }
  

  @Override
  public boolean isPluggable()
  {
    // Always true for this class.
    return true;
  }

  /**
   * Get if the pluggable task needs fixing or not.
   */
  @Override
  public boolean isFixable()
  {
    // Returns the value given at construction; this class has no setter for it.
    return m_isFixable;
  }
}
