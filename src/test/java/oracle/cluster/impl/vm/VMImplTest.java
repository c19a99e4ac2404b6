package oracle.cluster.impl.vm;

import static org.junit.Assert.assertEquals;

import oracle.cluster.impl.crs.CRSFactoryImpl;
import oracle.cluster.impl.crs.ResourceType;
import oracle.cluster.impl.crs.StackFixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A VM resource is named by its unique name.
 */
public class VMImplTest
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
  public void displaysTheUniqueName() throws Exception
  {
    VMImpl vm = new VMImpl(CRSFactoryImpl.getInstance().create(ResourceType.VirtualMachine.NAME.name(),
                                                               "ora.myvm.vm"), true);
    assertEquals("myvm", vm.getUserAssignedName());
  }

}
