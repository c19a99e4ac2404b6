/*
 * A checked exception that carries only a message and no cause.
 */
package oracle.ops.verification.framework.util;

public class ASMUtilsException extends Exception
{
  public ASMUtilsException(String msg)
  {
    super(msg);
  }
}
