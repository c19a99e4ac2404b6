/*
 * Pairs a storage path with the verification Result obtained for it and returns both unchanged;
 * getResult exposes the Result through the VerificationResult interface.
 */
package oracle.cluster.impl.verification;

import oracle.cluster.verification.StoragePathInfo;
import oracle.cluster.verification.VerificationResult;
import oracle.ops.verification.framework.engine.Result;

/**
 * Contains information about storage verifications
 */
public class StoragePathInfoImpl implements StoragePathInfo
{
  private String m_path;
  private Result m_result;

  public StoragePathInfoImpl(String path, Result result)
  {
     m_path   = path;
     m_result = result;
  }

  public String getPath()
  {
     return m_path;
  }

  public VerificationResult getResult()
  {
     return m_result;
  }
}
