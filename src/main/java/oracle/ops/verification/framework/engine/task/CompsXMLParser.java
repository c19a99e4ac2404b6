/*
 * Reads comps.xml from the inventory/ContentsXML directory under a given home and returns the NAME
 * attribute of every COMP element, in document order. The file's existence is checked before
 * parsing so that a missing file produces a message-bundle error rather than an I/O failure.
 * Parsing uses a validating DOM parser with external general entities off, and every parse or
 * configuration failure is rethrown as CompSoftwareConfigLoaderException. The returned list of
 * names matches the shape of the component filter that CompSoftwareConfigLoader accepts.
 */
package oracle.ops.verification.framework.engine.task;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;

import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.VerificationConstants;
import oracle.ops.verification.framework.util.VerificationUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class CompsXMLParser implements VerificationConstants {
    private static final String COMPS_FILE = "comps.xml";
    /**
     * Joined by plain concatenation, so a home H yields H + FSEP + "inventory" + FSEP +
     * "ContentsXML" + FSEP + "comps.xml".
     */
    private static String COMPS_XML_LOCATION = FSEP + "inventory" + FSEP + "ContentsXML" + FSEP;
    private static String COMP_ELEMENT = "COMP";

    private static String COMP_NAME_ATTR = "NAME";

    /**
     * One bundle shared by all instances, loaded once when the class initialises.
     */
    private static MessageBundle s_gMsgBundle;

    static {
        s_gMsgBundle = VerificationUtil.getMessageBundle("Prvg");
    }

    private String m_home;

    public CompsXMLParser(String home)

    {
        this.m_home = home;
    }

    public List<String> parse() throws CompSoftwareConfigLoaderException {
        List<String> components = new ArrayList<String>();
        String compsDataFileURI = null;
        File compsDataFile = null;
        try {
            Trace.out("home[" + m_home + "]");
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setValidating(true); // to validate against element type
                                         // grammars (DTDs)
            factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            DocumentBuilder parser = factory.newDocumentBuilder();
            ErrorHandler handler = new DefaultHandler();
            // DefaultHandler lets validation errors pass silently; only malformed XML throws.
            parser.setErrorHandler(handler);

            compsDataFileURI = this.m_home + COMPS_XML_LOCATION + COMPS_FILE;
            compsDataFile = new File(compsDataFileURI);
            // Checked up front so a missing file is reported with the bundle message naming
            // comps.xml instead of a generic I/O error.
            if (!compsDataFile.exists()) {
                throw new CompSoftwareConfigLoaderException(s_gMsgBundle.getMessage("7500", false, new String[] { COMPS_FILE }));
            }
            compsDataFileURI = compsDataFile.toURI().toString();
            Trace.out(" comps file[" + compsDataFile + "]");
            Document doc = parser.parse(compsDataFileURI);

            Element relm = doc.getDocumentElement();

            // Collects COMP elements at any depth; a COMP without NAME contributes an empty
            // string, and duplicates are kept.
            NodeList softwareComponents = relm.getElementsByTagName(COMP_ELEMENT);
            for (int i = 0; i < softwareComponents.getLength(); ++i) {
                Element comp = (Element) softwareComponents.item(i);
                components.add(comp.getAttribute(COMP_NAME_ATTR));
            }
        } catch (SAXException e) {
            // compsDataFile is already set here, because only the parse call can raise
            // SAXException.
            String errtxt = "'" + compsDataFile + " is not well-formed. ";
            e.printStackTrace();
            throw new CompSoftwareConfigLoaderException(errtxt + e.getMessage());
        } catch (IOException e) {
            throw new CompSoftwareConfigLoaderException(e.getMessage());
        } catch (FactoryConfigurationError e) {
            throw new CompSoftwareConfigLoaderException(e.getMessage());
        } catch (ParserConfigurationException e) {
            throw new CompSoftwareConfigLoaderException(e.getMessage());
        }
        return components;
    }

}
