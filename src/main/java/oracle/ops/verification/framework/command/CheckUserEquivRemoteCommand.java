/*
 * Asks a node, through the base command's "-checkremotessh" run, to test ssh from that node to a
 * comma-separated list of other nodes. The tagged output becomes one collection element per
 * destination node on the Result. When the run itself fails, every listed node gets an element
 * with the failure status, carrying the exception text when there is any.
 */
package oracle.ops.verification.framework.command;

import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.CollectionElement;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.util.VerificationUtil;

public class CheckUserEquivRemoteCommand extends VerificationCommand {
  private final String REMOTE_SSH_CMD = "-checkremotessh";
  private String m_nodeListStr; 
  /**
  * Constructor for check  remote ssh command.
  *
  * @param  nodeName  the name of the node where the command is run
  */
  public CheckUserEquivRemoteCommand(String nodeName, String nodeListStr, String sshCommand) {
    super(nodeName,null,null);
    // The ssh command is wrapped in escaped quotes so that it stays one argument; the node list is
    // passed unchanged.
    String[] args = {REMOTE_SSH_CMD,"\\\"" + sshCommand + "\\\"", nodeListStr};
    // Kept so that a failed run can still report one element per requested node.
    m_nodeListStr = nodeListStr;
    super.setArgs(args);
  }

  @Override
  public boolean execute() {
    boolean bResult = false;

    Trace.out("CheckUserEquivRemoteCommand::Inside execute() " + Thread.currentThread().getName());

    // We want the output from running the command, so call the base class
    // to execute the base class method.  This will run the check command
    // with our arguments, and get back the result.
    bResult = super.execute();

    Result result = getResult();
    // Did it run correctly?
    if (!bResult) {
      String trcTxt = "super.execute() failed for check remote ssh...";
      Trace.out(trcTxt);
      result.addTraceInfo(trcTxt);
      result.addErrorInfo("checking remote ssh failed on node " + m_key);
      result.setStatus(2);
      // Split on bare commas with no trimming, so "n1, n2" yields " n2" as a node name.
      String[] failedNodeArr = m_nodeListStr.split(",");
      String excpt = super.getExceptionError();
      ErrorDescription errDesc = null;
      if (VerificationUtil.isStringGood(excpt)) {
        errDesc = new ErrorDescription(excpt);
      }
      for (int i = 0; i < failedNodeArr.length; i ++) {
        String statusStr = Result.resultStatusString(2);
        CollectionElement collElem = new CollectionElement("", failedNodeArr[i], null, null, null, "", statusStr);
        if (errDesc != null) {
          collElem.addErrorDescription(errDesc);
        }
        result.addCollectionElement(collElem);
      }
      return false;
    }

    // Each CV_USEREQUIV block holds the destination node, the ssh output and a numeric status.
    String [] outputArr = VerificationUtil.fetchTextByTagsRepeat(getOutput(), "CV_USEREQUIV");

    for (int i = 0; i < outputArr.length; i ++) {
      String destNode = VerificationUtil.fetchTextByTags(outputArr[i], "CV_NODE");
      String sshOut = VerificationUtil.fetchTextByTags(outputArr[i], "CV_SSHOUT");
      String nodeStatus = VerificationUtil.fetchTextByTags(outputArr[i], "CV_NODE_VRES");
      Trace.out("creating collection element for node: " + destNode + "with status: " + nodeStatus + " output : " + sshOut);
      String statusStr = Result.resultStatusString(2);
      try {
        // Maps code 0 to status string 1 and code 1 to status string 3, and anything else to 2;
        // non-numeric text keeps the default of 2, so "abc" and "7" end the same way.
        int statusInt = Integer.parseInt(nodeStatus);
        if (statusInt == 0) {
          statusStr = Result.resultStatusString(1);
        } else if (statusInt == 1) {
          statusStr = Result.resultStatusString(3);
        } else {
          statusStr = Result.resultStatusString(2);
        }
      } catch (NumberFormatException e) {
        Trace.out("number format exception while getting status");
      }

      CollectionElement collElem = new CollectionElement("", destNode, null, null, null, "", statusStr);
      // Non-empty ssh output is attached as an error description even when the node's code is 0.
      if (VerificationUtil.isStringGood(sshOut)) {
        collElem.addErrorDescription(new ErrorDescription(sshOut));
      }
      result.addCollectionElement(collElem);
    }

    // Returns true after a successful run whatever the per-node statuses are.
    return true;
  }

}
