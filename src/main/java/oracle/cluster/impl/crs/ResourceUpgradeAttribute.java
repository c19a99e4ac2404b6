package oracle.cluster.impl.crs;

/**
 * An attribute whose default changed between the registered resource type and this release: the
 * new default is the value, the old one is kept beside it, so that resources still holding the
 * old default can be moved to the new one.
 */
public class ResourceUpgradeAttribute extends ResourceAttribute
{
  private String m_oldValue;

  public ResourceUpgradeAttribute(String name, String value, String oldValue)
  {
    super(name, value);
    // Kept exactly as given and never checked; getOldValue returns this same value.
    m_oldValue = oldValue;
  }

  public String getOldValue()
  {
    return m_oldValue;
  }
}
