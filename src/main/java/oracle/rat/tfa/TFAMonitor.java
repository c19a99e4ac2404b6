/*
 * Runs as a background thread that, every 30 seconds, checks whether the local connection acceptor
 * answers a "checkTFAMain" request over a secure socket. Failed checks in a row are counted. Once
 * more than three fail in a row, it touches a .initRestartTFA file in the home's internal folder,
 * and it touches the file again on each further failure until a check succeeds. stopThread clears
 * the loop flag, which is read before each pass, so the thread ends only after its current sleep
 * and check.
 */
package oracle.rat.tfa;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.SSLSocket;

import oracle.rat.tfa.analysis.Globals.Global;
import oracle.rat.tfa.entity.Host;
import oracle.rat.tfa.util.Output;
import oracle.rat.tfa.util.Properties;
import oracle.rat.tfa.util.SocketManager;

import org.apache.commons.io.FileUtils;

public class TFAMonitor extends Thread {
    /**
     * Cleared by stopThread or by an interrupt during the sleep.
     */
    private boolean keeprunning = true;
    
    public void stopThread(){
         keeprunning = false;
    }

    @Override
    public void run(){
        // i counts failed checks in a row, and a successful check resets it to 0.
        int i = 0;
        Thread.currentThread().setName("TFAMonitor");
        while(keeprunning ){
         try{   
            Thread.sleep(30*1000);
            if(!isCAListening()){ 
                i++; 
            }
            else { i=0; };
            
            // With failures at 30, 60, 90 and 120 seconds, i reaches 4 on the fourth failure and
            // the restart file is touched. Each later failure touches it again, because i keeps
            // growing.
            if (i > 3){ //Checking if there are more than 3 consecutive failures of CA listening commands
                String restartFile = Properties.tfaHome + File.separator + "internal" + File.separator + ".initRestartTFA";
                Output.printTrace("ConnectionAcceptor is not listening for commands", 1);
                Output.print("ConnectionAcceptor is not listening for commands");
                // FileUtils.touch creates the file if it is missing, or otherwise updates its
                // modification time.
                FileUtils.touch(new File(restartFile));
            }
        } catch ( InterruptedException e) {
                                    Output.printTrace("InterruptedException in TFAMonitor", 1);
                                    // An interrupt, normally during the sleep, ends the loop
                                    // without a further check.
                                    this.keeprunning = false;
                                  } catch (IOException e) {
                                              Output.print("I/O Exception in TFAMonitor: " + e.getMessage());
                                          } catch (Exception e) {
                                                 Output.print("Exception in TFAMonitor: " + e.getMessage());
                                              }
        }
    }
    
    /**
     * Returns true only if some reply line is exactly "CheckOK". The replies are read until the
     * server closes the stream, so this call waits for the server to end the connection.
     */
    public boolean isCAListening(){
        SSLSocket remoteSocket = null;
        PrintWriter out = null;
        String localHost = new Host().getHostname().trim();
        String remoteHost = localHost;
        String trustStore = Properties.getInstance().trustStore;
        String trustStorePassword = Properties.getInstance().trustStorePassword;
        boolean result = false;
        try{
            String message = remoteHost + ":checkTFAMain";
            
            remoteSocket = SocketManager.getSecureSocketConnection(remoteHost, Global.getSocketPort(), trustStore, trustStorePassword);
            if(remoteSocket != null){
               out = new PrintWriter(remoteSocket.getOutputStream(), true);
               out.println(message);
               BufferedReader in = new BufferedReader(new InputStreamReader(remoteSocket.getInputStream()));
               String inputLine;
               while ((inputLine = in.readLine()) != null){
                  Output.printTrace("Server response - " + inputLine, 3);
                  if( inputLine.equals("CheckOK") ){
                      result = true;
                  }
               }
               out.close();
               in.close();
               if ( remoteSocket != null && !remoteSocket.isClosed() ){
                  remoteSocket.close();
               }
            } else {
            
            // When the SSL connection fails, a plain socket to the same port is tried only so the
            // trace can say whether the port is reachable at all. Both outcomes return false.
            Socket clientsocket = null;
            try{
              clientsocket = new Socket(remoteHost, Global.getSocketPort());
              if ( clientsocket != null && !clientsocket.isClosed() ){
                  clientsocket.close();
              }
            } catch(Exception e) {
              clientsocket = null;
            }
              if ( null == clientsocket) {
              Output.printTrace("Not able to create normal socket. Check interface", 1);
                   // If even a plain socket cannot connect, this returns false and the check counts
                   // as a failure toward the restart counter.
                   return (false);
              } else {
                      Output.printTrace("Not able to create SSL socket", 1);
                      return false;
            }
            }
       } catch ( UnknownHostException e) { Output.printTrace("Unknown host - " + remoteHost, 1); }
         catch (Exception e) { Output.printTrace("Exception Occurred",1); }
            
       // Any exception caught above leaves result false, so the run loop counts it as a failed
       // check.
       return result;
    }

}
