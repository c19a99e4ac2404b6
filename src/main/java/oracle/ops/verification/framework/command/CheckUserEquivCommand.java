/*
 * Checks whether the local node can reach the given node by remote shell (user equivalence)
 * through nativeSystem.isNodeAccessible. On Unix systems with m_bCheckX set, it also runs xdpyinfo
 * on that node over ssh against the local DISPLAY. execute records trace text, error text and a
 * status on the shared Result, and returns true only when every check it ran passed.
 * check4XWindows is called only from execute, after the basic check has succeeded, and reports a
 * pass whenever the X test cannot apply: a non-ssh shell or no known tool location.
 */
package oracle.ops.verification.framework.command;

import oracle.ops.mgmt.cluster.RemoteShellException;
import oracle.ops.mgmt.command.CommandResult;
import oracle.ops.mgmt.nativesystem.NativeSystem;
import oracle.ops.mgmt.nativesystem.RuntimeExec;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.config.VDMUtil;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.util.VerificationLogData;
import oracle.ops.verification.framework.util.VerificationUtil;

public class CheckUserEquivCommand extends VerificationCommand {
  /**
   * Configuration key read by the one-argument constructor; the X check is enabled only when its
   * value equals "TRUE" ignoring case, so an unset key leaves it off.
   */
  static final String CONFIG_XCHK_FOR_SSH_ENABLED = "CV_XCHK_FOR_SSH_ENABLED";
  /**
   * Set once by the constructor and read by execute to decide whether check4XWindows runs.
   */
  private boolean m_bCheckX; 
  
  /**
   * Constructor for check user equivalence command.
   *
   * @param nodeName the name of the node where the command is run
   */
  public CheckUserEquivCommand(String nodeName) {
    // The configured value is fetched twice, once to rule out null and once to compare, so both
    // "true" and "TRUE" enable the X check while any other value disables it.
    this(nodeName, VerificationUtil.getConfiguredValue(
        CONFIG_XCHK_FOR_SSH_ENABLED, true)!=null && 
        VerificationUtil.getConfiguredValue(
            CONFIG_XCHK_FOR_SSH_ENABLED, true).equalsIgnoreCase("TRUE"));
  }
  
  /**
    * Constructor for check user equivalence command.
    *
    * @param nodeName the name of the node where the command is run
    * @param checkX whether to also check user equivalence for X-Windows over ssh
    */
  public CheckUserEquivCommand(String nodeName, boolean checkX) {
    super(nodeName);
    m_bCheckX = checkX;
  }

  @Override
  public boolean execute() {
    Result result = getResult();
    String retval = null ;

    Trace.out("CheckUserEquivCommand:: Inside execute() [Thread:" + Thread.currentThread().getName() + "]");
    result.addTraceInfo("CheckUserEquivCommand::Inside execute() " + Thread.currentThread().getName());

    try {
      // Any exception from the accessibility call ends the check at once with status 2 and the
      // exception message as error info.
      retval = nativeSystem.isNodeAccessible(m_node);
    } catch (Exception e) {
      result.addTraceInfo("CheckUserEquivCommand::execute() Exception calling native system");
      Trace.out("CheckUserEquivCommand::execute() Exception calling native system");
      result.addErrorInfo(e.getMessage());
      result.setStatus(2);
      return false;
    }

    CommandResult commandResult = new CommandResult(retval);
    if (commandResult == null ) {
      Trace.out("CheckUserEquivCommand::execute() Command failed!");
      result.addTraceInfo("CheckUserEquivCommand::execute() Command failed!");
      result.addErrorInfo("CheckUserEquivCommand::execute() Command failed!");
      result.setStatus(2);
      return false;
    }

    // getStatus on the wrapped return string picks the branch: the pass branch may still fail on
    // the X test, while the else branch always fails.
    if (commandResult.getStatus()) {
      Trace.out("The user equivalence on node " + m_node + " is TRUE");
      // Starts true so that non-Unix systems, or a disabled X check, pass on the basic check
      // alone.
      boolean bXonSshPassed = true;
      if (nativeSystem.isUnixSystem())
      {
          if (m_bCheckX)
          {
              Trace.out("==== Simple SSH check passed. Now checking user equivalence for X-Windows...");
              bXonSshPassed = check4XWindows();
          } else 
          {
              Trace.out("==== XCHK for SSH disabled.");
          }
      }
      
      result.addTraceInfo("The user equivalence on node " + m_node + " is " + bXonSshPassed);
      // The Boolean added here is the final outcome including the X test, not just the basic
      // check.
      result.addResultInfo(new Boolean(bXonSshPassed));
      // Status 1 or 2 mirrors the boolean that is returned.
      if (bXonSshPassed) 
          result.setStatus(1);
      else
          result.setStatus(2);
      return bXonSshPassed;
    } else {
      Trace.out("The user equivalence on node " + m_node + " is FALSE");
      result.addTraceInfo("ERROR:" + "CheckUserEquivCommand:: " + commandResult.getResultString());
     
      // The error string is logged and added only when isStringGood accepts it; otherwise only the
      // result string reaches the trace info.
      if (VerificationUtil.isStringGood(commandResult.getErrorString()))
      {
        Trace.out("commandResult.getErrorString()=" + commandResult.getErrorString());
        VerificationLogData.logError(commandResult.getErrorString());
        result.addErrorInfo(commandResult.getErrorString());
      }
      
      result.setStatus(2);
      return false;
    }
  }

  /**
   * Works out the shell program's name from the configured remote shell command, then runs
   * xdpyinfo remotely. It returns false only when that run fails or a RemoteShellException is
   * thrown.
   */
  private boolean check4XWindows() {
    // Determine whether the remote shell to this node also works for X-Windows,
    // by running xdpyinfo on the node against the current DISPLAY.
    boolean isSshOk4X = true;
    
    try {
      // If the remote shell tool is not ssh, then we assume user equiv is ok...
      String remShellCmd = nativeSystem.getRemoteShellCmd();
      Trace.out("==== Remote shell cmd is: " + remShellCmd);
      // Takes the text between the last slash and the first space as the program name; for
      // example, "/usr/bin/ssh -o X" gives lastSlash 8 and endIdx 12, so substring(9, 12) is
      // "ssh".
      int lastSlash = remShellCmd.lastIndexOf('/');
      lastSlash = lastSlash == -1 ? 0 : lastSlash;
      int endIdx = remShellCmd.indexOf(' ');
      endIdx = endIdx == -1 ? remShellCmd.length() : endIdx;
      String curRemShell = remShellCmd.substring(lastSlash + 1, endIdx);
      boolean isSSH = curRemShell.equalsIgnoreCase("ssh");
      Trace.out("==== Is SSH used for remote shell? A:" + isSSH);
      // Any other shell name ends the check as a pass without running anything remotely.
      if (!isSSH)
      {
          Trace.out("==== Not using ssh for node " + m_node);
          return true;
      }
        
      // Ok. We are using SSH. Do the X test, then.
      Trace.out("==== SSH is used. Let's do X-Windows check...");    
      String xCheckAppLoc = VDMUtil.getXCheckAppLoc();
      if (xCheckAppLoc == null)
      {
          // Without the location of the X check tool the check is skipped.
          Trace.out("==== No XCheck loc found. Aborting this check for " + m_node);
          return true;
      }
      String dispVar = VerificationUtil.getEnv("DISPLAY");
      // The tool location and the node name are joined without added separators, so any needed
      // slash or space must already be part of xCheckAppLoc and remShellCmd.
      String xCmd = xCheckAppLoc + "xdpyinfo -display " + dispVar + " > /dev/null";
      String unixcmd = remShellCmd
                        + m_node
                        + " " + xCmd;
      Trace.out("==== Checking XWindows with the command: " + unixcmd);

      RuntimeExec runtime = new RuntimeExec(NativeSystem.getCmdArr(unixcmd), null, null);
      int retVal = runtime.runCommand();
      // This block only logs stdout and stderr lines at trace level 5; whether the check passes is
      // decided below.
      if (runtime.getExitValue() != 0) 
      {
        String [] output = null;
        String [] error = runtime.getError();
        
        output = runtime.getOutput();
        
        Trace.out(5,"Non-zero exit for cmd: "+unixcmd);

        if (output==null||output.length==0){            
          Trace.out(5,"output is NULL/EMPTY");
        }
        else {
          for (int j=0;j<output.length;j++)
          {
            VerificationLogData.logError(output[j]);
            Trace.out(5,output[j]);
          }
        }        
        
        if (!(error==null||error.length==0))
        {
          for (int j=0;j<error.length;j++)
          {
            VerificationLogData.logError(error[j]);            
            Trace.out(5,error[j]);
          }          
        }
      }
      String[] cmdError = runtime.getError();
      // Fails on a non-zero value from runCommand, or on any stderr lines unless
      // NativeSystem.isCmdScv returns true for this command.
      if (retVal != 0 || (cmdError != null && cmdError.length != 0 && !NativeSystem.isCmdScv(unixcmd))) 
      {
          Trace.out("==== SSH run for X failed on node " + m_node);
          isSshOk4X = false;
      }
    } catch (RemoteShellException rse)
    {
        Trace.out(rse);
        isSshOk4X = false;
    }
    Trace.out("==== Is SSH configured for X-Windows on node " + m_node + "? A:" + isSshOk4X);
    return isSshOk4X;
  }

}
