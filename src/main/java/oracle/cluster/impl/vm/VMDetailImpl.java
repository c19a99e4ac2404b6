package oracle.cluster.impl.vm;

import oracle.cluster.vm.VMDetail;
import oracle.ops.mgmt.trace.Trace;

/**
 * <p>
 * VMDetailImpl</p>
 * <p>
 * This class implements the <code>oracle.cluster.vm.VMDetail</code> API for CRS.
 * This class is responsible for returning information about the corresponding 
 * VM name. </p>
 */
public class VMDetailImpl implements VMDetail
{
   /**
    * Name of the CRS resource this VM belongs to.
    */
   String m_vmResourceName;
   /**
    * Name as given by the user; it is the fallback key for equality when the ID is not known.
    */
   String m_vm;

   String m_vmName;
   String m_vmID;

   boolean m_isEnabled;
   int     m_cardinalityID;

   VMState m_vmNameState;
   VMState m_vmIDState;

   VMDetailImpl(String vmResourceName, String vm, String vmName, String vmID, VMState vmNameState, VMState vmIDState, boolean isEnabled, int cardinalityID)
   {
      m_vmResourceName = vmResourceName;

      m_vm             = vm;

      m_vmName         = vmName;
      m_vmID           = vmID;

      m_vmNameState    = vmNameState;
      m_vmIDState      = vmIDState;

      m_isEnabled      = isEnabled;
      m_cardinalityID  = cardinalityID;
   }

   public String getVMResourceName()
   {
      return m_vmResourceName;
   }

   public String getUserProvidedName()
   {
      return m_vm;
   }

   public String getVMName()
   {
      return m_vmName;
   }

   public String getVMID()
   {
      return m_vmID;
   }

   public VMState getVMNameState()
   {
      return m_vmNameState;
   }

   public VMState getVMIDState()
   {
      return m_vmIDState;
   }

   public boolean isEnabled()
   {
      return m_isEnabled;
   }

   /**
    * Two details are equal by VM ID when both IDs are AVAILABLE, otherwise by user-provided name.
    * Name state is ignored because it may be unknown on either side.
    */
   @Override
   public boolean equals(Object obj)
   {
      Trace.out("Beggining of equals for VMDetail");

      if(!(obj instanceof VMDetailImpl))
      {
         return false;
      }

      // If both vmIDState are available, then vmID has to match for VMDetails to match
      // For vmNameState, one or both might be unknown, hence do not use that for comparison 
      if(m_vmIDState == VMState.AVAILABLE && ((VMDetailImpl)obj).m_vmIDState == VMState.AVAILABLE)
      {
         return obj instanceof VMDetail && m_vmID.equals(((VMDetailImpl)obj).m_vmID);
      }
      else
      {
         // if either vmIDState is unknown, then userProvidedVM name has to match for VMDetails to match 
         return obj instanceof VMDetail && m_vm.equals(((VMDetailImpl)obj).m_vm);
      }
   }

   /**
    * Equal details may match by VM ID or by user-provided name, so no field is shared by all the
    * details equal to one; the hash is the same for all of them.
    */
   @Override
   public int hashCode()
   {
      Trace.out("Beginning of hashcode for VMDetail");

      return 0;
   }

}
