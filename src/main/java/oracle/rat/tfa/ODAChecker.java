/*
 * Runs as a background loop that reads dom0 private IPs from the Berkeley DB store and pushes the
 * local ssl.properties and keystore files to each dom0 agent over a socket. It then waits for that
 * agent to accept connections again and registers this host with an addhost request carrying the
 * TFA cookie. The static isDomIPUpdated flag tells the loop to reload the IP list from the store.
 * For each IP, run calls sendCertificates, which negotiates over the same socket and calls
 * copyFile once per file. Registration only follows when sendCertificates returns true, and each
 * full pass ends with a five-minute sleep.
 */
package oracle.rat.tfa;

import com.sleepycat.persist.EntityCursor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.rat.tfa.entity.Dom0PrivateNetwork;
import oracle.rat.tfa.entity.Host;
import oracle.rat.tfa.singletons.DbManager;
import oracle.rat.tfa.util.LogFile;
import oracle.rat.tfa.util.Output;
import oracle.rat.tfa.util.Properties;
import oracle.rat.tfa.util.SocketManager;

public class ODAChecker implements Runnable {


  /**
   * Setting this true makes the next pass reload dom0 IPs from the database; run resets it to
   * false after reloading.
   */
  public static boolean isDomIPUpdated=true;


  @Override
  public void run() {

    // Kept across passes so that, while the flag is false, the previously loaded IPs are contacted
    // again.
    List<String> dom0IPs=new ArrayList<String>();

    while(true) {
    
      if(isDomIPUpdated) {
    
        dom0IPs=new ArrayList<String>();
        
        // Cursor over every stored Dom0PrivateNetwork; the finally block closes it even if
        // iteration fails.
        EntityCursor<Dom0PrivateNetwork> ec = DbManager.getInstance().getAllEntities(Dom0PrivateNetwork.class).entities();
        try {
          for(Iterator<Dom0PrivateNetwork> iterator = ec.iterator(); iterator.hasNext();) {
            Dom0PrivateNetwork pn = iterator.next();
            dom0IPs.add(pn.getPrivateIP());
            Output.printTrace("BDB Dom0IP : " + pn.getPrivateIP(), 3);
          }
        } catch (Exception e) {
          e.printStackTrace();
        } finally {
          ec.close();
        }
        
        // When the store is empty, two default addresses are used for this pass and also stored,
        // so later reloads find them.
        if(dom0IPs.size() == 0) {
          dom0IPs.add("192.168.16.24");
          dom0IPs.add("192.168.16.25");
    
          Dom0PrivateNetwork privatenetwork = new Dom0PrivateNetwork("192.168.16.24");
          privatenetwork.store();
          
          privatenetwork = new Dom0PrivateNetwork("192.168.16.25");
          privatenetwork.store();
        }
        
        isDomIPUpdated=false;
      }
      
      Iterator<String> itr = dom0IPs.iterator();
      
      while (itr.hasNext()) {
          
        String dom0IP = itr.next();
        
        BufferedReader in = null;
        
        // A null port means no private port is known, and the IP is skipped for this pass.
        String port = SocketManager.getPrivatePort(dom0IP);
        
        Output.printTrace("Private port to connect " + port,3);
        
        Host host = new Host();
        // The same hostname is used both as the requester and as the host to add in the addhost
        // request.
        String myHostname = host.getHostname().trim();
        
        if(port!=null) {
          boolean success = false;
          
          try {
            Socket sock = SocketManager.getSocketConnectionWithIP(dom0IP, new Integer(port));
            if(sock!=null) {
              LogFile.writeLog("Sending certificates to " + dom0IP);
              success = sendCertificates(sock);
            }
            if(sock!=null && !sock.isClosed()) {
              sock.close();
            }        
            
            // success stays false when no socket was opened, the certificates already exist on
            // dom0, ssl.properties is missing or a transfer failed; the IP is then skipped without
            // registering.
            if(!success) continue;
            
            sock = null;
            
            Thread.sleep(60000); //Give the dom0 agent time to come up
            
            int i=1;          
            // Retries every 30 s until a connection succeeds, swallowing connect errors; i counts
            // attempts, so after the tenth failure the log reads 300s, after the twentieth 600s.
            while(sock==null) {
              Thread.sleep(30000); //Wait for dom0agent to come up and try after every 30s
              try{
                sock = SocketManager.getSocketConnectionWithIP(dom0IP, new Integer(port));
                if(sock==null && (i % 10 ==0)) {
                  LogFile.writeLog("Not able to connect to dom0 for " + (i * 30) + "s");
                }
                i++;
              } catch(Exception e) {
                
              }
            }
              
            LogFile.writeLog("Registering dom0: " + dom0IP);  
            PrintWriter out = new PrintWriter(sock.getOutputStream(), true);
            
            String remoteRequest = null;
            // Request format is host:addhost:host:cookie, sent as one line.
            remoteRequest = myHostname + ":addhost:" + myHostname + ":" + Properties.getInstance().getTFACookie();
            Output.printTrace(remoteRequest, 3);
            
            out.println(remoteRequest);
    
            in = new BufferedReader(new InputStreamReader(sock.getInputStream()));
            String line = null;
    
            // Reads replies until a line exactly equal to SUCCESS or end of stream; other lines
            // are ignored.
            while ((line = in.readLine()) != null) {
              if(line.equals("SUCCESS")) {
                LogFile.writeLog(dom0IP + " is successfully added");
                break;
              }
            }
            
            in.close();
            if(!sock.isClosed()) {
              sock.close();
            }
          } catch(InterruptedException e) {
            e.printStackTrace();
          } catch(Exception e) {
            Output.printTrace("Caught Exception in ODAChecker thread",1);
            e.printStackTrace();
          }
        }
      }  

      try {
        Output.printTrace("ODAChecker thread sleep begin",3);
        // Five minutes between passes; an interrupt is only logged and the loop carries on.
        Thread.sleep(300000);
        Output.printTrace("ODAChecker thread sleep end",3);
      } catch (InterruptedException e) {
        Output.printTrace("Caught interrupt signal in ODAChecker thread...", 1);
      }
    }
    
    
  }

  /**
   * Returns true only when dom0 does not answer EXIST and all three files are copied; a missing
   * ssl.properties returns false before anything is sent, and a RuntimeException from copyFile is
   * caught below and turns into false.
   */
  private boolean sendCertificates(Socket sock) {
    boolean success = true;
    
    try { 
      
      PrintWriter out = null; 
      
      // Called so the Properties singleton exists before its static tfaHome is read.
      Properties.getInstance();
      String serverjks=Properties.tfaHome + File.separator + "server.jks"; 
      String clientjks=Properties.tfaHome + File.separator + "client.jks";
      String sslproperties=Properties.tfaHome + File.separator + "internal" + File.separator + "ssl.properties";
      
      File serverjksFile = new File(serverjks);
      File clientjksFile = new File(clientjks);
      File sslpropertiesFile = new File(sslproperties);
      
      if(!sslpropertiesFile.exists()) {
        return false;
      }
      
      // File sizes in bytes joined by "!", for example 1200!3500!3400, listed in the order
      // copyFileArr sends the files; a missing keystore reports length 0.
      String metaData = sslpropertiesFile.length() + "!" + serverjksFile.length() + "!" + clientjksFile.length();
      
      Host host = new Host();
      String myHostname = host.getHostname().trim();
      try {
        String remoteRequest = myHostname + ":recieveFile:" + metaData;
        
        Output.printTrace("remoterequest : " + remoteRequest, 3);
        out = new PrintWriter(sock.getOutputStream(), true);
        out.println(remoteRequest);
  
        String line = null;
        boolean isExist = false;
        
        InputStream is= sock.getInputStream();
        BufferedReader in = new BufferedReader(new InputStreamReader(is));
  
        // Waits for an EXIST or NOTEXIST line; anything else is skipped.
        while ((line = in.readLine()) != null) {
          if(line.equals("EXIST")) {
            isExist=true;
            break;
          } else if(line.equals("NOTEXIST")) {
            break;
          }
        } 
        
        if(isExist) {
          LogFile.writeLog("Certificates exist on dom0");
          return false;
        }
        
        // This order must match the size order in metaData.
        File[] copyFileArr={sslpropertiesFile,serverjksFile,clientjksFile};
        
        for(File f : copyFileArr) {
          copyFile(sock, f);
        }
        
      } catch(UnknownHostException e) {
        Output.printTrace("Failed to transfer certificates to dom0 :  " + e.getMessage(), 1);
        e.printStackTrace();
        success = false;
      } catch(IOException e) {
        Output.printTrace("Failed to transfer certificates to dom0 :  " + e.getMessage(), 1);
        e.printStackTrace();
        success = false;
      } catch(Exception e) {
        Output.printTrace("Failed to transfer certificates to dom0 :  " + e.getMessage(), 1);
        e.printStackTrace();
        success = false;
      }
        
    } catch(Exception e) {
      e.printStackTrace();
      success = false;
    }
    
    return success;
  }

  /**
   * Streams the file raw over the socket in 8 KB chunks, then blocks until the peer sends a DONE
   * line, so the next file is only sent after an acknowledgement. Any failure is rethrown as a
   * RuntimeException.
   */
  private void copyFile(Socket sock, File file) {
    
    FileInputStream fis;
    OutputStream os;
    
    try {
      
      LogFile.writeLog("Started copying file " + file.getName());
      
      byte[] buf = new byte[8192];
      int bytesRead;
      fis = new FileInputStream(file);
      int count = 0;
      os = sock.getOutputStream();
      // read returns -1 at end of file; count totals the bytes only for the trace message.
      while ((bytesRead = fis.read(buf)) != -1) {
        os.write(buf, 0, bytesRead);
        os.flush();
        count = count + bytesRead;
      }
      fis.close();
      
      Output.printTrace("Total Written to Socket " + count, 3);
      Output.printTrace("Done transferring " + file.getName(),3);
      
      String line = null;
      
      InputStream is= sock.getInputStream();
      BufferedReader in = new BufferedReader(new InputStreamReader(is));
      
      while ((line = in.readLine()) != null) {
        
        Output.printTrace("fromServer " + line, 3);
        
        // Lines other than DONE are only traced; end of stream also ends the wait.
        if(line.equals("DONE")) {
          break;
        } 
      } 
      
      LogFile.writeLog("Transfer complete " + file.getName());
      
    } catch(Exception e) {
      Output.printTrace("Exception in transfer file : " + file.getName() + " to ODADom0", 1);
      e.printStackTrace();
      throw new RuntimeException(e);
    }
    
  }


}
