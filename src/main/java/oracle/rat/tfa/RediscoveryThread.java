/*
 * Runs the rediscovery script in a background thread, then registers the directories it found and
 * starts an inventory over them. run launches tfactl with "rediscover -mode <mode> -auto" and
 * traces its output until the output ends or stopRediscovery clears keepReading. It then destroys
 * the process, empties a scratch directory under the temp dir, reads the directories file through
 * readDirectoriesFile, and finally loads CRS_HOME from the properties file if it is still unset.
 * The keepReading flag and the process handle are shared between the thread running run and any
 * thread that calls stopRediscovery.
 */
package oracle.rat.tfa;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.Set;

import oracle.rat.tfa.analysis.Globals.Global;
import oracle.rat.tfa.entity.Action;
import oracle.rat.tfa.entity.Host;
import oracle.rat.tfa.util.Output;
import oracle.rat.tfa.util.Properties;

public class RediscoveryThread
  extends Thread
{
  /**
   * Cleared by stopRediscovery from another thread. The output loop in run checks it before each
   * read, so a stop takes effect once the current line has been read.
   */
  private boolean        keepReading    = true;
  private Process        p              = null;
  /**
   * Passed as the -mode argument of the script and checked again in runInventoryThread, where
   * "lite" limits the inventory to new directories and "full" publishes the inventory thread
   * globally. The no-argument constructor leaves it null.
   */
  private String         mode           = null;

  public RediscoveryThread()
  {
  }

  public RediscoveryThread(String mode)
  {
    this.mode = mode;
  }

  public void run()
  {
    Output.printTrace("Rediscovery started...", 3);
    StringBuilder builder = new StringBuilder();
    // The script lives at <tfaHome>/bin/tfactl. For example, a tfaHome of /opt/tfa gives
    // /opt/tfa/bin/tfactl on Unix.
    String        pathToRediscoveryScript =  builder.append(Properties.getInstance().tfaHome).append(File.separator).append("bin").append(File.separator).append("tfactl").toString();    
       
    Output.printTrace("pathToRediscoveryScript : " + pathToRediscoveryScript, 3);
    FileReader reader = null;
    
    try
    {
      if(Properties.getInstance().isWindows()){
      	this.p = Runtime.getRuntime().exec(new String[] { "cmd.exe", "/c", pathToRediscoveryScript, "rediscover", "-mode", this.mode, "-auto" });
      }
      else{
      	// The script is handed to /bin/sh as an argument, so it runs whether or not it has the
      	// execute bit set.
      	this.p = Runtime.getRuntime().exec(new String[] { "/bin/sh", pathToRediscoveryScript, "rediscover", "-mode", this.mode, "-auto" });
      }
            
      BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(this.p.getInputStream()));

      String line = null;
      // The loop ends at end of stream, when the script closes its output, or when keepReading is
      // false. Draining the output also keeps the child from blocking on a full pipe.
      while ((this.keepReading) && ((line = bufferedReader.readLine()) != null)) {
        Output.printTrace("Rediscovery script --->>> " + line, 4);
      }
      Output.printTrace("Out of while loop in Rediscovery thread " + this.keepReading, 3);
      if (this.p != null) {
        Output.printTrace("Destroying " + this.p, 3);
        // The process is destroyed even after a normal end of output, so no script process
        // outlives this thread.
        this.p.destroy();
      }
      
      
      // The same scratch directory is emptied in stopRediscovery, so it is cleared whether
      // rediscovery finishes or is stopped.
      File f = new File(Properties.tmpDir + File.separator + ".discover_ora_stacksh");
      
      Output.printTrace("Prior to destroying process, checking for existence of " + f.getAbsolutePath() + " : " + f.exists(), 3);
      
      Output.printTrace("Checking for existence of " + f.getAbsolutePath() + " : " + f.exists(), 3);
      if (f.exists())
      {
        Output.printTrace("cleaning directory " + f.getAbsolutePath(), 3);
        File[] arrayOfFile;
        // Only direct entries are deleted. File.delete fails on a non-empty subdirectory, so
        // nested content stays, and the directory itself is kept.
        int j = (arrayOfFile = f.listFiles()).length;
        for (int k = 0; k < j; k++)
        {
          File file = arrayOfFile[k];
          file.delete();
        }
      }
      
      bufferedReader.close();
      bufferedReader = null;

      Output.printTrace("Rediscovery completed...", 3);

      // This is reached only if launching and reading the script raised no IOException. Otherwise
      // the catch skips straight to the CRS_HOME step.
      readDirectoriesFile();

      Output.printTrace("*******COMPLETED REDISCOVERY*******", 3);

      TFADirectoryManager.dumpDirectoriesWithNoMappings();
    } catch (IOException e) {
      Output.print("RediscoveryThread : IOException in running rediscovery");
    }

    // Runs whether or not rediscovery succeeded. The first line containing CRS_HOME= wins, and
    // substring(9) drops the nine characters of that key, so the line CRS_HOME=/u01/grid sets
    // /u01/grid.
    if (Properties.getInstance().crsHome == null) {
      Output.printTrace("Reading Properties File: " + Properties.getInstance().tfaPropertiesFile, 3);
      try
      {
        reader = new FileReader(Properties.getInstance().tfaPropertiesFile);
        BufferedReader bufferedReader = new BufferedReader(reader);
        String line = null;
        while ((line = bufferedReader.readLine()) != null) {
          if (line.contains("CRS_HOME=")) {
            Output.printTrace("Setting CRS_HOME = " + line.substring(9), 3);
            Properties.getInstance().setCRSHome(line.substring(9));
            break;
          }
        }
        bufferedReader.close();
      }
      catch (FileNotFoundException e) {
        Output.print("RediscoveryThread : FileNotFoundException for " + Properties.getInstance().tfaPropertiesFile);
      }
      catch (IOException e) {
        Output.print("RediscoveryThread : IOException while reading " + Properties.getInstance().tfaPropertiesFile);
      } 
    }
  }

  public void stopRediscovery()
  {
    Output.printTrace("Received signal to stop rediscovery from periodic checker", 3);
    this.keepReading = false;
    if (this.p != null) {
      Output.printTrace("Destroying " + this.p, 3);
      
      this.p.destroy();
    }

    File f = new File(Properties.tmpDir + File.separator + ".discover_ora_stacksh");
    
    Output.printTrace("Prior to destroying process, checking for existence of " + f.getAbsolutePath() + " : " + f.exists(), 3);
    
    Output.printTrace("Checking for existence of " + f.getAbsolutePath() + " : " + f.exists(), 3);
    if (f.exists())
    {
      Output.printTrace("cleaning directory " + f.getAbsolutePath(), 3);
      File[] arrayOfFile;
      int j = (arrayOfFile = f.listFiles()).length;
      for (int k = 0; k < j; k++)
      {
        File file = arrayOfFile[k];
        file.delete();
      }
    }
  }

  /**
   * Registers the lines of the directories file that contain DIAGDEST and, if at least one
   * registers, starts an inventory. It is public, so it can also be called without running the
   * script.
   */
  public void readDirectoriesFile() {

    int count = 0;
    Set<String> rediscoveredDirectories = new HashSet();
    try
    {
      Output.printTrace("Reading Directories File: " + Properties.tfaDirectoriesFile, 3);
      FileReader reader = new FileReader(Properties.tfaDirectoriesFile);
      BufferedReader bufferedReader = new BufferedReader(reader);
      String line = null;
      while ((line = bufferedReader.readLine()) != null)
      {
        if (line.contains("DIAGDEST")) {
          // A result starting with FAIL counts as not registered. That line is neither counted nor
          // collected.
          String directory = TFADirectoryManager.addFromFileLine(line);
          if (!directory.startsWith("FAIL")) {
            count++;
            // The directory is the text after the first '='. For example, DIAGDEST=/u01/diag gives
            // /u01/diag. count counts every successful line, while the set drops duplicates.
            String discoveredDir = line.substring(line.indexOf("=") + 1);
            Output.printTrace("Found new Directory during rediscovery: " + discoveredDir, 3);
            rediscoveredDirectories.add(discoveredDir);
          }
        }
      }

      bufferedReader.close();
    }
    catch (IOException e) {
      Output.print("RediscoveryThread : IOException in reading tfa_directories.txt");
    }
    if (count > 0) {
      Output.printTrace("Found new directories during rediscovery", 3);
      runInventoryThread(rediscoveredDirectories);
    }
  }

  private void runInventoryThread(Set<String> rediscoveredDirectories) {
    Action action = null;
    String host = new Host().getHostname().trim();
    Output.printTrace("Running inventory after rediscovery...", 3);
    TFAInventoryManager am = null;
    Thread nextThread = null;
    // Lite mode builds a "dirSpecific" action limited to the rediscovered set. Any other mode,
    // including null, runs an inventory with an empty qualifier.
    if ((this.mode != null) && (this.mode.equals("lite"))) {
      action = new Action("runinventory", host, "RediscoveryThread", "dirSpecific");
      am = new TFAInventoryManager(action, rediscoveredDirectories);
    } else {
      action = new Action("runinventory", host, "RediscoveryThread", "");
      am = new TFAInventoryManager(action);
    }
    nextThread = new Thread(am, "TFAInventoryManager");
    nextThread.start();
    // Only full mode stores the manager and thread in Global, so other code can reach that
    // inventory run.
    if ((this.mode != null) && (this.mode.equals("full"))) {
      Global.inventoryManagerThread = am;
      Global.inventoryThread = nextThread;
    }

    try {
      // join blocks this rediscovery thread until the inventory finishes, so the CRS_HOME step in
      // run waits for it.
      nextThread.join();
    } catch (InterruptedException e) {
      Output.print("RediscoveryThread : InterruptedException in waiting for inventory thread to complete");
    }
    Output.printTrace("Run inventory completed ...", 3);
  }
}
