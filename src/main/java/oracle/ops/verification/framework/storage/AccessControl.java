/*
 * Holds an owner, group and permission string exactly as given, with no validation, and formats
 * them in toString as owner, group and perms separated by bars.
 */
package oracle.ops.verification.framework.storage;

import oracle.ops.verification.framework.VerificationConstants;

public class AccessControl implements VerificationConstants{


    String m_owner;
    String m_group;
    String m_perms;

    public AccessControl(String owner, String group, String perms) {
        m_owner = owner;
        m_group = group;
        m_perms = perms;
    }

    public String getOwner() {
        return m_owner;
    }

    public String getGroup() {
        return m_group;
    }

    public String getPerms() {
        return m_perms;
    }

    @Override
    public String toString()
    {
        return "owner=" + m_owner + "| group=" + m_group + "| perms=" + m_perms;
    }

}
