package oracle.cluster.verification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.nio.ByteBuffer;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import oracle.ops.verification.framework.util.VerificationUtil;

import oracle.ops.verification.client.CvHome;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The verifier as a library: each prerequisite check's tasks, as the verifier's home places
 * them, verified on this machine as the only node.
 */
public class PreReqTasksTest
{
  // one home for the class: the verifier keeps the home it staged its helper from for the life
  // of the process
  @ClassRule
  public static TemporaryFolder tmp = new TemporaryFolder();

  /**
   * Kept so tearDown can put the console back after the tests swallow the verifier's output.
   */
  private static PrintStream stdout;

  @BeforeClass
  public static void setUp() throws Exception
  {
    Path home = tmp.getRoot().toPath();
    CvHome.assemble(home);
    // Set after the home is assembled and before any task runs, so the verifier finds its home
    // through this property.
    System.setProperty("CV_HOME", home.toString());
    stdout = System.out;
    // The verifier's console output is discarded for the whole class; auto-flush keeps the buffer
    // from holding partial writes.
    System.setOut(new PrintStream(new ByteArrayOutputStream(), true));
  }

  @AfterClass
  public static void tearDown()
  {
    System.setOut(stdout);
    System.clearProperty("CV_HOME");
  }

  /**
   * The overall status of each task of the check by its class name (the last of a class wins).
   */
  private Map<String, OverallStatus> verify(PreReqType type, ParamPreReq param) throws Exception
  {
    // The check runs with this machine as its one and only node.
    String node = VerificationUtil.getLocalNode();
    List<VerificationTask> tasks = VerificationManager.getInstance()
      .getPreReqTasks(type, new String[] { node }, param);
    Map<String, OverallStatus> statuses = new HashMap<String, OverallStatus>();
    for (VerificationTask task : tasks)
    {
      // a container's subtasks are verified first; the container then gathers their results
      if (task.hasSubtasks())
        for (VerificationTask subtask : task.getSubtasks())
          subtask.verify();
      VerificationResultSet rs = task.verify();
      // Every task, container or not, must report a result for this node; the message names the
      // check and task class that did not.
      assertTrue(type + " " + task.getClass(), rs.hasNodeResults());
      assertEquals(node, rs.getNodeResult(node).getNode());
      // Keyed by simple class name, so a later task of the same class replaces an earlier one's
      // status.
      statuses.put(task.getClass().getSimpleName(), rs.getOverallStatus());
    }
    return statuses;
  }

  /**
   * This node's first IPv4 network as a network list names it (interface:subnet:public), and the
   * last host address of its subnet.
   */
  private static String[] publicNetwork() throws Exception
  {
    for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces()))
      if (nif.isUp() && !nif.isLoopback())
        for (InterfaceAddress a : nif.getInterfaceAddresses())
          if (a.getAddress() instanceof Inet4Address)
          {
            // The four address bytes as one big-endian int, so masking works on the whole address.
            int ip = ByteBuffer.wrap(a.getAddress().getAddress()).getInt();
            // For a /24 prefix this is -1 << 8, which is 0xFFFFFF00.
            int mask = -1 << (32 - a.getNetworkPrefixLength());
            byte[] net = ByteBuffer.allocate(4).putInt(ip & mask).array();
            byte[] last = ByteBuffer.allocate(4).putInt((ip | ~mask) - 1).array();
            return new String[] { nif.getName() + ":" + InetAddress.getByAddress(net).getHostAddress()
                                  + ":public", InetAddress.getByAddress(last).getHostAddress() };
          }
    // Returned when no interface that is up and not loopback has an IPv4 address.
    return new String[] { "", "" };
  }

  @Test
  public void clusterStackInstallChecksTheNetworksVIPsAndDirectoriesItIsGiven() throws Exception
  {
    String home = tmp.getRoot().getPath();
    String[] network = publicNetwork();
    String node = VerificationUtil.getLocalNode();
    Properties props = new Properties();
    props.setProperty("NETWORK_LIST", network[0]);
    props.setProperty("INTERCONNECT_LIST", network[0]);
    props.setProperty("HOST_VIP_NAMES", node + ":" + network[1]);
    props.setProperty("ORACLE_BASE", home + "/base");
    props.setProperty("ORACLE_HOME", home + "/grid");
    // The properties go to the shared manager instance, so they stay set for every later check
    // until the finally block blanks them.
    VerificationManager.getInstance().setProperties(props);
    try
    {
      Map<String, OverallStatus> s = verify(PreReqType.PREREQ_CRS_INST, new ParamPreReqCRSInst());
      // the hardware and OS stage's tasks hold on this node
      assertEquals(OverallStatus.SUCCESSFUL, s.get("TaskUserEquivalence"));
      assertEquals(OverallStatus.SUCCESSFUL, s.get("TaskUsersWithSameID"));
      // with the system requirements of the stack
      assertTrue(s.containsKey("TaskContainerKernelParams"));
      assertTrue(s.containsKey("TaskContainerPackages"));
      // the node answers on a multicast group of its network, and its loopback is set up
      assertEquals(OverallStatus.SUCCESSFUL, s.get("TaskMulticastCheck"));
      assertEquals(OverallStatus.SUCCESSFUL, s.get("TaskCheckLoopback"));
      // the node's VIP is on its public network
      assertEquals(OverallStatus.SUCCESSFUL, s.get("TaskVIPSubnetCheck"));
      // the stack's home is not inside the Oracle base
      assertEquals(OverallStatus.SUCCESSFUL, s.get("TaskChkDirStructure"));

      // A home under the base and a VIP on loopback, outside the public subnet, must turn exactly
      // those two checks into failures.
      props.setProperty("ORACLE_HOME", home + "/base/grid");
      props.setProperty("HOST_VIP_NAMES", node + ":127.0.0.2");
      VerificationManager.getInstance().setProperties(props);
      s = verify(PreReqType.PREREQ_CRS_INST, new ParamPreReqCRSInst());
      assertEquals(OverallStatus.VERIFICATION_FAILED, s.get("TaskChkDirStructure"));
      assertEquals(OverallStatus.VERIFICATION_FAILED, s.get("TaskVIPSubnetCheck"));
    }
    finally
    {
      // Every property set above is overwritten with an empty value and handed to the manager
      // again, so later tests do not inherit these settings.
      for (String name : props.stringPropertyNames())
        props.setProperty(name, "");
      VerificationManager.getInstance().setProperties(props);
    }
  }

  @Test
  public void applicationClusterInstallWithoutNetworksRunsTheHardwareStage() throws Exception
  {
    Map<String, OverallStatus> s = verify(PreReqType.PREREQ_APPLICATION_CLUSTER_INSTALL,
                                          new ParamPreReqAppCluster());
    assertEquals(OverallStatus.SUCCESSFUL, s.get("TaskUserEquivalence"));
    assertEquals(OverallStatus.SUCCESSFUL, s.get("TaskUserMask"));
    // no network list given and no cluster stack to read one from
    assertEquals(OverallStatus.OPERATION_FAILED, s.get("TaskMulticastCheck"));
  }

  @Test
  public void databaseChecksHoldTheUserToTheASMGroupAndFindNoClusterStack() throws Exception
  {
    // the installing user must be in the ASM group of the database administrators: its own
    // group holds it, a group that is not there does not
    String group = new String(new ProcessBuilder("id", "-gn").start().getInputStream()
                                .readAllBytes()).trim();
    Properties props = new Properties();
    props.setProperty("INSTALL_USER", System.getProperty("user.name"));
    props.setProperty("ASM_DBA_GROUP", group);
    Map<String, OverallStatus> inst;
    try
    {
      VerificationManager.getInstance().setProperties(props);
      inst = verify(PreReqType.PREREQ_DB_INST, new ParamPreReqDBInst());
      assertEquals(OverallStatus.SUCCESSFUL, inst.get("TaskCheckRACUserASMPrivilege"));
      // A name built around the real group, so that the user is not in it.
      props.setProperty("ASM_DBA_GROUP", "no" + group + "here");
      VerificationManager.getInstance().setProperties(props);
      assertEquals(OverallStatus.VERIFICATION_FAILED,
                   verify(PreReqType.PREREQ_DB_INST, new ParamPreReqDBInst())
                     .get("TaskCheckRACUserASMPrivilege"));
    }
    finally
    {
      // Blanks both properties again so other tests do not check against this user or group.
      props.setProperty("INSTALL_USER", "");
      props.setProperty("ASM_DBA_GROUP", "");
      VerificationManager.getInstance().setProperties(props);
    }
    // These read the map from the first run, which was collected before the properties were
    // blanked.
    assertEquals(OverallStatus.SUCCESSFUL, inst.get("TaskUserEquivalence"));
    assertTrue(inst.containsKey("TaskContainerPackages"));
    // There is no cluster stack on this machine, so the integrity check cannot run at all, rather
    // than failing its verification.
    assertEquals(OverallStatus.OPERATION_FAILED, inst.get("TaskCRSIntegrity"));
    assertEquals(OverallStatus.OPERATION_FAILED,
                 verify(PreReqType.PREREQ_DB_PROV, new ParamPreReqDBProv()).get("TaskCRSIntegrity"));
    String home = tmp.getRoot().getPath();
    assertEquals(OverallStatus.OPERATION_FAILED,
                 verify(PreReqType.PREREQ_DB_CONFIG, new ParamPreReqDBConfig(home))
                   .get("TaskCRSIntegrity"));
    // after the configuration, the nodes are still reachable and equivalent
    Map<String, OverallStatus> post = verify(PreReqType.POSTREQ_DB_CONFIG,
                                             new ParamPreReqDBConfig(home));
    assertFalse(post.isEmpty());
    // Every post-configuration task must at least run; a verification failure is allowed, an
    // operation failure is not.
    assertFalse(post.containsValue(OverallStatus.OPERATION_FAILED));
  }

  @Test
  public void singleInstanceAndGenericInstallsHold() throws Exception
  {
    Map<String, OverallStatus> ha = verify(PreReqType.PREREQ_SI_HA_INST, new ParamPreReqCRSInst());
    assertEquals(OverallStatus.SUCCESSFUL, ha.get("TaskUserMask"));
    assertTrue(ha.containsKey("TaskContainerKernelParams"));
    assertEquals(OverallStatus.SUCCESSFUL,
                 verify(PreReqType.PREREQ_SI_DB_INST, new ParamPreReqDBInst()).get("TaskUserMask"));
    // no HA stack here: the single-instance configuration check has nothing that applies
    assertTrue(verify(PreReqType.PREREQ_SI_DB_CONFIG,
                      new ParamPreReqDBConfig(tmp.getRoot().getPath())).isEmpty());
    Map<String, OverallStatus> generic = verify(PreReqType.PREREQ_GENERIC_INST,
                                                new ParamPreReqCRSInst());
    // The generic install yields exactly four distinct task classes; adding or removing a task
    // there changes this count.
    assertEquals(4, generic.size());
    assertFalse(generic.containsValue(OverallStatus.OPERATION_FAILED));
  }
}
