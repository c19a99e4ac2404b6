package oracle.cluster.cmdtools;

import oracle.cluster.resources.PrCtMsgID;
import oracle.ops.mgmt.command.CommandResult;
import oracle.ops.mgmt.nativesystem.NativeSystem;
import oracle.ops.mgmt.nativesystem.SystemFactory;
import oracle.ops.mgmt.nls.MessageBundle;

/**
 * This class would allow its users to execute lsnodes command.
 * 
 */
public class LsnodesUtil
{

   private static MessageBundle s_msgBundle = MessageBundle
         .getMessageBundle(PrCtMsgID.facility);
   
   /**
    * Created per instance because LSNODES below is an instance field built from it; it must be
    * declared before LSNODES so it is set when that initializer runs.
    */
   NativeSystem nativeSystem = (new SystemFactory()).CreateSystem();

   private final String     LSNODES      = nativeSystem
                               .getExeName("lsnodes"); // the work tool name
   private static final String     LS_CLUSTER_NAME = "-c";

   private static final String     LS_LOCAL_NODE_NAME = "-l";

   /**
    * An empty argument asks lsnodes for its default listing, the node names.
    */
   private static final String     LS_NODE_NAMES = "";

   private CmdToolUtil      m_cmdtool; // execution framework
   
   /**
    * CTOR
    * 
    * @param crsHome
    *            CRS Home location
    * 
    * @exception CmdToolUtilException
    *                when the crsHome can't be accessed
    */
   public LsnodesUtil(String crsHome) throws CmdToolUtilException
   {
      CmdToolUtil.assertDir(crsHome, true);

      // Uses the four-argument constructor with the CRS home passed twice and no dependency list,
      // unlike the other wrappers.
      m_cmdtool = new CmdToolUtil(LSNODES, crsHome, crsHome, null);
   }

   /**
    * To get the cluster name to which the node belongs.
    * 
    * @param nodeName
    *            node whose Cluster Name needs to be determined
    * 
    * @return the cluster name for the specified node
    * 
    * @exception CmdToolUtilException
    *                when lsnodes execution fails for the specified node
    */
   public String getClusterName(String nodeName) throws CmdToolUtilException
   {
      CmdToolUtil.assertNode(nodeName);
    
      CommandResult result = 
                   m_cmdtool.execute(nodeName, new String[] { LS_CLUSTER_NAME });

      String[] res = result.getResultString();
      
      // No output lines means the cluster name could not be read; otherwise only the first line is
      // used.
      if (res == null || res.length < 1)
      {
         throw new CmdToolUtilException(
                                     PrCtMsgID.FAILED_TO_GET_CLUSTER_NAME,
                                     new Object[] { nodeName });
      }
      else
      {
         // Trimmed so trailing whitespace or line ends from the tool do not become part of the
         // name.
         res[0] = res[0].trim();
      }
      
      return res[0];
   }

   /**
    * To get all the node names of that belong to the cluster of the current
    * local node.
    * 
    * @return list of names of the nodes
    * 
    * @exception CmdToolUtilException
    *                when lsnodes execution fails for the local node
    */
   public String[] getNodeNames() throws CmdToolUtilException
   {
      // Runs on the local node only; the result lists the nodes of the local node's cluster.
      CommandResult result = m_cmdtool.execute(new String[] { LS_NODE_NAMES }, null);

      String[] res = result.getResultString();
      
      if (res == null || res.length <= 0)
      {
         throw new CmdToolUtilException(
                                PrCtMsgID.FAILED_TO_GET_NODE_NAMES);
      }
      else
      {
         for (int i = 0; i < res.length; i++)
         {
            // Null lines are kept in place rather than removed, so callers may receive null
            // entries.
            if( res[i] != null )
            {
               res[i] = res[i].trim();
            }
         }
      }

      return res;
   }

   /**
    * To get the name of the current local node.
    * 
    * @return the name of the local node
    * 
    * @exception CmdToolUtilException
    *                when lsnodes execution fails for the local node
    */
   public String getLocalNodeName() throws CmdToolUtilException
   {
      CommandResult result = m_cmdtool.execute(new String[] { LS_LOCAL_NODE_NAME }, null);

      String[] res = result.getResultString();
      
      if (res == null || res.length < 1)
      {
         throw new CmdToolUtilException(
                                 PrCtMsgID.FAILED_TO_GET_LOCAL_NODE_NAME);
      }
      else
      {
         res[0] = res[0].trim();
      }

      return res[0];
   }
}
