package oracle.cluster.impl.verification;

import oracle.cluster.verification.AvailableSpaceInfo;
import oracle.cluster.verification.StorageSize;
import oracle.cluster.verification.StorageUnit;

/**
 * This is implementation of AvailableSpaceInfo
 */
public class AvailableSpaceInfoImpl implements AvailableSpaceInfo {

    /**
     * The node for which the AvailableSpaceInfo is getting created
     */
    private String m_node;

    /**
     * The directory location
     */
    private String m_location;

    /**
     * The available size of the directory location
     */
    private long m_size;

    /**
     * The storage type. This will be used to convert the m_size to whatever
     * storage type the client passes
     */
    private StorageUnit m_unit;


    /**
     * Constructor
     *
     * @param node     the node
     * @param location the directory location
     * @param size     the available size of location in the above passed
     *                 storage unit
     * @param unit     StorageUnit
     */
    public AvailableSpaceInfoImpl(String node, String location,
                                  long size, StorageUnit unit) {
        m_node = node;
        m_location = location;
        m_size = size;
        m_unit = unit;
    }

    /**
     * {@inheritDoc}
     */
    public double getAvailableSpace(StorageUnit unit) {
        // When the stored unit matches the requested one, the raw count is returned without
        // building a StorageSize; any other unit goes through StorageSize.sizeIn. The result is a
        // double, so a conversion to a larger unit may be fractional.
        double size = 0;
        if (m_unit == unit) {
            size = m_size;
        } else {
            StorageSize storageSize = new StorageSize(m_size, m_unit);
            size = storageSize.sizeIn(unit);
        }
        return size;
    }


    /**
     * {@inheritDoc}
     */
    public String getResolvedLocation() {
        // Returns the location exactly as given to the constructor; nothing is resolved here.
        return m_location;
    }

    /**
     * Return the node
     * {@inheritDoc}
     *
     * @see oracle.cluster.verification.AvailableSpaceInfo#getNode()
     */
    public String getNode() {
        return m_node;
    }
}
