/*
 * Collects owner, group and permission data for a list of device paths from every node and checks
 * that each path shows one value per attribute across nodes, and that this value matches a
 * reference. init reads the TYPE argument and the verification type to choose the reference owner,
 * group and permissions. isTaskApplicable lets the task run only when a path list and all three
 * references are set. performTask fetches file details through GlobalExecution and builds
 * m_storageInfoMap, which maps each path to one StorageInfo per node. It then runs
 * verifyAttribPermissions once per attribute, and all results go into m_ssResSetImpl, which is
 * attached to m_resultSet.
 */
package oracle.ops.verification.framework.engine.task;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import oracle.cluster.impl.verification.SharedStorageResultSetImpl;
import oracle.cluster.verification.StorageSize;
import oracle.cluster.verification.StorageUnit;
import oracle.cluster.verification.VerificationException;
import oracle.cluster.verification.common.CVUException;
import oracle.cluster.verification.util.VerificationType;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.VerificationConstants;
import oracle.ops.verification.framework.config.VDMUtil;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.engine.factory.context.VerificationTaskContext;
import oracle.ops.verification.framework.engine.factory.data.ExecutableArgument;
import oracle.ops.verification.framework.engine.factory.data.ExecutableInfo;
import oracle.ops.verification.framework.global.GlobalExecution;
import oracle.ops.verification.framework.report.ReportUtil;
import oracle.ops.verification.framework.storage.StorageInfo;
import oracle.ops.verification.framework.util.FileInfo;
import oracle.ops.verification.framework.util.VerificationUtil;

public class TaskACLChecks extends Task 
{
   /**
    * Attribute selector codes passed to verifyAttribPermissions and getAttrib; each one picks a
    * StorageInfo getter in getAttrib.
    */
   private final int DEV_OWNER = 1;
   private final int DEV_GROUP = 2;
   private final int DEV_PERMS = 3;
   private final int DEV_SIZE = 4;

   /**
    * Header words used only in trace messages that name the attribute being checked.
    */
   private final String DEV_OWNER_STR = "Owner";
   private final String DEV_GROUP_STR = "Group";
   private final String DEV_PERMS_STR = "Permissions";
   private final String DEV_SIZE_STR = "Size";

   /**
    * Status string that getFileInfo puts on a FileInfo whose path could not be read on that node.
    */
   private static final String FILE_STATUS_FAILED = "1";
 
   /**
    * Holds this task's pass and fail statuses and error descriptions; performTask recreates it on
    * each run, so the getter returns null before the first run.
    */
   private SharedStorageResultSetImpl m_ssResSetImpl;
   /**
    * Expected attribute values; when one is null or empty, any value shared by all nodes passes.
    * Permissions are compared as octal numbers.
    */
   private String 		m_referenceOwner = null;
   private String 		m_referenceGroup = null;
   private String 		m_referencePermissions = null;
   /**
    * Maps each path to the StorageInfo entries of the nodes that reported it; a path whose file
    * read failed on any node is removed before the checks.
    */
   private HashMap<String,Vector<StorageInfo>> m_storageInfoMap  
			= new HashMap<String,Vector<StorageInfo>>();
   List<String>      	m_pathList = null;

   public TaskACLChecks(VerificationTaskContext ctx)
   {
      super(ctx);
   }

   public TaskACLChecks(String[] nodeList)
   {
      this(nodeList, null, 1);
   }

   public TaskACLChecks(String[] nodeList, MultiTaskHandler multiTaskHandler)  
   {     
      this(nodeList, multiTaskHandler, 1);
   }

   public TaskACLChecks(String[] nodeList,
                              MultiTaskHandler multiTaskHandler,
                              int actionOnCompletion)
   {
      super(nodeList, multiTaskHandler, actionOnCompletion);
   }

   /**
    * Sets m_pathList and the three reference values; isTaskApplicable depends on all four of them.
    */
   protected void init()
   {
      // get the paths if type is ASM
      if (m_globalContext.isASMCheck())
         m_pathList = Arrays.asList(m_globalContext.getASMdevices());

      // Only the TYPE argument is used; any other argument is traced and ignored.
      String deviceType = null;
      ExecutableInfo execInfo = m_ctx.getExecInfo();
      for (ExecutableArgument arg: execInfo.getExecutableArgs())
      {
         String argName = arg.getArgName();
         String argVal = arg.getArgVal(true);
         if ("TYPE".equals(argName)) deviceType = argVal;
         else Trace.out("unknown argument. name="+argName+". value="+argVal);
      }

      // based on device type and verification type, set reference values
      if (deviceType != null && deviceType.equalsIgnoreCase("ASM"))
      {
         // ASM type, check permission on asm disks
         VerificationType verType = m_globalContext.getVerificationType();
         // For prerequisite types the group comes from the global context, falling back to the
         // default ASM admin group, and the owner is the default CRS user. For post-install and
         // ASM integrity types the actual CRS user and ASM admin group are looked up. Any other
         // type leaves the references null, so the task is not applicable.
         switch(verType)
         {
            case PREREQ_CRS_INST:
            case BESTPRACTICE_PRE_CRS_INST:
            case PREREQ_USM_CONFIG:
               {
                  String referenceGroup = m_globalContext.getASMAdminGroup();
                  if(!VerificationUtil.isStringGood(referenceGroup))
                  {
                     referenceGroup = VDMUtil.getDefaultAsmAdminGroup();
                  }
                  setReferenceOwner(VerificationUtil.getDefaultCRSUser());
                  setReferenceGroup(referenceGroup);
                  setReferencePermissions(VDMUtil.getDefaultAsmDisksPermissions());
               }
               break;
            case COMPONENT_ASM_INTEGRITY:
            case POSTREQ_CRS_INST:
               setReferenceOwner(VerificationUtil.getCRSUser(m_localNode, 
			new Result(m_localNode), false));
               String group = null;
               // A lookup failure is only traced; group stays null and the default admin group is
               // used below.
               try
               {
                  group = VerificationUtil.getASMAdminGroup();
               } 
               catch (CVUException ce)
               {
                  Trace.out("CVUEXCEPTION: getting ASM admin group ::" + ce.getMessage());
               }
               if(!VerificationUtil.isStringGood(group))
               {
                  group = VerificationUtil.getDefaultAsmAdminGroup();
               }
               setReferenceGroup(group);
               setReferencePermissions(VDMUtil.getDefaultAsmDisksPermissions());
               break;
            default:
               break;
         }
      }
   }

   @Override
   protected boolean isTaskApplicable() throws VerificationException
   {
      // Returns false when init found no ASM devices, when the device type was not ASM, or when
      // the verification type set no references, unless the setters supplied these values.
      if (m_pathList != null
            && VerificationUtil.isStringGood(m_referenceOwner)
            && VerificationUtil.isStringGood(m_referenceGroup)
            && VerificationUtil.isStringGood(m_referencePermissions))
         return true;
      return false;
   }

   /*
    * check whether the Storage devices on all the nodes have same access permissions
    */
   public boolean performTask()
   {
      // Dereferences m_pathList directly, so it relies on a path list having been set, as
      // isTaskApplicable ensures.
      m_ssResSetImpl = new SharedStorageResultSetImpl();
      
      // With an empty path list no node is queried, but any entries already in m_storageInfoMap
      // through setStorageInfoMap are still checked below.
      if (m_pathList.size() > 0)
      {
         /* Execute */
         GlobalExecution globalExec = new GlobalExecution();
         ResultSet fileInfoResultSet = new ResultSet();
         // Fills fileInfoResultSet with one Result per node; false means the whole fetch failed.
         boolean fileInfoResult = globalExec.getFileInfo(m_nodeList, m_pathList, fileInfoResultSet);
         if (!fileInfoResult)
         {
            // On a whole-fetch failure every node gets status 2 and error 4160, and
            // m_storageInfoMap is left as it was.
            ReportUtil.printError(s_msgBundle.getMessage("4160", false));
            fileInfoResultSet.addResult(m_nodeList, 2);
            ErrorDescription errDesc = new ErrorDescription("4160", s_msgBundle);
            fileInfoResultSet.addErrorDescription(m_nodeList, errDesc);
            m_ssResSetImpl.addResultSetData(fileInfoResultSet);
         }
         else
         {
            Hashtable fileInforResultTable = fileInfoResultSet.getResultTable();
            // Both tables are keyed by file name and span all nodes: the first gathers error
            // strings and the second gathers the nodes where the file failed.
            Hashtable<String, List<String>> failedFileHT = new Hashtable<String, List<String>>();
            Hashtable<String, List<String>> fileNodeListHT = new Hashtable<String, List<String>>();

            /* Get the results and populate */
            for (String node : m_nodeList)
            {
               Result result = (Result) fileInforResultTable.get(node);
               // Only a result with status 1 is read; a missing result or any other status reports
               // error 9995 for that node.
               if (result != null && result.getStatus() == 1)
               {
                  // Element 0 of the result info set is a table mapping each queried path to its
                  // FileInfo on that node.
                  Hashtable<String, FileInfo> nodeFileHT = (Hashtable<String, FileInfo>) (result
                     .getResultInfoSet()).elementAt(0);
                  for (String file : nodeFileHT.keySet())
                  {
                     FileInfo nodeFileInfo = nodeFileHT.get(file);
                     // A failed file gives the node status 3 and a per-node 9994 error, and is
                     // kept out of the map.
                     if (FILE_STATUS_FAILED.equals(nodeFileInfo.getStatus()))
                     {
                        fileInfoResultSet.addResult(node, 3);
                        String failedFile = nodeFileInfo.getFileName();
                        List<String> fileErrors = failedFileHT.get(failedFile);
                        List<String> failedNodeList = fileNodeListHT.get(failedFile);
                        if (fileErrors == null)
                           fileErrors = new ArrayList<String>();
                        fileErrors.add(nodeFileInfo.getErrorString());
                        failedFileHT.put(failedFile, fileErrors);
                        if (failedNodeList == null)
                           failedNodeList = new ArrayList<String>();
                        failedNodeList.add(node);
                        fileNodeListHT.put(failedFile, failedNodeList);
                        String msg = s_msgBundle.getMessage("9994", true,
                           new String[] {failedFile, node});
                        ErrorDescription error = new ErrorDescription(msg + LSEP
                           + nodeFileInfo.getErrorString());
                        fileInfoResultSet.addErrorDescription(node, error);
                        continue;
                     }
                     StorageInfo st = new StorageInfo();
                     st.setNode(node);
                     st.setName(nodeFileInfo.getFileName());
                     st.setOwner(nodeFileInfo.getFileOwner());
                     st.setGroup(nodeFileInfo.getFileGroup());
                     st.setPermissions(nodeFileInfo.getFilePermissions());
                     // Size is not queried; it is fixed at zero bytes, and no size check is run by
                     // performTask.
                     st.setSize(new StorageSize(0.0, StorageUnit.BYTE));
                     // add to the the map.
                     Vector<StorageInfo> storageInfoList = m_storageInfoMap.get(nodeFileInfo
                        .getFileName());
                     if (storageInfoList == null)
                     {
                        storageInfoList = new Vector<StorageInfo>();
                        m_storageInfoMap.put(nodeFileInfo.getFileName(), storageInfoList);
                     }
                     storageInfoList.add(st);
                  }
                  // failedFileHT is never cleared between nodes, so a path that failed on an
                  // earlier node is removed again after a later node has added it back. This keeps
                  // any path that failed anywhere out of the checks, and its summary is printed
                  // after each later node that is read.
                  if (failedFileHT.size() != 0)
                  {
                     for (String file : failedFileHT.keySet())
                     {
                        m_storageInfoMap.remove(file);
                        // Error strings are joined with line separators and node names into one
                        // list for the report.
                        String fileErrors = VerificationUtil.strCollection2String(failedFileHT
                           .get(file), VerificationConstants.LSEP);
                        String errorNodes = VerificationUtil
                           .strCollection2String(fileNodeListHT.get(file));
                        String msg = s_msgBundle.getMessage("9994", true, new String[] {file,
                           errorNodes});
                        ReportUtil.printError(msg);
                        ReportUtil.sureprintln(fileErrors);
                     }
                  }
               }
               else
               {
                  String msg = s_msgBundle.getMessage("9995", true, new String[] {node});
                  ReportUtil.printError(msg);
                  ErrorDescription error = new ErrorDescription(msg);
                  fileInfoResultSet.addErrorDescription(node, error);
               }
            }
         }
         m_ssResSetImpl.addResultSetData(fileInfoResultSet);
      }      
      // if m_storageInfoMap is not empty, perform the attribute checks 
      if (m_storageInfoMap.size() > 0)
      {
         // check if each path has same Owner across all nodes
         verifyAttribPermissions(m_storageInfoMap, DEV_OWNER, DEV_OWNER_STR, 
              m_referenceOwner, "5115", "5116", "5117", "5118", "9991");
         // check if each path has same Group across all nodes
         verifyAttribPermissions(m_storageInfoMap, DEV_GROUP, DEV_GROUP_STR, 
              m_referenceGroup, "5119", "5120", "5121", "5122", "9992");
         // check if each path has same Permission across all nodes
         verifyAttribPermissions(m_storageInfoMap, DEV_PERMS, DEV_PERMS_STR, 
              m_referencePermissions, "5123", "5124", "5125", "5126", "9993");
      }
   
      // The shared-storage results are attached to the task result set before the return value is
      // decided.
      m_resultSet.addResultSetData(m_ssResSetImpl);

      // Warnings do not fail the task; they are only traced.
      if (m_ssResSetImpl.allSuccess())
      {
         if (m_ssResSetImpl.anyWarning())
         {
            Trace.out("ResultSet shows some Warnings");
         }
         else
         {
            Trace.out("ResultSet shows all Success");
         }
         return true;
      }
      else
      {
         Trace.out("ResultSet shows at least one failure");
         return false;
      }
   }
   
   /*
    * This method verifies same attribute value on all nodes in the 
    * cluster. if any device has varying values across nodes, 
    * this method will report errors and this task fails.
    * And if any value is present, it checks consistency with the given reference
    * and it reports an error if not found consistent
    */
   private void verifyAttribPermissions(HashMap<String,Vector<StorageInfo>> storageInfoMap,
       int attrib, String header, String reference, String strtitle, String strpass, String strinconsistent,
         String strfail, String strincosistentRef)
   {
      // Requires a non-empty storageInfoMap, since a sample entry is taken from it; performTask
      // calls this only when the map has entries.
      Trace.out(2, "Entry");
      // Takes the first StorageInfo of whichever path the iterator yields first, without removing
      // it, as a sample value.
      Iterator<Vector<StorageInfo>> iter = storageInfoMap.values().iterator();
      StorageInfo firstst = null;
      
      if(iter.hasNext()) // this way of getting the first from set, without deleting it from set
        firstst = iter.next().firstElement();
      
      // Only the size selector can return UNSUPPORTED, when the size equals -2 bytes; that result
      // skips the whole check for the attribute.
      if (!getAttrib(attrib, firstst).equals("UNSUPPORTED"))
      {
         Trace.out("Performing "+header+" permissions check...");
         Trace.out("Check if each device has same "+header+" on all nodes...");
         // print header message
         ReportUtil.sureblankln();
         String titleMsg = LSEP+s_msgBundle.getMessage(strtitle, false);
         ReportUtil.sureprintln(titleMsg);
         ReportUtil.verboseReportPrintln(titleMsg);
   
         boolean overallfail = false;
         // Go through each entry in the Information Map, hmap contains one entry for
         // each unique value of the attribute
         Set<String> pathSet = storageInfoMap.keySet();
         // Each path is judged on its own, and overallfail records whether any path failed.
         for (String path : pathSet)
         {
            // HashMap for specified attribute is prepared for each path listing different values of
            // attribute and on what all nodes it is present
            HashMap<String, List<String>> hmap = getHashMapbyAttribute(storageInfoMap.get(path), attrib);

            // One distinct value means every reporting node agrees; the value is then compared
            // with the reference.
            if (hmap.size() == 1)
            {
               // same attrib value  on all nodes, test passed
               Trace.out("Device "+path + " has same "+header+" on all nodes.");
               Iterator it = hmap.entrySet().iterator();
               Map.Entry entry = (Map.Entry) it.next();
               String nodeValue = (String)entry.getKey();
               List<String> nodeList = (List<String>)entry.getValue();
               boolean match = true;
               // A null or empty reference skips the comparison, so agreement across nodes is
               // enough to pass.
               if(reference != null && reference.length() !=0)
               {
                  if(attrib == DEV_PERMS)
                  {
                     // Numeric octal comparison ignores leading zeros: "0660" and "660" both parse
                     // to 432 and match. A value with a non-octal digit makes parseInt throw
                     // NumberFormatException, which is not caught here.
                     match = Integer.parseInt(reference, 8) == Integer.parseInt(nodeValue, 8);
                  }
                  else
                  {
                     match = reference.equals(nodeValue);
                  }
               }
               if(match) // check for match with reference if exists
               {
                  String message = s_msgBundle.getMessage(strpass, false, new String[] {path});
                  // A pass adds status 1 for all nodes in the task node list, not only the nodes
                  // that reported this path.
                  m_ssResSetImpl.addResult(m_nodeList, 1);
                  ReportUtil.sureprintln(message);
                  ReportUtil.verboseReportPrintln(message);
               }
               else
               {
                  Trace.out ("Device "+path+" "+header+" did not match the reference "+reference +
                        " on nodes: "+ nodeList.toString());
                  overallfail = true;
                  // The message lists the path, the reference, the shared value and its nodes, and
                  // all task nodes get status 3 with that error.
                  String message = s_msgBundle.getMessage(strincosistentRef, true, new String[] {path,reference,nodeValue,nodeList.toString()}); 
                  m_ssResSetImpl.addResult(m_nodeList, 3);
                  m_ssResSetImpl.addErrorDescription(m_nodeList, new ErrorDescription(message));
                  ReportUtil.sureprintln(message);
               }
            }
            else
            {
                 // different attribute values on different nodes for same path
                 overallfail = true;
                 // Reached when hmap does not hold exactly one value. For example, owner grid on
                 // node1 and node2 and owner oracle on node3 gives two entries, and one detail
                 // line per value is appended.
                 Trace.out("Device "+path + " has different "+header+" across all nodes.");
                 String message = s_msgBundle.getMessage(strinconsistent,
                       true, new String[] { path});
                 // iterate over map to append other details to message
                  for (Map.Entry<String, List<String>> entry : hmap.entrySet())
                  {
                     String device = entry.getKey();
                     List<String> nodes = entry.getValue();
                     // The size selector has no detail message, so for it only the base message is
                     // reported.
                     switch (attrib)
                     {
                        case DEV_OWNER:
                           message += LSEP
                             + s_gMsgBundle.getMessage("13364", false, new String[] { device,
                                VerificationUtil.strList2List(nodes), });
                           break;
                        case DEV_GROUP:
                           message += LSEP
                             + s_gMsgBundle.getMessage("13365", false, new String[] { device,
                                VerificationUtil.strList2List(nodes), });
                           break;
                        case DEV_PERMS:
                           message += LSEP
                             + s_gMsgBundle.getMessage("13366", false, new String[] { device,
                                VerificationUtil.strList2List(nodes), });
                           break;
                        default:
                           break;
                     }
                  }
                  m_ssResSetImpl.addResult(m_nodeList, 3);
                  // Unlike the reference-mismatch branch, this error description is added without
                  // a node list.
                  m_ssResSetImpl.addErrorDescription(new ErrorDescription(message));
                  ReportUtil.sureprintln(message); 
              }
          }
          // check for overall status
          if (overallfail)
          {
             // The overall fail message is printed once per attribute, after all paths have been
             // checked.
             Trace.out ("Check for "+header+" at least one path failed. Test failed.");
             // print failed message
             ReportUtil.sureprintln(LSEP+(s_msgBundle.getMessage(strfail,false)));
          }
       }
   }

   /**
    * Inverts per-node entries into value to node list. For example, permissions 660 on node1 and
    * node2 and 640 on node3 give {660:[node1,node2], 640:[node3]}. Entries whose attribute is null
    * are skipped, so an all-null vector gives an empty map.
    */
   private HashMap<String, List<String>> getHashMapbyAttribute(Vector<StorageInfo> stInfoSet, int attrib)
   {
      Trace.out(2, "Entry");
      String strattrib = null;
      HashMap<String, List<String>> hmap = new HashMap<String, List<String>>();
      
      Enumeration shrEnum = stInfoSet.elements();

      while(shrEnum.hasMoreElements())
      {
        StorageInfo strgInfo = (StorageInfo)shrEnum.nextElement();
        strattrib = getAttrib(attrib, strgInfo);
        if(strattrib != null)
        {
          List<String> ndList = hmap.get(strattrib);
          if(ndList == null)
          {
            ndList = new ArrayList<String>();
            hmap.put(strattrib, ndList);
            Trace.out("Adding new entry into hmap for attribute "+attrib);
          }
          ndList.add(strgInfo.getNode());
        }
      }
      
      Trace.out(2, "Exit");
      return hmap;
   }
   /*
    * Returns specific attribute information from the StorageInfo
    */
   private String getAttrib(int attrib, StorageInfo strgInfo)
   {
      switch(attrib) {
         case DEV_OWNER:
            return strgInfo.getOwner(); 
         case DEV_GROUP:
            return strgInfo.getGroup();
         case DEV_PERMS:
            return strgInfo.getPermissions(); 
         case DEV_SIZE:
            StorageSize strgsize = strgInfo.getSize();
            if (strgsize.compareTo(new StorageSize(-2.0, StorageUnit.BYTE)) == 0)
               return new String("UNSUPPORTED");
            else {
               String strattrib = new String(strgsize.toString());
               Trace.out("Size of disk = "+strattrib);
               return strattrib;
            }
      }
      return null;
   }

   public void setPathList(List<String> pathList)
   {
      m_pathList = pathList;
   }

   /**
    * Merges into the existing map instead of replacing it; an entry for a path already present is
    * replaced as a whole.
    */
   public void setStorageInfoMap(HashMap<String,Vector<StorageInfo>> stInfoMap)
   {
      m_storageInfoMap.putAll(stInfoMap);
   }
   
   public void setReferenceOwner(String owner)
   {
      m_referenceOwner = owner;
   }
   
   public void setReferenceGroup(String group)
   {
      m_referenceGroup = group;
   }

   public void setReferencePermissions(String permissions)
   {
      m_referencePermissions = permissions;
   }
   
   /**
    * Returns the live map, so changes made by the caller affect later checks.
    */
   public HashMap<String,Vector<StorageInfo>> getStorageInfoMap()
   {
      return m_storageInfoMap;
   }
   
   public List<String> getPathList()
   {
      return m_pathList;
   }

   public SharedStorageResultSetImpl getSharedStorageResultSetImpl()
   {
      return m_ssResSetImpl;
   }

   public String getDefaultElementName()
   {
       return s_gMsgBundle.getMessage("13162", false);
   }

   public String getDefaultDescription()
   {
      return s_gMsgBundle.getMessage("13163", false);
   }
}
