package oracle.cluster.verification;

import java.util.List;

/**
 * A storage path and the nodes that share it.
 */
public interface SharedStorageInfo
{
  StorageType getStorageType();

  String getStoragePath();

  /**
   * Nodes on which the path returned by getStoragePath is shared.
   */
  List<String> getNodes();
}
