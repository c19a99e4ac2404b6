package oracle.ops.verification.framework.engine;

import java.util.Collection;

public class DatabaseResultSet extends ResultSet
{
    /**
     * Handles the addition of an error description to a single result in the result set
     * represented by the result table. If no result exists in this result set for the
     * given database, a new result is added to this result set and the error description
     * is added to the newly added result.
     * 
     * @param dbUniqueName
     * @param errorDesc
     */
    public void addErrorDescription(String dbUniqueName, ErrorDescription errorDesc)
    {
        Result result = (Result)m_resultTable.get(dbUniqueName);
        if (result == null)
        {
            result = new DatabaseResult(dbUniqueName);
        }
        // Putting the result back is a no-op for an existing entry but needed for a newly created
        // one.
        m_resultTable.put(dbUniqueName, result);
        result.addErrorDescription(errorDesc);
    }
    
    /**
     * Adds all the DB-Unique-Names specified in the given collection to the
     * result table with the status specified, if the DB-Unique-Names are not
     * already present in the table. If already present, then the status is set only
     * if the new status is more severe than the existing one.
     */
    public void addResult(Collection dbUniqueNames, int status)
    {
        for (Object dbUniqueName : dbUniqueNames)
        {
            Result result = (Result) m_resultTable.get(dbUniqueName);
            if (result == null)
            {
                // New entries get the given status directly; existing ones go through the severity
                // check.
                m_resultTable.put(dbUniqueName, new DatabaseResult(dbUniqueName.toString(), status));
            }
            else
            {
                result.setStatusConditionally(status);
            }
        }
        setStatus();
    }
}
