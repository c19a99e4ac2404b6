/*
 * Reads a stream of serialized TFAMessage objects from a socket or from a supplied input stream,
 * and handles each one as it arrives. A message with an action string is run as a file command on
 * the repository: move, empty or archive. Any other message is forwarded through SendToKafka.send,
 * with its file metadata turned into text. Command paths are built under the configured
 * r.repository root and checked for canonical containment before any file is touched. The read
 * loop runs until an exception ends it.
 */
package oracle.rat.tfa.receiver;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.PrintWriter;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.Date;

import oracle.rat.tfa.entity.FileEntity;
import oracle.rat.tfa.util.Output;

import org.apache.commons.io.FileUtils;

public class TransferData {

	BufferedReader in;
	private Socket	socket	= null;
	private InputStream is ;
	
	/**
	 * Only one input source is set per instance; the other field stays null.
	 */
	public TransferData(Socket s) {
		socket = s;
	}
	public TransferData(InputStream ds) {
		is = ds;
	}
	
    public void start() {
        InputStream inp = null;
        // Get data from Input stream and put to Kafka Manager
        ObjectInputStream ois = null;
        boolean content = true;
        try {
        	// A supplied stream wins over the socket, so an instance built with a stream never
        	// touches the null socket.
        	ois = new ObjectInputStream(is != null ? is : socket.getInputStream());
        	// only the classes a collector's messages hold
        	ois.setObjectInputFilter(ObjectInputFilter.Config.createFilter("oracle.rat.tfa.receiver.TFAMessage;oracle.rat.tfa.entity.FileEntity;"
        			+ "oracle.rat.tfa.entity.Host;java.lang.String;java.lang.Number;java.lang.Long;java.lang.Integer;java.lang.Boolean;java.util.Date;java.util.ArrayList;!*"));
			Output.printTrace("running consumer", 3);
	        // The loop has no exit condition. It stops only when something outside the per-message
	        // catch throws, such as EOFException at end of stream, which the outer handler logs
	        // before start returns.
	        while (true) {
	            Output.printTrace("SendToKafka: waiting for message", 3);
	            // The filter also admits plain types such as String, so a non-message object
	            // throws ClassCastException here and ends the loop.
	            TFAMessage tfaMsg = (TFAMessage)ois.readObject();
	            Output.printTrace("Source of data received: "+tfaMsg.source, 3);
	            Output.printTrace("File name for which data received: "+tfaMsg.name, 3);
	            if (null != tfaMsg.value) {
		            Output.printTrace("Lenght of Mesage="+tfaMsg.value.length(), 3);
	            }
	            Output.printTrace("Action = " + tfaMsg.args, 3);
	            if (content) {
	                try {
	                	// A message carrying args is a command only; its value is never forwarded.
	                	if ( tfaMsg.args != null) {
	                		processCommand(tfaMsg.source,tfaMsg.name,tfaMsg.args);
	                	}
	                	else {
		                	if ( tfaMsg.fe != null) {
			                	FileEntity fe = tfaMsg.fe;
			        			Date ftime = fe.getFirstTime();
			        			Date ltime = fe.getLastTime();
			        			Date lmodified = fe.getLastModified();
			        			Long fsize = fe.getFileSize();
			        			// Each missing metadata field becomes the literal "Null", so send
			        			// always receives four strings.
			        			String tfirstTime = (ftime == null) ? "Null" : ftime.toString();
			        			String tlastTime = (ltime == null) ? "Null" : ltime.toString();
			        			String tlastModified = (lmodified == null) ? "Null" : lmodified.toString();
			        			String tfileSize = (fsize == null) ? "Null" : fsize.toString();
			                    SendToKafka.send(tfaMsg.source, tfaMsg.name, tfaMsg.value, tfaMsg.currentOffset,tfaMsg.prevOffset,tfaMsg.chunkid,tfaMsg.chunkSize,tfaMsg.args,tfaMsg.filetype,tfirstTime,tlastTime,tlastModified,tfileSize);
		                	}
		                	else {
	                            SendToKafka.send(tfaMsg.source, tfaMsg.name, tfaMsg.value, tfaMsg.currentOffset,tfaMsg.prevOffset,tfaMsg.chunkid,tfaMsg.chunkSize,tfaMsg.args,tfaMsg.filetype,"Null","Null","Null","Null");
		                	}
		                    Output.printTrace("SendToKafka done", 3);
	                	}
	                } catch (Exception e1) {
	                    System.out.println("TransferData: Failed to send Data to Kafka.");
	                    System.out.println("Errro: ");
	                    e1.printStackTrace();
	                    System.out.println("Failed File Name: " + tfaMsg.name);
	                }
	            }
	            else {
                    String repo = RGlobal.kvStr.get("r.repository");
                    String tmpFile = repo + File.separator + new String(tfaMsg.name);
                    File fout = new File(tmpFile);
                    if (!fout.getParentFile().exists())
                            fout.getParentFile().mkdirs();
                    FileOutputStream fos = new FileOutputStream(fout);
                    PrintWriter tmpPrw = new PrintWriter(fos, true);
                    tmpPrw.println(new String(tfaMsg.value));
	            }
	        }
		} catch (Exception e) {
            Output.printTrace("Error in transfer data",1);
			System.out.println("Error in transfer data");
			e.printStackTrace();
		}
	}
	/**
	 * Expects an action like "COMMAND:MOVETO=a.log", which yields command MOVETO and value a.log.
	 * Only the piece between the first and second '=' is kept. A missing ':' or '=' throws before
	 * the try block, and the exception propagates to start.
	 */
	public void processCommand(String source,String name,String action) {
		String [] vals = action.split(":");
		String command = null;
		String value = null;

		if (!vals[0].equals("COMMAND")) {
			return;
		}
		
		command = vals[1].split("=")[0];
		value = vals[1].split("=")[1];
		String fileP = null;
		
		try {
			// For MOVETO, value is the destination and name is the file being moved, both under
			// repository/source. An existing destination is archived first, because
			// FileUtils.moveFile refuses to overwrite.
			if (command.equals("MOVETO")) {
				fileP = RGlobal.kvStr.get("r.repository")+File.separator+source+File.separator+value;
				String fileP2 = RGlobal.kvStr.get("r.repository")+File.separator+source+File.separator+name;
				if (!inRepository(fileP) || !inRepository(fileP2)) {
					Output.printTrace("Path outside repository in command "+action,1);
					return;
				}
				Output.printTrace("Move file " + fileP2 + " to "+ fileP, 3);
				archiveFile(source,value);
				FileUtils.moveFile(new File(fileP2), new File(fileP));
			}
			else if (command.equals("EMPTYFILE")) {
				fileP = RGlobal.kvStr.get("r.repository")+File.separator+source+File.separator+name;
				if (!inRepository(fileP)) {
					Output.printTrace("Path outside repository in command "+action,1);
					return;
				}
				// Opening a PrintWriter on the path creates the file or truncates it to zero
				// length.
				PrintWriter writer = new PrintWriter(fileP);
				writer.close();
			}
			else if (command.equals("ARCHIVE")) {
				fileP = RGlobal.kvStr.get("r.repository")+File.separator+source+File.separator+name;
				if (!inRepository(fileP)) {
					Output.printTrace("Path outside repository in command "+action,1);
					return;
				}
				archiveFile(source,name);
			}
			else {
				Output.printTrace("Unknown Command "+action,1);
			}
		}
		catch (Exception e) {
			Output.printTrace("Failed to process command "+action,1);
			e.printStackTrace();
		}
	}
	/**
	 * Canonical paths resolve ".." and symlinks. The appended separator stops a sibling such as
	 * /data/r2 from matching root /data/r, and it also rejects the root itself.
	 */
	private static boolean inRepository(String path) throws IOException {
		String repo = new File(RGlobal.kvStr.get("r.repository")).getCanonicalPath();
		return new File(path).getCanonicalPath().startsWith(repo + File.separator);
	}
	public void archiveFile(String source,String name) {
		File f=null;
		String dstFile;

		// This method checks no containment itself; both callers in this class check the path
		// before calling it.
		dstFile = RGlobal.kvStr.get("r.repository")+File.separator+source+File.separator+name;
		Output.printTrace("File to archive "+dstFile, 3);
		try {
			if ((new File(dstFile)).exists()) {
				// The backup directory name ends with the current time rendered by this pattern.
				// Files archived while the rendered value stays the same share one directory.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyyddmm");
				String fmt = sdf.format(new Date());

				String destP = new File(dstFile).getAbsoluteFile().getParent();
				f = new File(destP+"tfar_bkp_"+fmt);
				if (!f.exists()) {
					f.mkdirs();
				}
				// The true flag creates the directory if needed. If a file of the same name is
				// already there, the move throws and the catch below handles it.
				FileUtils.moveFileToDirectory(new File(dstFile), f, true);
				Output.printTrace("Archived the file "+dstFile, 3);
			}
			else {
				Output.printTrace("Not archived the file "+dstFile, 3);
			}
		}
		catch (Exception e) {
			Output.printTrace("Failed to archive file "+dstFile, 1);
			e.printStackTrace();
		}
	}
}
