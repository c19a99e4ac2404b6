/*
 * Reads the bundled CLSyntax.xml resource and builds the list of CLCommand objects that describe
 * the accepted command-line syntax. When CLSyntax.xsd is also found, the XML is first validated
 * against it. parse loads the DOM, parseCommand picks out each command, and parseOptions and
 * parseOption then recurse into the all, choice and option elements to build a tree of CLOption
 * nodes under each command. Commands and options are dropped when their release child or os
 * attribute excludes the requested release or the current OS. Validator classes named in a
 * validators attribute are created by reflection, and option descriptions are symbolic names
 * resolved through PrvpMsgID into bundle text.
 */
package oracle.ops.verification.framework.param.parser;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import oracle.cluster.verification.constraints.XmlParserException;
import oracle.ops.mgmt.nativesystem.SystemFactory;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.util.VerificationUtil;
import oracle.ops.verification.framework.util.VersionComparator;
import oracle.ops.verification.resources.PrvpMsgID;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * This class parses out the CL command, checks the syntax
 */
public class CLSyntaxXMLParser
{
  /**
   * Bundle shared by every instance; getMessage uses it to turn a resolved message ID into text.
   */
  private static MessageBundle s_msgBundle = VerificationUtil
      .getMessageBundle("Prvp");

  /**
   * Prefix for validator names that have no dot, so that "GNSDomainValidator" becomes
   * "oracle.ops.verification.framework.param.parser.GNSDomainValidator".
   */
  String classLoc = "oracle.ops.verification.framework.param.parser";

  /**
   * Set once when the class loads and read by matchOSType for the "unix" and "windows" keywords.
   */
  private static boolean m_unixSystem = false;

  static
  {
    m_unixSystem = new SystemFactory().CreateSystem().isUnixSystem();
  }

  /**
   * Each call reparses the resource, because parse keeps no cached result.
   */
  public List<CLCommand> getCommands(String version) throws XmlParserException
  {
    return this.parse(version);
  }

  /**
   * The version argument filters commands and options through their release elements; every
   * checked failure leaves as XmlParserException.
   */
  public List<CLCommand> parse(String version) throws XmlParserException
  {
    List<CLCommand> commands = null;
    // A new factory is made on each call, so the schema attributes set below apply only to this
    // parse.
    DocumentBuilderFactory m_xmlFactory = DocumentBuilderFactory.newInstance();
    DocumentBuilder m_xmlParser = null;
    Document m_xmlDocument = null;
    try
    {

      // Both resources are looked up relative to this class's package.
      InputStream m_xsdURI = CLSyntaxXMLParser.class
          .getResourceAsStream("CLSyntax.xsd");
      InputStream m_xml = CLSyntaxXMLParser.class
          .getResourceAsStream("CLSyntax.xml");

      // Without the schema resource the XML is still parsed, but it is not validated.
      if (m_xsdURI != null)
      {
        // CVU XML must be validated to comply with the version XSD
        m_xmlFactory.setAttribute(
            "http://java.sun.com/xml/jaxp/properties/schemaLanguage",
            "http://www.w3.org/2001/XMLSchema");
        // JAXP schema validation needs namespace awareness and validating mode together with the
        // schemaLanguage attribute set above.
        m_xmlFactory.setNamespaceAware(true);
        m_xmlFactory.setValidating(true);
        m_xmlFactory.setAttribute(
            "http://java.sun.com/xml/jaxp/properties/schemaSource", m_xsdURI);
      }
      m_xmlParser = m_xmlFactory.newDocumentBuilder();
      // Errors and fatal errors are rethrown, so any schema violation stops the parse and reaches
      // the SAXException catch below; warnings are only traced.
      ErrorHandler handler = new ErrorHandler()
      {
        public void error(SAXParseException exception) throws SAXException
        {
          // throw the parser exception
          throw exception;
        }

        public void fatalError(SAXParseException exception) throws SAXException
        {
          throw exception;
        }

        public void warning(SAXParseException exception) throws SAXException
        {
          // ignore the warning
          Trace.out("Igonred waring while parsing: " + exception);
        }
      };

      // The handler must be installed before parse is called, or validation errors would not go
      // through it.
      m_xmlParser.setErrorHandler(handler);
      m_xmlDocument = m_xmlParser.parse(m_xml);

      // retrieve the root element
      Element rootElement = m_xmlDocument.getDocumentElement();
      commands = parseCommand(rootElement, version);
    }
    // errors while parsing...
    catch (ParserConfigurationException e)
    {
      // Each catch wraps the failure, including reflection failures raised while creating
      // validators in parseCommand, with the original exception kept as the cause.
      throw new XmlParserException(e.getMessage(), e);
    }
    catch (SAXException e)
    {
      throw new XmlParserException(e.getMessage(), e);
    }
    catch (IOException e)
    {
      throw new XmlParserException(e.getMessage(), e);
    }
    catch (InstantiationException e)
    {
      throw new XmlParserException(e.getMessage(), e);
    }
    catch (IllegalAccessException e)
    {
      throw new XmlParserException(e.getMessage(), e);
    }
    catch (ClassNotFoundException e)
    {
      throw new XmlParserException(e.getMessage(), e);
    }
    return commands;
  }

  /**
   * getElementsByTagName matches command elements at any depth and in document order, not only
   * direct children of the root.
   */
  private List<CLCommand> parseCommand(Element element, String release)
      throws XmlParserException, InstantiationException, IllegalAccessException,
      ClassNotFoundException
  {
    List<CLCommand> commands = new ArrayList<CLCommand>();
    NodeList commandNL = element.getElementsByTagName("command");
    for (int i = 0; i < commandNL.getLength(); i++)
    {
      Element commandElem = (Element) commandNL.item(i);

      // if this command is not compatible with specified release, just skip it
      if (!isApplicableToRelease(commandElem, release)
          || !isApplicableToCurrentOS(commandElem))
        continue;

      // A command object is only created once both the release filter and the OS filter have
      // accepted the element.
      CLCommand command = new CLCommand();

      commands.add(command);

      // A missing name attribute throws XmlParserException and aborts the whole parse.
      String name = getRequiredAttributeValue(commandElem, "name");
      command.setName(name);

      String hidden = getOptionalAttributeValue(commandElem, "hidden");
      // For these flags only "true" in any case gives true, so "TRUE" is true while "yes" or an
      // absent attribute (null) is false.
      command.setHidden("true".equalsIgnoreCase(hidden));

      String fixedPosition = getOptionalAttributeValue(commandElem,
          "fixedPosition");
      command.setFixedPosition("true".equalsIgnoreCase(fixedPosition));

      String label = getOptionalAttributeValue(commandElem, "label");
      command.setLabel(label);

      // retrieve the validators
      String validatorList = getOptionalAttributeValue(commandElem,
          "validators");
      // The attribute is a comma-separated list of class names, and an absent list yields an empty
      // validator list.
      command.setValidatorList(instantiateValidators(validatorList));

      String uniqueKeyPart = getOptionalAttributeValue(commandElem,
          "uniqueKeyPart");
      command.setUniqueKeyPart("true".equalsIgnoreCase(uniqueKeyPart));

      // Options come from the command's direct element children; the release element is among them
      // but is dropped by parseOption.
      parseOptions(commandElem, command, release);
    }
    return commands;
  }

  /**
   * Returns an empty list for null or empty input, and otherwise returns one new instance per
   * comma-separated entry, in the order listed.
   */
  private List<CLSyntaxValidator> instantiateValidators(String validatorListStr)
      throws InstantiationException, IllegalAccessException,
      ClassNotFoundException
  {
    List<CLSyntaxValidator> validatorList = new ArrayList<CLSyntaxValidator>();
    if (validatorListStr == null || validatorListStr.length() == 0)
      return validatorList;
    // retrieve the built-in validators
    String[] validatorClassNames = validatorListStr.split(",");

    // Entries are not trimmed, so the attribute must list names with no spaces around the commas.
    for (String validatorClassName : validatorClassNames)
    {
      // A name containing a dot, such as "a.b.C", is used as is; a bare name gets the package
      // prefix.
      if (validatorClassName.indexOf(".") < 0)
        validatorClassName = classLoc + "." + validatorClassName;

      // Each class needs a public no-argument constructor, and every command or option gets its
      // own fresh instances.
      validatorList.add((CLSyntaxValidator) Class.forName(validatorClassName)
          .newInstance());
    }

    return validatorList;
  }

  /**
   * Builds a new option list for the parent from its direct element children, skipping text and
   * comment nodes, and replaces any list the parent already had.
   */
  private void parseOptions(Element parentElem, CLCommand parent, String release)
      throws XmlParserException, InstantiationException, IllegalAccessException,
      ClassNotFoundException
  {
    NodeList allChildren = parentElem.getChildNodes();
    List<CLOption> optionList = new ArrayList<CLOption>();

    for (int i = 0; i < allChildren.getLength(); i++)
    {
      Node toddler = allChildren.item(i);

      if (toddler != null && toddler.getNodeType() == Node.ELEMENT_NODE)
      {
        // parseOption returns null for filtered elements and for tags other than all, choice and
        // option, so those children are left out.
        CLOption option = parseOption((Element) toddler, parent, release);
        if (option != null)
          optionList.add(option);
      }
    }

    parent.setOptionList(optionList);
  }

  /**
   * Chooses what to build from the tag name, ignoring case: all and choice become grouping options
   * whose children are parsed recursively, and option reads its attributes and any value element.
   */
  private CLOption parseOption(Element elem, CLCommand parent, String release)
      throws XmlParserException, InstantiationException, IllegalAccessException,
      ClassNotFoundException
  {
    // if this option is not compatible with specified release, just skip it
    if (!isApplicableToRelease(elem, release)
        || !isApplicableToCurrentOS(elem))
      return null;

    CLOption option = null;

    // create the option from either through <choice> or <all>
    // and add it to command/option object
    if (elem.getNodeName().equalsIgnoreCase("all"))
    {
      // A grouping option holds only its selection mode, topLevel, validators and use, and takes
      // its members from its child elements.
      option = new CLOption(parent);
      option.setSelection(CLOptionSelection.ALL);

      // This is to handle the case that this option is 'selection'
      // (for example, -n ) but it may not have sub options.
      String topLevel = getOptionalAttributeValue(elem, "topLevel");
      option.setTopLevel("true".equalsIgnoreCase(topLevel));

      // handle the case on specific sub-options
      parseOptions(elem, option, release);
    }
    else if (elem.getNodeName().equalsIgnoreCase("choice"))
    {
      option = new CLOption(parent);
      option.setSelection(CLOptionSelection.CHOICE);

      // This is to handle the case that this option is 'selection'
      // (for example, -n ) but it may not have sub options.
      String topLevel = getOptionalAttributeValue(elem, "topLevel");
      option.setTopLevel("true".equalsIgnoreCase(topLevel));

      // handle the case on specific sub-options
      parseOptions(elem, option, release);
    }
    else if (elem.getNodeName().equalsIgnoreCase("option"))
    {
      option = new CLOption(parent);

      // create the option by parsing all the attributes
      String name = getRequiredAttributeValue(elem, "name");
      option.setName(name);

      String description = getOptionalAttributeValue(elem, "description");
      if (description != null)
      {
        // The attribute holds a PrvpMsgID field name, and if that name cannot be resolved the
        // description is set to null.
        option.setDescription(getMessage(description));
      }

      String detailedDescription = getOptionalAttributeValue(elem,
          "detailedDescription");
      if (detailedDescription != null)
      {
        option.setDetailedDescription(getMessage(detailedDescription));
      }

      String symbolicName = getOptionalAttributeValue(elem, "symbolicName");
      option.setSymbolicName(symbolicName);

      String label = getOptionalAttributeValue(elem, "label");
      option.setLabel(label);

      String hidden = getOptionalAttributeValue(elem, "hidden");
      option.setHidden("true".equalsIgnoreCase(hidden));

      String fixedPosition = getOptionalAttributeValue(elem, "fixedPosition");
      option.setFixedPosition("true".equalsIgnoreCase(fixedPosition));

      String topLevel = getOptionalAttributeValue(elem, "topLevel");
      option.setTopLevel("true".equalsIgnoreCase(topLevel));

      String uniqueKeyPart = getOptionalAttributeValue(elem, "uniqueKeyPart");
      option.setUniqueKeyPart("true".equalsIgnoreCase(uniqueKeyPart));

      Element allElem = null;
      Element choiceElem = null;
      Element valueElem = null;

      // Only direct children are examined here; if both all and choice are present, the all
      // element wins at the branch below.
      allElem = getFirstChildByTagName(elem, "all");
      choiceElem = getFirstChildByTagName(elem, "choice");
      valueElem = getFirstChildByTagName(elem, "value");

      CLOptionSelection selection = null;
      Element selectionElem = null;
      // process the value
      if (valueElem != null)
      {
        String type = getRequiredAttributeValue(valueElem, "type");
        // The presence of a value element alone marks the option as needing a value, and its type
        // attribute is required.
        option.setValueRequired(true);
        option.setValueType(type);

        String multiplateValuesAllowed = getOptionalAttributeValue(valueElem,
            "allowMultipeValues");
        // Boolean.parseBoolean returns false for null or any text other than "true" in any case,
        // which is the same rule as the other flags.
        option
            .setMultipleValuesAllowed(Boolean.parseBoolean(multiplateValuesAllowed));

        option.setIgnoreCase("true".equalsIgnoreCase(getOptionalAttributeValue(
            valueElem, "ignoreCase")));

        if ("ENUM".equalsIgnoreCase(type))
        {
          // Items are gathered from all descendants of the value element, in document order.
          NodeList itemNL = valueElem.getElementsByTagName("item");
          List<CLOptionEnumItem> items = new ArrayList<CLOptionEnumItem>();

          for (int i = 0; i < itemNL.getLength(); i++)
          {
            boolean hiddenItem = "true"
                .equalsIgnoreCase(getOptionalAttributeValue((Element) itemNL
                    .item(i), "hidden"));

            // The item text is its first child node's value, so for an item whose content is just
            // foo the text is "foo".
            String itemText = itemNL.item(i).getFirstChild().getNodeValue();
            items.add(new CLOptionEnumItem(itemText, hiddenItem));
          }

          option.setValueList(items);
        }
      }

      if (allElem != null)
      {
        // handle the case on specific sub-options
        List<CLOption> optionList = new ArrayList<CLOption>();
        // The sub-group goes back through parseOption, so its own release and OS filters also
        // apply.
        CLOption allOption = parseOption(allElem, option, release);
        optionList.add(allOption);
        option.setOptionList(optionList);
      }
      else if (choiceElem != null)
      {
        // handle the case on specific sub-options
        List<CLOption> optionList = new ArrayList<CLOption>();
        CLOption choiceOption = parseOption(choiceElem, option, release);
        optionList.add(choiceOption);
        option.setOptionList(optionList);
      }
    }

    // Tags other than all, choice and option end here with null.
    if (option == null)
      return null;

    // Validators and use are read for every option kind, including groups.
    String validatorList = getOptionalAttributeValue(elem, "validators");
    option.setValidatorList(instantiateValidators(validatorList));

    String use = getOptionalAttributeValue(elem, "use");
    // valueOf needs the attribute to match a CLOptionUseEnum constant name exactly, including
    // case, or it throws.
    option.setUse(CLOptionUseEnum.valueOf(use));

    return option;
  }

  /**
   * to see if this option is for all OS types or specific OS type
   */
  private boolean isApplicableToCurrentOS(Element elem)
  {
    // An absent or empty os attribute means the element applies everywhere.
    String osAttr = getOptionalAttributeValue(elem, "os");
    if (osAttr == null || osAttr.length() == 0)
    {
      // considered as applicable to all OS types
      return true;
    }

    // retrieve OS list
    String[] osList = osAttr.split(",");

    // Any single match is enough; for example "unix,windows" matches on either kind of host,
    // because one of the two keywords always agrees with m_unixSystem.
    for (String os : osList)
    {
      if (matchOSType(os))
        return true;
    }

    // because at least one element needs to be matched, return false here
    // if thie option does not match the current OS type.
    return false;
  }

  /**
   * Compares one os entry ignoring case: "all" always matches, "unix" and "windows" use the host
   * flag, and any other text must equal VerificationUtil.getCurrentOS(); anything else gives
   * false.
   */
  private boolean matchOSType(String osType)
  {
    boolean osTypeMatches = false;
    if (osType.equalsIgnoreCase("all"))
    {
      osTypeMatches = true;
    }
    else if (osType.equalsIgnoreCase("unix"))
    {
      osTypeMatches = m_unixSystem;
    }
    else if (osType.equalsIgnoreCase("windows"))
    {
      osTypeMatches = !m_unixSystem;
    }
    else if (osType.equalsIgnoreCase(VerificationUtil.getCurrentOS()))
    {
      osTypeMatches = true;
    }
    return osTypeMatches;
  }

  /**
   * With no direct release child the element applies to every release; otherwise only the first
   * present attribute is tested, in the order eq, ge, gt, le, lt.
   */
  private boolean isApplicableToRelease(Element element, String release)
      throws XmlParserException
  {
    boolean result = true;
    Element releaseElem = getFirstChildByTagName(element, "release");
    VersionComparator comparator = new VersionComparator("-");
    if (releaseElem != null)
    {

      String eq = getOptionalAttributeValue(releaseElem, "eq");
      String ge = getOptionalAttributeValue(releaseElem, "ge");
      String le = getOptionalAttributeValue(releaseElem, "le");
      String gt = getOptionalAttributeValue(releaseElem, "gt");
      String lt = getOptionalAttributeValue(releaseElem, "lt");

      if (eq != null)
      {
        // The attribute value is the first operand, so ge is met when the attribute compares at or
        // below the requested release; ge="11.2" admits "12.1" if the comparator ranks 11.2 lower.
        result = comparator.compare(eq, release) == 0;
      }
      else if (ge != null)
      {
        result = comparator.compare(ge, release) <= 0;
      }
      else if (gt != null)
      {
        result = comparator.compare(gt, release) < 0;
      }
      else if (le != null)
      {
        result = comparator.compare(le, release) >= 0;
      }
      else if (lt != null)
      {
        result = comparator.compare(lt, release) > 0;
      }
    }
    return result;
  }

  /**
   * hasAttribute is used, so an attribute that is present but empty returns "" instead of
   * throwing; the thrown message is the fixed text.
   */
  private String getRequiredAttributeValue(Element elem, String key)
      throws XmlParserException
  {
    if (!elem.hasAttribute(key))
    {
      String[] msgParams = { elem.getTagName(), key };
      String msg = "A required attribute is missing";
      throw new XmlParserException(msg);
    }

    String value = elem.getAttribute(key);
    return value;
  }

  /**
   * Returns null for an absent attribute, which DOM getAttribute alone would report as an empty
   * string, so callers can tell absent from empty.
   */
  private String getOptionalAttributeValue(Element elem, String key)
  {
    String attributeValue = null;
    if (elem.hasAttribute(key))
    {
      attributeValue = elem.getAttribute(key);
    }
    return attributeValue;
  }

  /**
   * Searches all depths below the element; null arguments or no match give null.
   */
  private Element getFirstDescendentByTagName(Element osElem, String elemName)
      throws XmlParserException
  {
    if (osElem == null || elemName == null)
      return null;

    NodeList nl = osElem.getElementsByTagName(elemName);
    if (nl.getLength() < 1)
      return null;

    return (Element) nl.item(0);
  }

  /**
   * Looks only at direct children, unlike the descendant search above, and gives null when none
   * match.
   */
  private Element getFirstChildByTagName(Element osElem, String elemName)
      throws XmlParserException
  {
    NodeList nl = getChildrenByTagName(osElem, elemName);
    if (nl == null || nl.getLength() < 1)
      return null;

    return (Element) nl.item(0);
  }

  /**
   * Matches child node names exactly, case included, unlike the case-insensitive tag tests in
   * parseOption; a null element or name gives null.
   */
  private NodeList getChildrenByTagName(Element elem, String tagName)
  {
    if (elem == null || tagName == null)
      return null;

    NodeList allChildren = elem.getChildNodes();
    final ArrayList<Node> _items = new ArrayList<Node>();
    // The returned list is backed by _items and is filled before it is returned, so it is a fixed
    // snapshot rather than a live DOM list.
    NodeList immediateChildren = new NodeList()
    {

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

      if (toddler != null && toddler.getNodeName().equals(tagName))
      {
        _items.add(toddler);
      }
    }

    return immediateChildren;
  }

  /**
   * Get the message for symbolic message ID.
   * 
   * @param symbolicMessageID
   *          the symbolic message ID name
   * @return String message
   */
  public String getMessage(String symbolicMessageID)
  {
    // Reads the public static field of PrvpMsgID that has the symbolic name, turns its value into
    // a string, and looks that string up in the bundle; for description="FOO" the text comes from
    // the ID held in PrvpMsgID.FOO.
    String message = null;

    try
    {
      Class c = PrvpMsgID.class;

      Field f = c.getField(symbolicMessageID);

      String msgID = null;

      if (f != null)
      {
        msgID = f.get(null).toString();
      }

      if (msgID != null)
      {
        message = s_msgBundle.getMessage(msgID, false);
      }
      else
      {
        message = null;
      }
    }
    catch (IllegalArgumentException ex)
    {
    }
    catch (IllegalAccessException ex)
    {
    }
    catch (SecurityException ex)
    {
    }
    catch (NoSuchFieldException ex)
    {
    }

    // Any caught reflection failure, such as a field name not found, leaves message null.
    return message;
  }

}
