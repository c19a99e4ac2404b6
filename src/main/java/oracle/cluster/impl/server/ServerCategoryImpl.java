/*
 * Wraps a named server category and reads its ACTIVE_CSS_ROLE attribute from the stack again on
 * every query. activeCSSRole maps that role to a NodeRole, and isEmpty compares it with each
 * server's own ACTIVE_CSS_ROLE.
 */
package oracle.cluster.impl.server;

import java.util.Map;

import oracle.cluster.common.NodeRole;
import oracle.cluster.crs.CRSException;
import oracle.cluster.impl.crs.CRSEntity;
import oracle.cluster.impl.crs.CRSServerCategoryEntity;
import oracle.cluster.impl.crs.cops.CRSNative;
import oracle.cluster.server.ServerCategory;
import oracle.cluster.server.ServerCategoryException;

/**
 * A server category of the stack: the servers of a CSS role (ACTIVE_CSS_ROLE).
 */
public class ServerCategoryImpl implements ServerCategory
{
  private static final String ACTIVE_CSS_ROLE = "ACTIVE_CSS_ROLE";

  private final String m_name;

  ServerCategoryImpl(String name)
  {
    m_name = name;
  }

  public String getName()
  {
    return m_name;
  }

  /**
   * @return HUB for hub, RIM for leaf, null when the category names no role
   */
  public NodeRole activeCSSRole() throws ServerCategoryException
  {
    String role = role();
    // The role string is compared with each NodeRole's string, ignoring case, and the first match
    // is returned.
    for (NodeRole r : NodeRole.values())
    {
      if (r.getRoleStr().equalsIgnoreCase(role))
      {
        return r;
      }
    }
    return null;
  }

  /**
   * @return whether no server has the category's role
   */
  public boolean isEmpty() throws ServerCategoryException
  {
    String role = role();
    try
    {
      for (Map<String, String> server : CRSNative.searchEntities(CRSEntity.Type.Server, false,
                                                                  null).values())
      {
        // An empty role matches any server, so the category is then empty only when no server
        // exists at all. Case is ignored, so role "hub" matches a server value of "HUB".
        if (role.length() == 0 || role.equalsIgnoreCase(server.get(ACTIVE_CSS_ROLE)))
        {
          return false;
        }
      }
      return true;
    }
    catch (CRSException e)
    {
      throw new ServerCategoryException(e);
    }
  }

  public String toString()
  {
    return m_name;
  }

  private String role() throws ServerCategoryException
  {
    try
    {
      // The value is trimmed, so surrounding spaces never prevent a match. It is fetched on every
      // call, never cached.
      return new CRSServerCategoryEntity(m_name).getAttribute(ACTIVE_CSS_ROLE).getValue().trim();
    }
    catch (CRSException e)
    {
      throw new ServerCategoryException(e);
    }
  }
}
