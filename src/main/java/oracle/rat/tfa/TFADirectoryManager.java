/*
 * Keeps the local host's registry of monitored directories in a Berkeley DB Java Edition entity
 * store, where TFADirectory entities are keyed by directory path. addDirectory walks a directory
 * tree on a GetValidDirsThread that feeds a bounded queue, matches each path against the
 * DirectoryMappings patterns in getDirectoryMapping, and drops nested paths with
 * childDirComponent. It then stores new entities and can start an inventory thread. Removals
 * delete entities, append "host%dir" lines to the removed-directories file that addFromFileLine
 * reads back, and purge inventory rows. Most entity writes are followed by
 * DirectoryMappings.resetMappings() so cached mappings are rebuilt. Static state shared across
 * calls includes validDirs, count and Global flags such as offlineMode and inventoryAborted.
 */
package oracle.rat.tfa;

import com.sleepycat.je.CursorConfig;
import com.sleepycat.je.Transaction;
import com.sleepycat.persist.EntityCursor;
import com.sleepycat.persist.EntityStore;
import com.sleepycat.persist.PrimaryIndex;
import com.sleepycat.persist.SecondaryIndex;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.FileSystems;
import java.nio.file.FileVisitOption;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLSocket;

import oracle.rat.tfa.analysis.Globals.Global;
import oracle.rat.tfa.db.DataAccessor.TFADirectoryDA;
import oracle.rat.tfa.entity.Action;
import oracle.rat.tfa.entity.ComponentEntity;
import oracle.rat.tfa.entity.ComponentFilePattern;
import oracle.rat.tfa.entity.FileEntity;
import oracle.rat.tfa.entity.Host;
import oracle.rat.tfa.entity.TFADirectory;
import oracle.rat.tfa.nls.Omsg;
import oracle.rat.tfa.nls.Oprint;
import oracle.rat.tfa.singletons.DbManager;
import oracle.rat.tfa.singletons.DirectoryMappings;
import oracle.rat.tfa.type.Component;
import oracle.rat.tfa.type.DirectoryPattern;
import oracle.rat.tfa.util.LogFile;
import oracle.rat.tfa.util.Output;
import oracle.rat.tfa.util.Properties;
import oracle.rat.tfa.util.SocketManager;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.DirectoryFileFilter;
import org.apache.commons.io.filefilter.FileFilterUtils;
import org.apache.commons.io.filefilter.TrueFileFilter;

public class TFADirectoryManager
{
  Oprint         screen = new Oprint("en-US", "en", "UTF-8", "US");
  Omsg           xmlOut = new Omsg("en-US", "en", "UTF-8", "US");
  /**
   * Number of directories offered to the queue during the latest walk in setValidDirs. It is
   * static, so every walk shares it, and each walk resets it to zero before starting.
   */
  static long    count;

  /**
   * This method starts the Inventory thread whenever called
   *
   * @param added Directories which were added
   */

  public static void runInventoryThread(Set<String> added)
  {
    Oprint screen = new Oprint("en-US", "en", "UTF-8", "US");

    String hostName = new Host().getHostname().trim();
    // The Action carries the "dirSpecific" scope, and the manager gets the added paths. The new
    // thread runs on its own, so this method returns without waiting for the inventory to finish.
    Action action = new Action("runinventory",hostName, "AddDirectoryThread", "dirSpecific");
    TFAInventoryManager invManager = new TFAInventoryManager(action,added);

    Thread t = new Thread(invManager, "TFAInventoryManager");
    t.start();

    // if inventory had aborted earlier, restart it now that directory has been added
    if (Global.inventoryAborted)
    {
      // When a previous inventory was aborted, a second manager is started with no directory set.
      // It is registered in Global so that stopping the component can reach it.
      Action action2 = new Action("runinventory",new Host().getHostname().trim(), "AddDirectoryThread","");
      TFAInventoryManager invManager2 = new TFAInventoryManager(action2);

      Thread t2 = new Thread(invManager2, "InventoryThread");

      // save inv manager and thread for possible termination when component is stopped
      Global.inventoryManagerThread = invManager2;
      Global.inventoryThread = t2;

      // The flag is cleared before the thread starts, so a later call in this process does not
      // launch yet another resumed inventory.
      Global.inventoryAborted = false;

      Output.printTrace("Inventory Thread resuming on Host : "
                          + new Host().getHostname(), 3);

      t2.start();
    }
  }

  /**
   * All methods related to TFA directory move from here on
   * these methods manages the directories configured for
   * the TFA , calling them on AddDirectory also does inventory
   */


  /**
   * Method to add the Sent Directories to TFA repository for the host
   *
   * @param directory Path to the directory to add
   * @param isPrivate If this is true then directory permission is set to private
   * @return status of the addition
   */
  public static String addDirectory(String directory, String database, String instance, List<String> components, String srNum, boolean isPrivate,
                                             String owner, String collectionPolicy, boolean collectAll) throws IOException
  {
    // Delegates with null subcomponents and a null writer. With no writer, printOut stays false,
    // so nothing is printed and the inventory thread is never started from this path.
    return addDirectory(directory, database, instance ,components, null, srNum,null,isPrivate, owner, collectionPolicy, collectAll);
  }

  /**
   * Method to add the Sent Directories to TFA repository for the host
   *
   * @param directory Path to the directory to add
   * @param writer PrintWriter in which the outputs (if any) are written
   * @param isPrivate If this is true then directory permission is set to private
   * @return status of the addition
   */
  public static String addDirectory(String directory, String database, String instance, List<String> components, List<String> subcomponents, String srNum, PrintWriter writer, boolean isPrivate, 
                                             String owner, String collectionPolicy, boolean collectAll) throws IOException
  {
    Oprint screen = new Oprint("en-US", "en", "UTF-8", "US");

    // clear static variable for successive calls
    validDirs = null;

    // The trimmed path is used for the existence check, the store lookup and the stored key. A
    // non-existent directory is only logged and returns "FAILED" without touching the store.
    String dirPath = directory.trim();
    File dirFile = new File(dirPath);

    if(!dirFile.exists())
    {
      LogFile.writeLog("Directory "+dirPath+ " does not exist.");
      return "FAILED";
    }

    boolean printOut = false;
    if (writer != null)
    {
      printOut = true;
    }

    // Acquire the DB before the start of each of the valid Directory
    EntityStore store = DbManager.getInstance().getEntityStore();
    // TFADirectoryDA exposes pIdx, the primary index keyed by directory path. It is used here to
    // test for an existing entry and to load that entry for updateOnPatch.
    TFADirectoryDA directoryDA = new TFADirectoryDA(store);

    // Check the existence of the valid directory
    String value = getTFADirectory(dirPath, directoryDA.pIdx);

    Output.printTrace("addDirectory: OfflineRun = " + Global.offlineMode,3);

    Output.printTrace("addDirectory: Dir, comp = " + value + ", " + components ,3);

    String addStatus = "FAILED";

    TFADirectory newDirectory = null;

    // A null value means neither dirPath nor its variant with the trailing separator toggled is
    // stored, because getTFADirectory tries both spellings.
    if(value == null)
    {
      Output.printTrace("addDirectory: Dir is not found in bdb: " + dirPath,3);

      // in offline mode directory need not have any files in it, may be added
      // to discover later, so skip the check for files
      if (Global.offlineMode   && components != null &&
          components.size() > 0)
      {
        // In offline mode with caller-given components the tree is not walked at all. Non-empty
        // database and instance values become the subcomponent keys "database" and "instance", an
        // empty map is passed as null, and the entity is stored with only the collection policy
        // set.
        Map<String,String> subcomp = new HashMap<String,String>();
        
        if (!"".equals(database))
          subcomp.put("database", database);
          
        if (!"".equals(instance))
          subcomp.put("instance", instance);
        
        if (subcomp.size() == 0)
          subcomp = null;
        
        // Create the new TFADirectory and add it to the DB
        newDirectory = new TFADirectory(dirPath, database,
                        instance, components,srNum,subcomp);
        
        newDirectory.setCollectionPolicy(collectionPolicy);
        DbManager.getInstance().getDbPut().storeTFADirectoryEntity(newDirectory);
        DirectoryMappings.getInstance().resetMappings();
        Output.printTrace("Successfully added directory : " + dirPath,3);
        
        return "SUCCESS";
      }        
      
      // Blocks until the walk thread has finished and its queue is drained. The result holds one
      // map per mapped directory at or under dirPath, with nested duplicates for the same
      // component already removed.
      List<Map<String,String>> directoryInfoList = getDirectoryInformation(dirPath);

      // The host name is attached to every ComponentEntity stored while the mapped subcomponents
      // are processed below.
      String node = new Host().getHostname().trim();

      Output.printTrace("addDirectory: DirInfo = " + directoryInfoList, 3);

      // Holds the directories handed to the inventory thread. The print block replaces it with the
      // walk's additions when any were stored.
      Set<String> newlyAdded = new HashSet<String>();
                
      // if no directory could be mapped to a component,
      // add it with the user specified components
      if (directoryInfoList.size() == 0)
      {
	// add user specified component even if no files in repository
	if (components == null || components.size() <= 0)
	{
	  // With no pattern match and no caller component there is nothing to tag the directory with.
	  // The message is returned and nothing is stored.
	  return "FAILED. Unable to determine component from directory : " + dirPath;
	}
	  // Each subcomponent string has the form "comp%key|value%key|value". Every well-formed pair
	  // is stored under "comp|key". For example, "db%instance|inst1" yields the key "db|instance"
	  // with the value "inst1". Strings without '%' and pairs that do not split into exactly two
	  // parts are skipped.
	  Map<String,String> subcomp = new HashMap<String,String>();
          if (subcomponents != null && subcomponents.size() > 0)
	  {
            for (String subcomponent : subcomponents)
            {
              if (subcomponent.contains("%"))
              {
                String[] comp = subcomponent.split("%");
                if (comp != null && comp.length > 1)
                {
                  for (int i = 1; i < comp.length; i++)
                  {
                    String[] subval = comp[i].trim().split("\\|");
                    if (subval != null && subval.length == 2)
                    {
                      subcomp.put(comp[0]+"|"+subval[0], subval[1]);             
                    }
                  }
                }
              }
            }
	  }

          if (subcomp.size() == 0)
            subcomp = null;

	  // Create the new TFADirectory and add it to the DB
	  newDirectory = new TFADirectory(dirPath, database,
                                    instance, components,srNum,subcomp);

	  if (isPrivate)
	    newDirectory.setPermission("private");

	  newDirectory.setOwner(owner);
          // A path ending in the separator followed by "cdump" is forced to "noexclusions",
          // whatever policy the caller passed. The same rule is applied in the loop below and in
          // addFromFileLine.
          if (dirPath.matches(".*"+File.separator+"cdump"))
	    newDirectory.setCollectionPolicy("noexclusions");
          else  
            newDirectory.setCollectionPolicy(collectionPolicy);

          newDirectory.setCollectAll(collectAll);
	  
	  DbManager.getInstance().getDbPut().storeTFADirectoryEntity(newDirectory);
	  DirectoryMappings.getInstance().resetMappings();
	  Output.printTrace("Successfully added directory : " + dirPath + "|" +
                                components + "|" + subcomp+"|"+database+"|"+instance,3);
          // The loop that follows does nothing on this path because the mapping list is empty. The
          // status therefore stays SUCCESS and newlyAdded holds dirPath.
          addStatus = "SUCCESS";
	  // Remember the newly added directory
      newlyAdded.add(dirPath);
      }

      // addedDirs lists the directories stored by the loop. isAlreadyPresent records whether any
      // mapped directory already had an entry.
      List<String>addedDirs = new ArrayList<String>();
      boolean isAlreadyPresent = false;
      for(Map<String,String> dirInfo: directoryInfoList)
      {
        Map<String,String> tempSubcomp = new HashMap<String,String>();
        // Each map comes from getDirectoryMapping and holds "directory", "comps",
        // "component1".."componentN", and optionally "collectall" and "patterns".
        String dir = dirInfo.get("directory").trim();

	// Check whether the directory is already in TFA
        value = getTFADirectory(dir, directoryDA.pIdx);

        // Only unregistered directories are created here. Registered ones are passed to
        // updateOnPatch instead.
        if (value == null)
        {
          boolean collectAllFlag = false;
          List<String> tmppatterns = new ArrayList<String>();
          
          for (String key : dirInfo.keySet())
          {
            // "comps" holds the component names joined by Properties.TFAARGSEP. It replaces the
            // caller's components list, so this directory and any later existing-entry update use
            // the mapped names.
            if (key.startsWith("comps"))
            {	
              components = new ArrayList<String>();
	      if ((dirInfo.get(key)).contains(Properties.TFAARGSEP))
	      {
	        String[] comp = (dirInfo.get(key)).split(Properties.TFAARGSEP);
                for (String tmpcomp : comp)
	          components.add(tmpcomp.trim());
              }
	      else
              {
	        components.add((dirInfo.get(key)).trim());
              }
            }
          
            // Each "componentN" value is "name%key|value...". Every pair is stored as "name|key"
            // in tempSubcomp and added to a ComponentEntity. The pairs "database" and "instance"
            // also overwrite the local database and instance variables for this directory. A
            // failure to store the ComponentEntity is printed and otherwise ignored.
            if (key.startsWith("component"))
            {
              if ((dirInfo.get(key)).contains("%"))
              {
		String[] comp = (dirInfo.get(key)).split("%");
		String componentName = comp[0].trim();		
		ComponentEntity componentEntity = new ComponentEntity(componentName,node);

                if (comp.length > 1)
		{
		  for (int i = 1; i < comp.length; i++)
                  {
		    String[] subval = comp[i].trim().split("\\|");
		    if (subval != null && subval.length == 2)
                    {
		      tempSubcomp.put(componentName+"|"+subval[0], subval[1]);             
                      componentEntity.addSubComponent(subval[0],subval[1]);
                      if (subval[0].equals("database"))
                        database = subval[1];
                      if (subval[0].equals("instance"))
                        instance = subval[1];
		    }
		  }
		}
		try
                {
                  Output.printTrace("Storing "+componentName+":"+componentEntity.getSubComponents(),3); 		
		  componentEntity.store();
		}
		catch(Exception e)
		{
		  e.printStackTrace();
		}
	      }
	    }

            if (key.startsWith("collectall"))
            {
	      collectAllFlag = true;
	    }

	    // The patterns value is built with a leading comma, so splitting ",*.trc,*.log" gives "",
	    // "*.trc" and "*.log". All three are added to the inventory pattern list.
	    if (key.startsWith("patterns"))
            {
	      String[] patterns = (dirInfo.get("patterns")).split(",");
              if (patterns != null && patterns.length > 0)
              {
	        for(String s: patterns)
                {
	          tmppatterns.add(s);
                }
	      }  
	    }
	  }
	  
	  if (tempSubcomp.size() == 0)
            tempSubcomp = null;

          newDirectory = null;
          
	  // Create the new TFADirectory and add it to the DB
	  newDirectory = new TFADirectory(dir, database,
                                  instance, components,srNum,tempSubcomp);

	  if (isPrivate)
	    newDirectory.setPermission("private");

	  newDirectory.setOwner(owner);
	  
          if (dir.matches(".*"+File.separator+"cdump"))
	    newDirectory.setCollectionPolicy("noexclusions");
          else  
            newDirectory.setCollectionPolicy(collectionPolicy);
        
          // The caller's collectAll is applied first. A "collectall" key from the matched pattern
          // then overrides it to true and also sets the policy to "collectall".
          newDirectory.setCollectAll(collectAll);

          if(collectAllFlag)
          {
            newDirectory.setCollectAll(collectAllFlag);
            newDirectory.setCollectionPolicy("collectall");
          }

          newDirectory.setInvPatterns(tmppatterns);
	  
	  DbManager.getInstance().getDbPut().storeTFADirectoryEntity(newDirectory);
	  DirectoryMappings.getInstance().resetMappings();
	  Output.printTrace("Successfully added directory : " + dir + "|" +
                                components + "|" + tempSubcomp+"|"+database+"|"+instance,3);
	  addedDirs.add(dir);
	  addStatus = "SUCCESS";
        }
        else
        {
          Output.printTrace("Directory is already present in TFA : " + dir,3);
          // The stored spelling of the path loads the existing entity. updateOnPatch fills in
          // components only when the entity has none and sets the policy only when it is null.
          TFADirectory directory2 = directoryDA.pIdx.get(value);
          updateOnPatch(directory2, components, collectionPolicy);
          isAlreadyPresent = true;
        }
	// Resetting these keeps one directory's mapped database or instance from leaking into the
	// next. It also means caller-supplied database and instance values apply only to the first
	// mapped directory.
	database = "";
        instance = "";
      }
      // If "print" argument is present, print out results	
      if(printOut)
      {
        if(directoryInfoList.size() > 0)
        {
	  // When mappings were found but none were newly stored, the status becomes FAILED. In that
	  // case no inventory is started, even if entries were updated in place.
	  if (addedDirs.size() == 0)
	  {
	    if (isAlreadyPresent)
	      writer.println("Directory or sub directories already present in TFA");
	    writer.println("No directories were added to TFA");
            addStatus = "FAILED";
	  }
	  else
	  {
	    // Inventory is scoped to exactly the directories this walk stored.
	    newlyAdded = new HashSet<String> (addedDirs);
	    writer.println("The following directories were added to TFA: ");
	    for(String addedDir: addedDirs)
	    {
	      writer.println(addedDir);
	    }
	  }
        }
        // Run Inventory after successful add
        if (addStatus.equalsIgnoreCase("SUCCESS"))
        {
          // Inventory runs only when a writer was supplied and the add succeeded, which covers
          // both the walk path and the unmapped fallback path.
          writer.println("Running Inventory ...");
          Output.printTrace("Running Inventory after successful addition of directory ...",3);
          runInventoryThread(newlyAdded);
        }
      }
    }
    else
    {
	// dirPath itself is already registered. It is refreshed through updateOnPatch, the TFA10509
	// message is printed when a writer is present, and a status beginning with "FAILED" is
	// returned.
	TFADirectory directory2 = directoryDA.pIdx.get(value);
	updateOnPatch(directory2, components, collectionPolicy);
	Output.printTrace("Directory is already present in TFA : " + dirPath,3);
	  
        if(printOut)
        {
          try
          {
            screen.print("TFA10509", dirPath);
          }
          catch (IOException e)
          {
            // The printer's IOException is rethrown as a new IOException that carries only the
            // original message.
            throw new IOException(e.getMessage());
          }
        }
        addStatus = "FAILED : Directory is already present in TFA : " + dirPath;
    }
    return addStatus;
  }

  /**
   * Method to delete the stale directories from the TFADirectory
   *
   * @param dir Path to the directory to delete
   * @param writer PrintWriter in which the outputs (if any) are written
   * @param internal If true, the removal is not recorded and sub directories are not checked
   * @return status of the removal
   */

  public static String removeDirectory(String dir, PrintWriter writer, boolean internal)
  {
    Oprint screen = new Oprint("en-US", "en", "UTF-8", "US");
    boolean exists = false;
    
    String hostname = (new Host()).getHostname().trim();
    File file = new File(Properties.removedDirectoriesFile);
    
    // For a user removal the removed-directories file is created up front so the append below has
    // a target. A creation failure is only traced.
    if (!internal && !file.exists())
    {
      try
      {
        file.createNewFile();
      }
      catch (IOException e)
      {
        Output.printTrace("Error while creating " + Properties.removedDirectoriesFile, 3);
      }
    }
    
    boolean printOut = false;
    String removeStatus = "DONE";
    String value = null;
    try
    {
        PrimaryIndex<String,TFADirectory> pIdx;
        // The lookup and the delete run between beginTransaction and commit. txn is set to null
        // after commit so the generic catch below does not try to abort a finished transaction.
        Transaction txn = DbManager.getInstance().getEnvironment().beginTransaction(null,null);
      CursorConfig cc = new CursorConfig();
      cc.setReadUncommitted(true);

	    pIdx = DbManager.getInstance().getEntityStore().getPrimaryIndex(String.class, TFADirectory.class);	

      if (writer!=null)
      {
        printOut = true;
      }
    
      dir = dir.trim();
      try
      {
        // The lookup accepts the path with or without a trailing separator. The delete uses the
        // key spelling actually stored.
        value = getTFADirectory(dir, pIdx);
        
        if (value!=null)
        { 
          Output.printTrace("Removing Directory: " + value,3);
          if (pIdx.delete(value)) 
          {
            exists = true;
            removeStatus = "SUCCESS";
            Output.printTrace("Directory: " + dir + " deleted",3);

		  // record the removed directory so it is not added back later
            if (internal != true)
		    {
              // The caller's trimmed path is appended as "hostname%dir". addFromFileLine reads the
              // part after the first '%' to skip such directories when it adds from configuration
              // later.
              BufferedWriter bw = new BufferedWriter(new FileWriter(file, true));
       
              bw.write(hostname+"%"+dir+"\n");
              bw.close();
            }    
            DirectoryMappings.getInstance().resetMappings();
          }
          else 
          {
             removeStatus = "FAILED : Directory: " + dir + " *NOT* deleted";
          }
        }
        else
        {   
          removeStatus = "FAILED : Directory not found in TFA";
        }  
        
        txn.commit();
        txn=null;
      }
      catch(IOException e)
      {
        // If appending to the removed-directories file fails, removeStatus keeps whatever value
        // was already set.
        Output.print("TFADirectoryManager : IOException encountered while writing to removed directory file in removeDirectory");
      }  
      catch (Exception e)
      {
        Output.print("TFADirectoryManager : Exception encountered in remove directory for " + dir);
        e.printStackTrace();
        if (txn != null)
        {
          txn.abort();
          txn = null;
        }
      }

      // do not check for sub directories on an internal removal
      if (internal)
      {
        return removeStatus;
      }
      // Check if the database contains any sub directories
      // of the directory we are trying to delete
      EntityCursor<TFADirectory> cursor = pIdx.entities();
      // Every stored directory is checked with isChild, a pure path-ancestry test, to find
      // registered descendants of the directory being removed.
      File parent = new File(dir);
      List<String> dirs = new ArrayList<String>();
      for (TFADirectory d : cursor) 
      {
        File child = new File(d.getDirectoryPath());
        if (isChild(parent,child)) 
        {
          dirs.add(d.getDirectoryPath());
        }
      } 
      cursor.close();
      // When registered descendants remain, they are listed for the user and the status is FAILED,
      // even if dir itself was already deleted above. Inventory is purged through updateInventory
      // only when dir was deleted and no descendants remain.
      if (dirs.size()>0) 
      { 
        if (printOut)
        {
          writer.println();
          writer.println("The following directories will be removed from TFA in node "+hostname);
          for (String temp: dirs )
          {
            writer.println(temp);
          }
          writer.println();
        }

        // record the directory so it is not added back later
        if (value == null)
        {
          // When dir had no entry of its own, it is still recorded as removed, so a later
          // configuration add of that path is skipped.
          BufferedWriter bw = new BufferedWriter(new FileWriter(file, true));
          bw.write(hostname+"%"+dir+"\n");
          bw.close();
        }

        removeStatus = "FAILED : Subdirectories found in TFA in node "+hostname;
      }
      else if (exists)
      {
        // update inventory only if a directory was actually removed
        updateInventory();
      }
    }
    catch(Exception e)
    {
        Output.print("TFADirectoryManager : Exception encountered in delete directory for " + dir);
        e.printStackTrace();
    }
      return removeStatus;
  }

  public static String modifyDirectoryPermission(String dir, String permission, String collectionPolicy, boolean collectAll)
  {
    PrimaryIndex<String, TFADirectory> pIdx = DbManager.getInstance().getEntityStore().getPrimaryIndex(String.class, TFADirectory.class);
    dir = dir.trim();
    // A leading "-" marks an option flag, and replace strips every hyphen: "-private" becomes
    // "private". An empty permission becomes null, meaning leave it unchanged. A null
    // collectionPolicy is likewise left unchanged.
    if (permission.startsWith("-"))
      permission = permission.replace("-","").trim();
    else
      if (permission.equals(""))
        permission=null;  

    if (collectionPolicy != null && collectionPolicy.startsWith("-"))
      collectionPolicy = collectionPolicy.replace("-","").trim();

    String modifyStatus = "DONE";
      
    LogFile.writeLog("Inside TFADirectoryManager : "+permission+" "+collectionPolicy+" "+collectAll);
    try
    {
      Output.printTrace("Inside modify dir permission : "+dir +" ... "+permission,3);
      TFADirectory Entity = getTFADirectoryEntity(dir, pIdx);
      Output.printTrace("directory entity : "+Entity,3);
      Output.printTrace("directory path : "+getTFADirectory(dir, pIdx),3);
      //  Check the existence of the valid directory
      if(Entity !=null)
      {
        // Each branch compares the request with the stored values and writes only what differs.
        // Any policy change also clears collectAll. Any exception is printed, and the status set
        // so far is returned, starting from "DONE".
        if(permission != null && collectionPolicy != null)
        {
          if (Entity.getPermission().equals(permission) && 
          Entity.getCollectionPolicy().equals(collectionPolicy))
          {
            modifyStatus = "FAILED. TRYING TO SET PERMISSION AND COLLECTION POLICY TO SAME VALUES";
          }
          else if (Entity.getPermission().equals(permission))
          {
            Entity.setCollectionPolicy(collectionPolicy);
            Entity.setCollectAll(false);
            DbManager.getInstance().getDbPut().storeTFADirectoryEntity(Entity);
        DirectoryMappings.getInstance().resetMappings();
            modifyStatus = "SUCCESS. UPDATED COLLECTION POLICY";
          }
          else if (Entity.getCollectionPolicy().equals(collectionPolicy))
          {
            Entity.setPermission(permission);
            DbManager.getInstance().getDbPut().storeTFADirectoryEntity(Entity);
        DirectoryMappings.getInstance().resetMappings();
            modifyStatus = "SUCCESS. UPDATED PERMISSION";
          }
          else
          {
            Entity.setCollectionPolicy(collectionPolicy);
            Entity.setPermission(permission);
            Entity.setCollectAll(false);
        
            DbManager.getInstance().getDbPut().storeTFADirectoryEntity(Entity);
        DirectoryMappings.getInstance().resetMappings();
            modifyStatus = "SUCCESS. UPDATED PERMISSION AND COLLECTION POLICY";
          }
        }
        else if(permission != null)
        {
          if (Entity.getPermission().equals(permission))
          {
            modifyStatus = "FAILED. TRYING TO SET PERMISSION TO SAME VALUE";
          }  
          else
          {  
            Entity.setPermission(permission);
            DbManager.getInstance().getDbPut().storeTFADirectoryEntity(Entity);
        DirectoryMappings.getInstance().resetMappings();
            modifyStatus = "SUCCESS. UPDATED PERMISSION";
          }
        }
        else if(collectionPolicy != null)
        {
          if (Entity.getCollectionPolicy().equals(collectionPolicy))
          {  
            modifyStatus = "FAILED. TRYING TO SET COLLECTION POLICY TO SAME VALUE";
          }  
          else
          {  
            Entity.setCollectionPolicy(collectionPolicy);
            Entity.setCollectAll(false);
            DbManager.getInstance().getDbPut().storeTFADirectoryEntity(Entity);
        DirectoryMappings.getInstance().resetMappings();
            modifyStatus = "SUCCESS. UPDATED COLLECTION POLICY";
          }
        }
        
        // collectAll is applied after the branches above. It sets the policy to "collectall",
        // stores the entity again, and overwrites any earlier FAILED status with success.
        if(collectAll)
        {
          Entity.setCollectAll(collectAll);
          Entity.setCollectionPolicy("collectall");
          modifyStatus = "SUCCESS. UPDATED COLLECTALL TRUE";
          DbManager.getInstance().getDbPut().storeTFADirectoryEntity(Entity);
        DirectoryMappings.getInstance().resetMappings();
        }
      }
      else
      {
        modifyStatus = "FAILED. DIRECTORY DOES NOT EXIST IN TFA.";
      } 
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }    
    return modifyStatus;
  }
 
  
  /**
   * If a directory is deleted, this method should be called so inventory data can be deleted for files in that directory hierarchy
   */
  private static void updateInventory()
  {
    // delete inventory for deleted directory
    Output.printTrace("Updating inventory after directory removal...", 3);

    // add all filenames in cached inventory to vector
    String filename;
    // File names are collected first and deleted only after the cursor is closed, so deletes do
    // not run while the cursor is iterating the same index.
    Vector<String> file = new Vector<String>();
    PrimaryIndex<String, FileEntity> filePidx = DbManager.getInstance().getAllEntities(FileEntity.class);
    EntityCursor<FileEntity> fileCursor = filePidx.entities();

    for (FileEntity fe: fileCursor)
    {  
      // skip any null basedirs
      if (fe.getBaseDirectory()==null)
      {
        continue;
      }

      // if file's basedir is no longer present, its entry/files and all files in its 
      // subtree must be deleted 
      filename = fe.getBaseDirectory();
      
      // DirectoryMappings decides whether a file's base directory is gone. Each file whose base
      // directory is gone is removed from the FileEntity index by its file name key.
      if(DirectoryMappings.getInstance().lookForDeletedDirectory(filename))
      {   
        filename = fe.getFileName();
        file.add(filename);
      }
    }
    fileCursor.close();

    // delete all files found to be under deleted directory
    for (String str: file)
    {
      if (filePidx.delete(str))
        Output.printTrace("Successfully deleted file : " + str,3);
    }
  }
  
  /**
   * This is meant to remove all subdirectories under the given parent directory
   *
   * @param dir Path of the directory whose sub-directories are to be removed
   * @param writer PrintWriter in which all the outputs (if any) are written
   * @return status of the removal
   */
  public static String removeSubDirectories(String dir, PrintWriter writer) throws IOException
  {
    // Only the registered descendants of dir are removed, never dir itself. Each deleted path is
    // appended to the removed-directories file so it is not re-added.
    Oprint screen = new Oprint("en-US", "en", "UTF-8", "US");
    boolean atLeastOneDirRemoved = false;
    PrimaryIndex<String,TFADirectory> pIdx = DbManager.getInstance().getEntityStore().getPrimaryIndex(String.class, TFADirectory.class);
    dir = dir.trim();  
    String removeStatus = "DONE";
    EntityCursor<TFADirectory> cursor = pIdx.entities();
    File parent = new File(dir);
    List<String> dirs = new ArrayList<String>();
    for (TFADirectory d : cursor)
    {
      File child = new File(d.getDirectoryPath());
      if (isChild(parent, child))
      {
        dirs.add(d.getDirectoryPath());
      }
    }
    cursor.close();

    List <String> removed = new ArrayList<String>();
    List <String> nonRemoved = new ArrayList<String>();

    String hostname = (new Host()).getHostname().trim();
    
    // A false delete result puts the path in nonRemoved. Both lists are printed to writer, which
    // is used without a null check whenever a descendant exists.
    for (String delDir : dirs)
    {
      if (pIdx.delete(delDir)) 
      {
        Output.printTrace("Directory: " + delDir + " deleted",3);
        removed.add(delDir);
        try
        {
          BufferedWriter bw = new BufferedWriter(new FileWriter((new File(Properties.removedDirectoriesFile)), true));
          bw.write(hostname+"%"+delDir+"\n");
          bw.close();
        }
        catch(IOException e)
        {
          Output.print("TFADirectoryManager : IOException encountered while writing to removed directories file");
        }  
      
        DirectoryMappings.getInstance().resetMappings();
        atLeastOneDirRemoved = true;
      }
      else 
        nonRemoved.add(delDir);
    }
    if (removed.size()>0)
    {  
      try
      {
        screen.print("TFA11697");
      }
      catch (IOException e)
      {
        throw new IOException(e.getMessage());
      }
            
      for (String temp : removed)
      {
        writer.println(temp);
      }
    }  

    if (nonRemoved.size()>0)
    {  
      try
      {
        screen.print("10746");
      }
      catch(IOException e)
      {
        throw new IOException(e.getMessage());
      }

      for (String temp: nonRemoved)
      {
        writer.println(temp);
      }  
    }  

    // Inventory rows are purged only when at least one entity was actually deleted.
    if (atLeastOneDirRemoved)
    {
      updateInventory();
    }

    return removeStatus;
  }

  /**
   * This is to check if a particular path is a child of a given parent path
   * @param parent parent directory against which children need to be checked
   * @param child child directory that needs to be checked
   * @return true if child of the given parent, else false
   */
  public static boolean isChild(File parent, File child) 
  {
      // Walks the child's chain of parent File objects and compares each with parent. No canonical
      // or symbolic-link resolution is done, so "/a/b/c" is a child of "/a", while "/a" is not a
      // child of itself.
      File par = child.getParentFile();
      while (par!=null) 
      {
          if (par.equals(parent)) 
          {
              return true;
          }
          par = par.getParentFile();
      }
      return false;
  }

  /**
   * to get the list of directories with "collectAll" attribute set to true
   *
   * @param componentsMap Map of the components that are being collected in current context.
   * For e.g, if we want to collect only for database components, then the map should have only database components in it. This is used to return the directories with collectAll set to true for current components that are being collected 
   * @return List of directories with collectAll attribute set to true
   */
  public static List<String> getDirectoriesWithCollectAll(Map<String, List<String>> componentsMap) 
  {
    // Each component name is lower-cased before the map lookup, so componentsMap keys must be
    // lower case. A directory is added once per matching component; with both "DB" and "ASM"
    // matching, its path appears twice.
    List<String> list= new ArrayList<String>();
    EntityCursor<TFADirectory> cursor = null;
    try
    {  
      EntityStore store = DbManager.getInstance().getDbGet().getStore();
      if (store == null)
      {  
        Output.printTrace("STORE IS NULL",1);
        return list;
      }  

      PrimaryIndex<String,TFADirectory> pIdx = store.getPrimaryIndex(String.class, TFADirectory.class);
      cursor = pIdx.entities();
      for (TFADirectory d : cursor)
      {  
        if(d.isCollectAll() && d.getComponents() != null)
        {
          for (String comp: d.getComponents())
          {
            if (componentsMap.containsKey(comp.toLowerCase()))
            {
              LogFile.writeLog("Dir with collectAll set to true : "+ d.getDirectoryPath()+" component : "+comp);
              list.add(d.getDirectoryPath());
            }
          }  
        }  
      }    
    }  
    catch(Exception e)
    {  
      e.printStackTrace();
    }  
    finally
    {  
      if (cursor != null)
        cursor.close();
    }  
    return list;
  }    

  /**
   * to get the list of directories with collection policy "noexclusions"
   *
   *
   * @return List of directories with collection policy "noexclusions"
   */
  public static List<String> getDirectoriesWithNoExclusions() 
  {
    // Any exception, such as a null collection policy, ends the scan. The directories found up to
    // that point are still returned.
    List<String> list= new ArrayList<String>();
    EntityCursor<TFADirectory> cursor = null;
    try
    {  
      EntityStore store = DbManager.getInstance().getDbGet().getStore();
      if (store == null)
      {  
        Output.printTrace("STORE IS NULL",1);
        return list;
      }  

      PrimaryIndex<String,TFADirectory> pIdx = store.getPrimaryIndex(String.class, TFADirectory.class);
      cursor = pIdx.entities();
      for (TFADirectory d : cursor)
      {  
          if(d.getCollectionPolicy().equals("noexclusions"))
          {
              list.add(d.getDirectoryPath());
          }
      }    
    }  
    catch(Exception e)
    {  
      e.printStackTrace();
    }  
    finally
    {  
      if (cursor != null)
        cursor.close();
    }  
    return list;
  }


  /**
   * Get the directories that have permission of collection policy set as specified
   *
   * @param writer PrintWriter in which the output has to be written to
   * @param components comma separated list of components to list the directories of, if empty all directories are listed
   * @param collectionpolicy collection policy that is looked for in the TFADirectory entries in the database, if it is empty, any collection policy matches
   * @param permission permission that is looked for in the TFADirectory entries in the database, if it is empty, any permission matches
   */
   public static void dumpDirectories(PrintWriter writer, String components, String collectionpolicy, String permission) throws IOException
   {
     EntityCursor<TFADirectory> cursor = null;
     try
     {
       EntityStore store = DbManager.getInstance().getDbGet().getStore();

       if (store==null)
       {
         Output.printTrace("STORE IS NULL",1);
         return;
       }    

       // A comma-separated list is split and trimmed. An empty or null string leaves comp empty,
       // and then every stored directory is listed.
       List<String> comp = new ArrayList<String>();

       if (components != null && !components.equals(""))
       {
         if (components.contains(","))
         {
           String[] compo = components.split(",");     
           for (String c : compo)
           {
             comp.add(c.trim());
           } 
         }
         else 
         {
           comp.add(components.trim());
         }
       }
       if (comp.size() > 0)
       {
         PrimaryIndex<String,TFADirectory> pIdx = DbManager.getInstance().getAllEntities(TFADirectory.class);

         SecondaryIndex<String,String,TFADirectory> sIdx = DbManager.getInstance().getEntityStore().getSecondaryIndex(pIdx, String.class, "components");

         for (String comps : comp)
         {
           // Names are upper-cased to match the "components" secondary index. A directory tagged
           // with several requested components is printed once for each of them.
           cursor = sIdx.subIndex(comps.toUpperCase()).entities();     
           printDirectories(writer, cursor, collectionpolicy, permission);
         }  
       }
       else 
       {  
         PrimaryIndex<String,TFADirectory> pIdx = store.getPrimaryIndex(String.class, TFADirectory.class);
         cursor = pIdx.entities();
         printDirectories(writer, cursor, collectionpolicy, permission);
       }  
     }
     finally 
     {  
       // The finally block closes the last cursor opened. When none was opened, the failed close
       // is reported through Output.
       try
       {
         cursor.close();
       }
       catch(Exception e)
       {
         Output.print("TFADirectoryManager : Exception encountered while closing cursor in dumpDirectories");
       }
      }  
   }  
    
    public static void printDirectories(PrintWriter writer, EntityCursor<TFADirectory> cursor, String collectionpolicy, String permission)
    {
        String hname = (new Host()).getHostname().trim();
        
        for (TFADirectory d : cursor) 
        {
          // Paths containing "cdmp_" are never printed.
          if(d.getDirectoryPath().contains("cdmp_"))
          {    
            Output.printTrace("Not printing directory : "+d.getDirectoryPath(),3);
            continue;
          }  

          if (d.getSubcomponents() != null && d.getSubcomponents().size()>0)
          {

            // A directory is printed when both filters are empty, when the policy filter is empty
            // and the permission matches, when the permission filter is empty and the policy
            // matches, or when both match, all ignoring case. A null filter prints nothing. For
            // example, policy "" with permission "private" lists only private directories. The
            // non-short-circuit '|' evaluates all four tests.
            if(
               ((collectionpolicy!=null && collectionpolicy.length()==0)
                    && (permission!=null && permission.length()==0)) /* List all */                    | 
               ((collectionpolicy!=null && collectionpolicy.length()==0)
                   && (permission!=null && d.getPermission().equalsIgnoreCase(permission))) /* List all with that value of perm */ |
               ((permission!=null && permission.length()==0)
                   && (collectionpolicy!=null && d.getCollectionPolicy().equalsIgnoreCase(collectionpolicy))) /* List all with that value of coll pol */|
               ((collectionpolicy!=null && d.getCollectionPolicy().equalsIgnoreCase(collectionpolicy))
                    && (permission!=null && d.getPermission().equalsIgnoreCase(permission)))/* List using filter*/
                   )
              {  
                // The output fields are separated by '!': path, host, components directly followed
                // by subcomponents, permission, owner, policy and the collectAll flag.
                writer.println(d.getDirectoryPath() + "!" + hname + "!" + d.getComponents() + d.getSubComponents() +"!" + 
                                    d.getPermission() + "!" + d.owner + "!" + d.getCollectionPolicy()+ "!" + d.isCollectAll());
              }    
              }
              else
              {  
              if(
               ((collectionpolicy!=null && collectionpolicy.length()==0)
                    && (permission!=null && permission.length()==0)) /* List all */                    | 
               ((collectionpolicy!=null && collectionpolicy.length()==0)
                   && (permission!=null && d.getPermission().equalsIgnoreCase(permission))) /* List all with that value of perm */ |
               ((permission!=null && permission.length()==0)
                   && (collectionpolicy!=null && d.getCollectionPolicy().equalsIgnoreCase(collectionpolicy))) /* List all with that value of coll pol */|
               ((collectionpolicy!=null && d.getCollectionPolicy().equalsIgnoreCase(collectionpolicy))
                    && (permission!=null && d.getPermission().equalsIgnoreCase(permission)))/* List using filter*/
                   )
              {  
                  writer.println(d.getDirectoryPath() + "!" + hname + "!" + d.getComponents() + "!" + 
                                    d.getPermission() + "!" + d.owner + "!" + d.getCollectionPolicy()+ "!" + d.isCollectAll());
              }
            }  
          }
    }  

 // This methods prints directories in offlineMode
 public static void dumpDirectoriesinOffline(PrintWriter writer) throws IOException
  {
    Oprint screen = new Oprint("en-US", "en", "UTF-8", "US");

    EntityCursor<TFADirectory> cursor = null;
    try
    {
      EntityStore store = DbManager.getInstance().getDbGet().getStore();

      if (store==null)
      {
        Output.printTrace("STORE IS NULL",1);
        return;
      }
      PrimaryIndex<String,TFADirectory> pIdx = store.getPrimaryIndex(String.class, TFADirectory.class);
      cursor = pIdx.entities();

      String hname = (new Host()).getHostname().trim();
      
      // The listing is numbered from 1, and skipped "cdmp_" paths do not consume a number. Each
      // entry is followed by a separator line.
      int i = 1; 
      for (TFADirectory d : cursor)
      {
        if(d.getDirectoryPath().contains("cdmp_"))
        {
          Output.printTrace("Not printing directory : "+d.getDirectoryPath(),3);
          continue;
        }
        writer.println("" + i++ + ". " + d.getDirectoryPath());
        writer.println(d.getComponents());
        if (d.getSubcomponents() != null && d.getSubcomponents().size() > 0)
        {
          writer.println(d.getSubComponents());
        }
        writer.println("++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++");
      }
    }
    finally
    {
      try
      {
        cursor.close();
      }
      catch(Exception e)
      {
        Output.print("TFADirectoryManager : Exception encountered while closing cursor in dumpDirectories");
      }
    }
  }


  /**
   * dump the directories and the resources associated with
   * them
   */
  public static void dumpDirectories() throws IOException
  {
    EntityCursor<TFADirectory> cursor = null;
    Oprint screen = new Oprint("en-US", "en", "UTF-8", "US");

    try
    {
    EntityStore store = DbManager.getInstance().getDbGet().getStore();
	
    if (store==null)
    {
       Output.printTrace("STORE IS NULL",1);
       return;
    }
    PrimaryIndex<String,TFADirectory> pIdx = store.getPrimaryIndex(String.class, TFADirectory.class);
    cursor = pIdx.entities();
    for (TFADirectory d : cursor)
    {  
      try
      {
        // Writes straight to System.out rather than to a writer. A failure on any entry is
        // rethrown as an IOException and ends the listing.
        System.out.println("Directory to Scan: " + d.getDirectoryPath());
        System.out.println("  --> Component: " + d.getComponents());
        System.out.println("  --> Cluster: " + d.cluster); 
  
      }catch(Exception e)
      {
        throw new IOException(e.getMessage());
      }
   }
   }
   finally
   {
    try
    {
      cursor.close();
    }
    catch(Exception e)
    {
      Output.print("TFADirectoryManager : Exception encountered while closing cursor in dumpDirectories");
    }
  }
 
  }  

  public static Vector getDirectoryMappings()
  {
    Vector dirMappings = new Vector();
    EntityCursor<TFADirectory> cursor = null;
    try
    {
        PrimaryIndex<String,TFADirectory> pIdx = DbManager.getInstance().getAllEntities(TFADirectory.class);
        cursor = pIdx.entities();
        for (TFADirectory d : cursor)
        {
            // One element is collected per stored directory, in primary-key order, using each
            // entity's database mapping.
            dirMappings.add(d.getDatabaseMapping());
        }
    }
    finally
    {
        try
        {
            cursor.close();
        }
        catch (Exception e)
        {
        }
    }
    return dirMappings;
  }
  
  public static String addFromFileLine(String line) throws IOException
  {
    String status = "FAILED";
    // The directory is the text after '=' and is made canonical. This resolves "..", so
    // "/u01/../etc" is tested as "/etc" against the system-path lists below.
    String addDir = line.split("=")[1];
    String newdir = new File(addDir).getCanonicalPath(); 
    if (newdir.equals(File.separator)) 
      return status;
    // These are plain string-prefix tests, so "/usr/local/x" and also "/binaries" (which starts
    // with "/bin") are rejected. /var is allowed only under log, opt and adm, and /etc only under
    // /etc/oracle. /opt itself is rejected but its subdirectories are not. /net is accepted only
    // at least two levels down.
    if   ( newdir.equals(File.separator+"usr") ||
          newdir.startsWith(File.separator+"usr"+File.separator+"bin") ||
          newdir.startsWith(File.separator+"usr"+File.separator+"sbin") ||
          newdir.startsWith(File.separator+"usr"+File.separator+"local") ||
          newdir.startsWith(File.separator+"usr"+File.separator+"local"+File.separator+"bin") )
      return status;
    if    ( newdir.startsWith(File.separator+"bin") ||
          newdir.startsWith(File.separator+"boot") ||
          (newdir.startsWith(File.separator+"var") && 
           !newdir.startsWith(File.separator+"var"+File.separator+"log") &&  /* Including the var/log */
           !newdir.startsWith(File.separator+"var"+File.separator+"opt") &&  /* Including the var/opt */
           !newdir.startsWith(File.separator+"var"+File.separator+"adm") &&  /* Including the var/adm */
           !newdir.startsWith(File.separator+"var"+File.separator+"opt"+File.separator+"oracle")
          ) ||
          (newdir.startsWith(File.separator+"etc") && !newdir.startsWith(File.separator+"etc"+File.separator+"oracle")) ||
           newdir.equals(File.separator+"opt") ||
          newdir.startsWith(File.separator+"dev") || 
          newdir.startsWith(File.separator+"lib") || 
          newdir.startsWith(File.separator+"lib64") || 
          newdir.startsWith(File.separator+"media") || 
          newdir.startsWith(File.separator+"misc") || 
          newdir.startsWith(File.separator+"root") || 
          newdir.startsWith(File.separator+"net") && !Pattern.matches("/net/[^//]+/[^//]+.*",newdir) || 
          newdir.startsWith(File.separator+"proc") || 
          newdir.startsWith(File.separator+"sbin") || 
          newdir.startsWith(File.separator+"selinux") || 
          newdir.startsWith(File.separator+"srv") || 
          newdir.startsWith(File.separator+"tmp") 
       )
      return status;
 
    
      List<String> removedDirs = new ArrayList<String>();
      
      // Each line of the removed-directories file is "host%dir", and only the part after the first
      // '%' is kept. Host names are not compared, so a removal recorded for any host blocks the
      // path here.
      if (new File(Properties.removedDirectoriesFile).exists())
      {
        try
        {
          BufferedReader bufReader = new BufferedReader(new FileReader(Properties.removedDirectoriesFile));
          String removeLine = null;
          while ((removeLine = bufReader.readLine()) != null)
            removedDirs.add((removeLine.split("%"))[1]);
        
          bufReader.close();
        }
        catch(FileNotFoundException e)
        {
          Output.print("TFADirectoryManager : FileNotFoundException encountered in addFromFileLine");
        }
        catch(IOException e)
        {
          Output.print("TFADirectoryManager : IOException encountered in addFromFileLine");
        }
      }
      
      Output.printTrace("adding Directory from line :" + line ,3);
      
      // Split on '%', index 0 is the target host, index 1 the resource, index 3 the collection
      // policy, and index 4 "collectAll" when present. The policy defaults to "exclusions".
      String[] values = line.split("%");
      String host = values[0];
      String resource = "", database = "", instance = ""; 
      String collectionPolicy = "exclusions";
      boolean collectAll = false;
      
      if (values.length > 1)
        resource = values[1];

      if (values.length > 3)  
        collectionPolicy = values[3];

      if (values.length > 4 && values[4].equalsIgnoreCase("collectAll"))
      {
        collectAll = true;
        collectionPolicy = "collectall";
      }  

      // A resource "comp|db1|inst1" yields component "comp", database "db1" and instance "inst1".
      // A resource "comp|inst1" yields only the instance. Other forms keep the whole string as the
      // component.
      if (resource.contains("|"))
      {
        String[] compval = resource.split("\\|");
        if (compval.length == 3)
        {
          // {(comp)|(database)|(instance)}
          resource = compval[0];
          database = compval[1];
          instance = compval[2];
        }
        else if (compval.length == 2)
        {
          // {(comp)|(instance)}
          resource = compval[0];
          instance = compval[1];
        }
      }
      Output.printTrace("resource : "+resource+" database : "+database+" instance : "+instance,3);

      // This path, unlike the canonical one checked above, is taken from everything after the
      // first '=' and is what gets stored. It is compared with the removed list both with and
      // without a trailing separator.
      String dir = line.substring(line.indexOf("=")+1);
      
      // don't add directory that was removed
      if (dir.endsWith(File.separator))
      {
        if (removedDirs.contains(dir))
          return status;
      
        if (removedDirs.contains(dir.substring(0,dir.length()-1)))
          return status;
      }
      else
      {
        if (removedDirs.contains(dir))
          return status;
      
        if (removedDirs.contains(dir+File.separator))
          return status;
      }

      if (dir.matches(".*"+File.separator+"cdump"))
        collectionPolicy="noexclusions";

      String srNum = "";
      if (Global.offlineMode)
      {
        srNum = Properties.getInstance().getSrOrBugNum();
      }

      
      String lHost = (new Host()).getHostname().trim();

      if (Global.offlineMode)
      {
        Output.printTrace("Node: "+host+" Resource : "+resource+" Directory : "+dir+" SrNum : "+ srNum,3); 
      }
      else
      {
        Output.printTrace("Node: "+host+" Resource : "+resource+" Directory : "+dir,3); 
      }
      File temp = new File(dir);
      if (!temp.exists())
      {
        Output.printTrace("Directory "+dir+ " does not exist. Could not add directory to TFA.",3);
        return status;
      }
      if(!temp.isDirectory())
      {
        Output.printTrace("Directory "+dir+" is not a directory. Could not add "+dir+" to TFA.",1);
        return status;
      }
      // A line naming this host is added with an empty SR number. "localnode" is added with the SR
      // number in offline mode. Any other host leaves the status FAILED. The entry is owned by
      // "root" and not private, and since no writer is passed, no inventory runs.
      if (host.contentEquals(lHost))
      {
        Output.printTrace("Adding Directory as it is for this host",3);
        List<String>comp = new ArrayList<String>();
        if(!resource.equals(""))
          comp.add(resource);

    status = addDirectory(dir, database, instance, comp,
                              "", false,"root", collectionPolicy, collectAll);
     
      }
      // Added to handle the case of single node
      if (host.contentEquals("localnode"))
      {
        Output.printTrace("Adding Directory - localnode passed - storing: "+lHost,3);
        List<String>comp = new ArrayList<String>();
        if(!resource.equals(""))
          comp.add(resource);
        status = addDirectory(dir,  database, instance, comp,
                              srNum, false,"root", collectionPolicy, collectAll);
      }
    return status;  
  }

  
  public static void main(String[] args)
  {
    Omsg screen = new Omsg("en-US", "en", "UTF-8", "US");

    if (args.length > 6)
    {
    	System.err.println("Not Enough Arguments");
    	System.exit(1);
    }

    // Runs a hard-coded add against a local path and then dumps every stored directory to the
    // console. Exceptions from either step are swallowed.
    String dirname = "C:/tfa_home";

    Properties.getInstance(dirname);
    
    try
    {
      addDirectory("C:/temp/alert","mydb", "myinstance",null, "", false,"root",
                       "exclusions", false);
      dumpDirectories();
    }
    catch (IOException e)
    {
    }
  }

    /**
     * This returns the directory specific matching information in a map
     * @param file Absolute path of the directory
     * @return Map containing the directory specific information
     */
    public static Map<String,String> getDirectoryMapping(String file)
    {
      Map <String,String> dirMapping = new HashMap<String,String>();
      try
      {
        Iterator it = DirectoryMappings.getInstance().getValidDirectoryPatterns().iterator();
        while (it.hasNext())
        {
          DirectoryPattern dirPattern = (DirectoryPattern) it.next();
          // Patterns are tried in the order DirectoryMappings returns them, using find(), so a
          // match anywhere in the path counts. Only the first matching pattern is used.
          Pattern pattern = Pattern.compile(dirPattern.getDirPathPattern());
          Matcher matcher = pattern.matcher(file);
          if (matcher.find())
          {
            dirMapping.put("directory", file); 
            if (dirPattern.isCollectAll())
              dirMapping.put("collectall", "true");

            String patterns = "";
            String comps = "";
                  
            // count numbers the components from 1, giving the keys "component1", "component2" and
            // so on. comps collects the bare names joined by ':' before any subcomponent suffix is
            // added.
            int count=0;
            Iterator itr = dirPattern.getComponents().iterator();
            while(itr.hasNext())
            {
              count++;
              Component component = (Component) itr.next();
              String compDirMap = component.getComponentName();
              comps = comps+ compDirMap +":"; 
              String subFolder = null;
              if(component.getFilePattern()!= null)
                 subFolder = component.getFilePattern();
              if (component.getSubCompRegex() != null)
              {
                Set<Map.Entry<String,Integer>> subCompRegexSet= component.getSubCompRegex().entrySet();
                Iterator subCompRegexIterator = subCompRegexSet.iterator();
                while(subCompRegexIterator.hasNext())
                {
                  Map.Entry subCompEntry = (Map.Entry) subCompRegexIterator.next();
                  String key = (String)subCompEntry.getKey();
                  // When the component's file pattern names this subcomponent, the value comes
                  // from the first ".trc" file found anywhere under the directory, taking its name
                  // up to the first dot; with no such file the subcomponent is left out.
                  if(subFolder != null && subFolder.equals(key))
                  {
                     @SuppressWarnings("unchecked")
                     Iterator<File> filesiter = FileUtils.iterateFiles(new File(file), FileFilterUtils.suffixFileFilter(".trc"), TrueFileFilter.INSTANCE);
                     String firstFileName = "";
                     while(filesiter.hasNext())
                     {
                            File trcFile = filesiter.next();
                            firstFileName = trcFile.getName();
                            break;
                     }
                     // An empty name (no ".trc" file found) or a name without a dot skips this
                     // subcomponent entirely.
                     if (firstFileName.indexOf(".") < 0)
                       continue;
                     String value = firstFileName.substring(0,firstFileName.indexOf("."));
                     Output.printTrace("The subCompFileBased is: "+subFolder+",value is :"+value,3);
                     compDirMap = compDirMap+"%"+subFolder+"|"+value;
                     continue;
                  }
                  // The subcomponent value is the regex group whose index is stored for the key.
                  // For example, with "instance" mapped to group 2 and "/diag/db/db1/inst1/trace"
                  // matching with group 2 "inst1", the entry becomes "db%instance|inst1".
                  int regexIndex = (Integer) subCompEntry.getValue();
                  String value = matcher.group(regexIndex);
                  Output.printTrace("The key is: "+key+",value is :"+value,3);
                  compDirMap = compDirMap + "%"+ key + "|"+ value;
                }
              }
              dirMapping.put("component"+count, compDirMap);
              //If there exist any inventory pattern, then handle it.
              if(component.getInventoryPattern() != null && component.getInventoryPattern().size() > 0)
              {
                // Each inventory pattern is appended after a comma, so the string starts with ','.
                // A ComponentFilePattern for this component and directory is also stored, and
                // failures are only printed.
                for (String s: component.getInventoryPattern())
                {
                  patterns = patterns+","+s;
                }
                ComponentFilePattern  compPattern = new ComponentFilePattern(component.getComponentName(), file, component.getInventoryPattern());
                try
                {
                  compPattern.store();
                }
                catch(Exception e)
                {
                  e.printStackTrace();
                }
              }
            }
            // Drops the trailing ':'. If a matching pattern had no components, substring(0, -1)
            // throws, and the catch returns the map with only "directory" and any "collectall"
            // set.
            dirMapping.put("comps", comps.substring(0, comps.length()-1));
            if(!patterns.equals(""))
              dirMapping.put("patterns", patterns);
            // only the first matching pattern is used
            break;
          }
        }
      }
      catch(Exception e)
      {
        Output.printTrace("Exception in getDirectoryMapping() for path : " + file + " " + e.getMessage(), 1);
      }
      return dirMapping;
}

	/**
     * Walks the given directory and returns the component mappings
     * of the directories found under it
     */
	 private static List<Map<String, String>> getDirectoryInformation(String inputDirectory)
    {
      List<Map<String, String>> validDirectories = new ArrayList<Map<String, String>>();
      String line;
	  // The walk thread and this loop form a producer and a consumer. The queue holds at most 1000
	  // paths, the producer waits up to 5 seconds per offer, and a path is dropped if the offer
	  // times out.
	  LinkedBlockingQueue lq = new LinkedBlockingQueue(1000);
      
      GetValidDirsThread gv = new GetValidDirsThread("GetValidDirs",inputDirectory, lq);
      gv.start();
      
      Output.printTrace("Started new getValidDrs thread", 3);

      // The loop stops only when the walk thread has ended and the queue is empty. Polling with a
      // 1-second timeout lets it recheck isAlive while the queue is momentarily empty.
      while (gv.isAlive() || !lq.isEmpty() )
      {
        try
        {
          line = (String) lq.poll(1, TimeUnit.SECONDS);
          Output.printTrace("Taking path " + line + " from dirs Queue.", 3);

          if (line != null)
          {
			  // The walk offers each directory before its contents, so a parent is mapped and
			  // accepted first. childDirComponent then rejects descendants mapped to a component
			  // the parent already covers.
			  Map<String,String> dirMapList = getDirectoryMapping(line);
			  
			  Output.printTrace("Dir Mapping size = " + dirMapList.size(), 3);
			  if (dirMapList.size()>0)
			  {
				  Output.printTrace("dmp: " + dirMapList, 3);
				  
				  // if this directory is under an added directory with the same component, ignore it and check next dir
				  if (childDirComponent(line.trim(), dirMapList.get("comps"), validDirectories))
				  {
					validDirectories.add(dirMapList);
				  }
			  }
            
          }
        }
        catch(InterruptedException ie)
        {
          Output.printTrace("Interrupted processing valid dirs...", 3);

          // Our inner Thread may be blocked while adding to the Queue
          // if so, interrupt it ...
          gv.interrupt();
        }
        catch(Exception e)
        {
          Output.printTrace("Exception: " + e.getMessage() + " Failed process Valid Dirs", 3);
        }
      }
      // A directory with no mapped paths is remembered in Global.directoriesWithNoMappings, which
      // dumpDirectoriesWithNoMappings writes out.
      if (validDirectories.size() == 0)
      {
        Output.printTrace("Adding directory " + inputDirectory + " to Global list of directoriesWithNoMappings", 3);
        Global.directoriesWithNoMappings.add(inputDirectory);
      }
	  
      return validDirectories;
	 }

	 private static File[] getChildDirectories(String dirPath)
	 {
		Output.printTrace("Getting Child Dirs For : " + dirPath, 3);
		
		File dir = new File(dirPath);

		// Only subdirectories are listed. A null return from listFiles, for an unreadable or
		// missing directory, is passed through as null.
		File[] children = dir.listFiles((java.io.FileFilter) DirectoryFileFilter.DIRECTORY);

		if (children == null)
			return children;
		
		Output.printTrace("Number of Children : " + children.length, 3);

		ArrayList<File> remainingDirs = new ArrayList<File>();

		for (File child : children)
		{
			if (! isSymLinkToCurDir(child,dir))
				remainingDirs.add(child);
		}

		// An empty result is returned as null rather than an empty array, so callers must treat
		// null as both "unreadable" and "no children".
		if (remainingDirs.size() > 0)
			children = remainingDirs.toArray(new File[remainingDirs.size()]);
		else
			children = null;

		return children;
	 }

	private static boolean isSymLinkToCurDir(File f, File parentDir)
	{
		boolean rv = false;
		
		try
		{
			String absPathStr = f.getAbsolutePath();
			String canPathStr = f.getCanonicalPath();

			Output.printTrace("isSymLinkToCurDir : Absolute Path : " + absPathStr + 
							  " Canonical Path : " + canPathStr, 3);
			
			// The absolute and canonical paths differ only when links or relative elements are
			// involved. The entry counts as a self-link only if it resolves to the parent's
			// canonical path; a link "self" pointing to "." inside dir does. An IOException yields
			// false.
			if(! absPathStr.equals(canPathStr))
			{
				String parentDirCanPath = parentDir.getCanonicalPath();

				Output.printTrace("isSymLinkToCurDir : Canonical Path of Parent Directory : " + parentDirCanPath, 3);
				
				if(canPathStr.equals(parentDirCanPath))
					rv = true;
			}

			}catch(IOException ioEx)
			{
				Output.print("TFADirectoryManager : IOException encountered in isSymLinkToCurDir for " + f.getAbsolutePath());
			}
			
			Output.printTrace("isSymLinkToCurDir Status : " + rv, 3);
			
			return rv;

	}
    /**
     * This should called when there is a socket connection from the
     * master to check if a particular directory is shared to the
     * other cluster nodes in the cluster
     * @param host host that is calling
     * @param dirPath path of the directory 
     */
    static void checkDirectory (String host, String dirPath)
    {
      PrintWriter sockWriter = null;
      String tmpDirectory;
	  
	  String node = (new Host()).getHostname();
	  
	  // The probe path is dirPath plus "tfa_tmp_" and this node's host name. Whether that file
	  // exists is what gets reported back.
	  if (dirPath.endsWith(File.separator))
      {
         tmpDirectory = dirPath + "tfa_tmp_" + node;
      }
      else
      {
	    tmpDirectory = dirPath + File.separator+ "tfa_tmp_" + node;
      }
	  File file = new File(tmpDirectory);
	  
      // The reply is "host:donecheckingdirectory:dirPath:true|false". It is sent once over an SSL
      // socket to the caller on the Global socket port, and I/O failures are only printed.
      String request =(new Host()).getHostname() + ":donecheckingdirectory"+":"+dirPath + ":" + file.exists();
      Output.printTrace("Making Socket connection to :" + host, 3);
      String trustStore = Properties.getInstance().trustStore;
      String trustStorePwd = Properties.getInstance().trustStorePassword;
      try
      {
        SSLSocket sslsocket = SocketManager.getSecureSocketConnection( host.trim(), Global.getSocketPort(),trustStore,trustStorePwd);
        sockWriter = new PrintWriter(sslsocket.getOutputStream(), true);
        sockWriter.println(request);
        if (!sslsocket.isClosed())
          sslsocket.close();
      }
      catch (IOException e)
      {
        Output.print("TFADirectoryManager : IOException encountered in checkDirectory for " + dirPath);
      }
    }
    
    /**
     * This should be invoked when a request is received from other nodes
     * back at the master 
     */
    static void doneChecking(String IP, String dirPath)
    {
      // dirPath arrives as the directory and the shared flag joined by Properties.TFAARGSEP. Only
      // a flag equal to "true", ignoring case, adds the sender's IP as a shared host on an
      // existing entry.
      String[] dirAttr = dirPath.split(Properties.TFAARGSEP);
      String dir = dirAttr[0].trim();
      String shared = dirAttr[1].trim();
      TFADirectory d = null;
      if (shared.equalsIgnoreCase("true"))
      {
        EntityStore store = DbManager.getInstance().getEntityStore();
        TFADirectoryDA dirDA = new TFADirectoryDA(store);
        d = dirDA.pIdx.get(dir);
        // The shared host is added to the loaded entity, which is then stored again.
        if (d != null)
        {
          d.addSharedHost(IP);
          DbManager.getInstance().getDbPut().storeTFADirectoryEntity(d);
        }
      }
    }

    /**
     * Runs setValidDirs for one root path so that the walk fills the queue while
     * getDirectoryInformation consumes it on the calling thread.
     */
    private static class GetValidDirsThread extends Thread
    {
      private String dirArg;
	  private LinkedBlockingQueue lq;
    
      private GetValidDirsThread(String name, String dirArg, LinkedBlockingQueue lq)
      {
        super(name);
        this.dirArg = dirArg;
		this.lq = lq;
      }
	  public void run()
    {
      Output.printTrace("Entering getValidDirsThread for " + dirArg, 3);

      setValidDirs(dirArg, lq);

      Output.printTrace("Finished getValidDirsThread for " + dirArg, 3);
    } 
}
	  
	/**
	 * Set to null at the start of every addDirectory call and created again by setValidDirs when
	 * needed. It is static, so it is shared by all callers.
	 */
	private static Vector<String> validDirs = null;

    /**
     * Use this to queue all the directories to be checked
     */
    private static void setValidDirs(String directory, LinkedBlockingQueue lq)
    {
		
	  Output.printTrace("In Set Valid Dirs For: " + directory, 3);
	  if (validDirs == null)
	    validDirs = new Vector<String>();
	  
		Output.printTrace("Adding " + directory + " To directories Queue", 3);
		count = 0;
		
		try 
		{
			 // The walk follows symbolic links with no depth limit. A link cycle surfaces as a
			 // visit failure, which visitFileFailed skips just like unreadable entries, so the
			 // walk carries on.
			 Files.walkFileTree(
					 FileSystems.getDefault().getPath(directory),
					 EnumSet.of(FileVisitOption.FOLLOW_LINKS),
					 Integer.MAX_VALUE,
					 new SimpleFileVisitor<Path>() 
					 {
						 @Override
						 public FileVisitResult preVisitDirectory(Path dir, BasicFileAttributes attrs) throws IOException 
						 {
							try 
							{
								Output.printTrace("Adding " + dir.toString() + " to directories Queue", 3);
								count++;
								// The result of offer is not checked, so a path that cannot be
								// queued within 5 seconds is lost. An interrupt is printed, and
								// the walk continues with the next directory.
								lq.offer(dir.toString(), 5, TimeUnit.SECONDS);
							}
							catch (InterruptedException ie)
							{
								Output.print("Exception while adding directory " + dir.toString() + " to directories Queue");
								ie.printStackTrace();
							}
							 return FileVisitResult.CONTINUE;
						 }
					    
	                     @Override
	                     public FileVisitResult visitFileFailed(Path file, IOException exc) throws IOException 
	                     {
							return FileVisitResult.CONTINUE;
	                     }

					 });
		} 
			catch (IOException e) 
		{
			Output.print("Exception while adding directory " + directory + " to TFA");
			e.printStackTrace();
		}
		Output.printTrace("Total directories added to directories Queue : " + count, 3);
    }
    
   
    /**
     * This will check for the TFA directory with the directory specified
     * @param dirPath absolute path
     * @param pIdx primary index of the DB 
     * @return if found, returns the value, else null
     */
    public static String getTFADirectory(String dirPath, PrimaryIndex<String,TFADirectory> pIdx)
    {
      try
      {
        TFADirectory value = pIdx.get(dirPath);
        if(value == null)
        {
          // On a miss, the same path is retried with its trailing separator toggled, so
          // "/u01/logs/" also finds "/u01/logs". The stored spelling is returned. An exception
          // also returns null, which looks the same as not found.
          if (dirPath.endsWith(File.separator)) 
            value = pIdx.get(dirPath.substring(0, dirPath.length()-1)); 
          else
            value = pIdx.get(dirPath+File.separator);
        }
        if (value != null)
          return value.getDirectoryPath();
        else
          return null;
       }
       catch (Exception e)
       {
         Output.printTrace("Exception in getTFADirectory for dirPath: " + dirPath,1);
         return null;
       }
    }

    /**
     * This will check for the TFA directory with the directory specified
     * @param dirPath absolute path
     * @param pIdx primary index of the DB
     * @return if found, returns the value, else null
     */
    private static TFADirectory getTFADirectoryEntity(String dirPath, PrimaryIndex<String,TFADirectory> pIdx)
    {
      // Uses the same two-spelling lookup as getTFADirectory but returns the entity itself, so
      // modifyDirectoryPermission can change it and store it again.
      try
      {
        TFADirectory value = pIdx.get(dirPath);
        if(value == null)
        {
          if (dirPath.endsWith(File.separator))
            value = pIdx.get(dirPath.substring(0, dirPath.length()-1));
          else
            value = pIdx.get(dirPath+File.separator);
        }

        if (value != null)
          return value;
        else
          return null;
       }
       catch (Exception e)
       {
         Output.printTrace("Exception in getTFADirectoryEntity for dirPath: " + dirPath,1);
         return null;
       }
    }

    public static void dumpDirectoriesWithNoMappings()
    {
	try 
	{ 
		// The file is rewritten from scratch on each call from the global list, which is not
		// cleared here. '&', '<' and '>' in each path are escaped so the XML stays well formed.
		FileWriter fstream = new FileWriter(Properties.directoriesWithNoMappings);
		BufferedWriter out = new BufferedWriter(fstream);
		out.write("<?xml version=\"1.0\" ?>\n");
		out.write("<directories>\n");
		for (String dir : Global.directoriesWithNoMappings)
		{
			Output.printTrace("Writing directory " + dir + " to directoriesWithNoMappings.xml", 3);
			out.write("<directory>\n");
			out.write("<dirPath>" + dir.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") + "</dirPath>\n");
			out.write("</directory>\n");
		}
		out.write("</directories>\n");
		out.close();
		fstream.close();
	}
	catch (Exception e)
	{
		// Ignore if unable to write to file
		e.printStackTrace();
	}
    }

    // check if we can add the direcotry passed to inventory or if it is overlapping
    // with an added directory that is mapped to the same component
    private static boolean childDirComponent(String dir, String comps, List<Map<String, String>> validDirectories)
    {
	boolean isChildCompDiff = true;
		
	for(Map<String, String> h:validDirectories)
        {
		// String.contains is used instead of a path-ancestry test, so "/a/bc" counts as inside an
		// accepted "/a/b". Component names are also matched as substrings of the accepted comps
		// string.
		if (dir.contains(h.get("directory").trim()))
		{
			// check if any component in current list to be added
			// is also present in the added directory, if so, it is already covered
			for (String comp:(Arrays.asList(comps.split(Properties.TFAARGSEP))))
			{
				// Returns true when no accepted directory containing this path already maps any of
				// its components. For example, "/d/trace" mapped to "db" is rejected once "/d"
				// with "db" is accepted.
				if (h.get("comps").contains(comp))
				{
					isChildCompDiff = false;
				}
			}
		}
        }
        
	if (isChildCompDiff)
      		Output.printTrace("isChildCompDiff :" + dir,3);
	
	return isChildCompDiff;
    }

  private static void updateOnPatch(TFADirectory entity, List<String> components, String collectionPolicy)
  {
    // Only an entry with no components is re-mapped from the current patterns. Its mapped
    // components, subcomponents and any "collectall" replace the stored values; without a "comps"
    // key, the caller's list is kept.
    if (entity.getComponents() == null || entity.getComponents().size() == 0)
    {
      Map<String,String> dirInfo = getDirectoryMapping(entity.getDirectoryPath());
			
      Map<String,String> tempSubcomp = new HashMap<String,String>();
          
      for (String key : dirInfo.keySet())
      {
        if (key.startsWith("comps"))
        {	
          components = new ArrayList<String>();
          if ((dirInfo.get(key)).contains(Properties.TFAARGSEP))
          {
            String[] comp = (dirInfo.get(key)).split(Properties.TFAARGSEP);
            for (String tmpcomp : comp)
              components.add(tmpcomp.trim());
          }
          else
          {
            components.add((dirInfo.get(key)).trim());
          }
        }
        if (key.startsWith("component"))
        {
          if ((dirInfo.get(key)).contains("%"))
          {
            String[] comp = (dirInfo.get(key)).split("%");
            String componentName = comp[0].trim();		
            
            if (comp.length > 1)
            {
              for (int i = 1; i < comp.length; i++)
              {
                String[] subval = comp[i].trim().split("\\|");
                if (subval != null && subval.length == 2)
                {
                  tempSubcomp.put(componentName+"|"+subval[0], subval[1]);  
                }
              }
            }
          }
        }
        if(key.startsWith("collectall"))
        {
          entity.setCollectAll(true);
          entity.setCollectionPolicy("collectall");
          collectionPolicy = "collectall";
        }  
      }
      
      entity.setComponents(components);
      if(tempSubcomp.size() > 0)
        entity.setSubcomponents(tempSubcomp);
	  Output.printTrace("Successfully updated directory : " + entity.getDirectoryPath() + "|" +
		  components + "|" + tempSubcomp+"|"+entity.getDatabase()+"|"+entity.getInstance(),3);
     }
  	// The policy is filled in only when none is stored. The entity is then written back and
  	// mappings are reset, whether or not anything changed.
  	if (entity.getCollectionPolicy() == null)
  	{
      LogFile.writeLog("Setting collectionPolicy of " + entity.getDirectoryPath() + " to : " + collectionPolicy);
    	entity.setCollectionPolicy(collectionPolicy);
  	}
	  DbManager.getInstance().getDbPut().storeTFADirectoryEntity(entity);
    DirectoryMappings.getInstance().resetMappings();
  }
}
