/*
 * Describes one executable for the runtime to run: its name and optional directory, its script or
 * binary type, how far its result is processed, the database instance type, an ordered argument
 * list, an optional comparator for the output, the key type for results, and local-node and root
 * flags. Constructors fill the name, types and comparator, and the other fields are set through
 * setters. Callers change the argument list in place by insert, append or replace by name. clone
 * gives a copy with its own argument list, so later inserts into one copy do not change the other.
 */
package oracle.ops.verification.framework.engine.factory.data;

import java.util.ArrayList;
import java.util.List;

import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.ResultKeyType;
import oracle.ops.verification.framework.util.VerificationUtil;

/** 
 * This class encapsulates the information related to
 * the executable. This will be used by the user
 * to run the executable. 
 */

public class ExecutableInfo
{
	private String m_executableName;
    private String m_executablePath;
	private ExecutableType m_executableType;
	private InstanceType m_instanceType;
	private List<ExecutableArgument> m_executableArgs;
	private ExecutableResultType m_executableResultType;
	/**
	 * Defaults to NODE and changes only when a setExecInfoKeyType overload gets a non-null value.
	 */
	private ResultKeyType m_execInfoKeyType = ResultKeyType.NODE;
	private DataComparator m_dataComparator;

	private boolean m_localNodeCheck;
	private boolean m_rootPrivReq;

    /**
     * Creates a new context object which can be passed to the runtime
     * for execution.
     */
    public ExecutableInfo(String execName, ExecutableType execType,
                          ExecutableResultType execResType)
    {
        this(execName, execType, execResType, null);
    }
    
	public ExecutableInfo(String execName, ExecutableType execType,
			ExecutableResultType execResType, DataComparator dataComparator)
	{   
		m_executableName = execName;
		// Starts with an empty list so that addExecArgument works at once. setExecutableArgs later
		// replaces it with the caller's own list, with no copy.
		m_executableArgs = new ArrayList<>();
		m_executableType = execType;
		m_executableResultType = execResType;
		m_dataComparator = dataComparator;
	}
    
    public String getExecutableNameWithPath()
    {
        // A null or empty path falls back to the CVU subdirectory, joined straight to the name
        // with no separator added. Otherwise, for example, path "/opt/x" and name "run.sh" give
        // "/opt/x/run.sh" where the separator is "/".
        if (m_executablePath == null || m_executablePath.length() < 1)
            return VerificationUtil.getCVUSubDirPath() +
                              m_executableName;
        return m_executablePath +
               System.getProperty("file.separator") + m_executableName;
    }

	public String getExecutableName()
	{
		return m_executableName;
	}

	public List<ExecutableArgument> getExecutableArgs()
	{
		return m_executableArgs;
	}

	public void setExecutableArgs(List<ExecutableArgument> executableArgs)
	{
		m_executableArgs = executableArgs;
	}

	public void replaceExecArgument(ExecutableArgument eArg) {
		ExecutableArgument execArg = null;
		// Names match without regard to case, so "ARG0" replaces "arg0". The loop does not stop at
		// a match, so every entry with that name is replaced. With no match the list is left
		// unchanged and nothing is appended.
		for (int i = 0; i < m_executableArgs.size(); i++) {
			execArg = m_executableArgs.get(i);
			if (execArg.getArgName().equalsIgnoreCase(eArg.getArgName())) {
				// replace the argument
				m_executableArgs.set(i, eArg);
			}
		}
	}

	/**
	 * Later arguments shift one place right. ExternalDataComparator inserts its file-list argument
	 * at 0 this way, so it becomes the first argument. An index outside 0..size makes ArrayList
	 * throw IndexOutOfBoundsException.
	 */
	public void addExecArgument(int inx, ExecutableArgument eArg)
	{
		m_executableArgs.add(inx, eArg);
	}

	public void addExecArgument(ExecutableArgument eArg)
	{
		m_executableArgs.add(eArg);
	}

	public ExecutableResultType getResultType()
	{
		return m_executableResultType;
	}

	public ExecutableType getExecutableType()
	{
		return m_executableType;
	}

	public DataComparator getDataComparator()
	{
		return m_dataComparator;
	}

	/**
	 * ExternalDataComparator reads this as its global flag. When it is true, only one node's
	 * collected data is written for the analyzer.
	 */
	public boolean getLocalNodeCheck()
	{
		return m_localNodeCheck;
	}

	public InstanceType getInstanceType()
	{
		return m_instanceType;
	}

	public boolean isRootPrivRequired()
	{
		return m_rootPrivReq;
	}
	
	public void setExecutableName(String name)
	{
		m_executableName = name;
	}
    
    public void setExecutablePath(String path)
    {
        m_executablePath = path;
    }

	public void setExecutableType(ExecutableType type)
	{
		m_executableType = type;
	}

	public void setExecutableResultType(ExecutableResultType type)
	{
		m_executableResultType = type;
	}

	public void setDataComparator(DataComparator dataComparator)
	{
		m_dataComparator = dataComparator;
	}

	public void setLocalNodeCheck(boolean isLocal)
	{
		m_localNodeCheck = isLocal;
	}

	public void setInstanceType(InstanceType insType)
	{
		m_instanceType = insType;
	}

	public void setRootPrivRequired(boolean rootPriv)
	{
		m_rootPrivReq = rootPriv;
	}

    /**
     * set execInfoKeyType  with string value,  if value is not valid enum string,
     * the default value will remain unchanged
     * @param keyType
     */
    public void setExecInfoKeyType( String keyType )
    {
        if( keyType == null)
        {
            Trace.out("keyType string is null");
            return;
        }

        // The enum overload ignores null. So if this conversion yields null, the current key type
        // stays as it is.
        ResultKeyType execInfoKeyType = ResultKeyType.getResultKeyType( keyType );
        this.setExecInfoKeyType( execInfoKeyType );
    }

    /**
     * set execInfoKeyType  with enum ResultKeyType value
     * @param keyType
     */
    public void setExecInfoKeyType( ResultKeyType keyType )
    {
        if( keyType == null)
        {
            Trace.out("keyType is null");
            return;
        }

        m_execInfoKeyType = keyType;
        Trace.out("m_execInfoKeyType: '" + m_execInfoKeyType.getResultKeyStr() +"'");
    }

    
    public ResultKeyType getExecInfoKeyType() 
    {
        return m_execInfoKeyType;
    }
    
    /**
     * ExecutableInfo provides a clone of itself
     * @return execInfo a clone of the passed executable info object
     */
    @Override
    public Object clone()
    {
        // The comparator and each ExecutableArgument are shared with the copy and not duplicated,
        // so setArgVal on an argument is seen through both objects.
        ExecutableInfo task = new ExecutableInfo(this.m_executableName, this.m_executableType, 
                                               this.m_executableResultType, this.m_dataComparator);
                                               
        task.m_executablePath = m_executablePath;                                       
        task.m_localNodeCheck = m_localNodeCheck;
        task.m_rootPrivReq = m_rootPrivReq;        
        task.m_executableArgs = new ArrayList<>(m_executableArgs);
        task.m_instanceType = m_instanceType;
        task.m_execInfoKeyType = m_execInfoKeyType;
        
        return task;   
    }                
    

}
