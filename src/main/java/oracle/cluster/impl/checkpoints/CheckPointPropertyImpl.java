package oracle.cluster.impl.checkpoints;

import oracle.cluster.checkpoints.CheckPointConstants;
import oracle.cluster.checkpoints.CheckPointProperty;

/**
 * A named, typed checkpoint property. The type is one of the S_I_* type codes of
 * CheckPointConstants.
 */
public class CheckPointPropertyImpl implements CheckPointProperty
{
    private String m_name;
    private int    m_type;
    private Object m_value;

    public CheckPointPropertyImpl(String name, int type, Object value)
    {
        m_name  = name;
        m_type  = type;
        // The type is set first because setValue converts text according to the type.
        setValue(value);
    }

    public String getName()
    {
        return m_name;
    }

    public void setName(String name)
    {
        m_name = name;
    }

    public int getType()
    {
        return m_type;
    }

    public void setType(int type)
    {
        // Changing the type does not reconvert the value already held.
        m_type = type;
    }

    public Object getValue()
    {
        return m_value;
    }

    /**
     * A value read back from the checkpoint file comes as text; for a boolean or a string list
     * property it is turned into the Boolean or String[] that the writer expects of those types.
     */
    public void setValue(Object value)
    {
        if ((value instanceof String) && (m_type == CheckPointConstants.S_I_BOOLEAN))
        {
            // Boolean.valueOf is true only for "true" in any case. Any other text, including null,
            // gives false.
            value = Boolean.valueOf((String) value);
        }
        else if ((value instanceof String) && (m_type == CheckPointConstants.S_I_STRINGLIST))
        {
            // split reads the delimiter as a regular expression and drops trailing empty items.
            value = ((String) value).split(CheckPointConstants.S_DELIMITER_COMMA);
        }
        m_value = value;
    }
}
