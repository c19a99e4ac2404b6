package oracle.ops.verification.framework.config;

/**
 * A named part of the verifier's data that VerificationDataManager loads once.
 */
public abstract class DataSegment
{
  /**
   * Fixed at construction; there is no setter.
   */
  private String m_name;

  protected DataSegment(String name)
  {
    m_name = name;
  }

  public String getName()
  {
    return m_name;
  }
}
