package oracle.cluster.deployment.ractrans;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Semaphore;

import oracle.cluster.common.ProgressListener;
import oracle.cluster.concurrency.ParallelCommand;
import oracle.cluster.concurrency.ParallelCommandFactory;
import oracle.cluster.remote.NodeProgressListener;
import oracle.cluster.remote.RemoteUserInfo;
import oracle.cluster.resources.PrCfMsgID;
import oracle.cluster.util.CompositeOperationException;
import oracle.cluster.util.ConcurrencyException;
import oracle.cluster.util.NoSuchIdentifierException;
import oracle.ops.mgmt.cluster.ClusterException;
import oracle.ops.mgmt.cluster.InvalidNodeListException;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.command.transfer.RapidTransferCommand;
import oracle.ops.mgmt.nativesystem.NativeResult;
import oracle.ops.mgmt.nativesystem.RuntimeExec;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.trace.Trace;

/**
 * Coordinates parallel transfer of a directory tree to remote nodes. Construction takes the
 * class-wide semaphore, so an instance must reach one of the transfer methods, which release it on
 * every exit, or later constructions block.
 */
public class RapidTransfer
{
   // Only 1 RapidTransfer can be run at any given time
   protected static Semaphore s_runRapidTransfer = new Semaphore( 1 );

   private static MessageBundle s_msgBundlePrCf = MessageBundle.getMessageBundle( PrCfMsgID.facility );

   private long m_effectiveTotalFileSize;
   private long m_progressStepInBytes;
   private long m_effectiveTotalFileSizeTransferredSoFar;
   private int m_progressStepsSoFar;

   private List m_progressListeners;

    /**
     * Default constructor
     */
   public RapidTransfer()
   {
      /*
       * The semaphore is held until the transfer finishes or fails; the transfer methods
       * release it on every exit path.
       */
      try { s_runRapidTransfer.acquire(); } 
      catch ( InterruptedException ie )
      {
         // If interrupted, construction goes on without holding a permit, yet the transfer methods
         // still release one, which can add a permit and let two transfers run at once.
         Trace.out( "Unexpected exception." + RapidTransferConstants.NEW_LINE +
                    "Details: " + ie.getMessage() );
      }

      // These counters are never reset, so one instance is meant for a single transfer; a second
      // call would start progress from where the first left off.
      m_effectiveTotalFileSizeTransferredSoFar = 0;
      m_progressStepsSoFar = 0;
      m_progressListeners = new ArrayList();
   }




   /**
    * Transfers the contents of 'topLevelDir' directory from the node specified by the current working directory
    * to 'remoteNodeDestDir' of each of the remote nodes specified in 'remoteNodeNames'.
    *
    * @param oracleHome [in] Oracle's home directory
    * @param remoteNodeNames [in] an array identifying the remote nodes to which the contents will be transferred
    * @param topLevelDir [in] the source system path of the top level directory whose sub-hierarchy will be transferred
    * to each of the nodes specified in 'remoteNodeNames'
    * @param includeListFile [in] list of files or directories that will be transferred
    * @param includePathnamesCanBeRegex [in] whether the includePathnames can be regular expressions
    * @param excludeListFile [in] list of files or directories that will not be transferred
    * @param excludePathnamesCanBeRegex [in] whether the excludePathnames can be regular expressions
    * @param remoteNodeTempDir [in] the system path of the temporary directory that will be used on every remote node
    * @param remoteNodeDestDirs [in] the local system paths of the destination directories to which 'topLevelDir'
    * and its contents are transferred
    *
    */
   public void transferDirStructureToNodes( String oracleHome, String[] remoteNodeNames, String topLevelDir,
                                            String includeListFile, boolean includePathnamesCanBeRegex,
                                            String excludeListFile, boolean excludePathnamesCanBeRegex,
                                            String remoteNodeTempDir, String[] remoteNodeDestDirs )
      throws RemoteFileOpException, ClusterException
   {
      // An empty listener list turns progress reporting off in the internal method; passing null
      // instead would be rejected as an internal error.
      List<ProgressListener> emptyListOfProgressListeners = new ArrayList<ProgressListener>();
      transferDirStructureToNodes( oracleHome, remoteNodeNames, topLevelDir,
                                   includeListFile, includePathnamesCanBeRegex,
                                   excludeListFile, excludePathnamesCanBeRegex,
                                   remoteNodeTempDir, remoteNodeDestDirs,
                                   emptyListOfProgressListeners );
   }


   /**
    * Transfers the contents of 'topLevelDir' directory from the node specified by the current working directory
    * to 'remoteNodeDestDir' of each of the remote nodes specified in 'remoteNodeNames'.
    *
    * @param oracleHome [in] Oracle's home directory
    * @param remoteNodeNames [in] an array identifying the remote nodes to which the contents will be transferred
    * @param topLevelDir [in] the source system path of the top level directory whose sub-hierarchy will be transferred
    * to each of the nodes specified in 'remoteNodeNames'
    * @param includeListFile [in] list of files or directories that will be transferred
    * @param includePathnamesCanBeRegex [in] whether the includePathnames can be regular expressions
    * @param excludeListFile [in] list of files or directories that will not be transferred
    * @param excludePathnamesCanBeRegex [in] whether the excludePathnames can be regular expressions
    * @param remoteNodeTempDir [in] the system path of the temporary directory that will be used on every remote node
    * @param remoteNodeDestDirs [in] the local system paths of the destination directories to which 'topLevelDir'
    * and its contents are transferred
    * @param progressListeners [in] an non-null object that will be used to print progress to.
    *
    */
   public void transferDirStructureToNodes( String oracleHome, String[] remoteNodeNames,
                                            String topLevelDir,
                                            String includeListFile, boolean includePathnamesCanBeRegex,
                                            String excludeListFile, boolean excludePathnamesCanBeRegex,
                                            String remoteNodeTempDir, String[] remoteNodeDestDirs,
                                            List<ProgressListener> progressListeners )
      throws RemoteFileOpException, ClusterException
   {
      // No remote user configuration is passed on in this method
      RemoteUserInfo remoteUserInfo = null;
      // With a null user and user info, the internal method and the per-file commands get no
      // remote user configuration.
      String asUser = null;
      transferDirStructureToNodesInternal( oracleHome, remoteNodeNames, topLevelDir,
                                           includeListFile, includePathnamesCanBeRegex,
                                           excludeListFile, excludePathnamesCanBeRegex,
                                           remoteNodeTempDir, remoteNodeDestDirs,
                                           remoteUserInfo, asUser,
                                           progressListeners );
   }


   /**
    * Transfers the contents of 'topLevelDir' directory from the node specified by the current working directory
    * to 'remoteNodeDestDir' of the remote node specified in 'remoteNodeName'.
    *
    * @param oracleHome [in] Oracle's home directory
    * @param remoteNodeName [in] the name of the node to which the contents will be transferred
    * @param topLevelDir [in] the source system path of the top level directory whose sub-hierarchy will be transferred
    * to the node specified in 'remoteNodeName'
    * @param includeListFile [in] list of files or directories that will be transferred
    * @param includePathnamesCanBeRegex [in] whether the includePathnames can be regular expressions
    * @param excludeListFile [in] list of files or directories that will not be transferred
    * @param excludePathnamesCanBeRegex [in] whether the excludePathnames can be regular expressions
    * @param remoteNodeTempDir [in] the system path of the temporary directory that will be used on the remote node
    * @param remoteNodeDestDir [in] the local system paths of the destination directories to which 'topLevelDir'
    * and its contents are transferred
    * @param remoteUserInfo [in] identifies the user configuration that will be used to communicate, and execute
    * processes on, the remote node.
    *
    * @see RemoteUserInfo
    */
   public void transferDirStructureToNode( String oracleHome, String remoteNodeName,
                                           String topLevelDir,
                                           String includeListFile, boolean includePathnamesCanBeRegex,
                                           String excludeListFile, boolean excludePathnamesCanBeRegex,
                                           String remoteNodeTempDir, String remoteNodeDestDir,
                                           RemoteUserInfo remoteUserInfo, String asUser,
                                           NodeProgressListener nodeProgressListener )
      throws RemoteFileOpException, ClusterException
   {
      // Wraps the single node and its destination in one-element arrays so the parallel path is
      // used even for one node.
      transferDirStructureToNodes( oracleHome, 
                                   new String[] { remoteNodeName }, topLevelDir,
                                   includeListFile, includePathnamesCanBeRegex,
                                   excludeListFile, excludePathnamesCanBeRegex,
                                   remoteNodeTempDir, new String[] { remoteNodeDestDir },
                                   remoteUserInfo, asUser, nodeProgressListener );
   }


   /**
    * Transfers the contents of 'topLevelDir' directory from the node specified by the current working directory
    * to 'remoteNodeDestDir' of each of the remote nodes specified in 'remoteNodeNames'.
    *
    * @param oracleHome [in] Oracle's home directory
    * @param remoteNodeNames [in] an array identifying the remote nodes to which the contents will be transferred
    * @param topLevelDir [in] the source system path of the top level directory whose sub-hierarchy will be transferred
    * to each of the nodes specified in 'remoteNodeNames'
    * @param includeListFile [in] list of files or directories that will be transferred
    * @param includePathnamesCanBeRegex [in] whether the includePathnames can be regular expressions
    * @param excludeListFile [in] list of files or directories that will not be transferred
    * @param excludePathnamesCanBeRegex [in] whether the excludePathnames can be regular expressions
    * @param remoteNodeTempDir [in] the system path of the temporary directory that will be used on every remote node
    * @param remoteNodeDestDirs [in] the local system paths of the destination directories to which 'topLevelDir'
    * and its contents are transferred
    * @param remoteUserInfo [in] identifies the user configuration that will be used to communicate, and execute
    * processes on, the remote node.
    *
    * @see RemoteUserInfo
    */
   public void transferDirStructureToNodes( String oracleHome, String[] remoteNodeNames,
                                            String topLevelDir,
                                            String includeListFile, boolean includePathnamesCanBeRegex,
                                            String excludeListFile, boolean excludePathnamesCanBeRegex,
                                            String remoteNodeTempDir, String[] remoteNodeDestDirs,
                                            RemoteUserInfo remoteUserInfo, String asUser,
                                            NodeProgressListener nodeProgressListener )
      throws RemoteFileOpException, ClusterException
   {
      // Verify that the user is running the parallel transfer with the remote user
      // configuration.
      if ( remoteNodeNames == null || remoteUserInfo == null || asUser == null )
      {
         // Each null argument is traced on its own so the trace names every missing value, not
         // just the first.
         if ( remoteNodeNames == null )
         {
            Trace.out( "Internal error: remoteNodeNames is null" );
         }
         if ( remoteUserInfo == null )
         {
            Trace.out( "Internal error: remoteUserInfo is null" );
         }
         if ( asUser == null )
         {
            Trace.out( "Internal error: asUser is null" );
         }
         // The permit taken by the constructor must be released before throwing, since the
         // internal method that would release it is never reached.
         s_runRapidTransfer.release();
         String internalErrorMessage = MessageBundle.getMessage( PrCfMsgID.UNEXPECTED_INTERNAL_ERROR, true, "rorre1111" );
         throw new ClusterException( internalErrorMessage );
      }

      // The node-name array is checked element by element here because later lookups by node name
      // would fail on a null entry.
      for ( int i = 0; i < remoteNodeNames.length; i++ )
      {
         if ( remoteNodeNames[i] == null )
         {
            Trace.out( "Internal error: remoteNodeName[" + i + "] is null" );
            s_runRapidTransfer.release();
            String internalErrorMessage = MessageBundle.getMessage( PrCfMsgID.UNEXPECTED_INTERNAL_ERROR, true, "rorre1112" );
            throw new ClusterException( internalErrorMessage );
         }
      }

      // A null node listener leaves the list empty, which disables progress reporting rather than
      // failing.
      List<NodeProgressListener> nodeProgressListeners = new ArrayList<NodeProgressListener>( 1 );
      if ( nodeProgressListener != null )
      {
         nodeProgressListeners.add( nodeProgressListener );
      }
      transferDirStructureToNodesInternal( oracleHome, remoteNodeNames, topLevelDir,
                                           includeListFile, includePathnamesCanBeRegex,
                                           excludeListFile, excludePathnamesCanBeRegex,
                                           remoteNodeTempDir, remoteNodeDestDirs,
                                           remoteUserInfo, asUser,
                                           nodeProgressListeners );
   }


   /**
    * Returns the total size of the topLevelDir, in bytes, if all of its contents, which are not included in both the
    * excludeListFile and the includeListFile, are readable to the user executing this method.
    *
    * @param topDirPathname [in] path name of the top level directory
    * @param excludeListFilePathname [in] path name that identifies a file that lists which files/directories contained in the
    * top level directory are to be excluded from the transfer; this parameter may be null
    * @param excludePathnamesCanBeRegex [in] whether the exclude pathnames can be regular expressions
    * @param includeListFilePathname [in] path name that identifies a file that lists which files/directories contained in the
    * top level directory are to be included in the transfer; this parameter may be null
    * @param includePathnamesCanBeRegex [in] whether the include pathnames can be regular expressions
    * @return the size of the top level directory, in bytes, from the perspective of the current running process
    * @throws RACTransErrorException if the top level directory does not exist, or if at least one of the directories
    * or files that should be transferred is not readable by the current running process
    */
   public static long getTotalSizeInBytes( String topDirPathname,
                                           String excludeListFilePathname, boolean excludePathnamesCanBeRegex,
                                           String includeListFilePathname, boolean includePathnamesCanBeRegex )
      throws RACTransErrorException
   {
      // Throws RACTransErrorException when the top directory is missing or when any directory or
      // file to be transferred is unreadable; otherwise returns the summed file size.
      FileDescriptor topDir;
      try { topDir = new FileDescriptor( topDirPathname ); }
      catch ( FileNotFoundException fnfe )
      {
         Trace.out( "The top-level directory \"" + topDirPathname + "\" does not exist." );
         throw new RACTransErrorException( PrCfMsgID.TOP_DIR_NOT_FOUND, topDirPathname );
      }

      File excludeListFile = ( (excludeListFilePathname == null) ?
                               (null) :
                               (new File( excludeListFilePathname )) );

      File includeListFile = ( (includeListFilePathname == null) ?
                               (null) :
                               (new File( includeListFilePathname )) );

      // This method deals with full pathnames, so we do not need to allow for relative paths
      boolean linkDestAreRelativePaths = false;

      // List the directory contents to detect the size of the subdirectory to be moved to the node
      DirListing dirListing = new DirListing( topDir, excludeListFile, excludePathnamesCanBeRegex,
                                              includeListFile, includePathnamesCanBeRegex,
                                              linkDestAreRelativePaths );

      List<FileDescriptor> nonReadableDirs = dirListing.getNonReadableDirs();
      List<FileDescriptor> nonReadableFiles = dirListing.getNonReadableFiles();

      // All unreadable directories and files are collected into one error rather than stopping at
      // the first one found.
      if ( !(nonReadableDirs.isEmpty()) || !(nonReadableFiles.isEmpty()) )
      {
         StringBuilder commaSeparatedListOfDirs = new StringBuilder();
         int numOfNonReadableDirs = nonReadableDirs.size();
         if ( numOfNonReadableDirs > 0 )
         {
            commaSeparatedListOfDirs.append( nonReadableDirs.get( 0 ).getPath() );
            for ( int i = 1; i < numOfNonReadableDirs; i++ )
            {
               commaSeparatedListOfDirs.append( ", " );
               commaSeparatedListOfDirs.append( nonReadableDirs.get( i ).getPath() );
            }
         }

         StringBuilder commaSeparatedListOfFiles = new StringBuilder();
         int numOfNonReadableFiles = nonReadableFiles.size();
         if ( numOfNonReadableFiles > 0 )
         {
            commaSeparatedListOfFiles.append( nonReadableFiles.get( 0 ).getPath() );
            for ( int i = 1; i < numOfNonReadableFiles; i++ )
            {
               commaSeparatedListOfFiles.append( ", " );
               commaSeparatedListOfFiles.append( nonReadableFiles.get( i ).getPath() );
            }
         }

         throw new RACTransErrorException( PrCfMsgID.NON_READABLE_CONTENTS,
                                           commaSeparatedListOfDirs.toString(),
                                           commaSeparatedListOfFiles.toString() );
      }
      else
      {
         return dirListing.getTotalFilesize();
      }
   }


   /**
    * Called by the transfer commands as bytes arrive, possibly from several threads at once, hence
    * synchronized. With 10 steps, 3 nodes and 1000 effective bytes, the step size is
    * round(3000/10) = 300, so a running total of 650 gives 2 steps and reports 20%.
    */
   public synchronized void incrementTransferredEffectiveFileSize( long delta )
   {
      m_effectiveTotalFileSizeTransferredSoFar += delta;

      // The difference is measured against whole steps already reported, so any remainder carries
      // forward into the next call.
      long currentSteps = (m_progressStepsSoFar);
      long differenceInBytes =
         (m_effectiveTotalFileSizeTransferredSoFar) - (m_progressStepInBytes * currentSteps);
      // A zero step size would never leave the loop below
      if ( m_progressStepInBytes > 0 && differenceInBytes >= m_progressStepInBytes )
      {
         // Reporting a new step
         for ( ; differenceInBytes >= m_progressStepInBytes; differenceInBytes -= m_progressStepInBytes )
         {
            m_progressStepsSoFar++;
         }

         // If the total overshoots the expected size, the step count can pass
         // NUM_OF_PROGRESS_STEPS and report over 100%.
         double percent = 100.0 * m_progressStepsSoFar / RapidTransferConstants.NUM_OF_PROGRESS_STEPS;
         String transferStatus = MessageBundle.getMessage( PrCfMsgID.PERCENT_COMPLETE,
                                                           false, percent );
         notifyProgressListeners( transferStatus );
      }
   }



   /**
    * Every exit path of this method must release the semaphore. Early returns and throws before
    * the final try release it explicitly; later exits release it in the finally block.
    */
   private void transferDirStructureToNodesInternal( String oracleHome, String[] remoteNodeNames,
                                                     String topLevelDir, String includeListFile,
                                                     boolean includePathnamesCanBeRegex,
                                                     String excludeListFile, boolean excludePathnamesCanBeRegex,
                                                     String remoteNodeTempDir, String[] remoteNodeDestDirs,
                                                     RemoteUserInfo remoteUserInfo, String asUser,
                                                     List progressListeners )
      throws RemoteFileOpException, ClusterException
   {
      Trace.out( "=============> RAPIDTRANS_INVOKED! <=============" );

      // Validate all the arguments
      try
      {
         RACTransfer.assertDir( topLevelDir );
         RACTransfer.assertRemoteNodeNames( remoteNodeNames, remoteNodeDestDirs );
         RACTransfer.assertIncludeListFile( includeListFile );
         RACTransfer.assertExcludeListFile( excludeListFile );
         RACTransfer.assertRemoteNodeDestDirs( remoteNodeDestDirs );

         // Listeners are checked inside the try so that a null list also releases the permit and
         // surfaces as a ClusterException.
         if ( progressListeners == null )
         {
            throw new IllegalArgException( PrCfMsgID.UNEXPECTED_INTERNAL_ERROR, "rorre013" );
         }

         // If the topLevelDir is listed in excludeListFile then do nothing
         if ( (excludeListFile != null) &&
              ( !(excludeListFile.trim().equals( "" )) ) )
         {
            // An excluded top-level directory means nothing to transfer, so the method returns
            // quietly after giving up the permit.
            if ( RACTransfer.topLevelDirIsExcluded( topLevelDir, excludeListFile ) )
            {
               s_runRapidTransfer.release();
               return;
            }
         }
      }
      catch( IllegalArgException iae )
      {
         s_runRapidTransfer.release();
         throw new ClusterException( iae.getMessage(), iae );
      }

      // Setup progress notification
      boolean progressStatusIsEnabled;
      RapidTransfer pointerToReportTransferredFiles;
      // Only a non-empty list sets this instance as the progress sink; otherwise the commands get
      // null and never call incrementTransferredEffectiveFileSize.
      if ( ! (progressListeners.isEmpty()) )
      {
         m_progressListeners.addAll( progressListeners );
         pointerToReportTransferredFiles = this;
         progressStatusIsEnabled = true;
      }
      else
      {
         pointerToReportTransferredFiles = null;
         progressStatusIsEnabled = false;
      }

      Trace.out( "Creating tansfer plan" );

      String planDirPathname = getPlanDirPathname();
      File planDir = new File( planDirPathname );
      // The directory name carries a millisecond timestamp; a failed mkdir is not checked, and
      // problems show up later when plan files are written.
      planDir.mkdir();

      TransferOptimizer transferOptimizer;
      int numOfFiles;

      try
      {
         transferOptimizer = new TransferOptimizer( topLevelDir, excludeListFile, excludePathnamesCanBeRegex,
                                                    includeListFile, includePathnamesCanBeRegex, 
                                 false );
         numOfFiles = transferOptimizer.createDataPlanFiles( planDirPathname,
                                 false );
      }
      catch ( RACTransErrorException error )
      {
         // The plan directory is removed here because the finally block below only covers failures
         // after planning.
         if ( removeDir( planDir ) )
         {
            Trace.out( "Successfully removed temporary directory \"" + planDirPathname + "\" and all its contents" );
         }
         else
         {
            Trace.out( "Temporary directory \"" + planDirPathname + "\" is not completely removed" );
         }
            
         s_runRapidTransfer.release();

         Trace.out( "Error while creating the optimized plan for the transfer. Details:\n" +
                    error.getMessage() );
         String errorMsg = s_msgBundlePrCf.getMessage( PrCfMsgID.CREATE_PLAN_FAILED, true );
         throw new ClusterException( errorMsg, error );
      }

      int numOfRemoteNodes = remoteNodeNames.length;

      if ( progressStatusIsEnabled )
      {
         String transferStatus = MessageBundle.getMessage( PrCfMsgID.TRANSFERRING_DATA_TO_NODES,
                                                           false, numOfRemoteNodes );
         notifyProgressListeners( transferStatus );
      }

      m_effectiveTotalFileSize = transferOptimizer.getEffectiveTotalFileSize();
      // Progress is measured in node-bytes, so each step is the effective size times the node
      // count divided by the step count. A result below 1 rounds to 0, which turns off the step
      // reporting in incrementTransferredEffectiveFileSize.
      m_progressStepInBytes =
         Math.round( ((double) numOfRemoteNodes * m_effectiveTotalFileSize) / (double) RapidTransferConstants.NUM_OF_PROGRESS_STEPS );

      RapidTransferCommand[] rapidTransferCommands = new RapidTransferCommand[numOfFiles];
      String rapidtransIncludeFile = planDirPathname + File.separator +
         RapidTransferConstants.INCLUDE_FILE_NAME;

      // The node semaphore lookup map is filled here and cleared in the finally block, so the two
      // must stay paired.
      try { RuntimeExec.updateNodeSemaphoreLookupMap( remoteNodeNames ); }
      catch ( InvalidNodeListException impossible )
      {
         // We have already validated the remoteNodeNames in this method
         Trace.out( "Should not reach this point b/c we have already validated that the remoteNodeNames are not null" );
      }

      // Plan file names end in the index, rapidtrans-include0 to rapidtrans-include(numOfFiles-1),
      // matching what createDataPlanFiles wrote.
      for ( int i = 0; i < rapidTransferCommands.length; i++ )
      {
         // Each command transfers the files listed in one plan file
         rapidTransferCommands[i] =
            new RapidTransferCommand( pointerToReportTransferredFiles,
                                      oracleHome,
                                      remoteNodeNames, topLevelDir, rapidtransIncludeFile + i, false,
                                      excludeListFile, excludePathnamesCanBeRegex, 
                                      remoteNodeTempDir, remoteNodeDestDirs,
                                      remoteUserInfo, asUser, "don't care-" + i );
      }

      // Set for the duration of the parallel transfer
      System.setProperty( "SRVM_PARALLEL_TRANSFER", "" );

      // The parallel command factory is given the current version.
      Version version = new Version();

      try
      {
         ParallelCommand parallelCommand;
      
         Trace.out( "Creating ParallelCommand instance" );
         parallelCommand =
            ParallelCommandFactory.getParallelCommand( rapidTransferCommands, version );
         Trace.out( "Submitting the parallel command" );
         parallelCommand.submit();

         // Make sure transfer is reported as 100% complete
         if ( progressStatusIsEnabled )
         {
            // Rounding can leave the step count short of 10 after all bytes are sent, so 100% is
            // reported explicitly.
            if ( m_progressStepsSoFar != RapidTransferConstants.NUM_OF_PROGRESS_STEPS )
            {
               String percent = "100";
               String transferStatus = MessageBundle.getMessage( PrCfMsgID.PERCENT_COMPLETE,
                                                                 false, percent );
               notifyProgressListeners( transferStatus );
            }
         }

         // Command failures are checked only after the final progress message, so 100% can be
         // reported even for a transfer that then fails.
         checkForErrors( rapidTransferCommands, remoteNodeNames );

         Trace.out( "Transfer operation completed successfully" );
      }
      catch ( CompositeOperationException coe )
      {
         Trace.out( "Transfer operation completed with errors. Details:\n" +
                    coe.getMessage() );

         // Results are packed from index 0 and nodes without a result are skipped, so trailing
         // array slots may stay null and no longer line up with remoteNodeNames.
         int numOfNodeNames = remoteNodeNames.length;
         int rsltIndx = 0;
         NativeResult[] results = new NativeResult[numOfNodeNames];
         
         for ( int i = 0; i < numOfNodeNames; i++ )
         {
            String nodeName = remoteNodeNames[i];
            try { results[rsltIndx] = coe.getNativeResult( nodeName ); rsltIndx++; }
            catch ( NoSuchIdentifierException nsie )
            {
               Trace.out( "Encountered NoSuchIdentifierException exception" +
                          "while getting NativeResult for Node" + nodeName );
            }
         }

         String msg = MessageBundle.getMessageBundle( PrCfMsgID.facility ).getMessage( PrCfMsgID.PARALLEL_TRANSFER_PARTIAL_FAILURE, true );

         throw new RemoteFileOpException( msg, results );
      }
      catch ( ConcurrencyException ce )
      {
         Trace.out( "Encountered ConcurrencyException. Details:\n" +
                    ce.getMessage() );

         throw new ClusterException( ce.getMessage(), ce );
      }
      finally
      {
         if ( removeDir( planDir ) )
         {
            Trace.out( "Successfully removed temporary directory \"" + planDirPathname + "\" and all its contents" );
         }
         else
         {
            Trace.out( "Temporary directory \"" + planDirPathname + "\" is not completely removed" );
         }
      
         // Release happens after the plan directory is removed, so the next transfer cannot start
         // while cleanup is still running.
         s_runRapidTransfer.release();

         RuntimeExec.resetNodeSemaphoreLookupMap();

         // Reset to the default environment
         System.clearProperty( "SRVM_PARALLEL_TRANSFER" );
      }
   }


   private void notifyProgressListeners( String transferStatus )
   {
      for ( Object progressListener : m_progressListeners )
      {
         if ( progressListener instanceof ProgressListener )
         {
            ((ProgressListener) progressListener).write( transferStatus );
         }
         else if (progressListener instanceof NodeProgressListener)
         {
            ((NodeProgressListener) progressListener).write( transferStatus );
         }
      }
   }


   /**
    * Builds a path like <tmpdir>/tempOraXfer_2024_01_31--13-05-09-123; the millisecond stamp keeps
    * the names of consecutive runs apart.
    */
   private String getPlanDirPathname()
   {
      DateFormat dateFormat = new SimpleDateFormat( RapidTransferConstants.DATE_FORMAT_NOW );
      Date currDate = new Date();

      String tempDir = System.getProperty( "java.io.tmpdir" );

      StringBuilder tempDir_strBuilder = new StringBuilder( tempDir );
      tempDir_strBuilder.append( File.separator );
      tempDir_strBuilder.append( RapidTransferConstants.TEMP_DIR_NAME_WITHOUT_DATE );
      tempDir_strBuilder.append( dateFormat.format( currDate ) );

      return tempDir_strBuilder.toString();
   }


   /** 
    * Aggregates the exceptions in the given array of {@code RapidTransferCommand} objects and throws one
    * with appropriate message.
    *
    * @param rapidTransferCommands [in] array of {@code RapidTransferCommand} objects from which exceptions to be aggregated.
    * @param remoteNodeNames [in] array of strings that are node names to which rapid transfer was executed.
    *
    * @throws RemoteFileOpException with aggregated messages and {@code NativeResult} objects
    * @throws ClusterException the cluster exception of a failed command if no command succeeded and no command
    * failed with a RemoteFileOpException.
    */
   protected void checkForErrors( RapidTransferCommand[] rapidTransferCommands, String[] remoteNodeNames )
      throws RemoteFileOpException, ClusterException
   {
      // A ClusterException is thrown only when no command succeeded and none failed with a
      // RemoteFileOpException, and then it is the last one seen. Otherwise the per-node failures
      // are merged into one RemoteFileOpException.
      int numOfNodes = remoteNodeNames.length;
      Map<String,List<NativeResult>> nativeResultMap =
         new HashMap<String,List<NativeResult>>( numOfNodes );
      boolean throwClusterException = true;
      ClusterException clusterException = null;

      for ( int i = 0; i < rapidTransferCommands.length; i++ )
      {
         if ( ! (rapidTransferCommands[i].getStatus()) )
         {
            RemoteFileOpException remoteFileOpException = rapidTransferCommands[i].getRemoteFileOpException();

            if ( remoteFileOpException != null )
            {
               throwClusterException = false;

               NativeResult[] nativeResults = remoteFileOpException.getNativeResults();
               for ( int index = 0; index < nativeResults.length; index++ )
               {
                  if ( ! (nativeResults[index].getStatus()) )
                  {
                     String nodeName = nativeResults[index].getNodeName();
                     List<NativeResult> nativeResultList;
                     if ( nativeResultMap.containsKey( nodeName ) )
                     {
                        nativeResultList = nativeResultMap.get( nodeName );
                     }
                     else
                     {
                        nativeResultList = new ArrayList<NativeResult>();
                     }
            
                     nativeResultList.add( nativeResults[index] );
                     nativeResultMap.put( nodeName, nativeResultList );
                  }
               }
            }
            else
            {
               clusterException = rapidTransferCommands[i].getClusterException();
         
               if ( clusterException != null )
               {
                  String fileWithNotTransferredContents = rapidTransferCommands[i].getIncludeListFile();
                  String notTransferredContents;
                  try { notTransferredContents = FileHandler.readFile( fileWithNotTransferredContents ); }
                  catch ( RACTransErrorException fileReadError )
                  {
                     notTransferredContents = fileReadError.getMessage();
                  }
                  
                  // One NativeResult object is shared across all nodes and its node name is
                  // overwritten on each pass, so every list holds the same object, named after the
                  // last node.
                  NativeResult result = new NativeResult();
                  result.setStatus( false );
                  result.setOSString( notTransferredContents );

                  for ( int index = 0; index < numOfNodes; index++ )
                  {
                     String nodeName = remoteNodeNames[index];
                     result.setNodeName( nodeName );
                     
                     List<NativeResult> nativeResultList;
                     if ( nativeResultMap.containsKey( nodeName ) )
                     {
                        nativeResultList = nativeResultMap.get( nodeName );
                     }
                     else
                     {
                        nativeResultList = new ArrayList<NativeResult>();
                     }
                     
                     nativeResultList.add( result );
                     nativeResultMap.put( nodeName, nativeResultList );
                  }
               }
            }
         }
         else
         {
            throwClusterException = false;
         }
      }

      // If error is found and if it is a non-RemoteFileOpException then ClusterException will be thrown
      if ( throwClusterException && clusterException != null )
      {
         // throw non-RemoteFileOpException
         throw clusterException;
      }

      if ( ! (nativeResultMap.isEmpty()) )
      {
         StringBuilder aggregatedErrorMsg = new StringBuilder();
         // Slots for nodes with no failures stay null in the array that is thrown.
         NativeResult[] results = new NativeResult[numOfNodes];
         
         for ( int i = 0; i < numOfNodes; i++ )
         {
            String nodeName = remoteNodeNames[i];

            if ( nativeResultMap.containsKey( nodeName ) )
            {
               List<NativeResult> nativeResultList = nativeResultMap.get( nodeName );
               NativeResult totalResult = new NativeResult();

               totalResult.setStatus( false );
               totalResult.setNodeName( nodeName );

               StringBuilder error = new StringBuilder();
               
               for ( NativeResult result : nativeResultList )
               {
                  String partialError = result.getOSString();
                  if ( (partialError != null) && (partialError.length() > 0) )
                  {
                     error.append( partialError );
                     error.append( RapidTransferConstants.NEW_LINE );
                  }
               }

               totalResult.setOSString( error.toString() );

               results[i] = totalResult;

               aggregatedErrorMsg.append( nodeName + ':' + RapidTransferConstants.NEW_LINE +
                                          error.toString() );
            }
         }
         
         Trace.out( "Transfer operation completed with errors" );
         String msg = MessageBundle.getMessageBundle( PrCfMsgID.facility ).getMessage( PrCfMsgID.COMMAND_ERROR_NOTIFICATION, true );
         msg = msg + aggregatedErrorMsg.toString();

         throw new RemoteFileOpException( msg, results );
      }   
   }


   /**
    * Returns true when the directory is already gone or is not a directory. Nested failures do not
    * clear the flag, because the return value of the recursive call is ignored; the parent then
    * stays in place only because it is not empty.
    */
   private boolean removeDir( File dir )
   {
      try
      {
         if ( ! dir.exists() )
         {
            return true;
         }

         if ( ! dir.isDirectory() )
         {
            return true;
         }
      }
      catch ( SecurityException se )
      {
         Trace.out( "The security manager denied read access to directory \"" + dir.getPath() + "\" " +
                    "Details: " + se.getMessage() );
         return false;
      }

      boolean allContentsRemoved = true;
      File[] dirContents = dir.listFiles();

      File dirContent;
      for ( int i = 0; i < dirContents.length; i++ )
      {
         try
         {
            dirContent = dirContents[i];

            if ( dirContent.isDirectory() )
            {
               removeDir( dirContent );
            }
            else
            {
               if ( dirContent.delete() == false )
               {
                  Trace.out( "Failed to remove \"" + dirContent.getPath() + "\"" );
                  allContentsRemoved = false;
               }
            }
         }
         catch ( SecurityException se )
         {
            Trace.out( "The security manager denied access to \"" + dirContents[i].getPath() + "\" " +
                       "Details: " + se.getMessage() );
            allContentsRemoved = false;
         }
      }

      try
      {
         // The directory is deleted only when it is empty; leftover entries make this skip
         // silently.
         if ( dir.listFiles().length == 0 )
         {
            // All directory contents have been deleted. Now,
            // attempt to remove the directory.
            if ( dir.delete() == false )
            {
               allContentsRemoved = false;
            }
         }
      }
      catch ( SecurityException se )
      {
         Trace.out( "The security manager denied access to directory \"" + dir.getPath() + "\" " +
                    "Details: " + se.getMessage() );
         allContentsRemoved = false;
      }

      return allContentsRemoved;
   }
}
