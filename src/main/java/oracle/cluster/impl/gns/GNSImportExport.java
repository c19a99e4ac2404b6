/*
 * Exports the GNS subtree of the OCR to an XML file and imports such a file back. Export runs the
 * ocrdump tool from the CRS home's bin directory, passing the file name, -xml and -keyname with
 * the GNS subtree. It counts the run as successful only when the tool exits cleanly and prints
 * nothing. Import checks the file, reads the configured subdomain from GNS and parses the XML with
 * external entities disabled. It then walks every KEY element, validating it and converting its
 * permissions and value type to integers before storing it. Every failure surfaces as a
 * GNSException subclass carrying a facility and message key.
 */
package oracle.cluster.impl.gns;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.gns.GNS;
import oracle.cluster.gns.GNSException;
import oracle.cluster.gns.GNSFactory;
import oracle.cluster.util.NotExistsException;
import oracle.gridnamingservice.GridNamingService;
import oracle.gridnamingservice.GridNamingServiceException;
import oracle.ops.mgmt.has.Util;
import oracle.ops.mgmt.has.UtilException;
import oracle.ops.mgmt.has.VIPNotFoundException;
import oracle.ops.mgmt.nativesystem.NativeSystem;
import oracle.ops.mgmt.nativesystem.RuntimeExec;
import oracle.ops.mgmt.nativesystem.SystemFactory;
import oracle.ops.mgmt.trace.Trace;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Import and export GNS data
 */
public class GNSImportExport
{
  protected static void exportInstance(String instanceFileName) throws ExportException
  {
    Process proc = null;
    String gnsTree = GridNamingService.getOCRSubtree();
    String ocrDump = null;
    String oracleHome = null;
    // Joins the tool's output text to its error text in the exception message when the command
    // fails.
    String LINE_SEPARATOR = System.getProperty("line.separator");
    String FILE_SEPARATOR = System.getProperty("file.separator");
    NativeSystem nativeSys = new SystemFactory().CreateSystem();
    try
    {
      Util utl = new Util();
      oracleHome = utl.getCRSHome();
      
      Trace.out("ORACLE_HOME=" + oracleHome);
    }
    catch (UtilException ue)
    {
      // Failed to initialize - throw the exception.
      Trace.out("failed to get ORACLE_HOME.");
      Trace.out(ue);

      // The CRS home is needed to locate the executable, so export cannot go on without it; the
      // original UtilException is kept as the cause.
      ExportException ee = new ExportException("Prko", "9082", ue);
      Trace.out("failed to get ORACLE_HOME - throwing " + ee.getMessage());
      throw ee;

    }
    // format example
    // <crs home>/bin/ocrdump <instance file> -xml -keyname <GNS subtree>
    ocrDump = oracleHome + (oracleHome.endsWith(FILE_SEPARATOR) ? "bin" : FILE_SEPARATOR + "bin")
        + FILE_SEPARATOR + nativeSys.getExeName("ocrdump");

    // The executable path adds a separator before bin only when the home lacks a trailing one, so
    // both /u01/crs and /u01/crs/ give /u01/crs/bin/ followed by the platform's executable name.
    String[] cmd =
    { ocrDump, instanceFileName, "-xml", "-keyname", gnsTree };

    RuntimeExec runtimeExec = new RuntimeExec(cmd, null, null);

    int ret = runtimeExec.runCommand();
    String[] output = runtimeExec.getOutput();
    String[] error = runtimeExec.getError();

    String command = arrayToString(cmd);
    if (ret == 0 && output.length == 0 && error.length == 0)
      Trace.out("Command : \"" + command + "\" - Succeeded");
    // Success needs exit status zero and empty output and error streams; any printed text, even
    // with status zero, falls through to the failure path below.
    if (ret == 0 && output.length <= 0 && error.length <= 0)
    {
      return;
    }

    String output_msg = arrayToString(output);
    String error_msg = arrayToString(error);
    Trace.out("Command: \"" + command + "\" Failed with Output : " + output_msg + " Error: " + error_msg);

    // Output and error text become the exception message, one per line.
    throw new ExportException(output_msg + LINE_SEPARATOR + error_msg);
  }

  /**
   * Joins elements with single spaces, for example {"a","b"} gives "a b"; a null array gives an
   * empty string so trace and exception messages still build.
   */
  private static String arrayToString(String[] array)
  {
    if (array == null)
    {
      return "";
    }

    StringBuilder stringBuilder = new StringBuilder("");
    for (String string : array)
    {
      if (stringBuilder.length() > 0)
      {
        stringBuilder.append(" ");
      }

      stringBuilder.append(string);
    }

    return stringBuilder.toString();
  }
  
  /**
   * Either carries a message key with the underlying cause, or wraps a plain message in a new
   * Exception used as the cause.
   */
  private static class ExportException extends GNSException
  {
    private static final long serialVersionUID = 1L;

    ExportException(String facility, String key, Throwable cause)
    {
      super(facility, key, cause);
    }

    ExportException(String message)
    {
      super(new Exception(message));
    }
  }

  protected static void importInstance(String instanceFileName) throws ImportException
  {

    DocumentBuilder xmlParser = null;
    Document dom = null;
    Element domElement = null;
    NodeList nodeList = null;
    Node root = null;
    String key_value = "";
    String key_name = "";
    boolean isValid = false;
    String subdomain = null;
    String configDomain = null;
    String gnsTree = GridNamingService.getOCRSubtree();
    DocumentBuilderFactory xmlFactory = DocumentBuilderFactory.newInstance();
    File instance_file = new File(instanceFileName);
    // Rejects anything that is not a regular file, or is empty, before GNS or the parser is
    // touched.
    if (!instance_file.isFile() || instance_file.isDirectory() || (0 == instance_file.length()))
    {
      Trace.out("Import file " + instanceFileName + " is invalid");
      throw new ImportException("Prkf", "1267", instanceFileName);
    }
    GNS gns;
    try
    {
      // The configured subdomain is read first so each subdomain key in the file can be checked
      // against the live configuration.
      gns = GNSFactory.getInstance().getGNS();
      configDomain = gns.getSubdomain();
    }
    catch (SoftwareModuleException sme)
    {
      Trace.out("Software module exception: %s", sme.toString());
      Trace.out(sme);
      throw new ImportFailedException(instanceFileName, sme);
    }
    catch (NotExistsException nee)
    {
      Trace.out("GNS resource Not Exists: %s", nee.toString());
      Trace.out(nee);
      throw new ImportFailedException(instanceFileName, nee);
    }
    catch (VIPNotFoundException vnfe)
    {
      Trace.out("VIP not found exception : %s", vnfe.toString());
      Trace.out(vnfe);
      throw new ImportFailedException(instanceFileName, vnfe);
    }
    try
    {
      // External entities are switched off on the factory before the builder is created, because
      // features set later do not affect a builder that already exists.
      disableExternalEntities(xmlFactory);
      xmlParser = xmlFactory.newDocumentBuilder();
      dom = xmlParser.parse(instanceFileName);
    }
    catch (FileNotFoundException fnf)
    {
      Trace.out("Import file " + instanceFileName + " not found.");
      Trace.out(fnf);
      // A missing file gets its own message key; other parse and I/O problems share the generic
      // import-failed exception.
      throw new ImportException("Prkf", "1104", instanceFileName);
    }
    catch (SAXException se)
    {
      Trace.out("Failed to parse import file");
      Trace.out(se);
      throw new ImportFailedException(instanceFileName, se);
    }
    catch (IOException ioe)
    {
      Trace.out("Failed to parse import file");
      Trace.out(ioe);
      throw new ImportFailedException(instanceFileName, ioe);
    }
    catch (ParserConfigurationException pce)
    {
      Trace.out("Failed to parse import file");
      Trace.out(pce);
      throw new ImportFailedException(instanceFileName, pce);
    }

    root = dom.getDocumentElement();

    // Collects KEY elements at any depth in the document; a file without any is rejected as
    // invalid.
    nodeList = dom.getElementsByTagName("KEY");
    if (nodeList == null || nodeList.getLength() <= 0)
    {
      Trace.out("Invalid Import file: " + instanceFileName);
      throw new InvalidImportFileException(instanceFileName);
    }
    // Validate keys and parse each key
    for (int i = 0; i < nodeList.getLength(); i++)
    {
      Node nNode = nodeList.item(i);
      if (nNode.getNodeType() == Node.ELEMENT_NODE)
      {
        Element el = (Element) nNode;
        // parse key_value, key_name and subdomain from import file by getTagValue
        key_name = getTagValue("NAME", el);
        // Each key name must begin with the GNS subtree path. Keys are stored one at a time inside
        // this loop, so when a later key fails, the keys before it have already been imported.
        if (!key_name.startsWith(gnsTree))
        {
          Trace.out("Invalid key in import file:" + instanceFileName);
          throw new ImportException("Prko", "9085", instanceFileName);
        }
        key_value = getTagValue("VALUE", el);
        // A key whose name ends in VERSION must pass the GNS version check, or the import stops.
        if (key_name.endsWith("VERSION"))
        {
          isValid = GridNamingService.checkGNSVersion(key_value);
          if (!isValid)
          {
            Trace.out("GNS version mismatch in import file: " + instanceFileName);
            throw new VersionMismatchException(instanceFileName);
          }
        }
        // The subdomain value is kept for later keys, so keys that come before the subdomain key
        // are imported with a null subdomain.
        if (key_name.endsWith("subdomain"))
        {
          subdomain = key_value;
          if (!subdomain.equalsIgnoreCase(configDomain))
          {
            Trace.out("GNS subdomain :" + subdomain + " did not match to the configured subdomain :" + configDomain);
            throw new ImportException("Prkf", "1142", subdomain, instanceFileName, configDomain);
          }
        }
        // Get the permission and data type from the import file.
        int perm = getOCRKeyPermissions(getTagValue("USER_PERMISSION", el), getTagValue("GROUP_PERMISSION", el),
            getTagValue("OTHER_PERMISSION", el), instanceFileName);
        int dtype = getOCRKeyValueDataType(getTagValue("VALUE_TYPE", el), instanceFileName);
        try
        {
          // Writes the key with its numeric type and permissions; a GNS error here ends the whole
          // import.
          GridNamingService.importInstanceKey(subdomain, key_name, key_value, dtype, perm);
        }
        catch (GridNamingServiceException gnse)
        {
          Trace.out("Failed to import file :" + instanceFileName + " Details :" + gnse.getMessage());
          Trace.out(gnse);
          throw new ImportFailedException(instanceFileName, gnse);
        }
      }
    }
  }

  // Keep the parser from resolving external entities; unsupported features are skipped.
  private static void disableExternalEntities(DocumentBuilderFactory factory)
  {
    // Each feature is set separately so that one the parser rejects is only traced and does not
    // stop the others from being set.
    String[] features =
    { "http://xml.org/sax/features/external-general-entities",
        "http://xml.org/sax/features/external-parameter-entities",
        "http://apache.org/xml/features/nonvalidating/load-external-dtd" };
    for (String feature : features)
    {
      try
      {
        factory.setFeature(feature, false);
      }
      catch (ParserConfigurationException pce)
      {
        Trace.out("XML parser does not support feature " + feature);
      }
    }
  }

  /**
   * Reads the first element with the given tag under this key. Returns the value of that element's
   * first child node, or an empty string when the element has no children.
   */
  private static String getTagValue(String tag, Element element)
  {
    NodeList nList = element.getElementsByTagName(tag).item(0).getChildNodes();
    if (nList.getLength() > 0)
    {
      Node nValue = nList.item(0);
      return nValue.getNodeValue();
    }
    return "";
  }
  
  /**
   * Concatenates one digit each for user, group and other, then parses the result as a decimal
   * int. For example ALL_ACCESS, READ and NONE give "740", which becomes 740; NONE, READ and READ
   * give "044", which becomes 44.
   */
  private static int getOCRKeyPermissions(String User, String Group, String Other, String instanceFileName)
      throws ImportException
  {
    String permission = "";

    permission = permission + getOCRPermissionsValue(User, instanceFileName);
    permission = permission + getOCRPermissionsValue(Group, instanceFileName);
    permission = permission + getOCRPermissionsValue(Other, instanceFileName);
    return Integer.parseInt(permission);

  }

  /**
   * Exact, case-sensitive match on the four known names; any other text marks the file as invalid.
   */
  private static String getOCRPermissionsValue(String perm, String instanceFileName) throws ImportException
  {
    if (perm.equals("PROCR_ALL_ACCESS"))
    {
      return "7";
    }
    if (perm.equals("PROCR_READ"))
    {
      return "4";
    }
    if (perm.equals("PROCR_WRITE"))
    {
      return "2";
    }
    if (perm.equals("PROCR_NONE"))
    {
      return "0";
    }

    Trace.out("getOCRPermissionsValue() failed. Invalid permission:" + perm + " in import file: " + instanceFileName);
    throw new InvalidImportFileException(instanceFileName);

  }

  private static int getOCRKeyValueDataType(String dtype, String instanceFileName) throws ImportException
  {
    String datatype = "";
    // Only the first whitespace-separated token counts, so "ORATEXT extra" maps to 3. An empty
    // string yields a single empty token, matches nothing and is rejected.
    String[] temp = dtype.split("\\s+"); // split the STring to tokens to check only the first string
    if (temp[0].equals("UB4")) // String comparison check dataType from import file
    {
      return Integer.parseInt("1");

    }
    if (temp[0].equals("UBIG_ORA"))
    {
      return Integer.parseInt("2");

    }
    if (temp[0].equals("ORATEXT"))
    {
      return Integer.parseInt("3");

    }
    if (temp[0].equals("MULTI_ORATEXT"))
    {
      return Integer.parseInt("4");

    }
    if (temp[0].equals("BYTESTREAM"))
    {
      return Integer.parseInt("5");

    }
    if (temp[0].equals("UNDEF"))
    {
      return Integer.parseInt("0");

    }

    Trace.out("getOCRKeyValueDataType() failed. Invalid data type: " + dtype + "in import file: " + instanceFileName);
    throw new InvalidImportFileException(instanceFileName);

  }
  
  private static class ImportFailedException extends ImportException
  {
    private static final long serialVersionUID = 1L;

    ImportFailedException(String instanceFileName, Exception exception)
    {
      super("Prko", "9086", exception, new Object[]
      { instanceFileName });
    }
  }

  private static class InvalidImportFileException extends ImportException
  {
    private static final long serialVersionUID = 1L;

    InvalidImportFileException(String instanceFileName)
    {
      super("Prko", "9083", instanceFileName);
    }
  }

  private static class VersionMismatchException extends ImportException
  {
    private static final long serialVersionUID = 1L;

    VersionMismatchException(String instanceFileName)
    {
      super("Prko", "9084", instanceFileName);
    }
  }

  /**
   * Base for all import errors. The subclasses above fix the facility to Prko and pick their own
   * message key, passing the file name as the argument.
   */
  private static class ImportException extends GNSException
  {
    private static final long serialVersionUID = 1L;

    ImportException(String facility, String key, Object... args)
    {
      super(facility, key, args);
    }

    ImportException(String facility, String key, Throwable cause, Object... args)
    {
      super(facility, key, cause, args);
    }
  }
}
