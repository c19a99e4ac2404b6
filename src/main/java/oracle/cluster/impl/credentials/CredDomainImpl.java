package oracle.cluster.impl.credentials;

import oracle.cluster.credentials.CredDomain;

/**
 * A domain of the credentials store kept in the cluster registry or the local one.
 */
public class CredDomainImpl extends BaseCredDomainImpl
{
  /**
   * @param id     its ID in the store
   * @param path   its path, or null
   * @param target its target, or null
   * @param parent the domain holding it, or null
   */
  CredDomainImpl(String id, String path, String target, CredDomain parent, boolean isOCR)
  {
    m_id = id;
    m_path = path;
    m_target = target;
    m_parentDomain = parent;
    // Every native call on this domain passes this flag, which chooses the store it works on.
    m_isOCR = isOCR;
  }

  public String getId()
  {
    return m_id;
  }
}
