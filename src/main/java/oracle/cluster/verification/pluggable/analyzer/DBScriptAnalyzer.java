/*
 * Runs a script once for each database-instance row found in the incoming results and merges every
 * run's results into one result set. setExecutableInfo must be called before analyze, and its
 * argument list must hold the script name first, the database argument second, then any extra
 * script arguments. analyze removes the first two entries from that list, so the list it holds
 * afterwards contains only the extra arguments. For each key, the result's first info element is
 * read as a row set, and each row becomes one script run on the node named in its first column. An
 * SQL or execution failure gives that key status 2 and an error carrying the exception message.
 */
package oracle.cluster.verification.pluggable.analyzer;

import java.sql.SQLException;
import java.util.List;
import java.util.Set;

import javax.sql.rowset.CachedRowSet;

import oracle.cluster.verification.pluggable.PluggableTaskUtil;
import oracle.cluster.verification.pluggable.VerificationExecutableException;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.engine.factory.data.ArgType;
import oracle.ops.verification.framework.engine.factory.data.DataType;
import oracle.ops.verification.framework.engine.factory.data.ExecutableArgument;
import oracle.ops.verification.framework.engine.factory.data.ExecutableInfo;
import oracle.ops.verification.framework.engine.factory.data.ExecutableResultType;
import oracle.ops.verification.framework.engine.factory.data.ExecutableType;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
* This is a Pluggable Task analyzer class for a task that returns
* Database instances. For each returned row it executes the script
* on the instance's node, passing the database argument, the row values
* and the remaining script arguments, and collects the results of these
* script executions.
* 
**/

public class DBScriptAnalyzer implements PluggableJavaAnalyzer {

    // A reference to a MessageBundle object, for retrieving messages
    // from nls files.
    //
    protected static MessageBundle s_eMsgBundle =
        VerificationUtil.getMessageBundle("Prve");
    /**
     * Supplies the script name, the database argument and the trailing script arguments; analyze
     * changes its argument list.
     */
    private ExecutableInfo m_execInfo;
    
    @SuppressWarnings("deprecation")
	@Override
    public ResultSet analyze(ResultSet resultSet) {
        ResultSet analyzerResultSet = new ResultSet();

        // A null input returns an empty result set with status 2, before the argument list is
        // touched.
        if (resultSet == null) {
            analyzerResultSet.setStatus(2);
            return analyzerResultSet;
        }
        // Index 0 is removed twice: the first removal takes the script name, and the database
        // argument then moves to index 0 for the second.
        ExecutableArgument scriptNameArgument = m_execInfo.getExecutableArgs().remove(0);
        ExecutableArgument dbNameArgument  = m_execInfo.getExecutableArgs().remove(0);
        List<ExecutableArgument> scriptArguments = m_execInfo.getExecutableArgs();
        
        Set<String> keySet = resultSet.getResultTable().keySet();
        
        for (String key : keySet) {
            try {
            	Result result = resultSet.getResult(key);
                // Only the first element of the result info set is read, as a row set of
                // instances.
                CachedRowSet rowSet = (CachedRowSet)result.getResultInfoSet().firstElement();
                int columnCount = rowSet.getMetaData().getColumnCount();
                // These are declared outside the row loop but are set from columns 1 and 2 of each
                // row before that row's script runs.
                String node = null;
                String dbInstanceID = null;
                
                // Each row yields a separate script execution, so a key with three rows runs the
                // script three times.
                while (rowSet.next()) {
                	//invoke the script on nodes
                	ExecutableInfo execScriptInfo = new ExecutableInfo
                    (
                        scriptNameArgument.getArgVal(false),
                        ExecutableType.SCRIPT,
                        ExecutableResultType.ANALYZED
                    );
                	execScriptInfo.addExecArgument(dbNameArgument);
                	// JDBC columns are 1-based, hence i + 1. Every column becomes an argument
                	// whose name and value are both the cell text, so a row (node1, inst1, x) with
                	// extra argument A gives the arguments dbArg, node1, inst1, x, A in that
                	// order.
                	for (int i = 0; i < columnCount; i++) {
                    	if(i == 0) {
                    		node = rowSet.getString(i + 1);
                    		execScriptInfo.addExecArgument(new ExecutableArgument(node, ArgType.DEFINED, DataType.STRING, node));
                    	}
                    	else if(i == 1) {
                    		dbInstanceID = rowSet.getString(i + 1);
                    		execScriptInfo.addExecArgument(new ExecutableArgument(dbInstanceID, ArgType.DEFINED, DataType.STRING, dbInstanceID));
                    	}
                    	else {
                    		String val = rowSet.getString(i + 1);
                    		execScriptInfo.addExecArgument(new ExecutableArgument(val, ArgType.DEFINED, DataType.STRING, val));
                    	}
                    }
                	for(ExecutableArgument execArg : scriptArguments) {
                		execScriptInfo.addExecArgument(execArg);
                	}
                    // The script runs only on the node taken from the row's first column.
                    ResultSet scriptRS = PluggableTaskUtil.execExecutable(new String[]{node}, execScriptInfo);
                    analyzerResultSet.uploadResultSet(scriptRS);
                }
            } catch (SQLException e) {
                // Rows of this key that ran before the failure keep their uploaded results, and
                // the loop moves on to the next key.
                Trace.out(e);
                analyzerResultSet.addResult(key, 2);
                analyzerResultSet.addErrorDescription(key, new ErrorDescription(e.getMessage()));
            }
            catch(VerificationExecutableException e) {
                Trace.out(e);
                analyzerResultSet.addResult(key, 2);
                analyzerResultSet.addErrorDescription(key, new ErrorDescription(e.getMessage()));
            }
        }
        return analyzerResultSet;
    }

    @Override
    public void setExecutableInfo(ExecutableInfo execInfo) {
        this.m_execInfo = execInfo;
    }
}
