/*
 * Drives CRSFactoryImpl on the stack StackFixture builds in a fresh temporary folder. Each test
 * assembles a NAME and TYPE attribute list, plus type attributes where needed, and creates the
 * resource from it. It then checks defaults, start and stop, search by filter, a forced update, a
 * refused action on a snapshot, or lookup of the resource's type. Each test uses its own resource
 * name.
 */
package oracle.cluster.impl.crs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import oracle.cluster.crs.ActionAttribute;
import oracle.cluster.crs.CRSException;
import oracle.cluster.crs.CompositeActionException;
import oracle.cluster.impl.snapshot.SnapshotImpl;
import oracle.cluster.resources.PrCrMsgID;
import oracle.cluster.util.NotExistsException;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Resources are registered with their type's defaults, started, stopped, found and removed
 * through the library's factory.
 */
public class CRSFactoryImplTest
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
  public void registersStartsStopsFindsAndRemovesAResource() throws Exception
  {
    CRSFactoryImpl crs = CRSFactoryImpl.getInstance();
    List<ResourceAttribute> attrs = new ArrayList<ResourceAttribute>();
    // NAME and TYPE pick the resource and its type; the mount point is the only type attribute
    // supplied.
    attrs.add(crs.create("NAME", "ora.t1.mountfs"));
    attrs.add(crs.create("TYPE", ResourceType.MountFS.NAME.toString()));
    attrs.add(crs.create(ResourceType.MountFS.MOUNTPOINT_PATH.name(), "/mnt/t1"));
    CRSResourceImpl res = (CRSResourceImpl) crs.create(CRSEntity.Type.Resource, attrs);

    // MOUNT_TYPE was never supplied, so "NFS" comes from the MountFS type's defaults.
    assertEquals("NFS", res.getAttribute(ResourceType.MountFS.MOUNT_TYPE.name()).getValue());
    assertFalse(res.isRunning());
    res.start();
    assertTrue(res.isRunning());
    // An EQ filter on the mount point path; the first match's value is the resource name.
    Filter byPath = crs.getFilter(Filter.Comparator.EQ, ResourceType.MountFS.MOUNTPOINT_PATH.name(), "/mnt/t1");
    assertEquals("ora.t1.mountfs", crs.searchResources(CRSEntity.Type.Resource, byPath).get(0).getValue());
    res.stop(false);
    assertFalse(res.isRunning());
    // After unregistering, a get by name must throw NotExistsException. Returning from the catch
    // is the pass; falling through to the AssertionError means the resource was still found.
    res.unregister(false);
    try
    {
      crs.get(crs.create("NAME", "ora.t1.mountfs"));
    }
    catch (NotExistsException expected)
    {
      return;
    }
    throw new AssertionError("still registered");
  }

  @Test
  public void aForcedUpdateLowersTheCardinalityOfARunningResource() throws Exception
  {
    CRSFactoryImpl crs = CRSFactoryImpl.getInstance();
    List<ResourceAttribute> attrs = new ArrayList<ResourceAttribute>();
    attrs.add(crs.create("NAME", "ora.t3.svc"));
    attrs.add(crs.create("TYPE", ResourceType.Service.NAME.toString()));
    attrs.add(crs.create(ResourceType.Service.CARDINALITY.name(), "2"));
    CRSResourceImpl res = (CRSResourceImpl) crs.create(CRSEntity.Type.Resource, attrs);
    // Two instances are started so the resource is running at cardinality 2 when the update lowers
    // it.
    res.startInstance(2);

    // The first argument true forces the update; CARDINALITY must then read 1.
    res.update(true, crs.create(ResourceType.Service.CARDINALITY.name(), "1"));
    assertEquals("1", res.getAttribute(ResourceType.Service.CARDINALITY.name()).getValue());
  }

  @Test
  public void refusesAnActionOnASnapshot() throws Exception
  {
    CRSFactoryImpl crs = CRSFactoryImpl.getInstance();
    List<ResourceAttribute> attrs = new ArrayList<ResourceAttribute>();
    attrs.add(crs.create("NAME", "ora.t4.svc"));
    attrs.add(crs.create("TYPE", ResourceType.Service.NAME.toString()));
    ((CRSResourceImpl) crs.create(CRSEntity.Type.Resource, attrs)).start();
    // A second handle on the same started resource, bound to a SnapshotImpl.
    CRSResourceImpl res = new CRSResourceImpl(crs.create("NAME", "ora.t4.svc"), new SnapshotImpl());
    try
    {
      // An action through a snapshot-backed handle must fail with CompositeActionException, whose
      // exception for this resource carries the SNAPSHOT_ACTION_REQ key.
      res.requestAction("check", new ActionAttribute[0], null);
      throw new AssertionError("ran");
    }
    catch (CompositeActionException e)
    {
      assertEquals(PrCrMsgID.SNAPSHOT_ACTION_REQ,
                   ((CRSException) e.getException("ora.t4.svc")).getMessageKey());
    }
  }

  @Test
  public void findsAResourceTypeBesideAResource() throws Exception
  {
    CRSFactoryImpl crs = CRSFactoryImpl.getInstance();
    List<ResourceAttribute> attrs = new ArrayList<ResourceAttribute>();
    attrs.add(crs.create("NAME", "ora.t2.mountfs"));
    attrs.add(crs.create("TYPE", ResourceType.MountFS.NAME.toString()));
    attrs.add(crs.create(ResourceType.MountFS.MOUNTPOINT_PATH.name(), "/mnt/t2"));
    CRSResourceImpl res = (CRSResourceImpl) crs.create(CRSEntity.Type.Resource, attrs);

    // The type is looked up by a NAME attribute holding the type's name, next to the resource just
    // created.
    ResourceAttribute typeAttr = crs.create("NAME", ResourceType.MountFS.NAME.toString());
    CRSResourceTypeEntity type = crs.getResourceTypeEntity(typeAttr, res);
    assertEquals(ResourceType.MountFS.NAME.toString(), type.getName());
    assertFalse(type.getAttributes().isEmpty());
  }
}
