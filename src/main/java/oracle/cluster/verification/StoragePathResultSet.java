/*
 * A verification result set that also exposes per-path results as StoragePathInfo entries.
 */
package oracle.cluster.verification;

import java.util.List;

public interface StoragePathResultSet extends VerificationResultSet
{
  List<StoragePathInfo> getStoragePathInfoList();
}
