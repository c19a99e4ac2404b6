/*
 * Copies /etc/inittab from each node into a local scratch directory under the CVU subdirectory,
 * then parses each copy. For every entry it records one element with four children: id, runlevels,
 * action and process. Nodes where the file is absent or the copy fails get status 3 and a shared
 * message. A ClusterException on any node, or a scratch directory that cannot be made, ends the
 * task with false. Otherwise the task returns true.
 */
package oracle.ops.verification.framework.engine.task;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import oracle.cluster.verification.util.CollectionGroup;
import oracle.ops.mgmt.cluster.ClusterCmd;
import oracle.ops.mgmt.cluster.ClusterException;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.VerificationConstants;
import oracle.ops.verification.framework.engine.CollectionElement;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.factory.context.VerificationTaskContext;
import oracle.ops.verification.framework.report.ReportUtil;
import oracle.ops.verification.framework.util.VerificationUtil;

public class TaskAllInittabEntriesCollection extends Task {
	
    /**
     * Remote path tested and copied on each node, and passed as the path argument of every message
     * below.
     */
    final String m_inittabLocation = "/etc/inittab";
	public TaskAllInittabEntriesCollection(VerificationTaskContext ctx) {
		super(ctx);
	}

	protected void init() {
	}
	
	@Override
	protected boolean performTask() {		
		Trace.out("ENTRY");
		
		// get the base path to the staging area that we use
           String scratchPath = VerificationUtil.getCVUSubDirPath() + "scratch";

           // if the directory doesn't already exist, create it		
           File tempArea = new File(scratchPath);
           // mkdirs also creates missing parents; its result is not checked because the test
           // further down decides whether the area is usable.
           if (!tempArea.exists()) {
               tempArea.mkdirs();
           }

           // if the path is not a directory, replace it with one
           if (!tempArea.isDirectory()) {
               // A plain file at the scratch path is replaced by a directory; mkdir suffices here
               // because the parent already held that file.
               tempArea.delete();
               tempArea.mkdir();
           }
		
           // Rechecked after both repair attempts, so any failure to create or replace the
           // directory lands in the else branch.
           if (tempArea.exists() && tempArea.isDirectory()) {
               // copy each node's inittab into the local scratch area,
               // keeping track of the nodes where it is missing
               List<String> inittabNotExistNodes = new ArrayList<String>();
               List<String> inittabExistNodes = new ArrayList<String>();               
               ClusterCmd clusterCmd = new ClusterCmd();
               for (String node:m_nodeList) {
            	boolean currentNodeStatus=false;
            	boolean copyStatus=false;
            	Trace.out("copying file from node:"+node);
            	try {
            		// The existence check comes first, so a node without the file is listed as
            		// missing rather than counted as a failed copy.
            		currentNodeStatus = clusterCmd.fileExists(node, m_inittabLocation);
             		if (!currentNodeStatus) {
            			Trace.out("inittab does not exists on node"+node);
            			inittabNotExistNodes.add(node);
            		} else {
                  	    String nodeFilePath = scratchPath + "/inittab_" + node;
            	  	    File prvCopy = new File(nodeFilePath);
            	  	    // Removes a copy left by an earlier run before copying, so the file parsed
            	  	    // later is the one fetched now.
            	  	    if (prvCopy.exists()) {
            		      prvCopy.delete();
            	  	    }
            			// A failed copy puts the node in the same list as nodes lacking the file,
            			// and it is not parsed.
            			copyStatus=clusterCmd.copyFileFromNode(node, m_inittabLocation, nodeFilePath);
            			Trace.out("copy status = "+copyStatus);
            			if (copyStatus) {
            				inittabExistNodes.add(node);
            			} else {
            				inittabNotExistNodes.add(node);
            			}
            		}
            	} catch (ClusterException e) {
            		Trace.out("ClusterException while looking for inittab");
           	        // The first ClusterException ends the whole task at once: later nodes are
           	        // never visited, copies already made are not parsed, and only this node gets
           	        // status 2. The message is built from key 13122 with the path, node and local
           	        // node plus the exception text, and it is also printed.
           	        m_resultSet.addResult(node, 2);
           	        String msg = s_gMsgBundle.getMessage("13122", true, new String[] { m_inittabLocation, node, m_localNode })+ LSEP + e.getMessage();
           	        m_resultSet.addErrorDescription(node, new ErrorDescription(msg));
           	        ReportUtil.sureprintln(msg);
           	        return false;
            	}               	   
               }
               // inittab is missing on some nodes: report them and proceed
               if (inittabNotExistNodes.size() > 0 && inittabExistNodes.size() > 0) {
                   Trace.out("inittab exists on some nodes");
                   String msg = s_gMsgBundle.getMessage("13123", true, new String[] { m_inittabLocation, VerificationUtil.strList2List(inittabNotExistNodes)});
                   ErrorDescription errDesc = new ErrorDescription(msg);
                   m_resultSet.addResult(inittabNotExistNodes.toArray(new String[0]), 3);
                   m_resultSet.addErrorDescription(errDesc);
                }  
               else if (inittabExistNodes.size() == 0) {
                   Trace.out("inittab exists on some nodes");
                   String msg = s_gMsgBundle.getMessage("13123", true, new String[] { m_inittabLocation, VerificationUtil.strList2List(inittabNotExistNodes)});
                   ErrorDescription errDesc = new ErrorDescription(msg);
                   m_resultSet.addResult(inittabNotExistNodes.toArray(new String[0]), 3);
                   m_resultSet.addErrorDescription(errDesc);
                   // no inittab  in any of the nodes
                   m_resultSet.addResult(m_nodeList, 1);
                   return true;
                }   
         		
               for (String node:inittabExistNodes) {
           	       // Status 1 first; an I/O failure while reading records 2 for the node.
           	       m_resultSet.addResult(node, 1);
           	        Trace.out("Parsing inittab of node:"+node);
           	       try {
           	    	   // Reads the local copy written for this node under the scratch path.
           	    	   BufferedReader in = new BufferedReader(new FileReader(scratchPath + "/inittab_" + node));
               	 	   
           	    	   String line;
           	    	   while ((line = in.readLine()) != null) {
           	    		   line = line.trim();
           	    		   Trace.out("line ["+line+"]");
           	    		   // After trimming, blank lines and lines that start with # or ; carry no
           	    		   // entry.
           	    		   if (line.length() == 0) {
           	    			   continue;
           	    		   }
           	    		   if (line.startsWith("#") || line.startsWith(";")) {
           	    			   continue;
           	    		   }           	    		   
           	    		   // Trailing comment text is cut at the first # and then at the first ;,
           	    		   // so "id:3:initdefault: # boot" becomes "id:3:initdefault:".
           	    		   int index = line.indexOf("#");
           	    		   if (index != -1) {
           	    			   line = line.substring(0,index).trim();
           	    		   }
           	    		   index = line.indexOf(";");
           	    		   if (index != -1) {
           	    			   line = line.substring(0,index).trim();
           	    		   }
           	    		   // String.split drops trailing empty fields, so "id:3:initdefault:"
           	    		   // yields three tokens and lines with fewer than three fields are
           	    		   // skipped.
           	    		   String []tokens = line.split(":");
           	    		   if (tokens.length < 3) {
           	    			   continue;
           	    		   }
                	   
           	    		   // Parent element named after the entry id, with no value of its own;
           	    		   // the four children below carry the fields.
           	    		   CollectionElement inittabEntryCE = new CollectionElement("/etc/inittab:" + tokens[0], 
                              null,
                              null,
                              null,
                              "/etc/inittab:" + tokens[0],
                              1);
           	    		   CollectionElement inittabEntryIDCE = new CollectionElement(s_gMsgBundle.getMessage("13128", false, new String[] { m_inittabLocation, node}),
                              tokens[0],
                              null,
                              null,
                              tokens[0],
                              1);
           	    		   CollectionElement inittabEntryRunlevelsCE = new CollectionElement(s_gMsgBundle.getMessage("13129", false, new String[] { m_inittabLocation, node}),
                              tokens[1],
                              null,
                              null,
                              tokens[1],
                              1);
           	    		   CollectionElement inittabEntryActionCE = new CollectionElement(s_gMsgBundle.getMessage("13130", false, new String[] { m_inittabLocation, node}),
                              tokens[2],
                              null,
                              null,
                              tokens[2],
                              1);
           	    		   // An entry with only three fields gets an empty process value, as in
           	    		   // the initdefault example above.
           	    		   String processTxt = (tokens.length>3)? tokens[3]:"";
           	    		   CollectionElement inittabEntryProcessCE = new CollectionElement(s_gMsgBundle.getMessage("13131", false, new String[] { m_inittabLocation, node}), 
                              processTxt,
                              null,
                              null,
                              processTxt,
                              1);
                           
           	    		   inittabEntryCE.addChild(inittabEntryIDCE);
           	    		   inittabEntryCE.addChild(inittabEntryRunlevelsCE);
           	    		   inittabEntryCE.addChild(inittabEntryActionCE);
           	    		   inittabEntryCE.addChild(inittabEntryProcessCE);
                           
           	    		   // Each parsed line adds its own parent element, so a repeated id gives
           	    		   // two elements with the same name.
           	    		   m_resultSet.addCollectionElement(node, inittabEntryCE);                            
           	    	   }
                   
           	    	   in.close();
           	       } catch (IOException e) {
           	    	   Trace.out("IOException while reading copied inittab for node :"+node);
           	         // On a read error the node gets status 2 and message 13127. Elements from
           	         // lines already read remain, and the loop moves on to the next node.
           	         m_resultSet.addResult(node, 2);
           	         String msg = s_gMsgBundle.getMessage("13127", true, new String[] {m_inittabLocation, node }) + VerificationConstants.LSEP + e.getMessage();
           	         ErrorDescription errDesc = new ErrorDescription(msg);
           	         m_resultSet.addErrorDescription(node, errDesc);
           	         ReportUtil.sureprintln(msg);
           	       }
           	   }
           } else {
        	   Trace.out("Couldn't create "+ tempArea.getName());
        	   // Without a usable scratch directory nothing can be copied, so every node gets
        	   // status 2 and the task returns false.
        	   m_resultSet.addResult(m_nodeList, 2);
        	   String msg = s_gMsgBundle.getMessage("13125", true, new String[] { scratchPath });
        	   ErrorDescription errDesc = new ErrorDescription(msg);
        	   m_resultSet.addErrorDescription(errDesc);
        	   ReportUtil.sureprintln(msg);
        	   return false;
           }
           return true;
	}

	@Override
	public CollectionGroup getCollectionGroup() {
		return CollectionGroup.INITTAB_ENTRIES;
	}

	@Override
	public String getDefaultElementName() {
		return s_gMsgBundle.getMessage("131010", false);
	}

	@Override
	public String getDefaultDescription() {
		return s_gMsgBundle.getMessage("13111", false);
	}

}
