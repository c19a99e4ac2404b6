/*
 * Runs the fixup step as root on every fixable node and then copies each node's fixup output back
 * so it can be merged locally. performFixup launches the exectask program with the fixup data file
 * on all nodes at once. It records in a per-node map the output file path each node reports.
 * copyAndProcessFixupOutFiles reads that map, so it must run after performFixup. It starts one
 * FixupNodeThread per node to fetch and merge that output. Nodes that fail in either step have
 * their Result passed to the CVUFixup object through updateNodeResult.
 */
package oracle.cluster.verification.fixup.controller;

import java.util.HashMap;
import java.util.List;

import oracle.cluster.install.ConfigurationSetup;
import oracle.cluster.install.UserInfo;
import oracle.cluster.verification.FixupException;
import oracle.cluster.verification.VerificationException;
import oracle.cluster.verification.fixup.CVUFixup;
import oracle.cluster.verification.fixup.FixupUtility;
import oracle.cluster.verification.fixup.RootAutomationException;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.global.GlobalExecution;
import oracle.ops.verification.framework.nativesystem.ExecutionAnalyzer;
import oracle.ops.verification.framework.nativesystem.ExecutionAnalyzerFactory;
import oracle.ops.verification.framework.util.RootAutomationNotConfiguredException;
import oracle.ops.verification.framework.util.RootAutomationUtility;
import oracle.ops.verification.framework.util.RootUserCredentials;
import oracle.ops.verification.framework.util.VerificationLogData;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * This class is responsible for controlling the whole fixup process
 */
public class FixupController
{
  /**
   * Single shared instance: it is created on the first getInstance call and cleared only by
   * destroy.
   */
  private static FixupController m_fixupController = null;

  private static MessageBundle s_gMsgBundle = VerificationUtil.getMessageBundle("Prvg");

  private CVUFixup m_fixupObj = null;
  /**
   * Maps each node name to the full path of its fixup output file on that node. It starts with the
   * default path from FixupUtility, and performFixup replaces an entry when the node reports its
   * own path.
   */
  private HashMap<String, String> m_fixupOutputFilePathMap = null;

  /**
   * Seeds the path map once, for the nodes that are fixable at construction time.
   */
  private FixupController(CVUFixup fixupObj)
  {
    m_fixupObj = fixupObj;
    m_fixupOutputFilePathMap = new HashMap<String, String>();
    List<String> participatingNodes = m_fixupObj.getFixableNodes();
    for (String node : participatingNodes)
      m_fixupOutputFilePathMap.put(node, FixupUtility.getFixupOutputFileCompletePath(node));
  }

  /**
   * The argument is used only when no instance exists; later calls return the existing controller
   * and ignore fixupObj until destroy is called.
   */
  public static FixupController getInstance(CVUFixup fixupObj)
  {
    if (m_fixupController == null)
      m_fixupController = new FixupController(fixupObj);

    return m_fixupController;
  }

  /**
   * Root setup errors are rethrown as RootAutomationException before any per-node result is read;
   * per-node failures are reported through m_fixupObj instead of thrown.
   */
  public void performFixup() throws RootAutomationException, FixupException
  {
    List<String> participatingNodes = m_fixupObj.getFixableNodes();
    RootUserCredentials userCredentials = null;
    String[] nodeList = participatingNodes.toArray(new String[0]);
    ConfigurationSetup.ConfigMethod configMode = null;
    ResultSet rootExecRsltSet = new ResultSet();

    try
    {
      // The credentials must be fetched and validated for all nodes before the root execution mode
      // is read and the command is run.
      userCredentials = oracle.ops.verification.framework.util.RootAutomationUtility.getRootExecutionInfo();
      FixupUtility.validateRootAutomationSetup(nodeList, userCredentials);
      configMode = RootUserCredentials.getRootExecutionMode();

      GlobalExecution globalExec = new GlobalExecution();
      UserInfo rootUserInfo = RootUserCredentials.getRootUserCredentials();
      // The command line becomes: -runfixup <fixup data file path> -tracelevel <current trace
      // level>, so the remote run traces at the same level as this process.
      String[] args = new String[4];
      args[0] = "-runfixup";
      args[1] = FixupUtility.getFixupDataFileCompletePath();
      args[2] = "-tracelevel";
      args[3] = Integer.toString(Trace.getCurrentTraceLevel());

      String exectaskCompletePath = FixupUtility.getExectaskCompletePath();
      globalExec.runGenericCmdAsRoot(nodeList, exectaskCompletePath, null, args,
        rootUserInfo, configMode, RootUserCredentials.getSudoPbrunLocation(),
        1000, rootExecRsltSet);
    }
    catch (RootAutomationNotConfiguredException rance)
    {
      VerificationLogData.logError("RootAutomationNotConfiguredException:" + rance.getMessage());
      Trace.out("Caught RootAutomationNotConfiguredException while attempt to use root automation. Error is "
        + rance.getMessage());
      throw new RootAutomationException(rance);
    }
    catch (VerificationException ve)
    {
      VerificationLogData.logError("VerificationException:" + ve.getMessage());
      Trace.out("Caught VerificationException while attempt to use root automation. Error is " + ve.getMessage());
      throw new RootAutomationException(ve);
    }

    // Each node's Result is looked up by node name in the result set that runGenericCmdAsRoot
    // filled.
    for (String node : participatingNodes)
    {
      ExecutionAnalyzer analyzer = ExecutionAnalyzerFactory.getExecutionAnalyzer();
      Result nodeResult = rootExecRsltSet.getResult(node);
      // Status 1 is treated as a successful root run. The node's raw output, the first result info
      // entry, is then parsed for the output file location.
      if (nodeResult.getStatus() == 1)
      {
        String output = (String) nodeResult.getResultInfoSet().get(0);
        Result analyzerResult = new Result(node);
        analyzer.parseRunFixupOutput(output, analyzerResult);
        // Update the existing fixup output file path hashmap
        if (m_fixupOutputFilePathMap.containsKey(node) && analyzerResult.getStatus() == 1)
        {
          // The parsed path replaces the default path only when the node is already in the map,
          // the parse succeeded, and the string passes isStringGood; otherwise the default path
          // stays in place.
          String outputXmlPathForNode = (String) analyzerResult.getResultInfoSet().get(0);
          if (VerificationUtil.isStringGood(outputXmlPathForNode))
          {
            m_fixupOutputFilePathMap.remove(node);
            m_fixupOutputFilePathMap.put(node, outputXmlPathForNode);
          }
        }

      }
      else
      {
        // The error message names the driver script, the root execution mode, the node, and the
        // joined errors from the node's Result, and it is added to that same Result.
        String command = FixupUtility.getDriverScriptCompletePath();
        String errorMsg = s_gMsgBundle.getMessage("9015", true, new String[] { command, configMode.toString(),
          node, FixupUtility.getCompleteErrorMessageFromErrorList(nodeResult.getErrors()) });
        nodeResult.addErrorDescription(new ErrorDescription(errorMsg));
        VerificationLogData.logError(errorMsg);

        m_fixupObj.updateNodeResult(nodeResult);
      }
    }
  }

  /**
   * Runs one thread per listed node at the same time and waits for all of them before it checks
   * any result, so one slow node delays the whole step.
   */
  public void copyAndProcessFixupOutFiles(List<String> nodeList) throws FixupException
  {
    int numOfNodes = nodeList.size();
    FixupNodeThread[] nodeThreadArray = new FixupNodeThread[numOfNodes];
    for (int cnt = 0; cnt < numOfNodes; cnt++)
    {
      String node = nodeList.get(cnt);
      // Get the remote output file path from the map, as updated by performFixup()
      nodeThreadArray[cnt] = new FixupNodeThread(node, m_fixupOutputFilePathMap.get(node));
    }

    // All threads are started before any is joined, so the copies run in parallel.
    for (int cnt = 0; cnt < numOfNodes; cnt++)
    {
      Thread t = nodeThreadArray[cnt];
      Trace.out(5, " Running node fixup thread " + t.getName());
      t.start();
    }

    try
    {
      // Threads are joined in list order. An interrupt stops the waiting and becomes a
      // FixupException, and the remaining results are then not checked.
      for (int cnt = 0; cnt < numOfNodes; cnt++)
      {
        Trace.out(5, "Waiting to join " + nodeThreadArray[cnt].getName());
        nodeThreadArray[cnt].join();
        Trace.out(5, "Joined " + nodeThreadArray[cnt].getName());
      }
    }
    catch (InterruptedException ie)
    {
      VerificationLogData.logError("InterruptedException-" + ie.getMessage());
      Trace.out("Caught InterruptedException - Could not join thread list and Error is : " + ie.getMessage());
      throw new FixupException(ie);
    }

    // Only failed threads are forwarded to m_fixupObj; threads whose result status is 1 are only
    // traced.
    for (FixupNodeThread thread : nodeThreadArray)
    {
      Result thrdRes = thread.getResult();
      if (thrdRes.getStatus() == 1)
        Trace.out(5, "The thread for node " + thrdRes.getNode() + " is successful");
      else
      {
        m_fixupObj.updateNodeResult(thrdRes);
        Trace.out(5, "Failure in thread for node " + thrdRes.getNode()
          + " failed to retrieve the node output from the fixup-output file on node");
      }
    }

  }

  /**
   * Clearing the instance lets the next getInstance build a new controller with a fresh path map.
   */
  public static void destroy()
  {
    m_fixupController = null;
  }
}
