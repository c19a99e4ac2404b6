package oracle.cluster.impl.crs;

import java.util.ArrayList;
import java.util.List;

import oracle.cluster.crs.CRSException;
import oracle.cluster.resources.PrCrMsgID;
import oracle.cluster.util.AlreadyExistsException;

/**
 * A handle to a server category: a condition on servers' attributes that picks the servers a
 * resource may run on, such as the hub nodes.
 */
public class CRSServerCategoryEntity extends CRSEntity
{
  public CRSServerCategoryEntity(String name)
  {
    super(Type.ServerCategory, name);
  }

  /**
   * Registers the category: the servers of the given CSS role (hub or leaf), further narrowed by
   * the expression when there is one.
   *
   * @return this handle
   * @throws AlreadyExistsException if the category is registered already
   */
  public CRSServerCategoryEntity create(String activeCssRole, Filter expression)
    throws AlreadyExistsException, CRSException
  {
    // Checked before the attributes are built; nothing is registered when it throws.
    if (isRegistered())
    {
      throw new AlreadyExistsException(PrCrMsgID.CRS_ENT_ALREADY_REGISTERED, typeAsString(),
                                       m_name);
    }
    List<ResourceAttribute> attrs = new ArrayList<ResourceAttribute>();
    attrs.add(new ResourceAttribute("ACTIVE_CSS_ROLE", activeCssRole));
    attrs.add(new ResourceAttribute("EXPRESSION",
                                    (expression == null) ? "" : expression.toString()));
    register(attrs, false);
    return this;
  }
}
