package oracle.cluster.impl.remote;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import oracle.cluster.common.InvalidArgsException;
import oracle.cluster.common.ProgressListener;
import oracle.cluster.concurrency.ParallelCommand;
import oracle.cluster.concurrency.ParallelCommandFactory;
import oracle.cluster.impl.util.Utils;
import oracle.cluster.remote.ExecCommand;
import oracle.cluster.remote.ExecException;
import oracle.cluster.remote.ExecRunTime;
import oracle.cluster.resources.PrCfMsgID;
import oracle.cluster.util.CompositeOperationException;
import oracle.cluster.util.ConcurrencyException;
import oracle.cluster.util.ConcurrencyTimeoutException;
import oracle.ops.mgmt.cluster.Cluster;
import oracle.ops.mgmt.cluster.ClusterCmd;
import oracle.ops.mgmt.cluster.ClusterException;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.command.CommandResult;
import oracle.ops.mgmt.command.util.RunCtlCommand;
import oracle.ops.mgmt.nativesystem.sUnixCommands;
import oracle.ops.mgmt.trace.Trace;

public class ExecCommandImpl implements ExecCommand {

  private static final String ROOT = Utils.getRootUserName();

  private String   m_cmd;
  private String   m_node;
  private String[] m_args;
  private String[] m_env;

  public ExecCommandImpl() {

  }

  /**
   * Method to run a command on the given node without waiting for completion.
   * A remote node is reached over ssh; the local node runs the command directly.
   *
   * @param cmd    command to run excluding the arguments.
   * @param args   the arguments to be used when running the command
   * @param env    the environment values to be used when running the command.
   * @param node   node name
   *
   * @return The handle to running process
   *
   * @throws ExecException            when the command is not found or null
   *                                  the node does not exist
   * @throws InvalidArgsException     when the arguments args or env are null
   */
  public ExecRunTime
  runCommandNoWait(String cmd, String[] args, String[] env, String node)
  throws ExecException, InvalidArgsException {
    Utils.assertInput(cmd,  "cmd");
    Utils.assertInput(node, "node");
    Utils.assertInputNotNull(args,   "args");
    Utils.assertInputNotNull(env,    "env");
    // The arguments are stored in fields that the ssh branch then overwrites, so one instance must
    // not be shared by concurrent calls.
    m_cmd  = cmd;
    m_args = args;
    m_env  = env;
    m_node = node;

    ExecRunTime rt = null;
    boolean runOverSSH = true;

    // check interested in running command on local node.
    if (isLocalNode(m_node)) {
      runOverSSH = false;
    }

    if (runOverSSH) {
      // setup ssh execution command
      StringBuilder unixcmd = new StringBuilder();
      unixcmd.append("/usr/bin/ssh");
      unixcmd.append(sUnixCommands.NO_FALLBACK_TO_RSH);
      unixcmd.append(sUnixCommands.NO_PW_AUTHENTICATION);
      unixcmd.append(" -o StrictHostKeyChecking=yes ");
      unixcmd.append(" -o NumberOfPasswordPrompts=0 ");

      StringBuilder script = new StringBuilder();
      if (env != null) //append env;
      for (int i = 0; i < env.length; i++) {
        int eqIdx = env[i].indexOf('=');
        // Only the value after the first '=' is quoted and the name is left bare, so the remote
        // shell still treats NAME=value as an assignment; for example A=x y becomes A='x y'. An
        // entry with no '=', or with '=' at index 0, is quoted whole.
        if (eqIdx > 0) {
          script.append(env[i], 0, eqIdx + 1);
          script.append(shellQuote(env[i].substring(eqIdx + 1)));
        } else {
          script.append(shellQuote(env[i]));
        }
        script.append(" ");
      }

      script.append(shellQuote(m_cmd)); // append command excluding arguments

      if (args != null) //append args;
      for (int i = 0; i < args.length; i++) {
        script.append(" ");
        script.append(shellQuote(args[i]));
      }

      //append /bin/sh in execution
      String remoteCmd = "/usr/bin/sh -c " + shellQuote(script.toString());

      Trace.out("Commmand that will be executed is :" + unixcmd + " -- "
                + m_node + " " + remoteCmd);
      // The ssh prefix is split on whitespace, so none of the appended option strings may contain
      // a space inside a single token; the first token becomes the executable and the rest become
      // its arguments.
      StringTokenizer st = new StringTokenizer(unixcmd.toString());
      List<String> sshArgs = new ArrayList<>();
      m_cmd = st.nextToken();
      while (st.hasMoreTokens()) {
        sshArgs.add(st.nextToken());
      }
      // The "--" ends ssh option parsing, so a node name beginning with '-' is taken as the host
      // and not as an option.
      sshArgs.add("--");
      sshArgs.add(m_node);
      sshArgs.add(remoteCmd);
      m_args = sshArgs.toArray(new String[0]);
      // The environment has already been moved into the remote script, so ssh itself gets an empty
      // env; the check below then turns inheritance off for the ssh process.
      m_env = new String[0];
    }

    ClusterCmd cmd1 = new ClusterCmd();
    try {
      boolean inherit = true;
      // Inheritance of the parent environment is disabled only for an empty, non-null env. This is
      // always the case after the ssh branch, and also on the local path when the caller passed an
      // empty array.
      if ((null != m_env) && (m_env.length == 0)) {
        inherit = false;
      }
      Trace.out("To inherit parent env?: " + inherit);
      rt = cmd1.runCmdNoWait(m_cmd, m_args, m_env, inherit);
    } catch (ClusterException cle) {
      throw new ExecException(cle);
    }

    return rt;
  }

  /**
   * Method to run a command on the local node without waiting for completion. 
   *
   * @param cmd    command to run excluding the arguments.
   * @param args   the arguments to be used when running the command
   * @param env    the environment values to be used when running the command.
   *
   * @return The handle to running process
   *
   * @throws ExecException            when the command is not found or null
   * @throws InvalidArgsException     when the arguments args or env are null
   */
  public ExecRunTime
  runCommandNoWait(String cmd, String[] args, String[] env)
  throws ExecException, InvalidArgsException {

    m_cmd  = cmd;
    m_args = args;
    m_env  = env;

    Utils.assertInput(m_cmd,   "cmd");
    Utils.assertInputNotNull(m_args,  "args");
    Utils.assertInputNotNull(m_env,   "env");

    ExecRunTime rt = null;

    ClusterCmd cmd1 = new ClusterCmd();
    try {
      rt = cmd1.runCmdNoWait(m_cmd, m_args, m_env);
    } catch (ClusterException cle) {
      throw new ExecException(cle);
    }

    return rt;
  }

  /**
   * Method to run a command on the local node without waiting for completion. 
   *
   * @param cmd    command to run excluding the arguments.
   * @param args   the arguments to be used when running the command
   *
   * @return The handle to running process
   *
   * @throws ExecException            when the command is not found, null
   * @throws InvalidArgsException     when the arguments args or env are null
   */
  public ExecRunTime
  runCommandNoWait(String cmd, String[] args)
  throws ExecException, InvalidArgsException {

    // Passes an empty environment, so the local overload runs with an empty env array.
    return runCommandNoWait(cmd, args, (new String[]{}));

  }

  /**
   * Method to run a command on multiple nodes with a
   * progress listener for reading out from the command.
   *
   * @param cmd       command to run excluding the arguments.
   * @param args      the arguments to be used when running the command
   * @param env       the environment values to be used when running the command.
   * @param nodeList  list of nodes to run the command on
   * @param plsnr     progress listener callback interface will be invoked for
   *                  reading the output from the remote command.
   *
   * @return CommandResult per node, which contains the output  (an array of
   *         Strings containing the stdout and stdrr of the command)
   *         and the exit value of the process started by running the command.
   *
   * @throws ExecException            when the command is not found or null or 
   *                                  when the nodes in node list does not exist
   * @throws InvalidArgsException     when the arguments args or env are null
   *                                  or node list is not an array of
   *                                  existing nodes in the cluster
   * @throws CompositeOperationException when there is error running the command
   *                                  on one or more nodes in the node list.
   *                                  it contains a message with list of nodes
   *                                  and output strings of the command on these
   *                                  nodes.
   */
  public Map<String, CommandResult> runCmd(String cmd, String[] args, String[] env,
                                           String[] nodeList, ProgressListener plsnr)
    throws ExecException, InvalidArgsException, CompositeOperationException {

    Trace.out("Beginning of command execution with progress listener");
    // A null nodeList throws NullPointerException here, because unlike the overload below this
    // method does not assert it. An empty list submits nothing and returns an empty map.
    int numNodes = nodeList.length;
    ExecRunTime[] runtimes = new ExecRunTime[numNodes];
    StreamReporter[] reporters = new StreamReporter[numNodes];
    // This pool is never shut down, so its idle threads stay alive until the cached pool expires
    // them.
    ExecutorService pool = Executors.newCachedThreadPool();
    Map<String, Future> futures = new ConcurrentHashMap<>();
    List<String> failedNodes = new ArrayList<>();
    boolean isError = false;

    // Run the same command on all nodes and capture the handles
    Trace.out("Submitting all commands...");
    for (int i = 0; i < numNodes; i++) {
      runtimes[i] = runCommandNoWait(cmd, args, env, nodeList[i]);
      reporters[i] = new StreamReporter(runtimes[i], nodeList[i], plsnr);
      futures.put(nodeList[i], pool.submit(reporters[i]));
    }

    // Wait for all outputs to be read
    try {
      for (String node : nodeList) {
        // Each reader is polled once a second until it is done. A node whose output stream never
        // closes blocks this method indefinitely.
        while (!futures.get(node).isDone()) {
          Thread.sleep(1000);
        }
      }
    } catch (InterruptedException ie) {
      Trace.out(ie.getClass().getSimpleName() + ": " + ie.getMessage());
      throw new ExecException(ie);
    }

    // Aggregate the results from each node
    Map<String, CommandResult> results = new HashMap<>();
    for (int i = 0; i < numNodes; i++) {
      Trace.out("Status for node " + nodeList[i] + " is " + reporters[i].getResult().getStatus());
      Trace.out("Error Code for node " + nodeList[i] + " is " + reporters[i].getResult().getOSErrCode());
      // A node counts as failed when its reader did not finish cleanly or when the process exit
      // code is nonzero. Results for every node, failed or not, are carried in the exception.
      if ((!reporters[i].getResult().getStatus()) || (reporters[i].getResult().getOSErrCode() != 0)) {
        isError = true;
        failedNodes.add(nodeList[i]);
      }
      results.put(nodeList[i], reporters[i].getResult());
    }

    if (isError) {
      Trace.out("Command failed on nodes " + Utils.strListToList(failedNodes));
      throw new CompositeOperationException(PrCfMsgID.COMMAND_FAILED_NODES, results, m_cmd,
                                            Utils.strListToList(failedNodes));
    }

    return results;
  }

  /**
   * Method to run a command on multiple nodes.
   *
   * @param cmd    command to run excluding the arguments.
   * @param args   the arguments to be used when running the command
   * @param env    the environment values to be used when running the command.
   * @param nodeList   list of nodes to run the process
   *
   * @return CommandResult per node, which contains (an array of Strings
   *         containing the stdout and stdrr of the command) and
   *         the exit value of the process started by running the command.
   *
   * @throws ExecException            when the command is not found or null or
   *                                  when the nodes in node list does not exist
   * @throws InvalidArgsException     when the arguments args or env are null
   *                                  or node list is not an array of
   *                                  existing nodes in the cluster
   * @throws CompositeOperationException when there is error running the command
   *                                  on one or more nodes in the node list.
   *                                  it contains a message with list of nodes
   *                                  and output strings of the command on these
   *                                  nodes.    
   */
  public Map<String, CommandResult> runCmd(String cmd, String[] args, String[] env,
                                           String[] nodeList)
    throws ExecException, InvalidArgsException, CompositeOperationException {

    m_cmd = cmd;
    m_args = args;
    m_env = env;

    Trace.out("Running command " + m_cmd + " ...");
    Utils.assertInput(m_cmd, "cmd");
    Utils.assertInputNotNull(m_args, "args");
    Utils.assertInputNotNull(m_env, "env");
    Utils.assertInputNotNull(nodeList, "nodeList");

    List<String> failedNodes = new ArrayList<>();
    Map<String, CommandResult> resultMap = new HashMap<>();
    try {
      RunCtlCommand[] cmdArr = null;
      // Construct RunCtlCommand array
      if (nodeList.length != 0) {
        cmdArr = new RunCtlCommand[nodeList.length];
        for (int i = 0; i < nodeList.length; i++) {
          cmdArr[i] = new RunCtlCommand(m_cmd, m_args, m_env, nodeList[i]);
          Trace.out("Constructed command for " + cmdArr[i].getNode());
        }
      } else {
        cmdArr = new RunCtlCommand[1];
        cmdArr[0] = new RunCtlCommand(m_cmd, m_args, m_env);
        Trace.out("Constructed command for " + cmdArr[0].getNode());
      }

      // Parallel Execution
      parallelExecute(cmdArr, failedNodes, resultMap);

      Trace.out("Command " + m_cmd + " ran successfully...");
    } catch (ConcurrencyException ce) {
      Trace.out("ConcurrencyException caught: " + ce);
      throw new ExecException(PrCfMsgID.COMMAND_FAILED_NODES, ce, new Object[]{Utils.strArrToList(nodeList)});
    } catch (ConcurrencyTimeoutException cte) {
      Trace.out("ConcurrencyTimeoutException caught: " + cte);
      throw new ExecException(PrCfMsgID.COMMAND_FAILED_NODES, cte, new Object[]{Utils.strArrToList(nodeList)});
    } catch (ClusterException cle) {
      Trace.out("ClusterException caught: " + cle);
      throw new ExecException(PrCfMsgID.COMMAND_FAILED_NODES, cle, new Object[]{Utils.strArrToList(nodeList)});
    }
    return resultMap;
  }

  /**
   * Method to run a command on multiple nodes. 
   *
   * @param cmd    command to run excluding the arguments.
   * @param args   the arguments to be used when running the command
   * @param nodeList   list of nodes to run the process
   *
   * @return CommandResult per node, which contains (an array of Strings
   *         containing the stdout and stdrr of the command) and
   *         the exit value of the process started by running the command.
   *
   * @throws ExecException            when the command is not found or null or 
   *                                  when the nodes in node list does not exist
   * @throws InvalidArgsException     when the arguments args or env are null
   *                                  or node list is not an array of
   *                                  existing nodes in the cluster
   * @throws CompositeOperationException when there is error running the command
   *                                  on one or more nodes in the node list.
   *                                  it contains a message with list of nodes
   *                                  and output strings of the command on these
   *                                  nodes.
   */
  public Map<String, CommandResult> runCmd(String cmd, String[] args, String[] nodeList)
    throws ExecException, InvalidArgsException, CompositeOperationException {

    // Delegates with an empty environment array, which satisfies the not-null check on env.
    return runCmd(cmd, args, (new String[]{}), nodeList);

  }

  /*
   * Parallel Execution engine
   */
  private void parallelExecute(RunCtlCommand[] cmdArr, List<String> failedNodes, Map resultMap)
    throws ConcurrencyException, CompositeOperationException,
           ConcurrencyTimeoutException, ExecException, ClusterException {

    ParallelCommand threadExec = ParallelCommandFactory.getParallelCommand(cmdArr, new Version());
    // The loop below reads each command's result right after this call, so submit must not return
    // until every command has finished.
    threadExec.submit();

    for (int i = 0; i < cmdArr.length; i++) {
      Trace.out("Checking for execution on node " + cmdArr[i].getNode());
      CommandResult cr = cmdArr[i].getCommandResult();
      // a command that wrote nothing has no result line
      if (cr.getResultString() == null || cr.getResultString().length == 0) {
        cr.setResultString(new String[]{""});
      }

      //trim + :successful
      if (!cr.getResultString()[0].isEmpty() && cr.getResultString()[0].contains(" :successful")) {
        int resultIndex = cr.getResultString()[0].lastIndexOf(" :successful");
        cr.setOutputString(new String[]{cr.getResultString()[0].substring(0, resultIndex)});
      }

      Trace.out("OS Error code for node " + cmdArr[i].getNode() 
                     + ":" + cr.getOSErrCode());

      if (cr.getStatus() && cr.getOSErrCode() == 0) {
        Trace.out("Command succeeded for node " + cmdArr[i].getNode());
      } else {
        Trace.out("Command failed for node " + cmdArr[i].getNode());
        Trace.out("Output is " + cr.getResultString()[0]);
        failedNodes.add(cmdArr[i].getNode());
        cr.setException(new ExecException(cr.getResultString()[0]));
      }

      if (cmdArr[i].getNode() != null) {
        resultMap.put(cmdArr[i].getNode(), cr);
      } else {
        resultMap.put(Cluster.getLocalNode(), cr);
      }
    }

    // No node returned success
    if (failedNodes.size() == cmdArr.length) {
      Trace.out("Throwing generic command failed error");
      Exception ce = new CompositeOperationException(PrCfMsgID.COMMAND_FAILED_NODES, resultMap, this.m_cmd,
                                                  Utils.strListToList(failedNodes));
      throw new ExecException(PrCfMsgID.COMMAND_FAILED, ce, new Object[]{m_cmd});
    } else if (failedNodes.size() > 0) {
      Trace.out("Throwing partial command failed error");
      throw new CompositeOperationException(PrCfMsgID.COMMAND_FAILED_NODES, resultMap, m_cmd,
                               Utils.strListToList(failedNodes));
    }
  }

  private boolean isLocalNode(String node) {
    String nodeName = null;
    // compare the short host name with the local host
    int dotIdx = node.indexOf(".");
    // Only the part before the first dot is compared, and the comparison ignores case, so
    // "Node1.example" matches a local host named "node1". If the local host cannot be resolved,
    // the node is treated as remote.
    nodeName = (dotIdx != -1) ? node.substring(0, dotIdx) : node;
    try {
      String localhost = oracle.ops.util.Utils.getLocalHost();
      Trace.out("Comparing '" + nodeName + "' to localhost '" + localhost + "'");
      if (!nodeName.equalsIgnoreCase(localhost))
        return false;
    } catch (UnknownHostException uhe) {
      Trace.out("UnknownHostException caught: " + uhe.getMessage());
      return false;
    }
    return true;
  }

  private boolean checkSingleQuotes(String arg) {
    return ((arg != null) && (arg.contains("'"))) ? true : false;
  }

  private static String shellQuote(String arg) {
    // Wraps the value in single quotes and turns each embedded quote into '\'' (close, escaped
    // quote, reopen), so the shell reads it as one literal word; for example it'ab becomes
    // 'it'\''ab'.
    return "'" + arg.replace("'", "'\\''") + "'";
  }

  class StreamReporter implements Runnable {
    private String[]        m_buffer;
    private String[]        m_errorBuffer;
    private String          m_node;
    private CommandResult   m_result = new CommandResult();
    private InputStream     m_in;
    private InputStream     m_err;
    private ProgressListener m_plsnr = null;
    private ExecRunTime     m_runtime = null;
    private IOException     m_errException = null;
    
    public StreamReporter (ExecRunTime runtime, String node, ProgressListener plsnr) {
      m_runtime = runtime;
      m_in = runtime.getInputStream();
      m_err = runtime.getErrorStream();
      m_plsnr = plsnr;
      m_node = node;
    }
    
    public CommandResult getResult() {
      return m_result;
    }

    private void drainErrors(Vector errBuf) {
      if (m_err == null) {
        return;
      }
      try {
        BufferedReader ebr = new BufferedReader(new InputStreamReader(m_err));
        String line;
        while (null != (line = ebr.readLine())) {
          Trace.out("Error line: " + line);
          errBuf.addElement(line);
        }
      } catch (IOException ioe) {
        m_errException = ioe;
      }
    }
    
    public void run () {
      try {
        InputStreamReader isr = new InputStreamReader(m_in);
        BufferedReader br = new BufferedReader(isr);
        String line;
        Vector localBuf = new Vector();
        Vector errBuf = new Vector();
        Thread errReader = new Thread(() -> drainErrors(errBuf));
        errReader.start();

        while (null != (line = br.readLine())) {
        Trace.out("Read line " + line);
          /* node : plus the output line */
          m_plsnr.write(m_node, line, true);
          
          localBuf.addElement(line);
        }
        // Stdout is drained fully before waiting, so the child cannot block on a full pipe.
        // Stderr is drained on a separate thread at the same time.
        m_runtime.waitFor();
        
        //Copy the local buffer to the member variable
        m_buffer = new String[localBuf.size()];
        localBuf.copyInto(m_buffer);
        m_result.setOutputString(m_buffer);
        m_result.setResultString(m_buffer);
        
        // The toString of a stream object is never empty, so this is effectively just a null check
        // and stderr is always read.
        if ((m_err != null) && (m_err.toString().length() > 0)) {
          Trace.out("Checking for errors...");
          errReader.join();
          if (m_errException != null) {
            throw m_errException;
          }
          if (errBuf.isEmpty()) {
            Trace.out("No errors found");
          } else {
            m_errorBuffer = new String[errBuf.size()];
            errBuf.copyInto(m_errorBuffer);
            m_result.setOSString(m_errorBuffer);
          }
        }
        Trace.out("Done running command");
        
        // The exit code and success status are set only when reading and waiting both complete. On
        // IOException or InterruptedException, the status is false and the exit code is left
        // unset.
        m_result.setOSErrCode(m_runtime.exitValue());
        m_result.setStatus(true);
      } catch (IOException | InterruptedException ie) {
        Trace.out(ie.getClass().getSimpleName() + ": " + ie.getMessage());
        m_result.setStatus(false);
        m_result.setException(ie);
      }      
    }
  }
}
