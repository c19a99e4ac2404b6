package oracle.cluster.impl.common;

/**
 * Something the cluster library manages (a resource, a server, a policy...): its name as the
 * stack knows it, and its name as the user gave it.
 */
public abstract class ManageableEntityImpl
{
  /**
   * The subclasses' constructors set both fields; until then they are null.
   */
  protected String m_name;
  protected String m_displayName;

  public String getName()
  {
    return m_name;
  }

  public String getUserAssignedName()
  {
    return m_displayName;
  }
}
