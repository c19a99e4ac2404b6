/*
 * Checks the rows returned by SQL queries against reference conditions and turns them into
 * verification results for each target. analyzeResult walks every entry of the incoming result
 * table and reads the first CachedRowSet of each entry whose status is 1. For each row it picks a
 * result name from the key type, then calls verify once per ReferenceInfo on the row's successive
 * columns. verify builds a RangeOfValue from the reference value and the operator chosen by
 * getDataComparatorType, then tests the collected string against it. getExpectedValue and
 * getAvailableValue render the conditions and the row values as report text, pairing
 * m_columnNameList with m_columnReferenceList by index.
 */
package oracle.cluster.verification.pluggable;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.sql.rowset.CachedRowSet;

import oracle.cluster.verification.VerificationException;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultKeyType;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.engine.factory.data.DataComparator;
import oracle.ops.verification.framework.engine.factory.data.DataComparatorType;
import oracle.ops.verification.framework.engine.factory.data.DataType;
import oracle.ops.verification.framework.engine.factory.data.ResultAnalyzerException;
import oracle.ops.verification.framework.report.ReportUtil;
import oracle.ops.verification.framework.util.InvalidRangeManipulationException;
import oracle.ops.verification.framework.util.RangeOfValue;
import oracle.ops.verification.framework.util.RangeOperator;
import oracle.ops.verification.framework.util.RangeType;

/**
 * Set up once through the constructor; analyzeResult only reads the fields, so it can be called on
 * any number of result sets.
 */
public class SQLDataComparator extends DataComparator
{
  /**
   * Only whether this is null matters here: when it is set, the first column of each row names the
   * target and the value columns start at 2.
   */
  protected        String              m_refColumn                  = null;
  /**
   * Used as the result name for ASM keys and as the task key when looking up failure messages.
   */
  protected        String              m_taskID                     = null;
  /**
   * Holds one reference per checked column, in the order the value columns appear in each row.
   */
  protected        List<ReferenceInfo> m_columnReferenceList        = null;
  /**
   * Display names matched to m_columnReferenceList by index; it needs at least as many entries, or
   * List.get throws an index error while the text is built.
   */
  protected        List<String>        m_columnNameList             = null;
  /**
   * Decides whether a query that returned no rows counts as passing.
   */
  protected        boolean             m_emptyResultSetImpliesSuccess = true;

  public SQLDataComparator(
    String              taskID,
    String              refColumn,
    List<String>        columnNameList,
    List<ReferenceInfo> columnReferenceList,
    boolean             emptyResultSetImpliesSuccess
  )
  {
    m_refColumn             = refColumn;
    m_columnNameList        = columnNameList;
    m_columnReferenceList   = columnReferenceList;
    m_taskID                = taskID;
    m_emptyResultSetImpliesSuccess = emptyResultSetImpliesSuccess;

    Trace.out(1, "taskID: '" + taskID + "' refColumn: '" + refColumn + "'\n" +
                 "columnNameList: '" + columnNameList + "' " +
                 "columnReferenceList: '" + columnReferenceList + "'");
  }

  /**
   * Returns a new ResultSet with entries keyed by target name. An entry whose status is not 1 is
   * recorded with status 2 and not read.
   */
  public ResultSet analyzeResult(ResultSet vfnResult)
    throws ResultAnalyzerException
  {
    ResultSet       rsltSet = new ResultSet();
    Hashtable       ht      = vfnResult.getResultTable();
    Enumeration     e       = ht.keys();
    ResultKeyType   resKeyType  = null;
    Result          tempRes     = null;

    while(e.hasMoreElements())
    {
      String        dbName    = (String) e.nextElement();
      Result        result    = (Result) ht.get(dbName);

      resKeyType = result.getType();

      boolean         resultSetEmpty = true;
      String          resultName     = null;

      Trace.out(1, "Processing result object: \n" + result.traceResultInfo());

      if (result.getStatus() == 1)
      {
        // Only the first element of the info set is read, and it must be a CachedRowSet or the
        // cast throws.
        CachedRowSet collected = (CachedRowSet) result.getResultInfoSet().
                                                 firstElement();

        try {
          while (collected.next())
          {
            resultSetEmpty  = false;
            // Column cursor for this row: it starts at 1 and moves past the name column when one
            // is read, so the reference loop below begins at the first value column.
            int columntCount = 1;
            resultName = dbName;

            // For example, DB_INSTANCE on entry 'db1' with refColumn set and a row whose first
            // column is 'inst2' gives the name 'db1(inst2)'. Key types not listed keep dbName.
            switch(resKeyType)
            {
              case ASM            : {
                if (m_taskID != null)
                {
                  resultName = m_taskID;
                }

                break;
              }

              case ASMDISKGROUP   :
              case ASMDISK        :
              {
                if (m_refColumn != null)
                {
                  resultName = collected.getString(columntCount++);
                }
                break;
              }

              case ASMINSTANCE    :
              case DB_INSTANCE    :
              {
                if (m_refColumn != null)
                {
                  resultName = dbName + "(" + collected.getString(columntCount++) + ")";
                }
                break;
              }
            }

            tempRes = new Result(resultName, resKeyType);

            // The shown actual value takes its start column from m_refColumn alone, independent of
            // the key type switch above.
            String              availableValue            = getAvailableValue(collected, m_columnReferenceList);
            String              expectedValue             = getExpectedValue(m_columnReferenceList);

            tempRes.setActualValue(availableValue);
            tempRes.setExpectedValue(expectedValue);

            tempRes.setHasResultValues(true);

            // Each reference consumes the next column, so a row needs one value column per
            // reference after any name column.
            for (ReferenceInfo referenceInfo : m_columnReferenceList)
            {
              String              actualValue            = getActualValue(collected, columntCount++);

              try
              {
                if (verify(actualValue, referenceInfo))
                {
                  // Status 3 is sticky within the row: a later passing column cannot turn an
                  // earlier failure back to 1.
                  if (tempRes.getStatus() != 3) tempRes.setStatus(1);
                }
                else
                {
                  tempRes.setStatus(3);
                  // The message arguments are the query command, every column of the row in order,
                  // then the reference value. A row (DG1, 90) checked against GE 100 gives the
                  // command, DG1, 90, 100.
                  ArrayList<String> errArgList = new ArrayList<String>();
                  errArgList.add(collected.getCommand());
                  int colCount = 1;
                  while (colCount <= collected.getMetaData().getColumnCount())
                  {
                    errArgList.add(collected.getString(colCount++));
                  }
                  errArgList.add(referenceInfo.getRefDataVal().toString());

                  String vfailMsg = new PluggableTaskUtil().getPluggableMsg(
                    PluggableMsgType.TASK_VFAIL, m_taskID, errArgList.toArray(new String[0]), true);

                  tempRes.addErrorDescription(new ErrorDescription(vfailMsg));
                  Trace.out("vfailMsg: " + vfailMsg);
                }

                Trace.out("Adding result for '" + resultName + "' key type: " +
                           resKeyType.getResultKeyStr() + "\n" +
                           tempRes.traceResultInfo());
                // The same Result is added after each reference is checked, so it carries the
                // combined status of the columns seen so far.
                rsltSet.addResult(resultName, tempRes);
              }
              catch (VerificationException e1)
              {
                Trace.out(1, "VERIFICATIONEXCEPTION: " + e1.getMessage());
                // A reference that cannot be evaluated records status 2 for this name with the
                // exception text, instead of adding tempRes.
                rsltSet.addResult(resultName, 2, resKeyType);
                rsltSet.addErrorDescription(resultName, new ErrorDescription(e1.getMessage()));
              }
            }
          }

          // No rows were read, so a single result is keyed by dbName because no row supplies a
          // name.
          if (resultSetEmpty)
          {
            String        refColumn = dbName;

            tempRes = new Result(refColumn, resKeyType);

            String        availableValue = ReportUtil.UNDEFINED;
            String        expectedValue  = getExpectedValue(m_columnReferenceList);

            tempRes.setActualValue(availableValue);
            tempRes.setExpectedValue(expectedValue);

            tempRes.setHasResultValues(true);

            // When an empty result counts as success, the actual value is set to the expected text
            // so the report shows no difference.
            if(m_emptyResultSetImpliesSuccess)
            {
              tempRes.setStatus(1);
              tempRes.setActualValue(expectedValue);
            }
            else
            {
              tempRes.setStatus(3);

              // This message form takes no row arguments because there is no row to quote.
              String vfailMsg = new PluggableTaskUtil().getPluggableMsg(
                 PluggableMsgType.TASK_VFAIL, m_taskID);

              tempRes.addErrorDescription(new ErrorDescription(vfailMsg));
            }

            Trace.out("Adding result for '" + refColumn + "' key type: " +
                       resKeyType.getResultKeyStr() + "\n" +
                       tempRes.traceResultInfo());
            rsltSet.addResult(refColumn, tempRes);
          }
        } catch (SQLException e1) {
          // An SQL error while reading rows marks the whole returned set, and the outer loop still
          // goes on to the remaining entries.
          rsltSet.setStatus(2);
          rsltSet.addErrorDescription(new ErrorDescription(e1.getMessage()));
        }
      }
      else
      {
        Trace.out("The status of execution result for node '" + dbName + "'+ is :" +
                  Result.resultStatusString(result.getStatus()) +
                  ";Hence skipped.");
        rsltSet.addResult(dbName, 2, resKeyType);
      }
    }

    return rsltSet;
  }

  /**
   * Renders all reference conditions as text, each paired with its column name by index. Names
   * SIZE and STATE with references GE "100" and EQ " MOUNTED " give "SIZE >= 100; STATE =
   * MOUNTED". The parameter shadows the field of the same name.
   */
  private String getExpectedValue(List<ReferenceInfo> m_columnReferenceList)
  {
    String     value         = "";

    for(int i = 0; i<m_columnReferenceList.size(); i++)
    { 
       ReferenceInfo referenceInfo  = m_columnReferenceList.get(i);

       RangeOfValue  expectedRange = null;
       String        expected      = null;

       if(i != 0) value += "; ";
       value += m_columnNameList.get(i);

       // EQ, IN, EQ_NO_CASE and RANGE all fall to the final ' = ' branch. IN and NOT_IN show their
       // '|'-separated list as written.
       if( referenceInfo.getDataComparatorType() == DataComparatorType.NE ||
           referenceInfo.getDataComparatorType() == DataComparatorType.NOT_IN)               value += " <> ";
       else if(referenceInfo.getDataComparatorType() == DataComparatorType.RE)               value += " ~ ";
       else if(referenceInfo.getDataComparatorType() == DataComparatorType.LE)               value += " <= ";
       else if(referenceInfo.getDataComparatorType() == DataComparatorType.LT)               value += " < ";
       else if(referenceInfo.getDataComparatorType() == DataComparatorType.GE)               value += " >= ";
       else if(referenceInfo.getDataComparatorType() == DataComparatorType.GT)               value += " > ";
       else                                                               value += " = ";
       
       if (referenceInfo.getDataComparatorType() == DataComparatorType.RANGE)
       {
         expectedRange = (RangeOfValue)referenceInfo.getRefDataVal();
         value += expectedRange.toString();
       }
       else
       {
         // A reference value for any operator other than RANGE must be a String, or the cast
         // throws ClassCastException.
         expected = (String) referenceInfo.getRefDataVal();

         expected = expected.trim();
         value += expected;
       }
    }
    return value;
  }

  /**
   * Renders the row's value columns as 'name = value' pairs, starting at column 2 when m_refColumn
   * is set and at 1 otherwise. Row (DG1, 120, MOUNTED) with refColumn set gives "SIZE = 120; STATE
   * = MOUNTED". A column that cannot be read is traced and left blank after ' = ', and an SQL NULL
   * appears as the text null through string concatenation.
   */
  protected String getAvailableValue ( CachedRowSet rowSet, List<ReferenceInfo> m_columnReferenceList)
  {
    String          value       = "";
    boolean         first       = true;
    int             startIndex  = (m_refColumn != null)?2:1;

    for(int i = 0; i<m_columnReferenceList.size(); i++)
    {
      if (first)
      {
        first = false;
      }
      else
      {
        value += "; ";
      }

      value += m_columnNameList.get(i) + " = ";

      try
      {
        value += rowSet.getString(startIndex+i);
      }
      catch(SQLException e)
      {
        Trace.out(e);
      }
    }

    return value;
  }

  /**
   * Protected so a subclass can change how a single column is read; verify receives whatever
   * string this returns, including null.
   */
  protected String getActualValue(CachedRowSet rowSet, int colNo) throws SQLException
  {
    return rowSet.getString(colNo);
  }


  /**
   * Returns whether the collected string satisfies one reference. An unmapped operator, a
   * non-numeric value under NUMERIC, a LIST data type or a range error raises
   * VerificationException, and any other unhandled data type returns false.
   */
  private boolean verify(
      String         collected,
      ReferenceInfo  referenceInfo
      )
          throws VerificationException
  {

    DataComparatorType comparatorType = referenceInfo.getDataComparatorType();

    RangeOfValue  expectedRange = null;
    String        expected      = null;

    // For RANGE the reference value is a prepared RangeOfValue. For every other operator it is a
    // string, trimmed before use.
    if (comparatorType == DataComparatorType.RANGE)
    {
      expectedRange = (RangeOfValue) referenceInfo.getRefDataVal();
    }
    else
    {
      expected = (String)referenceInfo.getRefDataVal();
      expected = expected.trim();
    }

    Trace.out("expected=" + expected);
    Trace.out("expectedRange=" + expectedRange);
    Trace.out("collected=" + collected);

    Object        obj = collected;
    RangeOfValue  rov = null;

    Trace.out("Datatype =" + referenceInfo.getDataType());
    switch (referenceInfo.getDataType())
    {
      case STRING:
      case VERSION:
      {
        if (referenceInfo.getDataType().equals(DataType.STRING))
        {
          Trace.out("Handling String datatype");
          rov = new RangeOfValue(RangeType.STRING);
        }
        else
        {
          Trace.out("Handling Version datatype");
          rov = new RangeOfValue(RangeType.VERSION);
        }

        try
        {
          // RANGE has no mapping in getDataComparatorType, so a RANGE reference on STRING or
          // VERSION data ends in the 0004 error here.
          RangeOperator ro = getDataComparatorType(referenceInfo);
          if (ro == null)
          {
            Trace.out("The given operator is not supported.");
            throw new VerificationException(s_msgBundle.
                                            getMessage("0004", false));
          }

          // For IN and NOT_IN the expected text is a '|'-separated list; Pattern.quote keeps the
          // bar literal instead of a regex alternation.
          if(comparatorType == DataComparatorType.IN || comparatorType == DataComparatorType.NOT_IN)
          {
            String[] expectedArr = expected.split(Pattern.quote("|"));

            if(comparatorType == DataComparatorType.IN)
            {
              for(String expectedValue:expectedArr)
              {
                rov.include(ro,expectedValue);
                Trace.out("Added "+expectedValue+" to the include list");
              }
            }
            else
            {
              // NOT_IN includes the collected value itself and then excludes each listed value, so
              // contains succeeds only when the value is not in the list. With list 'A|B',
              // collected 'C' passes and 'B' fails.
              rov.include(ro, collected);
              for(String expectedValue:expectedArr)
              {
                rov.exclude(ro,expectedValue);
                Trace.out("Added "+expectedValue+" to the exclude list");
              }
            }
          }
          else
          {
            rov.include(ro, expected);
          }

          if (rov.contains(obj))
          {
            return true;
          }
          else
          {
            return false;
          }

        }
        catch (InvalidRangeManipulationException irme)
        {
          throw new VerificationException(irme.getMessage(), irme);
        }
      }

      case NUMERIC:
      {
        // A prepared range is tested directly and skips the numeric format checks below.
        if (expectedRange != null)
        {
          try
          {
            if (expectedRange.contains(obj))
            {
              return true;
            }
            else
            {
              return false;
            }

          }
          catch (InvalidRangeManipulationException irme)
          {
            throw new VerificationException(irme.getMessage(), irme);
          }
        }
        else
        {
          // A '+' or '-' is accepted only as the first character, so '5-3' is rejected here while
          // '-5' goes on. A null collected value is rejected too.
          if (collected == null || collected.lastIndexOf("-") > 0 || collected.lastIndexOf("+") > 0 || expected.lastIndexOf("-") > 0 || expected.lastIndexOf("+") > 0 )
          {
            Trace.out("String is not Numeric.");
            throw new VerificationException(s_msgBundle.
                                              getMessage("0005", false));
          }
          // Turning the first sign and the first dot into '0' leaves only digits for a valid
          // number. For example, '-12.5' becomes '01205' and passes, while '1.2.3' becomes '102.3'
          // and is rejected by the check below.
          String tempCollected = collected.trim().replaceFirst("[\\+\\-]","0").replaceFirst("\\.","0");
          String tempExpected = expected.replaceFirst("[\\+\\-]","0").replaceFirst("\\.","0");
          Pattern p = Pattern.compile("\\D");
          Matcher mc= p.matcher(tempCollected);
          Matcher me = p.matcher(tempExpected);
          // find() looks for any non-digit character left after the sign and dot replacement.
          if(mc.find()||me.find())
          {
            Trace.out("String is not Numeric");
            throw new VerificationException(s_msgBundle.
                                             getMessage("0005", false));
          }
          else
          {
            try
            {
              // INTEGER is used unless either string has a dot after its first character.
              // Collected '12.5' with expected '10' gives FLOAT, and '12' with '10' gives INTEGER.
              rov = new RangeOfValue((
                  (collected.indexOf(".") <= 0 && expected.indexOf(".") <= 0) 
                    ? RangeType.INTEGER 
                    : RangeType.FLOAT
                )
              );

              RangeOperator ro = getDataComparatorType(referenceInfo);
              if (ro == null)
              {
                Trace.out("Unable to get appropriate Operator");
                throw new VerificationException(s_msgBundle.
                                               getMessage("0004", false));
              }

              rov.include(ro, expected);

              // The collected string is tested untrimmed, because obj was taken before the trim
              // used only in the format check.
              if (rov.contains(obj))
              {
                return true;
              }
              else
              {
                return false;
              }

            }
            catch (InvalidRangeManipulationException irme)
            {
              throw new VerificationException(irme.getMessage(), irme);
            }
          }

        }
      }

      // Every NUMERIC path returns or throws, so control never falls into this case from the one
      // above.
      case LIST:
      {
        throw new VerificationException("not supported");
      }
      // Data types not handled above count as a failed check rather than an error.
      default:
        return false;
    }

  }

  /**
   * Maps the reference's comparator to a RangeOperator. IN and NOT_IN map to EQ because verify
   * handles their list through include and exclude. RANGE and any other unlisted comparator return
   * null, which verify turns into the 0004 error.
   */
  private RangeOperator getDataComparatorType(ReferenceInfo m_referenceInfo)
  {
    switch (m_referenceInfo.getDataComparatorType())
    {
      case EQ:
      case IN:
      case NOT_IN:
        {
          return RangeOperator.EQ;
         }

      case EQ_NO_CASE:
        {
          return RangeOperator.EQ_NO_CASE;
        }

      case GE:
        {
          return RangeOperator.GE;
        }

      case LE:
        {
          return RangeOperator.LE;
         }

      case GT:
        {
          return RangeOperator.GT;
         }

      case LT:
        {
          return RangeOperator.LT;
         }

      case NE:
        {
          return RangeOperator.NE;
         }

      case RE:
        {
          return RangeOperator.RE;
         }
    }

    return null;
  }
}
