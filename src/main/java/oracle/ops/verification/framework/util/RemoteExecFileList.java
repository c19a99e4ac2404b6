package oracle.ops.verification.framework.util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import oracle.cluster.verification.InvalidPathException;
import oracle.cluster.verification.VerificationException;
import oracle.ops.mgmt.cluster.ClusterException;
import oracle.ops.mgmt.cluster.RemoteDirException;
import oracle.ops.mgmt.command.CommandResult;
import oracle.ops.mgmt.nativesystem.NativeSystem;
import oracle.ops.mgmt.nativesystem.SystemFactory;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.VerificationConstants;

/**
 * RemoteExecFileList class keeps track of group of files to be copied to a destination location on a node
 * along with the relative destination path of each file. The local node is supported as a destination
 * as well.
 *
 * Before a file is copied, the sub directories of its relative destination path are created under the
 * destination location.
 */
public class RemoteExecFileList
{
  /**
   * Entries are copied in list order, so a directory entry should come before the files that go
   * under it.
   */
  private List<FilePath> m_listOfFiles;
  // Name of the local node, cached after the first lookup.
  private static String m_localNodeName = null;

  private static MessageBundle s_msgBundle = VerificationUtil.getMessageBundle("Prvf");
  private static MessageBundle s_gMsgBundle = VerificationUtil.getMessageBundle("Prvg");
  
  /**
   * The caller's list is kept by reference, not copied, so later changes to that list or to
   * addFile show up here.
   */
  public RemoteExecFileList(List<FilePath> completeListOfFiles)
  {
    m_listOfFiles = null;
    m_listOfFiles = completeListOfFiles; 
  }
  
  public void addFile(FilePath filePath)
  {
    // Throws NullPointerException if the list passed to the constructor was null.
    m_listOfFiles.add(filePath);
  }
  
  /**
   * This method would copy all files in the list to the destination location on 
   * local node.
   * 
   * @param destLocation LocalNode Destination location to copy the files to.
   * @throws VerificationException
   * @throws InvalidPathException
   * @throws ClusterException
   */
  public void copyFiles(String destLocation) 
  throws VerificationException, InvalidPathException, ClusterException
  {
    copyFiles("localnode", destLocation);
  }
  
  /**
   * The name is cached in a static field with no locking, so concurrent first calls may each look
   * it up; the cache is refilled while it is not a good string.
   */
  private static String getLocalNodeName() throws VerificationException
  {
    if (!VerificationUtil.isStringGood(m_localNodeName))
    {
      try
      {
        m_localNodeName = VerificationUtil.getLocalNodename();
      }
      catch(NodelistNotFoundException nlnfe)
      {
        // Fall back to the local host name when no node list is available.
        m_localNodeName = VerificationUtil.getLocalNode();
      }
    }
    return m_localNodeName;
  }
  
  /**
   * This method would copy all files in the list to the destination 
   * location on the <b>node</b> specified. 
   * 
   * @param node Node name where the files are to be copied to.
   * @param destLocation Destination location on the node where the files
   *        need to be copied to.
   * @throws VerificationException
   * @throws InvalidPathException
   * @throws ClusterException
   */
  public void copyFiles(String node, String destLocation) 
  throws VerificationException, InvalidPathException, ClusterException
  {
    assertNode(node);
    // "localnode" (after trimming) and the cached local node name both select local execution, so
    // the local host is never addressed by its own name as a remote node.
    boolean isLocalExecution = 
      "localnode".equals(node.trim()) 
        ? true : getLocalNodeName().equals(node);
    // Check if the destLoc exists
    boolean destLocExists = true;
    // Mode 4 is passed when checking that destLoc exists and is writable, while the post-copy
    // check uses 2; the meaning of these codes is left to NativeSystem.
    NativeSystem nativeSystem = new SystemFactory().CreateSystem(); 
    Trace.out("Verify if destLoc exists & is writable");
    try
    {
      destLocExists = nativeSystem.pathExists(isLocalExecution ? "localnode" : node, 
                                              destLocation, 4);
    }
    catch(RemoteDirException rse)
    {
      // The flag is set, but the rethrow that follows means a failed existence check stops the
      // copy rather than falling back to creating the directory.
      destLocExists = false;
      Trace.out("Exception while checking for existance of dir " + node + ":" +
                destLocation);
      Trace.out(rse);
      throw rse;
    }

    // createDirRecurse builds any missing parents as well, so a nested destLocation needs no
    // separate steps.
    if (!destLocExists)
    {
      Trace.out("DestLoc doesn't exist, trying to create " + node + ":" +
                destLocation);
      createDirectoryOnNode(node, destLocation, isLocalExecution);
    }
    
    // Sub-directories are created for every entry, directories included, but only plain files are
    // copied. The first failing entry throws and leaves earlier copies in place.
    for (FilePath path : m_listOfFiles)
    {
      // Create directories that is required on the destination location
      createSubDirectories(node, path, destLocation, isLocalExecution);
      // Now copy the file to the destination location
      if(!path.isDirectoryPath())
      {
        copyFileToNode(node, path, destLocation, isLocalExecution);
      }
    }
  }
  
  /**
   * This method creates required sub directories before copying the file
   * at the destination location directory.
   * 
   * @param node Node to copy the files to.
   * @param path File that needs to be copied.
   * @param destLocation Destination location of the node to copy the files to.
   * @param isLocalExecution Flag to indicate execution on local node.
   * @throws ClusterException
   * @throws VerificationException
   */
  private void createSubDirectories(String node, FilePath path, 
                                    String destLocation, boolean isLocalExecution) 
  throws ClusterException, VerificationException
  {
    Trace.out("ENTRY - Creating required sub directories");
    // A trailing separator is added only when missing, so "/tmp/x" and "/tmp/x/" give the same
    // paths.
    String dirToCreate = destLocation.endsWith(VerificationConstants.FILE_SEPARATOR) ? 
                          destLocation : destLocation + VerificationConstants.FILE_SEPARATOR;
    for(String dirName : path.getSubDirectoryList())
    {
      // Each directory is created below the previous one. For destLocation /d and sub-directories
      // [a, b], /d/a/ is created and then /d/a/b/.
      dirToCreate = dirToCreate + dirName + VerificationConstants.FILE_SEPARATOR;
      Trace.out("Creating Directory " + dirToCreate);
      createDirectoryOnNode(node, dirToCreate, isLocalExecution);
    }
  }
  
  /**
   * This method will copy the file <b>path</b> to the destination location on 
   * the node <b>node</b>. The destination location on the node <b>node</b>
   * is expected to have specified location where the file needs to be stored.
   * 
   * @param node
   * @param path
   * @param destLocPath
   * @param isLocalExecution
   * @throws ClusterException
   * @throws InvalidPathException
   * @throws VerificationException
   */
  private void copyFileToNode(String node, FilePath path, 
                              String destLocPath, boolean isLocalExecution) 
  throws ClusterException, InvalidPathException, VerificationException
  {
    // Skips directory entries even if the caller did not filter them out.
    if (path.isDirectoryPath())
    {
      // Directories are not copied
      return; 
    }
    String destPath = destLocPath.endsWith(VerificationConstants.FILE_SEPARATOR) ? 
                       destLocPath : destLocPath + VerificationConstants.FILE_SEPARATOR;
    // Append the relative destination path
    destPath += path.getDestinationPath();
    Trace.out("Copying file " + path.getSourcePath() + " to node " +
              (isLocalExecution ?
               getLocalNodeName() : node) + " at path " + destPath);
    
    NativeSystem nativeSystem = new SystemFactory().CreateSystem();
    String copyResult = 
      nativeSystem.copyFile("localnode", 
                            path.getSourcePath(),
                            isLocalExecution ?
                             "localnode" : 
                             node, destPath);
    Trace.out("copyResult= " + copyResult);
    CommandResult cmdResult = new CommandResult(copyResult);
    // A failed status is not final on its own: the file may already be present but not writable.
    boolean fileCopied = cmdResult.getStatus();
    if(!fileCopied)
    {
      // Make sure that the file is not present. 
      // Ignore copy errors if it is the case.
      if(!nativeSystem.pathExists(
           isLocalExecution ? 
            "localnode" : node, destPath, 
           2))
      {
        Trace.out("Failed to copy from " + path.getSourcePath() + " to " + destPath +
                  " on " + (isLocalExecution ? getLocalNodeName() : node));
        // The arguments are source path, local node, destination path, target node and error text,
        // in the order message 1108 expects.
        String errMsg = s_msgBundle.getMessage("1108", true, 
                                               new String[] { path.getSourcePath(), getLocalNodeName(),
                                                              destPath, isLocalExecution ?
                                                              getLocalNodeName() : node,
                                                              cmdResult.getErrorString()});
        throw new ClusterException(errMsg);
      }
      else
      {
        Trace.out("File " + destPath + " already exists on node " + 
                  (isLocalExecution ? getLocalNodeName() : node + 
                  " and does not have write permissions and hence " + 
                  "ignoring the copy errors"));
      }
    }
  }

  /**
   * This removes a locally created directory.
   * Use method with parameter for node if it is intended to remove a directory on a remote node.
   * 
   * @param directoryPath
   * @throws ClusterException
   * @throws VerificationException
   */
  public static void removeDirectory(String directoryPath) throws ClusterException,
                                                                    VerificationException
  {
    removeDirectoryOnNode("localnode", 
                          directoryPath, true);
  }

  /**
   * This removes a directory on the remote node that is specified. 
   * 
   * @param node
   * @param directoryPath
   * @param isLocalExecution
   * @throws ClusterException
   * @throws VerificationException
   */
  public static void removeDirectoryOnNode(String node, String directoryPath, 
                                    boolean isLocalExecution) 
  throws ClusterException, VerificationException
  {
    // removeDirRecurse removes the directory together with its contents.
    NativeSystem nativeSystem = new SystemFactory().CreateSystem();
    String retStr = 
      nativeSystem.removeDirRecurse(
        (isLocalExecution ? "localnode" : node), directoryPath);
    CommandResult cmdResult = new CommandResult(retStr);
    boolean rmdirSucc = cmdResult.getStatus();
    // Failure is reported by throwing instead of returning a value, so callers cannot tell from a
    // normal return whether anything was removed.
    if(!rmdirSucc)
    {
      Trace.out("Unable to remove directory on " + node + ":" + directoryPath);
      Trace.out("retStr=" + retStr);
      String errMsg = s_msgBundle.getMessage("1111",true, 
                                             new String[] { directoryPath, isLocalExecution ?
                                                            getLocalNodeName() :
                                                            node, cmdResult.getErrorString()});
      throw new ClusterException(errMsg);      
    }
  }
  
  /**
   * This creates a directory locally.
   *  
   * @param directoryPath
   * @throws ClusterException
   * @throws VerificationException
   */
  public static void createDirectory(String directoryPath) throws ClusterException, 
                                                                  VerificationException
  {
    createDirectoryOnNode("localnode", 
                          directoryPath, true);
  }
  
  /**
   * This method creates directory on the remote node specified.
   * 
   * @param node
   * @param directoryPath
   * @param isLocalExecution
   * @throws ClusterException
   * @throws VerificationException
   */
  public static void createDirectoryOnNode(String node, String directoryPath, 
                                    boolean isLocalExecution) 
  throws ClusterException, VerificationException
  {
    NativeSystem nativeSystem = new SystemFactory().CreateSystem();
    String retStr = 
      nativeSystem.createDirRecurse(
        (isLocalExecution ? "localnode" : node), directoryPath);
    CommandResult cmdResult = new CommandResult(retStr);
    boolean mkdirSucc = cmdResult.getStatus();
    if(!mkdirSucc)
    {
      Trace.out("Unable to create directory " + node + ":" + directoryPath);
      Trace.out("retStr=" + retStr);
      String errMsg = s_msgBundle.getMessage("1110",true, 
                                             new String[] { directoryPath, isLocalExecution ?
                                                            getLocalNodeName() :
                                                            node, cmdResult.getErrorString()});
      throw new ClusterException(errMsg);      
    }
  }

  /**
   * An empty or null node name is rejected here; whitespace-only names pass this check.
   */
  private final static void assertNode(String node) throws VerificationException
  {
    if (node == null || node.length() == 0)
    {
      throw new VerificationException(
        s_msgBundle.getMessage("7514", false));
    }
  }

  /**
   * The path must be non-empty and absolute. When checkExists is set it must also exist, and when
   * isDirPath is set it must be a directory. These are checked in that order, and each failure has
   * its own message.
   */
  private final static void assertPath(String path, boolean isDirPath, boolean checkExists)
  throws InvalidPathException
  {
    if (path == null || path.length() == 0)
    {
      throw new InvalidPathException(
        s_msgBundle.getMessage("7517", false));
    }
    // should be an absolute path
    File file = new File(path);
    // Relative paths are rejected because their resolution would depend on the current working
    // directory.
    if (!file.isAbsolute())
    {
      throw new InvalidPathException(
        s_msgBundle.getMessage("7518", false, new String[] {path}));
    }
    // make sure it exists
    if (checkExists)
    {
      if (!file.exists())
      {
        throw new InvalidPathException(
          s_msgBundle.getMessage("0029", false, new String[] {path}));
      }
    }
    if (isDirPath)
    {
      // make sure it is a directory
      if (!file.isDirectory())
      {
        throw new InvalidPathException(
          s_msgBundle.getMessage("7509", false, new String[] {path}));
      }
    }
  }
  
  private final static void assertPath(String path, boolean isDirPath)
  throws InvalidPathException
  {
    assertPath(path, isDirPath, false);
  }

  
  
  /**
   * FilePath class is a wrapper to contain the source location and the destination location 
   * of a file. For copying a file to a node - we will use the destination location defined 
   * by this class.
   */

  public static class FilePath
  {
    private String m_DestPath;
    private String m_srcPath;
    private List<String> m_ListOfSubDirs;
    private boolean m_isDir;
    
    /**
     * Constructor that lets us define source location and the destination location object.
     * 
     * @param srcPath Full source path 
     * @param destPath Relative destination path
     * @throws InvalidPathException
     */
    public FilePath(String srcPath, String destPath, boolean isDirPath) throws InvalidPathException
    {
      m_DestPath = null;
      m_srcPath = null;
      m_ListOfSubDirs = new ArrayList<String>();
      m_isDir = false;
      // Existence is checked only for files. A directory source may be absent because only its
      // structure is recreated.
      assertPath(srcPath, false, !isDirPath);
      m_DestPath = destPath;
      m_srcPath = srcPath;
      m_isDir = isDirPath;
      // Leading separators are stripped so the destination stays relative to destLocation, and
      // split does not produce an empty first element.
      while(m_DestPath.startsWith(VerificationConstants.FILE_SEPARATOR))
      {
        m_DestPath = m_DestPath.substring(1); 
      }
      String[] dirNames = m_DestPath.split(VerificationConstants.FILE_SEPARATOR);
      // The loop runs from first to last, so m_ListOfSubDirs is in path order. For "a/b/f"
      // the list is [a, b], and createSubDirectories then creates a and then a/b.
      for(int index = 0; index < dirNames.length; index++)
      {
        String dir = dirNames[index];
        // Empty segments, such as those left by doubled separators, are skipped.
        if(VerificationUtil.isStringGood(dir))
        {
          // The last element is a file name unless the path is a directory
          if((index == (dirNames.length -1)) && !isDirPath)
          {
            continue;
          }
          m_ListOfSubDirs.add(dir);
        }
      }
    }
    
    /**
     * Constructor that lets us build the destination object from the filename. The number of parent
     * directories retained in the destination path is limited by dirDepthToRetain.
     * 
     * @param path Full source path to be copied
     * @param dirDepthToRetain Number of parent directories of the source path to be used for building
     *        the destination path.
     * @throws InvalidPathException
     */
    public FilePath(String path, int dirDepthToRetain, boolean isDirPath) throws InvalidPathException
    {
      m_DestPath = null;
      m_srcPath = null;
      m_ListOfSubDirs = new ArrayList<String>();
      m_isDir = false;
      // With a depth of 0, the destination is just the file name and there are no sub-directories.
      assertPath(path, false, !isDirPath);
      // The destination path is the file name prefixed by up to dirDepthToRetain
      // parent directory names, e.g. /a/b/c/d/e with a depth of 2 gives c/d/e.
      m_srcPath = path;
      File file = new File(m_srcPath);
      m_DestPath = file.getName();
      m_isDir = isDirPath;
      List<String> dirList = new ArrayList<String>();
      Trace.out(5, "Input path " + m_srcPath);
      if(isDirPath)
      {
        // A directory source also contributes its own name as a directory to create, so its whole
        // tree is recreated under destLocation.
        dirList.add(m_DestPath);
      }
      for(int i = 0; i < dirDepthToRetain; i++)
      {
        String parentDir = file.getParent();
        // Stops at the root, so a depth larger than the path has is harmless.
        if(!VerificationUtil.isStringGood(parentDir))
        {
          break;
        }
        file = new File(parentDir);
        String parentDirName = file.getName();
        // A root parent has an empty name, which is neither prepended nor listed.
        if(VerificationUtil.isStringGood(parentDirName))
        {
          dirList.add(parentDirName);
          m_DestPath = parentDirName + VerificationConstants.FILE_SEPARATOR + m_DestPath;
        }
      }
      
      // Names were collected from the leaf upward and are reversed here into top-down order. For
      // /a/b/c/d/e with depth 2 the result is [c, d].
      for(int index = dirList.size() -1; index >= 0; index--)
      {
        m_ListOfSubDirs.add(dirList.get(index));
      }
      Trace.out(5, "Processed and resultant destination path being added is = " + m_DestPath);
    }
    
    public String getSourcePath() { return m_srcPath; }
    /**
     * The live list is returned; changes made by callers affect which directories are created.
     */
    public List<String> getSubDirectoryList() { return m_ListOfSubDirs; }
    public String getDestinationPath() { return m_DestPath; }
    public boolean isDirectoryPath() { return m_isDir; }
  }

}
