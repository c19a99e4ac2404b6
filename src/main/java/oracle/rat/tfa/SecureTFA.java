/*
 * Waits until every cluster node runs the same build as the local node. It then creates keystores
 * here with tfactl generatecerts, tells the other hosts about the files, asks them to restart, and
 * finally restarts the local node with sslrestart. run() drives the flow: after a three-minute
 * sleep it polls isClusterNodesUpgraded() every three minutes. Polling stops once all nodes match,
 * a day has passed, server.jks exists, or keeprunning is cleared. Before generating, each peer
 * gets a stopSecureTFAThread request. Every peer request is one line on a secure socket, prefixed
 * with the local hostname, and keeprunning is rechecked between the major steps.
 */
package oracle.rat.tfa;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.net.ssl.SSLSocket;

import oracle.rat.tfa.analysis.Globals.Global;
import oracle.rat.tfa.entity.Host;
import oracle.rat.tfa.entity.TFAHost;
import oracle.rat.tfa.util.LogFile;
import oracle.rat.tfa.util.Output;
import oracle.rat.tfa.util.Properties;
import oracle.rat.tfa.util.SocketManager;

public class SecureTFA extends Thread {

    /**
     * Expected membership, filled once at construction from AddNodesThread and compared as a set
     * against the hosts TFA reports, so host order and duplicates do not matter.
     */
    private Set<String> clusterNodes = null;

    /**
     * Volatile so a false written by stopThread() or the interrupt handler on another thread is
     * seen by the checks in run().
     */
    public volatile boolean keeprunning = true;

    /**
     * The 24-hour limit is measured from this instant, so the initial three-minute sleep counts
     * toward it.
     */
    private long startTime;

    SecureTFA() {

        // The field starts as null, so this branch runs on every construction.
        if (clusterNodes == null) {
            clusterNodes = new AddNodesThread().getClusterNodes();
        }
    }

    @Override
    public void run() {
        // If the certificate files are not created in 24 hours
        // Issue the tfactl generatecerts command on this node.

        Thread.currentThread().setName("SecureTFAThread");
        startTime = Calendar.getInstance().getTimeInMillis();
        List<String> hostsInTFA = new ArrayList<String>();

        LogFile.writeLog("Cluster Nodes : " + clusterNodes);

        try {

            // 180000 ms is three minutes; an interrupt here or in any later sleep jumps to the
            // InterruptedException handler and ends the thread without generating.
            Thread.sleep(180000L);
            boolean secure = false;

            // The returned instance is not used; the call comes before the static tfaHome is read.
            Properties.getInstance();
            String tfaHome = Properties.tfaHome;
            String jksFile = tfaHome + File.separator + "server.jks";
            // If server.jks already exists, the wait loop never runs and the generation branch is
            // skipped, so nothing is done on this node.
            File f = new File(jksFile);

            long currentTime = Calendar.getInstance().getTimeInMillis();
            // Elapsed whole minutes; for example, 185000 ms elapsed gives 185000 / 60000 = 3,
            // compared against 24 * 60 = 1440.
            long diff = (currentTime - startTime) / (1000 * 60);
            Output.printTrace("startTime: " + startTime, 3);
            Output.printTrace("currentTime: " + currentTime, 3);
            Output.printTrace("diff: " + diff, 3);
            // Each pass costs one round of build queries plus a three-minute sleep, so roughly 480
            // passes fit in the day limit.
            while (diff < 24 * 60 && !f.exists() && keeprunning) {

                Output.printTrace("diff: " + diff, 3);
                // Refreshed on every pass; the last value fetched is the host list used later for
                // notifying, copying and restarting.
                hostsInTFA = TFAHost.getHostsInTFA();

                if (isClusterNodesUpgraded()) {
                    Output.printTrace("All nodes Upgraded", 3);
                    secure = true;
                    break;
                } else {
                    Thread.sleep(180000L);
                }
                // Recomputed after the sleep so the loop condition sees the time actually spent.
                diff = (Calendar.getInstance().getTimeInMillis() - startTime) / (1000 * 60);
            }

            LogFile.writeLog("secure: " + secure + " diff: " + diff + " jks exists: " + f.exists());
            // Certificates are generated either when all nodes match or, once 1440 minutes pass,
            // even if they never do, but only while the keystore is still absent and the thread
            // has not been stopped.
            if ((secure || diff >= 24 * 60) && !f.exists() && keeprunning) {

                // Generate Certificates on this node.

                String cmd = null;
                try {
                    String javaHome = getJavaHome(tfaHome);

                    String tfaCmd = tfaHome + File.separator + "bin" + File.separator + "tfactl";
                    // Builds a command of the form tfactl generatecerts <tfaHome> <javaHome> 0,
                    // with arguments separated by single spaces.
                    cmd = tfaCmd + " generatecerts" + " " + tfaHome + " " + javaHome + " " + 0;
                    Output.printTrace("Generate Certificates command: " + cmd, 3);
                    LogFile.writeLog("Generating Certificates");

                    // Notify remote nodes to stop their SecureTFA thread.
                    notifyRemoteNodes(hostsInTFA);

                    Process r = null;
                    // The whole command string is passed to one shell, cmd.exe /c on Windows and
                    // /bin/sh -c elsewhere, so the shell does the word splitting.
                    if (Properties.getInstance().isWindows()) {
                        r = Runtime.getRuntime().exec(new String[] { "cmd.exe", "/c", cmd });
                    } else {
                        r = Runtime.getRuntime().exec(new String[] { "/bin/sh", "-c", cmd });
                    }
                    // Blocks until generation finishes; the exit code is not read, and
                    // copyKeystoresToRemoteNodes instead checks whether all three output files
                    // exist.
                    r.waitFor();
                }

                catch (Exception e) {
                    Output.printTrace("Failed to generate certificates with command: " + cmd, 1);
                    e.printStackTrace();
                }
                // Checked again because stopThread() may have run while the generation command was
                // executing.
                if (keeprunning) {
                    // Copy server.jks, client.jks and ssl.properties to
                    // remoteNodes
                    copyKeystoresToRemoteNodes(tfaHome, hostsInTFA);
                    // Restart the remote nodes
                    restartRemoteNodes(hostsInTFA);
                }
                // Two-minute (120000 ms) pause between the remote restart requests and the local
                // restart, taken even when keeprunning was cleared.
                Thread.sleep(120000L);
                // Restart the local node.
                String tfaCmd = tfaHome + File.separator + "bin" + File.separator + "tfactl";
                String restartTFA = tfaCmd + " sslrestart ";
                Output.printTrace("Restarting Localhost: " + restartTFA, 3);
                LogFile.writeLog("Restarting Localhost");

                if (Properties.getInstance().isWindows()) {
                    // The restart process is started but not waited on; this is the last step of
                    // run().
                    Runtime.getRuntime().exec(new String[] { "cmd.exe", "/c", restartTFA });
                } else {
                    Runtime.getRuntime().exec(new String[] { "/bin/sh", "-c", restartTFA });
                }
            }

        } catch (InterruptedException e) {
            Output.printTrace("Caught Interrupt Signal in SecureTFA Thread", 3);
            // An interrupt is treated as a stop request, so keeprunning is cleared for any code
            // that reads it afterwards.
            keeprunning = false;
        }

        catch (Exception e) {
            Output.print("Exception in SecureTFA Thread : " + e.getMessage());
            e.printStackTrace();
        }
    }

    public void stopThread() {
        keeprunning = false;
    }

    /**
     * Resolves a Java home in this order: dir/jre if it exists, then the last JAVA_HOME= line in
     * dir/tfa_setup.txt, then the last JAVA_HOME= line in the per-host java_install.out, and
     * finally dir/bin/java.
     */
    private String getJavaHome(String dir) {
        String java_home = null;
        String tfa_base = Properties.tfaBase;

        try {
            if ((new File(dir + File.separator + "jre")).exists()) {
                java_home = dir + File.separator + "jre";
            } else {
                if ((new File(dir + File.separator + "tfa_setup.txt")).exists()) {
                    BufferedReader br = new BufferedReader(new FileReader(dir + File.separator + "tfa_setup.txt"));
                    String line;
                    while ((line = br.readLine()) != null) {
                        if (line.startsWith("JAVA_HOME=")) {
                            // "JAVA_HOME=" is 10 characters, so substring(10) keeps only the
                            // value; a later matching line overwrites an earlier one.
                            java_home = line.substring(10);
                        }
                        if (line.startsWith("TFA_BASE=")) {
                            tfa_base = line.substring(9);
                        }
                    }
                    br.close();

                    if (java_home == null) {
                        String host = new Host().getHostname().trim();
                        // The path is tfaBase, the hostname and then the file name, with no
                        // separator inserted between tfaBase and the hostname.
                        String java_install_output = Properties.tfaBase + host + File.separator + "java_install.out";
                        if ((new File(java_install_output)).exists()) {
                            br = new BufferedReader(new FileReader(java_install_output));
                            while ((line = br.readLine()) != null) {
                                if (line.startsWith("JAVA_HOME=")) {
                                    java_home = line.substring(10);
                                }
                            }

                            br.close();
                        }
                    }
                }
            }

            // Only reached when no exception occurred; an exception skips this default and the
            // method returns whatever was found so far, possibly null.
            if (java_home == null) {
                java_home = dir + File.separator + "bin" + File.separator + "java";
            }
        }

        catch (Exception e) {
            e.printStackTrace();
        }

        return java_home;
    }

    /**
     * Requires server.jks, client.jks and ssl.properties to all be present. If any is missing, the
     * ones that do exist are deleted and nothing is sent, so a partial set is not left behind.
     * Otherwise it sends one notice per file per remote host.
     */
    private void copyKeystoresToRemoteNodes(String tfaHome, List<String> hostsInTFA) {

        String serverJKSFile = tfaHome + File.separator + "server.jks";
        String clientJKSFile = tfaHome + File.separator + "client.jks";
        String sslPropertiesFile = tfaHome + File.separator + "internal" + File.separator + "ssl.properties";
        PrintWriter out = null;
        String targetHost = null;
        String localHost = (new oracle.rat.tfa.entity.Host()).getHostname().trim();
        String truststore = Properties.getInstance().trustStore;
        String truststorepassword = Properties.getInstance().trustStorePassword;
        SSLSocket targetSocket = null;
        boolean allfilesExists = true;

        File[] zipfile = new File[3];
        zipfile[0] = new File(serverJKSFile);
        zipfile[1] = new File(clientJKSFile);
        zipfile[2] = new File(sslPropertiesFile);

        for (File file : zipfile) {
            if (!file.exists()) {
                allfilesExists = false;
                Output.printTrace("The file " + file.getName() + " does not exist", 1);

            }
        }

        if (!allfilesExists) {
            for (File file : zipfile) {
                if (file.exists()) {
                    // Deleting the surviving files means a later run of this thread, or of another
                    // node's, sees no server.jks and can generate again.
                    file.delete();
                }
            }
            return;
        }

        // Now all certificates are present.
        for (File file : zipfile) {

            for (String host : hostsInTFA) {

                try {

                    // The request has the form host:zipreadyfortransferusingtag:name:length, for
                    // example nodeA:zipreadyfortransferusingtag:server.jks:2048; only this line is
                    // written on the socket here.
                    String remoteRequest = localHost + ":zipreadyfortransferusingtag:" + file.getName() + ":"
                            + file.length();
                    targetHost = host;
                    // The local host is skipped, using a case-insensitive comparison against the
                    // trimmed local hostname.
                    if (!targetHost.equalsIgnoreCase(localHost)) {
                        Output.printTrace("remoterequest : " + remoteRequest, 3);
                        Output.printTrace("Making Socket connection to :" + targetHost, 3);
                        targetSocket = SocketManager.getSecureSocketConnection(targetHost.trim(),
                                                            Global.getSocketPort(), truststore, truststorepassword);
                        if (targetSocket != null) {
                            LogFile.writeLog("Copying " + file.getName() + " to host " + targetHost);
                            out = new PrintWriter(targetSocket.getOutputStream(), true);
                            out.println(remoteRequest);
                            // Closing the writer also closes the socket's output stream, which is
                            // why isClosed() is checked before closing the socket.
                            out.close();

                            if (!targetSocket.isClosed()) {
                                targetSocket.close();
                            }
                        } else {
                            Output.printTrace("Failed to transfer certificates to Host : " + targetHost, 1);
                        }
                    }

                }

                catch (UnknownHostException e) {
                    // A failure for one host or file is logged and the loops continue with the
                    // next host.
                    Output.printTrace("Failed to transfer certificates to Host : " + targetHost + " " + e.getMessage(),
                            1);
                    e.printStackTrace();
                }

                catch (IOException e) {
                    Output.printTrace("Failed to transfer certificates to Host : " + targetHost + " " + e.getMessage(),
                            1);
                    e.printStackTrace();
                }

                catch (Exception e) {
                    Output.printTrace("Failed to transfer certificates to Host : " + targetHost + " " + e.getMessage(),
                            1);
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Sends host:restartNode: to every host except the local one, one connection each; failures
     * are logged per host and do not stop the loop.
     */
    private void restartRemoteNodes(List<String> hostsInTFA) {

        PrintWriter out = null;
        String targetHost = null;
        String localHost = (new Host()).getHostname().trim();
        String truststore = Properties.getInstance().trustStore;
        String truststorepassword = Properties.getInstance().trustStorePassword;
        SSLSocket targetSocket = null;

        for (String host : hostsInTFA) {
            try {

                String remoteRequest = localHost + ":restartNode:";
                targetHost = host;
                if (!targetHost.equalsIgnoreCase(localHost)) {
                    Output.printTrace("remoterequest : " + remoteRequest, 3);
                    Output.printTrace("Making Socket connection to :" + targetHost, 3);
                    targetSocket = SocketManager.getSecureSocketConnection(targetHost, Global.getSocketPort(),
                                                                           truststore, truststorepassword);
                    if (targetSocket != null) {
                        out = new PrintWriter(targetSocket.getOutputStream(), true);
                        out.println(remoteRequest);
                        out.close();

                        if (!targetSocket.isClosed()) {
                            targetSocket.close();
                        }
                    } else {
                        Output.printTrace("Failed to notify Host : " + host + " to restart TFA", 1);
                    }
                }
            }

            catch (UnknownHostException e) {
                Output.printTrace("Failed to notify Host : " + host + " to restart TFA " + e.getMessage(), 1);
                e.printStackTrace();
            }

            catch (IOException e) {
                Output.printTrace("Failed to notify Host : " + host + " to restart TFA " + e.getMessage(), 1);
                e.printStackTrace();
            }

            catch (Exception e) {
                Output.printTrace("Failed to notify Host : " + host + " to restart TFA " + e.getMessage(), 1);
                e.printStackTrace();
            }
        }
    }

    /**
     * First checks membership. If the hosts TFA reports differ from clusterNodes, the result is
     * false, unless the node type is ODAVMGuest and the reported hosts include every cluster node.
     * A single-node cluster returns true without any network traffic. Otherwise each remote host
     * is asked for its build id, which is compared with the local one.
     */
    private boolean isClusterNodesUpgraded() {

        PrintWriter out = null;
        BufferedReader in = null;
        List<String> hostsInTFA1 = new ArrayList<String>();
        hostsInTFA1 = TFAHost.getHostsInTFA();
        Set<String> hostsInTFA = new HashSet<String>(hostsInTFA1);
        LogFile.writeLog("TFA Hosts : " + hostsInTFA);
        boolean upgraded = false;

        // For example, with cluster nodes {a, b} and TFA hosts {a}, the sets differ and the result
        // is false; with TFA hosts {a, b, c} the result is false too, unless the node type is
        // ODAVMGuest.
        if (!clusterNodes.equals(hostsInTFA)
                && !(Properties.getInstance().getNodeType().equals("ODAVMGuest") && hostsInTFA.containsAll(clusterNodes))) {
            LogFile.writeLog("isClusterNodesUpgraded :" + upgraded);
            return upgraded;
        } else if (clusterNodes.size() == 1) {
            return true;
        }

        String tfa_build_id = Properties.getTFABuildID();
        LogFile.writeLog("BuildId : " + tfa_build_id);
        String targetHost = null;
        String localHost = (new Host()).getHostname().trim();
        String truststore = Properties.getInstance().trustStore;
        String truststorepassword = Properties.getInstance().trustStorePassword;
        SSLSocket targetSocket = null;

        for (String host : hostsInTFA) {
            try {
                String remoteBuildId = "";
                targetHost = host;
                String remoteRequest = localHost + ":printbuildversion";
                if (!targetHost.equalsIgnoreCase(localHost)) {
                    Output.printTrace("remoterequest : " + remoteRequest, 3);
                    Output.printTrace("Making Socket connection to :" + targetHost, 3);
                    targetSocket = SocketManager.getSecureSocketConnection(targetHost.trim(), Global.getSocketPort(), truststore, truststorepassword);
                    if (targetSocket != null) {
                        out = new PrintWriter(targetSocket.getOutputStream(), true);
                        out.println(remoteRequest);
                        in = new BufferedReader(new InputStreamReader(targetSocket.getInputStream()));
                        String line;
                        // Reads lines until DONE or end of stream; the last line read before DONE
                        // is taken as the remote build id, and it stays empty if nothing precedes
                        // DONE.
                        while ((line = in.readLine()) != null) {
                            if (line.equals("DONE")) {
                                break;
                            }
                            remoteBuildId = line;
                        }
                        out.close();
                        in.close();

                        if (!targetSocket.isClosed()) {
                            targetSocket.close();
                        }
                        LogFile.writeLog("Host " + targetHost + " BuildId : " + remoteBuildId);
                        LogFile.writeLog("Is localBuildId and remoteBuildId same : " + remoteBuildId.equals(tfa_build_id));
                        if (remoteBuildId.equals(tfa_build_id)) {
                            upgraded = true;
                        } else {
                            upgraded = false;
                        }

                    } else {
                        upgraded = false;
                        Output.printTrace("Cannot establish Socket connection to Host : " + targetHost, 1);
                        // A null socket ends the scan at once with false.
                        break;
                    }
                }
            } catch (UnknownHostException e) {
                upgraded = false;
                Output.printTrace("Don't know about host: " + targetHost, 1);
            } catch (IOException e) {
                upgraded = false;
                Output.printTrace("Couldn't get I/O for the connection to Host : " + targetHost, 1);
            } catch (Exception e) {
                upgraded = false;
                Output.printTrace("Exception in connecting to Host : " + targetHost, 1);
            }
            // The local host leaves upgraded unchanged and never breaks the loop. For remote hosts
            // the first mismatch or failure stops the scan, so the result is true only if every
            // remote host visited matched. For example, with hosts {local, b, c}, if b matches and
            // c does not, the result is false.
            if (!upgraded && !targetHost.equalsIgnoreCase(localHost)) {
                LogFile.writeLog("Host Not Yet Upgraded : " + targetHost);
                break;
            }
        }
        LogFile.writeLog("isClusterNodesUpgraded :" + upgraded);
        return upgraded;
    }

    /**
     * Sends host:stopSecureTFAThread: to every host except the local one before certificates are
     * generated; a peer that cannot be reached is only logged.
     */
    private void notifyRemoteNodes(List<String> hostsInTFA) {

        PrintWriter out = null;
        String targetHost = null;
        String localHost = (new Host()).getHostname().trim();
        String truststore = Properties.getInstance().trustStore;
        String truststorepassword = Properties.getInstance().trustStorePassword;
        SSLSocket targetSocket = null;

        for (String host : hostsInTFA) {
            try {

                String remoteRequest = localHost + ":stopSecureTFAThread:";
                targetHost = host;
                if (!targetHost.equalsIgnoreCase(localHost)) {
                    Output.printTrace("remoterequest : " + remoteRequest, 3);
                    Output.printTrace("Making Socket connection to :" + targetHost, 3);
                    targetSocket = SocketManager.getSecureSocketConnection(targetHost, Global.getSocketPort(), truststore, truststorepassword);
                    if (targetSocket != null) {
                        out = new PrintWriter(targetSocket.getOutputStream(), true);
                        out.println(remoteRequest);
                        out.close();
                        if (!targetSocket.isClosed()) {
                            targetSocket.close();
                        }
                    } else {
                        Output.printTrace("Failed to notify Host : " + host + " to stop SecureTFA thread", 1);
                    }
                }
            }

            catch (UnknownHostException e) {
                Output.printTrace("Failed to notify Host : " + host + " to stop SecureTFA thread " + e.getMessage(), 1);
                e.printStackTrace();
            }

            catch (IOException e) {
                Output.printTrace("Failed to notify Host : " + host + " to stop SecureTFA thread " + e.getMessage(), 1);
                e.printStackTrace();
            }

            catch (Exception e) {
                Output.printTrace("Failed to notify Host : " + host + " to stop SecureTFA thread " + e.getMessage(), 1);
                e.printStackTrace();
            }
        }
    }

}
