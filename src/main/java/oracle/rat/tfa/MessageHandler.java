package oracle.rat.tfa;
import com.sleepycat.persist.EntityStore;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.SocketException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLSocket;

import oracle.rat.tfa.analysis.Globals.Global;
import oracle.rat.tfa.db.DataAccessor.CollectionDA;
import oracle.rat.tfa.db.DataAccessor.TFACookieDA;
import oracle.rat.tfa.db.DataAccessor.TFAHostDA;
import oracle.rat.tfa.db.DataAccessor.TFAWalletDA;
import oracle.rat.tfa.db.DbConnection;
import oracle.rat.tfa.entity.Action;
import oracle.rat.tfa.entity.AdrIncident;
import oracle.rat.tfa.entity.AlertClusterEviction;
import oracle.rat.tfa.entity.AlertClusterReconfiguration;
import oracle.rat.tfa.entity.Collection;
import oracle.rat.tfa.entity.DatabaseGeneralError;
import oracle.rat.tfa.entity.DatabaseParameter;
import oracle.rat.tfa.entity.Dom0PrivateNetwork;
import oracle.rat.tfa.entity.Generic;
import oracle.rat.tfa.entity.Host;
import oracle.rat.tfa.entity.InstanceShutdown;
import oracle.rat.tfa.entity.InstanceStartup;
import oracle.rat.tfa.entity.InventoryRun;
import oracle.rat.tfa.entity.Profile;
import oracle.rat.tfa.entity.TFACookie;
import oracle.rat.tfa.entity.TFAHost;
import oracle.rat.tfa.entity.TFAIps;
import oracle.rat.tfa.entity.TFAMetaData;
import oracle.rat.tfa.entity.TFAReceiver;
import oracle.rat.tfa.entity.TFAWallet;
import oracle.rat.tfa.receiver.Bugfiles;
import oracle.rat.tfa.receiver.RGlobal;
import oracle.rat.tfa.receiver.TopicManager;
import oracle.rat.tfa.receiver.TransferData;
import oracle.rat.tfa.receiver.TransferFile;
import oracle.rat.tfa.singletons.DbManager;
import oracle.rat.tfa.tfar15.FileMonitor15;
import oracle.rat.tfa.util.ConfigManager;
import oracle.rat.tfa.util.EncryptionUtil;
import oracle.rat.tfa.util.LogFile;
import oracle.rat.tfa.util.Notification;
import oracle.rat.tfa.util.Output;
import oracle.rat.tfa.util.Properties;
import oracle.rat.tfa.util.RandomString;
import oracle.rat.tfa.util.SocketManager;
import oracle.rat.tfa.util.StringUtil;
import oracle.rat.tfa.util.Utilities;
import oracle.rat.tfa.xml.FileTypePatternXMLReader;
import oracle.rat.tfa.xml.GPNPProfileXMLReader;
import oracle.rat.tfa.xml.ProblemSetXMLReader;
import oracle.rat.tfa.xml.SimileJSON;
import oracle.rat.tfa.xml.TasksXMLReader;

import org.apache.commons.io.FileUtils;
import com.sleepycat.je.CursorConfig;
import com.sleepycat.persist.EntityCursor;
import java.net.UnknownHostException;
import oracle.rat.tfa.entity.FileEntity;
import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Timer;
import java.util.Vector;
import oracle.rat.tfa.entity.ZipEntity;
import oracle.rat.tfa.singletons.DirectoryMappings;
import oracle.rat.tfa.type.DirectoryMappingType;
import oracle.rat.tfa.util.FileHelper;
import com.sleepycat.je.DatabaseException;
import java.util.Enumeration;
import java.util.Hashtable;
import oracle.rat.tfa.receiver.MessageConsumer;
import oracle.rat.tfa.receiver.SendToKafka;
import oracle.rat.tfa.tfar15.FileAlterationListenerImpl15;
import org.apache.commons.io.monitor.FileAlterationObserver;

/**
 * Message Handler to handle messages from other nodes <br>
 * of the related TFA setup
 * 
 */
public class MessageHandler implements Runnable {
    private SSLSocket socket = null;
    private String TFAARGSEP=":(?!\\\\)";
    public static int dbglevelTimerFlag = 0;
    Calendar cal = Calendar.getInstance();
    
    public MessageHandler(SSLSocket socket) {
        this.socket = socket;
        SocketManager.disableRestrictedProtocols(this.socket);
    }
    
    @Override
    public void run() {

        Thread.currentThread().setName("MessageHandler");
        java.io.InputStream in = null;
        boolean commandDone = false;
        String all = "COLLECTOR";
        String runmode = Properties.TFARunMode.toUpperCase();
        Host aHostObj = new Host();
        String aHost = aHostObj.getHostname().trim();

        List tfahosts = TFAHost.getHostsInTFA();

        String clientuser = System.getProperty("user.name");
        String clientIp;
        String osName = System.getProperty("os.name");


		if (osName.toLowerCase().indexOf("windows") >= 0) {
			clientIp = (socket.getInetAddress().getCanonicalHostName().toString().split("\\-"))[0].split("\\.")[0];
		} else {
			clientIp = (socket.getInetAddress().getCanonicalHostName().toString().split("\\."))[0];
		}
		
        final String lowercaseClientIP = clientIp.toLowerCase().trim();

        try {
            in = socket.getInputStream();
            PrintWriter out = new PrintWriter(socket.getOutputStream(), true);
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(in));
            String inputLine;

            int index;
            while ((inputLine = reader.readLine()) != null) {
                String actionhost=null;
                String actionname=null;
                String actionargs=null;

                String[] args = inputLine.split(TFAARGSEP);

                if (args.length > 0)
                    actionhost = args[0].trim();
                if (args.length > 1)
                	actionname = args[1].trim();
                if (args.length > 2)
                	actionargs  = args[2];     	
                if (args.length > 3)
                	actionargs  = inputLine.substring(inputLine.indexOf(args[1])+args[1].length()+1);
                
                if (!tfahosts.contains(lowercaseClientIP)) {

                    LogFile.writeLog("[CONNECTION ERROR] [" + Thread.currentThread().getName() + "] [ Connection request from IP : '" + socket.getInetAddress().toString() + " Hostname : " + lowercaseClientIP + "' ] " + inputLine);

                }
                
                Output.printTrace("Host: " + actionhost + " Name : " + actionname + " Args : ", 3);
                boolean shutDownFlag = false;
                // TFA security validations
                if(actionargs != null){
                    boolean IgnoreCommand = true;
                    /*
                    * -u user flag is honoured only by startdiagcollection coming from a remote host
                    */
                   if((actionargs.contains("-u ") || actionargs.contains("-user ")) && (!actionname.equals("startdiagcollection") || actionhost.equalsIgnoreCase(aHost))){
                        //check for old flag and new flag also
                        out.println("Invalid User argument passed");
                        LogFile.writeLog("[ERROR] [User flag cannot be passed to TFA CommandLine] " + inputLine);
                        IgnoreCommand = false;
                    }
                    //verify invalid characters
                    if (actionargs.contains(";") || actionargs.contains("<") || actionargs.contains(">") || 
                    		actionargs.contains("&") || actionargs.contains(">>") || actionargs.contains("|") || 
                    		actionargs.contains("`") || actionargs.contains("$")) {
                        out.println("Invalid characters found in argument passed");
                        LogFile.writeLog("[ERROR] [Invalid characters found in TFA CommandLine] " + inputLine);
                        IgnoreCommand = false;					
                    }
                    if(!IgnoreCommand){
                        shutDownFlag=true;
                        out.println("FAIL");
                        break;
                    }
                }
                /* Disable all commands till SSL is enabled, only allow basic commands
                * which are used to set up SSL, anything else will fail.
                */
                boolean validCommand = true;
                String filepath = Properties.internalDir+File.separator+"ssl.properties";
                File f = new File(filepath);
                if(f.exists()) {
                    int sslKey = 0;
                    try {
                        java.util.Properties prop = new java.util.Properties();
                        FileInputStream fin;
                        fin = new  FileInputStream(filepath);
                        prop.load(fin);	
                        fin.close();
                        if (prop.getProperty("sslKey")!=null) {
                            String sslKeyStr = prop.getProperty("sslKey").trim();
                            sslKey = new Integer(sslKeyStr).intValue();
                        }
                        if(sslKey != 0 || Properties.userCert != 0){	
                            validCommand = true;
                        }
                        else if(!actionname.equals("checkTFAMain") && !actionname.equals("zipreadyfortransferusingtag") && !actionname.equals("startziptransferusingtag") && !actionname.equals("checkTFAStatus") && !actionname.equals("setconfig") && 
                            !actionname.equals("runinventory") && !actionname.equals("ActionDone") && !actionname.equals("printlocationofrepository") &&
                            !actionname.equals("defaultusers") && !actionname.equals("printmaxsizeofrepository") && !actionname.equals("listtfausers") &&
                            !actionname.equals("getRepositoryLocation") && !actionname.equals("getTFARunMode") && !actionname.equals("printhosts") && !actionname.equals("printtfahome") &&
                            !actionname.equals("getInventoryLocation") && !actionname.equals("hostsync") && !actionname.equals("gethashkey") && !actionname.equals("runcommandinhost") && !actionname.equals("executecommand") && !actionname.equals("printbuildversion") && !actionname.equals("stopSecureTFAThread") && !actionname.equals("restartNode") && !actionname.equals("createuserkey")) {
                            validCommand = false;
                        }else{
                            validCommand =true;
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }		
                }else if(!actionname.equals("checkTFAMain") && !actionname.equals("zipreadyfortransferusingtag") && !actionname.equals("startziptransferusingtag") && !actionname.equals("checkTFAStatus") && !actionname.equals("setconfig") && 
                        !actionname.equals("runinventory") && !actionname.equals("ActionDone") && !actionname.equals("printlocationofrepository") &&
                        !actionname.equals("defaultusers") && !actionname.equals("printmaxsizeofrepository") && !actionname.equals("listtfausers") &&
                        !actionname.equals("getRepositoryLocation") && !actionname.equals("getTFARunMode") && !actionname.equals("printhosts") && !actionname.equals("printtfahome") &&
                        !actionname.equals("getInventoryLocation") && !actionname.equals("hostsync") && !actionname.equals("gethashkey") && !actionname.equals("runcommandinhost") && !actionname.equals("executecommand") && !actionname.equals("printbuildversion") && !actionname.equals("stopSecureTFAThread") && !actionname.equals("restartNode") && !actionname.equals("createuserkey")) {
                    validCommand = false;
                }else{
                    validCommand =true;
                }
                if(validCommand == false)
                {
                    out.println("TFA is not yet secured to run all commands");
                    LogFile.writeLog("[ERROR] [TFA is not yet secured to run all commands] " + inputLine);
                    shutDownFlag=true;
                    out.println("FAIL");
                    break;
                }
                if (actionname.equals("checkTFAMain")) {
                    out.println("CheckOK");
                    shutDownFlag = true;
                    break;
                }
                if (actionname.equals("setprofilelist")) {
                	if(dbglevelTimerFlag == 0){
            			DBGProfileMonitor timerDummy = new DBGProfileMonitor("DBGLevel");
            			Output.printTrace("Setting dbglevelTimerFlag to 1...", 3);	
            			MessageHandler.dbglevelTimerFlag = 1;
                	}
                	String[] argList = actionargs.split(" ");
                	String profileName = argList[0];
                	int profileTimeout = Integer.parseInt(argList[1]);
					String message = "";
					String baseDir = "";
					String perlLocation = "";
					String perlCommand = "";
					String perlHome  = "";
					
					
					if(new File(Properties.perlexe).exists()){
						perlHome = Properties.perlexe;
					} else {
						perlHome = File.separator+"usr"+File.separator+"bin"+File.separator+"perl";
					}
					
					cal.setTime(new Date());
					int infiniteFlag = 0;
					if(profileTimeout != -1) {
						cal.add(Calendar.SECOND, profileTimeout);
						infiniteFlag = 0;
					} else {
						// An infinite timeout is taken as 99 years
						cal.add(Calendar.YEAR, 99);
						infiniteFlag = 1;
					}
					
					if (Global.profileProperties.get(profileName) == null) {
						Profile dbgProfile = new Profile(profileName,cal.getTime(),infiniteFlag);
						Global.profileProperties.put(profileName,dbgProfile);	
						if(DBGProfileAccessManager.addTFAProfile(profileName,cal.getTime(),infiniteFlag))
							out.println("Succesfully added Profile to DB");
						else
							out.println("Failed to add Profile to DB");
						printHash(Global.profileProperties);
						out.println("SUCCESS");	
					} else {
						Profile dbgProfile = (Profile)Global.profileProperties.get(profileName);
						if(dbgProfile.getInfiniteTimeoutFlag() == 0)
							out.println("Profile " + profileName + " already set till " + dbgProfile.getTimeout() + ". Please try again after timeout..." );
						else
							out.println("Profile " + profileName + " already set with infinite timeout. Please unset it first..." );
					}
					
                    String localHost = new Host().getHostname().trim();

					if (actionhost.equalsIgnoreCase(localHost)) {
						/* Forward message */
						message = actionhost + ":" + actionname + ":" + actionargs;
						new BroadcastMessage(message).broadcast();
					} else {
						if(infiniteFlag == 0)
							perlCommand = perlHome + " " + Properties.tfaHome + File.separator + "bin" + File.separator + "tfactl.pl dbglevel -set " + profileName + " -timeout " + profileTimeout + "s" + " -nobroadcast";
						else
							perlCommand = perlHome + " " + Properties.tfaHome + File.separator + "bin" + File.separator + "tfactl.pl dbglevel -set " + profileName + " -nobroadcast";
						
						Output.printTrace("FileHelper : Command : " + perlCommand, 3);

						Process p = null;
						try {
		            		Output.printTrace("Unsetting the profile...",3);
							p = Runtime.getRuntime().exec(perlCommand);
						} catch (Exception e) {
		                    Output.printTrace("Perl command run failed...", 3);
						}		
						
					}
					Output.printTrace("HOST: " + localHost + " with message: " + message + " Sent\n", 1);
					out.println("DONE");
					commandDone = true;
                }else if (actionname.equals("unsetprofilelist")) {
                	String[] argList = actionargs.split(" ");
                	String profileName = argList[0];
					String message = "";
					String baseDir = "";
					String perlLocation = "";
					String perlCommand = "";
					String perlHome  = "";
				
					if(new File(Properties.perlexe).exists()){
						perlHome = Properties.perlexe;
					} else {
						perlHome = File.separator+"usr"+File.separator+"bin"+File.separator+"perl";
					}
					
					//Remove profile regardless of infinite timeout
					if(Global.profileProperties.get(profileName) == null) {
						out.println("Profile " + profileName + " not set. Please set it first...");
					} else {

						Global.profileProperties.remove(profileName);
						if(DBGProfileAccessManager.removeTFAProfile(profileName))
							out.println("Succesfully removed Profile from DB");
						else
							out.println("Failed to remove Profile from DB");
						out.println("SUCCESS");
					} 
					printHash (Global.profileProperties);
                    String localHost = new Host().getHostname().trim();

					if (actionhost.equalsIgnoreCase(localHost)) {
						/* Forward message */
						message = actionhost + ":" + actionname + ":" + actionargs;
						new BroadcastMessage(message).broadcast();
					} else {
						
						perlCommand = perlHome + " " + Properties.tfaHome + File.separator + "bin" + File.separator + "tfactl.pl dbglevel -unset " + profileName + " -nobroadcast";
						
						Output.printTrace("FileHelper : Command : " + perlCommand, 3);

						Process p = null;
						try {
		            		Output.printTrace("Unsetting the profile...",3);
							p = Runtime.getRuntime().exec(perlCommand);
						} catch (Exception e) {
		                    Output.printTrace("Perl command run failed...", 3);
						}						
					}
					Output.printTrace("HOST: " + localHost + " with message: " + message + " Sent\n", 1);
					out.println("DONE");
					commandDone = true;
                }else if (actionname.equals("activeProfileList")) {
                	String retString = getActiveProfiles(Global.profileProperties);
					Output.printTrace("List of Active Profiles: *" + retString + "*\n", 3);
					out.println(retString);
					out.println("DONE");
					commandDone = true;
				}else if (actionname.equals("getTFARunMode")) {
					out.println("TFA_RUN_MODE:" + runmode);
					out.println("DONE");
					commandDone = true;
				} else if (actionname.equals("checkTFAStatus")) {
                    String checkOK = getPidOfTFAMain();
                    String aHostStatus = new Host().getHostname().trim();
                    String portNumStatus = Integer.toString((int)Global.getPortMapping().get(aHostStatus));
                    String tfaBuildID = Properties.getTFABuildID();

                    if (actionargs != null && actionargs.trim().contains("noinv")) {
            			out.println("CheckOK!" + aHostStatus + "!"  + checkOK + "!"
        				+ portNumStatus + "!" + Properties.tfaVersion + "!" + tfaBuildID);
                    } else {
                    	String inventoryRunStatus = getInventoryRunStatus();
            			out.println("CheckOK!" + aHostStatus + "!"  + checkOK + "!"
        				+ portNumStatus + "!" + Properties.tfaVersion + "!" + tfaBuildID + "!" + inventoryRunStatus);
                	
                    }
                    if (actionhost.equals(aHostStatus)) {
                        checkTFAMainInAllNodes(out);
                    }

                    shutDownFlag = true;
                    break;
                } else if (actionname.equals("Bye")) {
                    out.println("Bye");
                    shutDownFlag = true;
                    break;
                } else if (Thread.interrupted()) {
                    out.println("Closing due to Interruption");
                    out.println("Bye");
                    Output.printTrace("Received Message to shutdown through Interrupt", 2);
                    shutDownFlag = true;
                    break;
                } else if (actionname.equals("checkversion")) {
                    out.println("TFA Version : " +Properties.tfaVersion );
                    out.println("DONE");
                    shutDownFlag = true;
                    break;
                } else if (actionname.equals("checkautopatchingenabled")) {
                    String aHostStatus = new Host().getHostname().trim();
                    out.println(aHostStatus + "!"  + Properties.isAutoPatchingEnabled());
                    if (actionhost.equals(aHostStatus)) {
                        checkAutoPatchingInAllNodes(out);
                    }

                    shutDownFlag = true;
                    break;
                } else if (actionname.equals("checkkeystoresupdated")) {
                    String aHostStatus = new Host().getHostname().trim();
        			out.println(aHostStatus + "!" + Properties.isKeystoresUpdated());
                    if (actionhost.equals(aHostStatus)) {
                        checkKeyStoresUpdatedInAllNodes(out);
                    }

                    shutDownFlag = true;
                    break;
                } else if (actionname.equals("checkremovedhost")) {
                    Output.printTrace("actionArgs in checkremovedhost: " +actionargs, 3);
                    String remotehostname = actionargs.trim();
                    if (TFAHostManager.isRemoteNodeRemovedFromTFA(remotehostname)) {
                        Output.printTrace("RemoteHost " +remotehostname+ "is removed from TFA", 3);
                        out.println("REMOVED");
                    } else {
                        out.println("NOT REMOVED");
                    }
                    out.println("DONE");
                    commandDone = true;
                } else if (actionname.equals("printproblemsets")) {
                    ProblemSetXMLReader.getInstance();
                    ProblemSetXMLReader.listProblemSets(out);
                    out.println("DONE");
                    commandDone = true;
                } else if (actionname.equals("runtasks")) {
                    String probid = actionargs.trim();
                    int num = new Integer(probid).intValue();
                    ProblemSetXMLReader.getInstance();
                    int sizePS = ProblemSetXMLReader.getNumberOfProblemSets();
                    if (num <= 0 || num > sizePS) {
                        out.println("INVALID INPUT");
                        out.println("FAILED");
                    } else {
                        ProblemSetXMLReader.getInstance();
                        List tasks = ProblemSetXMLReader.getTaskIdsForProblem(probid);
                        TasksXMLReader.getInstance();
                        TasksXMLReader.runTasks(tasks,out);

                        out.println("DONE");
                    }
                    commandDone = true;
                } else if (actionname.equals("runinventory")) {
                    Output.printTrace("Inside runinventory in MessageHandler : " +actionargs, 3);
                    Action action = new Action(actionname,actionhost,"tfactl",actionargs);
                    action.store();
                    out.println("SUCCESS");
                    commandDone = true;
                } else if (actionname.equals("runodscan")) {
                    if (!Global.isOdScanOn()) {
                        out.println("On Demand Scan is disabled");
                        out.println("FAILED");
                    } else if ( Global.isRtScanRunning() ) {
                        out.println("Real Time scan is running");
                        out.println("FAILED");
                    } else {
                        Action action = new Action(actionname,actionhost,"tfactl",actionargs);
                        action.store();
                        out.println("SUCCESS");
                    }
                    commandDone = true;
                } else if (actionname.equals("stopSecureTFAThread")) {

                    LogFile.writeLog("Received message stopSecureTFAThread from " + actionhost);

                    if (Global.secureTFAThread != null) {
                        Global.secureTFAThread.keeprunning = false;
                    }

                    commandDone = true;
                } else if (actionname.equals("restartNode")) {

                    LogFile.writeLog("Received message restartNode from " + actionhost);

                    try {

                        String cmdSslRestart = Properties.tfaHome + File.separator + "bin" + File.separator + "tfactl sslrestart";

                        Output.printTrace("Trying to execute command : " + cmdSslRestart, 3);

                        Process pRestart = null;
                        if (Properties.getInstance().isWindows()) {
                            pRestart = Runtime.getRuntime().exec(new String[] { "cmd.exe", "/c", cmdSslRestart });
                        } else {
                            pRestart = Runtime.getRuntime().exec(new String[] { "/bin/sh", "-c", cmdSslRestart });
                        }

                    } catch (Exception ex) {
                        Output.print("MessageHandler : Exception in restartNode");
                        ex.printStackTrace();
                    }

                    commandDone = true;

                }else if (actionname.equals("dodiagcollectiontransfer")) {

                    // sending file to collecting node
                    String[] dgArgs = actionargs.split(TFAARGSEP);
                    String fName = dgArgs[0];
                    boolean deleteFile = false;
                    if (dgArgs.length > 1) {
                        String option = dgArgs[1];
                        if (option.equals("delete")) {
                            deleteFile = true;
                        }
                    }

                    int tk = fName.split(File.separator).length;
                    String rFilename = fName.split(File.separator)[tk-1];
                    Output.printTrace("Sending file: " + rFilename + " to " + actionhost, 3);
                    String repoRootDir = new File(RepositoryManager.getInstance().getDirectory()).getCanonicalPath() + File.separator;
                    if (!new File(fName).getCanonicalPath().startsWith(repoRootDir)) {
                        Output.printTrace("File " + fName + " is outside the repository", 1);
                        shutDownFlag = true;
                        break;
                    }
                    
                    File file = new File(fName);
                    byte[] buffer = new byte[8192];

                    FileInputStream fis = new FileInputStream(file);

                    int tbytes = 0;
                    OutputStream os = socket.getOutputStream();
                    while ((index = fis.read(buffer)) != -1) {
                        os.write(buffer, 0, index);
                        os.flush();
                        tbytes = tbytes + index;
                    }
                    fis.close();
                    Output.printTrace("Total Written to Socket : " + tbytes, 3);
                   
                    String recieverhost = socket.getInetAddress().getHostName();
					if (recieverhost.contains(".")) {
						recieverhost = recieverhost.split("\\.")[0];
                    }
                    Output.printTrace("Less Load:(myhostname,receiver)=(" + aHost + "," + recieverhost + ")", 3);
                    TopicManager.updateLoad(aHost, recieverhost, "dec");

                    if (deleteFile) {
                        File file1 = null;
                        try {
                            file1 = new File(fName);
                            boolean fdelete = file1.delete();
                            if (fdelete) {
                                Output.printTrace("Successfully deleted file " + fName, 2);
                            } else {
                                Output.printTrace("Could not delete file " + fName, 2);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    commandDone = true;

                }else if (actionname.equals("zipreadyfortransferusingtag")) {

                    Output.printTrace("Received message from " + actionhost + " that zip is ready for transfer", 3);
                    String[] zipDetails = actionargs.split(TFAARGSEP);
                    if (tfahosts.contains(actionhost)) {
                        receiveFileFromNodeUsingTag(actionhost,zipDetails[0],zipDetails[1]);
                    } else {
                        Output.printTrace("Remote Host '" + actionhost + "' is not part of TFA Node List.", 1);
                    }
                    commandDone = true;

                // Sending file over socket
                } else if (actionname.equals("startziptransferusingtag")) {
                    Output.printTrace("Received message from " + actionhost + " to start file transfer", 3);
                    String tag =  actionargs.split(TFAARGSEP)[0];
                    File file = null;
                    String filePath = getCommandFromTag(tag);
                    if (!tfahosts.contains(actionhost)) {
                        Output.printTrace("Remote Host '" + actionhost + "' is not part of TFA Node List.", 1);
                    } else if(filePath != null){
                        file = new File(filePath);
                        Output.printTrace("Started copying file " + file.getName(), 3);


                        byte[] buffer = new byte[8192];

                        FileInputStream fis = new FileInputStream(file);

                        int tbytes = 0;
                        OutputStream os = socket.getOutputStream();
                        while ((index = fis.read(buffer)) != -1) {
                            os.write(buffer, 0, index);
                            os.flush();
                            tbytes = tbytes + index;
                        }
                        fis.close();
                        Output.printTrace("Total Written to Socket " + tbytes, 3);
                        Output.printTrace("Done transferring " + file.getName() + " to " + actionhost, 3);
                    }else{
                        out.println("ERROR: Invalid Tag : " + tag);
                    }
                    commandDone = true;
                } else if (actionname.equals("copytagfile")) {

                    String tagArgs[] = actionargs.split(TFAARGSEP);
                    String tag = tagArgs[0].trim();
                    String remotehost = tagArgs[1].trim();

                    if(tfahosts.contains(remotehost)){
                        if(getCommandFromTag(tag) != null){
                            initiateZipTransferUsingTag(remotehost,tag,out);
                        }else {
                            out.println("ERROR: Invalid Copy Tag : " + tag);
                        }
                        out.println("DONE");
                    }
                    else
                    {
                        out.println("Remote Host '" + remotehost + "' is not part of TFA Node List.");
                        out.println("FAILED");
                        break;
                    }
                    commandDone = true;

                } else if (actionname.equals("executecommandprint")) {

                    String cmdArgs[] = actionargs.split(TFAARGSEP);
                    String host = cmdArgs[0].trim();
                    String tag = cmdArgs[1].trim();
                    String argstfactl = "";

                    if(!tfahosts.contains(host))
                    {
                        out.println("Remote Host '" + host + "' is not part of TFA Node List.");
                        out.println("FAILED");
                        break;
                    }
                    else
                    {
                        if (tag.equals("tfactloratop") || tag.equals("tfactlruntool") || tag.equals("tfactlips")) {
                            if (cmdArgs.length > 2) {
                                argstfactl = cmdArgs[2].trim().split(";")[0];
                            }
                            if (getCommandFromTag(host, tag) != null) {
                                sendCommandToRemoteHostPrint(host,tag,out,argstfactl);
                            } else {
                                out.println("ERROR: Invalid Tag : " + tag);
                            }
                            out.println("DONE");
                            commandDone = true;
                        } else {
                            Output.printTrace("Arguments are not valid for executecommandprint : " +actionargs, 1);
                            out.print("Arguments are not valid for executecommandprint : " +actionargs);
                            out.println("DONE");
                            break;
                        }
                    }

                } else if (actionname.equals("executecommand")) {

                    String cmdArgs[] = actionargs.split(TFAARGSEP);
                    String host = cmdArgs[0].trim();
                    String tag = cmdArgs[1].trim();

                    if(tfahosts.contains(host))
                    {
                        if (getCommandFromTag(host, tag) != null) {
                            sendCommandToRemoteHost(host,tag,out);
                        } else {
                            out.println("ERROR: Invalid Tag : " + tag);
                        }
                        out.println("DONE");
                        commandDone = true;
                    }
                    else
                    {
                        out.println("Remote Host '" + host + "' is not part of TFA Node List.");
                        out.println("FAILED");
                        break;
                    }

                } else if (actionname.equals("runcommandinhost")) {
                    String cmdArgs[] = actionargs.split(TFAARGSEP);
                    String tag = cmdArgs[0].trim();
                    String programToRun = getCommandFromTag(tag);

                    if (programToRun != null) {

                        try {
                            if (cmdArgs.length > 1) {
                                programToRun = programToRun + " " + cmdArgs[1].trim().split(";")[0];
                            }

                            Output.printTrace("Trying to execute command : " + programToRun, 3);

                            Process p = null;
                            if ( tag.contains(" tfactlruntool") || tag.contains(" tfactlips") ) {
                                String puser = tag.split(" ")[1];
                                if (Properties.getInstance().isWindows()) {
                                    p = Runtime.getRuntime().exec(new String[] { "cmd.exe", "/c", programToRun });
                                } else {
                                    p = Runtime.getRuntime().exec(new String[] { "su", puser, "-c", programToRun });
                                }
                            } else {
                                if (Properties.getInstance().isWindows()) {
                                    p = Runtime.getRuntime().exec(new String[] { "cmd.exe", "/c", programToRun });
                                } else {
                                    p = Runtime.getRuntime().exec(new String[] { "/bin/sh", "-c", programToRun });
                                }
                            }

                            if (!programToRun.contains("sslrestart")) { 
                                String line;
                                BufferedReader input = new BufferedReader( new InputStreamReader( p.getInputStream() ));

                                while ((line = input.readLine()) != null) {
                                    out.println(line);
                                    Output.printTrace("from command : " + line, 4);
                                }

                                input.close();
                            }	
                        } catch (Exception e) {
                            Output.print("MessageHandler : Exception in runcommandinhost");
                            e.printStackTrace();
                        }

                    } else {
                        out.println("ERROR: Unauthorized TFA command : " + tag);
                    }

                    out.println("DONE");
                    commandDone = true;
                } else if (actionname.equals("parseevents")) {

                    StringBuilder programToRun = new StringBuilder();
                    programToRun.append(Properties.getInstance().tfaHome).append(File.separator).append("bin").append(File.separator).append("tfactl");
                    String command = programToRun.toString() + " parseevents ";

                    Output.printTrace("Trying to execute command : " + command, 3);

                    try {
                            Process p = Runtime.getRuntime().exec(command);
                            String line = null;
                            BufferedReader input = new BufferedReader( new InputStreamReader( p.getInputStream() ));

                            while ((line = input.readLine()) != null) {
                                Output.printTrace("Parser Output : " + line, 3);
                            }

                            Output.printTrace("Successfully updated events in TFA ", 3);

                    } catch (Exception e) {
                            Output.print("MessageHandler : Exception in parseevents");
                    }
                    out.println("DONE");
                    commandDone = true;

                } else if (actionname.equals("searchusingtnt")) {

                    StringBuilder programToRun = new StringBuilder();
                    programToRun.append(Properties.getInstance().tfaHome).append(File.separator).append("bin").append(File.separator).append("tfactl");
                    String command = null;

                    Boolean createNew = true;
                    File  tfaInventoryXML = new File(Properties.inventoryXMLFile);


                    if(!tfaInventoryXML.exists()) {
                            out.println("ERROR: Can not run analyze command now as first inventory is not yet finished.");
                            out.println("Check status of inventory using tfactl print status command.");
                    } else {
                        Long fileModTime = new Long(tfaInventoryXML.lastModified());
                        Output.printTrace("Checking if we need to create conf file, last mod " + fileModTime, 3);	
                        String propFile = Properties.tfaHome + File.separator + "ext" + File.separator + "tnt" + File.separator + "conf" + File.separator + "propfilets.bin";
                        if(new File(propFile).exists()) {
                            FileInputStream fr  = new FileInputStream(propFile);
                            BufferedReader br = new BufferedReader(new InputStreamReader(fr));
                            String line = br.readLine();
                            fr.close();
                            br.close();
                            Long  oldRunTime = new Long(Long.parseLong(line));
                            Output.printTrace("last run time " + oldRunTime, 3);

                            if(fileModTime.equals(oldRunTime))
                                createNew = false;
                        }

                        if(createNew){
                            BufferedWriter  bw  = new BufferedWriter(new FileWriter(propFile));
                            bw.write(fileModTime.longValue()+"");
                            bw.close();
                            command = programToRun.toString() + " createtntprop " + Properties.inventoryXMLFile + " "  + "\"" + Properties.timezone + "\"";

                            Output.printTrace("Trying to execute command : " + command, 3);

                            try{
                                    Process p = Runtime.getRuntime().exec(command);
                                    String line = null;
                                    BufferedReader input = new BufferedReader( new InputStreamReader( p.getInputStream() ));
                                    while ((line = input.readLine()) != null) {
                                            Output.printTrace("TNT Configuration" + line, 3);
                                    }

                                    Output.printTrace("Successfully updated TNT Configuration in TFA ", 3);
                            } catch (Exception e) {
                                Output.print("MessageHandler : Exception in searchusingtnt");
                            }
                        }

                        // Run the tnt search on the local host
                        String pearlCommand = Properties.tfaHome + File.separator + "ext" + File.separator + "tnt" + File.separator + "bin" + File.separator + "tnt";
                        String[] tntCommand = null;

                        String[] tntArgs = actionargs.split("~", -1);
                        List<String> list = new ArrayList<String>();
                        list.add("perl");
                        list.add(pearlCommand);
                        String hosts = tntArgs[7].trim();

                        if(tntArgs[6].trim().equals("1"))
                            list.add("-e");

                        if(!tntArgs[0].trim().equals("")) {
                            list.add("-p");
                            list.add(tntArgs[0].trim());
                        }

                        if(!tntArgs[3].trim().equals("")){
                            list.add("-t");
                            list.add(tntArgs[3].trim());
                        }

                        boolean dateSearch = false;
                        if(!tntArgs[4].trim().equals("")){
                            dateSearch = true;
                            if(!tntArgs[5].trim().equals("")) {
                                list.add("-s");
                                list.add(tntArgs[4].trim());
                                list.add("-l");
                                list.add(tntArgs[5].trim());
                            } else {
                                list.add("-d");
                                list.add(tntArgs[4].trim());
                            }
                        }

                        list.add(tntArgs[2].trim());

                        // dont add line prefix when date search happens
                        if(dateSearch != true)
                            list.add(tntArgs[1].trim());

                        String abc = new Host().getHostname().trim();	    
                        if (hosts.equals("") || hosts.indexOf(abc)>=0){

                            tntCommand = list.toArray(new String[list.size()]);

                            try {
                                    Process p = Runtime.getRuntime().exec(tntCommand);
                                    String line;
                                    BufferedReader input = new BufferedReader( new InputStreamReader( p.getInputStream() ));
                                    while ((line = input.readLine()) != null) {
                                        out.println(line);
                                    }
                                input.close();
                            } catch (Exception e) {
                                Output.print("MessageHandler : Exception in searchusingtnt");
                            }
                        }
                        if (actionhost.equals(abc)) {
                                doSearchInAllNodes(out,actionargs);
                            }
                    }

                    out.println("DONE");
                    commandDone = true;
                } else if (actionname.equals("queueftjob")) {

                    String insert = "INSERT INTO "  + "TFAR_JOB_QUEUE" + "(ACTION,ACTION_TYPE,ACTION_HOST,PRIORITY,ARGS)"
                    + "VALUES (?,?,?,?,?)";


                    Connection tfadb = null;
                    PreparedStatement statement = null;

                    try {
                            tfadb = DbConnection.getConnection();
                            tfadb.setAutoCommit(true);

                            if (tfadb != null) {
                                    statement = tfadb.prepareStatement(insert);
                                    statement.setString(1,"transferfile");
                                    statement.setString(2,"FILE_TRANSFER");
                                    statement.setString(3,actionhost);
                                    statement.setInt(4,2);
                                    statement.setString(5,actionargs);
                                    statement.execute();
                            }
                    } catch (Exception e) {
                            e.printStackTrace();
                    }

                } else if (actionname.equals("doziptransfer")) {

                    // sending file to collecting node
                	String collectPrint = "COLLECT";

                 Output.printTrace("Sending file: " + actionargs + " to " + actionhost, collectPrint, 3);
                    String[] dzipArgs = actionargs.split(TFAARGSEP);
                    String zipType = dzipArgs[0];
                    String collectionID = dzipArgs[1];
                    String extraZipIndex = "0";
                    if (dzipArgs.length > 2) {
                        extraZipIndex = dzipArgs[2];
                    }
                    String fName = "";
                    CollectionDA cA = new CollectionDA();

                    Collection cEnt = cA.pIdx.get(collectionID);
                    if(zipType.equals("zip")) {
                        fName = cEnt.getTag() + File.separator + cEnt.getZipFileName();
                    } else if (zipType.equals("log")) {
                        fName = cEnt.getTag() + File.separator + cEnt.getDiagcollectLog();
                    } else if (zipType.equals("ziptxt")) {
                        fName = cEnt.getTag() + File.separator + cEnt.getZipFileName() + ".txt";
                    } else if (zipType.equals("extrazip")) {
                        String zipName = cEnt.getZipNameFromList(new Integer(extraZipIndex).intValue());
                        fName = cEnt.getTag() + File.separator + zipName;
                    }
                    File file = new File(fName);
                    Output.printTrace("file path : " + file.getAbsolutePath(), collectPrint, 3);
                    byte[] buffer = new byte[8192];

                    FileInputStream fis = new FileInputStream(file);

                    int tbytes = 0;
                    OutputStream os = socket.getOutputStream();
                    while ((index = fis.read(buffer)) != -1) {
                        os.write(buffer, 0, index);
                        os.flush();
                        tbytes = tbytes + index;
                    }
                    fis.close();
                    Output.printTrace("Total Written to Socket " + tbytes, collectPrint, 3);
                    commandDone = true;
                }else if (actionname.equals("dozipdelete")) {
                    String collector = "COLLECT";
                    Output.printTrace("Deleting file: " + actionargs, collector, 3);

                    String[] delArgs = actionargs.split(TFAARGSEP);
                    String fileName = delArgs[0];
                    String userIdName = null;
                    if (delArgs.length > 1) {
                        userIdName = delArgs[1];
                    }
                    String inventoryPath = RepositoryManager.getInstance().getDirectory();
                    File delfile = new File(inventoryPath + File.separator + fileName);
                    if (userIdName != null) {
                        delfile = new File(inventoryPath + File.separator + userIdName + File.separator + fileName);
                    }
                    boolean fdelete = false;
                    if (delfile.isDirectory()) {
                        if (delfile.listFiles().length == 0) {
                            fdelete = delfile.delete();
                            Output.printTrace("Directory : " + fileName +  " deleted " + fdelete, collector, 3);
                        }
                    } else {
                        fdelete = delfile.delete();
                        Output.printTrace("FileName : " + fileName +  " deleted " + fdelete, collector, 3);
                    }
                    commandDone = true;

                } else if (actionname.equals("startdiagcollection")) {
                    if (actionargs == null) {
                        Output.printTrace("No Arguments passed for diagcollection ", 1);
                        out.println("No Arguments passed for diagcollection");
                        out.println("FAILED");
                        shutDownFlag = true;
                        break;
                    } else if (!actionargs.contains(" -logid ")) {
                        Output.printTrace("logid was not passed for diagcollection ", 1);
                        out.println("logid was not passed for diagcollection");
                        out.println("FAILED");
                        shutDownFlag = true;
                        break;
                    }
                    Collection colEnt = null;
                    int idx = actionargs.lastIndexOf(":");
                    String cId = (actionargs.substring(idx+1)).trim();

                    if (cId == null) {
                        Output.printTrace("Attempt to pass null CollectionID to diagcollect", 1);
                        out.println("Illegal parameter passed to diagcollection : collectionID");
                        out.println("FAILED");
                        shutDownFlag = true;
                        break;
                    }
                    String actionargsReg = "^[A-Za-z0-9\\-]+$";

                    if(!Pattern.matches(actionargsReg, cId)) {
                            Output.printTrace("Attempt to pass invalid CollectionID to diagcollect as : " + cId, 1);
                            out.println("Illegal parameter passed to diagcollection : collectionID");
                            out.println("FAILED");
                            shutDownFlag = true;
                            break;
                    }
                    String actionsArgs =  actionargs.substring(0,actionargs.lastIndexOf(":"));
                    String listArgs[] = actionsArgs.split("-");
                    for(int i = 0; i< listArgs.length; i++) {
                        if (shutDownFlag != true && listArgs[i].startsWith("tag ")) {
                                String tag = listArgs[i].replaceFirst("tag ", "").trim();
                                actionargsReg = "^[A-Za-z0-9_\\-]+$";
                                if(!Pattern.matches(actionargsReg, tag)) {
                                        Output.printTrace("Attempt to pass invalid -tag to diagcollect as : " + tag, 1);
                                        out.println("Illegal parameter passed to diagcollection -tag");
                                        out.println("FAILED");
                                        shutDownFlag = true;
                                }
                        }
                        if(shutDownFlag != true && listArgs[i].startsWith("xmlfilters ")) {
                                String xmlfilters = listArgs[i].replaceFirst("xmlfilters ", "").trim();
                                actionargsReg = "^[A-Za-z0-9_\\.]+$";
                                if(!Pattern.matches(actionargsReg, xmlfilters)) {
                                        Output.printTrace("Attempt to pass invalid -xmlfilters to diagcollect as : " + xmlfilters, 1);
                                        out.println("Illegal parameter passed to diagcollection -xmlfilters");
                                        out.println("FAILED");
                                        shutDownFlag = true;
                                }
                        }
                        if(shutDownFlag != true && listArgs[i].startsWith("logid ")) {
                                String logid = listArgs[i].replaceFirst("logid ", "").trim();
                                actionargsReg = "^[0-9]+$";
                                if(!Pattern.matches(actionargsReg, logid)) {
                                        Output.printTrace("Attempt to pass invalid -logid to diagcollect as : " + logid, 1);
                                        out.println("Illegal parameter passed to diagcollection -logid");
                                        out.println("FAILED");
                                        shutDownFlag = true;
                                }
                                if(shutDownFlag != true && !(logid+actionhost).equals(cId)){
                                        Output.printTrace("Attempt to pass invalid CollectionID to diagcollect as : " + cId, 1);
                                        out.println("Illegal parameter passed to diagcollection :CollectionID");
                                        out.println("FAILED");
                                        shutDownFlag = true;
                                }
                        }
                        if(shutDownFlag != true && listArgs[i].startsWith("z ")) {
                                String zipFileName = listArgs[i].replaceFirst("z ", "").trim();
                                actionargsReg = "^[A-Za-z0-9_\\.\\-+]+$";
                                if(!Pattern.matches(actionargsReg, zipFileName)) {
                                        Output.printTrace("Attempt to pass invalid -z to diagcollect as : " + zipFileName, 1);
                                        out.println("Illegal parameter passed to diagcollection -z");
                                        out.println("FAILED");
                                        shutDownFlag = true;
                                }
                        }
                    }

                    if (shutDownFlag != true && !actionargs.contains("-uid")) {
                        String canonicalhost = RepositoryManager.checkRepositoryIsOpenInNodes(actionargs);
                        if (canonicalhost != null) {
                            Output.print("Repository is full and closed. So cannot execute action.");
                            out.println("Repository is full and closed in node!" + canonicalhost);
                            out.println("FAILED");
                            shutDownFlag = true;
                        }
                    }

                    if (shutDownFlag != true) {
                        Action action = new Action(actionname, actionhost, "tfactl", actionargs);
                        List<Map<String,String>> metadata = new ArrayList<Map<String, String>>();
                        Map<String,String> metaMap = new HashMap<String,String>();
                        if (actionargs.contains("auto")) {
                            metaMap.put("collectionType", "auto");
                            metaMap.put("collectionId",cId);
                        } else {
                            metaMap.put("collectionType", "manual");
                        }

                        metadata.add(metaMap);
                        action.setMetadata(metadata);
                        action.store();

                        out.println("SUCCESS");
                    }

                    commandDone = true;
                    continue;
                } else if (actionname.equals("createSimileTimeline")) {
                    SimileJSON sj = new SimileJSON();
                    out.println("SUCCESS");
                    commandDone = true;
                } else if (actionname.equals("modifydirectorypermission")) {
                    String result = "";
                    String fargs = actionargs.trim();
                    String[] flist = fargs.split(TFAARGSEP);
                    String dirPath = flist[0].trim();
                    String uname = flist[1].trim();
                    String permfilePath = null;
                    boolean recursive = false;
                    String nodelist = "";
                    if (flist.length > 2) {
                        permfilePath = flist[2].trim();
                        if (permfilePath.equals("")) {
                            permfilePath = null;
                        }
                    }
                    if (flist.length > 3 && flist[3].trim().equals("1")) {
                        recursive = true;
                    }
                    if (flist.length > 4) {
                        nodelist = flist[4].trim();
                    }

                    Output.printTrace("Inside MessageHandler :" +dirPath + " " + uname + " " + permfilePath + " " + recursive + "nodelist: " +nodelist, 3);

                    if ("".equals(nodelist) || "local".equals(nodelist) || "all".equals(nodelist) || nodelist.contains(aHost)) {
                        result = TFADirectoryManager.modifyDirectoryPermission(dirPath, uname, permfilePath, recursive);

                    }  //if not for local node just forward to other nodes
                    if (actionhost.equals(aHost)) {
                        // forward to all nodes
                        if (!"".equals(nodelist)) {
                            modifyDirectoryInNodes(fargs,out,nodelist);
                        }

                    }
                    out.println(result);
                    commandDone = true;
                } else if (actionname.equals("adddirectory")) {
                    String result = "";
                    String fargs = actionargs.trim();
                    Output.printTrace("actionArgs for add directory : " +fargs, 3);
                    String[] flist = fargs.split(TFAARGSEP);
                    String dirPath = flist[0];

                    File tdir = new File(dirPath);
                    if (!tdir.exists() || !tdir.isDirectory()) {
                        out.println("FAILED. Directory " + dirPath + " does not exist.");
                        shutDownFlag = true;
                        break;

                    }
                    String path = dirPath;
                    String cpath = tdir.getCanonicalPath();
                    if (cpath.equals(File.separator) || cpath.equals(File.separator+"usr") || cpath.startsWith(File.separator+"usr"+File.separator+"bin" ) || cpath.startsWith(File.separator+"usr"+File.separator+"sbin") || cpath.startsWith(File.separator+"usr"+File.separator+"local") || cpath.startsWith(File.separator+"usr"+File.separator+"local"+File.separator+"bin") || cpath.startsWith(File.separator+"bin") || cpath.startsWith(File.separator+"boot")|| ((cpath.startsWith(File.separator+"var")) && (!cpath.startsWith(File.separator+"var"+File.separator+"log") && (!cpath.startsWith(File.separator+"var"+File.separator+"opt")) && (!cpath.startsWith(File.separator+"var"+File.separator+"adm")) && (!cpath.startsWith(File.separator+"var"+File.separator+"opt"+File.separator+"oracle")))) || ((cpath.startsWith(File.separator+"etc")) && (!cpath.startsWith(File.separator+"etc"+File.separator+"oracle"))) || cpath.equals(File.separator+"opt") || cpath.startsWith(File.separator+"dev") || cpath.startsWith(File.separator+"lib") || cpath.startsWith(File.separator+"lib64") || cpath.startsWith(File.separator+"media") || cpath.startsWith(File.separator+"misc") || cpath.startsWith(File.separator+"root") || cpath.startsWith(File.separator+"proc") || cpath.startsWith(File.separator+"sbin") || cpath.startsWith(File.separator+"selinux") || cpath.startsWith(File.separator+"srv") || cpath.startsWith(File.separator+"tmp")) {
                        out.println("No directories were added to TFA");
                        shutDownFlag = true;
                        break;
                    }
					
                    if (Pattern.matches("^[/|\\\\]net[/|\\\\]*$",cpath) || Pattern.matches("^[/|\\\\]net[/|\\\\]([^//\\\\]+)[/|\\\\]*$",cpath)) {
						out.println("No directories were added to TFA");
                        Output.printTrace("Can not process dir " + path, 1);
                        shutDownFlag = true;
                        break;
					}

                    String dirPathCopy = path;
                    String database = "";
                    String instance = "";
                    String components = "";
                    boolean privateDir=false;
                    String users="root";
                    String collectionPolicy="exclusions";
                    boolean collectAllWithPolicy=false;
                    String nodelist = "";

                    for(int i = 1; i < flist.length; i++) {
                        if(flist[i].trim().equals("-private")) {
                            privateDir=true;
                        }else if(flist[i].trim().equals("-noexclusions")) {
                            collectionPolicy="noexclusions";
                        }else if(flist[i].trim().equals("-collectall")) {
                            collectAllWithPolicy=true;
                            collectionPolicy="collectall";
                        }else if(flist[i].trim().startsWith("-node")) {
                            nodelist=flist[i].trim().split(" ")[1];
                            Output.printTrace("nodelist: " +nodelist, 3);
                        }else if(flist[i].trim().startsWith("-i")) {
                            instance = flist[i].trim().replaceFirst("-i ","").trim();
                        }else if(flist[i].trim().startsWith("-d")) {
                            database = flist[i].trim().replaceFirst("-d ","").trim();
                        }else if(flist[i].trim().startsWith("-r")) {
                            components = flist[i].trim().replaceFirst("-r ","").trim();
                            Output.printTrace("component:" + components , 3);
                        }else if(flist[i].trim().startsWith("-owner")) {
                            users = flist[i].replaceFirst("-owner ","").trim();
                        }
                    }

                    List fullcomp = new ArrayList();
                    List subcomp = new ArrayList();

                    if (!components.equals("")) {
                        String[] complist = components.split(",");
                        if (complist != null && complist.length>0) {
                            for (String c : complist) {
                                if (!c.equals("")) {
                                    if (c.contains("%")) {
                                        Output.printTrace("contains % " + c, 1);
                                        subcomp.add(c);
                                        String[]flist2 = c.split("%");
                                        if (flist2 != null && flist2.length>0) {
                                            fullcomp.add(flist2[0]);
                                        }
                                    } else {
                                        fullcomp.add(c.trim());
                                    }
                                }
                            }
                        }
                    }

                    if ("".equals(nodelist) || "local".equals(nodelist) || "all".equals(nodelist) || nodelist.contains(aHost)  ) {
                        Output.printTrace("In Message Handler : isPrivate:" + privateDir  + " owner:"+users+
                            " collectionPolicy:"+collectionPolicy+" collectAll: "+collectAllWithPolicy,3);
                        Output.printTrace("In Message Handler : components:" + fullcomp  + " subcomps:"+subcomp+
                            " database:"+database+" instance:"+instance,3);
                        result = TFADirectoryManager.addDirectory(dirPathCopy, database, instance, fullcomp, subcomp, "" , out, privateDir, users,collectionPolicy, collectAllWithPolicy);
                    }

                    if (actionhost.equals(aHost)) {
                        // forward to all nodes
                        if (!"".equals(nodelist)) {
                            addDirectoryInNodes(fargs,out,nodelist);
                        }

                    }
                    out.println(result);
                    commandDone = true;
                } else if (actionname.equals("addDiscDirs")) {
                    RediscoveryThread rd= new RediscoveryThread();
                    rd.readDirectoriesFile();
                    out.println("DONE");
                } else if (actionname.equals("checkdbexistence")) {
                    Output.printTrace("ActionArgs in checkdbexistence: " +actionargs, 3);
                    boolean dbFound = checkDbExistence(actionargs,actionhost);

                    if (dbFound == true)
                        out.println("DB EXISTS");
                    else
                        out.println("DB DOES NOT EXIST");
                    out.println("DONE");
                } else if (actionname.equals("checkrepositoryisopen")) {
                    if (RepositoryManager.getInstance().isRepositoryOpen()) {
                        out.println("Repository is open");
                    } else {
                        out.println("Repository is full and closed");
                    }
                    out.println("DONE");
                } else if (actionname.equals("checktagexists")) {
                    // we have to check on all nodes.
                    String tag = actionargs.split(TFAARGSEP)[0];
                    if (aHost.equals(actionhost)) {
                        String _node = actionargs.split(TFAARGSEP)[1];
                        if (_node != null) {
                            checkTagExistsInNodes(out,_node,tag);
                        }
                    } else {
                        File tdir = new File(RepositoryManager.getInstance().getDirectory() + File.separator + tag);
                        if (tdir.exists()) {
                            Output.printTrace("Tag " + tag + " already exists in host " + aHost, 3);
                            out.println("Tag already exists in host " + aHost);
                        }
                    }
                    out.println("DONE");
                } else if (actionname.equals("checkdirectory")) {
                    TFADirectoryManager.checkDirectory(actionhost,actionargs);
                    out.println("SUCCESS");
                    commandDone = true;
                } else if (actionname.equals("donecheckingdirectory")) {
                    TFADirectoryManager.doneChecking(actionhost, actionargs);
                    out.println("SUCCESS");
                    commandDone = true;
                } else if (actionname.equals("remotediagmonitor")) {
                    String msgArgs[] = actionargs.split(TFAARGSEP);
                    String cid = msgArgs[0].trim();
                    String msgHost = actionhost;
                    String msg = msgArgs[1].trim();
                    try {
                            Output.printTrace("Recieved message: " + actionargs, "COLLECT", 3);
                            Collection c = CollectionManager.getCollection(cid);
                            if(c != null){
                                Collection.getRemoteCollectionMessages().put(cid + ":" + msgHost + ":" + msg);
                            }
                    } catch (InterruptedException ex) {

                    } catch (Exception e) {
                            Output.printTrace("Failed to recieve remote diagcollection message from " + msgHost
                                                    + " for collectionId " + cid,
                                                    "COLLECT", 1);
                    }
                    commandDone = true;
                } else if (actionname.equals("isCollectionRunning")) {
                    String cid = actionargs.split(TFAARGSEP)[0].trim();
                    boolean resp = false;
                    Output.printTrace("isCollectionRunning: " + cid, 3);
                    resp = CollectionManager.isCollectionRunning(cid);
                    out.println(resp);
                    commandDone = true;
                } else if (actionname.equals("isCRSRunning")) {
                    boolean resp = false;
                    resp = Utilities.isCRSRunning();
                    Output.printTrace("isCRSRunning: " + resp, 3);
                    if (resp) {
                        out.println("SUCCESS");
                    } else {
                        out.println("FAIL");
                    }
                    commandDone = true;
                } else if (actionname.equals("donebuildingremotezip")) {

                    String[] tt = inputLine.split(TFAARGSEP);
                    String tfactlargs = tt[2]+":"+tt[3]+":"+tt[4]+":"+tt[5]+":"+tt[6]+":"+tt[7];
                    if (tt.length > 8) {
                        tfactlargs = tt[2]+":"+tt[3]+":"+tt[4]+":"+tt[5]+":"+tt[6]+":"+tt[7]+":"+tt[8];
                    }
                    Action action = new Action(actionname,actionhost,"tfactl",tfactlargs);
                    action.store();
                    commandDone = true;

                } else if (actionname.equals("transferfile")) {
                    Output.printTrace("Inside transferfile " + actionargs, 3);

                    String[] argsarr = actionargs.split(TFAARGSEP);
                    String fileName = argsarr[0];
                    String remoteHostName = argsarr[1];
                    String dbSuffix = argsarr[2];

                    Thread tfThread = null;
                    String tfaHome = Properties.tfaHome;
                    out.println("READY_TO_RECIVE_FILE");

                    if (dbSuffix.startsWith("TFAR_")) {
                        String dbmode = dbSuffix.split("_")[1].trim();
                        tfThread = new Thread(new TransferFile(actionhost,fileName,remoteHostName,tfaHome,in,dbmode),"TransferFileThread");
                    } else {
                        tfThread = new Thread(new TransferFile(actionhost,fileName,remoteHostName,tfaHome,in),"TransferFileThread");
                    }

                    tfThread.start();
                    tfThread.join();
                    out.println("SUCCESS");
                    commandDone = true;
                } else if (actionname.equals("completeddiagcollection")) {
                    Output.printTrace("Inside completeddiagcollection " + actionargs, 3);

                    Thread tfThread = null;
                    tfThread = new Thread(new DiagCollectionTransfer(actionhost,actionargs),"DiagCollectionTransferThread");
                    tfThread.start();	
                    out.println("SUCCESS");
                    commandDone = true;

                } else if (actionname.equals("removedirectory")) {
                    String result = "";
                    String fargs = actionargs.trim();
                    Output.printTrace("In remove directory: " +fargs, 3);
                    String[] flist = fargs.split(TFAARGSEP);
                    String dirPath = flist[0];
                    Output.printTrace("In remove directory dirPath: " +dirPath, 3);
                    String nodelist = "";
                    if (flist.length > 1) {
                        nodelist = flist[1];
                    }
                    Output.printTrace("In remove directory nodelist: " +nodelist, 3);

                    if ("".equals(nodelist) || "local".equals(nodelist)  ) {
                        result = TFADirectoryManager.removeDirectory(dirPath,out,false);
                    } else if (actionhost.equals(aHost)) {
                        result = removeDirectoryInNodes (out,dirPath, nodelist);
                    }
                    out.println(result);
                    commandDone = true;
                } else if (actionname.equals("removesubdirectories")) {
                    String fargs = actionargs.trim();
                    Output.printTrace("In remove subdirectory: " +fargs, 3);
                    String[] flist = fargs.split(TFAARGSEP);
                    String dirPath = flist[0];
                    Output.printTrace("In remove subdirectory dirPath: " +dirPath, 3);
                    String nodelist = "";
                    if (flist.length > 1) {
                        nodelist = flist[1];
                    }
                    Output.printTrace("In remove subdirectory nodelist: " +nodelist, 3);

                    if ("".equals(nodelist) || "local".equals(nodelist)  ) {
                        TFADirectoryManager.removeSubDirectories(dirPath, out);
                    } else if (actionhost.equals(aHost)) {
                        removeSubDirectoryInNodes (out,dirPath, nodelist);
                    }

                    out.println("DONE");
                    commandDone = true;
                } else if (actionname.equals("settracingon")) {
                    Global.setTracingOn();
                    out.println("SUCCESS");
                    commandDone = true;
                } else if (actionname.equals("settracingoff")) {
                    Global.setTracingOff();
                    out.println("SUCCESS");
                    commandDone = true;
                } else if (actionname.equals("printbuildversion")) {
                    out.println(Properties.getTFABuildID());
                    out.println("DONE");
                    commandDone = true;
                } else if (actionname.equals("updateJavaHome")) {
                    String javaHome = actionargs.trim().split(";")[0];
                    boolean uStatus = updateJavaHome(javaHome);
                    if (uStatus) {
                        out.println("SUCCESS"); 
                    } else {
                        out.println("FAIL");
                    }
                    commandDone = true;
                } else if (actionname.equals("manageips")) {
                    String collId = actionargs.split(" ")[0];
                    Date dateNow = Calendar.getInstance().getTime();
                    boolean manageStatus = TFAIpsManager.addTFAIps(collId, dateNow, actionargs.replace(collId+" ", ""));
                    if(manageStatus)
                        out.println("SUCCESS");
                    else 
                        out.println("FAILED");
                    out.println("DONE");
                    commandDone = true;
                } else if (actionname.equals("removeips")) {
                    boolean removeStatus = TFAIpsManager.removeTFAIps(actionargs);
                    if(removeStatus)
                        out.println("SUCCESS");
                    else 
                        out.println("FAILED");
                    out.println("DONE");
                    commandDone = true;
                } else if (actionname.equals("resumeips")) {
                    String resumeCmd = TFAIpsManager.resumeTFAIps(actionargs);
                    if(resumeCmd != null) {
                        out.println(resumeCmd);
                        out.println("SUCCESS");
                    } else
                        out.println("FAILED");
                    out.println("DONE");
                    commandDone = true;
                } else if (actionname.equals("getsuspendedips")) {
                    List<TFAIps> ipsList = TFAIpsManager.getAllTFAIps();
                    for(TFAIps tfaIps : ipsList)
                        out.println(tfaIps.getCollectionId() + " " + tfaIps.getTimestamp() + " " + tfaIps.getCmdArgs());
                    out.println("DONE");
                    commandDone = true;
                } else if (actionname.equals("setconfig")) {
                    String aHostStatus = new Host().getHostname().trim();
                    // wallet passwords and cookies are kept out of the trace
                    String lowerArgs = actionargs.toLowerCase();
                    Output.printTrace("flags for setconfig : " + ((lowerArgs.contains("walletpassword") || lowerArgs.contains("cookie")) ? "<masked>" : actionargs), 4);
                    String configName = actionargs.trim();
                    String localflag = null;
                    if (actionargs.contains(":")) {
                        int tt = actionargs.split(TFAARGSEP).length;
                        if ((tt ==3)) {
                            localflag = actionargs.split(TFAARGSEP)[2].trim();	
                        }else {
                            configName = actionargs.split(TFAARGSEP)[0].trim();
                            localflag = actionargs.split(TFAARGSEP)[1].trim();
                        }
                    }

                    if (actionhost.equals(aHostStatus)) {
                        if (localflag != null) {
                            if (localflag.equals("1")) {
                                Output.printTrace("Setting flag across cluster...", 3);
                                setConfigInAllNodes(out,configName);
                            }
                        }
                    }

                    if (configName.startsWith("sslconfig")) {
                        writeSslConfig(actionargs.trim().split(TFAARGSEP));
                        out.println("DONE");
                    } 

                    String ss[] = configName.trim().split("=");
                    if (ss.length > 1) {
                        String option = ss[0].trim();
                        String value = ss[1].trim();

                        if (option.equalsIgnoreCase("rtscan")) {
                            if (value.equalsIgnoreCase("true")) {
                                Global.setRtScanOn(true);
                                String hhh = new Host().getHostname().trim();
                                Action action = new Action("startrtscan",hhh,"MessageHandler","");
                                action.store();

                            } else {
                                Global.setRtScanOn(false);
                                 // stop thread
                                Output.printTrace("Waiting for RT scanner thread to complete...", 3);
                                Global.getRtScanThread().stopRTScanner();
                                Global.setRtScanRunning(false);
                            }
                            Utilities.updateConfigPropertiesFile("rtscan",value);
                        } else if (option.equalsIgnoreCase("diskUsageMon")) {
                            if (value.equalsIgnoreCase("true")) {
                                Global.setDiskUsageMonOn(true);
                                DiskUsageMonitor dMon = Global.getDiskUsageMonitor();
                                if ( dMon == null || !dMon.isAlive() ) {
                                    String hhhh = new Host().getHostname().trim();
                                    dMon = new DiskUsageMonitor();
                                    dMon.start();
                                    Global.setDiskUsageMonitor(dMon);
                                    Global.setDiskUsageMonRunning(true);
                                    Output.printTrace("Started Thread for Disk Usage Monitor", 3);
                                }
                            } else {
                                Global.setDiskUsageMonOn(false);
                                // stop thread
                                Output.printTrace("Waiting for Disk Usage Monitor thread to complete...", 3);
                                DiskUsageMonitor dMon = Global.getDiskUsageMonitor();
                                                if( dMon != null && dMon.isAlive() ) {
                                    Output.printTrace("Triggering Disk Usage Monitor thread to shutdown...", 3);
                                    dMon.interrupt();
                                    Global.setDiskUsageMonRunning (false);
                                }

                            }
                            Utilities.updateConfigPropertiesFile("diskUsageMon",value);
                        } else if (option.equalsIgnoreCase("manageLogsAutoPurge")) {
                            if (value.equalsIgnoreCase("true")) {
                                Global.setManageLogsAutoPurgeOn(true);
                                ManageLogsAutoPurge lPurge = Global.getManageLogsAutoPurge();
                                if ( lPurge == null || !lPurge.isAlive() ) {
                                    String hhhh = new Host().getHostname().trim();
                                    lPurge = new ManageLogsAutoPurge();
                                    lPurge.start();
                                    Global.setManageLogsAutoPurge(lPurge);
                                    Global.setManageLogsAutoPurgeRunning(true);
                                    Output.printTrace("Started Thread for Manage Logs Auto Purge", 3);
                                }
                            } else {
                                Global.setManageLogsAutoPurgeOn(false);
                                // stop thread
                                Output.printTrace("Waiting for Manage Logs Auto Purge thread to complete...", 3);
                                ManageLogsAutoPurge lPurge = Global.getManageLogsAutoPurge();
                                                if( lPurge != null && lPurge.isAlive() ) {
                                    Output.printTrace("Triggering Manage Logs Auto Purge thread to shutdown...", 3);
                                    lPurge.interrupt();
                                    Global.setManageLogsAutoPurgeRunning (false);
                                }

                            }
                            Utilities.updateConfigPropertiesFile("manageLogsAutoPurge",value);
                        } else if (option.equalsIgnoreCase("minSpaceForRTScan")) {
                            Global.setMinSpaceForRTScan(new Integer(value));
                            Utilities.updateConfigPropertiesFile("minSpaceForRTScan",value);
                        } else if (option.equalsIgnoreCase("diskUsageMonInterval")) {
                            Global.setDiskUsageMonInterval(new Integer(value));
                            Utilities.updateConfigPropertiesFile("diskUsageMonInterval",value);
                            DiskUsageMonitor dMon = Global.getDiskUsageMonitor();
                            if( dMon != null && dMon.isAlive() ) {
                                Output.printTrace("Triggering Disk Usage Monitor thread to shutdown...", 3);
                                dMon.setInterruptForIntervalUpdate(true);
                                dMon.interrupt();
                                Global.setDiskUsageMonRunning (false);
                            }

                        } else if (option.equalsIgnoreCase("manageLogsAutoPurgeInterval")) {
                            Global.setManageLogsAutoPurgeInterval(new Integer(value));
                            Utilities.updateConfigPropertiesFile("manageLogsAutoPurgeInterval",value);
                            ManageLogsAutoPurge lPurge = Global.getManageLogsAutoPurge();
                            if( lPurge != null && lPurge.isAlive() ) {
                                Output.printTrace("Triggering Manage Logs Auto Purge thread to shutdown...", 3);
                                lPurge.setInterruptForIntervalUpdate(true);
                                lPurge.interrupt();
                                Global.setManageLogsAutoPurgeRunning (false);
                            }

                        } else if (option.equalsIgnoreCase("manageLogsAutoPurgePolicyAge")) {
                            Global.setManageLogsAutoPurgePolicyAge(value);
                            Utilities.updateConfigPropertiesFile("manageLogsAutoPurgePolicyAge",value);
                        } else if (option.equalsIgnoreCase("cookie")) {
                            Properties.getInstance().setTFACookie(value);
                            Output.printTrace("Updating cookie in bdb......", 3);
                            updateCookieInBdb();
                        } else if (option.equals("buildversion")) {
                            updateBuildFile(value);
                        } else if (option.equalsIgnoreCase("minTimeForAutoDiagCollection")) {
                            Global.setMinTimeForAutoDiagCollection(new Long(value));
                            Utilities.updateConfigPropertiesFile("minTimeForAutoDiagCollection",value);
                        } else if (option.equalsIgnoreCase("odscan")) {
                            if (value.equalsIgnoreCase("true")) {
                                Global.setOdScanOn(true);
                            } else {
                                Global.setOdScanOn(false);
                            }
                            Utilities.updateConfigPropertiesFile("odscan",value);
                        } else if (option.equalsIgnoreCase("firediagcollect")) {
                            if (value.equalsIgnoreCase("true")) {
                                Global.setAllowZips(true);
                            } else {
                                Global.setAllowZips(false);
                            }
                            Utilities.updateConfigPropertiesFile("firediagcollect",value);
                        } else if (option.equalsIgnoreCase("internalSearchString")) {
                            if (value.equalsIgnoreCase("true")) {
                                Global.setInternalSearchString(true);
                            } else {
                                Global.setInternalSearchString(false);
                            }
                            Utilities.updateConfigPropertiesFile("internalSearchString",value);
                        } else if (option.equalsIgnoreCase("ignoreEventsInADE")) {
                            if (value.equalsIgnoreCase("true")) {
                                Global.setIgnoreEventsInADE(true);
                            } else {
                                Global.setIgnoreEventsInADE(false);
                            }
                            Utilities.updateConfigPropertiesFile("ignoreEventsInADE",value);
                        } else if (option.equalsIgnoreCase("firediagcollectRT")) {
                                if (value.equalsIgnoreCase("true")) {
                                    Global.setFireZipsInRT(true);
                                } else {
                                    Global.setFireZipsInRT(false);
                                }
                            Utilities.updateConfigPropertiesFile("firediagcollectRT",value);
                        } else if (option.equalsIgnoreCase("firediagcollectOD")) {
                            if (value.equalsIgnoreCase("true")) {
                                Global.setFireZipsInOD(true);
                            } else {
                                Global.setFireZipsInOD(false);
                            }
                            Utilities.updateConfigPropertiesFile("firediagcollectOD",value);
                        } else if (option.equalsIgnoreCase("publicIp")) {
                            if (!Properties.tfaClusterMode) {
                                if (value.equalsIgnoreCase("true")) {
                                    Properties.publicIp = true;
                                } else {
                                    Properties.publicIp = false;
                                }
                                Utilities.updateConfigPropertiesFile("publicIp",value);
                                FileUtils.forceDelete(new File(Properties.portFile));
                                FileUtils.forceDelete(new File(Properties.portMappingFile));
                                FileUtils.touch(new File(Properties.internalDir +File.separator+ ".initRestartTFA"));
                            } else {
                                out.println("Failed to update publicIp as TFA is running in Cluster Mode");
                                out.println("FAILED");
                            }
                        } else if (option.equalsIgnoreCase("autoPurge")) {
                            if (value.equalsIgnoreCase("true")) {
                                Global.setAutoPurge(true);
                            } else {
                                Global.setAutoPurge(false);
                            }
                            Utilities.updateConfigPropertiesFile("autoPurge",value);
                        } else if (option.equalsIgnoreCase("minFileAgeToPurge")) {
                            Global.setMinFileAgeToPurge(new Integer(value));
                            Utilities.updateConfigPropertiesFile("minFileAgeToPurge",value);
                        } else if (option.equalsIgnoreCase("trimfiles")) {
                            if (value.equalsIgnoreCase("true")) {
                                Global.setTrimmingOn(true);
                            } else {
                                Global.setTrimmingOn(false);
                            }
                            Utilities.updateConfigPropertiesFile("trimfiles",value);
                        } else if (option.equalsIgnoreCase("secureadd")) {
                            if (value.equalsIgnoreCase("true")) {
                                Global.setSecureAddOn(true);
                            } else {
                                Global.setSecureAddOn(false);
                            }
                        } else if (option.equalsIgnoreCase("tracelevel")) {

                            String tt = value.split(TFAARGSEP)[0].trim();
                            String level = value.split(TFAARGSEP)[1].trim();
                            int traceyLevel = new Integer(level).intValue();
                            if (tt.equalsIgnoreCase("INVENTORY")) {
                                Global.setInventorytraceLevel(traceyLevel);
                                Utilities.updateConfigPropertiesFile("inventorytraceLevel",level);
                            } else if (tt.equalsIgnoreCase("SCAN")) {
                                Global.setScantraceLevel(traceyLevel);
                                Utilities.updateConfigPropertiesFile("scantraceLevel",level);
                            } else if (tt.equalsIgnoreCase("COLLECT")) {
                                Global.setCollectiontraceLevel(traceyLevel);
                                Utilities.updateConfigPropertiesFile("collectiontraceLevel",level);
                            } else if (tt.equalsIgnoreCase("OTHER")) {
                                Global.setOthertraceLevel(traceyLevel);
                                Global.setTraceLevel(traceyLevel);
                                Utilities.updateConfigPropertiesFile("othertraceLevel",level);
                                Utilities.updateConfigPropertiesFile("traceLevel",level);
                            }

                        } else if (option.equalsIgnoreCase("trimsize")) {
                            Global.setTrimsize(new Long(value));
                            Utilities.updateConfigPropertiesFile("trimsize",value);
                        } else if (option.equalsIgnoreCase("fileCountInventorySwitch")) {
                            Global.setFileCountInventorySwitch(new Long(value));
                            Utilities.updateConfigPropertiesFile("fileCountInventorySwitch",value);
                        } else if (option.equalsIgnoreCase("inventoryThreadPoolSize")) {
                            Global.setThreadPoolSizeForInventory(new Integer(value));
                            if (Global.offlineMode) {
                                Utilities.updateConfigPropertiesFile("inventoryThreadPoolSizeOffline",value);
                            } else {
                                Utilities.updateConfigPropertiesFile("inventoryThreadPoolSize",value);
                            }
                        } else if (option.equalsIgnoreCase("collectAllDirsByFile")) {
                            if(value.equalsIgnoreCase("true"))
                                Global.setCollectAllDirsByFile(true);
                            else
                                Global.setCollectAllDirsByFile(false);
                            Utilities.updateConfigPropertiesFile("collectAllDirsByFile",value);
                        } else if (option.equalsIgnoreCase("autopatchingenabled")) {
                            if(value.equalsIgnoreCase("true"))
                                Properties.setAutoPatchingEnabled(true);
                            else
                                Properties.setAutoPatchingEnabled(false);
                        } else if (option.equalsIgnoreCase("walletpassword")) {
                            Properties.getInstance().setWalletPassword(value);
                            Output.printTrace("Updating wallet password in bdb......", 3);
                            updateWalletPasswordInBdb();
                        } else if (option.equalsIgnoreCase("language")) {
                            Global.setLanguage(value);
                            Utilities.updateConfigPropertiesFile("language",value);
                            if (actionhost.equals(aHostStatus)) {
                                setConfigInAllNodes(out,configName);
                            }
                        } else if (option.equalsIgnoreCase("encoding")) {
                            Global.setEncoding(value);
                            Utilities.updateConfigPropertiesFile("encoding",value);
                            if (actionhost.equals(aHostStatus)) {
                                setConfigInAllNodes(out,configName);
                            }
                        } else if (option.equalsIgnoreCase("country")) {
                            Global.setCountry(value);
                            Utilities.updateConfigPropertiesFile("country",value);
                            if (actionhost.equals(aHostStatus)) {
                                setConfigInAllNodes(out,configName);
                            }
                        } else if (option.equalsIgnoreCase("debugips")) {
                            if (value.equalsIgnoreCase("true")) {
                                Global.setDebugIps(true);
                            } else {
                                Global.setDebugIps(false);
                            }
                            Utilities.updateConfigPropertiesFile("debugips",value);
                            if (actionhost.equals(aHostStatus)) {
                                setConfigInAllNodes(out,configName);
                            }
                        } else if (option.equalsIgnoreCase("tfaIpsPoolSize")) {
                            Global.setTfaIpsPoolSize(new Integer(value));
                            Utilities.updateConfigPropertiesFile("tfaIpsPoolSize",value);
                            if (actionhost.equals(aHostStatus)) {
                                setConfigInAllNodes(out,configName);
                            }
                        } else if (option.equalsIgnoreCase("AlertLogLevel")) {
                            Global.setAlertLogLevel(value);
                            Utilities.updateConfigPropertiesFile("AlertLogLevel",value);
                            if (actionhost.equals(aHostStatus)) {
                                setConfigInAllNodes(out,configName);
                            }
                        } else if (option.equalsIgnoreCase("UserLogLevel")) {
                            Global.setUserLogLevel(value);
                            Utilities.updateConfigPropertiesFile("UserLogLevel",value);
                            if (actionhost.equals(aHostStatus)) {
                                setConfigInAllNodes(out,configName);
                            }
                        } else if (option.equalsIgnoreCase("BaseLogPath")) {
                            Global.setBaseLogPath(value);
                            Utilities.updateConfigPropertiesFile("BaseLogPath",value);
                            if (actionhost.equals(aHostStatus)) {
                                setConfigInAllNodes(out,configName);
                            }
                        } else if (option.equalsIgnoreCase("r.repository")) {
                            ConfigManager.set(option,value,"STRING");
                        } else if (option.equalsIgnoreCase("r.port")) {
                            ConfigManager.set(option,value,"INTEGER");
                        } else if (option.equalsIgnoreCase("r.send.collections")) {
                            ConfigManager.set(option,value,"BOOLEAN");
                        } else if (option.equalsIgnoreCase("notificationAddress")) {
                            Output.printTrace("email value: " +value, 3);
                            if (value.contains(":")) {
                                String usertfa = value.split(TFAARGSEP)[0].trim();
                                Output.printTrace("User: " +usertfa, 3);

                                if (TFAAccessManager.getTFAUser(usertfa) != null) {
                                    String emailaddr = value.split(TFAARGSEP)[1].trim();
                                    Global.userAddresses.put(usertfa, emailaddr);
                                    Output.printTrace("User: " + usertfa + " email: " + emailaddr, 3);
                                    Utilities.updateConfigPropertiesFile(usertfa+"NotificationAddress",emailaddr);
                                }
                            } else {
                                Global.notificationAddress = value;
                                Utilities.updateConfigPropertiesFile("notificationAddress",value);
                            }
                            if (actionhost.equals(aHostStatus)) {
                                setConfigInAllNodes(out,configName);
                            }
                        } else if (option.equalsIgnoreCase("collectionPeriod")) {
                            int cperiod = new Integer(value).intValue();
                            Utilities.updateConfigPropertiesFile("collectionPeriod",value);
                        } else if (option.equalsIgnoreCase("bugsftpurl")) {
                            Utilities.updateConfigPropertiesFile("bugsftpurl",value);
                            if (actionhost.equals(aHostStatus)) {
                                setConfigInAllNodes(out,configName);
                            }
                        } else {
                            Output.printTrace("Unknown option : " +option, 3);

                        }

                        out.println("DONE");
                        commandDone = true;
                    }
                } else if (actionname.equals("testmail")) {
                    Notification mail1 = new Notification();
                    String tt = actionargs.split(TFAARGSEP)[0];
                    mail1.setTo(tt.trim());
                    mail1.setFrom("tfa@notify.example");
                    mail1.setSubject("Test Mail From TFA");
                    mail1.setMessage("This is test Message from TFA");
                    mail1.sendMail();
                    out.println("Successfully sent mail to " + tt.trim());
                    out.println("DONE");
                    commandDone = true;
                } else if (actionname.equals("checktfaaccess")) {
                    boolean result = TFAAccessManager.checkUserAccess(actionargs.split(TFAARGSEP)[0].trim());
                    if (result == true) {
                        out.println("SUCCESS");
                    } else {
                        out.println("FAILED");
                    }
                    commandDone = true;
                } else if (actionname.equals("checkaccessonremote")) {
                    String[] temp = actionargs.split(TFAARGSEP);
                    boolean result = TFAAccessManager.checkUserAccessOnRemote(temp[0].trim(),temp[1].trim(), out);
                    if (result == true) {
                        out.println("SUCCESS");
                    } else {
                        out.println("FAILED");
                    }
                    commandDone = true;
                } else if (actionname.equals("checkuseraccess")) {
                    boolean result = TFAAccessManager.checkUserAccess(actionargs.split(TFAARGSEP)[0].trim());
                    if (result == true) {
                        out.println("ACCESS GRANTED");
                    }
                    out.println("DONE");
                    commandDone = true;
                } else if (actionname.equals("defaultusers")) {
                    boolean result = TFAAccessManager.addDefaultTFAUsers();
                    if (result == true) {
                        out.println("SUCCESS");
                        if (actionargs.trim().equalsIgnoreCase("-c") && actionhost.equals(aHost)) {
                            TFAAccessManager.performActionsInRemoteNodes(actionargs,out,"defaultusers","SUCCESS","FAIL");
                        }
                    }
                    out.println("DONE");
                    commandDone = true;
                } else if (actionname.equals("createuserkey")) {
                    try {
                        TFAAccessManager.createKeysForUser();
                        out.println("SUCCESS");
                    } catch (Exception e) {
                        e.printStackTrace();
                        out.println("FAIL");
                    }
                    out.println("DONE");
                    commandDone = true;
                } else if (actionname.equals("listtfausers")) {
                    String firstArg = actionargs.split(" ")[0];
                    TFAAccessManager.listTFAUsers(out);
                    Output.printTrace("local: " + actionhost + ":" + actionname + ":" + actionargs, 3);
                    if (firstArg.equals("-c") && actionhost.equals(aHost)) {
                        performActionsInRemoteNodes("-l",out,"listtfausers","SUCCESS","FAIL",true);
                    }
                    out.println("DONE");
                    commandDone = true;
                } else if (actionname.equals("addtfauser")) {
                    String[] temp = actionargs.split(TFAARGSEP);
                    boolean isAdmin = false;
                    if (temp[3].contains("true")) {
                        isAdmin = true;
                    }
                    boolean result = TFAAccessManager.addTFAUser(temp[1],temp[2],isAdmin);
                    if (result == true) {
                        out.println("ADDED");
                        if(temp[0].trim().equalsIgnoreCase("-c") && actionhost.equals(aHost))
                            TFAAccessManager.performActionsInRemoteNodes(actionargs,out,"addtfauser","ADDED","FAIL");
                    }
                    out.println("DONE");
                    commandDone = true;
                } else if (actionname.equals("unblocktfauser")) {
                    String[] temp = actionargs.split(TFAARGSEP);
                    boolean result = TFAAccessManager.unblockTFAUser(temp[1]);
                    if (result == true) {
                        out.println("UNBLOCKED");
                        if(temp[0].trim().equalsIgnoreCase("-c") && actionhost.equals(aHost))
                            TFAAccessManager.performActionsInRemoteNodes(actionargs,out,"unblocktfauser","UNBLOCKED","FAIL");
                    }
                    out.println("DONE");
                    commandDone = true;
                } else if (actionname.equals("blocktfauser")) {
                    String[] temp = actionargs.split(TFAARGSEP);
                    boolean result = TFAAccessManager.blockTFAUser(temp[1]);
                    if (result == true) {
                        out.println("BLOCKED");
                        if(temp[0].trim().equalsIgnoreCase("-c") && actionhost.equals(aHost))
                            TFAAccessManager.performActionsInRemoteNodes(actionargs,out,"blocktfauser","BLOCKED","FAIL");
                    }
                    out.println("DONE");
                    commandDone = true;
                } else if (actionname.equals("removetfauser")) {
                    String[] temp = actionargs.split(TFAARGSEP);
                    boolean result = TFAAccessManager.removeTFAUser(temp[1]);
                    if (result == true) {
                        out.println("REMOVED");
                        removeKeysForUser(temp[1]);
                        if(temp[0].trim().equalsIgnoreCase("-c") && actionhost.equals(aHost))
                            TFAAccessManager.performActionsInRemoteNodes(actionargs,out,"removetfauser","REMOVED","FAIL");
                    }
                    out.println("DONE");
                    commandDone = true;
                } else if (actionname.equals("removeallusers")) {
                    boolean result = TFAAccessManager.removeAllTFAUsers();
                    if (result == true) {
                        out.println("REMOVED");
                        if(actionargs.trim().equalsIgnoreCase("-c") && actionhost.equals(aHost))
                            TFAAccessManager.performActionsInRemoteNodes(actionargs,out,"removeallusers","REMOVED","FAIL");
                    }
                    out.println("DONE");
                    commandDone = true;
                } else if (actionname.equals("resettfausers")) {
                    boolean result = TFAAccessManager.resetTFAUsers();
                    if (result == true) {
                        out.println("RESET");
                        if(actionargs.trim().equalsIgnoreCase("-c") && actionhost.equals(aHost)) 
                            TFAAccessManager.performActionsInRemoteNodes(actionargs,out,"resettfausers","RESET","FAIL");
                    }
                    out.println("DONE");
                    commandDone = true;
                } else if (actionname.equals("updateMaxLogSize")) {
                    String[] temp = actionargs.split(TFAARGSEP);
                    long sz = Integer.parseInt(temp[0])* (1024*1024);
                    Global.setMaxLogSize(sz);
                    boolean result = TFALogManager.updateTFALogSize(sz);
                    if (result == true) {
                        out.println("UPDATED");
                        if(temp[1].trim().equalsIgnoreCase("-c") && actionhost.equals(aHost))
                            TFALogManager.performActionsInRemoteNodes(actionargs,out,"updateMaxLogSize","UPDATED","FAIL");
                    }
                    out.println("DONE");
                    commandDone = true;
                } else if (actionname.equals("updateMaxLogCount")) {
                    String[] temp = actionargs.split(TFAARGSEP);
                    int lcount = Integer.parseInt(temp[0]);
                    Global.setMaxLogCount(lcount);
                    boolean result = TFALogManager.updateTFALogCount(lcount);
                    if (result == true) {
                        out.println("UPDATED");
                        if(temp[1].trim().equalsIgnoreCase("-c") && actionhost.equals(aHost))
                            TFALogManager.performActionsInRemoteNodes(actionargs,out,"updateMaxLogCount","UPDATED","FAIL");
                    }
                    out.println("DONE");
                    commandDone = true;
                } else if (actionname.equals("updateMaxCoreFileSize")) {
                    String[] temp = actionargs.split(TFAARGSEP);
                    int corefileSize = Integer.parseInt(temp[0]);
                    Global.setMaxCoreFileSize(corefileSize);
                    Utilities.updateConfigPropertiesFile("maxCoreFileSize",temp[0].trim());
                    out.println("UPDATED");
                    if(temp[1].trim().equalsIgnoreCase("-c") && actionhost.equals(aHost)) {
                        performActionsInRemoteNodes(actionargs,out,"updateMaxCoreFileSize","UPDATED","FAIL",false);
                    }
                    out.println("DONE");
                    commandDone = true;
                } else if (actionname.equals("updateMaxCoreCollectionSize")) {
                    String[] temp = actionargs.split(TFAARGSEP);
                    int collectsize = Integer.parseInt(temp[0]);
                    Global.setMaxCoreCollectionSize(collectsize);
                    Utilities.updateConfigPropertiesFile("maxCoreCollectionSize",temp[0].trim());
                    out.println("UPDATED");
                    if(temp[1].trim().equalsIgnoreCase("-c") && actionhost.equals(aHost))
                        performActionsInRemoteNodes(actionargs,out,"updateMaxCoreCollectionSize","UPDATED","FAIL",false);
                    out.println("DONE");
                    commandDone = true;
                } else if (actionname.equals("changerepositorysize") ||
                        actionname.equals("changerepositorydir") ) {
                    boolean add = false;
                    String[] temp3 = actionargs.split(" ");
                    String dir = temp3[0];
                    if (temp3[0].equalsIgnoreCase(temp3[3])) {
                        add=true;
                    } 

                    if (!add) {
                        add=checkForValidity(dir);
                    }

                    if (!add) {
                        add= isDirectoryEmpty(dir);
                    }

                    if (add) {
                        Action action = new Action(actionname,actionhost,"tfactl",actionargs);
                        action.store();
                        out.println("SUCCESS");
                    } else {
                        out.println("FAILED");
                    }
                    commandDone = true;
                } else if (actionname.equals("hostsync")) {
                    Output.printTrace("Inside hostsync for : " +actionargs, 3);
                    TFAHostManager.addHostOnly(actionargs,"blah","blah","/blah");
                    out.println("SUCCESS");
                    commandDone=true;
                } else if (actionname.equals("printExaDom0")) {
                    Output.printTrace("Inside printExaDom0 for : " +actionargs, 3);
                    String registeredExaDom0 = ExaDom0RegistryManager.getRegisteredExaDom0Host();
                    if (registeredExaDom0 == null) {
                        out.println("NULL");
                    } else {
                        out.println(registeredExaDom0);
                    }
                    out.println("DONE");
                    commandDone=true;
                } else if (actionname.equals("adddom0ip")) {
                    Output.printTrace("Inside adddom0ip for : " + actionargs, 3);
                    String result1 = Dom0PrivateNetwork.addIP(actionargs);
                    if(result1.equals("SUCCESS"))
                            ODAChecker.isDomIPUpdated = true;
                    out.println(result1);
                    commandDone = true;
                } else if (actionname.equals("removedom0ip")) {
                    Output.printTrace("Inside removedom0ip for : " + actionargs, 3);
                    String result1 = Dom0PrivateNetwork.removeIP(actionargs);
                    if(result1.equals("SUCCESS"))
                            ODAChecker.isDomIPUpdated = true;
                    out.println(result1);
                    commandDone = true;
                } else if (actionname.equals("registerExaDom0")) {
                    Output.printTrace("Inside registerExaDom0 for : " +actionargs, 3);
                    ExaDom0RegistryManager.addReplaceExaDom0Host(actionhost);
                    out.println("DONE");
                    commandDone=true;
                } else if (actionname.equals("ziptracesfordates")) {
                    Output.printTrace("We got into ziptracesfordates", 3);
                    Action action = new Action(actionname,actionhost,"tfactl",actionargs);
                    List<Map<String,String>> metadata = new ArrayList<Map<String, String>>();
                    Map<String,String> metaMap = new HashMap<String,String>();
                    metaMap.put("collectionType", "manual");
                    metadata.add(metaMap);
                    action.setMetadata(metadata);
                    action.store();
                    out.println("SUCCESS");
                    commandDone = true;
                } else if (actionname.equals("addhost")) {
                    Output.printTrace("actionArgs in addhost: " +actionargs, 3);
                    String hostname = actionargs;
                    if(actionargs.contains(":")){
                            hostname = actionargs.split(TFAARGSEP)[0].trim();
                            String is_commandline = actionargs.split(TFAARGSEP)[1].trim();
                            String remotePort = actionargs.split(TFAARGSEP)[2].trim();
                            Output.printTrace("nodeName : " + hostname + " remoteport : " + remotePort + " is_commandline : " + is_commandline, 3);

                            if(remotePort.equals("-1") && !Global.getPortMapping().containsKey(hostname)) {
                                String remotePortStr = SocketManager.getTFAPort(hostname);
                                if(remotePortStr == null) {
                                    Output.printTrace("Could not determine the port on which TFA is running on node " + hostname, 3);
                                    out.println("FAILED" + " - " + "Could not determine TFA port");
                                    break;
                                }
                                Output.printTrace("Port on which TFA is listening in node " + hostname + " : " + remotePortStr, 3);
                                Map portMapping = Global.getPortMapping();
                                portMapping.put(hostname,new Integer(remotePortStr).intValue());
                                Properties.getInstance().writePortMappingToFile(portMapping);
                                Output.printTrace("After determining remotePort, portMapping in Global : "+ Global.getPortMapping(), 3);
                            }else if(!remotePort.equals("-1")){
                                Output.printTrace("Port on which TFA is listening in node " + hostname + " : " + remotePort, 3);
                                Map portMapping = Global.getPortMapping();
                                portMapping.put(hostname,new Integer(remotePort).intValue());
                                Properties.getInstance().writePortMappingToFile(portMapping);
                                Output.printTrace("portMapping in Global : "+ Global.getPortMapping(), 3);
                            }
                    }

                    String result1 = TFAHostManager.addHost(hostname,"blah","blah","/blah");
                    if (result1.equalsIgnoreCase("SUCCESS")) {
                        TFAReceiverManager.afterAddHost(hostname);
                    }
                    out.println(result1);
                    commandDone = true;
                } else if (inputLine.contains("addreceiver")) {
                    String[] args2 = actionargs.split("~");
                    Map param = new HashMap();
                    for(int i = 1; i<args2.length;i++) {
                        param.put(args2[i].split("=")[0].trim(),args2[i].split("=")[1].trim());
                    }
                    String tfahome = Properties.tfaHome;

                    Output.printTrace("tfa home:" + tfahome, 1);

                    String receiver = (String)param.get("receiver");
                    String masterslavekeystore = tfahome + File.separator + "internal" + File.separator + "rcollectorkey.store";
                    String key1 = null;
                    key1 = EncryptionUtil.encrypt(getKey(receiver, masterslavekeystore));
                    int pollport = Integer.parseInt((String)param.get("pollport"));
                    RGlobal.receiverPortForCollectors = pollport;

                    out.println(TFAReceiverManager.addReceiver((String)param.get("cname"), receiver, pollport, key1));
                    String mesg =null;
                    RGlobal.mainReceiver = receiver;

                    TopicManager.write_mainreceiver_file(receiver);

                    mesg = aHost + ":" + "updatemainreceiver" + ":" + receiver;
                    new BroadcastMessage(mesg).broadcast();
                    mesg = aHost + ":" + "startpollingthread" + ":" + receiver;
                    new BroadcastMessage(mesg).broadcast();
                    String command = "producer start";
                    tfactlruncommand(command, out);
                    out.println("DONE");
                    commandDone = true;

                } else if (inputLine.contains("resetwebadmin")) {
                    if (actionhost.equals(aHost)) {
                        new BroadcastMessage(inputLine).broadcast();
                    } else {
                        String tfahome = Properties.tfaHome;
                        String[] args2 = actionargs.split("~");
                        Map param = new HashMap();
                        for(int i = 1; i<args2.length;i++) {
                            param.put(args2[i].split("=")[0].trim(),args2[i].split("=")[1].trim());
                        }
                    }
                    out.println("DONE");
                    commandDone = true;
                } else if (inputLine.contains("startpollingthread")) {
                    if (Global.pollingThread == null) {

                        TFAPollingThread poll = new TFAPollingThread();
                        Global.pollingThread = new Thread(poll);
                        Global.pollingThread.start();
                    }
                    out.println("DONE");
                    commandDone = true;
                } else if (inputLine.contains("stoptfa")) {
                    String cnode = actionargs.trim();
                    if (cnode.equals("client")) {	
                        stopProducer(out);
                        
                        String key = "r.send.data.realtime";
                        String type = "BOOLEAN";
                        String value = "false";
                        ConfigManager.set(key,value,type);

                        dumpFileList();
                        FileMonitor15.keeprunning=false;
                    }
                    out.println("DONE");
                    commandDone = true;
                } else if (inputLine.contains("starttfa")) {
                    String cnode = actionargs.trim();
                    out.println("DONE");
                    commandDone = true;

                } else if (inputLine.contains("storeaction")) {
                    Output.printTrace("got storeaction with args :" +actionargs, 3);
                    String[] args2 = actionargs.split("~");
                    Map param = new HashMap();
                    for(int i = 1; i<args2.length;i++) {
                        param.put(args2[i].split("=")[0].trim(),args2[i].split("=")[1].trim());
                    }

                    String action_name = ((String)param.get("action_name"));
                    String action_args = ((String)param.get("action_args"));
                    String run_mode = (String)param.get("run_mode");

                    Action action = new Action(action_name,aHost,run_mode,actionargs);
                    action.store();

                    out.println("DONE");
                    commandDone = true;
                } else if (inputLine.contains("setmaster")) {
                    Output.printTrace("got setmaster with args :" + actionargs, 3);
                    Global.master_node = actionargs.trim();
                    out.println("DONE");
                    commandDone = true;

                } else if (inputLine.contains("updatemainreceiver")) {
                    RGlobal.mainReceiver = actionargs;
                    TopicManager.write_mainreceiver_file(actionargs);

                    out.println("DONE");
                    commandDone = true;

                } else if (inputLine.contains("getcollectornodes")) {

                    Set keys = RGlobal.collectorKeys.keySet();
                    Output.printTrace("In getcollectornodes set size " + keys.size(), 3);
                    Iterator it = keys.iterator();
                    while(it.hasNext()) {
                        String key = (String)it.next();
                        Output.printTrace("Got key " + key, 3);
                        out.println ("Collector:" +key.trim());
                    }

                    out.println("DONE");
                    commandDone = true;

                } else if (inputLine.contains("removecollector")) {

                    if (Properties.TFARunMode.equalsIgnoreCase("collector") ) {
                        stopProducer(out);
                        
                        String key = "r.send.data.realtime";
                        String type = "BOOLEAN";
                        String value = "false";
                        ConfigManager.set(key,value,type);

                        FileMonitor15.keeprunning=false;
                    }
                    String cnode = actionargs.split(TFAARGSEP)[0].trim();
                    String retVal = TFAReceiverManager.removeGroup_collector(cnode,actionhost);

                    Map portMapping = Global.getPortMapping();
                    portMapping.remove(cnode);
                    Output.printTrace("updating port mapping after removal of " + cnode, 3);
                    Output.printTrace("port mapping after removal" + portMapping, 3);
                    Global.setPortMapping(portMapping);
                    Properties.getInstance().writePortMappingToFile(portMapping);
                 
                    out.println(retVal);
                    String tfahome = Properties.tfaHome;
                    String masterslavekeystore = tfahome + File.separator + "internal" + File.separator + "collectorkey.store";
                    sendCollectorFile(out,masterslavekeystore);
                    commandDone = true;
                    out.println("DONE");

                } else if (inputLine.contains("addcollector")) {
                    String[] args2 = actionargs.split("~");
                    Map param = new HashMap();
                    for(int i = 1; i<args2.length;i++) {
                        param.put(args2[i].split("=")[0].trim(),args2[i].split("=")[1].trim());
                    }
                    String cnode = (String)param.get("collector");
                    String tfahome = Properties.tfaHome;
                    String masterslavekeystore = tfahome + File.separator + "internal" + File.separator + "collectorkey.store";
                    String key1 = null;
                    String roption = (String)param.get("roption");
                    String koption = (String)param.get("koption");
                    String ctype = (String)param.get("ctype");
                    int pollport = 0;

                    if (roption.startsWith("y")) {
                        key1 = EncryptionUtil.encrypt(getKey(cnode, masterslavekeystore));
                    } else {
                        key1 = RGlobal.collectorKeys.get(cnode.trim());
                    }
                    String kopt = TFAMetaData.getTFAMetaData();		
                    Output.printTrace("got kopt:" + kopt, 3);
                    if (!kopt.equals("NONE")) {
                        String receiver = kopt.split(":")[0];
                        RGlobal.topic = receiver;
                        RGlobal.tfaHome = Properties.tfaHome;

                    } else {
                        pollport = RGlobal.receiverPortForCollectors;
                        String receiver = aHost.trim();
                        RGlobal.topic = receiver;
                        RGlobal.tfaHome = Properties.tfaHome;
                        String rinfo = aHost.trim()+":"+Integer.toString(pollport);

                        Output.printTrace("updating rinfo in tfa nodes:" + rinfo, 1);
                        
                        kopt = rinfo;
                        
                        String rand = new RandomString(9).nextString();
                        TFAMetaData tfaRMetaData = new TFAMetaData(rand, RGlobal.topic, pollport);
                        DbManager.getInstance().getDbPut().storeTFAMetaDataEntity(tfaRMetaData);
                        String rinfo1 = rinfo.trim()+":"+rand;
                        String mesg = aHost + ":" + "updatetfametadata" + ":" + rinfo1;
                        new BroadcastMessage(mesg).broadcast();
                    }

                    if (RGlobal.collectorKeys.containsKey(cnode)) {
                        Output.printTrace("Collector node " + cnode + " was already added to the Receiver " + aHost, 3);
                    } else {
                        Output.printTrace("Adding Collector node " + cnode + " to the Receiver "+ aHost, 3);
                        TFAReceiver receiver = new TFAReceiver(cnode.trim(),"blah","blah","/bah");
                        receiver.setAttr("hostkey",key1);
                        receiver.setAttr("type",ctype);
                        DbManager.getInstance().getDbPut().storeTFAReceiverEntity(receiver);
                        RGlobal.collectorKeys.put(cnode,key1);
                        Output.printTrace("Collector node " + cnode + " added to the Receiver "+ aHost, 3);
                    }

                    if (cnode.equals("tfarweb")) {
                        TopicManager.updaterprop(tfahome,"r.key",key1.trim());
                    }
                    out.println("PORT:" + kopt);

                    String rnodes = "";
                    Iterator it = TFAHost.getHostsInTFA().iterator();
                    while(it.hasNext()) {
                        String host1 = (String)it.next();
                        if (rnodes.equals("")) {
                            rnodes = host1 + ":" + pollport;
                        } else {
                            rnodes = rnodes + "," + host1 + ":" + pollport;
                        }
                    }
                    out.println("RHOSTS=" + kopt);

                    if (actionhost.equals(aHost)) {
                        String content = "cnode=" + cnode.trim() + "~cpassword="+ key1.trim() + "~ctype="+ ctype.trim();

                        String mesg = aHost + ":" + "syncclientobject" + ":" + aHost + "~" + content;
                        new BroadcastMessage(mesg).broadcast();
                    }
                    out.println("DONE");
                    commandDone = true;

                } else if (actionname.equals("updatetfametadata")) {
                    String kopt = actionargs.trim();
                    String receiver = kopt.split(":")[0];
                    RGlobal.topic = receiver;
                    RGlobal.tfaHome = Properties.tfaHome;

                    int pollport1 = Integer.parseInt(kopt.split(":")[1]);
                    String rand = kopt.split(":")[2];
                    TFAMetaData tfaRMetaData = new TFAMetaData(rand, RGlobal.topic, pollport1);
                    DbManager.getInstance().getDbPut().storeTFAMetaDataEntity(tfaRMetaData);

                    out.println("DONE");
                    commandDone = true;

                } else if (actionname.equals("syncclientobject")) {
                    // the collector key is kept out of the trace
                    Output.printTrace("syncclientobject args:" + actionargs.replaceAll("cpassword=[^~]*", "cpassword=<masked>"), 3);
                    String[] args2 = actionargs.split("~");
                    Map param = new HashMap();
                    for(int i = 1; i<args2.length;i++) {
                        param.put(args2[i].split("=")[0].trim(),args2[i].split("=")[1].trim());
                    }
                    String cnode = ((String)param.get("cnode"));
                    String passwd = ((String)param.get("cpassword"));
                    String type = ((String)param.get("ctype"));
                    Output.printTrace("Adding Collector node " + cnode + " to the Receiver " + aHost, 3);
                    TFAReceiver receiver = new TFAReceiver(cnode.trim(),"blah","blah","/bah");
                    receiver.setAttr("hostkey",passwd);
                    receiver.setAttr("type",type);

                    DbManager.getInstance().getDbPut().storeTFAReceiverEntity(receiver);
                    RGlobal.collectorKeys.put(cnode,passwd);
                    Output.printTrace("Collector node " + cnode + " added to the Receiver "+ aHost, 3);

                    out.println("DONE");
                    commandDone = true;

                } else if (actionname.equals("removehost")) {
                    String retVal = TFAHostManager.removeHost(actionargs,actionhost);
                    TFAReceiverManager.afterRemoveHost(actionargs.split(TFAARGSEP)[0].trim());
                    Map portMapping = Global.getPortMapping();
                    portMapping.remove(actionargs.trim());
                    Output.printTrace("updating port mapping after removal of " + actionargs, 3);
                    Output.printTrace("port mapping after removal" + portMapping, 3);
                    Global.setPortMapping(portMapping);
                    Properties.getInstance().writePortMappingToFile(portMapping);
                    out.println(retVal);
                    commandDone = true;

                } else if (actionname.equals("removereceiver")) {

                    stopProducer(out);
                    
                    String key = "r.send.data.realtime";
                    String type = "BOOLEAN";
                    String value = "false";
                    ConfigManager.set(key,value,type);

                    String mesg = aHost + ":" + "stopproducer" + ":" + aHost;
                    new BroadcastMessage(mesg).broadcast();

                    FileMonitor15.keeprunning=false;

                    String cnode = actionargs.split(TFAARGSEP)[0].trim();
                    String retVal = TFAReceiverManager.removeGroup(cnode,actionhost);

                    Map portMapping = Global.getPortMapping();
                    portMapping.remove(cnode);
                    Output.printTrace("updating port mapping after removal of " + cnode, 3);
                    Output.printTrace("port mapping after removal" + portMapping, 3);
                    Global.setPortMapping(portMapping);
                    Properties.getInstance().writePortMappingToFile(portMapping);

                    out.println(retVal);
                    commandDone = true; 

                } else if (actionname.equals("updatehost")) {
                    String retVal = TFAHostManager.updateHost();
                    out.println(retVal);
                    commandDone = true; 

                } else if (actionname.equals("updateportmapping")) {
                    String[] temp = actionargs.trim().split(":");
                    String host = temp[0];
                    String port = temp[1];

                    if(new File(Properties.portMappingFile).exists()) {
                        Properties.getInstance().updatePortMapping(host, port);
                    }
                    out.println("DONE");
                    commandDone = true;

                } else if (actionname.equals("sendselfuninstalltohost")) {
                    sendSelfUninstallToHosts(out);
                    out.println("DONE");
                    commandDone = true;
                } else if (actionname.equals("deletehostfromnode")) {
                    String removedHost = actionargs.trim();
                    Output.printTrace("Received request to delete " + removedHost + " from node", 3);
                    EntityStore store = DbManager.getInstance().getEntityStore();
                    TFAHostDA tfaHostDA = new TFAHostDA(store);
                    boolean isDeleted = tfaHostDA.pIdx.delete(removedHost);
                    out.println("DONE");
                    commandDone = true;
                } else if (actionname.equals("gethashkey")) {
                    GPNPProfileXMLReader gr = GPNPProfileXMLReader.getInstance();
                    String hashKey = gr.getHashKey();
                    out.println(hashKey);
                    out.println("DONE");
                    commandDone = true;
                } else if (actionname.equals("addcluster")) {

                    out.println("SUCCESS");
                    commandDone = true;
                } else if (actionname.equals("showactionmonitor")) {
                    Action.printAll(out,null);
                    out.println("DONE");
                    commandDone = true;
                } else if (actionname.equals("getLogDirectory")) {
                    out.println(Properties.getInstance().logDir.trim()+"!");
                    out.println("DONE");
                    commandDone = true;
                } else if (actionname.equals("getInventoryLocation")) {
                    String nodeName = actionargs.trim();
                    String aHost1 = aHost;
                    if(aHost1.equals(nodeName))
                        out.println(Properties.getInstance().inventoryDir.trim()+"!");
                    else
                        dumpRemoteInventoryLocation(out, nodeName);
                    out.println("DONE");
                    commandDone = true;
                } else if (actionname.equals("printrepository")) {
                    String nodeName = "";
                    if(actionargs==null)
                        RepositoryManager.getInstance().printRepository(out);
                    else {
                        nodeName = actionargs.trim();
                    }
                    String nodeVal = new Host().getHostname().trim();
                    if (actionhost.equals(nodeVal)) {
                        dumpRepositoryInAllNodes(out,nodeName);
                    }

                    out.println("DONE");
                    commandDone = true;
                } else if (actionname.equals("printlocationofrepository")) {
                    out.println(RepositoryManager.getInstance().getDirectory());
                    out.println("DONE");
                    commandDone = true;
                } else if (actionname.equals("getRepositoryLocation")) {
                    String nodeName = actionargs.trim();
                    String aHost1 = aHost;
                    if(aHost1.equals(nodeName))
                        out.println(RepositoryManager.getInstance().getDirectory()+"!");
                    else
                        dumpRemoteRepositoryLocation(out, nodeName);
                    out.println("DONE");
                    commandDone = true;
                } else if (actionname.equals("getReplacedHostName")) {
                    String nodeName = actionargs.trim();
                    String replacedHostName = StringUtil.getReplacementFor(nodeName);
                    out.println(replacedHostName+"!");
                    out.println("DONE");
                    commandDone = true;
                } else if (actionname.equals("printmaxsizeofrepository")) {
                    out.println(RepositoryManager.getInstance().getMaxSizeMegabytes());
                    out.println("DONE");
                    commandDone = true;
                } else if (actionname.equals("printactions")) {
                    Action.printAll(out,actionargs);
                    String nodeVal = new Host().getHostname().trim();
                    if (actionhost.equals(nodeVal)) {
                        dumpActionsInAllNodes(out,actionargs);
                    }
                    out.println("DONE");
                    commandDone = true;
                } else if (actionname.equals("printOngoingCollections")) {
                    Action.getOngoingCollections(out);
                    String nodeVal = new Host().getHostname().trim();
                    if (actionhost.equals(nodeVal)) {
                        dumpOngoingCollectionsInAllNodes(out);
                    }

                    out.println("DONE");
                    commandDone = true;
                } else if (actionname.equals("printcookie")) {
                    String aHost1 = new Host().getHostname().trim();
                    TFACookieDA ta = new TFACookieDA();
                    TFACookie tc = ta.pIdx.get(aHost1);
                    if (tc != null)
                        out.println(tc.getCookie());
                    else
                        out.println("null");

                    out.println("DONE");
                    commandDone = true;
                } else if (actionname.equals("printtfahome")) {
                    String tfaHome = Properties.tfaHome;
                    Output.printTrace("Inside print printtfahome " + tfaHome, 3);
                    
                    if(tfaHome != null)
                        out.println(tfaHome);
                    else
                        out.println("");
                    out.println("DONE");
                    commandDone = true;
                    
                } else if (actionname.equals("printwalletpassword")) {
                    String aHost1 = new Host().getHostname().trim();
                    TFAWalletDA ta = new TFAWalletDA();
                    TFAWallet tc = ta.pIdx.get(aHost1);
                    if (tc != null)
                        out.println(tc.getWalletPass());
                    else
                        out.println("null");

                    out.println("DONE");
                    commandDone = true;
                } else if (actionname.equals("printcollections")) {
                    String timeSpec = null;
                    long diffInSecs = 0;
                    if (actionargs != null && !actionargs.equals("")) {
                        Output.printTrace("printcollections args: " + actionargs, 3);
                        String argString = actionargs.trim();
                        String t = null;
                        if(argString.endsWith("h")) {
                            t = argString.substring(0, argString.indexOf("h"));
                            if(t != null) {
                                int timeInHours = new Integer(t).intValue();
                                diffInSecs = timeInHours *60*60;
                                Output.printTrace("timeInHours " + timeInHours + " diffInSecs " + diffInSecs, 3);
                            }
                        } else if(argString.endsWith("d")) {
                            t = argString.substring(0, argString.indexOf("d"));
                            if(t != null) {
                                int timeInDays = new Integer(t).intValue();
                                diffInSecs = timeInDays *24*60*60;
                                Output.printTrace("timeInDays " + timeInDays + " diffInSecs " + diffInSecs, 3);
                            }
                        }
                    }
                    out.println(CollectionManager.printCollections(out,diffInSecs, null ));
                    out.println("DONE");
                    commandDone = true;
                } else if (actionname.equals("stopcollection")) {
                    String cId = actionargs.trim();
                    boolean isCommand = false;
                    if (actionhost.equals(aHost))
                        isCommand=true;
                    out.println(CollectionManager.stopCollection(cId, out, isCommand));
                    commandDone = true;
                } else if (actionname.equals("printhosts")) {
                    Output.printTrace("Print Hosts Requested", 3);
                    TFAHost.printAll(out);
                    out.println("DONE");
                    commandDone = true;
                } else if (actionname.equals("printreceiverport")) {
                    Output.printTrace("Print Receiver port Requested", 3);
                    int port = RGlobal.receiverPortForCollectors;
                    out.println("PORT:" + Integer.toString(port));
                    out.println("DONE");
                    commandDone = true;
                } else if (actionname.equals("getproducerstatus")) {
                    if (RGlobal.kvBool.get("r.send.data.realtime").booleanValue()) {
                        out.println("Running!"+aHost);
                    } else {
                        out.println("Not Running!"+aHost);
                    }
                    if (actionhost.equals(aHost)) {
                        getProducerStatus(out);
                    }
                    out.println("DONE");
                    commandDone = true;
                } else if (actionname.equals("getsubcompvalues")) {

                    Output.printTrace("getsubcompvalues: " + actionargs,1);
                    out.print(ComponentEntityManager.getSubCompValues(actionargs.trim()));
                    out.println("DONE");
                    commandDone = true;

                } else if (actionname.equals("printreceivers")) {
                    Output.printTrace("Print Receivers Requested", 3);
                    TFAReceiver.printAll(out,"collector",false);
                    out.println("DONE");
                    commandDone = true;
                } else if (actionname.equals("printcollectors")) {
                    Output.printTrace("Print Collectors Requested", 3);
                    String ctype = actionargs;
                    if (runmode.equalsIgnoreCase("receiver") ) {
                        if (ctype.equals("false")) {
                            TFAReceiver.printAll(out,"receiver",false);
                        } else {
                            TFAReceiver.printAll(out,"receiver",true);
                        }
                    } else {
                        out.println("No collectors found as you can't register collectors in collectors cluster");
                    }
                    out.println("DONE");
                    commandDone = true;
                } else if (actionname.equals("printrobjects")) {
                    String type = actionargs;
                    Output.printTrace("Print R Objects Requested and type is " + type, 3);
                    TFAReceiver.printRObjects(out,"All",type);
                    out.println("DONE");
                    commandDone = true;
                } else if (actionname.equals("updaternodes")) {
                    String[] temp2 = actionargs.split(TFAARGSEP);
                    String[] temp = temp2[0].split("~");
                    String action  = temp2[1];
                    // Expected arguments  would look like 
                    // hostname1~hostname2 ra
                    // hostname1~hostname2 ph
                    for (int i = 0; i<temp.length; i++) {
                        Output.printTrace("updaternodes:(SOURCE,action)=(" + temp[i] + "," + action + ")",3);
                        Output.printTrace("updaternodes: Calling TFAReceiverManager.updateRNodes()",3);

                        TFAReceiverManager.updateRNodes(temp[i],action, true,-1,null,null);
                        //only for ph
                        if (action.equals("ph")) {
                            TFAReceiverManager.syncRNodes(aHost);
                        }
                    }
                    out.println("DONE");
                    commandDone = true;
                } else if (actionname.equals("printdom0ip")) {
                    Output.printTrace("Print Dom0IP Requested", 3);
                    Dom0PrivateNetwork.printAll(out);
                    out.println("DONE");
                    commandDone = true;
                } else if (actionname.equals("printprotocols")) {
                    Output.printTrace("Print Protocols Requested", 3);
                    out.println("Available : " + Global.availableProtocols + "!" + aHost);
                    out.println("Restricted : " + Global.restrictedProtocols + "!" + aHost);
                    if(actionhost.equals(aHost))
                        performActionsInRemoteNodes(null,out,"printprotocols","SUCCESS","FAIL",true);
                    out.println("DONE");
                    commandDone = true;
                } else if (actionname.equals("restrictprotocol")) {
                    Output.printTrace("Restrict Protocol Requested: " + actionargs, 3);
                    String[] temp = actionargs.trim().split(TFAARGSEP);
                    String restProt = temp[0];
                    String forceSwitch = temp[1];
                    String cmdOutput = "SUCCESS";
                    if (actionhost.equals(aHost))
                        cmdOutput = performActionsInRemoteNodes(actionargs.trim(),out,"restrictprotocol","SUCCESS","FAILED",true);
                    Output.printTrace("Restrict Protocol remote status: " + cmdOutput, 3);
                    boolean writeStatus = false;
                    if (!cmdOutput.equals("SUCCESS") && !cmdOutput.equals("DONE")) {
                        out.println(cmdOutput);
                    } else {
                        if(Global.availableProtocols.contains(restProt)) {
                            // has it made the java environment to not support required protocols ???
                            if (Global.availableProtocols.size() == 1) {
                                if (forceSwitch.equals("0")) {
                                    out.println("FAILED" + " Restricting " + restProt + " will leave no supported enabled protocol to run TFA in " + aHost + ". " +
                                            "You will need a newer java version to support other protocols." + " Please set new java home using tfactl set javahome");
                                } else {
                                    // if forcibly restricting the protocol from running TFA, just print warning on the server
                                    writeStatus = true;
                                    Output.printTrace("Restricting enabled protocol " + restProt + " forcibly. This will leave no supported enabled protocol to run TFA in " + aHost, 1);
                                }
                            } else {
                                writeStatus = true;
                            }
                        } else {
                            if (Global.restrictedProtocols.contains(restProt)) {
                                out.println("Protocol " + restProt + " already restricted in " + aHost);
                            } else {
                               out.println("Protocol " + restProt + " not supported in " + aHost);
                            }
                        }

                    }
                    if (writeStatus) {
                        Global.availableProtocols.remove(restProt);
                        Global.restrictedProtocols.add(restProt);
                        String restrictedPropStr = "";
                        for (String protocol: Global.restrictedProtocols ) {
                            restrictedPropStr +=protocol+",";
                        }
                        Utilities.updateConfigPropertiesFile("restrictedProtocols",restrictedPropStr.substring(0,restrictedPropStr.length()-1));
                        out.println("SUCCESS");
                    }

                    out.println("DONE");
                    commandDone = true;

                } else if (actionname.equals("printevents")) {
                    String timeSpec = null;
                    long diffInSecs = 24*60*60;
                    String[] temp = actionargs.trim().split(" ");
                    List cells = new ArrayList();
                    for (int t = 0; t< temp.length;t++) {
                        String tempspec = temp[t].trim();
                        if (tempspec.equalsIgnoreCase("-since")) {
                            String argString = temp[t+1];
                            String t1 = null;
                            if(argString.endsWith("h")) {
                                t1 = argString.substring(0, argString.indexOf("h"));
                                if(t1 != null) {
                                    int timeInHours = new Integer(t1).intValue();
                                    diffInSecs = timeInHours *60*60;
                                    Output.printTrace("timeInHours " + timeInHours + " diffInSecs " + diffInSecs, 3);
                                }
                            } else if(argString.endsWith("d")) {
                                t1 = argString.substring(0, argString.indexOf("d"));
                                if(t1 != null) {
                                    int timeInDays = new Integer(t1).intValue();
                                    diffInSecs = timeInDays *24*60*60;
                                    Output.printTrace("timeInDays " + timeInDays + " diffInSecs " + diffInSecs, 3);
                                }
                            }
                        }
                        if (tempspec.equalsIgnoreCase("-cell")) {
                            if (temp[t+1].equalsIgnoreCase("all")) {
                                String cellsPath = Properties.tfaHome + File.separator + "internal" + File.separator +"cellnames.txt";
                                File  cellsFile  = new File(cellsPath);
                                if(cellsFile.exists()) {
                                    try {
                                        BufferedReader br = new BufferedReader(new FileReader(cellsPath));
                                        String line;
                                        while ((line = br.readLine()) != null) {
                                            cells.add(line.trim());
                                        }
                                        br.close();
                                    } catch (FileNotFoundException e) {
                                        Output.print("MessageHandler : FileNotFoundException encountered in printevents");
                                    } catch (IOException e) {
                                        Output.print("MessageHandler : IOException encountered in printevents");
                                    }
                                }

                            } else {
                                 String[] t2 = temp[t+1].split(",");
                                 for (String str : t2) {
                                    cells.add(str.trim());
                                 }
                            }
                        }

                    }
                    InstanceStartup.printEvents(out,diffInSecs);
                    InstanceShutdown.printEvents(out,diffInSecs);
                    DatabaseParameter.printEvents(out);
                    DatabaseGeneralError.printEvents(out,diffInSecs);
                    AlertClusterEviction.printEvents(out,diffInSecs);
                    AlertClusterReconfiguration.printEvents(out,diffInSecs);
                    Generic.printEvents(out,diffInSecs);
                    AdrIncident.printEvents(out,diffInSecs);
                    if (cells.size() >0 ) {
                        InstanceStartup.printXMLEvents(out,diffInSecs,cells);
                        InstanceShutdown.printXMLEvents(out,diffInSecs,cells);
                        DatabaseParameter.printXMLEvents(out,cells);
                        DatabaseGeneralError.printXMLEvents(out,diffInSecs,cells);
                        AlertClusterEviction.printXMLEvents(out,diffInSecs,cells);
                        AlertClusterReconfiguration.printXMLEvents(out,diffInSecs,cells);
                        Generic.printXMLEvents(out,diffInSecs,cells);
                    }

                    out.println("DONE");
                    commandDone = true;
                } else if (actionname.equals("printstartups")) {
                    Output.printTrace("Print Startups Requested", 3);
                    InstanceStartup.printAll(out);
                    out.println("DONE");
                    commandDone = true;
                } else if (actionname.equals("printshutdowns")) {
                    Output.printTrace("Print Shutdowns Requested", 3);
                    InstanceShutdown.printAll(out);
                    out.println("DONE");
                    commandDone = true;
                } else if (actionname.equals("printparameters")) {
                    Output.printTrace("Print Parameters Requested", 3);
                    DatabaseParameter.printAll(out);
                    out.println("DONE");
                    commandDone = true;
                } else if (actionname.equals("printerrors")) {
                    Output.printTrace("Print Errors Requested", 3);
                    DatabaseGeneralError.printAll(out);
                    out.println("DONE");
                    commandDone = true;
                } else if (actionname.equals("printclustereviction")) {
                    Output.printTrace("Print Cluster Evictions Requested", 3);
                    AlertClusterEviction.printAll(out);
                    out.println("DONE");
                    commandDone = true;
                } else if (actionname.equals("printclusterreconfig")) {
                    Output.printTrace("Print Cluster Reconfigurations Requested", 3);
                    AlertClusterReconfiguration.printAll(out);
                    out.println("DONE");
                    commandDone = true;
                } else if (actionname.equals("printgenericevent")) {
                    Output.printTrace("Print Generic Events Requested", 3);
                    Generic.printAll(out);
                    out.println("DONE");
                    commandDone = true;
                } else if (actionname.equals("printadrincidents")) {
                    Output.printTrace("Print ADR Incidents Requested", 3);
                    AdrIncident.printAll(out);
                    out.println("DONE");
                    commandDone = true;
                } else if (actionname.equals("printinventory")) {
                    Output.printTrace("Print Inventory Requested " + actionargs, 3);
                    if ((actionargs == null) || (actionargs.trim().equals("") || (actionargs.trim().equals("local")))) {
                        TFAInventoryManager.printInventory(out);
                    } else {
                        String nodeName = actionargs.trim();
                        dumpInventoryInNodes(out,nodeName);
                    }
                    out.println("DONE");
                    commandDone = true;
                } else if (actionname.equals("printinventorymerge")) {
                    Output.printTrace("Print Inventory For Merge Requested", 3);
                    TFAInventoryManager.printInvFilesForMerge(out,actionargs);
                    out.println("DONE");
                    commandDone = true;
                } else if (actionname.equals("printdirectories")) {
                    Output.printTrace("Inside printdirectories " + actionargs, 3);
                    String nodesStr = null;
                    String comp="";
                    String pol="";
                    String perm="";

                    if (actionargs != null && !actionargs.trim().equals("")) {
                        try {
                            Properties.getInstance();
                            String[] temp2 = actionargs.split(Properties.TFAARGSEP);
                            if (temp2 != null) {
                                comp = temp2[0];
                                pol = temp2[1];
                                perm = temp2[2];
                                nodesStr = temp2[3];
                            }
                        } catch (Exception e) {
                        }
                    }

                    Output.printTrace("Inside printdirectories comp: " +comp+ " policy: "+pol+" permission: "+perm+" nodes: "+nodesStr, 3);

                    if ((nodesStr == null) || (nodesStr.equals("") || (nodesStr.equals("local")))) {
                        TFADirectoryManager.dumpDirectories(out,comp,pol,perm);
                    } else {
                        String nodeName = nodesStr;
                        dumpDirectoriesInNodes(out,nodeName,comp,pol,perm);
                    }
                    out.println("DONE");
                    commandDone = true;
                } else if (actionname.equals("printinvrunstat")) {
                    InventoryRun.print(out);
                    String nodeVal = new Host().getHostname().trim();
                    if (actionhost.equals(nodeVal)) {
                        dumpInventoryRunStatsInAllNodes(out);
                    }
                    out.println("DONE");
                    commandDone = true;
                } else if (actionname.equals("lastrediscoveryrun")) {
                    if(Global.getPeriodicCheckerThread() != null) {
                            Date lastRediscovery = Global.getPeriodicCheckerThread().getLastRediscoveryRun();
                            if(lastRediscovery != null)
                                out.println(lastRediscovery);
                    }    
                    out.println("DONE");
                    commandDone = true;
                } else if (actionname.equals("printconfig")) {
                    Output.printTrace("Print Config Requested " + actionargs, 3);
                    String[] listArgs = actionargs.split("~");
                    Map conf = new HashMap();
                    for(int i = 0; i<listArgs.length;i++) {
                        conf.put(listArgs[i].split("=")[0].trim(),listArgs[i].split("=")[1].trim());
                    }
                    if(((String)conf.get("node")).equalsIgnoreCase("local"))
                        ConfigManager.printConfig(out, ((String)conf.get("name")));
                    else
                        dumpConfigInNodes(out,((String)conf.get("node")),((String)conf.get("name")));
                    out.println("DONE");
                    commandDone = true;
                } else if (actionname.equals("printinternalconfig")) {
                    Output.printTrace("Print Internal Config Requested " + actionargs, 3);
                    out.println("Number of Threads to inventory files in parallel : " + Global.getThreadPoolSizeForInventory() + "\n");
                    out.println("File Count to switch inventory to parallel file processing : " + Global.getFileCountInventorySwitch() + "\n");
                    if(Global.isInternalSearchString())
                        out.println("Search String based script execution : ON\n");
                    else
                        out.println("Search String based script execution : OFF\n");
                    if(Global.isIgnoreEventsInADE())
                        out.println("Events autocollection in ADE : OFF\n");
                    else
                        out.println("Events autocollection in ADE : ON\n");
                    if(Global.isCollectAllDirsByFile())
                        out.println("Collect All Directories by XML file : ON\n");
                    else
                        out.println("Collect All Directories by XML file : OFF\n");
                    String exaDom0Host = ExaDom0RegistryManager.getRegisteredExaDom0Host();
                    if (exaDom0Host != null) {
                        out.println("Registered ExaDom0 Host: " + exaDom0Host + "\n");
                    }
                    out.println("DONE");
                    commandDone = true;
                } else if (actionname.equals("stop TFAMain")) {
                    continue;
                } else if (actionname.equals("printlog")) {
                    String aHostLog = new Host().getHostname().trim();
                    out.println("Node: " + aHostLog);
                    LogFile.printLog(out);
                    if (actionhost.equals(aHostLog)) {
                        printLogInAllNodes(out);
                    }

                    out.println("DONE");
                    commandDone = true;
                } else if (actionname.equals("validatefiletypepattern")) {
                    String flag = FileTypePatternXMLReader.testFileType();
                    if (flag.equals("")) {
                        out.println("Valid FileTypePatternXML");
                    } else {
                        out.println("Invalid FileTypePatternXML. Please check FileType : " + flag);
                    }

                    out.println("DONE");
                    commandDone = true;
                } else if (actionname.equals("createtopic")) {
                    Output.printTrace("actionArgs in createtopic: " +actionargs, 3);
                    shutDownFlag = true;

                    String topic = actionargs.split(TFAARGSEP)[0].trim();	
                    String zkport = "2181";

                    continue;
                } else if (actionname.equals("startreceiver")) {
                    ReceiverConnectionAcceptor.startReceiver();
                    out.println("DONE");
                    commandDone = true;
                } else if (actionname.equals("updaterload")) {
                    String[] temp1 = actionargs.split(TFAARGSEP);
                    String host = temp1[0];
                    String load = temp1[1];
                    TopicManager.updateLoad(actionhost, host, load);
                    out.println("DONE");
                    commandDone = true;
                } else if (actionname.equals("processbug")) {
                    System.out.println(" processbug in MessageHandler");
                    String[] temp = actionargs.split("~");
                    Map param = new HashMap();
                    for(int i = 1; i<temp.length;i++) {
                        param.put(temp[i].split("=")[0].trim(),temp[i].split("=")[1].trim());
                    }
                    String bug = ((String)param.get("processbug"));
                    int nthreads = Integer.parseInt(((String)(param.get("nthreads"))));

                    Bugfiles bg = new Bugfiles(bug, nthreads);
                    bg.sendToReceiver();
                    out.println("DONE");
                    commandDone = true;
                } else if (actionname.equals("startproducer")) {
                    out.println("DONE");
                    commandDone = true;
                } else if (actionname.equals("transferdata")) {
                    try {
                        TransferData dmain = new TransferData(in);
                        Output.printTrace("TEST: call consumer", 1);
                        dmain.start();
                    } catch (Exception e) {
                        Output.printTrace("Can not transfer data", 1);
                        e.printStackTrace();
                    }
                    commandDone=true;
                } else if (actionname.equals("remotecollection")) {
                    Output.printTrace("actionArgs in remotecollection: " +actionargs, 3);
                    String[] temp = actionargs.split(";");
                    Map param = new HashMap();
                    for(int i = 0; i<temp.length;i++) {
                        param.put(temp[i].split("=")[0].trim(),temp[i].split("=")[1].trim());
                    }
                    sendMapToKafka(param);
                    out.println("DONE");
                    commandDone = true;
                } else if (actionname.equals("stopproducer")) {
                    Process p = null;
                    Output.printTrace("actionArgs in stopproducer: " +actionargs, 3);

                    stopProducer(out);
                    
                    String key = "r.send.data.realtime";
                    String type = "BOOLEAN";
                    String value = "false";
                    ConfigManager.set(key,value,type);

                    out.println("DONE");
                    commandDone = true;
                } else if (actionname.equals("startmonitor")) {
                    Process p = null;
                    Output.printTrace("actionArgs in startmonitor: " +actionargs, 3);
 
                    String key = "r.send.data.realtime";
                    String type = "BOOLEAN";
                    String value = "true";
                    ConfigManager.set(key,value,type);

                    startProducer(out);
                    FileMonitor15.keeprunning=true;
                    out.println("DONE");
                    commandDone = true;
                } else if (actionname.equals("resetoosmonitor")) {
                    Process p = null;
                    Output.printTrace("actionArgs in resetoosmonitor: " +actionargs, 3);
 
                    String key = "r.send.data.realtime";
                    String type = "BOOLEAN";
                    String value = "true";
                    ConfigManager.set(key,value,type);

                    FileMonitor15.keeprunning=true;
                    resetAndStartMonitor();
                    out.println("DONE");
                    commandDone = true;
                    
                } else if (actionname.equals("changefiletypes")) {
                    Output.printTrace("actionArgs in startmonitor: " +actionargs, 3);
                    TopicManager.write_file_types(Properties.internalDir + File.separator +"producer_filetype.txt",actionargs);
                    out.println(actionargs);
                    out.println("DONE");
                    commandDone = true;
                } else if (actionname.equals("stopreceiver")) {
                    Process p = null;
                    Output.printTrace("actionArgs in stopreceiver: " +actionargs, 3);

                    if (actionhost.equals(aHost)) {
                        createTFARAction("stopproducer");
                        waitUntilActionComplete();
                    }
                    stopRThreads();
                    out.println("DONE");
                    commandDone = true;
                } else {
                    if (!commandDone) {
                        out.println("Unknown Action received");
                        out.println("FAIL");
                    }

                }
            }
            Output.printTrace("MessageHandler : Closing and Exiting", 3);
            out.close();
            reader.close();
            socket.close();

        } catch (SSLHandshakeException e) {
            Output.printTrace("SSLHandshake Failed - " + e.getMessage() + ". Cannot process request from host : " + lowercaseClientIP, 1);
        } catch (SSLException e) {
            Output.printTrace("SSLException - " + e.getMessage() + ". Cannot process request from host : " + lowercaseClientIP, 1);
        } catch (SocketException e) {
            Output.printTrace("SocketException - " + e.getMessage() + ". Cannot process request from host : " + lowercaseClientIP, 1);
        } catch (IOException e) {
            Output.printTrace("IOException - " + e.getMessage() + ". Cannot process request from host : " + lowercaseClientIP, 1);
            e.printStackTrace();
        } catch (Exception e) {
            Output.printTrace("Exception - " + e.getMessage() + ". Cannot process request from host : " + lowercaseClientIP, 1);
            e.printStackTrace();
        }
      }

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
                                if (line.equals("DONE")) {
                                    break;
                                }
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

    /*
 * Each method here fans a request out to other TFA nodes over SSL. The peer's lines are relayed
 * into the caller's writer until "DONE" arrives. One connection is opened at a time and closed
 * before the next node is tried.
 */



	/**
	 * Dumps actions processed in the other TFA Nodes
	 * 
	 * @param pw
	 */
	private void dumpActionsInAllNodes(PrintWriter pw, String clonedRequest) {
		SSLSocket nodesSocket = null;
		PrintWriter nodesOut = null;
		BufferedReader nodesIn = null;
		String hostname = null;
		Host host = new Host();
		String thisHostname = host.getHostname().trim();
		EntityCursor<TFAHost> tfaHostCursor = null;
		String trustStore = Properties.getInstance().trustStore;
		String trustStorePassword = Properties.getInstance().trustStorePassword;
		CursorConfig cursorConfig = new CursorConfig();
		// Read-uncommitted lets the scan run without waiting on writers of the host table. It may
		// therefore list hosts whose insert is not yet committed.
		cursorConfig.setReadUncommitted(true);

		try {
			tfaHostCursor = DbManager.getInstance()
					.getAllEntities(TFAHost.class).entities(null, cursorConfig);
			// The request has the form "<thisHost>:printactions:<clonedRequest>". With a null
			// clonedRequest the last part is dropped and the form is "<thisHost>:printactions".
			String request = thisHostname +":" + "printactions"+":"+clonedRequest;
			if (clonedRequest == null) {
				request = thisHostname + ":" + "printactions";
			}
			// Iterating the entity cursor gives you the Java objects. You
			// must get these from the database.
			for (TFAHost tfaHost : tfaHostCursor) {
				hostname = tfaHost.getHostname();
				// Host names are compared ignoring case, so the local node is skipped however its
				// entry is cased.
				if (!hostname.equalsIgnoreCase(thisHostname)) {
					Output.printTrace("Making Socket connection to :"
							+ hostname, Integer.valueOf(3));

					nodesSocket = SocketManager
							.getSecureSocketConnection(hostname.trim(),
									Global.getSocketPort(), trustStore,
									trustStorePassword);
					// A null socket skips only this node, and the loop goes on with the rest. The
					// refusal is reported in the caller's output.
					if (nodesSocket == null) {
						pw.println("Connection refused!" + hostname);
						continue;
					}

					// Auto-flush makes println send the request at once. Without it the peer would
					// never see the request and the read below would wait.
					nodesOut = new PrintWriter(nodesSocket.getOutputStream(),
							true);
					nodesOut.println(request);
					nodesIn = new BufferedReader(new InputStreamReader(
							nodesSocket.getInputStream()));

					String line = null;
					while ((line = nodesIn.readLine()) != null) {
						// A peer ends its answer with a line holding exactly "DONE", and that line
						// is not copied to pw. If the peer closes without sending it, readLine
						// returns null and the loop ends the same way.
						if (line.equals("DONE")) {
							break;
						}
						pw.println(line);
					}

					// Closing the reader closes the socket's input stream. The isClosed check
					// keeps the socket from being closed a second time.
					nodesIn.close();
					if (!nodesSocket.isClosed()) {
						nodesSocket.close();
					}
				}
			}

		} catch (UnknownHostException e) {
			Output.printTrace("Don't know about host: " + hostname,
					Integer.valueOf(1));
		} catch (IOException e) {
			Output.printTrace(
					"Couldn't get I/O for the connection to Host : " + hostname,
					Integer.valueOf(1));
			Output.print("MessageHandler : IOException in dumpActionsInAllNodes");
		} finally {
			// Always make sure the cursor is closed when we are done with
			// it.
			try {
				if (tfaHostCursor != null) {
					tfaHostCursor.close();
				}
			} catch (Exception ignore) {
			}
		}
	}

	/**
	 * Dumps Repository of the other TFA Nodes, or of the given remote node only
	 * 
	 * @param pw
	 */
	private void dumpRepositoryInAllNodes(PrintWriter pw, String remoteMode) {
		SSLSocket nodesSocket = null;
		PrintWriter nodesOut = null;
		BufferedReader nodesIn = null;
		String hostname = null;
		Host host = new Host();
		String thisHostname = host.getHostname().trim();
		EntityCursor<TFAHost> tfaHostCursor = null;
		String trustStore = Properties.getInstance().trustStore;
		String trustStorePassword = Properties.getInstance().trustStorePassword;
		CursorConfig cursorConfig = new CursorConfig();
		cursorConfig.setReadUncommitted(true);

		try {
			tfaHostCursor = DbManager.getInstance()
					.getAllEntities(TFAHost.class).entities(null, cursorConfig);
			// The repository request carries no arguments, even when a single remote node is
			// targeted.
			String request = thisHostname + ":" + "printrepository";

			// Iterating the entity cursor gives you the Java objects. You
			// must get these from the database.
			for (TFAHost tfaHost : tfaHostCursor) {
				hostname = tfaHost.getHostname();
				if (!hostname.equalsIgnoreCase(thisHostname)) {

					// The stored hostname is replaced by remoteMode, so the cursor entry only
					// decides whether a connection is attempted. The connection itself goes to
					// remoteMode.
					if (!remoteMode.equals("")) {
						hostname = remoteMode;
					}

					Output.printTrace("Making Socket connection to :"
							+ hostname, Integer.valueOf(3));

					nodesSocket = SocketManager
							.getSecureSocketConnection(hostname.trim(),
									Global.getSocketPort(), trustStore,
									trustStorePassword);
					if (nodesSocket == null) {
						pw.println("Connection refused!" + hostname);
						continue;
					}

					nodesOut = new PrintWriter(nodesSocket.getOutputStream(),
							true);
					nodesOut.println(request);
					nodesIn = new BufferedReader(new InputStreamReader(
							nodesSocket.getInputStream()));

					String line = null;
					while ((line = nodesIn.readLine()) != null) {
						if (line.equals("DONE")) {
							break;
						}
						pw.println(line);
					}

					nodesIn.close();

					if (!nodesSocket.isClosed()) {
						nodesSocket.close();
					}
				}

				// With remoteMode set, the loop stops after the first cursor entry whatever that
				// entry was. If the first entry is the local host, no request is sent at all.
				if (!remoteMode.equals("")) {
					break;
				}
			}
		} catch (UnknownHostException e) {
			Output.printTrace("Don't know about host: " + hostname,
					Integer.valueOf(1));
		} catch (IOException e) {
			Output.printTrace(
					"Couldn't get I/O for the connection to Host : " + hostname,
					Integer.valueOf(1));
			Output.print("MessageHandler : IOException in dumpRepositoryInAllNodes");
		} finally {
			// Always make sure the cursor is closed when we are done with
			// it.
			try {
				if (tfaHostCursor != null) {
					tfaHostCursor.close();
				}
			} catch (Exception ignore) {
			}
		}
	}

	/**
	 * Dumps InventoryLocation of a TFA Node
	 * 
	 * @param pw
	 */
	private void dumpRemoteInventoryLocation(PrintWriter pw, String remoteMode) {
		SSLSocket nodesSocket = null;
		PrintWriter nodesOut = null;
		BufferedReader nodesIn = null;
		String hostname = remoteMode;
		Host host = new Host();
		String thisHostname = host.getHostname().trim();
		String trustStore = Properties.getInstance().trustStore;
		String trustStorePassword = Properties.getInstance().trustStorePassword;
		try {

			// The request has the form "<thisHost>:getInventoryLocation:<remoteMode>". The target
			// node's own name is passed along as the last field.
			String request = thisHostname + ":" + "getInventoryLocation" + ":"
					+ remoteMode;
			// No request is sent when the target is this node, and nothing is written to pw. The
			// comparison is exact and case-sensitive, unlike the cursor loops.
			if (remoteMode.equals(thisHostname))
				return;
			Output.printTrace("Making Socket connection to :" + hostname,
					Integer.valueOf(3));

			nodesSocket = SocketManager
					.getSecureSocketConnection(remoteMode.trim(),
							Global.getSocketPort(), trustStore,
							trustStorePassword);
			// Only one node is contacted here, so a refused connection is reported and nothing
			// else is tried.
			if (nodesSocket != null) {

				nodesOut = new PrintWriter(nodesSocket.getOutputStream(), true);
				nodesOut.println(request);
				nodesIn = new BufferedReader(new InputStreamReader(
						nodesSocket.getInputStream()));

				String line = null;

				while ((line = nodesIn.readLine()) != null) {
					if (line.equals("DONE")) {
						break;
					}
					pw.println(line);
				}

				nodesIn.close();

				if (!nodesSocket.isClosed()) {
					nodesSocket.close();
				}

			} else {
				pw.println("Connection refused!" + hostname);
			}

		} catch (UnknownHostException e) {
			Output.printTrace("Don't know about host: " + hostname,
					Integer.valueOf(1));
		} catch (IOException e) {
			Output.printTrace(
					"Couldn't get I/O for the connection to Host : " + hostname,
					Integer.valueOf(1));
			Output.print("MessageHandler : IOException in dumpRemoteInventoryLocation");
		}
	}

	/**
	 * Dumps RepositoryLocation of a TFA Node
	 * 
	 * @param pw
	 */
	private void dumpRemoteRepositoryLocation(PrintWriter pw, String remoteMode) {
		SSLSocket nodesSocket = null;
		PrintWriter nodesOut = null;
		BufferedReader nodesIn = null;
		String hostname = remoteMode;
		Host host = new Host();
		String thisHostname = host.getHostname().trim();
		String trustStore = Properties.getInstance().trustStore;
		String trustStorePassword = Properties.getInstance().trustStorePassword;
		try {

			// The request has the form "<thisHost>:getRepositoryLocation:<remoteMode>".
			String request = thisHostname + ":" + "getRepositoryLocation" + ":"
					+ remoteMode;
			// When the target is this node, the method returns without output.
			if (remoteMode.equals(thisHostname))
				return;
			Output.printTrace("Making Socket connection to :" + hostname,
					Integer.valueOf(3));

			nodesSocket = SocketManager
					.getSecureSocketConnection(remoteMode.trim(),
							Global.getSocketPort(), trustStore,
							trustStorePassword);
			if (nodesSocket != null) {

				nodesOut = new PrintWriter(nodesSocket.getOutputStream(), true);
				nodesOut.println(request);
				nodesIn = new BufferedReader(new InputStreamReader(
						nodesSocket.getInputStream()));

				String line = null;

				while ((line = nodesIn.readLine()) != null) {
					if (line.equals("DONE")) {
						break;
					}
					pw.println(line);
				}

				nodesIn.close();

				if (!nodesSocket.isClosed()) {
					nodesSocket.close();
				}

			} else {
				pw.println("Connection refused!" + hostname);
			}

		} catch (UnknownHostException e) {
			Output.printTrace("Don't know about host: " + hostname,
					Integer.valueOf(1));
		} catch (IOException e) {
			Output.printTrace(
					"Couldn't get I/O for the connection to Host : " + hostname,
					Integer.valueOf(1));
			Output.print("MessageHandler : IOException in dumpRemoteRepositoryLocation");
		}
	}

	/**
	 * Dumps InventoryRun stats of the other TFA Nodes
	 * 
	 * @param pw
	 */
	private void dumpInventoryRunStatsInAllNodes(PrintWriter pw) {
		SSLSocket nodesSocket = null;
		PrintWriter nodesOut = null;
		BufferedReader nodesIn = null;
		String hostname = null;
		Host host = new Host();
		String thisHostname = host.getHostname().trim();
		EntityCursor<TFAHost> tfaHostCursor = null;
		String trustStore = Properties.getInstance().trustStore;
		String trustStorePassword = Properties.getInstance().trustStorePassword;
		CursorConfig cursorConfig = new CursorConfig();
		cursorConfig.setReadUncommitted(true);

		try {
			tfaHostCursor = DbManager.getInstance()
					.getAllEntities(TFAHost.class).entities(null, cursorConfig);
			// This request carries no arguments, and every other node receives the same line.
			String request = thisHostname + ":" + "printinvrunstat";

			// Iterating the entity cursor gives you the Java objects. You
			// must get these from the database.
			for (TFAHost tfaHost : tfaHostCursor) {
				hostname = tfaHost.getHostname();
				if (!hostname.equalsIgnoreCase(thisHostname)) {
					Output.printTrace("Making Socket connection to :"
							+ hostname, Integer.valueOf(3));

					nodesSocket = SocketManager
							.getSecureSocketConnection(hostname.trim(),
									Global.getSocketPort(), trustStore,
									trustStorePassword);
					if (nodesSocket == null) {
						pw.println("Connection refused!" + hostname);
						continue;
					}

					nodesOut = new PrintWriter(nodesSocket.getOutputStream(),
							true);
					nodesOut.println(request);
					nodesIn = new BufferedReader(new InputStreamReader(
							nodesSocket.getInputStream()));

					String line = null;
					while ((line = nodesIn.readLine()) != null) {
						if (line.equals("DONE")) {
							break;
						}
						pw.println(line);
					}

					nodesIn.close();
					if (!nodesSocket.isClosed()) {
						nodesSocket.close();
					}
				}
			}

		} catch (UnknownHostException e) {
			Output.printTrace("Don't know about host: " + hostname,
					Integer.valueOf(1));
		} catch (IOException e) {
			Output.printTrace(
					"Couldn't get I/O for the connection to Host : " + hostname,
					Integer.valueOf(1));
			Output.print("MessageHandler : IOException in dumpInventoryRunStatsInAllNodes");
		} finally {
			// Always make sure the cursor is closed when we are done with
			// it.
			try {
				if (tfaHostCursor != null) {
					tfaHostCursor.close();
				}
			} catch (Exception ignore) {
			}
		}
	}

	/**
	 * Sends a setconfig request to the other TFA Nodes
	 * 
	 * @param pw
	 */
	private void setConfigInAllNodes(PrintWriter pw, String clonedRequest) {
		SSLSocket nodesSocket = null;
		PrintWriter nodesOut = null;
		BufferedReader nodesIn = null;
		String hostname = null;
		Host host = new Host();
		String thisHostname = host.getHostname().trim();
		EntityCursor<TFAHost> tfaHostCursor = null;
		String trustStore = Properties.getInstance().trustStore;
		String trustStorePassword = Properties.getInstance().trustStorePassword;
		CursorConfig cursorConfig = new CursorConfig();
		cursorConfig.setReadUncommitted(true);

		try {
			tfaHostCursor = DbManager.getInstance()
					.getAllEntities(TFAHost.class).entities(null, cursorConfig);
			// The whole clonedRequest is forwarded unchanged after "setconfig". Each node's reply
			// lines are copied into pw in cursor order.
			String request = thisHostname + ":" + "setconfig" + ":"
					+ clonedRequest;

			// Iterating the entity cursor gives you the Java objects. You
			// must get these from the database.
			for (TFAHost tfaHost : tfaHostCursor) {
				hostname = tfaHost.getHostname();
				if (!hostname.equalsIgnoreCase(thisHostname)) {
					Output.printTrace("Making Socket connection to :"
							+ hostname, Integer.valueOf(3));

					nodesSocket = SocketManager
							.getSecureSocketConnection(hostname.trim(),
									Global.getSocketPort(), trustStore,
									trustStorePassword);
					if (nodesSocket == null) {
						pw.println("Connection refused!" + hostname);
						continue;
					}

					nodesOut = new PrintWriter(nodesSocket.getOutputStream(),
							true);
					nodesOut.println(request);
					nodesIn = new BufferedReader(new InputStreamReader(
							nodesSocket.getInputStream()));

					String line = null;
					while ((line = nodesIn.readLine()) != null) {
						if (line.equals("DONE")) {
							break;
						}
						pw.println(line);
					}

					nodesIn.close();
					if (!nodesSocket.isClosed()) {
						nodesSocket.close();
					}
				}
			}

		} catch (UnknownHostException e) {
			Output.printTrace("Don't know about host: " + hostname,
					Integer.valueOf(1));
		} catch (IOException e) {
			Output.printTrace(
					"Couldn't get I/O for the connection to Host : " + hostname,
					Integer.valueOf(1));
			Output.print("MessageHandler : IOException in setConfigInAllNodes");
		} finally {
			// Always make sure the cursor is closed when we are done with
			// it.
			try {
				if (tfaHostCursor != null) {
					tfaHostCursor.close();
				}
			} catch (Exception ignore) {
			}
		}
	}

	/**
	 * Dump TFA Log of the other nodes
	 * 
	 * @param pw
	 */
	private void printLogInAllNodes(PrintWriter pw) {
		SSLSocket nodesSocket = null;
		PrintWriter nodesOut = null;
		BufferedReader nodesIn = null;
		String hostname = null;
		Host host = new Host();
		String thisHostname = host.getHostname().trim();
		EntityCursor<TFAHost> tfaHostCursor = null;
		String trustStore = Properties.getInstance().trustStore;
		String trustStorePassword = Properties.getInstance().trustStorePassword;
		CursorConfig cursorConfig = new CursorConfig();
		cursorConfig.setReadUncommitted(true);

		try {
			tfaHostCursor = DbManager.getInstance()
					.getAllEntities(TFAHost.class).entities(null, cursorConfig);
			// Every other node receives "<thisHost>:printlog". Their logs appear in pw one node
			// after another, in cursor order.
			String request = thisHostname + ":" + "printlog";
			// Iterating the entity cursor gives you the Java objects. You
			// must get these from the database.
			for (TFAHost tfaHost : tfaHostCursor) {
				hostname = tfaHost.getHostname();
				if (!hostname.equalsIgnoreCase(thisHostname)) {
					Output.printTrace("Making Socket connection to :"
							+ hostname, Integer.valueOf(3));

					nodesSocket = SocketManager
							.getSecureSocketConnection(hostname.trim(),
									Global.getSocketPort(), trustStore,
									trustStorePassword);
					if (nodesSocket == null) {
						pw.println("Connection refused!" + hostname);
						continue;
					}

					nodesOut = new PrintWriter(nodesSocket.getOutputStream(),
							true);
					nodesOut.println(request);
					nodesIn = new BufferedReader(new InputStreamReader(
							nodesSocket.getInputStream()));

					String line = null;
					while ((line = nodesIn.readLine()) != null) {
						if (line.equals("DONE")) {
							break;
						}
						pw.println(line);
					}

					nodesIn.close();
					if (!nodesSocket.isClosed()) {
						nodesSocket.close();
					}
				}
			}

		} catch (UnknownHostException e) {
			Output.printTrace("Don't know about host: " + hostname,
					Integer.valueOf(1));
		} catch (IOException e) {
			Output.printTrace(
					"Couldn't get I/O for the connection to Host : " + hostname,
					Integer.valueOf(1));
			Output.print("MessageHandler : IOException in printLogInAllNodes");
		} finally {
			// Always make sure the cursor is closed when we are done with
			// it.
			try {
				if (tfaHostCursor != null) {
					tfaHostCursor.close();
				}
			} catch (Exception ignore) {
			}
		}
	}
	
	/**
	 * Forwards a search request to the other TFA Nodes, limited to the hosts
	 * named in the eighth "~" separated field of the request when it is set
	 * 
	 * @param pw
	 * @param clonedRequest
	 */
	private void doSearchInAllNodes(PrintWriter pw, String clonedRequest) {
		SSLSocket nodesSocket = null;
		PrintWriter nodesOut = null;
		BufferedReader nodesIn = null;
		String hostname = null;
		Host host = new Host();
		String thisHostname = host.getHostname().trim();
		EntityCursor<TFAHost> tfaHostCursor = null;
		String trustStore = Properties.getInstance().trustStore;
		String trustStorePassword = Properties.getInstance().trustStorePassword;
		CursorConfig cursorConfig = new CursorConfig();
		cursorConfig.setReadUncommitted(true);

		try {
			tfaHostCursor = DbManager.getInstance()
					.getAllEntities(TFAHost.class).entities(null, cursorConfig);
			String request = thisHostname +":" + "searchusingtnt"+":"+clonedRequest;
			// Setting the null request here does not avoid the split below, which still
			// dereferences clonedRequest.
			if (clonedRequest == null) {
				request = thisHostname + ":" + "searchusingtnt";
			}
			// The split uses a limit of -1 so trailing empty fields are kept. For example,
			// "a~b~c~d~e~f~g~" yields eight fields and index 7 is "", which means no host filter.
			// The request must still contain at least eight "~" separated fields, or this index
			// throws.
			String tempoutput = clonedRequest.split("~",-1)[7].trim();
			// Iterating the entity cursor gives you the Java objects. You
			// must get these from the database.
			for (TFAHost tfaHost : tfaHostCursor) {
				hostname = tfaHost.getHostname();
				boolean isHostIncluded = false;
				// An empty host list selects every node. Otherwise a host is included when its
				// name appears anywhere inside the list, since indexOf matches any substring and
				// the separator is never checked.
				if ((tempoutput.equals("")) || (!(tempoutput.indexOf(hostname) < 0))) {
					isHostIncluded = true;
				}
				// The local node is never contacted, even when it is named in the host list. Its
				// search is expected to run elsewhere.
				if (!hostname.equalsIgnoreCase(thisHostname) && isHostIncluded ) {
					Output.printTrace("Making Socket connection to :"
							+ hostname, Integer.valueOf(3));

					nodesSocket = SocketManager
							.getSecureSocketConnection(hostname.trim(),
									Global.getSocketPort(), trustStore,
									trustStorePassword);
					if (nodesSocket == null) {
						// Search reports an unreachable node with its own message in place of
						// "Connection refused!".
						pw.println("\n\nERROR : Skipping analysis on the host " + hostname + " as TFA is down !\n\n");
						continue;
					}

					nodesOut = new PrintWriter(nodesSocket.getOutputStream(),
							true);
					nodesOut.println(request);
					nodesIn = new BufferedReader(new InputStreamReader(
							nodesSocket.getInputStream()));

					String line = null;
					while ((line = nodesIn.readLine()) != null) {
						if (line.equals("DONE")) {
							break;
						}
						pw.println(line);
					}

					nodesIn.close();
					if (!nodesSocket.isClosed()) {
						nodesSocket.close();
					}
				}
			}

		} catch (UnknownHostException e) {
			Output.printTrace("Don't know about host: " + hostname,
					Integer.valueOf(1));
		} catch (IOException e) {
			Output.printTrace(
					"Couldn't get I/O for the connection to Host : " + hostname,
					Integer.valueOf(1));
			Output.print("MessageHandler : IOException in doSearchInAllNodes");
		} finally {
			// Always make sure the cursor is closed when we are done with
			// it.
			try {
				if (tfaHostCursor != null) {
					tfaHostCursor.close();
				}
			} catch (Exception ignore) {
			}
		}
	}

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
			l_TFAHosts = DbManager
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
			l_TFAHosts = DbManager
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
			l_TFAHosts = DbManager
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
					if (l_fromServer.equals("DONE"))
						break;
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
				l_TFAHosts = DbManager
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

	/**
	 * Check whether a node is part of TFA Cluster or not
	 */
	public boolean isNodePartOfTFA(String node) {
		boolean isValid = false;

		List<String> hostsInTFA = TFAHost.getHostsInTFA();
		if (hostsInTFA.contains(node)) {
			isValid = true;
		}
		return isValid;
	}

	/**
	 * Builds the paths of the private/public key files of a user; nothing is removed
	 */
	private void removeKeysForUser(String userName) {
		Properties.getInstance();
		String rDir = Properties.tfaHome + File.separator + "internal" + File.separator + ".root";
		String prkey = rDir + File.separator + userName + "_mykey.rsa";
		String pkey = rDir + File.separator + userName + "_mykey.rsa.pub";
	}

	/**
	 * Remove recursive subDirectory in the given TFA nodes ("all" or a comma separated list)
	 */
	private String removeSubDirectoryInNodes(PrintWriter out, String dirName, String hostList) {
		String returnValue = "DONE";
		Output.printTrace("removeSubDirectoryInNodes :" + hostList, 3);
		SSLSocket sslSocket = null;
		OutputStream outstr = null;
		String server = null;
		String myNode = (new Host()).getHostname().trim();
		EntityCursor<TFAHost> tfahostCursor = null;
		Properties.getInstance();
		String keyStore = Properties.trustStore;
		Properties.getInstance();
		String keyStore_pwd = Properties.trustStorePassword;
		CursorConfig cursorConfig = new CursorConfig();
		cursorConfig.setReadUncommitted(true);
		List<String> nodeList = new ArrayList<String>();

		try {
			if(hostList.equals("all") ) { //Build list of all nodes
				//Get Nodes information
				tfahostCursor = DbManager.getInstance().getAllEntities(TFAHost.class).entities(null, cursorConfig);
				for (Iterator<TFAHost> itr = tfahostCursor.iterator(); itr.hasNext();) {
					TFAHost tfaHost = itr.next();
					server = tfaHost.getHostname().trim(); //Get Target Node Details
					nodeList.add(server);
				}
			}else { //requested for specific nodes
				String nodes[] = hostList.split(",");
				for(String node : nodes){
					nodeList.add(node.trim());
				}
			}

			String messageBody = myNode + ":removesubdirectories:" + dirName;
			//Send the request to each node
			Iterator<String> it =  nodeList.iterator();
			while(it.hasNext()) {
				server = it.next();
				if(!server.equalsIgnoreCase(myNode)) {
					Output.printTrace("Making Socket connection to :" + server, 3);
					sslSocket = SocketManager.getSecureSocketConnection(server.trim(), Global.getSocketPort(),keyStore, keyStore_pwd);
					if (sslSocket == null) {
						out.println("Connection refused!" + server);
						continue;
					}
					PrintWriter ssout = new PrintWriter(sslSocket.getOutputStream(), true);
					//Requesting removal of the directories from each node
					String line1 = null;
					ssout.println(messageBody);
					BufferedReader in = new BufferedReader(new InputStreamReader(sslSocket.getInputStream()));
					while ((line1 = in.readLine()) != null){
						if(line1.equals("DONE") || line1.startsWith("SUCCESS") || line1.startsWith("FAILED")) break;
					}
					in.close();
					if (!sslSocket.isClosed())
						sslSocket.close();
				} else {
					returnValue = TFADirectoryManager.removeSubDirectories(dirName, out);
				}
			}
		} catch (UnknownHostException e) {
			Output.printTrace("Don't know about host: "+server,1);
		} catch (IOException e) {
			Output.printTrace("Couldn't get I/O for the connection to Host : "+server,1);
			Output.print("MessageHandler : IOException in dumpDirectoriesInNodes");
		} finally {
			try {
				if(tfahostCursor != null){
					tfahostCursor.close();
				}
			}catch(Exception e){
			}
		}
		return returnValue;
	}

	private String getKey(String key, String filename) {
		BufferedReader objReader = null;
		String valueLine = null;
		String value = null;
		try {
			objReader = new BufferedReader(new FileReader(filename));
			while((valueLine = objReader.readLine()) != null) {
				if(valueLine.startsWith(key)) {
					value = valueLine.split("=")[1]; 
					break;
				}
			}
			objReader.close();
		} catch(FileNotFoundException fe) {
			Output.printTrace("MessageHandler : File " + filename + " not found",3);
			fe.printStackTrace();
		} catch(IOException e) {
			Output.printTrace("MessageHandler : IOException in getKey call",3);
			e.printStackTrace();
		}
		return value;
	}

	/**
	 * Check whether a give path is symbolic link or not
	 */
	private boolean isSymbolicLink(File file) {
		boolean bReturn = false;
		try {
			bReturn = !(file.getAbsoluteFile().equals(file.getCanonicalFile()));
		} catch(Exception e) {
			Output.printTrace("Exception in isSymbolicLink() : " + e.getMessage(), 1);
			bReturn = true;
		}

		return bReturn;
	}

	/**
	 * Update Java Home on all other nodes
	 */
	private boolean updateJavaHome(String JAVAPATH) {
		boolean retVal = true;
		//Validate JAVAPATH
		File f = new File(JAVAPATH + File.separator + "bin" + File.separator + "java");
		if (!f.exists()) {
			return false;
		}

		List<String> allNodes = TFAHost.getHostsInTFA();
		String myNode = (new Host()).getHostname().trim();
		String tfaHome = Properties.tfaHome;
		String bincmd = tfaHome+File.separator+"bin"+File.separator+"tfactl";

		for(String node : allNodes) {
			try {
				if(node.equalsIgnoreCase(myNode)) {
					continue;
				}

				String remotetfahome = tfaHome.replace(myNode, node);
				String execcmd = remotetfahome+File.separator+"bin"+File.separator+"tfactl set java_home="+JAVAPATH+" -local";
				LogFile.writeLog("Updating JAVA_HOME on : " + node);
				// Arguments are passed directly, without a shell, so the path cannot inject commands
				Runtime.getRuntime().exec(new String[] { bincmd, "executecommand", node, execcmd });
			} catch (IOException e) {
				Output.printTrace("Failed to Update Java Home on : " + node + " " + e.getMessage(), 1);
				e.printStackTrace();
				retVal = false;
			} catch (Exception e) {
				Output.printTrace("Failed to Update Java Home on : " + node + " " + e.getMessage(), 1);
				e.printStackTrace();
				retVal = false;
			}
		}
		return retVal;
	}

	/**
	 * Print hashtable
	 */
	public static void printHash(Hashtable hash) {
		Enumeration bkeys = Global.profileProperties.keys();
		Output.printTrace("ID:\tTIMEOUT", 3);
		while (bkeys.hasMoreElements()) {
			String bhd = (String)bkeys.nextElement();
			Profile obj = (Profile)hash.get(bhd);
			Output.printTrace(bhd+"\t"+obj.getTimeout(), 3);
		}
		Output.printTrace("\n", 3);
	}

	/**
	 * Get the active profile ids as a space separated string
	 */
	public static String getActiveProfiles(Hashtable hash) {
		Enumeration bkeys = Global.profileProperties.keys();
		String output="";
		while (bkeys.hasMoreElements()) {
			String bhd = (String)bkeys.nextElement();
			output=output.concat(" " + bhd);
		}
		return output;
	}

	private void stopProducer(PrintWriter out){
		int len=0;
		try{
			len = RGlobal.activeThreads.size();
			Output.printTrace("No of activeThreads befroe stop=" + len, 1);
			for (Timer timer : RGlobal.activeThreads.values()) {
				timer.cancel();
			}
			FileMonitor15.monitor.stop();
		}catch(Exception e){
			e.printStackTrace(System.out);
		}
	}

	private void startProducer(PrintWriter out){
		int len=0;
		try{
			len = RGlobal.activeThreads.size();
			Output.printTrace("In startProducer=" + len, 1);
			String key = RGlobal.collectorKeys.get((new Host()).getHostname().trim());
			FileMonitor15 monitor = new FileMonitor15(RGlobal.mainReceiver, new ArrayList<String>(),
					RGlobal.receiverPortForCollectors, key, false);
			Thread t = new Thread(monitor, "FileMonitor15");
			t.setDaemon(true);
			t.start();
		}catch(Exception e){
			e.printStackTrace(System.out);
		}
	}

	private void dumpFileList() {
		String fileName = Properties.tfaHome + File.separator + "internal"+File.separator+"producer_files.prop";
		File file = new File(fileName);
		Iterator<FileAlterationObserver> obitr = ((Iterable<FileAlterationObserver>) (Iterable) FileMonitor15.monitor.getObservers()).iterator();

		while(obitr.hasNext()) {
			FileAlterationObserver observer = obitr.next();
			String dir = observer.getDirectory().getAbsolutePath();
			Output.printTrace("MessageHandler:dumpFileList dumping dir " + dir, 1);
			Iterator<FileAlterationListenerImpl15> litr = ((Iterable<FileAlterationListenerImpl15>) (Iterable) observer.getListeners()).iterator();
			while(litr.hasNext()) {
				FileAlterationListenerImpl15 impl = litr.next();
				Output.printTrace("MessageHandler:dump_file for " + dir , 1);
				impl.dumpFileList(file, dir);
			}
		}
	}

	private void stopRThreads() {
		Output.printTrace("In stopRThreads, stopping R connection  Acceptor", 1);

		ReceiverConnectionAcceptor rca = (ReceiverConnectionAcceptor)RGlobal.activeRThreads.get("rconnection");

		// Stop the receiver connection acceptor
		try {
			Output.printTrace("ReceiverConnectionAcceptor object :" + rca, 3);
			rca.terminate();

			Thread t1 = RGlobal.rconn;
			if (t1 != null) {
				if(t1 != null && t1.isAlive()) {
					Output.printTrace("MessageHandler: interppting rconn", 3);
					t1.interrupt();
				}
				while (t1 != null && t1.isAlive()) {
					//interrupt Receiver Acceptor Thread
					if ((t1 != null) && (t1.isAlive())) {
						Output.printTrace("Interrupting Receiver Connection Acceptor Thread ", 3);
						t1.interrupt();
					}
					Thread.sleep(500);
				}
			}
		}catch(Exception e) {
			Output.printTrace("Failed to stop ReceiverConnectionAcceptor", 1);
		}

		try {
			//stop the consumer
			Output.printTrace("In stopRThreads, stopping consumers", 1);
			MessageConsumer.get_Instance().stopReceiver();
			MessageConsumer.instance = null;
		}catch(Exception e) {
			Output.printTrace("Failed to stop Indexer", 1);
		}

		Output.printTrace("In stopRThreads done", 3);
	}

	/**
	 * Run tfactl command
	 */
	private void tfactlruncommand(String cmd, PrintWriter out) {
		out.println("Starting producer");
		Properties.getInstance();
		String tfactlcmd = Properties.tfaHome + File.separator + "bin" + File.separator + "tfactl";
		String fcmd = tfactlcmd + " " + cmd;
		try {
			Process process = Runtime.getRuntime().exec(fcmd);
			BufferedReader objReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
			String valueLine=null;
			while((valueLine = objReader.readLine()) != null) {
				out.println(valueLine);
				Output.printTrace("Command Output : " + valueLine, 3);
			}
			Output.printTrace("Successfully ran command " + fcmd, 3);
		} catch(Exception e) {
			Output.print("MessageHandler : Exception in tfactlruncommand");
		}
	}

	private String sendCollectorFile(PrintWriter out, String rFile) {
		SSLSocket sslSocket = null;
		OutputStream outstr = null;
		String server = null;
		String filename = rFile;
		String myNode = (new Host()).getHostname().trim();
		EntityCursor<TFAHost> tfahostCursor = null;
		String keyStore = Properties.trustStore;
		String keyStore_pwd = Properties.trustStorePassword;
		String line1 = "", rmsg="SUCCESS";;
		String flag = null;
		CursorConfig cursorConfig = new CursorConfig();
		cursorConfig.setReadUncommitted(true);

		try {
			//Get Nodes information
			tfahostCursor = DbManager.getInstance().getEntityStore().getPrimaryIndex(String.class, TFAHost.class).entities(null, cursorConfig);
			for (Iterator<TFAHost> itr = tfahostCursor.iterator(); itr.hasNext();) {
				TFAHost tfaHost = itr.next();
				server = tfaHost.getHostname(); //Get Target Node Details
		
				if(!server.equalsIgnoreCase(myNode)) {
					//Making Socket connection to each Node
					Output.printTrace("Making Socket connection to :" + server, 3);
					sslSocket = SocketManager.getSecureSocketConnection(server.trim(), Global.getSocketPort(),keyStore, keyStore_pwd);
					if (sslSocket == null) {
						out.println("MessageHandler : Connection refused! " + server);
						continue;
					}

					outstr = sslSocket.getOutputStream();
					PrintWriter ssout = new PrintWriter(outstr, true);
					BufferedReader in = new BufferedReader(new InputStreamReader(sslSocket.getInputStream()));

					//Send file to Target Node
					String filename1 = filename;
					File file = new File(filename1);
					String msgStr = myNode + ":" + "transferfile" + ":" + filename1 + ":" + file.length() + ":"+myNode;

					Output.printTrace("Request to R:" + msgStr, 3);
					ssout.println(msgStr);
					outstr.flush();

					//Wait until the receiver is ready
					while ((line1 = in.readLine()) != null && !line1.equals("READY_TO_RECIVE_FILE")) {
					}

					File fileToTransfer = new File(filename1);
					byte[] bytes = new byte[8192];
					FileInputStream fis = new FileInputStream(fileToTransfer);

					int count;
					int totalw = 0;

					while ((count = fis.read(bytes)) != -1) {
						outstr.write(bytes, 0, count);
						outstr.flush();
						totalw = totalw + count;
					}
					fis.close();
					Output.printTrace("Total Written to Socket : " + totalw, 3);

					while ((line1 = in.readLine()) != null) {
						Output.printTrace("Msg from R is " + line1, 3);
						if(line1.equals("SUCCESS")){
							break;
						}
						Output.printTrace("Msg from R is " + line1, 3);
					}

					if (!sslSocket.isClosed())
						sslSocket.close();
				}
			} 
		} catch (UnknownHostException e) {
			Output.printTrace("MessageHandler : Don't know about host: "+server,1);
		} catch (IOException e) {
			Output.printTrace("MessageHandler : Couldn't get I/O for the connection to Host : "+server,1);
			Output.print("MessageHandler : IOException in performActionsInRemoteNodes");
		} finally {
			try {
				tfahostCursor.close();
			}catch(Exception e){
				Output.print("MessageHandler : Exception while closing the cursor in performActionsInRemoteNodes");
			}
		}

		return rmsg;
	}

	public String getSingleLineFileContent(String location) {  
		String oneLine = null;  
		BufferedReader bufReader = null;  

		try {  

			bufReader = new BufferedReader(new FileReader(location));  

			String temp = null;  
			while((temp=bufReader.readLine())!=null) {  
				oneLine = temp;  
			}  

		} catch (IOException e) {  
			System.out.println("Error getSingleLineFileContent");
			e.printStackTrace();  
		} finally {  
			try {  
				if (bufReader != null) bufReader.close();  
			} catch (IOException e) {  
				System.out.println("Error in getSingleLineFileContent closing buf Reader");
				e.printStackTrace();  
			}  

		}  

		return oneLine == null ? null : oneLine.trim();  
	}  

	/**
	 * Create and start the file monitor for the main receiver
	 */
	private void resetAndStartMonitor(){
		String collectorHost = RGlobal.mainReceiver;
		boolean persistSSL = false;
		int recvPort = RGlobal.receiverPortForCollectors;
		String tfaNode = (new Host()).getHostname().trim();
		String key = RGlobal.collectorKeys.get(tfaNode);

		FileMonitor15 monitor = new FileMonitor15(collectorHost, recvPort, key, persistSSL);
		Thread t = new Thread(monitor);
		t.start();

		try {
			Output.printTrace("In resetAndStartMonitor:start", 3);
			FileMonitor15.monitor.start();
		} catch(Exception e) {
			e.printStackTrace(System.out);
		}
		Output.printTrace("In resetAndStartMonitor:end", 3);
	}

	/**
	 * Create a tfar_ action for each receiver group and broadcast it to all nodes
	 */
	private void createTFARAction(String postfix) {
		String TFARRECEIVER = "tfar_";
		List<String> allReceivers = new ArrayList<String>();
		String myNode = (new Host()).getHostname().trim();
		try{
			allReceivers = TFAReceiver.getGroups();
		}catch(DatabaseException e){
			Output.print(e.toString());
		}
		String actionName = null;

		for (String groupName : allReceivers) {
			actionName = TFARRECEIVER + groupName.trim() + "_" + postfix.trim();
			String content = myNode + "~action_name=" + actionName + "~run_mode=Receiver";
			//action_args
			content = content + "~action_args=" + actionName + "_" + myNode;
			Action kia = new Action(actionName, myNode, "Receiver", content);
			kia.store();
			Output.printTrace("stroring action " + actionName , 1);

			String opMsg = myNode + ":" + "storeaction" + ":" + content;
			BroadcastMessage msg = new BroadcastMessage(opMsg);
			msg.broadcast();
		}
	}

	private void sendMapToKafka(Map<String, String> mapMsg) {
		SendToKafka.send(mapMsg.get("NODENAME"), mapMsg.get("FILENAME"), mapMsg.get("MSG"), 0L, 0L, 1L, 1L, null, mapMsg.get("FILETYPE"), mapMsg.get("FIRSTTIME"), mapMsg.get("LASTTIME"), mapMsg.get("LASTMODIFIED"), mapMsg.get("FILESIZE"));
	}

	private void waitUntilActionComplete() {
		String actionName = "tfar_";
		String status = "REQUESTED";
		int count = 0;

		while(count < 25) {
			List<Action> listAction = Action.getAction(actionName, status, true);
			if(listAction.size() > 0) {
				try {
					count = count + 1;
					Thread.sleep(2000);
				} catch (InterruptedException e) {
			        Thread.currentThread().interrupt();
				}
			} else {
				break;
			}
		}
		Output.printTrace("waitUntilActionComplete: done", 1);
	}
}
