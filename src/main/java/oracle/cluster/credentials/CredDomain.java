package oracle.cluster.credentials;

import java.util.List;
import java.util.Map;

import oracle.cluster.util.AlreadyExistsException;
import oracle.cluster.util.NotExistsException;

/**
 * A domain of the credentials store, named by its path under the root or a parent domain; it
 * holds a credentials set of each type, and attributes such as its owner, group and their
 * permissions. It is kept in the cluster registry, or in the node's local registry.
 */
public interface CredDomain
{
  /**
   * @return whether the domain is kept in the cluster registry
   */
  boolean isOCR();

  /**
   * Each domain holds at most one set per type.
   */
  CredentialsSet getCredentialsSet(CredentialsType type)
    throws NotExistsException, CredentialsException;

  /**
   * A second create for a type that already has a set throws AlreadyExistsException.
   */
  CredentialsSet createCredentialSet(CredentialsType type)
    throws AlreadyExistsException, CredentialsException;

  /**
   * Removes the domain with all it holds.
   */
  void remove() throws NotExistsException, CredentialsException;

  /**
   * Each map entry sets one attribute of the domain.
   */
  void setAttributes(Map<String, String> attrKeyValue) throws CredentialsException;

  /**
   * Only the listed keys are read.
   */
  Map<String, String> getAttributes(List<String> keyList)
    throws CredentialsException, NotExistsException;

  void setOwner(String owner) throws CredentialsException;

  /**
   * This sets the primary group whose permissions setPGroupPerms sets.
   */
  void setPGroup(String group) throws CredentialsException;

  /**
   * Pass READ, WRITE to grant both. Each permission maps to its letter, r or w.
   */
  void setPGroupPerms(CredentialsACLPerm... perms) throws CredentialsException;
}
