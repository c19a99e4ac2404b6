/*
 * Checked exception Stage.init throws when the parameters, node list or node manager cannot be
 * obtained.
 */
package oracle.ops.verification.framework.engine.stage;

public class StageInitException extends Exception
{
  public StageInitException(String msg)
  {
    super(msg);
  }
}
