/*
 * Checks how a mount point holds the locations filed under it: two requested folders, both
 * resolved to the same existing directory, must stay as two entries.
 */
package oracle.ops.verification.framework.engine.task;

import static org.junit.Assert.assertEquals;

import oracle.cluster.verification.StorageSize;
import oracle.cluster.verification.StorageUnit;

import org.junit.Test;

/**
 * How the locations to check are grouped under their mount point.
 */
public class TaskContainerFreeSpaceTest
{
  @Test
  public void twoLocationsUnderOneExistingParentAreBothKept()
  {
    TaskContainerFreeSpace.MountPoint mp = new TaskContainerFreeSpace.MountPoint("/u01");
    for (String path : new String[] { "/u01/app/a", "/u01/app/b" })
    {
      TaskContainerFreeSpace.Location loc = new TaskContainerFreeSpace.Location(path,
        new StorageSize(100.0, StorageUnit.MBYTE), null, null);
      // Re-pointing each location at /u01 gives both the same path; the expected count of two
      // shows that addLocation keeps a second location with an equal path instead of merging or
      // replacing it.
      loc.setPath("/u01");
      mp.addLocation(loc);
    }
    assertEquals(2, mp.getLocations().size());
  }
}
