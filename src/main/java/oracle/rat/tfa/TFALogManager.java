/*
 * Writes log-size and log-count limits into the configuration properties file, and sends one
 * action to every other host listed in the store. Each update method loads the whole properties
 * file, sets one key and writes the file back. performActionsInRemoteNodes scans TFAHost records
 * with a read-uncommitted cursor and skips the local host by name. For each other host it opens an
 * SSL socket, sends one "host:action:opts" line and reads replies until a status line arrives.
 * Hosts are handled one after another on the calling thread.
 */
package oracle.rat.tfa;

import com.sleepycat.je.CursorConfig;
import com.sleepycat.persist.EntityCursor;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.UnknownHostException;
import java.util.Iterator;

import javax.net.ssl.SSLSocket;

import oracle.rat.tfa.analysis.Globals.Global;
import oracle.rat.tfa.entity.Host;
import oracle.rat.tfa.entity.TFAHost;
import oracle.rat.tfa.nls.Omsg;
import oracle.rat.tfa.nls.Oprint;
import oracle.rat.tfa.singletons.DbManager;
import oracle.rat.tfa.util.Output;
import oracle.rat.tfa.util.Properties;
import oracle.rat.tfa.util.SocketManager;

public class TFALogManager {
    /**
     * The size is given in bytes and stored as whole megabytes using integer division: 5,242,880
     * gives "5", and 1,048,575 gives "0". The method returns true only when both the load and the
     * store finish.
     */
    public static boolean updateTFALogSize(long size){
        boolean logsize = false;
        FileInputStream in;
        java.util.Properties props;
        // The file is fully read and closed before it is reopened for writing, because opening a
        // FileOutputStream truncates it. Keys other than maxLogSize carry over through the loaded
        // Properties object.
        try { in = new FileInputStream(Properties.configPropertiesFile); 
              props = new java.util.Properties();
              props.load(in);
              in.close();
              props.setProperty("maxLogSize", "" + size/(1024*1024));    
              FileOutputStream out = new FileOutputStream(Properties.configPropertiesFile);
              props.store(out, null);
              out.close(); 
              logsize = true;
        } catch( IOException e) { Output.print("MessageHandler : IOException while updating config file: " + e.getMessage()); }
          catch( Exception e) { Output.print("MessageHandler : Exception while updating config file " + e.getMessage()); }
        return logsize;
      }
    
    /**
     * Uses the same read-modify-write steps as updateTFALogSize, but stores count unchanged under
     * the key maxLogCount.
     */
    public static boolean updateTFALogCount(int count){
        boolean logcount = false;
        FileInputStream in;
        java.util.Properties props;
        try { in = new FileInputStream(Properties.configPropertiesFile); 
              props = new java.util.Properties();
              props.load(in);
              in.close();
              props.setProperty("maxLogCount", "" + count);    
              FileOutputStream out = new FileOutputStream(Properties.configPropertiesFile);
              props.store(out, null);
              out.close(); 
              logcount = true;
        } catch( IOException e) { Output.print("MessageHandler : IOException while updating config file: " + e.getMessage()); }
          catch( Exception e) { Output.print("MessageHandler : Exception while updating config file " + e.getMessage()); }
        return logcount;
   }
    
    /**
     * errMsg and failedMsg are used as prefixes after trimming. A reply that starts with either of
     * them, or that is exactly "DONE", ends the wait for that host.
     */
    public static void performActionsInRemoteNodes(String opts, PrintWriter out, String action, String errMsg, String failedMsg){
        SSLSocket sslRemoteSocket = null;
        BufferedReader in = null;
        String remoteHost = null;
        String localHost = new Host().getHostname().trim();
        EntityCursor<TFAHost> cursor = null;
        String trustStore = Properties.trustStore;
        String trustStorePassword = Properties.trustStorePassword;
        Oprint op = new Oprint("en-US" ,"en" ,"UTF-8" , "US");
        Omsg omsg = new Omsg("en-US" ,"en" ,"UTF-8" , "US");
        CursorConfig config = new CursorConfig();
        // Read-uncommitted lets the scan read host records without waiting on locks that writers
        // hold, so it may also see changes that are not yet committed.
        config.setReadUncommitted(true);
        
        try{
            cursor = DbManager.getInstance().getEntityStore().getPrimaryIndex(String.class,TFAHost.class).entities(null, config);
            // The message is built once and sent unchanged to every remote host. It has the form
            // "nodeA:ACTION:OPTS", and only the action is trimmed.
            String message = localHost + ":" + action.trim() + ":" + opts;
        for (Iterator <TFAHost> iterator = cursor.iterator(); iterator.hasNext();) {
            TFAHost tfaHost = iterator.next();
            remoteHost = tfaHost.getHostname();
            // The comparison ignores case, so a record for "NODEA" is skipped when the local name
            // is "nodea". The remote name is trimmed only when connecting.
            if( !remoteHost.equalsIgnoreCase(localHost) ){
               Output.printTrace("Making Socket connection to :" + remoteHost, 3);
               sslRemoteSocket = SocketManager.getSecureSocketConnection(remoteHost.trim(), Global.getSocketPort(), trustStore, trustStorePassword);
               // A null socket means the connection could not be made. Message TFA11681 is printed
               // for that host and the loop moves on to the next record.
               if(sslRemoteSocket != null){
                  // An IOException inside this block is caught per host, so one unreachable or
                  // failing host does not stop the remaining hosts.
                  try {
                  PrintWriter sout = new PrintWriter(sslRemoteSocket.getOutputStream(), true);
                  sout.println(message);
                  in = new BufferedReader(new InputStreamReader(sslRemoteSocket.getInputStream()));
                  String inputLine;
                  // Reading also stops at end of stream, so a host that closes the connection
                  // without a status line counts the same as one that answered.
                  while ((inputLine = in.readLine()) != null){
                      if(inputLine.equals("DONE") || ( inputLine.startsWith(errMsg.trim()) ) || ( inputLine.startsWith(failedMsg.trim()) ) ){
                        Output.printTrace("TFALogManager: Status from " + remoteHost + " : " + inputLine, 3);
                        break;
                      }
                  }
                  in.close();
                  if ( sslRemoteSocket != null && !sslRemoteSocket.isClosed() ){
                        sslRemoteSocket.close();
                  }
                  } catch ( IOException e) { Output.printTrace("TFALogManager : Couldn't get I/O for the connection to Host : " + remoteHost, 1); }
                    finally {
                      // The reader and socket are closed again here in case the try block failed
                      // early. in is reset so the next host's cleanup never sees a stale reader.
                      try { if ( in != null ) { in.close(); } } catch ( IOException e) { Output.printTrace("TFALogManager : Exception while closing the reader for Host : " + remoteHost, 1); }
                      try { if ( !sslRemoteSocket.isClosed() ) { sslRemoteSocket.close(); } } catch ( IOException e) { Output.printTrace("TFALogManager : Exception while closing the socket for Host : " + remoteHost, 1); }
                      in = null;
                  }
               } else {
                            op.print("TFA11681", remoteHost);
                      }
            }
        }
        } catch ( UnknownHostException e) { Output.printTrace("TFALogManager : Don't know about host: " + remoteHost, 1); }
          catch ( IOException e) { Output.printTrace("TFALogManager : Couldn't get I/O for the connection to Host : " + remoteHost, 1);Output.print("TFALogManager : IOException in performActionsInRemoteNodes"); }
          finally {
           // An UnknownHostException or IOException raised outside the per-host block ends the
           // scan for all remaining hosts. If opening the cursor failed, cursor is null, and the
           // resulting exception is caught here.
           try { cursor.close(); } catch(Exception e) { Output.print("TFALogManager : Exception while closing the cursor in performActionsInRemoteNodes"); }
         }
          
    }
    
}
