package oracle.rat.tfa;

import com.sleepycat.je.CursorConfig;
import com.sleepycat.persist.EntityCursor;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;
import javax.net.ssl.SSLSocket;

import oracle.rat.tfa.analysis.Globals.Global;
import oracle.rat.tfa.db.DataAccessor.TFACookieDA;
import oracle.rat.tfa.entity.Host;
import oracle.rat.tfa.entity.TFACookie;
import oracle.rat.tfa.entity.TFAHost;
import oracle.rat.tfa.entity.ZipEntity;
import oracle.rat.tfa.singletons.DbManager;
import oracle.rat.tfa.singletons.DirectoryMappings;
import oracle.rat.tfa.type.DirectoryMappingType;
import oracle.rat.tfa.util.EncryptionUtil;
import oracle.rat.tfa.util.FileHelper;
import oracle.rat.tfa.util.Output;
import oracle.rat.tfa.util.Properties;
import oracle.rat.tfa.util.SocketManager;

public class MessageHandler implements Runnable {

	private void runProducerInSelNodes(PrintWriter pw, String args, String nodes) {
		SSLSocket tfaSocket = null;
		PrintWriter writer = null;
		BufferedReader reader = null;
		String hostname = null;
		String localhost = new Host().getHostname().trim();
		EntityCursor<TFAHost> cur = null;
		String trustStore = Properties.getInstance().trustStore;
		String trustStorePassword = Properties.getInstance().trustStorePassword;
		CursorConfig cursorConfig = new CursorConfig();
		cursorConfig.setReadUncommitted(true);

		try {
			// Getting all the TFA nodes
			cur = DbManager.getInstance().getAllEntities(TFAHost.class).entities(null, cursorConfig);

			String sendMsg = localhost + ":tail:" + args;
			Output.printTrace("runProducerInSelNodes: actionArgs = " + args + ", Target Nodes=" + nodes, 3);

			for (Iterator i = cur.iterator(); i.hasNext();) {
				TFAHost tfaHost = (TFAHost) i.next();
				hostname = tfaHost.getHostname();
				Output.printTrace("HostName = " + hostname, 3);
				boolean availableNode = false;
				if (nodes.equals("") || nodes.equals("all") || nodes.indexOf(hostname) >= 0)
					availableNode = true;
				if (!hostname.equalsIgnoreCase(localhost) && availableNode) {
					Output.printTrace("Making Socket connection to :" + hostname, 3);
					tfaSocket = SocketManager.getSecureSocketConnection(hostname.trim(), Global.getSocketPort(),
							trustStore, trustStorePassword);
					if (tfaSocket == null) {
						pw.println("\n\nERROR : Skipping the host " + hostname + " as TFA is down !\n\n");
						continue;
					}
					writer = new PrintWriter(tfaSocket.getOutputStream(), true);
					Output.printTrace("Request to start producer on " + hostname + ": " + sendMsg, 3);
					writer.println(sendMsg);
					reader = new BufferedReader(new InputStreamReader(tfaSocket.getInputStream()));
					String line;
					while ((line = reader.readLine()) != null && !line.equals("DONE")) {
						pw.println(line);
					}
					reader.close();
					if (!tfaSocket.isClosed())
						tfaSocket.close();
				}

			}
		} catch (UnknownHostException e) {
			Output.printTrace("Don't know about host: " + hostname, 1);
		} catch (IOException e) {
			Output.printTrace("Couldn't get I/O for " + "the connection to Host : " + hostname, 1);
			Output.print("MessageHandler : IOException in doSearchInAllNodes");
		} finally {
			try {
				cur.close();
			} catch (Exception e) {
				;
			}
		}

	}

	/**
	 * 
	 * <p>
	 * This method updates the cookie file.
	 * 
	 */
	private void updateCookieFile() {
		BufferedWriter bWriter;
		try {
			// Updating the Cookie File
			bWriter = new BufferedWriter(new FileWriter(Properties.cookiesFile));
			bWriter.write(Properties.getInstance().getTFACookie());
			bWriter.close();
		} catch (IOException e) {
			Output.print(this.getClass().getSimpleName() + " : " + "IOException while updating cookie file");
		}
	}

	private void updateCookieInBdb() {
		String localhost = new Host().getHostname().trim();
		TFACookie tfaCookie = new TFACookie(localhost);
		tfaCookie.setCookie(Properties.getInstance().getTFACookie());
		new TFACookieDA().pIdx.put(tfaCookie);
	}

	/**
	 * 
	 * <p>
	 * This method updates the build version file.
	 * 
	 * @param buildLabel
	 */
	private void updateBuildFile(String buildLabel) {
		BufferedWriter bWriter;
		try {
			// Updating the Build File
			bWriter = new BufferedWriter(new FileWriter(Properties.buildVersionFile));
			bWriter.write(buildLabel);
			bWriter.close();
		} catch (IOException e) {
			Output.print(this.getClass().getSimpleName() + " : " + "IOException while updating build file");
		}
	}

	/**
	 * 
	 * <p>
	 * This method returns the build version from the build file.
	 * 
	 * @return String Build Version
	 * 
	 */
	private String getBuildVersion() {
		String line = null;
		BufferedReader bReader = null;
		Output.printTrace("Reading build version file....", 3);
		String buildLabel = "";
		File buildFile = new File(Properties.buildVersionFile);
		if (!buildFile.exists())
			return buildLabel;
		try {
			bReader = new BufferedReader(new FileReader(Properties.buildVersionFile));
			while ((line = bReader.readLine()) != null) {
				buildLabel = line.trim();
			}
			bReader.close();
		} catch (Exception e) {
			Output.print(this.getClass().getSimpleName() + " : " + "IOException while reading build file");
		}
		return buildLabel;

	}

	/**
	 * 
	 * <p>
	 * This method writes the ssl configuration parameters in ssl.properties
	 * file.
	 * 
	 * @param args
	 */
	private void writeSslConfig(String[] args) {
		BufferedWriter bWriter;
		String srvCert = args[2];
		String srvKSPW = args[3];
		String srvTSPW = args[4];
		String clientCert = args[5];
		String clientKSPW = args[6];
		String clientTSPW = args[7];
		String sslPropsFile = Properties.internalDir + File.separator + "ssl.properties";
		File sslFile = new File(sslPropsFile);
		try {
			srvKSPW = EncryptionUtil.encrypt(srvKSPW);
			srvTSPW = EncryptionUtil.encrypt(srvTSPW);
			clientKSPW = EncryptionUtil.encrypt(clientKSPW);
			clientTSPW = EncryptionUtil.encrypt(clientTSPW);
		} catch (Exception e) {
			Output.print("Exception" + "in  writeSslConfig : " + e.getMessage());
		}

		if (!sslFile.exists()) {
			try {
				sslFile.createNewFile();
				bWriter = new BufferedWriter(new FileWriter(sslFile, false));
				bWriter.write("serverCert" + "=" + srvCert + "\n");
				bWriter.write("serverKeyStorePass" + "=" + srvKSPW + "\n");
				bWriter.write("serverTrustStorePass" + "=" + srvTSPW + "\n");
				bWriter.write("clientCert" + "=" + clientCert + "\n");
				bWriter.write("clientKeyStorePass" + "=" + clientKSPW + "\n");
				bWriter.write("clientTrustStorePass" + "=" + clientTSPW + "\n");
				bWriter.write("userCert" + "=" + "1");
				bWriter.close();
			} catch (IOException e) {
				Output.printTrace("Error in creating " + sslFile, 3);
			}
		} else {
			try {
				FileInputStream in = new FileInputStream(sslPropsFile);
				java.util.Properties props = new java.util.Properties();
				props.load(in);
				in.close();

				props.setProperty("serverCert", srvCert);
				props.setProperty("serverKeyStorePass", srvKSPW);
				props.setProperty("serverTrustStorePass", srvTSPW);
				props.setProperty("clientCert", clientCert);
				props.setProperty("clientKeyStorePass", clientKSPW);
				props.setProperty("clientTrustStorePass", clientTSPW);
				props.setProperty("userCert", "1");

				FileOutputStream out = new FileOutputStream(sslPropsFile);
				props.store(out, null);
				out.close();

			} catch (IOException e) {
				Output.print(
						this.getClass().getSimpleName() + " : " + "IOException while updating sslconfig file: " + e.getMessage() );
			} catch (Exception e) {
				Output.print(this.getClass().getSimpleName() + " : " + "Exception while updating sslconfig file " + e.getMessage());
			}
		}
		FileHelper.changePermission("700", srvCert);
		FileHelper.changePermission("700", clientCert);
	}

	/**
	 * 
	 * <p>
	 * This method checks whether the path being passed as the argument is a
	 * valid repository directory.
	 * 
	 * @param path
	 * @return boolean validity status
	 */
	private boolean checkForValidity(String path) {
		boolean pathValidity = false;
		Set<String> validDirectories = new HashSet<String>();
		EntityCursor<ZipEntity> zipFiles = DbManager.getInstance().getAllEntities(ZipEntity.class).entities();

		for (ZipEntity z : zipFiles) {
			String zname = z.getFileNameFull();
			Output.printTrace("ZipFileName : " + zname, 3);

			if (zname.contains(File.separator)) {
				String dirWithoutFileName = zname.substring(0, zname.lastIndexOf(File.separator));
				String dirWithoutHostName = dirWithoutFileName.substring(0,
						dirWithoutFileName.substring(0, zname.lastIndexOf(File.separator))
								.lastIndexOf(File.separator));
				validDirectories.add(dirWithoutHostName);
				Output.printTrace("baseDirectory : " + dirWithoutHostName, 3);
			}
		}
		zipFiles.close();

		if (Properties.getInstance().getInstallType().equals("GI")) {

			if (Properties.getInstance().getOracleBase() != null) {
				validDirectories.add(Properties.getInstance().getOracleBase() + File.separator + "tfa"
						+ File.separator + "repository");
			} else {
				String dirWithoutBdbName = Properties.getInstance().tfaHome;
				validDirectories.add(dirWithoutBdbName.substring(0, dirWithoutBdbName.substring(0, dirWithoutBdbName
						.lastIndexOf(File.separator)).lastIndexOf(File.separator)) + File.separator + "repository");
			}
		} else if (Properties.getInstance().getNodeType().equals("ODA") || Properties.getInstance().getNodeType().equals("ODADom0") 
				|| Properties.getInstance().getNodeType().equals("ODAVMGuest")) {
			validDirectories.add(Properties.getInstance().tfaHome + File.separator + "repository");

		} else {

			if (Properties.getInstance().tfaHome.contains(new Host().getHostname().trim())) {
				String dirWithoutBdbName = Properties.getInstance().tfaHome;
				validDirectories.add(dirWithoutBdbName.substring(0, dirWithoutBdbName.substring(0, dirWithoutBdbName
						.lastIndexOf(File.separator)).lastIndexOf(File.separator)) + File.separator + "repository");
			} else {
				validDirectories.add(Properties.getInstance().tfaHome + File.separator + "repository");
			}
		}

		Output.printTrace("Valid directories for repository : " + validDirectories, 3);

		if (path.endsWith(File.separator)) {
			path = path.substring(0, path.length() - 1);
		}

		if (validDirectories.contains(path)) {
			pathValidity = true;
		}

		Output.printTrace("Output of validity : " + pathValidity, 3);

		return pathValidity;
	}

	/**
	 * 
	 * <p>
	 * This method checks whether a directory is empty or not.
	 * 
	 * @param path
	 * @return boolean isEmpty
	 */
	private boolean isDirectoryEmpty(String path) {
		boolean isEmpty = false;
		File dir = new File(path);

		if (dir.isDirectory()) {
			if (dir.list().length == 0)
				isEmpty = true;
		}
		return isEmpty;
	}

	/**
	 * 
	 * <p>
	 * This method compares the TFA cookie of this node with that of the given
	 * host
	 * 
	 * @param hostname
	 * @return String NOT MATCHED/MATCHED/CONNECTION REFUSED
	 */
	private String compareCookies(String hostname) {

		String cmdToBeSent;
		String receivedCookie = null;
		SSLSocket tfaSocket = null;
		BufferedReader in = null;
		PrintWriter out = null;
		String trustStore = Properties.getInstance().trustStore;
		String trustStorePassword = Properties.getInstance().trustStorePassword;
		String localhost = new Host().getHostname().trim();
		String status = "NOT MATCHED";
		Output.printTrace("Comparing cookies of " + localhost + " with " + hostname, 3);
		cmdToBeSent = localhost + ":printcookie";
		try {
			if (!hostname.equalsIgnoreCase(localhost)) {
				Output.printTrace("Making Socket connection to :" + hostname, 3);
				tfaSocket = SocketManager.getSecureSocketConnection(hostname.trim(), Global.getSocketPort(), trustStore,
						trustStorePassword);
				if (tfaSocket == null) {
					Output.print("Connection refused by " + hostname);
					return "CONNECTION REFUSED";
				}
				out = new PrintWriter(tfaSocket.getOutputStream(), true);
				out.println(cmdToBeSent);
				in = new BufferedReader(new InputStreamReader(tfaSocket.getInputStream()));
				String line;
				while ((line = in.readLine()) != null && !line.equals("DONE")) {
					receivedCookie = line;
				}
				in.close();
				if (!tfaSocket.isClosed())
					tfaSocket.close();

			}
		} catch (UnknownHostException e) {
			Output.print("Unknown host: " + hostname);
		} catch (IOException e) {
			Output.print(this.getClass().getSimpleName() + " : " + "IOException while comparing cookies");
		}
		if (receivedCookie != null && receivedCookie.equals(Properties.getInstance().getTFACookie())) {
			status = "MATCHED";
		}
		return status;
	}

	/**
	 * 
	 * <p>
	 * This method checks whether db exists in nodes
	 * 
	 * @param dbNameAndNodes
	 * @param clientHost
	 * @return boolean true if the database exists
	 */
	private boolean checkDbExistence(String dbNameAndNodes, String clientHost) {
		String[] args = dbNameAndNodes.trim().split(":");
		String dbName = args[0];
		String nodes[] = null;
		String localhost = new Host().getHostname().trim();
		boolean dbExists = false;
		String existsInNode = "";

		if (args.length > 1) {
			if (args[1] != null && !args[1].equals("")) {
				nodes = args[1].split(",");

				for (String node : nodes) {
					Output.printTrace("checkDbExistence : " + node, 3);
				}
			}
		}

		Output.printTrace("Checking for existence of database : " + dbName + " in nodes : " + nodes, 3);

		List<String> nodeList = null;

		if ((nodes != null) && (nodes.length > 0)) {
			nodeList = Arrays.asList(nodes);
		}

		if (nodes == null || ((nodeList != null) && (nodeList.contains("local") || nodeList.contains(localhost)))) {

			Vector<DirectoryMappingType> dmtTokens = DirectoryMappings.getInstance().getDirectories();
			Set<String> dbNamesInDmt = new HashSet<String>();

			for (DirectoryMappingType dmtToken : dmtTokens) {
				dbNamesInDmt.add(dmtToken.database);
			}

			if (dbNamesInDmt.contains(dbName.toLowerCase()) || dbNamesInDmt.contains(dbName.toUpperCase())) {
				dbExists = true;
			}
		}

		Output.printTrace("Database exists : " + dbExists, 3);

		if (dbExists)
			return dbExists;
		if (nodes != null) {
			for (String node : nodes) {
				if (!node.equals("local")) {
					existsInNode = performActionsInNode(dbName, null, "checkdbexistence",
							"DB EXISTS", "DB DOES NOT EXIST", false, node);
					Output.printTrace("Database exists STATUS: " + existsInNode, 3);
					if (existsInNode.equals("DB EXISTS")) {

						return true;
					}
				}
			}
		} else {
			if (clientHost.equalsIgnoreCase(localhost)) {
				CursorConfig cursorConfig = new CursorConfig();
				cursorConfig.setReadUncommitted(true);
				EntityCursor<TFAHost> cur = null;
				try {
					cur = DbManager.getInstance().getEntityStore().getPrimaryIndex(String.class, TFAHost.class)
							.entities(null, cursorConfig);
					for (Iterator i = cur.iterator(); i.hasNext();) {
						TFAHost tfaHost = (TFAHost) i.next();
						existsInNode = performActionsInNode(dbName, null, "checkdbexistence",
								"DB EXISTS", "DB DOES NOT EXIST", false,
								tfaHost.getHostname());
						Output.printTrace("Database exists STATUS: " + existsInNode, 3);
						if (existsInNode.equals("DB EXISTS")) {
							dbExists = true;
							break;
						}
					}
				} catch (Exception e) {
					Output.printTrace("MessageHandler : Exception in checkDbExistence", 1);
				} finally {
					try {
						cur.close();
					} catch (Exception e) {
						Output.print("MessageHandler : Exception while closing the cursor in checkDbExistence");
					}
				}

			}
		}
		return dbExists;
	}

	private void deployPatchFiles(String localhost, PrintWriter pw) {
		try {
			System.out.println("Inside deployPatchFiles()");
			initiateZipTransferUsingTag(localhost, "patchScript", pw);
			initiateZipTransferUsingTag(localhost, "patchScriptWrapFile", pw);
			File patchZipFile = new File(getCommandFromTag("tfapatchzip"));
			if (patchZipFile.exists())
				initiateZipTransferUsingTag(localhost, "tfapatchzip", pw);
			else
				initiateZipTransferUsingTag(localhost, "tfapatchtar", pw);
			initiateZipTransferUsingTag(localhost, "inittfatmpl", pw);
		} catch (Exception e) {
			Output.print(this.getClass().getSimpleName() + " : " + "Exception while deploying patch files");
		}
	}

	private void initiateZipTransferUsingTag(String clientHost, String zipFileTag, PrintWriter pw) {
		SSLSocket tfaSocket = null;
		String localhost = new Host().getHostname().trim();
		String filePath = getCommandFromTag(zipFileTag);
		if (filePath == null)
			return;
		long fileSize = new File(filePath).length();
		String msgToSend = localhost + ":" + "zipreadyfortransferusingtag" + ":" + zipFileTag + ":"
				+ fileSize;
		String trustStore = Properties.getInstance().trustStore;
		String trustStorePassword = Properties.getInstance().trustStorePassword;

		PrintWriter writer;

		try {
			Output.printTrace("Making secure socket connection to " + clientHost, 3);
			Output.printTrace(
					"Sending message that file is ready for transfer " + zipFileTag, 3);
			tfaSocket = SocketManager.getSecureSocketConnection(clientHost.trim(), Global.getSocketPort(), trustStore,
					trustStorePassword);
			if (tfaSocket == null) {
				pw.println("Connection refused!" + clientHost);
				return;
			}
			writer = new PrintWriter(tfaSocket.getOutputStream(), true);
			writer.println(msgToSend);
		} catch (Exception e) {
			Output.print(
					this.getClass().getSimpleName() + " : " + "Exception in sending message that file is ready for transfer");
		}

	}

	private void initiateZipTransfer(File file, File baseDir, String clientHost, PrintWriter pw) {
		SSLSocket tfaSocket = null;
		String localhost = new Host().getHostname().trim();
		String msgToSend = localhost + ":" + "zipreadyfortransfer" + ":" + baseDir.getAbsolutePath() 
				+ ":" + file.getAbsolutePath() +":"+ file.length() ;
		String trustStore = Properties.getInstance().trustStore;
		String trustStorePassword = Properties.getInstance().trustStorePassword;

		PrintWriter writer;

		try {
			Output.printTrace("Making secure socket connection to " + clientHost, 3);
			Output.printTrace("Sending message that file is ready for transfer " + baseDir.getAbsolutePath(), 3);
			tfaSocket = SocketManager.getSecureSocketConnection(clientHost.trim(), Global.getSocketPort(), trustStore,
					trustStorePassword);
			if (tfaSocket == null) {
				pw.println("Connection refused!" + clientHost);
				return;
			}
			writer = new PrintWriter(tfaSocket.getOutputStream(), true);
			writer.println(msgToSend);
		} catch (Exception e) {
			Output.print(
					this.getClass().getSimpleName() + " : " + "Exception in sending message that file is ready for transfer");
		}

	}

	private void receiveFileFromNode(String destFilePath, String baseDir, String fileSize, String dirNode) {
		try {
			String localhost = new Host().getHostname().trim();
			String msgToSend;
			msgToSend = localhost + ":" + "startziptransfer" + ":" + baseDir + ":" + fileSize;
			String trustStore = Properties.getInstance().trustStore;
			String trustStorePassword = Properties.getInstance().trustStorePassword;
			SSLSocket tfaSocket = SocketManager.getSecureSocketConnection(dirNode.trim(), Global.getSocketPort(),
					trustStore, trustStorePassword);
			if (tfaSocket != null) {
				InputStream in = tfaSocket.getInputStream();
				Output.printTrace("Requesting " + dirNode + " to start file transfer from " + baseDir, 3);
				PrintWriter writer = new PrintWriter(tfaSocket.getOutputStream(), true);
				writer.println(msgToSend);
				Output.printTrace("Reading from socket input stream of " + dirNode + " to " + destFilePath, 3);
				byte[] buffer = new byte[8192];

				int count;
				FileOutputStream fos = new FileOutputStream(destFilePath);
				BufferedOutputStream out = new BufferedOutputStream(fos);
				int offset = 0;
				// Stop once the announced file size has been received
				while ((count = in.read(buffer)) != -1 && Long.valueOf(fileSize) > offset) {
					out.write(buffer, 0, count);
					out.flush();
					offset += count;
					if (offset == Long.valueOf(fileSize))
						break;
				}
				Output.printTrace("Total number of bytes written = " + offset, 3);
				out.close();
			} else {
				Output.printTrace("Unable to connect to " + dirNode, 3);
			}
		} catch (Exception e) {
			Output.print(
					this.getClass().getSimpleName() + " : " + "Exception in receiving file from remote node");
			e.printStackTrace();
		}
	}


}
