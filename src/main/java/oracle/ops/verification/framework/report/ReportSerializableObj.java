/*
 * Keeps added objects in a map under indices that start at 1, along with a running total of the
 * byte lengths of their toString values; ReportHandler writes a whole instance to one file and
 * reads it back.
 */
package oracle.ops.verification.framework.report;

import java.io.Serializable;
import java.util.HashMap;

public class ReportSerializableObj implements Serializable {
   private static final long      serialVersionUID = 1L;
   private long                   m_sizeInBytes;
   private HashMap<Integer, Object> m_objectTable = null;
   private int                    m_index;
   
   protected ReportSerializableObj() {
        m_objectTable   = new HashMap<Integer, Object>();
        m_sizeInBytes   =  0;
        m_index         =  0;
   }

    public Object getObject(int index) {
        // Returns null for an index above the highest one given out, and also for a deleted slot.
        if(index > m_index) return null;
        Object o = m_objectTable.get((Integer)index);
        return o;
    }

    public int addObject(Object o) {
        m_index = m_index + 1;
        m_sizeInBytes += o.toString().getBytes().length;
        m_objectTable.put((Integer)m_index, o);
        return m_index;
    }

    /**
     * Sets the slot to null instead of removing it, so neither the object count nor the byte total
     * goes down.
     */
    public void deleteObject(int index) {
        m_objectTable.put(index, null);
    }

   public void clear() {
        m_objectTable.clear();
        m_index = 0;
        m_sizeInBytes = 0;
    }

    /**
     * Returns the highest index given out, so deleted slots are still counted.
     */
    public int getObjectCount() {
        return m_index;
    }
    public long getSizeInBytes() {
        return m_sizeInBytes;
    }

}
