package oracle.ops.verification.framework.engine.task;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import oracle.cluster.verification.SeverityType;
import oracle.cluster.verification.StorageSize;
import oracle.cluster.verification.StorageUnit;
import oracle.cluster.verification.SubtasksUnavailableException;
import oracle.cluster.verification.VerificationException;
import oracle.cluster.verification.VerificationTask;
import oracle.ops.mgmt.cluster.ClusterCmd;
import oracle.ops.mgmt.cluster.ClusterException;
import oracle.ops.mgmt.cluster.ClusterOperationException;
import oracle.ops.mgmt.cluster.NoSuchNodeException;
import oracle.ops.mgmt.command.Command;
import oracle.ops.mgmt.nativesystem.NativeSystem;
import oracle.ops.mgmt.nativesystem.SystemFactory;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.command.VerificationCommand;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.engine.factory.context.VerificationTaskContext;
import oracle.ops.verification.framework.global.GlobalExecution;
import oracle.ops.verification.framework.global.GlobalHandler;
import oracle.ops.verification.framework.param.ParamManager;
import oracle.ops.verification.framework.report.ReportUtil;
import oracle.ops.verification.framework.util.CVUAutoUpdateManager;
import oracle.ops.verification.framework.util.CVUVariableConstants;
import oracle.ops.verification.framework.util.CVUVariables;
import oracle.ops.verification.framework.util.VerificationLogData;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * Container task for free space utility.
 * Sub tasks are only added for task list generation once
 * {@link #generateTaskFreeSpaceList()} is called.
 */
public class TaskContainerFreeSpace extends Task
                                                implements ContainerTaskInterface
{
    
    /**
     * List of task objects of the container task.
     */
    private List<Task>  m_subTaskList  = new ArrayList<Task>();
    
    /**
     * For internal tracking of what Location's are on what mount point on what node.
     * See {@link Location} and {@link MountPoint}
     */
    private Hashtable<String, List<MountPoint>> m_nodeMntPntLocationTable 
        = new Hashtable<String, List<MountPoint>>();
    
    /**
     * Name of the constraint for this task.
     */
    private static String CONSTRAINT_NAME = s_msgBundle.getMessage("1056",false);
                                                               
    /**
     * Static flag to see if we already visited one time
     */
    private static boolean m_visited = false;
   
    
    /**
     * Constructor for FreeSpace container task utility.
     * Does not generate the sub tasks associated with the container;
     * see {@link #generateTaskFreeSpaceList()}.
     * 
     * @param nodeList
     *   list of nodes to associated with the sub content of this container.
     *   
     */
    public TaskContainerFreeSpace(String[] nodeList)
    {
        m_nodeList = nodeList;
        Trace.out("Constructor");
    }

    /**
     * The free space checks of the location the run was given and the space it must have (the
     * storage location and disk space of the space availability component).
     */
    public TaskContainerFreeSpace(VerificationTaskContext ctx)
    {
        super(ctx);
        try
        {
            addPathDetails(CVUVariables.getValue(CVUVariableConstants.STORAGE_LOCATION),
                           StorageSize.parseStorageSize(
                               CVUVariables.getValue(CVUVariableConstants.DISK_SPACE)),
                           null, false, SeverityType.CRITICAL);
        }
        catch (VerificationException e)
        {
            throw new IllegalStateException(e.getMessage(), e);
        }
        generateTaskFreeSpaceList();
    }

    /**
     * Adds a required location and the space it needs on the nodes and on the rim/leaf nodes.
     * @param location
     * @param requiredFreeSpace
     * Required free space if used.  Application knows if it is relevant for this container
     * to get the requirement and severity
     * @param requiredFreeSpaceForRimNode
     * Required free space if used.  Application knows if it is relevant for this container
     * to get the requirement and severity 
     * @param temp
     * If you want to make sure on each node, this exists.
     * @param severity
     */
    public void addPathDetails(String location, 
                               StorageSize requiredFreeSpace, 
                               StorageSize requiredFreeSpaceForRimNode, 
                               boolean  temp,
                               SeverityType severity)
    {
        Trace.out("Location: '"+location+"'"
            +" Required free space: '"+ ReportUtil.unitizeSize(requiredFreeSpace,1)+"'"
            +" Required Free space for RIM/LEAF nodes: '"+ReportUtil.unitizeSize(requiredFreeSpaceForRimNode,1)+"'"
            +" Severity: '"+severity+"'" );
        
        if (VerificationUtil.isStringGood(location))
        {
            // check and create the temp directory on all nodes
            if (temp)
            {
                Trace.out("checking if temp dir exists");
                // Checking and creating the directory only runs when temp is set; otherwise the
                // location is measured as it already stands on each node.
                ClusterCmd clusterCmd = new ClusterCmd();
                Vector<String> failedNodes = null;
                try
                {
                    // check if dir exist on all nodes
                    if (m_nodeList!= null)
                    {
                        clusterCmd.dirExists(m_nodeList, location);
                    }
                }
                catch (ClusterException e)
                {
                    // A ClusterException carries no per-node status, so every node in m_nodeList
                    // is treated as failed and gets a create attempt.
                    Trace.out("temp dir doesn't exist on all nodes"+ e.getMessage());
                    failedNodes = new Vector<String>(m_nodeList.length);
                    for (int i=0; i< m_nodeList.length; i++)
                    {
                        failedNodes.add(m_nodeList[i]);
                    }
                    VerificationLogData.logError("CLUSTEREXCEPTION: " + e.getMessage() + "\n" + Trace.getStackTrace(e));
                }
                catch (ClusterOperationException e)
                {
                    VerificationLogData.logError("CLUSTEROPERATIONEXCEPTION: "+e.getMessage()+"\n"+Trace.getStackTrace(e));
                    Trace.out("temp dir doesn't exist on some nodes"+ e.getMessage());
                    // A ClusterOperationException reports status per node; only nodes with a
                    // non-zero status are queued for directory creation.
                    failedNodes = new Vector<String>();
                    for (int i =0;i<m_nodeList.length;i++)
                    {
                        try
                        {
                            if (e.getStatus( m_nodeList[i]) != 0)
                            {
                                failedNodes.add( m_nodeList[i]);
                            }  
                        }
                        catch (NoSuchNodeException ne)
                        {
                            // A node missing from the exception's status table is skipped, so no
                            // creation is attempted there.
                            Trace.out("no such node exception for node" + m_nodeList[i]);
                            Trace.out(ne);
                        }                                
                    }
                }  
                
                try
                {
                    // failedNodes stays null when the existence check raised nothing, so no
                    // creation is attempted.
                    if ((failedNodes != null) && (failedNodes.size() > 0))
                    {
                        // try to create the directory in all the failed nodes
                        clusterCmd.createDirInNodes(failedNodes.toArray(new String[0]), location);
                    }
                }
                catch(ClusterException e)
                {
                    // Failure to create the directory is reported but not rethrown; the location
                    // is still processed below, where the longest existing parent path stands in
                    // for it.
                    Trace.out("error creating temp dir in failed nodes"+ e.getMessage());  
                    String msg1 = s_msgBundle.getMessage("7509",true,new String[]{location});
                    ReportUtil.sureprintln(msg1);
                }             
            }
            processLocation(location, requiredFreeSpace, requiredFreeSpaceForRimNode, severity);
        }
        else
        {
            // Null or empty locations are dropped without touching the node-to-mount-point table.
            Trace.out("Input location was not a valid string. Ignoring...");
        }
        
        if (Trace.isLevelEnabled(2))
        {
            Trace.out("EXIT");
        }
    }
   
    /**
     * Caller would call this method to finalize the list of tasks for this type.
     */
    public void generateTaskFreeSpaceList()
    {
        if (Trace.isLevelEnabled(2))
        {
            Trace.out("Entry");
        }
        
        String bootStrapPath = null, mntPnt=null;
        // The bootstrap home is resolved only while m_visited is false; if it is true, mntPnt
        // stays null and the bootstrap space is never added back below.
        if ( (ParamManager.isRuncluvfy() || m_isAPImode) && !m_visited) //just for runcluvfy or API mode, if not yet visited
        { 
            bootStrapPath = CVUAutoUpdateManager.getDerivedCVUHome();
            mntPnt = getMntPnt(bootStrapPath);
        }

        for (String node : m_nodeMntPntLocationTable.keySet())
        {
            List<MountPoint> mntPntList = m_nodeMntPntLocationTable.get(node);
            
            //ignore space taken by cvu on the local node of runcluvfy,
            if ( (ParamManager.isRuncluvfy() || m_isAPImode) && m_localNode.equalsIgnoreCase(node) )
            {
                // mntPnt is null when the lookup above was skipped; findMountPointInList then
                // finds no match, and the null test below stops the adjustment.
                MountPoint mpRef = findMountPointInList(mntPnt, mntPntList);
      
                // The bootstrap directory's size is added back only when its mount point is known
                // and was also measured for the local node, so space used by the running tool does
                // not count against the requirement.
                if (mntPnt != null && !mntPnt.equals("UNKNOWN") && mpRef != null)
                {
                    ignoreBootStrapSpace(mpRef, bootStrapPath);
                }
            }

            // One TaskFreeSpace is created per node and mount point pair, so locations sharing a
            // mount point are checked together against a single available-space figure.
            for (MountPoint mountPoint : mntPntList)
            {
                TaskFreeSpace tfs = new TaskFreeSpace(node, mountPoint);
                VerificationLogData.logInfo("\n    Adding to Task List: " +
                                  " on node (" + node +
                                  ") For mount point : " + mountPoint.toString());
                this.addTaskToContainer(tfs);
            }
        }
    }
    
    /**
     * Gives the mount point for an input location on the local node,
     * or "UNKNOWN" if it could not be obtained.
     * 
     * @param loc
     * @return
     */
    public static String getMntPnt(String loc)
    {
        // Runs only on m_localNode; a status other than 1 leaves the result as "UNKNOWN".
        GlobalExecution globalExec = new GlobalExecution();
        sTaskFreeSpace sTask = new sTaskFreeSpace();
        String cmd = sTask.getCommand(loc);
        
        ResultSet rsltSet = new ResultSet();
        String mountPoint="UNKNOWN";
        globalExec.runGenericCmd(new String[]{m_localNode}, cmd, rsltSet);
        
        Hashtable t = rsltSet.getResultTable();
        Result result = (Result)t.get(m_localNode);
        
        if (result.getStatus() == 1)
        {
            String cmdOut = VerificationUtil.strArr2List((String[])result.getResultInfoSet().get(1),
                                                         System.getProperty("line.separator"));
            
            // Column 6 of the space command's output is the mount location, matching the parsing
            // in processLocation.
            mountPoint = sTask.getData(cmdOut,6);
        }
        Trace.out("   Location  :"+loc+"\n"
                 +"   Mnt Point :"+mountPoint);
        
        return mountPoint;                                                  
    }
    /**
     * Used for ignoring the space taken by temporary storage of cvu bits from the
     * mount point of the cvu user location.  
     * Available space of this mount point calculated previously
     * will be updated accordingly.
     * @param mp
     * @param bsLoc
     */
    public boolean ignoreBootStrapSpace(MountPoint mp, String bsLoc)
    {
        Trace.out("Inside ignoreBootStrapSpace().....");

        ResultSet rsltSet = new ResultSet();
        
        // The -getdirsize output's first line is read as a size in bytes.
        String[] arg  = {"-getdirsize",bsLoc};
        String[] env = null;
        VerificationCommand[] cmd = {new VerificationCommand(this.m_localNode, arg, env)};
        
        GlobalHandler gh = new GlobalHandler();
        boolean cmdResult = gh.submit((Command[])cmd,0,rsltSet);
        
        if (cmdResult)
        {
            // Get the Result object from Result Set
            Result result = (Result)rsltSet.getResultTable().get(m_localNode );
            
            if (result.getStatus() == 1)
            {
                VerificationCommand cmdOP = cmd[0] ;
                if (cmdOP.getVfyCode() == 0)
                {
                    String cmdOut = cmdOP.getOutput();
		    // A null output means no size to add, so the mount point is left unchanged.
		    if( cmdOut == null)
		      return false;
                    cmdOut = cmdOut.trim();
                    // Only the first line is used; e.g. output "1048576\n..." adds 1048576 bytes,
                    // or 1 MB.
                    String[] op = cmdOut.split( "\n" );
                    if ( op.length > 0 )
                        cmdOut = op[0];
                    StorageSize sizeAvail = new StorageSize(
                                new Double(cmdOut).doubleValue(),
                                StorageUnit.BYTE);
                             
                    // This changes the StorageSize held by the MountPoint in place, so every
                    // Location that shares that object sees the larger figure.
                    mp.getAvailableSpace().add(sizeAvail);
                    return true;
                }
            }
        }
        
        return false;
    }

    /**
     * Called from the parent class to perform the task.
     * @return
     * Always true.
     */
    public boolean performTask()
    {
        return true;
    }

    public String getDefaultElementName()
    {
        return s_msgBundle.getMessage("4438",false);
    }

    /**
     * Get the default description for the task.
     */
    public String getDefaultDescription()
    {
        return s_msgBundle.getMessage("4491",false);
    }
    

    /**
     * Denotes a container is holding sub tasks to be performed.
     */
    public boolean hasSubtasks()
    {
        return isContainerTask();
    }
    
    /**
     * Called from GUI/CLU to get sub task list contained in this task.
     */
    public List<VerificationTask> getSubtasks() throws SubtasksUnavailableException
    {
        List<VerificationTask> listOfSubtasks = new ArrayList<VerificationTask>();
        if (m_subTaskList.isEmpty())
            throw new SubtasksUnavailableException(s_msgBundle.getMessage("7504",false));
        
        for (Task t : m_subTaskList)
        {
            listOfSubtasks.add(t);
        }
        
        return listOfSubtasks;
    }

    /**
     * Adds a task to be executed as part of this container, unless already present.
     */
    public Task addTaskToContainer(Task t)
    {
        if (!m_subTaskList.contains(t))
            m_subTaskList.add(t);
        
        return t;
    }
    
    /**
     * Should be called to determine if this is a container for sub tasks.
     */
    public boolean isContainerTask()
    {
        // True only after at least one sub task is added; before generateTaskFreeSpaceList runs,
        // this container reports no sub tasks.
        return (!m_subTaskList.isEmpty());
    }

    
    /**
     * Keeps only the applicable sub tasks; applicable if any remain.
     */
    @Override
    protected boolean isTaskApplicable() throws VerificationException
    {
        // Drops non-applicable sub tasks for good; later calls to getSubtasks or setNodeList only
        // see those that remain.
        if (!m_subTaskList.isEmpty())
        {
            List<Task> applicableList = new ArrayList<Task>();
            for (Task t : m_subTaskList)
            {
                if (t.isApplicable())
                {
                    Trace.out(t.getTaskName() + " is applicable from this container.");
                    applicableList.add(t);
                }
                else
                {
                    Trace.out(t.getTaskName() + " is NOT applicable from this container.");
                }
            }
            
            m_subTaskList.clear();
            m_subTaskList.addAll(applicableList);
            return !m_subTaskList.isEmpty();
        }

        return false;
    }


    public void setNodeList(String[] nodeList)
    {
        m_nodeList = nodeList;
        
        // Node lists reach only the sub tasks that already exist; tasks generated later are built
        // per node and do not use this list.
        if (isContainerTask())
        {
            for (Task t : m_subTaskList)
            {
                t.setNodeList(nodeList);
            }
            
        }
        
    }


    
    public Task getContainerObject()
    {
        return this;
    }
    
    /**
     * Returns this container as is.
     */
    public Task finalizeContainer()
    {
        return this;
    }

    
    /**
     * Called internally from {@link #addPathDetails(String, StorageSize, StorageSize, boolean, SeverityType)}
     * Called to process the location passed and add to internal table with all relevant information.
     * @param location
     * String value of the path.  No guarantee that this is valid location.
     * @param requiredFreeSpace
     * sized required for this location
     * @param requiredFreeSpaceForRimNode
     * sized required for this location on RIM/LEAF node only.
     *@param severity
     * severity of this location
     */
    private void processLocation(String location, 
                                 StorageSize requiredFreeSpace, 
                                 StorageSize requiredFreeSpaceForRimNode,
                                 SeverityType severity )
    {
        GlobalExecution globalExec = new GlobalExecution();
        // The instance built with this container does the parsing; the one-argument constructor is
        // used here.
        sTaskFreeSpace sTask = new sTaskFreeSpace(this);
        /* 
         * Original path so when the result comes back, we can set us up appropriately
         */
        String originalLoc = location;
        Trace.out("\n    Processing Location ["+location+"]"
                +" ' Required free space: '"+ ReportUtil.unitizeSize(requiredFreeSpace,1)+"'"
                +" Required free space for RIM nodes: '"+ReportUtil.unitizeSize(requiredFreeSpaceForRimNode,1)+"'"
                +" Severity: '"+severity+"'" );

        /*
         * Use the longest existing parent path of the location,
         * falling back to the root for absolute paths.
         */
        String newLoc = VerificationUtil.getLongestExistingParentPath(m_nodeList, location, false);
                
        // If no parent path exists on the nodes, an absolute path falls back to the root separator
        // so df-style output can still be obtained.
        if ( !VerificationUtil.isStringGood(newLoc)
                && VerificationUtil.isStringGood(location)
                && (location.trim()).startsWith(FSEP)) 
        {
            newLoc = new String(FSEP);
        }
                
        if (  VerificationUtil.isStringGood(newLoc)
           && !newLoc.contentEquals(location) )
        {
            Trace.out("\nProcessing old location: "+location 
                     +"\ninto new location: "+newLoc);
            
            // The path used from here on may be a parent of the requested one; originalLoc keeps
            // the requested path for reporting.
            location = newLoc;
        }
        
        /*
         * First we have to get the command for this from sTaskFreeSpace
         * then call it on all nodes for this location.
         */
        String cmd = sTask.getCommand(location);
        Trace.out(
                  "\n    Executing command: "+cmd
                 +"\n    on nodeList:      "+VerificationUtil.strArr2List(m_nodeList));
        
        ResultSet rsltSet = new ResultSet();
        /*
         * On unix run the space command on all nodes, otherwise
         * use the space command of the global execution.
         */
        NativeSystem nativeSystem = new SystemFactory().CreateSystem();
        // Unix nodes run the generic command whose output columns are parsed below; other systems
        // use the global execution's own space command.
        if (nativeSystem.isUnixSystem()) 
        {
            globalExec.runGenericCmd(m_nodeList, cmd, rsltSet);
        }
        else
        {
            globalExec.getSpaceCmd(m_nodeList, location, rsltSet);
        }
        
        Hashtable t = rsltSet.getResultTable();
        Enumeration e = t.keys();
        while (e.hasMoreElements())
        {
            /*
             * For each node
             */
            String node = (String)e.nextElement();
            /*
             * Construct a location object to associate everything.
             */
            Location nodeLoc = new Location(originalLoc, requiredFreeSpace, requiredFreeSpaceForRimNode,severity);
            
            nodeLoc.setPath(location);
            /*
             * Retrieve result for that node from the Global command execution.
             */
            Result result = (Result)t.get(node);
            
            StorageSize  availableFreeSpaceAtLocOnNode = 
                new StorageSize(0.0, StorageUnit.BYTE);
            
            /*
             * Pull the quantity of interest from the result 
             */
            Trace.out("Processing node: '"+node+"'");
            String mountPoint; 
            
            // Status 2 is an operation failure: the node gets mount point "UNKNOWN" and zero free
            // space instead of parsed output.
            if (result.getStatus() == 2)
            {
              Trace.out("Operation failure on node: '"+node+"'");
              mountPoint = "UNKNOWN";
              availableFreeSpaceAtLocOnNode = new StorageSize(0.0, StorageUnit.MBYTE);                
            }
            else
            {
              String cmdOut = VerificationUtil.strArr2List((String[])result.getResultInfoSet().get(1),
                              System.getProperty("line.separator"));
                              /*
                               * Given format for space command output
                               *   col4 is the available space
                               *   col6 is the mount location
                               */
              String sizeTxt =sTask.getData(cmdOut,4);

              mountPoint = sTask.getData(cmdOut,6);
              availableFreeSpaceAtLocOnNode = new StorageSize(
                                                          new Double(sizeTxt).doubleValue(),
                                                          StorageUnit.MBYTE);

              VerificationUtil.traceAndLog("For location ( "+nodeLoc.getOriginalPath()+") " +
                                "Node ("+node+") reports mount point (" +mountPoint + ")" +
                                " and available size as (" +
                                ReportUtil.unitizeSize(availableFreeSpaceAtLocOnNode, 1) +
                                ")");
                  
            }

            Trace.out(
                      "\n    Processing:  "
                      +"\n    Node:        "+node
                      +"\n    Location Original:    "+nodeLoc.getOriginalPath()
                      +"\n    Location longest existing parent path:    "+nodeLoc.getPath()
                      +"\n    Available space:    "+ReportUtil.unitizeSize(availableFreeSpaceAtLocOnNode,1)
                      +"\n    Mount Point: "+mountPoint
                      );
  
            nodeLoc.setAvailableFreeSpace(availableFreeSpaceAtLocOnNode);                
              
            // Locations are grouped per node by mount point, so two paths on one filesystem share
            // a MountPoint entry instead of being counted twice.
            if (m_nodeMntPntLocationTable.containsKey(node))
            {
                MountPoint mpRef = findMountPointInList(mountPoint, m_nodeMntPntLocationTable.get(node));
                
                if (mpRef == null)
                {
                    // new mount point
                    mpRef = new MountPoint(mountPoint);
                    mpRef.addLocation(nodeLoc);
                    
                    m_nodeMntPntLocationTable.get(node).add(mpRef);
                }
                else
                {
                    // existing mount point to be added
                    mpRef.addLocation(nodeLoc);
                }

                // Setting the space again updates every Location already on this mount point to
                // the latest reading.
                mpRef.setAvailableSpace(availableFreeSpaceAtLocOnNode);
            }
            else
            {
                MountPoint mp = new MountPoint(mountPoint);
                mp.addLocation(nodeLoc);
                mp.setAvailableSpace(availableFreeSpaceAtLocOnNode);
                
                List<MountPoint> mntPntList = new ArrayList<MountPoint>();
                mntPntList.add(mp);
                
                m_nodeMntPntLocationTable.put(node, mntPntList);
            }
        }
        
    }

    /**
     * Given a mount point, let s find the struct for it then.
     * @param mountPoint
     * @param mntPntList
     * @return
     */
    private MountPoint findMountPointInList(String mountPoint,
                                            List<MountPoint> mntPntList)
    {
        
        for (MountPoint mntPnt : mntPntList)
        {
            // Exact, case-sensitive match; a null mountPoint never matches because stored names
            // are never null.
            if (mntPnt.getMountPoint().equals(mountPoint))
            {
                return mntPnt;
            }
        }
        return null;
    }

    /**
     * Structure representing the relationship between a {@link Location} and the mount
     * point for the system which it is interested. 
     */
    public static class MountPoint
    {
        private String m_mountPoint;
        private StorageSize m_mountAvailableSpace;
        private List<Location> m_locations;
        
        public MountPoint(String mountPoint)
        {
            // Null or empty names become "UNKNOWN", so every failed lookup shares one entry per
            // node.
            m_mountPoint = VerificationUtil.isStringGood(mountPoint) ? mountPoint : "UNKNOWN";
            m_mountAvailableSpace = new StorageSize(0.0, StorageUnit.MBYTE);
            m_locations = new ArrayList<Location>();
        }
        
        public void setAvailableSpace(StorageSize size)
        {
            m_mountAvailableSpace = size;
            for (Location loc : m_locations)
            {
                loc.setAvailableFreeSpace(m_mountAvailableSpace);
            }
        }
        public void addLocations(List<Location> locations)
        {
            for (Location loc : locations)
            {
                addLocation(loc);
            }
            
        }

        public void addLocation(Location location)
        {
           /*
            * Check for existence of location prior to adding.
            */
            boolean isExist = false;
            for (Location loc : m_locations)
            {
                // Duplicates are matched by the original path, not the measured one, which may be
                // a parent path; so two locations resolving to the same parent are both kept.
                if (loc.getOriginalPath().equals(location.getOriginalPath()))
                {
                    isExist = true;
                }
            }
            if (!isExist)
            {
                m_locations.add(location);
            }
        }
        
        public String getMountPoint()
        {
            return m_mountPoint;
        }
        
        public List<Location> getLocations()
        {
            /*
             * Reset the available free space of the locations
             * to that of the corresponding mount point.
             */
            if (m_mountAvailableSpace.sizeIn(StorageUnit.BYTE) > 0.0)
            {
                for (Location loc : m_locations)
                {
                    loc.setAvailableFreeSpace(m_mountAvailableSpace);
                }
            }
            return m_locations;
        }

        public StorageSize getAvailableSpace()
        {
            return m_mountAvailableSpace;
        }
        
        @Override
        public String toString()
        {
            StringBuffer sb = new StringBuffer();
            
            sb.append("\n    Memory addr:      "+this.hashCode()
                     +"\n    Mount Point:      "+m_mountPoint
                     +"\n    Mount location available space:        "
                     +ReportUtil.unitizeSize(m_mountAvailableSpace,1));
            
            if ( ! m_locations.isEmpty() )
            {
                sb.append("\nLOCATIONS FOR THIS MOUNT POINT\n");
            }
            for (Location loc : this.getLocations())
            {
                sb.append(loc.toString());
            }
            
            return sb.toString();
        }
      
    }
    
    /**
     * Holds the location information.
     * 
     */
    public static class Location
    {
        private String m_path;
        private StorageSize m_reqdFreeSpace;
        private StorageSize m_reqdRimFreeSpace;
        private StorageSize m_availFreeSpace;
        private SeverityType m_severity;
        /**
         * Kept apart from m_path, which setPath may change to the measured parent path, so reports
         * still name the requested location.
         */
        private final String m_originalPath;
        
        public Location(String path,StorageSize requiredFreeSpace,StorageSize rimReqFreeSpace,SeverityType severity)
        {
            m_path = path;
            m_reqdFreeSpace = requiredFreeSpace;
            m_reqdRimFreeSpace = rimReqFreeSpace;
            m_severity = severity;
            m_originalPath = path;
            
            // Starts at zero until a node's measurement is set.
            m_availFreeSpace = new StorageSize(0.0, StorageUnit.MBYTE);
            
            Trace.out("Constructor: "+this.toString());
        }
        
        public String getOriginalPath()
        {
          return m_originalPath;
        }
        public void setAvailableFreeSpace(StorageSize availFreeSpace)
        {
            m_availFreeSpace = availFreeSpace;
        }
        
        public void setPath(String path)
        {
            m_path = path;
        }
        
        public String getPath()
        {
            return m_path;
        }
        
        public StorageSize getReqdFreeSpace()
        {
            return m_reqdFreeSpace;
        }
        
        public StorageSize getReqdRimFreeSpace()
        {
            return m_reqdRimFreeSpace;
        }
        
        public StorageSize getAvailableFreeSpace()
        {
            return m_availFreeSpace;
        }
        
        public SeverityType getSeverity()
        {
            return m_severity;
        }

        @Override
        public String toString()
        {
            StringBuffer sb = new StringBuffer();
            
            sb.append("\n    Memory addr:      "+this.hashCode()
                     +"\n    Location:      "+m_path 
                     +"\n    Reqd Free space:        "+m_reqdFreeSpace
                     +"\n    Reqd Rim Free space:    "+m_reqdRimFreeSpace
                     +"\n    Avail Free space:       "+ReportUtil.unitizeSize(m_availFreeSpace,1)
                     +"\n    Severity:         "+m_severity);
            
            return sb.toString();
        }
        
    }

    
}
