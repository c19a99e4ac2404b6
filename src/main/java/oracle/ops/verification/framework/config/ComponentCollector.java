package oracle.ops.verification.framework.config;

import java.util.List;

/**
 * Supplies the software distribution components that belong to a parent
 * component.
 *
 */

public interface ComponentCollector {
  /**
   * obtain the component list required by the parent component.
   *
   * @param parentName the parent component name
   */
  public List<ComponentSoftwareDistribution> getComponentList( String parentName);

}
