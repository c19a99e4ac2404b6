/*
 * Keeps every setting in static fields, so the instance that either getInstance returns is only a
 * handle, and a rebuild for another home overwrites what all callers see. The constructor derives
 * each path from the home first and only then runs the readers, which look those paths up in the
 * static fields. A reader that finds no file keeps the current field values, and several readers
 * push what they read into Global. Later calls reread or rewrite single files: the setup file, the
 * port mapping and the cookie.
 */
package oracle.rat.tfa.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import oracle.rat.tfa.analysis.Globals.Global;
import oracle.rat.tfa.entity.Host;

/**
 * The collector's settings for one home. getInstance(home) fixes the paths under the home and
 * reads, when present, the setup file (tfa_setup.txt, KEY=value lines), internal/ssl.properties
 * (the store passwords, encrypted by WriteSSLConfig), internal/config.properties (the values
 * setconfig keeps, handed to Global), internal/port.txt (the listening port first, then the other
 * usable ports, one a line), internal/portmapping.txt (host=port lines), the cookie and the build
 * file.
 */
public class Properties {

    private static Properties instance;

    /**
     * Pattern for a colon that is not followed by a backslash; used as a separator, it leaves a
     * colon with a backslash after it in place.
     */
    public static String TFAARGSEP = ":(?!\\\\)";
    public static String tfaHome;
    public static String tfaBase;
    public static String internalDir;
    public static String resourcesDir;
    public static String logDir;
    public static String logFile;
    public static String sysLogFile;
    /**
     * Taken from the JVM at class load; getTmpDir appends a separator to it.
     */
    public static String tmpDir = System.getProperty("java.io.tmpdir");
    public static String inventoryDir;
    public static String inventoryXMLFile;
    public static String statusFileName;
    public static String tfaDirectoriesFile;
    public static String removedDirectoriesFile;
    public static String removedHostsFile;
    public static String directoriesWithNoMappings;
    public static String filesWithNoFileTypes;
    public static String filesIgnoredDuringInventory;
    public static String configPropertiesFile;
    public static String tfaPropertiesFile;
    public static String portFile;
    public static String portMappingFile;
    public static String cookiesFile;
    public static String buildVersionFile;
    public static String keyStore;
    public static String trustStore;
    /**
     * The four store passwords stay empty until readSslProperties decrypts values for them. Each
     * one keeps its last value when its property is absent or fails to decrypt.
     */
    public static String serverKeyStorePassword = "";
    public static String serverTrustStorePassword = "";
    public static String clientKeyStorePassword = "";
    public static String trustStorePassword = "";
    /**
     * Read from sslKey and userCert in ssl.properties; each is 0 when its key is absent.
     */
    public static int sslSwitch = 0;
    public static int userCert = 0;
    public static String scanFileListXml;
    public static String fileTypesXml;
    public static String datePatternsXml;
    public static String extensionsFile;
    public static String searchStringsXml;
    public static String searchStringsInternalXml;
    public static String maskStringsXml;
    public static String problemSetsXml;
    public static String taskSetsXml;
    public static String componentsXML;
    public static String directoryPatternsXML;
    public static String noExclusionsXML;
    public static String tfaVersion;
    /**
     * The os.name of the JVM; the platform checks at the end compare against it.
     */
    public static String platform = System.getProperty("os.name");
    public static String perlexe = "/usr/bin/perl";
    /**
     * The JVM's default zone ID; getLogTime formats in this zone.
     */
    public static String timezone = TimeZone.getDefault().getID();
    public static String crsHome;
    public static String oracleBase;
    public static String installType = "";
    public static String nodeType = "";
    public static String TFARunMode = "Collector";
    public static String adeUser;
    public static String srFileId;
    public static String environment = "";
    public static String jdbcConUrl;
    public static String dbPasscode = "";
    public static boolean isCloud = false;
    public static boolean isSupportMode = false;
    public static boolean samplingEnabled = true;
    public static boolean darwinFile = false;
    public static boolean publicIp = false;
    public static boolean tfaClusterMode = false;
    /**
     * Listening port. It stays 5000 until port.txt names another, and it is the one usable port
     * when port.txt has none.
     */
    public static int socketPort = 5000;

    private static String clusterName = "";
    private static String tfaCookie;
    private static String walletPassword;
    private static boolean autoPatchingEnabled = false;
    private static boolean keystoresUpdated = false;
    /**
     * All ports of port.txt in file order, the listening port first; readPorts replaces the list
     * each time it runs.
     */
    private static List<Integer> usablePorts = new ArrayList<Integer>();
    /**
     * Trimmed KEY=value pairs of the setup file. The map is never cleared, so keys from an earlier
     * read stay in it.
     */
    private static Map<String, String> setup = new HashMap<String, String>();

    private Properties(String home) {
        // Drops one trailing separator, e.g. /u01/tfa/ becomes /u01/tfa, so the derived paths have
        // no doubled separator; the length check keeps a root home such as / as it is.
        if (home.endsWith(File.separator) && home.length() > 1) {
            home = home.substring(0, home.length() - 1);
        }
        tfaHome = home;
        // Parent of the absolute home, e.g. /u01 for /u01/tfa; TFA_BASE in the setup file replaces
        // it.
        tfaBase = new File(home).getAbsoluteFile().getParent();
        internalDir = home + File.separator + "internal";
        resourcesDir = home + File.separator + "resources";
        logDir = home + File.separator + "log";
        // Both log names carry the date and time of construction, so each rebuild for a home names
        // new log files.
        logFile = logDir + File.separator + "tfa." + getCurrentDate() + ".log";
        sysLogFile = logDir + File.separator + "syserrorout." + getCurrentDate();
        inventoryDir = home + File.separator + "inventory";
        inventoryXMLFile = inventoryDir + File.separator + "inventory.xml";
        statusFileName = internalDir + File.separator + ".runstatus";
        tfaDirectoriesFile = home + File.separator + "tfa_directories.txt";
        removedDirectoriesFile = internalDir + File.separator + "removed_directories.txt";
        removedHostsFile = internalDir + File.separator + "removed_hosts.txt";
        directoriesWithNoMappings = internalDir + File.separator + "directoriesWithNoMappings.xml";
        filesWithNoFileTypes = internalDir + File.separator + "filesWithNoFileTypes.txt";
        filesIgnoredDuringInventory = internalDir + File.separator + "filesIgnoredDuringInventory.txt";
        configPropertiesFile = internalDir + File.separator + "config.properties";
        tfaPropertiesFile = home + File.separator + "tfa_setup.txt";
        portFile = internalDir + File.separator + "port.txt";
        portMappingFile = internalDir + File.separator + "portmapping.txt";
        cookiesFile = internalDir + File.separator + ".cookie";
        buildVersionFile = internalDir + File.separator + ".buildversion";
        keyStore = home + File.separator + "server.jks";
        trustStore = home + File.separator + "client.jks";
        scanFileListXml = internalDir + File.separator + "scan_file_list.xml";
        fileTypesXml = resourcesDir + File.separator + "file_type_patterns.xml";
        datePatternsXml = resourcesDir + File.separator + "date_patterns.xml";
        extensionsFile = resourcesDir + File.separator + "ignore_extensions.txt";
        searchStringsXml = resourcesDir + File.separator + "search_strings.xml";
        searchStringsInternalXml = resourcesDir + File.separator + "search_strings_internal.xml";
        maskStringsXml = resourcesDir + File.separator + "mask_strings.xml";
        problemSetsXml = resourcesDir + File.separator + "problem_sets.xml";
        taskSetsXml = resourcesDir + File.separator + "task_sets.xml";
        componentsXML = resourcesDir + File.separator + "components.xml";
        directoryPatternsXML = resourcesDir + File.separator + "directory_patterns.xml";
        noExclusionsXML = resourcesDir + File.separator + "no_exclusions.xml";

        // The readers run after every path above is set because they read those static fields;
        // each one goes on when its file is missing.
        readSetupFile();
        readSslProperties();
        readConfigProperties();
        readPorts();
        // Null when the cookie file is missing or empty.
        tfaCookie = readFirstLine(cookiesFile);
    }

    public static synchronized Properties getInstance(String home) {
        // Builds anew only for a different home, comparing both as absolute files; tfaHome is set
        // whenever instance is, so the comparison has a value. The rebuild overwrites every static
        // path and setting, and all holders of the old instance then see the new values.
        if (instance == null || !new File(home).getAbsoluteFile().equals(new File(tfaHome).getAbsoluteFile())) {
            instance = new Properties(home);
        }
        return instance;
    }

    /** The settings of the home given before; until one is given, the working directory is the home. */
    public static synchronized Properties getInstance() {
        if (instance == null) {
            // new File("").getAbsolutePath() is the working directory of the JVM.
            instance = new Properties(new File("").getAbsolutePath());
        }
        return instance;
    }

    /** Reads the setup file of KEY=value lines; later keys win. */
    private static void readSetupFile() {
        // A missing file loads as empty, so every setting below keeps its current value.
        java.util.Properties p = load(tfaPropertiesFile);
        for (String key : p.stringPropertyNames()) {
            // A key read from an earlier setup file but absent now keeps its earlier value here.
            setup.put(key, p.getProperty(key).trim());
        }
        // Each field is passed as its own default, so a key that is missing or empty leaves the
        // field unchanged, e.g. CRS_HOME= keeps the crsHome held before.
        crsHome = setting("CRS_HOME", crsHome);
        oracleBase = setting("ORACLE_BASE", oracleBase);
        tfaBase = setting("TFA_BASE", tfaBase);
        perlexe = setting("PERL", perlexe);
        installType = setting("INSTALL_TYPE", installType);
        nodeType = setting("NODE_TYPE", nodeType);
        clusterName = setting("CLUSTER_NAME", clusterName);
        TFARunMode = setting("RUN_MODE", TFARunMode);
        tfaVersion = setting("TFA_VERSION", tfaVersion);
    }

    private static String setting(String key, String dflt) {
        String value = setup.get(key);
        return (value == null || value.length() == 0) ? dflt : value;
    }

    /** Decrypts the passwords WriteSSLConfig stored; sslKey says whether SSL is set up. */
    private static void readSslProperties() {
        java.util.Properties p = load(internalDir + File.separator + "ssl.properties");
        // A missing property keeps the current password, which is empty on the first read.
        serverKeyStorePassword = decrypt(p.getProperty("serverKeyStorePass"), serverKeyStorePassword);
        serverTrustStorePassword = decrypt(p.getProperty("serverTrustStorePass"), serverTrustStorePassword);
        clientKeyStorePassword = decrypt(p.getProperty("clientKeyStorePass"), clientKeyStorePassword);
        trustStorePassword = decrypt(p.getProperty("clientTrustStorePass"), trustStorePassword);
        // Parsed after trimming; the default 0 applies only when the key is absent.
        sslSwitch = Integer.parseInt(p.getProperty("sslKey", "0").trim());
        userCert = Integer.parseInt(p.getProperty("userCert", "0").trim());
    }

    private static String decrypt(String value, String dflt) {
        if (value == null) {
            return dflt;
        }
        try {
            // Uses the fixed key inside EncryptionUtil; a value that is not Base64 or does not
            // decrypt is logged, and the current value is kept.
            return EncryptionUtil.decrypt(value.trim());
        } catch (Exception e) {
            Output.print("Properties : unable to read a password from ssl.properties");
            return dflt;
        }
    }

    /** Hands the values that setconfig keeps in config.properties back to Global. */
    private static void readConfigProperties() {
        // These four switches are turned off first, so each is on only while config.properties
        // holds true for it. Every other Global value keeps what it held when its key is absent.
        Global.setAllowZips(false);
        Global.setFireZipsInRT(false);
        Global.setFireZipsInOD(false);
        Global.setInternalSearchString(false);
        java.util.Properties p = load(configPropertiesFile);
        for (String key : p.stringPropertyNames()) {
            String v = p.getProperty(key).trim();
            // Only a case-insensitive true turns a switch on; any other text, e.g. yes, turns it
            // off.
            boolean on = v.equalsIgnoreCase("true");
            switch (key) {
            case "traceLevel": Global.setTraceLevel(Integer.parseInt(v)); break;
            case "inventorytraceLevel": Global.setInventorytraceLevel(Integer.parseInt(v)); break;
            case "scantraceLevel": Global.setScantraceLevel(Integer.parseInt(v)); break;
            case "collectiontraceLevel": Global.setCollectiontraceLevel(Integer.parseInt(v)); break;
            case "othertraceLevel": Global.setOthertraceLevel(Integer.parseInt(v)); break;
            case "rtscan": Global.setRtScanOn(on); break;
            case "odscan": Global.setOdScanOn(on); break;
            case "diskUsageMon": Global.setDiskUsageMonOn(on); break;
            case "manageLogsAutoPurge": Global.setManageLogsAutoPurgeOn(on); break;
            case "firediagcollect": Global.setAllowZips(on); break;
            case "firediagcollectRT": Global.setFireZipsInRT(on); break;
            case "firediagcollectOD": Global.setFireZipsInOD(on); break;
            case "internalSearchString": Global.setInternalSearchString(on); break;
            case "ignoreEventsInADE": Global.setIgnoreEventsInADE(on); break;
            case "trimfiles": Global.setTrimmingOn(on); break;
            case "autoPurge": Global.setAutoPurge(on); break;
            case "collectAllDirsByFile": Global.setCollectAllDirsByFile(on); break;
            case "debugips": Global.setDebugIps(on); break;
            case "publicIp": publicIp = on; break;
            case "minSpaceForRTScan": Global.setMinSpaceForRTScan(Integer.parseInt(v)); break;
            case "diskUsageMonInterval": Global.setDiskUsageMonInterval(Integer.parseInt(v)); break;
            case "manageLogsAutoPurgeInterval": Global.setManageLogsAutoPurgeInterval(Integer.parseInt(v)); break;
            case "manageLogsAutoPurgePolicyAge": Global.setManageLogsAutoPurgePolicyAge(v); break;
            case "minFileAgeToPurge": Global.setMinFileAgeToPurge(Integer.parseInt(v)); break;
            case "minTimeForAutoDiagCollection": Global.setMinTimeForAutoDiagCollection(Long.parseLong(v)); break;
            case "trimsize": Global.setTrimsize(Long.parseLong(v)); break;
            case "fileCountInventorySwitch": Global.setFileCountInventorySwitch(Long.parseLong(v)); break;
            case "inventoryThreadPoolSize": Global.setThreadPoolSizeForInventory(Integer.parseInt(v)); break;
            case "tfaIpsPoolSize": Global.setTfaIpsPoolSize(Integer.parseInt(v)); break;
            // The file holds megabytes and Global takes bytes: 50 becomes 50 * 1024 * 1024 =
            // 52428800.
            case "maxLogSize": Global.setMaxLogSize(Long.parseLong(v) * 1024 * 1024); break;
            case "maxLogCount": Global.setMaxLogCount(Integer.parseInt(v)); break;
            case "maxCoreFileSize": Global.setMaxCoreFileSize(Integer.parseInt(v)); break;
            case "maxCoreCollectionSize": Global.setMaxCoreCollectionSize(Integer.parseInt(v)); break;
            case "firstDiscovery": Global.setFirstDiscovery(Integer.parseInt(v)); break;
            case "language": Global.setLanguage(v); break;
            case "encoding": Global.setEncoding(v); break;
            case "country": Global.setCountry(v); break;
            case "AlertLogLevel": Global.setAlertLogLevel(v); break;
            case "UserLogLevel": Global.setUserLogLevel(v); break;
            case "BaseLogPath": Global.setBaseLogPath(v); break;
            case "notificationAddress": Global.notificationAddress = v; break;
            default:
                // Any other key ending in NotificationAddress files its value under the prefix,
                // e.g. dbaNotificationAddress goes under dba. The exact key notificationAddress is
                // taken by the case above.
                if (key.endsWith("NotificationAddress")) {
                    Global.userAddresses.put(key.substring(0, key.length() - "NotificationAddress".length()), v);
                }
            }
        }
    }

    /** The first port of port.txt is the listening port; the port mapping gets this host's entry. */
    private static void readPorts() {
        // A fresh list each time, so ports from an earlier read do not linger.
        usablePorts = new ArrayList<Integer>();
        for (String line : readLines(portFile)) {
            // Blank lines are skipped; every other line is read as a whole number.
            if (line.trim().length() > 0) {
                usablePorts.add(Integer.valueOf(line.trim()));
            }
        }
        if (usablePorts.size() > 0) {
            socketPort = usablePorts.get(0);
        } else {
            usablePorts.add(socketPort);
        }
        Global.setSocketPort(socketPort);
        Map<String, Integer> portMapping = new HashMap<String, Integer>();
        for (String line : readLines(portMappingFile)) {
            // A line that does not split on = into exactly two parts is skipped; node2=5001 maps
            // node2 to 5001.
            String[] hp = line.split("=");
            if (hp.length == 2) {
                portMapping.put(hp[0].trim(), Integer.valueOf(hp[1].trim()));
            }
        }
        // This host's entry is set to the listening port, overriding whatever the mapping file
        // gave for it.
        portMapping.put(new Host().getHostname().trim(), socketPort);
        Global.setPortMapping(portMapping);
    }

    private static java.util.Properties load(String file) {
        java.util.Properties p = new java.util.Properties();
        // A null or missing file gives empty properties rather than an error, and the caller keeps
        // its defaults.
        if (file != null && new File(file).exists()) {
            try (InputStream in = new FileInputStream(file)) {
                p.load(in);
            } catch (IOException e) {
                Output.print("Properties : IOException in reading " + file);
            }
        }
        return p;
    }

    private static List<String> readLines(String file) {
        List<String> lines = new ArrayList<String>();
        // A missing file gives an empty list; on a read error the lines read so far are returned.
        if (new File(file).exists()) {
            try (BufferedReader r = new BufferedReader(new FileReader(file))) {
                String line;
                while ((line = r.readLine()) != null) {
                    lines.add(line);
                }
            } catch (IOException e) {
                Output.print("Properties : IOException in reading " + file);
            }
        }
        return lines;
    }

    private static String readFirstLine(String file) {
        List<String> lines = readLines(file);
        // Trimmed first line, or null for a missing or empty file.
        return lines.isEmpty() ? null : lines.get(0).trim();
    }

    /**
     * Switches to another setup file and rereads it; values found only in the earlier file stay,
     * since the setup map keeps them.
     */
    public void setTfaPropertiesFile(String file) {
        tfaPropertiesFile = file;
        readSetupFile();
    }

    public static void setScanFileListXml(String file) {
        scanFileListXml = file;
    }

    public static void setSysLogFile(String name) {
        // The name is taken relative to the log directory.
        sysLogFile = logDir + File.separator + name;
    }

    public int getSocketPort() {
        return socketPort;
    }

    public List<Integer> getUsablePorts() {
        return usablePorts;
    }

    /** The first usable port, other than the listening port, that is free here; -1 if none. */
    public int getPrivatePort() {
        // Each candidate is tested by binding a server socket and closing it at once, and a failed
        // bind means the port is in use. With usable ports 5000, 5001 and 5002, where 5000 listens
        // and 5001 is busy, the result is 5002.
        for (Integer port : usablePorts) {
            if (port.intValue() == socketPort) {
                continue;
            }
            try {
                new ServerSocket(port.intValue()).close();
                return port.intValue();
            } catch (IOException e) {
                Output.printTrace("Port " + port + " is in use", 3);
            }
        }
        return -1;
    }

    /**
     * Rewrites the whole file as host=port lines in the map's iteration order; synchronized so two
     * callers of this method do not interleave lines.
     */
    public static synchronized void writePortMappingToFile(Map<String, Integer> portMapping) {
        try (BufferedWriter w = new BufferedWriter(new FileWriter(portMappingFile))) {
            for (Map.Entry<String, Integer> e : portMapping.entrySet()) {
                w.write(e.getKey() + "=" + e.getValue());
                w.newLine();
            }
        } catch (IOException e) {
            Output.print("Properties : IOException in writing " + portMappingFile);
        }
    }

    public void updatePortMapping(String host, String port) {
        // The entry goes into the map that Global returns, and that map is then written out whole.
        // A port that is not a whole number throws NumberFormatException before anything is
        // written.
        Map<String, Integer> portMapping = Global.getPortMapping();
        portMapping.put(host.trim(), Integer.valueOf(port.trim()));
        writePortMappingToFile(portMapping);
    }

    public static String getTFABuildID() {
        // An empty string rather than null when the build file is missing or empty.
        String id = readFirstLine(buildVersionFile);
        return id == null ? "" : id;
    }

    /** Asks the collector on host for its version with a checkversion request. */
    public static String getRemoteTFAVersion(String host) {
        String version = null;
        // Connects on the port Global holds, which readPorts set to this node's listening port,
        // with the trust store and the password decrypted from ssl.properties.
        javax.net.ssl.SSLSocket socket = SocketManager.getSecureSocketConnection(host.trim(),
                Global.getSocketPort(), trustStore, trustStorePassword);
        // No connection gives null, as does a reply with no version line.
        if (socket == null) {
            return null;
        }
        try {
            java.io.PrintWriter out = new java.io.PrintWriter(socket.getOutputStream(), true);
            // The request is this host's name, a colon, then checkversion.
            out.println(new Host().getHostname().trim() + ":checkversion");
            BufferedReader in = new BufferedReader(new java.io.InputStreamReader(socket.getInputStream()));
            String line;
            // Reads until a DONE line or the end of the stream; when several version lines come,
            // the last one wins.
            while ((line = in.readLine()) != null && !line.equals("DONE")) {
                if (line.startsWith("TFA Version : ")) {
                    version = line.substring("TFA Version : ".length()).trim();
                }
            }
            socket.close();
        } catch (IOException e) {
            // On an I/O error, a version line that arrived before the error is still returned,
            // else null.
            Output.printTrace("Unable to get the TFA version of " + host, 2);
        }
        return version;
    }

    /** The home registered for host in the host table; null when the host is not known. */
    public String getRemoteTFAHome(String host) {
        // Looks up the trimmed host name through pIdx of the host accessor over DbManager's entity
        // store.
        oracle.rat.tfa.entity.TFAHost tfaHost = new oracle.rat.tfa.db.DataAccessor.TFAHostDA(
                oracle.rat.tfa.singletons.DbManager.getInstance().getEntityStore()).pIdx.get(host.trim());
        return tfaHost == null ? null : tfaHost.getTfaHomeDir();
    }

    public String getTFACookie() {
        return tfaCookie;
    }

    public void setTFACookie(String cookie) {
        tfaCookie = cookie;
        // The field changes even when the file cannot be written; the file is overwritten with the
        // cookie alone.
        try (BufferedWriter w = new BufferedWriter(new FileWriter(cookiesFile))) {
            w.write(cookie);
        } catch (IOException e) {
            Output.print("Properties : IOException in writing " + cookiesFile);
        }
    }

    public String getWalletPass() {
        // Held only in memory here; nothing in this class writes it to a file.
        return walletPassword;
    }

    public void setWalletPassword(String password) {
        walletPassword = password;
    }

    public static String getClusterName() {
        // Comes from CLUSTER_NAME in the setup file; empty when that key is missing or empty.
        return clusterName;
    }

    public String getCRSHome() {
        return crsHome;
    }

    public void setCRSHome(String home) {
        crsHome = home;
    }

    public static String getOracleBase() {
        return oracleBase;
    }

    public String getInstallType() {
        return installType;
    }

    public String getNodeType() {
        return nodeType;
    }

    public static String getEnvironment() {
        return environment;
    }

    public String getTmpDir() {
        // Always ends with a separator, so callers can append a file name directly.
        return tmpDir + File.separator;
    }

    public static String getBrowserDir() {
        return tfaHome + File.separator + "browser";
    }

    public static String getSrOrBugNum() {
        return srFileId;
    }

    public static String getSrContext() {
        return srFileId;
    }

    public static boolean isSupportMode() {
        return isSupportMode;
    }

    public static boolean isTFAOnADE() {
        // nodeType comes from NODE_TYPE in the setup file and is empty by default, which makes
        // this prefix check and isExadata false.
        return nodeType.startsWith("ADE");
    }

    public static boolean isExadata() {
        return nodeType.startsWith("Exadata");
    }

    /** Cells are configured once the cell names file exists in the internal directory. */
    public static boolean isExadataConfigured() {
        return new File(internalDir + File.separator + "cellnames.txt").exists();
    }

    public static boolean isAutoPatchingEnabled() {
        return autoPatchingEnabled;
    }

    public static void setAutoPatchingEnabled(boolean enabled) {
        autoPatchingEnabled = enabled;
    }

    public static boolean isKeystoresUpdated() {
        return keystoresUpdated;
    }

    public void setKeystoresUpdated(boolean updated) {
        keystoresUpdated = updated;
    }

    public static String getUserName() {
        return System.getProperty("user.name");
    }

    /** Escapes the backslash of a Windows DOMAIN\\user name for use in a pattern. */
    public static String getEscapedUserName(String user) {
        return user.replace("\\", "\\\\");
    }

    public static boolean isWindowsAdminUser() {
        // Only the user named Administrator counts, ignoring case.
        return isWindows() && getUserName().equalsIgnoreCase("Administrator");
    }

    public static boolean isWindows() {
        // Any os.name starting with windows, ignoring case, counts, e.g. Windows Server.
        return platform.toLowerCase().startsWith("windows");
    }

    public static boolean isLinux() {
        return platform.equalsIgnoreCase("Linux");
    }

    public static boolean isZlinux() {
        // The s390 prefix of os.arch covers both s390 and s390x.
        return isLinux() && System.getProperty("os.arch").startsWith("s390");
    }

    public static boolean isSolaris() {
        // Both names under which the JVM can report that system are accepted.
        return platform.equalsIgnoreCase("SunOS") || platform.equalsIgnoreCase("Solaris");
    }

    public static boolean isAIX() {
        return platform.equalsIgnoreCase("AIX");
    }

    public static boolean isHPUX() {
        return platform.equalsIgnoreCase("HP-UX");
    }

    /** Date part of dated log file names, e.g. 2024_01_31-09_30_00. */
    public static String getCurrentDate() {
        // Formats in the JVM's default zone, while getLogTime uses the timezone field; a new
        // formatter per call means no formatter is shared between threads.
        return new SimpleDateFormat("yyyy_MM_dd-HH_mm_ss").format(new Date());
    }

    /** Time stamp that starts each log line. */
    public static String getLogTime() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        // The timezone field defaults to the JVM zone; a change to it takes effect on the next
        // call.
        f.setTimeZone(TimeZone.getTimeZone(timezone));
        return f.format(new Date());
    }
}
