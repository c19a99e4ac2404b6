/*
 * Turns per-node action messages from a CHA operation into entries of a shared composite status.
 * For each message it finds or creates the node's CHAStatusImpl. Info messages are parsed for
 * monitored hosts and instances with their model names, and error messages are passed to setError.
 * Final action results are ignored.
 */
package oracle.cluster.impl.cha;

import oracle.cha.config.CHAConstants;
import oracle.cluster.crs.ActionListener;
import oracle.cluster.crs.ActionMessage;
import oracle.cluster.crs.ActionResult;
import oracle.cluster.server.Node;
import oracle.ops.mgmt.trace.Trace;

public class CHAStatusListener implements ActionListener
{
    private static final String CHA_STAT_MONITORING = "MONITORING";

    CompositeCHAStatusImpl m_compStat;

    CHAStatusListener(CompositeCHAStatusImpl compStat)
    {
        m_compStat = compStat;
    }

    public void notifyActionResult(ActionResult ar)
    {
    }

    public void notifyActionMessage(Node node, ActionMessage am)
    {
        String hostName = null;
        String[] instNames = null;
        String modelName = null;
        boolean isError = false;

        ActionMessage.Type msgtype = am.getType();
        String msg = am.getMessage();

        Trace.out("msg = " + msg);
        // A node that was not given a status up front gets one here, so a node first heard from in
        // the middle of the action is still reported.
        CHAStatusImpl csi = (CHAStatusImpl)m_compStat.getCHAStatus(node);
        if(csi == null)
        {
            Trace.out("add CHA status for node " + node);
            csi = new CHAStatusImpl();
            m_compStat.addCHAStatusImpl(node, csi);
        }

        if(msgtype == ActionMessage.Type.ACTION_MESSAGE_INFO)
        {
            // An info message lists several targets joined by the first separator. Each target
            // splits on the second separator into type, name, status and an optional model name. A
            // target with fewer than three or more than four fields is skipped.
            String[] targets = msg.split(CHAConstants.PROG_MSG_SEP1);
            for(String target : targets)
            {
                String[] tgcont = target.split(CHAConstants.PROG_MSG_SEP2);
                if(tgcont.length < 3 || tgcont.length > 4)
                {
                    Trace.out("Contents format of CHA Progress msg is wrong.  Discarding it.");
                    continue;
                }
                String type = tgcont[0];
                String name = tgcont[1];
                String stat = tgcont[2];
                // A target is recorded only when its status is MONITORING and it carries the
                // fourth field; a three-field target is only traced. For example host, n1,
                // MONITORING, m1 stores n1 with model m1 in the host map.
                if(stat.equals(CHAStatusListener.CHA_STAT_MONITORING))
                {
                    if(type.equals("host"))
                    {
                        Trace.out("Host name is %s", name);
                        if(4 == tgcont.length)
                        {
                            modelName = tgcont[3];
                            Trace.out("Model name is %s", modelName);
                            csi.addHostModelName(name, modelName);
                        }
                    }
                    if(type.equals("instance"))
                    {
                        Trace.out("Instance name is %s", name);
                        if(4 == tgcont.length)
                        {
                            modelName = tgcont[3];
                            Trace.out("Model name is %s", modelName);
                            csi.addInstModelName(name, modelName);
                        }
                    }
                }
            }
        }
        else if(msgtype == ActionMessage.Type.ACTION_MESSAGE_ERROR)
        {
            csi.setError(msg);
        }
    }
}
