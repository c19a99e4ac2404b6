/*
 * Checked exception that carries only a message and adds no behaviour.
 */
package oracle.ops.verification.framework.engine.task;

public class CompSoftwareConfigLoaderException extends Exception
{
  public CompSoftwareConfigLoaderException(String msg)
  {
    super(msg);
  }
}
