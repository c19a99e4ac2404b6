package oracle.cluster.impl.nodeapps;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import oracle.cluster.cmdtools.OIFCFGResult;
import oracle.cluster.common.CSSMode;
import oracle.cluster.common.InterfaceType;
import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.crs.CRSException;
import oracle.cluster.crs.CRSResource;
import oracle.cluster.deployment.ClusterwareInfo;
import oracle.cluster.home.Home;
import oracle.cluster.home.HomeException;
import oracle.cluster.home.HomeFactory;
import oracle.cluster.impl.crs.CRSEntity;
import oracle.cluster.impl.crs.CRSFactoryImpl;
import oracle.cluster.impl.crs.CRSResourceImpl;
import oracle.cluster.impl.crs.Filter;
import oracle.cluster.impl.crs.ResourceAttribute;
import oracle.cluster.impl.crs.ResourceDependency;
import oracle.cluster.impl.crs.ResourceLiterals;
import oracle.cluster.impl.crs.ResourceType;
import oracle.cluster.impl.network.GlobalNetworkClassificationImpl;
import oracle.cluster.impl.network.SubnetImpl;
import oracle.cluster.install.InstallException;
import oracle.cluster.network.DHCPServerType;
import oracle.cluster.network.GlobalNetworkClassification;
import oracle.cluster.network.NetworkAdapter;
import oracle.cluster.network.Subnet;
import oracle.cluster.nodeapps.EONS;
import oracle.cluster.nodeapps.EONSException;
import oracle.cluster.nodeapps.Endpoints;
import oracle.cluster.nodeapps.InvalidFileException;
import oracle.cluster.nodeapps.Listener;
import oracle.cluster.nodeapps.ListenerException;
import oracle.cluster.nodeapps.ListenerType;
import oracle.cluster.nodeapps.Network;
import oracle.cluster.nodeapps.NetworkException;
import oracle.cluster.nodeapps.ONS;
import oracle.cluster.nodeapps.ONSException;
import oracle.cluster.nodeapps.VIP;
import oracle.cluster.nodeapps.VIPException;
import oracle.cluster.resources.PrCcMsgID;
import oracle.cluster.resources.PrCfMsgID;
import oracle.cluster.resources.PrChMsgID;
import oracle.cluster.resources.PrCnMsgID;
import oracle.cluster.resources.PrCrMsgID;
import oracle.cluster.resources.PrCtMsgID;
import oracle.cluster.server.Node;
import oracle.cluster.server.ServerException;
import oracle.cluster.server.ServerFactory;
import oracle.cluster.util.AlreadyDisabledException;
import oracle.cluster.util.AlreadyEnabledException;
import oracle.cluster.util.AlreadyExistsException;
import oracle.cluster.util.AlreadyRunningException;
import oracle.cluster.util.AlreadyStoppedException;
import oracle.cluster.util.CompositeOperationException;
import oracle.cluster.util.NotExistsException;
import oracle.cluster.util.UpgradeException;
import oracle.net.config.AddressConfig;
import oracle.net.config.AddressListConfig;
import oracle.net.config.Config;
import oracle.net.config.ConfigException;
import oracle.net.config.DescriptionConfig;
import oracle.net.config.DescriptionListConfig;
import oracle.net.config.Profile;
import oracle.net.config.ProfileException;
import oracle.net.config.SOExceptionConfig;
import oracle.net.config.SchemaObjectConfig;
import oracle.net.config.Service;
import oracle.net.config.ServiceAlias;
import oracle.net.config.ServiceAliasException;
import oracle.net.nl.InvalidSyntaxException;
import oracle.net.nl.NLException;
import oracle.net.nl.NLParamParser;
import oracle.net.nl.NVPair;
import oracle.ops.mgmt.cluster.Cluster;
import oracle.ops.mgmt.cluster.ClusterCmd;
import oracle.ops.mgmt.cluster.ClusterException;
import oracle.ops.mgmt.cluster.Constants;
import oracle.ops.mgmt.cluster.RemoteFileOperationException;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.command.node.PortAvailableCommand;
import oracle.ops.mgmt.has.ClusterUtil;
import oracle.ops.mgmt.has.ClusterUtilException;
import oracle.ops.mgmt.has.Util;
import oracle.ops.mgmt.has.UtilException;
import oracle.ops.mgmt.nativesystem.NativeResult;
import oracle.ops.mgmt.nodeapps.IPAddressException;
import oracle.ops.mgmt.nodeapps.IPAddressUtil;
import oracle.ops.mgmt.nodeapps.IPAddressUtil.IPAddrType;
import oracle.ops.mgmt.nodeapps.NodeException;
import oracle.ops.mgmt.nodeapps.VIPAddress;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.util.Utils;
import oracle.supercluster.common.SCDiscoveryMethod;

public class NodeAppsFactoryImpl {
    private NodeAppsFactoryImpl() throws SoftwareModuleException {
    }

    public static synchronized NodeAppsFactoryImpl getInstance()
            throws SoftwareModuleException {
        if (null == s_instance) {
            s_instance = new NodeAppsFactoryImpl();
        }
        return (s_instance);
    }

    /**
     * Create a network
     *
     * @param netNum     The network number (for resource naming)
     * @param dhcpServerType DHCP for IPv4, AUTOCONFIG for autoconfig of IPv6
     * @param netmask    The network netmask
     * @param subnet     The network subnet
     * @param ifList       List of interfaces on which the network should be started
     * @param pingTargets List of IP addresses/names used to ping to
     *                    ensure reachabilty of this network
     * @param version     The version of the network
     * @throws AlreadyExistsException If a network resource with the specified
     *                                number already exists
     * @throws NetworkException
     * @return An implementation of Network interface with the specified name
     * and an associated resource with it.
     */
    public Network createNetwork(String netNum,
                                 DHCPServerType dhcpServerType,
                                 String netmask,
                                 String subnet,
                                 String[] ifList,
                                 String[] pingTargets,
                                 Version version,
                                 boolean isLeaf)
            throws AlreadyExistsException, NetworkException {
        try {
            // Leaf networks are validated before anything is created, so a rejected leaf network
            // leaves no resource behind.
            if (isLeaf) {
                validateLeafNW(Integer.parseInt(netNum));
            }
        } catch (NumberFormatException nfe)
        {
            throw new NetworkException(PrCcMsgID.INVALID_VALUE_FOR_PARAM,
                    NET_NUM, netNum);
        }


        try {
            // Building the resource handle does not create anything. The resource itself is
            // created by NetworkImpl.create, which raises AlreadyExistsException for a taken
            // number.
            NetworkImpl networkImpl =
                    new NetworkImpl(CRSFactoryImpl.getInstance().create(
                            ResourceType.Network.NAME.name(),
                            NetworkImpl.getResourceName(netNum)));
            GlobalNetworkClassificationImpl gnwcls =
                    new GlobalNetworkClassificationImpl(subnet, netmask,
                            ifList);
            networkImpl.create(dhcpServerType, gnwcls, pingTargets, version, isLeaf);

            return (networkImpl);
        }
        catch (CRSException e) {
            throw new NetworkException(e);
        }
    }

    public GlobalNetworkClassification getGlobalNetworkClassification(
            String subnet, String netmask, String[] interfaces) {
        return (new GlobalNetworkClassificationImpl(subnet, netmask,
                interfaces));

    }

    public GlobalNetworkClassification getGlobalNetworkClassification(
            String subnet) {
        return (new GlobalNetworkClassificationImpl(subnet, null, null));
    }

    /**
     * Given the network number get the network object.
     *
     * @param netNum Network number
     * @throws NotExistsException If the network with the number cannot be
     *                            found
     * @throws NetworkException if there was an error getting the resource
     *                            handler
     * @return An implementation of the Network interface for the
     * associated network number.
     */
    public Network getNetwork(String netNum)
            throws NotExistsException, NetworkException{
        try {
            NetworkImpl network = new NetworkImpl(CRSFactoryImpl.getInstance().create(
                    ResourceType.Network.NAME.name(),
                    NetworkImpl.getResourceName(netNum)));

            // Reading the resource forces the lookup now, so a missing network surfaces here as
            // NotExistsException instead of on first use.
            network.crsResource();

            return (network);
       }
       catch (CRSException e) {
            throw new NetworkException(e);
        } catch (SoftwareModuleException e) {
            throw new NetworkException(e);
       }
    }

    /**
     * Find a network that matches the network number and its global network
     * classification.
     *
     * @param netNum Network resource number
     * @param gnwcls Global network classification
     * @return Network object
     * @throws NotExistsException if the network cannot be found
     * @throws NetworkException - for generic errors
     */
    public Network getNetwork(int netNum, GlobalNetworkClassification gnwcls)
            throws NotExistsException, NetworkException {
        // Looks up network netNum and checks that the caller's classification agrees with it.
        // Every disagreement is a NetworkException that names both sides.
        Network nw = null;
        List<Network> nwList;
        try {
            nwList = getNetworks();
        } catch (NotExistsException e) {
            // No networks at all is treated like no match, so the method ends in
            // NotExistsException rather than propagating the lookup failure.
            nwList = null;
        }
        if (nwList != null) {
          // The scan stops at the first network with the requested number. Conflict checks against
          // other networks apply only to those visited before it.
          for (Network currNetwork : nwList) {
             if (currNetwork.getNumber() == netNum) {
                 // Matching resource is found but it's possible that the subnet/netmask
                 // provided by the user doesn't match the ones found in the existing resource.
                 // Throw an exception in that case.
                 ClusterwareInfo clusterwareInfo = new ClusterwareInfo();
                 boolean isOPCEnv = false;
                 try {
                     isOPCEnv = clusterwareInfo.isOPCEnv();
                 } catch (InstallException ie) {
                     Trace.out("Error detecting if OPC env. Details:\n" + ie.getMessage());
                     throw new NetworkException(PrCnMsgID.GET_NEWTORK_FAILED, ie);
                 }

                 // In OPC environments the subnet and netmask of an existing network are not
                 // compared at all.
                 if (!isOPCEnv) {
                     Subnet gnwclsSubnet = gnwcls.subNet();
                     // A subnet mismatch is reported only for the address family the caller
                     // supplied. The name is checked before the netmask, so a caller sees the name
                     // difference first.
                     if (!currNetwork.compareSubnet(gnwclsSubnet)) {
                         if (gnwclsSubnet.getIPAddrType() == IPAddressUtil.IPAddrType.IPv4) {
                             Subnet ipv4Subnet = currNetwork.subnet();

                             if (!ipv4Subnet.getName().equals(gnwclsSubnet.getName())) {
                                 throw new NetworkException(PrCnMsgID.NETWORK_SUBNET_DIF,
                                         netNum, gnwclsSubnet.getName(), ipv4Subnet.getName());
                             } else if (!ipv4Subnet.subnetMaskAsStr().equals(gnwclsSubnet.subnetMaskAsStr())) {
                                 throw new NetworkException(PrCnMsgID.NETWORK_NETMASK_DIF,
                                         netNum, gnwclsSubnet.subnetMaskAsStr(), ipv4Subnet.subnetMaskAsStr());
                             }
                         } else if (gnwclsSubnet.getIPAddrType() == IPAddressUtil.IPAddrType.IPv6) {
                             Subnet ipv6Subnet = currNetwork.subnet_ipv6();

                             if (!ipv6Subnet.getName().equals(gnwclsSubnet.getName())) {
                                 throw new NetworkException(PrCnMsgID.NETWORK_SUBNET_DIF,
                                         netNum, gnwclsSubnet.getName(), ipv6Subnet.getName());
                             } else if (!currNetwork.subnet_ipv6().subnetMaskAsStr().equals(gnwcls.subNet().subnetMaskAsStr())) {
                                 throw new NetworkException(PrCnMsgID.NETWORK_NETMASK_DIF,
                                         netNum, gnwclsSubnet.subnetMaskAsStr(), ipv6Subnet.subnetMaskAsStr());
                             }
                         }
                     }
                 }

                 // Adapters are compared only when some were given.
                 if (gnwcls.networkAdapters().size() != 0) {
                     // If adapter name doesn't match, then throw an exception.
                     if (!currNetwork.compareAdapters(gnwcls.networkAdapters())) {
                        Trace.out("Adapters are not the same.");
                        // The adapter names are joined with '|' only to build the error message.
                        // For example, eth0 and eth1 give "eth0|eth1".
                        StringBuffer interfaces1 = new StringBuffer();
                        List<NetworkAdapter> naList1 = gnwcls.networkAdapters();
                        boolean isFirst = true;
                        for (NetworkAdapter na1: naList1) {
                            if (isFirst)
                                isFirst = false;
                            else
                                interfaces1.append('|');
                            
                            interfaces1.append(na1.getAdapterName());
                        }

                        List<NetworkAdapter> naList2 = currNetwork.networkAdapters();
                        // An existing network with no adapters gets its own message, instead of a
                        // comparison against an empty list.
                        if (naList2.size() == 0)
                            throw new NetworkException(PrCnMsgID.NETWORK_INTERFACE_NON,
                                        netNum, interfaces1.toString());

                        StringBuffer interfaces2 = new StringBuffer();
                        isFirst = true;
                        for (NetworkAdapter na2: naList2) {
                            if (isFirst)
                                isFirst = false;
                            else
                                interfaces2.append('|');

                            interfaces2.append(na2.getAdapterName());
                        }
                        throw new NetworkException(PrCnMsgID.NETWORK_INTERFACE_DIF,
                                        netNum, interfaces1.toString(), interfaces2.toString());
                    }
                }

                // At this point, user provided subnet/adapter match those found in resource.
                 nw = currNetwork;
                 break;
              }
              // This is reached only for networks with a different number. A network that already
              // carries the same subnet and adapters conflicts with the requested number. The
              // conflict is raised only if that network has a subnet of the same address family.
              if (currNetwork.compareSubnet(gnwcls.subNet()) &&
                    currNetwork.compareAdapters(gnwcls.networkAdapters())) {
                 // First get a string version of the user provided adapters.
                 StringBuffer interfaces1 = new StringBuffer();
                 List<NetworkAdapter> naList1 = gnwcls.networkAdapters();
                 for (NetworkAdapter na1:naList1)
                 {
                   interfaces1.append(na1.getAdapterName());
                 }

                 // Get a string version of the discovered adapters.
                 StringBuffer interfaces2 = new StringBuffer();
                 List<NetworkAdapter> naList2 = currNetwork.networkAdapters();
                 for (NetworkAdapter na2:naList2)
                 {
                   interfaces2.append(na2.getAdapterName());
                 }

                // see if subnet has the right subnet type
                // finally, throw the expection
                Subnet gnwclsSubnet = gnwcls.subNet();
                Map<IPAddressUtil.IPAddrType, Subnet> subnetMap = currNetwork.subnets();
                Subnet subnet = subnetMap.get(gnwclsSubnet.getIPAddrType());

                // Without a subnet of the matching family, the other network does not conflict,
                // and the search goes on.
                if (subnet != null) {
                    throw new NetworkException(PrCnMsgID.NETWORK_CONFLICT_SUBNET,
                                            netNum, gnwclsSubnet.getName(),
                                            interfaces1.toString(),
                                            currNetwork.getNumber(),
                                            subnet.getName(), interfaces2);
                }
              }
           }
        }

        // If there is no match, not exists exception is thrown
        if (nw == null) {
            throw new NotExistsException(PrCnMsgID.NETWORK_NOT_EXIST);
        }

        return (nw);
    }

    /**
     * Find a network that matches with subnet and interfaces
     * @param gnwcls Global network classification
     * @return Network object
     * @throws NotExistsException - if the network cannot be found
     * @throws NetworkException - for generic errors
     */
    public Network getNetwork(GlobalNetworkClassification gnwcls)
            throws NotExistsException, NetworkException {
        Network nw = null;
        Trace.out("gnwcls is " + gnwcls);
        List<Network> nwList;
        try {
            nwList = getNetworks();
        } catch (NotExistsException e) {
            nwList = null;
        }
        if (nwList != null) {
            for (Network netw : nwList) {
                if (netw.compareSubnet(gnwcls.subNet()) &&
                        netw.compareAdapters(gnwcls.networkAdapters())) {
                    Trace.out("Subnet and adapters are the same");

                    nw = netw;
                    break;
                }
            }
        }

        // If there is no match, not exists exception is thrown
        if (nw == null) {
            throw new NotExistsException(PrCnMsgID.NETWORK_NOT_EXIST);
        }

        return(nw);
    }


    /**
     * Find a netmask address that matches with a user-specified network number
     * @param netNum  network identification number
     * @return Map of netmasks (IPv4 and/or IPv6) found in network resource
     * @throws NotExistsException - if the subnet that belongs to the network cannot be found
     * @throws NetworkException - for generic errors
     */
    public Map<IPAddrType, String> getNetmasks(int netNum)
            throws NotExistsException, NetworkException {
        Map<IPAddrType, String> netmaskMap = new HashMap<IPAddrType, String>(2);

        Network network = getNetwork(String.valueOf(netNum));

        Map<IPAddrType, Subnet> subnetAndNetmaskMap = network.subnets();

        // Only the netmasks of subnets present in the resource are returned.
        Subnet subnet = subnetAndNetmaskMap.get(IPAddrType.IPv4);
        if (subnet != null) {
            netmaskMap.put(IPAddrType.IPv4, subnet.subnetMaskAsStr());
            Trace.out("The network resource with 'net number = " + netNum + "' has 'IPv4 netmask = " + netmaskMap.get(IPAddrType.IPv4) + "'");
        }

        subnet = subnetAndNetmaskMap.get(IPAddrType.IPv6);
        if (subnet != null) {
            netmaskMap.put(IPAddrType.IPv6, subnet.subnetMaskAsStr());
            Trace.out("The network resource with 'net number = " + netNum + " has 'IPv6 prefix length = " + netmaskMap.get(IPAddrType.IPv6) + "'");
        }

        return(netmaskMap);
    }

    /**
     * This method checks if vip address provided to us is not already in use
     * in the network.
     * @param vipAddress the VIP address to check
     * @throws VIPException if the address is reachable or cannot be checked
     */
    private void checkVIPAddressReachability(InetAddress vipAddress)
            throws VIPException {
        try {
            if (IPAddressUtil.isPingable(vipAddress)) {
                throw new VIPException(
                        PrCcMsgID.VIP_ADDRESS_REACHABILITY_ERROR,
                        vipAddress.getHostAddress());
            }
        } catch (IPAddressException ipAddressException) {
            throw new VIPException(ipAddressException);
        }
    }
    /**
     * This method creates the VIP resource on the given network for the
     * preferred node.
     *
     * @param network    the network that this Vip resource will use..
     * @param prefNode  the preferred node for this resource
     * @param version   the version of the resource
     * @return the newly created VIP object
     * @throws AlreadyExistsException  If such a VIP exists already
     */
    public VIP createVIP(Network network, String prefNode, Version version)
            throws AlreadyExistsException,
            VIPException {
        try {
            String vipResName = null;

            int netNum = network.getNumber();
            // The VIP on the default network is named after the node alone. On other networks the
            // name also carries the number. For example, node "n1" on network 2 gives the name
            // built from "n1_2".
            if (netNum == getDefaultNetworkNumber()) {
                vipResName = VIPImpl.getResourceName(prefNode);
            } else {
                vipResName = VIPImpl.getResourceName(prefNode + '_' + netNum);
            }

            VIPImpl vipImpl = new VIPImpl(
                    CRSFactoryImpl.getInstance().create(
                            ResourceType.ClusterVIP.NAME.name(),
                            vipResName));
            vipImpl.create(network, prefNode, version);

            return (vipImpl);
        } catch (CRSException e) {
            throw new VIPException(e);
        } catch (NetworkException e) {
            throw new VIPException(e);
        }
    }

    public VIP createVIP(VIPAddress vipAddress,
                         String vipResIden,
                         String prefNode,
                         int netNum,
                         String subnet,
                         DHCPServerType serverType,
                         Version version)
            throws AlreadyExistsException,
            VIPException {
        return createVIP(vipAddress, vipResIden, prefNode, netNum, subnet, serverType, version, false);
    }

    public VIP createVIP(VIPAddress vipAddress,
                         String vipResIden,
                         String prefNode,
                         int netNum,
                         String subnet,
                         DHCPServerType serverType,
                         Version version,
                         boolean skipVIPReachabilityCheck)
            throws AlreadyExistsException,
            VIPException {
        return createVIP (vipAddress, vipResIden, prefNode, netNum, subnet, serverType, version, skipVIPReachabilityCheck,
                null);
    }

    /**
     * Creates a VIP resource for the preferred node on the given network.
     * Unless skipped, or in ODA and OPC environments, the VIP address is
     * first checked not to be reachable.
     *
     * @param vipAddress    VIPAddress object having the address of the VIPs
     * @param vipResIden    Identifying name of Vip config data. can be
     *                           hostname of ip address string.
     * @param prefNode         Preferred node for the VIP.
     * @param netNum    network resource number
     * @param subnet    the subnet of the VIP
     * @param serverType         DHCP, AutoConf or Static
     * @param version   the version of the resource
     * @param skipVIPReachabilityCheck whether to skip the reachability check
     * @param natAddress the NAT address of the VIP, may be null
     * @return the newly created VIP object
     * @throws AlreadyExistsException  If such a VIP exists already
     */
    public VIP createVIP(VIPAddress vipAddress,
                         String vipResIden,
                         String prefNode,
                         int netNum,
                         String subnet,
                         DHCPServerType serverType,
                         Version version,
                         boolean skipVIPReachabilityCheck,
                         VIPAddress natAddress)
            throws AlreadyExistsException,
            VIPException {
        try {


            String vipResName = null;

            // When the check is not skipped, the reachability probe runs only outside ODA, ODA
            // Lite, ODA Single IP and OPC environments. A failure to detect the environment aborts
            // the creation.
            if (!skipVIPReachabilityCheck) {
                // ODA and OPC environments skip the reachability check of the VIP address.
                ClusterwareInfo clusterwareInfo = new ClusterwareInfo();

                // The three ODA checks share one flag. Each later check runs only while the
                // earlier ones have said no.
                boolean isODAEnv = false;
                try {
                    isODAEnv = clusterwareInfo.isODAEnv();
                    if (!isODAEnv) {
                        Trace.out("Checking if ODA Lite env");
                        isODAEnv = clusterwareInfo.isODALiteEnv();
                        if (isODAEnv) {
                            Trace.out("Detected that the env is ODA Lite");
                        }
                    }

                    if (!isODAEnv) {
                        Trace.out("Checking if ODA Single IP env");
                        isODAEnv = clusterwareInfo.isODASingleIPEnv();
                        if (isODAEnv) {
                            Trace.out("Detected that the env is ODA Single IP");
                        }
                    }
                }
                catch (InstallException ie)
                {
                    Trace.out("Error detecting if ODA env. Details:\n" + ie.getMessage());
                    throw new VIPException(PrCnMsgID.ADD_VIP_FAILED, ie);
                }

                if (!isODAEnv) {

                    boolean isOPCEnv = false;
                    try {
                        isOPCEnv = clusterwareInfo.isOPCEnv();
                    }
                    catch (InstallException ie) {
                        Trace.out("Error detecting if OPC env. Details:\n" + ie.getMessage());
                        throw new VIPException(PrCnMsgID.ADD_VIP_FAILED, ie);
                    }

                    if (!isOPCEnv) {
                        checkVIPAddressReachability(vipAddress.getIPAddress());
                    } else {
                        Trace.out("OPC env. Skipping check for IP address reachability");
                    }
                } else {
                    Trace.out("ODA env. Skipping check for IP address reachability");
                }
            }

            // This naming must match the getVIP(int, String) lookup, or the created VIP cannot be
            // found again by node and network.
            if (netNum == getDefaultNetworkNumber()) {
                vipResName = VIPImpl.getResourceName(prefNode);
            } else {
                vipResName = VIPImpl.getResourceName(prefNode + '_' + netNum);
            }

            VIPImpl vipImpl = new VIPImpl(
                    CRSFactoryImpl.getInstance().create(
                            ResourceType.ClusterVIP.NAME.name(),
                            vipResName));
            vipImpl.create(vipAddress, prefNode, netNum, subnet, serverType, version, natAddress);

            return (vipImpl);
        } catch (CRSException e) {
            throw new VIPException(e);
        }
    }

    /**
     * Creates a VIP resource with the given address for the preferred node
     * on the given network.
     *
     * @param network    the network that this Vip resource will use..
     * @param vipAddress the actual IP address of the VIP
     * @param prefNode         the preferred node for this resource
     * @param version   the version of the resource
     * @return the newly created VIP object
     * @throws AlreadyExistsException  If such a VIP exists already
     */
    public VIP createVIP(Network network,
                         InetAddress vipAddress,
                         String prefNode,
                         Version version)
            throws AlreadyExistsException,
            VIPException {
        return (createVIP(network,
                vipAddress,
                prefNode,
                version,
                false));
    }

    public VIP createVIP(Network network,
                         InetAddress vipAddress,
                         String prefNode,
                         Version version,
                         boolean skipVIPReachabilityCheck)
            throws AlreadyExistsException,
            VIPException {
        // All four arguments are checked before any resource work, so a null argument never leaves
        // a half-created VIP.
        if (vipAddress == null) {
            throw new VIPException(PrCcMsgID.INVALID_PARAM_VALUE,
                    "vipAddress",
                    vipAddress);
        }

        if (prefNode == null) {
            throw new VIPException(PrCcMsgID.INVALID_PARAM_VALUE,
                    "prefNode", prefNode);
        }

        if (network == null) {
            throw new VIPException(PrCcMsgID.INVALID_PARAM_VALUE,
                    "network",
                    network);
        }

        if (version == null) {
            throw new VIPException(PrCcMsgID.INVALID_PARAM_VALUE,
                    "version", version);
        }

        try {
            String vipResName = null;

            if (!skipVIPReachabilityCheck) {
                // ODA and ODA Lite environments skip the reachability check.
                ClusterwareInfo clusterwareInfo = new ClusterwareInfo();
                boolean isODAEnv = false, isODALiteEnv = false;
                try {
                    isODAEnv = clusterwareInfo.isODAEnv();
                    if (!isODAEnv) {
                        Trace.out("Checking if ODA Lite env");
                        isODALiteEnv = clusterwareInfo.isODALiteEnv();
                    }
                }
                catch (InstallException ie)
                {
                    Trace.out(ie.getMessage());
                }
                if (!isODAEnv && !isODALiteEnv) {
                    checkVIPAddressReachability(vipAddress);
                }
            }
            if (network.getNumber() == getDefaultNetworkNumber()) {
                vipResName = VIPImpl.getResourceName(prefNode);
            } else {
                int netNum = network.getNumber();
                vipResName = VIPImpl.getResourceName(prefNode + '_' +
                        netNum);
            }

            Trace.out("vip resource name is " + vipResName);
            VIPImpl vipImpl = new VIPImpl(
                              CRSFactoryImpl.getInstance().create(
                                      ResourceType.ClusterVIP.NAME.name(), vipResName));

            // An address that is neither Inet4Address nor Inet6Address leaves the type null for
            // VIPImpl.create.
            IPAddrType ipAddrType = null;
            if (vipAddress instanceof Inet4Address) {
                ipAddrType = IPAddrType.IPv4;
            } else if (vipAddress instanceof Inet6Address) {
                ipAddrType = IPAddrType.IPv6;
            }
            vipImpl.create(network, vipAddress.getHostName(),
                          ipAddrType, prefNode, version);
            return (vipImpl);
        } catch (CRSException e) {
            throw new VIPException(e);
        } catch (NetworkException e) {
            throw new VIPException(e);
        }
    }


    /**
     *
     * Returns the vip comfigured for host. If more than one vip configured
     * returns exception.
     *
     * @param    nodeOrVipName Name of the node or vip
     * @return   the VIP configured for the node
     * @throws NotExistsException  If vip not configured on any network
     */
    public VIP getVIP(String nodeOrVipName) throws NotExistsException,
            VIPException {

        try {
            // Search for VIPs matching nodeOrVipName as a VIP name or address.
            List<VIP> vipList = getVIPs(null, nodeOrVipName);

            int vipSize = vipList.size();

            if (vipSize == 0) {
                throw new NotExistsException(PrCrMsgID.RES_NOT_EXISTS,
                        VIPImpl.getResourceName(nodeOrVipName));
            }
            // An ambiguous name is an error rather than picking one. Each candidate is traced
            // first to help find the duplicates.
            if (vipSize > 1) {
                Trace.out("Found multiple VIPs for name (" + nodeOrVipName + "): ");
                for (VIP vip : vipList) {
                    Map<IPAddrType, InetAddress> addressMap = vip.addresses();
                    String addrName = "";
                    if (addressMap.containsKey(IPAddrType.IPv4)) {
                        addrName = addressMap.get(IPAddrType.IPv4).getHostName();
                        if (addressMap.containsKey(IPAddrType.IPv6)) {
                            addrName += ("," + addressMap.get(IPAddrType.IPv6).getHostName());
                        }
                    } else if (addressMap.containsKey(IPAddrType.IPv6)) {
                        addrName = addressMap.get(IPAddrType.IPv6).getHostName();
                    }

                    Trace.out("Resource name: " + vip.getName() +
                            ", UserAssignedName: " + vip.getUserAssignedName() +
                            ", Address name: " + addrName);
                }
                throw new VIPException(PrCnMsgID.MULTIPLE_VIPS_FOR_NAME,
                                       vipList.size(),
                                       nodeOrVipName);
            }

            return (vipList.get(0));

        } catch (SoftwareModuleException e) {
            throw new VIPException(e);
        }
    }

    /**
     * Returns the vip which uniquely identifies a vip, using network number.
     *
     * @param nodeName    Preferred node of the vip
     * @param vipName    User assigned name of the vip
     * @param netNum    Network number of the vip
     * @return the VIP configured
     * @throws NotExistsException  If single vip not configured on a
     * network
     */
    public VIP getVIP(String nodeName, String vipName, int netNum)
            throws NotExistsException,
            VIPException, NodeException, NetworkException {
        VIP vip = null;
        try {
            vip = getVIP(vipName);
            // A VIP found by name must also sit on the given node and network. Otherwise the name
            // is taken by a different VIP, and that is reported as a conflict.
            if (!(nodeName.equalsIgnoreCase(vip.preferredNode().getName())) || (vip.network().getNumber()!= netNum)) {
                throw new VIPException(PrCnMsgID.VIP_CONFLICT_VIPNAME, nodeName, vipName, netNum, vip.preferredNode().getName(),
                        vip.getUserAssignedName(), vip.network().getNumber());
            }
            return vip;
        }

        catch (NotExistsException nee) {

            // first get the available vips on the network
            List<VIP> vipList = getVIPs(netNum);
            boolean isOPCEnv = false;
            boolean isODALiteEnv = false;
            ClusterwareInfo clusterwareInfo = new ClusterwareInfo();
            try {
                isOPCEnv = clusterwareInfo.isOPCEnv();
            }
            catch (InstallException ie) {
                Trace.out("Error detecting if OPC env. Details:\n" + ie.getMessage());
                throw new VIPException(PrCnMsgID.ADD_VIP_FAILED, ie);
            }

            try {
                if (!isOPCEnv) {
                    Trace.out("Checking if ODA Lite env");
                    isODALiteEnv = clusterwareInfo.isODALiteEnv();
                }
            }
            catch (InstallException ie) {
                Trace.out("Error detecting if ODA Lite env. Details:\n" + ie.getMessage());
                throw new VIPException(ie);
            }

            if (vipList != null && !isOPCEnv && !isODALiteEnv) {
                for (VIP vip_i : vipList) {
                    // A VIP of the same node on this network conflicts.
                    if (vip_i.preferredNode().getName().equalsIgnoreCase(nodeName)) {
                        throw new VIPException(PrCnMsgID.VIP_CONFLICT_NETNUM_OR_NODE, nodeName, vipName, netNum, vip_i.preferredNode().getName(),
                                vip_i.getUserAssignedName(), netNum);
                    }
                }
            }
            // When no conflict is found, the original NotExistsException is rethrown so callers
            // can go on to create the VIP.
            throw nee;
        }
    }

    /**
     * Create the ONS instance. Unless skipped, the ports are checked not to
     * be privileged and to be available.
     * @param localPort
     *          The value of the LOCAL_PORT config item
     * @param remotePort
     *          The value of the remote port item
     * @param remoteHosts
     *          Array of remote hosts for the configured value of remote port
     * @param emPort
     *          The value of the EM port
     * @param version - the version of resource needed
     * @throws AlreadyExistsException
     * @return the ONS object
     */
    public ONS createONS(String localPort, String remotePort,
                         String[] remoteHosts, String emPort, Version version)
            throws AlreadyExistsException,
            ONSException {
        return (createONS(localPort,
                remotePort,
                remoteHosts,
                emPort,
                version, null,
                false));

    }


    public ONS createONS(String localPort, String remotePort,
                         String[] remoteHosts, String emPort, Version version,
                         boolean skipPortCheck
    )
            throws AlreadyExistsException,
            ONSException {
        return (createONS(localPort,
                remotePort,
                remoteHosts,
                emPort,
                version, null,
                skipPortCheck));

    }

    public ONS createONS(String localPort, String remotePort,
                         String[] remoteHosts, String emPort, Version version,
                         String clientData)
            throws AlreadyExistsException,
            ONSException {
        return (createONS(localPort,
                remotePort,
                remoteHosts,
                emPort,
                version, clientData,
                false));
    }

    public ONS createONS(String localPort, String remotePort,
                         String[] remoteHosts, String emPort, Version version,
                         String clientData,
                         boolean skipPortCheck
    )
            throws AlreadyExistsException,
            ONSException {
        try {
           Trace.out("Validating specified ports");
           // A null or empty port falls back to the default ONS port, both before validation and
           // when stored.
           if (localPort == null || localPort.isEmpty()) {
              localPort = ResourceLiterals.ONS_LOCAL_PORT.toString();
           }

           if (remotePort == null || remotePort.isEmpty()) {
              remotePort = ResourceLiterals.ONS_REMOTE_PORT.toString();
           }

           if (emPort == null || emPort.isEmpty()) {
              emPort = ResourceLiterals.ONS_EM_PORT.toString();
           }

           // The ports are parsed only for validation. With the check skipped, non-numeric strings
           // are passed through unparsed.
           if (skipPortCheck == false) {
              // Check that the ports are not privileged and are available.
              validateONSPorts (Integer.parseInt(localPort), Integer.parseInt(remotePort), Integer.parseInt(emPort));
           }

           ONSImpl onsImpl = new ONSImpl(CRSFactoryImpl.getInstance().create(
                            ResourceType.ONS.NAME.name(), ONSImpl.getResourceName()));
           onsImpl.create(localPort,
                          remotePort,
                          remoteHosts,
                          emPort, version, clientData);
           return (onsImpl);
        } catch (CRSException e) {
            throw new ONSException(e);
        }

    }

    /**
     * Get the ONS instance. It is a singleton.
     *
     * @throws NotExistsException - If the ONS in the cluster does not exist.
     * @return the ONS instance in the cluster
     */
    public ONS getONS()
            throws NotExistsException, ONSException {
        try {
            ONSImpl onsImpl =
                    new ONSImpl(CRSFactoryImpl.getInstance().create(
                            ResourceType.ONS.NAME.name(),
                            ONSImpl.getResourceName()));

            // Reading the resource makes a missing ONS fail here with NotExistsException.
            onsImpl.crsResource();
            return (onsImpl);
        } catch (CRSException e) {
            throw new ONSException(e);
        } catch (SoftwareModuleException e) {
            throw new ONSException(e);
        }
    }

    /**
     * Create the EONS instance. This method does not perform any validation,
     * and will create the resource without validating anything. Caller has
     * to validate the parameters.
     * @param discoveryMethod
     *          Method of discovery of new worker nodes
     * @param port
     *          The port number to use for client connections
     * @param mcastAddress
     *          Multicast address to use for peer discovery
     * @param mcastPort
     *          Multicast port to use for peer discovery
     * @param mbrMap - Members
     * @param props
     *          EONS properties
     * @throws AlreadyExistsException
     * @return the EONS object
     */
    public EONS createEONS(SCDiscoveryMethod discoveryMethod,
                           String port,
                           InetAddress mcastAddress,
                           String mcastPort,
                           Map<String, Integer> mbrMap,
                           Map<String,String> props,
                           Version version)
            throws AlreadyExistsException,
            EONSException {
        try {
           EONSImpl eonsImpl = new EONSImpl(CRSFactoryImpl.getInstance().create(
                           ResourceType.EONS.NAME.name(), EONSImpl.getResourceName()));
           eonsImpl.create(discoveryMethod,
                         port,
                         mcastAddress,
                         mcastPort,
                         mbrMap, 
                         props,
                         version);
           return (eonsImpl);
        } catch (CRSException e) {
              throw new EONSException(e);
        }
    }

    /**
     * Get the EONS instance. It is a singleton.
     *
     * @throws NotExistsException - If the EONS in the cluster does not exist.
     * @return the EONS instance in the cluster
     */
    public EONS getEONS()
            throws NotExistsException, EONSException {
        try {
            EONSImpl eonsImpl =
                    new EONSImpl(CRSFactoryImpl.getInstance().create(
                            ResourceType.EONS.NAME.name(),
                            EONSImpl.getResourceName()));
            // Reading the resource makes a missing EONS fail here with NotExistsException.
            eonsImpl.crsResource();
            return (eonsImpl);
        } catch (CRSException e) {
            throw new EONSException(e);
        } catch (SoftwareModuleException e) {
            throw new EONSException(e);
        }
    }

    /**
     * Create a list of listeners to service the asm instances
     * running on the first node
     *
     * @throws AlreadyExistsException
     * @return the list of created listeners
     */
    public List<Listener> createASMListenersForUpgradeToFlex(Node firstNode, Version version)
         throws AlreadyExistsException, ListenerException {
       try {
          List<Listener> asmlsnrList = new ArrayList<Listener>();
          String oracleHome = ResourceLiterals.CRS_HOME_VALUE.toString();

          boolean inPublicSubnet = false;
          GlobalNetworkClassification gnwcls = null;
          Endpoints endpoints = null;
          String endpointsStr = null;
          int freePort;
          int lsnrseq = 0;
          Listener lsnr = null;
          ListenerType lsnrType = ListenerType.ASM_LISTENER;
          String bindir = new Util().getCRSHome() + File.separator + "bin";

          Trace.out("Calling " + bindir + File.separator + "oifcfg for node " + "localnode");
          List<OIFCFGResult> interfaceList =
                        new ClusterwareInfo().listClusterInterfaces(bindir);
          for (OIFCFGResult itf : interfaceList)
          {
             String ifType = itf.getInterfaceType();
             // Only interfaces classified as cluster interconnect get an ASM listener. The type
             // string may list several classifications.
             if (ifType.indexOf(InterfaceType.CLUSTER_INTERCONNECT.toString()) < 0) {
                continue;
             }

             gnwcls = new GlobalNetworkClassificationImpl(itf.getSubnet().getHostAddress(), "",
                           new String[] { itf.getInterfaceName() });

             // The test is "> 0", so PUBLIC counts only when it is not the first classification in
             // the string.
             if (ifType.indexOf(InterfaceType.PUBLIC.toString()) > 0) {
                Trace.out("The CLUSTER_INTERCONNECT interface is also PUBLIC interface: " + itf.getInterfaceName());
                // inPublicSubnet is never reset inside the loop. Once one interconnect is also
                // public, every later listener searches ports in the public set.
                inPublicSubnet = true;
             }

             // The sequence number grows for every interconnect, including ones whose listener
             // already exists. Names stay stable across runs: the first interconnect always gets
             // ASMNET1.
             lsnrseq++;
             String lsnrName = ResourceLiterals.ASMNET.toString() + lsnrseq + ResourceLiterals.LSNR_ASM;
             // The port is chosen before the existence check, so a free port is also looked up for
             // listeners that are then skipped.
             freePort = getFreePort(ListenerType.ASM_LISTENER, inPublicSubnet);
             Trace.out("Get free port for asm listener: " + freePort);

             endpointsStr = Endpoints.LsnrProtocolType.TCP_PROTOCOL.toString() + ':'
                                      + Integer.toString(freePort);
             endpoints = createEndpoints(endpointsStr,"/");

             // Test if the listener already exists
             lsnr = null;
             try {
                Trace.out("Test whether listener already exists");
                lsnr = getListener(ListenerImpl.getListenerName(lsnrType, lsnrName));
             } catch (NotExistsException e) {
                Trace.out("Expected exception: listener " + lsnrName + " is not registered yet.");
             }

             // An already registered listener is skipped.
             if (lsnr != null) {
                Trace.out("The asm listener " + lsnrName + " is already registered.");
                continue;
             }

             ListenerImpl asmlsnrImpl = null;
             asmlsnrImpl =
               new ListenerImpl(CRSFactoryImpl.getInstance().create(
                                 ResourceType.Listener.NAME.name(),
                         ListenerImpl.getResourceName(lsnrType, lsnrName)));
             asmlsnrImpl.createASMListener(gnwcls, version, endpoints, false);

             // A new listener is disabled everywhere, then enabled only on the first node, so
             // during the upgrade it runs only there.
             try {
                asmlsnrImpl.disable();
                Trace.out("Disable " + asmlsnrImpl.getName() + " globally");
             } catch (AlreadyDisabledException e) {
                Trace.out("Got AlreadyDisabledException " + e.getMessage());
             }

             // Enable the listener only on the first node.
             try {
                asmlsnrImpl.enable(firstNode);
                Trace.out("Enable " + asmlsnrImpl.getName() + " on " + firstNode.getName());
             } catch(AlreadyEnabledException e) {
                Trace.out("Not an error. Got AlreadyEnabledException " + e.getMessage());
             } catch(NodeException e) {
                throw new ListenerException(e);
             }

             asmlsnrList.add(asmlsnrImpl);
          }
          return (asmlsnrList);
       }
       catch (UtilException e) {
            throw new ListenerException(e);
       }
       catch (CRSException e) {
            throw new ListenerException(e);
       }
       catch (InstallException e) {
            throw new ListenerException(e);
       }
       catch (SoftwareModuleException e) {
            throw new ListenerException(e);
        }
    }

    /**
     * Create an listener resource for a particular database inst.
     * @param oracleHome
     * @param netNum Network Number on which the listener is created
     * @param version the version of the listener need's to be created
     * @param endpoints
     * @param skipportscheck
     *            Specify if a scheck on the ports needs to be done
     * @throws ListenerException
     * @throws AlreadyExistsException
     * @return the Listener instance
     */
    public Listener createListener(String lsnrName, String oracleHome,
            int netNum, Version version, Endpoints endpoints,
            boolean skipportscheck)
            throws AlreadyExistsException, ListenerException {
      return createListener(ListenerType.LISTENER, lsnrName, oracleHome, netNum, null, version, endpoints, skipportscheck, null);
    }

    /**
     * Create a listener resource for a particular database inst.
     * @param lsnrType Listener type
     * @param lsnrName Listener name
     * @param oracleHome
     * @param netNum Network Number on which the listener is created
     * @param version the version of the listener need's to be created
     * @param endpoints
     * @param skipportscheck
     *            Specify if a scheck on the ports needs to be done
     * @throws ListenerException
     * @throws AlreadyExistsException
     * @return the Listener instance
     */
    public Listener createListener(ListenerType lsnrType, String lsnrName,
                                   String oracleHome, int netNum,
                                   GlobalNetworkClassification gnwcls,
                                   Version version, Endpoints endpoints,
                                   boolean skipportscheck)
            throws AlreadyExistsException, ListenerException {
        return createListener(lsnrType, lsnrName, oracleHome, netNum,
                              gnwcls, version, endpoints, skipportscheck, null);
    }

    /**
     * Create a listener resource with default endpoints for the given user.
     */
    public Listener createListener(ListenerType lsnrType, String lsnrName,
        String oracleHome, int netNum, GlobalNetworkClassification gnwcls,
        Version version, boolean skipportscheck, String user)
        throws AlreadyExistsException, ListenerException {
        return internalCreateListener(lsnrType, lsnrName, oracleHome, netNum,
            gnwcls, version, null, skipportscheck, user, null);
    }

    /**
     * Create a listener resource with default endpoints for the given user and group.
     */
    public Listener createListener(ListenerType lsnrType, String lsnrName,
        String oracleHome, int netNum, GlobalNetworkClassification gnwcls,
        Version version, boolean skipportscheck, String user,
        String group) throws AlreadyExistsException, ListenerException {
        return internalCreateListener(lsnrType, lsnrName, oracleHome, netNum,
            gnwcls, version, null, skipportscheck, user, group);
    }

    public Listener createListener(ListenerType lsnrType, String lsnrName,
            GlobalNetworkClassification gnwcls,
            Version version) throws AlreadyExistsException, ListenerException {

      assertLsnrType(lsnrType);
      assertLsnrName(lsnrName);
      assertGlobalNetworkClassification(gnwcls);
      assertVersion(version);
              
      Endpoints endpoints = null;
      String endpointsStr = null;
      // A free port is chosen here, so internalCreateListener is given endpoints and does not
      // search again.
      int freePort = getFreePort(lsnrType);

      endpointsStr = Endpoints.LsnrProtocolType.TCP_PROTOCOL.toString() + ':'
                               + Integer.toString(freePort);
      endpoints = createEndpoints(endpointsStr,"/");

      // A netNum of 0 and a null oracle home skip the home version check in
      // internalCreateListener.
      return internalCreateListener(lsnrType, lsnrName, null, 0, gnwcls, version, endpoints, false, null, null);
               
    }

    /**
     * Create a listener resource for a particular database inst.
     * @param lsnrType Listener type
     * @param lsnrName Listener name
     * @param oracleHome
     * @param netNum Network Number on which the listener is created
     * @param version the version of the listener need's to be created
     * @param endpoints
     * @param skipportscheck
     *            Specify if a scheck on the ports needs to be done
     * @throws ListenerException
     * @throws AlreadyExistsException
     * @return the Listener instance
     */
    public Listener createListener(ListenerType lsnrType, String lsnrName,
                                   String oracleHome, int netNum,
                                   GlobalNetworkClassification gnwcls,
                                   Version version, Endpoints endpoints,
                                   boolean skipportscheck, String user)
            throws AlreadyExistsException, ListenerException {
        return internalCreateListener(lsnrType, lsnrName, oracleHome, netNum,
                              gnwcls, version, endpoints, skipportscheck, user, null);
    }

    /**
     * Create a listener resource for a particular database inst.
     * @param lsnrType Listener type
     * @param lsnrName     Listener name
     * @param oracleHome
     * @param netNum       Network Number on which the listener is created
     * @param version      The version of the listener needed
     * @param endpoints    The endpoints for the listener
     * @param skipportscheck Specify if a scheck on the ports needs to be done
     * @param user: The user for the listener
     * @param group: The group for the listener
     * @throws ListenerException
     * @throws AlreadyExistsException
     * @return the Listener instance
     */
    public Listener createListener(ListenerType lsnrType, String lsnrName,
                                   String oracleHome, int netNum,
                                   GlobalNetworkClassification gnwcls,
                                   Version version, Endpoints endpoints,
                                   boolean skipportscheck, String user, String group)
            throws AlreadyExistsException, ListenerException {
        return internalCreateListener(lsnrType, lsnrName, oracleHome, netNum,
                              gnwcls, version, endpoints, skipportscheck, user, group);
     }
    /**
     * private helper method used by the createListener methods.
     */
    private Listener internalCreateListener(ListenerType lsnrType, String lsnrName,
            String oracleHome, int netNum, GlobalNetworkClassification gnwcls,
            Version version, Endpoints endpoints,
            boolean skipportscheck, String user, String group)
            throws AlreadyExistsException, ListenerException {

        // 1. Validate the oracleHome parameter
        if (oracleHome != null && !(oracleHome.equals("%CRS_HOME%")) && lsnrType != ListenerType.MGMT_LISTENER) {
            try {
                // locate the Home instance using HomeFactory
                HomeFactory hf = HomeFactory.getInstance();

                // Get the service model Home
                Home home = hf.getHome(oracleHome);

                // Get the version for service model Home
                Version srvmversion = home.getVersion(oracleHome);

                // check if its compatible with the parameter passed in
                if (!srvmversion.equals(version))
                    throw new ListenerException(PrCnMsgID.SRVM_LISTENER_VERSION_MISMATCH,
                            version.toString(), srvmversion.toString());
            } catch (HomeException e) {
                Trace.out("Exception caught while retriving version of srvm");
                throw new ListenerException(PrCnMsgID.LSNR_CREATE_FAILED, e,
                       lsnrName);
            }
        }

        try {
            Listener lsnr = null;

            // Test if the listener already exists
            try {
                Trace.out("Test whether listener already exists");
                lsnr = getListener(ListenerImpl.getListenerName(lsnrType, lsnrName));
             } catch (NotExistsException e) {
                Trace.out("Expected exception: listener " + lsnrName + " is not registered yet.");
             }

             // An existing listener of the same type and name is never replaced.
             if (lsnr != null) {
                throw new AlreadyExistsException(PrCnMsgID.LISTENER_ALREADY_CREATED,
                       lsnr.getUserAssignedName());
             }


            ListenerImpl lsnrImpl =
                  new ListenerImpl(CRSFactoryImpl.getInstance().create(
                     ResourceType.Listener.NAME.name(),
                     ListenerImpl.getResourceName(lsnrType, lsnrName)));

            // Use the endpoints parameter.
            Endpoints ep = endpoints;
            // Without a port check, default endpoints use the default listener port without
            // probing it.
            int freePort = Integer.parseInt(ResourceLiterals.DEFAULT_LSNR_TCP_PORT.toString());

            if (endpoints == null) {
               if (skipportscheck == false) {
                  freePort = getFreePort(lsnrType);
               }
               String endpointsStr = Endpoints.LsnrProtocolType.TCP_PROTOCOL.toString() + ':'
                                      + Integer.toString(freePort);
               ep = createEndpoints(endpointsStr,"/");
            }

            // Firewall can be configured only for LISTENER type
            if (ep != null && ep.isFirewallConfigured() && lsnrType != ListenerType.LISTENER) {
               throw new ListenerException(PrCnMsgID.FIREWALL_LISTENER_ERROR,
                       lsnrType.toString());
            }

            // A listener type not covered by these branches gets a resource handle but no create
            // call.
            if (lsnrType == ListenerType.LISTENER) {
                lsnrImpl.create(oracleHome, netNum, version, ep, skipportscheck, user, group);
            } else if (lsnrType == ListenerType.ASM_LISTENER) {
               if (gnwcls == null) {
                  lsnrImpl.createASMListener(version, ep, skipportscheck);
               } else {
                  lsnrImpl.createASMListener(gnwcls, version, ep, skipportscheck);
               }
            } else if (lsnrType == ListenerType.RIM_LISTENER) {
               lsnrImpl.createRIMListener(gnwcls, version, ep, skipportscheck);
            } else if (lsnrType == ListenerType.MGMT_LISTENER) {
               lsnrImpl.createMgmtListener(version, ep, skipportscheck);
            }
            return (lsnrImpl);
        } catch (CRSException e) {
            throw new ListenerException(e);
        }
    }



    /**
     * Create an listener resource for a particular database inst.
     *
     * @param oracleHome
     * @param endpoints
     * @param skipportscheck
     *            Specify if a scheck on the ports needs to be done
     * @throws ListenerException
     * @throws AlreadyExistsException
     * @throws NetworkException
     * @return the Listener instance
     */
    public Listener createListener(String lsnrName, String oracleHome,
            Version version, Endpoints endpoints, boolean skipportscheck)
            throws AlreadyExistsException, NetworkException, ListenerException {

        // 1. Validate the oracleHome parameter
        if (oracleHome != null && !(oracleHome.equals("%CRS_HOME%"))) {
            try {
                // locate the Home instance using HomeFactory
                HomeFactory hf = HomeFactory.getInstance();

                // Get the service model Home
                Home home = hf.getHome(oracleHome);

                // Get the version for service model Home
                Version srvmversion = home.getVersion(oracleHome);

                // check if its compatible with the parameter passed in
                if (!srvmversion.equals(version))
                    throw new ListenerException(
                            PrCnMsgID.SRVM_LISTENER_VERSION_MISMATCH,
                            version.toString(), srvmversion.toString());
            } catch (HomeException e) {
                Trace.out("Exception caught while retriving version of srvm");
                throw new ListenerException(PrCnMsgID.LSNR_CREATE_FAILED, e,
                        lsnrName);
            }
        }
        try {
            // Use the endpoints parameter.
            Endpoints ep = endpoints;
            if (endpoints == null) {
                ep = createEndpoints(false);
            }
            Listener lsnr = null;
            // Test if the listener already exists
            try {
                Trace.out("Test whether listener already exists");
                lsnr = getListener(lsnrName);
            } catch (NotExistsException e) {
                Trace.out("Expected exception: listener " + lsnrName
                        + " is not registered yet.");
            }

            if (lsnr != null) {
                throw new AlreadyExistsException(
                        PrCnMsgID.LISTENER_ALREADY_CREATED,
                        lsnr.getUserAssignedName());
            }

            CRSFactoryImpl crsFactory = CRSFactoryImpl.getInstance();
            ListenerImpl lsnrImpl =
                new ListenerImpl(CRSFactoryImpl.getInstance().create(
                        ResourceType.Listener.NAME.name(),
                        ListenerImpl.getResourceName(lsnrName)));

            // If Cluster, list the network resources and find one
            if (!Cluster.isCluster()) {
                lsnrImpl.create(oracleHome, version, ep, skipportscheck);
            } else {
                List<ResourceAttribute> list =
                        crsFactory.searchResources(
                                crsFactory.create(
                                        ResourceLiterals.TYPE.name(),
                                        ResourceType.Network.NAME.toString()));
                // In a cluster the listener is tied to the only network. Zero or several networks
                // are an error, because this overload takes no network number.
                if (list.size() != 1) {
                    if (list.size() == 0) {
                        throw new ListenerException(
                                PrCnMsgID.NO_NET_RES_EXIST);
                    } else {
                        // The names are joined with commas for the message. For example, networks
                        // 1 and 2 give their two resource names with a comma between them.
                        StringBuilder sb = new StringBuilder(list.size());
                        for (ResourceAttribute attr : list) {
                            if (sb.length() > 0)
                                sb.append("," + attr.getValue());
                            else
                                sb.append(attr.getValue());
                        }
                        throw new ListenerException(
                                PrCnMsgID.MULTIPLE_NET_RES_EXIST, sb
                                .toString());
                    }
                }

                lsnrImpl.create(oracleHome, Integer
                        .parseInt(NetworkImpl.getNumber(list.get(0).getValue())),
                        version, ep, skipportscheck);
            }
            return (lsnrImpl);
        } catch (CRSException e) {
            throw new ListenerException(e);
        }
    }

    /**
     * @return the management listener
     * @throws NotExistsException
     * @throws ListenerException
     */
    public Listener getMgmtListener() throws NotExistsException, ListenerException {
      return getListener(ResourceLiterals.MGMTLSNR.toString());
    }

    /**
     * Get the listener object.
     *
     * @param lsnrName
     * @throws NotExistsException
     *           if listener is not configured
     * @throws ListenerException
     * @return the Listener instance
     */
    public Listener getListener(String lsnrName)
            throws NotExistsException, ListenerException {
        try {
            ListenerImpl lsnrImpl = null;

            // The management listener has its own resource type, so its handle must be built with
            // that type's name attribute.
            if (lsnrName.equalsIgnoreCase(ResourceLiterals.MGMTLSNR.toString())) {
            lsnrImpl =
            new ListenerImpl(CRSFactoryImpl
                            .getInstance()
                            .create(ResourceType.MgmtListener.NAME
                                            .name(),
                                    ListenerImpl
                                            .getResourceName(lsnrName)));
            } else {
                lsnrImpl =
                            new ListenerImpl(CRSFactoryImpl
                                            .getInstance()
                                            .create(ResourceType.Listener.NAME
                                                            .name(),
                                                    ListenerImpl
                                                            .getResourceName(lsnrName)));
            }
            CRSResource crsRes = lsnrImpl.crsResource();
            ResourceAttribute attr =
                    ((CRSResourceImpl) crsRes)
                            .getAttribute(ResourceLiterals.TYPE.name());
            Trace.out("Resource type is " + attr.getValue());
            String type = attr.getValue();


            // Any listener type but SCAN is accepted. SCAN listeners get their own message and are
            // not returned as node listeners.
            if (type.equals(ResourceType.Listener.NAME.toString())
                    || type.equals(ResourceType.ASMListener.NAME.toString())
                    || type.equals(ResourceType.RIMListener.NAME.toString())
                    || type.equals(ResourceType.MgmtListener.NAME.toString())) {
                return (lsnrImpl);
            } else if (attr.getValue().equals(
                    ResourceType.ScanListener.NAME.toString())) {
                throw new ListenerException(PrCnMsgID.SCAN_LSNR_TYPE,
                        lsnrName);
            } else {
                // Found a resource of Type = not listener!!
                Trace.out("Found a resource of type '" + attr.getValue()
                        + "'. Should never come here");
                throw new ListenerException(PrCrMsgID.RES_LOOKUP_FAILED,
                        lsnrName, ResourceType.Listener.NAME.toString());
            }
        } catch (CRSException e) {
            throw new ListenerException(e);
        } catch (SoftwareModuleException e) {
            throw new ListenerException(e);
        }
    }

    /**
     * Get the list of asm listeners that is registered with the cluster
     *
     * @throws NotExistsException
     * @throws ListenerException
     * @return the List of Listeners
     */
    public List<Listener> getASMListeners() throws NotExistsException,
            ListenerException {
        try {
            CRSFactoryImpl crsFactory = CRSFactoryImpl.getInstance();

            // Get the list of asm listeners configured from crs()
            List<ResourceAttribute> resList =
                    crsFactory.searchResources(crsFactory.create(
                            ResourceLiterals.TYPE.name(),
                            ResourceType.ASMListener.NAME.toString()));
            List<Listener> lsnrList = new ArrayList<Listener>(resList.size());
            // A resource removed between the search and the lookup is skipped. Its
            // NotExistsException is rethrown only if nothing at all could be returned.
            NotExistsException ne = null;
            for (ResourceAttribute attr : resList) {
                try {
                    lsnrList.add(getListener(ListenerImpl
                            .getUserAssignedName(attr.getValue())));
                } catch (NotExistsException e) {
                    Trace.out("Some one just removed asm listener resource="
                            + attr.getValue());
                    ne = e;
                }
            }
            if (lsnrList.size() == 0) {
                Trace
                        .out("Could not find any resource of "
                                + ResourceLiterals.TYPE.name() + "="
                                + ResourceType.ASMListener.NAME.toString());
                if (ne == null)
                    ne = new NotExistsException(PrCnMsgID.LSNR_NOT_EXIST);
                throw ne;
            }
            return (Collections.unmodifiableList(lsnrList));
        } catch (CRSException e) {
            throw new ListenerException(PrCrMsgID.RES_LOOKUP_FAILED_TYPE, e,
                    ResourceType.ASMListener.NAME.toString());
        }
    }

    /**
     * Get the list of asm listeners that is registered with the cluster in a
     * network identified by subnet.
     *
     * @param subnetStr
     * @throws NotExistsException
     * @throws ListenerException
     * @return the List of Listeners
     */
    public List<Listener> getASMListeners(String subnetStr)
            throws NotExistsException, ListenerException {
        assertSubnet(subnetStr);
        try {
            CRSFactoryImpl crsFactory = CRSFactoryImpl.getInstance();
            // The subnet filter compares the trimmed subnet text without regard to case.
            Filter typeFilter = crsFactory.getFilter(Filter.Comparator.EQI,
                                                     ResourceLiterals.TYPE.name(), ResourceType.ASMListener.NAME.toString());
            Filter subFilter = crsFactory.getFilter(Filter.Comparator.EQI,
                                                     ResourceType.ASMListener.SUBNET.name(), subnetStr.trim());
            Filter finalFilter = crsFactory.getFilter(Filter.Operator.AND,
                                                      typeFilter, subFilter);
            List<ResourceAttribute> resList =
                    crsFactory.searchResources(CRSEntity.Type.ResourceInstance, finalFilter);
            List<Listener> lsnrList = new ArrayList<Listener>(resList.size());

            NotExistsException ne = null;
            for (ResourceAttribute attr : resList) {
                try {
                    lsnrList.add(getListener(ListenerImpl.getUserAssignedName(attr.getValue())));
                } catch (NotExistsException e) {
                    Trace.out("Some one just removed asm listener resource=" + attr.getValue());
                    ne = e;
                }
             }

            if (lsnrList.isEmpty()) {
                Trace
                    .out("Could not find any resource of " + ResourceLiterals.TYPE.name() + "=" + ResourceType.ASMListener.NAME.toString());
                 if (ne == null) {
                    ne = new NotExistsException(PrCnMsgID.LSNR_NOT_EXIST);
                 }
                 throw ne;
            }

            return (Collections.unmodifiableList(lsnrList));
        } catch (CRSException e) {
            throw new ListenerException(
                    PrCrMsgID.RES_LOOKUP_FAILED_TYPE, e,
                    ResourceType.ASMListener.NAME.toString());
        }
    }

    /**
     * Get the list of rim listeners that is registered with the cluster.
     *
     * @throws NotExistsException
     * @throws ListenerException
     * @return the List of Listeners. This is always non-null.
     */
    public List<Listener> getRIMListeners()
            throws NotExistsException, ListenerException {
        try {
            CRSFactoryImpl crsFactory = CRSFactoryImpl.getInstance();

            // Get the list of rim listeners configured from crs()
            List<ResourceAttribute> resList =
                    crsFactory.searchResources(crsFactory.create(
                            ResourceLiterals.TYPE.name(),
                            ResourceType.RIMListener.NAME.toString()));

            List<Listener> lsnrList = new ArrayList<Listener>(resList.size());
            NotExistsException ne = null;
            for (ResourceAttribute attr : resList) {
                try {
                    lsnrList.add(getListener(ListenerImpl.getUserAssignedName(attr.getValue())));
                } catch (NotExistsException e) {
                    Trace.out("Some one just removed rim listener resource=" + attr.getValue());
                    ne = e;
                }
            }

            // If the result set is zero, then no listener resources were registered
            // so throw a NotExistsException.
            if (lsnrList.size() == 0) {
                Trace.out("Could not find any resource of " + ResourceLiterals.TYPE.name() + "=" + ResourceType.RIMListener.NAME.toString());
                if (ne == null)
                    ne = new NotExistsException(PrCnMsgID.LSNR_NOT_EXIST);
                throw ne;
            }

           return(Collections.unmodifiableList(lsnrList));
        } catch (CRSException e) {
            throw new ListenerException(PrCrMsgID.RES_LOOKUP_FAILED_TYPE, e, ResourceType.RIMListener.NAME.toString());
        }
    }

    /**
     * Get the list of listeners that is registered with the cluster
     *
     * @throws NotExistsException
     * @throws ListenerException
     *
     * @return the List of Listeners
     */
    public List<Listener> getListeners()
            throws NotExistsException, ListenerException {

        try {
            CRSFactoryImpl crsFactory = CRSFactoryImpl.getInstance();
            List<ResourceAttribute> resList =
                    crsFactory.searchResources(crsFactory.create(
                            ResourceLiterals.TYPE.name(), ResourceType.Listener.NAME.toString()));
            // Get the list of listeners configured from crs()
            List<Listener> lsnrList = new ArrayList<Listener>(resList.size());
            NotExistsException ne = null;
            for (ResourceAttribute attr : resList) {
                try {
                    lsnrList.add(getListener(ListenerImpl
                            .getUserAssignedName(attr.getValue())));
                } catch (NotExistsException e) {
                    Trace.out("Some one just removed listener resource="
                            + attr.getValue());
                    ne = e;
                }
            }
            if (lsnrList.size() == 0) {
                Trace
                        .out("Could not find any resource of "
                                + ResourceLiterals.TYPE.name() + "="
                                + ResourceType.Listener.NAME.toString());
                if (ne == null)
                    ne = new NotExistsException(PrCnMsgID.LSNR_NOT_EXIST);
                throw ne;
            }
            return (Collections.unmodifiableList(lsnrList));
        } catch (CRSException e) {
            throw new ListenerException(PrCrMsgID.RES_LOOKUP_FAILED_TYPE, e,
                    ResourceType.Listener.NAME.toString());
        }
    }

     /**
     * Returns a list of listener objects registered on the oracle home
     *
     * @return A List of listener object
     *
     * @param oHome the Oracle home
     * @throws NotExistsException, ListenerException
     */
    public List<Listener> getListeners(String oHome)
            throws NotExistsException, ListenerException {

        // The list to be returned.
        List<Listener> lsnrList = new ArrayList<Listener>(0);


        // Query CRS.
        List<ResourceAttribute> resList;
        // Matches listeners by their exact type or base type, together with an Oracle home
        // compared without regard to case.
        try {
            CRSFactoryImpl crsFactory = CRSFactoryImpl.getInstance();
            Filter filter_LsnrType =
                crsFactory.getFilter(Filter.Comparator.EQ,
                                     ResourceLiterals.TYPE_ATTR.toString(),
                                     ResourceType.Listener.NAME.toString());

            // basetype must match the listener
            Filter filter_LsnrBaseType =
            crsFactory.getFilter(Filter.Comparator.EQ,
                                 ResourceLiterals.BASE_TYPE.toString(),
                                 ResourceType.Listener.NAME.toString());
            // oracle home must match
            Filter filter_OHomeEq =
                crsFactory.getFilter(Filter.Comparator.EQI,
                                     ResourceType.Home.ORACLE_HOME.name(),
                                     oHome);

            Filter filter_LsnrTypesOr =
                crsFactory.getFilter(Filter.Operator.OR,
                                     filter_LsnrType,
                                     filter_LsnrBaseType);

            Filter filter_query =
                crsFactory.getFilter(Filter.Operator.AND,
                                     filter_LsnrTypesOr,
                                     filter_OHomeEq);

            Trace.out("Find listener resources");
            resList = crsFactory.searchResources(CRSEntity.Type.Resource,
                                                 filter_query);

        } catch (CRSException ce) {
            throw new ListenerException(ce);
        }

        // Examine the query results
        if ( (resList != null) && (resList.size() > 0) ) {
            lsnrList = new ArrayList<Listener>(resList.size());
            for (ResourceAttribute currNameAttr : resList) {
                String currNameAttrValue = currNameAttr.getValue();
                // Resources with a null name are skipped, and the handle is built from the
                // untrimmed attribute.
                if(currNameAttrValue != null) {
                    currNameAttrValue = currNameAttrValue.trim();
                    Trace.out("Found a listener resource -- Resource name: " + currNameAttrValue);
                   lsnrList.add(new ListenerImpl(currNameAttr));
                }
            }
        }

        // Throw the exception when no listener found.
        if (lsnrList.size() == 0) {
            throw new NotExistsException(PrCnMsgID.LSNR_NOT_EXIST);
        }

        return(lsnrList);
    }

    /**
     * Returns the listeners on the given network, which may be an empty list. A missing listener
     * never makes this method fail.
     */
    public List<Listener> getListeners(Network network)
            throws ListenerException {
        List<Listener> resultList = new ArrayList<Listener>();
        List<Listener> lsnrList = null;
        try {
            lsnrList = getListeners();

            int networkNumber = network.getNumber();

            Trace.out(String.format("checking if there is listener defined for network %d", networkNumber));
            for (Listener listener : lsnrList) {
                int listenerNetworkNumber = listener.network().getNumber();
                Trace.out(String.format("Listener network %d", listenerNetworkNumber));

                if(listenerNetworkNumber == networkNumber){
                    resultList.add(listener);
                }
            }
        } catch (NotExistsException nee) {
            // No listeners exist: an empty list is returned.
        } catch (NetworkException e) {
            throw new ListenerException(e);
        }
        return(Collections.unmodifiableList(resultList));

    }

   /**
     * Create a network
     *
     * @param gnwcls     The global network classification.
     * @param netNum     The network number (for resource naming)
     * @param serverType DHCP for IPv4, AUTOCONFIG for autoconfig of IPv6
     * @param pingTargets List of IP addresses/names used to ping to
     *                   ensure reachabilty of this network
     * @param version     The version of the network
     * @throws AlreadyExistsException If a network resource with the specified
     *                                number already exists
     * @throws NetworkException
     * @return An implementation of Network interface with the specified name
     * and an associated resource with it.
     */
    public Network createNetwork(GlobalNetworkClassification gnwcls,
                                 int netNum,
                                 DHCPServerType serverType,
                                 String[] pingTargets, Version version, boolean isLeaf)
            throws AlreadyExistsException, NetworkException {
        Trace.out("Calling createNetwork");
        try {
            if (isLeaf) {
                validateLeafNW(netNum);
            }

            ResourceAttribute netAttr = CRSFactoryImpl.getInstance().create(
                    ResourceType.Network.NAME.name(),
                    NetworkImpl.getResourceName(String.valueOf(netNum)));
            Trace.out("Created netAttr");
            NetworkImpl nwImpl = new NetworkImpl(netAttr);
            // Get the list of network adapter
            Trace.out("Before getting adapters");
            List<NetworkAdapter> adapters = gnwcls.networkAdapters();
            Trace.out("Got adapters: " + adapters);
            // The interface array is built but never passed on. NetworkImpl.create reads the
            // adapters from gnwcls itself.
            String[] interfaces = null;
            if (adapters == null)
                interfaces = null;
            else {
                int i = 0;
                interfaces = new String[adapters.size()];

                for (NetworkAdapter adapter : adapters) {
                    interfaces[i++] = adapter.getAdapterName();
                }
            }

            //Create the resource
            Trace.out("Calling NetworkImpl.create()");
            nwImpl.create(serverType, gnwcls, pingTargets, version, isLeaf);

            return (nwImpl);
        }
        catch (CRSException e) {
            throw new NetworkException(e);
        }
    }


    /**
     * The network is found first from a hard start dependency on a network resource. Failing that,
     * it is found from a hard dependency on a VIP type, whose name carries the network number.
     */
    public Network getNetwork(CRSResourceImpl crsResource)
            throws NetworkException {
        try {
            // Get the start dependencies by type
            ResourceAttribute attr =
                    crsResource
                            .getAttribute(ResourceType.LocalResource.START_DEPENDENCIES
                                    .name());

            // Get the resource names for hard dependencies...if any
            String[] depNames =
                    ResourceDependency.getResourceNames(attr,
                            ResourceDependency.DepType.HARD_DEP);
            for (String res : depNames) {
                if (res.endsWith(ResourceLiterals.NETWORK.toString())) {
                    return new NetworkImpl(CRSFactoryImpl.getInstance().create(
                            ResourceType.Network.NAME.name(), res));
                }
            }

            depNames =
                    ResourceDependency.getResourceTypeNames(attr,
                            ResourceDependency.DepType.HARD_DEP);

            for (String res : depNames) {
                String netNum =
                        ResourceType.ClusterVIP.getNetworkNumber(res);
                if (netNum != null) {
                    return new NetworkImpl(
                            CRSFactoryImpl
                                    .getInstance()
                                    .create(
                                            ResourceType.Network.NAME
                                                    .name(),
                                            NetworkImpl
                                                    .getResourceName(netNum)));
                }
            }

            throw new NetworkException(PrCnMsgID.DEP_RES_NOT_FOUND,
                    ResourceLiterals.NETWORK.toString(), crsResource.getName(), Utils.getString(
                            depNames, String.valueOf(",")));

        } catch (CRSException e) {
            throw new NetworkException(e);
        }
    }

    /**
     * Get the list of networks that forms the netword mgmt
     *
     * @throws NetworkException
     * @throws NotExistsException
     * @return the List of Networks
     */
    public List<Network> getNetworks()
            throws NotExistsException, NetworkException {
        try {
            CRSFactoryImpl crsFactory = CRSFactoryImpl.getInstance();
            List<ResourceAttribute> resList =
                    crsFactory.searchResources(crsFactory
                            .create(ResourceLiterals.TYPE.name(),
                                    ResourceType.Network.NAME.toString()));

            // Get the list of networks configured from crs()
            List<Network> networkList = new ArrayList<Network>(resList.size());
            // A network removed during the scan is skipped. NotExistsException is raised only when
            // the result would be empty.
            NotExistsException ne = null;
            for (ResourceAttribute attr : resList) {
                try {
                    networkList.add(getNetwork(NetworkImpl.getNumber(attr
                            .getValue())));
                } catch (NotExistsException e) {
                    Trace.out("Some one just removed network resource="
                            + attr.getValue());
                    ne = e;
                }
            }

            if (networkList.size() == 0) {
                Trace.out("Could not find any resource of "
                              + ResourceLiterals.TYPE.name()
                              + "=" + ResourceType.Network.NAME.toString());
                if (ne == null)
                    ne = new NotExistsException(PrCnMsgID.NETWORK_NOT_EXIST);
                throw ne;
            }

            return (Collections.unmodifiableList(networkList));
        } catch (CRSException e) {
            throw new NetworkException(
                    PrCrMsgID.RESTYPE_LOOKUP_FAILED, e,
                    ResourceType.Network.NAME.toString());
        }
    }

    /**
     *
     * Returns all the vip resources configured on the network.
     *
     * @param netNumber
     * @return the VIPs configured on the network.
     * @throws VIPException if internal error occurs
     */
    public List<VIP> getVIPs(int netNumber)
            throws VIPException {

        // Each network has its own VIP resource type, so the search is by that type name.
        String vipNetType =
                ResourceType.ClusterVIP.getVIPNetTypeName(netNumber);
        try {

            CRSFactoryImpl crsFactory = CRSFactoryImpl.getInstance();

            List<ResourceAttribute> resList =
                    crsFactory.searchResources(crsFactory.create(
                            ResourceLiterals.TYPE.name(), vipNetType));

            Trace
                    .out("Found " + resList.size() + " resource of "
                            + ResourceLiterals.TYPE.name() + "=" + vipNetType
                            + " for netNumber " + netNumber);

            List<VIP> vipList = new ArrayList<VIP>(resList.size());

            for (ResourceAttribute attr : resList) {
                try {
                    vipList.add(getVIP(VIPImpl.getUserAssignedName(attr
                            .getValue())));
                } catch (NotExistsException e) {
                    Trace.out("Some one just removed VIP resource="
                            + attr.getValue());
                }
            }

            return (Collections.unmodifiableList(vipList));

        } catch (CRSException e) {
            throw new VIPException(
                    PrCrMsgID.RESTYPE_LOOKUP_FAILED, e,
                    vipNetType);
        }
    }

    /**
     * Returns all the vip resources configured on the specific node
     * for the specified vip by name or by node name
     *
     * @param nodeName - can be <null>
     * @param vipName  - vip name or a hostname resolving to vip(s) to find
     * @throws VIPException if internal error occurs
     */
    public List<VIP> getVIPs(String nodeName, String vipName)
            throws VIPException
    {
        // The start time is used only to trace the elapsed search time at the end.
        long startTime = System.currentTimeMillis();
        String usrOraVip = ResourceType.ClusterVIP.USR_ORA_VIP.name();
        // With no vipName this stays empty, but case 1 returns before the empty value is ever
        // compared.
        String vipResName = (vipName == null ? "" : VIPImpl.getResourceName(vipName));
        // Only the short host name is kept, because the HOSTING_MEMBERS filter below compares
        // against short names. For example, "node1.example.com" becomes "node1".
        if(nodeName != null) {
            nodeName = nodeName.trim();
            int indx = nodeName.indexOf('.');
            if(indx > -1) {
                nodeName = nodeName.substring(0, indx);
            }
        }

        // Result list
        List<VIP> result = new LinkedList<VIP>();

        // Step 1: validation of the input.
        //         if vipName is not a node name try getting IP address by its name
        InetAddress[] vipNameAddrs = new InetAddress[0];
        boolean vipIsNodeName = false;

        Map<String, Map<String, String>> allVipsDescr = null;

        // A name that is a cluster node is never resolved through DNS. In that case only cases 2
        // and 3 can match it, and the address list stays empty so case 4 is skipped.
        if (vipName != null) {
            try {
                ServerFactory sf = ServerFactory.getInstance();
                sf.getNode(vipName);
                vipIsNodeName = true;
            } catch (NodeException | ServerException e) {
                // can't find node by name
            }

            if (!vipIsNodeName) {
                try {
                    vipNameAddrs = InetAddress.getAllByName(vipName);
                } catch (UnknownHostException e) {
                    Trace.out("No IP address for host %s could be found", vipName);
                }
            }
        }
        Trace.out("node: %s, vip %s, vipIsNodeName %b, ip list %d",
                nodeName, vipName, vipIsNodeName, vipNameAddrs.length );

        // Step 2: query the VIP resources from CRS
        Filter startsWith = null;
        Filter endsWith = null;
        Filter allVipsFilter = null;
        CRSFactoryImpl crsFI = null;
        try {
            crsFI = CRSFactoryImpl.getInstance();
            // Together with the ENDS_WITH filter, this selects every per-network VIP type,
            // whatever its network number, by name pattern rather than by one exact type name.
            startsWith = crsFI.getFilter(
                    Filter.Comparator.STARTS_WITH, 
                    ResourceLiterals.TYPE.name(), 
                    "ora." + ResourceLiterals.CLUSTER_VIP.toString() + '_' + ResourceLiterals.NET.toString());
            endsWith = crsFI.getFilter(
                    Filter.Comparator.ENDS_WITH,
                    ResourceLiterals.TYPE.name(), 
                    '.' + ResourceLiterals.TYPE.toString());

            allVipsFilter = crsFI.getFilter(
                    Filter.Operator.AND, startsWith, endsWith);
            // This keeps only resources whose names carry the "ora." prefix.
            allVipsFilter =  crsFI.getFilter(
                    Filter.Operator.AND, 
                    allVipsFilter, 
                    crsFI.getFilter(
                            Filter.Comparator.STARTS_WITH,
                            ResourceType.ClusterVIP.NAME.name(), 
                            "ora.")
                    );
            if( nodeName != null) {
              allVipsFilter = crsFI.getFilter(
                      Filter.Operator.AND,
                      allVipsFilter,
                      crsFI.getFilter(
                              Filter.Comparator.EQI,
                              ResourceType.ClusterVIP.HOSTING_MEMBERS.name(),
                              nodeName.toLowerCase())
                      );
            }
            allVipsDescr = crsFI.searchEntities(CRSEntity.Type.Resource, false, allVipsFilter, usrOraVip);
        }  catch (CRSException ce) {
            throw new VIPException(
              PrCrMsgID.RES_LOOKUP_FAILED, ce,
              (nodeName != null ? nodeName : vipName),
              ResourceType.ClusterVIP.NAME.toString()
            );
        }

        // Step 3* verify that resources from CRS are good for input:
        //          - to finalize the list of resources for the return
        l1:
        for(Map.Entry<String, Map<String, String>> entry : allVipsDescr.entrySet()) {
            String vName = entry.getKey();
            ResourceAttribute attr = new ResourceAttribute(ResourceType.ClusterVIP.NAME.name(), vName);

            if(vipName == null) {
                // case 1: no vip name given, all VIPs of the query match
                Trace.out("case 1: " + vName);
                result.add(new VIPImpl(attr));
                continue;
            }

            if(vName.equalsIgnoreCase(vipResName)) {
                // case 2: vip arg is the name of VIP resource
                Trace.out("case 2: " + vName);
                result.add(new VIPImpl(attr));
                continue;
            }

            if(vipName.equalsIgnoreCase(entry.getValue().get(usrOraVip))) {
                // case 3: vip arg is equal to the USR_ORA_VIP attribute
                Trace.out("case 3: " + vName);
                result.add(new VIPImpl(attr));
                continue;
            }

            if(vipNameAddrs.length > 0) {
                // case 4:  one of the VIP addresses of the resource
                //          in the USR_ORA_VIP attribute matches vipNameAddrs.
                ArrayList<InetAddress> vipResAddrs = new ArrayList<InetAddress>();
                String usrOraVIPString = entry.getValue().get(usrOraVip);

                try {
                    //Check if this is dual-stack VIP resource
                    int sepIndex = usrOraVIPString.indexOf(" ");
                    if (sepIndex != -1) {
                        String ipv4Value = usrOraVIPString.substring(0, sepIndex);
                        String ipv6Value = usrOraVIPString.substring(sepIndex+1);

                        Trace.out("VIP IPv4 address is: " + ipv4Value);
                        Trace.out("VIP IPv6 address is: " + ipv6Value);

                        Collections.addAll(vipResAddrs, InetAddress.getAllByName(ipv4Value));
                        Collections.addAll(vipResAddrs, InetAddress.getAllByName(ipv6Value));
                    } else {
                        Collections.addAll(vipResAddrs, InetAddress.getAllByName(usrOraVIPString));
                    }
                } catch (UnknownHostException e) {
                    Trace.out("No IP address for host %s could be found", usrOraVIPString);
                    // A VIP whose stored address cannot be resolved cannot match by address, so it
                    // is skipped rather than failing the whole search.
                    continue;
                }

                for(InetAddress resAddr : vipResAddrs) {
                    Trace.out("resAddr's host address is " + resAddr.getHostAddress());
                    for(InetAddress nameAddr : vipNameAddrs) {
                        Trace.out("nameAddr's host address is " + nameAddr.getHostAddress());
                        // Addresses are compared as literal text from getHostAddress. A VIP stored
                        // as a hostname therefore still matches a name that resolves to the same
                        // IP.
                        if(resAddr.getHostAddress().equals(nameAddr.getHostAddress()) ) {
                            Trace.out("case 4: %s, addr %s", vName, resAddr.getHostAddress());
                            result.add(new VIPImpl(attr));
                            // Continuing the labelled outer loop adds each resource at most once,
                            // even when several of its addresses match the resolved name.
                            continue  l1;
                        }
                    }
                }
            }
        }

        Trace.out("execution time " + (System.currentTimeMillis() - startTime));
        return (Collections.unmodifiableList(result));
    }

    /**
     *
     * Returns all the vip resources configured that matches the input
     * if user assigned name is provided else returns all the vips
     * on the specific network number provided.
     *
     * @param vipName  - name of the VIP resource or a hostname resolving to vip(s) to find
     * @param netnum
     * @throws VIPException if internal error occurs
     */
    public List<VIP> getVIPs(String vipName, int netnum)
            throws VIPException
    {
        List<VIP> vipList;

        // No user assigned name furnished
        if (vipName == null && netnum >= 0) {
            vipList = getVIPs(netnum);
        } else {

            // User assigned name specified - we could find at most 1 vip
            // We also want to check the netnum matches if present
            try {
                VIP vip = getVIP(vipName);
                vipList = new ArrayList<VIP>(1);
                if (netnum < 0 ||
                        vip.network().getNumber() == netnum) {
                    vipList.add(vip);
                }
            } catch (NotExistsException e) {
                vipList = new ArrayList<VIP>(0);
            } catch (NetworkException ne) {
                throw new VIPException(ne);
            }
        }

        return (Collections.unmodifiableList(vipList));
    }

    /**
     *
     * Returns the vip resource of the preferred node on the given network.
     *
     * @param netnum
     * @param prefNode - name
     * @throws VIPException if internal error occurs
     */
    public VIP getVIP(int netnum, String prefNode)
            throws VIPException, NotExistsException
            {
        try {
            String vipResName = null;
            // This uses the same naming as createVIP, so it finds the VIP created for this node
            // and network.
            if (netnum == getDefaultNetworkNumber()) {
                vipResName = VIPImpl.getResourceName(prefNode);
            } else {
                vipResName = VIPImpl.getResourceName(prefNode + '_' + netnum);
            }
            VIPImpl vipImpl = new VIPImpl(CRSFactoryImpl.getInstance().create(
                                      ResourceType.ClusterVIP.NAME.name(), vipResName));
            // Reading the resource makes a missing VIP fail here with NotExistsException.
            vipImpl.crsResource();
            return (vipImpl);
        } catch (CRSException e) {
            throw new VIPException(e);
        } catch (SoftwareModuleException e) {
            throw new VIPException(e);
        }
    }


    /**
     * Returns all the vip resources configured on the specific node
     * for the specific network.
     *
     * @param netnum
     * @param nodeName
     * @throws VIPException 
     */
    public List<VIP> getVIPs(int netnum, String nodeName)
            throws VIPException {
        List<VIP> vipListNetnum;
        try {
            vipListNetnum = new ArrayList<VIP>();
            List<VIP> vipList = getConfiguredVIPs(nodeName);

            for (VIP curVIP : vipList) {
                if (curVIP.network().getNumber() == netnum) {
                    vipListNetnum.add(curVIP);
                }
            }
        } catch (NetworkException ne) {
            throw new VIPException(ne);
        } 
        return Collections.unmodifiableList(vipListNetnum);
    }

    /** Returns all the configured VIPs on a node, irrespective of their state.
     *
     * @param nodeName
     * @return List of configured VIPs on a node
     * @throws VIPException
     */
    public List<VIP> getConfiguredVIPs(String nodeName) throws VIPException {
        try {
            CRSFactoryImpl crsFactory = CRSFactoryImpl.getInstance();
            Filter startsWith = crsFactory.getFilter(Filter.Comparator.STARTS_WITH, ResourceLiterals.TYPE.name(),
                    "ora." + ResourceLiterals.CLUSTER_VIP.toString() + '_' + ResourceLiterals.NET.toString());
            Filter endsWith = crsFactory.getFilter(Filter.Comparator.ENDS_WITH,
                    ResourceLiterals.TYPE.name(), '.' + ResourceLiterals.TYPE.toString());

            // The node name is lowercased for the filter. The EQI comparison also ignores case.
            Filter nodeFilter = crsFactory.getFilter(Filter.Comparator.EQI, ResourceType.ClusterVIP.HOSTING_MEMBERS.name(),
                                                     nodeName.toLowerCase());
            Filter finalFilter = crsFactory.getFilter(Filter.Operator.AND, startsWith, endsWith);
            finalFilter = crsFactory.getFilter(Filter.Operator.AND, finalFilter, nodeFilter);

            List<ResourceAttribute> resList =
                    crsFactory.searchResources(CRSEntity.Type.ResourceInstance, finalFilter);
            List<VIP> vipList = new ArrayList<VIP>(resList.size());

            for (ResourceAttribute attr : resList) {
                vipList.add(new VIPImpl(attr));
            }
            return Collections.unmodifiableList(vipList);
        } catch (CRSException crse) {
            Trace.out("Failed to get vips on node "+nodeName);
            throw new VIPException(PrCrMsgID.RES_LOOKUP_FAILED, crse, nodeName,
                    ResourceType.ClusterVIP.NAME.toString());
        }
    }

     /**
     * Returns all known VIPs for a specific network.
     *
     * @param networkNumber
     * @return Map of VIP resources assignment, from which the VIPs for this network can be extracted.
     * @throws VIPException
     */
    public Map<String, VIP> getConfiguredVIPs(int networkNumber) throws VIPException {
       try {
            CRSFactoryImpl crsFactory = CRSFactoryImpl.getInstance();
            Filter typeStartsWithFilter =
                crsFactory.getFilter(Filter.Comparator.STARTS_WITH, ResourceLiterals.TYPE.name(),
                                     "ora." + ResourceLiterals.CLUSTER_VIP.toString() + '_' + ResourceLiterals.NET.toString() + networkNumber);
            Filter typeEndsWithFilter =
                crsFactory.getFilter(Filter.Comparator.ENDS_WITH,
                                     ResourceLiterals.TYPE.name(), '.' + ResourceLiterals.TYPE.toString());
            Filter filter = crsFactory.getFilter(Filter.Operator.AND, typeStartsWithFilter, typeEndsWithFilter);

            List<ResourceAttribute> resourceList =
                crsFactory.searchResources(CRSEntity.Type.ResourceInstance, filter);
            Map<String, VIP> vipMap = new HashMap<String, VIP>(resourceList.size());

            for (ResourceAttribute attr : resourceList) {
                String resourceName = attr.getValue();
                if(resourceName.startsWith("ora.")) {
                    VIP currVIP = new VIPImpl(attr);
                    String currNodeName;
                    try {
                        currNodeName = currVIP.preferredNode().getHostName();
                    } catch(NodeException ne) {
                        Trace.out("Failed to retrieve the node name for VIP \"" + currVIP.getName() + "\"");
                        throw new VIPException(PrCrMsgID.RES_LOOKUP_FAILED, ne,
                                               networkNumber, ResourceType.ClusterVIP.NAME.toString());
                    }
                    // Each entry is keyed by the preferred node's host name. If two VIPs share a
                    // node, the later one replaces the earlier.
                    vipMap.put(currNodeName, currVIP);
                }
            }
            return Collections.unmodifiableMap(vipMap);
        } catch (CRSException crse) {
            Trace.out("Failed to get vips on network " + networkNumber);
            throw new VIPException(PrCrMsgID.RES_LOOKUP_FAILED, crse, networkNumber,
                                ResourceType.ClusterVIP.NAME.toString());
        }

    }

    /**
     * Returns all running VIPs on the node (regardless of netnum).
     *
     * @param nodeName
     * @throws VIPException (VIPException)
     */
    public List<VIP> getVIPs(String nodeName)
            throws VIPException {
        return doGetRunningVIPs(nodeName, 0);
    }

    /**
     * Return all running VIPs on the node (regardless of netnum).
     *
     * @param nodeName
     * @throws VIPException
     */
    public List<VIP> getRunningVIPs(String nodeName)
            throws VIPException {
        return doGetRunningVIPs(nodeName, 0);
    }

    /**
     * Return running VIPs on the node for the given network number
     *
     * @param nodeName
     * @param netnum 
     * @throws VIPException
     */
    public List<VIP> getRunningVIPs(String nodeName, int netnum)
            throws VIPException {
        return doGetRunningVIPs(nodeName, netnum);
    }

    /**
     * Returns the VIPs that are ONLINE or INTERMEDIATE on the node; a netnum
     * of 0 or less means all networks.
     */
    private List<VIP> doGetRunningVIPs(String nodeName, int netnum)
            throws VIPException {
        if (nodeName == null || nodeName.trim().length() == 0)
        {
            throw new VIPException(PrCcMsgID.INVALID_PARAM_VALUE,
                    "nodeName");
        }
        try {
            CRSFactoryImpl crsFactory = CRSFactoryImpl.getInstance();
            String filterS = "ora." + ResourceLiterals.CLUSTER_VIP.toString() + '_' + ResourceLiterals.NET.toString();
            // With netnum 0 or less the prefix matches VIP types of every network.
            if (netnum > 0) {
                filterS += netnum;
            }
            Filter filter1 =
                    crsFactory.getFilter(
                            Filter.Comparator.STARTS_WITH, 
                            ResourceLiterals.TYPE.name(),
                            filterS.toString());
            Filter filter2 =
                    crsFactory.getFilter(Filter.Comparator.ENDS_WITH,
                            ResourceLiterals.TYPE.name(), '.'
                            + ResourceLiterals.TYPE.toString());

            Filter finalFilter =
                    crsFactory.getFilter(Filter.Operator.AND, filter1,
                            filter2);

            // A running VIP is found by the server CRS last placed it on, not by its preferred
            // node.
            filter1 = crsFactory.getFilter(Filter.Comparator.EQI,
                    ResourceLiterals.CRS_LAST_SERVER.toString(), nodeName);
            finalFilter = crsFactory.getFilter(Filter.Operator.AND,
                    finalFilter, filter1);

            // Check states
            filter1 = crsFactory.getFilter(Filter.Comparator.EQ,
                    ResourceLiterals.STATE_ATTR_NAME.toString(), "ONLINE");
            filter2 = crsFactory.getFilter(Filter.Comparator.EQ,
                    ResourceLiterals.STATE_ATTR_NAME.toString(), "INTERMEDIATE");
            Filter stateFilter = crsFactory.getFilter(Filter.Operator.OR,
                    filter1, filter2);
            finalFilter = crsFactory.getFilter(Filter.Operator.AND,
                    finalFilter, stateFilter);

            List<ResourceAttribute> resList =
                    crsFactory.searchResources(
                            CRSEntity.Type.ResourceInstance,
                            finalFilter);

            List<VIP> vipList = new ArrayList<VIP>(resList.size());

            for (ResourceAttribute attr : resList) {
                String resName = attr.getValue();
                if (resName.startsWith("ora."))
                {
                    vipList.add(new VIPImpl(attr));
                }
            }

            return (Collections.unmodifiableList(vipList));
        } catch (CRSException e)
        {
            Trace.out("Failed to get vips on node " + nodeName);
            throw new VIPException(
                    PrCrMsgID.RES_LOOKUP_FAILED, e, nodeName,
                    ResourceType.ClusterVIP.NAME.toString());
        }
    }

    /**
     * Create the Endpoints object using a String and
     * the given separator
     * @param pStr - the endpoint string
     * @param separator - the protocol port separator
     * @throws ListenerException
     * @return an Endpoints instance
     */
    public Endpoints createEndpoints(String pStr, String separator)
            throws ListenerException {
        return createEndpoints(pStr, separator, false);
    }

    /**
     * Create the default Endpoints object
     * @return an Endpoints instance
     */
    public Endpoints createEndpoints() {
        return createEndpoints(false);
    }

    /**
     * Create the Endpoints object using a String and
     * the given separator
     * @param pStr - the endpoint string
     * @param separator - the protocol port separator
     * @param isMgmtLsnr - if its a mgmt listener
     * @throws ListenerException
     * @return an Endpoints instance
     */
    public Endpoints createEndpoints(String pStr, String separator, boolean isMgmtLsnr)
       throws ListenerException
    {
        return new EndpointsImpl(pStr, separator, isMgmtLsnr);
    }

    /**
     * Create the default Endpoints object
     * @param isMgmtLsnr - if its a mgmt listener
     * @return an Endpoints instance
     */
    public Endpoints createEndpoints(boolean isMgmtLsnr)
    {
        return new EndpointsImpl(isMgmtLsnr);
    }

    /**
     * Adds the dependencies on its network that a VIP gets when it is created to the attributes
     * an upgrade of the VIP's type sets on the VIP.
     */
    public void upgradeVIPDepAttrs(ResourceAttribute resAttr, List<ResourceAttribute> attrList,
            boolean inclStartDep, boolean inclStopDep) throws SoftwareModuleException {
        Network network = new VIPImpl(resAttr).network();
        attrList.addAll(NetworkImpl.getDependencyAttrs(
                NetworkImpl.getResourceName(String.valueOf(network.getNumber())),
                inclStartDep, inclStopDep));
    }

    /**
     * Adds the dependencies on the default network that the management listener gets when it is
     * created to the attributes an upgrade of its type sets on it.
     */
    public void upgradeMgmtLsnrDepAttrs(ResourceAttribute resAttr,
            List<ResourceAttribute> attrList, boolean inclStartDep, boolean inclStopDep)
            throws SoftwareModuleException {
        attrList.addAll(NetworkImpl.getDependencyAttrs(
                NetworkImpl.getResourceName(String.valueOf(getDefaultNetworkNumber())),
                inclStartDep, inclStopDep));
    }

    public void setUpgradeModeFlags() throws CRSException {
        CRSFactoryImpl.getInstance().setUpgradeModeFlags();
    }

    // Upgrade ONS from 11201 software to 11202
    public void upgradeONS11201To11202FirstPhase() throws UpgradeException {
        ONS ons = null;
        EONS eons = null;
        List<ResourceAttribute> attrList = new ArrayList<ResourceAttribute>(3);

        try {
            CRSFactoryImpl cf = CRSFactoryImpl.getInstance();

            try {
                eons = getEONS();
                Trace.out("Get EONS resource");
            } catch(NotExistsException e) {
                Trace.out("Upgrade nodeapps. EONS does not exist.");
            } catch(EONSException e) {
                Trace.out("Upgrade nodeapps. Got EONSException: " + e.getMessage());
                throw new UpgradeException(e);
            }

            try {
                ons = getONS();
                Trace.out("Get ONS resource");
            } catch(NotExistsException e) {
                Trace.out("Upgrade nodeapps. ONS does not exist.");

                if (Cluster.isCluster()) {
                    throw new UpgradeException(e);
                } else {
                    Trace.out("Upgrade ONS. ONS does not exist.");
                }
            } catch(ONSException e) {
                Trace.out("Upgrade nodeapps. Got ONSException: " + e.getMessage());
                throw new UpgradeException(e);
            }

            // An emport of 0 means either that EONS is missing or that its port is unknown. In
            // that case ONS keeps its default EM port.
            int emport = 0;
            if (eons != null) {
                try {
                  emport = ((EONSImpl)eons).getPort();
                  Trace.out("Get EMPORT: " + emport);
                } catch (EONSException e) {
                    Trace.out("Upgrade nodeapps. Got EONSException: " + e.getMessage());
                    throw new UpgradeException(PrCnMsgID.FAILED_GET_EM_PORT_IN_UPGRADE, e);
                }
            }

            // Upgrade the ONS resource type.
            cf.upgradeType(ResourceType.ONS.class);

            // This VERSION entry is sent to the update only when ONS exists, together with the
            // duplicate added below.
            attrList.add(cf.create(ResourceType.LocalResource.VERSION.name(), new Version().toString()));

            if (ons != null) {
                // Persist a non-default EONS port into ONS's EM_PORT.
                // If there is no EONS resource, then emport is 0, just use the default.
                if (emport > 0 && emport != Integer.parseInt(ResourceLiterals.ONS_EM_PORT.toString())) {
                    attrList.add(cf.create(ResourceType.ONS.EM_PORT.name(), Integer.toString(emport)));
                }
                attrList.add(cf.create(ResourceType.ONS.USE_EVM.name(), Boolean.toString(false)));
                attrList.add(cf.create(ResourceType.LocalResource.VERSION.name(), new Version().toString()));

                CRSResourceImpl onsRes = (CRSResourceImpl) ons.crsResource();
                onsRes.update(attrList.toArray(new ResourceAttribute[attrList.size()]));
            }
        } catch (ONSException e) {
            throw new UpgradeException(e);
        } catch (NotExistsException e) {
            throw new UpgradeException(e);
        } catch (CRSException e) {
            throw new UpgradeException(e);
        }
    }

    // Remove EONS from cluster.
    public void upgradeONS11201To11202LastPhase() throws UpgradeException {
        EONS eons = null;
        ONS ons = null;

        try {
            CRSFactoryImpl.getInstance();

            try {
                eons = getEONS();
                Trace.out("Get EONS resource");
            } catch(NotExistsException e) {
                Trace.out("Upgrade nodeapps. EONS does not exist.");
            } catch(EONSException e) {
                Trace.out("Upgrade nodeapps. Got EONSException: " + e.getMessage());
                throw new UpgradeException(e);
            }

            try {
                ons = getONS();
                Trace.out("Get ONS resource");
            } catch(NotExistsException e) {
                Trace.out("Upgrade nodeapps. ONS does not exist.");
                if (Cluster.isCluster()) {
                    throw new UpgradeException(e);
                } else {
                    Trace.out("Upgrade ONS. ONS does not exist.");
                }
            } catch(ONSException e) {
                Trace.out("Upgrade nodeapps. Got ONSException: " + e.getMessage());
                throw new UpgradeException(e);
            }

           // ONS is switched to EVM before EONS is removed, so event delivery does not depend on
           // EONS afterward.
           if (ons != null) {
             ons.setUseEVM(true);
           }

            // Stop EONS, then remove the resource.
            if (eons != null) {
                // A failure to stop EONS is only traced. The remove below forces it anyway and
                // reports a still-running EONS itself.
                try {
                    eons.stop(true);
                } catch(AlreadyStoppedException  e) {
                    Trace.out("EONS is already stopped. Not an error.");
                } catch(SoftwareModuleException  e) {
                    Trace.out("Stopping EONS. Got SoftwareModuleException: " + e.getMessage());
                }

                try {
                    eons.remove(true);
                } catch(AlreadyRunningException e) {
                    Trace.out("EONS is still running when it is removed in upgrade.");
                    throw new UpgradeException(PrCnMsgID.FAILED_REMOVE_EONS_IN_UPGRADE, e);
                } catch(EONSException e) {
                    Trace.out("Stopping EONS. Got EONSException: " + e.getMessage());
                    throw new UpgradeException(PrCnMsgID.FAILED_REMOVE_EONS_IN_UPGRADE, e);
                }
            }

            // The EONS type is removed even when no EONS resource existed.
            try {
                // Delete EONS resource type.
                EONSImpl.removeResType(true);
            } catch(EONSException e) {
                throw new UpgradeException(PrCnMsgID.FAILED_REMOVE_EONS_IN_UPGRADE, e);
            }
        } catch (CRSException e) {
            throw new UpgradeException(e);
        } catch (ONSException e) {
            throw new UpgradeException(e);
        }
    }

    /**
     * Removes and recreates the VIPs of all non-default networks.
     *
     * @throws UpgradeException if unexpected exception happens during
     * upgrade
     */
    public void upgradeVIP11204To12101LastPhase() throws UpgradeException {
        try {
            boolean force = true;
            CRSFactoryImpl.getInstance();

            try {
                // get the available networks
                List<Network> nwList = null;
                try {
                    nwList = getNetworks();
                } catch (NotExistsException e) {
                    Trace.out("There is no network resource. Not an error for upgrade.");
                }

                if (nwList != null) {
                    for (Network netw : nwList) {
                        int netNum = netw.getNumber();
                        // VIPs on the default network are kept. Only the VIPs of other networks
                        // are recreated.
                        if (netNum != getDefaultNetworkNumber()) {
                            List<VIP> vipList = getVIPs(netNum);
                            for (VIP vip_i : vipList) {
                                // The address and node are read before the remove, because the VIP
                                // object cannot be queried once its resource is gone.
                                InetAddress vipAddress = vip_i.address();
                                String prefNode = vip_i.preferredNode().getName();

                                vip_i.remove(force);
                                Trace.out("Remove vip successful");
                                // The reachability check is skipped, because the address was just
                                // released by the removed VIP and may still answer.
                                createVIP(netw, vipAddress, prefNode, new Version(), true);
                            }
                        }
                    }
                }
            } catch (VIPException e) {
                Trace.out("Upgrade VIP. Got VIPException.");
                throw new UpgradeException(e);
            } catch (NetworkException e) {
                Trace.out("Upgrade VIP. Got NetworkException: " + e.getMessage());
                throw new UpgradeException(e);
            } catch (AlreadyExistsException e) {
                throw new UpgradeException(e);
            } catch (NodeException e) {
                Trace.out("Upgrade VIP. Got NodeException.");
                throw new UpgradeException(e);
            } catch(AlreadyRunningException e) {
                Trace.out("Upgrade VIP. Got AlreadyRunningException.");
                throw new UpgradeException(e);
            }
        } catch(CRSException e) {
            throw new UpgradeException(e);
        }
    }


    // Reconfigure the MGMTLSNR's port with a free port.
    public void upgradeMgmtLsnr12102To12201FirstPhase() throws UpgradeException {
        // Currently we only upgrade the mgmtlsnr port only.
        try {
            ListenerImpl mgmtLsnr = (ListenerImpl)getMgmtListener();

            Trace.out("Getting a new port for mgmt listener");
            // The public set of ports is used, so the new port also avoids ports held by plain
            // node listeners.
            int freePort = getFreePort(ListenerType.MGMT_LISTENER, true);

            Trace.out("Free port for mgmt listener: " + freePort);
            String endpStr = Endpoints.LsnrProtocolType.TCP_PROTOCOL.toString() + ':' + Integer.toString(freePort);

            Endpoints endp = createEndpoints(endpStr,"/");
            mgmtLsnr.setEndpoints(endp);

            Trace.out("Mgmt listener port reconfiguration complete.");

            Trace.out("Mgmt listener dependency configuration complete.");
        } catch(SoftwareModuleException ex) {
            throw new UpgradeException(ex);
        } catch(NotExistsException ex) {
            throw new UpgradeException(ex);
        }
    }

    // Remove the DHCP (IPv4) and AUTOCONFIG (IPv6) address types from the
    // VIPs of each network.
    public void upgradeVIP12101To122LastPhase() throws UpgradeException {
        // IPv4 and/or IPv6 enabled or not
        boolean doRemIPv4 = false;
        boolean doRemIPv6 = false;
        boolean doRemBoth = false;

        List<Network> netList = null;
        int netNum = -1;
        Map<IPAddrType, DHCPServerType> serverMap = null;

        try {
            try {
                netList = getNetworks();
            } catch (NotExistsException e) {
                Trace.out("No network resource. Not an error for upgrade.");
            }

            if (netList != null) {
                for (Network net : netList) {
                    // Check the serverMap to see
                    // which address need to be removed.
                    doRemIPv4 = false;
                    doRemIPv6 = false;
                    doRemBoth = false;

                    serverMap = net.dhcpServerTypes();

                    if (serverMap.containsKey(IPAddrType.IPv4) &&
                        serverMap.get(IPAddrType.IPv4).equals(DHCPServerType.DHCP)) {

                        doRemIPv4 = true;
                    }

                    if (serverMap.containsKey(IPAddrType.IPv6) &&
                        (serverMap.get(IPAddrType.IPv6).equals(DHCPServerType.AUTOCONFIG))) {
                        // With both DHCP and AUTOCONFIG, a single BOTH removal replaces the two
                        // separate ones.
                        if (doRemIPv4) {
                            // Both address types are removed together.
                            doRemBoth = true;
                            doRemIPv4 = false;
                        } else {
                            doRemIPv6 = true;
                        }
                    }

                    Trace.out("Remove IPv4:%b, Remove IPv6:%b, Remove BOTH:%b",
                              doRemIPv4, doRemIPv6, doRemBoth);

                    netNum = net.getNumber();
                    List<VIP> vipList = getVIPs(netNum);
                    for (VIP vip_i : vipList) {
                        if (doRemBoth)
                           ((VIPImpl) vip_i).removeAddressType(IPAddrType.BOTH);
                        if (doRemIPv4)
                           ((VIPImpl) vip_i).removeAddressType(IPAddrType.IPv4);
                        if (doRemIPv6)
                           ((VIPImpl) vip_i).removeAddressType(IPAddrType.IPv6);
                        }
                    }
                }
        } catch (VIPException | NetworkException e) {
            Trace.out("Upgrade VIP. Got Exception." + e.getMessage());
            throw new UpgradeException(e);
        }

    }

    public void assertRoot() throws SoftwareModuleException {
        // Setting the system property srvm.vip.no_root_check to true turns this check off.
        boolean checkRoot = !(Boolean.getBoolean("srvm.vip.no_root_check"));
        if (checkRoot) {
            Util utl = null;
            try {
                utl = new Util();
                if (!utl.hasHAPrivilege()) {
                    throw new SoftwareModuleException(PrCnMsgID.NOT_PRIV_USER,
                            utl.getCurrentUser());
                }
            } catch (UtilException e) {
                throw new SoftwareModuleException(e);
            } finally {
                // The Util helper is destroyed whether or not the privilege check passed. A
                // failure to destroy it is only traced.
                if (null != utl) {
                    try {
                        utl.destroy();
                    } catch (UtilException e) {
                        Trace.out(e);
                    }
                }
            }
        }
    }

    public void checkPortFree(int port) throws CompositeOperationException,
                                               ListenerException {

        assertPort(port);
        try {
           int[] portList = {port};
           ClusterUtil cu = new ClusterUtil();

           boolean isCluster = Cluster.isCluster();
           Trace.out("Is cluster: " + isCluster);
           String[] nodeList;
           if (isCluster) {
              nodeList = cu.getHUBNodes();
           } else {
              Trace.out("Validate on local node only");
              // An empty node list makes checkPortHelper check the local node only.
              nodeList = new String[0];
           }

           checkPortHelper(portList, nodeList);
           Trace.out("Port " + port + " is available on nodes: " + nodeList.toString());
        } catch (ClusterUtilException ex) {
          Trace.out("Could not get HUB nodes");
          throw new ListenerException(ex);
        }
    }

    /**
     * Validate ports across the supplied node list.
     * @param  ipOrNodeList
     *         the list of nodes or empty array if we are going to validate against
     *         current env.
     * @param  portList
     *         the list of port numbers
     * @throws CompositeOperationException
     *         you have details of the port check operation across set of nodes here
     */
    public void checkPorts(String[] ipOrNodeList,
                           int[] portList) throws CompositeOperationException {
        checkPortHelper(portList, ipOrNodeList);
    }

    public void checkPorts(int[] portList) throws CompositeOperationException {
        checkPortHelper(portList);
    }

    private void checkPortHelper(int[] portList, String... ipOrNodeList)
            throws CompositeOperationException {
        StringBuilder sb = new StringBuilder();
        int port = 0;
        // The map goes from the port number as text to that port's native result. It is handed to
        // the exception when any port is busy.
        Map resultMap = new HashMap(portList.length);
        NativeResult nativeResult = null;
        boolean compositeResult = true;

        StringBuilder nodesb = new StringBuilder();
        for (String node : ipOrNodeList) {
            if (nodesb.length() > 0) {
                nodesb.append("," + node);
            } else {
                nodesb.append(node);
            }
        }

        // At this point this is possible that nodeList is empty and hence
        // the validation should be local
        if (nodesb.length() == 0) {
            nodesb.append("local node");
        }

        PortAvailableCommand[] cmdArray = new PortAvailableCommand[portList.length];
        for (int i = 0; i < portList.length; i++) {
           if (ipOrNodeList.length > 0) {
              cmdArray[i] = new PortAvailableCommand(ipOrNodeList, portList[i]);
           } else {
              cmdArray[i] = new PortAvailableCommand(portList[i]);
           }
        }

        //execute the command
        if (cmdArray.length == 1) {
            cmdArray[0].execute();
        } else {
            // if more than one command, submit to go execute
            ClusterCmd clusterCmd = new ClusterCmd();
            try {
                clusterCmd.submit(cmdArray);
            } catch (oracle.ops.mgmt.cluster.ClusterException e) {
                // fall back to executing each command here
                for (PortAvailableCommand cmd : cmdArray) {
                    cmd.execute();
                }
            }
        }

        for (PortAvailableCommand cmd : cmdArray) {
            nativeResult = cmd.getCommandResult();
            port = cmd.getPort();
            resultMap.put(String.valueOf(port), nativeResult);
            Trace.out("port=" + port + " availability status="
                    + nativeResult.getStatus() + " across nodeList="
                    + nodesb.toString());
            // The check goes on after a busy port, so the exception lists every busy port. For
            // example, "1521,1522".
            if (nativeResult.getStatus() == false) {
                compositeResult = false;
                if (sb.length() > 0) {
                    sb.append("," + String.valueOf(port));
                } else {
                    sb.append(String.valueOf(port));
                }
            }
        }

        // Decide to raise an exception here based on compositeResult
        if (compositeResult) {
            resultMap.clear();
            resultMap = null;
        } else {
            throw new CompositeOperationException(
                    PrCnMsgID.PORTS_NOT_AVAILABLE, resultMap, sb
                            .toString());
        }
    }


   /**
    * Method to check if the given subnet address is the unique among network subnets.
    *
    * @param subnetStr            The subnet address whose uniqueness is to be checked
    * @param networkToExclude    The network object that will be used to exclude from the check.
    *                            Can be null if none needs to be excluded.
    *
    * @return                     boolean value indicating whether the subnet string is unique or not
    *
    * @throws NetworkException    Exception thrown to caller upon encountering unexpected exception from
    *                             network management libraries
    */
   public boolean isUniqueSubnet(String subnetStr, Network networkToExclude) throws NetworkException
   {
      boolean isIPv4Subnet = IPAddressUtil.isIPv4AddressString(subnetStr);
      boolean isIPv6Subnet = IPAddressUtil.isIPv6AddressString(subnetStr);

      // A string that is neither an IPv4 nor an IPv6 literal cannot be compared, so it is reported
      // as an internal error.
      if (!(isIPv4Subnet || isIPv6Subnet)) {
         throw new NetworkException(PrCfMsgID.UNEXPECTED_INTERNAL_ERROR, "check_subnet_uniqueness_error-01");
      }

      List<Network> networkList = null;
      try {
         networkList = getNetworks();
      } catch (NotExistsException nee) {
         Trace.out("No network found. Hence the subnet address \"" + subnetStr + "\" is unique among the network subnets");
         return true;
      }

      // With no network to exclude, number 0 is skipped. No network is ever numbered 0, so nothing
      // is excluded.
      int netNumToSkip = ((networkToExclude == null) ? 0 : networkToExclude.getNumber());

      if (isIPv4Subnet) {
         for (Network currNetwork : networkList) {
            if (currNetwork.getNumber() == netNumToSkip) {
               continue;
            }

            try {
               Subnet currSubnet = currNetwork.subnet();
               if (subnetStr.equals(currSubnet.getName())) {
                  if (networkToExclude == null) {
                     Trace.out("The IPv4 subnet \"" + subnetStr + "\"" + "is in use by network with netnum=" + currNetwork.getNumber());
                  } else {
                     Trace.out("The IPv4 subnet \"" + subnetStr + "\"" + " that we want to use in network with netnum=" + netNumToSkip + " is in use by network with netnum=" + currNetwork.getNumber());
                  }
                  return false;
               }
            } catch (NotExistsException nee) {
               // Do nothing. Continue checking the next network for this subnet address.
            }
         }

         return true;
      } else {
         for (Network currNetwork : networkList) {
            if (currNetwork.getNumber() == netNumToSkip) {
               continue;
            }

            try {
               Subnet currSubnet = currNetwork.subnet_ipv6();
               if (subnetStr.equals(currSubnet.getName())) {
                  if (networkToExclude == null) {
                     Trace.out("IPv6 subnet \"" + subnetStr + "\"" + " is in use by network with netnum=" + currNetwork.getNumber());
                  } else {
                     Trace.out("The IPv6 subnet \"" + subnetStr + "\"" + " that we want to use in network with netnum=" + netNumToSkip + " is in use by network with netnum=" + currNetwork.getNumber());
                  }
                  return false;
               }
            } catch (NotExistsException nee) {
               // Do nothing. Continue checking the next network for this subnet address.
            }
         }

         return true;
      }
   }

    /**
     * Network 1 is the default network. VIP names on it carry no network suffix, and it cannot be
     * a leaf network.
     */
    public int getDefaultNetworkNumber() {
        return (1);
    }

    /**
     * Returns the listener home value for all the nodes in cluster
     *
     * @return The <code>TreeMap</code> instance which contains the listener
     *         home value of all the nodes. Home value is used as key
     * @throws ListenerException
     */
    public TreeMap<String, String> getListenerHomeNodesMap(Listener lsnr)
            throws ListenerException {
        TreeMap<String, String> treemap = new TreeMap<String, String>();
        boolean isCluster = Cluster.isCluster();

        // If not cluster (deciding based on isCluster()
        // cluster install), then validate only the local
        // node.
        if (!isCluster) {
            String localNodeName;
            try {
                localNodeName = Cluster.getHostName();
            }
            catch (ClusterException e) {
               throw new ListenerException(PrCtMsgID.FAILED_TO_GET_LOCAL_NODE_NAME, e);
            }

            // The result maps each home to the nodes using it. Outside a cluster that is just the
            // local node.
            treemap.put(((ListenerImpl) lsnr).getOracleHome(localNodeName, isCluster), localNodeName);
            return treemap;
        }

        String[] nodenames;
        try {
            // RIM listeners run on leaf nodes, and all other listeners run on hub nodes.
            if (lsnr.type() == ListenerType.RIM_LISTENER) {
                nodenames = new ClusterUtil().getRIMNodes();
            } else {
                nodenames = new ClusterUtil().getHUBNodes();
            }

        } catch (ClusterUtilException e) {
            throw new ListenerException(e);
        }

        for (String nodename : nodenames) {
            String tmphome;
            try {
                tmphome = ((ListenerImpl) lsnr).getOracleHome(nodename, isCluster);
                Trace.out("For %s, listener home is %s", nodename, tmphome);
            }
            catch (ListenerException e)
            {
                Trace.out("Got exception: " + e.getMessage());
                Trace.out("Skip node " + nodename);
                // A node whose home cannot be read is left out of the map instead of failing the
                // whole result.
                tmphome = null;
            }
            if (tmphome != null) {
                StringBuilder nodes = new StringBuilder(nodename);
                String tmpnode;
                // Nodes sharing a home are joined with commas, the newest first. For example, n2
                // after n1 gives "n2,n1".
                if ((tmpnode = treemap.get(tmphome)) != null) {
                    nodes.append("," + tmpnode);
                    treemap.put(tmphome, nodes.toString());
                } else {
                    treemap.put(tmphome, nodename);
                }
            }
        }

        return treemap;
    }

    /**
     * Returns the listener home value for the local node
     *
     * @return The <code>String</code> instance that contains the listener
     *         home value for the local node
     * @throws ListenerException
     */
    public String getListenerLocalHome(Listener lsnr) throws ListenerException
    {

        return ((ListenerImpl) lsnr).getOracleHome(null, Cluster.isCluster());
    }
    /**
     * @return The <code>Listener</code> instance
     */
    public Listener upgradeListener(String lsnrName, String oldHome, String user)
            throws AlreadyExistsException, ListenerException {
        try {
            String oracleHome = ResourceLiterals.CRS_HOME_VALUE.toString();
            Version version = new Version();
            // Type 3 is the listener.ora file type used throughout this class. The file is read
            // from oldHome.
            Config config = new Config(oldHome, 1, null);
            String lsnrOraFilePath = null;
            int netNum = getDefaultNetworkNumber();

            // Reuse the path of listener if there's any already registered
            // listener resource, otherwise use the default path.
            try {
                // A TNS_ADMIN already set on a registered listener is reused as the listener.ora
                // directory.
                ListenerImpl lsnr = (ListenerImpl)getListener(lsnrName);
                lsnrOraFilePath =
                        ((CRSResourceImpl) lsnr.crsResource()).getEnv(
                                "TNS_ADMIN");
            } catch (NotExistsException nee) {
                Trace.out("Listener " + lsnrName + " not found, using default listener.ora path");
            }

            if (lsnrOraFilePath == null ||
                    lsnrOraFilePath.trim().length() == 0) {
                lsnrOraFilePath = oldHome + Constants.FILE_SEPARATOR + "network" +
                        Constants.FILE_SEPARATOR + "admin" +
                        Constants.FILE_SEPARATOR + "listener.ora";
            } else {
                // A relative TNS_ADMIN is appended to oldHome, so it is treated as a path relative
                // to that home. An absolute TNS_ADMIN is used as it is.
                if (!new File(lsnrOraFilePath).isAbsolute()) {
                    lsnrOraFilePath = oldHome + lsnrOraFilePath;
                }
                lsnrOraFilePath =
                        lsnrOraFilePath + Constants.FILE_SEPARATOR + "listener.ora";
            }
            config.setFilename(3, lsnrOraFilePath);

            // Now, read the existing listener to get the endpoints
            List<Integer> portList = new ArrayList<Integer>();
            Endpoints ep = null;
            String endpointStr = null;
            ClusterUtil cu = new ClusterUtil();
            // The entry in the old listener.ora is looked up by the listener name plus the
            // upper-case local node name. For example, LISTENER on n1 gives LISTENER_N1.
            String lsnrCompleteName =
                    lsnrName + '_' + cu.getLocalNodeName().toUpperCase();

            if (oracle.net.config.Listener.exists(config, lsnrCompleteName)) {
                Trace.out("Using listener:" + lsnrName);
                oracle.net.config.Listener lsnr =
                        new oracle.net.config.Listener(config, lsnrCompleteName);
                Enumeration<SchemaObjectConfig> endpoints =
                        lsnr.enumEndpoints();
                while (endpoints.hasMoreElements()) {
                    portList =
                            parseSchemaConfig(endpoints.nextElement(), portList);
                }

                if (portList.size() > 0) {
                    Trace.out("Ports found : " + portList.toString());
                    endpointStr =
                            Endpoints.LsnrProtocolType.TCP_PROTOCOL.toString() + ':';
                    for (Integer port : portList) {
                        // Ports are joined with "/", the same separator passed to createEndpoints.
                        // For example, ports 1521 and 1522 give "TCP:1521/1522/".
                        endpointStr += port.toString() + "/";
                    }
                } else {
                    Trace.out("No ports found in the file, using a free default port");
                    int freePort = getFreePort(ListenerType.LISTENER);
                    endpointStr = Endpoints.LsnrProtocolType.TCP_PROTOCOL.toString() + ':' + Integer.toString(freePort);
                }

            }
            else {
                int freePort = getFreePort(ListenerType.LISTENER);
                endpointStr = Endpoints.LsnrProtocolType.TCP_PROTOCOL.toString() + ':' + Integer.toString(freePort);
            }

            Trace.out("Creating endpoint with ports:" + endpointStr);

            ep = createEndpoints(endpointStr,"/");

            // The port check is skipped, because the ports come from the listener being upgraded
            // and may be in use by it.
            return createListener(ListenerType.LISTENER, lsnrName, oracleHome, netNum, null,
                            version, ep, true, user);
        } catch (ConfigException ce) {
            throw new ListenerException(ce);
        } catch (SoftwareModuleException sme)
        {
            throw new ListenerException(sme);
        } catch (ClusterUtilException cue)
        {
            throw new ListenerException(cue);
        } catch (CRSException crse)
        {
            throw new ListenerException(crse);
        } catch (oracle.net.config.ListenerException le)
        {
            throw new ListenerException(le);
        }
    }

  /**
   * Walks the address tree of one endpoint and adds each distinct TCP port to portList, in the
   * order found. Other protocols are ignored.
   */
  private List<Integer> parseSchemaConfig(SchemaObjectConfig schemaObj,
                                         List<Integer> portList)
  {
    switch (schemaObj.isA()) {
      case 0: // address
        AddressConfig addr = (AddressConfig) schemaObj;
        String prtcl = addr.getProtocol().toUpperCase();
        String value ="";
        if (Endpoints.LsnrProtocolType.TCP_PROTOCOL.toString().equals(prtcl)){
            value = addr.getProtocolParam("PORT");
            // A PORT value that is missing or not a number ends the parse with a
            // NumberFormatException.
            Integer valueInt = new Integer(value);
            if(!portList.contains(valueInt)) {
                portList.add(valueInt);
            }
        }
        break;
      case 1: // address list
        List <SchemaObjectConfig> addrList =
          ((AddressListConfig) schemaObj).children;
        if (!addrList.isEmpty()) {
          for (int i = 0; i < addrList.size(); i++) {
            parseSchemaConfig(addrList.get(i), portList);
          }
        }
        break;
      case 2: // description
        List <SchemaObjectConfig> descItemList =
          ((DescriptionConfig) schemaObj).children;
        if (!descItemList.isEmpty()) {
          for (int i = 0; i < descItemList.size(); i++) {
            parseSchemaConfig(descItemList.get(i), portList);
          }
        }
        break;
      case 3: // description list
        List <SchemaObjectConfig> descList =
          ((DescriptionListConfig) schemaObj).children;
        if (!descList.isEmpty()) {
          for (int i = 0; i < descList.size(); i++) {
            parseSchemaConfig(descList.get(i), portList);
          }
        }
        break;
      default:
        break;
    }

    return portList;
  }


    /**
     * Search a free port in a certain range to be used by listeners.
     * @param   startPort - first port number to begin search with
     * @param   endPort   - last port number to end search with
     * @throws  ListenerException
     * @return  a free port in the range on the active nodes
     */
   public int getFreePort (int startPort, int endPort)
     throws ListenerException {
     try {
      // Select one or more nodes
       String[] clusterNodes = (new ClusterUtil()).getActiveNodes();
       return getFreePort(startPort,endPort,clusterNodes);
     }
     catch (ClusterUtilException cue) {
       throw new ListenerException(cue);
     }
   }

  /**
   * Search a free port corresponding to listener type. It could be the default
   * listener port, or any other listeners' needed port range.
   * @param   lsnrType - Type of the listener (ASM, LISTENER, MGMTLSNR)
   * @throws  ListenerException
   * @return  a free port in the range on all nodes
   */
  public int getFreePort(ListenerType lsnrType) throws ListenerException {
     return getFreePort(lsnrType, false);
  }

  /**
   * Search a free port corresponding to listener type. It could be the default
   * listener port, or any other listeners' needed port range.
   * @param   lsnrType - Type of the listener (ASM, LISTENER, MGMTLSNR)
   * @param   inPublicSubnet - (ASM Listener) Specify whether the listener is in public subnet.
   * @throws  ListenerException
   * @return  a free port in the range on all nodes
   */
  public int getFreePort(ListenerType lsnrType,
                         boolean inPublicSubnet) throws ListenerException {
      assertLsnrType(lsnrType);
      try {
         // Listeners of type LISTENER search from the default listener port. ASM, management and
         // RIM listeners share one other range.
         int startPort = getPortRange(lsnrType, true);
         int endPort = getPortRange(lsnrType, false);
         String[] clusterNodes = null;
         int freePort = -1;

         if (lsnrType.equals(ListenerType.RIM_LISTENER) || lsnrType.equals(ListenerType.LISTENER)) {
            ClusterUtil cu = new ClusterUtil();
            // Select one or more nodes
            if (lsnrType.equals(ListenerType.RIM_LISTENER)) {
               Trace.out("Looking for a free default port in leaf nodes");
               clusterNodes = cu.getRIMNodes();
            } else if (lsnrType.equals(ListenerType.LISTENER)) {
              Trace.out("Looking for a free default port in hub nodes");
              clusterNodes = cu.getHUBNodes();
            }

            // When there are no hub or leaf nodes to check, the start of the range is returned
            // without probing.
            if (clusterNodes.length == 0) {
               freePort = startPort;
            } else {
              freePort = getFreePort(startPort, endPort, true, true, true, clusterNodes);
            }
         } else if (lsnrType == ListenerType.ASM_LISTENER) {
            // Development environments always take ports in the public set.
            boolean usePublic = Utils.isDevelopmentEnv() ? true : inPublicSubnet;
            freePort = getFreePort(startPort, endPort, usePublic, false, true, null);
         } else if (lsnrType == ListenerType.MGMT_LISTENER) {
            // inPublicSubnet is not considered for MGMT_LISTENER.
            freePort = getFreePort(startPort, endPort, true, false, true, null);
         } else {
            // A type with no search rule gets the start port, which getPortRange sets to -1.
            freePort = startPort;
         }
         return freePort;
      } catch (ClusterUtilException cue) {
         throw new ListenerException(cue);
      }
  }

  /**
   * Search a free port in a certain range to be used by listeners.
   * This is the core method for free port search. We search over the
   * start and end port numbers and check for availability of the port on
   * all the given nodes.
   * @param   startPort - first port number to begin search with
   * @param   endPort   - last port number to end search with
   * @param   nodeList  - the list of nodes to check for free port
   * @throws  ListenerException
   * @return  a free port in the range on the given nodes, or -1
   */
   public int getFreePort(int startPort, int endPort, String[] nodeList)
     throws ListenerException {
     try {
       // Both ends must be positive. Reversed bounds are allowed and swapped, so (1530, 1521)
       // searches 1521 to 1530.
       if (startPort <= 0) {
          throw new NetworkException(PrCnMsgID.PORT_OUT_OF_RANGE, startPort);
       }
       if (endPort <= 0) {
          throw new NetworkException(PrCnMsgID.PORT_OUT_OF_RANGE, endPort);
       }
       // Sanity check
       int minPort = (endPort >= startPort ? startPort : endPort);
       int maxPort = (endPort >= startPort ? endPort : startPort);
       int freePort = -1;
       NodeAppsFactoryImpl naf = getInstance();
       int[] port = new int[1];

       Trace.out("Starting free port search");
       for (int i = minPort; i <= maxPort; i++) {
         try {
           port[0] = i;
           naf.checkPorts(nodeList,port);
           Trace.out("Port " + i + " is free");
           freePort = i;
           break;
         } catch (CompositeOperationException coe) {
           Trace.out("Port " + i + " is not free");
         }
       }
       // Returns -1 when no port in the range is free, instead of throwing.
       return freePort;
     }
     catch (SoftwareModuleException e) {
       throw new ListenerException(e);
     }
   }

   /**
    * Do more checks before creation of leaf node network.
    * @param netNum  - netNum
    * @throws NetworkException
    */
   private void validateLeafNW(int netNum)
       throws NetworkException {
      try {
         ClusterUtil cUtil = new ClusterUtil();

         // A leaf network may not use the default network number, and it needs a cluster in the
         // cssBCCLUSTERED mode.
         if (netNum == getDefaultNetworkNumber()) {
            Trace.out("Cannot add leaf network on netnum" + getDefaultNetworkNumber());
            throw new NetworkException(PrCnMsgID.LEAF_DEFAULT_NETWORK_ERROR);
         }

         if (cUtil.getCSSMode() != CSSMode.cssBCCLUSTERED) {
            Trace.out("Not in  Flex Cluster");
            throw new NetworkException(PrCnMsgID.LEAF_BIG_CLUSTER_ERROR);
         }
     }
     catch(ClusterUtilException ce) {
           throw new NetworkException(ce);
     }
  }

   /**
   * Check if any port in the given range is currently in use by any other listener.
   * @param endpoint Endpoints of the listener
   * @return true if one of the listeners' port is already in use
   * @throws ListenerException
   */
  public boolean isPortInUse(Endpoints endpoint) throws ListenerException {
     boolean portInUse = false;
     for (int port: endpoint.getTCPPortArr()) {
       // The ports are compared against ASM and management listeners only, and the result is true
       // if any one port is taken.
       portInUse |= isPortInUse(port, false);
     }

     return portInUse;
  }

  /**
   * Search a free port in a certain range to be used by listeners.
   * This is the core method for free port search. We search over the
   * start and end port numbers and check for availability of the port on
   * all the requested nodes ans well as registered by existing listeners.
   * @param   startPort - first port number to begin search with
   * @param   endPort   - last port number to end search with
   * @param   inPublicSubnet - (ASM Listener) Specify whether the listener is in public subnet.
   * @param   usePortAvalCmd - Specify whether to check port free by nativeSystem.
   * @param   useLsnrConfiguration - Specify whether to check port free among configured listeners.
   * @param   nodeList  - the list of nodes to check for free port
   * @throws  ListenerException
   * @return  a free port in the range
   */
  private int getFreePort(int startPort,
                          int endPort,
                          boolean inPublicSubnet,
                          boolean usePortAvalCmd,
                          boolean useLsnrConfiguration,
                          String[] nodeList)
       throws ListenerException {
     // Sanity check
     assertPort(startPort);
     assertPort(endPort);

     List<Integer> portList = null;
     int freePort = -1;

     // Configured listener ports are read once, before the loop, and not on every candidate port.
     if (useLsnrConfiguration) {
       Trace.out("About to query configured listeners, public subnet: "+inPublicSubnet);
       if (inPublicSubnet) {
            portList = getASMMgmtNodeLsnrPorts(null);
       } else {
            portList = getASMMgmtLsnrPorts(null);
       }
     }

     // The lowest port that passes every enabled check is taken. Both checks default to passing
     // when they are disabled.
     for (int i = startPort; i <= endPort; i++) {
       boolean isCfgPortFree = true;
       boolean isCmdPortFree = true;
       if (useLsnrConfiguration && portList != null) {
         Trace.out("Checking port %d against configured listeners.", i);
         isCfgPortFree = !portList.contains(new Integer(i));
         Trace.out("Is port %d not configured for other listener resource: %s", i, isCfgPortFree);
       }
       if (usePortAvalCmd) {
         Trace.out("Checking port %d using port available command.", i);
         try {
           if (nodeList == null) {
              checkPortHelper(new int[] {i});
           } else {
              checkPortHelper(new int[] {i}, nodeList);
           }
         } catch (CompositeOperationException ce) {
           isCmdPortFree = false;
         }
         Trace.out("Is port %d not being used by any other process %s", i, isCmdPortFree);
       }

       if (isCfgPortFree && isCmdPortFree) {
         freePort = i;
         break;
       }
     }
     if (freePort == -1) {
         Trace.out("No free port in the range [" + startPort + ","
                       + endPort + "] was found.");
         // A null node list means a local check, so the message names no nodes. Otherwise the
         // nodes are listed without brackets.
         if(nodeList == null) {
             throw new ListenerException(PrCnMsgID.NO_DEFAULT_PORT_AVAILABLE,
                                         Integer.toString(startPort),
                                         Integer.toString(endPort)
                                            );
         }
         else {
             throw new ListenerException(PrCnMsgID.NO_DEFAULT_PORT_AVAILABLE_IN_CLUSTER,
                                         Integer.toString(startPort),
                                         Integer.toString(endPort),
                                         Arrays.toString(nodeList).replaceAll("\\[|\\]", "")
                                            );
         }
     }
     return freePort;
  }

  /**
   * Check if a port is currently in use by any other listener.
   * @param port Port number to validate
   * @param inPublicSubnet Specify whether the uniqueness of the port should be
   *                       validated against all ASM and Mgmt listener ports
   *                       (including public node listeners). Set to true only
   *                       if the new listener is intended to be used in one of
   *                       the public ASM networks.
   * @return true if the port is already in use
   * 
   * @throws ListenerException 
   */
  private boolean isPortInUse(int port, boolean inPublicSubnet) throws ListenerException {
    assertPort(port);
    List<Integer> portList;
    // First get all the configured ASM, public-node and mgmt listeners across the cluster
    if (inPublicSubnet) {
      portList = getASMMgmtNodeLsnrPorts(null);
    } else {
      portList = getASMMgmtLsnrPorts(null);
    }
    Trace.out("Checking port " + port);
    boolean portInUse = portList.contains(new Integer(port));
    if (portInUse) {
      Trace.out("Port " + port + " is already configured.");
    } else {
      Trace.out("Port " + port + " is available.");
    }
    return portInUse;
  }

  /**
   * The node listeners are left out here, so only ASM and management ports count as taken.
   */
  private List<Integer> getASMMgmtLsnrPorts(String subnetStr) throws ListenerException {
      ArrayList<ListenerType> lsnrTypeList = new ArrayList<ListenerType>();
      lsnrTypeList.add(ListenerType.ASM_LISTENER);
      lsnrTypeList.add(ListenerType.MGMT_LISTENER);
      return getLsnrPorts(subnetStr, lsnrTypeList);
  }

  /**
   * Adds plain node listeners to the ASM and management set. This is used when the new listener
   * sits on a public network.
   */
  private List<Integer> getASMMgmtNodeLsnrPorts(String subnetStr) throws ListenerException {
      ArrayList<ListenerType> lsnrTypeList = new ArrayList<ListenerType>();
      lsnrTypeList.add(ListenerType.ASM_LISTENER);
      lsnrTypeList.add(ListenerType.MGMT_LISTENER);
      lsnrTypeList.add(ListenerType.LISTENER);
      return getLsnrPorts(subnetStr, lsnrTypeList);
  }

  private List<Integer> getLsnrPorts(String subnetStr, List<ListenerType> lsnrTypeList)
          throws ListenerException {
     ArrayList<Listener> listenerList = null;
     ArrayList<Integer> portList = new ArrayList<Integer>();
     // A missing listener of one type is traced and skipped, so the result covers whatever types
     // do exist.
     if (lsnrTypeList.contains(ListenerType.ASM_LISTENER)) {
       try {
         if (subnetStr != null) {
            listenerList = new ArrayList<Listener>(getASMListeners(subnetStr));
         } else {
            listenerList = new ArrayList<Listener>(getASMListeners());
         }
       } catch (NotExistsException nee) {
         Trace.out("No ASM listeners found");
         listenerList = new ArrayList<Listener>();
       }
     }

     if (lsnrTypeList.contains(ListenerType.MGMT_LISTENER)) {
       try {
         // Now get the mgmt listener that is configured in CRS
         listenerList.add(getListener(ResourceLiterals.MGMTLSNR.toString()));
       } catch (NotExistsException nee) {
         Trace.out("No Mgmt listener found");
       }
     }
     if (lsnrTypeList.contains(ListenerType.LISTENER)) {
         try {
             // Now get the node listeners that are configured in CRS
             List<Listener> listeners = getListeners();
             for (Listener lsnr: listeners) {
                 listenerList.add(lsnr);
             }
         } catch (NotExistsException nee) {
             Trace.out("No listener found");
         }
     }

     // Now loop through all the listeners and collect the ports that is configured
     for (Listener l: listenerList) {
       for (int port: l.getEndpoints().getTCPPortArr()) {
         Trace.out("Adding port "+port+" of listener "+l.getName());
         portList.add(port);
       }
     }

     return portList;
  }

  private void validateONSPorts(int localPort, int remotePort, int emPort) throws ONSException {
     Trace.out("Check that ports are not privileged");
     ArrayList<Integer> privilegedPorts = new ArrayList<Integer>(3);
     boolean isCluster = Cluster.isCluster();

     // All three ports are checked before failing, so the message lists every privileged port at
     // once.
     if(oracle.cluster.impl.util.Utils.isPriviledgedPort(localPort)) {
        Trace.out("Local port " + localPort + " is in privileged port range.");
        privilegedPorts.add(localPort);
     }

     if(oracle.cluster.impl.util.Utils.isPriviledgedPort(remotePort)) {
        Trace.out("Remote port " + remotePort + " is in privileged port range.");
        privilegedPorts.add(remotePort);
     }

     if(oracle.cluster.impl.util.Utils.isPriviledgedPort(emPort)) {
        Trace.out("EM port " + emPort + " is in privileged port range.");
        privilegedPorts.add(emPort);
     }

     if (privilegedPorts.size() > 0) {
        throw new ONSException(PrCnMsgID.INVALID_PORT_PRIVILEGED,
           Arrays.toString(privilegedPorts.toArray(new Integer[privilegedPorts.size()])));
     }

     try {
       String[] clusterNodes;
       if (isCluster) {
         Trace.out("Check port availability for all hub nodes");

         ClusterUtil cu = new ClusterUtil();
         clusterNodes = cu.getHUBNodes();
         // All three ports are checked together on every hub node. Any busy port fails the ONS
         // creation.
         checkPorts(clusterNodes, new int[] {localPort, remotePort, emPort});
       } else {
         Trace.out("SIHA mode, check port availability in local node");
         clusterNodes = new String[] {"localnode"};
         checkPorts(clusterNodes, new int[] {localPort, remotePort, emPort});
       }
     } catch (ClusterUtilException cue) {
       throw new ONSException(cue);
     } catch (CompositeOperationException coe) {
       throw new ONSException(coe);
     }
  }

  /**
   * Check for any conflict between an autogenerated port and the VIP subnet address
   * @param port Port used by the existing ASM and Mgmt listeners
   * @param subnet Subnet used by the VIP
   * @return boolean - true if there is no conflict between port and subnet
   * @throws ListenerException
   */
   public boolean validatePortConflict4Subnet(int port, String subnet)
     throws ListenerException {
    assertPort(port);
    assertSubnet(subnet);

    String localnode = "localnode"; // TODO: localnode name needs to be replaced by a constant.
    String subString = null;
    List<OIFCFGResult> oifcfgResults;
    boolean isPortFree = true;
    boolean isSubnetMatch = false;

    try {
         String bindir = new Util().getCRSHome() + File.separator + "bin";

         Trace.out("Calling " + bindir + File.separator + "oifcfg for node " + localnode);
         oifcfgResults = new ClusterwareInfo().listInterfaces(localnode, bindir);
    } catch (UtilException e) {
         throw new ListenerException(PrCtMsgID.GETCRSHOME_FAIL, e.getMessage());
    } catch (InstallException e) {
         throw new ListenerException(PrCtMsgID.OIFCFG_FAIL, e.getMessage());
    }

    // The given subnet has no netmask. It is compared with each local interface subnet by
    // SubnetImpl equality.
    Subnet givenSubObj = new SubnetImpl(subnet, null);
    Subnet iterSubObj = null;
    String subStr = null;
    String netmaskStr = null;
    for (OIFCFGResult oifcfgResult : oifcfgResults) {
         subStr = oifcfgResult.getSubnet().getHostAddress();
         netmaskStr = oifcfgResult.getSubnetMaskAsString();
         iterSubObj = new SubnetImpl(subStr, netmaskStr);
         isSubnetMatch = givenSubObj.equals(iterSubObj);

         if (isSubnetMatch) {
             break;
         }
    }

    // A subnet that matches no local interface is reported free without looking at listener ports.
    if (isSubnetMatch) {
       // Check for port clash only if the subnet matches a local interface.
       // First get all the configured ASM and mgmt listeners for this particular subnet
       List<Integer> portList = getASMMgmtLsnrPorts(subnet);

       Trace.out("Validating port " + port);
       isPortFree = !portList.contains(new Integer(port));
       if (isPortFree) {
         Trace.out("Port " + port + " is available.");
       } else {
         Trace.out("Port " + port + " is already configured.");
       }
    }

    return isPortFree;
  }

   /**
    * Merges two tnsnames.ora files. The source configuration
    * file will be added/merged into the target one. Care will be taken
    * to avoid duplicate entries appearing in the result file.
    *
    * @param   srcFile - the configuration file to be merged into target
    * @param   tgtFile - the configuration file to be overwritten
    *
    * @throws  InvalidFileException
    * @throws  ListenerException
    */
    public void mergeTnsNames (String srcFile, String tgtFile)
          throws InvalidFileException,
                 ListenerException{

        assertFile(srcFile);

        // Target file could be non-existent
        assertFile(tgtFile, true, false, false, false);
        String element = "";

        try{
            Config srcConfig = null;
            Config tgtConfig = null;
            List<String> srcList = null;
            List<String> tgtList = null;
            Vector endpointsVect = null;
            Service srcServ = null;
            Service tgtServ = null;

            // configfile_type = 0 for tnsnames.ora
            srcConfig = new Config(srcFile, 0, null);
            tgtConfig = new Config(tgtFile, 0, null);

            srcConfig.setFilename(0,srcFile);
            tgtConfig.setFilename(0,tgtFile);

            // verify if target file exist
            File tgtFObj = new File(tgtFile);

            // A missing target is filled with the parsed source whole. There is nothing to merge
            // into.
            if (!(tgtFObj.exists())) {
                Trace.out("Target file does not exist, copying source file...");
                tgtFObj.createNewFile();
                srcConfig.getNlpaObject().
                    saveNLParams(tgtFile);

            } else {
                // we should merge rather than overwrite
                Trace.out("Merging services...");

                // place all service names into two separate lists
                srcList = Arrays.asList(Service.enumServiceAliases(srcConfig,
                                        null,false));
                tgtList = Arrays.asList(Service.enumServiceAliases(tgtConfig,
                                        null,false));

                NLParamParser nlpa = srcConfig.getNlpaObject();
                for (String srv : srcList) {
                    // Aliases already in the target are never overwritten, and only new ones are
                    // added.
                    if (!(tgtList.contains(srv))){
                        // get the complete NVPair object
                        NVPair nvp = nlpa.getNLPListElement(srv);
                        // check if we have a proper entry
                        element = nvp.getListElement(0).getName();
                        // An entry whose first element is not DESCRIPTION or DESCRIPTION_LIST is
                        // wrapped in a DESCRIPTION and saved as one endpoint.
                        if(!(element.equalsIgnoreCase("DESCRIPTION")) &&
                           !(element.equalsIgnoreCase("DESCRIPTION_LIST"))) {
                            Trace.out("Service: %s is malformed, "+
                                      "about to merge corrected.", srv);
                            // construct a description and make it a list element
                            nvp.setName("DESCRIPTION");
                            DescriptionConfig dc =
                                new DescriptionConfig(nvp, null);
                            // build a vector of endpoints
                            Vector endpoints = new Vector<DescriptionConfig>();
                            endpoints.addElement(dc);
                            ServiceAlias alias = 
                                    new ServiceAlias(tgtConfig, srv);
                            alias.setEndpoints(endpoints);
                            alias.save(tgtConfig,false);

                        }
                        else {
                            Trace.out("About to merge service: %s", srv);
                            // load the source service
                            srcServ = new Service(srcConfig, srv);
                            // retrieve list of endpoints inside
                            // Service into a Vector
                            endpointsVect = new Vector(Collections.list(
                                                 srcServ.enumEndpoints()));
                            // load target service
                            tgtServ = new Service(tgtConfig, srv);
                            // set the endpoints to be the same as source
                            tgtServ.setEndpoints(endpointsVect);
                            // save them without overwriting
                            tgtServ.save(tgtConfig, false);

                        } // endif
                    } // endif
                } // endfor
            } // endif

            Trace.out("tnsnames.ora merge complete.");
            } catch (ConfigException  ex) {
                Trace.out("Got ConfigException: " + ex.getMessage());
                throw new ListenerException(PrCnMsgID.NETCONFIG_MERGE_ERROR,
                                            ex,
                                            new Object[] {srcFile, tgtFile});

            } catch (ServiceAliasException ex) {
                Trace.out("Got ServiceAliasException: " + ex.getMessage());
                throw new ListenerException(PrCnMsgID.NETCONFIG_MERGE_ERROR,
                                            ex,
                                            new Object[] {srcFile, tgtFile});
            } catch (IOException ex) {
                Trace.out("Got IOException: " + ex.getMessage());
                throw new InvalidFileException(PrCnMsgID.NETCONFIG_MERGE_ERROR,
                                            ex,
                                            new Object[] {srcFile, tgtFile});

            } catch (SOExceptionConfig ex) {
                Trace.out("Got SOExceptionConfig: " + ex.getMessage());
                throw new InvalidFileException(PrCnMsgID.NETCONFIG_MERGE_ERROR,
                                            ex,
                                            new Object[] {srcFile, tgtFile});
            }

    } // end mergeTnsNames

    /**
    * Merges two sqlnet.ora files. The source configuration
    * file will be added/merged into the target one. Care will be taken
    * to avoid duplicate entries appearing in the result file.
    *
    * @param   srcFile - the configuration file to be merged into target
    * @param   tgtFile - the configuration file to be overwritten
    *
    * @param   srcOrclHome - the source Oracle home
    * @param   tgtOrclHome - the target Oracle home
    *
    * @throws  InvalidFileException
    * @throws  ListenerException
    */
    public void mergeSqlNet (String srcFile, String tgtFile,
                             String srcOrclHome, String tgtOrclHome)
          throws InvalidFileException,
                 ListenerException {

        assertFile(srcFile);

        // Target file could be non-existent
        assertFile(tgtFile, true, false, false, false);

        assertDirectory(srcOrclHome, true, true);
        assertDirectory(tgtOrclHome, true, true);

        try{
            Config srcConfig = null;
            Config tgtConfig = null;
            Profile srcServ = null;
            Profile tgtServ = null;

            srcConfig = new Config(srcFile, 0, null);
            tgtConfig = new Config(tgtFile, 0, null);

            // Type 2 is sqlnet.ora. It is read here through getNlpa(2).
            srcConfig.setFilename(2,srcFile);
            tgtConfig.setFilename(2,tgtFile);

            // verify if target file exist
            File tgtFObj = new File(tgtFile);

            // Load the source profile
            srcServ = new Profile(srcConfig);

            // Load target profile
            tgtServ = new Profile(tgtConfig);
            NLParamParser srcNlpa = srcConfig.getNlpa(2);
            NLParamParser tgtNlpa = null;

            // Check if wallet entry exists
            if (srcServ.getParameter("WALLET_LOCATION") == null) {
                if (!(tgtFObj.exists())) {
                    Trace.out("Target file does not exist, copying source file...");
                    tgtFObj.createNewFile();
                    srcNlpa.saveNLParams(tgtFile);
                } // endif
            } else {

                if (tgtFObj.exists()) {
                    // pre-load parsed target file
                    tgtNlpa = tgtConfig.getNlpa(2);
                } else {
                    // target doesn't exist yet: start from the
                    // parsed source file

                    tgtConfig = new Config(srcFile, 0, null);
                    tgtConfig.setFilename(2,srcFile);
                    tgtNlpa = tgtConfig.getNlpa(2);

                    // Remove existing WALLET_LOCATION entry
                    tgtNlpa.removeNLPListElement("WALLET_LOCATION");
                }

                // A target that already has a wallet entry keeps it, and nothing is changed.
                if (tgtServ.getParameter("WALLET_LOCATION") == null) {
                    // Retrieve the line for wallet_location from
                    // source file
                    NVPair nvp = srcNlpa.getNLPListElement("WALLET_LOCATION");
                    // get the value from the parsed entry
                    String val = nvp.getListElement(0).toString();
                    String valU = val.toUpperCase();
                    int dirIx = valU.indexOf("DIRECTORY");
                    int mIx = valU.indexOf("METHOD");
                    int fIx = valU.indexOf("FILE");
                    // The value must name METHOD and FILE, with FILE before DIRECTORY. The path is
                    // read from just after the "=" following DIRECTORY up to the next ")".
                    if (mIx != -1 && fIx != -1 && fIx < dirIx) {
                        // successful parse so far
                        int bracIx = val.indexOf(')',dirIx);
                        int eqIx = val.indexOf("=",dirIx);
                        if (bracIx != -1 && eqIx != -1){
                            // successful parse, get directory
                            String wallPath = val.substring(eqIx+1,bracIx);

                            Trace.out("Wallet path is: " + wallPath);

                            Path ohomeP = Paths.get(srcOrclHome);
                            Path wallP = Paths.get(wallPath);

                            // A wallet stored inside the source home is copied to the same
                            // relative place under the target home. For example, "<src>/wallet"
                            // becomes "<tgt>/wallet".
                            if (wallP.startsWith(ohomeP)) {
                                // Wallet must be copied
                                Trace.out("Wallet belongs to oracle home: " + srcOrclHome);

                                Util util = new Util();
                                ClusterCmd cCmd = new ClusterCmd();
                                String localHost = util.getLocalHostName();
                                String crsHome = util.getCRSHome();
                                String src, tgt, tmpDir;

                                Path destP = Paths.get(tgtOrclHome);

                                // Construct existing relative path
                                Path relPath = ohomeP.relativize(wallP);

                                // Use relative path with destination oracle home
                                String tgtPathStr = destP.resolve(relPath).toString();

                                // The copy source is the real path with links resolved. The
                                // recorded target path keeps the relative layout.
                                src = wallP.toRealPath().toString();
                                tgt = null;
                                String linkRules = null;
                                tmpDir = System.getProperty ("java.io.tmpdir");

                                Trace.out("About to call transfer API with arguments ->"
                                          + " ohome: %s, host: %s, srcPath: %s, tgtPath: %s, tmpDir: %s",
                                          crsHome, localHost, src, tgtPathStr, tmpDir);
                                
                                cCmd.transferDirStructureToNodes(crsHome, new String[] {localHost},
                                                      src, tgt, linkRules, tmpDir, new String[] {tgtPathStr});

                                //Add new entry
                                String newWalStr = val.substring(0,eqIx+1) + tgtPathStr +
                                                   val.substring(bracIx , val.length());

                                Trace.out("Transfer done, updating WALLET_LOCATION parameter with: " + newWalStr);
                                nvp.setAtom(newWalStr);

                                // Add element
                                tgtNlpa.addNLPListElement(nvp.toString());
                                tgtNlpa.saveNLParams(tgtFile);
                            } else {
                                Trace.out("Wallet directory [%s] does not belong to oracle home [%s]",
                                                wallPath, srcOrclHome);
                                if (!(tgtFObj.exists())) {
                                    srcNlpa.saveNLParams(tgtFile);
                                } else {
                                    // add the wallet section
                                    nvp.setAtom(wallPath);
                                    tgtNlpa.addNLPListElement(nvp.toString());
                                    tgtNlpa.saveNLParams(tgtFile);
                                }
                            }
                        }
                    }
                }
            }

            Trace.out("sqlnet.ora merge complete.");
            } catch (ConfigException | ProfileException e) {
                Trace.out("Got Exception: " + e.getClass().getSimpleName() + e.getMessage());
                throw new ListenerException(PrCnMsgID.NETCONFIG_MERGE_ERROR,
                                            e,
                                            new Object[] {srcFile, tgtFile});
            } catch (IOException ex) {
                Trace.out("Got IOException: " + ex.getMessage());
                throw new InvalidFileException(PrCnMsgID.NETCONFIG_MERGE_ERROR,
                                            ex,
                                            new Object[] {srcFile, tgtFile});
            } catch (UtilException | ClusterException |
                     NLException | RemoteFileOperationException ex) {

                Trace.out("Error while copying wallet directory: " + ex.getMessage());
                throw new InvalidFileException(PrCnMsgID.NETCONFIG_MERGE_ERROR,
                                            ex,
                                            new Object[] {srcFile, tgtFile});
            }

    } // end mergeSqlNet


   /**
    * This method merges listener.ora files, with the following steps:
    * target folder has no listener.ora, copy the source listener.ora to target
    * target folder has listener.ora, just merge the listeners which are not in
    * original file and are registered in CRS, then the listener parameters
    * which are not in the original file.
    *
    * @param srcFile     The path to the source listener.ora file
    * @param tgtFile    The path to the target listener.ora file
    * @throws InvalidFileException
    * @throws ListenerException
    */
    public void mergeListenerOra(String srcFile, String tgtFile)
           throws InvalidFileException, ListenerException {
        assertFile(srcFile);

        // Target file could be non-existent
        assertFile(tgtFile, true, false, false, false);
        try {
            Config srcConfig = null;
            Config tgtConfig = null;
            List<String> srcList = null;
            List<String> tgtList = null;
            Vector endpointsVect = null;
            oracle.net.config.Listener srcLsnr = null;
            oracle.net.config.Listener tgtLsnr = null;
            NLParamParser srcNlpa = null;
            NLParamParser tgtNlpa = null;
            NVPair srcNameEndp = null;
            List<Listener> lsnrList = null;
            Listener lsnrObj = null;
            boolean isLsnrInCRS = false;

            srcConfig = new Config(srcFile, 0, null);
            tgtConfig = new Config(tgtFile, 0, null);

            // file type 3 for listener.ora
            srcConfig.setFilename(3,srcFile);
            tgtConfig.setFilename(3,tgtFile);

            // Type 3 is listener.ora. Both files are parsed before the check for existence.
            srcNlpa = srcConfig.getNlpa(3);
            tgtNlpa = tgtConfig.getNlpa(3);

            // verify if target file exist
            File tgtFObj = new File(tgtFile);

            if (!(tgtFObj.exists())) {
                Trace.out("Target file does not exist, copying source file...");
                tgtFObj.createNewFile();
                srcNlpa.saveNLParams(tgtFile);
            } else {
                // we should merge rather than overwrite
                Trace.out("Merging listeners...");

                // place all listener names into two separate lists
                srcList = Arrays.asList(oracle.net.config.Listener.enumListeners(srcConfig));
                tgtList = Arrays.asList(oracle.net.config.Listener.enumListeners(tgtConfig));

                // get all the listeners (of any type) registered in CRS
                lsnrList = getAllListeners();
                for (String lsnr : srcList) {
                    if (!(tgtList.contains(lsnr))){
                        isLsnrInCRS = false;
                        for (Listener lsrObj : lsnrList) {
                            if (lsrObj.getUserAssignedName().
                                    equalsIgnoreCase(lsnr)) {
                                isLsnrInCRS = true;
                                break;
                            }
                        }
                        // Only listeners that CRS knows of, by name regardless of case, are
                        // carried into the target.
                        if (!isLsnrInCRS) {
                            // Listeners not registered in CRS are not merged
                            Trace.out("Listener %s is not registered in CRS", lsnr);
                        } else {
                            Trace.out("About to merge listener: %s", lsnr);
                            // get the complete NVPair object
                            srcNameEndp = srcNlpa.getNLPListElement(lsnr);
                            // Add listener into target file
                            tgtNlpa.addNLPListElement(srcNameEndp.toString());
                        } // endif
                    } // endif
                } // endfor

                Trace.out("Listener merge complete.");

                // After the listeners, merge the remaining parameters
                // which are not specific entries of a listener, such as
                // "ADR_BASE_<listener>".

                Trace.out("Merging listener's parameters...");

                // Remove listeners first.
                for (String lsnr : srcList) {
                    srcNlpa.removeNLPListElement(lsnr);
                }

                srcList = Arrays.asList(srcNlpa.getNLPAllNames());
                tgtList = Arrays.asList(tgtNlpa.getNLPAllNames());

                for (String lsnrPar : srcList) {
                    // Parameters already in the target keep their target values.
                    if (!(tgtList.contains(lsnrPar))){
                        Trace.out("About to merge parameter: %s", lsnrPar);
                        // get the complete NVPair object
                        srcNameEndp = srcNlpa.getNLPListElement(lsnrPar);
                        // Add parameter into target file
                        tgtNlpa.addNLPListElement(srcNameEndp.toString());
                    } // endif
                } // endfor

                // Write the merged target listener.ora.
                tgtNlpa.saveNLParams(tgtFile);
            }

            Trace.out("listener.ora merge complete.");
        } catch (ConfigException  ex) {
            Trace.out("Got ConfigException: " + ex.getMessage());
            throw new ListenerException(PrCnMsgID.NETCONFIG_MERGE_ERROR,
                    ex,
                    new Object[]{srcFile, tgtFile});
        } catch (FileNotFoundException ex) {
                Trace.out("Got FileNotFoundException: " + ex.getMessage());
                throw new InvalidFileException(PrCnMsgID.NETCONFIG_MERGE_ERROR,
                        ex,
                        new Object[] {srcFile, tgtFile});
        } catch (IOException ex) {
            Trace.out("Got IOException: " + ex.getMessage());
            throw new InvalidFileException(PrCnMsgID.NETCONFIG_MERGE_ERROR,
                    ex,
                    new Object[]{srcFile, tgtFile});
        } catch (NLException ex) {
            Trace.out("Got NLException: " + ex.getMessage());
            throw new ListenerException(PrCnMsgID.NETCONFIG_MERGE_ERROR,
                    ex,
                    new Object[] {srcFile, tgtFile});
        } catch (NotExistsException ex) {
            Trace.out("Got NotExistException: " + ex.getMessage());
            throw new ListenerException(PrCnMsgID.NETCONFIG_MERGE_ERROR,
                    ex,
                    new Object[] {srcFile, tgtFile});
        }

     } // end mergeListenerOra


   /**
    * Returns all the listener resources configured in the cluster, of any type.
    * The types are defined by the ListenerType enum.
    *
    * @throws NotExistsException if there are no listener resources
    *         defined in the cluster, of any type
    * @throws ListenerException
    *
    * @return the List of Listeners, of any type
    */
   public List<Listener> getAllListeners()
          throws NotExistsException, ListenerException {
       try {
          Filter typeFilter = null;
          Filter finalFilter = null;

          List<Listener> lsnrList = null;
          CRSFactoryImpl crsFactory = CRSFactoryImpl.getInstance();

          // get all the different types that listener resources can have
          ListenerType[] lnsrTypes = ListenerType.values();

          // The result ORs together an equality test, ignoring case, on every listener type. It
          // matches a resource of any listener type.
          if (lnsrTypes.length != 0) {
              // set up and OR filter on all of the different
              // listener resource types
              finalFilter = crsFactory.getFilter(Filter.Comparator.EQI,
                                                 ResourceLiterals.TYPE.name(),
                                                 lnsrTypes[0].toString());

              for (int i=1; i<lnsrTypes.length; i++) {
                  typeFilter = crsFactory.getFilter(Filter.Comparator.EQI,
                                                    ResourceLiterals.TYPE.name(),
                                                    lnsrTypes[i].toString());

                  finalFilter = crsFactory.getFilter(Filter.Operator.OR,
                                                      finalFilter, typeFilter);
              }

              // Execute the search of all listener resources using the filer crated above
              Trace.out("About to query resources with filter: " + finalFilter.toString());
              List<ResourceAttribute> resList = crsFactory.searchResources(CRSEntity.Type.ResourceInstance,
                                                                           finalFilter);

              lsnrList = new ArrayList<Listener>(resList.size());

              // convert the found listener resources to ListenerImpl instances
              for (ResourceAttribute attr : resList) {
                     lsnrList.add(new ListenerImpl(attr));
              }
          }

          // throw NotExistsException if not listeners are defined
          if (lsnrList == null || lsnrList.isEmpty()) {
              Trace.out("Could not find any listener of any type");
              throw new NotExistsException(PrCnMsgID.LSNR_NOT_EXIST);
          }

          return (Collections.unmodifiableList(lsnrList));
       } catch (CRSException e) {
                throw new ListenerException(PrCrMsgID.RES_LOOKUP_FAILED_TYPE, e,
                        ResourceType.Listener.NAME.toString());
       }
    }

   /**
     * Generates the ADDRESS_LIST entry for the given hosts and ports
     *
     * @param   hosts - hostname and port map to be used
     * @return  a valid service entry as a String
     * @throws  ListenerException
     */
    public String generateTNSAddressList(Map<String, String> hosts) throws ListenerException {
       try {
          Utils.assertInputNotNull(hosts, "hosts");
          String protocolEndpoint = "";
          String protocolEndpoint0 = (new NVPair("PROTOCOL", "TCP")).toString();
          String portEndpoint = "";
          String hostEndpoint = "";
          String addresses = "";

          // Each map entry becomes one ADDRESS with TCP, HOST set to the key and PORT set to the
          // value. The entries follow the map's iteration order.
          for (Map.Entry<String, String> host: hosts.entrySet()) {
                protocolEndpoint = (new NVPair("PROTOCOL", "TCP")).toString();
                hostEndpoint = (new NVPair("HOST", host.getKey())).toString();
                portEndpoint = (new NVPair("PORT", host.getValue())).toString();

                addresses += (new NVPair("ADDRESS", protocolEndpoint + hostEndpoint + portEndpoint)).toString();
          }

          return (new NVPair("ADDRESS_LIST", addresses)).toString();
       }
       catch (InvalidSyntaxException e) {
         throw new ListenerException(e);
       }
       catch (ClusterException e) {
         throw new ListenerException(e);
       }
    }

    /**
     * Validate the listener type
     * @param    lsnrType  - the listener type of the resource
     * @throws ListenerException
     */
    private void assertLsnrType(ListenerType lsnrType) throws ListenerException {
       if (lsnrType == null) {
          throw new ListenerException(PrCcMsgID.INVALID_PARAM_VALUE,
                                      "lsnrType", lsnrType);
       }
    }

    /**
     * Validate the listener name
     * @param    lsnrName  - the listener name
     * @throws ListenerException
     */
    private void assertLsnrName(String lsnrName) throws ListenerException {
        if (lsnrName == null || lsnrName.isEmpty()) {
           throw new ListenerException(PrCcMsgID.INVALID_PARAM_VALUE,
                                      "lsnrName", lsnrName);
       }
    }

    /**
     * Validate the oracle home
     * @param    oracleHome  - the oracle home
     * @throws ListenerException
     */
    private void assertOracleHome(String oracleHome) throws ListenerException {
        if ((oracleHome == null) || oracleHome.isEmpty()) {
           throw new ListenerException(PrCcMsgID.INVALID_PARAM_VALUE,
                                      "oracleHome", oracleHome);
       }
    }

    /**
     * Validate the network number
     * @param    netNum  - the network number
     * @throws ListenerException
     */
    private void assertNetNum(int netNum) throws ListenerException {
        if (netNum < 0) {
           throw new ListenerException(PrCcMsgID.INVALID_PARAM_VALUE,
                                      "netNum", netNum);
       }
    }

    /**
     * Validate the port number
     * @param    port  - the port number
     * @throws ListenerException
     */
    private void assertPort(int port) throws ListenerException {
       if (port <= 0) {
          throw new ListenerException(PrCnMsgID.PORT_OUT_OF_RANGE, port);
       }
    }

    /**
     * Validate the GlobalNetworkClassification objext
     * @param    gnwcls  - the subnet and adapter info of the listener
     * @throws ListenerException
     */
    private void assertGlobalNetworkClassification(GlobalNetworkClassification gnwcls) throws ListenerException {
        if (gnwcls == null) {
           throw new ListenerException(PrCcMsgID.INVALID_PARAM_VALUE,
                                      "gnwcls", gnwcls);
       }
    }

    /**
     * Validate the version object
     * @param    version  - the version of the resource
     * @throws ListenerException
     */
    private void assertVersion(Version version) throws ListenerException {
        if (version == null) {
           throw new ListenerException(PrCcMsgID.INVALID_PARAM_VALUE,
                                      "version", version);
       }
    }

    /**
     * Validate the endpoints object
     * @param    endpoints  - the endpoints of the resource
     * @throws ListenerException
     */
    @SuppressWarnings("unused")
    private void assertEndpoints(Endpoints endpoints) throws ListenerException {
        if (endpoints == null) {
           throw new ListenerException(PrCcMsgID.INVALID_PARAM_VALUE,
                                      "endpoints", endpoints);
       }
    }

    /**
     * Validate the user
     * @param    username  - user for which the resource will run
     * @throws ListenerException
     */
    @SuppressWarnings("unused")
    private void assertUser(String username) throws ListenerException {
        if (username == null || username.isEmpty()) {
           throw new ListenerException(PrCcMsgID.INVALID_PARAM_VALUE,
                                      "user", username);
       }
    }

    /**
     * Validate the subnet
     * @param    subnet  - subnet of the resource
     * @throws ListenerException
     */
    private void assertSubnet(String subnet) throws ListenerException {
        if (subnet == null || subnet.isEmpty()) {
           throw new ListenerException(PrCcMsgID.INVALID_PARAM_VALUE,
                                      "subnet", subnet);
       }
    }

   /**
    * Validates a file
    * @param filePath the full file path
    * @throws InvalidFileException
    */
    private void assertFile(String filePath) throws InvalidFileException {
      assertFile(filePath, true, true, true, true);
    }

   /**
    * Validates a file
    * @param filePath the full file path
    * @param validateNull if we want to validate for null
    * @param validateExists if the file should exist
    * @param canRead if the file should be readable
    * @param canWrite if the file should be writable
    * @throws InvalidFileException
    */
    private void assertFile(String filePath, boolean validateNull,
            boolean validateExists, boolean canRead, boolean canWrite)
            throws InvalidFileException {
        // With validateNull false, a null path would reach new File and fail there.
        if (validateNull && filePath == null) {
            throw new InvalidFileException(PrCcMsgID.INVALID_PARAM_VALUE,
                    "filepath");
        }

        File f = new File(filePath);

        if (validateExists) {
            if (!f.exists())
                throw new InvalidFileException(PrCfMsgID.FILE_NOT_FOUND,
                        filePath);

            if (!f.isFile())
                throw new InvalidFileException(PrCfMsgID.NOT_A_FILE, filePath);
        }

        if (canRead && !f.canRead())
            throw new InvalidFileException(PrChMsgID.HOME_CANNOT_READ_FILE,
                    filePath);
        if (canWrite && !f.canWrite())
            throw new InvalidFileException(PrChMsgID.CANNOT_WRITE_TO_FILE,
                    filePath);
    }

    /**
     * Validates a directory
     * @param dirPath the full directory path
     * @param validateNull if we want to validate for null
     * @param validateExists if the directory should exist
     * @throws InvalidFileException
     */
    private void assertDirectory(String dirPath,
            boolean validateNull, boolean validateExists)
            throws InvalidFileException {

        if (validateNull && dirPath == null) {
            throw new InvalidFileException(PrCcMsgID.INVALID_PARAM_VALUE,
                    "dirpath");
        }

        File f = new File(dirPath);

        if (validateExists) {
          if (!f.exists())
              throw new InvalidFileException(PrCfMsgID.DIR_NOT_EXISTS,
                      dirPath);

          // Only a regular file is rejected here, so a path that exists and is not a regular file
          // is accepted.
          if (f.isFile())
              throw new InvalidFileException(PrCfMsgID.NOT_A_DIR, dirPath);
        }
    }

    /**
     * Convenience method to return the start/end of a port range
     * @param lsnrType - Type of listener.
     * @param isStartPort - True if start of range, false if end
     * @return  start/end of port range for the listener
     */
    private int getPortRange(ListenerType lsnrType, boolean isStartPort) {
       String tmpRet = null;
       // ASM, management and RIM listeners share one port range, and LISTENER uses the default
       // listener range. Any other type yields -1.
       switch (lsnrType)
       {
         case ASM_LISTENER:
            // fall through
         case MGMT_LISTENER:
            // fall through
         case RIM_LISTENER:
           tmpRet = isStartPort ? ResourceLiterals.OTHER_LSNRS_PORT_RANGE_START.toString() : ResourceLiterals.OTHER_LSNRS_PORT_RANGE_END.toString();
           break;
         case LISTENER:
           tmpRet = isStartPort ? ResourceLiterals.DEFAULT_LSNR_TCP_PORT.toString() : ResourceLiterals.DEFAULT_LSNR_TCP_PORT_END.toString();
           break;
         default:
           Trace.out("Invalid listener type: " + lsnrType.toString());
           tmpRet = "-1";
           break;
       }
       Trace.out("%s port for listener %s is %s",
                      isStartPort ? "Start" : "End", lsnrType.toString(), tmpRet);
       return Integer.valueOf(tmpRet);
    }

    private static NodeAppsFactoryImpl s_instance = null;

    // constants
    final private static String NET_NUM = "netNum";
    final private static int NO_FREE_PORT = -1;
    final private static String DESCRIPTION = "DESCRIPTION";
    final private static String DESCRIPTION_LIST = "DESCRIPTION_LIST";
    final private static String WALLET_LOCATION = "WALLET_LOCATION";
    final private static String DIRECTORY_KEYWORD = "DIRECTORY";
    final private static String METHOD_KEYWORD = "METHOD";
    final private static String FILE_KEYWORD = "FILE";
}
