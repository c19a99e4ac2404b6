package oracle.cluster.deployment.ractrans;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.text.MessageFormat;
import java.util.concurrent.Semaphore;

import oracle.cluster.resources.PrCfMsgID;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.trace.Trace;

public class ClientHandler {

	// The message format for logging the exception
	private final String m_msgFormat = "------------> {0} encountered "
			+ "InterruptedException while {1}. <------------";

	private Socket m_socketToServer;
	private OutputStream m_outputStream;
	private ClientHandlerSupervisor m_clientHandlerSupervisor;
	private int m_nodeID;
	private String m_nodeName;

	private Object m_inputStream_lock;
	private Semaphore m_canSend;
	private Semaphore m_canReceive;

	private boolean m_sendingMkdirCommands;
	private boolean m_sendingMklinkCommands;
	private boolean m_sendingWrfileCommands;
	private boolean m_connectionLost;
	private String m_expectedReply;
	private String m_replyStr;

	private Semaphore m_remoteNodeReply;

	// --------------------------------------------------------------------------------
    
	private InputHandler m_inputHandlerThread;

	// ********************************************************************************
	// Inner Class InputHandler - begin
	// ********************************************************************************
	private class InputHandler extends Thread
	{
		private Socket socketToServer;

		private InputHandler(Socket socketToServer)
		{
			this.socketToServer = socketToServer;
		}
        @Override
		public void run()
		{
			InputStream inputStream = null;
			ConnectionInfo connectionInfo = null;

			try {
				inputStream = socketToServer.getInputStream();
				connectionInfo = new ConnectionInfo(m_clientHandlerSupervisor,
						                            m_nodeID,
						                            m_nodeName,
						                            socketToServer);

				// The connection is marked as established from within the reader thread, before
				// any reply is read.
				m_clientHandlerSupervisor.setConnectionEstablished(connectionInfo);
				// The reply buffer starts empty before the first read appends to it.
				m_replyStr = "";

				while (true) {
					// The three semaphores form a handshake. m_canSend starts with 1 permit and is
					// taken by a sender. The sender releases m_canReceive to let this thread read.
					// This thread releases m_canSend once the reply is complete, and releases
					// m_remoteNodeReply so the sender can go on.
					synchronized(m_inputStream_lock) {
						try {
							receive_acquirePermit(inputStream);
						} catch (InterruptedException ie) {
							Trace.out(ie.getMessage());
							return;
						}
						
						// This runs after every call to receive_acquirePermit, including calls
						// that read only part of a reply or returned early because the connection
						// was lost.
						m_remoteNodeReply.release();
					}
				}
			} catch (RACTransErrorException ree) {
				Trace.out("RACTransErrorException in InputHandler.run() "
						+ "thrown by receive_acquirePermit()."
						+ " Details:" + RACTransferConstants.NEW_LINE
						+ ree.getMessage());
				m_clientHandlerSupervisor.reportConnectionError(m_nodeID,
						                                        ree.getMessage());
			} catch (IOException ioe) {
				Trace.out("Error obtaining input stream from socket."
						+ " Details:" + RACTransferConstants.NEW_LINE
						+ ioe.getMessage());
				// We need to notify the m_clientHandlerSupervisor that the
				// connection could not be made.
				m_clientHandlerSupervisor.reportConnectionError(
						m_nodeID,
						ioe.getMessage());
			}
	   }
	}
	// ********************************************************************************
	// Inner Class InputHandler - end
	// ********************************************************************************


	// ********************************************************************************
	// Constructor
	// ********************************************************************************

	/**
	 * Initializes the ClientHandler object, creates the socket to the server,
	 * gets the outputStream to the server, and starts a thread which reads input
	 * from the server and handles it appropriately.
	 * @throws RACTransWarningException 
	 */
	protected ClientHandler(ClientHandlerSupervisor clientHandlerSupervisor,
			                InetAddress hostNameOrIP,
			                int port,
			                int nodeID,
			                String nodeName)
	throws RACTransWarningException
	{

		m_clientHandlerSupervisor = clientHandlerSupervisor;
		m_nodeID = nodeID;
		m_nodeName = nodeName;
		m_connectionLost = false;

		m_inputStream_lock = new Object();
		m_canSend = new Semaphore(1);
		m_canReceive = new Semaphore(0);
		m_remoteNodeReply = new Semaphore(0);
		
		try
		{
			// No timeout is set on the socket connection.
			m_socketToServer = new Socket(hostNameOrIP, port);
			// The input thread is started only after the output stream has been obtained. If
			// connecting fails, no thread is started.
			m_outputStream = m_socketToServer.getOutputStream();

			m_inputHandlerThread = new InputHandler(m_socketToServer);
			m_inputHandlerThread.start();

		}
		catch (IOException ioe) 
		{
			// Any IOException while connecting, not only a refusal, is reported as
			// CONNECTION_REFUSED with the address and port.
			throw new RACTransWarningException(PrCfMsgID.CONNECTION_REFUSED, hostNameOrIP.getHostAddress(), port);
		}
	}

	// ********************************************************************************
	// getSocketToServer
	// ********************************************************************************
	/**
	 * @return the socket that is used to transfer files to the server
	 */
	protected Socket getSocketToServer()
	{
		return m_socketToServer;
	}

	// ********************************************************************************
	// receive_acquirePermit
	// ********************************************************************************
	/**
	 * Acquires a permit from the m_canReceive semaphore, then calls
	 * receive(inputStream) to read any input from the input stream and
	 * appends that input to m_replyStr.
	 * @param inputStream
	 * @throws InterruptedException
	 * @throws RACTransErrorException 
	 */
	private void receive_acquirePermit(InputStream inputStream)
	throws InterruptedException, RACTransErrorException
	{
		// Acquire the permit to receive input.
		try 
		{
			m_canReceive.acquire();
		} 
		catch (InterruptedException ie)
		{
			String exceptionMessage = MessageFormat.format(m_msgFormat,
					                                       "The thread waiting for reply "
					                                        	+ "from node \"\""
					                                        	+ m_nodeName
					                                        	+ "\" got interrupted."
					                                        	+ "This is expected only at the end of the "
					                                        	+ "transfer operation"
					                                        	+ " to clean up the "
					                                        	+ "thread resources");
			throw new InterruptedException(exceptionMessage);
		}

		// After a lost connection, the release made by signalConnectionLost lands here, and the
		// method returns without reading.
		if (m_connectionLost)
			return;

		byte dataIn[] = receive(inputStream);

		/**
		 *  We are looking for a sequence of characters as a reply. However, before getting the full reply,
		 *  we might get only a part of the full reply, so the previously read string is remembered.
		 */
		m_replyStr += new String(dataIn);

		if (completeReplyReceived(m_replyStr))
		{
			// A reply counts as a success only when it matches m_expectedReply exactly, so any
			// extra or missing byte, including trailing bytes that arrive in the same read, is
			// logged as a mismatch.
			boolean successfulExecution = m_replyStr.equals(m_expectedReply);

			if (!successfulExecution)
			{
				Trace.out("Reply mismatch: Expected \"" + m_expectedReply
						+ "\" but received \"" + m_replyStr 
						+ "\" from remote node \"" + m_nodeName + "\"");

				appendErrorLog(m_clientHandlerSupervisor.getConnectionInfo(m_nodeID));
			}

			m_replyStr = "";

			// Just read the echoed data. Time to release the
			// m_canSend semaphore, so that this ClientHandler
			// can send the next data.
			m_canSend.release();
		}
		else
		{
			// This was only a part of the full reply. The rest must come.
			// Keep receiving while waiting for the full reply.
			m_canReceive.release();
		}
	}

	// ********************************************************************************
	// receive
	// ********************************************************************************
	/**
	 * @param  inputStream - stores the inputStream from which this function can read to receive input.
	 * @return the bytes received.
	 * @throws RACTransErrorException if the connection is lost or the end of the stream has been reached.
	 */
	private byte[] receive(InputStream inputStream)
	throws RACTransErrorException
	{
		// One read returns at most 65536 bytes. A reply longer than that is put together across
		// several calls in receive_acquirePermit.
		byte buffer[] = new byte[65536];
		int numOfUsefulBytes = 0;

		try {
			numOfUsefulBytes = inputStream.read(buffer);
		} catch (IOException ioe) {

			Trace.out("Encountered IOException while receving the input data");

			// Signal to other functions that the connection to the remote node has been lost.
			// The function signalConnectionLost() appends a message on the errorLog for the
			// remote node so we do not want to do that again.
			signalConnectionLost();
			Trace.out("Connection to node \"" + m_nodeName
					+ "\" was lost while receiving data.");

			String errorDescription = MessageBundle.getMessage(
					PrCfMsgID.CONNECTION_LOST_DATA_IN, true,
					m_nodeName);

			throw new RACTransErrorException(errorDescription);
		}

		// read returns -1 only at end of stream, meaning the remote node closed the connection.
		if (numOfUsefulBytes < 0)
		{
			Trace.out("Warning! Dropping the connection to node \"" 
					+ m_nodeName + "\" as the end of the stream has been reached!");

			signalConnectionLost();
			Trace.out("Connection to node \"" + m_nodeName
					+ "\" was lost while receiving data.");

			String errorDescription = MessageBundle.getMessage(
					PrCfMsgID.CONNECTION_LOST_DATA_IN, true,
					m_nodeName);

			throw new RACTransErrorException(errorDescription);
		}

		// The copy trims the array to the bytes actually read, so new String never sees stale
		// buffer content.
		ByteBuffer byteBuffer = ByteBuffer.allocate(numOfUsefulBytes);
		byteBuffer.put(buffer, 0, numOfUsefulBytes);

		return byteBuffer.array();
	}

	// ********************************************************************************
	// send_singlePacket
	// ********************************************************************************
	/**
	 *
	 * @param dataOut
	 * @throws RACTransErrorException  - this exception will encapsulate a
	 *                                message that can be displayed in the GUI
	 *                                directly.
	 */
	protected void send_singlePacket(byte[] dataOut)
	throws RACTransErrorException
	{
		if (m_connectionLost)
			return;

		// Acquire the permit to send data.
		try 
		{
			// This blocks until the previous exchange's reply has been completely received, or
			// until signalConnectionLost releases the permit.
			m_canSend.acquire();
		}
		catch (InterruptedException ie) 
		{
			Trace.out(MessageFormat.format(m_msgFormat,
					                       "Node \"" + m_nodeName + "\"", 	
					                       "acquiring the permit to send data (in this case single-packet)"));
			throw new RACTransErrorException(PrCfMsgID.UNEXPECTED_INTERNAL_ERROR, "rorre006");
		}

		send(dataOut);
		// This is called after send, so it describes the bytes just written. The mkdir and mklink
		// flags it sets carry over into later calls until a chunk ending in "<0>" resets them.
		setExpectedReply(dataOut);

		/**
		 * If no reply is expected, then there is no need to wait for the
		 * remoteNodeReply semaphore.
		 */
		if (m_expectedReply.equals(""))
		{
			m_canSend.release();
		}
		else
		{
			m_canReceive.release();
			try 
			{
				m_remoteNodeReply.acquire();
			} 
			catch (InterruptedException ie) 
			{
				Trace.out(MessageFormat.format(m_msgFormat,
						                       "Node \"" + m_nodeName + "\"", 	
						                       "acquiring the permit to receive data (in this case single-packet)"));
				throw new RACTransErrorException(PrCfMsgID.UNEXPECTED_INTERNAL_ERROR, "rorre007");
			}
		}
	}

	// ********************************************************************************
	// send_multiPacket
	// ********************************************************************************
	/**
	 *  Sends a byte array without waiting for a reply from the remote node.
	 *  
	 * @param dataOut
	 * @throws RACTransErrorException
	 */
	protected void send_multiPacket(byte[] dataOut)
	throws RACTransErrorException
	{
		if (m_connectionLost)
			return;

		// Acquire the permit to send data.
		try 
		{
			m_canSend.acquire();
		}
		catch (InterruptedException ie) 
		{
			Trace.out(MessageFormat.format(m_msgFormat,
					                       "Node \"" + m_nodeName + "\"", 
					                       "acquiring the permit to send data (in this case multi-packet byte-array)"));
			throw new RACTransErrorException(PrCfMsgID.UNEXPECTED_INTERNAL_ERROR, "rorre008");
		}

		send(dataOut);
		setExpectedReply(dataOut);
		// No reply is awaited per chunk. The expected reply from the last chunk is what the input
		// thread compares against later.
		m_canSend.release();
	}

	// ********************************************************************************
	// send_multiPacket
	// ********************************************************************************
	/**
	 * Sends to the remote node the entire file named by the pathname path.
	 * @param file
	 * @throws RACTransErrorException - if the file cannot be found or a permit
	 * cannot be acquired.
	 */
	protected void send_multiPacket(FileDescriptor file)
	throws RACTransErrorException
	{
		if (m_connectionLost)
			return;

		// Acquire the permit to send data.
		try 
		{
			m_canSend.acquire();
		}
		catch (InterruptedException ie) 
		{
			Trace.out(MessageFormat.format(m_msgFormat,
					                       "Node \"" + m_nodeName + "\"", 
					                       "acquiring the permit to send data (in this case multi-packet file)"));
			throw new RACTransErrorException(PrCfMsgID.UNEXPECTED_INTERNAL_ERROR, "rorre009");
		}

		long filesize = file.length(), numOfBytesSentSoFar = 0;
		// Exactly filesize bytes are always put on the wire, whether the file grows or shrinks
		// meanwhile, so the byte count announced to the remote node stays true.
		long numOfBytesToSend = filesize;
		FileInputStream fileInputStream;
		
		try {
			fileInputStream = new FileInputStream(file);
		} catch (FileNotFoundException fnfe) {
			Trace.out("Error in ClientHandlrer.send_multiPacket() because file \""
					+ file.getPath() + "\" was not found");
			m_canSend.release();
			throw new RACTransErrorException(PrCfMsgID.FILE_NOT_FOUND, file.getPath());
		}

		FileChannel fileChannel = fileInputStream.getChannel();
		byte bytes2send [] = null;

		while (numOfBytesToSend > 0)
		{
			bytes2send = getBytesFromFile(fileChannel, numOfBytesSentSoFar);

			if (bytes2send != null)
			{
				if (bytes2send.length <= numOfBytesToSend)
				{
					send(bytes2send);
					numOfBytesToSend -= bytes2send.length;
					numOfBytesSentSoFar += bytes2send.length;
				}
				else
				{
					/**
					 * The file has become larger since its size was taken. So just
					 * send the original number of bytes and drop the additional bytes.
					 */
					Trace.out("File \"" + file.getPath()
							+ "\" is changing with time (growing in size). "
							+ "Initially it had " + filesize
							+ " bytes, while now it has "
							+ new File(file.getPath()).length() + " bytes.");

					// Only the remaining announced bytes go out. For example, if 10 bytes were
					// announced and the read returned 65536, just the first 10 are sent.
					ByteBuffer byteBuffer = ByteBuffer.allocate((int)numOfBytesToSend);
					byteBuffer.put(bytes2send, 0, (int)numOfBytesToSend);

					send(byteBuffer.array());
					numOfBytesToSend = 0;
				}
			}
			else
			{
				Trace.out("File \"" + file.getPath() + "\" is changing with time (shrinking in size). Initially it had "
						+ filesize + " bytes, while now it has " + numOfBytesSentSoFar + " bytes.");

				String errorDescription = MessageBundle.getMessage(
						PrCfMsgID.FILE_SHRINKING_WITH_TIME, true,
						file.getPath());

				appendErrorLog(errorDescription);

				/**
				 * Send null bytes as filler for the rest of the originally
				 * announced file size.
				 */
				byte nullByteFullBuffer [] = getNullByteArray(65536);

				while (numOfBytesToSend > 65536)
				{
					send(nullByteFullBuffer);
					numOfBytesToSend -= 65536;
				}

				if (numOfBytesToSend > 0) {

					bytes2send = getNullByteArray((int)numOfBytesToSend);
					send(bytes2send);
					numOfBytesToSend = 0;
				}

			}
		}

		try {
			// Errors while closing are ignored, because every announced byte has already been
			// sent.
			fileInputStream.close();
			if (fileChannel != null) {
				fileChannel.close();
			}
		} catch (IOException ioe) {
			// Errors while closing are ignored.
		}

		// Release the m_canReceive semaphore.
		m_canReceive.release();

		// At this point we must check if an error has occured for the file that we have 
		// just sent. To do that, we must acquire the m_remoteNodeReply semaphore.
		try 
		{
			m_remoteNodeReply.acquire();
		} 
		catch (InterruptedException ie) 
		{
			Trace.out(MessageFormat.format(m_msgFormat,
					                       "Node \"" + m_nodeName + "\"", 
					                       "acquiring the remote node reply permit to "
					                       	+ "check if an error occured for "
					                       	+ "the file that the local node"
					                       	+ " just sent to remote node \""
					                       	+ m_nodeName + "\""));
			throw new RACTransErrorException(PrCfMsgID.UNEXPECTED_INTERNAL_ERROR, "rorre010");
		}
	}

	// ********************************************************************************
	// send
	// ********************************************************************************
	/**
	 * Writes bytes to the output stream.
	 * @param dataOut
	 * @throws RACTransErrorException
	 */
	protected synchronized void send(byte[] dataOut)
	throws RACTransErrorException 
	{
		if (m_connectionLost)
			return;

		try 
		{
			if (m_outputStream != null)
			{
				m_outputStream.write(dataOut);
				m_outputStream.flush();
			}
		}
		catch (SocketException se)
		{
			Trace.out("Warning! SocketException encountered.");
			// Nulling the stream keeps later calls from writing to a broken socket even before
			// m_connectionLost is checked.
			m_outputStream = null;

			// Notify the ClientHandlerSupervisor that the connection has been lost. Also, set
			// the m_connectionLost flag so that we can ignore further requests to send data
			// over this connection.
			signalConnectionLost();
			String errorDescription = MessageBundle.getMessage(
					PrCfMsgID.CONNECTION_LOST_DATA_OUT, true,
					m_nodeName);

			Trace.out("Connection to node \"" + m_nodeName
					+ "\" lost while sending data.");

			throw new RACTransErrorException(errorDescription);	
		}
		catch (IOException ioe)
		{
			Trace.out("Dropping the output stream for node \""
					+ m_nodeName + "\"");

			m_outputStream = null;

			// Notify the ClientHandlerSupervisor that the connection has been lost. Also, set
			// the m_connectionLost flag so that we can ignore further requests to send data
			// over this connection.
			signalConnectionLost();
			String errorDescription = MessageBundle.getMessage(
					PrCfMsgID.CONNECTION_LOST_DATA_OUT, true,
					m_nodeName);

			Trace.out("Connection to node \"" + m_nodeName
					+ "\" lost while sending data.");

			throw new RACTransErrorException(errorDescription);
		}
	}

	// ********************************************************************************
	// closeSocket
	// ********************************************************************************
	/**
	 * Closes the socket with the server.
	 */
	protected void closeSocket() 
	{
		// The interrupt wakes the input thread if it is blocked in m_canReceive.acquire(). Closing
		// the socket makes a blocked read fail with an IOException.
		m_inputHandlerThread.interrupt();

		try 
		{
			if (m_socketToServer != null)
				m_socketToServer.close();

		} 
		catch (IOException ioe) 
		{
			Trace.out("Problem encountered while closing the socket for node \"" + m_nodeName + "\"");
			// Just ignore the exception.
		}
	}

	// ********************************************************************************
	// getBytesFromFile
	// ********************************************************************************
	/**
	 * Reads up to 65536 bytes from the file channel, starting at the given position.
	 *
	 * @return the bytes read, or null if an I/O error occurred or the end of the file was reached.
	 */
	private byte[] getBytesFromFile(FileChannel fileChannel, long position) {

		ByteBuffer byteBuffer = ByteBuffer.allocate(65536);

		long numOfBytesRead;

        try {
			// A positional read leaves the channel position unchanged. The caller moves forward by
			// the length returned, which may be less than 65536.
			numOfBytesRead = fileChannel.read(byteBuffer, position);
		} catch (IOException ioe) {

			Trace.out("I/O error occured.");
			return null;
		}

		if (numOfBytesRead < 0)
		{
			Trace.out("ERROR! EOF is reached while reading bytes from the file channel.");
			return null;
		}
		else if (numOfBytesRead == 65536)
		{
			// The buffer is full, so its array can be returned directly.
			return byteBuffer.array();
		}

		// The result is trimmed to the bytes read, so the caller's length arithmetic uses only
		// real file data.
		ByteBuffer byteSubBuffer = ByteBuffer.allocate((int)numOfBytesRead);
		byteSubBuffer.put(byteBuffer.array(), 0, byteSubBuffer.capacity());

		return byteSubBuffer.array();
	}

	// ********************************************************************************
	// setExpectedReply
	// ********************************************************************************
	/**
	 * @param dataOut
	 */
	private void setExpectedReply(byte[] dataOut)
	{
		// Reset the m_expectedReply value.
		m_expectedReply = "";

		String dataOutStr = new String(dataOut);

		if (dataOutStr.equals("<0><4>quit"))
		{
			/**
			 * If we are just sending the quit command to the server, then no
			 * reply is expected.
			 */
			return;
		}

		if (dataOut != null)
		{
			// Determine the prefix of the data_array that must be read from the 
			// reply in order to determine if the command was executed successfully.
			// The return status that comes from mkdir does not contain the permission
			// that was given at the beginning. So just look up to the first 
			// occurence of "[m" in the reply to figure out what permission was given
			// to the directory in question. Strip from that position to the end
			// the original reply and append the mkdirOK string at the end.
			if (dataOutStr.startsWith(RACTransferConstants.MKDIR_IDENTIFIER))
			{
				dataOutStr = dataOutStr.substring(RACTransferConstants.MKDIR_IDENTIFIER.length(), dataOutStr.length());
				m_sendingMkdirCommands = true;
			}
			else if (dataOutStr.startsWith(RACTransferConstants.MKLINK_IDENTIFIER))
			{
				dataOutStr = dataOutStr.substring(RACTransferConstants.MKLINK_IDENTIFIER.length(), dataOutStr.length());
				m_sendingMklinkCommands = true;
			}
			else if (dataOutStr.startsWith(RACTransferConstants.WRFILE_IDENTIFIER))
			{
				m_sendingWrfileCommands = true;
			}

			if (m_sendingMkdirCommands)
			{
				int permissionStartIndex = dataOutStr.indexOf("[m");

				if (permissionStartIndex != -1)
				{
					// For example, a remaining "X[mY" gives an expected reply of "X" followed by
					// OK_IDENTIFIER.
					m_expectedReply = dataOutStr.substring(0, permissionStartIndex) + RACTransferConstants.OK_IDENTIFIER;
				}
			}
			else if (m_sendingMklinkCommands)
			{
				// Only the part before the end-of-command marker "<0>" is considered.
				int startIndex;
				String dataOutWithoutEndOfCommand = "";

				if (!dataOutStr.endsWith("<0>"))
				{
					dataOutWithoutEndOfCommand = dataOutStr;
				}
				else
				{
					dataOutWithoutEndOfCommand = dataOutStr.substring(0, dataOutStr.indexOf("<0>"));
				}

				// If there is no '>', indexOf gives -1 and the '<' search then starts from index
				// 0.
				startIndex = dataOutWithoutEndOfCommand.indexOf(">");
				startIndex = dataOutWithoutEndOfCommand.indexOf("<", startIndex);

				if (startIndex != -1)
				{
					// startIndex is measured on the text without the end marker. It is also valid
					// in dataOutStr, because that text is a prefix of dataOutStr.
					m_expectedReply = dataOutStr.substring(startIndex, dataOutWithoutEndOfCommand.length()) + RACTransferConstants.OK_IDENTIFIER;
				}
			}
			else if (m_sendingWrfileCommands)
			{
				if (dataOutStr.startsWith(RACTransferConstants.WRFILE_IDENTIFIER))
				{
					dataOutStr = dataOutStr.substring(RACTransferConstants.WRFILE_IDENTIFIER.length(), dataOutStr.length());
				}

				int offsetStartIndex = dataOutStr.indexOf("[m");

				if (offsetStartIndex != -1)
				{
					m_expectedReply = dataOutStr.substring(0, offsetStartIndex) + RACTransferConstants.OK_IDENTIFIER;
				}
			}

			// The end-of-command marker is cut out of the expected reply, and the mkdir and mklink
			// state ends with this chunk.
			if (dataOutStr.endsWith("<0>"))
			{
				int endOfCommandIndex = m_expectedReply.indexOf("<0>");

				if (endOfCommandIndex != -1)
					m_expectedReply = m_expectedReply.substring(0, endOfCommandIndex);

				m_sendingMkdirCommands = false;
				m_sendingMklinkCommands = false;
			}
		}
	}

	// ********************************************************************************
	// completeReplyReceived
	// ********************************************************************************
	private boolean completeReplyReceived(String reply) {
		
		/**
		 *  Each reply is composed of sub-pieces, such as <0>OK<4>, and that means
		 *  that we must wait until the full reply, that is all the pieces combined,
		 *  is received.
		 */
		
		int fromIndex = reply.indexOf(">");
		// A reply is complete once it holds at least two '>' characters. For example, "<0>OK<4>"
		// has them at indexes 2 and 7, so it is complete, while "<0>OK" has only one and the
		// caller keeps reading.
		int endOfReplyMessage = reply.indexOf(">", fromIndex + 1);

		return (endOfReplyMessage != -1);
	}

	// ********************************************************************************
	// signalConnectionLost
	// ********************************************************************************
	/**
	 * This function notifies the ClientHandlerSupervisor to set the connection for the current node
	 * as being lost. The m_connectionLost flag is also set to true to avoid the overhead of
	 * checking the other data structures (m_clientHandlerSupervisor) for their status. Also,
	 * this method releases the semaphores of this class (m_canSend, m_canReceive,
	 * and m_remoteNodeReply), so that any thread waiting on them is woken up.
	 * @throws RACTransErrorException always, to report the lost connection.
	 */
	private void signalConnectionLost()
	throws RACTransErrorException
	{
		// Append an error message to the errorLog for the remote node.
		String errorDescription = MessageBundle.getMessage(
				PrCfMsgID.CONNECTION_LOST, true,
				m_nodeName);

		appendErrorLog(errorDescription);

		// Set the connection status for the remote node to lost.
		Trace.out("Lost connection to node \"" + m_nodeName + "\"");
		ConnectionInfo connectionInfo = m_clientHandlerSupervisor.getConnectionInfo(m_nodeID);
		m_clientHandlerSupervisor.setConnectionLost(connectionInfo);
		// Once this is set, send and the send_* methods return immediately without writing
		// anything.
		m_connectionLost = true;

		// Release all semaphores for this ClientHandler.
		m_canReceive.release();
		m_canSend.release();
		m_remoteNodeReply.release();
		
		// This method always throws. Statements after a call to it in the same block never run.
		throw new RACTransErrorException(PrCfMsgID.CONNECTION_LOST, true, m_nodeName);
	}

	// ********************************************************************************
	// appendErrorLog
	// ********************************************************************************
	/**
	 * Update the error log for the node and update the entry for the node. It
	 * also sets the Status field in the ConnectionInfo object to COMMAND_ERROR.
	 */
	private void appendErrorLog(ConnectionInfo connectionInfo) {

		// Set the connection status to COMMAND_ERROR.
		connectionInfo.setStatus(RACTransferConstants.Connection.COMMAND_ERROR);

		// Get the replyStr received from the server and extract the part from the 
		// replyStr that contains the command that failed and the error status
		// on the server node.

		String commandThatFailed = "";

		if (m_sendingMkdirCommands)
		{
			commandThatFailed = "mkdir";
		}
		else if (m_sendingMklinkCommands)
		{
			commandThatFailed = "mklink";
		}
		else if (m_sendingWrfileCommands)
		{
			commandThatFailed = "wrfile";
		}

		// The reply is split at its markers. For example, "<0>a/b<4>denied" gives a content of
		// "a/b" and an error of "denied". The last '<' must not come before the first '>',
		// otherwise substring throws.
		int beginIndex = m_replyStr.indexOf(">") + 1;
		int endIndex = m_replyStr.lastIndexOf("<");
		String contentThatFailed = m_replyStr.substring(beginIndex, endIndex);
		beginIndex = m_replyStr.lastIndexOf(">") + 1;
		String errorMsg = m_replyStr.substring(beginIndex, m_replyStr.length());

		String errorDescription = MessageBundle.getMessage(
				PrCfMsgID.COMMAND_EXECUTION_ERROR, true,
				commandThatFailed, contentThatFailed,
				connectionInfo.getNodeName(), errorMsg);

		connectionInfo.appendErrorLog(errorDescription);
		// Update the entry for the node.
		m_clientHandlerSupervisor.updateConnectionInfo(
				connectionInfo.getNodeID(),
				connectionInfo);
	}

	private void appendErrorLog(String errorDescription)
	{
		// This overload records the text only. The node status is left unchanged, unlike the
		// ConnectionInfo overload, which sets COMMAND_ERROR.
		ConnectionInfo connectionInfo = m_clientHandlerSupervisor.getConnectionInfo(m_nodeID);
		connectionInfo.appendErrorLog(errorDescription);
		// Update the entry for the node.
		m_clientHandlerSupervisor.updateConnectionInfo(
				m_nodeID,
				connectionInfo);
	}

	// ********************************************************************************
	// getNullByteArray
	// ********************************************************************************
	/**
	 * Returns an array filled with zeroes of a given length.
	 * 
	 * @param length
	 *            - the length of the array to be created and filled with zeroes.
	 * @return an array filled with zeroes, or null if the length is out of range.
	 */
	private byte[] getNullByteArray(int length) {

		// The allowed range is 0 to 65536 inclusive. Java zero-fills newly allocated buffers, so
		// no explicit filling is needed.
		if (length < 0 || length > 65536) {
			Trace.out("The number of bytes of the byte array that will be generated cannot be "
							+ "less than zero or more than the BUFFER_SIZE (65536 bytes).");
			return null;
		} else {
			ByteBuffer byteBuffer = ByteBuffer.allocate(length);
			return byteBuffer.array();
		}
	}
}
