package oracle.ops.verification.framework.network;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import oracle.ops.mgmt.nodeapps.IPAddressException;
import oracle.ops.mgmt.nodeapps.IPAddressUtil;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * This class will be used to store the properties of the network.
 */
public class NetworkInfo implements NetworkConstants 
{    
    /**
     * Parameters.
     */
    // Holds the Interface Name for e.g. eth0
    private String              m_interfaceName         =   "";
    // Holds the node name to which it belongs.
    private String              m_nodeName              =   null;
    // Holds the Subnet address in the form of InetAddress.
    private InetAddress         m_subnet                =   null;
    // Holds the Subnet mask address in the form of InetAddress.
    private InetAddress         m_subnetMask            =   null;
    // Holds the IP Address in the form of InetAddress.
    private InetAddress         m_ip                    =   null;
    // Holds the Network Type(PUBLIC/PRIVATE/ASM etc..) as a bit set.
    private int                 m_netType               =   0;
    // Holds the Address types like IPv4, IPv6 etc..
    private IPAddressUtil.IPAddrType m_AddressType;
    // Holds the status of the Interface.
    private int                 m_status                =   50;
    // Holds the Subnet Gateway address.
    private String              m_subnetGateway         =   null;
    // Holds the Default Gateway address.
    private String              m_defaultGateway        =   null;
    // Tells whether the given interface is logical or not.   
    private boolean             m_LogicalInterface      =   false;
    // Holds the Network Speed in MBPS.
    private float               m_networkSpeedInMbps;
    // Tells whether the Auto Negotiation is enabled or not.
    private boolean             m_autoNegotiationEnabled = false;
    // Tells whether this interface is deprecated or not.
    private boolean             m_deprecated            =   false;
    // Tells whether the Duplicate option is set to this interface or not.
    private boolean             m_duplicate             =   false;
    // Holds the Hardware Address of this Interface.
    private String              m_hardwareAddr          =   null;
    // Holds the MTU size in Bytes.
    private int                 m_mtuInBytes;
    // Holds the Hardware type of the Network Interface.
    private String              m_hardwareType          =   null;
    // Tells whether this ethernet logical option is a global or not.
    private boolean             m_isIfNameGlobal        =   false;
    // Holds the interface type(physical/global logical etc..)
    private String              m_ifScope               =   null;
    // Holds the IPMP Group information. 
    private String	            m_ipmpGroup; 
    // Tells whether the NIC File Exists or not.
    private boolean             m_isNICConfFileExists;
    // This list holds the configured subnet(s)
    protected List<InetAddress> m_configuredSubnetsList =   null;
    // Tells whether the network is monitored or not.
    private boolean             m_monitored             =   false;
    // This will store all the error/warning details foe this network.
    List<ErrorDescription>      m_errorList;
    // String to be used to display when any details is not known for e.g. Hardware Address could not be found.
    String                      UNKNOWN_STRING          =   "UNKNOWN";
    
    /**
     * Constructor.
     */
    public NetworkInfo()
    {

    }
    
    /**
     * Constructor.
     *
     * @param   interfaceName    This denotes the interface name.
     * @param   subnet           This denotes the subnet address.
     * @param   subnetMask       This denotes the subnetMask address.
     * @param   networkType      The type of the network of type NetworkType enum.
     */
    public NetworkInfo(String interfaceName, InetAddress subnet, InetAddress subnetMask, NetworkType networkType)
    {
        m_interfaceName     =   interfaceName;
        m_subnet            =   subnet;
        m_subnetMask        =   subnetMask;
        // Things which are stored in bit set need to do OR always as it holds multiple memberships.
        m_netType           |=   networkType.getValue();
    }

    /**
     * Constructor.
     *
     * @param   ip          This denotes the ip address.
     * @param   subnet      This denotes the subnet address.
     * @param   subnetMask  This denotes the subnetMask address.
     * @param   type        This denotes the type of the network.
     */
    public NetworkInfo(InetAddress ip, InetAddress subnet, InetAddress subnetMask, String type)
    {
        // Assign the same value to the ip.
        m_ip            =   ip;
        // Find the address type of the given ip address and store it.
        setIpAddressType(null);
        // Assign the same value to the subnet.
        m_subnet        =   subnet;
        // Assign the same type to the subnetMask.
        m_subnetMask    =   subnetMask;

        // A null type, or any unrecognised string, leaves the network marked UNKNOWN rather than
        // zero.
        if (type != null)
        {
            // Public
            if (type.equalsIgnoreCase(NetworkType.PUBLIC.toString())
                ||  type.equalsIgnoreCase("PUB"))
            {
                // Unlike the string form of setNetworkType, this constructor accepts a single type
                // and assigns it, so the result holds exactly one membership.
                m_netType   =   NetworkType.PUBLIC.getValue();
            }
            // Private
            else if (type.equalsIgnoreCase(NetworkType.PRIVATE.toString())
                ||  type.equalsIgnoreCase("PVT")
                ||  type.equalsIgnoreCase("CLUSTER_INTERCONNECT"))
            {
                m_netType   =   NetworkType.PRIVATE.getValue();                
            }
            // ASM
            else if (    type.equalsIgnoreCase("ASM")
                    ||   type.contains("ASM"))
            {
                // Any value containing "ASM" in upper case matches here, for example "ASM_PUBLIC",
                // but "asm_public" does not, because contains is case-sensitive while the
                // equalsIgnoreCase check only catches the exact word.
                m_netType   =   NetworkType.ASM.getValue();                
            }
            else
            {
                m_netType   =   NetworkType.UNKNOWN.getValue();                
            }
        }
        else
        {
            m_netType   =   NetworkType.UNKNOWN.getValue();
        }
    }
    
    /**
     * This method will be used to set the Interface Name for this Network Interface.
     *
     * @param   name This denotes the interface name.
     */
    public void setInterfaceName(String name)
    {
        // Blank names are ignored so the earlier name stays; the default is the empty string, not
        // null.
        if (VerificationUtil.isStringGood(name))
        {
            this.m_interfaceName = name;
        }
    }

    /**
     * This method will be used to get the Interface Name for this Network Interface.
     *
     * @return  Returns the interface name.
     */
    public String getInterfaceName()
    {
        return m_interfaceName;
    }
    
    /**
     * This method will be used to set the Subnet Address for this Network interface.
     *
     * @param   subnet  The subnet address.
     */
    public void setSubnet(InetAddress subnet)
    {
        if (subnet != null)
        {
            this.m_subnet = subnet;
        }
    }
    
    /**
     * This method will be used to set the Subnet Address for this Network interface.
     *
     * @param   subnet  The subnet address.
     */
    public void setSubnet(String subnet)
    {
        if (VerificationUtil.isStringGood(subnet))
        {
            // Only strings that pass isStringGood are converted; the stored subnet is the
            // utility's result for that string.
            this.m_subnet = NetworkUtility.getInetAddressFromString(subnet);
        }
    }
    
    /**
     * This method will be used to get the subnet address in the form of InetAddress.
     *
     * @return  Returns the subnet address in form of InetAddress.
     */
    public InetAddress getSubnet()
    {
        return this.m_subnet;
    }
    
    /**
     * This method will be used to get the subnet address in the form of String.
     *
     * @return  Returns the subnet address in form of String.
     */
    public String getSubnetAsString()
    {
        String subnetAsString = "";
        // A missing subnet gives the empty string here, whereas getIPAsString gives null;
        // getGenericNetworkValues maps both to UNKNOWN.
        if (this.m_subnet == null)
            return subnetAsString;
        
        subnetAsString = this.m_subnet.getHostAddress();
        return subnetAsString;
    }
    
    /**
     * This method will be used to set the Subnet Mask Address for this Network interface.
     *
     * @param   subnetMask  The subnetMask address.
     */
    public void setSubnetMask(InetAddress subnetMask)
    {
        if (subnetMask != null)
        {
            this.m_subnetMask = subnetMask;
        }        
    }
    
    /**
     * This method will be used to set the Subnet Mask Address for this Network interface.
     *
     * @param   subnetMask  The subnetMask address.
     */
    public void setSubnetMask(String subnetMask)
    {
        if (VerificationUtil.isStringGood(subnetMask))
        {
            this.m_subnetMask = NetworkUtility.getInetAddressFromString(subnetMask);
        }        
    }
    
    /**
     * This method will return the subnet mask address for this Network interface.
     *
     * @return  the subnet mask address.
     */
    public InetAddress getSubnetMask()
    {
        return this.m_subnetMask;
    }
    
    /**
     * This method will return the subnet mask address for this Network interface
     * in form of String.
     *
     * @return  the subnet mask address.
     */
    public String getSubnetMaskAsString()
    {
        if (this.m_subnetMask != null)
        {
            return this.m_subnetMask.getHostAddress();
        }
        else
        {
            return "";
        }
    }
    
    /**
     * This method will be used to set the IP Address for this Network interface.
     *
     * @param   ipAddress   The ip address.
     */
    public void setIP(InetAddress ipAddress)
    {
        if (ipAddress != null)
        {
            this.m_ip = ipAddress;
            // The address type is recomputed whenever the IP changes so the two stay consistent.
            setIpAddressType(null);
        }
    }
    
    /**
     * This method will be used to set the IP Address for this Network interface.
     *
     * @param   ipAddress   The ip address.
     */
    public void setIP(String ipAddress)
    {
        if (VerificationUtil.isStringGood(ipAddress))
        {
            // The stored IP is whatever the utility returns for this string; the type is then
            // derived from that stored value.
            this.m_ip = NetworkUtility.getInetAddressFromString(ipAddress);
            // If the parsed IP is null, setIpAddressType leaves the earlier address type in place.
            setIpAddressType(null);
        }
    }
    
    /**
     * This method will return the ip address for this Network interface.
     *
     * @return  Returns the ip address.
     */
    public InetAddress getIP()
    {
        return this.m_ip;
    }
    
    /**
     * This method will return the ip address for this Network interface in form of String.
     *
     * @return  Returns the ip address.
     */
    public String getIPAsString()
    {
        // Returns null when no IP is set, unlike the subnet and mask getters, which return an
        // empty string.
        String ipAsString = null;
        
        if (m_ip != null)
        {
            ipAsString = m_ip.getHostAddress(); 
        }
        return ipAsString;
    }
    
    /**
     * This method will be used to set the network type for this Network interface.
     *
     * @param   netType Network type as enum.
     */
    public void setNetworkType(NetworkType netType)
    {
        if (netType != null)
        {
            // A null type is ignored and the previous value kept; otherwise the whole bit set is
            // replaced with this single type.
            this.m_netType = netType.getValue();
        }
    }
    
    /**
     * This method will be used to set the network type for this Network interface.
     *
     * @param   netType Network type as integer value.
     */
    public void setNetworkType(int netType)
    {
	    // The raw bit set is stored as given, with no check that it holds only known network type
	    // bits.
	    m_netType = netType;
    }
    
    /**
     * This method will be used to set the network type for this Network interface.
     *
     * @param   networkTypeString Network type(s) as string.
     */
    public void setNetworkType(String networkTypeString)
    {
        // The type is reset to 0 first, so this replaces any earlier memberships instead of adding
        // to them; each recognised entry in the list is then OR-ed in.
        this.m_netType = 0;
        // For a list holding "PUB" and "PVT" the result is PUBLIC OR PRIVATE; a repeated entry
        // sets the same bit again and changes nothing.
        String list[] = VerificationUtil.string2strArr(networkTypeString);
        for (String networkType : list) 
        {
            // Network Type is known.
            if (VerificationUtil.isStringGood(networkType))
            {
                // Public
                if (networkType.equalsIgnoreCase(NetworkType.PUBLIC.toString())
                    ||  networkType.equalsIgnoreCase("PUB"))
                {
                    this.m_netType  |=   NetworkType.PUBLIC.getValue();
                }
                // Private
                else if (networkType.equalsIgnoreCase(NetworkType.PRIVATE.toString())
                    ||  networkType.equalsIgnoreCase("PVT")
                    ||  networkType.equalsIgnoreCase("CLUSTER_INTERCONNECT"))
                {
                    this.m_netType   |=  NetworkType.PRIVATE.getValue();                
                }
                // ASM
                else if (    networkType.equalsIgnoreCase("ASM")
                        ||   networkType.contains("ASM"))
                {
                    // Same case rule as in the constructor: "contains" matches "ASM" in upper case
                    // only.
                    this.m_netType  |=  NetworkType.ASM.getValue();                
                }
                else
                {
                    // An unrecognised entry adds the UNKNOWN bit alongside any known ones, so
                    // "PUB,foo" yields PUBLIC OR UNKNOWN.
                    this.m_netType  |=  NetworkType.UNKNOWN.getValue();                
                }
            }
        }
    }
    
    /**
     * This method will be used to get the network type.
     *
     * @return  Network type as integer value.
     */
    public int getNetworkType()
    {
        return this.m_netType;
    }
    
    /**
     * This method will be used to get the network type. 
     *
     * @return  Network type as String..
     */
    public String getNetworkTypeAsString()
    {
        return NetworkType.getStringValue(m_netType);
    }
    
    /*******************************
     * Ip Address Type Related APIs.
     *      I.E.
     *      IPv4
     *      IPv6.
     ******************************/
     
    /**
     * This method will be used to set the ip address type. If null is given, the type
     * is derived from the current ip address.
     *
     * @param   ipAddressType   Ip address type for e.g. IPv4, IPv6 etc..
     */
    public void setIpAddressType(IPAddressUtil.IPAddrType ipAddressType)
    {
        // Passing null asks for the type to be derived from the current IP; with no IP set, the
        // earlier type stays unchanged.
        if (ipAddressType == null)
        {
            // Before setting the address type the IP should not be null.
            if (this.m_ip != null)
            {
                try
                {
                    // The address is passed in its textual form, so the type reflects the literal,
                    // such as IPv4 or IPv6, without a name lookup.
                    this.m_AddressType =  IPAddressUtil.getAddrTypeFromAddressOrName(m_ip.getHostAddress());
                }
                catch (IPAddressException ip_ex)
                {
                    // On failure the previous address type is kept and only a trace line is
                    // written, so callers see a stale or null type rather than an exception.
                    Trace.out("Exception while getting the address type for the address" + m_ip.getHostAddress());
                }
            }
        }
        else
        {
            this.m_AddressType  =   ipAddressType;        
        }
    }
    
    /**
     * This method will be used to get the ip address type.
     *
     * @return  Ip address type for e.g. IPv4, IPv6 etc..
     */
    public IPAddressUtil.IPAddrType getIpAddressType()
    {
        return this.m_AddressType;
    }
    
    /**
     * This method will be used to get the ip address type in the form of String.
     *
     * @return  Ip address type for e.g. IPv4, IPv6 etc..
     */
    public String getIpAddressTypeAsString()
    {
        // No address type yet, because no IP was set or detection failed, is reported as the
        // UNKNOWN string.
        if (this.m_AddressType == null)
        {
            return this.UNKNOWN_STRING;
        }
        return this.m_AddressType.toString();
    }
    
    /**
     * This method will be used to set the status for this Network Interface.
     *
     * @param   interfaceStatus This is the status value of the interface.
     */
    public void setStatus(int interfaceStatus)
    {
        this.m_status = interfaceStatus;
    }
    
    /**
     * This method will be used to get the status for this Network Interface.
     *
     * @return the m_status The status of the Network Interface.
     */
    public int getStatus()
    {
        return this.m_status;
    }
    
    /**
     * This method will be used to set the subnet gateway.
     *
     * @param   subnetGw    This denotes the subnet gateway.
     */
    public void setSubnetGateway(InetAddress subnetGw)
    {
        if (subnetGw != null)
        {
            // Gateways are kept as text, so an InetAddress is reduced to its host address string
            // at set time.
            this.m_subnetGateway    = subnetGw.getHostAddress();
        }
    }
    
    /**
     * This method will be used to set the subnet gateway.
     *
     * @param   subnetGw    This denotes the subnet gateway.
     */
    public void setSubnetGateway(String subnetGw)
    {
        if (VerificationUtil.isStringGood(subnetGw))
        {
            this.m_subnetGateway = subnetGw;
        }
    }
    
    /**
     * This method will be used to get the subnet gateway as InetAddress.
     *
     * @return  The subnet gateway in the form of InetAddress.
     */
    public InetAddress getSubnetGatewayAsInetAddress()
    {
        // The stored text is converted on every call, so the result follows whatever the utility
        // returns for a null or unparsable gateway.
        return NetworkUtility.getInetAddressFromString(this.m_subnetGateway);

    }
    
    /**
     * This method will be used to get the subnet gateway as String.
     *
     * @return  The subnet gateway in the form of String.
     */
    public String getSubnetGatewayAsString()
    {
        return this.m_subnetGateway;
    }
    
    /**
     * This method will be used to set the default gateway.
     *
     * @param   defaultGw    This denotes the default gateway.
     */
    public void setDefaultGateway(InetAddress defaultGw)
    {
        if (defaultGw != null)
        {
            this.m_defaultGateway    = defaultGw.getHostAddress();
        }
    }
    
    /**
     * This method will be used to set the default gateway.
     *
     * @param   defaultGw    This denotes the default gateway.
     */
    public void setDefaultGateway(String defaultGw)
    {
        if (VerificationUtil.isStringGood(defaultGw))
        {
            this.m_defaultGateway = defaultGw;
            // The converted address is discarded here; the gateway is kept only as the original
            // string.
            NetworkUtility.getInetAddressFromString(defaultGw);
        }
    }
    
    /**
     * This method will be used to get the default gateway as InetAddress.
     *
     * @return  The default gateway in the form of InetAddress.
     */
    public InetAddress getDefaultGatewayAsInetAddress()
    {
        return NetworkUtility.getInetAddressFromString(this.m_defaultGateway);
    }
    
    /**
     * This method will be used to get the default gateway as String.
     *
     * @return  The default gateway in the form of String.
     */
    public String getDefaultGatewayAsString()
    {
        return this.m_defaultGateway;
    }
    
    /**
     * This method will be used to set whether the given interface name is a logical interface or not.
     *
     * @param   isLogicalInterface  True if it is a logical interface.
     */
    public void setLogicalInterface(boolean isLogicalInterface)
    {
        this.m_LogicalInterface = isLogicalInterface;
    }
 
    /**
     * This method will be used to get whether the given interface name is a logical interface or not.
     *
     * @return True if it is a logical interface.
     */
    public boolean isLogicalInterface()
    {
        return this.m_LogicalInterface;
    }
   
    /**
     * This method will be used set the network speed in MBPS for this interface.
     *
     * @param   networkSpeedInMbps  The network speed in MBPS.
     */
    public void setNetworkSpeedInMbps(float networkSpeedInMbps)
    {
        this.m_networkSpeedInMbps = networkSpeedInMbps;
    }
    
    /**
     * This method will be used get the network speed in MBPS for this interface.
     *
     * @return  The network speed in MBPS.
     */
    public float getNetworkSpeedInMbps()
    {
        return this.m_networkSpeedInMbps;
    }
    
    /**
     * This method will be used to set whether the auto negotiation should be enabled
     * for the given interface or not.
     *
     * @param   autoNegotiationEnabled  The boolean value.
     */
    public void setAutoNegotiationEnabled(boolean autoNegotiationEnabled)
    {
        this.m_autoNegotiationEnabled = autoNegotiationEnabled;
    }
    
    /**
     * This method will be used to check whether the auto negotiation is enabled for this interface or not.
     *
     * @return  returns whether the auto negotiation is enabled or not.
     */
    public boolean isAutoNegotiationEnabled()
    {
        return this.m_autoNegotiationEnabled;
    }
    
    /**
     * This method will be used to as per the whether or not this interface is deprecated 
     *
     * @param   deprecated  The boolean value of whether it is deprecated or not.
     */
    public void setDeprecated(boolean deprecated)
    {
        this.m_deprecated = deprecated;
    }
    
    /**
     * This method will be used to check whether or not this interface is deprecated.
     *
     * @return  returns whether it is deprecated or not.
     */
    public boolean isDeprecated()
    {
        return this.m_deprecated;
    }
    
    /**
     * This method will be used as per whether or not the duplicate setting is specified to
     * this interface or not.
     *
     * @param   isDuplicate The boolean value of whether duplicate option is set.
     */
    public void setDuplicate(boolean isDuplicate)
    {
        this.m_duplicate = isDuplicate;
    }
    
    /**
     * This method will be used to check whether or not this duplicate option is set to this interface.
     *
     * @return  returns whether duplicate option is set or not.
     */
    public boolean isDuplicateOptionSet()
    {
        return this.m_duplicate;
    }
    
    /**
     * This mehod will be used to set the hardware or mac address to this interface.
     *
     * @param   hwAddress   The mac address of this interface.
     */
    public void setMacAddress(String hwAddress)
    {
        if (VerificationUtil.isStringGood(hwAddress))
        {
            this.m_hardwareAddr = hwAddress;
        }
    }
    
    /**
     * This mehod will be used to get the hardware or mac address to this interface.
     *
     * @return The mac address of this interface.
     */
    public String getMacAddress()
    {
        return this.m_hardwareAddr;
    }
    
    /**
     * This method will be used to set the MTU size in Bytes.
     *
     * @param   mtuInBytes    The MTU size in Bytes of this interface.
     */
    public void setMTU(int mtuInBytes)
    {
        this.m_mtuInBytes = mtuInBytes;
    }
    
    /**
     * This method will be used to get the MTU size in Bytes.
     *
     * @return The MTU size in Bytes of this interface.
     */
    public int getMTU()
    {
        return this.m_mtuInBytes;
    }
    
    /**
     * This method will be used to set the Hardware Type for this Network Interface.
     *
     * @param   hardwareType    The Hardware Type.
     */
    public void setHardwareType(String hardwareType)
    {
        if (VerificationUtil.isStringGood(hardwareType))
        {
            this.m_hardwareType = hardwareType;
        }
    }
    
    /**
     * This method will be used to get the Hardware Type for this Network Interface.
     *
     * @return The Hardware Type.
     */
    public String getHardwareType()
    {
        return this.m_hardwareType;
    }
    
    /**
     * This method will be used to set the global logical interface option to this Network Interface.
     *
     * @param   isGlobalLogicalInterface    Should be set to true if it is a global logical interface.
     */
    public void setIfNameGlobalLogicalInterface(boolean isGlobalLogicalInterface)
    {
        this.m_isIfNameGlobal = isGlobalLogicalInterface;
    }
    
    /**
     * This method will be used to check whether the given interface is global logical interface.
     *
     * @return  true if it is a global logical interface else false.
     */
    public boolean isIfNameGlobalLogicalInterface()
    {
        return this.m_isIfNameGlobal;
    }
    
    /**
     * This method will be used to set the interface scope for this Network Interface.
     *
     * @param   ifScope    The interface scope.
     */
    public void setInterfaceScope(String ifScope)
    {
        if (VerificationUtil.isStringGood(ifScope))
        {
            this.m_ifScope = ifScope;
        }
    }
    
    /**
     * This method will be used to get the interface scope for this Network Interface.
     *
     * @return the The interface scope.
     */
    public String getInterfaceScope()
    {
        return this.m_ifScope;
    }
    
    /**
     * This method will be used to set the node name for this Network Interface.
     *
     * @param   nodeName    The node name this interface belongs to.
     */
    public void setNodeName(String nodeName)
    {
        if (VerificationUtil.isStringGood(nodeName))
        {
            this.m_nodeName = nodeName;
        }
    }
    
    /**
     * This method will be used to get the node name for this Network Interface.
     *
     * @return  the node name this interface belongs to.
     */
    public String getNodeName()
    {
        return this.m_nodeName;
    }
    
    /**
     * This method will be used to, as per whether NIC File exists an not, set as true or false.
     *
     * @param   exists  The True if NIC File exists else False.
     */
    public void setNICConfFileExists(boolean exists)
    {
        this.m_isNICConfFileExists = exists;
    }
    
    /**
     * This method will be used to check whether NIC File exists or not.
     *
     * @return  True if NIC File exists else False.
     */
    public boolean isNICConfFileExists()
    {
        return this.m_isNICConfFileExists;
    }
    
    /**
     * This method will be used to set the IPMP group for this Network Interface.
     *
     * @param   group    The group name this interface belongs to.
     */
    public void setGroupName(String group)
    {
        // Unlike the other string setters, this one stores null or blank values as given.
        m_ipmpGroup = group;
    }
    
    /**
     * This method will be used to get the IPMP group for this Network Interface.
     *
     * @return the group name this interface belongs to.
     */
    public String getGroupName()
    {
        return this.m_ipmpGroup;
    }
    
    /**
     * This method will be used to get the subnet list.
     *
     * @return  A list having the configured subnets.
     */
    public List<InetAddress> getConfiguredSubnets()
    {
        // Returns the live list, not a copy, so callers share and can change it; it is null until
        // a subnet is added.
        return m_configuredSubnetsList;
    }
    
    /**
     * This method will be used to add a subnet address if it is not already present.
     *
     * @param   subnetAddress   This denotes the subnet address.
     * 
     */
    public void addConfiguredSubnet(InetAddress subnetAddress)
    {
        if (subnetAddress != null)
        {
            // The list is created with the first subnet; duplicates are rejected through
            // InetAddress.equals, so each subnet appears at most once.
            if (m_configuredSubnetsList == null)
                m_configuredSubnetsList = new ArrayList<InetAddress>();
            if (!m_configuredSubnetsList.contains(subnetAddress))
            {
                m_configuredSubnetsList.add(subnetAddress);
            }
        } 
    }
    
    /**
     * This method will be used to get the subnet list.
     *
     * @return  A list having the configured subnets.
     */
    public List<InetAddress> getConfiguredSubnetList()
    {
        return m_configuredSubnetsList;
    }
    
    /**
     * This method will be used to get the subnet list as a string.
     *
     * @return  A string of subnets, null if there is no list.
     */
    public String getConfiguredSubnetListAsString()
    {
        // Returns null when there is no list, which getIPMPNetworkValues then shows as UNKNOWN.
        String subnetList = null;
        if (m_configuredSubnetsList != null)
        {
            subnetList = NetworkUtility.inetAddressCollectionToString(m_configuredSubnetsList);
        }
        
        return subnetList;
    }
    
    /**
     * This method will be used to set some option to this Network Interface, say network is monitored or not.
     *
     * @param   monitored If this is true it means the network is being monitored else not.
     */
    public void setMonitoredOption(boolean monitored)
    {
        this.m_monitored = monitored;
    }
    
    /**
     * This method will be used to check whether the network is monitored or not.
     *
     * @return  If it is true it means the network is being monitored else not.
     */
    public boolean isMonitorOptionSet()
    {
        return this.m_monitored;
    }
    
    /**
     * This mehod will be used to get all the generic parameters for this network interface.
     *
     * @return This returns all the generic parameters.
     */
    public String getGenericNetworkValues()
    {
        String value;
        StringBuffer networkDetails = new StringBuffer();

        // Add the Network Details Header Info
        networkDetails.append("Generic Network Parameters: " + VerificationUtil.LINE_SEPARATOR);

        // Add interface name.
        value = this.getInterfaceName();
        if (!VerificationUtil.isStringGood(value))
            value = this.UNKNOWN_STRING;

        networkDetails.append("Name: " + value + VerificationUtil.LINE_SEPARATOR);

        // Add interface IP.
        value = this.getIPAsString();
        if (!VerificationUtil.isStringGood(value))
            value = this.UNKNOWN_STRING;
        networkDetails.append("IP Address: " + value + VerificationUtil.LINE_SEPARATOR);

        value = this.getIpAddressTypeAsString();
        if (!VerificationUtil.isStringGood(value))
            value = this.UNKNOWN_STRING;

        networkDetails.append("IP Address Type: " + value + VerificationUtil.LINE_SEPARATOR);

        // Add interface subnet.
        value = this.getSubnetAsString();
        if (!VerificationUtil.isStringGood(value))
            value = this.UNKNOWN_STRING;

        networkDetails.append("Subnet: " + value + VerificationUtil.LINE_SEPARATOR);

        // Add interface subnet mask.
        value = this.getSubnetMaskAsString();
        if (!VerificationUtil.isStringGood(value))
            value = this.UNKNOWN_STRING;

        networkDetails.append("Subnet Mask: " + value + VerificationUtil.LINE_SEPARATOR);

        // Add interface Default Gateway.
        value = this.getDefaultGatewayAsString();
        if (!VerificationUtil.isStringGood(value))
            value = this.UNKNOWN_STRING;

        networkDetails.append("Default Gateway: " + value + VerificationUtil.LINE_SEPARATOR);

        // Add Subnet Gateway.
        value = this.getSubnetGatewayAsString();
        if (!VerificationUtil.isStringGood(value))
            value = this.UNKNOWN_STRING;

        networkDetails.append("Subnet Gateway: " + value + VerificationUtil.LINE_SEPARATOR);

        // Add Network Type.
        value = this.getNetworkTypeAsString();
        if (!VerificationUtil.isStringGood(value))
            value = this.UNKNOWN_STRING;

        networkDetails.append("Network Type: " + value + VerificationUtil.LINE_SEPARATOR);

        // Add Mac Address
        value = this.getMacAddress();
        if (!VerificationUtil.isStringGood(value))
            value = this.UNKNOWN_STRING;

        networkDetails.append("Hardware Address: " + value + VerificationUtil.LINE_SEPARATOR);

        // Add Hardware Type
        networkDetails.append("Hardware Type: " + this.getHardwareType() + VerificationUtil.LINE_SEPARATOR);

        // Add Status
        networkDetails.append("Status: " + this.getStatus() + VerificationUtil.LINE_SEPARATOR);

        // Add Network Speed In MBPS
        networkDetails.append("Network Speed(Mbps): " + this.getNetworkSpeedInMbps() + VerificationUtil.LINE_SEPARATOR);

        // Add MTU in bytes
        networkDetails.append("MTU(Bytes): " + this.getMTU() + VerificationUtil.LINE_SEPARATOR);

        // Add logical info
        networkDetails.append("Is Logical?: " + this.isLogicalInterface() + VerificationUtil.LINE_SEPARATOR);

        // Add deprecated info
        networkDetails.append("Is Deprecated?: " + this.isDeprecated() + VerificationUtil.LINE_SEPARATOR);

        // Add Duplicate info
        networkDetails.append("Is Duplicate?: " + this.isDuplicateOptionSet() + VerificationUtil.LINE_SEPARATOR);
           
        return networkDetails.toString();
    }
    
    /**
     * This method will be used to get the network properties in the form of String.
     * 
     * @return The network properties.
     */
    @Override
    public String toString()
    {
        StringBuffer stringValues = new StringBuffer();
        stringValues.append("< ");
        // The whole generic report is wrapped in angle brackets; the IPMP values are not part of
        // toString.
        stringValues.append(getGenericNetworkValues());
        stringValues.append(" >");
        return stringValues.toString();
    }
    
    /**
     * This mehod will be used to get all the ipmp parameters for this network interface.
     *
     * @return This returns all the ipmp parameters.
     */
    public String getIPMPNetworkValues()
    {
        String value;
        StringBuffer networkDetails = new StringBuffer();

        // Add the Network Details Header Info
        networkDetails.append("IPMP Network Parameters: " + VerificationUtil.LINE_SEPARATOR);
        
        // Add NIC Config file info
        networkDetails.append("Is NIC Config File Exists?: " + this.isNICConfFileExists() + VerificationUtil.LINE_SEPARATOR);

        // Add interface IPMP Group Name.
        value = this.getGroupName();
        if (!VerificationUtil.isStringGood(value))
            value = this.UNKNOWN_STRING;

        networkDetails.append("Group Name: " + value + VerificationUtil.LINE_SEPARATOR);

        // Add interface Configured Subnet List.
        value = this.getConfiguredSubnetListAsString();
        if (!VerificationUtil.isStringGood(value))
            value = this.UNKNOWN_STRING;

        networkDetails.append("Configured Subnet List: " + value + VerificationUtil.LINE_SEPARATOR);
        
        return networkDetails.toString();
    }
    
    /**
     * This method will be used to get error if any found for this network interface.
     * 
     * @return error value. Null if no error.
     */
    public List<ErrorDescription> getAllErrorDetails() 
    {
        // Returns the live list, which is null until an error is added.
        return m_errorList;
    }
    
    /**
     * This method will be used to add an error description for an network interface.
     * 
     * @param errDesc    
     *      The error description.
     */
    public void addErrorDesc(ErrorDescription errDesc) 
    {
        // The error list is created with the first error.
        if (m_errorList == null)
            m_errorList = new ArrayList<ErrorDescription>();
        m_errorList.add(errDesc);
    }
    
    /**
     * This method will be used to set the error value for an network interface.
     * 
     * @param errDescList    
     *      The list of error description.
     */
    public void setError(List<ErrorDescription> errDescList) 
    {
        // Despite its name, this appends to the existing list rather than replacing it.
        if (m_errorList == null)
            m_errorList = new ArrayList<ErrorDescription>();
        m_errorList.addAll(errDescList);
    }
    
    /**
     * This method will be used to get the host name to which this network interface is attached.
     *
     * @return m_ip.getHostName()
     */
    public String getHostName()
    {
	    // Requires an IP to be set, otherwise this throws a NullPointerException;
	    // InetAddress.getHostName may trigger a reverse name lookup.
	    return m_ip.getHostName();
    }

    // add equals and hashcode for Network Info Object.
    /**
     * This mehod will be used to determine equality for Network Info object.
     * 
     * @param obj
     *      This is object to be compared with this object for equality.
     * 
     * @return 
     *      Returns true is both the objects has same values, else false. 
     */
    @Override
    public boolean equals(Object obj) 
    {
        // The instanceof test already rejects null; the explicit null check only makes that case
        // plain.
        if ( (obj == null) || !(obj instanceof NetworkInfo))
        {
            return false;
        }

        if (this == obj)
        {
            return true;
        }

        NetworkInfo network = (NetworkInfo) obj;
        
        // Two objects match only when interface name, node name, IP, subnet, subnet mask and
        // hardware address are all non-null and equal, so an object with any of these unset is
        // never equal to another object, though it is always equal to itself.
        return    (    (m_interfaceName != null)
                    && (network.m_interfaceName != null)
                    && m_interfaceName.equalsIgnoreCase(network.m_interfaceName)    
               
                    && (m_nodeName != null)
                    && (network.m_nodeName != null)
                    && m_nodeName.equals(network.m_nodeName)
                          
                    && (m_ip != null)
                    && (network.m_ip != null)
                    && m_ip.equals(network.m_ip)
                
                    && (m_subnet != null)
                    && (network.m_subnet != null)
                    && m_subnet.equals(network.m_subnet)
                
                    && (m_subnetMask != null)
                    && (network.m_subnetMask != null)
                    && m_subnetMask.equals(network.m_subnetMask)
                                          
                    && (m_hardwareAddr != null)
                    && (network.m_hardwareAddr != null)
                    && m_hardwareAddr.equalsIgnoreCase(network.m_hardwareAddr)
                    );
    }

    /**
     * This mehod will be used to get hashcode for Network Info object.
     *
     * This method has been overriden becoz when overriding equals it is mandatory to
     * overwrite hashCode to ensure consistency when java hash the objects in collection.
     *  
     * @return 
     *      Returns the same hashcode for every object.
     */
    @Override
    public int hashCode() 
    {    
        // ideally we should return hashcode based on the primary key which is interface name
        // and ip.
        return 0;
    }
}
