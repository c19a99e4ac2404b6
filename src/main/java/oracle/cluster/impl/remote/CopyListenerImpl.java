/*
 * Serves a single file transfer over a one-shot TCP socket. The constructor binds a server socket
 * on a free port, and getHostName and getPort expose the address a peer needs to connect. run
 * waits for one connection, reads one request line, checks that it starts with the fixed key and
 * names an action, then hands the socket streams to a handler thread. That thread either streams
 * m_filePath out to the peer or writes the incoming bytes into it. Failures from the accept thread
 * and the handler threads are stored through a synchronized setter, so getException can report
 * them afterwards.
 */
package oracle.cluster.impl.remote;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.concurrent.Semaphore;
import java.util.regex.PatternSyntaxException;

import oracle.cluster.remote.CopyListener;
import oracle.cluster.remote.CopyListenerException;
import oracle.cluster.remote.StreamCopy;
import oracle.cluster.resources.PrCcMsgID;
import oracle.cluster.resources.PrCtMsgID;
import oracle.ops.mgmt.trace.Trace;

public class CopyListenerImpl implements CopyListener
{
	/**
	 * Bound once in the constructor and closed at the end of run, so each instance accepts at most
	 * one connection.
	 */
	private ServerSocket m_srvSocket;
	private String m_hostName;
	/**
	 * Null when the no-argument constructor is used.
	 */
	private String m_filePath = null;	//source or destination path of the copy
	private int m_port;
	private boolean m_isTimedOut = false;
	private boolean m_isSuccess = false;
	private boolean m_isSend = false;
	/**
	 * Written by the accept thread and by the handler threads and read through getException; both
	 * accessors are synchronized on this instance.
	 */
	private Exception m_exception;
	private static final int SOCKET_TIMEOUT = 30000;
	private static final int COPY_TIMEOUT = 100000;
	
	public CopyListenerImpl() throws CopyListenerException {
		// UnknownHostException from the host lookup and IOException from binding are both wrapped
		// in CopyListenerException.
		try {
			m_hostName = InetAddress.getLocalHost().getCanonicalHostName();
			m_srvSocket = new ServerSocket(0);	//will listen on a random free port to get bound
			m_port = m_srvSocket.getLocalPort();
			Trace.out("Created copy listener with host " + m_hostName + " and port " + m_port + " ...");
		} catch (UnknownHostException e) {
			throw new CopyListenerException(e);
		} catch (IOException e) {
			throw new CopyListenerException(e);
		}
	}
	
	/**
	 * Same setup as the no-argument constructor, but it also records the file that the handler
	 * threads read from or write to.
	 */
	public CopyListenerImpl(String filePath) throws CopyListenerException {
		try {
			m_hostName = InetAddress.getLocalHost().getCanonicalHostName();
			m_srvSocket = new ServerSocket(0);	//will listen on a random free port to get bound
			m_port = m_srvSocket.getLocalPort();
			m_filePath = filePath;
			Trace.out("Created copy listener with host " + m_hostName + " and port " + m_port + " ...");
		} catch (UnknownHostException e) {
			throw new CopyListenerException(e);
		} catch (IOException e) {
			throw new CopyListenerException(e);
		}
	}
	
	@Override
	public String getHostName() {
		return m_hostName;
	}
	
	@Override
	public int getPort() {
		return m_port;
	}
	
	@Override
	public synchronized Exception getException() {
		return m_exception;
	}
	
	/**
	 * Builds the one-line request that handleClientRequests expects: the key, then the action's
	 * toString, then each arg, all joined by ";==;". With an empty args array the result is just
	 * key;==;action, which is still enough for key verification and action lookup.
	 */
	public static String generateClientMsg(ActionType actionType, String[] args) {
		StringBuilder cmdBuilder = new StringBuilder("qrm750k7aJFb");
		cmdBuilder.append(";==;" + actionType.toString());
		for(String arg : args) {
			cmdBuilder.append(";==;" + arg);
		}
		Trace.out("Client message generated: " + cmdBuilder.toString());
		return cmdBuilder.toString();
	}
	
	@Override
	public void run() {
		Trace.out("Starting copy listener ...");
		Socket clientSocket = null;
		try {
			Trace.out("CopyListener - Listening for a connection ...");
			// accept gives up after 30000 ms with a SocketTimeoutException, which is an
			// IOException, so it lands in the catch below and becomes the recorded exception.
			m_srvSocket.setSoTimeout(SOCKET_TIMEOUT);
			clientSocket = m_srvSocket.accept();
			Trace.out("CopyListener - Accepted a connection");
			//handle the request
			handleClientRequests(clientSocket);
		} catch (IOException e) {
			Trace.out("IOException: " + e.getMessage());
			setException(e);
		} catch (CopyListenerException e) {
			Trace.out("CopyListenerException: " + e.getMessage());
			setException(e);
		} finally {
			try {
				m_srvSocket.close();
			} catch (IOException e) {
				Trace.out("Error closing server socket");
			}
		}
	}
	
	/**
	 * Only writer of m_exception, and a later call overwrites an earlier one, so only the last
	 * failure is kept.
	 */
	private synchronized void setException(Exception e) {
		m_exception = e;
	}
	
	/**
	 * Reads exactly one line from the connection and dispatches on it. If the peer closes before
	 * sending a line, readLine returns null and nothing is recorded. A wrong key is stored as the
	 * exception rather than thrown, while an unknown action or a stream failure is thrown back to
	 * run.
	 */
	private void handleClientRequests(Socket clientSocket) throws CopyListenerException {
		
		InputStream clientSocketInputStream = null;
		OutputStream clientSocketOutputStream = null;
		BufferedReader clientSocketReader = null;
		PrintWriter clientSocketWriter = null;
		Thread copyThread = null;
		
		try {
			
			clientSocketInputStream = clientSocket.getInputStream();
			clientSocketOutputStream = clientSocket.getOutputStream();
			clientSocketReader = new BufferedReader(new InputStreamReader(clientSocketInputStream));
			clientSocketWriter = new PrintWriter(clientSocketOutputStream, true);
			
			//receive the request message, verify it and take the correct action
			String msg;
			Trace.out("Looking for type of action to be done by listener");
			if((msg = clientSocketReader.readLine()) != null) {
				//verify that the message contains the key. This gurantees its a message on the local channel and not some .iso file contents etc 
				try {
					verifyMessageContainsKey(msg);
				} catch (CopyListenerException e) {
					Trace.out("Message is invalid. Terminating ...");
					setException(e);
					return;
				} 
				
				Trace.out("Verified that the message contained key ...");
				//get the action type to perform
				ActionType actionType = getActionTypeFromMsg(msg);
				Trace.out("Action type to be performed: " + actionType.toString());
				
				// From here the handler owns the raw socket streams: it closes both when it
				// finishes, which also closes the socket.
				switch(actionType) {
				case COPYFROMME:
					//use a stream copy thread to send file
					CopyFromMeHandler copyFromMe = new CopyFromMeHandler(msg, clientSocketInputStream, clientSocketOutputStream);
					copyThread = new Thread(copyFromMe);
					copyThread.start();
					break;
				case COPYTOME:
					CopyToMeHandler copyToMe= new CopyToMeHandler(msg, clientSocketInputStream, clientSocketOutputStream);
					copyThread = new Thread(copyToMe);
					copyThread.start();
					break;
				}
			}
		} catch(IOException e) {
			Trace.out("IOException: " + e.getMessage());
			throw new CopyListenerException(PrCtMsgID.UNEXPECTED_INTERNAL_ERROR, e, new Object[]{"CopyListener-handleClientRequests"});
		}
		
	}
	
	/**
	 * Splits on the delimiter and requires field 0 to equal the fixed key. For example
	 * "qrm750k7aJFb;==;X" passes, while "abc;==;X" fails with code verifyMessage02 and a line
	 * without ";==;" fails with verifyMessage01.
	 */
	private void verifyMessageContainsKey(String msg) throws CopyListenerException {

		if(msg != null && !msg.trim().isEmpty() && msg.contains(";==;")) {
			try {
				//first verify that the message has the correct key
				String vals[] = msg.split(";==;");
				//key present?
				String key = vals[0];
				if(!key.equals("qrm750k7aJFb")) {
					//invalid key, so return an exception
					Trace.out("CopyListener-verifyMessageContainsKey Key not present");
					throw new CopyListenerException(PrCtMsgID.UNEXPECTED_INTERNAL_ERROR, "CopyL-verifyMessage02");
				}
			} catch (PatternSyntaxException e) {
				Trace.out("CopyListener-verifyMessageContainsKey PSE: " + e.getMessage());
				throw new CopyListenerException(PrCtMsgID.UNEXPECTED_INTERNAL_ERROR, "CopyL-verifyMessage03");
			}
		} else {
			Trace.out("CopyListener-verifyMessageContainsKey Invalid Message");
			throw new CopyListenerException(PrCtMsgID.UNEXPECTED_INTERNAL_ERROR, "CopyL-verifyMessage01");
		}
	}
	
	/**
	 * Takes field 1 of the split message as the action name and resolves it through
	 * ActionType.getEnumMember; an EnumConstantNotPresentException from that lookup is rewrapped
	 * as CopyListenerException.
	 */
	private ActionType getActionTypeFromMsg(String msg) throws CopyListenerException {
		if(msg != null && !msg.trim().isEmpty() && msg.contains(";==;")) {
			//get the ActionType
			String actionTypeStr = msg.split(";==;")[1];
			ActionType actionType = null;
			try {
				actionType = ActionType.getEnumMember(actionTypeStr);
				return actionType;
			} catch (EnumConstantNotPresentException e) {
				Trace.out("ActionType not identified in client message");
				throw new CopyListenerException(PrCtMsgID.UNEXPECTED_INTERNAL_ERROR, e, new Object[]{"CopyListener-getActionTypeFromMsg"});
			}
		} else {
			Trace.out("CopyListener-getActionTypeFromMsg Invalid Message");
			throw new CopyListenerException(PrCtMsgID.UNEXPECTED_INTERNAL_ERROR, "CopyListener-getActionTypeFromMsg");
		}
	}
	
	//Inner classes implementing runnable
	class CopyFromMeHandler implements Runnable {
		
		private String m_msg;
		private InputStream m_socketInputStream;
		private OutputStream m_socketOutputStream;
		
		/**
		 * Holds the request line and the accepted socket's streams; the file to send comes from
		 * the outer m_filePath, not from the message.
		 */
		public CopyFromMeHandler(String msg, InputStream socketInputStream, OutputStream socketOutputStream) {
			m_msg = msg;
			m_socketInputStream = socketInputStream;
			m_socketOutputStream = socketOutputStream;
		}
		
		@Override
		public void run() {
			
			//use a streamcopy to send the file to socket stream
			
			if(m_msg != null && !m_msg.trim().isEmpty() && m_msg.contains(";==;")) {
				
				String srcPath = null;
				StreamCopy fileStream2SockOut = null;
				Thread copyThread = null;
				InputStream fileStream = null;
				
				try {
					srcPath = m_filePath;
					fileStream = new FileInputStream(srcPath);
					// One-permit semaphore shared with StreamCopy; acquire below blocks until a
					// permit is free, and only then are StreamCopy's timed-out and success flags
					// read.
					Semaphore copyWait = new Semaphore(1);
					fileStream2SockOut = new StreamCopy(fileStream, m_socketOutputStream, true, copyWait);
					copyThread = new Thread(fileStream2SockOut);
					Trace.out("Starting copy thread on sender side ... ");
					copyThread.start();
					copyWait.acquire();
					// Timeout is checked first and reported as a hung COPY command; otherwise a
					// false success flag means StreamCopy's own exception is recorded.
					if(fileStream2SockOut.isTimedOut()) {
						setException(new CopyListenerException(PrCcMsgID.CMD_HANGED, "COPY"));
					} else if(fileStream2SockOut.isSuccess()){
						Trace.out("File copy successful ...");
					} else  {
						setException(fileStream2SockOut.getException());
					}
				} catch (IOException e) {
					Trace.out("IOException: " + e.getMessage());
					setException(e);
				} catch (InterruptedException e) {
					Trace.out("InterruptedException: " + e.getMessage());
					setException(e);
				} finally {
					try {
						Trace.out("Closing socket streams");
						if(fileStream != null) {
							fileStream.close();
						}
						// Closing a socket stream closes the socket itself, so the peer sees end
						// of stream after the file data.
						m_socketInputStream.close();
						m_socketOutputStream.close();
					} catch (IOException e) {
						Trace.out("Error closing streams");
					}
				}
			} else {
				Trace.out("CopyListener-getActionTypeFromMsg Invalid Message");
				setException(new CopyListenerException(PrCtMsgID.UNEXPECTED_INTERNAL_ERROR, "CopyFromMeHandler-run"));
			}
		}
	}
	
	//Inner classes implementing runnable
	class CopyToMeHandler implements Runnable {
		
		private String m_msg;
		private InputStream m_socketInputStream;
		private OutputStream m_socketOutputStream;
		
		/**
		 * Same inputs as CopyFromMeHandler, but here m_filePath is the destination the received
		 * bytes are written to.
		 */
		public CopyToMeHandler(String msg, InputStream socketInputStream, OutputStream socketOutputStream) {
			m_msg = msg;
			m_socketInputStream = socketInputStream;
			m_socketOutputStream = socketOutputStream;
		}
		
		@Override
		public void run() {
			
			//use a streamcopy to receive the file from the socket stream
			
			if(m_msg != null && !m_msg.trim().isEmpty() && m_msg.contains(";==;")) {
				
				String destPath = null;
				StreamCopy sockIn2FileStream = null;
				Thread copyThread = null;
				OutputStream fileStream = null;
				PrintWriter sockWriter = null;

				try {
					destPath = m_filePath;
					sockWriter = new PrintWriter(m_socketOutputStream, true);
					Trace.out("Sending SEND ack ...");
					// The autoflush writer sends this line at once, before the directory and the
					// destination file are prepared.
					sockWriter.println("READYTORECEIVE");
					Trace.out("SEND ack sent");
					
					/*
					 * We need to make ready the directory structure
					 */
					Trace.out("Making sure that directory structure exists ...");
					File destFile = new File(destPath);
					File parentDirectory = new File(destFile.getParentFile().getAbsolutePath());
					// mkdirs creates any missing ancestors and returns false when the directory
					// already exists. Its result is not checked, so a real failure only shows up
					// when FileOutputStream cannot open destPath.
					parentDirectory.mkdirs();
					Trace.out("Directory structure now exists");
					
					/*
					 * Having ensured that the prerequisite dir structure is in place
					 * we now perform the copy
					 */
					Trace.out("Copying file to location " + destPath);
					// Creates the file, or truncates it if it already exists, before any bytes are
					// copied.
					fileStream = new FileOutputStream(destPath);
					Semaphore copyWait = new Semaphore(1);
					sockIn2FileStream = new StreamCopy(m_socketInputStream, fileStream, false, copyWait);
					copyThread = new Thread(sockIn2FileStream);
					Trace.out("Starting copy thread on receiver side ... ");
					copyThread.start();
					//wait until stream copy thread finishes
					copyThread.join();
					copyWait.acquire();
					Trace.out("Acquired stream copy semaphore ...");
					
					if(sockIn2FileStream.isTimedOut()) {
						setException(new CopyListenerException(PrCcMsgID.CMD_HANGED, "COPY"));
					} else if(sockIn2FileStream.isSuccess()){
						Trace.out("File copy successful ...");		
					} else  {
						setException(sockIn2FileStream.getException());						
					}
				} catch (IOException e) {
					Trace.out("IOException: " + e.getMessage());
					setException(e);
				}catch (InterruptedException e) {
					Trace.out("InterruptedException: " + e.getMessage());
					setException(e);
				} finally {
					try {
						Trace.out("Closing socket streams");
						if(fileStream != null) {
							fileStream.close();
						}
						m_socketInputStream.close();
						m_socketOutputStream.close();
					} catch (IOException e) {
						Trace.out("Error closing streams");
					}
				}
			} else {
				Trace.out("CopyListener-getActionTypeFromMsg Invalid Message");
				setException(new CopyListenerException(PrCtMsgID.UNEXPECTED_INTERNAL_ERROR, "CopyToMeHandler-run"));
			}
		}
	}
}
