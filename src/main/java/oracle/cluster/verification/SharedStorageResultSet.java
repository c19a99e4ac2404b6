package oracle.cluster.verification;

import java.util.List;

/**
 * The results of a shared storage verification.
 */
public interface SharedStorageResultSet extends VerificationResultSet
{
  /**
   * One entry for each shared storage path, each with its sharing nodes.
   */
  List<SharedStorageInfo> getSharedStorage();
}
