/*
 * Runs ClusterWindows where the node tools are missing. Direct registry and service calls must
 * throw ClusterException with their own message IDs. Batch instances take the work and must finish
 * execute without throwing. Malformed keys and blank service names are refused with their own IDs.
 * Tests that need a tool to be absent are skipped through Assume when it is on PATH.
 */
package oracle.ops.mgmt.cluster;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;

import org.junit.Assume;
import org.junit.Test;

/**
 * Windows registry and service work goes through the Windows tools (reg, sc) of the node. On a
 * system without them each operation fails with its own message, naming the key or service,
 * the node and why the tool could not run.
 */
public class ClusterWindowsTest
{
  /**
   * Looks in each PATH directory for an executable file with exactly this name; no extension is
   * added.
   */
  private static boolean hasTool(String name)
  {
    for (String dir : System.getenv("PATH").split(File.pathSeparator))
    {
      if (new File(dir, name).canExecute())
      {
        return true;
      }
    }
    return false;
  }

  @Test
  public void registryAndServiceOperationsReportTheMissingTool() throws Exception
  {
    // Skipped unless both reg and sc are missing, since each half of the test needs its tool
    // absent.
    Assume.assumeTrue(!hasTool("reg") && !hasTool("sc"));
    ClusterWindows cw = new ClusterWindows();
    try
    {
      cw.setRegValueOnNode("HKEY_LOCAL_MACHINE\\SOFTWARE\\ORACLE", "ORACLE_BASE", "/u01/base");
      fail("the registry was written without reg");
    }
    catch (ClusterException e)
    {
      // PRKC-1119 must name the value and the tool "reg" in quotes.
      assertTrue(e.getMessage(), e.getMessage().startsWith("PRKC-1119"));
      assertTrue(e.getMessage(), e.getMessage().contains("ORACLE_BASE"));
      assertTrue(e.getMessage(), e.getMessage().contains("\"reg\""));
    }
    try
    {
      cw.checkServiceRunningOnNodes("OracleCSService", new String[] { "localnode" });
      fail("a service was checked without sc");
    }
    catch (ClusterException e)
    {
      assertTrue(e.getMessage(), e.getMessage().startsWith("PRKC-1138"));
      // The service and the node appear joined by ", " in the message.
      assertTrue(e.getMessage(), e.getMessage().contains("OracleCSService, localnode"));
      assertTrue(e.getMessage(), e.getMessage().contains("\"sc\""));
    }
  }

  @Test
  public void batchModeQueuesServiceChangesUntilExecute() throws Exception
  {
    ClusterWindows batch = new ClusterWindows(ClusterWindows.BATCH);
    // In batch mode the start is queued and the call returns true; execute then runs the queue and
    // must not throw.
    assertTrue(batch.startServiceOnNodes("OracleCSService", new String[] { "localnode" }));
    batch.execute();
  }

  @Test
  public void batchModeRunsRegistryChangesInTheBackground() throws Exception
  {
    Assume.assumeTrue(!hasTool("reg"));
    ClusterWindows batch = new ClusterWindows(ClusterWindows.BATCH);
    // With reg missing, a batch execute is still expected to return without an exception.
    batch.createRegKeyOnNodes("HKEY_LOCAL_MACHINE\\SOFTWARE", "ORACLE", new String[] { "localnode" });
    batch.execute();
  }

  @Test
  public void batchModeRunsServiceDependencyChangesInTheBackground() throws Exception
  {
    Assume.assumeTrue(!hasTool("sc"));
    ClusterWindows batch = new ClusterWindows(ClusterWindows.BATCH);
    batch.createServiceDepOnNodes("OracleCRService", new String[] { "OracleCSService" },
                                  new String[] { "localnode" });
    batch.execute();
  }

  @Test
  public void keysAndServicesAreCheckedBeforeAnyNodeIsAsked() throws Exception
  {
    ClusterWindows cw = new ClusterWindows();
    try
    {
      // "SOFTWARE" has no root such as HKEY_LOCAL_MACHINE and must be refused with PRKC-1135
      // before any node is asked.
      cw.getRegStringDataOnNode("SOFTWARE", "ORACLE_BASE");
      fail("a key without a root was accepted");
    }
    catch (ClusterException e)
    {
      assertTrue(e.getMessage(), e.getMessage().startsWith("PRKC-1135"));
    }
    try
    {
      // A blank service name must be refused with PRKC-1122.
      cw.startServiceOnNode(" ", "localnode");
      fail("a blank service name was accepted");
    }
    catch (ClusterException e)
    {
      assertTrue(e.getMessage(), e.getMessage().startsWith("PRKC-1122"));
    }
  }
}
