package oracle.cluster.verification.fixup;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;

import oracle.cluster.verification.FixupStatus;
import oracle.cluster.verification.constraints.XmlParserException;
import oracle.cluster.verification.util.XmlFilePathException;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.util.VerificationLogData;
import oracle.ops.verification.framework.util.VerificationUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 *         FixupXmlParser -> This class is used to perform
 *         parsing/extraction of the data required for CVU fixup.
 *         This class also has special methods to extract and update
 *         fixup related data in the loaded document.
 * 
 */
public class FixupXmlParser implements FixupConstants {

	protected Element m_fixupDOMRoot = null;

	protected Document m_fixupDoc = null;

	/**
	 * Constructor
	 * 
	 * @param xmlDocumentPath
	 * @throws FixupXMLException
	 */
	public FixupXmlParser(String xmlDocumentPath) throws FixupXMLException {
		try {
			loadXmlFile(xmlDocumentPath);
		} catch (XmlParserException xpe) {
			VerificationLogData
					.logError("XmlParserException - " + xpe.getMessage());
			Trace.out("Caught XmlParserException with error " + xpe.getMessage());
			throw new FixupXMLException(xpe.getMessage(), xpe);
		} catch (XmlFilePathException xfe) {
			VerificationLogData.logError("XmlFilePathException - "
					+ xfe.getMessage());
			Trace.out("Caught XmlFilePathException with error " + xfe.getMessage());
			throw new FixupXMLException(xfe.getMessage(), xfe);
		}
	}

	protected FixupXmlParser() {
	}

	/**
	 * loadXmlFile method
	 * 
	 * @param xmlFilePath
	 * @throws XmlParserException
	 * @throws XmlFilePathException
	 */
	private void loadXmlFile(String xmlFilePath) throws XmlParserException,
			XmlFilePathException {
		DocumentBuilderFactory xmlFactory = DocumentBuilderFactory.newInstance();
		DocumentBuilder xmlParser = null;
		String xmlFilePathURI = new File(xmlFilePath).toURI().toString();
		String xsdURI = FixupUtility.getCVUFixupXmlSchemaURI();
		String file_xsdURI = null;
		String file_xmlFile = null;

		// The URI is turned back into a file path, e.g. "file:/u01/cvu.xsd" gives "/u01/cvu.xsd";
		// a value with no colon leaves file_xsdURI null and so turns validation off.
		if (xsdURI.indexOf(":") >= 0) {
			file_xsdURI = new File(java.net.URI.create(xsdURI)).getPath();
		}

		if (xmlFilePathURI.indexOf(":") >= 0) {
			file_xmlFile = new File(xmlFilePath).getAbsolutePath();
		}

		try {
			Trace.out("==== URIs obtained :xsd URI = " + xsdURI);
			Trace.out("==== URIs obtained :xml URI = " + xmlFilePathURI);

			// Make sure the XML file exists before parsing it
			if (!(file_xmlFile != null && new File(file_xmlFile).exists())) {
				throw new FixupXMLException("failed to construct");
			}

			// No validation if the schema URI is not valid.
			if (file_xsdURI != null && new File(file_xsdURI).exists()) {
				xmlFactory.setAttribute(
						"http://java.sun.com/xml/jaxp/properties/schemaLanguage",
						"http://www.w3.org/2001/XMLSchema");
				xmlFactory.setNamespaceAware(true);
				xmlFactory.setValidating(true);
				xmlFactory.setAttribute(
						"http://java.sun.com/xml/jaxp/properties/schemaSource",
						xsdURI);
			}

				// Refuse external entities and external DTDs where the parser allows it
				try {
					xmlFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
					xmlFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					xmlFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
				} catch (ParserConfigurationException pce) {
					Trace.out("Could not disable external entities: " + pce.getMessage());
				}
				
				xmlParser = xmlFactory.newDocumentBuilder();

				// Errors and fatal errors are rethrown so that any schema violation aborts the
				// parse as an XmlParserException; warnings are only traced.
				ErrorHandler handler = new ErrorHandler() {
					public void error(SAXParseException arg0) throws SAXException {
						throw arg0;
					}

					public void fatalError(SAXParseException arg0) throws SAXException {
						throw arg0;
					}

					public void warning(SAXParseException arg0) throws SAXException {
						Trace.out("Ignored warning while parsing: " + arg0);
					}
				};

				xmlParser.setErrorHandler(handler);

				// The URI form is parsed, not the split path, so the parser resolves it itself.
				m_fixupDoc = xmlParser.parse(xmlFilePathURI);
				m_fixupDOMRoot = m_fixupDoc.getDocumentElement();
			
		} catch (SAXException se) {
			throw new XmlParserException(se.getMessage(), se);
		} catch (IOException ioe) {
			throw new XmlParserException(ioe.getMessage(), ioe);
		} catch (FactoryConfigurationError fce) {
			throw new XmlParserException(fce.getMessage(), fce);
		} catch (ParserConfigurationException pce) {
			throw new XmlParserException(pce.getMessage(), pce);
		} catch (FixupXMLException fe) {
			throw new XmlParserException(fe.getMessage(), fe);
		} 
	}

	/**
	 * get child element by tagname
	 * 
	 * @param parent
	 * @param elementTagName
	 * @return Element
	 */
	public Element getFirstChildNodeByTagName(Element parent,
			String elementTagName) {
		return getChildNodeByTagName(parent, elementTagName, 0);
	}

	/**
	 * get Child element by tagname and occurence count
	 * 
	 * @param parent
	 * @param elementTagName
	 * @param childIndex
	 * @return Element
	 */
	public Element getChildNodeByTagName(Element parent,
			String elementTagName, int childIndex) {

		// getElementsByTagName searches all descendants, not only direct children, and returns
		// them in document order.
		NodeList childNodes = parent.getElementsByTagName(elementTagName);
		Element child = null;
		// making sure we dont refer null object or dont request a child index
		// which is not present.
		if (childNodes != null && childNodes.getLength() > childIndex)
			child = (Element) childNodes.item(childIndex);
		return child;
	}

	/**
	 * Get child element by tagname and attributeValue, matching exactly or,
	 * if ignoreCase is set, also without regard to case
	 * 
	 * @param parent
	 * @param childNodeTagName
	 * @param attribute
	 * @param attributeValue
	 * @param ignoreCase
	 * @return Element
	 */
	private Element searchChildNodeWithMatchingAttributeValue(Element parent,
			String childNodeTagName, String attribute, String attributeValue,
			boolean ignoreCase) {

		// With ignoreCase false only a trimmed exact match counts; a missing attribute gives an
		// empty string, which matches only a blank attributeValue.
		NodeList listOfnodes = parent.getElementsByTagName(childNodeTagName);

		int nodeCount = listOfnodes.getLength();
		for (int i = 0; i < nodeCount; i++) {
			String value = null;
			Element child = (Element) listOfnodes.item(i);
			if (child != null) {
				value = child.getAttribute(attribute);
				// Exact match
				if (value != null && attributeValue.trim().equals(value.trim()))
					return child;
				// Ignore case
				else if (ignoreCase
						&& attributeValue.trim().equalsIgnoreCase(value.trim()))
					return child;
			}
		}

		// If attributeValue is not found, return null
		return null;
	}

	/**
	 * Collects every TASK element anywhere under the root, in document order; an empty document
	 * gives an empty list.
	 */
	public List<Element> getAllTaskElements() {
		List<Element> taskElemList = new ArrayList<Element>();
		NodeList taskList = m_fixupDOMRoot.getElementsByTagName("TASK");
		int taskCount = taskList.getLength();
		for (int i = 0; i < taskCount; i++) {
			taskElemList.add((Element) taskList.item(i));
		}
		return taskElemList;
	}

	/**
	 * Throws NullPointerException if the document has no TASK_LIST element.
	 */
	public List<Element> getListOfTasksForNode(String node) {

		List<Element> taskListForNode = new ArrayList<Element>();
		Element taskListElem = getFirstChildNodeByTagName(m_fixupDOMRoot,
				"TASK_LIST");
		NodeList taskList = taskListElem.getElementsByTagName("TASK");

		for (int i = 0; i < taskList.getLength(); i++) {
			Element currentTask = (Element) taskList.item(i);
			if (isNodeParticipatingInTask(node, currentTask)) {
				taskListForNode.add(currentTask);
			}
		}

		return taskListForNode;

	}

	/**
	 * True when any FIXUP_DATA of the task lists the node by NAME, compared trimmed and without
	 * regard to case.
	 */
	public boolean isNodeParticipatingInTask(String node, Element taskElem) {

		List<Element> fixupDataList = getFixupDataElementListForTask(taskElem);

		for (Element fixupData : fixupDataList) {
			Element nodeListElem = getFirstChildNodeByTagName(fixupData,
					"NODE_LIST");
			if (null != nodeListElem
					&& null != searchChildNodeWithMatchingAttributeValue(
							nodeListElem, "NODE", "NAME", node, true))
				return true;
		}
		return false;
	}

	public List<Element> getFixupDataElementListForTask(Element taskElem) {

		List<Element> fixupDataElemList = new ArrayList<Element>();
		if (null != taskElem) {
			Element fixupDataList = getFirstChildNodeByTagName(taskElem,
					"FIXUP_DATA_LIST");
			if (fixupDataList != null) {
				int numOfFixDataElem = fixupDataList.getElementsByTagName(
						"FIXUP_DATA").getLength();
				for (int i = 0; i < numOfFixDataElem; i++) {
					Element fixupData = getChildNodeByTagName(fixupDataList,
							"FIXUP_DATA", i);
					if (null != fixupData)
						fixupDataElemList.add(fixupData);
				}
			}
		}

		return fixupDataElemList;

	}

	/**
	 * Returns the first task whose ID equals taskID exactly, or null when none match.
	 */
	public Element getTaskElement(String taskID) {
		Element taskOfInterest = null;
		List<Element> listOfTaskElem = getAllTaskElements();

		for (Element task : listOfTaskElem) {
			String currTaskID = task.getAttribute("ID");
			if (VerificationUtil.isStringGood(currTaskID)
					&& currTaskID.equals(taskID)) {
				taskOfInterest = task;
				break;
			}
		}

		return taskOfInterest;
	}

	/**
	 * Returns null when the fixup data, its NODE_LIST, the node or its output element is absent.
	 */
	public Element getOutputDataElementForNode(Element fixupDataElement,
			String node) {

		Element outputElementForNode = null;

		if (null != fixupDataElement) {

			Element nodeListElem = getFirstChildNodeByTagName(fixupDataElement,
					"NODE_LIST");

			if (null != nodeListElem) {
				Element nodeElem = searchChildNodeWithMatchingAttributeValue(
						nodeListElem, "NODE", "NAME", node, true);
				if (null != nodeElem) {
					outputElementForNode = getFirstChildNodeByTagName(nodeElem,
							"FIXUP_OUTPUT_DATA");

				}
			}
		}
		return outputElementForNode;
	}

	/**
	 * Replaces the node's FIXUP_OUTPUT_DATA for the elementIndex-th FIXUP_DATA of the task and
	 * folds its STATUS into OVERALL_STATUS; a null outputElement changes nothing.
	 */
	public synchronized void addOutputElementforTask(String node,
			String taskID, Element outputElement, int elementIndex) {

		Trace.out("Adding fixup output for Task " + taskID
				+ " instance number " + elementIndex + " on node " + node);
		
		Element taskListElem = getFirstChildNodeByTagName(m_fixupDOMRoot,
				"TASK_LIST");
		// Task IDs match case sensitively, while node names below match without regard to case.
		Element taskElem = searchChildNodeWithMatchingAttributeValue(
				taskListElem, "TASK", "ID", taskID, false);
		Element fixupDataListElem = getFirstChildNodeByTagName(taskElem,
				"FIXUP_DATA_LIST");

		if (fixupDataListElem != null) {

			Element requiredFixupDataElem = getChildNodeByTagName(
					fixupDataListElem, "FIXUP_DATA", elementIndex);
			if (requiredFixupDataElem != null) {
				Element nodeListElem = getFirstChildNodeByTagName(
						requiredFixupDataElem, "NODE_LIST");
				if (nodeListElem != null) {
					Element nodeElem = searchChildNodeWithMatchingAttributeValue(
							nodeListElem, "NODE", "NAME", node, true);
					if (nodeElem != null) {
						Element nodeOutputElem = getFirstChildNodeByTagName(
								nodeElem, "FIXUP_OUTPUT_DATA");
						if (nodeOutputElem != null && outputElement != null) {
							nodeElem.removeChild(nodeOutputElem);
						}
						if (outputElement != null) {
							// The output comes from another document, so it must be imported into
							// this one before it can be appended.
							Element outputElemToADD = (Element) m_fixupDoc
									.importNode(outputElement, true);
							nodeElem.appendChild(outputElemToADD);
							// Now update the overall status of the combined node status
							updateOverAllStatus(requiredFixupDataElem, nodeElem);
							Trace.out("Adding output to node element " + nodeElem.getNodeName());
							// This traces the node's first child, which is not necessarily the
							// output just appended.
							Trace.out("Added output node element " + nodeElem.getFirstChild().getNodeName());
						}
					}
				}
			}
		}

	}

	/**
	 * This method updates over all status of fixup data from the status
	 * reported in the output of a particular node
	 * 
	 * @param fixupDataElem -
	 *            FIXUP_DATA tag
	 * @param nodeElem -
	 *            NODE tag in which FIXUP_OUTPUT_DATA is set
	 */
	public synchronized void updateOverAllStatus(Element fixupDataElem,
			Element nodeElem) {
		
		Element nodeOutputElem = getFirstChildNodeByTagName(nodeElem,
				"FIXUP_OUTPUT_DATA");
		if (null != nodeOutputElem) {
			Element nodeStatusElem = getFirstChildNodeByTagName(nodeOutputElem,
					"STATUS");
			if (null != nodeStatusElem) {
				String nodeStatusStr = nodeStatusElem.getTextContent();
				if (VerificationUtil.isStringGood(nodeStatusStr)) {
					// valueOf throws IllegalArgumentException for text that names no FixupStatus
					// constant, so the null check below never skips a status.
					FixupStatus nodeStatus = FixupStatus.valueOf(nodeStatusStr);
					if (null != nodeStatus) {
						updateOverAllStatus(fixupDataElem, nodeStatus);
					}
				}
			}
		}

	}
		
	/**
	 * This method updates over all status of fixup data with the given
	 * status; a status of lower priority than the current one causes no change
	 * @param fixupDataElem
	 * @param status
	 */
	public synchronized void updateOverAllStatus(
			Element fixupDataElem, FixupStatus status) {
		
		FixupStatus currentStatus = FixupStatus.UNKNOWN;
		Element overAllStatusElem = getFirstChildNodeByTagName(fixupDataElem,
				"OVERALL_STATUS");
		// Throws NullPointerException if the fixup data has no OVERALL_STATUS element.
		String currentStatusStr = overAllStatusElem.getTextContent();

		// A blank current status is written back as UNKNOWN, ignoring the given status.
		if (VerificationUtil.isStringGood(currentStatusStr)) {
			currentStatus = FixupStatus.valueOf(currentStatusStr);
			
			if (currentStatus != null) {
				// ERROR outranks everything and FAILED replaces anything but ERROR, e.g.
				// SUCCESSFUL then FAILED then ERROR ends as ERROR, and a later FAILED keeps ERROR.
				if (status == FixupStatus.ERROR || status == FixupStatus.FAILED) {
					if (currentStatus != FixupStatus.ERROR)	currentStatus = status; 
				} else if (currentStatus == FixupStatus.UNKNOWN ||
						currentStatus == FixupStatus.SUCCESSFUL) {
					currentStatus = status;
				}
			}
		} 
		
		overAllStatusElem.setTextContent(currentStatus.toString());
	}

}
