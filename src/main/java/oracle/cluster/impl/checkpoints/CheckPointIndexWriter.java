/*
 * Rewrites an index session's checkpoint index XML from that session's current checkpoint
 * sessions, in the layout that CheckPointIndexReaderFailedChecks reads back. All the work happens
 * in the constructor. updateObjects opens the index location (creating its directory) and writes
 * the XML directive and header. With one or more sessions it then prints an INDEX element built by
 * generateCheckPointIndexNode and the generatePropertiesNode overloads; with none it deletes the
 * file. An IOException while opening or writing is only traced, while a failure closing the
 * streams reaches the caller as a CheckPointException.
 */
package oracle.cluster.impl.checkpoints;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Vector;

import oracle.cluster.checkpoints.CheckPointException;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.util.Utils;
import oracle.sysman.oix.oixs.OixsXMLOps;
import oracle.xml.parser.v2.XMLElement;

public class CheckPointIndexWriter
{
  private String m_fileName = "";
  private CheckPointIndexSessionImpl m_ckptIndexSession = null;

 /**
  CheckPointIndexWriter Constructor

  @param ckptIndexSession  Index session
  */

  public CheckPointIndexWriter(CheckPointIndexSessionImpl ckptIndexSession) throws CheckPointException
  {
     // Must be set before updateObjects runs, because the session list and the index path both
     // come from this session.
     m_ckptIndexSession = ckptIndexSession;
     try
     {
         updateObjects();
     }
     catch (IOException io)
     {
        // The constructor returns normally here, so the caller gets no signal that the index was
        // not written.
        Trace.out("Checkpoint:" + io.getMessage());
     }
  }

  private void updateObjects() throws IOException, CheckPointException
  {
     // Without a session there is no path to write to, so nothing is created.
     if(m_ckptIndexSession == null)
     {
       Trace.out("Checkpoint:No Index Session Found");
       return;
     }
     Vector<CheckPointSessionImpl> checkPointSessions = m_ckptIndexSession.getAllCheckPointSessions();
     // This count decides between writing the index and deleting it.
     int count_checkpoints = checkPointSessions.size();
     m_fileName = m_ckptIndexSession.getIndexLocation();
     File oOutputFile = new File(m_fileName);
     File outputDir = oOutputFile.getParentFile();
    
     // Creates the component directory first; otherwise opening the stream below fails when the
     // directory is missing.
     if (!outputDir.exists())
        outputDir.mkdirs();
     
     // Opening the stream truncates any existing index, so each run replaces the whole file rather
     // than appending to it.
     FileOutputStream fWriter = new FileOutputStream(m_fileName);
     OutputStreamWriter oWriter = new OutputStreamWriter(fWriter, "UTF-8");
     BufferedWriter bWriter = new BufferedWriter(oWriter);
     PrintWriter pWriter = new PrintWriter(bWriter);

     pWriter.println(OixsXMLOps.createXMLDirective(true));
     pWriter.println(OixsXMLOps.getStandardHeader());
   
   
     // The root must be INDEX, because the reader throws for any other root tag.
     XMLElement elemCheckPoints = new XMLElement("INDEX");

     if(count_checkpoints >0)
     {
      elemCheckPoints = generateCheckPointIndexNode(elemCheckPoints);
      elemCheckPoints.print(pWriter);
      try {
           // Closing the PrintWriter first flushes the buffered XML to disk; an IOException from
           // any close is rethrown as a CheckPointException.
           pWriter.close();
           bWriter.close();
           oWriter.close();
           fWriter.close();
          }
     catch(IOException e)
          {
            Trace.out("Checkpoint:"+e.getMessage());
            throw new CheckPointException(e.getMessage());
          }
      }
     else
     {
        /* No checkpoint sessions: remove the index file */
     
        pWriter.close();
        CheckPointUtil util = new CheckPointUtil();
        // With zero sessions the header just written is closed and the file removed, so no index
        // file remains and later existence checks on the index location see none.
        util.removeFile(m_fileName); 
     }
   } 

  /**
   * Appends one CHECKPOINT_SESSION per non-null session, each holding one PROPERTY_LIST. It reads
   * the session list again rather than reusing the list from updateObjects.
   */
  private XMLElement generateCheckPointIndexNode(XMLElement elemCheckPoints)
  {
     String xmlLoc = null;
     String[] nodeList = null;
     
     Vector<CheckPointSessionImpl> checkPointSessions = m_ckptIndexSession.getAllCheckPointSessions();
     int count_checkpoints = checkPointSessions.size();
    
     for(int i=0 ; i<count_checkpoints;i++)
     {
        CheckPointSessionImpl checkPointSession = null;
        nodeList = null;
        if(checkPointSessions.get(i) != null)
        {
          XMLElement CHECKPOINTSESSIONElement = new XMLElement("CHECKPOINT_SESSION");
          
          checkPointSession = checkPointSessions.get(i);
          
          xmlLoc = checkPointSession.getFileLocation();
          if( checkPointSession.getNodeList() != null)
             nodeList = checkPointSession.getNodeList();
          
          // The overload is chosen by whether a node list is present; only that overload adds a
          // NODE_LIST property.
          if(nodeList != null)
          {
            CHECKPOINTSESSIONElement.appendChild(generatePropertiesNode(xmlLoc, nodeList, checkPointSession));
          }
          else
            CHECKPOINTSESSIONElement.appendChild(generatePropertiesNode(xmlLoc, checkPointSession));
                        
          elemCheckPoints.appendChild(CHECKPOINTSESSIONElement);
        } 
     }
     return elemCheckPoints;
  }
   
  private XMLElement 
    generatePropertiesNode(String xmlFile, CheckPointSessionImpl checkPointSession)
  {
    XMLElement CHECKPOINTSESSIONElement = new XMLElement("PROPERTY_LIST");
    XMLElement elemProperty = new XMLElement("PROPERTY");

          elemProperty.setAttribute("NAME", "CHECKPOINT_FILE_LOCATION");
          elemProperty.setAttribute("VAL", xmlFile);
          // STATUS is FAIL when the session has a last failed checkpoint and SUCCESS otherwise;
          // the reader treats any value other than SUCCESS as a failure.
          if(checkPointSession.getLastFailedCheckPoint() != null)
             elemProperty.setAttribute("STATUS", "FAIL");
          else
             elemProperty.setAttribute("STATUS", "SUCCESS");

          CHECKPOINTSESSIONElement.appendChild(elemProperty);

    return CHECKPOINTSESSIONElement;


  }
  private XMLElement 
    generatePropertiesNode(String xmlFile, String[] nodes, CheckPointSessionImpl checkPointSession)
  {
    XMLElement CHECKPOINTSESSIONElement = new XMLElement("PROPERTY_LIST");
     
    XMLElement elemProperty = new XMLElement("PROPERTY");
          elemProperty.setAttribute("NAME", "CHECKPOINT_FILE_LOCATION");
          elemProperty.setAttribute("VAL", xmlFile);
          if(checkPointSession.getLastFailedCheckPoint() != null)
          {
             elemProperty.setAttribute("STATUS", "FAIL");
             Trace.out("Checkpoint:Setting status in index file as failed,as last checkpoint failed is available.");
          }
          else
          {
             elemProperty.setAttribute("STATUS", "SUCCESS");
             Trace.out("Checkpoint:Setting status in index file as passed,as no last failed checkpoint is available.");
          }
          
    XMLElement elemProperty1 = new XMLElement("PROPERTY");
    elemProperty1.setAttribute("NAME", "NODE_LIST");
    
    // Example: nodes {"n1","n2"} gives TYPE STRINGLIST, while {"n1"} or an empty array gives
    // STRING.
    if(nodes.length > 1)
        elemProperty1.setAttribute("TYPE", "STRINGLIST");
    else
        elemProperty1.setAttribute("TYPE", "STRING");


    // VAL is the node array passed through Utils.getString with a comma separator.
    String nodeList = Utils.getString(nodes, ",");
    
    elemProperty1.setAttribute("VAL", nodeList);

    // The file-location property is appended before NODE_LIST, so each list holds exactly these
    // two PROPERTY elements.
    CHECKPOINTSESSIONElement.appendChild(elemProperty);
    CHECKPOINTSESSIONElement.appendChild(elemProperty1);

    return CHECKPOINTSESSIONElement;
  }
}
