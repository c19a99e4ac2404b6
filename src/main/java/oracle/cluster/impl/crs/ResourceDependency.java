package oracle.cluster.impl.crs;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A dependency of one resource on another resource or on a resource type, as the stack writes it
 * in START_DEPENDENCIES and STOP_DEPENDENCIES: the kind of dependency, then in parentheses the
 * targets, each after its modifiers, such as
 * "hard(ora.net1.network,global:ora.gns) pullup(type:ora.asm.type)".
 */
public class ResourceDependency
{
  /**
   * The kinds of dependency, written as the word before the parentheses.
   */
  public enum DepType
  {
    HARD_DEP("hard"),
    WEAK_DEP("weak"),
    PULLUP_DEP("pullup"),
    PULLUP_ALWAYS_DEP("pullup:always"),
    DISPERSION_DEP("dispersion"),
    DISPERSION_ACTIVE_DEP("dispersion:active"),
    ATTRACTION_DEP("attraction");

    private final String m_word;

    private DepType(String word)
    {
      m_word = word;
    }

    public String toString()
    {
      return m_word;
    }
  }

  /**
   * The modifiers of a target, written before it and ended by a colon: global (the target on
   * any node), intermediate (the target may be INTERMEDIATE), type (the target is a resource
   * type), uniform (every instance of the target).
   */
  public enum DepModifier
  {
    GLOBAL_MODIFIER_DEP("global"),
    INTERMEDIATE_MODIFIER_DEP("intermediate"),
    TYPE_MODIFIER_DEP("type"),
    UNIFORM_MODIFIER_DEP("uniform");

    private final String m_word;

    private DepModifier(String word)
    {
      m_word = word;
    }

    public String toString()
    {
      return m_word;
    }
  }

  /**
   * Group 1 is the kind; colons are allowed so that "pullup:always" matches. Group 2 runs to the
   * first ")", so a target cannot contain ")".
   */
  private static final Pattern GROUP = Pattern.compile("([a-z_:]+)\\(([^)]*)\\)");
  /**
   * "type:", the prefix that marks a target as a resource type.
   */
  private static final String TYPE_PREFIX = DepModifier.TYPE_MODIFIER_DEP + ":";

  private final DepType m_type;
  private final String m_target;

  public ResourceDependency(ResourceAttribute nameAttr, DepType depType,
                            DepModifier... depModifiers)
  {
    m_type = depType;
    // Modifiers go before the name in the order given: ("ora.asm", GLOBAL, TYPE) gives
    // "global:type:ora.asm".
    m_target = target(nameAttr.getValue(), depModifiers);
  }

  /**
   * @return this dependency alone, such as hard(global:ora.gns)
   */
  public String toString()
  {
    return toString(this);
  }

  /**
   * Writes the dependencies with the targets of one kind in one group, the groups in the order
   * their kinds first appear: toString(hard a, pullup a, hard b) gives "hard(a,b) pullup(a)".
   */
  public static String toString(ResourceDependency... deps)
  {
    // Insertion order keeps the kinds in the order they first appear.
    Map<String, List<String>> groups = new LinkedHashMap<String, List<String>>();
    for (ResourceDependency dep : deps)
    {
      List<String> targets = groups.get(dep.m_type.toString());
      if (targets == null)
      {
        targets = new ArrayList<String>();
        groups.put(dep.m_type.toString(), targets);
      }
      targets.add(dep.m_target);
    }
    return format(groups);
  }

  /**
   * @return the resources (not the types) that the attribute's dependencies of the kind name,
   *         without their modifiers; an empty array when there is none
   */
  public static String[] getResourceNames(ResourceAttribute depAttr, DepType depType)
  {
    return names(depAttr, depType, false);
  }

  /**
   * @return the resource types that the attribute's dependencies of the kind name (the targets
   *         with the type modifier), without their modifiers
   */
  public static String[] getResourceTypeNames(ResourceAttribute depAttr, DepType depType)
  {
    return names(depAttr, depType, true);
  }

  /**
   * Adds the resource to the attribute's dependencies of the kind, or removes it; the attribute's
   * value is changed in place.
   */
  public static void updateDependency(ResourceAttribute depAttr, ResourceAttribute resAttr,
                                      DepType depType, boolean add)
  {
    updateDependencyAttrModifier(add, depAttr, resAttr, depType);
  }

  /**
   * Adds the resource, with the given modifiers, to the attribute's dependencies of the kind, in
   * place of any entry for it there; or removes every entry for it from them. The attribute's
   * value is changed in place.
   */
  public static void updateDependencyAttrModifier(boolean add, ResourceAttribute depAttr,
                                                  ResourceAttribute resAttr, DepType depType,
                                                  DepModifier... depModifiers)
  {
    // Kinds that appear twice in the value are merged here, so the rewritten value holds each kind
    // once.
    Map<String, List<String>> groups = parse(depAttr.getValue());
    List<String> targets = groups.get(depType.toString());
    if (targets == null)
    {
      targets = new ArrayList<String>();
      groups.put(depType.toString(), targets);
    }
    String name = resAttr.getValue();
    // Runs backwards so that removing an index does not skip the next entry. Entries are compared
    // without their modifiers, so "global:ora.gns" counts as an entry for ora.gns.
    for (int i = targets.size() - 1; i >= 0; i--)
    {
      if (stripModifiers(targets.get(i)).equals(name))
      {
        targets.remove(i);
      }
    }
    // The new entry goes at the end of its kind. A kind left with no targets is dropped by format.
    if (add)
    {
      targets.add(target(name, depModifiers));
    }
    depAttr.setValue(format(groups));
  }

  private static String target(String name, DepModifier... depModifiers)
  {
    StringBuilder sb = new StringBuilder();
    // An explicit null array of modifiers gives the bare name.
    if (depModifiers != null)
    {
      for (DepModifier mod : depModifiers)
      {
        sb.append(mod).append(':');
      }
    }
    return sb.append(name).toString();
  }

  private static String stripModifiers(String target)
  {
    // Keeps what follows the last colon; a target with no colon comes back whole. A name that
    // itself contains a colon keeps only its last part.
    return target.substring(target.lastIndexOf(':') + 1);
  }

  private static String[] names(ResourceAttribute depAttr, DepType depType, boolean types)
  {
    List<String> names = new ArrayList<String>();
    List<String> targets = parse(depAttr.getValue()).get(depType.toString());
    if (targets != null)
    {
      for (String target : targets)
      {
        // The type modifier may come first or after other modifiers, as in
        // "global:type:ora.asm.type".
        boolean isType = target.startsWith(TYPE_PREFIX) || target.contains(":" + TYPE_PREFIX);
        if (isType == types)
        {
          names.add(stripModifiers(target));
        }
      }
    }
    return names.toArray(new String[names.size()]);
  }

  /**
   * @return the targets of each kind, in the order of the value; kinds that appear twice are
   *         merged
   */
  private static Map<String, List<String>> parse(String value)
  {
    Map<String, List<String>> groups = new LinkedHashMap<String, List<String>>();
    // A null value gives no groups. An empty value gives none either, since nothing matches.
    if (value == null)
    {
      return groups;
    }
    // Whitespace is removed only where a ")" follows before any "(", which means inside
    // parentheses, so "hard( a, b )" reads as "hard(a,b)". Spaces between groups stay, and find
    // skips them along with any other text outside a group.
    Matcher m = GROUP.matcher(value.replaceAll("\\s+(?=[^()]*\\))", ""));
    while (m.find())
    {
      List<String> targets = groups.get(m.group(1));
      if (targets == null)
      {
        targets = new ArrayList<String>();
        groups.put(m.group(1), targets);
      }
      for (String target : m.group(2).split(","))
      {
        // Empty targets, as in "hard()" or "a,,b", are dropped.
        if (target.trim().length() > 0)
        {
          targets.add(target.trim());
        }
      }
    }
    return groups;
  }

  private static String format(Map<String, List<String>> groups)
  {
    StringBuilder sb = new StringBuilder();
    for (Map.Entry<String, List<String>> group : groups.entrySet())
    {
      // A kind with no targets is left out entirely rather than written as "kind()".
      if (group.getValue().isEmpty())
      {
        continue;
      }
      if (sb.length() > 0)
      {
        sb.append(' ');
      }
      sb.append(group.getKey()).append('(');
      for (int i = 0; i < group.getValue().size(); i++)
      {
        sb.append(i == 0 ? "" : ",").append(group.getValue().get(i));
      }
      sb.append(')');
    }
    return sb.toString();
  }
}
