/*
 * Checked exception StageFactory.createStage throws when no stage matches the given name.
 */
package oracle.ops.verification.framework.engine.stage;

public class InvalidStageException extends Exception
{
  public InvalidStageException(String msg)
  {
    super(msg);
  }
}
