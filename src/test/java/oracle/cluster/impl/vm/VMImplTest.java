/*
 * Checks the user-assigned name of a VMImpl and the equality and hashing of VMDetailImpl, with
 * StackFixture set up in a temporary folder around each test.
 */
package oracle.cluster.impl.vm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import oracle.cluster.impl.crs.CRSFactoryImpl;
import oracle.cluster.impl.crs.ResourceType;
import oracle.cluster.impl.crs.StackFixture;
import oracle.cluster.vm.VMDetail;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A VM resource is named by its unique name, and the details of its VMs compare and hash alike.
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
    // The unique name "ora.myvm.vm" must yield the user-assigned name "myvm".
    VMImpl vm = new VMImpl(CRSFactoryImpl.getInstance().create(ResourceType.VirtualMachine.NAME.name(),
                                                               "ora.myvm.vm"), true);
    assertEquals("myvm", vm.getUserAssignedName());
  }

  @Test
  public void equalDetailsHashAlike()
  {
    // Three details of "myvm" are built with different states and final numbers. The test expects
    // all three to be equal and, through HashSet.contains, to hash alike. byID passes "0004fb00"
    // as its second argument, the value that found carries as its fourth.
    VMDetail found = new VMDetailImpl("myvm", "vm1", "vm1", "0004fb00", VMDetail.VMState.AVAILABLE,
                                      VMDetail.VMState.AVAILABLE, true, 1);
    VMDetail notFound = new VMDetailImpl("myvm", "vm1", null, null, VMDetail.VMState.NOTPROCESSED,
                                         VMDetail.VMState.NOTPROCESSED, true, 2);
    VMDetail byID = new VMDetailImpl("myvm", "0004fb00", "vm1", "0004fb00", VMDetail.VMState.AVAILABLE,
                                     VMDetail.VMState.AVAILABLE, true, 3);
    Set<VMDetail> details = new HashSet<VMDetail>();
    details.add(found);
    assertEquals(found, notFound);
    assertTrue(details.contains(notFound));
    assertEquals(found, byID);
    assertTrue(details.contains(byID));
  }
}
