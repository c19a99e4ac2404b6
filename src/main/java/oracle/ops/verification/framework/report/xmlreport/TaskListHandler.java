/*
 * SAX handler that turns each TASK element into a task appended to the caller's list. startElement
 * opens a task, with a fresh result set and node list, and records each NODE_RESULT's node and
 * status. endElement attaches ERROR_DESC text, then on the closing TASK builds the task and resets
 * the state. A null m_resultSet marks "not inside a TASK", so node results and errors outside any
 * task are ignored.
 */
package oracle.ops.verification.framework.report.xmlreport;

import java.util.ArrayList;
import java.util.List;

import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.engine.task.Task;
import oracle.ops.verification.framework.engine.task.TaskAnonymousProxy;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads the tasks of a target back from a report: each TASK element becomes a task of its NAME
 * (else its ID) over the nodes of its NODE_RESULT elements, holding each node's STATUS and the
 * texts of the task's ERROR_DESC elements.
 */
class TaskListHandler extends DefaultHandler
{
  private List<Task> m_taskList;
  private String m_targetKey;

  /**
   * State of the task being read; m_currentNode is set only while inside a NODE_RESULT.
   */
  private String m_taskName;
  private ResultSet m_resultSet;
  private List<String> m_nodes;
  private String m_currentNode;
  private StringBuilder m_text = new StringBuilder();

  TaskListHandler(List<Task> taskList, String targetKey)
  {
    m_taskList = taskList;
    m_targetKey = targetKey;
  }

  @Override
  public void startElement(String uri, String localName, String qName, Attributes attributes)
  {
    m_text.setLength(0);
    if (qName.equalsIgnoreCase(XmlConstants.XmlElemTags.TASK))
    {
      String name = attributes.getValue(XmlConstants.XmlAttrTags.NAME);
      // NAME wins over ID; with neither, the task's name is null.
      m_taskName = name != null ? name : attributes.getValue(XmlConstants.XmlAttrTags.ID);
      m_resultSet = new ResultSet();
      m_nodes = new ArrayList<String>();
    }
    else if (m_resultSet != null
             && qName.equalsIgnoreCase(XmlConstants.XmlElemTags.NODE_RESULT))
    {
      m_currentNode = attributes.getValue(XmlConstants.XmlAttrTags.NODE);
      String status = attributes.getValue(XmlConstants.XmlAttrTags.STATUS);
      // A NODE_RESULT without a NODE attribute adds no node, and its error texts then count for
      // the whole task, since m_currentNode stays null.
      if (m_currentNode != null)
      {
        m_nodes.add(m_currentNode);
        m_resultSet.addResult(m_currentNode, toStatus(status));
      }
    }
  }

  @Override
  public void characters(char[] ch, int start, int length)
  {
    m_text.append(ch, start, length);
  }

  @Override
  public void endElement(String uri, String localName, String qName)
  {
    // An error inside a NODE_RESULT goes to that node; otherwise it goes to the task as a whole.
    // Blank texts are dropped.
    if (m_resultSet != null && qName.equalsIgnoreCase(XmlConstants.XmlElemTags.ERROR_DESC))
    {
      String text = m_text.toString().trim();
      if (text.length() > 0)
      {
        if (m_currentNode != null)
          m_resultSet.addErrorDescription(m_currentNode, new ErrorDescription(text));
        else
          m_resultSet.addErrorDescription(new ErrorDescription(text));
      }
    }
    else if (qName.equalsIgnoreCase(XmlConstants.XmlElemTags.NODE_RESULT))
      m_currentNode = null;
    else if (m_resultSet != null && qName.equalsIgnoreCase(XmlConstants.XmlElemTags.TASK))
    {
      // Nodes keep document order, and a node listed twice appears twice.
      m_taskList.add(new TaskAnonymousProxy(m_taskName, m_nodes.toArray(new String[0]), null,
                                            m_resultSet));
      m_resultSet = null;
    }
    m_text.setLength(0);
  }

  /** A status as the report writes it: its number, or its name. */
  private static int toStatus(String status)
  {
    // For example "3" returns 3 as is, with no check against the known codes; " passed " gives
    // SUCCESSFUL, "Warning" gives WARNING, and null or an unmatched name gives UNKNOWN.
    if (status == null)
      return ResultSet.UNKNOWN;
    try
    {
      return Integer.parseInt(status.trim());
    }
    catch (NumberFormatException e)
    {
      String s = status.trim().toUpperCase();
      if (s.startsWith("SUCC") || s.equals("PASSED"))
        return ResultSet.SUCCESSFUL;
      if (s.startsWith("VERIFICATION") || s.equals("FAILED"))
        return ResultSet.VERIFICATION_FAILED;
      if (s.startsWith("OPERATION"))
        return ResultSet.OPERATION_FAILED;
      if (s.startsWith("WARN"))
        return ResultSet.WARNING;
      return ResultSet.UNKNOWN;
    }
  }
}
