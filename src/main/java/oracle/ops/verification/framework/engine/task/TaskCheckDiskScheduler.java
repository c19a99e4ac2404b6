package oracle.ops.verification.framework.engine.task;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Vector;

import oracle.cluster.verification.SeverityType;
import oracle.cluster.verification.VerificationError;
import oracle.cluster.verification.VerificationException;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.config.VDMUtil;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.engine.factory.context.GlobalVerificationContext;
import oracle.ops.verification.framework.engine.factory.context.VerificationTaskContext;
import oracle.ops.verification.framework.report.ReportUtil;
import oracle.ops.verification.framework.storage.StorageException;
import oracle.ops.verification.framework.storage.StorageInfo;
import oracle.ops.verification.framework.storage.StorageUtil;
import oracle.ops.verification.framework.storage.TypeFinder;
import oracle.ops.verification.framework.util.ASMDiskGroupsUtil;
import oracle.ops.verification.framework.util.ASMDiskGroupsUtilException;
import oracle.ops.verification.framework.util.CVUVariableConstants;
import oracle.ops.verification.framework.util.CVUVariables;
import oracle.ops.verification.framework.util.VerificationLogData;
import oracle.ops.verification.framework.util.VerificationUtil;

public class TaskCheckDiskScheduler extends Task
{
  /** a list of device paths to test various I/O schedulers 
      The items in the list can be specified as wild cards
   **/
  private String[] m_inputDevicePaths = null;
  private String[] m_processedPaths = null;

  /** specifies which scheduler type we are checking for */
  private String m_typeScheduler;

  private boolean m_preCRSInst = false;

  // list of local storage info on each node
  private HashMap<String, Vector<StorageInfo>> m_storageInfoMap = new HashMap<String, Vector<StorageInfo>>();

  private boolean m_isCvuqdiskCheckRequired = true;

  public TaskCheckDiskScheduler(VerificationTaskContext ctx)
  {
    super(ctx);
  }

  /**
   * TaskCheckDiskScheduler.
   */
  public TaskCheckDiskScheduler(String nodeList[])
  {
    super(nodeList, null, 1);
    m_typeScheduler = VDMUtil.getDefaultIOScheduler();
  }

  @Override
  protected void init()
  {
    /* assign the default value */
    m_typeScheduler = VDMUtil.getDefaultIOScheduler();

    // The flag stays false once a caller has cleared it, and it is also forced false on any
    // platform other than Linux, so the cvuqdisk package check only runs on Linux.
    m_isCvuqdiskCheckRequired = m_isCvuqdiskCheckRequired && VerificationUtil.isPlatformLinux();

    switch (m_globalContext.getVerificationType())
    {
    case PREREQ_CRS_INST:
    case BESTPRACTICE_PRE_CRS_INST:
    case PREREQ_USM_CONFIG:
      initPre();
      break;
    case POSTREQ_CRS_INST:
    case BESTPRACTICE_POSTREQ_CRS_INST:
    case POSTREQ_USM_CONFIG:
      // nothing to be set here
      break;
    }
  }

  private void initPre()
  {
    // set m_inputDevicePaths to ASM disks.
    String asmDeviceString = CVUVariables.getValue(CVUVariableConstants.ASM_DISKGROUP_DISKS);
    String asmDiscoveryString = CVUVariables.getValue(CVUVariableConstants.ASM_DISK_DISCOVERY_STRING);
    Trace.out("ASM Disks=%s, ASM Discovery String=%s",asmDeviceString, asmDiscoveryString);    
    // An explicit ASM disk list wins over the discovery string. Devices from the global context
    // are used only when both variables are unset.
    asmDeviceString = asmDeviceString != null ? asmDeviceString : asmDiscoveryString;

    String[] devarr = null;
    if (asmDeviceString != null)
      devarr = asmDeviceString.split(",");
    else
    { 
      devarr = m_globalContext.getASMdevices();
      Trace.out("Using ASM Devices from context: %s", VerificationUtil.strArr2List(devarr));
    }
    // The device array may still be null here if the context has no ASM devices. In that case
    // applicability relies on the path list or the storage info map.
    setInputDevicePaths(devarr);
    // Setting this makes performTask take the input-path branch instead of querying disk groups,
    // and selects the shorter mismatch message.
    setPreCRSInst();
  }

  /*
   * applicability depends on the verification type; for pre-install checks
   * at least one source of device paths or storage info is required
   */
  @Override
  protected boolean isTaskApplicable() throws VerificationException
  {
    // disable this task on exadata and member cluster
    if (VerificationUtil.isEngineeredSystem() || GlobalVerificationContext.isMemberCluster())
      return false;
    
    switch (m_globalContext.getVerificationType())
    {
    case PREREQ_CRS_INST:
    case BESTPRACTICE_PRE_CRS_INST:
    case PREREQ_USM_CONFIG:
      // For pre-install checks, any one of the three device sources is enough to make the task
      // applicable.
      return (m_inputDevicePaths != null) || (m_processedPaths != null) || !m_storageInfoMap.isEmpty();

    case POSTREQ_CRS_INST:
    case BESTPRACTICE_POSTREQ_CRS_INST:
      // enable only if OCR or vDisk is on ASM
      return m_globalContext.isOCROrVdiskOnASM();

    case POSTREQ_USM_CONFIG:
      return true;
    }

    return false;
  }

  public TaskCheckDiskScheduler(String[] nodeList, String typeScheduler)
  {
    super(nodeList, null, 1);
    // The scheduler string is split by VerificationUtil.string2strArr, so it may list several
    // accepted schedulers.
    m_typeScheduler = typeScheduler;
  }

  public String[] getInputDevicePaths()
  {
    return m_inputDevicePaths;
  }

  public void setInputDevicePaths(String[] devicePaths)
  {
    m_inputDevicePaths = devicePaths;
  }

  public void setPreCRSInst()
  {
    m_preCRSInst = true;
  }

  @Override
  public boolean performTask()
  {
    /* Key: node name,
     * Value : Another hashtable with Key: DiskGrup Name
     * value: list of devices
     */
    Hashtable<String, Hashtable<String, List<String>>> nodeGroupsDisks = new Hashtable<String,  Hashtable<String, List<String>>>();

    /* Key: nodeName,
     * value: list of ASMDiskData Object containing the 
     * device and corresponding disk group..
     */
    Hashtable<String, List<ASMDiskData>> nodeDevicesMap = new Hashtable<String, List<ASMDiskData>>();
    
    ReportUtil.sureprintln(LSEP + s_gMsgBundle.getMessage("11972",false));

    // check if cvuqdisk package exists
    if (m_isCvuqdiskCheckRequired)
    {
      boolean cvuqdiskAvailable = false;
      // Intermediate resultset, only added to m_resultSet if result is not pass
      ResultSet pkgRsltSet = new ResultSet();
      // check for cvuqdisk package existence
      cvuqdiskAvailable = VerificationUtil.isCVUQDiskAvailable(m_nodeList, pkgRsltSet, this);
      // When the package is missing, the scheduler is never examined. Every node result already
      // present is forced to status 4, the task is marked ignorable, and the method returns false.
      if (!cvuqdiskAvailable)
      {
        m_resultSet.addResultSetData(pkgRsltSet);
        VerificationUtil.traceAndLog("cvuqdisk rpm is not installed. Skipping validation of I/O scheduler");
        for (Enumeration enumNodes = m_resultSet.getResultTable().keys(); enumNodes.hasMoreElements();)
        {
          String node = (String) enumNodes.nextElement();
          Result result = (Result) m_resultSet.getResultTable().get(node);
          result.setStatus(4);
        }
        m_resultSet.setStatus(4);
        setSeverity(SeverityType.IGNORABLE);
        return false;
      }
    }

    // Every node starts with status 1. The per-disk results gathered later are merged on top of
    // these.
    m_resultSet.addResult(m_nodeList, 1);

    boolean storageInfoAvailable = (m_storageInfoMap != null) && !m_storageInfoMap.isEmpty();

    // Disk groups are queried only outside the pre-install path and only when no storage info was
    // supplied. Otherwise the node-to-disk map is built from the caller's inputs.
    if ((!m_preCRSInst) && !storageInfoAvailable)
    {
      ResultSet diskGroupRS = new ResultSet();
      try
      {
        ASMDiskGroupsUtil dsGroupUtil = new ASMDiskGroupsUtil();
        boolean result = dsGroupUtil.getDiskGroupsDiskMap(m_nodeList, diskGroupRS, nodeGroupsDisks);
        
        if (result == false)
        {
          Trace.out("Failed to retrieve the disk group information");
          List<VerificationError> errorList = diskGroupRS.getErrors();
          for (VerificationError err : errorList)
          {
            ReportUtil.printError(err.getErrorMessage());
          }
          m_resultSet.addResultSetData(diskGroupRS);
          return false;
        }

        // A partial failure while listing disk groups does not fail the task. It records status 4
        // for all nodes, marks the task ignorable and returns true without checking any scheduler.
        if (diskGroupRS.anyFailure())
        {
          // set the resultset to unknown; the errorDescriptions from diskGroupRS are
          // not added to m_resultSet.
          ReportUtil.printWarning(s_gMsgBundle.getMessage("11978",false));
          m_resultSet.addResult(m_nodeList, 4);
          this.setSeverity(SeverityType.IGNORABLE);
          return true;
        }

        Enumeration<String> nodekeys = nodeGroupsDisks.keys(), groupkeys = null;
        Hashtable<String, List<String>> groupDev = null;
        List<String> devices = null;
        String groupkey = null, nodeKey = null;
        ASMDiskData diskData = null;

        while (nodekeys.hasMoreElements())
        {
          nodeKey = nodekeys.nextElement();
          groupDev = nodeGroupsDisks.get(nodeKey);
          groupkeys = groupDev.keys();
          while (groupkeys.hasMoreElements())
          {
            groupkey = groupkeys.nextElement();
            devices = groupDev.get(groupkey);
            
            List<String> resolvedDevicePathList = new ArrayList<String>();
            List<String> devicesManagedByASM = new ArrayList<String>();
            StorageUtil.processASMDiskStamps(new String[]{nodeKey}, devices, devicesManagedByASM, resolvedDevicePathList);
            Trace.out("node [" + nodeKey + "] resolvedPaths: " + resolvedDevicePathList);
            List<ASMDiskData> disks = null;

            // One node can own several disk groups, so its list keeps growing across groups
            // instead of being replaced for each group.
            if(nodeDevicesMap.containsKey(nodeKey) && 
               nodeDevicesMap.get(nodeKey) != null)
            {
              disks =  nodeDevicesMap.get(nodeKey);
            }
            else
              disks = new ArrayList<ASMDiskData>();

            for(String devicePath : resolvedDevicePathList)
            {
              diskData = new ASMDiskData();
              diskData.setASMDisk(devicePath);
              diskData.setASMDiskGroup(groupkey);
              disks.add(diskData);
            }
            
            nodeDevicesMap.put(nodeKey, disks);
          
          }
        }
      } catch (ASMDiskGroupsUtilException asme)
      {
        Trace.out("Failed to discover the asm disks of the disk groups\n" + asme.getMessage());
        VerificationLogData.log(asme.getMessage());
        ReportUtil.printError(asme.getMessage());
        m_resultSet.addResultSetData(diskGroupRS);
        return false;
      }      
    } else
    {
      // build the node --> disks mapping from the input device paths
      if(m_inputDevicePaths != null && m_inputDevicePaths.length > 0)
      {
        List<String> expandedDeviceList;
        for(String node : m_nodeList)
        {
          expandedDeviceList = StorageUtil.expandDevicePaths(node, m_inputDevicePaths);
          // remove duplicates
          expandedDeviceList = new ArrayList<String>(new LinkedHashSet(expandedDeviceList));
          Trace.out("expanded device list: " + expandedDeviceList);
          List<String> resolvedDevicePathList = new ArrayList<String>();
          List<String> devicesManagedByASM = new ArrayList<String>();
          StorageUtil.processASMDiskStamps(new String[]{node}, expandedDeviceList, devicesManagedByASM, resolvedDevicePathList);
          Trace.out("node [" + node + "] resolvedPaths: " + resolvedDevicePathList);
          List<ASMDiskData> disks = new ArrayList<ASMDiskData>();
          ASMDiskData diskData;
          for(String asmDiskPath : resolvedDevicePathList)
          {
            diskData = new ASMDiskData(); 
            diskData.setASMDisk(asmDiskPath);
            disks.add(diskData);
          }
          nodeDevicesMap.put(node,disks);
        }
      }
      
      
      // These entries replace any list built from the input paths for the same node.
      if(m_processedPaths != null && m_processedPaths.length > 0)
      {
        // the same list of processed paths is used for every node
        ASMDiskData diskData;
        for(String node : m_nodeList)
        {
          List<ASMDiskData> disks = new ArrayList<ASMDiskData>();
          for(String asmDiskPath : m_processedPaths)
          {
            diskData = new ASMDiskData(); 
            diskData.setASMDisk(asmDiskPath);
            disks.add(diskData);
          }
        
          // Every node gets its own list instance, so no ASMDiskData object is shared across
          // nodes.
          nodeDevicesMap.put(node,disks);
        }
      }

      // Storage info entries are appended to whatever lists the earlier branches built, and new
      // nodes are added as they appear.
      if (storageInfoAvailable)
      {
        // storage info is available
        // get path and corresponding nodes from storageInfoMap
        // paths would be of the form: /dev/sdb
        // there would be as many valid keys as there are disks, and
        // nodes would be the various nodes corresponding to the disk.

        for (String path : m_storageInfoMap.keySet())
        {
          for (StorageInfo st : m_storageInfoMap.get(path))
          {
            ASMDiskData diskData = new ASMDiskData();
            diskData.setASMDisk(path);
            diskData.setStorageInfo(st);
            String node = st.getNode();
            
            if(!nodeDevicesMap.containsKey(node))
              nodeDevicesMap.put(node,new ArrayList<ASMDiskData>());
            
            nodeDevicesMap.get(node).add(diskData);
          }
        }
      }
    }

    ResultSet checkSchedulerRset = new ResultSet();
    
    // With no disks at all, every node passes with status 1 and is flagged as having no result
    // values.
    if(nodeDevicesMap.size() > 0)
      performCheckDiskScheduler(nodeDevicesMap, checkSchedulerRset);
    else
    {
      checkSchedulerRset.addResult(m_nodeList, 1);
      for (String node : m_nodeList)
        m_resultSet.getResult(node).setHasResultValues(false);
    }

    m_resultSet.addResultSetData(checkSchedulerRset);
    
    // A single non-success result on any node turns the overall outcome false.
    if (m_resultSet.allSuccess()) 
    {
      ReportUtil.sureprintln(s_gMsgBundle.getMessage("11973",false));
      return true;
    }
    else 
    {
      ReportUtil.sureprintln(s_gMsgBundle.getMessage("11974",false));
      return false;
    }
  }

  /** 
   * 
   * @param nodeDevices list of devices to be check for io-scheduler
   * @param rset stores results per node
   */
  private void performCheckDiskScheduler(Hashtable<String, List<ASMDiskData>> nodeDevices, 
                                         ResultSet rset)
  {
    StorageInfo storageInfo = null;
    List<ASMDiskData> asmDisks = null;
    String realPathdevice = null;
    String nodeName = null;

    Enumeration<String> nodeNames = nodeDevices.keys();

    Hashtable<ASMDiskData, List<String>> schedulerNotExpected = new Hashtable<ASMDiskData, List<String>>();

    // to validate multiple IO scheduler
    String[] schdulerTypeArr =  VerificationUtil.string2strArr( m_typeScheduler );
    List<String> schedulerTypeList = new ArrayList<String>(Arrays.asList(schdulerTypeArr));

    while (nodeNames.hasMoreElements())
    {
      nodeName = nodeNames.nextElement();
      asmDisks = nodeDevices.get(nodeName);
      
      Trace.out("Getting storage info on node %s...", nodeName);
      for (ASMDiskData asmDiskData : asmDisks)
      {
        String asmDiskDataDeviceString = asmDiskData.getASMDisk();
        
        // if storage info is already available use it directly,
        // otherwise find it from the methods in TypeFinder.

        Trace.out("originalPath[%s]", asmDiskDataDeviceString);

        try
        {
          //if not set before 
          storageInfo = asmDiskData.getStorageInfo();
          
          // Storage info supplied with the disk is used as given. A lookup through TypeFinder
          // happens only when it is absent.
          if(storageInfo == null)
          {
            storageInfo = new TypeFinder().getStorageInstance(asmDiskDataDeviceString, nodeName);
          }
          
          if(storageInfo != null)
          {
            // The result is stored back on the disk entry because the mismatch message later reads
            // its path from this storage info.
            asmDiskData.setStorageInfo(storageInfo);
            String currentScheduler = storageInfo.getDiskScheduler();
            Trace.out("IO scheduler for disk " + asmDiskDataDeviceString + " is " + currentScheduler);
            // A blank or missing scheduler adds no result for this disk, so the node keeps its
            // earlier status.
            if (VerificationUtil.isStringGood(currentScheduler))
            {
              if (schedulerTypeList.contains(currentScheduler.toLowerCase()))
              {
                Result resultScheduler = new Result(nodeName);
                resultScheduler.setStatus(1);
                rset.addResult(nodeName, resultScheduler);
              }
              else
              {
                // A mismatch is reported as status 4 with ignorable severity, not as a hard
                // failure.
                Result resultScheduler = new Result(nodeName);
                resultScheduler.setStatus(4);
                this.setSeverity(SeverityType.IGNORABLE);
                asmDiskData.setScheduler(currentScheduler);
                // Each mismatched disk entry collects the nodes where it was seen, so each entry
                // produces one message.
                addDeviceSchedulerNode(asmDiskData, nodeName, schedulerNotExpected);
                rset.addResult(nodeName, resultScheduler);
              }
            }
          }
        }
        catch (StorageException se)
        {
          Trace.out("StorageException getting storage type for: " + asmDiskDataDeviceString);

          rset.addResult(nodeName, 4); 
          rset.addErrorDescription(nodeName, new ErrorDescription(se.getMessage()));
          VerificationLogData.log(se.getMessage());
          ReportUtil.sureprintln(se.getMessage());
        }
      }
    }

    // Mismatch messages are emitted once, after all nodes are processed, so the node lists are
    // complete.
    displayErrorMessages(schedulerNotExpected, rset);
  }

  /**
   * iterate through the errors and display them all. To displayed a collection of 
   * Key=>String and Value=>nodes
   * Key=>ASMDiskData and Value=>nodes
   * @param devicesNodes collection of disk path and its schedule mismatch and corresponding 
   *        nodes. Used to get and report the errors.
   * @param rset results set containing errors to be reported.
   */
  private void displayErrorMessages(Hashtable devicesNodes, ResultSet rset) 
  {
    List<String> nodesError = null;
    Enumeration keys = null;
    String errMsg = null;
    Object key = null;
    
    String device = null;
    ASMDiskData diskData = null;
    
    keys = devicesNodes.keys();

    while (keys.hasMoreElements())
    {
      key = keys.nextElement();

      // Keys are expected to be either device strings or ASMDiskData entries, and each kind builds
      // its message differently.
      if (key instanceof String)
      {
        device = (String) key;
        nodesError = (List<String>) devicesNodes.get(device);
        errMsg = s_gMsgBundle.getMessage("11977", true, new String[] {device, VerificationUtil.strList2List(nodesError)});
      }

      if (key instanceof ASMDiskData)
      {
        diskData = (ASMDiskData) key;
        nodesError = (List<String>) devicesNodes.get(diskData);
        // The pre-install message leaves out the ASM disk and disk group, because the input-path
        // branch never sets them.
        if (m_preCRSInst)
        {

          // This dereferences the storage info, which is always set for keys added by
          // performCheckDiskScheduler.
          errMsg = s_gMsgBundle.getMessage("11975", true, new String[] {diskData.getStorageInfo().getPath(),
                                                                        VerificationUtil.strList2List(nodesError),
                                                                        m_typeScheduler.toString().toLowerCase(),
                                                                        diskData.getScheduler()});
        }
        else
        {
          errMsg = s_gMsgBundle.getMessage("11976", true, new String[] {diskData.getStorageInfo().getPath(),
                                                                        diskData.getASMDisk(),
                                                                        diskData.getASMDiskGroup(),
                                                                        VerificationUtil.strList2List(nodesError),
                                                                        m_typeScheduler.toString().toLowerCase(),
                                                                        diskData.getScheduler()});
        }
      }

      // Actual Error reporting

      ErrorDescription errorDesc = new ErrorDescription(errMsg);
      // The error description is added to the set as a whole, not tied to a specific node.
      rset.addErrorDescription(errorDesc);
      VerificationLogData.log(errMsg);
      ReportUtil.printWarning(errMsg);
    }
  }

  /** 
   * 
   * @param device - device path
   * @param node for which we have the path
   * @param deviceNodes all the list of nodes related to the specified device
   */
  private void addDeviceNode(String device, String node, Hashtable<String, List<String>> deviceNodes)
  {
    List<String> nodes = null;

    // The first occurrence of a device creates its node list, and later calls append to it.
    // Repeated nodes are kept.
    if (deviceNodes.containsKey(device))
    {
      nodes = deviceNodes.get(device);
    } 
    else
    {
      nodes = new ArrayList<String>();
      deviceNodes.put(device, nodes);
    }

    nodes.add(node);
  }

  /** 
   * 
   * @param deviceScheduler - device path
   * @param node- for which we have the path
   * @param deviceNodes - all the list of nodes related to the specified device path
   */
  private void addDeviceSchedulerNode(ASMDiskData deviceScheduler, String node, 
                                      Hashtable<ASMDiskData, List<String>> deviceNodes)
  {
    List<String> nodes = null;

    // The lookup depends on how ASMDiskData defines equality, and repeated nodes are appended
    // again.
    if (deviceNodes.containsKey(deviceScheduler))
    {
      nodes = deviceNodes.get(deviceScheduler);
    } 
    else
    {
      nodes = new ArrayList<String>();
      deviceNodes.put(deviceScheduler, nodes);
    }

    nodes.add(node);
  }

  /**
   * Set the list of device paths to be checked for io scheduler.
   * 
   * <p>
   * 
   * <b>Note:</b>The paths specified here, are not checked for duplicates, nor are they guaranteed to be in any standard form 
   */
  public void setPathList(String[] pathList)
  {
    // The array is stored as given, with no copy, no expansion and no ASM stamp resolution.
    m_processedPaths = pathList;
  }

  /**
   * Adds the storage info gathered on each node.
   * 
   * @param stInfoMap
   */
  public void setStorageInfoMap(HashMap<String, Vector<StorageInfo>> stInfoMap)
  {
    // Incoming entries are merged into the existing map. An existing path key has its vector
    // replaced, not combined.
    m_storageInfoMap.putAll(stInfoMap);
  }

  /**
   * flag indicating whether cvuqdisk checking is required.
   * 
   * @param isCvuqdiskCheckReq
   */
  public void setCvuqdiskCheckRequired(boolean isCvuqdiskCheckReq)
  {
    this.m_isCvuqdiskCheckRequired = isCvuqdiskCheckReq;
  }
  
  public HashMap<String, Vector<StorageInfo>> getStorageInfoMap()
  {
    return m_storageInfoMap;
  }

  public String[] getPathList()
  {
    return m_processedPaths;
  }

  @Override
  public String getDefaultElementName()
  {
    return s_gMsgBundle.getMessage("11970",false);
  }

  @Override
  public String getDefaultDescription()
  {
    return s_gMsgBundle.getMessage("11971",false);
  }
}
