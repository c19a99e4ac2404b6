package oracle.ops.mgmt.database;

/**
 * A configuration value, such as a release string, is not valid.
 */
public class ConfigurationException extends Exception
{
  /**
   * Checked, so callers must handle or declare an invalid value.
   */
  public ConfigurationException(String message)
  {
    super(message);
  }
}
