/*
 * Adapts the SQL data comparator to result cells that hold name=value text. Both overrides split
 * each cell at '=' and keep the trimmed text after it as the value. The available-value override
 * also rebuilds the inherited column name list from the name parts of the row it reads.
 */
package oracle.cluster.verification.pluggable;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.sql.rowset.CachedRowSet;

import oracle.ops.mgmt.trace.Trace;

public class DarwinSQLDataComparator extends SQLDataComparator
{
    /**
     * Class Constructor
     * 
     * @param taskID
     * @param refColumn
     * @param columnNameList
     * @param columnReferenceList
     */
    public DarwinSQLDataComparator(String taskID, String refColumn,
        List<String> columnNameList, List<ReferenceInfo> columnReferenceList,
        boolean emptyResultSetImpliesSuccess)
    {
        super(taskID, refColumn, columnNameList, columnReferenceList,
            emptyResultSetImpliesSuccess);
    }

    /*
     * (non-Javadoc)
     * @see
     * SQLDataComparator#getAvailableValue(javax.sql.rowset.CachedRowSet,
     * java.util.List)
     */
    @Override
    protected String getAvailableValue(CachedRowSet rowSet,
        List<ReferenceInfo> m_columnReferenceList)
    {
        String value = "";
        boolean first = true;
        // Replaced on every call, so the inherited column name list always reflects the last row
        // read here.
        m_columnNameList = new ArrayList<String>();
        // JDBC columns are 1-based; with a reference column set, data cells are read from column
        // 2, otherwise from column 1.
        int startIndex = ((m_refColumn != null) ? 2 : 1);
        for (int i = 0; i < m_columnReferenceList.size(); i++)
        {
            // The separator goes before every cell except the first, so three cells give a value
            // with two "; " separators.
            if (first)
            {
                first = false;
            } else
            {
                value += "; ";
            }
            try
            {
                String cell = rowSet.getString(startIndex + i);
                // A null cell becomes empty, and the -1 limit keeps trailing empty parts; cells "x
                // = 1" and "y=2" give names x and y and the value "1; 2", while "a=b=c" keeps only
                // "b".
                String[] tmpVals = ((cell == null) ? "" : cell).split("=", -1);
                m_columnNameList.add(tmpVals[0].trim());
                value += ((tmpVals.length > 1) ? tmpVals[1].trim() : "");
            } catch (SQLException e)
            {
                // A failing cell is only traced; its separator was already added, so the value
                // keeps an empty slot while no name is recorded, leaving names and values out of
                // step.
                Trace.out(e);
            }
        }
        return value;
    }

    /*
     * (non-Javadoc)
     * @see
     * SQLDataComparator#getActualValue(javax.sql.rowset.CachedRowSet, int)
     */
    @Override
    protected String getActualValue(CachedRowSet rowSet, int colNo)
        throws SQLException
    {
        String retVal = null;
        String cell = rowSet.getString(colNo);
        // A null cell is passed back as null rather than as an empty string.
        if (cell == null)
            return null;
        String[] tmpVals = cell.split("=", -1);
        // Without '=' the whole trimmed cell is the value; with one or more, only the text between
        // the first and second '=' is kept, so "k = v" gives "v".
        if (tmpVals.length == 1)// If it doesn't contain '='
        {
            retVal = tmpVals[0].trim();
        } else
        {
            retVal = tmpVals[1].trim();
        }
        return retVal;
    }
}
