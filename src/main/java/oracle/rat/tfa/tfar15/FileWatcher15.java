/*
 * Timer task that polls one file's modification time. When the time changes, it streams the bytes
 * added since the last recorded offset as TFAMessage objects on the shared ObjectOutputStream.
 * Offsets are kept per host-path key in fileList, which is loaded from filelist.properties in the
 * working directory when the object is built.
 */
package oracle.rat.tfa.tfar15;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TimerTask;
import java.util.TreeMap;

import oracle.rat.tfa.entity.Host;
import oracle.rat.tfa.receiver.TFAMessage;
import oracle.rat.tfa.util.Output;

public class FileWatcher15 extends TimerTask
{
	private long timeStamp;// last seen modification time of the file
	private File file;
	public String hostName;
	public String topic;
	/**
	 * Maps hostName-absolutePath to the number of bytes already sent.
	 */
	public TreeMap<String, Long> fileList;
	public ObjectOutputStream oos;

	public FileWatcher15( File file, String topic, ObjectOutputStream oos) {
		this.file = file;
		this.topic = topic;
		this.oos = oos;
		// Seeding with the current time means run sends nothing until the file is modified after
		// this point.
		timeStamp = file.lastModified();
		readFileList();
		this.hostName = new Host().getHostname().trim();
	}

	/**
	 * Loads filelist.properties from the working directory and restores the saved offsets into
	 * fileList.
	 */
	public void readFileList() {
		TreeMap<String, Long> map = new TreeMap<String, Long>();
		java.util.Properties p = new Properties();
		try {
			// Errors print Read Error and leave fileList with the entries parsed before the
			// failure, or empty if the file is missing.
			p.load(new FileInputStream("filelist.properties"));
			for (Object name : p.keySet()) {
				map.put((String)name, Long.valueOf(p.getProperty((String)name)));
			}
		} catch(Exception ex) {
			System.out.println("Read Error");
		}

		fileList = new TreeMap<String, Long>(map);
	}

	/**
	 * Saves fileList to filelist.properties, so that a later readFileList resumes from these
	 * offsets.
	 */
	public void dumpFileList() {
		TreeMap<String, Long> sorted_map = new TreeMap<String, Long>(fileList);
		java.util.Properties p = new Properties();
		Set keys = sorted_map.entrySet();
		Iterator itr = keys.iterator();
		String key;
		String value;
		while(itr.hasNext()) {
			Map.Entry entry = (Map.Entry)itr.next();
			key = (String)entry.getKey();
			value = sorted_map.get(key).toString();
			p.put(key, value);
		}
		try {
			p.store(new FileOutputStream("filelist.properties"), null);
		} catch(Exception ex) {
			System.out.println("Dump Error "+ex.getMessage());
		}
	}

	/**
	 * Sends the bytes from the saved offset up to filesize. For example, offset 0 and size
	 * 1,200,000 give chunks of 524288, 524288 and 151424 bytes, and then 1,200,000 is stored. A
	 * file that shrank gives a negative count, so nothing is sent but the smaller size is stored.
	 */
	public void sendDataToKafka(String event, String absolutepath, long filesize){
		
		String key = hostName+"-"+absolutepath;
		String buffer = null;
		long offset = 0;
		long next_offset = 0;
		if ( fileList.containsKey(key) ) { 
			offset = fileList.get(key);
		}
		// The new size is recorded only after all bytes were sent, so a failed send is retried.
		RandomAccessFile file = null;
		long bytes_to_read = 0;
		int bytes_to_put_in_msg = 1024 * 512;
		byte[] line_bytes = null;

		Output.printTrace("Source: "+hostName, 3);
		try {
			RandomAccessFile raf = new RandomAccessFile (absolutepath, "r");
			bytes_to_read = filesize - offset;
			// send the newly appended bytes in chunks of at most 512 KB
			while ( bytes_to_read > 0 ) {
				raf.seek(offset);
				if (bytes_to_read < bytes_to_put_in_msg ) {
					bytes_to_put_in_msg = (int)bytes_to_read;	
				} 
				byte[] buff = new byte[bytes_to_put_in_msg];
				raf.readFully(buff);
				// Decodes with the platform default charset.
				String thisFileStr = new String(buff);
				
				Output.printTrace("\nContent Length:"+thisFileStr.length(), 3);
				Output.printTrace("\nFile Content:"+thisFileStr, 3);
				
				TFAMessage msg = new TFAMessage(hostName, absolutepath, thisFileStr);
				oos.writeObject(msg);
				// Resetting after each write keeps the stream from caching sent messages, so every
				// chunk goes out in full.
				oos.reset();
				offset += bytes_to_put_in_msg;
				bytes_to_read = filesize - offset;
			}
			raf.close();
			fileList.put(key, filesize);
		} catch(Exception e) {
			System.out.println("Send Error "+e.getMessage());
		}
	}

	public void onChange( File file ) {
		sendDataToKafka(new String("change"), file.getAbsolutePath(), file.length());
	}

	  @Override
	  public final void run()
	  {
		long timeStamp1 = file.lastModified(); // current modification time of the file
    		if ( this.timeStamp != timeStamp1)
    		{
    			this.timeStamp = timeStamp1; // update the modified time_stamp
    			onChange(file);
    		}
	  }
}
