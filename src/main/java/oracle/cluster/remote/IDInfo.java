package oracle.cluster.remote;

/**
 * What the id command printed for a user on a node, such as
 * "uid=1000(grid) gid=1001(oinstall) groups=1001(oinstall),1002(dba)".
 */
public class IDInfo
{
  private final String m_idOutput;

  /**
   * Keeps the text exactly as given, without checking its form.
   */
  public IDInfo(String idOutput)
  {
    m_idOutput = idOutput;
  }
}
