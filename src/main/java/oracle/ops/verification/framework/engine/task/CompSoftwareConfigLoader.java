/*
 * Loads a validating XML description of software components and returns, for the requested
 * component name, the files it is expected to contain. load parses the file, checks the root
 * element and selects SoftwareComponent elements whose Name matches. It then has
 * parseFilesConditionally walk their children recursively, descending into Component elements
 * (filtered by the optional component-name list) and into CONDITION elements (only for the
 * enterprise edition). Each File element reached goes through readCompFile to become a FileInfo,
 * optionally limited to bin, lib or jlib paths. Every parsing or configuration failure is rethrown
 * as CompSoftwareConfigLoaderException.
 */
package oracle.ops.verification.framework.engine.task;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;

import oracle.cluster.verification.constraints.XmlParserException;
import oracle.cluster.verification.constraints.parser.NodeVisitorCB;
import oracle.cluster.verification.database.DatabaseEdition;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.util.CVUVariables;
import oracle.ops.verification.framework.util.FileInfo;
import oracle.ops.verification.framework.util.VerificationUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

class CompSoftwareConfigLoader {

    /**
     * An attribute value starting with this prefix names a variable to look up rather than a
     * literal, e.g. "$ORACLE_HOME" is resolved as the variable ORACLE_HOME.
     */
    static final String CHAR_INDIRECTION = "$";

    // <SoftwareComponents>
    static final String TAG_ROOTSOFTWARE_COMPONENTS = "SoftwareComponents";

    static final String DATABASE_COMPONENT = "database";

    // <SoftwareComponent>
    static final String TAG_SOFTWARE_COMPONENT = "SoftwareComponent";

    // <SoftwareComponent Name="database" >
    static final String TAG_COMPONENT_NAME = "Name";

    // <SoftwareComponent Home="$ORACLE_HOME">
    static final String TAG_COMPONENT_HOME = "Home";

    // <CONDITION VAR="DB_EDITION" EQ="EE">
    static final String TAG_CONDITION = "CONDITION";

    /**
     * A CONDITION element's children are visited only when its VAR attribute equals
     * VALUE_CONDITION_VAR, its EQ attribute equals VALUE_CONDITION_EQUALS and the loader's edition
     * is ENTERPRISE_EDITION; otherwise the whole subtree is skipped.
     */
    static final String TAG_CONDITION_VAR = "VAR";
    static final String TAG_CONDITION_EQUALS = "EQ";

    static final String VALUE_CONDITION_VAR = "DB_EDITION";
    static final String VALUE_CONDITION_EQUALS = "EE";

    // <File>
    static final String TAG_FILE = "File";

    // <File Name="agnpservice">
    static final String TAG_FILE_NAME = "Name";

    // <File Ext="exe">
    static final String TAG_FILE_EXT = "Ext";

    // <File Path="bin">
    static final String TAG_FILE_PATH = "Path";

    static final String TAG_FILE_ABS_PATH = "AbsolutePath";

    // <File Owner="root">
    static final String TAG_FILE_OWNER = "Owner";

    // <File Group="root">
    static final String TAG_FILE_GROUP = "Group";

    // <File Permissions="0755">
    static final String TAG_FILE_PERMISSIONS = "Permissions";

    /**
     * Nested Component elements use the lowercase "name" attribute, unlike the capitalised "Name"
     * on SoftwareComponent and File elements.
     */
    private static final String TAG_COMPONENT = "Component";
    private static final String ATTRIBUTE_NAME = "name";

    private String m_conDataFile;
    private String m_comp;
    private DatabaseEdition m_databaseEdition;
    /**
     * Component names that are allowed to be descended into; null means every Component element is
     * descended.
     */
    private List<String> m_componentsCompsXML;

    /**
     * Passes no component list, so all nested Component elements are walked.
     */
    CompSoftwareConfigLoader(String filename, String softwareComponent, DatabaseEdition databaseEdition) {
        this(filename, softwareComponent, databaseEdition, null);
    }

    CompSoftwareConfigLoader(String filename, String softwareComponent, DatabaseEdition databaseEdition, List<String> componentsCompsXml)

    {
        this.m_conDataFile = filename;
        this.m_comp = softwareComponent;
        this.m_componentsCompsXML = componentsCompsXml;
        this.m_databaseEdition = databaseEdition;
        this.m_componentsCompsXML = componentsCompsXml;
    }

    /**
     * Returns an insertion-ordered map from component name to its FileInfo list; if no
     * SoftwareComponent matches, the map is empty. When verifyAll is false, only files whose
     * relative path passes isBinLibJlib are kept. If two SoftwareComponent elements share the
     * requested name, the later list replaces the earlier one under the same key.
     */
    final HashMap load(boolean verifyAll) throws CompSoftwareConfigLoaderException

    {
        // Local copy read by the anonymous visitor below.
        boolean verifyAllFiles = verifyAll;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Turning off external general entities means entity references to outside files are
            // not pulled into the parsed document.
            factory.setValidating(true); // to validate against element type
                                         // grammars (DTDs)
            factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            DocumentBuilder parser = factory.newDocumentBuilder();
            // DefaultHandler ignores recoverable errors and warnings and throws only on fatal
            // errors, so DTD validation problems do not stop the parse; only malformed XML ends up
            // as a SAXException.
            ErrorHandler handler = new DefaultHandler();
            parser.setErrorHandler(handler);

            String conDataFile = m_conDataFile;
            // The parser's String overload takes a URI, so a plain path such as a relative file
            // name is turned into a file URI first.
            if (!VerificationUtil.isAbsoluteURI(conDataFile))
                conDataFile = new File(conDataFile).toURI().toString();

            Document doc = parser.parse(conDataFile);

            if (Trace.isTraceEnabled()) {
                Trace.out("Parser validation set to: " + parser.isValidating());
                Trace.out(this.m_conDataFile + " is well-formed");
            }

            Element relm = doc.getDocumentElement();
            String rootElm = relm.getTagName();
            // The root tag is compared ignoring case, while the tags below are matched exactly.
            if (!rootElm.equalsIgnoreCase(TAG_ROOTSOFTWARE_COMPONENTS)) {
                if (Trace.isLevelEnabled(5)) {
                    Trace.out("ERROR: Invalid root element");
                }
                throw new CompSoftwareConfigLoaderException("Invalid root element. Expected='"
                        + CompSoftwareConfigLoader.TAG_ROOTSOFTWARE_COMPONENTS + "' Found='" + rootElm + "'");
            }

            // Matches SoftwareComponent elements at any depth under the root, not only direct
            // children.
            NodeList softwareComponents = relm.getElementsByTagName(TAG_SOFTWARE_COMPONENT);
            // LinkedHashMap keeps components in the order they are first put.
            HashMap compFileListHash = new LinkedHashMap();

            for (int k = 0; k < softwareComponents.getLength(); ++k) {
                Element softwareComponent = (Element) softwareComponents.item(k);
                final List<FileInfo> compFileList = new ArrayList<FileInfo>();

                String compName = softwareComponent.getAttribute(TAG_COMPONENT_NAME);
                // getAttribute yields an empty string when Name is missing; the comparison is
                // exact and case-sensitive.
                if (compName.equals(this.m_comp)) {

                    try {
                        // The visitor receives only File elements from the walk, and the three
                        // string arguments are always null here, so only the element is used.
                        parseFilesConditionally(new NodeVisitorCB() {
                            public void handle(Element elem, String conditionVar, String choiceVar, String selection) throws XmlParserException {
                                boolean matches = true;
                                if (elem.getNodeName().equals(CompSoftwareConfigLoader.TAG_FILE)) {
                                    FileInfo fileInfo = readCompFile(elem);
                                    if (!verifyAllFiles) {
                                        // limit the checks to files under
                                        // bin, lib or jlib only
                                        matches = isBinLibJlib(fileInfo.getFileName());
                                    }
                                    if (matches)
                                        compFileList.add(fileInfo);
                                }

                            }
                        }, softwareComponent);
                    } catch (XmlParserException xmlpe) {
                        // Only the message of the parser exception is carried over.
                        throw new CompSoftwareConfigLoaderException(xmlpe.getMessage());
                    }
                    compFileListHash.put(compName, compFileList);
                }
            }
            return compFileListHash;
        } catch (SAXException e) {
            String errtxt = "'" + m_conDataFile + " is not well-formed. ";
            throw new CompSoftwareConfigLoaderException(errtxt + e.getMessage());
        } catch (IOException e) {
            throw new CompSoftwareConfigLoaderException(e.getMessage());
        } catch (FactoryConfigurationError e) {
            throw new CompSoftwareConfigLoaderException(e.getMessage());
        } catch (ParserConfigurationException e) {
            throw new CompSoftwareConfigLoaderException(e.getMessage());
        }
    }

    /** return true if file is under bin, lib or jlib */
    private boolean isBinLibJlib(String fileName) {
        boolean matches = false;

        // Each pattern requires the directory name followed by the platform separator somewhere in
        // the path, ignoring case. With "/" as separator, "bin/oracle" and "LIB/x.so" match, "bin"
        // alone does not, and "mybin/tool" matches because the name may end any earlier segment. A
        // file read without a Path attribute has no separator and so never matches.
        matches = Pattern.compile(".*bin" + Pattern.quote(File.separator) + ".*", Pattern.CASE_INSENSITIVE).matcher(fileName).matches()
                || Pattern.compile(".*lib" + Pattern.quote(File.separator) + ".*", Pattern.CASE_INSENSITIVE).matcher(fileName).matches()
                || Pattern.compile(".*jlib" + Pattern.quote(File.separator) + ".*", Pattern.CASE_INSENSITIVE).matcher(fileName).matches();

        return matches;
    }

    /**
     * Recursively visits the direct element children of xmlElem, skipping text and other
     * non-element nodes. Component children are entered when allowed by the component list. File
     * children are handed to the visitor. CONDITION children are entered only when the edition
     * test holds. Any other element is neither handled nor descended.
     */
    private void parseFilesConditionally(NodeVisitorCB nodeVisitor, Element xmlElem) throws XmlParserException {
        String componentName = null;
        NodeList childNodeList = xmlElem.getChildNodes();

        for (int i = 0; i < childNodeList.getLength(); i++) {
            Node childNodeX = childNodeList.item(i);
            // check if the element is a component
            if (childNodeX.getNodeType() == Node.ELEMENT_NODE) {
                Element childNode = (Element) childNodeList.item(i);
                if (childNode.getNodeName().equals(TAG_COMPONENT)) {
                    componentName = childNode.getAttribute(ATTRIBUTE_NAME);
                    // check if the componentName exists in comps.xml, if yes, then
                    // traverse to the file elements under the componentName
                    if (m_componentsCompsXML != null) {
                        if (m_componentsCompsXML.contains(componentName)) {
                            parseFilesConditionally(nodeVisitor, childNode);
                        }
                    }
                    // no comps.xml component list given: parse all components
                    else {
                        parseFilesConditionally(nodeVisitor, childNode);
                    }
                }

                if (childNode.getNodeName().equals(TAG_FILE)) {
                    nodeVisitor.handle(childNode, null, null, null);
                } else if (childNode.getNodeName().equals(TAG_CONDITION)
                        && childNode.getAttribute(TAG_CONDITION_VAR).equals(VALUE_CONDITION_VAR)
                        && childNode.getAttribute(TAG_CONDITION_EQUALS).equals(VALUE_CONDITION_EQUALS)
                        && m_databaseEdition == DatabaseEdition.ENTERPRISE_EDITION) {
                    parseFilesConditionally(nodeVisitor, childNode);
                }
            }
        }
    }

    /**
     * Builds the file's relative name as Path, a separator if Path does not already end with one,
     * Name, then Ext appended directly with no dot added. E.g. Path "bin" and Name "oracle" with
     * no Ext give "bin/oracle" on a "/" platform. Owner, group and permissions are set only when
     * present.
     */
    private FileInfo readCompFile(Element distributedFileElem) {
        FileInfo fileInfo = new FileInfo();
        String filePath = distributedFileElem.getAttribute(TAG_FILE_PATH);
        String fileName = distributedFileElem.getAttribute(TAG_FILE_NAME);
        String fileExt = distributedFileElem.getAttribute(TAG_FILE_EXT);
        // check variable for File Ext
        if (isVariable(fileExt)) {
            // getAttribute never returns null, so Ext is either empty or a value that may be a "$"
            // variable to resolve.
            fileExt = resolveVariable(fileExt);
        }
        String fileCompRelativePath = filePath;
        if (VerificationUtil.isStringGood(fileCompRelativePath) && !fileCompRelativePath.endsWith(Character.toString(File.separatorChar))) {
            fileCompRelativePath += Character.toString(File.separatorChar);
        }

        fileCompRelativePath += fileName;

        if (fileExt != null && fileExt.length() > 0) {
            fileCompRelativePath += fileExt;
        }

        fileInfo.setFileName(fileCompRelativePath);

        // Absent Owner gives null, leaving FileInfo's own default owner untouched; a present but
        // empty Owner is still set.
        String fileOwner = getOptionalAttributeValue(distributedFileElem, TAG_FILE_OWNER);

        // check variable for file owner
        if (isVariable(fileOwner)) {
            fileOwner = resolveVariable(fileOwner);
        }

        if (fileOwner != null) {
            fileInfo.setFileOwner(fileOwner);
        }

        String fileGroup = getOptionalAttributeValue(distributedFileElem, TAG_FILE_GROUP);

        // check variable for file group
        if (isVariable(fileGroup)) {
            fileGroup = resolveVariable(fileGroup);
        }

        if (fileGroup != null) {
            fileInfo.setFileGroup(fileGroup);
        }

        String filePerms = getOptionalAttributeValue(distributedFileElem, TAG_FILE_PERMISSIONS);

        // Unlike owner and group, permissions must be non-empty to be set, and they are never
        // resolved as variables.
        if (filePerms != null && filePerms.length() > 0) {
            fileInfo.setFilePermissions(filePerms);
        }
        return fileInfo;
    }

    private boolean isVariable(String value) {
        // Null-safe, because optional attributes arrive here as null when absent.
        return (value != null && value.startsWith(CHAR_INDIRECTION));
    }

    private String resolveVariable(String variable) {
        // Strips the prefix and looks up the rest, e.g. "$ORACLE_HOME" looks up ORACLE_HOME.
        return CVUVariables.getValue(variable.substring(CHAR_INDIRECTION.length()));
    }

    /**
     * hasAttribute is needed because getAttribute returns an empty string both for a missing and
     * an empty attribute; this returns null only for a missing one.
     */
    private String getOptionalAttributeValue(Element elem, String key) {
        String attributeValue = null;
        if (elem.hasAttribute(key)) {
            attributeValue = elem.getAttribute(key);
        }

        return attributeValue;
    }

}
