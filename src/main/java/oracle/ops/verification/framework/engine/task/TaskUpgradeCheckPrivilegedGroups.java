/*
 * Compares the OSASM and OSDBA groups passed as ASM_GROUP and DBA_GROUP arguments with the groups
 * configured in an existing home. init stores the arguments in two fields, and the task applies
 * only when at least one of them is non-empty. performTask chooses the home: the ASM home (or the
 * RAC/DB home when no ASM is configured) when Version.isPre112 accepts the active version, and the
 * CRS home otherwise. It then reads the configured groups, fills empty selections in CLI mode, and
 * checks OSASM before OSDBA. Every outcome is recorded on the task-level m_resultSet, which is
 * marked as having no node results.
 */
package oracle.ops.verification.framework.engine.task;

import oracle.cluster.verification.VerificationException;
import oracle.cluster.verification.common.CVUException;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.factory.context.VerificationTaskContext;
import oracle.ops.verification.framework.engine.factory.data.ExecutableArgument;
import oracle.ops.verification.framework.engine.factory.data.ExecutableInfo;
import oracle.ops.verification.framework.util.CVUHelperUtil;
import oracle.ops.verification.framework.util.CVUVariableConstants;
import oracle.ops.verification.framework.util.CVUVariables;
import oracle.ops.verification.framework.util.VerificationLogData;
import oracle.ops.verification.framework.util.VerificationUtil;

public class TaskUpgradeCheckPrivilegedGroups extends Task
{
  /**
   * Selected groups from init. In CLI mode, performTask may overwrite an empty selection with the
   * configured value.
   */
  private String   m_selectedOSASMGrp = null;
  private String   m_selectedOSDBAGrp = null;

  private static String OSASM_GROUP  = "OSASM";
  private static String OSDBA_GROUP  = "OSDBA";

  public TaskUpgradeCheckPrivilegedGroups(VerificationTaskContext ctx)
  {
    super(ctx);
  }

  protected void init()
  {
    ExecutableInfo execInfo = m_ctx.getExecInfo();
    String argName, argVal;

    for (ExecutableArgument arg : execInfo.getExecutableArgs())
    {
      argName = arg.getArgName();
      argVal = arg.getArgVal(true);

      if ("ASM_GROUP".equals(argName))
      {
        m_selectedOSASMGrp = argVal;
      }
      else if("DBA_GROUP".equals(argName))
      {
        m_selectedOSDBAGrp = argVal;
      }
      else
      {
        Trace.out("unknown argument. name="+argName+". value="+argVal);
      }
    }

  }

  protected boolean isTaskApplicable() throws VerificationException
  {
    return (VerificationUtil.isStringGood(m_selectedOSASMGrp) ||
      VerificationUtil.isStringGood(m_selectedOSDBAGrp));
  }


  public boolean performTask()
  {
    final int CHECKFAILED = 2;
    final int UNKNOWN = 4;
    final int MISMATCH = 3;
    final int PASSED = 1;

    Trace.out(2, "Entry");

    // Starts as PASSED. Only the failure branches below change the status, so a run with no errors
    // stays at PASSED.
    m_resultSet.setStatus(PASSED);
    m_resultSet.setHasNodeResults( false );

    boolean usingCRSHome = false;
    // Cleared only on the isPre112 path, when the ASM home lookup returns nothing without status
    // 2. The OSASM lookup and comparison are then skipped, and only OSDBA is checked.
    boolean isASMConfigured = true;

    Trace.out("Current selection of privileged groups is\n" +
                           "selectedOSASMGrp=" + m_selectedOSASMGrp +
                           "\nselectedOSDBAGrp=" + m_selectedOSDBAGrp);


    String configuredOSASMGrp = null;
    String configuredOSDBAGrp = null;
    String osdbaHome          = null;

    try
    {
      Trace.out("Calling VerificationUtil.getCRSActiveVersionObj()");
      Version curVer = VerificationUtil.getCRSActiveVersionObj();
      // Collects errors from the home lookups. It is added to m_resultSet only when no usable home
      // is found.
      Result result = new Result(m_localNode);

      // Before 11.2, use the ASM home, or the RAC/DB home if ASM is not configured
      if (curVer != null && Version.isPre112(curVer))
      {
        osdbaHome = oracle.ops.verification.framework.util.CVUHelperUtil.getASMhome(result);

        if( !VerificationUtil.isStringGood(osdbaHome) )
        {
          // A failed ASM home lookup is only logged here
          if (result.getStatus() == 2)
          {
            Trace.out("Failed to retrieve the configured ASM Home using CVU helper.");
            VerificationLogData.logError("Failed to retrieve the configured ASM Home using CVU helper.");
          }
          else
          {
            // No ASM configured, consider RAC/DB Home
            Trace.out("There is no ASM configured on any of the cluster nodes, "
                      + "considering RAC/DB home for running osdbagrp utility, Skipping the check for OSASM group");
            isASMConfigured = false;
            osdbaHome = CVUVariables.getValue( CVUVariableConstants.CV_RAC_HOME );
            Trace.out("Using home " + osdbaHome + " to run the osdba utility from");
          }
        }
        else
        {
          //Got the ASM home successfully
          Trace.out("Successfully retrieved the ASM Home using CVU helper as (" + osdbaHome + ")" );
          VerificationLogData.logFine("Successfully retrieved the ASM Home using CVU helper as (" + osdbaHome + ")" );
        }
      }
      else
      {
        // usingCRSHome selects the message ids used later: 5301, 10123 and 10126 for the CRS home,
        // or 7556, 10128 and 10129 otherwise.
        osdbaHome = VerificationUtil.getCRSHome(m_localNode, result);
        usingCRSHome = true;
      }
      if (!VerificationUtil.isStringGood(osdbaHome))
      {
        Trace.out("Could not locate the CRS or Oracle/database "
                  + "home to run the osdbagrp utility from.");
        VerificationLogData.log("Could not locate the CRS or Oracle/database "
                  + "home to run the osdbagrp utility from.");
        m_resultSet.addResult(m_localNode, result);
        // Caught below and turned into status CHECKFAILED, with message 10125 wrapping this text;
        // the method then returns false without comparing any groups.
        throw new CVUException(s_msgBundle.getMessage((usingCRSHome?"5301":"7556"),true) );
      }
      else
      {
        Trace.out("Getting privileged groups from home location " + osdbaHome);
        VerificationLogData.log("Getting privileged groups from home location " + osdbaHome);
      }

      if (isASMConfigured)
      {
        configuredOSASMGrp = VerificationUtil.getOSAsmGroup(osdbaHome);
      }
      configuredOSDBAGrp = VerificationUtil.getOSDBAGroup(osdbaHome);
    }
    catch(CVUException ce)
    {
      Trace.out("Caught CVUException " +ce.getMessage() );
      m_resultSet.addErrorDescription(new ErrorDescription(s_plgMsgBundle.getMessage("10125",
                                                    true,
                                                    new String[]
                                                      {ce.getMessage()})));
      m_resultSet.setStatus(CHECKFAILED);
      return false;
    }

    Trace.out("Configured privileged groups are\n" +
                  "configuredOSASMGrp=" + configuredOSASMGrp + "\n" +
                  "configuredOSDBAGrp=" + configuredOSDBAGrp);

    // CLI mode: set selection of privileged groups to configured
    // value if selection is found null
    if(isASMConfigured &&
       !VerificationUtil.isStringGood(m_selectedOSASMGrp) &&
       m_isCLImode)
    {
      m_selectedOSASMGrp = configuredOSASMGrp;
    }
    if(!VerificationUtil.isStringGood(m_selectedOSDBAGrp) &&
       m_isCLImode)
    {
      m_selectedOSDBAGrp = configuredOSDBAGrp;
    }

    // For each group, three outcomes are possible. Selected and configured values that differ give
    // MISMATCH with both names and the home. A missing configured value gives UNKNOWN. A missing
    // selection gives MISMATCH with message 10124.
    if (isASMConfigured)
    {
      if(VerificationUtil.isStringGood(m_selectedOSASMGrp))
      {
        if(VerificationUtil.isStringGood(configuredOSASMGrp))
        {
          if (!configuredOSASMGrp.equals(m_selectedOSASMGrp))
          {
            m_resultSet.addErrorDescription(new ErrorDescription(s_plgMsgBundle.getMessage((usingCRSHome?"10123":"10128"),
                                                          true,
                                                          new String[]
                                                          {OSASM_GROUP, m_selectedOSASMGrp, configuredOSASMGrp, osdbaHome})));
            m_resultSet.setStatus(MISMATCH);
          }
          else
          {
            Trace.out("The OS ASM group selection matches with the configured value");
          }
        }
        else
        {
          m_resultSet.addErrorDescription(new ErrorDescription(s_plgMsgBundle.getMessage((usingCRSHome?"10126":"10129"),
                                                        true,
                                                        new String[]
                                                        {OSASM_GROUP, osdbaHome})));
          m_resultSet.setStatus(UNKNOWN);
        }
      }
      else
      {
        Trace.out("The current selection of OS ASM group could not be retrieved");
        m_resultSet.addErrorDescription(new ErrorDescription(s_plgMsgBundle.getMessage("10124",
                                              true,
                                              new String[]
                                              {OSASM_GROUP})));
        m_resultSet.setStatus(MISMATCH);
      }
    }

    // The same rules apply to OSDBA whether or not ASM is configured, so OSDBA is always compared
    // once a home has been found.
    if(VerificationUtil.isStringGood(m_selectedOSDBAGrp))
    {
      if(VerificationUtil.isStringGood(configuredOSDBAGrp))
      {
        if(!configuredOSDBAGrp.equals(m_selectedOSDBAGrp))
        {
          m_resultSet.addErrorDescription(new ErrorDescription(s_plgMsgBundle.getMessage((usingCRSHome?"10123":"10128"),
                                                        true,
                                                        new String[]
                                                        {OSDBA_GROUP, m_selectedOSDBAGrp, configuredOSDBAGrp, osdbaHome})));
          m_resultSet.setStatus(MISMATCH);
        }
        else
        {
          Trace.out("The OS DBA group selection matches with the configured value");
        }
      }
      else
      {
        m_resultSet.addErrorDescription(new ErrorDescription(s_plgMsgBundle.getMessage((usingCRSHome?"10126":"10129"),
                                                      true,
                                                      new String[]
                                                      {OSDBA_GROUP, osdbaHome})));
        m_resultSet.setStatus(UNKNOWN);
      }
    }
    else
    {
      Trace.out("The current selection of OS DBA group could not be retrieved");
      m_resultSet.addErrorDescription(new ErrorDescription(s_plgMsgBundle.getMessage("10124",
                                            true,
                                            new String[]
                                            {OSDBA_GROUP})));
      m_resultSet.setStatus(MISMATCH);
    }

    Trace.out(2, "Exit");

    // The verdict reflects every status set above, including a MISMATCH or UNKNOWN set on the
    // OSASM branch before OSDBA is checked.
    return m_resultSet.allSuccess();
  }

  public String getDefaultDescription()
  {
    return s_plgMsgBundle.getMessage("10121", false);
  }

  public String getDefaultElementName()
  {
    return s_plgMsgBundle.getMessage("10120", false);
  }

}
