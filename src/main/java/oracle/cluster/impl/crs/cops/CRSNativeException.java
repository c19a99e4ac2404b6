package oracle.cluster.impl.crs.cops;

/**
 * A call into the cluster stack failed; the status is the stack's error number.
 */
public class CRSNativeException extends Exception
{
  private final int m_status;

  public CRSNativeException(int status, String message)
  {
    super(message);
    // Kept so callers can tell failures apart by number.
    m_status = status;
  }

  public int getStatus()
  {
    return m_status;
  }
}
