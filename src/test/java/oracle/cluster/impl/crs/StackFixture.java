package oracle.cluster.impl.crs;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Points the code at a clusterware home in a folder (through an olr.loc there and the
 * oracle.olr.loc property), lets it create resources as a privileged user would, and registers
 * the resource types in the stand-in stack, which lives as long as the JVM.
 */
public final class StackFixture
{
  /**
   * Set once the types are registered, so later setUp calls in the same JVM skip
   * createResourceTypes.
   */
  private static boolean s_types;

  private StackFixture()
  {
  }

  /**
   * synchronized so concurrent callers cannot both register the types.
   */
  public static synchronized void setUp(File home) throws Exception
  {
    File olr = new File(home, "olr.loc");
    Files.write(olr.toPath(), ("crs_home=" + home.getPath() + "\n").getBytes(StandardCharsets.UTF_8));
    System.setProperty("oracle.olr.loc", olr.getPath());
    System.setProperty("srvm.vip.no_root_check", "true");
    if (!s_types)
    {
      CRSFactoryImpl.getInstance().createResourceTypes();
      s_types = true;
    }
  }

  public static void tearDown()
  {
    // Only the properties are cleared. Registered types and resources remain for later tests.
    System.clearProperty("oracle.olr.loc");
    System.clearProperty("srvm.vip.no_root_check");
  }
}
