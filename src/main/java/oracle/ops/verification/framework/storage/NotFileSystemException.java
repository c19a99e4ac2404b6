package oracle.ops.verification.framework.storage;

/**
 * The path examined is not on a file system (the remote helper answers code 19); the message is
 * the "Prvf" text of the given id for the node.
 */
public class NotFileSystemException extends StorageException
{
  public NotFileSystemException(String msgId, String node, Object[] args)
  {
    // All three values are passed on unchanged.
    super(msgId, node, args);
  }
}
