/*
 * Extends the verification ResultSet with three lists of subnet and interface details: VIP
 * candidates, private interconnects and available subnets, each stored by reference through a
 * setter. Each getter returns a shared empty list while its field is null, otherwise a fixed-size
 * copy typed to the SubnetAndInterfaceInfo interface.
 */
package oracle.cluster.impl.verification;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import oracle.cluster.verification.NodeConnectivityResultSet;
import oracle.cluster.verification.SubnetAndInterfaceInfo;
import oracle.ops.verification.framework.engine.ResultSet;

/**
 * Represents the result set of NodeConnectivityTask verifier.
 *
 * <p> Provides the following information
 *
 * <p>1. The interfaces suitable for VIPs.
 * 
 * <p>2. The private interconnects.
 * 
 * <p>3. The available subnets.
 * 
 */
public class NodeConnectivityResultSetImpl extends ResultSet 
                                           implements NodeConnectivityResultSet
{
   private List<SubnetAndInterfaceInfoImpl> m_VIPInterfaces = null; 

   private List<SubnetAndInterfaceInfoImpl> m_PrivateInterfaces = null; 

   private List<SubnetAndInterfaceInfoImpl> m_AvailableSubnets = null;

   /**
    * Immutable and shared by all three getters, so callers cannot add to a returned empty list.
    */
   private List<SubnetAndInterfaceInfo> m_EmptyList = Collections.emptyList();


   /**************   public methods      *****************************/ 

   public void setVIPInterfaces(List<SubnetAndInterfaceInfoImpl> vipInterfaceInfo)
   {
      // Stores the caller's list itself, so later changes to it appear in later getter copies.
      m_VIPInterfaces = vipInterfaceInfo;
   }
   
   public List<SubnetAndInterfaceInfo> getInterfacesForVIPs()
   {
      if(m_VIPInterfaces == null)
         return m_EmptyList;

      // Copying through an array turns the Impl list into a list of the interface type; the copy
      // is fixed-size, so add throws UnsupportedOperationException and set changes only the copy.
      return Arrays.asList(m_VIPInterfaces.toArray(new SubnetAndInterfaceInfo[0]));
   }


   public void setPrivateInterfaces(List<SubnetAndInterfaceInfoImpl> PrivateInterfaceInfo)
   {
      m_PrivateInterfaces = PrivateInterfaceInfo; 
   }

   public List<SubnetAndInterfaceInfo> getPrivateInterconnects()
   { 
      if(m_PrivateInterfaces == null)
        return m_EmptyList;
 
      return Arrays.asList(m_PrivateInterfaces.toArray(new SubnetAndInterfaceInfo[0]));
   }

   public void setAvailableSubnets(List<SubnetAndInterfaceInfoImpl> availSubnets)
   {
     m_AvailableSubnets = availSubnets; 
   }
  
   public List<SubnetAndInterfaceInfo> getAvailableSubnets()
   { 
      if(m_AvailableSubnets == null) 
         return m_EmptyList;

      return Arrays.asList(m_AvailableSubnets.toArray(new SubnetAndInterfaceInfo[0]));
   }
}
