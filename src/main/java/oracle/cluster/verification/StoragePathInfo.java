/*
 * Pairs one storage path with the verification result recorded for it.
 */
package oracle.cluster.verification;

public interface StoragePathInfo
{
  String getPath();
  
  VerificationResult getResult();
}
