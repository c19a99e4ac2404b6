package oracle.ops.verification.framework.engine.factory.parser;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;

import oracle.cluster.verification.SeverityType;
import oracle.cluster.verification.VerificationAPIConstants;
import oracle.cluster.verification.VerificationException;
import oracle.cluster.verification.constraints.XmlParserException;
import oracle.cluster.verification.constraints.parser.NodeVisitorCB;
import oracle.cluster.verification.pluggable.DarwinSQLDataComparator;
import oracle.cluster.verification.pluggable.PluggableTaskUtil;
import oracle.cluster.verification.pluggable.ReferenceInfo;
import oracle.cluster.verification.pluggable.SQLDataComparator;
import oracle.cluster.verification.util.VerificationType;
import oracle.cluster.verification.util.XmlFilePathException;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.nativesystem.SystemFactory;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.security.NullSecurityManager;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.ResultKeyType;
import oracle.ops.verification.framework.engine.factory.context.GlobalVerificationContext;
import oracle.ops.verification.framework.engine.factory.context.PluggableTaskContext;
import oracle.ops.verification.framework.engine.factory.context.VerificationTaskContext;
import oracle.ops.verification.framework.engine.factory.data.ArgType;
import oracle.ops.verification.framework.engine.factory.data.DataComparator;
import oracle.ops.verification.framework.engine.factory.data.DataComparatorType;
import oracle.ops.verification.framework.engine.factory.data.DataType;
import oracle.ops.verification.framework.engine.factory.data.ExecutableArgument;
import oracle.ops.verification.framework.engine.factory.data.ExecutableInfo;
import oracle.ops.verification.framework.engine.factory.data.ExecutableResultType;
import oracle.ops.verification.framework.engine.factory.data.ExecutableType;
import oracle.ops.verification.framework.engine.factory.data.ExternalDataComparator;
import oracle.ops.verification.framework.engine.factory.data.InitialValidation;
import oracle.ops.verification.framework.engine.factory.data.InstanceType;
import oracle.ops.verification.framework.engine.factory.data.OperationMode;
import oracle.ops.verification.framework.engine.factory.data.StdDataComparator;
import oracle.ops.verification.framework.engine.factory.data.TaskFactoryConstants;
import oracle.ops.verification.framework.engine.task.PluggableDatabaseTask;
import oracle.ops.verification.framework.engine.task.PluggableTask;
import oracle.ops.verification.framework.engine.task.Target;
import oracle.ops.verification.framework.engine.task.Task;
import oracle.ops.verification.framework.param.InvalidCommandlineException;
import oracle.ops.verification.framework.param.ParamManager;
import oracle.ops.verification.framework.util.ConditionsUtil;
import oracle.ops.verification.framework.util.InvalidRangeManipulationException;
import oracle.ops.verification.framework.util.NodelistNotFoundException;
import oracle.ops.verification.framework.util.RangeOfValue;
import oracle.ops.verification.framework.util.RangeOperator;
import oracle.ops.verification.framework.util.RangeType;
import oracle.ops.verification.framework.util.RootAutomationUtility;
import oracle.ops.verification.framework.util.VerificationUtil;
import oracle.ops.verification.framework.util.VersionComparator;
import oracle.ops.verification.resources.PrveMsgID;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * This class provides operations to parse the xml file taskplacement.xml. The
 * parser would parse and collect details of the tasks pertaining to the
 * targetID specified.
 * <p>
 * The parser provides method to get {@link Task} objects. A {@link Task}
 * represents a verification that is to be performed through out the CVU flow.
 * <p>
 * The parser parses the xml internal details and returns the {@code Task}
 * objects required . The special targets STAGE_POST_HWOSSETUP, STAGE_PRE_NODEADD etc are
 * also treated as tasks .
 */
public class TaskFactoryXmlParser implements VerificationAPIConstants, TaskFactoryConstants
{

    /**
     * Its an implementation of TaskFactory. The object is used to get
     * configuration properties used through out the TaskFactory problem
     */
    private GlobalVerificationContext m_globalContext = null;

    /**
     * 
     * Message bundle for Nls
     */
    private static MessageBundle s_prveMsgBundle = VerificationUtil.getMessageBundle("Prve");

    /**
     * The 'XSD-qualified' root element of the Task Placement XML file. This
     * object would have the root element {@code taskPlacement}, and all the
     * software, target, task, operating-system etc. elements are children of
     * this element.
     */
    Element m_rootElementTaskPlacement = null;

    /**
     * The 'XSD-qualified' root element of the Task Definition XML file. This
     * object would be required , so that the task names are available
     */
    Element m_rootElementTaskDef       = null;
    /**
     * Database connection description String.
     */
    String  m_dbConnDescr              = null;
    /**
     * Whether the Darwin task xml is currently being parsed
     */
    boolean m_darwinChecks             = false;

    /*
     * Whether root automation credentials are available
     */
    boolean m_isRootCredsAvailable     = false;


    /**
     * Constructor. Initializes the XML parser
     */
    public TaskFactoryXmlParser()
    {

        // Reads the shared global context and records whether root credentials can be used;
        // parseTask later drops any task marked as needing root privilege when this flag is false.
        Trace.out("Constructor");
        this.m_globalContext = GlobalVerificationContext.getInstance();
        try
        {
            // A VerificationException from either call counts as "no root automation" and leaves
            // m_isRootCredsAvailable false. It is not passed to the caller.
            if (RootAutomationUtility.isRootExecutionConfigured())
            {
                // check for valid creds
                RootAutomationUtility.getRootExecutionInfo();
                // The flag is set only after getRootExecutionInfo returns without throwing, so
                // configuration alone is not enough.
                m_isRootCredsAvailable = true;
                Trace.out("root automation is configured");
            }
        } catch (VerificationException e)
        {
            Trace.out("root automation is not configured");
        }
    }


    /**
     * Returns a list of {@link Task} objects. The tasks returned by this method
     * are those which are to be executed based on the following:
     * <ul>
     * <li>They constitute the list of pre-requisites for the target identifier
     * <li>They are all valid, i.e. not disabled in the XML
     * <li>The tasks are valid for and this OS and this release
     * <li>All conditions applicable on the tasks are evaluated OK, The tasks in
     * the condition are added to the task list if and only if the condition is
     * true
     * </ul>
     * 
     * @param release The release of the database being verified
     * @param distID The Distribution and Version specified during the creation
     *            of the TaskFactory object.
     * @param nodeList the list of nodes specified
     * @param targetID Identifier for the target appearing in the
     *            task-placement.xml
     * @return A list of {@link Task} objects that are the pre-requisites for
     *         the target
     * @throws XmlParserException In case the supplied xml cannot be parsed
     *             appropriately
     */
    public List<Task> getTasks(String release, String distID, String targetID, String[] nodeList) throws XmlParserException
    {

        // Parses the task files twice. The first pass, with m_darwinChecks false, reads the
        // regular definition and placement files and keeps only the tasks whose isApplicable() is
        // true. The second pass, with m_darwinChecks true, reads the Darwin file and appends every
        // task it yields. The flag has to be set before each parse call, because parse picks its
        // files from it and parseAnalyzer picks the comparator class from it.
        Trace.out("Method release=%s, distID=%s, targetID=%s, nodeList",
                new Object[] { release, distID, targetID, nodeList });
        try
        {
            // Reset first because an earlier call leaves the flag set to true.
            m_darwinChecks = false;
            List<Task> parsedTasks = parse(release, distID, targetID, nodeList);
            List<Task> cvuTasks = new ArrayList<Task>();

            // A null or empty result from the first pass is carried forward as it is. Null means
            // the files or the release/target entry were not found, and the Darwin merge below
            // treats null separately.
            if (parsedTasks != null && !(parsedTasks.isEmpty()))
            {
                for (Task taskObj : parsedTasks)
                {
                    // We intend to return only those tasks which the user has
                    // chosen to execute. We check if the task is applicable or
                    // not in the framework for the current scenario and add
                    // them.
                    try
                    {
                        // If the applicability check throws, only that task is dropped and a trace
                        // line is written. The other tasks are still collected.
                        if (taskObj.isApplicable())
                        {
                            cvuTasks.add(taskObj);
                        } else
                        {
                            Trace
                                    .out("The verification task ("
                                            + taskObj.getDefaultTaskID()
                                            + ") was parsed from the taskplacement xml file but is being report not applicable in the current scenario.");
                        }
                    } catch (VerificationException e)
                    {
                        Trace
                                .out("Failed to determine if The verification task ("
                                        + taskObj.getDefaultTaskID() + ") is applicable in the current scenario. Error is " + e.getMessage());
                    }

                }
            } else
            {
                cvuTasks = parsedTasks;
            }

            // now if there are darwin checks, add them too

            Trace.out("getting darwin checks");
            // From here on, parseAnalyzer builds DarwinSQLDataComparator instead of
            // SQLDataComparator, and PluggableTaskContext is created with the Darwin flag set.
            m_darwinChecks = true;
            List<Task> darwinTasks = parse(release, distID, targetID, nodeList);

            // darwin checks are added without an applicability check

            if (cvuTasks != null)
            {
                if (darwinTasks != null)
                {
                    cvuTasks.addAll(darwinTasks);
                }
            } else
            {
                cvuTasks = darwinTasks;
            }

            return cvuTasks;
        } catch (XmlFilePathException e)
        {
            // All checked parse failures reach the caller as XmlParserException, with the original
            // exception kept as the cause.
            throw new XmlParserException(e.getMessage(), e);
        } catch (ParserConfigurationException e)
        {
            throw new XmlParserException(e.getMessage(), e);
        } catch (SAXException e)
        {
            throw new XmlParserException(e.getMessage(), e);
        } catch (IOException e)
        {
            throw new XmlParserException(e.getMessage(), e);
        }


    }// getTasks()


    /**
     * Returns the root element of the given xml file (task placement or task
     * definition xml), after validating its contents against the task factory
     * schema.
     * 
     * @param xmlFile the path to the task placement /task definition xml file
     * @return The root element of the xml file modeled to XML-Schema
     *         specification, or null if the schema or xml file does not exist
     * @throws XmlParserException in case the xml is not well-formed
     * @throws ParserConfigurationException in case the XML parser is not
     *             initializable
     * @throws SAXException In case of SAX excpetion occurs during parsing, if
     *             the XML is not well-formed.
     * @throws IOException In case of IO errors with the accessing the xml file
     * @throws XmlFilePathException if there is any error in finding the xml file
     */
    public Element getRootElement(String xmlFile) throws XmlParserException,
            ParserConfigurationException,
            SAXException,
            IOException,
            XmlFilePathException
    {

        // Create XML parser object
        DocumentBuilderFactory m_xmlFactory = DocumentBuilderFactory.newInstance();
        // The local names start with m_ but these are method variables. A new factory and builder
        // are created on every call, so nothing is shared between parses.
        DocumentBuilder m_xmlParser = null;
        Document m_xmlDocument = null;
        String m_xsdURI = VerificationUtil.getTaskFactoryXmlSchemaURI();
        File file_xsdURI = null;
        File file_xmlFile = null;

        try
        {
            Trace.out("==== URIs obtained :xsd URI = " + m_xsdURI);

            Trace.out("==== URIs obtained :xml URI = " + xmlFile);
            // Both paths are URIs, and File(URI) accepts only absolute file: URIs. A URI of
            // another kind throws, and the final catch below turns that into XmlParserException.
            if(m_xsdURI != null)
            {
                file_xsdURI = new File(new URI(m_xsdURI));
            }

            // A missing schema or a missing xml file is not an error. The method returns null, and
            // parse treats that as "no tasks".
            if (file_xsdURI == null || !file_xsdURI.exists())
            {
                Trace.out("xsdFile: " + m_xsdURI + " does not exists. returning null");
                // exceptional case, we return xml file details as null in this
                // case
                return null;
            }

            if(xmlFile != null)
            {
                file_xmlFile = new File(new URI(xmlFile));
            }

            if (file_xmlFile == null || !file_xmlFile.exists())
            {
                Trace.out("xmlFile: " + xmlFile + " does not exists. returning null");
                // exceptional case, we return xml file details as null in this
                // case
                return null;
            }
            // First parse the xml file so that a DOM tree is built. The root
            // Element object of the document is returned.
            m_xmlFactory.setAttribute("http://java.sun.com/xml/jaxp/properties/schemaLanguage", "http://www.w3.org/2001/XMLSchema");
            // Set namespaceAware to true to get a DOM Level 2 parser with
            // namespace
            // support
            m_xmlFactory.setNamespaceAware(true);
            // Turn on validation
            m_xmlFactory.setValidating(true);
            // do not resolve external entities, where the parser supports it
            try
            {
                // These features are set inside their own try so that a parser which does not
                // support them only writes a trace line and parsing continues with validation
                // still on.
                m_xmlFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                m_xmlFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (ParserConfigurationException e)
            {
                Trace.out("External entity features not supported: " + e.getMessage());
            }
            // set the uri of the schemas file
            m_xmlFactory.setAttribute("http://java.sun.com/xml/jaxp/properties/schemaSource", m_xsdURI);
            m_xmlParser = m_xmlFactory.newDocumentBuilder();
            
            // Validation errors and fatal errors are rethrown, so a document that does not match
            // the schema fails the whole parse instead of being half loaded. Warnings only go to
            // the trace.
            ErrorHandler handler = new ErrorHandler()
            {

                public void error(SAXParseException exception) throws SAXException
                {
                    throw exception;
                }
                
                public void fatalError(SAXParseException exception) throws SAXException
                {
                    throw exception;
                }
                
                public void warning(SAXParseException exception) throws SAXException
                {
                    Trace.out("Igonred waring while parsing: "+exception);
                }
                
            };
            m_xmlParser.setErrorHandler(handler);
            // The builder is given the URI string, not the File checked above. The existence check
            // and the parse therefore resolve the same location independently.
            m_xmlDocument = m_xmlParser.parse(xmlFile);

            return m_xmlDocument.getDocumentElement();

        } catch (SAXException se)
        {
            Trace.out("Caught SAXException Error is :" + se.getMessage());
            throw new XmlParserException(se.getMessage(), se);
        } catch (IOException ioe)
        {

            Trace.out("Caught IOException Error is :" + ioe.getMessage());
            throw new XmlParserException(ioe.getMessage(), ioe);
        } catch (FactoryConfigurationError fce)
        {

            Trace.out("Caught FactoryConfigurationError Error is :" + fce.getMessage());
            throw new XmlParserException(fce.getMessage(), fce);
        } catch (ParserConfigurationException pce)
        {

            Trace.out("Caught ParserConfigurationException Error is :" + pce.getMessage());
            throw new XmlParserException(pce.getMessage(), pce);
        } catch (Exception e)
        {

            // Catch-all: any other failure, including a malformed URI, is wrapped as
            // XmlParserException, so callers never see a raw runtime exception from here.
            Trace.out("Exception " + e.getClass().getName() + " occured. Msg " + e.getMessage());
            throw new XmlParserException(e.getMessage(), e);
        }
    }


    /**
     * This method is called for parsing the task-placement.xml.
     * 
     * @param release The database release specified by user
     * @param distID The distribution under which the XML is being parsed
     * @param targetID The target-ID under which the XML is being parsed
     * @param nodeList the list of nodes specified.
     * @return a list of the prerequisite tasks that need to be performed
     *         further for the target
     * @throws XmlParserException In case of parsing errors
     * @throws ParserConfigurationException In case there are errors in the XML
     *             parsing process
     * @throws SAXException in case of errors during the SAX parsing process
     * @throws IOException in case of I/O problems during accessing the XML file
     * @throws XmlFilePathException in case of any problems in finding the xml
     *             file.
     */
    private List<Task> parse(String release, String distID, String targetID, String[] nodeList) 
            throws XmlParserException, ParserConfigurationException, SAXException, IOException, XmlFilePathException
    {
        // Loads both root elements into fields. parsePlacementTask and parseTask read those fields
        // later, so the fields belong to the most recent call and change between the two passes in
        // getTasks.
        Trace.out(5, "Method release=%s, distID=%s, targetID=%s, nodeList",
                new Object[] { release, distID, targetID, nodeList });

        String xmlTaskDefFile = null;
        String xmlPlacementFile = null;

        if (this.m_darwinChecks)
        {
            // In Darwin mode one file serves as both the definition file and the placement file,
            // so both roots come from the same document.
            xmlTaskDefFile = VerificationUtil.getPluggableTaskDarwinXmlURI();
            xmlPlacementFile = VerificationUtil.getPluggableTaskDarwinXmlURI();
        } else
        {
            xmlTaskDefFile = VerificationUtil.getTaskDefinitionXmlURI();
            xmlPlacementFile = VerificationUtil.getTaskPlacementXmlURI();
        }
        this.m_rootElementTaskDef = getRootElement(xmlTaskDefFile);
        this.m_rootElementTaskPlacement = getRootElement(xmlPlacementFile);

        // If either file is missing, the result is null rather than an empty list.
        if (this.m_rootElementTaskPlacement == null || this.m_rootElementTaskDef == null)
        {
            Trace.out("Either the definition xml or target xml not found or could not be parsed");
            return null;
        }

        NodeList softwareReleaseList = this.m_rootElementTaskPlacement.getElementsByTagName(TaskFactoryConstants.XMLTags.SOFTWARE);

        Element releaseElem = null;
        String version = null;
        // Picks the first SOFTWARE element whose VERSION equals the requested release, ignoring
        // case, and that also defines the target. A matching version without this target is
        // skipped, so a later element with the same version can still be chosen.
        for (int i = 0; i < softwareReleaseList.getLength(); i++)
        {

            Element elem = (Element) softwareReleaseList.item(i);
            // A SOFTWARE element without VERSION makes the whole parse throw.
            version = getRequiredAttributeValue(elem, TaskFactoryConstants.XMLAttributes.VERSION);

            if ((version.equalsIgnoreCase(release)) && (getTargetForRelease(elem, targetID) != null))
            {
                Trace
                        .out("Found a software element for matching release ("
                                + release + ") defining the target (" + targetID + ") inside xml");
                releaseElem = elem;
                break;
            }
        }

        // Fallback: the current product release is used, built as "major.minor". For example,
        // major 12 and minor 1 give "12.1", which is then matched against VERSION in the same way.
        if (releaseElem == null)
        {
            // fall back to the current release

            VerificationUtil.traceAndLog("Explicit release (" + release + ") entry NOT FOUND for" + " target (" + targetID
                    + ") inside xml. Using current release as " + "default release for this target.");
            String currentRelease = Version.getCurrentVersion().getMajorVersion() + "." + Version.getCurrentVersion().getMinorVersion();
            for (int i = 0; i < softwareReleaseList.getLength(); i++)
            {
                Element elem = (Element) softwareReleaseList.item(i);
                version = getRequiredAttributeValue(elem, TaskFactoryConstants.XMLAttributes.VERSION);


                if ((version.equalsIgnoreCase(currentRelease)) && (getTargetForRelease(elem, targetID) != null))
                {
                    Trace.out("Found a software element for matching release (" + currentRelease + ") defining the target (" + targetID + ") inside xml");
                    releaseElem = elem;
                    break;
                }
            }
        }
        // Neither the requested release nor the current release defines the target, so there is
        // nothing to return.
        if (releaseElem == null)
        {
            return null;
        }
        // The trace shows the VERSION of the last element examined. That is the selected release
        // only because each loop breaks on its match.
        Trace.out("The releaseElem selected for the input release :" + version);

        // OK, now we have the release element, we parse further , to get the
        // tasklist

        // which target do we want the prereqs for.
        return parseTargetList(releaseElem, distID, targetID, nodeList, release);
    }


    /**
     * Parses the input {@link Element} object containing the list of targets.
     * The method identifies the {@code target} for which prerequisites need to be
     * acquired and returns the prereq list
     * <p>
     * The target-list is based on the distribution specified (GEN , RH4 etc)
     * 
     * @param releaseElem The root element object from which the 'target list'
     *            XML needs to be parsed
     * @param distID The distribution specified
     * @param targetID The targetID whose prereq list needs to be returned
     * @param nodeList the list of nodes. This is required to determing the
     *            component nodes for the destination.
     * @return List of {@link Task} objects which are the pre-requisite for the
     *         targetID passed as input
     * @throws XmlParserException In case of any execution errors
     */
    private List<Task> parseTargetList(Element releaseElem, String distID, String targetID, String[] nodeList, String releaseSpecified)
            throws XmlParserException
    {

        // Finds the target under the chosen release. A target that is not there gives an empty
        // list, not null.
        Trace.out(5, "Method releaseElem=%s, distID=%s, targetID=%s",
                new Object[] { releaseElem.getTagName(), distID, targetID });
        Element targetList = getTargetForRelease(releaseElem, targetID);
        if (targetList == null)
        {
            Trace.out(5, "No prereq tasks found! For distID=%s, targetID=%s", new Object[] { distID, targetID });
            return new ArrayList<Task>();
        }
        return parseTarget(targetList, distID, nodeList, releaseSpecified);
    }


    /**
     * Finds the DOM {@link Element} object representing the XML entry for the
     * targetID supplied into the method in the context of the distribution
     * through which the xml is being parsed.
     * 
     * @param targetListElem The {@link Element} object containing the DOM
     *            hierarchy of the target-list as in the placement xml
     * @param distID The distribution type, which refines the targets to support
     *            multiple distributions of OS for the same targetID
     * @param nodeList This has to be passed to this method forcomponent nodes
     * @return A list of {@link Task} representing all the pre-requisite tasks
     *         for the targetID
     * @throws XmlParserException In case of any parse errors
     */
    private List<Task> parseTarget(Element targetListElem, String distID, String[] nodeList, String releaseSpecified) throws XmlParserException
    {


        Trace.out("Method Entry. TargetListElem=>" + targetListElem.getNodeName() + "Dist ID =>" + distID);

        // The lookup goes through descendants, so the first TASK_LIST anywhere under the target is
        // used, including one nested deeper.
        Element taskListElem = getFirstChildByTagName(targetListElem, TaskFactoryConstants.XMLTags.TASK_LIST);

        return parseTaskList(taskListElem, distID, nodeList, releaseSpecified);

    }


    /**
     * The parser does not have to parse :CONDITION elements and all its
     * children, which contain incompatible confitions of parameters, searching
     * the XML will create problems.
     * 
     * <p>
     * This method is a special case of parsing the structure of the placement
     * xml. If condition elements are encountered, the :CONDITION is passed as a
     * parameter to {@link ConditionsUtil#evaluateCondition(Element, String[])} for making
     * a boolean decision based and depending on the truth value , the list of
     * elements in the condition are either collected or skipped.
     * </p>
     * 
     * @param visitorCallback Callback function which is to be invoked for the
     *            non-condition elements
     * @param xmlElem The root element of a sub-tree within the XML
     * @param distID The distribution type for OS
     * @param nodeList This is required for the condition to work. as every time
     *            we work with a list of nodes.
     * @throws XmlParserException in case of parsing errors
     */
    private void parseChildrenConditionally(NodeVisitorCB visitorCallback, Element xmlElem, String distID, String[] nodeList)
            throws XmlParserException
    {

        // Walks only the direct children of xmlElem. A CONDITION child is expanded in place when
        // it holds true. When it is false, its ELSE child is expanded instead, but only if there
        // is exactly one. Every other element goes to the callback. Nesting is handled by
        // recursion.
        Trace.out("Method Entry. xmlElem=" + xmlElem.getNodeName());

        NodeList childNodeList = xmlElem.getChildNodes();
        for (int i = 0; i < childNodeList.getLength(); i++)
        {
            org.w3c.dom.Node childNode = childNodeList.item(i);
            // Text, comment and whitespace nodes between elements are skipped so that the Element
            // cast below cannot fail.
            if (childNode.getNodeType() != Node.ELEMENT_NODE)
            {// Skip if current node is TEXT (white space character,newline,etc)
                continue;
            }
            Trace.out("Processing pCC , current Node Visited is =>" + childNode.getNodeName());
            Element elem = (Element) childNodeList.item(i);
            if (elem.getNodeName().equals(TaskFactoryConstants.XMLTags.CONDITION))
            {
                // The whole CONDITION element is passed in for recursion, so its ELSE child is
                // handed to the callback as an ordinary element. The callback ignores it because
                // its name is not TASK.
                if (ConditionsUtil.evaluateCondition(elem, nodeList))
                {
                    // The condition holds, so its child elements are parsed
                    // recursively in the same way.
                    parseChildrenConditionally(visitorCallback, elem, distID, nodeList);
                } else
                {
                    NodeList elseNodeList = getChildrenByTagName(elem, TaskFactoryConstants.XMLTags.ELSE);
                    // Zero ELSE children, or more than one, means nothing is parsed for a false
                    // condition.
                    if (elseNodeList.getLength() == 1)
                    {
                        parseChildrenConditionally(visitorCallback, (Element) elseNodeList.item(0), distID, nodeList);
                    }
                }
            } else
            {
                // if the node is not a condition node, then we issue a
                // callback
                // for parsing the element.
                Trace.out("Non-condition node encountered =>" + elem.getNodeName());
                // The three string arguments are always null on this path.
                visitorCallback.handle(elem, null, null, null);
            }
        }// for
    }


    /**
     * Returns only the immediate child nodes of the element whose name
     * matches the input String.
     * 
     * @param elem The XML tree {@link Element} whose child nodes need to be
     *            filtered based on name
     * @param tagName The name of the immediate child nodes which need to be
     *            returned
     * @return a list of {@link Node} objects the immediate child nodes
     *         belonging to the tag name
     */
    private NodeList getChildrenByTagName(Element elem, String tagName)
    {
        // Unlike getElementsByTagName, this returns only direct children. The list is a snapshot
        // taken now and does not follow later DOM changes.
        Trace.out("Method Entry. elem=%s, tagName=%s", new Object[] { elem.getTagName(), tagName });
        NodeList allChildren = elem.getChildNodes();
        final ArrayList<Node> _items = new ArrayList<Node>();
        NodeList immediateChildren = new NodeList() {
            public int getLength()
            {
                return _items.size();
            }


            public Node item(int index)
            {
                return _items.get(index);
            }
        };

        int j = 0;
        for (int i = 0; i < allChildren.getLength(); i++)
        {
            Node toddler = allChildren.item(i);
            // Compares getNodeName(), which includes any namespace prefix, so a prefixed child
            // does not match an unprefixed tagName.
            if (toddler != null && (toddler.getNodeName().equals(tagName)))
            {
                _items.add(toddler);
                Trace.out("Adding the node " + toddler.getNodeName());
            }
        }


        return immediateChildren;
    }// getChildrenByTagName()


    /**
     * <p>
     * Parses the XML xubtree pertaining to the :TASKLIST element in the
     * placement XML. The set of commands which are to be processed are:
     * </p>
     * <ul>
     * <li>:CONDITIONS - If any conditions are found, then the children need not
     * be parsed, unless the test passes.</li>
     * <li>:TASK - Normal execution , the Elements identified by the
     * visitorCallback are processed.</li>
     * 
     * @param tlElem The {@link Element} representing the :' TASK_LIST ' XML
     *            sub tree
     * @param distID The distribution type for OS
     * @param nodeList This is required for the condition to work. as every time
     *            we work with a list of nodes.
     * @return Collection of {@link Task} objects identified by parsing the
     *         corresponding sub-tree in the placement XML file
     * @throws XmlParserException when there are parsing errors with the
     *             structure of the XML
     */
    private List<Task> parseTaskList(Element tlElem, String distID, final String[] nodeList, final String releaseSpecified)
            throws XmlParserException
    {
        // The returned list keeps document order, with conditional branches flattened in place.
        // Tasks for which parsePlacementTask returns null are left out.
        Trace.out("Method Entry. tlElem=%s, distID=%s", new Object[] { tlElem.getTagName(), distID });

        // use the callback with the node.getChildNodes() - which has the
        // :TASK nodes.
        final List<Task> taskList = new ArrayList<Task>();

        NodeVisitorCB visitorCallback = new NodeVisitorCB() {

            public void handle(Element elem, String conditionVar, String choiceVar, String selection) throws XmlParserException
            {
                // We have to ensure that the node being parsed is a
                // verification Task node, if its: COMPONENT, INSTANCE etc,
                // we
                // dont consider it
                if (elem.getNodeName().equals(TaskFactoryConstants.XMLTags.TASK))
                {
                    Trace.out("NodeVisitorCB handle called , adding Task list");
                    Task task = parsePlacementTask(elem, distID, nodeList, releaseSpecified);
                    if (task != null)
                    {
                        taskList.add(task);
                    }
                }
            }
        };// NodeVisitorCB()

        parseChildrenConditionally(visitorCallback, tlElem, distID, nodeList);

        return taskList;
    }// parseTaskList()

    /**
     * Rewrites the argument list of an SQL pluggable task. A DERIVED argument whose value resolves
     * now to a non-blank string becomes a DEFINED STRING argument with that value. DEFINED
     * arguments and unresolved DERIVED arguments are kept as they are. An argument of any other
     * type is not copied into the new list. Any exception is only traced, and the task keeps
     * whatever list it had before.
     */
    private void sqlPluggableTask(PluggableTask task) throws XmlParserException
    {

        try
        {

            ExecutableInfo ei = task.getExecutableInfo();
            @SuppressWarnings("unused")
            InstanceType insType = ei.getInstanceType();

            List<ExecutableArgument> execArgs = new ArrayList<ExecutableArgument>();

            List<ExecutableArgument> prevArgs = task.getExecutableInfo().getExecutableArgs();

            for (ExecutableArgument ea : prevArgs)
            {
                if (ea.getArgType().equals(ArgType.DEFINED))
                {
                    // add old and move on
                    execArgs.add(ea);
                    continue;
                }
                if (ea.getArgType().equals(ArgType.DERIVED))
                {
                    // convert to new and add
                    String argName = ea.getArgName();
                    // Passing true asks ExecutableArgument to resolve the value now. Each call of
                    // this method therefore fixes the value as it is at parse time.
                    String argVal = ea.getArgVal(true);
                    if (VerificationUtil.isStringGood(argVal))
                    {
                        execArgs.add(new ExecutableArgument(argName, ArgType.DEFINED, DataType.STRING, argVal));
                    } else
                    {
                        execArgs.add(ea);
                    }
                }
            }

            ei.setExecutableArgs(execArgs);

        } catch (Exception ex)
        {
            Trace.out("Exception: class" + ex.getClass());
            Trace.out("Exception: message" + ex.getMessage());
        }
    }


    /**
     * Parses the XML sub-tree under the :TASK element to build a {@link Task}
     * object. If the XML sub-tree is disabled or the TASK is not applicable for
     * the OS specified then null will be returned back to the calling method.
     * <p>
     * The caller will not add null to the Task list, this method processes the
     * following elements,
     * <ul>
     * <li>:EXECUTABLE_INFO - Used for construction of {@link ExecutableInfo}
     * object, holding type of task one of Inline, Java, External.</li>
     * <li>:OPERATING_SYSTEM - used to check if the :TASK is applicable for the
     * OS on which CVU is running.</li>
     * </ul>
     * </p>
     * 
     * @param elTask The DOM Element holding the :TASK section of the xml
     * @param distID The distribution type for OS
     * @param nodeList the local list of nodes specified by the stage handler.
     *            This is required to determing the component nodes for the
     *            destination.
     * @return The {@link Task} object having all required details processed
     *         from the TASK element. All the Verifier implementations for array
     *         verifications return neat List based results and the verification
     *         constraint and expected result value are available in the Task
     *         object.
     * @throws XmlParserException if the task cannot be parsed
     */
    public Task parsePlacementTask(Element elTask, String distID, String[] nodeList, String releaseSpecified) throws XmlParserException
    {
        Trace.out("Method Entry." + "elTask.getElementName=%s, distID=%s", new Object[] { elTask.getTagName(), distID });
        // Uses the task-definition root stored by the latest parse call.
        return parsePlacementTask(elTask, distID, nodeList, this.m_rootElementTaskDef, releaseSpecified);
    }


    /**
     * Parses the XML sub-tree under the :TASK element to build a {@link Task}
     * object. If the XML sub-tree is disabled or the TASK is not applicable for
     * the OS specified then null will be returned back to the calling method.
     * <p>
     * The caller will not add null to the Task list, this method processes the
     * following elements,
     * <ul>
     * <li>:EXECUTABLE_INFO - Used for construction of {@link ExecutableInfo}
     * object, holding type of task one of Inline, Java, External.</li>
     * <li>:OPERATING_SYSTEM - used to check if the :TASK is applicable for the
     * OS on which CVU is running.</li>
     * </ul>
     * </p>
     * 
     * @param elTask The DOM Element holding the :TASK section of the xml
     * @param distID The distribution type for OS
     * @param rootElementTaskDef root node for task definitions
     * @param releaseSpecified this is the release specified by the user.
     * @return The {@link Task} object having all required details processed
     *         from the TASK element. All the Verifier implementations for array
     *         verifications return neat List based results and the verification
     *         constraint and expected result value are available in the Task
     *         object.
     * @throws XmlParserException if the task cannot be parsed
     */
    public Task parsePlacementTask(Element elTask, String distID, String[] nodeList, org.w3c.dom.Element rootElementTaskDef, String releaseSpecified)
            throws XmlParserException
    {
        // Builds a task from a placement TASK element. Definition-level filtering happens in
        // parseTask. The placement element can then filter again by applicability mode, force the
        // local node, disable the task, change its severity and references, replace its arguments,
        // exclude subtasks and add an analyzer. A null result means the task is left out.
        Trace.out("Method Entry." + "elTask.getElementName=%s, distID=%s", new Object[] { elTask.getTagName(), distID });

        String taskID = getRequiredAttributeValue(elTask, TaskFactoryConstants.XMLAttributes.ID);
        Task task = null;

        // A placement entry with IS_TARGET set to "true" stands for a whole verification target,
        // not a task definition. None of the placement attributes below are applied to it.
        String isTargetStr = getOptionalAttributeValue(elTask, TaskFactoryConstants.XMLAttributes.IS_TARGET);

        boolean isTarget = "true".equalsIgnoreCase(isTargetStr);
        if (isTarget)
        {
            Trace.out("Processing a target (" + taskID + ") from xml");
            // The ID has to match a VerificationType exactly. An unknown ID gives null, so the
            // caller skips it with a warning.
            VerificationType targetType = VerificationType.getType(taskID);
            // this should work as the taskid should exactly match the
            // verificationTaskConstant.
            Trace.out("Target ID string (" + taskID + ") mapped to " + targetType);

            if (targetType != null)
            {
                task = new Target(targetType);
            } else
            {
                VerificationUtil.traceAndLogWarning("The verification type (" + taskID + ") is unknown. Skipping this target from xml file.");
            }
            return task;


        }// if isTarget

        task = parseTask(taskID, nodeList, distID, rootElementTaskDef, releaseSpecified);
        if (task == null) // current Task is either disabled or non-applicable to
            // current platform
        {
            Trace.out("Returning NULL");
            return null;
        }

        /*
         * Task is applicable to current platform. Now, explicit task
         * applicability can be specified in placement xml as well. Eg. What use
         * is a component verification when CVU is requesting it under the
         * baseline service? Check for that as well.
         */

        String operationModeStr = getOptionalAttributeValue(elTask, TaskFactoryConstants.XMLAttributes.APPLICABILITY);
        // Placement-level applicability is checked on top of the one in the task definition, and a
        // task must pass both.
        if (VerificationUtil.isStringGood(operationModeStr) && !isApplicableForCurrentOperationMode(operationModeStr))
        {
            VerificationUtil.traceAndLog("Task " + taskID + " with applicable mode (" + operationModeStr
                    + ") is not applicable to this operation mode.");
            return null;
        }

        // Nodelist for the current scenario is explicitly set as local node
        // due to configuration.
        if (isLocalNodeOperationRequested(operationModeStr))
        {
            Trace.out("Set nodelist to '" + VerificationUtil.getLocalNode() + "' for task: " + task.getTaskName());
            task.setNodeList(new String[] { VerificationUtil.getLocalNode() });
        }

        // Only negated modes count here. For example, "!bestpractice" turns off best-practice for
        // this task even if the definition left it on.
        List<OperationMode> notApplicableInOperationModes = parseOperationModes(operationModeStr, true);
        if (notApplicableInOperationModes.contains(OperationMode.bestpractice))
        {
            task.setBestPractice(false);
        }

        // Unlike a disabled definition, which makes parseTask return null, a disabled placement
        // entry still yields the task, only marked as disabled.
        String isTaskDisabledStr = getOptionalAttributeValue(elTask, TaskFactoryConstants.XMLAttributes.DISABLED);
        boolean isTaskDisabled = "true".equalsIgnoreCase(isTaskDisabledStr);
        if (isTaskDisabled)
        {
            // Task is explicitly disabled in the XML instance file, mark the
            // task object as disabled
            Trace.out("Task is explicitly disabled, Setting disable true for the task object");
            task.disable();
        } else
        {
            Trace.out("Task is not disabled");
        }

        String severityStr = getOptionalAttributeValue(elTask, TaskFactoryConstants.XMLAttributes.SEVERITY);
        if (severityStr != null)
        {
            SeverityType severity = getSeverityAttributeValue(severityStr);
            task.setSeverity(severity);
        }

        // Msg Params for PluggableTasks
        String idMsgParamsStr = getOptionalAttributeValue(elTask, TaskFactoryConstants.XMLAttributes.ID_MSG_PARAMS);
        String idMsgParams[] = null;
        // Message parameters set on the placement entry reach the task only for pluggable tasks.
        // They are split on ',' with no trimming, so "a, b" gives "a" and " b".
        if ((VerificationUtil.isStringGood(idMsgParamsStr)) && task.isPluggable())
        {
            idMsgParams = idMsgParamsStr.split(",");
            ((PluggableTask) task).setIdMsgParams(idMsgParams);
        }

        // process reference element at task level. references for task
        // definitions are not needed here.
        NodeList referenceNodeList = elTask.getElementsByTagName(TaskFactoryConstants.XMLTags.REFERENCE);
        if (referenceNodeList.getLength() > 0)
        {
            List<String> referenceList = new ArrayList<String>();
            for (int i = 0; i < referenceNodeList.getLength(); i++)
            {
                Element referenceElement = (Element) referenceNodeList.item(i);
                // Takes only the first child node's text. Text split across several child nodes is
                // cut short.
                String reference = referenceElement.getFirstChild().getNodeValue();
                if (reference != null)
                {
                    referenceList.add(reference.trim());
                }
            }
            task.setReferences(referenceList);
        }

        // For a Target this can be reached only through non-target code, so ei comes from
        // parseExecutableInfo and is not null for parsed tasks. The null check further down is
        // only for the branch with no ARG elements.
        ExecutableInfo ei = task.getExecutableInfo();

        Element execArgsElem = getFirstChildByTagName(elTask, TaskFactoryConstants.XMLTags.EXECUTABLE_ARGUMENTS);
        if (execArgsElem != null)
        {
            // The ARG elements are taken from the whole TASK subtree, not only from inside
            // EXECUTABLE_ARGUMENTS. Each one replaces the definition argument with the same name
            // through replaceExecArgument.
            NodeList externalExecArgsList = elTask.getElementsByTagName(TaskFactoryConstants.XMLTags.ARG);

            if ((externalExecArgsList != null) && (externalExecArgsList.getLength() != 0))
            {
                for (int i = 0; i < externalExecArgsList.getLength(); i++)
                {
                    Element argElement = (Element) externalExecArgsList.item(i);
                    // The argument name, type, VAL and VAR are child elements found by tag name,
                    // each holding a VALUE attribute. A missing NAME or TYPE child makes
                    // getRequiredAttributeValue throw.
                    String argName = getRequiredAttributeValue(getFirstChildByTagName(argElement, TaskFactoryConstants.XMLAttributes.NAME),
                            TaskFactoryConstants.XMLAttributes.VALUE);
                    String argType = getRequiredAttributeValue(getFirstChildByTagName(argElement, TaskFactoryConstants.XMLAttributes.TYPE),
                            TaskFactoryConstants.XMLAttributes.VALUE);
                    String argValue = null;
                    String argDefaultValue = null;
                    ArgType execArgType = null;
                    Element valElem = getFirstChildByTagName(argElement, TaskFactoryConstants.XMLTags.VAL);
                    Element varElem = getFirstChildByTagName(argElement, TaskFactoryConstants.XMLAttributes.VAR);
                    // VAL is checked before VAR. VAL gives a fixed (DEFINED) value. VAR gives a
                    // DERIVED value with an optional DEFAULT. An argument with neither is an
                    // error.
                    if (valElem != null)
                    {
                        argValue = getRequiredAttributeValue(valElem, TaskFactoryConstants.XMLAttributes.VALUE);
                        execArgType = ArgType.DEFINED;
                    } else if (varElem != null)
                    {
                        argValue = getRequiredAttributeValue(varElem, TaskFactoryConstants.XMLAttributes.VALUE);
                        argDefaultValue = getOptionalAttributeValue(varElem, TaskFactoryConstants.XMLAttributes.DEFAULT);
                        execArgType = ArgType.DERIVED;
                    } else
                    {
                        throw new XmlParserException("Argument VAL or VAR not specified");
                    }
                    DataType execArgDataType = mapDataType(argType);
                    ExecutableArgument execArg = new ExecutableArgument(argName, execArgType, execArgDataType, argValue, argDefaultValue);
                    ei.replaceExecArgument(execArg);
                }
            } else
            {
                // An empty EXECUTABLE_ARGUMENTS element clears every argument the definition
                // supplied.
                if (ei != null)
                {
                    ei.setExecutableArgs(new ArrayList<ExecutableArgument>());
                }
            }
        }

        // processing of :EXCLUDE_SUBTASKS
        Element excludeSubTaskElement = getFirstChildByTagName(elTask, TaskFactoryConstants.XMLTags.EXCLUDE_SUBTASKS);
        if (excludeSubTaskElement != null)
        {
            List<String> excludeChildTaskIDList = new ArrayList<String>();
            // Every TASK element under the placement entry with a non-blank ID is collected as a
            // child task to exclude, not only the ones inside EXCLUDE_SUBTASKS. A TASK without an
            // ID throws.
            NodeList excludeSubTaskList = elTask.getElementsByTagName(TaskFactoryConstants.XMLTags.TASK);
            for (int i = 0; i < excludeSubTaskList.getLength(); i++)
            {
                Element taskElement = (Element) excludeSubTaskList.item(i);
                String id = getRequiredAttributeValue(taskElement, TaskFactoryConstants.XMLAttributes.ID);
                if (VerificationUtil.isStringGood(id))
                {
                    excludeChildTaskIDList.add(id);
                }
            }
            task.setChildTasksToExclude(excludeChildTaskIDList);
        }

        // An ANALYZER on the placement entry replaces the comparator chosen from the definition,
        // because parseAnalyzer calls setDataComparator on the same ExecutableInfo.
        if (getFirstChildByTagName(elTask, TaskFactoryConstants.XMLTags.ANALYZER) != null)
        {
            parseAnalyzer(taskID, elTask, ei);
        }

        // The SQL argument rewrite runs last, after the placement arguments have been merged, so
        // those arguments are resolved too.
        if (task.isPluggable())
        {
            if(task.getExecutableInfo().getExecutableType()==ExecutableType.SQL)
                {
                    sqlPluggableTask((PluggableTask)task);
                }
        }
        
        return task;
    }


    /**
     * Parses the XML sub-tree under the :TASK_DEFINITION element to build a
     * {@link Task} object. If the XML sub-tree is disabled or the TASK is not
     * applicable for the OS specified then null will be returned back to the
     * calling method. The caller will not add null to the Task list
     * <p>
     * The following parts of the :TASK_DEFINITION element are parsed,
     * <ul>
     * <li>:EXECUTABLE_INFO - Used for construction of {@link ExecutableInfo}
     * object, holding type of task one of Inline, Java, External.</li>
     * <li>:OPERATING_SYSTEM - used to check if the :TASK is applicable for the
     * OS on which CVU is running.</li>
     * <li>:INITIAL_VALIDATION - check inventory to validate that the target -
     * CRS/DB is installed on the cluster</li>
     * <li>:APPLICABLE_ORACLE_REL - checks that the supplied release is within
     * the range supported by the task</li>
     * </p>
     * 
     * @param taskID The TASK identifier,
     * @param distID The distribution type for OS
     * @param nodeList the local list of nodes specified by the stage handler.
     *            This is required to determing the component nodes for the
     *            destination.
     * @param rootElementTaskDef root node for task definitions
     * @param releaseSpecified this is the release specified by the user.
     * @return The {@link Task} object having all required details processed
     *         from the TASK element. All the Verifier implementations for array
     *         verifications return neat List based results and the verification
     *         constraint and expected result value are available in the Task
     *         object.
     * @throws XmlParserException if the task cannot be parsed
     */
    private Task parseTask(String taskID, String[] nodeList, String distID,
            org.w3c.dom.Element rootElementTaskDef, String releaseSpecified)
            throws XmlParserException
    {
        // Builds a task from its TASK_DEFINITION. Null is returned when no definition matches,
        // when it is disabled, when it does not fit the OS, release or mode, or when it needs root
        // credentials that are not available.
        Trace.out("Method Entry. taskID=" + taskID);
        NodeList taskDefList = rootElementTaskDef.getElementsByTagName(TaskFactoryConstants.XMLTags.TASK_DEFINITION);
        String taskName = null;
        Element taskElem = null;

        // A definition matches on its ID or on its SYNONYM, and the first match in document order
        // wins. taskName keeps the SYNONYM of the matched definition, which can be null, and
        // becomes the task name later.
        for (int i = 0; i < taskDefList.getLength(); i++)
        {
            Element e = (Element) taskDefList.item(i);

            taskName = getOptionalAttributeValue(e, TaskFactoryConstants.XMLAttributes.SYNONYM);
            if (getRequiredAttributeValue(e, TaskFactoryConstants.XMLAttributes.ID).equals(taskID))
            {
                taskElem = e;
                break;
            }

            if (VerificationUtil.isStringGood(taskName) && taskName.equals(taskID))
            {
                taskElem = e;
                break;
            }
        }
        if (taskElem == null) // matching task definition not found
        {
            Trace.out("Returning NULL");
            return null;
        }

        // DISABLED is required on every definition. A definition without it makes the parse throw
        // instead of being treated as enabled.
        String isTaskDisabledStr = getRequiredAttributeValue(taskElem, TaskFactoryConstants.XMLAttributes.DISABLED);
        boolean isTaskDisabled = "true".equalsIgnoreCase(isTaskDisabledStr);

        if (isTaskDisabled)
        {
            Trace.out("Task definition is explicitly disabled, returning NULL");
            return null;
        }

        // The task definition is enabled, now check if the current OS type and
        // version (format is 5.1 or OEL5), and architecture (x86 or
        // x86v64)
        // based on supplied data
        if (!isApplicableToCurrentOS(taskElem, distID))
        {
            Trace.out("Not applicable to current platform. returning NULL");
            return null;
        }

        // The task definition is supported by the current OS,determine if the
        // current release is applicable for the task
        String applicableRelease = getOptionalAttributeValue(taskElem, TaskFactoryConstants.XMLAttributes.APPLICABLE_ORACLE_REL);
        Trace.out("Applicable release is " + applicableRelease);
        // A blank APPLICABLE_ORACLE_REL places no release limit.
        if (VerificationUtil.isStringGood(applicableRelease) && !isApplicableForRequestedRelease(releaseSpecified, applicableRelease))
        {

            Trace.out("Not applicable to requested release" + releaseSpecified + ". returning NULL");
            return null;
        }

        boolean isBestPractice = true;
        String operationModeStr = getOptionalAttributeValue(taskElem, TaskFactoryConstants.XMLAttributes.APPLICABILITY);
        if (VerificationUtil.isStringGood(operationModeStr))
        {
            if (!isApplicableForCurrentOperationMode(operationModeStr))
            {
                VerificationUtil.traceAndLog("Task " + taskID + " with applicable mode (" + operationModeStr + ") " + "is not applicable to this operation mode.");
                return null;
            }
            // A "!bestpractice" entry keeps the task but marks it as not best-practice.
            List<OperationMode> notApplicableInOperationModes = parseOperationModes(operationModeStr, true);
            if (notApplicableInOperationModes.contains(OperationMode.bestpractice))
            {
                isBestPractice = false;
            }
        }

        // Determine if the task needs ROOT privilege verification by CVU
        String rootPrivilegeRequiredStr = getOptionalAttributeValue(taskElem, TaskFactoryConstants.XMLAttributes.ROOT_PRIVILEGE_REQUIRED);

        boolean rootPrivilegeRequired = "true".equalsIgnoreCase(rootPrivilegeRequiredStr);

        // Message-ID parameters construction
        String severityStr = getOptionalAttributeValue(taskElem, TaskFactoryConstants.XMLAttributes.SEVERITY);
        String idMsgParamsStr = getOptionalAttributeValue(taskElem, TaskFactoryConstants.XMLAttributes.ID_MSG_PARAMS);
        String idMsgParams[] = null;
        if (VerificationUtil.isStringGood(idMsgParamsStr))
        {
            idMsgParams = idMsgParamsStr.split(",");
        }

        String isFixableStr = getOptionalAttributeValue(taskElem, TaskFactoryConstants.XMLAttributes.FIXABLE);
        boolean isFixable = false;
        if (VerificationUtil.isStringGood(isFixableStr))
        {
            isFixable = "true".equalsIgnoreCase(isFixableStr);
        }


        String isFixupRebootRequiredStr = getOptionalAttributeValue(taskElem, TaskFactoryConstants.XMLAttributes.FIXUP_REBOOT);
        boolean isFixupRebootRequired = false;
        if (VerificationUtil.isStringGood(isFixupRebootRequiredStr))
        {
            isFixupRebootRequired = "true".equalsIgnoreCase(isFixupRebootRequiredStr);
        }


        Trace.out("rootPrivilegeRequired=" + rootPrivilegeRequired);
        // This check comes before parseExecutableInfo, so a root-only task is dropped without its
        // executable ever being parsed.
        if (rootPrivilegeRequired && !this.m_isRootCredsAvailable)
        {
            Trace.out("Root prvilege is required but not supplied. returning NULL");
            return null;
        }
        ExecutableInfo ei = parseExecutableInfo(taskID, taskElem);
        ei.setRootPrivRequired(rootPrivilegeRequired);
        Task task = null;

        // For a JAVA type the class is read from the JAVA element, and the class is the task
        // itself. Every other type becomes a PluggableTask, or a PluggableDatabaseTask when it is
        // SQL run on a DB instance.
        if ((ei.getExecutableType()).equals(ExecutableType.JAVA)) // it's a Java
            // task
            // as
            // opposed
            // to
            // a
            // Pluggable
            // task
        {
            Element javaElem = getFirstChildByTagName(taskElem, TaskFactoryConstants.XMLTags.JAVA);
            // PACKAGE is optional. createJavaTask uses the default task package when it is missing
            // or blank.
            String packageLoc = getOptionalAttributeValue(javaElem, TaskFactoryConstants.XMLAttributes.PACKAGE);
            String className = getRequiredAttributeValue(javaElem, TaskFactoryConstants.XMLAttributes.NAME);
            task = createJavaTask(taskID, className, packageLoc, nodeList, idMsgParams, ei);
            task.setNodeList(nodeList);
        } else // it's a Pluggable Task
        {
            // Now create an appropriate taskContext to be used while the
            // verification is being done at execution time further from within
            // CVU
            PluggableTaskContext ctx = new PluggableTaskContext(ei, idMsgParams, m_darwinChecks);
            ctx.setNodeList(nodeList);
            // mapInstanceType gives DB unless RUN_ON is exactly "ASM", so any SQL task without
            // RUN_ON="ASM" becomes a database task.
            if ((ei.getExecutableType()).equals(ExecutableType.SQL) && (ei.getInstanceType()).equals(InstanceType.DB))
            {
                task = new PluggableDatabaseTask(ctx, taskID);
            } else
            {
                task = new PluggableTask(ctx, taskID, isFixable, isFixupRebootRequired);
            }
            // Looks for CRS_INSTALLED and DB_INSTALLED anywhere in the definition and records them
            // as validations to run before the task.
            List<InitialValidation> initValList = parseInitialValidationList(taskElem);
            ((PluggableTask) task).setInitialValidation(initValList);
        }

        if (severityStr != null)
        {
            SeverityType severity = getSeverityAttributeValue(severityStr);
            task.setSeverity(severity);
        }

        String moreDetailsId = getOptionalAttributeValue(taskElem, TaskFactoryConstants.XMLAttributes.MORE_DETAILS_ID);
        // For SQL tasks the executable name is passed as the message argument. A MORE_DETAILS_ID
        // that does not name a PrveMsgID field gives null more-details text.
        if (moreDetailsId != null)
        {
            String[] msgArgs = null;
            // for sql type pass executable name for more details string
            // formatting
            if (ei.getExecutableType().equals(ExecutableType.SQL))
            {
                msgArgs = new String[] { ei.getExecutableName() };
            }
            String moreDetails = getMoreDetailsMsg(moreDetailsId, msgArgs);
            task.setMoreDetails(moreDetails);
        }
        // Tasks built from a definition are always marked as baseline.
        task.setBestPractice(isBestPractice);
        task.setBaseline(true);
        task.setTaskName(taskName);

        // process reference element
        NodeList referenceNodeList = taskElem.getElementsByTagName(TaskFactoryConstants.XMLTags.REFERENCE);
        if (referenceNodeList.getLength() > 0)
        {
            List<String> referenceList = new ArrayList<String>();
            for (int i = 0; i < referenceNodeList.getLength(); i++)
            {
                Element referenceElement = (Element) referenceNodeList.item(i);
                String reference = referenceElement.getFirstChild().getNodeValue();
                if (reference != null)
                {
                    referenceList.add(reference.trim());
                }
            }
            task.setReferences(referenceList);
        }

        return task;
    }


    /**
     * Creates a Java task by reflectively constructing the given class with a
     * {@link VerificationTaskContext}.
     * 
     * @param taskID the task identifier
     * @param className simple name of the task class
     * @param packageLoc package of the task class, the default task package
     *            is used when not given
     * @param nodeList the list of nodes
     * @param idMsgParams message parameters of the task
     * @param execInfo executable info of the task
     * @throws XmlParserException if the task object cannot be constructed
     * @return the constructed task
     */
    private Task createJavaTask(String taskID, String className, String packageLoc, String[] nodeList, String[] idMsgParams, ExecutableInfo execInfo)
            throws XmlParserException
    {
        // classLoc is used only in log messages. When PACKAGE is given it holds only the package,
        // without the class name.
        String classLoc = (VerificationUtil.isStringGood(packageLoc)) ? packageLoc : "oracle.ops.verification.framework.engine.task." + className;
        VerificationTaskContext taskData = new VerificationTaskContext(nodeList, execInfo);
        try
        {
            // The task class must have a public constructor taking a single
            // VerificationTaskContext. Each reflection failure is logged and rethrown as
            // XmlParserException.
            @SuppressWarnings("unchecked")
            Class[] clsArr = new Class[1];
            clsArr[0] = VerificationTaskContext.class;

            Constructor constructor = PluggableTaskUtil.getClassConstructFromPackage(className,
                    (VerificationUtil.isStringGood(packageLoc)) ? packageLoc : "oracle.ops.verification.framework.engine.task", clsArr);
            Object[] params = { taskData };
            // A constructed object that is not a Task throws ClassCastException here, which is
            // also turned into XmlParserException.
            Task object = (Task) constructor.newInstance(params);
            return object;
        } catch (InstantiationException e)
        {
            VerificationUtil.traceAndLogError("error while constructing " + classLoc + " from class " + classLoc + " Error: " + e.getMessage());
            throw new XmlParserException(e.getMessage());
        } catch (IllegalAccessException e)
        {
            VerificationUtil.traceAndLogError("Illegal Access while constructing object of class " + classLoc + " Error is :\n" + e.getMessage());
            throw new XmlParserException(e.getMessage());
        } catch (IllegalArgumentException e)
        {
            VerificationUtil.traceAndLogError("IllegalArgumentException while constructing object of class " + classLoc + " Error is :\n" + e.getMessage());
            throw new XmlParserException(e.getMessage());
        } catch (InvocationTargetException e)
        {
            // The cause's stack trace array is concatenated into the message, so the log shows the
            // array reference, not the frames.
            VerificationUtil.traceAndLogError("InvocationTargetException while constructing object of class " + classLoc + " Error is :\n"
                    + e.getCause().getStackTrace());
            throw new XmlParserException(e.getMessage());
        } catch (NoSuchMethodException e)
        {
            VerificationUtil.traceAndLogError("Constructor " + classLoc + " not found in class " + classLoc + " Error: " + e.getMessage());
            throw new XmlParserException(e.getMessage());
        } catch (ClassNotFoundException e)
        {
            VerificationUtil.traceAndLogError("Class " + classLoc + " not found: " + e.getMessage());
            throw new XmlParserException(e.getMessage());
        } catch (ClassCastException e)
        {
            VerificationUtil.traceAndLogError("ClassCastException while casting the object of class " + classLoc + " to Task, Error is :\n" + e.getMessage());
            throw new XmlParserException(e.getMessage());
        }
    }


    /**
     * is used to get msg from the prve message bundle. Msgs get the MsgId
     * from the xml file.
     * 
     * @param msgId name of the message id field in {@link PrveMsgID}
     * @return Message string for the messageId
     * @param msgArgs : msg arguments in case of SQL type checks
     */
    private String getMoreDetailsMsg(String msgId, String[] msgArgs)
    {
        // msgId is the name of a public static field in PrveMsgID whose value is the message key.
        // An unknown name or a reflection failure returns null quietly.
        String message = null;
        try
        {
            Class<?> c = PrveMsgID.class;
            Field f = c.getField(msgId);
            String msgID = null;
            if (f != null)
            {
                msgID = f.get(null).toString();
            }
            if (msgID != null)
            {
                if (msgArgs == null)
                {
                    message = s_prveMsgBundle.getMessage(msgID, false);
                } else
                {
                    message = s_prveMsgBundle.getMessage(msgID, false, msgArgs);
                }
            } else
            {
                message = null;
            }
        } catch (IllegalArgumentException e)
        {}
         catch (IllegalAccessException e)
         {}
         catch (SecurityException e)
         {}
         catch (NoSuchFieldException e)
         {}

        return message;
    }


    /**
     * Adds CRS_INSTALL and/or DB_INSTALL when the matching element appears anywhere under the
     * definition. Each is added once, however many times it appears. The list is empty when
     * neither appears.
     */
    private List<InitialValidation> parseInitialValidationList(Element taskElem)
    {
        List<InitialValidation> initValList = new ArrayList<InitialValidation>();
        NodeList crsInstalled = taskElem.getElementsByTagName(TaskFactoryConstants.XMLTags.CRS_INSTALLED);
        if (crsInstalled.getLength() > 0)
        {
            initValList.add(InitialValidation.CRS_INSTALL);
        }
        NodeList dbInstalled = taskElem.getElementsByTagName(TaskFactoryConstants.XMLTags.DB_INSTALLED);
        if (dbInstalled.getLength() > 0)
        {
            initValList.add(InitialValidation.DB_INSTALL);
        }
        return initValList;
    }


    /**
     * Wrapper method for calling osType,osVersion and osArchitecture methods
     * 
     * @param taskElem
     * @param distID
     * @return True or false based on the wrapper methods
     * @throws DOMException
     * @throws XmlParserException
     */
    private boolean isApplicableToCurrentOS(Element taskElem, String distID) throws DOMException, XmlParserException
    {
        // With no OPERATING_SYSTEM element the task applies everywhere. Otherwise at least one
        // entry must match type, version and architecture together. Entries are ORed, so the first
        // full match decides.
        NodeList osNL = taskElem.getElementsByTagName(TaskFactoryConstants.XMLTags.OPERATING_SYSTEM);
        if (osNL.getLength() == 0)
        {
            // no conditions are specified. OS check succeeds
            return true;
        }

        for (int i = 0; i < osNL.getLength(); i++)
        {
            Element osElem = (Element) osNL.item(i);
            // check that the conditions pass
            String osType = getRequiredAttributeValue(osElem, TaskFactoryConstants.XMLAttributes.TYPE);
            String osVersion = getRequiredAttributeValue(osElem, TaskFactoryConstants.XMLAttributes.VERSION);
            String osArchitecture = getRequiredAttributeValue(osElem, TaskFactoryConstants.XMLAttributes.ARCHITECTURE);

            if (matchOSType(osType) && matchOSVersion(osVersion, distID) && matchOSArchitecture(osArchitecture))
            {
                // The first OS environment which matches will stop the
                // checking. This construct assumes that the first environment
                // that matches is on which the verification is allowed to
                // proceed.
                return true;
            }
        }// for - OS's loop

        return false;
    }


    /**
     * Used to determine if the release supplied by the user is within the
     * applicable release range of the task
     * 
     * @param releaseSpecified
     * @param applicableRelease
     * @return {@code true} if the specified release is within the range
     */
    private boolean isApplicableForRequestedRelease(String releaseSpecified, String applicableRelease)
    {
        Trace.out("Applicable release " + applicableRelease + ". release specified " + releaseSpecified);

        // The rule is expected to be in one of three forms :minRelease.
        // minRelease| or minRelease|maxRelease

        String[] releases = applicableRelease.split("\\|");
        // The split always yields at least one element, so releases[0] exists. "|12.1" gives an
        // empty minimum, and how that compares depends on VersionComparator.
        String minRelease = releases[0]; // this is a must


        Trace.out(minRelease);

        String versionSeparator = ".";
        int comparisonResult = new VersionComparator(versionSeparator).compare(releaseSpecified, minRelease);
        Trace.out("Comparison result is " + comparisonResult);

        if (comparisonResult < 0)
        {
            return false;
        }
        // A blank maximum, as in "11.2|", leaves the upper end open.
        if ((releases.length > 1) && (VerificationUtil.isStringGood(releases[1])))
        {
            Trace.out("Maximum release is " + releases[1]);
            comparisonResult = new VersionComparator(versionSeparator).compare(releaseSpecified, releases[1]);
            Trace.out("Comparison result is " + comparisonResult);
            if (comparisonResult > 0)
            {
                return false;
            }
        }

        return true;
    }


    /**
     * Called internally by the {@link #isApplicableToCurrentOS(Element, String)} method
     * to determine if the OS type is valid for the current OS.
     * 
     * @param osType The osType which is supposed to be matching the current OS
     * @return {@code true} if the OS matches, {@code false} otherwise
     */
    private boolean matchOSType(String osType)
    {
        // "all" matches any OS. "unix" matches any system SystemFactory reports as Unix. Anything
        // else must equal the supported platform name, ignoring case.
        boolean osTypeMatches = false; // for the phrase "let the state of things
        // be false till proven otherwise"
        if (osType.equalsIgnoreCase("all"))
        {
            osTypeMatches = true;
        } else if (osType.equalsIgnoreCase(VerificationUtil.getSupportedOSPlatform().toString()))
        {
            osTypeMatches = true;
        } else if (osType.equalsIgnoreCase("unix"))
        {
            osTypeMatches = new SystemFactory().CreateSystem().isUnixSystem();
        }
        return osTypeMatches;
    }


    /**
     * Called internally by the {@link #isApplicableToCurrentOS(Element, String)} method
     * to determine if the OS version is valid for the current OS.
     * 
     * @param osVersion '/' separated list of distribution IDs; entries
     *            prefixed with '!' are negations
     * @param distID the distribution ID of the current OS
     * @return {@code true} if the OS version matches, {@code false} otherwise
     */
    private boolean matchOSVersion(String osVersion, String distID)
    {
        // Without a distribution ID no OS entry can match, not even "all".
        if (!VerificationUtil.isStringGood(distID))
        {
            return false;
        }
        distID = distID.toUpperCase();

        // Case is ignored throughout. For example, "all/!oel5" is not "all", so it is split, and
        // the "all" part becomes an inclusion named "ALL".
        if (osVersion.equalsIgnoreCase("all"))
        {
            return true;
        }
        List<String> inclusions = new ArrayList<String>();
        List<String> negations = new ArrayList<String>();

        // since the osVersion is '/' seperated, we can split it
        String[] osVersions = osVersion.split("/");
        for (String osV : osVersions)
        {
            osV = osV.trim().toUpperCase();
            if (osV.startsWith("!"))
            {
                // Everything after the last '!' is kept, so "!!OEL5" excludes OEL5.
                osV = osV.substring(osV.lastIndexOf("!") + 1);
                negations.add(osV);
            } else
            {
                inclusions.add(osV);
            }
        }

        // Case 1: if the platform is in the negations. Eg. "All/!OEL5" for
        // OEL5.
        // Retval should be false.
        if (negations.contains(distID))
        {
            return false;
        }

        // Case 2: No inclusions have been specified and platform was not in
        // negations. Eg. "!OEL4" for OEL5.
        if (inclusions.isEmpty())
        {
            return true;
        }

        // Case 3: inclusions is not empty. E.g. "OEL5" or "All/abcxyz" for
        // OEL5.
        // Since OEL5 was not in the negations by cas 1, And since inclusions is
        // not empty per case 2, this should be returned back.
        return inclusions.contains(distID) || inclusions.contains("ALL");
    }


    /**
     * Used to match the OS architecture string supplied against the running
     * platform
     * 
     * @param string String containing the supported architecture in the
     *            task/task definition xml file
     * @return {@code true} if the architecture of the current OS is supported,
     *         {@code false} otherwise.
     */
    private boolean matchOSArchitecture(String string)
    {
        boolean matches = false;

        // Only '*' is converted. The rest of the string is still a regular expression, so '.'
        // matches any character. For example, "x86*" becomes "x86.*", which matches "x86_64" and
        // "X86". The whole architecture string must match.
        if (string.equalsIgnoreCase("all"))
        {
            matches = true;
        } else
        {
            // '*' in the rule matches any sequence of characters, the match is
            // case insensitive
            String archRegEx = string.replaceAll("\\*", ".*");
            Pattern archPtn = Pattern.compile(archRegEx, Pattern.CASE_INSENSITIVE);
            String osArch = VerificationUtil.getCurrentArch();
            // When the current architecture cannot be found, no rule other than "all" matches.
            if (osArch != null)
            {
                matches = archPtn.matcher(osArch).matches();
            }
        }
        return matches;
    }


    /**
     * Parses the {@code EXECUTABLE_INFO} XML sub-tree of the task element,
     * which describes an Inline, Java or External executable.
     * <p>
     * This assumes that only one executable file is to be executed for a
     * specific result list.
     * </p>
     * 
     * @param taskID The task-id in the xml file used to identify entry inside
     *            EXECUTABLE_INFO element
     * @param taskElem The DOM Element root holding the EXECUTABLE_INFO section of
     *            the XML
     * @throws XmlParserException in case there is an error in parsing the xml
     * @return The {@link ExecutableInfo} object having details about the
     *         executable file that needs to be executed for ther task
     */
    private ExecutableInfo parseExecutableInfo(String taskID, Element taskElem)
            throws XmlParserException
    {
        // Also used for EXTERNAL_ANALYZER elements, which have the same layout. A missing
        // EXECUTABLE_INFO or RESULT_TYPE makes getRequiredAttributeValue throw.
        Trace.out("taskID: '" + taskID + "'");
        ExecutableInfo ei = null;
        ResultKeyType resKeyType = null;
        String resKeyStr = null;
        /*
         * The element EXECUTABLE_INFO will definitely be present in the XML
         * sub-tree as its an enforced schema requirement
         */
        Element execInfoElem = getFirstChildByTagName(taskElem, TaskFactoryConstants.XMLTags.EXECUTABLE_INFO);

        /*
         * The type attribute will always be present since its a required
         * attribute
         */
        String type = getRequiredAttributeValue(execInfoElem, TaskFactoryConstants.XMLAttributes.TYPE);
        // RUN_ON is read by a literal name, not by a constant, and is compared case-sensitively in
        // mapInstanceType.
        String runOn = getOptionalAttributeValue(execInfoElem, "RUN_ON");
        InstanceType insType = mapInstanceType(runOn);

        ExecutableType execType = mapExecutableType(type);

        Element execResultTypeElem = getFirstChildByTagName(execInfoElem, TaskFactoryConstants.XMLTags.RESULT_TYPE);
        // Any RESULT_TYPE VALUE other than the exact TO_BE_ANALYZED text counts as ANALYZED.
        ExecutableResultType execResultType = ExecutableResultType.ANALYZED; // by
        // default
        if (getRequiredAttributeValue(execResultTypeElem, TaskFactoryConstants.XMLAttributes.VALUE).equals(ExecutableResultType.TO_BE_ANALYZED.toString()))
        {
            execResultType = ExecutableResultType.TO_BE_ANALYZED;
        }
        resKeyStr = getOptionalAttributeValue(execResultTypeElem, TaskFactoryConstants.XMLAttributes.KEY);
        resKeyType = ResultKeyType.getResultKeyType(resKeyStr);
        Trace.out(1, "resKeyStr: '" + resKeyStr + "'");

        // The body is picked in the order INLINE, then JAVA, then EXTERNAL, searching all
        // descendants. Only the first element of the chosen kind is used.
        NodeList inlineElemNL = execInfoElem.getElementsByTagName(TaskFactoryConstants.XMLTags.INLINE);
        NodeList javaElemNL = execInfoElem.getElementsByTagName(TaskFactoryConstants.XMLTags.JAVA);

        if (inlineElemNL.getLength() > 0)
        {

            Element inlineElem = (Element) inlineElemNL.item(0);
            String execName = getRequiredAttributeValue(inlineElem, TaskFactoryConstants.XMLAttributes.VALUE);
            ei = new ExecutableInfo(execName, execType, execResultType);
            // The instance type and result key are set only for INLINE executables. JAVA and
            // EXTERNAL ones keep the defaults of ExecutableInfo.
            ei.setInstanceType(insType);
            ei.setExecInfoKeyType(resKeyType);
            NodeList externalExecArgsList = inlineElem.getElementsByTagName(TaskFactoryConstants.XMLTags.ARG);
            for (int i = 0; i < externalExecArgsList.getLength(); i++)
            {
                Element argElement = (Element) externalExecArgsList.item(i);
                String argName = getRequiredAttributeValue(getFirstChildByTagName(argElement, TaskFactoryConstants.XMLAttributes.NAME),
                        TaskFactoryConstants.XMLAttributes.VALUE);
                String argType = getRequiredAttributeValue(getFirstChildByTagName(argElement, TaskFactoryConstants.XMLAttributes.TYPE),
                        TaskFactoryConstants.XMLAttributes.VALUE);
                String argValue = null;
                String argDefaultValue = null;
                ArgType execArgType = null;
                Element valElem = getFirstChildByTagName(argElement, TaskFactoryConstants.XMLTags.VAL);
                Element varElem = getFirstChildByTagName(argElement, TaskFactoryConstants.XMLAttributes.VAR);
                if (valElem != null)
                {
                    argValue = getRequiredAttributeValue(valElem, TaskFactoryConstants.XMLAttributes.VALUE);
                    execArgType = ArgType.DEFINED;
                } else if (varElem != null)
                {
                    argValue = getRequiredAttributeValue(varElem, TaskFactoryConstants.XMLAttributes.VALUE);
                    argDefaultValue = getOptionalAttributeValue(varElem, TaskFactoryConstants.XMLAttributes.DEFAULT);
                    execArgType = ArgType.DERIVED;
                } else
                {
                    throw new XmlParserException("Argument VAL or VAR not specified");
                }
                DataType execArgDataType = mapDataType(argType);

                ExecutableArgument execArg = new ExecutableArgument(argName, execArgType, execArgDataType, argValue, argDefaultValue);


                // Arguments are appended in document order, so argument position follows the xml.
                ei.addExecArgument(execArg);


            } // end of INLINE/ARG element loop
        }else if(javaElemNL.getLength() > 0){
            
            Element javaClassElem = (Element) javaElemNL.item(0);
            String javaClassName = getRequiredAttributeValue(javaClassElem, TaskFactoryConstants.XMLAttributes.NAME);
            ei = new ExecutableInfo(javaClassName, execType, execResultType);
            NodeList methodArgsList = javaClassElem.getElementsByTagName(TaskFactoryConstants.XMLTags.ARG);
            for (int i = 0; i < methodArgsList.getLength(); i++){
                Element argElement = (Element) methodArgsList.item(i);
                String argName = getRequiredAttributeValue(getFirstChildByTagName(argElement, TaskFactoryConstants.XMLAttributes.NAME),
                        TaskFactoryConstants.XMLAttributes.VALUE);
                String argType = getRequiredAttributeValue(getFirstChildByTagName(argElement, TaskFactoryConstants.XMLAttributes.TYPE),
                        TaskFactoryConstants.XMLAttributes.VALUE);
                String argValue = null;
                String argDefaultValue = null;
                ArgType methodArgType = null;
                Element valElem = getFirstChildByTagName(argElement, TaskFactoryConstants.XMLTags.VAL);
                Element varElem = getFirstChildByTagName(argElement, TaskFactoryConstants.XMLAttributes.VAR);
                if (valElem != null)
                {
                    argValue = getRequiredAttributeValue(valElem, TaskFactoryConstants.XMLAttributes.VALUE);
                    methodArgType = ArgType.DEFINED;
                } else if (varElem != null)
                {
                    argValue = getRequiredAttributeValue(varElem, TaskFactoryConstants.XMLAttributes.VALUE);
                    argDefaultValue = getOptionalAttributeValue(varElem, TaskFactoryConstants.XMLAttributes.DEFAULT);
                    methodArgType = ArgType.DERIVED;
                } else
                {
                    throw new XmlParserException("Argument VAL or VAR not specified");
                }
                DataType methodArgDataType = mapDataType(argType);

                ExecutableArgument methodArg = new ExecutableArgument(argName, methodArgType, methodArgDataType, argValue, argDefaultValue);


                ei.addExecArgument(methodArg);
            }
            
        }else
        // This is an external task, the next element usually is the external -
        // which has the file name in a key-value attribute pair followed by the
        // set of argument nodes
        {
            // Used when there is neither INLINE nor JAVA. If EXTERNAL is also missing, both
            // lookups return null and getRequiredAttributeValue fails with a NullPointerException
            // when it calls hasAttribute, not with XmlParserException.
            Element externalExecElement = getFirstChildByTagName(execInfoElem, "EXTERNAL");
            Element externalExecNameElem = getFirstChildByTagName(externalExecElement, TaskFactoryConstants.XMLAttributes.NAME);
            String execName = getRequiredAttributeValue(externalExecNameElem, TaskFactoryConstants.XMLAttributes.VALUE);
            ei = new ExecutableInfo(execName, execType, execResultType);
            // find all element from the external element

            NodeList externalExecArgsList = externalExecElement.getElementsByTagName(TaskFactoryConstants.XMLTags.ARG);
            for (int i = 0; i < externalExecArgsList.getLength(); i++)
            {
                Element argElement = (Element) externalExecArgsList.item(i);
                String argName = getRequiredAttributeValue(getFirstChildByTagName(argElement, TaskFactoryConstants.XMLAttributes.NAME),
                        TaskFactoryConstants.XMLAttributes.VALUE);
                String argType = getRequiredAttributeValue(getFirstChildByTagName(argElement, TaskFactoryConstants.XMLAttributes.TYPE),
                        TaskFactoryConstants.XMLAttributes.VALUE);
                String argValue = null;
                String argDefaultValue = null;
                ArgType execArgType = null;
                Element valElem = getFirstChildByTagName(argElement, TaskFactoryConstants.XMLTags.VAL);
                Element varElem = getFirstChildByTagName(argElement, TaskFactoryConstants.XMLAttributes.VAR);
                if (valElem != null)
                {
                    argValue = getRequiredAttributeValue(valElem, TaskFactoryConstants.XMLAttributes.VALUE);
                    execArgType = ArgType.DEFINED;
                } else if (varElem != null)
                {
                    argValue = getRequiredAttributeValue(varElem, TaskFactoryConstants.XMLAttributes.VALUE);
                    argDefaultValue = getOptionalAttributeValue(varElem, TaskFactoryConstants.XMLAttributes.DEFAULT);
                    execArgType = ArgType.DERIVED;
                } else
                {
                    throw new XmlParserException("Argument VAL or VAR not specified");
                }
                DataType execArgDataType = mapDataType(argType);
                ExecutableArgument execArg = new ExecutableArgument(argName, execArgType, execArgDataType, argValue, argDefaultValue);
                ei.addExecArgument(execArg);
            }
        }

        // Only TO_BE_ANALYZED results get a comparator here. parsePlacementTask can still add one
        // later.
        if( execResultType.equals(ExecutableResultType.TO_BE_ANALYZED))
        {
            parseAnalyzer(taskID, taskElem, ei);
        }
        return ei;
    }

    /**
     * Chooses the comparator in this order: STANDARD_ANALYZER, then SQL_ANALYZER, then
     * EXTERNAL_ANALYZER. The ANALYZER element is the first one found anywhere under taskElem.
     */
    private void parseAnalyzer(String taskID, Element taskElem, ExecutableInfo ei) throws XmlParserException{

        Trace.out("Method Entry.");

        Element analyzerElem = getFirstChildByTagName(taskElem, TaskFactoryConstants.XMLTags.ANALYZER);
        Element standardAnalyzerElem = getFirstChildByTagName(analyzerElem, TaskFactoryConstants.XMLTags.STANDARD_ANALYZER);
        Element sqlAnalyzerElem = getFirstChildByTagName(analyzerElem, TaskFactoryConstants.XMLTags.SQL_ANALYZER);
        DataComparator dc = null;
        if(standardAnalyzerElem != null)
        {
            Element comparatorElem = getFirstChildByTagName(standardAnalyzerElem, XMLTags.COMPARATOR);
            dc = new StdDataComparator(parseReferenceInfo(comparatorElem));
        }else if(sqlAnalyzerElem != null){
          
          String refColumn = null;
          // An empty result set counts as success only when the attribute is "true", ignoring
          // case.
          boolean emptyResultSetImpliesSuccess = "true".equalsIgnoreCase(getOptionalAttributeValue(sqlAnalyzerElem,
              XMLAttributes.EMPTY_RESULTSET_IMPLIES_SUCCESS));
          List<ReferenceInfo> columnReferenceList = new ArrayList<ReferenceInfo>();
          // REFERENCE_COLUMN and COLUMN are searched under the whole ANALYZER element, not only
          // under SQL_ANALYZER. columnNameList and columnReferenceList stay aligned by index, one
          // comparator per column.
          Element referenceColumnElem = getFirstChildByTagName(analyzerElem, XMLTags.REFERENCE_COLUMN);
          if (referenceColumnElem != null)
          {
            refColumn = getRequiredAttributeValue(referenceColumnElem, XMLAttributes.NAME);
          }
          NodeList refColumnNodeList = analyzerElem.getElementsByTagName(XMLTags.COLUMN);
          List<String> columnNameList = new ArrayList<String>();
          for (int i = 0; i < refColumnNodeList.getLength(); i++)
          {
            Element columnElem = (Element) refColumnNodeList.item(i);
            columnNameList.add(getRequiredAttributeValue(columnElem, XMLAttributes.NAME));
            Element comparatorElem = getFirstChildByTagName(columnElem, XMLTags.COMPARATOR);
            columnReferenceList.add(parseReferenceInfo(comparatorElem));
          }
          if (m_darwinChecks)
          {
            dc = new DarwinSQLDataComparator(taskID, refColumn, columnNameList, columnReferenceList, emptyResultSetImpliesSuccess);
          } else
          {
            dc = new SQLDataComparator(taskID, refColumn, columnNameList, columnReferenceList, emptyResultSetImpliesSuccess);
          }
        }else{

          Element externalAnalyzerElem = getFirstChildByTagName(analyzerElem, XMLAttributes.EXTERNAL_ANALYZER);

          // check for global check property
          String globalAnalyzerStr = getOptionalAttributeValue(externalAnalyzerElem, XMLAttributes.GLOBAL_ANALYZER);
          // When GLOBAL_ANALYZER is "true" the analyzer executable is marked for a local-node
          // check.
          boolean globalAnalyzer = "TRUE".equalsIgnoreCase(globalAnalyzerStr);

          // The analyzer is parsed as its own executable. If its RESULT_TYPE is TO_BE_ANALYZED,
          // this recurses into parseAnalyzer on the analyzer element.
          ExecutableInfo analyzerExecInfo = parseExecutableInfo(taskID, externalAnalyzerElem);
          analyzerExecInfo.setLocalNodeCheck(globalAnalyzer);
          dc = new ExternalDataComparator(analyzerExecInfo);
        }

        ei.setDataComparator(dc);
    }

    private ReferenceInfo parseReferenceInfo(Element comparatorElem) throws XmlParserException
    {
        // Only one comparison is kept, in this order: EQ (including EQ_NO_CASE on a non-string
        // type), NE, RE, then GE/GT combined with LE/LT into a range, then a single bound, IN and
        // NOT_IN. For example, GE="2" with LT="8" gives the range 2 <= x < 8, while GE with NE
        // gives NE only. With none of them set, both the value and the comparator type stay null.
        String type = getRequiredAttributeValue(comparatorElem, XMLAttributes.TYPE);
        DataType referenceDataType = mapDataType(type);
        DataComparatorType referenceDCT = null;
        Object referenceDataValue = null;
        String eq = getOptionalAttributeValue(comparatorElem, XMLAttributes.EQ);
        String eq_no_case = getOptionalAttributeValue(comparatorElem, XMLAttributes.EQ_NO_CASE);
        String ge = getOptionalAttributeValue(comparatorElem, XMLAttributes.GE);
        String gt = getOptionalAttributeValue(comparatorElem, XMLAttributes.GT);
        String le = getOptionalAttributeValue(comparatorElem, XMLAttributes.LE);
        String lt = getOptionalAttributeValue(comparatorElem, XMLAttributes.LT);
        String re = getOptionalAttributeValue(comparatorElem, XMLAttributes.RE);
        String ne = getOptionalAttributeValue(comparatorElem, XMLAttributes.NE);
        String in = getOptionalAttributeValue(comparatorElem, XMLAttributes.IN);
        String not_in = getOptionalAttributeValue(comparatorElem, XMLAttributes.NOT_IN);

        // EQ_NO_CASE keeps its meaning only for STRING. For other types it acts as a plain EQ and
        // overrides any EQ attribute.
        if (eq_no_case != null)
        {
          if (type.equalsIgnoreCase(DataType.STRING.toString()))
          {
            referenceDataValue = eq_no_case;
            referenceDCT = DataComparatorType.EQ_NO_CASE;
          } else
          {
            eq = eq_no_case;
          }
        }

        if (eq != null)
        {
          referenceDataValue = eq;
          referenceDCT = DataComparatorType.EQ;
        } else if (ne != null)
        {
          referenceDataValue = ne;
          referenceDCT = DataComparatorType.NE;
        } else if (re != null)
        {
          referenceDataValue = re;
          referenceDCT = DataComparatorType.RE;
        } else if (ge != null)
        {
          if (le != null)
          {
            referenceDCT = DataComparatorType.RANGE;
            // NUMERIC ranges are compared as FLOAT, VERSION ranges as VERSION, and every other
            // type as STRING. A range the RangeOfValue rejects becomes XmlParserException.
            RangeOfValue rov = new RangeOfValue(mapRangeType(type));
            try
            {
              rov.include(RangeOperator.GE, ge, RangeOperator.LE, le);
              referenceDataValue = rov;
            } catch (InvalidRangeManipulationException e)
            {
              throw new XmlParserException(e.getMessage(), e);
            }
          } else if (lt != null)
          {
            referenceDCT = DataComparatorType.RANGE;
            RangeOfValue rov = new RangeOfValue(mapRangeType(type));
            try
            {
              rov.include(RangeOperator.GE, ge, RangeOperator.LT, lt);
              referenceDataValue = rov;
            } catch (InvalidRangeManipulationException e)
            {
              throw new XmlParserException(e.getMessage(), e);
            }
          } else
          {
            referenceDCT = DataComparatorType.GE;
            referenceDataValue = ge;
          }
        } else if (gt != null)
        {
          if (le != null)
          {
            referenceDCT = DataComparatorType.RANGE;
            RangeOfValue rov = new RangeOfValue(mapRangeType(type));
            try
            {
              rov.include(RangeOperator.GT, gt, RangeOperator.LE, le);
              referenceDataValue = rov;
            } catch (InvalidRangeManipulationException e)
            {
              throw new XmlParserException(e.getMessage(), e);
            }
          } else if (lt != null)
          {
            referenceDCT = DataComparatorType.RANGE;
            RangeOfValue rov = new RangeOfValue(mapRangeType(type));
            try
            {
              rov.include(RangeOperator.GT, gt, RangeOperator.LT, lt);
              referenceDataValue = rov;
            } catch (InvalidRangeManipulationException e)
            {
              throw new XmlParserException(e.getMessage(), e);
            }
          } else
          {
            referenceDCT = DataComparatorType.GT;
            referenceDataValue = gt;
          }
        } else if (le != null)
        {
          referenceDCT = DataComparatorType.LE;
          referenceDataValue = le;
        } else if (lt != null)
        {
          referenceDCT = DataComparatorType.LT;
          referenceDataValue = lt;
        } else if (in != null)
        {
          referenceDCT = DataComparatorType.IN;
          referenceDataValue = in;
        } else if (not_in != null)
        {
          referenceDCT = DataComparatorType.NOT_IN;
          referenceDataValue = not_in;
        }
        
        return new ReferenceInfo(referenceDataType, referenceDataValue, referenceDCT);
    }

    /**
     * Maps the executable type as provided in the xml to internal data type
     * 
     * @param executableType The executable type as provided on the xml file
     */
    private ExecutableType mapExecutableType(String executableType)
    {

        Trace.out(5, "Method Entry. executableType=%s", new Object[] { executableType });
        // Unrecognised or null types fall back to SHELL. Matching ignores case.
        ExecutableType et = ExecutableType.SHELL;
        if (ExecutableType.PERL.toString().equalsIgnoreCase(executableType))
        {
            et = ExecutableType.PERL;
        } else if (ExecutableType.SQL.toString().equalsIgnoreCase(executableType))
        {
            et = ExecutableType.SQL;
        } else if (ExecutableType.PLSQL.toString().equalsIgnoreCase(executableType))
        {
            et = ExecutableType.PLSQL;
        } else if (ExecutableType.BINARY.toString().equalsIgnoreCase(executableType))
        {
            et = ExecutableType.BINARY;
        }else if (ExecutableType.JAVA.toString().equalsIgnoreCase(executableType)){
            et = ExecutableType.JAVA;
        }else if (ExecutableType.SCRIPT.toString().equalsIgnoreCase(executableType)){
            et = ExecutableType.SCRIPT;
        }

        return et;
    }


    /**
     * Maps the data type as provided in the xml to internal data type
     * 
     * @param dataType The data type as provided on the XML file
     */
    private DataType mapDataType(String dataType)
    {

        Trace.out(5, "Method Entry. dataType=%s", new Object[] { dataType });
        // Unrecognised or null types fall back to STRING.
        DataType dt = DataType.STRING;
        if (DataType.NUMERIC.toString().equalsIgnoreCase(dataType))
        {
            dt = DataType.NUMERIC;
        } else if (DataType.VERSION.toString().equalsIgnoreCase(dataType))
        {
            dt = DataType.VERSION;
        }else if (DataType.LIST.toString().equalsIgnoreCase(dataType))
        {
            dt = DataType.LIST;
        }else if (DataType.EXECUTABLE.toString().equalsIgnoreCase(dataType))
        {
            dt = DataType.EXECUTABLE;
        }

        return dt;
    }

    private RangeType mapRangeType(String rangeType)
    {

        Trace.out(5, "Method Entry. dataType=%s", new Object[] { rangeType });
        // Only NUMERIC and VERSION get special ranges, and every other name becomes STRING. For
        // example, a LIST type gives a STRING range.
        RangeType rt = RangeType.STRING;
        if (DataType.NUMERIC.toString().equalsIgnoreCase(rangeType))
        {
            rt = RangeType.FLOAT;
        } else if (DataType.VERSION.toString().equalsIgnoreCase(rangeType))
        {
            rt = RangeType.VERSION;
        }

        return rt;
    }

    /**
     * Maps the runOn attribute in executable_info tag to instance type
     * 
     * @param runOn String published in xml to describe the instance type
     * @return instance type corresponding to the runOn.
     */
    private InstanceType mapInstanceType(String runOn)
    {
        Trace.out("Method Entry. runOn = " + runOn);

        // DB unless runOn is exactly "ASM". Null and "asm" both give DB.
        InstanceType insType = InstanceType.DB;

        if ("ASM".equals(runOn))
        {
            insType = InstanceType.ASM;
        }
        return insType;
    }


    /**
     * This method returns back the value corresponding to the String sent as
     * second argument as the attribute key. DOM API has a method
     * {@code getAttribute()} of Element , which returns back the value
     * associated with the key. The behavior of this function when the
     * particular attribute is absent is that it returns back a valid
     * {@code Attribute} object with its value being null or blank if its there
     * in the dtd/schema but there is not defined explicitly. To enforce the
     * mandatory presence of a particular attribute a check is made here using
     * the {@code hasAttribute} method of the {@code Element}, and if no such
     * attribute key is present an exception is raised.
     * 
     * @param elem The element under whose context the String operations have to
     *            be carried out
     * @param key The key to search for in the set of ONLY attributes
     * @throws XmlParserException In case of absence of the specified key field
     * @return The value associated with the key in case its there
     */
    private String getRequiredAttributeValue(Element elem, String key) throws XmlParserException
    {

        // Presence is checked with hasAttribute, so an attribute written as an empty string is
        // returned as "" and not rejected. The thrown message does not name the element or the
        // key.
        if (!elem.hasAttribute(key))
        {
            String[] msgParams = { elem.getTagName(), key };

            String msg = "A required attribute is missing";
            Trace.out(msg);
            throw new XmlParserException(msg);
        }
        String value = elem.getAttribute(key);
        return value;
    }

    /**
     * This method returns back the value corresponding to the String sent as
     * second argument as the attribute key. DOM API has a method
     * {@code getAttribute()} of Element , which returns back the value
     * associated with the key. In case the key is absent , the method returns
     * back null, this can be then fgurther used for default processing.
     * 
     * @param elem The element under whose context the String operations have to
     *            be carried out
     * @param key The key to search for in the set of ONLY attributes
     * @return The value associated with the key in case its there, null in case
     *         of absence
     */
    private String getOptionalAttributeValue(Element elem, String key)
    {
        String attributeValue = null;
        // Returns null when the attribute is absent, which callers can tell apart from an empty
        // value.
        if (elem.hasAttribute(key))
        {
            attributeValue = elem.getAttribute(key);
        }
        return attributeValue;
    }


    /**
     * Returns the first descendant element of the supplied element having the
     * tag name mentioned as the second argument, using
     * getElementsByTagName().
     * 
     * @param osElem The element under whose descendants one wants to find the
     *            prescribed element
     * @param elemName The tag name of the element to find
     * @throws XmlParserException In case of error in parsing the element tree
     * @return Null if either argument is null or no such element is found,
     *         otherwise the first matching element
     */
    private Element getFirstChildByTagName(Element osElem, String elemName) throws XmlParserException
    {
        // Despite the name, this searches every descendant in document order, so a deeper element
        // with the same tag can be returned when no direct child has it. Null input gives null
        // instead of throwing.
        Element childElem = null;
        if ((osElem == null) || (elemName == null))
        {
            return null;
        }

        NodeList nl = osElem.getElementsByTagName(elemName);
        if (nl.getLength() >= 1)
        {
            childElem = (Element) nl.item(0);
        } else
        {
            childElem = null;
        }

        return childElem;
    }

    private SeverityType getSeverityAttributeValue(String severityStr) throws XmlParserException
    {
        // Anything other than FATAL or IGNORABLE, ignoring case, becomes CRITICAL, including
        // unknown strings.
        SeverityType severity = SeverityType.CRITICAL;
        if (SeverityType.FATAL.toString().equalsIgnoreCase(severityStr))
        {
            severity = SeverityType.FATAL;
        } else if (SeverityType.IGNORABLE.toString().equalsIgnoreCase(severityStr))
        {
            severity = SeverityType.IGNORABLE;
        }

        return severity;
    }


    /**
     * A '!' prefix marks a negated mode. With onlyNegations set, only the negated modes are
     * returned, with the '!' removed. Otherwise every mode is returned. Names must match
     * OperationMode constants exactly, because valueOf throws IllegalArgumentException for an
     * unknown name or a different case. For example, "cli,!bestpractice" gives [cli,
     * bestpractice], or [bestpractice] when only negations are asked for.
     */
    private List<OperationMode> parseOperationModes(String operationModeStr, boolean onlyNegations)
    {
        List<OperationMode> modes = new ArrayList<OperationMode>();

        if (VerificationUtil.isStringGood(operationModeStr))
        {
            String[] modesArray = VerificationUtil.string2strArr(operationModeStr);
            if (modesArray != null && modesArray.length > 0)
            {
                for (String mode : modesArray)
                {
                    OperationMode modeType = null;
                    mode = mode.trim();
                    if (mode.startsWith("!"))
                    {
                        modeType = OperationMode.valueOf(mode.substring(1));
                        modes.add(modeType);
                    } else
                    {
                        modeType = OperationMode.valueOf(mode);
                        if (!onlyNegations)
                        {
                            modes.add(modeType);
                        }
                    }
                }
            }
        }

        return modes;
    }


    // Get the target block for the input release, based on the
    // target value targetID passed in from xml
    private Element getTargetForRelease(Element releaseElem, String targetID) throws XmlParserException
    {
        // The first TARGET whose ID matches, ignoring case, anywhere under the release element. A
        // blank targetID always gives null, and a TARGET without an ID throws.
        Element targetElem = null;
        if (releaseElem != null)
        {
            NodeList targetList = releaseElem.getElementsByTagName(TaskFactoryConstants.XMLTags.TARGET);
            if (VerificationUtil.isStringGood(targetID) && (targetList != null))
            {
                for (int i = 0; i < targetList.getLength(); i++)
                {
                    Element elem = (Element) targetList.item(i);
                    String id = getRequiredAttributeValue(elem, XMLAttributes.ID);
                    if (targetID.equalsIgnoreCase(id))
                    {
                        targetElem = elem;
                        return targetElem;
                    }
                }
            }
        }
        return targetElem;
    }

    /**
     * In some cases , the taskplacement.xml / taskdef.xml has explicitly marked
     * some tests as not applicable to certain environments.
     * 
     * @param taskOperationModeStr
     * @return {@code true} if the operationModeStr does not contain the current
     *         mode as any of the negations. For those types of operation modes
     *         which are supported (positive) , the value returned will be
     *         true/false depending on whether they are the current mode.
     *         {@code false} otherwise.
     */
    private boolean isApplicableForCurrentOperationMode(String taskOperationModeStr)
    {
        // Every listed mode must agree with the current state: plain modes must be current, and
        // negated modes must not be. For example, "cli,!bestpractice" holds only in CLI mode
        // outside best-practice mode. "all" and "local" always count as current, so "!all" or
        // "!local" never applies.
        boolean retVal = true;
        List<OperationMode> allModes = parseOperationModes(taskOperationModeStr, false);
        List<OperationMode> negations = parseOperationModes(taskOperationModeStr, true);

        for (OperationMode mode : allModes)
        {
            boolean isModeCurrent = false;
            switch (mode)
            {
                case cli:
                    isModeCurrent = VerificationUtil.isCLIMode();
                    break;
                case api:
                    isModeCurrent = VerificationUtil.isAPIMode();
                    break;
                case bestpractice:
                    isModeCurrent = VerificationUtil.isBestPracticeMode();
                    break;
                case baseline:
                    isModeCurrent = VerificationUtil.isBaselineCollectionMode();
                    break;
                case healthcheck:
                    isModeCurrent = VerificationUtil.isHealthCheckMode();
                    break;
                case resource:
                case resource_h:
                case resource_q:
                    isModeCurrent = VerificationUtil.isCVUResource();
                    break;
                case all:
                    isModeCurrent = true; // always true, but present in code for
                    // completeness with the OperationMode
                    break;
                case local:
                    isModeCurrent = true;
                default:
                    break;
            }
            // If a mode is listed both plain and negated, it is treated as negated in both places,
            // so both entries require it to be absent.
            if (negations.contains(mode))
            {
                retVal &= !isModeCurrent; // a negated mode must not be the
                // current mode
            } else
            {
                // should be current, only then can it be retVal
                retVal &= isModeCurrent;
            }
        }
        return retVal;
    }

    /**
     * <p>
     * Operation mode 'local node' is used for checks which are to be run only
     * for the local node.
     * </p>
     * 
     * @param taskOperationModeStr
     * @return true if the mode str contains 'local' else false
     */
    private boolean isLocalNodeOperationRequested(String taskOperationModeStr)
    {
        // True when 'local' appears unnegated. A null or blank string gives false.
        List<OperationMode> allModes = parseOperationModes(taskOperationModeStr, false);
        return allModes.contains(OperationMode.local);
    }


    public static void main(String[] args)
    {

        // A diagnostic entry point that runs only in the CVU test environment and exits quietly
        // anywhere else.
        if (!VerificationUtil.isCVUTestEnv())
        {
            System.exit(0);
        }
        String tracePackages = new String("oracle.cluster.verification.constraints,oracle.cluster.verification.constraints.parser");
        if (System.getSecurityManager() == null)
        {
            System.setSecurityManager(new NullSecurityManager());
        }
        System.setProperty("TRACING.ENABLED", "true");
        System.setProperty("TRACING.LEVEL", "5");
        System.setProperty("TRACING.PACKAGE", tracePackages);

        String logDir = VerificationUtil.getTraceLoc();
        if (logDir == null)
        {
            logDir = VerificationUtil.getCVHome();
        }

        if (logDir == null)
        {
            logDir = "./";
        }

        Trace.out("logDir = " + logDir);
        Trace.out("log file = " + logDir + "trace.log");

        // The trace file name is appended directly to logDir, so logDir needs a trailing
        // separator.
        Trace.configure(true, true, true, true, logDir + "trace.log", true);
        ParamManager paramMgr = null;
        try
        {
            paramMgr = ParamManager.getInstance(OperationMode.api, args);
        } catch (InvalidCommandlineException e)
        {
            e.printStackTrace();
        }

        String[] nodelist = null;
        try
        {
            nodelist = VerificationUtil.getNodelist();
        } catch (NodelistNotFoundException e)
        {
            e.printStackTrace();
        }

        String classpath = System.getProperty("CLASSPATH");
        Trace.out("System property CLASSPATH: " + classpath);

        String cp = System.getenv("CLASSPATH");
        Trace.out("Env CLASSPATH: " + cp);

        TaskFactoryXmlParser parser = new TaskFactoryXmlParser();

        // Wrapper calling getTasks()
        try
        {
            // Runs one fixed scenario with a null node list, which conditions and Java tasks then
            // receive.
            List<Task> taskList = parser.getTasks("11gR2", "OEL5", "STAGE_PRE_CRSINST", null);
            if (taskList != null)
            {
                for (Task task : taskList)
                {
                    System.out.println(task);
                }

            }
        } catch (XmlParserException e)
        {
            e.printStackTrace(System.out);
        }catch(Exception xe)
        {
            xe.printStackTrace(System.out);
        }



    }

}
