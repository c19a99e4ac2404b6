package oracle.cluster.policy;

import java.util.List;
import java.util.Set;

import oracle.cluster.server.ServerGroupException;

/**
 * The cluster's configuration policies, the server pools they size, and which policy is active.
 */
public interface ConfigPolicySet
{
  List<ConfigPolicy> getConfigPolicies();

  void setPolicyList(List<ConfigPolicy> policyList) throws ConfigPolicySetException;

  List<String> getServerPoolNames();

  /**
   * Takes a Set, so duplicate pool names cannot be passed, though getServerPoolNames returns a
   * List.
   */
  void setServerPoolNames(Set<String> poolNames) throws ConfigPolicySetException;

  String lastActivatedPolicy();

  void setLastActivatedPolicy(String lastAPol);

  /**
   * @param policy the policy to activate when the set is registered
   */
  void setPolicyToActivate(String policy) throws ConfigPolicySetException;

  /**
   * Registers the set with the stack, forcing the change.
   *
   * @param keepPools whether server pools the set does not name stay
   */
  void register(boolean keepPools)
    throws ConfigPolicySetException, ServerGroupException, ConfigPolicyException;

  /**
   * Unlike the one-argument form, which forces the change, the caller chooses here whether the
   * change is forced.
   */
  void register(boolean keepPools, boolean force)
    throws ConfigPolicySetException, ConfigPolicyException, ServerGroupException;
}
