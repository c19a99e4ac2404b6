package oracle.cluster.impl.checkpoints;

import java.io.IOException;
import java.util.HashMap;
import java.util.Vector;

import javax.xml.parsers.ParserConfigurationException;

import oracle.cluster.checkpoints.CheckPointException;
import oracle.cluster.resources.PrCbMsgID;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.trace.Trace;
import oracle.sysman.oix.oixd.OixdDOMReader;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Class to read the checkpoints file contents and create
 * the Checkpoints Objects.
 */
public class CheckPointReader 
{
  private Vector            m_checkPoints;
  private String            m_ckptFileLocation; 
  private HashMap           m_properties;
  static private MessageBundle s_msgbBundle = MessageBundle.getMessageBundle(PrCbMsgID.facility);

  /**
   * Constructor for CheckPointReader with the checkpoints file path
   * as the parameter
   * @param ckptFileLocation
   */
  public CheckPointReader(String ckptFileLocation)
  {
    m_ckptFileLocation = ckptFileLocation;
    m_checkPoints      = new Vector();
  }

  /**
   * Load the XML parse valid checkpoints
   * @throws CheckPointException
   */
  public void buildCheckpoints() throws CheckPointException
  {
    try
    {
      // Every parser failure is turned into a CheckPointException that carries the file path and
      // the cause message. Callers see one exception type, with a separate message for I/O, SAX
      // and parser setup errors.
      Document document = OixdDOMReader.getDocument(m_ckptFileLocation);
      build(document);
    }
    catch(IOException e)
    {
      Trace.out("Checkpoint:"+e.getMessage());
      String args[] = { m_ckptFileLocation, e.getMessage() };
      throw new CheckPointException(s_msgbBundle.getMessage(PrCbMsgID.CANNOT_BUILD_KNOWLEDGE_SOURCE_IO, true, args));
    }
    catch(SAXException e1)
    {
      Trace.out("Checkpoint:"+e1.getMessage());
      String args[] = { m_ckptFileLocation, e1.getMessage() };                                     
      throw new CheckPointException(s_msgbBundle.getMessage(PrCbMsgID.CANNOT_BUILD_KNOWLEDGE_SOURCE_SAX, true, args));
    }
    catch(ParserConfigurationException e2)
    {
      Trace.out("Checkpoint:"+e2.getMessage());
      String args[] ={ m_ckptFileLocation, e2.getMessage() };           
      throw new CheckPointException(s_msgbBundle.getMessage(PrCbMsgID.CANNOT_BUILD_KNOWLEDGE_SOURCE_PARSER, true, args));
    }
  }

  /**
   * Returns the Vector of checkpoints
   * @return the Vector of Checkpoints
   */
  public Vector getCheckPoints()
  {
    // Returns a copy, so callers that add or remove entries do not change the list this reader
    // holds.
    return new Vector(m_checkPoints);
  }

  /**
   * Parse through the checkpoints and its properties and add it
   * to a Vector.This Vector contains logical hierarchy of checkpoints
   * @param document
   * @throws CheckPointException
   */
  private void build(Document document) throws CheckPointException
  {
    // A null document leaves the list empty and is not reported as an error.
    if (document == null)
    {
      return ;
    }

    Element root = document.getDocumentElement();

    // Root tag match ignores case, so "checkpoints" is accepted too. Any other root is reported as
    // an invalid document rather than read as empty.
    if (!(root.getTagName()).equalsIgnoreCase("CHECKPOINTS"))
    {
      Trace.out("Checkpoint:" + m_ckptFileLocation + " has invalid checkpoint format");
      String args[] = { m_ckptFileLocation };
      throw new CheckPointException(s_msgbBundle.getMessage(PrCbMsgID.INVALID_CHECK_POINT_DOCUMENT, true, args));
    }
    // Only direct children of the root are read here. Nested CHECKPOINTS elements are handled per
    // checkpoint in fillCheckPoint, so the result holds only the top-level checkpoints.
    m_checkPoints = buildCheckPoints(root.getChildNodes());
  }

  /**
   * Build all the checkpoints(Objects) out of DOM element
   * @param checkPointsNodes
   * @return Vector of Checkpoints
   */
  private Vector<CheckPointImpl> buildCheckPoints(NodeList checkPointsNodes)
  {
    // Text, comment and non-CHECKPOINT element nodes give null from buildCheckPoint and are
    // skipped. An empty CHECKPOINTS element yields an empty vector.
    Vector<CheckPointImpl> checkPoints = new Vector<CheckPointImpl>();

    int ckptNodesCount = checkPointsNodes.getLength();
    for (int i = 0; i < ckptNodesCount; i++)
    {
      Node        checkPointNode = checkPointsNodes.item(i);
      CheckPointImpl checkPoint = buildCheckPoint(checkPointNode);
      if (checkPoint != null)
      {
        checkPoints.add(checkPoint);
      }
    }
    return checkPoints;
  }

  /**
   * This method builds a single checkpoint object from the CHECKPOINT tag
   * from checkpoints.xml.The Checkpoint Object is added to the checkPoints
   * Vector
   * @param checkPointNode
   * @return checkPoint object
   */
  private CheckPointImpl buildCheckPoint(Node checkPointNode)
  {
    // Whitespace between tags appears as text nodes in the DOM, so anything that is not an element
    // is dropped.
    if ((checkPointNode == null)
        || (checkPointNode.getNodeType() != Node.ELEMENT_NODE))
    {
      return null;
    }

    String checkPointNodeName = checkPointNode.getNodeName();
    if (!checkPointNodeName.equalsIgnoreCase("CHECKPOINT"))
    {
      return null;
    }

    // Each attribute below is optional. When one is missing, the default set by the constructor
    // stays: an empty name or description, or level -1.
    NamedNodeMap ckptAttributes = checkPointNode.getAttributes();
    if (ckptAttributes == null)
    {
      return null;
    }
    
    // level -1: no level given
    CheckPointImpl checkPoint = new CheckPointImpl("","",-1);
    
    Node attribute = ckptAttributes.getNamedItem("NAME");
    if (attribute != null)
    {
      checkPoint.setCheckPointName(attribute.getNodeValue());
    }
    attribute = ckptAttributes.getNamedItem("DESC");
    if (attribute != null)
    {
      checkPoint.setCheckPointDesc(attribute.getNodeValue());
    }
    attribute = ckptAttributes.getNamedItem("LEVEL");
    if (attribute != null)
    {
      // "MAJOR" becomes 1 and "MINOR" becomes 2, ignoring case. Any other text gives -1, the same
      // as no LEVEL attribute.
      int level = ckptLevelValue(attribute.getNodeValue());
      checkPoint.setCheckPointLevel(level);
    }
    attribute = ckptAttributes.getNamedItem("STATE");
    if (attribute != null)
    {
      // An unrecognised STATE becomes 1, the same as "START". A missing STATE keeps whatever the
      // constructor set.
      int state = ckptStateValue(attribute.getNodeValue());
      checkPoint.setCheckPointState(state);
    }

    if (checkPointNode.hasChildNodes())
    {
      // This recurses through buildCheckPoints. Checkpoints may therefore nest to any depth, each
      // nested list becoming the children of this checkpoint.
      fillCheckPoint(checkPointNode.getChildNodes(),checkPoint);
    }
    return checkPoint;
  }

  /**
   * Add the child Checkpoint object to the parent Checkpoint object.
   * Logial heirarchy of checkpoints is maintained by this way.
   * @param ckptChildNodes
   * @param checkPoint
   */
  private void fillCheckPoint(NodeList ckptChildNodes,CheckPointImpl checkPoint)
  {
    int childNodesCount = ckptChildNodes.getLength();
    for (int i = 0; i < childNodesCount; i++)
    {
      Node childNode = ckptChildNodes.item(i);
      if ((childNode != null)
      && (childNode.getNodeType() == Node.ELEMENT_NODE))
      {
        String childNodeName = childNode.getNodeName();
        // Several PROPERTY_LIST or CHECKPOINTS children are allowed. Their contents are appended
        // in document order, and other element names are ignored.
        if (childNodeName.equalsIgnoreCase("PROPERTY_LIST"))
        {
          Vector<CheckPointPropertyImpl> properties = buildProperties(childNode.getChildNodes());
          
          for(CheckPointPropertyImpl property : properties)
          {
            checkPoint.addCheckPointProperty(property);
          }
        }
        else if (childNodeName.equalsIgnoreCase("CHECKPOINTS"))
        {
          Vector<CheckPointImpl> childCheckPoints = buildCheckPoints(childNode.getChildNodes());
          
          for(CheckPointImpl childCheckPoint : childCheckPoints)
          {
            checkPoint.addChildCheckPoint(childCheckPoint);
          }
          
        }
      }
    }    
  }

  /**
   * Builds the properties Vector for the corresponding Checkpoint
   * @param propertiesNodes
   * @return Vector of properties
   */
  private Vector<CheckPointPropertyImpl>buildProperties(NodeList propertiesNodes)
  {
    Vector<CheckPointPropertyImpl> properties = new Vector<CheckPointPropertyImpl>();

    int propertiesCount = propertiesNodes.getLength();
    for (int i = 0; i < propertiesCount; i++)
    {
      Node propertyNode = propertiesNodes.item(i);
      if ((propertyNode == null)
          || (propertyNode.getNodeType() != Node.ELEMENT_NODE))
      {
        continue;
      }

      String propNodeName = propertyNode.getNodeName();
      NamedNodeMap propertyAttributes = propertyNode.getAttributes();
      // Elements not named PROPERTY, in any case, are skipped without an error.
      if (!(propNodeName.equalsIgnoreCase("PROPERTY"))||(propertyAttributes == null))
      {
        continue;
      }
      
      // type -1: no type given
      CheckPointPropertyImpl property = new CheckPointPropertyImpl("", -1, "");

      Node attribute = propertyAttributes.getNamedItem("NAME");
      if (attribute != null)
      {
        property.setName(attribute.getNodeValue());
      }
      attribute = propertyAttributes.getNamedItem("TYPE");
      if (attribute != null)
      {
        // An unknown TYPE is read as 1, the same as "STRING". A missing TYPE keeps -1.
        int type = propTypeValue(attribute.getNodeValue());
        property.setType(type);
      }
      attribute = propertyAttributes.getNamedItem("VAL");
      if (attribute != null)
      {
        property.setValue(attribute.getNodeValue());
      }
      properties.add(property);
    }    
    return properties;
  }

  /**
   * Return level value from level string
   * @param levelName
   * @return level value
   */
  private static int ckptLevelValue(String levelName)
  {
    // levelName comes from getNodeValue on an existing attribute, so it is never null here.
    if (levelName.equalsIgnoreCase("MAJOR"))
    {
      return 1;
    }
    else if (levelName.equalsIgnoreCase("MINOR"))
    {
      return 2;
    }
    return -1;
  }

  /**
   * Returns the State value from the state string
   * @param stateName
   * @return state value
   */
  private static int ckptStateValue(String stateName)
  {
    // Values are SUCCESS 3, FAIL 2 and START 1. getAllFailedCheckPoints in the session relies on 2
    // meaning failed.
    if (stateName.equalsIgnoreCase("SUCCESS"))
    {
      return 3;
    }
    else if (stateName.equalsIgnoreCase("FAIL"))
    {
      return 2;
    }
    else if (stateName.equalsIgnoreCase("START"))
    {
      return 1;
    }
    return 1;
  }

  /**
   * Returns the Property type value referring to the property type string
   * @param typeName
   * @return type value
   */
  private static int propTypeValue(String typeName)
  {
    // Values are STRING 1, NUMBER 2, BOOLEAN 3 and STRINGLIST 4. Unknown text falls back to 1.
    if (typeName.equalsIgnoreCase("STRING"))
    {
      return 1;
    }
    else if (typeName.equalsIgnoreCase("NUMBER"))
    {
      return 2;
    }
    else if (typeName.equalsIgnoreCase("BOOLEAN"))
    {
      return 3;
    }
    else if(typeName.equalsIgnoreCase("STRINGLIST"))
    {
      return 4;
    }

    return 1;
  }
}
