/*
 * Each check builds parallel arrays of source nodes and helper argument vectors, submits them as
 * one batch through run, and then reads each command's result at the same index. The addresses
 * method flattens a subnet into parallel node, IP and interface arrays, so index i means the same
 * address in every request and matrix built from them. The TCP check makes three batches in a
 * fixed order: it starts the servers, connects clients to each server that reported a port, and
 * then stops each server that reported a pid. Outcomes go into ConMatrix or TCPMatrix objects and,
 * for pings, also into the caller's ResultSet.
 */
package oracle.ops.verification.framework.network;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.VerificationConstants;
import oracle.ops.verification.framework.command.VerificationCommand;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.global.GlobalHandler;
import oracle.ops.verification.framework.nativesystem.ExecutionAnalyzer;
import oracle.ops.verification.framework.nativesystem.ExecutionAnalyzerFactory;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * Checks that nodes and addresses reach each other: node reachability, and, for each subnet,
 * whether each of its addresses reaches every other one (by ping, by RDS ping, and by a TCP
 * connection to a server the helper starts on the destination address). The requests run
 * through the remote helper on the source nodes.
 */
public class VerifyNetwork implements NetworkConstants, VerificationConstants
{
  /**
   * Runs one helper request per entry (on nodes[i] with args[i]) at once.
   */
  private static VerificationCommand[] run(String[] nodes, String[][] args)
  {
    // The result array has one command per node, so args must have at least nodes.length entries.
    VerificationCommand[] cmds = new VerificationCommand[nodes.length];
    for (int i = 0; nodes.length > i; i++)
      cmds[i] = new VerificationCommand(nodes[i], args[i], null);
    // The batch is submitted only when there is at least one request, so with no requests an empty
    // array comes back.
    if (cmds.length > 0)
      new GlobalHandler().submit(cmds, 0, new ResultSet());
    // Callers read each command's result straight from the returned array once this returns.
    return cmds;
  }

  /**
   * Whether this node reaches each node; the messages of those it does not are filled in.
   *
   * @return true when it reaches all of them
   */
  public boolean checkReachFromLocalNode(String[] nodeList, boolean[] nodeConArray,
                                         String[] errorArray) throws NetworkException
  {
    boolean all = true;
    for (int i = 0; nodeList.length > i; i++)
    {
      // nodeConArray and errorArray must be at least as long as nodeList; errorArray entries for
      // reachable nodes are left untouched.
      nodeConArray[i] = VerificationUtil.isNodeReachable(nodeList[i]);
      if (!nodeConArray[i])
      {
        all = false;
        errorArray[i] = VerificationUtil.getMessageBundle("Prvg").getMessage("13516", true,
                                                                            new String[] { nodeList[i] });
      }
    }
    return all;
  }

  /**
   * Whether the source node reaches each node (the helper pings them from there).
   */
  public boolean checkReachFromSrcNode(String[] nodeList, boolean[] nodeConArray, String srcNode,
                                       String[] errorArray)
  {
    String[] srcs = new String[nodeList.length];
    String[][] args = new String[nodeList.length][];
    for (int i = 0; nodeList.length > i; i++)
    {
      srcs[i] = srcNode;
      // Every request runs on srcNode and targets one node, so entry i of the result arrays
      // matches nodeList[i].
      args[i] = new String[] { "-chkping", srcNode, nodeList[i] };
    }
    VerificationCommand[] cmds = run(srcs, args);
    boolean all = true;
    for (int i = 0; cmds.length > i; i++)
    {
      nodeConArray[i] = cmds[i].getResult().getStatus() == Result.OPERATION_SUCCESSFUL;
      if (!nodeConArray[i])
      {
        all = false;
        String details = cmds[i].fetchExecutionDetailsMessage();
        // The helper's own execution details are preferred; message 13516 naming the target is
        // used only when there are none.
        errorArray[i] = details != null ? details
                                        : VerificationUtil.getMessageBundle("Prvg").getMessage(
                                            "13516", true, new String[] { nodeList[i] });
      }
    }
    return all;
  }

  /**
   * Returns three parallel arrays of nodes, IPs and interface names, with one entry per network
   * that has an IP, so a node with two addresses on the subnet appears twice.
   */
  private static String[][] addresses(Subnet subnet)
  {
    List<String> nodes = new ArrayList<String>();
    List<String> ips = new ArrayList<String>();
    List<String> ifs = new ArrayList<String>();
    for (String node : subnet.getNodes())
    {
      for (NetworkInfo ni : subnet.getNetworksByNode(node))
      {
        if (ni.getIP() == null)
          continue;
        nodes.add(node);
        ips.add(ni.getIPAsString());
        ifs.add(ni.getInterfaceName());
      }
    }
    return new String[][] { nodes.toArray(new String[0]), ips.toArray(new String[0]),
                             ifs.toArray(new String[0]) };
  }

  /**
   * Pings, for each subnet, every address from every address; each subnet's matrix goes into the
   * list, each source node's outcome into the result set.
   *
   * @return true when some subnet is reachable between all its addresses
   */
  public boolean checkSubnetConnectivity(List<Subnet> subnets, Vector<ConMatrix> matrixList,
                                         ResultSet resultSet, boolean rds)
    throws NetworkException
  {
    boolean anyComplete = false;
    String verb = rds ? "-chkrdsping" : "-chkping";
    for (Subnet subnet : subnets)
    {
      String[][] a = addresses(subnet);
      String[] nodes = a[0];
      String[] ips = a[1];
      // A subnet with no usable address gets no matrix and adds nothing to the result set.
      if (ips.length == 0)
        continue;
      ConMatrix matrix = new ConMatrix(subnet.getSubnet(), nodes, ips, a[2]);
      int n = ips.length;
      // There are n*n requests, and index i*n+j pings from address i to address j, including each
      // address to itself; for n=3 the pair (1,2) sits at index 5.
      String[] srcNodes = new String[n * n];
      String[][] args = new String[n * n][];
      for (int i = 0; n > i; i++)
      {
        for (int j = 0; n > j; j++)
        {
          srcNodes[i * n + j] = nodes[i];
          args[i * n + j] = new String[] { verb, ips[i], ips[j] };
        }
      }
      VerificationCommand[] cmds = run(srcNodes, args);
      int reached = 0;
      for (int i = 0; n > i; i++)
      {
        boolean nodeOk = true;
        for (int j = 0; n > j; j++)
        {
          // The same i*n+j index maps each command back to its cell of the matrix.
          boolean ok = cmds[i * n + j].getResult().getStatus() == Result.OPERATION_SUCCESSFUL;
          matrix.setMatrixValue(ok, i, j);
          nodeOk &= ok;
          if (ok)
            reached++;
          else
            resultSet.addErrorDescription(nodes[i], new ErrorDescription(
              VerificationUtil.getMessageBundle("Prvg").getMessage("13530", true,
                                                                  new String[] { ips[i], ips[j] })));
        }
        // One result is added per source address, so a node with two addresses gets two results.
        resultSet.addResult(nodes[i], nodeOk ? Result.OPERATION_SUCCESSFUL
                                             : Result.VERIFICATION_FAILED);
      }
      // For n=2 there are 4 requests: 4 successes give SUCCESSFUL, 0 give FAILED, and 1 to 3 give
      // PARTIALLY_SUCCESSFUL.
      int status = reached == n * n ? ConMatrix.SUCCESSFUL
                   : reached == 0 ? ConMatrix.FAILED : ConMatrix.PARTIALLY_SUCCESSFUL;
      matrix.setStatus(status);
      // The return value is true as soon as any one subnet succeeds completely, even if others
      // fail.
      anyComplete |= status == ConMatrix.SUCCESSFUL;
      matrixList.add(matrix);
    }
    return anyComplete;
  }

  public boolean checkRDSSubnetConnectivity(List<Subnet> subnets, Vector<ConMatrix> matrixList,
                                            ResultSet resultSet) throws NetworkException
  {
    return checkSubnetConnectivity(subnets, matrixList, resultSet, true);
  }

  /**
   * For each subnet, starts a TCP server on each address (through the helper on its node),
   * connects to it from every address, then stops it.
   */
  public List<TCPMatrix> checkSubnetTCPConnectivity(List<Subnet> subnets) throws NetworkException
  {
    // The analyzer parses the helper's text output into the Result objects below.
    ExecutionAnalyzer analyzer = ExecutionAnalyzerFactory.getExecutionAnalyzer();
    List<TCPMatrix> matrices = new Vector<TCPMatrix>();
    for (Subnet subnet : subnets)
    {
      String[][] a = addresses(subnet);
      String[] nodes = a[0];
      String[] ips = a[1];
      // Unlike the ping check, a subnet with no addresses still adds a matrix; with n=0 every
      // batch is empty, so no request is sent.
      int n = ips.length;
      TCPMatrix matrix = new TCPMatrix(subnet.getSubnet(), nodes, ips);
      String[][] startArgs = new String[n][];
      for (int j = 0; n > j; j++)
        startArgs[j] = new String[] { "-starttcpserver", ips[j] };
      // Server j starts on nodes[j], bound to ips[j].
      VerificationCommand[] servers = run(nodes, startArgs);
      String[] ports = new String[n];
      String[] pids = new String[n];
      for (int j = 0; n > j; j++)
      {
        Result r = new Result(nodes[j]);
        String out = servers[j].getExectaskOutput();
        if (out != null && analyzer.verifyTCPServer(out, r))
        {
          try
          {
            // The parsed value has the form port|pid, so "5000|1234" gives port 5000 and pid 1234;
            // a malformed value marks the server failed.
            String[] portPid = r.getActualValue().split("\\|");
            ports[j] = portPid[0];
            pids[j] = portPid[1];
          }
          catch (Exception e)
          {
            r.setStatus(Result.OPERATION_FAILED);
          }
        }
        else if (out == null)
        {
          r.setStatus(Result.OPERATION_FAILED);
        }
        matrix.setServerResult(j, r);
      }
      List<String> srcNodes = new ArrayList<String>();
      List<String[]> args = new ArrayList<String[]>();
      List<int[]> pairs = new ArrayList<int[]>();
      for (int j = 0; n > j; j++)
      {
        // Servers without a port get no clients, so their column stays null, and isAllSuccess
        // counts that as a failure.
        if (ports[j] == null)
          continue;
        for (int i = 0; n > i; i++)
        {
          srcNodes.add(nodes[i]);
          // This includes i==j, a connection from an address to its own server; isAllSuccess
          // ignores that diagonal.
          args.add(new String[] { "-chktcpclient", ips[i], ips[j], ports[j] });
          // The (source, destination) pair is recorded per request because skipped servers break
          // any fixed index formula.
          pairs.add(new int[] { i, j });
        }
      }
      VerificationCommand[] clients = run(srcNodes.toArray(new String[0]),
                                          args.toArray(new String[0][]));
      for (int k = 0; clients.length > k; k++)
      {
        Result r = new Result(srcNodes.get(k));
        String out = clients[k].getExectaskOutput();
        if (out == null)
          r.setStatus(Result.OPERATION_FAILED);
        else
          analyzer.verifyTCPComm(out, r);
        matrix.setConResult(pairs.get(k)[0], pairs.get(k)[1], r);
      }
      List<String> stopNodes = new ArrayList<String>();
      List<String[]> stopArgs = new ArrayList<String[]>();
      for (int j = 0; n > j; j++)
      {
        // Servers are stopped only after the client batch has run, and only those whose pid was
        // parsed.
        if (pids[j] != null)
        {
          stopNodes.add(nodes[j]);
          stopArgs.add(new String[] { "-stoptcpserver", pids[j] });
        }
      }
      run(stopNodes.toArray(new String[0]), stopArgs.toArray(new String[0][]));
      Trace.out("TCP connectivity of subnet " + subnet.getSubnet() + ": " + matrix.isAllSuccess());
      matrices.add(matrix);
    }
    return matrices;
  }

  /**
   * The interfaces of each IPMP group on the nodes (Solaris only; none elsewhere).
   */
  public HashMap<String, List<NetworkInfo>> getIPMPConfigInfo(String[] nodeList,
                                                              ResultSet resultSet)
  {
    HashMap<String, List<NetworkInfo>> groups = new HashMap<String, List<NetworkInfo>>();
    // On platforms other than Solaris this returns an empty map without discovering any networks.
    if (!VerificationUtil.isPlatformSolaris())
      return groups;
    for (java.util.Set<NetworkInfo> networks :
         NetworkDataDiscovery.getNodeNetworksMap(nodeList, resultSet).values())
    {
      for (NetworkInfo ni : networks)
      {
        // Groups are keyed by name only, so the same group name on different nodes gathers into
        // one list.
        if (ni.getGroupName() == null)
          continue;
        List<NetworkInfo> list = groups.get(ni.getGroupName());
        if (list == null)
          groups.put(ni.getGroupName(), list = new ArrayList<NetworkInfo>());
        list.add(ni);
      }
    }
    return groups;
  }
}
