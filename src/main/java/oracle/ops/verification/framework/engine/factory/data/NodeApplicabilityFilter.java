package oracle.ops.verification.framework.engine.factory.data;

/**
 * Enum for defining filters node applicability. 
 */
public enum NodeApplicabilityFilter {
  /**
   * Constant names are matched against lower-cased text, so they must stay lower case.
   */
  hub,    // Applicable only to Hub nodes
  leaf,   // Applicable only to leaf nodes
  lxc,    // Applicable only to Linux Containers
  zone    // Applicable only to Zones
}
