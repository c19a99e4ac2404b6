package oracle.ops.verification.framework.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import oracle.cluster.impl.util.Utils;
import oracle.cluster.install.ConfigurationSetup;
import oracle.cluster.install.UserInfo;
import oracle.cluster.priv.ChannelException;
import oracle.cluster.priv.ChannelFactory;
import oracle.cluster.util.CompositeOperationException;
import oracle.cluster.util.ConsoleUtil;
import oracle.cluster.util.ConsoleUtilException;
import oracle.cluster.util.NoSuchIdentifierException;
import oracle.cluster.verification.NodeResultsUnavailableException;
import oracle.cluster.verification.VerificationError;
import oracle.cluster.verification.VerificationException;
import oracle.cluster.verification.VerificationResult;
import oracle.cluster.verification.VerificationResultSet;
import oracle.ops.mgmt.nativesystem.NativeResult;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.VerificationConstants;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.report.ReportUtil;

/**
 * This class has utility functions used for automating root access. The
 * methods return result sets instead of throwing exceptions for failed checks.
 */
public class RootAutomationUtility implements VerificationConstants {

  private static MessageBundle s_msgBundle = VerificationUtil.getMessageBundle("Prvf");
  private static MessageBundle s_gMsgBundle = VerificationUtil.getMessageBundle("Prvg");

  /**
   * Holds the credentials of the most recent setRootExecutionInfo call; null means root execution
   * is not configured. Every check method overwrites it as a side effect, so the last call wins
   * for all callers.
   */
  static RootUserCredentials s_rootCreds = null;

  /**
   * Calls ChannelFactory.checkRootPassword() and returns a ResultSet
   * 
   * @param nodeList Nodes on which root password check need to happen
   * @param password Root password on which the check is performed
   * @return A ResultSet holding the per-node results of the check
   * @throws VerificationException
   */
  public static VerificationResultSet checkRootPassword(String[] nodeList,
    String password)
    throws VerificationException {
    // Delegates with a timeout of 1000, the same default the other overloads use.
    return checkRootPassword(nodeList, password, 1000);
  }

  /**
   * Calls ChannelFactory.checkRootPassword() and returns a ResultSet
   * 
   * @param nodeList Nodes on which root password check need to happen
   * @param password Root password on which the check is performed
   * @param timeout Time out value (1000 is the default)
   * @return A ResultSet holding the per-node results of the check
   * @throws VerificationException
   */
  public static VerificationResultSet checkRootPassword(String[] nodeList,
    String password,
    int timeout)

    throws VerificationException {

    Trace.out("Entered checkRootPassword");
    Assert.assertNodes(nodeList);
    Assert.assertPassword(password);

    // The credentials are recorded before the check runs, so they stay set even when the password
    // check fails on every node.
    setRootExecutionInfo(
      ConfigurationSetup.ConfigMethod.ROOT,
      Utils.getRootUserName(),
      password,
      null); // no sudo location in this case

    ResultSet rs = new ResultSet();

    try {
      ChannelFactory cf = ChannelFactory.getInstance();
      cf.checkRootPassword(nodeList, password, timeout);
      // Result status 1 marks success, 2 marks a command or channel error and 3 marks a reported
      // per-node failure; the same codes are used throughout this class.
      rs.addResult(nodeList, 1);

    }
    catch (ChannelException ce) {
      Trace.out("Received ChannelException in checkRootPassword" + ce.getMessage());

      // A channel failure is not tied to any node, so every node is marked 2 and a single error
      // description is added for the whole set.
      rs.addResult(nodeList, 2);
      String errMsg = ce.getMessage();
      ErrorDescription ed = new ErrorDescription(errMsg);
      rs.addErrorDescription(ed);

    }
    catch (CompositeOperationException coe) {
      if (coe.getMessage() != null)
        Trace.out("Received CompositeOperationException  " + coe.getMessage());
      String node;

      try {
        // The exception's identifiers are node names, and each one is cast to String. Nodes absent
        // from this set get no per-node result in this branch.
        Set<Object> compositeErrorSet = coe.getOperationIdentifier();
        for (Object obj : compositeErrorSet) {
          node = (String) obj;
          new Result(node);
          NativeResult nativeResult = coe.getNativeResult(obj);
          String[] resultStringArr = null;
          String errMsg = null;
          ErrorDescription ed;
          nativeResult.getOSErrCode();
          // Success needs both a non-positive OS error code and a SUCCESS status. A SUCCESS status
          // with a positive code falls through to the final branch and is reported as status 2.
          if ((nativeResult.getOSErrCode() <= 0)
            && (coe.getStatus(obj) == CompositeOperationException.Status.SUCCESS)) {
            Trace.out("success on node : " + node);
            rs.addResult(node, 1);
          }
          else if (coe
            .getStatus(obj) == CompositeOperationException.Status.FAILURE) {
            Trace.out("failed on node : " + node);
            rs.addResult(node, 3);
            errMsg = s_gMsgBundle.getMessage("11301", true,
              new String[] {VerificationUtil.getRootUsername(), node}) + LSEP
              + coe.getMessage();
            resultStringArr = nativeResult.getResultString();
            if (resultStringArr != null)
              errMsg += LSEP + VerificationUtil.strArr2String(resultStringArr);
            ed = new ErrorDescription(errMsg);
            rs.addErrorDescription(node, ed);
          }
          else {
            Trace.out("command failed on node : " + node);
            rs.addResult(node, 2);
            Exception nativeException = coe.getException(obj);
            if (nativeException != null) {
              rs.addErrorDescription(node, new ErrorDescription(nativeException
                .getMessage()));
            }
            else {
              resultStringArr = nativeResult.getResultString();
              if (resultStringArr != null)
                rs.addErrorDescription(node, new ErrorDescription(VerificationUtil.strArr2String(resultStringArr)));
            }
          }
        }

      }
      catch (NoSuchIdentifierException ne) {
        // Only the trace records a missing identifier; the loop stops there, and nodes not yet
        // visited keep whatever result they already have.
        Trace.out(ne.getMessage());
      }
    }

    // Tracing the whole result set is limited to trace level 5 and above.
    if (Trace.isLevelEnabled(5))
      rs.traceResultSet("=== checkRootPassword results ===");

    return rs;
  }

  /**
   * Call ChannelFactory.checkSudoExistence() and returns a ResultSet
   * 
   * @param nodeList Nodes on which Sudo existence check has to be performed
   * @param sudoLocation Location on which sudo has to be verified
   * @param username Username on which sudo existence check is performed
   * @param password Password of the given user
   * @return A ResultSet holding the per-node results of the check
   * @throws VerificationException
   */
  public static VerificationResultSet checkSudoExistence(String[] nodeList,
    String sudoLocation,
    String username,
    String password)
    throws VerificationException {
    Assert.assertNodes(nodeList);
    Assert.assertLocation(sudoLocation);

    // Unlike checkSudoExecution, this method does not assert the user or password before storing
    // them.
    setRootExecutionInfo(ConfigurationSetup.ConfigMethod.SUDO, username, password, sudoLocation);
    ResultSet rs = new ResultSet();
    List<String> noPasswdConfigNodes = new ArrayList<String>(); // populated in
                                                                // checkSudoExistence

    try {
      // Every node is marked successful before the call; any exception path then overwrites the
      // entries for the affected nodes.
      rs.addResult(nodeList, 1);
      ChannelFactory cf = ChannelFactory.getInstance();
      // Called only to throw if configuration failed. The values passed below come from the shared
      // RootUserCredentials state, not from the method arguments.
      getRootExecutionInfo();
      cf.checkSudoExistence(nodeList, RootUserCredentials.getSudoPbrunLocation(),
        RootUserCredentials.getRootUserCredentials().getUsername(),
        RootUserCredentials.getRootUserCredentials().getPassword(), noPasswdConfigNodes);
      Trace.out("sudo is configured for NOPASSWD on nodes : " + noPasswdConfigNodes);

    }
    catch (ChannelException ce) {
      Trace.out("Received ChannelException  in checkSudoExistence" + ce.getMessage());

      rs.addResult(nodeList, 2);

      String errMsg = ce.getMessage();
      ErrorDescription ed = new ErrorDescription(errMsg);
      rs.addErrorDescription(ed);
    }

    catch (CompositeOperationException coe) {
      Trace.out("Received CompositeOperationException  " + coe.getMessage());
      String node;
      try {
        Set<Object> compositeErrorSet = coe.getOperationIdentifier();
        for (Object obj : compositeErrorSet) {
          node = (String) obj;
          new Result(node);
          NativeResult nativeResult = coe.getNativeResult(obj);
          // This check requires an OS error code of exactly 0, whereas checkRootPassword accepts
          // any value of 0 or less.
          if ((nativeResult.getOSErrCode() == 0)
            && (coe.getStatus(obj) == CompositeOperationException.Status.SUCCESS)) {
            Trace.out("command succeeded on node :" + node);
            rs.addResult(node, 1);
          }
          else if (coe
            .getStatus(obj) == CompositeOperationException.Status.FAILURE) {
            Trace.out("sudo from location " + sudoLocation
              + " cannot be executed on node : " + node);
            rs.addResult(node, 3);
            String errMsg = s_gMsgBundle.getMessage("11302", true,
              new String[] {sudoLocation, node});
            String exceptionMsg = coe.getMessage();
            // The exception text is appended only when it is a non-empty string, so a blank
            // message does not add an empty line.
            if (VerificationUtil.isStringGood(exceptionMsg))
              errMsg += LSEP + exceptionMsg;
            ErrorDescription ed = new ErrorDescription(errMsg);
            rs.addErrorDescription(node, ed);
          }
          else {
            rs.addResult(node, 2);
            Exception nativeException = coe.getException(obj);
            if (nativeException != null) {
              rs.addErrorDescription(node, new ErrorDescription(nativeException
                .getMessage()));
            }
            else {
              String[] resultStringArr = nativeResult.getResultString();
              if (resultStringArr != null)
                rs.addErrorDescription(node, new ErrorDescription(VerificationUtil.strArr2String(resultStringArr)));
            }
          }
        }

      }
      catch (NoSuchIdentifierException ne) {
        Trace.out(ne.getMessage());
      }
    }

    if (Trace.isLevelEnabled(5))
      rs.traceResultSet("=== checkSudoExistence results ===");

    return rs;
  }

  /**
   * Call ChannelFactory.checkSudoExecution() and returns a ResultSet Note:
   * Before calling this API it is recommended to call
   * {@link #checkSudoExistence(String[], String, String, String)} API to
   * double-check that sudo is available
   * 
   * @param nodeList Nodes on which Sudo execution check has to be performed
   * @param sudoLocation Location of sudo
   * @param username User name on which Sudo execution check is performed
   * @param password User password on which Sudo execution check is performed
   * @return A ResultSet holding the per-node results of the check
   * @throws VerificationException
   */
  public static VerificationResultSet checkSudoExecution(String[] nodeList,
    String sudoLocation,
    String username,
    String password)
    throws VerificationException {
    return checkSudoExecution(nodeList, sudoLocation, username, password, 1000);
  }

  /**
   * Call ChannelFactory.checkSudoExecution() and returns a ResultSet Note:
   * Before calling this API it is recommended to call
   * {@link #checkSudoExistence(String[], String, String, String)} API to
   * double-check that sudo is available
   * 
   * @param nodeList Nodes on which Sudo execution check has to be performed
   * @param sudoLocation Location of sudo
   * @param username User name on which Sudo execution check is performed
   * @param password User password on which Sudo execution check is performed
   * @param timeout Time out value (1000 is the default)
   * @return A ResultSet holding the per-node results of the check
   * @throws VerificationException
   */
  public static VerificationResultSet checkSudoExecution(String[] nodeList,
    String sudoLocation,
    String username,
    String password,
    int timeout)
    throws VerificationException {
    Trace.out("Entered checkSudoExecution");
    Assert.assertNodes(nodeList);
    Assert.assertLocation(sudoLocation);
    Assert.assertUser(username);
    Assert.assertPassword(password);

    setRootExecutionInfo(
      ConfigurationSetup.ConfigMethod.SUDO,
      username,
      password,
      sudoLocation);

    ResultSet rs = new ResultSet();
    // The list is handed to the channel call to be filled with the nodes that need no sudo
    // password; it is only traced afterwards.
    ChannelFactory cf = null;
    List<String> noPasswdConfigNodes = new ArrayList<String>(); // populated in
                                                                // checkSudoExecution

    try {
      rs.addResult(nodeList, 1);
      cf = ChannelFactory.getInstance();
      getRootExecutionInfo();
      cf.checkSudoExecution(nodeList,
        RootUserCredentials.getSudoPbrunLocation(),
        RootUserCredentials.getRootUserCredentials().getUsername(),
        RootUserCredentials.getRootUserCredentials().getPassword(),
        timeout, noPasswdConfigNodes);
      Trace.out("sudo is configured for NOPASSWD on nodes : " + noPasswdConfigNodes);

    }
    catch (ChannelException ce) {
      Trace.out("Received ChannelException  in checkSudoExistence" + ce.getMessage());

      rs.addResult(nodeList, 2);

      String errMsg = ce.getMessage();
      ErrorDescription ed = new ErrorDescription(errMsg);
      rs.addErrorDescription(ed);
    }
    catch (CompositeOperationException coe) {
      Trace.out("Received CompositeOperationException  " + coe.getMessage());
      String node;
      try {
        Set<Object> compositeErrorSet = coe.getOperationIdentifier();
        for (Object obj : compositeErrorSet) {
          node = (String) obj;
          NativeResult nativeResult = coe.getNativeResult(obj);
          int osErrorCode = nativeResult.getOSErrCode();
          // A node reported as SUCCESS with a nonzero OS code counts as a command error (2), and
          // its output lines are attached as the error text.
          if (coe.getStatus(obj) == CompositeOperationException.Status.SUCCESS) {
            if (osErrorCode == 0) {
              Trace.out("execution successful on node: " + node);
              rs.addResult(node, 1);
            }
            else {
              rs.addResult(node, 2);
              String errMsg = coe.getMessage() + LSEP
                + VerificationUtil.strArr2String(nativeResult.getOutputString(), LSEP);
              ErrorDescription ed = new ErrorDescription(errMsg);
              rs.addErrorDescription(node, ed);
            }
          }
          else if (coe
            .getStatus(obj) == CompositeOperationException.Status.FAILURE) {
            rs.addResult(node, 3);
            String errMsg = s_gMsgBundle.getMessage("11303", true,
              new String[] {node});
            String exceptionMsg = coe.getMessage();
            if (VerificationUtil.isStringGood(exceptionMsg))
              errMsg += LSEP + exceptionMsg;
            ErrorDescription ed = new ErrorDescription(errMsg);
            rs.addErrorDescription(node, ed);
          }
          else if (coe
            .getStatus(obj) == CompositeOperationException.Status.EXCEPTION) {
            rs.addResult(node, 2);
            Exception nativeException = coe.getException(obj);
            if (nativeException != null) {
              rs.addErrorDescription(node, new ErrorDescription(nativeException
                .getMessage()));
            }
            else {
              String[] resultStringArr = nativeResult.getResultString();
              if (resultStringArr != null)
                rs.addErrorDescription(node, new ErrorDescription(VerificationUtil.strArr2String(resultStringArr)));
            }
          }
        }
      }
      catch (NoSuchIdentifierException ne) {
        Trace.out(ne.getMessage());
      }
    }

    if (Trace.isLevelEnabled(5))
      rs.traceResultSet("=== checkSudoExecution results ===");

    return rs;
  }

  /**
   * Records the PBRUN execution information and reports success on every
   * node; no actual check is performed.
   * 
   * @param nodeList Nodes on which PBRUN existence check has to be performed
   * @param pbLocation User specified location for PBRUN binary
   * @param username Username on which PBRUN existence check is performed
   * @param password Password of the given user
   * @return A ResultSet with a success result for every node
   * @throws VerificationException
   */
  public static VerificationResultSet checkPbrunExistence(String[] nodeList,
    String pbLocation,
    String username,
    String password)
    throws VerificationException {
    Assert.assertNodes(nodeList);
    Assert.assertLocation(pbLocation);

    // No remote check is made for pbrun; this only stores the execution info and then marks every
    // node successful.
    setRootExecutionInfo(ConfigurationSetup.ConfigMethod.PBRUN, username, password, pbLocation);
    ResultSet rs = new ResultSet();
    for (String node : nodeList) {
      rs.addResult(node, 1);
    }
    return rs;
  }

  /**
   * Records the PBRUN execution information and reports success on every
   * node; no actual check is performed.
   * 
   * @param nodeList Nodes on which PBRUN execution check need to happen
   * @param pblocation Pbrun location
   * @param username User name on which PBRUN execution check is performed
   * @param password Password of the given user for Pbrun execution
   * @return A ResultSet with a success result for every node
   * @throws VerificationException
   */
  public static VerificationResultSet checkPbrunExecution(String[] nodeList,
    String pblocation,
    String username,
    String password)
    throws VerificationException {
    return checkPbrunExecution(nodeList, pblocation, username, password, 1000);
  }

  /**
   * Records the PBRUN execution information and reports success on every
   * node; no actual check is performed.
   * 
   * @param nodeList Nodes on which PBRUN execution check need to happen
   * @param pbLocation Pbrun location
   * @param username User name on which PBRUN execution check is performed
   * @param password Password of the given user for Pbrun execution
   * @param timeout Time out value (1000 is the default)
   * @return A ResultSet with a success result for every node
   * @throws VerificationException
   */
  public static VerificationResultSet checkPbrunExecution(String[] nodeList,
    String pbLocation,
    String username,
    String password,
    int timeout)
    throws VerificationException {

    Assert.assertNodes(nodeList);
    Assert.assertLocation(pbLocation);
    Assert.assertUser(username);
    Assert.assertPassword(password);

    setRootExecutionInfo(ConfigurationSetup.ConfigMethod.PBRUN, username, password, pbLocation);
    ResultSet rs = new ResultSet();
    for (String node : nodeList) {
      rs.addResult(node, 1);
    }
    return rs;
  }

  /**
   * Wraps the user name and password in a UserInfo, then delegates to the public overload.
   */
  private static void setRootExecutionInfo(ConfigurationSetup.ConfigMethod execMode,
    String username,
    String password,
    String location) {
    setRootExecutionInfo(execMode, new UserInfo(username, password), location);

  }

  /**
   * Keeps the execution information to be used consistently for all member
   * offering
   * 
   * @param execMode
   * @param creds
   * @param location
   */
  public static void setRootExecutionInfo(ConfigurationSetup.ConfigMethod execMode,
    UserInfo creds,
    String location) {
    // Anything other than ROOT or SUDO, including null, is stored as PBRUN.
    ConfigurationSetup.ConfigMethod method;
    if (execMode == ConfigurationSetup.ConfigMethod.ROOT) {
      method = ConfigurationSetup.ConfigMethod.ROOT;
    }
    else {
      if (execMode == ConfigurationSetup.ConfigMethod.SUDO) {
        method = ConfigurationSetup.ConfigMethod.SUDO;
      }
      else {
        // default to PBRUN
        method = ConfigurationSetup.ConfigMethod.PBRUN;
      }
    }

    // In root mode no location is kept, so getSudoPbrunLocation later returns whatever an earlier
    // construction left in the static field.
    if (method == ConfigurationSetup.ConfigMethod.ROOT) {
      s_rootCreds = new RootUserCredentials(method, creds);
    }
    else {
      // When no usable location is given, the location is read from the configuration file for the
      // chosen method.
      if (!VerificationUtil.isStringGood(location)) {
        location = VerificationUtil.getSudoPbrunLocationFromConfigFile(method);
      }

      Trace.out("The location for sudo/pbrun is " + location);
      VerificationLogData.logInfo("The location for sudo/pbrun is " + location);
      s_rootCreds = new RootUserCredentials(method, creds, location);
    }
  }

  /**
   * Only this reference is cleared. The static state in RootUserCredentials stays set, so
   * isRootCredentialsAvailable can still return true afterwards.
   */
  public static void deleteRootExecutionInfo() {
    s_rootCreds = null;
  }

  /**
   * Throws VerificationException with message 11304 when no execution info has been set.
   */
  public static RootUserCredentials getRootExecutionInfo()
    throws VerificationException {
    if (s_rootCreds == null) { throw new VerificationException(s_gMsgBundle.getMessage("11304", true)); }
    return s_rootCreds;
  }

  public static boolean isRootExecutionConfigured() {
    return (s_rootCreds != null);
  }

  /**
   * This method is assumed to be called only from the CLI.
   * 
   * @param currConfigMethod
   * @param sudoPbrunLocPath
   * @param userName
   * @throws ConsoleUtilException
   * @throws VerificationException
   */
  public static void readUserCredentialsCLI(ConfigurationSetup.ConfigMethod currConfigMethod,
    String sudoPbrunLocPath,
    String userName)
    throws ConsoleUtilException,
    VerificationException {
    String user = null;
    if ((currConfigMethod == ConfigurationSetup.ConfigMethod.SUDO)
      || (currConfigMethod == ConfigurationSetup.ConfigMethod.PBRUN))
    {
      // For SUDO and PBRUN a user name is mandatory; otherwise message 4002 is thrown before any
      // password prompt appears.
      if (VerificationUtil.isStringGood(userName))
        user = userName;
      else // user must be given for the sudo/pbrun case
          { throw new VerificationException(s_gMsgBundle.getMessage("4002",
            false, new String[] {currConfigMethod.toString()})); }
    }
    else // root user is assumed
    {
      if (VerificationUtil.isStringGood(userName))
        user = userName;
      else // fall back to root
          {
        // Falls back to the ROOT enum name in lower case as the user name.
        user = ConfigurationSetup.ConfigMethod.ROOT.toString().toLowerCase();
      }

    }

    ConsoleUtil console = new ConsoleUtil();

    // The password is read from the console, so this works only when a console is attached.
    String password = new String(console.readPassword(s_gMsgBundle.getMessage("9002",
      false, new String[] {currConfigMethod.toString()})));

    // Checked before storing, so an empty password never replaces the existing execution info.
    Assert.assertInputParam(password, currConfigMethod.toString()
      + " password");

    // keep the credentials to use it consistently for all member offerings
    RootAutomationUtility.setRootExecutionInfo(currConfigMethod, new UserInfo(user, password), sudoPbrunLocPath);

  }

  /**
   * This method allows to do root access checks before invoking a set of root
   * automation utility methods.
   * <p>
   * Note: This API assumes the value of execution mode and user credentials have
   * been set.
   * 
   * @param nodeList
   * @return true if the checks for the configured execution mode passed
   */
  public static boolean validateRootPrivileges(String[] nodeList)
    throws RootAutomationNotConfiguredException {
    Trace.out("nodeList='" + VerificationUtil.strArr2List(nodeList) + "'");
    // Throws instead of returning false, so callers can tell a missing configuration apart from a
    // failed check.
    if (!isRootExecutionConfigured()) {
      Trace.out("Application Error! Root execution is not configured yet!!");
      throw new RootAutomationNotConfiguredException(s_gMsgBundle.getMessage("11304", true));
    }

    try
    {
      getRootExecutionInfo();

      // Only ROOT and SUDO are actually checked; PBRUN and any other mode return true without
      // contacting the nodes.
      switch (RootUserCredentials.getRootExecutionMode())
      {
      case ROOT: {
        // This re-runs the check with the stored credentials, and that call records those
        // credentials again in the shared state.
        ResultSet rSet = (ResultSet)
          checkRootPassword(nodeList, RootUserCredentials.getRootUserCredentials().getPassword());
        if (!rSet.allSuccess()) {
          Trace.out("root password check failed");
          reportAllErrors(rSet);
          return false;
        }
        else {
          Trace.out("root password check passed");
          return true;
        }
      }

      case SUDO:
        ResultSet rSet =
          (ResultSet) checkSudoExistence(nodeList, RootUserCredentials.getSudoPbrunLocation(),
            RootUserCredentials.getRootUserCredentials().getUsername(),
            RootUserCredentials.getRootUserCredentials().getPassword());
        if (!rSet.allSuccess())
        {
          Trace.out("sudo existence check failed");
          reportAllErrors(rSet);
          return false;
        }
        Trace.out("sudo existence check passed");
        // The execution check runs only after the existence check has passed on every node.
        rSet =
          (ResultSet) checkSudoExecution(nodeList, RootUserCredentials.getSudoPbrunLocation(),
            RootUserCredentials.getRootUserCredentials().getUsername(),
            RootUserCredentials.getRootUserCredentials().getPassword());
        if (!rSet.allSuccess())
        {
          Trace.out("sudo execution check failed");
          reportAllErrors(rSet);
          return false;
        }
        Trace.out("sudo execution check passed");
        return true;

      default:
        // other execution modes are not checked
        return true;
      } // switch

    }
    catch (RootAutomationNotConfiguredException nce) {
      Trace.out("RootAutomationNotConfiguredException: " + nce.getMessage());
      ReportUtil.printError(nce.getMessage());
    }
    catch (VerificationException ve) {
      Trace.out("VerificationException: " + ve.getMessage());
      ReportUtil.printError(ve.getMessage());
    }
    // Any configuration or verification exception raised during the checks is printed and counted
    // as failure.
    return false;
  }

  /**
   * Prints the overall errors first, then each node's errors prefixed with the node name. A
   * separator line comes before each group that is not empty.
   */
  private static void reportAllErrors(ResultSet resultSet) {
    List<VerificationError> errorList = resultSet.getErrors();
    if (errorList.size() > 0) {
      ReportUtil.processAlert(LSEP);
    }
    for (VerificationError error : errorList) {
      ReportUtil.processAlert(error.getErrorMessage());
    }

    if (resultSet.hasNodeResults()) {
      List<VerificationResult> nrList = null;
      try {
        nrList = resultSet.getNodeResults();
      }
      catch (NodeResultsUnavailableException nre) {
        // If hasNodeResults and getNodeResults disagree, the per-node errors are skipped and only
        // this trace records it.
        Trace.out("NodeResultsUnavailableException thrown when hasNodeResults() returns true");
      }
      if (nrList != null) {
        for (VerificationResult nres : nrList) {
          errorList = nres.getErrors();
          if (errorList.size() > 0) {
            ReportUtil.processAlert(LSEP);
          }
          for (VerificationError err : errorList) {
            ReportUtil.processAlert(nres.getNode() + ": " + err.getErrorMessage());
          }
        }
      }
    }
  }

  /**
   * Invalidate the credentials cache
   * 
   * @param nodeList List of node on which the credentials cache has to be
   *          invalidated
   * @throws VerificationException If the credentials could not be invalidated
   *         an exception is thrown
   */
  public static void invalidateSudoCredentialsCache(String[] nodeList) throws VerificationException {
    Trace.out("Entered invalidate credentials cache");
    Assert.assertNodes(nodeList);
    // Uses the field directly so it can fail fast with message 11304 before reaching the channel.
    if (s_rootCreds == null) throw new VerificationException(s_gMsgBundle.getMessage("11304", true));
    try {
      ChannelFactory cf = ChannelFactory.getInstance();
      cf.invalidateSudoCredentialsCache(nodeList,
        RootUserCredentials.getSudoPbrunLocation(),
        RootUserCredentials.getRootUserCredentials());

      // The execution info is cleared only after the channel call succeeds; if it throws, the
      // credentials stay configured.
      s_rootCreds = null;

    }
    catch (ChannelException ce) {
      Trace.out("Received ChannelException  in invalidate credentials cache" + ce.getMessage());
      // Unlike the check methods, this one wraps channel failures and rethrows them instead of
      // returning a result set.
      throw new VerificationException(ce);
    }
    catch (CompositeOperationException coe) {
      Trace.out("Received CompositeOperationException  in invalidate credentials cache" + coe.getMessage());
      throw new VerificationException(coe);
    }

  }
}
