package oracle.ops.verification.framework.engine.factory.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * Node Applicability keyword resolution logic
 */
public class NodeApplicability {

  /**
   * Given a node list and node constraints string, this function 
   * determines which of the nodes from given set are applicable for 
   * the use case description in "node constraints".
   * 
   * e.g.
   * Given    : { "myhost1", "myhost2", "myhost3", "myhost4" }
   * Comments : - Assuming myhost1 and myhost2 are hub, others are leaf.
   * CASE     : nodeConstraints : "hub"
   * Result   : Function will return { "myhost1", "myhost2" }
   *        
   * CASE     : nodeConstraints : "!leaf"
   * Result   : Function will return { "myhost1", "myhost2" }
   * @param nodeConstraintsStr String for constraints on nodes
   * @param nodeList String Array containing initial list of nodes
   * @return List<String> Set of nodes meeting the constraints
   */
  public static List<String> resolve(final String nodeConstraintsStr,
                                     final String[] nodeList) {

    // Final list of applicable nodes
    final List<String> applicableNodes = new ArrayList<String>();

    // Read the TaskDefinition - NodeApplicability tag and prepare a list
    final List<NodeApplicabilityFilter> allNodeApplicabilityFilters = 
                                          parseNodeApplicabilityFilters(nodeConstraintsStr, false);
    // Determine all the negations
    final List<NodeApplicabilityFilter> negations = 
                                          parseNodeApplicabilityFilters(nodeConstraintsStr, true);

    // Both lists come from the same string, so the negation list is a subset of the full list; a
    // filter named both plainly and negated, as in "zone|!zone", is then only ever treated as an
    // exclusion.
    Trace.out("Resolving node applicability constraint ["
                + nodeConstraintsStr + "]");

    // Sets drop duplicates, so a node matched by several filters, such as "hub|zone" on a global
    // zone hub, is listed once in the result.
    Set<String> includeNodes = new HashSet<String>();
    Set<String> excludeNodes = new HashSet<String>();

    // Compute the set of nodes to include in the final result
    for (NodeApplicabilityFilter filter : allNodeApplicabilityFilters) {

      // Store the result of each filter here
      List<String> nodesOfType = new ArrayList<String>();

      // Each case leaves nodesOfType empty when its condition fails, so an unmatched filter adds
      // nothing to either set rather than everything.
      switch (filter) {

        case hub: {
          String[] hubNodes =
                     VerificationUtil.filterHubNodeList(nodeList);
          if (hubNodes!=null && hubNodes.length > 0) {
            nodesOfType.addAll(Arrays.asList(hubNodes));
          }
          break;
        }

        case leaf: {
          String[] leafNodes =
                     VerificationUtil.filterLeafNodeList(nodeList);
          if (leafNodes!=null && leafNodes.length > 0) {
            nodesOfType.addAll(Arrays.asList(leafNodes));
          }
          break;
        }

        // Off Linux nodesOfType stays empty; a plain "lxc" then adds nothing, and no node is
        // applicable.
        case lxc:
          if (VerificationUtil.isPlatformLinux()) {
            final ResultSet cotainerResultSet = new ResultSet();
            // This replaces the list rather than adding to it, unlike the hub and leaf cases;
            // errors in the result set are only traced, and whatever nodes came back are still
            // used.
            nodesOfType = 
                    VerificationUtil.filterLinuxContainerNodes(nodeList, cotainerResultSet);
            if (!cotainerResultSet.allSuccess()) {
              Trace.out(cotainerResultSet.getAllErrorsStr());
            }
          }
          break;

        case zone: {

          // One ResultSet is shared by both zone checks, so errors from the global zone check and
          // the kernel zone check are traced together.
          ResultSet resultSet= new ResultSet();
          // The zone test is made on the whole node list and selects all or none, never single
          // nodes.
          if (VerificationUtil.isPlatformSolaris() &&
                (VerificationUtil.isSolarisGlobalZone(nodeList, resultSet) ||
                VerificationUtil.isSolarisKernelZone(nodeList, resultSet))) {

            // Include the whole node list
            nodesOfType = Arrays.asList(nodeList);
            if (!resultSet.allSuccess()) {
              Trace.out(resultSet.getAllErrorsStr());
            }
          }
          break;
        }

        // All four enum values have their own case, so this branch is only reached if a value is
        // added to the enum without a case.
        default:
          // For all other cases, including the node list as is...
          nodesOfType = Arrays.asList(nodeList);
          break;
      }

      // Save in appropriate set
      if (negations.contains(filter)) {
        // Negated filters feed only the exclusions; a constraint like "!leaf" leaves includeNodes
        // empty here.
        excludeNodes.addAll(nodesOfType);
      } else {
        includeNodes.addAll(nodesOfType);
      }
    }
        
    // No positive filter, from an empty, blank or all-negated constraint string, means the check
    // starts from every node, which is how "!leaf" yields the hub nodes.
    if (includeNodes.isEmpty() && negations.containsAll(allNodeApplicabilityFilters)) {
      includeNodes.addAll(Arrays.asList(nodeList));
    }

    Trace.out("Include nodes are " + includeNodes);
    Trace.out("Exclude nodes are " + excludeNodes);

    // Exclude nodes which are an exclusion
    for (String node : includeNodes) {
      // Exclusion wins over inclusion: with hubs {h1,h2}, "hub|!zone" on a zone system gives
      // include {h1,h2}, exclude all, result empty.
      if (!(excludeNodes.contains(node))) {
        applicableNodes.add(node);
      }
    }

    // Order follows HashSet iteration, not the order of the given node list.
    Trace.out("Applicable Nodes are " + applicableNodes);

    // Return final list of applicable nodes
    return applicableNodes;
  }

  /**
   * Parses a node constraints string and returns a list of NodeApplicabilityFilters
   * @param nodeConstraintsStr String containing the node constraints
   * @param onlyNegations boolean if only negations need to be returned
   * @return List<NodeApplicabilityFilter>
   */
  private static List<NodeApplicabilityFilter> parseNodeApplicabilityFilters(
                                                    final String nodeConstraintsStr,
                                                    final boolean onlyNegations) {

    // Returns an empty list for a null or blank string; callers treat empty as applicable to all
    // nodes.
    final List<NodeApplicabilityFilter> nodeApplicabilityFilters =
                                    new ArrayList<NodeApplicabilityFilter>();

    /*
     * Format for the NodeApplicability attribute is
     * "<filter 1>|<filter 2>|...|<filter n>"
     *
     * Accepted values for the different filters are
     *
     * hub : Applicable only to Hub nodes.
     * leaf : Applicable only to Leaf nodes.
     * lxc : Applicable only to Linux Containers
     * zone : Applicable only to zones
     * !<filter> : If a filter has a "not" or "negation" (!) operator associated
     *         with it, it will not be applicable for that filter. E.g. "!hub"
     *         means that the check is not applicable for hub. Eg. NodeApplicability="!zone"
     *
     * Any number of filters can be associated with the NodeApplicability attribute
     *
     * E.g. 1
     * For a check, NodeApplicability="hub" means that the check is applicable to all hub nodes.
     *
     * E.g. 2
     * For another check, NodeApplicability="hub|zone" means that the check is applicable to all hub nodes
     * as well as all zones
     *
     * E.g. 3
     * For another check, NodeApplicability="!leaf" means that the check is not applicable to leaf
     * but is applicable for zone and hub
     *
     * E.g. 4
     * For another check, NodeApplicability="leaf|!zone" means that the check is applicable to all leaf nodes,
     * but not for any zones.
     *
     * Note that if the same filter is applied in negative and non-negative filters, then the non-negative filter is to be ignored.
     * That is if NodeApplicability value is "zone|!zone", then the non-negative filter "zone" will be ignored
     *
     * If the node applicability attribute is not specified, then it is
     * applicable on all nodes.
     *
     */
    if (VerificationUtil.isStringGood(nodeConstraintsStr)) {

      // Split the constraints string into its filters
      String[] nodeApplicabilityFiltersArray = 
                                VerificationUtil.string2strArr(nodeConstraintsStr);

      // Splitting uses VerificationUtil.string2strArr, so the separator it uses is what divides
      // filters here.
      if (nodeApplicabilityFiltersArray != null && 
                nodeApplicabilityFiltersArray.length > 0) {
        for (String nodeApplicabilityFilterStr:nodeApplicabilityFiltersArray) {

          NodeApplicabilityFilter nodeApplicabilityFilter = null;
          // Trim and lower-casing let " HUB " and "Hub" match the lower-case enum constant names.
          nodeApplicabilityFilterStr = nodeApplicabilityFilterStr.trim().toLowerCase();

          try {
            // Negations are always added, in both modes, so the full list holds both forms and the
            // negation list holds only these.
            if (nodeApplicabilityFilterStr.startsWith("!")) {
              // An unknown name, or "!" alone, makes valueOf throw; the catch below logs it and
              // skips that token only.
              nodeApplicabilityFilter = NodeApplicabilityFilter.valueOf(nodeApplicabilityFilterStr.substring(1));
              nodeApplicabilityFilters.add(nodeApplicabilityFilter);
            } else {
              nodeApplicabilityFilter = NodeApplicabilityFilter.valueOf(nodeApplicabilityFilterStr);
              if (!onlyNegations) {
                nodeApplicabilityFilters.add(nodeApplicabilityFilter);
              }
            }
          } catch(IllegalArgumentException iae) {
            // Bad tokens are dropped, not fatal; if every token is bad the result is empty,
            // meaning all nodes.
            VerificationUtil.traceAndLogWarning("IGNORING - IllegalArgumentException: Incorrect filter ( " + nodeApplicabilityFilterStr + ") used for the Node applicability attribute");
          }
        }
      }
    }

    return nodeApplicabilityFilters;
  }
}
