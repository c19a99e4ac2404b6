package oracle.rat.tfa;

import com.sleepycat.je.CursorConfig;
import com.sleepycat.persist.EntityCursor;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import javax.net.ssl.SSLSocket;

import oracle.rat.tfa.analysis.Globals.Global;
import oracle.rat.tfa.entity.Host;
import oracle.rat.tfa.entity.TFAHost;
import oracle.rat.tfa.singletons.DbManager;
import oracle.rat.tfa.util.Output;
import oracle.rat.tfa.util.Properties;
import oracle.rat.tfa.util.SocketManager;

/**
 * Message Handler to handle messages from other nodes <br>
 * of the related TFA setup
 * 
 */
public class MessageHandler implements Runnable {

    private void modifyDirectoryInNodes(String directoryName,
            PrintWriter outWriter, String nodes) {

        String ans = null;
        SSLSocket socketConnection = null;
        String currentHost = null;
        String localHost = (new Host()).getHostname().trim();
        EntityCursor<TFAHost> tfahosts = null;
        BufferedReader inReader = null;

        Properties props = Properties.getInstance();
        String ts = props.trustStore;
        props = Properties.getInstance();
        String tsPassword = props.trustStorePassword;
        boolean printOutput = false;

        CursorConfig cc = new CursorConfig();
        cc.setReadUncommitted(true);
        List<String> nodeList = new ArrayList<String>();
        try {
            if (nodes.equals("all")) {
                // All nodes requested, so collect every known host

                tfahosts = DbManager.getInstance().getAllEntities(TFAHost.class)
                        .entities(null, cc);
                Iterator<TFAHost> iter = tfahosts.iterator();

                while (iter.hasNext()) {
                    TFAHost tmp = iter.next();
                    currentHost = tmp.getHostname().trim();
                    nodeList.add(currentHost);
                }
            } else {
                // Nodes passed, so collect each of them

                String nodeNames[] = nodes.split(",");
                for (String node : nodeNames) {
                    nodeList.add(node.trim());
                }
                if (!nodes.contains(localHost)) {
                    printOutput = true;
                }
            }

            String message = localHost + ":modifydirectorypermission:"
                    + directoryName;
            Iterator<String> iter = nodeList.iterator();
            while (iter.hasNext()) {
                currentHost = iter.next();
                if (currentHost.equalsIgnoreCase(localHost)) {
                    continue;
                }
                Output.printTrace("Making Socket connection to :" + currentHost,
                        3);

                socketConnection = SocketManager
                        .getSecureSocketConnection(currentHost.trim(),
                                Global.getSocketPort(), ts, tsPassword);
                if (socketConnection == null) {
                    if (printOutput)
                        outWriter.println("Connection refused!" + currentHost);
                    continue;
                }

                PrintWriter writer = new PrintWriter(
                        socketConnection.getOutputStream(), true);
                writer.println(message);

                inReader = new BufferedReader(new InputStreamReader(
                        socketConnection.getInputStream()));

                while ((ans = inReader.readLine()) != null) {
                    if (ans.equals("DONE") || ans.startsWith("SUCCESS")
                            || ans.startsWith("FAILED")) {
                        Output.printTrace("fromServer : " + ans, 3);
                        if (printOutput)
                            outWriter.println(ans);
                        break;
                    } else {
                        if (printOutput)
                            outWriter.println(ans);
                    }

                }
                inReader.close();
                if (!socketConnection.isClosed())
                    socketConnection.close();

            }
        } catch (UnknownHostException e) {
            Output.printTrace("Don't know about host: " + currentHost, 1);
        } catch (IOException e) {
            Output.printTrace(
                    "Couldn't get I/O for the connection to Host : "
                            + currentHost, 1);
            Output.print("MessageHandler : IOException in modifyDirectoryInNodes");
        } finally {
            try {
                tfahosts.close();
            } catch (Exception e) {

            }
        }

    }

    private String removeDirectoryInNodes(PrintWriter outWriter,
            String directoryName, String nodes) {
        String ans = "DONE";
        Output.printTrace("removeDirectoryInNodes :" + nodes, 3);
        SSLSocket socketConnection = null;
        String currentHost = null;
        String localHost = (new Host()).getHostname().trim();
        EntityCursor<TFAHost> tfahosts = null;
        BufferedReader inReader = null;

        Properties props = Properties.getInstance();
        String ts = props.trustStore;
        props = Properties.getInstance();
        String tsPassword = props.trustStorePassword;

        CursorConfig cc = new CursorConfig();
        cc.setReadUncommitted(true);
        List<String> nodeList = new ArrayList<String>();
        try {
            if (nodes.equals("all")) {
                // All nodes requested, so collect every known host

                tfahosts = DbManager.getInstance().getAllEntities(TFAHost.class)
                        .entities(null, cc);
                Iterator<TFAHost> iter = tfahosts.iterator();

                while (iter.hasNext()) {
                    TFAHost tmp = iter.next();
                    currentHost = tmp.getHostname().trim();
                    nodeList.add(currentHost);
                }
            } else {
                // Nodes passed, so collect each of them

                String nodeNames[] = nodes.split(",");
                for (String node : nodeNames) {
                    nodeList.add(node.trim());
                }
            }

            // Now iterate over the nodeList and inform them to remove the
            // directory
            String message = localHost + ":removedirectory:" + directoryName;
            Iterator<String> iter = nodeList.iterator();
            while (iter.hasNext()) {
                currentHost = iter.next();
                if (currentHost.equalsIgnoreCase(localHost)) {
                    // Remove the directory from this node directly
                    ans = TFADirectoryManager.removeDirectory(directoryName,
                            outWriter, false);
                    continue;
                }
                Output.printTrace("Making Socket connection to :" + currentHost,
                        3);

                socketConnection = SocketManager
                        .getSecureSocketConnection(currentHost.trim(),
                                Global.getSocketPort(), ts, tsPassword);
                if (socketConnection == null) {
                    outWriter.println("Connection refused!" + currentHost);
                    continue;
                }

                PrintWriter writer = new PrintWriter(
                        socketConnection.getOutputStream(), true);
                writer.println(message);

                inReader = new BufferedReader(new InputStreamReader(
                        socketConnection.getInputStream()));

                String line;
                while ((line = inReader.readLine()) != null) {
                    outWriter.println(line);
                    if (line.equals("DONE") || line.startsWith("SUCCESS")
                            || line.startsWith("FAILED")) {

                        break;
                    }
                }
                inReader.close();
                if (!socketConnection.isClosed())
                    socketConnection.close();

            }

        } catch (UnknownHostException e) {
            Output.printTrace("Don't know about host: " + currentHost, 1);
        } catch (IOException e) {
            Output.printTrace(
                    "Couldn't get I/O for the connection to Host : "
                            + currentHost, 1);
            Output.print("MessageHandler : IOException in dumpDirectoriesInNodes");
        } finally {
            try {
                if (tfahosts != null)
                    tfahosts.close();
            } catch (Exception e) {

            }
        }

        return ans;
    }

    private String getRemoteTFAHome(String hostName) {

        Properties props = Properties.getInstance();
        String tfaHome = props.tfaHome.trim();
        String localHost = (new Host()).getHostname().trim();
        String remoteTfaHome = tfaHome.replace(localHost, hostName);

        // remote home is different on an ODA VM guest
        if (Properties.getInstance().getNodeType()
                .equals("ODAVMGuest")) {
            remoteTfaHome = Properties.getInstance()
                    .getRemoteTFAHome(hostName);
        }

        return remoteTfaHome;
    }

    private String getCommandFromTag(String tag) {

        String command = null;
        Properties props = Properties.getInstance();
        final String tfaHome = props.tfaHome.trim();
        final String tfactlHome = tfaHome + File.separator + "bin"
                + File.separator + "tfactl";

        if (tag.startsWith(tfactlHome)) {
            // Command to be executed given by the user
            command = tag.split(";")[0];
        } else if (tag.equals("removewallet")) {// wallet stuff
            command = "rm -rf " + Properties.internalDir + File.separator
                    + "tfawallet";
        } else if (tag.equals("removecellnames")) {// cell names stuff
            command = "rm -f " + Properties.internalDir + File.separator
                    + "cellnames.txt";
        } else if (tag.equals("removecellips")) {// cell ips stuff
            command = "rm -f " + Properties.internalDir + File.separator
                    + "cellips.txt";
        } else if (tag.startsWith("cellinv-")) {// cell inventory stuff
            // retrieve cellname from the tag and make the command
            String cellName = tag.split("-")[1];
            if (cellName != null) {
                command = Properties.internalDir + File.separator + "."
                        + cellName + ".inv";
            }
        } else if (tag.startsWith("cellinvxml-")) {// cell inventory stuff
            // retrieve cellname from the tag and make the command
            String cellName = tag.split("-")[1];
            if (cellName != null) {
                command = Properties.inventoryDir + File.separator
                        + "inventory_" + cellName + ".xml";
            }
        } else if (tag.startsWith("rmcellinv-")) {// cell inventory stuff
            // retrieve cellname from the tag and make the command
            String cellName = tag.split("-")[1];
            if (cellName != null) {
                command = "rm -f " + Properties.internalDir + File.separator
                        + "." + cellName + ".inv";
            }
        }

        else if (tag.equals("maketfawallet")) {// wallet stuff
            command = "mkdir -p " + Properties.internalDir + File.separator
                    + "tfawallet";

        } else if (tag.equals("cellnames")) {
            command = Properties.internalDir + File.separator + "cellnames.txt";

        } else if (tag.equals("cellips")) {
            command = Properties.internalDir + File.separator + "cellips.txt";
        } else if (tag.startsWith("walletfile-")) {

            // retrieve the filename and then make the command
            String walletFileName = tag.split("-")[1];
            if (walletFileName != null) {
                if (walletFileName.contains(".."))
                    ;// jumping folder. maliciously crafted message

                else {
                    try {
                        command = new File(Properties.internalDir)
                                .getCanonicalPath()
                                + File.separator
                                + "tfawallet"
                                + File.separator
                                + walletFileName;

                        if (isSymbolicLink(new File(command))) {
                            command = null;
                        }
                    } catch (IOException e) {
                        command = null;
                    }
                }
            }

        } else if (tag.startsWith("repofile-")) {// repository file stuff
            String repofileName = tag.split("-TAG-")[1].replace("-FILE-",
                    File.separator);
            if (repofileName != null) {
                if (repofileName.contains(".."))
                    ;// jumping folder. maliciously crafted message

                else {
                    try {
                        command = new File(RepositoryManager.getInstance()
                                .getDirectory()).getCanonicalPath()
                                + File.separator + repofileName;

                        if (isSymbolicLink(new File(command))) {
                            command = null;
                        }
                    } catch (IOException e) {
                        command = null;
                    }
                }
            }

        } else if (tag.startsWith("ipsfile-")) {// ips file stuff
            String ipsfileName = tag.split("-USER-")[1].replace("-FILE-",
                    File.separator);
            if (ipsfileName != null) {
                if (ipsfileName.contains(".."))
                    ;// jumping folder. maliciously crafted message

                else {
                    try {
                        command = new File(RepositoryManager.getInstance()
                                .getDirectory()).getCanonicalPath()
                                + File.separator
                                + "suptools"
                                + File.separator
                                + "ips"
                                + File.separator + ipsfileName;

                        if (isSymbolicLink(new File(command))) {
                            command = null;
                        }
                    } catch (IOException e) {
                        command = null;
                    }
                }
            }

        } else if (tag.startsWith("srdcfile-")) {// srdc file stuff

            String srdcfileName = tag.split("-TAG-")[1];
            String srdcuser;
            if (tag.split("-TAG-")[0].contains("-USER-")) {
                srdcuser = tag.split("-TAG-")[0].replace("srdcfile-USER-", "");
            } else {
                srdcuser = "root";
            }
            Output.printTrace("getCommandFromTag srdc tag: " + srdcfileName, 1);
            Output.printTrace("getCommandFromTag srdcuser: " + srdcuser, 1);
            if (srdcfileName != null) {
                if (srdcfileName.contains(".."))
                    ;// jumping folder. maliciously crafted message

                else {
                    try {
                        String srdcfileName1 = "tfa_" + srdcfileName + ".xml";
                        command = new File(RepositoryManager.getInstance()
                                .getDirectory()).getCanonicalPath()
                                + File.separator
                                + "suptools"
                                + File.separator
                                + "srdc"
                                + File.separator
                                + "user_"
                                + srdcuser
                                + File.separator
                                + srdcfileName1;
                        Output.printTrace(
                                "getCommandFromTag srdc command: " + command, 1);

                        if (isSymbolicLink(new File(command))) {
                            command = null;
                        }
                    } catch (IOException e) {
                        command = null;
                    }
                }
            }

        } else if (tag.equals("server.jks")) {// certificate stuff
            command = tfaHome + File.separator + "server.jks";
        } else if (tag.equals("client.jks")) {// certificate stuff
            command = tfaHome + File.separator + "client.jks";
        } else if (tag.equals("ssl.properties")) {// certificate stuff
            command = Properties.internalDir + File.separator
                    + "ssl.properties";
        }
        // tool runs
        else if (tag.equals("tfactloratop")) {
            command = tfactlHome + " analyze -comp oratop ";

        } else if (tag.equals("tfactlruntool")) {
            command = tfactlHome + " run ";

        } else if (tag.contains("tfactlruntool")) {
            String toolrunCmd = tag.split(" ")[1];
            command = tfactlHome + " run ";

        } else if (tag.contains("tfactlips")) {
            command = tfactlHome + " local ips ";

        }

        Output.printTrace("Command in getCommandFromTag :" + command, 3);
        return command;
    }

    private String getCommandFromTag(String hostName, String tag) {

        String command = null;
        if (tag == null)
            return command;

        String remoteTfaHome = getRemoteTFAHome(hostName);
        final String tfactlHome = remoteTfaHome + File.separator + "bin"
                + File.separator + "tfactl";

        if (tag.startsWith(tfactlHome)) {
            // Command to be executed given by the user
            command = tag.split(";")[0];
        } else if (tag.equals("removewallet")) {// wallet stuff
            command = "rm -rf " + remoteTfaHome + File.separator + "internal"
                    + File.separator + "tfawallet";
        } else if (tag.equals("removecellnames")) {// cell names stuff
            command = "rm -f " + remoteTfaHome + File.separator + "internal"
                    + File.separator + "cellnames.txt";
        } else if (tag.equals("removecellips")) {// cell ips stuff
            command = "rm -f " + remoteTfaHome + File.separator + "internal"
                    + File.separator + "cellips.txt";
        } else if (tag.startsWith("rmcellinv-")) {// cell inventory stuff
            // retrieve cellname from the tag and make the command
            String cellName = tag.split("-")[1];
            if (cellName != null) {
                command = "rm -f " + remoteTfaHome + File.separator + "internal"
                        + File.separator + "." + cellName + ".inv";
            }
        } else if (tag.equals("maketfawallet")) {// wallet stuff
            command = "mkdir -p " + remoteTfaHome + File.separator + "internal"
                    + File.separator + "tfawallet";

        } else if (tag.equals("tfactloratop")) {
            command = tfactlHome + " analyze -comp oratop ";

        } else if (tag.equals("tfactlruntool")) {
            command = tfactlHome + " run ";

        } else if (tag.contains("tfactlruntool")) {
            String toolrunCmd = tag.split(" ")[1];
            command = tfactlHome + " run ";

        } else if (tag.contains("tfactlips")) {
            command = tfactlHome + " local ips ";

        }

        Output.printTrace("Command in getCommandFromTag :" + command, 3);
        return command;
    }

    /**
     * Perform the same action in all the remote nodes except this node
     * 
     * @param actionFile
     *            - argument sent along with the action, may be null
     * @param outWriter
     * @param action
     *            - action to be performed
     * @param success
     *            - prefix of a success status line
     * @param failure
     *            - prefix of a failure status line
     * @param readresults
     *            - whether other lines read from the nodes are printed
     * @return String
     */
    private String performActionsInRemoteNodes(String actionFile,
            PrintWriter outWriter, String action, String success,
            String failure, boolean readresults) {

        String ans = null;
        SSLSocket socketConnection = null;
        String currentHost = null;
        String localHost = (new Host()).getHostname().trim();
        EntityCursor<TFAHost> tfahosts = null;
        BufferedReader inReader = null;
        String ts = Properties.trustStore;
        String tsPassword = Properties.trustStorePassword;
        String additionalMessage = "";

        String retString = "SUCCESS";// status reported by the last node

        CursorConfig cc = new CursorConfig();
        cc.setReadUncommitted(true);
        try {

            tfahosts = DbManager.getInstance().getEntityStore()
                    .getPrimaryIndex(String.class, TFAHost.class)
                    .entities(null, cc);

            String message = "";
            if (actionFile != null)
                message = localHost + ":" + action.trim() + ":" + actionFile;
            else
                message = localHost + ":" + action.trim();

            Iterator<TFAHost> iter1 = tfahosts.iterator();
            while (iter1.hasNext()) {
                currentHost = iter1.next().getHostname();
                if (!currentHost.equalsIgnoreCase(localHost)) {

                    Output.printTrace("Making Socket connection to :" + currentHost,
                            3);

                    socketConnection = SocketManager
                            .getSecureSocketConnection(currentHost.trim(),
                                    Global.getSocketPort(), ts, tsPassword);

                    if (socketConnection == null) {
                        outWriter.println("MessageHandler : Connection refused! "
                                + currentHost);
                        continue;
                    }

                    PrintWriter writer = new PrintWriter(
                            socketConnection.getOutputStream(), true);
                    writer.println(message);

                    inReader = new BufferedReader(new InputStreamReader(
                            socketConnection.getInputStream()));

                    while ((ans = inReader.readLine()) != null) {
                        if (ans.equals("DONE") || ans.startsWith(success.trim())
                                || ans.startsWith(failure.trim())) {
                            Output.printTrace("MessageHandler: "
                                    + "Status from " + currentHost + " : " + ans, 3);

                            retString = ans;
                            break;
                        } else if (readresults) {
                            outWriter.println(ans);
                        }
                    }
                    inReader.close();
                    if (!socketConnection.isClosed())
                        socketConnection.close();
                }

                if (retString.startsWith(failure.trim())
                        && action.trim().equals("restrictprotocol"))
                    break;

            }
        } catch (UnknownHostException e) {
            Output.printTrace("MessageHandler : "
                    + "Don't know about host: " + currentHost, 1);

        } catch (IOException e) {
            Output.printTrace("MessageHandler : "
                    + "Couldn't get I/O for the connection to Host : "
                    + currentHost, 1);
            Output.print("MessageHandler : " + "IOException in "
                    + "performActionsInRemoteNodes");
        } finally {
            try {
                tfahosts.close();
            } catch (Exception e) {
                Output.print("MessageHandler : "
                        + "Exception while closing the cursor in "
                        + "performActionsInRemoteNodes");
            }
        }
        return retString;

    }

    private String performActionsInNode(String actionFile,
            PrintWriter outWriter, String action, String success,
            String failure, boolean readresults, String hostName) {

        String ans = null;
        SSLSocket socketConnection = null;
        String currentHost = null;
        String localHost = (new Host()).getHostname().trim();
        String ts = Properties.trustStore;
        String tsPassword = Properties.trustStorePassword;
        String additionalMessage = "";

        String retString = "SUCCESS";// status reported by the node

        try {

            String message = "";
            if (actionFile != null)
                message = localHost + ":" + action.trim() + ":" + actionFile;
            else
                message = localHost + ":" + action.trim();

            currentHost = hostName;
            if (currentHost.equalsIgnoreCase(localHost)) {
                return retString;
            }

            Output.printTrace("Making Socket connection to :" + currentHost, 3);

            socketConnection = SocketManager
                    .getSecureSocketConnection(currentHost.trim(),
                            Global.getSocketPort(), ts, tsPassword);

            if (socketConnection == null) {
                if (outWriter != null)
                    outWriter.println("MessageHandler : Connection refused! "
                            + currentHost);
                return "Failed Socket Connection";
            }

            PrintWriter writer = new PrintWriter(
                    socketConnection.getOutputStream(), true);
            writer.println(message);

            BufferedReader inReader = new BufferedReader(new InputStreamReader(
                    socketConnection.getInputStream()));

            while ((ans = inReader.readLine()) != null) {
                if (ans.equals("DONE") || ans.startsWith(success.trim())
                        || ans.startsWith(failure.trim())) {
                    Output.printTrace("MessageHandler: "
                            + "Status from " + currentHost + " : " + ans, 3);

                    retString = ans;
                    break;
                } else if (readresults) {
                    outWriter.println(ans);
                }
            }

            inReader.close();
            if (!socketConnection.isClosed())
                socketConnection.close();

        } catch (UnknownHostException e) {
            Output.printTrace("MessageHandler : "
                    + "Don't know about host: " + currentHost, 1);

        } catch (IOException e) {
            Output.printTrace("MessageHandler : "
                    + "Couldn't get I/O for the connection to Host : "
                    + currentHost, 1);
        }

        return retString;

    }

}
