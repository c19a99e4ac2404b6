package oracle.rat.tfa;

import com.sleepycat.je.CursorConfig;
import com.sleepycat.persist.EntityCursor;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import javax.net.ssl.SSLSocket;

import oracle.rat.tfa.analysis.Globals.Global;
import oracle.rat.tfa.db.DataAccessor.TFAWalletDA;
import oracle.rat.tfa.entity.Host;
import oracle.rat.tfa.entity.InventoryRun;
import oracle.rat.tfa.entity.TFAHost;
import oracle.rat.tfa.entity.TFAWallet;
import oracle.rat.tfa.singletons.DbManager;
import oracle.rat.tfa.util.FileHelper;
import oracle.rat.tfa.util.Output;
import oracle.rat.tfa.util.Properties;
import oracle.rat.tfa.util.SocketManager;

public class MessageHandler implements Runnable {

	private void receiveFileFromNodeUsingTag(String i_Host, String i_zipFileName,
			String i_zipFileSize) {
		try {
			String l_currentHostname = new Host().getHostname()
					.trim();
			String l_fileName = getCommandFromTag(i_zipFileName);
			if (l_fileName == null) {
				return;
			}
			String l_Message = l_currentHostname + ":" + "startziptransferusingtag"
					+ ":" + i_zipFileName ;
			Properties instance =
					Properties.getInstance();
			String l_truststore = instance.trustStore;
			instance = Properties.getInstance();
			String l_truststorepassword = instance.trustStorePassword;
			SSLSocket l_socket = SocketManager.getSecureSocketConnection(
					i_Host.trim(), Global.getSocketPort(),
					l_truststore, l_truststorepassword);
			if (l_socket != null) {
				InputStream l_In = l_socket.getInputStream();
				Output.printTrace(
						"Requesting " + i_Host
								+ " to start file transfer from " + l_fileName,
						3);
				new PrintWriter(l_socket.getOutputStream(), true)
						.println(l_Message);
				Output.printTrace("Reading from socket input stream of "
						+ i_Host + " to " + l_fileName, 3);
				byte[] l_barray = new byte[8192];
				int l_bytesRead = 0;
				int l_bytetotal = 0;
				FileOutputStream l_file = new FileOutputStream(l_fileName);
				BufferedOutputStream outw = new BufferedOutputStream(l_file);
				while ((l_bytesRead = l_In.read(l_barray)) != -1) {
					if (Long.valueOf(i_zipFileSize) <= l_bytetotal) {
						break;
					}
					outw.write(l_barray, 0, l_bytesRead);
					outw.flush();
					l_bytetotal += l_bytesRead;
					if (l_bytetotal == Long.valueOf(i_zipFileSize))
						break;
				}
				Output.printTrace(
						"Total number of bytes written = " + l_bytetotal, 3);
				outw.close();
				// key stores, wallets and cell inventory files are made owner-only
				if (i_zipFileName.equals("server.jks")
						|| i_zipFileName.equals("client.jks")
						|| i_zipFileName.equals("ssl.properties")
						|| i_zipFileName.startsWith("repofile-TAG-")
						|| i_zipFileName.startsWith("cellinvxml-")
						|| i_zipFileName.startsWith("cellinv-")
						|| i_zipFileName.startsWith("walletfile-")
						|| i_zipFileName.equals("cellnames")
						|| i_zipFileName.equals("cellips")) {
					FileHelper.changePermission("700", l_fileName);
				}
			} else {
				Output.printTrace("Unable to connect to " + i_Host, 3);
			}
		} catch (Exception e) {
			Output.print("MessageHandler : Exception in receiving file from remote node");
			e.printStackTrace();
		}
	}

	private void sendCommandToRemoteHostPrint(String i_Host, String i_Command,
			PrintWriter server_out, String runCommand) {
		Output.printTrace("Sending command " + i_Command
				+ " to remote host : " + i_Host, 3);
		SSLSocket l_socket = null;
		String l_currentHostname = new Host().getHostname()
				.trim();
		String l_Message = l_currentHostname + ":" + "runcommandinhost" + ":"
				+ i_Command + ":" + runCommand;
		Properties instance =
				Properties.getInstance();
		String l_truststore = instance.trustStore;
		instance = Properties.getInstance();
		String l_truststorepassword = instance.trustStorePassword;
		PrintWriter l_out = null;
		try {
			Output.printTrace("Making secure socket connection to " + i_Host, 3);
			Output.printTrace("Sending message to execute command : " + i_Command, 3);
			l_socket = SocketManager.getSecureSocketConnection(
					i_Host.trim(), Global.getSocketPort(),
					l_truststore, l_truststorepassword);
			
			if(l_socket == null) 
			{
				server_out.println("Connection refused!" + i_Host); 
				return;
			}
			
			l_out = new PrintWriter(l_socket.getOutputStream(),
					true);
			l_out.println(l_Message);
			BufferedReader l_in = new BufferedReader(new InputStreamReader(
					l_socket.getInputStream()));
			String fromServer;
			while ((fromServer = l_in.readLine()) != null) {
				if (fromServer.equals("DONE"))
					break;
				server_out.println(fromServer);
			}
			l_in.close();
			if (!l_socket.isClosed())
				l_socket.close();
		} catch (Exception e) {
		}
	}

	private void sendCommandToRemoteHost(String i_Host, String i_Command,
			PrintWriter i_out) {
		Output.printTrace("Sending command " + i_Command
				+ " to remote host : " + i_Host, 3);
		SSLSocket l_socket = null;
		String l_currentHostname = new Host().getHostname()
				.trim();
		String l_Message = l_currentHostname + ":" + "runcommandinhost" + ":"
				+ i_Command;
		Properties instance =
				Properties.getInstance();
		String l_truststore = instance.trustStore;
		instance = Properties.getInstance();
		String l_truststorepassword = instance.trustStorePassword;
		PrintWriter l_out = null;
		try {
			Output.printTrace("Making secure socket connection to " + i_Host, 3);
			Output.printTrace("Sending message to execute command : " + i_Command, 3);
			l_socket = SocketManager.getSecureSocketConnection(
					i_Host.trim(), Global.getSocketPort(),
					l_truststore, l_truststorepassword);
			
			if(l_socket == null) 
			{
				i_out.println("Connection refused!" + i_Host); 
				return;
			}
			
			l_out = new PrintWriter(l_socket.getOutputStream(),
					true);
			l_out.println(l_Message);
			BufferedReader l_in = new BufferedReader(new InputStreamReader(
					l_socket.getInputStream()));
			String fromServer;
			while ((fromServer = l_in.readLine()) != null) {
				if (fromServer.equals("DONE"))
					break;
				i_out.println(fromServer);
			}
			l_in.close();
			if (!l_socket.isClosed())
				l_socket.close();
		} catch (Exception e) {
		}
	}


	private void sendSelfUninstallToHosts(PrintWriter i_out) {
		PrintWriter l_out = null;
		BufferedReader l_in = null;
		String l_fromServer = null;
		String l_Host = new Host().getHostname()
				.trim();
		String l_Host_name = null;
		SSLSocket l_socket = null;
		EntityCursor<TFAHost> l_TFAHosts = null;
		Properties instance =
				Properties.getInstance();
		String l_truststore = instance.trustStore;
		instance = Properties.getInstance();
		String l_truststorepassword = instance.trustStorePassword;
		CursorConfig l_cursorCfg = new CursorConfig();
		l_cursorCfg.setReadUncommitted(true);
		try {
			if (Properties.TFARunMode.equals("receiver")) {
				createTFARAction("updatereceivers");
				waitUntilActionComplete();
			}
			if (Global.master_node != null
					&& Global.master_node.equals(l_Host)) {
				TFAHostManager
						.setMasterNode(true);
				String l_Message = l_Host + ":" + "setmaster" + ":"
						+ Global.master_node;
				BroadcastMessage l_data = new BroadcastMessage(l_Message);
				l_data.broadcast();
			}
			l_TFAHosts = (EntityCursor<TFAHost>) DbManager
					.getInstance().getAllEntities(TFAHost.class)
					.entities(null, l_cursorCfg);
			String l_command = l_Host + ":deletehostfromnode:" + l_Host;
			for (TFAHost l_TFAHost : l_TFAHosts) {
				l_Host_name = l_TFAHost.getHostname();
				if (l_Host_name.equalsIgnoreCase(l_Host))
					continue;
				Output.printTrace("Making Socket connection to :" + l_Host_name, 3);
				l_socket = SocketManager.getSecureSocketConnection(
						l_Host_name.trim(), Global.getSocketPort(),
						l_truststore, l_truststorepassword);
				
				if(l_socket == null) 
				{
					Output.print("Connection refused by:" + l_Host_name);
					i_out.println("Connection Refused by " + l_Host_name);
					continue;
				}
				
				l_out = new PrintWriter(l_socket.getOutputStream(),
						true);
				l_out.println(l_command);
				l_in = new BufferedReader(new InputStreamReader(
						l_socket.getInputStream()));
				while ((l_fromServer = l_in.readLine()) != null) {
					if (l_fromServer.equals("DONE"))
						break;
					i_out.println(l_fromServer);
				}
				l_in.close();
				if (!l_socket.isClosed())
					l_socket.close();
			}
		} catch (UnknownHostException e) {
			Output.printTrace("Don't know about host: " + l_Host_name, 1);
		} catch (IOException e) {
			Output.printTrace("Couldn't get I/O for the connection to Host : "
					+ l_Host_name, 1);
			Output.print("MessageHandler : IOException in sendSelfUninstallToHosts");
		} finally {
			try {
				l_TFAHosts.close();
			} catch (Exception e) {
			}
		}
	}

	private void checkAutoPatchingInAllNodes(PrintWriter i_out) {
		PrintWriter l_out = null;
		BufferedReader l_in = null;
		String l_fromServer = null;
		String l_Host = new Host().getHostname()
				.trim();
		String l_Host_name = null;
		SSLSocket l_socket = null;
		EntityCursor<TFAHost> l_TFAHosts = null;
		Properties instance =
				Properties.getInstance();
		String l_truststore = instance.trustStore;
		instance = Properties.getInstance();
		String l_truststorepassword = instance.trustStorePassword;
		CursorConfig l_cursorCfg = new CursorConfig();
		l_cursorCfg.setReadUncommitted(true);
		try {
			l_TFAHosts = (EntityCursor<TFAHost>) DbManager
					.getInstance().getAllEntities(TFAHost.class)
					.entities(null, l_cursorCfg);
			String l_command = l_Host + ":checkautopatchingenabled:";
			for (TFAHost l_TFAHost : l_TFAHosts) {
				l_Host_name = l_TFAHost.getHostname().trim();
				if (l_Host_name.equalsIgnoreCase(l_Host))
					continue;
				Output.printTrace("Making Socket connection to :" + l_Host_name, 3);
				l_socket = SocketManager.getSecureSocketConnection(
						l_Host_name.trim(), Global.getSocketPort(),
						l_truststore, l_truststorepassword);
				
				if(l_socket == null) 
				{
					i_out.println("Connection Refused by " + l_Host_name);
					continue;
				}
				
				l_out = new PrintWriter(l_socket.getOutputStream(),
						true);
				l_out.println(l_command);
				l_in = new BufferedReader(new InputStreamReader(
						l_socket.getInputStream()));
				while ((l_fromServer = l_in.readLine()) != null) {
					i_out.println(l_fromServer);
				}
				l_in.close();
				if (!l_socket.isClosed())
					l_socket.close();
			}
		} catch (UnknownHostException e) {
			Output.printTrace("Don't know about host: " + l_Host_name, 1);
		} catch (IOException e) {
			Output.printTrace("Couldn't get I/O for the connection to Host : "
					+ l_Host_name, 1);
			Output.print("MessageHandler : IOException in checkAutoPatchingInAllNodes");
		} finally {
			try {
				l_TFAHosts.close();
			} catch (Exception e) {
			}
		}

	}

	private void checkKeyStoresUpdatedInAllNodes(PrintWriter i_out) {
		PrintWriter l_out = null;
		BufferedReader l_in = null;
		String l_fromServer = null;
		String l_Host = new Host().getHostname()
				.trim();
		String l_Host_name = null;
		SSLSocket l_socket = null;
		EntityCursor<TFAHost> l_TFAHosts = null;
		Properties instance =
				Properties.getInstance();
		String l_truststore = instance.trustStore;
		instance = Properties.getInstance();
		String l_truststorepassword = instance.trustStorePassword;
		CursorConfig l_cursorCfg = new CursorConfig();
		l_cursorCfg.setReadUncommitted(true);
		try {
			l_TFAHosts = (EntityCursor<TFAHost>) DbManager
					.getInstance().getAllEntities(TFAHost.class)
					.entities(null, l_cursorCfg);
			String l_command = l_Host + ":checkkeystoresupdated:";
			for (TFAHost l_TFAHost : l_TFAHosts) {
				l_Host_name = l_TFAHost.getHostname();
				if (l_Host_name.equalsIgnoreCase(l_Host))
					continue;
				Output.printTrace("Making Socket connection to :" + l_Host_name, 3);
				l_socket = SocketManager.getSecureSocketConnection(
						l_Host_name.trim(), Global.getSocketPort(),
						l_truststore, l_truststorepassword);
				
				if(l_socket == null) 
				{
					i_out.println("Connection Refused by " + l_Host_name);
					continue;
				}
				
				l_out = new PrintWriter(l_socket.getOutputStream(),
						true);
				l_out.println(l_command);
				l_in = new BufferedReader(new InputStreamReader(
						l_socket.getInputStream()));
				while ((l_fromServer = l_in.readLine()) != null) {
					i_out.println(l_fromServer);
				}
				l_in.close();
				if (!l_socket.isClosed())
					l_socket.close();
			}
		} catch (UnknownHostException e) {
			Output.printTrace("Don't know about host: " + l_Host_name, 1);
		} catch (IOException e) {
			Output.printTrace("Couldn't get I/O for the connection to Host : "
					+ l_Host_name, 1);
			Output.print("MessageHandler : IOException in checkKeyStoresUpdatedInAllNodes");
		} finally {
			try {
				l_TFAHosts.close();
			} catch (Exception e) {
			}
		}

	}

	private void checkTagExistsInNodes(PrintWriter i_out, String i_hosts,
			String i_tag) {
		PrintWriter l_out = null;
		BufferedReader l_in = null;
		String l_fromServer = null;
		String l_Host = new Host().getHostname()
				.trim();
		String l_Host_name = null;
		SSLSocket l_socket = null;
		Properties instance =
				Properties.getInstance();
		String l_truststore = instance.trustStore;
		instance = Properties.getInstance();
		String l_truststorepassword = instance.trustStorePassword;
		boolean tagExists = false;
		CursorConfig l_cursorCfg = new CursorConfig();
		l_cursorCfg.setReadUncommitted(true);
		try {
			String[] l_hosts = i_hosts.split(" ");
			String l_command = l_Host + ":checktagexists:" + i_tag;
			for (String l_Host_element : l_hosts) {
				l_Host_name = l_Host_element;
				if (l_Host_name.equalsIgnoreCase(l_Host))
					continue;
				Output.printTrace("Making Socket connection to :" + l_Host_name, 3);
				l_socket = SocketManager.getSecureSocketConnection(
						l_Host_name.trim(), Global.getSocketPort(),
						l_truststore, l_truststorepassword);
				if (l_socket == null)
					continue;
				l_out = new PrintWriter(l_socket.getOutputStream(),
						true);
				l_out.println(l_command);
				l_in = new BufferedReader(new InputStreamReader(
						l_socket.getInputStream()));
				while ((l_fromServer = l_in.readLine()) != null) {
					if (l_fromServer.contains("Tag already exists"))
						tagExists = true;
					i_out.println(l_fromServer);
				}
				if (tagExists) {
					break;
				}
				l_in.close();
				if (!l_socket.isClosed())
					l_socket.close();
			}
		} catch (UnknownHostException e) {
			Output.print("Unknown host: " + l_Host_name);
		} catch (IOException e) {
			Output.print("MessageHandler : IOException in checkTagExistsInNodes");
	  }

	}

	private void updateWalletPasswordInBdb() {
		String l_Host_name = new Host().getHostname()
				.trim();
		TFAWallet l_walletEntry = new TFAWallet(l_Host_name);
		l_walletEntry
				.setWalletPass(Properties.getInstance().getWalletPass());
		TFAWalletDA l_walletDA = new TFAWalletDA();
		l_walletDA.pIdx.put(l_walletEntry);
	}

	private String getInventoryRunStatus() {
		String l_status = InventoryRun.getInventoryStatus();
		Output.printTrace("status of Inventory Run : " + l_status, 3);
		return l_status;
	}

	private void addDirectoryInNodes(String l_dirName, PrintWriter i_out, String l_hosts) {
		PrintWriter l_out = null;
		BufferedReader l_in = null;
		String l_fromServer = null;
		String l_Host = new Host().getHostname()
				.trim();
		String l_Host_name = null;
		SSLSocket l_socket = null;
		EntityCursor<TFAHost> l_TFAHosts = null;
		Properties instance =
				Properties.getInstance();
		String l_truststore = instance.trustStore;
		instance = Properties.getInstance();
		String l_truststorepassword = instance.trustStorePassword;
		boolean l_outputsock = false;
		CursorConfig l_cursorCfg = new CursorConfig();
		l_cursorCfg.setReadUncommitted(true);
		List<String> l_hostslist = new ArrayList<String>();
		try {
			if(l_hosts.equals("all")) 
			{
				l_TFAHosts = (EntityCursor<TFAHost>) DbManager
						.getInstance().getAllEntities(TFAHost.class)
						.entities(null, l_cursorCfg);
				for (TFAHost l_TFAHost : l_TFAHosts) {
					l_Host_name = l_TFAHost.getHostname().trim();
					l_hostslist.add(l_Host_name);
				}
			}
			else
			{				
				String[] l_hostarr = l_hosts.split(",");
				for(String s: l_hostarr) 
				{
					l_hostslist.add(s.trim());
				}
				if(!l_hosts.contains(l_Host))
				{
					l_outputsock = true;
				}
			}
			String l_command = l_Host + ":adddirectory:" + l_dirName;
			for (String l_host : l_hostslist) {
				l_Host_name = l_host;
				if (l_host.equalsIgnoreCase(l_Host))
					continue;
				Output.printTrace("Making Socket connection to :" + l_host, 3);
				
				l_socket = SocketManager.getSecureSocketConnection(
						l_host.trim(), Global.getSocketPort(),
						l_truststore, l_truststorepassword);
				
				if(l_socket == null) 
				{
					if(l_outputsock)
					{
						i_out.println("Connection refused!" + l_host); 
					}
					continue;
				}
				
				l_out = new PrintWriter(l_socket.getOutputStream(),
						true);
				l_out.println(l_command);
				l_in = new BufferedReader(new InputStreamReader(
						l_socket.getInputStream()));
				while ((l_fromServer = l_in.readLine()) != null) {
					if (l_fromServer.equals("DONE")
							|| l_fromServer.startsWith("SUCCESS")
							|| l_fromServer.startsWith("FAILED")) {
						Output.printTrace("fromServer : " + l_fromServer, 3);
						if(l_outputsock)
						{
							i_out.println(l_fromServer);
						}
						break;
					}
					if(l_outputsock)
					{
						i_out.println(l_fromServer);
					}
				}
				l_in.close();
				if (!l_socket.isClosed())
					l_socket.close();
			}
		} catch (UnknownHostException e) {
			Output.printTrace("Don't know about host: " + l_Host_name, 1);
		} catch (IOException e) {
			Output.printTrace("Couldn't get I/O for the connection to Host : "
					+ l_Host_name, 1);
			Output.print("MessageHandler : IOException in addDirectoryInNodes");
		} finally {
			try {
				l_TFAHosts.close();
			} catch (Exception e) {
			}
		}

	}
	
}
