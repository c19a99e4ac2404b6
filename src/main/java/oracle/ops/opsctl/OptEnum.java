package oracle.ops.opsctl;

/**
 * Options of the control tool's command line, each with the keyword it is given by.
 */
public enum OptEnum
{
  /** The directory the verification utility works in on each node. */
  CV_DESTLOC("destloc");

  private final String m_keyword;

  OptEnum(String keyword)
  {
    m_keyword = keyword;
  }

  /**
   * The word the option is given by, "destloc" for CV_DESTLOC.
   */
  public String getKeyword()
  {
    return m_keyword;
  }
}
