/*
 * Builds the fix-up data as an in-memory XML document and writes it to a file. One shared instance
 * lives from the first getInstance until destroy. addTask appends a FIXUP_DATA element under the
 * TASK element for the task's default ID and records its position in m_taskIndex.
 * getFixupDataElement uses that position to find the element again. writeFile serializes the whole
 * document with indentation.
 */
package oracle.cluster.verification.fixup.datagenerator;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.cluster.verification.FixupException;
import oracle.cluster.verification.FixupStatus;
import oracle.cluster.verification.fixup.FixupData;
import oracle.cluster.verification.fixup.FixupXmlParser;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.task.Task;

import org.w3c.dom.Element;

/**
 * The fix-up data file: one TASK element per task ID under TASK_LIST, holding one FIXUP_DATA per
 * task of that ID in the order the tasks were added. A FIXUP_DATA lists its nodes (NODE_LIST, with
 * each node's actual and expected values), its instructions (DATA_LIST) and its scripts
 * (FIXUP_SCRIPTS). The nodes' outputs are merged into it as FIXUP_OUTPUT_DATA of their NODE.
 */
public class FixupDataFile extends FixupXmlParser
{
  /**
   * Created lazily by getInstance and cleared by destroy; callers that still hold a reference keep
   * using the old document.
   */
  private static FixupDataFile s_instance = null;

  /**
   * The position of each added task among the tasks of its ID.
   */
  private Map<Task, Integer> m_taskIndex = new HashMap<Task, Integer>();

  /**
   * Private, so getInstance is the only way to create a file; it starts as an empty root holding
   * an empty TASK_LIST.
   */
  private FixupDataFile() throws FixupException
  {
    try
    {
      m_fixupDoc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
    }
    catch (ParserConfigurationException pce)
    {
      // Parser configuration failures reach callers as FixupException, the only checked exception
      // getInstance declares.
      throw new FixupException(pce.getMessage(), pce);
    }
    m_fixupDOMRoot = m_fixupDoc.createElement(TAG_CVU_FIXUP_ROOT);
    m_fixupDoc.appendChild(m_fixupDOMRoot);
    // addTask appends new TASK elements to this element without a null check, so it has to exist
    // from the start.
    m_fixupDOMRoot.appendChild(m_fixupDoc.createElement(TAG_TASK_LIST));
  }

  /**
   * Synchronized so that two threads making the first call at the same time still share one
   * instance.
   */
  public static synchronized FixupDataFile getInstance() throws FixupException
  {
    if (s_instance == null)
      s_instance = new FixupDataFile();
    return s_instance;
  }

  /**
   * Forgets the file, so the next fix-up session starts a new one.
   */
  public static synchronized void destroy()
  {
    s_instance = null;
  }

  /**
   * Adds the fix-up data of a task, for its fixable nodes.
   */
  public synchronized void addTask(Task task)
  {
    FixupData fixupData = task.getFixupData();
    // Tasks without fix-up data are skipped, and a task added a second time is ignored, so neither
    // its FIXUP_DATA nor its recorded index is duplicated.
    if (fixupData == null || m_taskIndex.containsKey(task))
      return;
    String taskID = task.getDefaultTaskID();
    // Tasks that share a default task ID share a single TASK element, each getting its own
    // FIXUP_DATA inside it.
    Element taskElem = getTaskElement(taskID);
    if (taskElem == null)
    {
      taskElem = m_fixupDoc.createElement(TAG_TASK);
      taskElem.setAttribute(ATTR_ID, taskID);
      taskElem.appendChild(m_fixupDoc.createElement(TAG_FIXUP_DATA_LIST));
      getFirstChildNodeByTagName(m_fixupDOMRoot, TAG_TASK_LIST).appendChild(taskElem);
    }
    Element dataListElem = getFirstChildNodeByTagName(taskElem, TAG_FIXUP_DATA_LIST);
    // The index is taken before the new element is appended, so it equals the number already
    // present: the third task of an ID gets 2.
    m_taskIndex.put(task, getFixupDataElementListForTask(taskElem).size());

    Element fixupDataElem = m_fixupDoc.createElement(TAG_FIXUP_DATA);
    Element statusElem = m_fixupDoc.createElement(TAG_OVERALL_STATUS);
    // Each FIXUP_DATA starts with overall status UNKNOWN.
    statusElem.setTextContent(FixupStatus.UNKNOWN.toString());
    fixupDataElem.appendChild(statusElem);

    Element nodeListElem = m_fixupDoc.createElement(TAG_NODELIST);
    for (String node : fixupData.getFixableNodes())
    {
      Element nodeElem = m_fixupDoc.createElement(TAG_NODE);
      nodeElem.setAttribute(ATTR_NAME, node);
      nodeElem.setAttribute(ATTR_ACTUAL_VAL, fixupData.getActualVal(node));
      nodeElem.setAttribute(ATTR_EXPECTED_VAL, fixupData.getExpectedVal(node));
      nodeListElem.appendChild(nodeElem);
    }
    fixupDataElem.appendChild(nodeListElem);

    Element instrListElem = m_fixupDoc.createElement(TAG_DATA_LIST);
    HashMap<String, String> instructions = fixupData.getFixupInstructions();
    // DATA elements follow the HashMap's iteration order, not the order in which the instructions
    // were added.
    for (String name : instructions.keySet())
    {
      Element dataElem = m_fixupDoc.createElement(TAG_DATA);
      dataElem.setAttribute(ATTR_NAME, name);
      dataElem.setAttribute(ATTR_VAL, instructions.get(name));
      instrListElem.appendChild(dataElem);
    }
    fixupDataElem.appendChild(instrListElem);

    Element scriptsElem = m_fixupDoc.createElement(TAG_FIXUP_SCRIPTS);
    for (FixupData.FixupScript script : fixupData.getFixupScriptList())
    {
      Element scriptElem = m_fixupDoc.createElement(TAG_SCRIPT);
      scriptElem.setAttribute(ATTR_TYPE, script.getType().toString());
      scriptElem.setAttribute(ATTR_NAME, script.getScriptName());
      scriptElem.setAttribute(ATTR_PATH, script.getLocation());
      Element argListElem = m_fixupDoc.createElement(TAG_ARG_LIST);
      for (String arg : script.getArgumentList())
      {
        Element argElem = m_fixupDoc.createElement(TAG_ARG);
        argElem.setAttribute(ATTR_VAL, arg);
        argListElem.appendChild(argElem);
      }
      scriptElem.appendChild(argListElem);
      scriptsElem.appendChild(scriptElem);
    }
    fixupDataElem.appendChild(scriptsElem);
    dataListElem.appendChild(fixupDataElem);
    Trace.out("Added fix-up data of task " + taskID + " for nodes "
              + fixupData.getFixableNodes());
  }

  /**
   * The FIXUP_DATA element of an added task, or null.
   */
  public synchronized Element getFixupDataElement(Task task)
  {
    Integer index = m_taskIndex.get(task);
    if (index == null)
      return null;
    List<Element> dataElems =
      getFixupDataElementListForTask(getTaskElement(task.getDefaultTaskID()));
    // If the task's element list is shorter than the recorded index, null is returned rather than
    // an exception.
    return (index < dataElems.size()) ? dataElems.get(index) : null;
  }

  /**
   * Writes the file, creating its directory.
   */
  public synchronized void writeFile(String path) throws FixupException
  {
    File file = new File(path);
    // The parent is null for a bare file name; otherwise the directories are created first, before
    // the transformer opens the file.
    if (file.getParentFile() != null)
      file.getParentFile().mkdirs();
    try
    {
      Transformer transformer = TransformerFactory.newInstance().newTransformer();
      // Indented output keeps the file readable; the document's content is the same either way.
      transformer.setOutputProperty(OutputKeys.INDENT, "yes");
      transformer.transform(new DOMSource(m_fixupDoc), new StreamResult(file));
    }
    catch (TransformerException te)
    {
      throw new FixupException(te.getMessage(), te);
    }
    Trace.out("Wrote fix-up data file " + path);
  }
}
