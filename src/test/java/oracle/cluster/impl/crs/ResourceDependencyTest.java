/*
 * Checks how ResourceDependency reads and writes dependency attribute values such as
 * START_DEPENDENCIES. Targets are collected by kind, kinds are written in the order they are first
 * used, and each target keeps its modifier prefixes. Updates rewrite the given ResourceAttribute
 * in place. Targets whose modifiers include type: are resource type names and are kept apart from
 * resource names.
 */
package oracle.cluster.impl.crs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import oracle.cluster.impl.crs.ResourceDependency.DepModifier;
import oracle.cluster.impl.crs.ResourceDependency.DepType;

import org.junit.Test;

/**
 * Dependency attributes group their targets by kind (hard(a,b) pullup(a)), targets carrying
 * their modifiers (global:, intermediate:, type:...).
 */
public class ResourceDependencyTest
{
  private static ResourceAttribute res(String name)
  {
    // Only the NAME attribute is set for a dependency target here.
    return new ResourceAttribute("NAME", name);
  }

  @Test
  public void groupsTargetsByKindInTheOrderKindsFirstAppear()
  {
    String value = ResourceDependency.toString(
      new ResourceDependency(res("ora.a"), DepType.HARD_DEP),
      new ResourceDependency(res("ora.a"), DepType.PULLUP_DEP),
      new ResourceDependency(res("ora.b"), DepType.HARD_DEP, DepModifier.INTERMEDIATE_MODIFIER_DEP));
    // ora.a is added under hard first, so hard is written before pullup; the intermediate modifier
    // is placed before ora.b.
    assertEquals("hard(ora.a,intermediate:ora.b) pullup(ora.a)", value);
  }

  @Test
  public void updatingReplacesOrRemovesEveryEntryOfTheResource()
  {
    ResourceAttribute deps = new ResourceAttribute("START_DEPENDENCIES",
                                                   "hard(global:ora.gns, ora.net1.network) pullup(ora.net1.network)");
    // The call rewrites ora.gns in the hard group without its global: modifier and after
    // ora.net1.network, drops the space after the comma, and leaves pullup untouched.
    ResourceDependency.updateDependencyAttrModifier(true, deps, res("ora.gns"), DepType.HARD_DEP);
    assertEquals("hard(ora.net1.network,ora.gns) pullup(ora.net1.network)", deps.getValue());
    // Removing the only pullup target drops the whole pullup group, not just its entry.
    ResourceDependency.updateDependency(deps, res("ora.net1.network"), DepType.PULLUP_DEP, false);
    assertEquals("hard(ora.net1.network,ora.gns)", deps.getValue());
  }

  @Test
  public void resourcesAndTypesAreToldApartByTheTypeModifier()
  {
    ResourceAttribute deps = new ResourceAttribute("START_DEPENDENCIES",
                                                   "hard(ora.net1.network,uniform:type:ora.h1.export.type)");
    // The uniform:type: prefix marks a type, so only the network is returned as a resource name,
    // and the type name comes back with its modifiers stripped.
    assertArrayEquals(new String[] { "ora.net1.network" },
                      ResourceDependency.getResourceNames(deps, DepType.HARD_DEP));
    assertArrayEquals(new String[] { "ora.h1.export.type" },
                      ResourceDependency.getResourceTypeNames(deps, DepType.HARD_DEP));
  }
}
