/*
 * Reads a checkpoint index XML file into a map from checkpoint file location to the nodes it
 * covers, and notes whether any recorded checkpoint did not succeed. buildIndex must run before
 * the getters report anything. It parses the file and walks INDEX, then CHECKPOINT_SESSION, then
 * PROPERTY_LIST, then PROPERTY elements, matching tag names case-insensitively and skipping
 * non-element nodes. Each PROPERTY_LIST becomes one map entry.
 */
package oracle.cluster.impl.checkpoints;

import java.io.IOException;
import java.util.HashMap;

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

public class CheckPointIndexReader 
{


    /**
     * The key is the CHECKPOINT_FILE_LOCATION value and the value is the NODE_LIST names; a list
     * missing either gives an empty-string key or a null array.
     */
    private HashMap<String,String[]> m_checkPointsFiles = new HashMap<String,String[]>();
    private String m_indexFileLocation;
    /**
     * Once any STATUS other than SUCCESS is read, this stays true, including across repeated
     * buildIndex calls.
     */
    private boolean m_hasFailedCheckPoints;

    private static MessageBundle s_msgbBundle = MessageBundle.getMessageBundle(
    PrCbMsgID.facility);

    public CheckPointIndexReader(String indexFileLocation)
    {
        m_indexFileLocation = indexFileLocation;
    }

    /**
     * I/O, SAX and parser-configuration failures become CheckPointException with a message
     * carrying the file location and the cause text. Calling this twice adds entries to the
     * existing map rather than starting over.
     */
    public void buildIndex() throws CheckPointException
    {
        try
        {
            Document document = OixdDOMReader.getDocument(m_indexFileLocation);
            build(document);
        }
        catch (IOException e)
        {
            Trace.out(e.getMessage());
            String[] args = {m_indexFileLocation, e.getMessage()};
            throw new CheckPointException(s_msgbBundle.getMessage(
            PrCbMsgID.CANNOT_BUILD_KNOWLEDGE_SOURCE_IO, true, (Object[])args)); 
        }
        catch (SAXException e)
        {
            Trace.out(e.getMessage());
            String[] args = {m_indexFileLocation, e.getMessage()};
            throw new CheckPointException(s_msgbBundle.getMessage(
            PrCbMsgID.CANNOT_BUILD_KNOWLEDGE_SOURCE_SAX, true, (Object[])args)); 
        }
        catch (ParserConfigurationException e)
        {
            Trace.out(e.getMessage()); 
            String[] args = {m_indexFileLocation, e.getMessage()};
            throw new CheckPointException(s_msgbBundle.getMessage(
            PrCbMsgID.CANNOT_BUILD_KNOWLEDGE_SOURCE_PARSER, true,(Object[])args)); 
        }
    }

    public HashMap getCheckPointsFiles()
    {
        // Returns a copy of the map, so callers cannot add or remove entries here, although the
        // node arrays are shared.
        return new HashMap<String,String[]>(m_checkPointsFiles);
    }

    public boolean HasFailedCheckPoints()
    {
        return m_hasFailedCheckPoints;
    }

    private void build(Document document) throws CheckPointException
    {
        // A null document leaves the map and the failure flag unchanged and reports no error.
        if(document == null)
        {
            return;
        }

        Element root = document.getDocumentElement();
        // Any root tag other than INDEX, in any letter case, is rejected with an error naming the
        // file.
        if(!root.getTagName().equalsIgnoreCase("INDEX"))
        {
            Trace.out("Invalid index.xml format of file:" + m_indexFileLocation);
            String[] args = {m_indexFileLocation};
            
            throw new CheckPointException(s_msgbBundle.getMessage(
            PrCbMsgID.INVALID_CHECK_POINT_DOCUMENT, true,(Object[])args)); 
        }
        readCheckPointsSessions(root.getChildNodes());
    }
    private void readCheckPointsSessions(NodeList checkPointSessions)
    {
        int ckptSessionsCount = checkPointSessions.getLength();
        for (int i = 0; i < ckptSessionsCount ; i++)
        {
            Node checkPointSession = checkPointSessions.item(i);
            if(checkPointSession.getNodeType() != Node.ELEMENT_NODE)
                continue;
            if (checkPointSession.getNodeName().equalsIgnoreCase(
                "CHECKPOINT_SESSION"))
            {
                readPropertyLists(checkPointSession.getChildNodes());
            }
        }
    }
    private void readPropertyLists(NodeList propertyLists)
    {
        int listsCount = propertyLists.getLength();
        for(int i = 0; i < listsCount; i++)
        {
            Node propertyList = propertyLists.item(i);
            if(propertyList.getNodeType() != Node.ELEMENT_NODE)
                continue;
            if(propertyList.getNodeName().equalsIgnoreCase("PROPERTY_LIST"))
            {
                readPropertyList(propertyList.getChildNodes());
            }
        }
    }
    private void readPropertyList(NodeList propertyList)
    {
        // These defaults go into the map when a list lacks the matching property; for example a
        // list with only NODE_LIST n1,n2 is stored under the empty string.
        String fileLocation = "";
        String[] nodes = null;

        int propertiesCount = propertyList.getLength();
        for(int i = 0; i < propertiesCount; i++)
        {
            Node property = propertyList.item(i);
            if(property.getNodeType() != Node.ELEMENT_NODE)
                continue;
            if(property.getNodeName().equalsIgnoreCase("PROPERTY"))
            {
                NamedNodeMap attributes = property.getAttributes();
                if(attributes != null)
                {
                    String propertyName = "";
                    // A PROPERTY without a NAME gets the empty name, matches neither branch and is
                    // ignored.
                    Node attribute = attributes.getNamedItem("NAME");
                    if(attribute != null)
                    {
                        propertyName = attribute.getNodeValue();
                    }
                    if(propertyName.equalsIgnoreCase("CHECKPOINT_FILE_LOCATION")) 
                    {
                        attribute = attributes.getNamedItem("VAL");
                        if(attribute != null)
                        {
                            fileLocation = attribute.getNodeValue(); 
                        }
                        attribute = attributes.getNamedItem("STATUS");
                        if(attribute != null)
                        {
                            String status = attribute.getNodeValue(); 
                            // For example, statuses SUCCESS then FAILED set the flag to true; a
                            // missing STATUS attribute leaves it as it was.
                            m_hasFailedCheckPoints |=
                                (!status.equalsIgnoreCase("SUCCESS"));
                        }
                    }
                    else if(propertyName.equalsIgnoreCase("NODE_LIST"))
                    {
                        attribute = attributes.getNamedItem("VAL");
                        if(attribute != null)
                        {
                            String nodeList = attribute.getNodeValue();
                            // Splits on commas only, with no trimming, so "n1, n2" yields "n1" and
                            // " n2".
                            nodes = nodeList.split(",");
                        }
                    }
                }
            }
        }
        // Lists that share a file location overwrite each other, and the last one read wins.
        m_checkPointsFiles.put(fileLocation,nodes);
    } 
}
