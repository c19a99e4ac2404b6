package oracle.cluster.impl.verification;

import java.util.HashMap;

import oracle.cluster.verification.AvailableSpaceInfo;
import oracle.cluster.verification.SpaceResultSet;
import oracle.cluster.verification.VerificationException;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.util.Assert;

/**
 * represents the result set for Available Space verification.
 * 
 */
public class SpaceResultSetImpl extends ResultSet implements SpaceResultSet
{
   
   private HashMap<String, AvailableSpaceInfo> m_nodeResultSet;
   
   public SpaceResultSetImpl()
   {
      m_nodeResultSet = new HashMap<String, AvailableSpaceInfo>();      
   }

   /**
    * Keyed by the lower-cased node name; a later entry for the same node replaces the earlier
    * one.
    */
   public void addSpaceInfo(AvailableSpaceInfo spaceInfo)
   {
      String node = spaceInfo.getNode();
      try
      {
         node = Assert.assertAndConvertNodeToLower(node);
      }
      catch (VerificationException e)
      {
         Trace.out(e.getMessage());
      }
      m_nodeResultSet.put(node, spaceInfo);
   }

   public AvailableSpaceInfo getAvailbleSpace(String node)
   {
      try 
      {
         // The lookup name is lower-cased, matching the keys used when entries are added.
         node = Assert.assertAndConvertNodeToLower(node);
      }
      catch (VerificationException e)
      {
         Trace.out(e.getMessage());
         // An invalid node name yields null, the same as a node with no entry.
         return null;
      }
      
      return m_nodeResultSet.get(node);
   }
}
