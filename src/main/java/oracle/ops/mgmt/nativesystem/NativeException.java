package oracle.ops.mgmt.nativesystem;

/**
 * A native operation failed; the message is the OS error text it reported.
 */
public class NativeException extends Exception
{
  public NativeException(String message)
  {
    super(message);
  }

  public NativeException(String message, Throwable cause)
  {
    super(message, cause);
  }

  /**
   * @param osStrings the OS error text, joined by blanks into the message
   */
  public NativeException(String[] osStrings)
  {
    // A null array gives a null message; {"access", "denied"} gives "access denied".
    super(osStrings == null ? null : String.join(" ", osStrings));
  }
}
