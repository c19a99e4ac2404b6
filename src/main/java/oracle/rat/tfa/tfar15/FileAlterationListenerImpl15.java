/*
 * Watches a set of log files through the commons-io monitor and streams their new bytes to a
 * receiver as TFAMessage objects on an ObjectOutputStream. The constructor builds the starting
 * per-file state in two ways: a recursive scan of a directory for files whose FileEntity type
 * matches one of the tracked types, or parsing saved records in the key=value~ form that
 * get_file_record writes. On each observer pass, onStart empties the action queue. The onFile
 * callbacks then compare MD5 prefix checksums against fileList to classify each event as appended
 * data, a move, an emptied file or a delete, and queue an encoded action keyed by modification
 * time. onStop replays the queue in time order through sendDataToReceiver or sendCommandToReceiver
 * and then clears it. fileList and filesTMOrder are shared by all callbacks without
 * synchronisation.
 */
package oracle.rat.tfa.tfar15;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.EOFException;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import oracle.rat.tfa.db.DataAccessor.FileEntityDA;
import oracle.rat.tfa.entity.FileEntity;
import oracle.rat.tfa.entity.Host;
import oracle.rat.tfa.receiver.RGlobal;
import oracle.rat.tfa.receiver.TFAMessage;
import oracle.rat.tfa.util.MD5Checksum;
import oracle.rat.tfa.util.Output;
import oracle.rat.tfa.util.Properties;
import oracle.rat.tfa.util.SocketManager;

import org.apache.commons.io.monitor.FileAlterationListener;
import org.apache.commons.io.monitor.FileAlterationObserver;

public class FileAlterationListenerImpl15  implements FileAlterationListener {
	
		/**
		 * Index of the watched directory or file, used only in trace messages.
		 */
		int cnt;	
		/**
		 * Substrings searched for in a FileEntity type with indexOf, so any type containing, for
		 * example, "OSW" counts as tracked. Only the full constructor fills this set.
		 */
		HashSet<String> ftypes; 
        /**
         * Per-file state keyed by absolute path. An entry's size is what the next
         * sendDataToReceiver call treats as already sent.
         */
        public HashMap<String, FileDetails> fileList;
        /**
         * Maps a file's lastModified time to an encoded action "path~EVENT~ACTION[~target]".
         * Events with the same millisecond replace each other, except deletes, which take the next
         * free key. onStop walks the map in ascending time order.
         */
        public TreeMap<Long, String> filesTMOrder;
        public String hostName;
        public String topic;
        public OutputStream os; 
        
        /**
         * Destination of every TFAMessage, both data chunks and commands. The connection returned
         * by SocketManager in sendDataToReceiver is only tested for null; the bytes are written
         * here.
         */
        public ObjectOutputStream oos; 
        public Socket sock;
        /**
         * port and hostkey are passed, together with topic, to SocketManager before each data
         * send.
         */
        public int port;
        public String hostkey;
        
        /**
         * Per-file state kept between passes. size is the length last sent. checksum is the MD5
         * used to recognise the same content under another name. A checksumlength of -1 means the
         * checksum covers the first 256 bytes (MD5Checksum.getMD5Checksum). A positive value means
         * it covers only the first checksumlength bytes, which is done for files under 256 bytes.
         */
        public class FileDetails{
                public Long size;
                public String checksum;
                /**
                 * chunkid counts the messages sent for the file. currentOffset is the start of the
                 * last chunk sent, prevOffset is the start of the chunk before it, and chunkSize
                 * is the length of the last chunk.
                 */
                public Long chunkid;
                public Long currentOffset;
                public Long prevOffset;
                public Long chunkSize;
                public int checksumlength;
                public Date firsttime,lasttime,lastModified;              
        }
        
        /**
         * Lighter setup that leaves ftypes, sock, port and hostkey unset. filesTMOrder stays null
         * until onStart creates it.
         */
        public FileAlterationListenerImpl15(String topic,ObjectOutputStream oos,int cnt)
        {
                Output.printTrace("FileAlterationListenerImpl15: In Constructor. Dir/File No = "+cnt,3);
                this.topic=topic;
                this.oos = oos;
                this.cnt=cnt;
                this.fileList=new HashMap<String, FileDetails>();
                Host h=new Host();
                this.hostName = h.getHostname().trim();
        }
        
        /**
         * When olm is null, the tracked files come from a recursive scan of _file and get fresh
         * state. Otherwise olm's keys are the files, and each value is a record whose offsets and
         * checksum are restored as they stand.
         */
        public FileAlterationListenerImpl15(String topic,ObjectOutputStream oos, File _file,int cnt,Map<File,String> olm,Socket sock,int port,String hostkey)
        {
            Output.printTrace("FileAlterationListenerImpl15: In Constructor. Dir/File No = "+cnt,3);
            this.topic=topic;
            this.oos = oos;
            this.cnt=cnt;
            this.sock=sock;
            this.port=port;
            this.hostkey=hostkey;
            Host h=new Host();
            this.hostName = h.getHostname().trim();
            this.fileList = new HashMap<String, FileDetails>();               
            ftypes = new HashSet<String>();
           
            ftypes.add("Alert Log");
            ftypes.add("CSSD Agent Log (OHASD)");
            ftypes.add("System Messages Log");
            ftypes.add("_METRICS");
            ftypes.add("OSW");
           
            List<File> files;
            String checksum=null;
            int checksumlength=-1;
            if(olm==null) {
                files = getFiles(_file, ftypes);
            } else {
                files = new ArrayList<File>();
                Set<File> filetemp=olm.keySet();
                files.addAll(filetemp);
            }
                    
            // Each tracked file is queued here as a CHANGE with SENDDATA, keyed by its
            // modification time.
            filesTMOrder = new TreeMap<Long, String>();
                
            // An empty scan falls through to the else branch, whose loop has no files to visit, so
            // olm is never dereferenced.
            if(olm==null && files.size()>0) {
                for (File l : files) {                    
                    // Reset for each file so that one short file's prefix length does not carry
                    // over to the next file.
                    checksumlength=-1;
                    String key=l.getAbsolutePath();
                    long len=l.length();
                    try {
                        // Files of 256 bytes or more get a checksum of their first 256 bytes.
                        // Shorter non-empty files get a checksum over exactly their current
                        // length, so appending later keeps the prefix checksum equal. For example, a 100-byte file stays at
                        // checksumlength 100. Empty files use "0".
                        if(len >= 256) {
 							 checksum = MD5Checksum.getMD5Checksum(key);
 							 Output.printTrace("checksumorig: File: "+key+" length:"+len,3);
 						} else if(len > 0 && len < 256) {
 							 checksum = MD5Checksum.getMD5Checksum_len(key,(int)len);   
 							 checksumlength=(int) len;
 							 Output.printTrace("checksum: File: "+key+" length:"+len,3);
 						} else {
 								checksum="0";
 								Output.printTrace("checksum0: File: "+key+" length:"+len,3);
 							} 		 
 					} catch (Exception e) {
   				  			Output.printTrace("Error while caliculating checksum of "+key,1);
   				  			e.printStackTrace();
 					}
                    Output.printTrace(key+"=="+checksum,3);    
                    FileDetails fd = new FileDetails();
                    // A size of 0 makes the first change send the whole file. For a 1000-byte
                    // file, sendDataToReceiver computes 1000 - 0 = 1000 bytes to send.
                    fd.size = 0L;
                    fd.currentOffset = 0L;
                    fd.prevOffset = 0L;
                    // chunkid starts at 1 and chunkSize at 0, so the first change chunk goes out
                    // with chunkid 2 and currentOffset 0 + 0 = 0.
                    fd.chunkid = 1L;
                    fd.chunkSize = 0L;
                    fd.checksum = checksum;
                    fd.checksumlength = checksumlength;
                    fileList.put(key, fd);
                    Output.printTrace("File added:"+key+" len:"+checksumlength,1);
                    filesTMOrder.put(l.lastModified(), key+"~"+"CHANGE"+"~"+"SENDDATA");
                        //Add l to the TM
                }
            } else {
                for (File l : files) {
                    String val=olm.get(l); 
                    Output.printTrace("processing listener:"+val,3);
                    // A record looks like key=/path~size=10~chunkid=1~... . Each field is split at
                    // '=' and only the text between the first and any second '=' is kept. A field
                    // with no '=' throws ArrayIndexOutOfBoundsException.
                    String vals[]=val.split("~");
                    Map<String, String> map = new HashMap<String, String>();
					for (int i = 0; i < vals.length; i++) {
						map.put(vals[i].split("=")[0].trim(), vals[i].split("=")[1].trim());
					} 
					 FileDetails fd = new FileDetails();
						// Every numeric field must be present, because Long.parseLong(null) throws
						// NumberFormatException and that ends the constructor.
						fd.size = Long.parseLong(map.get("size"));
                        fd.currentOffset = Long.parseLong(map.get("currentOffset"));
                        fd.prevOffset = Long.parseLong(map.get("prevOffset"));
                        fd.chunkid = Long.parseLong(map.get("chunkid"));
                        fd.chunkSize = Long.parseLong(map.get("chunkSize"));
                        fd.checksum = map.get("checksum");
   					    fd.checksumlength = Integer.parseInt(map.get("checksumlength"));
   					    String lastModified=map.get("lastModified");
                        fileList.put(l.getAbsolutePath(), fd);
                        // The queued action uses the record's key text, while fileList is keyed by
                        // l.getAbsolutePath(). The two agree only when the record holds the
                        // absolute path.
                        filesTMOrder.put(l.lastModified(), map.get("key")+"~"+"CHANGE"+"~"+"SENDDATA");
                    }
            }Output.printTrace("fileList Length="+fileList.size(),3);   
        }
		
         /**
          * Walks folder depth first and recurses into anything that is not a regular file after
          * canonicalisation. A file is kept if its path contains "tfar_m", or if it has a
          * FileEntity whose type contains one of ftypes and its path does not end in .swp. The
          * inner loop adds a file once per matching type, so one file can appear several times.
          * The constructor's put by path collapses the repeats.
          */
         static List<File> getFiles(File folder, HashSet<String> ftypes ) 
         {
               List<File> lf = new ArrayList<File>();
               File canonicalFile =null;
               FileEntity fe=null;
               try {
                     String fpath=folder.getAbsolutePath();
                     // If folder is not a directory, listFiles returns null and Arrays.asList
                     // throws. The catch then returns whatever was collected so far.
                     folder = folder.getCanonicalFile(); 
                          
                     for (File f : Arrays.asList(folder.listFiles())) {
                            
                            // Canonical paths resolve symbolic links, so the lookups and the
                            // returned files use the link target.
                            canonicalFile =f.getCanonicalFile();
                            if(!canonicalFile.isFile()) {
                                lf.addAll(getFiles(canonicalFile,ftypes));
                                continue;
                            }
                            
                            FileEntityDA fda = new FileEntityDA();
							// The stored FileEntity is looked up by the canonical absolute path,
							// and a new FileEntityDA is built for each file.
							fe = fda.pIdx.get(canonicalFile.getAbsolutePath());
							String filename = canonicalFile.getAbsolutePath();
							// Without a FileEntity, only paths containing "tfar_m" go on.
							if(!filename.contains("tfar_m") && fe==null) {
							    Output.printTrace("got fe null for "+ canonicalFile.getAbsolutePath(), 3);
							    continue;
		                    }
		                    String ftype=fe==null ? null : fe.getType();
		                     if(ftype==null && !filename.contains("tfar_m")) {
		                         continue;
		                     }

							 for (String ft: ftypes) {
								   // For a "tfar_m" path ftype may be null, but the ||
								   // short-circuits before ftype.indexOf is reached.
								   if((filename.contains("tfar_m") || (ftype.indexOf(ft) >= 0 && !canonicalFile.getAbsolutePath().endsWith(".swp"))) ) {
                                       Output.printTrace("Listener added for:"+canonicalFile,3);
									   lf.add(canonicalFile);
								   }
							 }
                    }
               } catch(Exception e) {
                            Output.printTrace("Failed to get files list for "+folder.getAbsolutePath(),1);
							e.printStackTrace();
				}
			    return lf;
    	}
    
        
        /**
         * Starting each pass with an empty queue means onStop replays only the events seen in this
         * pass.
         */
        @Override
        public void onStart(final FileAlterationObserver observer)        
        {
                Output.printTrace("FileAlterationListenerImpl15: onStart. Dir/File No = "+cnt,3);
                filesTMOrder = new TreeMap<Long, String>();
        }

        /**
         * Appends rather than overwrites. It writes a directory= header line, then one
         * get_file_record line per tracked file, flushing after each line. An empty fileList
         * writes only the header.
         */
        public void dumpFileList(final File f, String dirPath)
        {
            FileWriter fileWriter;
            try {
                    if(!f.exists()) {
                        f.createNewFile();
                    }
                    Output.printTrace("dumpFileList for dir "+dirPath,3);
                    fileWriter = new FileWriter(f.getAbsoluteFile(),true);
                    BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
                    Output.printTrace("dumpFileList for dir "+fileList.entrySet(),3);
                    bufferedWriter.write("directory="+dirPath);
                    bufferedWriter.newLine();
                    bufferedWriter.flush();
                    if(fileList.entrySet().size()>0) {
                        for(Map.Entry<String,FileDetails> entry:fileList.entrySet()) {                                                                
                            String s=entry.getKey();
                            FileDetails fd=entry.getValue();
                            bufferedWriter.write(get_file_record(s,fd));
                            bufferedWriter.newLine();
                            bufferedWriter.flush();        
                    }}
                    bufferedWriter.close();
            } catch(IOException ioe) {
                ioe.printStackTrace();
            }
 }

        /**
         * lastModified is read from disk at call time, not from FileDetails, and File.lastModified
         * gives 0 for a path that no longer exists. Fields are written as name=value and joined
         * with ~, the form the constructor parses back.
         */
        public String get_file_record(String key, FileDetails fd)
        {
            File f = new File(key);            
            String s = "key="+key+"~";
            s+= "size="+fd.size.toString()+"~";
            s+= "checksum="+fd.checksum+"~";
            s+= "chunkid="+fd.chunkid.toString()+"~";
            s+= "currentOffset="+fd.currentOffset.toString()+"~";
            s+= "prevOffset="+fd.prevOffset.toString()+"~";
            s+= "chunkSize="+fd.chunkSize.toString()+"~";
            s+= "checksumlength="+Integer.toString(fd.checksumlength)+"~";
            s+= "lastModified="+new Long(f.lastModified()).toString();
            return s;
        }
        
        public void printFileList()
        {      
                Output.printTrace("File details:",3);
                for(Map.Entry<String,FileDetails> entry:fileList.entrySet()) {                                                                
                        String s=entry.getKey();
                        FileDetails fd=entry.getValue();
                       Output.printTrace("File name = "+s,3);
                       Output.printTrace("File size = "+fd.size,3);
                       Output.printTrace("File checksum = "+fd.checksum,3);
        }}
       
        /**
         * Sends the bytes of fileName that lie beyond the size recorded for it, in chunks of up to
         * 512 KiB, as TFAMessage objects on oos. A type of "create" sends from byte 0, and any
         * other type sends only the tail. currlen is stored as the new size, but the bytes sent
         * are measured against a fresh f.length() read.
         */
        public void sendDataToReceiver(String type, String fileName,long currlen)
        {                     
       		
                if(SocketManager.getAuthenticatedSocketConnectionR(this.topic,this.port,this.hostkey)==null) {
                Output.printTrace("sendDataToReceiver sock1 is null",3);      
                // No receiver connection: stop the monitor
                Output.printTrace("sendDataToReceiver: stopping monitor",3);      
                try {
                    FileMonitor15.monitor.stop();
                } catch(Exception e) {
                    e.printStackTrace(System.out);
                }
                return;
            }
            TFAMessage msg; 
            long prevLen=0;
            // 512 * 1024 = 524288 bytes. It shrinks only for the final piece, so 1,200,000 new
            // bytes go out as 524288, 524288 and 151424.
            int chunkSize = 512*1024;
            byte[] chunk = null;
            long dataLen;
            String checksum = null;
            FileDetails fd;
            RandomAccessFile raf = null;
            String filecontent = null;
            String key = fileName;
            FileEntity _fe_=null;
            FileEntityDA feda = new FileEntityDA();
            // Looked up by the path exactly as passed in, which onStop takes from the queued key.
            _fe_ = feda.pIdx.get(fileName);
            Output.printTrace("key = "+key, 3);
            
        	boolean found=false;
        	// Paths containing metadata that end in params.out or timeline.out, or that contain
        	// "tfar_m", skip the FileEntity check. Every other path needs a FileEntity with a
        	// non-null type containing one of ftypes, and must not end in .swp.
        	if(fileName.contains("metadata") && (fileName.endsWith("params.out") || fileName.endsWith("timeline.out") || fileName.contains("tfar_m"))) {
        	    found=true;    
            } else {
        		if(_fe_ == null) {
     			   return; 
                }
                String ftype=_fe_.getType();
        		Output.printTrace("got file type "+ftype, 3);
        		if(ftype==null) {
            	   return;
                }
        		for (String ft : ftypes) {
                    Output.printTrace("got file type "+ft, 3);
        			if(ftype.indexOf(ft)>=0 && !fileName.endsWith(".swp")) {
        				found=true;
        				break;
        			}
        		}
    		}
            File file = new File(fileName);
                
            Output.printTrace("found for key :"+fileName+" is :"+ found, 3);
    		if(!found) {
      			return;
    		}

    		String filetype="";
    		String c_name=RGlobal.c_name;

    		// The filetype string carries five ~-joined fields: type, component, instance,
    		// database and cluster name. The cluster name comes from getclustername, which also
    		// stores it in RGlobal.c_name so later calls skip the lookup.
    		if(_fe_!=null) {
    		    Output.printTrace("fe is not null", 3);     
            	       if(c_name!=null) {
                        } else {
                            Output.printTrace("RGlobal.c_name is null", 3);                
                            c_name=this.getclustername(this.hostName);
                        }
                        Output.printTrace("cluster name:"+c_name, 3);
                		   filetype=_fe_.getType()+"~"+_fe_.getComponent()+"~"+_fe_.getInstance()+"~"+_fe_.getDatabase()+"~"+c_name;

          } else if(fileName.contains("metadata")) {
              Output.printTrace("found file"+fileName, 3);
              // A metadata file with no FileEntity gets _METRICS in its first four fields.
              filetype="_METRICS~_METRICS~_METRICS~_METRICS~"+c_name;
          }Output.printTrace("FileName,length="+fileName+","+currlen, 3);
              Output.printTrace("FileName,filetype="+fileName+","+filetype, 3);
        
              // prevLen is the size recorded after the last send. size is moved to currlen before
              // any bytes are read, so the next call measures from currlen.
              if(fileList.containsKey(key)) {
                      prevLen = fileList.get(key).size;
                      Output.printTrace("Found file "+key+" in the list and prev len = "+prevLen,3);
                  fileList.get(key).size = currlen;
              } else {                   
                      try {
         					if(currlen >= 256) {
   								  checksum = MD5Checksum.getMD5Checksum(fileName);
   							} else if(currlen > 0 && currlen < 256) {
   							   checksum = MD5Checksum.getMD5Checksum_len(fileName,(int)currlen);
   							} else {
   							    checksum="0"; 
   						  }
          		    } catch (Exception e) {
                          Output.printTrace("Error while caliculating checksum",1);
                          e.printStackTrace();
                      }
                      fd = new FileDetails();
                      fd.size = currlen;
                      fd.currentOffset = 0L;
                      fd.prevOffset = 0L;
                      fd.chunkid = 1L;
                      fd.chunkSize = currlen;
                      fd.checksum = checksum;
                      // Same checksum span rule as the constructor: -1 for 256 bytes or more,
                      // otherwise the current length, which is 0 for an empty file.
                      fd.checksumlength = currlen >= 256 ? -1 : (int) currlen;
                      this.fileList.put(key, fd);
                      Output.printTrace("File added:"+key+" len:"+currlen,3);
                      Output.printTrace("Added file to the list",3);
              }
                dataLen = 0;
                Output.printTrace("param len:"+currlen,3);
                // An empty "tfar_m" file gets a 300 ms pause before its length is read again from
                // disk below.
                if (fileName.contains("tfar_m") && currlen == 0) {
 					
 					try {
 						Thread.sleep(300);
 					} catch(Exception e) {} 					
 				}
 				
 				File f = new File(fileName);
                // The send length comes from this fresh read, not from currlen, so bytes written
                // since the event are included.
                long currentLength = f.length();
                long clen=currentLength;
                Output.printTrace("currlen:"+currentLength,3);
                try {
                      //read file and send data to receiver
                        Output.printTrace("got type "+type,3);  
                        // A create ignores the stored size and sends from byte 0.
                        if(type.equals("create")) {                              
                         	  prevLen = 0;
                         	  Output.printTrace("Setting prevLength as 0",3);
                        }

                        raf = new RandomAccessFile(fileName,"r");                                                   
                        
                        // get the new data appended to the file since the last read
                        dataLen = clen - prevLen;  
                        
                        Output.printTrace("dataLength to send to R="+dataLen, 3);
                        // file got shorter: send it again from the start
                        if (dataLen < 0) {
                        	 // Example: a file recorded at 5000 bytes that is now 3000 bytes gives
                        	 // -2000, so all 3000 bytes are sent from offset 0.
                        	 dataLen = clen;
                        	 prevLen = 0;
                        }

                        while(dataLen > 0) // send the new data to the receiver chunk by chunk
                        {
                        		//write data to receiver
                                raf.seek(prevLen);
								if (dataLen < chunkSize) {
                                    chunkSize = (int) dataLen;
                                }
                                Output.printTrace("chunkSize="+chunkSize,3);
                                chunk = new byte[chunkSize];
                                // readFully throws EOFException if the file is now shorter than
                                // clen. The catch below logs it, and the finally block closes the
                                // file.
                                raf.readFully(chunk);	
                                // Bytes are decoded with the platform default charset. Chunk edges
                                // fall on byte counts, so a multi-byte character can be split
                                // between two messages.
                                filecontent = new String(chunk);
                                Output.printTrace("\nContent Length:"+filecontent.length(),3);
                                Output.printTrace("\nFile Content:"+filecontent, 3);
                                
                                // Returning here skips the remaining chunks, and the finally block
                                // still closes raf.
                                if(oos==null) {
                                         Output.printTrace("object output stream is null",3);
                                         return;
                                }
                                
                                // For non-create sends, each chunk advances the entry:
                                // currentOffset becomes the old currentOffset plus the previous
                                // chunkSize, which is the start of the bytes now sent. From
                                // constructor state (offset 0, chunkSize 0, chunkid 1), a
                                // 1000-byte chunk goes out as chunkid 2 at offset 0. A later
                                // 500-byte chunk goes out as chunkid 3 at offset 1000, with
                                // prevOffset 0. A create leaves all four fields as stored.
                                if(!type.equals("create")) {             
                                  fileList.get(key).chunkid = fileList.get(key).chunkid + 1;
                                  fileList.get(key).prevOffset = fileList.get(key).currentOffset;
                                  fileList.get(key).currentOffset = fileList.get(key).currentOffset + fileList.get(key).chunkSize;
                                  fileList.get(key).chunkSize = (long) chunkSize;
                                } 
                                Output.printTrace("msg:"+hostName+","+fileName+","+ fileList.get(key).currentOffset,3);
                         			msg = new TFAMessage(hostName,fileName,filecontent,fileList.get(key).currentOffset,fileList.get(key).prevOffset,fileList.get(key).chunkid,fileList.get(key).chunkSize,filetype,_fe_);
 									if(oos==null) {
 											  Output.printTrace("oos is null",3);
 									}
 	                        				 oos.writeObject(msg);                                 
 	                        				 // reset clears the stream's record of objects already
 	                        				 // written. The next writeObject then serialises the
 	                        				 // message in full instead of as a back-reference, and
 	                        				 // earlier messages are not held by the stream.
 	                        				 oos.reset();
                                
                                // After the last piece, prevLen equals clen and dataLen reaches 0,
                                // which ends the loop.
                                prevLen += chunkSize;
                                dataLen = clen - prevLen;                                
                         }
                } catch(EOFException eofe) {
                        System.out.println("EOFException while sending data to R");
                        System.out.println("File Details: "+type+","+fileName+","+clen);
                        System.out.println("prevLength,dataLength="+prevLen+","+dataLen);
                        eofe.printStackTrace();
                } catch(Exception e) {
                        Output.printTrace("Error  while sending data to R",1);
                        System.out.println("Error while sending data to R for the file: \n"+type+","+fileName+","+ clen);
                        e.printStackTrace();
                } finally {
         			// if possible, close the RAF_report file
         		    if (raf != null)
         		       try { raf.close();	}	catch (IOException e) {  }
         		}                        
        }
        
        /**
         * Writes a TFAMessage with no content that carries cmd, such as COMMAND:MOVETO=/new/path,
         * for filename. A failed write is only logged, and the command is not sent again.
         */
        public void sendCommandToReceiver(String filename,String cmd)
        {
                TFAMessage msg = new TFAMessage(this.hostName,filename,null,cmd);
                try {
                    oos.writeObject(msg);
                    oos.reset();
                } catch(Exception e) {
            	    Output.printTrace("Error occured while sending ommand "+cmd+ "to R",1);
            	    System.out.println("Error occured while sending command "+cmd+"to R");
            	    e.printStackTrace();
				}
        }
        
        public void sendData(String file)
        {
        }
        
        @Override
        public void onDirectoryCreate(final File directory)
        {
                Output.printTrace("Directory Create: " + directory.getAbsolutePath(),3);
        }
    
        @Override
        public void onDirectoryChange(final File directory)
        {
                Output.printTrace("Directory Change: " + directory.getAbsolutePath(),3);
        }
    
        @Override
        public void onDirectoryDelete(final File directory)
        {
                Output.printTrace("Directory Delete: " + directory.getAbsolutePath(),3);
        }
    
        /**
         * Classifies a new path by its getMD5Checksum value, which is taken whatever the file's
         * length. A non-empty file whose checksum equals a tracked entry's checksum is queued as a
         * move from that entry's path and is not added to fileList. An empty file is queued for
         * SENDDATA without an entry. Any other file is added with addFileToFilesList and queued
         * for SENDDATA.
         */
        @Override
        public void onFileCreate(final File file)
        {
                String key=file.getAbsolutePath();
                Output.printTrace("File Create: " + key,3);
                String fileToMoveTo = null;
                int fileChecked=0;
                String checksum = "0";
                try {

					// A "tfar_m" file gets a 300 ms pause before its length is read.
					if(key.contains("tfar_m")) {
						
						try {
							Thread.sleep(300);
						} catch(Exception e) {} 					
					}

                   if(file.length()>0) { 
                        checksum = MD5Checksum.getMD5Checksum(key);
                        Output.printTrace("Checksum of file "+key+" is "+checksum,3);
                        // The first tracked entry with an equal checksum wins. When several match,
                        // HashMap iteration order decides which one.
                        for(Map.Entry<String,FileDetails> e:fileList.entrySet()) {
                                String s=e.getKey();
                                FileDetails fd=e.getValue();
                                Output.printTrace("File Name = "+ s,3);
                                Output.printTrace("File Size = "+ fd.size,3);
                                Output.printTrace("File Checksum = "+ fd.checksum,3);
                                if(checksum.equals(fd.checksum)) {
                                        fileToMoveTo = s;
                                        fileChecked = 2;
                                        break;
                                }  
                        }
                   } else {
                            fileChecked = 1;
                   }
			       // fileChecked is 0 for a new file, 1 for an empty one and 2 for a checksum
			       // match.
			       if(fileChecked==1) {
                            Output.printTrace("Touch file "+key,3);
                            filesTMOrder.put(file.lastModified(),key+"~"+"CREATE"+"~"+"SENDDATA");
                   } else if(fileChecked==2) {
                            Output.printTrace("Move "+fileToMoveTo+" to "+key,3);
                            filesTMOrder.put(file.lastModified(),key+"~"+"CREATE"+"~"+"MVFILE"+"~"+fileToMoveTo);
                   } else {                            
                            //Add file to list
                            Output.printTrace("New file "+key+" created",3);
                            addFileToFilesList(file);
                            filesTMOrder.put(file.lastModified(),key+"~"+"CREATE"+"~"+"SENDDATA");                   
                }
        } catch(Exception e) {
                e.printStackTrace();
         }

        //compare with filelist to find if this is a mv/touch file
        }

        
        /**
         * A matching checksum, or the "0" of a file that was empty when added, means the old
         * content is still there at the start, so only appended data needs sending. An empty file
         * becomes EMPTYFILE. Otherwise a tracked file with the new checksum is treated as the move
         * source. With no match, nothing is queued.
         */
        @Override
        public void onFileChange(final File file) 
        {
        	
        	
                String key=file.getAbsolutePath();
                String checksum=null;
                String currkey = file.getAbsolutePath();
                String fileToMatchKey=null;
                Output.printTrace("File Change: " + key,3);
                try {
                        // A non-empty untracked file is added with size 0 and the checksum just
                        // computed. The comparison below therefore matches, and the whole file is
                        // queued for sending.
                        if(file.length()>0) {
                            if(fileList.keySet().contains(currkey)) {
                                // The new checksum is computed over the same span as the stored
                                // one, either the first 256 bytes (-1) or the stored prefix length.
                                // This keeps the comparison like for like.
                                if(fileList.get(currkey).checksumlength==-1) {
                                    checksum = MD5Checksum.getMD5Checksum(key);
                                    Output.printTrace("full checksum:"+currkey,3);
                                } else {
                                    checksum = MD5Checksum.getMD5Checksum_len(key,fileList.get(currkey).checksumlength);  
                                    Output.printTrace("len checksum:"+currkey+" len:"+fileList.get(currkey).checksumlength,3);
                                }
                            } else {
                                 Output.printTrace("fileList does not contain file :"+currkey,3);
					int checksumlength=-1;
					long len=file.length();
 					 try {
 							if (len >= 256) {
 								checksum = MD5Checksum.getMD5Checksum(currkey); 
 						    	Output.printTrace("checksumorig: File: "
 										+ currkey + " length:" + len, 3);
 							} else if (len > 0 && len < 256) {
 								checksum = MD5Checksum.getMD5Checksum_len(
 										currkey, (int) len);
 								checksumlength = (int) len;
 						        Output.printTrace("checksum: File: "
 										+ currkey + " length:" + len, 3);
 							} else {
 								checksum = "0";
 								Output.printTrace("checksum0: File: "
 										+ currkey + " length:" + len, 3);
 							}
 					 } catch (Exception e) {
   						Output.printTrace("onFileChange:Error while caliculating checksum of "+currkey,1);
   						e.printStackTrace();
 						 }
  				 FileDetails fd=new FileDetails();
 							fd.size = 0L;
   							fd.currentOffset = 0L;
   							fd.prevOffset = 0L;
   							fd.chunkid = 1L;
   							fd.chunkSize = 0L;
   							fd.checksum = checksum;
   							fd.checksumlength = checksumlength;
                                fileList.put(currkey, fd);
                                Output.printTrace("fileList added file file :"+currkey,3);
                            }
                        } else {                   
                                // An empty file still counts as appended data when its stored
                                // checksum is "0"; otherwise it becomes EMPTYFILE below.
                                checksum="0";
                        } 
                } catch(Exception e) {
                        Output.printTrace("Error while caliculating checksum",1);
                        e.printStackTrace();
                }	
                
                // Only an empty file that was never tracked reaches this return, since non-empty
                // untracked files were added above.
                if(!fileList.containsKey(key)) {
                    Output.printTrace("Did not find the file "+key,3);
                    return;
                }
                
                Output.printTrace("checksum of file before change="+this.fileList.get(key).checksum,3);
                Output.printTrace("checksum of file after change:"+checksum,3);

                if(this.fileList.get(key).checksum.equals(checksum) || this.fileList.get(key).checksum.equals("0")) {     
                                Output.printTrace("Content added to file "+key,3);
                                filesTMOrder.put(file.lastModified(),key+"~"+"CHANGE"+"~"+"SENDDATA");
                } else {
                    if(file.length() ==0 && this.fileList.get(key).size>=0) {
						filesTMOrder.put(file.lastModified(),key+"~"+"CHANGE"+"~"+"EMPTYFILE"+"~"+key);
					} else {
                        // The file's own entry holds a different checksum, so a match here is
                        // another tracked path with the same prefix. The queued MVFILE names that
                        // path as the source.
                        for(Map.Entry<String,FileDetails> e:fileList.entrySet()) {
                                String s=e.getKey();
                                FileDetails fd=e.getValue();
                                Output.printTrace("File Name = "+ s,3);
                                Output.printTrace("File Size = "+ fd.size,3);
                                Output.printTrace("File Checksum = "+ fd.checksum,3);
                        
                                if(checksum.equals(fd.checksum)) {
                                    fileToMatchKey = s;
                                    break;
                                }
                    }
                    if(fileToMatchKey!=null) {
                            //Move file
                            Output.printTrace("Move "+fileToMatchKey+" to "+key,3);
                            filesTMOrder.put(file.lastModified(),key+"~"+"CHANGE"+"~"+"MVFILE"+"~"+fileToMatchKey);
                    } else {
                            Output.printTrace("Check sum of file "+key+" not matched with any file",3);
                    }
                }
        }
        }

    
        /**
         * File.lastModified returns 0 for a path that no longer exists. Deletes are therefore
         * usually keyed at 0, 1, 2 and so on, stepping past taken keys, and they replay before any
         * create or change in the same pass.
         */
        @Override
        public void onFileDelete(final File file) 
        {
                Output.printTrace("File Delete: " + file.getAbsolutePath(),3);
                String key = file.getAbsolutePath();
                long t = file.lastModified();
                while(filesTMOrder.containsKey(t)) {
                    t++;
                }
                filesTMOrder.put(t,key+"~"+"DELETE"+"~"+"ARCHIVE"+"~"+key);
        }

        /**
         * Replays the queued actions in ascending key order. CREATE or CHANGE with SENDDATA sends
         * data. MVFILE sends COMMAND:MOVETO with the new path to the source path held in field 3.
         * EMPTYFILE and DELETE send EMPTYFILE or ARCHIVE for the path itself. The split on ~
         * assumes no path contains ~.
         */
        @Override
        public void onStop(final FileAlterationObserver observer)     
        {
                Output.printTrace("FileAlterationListenerImpl15: onStop. Dir/File No = "+cnt,3);
                String key;
                File file;
                Output.printTrace("No of files changed = "+filesTMOrder.size(),3);
                for(Map.Entry<Long,String> entry:filesTMOrder.entrySet()) {                                                                
                        Long lastModified=entry.getKey();
                        String value=entry.getValue();
                        Output.printTrace(lastModified+" => "+value,3);
                        String vals[]=value.split("~");                                                        
                        key=vals[0];
                        // The file length is read at replay time, not at event time.
                        file = new File(key);                                                        
                        if(vals[1].equals("CREATE")) {
                                if(vals[2].equals("SENDDATA")) {
                                        sendDataToReceiver("create",key,file.length());
                                } else if(vals[2].equals("MVFILE")) {    //File move
                                        sendCommandToReceiver(vals[3],"COMMAND:MOVETO="+key);
                                }                                                        
                        } else if(vals[1].equals("CHANGE")) {
                            if(vals[2].equals("SENDDATA")) {
                                sendDataToReceiver("change",key,file.length());
                            } else if(vals[2].equals("MVFILE")) {    //File move
                                sendCommandToReceiver(vals[3],"COMMAND:MOVETO="+key);
                            } else if(vals[2].equals("EMPTYFILE")) {
								sendCommandToReceiver(vals[3],"COMMAND:EMPTYFILE="+vals[3]);
						   	}                                     
                        } else if(vals[1].equals("DELETE")) {
                                sendCommandToReceiver(vals[3],"COMMAND:ARCHIVE="+vals[3]);
                        }   
                }
                // Clearing after replay keeps an action from being sent twice if onStop runs again
                // before the next onStart.
                filesTMOrder.clear();    
        }

        /**
         * Resolves a cluster name in this order: the value from Properties; then, if crsHome is
         * set, the trimmed last line printed by crsHome/bin/cemutlo -n; and, if crsHome is null or
         * empty, the argument itself. If the command prints nothing or fails, the result is null.
         * The result is stored in RGlobal.c_name in every case.
         */
        public String getclustername(String c_name)
        {        
                Properties g_env = Properties.getInstance();        
                String cl_name = g_env.getClusterName();                
                if(cl_name==null) {
                    System.out.println("c_name null from prop");            
                    String crshome = g_env.crsHome;        
                    if(crshome==null || crshome.isEmpty()) {
                        System.out.println("crs home is null");
                        cl_name=c_name;
                    } else {            
                        System.out.println("crs_home:"+crshome);    
                        String cmd = crshome.trim()+"/bin/cemutlo -n";
                        try {
                            Process ps = Runtime.getRuntime().exec(cmd);
                            BufferedReader cin = new BufferedReader(new InputStreamReader(ps.getInputStream()));
                            String s = null;
                            // Each output line overwrites cl_name, so the last line printed wins.
                            while ((s = cin.readLine()) != null) {            
                                 System.out.println("new:"+s);
                                 cl_name=s.trim();
                            }                                                    
                       } catch (Exception e) {
                            e.printStackTrace();
                            System.out.println("Exception getclustername FileAlterationListenerImpl15");
                       } 
                    }
                }
                System.out.println("final c_name:"+cl_name);        
				RGlobal.c_name = cl_name;	
                return cl_name;
        }

        /**
         * Records a file with its current length as size, so a later change sends only the bytes
         * beyond it. Files under 256 bytes get a checksum over their exact length, and empty files
         * keep checksum "0" with checksumlength -1. chunkSize is set to the length, so the first
         * change chunk goes out at a currentOffset equal to that length.
         */
        public void addFileToFilesList(final File file)
        {
            String key = file.getAbsolutePath();
            FileDetails fd=new FileDetails();
            String checksum = "0";
            int checksumlength = -1;
            
            try {
                    if(file.length()>=256) {
                        checksum = MD5Checksum.getMD5Checksum(key);
                    } else if (file.length() > 0 && file.length() < 256){
                        checksum = MD5Checksum.getMD5Checksum_len(key,(int) file.length());
                        checksumlength = (int) file.length();
                    }                        
            } catch (Exception e) {
                    Output.printTrace("Error while caliculating checksum of "+ file, 1);
                    e.printStackTrace();
            }
                                
            fd.size = file.length();
            fd.currentOffset = 0L;
            fd.prevOffset = 0L;
            fd.chunkid= 1L;
            fd.chunkSize= file.length();
            fd.checksum= checksum;
            fd.checksumlength = checksumlength;
            fileList.put(key, fd);
            Output.printTrace("File added:"+key+" len:"+checksumlength,3);
    }        
}
