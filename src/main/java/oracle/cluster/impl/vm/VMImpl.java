package oracle.cluster.impl.vm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.crs.CRSException;
import oracle.cluster.crs.CRSResource;
import oracle.cluster.crs.RelocateException;
import oracle.cluster.impl.common.SoftwareModuleImpl;
import oracle.cluster.impl.crs.CRSEntity;
import oracle.cluster.impl.crs.CRSFactoryImpl;
import oracle.cluster.impl.crs.CRSResourceImpl;
import oracle.cluster.impl.crs.ResourceAttribute;
import oracle.cluster.impl.crs.ResourceLiterals;
import oracle.cluster.impl.crs.ResourcePermissionsImpl;
import oracle.cluster.impl.crs.ResourceType;
import oracle.cluster.impl.server.ServerFactoryImpl;
import oracle.cluster.resources.PrCaMsgID;
import oracle.cluster.resources.PrCcMsgID;
import oracle.cluster.resources.PrCrMsgID;
import oracle.cluster.resources.PrCsMsgID;
import oracle.cluster.resources.PrCvMsgID;
import oracle.cluster.server.Node;
import oracle.cluster.server.ServerCategory;
import oracle.cluster.server.ServerCategoryException;
import oracle.cluster.server.ServerException;
import oracle.cluster.server.ServerGroupException;
import oracle.cluster.server.ServerPool;
import oracle.cluster.util.AlreadyDisabledException;
import oracle.cluster.util.AlreadyEnabledException;
import oracle.cluster.util.AlreadyExistsException;
import oracle.cluster.util.AlreadyNotPresentException;
import oracle.cluster.util.AlreadyPresentException;
import oracle.cluster.util.AlreadyRunningException;
import oracle.cluster.util.AlreadyStoppedException;
import oracle.cluster.util.CompositeOperationException;
import oracle.cluster.util.NoSuchIdentifierException;
import oracle.cluster.util.NotConfiguredException;
import oracle.cluster.util.NotExistsException;
import oracle.cluster.util.NotRunningException;
import oracle.cluster.vm.VM;
import oracle.cluster.vm.VMArgs;
import oracle.cluster.vm.VMDetail;
import oracle.cluster.vm.VMException;
import oracle.cluster.vm.VMFactory;
import oracle.cluster.vm.VMWarningException;
import oracle.ops.mgmt.has.Util;
import oracle.ops.mgmt.has.UtilException;
import oracle.ops.mgmt.nativesystem.NativeSystem;
import oracle.ops.mgmt.nativesystem.SystemFactory;
import oracle.ops.mgmt.nodeapps.NodeException;
import oracle.ops.mgmt.trace.Trace;

/**
 * Concrete class implementation of the VM interface.
 *
 */
public class VMImpl extends SoftwareModuleImpl implements VM {
  /**
   * The name of the software module.
   */
  private ResourceAttribute m_nameAttr;

  private static final int VM_RESOURCE_SPLIT_LENGTH = 3;

  List<VMWarningException> m_vmWarningList;

  /**
   * Constructs a VM object.
   * @param nameAttr name of the software module.
   * @throws VMException if unknown error
   * @throws NotExistsException if VM resource with given ResourceAttribute doesn't exist
   */
  VMImpl(ResourceAttribute nameAttr)
      throws VMException, NotExistsException {
    this(nameAttr, false);
  }

  /**
   * Constructs a VM object.
   * @param nameAttr name of the software module.
   * @param bCreate is the construction for resource creation ?
   * @throws VMException if unknown error
   * @throws NotExistsException if resource doesn't exist
   */
  VMImpl(ResourceAttribute nameAttr, boolean bCreate)
      throws VMException, NotExistsException {

    try {
      m_vmWarningList = new ArrayList<VMWarningException>();

      if (!nameAttr.getName().equalsIgnoreCase(
        ResourceType.VirtualMachine.NAME.name())) {
        Trace.out(nameAttr.getName() + " resource Name for " +
          nameAttr.getValue() + "  was invalid");
        throw new VMException(
          PrCrMsgID.RES_ATTR_NAME_INVALID, nameAttr.getName(),
          ResourceType.VirtualMachine.NAME.name());
      }

      // The value is split on a literal dot and must have exactly three parts: "ora", a unique
      // name and the VM literal, with case ignored. Example: "ora.myvm.vm" splits into 3 parts.
      // Any dot inside the unique name makes the count wrong, and the value is rejected.
      String[] values = nameAttr.getValue().split(
        Pattern.quote(String.valueOf('.')));
      int numValues = values.length;

      if (numValues != VM_RESOURCE_SPLIT_LENGTH
          || !"ora.".equalsIgnoreCase(
            values[0] + String.valueOf('.'))
          || !ResourceLiterals.VM.toString().equalsIgnoreCase(
            values[VM_RESOURCE_SPLIT_LENGTH - 1])) {
        Trace.out("Resource Name was invalid");
        throw new VMException(PrCrMsgID.RES_ATTR_VALUE_INVALID,
            ResourceType.VirtualMachine.NAME.name(), nameAttr.getValue());
      }

      m_nameAttr = nameAttr;
      m_name = m_nameAttr.getValue();
      // The display name is the middle unique name, as getVMUniqueName returns it.
      m_displayName = values[1];

      Trace.out("VM resource " + m_displayName + " has been created");
      m_crsResource = (CRSResourceImpl)CRSFactoryImpl.getInstance()
          .getClusterResource(m_nameAttr);
      // On construction the server pool size is checked against the current VM count. A shortfall
      // only leaves a warning in m_vmWarningList; an unconfigured pool is skipped.
      try {
        int vmCount = getVM().length;
        ServerPool serverPool = null;
        try {
          serverPool = getServerPool();
          String sPool = "";
          if (serverPool != null) {
            sPool = serverPool.getName();
          }
          // A pool name of "" or "*" means no specific pool, so no size check is done.
          if (!sPool.isEmpty() && !(sPool.equals("*")) && ( sPool != null ))
            validateServerPoolSize(sPool, vmCount);
        } catch (VMException e) {
          Trace.out("String sPool was not found. Return here. It is infeasible.");
          throw new VMException(e);
        } catch (NotExistsException e) {
          Trace.out("The serverPool configured does not exist. Error");
          throw new VMException(e);
        } catch (NotConfiguredException e) {
          Trace.out("ServerPool was not configured so serverpool-related warning was not generated.");

        }
      } catch (VMException e) {
        Trace.out("VM Exception caught in warning check. Error.");
        throw new VMException(e);
      } catch (VMWarningException e) {
        Trace.out("VMWarning caught which means that warning list has been updated");
      }
    } catch (CRSException e) {
      Trace.out("CRS Exception caught and will be displayed");
      throw new VMException(e);
    } catch (NotExistsException e) {
      if (!bCreate) {
        Trace.out("Resource " + nameAttr.getValue() + " not created yet");
        throw new NotExistsException(PrCvMsgID.VM_RES_NOT_FOUND, e, getVMUniqueName(
          m_nameAttr.getValue()));
      } else {
        Trace.out("Resource " + nameAttr.getValue() + " may not have been created yet");
      }
    }
  }

  /**
   * Get CRS resource associated with this VM.
   * @throws NotExistsException if resource does not exist
   * @throws VMException if unknown error
   * @return CRS resource
   */
  @Override
  public CRSResource crsResource() throws NotExistsException, VMException {

    try {
      return super.crsResource();
    } catch (SoftwareModuleException e) {
      Trace.out("Resource lookup failed");
      throw new VMException(PrCrMsgID.RES_LOOKUP_FAILED, e, m_nameAttr.getValue(),
          getUserAssignedName());
    }
  }
  
  /**
   * get warning list.
   * @return warning list
   */
  @Override
  public List<VMWarningException> getWarnings() {
    return m_vmWarningList;
  }

  /**
   * Check if any warning exists.
   * @return flag to indicate if there is any warning
   */
  @Override
  public boolean isWarningExists() {
    if (m_vmWarningList.size() > 0) {
      return true;
    }
    return false;
  }


  /**
   * Create virtual machine resource in CRS.
   * @param args fields for creating VM
   * @throws VMException Unknown error
   * @throws AlreadyExistsException if resource already exists
   * @throws VMWarningException could not create the module with valid fields
   */
   public void create(VMArgs args)
    throws VMException, AlreadyExistsException, VMWarningException {

    if (null == args) {
      throw new VMException(PrCcMsgID.INVALID_PARAM_VALUE, "args");
    }

    String m_VMName = args.getName();
    List<String> m_VMList = args.getVM();
    int m_stopTimeout = args.getStopTimeout();
    int m_checkInterval = args.getCheckInterval();
    String m_serverPool = args.getServerPool();
    String m_serverCategory = args.getServerCategory();
    List<String> m_nodes = args.getNodes();

    if (m_VMList == null) {
      throw new VMException(PrCvMsgID.VM_LIST_REQUIRED, m_VMName);
    }

    if (m_VMList.contains("")) {
      Trace.out("Error: VM list provided contains an empty invalid value");
      throw new VMException(PrCcMsgID.INVALID_PARAM_VALUE, "vm");
    }

    // -1 is the sentinel for "not supplied"; any other non-positive value is rejected. Only
    // positive values are written to the profile below.
    if ((m_stopTimeout <= 0) && (m_stopTimeout != -1)) {
      Trace.out("Stop timeout " + m_stopTimeout + " supplied was invalid");
      throw new VMException(PrCvMsgID.INVALID_STOPTIMEOUT_FAILED,
        m_stopTimeout);
    }

    if ((m_checkInterval != -1) && (m_checkInterval <= 0)) {
      Trace.out("Check Interval " + m_checkInterval + " supplied was invalid");
      throw new VMException(PrCvMsgID.INVALID_INTERVAL_FAILED,
        m_checkInterval);
    }

    // A VM already registered in any resource blocks creation. validateVMs returns the conflicts
    // keyed by resource.
    Map<String, List<String>> vmMap = VMFactory.validateVMs(convertStringListToStringArray(args.getVM()));
    if (!vmMap.isEmpty()) {
      Trace.out("Some virtual machines mentioned found in other VM resources");
      throw new VMException(PrCvMsgID.ADD_VM_FAILED_ALREADY_REGISTERED, vmMap, new Object[0]);
    }

    // Each instance needs its own hosting member. Example: 3 VMs with 2 nodes fails.
    if ((m_nodes != null) && (m_VMList!= null) &&(m_nodes.size() < m_VMList.size())) {
      Trace.out("Number of hosting members specified is lesser than the " +
        "number of VM instances");
      throw new VMException(PrCvMsgID.INSUFFICIENT_NODES_FAILED,
          String.valueOf(m_nodes.size()),
          String.valueOf(m_VMList.size()));
    }

    List<String> duplicates = checkDuplicate(m_VMList);
    if (duplicates!= null) {
      String[] dups = new String[duplicates.size()];
      dups = duplicates.toArray(dups);
      Trace.out("Duplicates found in the VM list: " + convertStringArrayToString(dups));
      throw new VMException(PrCvMsgID.DUPLICATE_VM_FAILED, convertStringArrayToListString(dups));
    }

    VMFactory.getResourceType();

    Trace.out("Beginning of VMImpl create");

    try {
      CRSFactoryImpl crsFactory = CRSFactoryImpl.getInstance();

      ResourceAttribute vmTypeAttr = crsFactory.create(ResourceType.VirtualMachine.NAME.name(), ResourceType.VirtualMachine.NAME.toString());
      List<ResourceAttribute> attrList = crsFactory.getResourceTypeEntity(
        vmTypeAttr).getAttributes();
      attrList = ResourceType.getProfile(attrList);
      // The profile is filled from the type's attribute template. Attributes with no matching
      // branch keep their template values.
      for (ResourceAttribute attr: attrList) {
        if (attr.getName().equalsIgnoreCase(ResourceType.VirtualMachine.NAME.name())) {
          attr.setValue(m_nameAttr.getValue());
        } else if (attr.getName().equalsIgnoreCase(
          ResourceType.VirtualMachine.DESCRIPTION.name())) {
          attr.setValue(ResourceLiterals.VM_RES_DESC.toString());
        } else if (attr.getName().equalsIgnoreCase(
          ResourceType.VirtualMachine.STOP_TIMEOUT.name())
          && (m_stopTimeout > 0)) {
          attr.setValue(String.valueOf(m_stopTimeout));
        } else if (attr.getName().equalsIgnoreCase(
          ResourceType.VirtualMachine.CHECK_INTERVAL.name())
          && m_checkInterval > 0) {
          attr.setValue(String.valueOf(m_checkInterval));
        } else if ((attr.getName().equalsIgnoreCase(
          ResourceType.VirtualMachine.SERVER_CATEGORY.name())) && 
          ((m_serverCategory != null) && (m_serverCategory.trim().length() > 0))) {
          String validatedServerCategory = validateServerCategory(m_serverCategory, m_VMList.size());
          attr.setValue(validatedServerCategory);
        } else if (attr.getName().equalsIgnoreCase(
          ResourceType.VirtualMachine.SERVER_POOLS.name())) {
          if ((m_serverPool != null) && (m_serverPool.trim().length() > 0)) {
            String validatedServerPool = validateServerPool(m_serverPool, m_VMList.size());
            attr.setValue(validatedServerPool);
          }
        } else if (attr.getName().equalsIgnoreCase(
          ResourceType.VirtualMachine.HOSTING_MEMBERS.name())) {
          if (m_nodes != null) {
            String[] nodeArr = new String[m_nodes.size()];
            nodeArr = m_nodes.toArray(nodeArr);
            try {
            validateNodes(nodeArr);
            } catch (NotExistsException e) {
              Trace.out("NotExistsException caught for the nodes supplied");
              throw new VMException(e);
            }
            String hostingMembers = convertStringArrayToString(nodeArr);
            attr.setValue(hostingMembers);
          }
        } else if (attr.getName().equalsIgnoreCase(
          ResourceType.VirtualMachine.CARDINALITY.name())) {
          // CARDINALITY equals the number of VMs given, and one per-instance VM entry follows for
          // each, numbered from 1.
          attr.setValue(String.valueOf(m_VMList.size()));
        }
      }

      for (int i = 0; i < m_VMList.size(); i++) {
        attrList.add(crsFactory.create(ResourceType.getPerXCardinalityName(ResourceType.
          VirtualMachine.VM.name(), String.valueOf(i + 1)), m_VMList.get(i)));
      }

      ResourceAttribute aclPerm = createVMACLAttr();
      attrList.add(aclPerm);

      // An empty SERVER_CATEGORY is added whenever nodes or a pool are given, alongside any
      // category value already set in the profile.
      if ((m_nodes != null) || (m_serverPool != null)) {
        attrList.add(
            crsFactory.create(ResourceType.VirtualMachine.SERVER_CATEGORY.
            name(), ""));
      }

      m_crsResource = (CRSResourceImpl) crsFactory.create(CRSEntity.Type.
        Resource, attrList);

      Trace.out("Checking for server pool size to see if warning needs to be flagged");
      // The pool size check runs after the resource is created. A resulting VMWarningException
      // reaches the caller even though creation succeeded.
      if ((m_serverPool != null) && (m_serverPool.trim().length() > 0)) {
        validateServerPoolSize(m_serverPool, m_VMList.size());
      }

    } catch (CRSException e) {
      Trace.out("CRS Exception caught");
      throw new VMException(PrCrMsgID.RES_ADD_FAILED, e, m_nameAttr.getValue(),
          getUserAssignedName());
    } catch (AlreadyExistsException e) {
      Trace.out("AlreadyExistsException caught in VM resource creation.");
      throw new AlreadyExistsException(PrCvMsgID.VM_ALREADY_EXISTS, e, new Object[0]);
    }
  }

  /**
   * Get VM resource name.
   * @return VM resource name
   */
  public String getName() {
    return getVMUniqueName(m_nameAttr.getValue());
  }

  /**
   * Get virtual machine names associated with this VM resource.
   * @throws VMException Unknown error
   * @return virtual machine names
   */
  public String[] getVM() throws VMException {
    List<String> vmList = new ArrayList<String>();
    try {
      int size = getCardinality();
      //For each cardinality ID in this amount from 1 to size :
      for (int i = 0; i < size; i++) {
        String vmName = m_crsResource.getAttribute(ResourceType.
          getPerXCardinalityName(ResourceType.VirtualMachine.VM.name(),
          String.valueOf(i + 1))).getValue();
        vmList.add(vmName);
      }
      Trace.out("VM attribute contains: " +
          convertStringArrayToListString(convertStringListToStringArray(vmList)));
      return convertStringListToStringArray(vmList);
    } catch (CRSException e) {
      Trace.out("CRS Exception caught for " + getVMUniqueName(m_nameAttr.getValue())
          + ": " + e.getMessage());
      throw new VMException(PrCvMsgID.GET_VMLIST_FAILED, e,
        getVMUniqueName(m_nameAttr.getValue()));
    }
  }

  /**
   * Get stop timeout value of the VM resource.
   * @throws VMException if unknown error
   * @return stop timeout value
   */
  public int getStopTimeout() throws VMException {
    try {
      return Integer.parseInt(m_crsResource.getAttribute(ResourceType.
        VirtualMachine.STOP_TIMEOUT.name()).getValue());
    } catch (CRSException e) {
      Trace.out("CRS Exception caught for " + getVMUniqueName(m_nameAttr.getValue())
          + ": " + e.getMessage());
      throw new VMException(PrCvMsgID.GET_STOPTIMEOUT_FAILED, e, getVMUniqueName(m_nameAttr.getValue()));
    }
  }

  /**
   * Get check interval value of the VM resource.
   * @throws VMException Unknown error
   * @return interval value
   */
  public int getCheckInterval() throws VMException {
    try {
      return Integer.parseInt(m_crsResource.getAttribute(ResourceType.
        VirtualMachine.CHECK_INTERVAL.name()).getValue());
    } catch (CRSException e) {
      Trace.out("CRS Exception caught for " + getVMUniqueName(m_nameAttr.getValue())
          + ": " + e.getMessage());
      throw new VMException(PrCvMsgID.GET_INTERVAL_FAILED, e, getVMUniqueName(m_nameAttr.getValue()));
    }
  }

  /**
   * Set stop timeout value of the VM resource.
   * @param stopTimeout stop timeout value
   * @throws VMException Unknown error
   */
  public void setStopTimeout(int stopTimeout) throws VMException {
    try {
      m_crsResource.update(CRSFactoryImpl.getInstance().create(ResourceType.
        VirtualMachine.STOP_TIMEOUT.name(), String.valueOf(stopTimeout)));
    } catch (CRSException e) {
      Trace.out("CRS Exception caught for " + getVMUniqueName(m_nameAttr.getValue())
          + ": " + e.getMessage());
      throw new VMException(PrCvMsgID.SET_STOPTIMEOUT_FAILED, e, getVMUniqueName(m_nameAttr.getValue()));
    }
  }

  /**
   * Set check interval value of the VM resource.
   * @param checkInterval check interval value
   * @throws VMException Unknown error
   */
  public void setCheckInterval(int checkInterval) throws VMException {
    try {
      m_crsResource.update(CRSFactoryImpl.getInstance().create(ResourceType.
        VirtualMachine.CHECK_INTERVAL.name(), String.valueOf(checkInterval)));
    } catch (CRSException e) {
      Trace.out("CRS Exception caught for " + getVMUniqueName(m_nameAttr.getValue())
          + ": " + e.getMessage());
      throw new VMException(PrCvMsgID.SET_INTERVAL_FAILED, e, getVMUniqueName(m_nameAttr.getValue()));
    }
  }

  /**
   * Enable the virtual machine resource.  If the resource is currently
   * enabled, this method will throw an exception.
   * @throws VMException Unknown error
   * @throws AlreadyEnabledException if the virtual machine resource is currently enabled.
   */
  public void enable()
    throws VMException, AlreadyEnabledException {

    try {
      super.enable();
    } catch (SoftwareModuleException e) {
      Trace.out("SoftwareModuleException caught for " + getVMUniqueName(m_nameAttr.getValue())
          + ": " + e.getMessage());
        throw new VMException(e);
    }
  }

  /**
   * Disable the virtual machine resource.  If the resource is already
   * disabled, this method will throw an exception.
   * @throws VMException Unknown error
   * @throws AlreadyDisabledException if the virtual machine resource is currently disabled.
   */
  public void disable()
    throws VMException, AlreadyDisabledException {
    try {
      super.disable();
    } catch (SoftwareModuleException e) {
      Trace.out("SoftwareModuleException caught for " + getVMUniqueName(m_nameAttr.getValue())
          + ": " + e.getMessage());
      throw new VMException(e);
    }
  }

  /**
   * Enable the virtual machine resource.  If the resource is already
   * enabled, this method will throw an exception.
   * @param node node that will get an enable state
   * @throws VMException Unknown error
   * @throws AlreadyEnabledException If the modulre is already enabled
   */
  public void enable(Node node)
    throws VMException, AlreadyEnabledException {
    try {

    if (null == node) {
      throw new VMException(PrCcMsgID.INVALID_PARAM_VALUE, "node");
    }
    List<Node> nodeList = new ArrayList<Node>(1);
    nodeList.add(node);
    super.enable(nodeList);
    } catch (CompositeOperationException e) {
      Trace.out("CompositeOperationException caught for " + getVMUniqueName(m_nameAttr.getValue())
          + ": " + e.getMessage());
      throw new VMException(e);
    } catch (SoftwareModuleException e) {
      Trace.out("SoftwareModuleException caught for " + getVMUniqueName(m_nameAttr.getValue())
          + ": " + e.getMessage());
      throw new VMException(e);
    }
  }

  /**
   * Enable the particular virtual machine instance using the VM
   * resource.  If already enabled, this method will throw an
   * exception.
   * @param vm VM will get an enable state
   * @throws VMException Unknown error
   * @throws AlreadyEnabledException If the VM is already enabled
   */
  public void enable(String vm)
    throws VMException, AlreadyEnabledException {
    try {
      if (null == vm) {
        throw new VMException(PrCcMsgID.INVALID_PARAM_VALUE, "vm");
      }

      int cardinalityID = getCardinalityID(vm);
      if (cardinalityID == 0) {
        Trace.out("Virtual machine " + vm + " was not found in " + getVMUniqueName(
          m_nameAttr.getValue()));
        throw new VMException(PrCvMsgID.VM_NOT_FOUND, getVMUniqueName(
          m_nameAttr.getValue()));
      }

      m_crsResource.enable(cardinalityID);

    } catch (AlreadyEnabledException e) {
      Trace.out("AlreadyEnabledException caught for " + getVMUniqueName(m_nameAttr.getValue())
          + ": " + e.getMessage());
      throw new AlreadyEnabledException(PrCvMsgID.RES_ALREADY_ENABLED_VM,
        vm, getVMUniqueName(m_nameAttr.getValue()));
    } catch (CRSException e) {
      Trace.out("CRSException caught for " + getVMUniqueName(m_nameAttr.getValue())
          + ": " + e.getMessage());
      throw new VMException(e);
    }

  }




  /**
   * Enable the virtual machine resource.  If the resource is already
   * enabled, this method will throw an exception.
   * @param nodes nodes that will get an enable state
   * @throws VMException Unknown error
   * @throws AlreadyEnabledException If the virtual machine resource is already enabled
   */
  public void enable(List<Node> nodes)
    throws VMException, AlreadyEnabledException {
    try {

      if (null == nodes) {
      throw new VMException(PrCcMsgID.INVALID_PARAM_VALUE, "nodes");
      }
      super.enable(nodes);
    } catch (CompositeOperationException e) {
      Trace.out("CompositeOperationException caught for " + getVMUniqueName(m_nameAttr.getValue())
          + ": " + e.getMessage());
        throw new VMException(e);
    } catch (SoftwareModuleException e) {
      Trace.out("SoftwareModuleException caught for " + getVMUniqueName(m_nameAttr.getValue())
          + ": " + e.getMessage());
      throw new VMException(e);
    }
  }

  /**
   * Enable the specified virtual machine instances using the VM
   * resource.  If already enabled, the method will throw an
   * exception.
   * @param vmList VM list will get an enable state
   * @throws VMException Unknown error
   * @throws AlreadyEnabledException If the VM is already enabled
   */
  public void enableVMs(List<String> vmList)
    throws VMException, AlreadyEnabledException {
    try {
      if (null == vmList) {
        throw new VMException(PrCcMsgID.INVALID_PARAM_VALUE, "vmList");
      }
      List<Integer> cardinalityIDList = new ArrayList<Integer>();
      for (String vm: vmList) {
        int cardinalityID = getCardinalityID(vm);
        cardinalityIDList.add(cardinalityID);
        if (cardinalityID == 0) {
          Trace.out("Virtual machine " + vm + " was not found in the " +
            "VM resource " + getVMUniqueName(m_nameAttr.getValue()));
          throw new VMException(PrCvMsgID.VM_NOT_FOUND,
            getVMUniqueName(m_nameAttr.getValue()));
        }
      }

      m_crsResource.enableCardinality(cardinalityIDList);

    } catch (AlreadyEnabledException e) {
      Trace.out("AlreadyEnabledException caught for " + getVMUniqueName(m_nameAttr.getValue())
          + ": " + e.getMessage());
      // A single VM gets the singular message, and a list gets the joined form.
      if (vmList.size() == 1) {
        throw new AlreadyEnabledException(
            PrCvMsgID.RES_ALREADY_ENABLED_VM, vmList.get(0), getVMUniqueName(m_nameAttr.getValue()));
      }
      throw new AlreadyEnabledException(
          PrCvMsgID.RES_ALREADY_ENABLED_VMS,
          convertStringArrayToListString(convertStringListToStringArray(vmList)), getVMUniqueName(m_nameAttr.getValue()));
    } catch (CompositeOperationException e) {

      boolean isAlreadyEnabled = true;
      try {
        Set<Object> cardErrList = e.getOperationIdentifier();
        for (Object cardErrID: cardErrList) {
          // The check passes when the reported exception's class is AlreadyEnabledException or one
          // of its subclasses. Those entries are reworded with the VM name; any other failure
          // turns the whole result into VMException.
          if (AlreadyEnabledException.class.isAssignableFrom(
            e.getException(cardErrID).getClass())) {
            e.setException(cardErrID,
              new AlreadyEnabledException(PrCvMsgID.RES_ALREADY_ENABLED_VM,
                getVM((Integer)cardErrID), getVMUniqueName(m_nameAttr.getValue())));
          } else {
            isAlreadyEnabled = false;
          }
        }
      } catch (NoSuchIdentifierException e1) {
        // Ignored.
      }
      if (isAlreadyEnabled) {
        Trace.out("Error: Some of the virtual machines were already enabled.");
        throw new AlreadyEnabledException(e);
      } else {
        Trace.out("Unexpected error enabling some of the virtual machines.");
        throw new VMException(e);
      }
    } catch (CRSException e) {
      Trace.out("CRSException caught for " + getVMUniqueName(m_nameAttr.getValue())
          + ": " + e.getMessage());
      throw new VMException(e);
    }
  }

  /**
   * Disable the virtual machine resource.  If the resource is currently
   * disabled, this method will throw an exception.
   * @param node node that will get disable state
   * @throws VMException Unknown error
   * @throws AlreadyDisabledException If the virtual machine resource is already disabled
   */
  public void disable(Node node)
    throws VMException, AlreadyDisabledException {
    try {

      if (null == node) {
      throw new VMException(PrCcMsgID.INVALID_PARAM_VALUE, "node");
      }
      List<Node> nodeList = new ArrayList<Node>(1);
      nodeList.add(node);
      super.disable(nodeList);
    } catch (CompositeOperationException e) {
      Trace.out("CompositeOperationException caught for " + getVMUniqueName(m_nameAttr.getValue())
          + ": " + e.getMessage());
        throw new VMException(e);
    } catch (SoftwareModuleException e) {
      Trace.out("SoftwareModuleException caught for " + getVMUniqueName(m_nameAttr.getValue())
          + ": " + e.getMessage());
      throw new VMException(e);
    }
  }

  /**
   * Disable the particular VM instance using the VM
   * resource.  If already disabled, this method will throw an
   * exception.
   * @param vm VM will get disable state
   * @throws VMException Unknown error
   * @throws AlreadyDisabledException If the VM is already disabled
   */
  public void disable(String vm)
    throws VMException, AlreadyDisabledException {
    try {
      if (null == vm || vm.isEmpty()) {
        throw new VMException(PrCcMsgID.INVALID_PARAM_VALUE, "vm");
      }
      int cardinalityID = getCardinalityID(vm);
      if (cardinalityID == 0) {
        Trace.out("Virtual machine " + vm + " was not found in " + getVMUniqueName(
          m_nameAttr.getValue()));
        throw new VMException(PrCvMsgID.VM_NOT_FOUND, getVMUniqueName(
          m_nameAttr.getValue()));
      }

      m_crsResource.disable(cardinalityID);
    } catch (AlreadyDisabledException e) {
      Trace.out("AlreadyDisabledException caught for " + getVMUniqueName(m_nameAttr.getValue())
          + ": " + e.getMessage());
      throw new AlreadyDisabledException(PrCvMsgID.RES_ALREADY_DISABLED_VM,
        vm, getVMUniqueName(m_nameAttr.getValue()));
    } catch (CRSException e) {
      Trace.out("CRSException caught for " + getVMUniqueName(m_nameAttr.getValue())
          + ": " + e.getMessage());
      throw new VMException(e);
    }
  }

  /**
   * Disable the virtual machine resource.  If the resource is currently
   * disabled on the node, this method will throw an exception.
   * @param nodes nodes that will get disable state
   * @throws VMException Unknown error
   * @throws AlreadyDisabledException If the virtual machine is already disabled
   */
  public void disable(List<Node> nodes)
    throws VMException, AlreadyDisabledException {
  try {

    if (null == nodes) {
      throw new VMException(PrCcMsgID.INVALID_PARAM_VALUE, "nodes");
    }
    super.disable(nodes);
  } catch (CompositeOperationException e) {
    Trace.out("CompositeOperationException caught for " + getVMUniqueName(m_nameAttr.getValue())
        + ": " + e.getMessage());
      throw new VMException(e);
  } catch (SoftwareModuleException e) {
    Trace.out("SoftwareModuleException caught for " + getVMUniqueName(m_nameAttr.getValue())
        + ": " + e.getMessage());
    throw new VMException(e);
  }
  }

  /**
   * Disable the specified VM instances using the VM
   * resource.  If already disabled, the method will throw an
   * exception.
   * @param vmList VM list will get disable state
   * @throws VMException Unknown error
   * @throws AlreadyDisabledException If the VMs are already disabled
   */
  public void disableVMs(List<String> vmList)
    throws VMException, AlreadyDisabledException {
    try {
      if (null == vmList) {
        throw new VMException(PrCcMsgID.INVALID_PARAM_VALUE, "vmList");
      }
      Trace.out("Beginning of disable for Cardinality IDs");
      List<Integer> cardinalityIDList = new ArrayList<Integer>();
      for (String vm: vmList) {
        int cardinalityID = getCardinalityID(vm);
        cardinalityIDList.add(cardinalityID);

        if (cardinalityID == 0) {
          Trace.out("At least one of the virtual machines was not found in VM resource for VM: " + vm);
          throw new VMException(PrCvMsgID.VM_NOT_FOUND,
            getVMUniqueName(m_nameAttr.getValue()));
        }
      }
      m_crsResource.disableCardinality(cardinalityIDList);
      Trace.out("End of disable");
    } catch (AlreadyDisabledException e) {
      Trace.out("AlreadyDisabledException caught for " + getVMUniqueName(m_nameAttr.getValue())
          + ": " + e.getMessage());
      if (vmList.size() == 1) {
        throw new AlreadyDisabledException(
            PrCvMsgID.RES_ALREADY_DISABLED_VM, vmList.get(0), getVMUniqueName(m_nameAttr.getValue()));
      }
      throw new AlreadyDisabledException(
          PrCvMsgID.RES_ALREADY_DISABLED_VMS,
          convertStringArrayToListString(convertStringListToStringArray(vmList)), getVMUniqueName(m_nameAttr.getValue()));
    } catch (CompositeOperationException e) {

      boolean isAlreadyDisabled = true;
      try {
        Set<Object> cardErrList = e.getOperationIdentifier();
        for (Object cardErrID: cardErrList) {
          if (AlreadyDisabledException.class.isAssignableFrom(
            e.getException(cardErrID).getClass())) {
            e.setException(cardErrID,
              new AlreadyDisabledException(
                PrCvMsgID.RES_ALREADY_DISABLED_VM,
                getVM((Integer)cardErrID), getVMUniqueName(m_nameAttr.getValue())));
          } else {
            isAlreadyDisabled = false;
          }
        }
      } catch (NoSuchIdentifierException e1) {
        // Ignored.
      }
      if (isAlreadyDisabled) {
        Trace.out("Some of the virtual machines were already disabled");
        throw new AlreadyDisabledException(e);
      } else {
        Trace.out("Some of the disable operations on virtual machines failed unexpectedly");
        throw new VMException(e);
      }
    } catch (CRSException e) {
      Trace.out("CRSException caught for " + getVMUniqueName(m_nameAttr.getValue())
          + ": " + e.getMessage());
      throw new VMException(e);
    }
  }

  /**
   * Deletes the virtual machine resource.  If the force option is on (=true)
   * then the resource can be deleted even if it is in running state.  
   * If a resource is currently running and 
   * force option is off (=false), this method will throw an exception.
   * @param force if true then deletion will be successful even if the resource is running
   * @throws VMException Unknown error
   * @throws AlreadyRunningException If force option is off but the virtual machine resource is currently running
   */
  public void remove(boolean force)
    throws VMException, AlreadyRunningException {
    try {
      super.remove(force);
    } catch (SoftwareModuleException e) {
      Trace.out("SoftwareModuleException caught for " + getVMUniqueName(m_nameAttr.getValue())
          + ": " + e.getMessage());
      throw new VMException(e);
    }
  }

  /**
   * Modify VM resource, e.g stoptimeout, checkinterval, server pool members.
   * @param args server attributes for modify
   * @throws VMException Unknown error
   * @throws VMWarningException could not modify resource but field is valid
   * @throws AlreadyPresentException if already present
   * @throws AlreadyNotPresentException if already not present
   */
  public void modify(VMArgs args)
    throws VMException, VMWarningException, AlreadyPresentException, AlreadyNotPresentException {
    Trace.out("In the beginning of VMImpl.modify");
    if (null == args) {
      throw new VMException(PrCcMsgID.INVALID_PARAM_VALUE, "args");
    }

    List<String> vmToBeAdded = new ArrayList<String>();
    List<String> vmToBeRemoved = new ArrayList<String>();
    List<String> alreadyPresentVMs = new ArrayList<String>();
    List<String> alreadyAbsentVMs = new ArrayList<String>();

    // vmCount tracks the projected instance count after adds and removes. It is used for the node,
    // pool and zero-count checks that follow.
    int vmCount = getVM().length;

    if (args.getVM() != null || args.getRemoveVM() != null ) {
      //Validation Check 1 - See if there are duplicates in the list:
      List<String> duplicates = checkDuplicate(args.getVM(), args.getRemoveVM());
      if (duplicates!= null) {
        Trace.out("Duplicates found in the VM list");
        String[] dups = new String[duplicates.size()];
        dups = duplicates.toArray(dups);
        throw new VMException(PrCvMsgID.DUPLICATE_VM_FAILED, convertStringArrayToListString(dups));
      }

    if (args.getVM() != null) {
      if (args.getVM().contains("")) {
        Trace.out("Error: VM list provided contains an empty invalid value");
        throw new VMException(PrCcMsgID.INVALID_PARAM_VALUE, "vm");
      }

      //Validation Check 2 - See if there are any conflicts with virtual machine instances currently
      //registered.
      vmToBeAdded.addAll(args.getVM());
      Map<String, List<String>> vmMap = VMFactory.validateVMs(convertStringListToStringArray(args.getVM()));
      if (!vmMap.isEmpty()) {
        // VMs already in this resource are not treated as conflicts. They are dropped from the add
        // list and reported at the end as AlreadyPresentException, after the other changes have
        // been applied.
        alreadyPresentVMs = vmMap.remove(getVMUniqueName(m_nameAttr.getValue()));
        if (alreadyPresentVMs != null) {
          vmToBeAdded.removeAll(alreadyPresentVMs);
        }
        if (!vmMap.isEmpty()) {
          Trace.out("Some of the VMs were already registered in resources");
          throw new VMException(PrCvMsgID.ADD_VM_FAILED_ALREADY_REGISTERED, vmMap, new Object[0]);
        }
      }

      vmCount = vmCount + vmToBeAdded.size();
    }

    if (args.getRemoveVM() != null) {
      if (args.getRemoveVM().contains("")) {
        Trace.out("Error: VM list provided contains an empty invalid value");
        throw new VMException(PrCcMsgID.INVALID_PARAM_VALUE, "removeVM");
      }

      //Validation Check 3 - VMs cannot be removed while the VM resource is running
      try {
        // Instances can only be removed while the resource is stopped, because the remaining ones
        // are renumbered.
        if (m_crsResource.isRunning()) {
          Trace.out("Error: removing vms failed since the VM resource was running.");
          throw new VMException(PrCvMsgID.REMOVEVM_RUNNING_FAIL,
              getVMUniqueName(m_nameAttr.getValue()));
        }
      } catch (CRSException e) {
        Trace.out("CRSException caught for " + getVMUniqueName(m_nameAttr.getValue())
            + " in finding if crsResource.isRunning: " + e.getMessage());
        throw new VMException(e);
      }

      //Validation Check 3 - See if the VM name to be removed is currently configured:
      List<String> vmList = convertStringArrayToStringList(getVM());
      List<String> vmNameList = convertStringArrayToStringList(getVMNames());
      List<String> vmIdList = convertStringArrayToStringList(getVMIDs());
      for (String vmRem: args.getRemoveVM()) {
        // A VM to remove can be named by its VM entry, its OVMM name or its OVMM ID. Names that
        // match none of these are collected and reported as already absent.
        if ((vmList.contains(vmRem)) || (vmNameList.contains(vmRem)) || vmIdList.contains(vmRem)) {
          vmToBeRemoved.add(vmRem);
        } else {
          alreadyAbsentVMs.add(vmRem);
        }
      }

      vmCount = vmCount - vmToBeRemoved.size();
    }
  }

    //Validation Check 4 - Check that there are enough nodes to place all
    //virtual machine instances.
    if ((args.getNodes() != null) && (args.getNodes().size() != 0))  {
      int nodeCount = args.getNodes().size();
      if (nodeCount < vmCount) {
        Trace.out("Insufficient number of nodes to place all virtual machines.");
        throw new VMException(PrCvMsgID.INSUFFICIENT_NODES_FAILED, nodeCount, vmCount);
      }
    } else if ((args.getNodes() != null) && (args.getNodes().size() == 0)) {
      int nodeCount = 0;
    } else {
      //Check the currently configured nodes unless a server pool or server category is being set.
      try {
        // The existing hosting members are checked only when neither a pool nor a category is
        // being set, because those replace the hosting members.
        if (getNodes() != null && (!getNodes()[0].isEmpty()) &&
          (args.getServerPool() == null) && (args.getServerCategory() == null)) {
          int nodeCount = getNodes().length;
          if (nodeCount < vmCount) {
            Trace.out("Insufficient number of nodes to place all virtual machines.");
            throw new VMException(PrCvMsgID.INSUFFICIENT_NODES_FAILED, nodeCount, vmCount);
          }
        }
      } catch (NotConfiguredException e) {
        //Nodes are not currently configured; nothing to check.

      } catch (NotExistsException e) {
        //If the node that is currently configured no longer exists.
        Trace.out("One of the nodes currently configured does not exist. Error.");
        throw new VMException(e);
      }
      if ((args.getNodes() != null) && (args.getNodes().size() != 0)) {
        int nodeCount = args.getNodes().size();
      }
    }

    //The number of virtual machine instances cannot drop to zero or below.
    if (vmCount <= 0) {
      Trace.out("Error: removing virtual machines failed in VM resource as the number of virtual machines cannot be <= 0");
      throw new VMException(PrCvMsgID.VM_REMOVE_EMPTY_FAIL,
          getVMUniqueName(m_nameAttr.getValue()));
    }

    //Validation Check 5 - Check if server pool is valid:
    if (args.getServerPool() != null && !(args.getServerPool().isEmpty())) {
      //Try to getServerPool; the number of servers in the pool should be>=
      // the number of cardinal instances.
      validateServerPool(args.getServerPool(), vmCount);
      //Don't care about the switching of hosting members and/or server category.
    }

    //Validation Check 6 - Check if server category is valid:
    if (args.getServerCategory() != null && !(args.getServerCategory().isEmpty())) {
      //Try to getServerCategory.
      validateServerCategory(args.getServerCategory(), vmCount);
    }

    //Validation Check 7 - Check if the stop timeout field is valid:
    if ((args.getStopTimeout() <= 0) && (args.getStopTimeout() != -1)) {
      Trace.out("Invalid stop timeout value: " + args.getStopTimeout());
      throw new VMException(PrCvMsgID.INVALID_STOPTIMEOUT_FAILED, args.getStopTimeout());
    }

    //Validation Check 8 - Check if the check interval field is valid:
    if ((args.getCheckInterval() <= 0) && (args.getCheckInterval() != -1)) {
      Trace.out("Invalid check interval value: " + args.getCheckInterval());
      throw new VMException(PrCvMsgID.INVALID_INTERVAL_FAILED, args.getCheckInterval());
    }

    //We have validated all the fields.
    Trace.out("All validation succeeded. Modify will begin now.");

    //Set fields:
    //setPlacement can throw a CRSException.
    if (args.getServerPool() != null) {
      setServerPool(args.getServerPool());
    } else if (args.getServerCategory() != null) {
      setServerCategory(args.getServerCategory());
    } else if (args.getNodes() != null) {
      setNodes(args.getNodes());
    }
    // The -1 sentinel skips the update. Values of 0 were rejected earlier.
    if (args.getStopTimeout() >= 0) {
      setStopTimeout(args.getStopTimeout());
    }
    if (args.getCheckInterval() >= 0) {
      setCheckInterval(args.getCheckInterval());
    }

    // Adds are applied before removes, so the removal sees the already enlarged list.
    if (!vmToBeAdded.isEmpty())
      addVMHelper(vmToBeAdded);

    if (!vmToBeRemoved.isEmpty())
      removeVMHelper(vmToBeRemoved);

    //Warning checks after modify particularly server-pool related additional
    //warning checks and update/delete occurred successfully.
    ServerPool serverPool = null;
    try {
      serverPool = getServerPool();
      String sPool = "";
      if (serverPool != null) {
        sPool = serverPool.getName();
      }
      if (!sPool.isEmpty() && !(sPool.equals("*")) && ( sPool != null )) {
        validateServerPoolSize(sPool, vmCount);
      }
    } catch (VMException e) {
      Trace.out("VMException caught. Error");
      throw new VMException(e);
    } catch (NotExistsException e) {
      Trace.out("Server Pool returned did not exist. Error");
      throw new VMException(e);
    } catch (NotConfiguredException e) {
      Trace.out("ServerPool is not configured. Skipped");

    }

    //Report VMs that were already present or already absent.
    if (alreadyPresentVMs != null && alreadyPresentVMs.size() > 0) {
      Trace.out("The following VMs were already present: " +
      convertStringArrayToListString(convertStringListToStringArray(
        alreadyPresentVMs)));
      throw new AlreadyPresentException(PrCvMsgID.ALREADY_PRESENT_VM,
      convertStringArrayToListString(convertStringListToStringArray(
        alreadyPresentVMs)));
    }

    if (alreadyAbsentVMs.size() > 0) {
    Trace.out("The following VMs were already absent: " + convertStringArrayToListString(convertStringListToStringArray(
      alreadyAbsentVMs)));
     throw new AlreadyNotPresentException(PrCvMsgID.ALREADY_ABSENT_VM,
       convertStringArrayToListString(convertStringListToStringArray
         (alreadyAbsentVMs)));
    }

  }

  /**
   * Add a set of virtual machines.
   * @param vm virtual machine names
   * @throws VMException Unknown error
   * @throws AlreadyPresentException if already present
   */
  public void addVM(List<String> vm)
    throws VMException, AlreadyPresentException {

    if (vm == null) {
      throw new VMException(PrCcMsgID.INVALID_PARAM_VALUE, "vm");
    }

        if (vm.contains("")) {
      Trace.out("Error: VM list provided contains an empty invalid value");
      throw new VMException(PrCcMsgID.INVALID_PARAM_VALUE, "vm");
    }

    List<String> vmToBeAdded = new ArrayList<String>();
    List<String> alreadyPresentVMs = new ArrayList<String>();

    int vmCount = getVM().length;


    vmToBeAdded.addAll(vm);
    Map<String, List<String>> vmMap = VMFactory.validateVMs(convertStringListToStringArray(vm));
    if (!vmMap.isEmpty()) {
      alreadyPresentVMs = vmMap.remove(getVMUniqueName(m_nameAttr.getValue()));
      if (alreadyPresentVMs != null) {
        vmToBeAdded.removeAll(alreadyPresentVMs);
      }
      if (!vmMap.isEmpty()) {
        Trace.out("Some virtual machines mentioned found in other VM resources");
        throw new VMException(PrCvMsgID.ADD_VM_FAILED_ALREADY_REGISTERED, vmMap, new Object[0]);
      }
    }
      vmCount = vmCount + vmToBeAdded.size();

      // MAX_VALUE means no hosting members are configured, so any VM count passes the check.
      int nodeCount = Integer.MAX_VALUE;
      try {
        if (getNodes() != null && getNodes().length != 0) {
          nodeCount = getNodes().length;
        }
      } catch (NotConfiguredException e) {
        //This is the case where there are no nodes configured for the resource.
        //No validation necessary.

      } catch (NotExistsException e) {
        Trace.out("NotExistsException caught in getNodes(). Error.");
        throw new VMException(e);
      }

      List<String> duplicates = checkDuplicate(vm);
      if (duplicates!= null) {
        Trace.out("Duplicates found in the VM list");
        String[] dups = new String[duplicates.size()];
        dups = duplicates.toArray(dups);
        throw new VMException(PrCvMsgID.DUPLICATE_VM_FAILED, convertStringArrayToListString(dups));
      }

    //nodeCount stays Integer.MAX_VALUE when no hosting members are configured,
    //so the check only applies to resources with configured nodes.
    if (nodeCount < vmCount) {
      Trace.out("Number of hosting members specified is lesser than the " +
        "number of VM instances");
      throw new VMException(PrCvMsgID.INSUFFICIENT_NODES_FAILED, nodeCount,
        vmCount);
    }

    if (!vmToBeAdded.isEmpty())
      addVMHelper(vmToBeAdded);

    if (alreadyPresentVMs != null && alreadyPresentVMs.size() > 0) {
      Trace.out("The following VMs were already present: " +
      convertStringArrayToListString(convertStringListToStringArray(
        alreadyPresentVMs)));
      throw new AlreadyPresentException(PrCvMsgID.ALREADY_PRESENT_VM,
      convertStringArrayToListString(convertStringListToStringArray(
        alreadyPresentVMs)));
    }
  }

  /**
   * Given list of VMs, remove them.
   * @param vm VM to remove
   * @throws VMException Unknown error
   * @throws AlreadyNotPresentException if already not present
   */
  public void removeVM(List<String> vm)
    throws VMException, AlreadyNotPresentException {

    if (null == vm) {
      throw new VMException(PrCcMsgID.INVALID_PARAM_VALUE, "vm");
    }

    if (vm.contains("")) {
      Trace.out("Error: VM list provided contains an empty invalid value");
      throw new VMException(PrCcMsgID.INVALID_PARAM_VALUE, "vm");
    }

    List<String> vmToBeRemoved = new ArrayList<String>();
    List<String> alreadyAbsentVMs = new ArrayList<String>();

    int vmCount = getVM().length;

    //Validation Check 1 - VMs cannot be removed while the VM resource is running
    try {
      if (m_crsResource.isRunning()) {
        Trace.out("Error: removing vms failed since the VM resource was running.");
        throw new VMException(PrCvMsgID.REMOVEVM_RUNNING_FAIL, getVMUniqueName(m_nameAttr.getValue()));
      }
    } catch (CRSException e) {
      Trace.out("CRS Exception caught for VM resource " + getVMUniqueName(m_nameAttr.getValue()) + " in crsResource.getRunning");
      throw new VMException(e);
    }

    List<String> duplicates = checkDuplicate(vm);
    if (duplicates!= null) {
      Trace.out("Duplicates found in the VM list");
      String[] dups = new String[duplicates.size()];
      dups = duplicates.toArray(dups);
      throw new VMException(PrCvMsgID.DUPLICATE_VM_FAILED, convertStringArrayToListString(dups));
    }

    //Validation Check 3 - See if the VM name to be removed is currently configured:
    List<String> vmList = convertStringArrayToStringList(getVM());
    List<String> vmNameList = convertStringArrayToStringList(getVMNames());
    List<String> vmIdList = convertStringArrayToStringList(getVMIDs());
    for (String vmRem: vm) {
      if ((vmList.contains(vmRem)) || (vmNameList.contains(vmRem)) || vmIdList.contains(vmRem)) {
        vmToBeRemoved.add(vmRem);
      } else {
        alreadyAbsentVMs.add(vmRem);
      }
    }
    vmCount = vmCount - vmToBeRemoved.size();

    //The number of virtual machine instances cannot drop to zero or below.
    if (vmCount <= 0) {
      Trace.out("Error: removing virtual machines failed in VM resource as the number of virtual machines cannot be <= 0");
      throw new VMException(PrCvMsgID.VM_REMOVE_EMPTY_FAIL,
          getVMUniqueName(m_nameAttr.getValue()));
    }

     if (!vmToBeRemoved.isEmpty())
       removeVMHelper(vmToBeRemoved);

    //Report VMs that were not configured.
    if (alreadyAbsentVMs.size() > 0) {
      Trace.out("The following VMs were already absent: " + convertStringArrayToListString(convertStringListToStringArray(
        alreadyAbsentVMs)));
       throw new AlreadyNotPresentException(PrCvMsgID.ALREADY_ABSENT_VM,
         convertStringArrayToListString(convertStringListToStringArray
           (alreadyAbsentVMs)));
    }
  }

  /**
   * Get the ServerPool that this VM currently uses.
   * @throws VMException Unknown error
   * @throws NotExistsException if the server pool does not exist
   * @throws NotConfiguredException if the server pool is not currently configured
   * @return ServerPool this VM currently uses
   */
  public ServerPool getServerPool()
    throws VMException, NotExistsException, NotConfiguredException {
    try {
      String serverPoolName = m_crsResource.getAttribute(ResourceType.
        VirtualMachine.SERVER_POOLS.name()).getValue();
      // "*" is the placement used when no pool is chosen, so it is reported as not configured,
      // like an empty value.
      if (serverPoolName.equals("") || serverPoolName.equals("*")) {
        Trace.out("ServerPool option was not configured.");
        throw new NotConfiguredException(PrCvMsgID.SERVERPOOL_NOT_CONFIGURED,
            getVMUniqueName(m_nameAttr.getValue()));
      }
      try {
        ServerFactoryImpl serverFactoryImpl = ServerFactoryImpl.getInstance();
        return serverFactoryImpl.getServerPool(serverPoolName);
      } catch (ServerException e) {
        Trace.out("CRS Exception caught for " + getVMUniqueName(m_nameAttr.getValue())
            + ": " + e.getMessage());
        throw new VMException(PrCvMsgID.GET_SERVERPOOL_FAILED, e, getVMUniqueName(m_nameAttr.getValue()));
      } catch (NotExistsException e) {
        Trace.out("CRS Exception caught for " + getVMUniqueName(m_nameAttr.getValue())
            + ": " + e.getMessage());
        throw new NotExistsException(
            PrCvMsgID.GET_SERVERPOOL_FAILED, e, getVMUniqueName(m_nameAttr.getValue()));
      }
    } catch (CRSException e) {
      Trace.out("CRS Exception caught for " + getVMUniqueName(m_nameAttr.getValue())
          + ": " + e.getMessage());
      throw new VMException(PrCvMsgID.GET_SERVERPOOL_FAILED, e, getVMUniqueName(m_nameAttr.getValue()));
    }
  }

  /**
   * Get the ServerCategory that this VM currently uses.
   * @throws VMException Unknown error
   * @throws NotExistsException if the server category does not exist
   * @throws NotConfiguredException if the server category is not currently configured
   * @return the server category for this VM
   */
  public ServerCategory getServerCategory()
    throws VMException, NotExistsException, NotConfiguredException {

    try {
      String serverCategoryName = m_crsResource.getAttribute(ResourceType.VirtualMachine.SERVER_CATEGORY.
        name()).getValue();
      if (serverCategoryName.equals("")) {
        Trace.out("ServerCategory was not configured.");
        throw new NotConfiguredException(PrCvMsgID.CATEGORY_NOT_CONFIGURED,
            getVMUniqueName(m_nameAttr.getValue()));
      }

      try {
        ServerFactoryImpl serverFactoryImpl = ServerFactoryImpl.getInstance();
        return serverFactoryImpl.getServerCategory(serverCategoryName);
      } catch (ServerException e) {
        Trace.out("ServerException caught for " + getVMUniqueName(m_nameAttr.getValue())
            + ": " + e.getMessage());
        throw new VMException(PrCvMsgID.GET_CATEGORY_FAILED, e, getVMUniqueName(m_nameAttr.getValue()));
      } catch (NotExistsException e) {
        Trace.out("NotExistsException caught for " + getVMUniqueName(m_nameAttr.getValue())
            + ": " + e.getMessage());
        throw new NotExistsException(
            PrCvMsgID.GET_CATEGORY_FAILED, e, getVMUniqueName(m_nameAttr.getValue()));
      }
    } catch (CRSException e) {
      Trace.out("CRS Exception caught for " + getVMUniqueName(m_nameAttr.getValue())
          + ": " + e.getMessage());
      throw new VMException(PrCvMsgID.GET_CATEGORY_FAILED, e, getVMUniqueName(m_nameAttr.getValue()));
    }
  }

  /**
   * Get the nodes that this VM currently uses.
   * @throws VMException Unknown error
   * @throws NotExistsException if a configured node does not exist
   * @throws NotConfiguredException if hosting members are not currently configured
   * @return String array containing the hosting members
   */
  public String[] getNodes() throws VMException, NotExistsException,
      NotConfiguredException {
    try {
      String hostingMembers = m_crsResource.getAttribute(ResourceType.VirtualMachine.HOSTING_MEMBERS.
        name()).getValue();
      List<String> nodeList = convertStringToStringList(hostingMembers);
      // Splitting on whitespace means an empty attribute gives a single empty element. That is the
      // not-configured case.
      if (nodeList.get(0).isEmpty()) {
        Trace.out("Hosting members are not configured.");
        throw new NotConfiguredException(PrCvMsgID.NODES_NOT_CONFIGURED,
              getVMUniqueName(m_nameAttr.getValue()));
      }
      //Considers the case that the hostingMember has 1... n nodes.
      Trace.out("getNodes returns: " + convertStringArrayToListString(convertStringListToStringArray(nodeList)));
      validateNodes(convertStringListToStringArray(nodeList));

      return convertStringListToStringArray(nodeList);
    } catch (CRSException e) {
      Trace.out("CRS Exception caught for " + getVMUniqueName(m_nameAttr.getValue())
          + ": " + e.getMessage());
      throw new VMException(PrCvMsgID.GET_NODES_FAILED, getVMUniqueName(m_nameAttr.getValue()));
    }
  }

  /**
   * Check if this particular VM is enabled.
   *@param vm VM to check
   *@throws VMException Unknown error
   *@return boolean true if enabled
   */
  public boolean isEnabledVM(String vm) throws VMException {
    if (null != vm && !vm.isEmpty()) {
      boolean isEnable = isEnabledCardinality(getCardinalityID(vm));
      Trace.out("Virtual machine " + vm + " is enabled? " + String.valueOf(isEnable));
      return isEnable;
    } else {
      throw new VMException(PrCcMsgID.INVALID_PARAM_VALUE, "vm");
    }
  }


  /**
   * Set the given VM resource to use the given ServerPool.
   * @param serverPool ServerPool to use
   * @throws VMException Unknown error
   */
  public void setServerPool(ServerPool serverPool) throws VMException {
    try {
      if (null == serverPool) {
        throw new VMException(PrCcMsgID.INVALID_PARAM_VALUE, "serverPool");
      }

      // The ServerPool overload passes the pool name unchanged, while the String overload adds the
      // "ora." prefix.
      setPlacement("", serverPool.getName(), "");
    } catch (CRSException e) {
      Trace.out("CRS Exception caught for " + getVMUniqueName(m_nameAttr.getValue())
          + ": " + e.getMessage());
      //Throw VMException with CRS message.
      throw new VMException(
          PrCvMsgID.SET_SERVERPOOL_FAILED, e, getVMUniqueName(m_nameAttr.getValue()));
    }
  }


  /**
   * Set the given VM resource to use the given ServerCategory.
   * @param serverCategory to use
   * @throws VMException Unknown error
   */
  public void setServerCategory(ServerCategory serverCategory)
    throws VMException {
    try {
      if (null == serverCategory) {
        throw new VMException(PrCcMsgID.INVALID_PARAM_VALUE, "serverCategory");
      }

      setPlacement("", "*", serverCategory.getName());
    } catch (CRSException e) {
      Trace.out("CRS Exception caught for " + getVMUniqueName(m_nameAttr.getValue())
          + ": " + e.getMessage());
      throw new VMException(PrCvMsgID.SET_CATEGORY_FAILED, e, getVMUniqueName(m_nameAttr.getValue()));
    }
  }

  /**
   * Set the given VM resource to use the given ServerPool.
   * @param serverPool ServerPool to use
   * @throws VMException Unknown error
   */
  public void setServerPool(String serverPool) throws VMException {
    try {
      if (serverPool == null) {
        throw new VMException(PrCcMsgID.INVALID_PARAM_VALUE, "serverPool");
      }
      if (serverPool.isEmpty()) {
        setPlacement("", "*", "");
      } else {
        // A user-supplied pool name gets the "ora." prefix. Example: "pool1" becomes "ora.pool1".
        // An empty name clears the placement to "*".
        serverPool = "ora." + serverPool;
        setPlacement("", serverPool, "");
      }
    } catch (CRSException e) {
      Trace.out("CRS Exception caught for " + getVMUniqueName(m_nameAttr.getValue())
          + ": " + e.getMessage());
      throw new VMException(
          PrCvMsgID.SET_SERVERPOOL_FAILED, e, getVMUniqueName(m_nameAttr.getValue()));
    }
  }

  /**
   * Set the given VM resource to use the given ServerCategory.
   * @param serverCategory to use
   * @throws VMException Unknown error
   */
  public void setServerCategory(String serverCategory) throws VMException {
    try {
      if (serverCategory == null) {
        throw new VMException(PrCcMsgID.INVALID_PARAM_VALUE, "serverCategory");
      }
      if (serverCategory.isEmpty()) {
        setPlacement("", "*", "");
      } else {
        // Example: "cat1" becomes "ora.cat1.category".
        serverCategory = "ora." + serverCategory + '.' +
          "category";
        setPlacement("", "*", serverCategory);
      }
    } catch (CRSException e) {
      Trace.out("CRS Exception caught for " + getVMUniqueName(m_nameAttr.getValue())
          + ": " + e.getMessage());
      throw new VMException(PrCvMsgID.SET_CATEGORY_FAILED, e, getVMUniqueName(m_nameAttr.getValue()));
    }
  }

  /**
   * Set the given VM resource to use the given nodes as hosting members.
   * @param nodes node names
   * @throws VMException Unknown error
   */
  public void setNodes(List<String> nodes) throws VMException {
    try {
      if (nodes == null) {
        throw new VMException(PrCcMsgID.INVALID_PARAM_VALUE, "nodes");
      }
      if (nodes.isEmpty()) {
        setPlacement("", "*", "");
      } else {
        String[] nodeArr = new String[nodes.size()];
        nodeArr = nodes.toArray(nodeArr);
        validateNodes(nodeArr);
        String hostingMembers = convertStringArrayToString(nodeArr);
        setPlacement(hostingMembers, "*", "");
      }
    } catch (CRSException e) {
      Trace.out("CRS Exception caught for " + getVMUniqueName(m_nameAttr.getValue())
          + ": " + e.getMessage());
      throw new VMException(PrCvMsgID.SET_NODES_FAILED, e, getVMUniqueName(m_nameAttr.getValue()));
    } catch (NotExistsException e) {
      Trace.out("NotExistsException caught for " + getVMUniqueName(m_nameAttr.getValue())
          + ": " + e.getMessage());
      throw new VMException(PrCvMsgID.SET_NODES_FAILED, e, getVMUniqueName(m_nameAttr.getValue()));
    }
  }

  /**
   * Relocate the virtual machine instance to the given node.
   * @param vm vm to relocate
   * @param dest destination of the relocation
   * @throws RelocateException if the relocation could not be completed
   * @throws NotRunningException when relocate called on service that is not running
   * @throws VMException Unknown error
   */
  public void relocate(String vm, Node dest)
    throws VMException, RelocateException, NotRunningException {
    Node src = null;
    try {
      if (null == vm || vm.isEmpty()) {
        throw new VMException(PrCcMsgID.INVALID_PARAM_VALUE, "vm");
      }
      if (null == dest) {
        throw new VMException(PrCcMsgID.INVALID_PARAM_VALUE, "dest");
      }
      List<Node> nodeList = m_crsResource.fetchRunningNodes();
      if (getCardinalityID(vm) == 0) {
        Trace.out("Virtual machine " + vm + " was not found in " + getVMUniqueName(
          m_nameAttr.getValue()));
        throw new VMException(PrCvMsgID.VM_NOT_FOUND, getVMUniqueName(
          m_nameAttr.getValue()));
      }
      // A running instance id is built as "<resource name> <cardinality> 1". The source node is
      // the running node whose first instance id equals it; if several match, the last one found
      // wins.
      String instId = m_nameAttr.getValue() + ' ' + getCardinalityID(vm) + " 1";
      for (Node node: nodeList) {
        if (m_crsResource.resourceInstanceIds(node.getName())[0].trim().equals(instId.trim())) {
          src = node;
        }
      }
      if (src == null) {
        Trace.out("Relocate command failed because NotRunningException caught:");
        throw new NotRunningException(PrCvMsgID.VM_INST_RELOCATE_RUNNING_FAIL, vm, getVMUniqueName(m_nameAttr.getValue()));
      }
    } catch (NodeException e) {
    Trace.out("NodeException caught for " + getVMUniqueName(m_nameAttr.getValue())
        + ": " + e.getMessage());
    throw new VMException(e);
    } catch (CRSException e) {
    Trace.out("CRSException caught for " + getVMUniqueName(m_nameAttr.getValue())
        + ": " + e.getMessage());
    throw new VMException(e);
    }

    relocate(src, dest);
  }

  /**
   * Relocate the virtual machine instance to the given node.
   * @param src source of the relocation
   * @param dst destination of the relocation
   * @throws RelocateException if the relocation could not be completed
   * @throws NotRunningException when relocate called on service that is not running
   * @throws VMException Unknown error
   */
  public void relocate(Node src, Node dst)
    throws RelocateException, NotRunningException, VMException {
    try {
    if (null == src) {
    throw new VMException(PrCcMsgID.INVALID_PARAM_VALUE, "src");
    }
    if (null == dst) {
    throw new VMException(PrCcMsgID.INVALID_PARAM_VALUE, "dest");
    }
    CRSFactoryImpl.getInstance().getRelocatable(
        m_nameAttr).relocate(src, dst);
    } catch (NotExistsException e) {
      Trace.out("NotExistsException caught for " + getVMUniqueName(m_nameAttr.getValue())
          + ": " + e.getMessage());
    throw new RelocateException(e);
    } catch (CRSException e) {
    Trace.out("CRSException caught for " + getVMUniqueName(m_nameAttr.getValue())
        + ": " + e.getMessage());
    throw new RelocateException(e);
    } catch (NotRunningException e) {
    Trace.out("NotRunningException caught for " + getVMUniqueName(m_nameAttr.getValue())
        + ": " + e.getMessage());
    try {
    throw new NotRunningException(PrCvMsgID.VM_RELOCATE_RUNNING_FAIL, getVMUniqueName(m_nameAttr.getValue()), src.getName());
    } catch (NodeException ne) {
    throw new RelocateException(ne);
    }
  }

  }

  /**
   * Relocate the first found VM instance. (One of the VM instances will be relocated)
   * @param vm vm to relocate
   * @throws RelocateException if the relocation could not be completed
   * @throws NotRunningException when relocate called on service that is not running
   * @throws VMException Unknown error
   */
  public void relocate(String vm) throws VMException, RelocateException,
      NotRunningException {
    Node src = null;
    try {
      if (null == vm || vm.isEmpty()) {
        throw new VMException(PrCcMsgID.INVALID_PARAM_VALUE, "vm");
      }

      List<Node> nodeList = m_crsResource.fetchRunningNodes();

      if (getCardinalityID(vm) == 0) {
        Trace.out("Virtual machine " + vm + " was not found in " + getVMUniqueName(
          m_nameAttr.getValue()));
        throw new VMException(PrCvMsgID.VM_NOT_FOUND, getVMUniqueName(
          m_nameAttr.getValue()));
      }

      String instId = m_nameAttr.getValue() + ' ' + getCardinalityID(vm) + " 1";
      for (Node node: nodeList) {
        if (m_crsResource.resourceInstanceIds(node.getName())[0].trim().equals(instId.trim())) {
          src = node;
          Trace.out("Virtual machine " + vm + " running on node " + node.getName());
        }
      }

      if (src == null) {
        Trace.out("NotRunningException caught for " + getVMUniqueName(m_nameAttr.getValue()));
        throw new NotRunningException(PrCvMsgID.VM_INST_RELOCATE_RUNNING_FAIL,
            vm, getVMUniqueName(m_nameAttr.getValue()));
      }
    } catch (NodeException e) {
      Trace.out("NodeException caught for " + getVMUniqueName(m_nameAttr.getValue())
          + ": " + e.getMessage());
      throw new VMException(e);
    } catch (CRSException e) {
      Trace.out("CRSException caught for " + getVMUniqueName(m_nameAttr.getValue())
          + ": " + e.getMessage());
      throw new VMException(e);
    }

    relocate(src);
  }

  /**
   * Relocate one of the VM instances running on the given node.
   * @param src source of the relocation
   * @throws RelocateException if the relocation could not be completed
   * @throws NotRunningException when relocate called on service that is not running
   * @throws VMException Unknown error
   */
  public void relocate(Node src)
    throws RelocateException, NotRunningException, VMException {
    try {

      if (null == src) {
        throw new VMException(PrCcMsgID.INVALID_PARAM_VALUE, "src");
      }

      CRSFactoryImpl.getInstance().getRelocatable(
        m_nameAttr).relocate(src);

    } catch (NotExistsException e) {
      Trace.out("NotExistsException caught for " + getVMUniqueName(m_nameAttr.getValue())
          + ": " + e.getMessage());
      throw new RelocateException(e);
    } catch (CRSException e) {
      Trace.out("CRSException caught for " + getVMUniqueName(m_nameAttr.getValue())
          + ": " + e.getMessage());
      throw new RelocateException(e);
    } catch (NotRunningException e) {
      Trace.out("NotRunningException caught for " + getVMUniqueName(m_nameAttr.getValue())
          + ": " + e.getMessage());
      try {
        throw new NotRunningException(PrCvMsgID.VM_RELOCATE_RUNNING_FAIL,
            getVMUniqueName(m_nameAttr.getValue()), src.getName());
      } catch (NodeException ne) {
        throw new RelocateException(ne);
      }
    }
  }

  /**
   * Start the virtual machine. If the resource is currently
   * running on any node, this method will throw an exception.
   * @throws VMException Unknown error
   * @throws AlreadyRunningException if the resource is currently running
   */
  public void start()
    throws VMException, AlreadyRunningException {
    try {
      super.start();
    } catch (SoftwareModuleException e) {
      Trace.out("SoftwareModuleException caught for " + getVMUniqueName(m_nameAttr.getValue())
          + ": " + e.getMessage());
      throw new VMException(PrCvMsgID.VM_START_FAILED, e, getVMUniqueName(m_nameAttr.getValue()));
    }
  }

  /**
   * Stop the Virtual Machine. If the resource is currently
   * not started on any node, this method will throw an exception.
   * @throws VMException Unknown error
   * @throws AlreadyStoppedException if the resource is already stopped
   */
  public void stop()
    throws VMException, AlreadyStoppedException {
    try {
    super.stop(true);
    } catch (SoftwareModuleException e) {
      Trace.out("SoftwareModuleException caught for " + getVMUniqueName(m_nameAttr.getValue())
          + ": " + e.getMessage());
      throw new VMException(PrCvMsgID.VM_STOP_FAILED, e, getVMUniqueName(m_nameAttr.getValue()));
    }
  }

  /**
   * Start the Virtual Machine instance. If the resource is currently
   * started, this method will throw an exception.
   * @param vm Virtual Machine instance to start
   * @param node node to start the virtual machine
   * @throws VMException Unknown error
   * @throws AlreadyRunningException If the resource is currently running
   */
  public void start(String vm, Node node)
    throws VMException, AlreadyRunningException {
    try {
      if (null == vm || vm.isEmpty()) {
        throw new VMException(PrCcMsgID.INVALID_PARAM_VALUE, "vm");
      }

      if (null == node) {
        throw new VMException(PrCcMsgID.INVALID_PARAM_VALUE, "node");
      }

      int cardinalityID = getCardinalityID(vm);
      if (cardinalityID == 0) {
        throw new VMException(PrCvMsgID.VM_NOT_FOUND, getVMUniqueName(
          m_nameAttr.getValue()));
      }
      m_crsResource.startInstance(cardinalityID, node);
    } catch (CRSException e) {
      Trace.out("CRSException caught for " + getVMUniqueName(m_nameAttr.getValue())
          + ": " + e.getMessage());
      throw new VMException(PrCvMsgID.VM_START_FAILED, e, getVMUniqueName(m_nameAttr.getValue()));
    } catch (NodeException e) {
      Trace.out("NodeException caught for " + getVMUniqueName(m_nameAttr.getValue())
          + ": " + e.getMessage());
      throw new VMException(PrCvMsgID.VM_START_FAILED, e, getVMUniqueName(m_nameAttr.getValue()));
    }
  }
  /**
   * Start a Virtual Machine instance in the VM resource. If the resource is currently
   * started, this method will throw an exception.
   * @param vm Virtual Machine instance to start
   * @throws VMException Unknown error
   * @throws AlreadyRunningException if the VM is currently running
   */
  public void start(String vm)
    throws VMException, AlreadyRunningException {
    try {
      if (null == vm || vm.isEmpty()) {
        throw new VMException(PrCcMsgID.INVALID_PARAM_VALUE, "vm");
      }
      int cardinalityID = getCardinalityID(vm);
      if (cardinalityID == 0) {
      Trace.out("Virtual machine " + vm + " was not found in " + getVMUniqueName(
        m_nameAttr.getValue()));
      throw new VMException(PrCvMsgID.VM_NOT_FOUND, getVMUniqueName(
        m_nameAttr.getValue()));
      }
      m_crsResource.startInstance(cardinalityID);
    } catch (CRSException e) {
      Trace.out("CRSException caught for " + getVMUniqueName(m_nameAttr.getValue())
          + ": " + e.getMessage());
      throw new VMException(PrCvMsgID.VM_START_FAILED, e, getVMUniqueName(m_nameAttr.getValue()));
    }
  }

  /**
   * Start this virtual machine resource on the given node. This method
   * will execute the start operation on the software module on the
   * target node.
   * @param node node to start virtual machine
   * @throws VMException Unknown error
   * @throws AlreadyRunningException if the resource is currently running
   */
  public void start(Node node)
    throws VMException, AlreadyRunningException {
    try {
      if (null == node) {
        throw new VMException(PrCcMsgID.INVALID_PARAM_VALUE, "node");
      }
      super.start(node);
    } catch (SoftwareModuleException e) {
      Trace.out("SoftwareModuleException caught for " + getVMUniqueName(
        m_nameAttr.getValue())
          + ": " + e.getMessage());
      throw new VMException(PrCvMsgID.VM_START_FAILED, e, getVMUniqueName(
        m_nameAttr.getValue()));
    }
  }

  /**
   * Stop a Virtual Machine instance using the virtual machine
   * resource. If the resource is currently
   * stopped on any node, this method will throw an exception.
   * @param vm Virtual Machine to stop
   * @throws VMException Unknown error
   * @throws AlreadyStoppedException If the resource is already stopped
   */
  public void stop(String vm)
    throws VMException, AlreadyStoppedException {
    try {
      if (null == vm || vm.isEmpty()) {
        throw new VMException(PrCcMsgID.INVALID_PARAM_VALUE, "vm");
      }

      int cardinalityID = getCardinalityID(vm);
      if (cardinalityID == 0) {
        Trace.out("Virtual machine " + vm + " was not found in " + getVMUniqueName(
          m_nameAttr.getValue()));
        throw new VMException(PrCvMsgID.VM_NOT_FOUND, getVMUniqueName(
          m_nameAttr.getValue()));
      }

      m_crsResource.stopInstance(cardinalityID);
    } catch (CRSException e) {
      Trace.out("CRSException caught for " + getVMUniqueName(m_nameAttr.getValue())
          + ": " + e.getMessage());
      throw new VMException(PrCvMsgID.VM_STOP_FAILED, e, getVMUniqueName(m_nameAttr.getValue()));
    }
  }

  /**
   * Stop this VM resource on the given node. This method
   * will execute the stop operation on the software module on the
   * target node.
   * @param node where to stop VM
   * @throws VMException Unknown error
   * @throws AlreadyStoppedException if the resource is already stopped
   */
  public void stop(Node node)
    throws VMException, AlreadyStoppedException {
    try {
      if (null == node) {
        throw new VMException(PrCcMsgID.INVALID_PARAM_VALUE, "node");
      }
      super.stop(node, true);
    } catch (SoftwareModuleException e) {
      Trace.out("SoftwareModuleException caught for " + getVMUniqueName(
        m_nameAttr.getValue())
          + ": " + e.getMessage());
      throw new VMException(PrCvMsgID.VM_STOP_FAILED, e, getVMUniqueName(
        m_nameAttr.getValue()));
    }
  }

  /**
   * Get the status of the VM instances for this resource.
   * This method returns a map where the key is
   * the VMDetail of the running instance and the value is
   * the node that the VM instance is running on.
   *
   * @throws VMException Unknown error
   * @return resource instance status of virtual machines
   */
  public HashMap<VMDetail, String> getStatus() throws VMException {
    try {
      Trace.out("Assembling a map of VM instances and running node");
      HashMap<String, String> instanceMap = m_crsResource.fetchRunningInstances();
      HashMap<VMDetail, String> vmMap = new HashMap<VMDetail, String>();

      for (Map.Entry<String, String> entry: instanceMap.entrySet()) {
        String instanceID = entry.getKey();
        // Instance ids are space-separated, and the second field is taken as the cardinality ID.
        // Example: "ora.x.vm 2 1" gives 2.
        int cardinalityID = Integer.parseInt(instanceID.split(" ")[1]);
        vmMap.put(getVMDetail(cardinalityID), entry.getValue());
      }
      return vmMap;
    } catch (CRSException e) {
      Trace.out("CRS Exception caught for " + getVMUniqueName(m_nameAttr.getValue())
          + ": " + e.getMessage());
      throw new VMException(e);
    }
  }

  /**
   * Get the disabled virtual machine names for this resource.
   *
   * @throws VMException Unknown error
   * @return virtual machine names that are disabled
   */
  public String[] getDisabledVMs() throws VMException {
    List<String> vmList = convertStringArrayToStringList(getVM());
    List<String> disabledVMs = new ArrayList<String>();
    for (String vmInst: vmList) {
      if (!isEnabledVM(vmInst)) {
        disabledVMs.add(vmInst);
      }
    }
    return convertStringListToStringArray(disabledVMs);
  }

  /**
   * Get the invalid Virtual machines.
   * An invalid virtual machine is a configured virtual machine instance that does not
   * exist in Oracle VM.
   * <br>A VM is reported as invalid only if both vmName and vmID are non-null and empty.
   * <br>NULL accounts for the case in which the method has not been invoked before.
   *
   * @return sets the invalid virtual machines
   * @throws VMException Unknown error
   */
  public String[] getInvalidVMs() throws VMException {
    List<String> invalidVMs = new ArrayList<String>();
    int size = getCardinality();
    for (int i = 1; i <= size; i++) {
      // An instance counts as invalid only when both its OVMM name and ID exist and are empty;
      // null means not yet processed. The CONFIG_VM_INVALID warning is added once, and it is
      // cleared when nothing is invalid.
      if (getVMName(i) != null && getVMID(i) != null && (getVMName(i).isEmpty()) && (getVMID(i).isEmpty())) {
        invalidVMs.add(getVM(i));
      }
    }

    if (invalidVMs.size() > 0) {
      VMWarningException e = new VMWarningException(PrCvMsgID.CONFIG_VM_INVALID, convertStringArrayToListString(
        convertStringListToStringArray(invalidVMs)));
      if (!m_vmWarningList.contains(e))
        m_vmWarningList.add(e);
    } else {
      for (Iterator<VMWarningException> it = m_vmWarningList.iterator(); it.hasNext(); ) {
        VMWarningException e = it.next();
        if (e.getMessageKey() != null && e.getMessageKey().getID().equals(PrCvMsgID.CONFIG_VM_INVALID))
          it.remove();
      }
    }
    return convertStringListToStringArray(invalidVMs);
  }

  /**
   * Assemble a list of VMDetail objects for each VM instance configured.
   * Duplicates, mismatches and invalid VMs are recorded as warnings.
   * @throws VMException Unknown error
   * @return VMDetail list
   */
  public List<VMDetail> getVMDetail() throws VMException {
    int count = getCardinality();
    List<VMDetail> vmDetailList = new ArrayList<VMDetail>();
    String vmResourceName = getVMUniqueName(m_nameAttr.getValue());
    List<String> invalidVMs = new ArrayList<String>();
    for (int i = 1; i <= count; i++) {
      String vm = getVM(i);
      String vmName = getVMName(i);
      String vmID = getVMID(i);
      //Check to see if the VM, VM name and VM ID do not match up.
      if (vmName != null && vmID != null && (!vmName.equals(vm)) &&
        (!vmID.equals(vm)) && (!vmName.isEmpty()) && (!vmID.isEmpty())) {
        Trace.out("Mismatched VM warning: VM = " + vm + "; VM Name = " + vmName + "; VM ID = " + vmID);
        VMWarningException e = new VMWarningException(PrCvMsgID.MISMATCH_VM_WARNING,
          vm, vmName, vmID);
        m_vmWarningList.add(e);
      }
      VMDetail.VMState vmNameState;
      if (vmName == null) {
        vmNameState = VMDetail.VMState.NOTPROCESSED;
      } else if (vmName.isEmpty()) {
        vmNameState = VMDetail.VMState.INVALID;
        invalidVMs.add(vm);
      } else {
        vmNameState = VMDetail.VMState.AVAILABLE;
      }
      VMDetail.VMState vmIDState;
      if (vmID == null) {
        vmIDState = VMDetail.VMState.NOTPROCESSED;
      } else if (vmID.isEmpty()){
        vmIDState = VMDetail.VMState.INVALID;
      } else {
        vmIDState = VMDetail.VMState.AVAILABLE;
      }
      boolean isEnabled = isEnabledVM(vm);
      Trace.out("Check for duplicates");
      // Two instances are flagged as duplicates when their details compare equal by VMDetailImpl's
      // equality. Mismatch and duplicate warnings are appended on every call without checking for
      // repeats.
      if (vmDetailList.contains(createVMDetail(vmResourceName, vm, vmName, vmID,
        vmNameState, vmIDState, isEnabled, i))) {
        Trace.out("Duplicate VM : " + vm);
        String duplicateVMs = vmName + ',' + vmID;
        VMWarningException e = new VMWarningException(PrCvMsgID.DUPLICATE_VM_WARNING,
          duplicateVMs, vmID);
        m_vmWarningList.add(e);
      }
      vmDetailList.add(createVMDetail(vmResourceName, vm, vmName, vmID,
        vmNameState, vmIDState, isEnabled, i));
    }

    if (invalidVMs.size() > 0) {
      VMWarningException e = new VMWarningException(PrCvMsgID.CONFIG_VM_INVALID, convertStringArrayToListString(
        convertStringListToStringArray(invalidVMs)));
        m_vmWarningList.add(e);
    } else {
      for (Iterator<VMWarningException> it = m_vmWarningList.iterator(); it.hasNext(); ) {
        VMWarningException e = it.next();
        if (e.getMessageKey() != null && e.getMessageKey().getID().equals(PrCvMsgID.CONFIG_VM_INVALID))
          it.remove();
      }
    }
    return vmDetailList;
  }

  /**
   * Assemble a VMDetail object for the given configured VM.
   * @param vm VM to fetch details
   * @throws VMException Unknown error
   * @return VMDetail details about the VM node
   */
  public VMDetail getVMDetail(String vm) throws VMException {
    return getVMDetail(getCardinalityID(vm));
  }

  /**
   * Creates the VM detail object given the private variable.
   * @param vmResourceName VM resource name
   * @param vm VM name
   * @param vmName instance name
   * @param vmID instance id
   * @param isEnabled flag to indicate if enabled or not
   * @param cardinalityID cardinality ID
   * @param vmNameState state of VM name
   * @param vmIDState state of VM ID
   * @return VMDetail for the given parameter details
   */
  private VMDetail createVMDetail(String vmResourceName, String vm, String vmName, String vmID,
    VMDetail.VMState vmNameState, VMDetail.VMState vmIDState, boolean isEnabled, int cardinalityID) {

    return new VMDetailImpl(vmResourceName, vm, vmName, vmID,
      vmNameState, vmIDState, isEnabled, cardinalityID);
  }

  /**
   * Check the server pool size. If the pool has fewer servers than VM
   * instances, a warning is recorded and thrown; otherwise existing
   * server pool warnings are cleared.
   * @param serverPool server pool to validate
   * @param count number of virtual machine instances
   * @throws VMException Unknown error
   * @throws VMWarningException if the server pool has fewer servers than VM instances
   */
  private void validateServerPoolSize(String serverPool, int count) throws VMException,
    VMWarningException {
    ServerFactoryImpl serverFactoryImpl = null;
    try {
      serverFactoryImpl = ServerFactoryImpl.getInstance();

    } catch (ServerException se) {
      throw new VMException(
          PrCvMsgID.GET_SERVERPOOL_FAILED, se, getVMUniqueName(m_nameAttr.getValue()));
    }

    try {
      ServerPool currServerPool = serverFactoryImpl.getServerPool(serverPool);
      // A shortfall records the warning once and throws it. When there is no shortfall, earlier
      // INSUFFICIENT_SERVERS warnings are cleared.
      if (currServerPool.getCurrentSize() < count) {
        Trace.out("Warning thrown because server count < vm count");
        VMWarningException e =
          new VMWarningException(PrCvMsgID.INSUFFICIENT_SERVERS_WARNING, currServerPool.getCurrentSize(), count);
        if (!m_vmWarningList.contains(e)) {
          m_vmWarningList.add(e);
        }
        throw e;
      }
      //Check to see if there are any existing warnings attributed to server pool
      //If there are, remove those warnings.

      for (Iterator<VMWarningException> it = m_vmWarningList.iterator(); it.hasNext(); ) {
        VMWarningException e = it.next();
        if (e.getMessageKey() != null && (e.getMessageKey().getID().equals(PrCvMsgID.INSUFFICIENT_SERVERS_WARNING)))
          it.remove();
      }
    } catch (NotExistsException nee) {
      throw new VMException(PrCaMsgID.SERVERPOOL_NOT_EXISTS, serverPool);
    } catch (ServerGroupException sge) {
      throw new VMException(PrCaMsgID.UNABLE_TO_OBTAIN_SERVERPPOOL_INFO,
          serverPool, sge);
    }
  }

  /**
   * Create the VM ACL attributes.
   *
   *@return VM ACL attributes
   *@throws CRSException unexpected error
   */
  private ResourceAttribute createVMACLAttr() throws CRSException {
    NativeSystem m_nativeSystem = new SystemFactory().CreateSystem();
    ResourcePermissionsImpl per = null;

    try {
      // On Unix the ACL owner is the CRS user, otherwise the DB user. The owner's primary group
      // becomes PGROUP and OTHER gets no rights.
      if (m_nativeSystem.isUnixSystem()) {
          per = CRSFactoryImpl.getInstance().createPerm(
          ResourceType.ACL_CREATOR.CRS_USER);
      } else {
          Trace.out("Create windows resource using NT AUTHORITY\\SYSTEM as owner");
          per = CRSFactoryImpl.getInstance().createPerm(
            ResourceType.ACL_CREATOR.DB_USER);
      }

          String acl = ResourceLiterals.ACL_ATTR.toString();
          Util utl = new Util();
          String owner = per.getOwner();
          String pGroup = utl.getPrimaryGroup(owner);

          per.setPerm(ResourceType.ACL.PGROUP, pGroup);
          per.setPerm(ResourceType.ACL.OTHER, "");

          Trace.out("VM ACL permissions:" + per.getAclString());
          return new ResourceAttribute(acl, per.getAclString());
    } catch (UtilException e) {
        Trace.out(e);
        throw new CRSException(e);
    }
  }

  /**
   * Verify membership.
   * @param nodeNames nodes names
   * @throws VMException Unknown error
   * @throws NotExistsException if the node does not exist
   */
  private void validateNodes(String nodeNames[])
      throws VMException, NotExistsException {

    ServerFactoryImpl serverFactoryImpl = null;
    try {
      serverFactoryImpl = ServerFactoryImpl.getInstance();

    } catch (ServerException se) {
      throw new VMException(PrCcMsgID.FAILED_TO_VERIFY_MEMBERSHIP, se, new Object[0]);
    }

    for (int i = 0; i < nodeNames.length; i++) {
      try {
        serverFactoryImpl.getNode(nodeNames[i]);
      } catch (NodeException ne) {
        throw new NotExistsException(PrCcMsgID.NODE_VALIDATION_ERROR,
            nodeNames[i]);
      }
    }
  }

  /**
   * Convert the string array into a string.
   * @param strArray string array to convert
   * @return string form of input array
   */
  private String convertStringArrayToString(String[] strArray) {
    StringBuilder strBuilder = new StringBuilder("");
    // Elements are joined with single spaces, which is the format read back by
    // convertStringToStringList. An empty array gives "".
    for (int i = 0; i < strArray.length - 1; i++) {
      strBuilder.append(strArray[i]);
      strBuilder.append(" ");
    }
    if (strArray.length >= 1) {
      strBuilder.append(strArray[strArray.length - 1]);
    }
    return strBuilder.toString();
  }

  /**
   * Convert the string array into a string.
   * @param strArray string array to convert
   * @return string form of input array
   */
  private String convertStringArrayToListString(String[] strArray) {
    StringBuilder strBuilder = new StringBuilder("");
    for (int i = 0; i < strArray.length - 1; i++) {
      strBuilder.append(strArray[i]);
      strBuilder.append(",");
    }
    if (strArray.length >= 1) {
      strBuilder.append(strArray[strArray.length - 1]);
    }
    return strBuilder.toString();
  }

  /**
   * Convert the string into a string list.
   * @param text string to convert
   * @return string form of input List
   */
  private List<String> convertStringToStringList(String text) {
    // The list is fixed-size; callers only read it.
    return Arrays.asList(text.split("\\s"));
  }

  /**
   * Convert the string List into a string array.
   * @param strList string List
   * @return String array converted from List
   */
  private String[] convertStringListToStringArray(List<String> strList) {
    String[] strArray = new String[strList.size()];
    strArray = strList.toArray(strArray);
    return strArray;
  }

  /**
   * Convert the string array into a string list.
   * @param strArray string array
   * @return List
   */
  private List<String> convertStringArrayToStringList(String[] strArray) {
    return new ArrayList<String>(Arrays.asList(strArray));
  }

  /**
   * Returns the name of the server pool associated with the user-supplied server pool name.
   * The difference between the two strings can be the Oracle VM Naming Convention.
   * The validation step ensures that the string returned by this method is a valid string.
   *@param serverPool server pool to validate
   *@param count number of virtual machine instances
   *@throws VMException Unknown error
   *@return server pool name
   */
  private String validateServerPool(String serverPool, int count) throws VMException {
    ServerPool currServerPool = null;
    String sPool = null;
    ServerFactoryImpl serverFactoryImpl = null;
    try {
      serverFactoryImpl = ServerFactoryImpl.getInstance();
    } catch (ServerException se) {
      throw new VMException(
          PrCvMsgID.GET_SERVERPOOL_FAILED, se, getVMUniqueName(m_nameAttr.getValue()));
    }

    try {
      currServerPool = serverFactoryImpl.getServerPool(serverPool);
      // Here a shortfall is only traced. The returned name is the pool's canonical name, which can
      // differ from the user-supplied one.
      if (currServerPool.getCurrentSize() < count) {
        Trace.out("Warning: The ServerPool does not have enough members to start all VM instances");
      }
      sPool = currServerPool.getName();
    } catch (NotExistsException nee) {
      throw new VMException(PrCaMsgID.SERVERPOOL_NOT_EXISTS, serverPool);
    } catch (ServerGroupException sge) {
      throw new VMException(PrCaMsgID.UNABLE_TO_OBTAIN_SERVERPPOOL_INFO,
          serverPool, sge);
    }
    return sPool;
  }

  /**
   * Gets the CRS resource name of the VM software module.
   * @param vmName software module name
   * @return the CRS resource name
   */
  public static String getResourceName(String vmName) {
    return "ora." + vmName + '.' + ResourceLiterals.VM.toString();
  }

  /**
   * Gets the unique part of the VM name.
   * @param vmResName VM resource name
   * @return the unique VM name
   */
  private static String getVMUniqueName(String vmResName) {
    // Returns the middle segment. Example: "ora.myvm.vm" gives "myvm".
    return vmResName.split("\\.")[1];
  }

  /**
   * Returns the name of the server category associated with the
   * user-supplied server category name. The user-supplied name
   * my_category maps to ora.my_category.category.
   * @param serverCategory server category to validate
   * @param count count of VM names
   * @throws VMException Unknown error
   * @return server category name
   */
  private String validateServerCategory(String serverCategory, int count) throws VMException {
    ServerFactoryImpl serverFactoryImpl = null;

    try {
      serverFactoryImpl = ServerFactoryImpl.getInstance();
    } catch (ServerException se) {
      throw new VMException(
          PrCvMsgID.GET_CATEGORY_FAILED, se, getVMUniqueName(m_nameAttr.getValue()));
    }

    serverCategory = "ora." + serverCategory + '.' + "category";

    try {
      serverFactoryImpl.getServerCategory(serverCategory);
    } catch (NotExistsException nee) {
      throw new VMException(PrCsMsgID.SC_NOT_EXISTS, serverCategory);
    } catch (ServerCategoryException sge) {
      throw new VMException(PrCaMsgID.UNABLE_TO_OBTAIN_SERVERCATEGORY_INFO,
          sge, serverCategory);
    }
    return serverCategory;
  }

  /**
   * Returns the value of the CARDINALITY attribute.
   * @throws VMException Unknown error
   * @return cardinality of the CRS attribute
   */
  private int getCardinality() throws VMException {
    int cardinality = 0;
    try {
      cardinality = Integer.parseInt(m_crsResource.getAttribute(
        ResourceType.VirtualMachine.CARDINALITY.name()).getValue());
      Trace.out("Cardinality of resource: " + String.valueOf(cardinality));
      return cardinality;
    } catch (CRSException e) {
      throw new VMException(e);
    }
  }

  /**
   * Checks for duplicate entries in the given list.
   * @param vmList existing vm list
   * @return duplicate virtual machines list found
   */
  private List<String> checkDuplicate(List<String> vmList) {
    Trace.out("Checking for duplicate entries of virtual machines");
    List<String> duplicates = new ArrayList<String>();
    boolean found = false;
    Set<String> vmSet = new HashSet<String>();

    for (String vm: vmList) {
      if (!vmSet.add(vm)) {
        found = true;
        duplicates.add(vm);
      }
    }
    if (!found)
      return null;
    return duplicates;
  }

  /**
   * Check for duplicates between vmList and removeVMList.
   * @param vmList vm list to check
   * @param removeVMList existing list
   * @return duplicates
   */
  private List<String> checkDuplicate(List<String> vmList, List<String> removeVMList) {
    Trace.out("Checking for duplicate entries of virtual machines");
    List<String> duplicates = new ArrayList<String>();
    boolean found = false;
    Set<String> vmSet = new HashSet<String>();

    if (vmList != null) {
      for (String vm: vmList) {
        if (!vmSet.add(vm)) {
          found = true;
          duplicates.add(vm);
        }
      }
    }

    if (removeVMList != null) {
      for (String vm: removeVMList) {
        if (!vmSet.add(vm)) {
          found = true;
          duplicates.add(vm);
        }
      }
    }

    if (!found)
      return null;
    return duplicates;
  }


  /**
   * Updates the hosting members, server pools and server categories in a bulk update.
   * @param hostingMembers names of the hosting members
   * @param serverPool name of the new server pool
   * @param serverCategory name of the category
   * @throws CRSException unexpected error
   */
  private void setPlacement(String hostingMembers, String serverPool,
      String serverCategory) throws CRSException {

    Trace.out("Setting placement attributes: hostingMembers=" +
      hostingMembers + " serverPool=" + serverPool + " serverCategory=" +
      serverCategory);
    List<ResourceAttribute> attrList = new ArrayList<ResourceAttribute>();
    attrList.add(CRSFactoryImpl.getInstance().create(
        ResourceType.VirtualMachine.HOSTING_MEMBERS.name(), hostingMembers));
    attrList.add(CRSFactoryImpl.getInstance().create(
        ResourceType.VirtualMachine.SERVER_CATEGORY.name(), serverCategory));
    attrList.add(CRSFactoryImpl.getInstance().create(
        ResourceType.VirtualMachine.SERVER_POOLS.name(), serverPool));
    // All three placement attributes are written in one update so that only one placement mode
    // stays active.
    m_crsResource.update(true, attrList.toArray(new ResourceAttribute[
        attrList.size()]));
  }

  /**
   * Is the VM instance at the given cardinality ID enabled?
   * A missing ENABLED per-X attribute means enabled.
   * @param cardinalityID cardinality ID of the VM instance
   * @throws VMException Unknown error
   * @return true if named cardinality ID entry is enabled
   */
  private boolean isEnabledCardinality(int cardinalityID) throws VMException {
    try {
      String enabledDisabled = m_crsResource.getAttribute(
        ResourceType.getPerXCardinalityName(
        ResourceType.VirtualMachine.ENABLED.name(),
        String.valueOf(cardinalityID))).getValue();
      // Only the exact value "0" means disabled. Any other value, or a missing entry, which raises
      // CRSException, counts as enabled.
      if (!enabledDisabled.equals("0")) {
        return true;
      } else {
        return false;
      }
    } catch (CRSException e) {
      Trace.out("Absense of ENABLED per-X implies cardinality:" + String.valueOf(cardinalityID) + " is enabled");
      return true;
    }
  }


  /**
   * Remove VM instance helper.
   * @param vm VM instance to remove
   * @throws VMException Unknown error
   */
  private void removeVMHelper(List<String> vm) throws VMException {
    try {
      Trace.out("Beggining of remove VM");
      int currCardinality = getCardinality();
      int newCardinality = currCardinality - vm.size();
      // The remaining count must stay positive. Example: removing 3 instances from a cardinality
      // of 3 gives 0, which is rejected before anything is changed.
      if(newCardinality <= 0) {
        throw new VMException(PrCvMsgID.VM_REMOVE_EMPTY_FAIL, getVMUniqueName(m_nameAttr.getValue()));
      }
      Trace.out("Number of virtual machine instance validation complete");
      List<String> vmList = convertStringArrayToStringList(getVM());
      List<String> vmNameList = convertStringArrayToStringList(getVMNames());
      List<String> vmIdList = convertStringArrayToStringList(getVMIDs());

      List<Integer> remC = new ArrayList<Integer>();
      List<Integer> enableCard = new ArrayList<Integer>();

      // Enabled flags are recorded before any attribute is rewritten, because the per-instance
      // ENABLED values are about to be renumbered along with the VM entries.
      for (int i = 0; i < currCardinality; i++){
        enableCard.add(isEnabledCardinality(i + 1) ? 1: 0);
      }

      // Names with no matching instance give 0 and are left out, so only real positions are
      // removed. The count check above still uses the full list size.
      for (int i = 0; i < vm.size(); i++) {
        int remCardinality = getCardinalityID(vm.get(i));
        if (remCardinality != 0) {
          remC.add(remCardinality);
        }
      }

      Collections.sort(remC);

      //Remove the entries of the removed instances, highest cardinality first,
      //so the remaining instances are renumbered without holes.

      for (int i = remC.size() - 1; i >= 0; i--) {
        // Positions are removed from the highest cardinality down, so each index stays valid while
        // entries above it shift. Example: removing cardinalities 2 and 4 from five instances
        // drops list index 3 first and then index 1, leaving the instances formerly at 1, 3 and 5.
        Trace.out("Will remove values for cardinality: " + (remC.get(i) - 1));
        vmList.remove(remC.get(i) - 1);
        vmNameList.remove(remC.get(i) - 1);
        vmIdList.remove(remC.get(i) - 1);
        enableCard.remove(remC.get(i) - 1);
      }

      //now, re-write into the CRS attributes.
      for (int i = 0; i < newCardinality; i++) {
        if (enableCard.get(i) == 1) {
          try {
            m_crsResource.purgePerXCardinality(String.valueOf(i+1),
                ResourceType.VirtualMachine.ENABLED.name());
          } catch (NotExistsException e) {
              //Actually, this is OK.
              Trace.out("Enabled did not exist for this and can be safely ignored");
          }
        } else {
          m_crsResource.update(CRSFactoryImpl.getInstance().create(
            ResourceType.getPerXCardinalityName(
            ResourceType.VirtualMachine.ENABLED.name(),
            String.valueOf(i + 1)), String.valueOf(enableCard.get(i))));
        }
        m_crsResource.update(CRSFactoryImpl.getInstance().create(
          ResourceType.getPerXCardinalityName(
          ResourceType.VirtualMachine.VM.name(),
          String.valueOf(i + 1)), vmList.get(i)));
        //Do we have ID?
        if (vmIdList.get(i) != null) {
          m_crsResource.update(CRSFactoryImpl.getInstance().create(
            ResourceType.getPerXCardinalityName(
            ResourceType.VirtualMachine.OVMM_VM_ID.name(),
            String.valueOf(i + 1)), vmIdList.get(i)));
        } else {
          //If there is no ID, get rid of the name.
          try {
            m_crsResource.purgePerXCardinality(String.valueOf(i + 1),
                ResourceType.VirtualMachine.OVMM_VM_NAME.name());
          } catch (CRSException e) {
              Trace.out("OVMM_VM_NAME or OVMM_VM_ID attribute may not have been " +
              "created for cardinality ID: " + String.valueOf(i) + ". No need to throw exception");
          } catch (NotExistsException e) {
            Trace.out("NotExistsException caused because of the PerXCardinality " +
             "for cardinality ID: " + String.valueOf(i) + " doesn't exist: Ignored");
          }
        }

        //Do we have name?
        if (vmNameList.get(i) != null) {
          m_crsResource.update(CRSFactoryImpl.getInstance().create(
            ResourceType.getPerXCardinalityName(
            ResourceType.VirtualMachine.OVMM_VM_NAME.name(),
            String.valueOf(i + 1)), vmNameList.get(i)));
        } else {
          //If there is no name, get rid of the ID.
          try {
            m_crsResource.purgePerXCardinality(String.valueOf(i + 1),
                ResourceType.VirtualMachine.OVMM_VM_ID.name());
          } catch (CRSException e) {
              Trace.out("OVMM_VM_NAME or OVMM_VM_ID attribute may not have been " +
              "created for cardinality ID: " + String.valueOf(i) + ". No need to throw exception");
          } catch (NotExistsException e) {
            Trace.out("NotExistsException caused because of the PerXCardinality " +
             "for cardinality ID: " + String.valueOf(i) + " doesn't exist: Ignored");
          }
        }
      }

      Trace.out("Purge excess cardinality-based attributes:");

      //Purge the per-X attributes beyond the new cardinality.
      for (int i = newCardinality + 1; i <= currCardinality; i++) {
          m_crsResource.purgePerXCardinality(String.valueOf(i), ResourceType.VirtualMachine.VM.name());
          try {
            m_crsResource.purgePerXCardinality(String.valueOf(i), ResourceType.VirtualMachine.ENABLED.name());
          } catch (CRSException e) {
              Trace.out("OVMM_VM_NAME or OVMM_VM_ID attribute may not have been " +
              "created for cardinality ID: " + String.valueOf(i) + ". No need to throw exception");
          } catch (NotExistsException e) {
              Trace.out("NotExistsException caused because of the PerXCardinality " +
               "for cardinality ID: " + String.valueOf(i) + " doesn't exist: Ignored");
            }
          try {
            m_crsResource.purgePerXCardinality(String.valueOf(i), ResourceType.VirtualMachine.OVMM_VM_NAME.name());
          } catch (CRSException e) {
              Trace.out("OVMM_VM_NAME or OVMM_VM_ID attribute may not have been " +
              "created for cardinality ID: " + String.valueOf(i) + ". No need to throw exception");
            } catch (NotExistsException e) {
              Trace.out("NotExistsException caused because of the PerXCardinality " +
               "for cardinality ID: " + String.valueOf(i) + " doesn't exist: Ignored");
            }
          try {
            m_crsResource.purgePerXCardinality(String.valueOf(i), ResourceType.VirtualMachine.OVMM_VM_ID.name());
          } catch (CRSException e) {
              Trace.out("OVMM_VM_NAME or OVMM_VM_ID attribute may not have been " +
              "created for cardinality ID: " + String.valueOf(i) + ". No need to throw exception");
            } catch (NotExistsException e) {
              Trace.out("NotExistsException caused because of the PerXCardinality " +
               "for cardinality ID: " + String.valueOf(i) + " doesn't exist: Ignored");
            }
      }

      Trace.out("Update new resource cardinality.");
      // CARDINALITY is lowered only after the per-instance entries are rewritten and purged.
      m_crsResource.update(CRSFactoryImpl.getInstance().create(ResourceType.
        VirtualMachine.CARDINALITY.name(), String.valueOf(newCardinality)));
      Trace.out("End of remove vm");


    } catch (CRSException e) {
              Trace.out("CRSException caught: " + e.getMessage());
              throw new VMException(PrCvMsgID.REMOVE_VM_FAILED, e, getVMUniqueName(m_nameAttr.getValue()));
    } catch (NotExistsException e) {
      Trace.out("NotExistsException caused because of the PerXCardinality " +
               " to be purged don't exist: Ignored");
    }

  }

  /**
   * Add VM instance helper.
   * @param vm VM instance to add
   * @throws VMException Unknown error
   */
  private void addVMHelper(List<String> vm) throws VMException {
    try {
      if (null == vm) {
        throw new VMException(PrCcMsgID.INVALID_PARAM_VALUE, "vm");
      }
      Trace.out("Beginning of addVM");
      int currCardinality = getCardinality();
      int newCardinality = currCardinality + vm.size();
      // CARDINALITY is raised first, then the new VM entries are appended after the current ones.
      // Example: with 2 instances, adding two VMs writes slots 3 and 4 and sets the cardinality to
      // 4.
      m_crsResource.update(CRSFactoryImpl.getInstance().create(ResourceType.
        VirtualMachine.CARDINALITY.name(), String.valueOf(newCardinality)));
      for (int i = 0; i < vm.size(); i++) {
        m_crsResource.update(CRSFactoryImpl.getInstance().create(ResourceType.
          getPerXCardinalityName(ResourceType.VirtualMachine.VM.name(),
            String.valueOf(i + 1 + currCardinality)),
          vm.get(i)));
      }
      Trace.out("End of Add VM");

    } catch (CRSException e) {
      throw new VMException(
        PrCvMsgID.ADD_VM_FAILED, e, getVMUniqueName(m_nameAttr.getValue()));
    }
  }

  /**
   * Add to the warning list.
   * @param e warning exception to add
   */
  private void addWarning(VMWarningException e) {
    m_vmWarningList.add(e);
  }



  /**
   * Get a string array of all of the VM instance names.
   * @return VM instance names, null where not set
   * @throws VMException if unknown error
   */
  private String[] getVMNames() throws VMException {

    List<String> nameList = new ArrayList<String>();
    int cardinality = getCardinality();
    for (int i = 0; i < cardinality; i++) {
      try {
        String vmName = m_crsResource.getAttribute(ResourceType.getPerXCardinalityName(ResourceType.VirtualMachine.OVMM_VM_NAME.name(),
          String.valueOf(i + 1))
        ).getValue();
        nameList.add(vmName);
      } catch (CRSException e) {
        Trace.out("The perX Attribute does not exist. Skipping and continuing.");
        // A null entry keeps positions aligned with cardinality, so index i always stands for
        // cardinality i+1.
        nameList.add(null);
      }
    }
    Trace.out("VM Name attribute contains: " +
      convertStringArrayToListString(convertStringListToStringArray(nameList)));
    return convertStringListToStringArray(nameList);
  }

  /**
   * Get a string array of all of the VM instance IDs..
   * @return VM instance IDs, null where not set
   * @throws VMException if unknown error
   */
  private String[] getVMIDs() throws VMException {

    List<String> idList = new ArrayList<String>();
    int cardinality = getCardinality();


    for (int i = 0; i < cardinality; i++) {
      try {
        String vmName = m_crsResource.getAttribute(ResourceType.getPerXCardinalityName(ResourceType.VirtualMachine.OVMM_VM_ID.name(),
          String.valueOf(i + 1))
        ).getValue();
        idList.add(vmName);
      } catch (CRSException e) {
        Trace.out("The perX Attribute does not exist. Skipping and continuing");
        idList.add(null);
      }
    }
    Trace.out("VM ID attribute contains: " +
      convertStringArrayToListString(convertStringListToStringArray(idList)));
    return convertStringListToStringArray(idList);
  }

  /**
   * Get instance ID for this VM.
   * @param vm instance to instance ID of
   * @return instanceID for the given vm instance
   * @throws VMException if resource not found
   */
  private String getInstanceID(String vm) throws VMException {

    if (null != vm && !vm.isEmpty()) {
      Trace.out("Trying to find Instance ID for " + vm);
      int vmCard = getCardinalityID(vm);
      if (vmCard == 0) {
        throw new VMException(PrCvMsgID.VM_NOT_FOUND, getVMUniqueName(m_nameAttr.getValue()));
      }
      Trace.out("Instance ID: " + m_nameAttr.getValue()+ ' ' + vmCard + " 1");
      return m_nameAttr.getValue() + ' ' + String.valueOf(vmCard) + " 1";
    } else {
      //User argument is invalid.
      throw new VMException(PrCcMsgID.INVALID_PARAM_VALUE, "vm");
    }
  }

  /**
   * Gets the cardinality ID of the given virtual machine instance.
   * The returned value is 0 if vm is not found.
   *
   * @param vm instance to instance ID of
   * @throws VMException Unknown error
   * @return ID of the virtual machine
   */
  private int getCardinalityID(String vm) throws VMException {
    int cardinalityID = 0;
    String vmCompare = "";

    // A null or empty name is rejected here rather than returning 0, so callers only see 0 for a
    // well-formed name that matched nothing.
    if (null != vm && !vm.isEmpty()) {
      Trace.out("Trying to find carridnality ID for " + vm);

     //Check OVMM_VM_ID,
     int cardinality = getCardinality();

     // The search order is OVMM_VM_ID first, then OVMM_VM_NAME, then the VM entry, so an ID or
     // name match wins over a plain VM value. Comparison trims both sides. A return of 0 means not
     // found, because real cardinality IDs start at 1.
     for (int i = 0; i < cardinality && cardinalityID == 0; i++) {
      try {
          vmCompare = m_crsResource.getAttribute(ResourceType.getPerXCardinalityName(ResourceType.VirtualMachine.OVMM_VM_ID.name(),
            String.valueOf(i + 1))).getValue();
          if (vmCompare.trim().equals(vm.trim())) {
            // This trace runs before the assignment, so it logs the previous value of
            // cardinalityID rather than the match.
            Trace.out(vm + " was found at cardinality ID " + String.valueOf(cardinalityID));
            cardinalityID = i+1;
          }
      } catch (CRSException e) {
        Trace.out("The perX Attribute does not exist. Skipping and continuing search");
      }
    }

    for (int i = 0; i < cardinality && cardinalityID == 0; i++) {
      //Check OVMM_VM_NAME
        try {
          vmCompare = m_crsResource.getAttribute(ResourceType.getPerXCardinalityName(ResourceType.VirtualMachine.OVMM_VM_NAME.name(),
            String.valueOf(i + 1))).getValue();
            if (vmCompare.trim().equals(vm.trim())) {
              Trace.out(vm + " was found at cardinality ID " + String.valueOf(cardinalityID));
              cardinalityID = i+1;
            }
        } catch (CRSException e) {
          Trace.out("The perX Attribute does not exist. Skipping and continuing search");
        }
    }

    for (int i = 0; i < cardinality && cardinalityID == 0; i++) {
        //If not found in the previous searches, check the VM attribute
        try {
            vmCompare = m_crsResource.getAttribute(ResourceType.getPerXCardinalityName(ResourceType.VirtualMachine.VM.name(),
                String.valueOf(i + 1))).getValue();

            if (vmCompare.trim().equals(vm.trim())) {
              Trace.out(vm + " was found at cardinality ID " + String.valueOf(cardinalityID));
              cardinalityID = i + 1;
            }

          }
          catch (CRSException e) {
          //The per-X attribute may not have been created; continue the search.
          Trace.out("The perX Attribute does not exist. Skipping and continuing search");
          }
      }

    if (cardinalityID == 0) {
      Trace.out("No such vm " + vm + " was found");
      return 0;
    }

    return cardinalityID;

    } else {
    //Received an invalid String.
      throw new VMException(PrCcMsgID.INVALID_PARAM_VALUE, "vm");
    }

  }

  /**
   * Returns the ID of the virtual machine instance at the given cardinality
   * within this VM resource.
   * @param cardinalityID cardinality value
   * @return ID at given cardinality
   * @throws VMException Unknown error
   */
  private String getVMID(int cardinalityID) throws VMException {

    try {
      String vmID = m_crsResource.getAttribute(ResourceType.getPerXCardinalityName(ResourceType.VirtualMachine.OVMM_VM_ID.name(),
        String.valueOf(cardinalityID))).getValue();
      Trace.out("VM ID for cardinality ID " + String.valueOf(cardinalityID) + " is " + vmID);
      return vmID;
    } catch (CRSException e) {
      Trace.out("VM ID not found at cardinalityID " + cardinalityID);
      return null;
    }
  }

  /**
   * Returns the virtual machine instance at the given cardinality ID.
   * @param cardinalityID cardinality value
   * @return virtual machine instance at cardinality value
   * @throws VMException Unknown error
   */
  private String getVM(int cardinalityID) throws VMException {

    try {
      String vmName = m_crsResource.getAttribute(
        ResourceType.getPerXCardinalityName(ResourceType.VirtualMachine.VM.name(),
        String.valueOf(cardinalityID))
      ).getValue();
      Trace.out("VM for cardinality ID " + String.valueOf(cardinalityID) + " is " + vmName);
      return vmName;
    } catch (CRSException e) {
      throw new VMException(PrCvMsgID.PERX_CARDINALITY_FAILED, String.valueOf(cardinalityID), getVMUniqueName(
        m_nameAttr.getValue()));
    }
  }

  /**
   * Returns the VM name of the virtual machine instance at the given cardinality
   * within this VM resource.
   * @param cardinalityID cardinality value
   * @return virtual machine non-unique VM name at given cardinality
   * @throws VMException Unknown error
   */
  private String getVMName(int cardinalityID) throws VMException {

    try {
      String vmName = m_crsResource.getAttribute(ResourceType.getPerXCardinalityName(
        ResourceType.VirtualMachine.OVMM_VM_NAME.name(),
        String.valueOf(cardinalityID))).getValue();
      Trace.out("VM name for cardinality ID " + String.valueOf(cardinalityID) + " is " + vmName);
      return vmName;
    } catch (CRSException e) {
      Trace.out("VM name not found at cardinalityID " + cardinalityID);
      return null;
    }
  }

  /**
   * Get VMDetail for a given cardinality ID.
   * @param cardinalityID cardinality of VM
   * @return VMDetail at given CID
   * @throws VMException Unknown error
   */
  private VMDetail getVMDetail(int cardinalityID) throws VMException {

    String vmResourceName = getVMUniqueName(m_nameAttr.getValue());
    String vm = getVM(cardinalityID);
    String vmName = getVMName(cardinalityID);
    String vmID = getVMID(cardinalityID);
    VMDetail.VMState vmNameState;
    if (vmName == null) {
      vmNameState = VMDetail.VMState.NOTPROCESSED;
    } else if (vmName.isEmpty()) {
      vmNameState = VMDetail.VMState.INVALID;
    } else {
      vmNameState = VMDetail.VMState.AVAILABLE;
    }
    VMDetail.VMState vmIDState;
    if (vmID == null) {
      vmIDState = VMDetail.VMState.NOTPROCESSED;
    } else if (vmID.isEmpty()) {
      vmIDState = VMDetail.VMState.INVALID;
    } else {
      vmIDState = VMDetail.VMState.AVAILABLE;
    }
    boolean isEnabled = isEnabledVM(vm);

    Trace.out("VMDetail object created for " + vmResourceName + " at cardinalityID " + cardinalityID);
    Trace.out("vm = " + vm + " vmName = " + vmName + " vmID = " + vmID);
    return createVMDetail(vmResourceName, vm, vmName, vmID,
      vmNameState, vmIDState, isEnabled, cardinalityID);
  }

}
