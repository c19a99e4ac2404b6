package oracle.ops.verification.framework.config;

import java.util.Properties;

/**
 * The verifier's administrative settings: the variables of cv/admin/cvu_config.
 */
public class AdminDataSegment extends DataSegment
{
  private Properties m_settings;

  public AdminDataSegment(String name, Properties settings)
  {
    super(name);
    m_settings = settings;
  }

  /**
   * The value of a setting (names ignore case), or null.
   */
  public String getValue(String key)
  {
    // AdminLoader stores every key lower-cased, so the lookup is lower-cased to match; a null key
    // throws.
    return m_settings.getProperty(key.toLowerCase());
  }
}
