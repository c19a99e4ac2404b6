package oracle.cluster.credentials;

/**
 * A permission of an access control entry of the credentials store, by its letter.
 */
public enum CredentialsACLPerm
{
  READ('r'),
  WRITE('w');

  private final char m_letter;

  CredentialsACLPerm(char letter)
  {
    m_letter = letter;
  }

  /**
   * The letter is r for READ and w for WRITE.
   */
  public char getLetter()
  {
    return m_letter;
  }
}
