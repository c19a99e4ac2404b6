/*
 * Registers the naming service resource with its subdomain and checks that GNSFactory.getInstance
 * refuses to work until a resource named ora.gns.vip of the cluster VIP type also exists. Once
 * both are registered, the service reports its subdomain, starts and stops, and a second stop must
 * not throw. GNSUtils.isDomainNameValid signals a bad name by throwing GNSException, so a name
 * with a trailing dot passes and one with an underscore and an empty label does not.
 */
package oracle.cluster.gns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import oracle.cluster.impl.crs.CRSEntity;
import oracle.cluster.impl.crs.CRSFactoryImpl;
import oracle.cluster.impl.crs.ResourceType;
import oracle.cluster.impl.crs.StackFixture;
import oracle.ops.mgmt.has.VIPNotFoundException;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The naming service is handed out once its VIP is registered too; it tells its subdomain and
 * starts and stops; stopping it when it is not running is no error. Domain names are labels of
 * letters, digits and hyphens.
 */
public class GNSFactoryTest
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

  @Test
  public void handsOutTheServiceOnceItsVipIsRegistered() throws Exception
  {
    CRSFactoryImpl crs = CRSFactoryImpl.getInstance();
    crs.create(CRSEntity.Type.Resource, Arrays.asList(
      crs.create("NAME", "ora.gns"),
      crs.create("TYPE", ResourceType.GNS.NAME.toString()),
      crs.create(ResourceType.GNS.SUBDOMAIN.name(), "gns.example.com")));
    try
    {
      // The failure comes from getInstance itself, before getGNS is reached.
      GNSFactory.getInstance();
      throw new AssertionError("no VIP, yet handed out");
    }
    catch (VIPNotFoundException expected)
    {
    }
    // Registering the VIP resource is all that changes before the second getInstance call, which
    // must then succeed.
    crs.create(CRSEntity.Type.Resource, Arrays.asList(
      crs.create("NAME", "ora.gns.vip"),
      crs.create("TYPE", ResourceType.ClusterVIP.NAME.toString())));

    GNS gns = GNSFactory.getInstance().getGNS();
    assertEquals("gns.example.com", gns.getSubdomain());
    gns.start();
    assertTrue(gns.isRunning());
    gns.stop(false);
    assertFalse(gns.isRunning());
    // Stopping a service that is already stopped must not throw; an exception here fails the test.
    gns.stop(false);
    GNSUtils.isDomainNameValid("gns.example.com.");
    try
    {
      // This name breaks the label rule twice, once with an underscore and once with an empty
      // label between the two dots.
      GNSUtils.isDomainNameValid("bad_domain..com");
      throw new AssertionError("accepted");
    }
    catch (GNSException expected)
    {
    }
  }
}
