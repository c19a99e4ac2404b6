/*
 * Runs one offline request and exits. main turns the command-line words into a single
 * "host:action:args" string, and offlineRun splits it into host, action and arguments. offlineRun
 * then goes through a chain of substring tests on the whole message, and the first branch whose
 * keyword the message contains does the work. Most branches print their reply through a
 * PrintWriter on standard output, store an Action, or call into the directory, repository, host or
 * inventory managers. After the dispatch, offlineRun starts an ActionHandler on its own thread and
 * waits for it to finish. The returned status is then printed by main.
 */
package oracle.rat.tfa;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import oracle.rat.tfa.analysis.Globals.Global;
import oracle.rat.tfa.db.DbPut;
import oracle.rat.tfa.entity.Action;
import oracle.rat.tfa.entity.AlertClusterEviction;
import oracle.rat.tfa.entity.AlertClusterReconfiguration;
import oracle.rat.tfa.entity.DatabaseGeneralError;
import oracle.rat.tfa.entity.DatabaseParameter;
import oracle.rat.tfa.entity.FileEntity;
import oracle.rat.tfa.entity.Generic;
import oracle.rat.tfa.entity.Host;
import oracle.rat.tfa.entity.InstanceShutdown;
import oracle.rat.tfa.entity.InstanceStartup;
import oracle.rat.tfa.entity.InventoryRun;
import oracle.rat.tfa.singletons.DbManager;
import oracle.rat.tfa.singletons.DirectoryMappings;
import oracle.rat.tfa.type.DirectoryMappingType;
import oracle.rat.tfa.util.Output;
import oracle.rat.tfa.util.Properties;
import oracle.rat.tfa.xml.FileTypePatternXMLReader;
import oracle.rat.tfa.xml.SimileJSON;

public class OfflineMessageHandler {

    // Handle request reported by client. message format is host:action:args
    private static String offlineRun(String s) {
        // The writer is created with autoflush on, so each println reaches standard output at
        // once. Multi-line replies from the print helpers therefore interleave in order with the
        // "DONE" lines written here.
        PrintWriter stdout = new PrintWriter(System.out, true);
        boolean isDone = false;
        String returnval = "";
        // Stays 0 for the whole method, so the final fallback depends only on the "stop TFAMain"
        // test.
        int exitSignal = 0;

        Output.printTrace("Received: Message " + s + " at Server", 2);
        Output.print("Received: Message " + s + " at Server");

        String host = null;
        String action = null;
        String actionArgs = null;

        // Extract all parameters in request
        String[] part = s.split(":");
        // String.split drops trailing empty fields, so fewer parts than expected leave host,
        // action or actionArgs null. For example, "n1:runinventory:" with nothing after the last
        // colon leaves actionArgs null.
        if (part.length > 0) {
            host = part[0];
        }
        if (part.length > 1) {
            action = part[1];
        }
        if (part.length > 2) {
            actionArgs = part[2];
        }
        // With more than three parts, the arguments themselves contained colons. actionArgs is
        // then everything after the first colon that follows the action. For example,
        // "n1:adddirectory:/d:-i orcl" gives actionArgs "/d:-i orcl" rather than just "/d".
        if (part.length > 3) {
            actionArgs = s.substring(s.indexOf(part[1]) + part[1].length() + 1);
        }

        Output.printTrace("Host : " + host + " Name : " + action + " Args : " + actionArgs, 2);

        // Requests are matched with contains() on the whole message, and checked in this order.
        // The first keyword found anywhere in the message, including inside the host or arguments,
        // decides the branch. Matching is case sensitive.
        if ( s.contains("checkTFAMain")){
            stdout.println("CheckOK");
            returnval = "DONE";
            isDone = true;
        }else if (s.contains("checkTFAStatus")) {
            Host h = new Host();
            String nodeName = h.getHostname().trim();
            String sTFABuildID = Properties.getTFABuildID();

            // The status reply is a single "!"-separated record: the check marker, the trimmed
            // node name, a "-" placeholder, OFFLINE, the TFA version, the build id and COMPLETED.
            stdout.println("CheckOK" +
                "!" + nodeName +
                "!" + "-" +
                "!" + "OFFLINE" +
                "!" + Properties.tfaVersion +
                "!" + sTFABuildID +
                "!" + "COMPLETED"
            );
            returnval = "DONE";
            isDone = true;
        } else if (s.contains("Bye")) {
            returnval = "Bye";
            isDone = true;
        } else if (s.contains("checkversion")) {
            stdout.println("TFA Version: " + Properties.tfaVersion);
            returnval = "DONE";
            isDone = true;
        } else if (s.contains("runinventory")) {
            Output.print("Storing: " + action + ":" + host + ":" + actionArgs);
            // The inventory run is recorded as an Action with "tfactl" as its source. It is not
            // executed inline here.
            new Action(action, host, "tfactl", actionArgs).store();
            returnval = "SUCCESS";
            isDone = true;
        } else if (s.contains("recreatefileentitiesinbdb")) {
            Output.print("Inside recreatefileentitiesinbdb");
            // Rebuilds file entities from the inventory XML file and stores each one through the
            // shared DbPut, one at a time, printing its details before storing it.
            CreateFileEntitiesFromXml x = new CreateFileEntitiesFromXml(Properties.inventoryXMLFile);
            DbPut dp = DbManager.getInstance().getDbPut();
            Iterator<FileEntity> it = x.getFileEntities().iterator();
            while (it.hasNext()) {
                FileEntity fe = it.next();
                Output.print("Storing file entity : " + fe.getFileName());
                fe.printFileDetails();
                dp.storeFileEntity(fe);
            }
            returnval = "SUCCESS";
            isDone = true;
        } else if (s.contains("printlocationofrepository")) {
            stdout.println(RepositoryManager.getInstance().getDirectory());
            returnval = "DONE";
            isDone = true;
        } else if (s.contains("runodscan")) {
            new Action(action, host, "tfactl", actionArgs).store();
            returnval = "SUCCESS";
            isDone = true;
        } else if (s.contains("syncdb")) {
            Output.print("Syncing files to Oracle DB");
            FileEntity.dumpFilestoOracle();
            Output.print("Done syncing files to Oracle DB");
            returnval = "SUCCESS";
            isDone = true;
        } else if (s.contains("createSimileTimeline")) {
            new SimileJSON();
            stdout.println("SUCCESS");
            isDone = true;

        } else if (s.contains("checkdbexistance")) {
            // The existence check prints two lines: the result, then "DONE".
            if (checkDbExistance(actionArgs)) {
                stdout.println("DB EXISTS");
            } else {
                stdout.println("DB DOES NOT EXIST");
            }
            stdout.println("DONE");
        } else if ( s.contains("startdiagcollection") ) {
            new Action(action, host, "tfactl", actionArgs).store();
            returnval = "SUCCESS";
            isDone = true;
        } else if ( s.contains("addclouddirectory") ) {
            // Args is inFile:dirType, inFile lists one directory per line
            String _args = actionArgs.trim();
            
            Output.printTrace("ActionArgs for add directory: " + _args, 3);
            // The arguments must have the form inFile:dirType. val[1] is read without a length
            // check.
            String[] val = _args.split(":");
            String inFile    = val[0].trim();
            String dirtype   = val[1].trim();
            int countDirAdded = 0;
            String line = null;
            String errStatus = "";
            
            String srcHome = System.getenv("SRCHOME");
            boolean isADE = Properties.isTFAOnADE();
            // The ADE-specific handling is used only when the property says so and SRCHOME is set
            // to a non-empty value.
            if ( srcHome == null || srcHome.length() == 0 ) {
                isADE = false;
            }
            
            try {
                // The canonical SRCHOME is only needed on the ADE path, so an unset SRCHOME is
                // left as is.
                if ( isADE ) {
                    // The canonical path resolves links and relative parts, so the startsWith test
                    // below compares each listed line against the same resolved form of SRCHOME.
                    srcHome = new File(srcHome).getCanonicalPath();
                }
                Output.printTrace("srcHome : " + srcHome + " , isADE : " + isADE, 3);

                BufferedReader in = new BufferedReader(new FileReader(inFile));
                while ( ( line = in.readLine() ) != null ) {
                    // A listed directory under SRCHOME is registered with ORACLE_SID as both
                    // database and instance, and with RDBMS as its only component. Every other
                    // line is registered with an empty database and instance and no components.
                    if ( isADE && line.trim().startsWith(srcHome) ) {
                        String dbname     = System.getenv("ORACLE_SID");
                        String instance   = dbname;
                        Output.printTrace("ORACLE_SID : " + dbname, 3);
                        List<String> comp =  new ArrayList<>();
                        comp.add("RDBMS");
                        errStatus = TFADirectoryManager.addDirectory(line.trim(), dbname, instance, comp, null, "", null, false, dirtype, "exclusions", false);                        
                    } else {
                        errStatus = TFADirectoryManager.addDirectory(line.trim(), "", "", null, null, "", null, false, dirtype, "exclusions", false);
                    }
                    Output.printTrace("AddCloudDir : " + line.trim() + " , Status : " + errStatus, 3);
                    // The counter goes up for each line read, whatever status addDirectory
                    // returned. Each running total is printed so the caller can follow progress.
                    countDirAdded++;
                    stdout.println("COUNT : " + countDirAdded );
                }
                
                in.close();
            } catch (FileNotFoundException fne) {
                Output.printTrace("addclouddirectory: Dir file not found " + inFile, 1);
            } catch ( Exception e ) {
                Output.printTrace("addclouddirectory: Failed to add directory " + line, 1);
                e.printStackTrace();
            }
            returnval = "SUCCESS";
            isDone = true;
        } else if ( s.contains("adddirectory") ) {
            // actionArgs is /ade/b/147005454/oracle/diagnostics/:-i orcl:-s:-r %/diagnostics

            String _actionArgs = actionArgs.trim();
            Output.print("actionArgs for add directory: " + _actionArgs);
            // Field 0 is the directory. Every later colon field is an option: "-i" gives the
            // instance, "-d" the database and "-r" a comma-separated list of roots. The first
            // occurrence of the flag and its following space are removed from each option.
            String[] val = _actionArgs.split(":");
            String dir = val[0];
            
            String db = "";
            String instance = "";
            String roots = "";
            String tag = "exclusions";
            boolean isDirecotry = false;
            for ( int i = 1; i < val.length; i++ ) {
                if ( val[i].trim().startsWith("-i") ) {
                    instance = val[i].trim().replaceFirst("-i ", "").trim();
                } else if ( val[i].trim().startsWith("-d") ) { 
                    db = val[i].trim().replaceFirst("-d ", "").trim();
                } else if( val[i].trim().startsWith("-r") ) {
                    roots = val[i].trim().replaceFirst("-r ", "").trim();
                }
            }
            
            List<String> components = new ArrayList<String>();
            List<String> subcomps = new ArrayList<String>();
            
            if ( !roots.equals("") ) {
                String[] rootsStr = roots.split(",");
                if ( rootsStr != null && rootsStr.length > 0 ) {
                    for ( String i: rootsStr ) {
                        if ( !i.equals("") ) {
                            // A root of the form comp%sub is kept whole as a subcomponent, and the
                            // text before "%" is added as a component. For example, "RDBMS%alert"
                            // adds "RDBMS%alert" to subcomps and "RDBMS" to components. A root
                            // without "%" is added, trimmed, as a component only.
                            if ( i.contains("%") ) {
                             // want the subcomp part
                             subcomps.add(i);
                             // Add the component part
                             String suitableSubComp[] = i.split("%");
                             if ( suitableSubComp != null && suitableSubComp.length > 0 )
                                 components.add(suitableSubComp[0]);    
                            } else {
                                components.add(i.trim());
                            }                       
                        }
                    }
                }
            }

            Output.print("In Message Handler : " + db + " " + instance + " " + components); 
            try {
                // Whatever addDirectory returns becomes the reply. An IOException is swallowed, so
                // returnval stays empty and isDone stays false.
                returnval = TFADirectoryManager.addDirectory(dir, db, instance, components, subcomps, "", null, false, "root", tag, isDirecotry);
                isDone = true;
            } catch ( IOException iexcp ) {
            }           
            
        } else if (s.contains("checkdirectory")) {
            TFADirectoryManager.checkDirectory(host, actionArgs);
            returnval = "SUCCESS";
            isDone = true;
        } else if (s.contains("donecheckingdirectory")) {
            TFADirectoryManager.doneChecking(host, actionArgs);
            returnval = "SUCCESS";
            isDone = true;
        } else if ( s.contains("donebuildingremotezip") ) {
            // hostname:doneBuildingRemoteZip:CompletedDiagCollectZip:zipfilename:machinerepositoryPath:tfabaserepositoryPath
            
            String[] actionParts = s.split(":");
            // Only fields 2 and 3 of the raw message are kept, which are the completion marker and
            // the zip file name in the format above. Any later path fields are not stored with the
            // Action.
            String args = actionParts[2] + ":" + actionParts[3];
            new Action(action, host, "tfactl", args).store();
            returnval = "SUCCESS";
            isDone = true;
        } else if (s.contains("completeddiagcollection")) {
            Output.print("Inside completeddiagcollection " + actionArgs);
            // The transfer runs on its own named thread, which is not joined. This branch returns
            // SUCCESS as soon as that thread has started.
            new Thread(new DiagCollectionTransfer(host, actionArgs), "DiagCollectionTransferThread").start();
            returnval = "SUCCESS";
            isDone = true;
        } else if (s.contains("removedirectory")) {
            returnval = TFADirectoryManager.removeDirectory(actionArgs, null, false);
            isDone = true;
        } else if (s.contains("settracelevel")) {
            // The level is parsed with Integer.parseInt. Tracing is also switched on, so setting a
            // level alone enables trace output.
            Global.setTraceLevel(Integer.parseInt(actionArgs.trim()));
            Global.setTracingOn();
            returnval = "SUCCESS";
            isDone = true;
        } else if (s.contains("settracingon")) {
            Global.setTracingOn();
            returnval = "SUCCESS";
            isDone = true;
        } else if (s.contains("settracingoff")) {
            Global.setTracingOff();
            returnval = "SUCCESS";
            isDone = true;
        } else if (s.contains("changerepository")) {
            String _actionArgs = actionArgs.trim();
            Output.print("actionArgs for change repository : " + _actionArgs);
            // Only the first colon field is used as the new directory. The repository keeps its
            // current maximum size in megabytes.
            String[] val = _actionArgs.split(":");
            String directory = val[0].trim();
            long sizeInMB = RepositoryManager.getInstance().getMaxSizeMegabytes();
            RepositoryManager.getInstance().changeRepository(directory, sizeInMB);
            stdout.println("SUCCESS");
            returnval = "SUCCESS";
            isDone = true;
        } else if (s.contains("printrepository")) {
            RepositoryManager.getInstance().printRepository(stdout);
            returnval = "DONE";
            isDone = true;
        } else if (s.contains("hostsync")) {

            TFAHostManager.addHostOnly(actionArgs, "blah", "blah", "/blah");

            returnval = "SUCCESS";
            isDone = true;

        } else if (s.contains("ziptracesfordates")) {
            Output.print("We got into ziptracesfordates");
            new Action(action, host, "tfactl", actionArgs).store();
            returnval = "SUCCESS";
            isDone = true;
        } else if (s.contains("addhost")) {
            returnval = TFAHostManager.addHost(actionArgs, "blah", "blah", "/blah");
            isDone = true;
        } else if (s.contains("addcluster")) {
            returnval = "SUCCESS";
            isDone = true;
        } else if (s.contains("printactions")) {
            Action.printAll(stdout, null);
            returnval = "DONE";
            isDone = true;
        } else if (s.contains("printcollections")) {
            CollectionManager.printCollections(stdout);
            returnval = "DONE";
            isDone = true;
        } else if (s.contains("showactionmonitor")) {
            Action.printAll(stdout, null);
            returnval = "DONE";
            isDone = true;
        } else if (s.contains("printhosts")) {
            Output.print("Print Hosts Requested");
            Host h = new Host();
            String nodeName = h.getHostname().trim();
            stdout.println("Host Name : " + nodeName);
            returnval = "DONE";
            isDone = true;
        } else if (s.contains("printstartups")) {
            Output.print("Print Startups Requested");
            InstanceStartup.printAll(stdout);
            returnval = "DONE";
            isDone = true;
        } else if (s.contains("printshutdowns")) {
            Output.print("Print Shutdowns Requested");
            InstanceShutdown.printAll(stdout);
            returnval = "DONE";
            isDone = true;
        } else if (s.contains("printparameters")) {
            Output.print("Print Parameters Requested");
            DatabaseParameter.printAll(stdout);
            returnval = "DONE";
            isDone = true;

        } else if (s.contains("checkrepositoryisopen")) {
            if (RepositoryManager.getInstance().isRepositoryOpen()) {
                stdout.println("Repository is open");
            } else {
                stdout.println("Repository is full and closed");
            }
            returnval = "DONE";
            isDone = true;

        } else if (s.contains("printerrors")) {
            Output.print("Print Errors Requested");
            DatabaseGeneralError.printAll(stdout);
            returnval = "DONE";
            isDone = true;
        } else if (s.contains("printclustereviction")) {
            Output.print("Print Cluster Evictions Requested");
            AlertClusterEviction.printAll(stdout);
            stdout.println("DONE");
            isDone = true;
        } else if (s.contains("printclusterreconfig")) {
            Output.print("Print Cluster Reconfigurations Requested");
            AlertClusterReconfiguration.printAll(stdout);
            stdout.println("DONE");
            isDone = true;
        } else if (s.contains("printgenericevent")) {
            Output.print("Print Generic Events Requested");
            Generic.printAll(stdout);
            stdout.println("DONE");
            isDone = true;
        } else if (s.contains("printinventory") && !s.contains("printinventorymerge")) {
            Output.print("Print Inventory Requested");
            TFAInventoryManager.printInventory(stdout);
            returnval = "DONE";
            isDone = true;
        } else if (s.contains("printinventorymerge")) {
            Output.print("Print Inventory For Merge Requested");
            TFAInventoryManager.printInvFilesForMerge(stdout, actionArgs);
            returnval = "DONE";
            isDone = true;
        } else if (s.contains("printdirectories")) {
            try {
                                TFADirectoryManager.dumpDirectoriesinOffline(stdout);
            } catch (IOException e) {
            }
            returnval = "DONE";
            isDone = true;

        } else if (s.contains("printinvrunstat")) {
            InventoryRun.print(stdout);
            returnval = "DONE";
            isDone = true;
        } else if (s.contains("validatefiletypepattern")) {
            String s_fileType = FileTypePatternXMLReader.testFileType();
            // testFileType returns an empty string when every pattern is valid. Otherwise it
            // returns the name of the file type that failed, which is shown to the user.
            if (s_fileType.equals("")) {
                stdout.println("Valid FileTypePatternXML");
            } else {
                stdout.println("Invalid FileTypePatternXML. Please check FileType : " + s_fileType);
            }
            stdout.println("DONE");
            isDone = true;

        } else if (s.contains("getsubcompvalues")) {
            Output.print("getsubcompvalues: " + actionArgs);
            // print is used instead of println, so the sub-component values are followed directly
            // by the "DONE" line.
            stdout.print(ComponentEntityManager.getSubCompValues(actionArgs.trim()));
            stdout.println("DONE");
            isDone = true;
        } else if (!(s.contains("stop TFAMain")) && exitSignal == 0) {
            Output.print("Unknown Offline Action received");
            Output.print(s);
            returnval = "FAIL";
        }



        try {
            // The ActionHandler thread is joined, so whatever it does runs to completion before
            // the status is returned. An exception while starting or joining it is printed, and
            // the status is still returned.
            Thread handler = new Thread(new ActionHandler(), "ActionHandlerThread");
            handler.start();
            handler.join();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Output.print("Closing and Exiting");

        return returnval;
    } // End of offlineRun method

    /**
     * Gathers the database names from every directory mapping into a set. The name matches when a
     * mapping's database equals the trimmed name in all-lower or all-upper case. For example,
     * input "Orcl" matches a stored "orcl" or "ORCL".
     */
    private static boolean checkDbExistance(String dbName) {
        String db = dbName.trim();
        Output.printTrace("Checking for existance of database : " + db, 3);
        boolean exists = false;
        Vector<DirectoryMappingType> dirs = DirectoryMappings.getInstance().getDirectories();
        Set<String> dbs = new HashSet<>();
        for (DirectoryMappingType dm : dirs) {
            dbs.add(dm.database);
        }
        if (dbs.contains(db.toLowerCase()) || dbs.contains(db.toUpperCase())) {
            exists = true;
        }

        Output.printTrace("Database exists : " + exists, 3);
        return exists;
    }

    public static void main(String[] args) {

        String s = "";
        String input = "";
        String tfaHome = "";
        Thread.currentThread().setName("OfflineMessageHandler");
        // With no arguments, a default inventory request for the host "mynode" and a fixed TFA
        // home is used.
        if (args.length == 0) {
            args = new String[3];
            args[0] = "mynode:runinventory:";
            args[1] = "-tfaHome";
            args[2] = "C:/tfa_home/";
        }

        // "-tfaHome" takes the next argument as the home directory, and the loop skips past it.
        // Every other argument is appended followed by a space. For example, the default arguments
        // give the input "mynode:runinventory: ", whose third field is a single space.
        for (int i = 0; i < args.length; i++) {
            if (args[i].contains("-tfaHome")) {
                tfaHome = args[i + 1];
                i++;
            } else {
                input += args[i] + " ";
            }
        }
        // Offline mode is set before the properties are loaded for the given home and before the
        // request is dispatched.
        Global.offlineMode = true;
        Properties.getInstance(tfaHome);
        Output.printTrace("Offline run input: " + input, 3);

        Output.print(input);
        s = offlineRun(input);

        System.out.println(s);
    }

}
