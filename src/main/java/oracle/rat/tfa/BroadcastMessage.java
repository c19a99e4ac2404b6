/*
 * Sends one text line to each peer over SSL. The cluster value chooses the peers: "receiver" walks
 * stored TFAReceiver records by their receivername attribute, and any other value walks stored
 * TFAHost records. Both walks skip the local host and any peer that yields no socket. The
 * delegating constructors default cluster to "collector" and ack to false.
 */
package oracle.rat.tfa;

import com.sleepycat.je.CursorConfig;
import com.sleepycat.persist.EntityCursor;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.UnknownHostException;
import java.util.Iterator;

import javax.net.ssl.SSLSocket;

import oracle.rat.tfa.analysis.Globals.Global;
import oracle.rat.tfa.entity.Host;
import oracle.rat.tfa.entity.TFAHost;
import oracle.rat.tfa.entity.TFAReceiver;
import oracle.rat.tfa.singletons.DbManager;
import oracle.rat.tfa.util.Output;
import oracle.rat.tfa.util.Properties;
import oracle.rat.tfa.util.SocketManager;

public class BroadcastMessage 
{
  /**
   * Single line sent as-is to each peer, for example host:setmaster:master.
   */
  private String message;
  private boolean ack;
  private String cluster;
  
  public BroadcastMessage(){}
  
  public BroadcastMessage(String message)
  {
    this(message, "collector", false);
  }

  public BroadcastMessage(String message, String cluster)
  {
    this(message, cluster, false);
  }

  public BroadcastMessage(String message, boolean ack)
  {
    this(message, "collector", ack);
  }
  
  public BroadcastMessage(String message, String cluster, boolean ack)
  {
    this.message = message;
    this.cluster = cluster;
    this.ack = ack;
  }
  
  //
  // Send message to all nodes
  //
  public void broadcast()
  {
    // Case-insensitive match; every other value, including "collector", goes to the host list.
    if (cluster.equalsIgnoreCase("receiver"))
    {
      broadcastInR();
    }
    else
    {
      broadcastInC();
    }
  }

  public void broadcastInC()
  {
    PrintWriter out = null;
    SSLSocket socket = null;
    BufferedReader in1 = null;
    String nodename = null;
    
    Host host = new Host();
    String hostname = host.getHostname().trim();
    
    EntityCursor<TFAHost> hostCursor = null;
    // Read-uncommitted cursor, so the walk may see changes from transactions not yet committed.
    CursorConfig cc = new CursorConfig();
    cc.setReadUncommitted(true);
    
    try
    {
      // The cursor stays open for the whole send loop and is closed in the finally block.
      hostCursor = DbManager.getInstance().getAllEntities(TFAHost.class).entities(null, cc);
      Iterator<TFAHost> hosts = hostCursor.iterator();

      while (hosts.hasNext())
      {
         TFAHost th = hosts.next();
         nodename = th.getHostname().trim();
         Output.printTrace("BroadcastMessage.broadcastInC: NodeName=" + nodename, 3);
    
         // Don't need to send msg to local host
         //
         if (nodename.equalsIgnoreCase(hostname))
             continue;
         try
         {
         Output.printTrace("BroadcastMessage.broadcastInC: Make socket con to: " + nodename, 3);
    
         // Connect to the remote node over SSL
         socket = SocketManager.getSecureSocketConnection(nodename, Global.getSocketPort(), 
                                        Properties.getInstance().trustStore, 
                                        Properties.getInstance().trustStorePassword);
         // Unreachable nodes are skipped; an IOException on one node is logged and the loop moves
         // on to the next node.
         if(null == socket) continue;
         
         out = new PrintWriter(socket.getOutputStream(), true);
         // PrintWriter autoflush pushes the line out at once; on this path the reply stream is
         // closed without being read.
         out.println(message);
         
         in1 = new BufferedReader(
           new InputStreamReader(
           socket.getInputStream()));
         
         in1.close();
        
         if (!socket.isClosed())
         {
           socket.close();
         }
         }
         catch(UnknownHostException e)
         {
           Output.printTrace("Don't know about host: " + nodename, 1);
         }
         catch (IOException e)
         {
           Output.printTrace("Couldn't get I/O for the connection to Host : " + nodename, 1);
           e.printStackTrace();
         }
      }
    }
    finally
    {
      // Closes the cursor whatever happens; a null cursor from a failed open is swallowed by the
      // empty catch.
      try {hostCursor.close();}catch(Exception e) {}
    }
  } 
  
  
  public void broadcastInR()
  {
    PrintWriter out = null;
    SSLSocket socket = null;
    BufferedReader in1 = null;
    String nodename = null;
    
    Host host = new Host();
    String hostname = host.getHostname().trim();
    
    EntityCursor<TFAReceiver> receiverCursor = null;
    CursorConfig cc = new CursorConfig();
    cc.setReadUncommitted(true);
    
    try
    {
      receiverCursor = DbManager.getInstance().getAllEntities(TFAReceiver.class).entities(null, cc);
      Iterator<TFAReceiver> receivers = receiverCursor.iterator();

      while (receivers.hasNext())
      {
        TFAReceiver r = receivers.next();
        // Receivers are addressed by their receivername attribute, compared case-insensitively to
        // the local hostname.
        nodename = r.getAttr("receivername").trim();
        Output.printTrace("BroadcastMessage.broadcastInC: NodeName=" + nodename, 3);
    
        // Don't need to send msg to local host
        //
        if (nodename.equalsIgnoreCase(hostname))
          continue;
        try
        {
        Output.printTrace("BroadcastMessage.broadcastInC: Make socket con to: " + nodename, 3);
    
        // Connect to the remote node over SSL
        socket = SocketManager.getSecureSocketConnection(nodename, Global.getSocketPort(), 
                                        Properties.getInstance().trustStore, 
                                        Properties.getInstance().trustStorePassword);
        if(null == socket) continue;
          
        out = new PrintWriter(socket.getOutputStream(), true);
        out.println(message);
        
        // Unlike the host path, the reply is read to end of stream before closing, so each send
        // waits for the receiver to close its side.
        in1 = new BufferedReader(new InputStreamReader(socket.getInputStream()));
        String byteInIn1 = null; 

        // drain the response
        while ((byteInIn1 = in1.readLine()) != null)
        {
        }
        
        in1.close();
        
        if (!socket.isClosed())
        {
          socket.close();
        }
        }
        catch(UnknownHostException e)
        {
          Output.printTrace("Don't know about host: " + nodename, 1);
        }
        catch (IOException e)
        {
          Output.printTrace("Couldn't get I/O for the connection to Host : " + nodename, 1);
          e.printStackTrace();
        }
      }
    }
    finally
    {
      // Closes the cursor in every case, ignoring any error from close or from a null cursor.
      try {receiverCursor.close();}catch(Exception e) {}
    }
  } 
}
