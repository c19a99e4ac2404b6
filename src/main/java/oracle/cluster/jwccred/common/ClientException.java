package oracle.cluster.jwccred.common;

/**
 * A client operation of the keystore tool failed.
 */
public class ClientException extends Exception
{
  public ClientException(String message)
  {
    super(message);
  }

  public ClientException(Throwable cause)
  {
    super(cause);
  }
}
