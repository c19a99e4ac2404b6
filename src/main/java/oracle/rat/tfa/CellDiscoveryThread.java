/*
 * Runs once. If storage cells are not configured, it waits 30 minutes and checks again. If they
 * are still unconfigured, it runs tfactl cell configure -l -silent through /bin/sh and echoes each
 * output line. Otherwise it only logs that cells are configured.
 */
package oracle.rat.tfa;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

import oracle.rat.tfa.util.LogFile;
import oracle.rat.tfa.util.Output;
import oracle.rat.tfa.util.Properties;

public class CellDiscoveryThread extends Thread
{
  public void run()
  {
    Thread.currentThread().setName("CellDiscoveryThread");
    
    if(!Properties.isExadataConfigured())
    {
      Output.print("Cell Discovery Thread Started...");
      try {
        Output.printTrace("Sleeping for 30 minutes...", 3);
        // 1800000 ms is 30 minutes; an interrupt here ends the thread without running the command.
        Thread.sleep(1800000);
        
        // Check if cells were configured while sleeping
        if(!Properties.isExadataConfigured())
        {
          String command = Properties.getInstance().tfaHome + File.separator + "bin"
            + File.separator + "tfactl";
          
          command = command + " cell configure -l -silent";

          Output.printTrace("Cell Discovery Thread Command : " + command, 3);
        
          // Run through /bin/sh -c so that the shell splits the single command string.
          Process p = Runtime.getRuntime().exec(new String[] {"/bin/sh", "-c", command});
        
          // then read the process output
          BufferedReader br = new BufferedReader(new InputStreamReader(p.getInputStream()));
          String str = null;
                
          // Only stdout is read, until end of stream, which normally comes when the command exits;
          // destroy afterwards ends any process still left.
          while ((str = br.readLine()) != null)
          {
            Output.printTrace("Output : " + str, 3);
            Output.print("LINE : " + str);
          }
          
          if(p != null)
          {
            Output.printTrace("Destroying " + p, 3);
            p.destroy();
          }
          
          br.close();
          
          Output.print("Cell Discovery Thread Completed...");
        }
        else
        {
          LogFile.writeLog("CellDiscoveryThread : TFA is configured with Storage Cells after sleeping for 30 min");
          Output.print("TFA is configured with Storage Cells after sleeping for 30 min");
        }
      } catch(IOException e) {
        Output.print("CellDiscoveryThread : IOException in CellDiscoveryThread");
        e.printStackTrace();
      } catch(InterruptedException e) {
        Output.print("CellDiscoveryThread : InterruptedException in CellDiscoveryThread");
      }
    }
    else
    {
      LogFile.writeLog("CellDiscoveryThread : TFA is already configured with Storage Cells");
      Output.print("TFA is already configured with Storage Cells");
    }
  }
}
