package oracle.cluster.remote;

/**
 * The client side of a CopyListener: copies one file to or from the listener at a host and port.
 */
public interface CopyClient
{
  /**
   * Sends the local file to the listener, which writes it to its path.
   */
  void copyToListener(String host, int port, String localFile) throws CopyListenerException;

  /**
   * Receives the listener's file into the local file.
   */
  void copyFromListener(String host, int port, String localFile) throws CopyListenerException;
}
