/*
 * Exercises the health advisor resource through CHAImpl and CHAFactoryImpl, and the per-node
 * status that CHAStatusListener fills in. A second create on the same resource must throw
 * AlreadyExistsException, and a null version is refused with a message that names the argument.
 * The listener parses each node's action messages into status held by CompositeCHAStatusImpl. Info
 * messages carry semicolon-separated records of kind, name, state and model, and error messages
 * are classified by their code. The composite turns to error once one node's message counts as an
 * error, and it prefixes that node's name to the error text.
 */
package oracle.cluster.impl.cha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import oracle.cluster.cha.CHAException;
import oracle.cluster.crs.ActionMessage;
import oracle.cluster.impl.crs.ResourceAttribute;
import oracle.cluster.impl.crs.ResourceType;
import oracle.cluster.impl.crs.StackFixture;
import oracle.cluster.impl.server.NodeImpl;
import oracle.cluster.server.Node;
import oracle.cluster.util.AlreadyExistsException;
import oracle.ops.mgmt.cluster.Version;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The advisor's resource is created once; its progress messages give each node's monitored
 * hosts and instances with their models, and its error codes tell no-ops and warnings from
 * errors.
 */
public class CHAImplTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Before
  public void setUp() throws Exception
  {
    StackFixture.setUp(tmp.getRoot());
  }

  @After
  public void tearDown()
  {
    StackFixture.tearDown();
  }

  /**
   * An anonymous ActionMessage returning a fixed type and text, so messages can be fed to the
   * listener directly.
   */
  private static ActionMessage msg(final ActionMessage.Type type, final String text)
  {
    return new ActionMessage()
    {
      public Type getType()
      {
        return type;
      }

      public String getMessage()
      {
        return text;
      }
    };
  }

  @Test
  public void createsTheAdvisorOnce() throws Exception
  {
    // Pairs the CHAD type's NAME key with the advisor's resource name, which the test expects to
    // be ora.chad.
    CHAImpl cha = new CHAImpl(new ResourceAttribute(ResourceType.CHAD.NAME.name(),
                                                    CHAImpl.getResourceName()));
    cha.create(new Version(), false);
    assertEquals("ora.chad", cha.crsResource().getName());
    cha.start();
    assertTrue(cha.isRunning());
    try
    {
      // The resource now exists in the stack, so a second create with the same version must be
      // refused.
      cha.create(new Version(), false);
      throw new AssertionError("created twice");
    }
    catch (AlreadyExistsException expected)
    {
    }
  }

  @Test
  public void refusesANullVersionNamingIt() throws Exception
  {
    try
    {
      CHAFactoryImpl.getInstance().createCHA(null, false);
      throw new AssertionError("created without a version");
    }
    catch (CHAException expected)
    {
      // The message is compared exactly: the error code, then the parameter name and its null
      // value.
      assertEquals("PRCC-1008: version, null", expected.getMessage());
    }
  }

  @Test
  public void readsProgressAndErrorMessagesPerNode() throws Exception
  {
    Node n1 = new NodeImpl("n1", false);
    Node n2 = new NodeImpl("n2", false);
    // The composite is built with n1 only; n2 is not among its nodes, yet its messages are still
    // expected to be recorded under it.
    CompositeCHAStatusImpl status = new CompositeCHAStatusImpl(new Node[] { n1 });
    CHAStatusListener listener = new CHAStatusListener(status);
    // There are three records: host n1, instance orcl1, and "bad" with too few fields, which must
    // not stop the other two from being read.
    listener.notifyActionMessage(n1, msg(ActionMessage.Type.ACTION_MESSAGE_INFO,
                                         "host,n1,MONITORING,DEFAULT_CLUSTER;instance,orcl1,MONITORING,DEFAULT_DB;bad"));
    // The test expects this code to count as a warning for n2, not as an error.
    listener.notifyActionMessage(n2, msg(ActionMessage.Type.ACTION_MESSAGE_ERROR,
                                         "CLSCH-2403: already monitored"));
    assertEquals("DEFAULT_CLUSTER", status.getCHAStatus(n1).getMonitoringHostModelName().get("n1"));
    assertEquals("DEFAULT_DB", status.getCHAStatus(n1).getMonitoringInstanceModelName().get("orcl1"));
    assertTrue(status.getCHAStatus(n2).isWarning());
    // A warning on one node leaves the whole successful, and the composite's own isWarning stays
    // false.
    assertFalse(status.isError());
    assertTrue(status.isSuccess());
    assertFalse(status.isWarning());

    // A different code counts as an error, which turns the composite to error; its message begins
    // with the node name and a colon.
    listener.notifyActionMessage(n2, msg(ActionMessage.Type.ACTION_MESSAGE_ERROR, "CLSCH-3000: failed"));
    assertTrue(status.isError());
    assertTrue(status.getErrorMessage().startsWith("n2:CLSCH-3000: failed"));
  }
}
