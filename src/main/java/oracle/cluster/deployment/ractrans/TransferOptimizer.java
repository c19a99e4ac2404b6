package oracle.cluster.deployment.ractrans;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.TreeSet;

import oracle.cluster.resources.PrCfMsgID;
import oracle.ops.mgmt.trace.Trace;

/**
 * This class takes a directory structure as a List of FileDescriptor objects
 * (organized as a Map keyed on filesize), and create small-sized list of
 * files which can be transferred in parallel on a multi-proc machine,
 * and also create data plan file for mttrans.
 */
public class TransferOptimizer {
    private DirListing m_dirListing;
    private long    m_effectiveTotalFileSize;

    protected TransferOptimizer(String topDirPathname,
                                String excludeListFilePathname, // can be null
                             boolean excludePathnamesCanBeRegex,
                                String includeListFilePathname, // can be null
                             boolean includePathnamesCanBeRegex,
                             boolean linkDestAreRelativePaths)
                        throws RACTransErrorException {
        FileDescriptor topDir = null;
        try {
            topDir = new FileDescriptor(topDirPathname);
        } catch (FileNotFoundException fnfe) {
            Trace.out("The top-level directory \"" + topDirPathname + "\" does not exist.");
            throw new RACTransErrorException(PrCfMsgID.TOP_DIR_NOT_FOUND, topDirPathname);
        }

        File excludeListFile = ((excludeListFilePathname == null) ? null : new File(excludeListFilePathname));
        File includeListFile = ((includeListFilePathname == null) ? null : new File(includeListFilePathname));
        m_dirListing = new DirListing(topDir, excludeListFile, excludePathnamesCanBeRegex,
                                      includeListFile, includePathnamesCanBeRegex, linkDestAreRelativePaths);
        
        List<FileDescriptor> nonReadableDirs = m_dirListing.getNonReadableDirs();
        List<FileDescriptor> nonReadableFiles = m_dirListing.getNonReadableFiles();

        if (nonReadableDirs.isEmpty() && nonReadableFiles.isEmpty()) {
            // Contents are joined only when everything was readable; otherwise nothing is
            // collected and the error below lists every unreadable item at once.
            m_dirListing.concatenateAllContents();
        } else {
            String commaSeparatedListOfDirs = "";
            int numOfNonReadableDirs = nonReadableDirs.size();
            if (numOfNonReadableDirs > 0) {
                StringBuilder tempString = new StringBuilder();
                tempString.append(nonReadableDirs.get(0).getPath());
                for (int i = 1; i < numOfNonReadableDirs; i++) {
                    tempString.append(", ").append(nonReadableDirs.get(i).getPath());
                }
                commaSeparatedListOfDirs = tempString.toString();
            }

            String commaSeparatedListOfFiles = "";
            int numOfNonReadableFiles = nonReadableFiles.size();
            if (numOfNonReadableFiles > 0) {
                StringBuilder tempString = new StringBuilder();
                tempString.append(nonReadableFiles.get(0).getPath());
                for (int i = 1; i < numOfNonReadableFiles; i++) {
                    tempString.append(", ").append(nonReadableFiles.get(i).getPath());
                }
                commaSeparatedListOfFiles = tempString.toString();
            }

            // Either list may be the empty string when only directories or only files were
            // unreadable.
            throw new RACTransErrorException(PrCfMsgID.NON_READABLE_CONTENTS,
                                                        commaSeparatedListOfDirs, commaSeparatedListOfFiles);
        }
        
        return;
    }

    /**
     * Returns effective total filesize, taking into account a fixed
     * per-file overhead for each regular file.
     * @return Effective total size of all regular files.
     */
    protected long getEffectiveTotalFileSize() {
        return m_effectiveTotalFileSize;
    }

    /**
     * If mttrans will be used then a data plan file for each thread will be created.
     * Else, an include list file for each thread will be created for RPM packaging.
     * In either case, the 0-indexed files will be created in the specified directory.
     * It is guaranteed that the same files in the thread-0 plan file will not appear in the
     * thread-1 plan file. Same for thread-1 and thread-2, etc.
     * 
     * @param tempDir Directory in which all the plan files will be generated.
     * @param useMttrans <code>true</code> if mttrans will be used (and so data plan files will
     * be created), and <code>false</code> if include-list files (e.g. for RPM packaging) will
     * be created instead.
     * @return The number of data plan or include-list files created.
     */
    protected int createDataPlanFiles(String tempDir, boolean useMttrans)
            throws RACTransErrorException {
        Trace.out("In createDataPlanFiles with tempDir-->" + tempDir);
        List<FileDescriptor>[] threadWorkloads_filesOnly = distributeWorkload_filesOnly();
        // If there are no files at all, still create a single (empty) workload
        int numOfFiles = threadWorkloads_filesOnly.length;
        if (numOfFiles == 0) {
            threadWorkloads_filesOnly = new List[1]; // this list will be empty
            threadWorkloads_filesOnly[0] = new ArrayList<FileDescriptor>();
        }

        if (tempDir == null || tempDir.trim().length() == 0) {
            throw new RACTransErrorException(PrCfMsgID.INVALID_PATHNAME, tempDir);
        }
        tempDir = tempDir.trim();
        // Checked after the workloads are computed, so a bad directory is reported only after the
        // full scan has run.
        if (! new File(tempDir).isDirectory()) {
            Trace.out(tempDir + " is not a directory");
            Trace.out("Path:" + new File(tempDir).getPath());
            throw new RACTransErrorException(PrCfMsgID.NOT_A_DIR, tempDir);
        }
        // Plan file names below are built by plain concatenation, so the trailing separator must
        // be present.
        if (! tempDir.endsWith(File.separator)) {
            tempDir = tempDir + File.separator; // tempDir now ends with file.separator
        }

        // Directories not needed by any file or symlink are empty directories;
        // they are listed separately at the end of the last thread's file
        List<FileDescriptor> dirList = m_dirListing.getAllDirs();

        // first, do load balancing on symlinks
        FileDescriptor[][] threadWorkloads_symlinksOnly =
                distributeWorkload_symlinksOnly(threadWorkloads_filesOnly.length);

        // dirDependencyMap keeps track of parent directories and the contents
        // placed in this and previous plan files
        SortedMap<FileDescriptor, List<FileDescriptor>> dirDependencyMap =
                new TreeMap<FileDescriptor, List<FileDescriptor>>();
        Set<FileDescriptor> parentDirs = null;
        // directories are sorted so that those closer to the root are listed first,
        // because a parent directory must be created before its subdirectories
        ComparatorImpl comparator = new ComparatorImpl();
        for (int i = 0; i < threadWorkloads_filesOnly.length; i++) {
            List<String> planFileContents = null;
            List<String> includeListFileContents_List = null;

            if (useMttrans) {
                planFileContents = new ArrayList<String>();
            } else {
                includeListFileContents_List = new ArrayList<String>();
            }

            String topLevelDirPath = m_dirListing.getTopDirPath();

            // The map is never cleared between iterations, so each plan file also recreates the
            // parent directories needed by earlier plan files; this keeps each file able to run on
            // its own.
            updateDirDependencies(dirDependencyMap, threadWorkloads_symlinksOnly[i]);
            updateDirDependencies(dirDependencyMap, threadWorkloads_filesOnly[i].toArray(new FileDescriptor[0]));

            parentDirs = dirDependencyMap.keySet();

            SortedSet<FileDescriptor> requiredDirs = new TreeSet<FileDescriptor>(comparator);

            // the top-level directory is the boundary beyond which parents are not collected
            FileDescriptor topLevelDir = null;
            String topLevelDirCanonicalPath;
            try {
                topLevelDir = new FileDescriptor(m_dirListing.getTopDirPath());
                // Set only so the variable is definitely assigned before the next try block
                // replaces it with the canonical path.
                topLevelDirCanonicalPath = "";
            } catch (FileNotFoundException fnfe) {
                Trace.out("\"" + m_dirListing.getTopDirPath() + "\" must exist " +
                          "as it is the top level directory. " +
                          "If it didn't there would be no directory listing at " +
                          "all.");
                throw new RACTransErrorException(PrCfMsgID.UNEXPECTED_INTERNAL_ERROR, "rorre014");
            }

            try {
                topLevelDirCanonicalPath = topLevelDir.getCanonicalPath();
            } catch (IOException ioe) {
                // On failure the empty string is used, so the walk up the tree then relies only on
                // the equals test against topLevelDir and the other stop conditions.
                topLevelDirCanonicalPath = "";
                Trace.out("Cannot determine the canonical path for top-level directory '" +
                         topLevelDir.getPath() + "'");
            }

            Iterator iterator = parentDirs.iterator();
            while (iterator.hasNext()) {

                FileDescriptor currDir = (FileDescriptor) iterator.next();

                // go up the tree and add all parent dirs below the top-level dir
                while (currDir != null && !currDir.equals(topLevelDir)
                           && !currDir.getPath().equals(topLevelDirCanonicalPath)
                           && !requiredDirs.contains(currDir)) {

                    requiredDirs.add(currDir);
                    currDir = currDir.getParentDir();
                }
            }

            // what remains in the dir-list are the empty directories
            dirList.removeAll(requiredDirs);

            // put the remaining empty-dirs into the last file
            if (i == threadWorkloads_filesOnly.length - 1) {
                Iterator dirIterator = dirList.iterator();
                while (dirIterator.hasNext()) {
                    FileDescriptor emptyDir = (FileDescriptor) dirIterator.next();
                    String relativePathname = emptyDir.getRelativePath(topLevelDirPath);
                    Trace.out("  EMPTY DIR  -->" + relativePathname);
                    // Added to requiredDirs so the mkdir loop below also creates the empty
                    // directories in mttrans mode.
                    requiredDirs.add(emptyDir);
                    if (!useMttrans) {
                        includeListFileContents_List.add(relativePathname + MultiTierTransferConstants.NEW_LINE);
                    }
                }
            }

            if (useMttrans) {
                planFileContents.add(MultiTierTransferConstants.DATA_PLAN_FILE_KEYNOTE);
                // extra line break to separate key from the commands
                planFileContents.add(MultiTierTransferConstants.NEW_LINE);

                // mkdir's for all required dirs
                iterator = requiredDirs.iterator();
                while (iterator.hasNext()) {
                    FileDescriptor currDir = (FileDescriptor) iterator.next();
                    planFileContents.add(buildMkdirCmd(currDir, topLevelDirPath) +
                                             MultiTierTransferConstants.NEW_LINE);
                }

                // Plan order is all mkdirs, BARRIER_1, all file writes, BARRIER_2, then symlinks,
                // so no file is written before its directory exists and no link is made before its
                // target has been copied.
                planFileContents.add("BARRIER_1" + MultiTierTransferConstants.NEW_LINE);
            }

            // do all the child-files
            for(FileDescriptor currFile : threadWorkloads_filesOnly[i]) {
                String relativePathname = currFile.getRelativePath(topLevelDirPath);
                
                if (useMttrans) {
                    planFileContents.add(buildWrfileCmd(currFile, topLevelDirPath) +
                                             MultiTierTransferConstants.NEW_LINE);
                } else {
                    includeListFileContents_List.add(relativePathname + MultiTierTransferConstants.NEW_LINE);
                }
            }
            
            if (useMttrans) {
                planFileContents.add("BARRIER_2" + MultiTierTransferConstants.NEW_LINE);
            }
            
            // all symlinks are created after files are copied
            if (threadWorkloads_symlinksOnly[i] != null) {
                for (int j = 0; j < threadWorkloads_symlinksOnly[i].length; j++) {
                    FileDescriptor currLink = threadWorkloads_symlinksOnly[i][j];

                    String relativePathname = currLink.getRelativePath(topLevelDirPath);

                    if (useMttrans) {
                        planFileContents.add(buildMklinkCmd(currLink, topLevelDirPath) +
                                                MultiTierTransferConstants.NEW_LINE);
                    } else {
                        includeListFileContents_List.add(relativePathname + MultiTierTransferConstants.NEW_LINE);
                    }
                }
            }

            //--------------------------------------------
            // create this iteration's individual plan file
            //--------------------------------------------
            if (useMttrans) {
                String dataPlanPathname = tempDir + "mttdata" + i + ".plan";
                Trace.out("Creating data plan file " + dataPlanPathname);
                FileHandler.writeFile(dataPlanPathname, planFileContents, false);
            } else {
                String includeFilePathname = tempDir + "rapidtrans-include" + i;
                Trace.out("Creating include-list file " + includeFilePathname);
                FileHandler.writeFile(includeFilePathname, includeListFileContents_List, false);
            }
        }

        // returns number of plan files actually created
        return threadWorkloads_filesOnly.length;
    }

    /**
     * Distributes the regular files among the threads, walking the files in
     * filesize order and filling each thread up to the maximum data size per
     * thread; the last thread takes whatever remains.
     * @return The list of files for each thread.
     */
    private List<FileDescriptor>[] distributeWorkload_filesOnly() {
        DirectoryMap directoryMap = m_dirListing.getDirMapping();
        // Each regular file is charged a fixed 629145 bytes of overhead on top of its size, so
        // many small files weigh more than their byte total; for example 100 files of 1000 bytes
        // give 100000 + 62914500 = 63014500.
        m_effectiveTotalFileSize = directoryMap.getTotalFilesize() + (
                (directoryMap.getTotalNumberOfFiles() * 629145L));
        int maxNumOfThreadsPerNode = getMaxNumberOfThreadsPerChildNode(m_effectiveTotalFileSize);
        // Integer division; with 3 threads and an effective total of 500000000 the cap is
        // 166666666, and the remainder falls to the last thread.
        long maxDataSizePerThread = m_effectiveTotalFileSize / maxNumOfThreadsPerNode;
        String statsInfo =
          "Statistics:" + MultiTierTransferConstants.NEW_LINE +
          "    Maximum number of threads per node = " + maxNumOfThreadsPerNode + MultiTierTransferConstants.NEW_LINE +
          "    Effective total size = " + m_effectiveTotalFileSize + " bytes" + MultiTierTransferConstants.NEW_LINE +
          "    Maximum data size per thread = " + maxDataSizePerThread + " bytes";

        SortedMap<Long, List<FileDescriptor>> filesizeMap = m_dirListing.getDirMapping().getFilesizeMap();
        List<List<FileDescriptor>> threadWorkloads_filesOnly = new ArrayList<List<FileDescriptor>>(maxNumOfThreadsPerNode);
        Set<Long> filesizeList = filesizeMap.keySet();
        Iterator<Long> filesizeListItr = filesizeList.iterator();

        // use these variables below to keep track of the current state as we parse the directory structure
        boolean currFilesizeProcessed = true;
        FileDescriptor [] fileList = null;
        int nextFileIndex = -1; // next file to process

        // Fewer than maxNumOfThreadsPerNode workloads can come out when files run out early, and
        // none at all when there are no files; the caller relies on the returned length, not on
        // the computed thread count.
        for (int i = 0; i < maxNumOfThreadsPerNode && (filesizeListItr.hasNext() || !currFilesizeProcessed); i++) {
                List<FileDescriptor> currThreadWorkload_filesOnly = new ArrayList<FileDescriptor>();
                long totalFilesizeSoFar = 0;
                long actualThreadFilesize = 0;
                boolean noFileAddedForCurrThread = true;

                // Threads other than the last stop filling once the running total reaches the
                // per-thread cap; the last thread keeps looping regardless of the cap until every
                // file is assigned.
                while (totalFilesizeSoFar < maxDataSizePerThread || i == (maxNumOfThreadsPerNode - 1)) {

                    // move on to the next filesize bucket once the current one is done
                    if (currFilesizeProcessed && filesizeListItr.hasNext()) {
                        Long currFilesize = filesizeListItr.next();
                        fileList = filesizeMap.get(currFilesize).toArray(new FileDescriptor[0]);
                        nextFileIndex = 0;
                        currFilesizeProcessed = false;
                    }

                    if (nextFileIndex < fileList.length) {
                        FileDescriptor currFile = fileList[nextFileIndex];

                        // The same per-file overhead is added here as in the effective total, so
                        // the per-thread cap and the running total are measured in the same units.
                        totalFilesizeSoFar += currFile.length() + 629145L;

                        // A file that would push a non-last thread over the cap is left for the
                        // next thread, but only if this thread already holds at least one file, so
                        // a single file larger than the cap still gets placed and no thread is
                        // ever left empty while files remain.
                        if (totalFilesizeSoFar > maxDataSizePerThread && i != (maxNumOfThreadsPerNode - 1) && !noFileAddedForCurrThread) {
                             break; // current thread is full; the file goes to the next thread
                        } else {
                            currThreadWorkload_filesOnly.add(currFile);
                            actualThreadFilesize = totalFilesizeSoFar;
                            nextFileIndex++;
                            noFileAddedForCurrThread = false;

                            // are we done with current file size?
                            currFilesizeProcessed = nextFileIndex == fileList.length;
                        }
                    }
                    // the last thread stops once all files have been assigned
                    if (i == (maxNumOfThreadsPerNode - 1) && currFilesizeProcessed && !filesizeListItr.hasNext()) {
                        break;
                    }
                }

            threadWorkloads_filesOnly.add(currThreadWorkload_filesOnly);
            statsInfo = statsInfo + MultiTierTransferConstants.NEW_LINE + "    Total file size (thread-" + i + ") = " + String.valueOf(actualThreadFilesize) + " bytes";
        }

        Trace.out(statsInfo);
        return threadWorkloads_filesOnly.toArray(new List[0]);
    }
        
    /**
     * Will perform load-share on symlinks. Each thread gets
     * ceil(number of symlinks / number of threads) symlinks, in order,
     * until all symlinks are assigned; threads left without symlinks
     * get a <code>null</code> entry.
     */
    private FileDescriptor[][] distributeWorkload_symlinksOnly(int totalNumOfThreads)
        throws RACTransErrorException {
        FileDescriptor[][] threadWorkloads_symlinksOnly = new FileDescriptor[totalNumOfThreads][];
        FileDescriptor [] symLinks = m_dirListing.getAllLinks().toArray(new FileDescriptor[0]); // entire list of links

        // Ceiling division, so with 10 links and 4 threads each gets 3 and the last gets 1; with 2
        // links and 4 threads the last two entries stay null, which callers must check.
        int symlinksPerThread = (int) Math.ceil((double) symLinks.length / (double) totalNumOfThreads);

        // load balance the symlinks
        int remainingLinksToProcess = symLinks.length;
        int startCopyIndexInclusive = 0;
        int currProcessedLinks;
        int endCopyIndexExclusive;
        // Stops as soon as all links are assigned, so trailing entries keep the null the array was
        // created with; with no links at all every entry is null.
        for (int threadIndex = 0 ; threadIndex < totalNumOfThreads && remainingLinksToProcess > 0; threadIndex++) {
            // number of links actually stored in this array
            currProcessedLinks = Math.min(remainingLinksToProcess, symlinksPerThread);
            endCopyIndexExclusive = startCopyIndexInclusive + currProcessedLinks;

            FileDescriptor [] currThreadWorkload_symlinksOnly = Arrays.copyOfRange(symLinks, startCopyIndexInclusive,
                                                                                       endCopyIndexExclusive);
            threadWorkloads_symlinksOnly[threadIndex] = currThreadWorkload_symlinksOnly;
            remainingLinksToProcess -= currProcessedLinks;

            // next search range
            startCopyIndexInclusive = endCopyIndexExclusive;
        }

        return threadWorkloads_symlinksOnly;
    }

    /**
     * Will process the given contentsToProcess (list of subdirs, files, and symlinks)
     * and fill in the given map with the dependency (or sibling set) for each directory.
     * @param dirDependencyMap map of directories and their immediate descendants.
     * @param contentsToProcess The content that needs to be processed.
     */
    private void updateDirDependencies(SortedMap<FileDescriptor, List<FileDescriptor>> dirDependencyMap,
                                              FileDescriptor[] contentsToProcess)
            throws RACTransErrorException {
        if (contentsToProcess != null && contentsToProcess.length != 0) {
            for (int i = 0; i < contentsToProcess.length; i++) {
                FileDescriptor parentDir = contentsToProcess[i].getParentDir();
    
                List<FileDescriptor> parentDirDependencyList = dirDependencyMap.get(parentDir);
                if (parentDirDependencyList == null) {
                    parentDirDependencyList = new ArrayList<FileDescriptor>();
                }
    
                parentDirDependencyList.add(contentsToProcess[i]);
                
                dirDependencyMap.put(parentDir, parentDirDependencyList);
            }
        }
    }
    
    /**
     * The algorithm is rather loosely defined as there has to be some workload distribution for
     * mttrans/ext3transport.
     * @param totalSize Total effective size of all regular files.
     * @return computed number of threads per leaf node.
     */
    private int getMaxNumberOfThreadsPerChildNode(long totalSize) {
        int maxNumOfThreadsPerChildNode;
        // Thresholds are 100 MiB, 400 MiB and 1 GiB; below 100 MiB a single thread is used.
        if (totalSize < 1073741824L) {
            if (totalSize < 104857600L) {
                maxNumOfThreadsPerChildNode = 1;
            } else if (totalSize < 419430400L) {
                maxNumOfThreadsPerChildNode = 2;
            } else {
                maxNumOfThreadsPerChildNode = 3;
            }
        } else {
            // At 1 GiB and above the count grows by one per extra whole GiB: 1 GiB gives 4, 2.5
            // GiB gives 5, and anything from 3 GiB up gives 6 or more before the cap below.
            maxNumOfThreadsPerChildNode = 4 + (int)((totalSize - 1073741824L) / 1073741824L);
        }

        // the number of threads is capped at 6
        if (maxNumOfThreadsPerChildNode > 6) {
            Trace.out("The number of threads per node (" + maxNumOfThreadsPerChildNode +
                              ") exceeds the maximum limit (" + 6 +
                              "). Hence the " +
                      "maximum limit is returned as max number of threads.");
            maxNumOfThreadsPerChildNode = 6;
        }
        
        return maxNumOfThreadsPerChildNode;
    }
    
    private String buildMkdirCmd(FileDescriptor dir, String topLevelDirPath) {
        String relativePathname = dir.getRelativePath(topLevelDirPath);

        // The length prefix is the byte count in the platform default charset, so it matches the
        // character count only for single-byte names.
        return String.format("<5>mkdir<%d>%s" +
                                 "[m%s][u%d][g%d]",
                                 // length in bytes, not characters
                                 relativePathname.getBytes().length,
                                 relativePathname,
                                 dir.getPermissions(),
                                 dir.getOwnerID(),
                                 dir.getGroupID());
    }

    private String buildWrfileCmd(FileDescriptor file, String topLevelDirPath) {
        String relativePathname = file.getRelativePath(topLevelDirPath);

        return String.format("<6>wrfile<%d>%s" +
                                 "[m%s][u%d][g%d][%d]",
                                 // length in bytes, not characters
                                 relativePathname.getBytes().length,
                                 relativePathname,
                                 file.getPermissions(),
                                 file.getOwnerID(),
                                 file.getGroupID(),
                                 file.length());
    }

    private String buildMklinkCmd(FileDescriptor symlink, String topLevelDirPath) {
        // make the link destination relative if it lies under the top-level dir
        String linkDestPathname = symlink.getLinkDestination();
        int prependTopLevelDirValue = 0;

        // A destination under the top-level directory is sent relative with flag s1 so it can be
        // re-rooted on the receiving side; any other destination is sent unchanged with s0.
        if (linkDestPathname.startsWith(topLevelDirPath + File.separator)
                && linkDestPathname.length() > topLevelDirPath.length() + 1) {
            linkDestPathname = linkDestPathname.substring(topLevelDirPath.length());

            // now chop off the file.separator at the beginning
            linkDestPathname = linkDestPathname.substring(1);
            prependTopLevelDirValue = 1;
        }

        String relativePathname = symlink.getRelativePath(topLevelDirPath);
        return String.format("<6>mklink<%d>%s<%d>%s" +
                                 "[m%s][u%d][g%d][s%d]",
                                 // lengths in bytes, not characters
                                 linkDestPathname.getBytes().length,
                                 linkDestPathname,
                                 relativePathname.getBytes().length,
                                 relativePathname,
                                 symlink.getPermissions(),
                                 symlink.getOwnerID(),
                                 symlink.getGroupID(),
                                 prependTopLevelDirValue);
    }

    /**
      * Used for sorting. Comparator class to use for sorting.
      */
    private static class ComparatorImpl implements Comparator<FileDescriptor> {

            /**
             * Compares two given file objects to determine their order in a sorted list.
             * Paths with fewer components come first; paths of equal depth are
             * compared component by component.
             * @param file1 one of the files to be compared
             * @param file2 the other file to be compared
             * @return a negative integer if file1 comes before file2, a positive integer if the
             *         opposite is true, or zero if they are the same file.
             */
            @Override
            public int compare(FileDescriptor file1, FileDescriptor file2) {
                String pathname1 = file1.getAbsolutePath();
                StringTokenizer pathnameTokenizer1 = new StringTokenizer(pathname1, File.separator);
                String pathname2 = file2.getAbsolutePath();
                StringTokenizer pathnameTokenizer2 = new StringTokenizer(pathname2, File.separator);
                int compRes = 0;

                // Shallower paths sort first, so a parent directory's mkdir always comes before
                // its children; only equal-depth paths are compared by name.
                if (pathnameTokenizer1.countTokens() > pathnameTokenizer2.countTokens()) {
                    return 1;
                } else if (pathnameTokenizer1.countTokens() < pathnameTokenizer2.countTokens()) {
                    return -1;
                }

                while (pathnameTokenizer1.hasMoreTokens()) {
                    String currTokenFile1 = pathnameTokenizer1.nextToken().trim();
                    String currTokenFile2 = pathnameTokenizer2.nextToken().trim();

                    // Components are compared after trim, so names differing only in surrounding
                    // spaces compare as equal and a TreeSet using this comparator keeps only one
                    // of them.
                    compRes = currTokenFile1.compareTo(currTokenFile2);
                    if (compRes > 0) {
                        // file1's path has larger value
                        return 1;
                    } else if (compRes < 0) {
                        return -1;
                    }
                }

                // all components are equal
                return 0;
            }
        }
}
