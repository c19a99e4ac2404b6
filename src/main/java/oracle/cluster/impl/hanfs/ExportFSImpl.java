/*
 * Manages an NFS or SMB export as a cluster resource, from creation through attribute changes to
 * removal. create, modify and the setters first check the path and clients in
 * internalValidatePathClientsHavip, which looks for overlapping or duplicate exports among
 * registered resources. The path is then resolved to an ACFS file system through findACFS.
 * generateExportDependencies builds the start and stop dependency strings that tie the export to
 * that file system, an optional network storage service and its HAVIP. m_crsResource, set by the
 * constructor or create, is the shared handle that every getter and update works through. After
 * create or remove, the HAVIP's own dependencies are recomputed through HAVIPImpl.setHAVIPdeps.
 */
package oracle.cluster.impl.hanfs;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import oracle.cluster.asm.AsmClusterFileSystem;
import oracle.cluster.asm.AsmClusterFileSystemException;
import oracle.cluster.cmdtools.CmdToolUtilException;
import oracle.cluster.cmdtools.OFSUtil;
import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.crs.CRSException;
import oracle.cluster.crs.CRSResource;
import oracle.cluster.hanfs.ExportFS;
import oracle.cluster.hanfs.ExportFSArgs;
import oracle.cluster.hanfs.ExportFSException;
import oracle.cluster.hanfs.ExportType;
import oracle.cluster.hanfs.HANFSFactory;
import oracle.cluster.hanfs.HAVIP;
import oracle.cluster.hanfs.NetStorageService;
import oracle.cluster.impl.asm.ASMFactoryImpl;
import oracle.cluster.impl.common.SoftwareModuleImpl;
import oracle.cluster.impl.crs.CRSEntity;
import oracle.cluster.impl.crs.CRSFactoryImpl;
import oracle.cluster.impl.crs.CRSResourceImpl;
import oracle.cluster.impl.crs.Filter;
import oracle.cluster.impl.crs.ResourceAttribute;
import oracle.cluster.impl.crs.ResourceDependency;
import oracle.cluster.impl.crs.ResourceLiterals;
import oracle.cluster.impl.crs.ResourceNames;
import oracle.cluster.impl.crs.ResourceType;
import oracle.cluster.impl.nodeapps.NodeAppsFactoryImpl;
import oracle.cluster.network.Subnet;
import oracle.cluster.nodeapps.Network;
import oracle.cluster.resources.PrCcMsgID;
import oracle.cluster.resources.PrCeMsgID;
import oracle.cluster.resources.PrCrMsgID;
import oracle.cluster.util.AlreadyExistsException;
import oracle.cluster.util.AlreadyRunningException;
import oracle.cluster.util.NotExistsException;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.has.Util;
import oracle.ops.mgmt.has.UtilException;
import oracle.ops.mgmt.nativesystem.DeterminePlatform;
import oracle.ops.mgmt.nativesystem.NativeSystem;
import oracle.ops.mgmt.nativesystem.SystemFactory;
import oracle.ops.mgmt.nodeapps.IPAddressUtil;
import oracle.ops.mgmt.trace.Trace;

/**
 * Each instance wraps one export resource identified by its NAME attribute; equality and hashing
 * go by the resource name alone.
 */
public class ExportFSImpl extends SoftwareModuleImpl implements ExportFS
{
  /**
   * Delegates with ignoreIfNotExist set to true, so an object can be built for a resource that
   * create has not yet registered.
   */
  ExportFSImpl(ResourceAttribute nameAttr) throws ExportFSException, NotExistsException
  {
    this(nameAttr, true);
  }

  /**
   * Rejects any attribute whose name is not the ExportFS NAME attribute. It then derives the
   * display name, which throws if the value is not in the dotted form getUserAssignedNames
   * expects. Only after that does it look up the registered resource.
   */
  ExportFSImpl(ResourceAttribute nameAttr, boolean ignoreIfNotExist) throws ExportFSException, NotExistsException
  {
    if (!nameAttr.getName().equalsIgnoreCase(ResourceType.ExportFS.NAME.name()))
      throw new ExportFSException(PrCrMsgID.RES_ATTR_NAME_INVALID, ResourceType.ExportFS.NAME.name(), nameAttr.getName());
    
    String displayName;
    
    Trace.out("value of attribute = " + nameAttr.getValue());
    
    // Runs before any field is assigned, so a malformed name leaves no half-built object.
    displayName = ExportFSImpl.getUserAssignedNames(nameAttr.getValue());
    m_nameAttr = nameAttr;
    m_name = m_nameAttr.getValue();
    m_displayName = displayName;
    
    Trace.out("m_name = " + m_name + ", m_displayName = " + m_displayName);
    
    try
    {
      // A missing resource is tolerated only when ignoreIfNotExist is true; m_crsResource is then
      // not assigned here, and the getters cannot be used until create sets it.
      m_crsResource = (CRSResourceImpl)CRSFactoryImpl.getInstance().get(nameAttr);
    } 
    catch (NotExistsException nee)
    {
      if (!ignoreIfNotExist)
      {
        throw nee;
      }
    }
    catch (CRSException e)
    {
      throw new ExportFSException(e); 
    }
  }	 
  
  /**
   * Builds and registers the export resource. The flow is: root check, default clients, path and
   * client validation, attribute list from the type profile, dependencies, creation with a root
   * ACL, and finally a HAVIP dependency refresh. ghExport turns off the nesting check and marks
   * the resource with GH_CREATED set to "1".
   */
  public void create(String id, String expName, String expPath, String expClients, String expOptions, ExportType expType, Version version, boolean ghExport) throws AlreadyExistsException, ExportFSException
  {
    HANFSFactoryImpl hanfsfactImpl;
    Network netw;
    HAVIP havip;
    
    try {
      // Only root may create exports; a failed check surfaces as ExportFSException before anything
      // is read or written.
      NodeAppsFactoryImpl.getInstance().assertRoot();
    }
    catch(SoftwareModuleException e) {
      throw new ExportFSException(e);
    }

    // When no clients are given for a non-SMB export, the default is built from the HAVIP's
    // network subnets. Clients stay null for SMB, because validation rejects any client list on
    // SMB exports.
    if (null == expClients && expType != ExportType.SMB)
    {
      try
      {
        hanfsfactImpl = HANFSFactoryImpl.getInstance();
        havip = hanfsfactImpl.getHAVIP(id);
        Map<IPAddressUtil.IPAddrType, InetAddress> havipMap = havip.addresses();
        Subnet subnetw = null;
        netw = havip.network();
        
        if (havipMap.containsKey(IPAddressUtil.IPAddrType.IPv4))
        {
          Trace.out("HAVIP Address is IPv4");
          subnetw = netw.subnet();
          // Produces "name/prefix" from the IPv4 subnet, and this entry always comes first.
          expClients = subnetw.getName() + "/" + subnetw.getSubnetPrefix();

        }
        
        if (havipMap.containsKey(IPAddressUtil.IPAddrType.IPv6))
        {
          Trace.out("HAVIP Address is IPv6");
          subnetw = netw.subnet_ipv6();
          // If an IPv4 entry exists, the IPv6 subnet is appended after a comma, giving
          // "v4name/v4prefix,v6name/v6prefix" for a dual-stack HAVIP; otherwise it stands alone.
          if (expClients != null)
          {
            expClients = expClients  + "," + subnetw.getName() + "/" + subnetw.getSubnetPrefix();
          }
          else
          {
            expClients = subnetw.getName() + "/" + subnetw.getSubnetPrefix();
          }
        }

        Trace.out("Default expClients = " + expClients);
      }
      catch (SoftwareModuleException sme)
      {
        throw new ExportFSException(sme);
      }
      catch (NotExistsException nee)
      {
        throw new ExportFSException(nee);
      }
    }
    
    // Both branches validate the same values; only the nesting check differs, and it is skipped
    // for GH-created exports.
    if (ghExport)
    {
      internalValidatePathClientsHavip(expPath, expClients, id, null, expType, false);
    }
    else
    {
      internalValidatePathClientsHavip(expPath, expClients, id, null, expType, true);
    }

    try
    {
      String expCanonicalpath = null;
      AsmClusterFileSystem acfs = null;
      CRSFactoryImpl crsFactory = CRSFactoryImpl.getInstance();

      // The resource type attribute is named after the HAVIP id in lower case, which ties the
      // export's type to that HAVIP; getHAVIPid later reads the id back from this type value.
      ResourceAttribute expfsTypeAttr = crsFactory.create(ResourceType.ExportFS.NAME.name(),
          ResourceType.ExportFS.getExportTypeName(id.toLowerCase()));
      crsFactory.create(ResourceType.ExportFS.NAME.name(),
          ResourceType.ExportFS.NAME.toString());
      
      List<ResourceAttribute> attrList = crsFactory.getResourceTypeEntity(expfsTypeAttr).getAttributes();
      // Starts from the type's profile attributes so that every attribute the type defines is
      // present, and the loop below overwrites only those it recognises.
      attrList = ResourceType.getProfile(attrList);

      for (ResourceAttribute attr : attrList)
      {
        if (attr.getName().equalsIgnoreCase(ResourceType.ExportFS.NAME.name()))
          attr.setValue(m_nameAttr.getValue());
        else if (attr.getName().equalsIgnoreCase(ResourceType.ExportFS.EXPORT_PATH.name()))
        {
          // The path is checked again here because relative paths cannot be canonicalised against
          // a fixed root. The canonical form is what gets stored, so later lookups compare like
          // with like.
          if (!new File(expPath).isAbsolute())
            throw new ExportFSException(PrCeMsgID.INVALID_EXPORT_PATH, expPath);

          File exportPath = new File(expPath);
          expCanonicalpath = exportPath.getCanonicalPath();
          Trace.out("export path in canonical form is " + expCanonicalpath);

          // acfs is set only in this branch. It must be non-null before generateExportDependencies
          // runs, because the dependency strings name the ACFS resource.
          acfs = findACFS(expCanonicalpath);

          if (acfs != null)
          {
            attr.setValue(expCanonicalpath);
          }
          else
          {
            Trace.out("Export path " + expPath + " does not resolve to an ACFS resource");
            throw new ExportFSException(PrCeMsgID.ACFS_NOT_EXIST, expPath);
          }
        }
          
        else if (expOptions != null && attr.getName().equalsIgnoreCase(ResourceType.ExportFS.EXPORT_OPTIONS.name()))
        {
          attr.setValue(expOptions);
        }
        else if (expClients != null && attr.getName().equalsIgnoreCase(ResourceType.ExportFS.EXPORT_CLIENTS.name()))
        {
          attr.setValue(expClients);
        }
        else if (attr.getName().equalsIgnoreCase(ResourceType.ExportFS.EXPORT_TYPE.name()))
          attr.setValue(expType.getValue());
        else if (ghExport && attr.getName().equalsIgnoreCase(ResourceType.ExportFS.GH_CREATED.name()))
        {
          attr.setValue("1");
        }
      }
      
      Trace.out("Adding Version attribute");
      // Version is not in the type profile, so it is appended as an extra attribute.
      attrList.add(crsFactory.create(ResourceType.ClusterResource.VERSION.name(), version.toString()));
      
      for (ResourceAttribute dependency : generateExportDependencies(acfs,id)) 
          attrList.add(dependency);

      // Creation fails with AlreadyExistsException if the name is taken; the handler below rewraps
      // that error with the export-specific message.
      m_crsResource = (CRSResourceImpl)crsFactory.create(CRSEntity.Type.Resource, attrList, ResourceType.ACL_CREATOR.ROOT);
      
      Trace.out("Successfully created exportfs filesystem resource");
      Trace.out("updating the associated HAVIP dependencies");
      // The HAVIP is fetched again after creation so that its dependencies are recomputed with the
      // new export now registered.
      hanfsfactImpl = HANFSFactoryImpl.getInstance();
      havip = hanfsfactImpl.getHAVIP(id);
      netw = havip.network();
      HAVIPImpl.setHAVIPdeps(id, netw);
    }
    catch (AlreadyExistsException e)
    {
      throw new AlreadyExistsException(PrCeMsgID.EXPORTFS_ALREADY_EXISTS, e, new Object[0]);
    }
    catch (CRSException e)
    {
      throw new ExportFSException(PrCeMsgID.EXPORTFS_RES_ADD_FAILED, e, m_nameAttr.getValue());
    } 
    catch (SoftwareModuleException e)
    {
      throw new ExportFSException(PrCeMsgID.EXPORTFS_RES_ADD_FAILED, e, m_nameAttr.getValue());
    } 
    catch (NotExistsException e)
    {
      throw new ExportFSException(PrCeMsgID.EXPORTFS_RES_ADD_FAILED, e, m_nameAttr.getValue());
    } 
    catch (IOException e)
    {
      throw new ExportFSException(PrCeMsgID.EXPORTFS_RES_ADD_FAILED, e, m_nameAttr.getValue());
    } 
  }
  
  /**
   * Get the export path specifying which local file system will be exported to the clients.
   * @return the export path
   * @throws ExportFSException unable to get the export path 
   */
  public String getExportPath() throws ExportFSException
  {
    try
    {
      // Reads the attribute through m_crsResource, so this needs a resource that exists or was
      // just created.
      return m_crsResource.getAttribute(ResourceType.ExportFS.EXPORT_PATH.name()).getValue();
    }  
    catch(CRSException e)
    {
      throw new ExportFSException(PrCeMsgID.GET_EXPORTPATH_FAILED, e, m_nameAttr.getValue());
    } 
  }
  
  /**
   * Get the export options to use when exporting the file system.
   * @return the export options
   * @throws ExportFSException unable to get the export options 
   */
  public String getExportOptions() throws ExportFSException
  {
    try
    {
      return m_crsResource.getAttribute(ResourceType.ExportFS.EXPORT_OPTIONS.name()).getValue();
    }
    catch(CRSException e)
    {
      throw new ExportFSException(PrCeMsgID.GET_EXPORTOPTIONS_FAILED, e, m_nameAttr.getValue());
    }
  }

  /**
   * Get the clients to which the path will be exported.
   * @return a string containing the list of clients, separated by commas, to which the file system will be exported.
   * @throws ExportFSException unable to get the export clients
   */
  public String getExportClients() throws ExportFSException
  {
    try
    {
      return m_crsResource.getAttribute(ResourceType.ExportFS.EXPORT_CLIENTS.name()).getValue();
    }
    catch(CRSException e)
    {
      throw new ExportFSException(PrCeMsgID.GET_EXPORTCLIENTS_FAILED, e, m_nameAttr.getValue());
    }
  }

  /**
   * Set the export path specifying which local file system will be exported to the clients.
   * @param exportPath Value to set the export path to
   * @throws ExportFSException unable to set the export path
   */
  public void setExportPath(String exportPath) throws ExportFSException
  {
    // Fails fast on a relative path before doing any cluster lookups.
    if (!new File(exportPath).isAbsolute())
      throw new ExportFSException(PrCeMsgID.INVALID_EXPORT_PATH, exportPath);

    // Revalidates with the current clients and with the nesting check on, since a new path may
    // overlap an existing export.
    this.internalValidatePathClientsHavip(exportPath, this.getExportClients(), this.getHAVIPid(), null, this.getExportType(), true);

    try
    {
      // The canonical form is stored, matching what create stores. This setter updates EXPORT_PATH
      // alone; the ACFS lookup and dependency regeneration are done in create and modify.
      exportPath = new File(exportPath).getCanonicalPath();

      m_crsResource.update(CRSFactoryImpl.getInstance().create(ResourceType.ExportFS.EXPORT_PATH.name(), exportPath));
    }
    catch (IOException ioe) 
    {
      throw new ExportFSException(PrCeMsgID.INVALID_CANONICAL_PATH, ioe, exportPath);
    } 
    catch (CRSException e) 
    {
      throw new ExportFSException(PrCeMsgID.SET_EXPORTPATH_FAILED, e, exportPath, m_nameAttr.getValue());
    }
  }

  /**
   * Set the export options to use when exporting the file system.
   * @param exportOptions Value to set the export options to
   * @throws ExportFSException unable to set the export options
   */
  public void setExportOptions(String exportOptions) throws ExportFSException
  {
    try
    {
      // Options are stored without validation; an empty or null value is passed through to the
      // update as given.
      m_crsResource.update(CRSFactoryImpl.getInstance().create(ResourceType.ExportFS.EXPORT_OPTIONS.name(), exportOptions));
    }
    catch (CRSException e) 
    {
      throw new ExportFSException(PrCeMsgID.SET_EXPORTOPTIONS_FAILED, e, exportOptions, m_nameAttr.getValue());
    }
  }

  /**
   * Set the clients to which the path will be exported.
   * @param exportClients a string containing the list of clients, separated by commas, to which the file system will be exported.
   * @throws ExportFSException unable to set the export clients
   */
  public void setExportClients(String exportClients) throws ExportFSException
  {
    // The nesting check is off because the path is unchanged; only duplicate path and client
    // conflicts are checked.
    this.internalValidatePathClientsHavip(this.getExportPath(), exportClients, this.getHAVIPid(), null, this.getExportType(), false);

    try
    {
      m_crsResource.update(CRSFactoryImpl.getInstance().create(ResourceType.ExportFS.EXPORT_CLIENTS.name(), exportClients));
    }
    catch (CRSException e) 
    {
      throw new ExportFSException(PrCeMsgID.SET_EXPORTCLIENTS_FAILED, e, exportClients, m_nameAttr.getValue());
    }
  }

  /** 
   * Get a CRS representation of the ExportFS resource and return it.
   * @return CRSResource representing this resource.
   * @throws NotExistsException CRSResource does not exist for this resource.
   */
  public CRSResource crsResource() throws NotExistsException, ExportFSException
  {
    try
    {
    	Trace.out("calling parent's crsResource");
    	// Delegates to the superclass and converts its SoftwareModuleException into the
    	// export-specific exception type.
    	return super.crsResource();
    }
    catch (SoftwareModuleException e)
    {
    	throw new ExportFSException(e);
    }
  }

  /**
   * Remove an ExportFS resource.
   * @param force perform the remove regardless of the state of the resource
   * @throws AlreadyRunningException
   * @throws ExportFSException
   */
  public void remove(boolean force) throws AlreadyRunningException, ExportFSException
  {
    String havipid = null;
    try 
    { 
      // The HAVIP id is taken from this resource's type before super.remove unregisters it.
      havipid = this.getHAVIPid();
      super.remove(force); 

      CRSFactoryImpl crsFactory = CRSFactoryImpl.getInstance();
      
      // Builds the HAVIP's resource name only to test registration. If the HAVIP is already gone
      // there are no dependencies to recompute, and removal still succeeds.
      ResourceAttribute havipAttr = crsFactory.create(ResourceType.HAVIP.NAME.name(), 
          HAVIPImpl.getResourceName(havipid));
      if (!crsFactory.isRegistered(havipAttr.getValue(), CRSEntity.Type.Resource))
      {
        Trace.out("Havip " + havipid + " does not exist");
      }
      else
      { 
        Trace.out("updating the havip dependencies after export resource remove");
        HANFSFactoryImpl hanfsfactImpl = HANFSFactoryImpl.getInstance();
        HAVIP havip = hanfsfactImpl.getHAVIP(havipid);
        Network netw = havip.network();

        // Recomputes the HAVIP dependencies now that this export no longer exists.
        HAVIPImpl.setHAVIPdeps(havipid, netw);
      }
    }
    catch(SoftwareModuleException e) { throw new ExportFSException(PrCeMsgID.EXPORTFS_REMOVE_FAILED, e, m_nameAttr.getValue()); }
    catch (CRSException ce) { throw new ExportFSException(ce); }
    catch (NotExistsException e) { throw new ExportFSException(PrCeMsgID.EXPORTFS_REMOVE_FAILED, e, m_nameAttr.getValue()); }
  }
  
  /**
   * Maps a user-assigned export name to its full resource name through ResourceNames.
   */
  public static String getResourceName(String expname) throws CRSException
  {
    return ResourceNames.getExportFSResourceName(expname);
  }
  
  /**
   * Splits the resource TYPE value on literal dots, requires at least three tokens and returns the
   * second, trimmed. For example, a type of "a.b.c" yields "b", while "a.b" throws
   * HAVIP_RES_NOT_EXIST.
   */
  public String getHAVIPid() throws ExportFSException
  {
    String havipid = null;
    String[] tokens;
    String exptype;
    
    try
    {
      exptype = m_crsResource.getAttribute(ResourceLiterals.TYPE.name()).getValue();
      Trace.out("The type value is " + exptype);
      // Pattern.quote is needed because a bare "." in split is a regex wildcard that would match
      // every character.
      tokens = exptype.trim().split(Pattern.quote(String.valueOf('.')));
      Trace.out("length is " + tokens.length);
      if (tokens.length < 3)
        throw new ExportFSException(PrCeMsgID.HAVIP_RES_NOT_EXIST);
      havipid = tokens[1].trim();
      Trace.out("The havip id is " + havipid);
    }
    catch(CRSException crse)
    {
      throw new ExportFSException(crse);
    }
  
    return havipid;
  }
  
  public ExportType getExportType () throws ExportFSException
  {
    String type;
    try
    {
      type = m_crsResource.getAttribute(ResourceType.ExportFS.EXPORT_TYPE.name()).getValue();
      // Converts the stored string back to the enum through ExportType.getMember.
      return ExportType.getMember(type);
    }
    catch(CRSException crse)
    {
      throw new ExportFSException(crse);
    }
  }

  /**
   * Extracts the user-assigned part of a full resource name of the form "ora.<name>.<suffix>". The
   * name is everything between the first and last dots. For example, "ora.a.b.<suffix>" yields
   * "a.b". Null, blank, or names with fewer than two dots throw.
   */
  public final static String getUserAssignedNames(String expResName) throws ExportFSException
  {
    if ((expResName == null) || (expResName.trim().length() == 0))
    {
      throw new ExportFSException(PrCcMsgID.INVALID_PARAM_VALUE, "expResName");
    } 

    // True only if a second dot exists after the first, which guarantees the three substrings
    // below are well defined.
    boolean validName = expResName.indexOf('.', expResName.indexOf('.')+1) != -1;
    String[] values = new String[3];

    if (validName)  
    { 
      values[0] = expResName.substring(0, expResName.indexOf('.')+1); 
      values[1] = expResName.substring(expResName.indexOf('.')+1, expResName.lastIndexOf('.'));
      values[2] = expResName.substring(expResName.lastIndexOf('.')+1, expResName.length());

      // Validate the prefix and the type suffix.
      validName &= "ora.".equalsIgnoreCase(values[0]);
      // The prefix check is case-insensitive, and the suffix must equal the EXPORTFS literal, also
      // without regard to case.
      validName &= ResourceLiterals.EXPORTFS.toString().equalsIgnoreCase(values[values.length - 1]);
    }

    if (!validName)
    {   
      Trace.out("splitResourceName invalid user Assigned Name");
      throw new ExportFSException(PrCrMsgID.RES_ATTR_VALUE_INVALID,
          ResourceType.ExportFS.NAME.name(), expResName);
    }

    // [prefix ("ora."), user assigned name, type suffix]
    return values[1];
  }

  /**
   * Compares only m_name against the other object's getName, and requires the exact same runtime
   * class. Two objects for the same resource are therefore equal however they were built.
   */
  public boolean equals(Object obj) 
  {
    if (this == obj) return true;
    if (obj == null || obj.getClass() != this.getClass()) 
      return false;

    ExportFSImpl fs = (ExportFSImpl) obj;
    return (m_name != null && m_name.equals(fs.getName())); 
  }

  public int hashCode() 
  {
    // Uses the same m_name as equals, so equal objects hash alike; with a null name it falls back
    // to identity hashing.
    return (m_name!= null) ? m_name.hashCode() : super.hashCode();
  }

  /**
   * Resolves a canonical path to its ACFS file system. It finds the mount point, then that mount
   * point's volume device, then the ACFS object for that device. It returns null when the path has
   * no mount point; callers turn that into ACFS_NOT_EXIST.
   */
  private AsmClusterFileSystem findACFS(String exppath) throws ExportFSException
  {

    OFSUtil ofsutil = null;
    String mtpoint = null;
    AsmClusterFileSystem acfs = null;
    String volDevice = "";

    try
    {
      Trace.out("Export path passed is " + exppath);
      NativeSystem nativeSystem = new SystemFactory().CreateSystem();

      // On Unix the OFS utility is built with defaults; on other platforms it is pointed at the
      // bin directory under the CRS home.
      if (nativeSystem.isUnixSystem())
      {
        ofsutil = new OFSUtil();
      }
      else
      {
        ofsutil = new OFSUtil(new Util().getCRSHome() + File.separator + "bin"); 
      }

      mtpoint = ofsutil.getMountpoint(exppath);

      if(mtpoint != null)
      {
        volDevice = ofsutil.getVolumeDevice(mtpoint);

        ASMFactoryImpl asmfactImpl = ASMFactoryImpl.getInstance();
        acfs = asmfactImpl.getAsmClusterFileSystem(volDevice, new Util().getCRSHome());

        CRSResource crsRes = acfs.crsResource();

        ResourceAttribute attr = ((CRSResourceImpl)crsRes).getAttribute(ResourceLiterals.TYPE.name());
        // An ACFS whose resource type is CLUSTER_ACFS_TYPE is rejected as an export target with
        // EXPORTFS_INVALID_ACFS.
        if (attr.getValue().equals(ResourceLiterals.CLUSTER_ACFS_TYPE.toString()))
        {
          throw new ExportFSException(PrCeMsgID.EXPORTFS_INVALID_ACFS, exppath); 
        }
      } 

      return acfs;
    }
    catch (NotExistsException e)
    {
      throw new ExportFSException(e);
    }
    catch (CmdToolUtilException e)
    {
      throw new ExportFSException(e);
    }
    catch (UtilException e)
    {
      throw new ExportFSException(e);
    }
    catch (AsmClusterFileSystemException e)
    {
      throw new ExportFSException(e);
    }
    catch (SoftwareModuleException e)
    {
      throw new ExportFSException(e);
    }
    catch (CRSException e)
    {
      throw new ExportFSException(e);
    }
  }

  /**
   * Applies any subset of path, options and clients, where null means "leave unchanged". The
   * branches below validate only what changes and fill the rest from the stored values. The
   * nesting check runs only when the path changes.
   */
  public void modify(ExportFSArgs expFSArgs) throws ExportFSException
  {
    String exportPath = expFSArgs.getExportPath();
    String exportOptions = expFSArgs.getExportOptions();
    String exportClients = expFSArgs.getExportClients();
    String havipId = this.getHAVIPid();

    if ((null != exportPath) && (null != exportClients))
    {
      this.internalValidatePathClientsHavip(exportPath, exportClients, havipId, null, this.getExportType(), true);
    }
    else if (null != exportPath)
    {
      this.internalValidatePathClientsHavip(exportPath, this.getExportClients(), havipId, null, this.getExportType(), true);
    }
    else if (null != exportClients)
    {
      this.internalValidatePathClientsHavip(this.getExportPath(), exportClients, havipId, null, this.getExportType(), false);
    }

    try
    {
      ResourceAttribute attr;
      String expCanonicalPath = null;
      // Collects only changed attributes, so a call with every field null reaches no update at
      // all.
      List<ResourceAttribute> attrList = new ArrayList<ResourceAttribute>();

      if (null != exportOptions)
      {
        // The existing attribute object is fetched and then modified, rather than a new one being
        // created, so its name matches the registered attribute exactly.
        attr = m_crsResource.getAttribute(ResourceType.ExportFS.EXPORT_OPTIONS.name());
        attr.setValue(exportOptions);
        attrList.add(attr);
      }
      if (null != exportPath)
      {
        File exportPathFile = new File(exportPath);
        if (!exportPathFile.isAbsolute())
        {
          throw new ExportFSException(PrCeMsgID.INVALID_EXPORT_PATH, exportPath);
        }

        expCanonicalPath = exportPathFile.getCanonicalPath();
        Trace.out("export path in canonical form is " + expCanonicalPath);

        // A new path may sit on a different ACFS, so the dependencies are regenerated against the
        // file system found here and sent with the path update.
        AsmClusterFileSystem acfs = findACFS(expCanonicalPath);
        if (acfs == null)
        {
          Trace.out("Export path " + exportPath + " does not resolve to an ACFS resource");
          throw new ExportFSException(PrCeMsgID.ACFS_NOT_EXIST, exportPath);
        }

        attr = m_crsResource.getAttribute(ResourceType.ExportFS.EXPORT_PATH.name());
        attr.setValue(expCanonicalPath);
        attrList.add(attr);
        
        // Add dependencies on new acfs/havip
        for (ResourceAttribute dependency : generateExportDependencies(acfs,havipId)) 
          attrList.add(dependency);
        
      }
      if (null != exportClients)
      {
        attr = m_crsResource.getAttribute(ResourceType.ExportFS.EXPORT_CLIENTS.name());
        attr.setValue(exportClients);
        attrList.add(attr);
      }
      
      Trace.out("Changing attributes of Exportfs");
      // Skips the update when nothing changed, avoiding an empty update request.
      if(!attrList.isEmpty()) {
        m_crsResource.update(attrList);
      }

    }
    catch (AlreadyExistsException aee)
    {
      throw new ExportFSException(aee);
    }
    catch (NotExistsException nee)
    {
      throw new ExportFSException(nee);
    }
    catch (CRSException crse)
    {
      throw new ExportFSException(crse);
    }
    catch (IOException ioe)
    {
      throw new ExportFSException(PrCeMsgID.INVALID_CANONICAL_PATH,ioe, exportPath);
    }

  }

  /**
   * Checks whether moving the HAVIP to homeNode would clash with another export of the same path
   * and client. expType is null, so the SMB client rule is skipped, and the nesting check is off.
   */
  public void validateExportFSHomeNode(String homeNode) throws ExportFSException
  {
    internalValidatePathClientsHavip(getExportPath(), getExportClients(), getHAVIPid(), homeNode, null, false);
  }
  
  /**
   * This method validates the export path for uniqueness and validity and clients list compatibility
   * During validation of export path nesting can be checked for two distinct cases depending on type of operation
   * 1)validating Home node change for an existing export
   * 2)validating path change for existing export and creation of new export
   * Nesting is checked only on non-Linux platforms.
   * @param expPath - the export path
   * @param expClients - clients of the export
   * @param havipId - id of the HAVIP associated with the export
   * @param homeNode - Could be null in which case the home node will be obtained using the havip
   * @param expType - export type
   * @param validateNested - true if path nesting has to be checked.
   */
  private void internalValidatePathClientsHavip(String expPath, String expClients, String havipId, String homeNode, ExportType expType, boolean validateNested) throws ExportFSException
  {
    // The SMB check runs first, so a CIFS export with clients fails before any lookup.
    try
    {
      if (expClients != null && !expClients.isEmpty() && expType == ExportType.SMB)
      {
        Trace.out("Clients option provided for a CIFS export: " + expClients);
        throw new ExportFSException(PrCcMsgID.UNSUPPORTED_CLIENTS_CIFS);
      }

      if (!new File(expPath).isAbsolute())  
        throw new ExportFSException(PrCeMsgID.INVALID_EXPORT_PATH, expPath);
            
      // Works on the canonical path from here on, so that "/a/./b" and "/a/b" compare equal in the
      // searches below.
      expPath = new File(expPath).getCanonicalPath();
      CRSFactoryImpl crsFactory = CRSFactoryImpl.getInstance();

      // Limits every search to resources whose TYPE contains the EXPORTFS literal.
      Filter expFilter = crsFactory.getFilter(Filter.Comparator.CONTAINS, ResourceLiterals.TYPE.name(), ResourceLiterals.EXPORTFS.toString());
      // Nesting is enforced only off Linux; on Linux overlapping exports are allowed through this
      // check.
      if (validateNested && !DeterminePlatform.getOSName().equals("Linux"))
      {
        String expPathParent = expPath;
        // Drops a trailing separator, except on the root path, so the parent walk does not start
        // with an empty last component.
        if ((expPathParent.length() > 1) && expPathParent.endsWith(File.separator))
          expPathParent = expPathParent.substring(0, expPathParent.length() - 1);

        int index = 0;
        List<String> paths = new ArrayList<String>();
        // Collects every ancestor of the path, nearest first. For example, "/u01/exp/data" gives
        // "/u01/exp", then "/u01", then "/": at index 0 the root itself is kept and the loop
        // stops.
        do
        {
          index = expPathParent.lastIndexOf(File.separator);
          if (index > 0)
            expPathParent = expPathParent.substring(0, index);
          else if (index == 0)
            expPathParent = expPathParent.substring(0, index + 1);

          paths.add(expPathParent);
        } while (index > 0);

        Filter pathFilter = crsFactory.getORFilter(ResourceType.ExportFS.EXPORT_PATH.name(), Filter.Comparator.EQ, paths.toArray(new String[paths.size()]));
        // Matches exports whose path contains this path plus a trailing separator, i.e.
        // descendants. The separator keeps "/u01/exp" from matching a sibling such as
        // "/u01/export".
        Filter childFilter = crsFactory.getFilter(Filter.Comparator.CONTAINS, ResourceType.ExportFS.EXPORT_PATH.name(), 
                                                  (expPath.charAt(expPath.length() - 1) == File.separatorChar) ? expPath : expPath + File.separator);
        // Excludes the exact path here; exact duplicates are handled by the client check below
        // instead of being reported as nesting.
        Filter nqFilter = crsFactory.getFilter(Filter.Comparator.NOT_EQ, ResourceType.ExportFS.EXPORT_PATH.name(), expPath);
        Filter andFilter = crsFactory.getFilter(Filter.Operator.AND, childFilter, nqFilter);
        Filter orFilter = crsFactory.getFilter(Filter.Operator.OR, andFilter, pathFilter);
        Filter filterClause = crsFactory.getFilter(Filter.Operator.AND, expFilter, orFilter);

        List<ResourceAttribute> resList = crsFactory.searchResources(CRSEntity.Type.Resource, filterClause);
        if (resList.size() > 0)
        {
          // Only the first match is examined. A match that is this same export, as when a path
          // setter revalidates, is ignored.
          ExportFS expFs = new ExportFSImpl(resList.get(0));
          if (!expFs.getName().equals(this.getName()))
          {
            // A shorter existing path means this path lies inside it (EXPORTFS_NESTED); otherwise
            // the existing export lies inside this one (EXPORTFS_PARENT).
            if (expFs.getExportPath().length() < expPath.length())
              throw new ExportFSException(PrCeMsgID.EXPORTFS_NESTED, expPath, expFs.getUserAssignedName());
            else
              throw new ExportFSException(PrCeMsgID.EXPORTFS_PARENT, expPath, expFs.getUserAssignedName());
          }
        } 
      }

      // Finds exports with exactly the same canonical path; if there are none, validation
      // succeeds.
      Filter pathFilter = crsFactory.getFilter(Filter.Comparator.EQ, ResourceType.ExportFS.EXPORT_PATH.name(), expPath);
      Filter filterClause = crsFactory.getFilter(Filter.Operator.AND, expFilter, pathFilter);

      Trace.out("validatepath filter :" + filterClause.toString());
      List<ResourceAttribute> resList = crsFactory.searchResources(CRSEntity.Type.Resource, filterClause);

      if (resList.size() == 0)
      {
        return;
      }

    
      // There is at least one export path with the same name.
      // The path is valid if none of the clients have a match.
      boolean equalClient = false;
      String expClientStr = null;
      HANFSFactory nfsFac = HANFSFactory.getInstance();
      // Null clients are treated as an empty string, which splits into a single empty entry for
      // the comparison below.
      if (null==expClients)
      {
        expClients="";
      }
      
      // Splits on commas, so "h1,h2" becomes two entries, matching the comma-separated form create
      // builds.
      List<String> expClientList = Arrays.asList(expClients.split(Pattern.quote(String.valueOf(","))));
      
      for (ResourceAttribute attr: resList)
      {
        // Each other export on the same path is compared client by client, skipping this export
        // itself.
        ExportFS curExpFs = new ExportFSImpl(attr);
        if (!curExpFs.getName().equals(this.getName()))
        {
          List<String> curClientList = Arrays.asList(curExpFs.getExportClients().split(Pattern.quote(String.valueOf(","))));
          // The outer loop stops at the first client pair that matches, leaving expClientStr
          // holding the matching client for the error message.
          for (int i=0; (i<expClientList.size() && !equalClient); i++)
          {
            expClientStr = expClientList.get(i);
            
            for (String curClientStr:curClientList)
            {
              try
              {
                // Clients that resolve as hosts are compared by address, so a host name and its IP
                // count as the same client.
                equalClient = InetAddress.getByName(expClientStr).equals(InetAddress.getByName(curClientStr));
              }
              catch (UnknownHostException uhe)
              {
                // Entries that do not resolve, such as subnet strings, fall back to a trimmed
                // string comparison.
                equalClient = expClientStr.trim().equals(curClientStr.trim());
              }
              
              if (equalClient)
              {
                break;
              }
            }
          }
                   
          if (equalClient)
          {
            // When no home node is given, it is taken from this export's HAVIP. On the home node
            // change path the proposed node is used instead.
            if (null == homeNode)
            {
              HAVIP havip = nfsFac.getHAVIP(havipId);
              homeNode = havip.getHomeNode();
            }
            HAVIP curHavip = nfsFac.getHAVIP(curExpFs.getHAVIPid());
            String curHomeNode = curHavip.getHomeNode();
            boolean sameHomeNode = false;
            if (homeNode.length() > 0 && homeNode.equals(curHavip.getHomeNode()))
            {
              sameHomeNode = true;
            }
            
            // On Linux, the same path and client on two HAVIPs is accepted only if both have
            // non-empty, different home nodes. Any other case is reported as a conflict naming
            // both exports and the other HAVIP.
            if (homeNode.length() != 0 && DeterminePlatform.getOSName().equals("Linux"))
            {
              if (curHomeNode.length() != 0 && !sameHomeNode)
              {
                // Resets the flag before moving on, so the next export on the same path starts its
                // client comparison clean.
                equalClient = false;
                continue;
              }
              else
              {
                throw new ExportFSException(PrCeMsgID.EXPORTFS_PATH_CONFIGURED_HAVIP, getUserAssignedName(), expPath,
                                            curExpFs.getUserAssignedName(), curHavip.getUserAssignedName());
              }
            }
            else if (expClients.trim().length() == 0)
              throw new ExportFSException(PrCeMsgID.EXPORTFS_PATH_CONFIGURED, expPath, curExpFs.getUserAssignedName());
            else
              throw new ExportFSException(PrCeMsgID.EXPORTFS_PATH_CONFIGURED_OPTIONS, expPath, expClientStr,
                                          curExpFs.getUserAssignedName());
          }
        }
      }
    }
    catch (SoftwareModuleException sme)
    {
      throw new ExportFSException(sme);
    }
    catch (NotExistsException nee)
    {
      // There are no other export filesystems
      Trace.out("Checking ExportFS Path: Could not get the list of ExportFS");
    }
    catch (IOException ioe)
    {
      throw new ExportFSException(PrCeMsgID.INVALID_CANONICAL_PATH, ioe, expPath);
    } 
    catch (CRSException e)
    {
      throw new ExportFSException(e);
    }
  }

 
  /**
   * Add start and stop dependencies on the network storage service resource.
   */
  void setNetworkStorageServiceDependency() throws ExportFSException
  {
    try
    {
      boolean netStorageExists = false;
      NetStorageService nss = null;
      try
      {
        // Absence of the service is an expected case and leaves netStorageExists false.
        nss = HANFSFactory.getInstance().getNetStorageService();
        netStorageExists = true;
      }
      catch (NotExistsException notAnError)
      {
        Trace.out("NetStorageService resource does not exist");
      }

      if (netStorageExists)
      {
        CRSFactoryImpl crsFactory = CRSFactoryImpl.getInstance();
        ArrayList<ResourceAttribute> attrList = new ArrayList<ResourceAttribute>(2);
        ResourceAttribute nssAttr = crsFactory.create(ResourceType.NetStorageService.NAME.name(), nss.getName());

        ResourceAttribute startDep = m_crsResource.getAttribute(ResourceType.LocalResource.START_DEPENDENCIES.name());
        // Each dependency is merged into the existing attribute value instead of replacing it, so
        // other dependencies are kept.
        ResourceDependency.updateDependency(startDep, nssAttr, ResourceDependency.DepType.HARD_DEP, true);
        ResourceDependency.updateDependency(startDep, nssAttr, ResourceDependency.DepType.PULLUP_DEP, true);
        Trace.out("New START_DEPENDENCY=" + startDep.getValue());

        ResourceAttribute stopDep = m_crsResource.getAttribute(ResourceType.LocalResource.STOP_DEPENDENCIES.name());
        ResourceDependency.updateDependency(stopDep, nssAttr, ResourceDependency.DepType.HARD_DEP, true);
        Trace.out("New STOP_DEPENDENCY=" + stopDep.getValue());

        attrList.add(startDep);
        attrList.add(stopDep);
        // Both attributes are updated together in one request.
        m_crsResource.update(attrList);
      }
    }
    catch (SoftwareModuleException | CRSException e)
    {
      throw new ExportFSException(e);
    }
    catch (AlreadyExistsException ae)
    {
      // Dependencies are already in place.
      Trace.out("Start and stop dependencies were already set correctly");
    }
  }

  /**
   * Returns exactly two attributes, START_DEPENDENCIES and STOP_DEPENDENCIES, built from scratch
   * for the given ACFS and HAVIP. acfs must be non-null. A network storage service, if one exists,
   * adds hard and pull-up start entries and a hard stop entry.
   */
  private List<ResourceAttribute> generateExportDependencies(AsmClusterFileSystem acfs, String id)
      throws NotExistsException, ExportFSException {
    try {

      CRSFactoryImpl crsFactory = CRSFactoryImpl.getInstance();
      ArrayList<ResourceAttribute> attrList = new ArrayList<ResourceAttribute>(2);
      ResourceAttribute acfsAttr = crsFactory.create(
          ResourceType.AsmClusterFileSystem.NAME.name(), acfs.getName());

      ResourceAttribute exportAttr = crsFactory.create(
          ResourceType.ExportFS.NAME.name(),
          ResourceType.ExportFS.NAME.toString());

      ResourceDependency hardDep = crsFactory.createResourceDependency(
          acfsAttr, ResourceDependency.DepType.HARD_DEP);
      Trace.out("hardDep = " + ResourceDependency.toString(hardDep));

      ResourceDependency pullupDep = crsFactory.createResourceDependency(
          acfsAttr, ResourceDependency.DepType.PULLUP_DEP);
      Trace.out("pullupDep = " + ResourceDependency.toString(pullupDep));

      HANFSFactoryImpl hanfsfactImpl = HANFSFactoryImpl.getInstance();
      HAVIP havip = hanfsfactImpl.getHAVIP(id);
      ResourceDependency attractDep = crsFactory.createResourceDependency(
          crsFactory.create(ResourceType.HAVIP.NAME.name(), havip.getName()),
          ResourceDependency.DepType.ATTRACTION_DEP);
      Trace.out("attractDep = " + ResourceDependency.toString(attractDep));

      // The dispersion dependency targets the export type itself through the type modifier, so it
      // refers to other exports of this type rather than to one named resource.
      ResourceDependency dispersionDep = crsFactory.createResourceDependency(
          exportAttr, ResourceDependency.DepType.DISPERSION_DEP,
          ResourceDependency.DepModifier.TYPE_MODIFIER_DEP);
      Trace.out("dispersionDep = " + ResourceDependency.toString(dispersionDep));

      NetStorageService nss = null;
      ResourceDependency hardDep2 = null;
      boolean netStorageExists = false;
      try {
        // A missing network storage service is not an error; the dependency strings are then built
        // without it.
        nss = HANFSFactory.getInstance().getNetStorageService();
        netStorageExists = true;
      } catch (NotExistsException e) {
      }

      if(netStorageExists) {
        ResourceAttribute nssAttr = crsFactory.create(ResourceType.NetStorageService.NAME.name(),nss.getName());
        hardDep2 = crsFactory.createResourceDependency(nssAttr, ResourceDependency.DepType.HARD_DEP);
        ResourceDependency pullupDep2 = crsFactory.createResourceDependency(nssAttr, ResourceDependency.DepType.PULLUP_DEP);
        // Start order is ACFS hard and pull-up, then the storage service's hard and pull-up, then
        // HAVIP attraction, then export dispersion.
        attrList.add(crsFactory.create(ResourceType.LocalResource.START_DEPENDENCIES.name(), 
            ResourceDependency.toString(hardDep, pullupDep, hardDep2, pullupDep2, attractDep, dispersionDep)));
      }
      else {
        attrList.add(crsFactory.create(ResourceType.LocalResource.START_DEPENDENCIES.name(), 
            ResourceDependency.toString(hardDep, pullupDep, attractDep,
            dispersionDep))); 
      }

      // The stop dependency on the ACFS carries the intermediate modifier, unlike the plain hard
      // start dependency.
      ResourceDependency stopDep = crsFactory.createResourceDependency(
          crsFactory.create(ResourceType.AsmClusterFileSystem.NAME.name(),
              acfs.getName()), ResourceDependency.DepType.HARD_DEP,
          ResourceDependency.DepModifier.INTERMEDIATE_MODIFIER_DEP);
      Trace.out("stopDep = " + ResourceDependency.toString(stopDep));

      if (netStorageExists)
        attrList.add(crsFactory.create(ResourceType.LocalResource.STOP_DEPENDENCIES.name(),
                                       ResourceDependency.toString(stopDep, hardDep2)));
      else
        attrList.add(crsFactory.create(ResourceType.LocalResource.STOP_DEPENDENCIES.name(),
                                       ResourceDependency.toString(stopDep)));
      return attrList;
    } catch (CRSException e) {
      throw new ExportFSException(PrCeMsgID.EXPORTFS_RES_ADD_FAILED, e, m_nameAttr.getValue());
    } catch (SoftwareModuleException e) {
      throw new ExportFSException(PrCeMsgID.EXPORTFS_RES_ADD_FAILED, e, m_nameAttr.getValue());
    }
  }

  /**
   * NAME attribute the object was built from; its value is written as NAME in create and is used
   * as the resource name in error messages.
   */
  private ResourceAttribute m_nameAttr;
}
