package oracle.ops.verification.framework.engine.factory.data;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.sql.rowset.CachedRowSet;

import oracle.cluster.verification.pluggable.PluggableTaskUtil;
import oracle.cluster.verification.pluggable.VerificationExecutableException;
import oracle.cluster.verification.pluggable.analyzer.PluggableJavaAnalyzer;
import oracle.ops.mgmt.cluster.ClusterCmd;
import oracle.ops.mgmt.cluster.ClusterException;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.util.VerificationLogData;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * This class describes an external verification analyzer needed to 
 * perform additional analysis on collected data and transform it into
 * a pass/fail status or determine the result.
 * 
 */
public class ExternalDataComparator extends DataComparator
{

    private ExecutableInfo m_comparatorExecutable = null;

    /**
     * <p>
     * Constructor takes the ExecutableInfo obj for the external
     * verification - inspector which provides the information of the external
     * executable to be executed
     * </p>
     * 
     * @param compExec
     *            the external analyzer executable
     */
    public ExternalDataComparator(ExecutableInfo compExec)
    {
        m_comparatorExecutable = compExec;
    }

    /**
     * <p>
     * This method analyzes the collected data and returns the result
     * </p>
     * 
     * @param vfnResult -
     *            the actual Data
     * @return the result
     * @throws ResultAnalyzerException
     */
    @Override
    public ResultSet analyzeResult(ResultSet vfnResult) throws ResultAnalyzerException
    {
        // JAVA analyzers run in this process; every other type is run as an external executable
        // over files.
        if (m_comparatorExecutable.getExecutableType() == ExecutableType.JAVA)
        {
            return analyzeResultUsingJavaAnalyzer(vfnResult);
        }
        return analyzeResultInternal(vfnResult);
    }
    
    /**
     * Use PluggableJavaAnalyzer API to analyze the result
     *
     * @param vfnResult
     * @return analyzed result
     * @throws ResultAnalyzerException
     */
    private ResultSet analyzeResultUsingJavaAnalyzer(ResultSet vfnResult) throws ResultAnalyzerException
    {
        PluggableJavaAnalyzer analyzer = getPluggableAnalyzer();
        return analyzer.analyze(vfnResult);
    }
    
    /**
     * Instantiate the PluggableJavaAnalyzer subclass being specified in the ExcutableInfo
     *
     * @return an instance of the subclass
     * @throws ResultAnalyzerException
     */
    private PluggableJavaAnalyzer getPluggableAnalyzer() throws ResultAnalyzerException
    {
        String className = m_comparatorExecutable.getExecutableName();
        // Used only in log messages; the lookup itself passes the bare name and the package
        // separately.
        String classLocation = "oracle.cluster.verification.pluggable.analyzer." + className;
        
        try
        {
            Constructor constructor = PluggableTaskUtil.getClassConstructFromPackage(className,
                    "oracle.cluster.verification.pluggable.analyzer", null);
            
            PluggableJavaAnalyzer analyzer;
            // Calls the no-argument constructor, so every analyzer class needs one.
            Object[] params = new Object[0];
            // A class outside the PluggableJavaAnalyzer hierarchy ends up in the
            // ClassCastException handler.
            analyzer = (PluggableJavaAnalyzer)constructor.newInstance(params);
            analyzer.setExecutableInfo(m_comparatorExecutable);
            return analyzer;
        }
        catch (InstantiationException e)
        {
            Trace.out("error while constructing " + m_comparatorExecutable.getExecutableName() + " from class "
                    + classLocation + " Error: " + e.getMessage());
            VerificationLogData.logError("error while constructing " + m_comparatorExecutable.getExecutableName()
                    + " from class " + classLocation + " Error: " + e.getMessage());
            throw new ResultAnalyzerException(e.getMessage());
        }
        catch (IllegalAccessException e)
        {
            Trace.out("Illegal Access while constructing object of class " + classLocation + " Error is :\n"
                    + e.getMessage());
            VerificationLogData.logError("Illegal Access while constructing object of class " + classLocation
                    + " Error is :\n" + e.getMessage());
            throw new ResultAnalyzerException(e.getMessage());
        }
        catch (IllegalArgumentException e)
        {
            Trace.out("IllegalArgumentException while constructing object of class " + classLocation + " Error is :\n"
                    + e.getMessage());
            VerificationLogData.logError("IllegalArgumentException while constructing object of class "
                    + classLocation + " Error is :\n" + e.getMessage());
            throw new ResultAnalyzerException(e.getMessage());
        }
        catch (InvocationTargetException e)
        {
            Trace.out("InvocationTargetException while constructing object of class " + classLocation
                    + " Error is :\n" + e.getMessage());
            VerificationLogData.logError("InvocationTargetException while constructing object of class "
                    + classLocation + " Error is :\n" + e.getMessage());
            throw new ResultAnalyzerException(e.getMessage());
        }
        catch (NoSuchMethodException e)
        {
            Trace.out("Constructor " + m_comparatorExecutable.getExecutableName() + " not found in class "
                    + classLocation + " Error: " + e.getMessage());
            VerificationLogData.logError("Constructor " + m_comparatorExecutable.getExecutableName()
                    + " not found in class " + classLocation + " Error: " + e.getMessage());
            throw new ResultAnalyzerException(e.getMessage());
        }
        catch (ClassNotFoundException e)
        {
            Trace.out("Class " + classLocation + " not found: " + e.getMessage());
            VerificationLogData.logError("Class " + classLocation + " not found: " + e.getMessage());
            throw new ResultAnalyzerException(e.getMessage());
        }
        catch (ClassCastException e)
        {
            Trace.out("ClassCastException while casting the object of class " + classLocation
                    + " to PluggableJavaAnalyzer, Error is :\n" + e.getMessage());
            VerificationLogData.logError("ClassCastException while constructing object of class " + classLocation
                    + " to PluggableJavaAnalyzer, Error is :\n" + e.getMessage());
            throw new ResultAnalyzerException(e.getMessage());
        }
    }
    
    /**
     * Use the executable specified in ExecutableInfo as an external analyzer
     *
     * @param vfnResult
     * @return analyzed result
     * @throws ResultAnalyzerException
     */
    private ResultSet analyzeResultInternal(ResultSet vfnResult) throws ResultAnalyzerException
    {

        Hashtable ht = vfnResult.getResultTable();
        Enumeration e = ht.keys();
        ResultSet rsltSet = new ResultSet();
        // A true local-node-check flag means a single global data file is written in place of one
        // file per node.
        boolean isGlobal = m_comparatorExecutable.getLocalNodeCheck();

        Trace.out("Attempting to execute an external analyzer");

        String fileName = new String();
        String executableArg = new String();
        String destLoc = VerificationUtil.getCVUSubDirPath();
        String path = new String();

        if (destLoc != null)
        {
            ClusterCmd cmd = new ClusterCmd();

            // create temporary dir under the deployed jar dir.
            path = destLoc + "tempdir";

            try
            {
                // create directory in directory: path
                String localNode = VerificationUtil.getLocalNode();
                // The directory is created only on the local node, with owner-only permissions,
                // and the analyzer also runs there.
                if (!cmd.createDirWithPermissionsOnNodes(new String[]{localNode}, path, "0700"))
                {
                    Trace.out("Failed to create directory:" + path);
                    throw new ResultAnalyzerException(s_msgBundle.getMessage("0006", false, new String[]{path}));
                }
            }
            catch (ClusterException ce)
            {
                // On a cluster error the input result set is returned with error status 2 and an
                // error description added; a plain false return throws instead.
                Trace.out("Unable to create directory with the given permissions.");
                // report the error on the collected result
                rsltSet = vfnResult;
                // create a text for the error description table.
                String errMsg = s_msgBundle.getMessage("0006", false, new String[]{path});
                ErrorDescription errDesc = new ErrorDescription(errMsg, "", "");
                rsltSet.addErrorDescription(errDesc);
                rsltSet.setStatus(2);
                return rsltSet;
            }
        }
        //create and write to the file fileList
        Trace.out("Fetching fileList");
        String fileList = getFileName(path, "filelist");
        Trace.out("fileList=" + fileList);
        // The first write truncates filelist, so each run starts it with a PATH line, followed by
        // one entry for each data file.
        writeToFile(fileList, "PATH=" + path + VerificationUtil.LSEP, false);
        Trace.out("isGlobal=" + isGlobal);
        if (isGlobal)
        {
            // only the first node's result is written
            fileName = "DATA_GLOBAL_" + getProcessId() + "_" + getTimeStamp();
            executableArg = getFileName(path, fileName);
            boolean toAppend = false;
            // Only the first key enumerated from the hashtable is used, and hashtable order is not
            // defined, so which node supplies the global data is not fixed.
            if (e.hasMoreElements())
            {
                String node = (String)e.nextElement();
                Result result = (Result)ht.get(node);
                // Nodes whose status is not 1 get no data file and no filelist entry.
                if (result.getStatus() == 1)
                {
                    try
                    {
                        // get collected value and create a string out of it and write it on the file
                        Object collectedValue = result.getResultInfoSet().firstElement();
                        String collectedValueStr = getValueString(collectedValue);
                        writeToFile(executableArg, collectedValueStr + VerificationUtil.LSEP, toAppend);
                        if (toAppend == false)
                        {
                            toAppend = true;
                        }
                    }
                    catch (SQLException e1)
                    {
                        throw new ResultAnalyzerException(e1.getMessage(), e1);
                    }
                    String contents = "<GLOBAL>=" + fileName + VerificationUtil.LSEP;
                    writeToFile(fileList, contents, true);
                }
            }
        }
        else
        {
            while (e.hasMoreElements())
            {
                String node = (String)e.nextElement();
                Result result = (Result)ht.get(node);
                if (result.getStatus() == 1)
                {
                    // The file name is the node, the thread id and a timestamp to the second; for
                    // example DATA_node1_12_01022024101530. Two runs on the same thread within one
                    // second produce the same name.
                    fileName = "DATA_" + node + "_" + getProcessId() + "_" + getTimeStamp();
                    executableArg = getFileName(path, fileName);
                    boolean toAppend = false;
                    try
                    {
                        Object collectedValue = result.getResultInfoSet().firstElement();
                        String collectedValueStr = getValueString(collectedValue);
                        writeToFile(executableArg, collectedValueStr + VerificationUtil.LSEP, toAppend);
                        if (toAppend == false)
                        {
                            toAppend = true;
                        }
                    }
                    catch (SQLException e1)
                    {
                        throw new ResultAnalyzerException(e1.getMessage(), e1);
                    }
                    String contents = node + "=" + fileName + VerificationUtil.LSEP;
                    writeToFile(fileList, contents, true);
                }
            }
        }
        ExecutableInfo holder = m_comparatorExecutable;

        // set the filelist as one of the argument arg0 to the executable
        ExecutableArgument eArg = new ExecutableArgument("arg0", ArgType.DEFINED, DataType.STRING, fileList);
        // Inserted at index 0 into the shared comparator executable, so the argument list grows by
        // one on every call to analyzeResultInternal.
        holder.addExecArgument(0, eArg);

        try
        {
            rsltSet = execVerificationExecutableAnalyzer(holder);
        }
        catch (ResultAnalyzerException rae)
        {
            // Set the status as error
            rsltSet.setStatus(2);
            if (Trace.isLevelEnabled(5))
            {
                Trace.out("ResultAnalyzerException: " + rae.getMessage());
                Trace.stackTrace(rae);
            }
        }
        return rsltSet;
    }
    
    /**
     * This method takes an object as parameter and returns
     * its string form; a row set becomes tab separated columns,
     * one row per line.
     * @param collectedValue Object
     * @return collectedValueStr string
     * @throws java.sql.SQLException
     */
    private String getValueString(Object collectedValue) throws SQLException
    {
        String collectedValueStr = "";
        if (collectedValue instanceof CachedRowSet)
        {
            CachedRowSet collectedRowSet = (CachedRowSet)collectedValue;
            int columnCount = collectedRowSet.getMetaData().getColumnCount();
            // Moves the cursor forward and consumes the rows, so a second call on the same row set
            // gives nothing unless the cursor is reset.
            while (collectedRowSet.next())
            {
                // Now get the column value of each column and append to the output
                for (int i = 0; i < columnCount; i++)
                {
                    if (i != 0)
                    {
                        // Columns are separated by tabs and rows end with LSEP; a two-column row
                        // a,b is written as "a\tb" followed by LSEP.
                        collectedValueStr += "\t";
                    }
                    // JDBC column indexes start at 1, so the zero-based loop index is shifted by
                    // one.
                    collectedValueStr += collectedRowSet.getString(i + 1);
                }
                collectedValueStr += VerificationUtil.LSEP;
            }
        }
        else
        {
            // A null value is written as the text "null".
            collectedValueStr = String.valueOf(collectedValue);
        }
        return collectedValueStr;      
    }
    
    /**
     * execVerificationExecutableAnalyzer
     * @param info ExecutableInfo
     * @return resultSet ResultSet
     * @throws ResultAnalyzerException
     */
    private ResultSet execVerificationExecutableAnalyzer(ExecutableInfo info) throws ResultAnalyzerException
    {
        Trace.out("Starting execVerificationExecutableAnalyzer...");
        ResultSet resultSet = new ResultSet();
        try
        {
            String localNode = VerificationUtil.getLocalNode();
            // run the executable on the local node
            resultSet = PluggableTaskUtil.mapResultSet(PluggableTaskUtil.execExecutable(new String[]{localNode}, info),
                                                       false);
        }
        catch (VerificationExecutableException vee)
        {
            throw new ResultAnalyzerException(vee.getMessage());
        }
        return resultSet;
    }
    
    /**
     * writeToFile helper
     * @param fileName String
     * @param resStr String
     * @param append boolean
     * @return ret boolean
     */
    boolean writeToFile(String fileName, String resStr, boolean append)
    {
        // Write failures are traced but not propagated, and callers ignore the returned flag.
        boolean ret = false;
        try
        {
            // When append is false the file is truncated before writing.
            FileWriter fstream = new FileWriter(fileName, append); // true to append
            // Create file
            BufferedWriter out = new BufferedWriter(fstream);
            out.append(resStr);
            //Close the output stream
            out.close();
            ret = true;
        }
        catch (IOException e)
        {//Catch exception if any
            Trace.out(e.getMessage());
        }
        return ret;
    }
    
    /**
     * This method returns the id of the current thread
     * @return id
     */
    static String getProcessId()
    {
        // Returns the thread id rather than an OS process id, which is enough to keep file names
        // distinct between threads of the same JVM.
        long id = Thread.currentThread().getId();
        return Long.toString(id);
    }
    
    /**
     * Helper method which returns a fully qualified location of the file to be created
     * @param path String
     * @param prefix String
     * @return path + VerificationUtil.FSEP + prefix
     */
    static String getFileName(String path, String prefix)
    {
        return path + VerificationUtil.FSEP + prefix;
    }
    
    /**
     * This method returns the current system time stamp 
     * @return timeStamp
     */
    static String getTimeStamp()
    {
        // The timestamp has second resolution and the day comes first, for example 01022024101530.
        SimpleDateFormat dateFormat = new SimpleDateFormat("ddMMyyyyHHmmss");
        return dateFormat.format(new Date());
    }
}
