/*
 * Builds per-node storage maps by hand and runs the handler's checks on them, reading each node's
 * status from the result set. It covers which disk signature counts as the shared one, which
 * storage types may hold database files, and how file system details turn block counts into sizes.
 */
package oracle.ops.verification.framework.storage;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.LinkedHashMap;

import oracle.cluster.verification.OracleFileType;
import oracle.cluster.verification.StorageType;
import oracle.cluster.verification.StorageUnit;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;

import org.junit.Test;

/**
 * The rules storage sharedness and suitability rest on.
 */
public class StorageSharednessTest
{
  /**
   * A null signature leaves none set, and the signature check fails such a node.
   */
  private static DiskData disk(String id, String signature)
  {
    DiskData d = new DiskData(id);
    if (signature != null)
      d.setStorageSignature(new StorageSignature(signature));
    return d;
  }

  @Test
  public void theSignatureMostNodesHoldIsTheSharedOne()
  {
    // The LinkedHashMap keeps nodes in insertion order. wwn-1 is held by two of the four nodes,
    // wwn-2 by one, and n4 has none, so wwn-1 is taken as shared; n1 and n2 pass though their
    // device paths differ, so the signature decides, not the path.
    HashMap<String, StorageData> map = new LinkedHashMap<String, StorageData>();
    map.put("n1", disk("/dev/sdb", "wwn-1"));
    map.put("n2", disk("/dev/sdc", "wwn-1"));
    map.put("n3", disk("/dev/sdb", "wwn-2"));
    map.put("n4", disk("/dev/sdb", null));
    ResultSet rs = new ResultSet();
    StorageDataHandler.checkSignatures(map, rs);
    assertEquals(Result.OPERATION_SUCCESSFUL, rs.getResult("n1").getStatus());
    assertEquals(Result.OPERATION_SUCCESSFUL, rs.getResult("n2").getStatus());
    assertEquals(Result.VERIFICATION_FAILED, rs.getResult("n3").getStatus());
    assertEquals(Result.VERIFICATION_FAILED, rs.getResult("n4").getStatus());
  }

  @Test
  public void aLocalFileSystemDoesNotHoldDatabaseFiles()
  {
    StorageCheckContext ctx = new StorageCheckContext();
    ctx.setUsageType(OracleFileType.RAC_DATA_FILES);
    HashMap<String, StorageData> map = new LinkedHashMap<String, StorageData>();
    // For RAC data files a native local file system fails verification and NFS passes, while a
    // storage entry of no stated type ends as an operation failure rather than a verification
    // failure.
    map.put("n1", new NativeFSData("/u01"));
    map.put("n2", new StorageData("/nfs", StorageType.NFS));
    map.put("n3", new StorageData("/x"));
    ResultSet rs = new ResultSet();
    new StorageDataHandler(ctx).checkUsageCompatibility(map, rs);
    assertEquals(Result.VERIFICATION_FAILED, rs.getResult("n1").getStatus());
    assertEquals(Result.OPERATION_SUCCESSFUL, rs.getResult("n2").getStatus());
    assertEquals(Result.OPERATION_FAILED, rs.getResult("n3").getStatus());
  }

  @Test
  public void sizeAndFreeSpaceCountEveryBlock()
  {
    // With 4096-byte blocks, 2047 blocks give 2047 × 4 = 8188 KB and 3000 blocks give 12000 KB;
    // both expected values are the whole block counts times the block size, with none left out.
    FSDetails fs = new FSDetails(4096, 2047, 3000, 3000, 0, 0, 0);
    assertEquals(8188.0, fs.getSize().sizeIn(StorageUnit.KBYTE), 0);
    assertEquals(12000.0, fs.getFreeSpace().sizeIn(StorageUnit.KBYTE), 0);
  }
}
