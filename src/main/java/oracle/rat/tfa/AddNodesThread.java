/*
 * Runs a background loop that keeps TFA's stored host list in step with the cluster's node list.
 * At start it syncs hosts and broadcasts which node is master. Then, every five minutes, it
 * rebuilds clusterNodes from olsnodes output or, failing that, from crsconfig_params. It adds any
 * missing node that either answers on a TFA port with the same hash key as the local host or is
 * listed by olsnodes. It deletes stored hosts that are absent from both the cluster set and the
 * output of olsnodes -f. Nodes named in the removed-hosts file are never re-added by this loop.
 */
package oracle.rat.tfa;

import com.sleepycat.persist.EntityStore;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.HashSet;
import java.util.Set;

import javax.net.ssl.SSLSocket;

import oracle.rat.tfa.analysis.Globals.Global;
import oracle.rat.tfa.db.DataAccessor.TFAHostDA;
import oracle.rat.tfa.entity.Host;
import oracle.rat.tfa.entity.TFAHost;
import oracle.rat.tfa.singletons.DbManager;
import oracle.rat.tfa.util.Output;
import oracle.rat.tfa.util.Properties;
import oracle.rat.tfa.util.SocketManager;
import oracle.rat.tfa.util.Utilities;
import oracle.rat.tfa.xml.GPNPProfileXMLReader;

/**
 * Thread that ends only through the ODA check at start or an interrupt while sleeping between
 * passes.
 */
public class AddNodesThread extends Thread
{
  /**
   * Loop flag; it is set by the ODA early exit and by an interrupt during the sleep, and is never
   * reset.
   */
  private boolean stopThread = false;
  /**
   * Lowercased node names from the most recent setClusterNodes call; the set is replaced wholesale
   * on each call rather than updated in place.
   */
  private java.util.Set<String> clusterNodes = new java.util.HashSet<String>();
  
  public void run()
  {
    Output.printTrace("Started Add Nodes Thread...", 3);
    
    // ODA nodes stop here unless the install type is GI; for example, node type ODA with install
    // type GI keeps the thread running.
    boolean stopOnOda = false;
    if(Properties.getInstance().getNodeType().equals("ODA") && !Properties.getInstance().getInstallType().equals("GI"))
      stopOnOda = true;
    
    if(stopOnOda)
    {
      Output.printTrace("Installing on ODA, so stopping AddNodesThread...", 3);
      this.stopThread = true;
      return;
    }
    
    Host host = new Host();
    String hostname = host.getHostname().trim();
    
    java.util.List<String> tfaHosts = TFAHost.getHostsInTFA();
    
    // An empty host list takes neither branch, so no master is set or broadcast.
    if(tfaHosts.size() > 1)
    {
      // More than the local host is known to TFA, so sync the hosts
      // and determine who the master node is
      TFAHostManager.syncHostsOnTFAStart();
      TFAHostManager.setMasterNode(false);
      
      // Message format is host:setmaster:master; BroadcastMessage sends it to every stored host
      // except the local one.
      String cmd = hostname + ":setmaster:" + Global.master_node;
      BroadcastMessage msg = new BroadcastMessage(cmd);
      msg.broadcast();
    }
    else if(tfaHosts.size() == 1)
    {
      // With only the local host known, it names itself master.
      Global.master_node = hostname;
      
      String cmd = hostname + ":setmaster:" + Global.master_node;
      BroadcastMessage msg = new BroadcastMessage(cmd);
      msg.broadcast();
    }
    
    while(!stopThread)
    {
      try {
        // Fixed five-minute period whatever the pass found; the sleep at the end of the pass is
        // also where an interrupt ends the loop.
        int sleepTime = 300000; // 5 minutes
        // Without crsHome neither olsnodes nor crsconfig_params can be located, so the pass only
        // sleeps.
        if(Properties.crsHome != null)
        {
          setClusterNodes();
          // Re-read on every pass so that hosts added or deleted in an earlier pass are seen.
          java.util.List<String> alreadyAddedHosts = TFAHost.getHostsInTFA();
          Output.printTrace("hosts already added to TFA : " + alreadyAddedHosts, 3);
          for(String node : clusterNodes)
          {
            // Compared lowercased and trimmed, the way TFA hosts are stored.
            node = node.trim().toLowerCase();
            if(!alreadyAddedHosts.contains(node))
            {
              Output.printTrace("Host " + node +  " is not present in TFA. Trying to add host to TFA", 3);
              
              // The first test needs a reachable TFA port plus a hash key equal to the local one.
              // The fallback needs the node in plain olsnodes output and a known TFA port. Either
              // way, a name found in the removed-hosts file is skipped.
              if(isHostPartOfCRSCluster(node))
              {
                Output.printTrace("Node " + node +  " is part of CRS cluster", 3);
                
                if(!isRemovedNode(node))
                {
                  Output.printTrace("Add Node " + node, 3);
                  TFAHostManager.addHost(node, "blah", "blah", "/blah");
                }
              }
              else if(isHostInOLSNodes(node))
              {
                // The port is looked up again here; with no port the node is only logged, not
                // added.
                if(SocketManager.getTFAPort(node) == null)
                  Output.printTrace("Could not determine the port on which TFA is listening in " + node, 3);
                else {
                  Output.printTrace("Node " + node +  " is part of OLS nodes", 3);
                  
                  if(!isRemovedNode(node))
                  {
                    Output.printTrace("Add Node " + node, 3);
                    TFAHostManager.addHost(node, "blah", "blah", "/blah");
                  }
                }
              }
              else
                Output.printTrace("Could not add host " + node +  " as its not part of CRS cluster or OLS nodes", 3);
            }
          }
          
          // Removal is considered only when the cluster set is non-empty and TFA knows more than
          // the local host, so an empty node-list read never leads to deletions.
          if(clusterNodes.size() > 0 && alreadyAddedHosts.size() > 1)
          {
            // Equal counts skip the per-host check entirely; for example, cluster {a,b,c} against
            // stored {a,b,d} is not examined.
            if(clusterNodes.size() != alreadyAddedHosts.size())
            {
              for(String addedNode : alreadyAddedHosts)
              {
                if(!clusterNodes.contains(addedNode))
                {
                  // Check olsnodes -f to make sure the node is really 
                  // deleted before removing it
                  
                  if(!addedNode.equalsIgnoreCase(hostname))
                  {
                    // olsnodes -f is the final check: a stored host listed there is kept even
                    // though the cluster set lacks it.
                    java.util.List<String> olsNodeList = getOLSNodeList("-f"); 
                    if(!olsNodeList.contains(addedNode))
                    {
                      // The host is recorded as removed first, then deleted from the local store
                      // by primary key. Other nodes are told only when that delete reports a
                      // record was removed.
                      TFAHostManager.updateRemovedNode(addedNode);
                      EntityStore es = DbManager.getInstance().getEntityStore();
                      TFAHostDA tda = new TFAHostDA(es);
                      
                      Output.printTrace("Removing Host: " + addedNode, 1);
                      if(tda.pIdx.delete(addedNode)) 
                      {
                        Output.printTrace("Host: " + addedNode + " deleted", 1);
                        TFAHostManager.removeFromOtherNodes(addedNode);
                      }
                    }
                  }
                }
              }
            }
          }
        }
        else
        {
          Output.printTrace("AddNodesThread : CRS Home is not set. Will sleep for 5 minutes and restart", 3);
        }
        Output.printTrace("AddNodes thread sleep begin", 3);
        Thread.sleep(sleepTime);
        Output.printTrace("AddNodes thread sleep end", 3);
      } catch(InterruptedException e) {
        Output.printTrace("Caught interrupt signal in AddNodes thread...", 3);
        // Interrupt during the sleep is the shutdown path; the loop condition then fails at once.
        stopThread = true;
      }
    }
  }
  
  /**
   * Prefers olsnodes output when CRS is running and the output is non-empty. Any line containing
   * "failure" or "unable to communicate", in any case, discards the whole list and falls back to
   * crsconfig_params.
   */
  public void setClusterNodes()
  {
    java.util.List<String> olsNodes = new java.util.ArrayList<String>();
    boolean foundOlsNodes = false;
    if(Utilities.isCRSRunning())
    {
      olsNodes = getOLSNodeList();
      Output.printTrace("OLS Node List : " + olsNodes, 3);
      if(olsNodes.size() > 0)
        foundOlsNodes = true;
      
      //check if olsnode has failure in the printout or Unable to communicate
      for(String nodes : olsNodes) {
        if(nodes.toLowerCase().contains("failure") || nodes.toLowerCase().contains("unable to communicate")) {
          foundOlsNodes = false;
          break;
        }
      }
      
      if(foundOlsNodes)
        clusterNodes = new java.util.HashSet<String>(olsNodes);
    }
    
    if(!foundOlsNodes)
    {
      // use CRS params file
      java.util.List<String> crsNodes = getCRSNodeList();
      Output.printTrace("CRS Node List : " + crsNodes, 3);
      // Replaced even when the file yields nothing, so clusterNodes can end up empty.
      clusterNodes = new java.util.HashSet<String>(crsNodes);
    }
  }
  
  /**
   * Computes the set lazily; an empty result is recomputed on every call.
   */
  public java.util.Set<String> getClusterNodes()
  {
    if(clusterNodes.size() == 0)
      setClusterNodes();
    
    return clusterNodes;
  }
  
  /**
   * Side effect: a reachable node's port is stored in the shared port mapping and written to file
   * before the cluster check. It is removed and the file rewritten if the hash keys differ or
   * either key is null.
   */
  private boolean isHostPartOfCRSCluster(String node)
  {
    boolean isPart = false;
    
    String remotePort = SocketManager.getTFAPort(node);
    if(remotePort == null)
    {
      Output.printTrace("Could not determine the port on which TFA is listening in " + node, 3);
      return isPart;
    }

    Output.printTrace("Port on which TFA is listening in node " + node + " : " + remotePort, 3);
    
    java.util.Map<String, Integer> portMapping = Global.getPortMapping();
    // new Integer(String) throws NumberFormatException if the port string is not numeric.
    int portNumber = new Integer(remotePort);
    portMapping.put(node, portNumber); 
              
    Output.printTrace("AddNodes : Updating portMapping for node " + node + " with port " + remotePort, 3);
    // Now write portMapping
    Properties.getInstance().writePortMappingToFile(portMapping);
    
    Output.printTrace("AddNodes : After determining remotePort, portMapping in Global : " + Global.getPortMapping(), 3);
    
    // Make sure the node is part of the same cluster as the local host

    Host host = new Host();
    String hostname = host.getHostname().trim();

    String localHostHashKey = getHashKey(hostname);
    String remoteNodeHashKey = getHashKey(node);

    // Both keys must be non-null and equal; a failed remote lookup yields null and counts as a
    // different cluster.
    if(remoteNodeHashKey != null && localHostHashKey != null && remoteNodeHashKey.equals(localHostHashKey))
      isPart = true;
    else
    {
      // not in the same cluster, drop the port mapping again
      Global.getPortMapping().remove(node);
      Properties.getInstance().writePortMappingToFile(portMapping);
    }
    
    return isPart;
  }
  
  /**
   * Runs plain olsnodes only while CRS is running; otherwise the list is empty and the answer is
   * false. Entries are trimmed and lowercased, matching how callers pass the node.
   */
  private boolean isHostInOLSNodes(String host)
  {
    boolean isPart = false;
    java.util.List<String> olsNodeList = new java.util.ArrayList<String>();
    
    if(Utilities.isCRSRunning())
      olsNodeList = getOLSNodeList();

    if(olsNodeList.contains(host))
      isPart = true;
    
    Output.printTrace("Is " + host + " part of OLSNodes : " + isPart, 3);
    return isPart;
  }
  
  /**
   * Exact, case-sensitive whole-line match against the removed-hosts file; a missing or unreadable
   * file means the node is not removed.
   */
  private boolean isRemovedNode(String node)
  {
    boolean isRemoved = false;
    
    java.util.List<String> removedHosts = new java.util.ArrayList<String>();
    
    if((new File(Properties.removedHostsFile)).exists())
    {
      try {
        BufferedReader br = new BufferedReader(new FileReader(Properties.removedHostsFile));

        String line;
        while((line = br.readLine()) != null)
        {
          removedHosts.add(line);
        }
        
        br.close();
      } catch(FileNotFoundException e) {
        Output.print("AddNodes : FileNotFoundException encountered in isRemovedNode");
      } catch(IOException e) {
        Output.print("AddNodes : IOException encountered in isRemovedNode");
      }
      
      if(removedHosts.contains(node))
      {
        Output.printTrace(node + " has been removed from TFA, cannot be added by AddNodesThread", 3);
        isRemoved = true;
      }
    }
    
    return isRemoved;
  }
  
  /**
   * For a remote node, sends host:gethashkey: over SSL and keeps the last line seen before DONE or
   * end of stream. No socket or any exception leaves null.
   */
  private String getHashKey(String node)
  {
    Output.printTrace("Getting hashKey for " + node, 3);
    String hashKey = null;
    
    // The local host reads the hash key from the GPNP profile,
    // remote nodes are asked over the socket
    Host host = new Host();
    String hostname = host.getHostname().trim();
    
    // The local test is an exact string match against the trimmed hostname.
    if(!node.equals(hostname))
    {
      try {
        String icmd = hostname + ":gethashkey:";

        SSLSocket socket1 = SocketManager.getSecureSocketConnection(node.trim(), Global.getSocketPort(), 
            Properties.getInstance().trustStore, Properties.getInstance().trustStorePassword);
        
        if (null != socket1)
        {
          PrintWriter out1 = new PrintWriter(socket1.getOutputStream(), true);
          out1.println(icmd);
          
          BufferedReader in1 = new BufferedReader(new InputStreamReader(socket1.getInputStream()));
          String byteInIn1 = null; 
          
          while ((byteInIn1 = in1.readLine()) != null)
          {
            if(!byteInIn1.equals("DONE"))
              hashKey = byteInIn1;
            else
              break;
          }
          
          in1.close();
          
          if (!socket1.isClosed())
          {
            socket1.close();
          }
        }
        else
        {
          Output.printTrace("Could not connect to socket on " + node, 1);
        }
      } catch(Exception e) {
        Output.print("AddNodesThread : Exception in getting hash key for " + node);
      }
    }
    else
    {
      GPNPProfileXMLReader gpnp = GPNPProfileXMLReader.getInstance();
      hashKey = gpnp.getHashKey();
    }
    
    return hashKey;
  }
  
  /**
   * Runs olsnodes with no arguments and returns each stdout line trimmed and lowercased. A missing
   * binary or an exec error gives an empty list.
   */
  private java.util.List<String> getOLSNodeList()
  {
    java.util.List<String> nodes = new java.util.ArrayList<String>();
    if((new File(Properties.crsHome + File.separator + "bin" + File.separator + "olsnodes")).exists())
    {
      String command = Properties.crsHome + File.separator + "bin" + File.separator + "olsnodes";

      try
      {
        Process pr = Runtime.getRuntime().exec(command);

        BufferedReader br = new BufferedReader(new InputStreamReader(pr.getInputStream()));
        String line = null;

        // read output
        while ((line = br.readLine()) != null)
        {
          Output.printTrace("OLSNode : " + line, 3);
          nodes.add(line.trim().toLowerCase());
        }
        br.close();
      } catch(Exception e) {
        Output.print("AddNodesThread : Exception in getting OLS node list");
      }        
    }
    return nodes;
  }
  
  private java.util.List<String> getOLSNodeList(String args)
  {
    java.util.List<String> nodes = new java.util.ArrayList<String>();
    if((new File(Properties.crsHome + File.separator + "bin" + File.separator + "olsnodes")).exists())
    {
      // Arguments are appended after a space, and Runtime.exec splits the command string on
      // whitespace, so "-f" arrives as a separate argument.
      String command = Properties.crsHome + File.separator + "bin" + File.separator + "olsnodes "
                                          + args;

      try
      {
        Process pr = Runtime.getRuntime().exec(command);

        BufferedReader br = new BufferedReader(new InputStreamReader(pr.getInputStream()));
        String line = null;

        // read output
        while ((line = br.readLine()) != null)
        {
          Output.printTrace("OLS Node : " + line, 3);
          nodes.add(line.trim().toLowerCase());
        }
        br.close();
      } catch(Exception e) {
        Output.print("AddNodesThread : Exception in getting OLS Node list with arguments");
      }        
    }
    return nodes;
  }
  
  /**
   * Uses the first line starting with NODELIST= or NODE_NAME_LIST=; the prefixes are 9 and 15
   * characters long, hence the substring offsets. A missing file or key gives an empty list.
   */
  private java.util.List<String> getCRSNodeList()
  {
    java.util.List<String> nodes = new java.util.ArrayList<String>();
    
    File crsparams = new File(Properties.crsHome + File.separator + "crs" + File.separator
      + "install" + File.separator + "crsconfig_params");
    
    Output.printTrace("Getting CRS nodelist from " + crsparams.getAbsolutePath(), 3);
    
    if(crsparams.exists())
  	{
      BufferedReader br = null;
      String str = null;
      String nodeStr = null;
	    	
  		try
      {
        br = new BufferedReader(new FileReader(crsparams.getAbsolutePath()));
  			    
  		  while((str = br.readLine()) != null)
        {
        	if(str.startsWith("NODELIST="))
        	{
        	  nodeStr = str.substring(9);
        	  Output.printTrace("Node List : " + nodeStr, 3);
        	  break;
        	}
        	else if(str.startsWith("NODE_NAME_LIST="))
        	{
         	  nodeStr = str.substring(15);
         	  Output.printTrace("Node List : " + nodeStr, 3);
         	  break;
          }
        }
        br.close();
      }
      catch(FileNotFoundException e)
      {
        Output.print("AddNodesThread : FileNotFoundException for " + crsparams.getAbsolutePath());
      }
      catch(IOException e)
      {
        Output.print("AddNodesThread : IOException in getting CRS node list");
      }
      
      if(nodeStr != null)
      {
      	// A comma-separated value, e.g. "NODELIST=n1, N2" gives [n1, n2]; entries are trimmed and
      	// lowercased, as TFA hosts are stored.
      	String[] nodeArray = nodeStr.split(",");
      	for(String node : nodeArray)
      	{
      	  nodes.add(node.trim().toLowerCase());
      	}
      }
  	}

    return nodes;
  }
  
  /**
   * Merges both lists into one set of trimmed names, dropping duplicates; letter case is kept.
   */
  private java.util.Set<String> combine(java.util.List<String> list1, java.util.List<String> list2)
  {
    Set<String> set = new HashSet<String>();
 
    for(String node : list1)
      set.add(node.trim());
    
    for(String node : list2)
      set.add(node.trim());
    
    return set;
  }
}
