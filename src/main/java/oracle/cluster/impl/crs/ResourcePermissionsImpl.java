package oracle.cluster.impl.crs;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.cluster.common.InvalidArgsException;
import oracle.cluster.crs.CRSException;
import oracle.cluster.resources.PrCrMsgID;
import oracle.ops.mgmt.cluster.ClusterException;
import oracle.ops.mgmt.has.Util;
import oracle.ops.mgmt.has.UtilException;
import oracle.ops.mgmt.nodeapps.NodeException;

/**
 * The access control list of an entity of the stack, as its ACL attribute holds it:
 * comma-separated entries kind:name:perms, such as
 * "owner:grid:rwx,pgrp:oinstall:r-x,other::r--,user:oracle:r-x". The owner, its group and the
 * others have one entry each; further users and groups one entry per name. The same object,
 * with user and group entries only, holds who may run one action of a resource (ACTIONS).
 */
public class ResourcePermissionsImpl
{
  /**
   * The group that the software installers belong to on systems other than Unix.
   */
  private static final String ORA_INSTALL = "ORA_INSTALL";

  private String m_owner;
  private String m_ownerPerms;
  private String m_pgroup;
  private String m_pgroupPerms;
  private String m_otherPerms;
  /**
   * Insertion order fixes where users and groups appear in getAclString. Setting a name again
   * replaces its permissions but keeps its position.
   */
  private final Map<String, String> m_users = new LinkedHashMap<String, String>();
  private final Map<String, String> m_groups = new LinkedHashMap<String, String>();

  /**
   * An empty list, to be filled with setPerm.
   */
  public ResourcePermissionsImpl()
  {
  }

  /**
   * Reads the ACL attribute value of the named entity.
   *
   * @throws CRSException if an entry is not kind:name:perms
   */
  public ResourcePermissionsImpl(String resName, String aclValue) throws CRSException
  {
    // An empty value is rejected: it splits into one empty entry, which has a single part.
    for (String entry : aclValue.trim().split(","))
    {
      // The limit of -1 keeps trailing empty parts, so "user:oracle:r-x:" counts four parts and is
      // rejected rather than read as three.
      String[] parts = entry.trim().split(":", -1);
      ResourceType.ACL kind = (parts.length == 3) ? kindOf(parts[0]) : null;
      // Permissions must be exactly three characters in rwx order, each the letter or "-": "r-x"
      // passes, while "rx" and "xr-" fail.
      if (kind == null || !parts[2].matches("[r-][w-][x-]"))
      {
        throw new CRSException(PrCrMsgID.RES_ATTR_VALUE_INVALID,
                               ResourceLiterals.ACL_ATTR.toString() + "(" + resName + ")",
                               aclValue);
      }
      // When a name or kind repeats, the later entry replaces the earlier one.
      put(kind, parts[1], parts[2]);
    }
  }

  /**
   * The ACL of an entity made by the given creator. The creator owns it with full rights, its
   * primary group may read and execute, everyone else may read. An entity that root creates
   * also lets the stack's owner read and execute; so does one a database user creates, so that
   * the stack can manage it.
   */
  public ResourcePermissionsImpl(ResourceType.ACL_CREATOR creator)
    throws ClusterException, NodeException, UtilException, CRSException
  {
    this(creator, false);
  }

  /**
   * As the one-argument form; with typeUse, a resource type's ACL, everyone may also use the
   * type (read and execute), to register resources of it.
   */
  public ResourcePermissionsImpl(ResourceType.ACL_CREATOR creator, boolean typeUse)
    throws ClusterException, NodeException, UtilException, CRSException
  {
    Util util = new Util();
    // Read up front because it is both a possible owner and the name checked against the owner
    // below.
    String crsUser = util.getCRSUser();
    String owner;
    // DB_USER, and any other creator, falls to the current user.
    switch (creator)
    {
      case ROOT:
        owner = "root";
        break;
      case CRS_USER:
        owner = crsUser;
        break;
      default:
        owner = util.getCurrentUser();
        break;
    }
    setPerm(ResourceType.ACL.OWNER, owner, ResourceType.ACL_PERM.READ,
            ResourceType.ACL_PERM.WRITE, ResourceType.ACL_PERM.EXECUTE);
    // The primary group is that of the chosen owner, not of the current user.
    setPerm(ResourceType.ACL.PGROUP, util.getPrimaryGroup(owner), ResourceType.ACL_PERM.READ,
            ResourceType.ACL_PERM.EXECUTE);
    if (typeUse)
    {
      // OTHER keeps no name; the empty string is ignored by put.
      setPerm(ResourceType.ACL.OTHER, "", ResourceType.ACL_PERM.READ,
              ResourceType.ACL_PERM.EXECUTE);
    }
    else
    {
      setPerm(ResourceType.ACL.OTHER, "", ResourceType.ACL_PERM.READ);
    }
    // The stack owner gets its own entry only when it is not already the owner. For ROOT this
    // gives "owner:root:rwx,pgrp:(root's group):r-x,other::r--,user:(stack owner):r-x".
    if (!owner.equals(crsUser))
    {
      setPerm(ResourceType.ACL.USER, crsUser, ResourceType.ACL_PERM.READ,
              ResourceType.ACL_PERM.EXECUTE);
    }
  }

  /**
   * Who may run an action: each user and each group with execute rights.
   *
   * @throws InvalidArgsException if a name is null or empty
   */
  public ResourcePermissionsImpl(List<String> users, List<String> groups)
    throws InvalidArgsException, CRSException
  {
    for (String user : users)
    {
      checkName(user);
      // Execute only, which is all an action needs. Duplicate names collapse into one entry. The
      // owner, group and other fields stay null, so getAclString writes user and group entries
      // only.
      m_users.put(user, "--x");
    }
    for (String group : groups)
    {
      checkName(group);
      m_groups.put(group, "--x");
    }
  }

  /**
   * The ACL the resource has now.
   */
  public ResourcePermissionsImpl(CRSResourceImpl res) throws CRSException
  {
    // Goes through the String constructor, so the same format check applies to the stored value.
    this(res.getName(), res.getAttribute(ResourceLiterals.ACL_ATTR.toString()).getValue());
  }

  /**
   * Sets the entry of the kind (for USER and GROUP, the entry of that name) to exactly the given
   * permissions; with none, the entry stays and grants nothing. OWNER and PGROUP take the name
   * as their new one; OTHER ignores it.
   *
   * @throws CRSException if the name of a USER, GROUP or OWNER entry is missing
   */
  public void setPerm(ResourceType.ACL kind, String name, ResourceType.ACL_PERM... perms)
    throws CRSException
  {
    // PGROUP and OTHER accept a missing name. A PGROUP set with a null name is stored as null and
    // then left out of getAclString.
    if (kind != ResourceType.ACL.OTHER && kind != ResourceType.ACL.PGROUP
        && (name == null || name.trim().length() == 0))
    {
      throw new CRSException(PrCrMsgID.INVALID_PARAM_VALUE, kind.toString());
    }
    // Order and repeats do not matter: (EXECUTE, READ, READ) gives "r-x", and no permissions give
    // "---".
    boolean r = false, w = false, x = false;
    for (ResourceType.ACL_PERM perm : perms)
    {
      r |= perm == ResourceType.ACL_PERM.READ;
      w |= perm == ResourceType.ACL_PERM.WRITE;
      x |= perm == ResourceType.ACL_PERM.EXECUTE;
    }
    // The letters are written here and not taken from ACL_PERM, so the output does not depend on
    // that enum's flags.
    put(kind, name, (r ? "r" : "-") + (w ? "w" : "-") + (x ? "x" : "-"));
  }

  /**
   * Lets the installers' group (ORA_INSTALL) read and execute, as systems other than Unix need
   * for the resources their database software uses.
   */
  public void ntGrantOraInstallPermissions() throws CRSException
  {
    setPerm(ResourceType.ACL.GROUP, ORA_INSTALL, ResourceType.ACL_PERM.READ,
            ResourceType.ACL_PERM.EXECUTE);
  }

  public String getOwner()
  {
    return m_owner;
  }

  /**
   * @return the names of the USER entries, in a new list
   */
  public List<String> getUsers()
  {
    return new ArrayList<String>(m_users.keySet());
  }

  /**
   * @return the names of the GROUP entries, in a new list
   */
  public List<String> getGroups()
  {
    return new ArrayList<String>(m_groups.keySet());
  }

  /**
   * @return the ACL attribute value: owner, primary group and others first, then the users and
   *         groups in the order they were set
   */
  public String getAclString()
  {
    List<String> entries = new ArrayList<String>();
    // A kind that was never set is left out rather than written with null.
    if (m_owner != null)
    {
      entries.add(ResourceType.ACL.OWNER + ":" + m_owner + ":" + m_ownerPerms);
    }
    if (m_pgroup != null)
    {
      entries.add(ResourceType.ACL.PGROUP + ":" + m_pgroup + ":" + m_pgroupPerms);
    }
    if (m_otherPerms != null)
    {
      // OTHER is written with an empty name, "other::r--", the form the String constructor reads
      // back.
      entries.add(ResourceType.ACL.OTHER + "::" + m_otherPerms);
    }
    for (Map.Entry<String, String> user : m_users.entrySet())
    {
      entries.add(ResourceType.ACL.USER + ":" + user.getKey() + ":" + user.getValue());
    }
    for (Map.Entry<String, String> group : m_groups.entrySet())
    {
      entries.add(ResourceType.ACL.GROUP + ":" + group.getKey() + ":" + group.getValue());
    }
    return join(entries, ",");
  }

  /**
   * The ACTIONS attribute value: for each action, its name and who may run it, comma-separated,
   * the actions separated by spaces, such as "drain,user:oracle,group:dba monitor,user:grid".
   */
  public static String createActionsAttrValue(Map<String, ResourcePermissionsImpl> perms)
  {
    List<String> actions = new ArrayList<String>();
    for (Map.Entry<String, ResourcePermissionsImpl> action : perms.entrySet())
    {
      List<String> items = new ArrayList<String>();
      // Only the action name is trimmed. Only the names of users and groups are written, not their
      // permissions: {drain: user oracle, group dba} gives "drain,user:oracle,group:dba".
      items.add(action.getKey().trim());
      for (String user : action.getValue().m_users.keySet())
      {
        items.add(ResourceType.ACL.USER + ":" + user);
      }
      for (String group : action.getValue().m_groups.keySet())
      {
        items.add(ResourceType.ACL.GROUP + ":" + group);
      }
      actions.add(join(items, ","));
    }
    return join(actions, " ");
  }

  private void put(ResourceType.ACL kind, String name, String perms)
  {
    switch (kind)
    {
      case OWNER:
        m_owner = name;
        m_ownerPerms = perms;
        break;
      case PGROUP:
        m_pgroup = name;
        m_pgroupPerms = perms;
        break;
      case OTHER:
        m_otherPerms = perms;
        break;
      case USER:
        m_users.put(name, perms);
        break;
      default:
        m_groups.put(name, perms);
        break;
    }
  }

  private static ResourceType.ACL kindOf(String word)
  {
    for (ResourceType.ACL kind : ResourceType.ACL.values())
    {
      if (kind.toString().equals(word))
      {
        return kind;
      }
    }
    return null;
  }

  private static void checkName(String name) throws InvalidArgsException
  {
    if (name == null || name.trim().length() == 0)
    {
      throw new InvalidArgsException(PrCrMsgID.INVALID_PARAM_VALUE, String.valueOf(name));
    }
  }

  /**
   * The separator goes before each item once the builder holds text; an empty list gives "".
   */
  private static String join(List<String> items, String sep)
  {
    StringBuilder sb = new StringBuilder();
    for (String item : items)
    {
      sb.append(sb.length() == 0 ? "" : sep).append(item);
    }
    return sb.toString();
  }
}
