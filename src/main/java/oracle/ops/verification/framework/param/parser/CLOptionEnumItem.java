/*
 * Pairs an ENUM value's text with a hidden flag; CLCommand.getValueListAsString leaves hidden
 * items out of its |-joined value list.
 */
package oracle.ops.verification.framework.param.parser;

public class CLOptionEnumItem
{
  private String m_text;
  private boolean m_hidden;

  public CLOptionEnumItem (String text, boolean hidden)
  {
    m_text = text;
    m_hidden = hidden;
  }

  public String getText ()
  {
    return m_text;
  }

  public boolean isHidden ()
  {
    return m_hidden;
  }
}
