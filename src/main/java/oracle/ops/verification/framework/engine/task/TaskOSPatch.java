/*
 * Verifies that a required OS patch is applied on each cluster node and reports the outcome per
 * node. The patch name and target OS come from the NAME and OS arguments read in init, or from the
 * string constructor, which fixes the OS to "unix". isTaskApplicable gates the run on both values.
 * performTask has GlobalExecution.checkOSPatch fill m_resultSet, then walks that table to print
 * one row per node, record expected and actual values and error descriptions, and set the overall
 * summary. formatOSPatchDisplayString prefixes every displayed patch with a tag that is looked up
 * once per instance.
 */
package oracle.ops.verification.framework.engine.task;

import java.util.Enumeration;
import java.util.Hashtable;

import oracle.cluster.verification.VerificationException;
import oracle.ops.mgmt.nativesystem.NativeSystem;
import oracle.ops.mgmt.nativesystem.SystemFactory;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.factory.context.VerificationTaskContext;
import oracle.ops.verification.framework.engine.factory.data.ExecutableArgument;
import oracle.ops.verification.framework.engine.factory.data.ExecutableInfo;
import oracle.ops.verification.framework.global.GlobalExecution;
import oracle.ops.verification.framework.report.ReportUtil;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * This class is the task for OS patch verification
 *
 */
public class TaskOSPatch extends Task
{
  /**
   * Static, so it is resolved once for the class from message 1053. It is the first parameter of
   * messages 1012, 1002 and 1004.
   */
  private static String CONSTRAINT_NAME = s_msgBundle.getMessage("1053", false);
  private String m_reqOsPatch;
  private String m_operatingSystem;
  /**
   * Stays null until the first formatOSPatchDisplayString call fills it. It is then reused for the
   * life of the instance.
   */
  private String m_osPatchDisplayTag;


  /**
   * required by CVU Engine
   *
   * @param ctx
   */
  public TaskOSPatch(VerificationTaskContext ctx)
  {
    super(ctx);
  }

  @Override
  protected void init()
  {
    // get the paramters
    ExecutableInfo execInfo = m_ctx.getExecInfo();
    // Only NAME and OS are used; any other argument is traced and ignored. If an argument name
    // repeats, the last value wins.
    for (ExecutableArgument arg : execInfo.getExecutableArgs())
    {
      String argName = arg.getArgName();
      String argVal = arg.getArgVal(true);
      if ("NAME".equals(argName))
      {
        m_reqOsPatch = argVal;
      }
      else if ("OS".equals(argName))
      {
        m_operatingSystem = argVal;
      }
      else
      {
        Trace.out("unknown argument. name=" + argName + ". value=" + argVal);
      }
    }

  }

  @Override
  protected boolean isTaskApplicable() throws VerificationException
  {
    // Both checks must pass: the patch name must satisfy isStringGood and m_operatingSystem must
    // match the current platform.
    return (VerificationUtil.isStringGood(m_reqOsPatch) && VerificationUtil.isPlatform(m_operatingSystem));
  }

  /**
   * The constructor.
   *
   * @param reqdPatch required OS patch
   */
  public TaskOSPatch(String reqdPatch)
  {
    // The OS is fixed to "unix", so isTaskApplicable passes for this instance only on a platform
    // that isPlatform matches to "unix".
    m_reqOsPatch = reqdPatch;
    m_operatingSystem = "unix";
  }

  /**
   * Performs the actual work of OS patch check.
   *
   * @return true if check passed
   */
  public boolean performTask()
  {
    // checkOSPatch stores one Result per node in m_resultSet, and the loop below reads those
    // results back. The call must therefore come before the report is printed.
    GlobalExecution globalExec = new GlobalExecution();

    // get the required OS patch applied to each cluster node
    globalExec.checkOSPatch(m_nodeList, m_reqOsPatch, m_resultSet);

    // print the result
    ReportUtil.blankln();
    ReportUtil.println(s_msgBundle.getMessage("1012", false, new String[] { CONSTRAINT_NAME, formatOSPatchDisplayString(m_reqOsPatch) }));
    ReportUtil.writeColHeaders(ReportUtil.NODENAME, ReportUtil.APPLIED, ReportUtil.REQUIRED, ReportUtil.COMMENT);

    // Hashtable key order is unspecified, so report rows may not follow the order of m_nodeList.
    Hashtable t = m_resultSet.getResultTable();
    Enumeration e = t.keys();

    while (e.hasMoreElements())
    {
      String node = (String) e.nextElement();
      Result result = (Result) t.get(node);
      // This default is kept when the node returned no info. Otherwise the first info element,
      // with the display tag added, is shown as the applied patch.
      String sPatchAppl = ReportUtil.MISSING;

      if (result.getResultInfoSet().size() > 0)
      {
        sPatchAppl = (String) result.getResultInfoSet().elementAt(0);
        sPatchAppl = formatOSPatchDisplayString(sPatchAppl);
      }

      // Status 1 is reported as PASSED, and the expected and applied strings are stored on the
      // result.
      if (result.getStatus() == 1)
      {
        ReportUtil.writeRecord(node, sPatchAppl,
            formatOSPatchDisplayString(m_reqOsPatch), ReportUtil.PASSED);

        // add result values to ResultSet
        result.setHasResultValues(true);
        result.setExpectedValue(formatOSPatchDisplayString(m_reqOsPatch));
        result.setActualValue(sPatchAppl);
      }
      else if (result.getStatus() == 3)
      {
        if (VerificationUtil.isPlatformAix())
        {
          sPatchAppl = ReportUtil.UNKNOWN; // show patch is Unknown as patchno cannot be deducted at check.
        }
        ReportUtil.writeRecord(node, sPatchAppl, formatOSPatchDisplayString(
            m_reqOsPatch), ReportUtil.FAILED);

        ErrorDescription errDesc = null;
        // On AIX, error 1265 comes from the global bundle and names only the node and the required
        // patch. Elsewhere, message 9809 also includes the applied value.
        if (VerificationUtil.isPlatformAix())
        {
          errDesc = new ErrorDescription(s_gMsgBundle.getMessage("1265",
              true, new String[] { node, m_reqOsPatch }), s_gMsgBundle,
              "1265");
        }
        else
        {
          errDesc = new ErrorDescription(s_msgBundle.getMessage("9809", true,
              new String[] { node, m_reqOsPatch, sPatchAppl }), s_msgBundle,
              "9809");
        }
        result.addErrorDescription(errDesc);

        // add result values to ResultSet
        result.setHasResultValues(true);
        result.setExpectedValue(formatOSPatchDisplayString(m_reqOsPatch));
        result.setActualValue(sPatchAppl);
      }
      else
      // operation failed
      {
        // Any status other than 1 or 3 shows UNKNOWN in both the applied and comment columns. It
        // sets no expected or actual values and adds error 9695.
        ReportUtil.writeRecord(node, ReportUtil.UNKNOWN,
            formatOSPatchDisplayString(m_reqOsPatch), ReportUtil.UNKNOWN);
        ErrorDescription errDesc = new ErrorDescription(s_msgBundle.getMessage(
            "9695", true, new String[] { node }), s_msgBundle, "9695");
        result.addErrorDescription(errDesc);
      }
    }

    // Creating result for OS pach check task
    if (m_resultSet.allSuccess())
    {
      // The summary uses message 0314 and the method returns true. No error nodes are printed in
      // this branch.
      m_resultSet.setResultSummary(s_gMsgBundle.getMessage("0314", false,
          new String[] { formatOSPatchDisplayString(m_reqOsPatch) }));
      ReportUtil.printResult(s_msgBundle.getMessage("1002", false,
          new String[] { CONSTRAINT_NAME, formatOSPatchDisplayString(m_reqOsPatch) }));

      return true;
    }
    else
    {
      // build failed nodes list
      m_resultSet.setResultSummary(s_gMsgBundle.getMessage("0315", false,
          new String[] { formatOSPatchDisplayString(m_reqOsPatch),
          VerificationUtil.strCollection2String(m_resultSet.getFailedNodes()) }));
      // The failure summary 0315 lists m_resultSet.getFailedNodes(). Each node's error
      // descriptions are then printed, and control falls through to return false.
      ReportUtil.printResult(s_msgBundle.getMessage("1004", false,
          new String[] { CONSTRAINT_NAME, formatOSPatchDisplayString(m_reqOsPatch) }));

      // report error descriptions
      ReportUtil.printErrorNodes(m_resultSet);
    }

    return false;
  }

  /**
   * Format OS patch display string
   *
   * @param patch the OS patch
   *
   * @return the formated patch display string
   */
  private String formatOSPatchDisplayString(String patch)
  {
    // The tag depends on whether the native system reports Unix, not on m_operatingSystem. For
    // example, with tag T and patch "123", the result is "T 123".
    if (m_osPatchDisplayTag == null)
    {
      NativeSystem nativeSystem = new SystemFactory().CreateSystem();
      if (nativeSystem.isUnixSystem())
        m_osPatchDisplayTag = s_msgBundle.getMessage("9694", false);
      else
        m_osPatchDisplayTag = s_msgBundle.getMessage("9693", false);
    }

    return m_osPatchDisplayTag + " " + patch;
  }

  public String getDefaultElementName()
  {
    // The element name is message 4413, a colon, then the raw patch name.
    return s_msgBundle.getMessage("4413", false) + ":" + m_reqOsPatch;
  }

  public String getDefaultDescription()
  {
    return s_msgBundle.getMessage("4464", false, new String[] { m_reqOsPatch });
  }

  public String getTaskID()
  {
    // For a patch "ABC", this yields "CHECK_OS_PATCH_ABC". getTaskName returns the same string.
    return ("CHECK_OS_PATCH_" + m_reqOsPatch);
  }

  public String getTaskName()
  {
    return getTaskID();
  }
}
