/*
 * Receives status reports from remote nodes over TCP and passes them to the MultiTierTransfer.
 * Construction binds a server socket and prepares a listener thread, which runs only after
 * startConnectionListener. Each accepted connection goes to a pooled worker that reads one report
 * with the ReportReader. Transfer results are stored as they arrive, while node status updates
 * either change a node's state or record a failure. stopConnectionListener closes the socket and
 * then interrupts the listener, and the shared flag lets the listener tell that closure apart from
 * a real I/O error.
 */
package oracle.cluster.deployment.ractrans;

import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import oracle.cluster.resources.PrCfMsgID;
import oracle.ops.mgmt.trace.Trace;

/**
 * The ReportCollector represents the Java-node side which is responsible for receiving the update messages received from the sender-nodes.
 * It creates a server-socket on the Java-node and starts a thread which keeps waiting for the nodes to send their reports.
 * It then instantiates a new {@link ConnectionRunnable} for each incoming communication.
 * 
 */
public class ReportCollector {
  private final ServerSocket m_serverSocket;
  private final Thread m_listenerThread;
  /**
   * Set to true before the socket is closed, so the accept failure that the closure causes is
   * treated as a normal shutdown.
   */
  private boolean m_socketIsClosedIntentionally;

  
  protected ReportCollector(MultiTierTransfer multiTierTransfer) throws RACTransErrorException {    
    this(multiTierTransfer, multiTierTransfer.getReportReader());
    m_socketIsClosedIntentionally = false;
  }
  
  protected ReportCollector(final MultiTierTransfer multiTierTransfer, final ReportReader reportReader) throws RACTransErrorException {    
    try {
      // Port 0 lets the operating system pick any free port, and getListenerPort reports the
      // chosen one so senders know where to connect.
      m_serverSocket = new ServerSocket(0);
    } catch (IOException ioe) {
      Trace.out("I/O error while opening the server socket on the Jave-node to allow the sender-nodes send their reports. Details:" + MultiTierTransferConstants.NEW_LINE + ioe.getMessage());
      throw new RACTransErrorException(PrCfMsgID.CANNOT_OPEN_SOCKET, ioe.getMessage());
    }
    
    
    m_listenerThread = 
        new Thread() {
          @Override
          public void run() {
            ExecutorService threadPool = Executors.newCachedThreadPool();
            Socket socket;
            
            // The loop ends only once the thread is interrupted; an accept failure after an
            // intentional close is swallowed, and the next check sees the interrupt set by
            // stopConnectionListener.
            while (!isInterrupted()) {
              try {
                socket = m_serverSocket.accept();
                // A cached pool creates threads as needed, so reports from several senders can be
                // read at the same time.
                threadPool.execute(new ConnectionRunnable(socket, multiTierTransfer, reportReader));
              } catch (IOException ioe) {
                if (!m_socketIsClosedIntentionally) {
                  Trace.out("I/O error while waiting for a connection. Details: "+ MultiTierTransferConstants.NEW_LINE + ioe.getMessage());
                  // The unchecked exception ends the listener thread, and no further connections
                  // are accepted.
                  throw new RuntimeException(ioe);                    
                }
              }
            }
            
            // shutdownNow interrupts any workers that are still reading reports.
            threadPool.shutdownNow();
          }
        };
  }
  
  protected void startConnectionListener() { m_listenerThread.start(); }
  
  /**
   * Closing comes first because a thread blocked in accept does not respond to interrupt; the
   * close makes accept throw at once.
   */
  protected void stopConnectionListener() { closeSocket(); m_listenerThread.interrupt(); }
  
  protected void closeSocket() {
    m_socketIsClosedIntentionally = true;
    try {
      m_serverSocket.close();
      // Logs success only when the socket reports itself closed after the call.
      if (m_serverSocket.isClosed()) {
        Trace.out("The server socket is successfully closed");
      }
    } catch (IOException ioe) {
      Trace.out("Error closing the socket. Details:" + MultiTierTransferConstants.NEW_LINE + ioe.getMessage());
    }
  }
  
  protected int getListenerPort() { return m_serverSocket.getLocalPort(); }
  
  
  /**
   * Handles a single connection, reading exactly one report from it and dispatching that report by
   * its runtime type.
   */
  private static class ConnectionRunnable implements Runnable {
    private final Socket m_socket;
    
    private final MultiTierTransfer m_multiTierTransfer;
    private final ReportReader m_reportReader;
    
    
    private ConnectionRunnable(Socket socket, MultiTierTransfer multiTierTransfer, ReportReader reportReader) {
      m_socket = socket;
      m_multiTierTransfer = multiTierTransfer;
      m_reportReader = reportReader;
    }
    
    @Override
    public void run() {
      InputStream inStream;
      try {        
        inStream = m_socket.getInputStream();
      } catch (IOException ioe) {
        String errorMsg = "I/O error when creating the input stream: " + ioe.getMessage();
        m_multiTierTransfer.reportAbrnormalError(errorMsg);
        // If no stream can be obtained, the error is reported to the transfer and no report is
        // read.
        return;
      }
      
      Object report;
      try {
        report = m_reportReader.readStream(inStream);
      } catch (ReportParseException rpe) {
        String errorMessage = rpe.getMessage();
        
        Trace.out("Error parsing the input stream. Details:" + MultiTierTransferConstants.NEW_LINE + errorMessage);
        m_multiTierTransfer.reportAbrnormalError(rpe.getMessage());
        
        // A null report skips the dispatch below, so a parse failure is reported only once.
        report = null;
      }
      
      if (report != null) {
        // A report of any other type is dropped without notice.
        if (report instanceof TransferResult) {
          // Propagation result is received
          TransferResult transferResult = (TransferResult)report;
          
          Trace.out("Received transfer result. Details:" + MultiTierTransferConstants.NEW_LINE + "------------------------------------------------" + MultiTierTransferConstants.NEW_LINE + transferResult.toString() + MultiTierTransferConstants.NEW_LINE + "------------------------------------------------");
          m_multiTierTransfer.addTransferResult(transferResult);
        } else if (report instanceof NodeStatusUpdate) {
          // Node status update is received
          
          NodeStatusUpdate nodeStateUpdate = (NodeStatusUpdate)report;
          
          Integer targetNodeID = nodeStateUpdate.getTargetNodeID();
          NodeStatusUpdate.NodeState nodeState = nodeStateUpdate.getNodeState();
          NodeStatusUpdate.UpdateType updateType = nodeStateUpdate.getUpdateType();
          
          switch (updateType) {
            case STATE: // State update
              Trace.out("Received node state update. Details:" + MultiTierTransferConstants.NEW_LINE + nodeStateUpdate.toString());
              m_multiTierTransfer.updateNodeState(targetNodeID, nodeState);
              break;
            case ERROR: // Error update
              Trace.out("Receieved transfer error update");
              
              Trace.out("Received transfer error update. Details:" + MultiTierTransferConstants.NEW_LINE + "------------------------------------------------" + MultiTierTransferConstants.NEW_LINE + nodeStateUpdate.toString() + MultiTierTransferConstants.NEW_LINE + "------------------------------------------------");
              Integer srcNodeID = nodeStateUpdate.getSourceNodeID();
              // Only the first entry of the errors list and of the criticalities list is used, so
              // both lists must be non-empty; an empty list throws IndexOutOfBoundsException
              // inside the worker.
              String errorMsg = nodeStateUpdate.getErrors().get(0);
              NodeStatusUpdate.ErrorType errorType = nodeStateUpdate.getErrorType();
              String pathname = nodeStateUpdate.getErrorRelatedPathname();
              TransferResult.TransferStatus criticality = nodeStateUpdate.getErrorCriticalities().get(0);
              
              // Only failures are reported; other criticalities are ignored
              if ((criticality == TransferResult.TransferStatus.FAILURE) || (criticality == TransferResult.TransferStatus.CRITICAL_FAILURE)) {
                m_multiTierTransfer.updateTransferErrors(srcNodeID, targetNodeID, errorMsg, errorType, pathname, criticality);
              }
              break;
            // Any other update type is ignored.
            default:
              break;
          }
        }
      }
    }
  }
}
