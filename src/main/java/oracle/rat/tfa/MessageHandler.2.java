package oracle.rat.tfa;

import com.sleepycat.je.CursorConfig;
import com.sleepycat.persist.EntityCursor;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import javax.net.ssl.SSLSocket;

import oracle.rat.tfa.analysis.Globals.Global;
import oracle.rat.tfa.entity.FileEntity;
import oracle.rat.tfa.entity.Host;
import oracle.rat.tfa.entity.TFAHost;
import oracle.rat.tfa.singletons.DbManager;
import oracle.rat.tfa.util.ConfigManager;
import oracle.rat.tfa.util.Output;
import oracle.rat.tfa.util.SocketManager;

public class MessageHandler implements Runnable {

    private void getProducerStatus(PrintWriter outWriter) {
        BufferedReader in = null;
        PrintWriter hostWriter = null;
        String hname = null;
        String mname = new Host().getHostname().trim();
        EntityCursor ec = null;
        String trustStore = oracle.rat.tfa.util.Properties.getInstance().trustStore;
        String trustStorePassword =
            oracle.rat.tfa.util.Properties.getInstance().trustStorePassword;
        CursorConfig cc = new CursorConfig();
        // Read-uncommitted lets the host walk run without waiting on locks held by concurrent
        // writers, at the cost of possibly seeing uncommitted host rows.
        cc.setReadUncommitted(true);

        try {
            ec = DbManager.getInstance().getAllEntities(TFAHost.class).entities(null, cc);
            // Request line sent to each peer: "<localhost>:getproducerstatus:", for example
            // "node1:getproducerstatus:".
            String outMessage = mname + ":getproducerstatus:";
            for (Object obj : ec) {
                TFAHost e = (TFAHost) obj;
                
                try {
                    hname = e.getHostname();
                    // The local host is skipped by name, compared without case, so it is never
                    // sent a request that would loop back to itself.
                    if (!hname.equalsIgnoreCase(mname)) {
                        Output.printTrace("Making Socket connection to :" + hname,
                            Integer.valueOf(3));
                        SSLSocket socket =
                            SocketManager.getSecureSocketConnection(hname.trim(),
                                                                    Global.getSocketPort(),
                                                                    trustStore,
                                                                    trustStorePassword);

                        // A null socket means no connection could be made; the host is reported in
                        // the same CheckFAIL!host!- form that the exception path uses.
                        if (socket == null) {
                            outWriter.println("CheckFAIL!" + hname +
                                              "!" +
                                              "-");
                            continue;
                        } else {
                            hostWriter =
                                    new PrintWriter(socket.getOutputStream(), true);
                            hostWriter.println(outMessage);
                            in =
                                    new BufferedReader(new InputStreamReader(socket.getInputStream()));
                            String line = null;
                            while ((line = in.readLine()) != null) {

                                outWriter.println(line);
                            }
                            in.close();
                            if (!socket.isClosed()) {
                                socket.close();
                            }
                        }
                    }
                } catch (Exception crD) {
                    outWriter.println("FailedToGetStatus!"+hname);
                    Output.printTrace("getProducerStatus: " + "Exception in connecting to host: " + hname,
                                      Integer.valueOf(1));
                }
            }

        } catch (Exception inE) {
            Output.print("MessageHandler : Exception in getProducerStatus: " +
                         inE.getMessage());
        } finally {
            try {
                // When the cursor was never opened, ec is null and the NullPointerException is
                // swallowed here along with any close failure.
                ec.close();
            } catch (Exception crD) {
            }
        }
    }
    
    private void checkTFAMainInAllNodes(PrintWriter outWriter) {
        BufferedReader in = null;
        PrintWriter out = null;
        String hname = null;
        String mname = new Host().getHostname().trim();
        EntityCursor ec = null;
        String trustStore = oracle.rat.tfa.util.Properties.getInstance().trustStore;
        String trustStorePassword =
            oracle.rat.tfa.util.Properties.getInstance().trustStorePassword;
        CursorConfig cc = new CursorConfig();
        cc.setReadUncommitted(true);

        try {
            ec = DbManager.getInstance().getAllEntities(TFAHost.class).entities(null,cc);
            // Request line sent to each peer: "<localhost>:checkTFAStatus:".
            String outMessage = mname + ":checkTFAStatus:";
            for (Object obj : ec) {
                TFAHost e = (TFAHost) obj;

                try {
                    hname = e.getHostname();
                    if (!hname.equalsIgnoreCase(mname)) {
                        Output.printTrace("Making Socket connection to :" +
                                          hname, Integer.valueOf(3));
                        SSLSocket socket =
                            SocketManager.getSecureSocketConnection(hname.trim(),
                                                                    Global.getSocketPort(),
                                                                    trustStore,
                                                                    trustStorePassword);

                        if (socket == null) {
                            outWriter.println("CheckFAIL!" + hname +
                                              "!" +
                                              "-");
                            continue;
                        } else {
                            out =
                                    new PrintWriter(socket.getOutputStream(), true);
                            out.println(outMessage);
                            in =
                                    new BufferedReader(new InputStreamReader(socket.getInputStream()));
                            String line = null;
                            while ((line = in.readLine()) != null) {
                                // Unlike the dump methods, this loop does not stop on "DONE"; the
                                // peer's closing of the connection is the only terminator.
                                outWriter.println(line);
                            }
                            in.close();
                            if (!socket.isClosed()) {
                                socket.close();
                            }
                        }
                    }
                } catch (UnknownHostException crD) {
                    outWriter.println("CheckFAIL!" + hname + "!" + 
                                      "-");
                    Output.printTrace("checkTFAMainInAllNodes: " + "Don't know about host: " +
                                      hname, Integer.valueOf(1));
                } catch (IOException crD) {
                    outWriter.println("CheckFAIL!" + hname + "!" + 
                                      "-");
                    Output.printTrace("checkTFAMainInAllNodes: " + "Couldn't get I/O for the connection to Host : " +
                                      hname, Integer.valueOf(1));
                } catch (Exception crD) {
                    outWriter.println("CheckFAIL!" + hname + "!" + 
                                      "-");
                    Output.printTrace("checkTFAMainInAllNodes: " + "Exception in connecting to host: " + hname,
                                      Integer.valueOf(1));
                }
            }

        } catch (Exception inE) {
            Output.print("MessageHandler : Exception in checkTFAMainInAllNodes: " +
                         inE.getMessage());
        } finally {
            try {
                ec.close();
            } catch (Exception crD) {
            }
        }
    }

    /**
     * Returns the last line of the pid file in the internal directory, or null if the file is
     * missing, empty or unreadable.
     */
    private String getPidOfTFAMain() {
        BufferedReader in = null;
        String line = null;
        String pid = null;
        try {
            in = new BufferedReader(new FileReader(oracle.rat.tfa.util.Properties.internalDir +
                                                   File.separator + ".pidfile"));
            // Every line overwrites pid, so only the final line of the file is returned.
            while ((line = in.readLine()) != null) {
                Output.printTrace("Inside getPidOfTFAMain: " + line,
                                  Integer.valueOf(3));
                pid = line;
            }
            in.close();
        } catch (FileNotFoundException crD) {
            crD.printStackTrace();
        } catch (IOException inE) {
            inE.printStackTrace();
        }
        return pid;
    }
    
    /**
     * Sends a directory listing request to the hosts chosen by desthost and writes their replies
     * to writer.
     */
    private void dumpDirectoriesInNodes(PrintWriter writer, String desthost,
                                        String dirType, String lBefore,
                                        String lAfter) {
        BufferedReader outputReader = null;
        PrintWriter emissaryWriter = null;
        String hostName = null;
        String localHost = new Host().getHostname().trim();
        EntityCursor entCursor = null;
        String trustStore = oracle.rat.tfa.util.Properties.getInstance().trustStore;
        String trustStorePassword =
            oracle.rat.tfa.util.Properties.getInstance().trustStorePassword;
        CursorConfig cc = new CursorConfig();
        cc.setReadUncommitted(true);
        List<String> dbHosts = new ArrayList<String>();

        try {
            // An empty desthost or "local" leaves the host list empty, so nothing is sent and
            // nothing is printed, not even for the local host. "all" takes every stored host, and
            // any other value is read as a comma-separated list.
            if (!desthost.equals("") && !desthost.equals("local")) {
                if (desthost.equals("all")) {
                    entCursor = DbManager.getInstance().getAllEntities(TFAHost.class).entities(null,cc);
                    for (Object obj : entCursor) {
                        TFAHost e = (TFAHost) obj;
                        hostName = e.getHostname().trim();
                        dbHosts.add(hostName);
                    }
                } else {
                    // Names from the list are trimmed but not de-duplicated, so a host named twice
                    // is queried twice.
                    String[] dHosts = desthost.split(",");
                    for (String dh : dHosts) {
                        dbHosts.add(dh.trim());
                    }
                }
            }
            // For example dirType "alert", lBefore "5" and lAfter "2" on host node1 give
            // "node1:printdirectories:alert:5:2".
            String outMessage = localHost + ":printdirectories:" + dirType +
                ":" + lBefore + ":" + lAfter;
            Iterator<String> dH = dbHosts.iterator();

            while (dH.hasNext()) {
                hostName = dH.next();
                // A local name in the list is answered in-process rather than over a socket, so
                // its output lands in the same place in the list order.
                if (!hostName.equalsIgnoreCase(localHost)) {
                    Output.printTrace("Making Socket connection to :" +
                                      hostName, Integer.valueOf(3));
                    SSLSocket socket =
                        SocketManager.getSecureSocketConnection(hostName.trim(),
                                                                Global.getSocketPort(),
                                                                trustStore,
                                                                trustStorePassword);
                    // A refused connection is reported as "Connection refused!<host>" and the
                    // remaining hosts are still tried.
                    if (socket == null) {
                        writer.println("Connection refused!" + hostName);
                        continue;
                    } else {
                        emissaryWriter =
                                new PrintWriter(socket.getOutputStream(), true);
                        emissaryWriter.println(outMessage);
                        outputReader =
                                new BufferedReader(new InputStreamReader(socket.getInputStream()));
                        String line = null;
                        while ((line = outputReader.readLine()) != null) {

                            // A "DONE" line marks the end of one host's reply and is not passed
                            // on; a peer that never sends it and never closes keeps this loop
                            // blocked.
                            if (!line.equals("DONE")) {
                                writer.println(line);
                            } else {
                                break;
                            }
                        }
                        outputReader.close();
                        if (!socket.isClosed()) {
                            socket.close();
                        }
                    }
                } else {
                    
                    TFADirectoryManager.dumpDirectories(writer, dirType, lBefore,
                                                        lAfter);
                }
            }
        } catch (UnknownHostException crD) {
            Output.printTrace("Don't know about host: " + hostName,
                              Integer.valueOf(1));
        } catch (IOException inE) {
            Output.printTrace("Couldn't get I/O for the connection to Host : " +
                              hostName, Integer.valueOf(1));
            Output.print("MessageHandler : " +
                         "IOException in dumpDirectoriesInNodes");
        } finally {
            try {
                if (entCursor != null) {
                    entCursor.close();
                }
            } catch (Exception inE) {
            }
        }
    }
    
    /**
     * Same host selection and reply handling as dumpDirectoriesInNodes, but sends a printconfig
     * request for one parameter.
     */
    private void dumpConfigInNodes(PrintWriter writer, String desthost,
                                        String param) {
        BufferedReader outputReader = null;
        PrintWriter emissaryWriter = null;
        String hostName = null;
        String localHost = new Host().getHostname().trim();
        EntityCursor entCursor = null;
        String trustStore = oracle.rat.tfa.util.Properties.getInstance().trustStore;
        String trustStorePassword =
            oracle.rat.tfa.util.Properties.getInstance().trustStorePassword;
        CursorConfig cc = new CursorConfig();
        cc.setReadUncommitted(true);
        List<String> dbHosts = new ArrayList<String>();

        try {
            // Here "local" and "all" are matched without case, unlike the directory and inventory
            // variants, where "ALL" would be taken as a host name.
            if (!desthost.equals("") && !desthost.equalsIgnoreCase("local")) {
                if (desthost.equalsIgnoreCase("all")) {
                    entCursor = DbManager.getInstance().getAllEntities(TFAHost.class).entities(null,cc);
                    for (Object obj : entCursor) {
                        TFAHost e = (TFAHost) obj;
                        hostName = e.getHostname().trim();
                        dbHosts.add(hostName);
                    }
                } else {
                    String[] dHosts = desthost.split(",");
                    for (String dh : dHosts) {
                        dbHosts.add(dh.trim());
                    }
                }
            }
            // The peer is asked for its own config through node=local, so the request does not fan
            // out again; for example "node1:printconfig:node=local~name=p".
            String outMessage = localHost + ":printconfig:node=local~name=" + param;
            Iterator<String> dH = dbHosts.iterator();

            while (dH.hasNext()) {
                hostName = dH.next();
                if (!hostName.equalsIgnoreCase(localHost)) {
                    Output.printTrace("Making Socket connection to :" +
                                      hostName, Integer.valueOf(3));
                    SSLSocket socket =
                        SocketManager.getSecureSocketConnection(hostName.trim(),
                                                                Global.getSocketPort(),
                                                                trustStore,
                                                                trustStorePassword);
                    if (socket == null) {
                        writer.println("Connection refused!" + hostName);
                        continue;
                    } else {
                        emissaryWriter =
                                new PrintWriter(socket.getOutputStream(), true);
                        emissaryWriter.println(outMessage);
                        outputReader =
                                new BufferedReader(new InputStreamReader(socket.getInputStream()));
                        String line = null;
                        while ((line = outputReader.readLine()) != null) {

                            if (!line.equals("DONE")) {
                                writer.println(line);
                            } else {
                                break;
                            }
                        }
                        outputReader.close();
                        if (!socket.isClosed()) {
                            socket.close();
                        }
                    }
                } else {
                    
                    // A local host in the list is answered directly from ConfigManager.
                    ConfigManager.printConfig(writer, param);
                }
            }
        } catch (UnknownHostException crD) {
            Output.printTrace("Don't know about host: " + hostName,
                              Integer.valueOf(1));
        } catch (IOException inE) {
            Output.printTrace("Couldn't get I/O for the connection to Host : " +
                              hostName, Integer.valueOf(1));
            Output.print("MessageHandler : " +
                         "IOException in dumpDirectoriesInNodes");
        } finally {
            try {
                if (entCursor != null) {
                    entCursor.close();
                }
            } catch (Exception inE) {
            }
        }
    }
    
    /**
     * Collects the inventory from the chosen hosts, then, for "all" only, prints the inventory
     * files of the cells named in cellnames.txt.
     */
    private void dumpInventoryInNodes(PrintWriter writer, String desthost) {
        BufferedReader outputReader = null;
        PrintWriter emissaryWriter = null;
        String hostName = null;
        String localHost = new Host().getHostname().trim();
        EntityCursor entCursor = null;
        String trustStore = oracle.rat.tfa.util.Properties.getInstance().trustStore;
        String trustStorePassword =
            oracle.rat.tfa.util.Properties.getInstance().trustStorePassword;
        CursorConfig cc = new CursorConfig();
        cc.setReadUncommitted(true);
        List<String> dbHosts = new ArrayList<String>();

        try {
            if (!desthost.equals("") && !desthost.equals("local")) {
                if (desthost.equals("all")) {
                    entCursor = DbManager.getInstance().getAllEntities(TFAHost.class).entities(null,cc);
                    for (Object obj : entCursor) {
                        TFAHost e = (TFAHost) obj;
                        hostName = e.getHostname().trim();
                        dbHosts.add(hostName);
                    }
                } else {
                    String[] dHosts = desthost.split(",");
                    for (String dh : dHosts) {
                        dbHosts.add(dh.trim());
                    }
                }
            }
            String outMessage = localHost + ":printinventory";
            Iterator<String> dH = dbHosts.iterator();

            while (dH.hasNext()) {
                hostName = dH.next();
                if (!hostName.equalsIgnoreCase(localHost)) {
                    Output.printTrace("Making Socket connection to :" +
                                      hostName, Integer.valueOf(3));
                    SSLSocket socket =
                        SocketManager.getSecureSocketConnection(hostName.trim(),
                                                                Global.getSocketPort(),
                                                                trustStore,
                                                                trustStorePassword);
                    if (socket == null) {
                        writer.println("Connection refused!" + hostName);
                        continue;
                    } else {
                        emissaryWriter =
                                new PrintWriter(socket.getOutputStream(), true);
                        emissaryWriter.println(outMessage);
                        outputReader =
                                new BufferedReader(new InputStreamReader(socket.getInputStream()));
                        String line = null;
                        while ((line = outputReader.readLine()) != null) {

                            if (!line.equals("DONE")) {
                                writer.println(line);
                            } else {
                                break;
                            }
                        }
                        outputReader.close();
                        if (!socket.isClosed()) {
                            socket.close();
                        }
                    }
                } else {
                    TFAInventoryManager.printInventory(writer);
                }
            }
        } catch (UnknownHostException crD) {
            // Any failure on one host stops the remote loop here, but the cell inventory below
            // still runs afterwards because it lies outside this try block.
            Output.printTrace("Don't know about host: " + hostName,
                              Integer.valueOf(1));
        } catch (IOException inE) {
            Output.printTrace("Couldn't get I/O for the connection to Host : " +
                              hostName, Integer.valueOf(1));
            Output.print("MessageHandler : " +
                         "IOException in dumpDirectoriesInAllNodes");
        } finally {
            try {
                // entCursor is null unless desthost was "all"; the resulting exception is
                // swallowed here.
                entCursor.close();
            } catch (Exception inE) {
            }
        }
        
        // Only the exact lowercase "all" adds the cell inventories.
        if (desthost.equals("all")){
            List<String> allCells = new ArrayList<String>();
            String cellNamesFile = oracle.rat.tfa.util.Properties.internalDir +
            File.separator + "cellnames.txt";
            File fn = new File(cellNamesFile);
            if (fn.exists()) {
                String line = "";
                BufferedReader in = null;
                try {
                    in = new BufferedReader(new FileReader(cellNamesFile));
                    // Each line of cellnames.txt names one cell; whitespace is trimmed, and blank
                    // lines become an empty cell name.
                    while ((line = in.readLine()) != null) {
                           allCells.add(line.trim());
                    }
                    in.close();
                    if (allCells.size()>0){
                        Output.printTrace("No of cells : "+allCells.size(),Integer.valueOf(3)); 
                        for (String cn:allCells) {
                            // For example cell "c1" maps to inventory_c1.xml in the inventory
                            // directory; cells without a file are skipped silently.
                            String inventoryFName = oracle.rat.tfa.util.Properties.inventoryDir +
                                    File.separator + "inventory_" + cn +".xml";
                            File d = new File(inventoryFName);
                            if (d.exists()){
                                 Output.printTrace("Inventory File exists : "+inventoryFName,Integer.valueOf(3));
                                 CreateFileEntitiesFromXml createFileEntitiesFromXml = 
                                             new CreateFileEntitiesFromXml(inventoryFName);
                                  List<FileEntity> fileList = createFileEntitiesFromXml.getFileEntities();
                                  for (FileEntity f:fileList){
                                       f.printFileDetails(writer, cn);
                                  }                                                                
                            }
                        }                        
                    }
                } catch (FileNotFoundException crD) {
                    Output.print("MessageHandler : " +
                                 "FileNotFoundException encountered in printinventory");
                } catch (IOException inE) {
                    Output.print("MessageHandler : " +
                                 "IOException encountered in printinventory");
                }
            }
        }
    }
    
    /**
     * Asks every stored host except the local one for its ongoing collections; the local host's
     * own collections are not printed here.
     */
    private void dumpOngoingCollectionsInAllNodes(PrintWriter writer) {
        BufferedReader outputReader = null;
        PrintWriter emissaryWriter = null;
        String hostName = null;
        String localHost = new Host().getHostname().trim();
        EntityCursor entCursor = null;
        String trustStore = oracle.rat.tfa.util.Properties.getInstance().trustStore;
        String trustStorePassword =
            oracle.rat.tfa.util.Properties.getInstance().trustStorePassword;
        CursorConfig cc = new CursorConfig();
        cc.setReadUncommitted(true);

        try {

            entCursor = DbManager.getInstance().getAllEntities(TFAHost.class).entities(null,cc);

            String outMessage = localHost + ":printOngoingCollections";

            for (Object obj : entCursor) {
                TFAHost e = (TFAHost) obj;
                hostName = e.getHostname();
                if (!hostName.equalsIgnoreCase(localHost)) {
                    Output.printTrace("Making Socket connection to :" +
                                      hostName, Integer.valueOf(3));
                    SSLSocket socket =
                        SocketManager.getSecureSocketConnection(hostName.trim(),
                                                                Global.getSocketPort(),
                                                                trustStore,
                                                                trustStorePassword);
                    if (socket == null) {
                        writer.println("Connection refused!" + hostName);
                        continue;
                    } else {
                        emissaryWriter =
                                new PrintWriter(socket.getOutputStream(), true);
                        emissaryWriter.println(outMessage);
                        outputReader =
                                new BufferedReader(new InputStreamReader(socket.getInputStream()));
                        String line = null;
                        while ((line = outputReader.readLine()) != null) {

                            if (!line.equals("DONE")) {
                                writer.println(line);
                            } else {
                                break;
                            }
                        }
                        outputReader.close();
                        if (!socket.isClosed()) {
                            socket.close();
                        }
                    }
                }
            }
        } catch (UnknownHostException crD) {
            Output.printTrace("Don't know about host: " + hostName,Integer.valueOf(1));
        } catch (IOException inE) {
            Output.printTrace("Couldn't get I/O for the connection to Host : " + hostName, Integer.valueOf(1));
            Output.print("MessageHandler : " + "IOException in dumpOngoingCollectionsInAllNodes");
        } finally {
            try {
                entCursor.close();
            } catch (Exception inE) {
            }
        }
    }    


}
