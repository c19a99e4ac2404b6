package oracle.cluster.install;

import oracle.cluster.common.CommonBaseException;

/**
 * A fact about an installed home could not be found out.
 */
public class InstallException extends CommonBaseException
{
  public InstallException(String message)
  {
    super(message);
  }

  public InstallException(Throwable cause)
  {
    super(cause);
  }
}
