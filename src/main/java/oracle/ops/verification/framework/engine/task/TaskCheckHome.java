/*
 * Checks a directory path across the node list, choosing the checks by the directory type. The
 * path and type come either from executable arguments parsed in init or from the three-argument
 * constructor. performTask validates the path and then dispatches on the type to one of three
 * check routines. Each routine runs VerificationUtil.checkPathWriteableCreateable into a local
 * ResultSet, may add further checks (group permissions for Oracle homes off Windows, free space
 * for an Oracle base), performs a TaskAnonymousProxy over those results and uploads them into
 * m_resultSet. Whether m_resultSet is then all success decides the printed summary and the return
 * value.
 */
package oracle.ops.verification.framework.engine.task;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import oracle.cluster.verification.InvalidPathException;
import oracle.cluster.verification.OracleDirectoryType;
import oracle.cluster.verification.SeverityType;
import oracle.cluster.verification.StorageSize;
import oracle.cluster.verification.StorageUnit;
import oracle.cluster.verification.VerificationException;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.engine.factory.context.VerificationTaskContext;
import oracle.ops.verification.framework.engine.factory.data.ExecutableArgument;
import oracle.ops.verification.framework.engine.factory.data.ExecutableInfo;
import oracle.ops.verification.framework.global.GlobalExecution;
import oracle.ops.verification.framework.report.ReportUtil;
import oracle.ops.verification.framework.util.Assert;
import oracle.ops.verification.framework.util.CVUVariableConstants;
import oracle.ops.verification.framework.util.CVUVariables;
import oracle.ops.verification.framework.util.FileInfo;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * Verifies that the given path is writeable by current user and does not already exist or if it exists, it is writeable.
 */
public class TaskCheckHome
   extends Task
{
   /**
    * Path under verification; it stays null until init or the direct constructor sets it, and
    * isTaskApplicable returns false while it is not a good string.
    */
   private String                m_location;
   /**
    * Selects which checks performTask runs and which messages getDefaultElementName and
    * getDefaultDescription return.
    */
   private OracleDirectoryType m_type;

  /**
   *  Minimum free space needed in a filesystem that hosts an Oracle Base.
   */
   private static final double OB_SPACE_REQUIRED = 1.0;

  /**
   *  Recommended free space in a filesystem that hosts an Oracle Base.
   */
   private static final double OB_SPACE_RECOMMENDED = 10.0;

   /**
    *  Recommended free space in a filesystem that hosts an Oracle Base
    *  for a domain cluster.
    */
   private static final double OB_SPACE_RECOMMENDED_DSC = 100.0;

   /**
    * Arguments are not read here; init reads them from the context's executable info.
    */
   public TaskCheckHome(VerificationTaskContext ctx)
   {
      super(ctx);
   }

   /**
    * Reads PATH and TYPE from the executable arguments; any other name is only traced. A repeated
    * name keeps its last value.
    */
   protected void init()
   {
      ExecutableInfo execInfo = m_ctx.getExecInfo();
      for(ExecutableArgument arg : execInfo.getExecutableArgs()){
         String argName = arg.getArgName();
         String argVal = arg.getArgVal(true);
         if("PATH".equals(argName)){
            m_location = argVal;
         }else if ("TYPE".equals(argName)){
            // Enum valueOf needs the exact constant name, for example "ORACLE_BASE", and throws
            // IllegalArgumentException for any other text.
            m_type = OracleDirectoryType.valueOf(argVal);
         }else{
            Trace.out("unknown argument. name=" + argName + ". value=" + argVal);
         }
      }
   }

   protected boolean isTaskApplicable() throws VerificationException
   {
      if(!VerificationUtil.isStringGood(m_location)){
         Trace.out("The task is not applicable because the home location is unavailable");
         return false;
      }
      return true;
   }

   /**
    * Sets the path and type directly, so init's argument parsing is not needed for this path.
    */
   public TaskCheckHome(String[] nodeList, String path, OracleDirectoryType type)
   {
      super(nodeList,null,1);
      m_location =path;
      m_type = type;
   }

   public boolean performTask(){
      boolean ret=true;
      try{
          // The path is validated before any type-specific work; an invalid path gives every node
          // status 2 plus the exception message, prints the error and returns false.
          Assert.assertPath(m_location);
      } catch(InvalidPathException ipe){
        Trace.out("InvalidPathException: "+ipe.getMessage());
        ErrorDescription errorDesc =
           new ErrorDescription(ipe.getMessage());
        m_resultSet.addErrorDescription(m_nodeList, errorDesc);
        m_resultSet.addResult(m_nodeList, 2);
        ReportUtil.printError(ipe.getMessage()+LSEP);
        return false;
     }

      // CRS and GI homes share one routine and Oracle and RAC homes another; a type not listed
      // leaves ret true and runs no checks.
      switch(m_type){
      case CRS_HOME:
      case GI_HOME:
         ret = performCRSHomeChecks();
         break;
      case ORACLE_HOME:
      case RAC_HOME:
         ret = performRACHomeChecks();
         break;
      case ORACLE_BASE:
         //Set severity
         if(!VerificationUtil.isPlatformWindows()
                                  && m_globalContext.isUpgrade()){
            Trace.out("Unix platform during upgrade. setting severity to FATAL");
            setSeverity(SeverityType.FATAL);
         }
         // The severity set just above applies only to Oracle base checks on non-Windows platforms
         // during an upgrade.
         ret = performOracleBaseChecks();
         break;
      default:
         break;
      }
    
     return ret;
  }

  /**
   * Checks to see that the destination CRS home is writable by the current user.
   */
   public boolean performCRSHomeChecks()
   {
      Trace.out("Performing destination CRS home verification task... ");
      ReportUtil.sureprintln(LSEP+
         s_gMsgBundle.getMessage("11981", false, new String[] {m_location}));
      Trace.out("Destination CRS home path[" + m_location + "]");

      ResultSet pathExCrRset = new ResultSet();
      // Fills a local result set first so that it can be wrapped by the proxy task below before it
      // reaches m_resultSet.
      VerificationUtil.checkPathWriteableCreateable(m_nodeList,m_location,pathExCrRset,false);

      // The proxy is labelled with the quoted path and performed on behalf of this task over the
      // per-node writeable results.
      Task anonymousTask =
         new TaskAnonymousProxy("'" + m_location + "'", m_nodeList, this, pathExCrRset);
      anonymousTask.perform();

      m_resultSet.uploadResultSet(pathExCrRset);

      // The summary reflects all of m_resultSet after the upload, not only the results produced
      // here.
      if(m_resultSet.allSuccess()){
         ReportUtil.sureprintln(
            s_gMsgBundle.getMessage("11982", false));
         return true;
      }else{
         ReportUtil.sureprintln(
            s_gMsgBundle.getMessage("11983", false));
         return false;
      }
   }

   /**
    * Same flow as performCRSHomeChecks, but off Windows it also merges in the group permission
    * results from checkRACHomePermissions.
    */
   private boolean performRACHomeChecks()
   {
      Trace.out("Performing Oracle home verification task... ");

      ReportUtil.sureprintln(LSEP+
         s_gMsgBundle.getMessage("11954", false, new String[] {m_location}));
      Trace.out("Oracle home path[" + m_location + "]");

      ResultSet pathExCrRset = new ResultSet();
      VerificationUtil.checkPathWriteableCreateable(m_nodeList,m_location,pathExCrRset,false);
      if (!VerificationUtil.isPlatformWindows()) {
         pathExCrRset.addResultSetData(checkRACHomePermissions());
      }
      
      Task anonymousTask =
         new TaskAnonymousProxy("'" + m_location + "'", m_nodeList, this, pathExCrRset);
      anonymousTask.perform();

      m_resultSet.uploadResultSet(pathExCrRset);

      if(m_resultSet.allSuccess()){
         ReportUtil.sureprintln(s_gMsgBundle.getMessage("11955", false));
         return true;
      }else{
         ReportUtil.sureprintln(s_gMsgBundle.getMessage("11956", false));
         return false;
      }

   }

   /**
    * Checks permissions on an existing RAC Home.
    * @return A <code>ResultSet</code> object describing the permission check results.
    */
   private ResultSet checkRACHomePermissions(){
      // Builds its own ResultSet; the caller merges it into the writeable/createable results.
      ResultSet permsCheckRes = new ResultSet();
      // Check permissions only if path exists
      Vector<String> succNodes = new Vector<String>();
      Vector<String> failNodes = new Vector<String>();
      // Splits the nodes into those where the path exists (succNodes) and the rest; only succNodes
      // is used afterwards.
      VerificationUtil.pathExists(m_nodeList, m_location, 
         1, succNodes, failNodes);
      // If the path does not exist on any node, the permissions check is
      // skipped; otherwise permissions are checked on the nodes where it exists.
      if (!succNodes.isEmpty()){
         // Only nodes that appear in the returned attribute table are evaluated in the loop; any
         // failures from fetching attributes go into permsCheckRes.
         Hashtable<String, FileInfo> nodeHomePathAttrTable = VerificationUtil.
            getFileAttributes(m_location, succNodes.toArray(new String[0]), permsCheckRes);
         // Used only in the traced error text, to show the group read and execute bits that the
         // loop requires.
         String expectedPermissions = new FileInfo.Permissions(
            "050").toStringGroup();
         for (String node : nodeHomePathAttrTable.keySet()){
            FileInfo.Permissions nodeHomePerms = nodeHomePathAttrTable.get(node).getFilePermissionsObj();
            Trace.out("RAC home (" + m_location +") has permissions (" +
               nodeHomePerms.toString() + ") on node (" + node + ")");
            // Both group read and group execute must be set for status 1; missing either gives
            // status 3.
            if (nodeHomePerms.isGroupReadable()&&nodeHomePerms.isGroupExecutable()) {
               permsCheckRes.addResult(node, 1);
            } else {
               permsCheckRes.addResult(node, 3);
               String errorMsg = "";
               if (! nodeHomePerms.isGroupReadable()) {
                  errorMsg = s_gMsgBundle.getMessage(
                     "11946", true, new String[]{m_location, node});
               }
               if (! nodeHomePerms.isGroupExecutable()) {
                  // When both bits are missing, the two messages are joined with a line separator;
                  // when only one is missing, it stands alone.
                  errorMsg+= (VerificationUtil.isStringGood(errorMsg)?LSEP:"")+
                     s_gMsgBundle.getMessage("11947", true, new String[]{m_location, node});
               }
               // The description is added to the whole set rather than to the node.
               permsCheckRes.addErrorDescription(new ErrorDescription(errorMsg));
               VerificationUtil.traceAndLogError("Incorret group permissions detected on " +
                  "RAC home path (" + m_location + ") on node (" + node + ") Expected atleast (" +
                  expectedPermissions + ") current (" + nodeHomePerms.toStringGroup() + ")");
            }// if
         }// for
      }else{
         // Does not exist on any node;report success on all
         permsCheckRes.addResult(m_nodeList, 1);
         // Every node gets status 1 here, because a home that exists nowhere has no permissions to
         // check.
         Trace.out("The home location (" + m_location + ") does not exist on any of " +
                   "the nodes. permissions check is being skipped. ");
      }// if
      return permsCheckRes;
   }

   /**
    * Runs the writeable/createable check, then checks free space on each node whose path check has
    * status 1, and merges both into m_resultSet through the proxy task.
    */
   private boolean performOracleBaseChecks() {
      Trace.out("Performing Oracle base verification task... ");

      ReportUtil.sureprintln(LSEP +
         s_gMsgBundle.getMessage("11964", false, new String[] {m_location}));
      Trace.out("Oracle base path[" + m_location + "]");

      ResultSet oBaseRset = new ResultSet();
      VerificationUtil.checkPathWriteableCreateable(m_nodeList,m_location,oBaseRset,false);

      // Per-node results of the path check, keyed by node name.
      Hashtable ht = oBaseRset.getResultTable();
      Enumeration e = ht.keys();
      ht.size();

      // pathNodeMap is used for grouping nodes based on the longest existing path
      // where Oracle Base can be installed.
      HashMap<String,List<String>> pathNodeMap = new HashMap<String,List<String>>();
      // Groups the nodes with status 1 by the first info element of their result, so that free
      // space is queried once per distinct path. For example, if n1 and n2 both report "/u01", one
      // entry maps "/u01" to [n1, n2]. Nodes with any other status get no space check.
      while (e.hasMoreElements()) {
         String node = (String) e.nextElement();
         Result pathResult = (Result)ht.get(node);
         if (pathResult.getStatus() == 1) {
            // Get the longest path on that node
            String longestPath = (String)pathResult.getResultInfoSet().firstElement();
            if (pathNodeMap.containsKey(longestPath)) {
                pathNodeMap.get(longestPath).add(node);
            }
            else {
                List<String> nodeList = new ArrayList<String>();
                nodeList.add(node);
                pathNodeMap.put(longestPath, nodeList);
            }
         }
      }

      ResultSet spaceRset = new ResultSet();

      // Space results go into a separate set and are then added to oBaseRset, so both kinds of
      // result pass through the proxy task together.
      checkOracleBaseSpace(pathNodeMap,spaceRset);

      oBaseRset.addResultSetData(spaceRset);

      Task anonymousTask =
         new TaskAnonymousProxy("'" + m_location + "'", m_nodeList, this, oBaseRset);
      anonymousTask.perform();

      m_resultSet.uploadResultSet(oBaseRset);

      if(m_resultSet.allSuccess()){
         ReportUtil.sureprintln(s_gMsgBundle.getMessage("11965", false));
         return true;
      }else{
         ReportUtil.sureprintln(s_gMsgBundle.getMessage("11966", false));
         return false;
      }
   }

   /**
    * Compares each node's free space with 1 GB required and 10 GB recommended. The recommendation
    * becomes 100 GB when the cluster type variable equals "domain", ignoring case.
    */
   private void checkOracleBaseSpace(HashMap<String,List<String>> pathNodeMap,
                                     ResultSet spaceRset) {
      double spaceRec = OB_SPACE_RECOMMENDED;
      String clusterType =
         CVUVariables.getValue(CVUVariableConstants.RSP_CLUSTERTYPE_OPT);
      if (VerificationUtil.isStringGood(clusterType) &&
          "domain".equalsIgnoreCase(clusterType)) {
         spaceRec = OB_SPACE_RECOMMENDED_DSC;
      }
     
      StorageSize recSpace = new StorageSize(spaceRec,StorageUnit.GBYTE);
      StorageSize reqSpace = new StorageSize(OB_SPACE_REQUIRED,StorageUnit.GBYTE);
      ResultSet resultSet = new ResultSet();
      ResultSet fsrSet = new ResultSet();
      // One free-space query per distinct path, sent only to the nodes grouped under it.
      for (Map.Entry<String,List<String>> entry : pathNodeMap.entrySet()) {
         String location = entry.getKey();
         List<String> nodeList = entry.getValue();
         // Clearing before each query keeps one group's results from being added again with the
         // next group.
         fsrSet.clear();
         Trace.out("Getting free space for " +location+ " on nodes "+
                           VerificationUtil.strCollection2String(nodeList));
         GlobalExecution globalExec = new GlobalExecution();
         globalExec.getFreeSpace(nodeList.toArray(new String[0]), location, fsrSet);
         resultSet.addResultSetData(fsrSet);
      }
      // Judges every node that appears in the merged free-space results.
      Hashtable t = resultSet.getResultTable();
      Enumeration e = t.keys();
      while(e.hasMoreElements()){
         String node = (String)e.nextElement();
         Result result = (Result)t.get(node);
         boolean gotSpaceValue = false;
         // A status 1 result is expected to carry the available bytes as a Long in its first info
         // element.
         if(result.getStatus()==1){
            long avlSpace;
            try{
               Long lAvl = (Long)result.getResultInfoSet().firstElement();
               avlSpace=lAvl.longValue();
               StorageSize avlSpaceMS = new StorageSize(avlSpace,StorageUnit.BYTE);
               // With 0.5 GB free, the node is below the 1 GB requirement and gets status 3. With
               // 5 GB free, it passes the requirement but is below the 10 GB recommendation and
               // gets status 4. With 20 GB free, no result is added for the node.
               if(avlSpaceMS.compareTo(reqSpace)<0){
                  VerificationUtil.traceAndLog("Insufficient space on node: "+
  		  		node+" [Required="+reqSpace+", Available="+avlSpaceMS+"]");               
                  spaceRset.addResult(node, 3);
                  ErrorDescription errDesc = new ErrorDescription(
                     s_msgBundle.getMessage("7501",
   						   true,
   						   new String[]{ m_location, 
                                                                 node,
                                                                 ReportUtil.unitizeSize(reqSpace),
                                                                 ReportUtil.unitizeSize(avlSpaceMS)}));
                  spaceRset.addErrorDescription(node, errDesc);

                }else if(avlSpaceMS.compareTo(recSpace)<0){
                    VerificationUtil.traceAndLog("Insufficient space on node: "+
                                                 node+" [Required="+recSpace+", Available="+avlSpaceMS+"]");
                    spaceRset.addResult(node, 4);
                    ErrorDescription errDesc = new ErrorDescription(
                       s_msgBundle.getMessage("7501",
                                                   true,
                                                   new String[]{ m_location, 
                                                                 node,
                                                                 ReportUtil.unitizeSize(recSpace),
                                                                 ReportUtil.unitizeSize(avlSpaceMS)}));
                    spaceRset.addErrorDescription(node, errDesc);
                 }
                 // Reached only when the value was read, whether or not a shortfall was recorded.
                 gotSpaceValue=true;
              } catch(NumberFormatException nfe){
  	         Trace.out(nfe);
              }
           }
           // A result without status 1, or one that threw NumberFormatException, is recorded as
           // status 2 with message 7592.
           if(!gotSpaceValue){
              VerificationUtil.traceAndLog("Free space  couldn't be obtained from node: "+node);
              ErrorDescription errDesc  =
                 new ErrorDescription(
                    s_msgBundle.getMessage("7592", true, new String[]{m_location, node}));
              spaceRset.addResult(node, 2);
              spaceRset.addErrorDescription(node, errDesc);

           }
      }
   }

   /**
    * Returns null when the type matches no listed case.
    */
   public String getDefaultElementName(){
      String elem = null;
      switch(m_type){
         case CRS_HOME:
         case GI_HOME:
            elem = s_gMsgBundle.getMessage("11979", false, new String[] {m_location});
            break;
         case ORACLE_HOME:
         case RAC_HOME:
            elem = s_gMsgBundle.getMessage("11952", false, new String[] {m_location});
            break;
         case ORACLE_BASE:
            elem = s_gMsgBundle.getMessage("11962", false, new String[] {m_location});
            break;
         default:
            break;
      }
      return elem;
   }

   /**
    * Same type grouping as getDefaultElementName; an unlisted type leaves the description null.
    */
   public String getDefaultDescription()
   {
      String description = null;
      switch(m_type){
         case CRS_HOME:
         case GI_HOME:
            description = s_gMsgBundle.getMessage("11980", false, new String[] {m_location});
            break;
         case ORACLE_HOME:
         case RAC_HOME:
            description = s_gMsgBundle.getMessage("11953", false, new String[] {m_location});
            break;
         case ORACLE_BASE:
            description = s_gMsgBundle.getMessage("11963", false, new String[] {m_location});
            break;
      }
      return description;
   }
}
