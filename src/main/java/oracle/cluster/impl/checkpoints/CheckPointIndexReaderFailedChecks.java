/*
 * Reads a checkpoint index XML file and reports whether every checkpoint session recorded in it
 * succeeded. getIndexState parses the file and passes the document to build. build walks INDEX,
 * then CHECKPOINT_SESSION, then PROPERTY_LIST elements, handing each list to
 * constructPropertyList. That method clears a shared flag when a CHECKPOINT_FILE_LOCATION property
 * has a STATUS other than SUCCESS. The file location and the flag are static, so all instances
 * share them, and the most recent constructor call decides which file any instance reads.
 */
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

public class CheckPointIndexReaderFailedChecks
{
  public static Vector checkPoints;
  /**
   * Static, so each constructor call overwrites the location that getIndexState reads for every
   * instance.
   */
  public static String m_IndexXMLLoc;
  static public HashMap m_allCheckPointFiles = null;
  /**
   * Static; reset to true at the start of each getIndexState call.
   */
  private static boolean state = true;
  /**
   * Resolves the localized texts of the CheckPointExceptions thrown below from the PrCbMsgID
   * facility.
   */
  private static MessageBundle s_msgbBundle = MessageBundle.getMessageBundle(PrCbMsgID.facility);
  public CheckPointIndexReaderFailedChecks(String a_IndexXMLLoc)
  {
    m_IndexXMLLoc = a_IndexXMLLoc;
  }

  /**
   * Returns false as soon as any session's file-location property is not SUCCESS, and true
   * otherwise, including when the parsed document is null or the INDEX root has no sessions. Each
   * of the three parse failure types is traced and rethrown as a CheckPointException that carries
   * the file location and the cause message under its own message ID.
   */
  public boolean getIndexState() throws CheckPointException 
  {
    // Needed because state is static: a previous call on any instance may have left it false.
    state = true;
    try{
        Document oDoc = OixdDOMReader.getDocument(m_IndexXMLLoc);
        build(oDoc,m_IndexXMLLoc);
    }catch (IOException e){
          
        Trace.out("Checkpoint:" + e.getMessage());
        String[] args = {m_IndexXMLLoc, e.getMessage()};
        throw new CheckPointException(s_msgbBundle.getMessage(PrCbMsgID.CANNOT_BUILD_KNOWLEDGE_SOURCE_IO, true, args));
    } catch (SAXException e){   
        
        Trace.out("Checkpoint:" + e.getMessage());
        String[] args = {m_IndexXMLLoc,e.getMessage()};
        throw new CheckPointException(s_msgbBundle.getMessage(PrCbMsgID.CANNOT_BUILD_KNOWLEDGE_SOURCE_SAX, true, args));
        
    }catch (ParserConfigurationException e){
        
        Trace.out("Checkpoint:" + e.getMessage());
        String[] args = {m_IndexXMLLoc, e.getMessage()};
        throw new CheckPointException(s_msgbBundle.getMessage(PrCbMsgID.CANNOT_BUILD_KNOWLEDGE_SOURCE_PARSER, true, args));
    }
    return state; 
  }
   
  
  private void build(Document oDoc, String a_IndexXMLLoc)throws CheckPointException
  {
    
      if(oDoc == null)
          return;
    
      Element oDocElem = oDoc.getDocumentElement();
    
      String sDocElemTag = oDocElem.getTagName();
    
      // The root tag is compared case-insensitively; any other root is a format error and is
      // thrown rather than reported as success.
      if (!sDocElemTag.equalsIgnoreCase("INDEX"))
      {
        Trace.out("Checkpoint:Invalid index.xml format of file:" + a_IndexXMLLoc);
        String[] args = {a_IndexXMLLoc};
        throw new CheckPointException(s_msgbBundle.getMessage(PrCbMsgID.INVALID_CHECK_POINT_DOCUMENT, true, args));
      }
        
    
      NodeList oCheckpointSessionDetailNodes = oDocElem.getChildNodes();
    
      if (oCheckpointSessionDetailNodes == null)
          return;

      int nCheckpointSessionDetailNodes = oCheckpointSessionDetailNodes.getLength();
    
      for (int i=0; i<nCheckpointSessionDetailNodes; i++)
      {
        Node oCheckpointSessionDetailNode = oCheckpointSessionDetailNodes.item(i);

          if (oCheckpointSessionDetailNode.getNodeType() != Node.ELEMENT_NODE ||
              oCheckpointSessionDetailNode == null)
            continue;
          // Only element children named CHECKPOINT_SESSION are examined; whitespace text nodes and
          // other elements are passed over.
          if(!oCheckpointSessionDetailNode.getNodeName().equalsIgnoreCase("CHECKPOINT_SESSION"))
             continue;
          
          NodeList oPropertyListNodes = oCheckpointSessionDetailNode.getChildNodes();
        
          if (oPropertyListNodes == null)
              continue;

          int nPropertyListNodes = oPropertyListNodes.getLength();

              for (int j=0; j<nPropertyListNodes;j++)
              {
                Node oPropertyNodes = oPropertyListNodes.item(j);

                if (oPropertyNodes == null || oPropertyNodes.getNodeType() != Node.ELEMENT_NODE)
                  continue;
                // Within a session, only PROPERTY_LIST elements reach constructPropertyList.
                if(oPropertyNodes == null || !oPropertyNodes.getNodeName().equalsIgnoreCase("PROPERTY_LIST"))
                     continue;
                constructPropertyList(oPropertyNodes);
              }
      }
  }
   
  /* Parse the 2nd level node PROPERTY_LIST */
  private void constructPropertyList(Node oPropertyNodes1) throws CheckPointException
  {
    Node oAttrib = null;
    NodeList oPropertyNodes = oPropertyNodes1.getChildNodes();
    NamedNodeMap oPropertyNodeAttribs = null;
    int nPropertyNodes = oPropertyNodes.getLength();

    // attrName is not reset for each node, so a property that has a STATUS but no NAME is judged
    // under the NAME of an earlier node.
    String attrName = "";
    String attrValue = "";
    String attrValueStatus = "";
    boolean setname = false;
 
    for (int k=0; k<nPropertyNodes; k++)
    {
        Node oPropertyNode = oPropertyNodes.item(k);
 
        if (oPropertyNode == null)
           continue;
 
        // Text nodes have no attribute map and are skipped here.
        oPropertyNodeAttribs = oPropertyNode.getAttributes();
 
        if (oPropertyNodeAttribs == null)
           continue;
 
        oAttrib = oPropertyNodeAttribs.getNamedItem("NAME");

        if (oAttrib != null)
          attrName = oAttrib.getNodeValue();

        oAttrib = oPropertyNodeAttribs.getNamedItem("STATUS");

        if (oAttrib != null)
        {
          attrValue = oAttrib.getNodeValue();

          // NODE_LIST properties written by CheckPointIndexWriter have no STATUS attribute, so
          // only the file-location property decides the result. Example:
          // NAME="CHECKPOINT_FILE_LOCATION" STATUS="FAIL" sets state to false, while
          // STATUS="success" passes because the comparison ignores case.
          if (attrName.equalsIgnoreCase("CHECKPOINT_FILE_LOCATION"))
          {
             setname = true;
             attrValueStatus = attrValue;
             if(!attrValueStatus.equalsIgnoreCase("SUCCESS"))
              {
                state = false;
                // Leaves this list early; build still visits later sessions, but nothing sets
                // state back to true.
                return;
              }
          }
        }
    }
    return;
   }
}
