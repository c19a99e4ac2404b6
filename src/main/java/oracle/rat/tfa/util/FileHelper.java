/*
 * Static helpers for inspecting files and for small operating-system tasks. Byte buffers are split
 * into lines or scanned for readable characters in memory. isAsciiText first checks the path
 * against a fixed list of name patterns and samples the file's first bytes only when none matches.
 * The directory-size, permission, copy and owner helpers each build the path of tfaosutils.pl
 * under Properties.tfaHome, run it through Perl with an argument array, and read only the first
 * line of its output; getGroupName does the same with the platform's id command. Failures in these
 * process helpers are traced, not thrown, so callers get a default value instead.
 */
package oracle.rat.tfa.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * @ClassName FileHelper.java
 */
public class FileHelper {
    /**
     * Appends the lines of bytes to lines, starting from the last line. The whole text is
     * reversed, split on newline, and each piece is reversed back, so "a\nb\n" adds "b" and then
     * "a". StringTokenizer skips empty tokens, so blank lines are dropped, and in CRLF text each
     * line keeps its trailing carriage return.
     */
    public static void parseLinesFromLast(byte[] bytes, Vector lines) {
        String content = new String(bytes);
        String reverseStr = (new StringBuffer(content)).reverse().toString();
        StringTokenizer st = new StringTokenizer(reverseStr, "\n");
        String temp = null;
        while(st.hasMoreTokens()) {
            temp = st.nextToken();
            temp = (new StringBuffer(temp)).reverse().toString();
            lines.add(temp);
        }
        temp = null;
    }

    /**
     * Decides whether a file is treated as text. A path whose upper-cased form fully matches a
     * pattern below passes without the file being opened; otherwise one read of up to 200 bytes is
     * sampled. Throws IOException if the file cannot be opened or read.
     */
    public static boolean isAsciiText(String file) throws IOException {
    	
    	// String.matches needs each pattern to cover the whole path, and the leading .* absorbs
    	// the directory part. For example /d/x_IOSTAT_1.dat.gz upper-cases to a full match of the
    	// IOSTAT entry and passes.
    	List<String> fArrayList = new ArrayList<String>();
        fArrayList.add(".*_CELLSRVSTAT_.*\\.DAT\\.(BZ2|GZ)");
        fArrayList.add(".*_INFINIBAND_.*\\.DAT\\.(BZ2|GZ)");
       
        fArrayList.add(".*_EXADATAOSW_.*\\.DAT\\.(BZ2|GZ)");
        
        fArrayList.add(".*_IPMITOOL_.*\\.DAT\\.(BZ2|GZ)");
        fArrayList.add(".*_LSOF_.*\\.DAT\\.(BZ2|GZ)");
        fArrayList.add(".*_EXADATARDS_.*\\.DAT\\.(BZ2|GZ)");
        
        fArrayList.add(".*_DISKIO_.*\\.DAT\\.(BZ2|GZ)");
        fArrayList.add(".*_IOSTAT_.*\\.DAT\\.(BZ2|GZ)");
        fArrayList.add(".*_MEMINFO_.*\\.DAT\\.(BZ2|GZ)");
        fArrayList.add(".*_MPSTAT_.*\\.DAT\\.(BZ2|GZ)");
        fArrayList.add(".*_NETSTAT_.*\\.DAT\\.(BZ2|GZ)");
        fArrayList.add(".*_NETSTATUDP_.*\\.DAT\\.(BZ2|GZ)");
        fArrayList.add(".*_PRVTNET_.*\\.DAT\\.(BZ2|GZ)");
        fArrayList.add(".*_PS_.*\\.DAT\\.(BZ2|GZ)");
        fArrayList.add(".*_PSEO_.*\\.DAT\\.(BZ2|GZ)");
        fArrayList.add(".*_SLABINFO_.*\\.DAT\\.(BZ2|GZ)");
       
        fArrayList.add(".*_TOP_.*\\.DAT\\.(BZ2|GZ)");
        fArrayList.add(".*_VMSTAT_.*\\.DAT\\.(BZ2|GZ)");
        fArrayList.add(".*ExaWatcher_.*\\.DAT\\.(BZ2|GZ)");
        
        fArrayList.add(".*afd\\.file\\.order");
        fArrayList.add(".*acfs\\.file\\.order");
        fArrayList.add(".*binlog\\.config");
        fArrayList.add(".*advm\\.bin\\.0");
        fArrayList.add(".*advm\\.bin\\.dbg");
        fArrayList.add(".*advm\\.bin\\.file\\.order");
        fArrayList.add(".*asm_volumes\\.out");

        Iterator<String> ita = fArrayList.iterator();
        
        while(ita.hasNext()) {
        	// converts the pattern to upper case and trims it before match
        	String name = ita.next().toUpperCase().trim();
        	
        	// Both sides are upper-cased, so matching ignores case; the only escape in the
        	// patterns is \., which upper-casing leaves unchanged.
        	if(file.toUpperCase().trim().matches(name)) {
        		Output.printTrace("Passed ASCII test : " + file, 3);
        		return true;
        	}
        }

        FileInputStream fIn = new FileInputStream(file);
        // Only 200 bytes are read. The buffer is cut to the bytes actually read, so a shorter
        // file is judged on its own content.
        byte[] b = new byte[200];
        // For an empty file read returns -1, and Math.max turns that into a zero-length sample,
        // which has no control bytes and so passes.
        int n = fIn.read(b, 0, b.length);
        b = java.util.Arrays.copyOf(b, Math.max(n, 0));

        int i=0;
        short nonASCIIcount = 0;
        /* Now check for ASCII or non-ASCII */
        for(byte bn : b) {    		
        	// A byte counts when it is a control character that is not whitespace, such as NUL or
        	// ESC; tab, newline and carriage return don't count. Bytes of 0x80 and above
        	// sign-extend to chars from 0xFF80 up, which are not ISO controls, so they never
        	// count.
        	if(!Character.isWhitespace((char)(bn)) && Character.isISOControl((char)(bn))) {
        	  nonASCIIcount++;
        	}

        	// Five control characters in the sample are enough to treat the file as binary. The
        	// stream is closed before the early return.
        	if(nonASCIIcount >= 5) {
        		fIn.close();
        		Output.printTrace("Failed ASCII test : " + file, 3);
        		return false;
        	}

        	i++;
        }    		

        fIn.close();
        Output.printTrace("Passed ASCII test : " + file, 3);
        return true;
    }

    /**
     * Returns false at the first decoded character that is 0 or is 255 and above, and true
     * otherwise, including for an empty array. Decoding uses the platform default charset.
     */
    public static boolean isValidASCII(byte[] b) {
        String temp = new String(b);
        char chr;

        for(int i=0; i<temp.length(); i++) {
            chr = temp.charAt(i);
            if(chr > 0 && chr < 255) {
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Counts the leading decoded characters in the range 1 to 254 and stops at the first one
     * outside it, so "ab" followed by a NUL byte gives 2. The count is in decoded characters,
     * which equals the byte count only when each byte decodes to one character.
     */
    public static long getCurrentPosition(byte[] b) {
        long len = 0;
        String temp = new String(b);
        char chr;

        for(int i=0; i<temp.length(); i++) {
            chr = temp.charAt(i);
            if(chr > 0 && chr < 255) {
                len++;
            } else {
                return len;
            }
        }
        return len;
    }

    /**
     * Returns the size that the script's du command prints for dirLocation, or 0 on any failure.
     * The configured Perl is used if that path exists, otherwise /usr/bin/perl.
     */
    public static long sizeOfDirectory(String dirLocation)
    {
        String command = "";
        String line = "";
        long size = 0;
        String perlexe = "";
        if (new File(Properties.perlexe).exists())
            perlexe = Properties.perlexe;
        else
            perlexe = File.separator + "usr" + File.separator + "bin" + File.separator + "perl";
        try {

            String script = Properties.tfaHome + File.separator + "bin" + File.separator+"tfaosutils.pl";
            // The command string is used only for the trace. exec gets an argument array, so a
            // directory name that contains spaces stays one argument.
            command = perlexe + " " + script + " du "+dirLocation;
            Output.printTrace("FileHelper : Command : "+command,3);
            Process p = Runtime.getRuntime().exec(new String[] {perlexe, script, "du", dirLocation});
            BufferedReader br = new BufferedReader (new InputStreamReader(p.getInputStream()));
            if((line=br.readLine())!=null) {
                Output.printTrace("FileHelper : LINE : "+line, 3);
            }
            br.close();
        } catch(Exception e) {
            Output.printTrace("FileHelper : Exception in sizeOfDirectory "+e.getMessage(),1);
        }

        // If the script prints nothing, line is null and the size stays 0. Non-numeric output
        // is traced and the size also stays 0.
        if(line!=null) {
            // If exec fails before readLine, line keeps its initial empty value, parseLong throws,
            // and the size stays 0.
            try {
                size  = Long.parseLong(line.trim());
            } catch(NumberFormatException e) {
                Output.printTrace("FileHelper : Exception in sizeOfDirectory "+e.getMessage(),1);
            }
        }
        Output.printTrace("FileHelper : Size : "+size,3);
        return size;
    }

    /**
     * Runs the script's chmod command. Both values travel as one argument joined by ~~, so perm
     * 755 and path /a give -perm=755~~-path=/a. Failures are only traced.
     */
    public static void changePermission(String perm,String path)
    {
        String command = "";
        String line = "";
        String separator = "~~";
        String perlexe = "";
        if (new File(Properties.perlexe).exists())
            perlexe = Properties.perlexe;
        else
            perlexe = File.separator + "usr" + File.separator + "bin" + File.separator + "perl";
        try {

            String script = Properties.tfaHome + File.separator + "bin" + File.separator+"tfaosutils.pl";
            String arg = "-perm="+perm+separator+"-path="+path;
            command = perlexe + " " + script + " chmod "+ arg;

            Output.printTrace("FileHelper : Command : "+command,3);
            Process p = Runtime.getRuntime().exec(new String[] {perlexe, script, "chmod", arg});
            BufferedReader br = new BufferedReader (new InputStreamReader(p.getInputStream()));
            if((line=br.readLine())!=null) {
                Output.printTrace("FileHelper : LINE : "+line, 3);
            }
            br.close();
        } catch(Exception e) {
            Output.printTrace("FileHelper : Exception in changePermission "+e.getMessage(),1);
        }
    }

    /**
     * Runs the script's cp command from file1 to file2. Any recurse value other than "1" is sent
     * as "0". A null recurse throws inside the try, is traced, and no copy runs.
     */
    public static void copy(String file1,String file2,String recurse)
    {
        String command = "";
        String line = "";
        String perlexe = "";
        if (new File(Properties.perlexe).exists())
            perlexe = Properties.perlexe;
        else
            perlexe = File.separator + "usr" + File.separator + "bin" + File.separator + "perl";
        try {
            if(!recurse.equals("1"))
            	recurse ="0";

            String script = Properties.tfaHome + File.separator + "bin" + File.separator+"tfaosutils.pl";
            command = perlexe + " " + script + " cp " +
                                  file1+" "+file2+" " +recurse;
            Output.printTrace("FileHelper : Command : "+command,3);
            Process p = Runtime.getRuntime().exec(new String[] {perlexe, script, "cp", file1, file2, recurse});
            BufferedReader br = new BufferedReader (new InputStreamReader(p.getInputStream()));
            if((line=br.readLine())!=null) {
                Output.printTrace("FileHelper : LINE : "+line, 3);
            }
            br.close();
        } catch(Exception e) {
            Output.printTrace("FileHelper : Exception in copy "+e.getMessage(),1);
        }
    }

    /**
     * Returns the trimmed first line printed by the script's getfileowner command, using
     * Properties.perlexe with no /usr/bin/perl fallback. The result is null if the script prints
     * nothing, and the empty string if exec fails before any line is read.
     */
    public static String getFileOwner(String file)
    {
        String command = "";
        String line = "";
        String ownername = null;
        try {
            String script = Properties.tfaHome + File.separator + "bin" +
                      File.separator+"tfaosutils.pl";
            command = Properties.perlexe + " " + script + " getfileowner " + file;

            Output.printTrace("FileHelper getFileOwner : Command : "+command,3);
            Process p = Runtime.getRuntime().exec(new String[] {Properties.perlexe, script, "getfileowner", file});
            BufferedReader br = new BufferedReader (new InputStreamReader(p.getInputStream()));
            if((line=br.readLine())!=null) {
                Output.printTrace("FileHelper getFileOwner : LINE : "+line, 3);
            }
            br.close();
        } catch(Exception e ) {
            Output.printTrace("FileHelper : Exception in getFileOwner "+e.getMessage(),1);
        }

        if(line!=null) {
            ownername = line.trim();
        }
        Output.printTrace("FileHelper : getFileOwner : "+ownername, 3);
        return ownername;
    }

    /**
     * Get user group
     */
    public static String getGroupName(String userName) {
        // Runs id -g -n for userName, using /usr/xpg4/bin/id on Solaris and /bin/id on AIX; the
        // AIX check comes second, so it wins if both report true. The first output line is
        // returned, null if id prints nothing, and the empty string if the call fails before
        // reading.
        String groupName = "";
        String idexe = "/usr/bin/id";
        if (Properties.isSolaris())
            idexe = "/usr/xpg4/bin/id";
        if (Properties.isAIX())
            idexe = "/bin/id";
        String command = idexe + " -g -n " + userName;

        Output.printTrace("FileHelper getGroupName : Command : " + command,3);
        try {
            Process p = Runtime.getRuntime().exec(new String[] {idexe, "-g", "-n", userName});
            BufferedReader br = new BufferedReader(new
                                                   InputStreamReader(p.getInputStream()));
            groupName = br.readLine();
            br.close();
            p.waitFor();
        } catch (Exception e) {
            Output.printTrace("FileHelper : Exception in getGroupName " +
                              e.getMessage(), 1);
        }
        Output.printTrace("FileHelper : getGroupName : " + groupName, 3);
        return groupName;
    }
}
