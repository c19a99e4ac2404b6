package oracle.ops.verification.framework.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.VerificationConstants;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.report.ReportUtil;

/**
 * This class is utility class to provide functionality to store the logging data temporarily.
 * The collected data can be dumped into OPSM trace.
 * It also collects the global errors found during verification.
 * 
 * @see         oracle.ops.mgmt.trace.Trace
 */
public class VerificationLogData 
{
    // Fine/Root logging level, which should be the least severe level
    public static final int FINE_LOG = 1;

    // Info logging level, which should be the more severe level than FINE
    public static final int INFO_LOG = 2;

    // Warning logging level, which should be the more severe level than INFO
    public static final int WARNING_LOG = 3;

    // Error logging level, which should be the more severe level than WARNING
    public static final int ERROR_LOG = 4;

    // Severe logging level, which should be the more severe level than ERROR
    public static final int SEVERE_LOG = 5;

    /**
     * The key is a message key or a caller location, and each maps errors to the nodes they failed
     * on; getGlobalErrors flattens only the error keys.
     */
    private static Hashtable<String, HashMap<ErrorDescription, Set<String>>> m_uniqueGlobalErrors = new Hashtable<String, HashMap<ErrorDescription, Set<String>>>();
    private static Set<String> m_failureNodeList                                  = new HashSet<String>();
    private static List<ErrorDescription> m_globalErrors                          = new ArrayList<ErrorDescription>();

    // static variables that group data together for task-oriented logging if -DTRACING.PACKAGE option is specified
    private static boolean s_packageVerificationLogDataEnabled             = true;
    /**
     * Every known package starts at 0, and a package named in TRACING.PACKAGE is set to 1.
     */
    private static Hashtable s_packageVerificationLogDataTable       = new Hashtable();
    private static String[] s_packageNames                                 = {
            "oracle.ops.mgmt.asm", "oracle.ops.mgmt.cluster",
            "oracle.ops.mgmt.daemon", "oracle.ops.mgmt.command",
            "oracle.ops.mgmt.command.db", "oracle.ops.mgmt.command.file",
            "oracle.ops.mgmt.command.listener",
            "oracle.ops.mgmt.command.service",
            "oracle.ops.mgmt.command.registry",
            "oracle.ops.mgmt.command.daemon", "oracle.ops.mgmt.command.util",
            "oracle.ops.mgmt.synchronize", "oracle.ops.mgmt.database",
            "oracle.ops.mgmt.nativesystem", "oracle.ops.mgmt.nodeapps",
            "oracle.ops.mgmt.rawdevice", "oracle.ops.mgmt.operation",
            "oracle.ops.mgmt.operation.ha"                   };
    private static String s_strVerificationLogDataFileName;
    private static String s_strFinalizer                                   = "[* Finalizer *] ";
    /**
     * This is replaced outright by setVerificationLogData, so a caller's list is used directly,
     * not copied.
     */
    private static List<String> m_loggerData       = new ArrayList<String>();

    //
    // Traversing the packages enabled for tracing
    // Collection of enabled package for tracing
    // This is only used in the case of configuring the task-oriented tracing
    //
    static
    {
        // The table must be filled before the property is parsed, because a name missing from the
        // table turns package logging off.
        for (int i = 0; i < s_packageNames.length; i++)
        {
            s_packageVerificationLogDataTable.put(s_packageNames[i], new Integer(0));
        }

        String packageNames = System.getProperty("TRACING.PACKAGE");

        if ((packageNames == null) || (packageNames.length() == 0))
        {
            s_packageVerificationLogDataEnabled = false;
        } else
        {
            //
            // Traverse the enabled packages
            //
            StringTokenizer st = new StringTokenizer(packageNames, ",");

            while (st.hasMoreTokens())
            {
                String singlePackageName = st.nextToken();

                // StringTokenizer never returns empty tokens, so this guard only matters if that
                // behaviour changes.
                if ((singlePackageName == null) || (singlePackageName.length() == 0))
                {
                    s_packageVerificationLogDataEnabled = false;

                    break;
                } 
                else
                {
                    Integer integer = (Integer) s_packageVerificationLogDataTable.get(singlePackageName);

                    // One unknown package name turns package logging off completely, but packages
                    // already marked 1 before the break stay marked.
                    if (integer == null)
                    {
                        s_packageVerificationLogDataEnabled = false;
                        break;
                    } else
                    {
                        s_packageVerificationLogDataTable.put(singlePackageName, new Integer(1));
                    }
                }
            } // while
        }
    }
     
    /**
     * This method allows to change the logging package and set the specified logging packages
     * @param String packageNames
     * @param boolean packageLogging
     */
    public static void setPackageLogging(String packageNames, boolean packageLogging)
    {
        // This assignment is always overwritten below, so the packageLogging argument has no
        // effect on the final state.
        s_packageVerificationLogDataEnabled = packageLogging;

        if ((packageNames == null) || (packageNames.length() == 0))
        {
            s_packageVerificationLogDataEnabled = false;
        }
        else
        {
            // Names are marked cumulatively and never reset to 0, so packages enabled by earlier
            // calls stay enabled.
            s_packageVerificationLogDataEnabled = true;

            //
            // Traverse the enabled packages
            //
            StringTokenizer st = new StringTokenizer(packageNames, ",");

            while (st.hasMoreTokens())
            {
                String singlePackageName = st.nextToken();

                if ((singlePackageName == null) || (singlePackageName.length() == 0))
                {
                    // Unexpected token in the package name list
                    s_packageVerificationLogDataEnabled = false;
                    break;
                } 
                else
                {
                    Integer integer = (Integer) s_packageVerificationLogDataTable.get(singlePackageName);

                    if (integer == null)
                    {
                        // The singlePackageName cannot be queried from the logging data lookup table
                        s_packageVerificationLogDataEnabled = false;
                        break;
                    } 
                    else
                    {
                        s_packageVerificationLogDataTable.put(singlePackageName, new Integer(1));
                    }
                }
            } // while
        }
    }

    /**
     * Sets the given verification log data
     */
    public static synchronized void setVerificationLogData(List<String> logData)
    {
         m_loggerData = logData;
    }

    /**
     * Returns verification log data
     */
    public static synchronized List<String> getVerificationLogData()
    {
       return m_loggerData;
    }
     
    /**
     * Same as logInfo(), logs string as information data
     */
    public static void log(String strText)
    {
        internalLog(strText, INFO_LOG);
    }
     
    /**
     * logs String with the given level and original position in the code
     */
    public static void log(String strText, String whereFrom, int level)
    {
        internalLog(strText, whereFrom, level);
    }

    /**
     * logs String as finer data
     */
    public static void logFine(String strText)
    {
        internalLog(strText, FINE_LOG);
    }

    /**
     * logs String as informative data
     */
    public static void logInfo(String strText)
    {
        internalLog(strText, INFO_LOG);
    }

    /**
     * logs String as warning
     */
    public static void logWarning(String strText)
    {
        internalLog(strText, WARNING_LOG);
    }

    /**
     * logs String as error
     */
    public static void logError(String strText)
    {
        internalLog(strText, ERROR_LOG);
    }

    /**
     * logs String as severe data
     */
    public static void logSevere(String strText)
    {
        internalLog(strText, SEVERE_LOG);
    }
     
    /**
     * Dumps log data into Trace
     */
    public static void traceLogData()
    {
            Trace
                    .out("======================================================================\n===================== VERIFICATION LOG DATA ==========================\n======================================================================");

            // This reads the list without the class lock, so it must not run while other threads
            // are still logging.
            for (String err : m_loggerData) {
                Trace.out(err);
            }

    }
    
    
    /**
     * Returns a list of Global Errors during Verification. The method combines the errors from <b>m_globalErrors</b>
     * and <b>m_uniqueGlobalErrors</b>
     * @param none
     * @return List<ErrorDescription>
     */
    public static List<ErrorDescription> getGlobalErrors ()
    {
        List<ErrorDescription> allErrors = new ArrayList<ErrorDescription>();
        allErrors.addAll(m_globalErrors);

        // Unique errors come after the non-unique ones, in Hashtable key order, so the report
        // order is not the order of insertion.
        for (String id : m_uniqueGlobalErrors.keySet())
        {
            allErrors.addAll(m_uniqueGlobalErrors.get(id).keySet());
        }
        return allErrors;
    }
    
    /**
     * This method add Global Error to the list once even if caller is in a loop context
     * @param msgFacility Message facility representing where the error template is defined. This should be defined in VerificationConstants interface
     * @param msgKey 
     * @param errNum
     * @param msgArgs
     * @param additionalErrors
     * @param failedNodes
     */
    public static void addGlobalErrorOnce(String msgFacility, String msgKey, boolean errNum, Object[] msgArgs,
            String[] additionalErrors, String[] failedNodes)
    {
        if (!VerificationUtil.isStringGood(msgFacility) || !VerificationUtil.isStringGood(msgKey))
        {
            return;
        }

        String completeErrorMsg = null;
        // A null msgArgs selects the overload without arguments; an empty array still goes to the
        // overload with arguments.
        if (msgArgs == null)
        {
            completeErrorMsg = VerificationUtil.getMessageBundle(msgFacility).getMessage(msgKey, errNum);
        } 
        else
        {
            completeErrorMsg = VerificationUtil.getMessageBundle(msgFacility).getMessage(msgKey, errNum, msgArgs);
        }

        if (additionalErrors != null)
        {
            for (String error : additionalErrors)
            {
                if (VerificationUtil.isStringGood(error))
                {
                    // Each extra message goes on its own line under the main message, and null or
                    // blank entries are dropped.
                    completeErrorMsg = completeErrorMsg + VerificationConstants.LINE_SEPARATOR + error;
                }
            }
        }

        if (VerificationUtil.isStringGood(completeErrorMsg))
        {
            ErrorDescription errDesc = new ErrorDescription(completeErrorMsg);
            // The message key serves as the dedup id, so repeated calls with one key and a covered
            // node set are stored only once.
            addGlobalError(msgKey, failedNodes, errDesc, false);
        }
    }

    /**
     * Adds the passed Global Error to a list which will be displayed at the end of the CVU Execution.
     * The callers code location is used as id to differentiate from other similar errors.
     * @param error ErrorDescription to add
     * @param failedNodes Array of failure node list to add to <b>m_failureNodeList</b> list
     * @param ignoreDupCheckOnErrorMsg Whether to add the error without the duplicate check
     * 
     */
    public static void addGlobalError(ErrorDescription error, String failedNodes[], boolean ignoreDupCheckOnErrorMsg)
    {
          // A null id makes the private method use the caller's source location as the id.
          addGlobalError(null,failedNodes,error,ignoreDupCheckOnErrorMsg);
    }
        

    /**
     * Adds the passed Global Error to a list which will be displayed at the end of the CVU Execution.
     * This is the backing method for the public method <b>addGlobalError</b>. This method collects the
     * failure nodes list and add to <b>m_failureNodeList</b> list.
     * <Ul>
     * <li>If the caller does not pass on the <id>, then the callers code location is used as id to add to the list
     * to differentiate from other similar errors - On Demand Basis. This feature helps to record the callers location in the code where the
     * error is generated and helps in differnetiate from other similar errors in the list.
     * </ul>
     * @param id This indicates any String that carries the meaning of an error. For example passing "CVUShellExecException.getMessage() indicates the IOException error from the CVUShellExec class.
     *        This parameter could help make a logical decision to discard any duplicate errors (messages) and not add them into m_uniqueGlobalErrors.
     *        If null is passed on as id, then the callers code location is used as id.
     * @param failedNodes Array of failure node list to add to <b>m_failureNodeList</b> list
     * @param error ErrorDescription that has the error combinding all details about the error like node list where error is detected 
     * @param ignoreDupCheckOnErrorMsg Whether to add the error without the duplicate check
     * 
     */
    private static void addGlobalError(String id, String failedNodes[], ErrorDescription error, boolean ignoreDupCheckOnErrorMsg)
    {
            // The set is built even when failedNodes is null or empty, so an empty set is stored
            // and the containsAll check below matches any earlier entry.
            Set<String> failedNodesList = new HashSet<String>();
            if (failedNodes != null && failedNodes.length > 0)
            {
                    for (String node : failedNodes)
                    {
                            failedNodesList.add(node);
                    }
            }

            // If the caller wants the collector to ignore the duplicate check by appending all the
            // global errors into the global error list 
            if (ignoreDupCheckOnErrorMsg) 
            { 
                    // Errors added here skip dedup, but their nodes are still merged into the
                    // failure node list further down.
                    m_globalErrors.add(error); 
            } 
            else 
            { 
                if (!VerificationUtil.isStringGood(id)) 
                {
                    // This is called inside the private method, so the location it finds depends
                    // on the stack depth between here and the original caller.
                    id = VerificationUtil.getLocationInSource(true);
                }

                if(VerificationUtil.isStringGood(id))
                {
                    if (!m_uniqueGlobalErrors.containsKey(id))
                    {
                        HashMap<ErrorDescription, Set<String>> entry = new HashMap<ErrorDescription, Set<String>>();
                        entry.put(error, failedNodesList);
                        m_uniqueGlobalErrors.put(id, entry);
                    } 
                    else
                    {
                        HashMap<ErrorDescription, Set<String>> entry = m_uniqueGlobalErrors.get(id);
                        // check to see if error message is already reported with same set of nodes
                        boolean newEntry = true;
        
                        for (ErrorDescription err : entry.keySet())
                        {
                            // An error is skipped if any stored error under the same id already
                            // covers all its nodes. For example, a stored set {n1,n2} blocks a new
                            // {n1}, but a stored {n1} does not block {n1,n2}.
                            if (entry.get(err) != null && entry.get(err).containsAll(failedNodesList))
                            {
                                newEntry = false;
                                Trace.out("Skipping to add this error as similar error with similar failure nodes has been already added");
                            }
                        }
        
                        if (newEntry) 
                        { 
                            // Errors with equal keys replace each other here, since the HashMap
                            // relies on ErrorDescription equality.
                            m_uniqueGlobalErrors.get(id).put(error, failedNodesList); 
                        }
                    }
                }
                else
                {
                    Trace.out("No id passsed and also caller could not be identified and hence adding to non-unique error list ");
                    m_globalErrors.add(error);
                } 
            }
        
            // Update failed nodes
            updateFailureNodes(failedNodesList);
    }
    
    /**
     * Stores failed nodes in the list as part of all nodes failure for component verification<br/>
     * @param failedNodes Set<String> that needs to be added to the existing list
     */
    private static void updateFailureNodes(Set<String> failedNodes)
    {
            if (failedNodes != null && !failedNodes.isEmpty())
            {
                    m_failureNodeList.addAll(failedNodes);
            }
    }
    
    /**
     * Returns overall failed nodes list (includes nodes failed for multiple verification runs and different components)
     * @return Set<String> representing all the unique failure nodes in a verification run till that time
     */
    public static Set<String> getFailureNodes ()
    {
            // This returns the live static set, which grows across every verification in the
            // process and is never cleared here.
            return m_failureNodeList;
    }
    

    
    /**
     * Returns if there are any global errors to report
     * @return boolean representing if any global errors have been stored
     */
    public static boolean hasGlobalErrors()
    {
            return (!m_globalErrors.isEmpty() || !m_uniqueGlobalErrors.isEmpty()) ;
    }
    
    /**
     * This method just prints the stored global errors
     * Errors will be displayed in report (ReportUtil reported outputs)
     * @param none
     *
     */
    public static void reportGlobalErrors()
    {
            if (hasGlobalErrors())
            {
                    for (ErrorDescription errorDesc : getGlobalErrors())
                    {
                            ReportUtil.printError(errorDesc.getErrorMessage());
                    }
            }

    }
     
    /**
     * Helper method that combines the passed String and the preffix together.
     * @param strText String to be added to the buffer
     */
    private static synchronized void internalLog(String strText, int level)
    {
        internalLog(strText,null,level);
    }
     
    /**
     * Helper method that combines the passed String and the preffix together.
     * @param strText String to be added to the buffer
     */
    private static synchronized void internalLog(String strText, String whereFrom, int level)
    {
        String logPrefix = "";

        switch(level)
        {
            // A level outside 1 to 5 is still logged, with the UNKNOWN prefix.
            case FINE_LOG :     logPrefix = new String("FINE: ");
                                break;
            case INFO_LOG :     logPrefix = new String("INFO: ");
                                break;
            case WARNING_LOG :  logPrefix = new String("WARNING: ");
                                break;
            case ERROR_LOG :    logPrefix = new String("ERROR: ");
                                break;
            case SEVERE_LOG :   logPrefix = new String("SEVERE: ");
                                break;
                default: logPrefix = new String ("UNKNOWN: ");
                         break;
        }

        if(!VerificationUtil.isStringGood(whereFrom)){
               // An empty or null whereFrom is filled with the caller's location; if that also
               // fails, the message is dropped without a sign.
               whereFrom = VerificationUtil.getLocationInSource(true);
        }
         
        if( whereFrom != null && whereFrom.length() > 0)
        {
            // Add the prefix to the start of our string
            logPrefix += "[" + whereFrom + "]  ";
                        
            strText = logPrefix + strText;          
            // The list has no bound, so it grows with every message until it is replaced.
            m_loggerData.add(strText);
        }
    }

     
}
