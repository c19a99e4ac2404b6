/*
 * Registers two database resources in the fixture's stack and checks how the database factory
 * reads them back. The test expects the DATABASE_TYPE attribute to decide which class is returned,
 * the ORACLE_HOME attribute to group databases by home, and start and stop to change the running
 * state that a fresh lookup sees. Each test gets a new home folder from the TemporaryFolder rule,
 * and StackFixture is set up before any resource is created.
 */
package oracle.cluster.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import oracle.cluster.impl.crs.CRSEntity;
import oracle.cluster.impl.crs.CRSFactoryImpl;
import oracle.cluster.impl.crs.ResourceType;
import oracle.cluster.impl.crs.StackFixture;
import oracle.cluster.util.NotExistsException;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Databases registered in the stack are found by unique name or home, as single-instance or
 * cardinal ones, and started and stopped through the factory's objects.
 */
public class DatabaseFactoryTest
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
   * Builds the resource from attribute objects made by the same factory; the NAME is derived
   * through DatabaseFactory.getDatabaseResourceName so that getDatabase can find it by unique
   * name.
   */
  private static void register(String name, String type, String home) throws Exception
  {
    CRSFactoryImpl crs = CRSFactoryImpl.getInstance();
    crs.create(CRSEntity.Type.Resource, Arrays.asList(
      crs.create("NAME", DatabaseFactory.getDatabaseResourceName(name)),
      crs.create("TYPE", ResourceType.Database.NAME.toString()),
      crs.create(ResourceType.Database.DB_UNIQUE_NAME.name(), name),
      crs.create(ResourceType.Database.DATABASE_TYPE.name(), type),
      crs.create(ResourceType.Database.ORACLE_HOME.name(), home)));
  }

  @Test
  public void findsStartsAndStopsDatabases() throws Exception
  {
    register("sales", "SINGLE", "/u01/db1");
    // Both databases share /u01/db1, so getDatabases on that home is expected to return 2.
    register("hr", "RAC", "/u01/db1");
    DatabaseFactory factory = DatabaseFactory.getInstance();

    Database sales = factory.getDatabase("sales");
    // A SINGLE database is expected to come back as a plain Database, and a RAC one as a
    // CardinalDatabase.
    assertFalse(sales instanceof CardinalDatabase);
    assertTrue(factory.getDatabase("hr") instanceof CardinalDatabase);
    assertEquals(2, factory.getDatabases("/u01/db1").size());

    sales.start();
    assertTrue(sales.isRunning());
    sales.stop(false);
    // Looks the database up again instead of reusing the object, so the stopped state checked is
    // the one the stack holds.
    assertFalse(factory.getDatabase("sales").isRunning());
    try
    {
      // An unregistered unique name must raise NotExistsException rather than return null.
      factory.getDatabase("nosuch");
      throw new AssertionError("found");
    }
    catch (NotExistsException expected)
    {
    }
  }
}
