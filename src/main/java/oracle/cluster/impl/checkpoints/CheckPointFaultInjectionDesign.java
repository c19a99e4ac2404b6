/*
 * Supports fault injection at checkpoints. A properties file maps checkpoint names to the state at
 * which to abort, and the check compares the running checkpoint and its current state against that
 * map. On a match it stops the calling thread. State codes are turned into the state names the map
 * uses.
 */
package oracle.cluster.impl.checkpoints;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;

import oracle.cluster.checkpoints.CheckPoint;
import oracle.ops.mgmt.trace.Trace;

public class CheckPointFaultInjectionDesign
{


    /**
     * Declared with a return type, so this is an ordinary method that does nothing, and the class
     * keeps its default constructor.
     */
    public void CheckPointFaultInjectionDesign()
    {
        //do nothing
    }


    /**
     * Maps 0 to BEFORE, 1 to POST, 2 to POSTCOMMIT and 3 to POSTTRANSFER; any other value yields
     * an empty string.
     */
    public String getStringEquivalent(int state)
    {
        String faultState = "";
        if(state == 0)
        {
            faultState = "BEFORE";
        }
        else if(state == 1)
        {
            faultState = "POST";
        }
        else if(state == 2)
        {
            faultState = "POSTCOMMIT";
        }
        else if(state == 3)
        {
            faultState = "POSTTRANSFER";
        }
        return faultState;
    }


    /**
     * Copies every property into a new map of checkpoint name to state; an empty Properties object
     * yields null rather than an empty map.
     */
    public HashMap HashMapFromPropFile(Properties prop )
    {
        Enumeration checkPointNames = prop.propertyNames();
        HashMap faultVals = null;
        if(checkPointNames.hasMoreElements())
        {
            faultVals = new HashMap();
        }
        while(checkPointNames.hasMoreElements())
        {
            String key = checkPointNames.nextElement().toString(); 
            Trace.out("Checkpoint:From prop file----"+key);
            String value = prop.getProperty(key);
            Trace.out("Checkpoint:From prop file----"+value);
            faultVals.put(key,value);   
        }
        return faultVals;
    }

    public void checkFaultInjectionScenario(CheckPoint checkPoint,HashMap faultMap,String state)
    {
        if(checkPoint.getCheckPointName() != null)
        {
            String actualCheckPointName  = checkPoint.getCheckPointName();
            Set checkPointNamesFromMap = faultMap.keySet();
            Iterator iter = checkPointNamesFromMap.iterator();
            while(iter.hasNext())
            {
                String checkPointName = iter.next().toString();
                // Both the name and the state compare case-insensitively, so a map entry cp1=post
                // matches checkpoint CP1 at state POST.
                if (actualCheckPointName.equalsIgnoreCase(checkPointName)
                    && faultMap.get(checkPointName).toString().equalsIgnoreCase(state))
                {
                    Trace.out(
                        "Checkpoint:Fault Specified for checkpoint:" +checkPointName+ " aborting at state:" + state);
                    try
                    {
                        Thread.currentThread().stop();
                    }
                    catch (Exception e)
                    {
                        Trace.out("Checkpoint:Checkpoint aborted by user...");
                    }
                }

            }
        }
    }
}
