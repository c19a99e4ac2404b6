/*
 * Checked exception that OUIData.getInstance throws, carrying only a message, for an unreadable
 * inventory.
 */
package oracle.ops.verification.framework.util;

public class InvalidOUIInventoryDataException extends Exception
{
  public InvalidOUIInventoryDataException(String msg)
  {
    super(msg);
  }
}
