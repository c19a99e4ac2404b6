package oracle.ops.verification.framework.engine.task;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.cluster.verification.VerificationError;
import oracle.cluster.verification.VerificationException;
import oracle.cluster.verification.database.DatabaseConnectInfo;
import oracle.cluster.verification.util.DBUtilsException;
import oracle.cluster.verification.util.DatabaseInfo;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.command.VerificationCommand;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultKeyType;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.engine.factory.context.VerificationTaskContext;
import oracle.ops.verification.framework.global.GlobalHandler;
import oracle.ops.verification.framework.report.ReportUtil;
import oracle.ops.verification.framework.util.CVUHelperUtil;
import oracle.ops.verification.framework.util.CVUVariableConstants;
import oracle.ops.verification.framework.util.CVUVariables;
import oracle.ops.verification.framework.util.VerificationLogData;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * Checks for existence of groups and consistency of OSDBA, OSOPER and OSDBA for ASM.
 */
public class TaskOSDbGroupsExistence extends DatabaseTask
{
    /**
     * Each key in m_oskeys is the osdbagrp flag for the group at the same index in m_osgroups, so
     * the two arrays must stay aligned. Likewise m_osasmkeys pairs with m_osasmgroups. The pre-12c
     * list keeps only the first two entries, which still match "-d" and "-o".
     */
    private static final String []m_osgroups = new String[] {"OSDBA", "OSOPER", "OSBACKUPDBA", "OSDGDBA", "OSKMDBA"};
    private static final String []m_osgroups_pre_121 = new String[] {"OSDBA", "OSOPER"};
    private static final String []m_oskeys  = new String[] {"-d","-o","-b", "-g", "-k"};
    private static final String []m_osasmgroups = new String[]{"OSASM", "OSDBA for ASM"};
    private static final String []m_osasmkeys  = new String[] {"-a","-d"};
    private String[] m_groupnames;
    private boolean m_grpFetchFailed;

    public TaskOSDbGroupsExistence(VerificationTaskContext ctx)
    {
      super(ctx);
    }
    /**
     * Verifies the applicability of the task in a given database context.
     */
    @Override
    protected boolean isTaskApplicable() throws VerificationException
    {
      return m_isDBInfoInitialized;
    }
    
    @Override
    protected void init() {
      super.init();
    }
    
    /**
     * Constructor.
     */
    public TaskOSDbGroupsExistence(Version crsVer, Collection<DatabaseConnectInfo> dbConInfo)
    {
      super(crsVer, dbConInfo);
    }

    /**
     * Perform the OSDB groups consistency check.
     */
    @Override
    public boolean performTask()
    {
      boolean retVal = true;
      ArrayList<String> failedDBList = new ArrayList<String>();
      ArrayList<String> failedNodeList = new ArrayList<String>();
      String failedDB = "";
      String commaString = "";

      Trace.out("Performing OSDB groups consistency check...");
      ReportUtil.sureprintln(s_gMsgBundle.getMessage("11313", false));
      // One failure result is recorded per failing database. The final summary also names the
      // union of the nodes of every failed database, with no duplicates.
      for (String database : databases())
      {
        boolean dbPassed = true;
        try
        {
          String[] nodeList = m_dbUtils.getNodes(database);
          DatabaseInfo dbInfo = getDatabaseInfo(database);
          String oraHome = dbInfo.getHome();
          String asmHome = getASMHome();
          String [] osgroups = m_osgroups;

          //Run for databases lower than 12c
          if( Version.isPre12c( dbInfo.getVersion())) {
            osgroups = m_osgroups_pre_121;
          }
          //Check if OSDB groups are consistent either across the nodes of RAC database
          //or across the nodes where DB instance for SI database is running

          if (verifyGroupConsistency(nodeList, oraHome, database, osgroups, m_oskeys) == false |
              verifyGroupConsistency(nodeList, asmHome, database, m_osasmgroups, m_osasmkeys) == false)
          {
            retVal &= false;
            dbPassed = false;
            Trace.out("Check for consistency failed for database " + database + ".");
            String errMsg = s_gMsgBundle.getMessage("11317", false, new String[] {database});
            ReportUtil.sureprintln(errMsg);
            ErrorDescription errDesc = new ErrorDescription(errMsg);
            m_resultSet.addErrorDescription(database, errDesc);
            m_resultSet.addResult(database, 3, ResultKeyType.DB_INSTANCE);

            for (String node : nodeList)
            {
              if (!failedNodeList.contains(node))
              {
                failedNodeList.add(node);
              }
            }
          }
          else
          {
            Trace.out("Check for OSDB consistency passed for database " + database + ".");
            ReportUtil.sureprintln(s_gMsgBundle.getMessage("11316", false, new String[] {database}));
            m_resultSet.addResult(database, 1, ResultKeyType.DB_INSTANCE);
          }
        }
        catch (DBUtilsException duEx)
        {
          Trace.out("DBUtilsException while verifying OSDB groups for database " + database + ". message :" + duEx.getMessage());
          String errMsg = s_gMsgBundle.getMessage("11318", true, new String[] {duEx.getMessage()});
          ReportUtil.sureprintln(errMsg);
          m_resultSet.addResult(database, 2, ResultKeyType.DB_INSTANCE);
          ErrorDescription errDesc = new ErrorDescription(errMsg);
          m_resultSet.addErrorDescription(database, errDesc);
          VerificationLogData.log(errMsg);
          retVal &= false;
          dbPassed = false;
        }
        catch (DatabaseTaskException dbEx)
        {
          Trace.out("DatabaseTaskException while verifying OSDB groups for database " + database + ". message :" + dbEx.getMessage());
          String errMsg = s_gMsgBundle.getMessage("11318", true, new String[] {dbEx.getMessage()});
          ReportUtil.sureprintln(errMsg);
          m_resultSet.addResult(database, 2, ResultKeyType.DB_INSTANCE);
          ErrorDescription errDesc = new ErrorDescription(errMsg);
          m_resultSet.addErrorDescription(database, errDesc);
          VerificationLogData.log(errMsg);
          retVal &= false;
          dbPassed = false;
        }

        if (!dbPassed)
        {
          failedDBList.add(database);
          failedDB = failedDB + commaString + database;
          commaString = ", ";
        }
      }

      //Report final consistency result
      if (retVal == true)
      {
        Trace.out("Check for OSDB groups consistency passed");
        ReportUtil.sureprintln(s_gMsgBundle.getMessage("11315", false));
        m_resultSet.addResult(databases(), 1, ResultKeyType.DB_INSTANCE);
      }
      else
      {
        Trace.out("Check for OSDB groups consistency failed");
        failedDBList.trimToSize();
        String errMsg = s_gMsgBundle.getMessage("11330", true, new String[] {failedDB,
            VerificationUtil.strList2List(failedNodeList)});
        ReportUtil.sureprintln(errMsg);
        m_resultSet.addResult(failedDBList.toArray(new String[0]),
                              3,
                              ResultKeyType.DB_INSTANCE);
        ErrorDescription errDesc = new ErrorDescription(errMsg);
        VerificationLogData.log(errMsg);
        m_resultSet.addErrorDescription(errDesc);
      }
      return retVal;
    }

    /**
     * Checks that each group returned by the osdbagrp utility is the same
     * on all the nodes and, if so, that the group exists on all the nodes.
     * @param nodeList
     * @param oraHome Oracle Home
     * @param database db name
     * @param groups names of the groups being checked
     * @param keys osdbagrp keys for the groups to be checked
     * @return true on success else false
     */
    private boolean verifyGroupConsistency(String[] nodeList, String oraHome, String database,
        String[] groups, String[] keys)
    {
      Trace.out("Start consistency  check...");

      boolean retVal = true;
      boolean groupCheckPassed = true;
      String groupValue = "";
      ArrayList<String> failedNodeList = new ArrayList<String>();
      TaskGroupExistence tGrpExistence = null;
      // m_groupnames[j] lines up with nodeList[j] because getOSDBGrp returns one entry per node in
      // node order. The first node's value is the reference that the other nodes are compared
      // against.
      for (int i = 0; i < groups.length; i++)
      {
        Trace.out("Starting consistency check for group " + groups[i]);
        // key is group name, value is the a vector of node names.
        Hashtable<Object, Vector<Object>> grpTable = new Hashtable<Object, Vector<Object>>();
        m_grpFetchFailed = false;
        m_groupnames = getOSDBGrp(nodeList, oraHome, keys[i], database);
        if (m_grpFetchFailed)
        {
          retVal &= false;
        }
        for (int j = 0; j < m_groupnames.length; j++)
        {
          if (j == 0)
          {
            groupValue = m_groupnames[j];
          }
          if (!(m_groupnames[j].equals(groupValue)))
          {
            Trace.out("Group " + groups[i] + " not consistent in node " + nodeList[j]);
            retVal &= false;
            groupCheckPassed &= false;
          }
          VerificationUtil.updateResultMap(grpTable,  m_groupnames[j], nodeList[j]);
        }
        /* If the group is not consistent across the nodes, do not try to verify
           its existence but just add the current nodelist to the list of failed nodes */
        if (!groupCheckPassed)
        {
          failedNodeList.addAll(Arrays.asList(nodeList));
        }
        else
        {
          // if not an empty string check for existence
          if (groupValue.trim().length() > 0)
          {
            tGrpExistence = TaskGroupExistence.generate(groupValue, nodeList);
            addChildTask(tGrpExistence);
            if (!tGrpExistence.perform())
            {
              m_resultSet.uploadResultSet(tGrpExistence.getResultSet());
              // This adds every failed node that has accumulated in m_resultSet, not only the
              // nodes from this child task.
              failedNodeList.addAll(m_resultSet.getFailedNodes());
              retVal &= false;
              groupCheckPassed &= false;
            }
            else
            {
              Trace.out("Check for existance of group " + groups[i] +
                        " for database " + database + " passed");
            }
          }
        }
        if (groupCheckPassed)
        {
          Trace.out("Group " + groups[i] + " passed consistency check for database " + database + ".");
          ReportUtil.sureprintln(s_gMsgBundle.getMessage("11319", false, new String[] {groups[i], database}));
        }
        else
        {
          // groupCheckPassed is false here
          failedNodeList.trimToSize();
          String failNodes = VerificationUtil.strList2List(failedNodeList);
          String errMsg = s_gMsgBundle.getMessage("11320", false, new String[] {groups[i], failNodes, database});
          ReportUtil.sureprintln(errMsg);
          // This builds one detail entry per distinct group name, for example "[OSDBA:dba:n1,n2;
          // OSDBA:dbx:n3]". Hashtable order decides the sequence of the entries.
          Enumeration e = grpTable.keys();
          boolean first = true;
          StringBuffer osGrpNamesDisplayString = new StringBuffer();
          while (e.hasMoreElements())
          {
            String key = (String)e.nextElement();  // the group name 
            Vector nodeVector = grpTable.get(key); // nodes with group name key
            String nodes = VerificationUtil.strVect2List(nodeVector);

            if (first)
            {
              first = false; osGrpNamesDisplayString.append("[");
            }
            else
            {
              osGrpNamesDisplayString.append("; ");
            }
            osGrpNamesDisplayString.append(groups[i] + ":" + key + ":" + nodes);
            String errorMessage = s_gMsgBundle.getMessage("11331", false,
                                       new String[] {groups[i], key, nodes});
            ReportUtil.sureprintln(errorMessage);
          }
          osGrpNamesDisplayString.append("]");
          // We don't add failed nodes here
          m_resultSet.addResult(database, 3,
            ResultKeyType.DB_INSTANCE); 
          // Add additional information
          ErrorDescription errDesc = new
            ErrorDescription(errMsg + " " + osGrpNamesDisplayString);
          m_resultSet.addErrorDescription(database, errDesc);
          failedNodeList.clear();
        }
        // These are reset per group so that one group's failure does not mark the next group.
        // retVal keeps the combined result across groups.
        groupCheckPassed = true;
      }
      return retVal;
    }

    /**
     * Returns the OSDBA Groups by executing the utility osdbagrp.
     * If it succeeds on all the nodes, returns the list of groups;
     * otherwise records the errors and returns empty group names.
     *
     * @param nodeList nodes for which the osdba is to be run
     * @param homeLocation Oracle Home
     * @param keyArg key for which group is to be fetched
     * @param database db name
     * @return list of groups
     */
    private String[] getOSDBGrp(String[] nodeList, String homeLocation, 
                                           String keyArg, String database)
    {
      // initialize group name strings
      String[] dbaGrp = new String[nodeList.length];
      for (int i = 0; i < nodeList.length; i++)
      {
        dbaGrp[i] = "";
      }

      VerificationCommand[] command = new VerificationCommand[nodeList.length];

      // Every node runs osdbagrp from the same home path, given with the single key flag.
      String[] args =
        new String[]{ "-rungencmd", "" +
                      homeLocation + FSEP + "bin" + FSEP + "osdbagrp",
                      keyArg };

      ResultSet rs = new ResultSet();
      //build the command for all nodes
      for (int i = 0; i < nodeList.length; i++)
        command[i] = new VerificationCommand(nodeList[i], args, null);

      Trace.out("Command sent: osdbagrp " + keyArg);
      // now submit
      new GlobalHandler().submit(command, 0, rs);

      // get group name from all the nodes

      /* if all success, then return the group name list
         else record the error messages */
      if (rs.allSuccess())
      {
        for (int i = 0; i < command.length; i++)
        {
          dbaGrp[i] = command[i].getOutput();
          Trace.out("Response from osdbagrp for node  " + nodeList[i] + ": " + dbaGrp[i]);
        }
      }
      else
      {
        // we could not fetch a group name from one of the node
        m_grpFetchFailed = true;
        String cause = "";
        for (VerificationError vfe : rs.getErrors())
        {
          // The "|" separators in an error message become line breaks before the message is
          // stored.
          String errMsg = vfe.getErrorMessage().replace("|", LSEP);
          cause = cause + LSEP + VerificationUtil.fetchVerificationValue(errMsg);
          ErrorDescription errDesc = new ErrorDescription(errMsg);
          m_resultSet.addResult(database, 2,
            ResultKeyType.DB_INSTANCE);
          m_resultSet.addErrorDescription(database, errDesc);
          Trace.out("Error message from osdbagrp:" + cause);
        }
      }
      return dbaGrp;
    }

  /**
   * Get asm home.
   */
  private String getASMHome()
  {
    String asmHome = null;
    Trace.out ("Calling VerificationUtil.getCRSActiveVersionObj()");
    Version curVer = VerificationUtil.getCRSActiveVersionObj();
    Result result = new Result(m_localNode);
    
    if( curVer != null && Version.isPre112( curVer) ) {
      // For versions before 11.2 use CVUHelperUtil to get the ASM HOME
      asmHome = CVUHelperUtil.getASMhome( result );
      if( ! VerificationUtil.isStringGood( asmHome ) ) {
        if( result.getStatus() != 2 ) {
          Trace.out("There is no ASM configured on any of the cluster nodes, "
              + "considering RAC/DB home for running osdbagrp utility, "
              + "Skipping the check for OSASM group");
          asmHome = CVUVariables.getValue( CVUVariableConstants.CV_RAC_HOME );
          Trace.out("Using home " + asmHome + " to run the osdba utility from");
        } else {
          Trace.out("Failed to retrieve the configured ASM Home using CVU helper.");
          VerificationLogData.logError("Failed to retrieve the configured ASM Home using CVU helper.");
        }
      } else {
        Trace.out("Successfully retrieved the ASM Home using CVU helper as (" + asmHome + ")" );
        VerificationLogData.logFine("Successfully retrieved the ASM Home using CVU helper as ("
            + asmHome + ")" );
      }
    } else {
      asmHome = VerificationUtil.getCRSHome(m_localNode, result);
    }
    return asmHome;
  }

  /**
     * Returns the default description for the TaskOSDbGroupsExistence task.
     */
    @Override
    public String getDefaultDescription()
    {
      return s_gMsgBundle.getMessage("11312", false);
    }

    /**
     * Returns the default name for the TaskOSDbGroupsExistence task.
     */
    @Override
    public String getDefaultElementName()
    {
      return s_gMsgBundle.getMessage("11311", false);
    }
}
