/*
 * Keeps the list of OS users allowed to use TFA as TFAUser records in a Berkeley DB Java Edition
 * entity store, keyed by user name. For records of type "USER" it also creates or removes per-user
 * RSA key files and directories. Add, block and unblock all write through the primary index's put,
 * so each write replaces any record with the same name. Default users come from the ORACLE_OWNER
 * line of crsconfig_params and, off Windows, from the owners of Oracle homes found through oratab
 * and the Oracle inventory. Other nodes are reached over SSL sockets: one request line of the form
 * "host:command:args" is sent, then reply lines are read until a marker line arrives.
 */
package oracle.rat.tfa;

import com.sleepycat.je.CursorConfig;
import com.sleepycat.je.DatabaseException;
import com.sleepycat.je.Transaction;
import com.sleepycat.persist.EntityCursor;
import com.sleepycat.persist.PrimaryIndex;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.net.ssl.SSLSocket;

import oracle.rat.tfa.analysis.Globals.Global;
import oracle.rat.tfa.db.DataAccessor.TFAUserDA;
import oracle.rat.tfa.entity.Host;
import oracle.rat.tfa.entity.TFAHost;
import oracle.rat.tfa.entity.TFAUser;
import oracle.rat.tfa.singletons.DbManager;
import oracle.rat.tfa.ssh.KeyGen;
import oracle.rat.tfa.util.FileHelper;
import oracle.rat.tfa.util.LogFile;
import oracle.rat.tfa.util.Output;
import oracle.rat.tfa.util.Properties;
import oracle.rat.tfa.util.SocketManager;
import oracle.rat.tfa.util.Utilities;

public class TFAAccessManager {

  /**
   * Prints one line per stored user whose OS account exists on this host, with fields joined by
   * "!", e.g. "node1!oracle!USER!true". Records for accounts missing here are skipped silently.
   * getAllUsers always returns a list, possibly empty, so the loop runs zero times when the store
   * is empty.
   */
  public static void listTFAUsers(PrintWriter pw) throws DatabaseException {

    List<TFAUser> tfaUsers = getAllUsers();
    String localHostname = new Host().getHostname().trim();

    try {
      if (tfaUsers != null) {
        for (TFAUser tfaUser : tfaUsers) {
          if (Utilities.isUserExists(tfaUser.getUserName())) {
            pw.println(localHostname + "!" + tfaUser.getUserName() + "!" + tfaUser.getUserType() + "!" + tfaUser.isAllowed());
          }
        }
      }
    } catch (Exception e) {
      Output.print("TFAAccessManager: Exception in listTFAUsers: " + e.getMessage());
      e.printStackTrace();
    }
  }

  /**
   * put inserts or replaces by primary key; block and unblock rely on this to update the allowed
   * flag in place.
   */
  private static void addTFAUser(TFAUser tfaUser) {
    new TFAUserDA().pIdx.put(tfaUser);
  }

  /**
   * The record is stored first, and key creation and directory setup follow only for type "USER".
   * An exception in those later steps returns false, but the record already written stays in the
   * store. createKeysForUser returns normally when the caller is not root or a Windows admin, so
   * true can come back with no keys made.
   */
  public static boolean addTFAUser(String userName, String userType, boolean exists) {
    TFAUser tfaUser = new TFAUser(userName, userType, exists);
    boolean status = false;
    try {
      addTFAUser(tfaUser);
      if (userType.equals("USER")) {
        createKeysForUser(userName);
        createDirsForUser(userName);
      }
      LogFile.writeLog("TFAAccessManager: Added access to user '"+tfaUser.getUserName()+"'");
      status = true;
    } catch (Exception e) {
      Output.print("TFAAccessManager: Unable to add User '"+tfaUser.getUserName()+"'");
    }
    return status;
  }

  /**
   * The name is trimmed before lookup, and an unknown name gives false. Keys are removed only when
   * delete reported success and the type is "USER".
   */
  public static boolean removeTFAUser(String user) {
    TFAUser tfaUser = getTFAUser(user.trim());
    boolean status = false ;
    if ( tfaUser != null ){
      status = removeTFAUser(tfaUser);
      if ( status && tfaUser.getUserType().equals("USER") ){
        LogFile.writeLog("TFAAccessManager: Removing keys for user " + tfaUser.getUserName());
        removeKeysForUser(tfaUser.getUserName());
      }
      LogFile.writeLog("TFAAccessManager: Removing access for '"+tfaUser.getUserName() + "', Status : " + status);
    }
    return status;
  }

  /**
   * delete is true only when a record with this key existed.
   */
  private static boolean removeTFAUser(TFAUser tfaUser) {
    return new TFAUserDA().pIdx.delete(tfaUser.getUserName());
  }

  /**
   * Returns true for any stored user, even one already blocked; unblock, by contrast, needs the
   * user to be currently blocked.
   */
  public static boolean blockTFAUser(String user) {
    TFAUser tfaUser = getTFAUser(user);
    boolean status = false ;
    if ( tfaUser != null ){
      tfaUser.setAllowed(false);
      addTFAUser(tfaUser);
      status = true;
      LogFile.writeLog("TFAAccessManager: Access blocked for '"+tfaUser.getUserName() + "', Status : " + status);
    }
    return status;
  }

  /**
   * Gives false both for an unknown user and for one who is already allowed.
   */
  public static boolean unblockTFAUser(String user) {
    TFAUser tfaUser = getTFAUser(user);
    boolean status = false ;
    if ( tfaUser != null  && !tfaUser.isAllowed()){
      tfaUser.setAllowed(true);
      addTFAUser(tfaUser);
      status = true;
      LogFile.writeLog("TFAAccessManager: Access unblocked for '"+tfaUser.getUserName() + "', Status : " + status);
    }
    return status;
  }

  /**
   * Because the key is trimmed, " oracle " and "oracle" find the same record; a null argument
   * throws NullPointerException from trim.
   */
  public static TFAUser getTFAUser(String user) {
    return new TFAUserDA().pIdx.get(user.trim());
  }

  /**
   * Copies every entity from the cursor into a new list so the cursor can be closed before
   * returning. On any exception the entries read so far are returned.
   */
  public static List<TFAUser> getAllUsers() {
    List<TFAUser> tfaUsers = new ArrayList<TFAUser>();
    try {
      PrimaryIndex<String, TFAUser> idx = DbManager.getInstance().getEntityStore().getPrimaryIndex(String.class, TFAUser.class);
      EntityCursor<TFAUser> entityCursor = idx.entities();

      for (TFAUser tfaUser : entityCursor) {
        tfaUsers.add(tfaUser);
      }
      entityCursor.close();
    } catch (Exception e) {
      Output.print("TFAAccessManager: Exception in getAllUsers: " + e.getMessage());
      e.printStackTrace();
    }

    return tfaUsers;
  }

  /* Method to remove all TFA users */

  public static boolean removeAllTFAUsers() {
    // Deletes every record while iterating one cursor inside a single transaction, removing key
    // files for each "USER" entry as it goes. status turns true only after commit succeeds.
    boolean status = false;
    Transaction txn = null;

    try {
      txn = DbManager.getInstance().getEnvironment().beginTransaction(null, null);
      EntityCursor<TFAUser> entityCursor = null;
      CursorConfig cursorConfig = new CursorConfig();
      // Read-uncommitted lets the cursor read records without taking read locks.
      cursorConfig.setReadUncommitted(true);
      PrimaryIndex<String, TFAUser> idx = DbManager.getInstance().getEntityStore().getPrimaryIndex(String.class, TFAUser.class);
      entityCursor = idx.entities(txn, cursorConfig);
      try {
        for (TFAUser tfaUser : entityCursor) {
          LogFile.writeLog("TFAAccessManager: Removing Access for '"+tfaUser.getUserName() +"'");
          idx.delete(tfaUser.getUserName());
          if ( tfaUser.getUserType().equals("USER")){
            removeKeysForUser(tfaUser.getUserName());
          }
        }
        // Each reference is set to null once closed or committed, so the catch block below never
        // closes the cursor or aborts the transaction a second time.
        entityCursor.close();
        entityCursor = null;
        txn.commit();
        txn = null;
        status = true;
      } catch (Exception e) {
        Output.print("TFAAccessManager: Exception in removeAllTFAUsers: " + e.getMessage());
        e.printStackTrace();
        if ( entityCursor != null ){
          entityCursor.close();
        }
        if (txn != null) {
          txn.abort();
          txn = null;
        }
      }
    } catch (Exception e) {
      Output.print("TFAAccessManager: Exception in outer removeAllTFAUsers: " + e.getMessage());
      e.printStackTrace();
    }

    return status;
  }

  /* Adds default users found in crsconfig_params */

  public static boolean addDefaultTFAUsers() {
    // The path is <crsHome>/crs/install/crsconfig_params. status reflects only the last
    // ORACLE_OWNER line processed; the single-instance scan below does not change it, so without
    // this file the result is false even if users were added there.
    File crsConfigParamsFile = new File(Properties.crsHome + File.separator + "crs" + File.separator + "install" + File.separator + "crsconfig_params");
    boolean status = false;
    if (crsConfigParamsFile.exists()) {
      FileReader fileReader = null;
      BufferedReader bufReader = null;
      try {
        fileReader = new FileReader(crsConfigParamsFile.getAbsolutePath());
        bufReader = new BufferedReader(fileReader);
        String line = null;
        while ((line = bufReader.readLine()) != null) {
          // substring(13) drops the 13-character prefix "ORACLE_OWNER=", e.g. "ORACLE_OWNER=oracle
          // " becomes "oracle" after trim.
          if (line.startsWith("ORACLE_OWNER=")) {
            status = addTFAUser(line.substring(13).trim(), "USER", true);
          }
        }
        bufReader.close();
      } catch (FileNotFoundException fne) {
        Output.print("TFAAccessManager : FileNotFoundException for " + crsConfigParamsFile.getAbsolutePath());
      } catch (IOException ioex) {
        Output.print("TFAAccessManager : IOException in getting default users");
      }
    } else {
      Output.print("TFAAccessManager: Unable to add default Users and Groups to TFA as file " + crsConfigParamsFile.getAbsolutePath() + " not exist");
    }

    // Runs whether or not crsconfig_params existed.
    if ( !Properties.isWindows()){
      addSIOracleUsers();
    }

    return status;
  }

  /**
   * Access needs both a stored record whose allowed flag is true and an existing OS account. An
   * unknown name leaves allowed at 0, so the result is false.
   */
  public static boolean checkUserAccess(String user) {
    int allowed = 0;
    TFAUser tfaUser = getTFAUser(user);
    if (tfaUser != null) {
      if (tfaUser.isAllowed()) {
        allowed = 1;
      } else {
        allowed = 0;
      }
    }
    boolean userExists = Utilities.isUserExists(user) && allowed == 1;

    Output.printTrace("TFAAccessManager: Checking access for '"+user+"',  Access Status :"+userExists,Integer.valueOf(3));

    return userExists;
  }

  /**
   * Asks the node hostName whether access is allowed by sending "hostName:checktfaaccess:command".
   * Reading stops at "SUCCESS" (true) or "FAILED" (false). The "not yet secured" line is forwarded
   * to outPW and also ends reading; when outPW is null that line is ignored and reading goes on.
   * If the stream ends with no marker, the result is false.
   */
  public static boolean checkUserAccessOnRemote(String hostName, String command, PrintWriter outPW) {
    PrintWriter writer = null;
    BufferedReader reader = null;
    String localHostname = new Host().getHostname().trim();
    String truststore = Properties.getInstance().trustStore;
    String truststorePasswd = Properties.getInstance().trustStorePassword;
    boolean allowed = false;
    try {
      String socketCommands = hostName + ":checktfaaccess:" + command;
      // For the local host this returns false without opening any socket.
      if (hostName.equals(localHostname)) {
        return allowed;
      }
      Output.printTrace("Making Socket connection to :" + hostName,Integer.valueOf(3));
      // A null socket means no connection could be made; this is reported as "Connection
      // refused!".
      SSLSocket clientSocket = SocketManager.getSecureSocketConnection(hostName.trim(), Global.getSocketPort(), truststore, truststorePasswd);
      if (clientSocket != null) {
        writer = new PrintWriter(clientSocket.getOutputStream(), true);
        writer.println(socketCommands);
        reader = new BufferedReader(new InputStreamReader(clientSocket.getInputStream()));
        String inputLine;
        while ((inputLine = reader.readLine()) != null) {
          Output.printTrace("checkUserAccessOnRemote: From " + hostName + " : " + inputLine,Integer.valueOf(3));
          if (inputLine.equals("SUCCESS")) {
            allowed = true;
            break;
          } else if (inputLine.equals("FAILED")) {
            allowed = false;
            break;
          } else if ( inputLine.equals("TFA is not yet secured to run all commands")){
            if (outPW != null){
              outPW.println("TFA is not yet secured to run all commands");
              break;
            }
          }
        }
        reader.close();
        reader = null;
        if (!clientSocket.isClosed()) {
          clientSocket.close();
        }
      } else {
        Output.print("Connection refused! " + hostName);
      }
    } catch (UnknownHostException e) {
      Output.printTrace("Unknown Host: " + hostName,Integer.valueOf(1));
    } catch (IOException e) {
      Output.printTrace("Unable to communicate with Host : " + hostName,Integer.valueOf(1));
      Output.print("TFAAccessManager : IOException in checkUserAccessOnRemote");
    }

    return allowed;
  }

  /**
   * Defaults are re-added only after removal succeeds. The result is then addDefaultTFAUsers's
   * status, which depends on crsconfig_params alone.
   */
  public static boolean resetTFAUsers() {
    boolean status = false;
    try {
      status = removeAllTFAUsers();
      if (status) {
        status = addDefaultTFAUsers();
      }
    } catch (Exception e) {
      Output.print("TFAAccessManager: Unable to restore TFA Users");
    }
    return status;
  }


  /**
   * Sends "localHost:initialCommand:command" to each host in the TFAHost store except this one,
   * compared without regard to case, one host at a time. Reply lines from each host are discarded
   * until "DONE" or a line starting with the trimmed doneFilter or statusFilter, which is traced.
   * An empty filter matches any line, so the first reply line ends the wait.
   */
  public static void performActionsInRemoteNodes(String command, PrintWriter outPW, String initialCommand, String doneFilter, String statusFilter) {
    PrintWriter writer = null;
    BufferedReader reader = null;
    String nodeHostname = null;
    String localHostname = new Host().getHostname().trim();
    String socketCommands = null;
    EntityCursor<TFAHost> ec = null; 
    String truststore = Properties.getInstance().trustStore;
    String truststorePasswd = Properties.getInstance().trustStorePassword;

    CursorConfig cfg = new CursorConfig();
    cfg.setReadUncommitted(true);

    try{
      ec = DbManager.getInstance().getEntityStore().getPrimaryIndex(String.class, TFAHost.class).entities(null, cfg);
      socketCommands = localHostname + ":"+initialCommand.trim()+":" + command;
      for (TFAHost ts : ec) {
        // Skip the current node
        nodeHostname = ts.getHostname();
        if (!nodeHostname.equalsIgnoreCase(localHostname)) {
          Output.printTrace("Making Socket connection to :" + nodeHostname,Integer.valueOf(3));
          SSLSocket clientSocket = SocketManager.getSecureSocketConnection(nodeHostname.trim(), Global.getSocketPort(), truststore, truststorePasswd);
         
          if (clientSocket != null) {
            writer = new PrintWriter(clientSocket.getOutputStream(), true);
            writer.println(socketCommands);
            reader = new BufferedReader(new InputStreamReader(clientSocket.getInputStream()));
            String inputLine;
            // Read until the node reports completion or a status line
            while ((inputLine = reader.readLine()) != null) {
              // Only the terminating line is traced; every earlier line is dropped.
              if (inputLine.equals("DONE") || inputLine.startsWith(doneFilter.trim()) || inputLine.startsWith(statusFilter.trim())) {
                Output.printTrace("TFAAccessManager: Status from " + nodeHostname + " : " + inputLine,Integer.valueOf(3));
                break;
              }
            }
            reader.close();
            reader = null;
            if (!clientSocket.isClosed()) {
              clientSocket.close();
            }
          } else {
            // Refused connections are reported to the caller's writer, and the loop goes on to the
            // next host.
            outPW.println("TFAAccessManager : Connection refused!" + nodeHostname);
          }
        }
      }
    } catch (UnknownHostException e) {
        Output.printTrace("TFAAccessManager : Don't know about host: " + nodeHostname,Integer.valueOf(1));
    } catch (IOException e) {
        Output.printTrace("TFAAccessManager : Couldn't get I/O for the connection to Host : " + nodeHostname,Integer.valueOf(1));
      Output.print("TFAAccessManager : IOException in performActionsInRemoteNodes");
    }finally {
      try {
        ec.close();
      } catch (Exception e) {
        Output.print("TFAAccessManager : Exception while closing the cursor in performActionsInRemoteNodes");
      }
    }

  }

  /**
   * Runs <tfaHome>/bin/tfactl access setupdir -user <user>. The arguments go as an array, so the
   * user name reaches the program as one argument with no shell parsing. command_line exists only
   * for the trace. The child's standard output is read to its end before the success trace.
   */
  public static void createDirsForUser(String user) {
    Process p = null;
    String command_line = null;
    StringBuilder sb = new StringBuilder();

    sb.append(Properties.getInstance().tfaHome).append(File.separator).append("bin").append(File.separator).append("tfactl");

    String[] command_args = { sb.toString(), "access", "setupdir", "-user", user };
    command_line = sb.toString() + " access setupdir -user " + user;

    Output.printTrace("Trying to execute command : " + command_line,Integer.valueOf(3));

    try {
      p = Runtime.getRuntime().exec(command_args);
      BufferedReader br = new BufferedReader(new InputStreamReader(p.getInputStream()));
      String line;
      while ((line = br.readLine()) != null) {
        Output.printTrace("Output : " + line,Integer.valueOf(3));
      }
      Output.printTrace("Successfully setup dirs for user "+user,Integer.valueOf(3));
    }catch(Exception e){
      Output.print("MessageHandler : Exception in setupdirs");
    }
  }

  /**
   * Fills in missing keys: for each "USER" record it checks for <internalDir>/.root/<escaped
   * name>_mykey.rsa and generates keys only when that file is absent.
   */
  public static void createKeysForUser() throws Exception {
    List<TFAUser> users = TFAAccessManager.getAllUsers();
    String userName = null;
    String escapedUserName = null;
    for (TFAUser user : users) {
      if (user.getUserType().equals("USER")) {
        userName = user.getUserName();
        escapedUserName = Properties.getEscapedUserName(userName);
        String key_storage = Properties.getInstance().internalDir + File.separator + ".root";
        String key_file_name = key_storage + File.separator + escapedUserName + "_mykey.rsa";
        File keyFile = new File(key_file_name);
        if (!keyFile.exists()) {
          createKeysForUser(userName);
        }
      }
    }
  }

  /**
   * Only root, or an admin on Windows, goes past the gate; anyone else gets a trace and a normal
   * return. Otherwise it generates an RSA pair in tfaHome/internal/.root, sets both files to mode
   * 500, copies the public key into <tfaHome>/.<escaped name>, hands that directory to the user
   * and their primary group, and sets it to mode 700.
   */
  private static void createKeysForUser(String user) throws Exception {
    String currentUser = Properties.getUserName();
    String escapedUserName = Properties.getEscapedUserName(user);

    if ( Properties.isWindows()){
      if ( !Properties.isWindowsAdminUser()) {
        Output.printTrace("User '" + currentUser + "' do not have permissions to run add user.",Integer.valueOf(3));
        Output.printTrace("DONE", Integer.valueOf(3));
        return;
      }
    // Only root user can run KeyGen
    }else if (!currentUser.equals("root")) {
      Output.printTrace("User '" + currentUser + "' do not have permissions to run add user.",Integer.valueOf(3));
      Output.printTrace("DONE", Integer.valueOf(3));
      return;
    }

    StringBuilder sb = new StringBuilder();
    sb.append(Properties.getInstance().tfaHome).append(File.separator).append("internal").append(File.separator).append(".root");
    String keyLoc = sb.toString();
    String keyFile = keyLoc + File.separator + escapedUserName + "_mykey.rsa";

    File dir = new File(keyLoc);
    // Mode 700 is applied only when the directory is created here; an existing directory keeps its
    // mode.
    if (!dir.exists()) {
      dir.mkdirs();
      FileHelper.changePermission("700", keyLoc);
    }

    new KeyGen();
    KeyGen.generateKeyFiles("rsa", keyFile, user);

    // The public key path is the private key path with ".pub" appended; the permission and copy
    // steps below use it.
    String pubKeyFile = keyLoc + File.separator + escapedUserName + "_mykey.rsa.pub";

    FileHelper.changePermission("500", keyFile);
    FileHelper.changePermission("500", pubKeyFile);

    /* Create user specific directory to store keys */
    sb = new StringBuilder();
    sb.append(Properties.getInstance().tfaHome).append(File.separator).append(".").append(escapedUserName);
    String userKeyLoc = sb.toString();
    File userKeyDir = new File(userKeyLoc);
    // "id -g -n user" prints the primary group name, e.g. "oinstall", which gives
    // "oracle:oinstall" for chown. Solaris and AIX use their own path to id. If the command fails
    // or prints nothing, group stays "" or null.
    String idCmd = "/usr/bin/id";
    if (Properties.isSolaris()) {
      idCmd = "/usr/xpg4/bin/id";
    }
    if (Properties.isAIX()) {
      idCmd = "/bin/id";
    }
    String[] cmd = { idCmd, "-g", "-n", user };
    String group = "";
    try {
      Process  pid = null;
      // On Windows no group lookup runs, and the chown step below is skipped as well.
      if (!Properties.isWindows()) {
        pid = Runtime.getRuntime().exec(cmd);
        BufferedReader br = new BufferedReader(new InputStreamReader(pid.getInputStream()));
        group = br.readLine();
        br.close();
        pid.waitFor();
      }

    } catch (Exception e) {
      e.printStackTrace();
    }

    if (!userKeyDir.exists()) {
      userKeyDir.mkdirs();
    }

    // Copy Key File
    FileHelper.copy(pubKeyFile, userKeyLoc, "1");

    try {
      if (Properties.isWindows()) {
        // NOOP
      } else {
        Runtime.getRuntime().exec(new String[] { "chown", "-R", user + ":" + group, userKeyLoc });
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    FileHelper.changePermission("700", userKeyLoc);
  }

  /**
   * Uses the same permission gate as createKeysForUser. It deletes the private and public key
   * files under tfaHome/internal/.root and then the whole <tfaHome>/.<escaped name> directory,
   * recursively, through commons-io. Missing files are skipped, and failed deletions are printed
   * rather than thrown.
   */
  private static void removeKeysForUser(String user) {
    String currentUser = Properties.getUserName();
    String escapedUserName = Properties.getEscapedUserName(user);
    if ( Properties.isWindows()){
      if ( !Properties.isWindowsAdminUser()) {
        Output.printTrace("User '" + currentUser + "' do not have permissions to run removeKeysForUser.",Integer.valueOf(3));
        Output.printTrace("DONE", Integer.valueOf(3));
        return;
      }
    }else if (!currentUser.equals("root")) {
      Output.printTrace("User '" + currentUser + "' do not have permissions to run removeKeysForUser.",Integer.valueOf(3));
      Output.printTrace("DONE", Integer.valueOf(3));
      return;
    }
    try {
      String keyFileName = escapedUserName + "_mykey.rsa";
      String pubKeyFileName = escapedUserName + "_mykey.rsa.pub";

      StringBuilder sb = new StringBuilder();
      sb.append(Properties.getInstance().tfaHome).append(File.separator).append("internal").append(File.separator).append(".root");
      String keyLoc = sb.toString();
      File keyFile = new File(keyLoc + File.separator + keyFileName);
      LogFile.writeLog("TFAAccessManager: Removing Private Key " + keyFile.getAbsolutePath());
      if (keyFile.exists()) {
        if (!keyFile.delete()) {
          Output.print("Unable to remove Private Key : " + keyFile.getAbsolutePath());
        }
      }
      File pubKeyFile = new File(keyLoc + File.separator + pubKeyFileName);
      LogFile.writeLog("TFAAccessManager: Removing Private Key " + pubKeyFile.getAbsolutePath());
      if (pubKeyFile.exists()) {
        if (!pubKeyFile.delete()) {
          Output.print("Unable to remove Public Key : " + pubKeyFile.getAbsolutePath());
        }
      }

      sb = new StringBuilder();
      sb.append(Properties.getInstance().tfaHome).append(File.separator).append(".").append(escapedUserName);
      File usrDir = new File(sb.toString());
      LogFile.writeLog("TFAAccessManager: Removing User Public Key " + usrDir.getAbsolutePath());
      if (usrDir.exists()) {
        org.apache.commons.io.FileUtils.deleteDirectory(usrDir);
      }
    } catch (Exception e) {
      Output.print("TFAAccessManager: Exception in removeKeysForUser : " + e.getMessage());
      e.printStackTrace();
    }
  }

  /**
   * Gathers candidate Oracle homes from oratab and from the inventory named in oraInst.loc,
   * keeping only paths that are existing directories. It then adds each distinct non-root owner of
   * those homes as a "USER". When /etc/oratab is absent, both files are looked up under
   * /var/opt/oracle together, even if /etc/oraInst.loc exists.
   */
  private static void addSIOracleUsers() {
    String oratabFileName = File.separator + "etc" + File.separator + "oratab";
    String oraInstLoc     = File.separator + "etc" + File.separator + "oraInst.loc";
    
    File oratabFile = new File(oratabFileName);
    File oraInstFile = new File(oraInstLoc);

    if ( !oratabFile.exists()){
       oratabFileName = File.separator+"var"+File.separator+"opt"+File.separator+"oracle"+File.separator+"oratab";
       oratabFile     = new File(oratabFileName);
       oraInstLoc     = File.separator+"var"+File.separator+"opt"+File.separator+"oracle"+File.separator+"oraInst.loc";
       oraInstFile    = new File(oraInstLoc);
    }
    Output.printTrace("TFAAccessManager: Oratab File : "+oratabFileName,Integer.valueOf(3));
    Output.printTrace("TFAAccessManager: OraInst File : "+oraInstLoc,Integer.valueOf(3));

    ArrayList<String> tfaUsersHomes = new ArrayList<String>();

    try{
      if ( oratabFile.exists()){
        try{
          BufferedReader br = new BufferedReader(new FileReader(oratabFile));
          String line = null;
          String oracleHome = null;
          while((line = br.readLine()) != null){
            line = line.trim();
            // Blank lines and lines starting with "#" are skipped.
            if ( line.length() > 0 && !line.startsWith("#") ){
              Output.printTrace("TFAAccessManager: LINE : "+line,Integer.valueOf(3));
              // oratab lines read SID:HOME:flag, so field 1 is the home, e.g. "orcl:/u01/db:N"
              // gives "/u01/db". A line with no colon throws, and the catch ends the scan of this
              // file.
              oracleHome = line.split(":")[1].trim();
              if ( (new File(oracleHome)).isDirectory()){
                tfaUsersHomes.add(oracleHome);
              }
            }
          }
          br.close();
        }catch(Exception e){
          Output.print("TFAAccessManager: Exception while adding SI Oracle Users :"+e.getMessage());
        }
      }else{
        Output.print("TFAAccessManager: Oratab File "+oratabFileName+" not exists");
      }
      if ( oraInstFile.exists()){
        try{
          BufferedReader br = new BufferedReader(new FileReader(oraInstFile));
          String line = null;
          String oraInvLoc = "";
          while((line = br.readLine()) != null){
            line = line.trim();
            // Find Oracle Inventory Location
            if ( line.length() > 0 && line.startsWith("inventory_loc=")){
              Output.printTrace("TFAAccessManager: LINE : "+line,Integer.valueOf(3));
              // If several inventory_loc lines appear, the last one wins. The value is the text
              // between the first and second "=", e.g. "inventory_loc=/u01/oraInventory" gives
              // "/u01/oraInventory".
              oraInvLoc = line.split("=")[1].trim();
              Output.printTrace("TFAAccessManager: Inventory Location: "+oraInvLoc,Integer.valueOf(3));
            }
          }
          br.close();
          String inventoryLocFile = oraInvLoc + File.separator + "ContentsXML" + File.separator + "inventory.xml";
          File inventoryFile = new File(inventoryLocFile);
          Output.printTrace("TFAAccessManager: Inventory File: "+inventoryLocFile,Integer.valueOf(3));
          if ( inventoryFile.exists()){
            br = new BufferedReader(new FileReader(inventoryFile));
            while((line = br.readLine()) != null){
              line = line.trim();
              if ( line.length() > 0 && line.startsWith("<HOME NAME=")){
                Output.printTrace("TFAAccessManager: LINE : "+line,Integer.valueOf(3));
                // Takes the third space-separated token and strips its quotes. For example, <HOME
                // NAME="OraDB" LOC="/u01/db" IDX="1"/> yields token LOC="/u01/db" and then
                // /u01/db. This relies on LOC being the third token and on the name having no
                // spaces.
                String oracleHomeDir = line.split(" ")[2].trim().split("=")[1].trim().replace("\"","");
                Output.printTrace("TFAAccessManager: Oracle Home Location: "+oracleHomeDir,Integer.valueOf(3));
                if ( (new File(oracleHomeDir)).isDirectory()){
                  tfaUsersHomes.add(oracleHomeDir);
                }
              }
            }
          }
          br.close();
        }catch(Exception e){
          Output.print("TFAAccessManager: Exception while adding SI Oracle Users :"+e.getMessage());
        }
      } else{
        Output.print("TFAAccessManager: OraInst File "+oraInstLoc+" not exists");
      }
      // The set removes duplicates, so an owner of several homes is added once. Null owners,
      // owners reported with the "ERROR:" prefix and root are left out.
      Set<String> oraUsersSet = new HashSet<String>();
      String fileOwner = null;
      for ( String oHome : tfaUsersHomes){
         fileOwner = FileHelper.getFileOwner(oHome);
         Output.printTrace("TFAAccessManager: Owner of "+oHome+" : "+fileOwner,Integer.valueOf(3));
         if ( fileOwner != null && !fileOwner.startsWith("ERROR:") ){
           if ( !fileOwner.equalsIgnoreCase("root")){
             oraUsersSet.add(fileOwner);
           }
         }
      }
      for( String usr : oraUsersSet){
         // addTFAUser puts the new record, so an existing record with the same name is replaced by
         // it.
         if ( !TFAAccessManager.addTFAUser(usr, "USER", true)){
           Output.print("TFAAccessManager: Failed to add Oracle User :"+usr);
         }
      }
    }catch(Exception e){
        Output.print("TFAAccessManager: Exception while adding SI Oracle Users :"+e.getMessage());
    }
  }
}
