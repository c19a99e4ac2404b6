package oracle.cluster.home;

import oracle.cluster.resources.PrChMsgID;

/**
 * The string value of each constant matches its name, and getMember matches on that value.
 */
public enum HomeType
{
    ADMIN ("ADMIN"),
    POLICY ("POLICY");

    private String m_value;

    HomeType(String value)
    {
        this.m_value = value;
    }

    public String getValue()
    {
        return m_value;
    }

    /**
     * Returns the HomeType whose value matches the given string, ignoring case.
     * 
     * @param value Enum value.
     * 
     * @return corresponding HomeType based on the Enum value.
     * @throws HomeException if <code>value</code> has unknown value.
     */
    public static HomeType getMember(String value)
        throws HomeException
    {
        for (HomeType member : HomeType.values())
        {
            if (member.getValue().equalsIgnoreCase(value))
                return member;
        }
        throw new HomeException(PrChMsgID.INVALID_HOME_TYPE, value);
    }
}
