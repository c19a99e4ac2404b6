package oracle.ops.verification.framework.storage;

import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.cluster.verification.StorageType;

/**
 * Class that keeps track of a set of StorageInfo objects that are shared.
 *
 */
public class SharedStorageSet {
    private int m_type;
    private int m_numNodes = 0;
    /**
     * Maps each node name to the number of objects in the set on that node. m_numNodes always
     * equals the number of keys here.
     */
    private Hashtable m_nodeTable;
    private Vector m_sharedSet;


    /**
     *
     * Create a SharedStorageSet object
     *
     *
     * @param type
     *
     */
    public SharedStorageSet(int type) {
        m_type = type;
        m_sharedSet = new Vector();
        m_nodeTable = new Hashtable();
    }


    /**
     *
     * Create a SharedStorageSet object
     *
     *
     * @param sharedSet - a Vector of StorageInfo objects that are shared.
     * @param type - the shared StorageInfo objects' type.
     *
     */
    public SharedStorageSet(Vector sharedSet, int type) {
        m_type = type;
        // The given Vector is kept, not copied, so later changes made through it skip the node
        // counts.
        m_sharedSet = sharedSet;
        m_nodeTable = new Hashtable();
        String node;

        Enumeration stEnum = sharedSet.elements();
        while (stEnum.hasMoreElements()) {
            // Every element must be a StorageInfo, or the cast throws ClassCastException.
            node = ((StorageInfo)stEnum.nextElement()).getNode();
            // keep a per-node count, as add() and remove() expect
            Integer numStPerNode = (Integer)m_nodeTable.get(node);
            if (null == numStPerNode) {
                m_numNodes++;
                m_nodeTable.put(node, new Integer(1));
            }
            else
                m_nodeTable.put(node, new Integer(numStPerNode.intValue() + 1));
        }
    }


    /**
     *
     * Add a shared StorageInfo object to the set.
     *
     *
     * @param st A StorageInfo object that is to be added
     *
     */
    public void add(StorageInfo st) {
        // Duplicates are allowed: adding the same object twice counts it twice for its node.
        m_sharedSet.add(st);

        String node = st.getNode();
        Integer numStPerNode = (Integer)m_nodeTable.get(node);
        if (null == numStPerNode) {
            m_numNodes++;
            m_nodeTable.put(node, new Integer(1));
        }
        else
            m_nodeTable.put(node, new Integer(numStPerNode.intValue() + 1));
    }


    /**
     *
     * Remove a StorageInfo object from the set.
     *
     *
     * @param st A StorageInfo object that is to be removed
     * @return  true if the object was in the set and has been removed
     *
     */
    public boolean remove(StorageInfo st) {
        boolean ret;
        if (m_sharedSet.remove(st)) {
            String node = st.getNode();
            // An entry always exists here as long as the set changes only through add and remove,
            // since each stored object was counted for its node.
            int numStPerNode = ((Integer)m_nodeTable.get(node)).intValue();
            // For example, a node count of 1 drops the node and lowers m_numNodes, while a count
            // of 3 becomes 2.
            if (1 == numStPerNode) { //only obj on that node
                m_numNodes--;
                m_nodeTable.remove(node);
            }
            else
                m_nodeTable.put(node, new Integer(numStPerNode - 1));

            ret = true;
        }
        else
            ret = false;

        return ret;
    }


    /**
     * Returns the live key view of the node table, so later add or remove calls show through it.
     */
    public Collection getNodeCollection() {
        return m_nodeTable.keySet();
    }


    /**
     *
     * Find the number of nodes referenced by the shared StorageInfo objs.
     *
     *
     * @return  the number of nodes spanned
     *
     */
    public int getNumNodes() {
        // Counts distinct nodes, not objects: three objects on two nodes gives 2.
        return m_numNodes;
    }


    /**
     *
     * Get the shared set of StorageInfo objects.
     *
     *
     * @return  a Vector of StorageInfo objects
     *
     */
    public Vector getSharedSet() {
        //just return the cloned object
        return (Vector)m_sharedSet.clone();
    }


    /**
     *
     * Get the String representation of this set's StorageInfo type.
     *
     *
     * @return  the String representation.
     *
     */
    public String getTypeStr() {
        return sStorageUtil.getTypeStr(m_type);
    }
    
    /**
     *
     * Get the Enum representation of this set's StorageInfo type.
     *
     *
     * @return  the Enum representation.
     *
     */
    public StorageType getTypeEnum() {
        return sStorageUtil.getTypeEnum(m_type);
    }


    /**
     *
     * Get the set's StorageInfo type.
     *
     *
     * @return  the int representation of the type.
     *
     */
    protected int getType() {
        return m_type;
    }


    /**
     *
     * Get size of the set.
     *
     *
     * @return  the number of shared StorageInfo objs.
     *
     */
    protected int size() {
        return m_sharedSet.size();
    }


    /**
     *
     * Get a String representation of all shared StorageInfo objects.
     *
     *
     * @return  the String representation.
     *
     */
    @Override
    public String toString() {
        StringBuffer stBuf = new StringBuffer();
        stBuf.append(getTypeStr() + "\n");
        Enumeration stEnum = m_sharedSet.elements();
        while (stEnum.hasMoreElements())
            stBuf.append("\t" + stEnum.nextElement().toString() + "\n");

        return stBuf.toString();
    }

}
