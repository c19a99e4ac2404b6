/*
 * Collects every initialization parameter of every instance of one database and stores them in the
 * task's result set. The database is named by the DB_NAME CVU variable. executeSQL builds a
 * connect descriptor with DBUtils, reads credentials from DatabaseConnectInfo and runs a gv$ query
 * that joins parameters to instances. Each returned row becomes one collection element filed under
 * its instance name. Success and failure are both recorded against the database name, and
 * performTask returns true whatever happens.
 */
package oracle.ops.verification.framework.engine.task;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import oracle.cluster.sql.DBConnectionException;
import oracle.cluster.sql.SQLFactory;
import oracle.cluster.verification.database.DatabaseConnectInfo;
import oracle.cluster.verification.util.CollectionGroup;
import oracle.cluster.verification.util.DBUtils;
import oracle.cluster.verification.util.DBUtilsException;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.CollectionElement;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultKeyType;
import oracle.ops.verification.framework.engine.factory.context.VerificationTaskContext;
import oracle.ops.verification.framework.util.CVUVariableConstants;
import oracle.ops.verification.framework.util.CVUVariables;
import oracle.ops.verification.framework.util.VerificationUtil;

public class TaskDBInitParamCollection extends Task
{
  /**
   * The join on inst_id gives each parameter row its instance name, and the ordering keeps the
   * rows of one instance together.
   */
  private static String m_dbInitParamQuery = "select i.instance_name, p.name, p.value from gv$parameter p,gv$instance I where p.inst_id = i.inst_id order by i.inst_id ";

  public TaskDBInitParamCollection(VerificationTaskContext ctx)
  {
    super(ctx);
  }

  public TaskDBInitParamCollection(String[] nodeList)
  {
    super(nodeList);
  }

  public boolean performTask()
  {
    boolean retVal = true;

    Trace.out("Performing DBInit Param Collection");
    executeSQL();

    return retVal;
  }

  /**
   * Files the collected data under the DB init parameter collection group.
   */
  public CollectionGroup getCollectionGroup()
  {
    return CollectionGroup.DB_INIT_PARAMETER_COLLECTION;
  }

  private void executeSQL()
  {
    String dbName = null;
    String dbDescr = null;
    String dbUser = null;
    String dbPwd = null;

    dbName = CVUVariables.getValue(CVUVariableConstants.DB_NAME);

    // Looks up credentials for dbName; the user name and password are read inside the try.
    DatabaseConnectInfo connectionInfo = DatabaseConnectInfo.getDBConnectInfo(dbName);

    try
    {
      // A failure to build the descriptor raises DBUtilsException, which is caught below and
      // recorded as status 2 before any connection is opened.
      dbDescr = new DBUtils(new Version()).getConnectDescriptor(dbName);

      dbUser = connectionInfo.userName();
      dbPwd = connectionInfo.userPassword();

      // A DB_INSTANCE result for the database is registered before the connection is attempted.
      Result dbRes = new Result(dbName, ResultKeyType.DB_INSTANCE);
      this.m_resultSet.addResult(dbName, dbRes);

      Connection connection = SQLFactory.getDBConnection(dbDescr, dbUser, dbPwd);
      Statement st = connection.createStatement();

      String query = m_dbInitParamQuery;
      Trace.out("executing query: " + query);
      ResultSet rs = st.executeQuery(query);

      while (rs.next()) {
        String instanceName = rs.getString(1);
        String paramName = rs.getString(2);
        String paramValue = rs.getString(3);

        // Each row becomes one element named after the parameter and holding its value. The same
        // parameter therefore appears once per instance, under that instance's name.
        CollectionElement CE = new CollectionElement(paramName, paramValue, null, null, paramName, 1);

        this.m_resultSet.addCollectionElement(instanceName, CE, ResultKeyType.DB_INSTANCE);
      }

      // Status 1 is set for the database and for the whole result set only after every row is
      // read. A failure partway through leaves the elements already added, and the database gets
      // status 2.
      this.m_resultSet.addResult(dbName, 1, ResultKeyType.DB_INSTANCE);
      this.m_resultSet.setStatus(1);

      rs.close();
      st.close();

      connection.close();
    }
    catch (DBConnectionException e)
    {
      this.m_resultSet.addResult(dbName, 2, ResultKeyType.DB_INSTANCE);
      this.m_resultSet.addErrorDescription(dbName, new ErrorDescription(e.getMessage()));
      Trace.out("DBConnectionException occured. message:" + e.getMessage());

      Trace.out(e);
    }
    catch (SQLException e)
    {
      this.m_resultSet.addResult(dbName, 2);
      this.m_resultSet.addErrorDescription(dbName, new ErrorDescription(e.getMessage()));
      Trace.out("SQLException occured. message:" + e.getMessage());
    }
    catch (DBUtilsException e)
    {
      this.m_resultSet.addResult(dbName, 2, ResultKeyType.DB_INSTANCE);
      this.m_resultSet.addErrorDescription(dbName, new ErrorDescription(e.getMessage()));
      Trace.out("SQLException occured. message:" + e.getMessage());
    }
  }

  /**
   * The ID embeds the database name, for example "DB_INIT_PARAMETER_COLLECTION:orcl". It ends in a
   * bare colon when DB_NAME is unset, so collections for different databases get distinct IDs.
   */
  public String getTaskID()
  {
    String dbName = CVUVariables.getValue(CVUVariableConstants.DB_NAME);

    return "DB_INIT_PARAMETER_COLLECTION:" + ((VerificationUtil.isStringGood(dbName)) ? dbName : "");
  }

  public String getDefaultElementName()
  {
    return s_gMsgBundle.getMessage("11201", false);
  }

  public String getDefaultDescription()
  {
    return s_gMsgBundle.getMessage("11202", false);
  }
}
