package oracle.cluster.impl.verification;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import oracle.cluster.verification.NetworkInterfaceInfo;
import oracle.cluster.verification.SubnetAndInterfaceInfo;

/**
 * Holds one subnet's number, mask and type together with the interfaces found on it. The byte
 * arrays and list are kept as given, not copied.
 */
public class SubnetAndInterfaceInfoImpl implements SubnetAndInterfaceInfo
{
    private byte[] m_subnetNumber;

    private byte[] m_subnetMask;

    private int m_subnetType;

    private List<NetworkInterfaceInfoImpl> m_netInterfaceInfo = null;

    private List<NetworkInterfaceInfo> m_EmptyList = Collections.emptyList();

    /**
     * The list passed here is the one later grown by addInterfaceInfo, so it must be modifiable
     * when that is used.
     */
    public SubnetAndInterfaceInfoImpl(byte[] subnetNumber, byte[] subnetMask,
            int subnetType, List<NetworkInterfaceInfoImpl> netInterfaceInfo)
    {
        m_netInterfaceInfo = netInterfaceInfo;
        m_subnetNumber = subnetNumber;
        m_subnetMask = subnetMask;
        m_subnetType = subnetType;
    }

    public void setInterfaceInfo(List<NetworkInterfaceInfoImpl> netInterfaceInfo)
    {
        m_netInterfaceInfo = netInterfaceInfo;
    }

    public void addInterfaceInfo(NetworkInterfaceInfoImpl netInterfaceInfo)
    {
        // Throws NullPointerException if no list was supplied through the constructor or
        // setInterfaceInfo.
        m_netInterfaceInfo.add(netInterfaceInfo);
    }

    /**
     * Gets the NetworkInterfaceInfo corresponding to the Subnet
     *
     * @return List<NetworkInterfaceInfo> list of NetworkInterfaceInfo
     *         objects for the corresponding Subnet.
     */
    public List<NetworkInterfaceInfo> getInterfaceInfo()
    {
        // Callers get an empty, unmodifiable list when no interfaces were set.
        if (m_netInterfaceInfo == null)
        {
            return m_EmptyList;
        }

        // The copy widens the element type to the interface and is fixed-size, so callers cannot
        // add to or remove from the stored list.
        return Arrays.asList(m_netInterfaceInfo
                .toArray(new NetworkInterfaceInfo[0]));
    }

    public void setSubnetNumber(byte[] subnetNumber)
    {
        m_subnetNumber = subnetNumber;
    }
    /**
     * Gets the Subnet Number associated with the subnet info object.
     *
     * @return byte[] subnet number.
     */
    public byte[] getSubnetNumber()
    {
        return m_subnetNumber;
    }

    public void setSubnetMask(byte[] subnetMask)
    {
        m_subnetMask = subnetMask;
    }

    /**
     * Gets the Subnet Mask associated with the particular Subnet
     *
     * @return byte[] subnet mask.
     */
    public byte[] getSubnetMask()
    {
        return m_subnetMask;
    }

    public void setSubnetType(int subnetType)
    {
        m_subnetType = subnetType;
    }

    /**
     * Gets the Subnet Type
     *
     * @return int Subnet type
     */
    public int getSubnetType()
    {
        return m_subnetType;
    }
}
