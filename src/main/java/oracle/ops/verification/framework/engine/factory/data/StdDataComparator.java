/*
 * Compares the value each node reported against one reference value and returns a new ResultSet
 * with one entry per input node. analyzeResult walks the node table of the task result, picks a
 * String or NUMERIC comparison from the reference data type, and builds a RangeOfValue from the
 * operator that getDataComparatorType maps the comparator type to. A node keeps status 1 when its
 * value fits and gets status 3 when it doesn't. It gets status 2 when its execution did not report
 * status 1 or its value can't be read, parsed or compared.
 */
package oracle.ops.verification.framework.engine.factory.data;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.cluster.verification.ResultValuesUnavailableException;
import oracle.cluster.verification.pluggable.ReferenceInfo;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.util.InvalidRangeManipulationException;
import oracle.ops.verification.framework.util.RangeOfValue;
import oracle.ops.verification.framework.util.RangeOperator;
import oracle.ops.verification.framework.util.RangeType;

/**
 * This class is responsible for comparing data. The value collected on
 * each node is compared with the reference data of a ReferenceInfo
 * using its data comparator type and data type.
 */


public class StdDataComparator  extends DataComparator
{
  // Reference information 
  private ReferenceInfo          m_referenceInfo = null;

  // Executable that can obtain the data for compare
  private ExecutableInfo         m_comparatorExecutable = null; 

  /**
   * Every later step reads the comparator type, data type and reference value from this object, so
   * analyzeResult needs it to be non-null.
   */
  public StdDataComparator(ReferenceInfo referenceInfo)
  {
    m_referenceInfo = referenceInfo;
  }

  /**
   * Maps data comparator type to corresponding RangeOperator 
   *
   * @return maps a comparator type
   */
  private RangeOperator getDataComparatorType()
  {
    // Only the seven operators below have a RangeOperator; any other comparator type, such as
    // EQ_NO_CASE or RANGE, yields null. The callers turn null into status 2 with message 0004.
    switch(m_referenceInfo.getDataComparatorType())
    {
      case EQ:
        return RangeOperator.EQ;
      case GE:
        return RangeOperator.GE;
      case LE:
        return RangeOperator.LE;
      case GT:
        return RangeOperator.GT;
      case LT:
        return RangeOperator.LT;
      case NE:
        return RangeOperator.NE;
      case RE:
        return RangeOperator.RE;
      default:
        return null;
    }
  }

  public ExecutableInfo getExecutableInfo() { return m_comparatorExecutable; } 

  /**
   * Compares the values collected on each node with the reference data
   * which was specified in the xml file. Nodes whose execution did not
   * succeed are skipped and reported as errors.
   *
   * @param vfnResult specifies an object that contains result from tasks
   * @return the analyzed result for each node
   * @exception ResultAnalyzerException declared for analyzers
   */
  @Override
  public ResultSet analyzeResult(ResultSet vfnResult) throws ResultAnalyzerException 
  {
    // Filled with exactly one entry per node, except for data types the switch below ignores.
    ResultSet rsltSet = new ResultSet();
    Hashtable ht = vfnResult.getResultTable();
    Enumeration e = ht.keys();

    while(e.hasMoreElements())
    {
      String node = (String)e.nextElement();
      Result result = (Result)ht.get(node);
      Result tempRes = new Result(node);
      boolean success = false;

      // Only status 1 results are compared; any other status goes to the else branch and becomes
      // status 2.
      if(result.getStatus() == 1)
      {
        String collected = null;
        RangeOfValue expectedRange = null;
        String expected = null;

        // A RANGE reference holds a ready RangeOfValue, so expected stays null. Every other
        // comparator type holds a String, so expectedRange stays null.
        if(m_referenceInfo.getDataComparatorType()==DataComparatorType.RANGE) 
          expectedRange = (RangeOfValue)m_referenceInfo.getRefDataVal();
        else
          expected = ((String)m_referenceInfo.getRefDataVal()).trim();

        try
        {
          // Trimming keeps surrounding whitespace in the collected output from causing a mismatch.
          collected = result.getActualValue().trim();
        }
        catch (ResultValuesUnavailableException rvue)
        {
          // No value to compare, so the node is marked status 2 and no further checks run for it.
          rsltSet.addResult(node,2);
          Trace.out(s_msgBundle.getMessage("0011",false));
          continue;
        } 

        Trace.out("expected=" + expected);
        Trace.out("expectedRange=" + expectedRange);
        Trace.out("collected=" + collected);
        Trace.out("Datatype =" + m_referenceInfo.getDataType());
        // The result starts as passing; the checks below can only lower it to 3 or 2.
        tempRes.setStatus(1);
        tempRes.setActualValue(collected);

        // Whichever of expected or expectedRange is set is recorded, so reports always show the
        // reference.
        if (expected!=null)
           tempRes.setExpectedValue(expected);
        else
           tempRes.setExpectedValue(expectedRange.toString());

        tempRes.setHasResultValues(true);

        Object obj = collected;
        RangeOfValue rov = null;

        switch (m_referenceInfo.getDataType())
        {
          // These data types are not compared here; the node is recorded as status 2.
          case  VERSION:
          case  LIST:
            rsltSet.addResult(node, 2);
            break;
          case  STRING:
          {
            Trace.out("Handling String datatype");
            // specific handling for EQ_NO_CASE: compare lower-cased values with EQ
            boolean ignoreCase =
              m_referenceInfo.getDataComparatorType() == DataComparatorType.EQ_NO_CASE;
            // Example: collected " Enabled" trims to "Enabled", and reference "ENABLED"
            // lower-cases to "enabled". Both compare with EQ and the node passes.
            if (ignoreCase)
            {
              obj      = ((String)obj).toLowerCase();
              expected = expected.toLowerCase();
            }
            try
            {
              RangeOperator ro = ignoreCase ? RangeOperator.EQ : getDataComparatorType();

              rov = new RangeOfValue(RangeType.STRING);

              // Reached for comparator types that have no RangeOperator mapping.
              if(ro == null)
              {
                Trace.out("The given operator is not supported.");
                tempRes.setStatus(2);
                tempRes.addErrorInfo(s_msgBundle.getMessage("0004",false));
                rsltSet.addResult(node,tempRes);
                continue;
              }
              // Builds a one-condition range, for example NE "off", and then tests the collected
              // string against it.
              rov.include(ro,expected); 

              if (!rov.contains(obj))
              {
                tempRes.setStatus(3);
                tempRes.addErrorInfo(s_msgBundle.getMessage("0017",false,new String[]{rov.toString(),obj.toString()}));
              }
            }
            catch(InvalidRangeManipulationException irme)
            {
              rsltSet.addResult(node,2);
              continue;
            }

            rsltSet.addResult(node,tempRes);
            break;
          }
          // With a RANGE reference the collected value goes straight to that range. Otherwise the
          // collected and expected strings must both look like decimal numbers before a
          // one-operator range is built.
          case NUMERIC :
          {
            // if a range is given we just use the range class to either include or
            // exclude
            if (expectedRange != null)
            {
              try
              {
                if ( !(expectedRange.contains(obj)) )
                {
                  tempRes.setStatus(3);
                  tempRes.addErrorInfo(s_msgBundle.getMessage("0017",false,new String[]{expectedRange.toString(),obj.toString()}));
                }
              }
              catch(InvalidRangeManipulationException irme)
              {
                rsltSet.addResult(node,2);
                continue;
              }
             
              rsltSet.addResult(node,tempRes);
              continue;
            }
     
            // lastIndexOf <= 0 allows a sign only as the first character. So "-5" passes, but
            // "5-3" or "1e+5" is rejected here as status 2, without an error message.
            if (!( (collected.lastIndexOf("-") <= 0) && (collected.lastIndexOf("+") <= 0) &&
                 (expected.lastIndexOf("-") <= 0) && (expected.lastIndexOf("+") <= 0)) )
                 { 
                   Trace.out("String is not Numeric.");
                   rsltSet.addResult(node,2);
                   continue;
                 }

            // Replacing the first sign and the first dot with '0' lets the digit check below
            // accept "-1.5", which becomes "0105". "1.2.3" becomes "102.3" and is rejected.
            String tempCollected = collected.replaceFirst("[\\+\\-]","0").replaceFirst("\\.","0");
            String tempExpected = expected.replaceFirst("[\\+\\-]","0").replaceFirst("\\.","0"); 
                                    
            // \D matches any non-digit, so one hit in either string rules out a numeric compare.
            Pattern p = Pattern.compile("\\D");
            Matcher mc = p.matcher(tempCollected);
            Matcher me = p.matcher(tempExpected);
            
            // find() looks for any non-digit character, so any text left after the sign and dot
            // replacement is rejected here.
            if(mc.find() || me.find())
            {
              Trace.out("String is not Numeric");
              tempRes.setStatus(2);
              tempRes.addErrorInfo(s_msgBundle.getMessage("0005",false));
              rsltSet.addResult(node,tempRes);     
              continue;
            }
             
            try 
            {
              // INTEGER is used only when neither string has a dot after its first character. For
              // example "10" vs "2" compares as integers, while "1.5" vs "2" compares as floats.
              rov = new RangeOfValue((((collected.indexOf(".") <= 0) && (expected.indexOf(".") <= 0)) ? RangeType.INTEGER: RangeType.FLOAT));
              RangeOperator ro = getDataComparatorType();

              if(ro == null)
              {
                Trace.out("Unable to get appropriate Operator");
                tempRes.setStatus(2);
                tempRes.addErrorInfo(s_msgBundle.getMessage("0004",false));
                rsltSet.addResult(node,tempRes);
                continue;
              }

              // Example: comparator GE with expected "2048" gives the range >= 2048. A collected
              // "1024" is not contained, so the node gets status 3.
              rov.include(ro, expected);

              if (!rov.contains(obj))
              {
                tempRes.setStatus(3);
                tempRes.addErrorInfo(s_msgBundle.getMessage("0017",false));
              }
            }
            catch(InvalidRangeManipulationException irme)
            {
              // The result keeps its actual and expected values but is marked status 2.
              tempRes.setStatus(2);
              rsltSet.addResult(node,tempRes);
              continue;
            }
            rsltSet.addResult(node,tempRes);
            break;
          }

          // For any other data type no entry is added for this node.
          default:
            break;
        } // end of switch
      } // end of outer if
      else
      {
         // Executions that did not finish with status 1 are not compared at all.
         Trace.out("The status of execution result for node '" + node + "'+ is :" +
                         Result.resultStatusString(result.getStatus()) + ";Hence skipped.");
         rsltSet.addResult(node,2);
      }  
    }
    return rsltSet;
  }  
}
