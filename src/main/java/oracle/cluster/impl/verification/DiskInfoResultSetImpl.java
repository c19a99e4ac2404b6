/*
 * Records, for each node, the disk and file system details found for one path, on top of the
 * engine ResultSet that holds each node's verification result. addPathInfo stores each
 * PathDiskInfo under its trimmed, lowercased node name and adds its result to the base set. The
 * query methods lowercase the node they are given and read from that map, returning null or false
 * for nodes that never reported. The mount-point comparisons first require a successful result for
 * the node in both this set and the other set, then compare file systems and mount points, either
 * for one node or for every node in the original list.
 */
package oracle.cluster.impl.verification;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

import oracle.cluster.verification.DiskInfoResultSet;
import oracle.cluster.verification.InvalidPathException;
import oracle.cluster.verification.NodeResultStatus;
import oracle.cluster.verification.NodeResultsUnavailableException;
import oracle.cluster.verification.VerificationError;
import oracle.cluster.verification.VerificationException;
import oracle.cluster.verification.VerificationResult;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.VerificationConstants;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.storage.PathDiskInfo;
import oracle.ops.verification.framework.util.Assert;
import oracle.ops.verification.framework.util.VerificationUtil;

public class DiskInfoResultSetImpl extends ResultSet 
    implements DiskInfoResultSet 
{
    private static MessageBundle s_msgBundle =
            VerificationUtil.getMessageBundle("Prvf") ;
    
    /**
     * Path Disk information list map indexed by node
     */
    private Hashtable<String, PathDiskInfo> m_nodePathInfoList = null;

    /**
     * The path the task was created with 
     */
    private String m_origPath = null;

    /**
     * Arrays.asList is a fixed-size view backed by the caller's array, so changes to that array
     * show through. Only the all-nodes comparison reads it.
     */
    private List<String> m_origNodeList = null;

    /**
     * @param nodeList
     * @param path
     */
    public DiskInfoResultSetImpl(String nodeList[], String path)
        throws InvalidPathException
    {
        // The path is checked before the nodes: an empty path raises 7517 and an empty node list
        // raises 7514, both as InvalidPathException.
        if (path == null || path.length() == 0)
        {
            throw new InvalidPathException(s_msgBundle.getMessage("7517", 
                                                                      false));
        }
        
        if (nodeList == null || nodeList.length == 0)
        {
            throw new InvalidPathException(s_msgBundle.getMessage("7514",
                                                                      false));
        }
        
        m_origNodeList = Arrays.asList(nodeList);
        m_origPath = path;
        m_nodePathInfoList = new Hashtable<String, PathDiskInfo>();
    }

    public void addPathInfo(PathDiskInfo pathInfo)
    {
        // A null info is ignored; no result is added for any node.
        if (pathInfo == null)
        {
            return;
        }

        String node = pathInfo.getNode();
        // status 1 means the information was retrieved successfully
        if (pathInfo.getStatus() == 1)
        {
            Trace.out("Successfully retrieved information on node " + node + " adding data to resultset");

            Trace.out("Adding pathInfo for path " + pathInfo.getOrigPath() + 
                       " on node " + pathInfo.getNode() +
                        " the resolved mount point is " + 
                                pathInfo.getName() + 
                        " with one of the shortest mountpath as " +
                        pathInfo.getMountPathOrigin());
        }
        else
        {
            Trace.out("Failed to retrieve information on node " + node + " adding appropriate data to resultset");
        }
        // The info is stored whether or not its status is 1, and a later info for the same node
        // replaces the earlier one. The map key is trimmed and lowercased to match lookups through
        // assertAndConvertNodeToLower, while addResult below receives the node name as reported.
        m_nodePathInfoList.put(node.trim().toLowerCase(), pathInfo);

        /* Add the result */
        addResult(node, pathInfo.getResult());
    }

   /*++++++++++++++++++++++ DISKINFORESULTSET INTERFACE IMPLEMETATION +++++++++++++++++++++++++++*/

    /**
     * {@inheritDoc}
     */
    public String getFileSystem(String node)
        throws InvalidPathException, VerificationException
    {
        // Throws VerificationException for a name it rejects, before the map is consulted.
        node = Assert.assertAndConvertNodeToLower(node);

        String fileSystem = null;
        // Null means either that no info was added for the node or that the info itself has no
        // file system.
        if (m_nodePathInfoList.containsKey(node))
        {
            /* Get the Info for that node */
            PathDiskInfo pathInfo = m_nodePathInfoList.get(node);

            /* Get the File System */
            fileSystem = pathInfo.getFileSystem();
        }

        return fileSystem;
    }


    /**
     * {@inheritDoc}
     */
    public boolean isRAW(String node)
        throws InvalidPathException, VerificationException
    {
        node = Assert.assertAndConvertNodeToLower(node);

        /* Get the file system and check if it is RAW then return true */
        String fileSystem = getFileSystem(node);
        if (VerificationUtil.isStringGood(fileSystem))
        {
            // The value is trimmed before comparison, so " raw " counts as RAW.
            return fileSystem.trim().equalsIgnoreCase("RAW");
        }
        else
        {
            return false;
        }
    }

    /**
     * {@inheritDoc}
     */
    public boolean isNTFS(String node)
        throws InvalidPathException, VerificationException
    {
        node = Assert.assertAndConvertNodeToLower(node);

        /* Get the file system and check if it is NTFS then return true */
        String fileSystem = getFileSystem(node);
        if (VerificationUtil.isStringGood(fileSystem))
        {
            // Compared without trimming, unlike isRAW, but ignoring case.
            return fileSystem.equalsIgnoreCase("NTFS");
        }
        else
        {
            return false;
        }
    }


    public boolean isACFS(String node)
            throws InvalidPathException, VerificationException
    {
        node = Assert.assertAndConvertNodeToLower(node);
        
        String fileSystem = getFileSystem(node);
        if(VerificationUtil.isStringGood(fileSystem))
        {
            // Requires an exact, case-insensitive match with ACFS.
            return fileSystem.equalsIgnoreCase("ACFS");
        }
        return false;
    }

    public boolean isOCFS(String node)
            throws InvalidPathException, VerificationException
    {
        node = Assert.assertAndConvertNodeToLower(node);
        
        /* Get the file system and check if it is OCFS then return true */
        String fileSystem = getFileSystem(node);
        if (VerificationUtil.isStringGood(fileSystem)) 
        {
            // Any name starting with OCFS in any case matches; for example "ocfs2" becomes "OCFS2"
            // and matches. ORACFS is also accepted as an exact match.
            return ((fileSystem.toUpperCase().startsWith("OCFS"))
                    || ( fileSystem.equalsIgnoreCase("ORACFS")));
         }
         else 
         {
             return false;
         }

    }

    /**
     * {@inheritDoc}
     */
    public String getMountPointForPath(String node) 
        throws InvalidPathException, VerificationException
    {
        node = Assert.assertAndConvertNodeToLower(node);
        String mountPoint = null;
        // Returns the info's getMountPathOrigin value, or null when the node has no stored info.
        if (m_nodePathInfoList.containsKey(node))
        {
            /* Get the Info for that node */
            PathDiskInfo pathInfo = m_nodePathInfoList.get(node);

            /* Get the path */
            mountPoint = pathInfo.getMountPathOrigin();
        }

        return mountPoint;
    }

    /**
     * {@inheritDoc}
     */
    public boolean checkPathForSameMountPoint(String node, 
                                                 DiskInfoResultSet pathResultSet)
        throws  InvalidPathException, 
                VerificationException
    {     
        // The node must have a SUCCESSFUL result in this set; otherwise the call fails before the
        // other set is consulted.
        assertResultNode(node);

        if (pathResultSet == null)
        {
            // A null other set is reported with the same 7517 message that the constructor uses
            // for an empty path.
            throw new InvalidPathException(s_msgBundle.getMessage("7517",
                                                                      false));
        }

        boolean sameLocation = false;
        try
        {
            VerificationResult nodeResult = 
                pathResultSet.getNodeResult(node);
            
            // The same success requirement is applied to the node's result in the other set.
            if(nodeResult.getNodeResultStatus() != NodeResultStatus.SUCCESSFUL)
            {
                List<VerificationError> errors = nodeResult.getErrors();
                
                String errMsg = new String();
                // The first message is taken as is and each later one is preceded by
                // LINE_SEPARATOR; for errors "A" and "B" the text is "A", LINE_SEPARATOR, "B".
                // With no errors the exception message is empty.
                for(VerificationError error : errors)
                {
                    errMsg += errMsg.length() == 0 ? 
                        error.getErrorMessage() : 
                        VerificationConstants.LINE_SEPARATOR + 
                        error.getErrorMessage();
                }
                throw new VerificationException(errMsg);
            }
            
            // True only when both file system names are equal by case-sensitive equals and the
            // other set's PathDiskInfo reports the same mount point as this set's info.
            if (pathResultSet.getFileSystem(node).
                    equals(getFileSystem(node)) && 
                    pathResultSet.getPathInfo(node).
                       checkSameMountPoint(getPathInfo(node)))
            {
                sameLocation = true;
            }	        
        }
        catch(NodeResultsUnavailableException nrue)
        {
            // Converts a missing-results condition into a VerificationException, so callers handle
            // only that type.
            throw new VerificationException(nrue.getMessage());
        }
        return sameLocation;	    
    }


    /**
     * {@inheritDoc}
     */
    public boolean checkPathForSameMountPoint(DiskInfoResultSet pathResultSet)
        throws  InvalidPathException, VerificationException
    {
        // Starts true and becomes false if any node differs. Every node is checked without
        // stopping early, but an exception from any node ends the whole call.
        boolean sameLocation = true;

        for(String node : m_origNodeList)
        {
            if(!checkPathForSameMountPoint(node, 
                                              pathResultSet))
            {
                sameLocation = false;
            }
        }

        return sameLocation;

    }


    /**
     * Assert that the node is valid and its result is successful
     *
     * @param node the node name
     *
     * @throws VerificationException
     */
    private void assertResultNode(String node)
        throws VerificationException
    {
        // The name is lowercased before getNodeResult is called, so the base result set is queried
        // with the lowercase form.
        node = Assert.assertAndConvertNodeToLower(node);

        try
        {
            // Any status other than SUCCESSFUL, failed or not yet set, is turned into an exception
            // carrying the node's joined error messages.
            VerificationResult nodeResult = getNodeResult(node);
            if(nodeResult.getNodeResultStatus() != NodeResultStatus.SUCCESSFUL)
            {
                List<VerificationError> errors = nodeResult.getErrors();
                
                String errMsg = new String();
                for(VerificationError error : errors)
                {
                    errMsg += errMsg.length() == 0 ? 
                        error.getErrorMessage() : 
                        VerificationConstants.LINE_SEPARATOR + 
                        error.getErrorMessage();
                }
                 throw new VerificationException(errMsg);
            }
        }
        catch(NodeResultsUnavailableException nrue)
        {
            throw new VerificationException(nrue.getMessage());
        }
    }

    /**
     * Returns null when the node has no stored info; the mount-point comparison calls this on both
     * sets.
     */
    public PathDiskInfo getPathInfo(String node) 
        throws InvalidPathException, VerificationException
    {

        node = Assert.assertAndConvertNodeToLower(node);

        /* The Info for that node */
        PathDiskInfo pathInfo = null;
        if(m_nodePathInfoList.containsKey(node))
        {
            pathInfo = m_nodePathInfoList.get(node);
        }

        return pathInfo;
    }

    public List<VerificationError> getErrors(String node)
    {
        try
        {
            node = Assert.assertAndConvertNodeToLower(node);
        }
        catch(VerificationException e)
        {
            // An invalid name is only traced, and an empty list is returned instead of an
            // exception.
            Trace.out(e.getMessage());
            return new ArrayList<VerificationError>();
        }
        List<VerificationError> errorList = null;
        if(m_nodePathInfoList.containsKey(node))
        {
            PathDiskInfo nodeInfo = m_nodePathInfoList.get(node);
            // Returns the PathDiskInfo's own error list, not a copy made here.
            errorList = nodeInfo.getErrors();
        }
        else
        {
            errorList = new ArrayList<VerificationError>();           
        }

        return errorList;
    }

    public String getErrorsMessage(String node)
    {
        String errorMsg = "";
        List<VerificationError> errorList = getErrors(node);
        for(VerificationError error : errorList)
        {
            // Messages are joined with FILE_SEPARATOR; errors "A" and "B" give "A",
            // FILE_SEPARATOR, "B". With no errors, or an invalid node, the result is the empty
            // string.
            errorMsg += errorMsg.length() == 0 ? error.getErrorMessage() : 
                VerificationConstants.FILE_SEPARATOR + 
                error.getErrorMessage();
        }

        return errorMsg;
    }

    /*------------------- DISKINFORESULTSET INTERFACE IMPLEMETATION ---------------------------*/
}
