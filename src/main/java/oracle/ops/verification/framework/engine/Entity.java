/*
 * Holds a typed value together with an EntityStatus and a list of error descriptions. The value
 * constructor marks the entity VALID, while the other constructors leave it NOT_APPLICABLE or set
 * the given status. setValue does not change the status. toString prints the value only when the
 * status is VALID, and otherwise prints the status name followed by the collected error messages.
 */
package oracle.ops.verification.framework.engine;

import java.util.ArrayList;
import java.util.List;

import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.util.VerificationUtil;

public class Entity<T>
{
    private EntityStatus  m_status  = EntityStatus.NOT_APPLICABLE;
    private T m_value = null;
    private List<ErrorDescription> m_errorList = new ArrayList<ErrorDescription>();

    public Entity()
    {
    }

    public Entity(EntityStatus status)
    {
        m_status = status;
    }
    
    public Entity(T value)
    {
        m_value = value;
        m_status = EntityStatus.VALID;
        Trace.out("Value="+m_value);
    }

    public void setStatus(EntityStatus status)
    {
        m_status = status;
    }

    public void addErrDesc(ErrorDescription errorDesc)
    {
        m_errorList.add(errorDesc);
    }

    public void addErrDesc(List<ErrorDescription> errorDescList)
    {
        m_errorList.addAll(errorDescList);
    }

    public void setValue(T value)
    {
        m_value = value;
    }

    public T getValue()
    {
        return m_value;
    }

    public List<ErrorDescription> getErrors()
    {
        return m_errorList;
    }

    public EntityStatus getStatus()
    {
        return m_status;
    }
    
    public String toString()
    {
        // For example, an Entity built with EntityStatus.INVALID and one error prints "INVALID: "
        // followed by that error's message.
        if(m_status == EntityStatus.VALID)
        {
            return m_value.toString();
        }
        else
        {
            return m_status.name() + ": " + VerificationUtil.errDescCol2errMsgStr(m_errorList);
        }
    }
}
