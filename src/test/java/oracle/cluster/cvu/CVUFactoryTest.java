package oracle.cluster.cvu;

import static org.junit.Assert.fail;

import oracle.cluster.util.NotExistsException;

import org.junit.Test;

/**
 * The cluster verification resource is looked up in the cluster stack's registry.
 */
public class CVUFactoryTest
{
  @Test
  public void aClusterWithoutTheResourceHasNone() throws Exception
  {
    try
    {
      // No stack fixture is set up here, so the registry has no such resource and the lookup must
      // raise.
      CVUFactory.getInstance().getCVU();
      fail("a resource was found in a registry that has none");
    }
    catch (NotExistsException e)
    {
      // expected
    }
  }
}
