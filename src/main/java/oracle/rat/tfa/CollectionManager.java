/*
 * Reads stored Collection records through cursors over the DbManager entity store and reports them
 * to a PrintWriter or the log file, and stops a running collection by id. Stopping works in
 * stages: interrupt the local thread group named by the id, optionally send a stop request over a
 * secure socket to every other node in the collection's node list, wait, delete the collection's
 * directories, then drop that id's entries from the shared Collection.remoteCollectionMessages.
 * isCollectionRunning uses the same thread group lookup, so both depend on collection threads
 * being grouped under their collection id.
 */
package oracle.rat.tfa;

import com.sleepycat.je.CursorConfig;
import com.sleepycat.je.DatabaseException;
import com.sleepycat.persist.EntityCursor;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Set;

import javax.net.ssl.SSLSocket;

import oracle.rat.tfa.analysis.Globals.Global;
import oracle.rat.tfa.db.DataAccessor.CollectionDA;
import oracle.rat.tfa.entity.Collection;
import oracle.rat.tfa.entity.Host;
import oracle.rat.tfa.nls.Omsg;
import oracle.rat.tfa.nls.Oprint;
import oracle.rat.tfa.singletons.DbManager;
import oracle.rat.tfa.util.LogFile;
import oracle.rat.tfa.util.Output;
import oracle.rat.tfa.util.Properties;
import oracle.rat.tfa.util.SocketManager;
import oracle.rat.tfa.util.ThreadUtilities;

import org.apache.commons.io.FileUtils;

public class CollectionManager {

	/**
	 * Writes every stored collection as a block of localized messages keyed by message id; the
	 * result string only says whether at least one record was reached, even if an exception
	 * stopped the loop early.
	 */
	public static String printCollections(PrintWriter out) {
		String sPrint="ALL COLLECTIONS PRINTED";
		int count = 0;
		EntityCursor<Collection> colCursor = null;
		new Oprint("en-US","en","UTF-8","US");
		Omsg omsg = new Omsg("en-US","en","UTF-8","US");
        try {
        // The cursor is opened before the loop and must be closed in the finally block, or the
        // underlying database cursor stays held.
        colCursor = DbManager.getInstance().getAllEntities(Collection.class).entities();
        for (Iterator<Collection> i = colCursor.iterator(); i.hasNext();) {
             Collection collectionEntity = i.next();
             count++;
             out.println("######################################");
             // Each field goes through a message key so the label is localized; primitive values
             // are boxed because write takes objects.
             omsg.write(out, "TFA10259", collectionEntity.getCollectionId());
             omsg.write(out, "TFA11694", collectionEntity.getTFAVersion());
             omsg.write(out, "TFA11662", collectionEntity.getTFABuildId());
             omsg.write(out, "TFA11080", Boolean.valueOf(collectionEntity.isManual()));
             omsg.write(out, "TFA11397", collectionEntity.getRequestUser());
             omsg.write(out, "TFA11082", collectionEntity.getMasterHost());
             omsg.write(out, "TFA11157", collectionEntity.getNodeList());
             omsg.write(out, "TFA10251", collectionEntity.getTag());
             omsg.write(out, "TFA11893", collectionEntity.getZipFileName());
             omsg.write(out, "TFA10492", collectionEntity.getDiagcollectLog());
             omsg.write(out, "TFA10307", collectionEntity.getComponentList());
             omsg.write(out, "TFA11565", collectionEntity.getStartTime());
             omsg.write(out, "TFA10678", collectionEntity.getEndTime());
             omsg.write(out, "TFA10788", Long.valueOf(collectionEntity.getFilesInRange()));
             omsg.write(out, "TFA11512", Long.valueOf(collectionEntity.getSizeOfFilesInRange()));
             omsg.write(out, "TFA11508", Long.valueOf(collectionEntity.getSizeOfExtraFiles()));
             omsg.write(out, "TFA11510", Long.valueOf(collectionEntity.getSizeOfFilesBeforeZip()));
             omsg.write(out, "TFA11893", Long.valueOf(collectionEntity.getZipFileSize()));
             omsg.write(out, "TFA11190", Long.valueOf(collectionEntity.getNumTrimmedFiles()));
             omsg.write(out, "TFA11782", Long.valueOf(collectionEntity.getTrimSavings()));
             omsg.write(out, "TFA10264", Long.valueOf(collectionEntity.getCollectionTime()));
             omsg.write(out, "TFA10257", Integer.valueOf(collectionEntity.getScore()));
             
        }
        } catch (Exception e) {
        	// Exceptions are swallowed after a trace, so a partial listing still returns normally.
        	Output.printTrace("Exception: in print collections",1);
        } finally {
            if (colCursor != null) colCursor.close();
        }
        // With no records, or a failure before the first one, the count stays 0 and the empty
        // message is returned.
        if (count == 0) sPrint="NO COLLECTIONS TO PRINT";
		return sPrint;
	}

	/**
	 * Writes one '!'-separated line per collection, optionally limited to one request user and to
	 * recent collections; returns SUCCESS, FAILED on an exception, or NO COLLECTIONS TO PRINT when
	 * nothing was written, which overrides FAILED as well.
	 */
	public static String printCollections(PrintWriter out,long sinceDays, String requser) {
		String sPrint="SUCCESS";
		int count = 0;
		EntityCursor<Collection> colCursor = null;
        try {
             colCursor = DbManager.getInstance().getAllEntities(Collection.class).entities();
             for (Iterator<Collection> i = colCursor.iterator(); i.hasNext();) {
                  Collection collectionEntity = i.next();
                  // A null requser disables the user filter; otherwise the match ignores case, so
                  // "Root" matches "root".
                  if (requser != null && !requser.equalsIgnoreCase(collectionEntity.getRequestUser()) )
                	  continue;
                  // A sinceDays of 0 or less disables the age filter entirely.
                  if ( sinceDays > 0 ) {
                	  long startSeconds = 0L;
                	  if ( collectionEntity.getCollectionDate() != null ) {
                		  startSeconds = collectionEntity.getCollectionDate().getTime();
                	  } else {
                	  		// Without a stored collection date, the start time comes from the
                	  		// first 14 characters of the id parsed with that pattern; an id
                	  		// shorter than 14 characters throws here and ends the whole listing
                	  		// through the outer catch.
                	  		String collDate = collectionEntity.getCollectionId().substring(0,"yyyyMMddhhmmss".length());
                		  	SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMddhhmmss");
                		  	Date endTime = collectionEntity.getEndTime();
                		  	try {
                		  		endTime = sdf1.parse(collDate);
                		  	}catch(Exception eParse) {
                		  	}
                		  	// If parsing failed, the end time read above is used instead; a null
                		  	// end time at this point also throws into the outer catch.
                		  	startSeconds = endTime.getTime();
                	  }
                	  Calendar now = Calendar.getInstance();
                	  // Age is the difference in milliseconds divided by 1000, so a collection
                	  // dated 90 000 ms ago gives 90.
                	  long secOffset = (now.getTimeInMillis() - startSeconds)/1000;
                	  // The age in seconds is compared with sinceDays as is: with sinceDays 60, an
                	  // age of 90 skips the record and an age of 45 keeps it.
                	  if ( secOffset > sinceDays) {
                		  continue;
                	  }
                  }
                  count++;
                  String sType = "Manual Collection";
                  if (! collectionEntity.isManual()) sType = "Auto Collection";
             	  // Field order is id, type, user, nodes, master host, start, end, tag, zip name,
             	  // components, zip size and collection time; consumers split on '!', so this
             	  // order must not change.
             	  String sLine = collectionEntity.getCollectionId() + "!" + sType + "!" + collectionEntity.getRequestUser() + "!" + 
             		   collectionEntity.getNodeList() + "!" + collectionEntity.getMasterHost() + "!" + 
             		   collectionEntity.getStartTime() + "!" + collectionEntity.getEndTime() + "!" + collectionEntity.getTag() + "!" + 
             		   collectionEntity.getZipFileName() + "!" +  collectionEntity.getComponentList() + "!" +
             		   collectionEntity.getZipFileSize() + "!" + collectionEntity.getCollectionTime();
                  // Events are appended as a twelfth field only when the collection has some, so
                  // lines have either 12 or 13 fields.
                  if ( collectionEntity.getEvents() != null && collectionEntity.getEvents().size() >0 ) {
                      sLine = sLine + "!" + collectionEntity.getEvents();
                  }
                  out.println(sLine);
             }
        } catch (Exception e) {
        	Output.printTrace("Exception: in print collections",1);
        	sPrint="FAILED";
        } finally {
            if (colCursor != null) colCursor.close();
        }
        // Checked after the catch, so a failure before any line is written reports no collections
        // rather than FAILED.
        if (count == 0) sPrint="NO COLLECTIONS TO PRINT";
		return sPrint;
	}

	/**
	 * Same walk as the PrintWriter listing, but writes fixed English labels to the log file and
	 * also includes the temp directory.
	 */
	public static void printCollections() {
		EntityCursor<Collection> colCursor = null;
        try {
             colCursor = DbManager.getInstance().getAllEntities(Collection.class).entities();
             for (Iterator<Collection> i = colCursor.iterator(); i.hasNext();) {
                   Collection collectionEntity = i.next();
                   LogFile.writeLog("######################################");
                   LogFile.writeLog("CollectionId: "+collectionEntity.getCollectionId());
                   LogFile.writeLog("TFAVersion: "+collectionEntity.getTFAVersion());
                   LogFile.writeLog("TFABuildId: "+collectionEntity.getTFABuildId());
                   LogFile.writeLog("Manual Collection: "+collectionEntity.isManual());
                   LogFile.writeLog("RequestUser: "+collectionEntity.getRequestUser());
                   LogFile.writeLog("MasterHost: "+collectionEntity.getMasterHost());
                   LogFile.writeLog("NodeList: "+collectionEntity.getNodeList());
                   LogFile.writeLog("Collection Name: "+collectionEntity.getTag());
                   LogFile.writeLog("Temp Dir: "+collectionEntity.getTempFile());
                   LogFile.writeLog("ZipFileName: "+collectionEntity.getZipFileName());
                   LogFile.writeLog("DiagcollectLog: "+collectionEntity.getDiagcollectLog());
                   LogFile.writeLog("ComponentList: "+collectionEntity.getComponentList());
                   LogFile.writeLog("StartTime: "+collectionEntity.getStartTime());
                   LogFile.writeLog("EndTime: "+collectionEntity.getEndTime());
                   LogFile.writeLog("FilesInRange: "+collectionEntity.getFilesInRange());
                   LogFile.writeLog("SizeOfFilesInRange: "+collectionEntity.getSizeOfFilesInRange());
                   LogFile.writeLog("SizeOfExtraFiles: "+collectionEntity.getSizeOfExtraFiles());
                   LogFile.writeLog("SizeOfFilesBeforeZip: "+collectionEntity.getSizeOfFilesBeforeZip());
                   LogFile.writeLog("ZipFileSize: "+collectionEntity.getZipFileSize());
                   LogFile.writeLog("NumTrimmedFiles: "+collectionEntity.getNumTrimmedFiles());
                   LogFile.writeLog("TrimSavings: "+collectionEntity.getTrimSavings());
                   LogFile.writeLog("CollectionTime: "+collectionEntity.getCollectionTime());
                   LogFile.writeLog("Collection Score: "+collectionEntity.getScore());
              }
        } catch (Exception e) {
        	Output.printTrace("Exception: in print collections",1);
        } finally {
            if (colCursor != null) colCursor.close();
        }
    }

    /**
     * Returns SUCCESS only when a local thread group for cid was found; remote requests, directory
     * deletion and message cleanup still run either way and do not change the result.
     */
    public static String stopCollection(String cid, PrintWriter out, boolean filter) {
    	String sRet = "FAILED";
    	new Oprint("en-US","en","UTF-8","US");
    	Omsg omsg = new Omsg("en-US","en","UTF-8","US");
    	try {
		    // Collection threads are looked up by the collection id as thread group name.
		    ThreadGroup group = ThreadUtilities.getThreadGroup(cid);
		    if ( group != null ) {
		   		Output.printTrace("ThreadGroup:" + group.getName(),3);
			    int numAlive = group.activeCount();
			    Output.printTrace("ThreadGroup activeCount" + numAlive,3);
			    // The array is sized from activeCount and then filled by enumerate; threads whose
			    // names start with Inventory are left running, all others are interrupted.
			    Thread[] threads = new Thread[ numAlive ];
			    group.enumerate(threads);
		        for (int i = 0; i < numAlive; i++) {
		                Output.printTrace("Active:" + threads[i].getName(),3);
		                if ( threads[i].getName().startsWith("Inventory") ) continue;
				        threads[i].interrupt();
		        }
		        sRet = "SUCCESS";
		    } else {
                	// No local group: tell the caller the collection was not found here, but still
                	// attempt cleanup below.
                	omsg.write(out, "TFA10362", cid);
            }
            // The stored record supplies the tag, used as a directory path, and the temp
            // directory; a missing record leaves both null so no deletion is attempted.
            Collection collection = new CollectionDA().pIdx.get(cid);
            String sName = null;
            String tempFile = null;
            if ( collection != null ) {
            	sName = collection.getTag();
            	tempFile = collection.getTempFile();
	    		// Remote stop requests are sent only when filter is true and the record has a node
	    		// list.
	    		if ( filter ) {
	    			Set nodeSet = collection.getNodeList();
	    			if (nodeSet != null ) {
	          				CursorConfig ccfg = new CursorConfig();
	          				ccfg.setReadUncommitted(true);
	          				Properties properties = Properties.getInstance();
	          				// Trust store settings come from static fields of Properties after its
	          				// singleton is obtained.
	          				String sTrustStore = Properties.trustStore;
	          				properties = Properties.getInstance();
	          				String sTrustStorePassword = Properties.trustStorePassword;
	          				
	          				SSLSocket client = null;
	          				
	          				Host host = new Host();
	          				String daemonName = host.getHostname().trim();
	  		        		EntityCursor fodCursor = null;
	          				Iterator iter1 = nodeSet.iterator();
	          				while (iter1.hasNext()) {

	         			        String remoteHost = (String) iter1.next();	
	         			        // The local node is skipped by comparing with the trimmed local
	         			        // host name, since its threads were handled above.
	         			        if ( remoteHost.equals(daemonName) ) continue;
	           		        	try {
		         			        Output.printTrace("Making Socket connection to :" + remoteHost,3);
			           		        // A null socket means no connection; the node is reported with
			           		        // TFA10742 and the loop moves to the next node.
			           		        client = SocketManager.getSecureSocketConnection(remoteHost.trim(), Global.getSocketPort(), sTrustStore, sTrustStorePassword);
			           		        if ( client == null ) {
			           		        	Output.printTrace("CollectionManger: Unable to connect to " + remoteHost + " to stop collection: " + cid,1);
			           		        	omsg.write(out, "TFA10742", remoteHost, cid);
			           		        	continue;
			           		        }

			           		        // The request line is localHost:stopcollection:cid; the writer
			           		        // autoflushes, so println sends it before the socket is
			           		        // closed.
			           		        String sRequest = daemonName + ":" + "stopcollection" + ":" + cid;
			           		        Output.printTrace("Remote Request: " + sRequest,3);
			      		            PrintWriter clientWriter = new PrintWriter(client.getOutputStream(), true);
			      		            omsg.write(out, "TFA10740", remoteHost, cid);
			   		            	clientWriter.println(sRequest);

	           		        		if (!client.isClosed() ) {
	           		        			client.close();
	           		        		}
	           		        	} catch (UnknownHostException e) {
		           		        	Output.printTrace("UnknownHostException in sending diagcollect to remote host " + remoteHost,1);
	           		        		omsg.write(out, "TFA10742", remoteHost, cid);
	           		        	} catch (IOException e) {
		           		        	Output.printTrace("IOException in sending diagcollect to remote host  " + remoteHost,1);
	           		        		omsg.write(out, "TFA10742", remoteHost, cid);
	           		        	} finally {
		  		        			try {
		  		        				if ( fodCursor != null ) fodCursor.close();
		  		        			}catch(DatabaseException ei) {
		  		        				Output.printTrace("Exception encountered in closing cursor",1);
		  		        			}
	           		        	}
	           				}
	    			}
	    		}
	    	}

            // The directories are deleted only after a fixed 10 000 ms pause following the
            // interrupts and remote requests.
            Thread.sleep(10000);

            try {
                // Each directory is removed only if it exists; any deletion failure reports
                // TFA10352 for the id without stopping the message cleanup.
                if ( sName != null )  {
                    File fName = new File(sName);
                    if ( fName.exists() ) FileUtils.deleteDirectory(new File(sName));
                }
                if ( tempFile != null )  {
                    File fName = new File(tempFile);
                    if ( fName.exists() ) FileUtils.deleteDirectory(new File(tempFile));
                }
            } catch(Exception edir) {
                omsg.write(out, "TFA10352", cid);
                Output.printTrace("Could not delete the collection directory for CollectionId: " + cid ,1);
            }
            //Remove messages from Remote Host Collection Messages
            for (String succ : Collection.remoteCollectionMessages)
            {
             	// Messages are matched on the text before the first colon, trimmed, so "cid1 :
             	// done" is removed for cid1 while "cid10:done" is not.
             	if ( succ != null && cid.equals(succ.split(":")[0].trim()) ) {
     				Collection.remoteCollectionMessages.remove(succ);
             	}
            }
    	} catch(Exception e1) {
        	// Any unexpected exception is traced and the result set so far is returned.
        	Output.printTrace("CollectionManager: Exception in stop Collection for collectionId: " + cid +" : "+e1.getMessage(),1);
    	}

        return sRet;
    }

    /**
     * A collection counts as running when its thread group exists and reports at least one active
     * thread.
     */
    public static boolean isCollectionRunning(String cid) {
    	boolean isRunning = false;
		ThreadGroup group = ThreadUtilities.getThreadGroup(cid);
        if ( group != null ) {
    		Output.printTrace("ThreadGroup:" + group.getName(),3);
            // activeCount is an estimate, so a group whose last thread is ending may still report
            // running.
            int numAlive = group.activeCount();
        	Output.printTrace("ThreadGroup activeCount" + numAlive,3);
            if (numAlive > 0 ) {
            	isRunning = true;
            }
        }
        return isRunning;
    }

    /**
     * Looks up the collection by primary key; the primary index returns null when the id is not
     * stored.
     */
    public static Collection getCollection(String cid) {
    	CollectionDA dao = new CollectionDA();
    	return dao.pIdx.get(cid);
    }
}
