/*
 * Signals that the ASM disk group queries could not produce an answer.
 */
package oracle.ops.verification.framework.util;

public class ASMDiskGroupsUtilException extends Exception
{
  public ASMDiskGroupsUtilException(String msg)
  {
    super(msg);
  }
}
