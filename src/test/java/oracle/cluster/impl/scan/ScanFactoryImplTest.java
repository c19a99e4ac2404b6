/*
 * Tests ScanFactoryImpl against a per-test StackFixture stack. SCAN VIP and listener resources are
 * first registered directly through CRSFactoryImpl, then fetched by resource name and started or
 * stopped. Building a listener for a name with no registered resource raises NotExistsException.
 * upgradeScanVIPDepAttrs adds one dependency attribute naming the network given in the VIP's name.
 */
package oracle.cluster.impl.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.cluster.impl.crs.CRSEntity;
import oracle.cluster.impl.crs.CRSFactoryImpl;
import oracle.cluster.impl.crs.ResourceAttribute;
import oracle.cluster.impl.crs.ResourceType;
import oracle.cluster.impl.crs.StackFixture;
import oracle.cluster.scan.ScanListener;
import oracle.cluster.util.NotExistsException;
import oracle.cluster.scan.ScanVIP;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * SCAN VIPs and listeners are found and run through the factory; a SCAN VIP depends on the
 * network its name carries (ora.scan1_net2.vip on network 2, network 1 without it).
 */
public class ScanFactoryImplTest
{
  /**
   * Each test gets a new folder as its stack root.
   */
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Before
  public void setUp() throws Exception
  {
    // The stack must exist before any factory or CRS call.
    StackFixture.setUp(tmp.getRoot());
  }

  @After
  public void tearDown()
  {
    // Runs after each test, even a failing one.
    StackFixture.tearDown();
  }

  @Test
  public void findsAndRunsScanVipsAndListeners() throws Exception
  {
    CRSFactoryImpl crs = CRSFactoryImpl.getInstance();
    // Only NAME and TYPE are given; the factory lookups below need nothing more.
    crs.create(CRSEntity.Type.Resource, Arrays.asList(crs.create("NAME", "ora.scan1.vip"),
      crs.create("TYPE", ResourceType.ScanVIP.NAME.toString())));
    crs.create(CRSEntity.Type.Resource, Arrays.asList(crs.create("NAME", "ora.LISTENER_SCAN1.lsnr"),
      crs.create("TYPE", ResourceType.ScanListener.NAME.toString())));
    ScanFactoryImpl factory = ScanFactoryImpl.getInstance();
    // Lookups take the full resource name, not a SCAN number.
    ScanVIP vip = factory.getScanVIP("ora.scan1.vip");
    ScanListener lsnr = factory.getScanListener("ora.LISTENER_SCAN1.lsnr");
    vip.start();
    lsnr.start();
    assertTrue(((ScanVIPImpl) vip).isRunning());
    assertTrue(((ScanListenerImpl) lsnr).isRunning());
    // After stop, the listener must no longer report running.
    lsnr.stop(false);
    assertFalse(((ScanListenerImpl) lsnr).isRunning());
  }

  @Test
  public void anUnregisteredListenerHasNoListenerName() throws Exception
  {
    try
    {
      // No resource named ora.LISTENER_SCAN2.lsnr exists, so asking for its listener name must
      // raise NotExistsException. The AssertionError from fail() is not caught by that handler.
      new ScanListenerImpl(new ResourceAttribute("NAME", "ora.LISTENER_SCAN2.lsnr")).getListenerName();
      fail("an unregistered listener gave a name");
    }
    catch (NotExistsException e)
    {
    }
  }

  @Test
  public void aScanVipDependsOnTheNetworkItsNameCarries() throws Exception
  {
    List<ResourceAttribute> attrs = new ArrayList<ResourceAttribute>();
    // The attribute list is filled in place rather than returned.
    ScanFactoryImpl.getInstance().upgradeScanVIPDepAttrs(
      new ResourceAttribute("NAME", "ora.scan1_net2.vip"), attrs, true, false);
    // Exactly one dependency attribute is added, and its value names ora.net2.network, taken from
    // the "_net2" part of ora.scan1_net2.vip.
    assertEquals(1, attrs.size());
    assertTrue(attrs.get(0).getValue().contains("ora.net2.network"));
  }
}
