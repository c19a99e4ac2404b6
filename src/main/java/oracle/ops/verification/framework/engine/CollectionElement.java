package oracle.ops.verification.framework.engine;

import java.util.ArrayList;
import java.util.List;

import oracle.ops.verification.framework.util.ComparableComparator;

/**
 * One collected value for a check, with its expected value, status, errors, optional node and
 * child elements.
 */
public class CollectionElement
{

    // Name of the collected element
    private String                      m_name;

    // Value of the collected element
    private Object                      m_value;

    // Expected value
    private Object                      m_expectedValue;

    // Comparator to compare the value with expected value
    private ComparableComparator        m_comparator;

    // Description of this element
    private String                      m_description;

    // Error Description list
    private List<ErrorDescription>      m_errorDescriptionList = new ArrayList<ErrorDescription>();

    // Status of this element (5 = undefined)
    private int                         m_status               = 5;
    
    // Node
    private String                      m_node                 = null;
    
    // Dependent collection elements list
    private List<CollectionElement>     m_collectionElementList = new ArrayList<CollectionElement>();

    /**
     * Constructor for collection element.
     * 
     * @param name
     *            name of the element
     * @param value
     *            value of the collected element
     * @param expectedValue
     *            expected value for the element
     * @param comparator
     *            Comparator class to compare the expected value with actual value
     * @param description
     *            Description of this element
     * @param status
     *            status of this element.
     */
    public CollectionElement(String name, Object value, Object expectedValue,
            ComparableComparator comparator, String description, int status)
    {
        m_name = name;
        m_value = value;
        m_expectedValue = expectedValue;
        m_comparator = comparator;
        m_description = description;
        m_status = status;
    }

    /**
     * Constructor for collection element.
     * 
     * @param name
     *            name of the element
     * @param node
     *            Node name
     * @param value
     *            value of the collected element
     * @param expectedValue
     *            expected value for the element
     * @param comparator
     *            Comparator to compare the expected value with actual value
     * @param description
     *            Description of this element
     * @param statusStr
     *            status of this element
     */
    public CollectionElement(String name, String node, Object value, Object expectedValue,
            ComparableComparator comparator, String description, String statusStr)
    {
        m_name = name;
        m_value = value;
        m_expectedValue = expectedValue;
        m_comparator = comparator;
        m_description = description;
        m_node = node;
        // Maps status names to codes 1 to 6 as getStatusString does in reverse; any other or null
        // string becomes 5, which is UNDEFINED.
        if ("SUCCESSFUL".equals(statusStr))
        {
            m_status = 1;
        }
        else if ("OPERATION_FAILED".equals(statusStr))
        {
            m_status = 2;
        }
        else if ("VERIFICATION_FAILED".equals(statusStr))
        {
            m_status = 3;
        }
        else if ("VERIFICATION_WARNING".equals(statusStr))
        {
            m_status = 4;
        }
        else if ("NOT_APPLICABLE".equals(statusStr))
        {
            m_status = 6;
        }
        else
        {
            m_status = 5; 
        }
    }
    
    /**
     * Getter for "name".
     * 
     * @return value of the member "name"
     */
    public String getName()
    {
        return m_name;
    }

    /**
     * Setter for "name"
     * 
     * @param name
     */
    public void setName(String name)
    {
        m_name = name;
    }

    /**
     * Getter for "value"
     * 
     * @return value of the valued collected at target
     */
    public Object getValue()
    {
        return m_value;
    }

    /**
     * Setter for "value"
     * 
     * @param value
     */
    public void setValue(Object value)
    {
        m_value = value;
    }

    /**
     * Getter for "expectedValue"
     * 
     * @return expected value as per the rules
     */
    public Object getExpectedValue()
    {
        return m_expectedValue;
    }

    /**
     * Setter for "expectedValue"
     * 
     * @param expectedValue
     */
    public void setExpectedValue(Object expectedValue)
    {
        m_expectedValue = expectedValue;
    }

    /**
     * Getter for "comparator"
     * 
     * @return comparator to be used for comparing actual value with expected value
     */
    public ComparableComparator getComparator()
    {
        return m_comparator;
    }

    /**
     * Setter for "comparator"
     * 
     * @param comparator
     */
    public void setComparator(ComparableComparator comparator)
    {
        m_comparator = comparator;
    }

    /**
     * Getter for "description"
     * 
     * @return Description of the collection element
     */
    public String getDescription()
    {
        return m_description;
    }

    /**
     * Setter for "description"
     * 
     * @param description
     */
    public void setDescription(String description)
    {
        m_description = description;
    }

    /**
     * Getter for "node"
     * 
     * @return Node for the collection element
     */
    public String getNode()
    {
        return m_node;
    }

    /**
     * Getter for "errorDescriptionList"
     * 
     * @return error descriptions list
     */
    public List<ErrorDescription> getErrorDescriptionList()
    {
        return m_errorDescriptionList;
    }

    /**
     * Add error description to the error list
     * 
     * @param errDesc
     *            error description
     */
    public void addErrorDescription(ErrorDescription errDesc)
    {
        m_errorDescriptionList.add(errDesc);
    }

    /**
     * Getter for "status"
     * 
     * @return status
     */
    public int getStatus()
    {
        return m_status;
    }
    
    /**
     * Getter for "status" as a string
     * 
     * @return status string
     */
    public String getStatusString()
    {
        // Codes outside 1 to 4 and 6, including 5, are reported as UNDEFINED.
        if (m_status == 1)
        {
            return "SUCCESSFUL";
        }
        else if (m_status == 2)
        {
            return "OPERATION_FAILED";
        }
        else if (m_status == 3)
        {
            return "VERIFICATION_FAILED";
        }
        else if (m_status == 4)
        {
            return "VERIFICATION_WARNING";
        }
        else if (m_status == 6)
        {
            return "NOT_APPLICABLE";
        }
        else
        {
            return "UNDEFINED";
        }
    }

    /**
     * Setter for "status"
     * 
     * @param status
     *            status of this element
     */
    public void setStatus(int status)
    {
        m_status = status;
    }

    /**
     * Returns the first element whose node equals the given node, or null when the list or node is
     * null or nothing matches.
     */
    public static CollectionElement findCollectionElement(
            List<CollectionElement> elements, String node)
    {
        CollectionElement foundElement = null;
        if (elements != null && node != null)
        {
            for (int i = 0; i < elements.size(); i++)
            {
                foundElement = elements.get(i);
                // Elements with a null node never match, because equals is called on the argument.
                if (node.equals(foundElement.getNode()))
                {
                    return foundElement;
                }
            }
        }

        // no element for the given node
        return null;
    }

    /**
     * Replaces every existing error with a single one built from errMsg; a null message leaves the
     * list unchanged.
     */
    public void updateCollectionElement(String errMsg)
    {
        if (errMsg != null)
        {

            getErrorDescriptionList().clear();
            addErrorDescription(new ErrorDescription(errMsg));
        }
    }
    
    /**
     * Returns the live child list, so changes made by callers affect this element.
     */
    public List<CollectionElement> getChildrens()
    {
        return m_collectionElementList;
    }

    public void addChild(CollectionElement child)
    {
        m_collectionElementList.add(child);
    }
}
