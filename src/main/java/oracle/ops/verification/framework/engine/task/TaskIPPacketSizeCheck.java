package oracle.ops.verification.framework.engine.task;

import java.util.List;

import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.command.VerificationCommand;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.network.NetworkInfo;
import oracle.ops.verification.framework.network.Subnet;
import oracle.ops.verification.framework.report.ReportUtil;

/**
 * Checks that IP packets as large as the interfaces carry (their MTU) pass whole between the
 * nodes on each subnet: every node sends to every other node of the subnet a packet that fills
 * its interface's MTU and may not be fragmented. A node whose packets do not get through fails.
 */
public class TaskIPPacketSizeCheck extends Task
{
   /** the IP and ICMP headers that the packet's payload leaves room for */
   private static final int HEADERS = 28;

   private List<Subnet> m_subnets;

   public TaskIPPacketSizeCheck(String[] nodeList, List<Subnet> subnets)
   {
      super(nodeList);
      m_subnets = subnets;
   }

   @Override
   protected boolean performTask()
   {
      boolean passed = true;
      // Every node starts at status 1, so a node whose packets all get through passes. Any failing
      // pair records 2 or 3 for its sender.
      for (String node : m_nodeList)
         m_resultSet.addResult(node, Result.OPERATION_SUCCESSFUL);

      for (Subnet subnet : m_subnets)
      {
         List<NetworkInfo> networks = subnet.getNetworks();
         for (NetworkInfo src : networks)
         {
            for (NetworkInfo dst : networks)
            {
               // Pairs on the same node and sources without a node name are skipped. Every other
               // ordered pair is tried, so each direction is checked.
               if (src.getNodeName() == null || src.getNodeName().equals(dst.getNodeName()))
                  continue;
               // The payload fills the MTU less the headers. For example, MTU 9000 gives 8972. An
               // MTU of 28 or less is taken as 1500, giving 1472.
               int size = (src.getMTU() > HEADERS ? src.getMTU() : 1500) - HEADERS;
               VerificationCommand cmd = new VerificationCommand(src.getNodeName(),
                  new String[] { "-chkping", src.getIPAsString(), dst.getIPAsString(),
                                 String.valueOf(size) }, null);
               boolean ran = cmd.execute();
               Trace.out("Packet of " + size + " bytes from " + src.getIPAsString() + " to "
                         + dst.getIPAsString() + ": ran=" + ran + " code=" + cmd.getVfyCode());
               // If the command could not run, the status is 2. A nonzero code means the packet
               // did not pass, giving 3. Only the source node is charged.
               if (!ran || cmd.getVfyCode() != 0)
               {
                  passed = false;
                  m_resultSet.addResult(src.getNodeName(), ran ? Result.VERIFICATION_FAILED
                                                             : Result.OPERATION_FAILED);
                  String msg = s_gMsgBundle.getMessage("13542", true, new String[] {
                     String.valueOf(size), src.getNodeName(), src.getIPAsString(),
                     dst.getNodeName(), dst.getIPAsString(), subnet.getSubnet() });
                  m_resultSet.addErrorDescription(src.getNodeName(), new ErrorDescription(msg));
                  ReportUtil.sureprintln(msg);
               }
            }
         }
      }
      return passed;
   }

   public String getDefaultElementName()
   {
      return s_gMsgBundle.getMessage("13543", false);
   }

   public String getDefaultDescription()
   {
      return s_gMsgBundle.getMessage("13544", false);
   }
}
