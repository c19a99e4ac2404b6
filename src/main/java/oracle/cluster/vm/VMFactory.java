package oracle.cluster.vm;

import java.util.List;
import java.util.Map;

import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.crs.CRSException;
import oracle.cluster.impl.crs.CRSEntity;
import oracle.cluster.impl.crs.CRSFactoryImpl;
import oracle.cluster.impl.crs.ResourceAttribute;
import oracle.cluster.impl.crs.ResourceType;
import oracle.cluster.impl.vm.VMFactoryImpl;
import oracle.cluster.resources.PrCcMsgID;
import oracle.cluster.resources.PrCvMsgID;
import oracle.cluster.util.AlreadyExistsException;
import oracle.cluster.util.NotExistsException;
import oracle.ops.mgmt.cluster.Constants;

/**
 * Hands out the VM resources and the VM manager's registration, and checks what they are made
 * from.
 */
public class VMFactory
{
  /**
   * It is made on first use under the class lock, and later calls share it and its implementation.
   */
  private static VMFactory s_instance;
  private final VMFactoryImpl m_impl;

  private VMFactory() throws SoftwareModuleException
  {
    m_impl = VMFactoryImpl.getInstance();
  }

  /**
   * If the implementation cannot be had, nothing is kept and the next call tries again.
   */
  public static synchronized VMFactory getInstance() throws SoftwareModuleException
  {
    if (s_instance == null)
    {
      s_instance = new VMFactory();
    }
    return s_instance;
  }

  /**
   * @throws VMException if the VM manager is not registered, or the arguments are not valid
   * @throws VMWarningException if it was created but, for instance, its server pool is too small
   */
  public VM createVM(VMArgs args) throws VMException, AlreadyExistsException, VMWarningException
  {
    return m_impl.createVM(args);
  }

  public VM getVM(String vmName) throws VMException, NotExistsException
  {
    return m_impl.getVM(vmName);
  }

  public OVMM createOVMM(OVMMArgs args) throws AlreadyExistsException, OVMMException
  {
    return m_impl.createOVMM(args);
  }

  public OVMM getOVMM() throws NotExistsException, OVMMException
  {
    return m_impl.getOVMM();
  }

  /**
   * @return the names of the VM resources (name for ora.name.vm)
   */
  public static String[] getVMResNames() throws VMException
  {
    return VMFactoryImpl.getVMResNames();
  }

  /**
   * @return for each VM resource that holds some of the machines, those machines
   */
  public static Map<String, List<String>> validateVMs(String[] vms) throws VMException
  {
    return VMFactoryImpl.validateVMs(vms);
  }

  /**
   * Registers the type of the VM resources (ora.vm.type) in the cluster stack if it is not.
   *
   * @return the type's name
   */
  public static String getResourceType() throws VMException
  {
    // The name is taken before the try so that the failure message can name the type.
    String type = ResourceType.VirtualMachine.NAME.toString();
    try
    {
      CRSFactoryImpl crs = CRSFactoryImpl.getInstance();
      // The type is registered once. If it gets registered between this check and the create, the
      // AlreadyExistsException is reported as VM_CREATE_FAILED.
      if (!crs.isRegistered(type, CRSEntity.Type.ResourceType))
      {
        List<ResourceAttribute> attrs = ResourceType.getAttributes(ResourceType.VirtualMachine.class);
        crs.create(CRSEntity.Type.ResourceType, attrs);
      }
      return type;
    }
    catch (CRSException | AlreadyExistsException e)
    {
      throw new VMException(PrCvMsgID.VM_CREATE_FAILED, e, type);
    }
  }

  /**
   * A registration needs the manager's host, a port number, a user and a wallet.
   *
   * @throws OVMMException if one is missing or the port is not a port number
   */
  public static void validateOVMMArgs4Create(OVMMArgs args) throws OVMMException
  {
    // Null arguments are reported as the whole ovmmArgs, before any single value is looked at.
    if (args == null)
    {
      throw new OVMMException(PrCcMsgID.INVALID_PARAM_VALUE, "ovmmArgs");
    }
    // Values are checked in this order and the first missing one is reported, with blank counting
    // as missing. The password is not required.
    require(args.getOVMMHost(), "ovmmhost");
    require(args.getOVMMPort(), "ovmmport");
    require(args.getUsername(), "username");
    require(args.getWalletPath(), "wallet");
    // The port is parsed only after require has shown it is present, so validatePort never gets
    // null here.
    validatePort(args.getOVMMPort());
  }

  /**
   * A change needs something to change; a port given must be a port number.
   *
   * @throws OVMMException if it does not
   */
  public static void validateOVMMArgs4Modify(OVMMArgs args) throws OVMMException
  {
    // All these null means nothing to change. The wallet password is not in this list.
    if (args == null || (args.getOVMMHost() == null && args.getOVMMPort() == null
                         && args.getUsername() == null && args.getPassword() == null
                         && args.getWalletPath() == null))
    {
      throw new OVMMException(PrCcMsgID.INVALID_PARAM_VALUE, "ovmmArgs");
    }
    // Only the host and the port are checked further. The other values given are taken as they
    // are.
    if (args.getOVMMHost() != null)
    {
      require(args.getOVMMHost(), "ovmmhost");
    }
    if (args.getOVMMPort() != null)
    {
      validatePort(args.getOVMMPort());
    }
  }

  private static void require(String value, String name) throws OVMMException
  {
    if (value == null || value.trim().isEmpty())
    {
      throw new OVMMException(PrCcMsgID.INVALID_PARAM_VALUE, name);
    }
  }

  private static void validatePort(String port) throws OVMMException
  {
    try
    {
      // Surrounding blanks are allowed, so " 8080 " parses as 8080. Zero, negatives, values above
      // Constants.MAX_PORT and numbers too large for an int all fail.
      int p = Integer.parseInt(port.trim());
      if (p > 0 && p <= Constants.MAX_PORT)
      {
        return;
      }
    }
    catch (NumberFormatException e)
    {
      // reported below
    }
    // The message shows the port as given, untrimmed.
    throw new OVMMException(PrCcMsgID.INVALID_VALUE_FOR_PARAM, "ovmmport", port);
  }
}
