/*
 * Fetches one node's fixup output file and merges it into the shared fixup data file, running as
 * its own thread. It checks the remote file and the node's fixup run, copies the file to the local
 * default path, checks that copy and merges it. It then deletes both copies. The outcome is kept
 * in a Result that callers read through getResult after join.
 */
package oracle.cluster.verification.fixup.controller;

import java.util.List;

import oracle.cluster.verification.FixupException;
import oracle.cluster.verification.InvalidPathException;
import oracle.cluster.verification.fixup.FixupUtility;
import oracle.cluster.verification.fixup.FixupXmlParser;
import oracle.cluster.verification.fixup.datagenerator.FixupDataFile;
import oracle.ops.mgmt.nativesystem.NativeSystem;
import oracle.ops.mgmt.nativesystem.SystemFactory;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.util.VerificationLogData;
import oracle.ops.verification.framework.util.VerificationUtil;

import org.w3c.dom.Element;

/**
 * This class is responsible for copying back the fixup output generated on remote node
 */
public class FixupNodeThread extends Thread
{
  private String m_node = null;
  private Result m_result = null;
  private String m_fixupOutFileCompletePathRemote = null;
  /**
   * Always the default path for the node. When the controller kept its default map entry, this
   * equals the remote path string.
   */
  private String m_fixupOutFileCompletePathLocal = null;
  private FixupXmlParser m_xmlParser = null;

  public FixupNodeThread(String node, String remoteOutfilePath)
  {
    super();
    m_node = node;
    m_result = new Result(m_node);
    m_fixupOutFileCompletePathRemote = remoteOutfilePath;
    m_fixupOutFileCompletePathLocal = FixupUtility.getFixupOutputFileCompletePath(node);
    setName("FixupNodeThread-" + m_node);
  }

  /**
   * Any InvalidPathException or FixupException sets status 2 with the message. The cleanup
   * removals are skipped on failure, so the files stay in place.
   */
  @Override
  public void run()
  {
    Trace.out("Starting Fixup Thread for node " + m_node);
    Trace.out("The Remote output file path is " + m_fixupOutFileCompletePathRemote);
    Trace.out("Fixup ouput file will be copied from remote node at path " + m_fixupOutFileCompletePathLocal);
    try
    {
      //copy and update data file is to be done only if assert is success.
      FixupUtility.assertPath(m_fixupOutFileCompletePathRemote, false);
      //Assert that fixup execution succeeded for this particular node
      FixupUtility.assertFixupExecutionOnNode(m_node, m_fixupOutFileCompletePathRemote);
      // The copy's target is the node itself when it is local; otherwise the target is
      // "localnode".
      NativeSystem m_native = (new SystemFactory()).CreateSystem();
      //copy the fixup output file present on the remote node to local node
      m_native.copyFile(m_node, m_fixupOutFileCompletePathRemote,
        (VerificationUtil.isLocalNode(m_node) ? m_node : "localnode"), m_fixupOutFileCompletePathLocal);

      // The local copy is checked before merging so that a failed copy is reported as a path error
      // rather than a parse error.
      FixupUtility.assertPath(m_fixupOutFileCompletePathLocal, true);
      updateFixupDataFileWithOutput();

      // Status is set to 1 before the temporary files are removed, so the result depends only on
      // the copy and merge.
      m_result.setStatus(1);

      //remove the fixup output files
      m_native.removeFile(m_node, m_fixupOutFileCompletePathRemote);
      m_native.removeFile("localnode", m_fixupOutFileCompletePathLocal);
    }
    catch (InvalidPathException ipe)
    {
      VerificationLogData.logError("InvalidPathException:" + ipe.getMessage());
      Trace.out("Caught an InvalidPathException in Thread for node " + m_node + " Error is : " + ipe.getMessage());
      m_result.addErrorDescription(new ErrorDescription(ipe.getMessage()));
      m_result.setStatus(2);
    }
    catch (FixupException fe)
    {
      VerificationLogData.logError("FixupException:" + fe.getMessage());
      Trace.out("Caught an FixupException in Thread for node " + m_node + " Error is : " + fe.getMessage());
      m_result.addErrorDescription(new ErrorDescription(fe.getMessage()));
      m_result.setStatus(2);
    }
  }

  /**
   * Method called to update the data file with fixup data generated in the output file for this
   * particular node
   * @throws FixupException
   */
  private void updateFixupDataFileWithOutput() throws FixupException
  {
    // Merges every task listed for this node in the local output file into the single
    // FixupDataFile instance.
    FixupDataFile m_fixupDataFile = FixupDataFile.getInstance();
    m_xmlParser = new FixupXmlParser(m_fixupOutFileCompletePathLocal);
    List<Element> fixupTaskListForNode = m_xmlParser.getListOfTasksForNode(m_node);
    for (Element taskElem : fixupTaskListForNode)
    {
      List<Element> fixupDataElemListForTask = m_xmlParser.getFixupDataElementListForTask(taskElem);
      String taskID = taskElem.getAttribute("ID");
      // The index counts every fixup data element in the task, including those without output for
      // this node. For example, if the second of three elements has none, outputs are added at
      // indices 0 and 2, and each output stays aligned with its element.
      int taskIndex = 0;
      for (Element fixupDataElem : fixupDataElemListForTask)
      {
        Element fixupOutputData = m_xmlParser.getOutputDataElementForNode(fixupDataElem, m_node);
        if (null != fixupOutputData)
        {
          m_fixupDataFile.addOutputElementforTask(m_node, taskID, fixupOutputData, taskIndex);
        }
        taskIndex++;
      }
    }
  }

  /**
   * Meant to be read after the thread is joined, as the controller does.
   */
  public Result getResult()
  {
    return m_result;
  }
}
