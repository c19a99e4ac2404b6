package oracle.cluster.verification.fixup;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import oracle.cluster.impl.verification.FixupResultImpl;
import oracle.cluster.impl.verification.FixupResultSetImpl;
import oracle.cluster.verification.FixupException;
import oracle.cluster.verification.FixupResult;
import oracle.cluster.verification.FixupStatus;
import oracle.cluster.verification.InvalidFixupNodeException;
import oracle.cluster.verification.VerificationError;
import oracle.cluster.verification.VerificationTask;
import oracle.cluster.verification.fixup.controller.FixupController;
import oracle.cluster.verification.fixup.datagenerator.FixupDataFile;
import oracle.ops.mgmt.nativesystem.NativeSystem;
import oracle.ops.mgmt.nativesystem.SystemFactory;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.task.Task;
import oracle.ops.verification.framework.report.ReportUtil;
import oracle.ops.verification.framework.util.VerificationUtil;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Runs the fix-ups of the failed checks: setUp writes the fix-up data file and the driver script
 * and stages them on the nodes; the fix-ups then run as root on every node, by root automation
 * (fixAutomatically) or by the user running the driver script (fixManually); the outcome each node
 * writes is brought back and becomes the fix-up result set of each task.
 */
public class CVUFixup implements FixupConstants
{
  private static MessageBundle s_msgBundle = VerificationUtil.getMessageBundle("Prvf");

  /**
   * Holds one session until destroy; tasks given to later getInstance calls are ignored.
   */
  private static CVUFixup s_instance = null;

  private List<Task> m_fixableTaskList = new ArrayList<Task>();
  private List<Task> m_fixupGenFailedTaskList = new ArrayList<Task>();
  private List<String> m_fixableNodes = new ArrayList<String>();

  /**
   * The nodes whose fix-up run failed, with the result telling why.
   */
  private List<Result> m_failedNodeResults = new ArrayList<Result>();

  private CVUFixup(List<VerificationTask> taskList)
  {
    // Keeps first-seen order and drops repeats: tasks fixable on [n1, n2] and [n2, n3] give [n1,
    // n2, n3].
    Set<String> nodes = new LinkedHashSet<String>();
    for (VerificationTask vt : taskList)
    {
      Task task = (Task) vt;
      FixupData fixupData = task.getFixupData();
      if (fixupData == null)
        continue;
      // A task can land in both lists: generation failed for some nodes yet others are fixable.
      if (fixupData.isFixupGenerationFailed())
        m_fixupGenFailedTaskList.add(task);
      if (!fixupData.getFixableNodes().isEmpty())
      {
        m_fixableTaskList.add(task);
        nodes.addAll(fixupData.getFixableNodes());
      }
    }
    m_fixableNodes.addAll(nodes);
  }

  /**
   * The fix-up session of the tasks; a session already started is returned whatever the tasks.
   */
  public static synchronized CVUFixup getInstance(List<VerificationTask> taskList)
  {
    if (s_instance == null)
      s_instance = new CVUFixup(taskList);
    return s_instance;
  }

  /**
   * Ends the session.
   */
  public static synchronized void destroy()
  {
    // Also resets the controller and data file singletons, so the next session starts with none of
    // this one's state.
    s_instance = null;
    FixupController.destroy();
    FixupDataFile.destroy();
  }

  /**
   * The tasks with fix-ups for at least one node.
   */
  public List<Task> getFixableTaskList()
  {
    return m_fixableTaskList;
  }

  /**
   * The tasks whose fix-up could not be generated for some node.
   */
  public List<Task> getFixupGenerationFailedTaskList()
  {
    return m_fixupGenFailedTaskList;
  }

  /**
   * The nodes that have fix-ups, each once.
   */
  public List<String> getFixableNodes()
  {
    return m_fixableNodes;
  }

  /**
   * Writes the fix-up data file and the driver script, and copies both to the other nodes.
   */
  public void setUp() throws FixupException
  {
    FixupDataFile dataFile = FixupDataFile.getInstance();
    for (Task task : m_fixableTaskList)
      dataFile.addTask(task);
    String dataFilePath = FixupUtility.getFixupDataFileCompletePath();
    // Written before the script, whose command line names this path.
    dataFile.writeFile(dataFilePath);

    String scriptPath = FixupUtility.getDriverScriptCompletePath();
    writeDriverScript(scriptPath, dataFilePath);

    NativeSystem nativeSystem = new SystemFactory().CreateSystem();
    for (String node : m_fixableNodes)
    {
      // The local node already holds both files; remote copies use the same paths, which the
      // script relies on.
      if (VerificationUtil.isLocalNode(node))
        continue;
      // The directory is made before the copies that go into it.
      nativeSystem.createDirRecurse(node, FixupUtility.getFixupDirPath());
      nativeSystem.copyFile("localnode", dataFilePath, node, dataFilePath);
      nativeSystem.copyFile("localnode", scriptPath, node, scriptPath);
    }
  }

  /**
   * The driver script runs the remote helper on the data file, as root.
   */
  private void writeDriverScript(String scriptPath, String dataFilePath) throws FixupException
  {
    // Command is exectask path, FIXUP_OPTION and data file path, joined by SPACE.
    String command = FixupUtility.getExectaskCompletePath() + SPACE + FIXUP_OPTION + SPACE
      + dataFilePath;
    File script = new File(scriptPath);
    try (FileWriter writer = new FileWriter(script))
    {
      // The shell line is written only off Windows.
      if (!VerificationUtil.isPlatformWindows())
        writer.write("#!/bin/sh" + System.getProperty("line.separator"));
      writer.write(command + System.getProperty("line.separator"));
    }
    catch (IOException ioe)
    {
      throw new FixupException(ioe.getMessage(), ioe);
    }
    // Executable for every user, not only the owner.
    script.setExecutable(true, false);
    Trace.out("Wrote fix-up driver script " + scriptPath + ": " + command);
  }

  /**
   * Runs the fix-ups as root on every node through root automation and collects their outcome.
   *
   * @throws RootAutomationException if root automation is not available
   */
  public void fixAutomatically() throws RootAutomationException, FixupException
  {
    FixupController controller = FixupController.getInstance(this);
    // Nodes that fail here are recorded through updateNodeResult, so the copy step below skips
    // them.
    controller.performFixup();
    controller.copyAndProcessFixupOutFiles(getNodesNotFailed());
    updateTaskResults();
  }

  /**
   * Collects the outcome of the fix-ups the user ran with the driver script.
   */
  public void fixManually() throws FixupException
  {
    FixupController controller = FixupController.getInstance(this);
    // No run is started; the user must already have run the driver script on every node.
    controller.copyAndProcessFixupOutFiles(getNodesNotFailed());
    updateTaskResults();
  }

  /**
   * Records that the fix-ups could not run, or their outcome could not be read, on the node of
   * the result.
   */
  public synchronized void updateNodeResult(Result nodeResult)
  {
    Trace.out("Fix-up failed on node " + nodeResult.getNode());
    // Synchronized like getFailedNodeResult, both guarding m_failedNodeResults.
    m_failedNodeResults.add(nodeResult);
  }

  private synchronized Result getFailedNodeResult(String node)
  {
    for (Result result : m_failedNodeResults)
    {
      // Node names match ignoring case; the first recorded failure wins.
      if (result.getNode().equalsIgnoreCase(node))
        return result;
    }
    return null;
  }

  private List<String> getNodesNotFailed()
  {
    List<String> nodes = new ArrayList<String>();
    for (String node : m_fixableNodes)
    {
      if (getFailedNodeResult(node) == null)
        nodes.add(node);
    }
    return nodes;
  }

  /**
   * Gives each fixable task the fix-up result of each of its nodes: the status and errors the
   * node wrote, or ERROR with the reason when the fix-ups did not run there.
   */
  private void updateTaskResults() throws FixupException
  {
    FixupDataFile dataFile = FixupDataFile.getInstance();
    for (Task task : m_fixableTaskList)
    {
      List<String> nodes = task.getFixupData().getFixableNodes();
      FixupResultSetImpl resultSet = new FixupResultSetImpl(nodes);
      Element fixupDataElem = dataFile.getFixupDataElement(task);
      for (String node : nodes)
      {
        FixupResultImpl nodeResult = new FixupResultImpl(node);
        Result failed = getFailedNodeResult(node);
        // Without a data element for the task, no node has output and each ends UNKNOWN unless it
        // failed.
        Element outputElem = (fixupDataElem == null) ? null
          : dataFile.getOutputDataElementForNode(fixupDataElem, node);
        // A recorded failure outranks any output; missing output gives UNKNOWN, not ERROR.
        if (failed != null)
        {
          nodeResult.setStatus(FixupStatus.ERROR);
          nodeResult.addErrorDescription(failed.getErrors());
        }
        else if (outputElem == null)
        {
          nodeResult.setStatus(FixupStatus.UNKNOWN);
        }
        else
        {
          nodeResult.setStatus(readStatus(outputElem));
          nodeResult.addErrorDescription(readErrors(dataFile, outputElem));
        }
        try
        {
          resultSet.addResult(node, nodeResult);
        }
        catch (InvalidFixupNodeException e)
        {
          // The node is then absent from the result set, while the other nodes are kept.
          Trace.out("Node " + node + " is not a node of the fix-up: " + e.getMessage());
        }
      }
      task.updateFixupResultSet(resultSet);
    }
  }

  private FixupStatus readStatus(Element outputElem)
  {
    NodeList statusList = outputElem.getElementsByTagName(TAG_STATUS);
    if (statusList.getLength() > 0)
    {
      // Only the first STATUS element counts; it matches ignoring case after trimming, so "
      // successful " gives SUCCESSFUL and unknown text gives UNKNOWN.
      String status = statusList.item(0).getTextContent();
      for (FixupStatus s : FixupStatus.values())
      {
        if (s.toString().equalsIgnoreCase(status.trim()))
          return s;
      }
    }
    return FixupStatus.UNKNOWN;
  }

  /**
   * The errors a node wrote: the messages named by facility and ID with their arguments
   * (NLS_MSG), then the plain texts (ERROR).
   */
  private List<VerificationError> readErrors(FixupDataFile dataFile, Element outputElem)
  {
    List<VerificationError> errors = new ArrayList<VerificationError>();
    // getElementsByTagName searches all descendants, not only direct children.
    NodeList msgList = outputElem.getElementsByTagName(TAG_NLS_MSG);
    for (int i = 0; i < msgList.getLength(); i++)
    {
      Element msgElem = (Element) msgList.item(i);
      NodeList argList = msgElem.getElementsByTagName(TAG_MSG_ARG);
      String[] args = new String[argList.getLength()];
      for (int j = 0; j < args.length; j++)
        args[j] = ((Element) argList.item(j)).getAttribute(ATTR_VAL);
      MessageBundle bundle =
        VerificationUtil.getMessageBundle(msgElem.getAttribute(ATTR_FACILITY));
      errors.add(new ErrorDescription(bundle.getMessage(msgElem.getAttribute(ATTR_ID), true,
                                                        args)));
    }
    NodeList errList = outputElem.getElementsByTagName(TAG_ERROR);
    for (int i = 0; i < errList.getLength(); i++)
    {
      String text = errList.item(i).getTextContent();
      // Blank error texts are skipped.
      if (VerificationUtil.isStringGood(text))
        errors.add(new ErrorDescription(text.trim()));
    }
    return errors;
  }

  /**
   * Shows the outcome of each fix-up on each of its nodes.
   */
  public void displayFixupSummary()
  {
    ReportUtil.sureblankln();
    for (Task task : m_fixableTaskList)
    {
      ReportUtil.processAlert(s_msgBundle.getMessage("1000", false,
                                                     new String[] {task.getDefaultElementName()}));
      // A task without a result set still prints its heading but no node lines.
      if (task.getFixupResultSet() == null)
        continue;
      for (String node : task.getFixupData().getFixableNodes())
      {
        String status = ReportUtil.UNKNOWN;
        List<VerificationError> errors = new ArrayList<VerificationError>();
        // Any failure of the lookup leaves status UNKNOWN and no errors, so the node line still
        // prints.
        try
        {
          FixupResult result = task.getFixupResultSet().getResult(node);
          errors = result.getErrors();
          switch (result.getStatus())
          {
          case SUCCESSFUL:
          // A warning counts as a successful fix-up.
          case WARNING:
            status = ReportUtil.SUCCESSFUL;
            break;
          case FAILED:
          case ERROR:
            status = ReportUtil.FAILED;
            break;
          default:
            status = ReportUtil.UNKNOWN;
          }
        }
        catch (Exception e)
        {
          Trace.out("No fix-up result for node " + node + ": " + e.getMessage());
        }
        ReportUtil.processAlert("  " + ReportUtil.NODENAME + ": " + node + "  "
                                + ReportUtil.STATUS + ": " + status);
        if (!errors.isEmpty())
          ReportUtil.processAlert(FixupUtility.getCompleteErrorMessageFromErrorList(errors));
      }
    }
    ReportUtil.sureblankln();
  }
}
