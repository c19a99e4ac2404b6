/*
 * Plain data holder for a checkpoint: its name, description, level and state, plus named
 * properties and child checkpoints. Both collections are created on the first add, so their
 * getters return null until something has been added.
 */
package oracle.cluster.impl.checkpoints;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import oracle.cluster.checkpoints.CheckPoint;
import oracle.cluster.checkpoints.CheckPointProperty;

public class CheckPointImpl implements CheckPoint
{
    private String     m_name;
    private String     m_description;
    /**
     * Stays 0 until setCheckPointState is called.
     */
    private int        m_state;
    private int        m_level;
    private HashMap     m_properties;
    private Vector      m_minorCheckPoints = null;

    public CheckPointImpl(String name, String description,int level)
    {
        m_name        = name;
        m_description = description;
        m_level       = level;
    }


    public String getCheckPointName()
    {
        return m_name;
    }

    public void setCheckPointName(String checkPointName)
    {
        m_name = checkPointName;
    }

    public String getCheckPointDesc()
    {
        return m_description;
    }

    public void setCheckPointDesc(String checkPointDesc)
    {
        m_description = checkPointDesc;
    }
    
    public int getCheckPointLevel()
    {
        return m_level;
    }

    public void setCheckPointLevel(int level)
    {
        m_level = level;
    }

    public int getCheckPointState()
    {
        return m_state;
    }

    public void setCheckPointState(int state)
    {
	  m_state = state;
    }

    /**
     * Returns null both when no property has been added and when the name is unknown.
     */
    public CheckPointProperty getCheckPointProperty(String propertyName)
    {
        if(m_properties == null)
        {
            return null;
        }
        return (CheckPointProperty)m_properties.get(propertyName);
    }

    /**
     * Returns a new list of the property values in hash-map order, or null when no property has
     * been added.
     */
    public List getAllCheckPointProperties()
    {
        if(m_properties == null)
        {
            return null;
        }

        List listOfProperties = new ArrayList();
        listOfProperties.addAll(m_properties.values());
        return listOfProperties;
    }

    public void addCheckPointProperty(CheckPointProperty property)
    {
        if(m_properties == null)
        {
            m_properties = new HashMap();
        }
        // Properties are keyed by their name, so adding one with an existing name replaces the
        // earlier one.
        m_properties.put(property.getName(), property);
    }

    /**
     * Returns the stored vector itself, so changes made by the caller change this checkpoint's
     * children; null until the first child is added.
     */
    public List getChildCheckPoints()
    {
        return m_minorCheckPoints;
    }
    public void addChildCheckPoint(CheckPoint childCheckPoint)
    {
        if(m_minorCheckPoints == null)
        {
            m_minorCheckPoints = new Vector();
        }

        m_minorCheckPoints.add(childCheckPoint);
    }

}
