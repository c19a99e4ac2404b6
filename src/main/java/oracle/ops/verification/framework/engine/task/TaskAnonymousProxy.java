package oracle.ops.verification.framework.engine.task;

import oracle.cluster.verification.SeverityType;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * This class can be used to create an anonymous proxy task, which can be used for result caching purposes or to be used as a container for children which
 * may or may not have a known/appropriate structure to add them directly.  If performAnonymousTask is invoked the provided result set will be 
 * uploaded to the parent task.
 * This class will not create a process task or do any additional work, but will define the result set and the intended targets for the checks.
 */
public class TaskAnonymousProxy extends Task {
    //This is where we store the parent task if specified.
    Task m_parentTask = null;

    /**
     * Create an anonymous task with the given task name
     * 
     * @param name
     */
    public TaskAnonymousProxy (String name) {
        this(name, null);
    }
    
    /**
     * Create an anonymous task with the given task name and definedTargets
     * 
     * @param name
     * @param definedTargets
     */
    public TaskAnonymousProxy (String name, String[] definedTargets) {
        this(name, definedTargets, null);
    }

    /**
     * Create an anonymous task with the given task name, definedTargets and add to the given tasks children if it is specified
     * 
     * @param name
     * @param definedTargets
     * @param pTask - The task to be used to associate a parent with the created cluvfyTask
     */
    public TaskAnonymousProxy (String name, String[] definedTargets, Task pTask) {
        this(name, definedTargets, pTask, null);
    }
    
    /**
     * Create an anonymous task with the given task name, definedTargets, parent task and result set
     * 
     * @param name
     * @param pTask
     * @param definedTargets
     * @param resultSet The resultSet to be used, if left as null then no result will be initiated
     */
    public TaskAnonymousProxy (String name, String[] definedTargets, Task pTask, ResultSet resultSet) {
        // Holds the parent class name for tracing only, shortened to its simple name, for example
        // a name ending in ".TaskArchitecture" becomes "TaskArchitecture".
        String pTaskName = null;
        if (pTask != null) {
            m_parentTask = pTask;
            // A proxy inherits its parent's severity; without a parent it defaults to IGNORABLE.
            setSeverity(m_parentTask.getSeverity());
            pTaskName = pTask.getClass().getName();
            if ( pTaskName.contains(".")) {
                pTaskName = pTaskName.substring(pTaskName.lastIndexOf(".") + 1);
            }
        } else {
            //Default this.
            setSeverity(SeverityType.IGNORABLE);
        }
        Trace.out("Defining proxy task with: '"+ name + "'\n" +
                  "nodeList: '"+ VerificationUtil.strArr2List(definedTargets) + "' \n" +
                  "from task: '"+ pTaskName + "'\n" +
                  "Called from: '"+ VerificationUtil.getLocationInSource(true) + "'");
        m_elementName = name;
        // The defined targets become the node list unchanged and may be null.
        m_nodeList = definedTargets;
        if (pTask != null) {
            // Registration with the parent happens after name and targets are set, so the parent
            // sees a fully defined child.
            pTask.addChildTask(this);
        }
        if (resultSet != null) {
            // A null result set leaves the inherited internal one as is.
            m_resultSet.overwriteResultSet(resultSet);
        }
    }
    
    /**
     * If a non-null resultSet is specified it will overwrite the internal one
     * 
     * @param resultSet The ResultSet to be used for result collection.
     * @return true if no errors exist, false otherwise
     */
    public boolean performAnonymousTask(ResultSet resultSet) {
        // The given set replaces the internal one before the parent is updated, so both hold the
        // same results.
        if (resultSet != null) {
            m_resultSet.overwriteResultSet(resultSet);
        }
        if (m_parentTask != null) {
            // The argument itself is uploaded, not the internal set; with a null argument a parent
            // receives null.
            m_parentTask.getResultSet().uploadResultSet(resultSet);
        }
        // perform() drives performTask, which only reports whether all stored results succeeded.
        return perform();
    }

    @Override
    public boolean performTask() {
        Trace.out("TaskAnonymousProxy: called from: '"+ VerificationUtil.getLocationInSource(true) + "'");
        if (m_resultSet.allSuccess()) {
            return true;
        }
        return false;
    }
    
    /**
     * @return the default element name, currently returning an empty string
     */
    public String getDefaultElementName() {
        Trace.out("NO ELEMENT NAME DEFINED!!");
        return "";
    }

    /**
     * @return the default description, currently returning an empty string
     */
    public String getDefaultDescription() {
        Trace.out("NO ELEMENT DESCRIPTION DEFINED!!");
        return "";
    }
}
