/*
 * Names three shell resource limits, each pairing a localized description with a limit item name.
 * The descriptions are read from a message bundle when the enum class initializes. toString
 * returns the description and getItemName returns the item name.
 */
package oracle.cluster.verification;

import oracle.ops.verification.framework.util.VerificationUtil;

public enum ShellResourceType
{
  MAX_FILEDESC (VerificationUtil.getMessageBundle("Prvf").getMessage("4357", false), "nofile"),
  MAX_PROC     (VerificationUtil.getMessageBundle("Prvf").getMessage("4358", false), "nproc"),
  MAX_STACK_SIZE(VerificationUtil.getMessageBundle("Prvg").getMessage("0420", false),"stack");

  private String m_desc;
  private String m_itemName;

  ShellResourceType(String desc, String itemName)
  {
    m_desc = desc;
    m_itemName = itemName;
  }  

  @Override
  public String toString()
  {
    return m_desc;
  }

  public String getItemName()
  {
    return m_itemName;
  }
}
