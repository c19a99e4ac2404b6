/*
 * Defines the abstract base for a verification check that runs against a list of nodes and records
 * its outcome in a ResultSet. Callers reach perform() either directly or through verify(), which
 * runs the task itself or, for a task with subtasks, merges the result sets of subtasks that have
 * already finished. perform() first decides whether to skip the task, then narrows the node list
 * on big clusters, calls the subclass hook performTask(), and notifies completion listeners and
 * the MultiTaskHandler. It then settles the result set and logs a summary that includes the
 * collected error message IDs. A task can wait on other tasks through waitFor(), and it joins the
 * handler's current task set once every awaited task has reported completion.
 */
package oracle.ops.verification.framework.engine.task;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.cluster.impl.verification.FixupResultSetImpl;
import oracle.cluster.verification.FixupResult;
import oracle.cluster.verification.FixupResultSet;
import oracle.cluster.verification.InvalidFixupNodeException;
import oracle.cluster.verification.NodeResultsUnavailableException;
import oracle.cluster.verification.NodeRoleCapability;
import oracle.cluster.verification.SeverityType;
import oracle.cluster.verification.SubtasksNotCompleteException;
import oracle.cluster.verification.SubtasksUnavailableException;
import oracle.cluster.verification.VerificationError;
import oracle.cluster.verification.VerificationException;
import oracle.cluster.verification.VerificationResult;
import oracle.cluster.verification.VerificationResultSet;
import oracle.cluster.verification.VerificationTask;
import oracle.cluster.verification.fixup.FixupData;
import oracle.cluster.verification.fixup.FixupTaskListContainer;
import oracle.cluster.verification.fixup.FixupUtility;
import oracle.cluster.verification.nodemgr.NoSuchNodesException;
import oracle.cluster.verification.nodemgr.NodeManager;
import oracle.cluster.verification.nodemgr.NodeManagerException;
import oracle.cluster.verification.nodemgr.NodeManagerFactory;
import oracle.cluster.verification.util.CollectionGroup;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.VerificationConstants;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.engine.factory.context.GlobalVerificationContext;
import oracle.ops.verification.framework.engine.factory.context.VerificationTaskContext;
import oracle.ops.verification.framework.engine.factory.data.ExecutableInfo;
import oracle.ops.verification.framework.param.ParamManager;
import oracle.ops.verification.framework.param.UninitializedParamManagerException;
import oracle.ops.verification.framework.report.ReportUtil;
import oracle.ops.verification.framework.util.CVUCheckSkipper;
import oracle.ops.verification.framework.util.CVUVariableConstants;
import oracle.ops.verification.framework.util.CVUVariables;
import oracle.ops.verification.framework.util.RootUserCredentials;
import oracle.ops.verification.framework.util.VerificationLogData;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * Subclasses must supply getDefaultElementName() and getDefaultDescription(). The usual extension
 * points are performTask(), init(), isTaskApplicable(), clean(), hasSubtasks()/getSubtasks(),
 * getApplicableNodeRoleCapability() and setupNewNodesForBigCluster().
 */
public abstract class Task implements VerificationConstants, TaskCompletionListener, 
                                      VerificationTask 
{

   protected static MessageBundle s_msgBundle = VerificationUtil.getMessageBundle( "Prvf" );
   
   protected static MessageBundle s_gMsgBundle = VerificationUtil.getMessageBundle( "Prvg" );
   /**
    * s_plgMsgBundle and s_eMsgBundle are both loaded from the Prve bundle, so messages looked up
    * through either resolve against the same bundle.
    */
   protected static MessageBundle s_plgMsgBundle = VerificationUtil.getMessageBundle("Prve");
   
   protected static MessageBundle s_eMsgBundle = VerificationUtil.getMessageBundle( "Prve" );
   
   
   /**
    * Action-on-completion values. Every constructor that takes no explicit action uses CONTINUE,
    * and this class only stores and returns the chosen value without branching on it.
    */
   public static final int CONTINUE = 1;
   public static final int STOP_ON_ERROR = 2;
   public static final int ACTION_ON_ERROR = 3;
   public static final int ACTION_ON_COMPLETION = 4;

   protected VerificationTaskContext m_ctx;
   protected GlobalVerificationContext m_globalContext;

   protected String [] m_nodeList;
   protected String m_defaultTaskID = null;
   protected String m_taskName = null;

   /**
    * Holds one of the action constants above; it is set by the constructors or
    * setActionOnCompletion() and read back through getActionOnCompletion().
    */
   private int m_actionOnCompletion;

   protected ResultSet m_resultSet;

   /**
    * Static, so it is shared by every Task: setFixup() or verify(fixup) on any one task changes
    * the value that isFixupReqd() returns on all of them.
    */
   private static boolean m_fixupReqd = FixupUtility.getDefaultFixupRequirement();

   /**
    * Becomes true only through setFixupProcessed(), and only while the task is fixable; nothing in
    * this class resets it to false.
    */
   private boolean m_isFixupProcessed = false;
   private boolean m_fixupRebootRequired = false;

   private FixupData m_fixupData = null;
   
   protected FixupResultSetImpl m_fixupResultSet = null;

   /**
    * When null, perform() sends no completion events and taskCompleted() queues nothing.
    */
   private MultiTaskHandler m_multiTaskHandler;

   private boolean m_diagnosticMode = false;

   /**
    * Tasks this one still waits on. Entries are added by waitFor() and removed one per completion
    * event in taskCompleted(), and every access goes through synchronized methods on this object.
    */
   private Vector m_tasksWaitedFor = new Vector();
   /**
    * Head of a listener chain built by TaskCompletionEventMulticaster, so one taskCompleted() call
    * reaches every task that registered through waitFor().
    */
   private TaskCompletionListener m_taskCompletionListener;

   private int m_dataPointsVerified = 0;
   protected List<String> m_childTaskListToExclude = new ArrayList<String>();
   /**
    * perform() replaces this list with an empty one on each run, so only children added after
    * perform() starts are reported by getCreatedTasks().
    */
   private List<Task> m_childTasks = new ArrayList<Task>();
   /**
    * Depth in the parent/child chain: 0 for a task that was never added as a child, and one more
    * than the parent's level for each child.
    */
   private Integer m_childTaskLevel = 0;
   private boolean m_hasChildTasks;

   // If the task is launched by a parent task, this object keeps track of the parentTask.
   private Task m_parentTask = null;
   // String Buffer that stores all the verification details of this task
   private StringBuffer m_taskVerificationDetails = new StringBuffer();
   // String Buffer that stores all the error details of this task
   private StringBuffer m_taskErrorDetails = new StringBuffer();
   // String Buffer that stores all the warning details of this task
   private StringBuffer m_taskWarningDetails = new StringBuffer();
   // String Buffer that stores all the informational details of this task
   private StringBuffer m_taskInformationalDetails = new StringBuffer();
   // List that stores all the message ID's of this task
   private List<String> m_errorMessageIDs = new ArrayList<String>();

   /**
    * Set to true near the end of perform(); a parent's verify() throws
    * SubtasksNotCompleteException while any subtask still reports false here.
    */
   private boolean m_isTaskOver;

   /**
    * Lets a later verify() call start from a fresh ResultSet instead of adding to the previous
    * run's results.
    */
   private boolean m_runBefore = false;

   // Task Specification Variables
   // ============================
   protected String m_elementName;
   protected String m_description;

   // Every taks is critical by default unless explicilty mentioned.
   protected SeverityType m_taskSeverity = SeverityType.CRITICAL;
   protected boolean m_bestPractice = false;
   protected boolean m_baseline = false;
   protected String m_moreDetails;
   protected List<String> m_referenceList;

   protected NodeManager m_nodeMgr = null;
   protected String[] m_ignoreNodeList = null;   

   /**
    * Stays null if ParamManager is not initialized when the class loads; the failure is only
    * traced, at level 1.
    */
   private static ParamManager pm = null;

   /**
    * These mode flags and m_localNode are static and set once by the static initializer below, so
    * they reflect the environment at class-load time rather than at each task run.
    */
   public static boolean m_isCLImode = false;      
   public static boolean m_isAPImode = false;      
   public static boolean m_isFromRuncluvfy = false;

   protected static String m_localNode = null;

   /**
    * Holds the construction time until perform() resets it. getElapsedTime() called before
    * perform() therefore measures from construction.
    */
   Calendar m_beginTime = Calendar.getInstance();
   Calendar m_endTime = Calendar.getInstance();

   int m_defaultTimeout = 0;

   RootUserCredentials m_rootCreds = null;

   CollectionGroup m_collectionGroup = null;
   
   private boolean m_collectionMode = false;
   
   private boolean m_disabled = false;

   protected boolean m_silent;
   
   static  {
       // A missing ParamManager is tolerated here so that loading the class does not fail; the
       // mode flags and local node are still read.
       try{
           pm = ParamManager.getInstance();
       }catch(UninitializedParamManagerException ue){
           if( Trace.isLevelEnabled( 1 ) ){
               Trace.out(ue);
           }
       }
       m_isCLImode = VerificationUtil.isCLIMode();
       m_isAPImode = VerificationUtil.isAPIMode();
       m_isFromRuncluvfy = ParamManager.isRuncluvfy();
       m_localNode = VerificationUtil.getLocalNode();
       
   }

   public Task(){
      // Takes the path with no node list, so m_nodeList stays null and m_ctx is not created here.
      // A null list is not treated as the zero-size case in perform(), and performTask() is still
      // reached.
      this( (MultiTaskHandler)null, CONTINUE );
   }

   public Task( MultiTaskHandler multiTaskHandler ){
      this( multiTaskHandler, CONTINUE ); 
   }

   public Task( MultiTaskHandler multiTaskHandler, int actionOnCompletion ){
     m_resultSet = new ResultSet();
     m_multiTaskHandler = multiTaskHandler;

     m_actionOnCompletion = actionOnCompletion;

     // May be null if the NodeManagerFactory fails; perform() then fails in
     // setupNodesForBigCluster() before performTask() runs.
     m_nodeMgr = getNodeManager();

     // Default ID is the simple class name in upper case; for example, a class named NodeCheck
     // gets "NODECHECK".
     m_defaultTaskID = this.getClass().getSimpleName().toUpperCase();
     m_globalContext = GlobalVerificationContext.getInstance();
   }

   public Task( String []nodeList ){
        this( nodeList, (MultiTaskHandler)null, CONTINUE );
   }

   public Task( VerificationTaskContext ctx ){
      // The delegated constructor creates a context with a null argument; it is replaced here by
      // the caller's ctx, which also supplied the node list.
      this( ctx.getNodeList() );

      m_ctx = ctx;
   }

   public Task( String []nodeList, MultiTaskHandler multiTaskHandler ){
      this( nodeList, multiTaskHandler, CONTINUE ); 
   }

   public Task( String []nodeList, 
                MultiTaskHandler multiTaskHandler, int actionOnCompletion )
   {
      Trace.out( this.getClass().getName()+"::nodeList='"+VerificationUtil.strArr2List(nodeList)+"'" );

      // Every task built through this constructor gets its own context object, so
      // getExecutableInfo() and setExecutableInfo() work on that object.
      m_ctx = new VerificationTaskContext(null);
      m_globalContext = GlobalVerificationContext.getInstance();

      m_nodeList = nodeList;

      m_resultSet = new ResultSet();
      m_multiTaskHandler = multiTaskHandler;

      m_actionOnCompletion = actionOnCompletion;

      m_nodeMgr = getNodeManager();

      m_defaultTaskID = this.getClass().getSimpleName().toUpperCase();
   }

   public ExecutableInfo getExecutableInfo() {
       return m_ctx.getExecInfo();
   }
   
   public void setExecutableInfo(ExecutableInfo execInfo){
       m_ctx.setExecutableInfo( execInfo );
   }

   public void setBaseline(boolean baseLine){
       m_baseline = baseLine;
   }

   public String[] getNodeList()
   {
      return m_nodeList;
   }

   public void setNodeList( String []nodeList )
   {
      m_nodeList = nodeList;
   }

   public void setTaskName( String taskName )
   {
      m_taskName = taskName;
   }

   // Marks the task as disabled
   public void disable()
   {
      m_disabled = true;
   }

   // this is used by pluggable task to know if it is a pluggable task
   public boolean isPluggable()
   {
       return false;
   }
   
   /**
    * Runs init() on every call before asking isTaskApplicable(), so a subclass can prepare the
    * state its applicability test reads; calling this twice runs init() twice.
    */
   public final boolean isApplicable() throws VerificationException{
       init();
       return isTaskApplicable();   
   }
   // This method can be used by the task (through its sub-class) to check
   // if a task is applicable for a specific environment or not.
   // Ideally if this returns false, then the task should not need to do anything.
   // Does not have to navigate into its sub-tasks.
   //
   protected boolean isTaskApplicable() throws VerificationException
   {
      return true;
   }

   protected void init()
   {

   }
   
   public boolean isDisabled(){
       return m_disabled;
   }
   
   // Returns true if operation was successful , otherwise false
   protected boolean performTask()
   {
     // The default implementation records status 1 for every node, which is the status perform()
     // later logs as SUCCESSFUL, and reports success.
     m_resultSet.addResult(m_nodeList, 1);
     return true;
   }

   // Returns true if corrective action was performed , otherwise false
   public boolean performDiagnostics()
   {
      // to be implemented by the specific task
     return true;
   }

   public void clean()
   {
      // to be implemented by the specific task
      Trace.out( "Default 'clean()' method called." );
   }
   
   // convenience method for the sub-classes
   public long getElapsedTime()
   {
      // Also overwrites m_endTime with the current time, so every call moves the recorded end time
      // forward.
      m_endTime = Calendar.getInstance();

      return (m_endTime.getTimeInMillis()-m_beginTime.getTimeInMillis());
   }


   // Convenience method to prevent each task from having to do all this error
   // handling. Runs the task, notifies the completion listeners and logs
   // the task summary.
   public boolean perform(){
      
       m_beginTime = Calendar.getInstance();
       
       List<String> loggerDataBeforeTask = new ArrayList<String>();
       // Children from an earlier run are dropped here, before the subclass code that may call
       // addChildTask() runs.
       m_childTasks = new ArrayList<Task>();
       
       // Get the Verification log data before calling the the task.
       List<String> loggerData = VerificationLogData.getVerificationLogData();
       
       loggerDataBeforeTask.addAll(loggerData);
       
      // trace and log
      String taskName = this.getClass().getName();
      // Builds the log label from the simple class name, then adds the element name and task ID;
      // for example, class pkg.NodeCheck with element "Nodes" and ID "NODECHECK" becomes
      // "NodeCheck:Nodes[NODECHECK]". PluggableTask also gets its ID in parentheses, because that
      // class name alone does not tell pluggable tasks apart.
      if (taskName.contains(".")){
          taskName = taskName.substring(taskName.lastIndexOf(".")+1);
      }
      
      if (taskName.equals("PluggableTask")){
          taskName = taskName + "(" + getTaskID() + ")";
      }
      
      taskName = taskName + ":" + getElementName();
      
      taskName = taskName + "[" + getTaskID() + "]";
       
      VerificationUtil.traceAndLog(LSEP+taskName+":TASK_START");
      boolean resultVal = true;
      // Order matters here. The skip check runs first, so a skipped task never touches the node
      // manager, and the big-cluster setup runs before the zero-size check because it can shrink
      // m_nodeList. For example, a big cluster where none of three nodes has the required role
      // ends with an empty list, and performTask() is not called.
      if ( skipThisTask() ) {
          Trace.out(taskName +
          " is marked for skipping. not performing this task");
      } else if (!setupNodesForBigCluster()){
          Trace.out("setupNodesForBigCluster() failed. ");
          resultVal = false;
      } else if( m_nodeList != null && m_nodeList.length == 0){
          Trace.out("0 size nodelist. The task does not have to "+
                    "execute on any nodes.");
          // An empty list counts as success for the return value, and neither the fixup container
          // nor the report hears about this task.
          resultVal = true;
      }
      else{
         VerificationUtil.traceAndLog(LSEP+"m_nodeList='"+VerificationUtil.strArr2List(m_nodeList)+"'");
         // Only tasks that actually run reach this point, so a skipped or empty task is neither
         // registered as performed for fixups nor reported as verifying.
         FixupTaskListContainer.addPerformedTask(this);
         ReportUtil.reportTaskVerifying(this);

         // A false return from performTask() becomes the result only outside diagnostic mode; in
         // diagnostic mode, performDiagnostics() decides the return value instead.
         if( !performTask() ){
            if( m_diagnosticMode ){
               resultVal = performDiagnostics();
            }
            else
               resultVal = false;
         }
         else
            resultVal = true;
      }
      // Completion is signalled only when a handler is present. Listeners are told first, so a
      // task waiting on this one can queue itself in the handler before this task leaves the
      // current set.
      if( m_multiTaskHandler != null ){
         if( m_taskCompletionListener != null ){
            if (Trace.isLevelEnabled(1))
               Trace.out( "Inside Task:perform() - sending events..." );
            TaskCompletionEvent completionEvent = 
                  new TaskCompletionEvent( this, 2000 );
            m_taskCompletionListener.taskCompleted( completionEvent );
         }
         m_multiTaskHandler.removeFromCurrentTaskSet(this);
      }
      // Marked over before the summary is built, so a parent's verify() can merge this result set
      // even if a later logging step throws.
      m_isTaskOver = true;

      // Errors are converted to warnings before settle(), so the settled status already reflects
      // the conversion.
      processIgnoreCVUErrors();
      m_endTime = Calendar.getInstance();
      // settle before end status is used
      m_resultSet.settle();
      int taskStatus = m_resultSet.getStatus();
      // Status 1 is logged as SUCCESSFUL and status 4 as WARNING; every other status is logged as
      // FAILED, together with the task severity and ResultSet's status string.
      if( taskStatus == 1 )
      {
       StringBuilder summary = new StringBuilder(taskName+":TASK_SUMMARY:SUCCESSFUL");     
       // getElapsedTime() resets m_endTime, so the end time traced below is the one taken here,
       // not the one taken just after processIgnoreCVUErrors().
       summary.append(":Total time taken ["
                      +VerificationUtil.timeInMillisToString(getElapsedTime())+"]");
          Trace.out( "Task Begin time ["+VerificationUtil.getDateAndTimeString(m_beginTime)+"]");
          Trace.out( "Task End time ["+VerificationUtil.getDateAndTimeString(m_endTime)+"]");
       VerificationUtil.traceAndLog(LSEP+summary.toString());
      }
      else // if result set's status not successful
      {
          StringBuilder summary;
          if (taskStatus == 4){
              summary = new StringBuilder(taskName+":TASK_SUMMARY:WARNING");
          }
          else{
              summary = new StringBuilder(taskName+":TASK_SUMMARY:FAILED");
          }
          summary.append(":"+getSeverity().name() );      
          summary.append(":"+ResultSet.resultsetStatusString(taskStatus) );      
          summary.append(":Total time taken ["
                         +VerificationUtil.timeInMillisToString(getElapsedTime())+"]");

          Trace.out( "Task Begin time ["+VerificationUtil.getDateAndTimeString(m_beginTime)+"]");
          Trace.out( "Task End time ["+VerificationUtil.getDateAndTimeString(m_endTime)+"]");

          // get global errors
          List<VerificationError> errorList = m_resultSet.getErrors();
          // Each global error is added to the summary and scanned for message IDs, which
          // getErrorMessageIDs() later returns.
          for( VerificationError err: errorList ) {
              summary.append(LSEP+"          ERRORMSG(GLOBAL): "+err.getErrorMessage());
              addErrorMessageID(err.getErrorMessage());
          }

          // get node errors
          if( m_resultSet.hasNodeResults() ) {
              List<VerificationResult> nrList = null;
              try {
                  nrList = m_resultSet.getNodeResults();
              }catch (NodeResultsUnavailableException nre ) {
                  summary.append(LSEP+"          APPLICATION_ERROR: "+
                                 "NodeResultsUnavailableException thrown when"+
                                 " hasNodeResults() returns true");
              }
              if( nrList != null ) {
              for( VerificationResult nres: nrList ) {
                  errorList = nres.getErrors();
                  for( VerificationError err: errorList ) {
                      summary.append(LSEP+"          ERRORMSG("+nres.getNode()+
                                     "): "+err.getErrorMessage());
                      addErrorMessageID(err.getErrorMessage());
                  }
              }
              }
          }// has node results

       VerificationUtil.traceAndLog(LSEP+summary.toString());
      }

      // The end status is reported only when there were nodes to run on, matching the earlier
      // reportTaskVerifying() call that empty or null lists never reached. A skipped task with a
      // non-empty list is still reported here.
      if(m_nodeList != null && m_nodeList.length>0)
          ReportUtil.reportTaskEndStatus(this);
      // clean() runs on every path through perform(), including skipped tasks, empty node lists
      // and failed node setup.
      clean();

      // The return value is separate from the result set: a skipped task returns true even though
      // skipThisTask() recorded status 4 on its nodes, so callers that need the outcome should
      // read getResultSet().
      return (resultVal);
   }
   public void setActionOnCompletion( int actionOnCompletion )
   {
      m_actionOnCompletion = actionOnCompletion;
   }

   public int getActionOnCompletion()
   {
      return m_actionOnCompletion;
   }

   // ---------------------------------
   // method form verification Results
   // ---------------------------------

   public ResultSet getResultSet(){
      return m_resultSet;
   }

   /**
    * @see oracle.cluster.verification.VerificationTask#getFixupResultSet()
    */
   public FixupResultSet getFixupResultSet(){
      return (FixupResultSet) m_fixupResultSet;
   }

   public void updateFixupResultSet(FixupResultSetImpl fixupResultSet) {
       // The first call adopts the given set object; later calls merge into it through
       // updateResultSet(), so the first set object receives all later updates.
       if(m_fixupResultSet == null) {
           m_fixupResultSet = fixupResultSet;
       } else {
        m_fixupResultSet.updateResultSet(fixupResultSet);   
       }
   }


   public void addFixupResult(String node, FixupResult result) throws InvalidFixupNodeException {
       // Does nothing until updateFixupResultSet() has supplied a result set, so a result added
       // earlier is dropped without an error.
       if(null != m_fixupResultSet) {
           m_fixupResultSet.addNodeResult(node, result);
       }
   }


   // ------------------------------------------
   // method from    TaskCompletionListener    -
   // ------------------------------------------
   public synchronized Vector getTasksWaitedFor(){
      return m_tasksWaitedFor;
   }

   public synchronized boolean isEmptyTasksWaitedFor(){
      return m_tasksWaitedFor.isEmpty();
   }

   /**
    * Registers this task as a listener on the awaited task, so that task's completion event comes
    * back through taskCompleted().
    */
   public synchronized void waitFor( Task task ){
      m_tasksWaitedFor.addElement(task);
      task.addTaskCompletionListener(this);
   }

   public synchronized void waitFor( Task [] taskArr ){
      // Each array entry is added and listened to in order; an entry given twice is stored twice
      // and needs two completion events to be cleared.
      for( int i = 0; i < taskArr.length; i++ ){
         m_tasksWaitedFor.addElement(taskArr[i]);
         taskArr[i].addTaskCompletionListener(this);
      }
   }

   public synchronized void removeFromTasksWaitedFor(Task task){
      // removeElement() removes only the first matching entry, which matters when the same task
      // was waited on more than once.
      m_tasksWaitedFor.removeElement(task);
   }


   // When no more tasks are waited for, this task is added to the
   // current task set of the multi-task handler.
   public void taskCompleted( TaskCompletionEvent e ){
      if (Trace.isLevelEnabled( 1 ))
         Trace.out( "Inside Task:taskCompleted()..." );
      removeFromTasksWaitedFor( e.getTask() );
      
      // With waitFor(a) and waitFor(b), the first completion leaves b in the set and only the
      // second completion queues this task. Without a handler the waiting set still empties, but
      // nothing is queued.
      if( isEmptyTasksWaitedFor() ){
         if( m_multiTaskHandler != null ){
            m_multiTaskHandler.addToCurrentTaskSet( this );
         }
      }
   }
   
   public synchronized void addTaskCompletionListener(TaskCompletionListener l){
       if (Trace.isLevelEnabled( 1 ))
           Trace.out( "Inside Task:addTaskCompletionListener()..." );
       // Adding to the existing chain keeps earlier listeners, so several waiting tasks can each
       // receive this task's completion event.
       m_taskCompletionListener = TaskCompletionEventMulticaster.add(m_taskCompletionListener,l);
   }

   protected void setFixup(boolean fixupReqd){
      m_fixupReqd = fixupReqd;
   }

   protected boolean isFixupReqd(){
      return m_fixupReqd;
   }

   public boolean isRebootRequiredForFixup(){
      return m_fixupRebootRequired;
   }

   protected void setRebootRequiredForFixup(boolean rebootRequired){
      m_fixupRebootRequired = rebootRequired;
   }
   
   /**
    * @see oracle.cluster.verification.VerificationTask#isFixable()
    */
   public boolean isFixable(){
      // A task counts as fixable only when it has fixup data listing at least one fixable node;
      // null data or an empty fixable-node set both give false.
      if(m_fixupData != null && m_fixupData.getFixableNodes().size() > 0){
         return true;
      }
      else
         return false;
   }

   public FixupData getFixupData(){
      return m_fixupData;
   }

   public void setFixupData(FixupData fixupDataObj){
      // Null data, or data with no participating nodes, is ignored and any earlier fixup data is
      // kept.
      if(null != fixupDataObj &&
            fixupDataObj.getParticipatingNodes().size() > 0)
      {
         // The check runs before the assignment, so the task is added to FixupTaskListContainer
         // only the first time data is set; later calls replace the data without adding the task
         // again.
         boolean addedToContainer = isFixupDataSet();
         m_fixupData = fixupDataObj;      

         if( !addedToContainer )
            FixupTaskListContainer.addFixupTask(this); // adding when fixup data is set
      }
   }

   protected boolean isFixupDataSet(){
      if( m_fixupData != null )
         return true;
      
      return false;
   }

   public String getTaskID()
   {
      return getDefaultTaskID();
   }

   public String getTaskName(){
      // Falls back to the task ID when no name was set or VerificationUtil.isStringGood() rejects
      // it.
      if( VerificationUtil.isStringGood( m_taskName ) )
         return m_taskName;
      else
         return getTaskID();
   }

   public final String getDefaultTaskID(){
      // Recomputes the class-based ID lazily in case the stored one was cleared or rejected, so
      // the result matches the constructor's default.
      if( !VerificationUtil.isStringGood( m_defaultTaskID ) )
         m_defaultTaskID = getClass().getSimpleName().toUpperCase();
      return m_defaultTaskID;
   }

   public String getElementName(){
      // An element name set through setElementName() wins; otherwise the subclass default is used.
      // The same scheme applies to getDescription().
      if( m_elementName != null )
         return m_elementName;
      else
         return getDefaultElementName();
   }
         
   public abstract String getDefaultElementName();

   public String getDescription()
   {
      if( m_description != null )
         return m_description;
      else
         return getDefaultDescription();
   }
         
   public abstract String getDefaultDescription();
   // implementation of oracle.cluster.verification.VerificationTask interface
   public VerificationResultSet verify() throws 
                   SubtasksNotCompleteException, VerificationException
   {
       // Uses the platform's default fixup requirement, which verify(fixup) then stores in the
       // shared static flag for tasks without subtasks.
       return verify(FixupUtility.getDefaultFixupRequirement());
   }
   
   public VerificationResultSet verify(boolean fixup) throws 
            SubtasksNotCompleteException, VerificationException
   {
       List<VerificationTask> listOfSubtasks;
       
       // Re-initlaize the VerificationResultSet before re-running the checks.
       if (m_runBefore)
       {
           // Without a fresh set, the results of an earlier run would stay in the set that this
           // run adds to.
           m_resultSet = new ResultSet();
       }

       if( hasSubtasks() )
       {
          listOfSubtasks = new ArrayList<VerificationTask>();
          try
          {
            // If the subtasks cannot be listed, the exception is only traced and the empty list
            // stays in place, so nothing is merged and no exception is thrown.
            listOfSubtasks = getSubtasks();
          }
          catch( SubtasksUnavailableException e)
          {
              Trace.out(e);
          }
          
          for( VerificationTask t : listOfSubtasks ) 
          {
             // Each subtask is cast to Task, so getSubtasks() must return Task instances. All
             // subtasks must have finished perform() before any result set is merged, so nothing
             // is merged when one is still running.
             if( ! ((Task)t).isTaskOver() )
                throw new SubtasksNotCompleteException(s_msgBundle.getMessage("7500", false));
          }
          
          for( VerificationTask t : listOfSubtasks ) {
              // Subtask results are merged into this task's set; this task's own perform() is not
              // called on this path.
              m_resultSet.uploadResultSet(((Task)t).getResultSet(), true);
          }
       }
       else {
           // The fixup flag is set only on the path that performs the task itself; for a task with
           // subtasks the argument has no effect.
           m_fixupReqd = fixup;
           perform();
       }

       m_runBefore = true;
       m_resultSet.traceResultSet("=== m_resultSet before return from verify() ===");
       
       return  m_resultSet;
   }
   
   public boolean hasSubtasks()
   {
      return false;
   }

   public boolean hasCreatedTasks(){
      return m_hasChildTasks;
   }

   // please override me
   public List<VerificationTask> getSubtasks() throws SubtasksUnavailableException
   {
      return new ArrayList<VerificationTask>();
   }

   public boolean isTaskOver()
   {
      return m_isTaskOver;
   }

   public void addChildTask(Task childTask){
      // A null child is ignored. The child's level is one more than this task's level at the time
      // it is added, so a child of a top-level task gets level 1 and its own child gets 2.
      if( childTask != null ) {
         m_childTasks.add(childTask);
         m_hasChildTasks = true;
         childTask.setChildTaskLevel(m_childTaskLevel + 1);
      }
   }

   public List<VerificationTask> getCreatedTasks(){
      // Returns a new list each time, so callers can change it without affecting m_childTasks.
      List<VerificationTask> cvTasks = new ArrayList<VerificationTask>();
      for(Task childTask: m_childTasks) {
         cvTasks.add(childTask);
      }
      return cvTasks;
   }

   public void setChildTasksToExclude(List<String> childTasksToExclude){
      // Appends rather than replaces, so repeated calls build up the exclusion list and duplicates
      // are kept; getChildTasksToExclude() returns the live list.
      m_childTaskListToExclude.addAll(childTasksToExclude);
   }

   public List<String> getChildTasksToExclude(){
      return m_childTaskListToExclude;
   }

   public void setChildTaskLevel(Integer childTaskLevel){
      m_childTaskLevel = childTaskLevel;
   }

   public Integer getChildTaskLevel(){
      return m_childTaskLevel;
   }

   public void setParentTask(Task parentTask){
      m_parentTask = parentTask;
   }

   public Task getParentTask(){
      return m_parentTask;
   }

   /**
    * Splits the message on LSEP and pulls from each line a message ID of the form prefix-number.
    * For example, "PRVG-0001 : text" cuts at the first "P", takes "PRVG-0001" up to the first
    * space, matches the pattern "PR.*-.* : .*", and is added once; a repeated ID is not added
    * again.
    */
   public void addErrorMessageID(String errorMessage){
      String [] errorMessageArr = errorMessage.split(LSEP);
      Pattern pattern = Pattern.compile("PR.*-.* : .*");

      Matcher matcher;
      // Split the err message on LSEP and match each line to PR-.
      Trace.out(1,"\nerrorMessageArr: '"+VerificationUtil.strArr2List(errorMessageArr)+"'");
      if(errorMessageArr==null || errorMessageArr.length==0)
         return;
      for(String errMessage : errorMessageArr){
         Trace.out(1,"\nerrMessage: '"+errMessage+"'");
         if(errMessage.length() != 0){
            // Look for the PR
            if(errMessage.contains("PR")){
               // The cut starts at the first "P", which can come before the "PR". For example,
               // "Pool PRVG-0001 : x" yields the ID candidate "Pool", which fails both the pattern
               // and the fallback check and is skipped.
               String trimmedErrorMessage = errMessage.substring(errMessage.indexOf("P"));
               // Check if the message has a '-' and a ' '
               if(trimmedErrorMessage.indexOf("-") != -1 && trimmedErrorMessage.indexOf(" ")!= -1){
                  Trace.out(1, "Matching error message to pattern: '" + 
                                  trimmedErrorMessage + "'");
                  String messageID = trimmedErrorMessage.substring(0, 
                                              trimmedErrorMessage.indexOf(" "));
                  // A colon right after the number, as in "PRVG-0001: text", would otherwise stay
                  // part of the ID; removing it leaves "PRVG-0001".
                  if (messageID.contains(":")){
                      messageID = messageID.replace(":", "");
                  }
                  messageID = messageID.trim();
	          matcher = pattern.matcher(trimmedErrorMessage);
                  if(!matcher.matches()){
                     // make sure that there is a 5th character and it is '-',
                     // that the ID starts with "PR", and that the
                     // length is less than 20
                     Trace.out("Matcher failed pattern, checking ID string: '"+
                               messageID+"' to see if it matchs 'PRxx-' and a "+
                               "length less than 20");
                     // Fallback for lines the pattern rejects. "PRVG-0001: text" fails the pattern
                     // because it lacks " : ", but its ID is longer than 4 characters, starts with
                     // "PR", has '-' at index 4 and is shorter than 20, so it is kept. "SPRING-A
                     // b" gives "PRING-A", whose index 4 is 'G', so it is skipped.
                     if (messageID.length() < 5 ||
                         !(messageID.substring(4,5).equals("-") && messageID.startsWith("PR")) ||
                         messageID.length() >= 20
                        )
                        continue;
                  }
                  Trace.out(1,"Adding ID string: '"+messageID+"'");
                  if(!m_errorMessageIDs.contains(messageID))
                     m_errorMessageIDs.add(messageID);
                  }
               }
         }
      }// for errMessage
   }

   public String getErrorMessageIDs(){
      // Returns "" when no IDs were collected; otherwise it returns the IDs in the order they were
      // found, with a leading space, for example " (PRVG-0001, PRVF-0002)", ready to append to a
      // message.
      if(m_errorMessageIDs.size()==0)
         return "";

      String messageIDs = new String("");
      for (String errorMessageID : m_errorMessageIDs){
	messageIDs = messageIDs.concat((messageIDs.length()>0?", ":"")+errorMessageID);
      }
      return " ("+messageIDs+")";
   }

   public void setElementName( String elementName )
   {
      m_elementName = elementName;
   }

   public void setDescription( String description )
   {
      m_description = description;
   }

   public void setMultiTaskHandler(MultiTaskHandler multiTaskHandler)
   {
      m_multiTaskHandler = multiTaskHandler;
   }

   public SeverityType getSeverity()
   {
      return m_taskSeverity;
   }

   public void setSeverity( SeverityType taskSeverity )
   {
      m_taskSeverity = taskSeverity;
   }


   protected boolean hasRunBefore(){
      return m_runBefore;
   }

   public boolean isBestPractice(){
      return m_bestPractice;
   }

   public boolean isBaseline() {
       return m_baseline;
   }

   public void setMoreDetails( String moreDetails )
   {
      m_moreDetails = moreDetails;
   }

   public String getMoreDetails( )
   {
      return m_moreDetails;
   }

   public void setReferences( List<String> referenceList )
   {
      m_referenceList = referenceList;
   }

   public List<String> getReferences( )
   {
      return m_referenceList;
   }

   /**
    * Default value is NodeRoleCapability.ALL
    */
   public NodeRoleCapability getApplicableNodeRoleCapability()
   {
      return NodeRoleCapability.ALL;
   }

   /**
    * Returns null instead of throwing when the factory fails, so constructors always finish and
    * the failure only shows later in perform().
    */
   private NodeManager getNodeManager(){
      
      NodeManager nm = null;
 
      try{
         NodeManagerFactory nmFactory = NodeManagerFactory.getInstance();
         nm = nmFactory.getNodeManager();
      }
      catch( NodeManagerException nmEx ){
         Trace.out("NodeManagerException occured. message: "+ nmEx.getMessage());
         Trace.out(nmEx);
         Trace.out("This should not occur if upper layers have created the NodeManager");
      }
      return nm;
   }


   private boolean setupNodesForBigCluster() {
      Trace.out("START: m_nodeList="+VerificationUtil.strArr2List(m_nodeList));

      // A null manager makes perform() return false without calling performTask(), and no result
      // is recorded for the nodes here.
      if( m_nodeMgr == null ) {
	 Trace.out("NodeManager is null. THIS SHOULD NOT OCCUR");
	 Trace.out("Returning false.");
	 return false;
      }

      // Outside big clusters, and for tasks that apply to every node role, m_nodeList is left
      // exactly as given.
      if(!m_nodeMgr.isBigCluster()) {
	 return true;
      }

      NodeRoleCapability nodeType = getApplicableNodeRoleCapability();

      if(nodeType == NodeRoleCapability.ALL) { 
	 Trace.out("Task will execute on all types of nodes");
	 return true;
      }

      String[] appNodes=null;
      String[] newAppNodes = null;

      try {
	 Trace.out("trying to get nodes of type "+ nodeType);
         try
         {
		 // Each lookup catches its own NoSuchNodesException, which leaves that array null, so one
		 // failed lookup does not stop the other from contributing nodes.
		 appNodes = m_nodeMgr.getNodes(m_nodeList,nodeType);
	 }
	 catch( NoSuchNodesException nsnEx ) {
                    Trace.out("NodeSuchNodesException: \n"+
                               "occured while getting node of type " + nodeType+
                               "\nfrom nodelist: " + VerificationUtil.strArr2List( m_nodeList) );
         }
         try 
         {
		 if( m_nodeMgr.isNewNodesAvailable() ) {
			 newAppNodes = m_nodeMgr.getNewNodes( m_nodeList, nodeType );
		 }
         }
         catch( NoSuchNodesException nsnEx ) {
                    Trace.out("NodeSuchNodesException: \n"+
                               "occured while getting node of type " + nodeType+
                               "\nfrom nodelist: " + VerificationUtil.strArr2List( m_nodeList) );
         }

      } catch(NodeManagerException nmEx){
	 // A NodeManagerException in either lookup attaches its message to every node, records status
	 // 2 on them, and makes perform() return false without running the task.
	 String errMsg = nmEx.getMessage();
	 Trace.out("NodeManagerException occured while getting node of type " + nodeType);
	 Trace.out("NodeManagerException message"+ errMsg);
	 ErrorDescription errDesc = new ErrorDescription(errMsg);
	 m_resultSet.addErrorDescription(m_nodeList,errDesc);
	 m_resultSet.addResult(m_nodeList,2);
	 return false;
      }

      List<String> appNodeList = new ArrayList<String>();

      // The applicable list is the existing-node matches followed by the new-node matches, and
      // this order becomes the new m_nodeList.
      if( appNodes != null ) {
	 appNodeList.addAll(Arrays.asList(appNodes));
      }

      if( newAppNodes != null ) {
	 appNodeList.addAll(Arrays.asList(newAppNodes));
      }

      List<String> notAppNodes =  new ArrayList<String>();
      for( String node:m_nodeList ){
	 if( !appNodeList.contains(node) ) {
	    Trace.out("adding "+node+"to not applicable nodes list");
	    notAppNodes.add(node);
	 }
      }

      Trace.out(1,"appNodes: "+VerificationUtil.strArr2List( appNodes )+
                  "  newAppNodes: "+ VerificationUtil.strArr2List( newAppNodes) );

      // For example, nodes {n1, n2, n3} with role matches {n1} and new-node matches {n3} give
      // m_ignoreNodeList {n2}, which gets status 6, and m_nodeList {n1, n3}.
      m_ignoreNodeList = notAppNodes.toArray(new String[0]);
      m_resultSet.addResult(m_ignoreNodeList,6);

      m_nodeList = appNodeList.toArray(new String[appNodeList.size()]); 

      // When new nodes are available, the result of setupNewNodesForBigCluster() decides whether
      // perform() continues, and the END trace below is not written.
      if( m_nodeMgr.isNewNodesAvailable() ) {
	 return setupNewNodesForBigCluster();
      }

      Trace.out("END: m_nodeList="+VerificationUtil.strArr2List(m_nodeList));

      return true;
   }


   /** overridden by tasks that need to treat new nodes differently.
   */
   protected boolean setupNewNodesForBigCluster() {
      return true;
   }


   private boolean skipThisTask(){
      // When CVUCheckSkipper asks to skip the task, a warning built from message 11640 with the
      // element name is printed. That text is also attached to every node together with status 4,
      // and perform() then skips performTask() and returns true.
      CVUCheckSkipper taskSkipper = CVUCheckSkipper.getInstance();

      if( !taskSkipper.isSkipTask( this ) )
         return false;

      Trace.out(getTaskID()+" is disabled.");
      String errMsg = s_gMsgBundle.getMessage("11640",
        true,new String[]{getElementName()});
      ReportUtil.printWarning(errMsg);
      ErrorDescription errDesc = new ErrorDescription(errMsg);
      m_resultSet.addErrorDescription(m_nodeList, errDesc);
      m_resultSet.addResult(m_nodeList, 4);
      return true;
   }


    private void processIgnoreCVUErrors()
    {
        String ignoreErrors = CVUVariables.getValue( CVUVariableConstants.ORA_IGNORE_CVU_ERRORS ); 
        // Boolean.parseBoolean() accepts only "true" in any letter case; an unset variable or any
        // other text leaves the results unchanged.
        if(!Boolean.parseBoolean(ignoreErrors))
            return;

        m_resultSet.turnAllErrorsToWarnings();
    }
    
    /**
     * Marks the fixup as processed if the task is fixable.
     */
    public void setFixupProcessed() {
        // Calling this before fixup data with fixable nodes has been set has no effect, and the
        // flag stays false.
        if(isFixable()) {
            m_isFixupProcessed = true;
        }
    }
    
    /**
     * @return whether the fixup has been processed.
     */
    public boolean isFixupProcessed() {
        return m_isFixupProcessed;
    }
    
    public void setBestPractice(boolean bestPractice) {
        m_bestPractice = bestPractice;
    }

   public boolean isSilent()
   {
      return m_silent;
   }

   public void setSilent( boolean silent )
   {
      m_silent = silent;
   }

    public CollectionGroup getCollectionGroup() {
       return m_collectionGroup;
    }

    public void setCollectionGroup(CollectionGroup collectionGroup) {
       m_collectionGroup = collectionGroup;

    }

    public void setCollectionMode(boolean collectionMode) {
       m_collectionMode = collectionMode;

    }

    public boolean isCollectionMode() {
       return m_collectionMode;
    }
    
   /**
    * Whether task is a container task not. Override if task is a 
    * Container Task.
    */
   public boolean isContainerTask()
   {
      return false;
   }

    /*
     * Returns the task verification details of the task contents
     */
    public String getTaskVerificationDetailsContent(){
        return m_taskVerificationDetails.toString();
    }
    
    /**
     * Provide verification details of the task
     */
    public void addTaskVerificationDetails(String detailsString){
        // Text is appended as given with no separator, so callers must include their own line
        // breaks; the same holds for the error, warning and informational buffers.
        m_taskVerificationDetails.append(detailsString);
    }
    
  
    /*
     * Returns the task informational details of the task contents
     */
    public String getTaskInformationalDetailsContent(){
        return m_taskInformationalDetails.toString();
    }
    
    /**
     * Provide informational details of the task
     */
    public void addTaskInformationalDetails(String informationalString){
        m_taskInformationalDetails.append(informationalString);
    }
    
    /*
     * Returns the error details of the task contents
     */
    public String getTaskErrorDetailsContent(){
        return m_taskErrorDetails.toString();
    }
    
    /**
     * Provide error details of the task
     */
    public void addTaskErrorDetails(String detailsString){
        m_taskErrorDetails.append(detailsString);
    }
    
    /*
     * Returns the warning details of the task contents
     */
    public String getTaskWarningDetailsContent(){
        return m_taskWarningDetails.toString();
    }
    
    /**
     * Provide warning details of the task
     */
    public void addTaskWarningDetails(String detailsString){
        m_taskWarningDetails.append(detailsString);
    }
    
    /**
     * Returns this same instance, which lets code that holds the object through the
     * VerificationTask interface get back to the Task.
     */
    public Task getTaskReference() {
        return this;
    }
    
    /**
     * Get the number of data points verified by the task.
     */
    public int getDataPointsVerified() {
     return m_dataPointsVerified;
    }
    
    /**
     * Return true if the task is a task of type parameter representing the actual run 
     * time parameter values. Default is false.
     */
    public boolean isTypeTarget() {
        return false;
    }
}
