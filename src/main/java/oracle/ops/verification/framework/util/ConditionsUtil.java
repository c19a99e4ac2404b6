/*
 * Evaluates an XML condition element to true or false, either by reading a named CVU variable or
 * by parsing and running a VAR_TASK against the task definition XML. Comparison attributes (EQ,
 * EQ_NO_CASE, ATLEAST, ATMOST, GREATER_THAN, LESS_THAN, NE, RE) are turned by manipulateRange into
 * a RangeOfValue, and TYPE chooses version, number or string comparison. That range then tests the
 * variable's value or each node's actual value from the task result. Without comparison
 * attributes, the variable is read as a boolean or the task's overall success decides. Parser,
 * range and task failures are rethrown as XmlParserException.
 */
package oracle.ops.verification.framework.util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.xml.parsers.ParserConfigurationException;

import oracle.cluster.verification.ResultValuesUnavailableException;
import oracle.cluster.verification.VerificationAPIConstants;
import oracle.cluster.verification.VerificationException;
import oracle.cluster.verification.constraints.XmlParserException;
import oracle.cluster.verification.util.XmlFilePathException;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.factory.data.TaskFactoryConstants;
import oracle.ops.verification.framework.engine.factory.parser.TaskFactoryXmlParser;
import oracle.ops.verification.framework.engine.task.Task;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Utility class for framework XML parser
 * 
 */
@SuppressWarnings("javadoc")
public class ConditionsUtil implements VerificationAPIConstants
{
   private static MessageBundle s_eMsgBundle = VerificationUtil.getMessageBundle("Prve");
   /**
    * Source of message 13001, used when the task definition XML yields no root element.
    */
   private static MessageBundle s_gMsgBundle = VerificationUtil.getMessageBundle("Prvg");
   /**
    * Source of messages 1113 (equality operators mixed with bounds) and 1114 (two operators for
    * the same bound).
    */
   private static MessageBundle s_msgBundle = VerificationUtil.getMessageBundle("Prvf");

   public static boolean evaluateCondition(Element conditionElem, String[] nodeList) throws XmlParserException
   {
      boolean conditionEvaluationResult = false;
      RangeOfValue rangeValue = null;
      Task varTask = null;
      Element elem;

      // The presence of the VAR attribute chooses the mode. When it is present, no task is built;
      // when it is absent, a VAR_TASK child element must supply the task.
      String mConditionVar = getOptionalAttributeValue(conditionElem, TaskFactoryConstants.XMLAttributes.VAR);

      if (mConditionVar == null)
      {
         //this is a var task
         NodeList varTaskNL = getChildrenByTagName(conditionElem, TaskFactoryConstants.XMLTags.VAR_TASK);

         // A condition with neither VAR nor a VAR_TASK child evaluates to false rather than
         // raising an error.
         if (varTaskNL.getLength() <= 0)
         {
            Trace.out("VAR or VAR_TASK not specified");
            return false;
         }

         try
         {
            // Only the first VAR_TASK child is used; any further ones are ignored.
            elem = (Element) varTaskNL.item(0);

            //the var task has to exist in the task def xml as well
            Element rootElementTaskDef = getRootElementTaskDefinition();
            // The placement task is resolved against this root, so a missing or unparsable
            // definition file is reported through message 13001, which names the file URI.
            if (rootElementTaskDef == null)
            {
               VerificationUtil.getTaskDefinitionXmlURI();
               String errMsg = s_gMsgBundle.getMessage("13001", true, new String[] {VerificationUtil.getTaskDefinitionXmlURI()});
               throw new XmlParserException(errMsg);
            }
                        
            // The release string is major and minor joined by a dot; for example, major 12 and
            // minor 2 give "12.2".
            String currentRelease = Version.getCurrentVersion().getMajorVersion() + "." + 
                                    Version.getCurrentVersion().getMinorVersion();

            TaskFactoryXmlParser _parser = new TaskFactoryXmlParser();
            varTask = _parser.parsePlacementTask(elem, VerificationUtil.getUniqueDistributionID(), nodeList, 
                                                rootElementTaskDef, currentRelease);
         }
         catch (XmlFilePathException e)
         {
            // These four checked exceptions are rethrown with their message only, and the original
            // exception is not attached as a cause.
            throw new XmlParserException(e.getMessage());
         }
         catch (ParserConfigurationException e)
         {
            throw new XmlParserException(e.getMessage());
         }
         catch (SAXException e)
         {
            throw new XmlParserException(e.getMessage());
         }
         catch (IOException e)
         {
            throw new XmlParserException(e.getMessage());
         }
      }
      else
      {
         // In VAR mode, the comparison attributes are read from the condition element itself; in
         // VAR_TASK mode, they are read from the VAR_TASK element.
         elem = conditionElem;
      }

      String eq = getOptionalAttributeValue(elem, TaskFactoryConstants.XMLAttributes.EQ);
      String eqNoCase = getOptionalAttributeValue(elem, TaskFactoryConstants.XMLAttributes.EQ_NO_CASE);
      String ge = getOptionalAttributeValue(elem, TaskFactoryConstants.XMLAttributes.ATLEAST);
      String le = getOptionalAttributeValue(elem, TaskFactoryConstants.XMLAttributes.ATMOST);
      String gt = getOptionalAttributeValue(elem, TaskFactoryConstants.XMLAttributes.GREATER_THAN);
      String lt = getOptionalAttributeValue(elem, TaskFactoryConstants.XMLAttributes.LESS_THAN);
      String ne = getOptionalAttributeValue(elem, TaskFactoryConstants.XMLAttributes.NE);
      String re = getOptionalAttributeValue(elem, TaskFactoryConstants.XMLAttributes.RE);
      String type = getOptionalAttributeValue(elem, TaskFactoryConstants.XMLAttributes.TYPE);

      // A range is built only when at least one comparison attribute is present; a TYPE attribute
      // alone creates none.
      if (eq != null || ge != null 
            || le != null || gt != null 
            || lt != null || eqNoCase != null 
            || ne != null || re != null)
      {
         rangeValue = new RangeOfValue(getRangeType(type));
         
         manipulateRange(rangeValue, eq, eqNoCase, ge, le, gt, lt, ne, re, false);
      }
      
      // When VAR is present but fails isStringGood, varTask is still null, so the else branch
      // leaves the result false.
      if (VerificationUtil.isStringGood(mConditionVar))
      {
         String value = CVUVariables.getValue(mConditionVar);

         if (rangeValue != null)
         {
            try
            {
               conditionEvaluationResult = rangeValue.contains(value);
            }
            catch (InvalidRangeManipulationException e)
            {
               Trace.out("InvalidRangeManipulationException : " + e.getMessage());
               throw new XmlParserException(e.getMessage());
            }
         }
         else
         {
            // Boolean.valueOf is true only for "true" in any letter case. For example, "TRUE"
            // gives true, while "yes", "1" or null give false.
            conditionEvaluationResult = Boolean.valueOf(value).booleanValue();
         }
         Trace.out("Condition variable " + mConditionVar + " evaluated to :" + conditionEvaluationResult);
      }
      else
      {
         Trace.out("Performing var task!!");
         if (varTask != null)
         {
            // The task is made silent before the applicability check; an exception from that check
            // is wrapped with its cause kept.
            varTask.setSilent(true);
            boolean isTaskApplicable = false;

            try
            {
               isTaskApplicable = varTask.isApplicable();
            }
            catch (VerificationException ve)
            {
               Trace.out("Encountered exception while checking if the task is applicable. " + ve.getMessage());
               throw new XmlParserException(ve.getMessage(), ve);
            }
            
            varTask.setBestPractice(false);
            // perform runs only if the task is applicable. A task that is not applicable, or whose
            // perform returns false, leaves the result false.
            if (isTaskApplicable && varTask.perform())
            {
               Trace.out("Var task returns true");
               
               if (rangeValue != null)
               {
                  Hashtable ht = varTask.getResultSet().getResultTable();
                  Enumeration e = ht.keys();
                  // The result starts true and is ANDed with each node's check, so an empty result
                  // table yields true. For example, with ATLEAST 2 and node values "3" and "1",
                  // the result is true & true & false = false.
                  boolean condRes = true;
                  try
                  {
                     while (e.hasMoreElements())
                     {
                        String node = (String) e.nextElement();
                        Result result = (Result) ht.get(node);
                        String actualVal = result.getActualValue();
                        Trace.out("Actual value from the system is : " + actualVal);
                        // The non-short-circuit & still runs contains for every node after a false
                        // one, so an invalid value on any node aborts the evaluation with an
                        // exception.
                        condRes = condRes & rangeValue.contains(actualVal);
                     }
                  }
                  catch (InvalidRangeManipulationException ex)
                  {
                     Trace.out("InvalidRangeManipulationException : " + ex.getMessage());
                     throw new XmlParserException(ex.getMessage(), ex);
                  }
                  catch (ResultValuesUnavailableException rue)
                  {
                     Trace.out("ResultValuesUnavailableException : " + rue.getMessage());
                     throw new XmlParserException(rue.getMessage(), rue);
                  }

                  conditionEvaluationResult = condRes;
               }
               else
                  conditionEvaluationResult = varTask.getResultSet().allSuccess();

               // Without comparison attributes, the outcome is whether every node in the task's
               // result set succeeded.
               Trace.out("VAR_TASK condition evaluated to " + conditionEvaluationResult);
            }
         }
      }

      return conditionEvaluationResult;
   }

   /**
    * Returns null for an absent attribute, so callers can tell absent from empty; DOM getAttribute
    * alone returns an empty string in both cases.
    */
   private static String getOptionalAttributeValue(Element elem, String key)
   {
      String attributeValue = null;

      if (elem.hasAttribute(key))
      {
         attributeValue = elem.getAttribute(key);
      }

      return attributeValue;
   }

   /**
    * Unlike getElementsByTagName, which searches all descendants, this matches only direct
    * children, by exact node name. The returned NodeList reads from _items, which is fully filled
    * before the method returns.
    */
   private static NodeList getChildrenByTagName(Element elem, final String tagName)
   {
      Trace.out("Method Entry. elem=%s, tagName=%s", elem.getTagName(), tagName);

      NodeList allChildren = elem.getChildNodes();
      final ArrayList<Node> _items = new ArrayList<Node>();

      NodeList immediateChildren = new NodeList()
      {
         @Override
         public int getLength()
         {
            return _items.size();
         }

         @Override
         public Node item(int index)
         {
            return _items.get(index);
         }
      };

      for (int i = 0; i < allChildren.getLength(); i++)
      {
         Node toddler = allChildren.item(i);
         if ((toddler != null) && toddler.getNodeName().equals(tagName))
         {
            _items.add(toddler);
            Trace.out("Adding the node " + toddler.getNodeName());
         }
      }

      return immediateChildren;
   }

   /*
    * Return the root element associated with the task definition XML file
    */
   private static Element getRootElementTaskDefinition() throws XmlFilePathException, XmlParserException, 
                                          ParserConfigurationException, SAXException, IOException
   {
      Element rootElementTaskDef = null;
      String xmlTaskDefFile = null;

      xmlTaskDefFile = VerificationUtil.getTaskDefinitionXmlURI();
      Trace.out("Task definiton XML file is " + xmlTaskDefFile);

      TaskFactoryXmlParser parser = new TaskFactoryXmlParser();
      // The definition file is parsed again on each call, and a null root is passed back for the
      // caller to report.
      rootElementTaskDef = parser.getRootElement(xmlTaskDefFile);
      if (rootElementTaskDef == null)
      {
         Trace.out("Either the definition xml or target xml not found or could not be parsed");
         return null;
      }

      return rootElementTaskDef;
   }

   /**
    * The match ignores case; for example, "number" gives FLOAT. Any other value, including null,
    * falls back to STRING comparison.
    */
   private static RangeType getRangeType(String type)
   {
      if ("VERSION".equalsIgnoreCase(type))
         return RangeType.VERSION;
      if ("NUMBER".equalsIgnoreCase(type))
         return RangeType.FLOAT;
      return RangeType.STRING;
   }

   /**
    * Turns at most one equality-style operator, or up to one lower and one upper bound, into a
    * single include call on r, or an exclude call when exclude is true. evaluateCondition always
    * passes false.
    */
   private static void manipulateRange(RangeOfValue r, 
                                       String eq, String eqNoCase, String ge,
                                       String le, String gt, String lt, 
                                       String ne, String re, boolean exclude) throws XmlParserException
   {
      RangeOperator firstRangeOp = null;
      RangeOperator secondRangeOp = null;
      String firstRangeValue = null;
      String secondRangeValue = null;

      // Equality-style operators (EQ, EQ_NO_CASE, NE, RE) cannot be combined with bounds, so such
      // a mix fails with message 1113.
      if ((eq != null || eqNoCase != null || ne != null || re != null) && (ge != null || le != null || gt != null || lt != null))
      {
         String msg = s_msgBundle.getMessage("1113", false);
         Trace.out(msg);
         throw new XmlParserException(msg);
      }

      // Precedence is EQ, then EQ_NO_CASE, then NE, then RE. Only the first present operator is
      // applied; for example, EQ "a" with NE "b" gives include(EQ, "a"), and NE is ignored.
      if (eq != null || eqNoCase != null || ne != null || re != null)
      {
         firstRangeValue = eq;
         if(eq != null)
         {
            firstRangeOp = RangeOperator.EQ;
         }
         else
         {
            firstRangeValue = eqNoCase;
            if(eqNoCase != null)
            {
               firstRangeOp = RangeOperator.EQ_NO_CASE;
            }
            else
            {
               firstRangeValue = ne;
               if(ne != null)
               {
                  firstRangeOp = RangeOperator.NE;
               }
               else
               {
                  firstRangeValue = re;
                  if(re != null)
                  {
                     firstRangeOp = RangeOperator.RE;
                  }
               }
            }
         }

         if(firstRangeValue != null)
         {
            try
            {
               if (exclude == false)
                  r.include(firstRangeOp, firstRangeValue);
               else
                  r.exclude(firstRangeOp, firstRangeValue);
            }
            catch (InvalidRangeManipulationException e)
            {
               throw new XmlParserException(e.getMessage());
            }
            // Returning here keeps the bound handling below from running for an equality
            // condition.
            return;
         }
      }
      
      // only the bounding operators (GE, GT, LE, LT) remain to be handled here
      if (ge != null && gt != null)
      {
         // ATLEAST and GREATER_THAN together would give two lower bounds, so the pair is rejected
         // with message 1114.
         String[] msgParams = { RangeOperator.GE.toString(), RangeOperator.GT.toString() };
         String msg = s_msgBundle.getMessage("1114", false, msgParams);
         Trace.out(msg);
         throw new XmlParserException(msg);
      }

      if (le != null && lt != null)
      {
         // Likewise, ATMOST and LESS_THAN together would give two upper bounds.
         String[] msgParams = { RangeOperator.LE.toString(), RangeOperator.LT.toString() };
         String msg = s_msgBundle.getMessage("1114", false, msgParams);
         Trace.out(msg);
         throw new XmlParserException(msg);
      }

      if (ge != null)
      {
         firstRangeOp = RangeOperator.GE;
         firstRangeValue = ge;
      }
      else if (gt != null)
      {
         firstRangeOp = RangeOperator.GT;
         firstRangeValue = gt;
      }

      // An upper bound becomes the second operand when a lower bound already exists, and the first
      // operand otherwise. For example, ATLEAST "2" with LESS_THAN "5" gives include(GE, "2", LT,
      // "5"), while ATMOST "5" alone gives include(LE, "5").
      if (le != null)
      {
         if (firstRangeOp != null)
         {
            secondRangeOp = RangeOperator.LE;
            secondRangeValue = le;
         }
         else
         {
            firstRangeOp = RangeOperator.LE;
            firstRangeValue = le;
         }
      }
      else if (lt != null)
      {
         if (firstRangeOp != null)
         {
            secondRangeOp = RangeOperator.LT;
            secondRangeValue = lt;
         }
         else
         {
            firstRangeOp = RangeOperator.LT;
            firstRangeValue = lt;
         }
      }

      try
      {
         if (exclude == false)
         {
            if (secondRangeOp != null)
               r.include(firstRangeOp, firstRangeValue, secondRangeOp, secondRangeValue);
            else
               r.include(firstRangeOp, firstRangeValue);
         }
         else
         {
            if (secondRangeOp != null)
               r.exclude(firstRangeOp, firstRangeValue, secondRangeOp, secondRangeValue);
            else
               r.exclude(firstRangeOp, firstRangeValue);
         }
      }
      catch (InvalidRangeManipulationException e)
      {
         throw new XmlParserException(e.getMessage());
      }
   }

}
