package oracle.cluster.impl.vm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.crs.CRSException;
import oracle.cluster.impl.crs.CRSEntity;
import oracle.cluster.impl.crs.CRSFactoryImpl;
import oracle.cluster.impl.crs.Filter;
import oracle.cluster.impl.crs.ResourceLiterals;
import oracle.cluster.impl.crs.ResourceType;
import oracle.cluster.resources.PrCcMsgID;
import oracle.cluster.resources.PrCvMsgID;
import oracle.cluster.util.AlreadyExistsException;
import oracle.cluster.util.NotExistsException;
import oracle.cluster.util.SRVMContext;
import oracle.cluster.util.SRVMContextException;
import oracle.cluster.vm.OVMM;
import oracle.cluster.vm.OVMMArgs;
import oracle.cluster.vm.OVMMException;
import oracle.cluster.vm.VM;
import oracle.cluster.vm.VMArgs;
import oracle.cluster.vm.VMDetail;
import oracle.cluster.vm.VMException;
import oracle.cluster.vm.VMWarningException;
import oracle.ops.mgmt.trace.Trace;

/**
 * <p>
 * VMFactoryImpl</p>
 * <p>
 * This class implements the <code>oracle.cluster.vm.VMFactory</code> API for CRS.
 * This class is responsible for creating, removing or getting information about Virtual Machines (VMs).
 * These VMs are ora.vm.type resources in CRS, and are created using the 
 * <code>VM</code> class. Creating and getting vm resources are registered 
 * using this class, whereas modifying or removing (or getting additional details about)
 * a particular VM resource is done using the <code>VM</code> class. The information about
 * the VM and associated OVMM is stored in the ora.vm resource profile.
 */

public class VMFactoryImpl
{
    /**
     * Single shared instance, created lazily under the class lock in getInstance.
     */
    private static VMFactoryImpl s_vmFactoryImpl;

    /**
     * Private constructor; the shared instance is obtained through getInstance().
     */
    private VMFactoryImpl()
            throws SoftwareModuleException
    {
        // The SRVM context must be initialised before any CRS call; failure prevents creating the
        // instance.
        try
        {
            SRVMContext ctx = SRVMContext.getInstance();
            ctx.init();
        }
        catch (SRVMContextException sce)
        {
            throw new SoftwareModuleException(sce);
        }
    }

    /**
     * @return VMFactoryImpl instance
     * @throws SoftwareModuleException 
     */
    public static synchronized VMFactoryImpl getInstance()
            throws SoftwareModuleException
    {
        // Synchronized so concurrent first calls cannot build two instances and initialise the
        // context twice.
        if(s_vmFactoryImpl == null)
        {
            s_vmFactoryImpl = new VMFactoryImpl();
        }

        return s_vmFactoryImpl;
    }


    /**
     * Creates a VM resource
     * @param args public parameters for the VM being registered
     * @return created VM
     * @throws oracle.cluster.vm.VMException 
     * @throws oracle.cluster.util.AlreadyExistsException 
     */
    public VM createVM(VMArgs args)
        throws VMException, AlreadyExistsException, VMWarningException
    {
        // Validate that OVMM attributes exist
        try
        {
            // A VM can only be registered once the OVMM entry exists, so this check runs before
            // anything else.
            getOVMM();
            Trace.out("getOVMM() succeeded - OVMM exists");
        }
        catch(NotExistsException nee)
        {
            // throw error since OVMM not configured
            Trace.out("Throwing exception since OVMM was not configured");
            throw new VMException(PrCvMsgID.VM_CREATE_FAIL_OVMM,
                                  args.getName());
        }
        catch(OVMMException oe)
        {
                Trace.out("OVMMException caught in checking OVMM status before creating VM resource");
                throw new VMException(PrCvMsgID.VM_CREATE_FAIL_OVMM,
                                      oe,
                                      new Object[] {args.getName()} );
        }

        if(null == args)
            throw new VMException(PrCcMsgID.INVALID_PARAM_VALUE, "args");
        try
        {
            // A null name is an invalid parameter, while an empty name has its own message.
            if(args.getName()==null)
                throw new VMException(PrCcMsgID.INVALID_PARAM_VALUE, "VM Name");
            else if(args.getName().isEmpty())
            {
                throw new VMException(PrCvMsgID.VM_CREATE_EMPTY_NAME);
            }
          
            // The CRS resource name is derived from the VM name through VMImpl.getResourceName;
            // the flag marks a new resource.
            VMImpl vmImpl = new VMImpl(CRSFactoryImpl.getInstance().create(ResourceType.VirtualMachine.NAME.name(),
                                                                           VMImpl.getResourceName(args.getName())),
                                       true);
            vmImpl.create(args);
            return vmImpl;
        }
        catch(CRSException e)
        {
            Trace.out("CRSException caught for createVM: " + e.getMessage());
            throw new VMException(PrCvMsgID.VM_CREATE_FAILED,
                                  e,
                                  new Object[] {args.getName()} );
        }
        catch (NotExistsException e)
        {
            Trace.out("NotExistsException caught for createVM: " + e.getMessage());
            throw new VMException(PrCvMsgID.VM_CREATE_FAILED,
                                  e,
                                  new Object[] {args.getName()} );
        }
    }

    /**
     * Retrieves a VM instance for the specified vm name
     * @param vmName
     * @return obtained VM instance
     * @throws oracle.cluster.vm.VMException 
     */
    public VM getVM(String vmName)
        throws VMException, NotExistsException
    {
        try
        {
            if(null == vmName)
                throw new VMException(PrCcMsgID.INVALID_PARAM_VALUE, "vmName");
            // Only builds a handle for the named resource; the resource is not read here.
            return new VMImpl(CRSFactoryImpl.getInstance().
                                       create(ResourceType.VirtualMachine.NAME.name(),
                                              VMImpl.getResourceName(vmName)));
        }
        catch(CRSException e)
        {
            Trace.out("CRSException caught for createVM: " + e.getMessage());
            throw new VMException(e);
        }
        catch (SoftwareModuleException e)
        {
            Trace.out("SoftwareModuleException caught for createVM: " + e.getMessage());
            throw new VMException(e);
        }
    }


    /**
     * Retrieves a List of VM resources
     * @return List of VM resources
     * @throws oracle.cluster.vm.VMException 
     */
    public static List<VM> getVMRes()
            throws VMException
    {
        try
        {
            // Ensures s_vmFactoryImpl is set before it is used below.
            getInstance();
            List<String> vmNameList = convertStringArrayToStringList(getVMResNames());
            List<VM> vmList = new ArrayList<VM>(vmNameList.size());
            for (String string : vmNameList)
            {
                // One handle per resource name; an empty search yields an empty list.
                vmList.add(s_vmFactoryImpl.getVM(string));
            }
            return vmList;
        }
        catch(SoftwareModuleException e)
        {
            Trace.out("SoftwareModuleException caught for createVM: " + e.getMessage());
            throw new VMException(e);
        }
        catch (NotExistsException e)
        {
            Trace.out("NotExistsException caught for createVM: " + e.getMessage());
            throw new VMException(e);
        }
    }

    /**
     * Searches CRS for every resource of the VM type and returns the short names.
     */
    public static String[] getVMResNames()
            throws VMException
    {
        try
        {
            CRSFactoryImpl crsFactory = CRSFactoryImpl.getInstance();

            Filter vmTypeFilter = crsFactory.getFilter(Filter.Comparator.EQ,
                                                     ResourceLiterals.TYPE.name(),
                                                     ResourceType.VirtualMachine.NAME.toString());

            Map<String, Map<String, String>> resultData =
                        crsFactory.searchEntities(CRSEntity.Type.Resource,
                                                  false,
                                                  vmTypeFilter,
                                                  ResourceType.VirtualMachine.NAME.name());
            List<String> vmList = new ArrayList<String>();

            Trace.out("Retrieving list of VM resources");
            for(String riID:resultData.keySet())
            {
                // Get the map for this specific resource
                Map<String, String> valueMap = resultData.get(riID);
                for(String attrName: valueMap.keySet())
                {
                    // Get the value of the given attribute
                    String attrValue = valueMap.get(attrName);
                    if(attrName.equalsIgnoreCase(ResourceType.VirtualMachine.NAME.name()))
                    {
                        // Keeps the part after the first dot, e.g. "ora.vm1.vm" gives "vm1"; a
                        // name with no dot would throw ArrayIndexOutOfBoundsException.
                        vmList.add(attrValue.split("\\.")[1]);
                    }
                }
            }

            return convertStringListToStringArray(vmList);
        }
        catch(CRSException e)
        {
            // unable to search for VM resources, throw the VMException
            Trace.out("CRSException caught for createVM: " + e.getMessage());
            // Search failures carry no VM name, hence the single null argument.
            throw new VMException(PrCvMsgID.ERROR_VM_SEARCH, 
                                  e,
                                  new Object[] {null} );
        }
    }

    // The return value is a map which holds the resource name, and the list of VMs in the resource
    // that are part of vmInstArr. If some of the vms in vmInstArr are not part of the resource,
    // they are not returned in the list. If no VMs in vmInstArr are part of the resource, the
    // resource is not returned (hence the resource entry might be missing from the map). 
    public static Map<String, List<String>> validateVMs(String[] vmInstArr) throws VMException
    {
        // Maps each VM resource name to the requested VMs it holds.
        if(null == vmInstArr)
            throw new VMException(PrCcMsgID.INVALID_PARAM_VALUE, "vmInstArr");

        Map<String, List<String>> vmMap = new HashMap<String, List<String>>();

        // NOTE: can do this only because the list of VMs is unique
        List<String> vmInstList = convertStringArrayToStringList(vmInstArr);

        // A requested VM matches if it equals the user name, VM name or VM ID of any detail in the
        // resource.
        List<VM> vmList = VMFactoryImpl.getVMRes();
        for (VM vm : vmList)
        {

            // Retrieve the list of VMs for the given resource, and add them to an instance of the vmDetailList
            // class
            List<VMDetail> vmDetailList = vm.getVMDetail();
            List<String> vmContents = new ArrayList<String>();
            List<String> vmNameContents = new ArrayList<String>();
            List<String> vmIdContents = new ArrayList<String>();
            for(int i=0; i<vmDetailList.size(); i++)
            {
                vmContents.add(vmDetailList.get(i).getUserProvidedName());
                vmNameContents.add(vmDetailList.get(i).getVMName());
                vmIdContents.add(vmDetailList.get(i).getVMID());
            }

            // Intersect each of the three lists with the requested VMs, and hold the results to be returned.
            vmContents.retainAll(vmInstList);
            vmNameContents.retainAll(vmInstList);
            vmIdContents.retainAll(vmInstList);

            // Resources with no matches are left out of the map rather than mapped to an empty
            // list.
            if(!vmContents.isEmpty() || !vmNameContents.isEmpty() || !vmIdContents.isEmpty())
            {
                // Using a set for removing duplicates
                Set<String> combinedSet = new HashSet<String>(vmContents);
                combinedSet.addAll(vmNameContents);
                combinedSet.addAll(vmIdContents);

                List<String> combined = new ArrayList<String>(combinedSet);

                String traceOutput = "Following VMs are present in Resource " + vm.getName() + ": ";
                for(String common : combined)
                {
                    traceOutput += common + " ";
                }
                Trace.out(traceOutput);
                vmMap.put(vm.getName(), combined);
            }
        }

        return vmMap;
    }

    /**
     * Creates Oracle VM Manager (OVMM) information that will be used
     * to communicate with rest api functions provided for VM and
     * hypervisor statistics (CPU, Memory) and all other resources related
     * to managing a Virtual Machine (VM).
     * 
     * Note that OVMM information includes the host, port and RESTapi path
     * and user/password pair for logging in to use REST apis.
     * 
     * Existence of OVMM information is a pre-requisition for configuring any
     * VM into the cluster.
     * 
     * @param data
     * @throws oracle.cluster.vm.OVMMException
     * @throws oracle.cluster.util.AlreadyExistsException
     */
    public OVMM createOVMM(OVMMArgs data)
            throws AlreadyExistsException, OVMMException
    {
        // Returns the instance only after create succeeded.
        OVMMImpl ovmmImpl = new OVMMImpl();
        ovmmImpl.create(data);
        return ovmmImpl;
    }

    /**
     * Retrieves the Oracle VM Manager (OVMM) information
     * @return obtained OVMM instance
     * @throws oracle.cluster.util.NotExistsException
     * @throws oracle.cluster.vm.OVMMException
     */
    public OVMM getOVMM() throws NotExistsException, OVMMException
    {
        OVMMImpl ovmmImpl = new OVMMImpl();
        // Loading attributes proves the entry exists; a missing entry surfaces as
        // NotExistsException.
        ovmmImpl.loadAttributes();
        return ovmmImpl;
    }


    /**
     * Method to convert string list to string array
     * @param strList
     * @return 
     */
    private static String[] convertStringListToStringArray(List<String> strList)
    {
        String[] strArray = new String[strList.size()];
        // toArray reuses the array when it is large enough, which it always is here.
        strArray = strList.toArray(strArray); // fill the array

        return strArray;
    }

    private static List<String> convertStringArrayToStringList(String[] strArray)
    {
        // Not expecting that there would be duplicates in any of the string arrays
        return new ArrayList<String>(Arrays.asList(strArray));
    }
}
