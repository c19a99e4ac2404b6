/*
 * Holds the state of one node's connection in a transfer: the node's ID and name, its socket, a
 * status and an error log that grows as errors come in. Status and error log are read and written
 * only through methods synchronized on the instance, so one thread can update them while another
 * reads. The ID and name accessors are not synchronized. toString calls methods on the socket, so
 * it needs a non-null socket.
 */
package oracle.cluster.deployment.ractrans;

import java.net.Socket;

import oracle.cluster.deployment.ractrans.RACTransferConstants.Connection;

/**
 * The connection to one remote node: its ID and name, its status and the errors the transfer met
 * there.
 */
public class ConnectionInfo
{
    private final ClientHandlerSupervisor m_supervisor;
    private final String m_nodeName;
    private final Socket m_socket;
    private int m_nodeID;
    /**
     * Stays NOT_CONNECTED until setStatus is called.
     */
    private Connection m_status = Connection.NOT_CONNECTED;
    private final StringBuilder m_errorLog = new StringBuilder ();

    protected ConnectionInfo (ClientHandlerSupervisor supervisor, int nodeID, String nodeName,
                              Socket socket)
    {
        m_supervisor = supervisor;
        m_nodeID = nodeID;
        m_nodeName = nodeName;
        m_socket = socket;
    }

    protected int getNodeID ()
    {
        return m_nodeID;
    }

    protected void setNodeID (int nodeID)
    {
        m_nodeID = nodeID;
    }

    protected String getNodeName ()
    {
        return m_nodeName;
    }

    protected synchronized Connection getStatus ()
    {
        return m_status;
    }

    protected synchronized void setStatus (Connection status)
    {
        m_status = status;
    }

    /**
     * Adds an error, on a line of its own.
     */
    protected synchronized void appendErrorLog (String error)
    {
        // A separator goes only between entries, so adding "a" then "b" gives "a", NEW_LINE, "b",
        // with no leading line break.
        if (m_errorLog.length () > 0)
        {
            m_errorLog.append (RACTransferConstants.NEW_LINE);
        }
        m_errorLog.append (error);
    }

    /**
     * @return the errors, or "" when there was none
     */
    protected synchronized String getErrorLog ()
    {
        return m_errorLog.toString ();
    }

    @Override
    public String toString ()
    {
        // The status comes through the synchronized getter. The address and getPort give the
        // remote end of the socket, while getLocalPort gives this side's port.
        return RACTransferConstants.NODE_ID_LABEL + m_nodeID + RACTransferConstants.NEW_LINE +
            RACTransferConstants.SERVER_HOSTNAME_LABEL + m_nodeName + RACTransferConstants.NEW_LINE +
            RACTransferConstants.SERVER_IPADDR_LABEL + m_socket.getInetAddress ().getHostAddress () +
            RACTransferConstants.NEW_LINE +
            RACTransferConstants.SERVER_PORT_LABEL + m_socket.getPort () + RACTransferConstants.NEW_LINE +
            RACTransferConstants.CLIENT_PORT_LABEL + m_socket.getLocalPort () + RACTransferConstants.NEW_LINE +
            RACTransferConstants.CONNECTION_STATUS_LABEL + getStatus ();
    }
}
