/*
 * Stand-in for the installer library's file-list builder (oracle.sysman.ois.oisc.oiscx), which
 * is not available here: an entry of a component's file list with its permissions.
 */
package oracle.sysman.ois.oisc.oiscx;

public class OiscxFilesListBuilder
{
  /**
   * A file the component installs, from its source file name, with its permissions.
   */
  public static class OiscxInclude
  {
    private String m_sourceFileName;
    private String m_perms;

    public String getSourceFileName()
    {
      return m_sourceFileName;
    }

    public String getPerms()
    {
      return m_perms;
    }

    public void setPerms(String perms)
    {
      m_perms = perms;
    }
  }
}
