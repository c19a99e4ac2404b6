/*
 * Appends entries to the TFA log file and shows its tail to a client. writeLog prefixes each entry
 * with Properties.getLogTime. When the current file is larger than the global maximum, it first
 * switches Properties.logFile to a new dated name in the log directory and starts a PurgeTFALogs
 * thread. printLog sends the last ten lines to a writer through the tail command, and tailLog
 * streams tail -f output to the writer and to Output.print until the tail process ends.
 */
package oracle.rat.tfa.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;

import oracle.rat.tfa.analysis.Globals.Global;

/**
 * @ClassName LogFile.java
 */
public class LogFile {
    public LogFile() {}

    public static void writeLog(String log) {
        try {
            String lf = System.getProperty("line.separator");
            String fname = Properties.logFile;
            File f = new File(fname);
            // A maximum of 0 or less turns rollover off. Because Properties.logFile is reassigned,
            // every later call writes to the new file.
            if (f.exists() && Global.getMaxLogSize() > 0 && f.length() > Global.getMaxLogSize()) {
                fname = Properties.logDir + File.separator + "tfa."+ Properties.getCurrentDate() +".log";
                Properties.logFile = fname;
                PurgeTFALogs purgelogs = new PurgeTFALogs();
                purgelogs.start();
            }
            FileOutputStream fout = new FileOutputStream(fname, true);
            fout.write((Properties.getLogTime() + "  " + log + lf).getBytes());
            fout.close();
        } catch (Exception e) {
            // Errors go to standard error, since reporting them through Output.printTrace would
            // call this method again.
            e.printStackTrace();
        }
    }

    public static void printLog(PrintWriter out){
           if(out == null) {

           } else {
                try{
                    Properties p = Properties.getInstance();
                    File f = new File(p.logFile);
                    if(f.exists() && f.isFile()) {
                        Process proc = Runtime.getRuntime().exec(new String[] {"tail", "-10", f.getAbsolutePath()});
                        BufferedReader reader = new BufferedReader(new InputStreamReader(proc.getInputStream()));
                        String line = "";
                        while((line = reader.readLine())!= null) {
                            out.println(line);
                        }
                        reader.close();
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
           }
    }

    public static void tailLog(PrintWriter out){
           String command = "tail -f " + Properties.getInstance().logFile;
           Output.print("Executing : " + command);
           // With a null writer only the command is printed. Otherwise the call blocks while tail
           // -f runs, passing each line to Output.print and to the writer.
           if(out == null) {

           } else {
                out.println("Executing command : " + command);
                try{
                    Properties p = Properties.getInstance();
                    File f = new File(p.logFile);
                    if(f.exists() && f.isFile()) {
                        Process proc = Runtime.getRuntime().exec(new String[] {"tail", "-f", f.getAbsolutePath()});
                        BufferedReader reader = new BufferedReader(new InputStreamReader(proc.getInputStream()));
                        String line = "";
                        while((line = reader.readLine())!= null) {
                            Output.print("line ----> " + line);
                            out.println(line);
                        }
                        reader.close();
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
           }
    }
}
