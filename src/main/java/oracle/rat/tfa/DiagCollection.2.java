package oracle.rat.tfa;

import com.sleepycat.je.CursorConfig;
import com.sleepycat.je.DatabaseException;
import com.sleepycat.je.ThreadInterruptedException;
import com.sleepycat.je.Transaction;
import com.sleepycat.persist.EntityCursor;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.EmptyStackException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipOutputStream;

import javax.net.ssl.SSLSocket;

import oracle.rat.tfa.analysis.Globals.Global;
import oracle.rat.tfa.browser.Symlink;
import oracle.rat.tfa.entity.Action;
import oracle.rat.tfa.entity.AdrIncident;
import oracle.rat.tfa.entity.FileEntity;
import oracle.rat.tfa.entity.Host;
import oracle.rat.tfa.entity.TFAHost;
import oracle.rat.tfa.entity.entitykey.AdrIncidentKey;
import oracle.rat.tfa.singletons.DbManager;
import oracle.rat.tfa.util.Output;
import oracle.rat.tfa.util.Properties;
import oracle.rat.tfa.util.SocketManager;
import oracle.rat.tfa.util.StringUtil;
import org.apache.commons.io.IOUtils;

public class DiagCollection implements Runnable {
    private Action callingAction = null;
    private String tracefac = "COLLECT";
    private List<String> pattern = null;
    private ZipOutputStream out = null;

    /**
     * Sends the collection request to every other known TFA host that the flags select, so each
     * node collects its own data.
     */
    private void runRemoteDiagCollection(String flags) {
        EntityCursor<TFAHost> nodes = DbManager.getInstance().getAllEntities(TFAHost.class)
                .entities();
        // One failed host is logged and skipped, so the remaining hosts are still asked. Only
        // ThreadInterruptedException ends the loop.
        for (Iterator<TFAHost> iter = nodes.iterator(); iter.hasNext();) {
            TFAHost node = iter.next();
            String myHost = new Host().getHostname();
            // The local host is skipped because the caller collects locally; forwarding to it
            // would start a second collection here.
            if (node.getHostname().trim().equals(myHost)) {
                continue;
            }

            // Host selection is a plain substring test on the whole flag string, so "-node all" or
            // any flag text containing the trimmed hostname selects that node.
            if (flags.contains("-node all")
                    || flags.contains(node.getHostname().trim())) {
                // The request line is "<sender>:startdiagcollection:<flags>", for example
                // "hostA:startdiagcollection:-node all -for 2013-05-07". The receiver gets the
                // original flags unchanged.
                String requestString = myHost + ":startdiagcollection:"
                        + flags;
                Output.printTrace("Remote request  : " + requestString,
                        tracefac, 3);
                Output.printTrace(
                        "Making Socket connection to :" + node.getHostname(),
                        tracefac, 3);

                String trustStoreFile = Properties.getInstance().trustStore;
                String trustStorePassword = Properties.getInstance().trustStorePassword;

                try {
                    SSLSocket sslSoc = SocketManager.getSecureSocketConnection(
                            node.getHostname().trim(),
                            Global.getSocketPort(), trustStoreFile, trustStorePassword);

                    if (sslSoc == null) {
                        Output.printTrace("Unable to connect to " + node,
                                tracefac, 3);
                        continue;
                    }
                    // Auto-flush is on, so println pushes the request before the socket is closed
                    // just below.
                    PrintWriter out = new PrintWriter(
                            sslSoc.getOutputStream(), true);
                    out.println(requestString);

                    // Closing connection
                    if (!sslSoc.isClosed()) {
                        sslSoc.close();
                    }
                } catch (IOException e) {
                    Output.print("DiagCollection : IOException while sending remote diagcollection request to "
                            + node);
                } catch (ThreadInterruptedException e) {
                    Output.print("DiagCollection : ThreadInterruptedException while sending remote diagcollection request to "
                            + node);
                    // Interruption is rethrown rather than swallowed so the whole collection stops
                    // instead of moving on to the next host.
                    throw e;
                } catch (Exception e) {
                    Output.print("DiagCollection : Exception while sending remote diagcollection request to "
                            + node + " " + e.getMessage());
                    // continue to ask other nodes
                }
            }
        }
        nodes.close();
    }

    /**
     * Reads the token after "-for" as a date, and also takes the next token when it contains ':'.
     * For example "-for 2013-05-07 10:20" gives "2013-05-07 10:20". Returns null when "-for" is
     * absent.
     */
    private Date getTimestampFromFlags(String flags) {
        Date ts = null;
        String tokens[] = flags.split(" ");
        String timeString = null;
        for (int i = 0; i < tokens.length; i++) {
            if (tokens[i].equalsIgnoreCase("-for")) {
                // Check if both the date and time is passed in
                if (flags.contains(":") && tokens[i + 2].contains(":")) {
                    timeString = tokens[i + 1] + " " + tokens[i + 2];
                } else {
                    // Only the date is passed in
                    timeString = tokens[i + 1];
                }
            }
        }

        if (timeString != null) {
            ts = StringUtil.getDateFromString(timeString);
        }
        return ts;
    }

    /**
     * Returns the token after "-z", or null if there is none. If "-z" appears more than once, the
     * last one wins.
     */
    private String getOutFileFromFlags(String flags) {
        String outFileName = null;
        String tokens[] = flags.split(" ");
        for (int i = 0; i < tokens.length; i++) {
            if (tokens[i].equalsIgnoreCase("-z")) {
                outFileName = tokens[i + 1];
            }
        }

        return outFileName;
    }

    /**
     * Links every file entity whose time window covers ts into a per-component directory under
     * dstPath. When done, it marks the calling action complete and stores it.
     */
    private void createSymlinks(Date ts, String dstPath) {

        Output.printTrace("Inside createSymlinks with timestamp : " + ts
                + " and destination : " + dstPath, tracefac, 3);

        EntityCursor<FileEntity> fileCursor = DbManager.getInstance()
                .getAllEntities(FileEntity.class).entities();
        for (Iterator<FileEntity> iter = fileCursor.iterator(); iter.hasNext();) {
            FileEntity fileEntF = iter.next();
            Date firstTimestamp = fileEntF.getFirstTime();
            Date lastTimestamp = fileEntF.getLastTime();
            String component = fileEntF.getComponent();

            String instance = "";
            String dirName = "";
            // The layout is ASM/<instance>/ or RDBMS/<instance>/; CRS and OS both key on the
            // entity's cluster value. Any other component goes straight into dstPath, so dstPath
            // is expected to end with a separator.
            if (component.equalsIgnoreCase("ASM")) {
                instance = fileEntF.getInstance();
                dirName = dstPath + "ASM" + File.separator + instance
                        + File.separator;
            } else if (component.equalsIgnoreCase("RDBMS")) {
                instance = fileEntF.getInstance();
                dirName = dstPath + "RDBMS" + File.separator + instance
                        + File.separator;
            } else if (component.equalsIgnoreCase("CRS")) {
                String cluster = fileEntF.getCluster();
                dirName = dstPath + "CRS" + File.separator + cluster
                        + File.separator;
            } else if (component.equalsIgnoreCase("OS")) {
                String host = fileEntF.getCluster();
                dirName = dstPath + "OS" + File.separator + host
                        + File.separator;
            } else {
                dirName = dstPath;
            }

            // if first and last timestamps are not null, then check if given timestamp is in that range
            // then compare given timestamp with the range and link the fileName with all its contents to destination
            if (!(firstTimestamp == null || lastTimestamp == null)) {
                // Both bounds are exclusive, so a ts exactly equal to the first or last time does
                // not match.
                if (ts.after(firstTimestamp) && ts.before(lastTimestamp)) {
                    // If inside range, create symlink
                    Output.printTrace("File entity : " + fileEntF.getFileName()
                            + " satisfies range : " + firstTimestamp + " and "
                            + lastTimestamp + " destination : " + dirName,
                            tracefac, 3);
                    Symlink.createSymlink(fileEntF, fileEntF.getFileName(),
                            fileEntF.getShortName(), dirName);
                }

                // if last timestamp is not null, then check if last timestamp is
                // less than 1 hour before the given timestamp, and link the fileName with all its contents to destination
            } else if (!(lastTimestamp == null)) {
                // Used when only the last time is known. A file counts if ts falls after its last
                // write and within the hour that follows. For example, last 10:00:00 and ts
                // 10:59:59 gives 3599 s and a link; ts 11:00:01 gives 3601 s and no link.
                long diffInSecs = (ts.getTime() - lastTimestamp.getTime())
                        / 1000;
                Output.printTrace(
                        "File entity :" + fileEntF.getFileName()
                                + " lastTimestamp : " + lastTimestamp
                                + " diff : " + diffInSecs, tracefac, 3);
                // if last time is before given time, and last time is less than 1 hour from given time (3600 sec) then create symlink
                if (ts.after(lastTimestamp) && diffInSecs <= 3600) {
                    Output.printTrace(
                            "Conditions satisfied, so creating symlink in : "
                                    + dirName, tracefac, 3);
                    Symlink.createSymlink(fileEntF, fileEntF.getFileName(),
                            fileEntF.getShortName(), dirName);
                }

            }

        }

        Output.printTrace("Done creating symlinks at : " + dstPath, tracefac, 3);

        fileCursor.close();
        // The action is marked complete only after every entity has been visited and the cursor is
        // closed.
        callingAction.setActionComplete();
        callingAction.store();

    }

    /**
     * Builds the <components> XML for the inventory from the flag tokens, appending to zipInv. A
     * closing tag already in zipInv is stripped so that new components land inside the same
     * element.
     */
    private String getArgumentsForInventory(String flags,
            Map<String, List<String>> componentMap,
            Map<String, List<String>> subcomponentMap, String zipInv) {
        String compsAll = zipInv;
        String tokens[] = flags.trim().split(" ");
        for (int i = 0; i < tokens.length; i++) {

            String co = tokens[i].trim();
            // "database" in the flags is mapped to the "rdbms" component name before lookup.
            if (co.contains("database")) {
                co = co.replace("database", "rdbms");
            }

            String subco = null;
            // Each token is passed along with the token that follows it, which may be its
            // sub-component list. The last token gets null.
            if (i < tokens.length - 1) {
                subco = tokens[i + 1];
            }

            buildComponentList(co, componentMap, subcomponentMap, subco);
        }

        /* Parse contents of map */
        if (compsAll.contains("</components>")) {
            compsAll = compsAll.replace("</components>", "");
        } else {
            compsAll += "<components>";
        }
        for (String comp : componentMap.keySet()) {

            if (componentMap.get(comp) != null) {
                for (String sub : componentMap.get(comp)) {
                    String componentName = sub;
                    String instance = "";

                    // A value like "db~inst1~inst2" yields one <component> per instance, each
                    // naming the database "db" and that instance. A value with no '~' names only
                    // the database.
                    if (sub.contains("~")) {
                        String nameTokens[] = sub.split("~");

                        String db = "";
                        String dbi = "";

                        if (nameTokens != null && nameTokens.length > 0) {
                            db = nameTokens[0];
                            for (int j = 1; j < nameTokens.length; j++) {
                                dbi = nameTokens[j];
                                compsAll += "<component><name>"
                                        + comp.toUpperCase() + "</name>";
                                compsAll += "<sub-components>";
                                compsAll += "<subcomponent name=\"database\">"
                                        + db + "</subcomponent>";
                                compsAll += "<subcomponent name=\"instance\">"
                                        + dbi + "</subcomponent>";
                                compsAll += "</sub-components>";
                                compsAll += "</component>";
                            }
                        }

                    } else {
                        compsAll += "<component><name>" + comp.toUpperCase()
                                + "</name>";
                        compsAll += "<sub-components>";
                        compsAll += "<subcomponent name=\"database\">"
                                + componentName + "</subcomponent>";
                        compsAll += "</sub-components>";
                        compsAll += "</component>";
                    }

                }
            } else {
                compsAll += "<component><name>" + comp.toUpperCase()
                        + "</name>";

                compsAll += "</component>";
            }
        }
        // On a CELL node, CELL is always added, and it is also put into componentMap so that later
        // filtering by component includes it.
        if (Properties.getInstance().getNodeType().equalsIgnoreCase("CELL")) {
            compsAll += "<component><name>" + "CELL" + "</name>";
            compsAll += "</component>";
            componentMap.put("CELL", null);
        }
        if (!compsAll.contains("</components>")) {
            compsAll += "</components>";
        }

        return compsAll;
    }

    /**
     * Accepts dotted tokens, "yyyy-MM-dd[ HH:mm:ss]", "MM/dd/yy[ HH:mm]" or "MM/dd/yy". Every form
     * is first put in month, day, year, hour, minute, second order. Any other shape throws
     * EmptyStackException.
     */
    private Date getDateFromString(String timestamp) {
        String tokenizer = timestamp.trim().replaceAll("\\s+", " ");
        String toks[] = null;
        if (tokenizer.contains(".")) {
            toks = tokenizer.split("\\.");
        } else if (tokenizer.contains("-") && tokenizer.contains(":")) { // yyyy-MM-dd HH:mm:ss
            String[] dateTimeToks = tokenizer.split(" ");
            if (dateTimeToks.length > 1) {

                String[] yyyyMMdd = dateTimeToks[0].trim().split("-");
                String[] HHmmss = dateTimeToks[1].trim().split(":");

                toks = new String[yyyyMMdd.length + HHmmss.length];

                // Reorders ISO parts to month-first. For example "2013-05-07 10:20:30" gives [05,
                // 07, 2013, 10, 20, 30].
                toks[0] = yyyyMMdd[1].trim();
                toks[1] = yyyyMMdd[2].trim();
                toks[2] = yyyyMMdd[0].trim();

                for (int i = 0; i < HHmmss.length; i++) {
                    toks[yyyyMMdd.length + i] = HHmmss[i].trim();
                }
            }

        } else if (tokenizer.contains("-")) { // yyyy-MM-dd
            toks = tokenizer.split("-");
            String[] mmddyy = new String[toks.length];
            mmddyy[0] = toks[1].trim();
            mmddyy[1] = toks[2].trim();
            mmddyy[2] = toks[0].trim();
            toks = mmddyy;

        } else if (tokenizer.contains("/") && tokenizer.contains(" ")) { // MM/dd/yy HH:mm
            String[] dateTimeToks = tokenizer.split(" ");
            if (dateTimeToks.length > 1) {

                String[] mmddyy = dateTimeToks[0].trim().split("/");
                String[] HHmmss = dateTimeToks[1].trim().split(":");

                toks = new String[mmddyy.length + HHmmss.length];
                for (int i = 0; i < mmddyy.length; i++) {
                    toks[i] = mmddyy[i].trim();
                }

                for (int i = 0; i < HHmmss.length; i++) {
                    toks[mmddyy.length + i] = HHmmss[i].trim();
                }
            }

        } else if (tokenizer.contains("/")) { // MM/dd/yy
            toks = tokenizer.split("/");
        } else {
            throw new EmptyStackException();
        }
        int year, month, day, hourOfDay, minute, second;
        year = month = day = hourOfDay = minute = second = 0;
        Calendar calendar = Calendar.getInstance();
        if (toks.length > 0) {
            String months[] = { "Jan", "Feb", "Mar", "Apr", "May", "Jun",
                    "Jul", "Aug", "Sep", "Oct", "Nov", "Dec" };

            String lMonths[] = { "jan", "feb", "mar", "apr", "may", "jun",
                    "jul", "aug", "sep", "oct", "nov", "dec" };

            List<String> mliSt = Arrays.asList(months);
            List<String> mlist = Arrays.asList(lMonths);

            // The month may be a name such as "may" (case-insensitive), which maps to index 4, or
            // a 1-based number, which is decremented for Calendar's 0-based months.
            if (mlist.contains(toks[0].toLowerCase())) {
                int idx = mlist.indexOf(toks[0].toLowerCase());
                month = idx;
            } else {
                month = new Integer(toks[0]) - 1;
            }
            Output.printTrace("Setting Month to " + mliSt.get(month), tracefac,
                    4);

            if (toks.length > 1) {
                day = new Integer(toks[1]);
                Output.printTrace("Setting Day to " + toks[1], tracefac, 4);
            } else {
                Output.printTrace("NO DAY FOUND***", tracefac, 1);
                throw new EmptyStackException();

            }

            if (toks.length > 2) {
                year = new Integer(toks[2]);
                // Two-digit years below 30 are read as 20xx, so "12" becomes 2012. Other values
                // are used as given.
                if (year < 30) {
                    year += 2000;
                }
                Output.printTrace("Setting Year to " + year, tracefac, 4);

            } else {
                Output.printTrace("NO YEAR FOUND***", tracefac, 1);
                throw new EmptyStackException();

            }

            // Time fields missing from the input stay 0, so a date alone means midnight.
            if (toks.length > 3 && toks[3] != null) {
                Output.printTrace("Setting Hour to " + toks[3], tracefac, 4);
                hourOfDay = new Integer(toks[3]);
            }

            if (toks.length > 4 && toks[4] != null) {
                Output.printTrace("Setting Minute to " + toks[4], tracefac, 4);
                minute = new Integer(toks[4]);
            }

            if (toks.length > 5 && toks[5] != null) {
                Output.printTrace("Setting Second to " + toks[5], tracefac, 4);
                second = new Integer(toks[5]);
            }
        } else {
            Output.printTrace("NO MONTH FOUND***", tracefac, 1);
            throw new EmptyStackException();
        }

        // The Calendar starts at the current time, so milliseconds carry over from now and are not
        // cleared.
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        return calendar.getTime();
    }

    /**
     * Zips incident files whose time lies strictly between ts and tf, whose component was
     * requested or is null, and whose database is among the requested rdbms names. When no rdbms
     * list exists, every database matches.
     */
    private void addAdrIncidentFilesToZip(
            Map<String, List<String>> componentMap, Date ts, Date tf, String pathPrefix, String flags) {

        List<String> dbs = componentMap.get("rdbms");
        List<AdrIncident> incidentList = new ArrayList<AdrIncident>();

        Transaction txn = DbManager.getInstance().getEnvironment()
                .beginTransaction(null, null);
        CursorConfig cc = new CursorConfig();
        // The read is uncommitted so this scan does not wait on locks held by writers adding
        // incidents.
        cc.setReadUncommitted(true);

        EntityCursor<AdrIncident> inccur = DbManager.getInstance().getEntityStore()
                .getPrimaryIndex(AdrIncidentKey.class, AdrIncident.class)
                .entities(txn, cc);
        try {
            for (Iterator<AdrIncident> it = inccur.iterator(); it.hasNext();) {
                AdrIncident adrInc = it.next();
                // Incidents with no component are always considered.
                if (adrInc.getComponent() == null
                        || componentMap.containsKey(adrInc.getComponent())) {
                    Date inct = adrInc.getIncidentTime();
                    Output.printTrace("Comparing ADR incident time : " + inct
                            + " with : " + ts + " and " + tf, tracefac, 3);

                    if (inct.after(ts) && inct.before(tf)) {
                        Output.printTrace(
                                "Collecting incident with component : "
                                        + adrInc.getComponent(), tracefac, 3);
                        String incdb = adrInc.getDatabase();
                        Output.printTrace("Comparing incident database : "
                                + incdb + " with " + dbs, tracefac, 3);

                        if (dbs == null) {
                            incidentList.add(adrInc);
                        } else if (dbs.contains(incdb.toLowerCase())
                                || dbs.contains(incdb.toUpperCase())) {
                            incidentList.add(adrInc);
                        }

                    }
                }
            }

            inccur.close();
            inccur = null;
            txn.commit();
            txn = null;
        } catch (ThreadInterruptedException tie) {
            Output.print("DiagCollection: ThreadInterruptedException while collecting ADRIncidents");
            throw tie;
        } catch (DatabaseException dbe) {
            // On a database error the cursor and transaction are released before continuing, and
            // whatever was gathered so far is still zipped.
            if (inccur != null)
                inccur.close();
            if (txn != null) {
                txn.abort();
                txn = null;
            }
            Output.print("DiagCollection: DatabaseException while collecting ADRIncidents");
        } catch (Exception e) {
            Output.print("DiagCollection: Exception while collecting ADRIncidents");
        }
        Output.printTrace("List of incidents satisfying our time range : "
                + incidentList, tracefac, 3);
        for (AdrIncident adrInc : incidentList) {
            String fileName = adrInc.getIncidentFileName();
            Output.printTrace(fileName, tracefac, 3);
            try {
                // splitZip runs before every entry so that rolling to a new archive happens
                // between entries, never inside one.
                splitZip();
                FileInputStream in = null;
                ZipEntry ze = null;
                String target = getFileName(fileName, pathPrefix);

                if (Global.maskingOn) {
                    String maskedFileName = maskStringsInFile(fileName, flags);
                    in = new FileInputStream(maskedFileName);
                } else {
                    in = new FileInputStream(fileName);
                }
                ze = new ZipEntry(target);
                // The entry keeps the original file's modification time even when the masked
                // copy's content is zipped.
                ze.setTime(new File(fileName).lastModified());
                out.putNextEntry(ze);
                IOUtils.copy(in, out);
                out.closeEntry();
                in.close();
            } catch (ZipException ze) {
                Output.printTrace("ZipException: Failed to zip file: "
                        + fileName, tracefac, 3);
            } catch (IOException ioe) {
                Output.printTrace("IOException: Failed to zip file: "
                        + fileName, tracefac, 3);
            } catch (ThreadInterruptedException tie) {
                Output.printTrace(
                        "ThreadInterruptedException: Failed to zip file: "
                                + fileName, tracefac, 3);
                throw tie;
            } catch (Exception e) {
                Output.printTrace("Exception: " + e.getMessage()
                        + " Failed to zip file: " + fileName, tracefac, 3);
            }
        }
    }

    /**
     * Adds "<zipFileName>.txt" to the archive under its bare file name. A missing file is logged,
     * not thrown.
     */
    private void addZipInfoFileToZip(String zipFileName) throws Exception {
        try {
            File file = new File(zipFileName + ".txt");
            FileInputStream in = new FileInputStream(file);

            out.putNextEntry(new ZipEntry(file.getName()));
            IOUtils.copy(in, out);
            out.closeEntry();
            in.close();
        } catch (FileNotFoundException fne) {
            Output.print("DiagCollection : FileNotFoundException in addInfoFileToZip");
        } catch (IOException ie) {
            Output.print("DiagCollection : IOException in addInfoFileToZip");
        } catch (ThreadInterruptedException tie) {
            Output.print("DiagCollection : ThreadInterruptedException in addInfoFileToZip");
            throw tie;
        }
    }

    /**
     * Zips every readable file under parentDirectory, keeping only files that match the pattern
     * when a pattern is set. When the directory does not exist, nothing is added.
     */
    private void addAllFilesInDirectoryToZip(File parentDirectory,
            String userId, File baseDir, String targetParent, String flags) {
        if (!parentDirectory.exists()) {
            return;
        }
        FileInputStream in = null;
        List<FileEntity> fileEntList = new ArrayList<FileEntity>();
        // Root gets all files listed; other users get only the files checkReadAccess allows for
        // that user.
        if (userId.equalsIgnoreCase("root")) {
            fileEntList = listAllFiles(parentDirectory, null);
        } else {
            fileEntList = checkReadAccess(parentDirectory, baseDir, userId,
                    null);
        }

        String fullPath = null;
        for (FileEntity f : fileEntList) {
            try {

                fullPath = f.getFileName();
                String target = "";
                boolean matchesPattern = false;
                if (this.pattern != null && this.pattern.size() > 0) {
                    matchesPattern = isFileMatchingPattern(f);
                } 
                
                // An empty or null pattern list means no filter.
                if (this.pattern == null || this.pattern.size() <= 0 || matchesPattern ) {
                    ZipEntry ze = null;

                    splitZip();

                    target = getFileName(fullPath, targetParent);

                    if (Global.maskingOn) {
                        fullPath = maskStringsInFile(fullPath, flags);
                        in = new FileInputStream(fullPath);
                    } else { // not masking
                        in = new FileInputStream(fullPath);
                    }
                    ze = new ZipEntry(target);// when target is null, it thrown
                                              // exception
                    ze.setTime(f.getLastModified().getTime());
                    out.putNextEntry(ze);
                    IOUtils.copy(in, out);
                    out.closeEntry();
                    in.close();
                }

            } catch (FileNotFoundException fnf) {
                Output.printTrace("FileNotFoundException: "
                        + fnf.getMessage()
                        + " Failed to zip file: "
                        + f.getFileName(), tracefac, 3);
            } catch (ZipException ze) {
                Output.printTrace("ZipException: "
                        + ze.getMessage()
                        + " Failed to zip file: "
                        + f.getFileName(), tracefac, 3);
            } catch (IOException ioe) {
                Output.printTrace("IOException: "
                        + ioe.getMessage()
                        + " Failed to zip file: "
                        + f.getFileName(), tracefac, 3);
            }
        }
        // Closes a stream left open when an entry failed between the open and the close in the
        // loop.
        if (in != null) {
            try {
                in.close();
            } catch (IOException e) {
            }
        }
    }

}
