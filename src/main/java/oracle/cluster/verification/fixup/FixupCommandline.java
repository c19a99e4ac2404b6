package oracle.cluster.verification.fixup;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import oracle.cluster.impl.verification.FixupResultSetImpl;
import oracle.cluster.install.UserInfo;
import oracle.cluster.util.ConsoleUtil;
import oracle.cluster.util.ConsoleUtilException;
import oracle.cluster.verification.FixupException;
import oracle.cluster.verification.FixupManualInstruction;
import oracle.cluster.verification.FixupResultSet;
import oracle.cluster.verification.VerificationException;
import oracle.cluster.verification.VerificationTask;
import oracle.cluster.verification.fixup.controller.SetupSSHUserEquivalence;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.VerificationConstants;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.engine.task.Task;
import oracle.ops.verification.framework.engine.task.TaskUserEquivalence;
import oracle.ops.verification.framework.report.ReportUtil;
import oracle.ops.verification.framework.util.Assert;
import oracle.ops.verification.framework.util.RootAutomationUtility;
import oracle.ops.verification.framework.util.VerificationLogData;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * 1. Performs SSH setup 
 * 2. Prints the list of failed tasks (fixable and those whose fix-up generation failed)
 * 3. Runs the fix-ups automatically when root automation is available
 * 4. Otherwise handles user confirmation for running the fix-ups manually
 *  
 */
public class FixupCommandline {
  /**
   * Filled once from FixupUtility in the constructor; performSSHSetup removes the user equivalence
   * task from this list before the rest are handled.
   */
  List<VerificationTask> m_taskListToProcess = null;
  private static MessageBundle s_gMsgBundle = VerificationUtil.getMessageBundle("Prvg");
  private static MessageBundle s_msgBundle = VerificationUtil.getMessageBundle("Prvf");
  /**
   * Lazily created in getInstance, which is synchronized so only one instance is built.
   */
  private static FixupCommandline m_instance = null;

  private FixupCommandline() {
    m_taskListToProcess = FixupUtility.getAllFixupTasks();
  }

  /**
   * This method returns the singleton instance of FixupCommandline
   * 
   * @return FixupCommandline instance
   */
  public static synchronized FixupCommandline getInstance() {
    if (m_instance == null) {
      m_instance = new FixupCommandline();
    }
    return m_instance;
  }
  
  /**
   * 1. Performs SSH setup 
   * 2. Prints the list of failed tasks (fixable and those whose fix-up generation failed)
   * 3. Runs the fix-ups automatically when root automation is available
   * 4. Otherwise handles user confirmation for running the fix-ups manually
   * 
   * @param onlyGenerateFixups if true, fix-ups are only generated and not executed
   * @throws FixupException
   */
  public void performFixups(boolean onlyGenerateFixups) throws ConsoleUtilException, FixupException {

    // Perform SSH setup
    performSSHSetup();
    
    // An empty task list and a list with no fixable tasks both end in the same note.
    if (m_taskListToProcess.size() > 0) {
      CVUFixup driver = CVUFixup.getInstance(m_taskListToProcess);
      
      // Display the list of failed tasks
      displaySelectedTasks(driver);
      
      // The setUp and fix steps run only when at least one task can be fixed; CVUFixup is
      // destroyed after either path.
      if (driver.getFixableTaskList().size() > 0) {
        // Prepare the fixup environment
        driver.setUp();
        
        // With this flag the instructions are shown but nothing is executed.
        if (onlyGenerateFixups) {
          if (onlyGenerateFixups)
            Trace.out("The Fixup command line option '-fixupnoexec' was specified"
                + "hence skipping the execution of fix-ups generated ");
          ReportUtil.blankln();
          FixupManualInstruction manualInstruction = FixupUtility.getManualFixupInstruction(driver);
          ReportUtil.processAlert(s_gMsgBundle.getMessage("9006", false,
              new String[] { manualInstruction.getFixupInstruction(),
                  VerificationUtil.strList2List(manualInstruction.getParticipatingNodes()) })
              + VerificationUtil.LSEP);
        }
        else 
        {
          try {
            // Root automation is used only when execution info is present; a VerificationException
            // here means it is unavailable, and the manual path runs instead.
            if (RootAutomationUtility.getRootExecutionInfo()!= null){
              
              // Run the fix-ups automatically
              try {
                  driver.fixAutomatically();
                  driver.displayFixupSummary();
              } catch (RootAutomationException rae) {
                VerificationLogData.logError("RootAutomationException : " + rae.getMessage());
                Trace.out("Caught RootAutomationException - Root Automation is not established, failed with error "
                    + rae.getMessage());
                ReportUtil.printWarning(rae.getMessage());
                processFixupManualExecution();
              }
            } 
          } catch (VerificationException e) {
            VerificationLogData.logError("Root Automation not available, performing fix-ups manually");
            Trace.out("Root Automation not available, performing fix-ups manually");
            processFixupManualExecution();
          }
        }
        CVUFixup.destroy();
      } else {
        ReportUtil.sureblankln();
        ReportUtil.printNote(s_gMsgBundle.getMessage("9000", false));
      }
    } else {
      ReportUtil.sureblankln();
      ReportUtil.printNote(s_gMsgBundle.getMessage("9000", false));
    }
  }
  
  /**
   * This method perform SSH setup required for fix-ups that have been generated by CVU.
   */
  private void performSSHSetup() {

    // If there are no tasks or CVU is in non-CLI mode or we are on Windows then just return.
    if (m_taskListToProcess.isEmpty() || (!VerificationUtil.isCLIMode()) || VerificationUtil.isPlatformWindows())
      return;

    // Get the user equivalence task from failed task list.
    TaskUserEquivalence userEquivTask = null;
    // Only the first task with this ID is taken; the cast to Task assumes every entry is a Task.
    for (VerificationTask vt : m_taskListToProcess) {
        Task task = (Task) vt;
        if (task.getTaskID().equals("CHECK_USER_EQUIVALENCE")) {
        	userEquivTask = (TaskUserEquivalence) task;
        	break;
        }
    }
	if (userEquivTask == null) {
      Trace.out("No User equivalence setup to perform.");
      return;
	}

    // Remove it from further processing.
    m_taskListToProcess.remove(userEquivTask);

    // Fetch the user equivalence task result set
    ResultSet resultSet = userEquivTask.getResultSet();
    List<String> failedNodeList = resultSet.getFailedNodes();
    // A null or empty failed-node list means there is nothing to set up.
    if (failedNodeList == null || failedNodeList.isEmpty()) {
      Trace.out("User equivalence check did not report fixable failure on any of the nodes.");
      return;
    } 

    // Get the user name for ssh setup
    String userName = System.getProperty("user.name");

    // User equivalence is established among local node and
    // remote nodes on which the script would be run.
    Set<String> sshSetupNodeList = new HashSet<String>();

    // Collect the local node and the task's nodes
    String localNode = VerificationUtil.getLocalNode();
    // A set, so the local node is not listed twice when it is also one of the task's nodes.
    sshSetupNodeList.add(localNode);
    sshSetupNodeList.addAll(Arrays.asList(userEquivTask.getNodeList()));

    // Ask user for os password and perform SSH Setup
    ReportUtil.processAlert(VerificationConstants.LSEP + s_gMsgBundle.getMessage(
        "9090", false, new String[] { userName, VerificationUtil.strCollection2String(sshSetupNodeList) }) + VerificationConstants.LSEP);
    Trace.out("Generating the user equivalence fix-up for nodes " + sshSetupNodeList);
    // A caught exception is reported on its own (PRVG-9088 with its reason); the outcome report
    // below runs only on the result the setup returned.
    FixupResultSetImpl resSet;
    try {
      ConsoleUtil console = new ConsoleUtil();
      String password = new String(console
          .readPassword(s_gMsgBundle.getMessage("9002", false, new String[] { userName })));

      // Make sure that the password is not an empty string
      Assert.assertInputParam(password, userName + " password");

      // Initialize the userinfo credentials
      UserInfo credentials = new UserInfo(userName, password);

      // Initialize the SSH setup object
      SetupSSHUserEquivalence userEqFixup = new SetupSSHUserEquivalence(sshSetupNodeList, credentials);

      // Perform ssh setup
      resSet = (FixupResultSetImpl) userEqFixup.performSetup();
      // Reaching this point means the password passed the input check and setup returned a result.
      resSet.traceFixupResultSet("SSH-SETUP outcome");
    } catch (FixupException fe) {
      VerificationLogData.logError("FixupException:" + fe.getMessage());
      Trace.out(fe.getMessage());
      Trace.stackTrace(fe);
      ReportUtil.processAlert(s_gMsgBundle.getMessage("9088", true, new String[] { userName, VerificationUtil.strCollection2String(sshSetupNodeList),
          fe.getMessage() }));
      return;
    } catch (VerificationException ve) {
      VerificationLogData.logError("VerificationException:" + ve.getMessage() + Trace.getStackTrace(ve));
      Trace.out(ve.getMessage());
      Trace.stackTrace(ve);
      ve.getMessage();
      ReportUtil.processAlert(s_gMsgBundle.getMessage("9088", true, new String[] { userName, VerificationUtil.strCollection2String(sshSetupNodeList),
          ve.getMessage() }));
      return;
    } catch (ConsoleUtilException ce) {
      VerificationLogData.logError("ConsoleUtilException:" + ce.getMessage() + Trace.getStackTrace(ce));
      Trace.stackTrace(ce);
      String errMsg = s_gMsgBundle.getMessage("9003", true, new String[] { userName });
      VerificationLogData.logError(errMsg);
      ReportUtil.processAlert(s_gMsgBundle.getMessage("9088", true, new String[] { userName,
          VerificationUtil.strCollection2String(sshSetupNodeList), ce.getMessage() })
          + VerificationConstants.LSEP + errMsg);
      return;
    }

    // Report the outcome of SSH setup to user
    if (resSet.allSuccess()) {
      ReportUtil.processAlert(s_gMsgBundle.getMessage("9089", false, new String[] { userName,
          VerificationUtil.strCollection2String(sshSetupNodeList) }));
    } else {
      ReportUtil.processAlert(s_gMsgBundle
          .getMessage("9088", true, new String[] {
              userName,
              VerificationUtil.strCollection2String(sshSetupNodeList),
              VerificationUtil.errorCollection2String(resSet.getErrors()) }));
    }
  }
  
  /**
   * This method is called if root automation is not established, Show a message to user regarding performing fixup scripts manually.
   * Once confirmed then run the script manually.
   * 
   * @throws ConsoleUtilException if the console response cannot be read
   * @throws FixupException
   */
  private void processFixupManualExecution() throws ConsoleUtilException, FixupException {
    // Get the CVUFixup instance. CVUFixup.setUp() would have been called earlier.
    CVUFixup driver = CVUFixup.getInstance(m_taskListToProcess);

    // Fetch the fix-up instructions
    ReportUtil.blankln();
    // Expects CVUFixup.setUp to have run already, as performFixups does before calling this.
    FixupManualInstruction manualInstruction = FixupUtility.getManualFixupInstruction(driver);
    ReportUtil.processAlert(s_gMsgBundle.getMessage("9006", false, new String[]{manualInstruction.getFixupInstruction(), VerificationUtil.strList2List(manualInstruction.getParticipatingNodes())})+VerificationUtil.LSEP);
    ReportUtil.processAlert(s_gMsgBundle.getMessage("9007", false,
      new String[] { FixupUtility.getDriverScriptCompletePath(), VerificationUtil.strList2List(driver.getFixableNodes()) }));
    // The fix-ups run only after the user presses Enter; a read failure throws instead of
    // returning false.
    if (readEnterKeyStroke()) {
      driver.fixManually();
      driver.displayFixupSummary();
    }
  }
  
  /**
   * This method displays the list of selected task 
   * @param driver: fix-up driver holding the selected tasks
   */
  private void displaySelectedTasks (CVUFixup driver) throws ConsoleUtilException {
    // Tasks whose fix-up generation failed are listed first, then the fixable ones.
    if (driver.getFixupGenerationFailedTaskList().size() > 0) {
      ReportUtil.blankln();
      String highLight = createNewFormattedTextLine("*", 90);
      ReportUtil.processAlert(highLight);
      ReportUtil.processAlert(s_gMsgBundle.getMessage("9022", false));
      ReportUtil.processAlert(highLight);
      printFixupGenFailedTaskList(driver.getFixupGenerationFailedTaskList());
    }
    if (driver.getFixableTaskList().size() > 0) {
      ReportUtil.blankln();
      String highLight = createNewFormattedTextLine("*", 90);
      ReportUtil.processAlert(highLight);
      ReportUtil.processAlert(s_gMsgBundle.getMessage("9017", false));
      ReportUtil.processAlert(highLight);
      printFixableTaskList(driver.getFixableTaskList());
      ReportUtil.processAlert(VerificationUtil.LSEP);
    }
  }
  
  private void printFixableTaskList(List<Task> fixableTaskList){
    ReportUtil.sureblankln();

    // Column widths for check name, failed nodes and reboot flag; formatTextLine leaves 2
    // characters of each width for the gap between columns.
    int[] spaceBtwnColmns = {30,20,20};
    String checkName = s_msgBundle.getMessage("9402", false);

    // Dashed underline rules sized to each header's text, printed above and below the header row.
    printFormattedLine(new String[] { createNewFormattedTextLine("-", checkName.length()),
        createNewFormattedTextLine("-", ReportUtil.FAILED_ON_NODES.length()),
        createNewFormattedTextLine("-", ReportUtil.REBOOT_REQUIRED.length()) }, spaceBtwnColmns);

    printFormattedLine(new String[] { checkName, ReportUtil.FAILED_ON_NODES,
        ReportUtil.REBOOT_REQUIRED }, spaceBtwnColmns);

    printFormattedLine(new String[] { createNewFormattedTextLine("-", checkName.length()),
        createNewFormattedTextLine("-", ReportUtil.FAILED_ON_NODES.length()),
        createNewFormattedTextLine("-", ReportUtil.REBOOT_REQUIRED.length()) }, spaceBtwnColmns);

    for (VerificationTask task : fixableTaskList) {
      // Tasks not marked fixable are skipped even if they are in the list.
      if (task.isFixable()) {
        String[] nodeList = null;
        if (((Task) task).getFixupData() != null) {
          nodeList = ((Task) task).getFixupData().getFixableNodes().toArray(new String[0]);
        } else {
          // With no fixup data the node column is printed empty.
          nodeList = new String[] { "" };
        }
        String taskDesc = ((Task)task).getDefaultElementName();
        String isRebootRequired = (task.isRebootRequiredForFixup() == true ? ReportUtil.YES : ReportUtil.NO);
        printFormattedLine(new String[] { taskDesc, VerificationUtil.strArr2List(nodeList, ","),
            isRebootRequired }, spaceBtwnColmns);
      }
    }

    ReportUtil.sureblankln();
  }
  
  private void printFixupGenFailedTaskList(List<Task> fixGenFailedTaskList) {
    ReportUtil.sureblankln();
    for (VerificationTask task : fixGenFailedTaskList) {
      ReportUtil.processAlert(s_msgBundle.getMessage("1000", false,
          new String[] { ((Task) task).getDefaultElementName() }));
      String[] failedNodeList = null;
      FixupData fixGenFailedTaskFixData = ((Task) task).getFixupData();
      FixupResultSet taskFixResultSet = ((Task) task).getFixupResultSet();
      if (fixGenFailedTaskFixData != null) {
        failedNodeList = fixGenFailedTaskFixData.getFixupGenerationFailedNodes().toArray(
            new String[0]);
      } else {
        // With no fixup data the failed-node list is printed empty.
        failedNodeList = new String[] { "" };
      }
      ReportUtil.processAlert(ReportUtil.FAILED_ON_NODES + ": "
          + VerificationUtil.strArr2List(failedNodeList, ","));
      if (taskFixResultSet != null) {
        if (!taskFixResultSet.getErrors().isEmpty()) {
          ReportUtil.processAlert(ReportUtil.ERROR);
          String error = FixupUtility.getCompleteErrorMessageFromErrorList(taskFixResultSet
              .getErrors());
          ReportUtil.processAlert(error + VerificationUtil.LSEP);
        }
      }
    }
    ReportUtil.sureblankln();
  }
  
  /**
   * This method retruns a text formated in to different columns
   * @param columns - the text that needs to be appended as columns
   * @param space - the space a column needs to occupy
   * @param delim - optional delimiter placed at the end of the first column
   * @return - formated text data
   */
  private Vector<String> formatTextLine(String[] columns, int[] space, String delim){
    Vector<String> lines = new Vector<String>();
    // Returns null when the inputs are null or the counts differ; printFormattedLine does not
    // check for null.
    if (columns != null && space != null && columns.length == space.length){
      boolean oneMoreLine = false;
      String newArray[] = new String[columns.length];
      StringBuffer buffer = new StringBuffer();
      for (int cnt=0; cnt < columns.length; cnt++){
        // Two characters of each width are kept for the separator added after every column. For
        // example, width 30 leaves 28 characters of text.
        int allowedSpan = space[cnt]-2;
        String col = columns[cnt].trim();
        // Text longer than its span is split, and the rest is carried into newArray for the next
        // line.
        if (col.length() > allowedSpan){
          String colForThisLine = col.substring(0,allowedSpan);
          if (colForThisLine.contains(VerificationUtil.LSEP)){
            // An embedded line separator inside the span forces the break there; the carried text
            // starts at the separator.
            int newLineIndx = colForThisLine.indexOf(VerificationUtil.LSEP);
            buffer.append(colForThisLine.substring(0,newLineIndx));
            newArray[cnt] = col.substring(newLineIndx,col.length());
            oneMoreLine = true;
          }
          else{
            // Otherwise breaks at the last space; if there is none, at just after the last comma.
            int lastBreakIndx = colForThisLine.lastIndexOf(" ");
            if ((lastBreakIndx == -1) && colForThisLine.contains(",")) 
              lastBreakIndx = colForThisLine.lastIndexOf(",") + 1;
            int additionalSpaces = 0;
            if (lastBreakIndx > 0){
              colForThisLine = col.substring(0,lastBreakIndx);
              // this calculation is to fill the rem spaces between last comma and allowedspan, when the lastBrkIndx was the position of the 
              // last comma in the entire string
              additionalSpaces = col.substring(0, allowedSpan).substring(lastBreakIndx).length();
              for (int i=0; i<additionalSpaces; i++)
                colForThisLine = colForThisLine + " ";
            }
            else
              lastBreakIndx = allowedSpan;
            buffer.append(colForThisLine);
            newArray[cnt] = col.substring(lastBreakIndx,col.length());
            oneMoreLine = true;
          }
        }
        else if (col.length() < allowedSpan){
          buffer.append(col);
          // Only the first column gets the delimiter, which takes the last padded position.
          if ((cnt == 0) && (VerificationUtil.isStringGood(delim))){
            for (int i=0; (i < (allowedSpan - col.length() - 1)); i++)
              buffer.append(" ");
            buffer.append(delim.charAt(0));
          }
          else{
            for (int i=0; (i < (allowedSpan - col.length())); i++)
              buffer.append(" ");
          }
          // Columns that fit leave nothing to carry over, so they print blank on the continuation
          // lines.
          newArray[cnt] = "";
        }
        else{
          buffer.append(col);
          newArray[cnt] = "";
        }
        buffer.append("  ");
      }
      lines.add(buffer.toString());
      if (oneMoreLine) {
        // Recursion prints the overflow text until every column fits; the delimiter is dropped on
        // continuation lines.
        Vector<String> moreLines = formatTextLine(newArray,space,null);
        for (String str : moreLines)
          lines.add(str);
      }
    }
    else 
      return null;
    return lines;
  }
  
  /**
   * This method prints the formatted line with dynamic column width
   * @param columns - Text to be displayed in column wise
   * @param columnSizes - Width of each column
   */
  private void printFormattedLine(String[] columns, int[] columnSizes){
    Vector<String> linesToPrint = formatTextLine(columns, columnSizes, null);
    for (String line : linesToPrint){
      ReportUtil.processAlert(line);
    }
  }
  
  /**
   * This method create the formatted line of specified char for line seperation
   * @return String containing only one kind of char with total specified length
   */
  private String createNewFormattedTextLine(String lineChar,int length) {
    StringBuffer txtBuffer = new StringBuffer();
    // A zero or negative length falls back to 90 characters.
    if (length <= 0)
      length = 90;
    for (int i=0 ; i < length; i++) {
      txtBuffer.append(lineChar);
    }
    return txtBuffer.toString();
  }
  
  /**
   * This method waits for the user to press Enter on the console
   * @return true if input read successfully
   */
  private boolean readEnterKeyStroke() throws ConsoleUtilException{
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
    try {
      // Any input ending in Enter counts, and its content is ignored.
      in.readLine(); // read any key stroke to trigger command execution
      return true;
    } catch (IOException ioe) {
      Trace.out("Failed to read response from console, Error is - " + ioe.getMessage());
      throw new ConsoleUtilException(ioe);
    }
  }

}
