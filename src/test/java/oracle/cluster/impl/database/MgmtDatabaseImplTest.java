/*
 * Creates the management database resource through MgmtDatabaseImpl and reads it back through
 * DatabaseFactoryImpl. The test expects the resource's START_DEPENDENCIES to name the MGMTLSNR
 * listener resource and the database not to be cardinal. After start, its instance must be named
 * -MGMTDB and be running. Pluggable names set on one object must be seen by a later lookup.
 */
package oracle.cluster.impl.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import oracle.cluster.database.MgmtDatabase;
import oracle.cluster.impl.crs.CRSResourceImpl;
import oracle.cluster.impl.crs.StackFixture;
import oracle.ops.mgmt.cluster.Version;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The management database is created after its listener, found through the factory, started,
 * and names its instance and pluggable database.
 */
public class MgmtDatabaseImplTest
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
  public void createsFindsAndRunsTheManagementDatabase() throws Exception
  {
    // Creates the resource with a home path and "CHA", while null and a default Version fill the
    // remaining parameters.
    new MgmtDatabaseImpl().create("/u01/grid", "CHA", null, new Version());
    DatabaseFactoryImpl factory = DatabaseFactoryImpl.getInstance();
    MgmtDatabase mgmtdb = factory.getMgmtDatabase();
    // The cast reaches getAttribute; the value must list the listener under both hard and pullup.
    assertEquals("hard(ora.MGMTLSNR) pullup(ora.MGMTLSNR)",
                 ((CRSResourceImpl) mgmtdb.crsResource()).getAttribute("START_DEPENDENCIES").getValue());
    assertFalse(mgmtdb.isCardinal());
    mgmtdb.start();
    assertEquals("-MGMTDB", mgmtdb.getDBInstance().getUserAssignedName());
    assertTrue(mgmtdb.getDBInstance().isRunning());
    mgmtdb.setPDBNames("GIMR_PDB", "gimr_svc");
    // A new getMgmtDatabase call must return the service name saved by setPDBNames, so the name
    // was kept in the stack and not only in the object.
    assertEquals("gimr_svc", factory.getMgmtDatabase().getPDBServiceName());
  }
}
