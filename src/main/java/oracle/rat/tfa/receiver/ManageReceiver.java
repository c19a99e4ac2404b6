/*
 * Sends one-line text commands to a remote receiver over a TLS socket, using the trust store from
 * Properties and the port from Global.getSocketPort(). Each command has the form "<local
 * hostname>:<command>:<arguments>". createTopic waits for a "DONE" reply. startReceiver and
 * stopReceiver write their line and close the socket without reading anything back. Each method
 * opens and closes its own connection, so no connection is shared between calls.
 */
package oracle.rat.tfa.receiver;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;

import javax.net.ssl.SSLSocket;

import oracle.rat.tfa.analysis.Globals.Global;
import oracle.rat.tfa.entity.Host;
import oracle.rat.tfa.util.Output;
import oracle.rat.tfa.util.Properties;
import oracle.rat.tfa.util.SocketManager;

public class ManageReceiver {
	
	private String host;
	private String server;
	private int port;
	private String topicId;
	
	public ManageReceiver(){
		
	}
	
	/**
	 * Every string argument is trimmed, so a null one throws NullPointerException. Only
	 * startReceiver reads server and port.
	 */
	public ManageReceiver(String host, String server, int port, String topicId){
		this.host = host.trim();
		this.server = server.trim();
		this.port = port;	
		this.topicId = topicId.trim();
	
	}
	/**
	 * Leaves server null and port 0. That is enough for createTopic and stopReceiver, since
	 * neither reads them.
	 */
	public ManageReceiver(String host, String topicId){
		this.host = host.trim();
		this.topicId = topicId.trim();
	}
	public String createTopic(){
		Host h = new Host();
		// This local hides the server field, so the message begins with the hostname reported by
		// Host, not the value given to the constructor.
		String server = h.getHostname();
		String status = "FAILED TO CREATE TOPIC";
		
		SSLSocket socket = null;
		PrintWriter out = null;
		BufferedReader in = null;
		
		String fromServer;
    	
		try{
			//get trust store values
	    	String keyStore = Properties.getInstance().trustStore;
			String keyStorePass = Properties.getInstance().trustStorePassword;
			
			Output.printTrace("Making a socket connection to receiver : " + host, 3);
			// A null socket means no secure connection was made, and the method returns early with
			// a connect-failure status.
			socket = SocketManager.getSecureSocketConnection(host, Global.getSocketPort(), keyStore, keyStorePass);
			if(socket == null){
				status = "FAILED TO CONNECT " + host + "SECURELY";
				return status;
			}
			
			out = new PrintWriter(socket.getOutputStream(), true);
			in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
			
			//createTopic
			String fileContent = server + ":" + "createtopic" + ":" + this.topicId;
			// The writer flushes on println, so the line leaves at once, e.g.
			// "nodeA:createtopic:t1".
			out.println(fileContent);
			
			// Lines other than DONE are only logged. SUCCESS is returned at the first DONE. If the
			// server closes the stream first, the failure status is kept.
			while ((fromServer = in.readLine()) != null) {
				if(fromServer.equals("DONE")){
					status = "SUCCESS";
					return status;
				}
				else{
					Output.printTrace("fromServer=" + fromServer, 1);
				}
			}
			
		}catch(Exception e){
			Output.printTrace("Couldn't create topic " + this.topicId + " in receiver " + this.host, 1);
			e.printStackTrace();
		}finally{
			// Runs on every exit, including the early returns inside the try, so the socket is
			// closed whichever way the method ends.
			if(socket != null && !socket.isClosed()){
				try{ socket.close(); }catch(Exception e){ e.printStackTrace(); }
			}
		}
		
		return status;
	}
	
	public String startReceiver(){
		String status = "FAILED TO START RECEIVER ON TOPIC";
		Host h = new Host();
		String server = h.getHostname();
		
		SSLSocket socket = null;
		PrintWriter out = null;
		BufferedReader in = null;
    	
		try{
			//get trust store values
	    	String keyStore = Properties.getInstance().trustStore;
			String keyStorePass = Properties.getInstance().trustStorePassword;
			
			Output.printTrace("Making a socket connection to receiver : " + host, 3);
			socket = SocketManager.getSecureSocketConnection(host, Global.getSocketPort(), keyStore, keyStorePass);
			
			if(socket == null){
				status = "FAILED TO CONNECT " + host + "SECURELY";
				return status;
			}
			
			out = new PrintWriter(socket.getOutputStream(), true);
			in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
			// Builds e.g. "nodeA:startreceiver:rcv1~server=s1~port=9000", where ~ separates the
			// extra settings that follow the receiver host.
			String fileContent = server + ":" + "startreceiver" + ":" + this.host + "~server=" + this.server + "~" + "port=" + this.port;
			out.println(fileContent);
					
			// No reply is read. The socket is closed right after the command line is written.
			if(!socket.isClosed()) socket.close();
			
		}catch(Exception e){
			Output.printTrace("Couldn't start receiver on topic " + this.topicId + " in receiver " + this.host, 1);
			e.printStackTrace();
		}
		
		return status;
	}
	
	public String stopReceiver(){
		String status = "FAILED TO STOP RECEIVER";
		
		Host h = new Host();
		String server = h.getHostname();
		
		SSLSocket socket = null;
		PrintWriter out = null;
		BufferedReader in = null;
    	
		try{
			//get trust store values
	    	String keyStore = Properties.getInstance().trustStore;
			String keyStorePass = Properties.getInstance().trustStorePassword;
			
			Output.printTrace("Making a socket connection to receiver : " + host, 3);
			socket = SocketManager.getSecureSocketConnection(host, Global.getSocketPort(), keyStore, keyStorePass);
			if(socket == null){
				status = "FAILED TO CONNECT " + host + "SECURELY";
				return status;
			}
			
			out = new PrintWriter(socket.getOutputStream(), true);
			in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
			
			//stopReceiver
			String fileContent = server + ":" + "stopreceiver" + ":" + this.host;
			// Sends e.g. "nodeA:stopreceiver:rcv1" and closes the socket without reading a reply.
			out.println(fileContent);
			
			if(!socket.isClosed()) socket.close();
		
		}catch(Exception e){
			Output.printTrace("Couldn't start receiver on topic " + this.topicId + " in receiver " + this.host, 1);
			e.printStackTrace();
		}
		
		return status;
	}
	
	
}
