/*
 * Holds one node's outcome for a CHA action: the host and instance model names it reported while
 * monitoring, plus the latest message, classified as no-op, warning or error. Listeners fill it
 * through the package-private methods, and callers read it through the public getters.
 */
package oracle.cluster.impl.cha;

import java.util.HashMap;
import java.util.Map;

import oracle.cluster.cha.CHAStatus;
import oracle.cluster.impl.crs.ActionStatusImpl;
import oracle.ops.mgmt.trace.Trace;

public class CHAStatusImpl extends ActionStatusImpl implements CHAStatus
{
    Map<String, String> m_monHostModelName;
    Map<String, String> m_monInstModelName;
    /**
     * The last message; the flags are the ones of ActionStatusImpl, which report them.
     */
    String m_errorMsg;
    
    CHAStatusImpl()
    {
        m_monHostModelName = new HashMap();
        m_monInstModelName = new HashMap();
        m_errorMsg = "";
        m_isError = false;
        m_isWarning = false;
        m_isNOOP = false;
    }
    
    void addHostModelName(String hostName, String modelName)
    {
        m_monHostModelName.put(hostName, modelName);
        return;
    }
    
    void addInstModelName(String instName, String modelName)
    {
        m_monInstModelName.put(instName, modelName);
        return;
    }
    /**
     * The message code picks the flag: CLSCH-2402 sets no-op, 2403 or 2404 sets warning, and
     * anything else sets error. 2402 is checked first, so it wins when a text has both codes.
     * Flags from earlier calls stay set while the text is replaced, so a warning followed by an
     * error leaves both flags true. msg must not be null.
     */
    void setError(String msg)
    {
        Trace.out("CHA Message:" + msg);
        if(msg.contains("CLSCH-2402"))
        {
            Trace.out("Setting NOOP to true");
            m_isNOOP = true;
        }
        else if(msg.contains("CLSCH-2403") || msg.contains("CLSCH-2404"))
        {
        	Trace.out("Setting Warning to true");
            m_isWarning = true;
        }
        else
        {
            Trace.out("Setting Error to true");
            m_isError = true;
        }
        m_errorMsg = msg;
        return;
    }
    
    /**
     * @return the last message the node sent, error, warning or no-op
     */
    @Override
    public String getErrorMessage()
    {
        return m_errorMsg;
    }

    public Map<String,String> getMonitoringHostModelName()
    {
        return m_monHostModelName;
    }
    
    public Map<String, String> getMonitoringInstanceModelName()
    {
        return m_monInstModelName;
    }
}
