/*
 * Appends one semicolon-separated KEY=value line per record to a metadata file under
 * tfa_home/internal, and moves on to the next numbered file after a fixed count of lines. The
 * constructor reads the starting sequence number from the r-config properties and opens that file
 * for appending. Callers set the public fields and call write_to_file once per record, then call
 * stop to store the sequence number so a later instance reopens the same file. The sequence number
 * is static, so all instances share it, and it is copied into RGlobal.m_seq_no whenever it is set.
 */
package oracle.rat.tfa.receiver;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Deque;

import oracle.rat.tfa.util.ConfigManager;
import oracle.rat.tfa.util.Output;

// Record metadata written to <tfa_home>/internal/tfarrecordmeta_<seq_no>.info,
// one line per record; a new file is started every maxlines records.
public class TFARRecordInfo {

    /**
     * Any field not assigned before write_to_file is written as the literal text NULL.
     */
    public String tfarfile = "NULL";
    public String nodename = "NULL";
    public String filename = "NULL";
    public String firsttime = "NULL";
    public String lasttime = "NULL";
    public String lastmodified = "NULL";
    public String filesize = "NULL";
    public String command = "NULL";
    public String prevoffset = "NULL";
    public String currentoffset = "NULL";
    public String chunkid = "NULL";
    public String chunksize = "NULL";
    public String filetype = "NULL";
    public String filetoWrite ;
    public String dirtoWrite ;
    File file = null;
    Deque<String> sharedQueue = null;
    /**
     * Restarts at zero in the constructor, so lines already present in a reopened file are not
     * counted toward maxlines.
     */
    public int num_of_lines = 0;
    BufferedWriter bw = null;
    /**
     * Static, so each new instance overwrites the value that every other instance uses.
     */
    static int seq_no = 0;
    static int maxlines = 1500;
    public String tfa_home = null;
    
    public TFARRecordInfo(String tfa_home) {
        String lastseqval = ConfigManager.getFromRConfigPropertiesFile("r.m_seq_no");
        // parseInt throws if the stored property is not an integer, so construction fails.
        seq_no = Integer.parseInt(lastseqval);
        Output.printTrace("got m_seq_no:"+lastseqval, 3 );
        this.tfa_home = tfa_home;
        dirtoWrite = tfa_home + File.separator + "internal" ;
        // For example, with seq_no 4 this names tfa_home/internal/tfarrecordmeta_4.info.
        filetoWrite = dirtoWrite + File.separator + "tfarrecordmeta_" + Integer.toString(seq_no) + ".info";
        file = new File(filetoWrite);
        num_of_lines = 0;
        // Both branches open in append mode; if opening fails, bw stays null and write_to_file
        // tries to open it again.
        if (!file.exists()) {
            try {
                file.createNewFile();
                bw = new BufferedWriter(new FileWriter(file, true));

            } catch (IOException e) {
                System.out.println("FIle creation Failed");
                e.printStackTrace();
            }
        } else {
            try {
                bw = new BufferedWriter(new FileWriter(file, true));
            } catch (IOException e) {
                System.out.println("File reader creation Failed");
                e.printStackTrace();
            }
        }
        RGlobal.m_seq_no = seq_no;
    }
    
    public void stop() {
    	ConfigManager.set("r.m_seq_no", Integer.toString(seq_no),"INTEGER");
        Output.printTrace("stopping with seq_no:"+seq_no, 3 );
    }

    public void write_to_file() {

        try {
        	
            StringBuilder recordinfo = new StringBuilder();
            recordinfo.append("TFARFILE=" + tfarfile + ";");
            recordinfo.append("NODENAME=" + nodename + ";");
            recordinfo.append("FILETYPE=" + filetype + ";");
            recordinfo.append("FIRSTTIME=" + firsttime + ";");
            recordinfo.append("LASTTIME=" + lasttime + ";");
            recordinfo.append("LASTMODIFIED=" + lastmodified + ";");
            recordinfo.append("FILESIZE=" + filesize + ";");
            recordinfo.append("FILENAME=" + filename + ";");
            recordinfo.append("CURRENTOFFSET=" + currentoffset + ";");
            recordinfo.append("PREVOFFSET=" + prevoffset + ";");
            recordinfo.append("CHUNKID=" + chunkid + ";");
            recordinfo.append("CHUNKSIZE=" + chunksize + ";");
            // Fields are always written in this fixed order; command is not part of the line.
            String content = recordinfo.toString();
            
            if (bw == null) {
                bw = new BufferedWriter(new FileWriter(file, true));
            }
            bw.write(content);
            bw.newLine();
            // Flushing after every record puts each line on disk even if the process stops before
            // any close.
            bw.flush();
            num_of_lines++;
            
            // With maxlines 1500, the 1500th write raises seq_no from 4 to 5, points file at
            // tfarrecordmeta_5.info and resets the count.
            if (num_of_lines == maxlines) {
            	seq_no++;
                filetoWrite = dirtoWrite + File.separator + "tfarrecordmeta_" + Integer.toString(seq_no) + ".info";
                file = new File(filetoWrite);
                if (!file.exists()) {
		            try {
		            	// The current writer is closed only when the next file does not yet exist
		            	// and has to be created.
		            	bw.close();
		                file.createNewFile();
		                bw = new BufferedWriter(new FileWriter(file, true));
		            } catch (IOException e) {
		                System.out.println("FIle creation Failed");
		                e.printStackTrace();
		            }
                }
               RGlobal.m_seq_no = seq_no;
               num_of_lines = 0;
            }

        } catch (IOException e) {
            System.out.println("FIle write Failed");
            e.printStackTrace();
        }
    }
}
