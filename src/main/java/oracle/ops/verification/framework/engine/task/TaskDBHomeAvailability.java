/*
 * Checks that each database home holds the oracle executable on the nodes under check. init loads
 * the database list, and isTaskApplicable skips the task when that list is empty. performTask
 * parses admin-managed and policy-managed database details from tagged text returned by
 * CVUHelperUtil. It checks each admin database on the listed nodes that host its instances, then
 * each policy database on the listed nodes left over. The admin pass fills
 * m_adminDBConfiguredNodes for the policy pass, so the two loops must keep this order. Homes not
 * on ACFS go to checkFileExistence, which runs the check on each node and collects the failing
 * nodes.
 */
package oracle.ops.verification.framework.engine.task;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import oracle.cluster.verification.SeverityType;
import oracle.cluster.verification.VerificationException;
import oracle.cluster.verification.util.DBUtils;
import oracle.cluster.verification.util.DBUtilsException;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.nativesystem.NativeSystem;
import oracle.ops.mgmt.nativesystem.SystemFactory;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.engine.factory.context.VerificationTaskContext;
import oracle.ops.verification.framework.global.GlobalExecution;
import oracle.ops.verification.framework.report.ReportUtil;
import oracle.ops.verification.framework.storage.StorageException;
import oracle.ops.verification.framework.storage.VerifyStorage;
import oracle.ops.verification.framework.util.CVUHelperUtil;
import oracle.ops.verification.framework.util.RootAutomationUtility;
import oracle.ops.verification.framework.util.VerificationUtil;
import oracle.ops.verification.helper.CVUHelperConstants;
import oracle.ops.verification.util.GenericUtil;
import oracle.ops.verification.util.ParsingException;

public class TaskDBHomeAvailability extends Task implements CVUHelperConstants
{
  /**
   * Database names from DBUtils.getDatabases. The field stays null if the active CRS version is
   * unknown or the lookup throws, and then isTaskApplicable returns false. It is only read by that
   * applicability test.
   */
  private String[] m_databases = null;

  /**
   * Holds, without duplicates, every listed node that hosts an instance of any admin-managed
   * database. The admin pass of performTask fills it and the policy pass subtracts it from the
   * node list. Nothing clears it, so entries stay across calls on the same instance.
   */
  private List<String> m_adminDBConfiguredNodes = new ArrayList<>();

  public TaskDBHomeAvailability(VerificationTaskContext ctx)
  {
    super(ctx);
  }

  /**
   * Errors here are only logged, which leaves m_databases null so the task is skipped instead of
   * failing.
   */
  protected void init()
  {
    Version actCRSVerObj = VerificationUtil.getCRSActiveVersionObj();

    if (actCRSVerObj != null)
    {
      DBUtils dbutils = new DBUtils(actCRSVerObj);
      try
      {
        this.m_databases = dbutils.getDatabases();
      } catch (DBUtilsException dbe) {
        VerificationUtil.traceAndLogError("DBUtilsException occurred while retrieving database list. Error is : " + dbe.getMessage());
      }
    }
    else VerificationUtil.traceAndLogError("CRS active version found to be null");
  }

  protected boolean isTaskApplicable() throws VerificationException {
    if ((this.m_databases == null) || (this.m_databases.length <= 0)) {
      VerificationUtil.traceAndLog("Skipping DB home availability check. No databases to check for.");

      return false;
    }
    return true;
  }

  /**
   * Unlike the context constructor, this one marks the task IGNORABLE.
   */
  public TaskDBHomeAvailability(String[] nodeList) {
    super(nodeList);
    setSeverity(SeverityType.IGNORABLE);
  }

  public boolean performTask()
  {
    boolean retVal = true;
    String dbName, databaseInfo, errMsg;
    int resultFlag;
    Trace.out("Performing database home availability check...");
    // The whole node list gets status 1 before any per-node outcome is added below.
    this.m_resultSet.addResult(this.m_nodeList, 1);
    ReportUtil.println(s_gMsgBundle.getMessage("11862", false));

    ResultSet dbRsltSet = new ResultSet();
    // Errors that cvuhelper reports go into dbRsltSet. That set is merged into this task's results
    // before the empty-text test, so those errors are kept even when the method returns false
    // early.
    databaseInfo = CVUHelperUtil.getAdminAndPolicyDBInfo(dbRsltSet);
    this.m_resultSet.addResultSetData(dbRsltSet);
    if (!(VerificationUtil.isStringGood(databaseInfo))) {
      Trace.out("cvuhelper failed to get the DB info");
      return false;
    }

    // missing homes are reported with a different status when root execution is configured
    if (RootAutomationUtility.isRootExecutionConfigured())
      resultFlag = 3;
    else
    {
      resultFlag = 4;
    }

    // Either section may be absent; each one is processed only when its extracted text is
    // non-empty.
    String adminDBInfo = VerificationUtil.fetchTextByTags(databaseInfo, "<ADMIN_DBINFO>", "</ADMIN_DBINFO>");

    String policyDBInfo = VerificationUtil.fetchTextByTags(databaseInfo, "<POLICY_DBINFO>", "</POLICY_DBINFO>");

    if (VerificationUtil.isStringGood(adminDBInfo)) {
      Trace.out("Admin managed databases exists in the cluster");
      String adminDBInfoArr[] = VerificationUtil.fetchTextByTagsRepeat(adminDBInfo, "<DB_INFO>", "</DB_INFO>");

      for (String dbInfo : adminDBInfoArr) {
        try
        {
          HashMap<String, String> nodeInstanceMap = new HashMap<>();
          // NODE_INSTANCE_INFO holds space-separated node:instance pairs. For example,
          // "Node1:orcl1 node2:orcl2" gives the map {node1=orcl1, node2=orcl2}. An entry with no
          // part after a colon is dropped.
          String nodeInstanceInfo[] = VerificationUtil.string2strArr(GenericUtil.getValueByKey(dbInfo, "NODE_INSTANCE_INFO"), " ");

          for (String nodeInstance : nodeInstanceInfo)
          {
            String nodeInstanceArr[] = VerificationUtil.string2strArr(nodeInstance, ":");
            if (nodeInstanceArr.length > 1) {
              nodeInstanceMap.put(nodeInstanceArr[0].toLowerCase(), nodeInstanceArr[1]);
            }
          }
          // Keys were lower-cased above, so retainAll keeps only m_nodeList entries written in
          // lower case. With m_nodeList {node2, node3}, the example map leaves [node2].
          List<String> adminDBConfiguredNodes = new ArrayList<>(nodeInstanceMap.keySet());
          adminDBConfiguredNodes.retainAll(Arrays.asList(this.m_nodeList));
          for (String adminDBConfiguredNode : adminDBConfiguredNodes) {
            if (!(this.m_adminDBConfiguredNodes.contains(adminDBConfiguredNode)))
              this.m_adminDBConfiguredNodes.add(adminDBConfiguredNode);
          }
          // A database with no instance on the listed nodes is not checked in this pass.
          if (adminDBConfiguredNodes.size() > 0) {
            String[] dbHomeInfo = null;
            // The text before the NODE_INSTANCE_INFO tag, minus the one character just before the
            // tag, is split into tokens. The first token is the database name and the second is
            // its home. If the tag is absent or fewer than two tokens result, the database is
            // skipped without a message.
            int index = dbInfo.indexOf("<NODE_INSTANCE_INFO");
            if (index != -1) {
              dbHomeInfo = VerificationUtil.string2strArr(dbInfo.substring(0, index - 1));
            }
            if ((dbHomeInfo != null) && (dbHomeInfo.length > 1)) {
              List<String> verificationFailedNodeList = new ArrayList<>();
              dbName = dbHomeInfo[0];
              String oracleHome = dbHomeInfo[1];

              // Only the nodes that host this database are checked, not the whole node list.
              boolean homeExists = checkOracleHomeAvailability(adminDBConfiguredNodes, oracleHome, verificationFailedNodeList);

              // A false result with an empty failed list adds nothing here, because
              // checkOracleHomeAvailability or checkFileExistence has already recorded that
              // outcome in the result set.
              if (homeExists)
                Trace.out("Admin managed Database home " + oracleHome + " exists on all the nodes which are being " + " added to the cluster");

              else if (verificationFailedNodeList.size() > 0) {
                VerificationUtil.traceAndLog("Admin managed Database home " + oracleHome + " does not exist on nodes:" + VerificationUtil.strList2List(verificationFailedNodeList) + "  which are being added to the cluster");

                // Instance names follow the order of verificationFailedNodeList. With failed nodes
                // [node1, node2] and the map above, this yields "orcl1,orcl2".
                StringBuffer instanceNames = new StringBuffer("");
                boolean first = true;
                for (String verificationFailedNode : verificationFailedNodeList) {
                  if (first)
                    first = false;
                  else {
                    instanceNames.append(",");
                  }
                  instanceNames.append(nodeInstanceMap.get(verificationFailedNode));
                }

                if (resultFlag == 3)
                  errMsg = s_gMsgBundle.getMessage("11865", true, new String[] { oracleHome, dbName, instanceNames.toString(), VerificationUtil.strList2List(verificationFailedNodeList) });
                else {
                  errMsg = s_gMsgBundle.getMessage("11866", true, new String[] { oracleHome, dbName, instanceNames.toString(), VerificationUtil.strList2List(verificationFailedNodeList) });
                }

                // The chosen resultFlag goes only to the nodes where the home is missing.
                this.m_resultSet.addResult(verificationFailedNodeList, resultFlag);
                ErrorDescription errDesc = new ErrorDescription(errMsg);
                this.m_resultSet.addErrorDescription(errDesc);

                ReportUtil.sureprintln(errMsg);
                retVal = false;
              }
            }
          } else Trace.out("Configured admin managed databased not found on the  nodes being added to the cluster");

        }
        catch (ParsingException p)
        {
          // A parse error gives every listed node status 2 and moves on to the next database.
          // Results from earlier databases stay in place.
          errMsg = s_gMsgBundle.getMessage("11870", true) + this.LSEP + p.getMessage();

          VerificationUtil.traceAndLog(errMsg);
          this.m_resultSet.addResult(this.m_nodeList, 2);
          ErrorDescription errDesc = new ErrorDescription(errMsg);
          this.m_resultSet.addErrorDescription(errDesc);
          ReportUtil.sureprintln(errMsg);
          retVal = false;
        }
      }
    }

    if (VerificationUtil.isStringGood(policyDBInfo)) {
      Trace.out("Policy managed databases exists in the cluster");
      String[] policyDBInfoArr = VerificationUtil.fetchTextByTagsRepeat(policyDBInfo, "<DB_INFO>", "</DB_INFO>");

      for (String dbInfo : policyDBInfoArr) {
        // Policy DB_INFO entries carry no node-instance part. The whole entry is tokenised, with
        // the name first and the home second.
        String[] dbHomeInfo = VerificationUtil.string2strArr(dbInfo);
        if (dbHomeInfo.length > 1) {
          List<String> verificationFailedNodeList = new ArrayList<>();
          String dbname = dbHomeInfo[0];
          String oraclehome = dbHomeInfo[1];

          // The list is copied into an ArrayList because the fixed-size Arrays.asList view would
          // reject removeAll. With m_nodeList {n1, n2, n3} and admin nodes {n2}, the policy check
          // runs on [n1, n3].
          List<String> policyDBnodeList = new ArrayList<>(Arrays.asList(this.m_nodeList));
          policyDBnodeList.removeAll(this.m_adminDBConfiguredNodes);

          boolean homeExists = checkOracleHomeAvailability(policyDBnodeList, oraclehome, verificationFailedNodeList);

          if (homeExists)
            Trace.out("Policy managed Database home" + oraclehome + " exists on all the nodes which are being added " + " to the cluster");

          else if (verificationFailedNodeList.size() > 0) {
            VerificationUtil.traceAndLog("Policy managed Database home " + oraclehome + " does not exist on nodes:" + VerificationUtil.strList2List(verificationFailedNodeList) + "  which are being added to the cluster");

            if (resultFlag == 3)
              errMsg = s_gMsgBundle.getMessage("11885", true, new String[] { oraclehome, dbname, VerificationUtil.strList2List(verificationFailedNodeList) });
            else {
              errMsg = s_gMsgBundle.getMessage("11867", true, new String[] { oraclehome, dbname, VerificationUtil.strList2List(verificationFailedNodeList) });
            }

            this.m_resultSet.addResult(verificationFailedNodeList, resultFlag);
            ErrorDescription errDesc = new ErrorDescription(errMsg);
            this.m_resultSet.addErrorDescription(errDesc);

            ReportUtil.sureprintln(errMsg);
            retVal = false;
          }
        }
      }
    }
    // retVal is cleared only by a reported missing home or a parse error, and the closing summary
    // message follows it.
    if (retVal) {
      Trace.out("All the Database homes exist on the nodes which are being added to the cluster");

      ReportUtil.sureprintln(s_gMsgBundle.getMessage("11863", false));
    } else {
      Trace.out("All or some of the Database homes does not exist on the nodes which are being added to the cluster");

      ReportUtil.sureprintln(s_gMsgBundle.getMessage("11864", false));
    }
    return retVal;
  }

  /**
   * Returns true when the home is on ACFS or the file exists on every node, and false otherwise.
   * The ACFS test runs against the local node only, yet its answer applies to every node in the
   * list. On StorageException all these nodes get status 2, and verificationFailedNodeList stays
   * empty.
   */
  private boolean checkOracleHomeAvailability(List<String> nodeList, String oracleHome, List<String> verificationFailedNodeList)
  {
    NativeSystem nativeSys = new SystemFactory().CreateSystem();
    VerifyStorage verifyStorage = new VerifyStorage();

    boolean retVal = true;

    try {
      if (!(verifyStorage.isACFS(this.m_localNode, oracleHome))) {
        // The path is the home's bin directory joined with the executable name that NativeSystem
        // gives for "oracle" on this platform.
        String filePath = oracleHome + File.separator + "bin" + File.separator + nativeSys.getExeName("oracle");

        retVal = checkFileExistence(filePath, nodeList, verificationFailedNodeList);
      }
      else {
        VerificationUtil.traceAndLog("Storage type retreived for Oracle Home: " + oracleHome + " is ACFS");
      }
    } catch (StorageException se) {
      VerificationUtil.traceAndLog("Failed to retrieve the storage type of  Oracle Home " + oracleHome);

      String errStr = s_gMsgBundle.getMessage("11420", true, new String[] { oracleHome });

      // The exception text is appended only when it is non-empty.
      if (VerificationUtil.isStringGood(se.getMessage())) {
        errStr = errStr + this.LSEP + se.getMessage();
      }
      this.m_resultSet.addResult(nodeList, 2);
      ErrorDescription errDesc = new ErrorDescription(errStr);
      this.m_resultSet.addErrorDescription(errDesc);
      ReportUtil.sureprintln(errStr);
      retVal = false;
    }
    return retVal;
  }

  /**
   * Returns true only when every node succeeds; otherwise it returns false, even if no node was
   * added to verificationFailedNodeList. Nodes with status 3 go into that list and nodes with
   * status 1 are ignored. Any other status is stored per node in the task's result set, with
   * message 5310 and the node's error text.
   */
  private boolean checkFileExistence(String filePath, List<String> nodeList, List<String> verificationFailedNodeList)
  {
    GlobalExecution globalExec = new GlobalExecution();
    ResultSet resultSet = new ResultSet();
    // GlobalExecution takes the nodes as an array.
    String[] nodeListArr = nodeList.toArray(new String[nodeList.size()]);

    globalExec.checkFileExistence(nodeListArr, filePath, resultSet);

    if (resultSet.allSuccess()) {
      return true;
    }

    Hashtable ht = resultSet.getResultTable();
    Enumeration e = ht.keys();
    while (e.hasMoreElements()) {
      String node = (String)e.nextElement();
      Result result = (Result)ht.get(node);
      if ((result != null) && (result.getStatus() == 3)) {
        verificationFailedNodeList.add(node);
      }
      else if ((result != null) && (result.getStatus() == 1));
      else
      {
        String errMsg = s_msgBundle.getMessage("5310", true, new String[] { filePath, node }) + this.LSEP + result.getErrMessage();

        ErrorDescription errorDesc = new ErrorDescription(errMsg);
        this.m_resultSet.addErrorDescription(node, errorDesc);
        this.m_resultSet.addResult(node, result.getStatus());
      }
    }

    // The nodes with status 3 are also printed together with the file path.
    if (verificationFailedNodeList.size() > 0) {
      String errMsg = s_gMsgBundle.getMessage("9021", true, new String[] { filePath, VerificationUtil.strList2List(verificationFailedNodeList) });

      Trace.out(errMsg);
      ReportUtil.println(errMsg);
    }

    return false;
  }

  public String getDefaultDescription() {
    return s_gMsgBundle.getMessage("11861", false);
  }

  public String getDefaultElementName() {
    return s_gMsgBundle.getMessage("11860", false);
  }
}
