package oracle.cluster.cha;

import oracle.cluster.common.SoftwareModuleException;
import oracle.ops.mgmt.nls.MessageKey;

/**
 * An operation on the cluster health advisor failed.
 */
public class CHAException extends SoftwareModuleException
{
  public CHAException(Throwable cause)
  {
    super(cause);
  }

  public CHAException(MessageKey key, Object... args)
  {
    super(key, args);
  }

  public CHAException(MessageKey key, Throwable cause, Object... args)
  {
    super(key, cause, args);
  }

  /**
   * The message's arguments are the name, then the values (a parameter's name and its value).
   */
  public CHAException(MessageKey key, String name, Object[] values)
  {
    // Example: name "h1" and values {"p", 5} give the message arguments {"h1", "p", 5}.
    super(key, prepend(name, values));
  }

  /**
   * values must not be null; an empty array gives just {name}.
   */
  private static Object[] prepend(String name, Object[] values)
  {
    Object[] args = new Object[values.length + 1];
    args[0] = name;
    System.arraycopy(values, 0, args, 1, values.length);
    return args;
  }
}
