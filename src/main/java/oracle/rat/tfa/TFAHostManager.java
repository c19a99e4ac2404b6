/*
 * Maintains this node's table of TFAHost records in a Berkeley DB JE entity store and keeps it
 * consistent with peer nodes over SSL sockets. Each request is one text line of the form
 * "<localhost>:<command>[:args]", and replies are read line by line until a terminator such as
 * DONE or SUCCESS. Adding a host first checks that both nodes use the same run mode, then copies
 * the remote host list and pushes hostsync lines to every peer. Removing a host deletes its
 * record, appends its name to the removed-hosts file and notifies the other nodes. Startup
 * routines reconcile the table against what peers report and pick Global.master_node, while the
 * port map returned by Global.getPortMapping is kept in step and persisted through
 * Properties.writePortMappingToFile.
 */
package oracle.rat.tfa;

import com.sleepycat.je.CursorConfig;
import com.sleepycat.je.Transaction;
import com.sleepycat.persist.EntityCursor;
import com.sleepycat.persist.EntityStore;
import com.sleepycat.persist.PrimaryIndex;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLSocket;

import oracle.rat.tfa.analysis.Globals.Global;
import oracle.rat.tfa.db.DataAccessor.TFAHostDA;
import oracle.rat.tfa.entity.Host;
import oracle.rat.tfa.entity.TFAHost;
import oracle.rat.tfa.singletons.DbManager;
import oracle.rat.tfa.util.LogFile;
import oracle.rat.tfa.util.Output;
import oracle.rat.tfa.util.Properties;
import oracle.rat.tfa.util.SocketManager;

/**
 * Has only static methods and no fields; shared state is the DbManager entity store, the Global
 * port map and master node, and the files written through Properties. Properties must already be
 * initialized (main does this with the setup file path) before any method reads
 * Properties.trustStore, TFARunMode or removedHostsFile.
 */
public class TFAHostManager
{
    /*
     * Just add the host to the TFA Host table but do not attempt to connect to
     * the host
     */
    public static void addHostOnly(String host, String username, String password, String tfaHomeDir)
    {
        Output.printTrace("Inside addHostOnly : " + host, 3);

        // The whole argument is used as the name unless it has the "host:port" form.
        String hostName = host;

        // Updating portMapping
        if (host.contains(":"))
        {
            // Example: "nodeA:5000" gives hostName "nodeA" and remotePort "5000". Only the first
            // two colon-separated parts are used, so any later parts are ignored.
            hostName = host.split(":")[0];
            String remotePort = host.split(":")[1];

            Map<String, Integer> portMapping = Global.getPortMapping();
            // A non-numeric port throws NumberFormatException, which is not caught here, so
            // nothing is stored in the map or the table.
            Integer port = new Integer(remotePort);
            portMapping.put(hostName, port.intValue());

            Output.printTrace("After updating port mapping in node : " + Global.getPortMapping(), 3);

            // Write the updated port mapping in file
            Properties.getInstance();
            // The map that was just updated is written out whole, so the file reflects every
            // mapping currently held, not only the new one.
            Properties.writePortMappingToFile(portMapping);
        }

        // The record key is the trimmed name without the port. No connection is attempted, so the
        // credentials and home directory are stored exactly as given.
        TFAHost tfaHost = new TFAHost(hostName.trim(), username, password, tfaHomeDir);
        DbManager.getInstance().getDbPut().storeTFAHostEntity(tfaHost);

        Output.printTrace("Successfully added host : " + host, 3);
    }

    /**
     * Pushes this node's full host list to every peer. For each non-local record it opens a
     * connection and sends one hostsync line per known host that has a port mapping, waiting for
     * SUCCESS after each line. Unreachable peers are skipped, but an IOException from any peer
     * ends the whole loop.
     */
    private static void syncHosts()
    {
        SSLSocket socket = null;
        PrintWriter out = null;
        BufferedReader in = null;
        String fromServer;
        Host host_t = new Host();
        // Host names are compared case-insensitively after trimming, both here and in the other
        // loops of this class.
        String localhost = host_t.getHostname().trim();
        EntityCursor<TFAHost> cursor = null;
        String hostname = null;
        CursorConfig cursorConfig = new CursorConfig();
        // Read-uncommitted cursors take no read locks and can see records stored just before, such
        // as the ones addHost writes right before it calls this method.
        cursorConfig.setReadUncommitted(true);
        try
        {
            // Get a cursor on TFAHost planned node
            PrimaryIndex<String, TFAHost> planned_nodes = DbManager.getInstance().getAllEntities(TFAHost.class);
            // A null transaction opens the cursor outside any explicit transaction. This outer
            // cursor chooses which peers to contact.
            cursor = planned_nodes.entities(null, cursorConfig);

            for (TFAHost tfaHost : cursor)
            {
                hostname = tfaHost.getHostname().trim();

                Output.printTrace("I AM : " + localhost + " & TFAHOST is : " + hostname, 3);
                // Skip the local host
                if (!hostname.equalsIgnoreCase(localhost))
                {
                    Output.printTrace("Making Socket connection to :" + hostname, 3);

                    Properties.getInstance();
                    String trustStore = Properties.trustStore;
                    Properties.getInstance();
                    String trustStorePassword = Properties.trustStorePassword;

                    // Create Socket connection
                    socket = SocketManager.getSecureSocketConnection(hostname.trim(), Global.getSocketPort(), trustStore, trustStorePassword);
                    // A null socket means the connection could not be made, so only this peer is
                    // skipped.
                    if (socket == null)
                    {
                        Output.printTrace("Connection refused!" + hostname, 3);
                        continue;
                    }

                    // Autoflush is on, so each println is sent at once and the peer can answer
                    // before the next line is written.
                    out = new PrintWriter(socket.getOutputStream(), true);
                    in = new BufferedReader(new InputStreamReader(socket.getInputStream()));

                    // A second cursor over the same index is opened for each peer, so each peer is
                    // sent every record, including its own name and the local host, provided that
                    // name has a port.
                    EntityCursor<TFAHost> cursor1 = planned_nodes.entities(null, cursorConfig);
                    for (TFAHost tfaHost1 : cursor1)
                    {
                        // Send a "hostsync" command for each known host over the socket
                        Output.printTrace("Sending Add for Sync Host : " + tfaHost1.getHostname(), 3);
                        String currenthost = tfaHost1.getHostname().trim();

                        // Update port number only if it exists in portMapping
                        Map<String,Integer> portMapping = Global.getPortMapping();
                        Integer port = portMapping.get(currenthost);
                        // Hosts without a port mapping are never announced, because the hostsync
                        // line needs a port.
                        if (port == null)
                            continue;

                        // Example: local node nodeA announcing nodeB on port 5000 sends
                        // "nodeA:hostsync:nodeB:5000".
                        out.println(localhost + ":hostsync:" + currenthost + ":" + port.toString());
                        Output.printTrace("Sending Add for Sync Host : " + tfaHost1.getHostname() + " with port : " + port.toString(),
                                      3);

                        // receive (most of) the response
                        while ((fromServer = in.readLine()) != null)
                        {
                            // Lines are consumed until one equals SUCCESS, ignoring case. If the
                            // peer closes first, readLine returns null, and every later host for
                            // this peer then reads null immediately.
                            Output.printTrace("Received from socket inputStream : " + fromServer, 3);
                            if (fromServer.equalsIgnoreCase("SUCCESS"))
                                break;
                        }
                    }

                    // cursor1 is closed only on the normal path; an exception inside the inner
                    // loop skips these closes.
                    cursor1.close();

                    if (in != null)
                        in.close();
                    Output.printTrace("DONE receiving from socket inputStream. Closing it now...", 3);

                    // Closing the reader usually closes the socket stream already; the isClosed
                    // check avoids relying on that.
                    if (!socket.isClosed())
                        socket.close();
                }
                else
                {
                    Output.printTrace("Not sending Add to myself - I am : " + tfaHost.getHostname(), 3);
                }
            }

        }
        catch (UnknownHostException e)
        {
            // UnknownHostException is a subclass of IOException, so it must be caught first;
            // either catch ends the scan of all remaining peers.
            Output.printTrace("Don't know about host: " + hostname, 1);
        }
        catch (IOException e)
        {
            Output.printTrace("Couldn't get I/O for the connection to Host : " + hostname, 1);
            e.printStackTrace();
        }
        finally
        {
            try
            {
                // The outer cursor is closed on every path, and any exception from close is
                // swallowed.
                cursor.close();
            }
            catch (Exception e)
            {
            }
            ;
        }

    }
    /**
     * Connects to the given host, checks that its run mode equals the local one, stores every host
     * it lists, learns missing ports, and then runs syncHosts. Returns "SUCCESS", a run-mode
     * mismatch message, a connection failure message, or the default failure text when I/O fails.
     * A NumberFormatException from a bad remote port is not caught and leaves the method.
     */
    public static String addHost(String host, String username, String password, String tfaHomeDir)
    {
        String retString; // return string
        SSLSocket socket = null;
        PrintWriter out = null;
        BufferedReader in = null;
        String fromServer;
        Host host_t = new Host();
        String localhost = host_t.getHostname();

        host = host.trim();
        TFAHost tfaHost = new TFAHost(host, username, password, tfaHomeDir);

        // The local mode is upper-cased but the remote value is compared as received, so the
        // remote must send it in upper case to match.
        String TFARunMode = Properties.TFARunMode.toUpperCase();
        // This default is returned whenever one of the catch blocks below runs.
        retString = "FAILED TO ADD HOST";
        try
        {
            Properties.getInstance();
            String trustStore = Properties.trustStore;
            Properties.getInstance();
            String trustStorePassword = Properties.trustStorePassword;

            Output.printTrace("Making a socket connection to : " + host, 3);

            // Create Socket connection
            socket = SocketManager.getSecureSocketConnection(host, Global.getSocketPort(), trustStore, trustStorePassword);
            // The connection uses the global socket port, not a per-host mapping, even though a
            // port map exists.
            if (socket == null)
            {
                Output.printTrace("Failed to get secure socket connection to : " + host, 3);
                return ("FAILED TO CONNECT SECURELY TO " + host);
            }

            out = new PrintWriter(socket.getOutputStream(), true);
            in = new BufferedReader(new InputStreamReader(socket.getInputStream()));

            // Check for TFA_RUN_MODE on remote node
            String remoteTFARunMode = "COLLECTOR"; // Default is collector mode
            // If the peer never sends a TFA_RUN_MODE line before DONE, the local default of
            // COLLECTOR is used for the comparison.
            out.println(localhost + ":getTFARunMode");

            // receive (most of) the response
            while ((fromServer = in.readLine()) != null)
            {
                if (fromServer.contains("TFA_RUN_MODE"))
                {
                    // The mode is the text after the last colon; for a line "a:b:COLLECTOR" it is
                    // "COLLECTOR". If several such lines arrive, the last one wins.
                    remoteTFARunMode = fromServer.substring(fromServer.lastIndexOf(":") + 1);
                    continue;
                }

                if (fromServer.equals("DONE"))
                    break;
            }

            // Only when the modes are equal does the same connection go on to the printhosts
            // exchange; otherwise no record is stored.
            if (TFARunMode.equals(remoteTFARunMode))
            {
                out.flush();
                // The second request reuses the open socket, so the peer must accept several
                // request lines on one connection.
                out.println(localhost + ":printhosts");

                // receive (most of) the response
                while ((fromServer = in.readLine()) != null)
                {
                    // Only lines containing "Host Name" are treated as host entries; other lines
                    // are ignored until DONE.
                    if (fromServer.contains("Host Name"))
                    {
                        // Example: "Host Name : nodeB" becomes " nodeB", which is trimmed to
                        // "nodeB" below.
                        fromServer = fromServer.substring(fromServer.lastIndexOf(":") + 1);
                        Output.printTrace("Host to Add" + fromServer, 3);

                        String hostName = fromServer.trim();

                        // Store the host with placeholder credentials
                        tfaHost = new TFAHost(fromServer.trim(), "blah", "blah", "/bah");
                        // Every listed name is stored, including the remote node itself and
                        // possibly the local node.
                        DbManager.getInstance().getDbPut().storeTFAHostEntity(tfaHost);

                        // Get the portNumber from remote node if not present
                        if (!Global.getPortMapping().containsKey(hostName))
                        {
                            // When no port can be found, the host stays in the table without a
                            // mapping, so syncHosts will not announce it.
                            String remotePort = SocketManager.getTFAPort(hostName);
                            if (remotePort == null)
                            {
                                Output.printTrace("Could not determine the port on which TFA is running on node " + hostName, 3);
                            }
                            else
                            {
                                Output.printTrace("Port on which TFA is listening in node " + hostName + " : " + remotePort, 3);
                                Map<String, Integer> portMapping = Global.getPortMapping();
                                // Integer.valueOf throws NumberFormatException on a non-numeric
                                // reply, and the catch blocks below do not handle it.
                                Integer port = Integer.valueOf(remotePort);
                                portMapping.put(hostName, port.intValue());
                                Properties.getInstance();
                                // The whole port map is persisted each time a new port is learned.
                                Properties.writePortMappingToFile(portMapping);

                                Output.printTrace("After determining remotePort, portMapping in Global : " + Global.getPortMapping(),
                                                  3);
                            }
                        }
                    }

                    // DONE is matched exactly and case-sensitively, and it is checked after the
                    // host-line handling.
                    if (fromServer.contentEquals("DONE"))
                    {
                        Output.printTrace("Received Done for printhosts request", 3);
                        break;
                    }
                }

                // The socket is closed before syncHosts opens its own connections to every peer,
                // including this one.
                if (!socket.isClosed())
                    socket.close();

                // Call method to sync hosts on all nodes
                syncHosts();

                // SUCCESS does not reflect syncHosts, because that method logs its own failures
                // and returns nothing.
                retString = "SUCCESS";
            } // end of if remote TFARun Mode is similar to local TFARun Mode
            else
            {
                retString = "FAILED - TFA Should run in same mode in both the nodes";
            }
        }
        catch (UnknownHostException e)
        {
            Output.printTrace("Don't know about host:" + host, 1);
        }
        catch (IOException e)
        {
            Output.printTrace("Couldn't get I/O for the connection to: " + host, 1);
            e.printStackTrace();
        }

        return retString;
    }

    /**
     * Removes one host from the local table. removeFromNode decides the role: when it equals the
     * local name, this node starts the removal by telling the removed node first, deleting the
     * record, then telling every remaining peer. Otherwise only the local delete and the file
     * append happen. Returns SUCCESS only when the delete finds a record.
     */
    public static String removeHost(String hostName, String removeFromNode)
    {
        // Create file with last removed hostname ,if it is not created
        File removeHostFile = new File(Properties.removedHostsFile);
        // The removed-hosts file is created up front so it exists even when no deletion happens;
        // creation failure is only logged.
        if (!removeHostFile.exists())
        {
            try
            {
                removeHostFile.createNewFile();
            }
            catch (IOException e)
            {
                Output.printTrace("Error in creating " + Properties.removedHostsFile, 3);
            }
        }
        
        // A trailing port is dropped, for example "nodeB:5000" becomes "nodeB".
        hostName = hostName.split(":")[0].trim();
        Output.printTrace("hostname to remove : " + hostName, 3);

        Host host_t = new Host();
        String localhost = host_t.getHostname().trim();
        String retString = "FAILED TO REMOVE HOST";

        String hostname = hostName.trim();

        try
        {
            Output.printTrace("Trying to update remote node " + hostname, 3);

            // Notify the removed node too
            if (removeFromNode.equalsIgnoreCase(localhost))
            {
                // The removed node is told to update its host list before the record is deleted
                // here.
                updateRemovedNode(hostname);
            }

            EntityStore myEntityStore = DbManager.getInstance().getEntityStore();
            TFAHostDA da = new TFAHostDA(myEntityStore);

            Output.printTrace("Removing Host: " + hostname, 3);

            // Deletion is by exact primary key, so a name differing only in case from the stored
            // key is not found and returns false.
            if (da.pIdx.delete(hostname))
            {
                Output.printTrace("Host: " + hostname + " deleted", 3);
                retString = "SUCCESS";

                // Remove the host from other nodes too
                if (removeFromNode.equalsIgnoreCase(localhost))
                {
                    // This runs after the delete, so the cursor in removeFromOtherNodes no longer
                    // includes the removed node.
                    removeFromOtherNodes(hostname);
                }
                // The file is opened in append mode and one name is written per line, so removing
                // the same host twice records it twice.
                BufferedWriter bw = new BufferedWriter(new FileWriter(removeHostFile,true));
                bw.write(hostname + "\n");
                bw.close();
                
            }
            else
            {
                Output.printTrace("Host: " + hostname + " *NOT* deleted", 3);
            }

        }
        catch (Exception e)
        {

            // retString is already SUCCESS once the delete succeeds, so a later failure in
            // notifying peers or writing the file is printed but still reported as SUCCESS. The
            // port map is not changed by this method.
            e.printStackTrace();
        }

        return retString;
    }

    /**
     * Prints every record at trace level 3. The password is never printed, only whether it is
     * null, so an empty string counts as supplied.
     */
    public static void dumpHosts()
    {
        EntityCursor<TFAHost> cursor = null;

        try
        {
            cursor = DbManager.getInstance().getAllEntities(TFAHost.class).entities();

            for (TFAHost tfaHost : cursor)
            {
                Output.printTrace("Host: " + tfaHost.getUsername() + "@" + tfaHost.getHostname(), 3);
                Output.printTrace("  --> TFA Home: " + tfaHost.getTfaHomeDir(), 3);

                if (tfaHost.getPassword() == null)
                {
                    Output.printTrace("  --> password *NOT* supplied", 3);
                }
                else
                {
                    Output.printTrace("  --> password supplied", 3);
                }
            }
        }
        finally
        {
            try
            {
                // If opening the cursor fails, cursor is still null here; the resulting exception
                // is swallowed by the empty catch.
                cursor.close();
            }
            catch (Exception e)
            {
            }
            ;
        }
    }

    /**
     * Command-line entry point. Expects: setup properties path, flag (-a add, -r remove, -l list),
     * host, username, password and TFA home. All six are required even for -l and -r, where the
     * extra values are not used.
     */
    public static void main(String[] args)
    {
        String action_flag;
        String host, username, password, tfaHomeDir;
        String runningFromHost = null;

        // The length check must come before indexing args, otherwise a short argument list would
        // throw ArrayIndexOutOfBoundsException.
        if (args.length < 6)
        {
            Output.printTrace("Not Enough Arguments", 1);
            System.exit(1);
        }

        String tfaSetupPropertyFilePath = args[0];
        action_flag = args[1];
        host = args[2];
        username = args[3];
        password = args[4];
        tfaHomeDir = args[5];

        Host host_t = new Host();
        runningFromHost = host_t.getHostname().trim();

        // Properties is initialized from the given file before addHost or removeHost read its
        // static fields.
        Properties.getInstance(tfaSetupPropertyFilePath);
        Output.printTrace("Flag: *" + action_flag + "*", 3);

        // Check for mandatory command line params
        if (!(action_flag.equals("-a") || action_flag.equals("-r") || action_flag.equals("-l")))
        {
            // An unknown flag exits with status 1 before any table access.
            Output.printTrace("you forgot the -a <add> or -r <remove> flag", 1);
            System.exit(1);
        }

        if (action_flag.equals("-a")) // add a host
        {
            // The status string from addHost is discarded; the table dump that follows shows the
            // outcome.
            addHost(host, username, password, tfaHomeDir);

            dumpHosts();
        }
        else if (action_flag.equals("-l"))
        { // dump hosts table
            dumpHosts();
        }
        else if (action_flag.equals("-r")) // remove a host
        {
            // Passing the local name as removeFromNode makes this node start the removal and
            // notify the other nodes.
            removeHost(host, runningFromHost);
        }

    }

    // Register host - invoked during discovery by client
    public static void registerHost(Host hostRecord, String homeDir)
    {
        // Check if entry already exist ,then if not already in table then
        // insert
        if (DbManager.getInstance().getDbGet().lookupHost(hostRecord.getHostname().trim()) == null)
        {
            // Create tfa host object
            TFAHost tfaHost = new TFAHost(hostRecord.getHostname().trim(), "", "", homeDir);
            // Save Host entry in DB
            DbManager.getInstance().getDbPut().storeTFAHostEntity(tfaHost);
        }
    }

    // Remove removed nodes from database
    public static String updateHost()
    {
        // Create file with last removed host ,if it is not created
        File removeHostFile = new File(Properties.removedHostsFile);
        // updateHost deletes every record except the local node's, removes each deleted name from
        // the port map and appends it to the removed-hosts file. It always returns "DONE", even
        // when deletes fail or an exception stops the loop.
        if (!removeHostFile.exists())
        {
            try
            {
                removeHostFile.createNewFile();
            }
            catch (IOException e)
            {
                Output.printTrace("Error in creating " + Properties.removedHostsFile, 3);
            }
        }

        String retString = "DONE";
        Host host_t = new Host();
        String localhost = host_t.getHostname().trim();
        EntityCursor<TFAHost> cursor = null;
        String hostname = null;
        CursorConfig cursorConfig = new CursorConfig();
        // Read-uncommitted lets the scan continue while records are deleted through a separate
        // index handle.
        cursorConfig.setReadUncommitted(true);
        try
        {
            cursor = DbManager.getInstance().getAllEntities(TFAHost.class).entities(null, cursorConfig);
            Output.printTrace("Trying to remove all nodes from " + localhost, 3);

            for (TFAHost tfaHost : cursor)
            {
                hostname = tfaHost.getHostname().trim();

                Output.printTrace("I AM : " + localhost + " & TFAHOST is : " + hostname, 3);
                // Keep the local host, remove all others
                if (!(hostname.equalsIgnoreCase(localhost)))
                {
                    // Remove entry from DB
                    EntityStore myEntityStore = DbManager.getInstance().getEntityStore();
                    // A new data accessor over the same entity store is built for each delete;
                    // only its primary index pIdx is used.
                    TFAHostDA da = new TFAHostDA(myEntityStore);

                    Output.printTrace("Removing Host: " + hostname, 3);

                    // delete returns false when no record has that exact key; then the port map
                    // and file are left unchanged.
                    if (da.pIdx.delete(hostname))
                    {
                        // Remove from portMapping
                        Map<String,Integer> portMapping = Global.getPortMapping();
                        // Removing an absent key from the map is a no-op.
                        portMapping.remove(hostname);
                        // The map is stored back explicitly, so the change holds whether or not
                        // getPortMapping returns the live map.
                        Global.setPortMapping(portMapping);

                        // write it to the file
                        Properties.getInstance();
                        // The port file is rewritten after each deletion, so an exception partway
                        // through still leaves earlier removals persisted.
                        Properties.writePortMappingToFile(portMapping);
                        BufferedWriter bw = new BufferedWriter(new FileWriter(removeHostFile,true));
                        bw.write(hostname + "\n");
                        bw.close();
                    }
                    else
                    {
                        Output.printTrace("Could not remove " + hostname, 3);
                    }

                }
                else
                {
                    Output.printTrace("Not removing myself - I am : " + tfaHost.getHostname(), 3);
                }
            }
        }
        catch (Exception e)
        {
            // Any exception, including a failed file write, ends the scan; the hosts not yet
            // visited stay in the table.
            e.printStackTrace();
        }
        finally
        {
            try
            {
                cursor.close();
            }
            catch (Exception e)
            {
            }
            ;
        }

        return retString;
    }

    // Send remove notification to other nodes
    public static void removeFromOtherNodes(String removedNode)
    {
        // removeFromOtherNodes sends "<localhost>:removehost:<removedNode>" to every reachable
        // non-local node and does not wait for a reply. Unreachable nodes are skipped, but an
        // IOException ends the loop for the rest.
        SSLSocket socket = null;
        PrintWriter out = null;
        Host host_t = new Host();
        String localhost = host_t.getHostname().trim();
        EntityCursor<TFAHost> cursor = null;
        String hostname = null;
        CursorConfig cursorConfig = new CursorConfig();
        cursorConfig.setReadUncommitted(true);
        try
        {
            // Get a cursor on TFAHost planned node
            cursor = DbManager.getInstance().getAllEntities(TFAHost.class).entities(null, cursorConfig);

            for (TFAHost tfaHost : cursor)
            {
                hostname = tfaHost.getHostname().trim();

                Output.printTrace("I AM : " + localhost + " & TFAHOST is : " + hostname, 3);
                // Skip the local host
                if (!(hostname.equalsIgnoreCase(localhost)))
                {
                    Output.printTrace("Making Socket connection to :" + hostname, 3);

                    Properties.getInstance();
                    String trustStore = Properties.trustStore;
                    Properties.getInstance();
                    String trustStorePassword = Properties.trustStorePassword;

                    // Create Socket connection
                    socket = SocketManager.getSecureSocketConnection(hostname.trim(), Global.getSocketPort(), trustStore, trustStorePassword);

                    // Skipping here leaves that node with the removed host still listed.
                    if (socket == null)
                    {
                        Output.printTrace("Unable to connect to " + hostname, 3);
                        continue;
                    }

                    out = new PrintWriter(socket.getOutputStream(), true);
                    // This is a single one-way line; the sender never learns whether the peer
                    // acted on it.
                    out.println(localhost + ":removehost:" + removedNode);

                    if (!socket.isClosed())
                        socket.close();

                }
                else
                {
                    Output.printTrace("Not sending Remove to myself - I am : " + tfaHost.getHostname(), 3);
                }
            }

        }
        catch (UnknownHostException e)
        {
            Output.printTrace("Don't know about host: " + hostname, 1);
        }
        catch (IOException e)
        {
            Output.printTrace("Couldn't get I/O for the connection to Host : " + hostname, 1);
            e.printStackTrace();
        }
        finally
        {
            try
            {
                cursor.close();
            }
            catch (Exception e)
            {
            }
            ;
        }

    }

    // Ask the given remote node to update its host list
    public static void updateRemovedNode(String currenthost)
    {
        // updateRemovedNode sends the single line "<localhost>:updatehost" to the named node and
        // closes the connection without reading a reply.
        SSLSocket socket = null;
        PrintWriter out = null;
        Host host_t = new Host();
        String localhost = host_t.getHostname().trim();

        try
        {
            Output.printTrace("Making Socket connection to :" + currenthost, 3);

            Properties.getInstance();
            String trustStore = Properties.trustStore;
            Properties.getInstance();
            String trustStorePassword = Properties.trustStorePassword;

            // Create Socket connection
            socket = SocketManager.getSecureSocketConnection(currenthost.trim(), Global.getSocketPort(), trustStore, trustStorePassword);
            if (socket == null)
            {
                // Could not update remote node
                Output.print("Cannot update the host list in " + currenthost);
                // The failure is shown with Output.print rather than as a trace, so it is always
                // visible; the caller still goes on to delete the host.
                return;
            }

            out = new PrintWriter(socket.getOutputStream(), true);
            out.println(localhost + ":updatehost");

            if (!socket.isClosed())
                socket.close();

        }
        catch (UnknownHostException e)
        {
            Output.printTrace("Don't know about host: " + currenthost, 1);
        }
        catch (IOException e)
        {
            Output.printTrace("Couldn't get I/O for the connection to Host : " + currenthost, 1);
            e.printStackTrace();
        }
    }

    /*
     * This method is called whenever a tfactl process starts - it will check if it had been removed based on entries in other remote nodes
     * (if any) - if removed it updates itself accordingly
     */
    public static void isLocalNodeRemovedFromTFA()
    {
        // Sends "<localhost>:checkremovedhost:<localhost>" to every reachable peer. When a peer
        // answers REMOVED, the record deleted is that peer's own name held in hostname, together
        // with its port mapping, and the name is appended to the removed-hosts file. The local
        // node's own record is never touched here.
        SSLSocket socket = null;
        BufferedReader in = null;
        String fromServer;
        Host host_t = new Host();
        String localhost = host_t.getHostname().trim();
        Transaction txn = null;
        String hostname = null;

        // Create file with last removed host ,if it is not created
        File removeHostFile = new File(Properties.removedHostsFile);
        if (!removeHostFile.exists())
        {
            try
            {
                removeHostFile.createNewFile();
            }
            catch (IOException e)
            {
                Output.printTrace("Error in creating " + Properties.removedHostsFile, 3);
            }
        }

        try
        {
            // The cursor runs inside this explicit transaction. It is committed in the finally
            // block unless an unexpected exception aborted it and set txn to null.
            txn = DbManager.getInstance().getEnvironment().beginTransaction(null, null);
            CursorConfig cursorConfig = new CursorConfig();
            cursorConfig.setReadUncommitted(true);
            // Get a cursor on TFAHost planned node
            EntityCursor<TFAHost> cursor = DbManager.getInstance().getAllEntities(TFAHost.class).entities(txn, cursorConfig);
            try
            {
                for (TFAHost tfaHost : cursor)
                {
                    hostname = tfaHost.getHostname();
                    Output.printTrace("I AM : " + localhost + " & TFAHOST is : " + hostname, 3);

                    // Skip the local host
                    if (!(hostname.trim().equalsIgnoreCase(localhost)))
                    {
                        Output.printTrace("Making Socket connection to :" + hostname, 3);

                        Properties.getInstance();
                        String trustStore = Properties.trustStore;
                        Properties.getInstance();
                        String trustStorePassword = Properties.trustStorePassword;

                        // Create Socket connection
                        socket = SocketManager.getSecureSocketConnection(hostname.trim(), Global.getSocketPort(), trustStore, trustStorePassword);

                        // Unreachable peers are skipped silently, so they can neither confirm nor
                        // deny the removal.
                        if (socket == null)
                        {
                            // Cannot connect to the remote node
                            continue;
                        }

                        // Send "checkremovedhost" command to remote nodes - to check whether local node is removed
                        PrintWriter out = new PrintWriter(socket.getOutputStream(), true);
                        out.println(localhost + ":checkremovedhost:" + localhost);

                        // Listen to check if the local node has been removed.
                        in = new BufferedReader(new InputStreamReader(socket.getInputStream()));

                        // receive (most of) the response
                        while ((fromServer = in.readLine()) != null)
                        {
                            // Reading stops at DONE or end of stream; a REMOVED line may arrive
                            // before DONE and is handled as it comes.
                            if (fromServer.equals("DONE"))
                                break;

                            // Local node has been removed
                            if (fromServer.equals("REMOVED"))
                            {
                                // Remove entry from TFA database
                                EntityStore myEntityStore = DbManager.getInstance().getEntityStore();
                                TFAHostDA da = new TFAHostDA(myEntityStore);
                                Output.printTrace("Removing Host: " + hostname, 3);

                                // hostname is the untrimmed stored key, which is what the
                                // exact-key delete needs.
                                if (da.pIdx.delete(hostname))
                                {
                                    LogFile.writeLog(hostname + " is removed from TFA");
                                    // Remove from portMapping
                                    Map<String,Integer> portMapping = Global.getPortMapping();
                                    portMapping.remove(hostname);
                                    Global.setPortMapping(portMapping);

                                    // write it to the file
                                    Properties.getInstance();
                                    Properties.writePortMappingToFile(portMapping);

                                    // The name is appended to the removed-hosts file only when the
                                    // delete succeeds.
                                    BufferedWriter bw = new BufferedWriter(new FileWriter(removeHostFile,true));
                                    bw.write(hostname + "\n");
                                    bw.close();
                                }
                            }

                        }
                        in.close();

                        if (!socket.isClosed())
                            socket.close();

                    }
                    else
                    {
                        Output.printTrace("Not sending Remove to myself - I am : " + tfaHost.getHostname(), 3);
                    }
                }
            }

            catch (UnknownHostException e)
            {
                // I/O failures end the scan but are not treated as errors for the transaction, so
                // the finally block still commits.
                Output.printTrace("Don't know about host: " + hostname, 1);
            }
            catch (IOException e)
            {
                Output.printTrace("Couldn't get I/O for the connection to Host : " + hostname, 1);
                e.printStackTrace();
            }
            catch (Exception e)
            {
                // Any other exception closes the cursor and aborts. Setting txn to null stops the
                // finally block from committing an aborted transaction.
                if (cursor != null)
                {
                    cursor.close();
                }
                if (txn != null)
                {
                    // Oops, we've got a problem. Abort the transaction
                    txn.abort();
                    txn = null;
                }
            }
            finally
            {
                try
                {
                    // This may close the cursor a second time after the catch above; the exception
                    // from that is swallowed.
                    cursor.close();
                }
                catch (Exception e)
                {
                }
                ;
                if (txn != null)
                {
                    txn.commit();
                }
            }
        }
        catch (Exception e)
        {
            // This outer catch handles failures in beginTransaction or in opening the cursor, as
            // well as anything thrown by the commit.
            Output.printTrace("Caught Exception in synchosts after restart", 1);
        }

    }

    // Synch cluster nodes during startup
    public static void syncHostsOnTFAStart()
    {
        // syncHostsOnTFAStart compares this node's table with each reachable peer's printhosts
        // list. Changes are only collected during the cursor scan and applied after it, so the
        // table is not changed while it is being iterated.
        BufferedReader in = null;
        String fromServer;
        Host host_t = new Host();
        String localhost = host_t.getHostname().trim();
        Transaction txn = null;
        String hostname = null;

        try
        {
            txn = DbManager.getInstance().getEnvironment().beginTransaction(null, null);

            CursorConfig cursorConfig = new CursorConfig();
            cursorConfig.setReadUncommitted(true);
            // Get a cursor on TFAHost planned node
            EntityCursor<TFAHost> cursor = DbManager.getInstance().getAllEntities(TFAHost.class).entities(txn, cursorConfig);
            // These lists are filled across all peers, so a name can appear more than once. A
            // second addHost repeats the network exchange, and a second delete finds nothing and
            // returns false.
            List<String> HostsRemove = new ArrayList<String>();
            List<String> HostsAdd = new ArrayList<String>();

            try
            {
                for (TFAHost tfaHost : cursor)
                {
                    // A fresh list is used for each peer, so one peer's answer never mixes with
                    // another's.
                    List<String> hosts = new ArrayList<String>();
                    hostname = tfaHost.getHostname();
                    Output.printTrace("I AM : " + localhost + " & TFAHOST is : " + hostname, 3);

                    // Skip the local host
                    if ((hostname.trim().equalsIgnoreCase(localhost)))
                    {
                        // The local record is skipped before any connection is made.
                        continue;
                    }
                    Output.printTrace("Making Socket connection to :" + hostname, 3);

                    Properties.getInstance();
                    String trustStore = Properties.trustStore;
                    Properties.getInstance();
                    String trustStorePassword = Properties.trustStorePassword;

                    // Create Socket connection
                    SSLSocket socket = SocketManager.getSecureSocketConnection(hostname.trim(), Global.getSocketPort(),
                                                                               trustStore, trustStorePassword);

                    // Unreachable peers add nothing to either list, so they are neither added nor
                    // removed.
                    if (socket == null)
                    {
                        // Remote node cannot be connected ,check next node
                        continue;
                    }
                    // Check if the remote node has localhost as a part of cluster

                    // Send "printhosts" command to the remote node to get its host list
                    PrintWriter out = new PrintWriter(socket.getOutputStream(), true);
                    out.println(localhost + ":printhosts");

                    // Read the remote node's host list
                    in = new BufferedReader(new InputStreamReader(socket.getInputStream()));

                    // receive (most of) the response
                    while ((fromServer = in.readLine()) != null)
                    {
                        if (fromServer.equals("DONE"))
                            break;

                        // Lines without a colon are ignored. For other lines the second field
                        // becomes the host name; for example "Host Name : nodeB" gives "nodeB",
                        // and "a:b:c" gives "b".
                        if (fromServer.contains(":"))
                        {
                            String[] iterator = fromServer.split(":");
                            if (iterator.length> 1)
                            {
                                hosts.add(iterator[1].trim());
                            }
                        }
                    }
                    in.close();

                    if (!socket.isClosed())
                        socket.close();

                    // Get hosts from current node
                    List<String> nodesincurrent = TFAHost.getHostsInTFA();
                    // If the peer does not list this node, the peer itself is queued for removal
                    // from the local table. This check is an exact, case-sensitive match, unlike
                    // the case-insensitive skip of the local record above.
                    if (!hosts.contains(localhost))
                    {
                        HostsRemove.add(hostname);
                    }
                    else
                    { // Check if all hosts from remote are present in local
                        // Hosts the peer knows but the local table lacks are queued to be added.
                        for (String nodesinitem : hosts)
                        {
                            if (!nodesincurrent.contains(nodesinitem))
                                HostsAdd.add(nodesinitem);
                        }
                        // Only if current host contain the remote node, then check for removed hosts
                        for (String nodesinitem : nodesincurrent)
                        {
                            // Hosts the local table has but this peer lacks are queued for
                            // removal, which can include hosts another peer still lists.
                            if (!hosts.contains(nodesinitem))
                                HostsRemove.add(nodesinitem);
                        }
                    }

                }

                // Add the nodes to my database
                for (String nodesToAdd : HostsAdd)
                {
                    // Each added host goes through addHost, which reconnects, checks the run mode
                    // and runs syncHosts. Its status string is discarded.
                    Output.printTrace("Add Node " + nodesToAdd, 3);
                    // Add Host and set the port number for this host
                    addHost(nodesToAdd, "blah", "blah", "/blah");
                }

                for (String nodesToRemove : HostsRemove)
                {
                    EntityStore myEntityStore = DbManager.getInstance().getEntityStore();
                    TFAHostDA da = new TFAHostDA(myEntityStore);
                    Output.printTrace("Removing Host: " + nodesToRemove, 3);

                    // Unlike removeHost, these removals are not written to the removed-hosts file;
                    // only the port map and its file are updated.
                    if (da.pIdx.delete(nodesToRemove))
                    {
                        LogFile.writeLog(nodesToRemove + " is removed from TFA");
                        // Remove from portMapping
                        Map<String,Integer> portMapping = Global.getPortMapping();
                        portMapping.remove(nodesToRemove);
                        Global.setPortMapping(portMapping);

                        // write it to the file
                        Properties.getInstance();
                        Properties.writePortMappingToFile(portMapping);
                    }
                }
            }
            catch (UnknownHostException e)
            {
                Output.printTrace("Don't know about host: " + hostname, 1);
            }
            catch (IOException e)
            {
                Output.printTrace("Couldn't get I/O for the connection to Host : " + hostname, 1);
                e.printStackTrace();
            }
            catch (Exception e)
            {
                // Same pattern as in isLocalNodeRemovedFromTFA: an unexpected error aborts the
                // transaction, while I/O errors fall through to a commit.
                if (cursor != null)
                {
                    cursor.close();
                }
                if (txn != null)
                {
                    // Oops, we've got a problem. Abort the transaction
                    txn.abort();
                    txn = null;
                }
            }
            finally
            {
                try
                {
                    cursor.close();
                }
                catch (Exception e)
                {
                }
                ;
                if (txn != null)
                {
                    txn.commit();
                }
            }
        }
        catch (Exception e)
        {
            // This handles failures in beginTransaction, in opening the cursor, or in the final
            // commit.
            Output.printTrace("Caught Exception in synchosts after restart", 1);
        }

    }

    /**
     * Returns true when the local table has no record whose key exactly equals the argument. There
     * is no trimming or case folding, so " nodeB" or "NODEB" counts as removed when the stored key
     * is "nodeB".
     */
    public static boolean isRemoteNodeRemovedFromTFA(String nodeToBeChecked)
    {
        EntityStore myEntityStore = DbManager.getInstance().getEntityStore();
        TFAHostDA da = new TFAHostDA(myEntityStore);
        TFAHost ret = da.pIdx.get(nodeToBeChecked);

        // This node is no more part of TFA
        if (ret == null)
        {
            return true;
        }

        return false;
    }

    /*
     * Find out the Master host, only if current node is still part of TFA
     */
    public static void setMasterNode(boolean setMasterNode)
    {
        // setMasterNode sets Global.master_node by scanning records in primary-key order. With
        // false, the local host wins if it is reached before any reachable peer. Otherwise, the
        // first peer whose socket opens wins.
        Transaction txn = null;
        Host host_t = new Host();
        String localhost = host_t.getHostname().trim();
        String hostname = null;
        EntityCursor<TFAHost> cursor = null;

        try
        {
            txn = DbManager.getInstance().getEnvironment().beginTransaction(null, null);

            CursorConfig cursorConfig = new CursorConfig();
            // The transaction is only used for this read-only scan; it is committed in the finally
            // block unless an exception aborted it.
            cursorConfig.setReadUncommitted(true);
            // Get a cursor on TFAHost planned node
            cursor = DbManager.getInstance().getAllEntities(TFAHost.class).entities(txn, cursorConfig);

            try
            {
                for (TFAHost tfaHost : cursor)
                {
                    // hosts is created for each record but is not read in this method.
                    List<String> hosts = new ArrayList<String>();
                    hostname = tfaHost.getHostname();
                    Output.printTrace("I AM : " + localhost + " & TFAHOST is : " + hostname, 3);

                    // If the current host is present in this nodes TFA entry,then
                    // set the current node as master
                    if (!setMasterNode && (hostname.trim().equalsIgnoreCase(localhost)))
                    {
                        // The stored, untrimmed record name is used as the master value.
                        Global.master_node = hostname;
                        break;
                    }
                    // If master_node is not present in this node, then check if any
                    // node is up to act as master node
                    if (hostname.trim().equalsIgnoreCase(localhost))
                        continue;

                    // Try to connect to each node & then set them as a master node
                    Output.printTrace("Making Socket connection to :" + hostname, 3);

                    // Example: keys nodeA and nodeB with local nodeB and argument false; if nodeA
                    // accepts the connection, nodeA becomes master before nodeB is reached.
                    Properties.getInstance();
                    String trustStore = Properties.trustStore;
                    Properties.getInstance();
                    String trustStorePassword = Properties.trustStorePassword;

                    SSLSocket socket = SocketManager.getSecureSocketConnection(hostname.trim(), Global.getSocketPort(),
                                                                               trustStore, trustStorePassword);

                    // The connection is used only to test reachability; no request is sent on it.
                    if (socket == null)
                    {
                        // Remote node cannot be connected ,check next node
                        continue;
                    }
                    Global.master_node = hostname;
                    break;
                }
                // If no record qualifies, master_node keeps whatever value it had before this
                // call.
                Output.printTrace("Master node: " + Global.master_node, 1);
            }
            catch (Exception e)
            {
                if (cursor != null)
                {
                    cursor.close();
                }
                if (txn != null)
                {
                    // Oops, we've got a problem. Abort the transaction
                    txn.abort();
                    txn = null;
                }
            }
            finally
            {
                try
                {
                    cursor.close();
                }
                catch (Exception e)
                {
                }
                ;
                if (txn != null)
                {
                    txn.commit();
                }
            }
        }
        catch (Exception e)
        {
            Output.printTrace("Caught Exception in synchosts after restart", 1);
        }
        // Printed even when the scan failed, so it shows the value in effect after the call.
        Output.printTrace("Master node set is :" + Global.master_node, 1);
    }

}
