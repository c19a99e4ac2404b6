package oracle.cluster.credentials;

import oracle.cluster.util.NotExistsException;

/**
 * A domain read from a section of a credentials file instead of the registry.
 */
public interface CredFileDomain extends CredDomain
{
  /**
   * These give the file and the section of it the domain was read from.
   */
  String getCredFile() throws CredentialsException, NotExistsException;

  String getSection() throws CredentialsException, NotExistsException;
}
