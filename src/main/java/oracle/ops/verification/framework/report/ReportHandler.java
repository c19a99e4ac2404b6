package oracle.ops.verification.framework.report;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashSet;
import java.util.Set;

import oracle.ops.mgmt.nativesystem.SystemFactory;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.VerificationConstants;
import oracle.ops.verification.framework.config.VDMUtil;
import oracle.ops.verification.framework.util.VerificationUtil;

public class ReportHandler {
    private static MessageBundle s_msgBundle =
            VerificationUtil.getMessageBundle("Prvf"); 

    private static boolean   m_cleanupExistingReposDir = true;
    private static String    m_localNodeName           = null;
    private static long      m_reportIDInstanceCnt     = 0;

    public final static long m_max_runtime_buffer_limit_in_bytes =
            VDMUtil.getDefaultRuntimeMemLimForSerialization();

    private ReportData.ReportTypes m_reportType;
    private String            m_reposDirPath;
    private String            m_reportSubDirectory         = null;

    private long              m_fileID;

    private ReportSerializableObj m_serializableObjectContainer = null;
    private Set<String>           m_seriailizedObjectFiles      = null;

    /**
     * Report Handler Constructor
     *
     * @throws ReportToolException
     *
     */
    public ReportHandler(ReportData.ReportTypes type)
            throws ReportToolException {
        // The node name is static and is looked up only once, then shared by every handler.
        if (!VerificationUtil.isStringGood(m_localNodeName)) {
            m_localNodeName = VerificationUtil.getLocalNode();
        }

        m_fileID = 0;
        m_reportType = type;

        m_reposDirPath =
                VerificationUtil.getCVUSubDirPath()
                        + m_reportType.toString().toLowerCase();
        
        // Cleanup the entire reposDir for the first instance
        cleanUpReposDirIfExist();
        // Create only if it does not already exist.
        createReposDirectory();

        // Create a dir for this new instance of the Report Handler
        m_reportSubDirectory = createNewReposSubDirectory();

        m_serializableObjectContainer = new ReportSerializableObj();
        m_seriailizedObjectFiles = new HashSet<String>();
    }

    /**
     * Report Hnadler destructor.
     * 
     */
    public void destroy() {
        try {
            // Runs the same file and sub-directory removal as the finalizer, and any error is only
            // traced.
            this.finalize();
        } catch (Throwable e) {
            Trace.out("IGNORING: Error during cleaning up of report handler, Error is "
                    + e.getMessage());
        }
    }

    /**
     * Clean-up repository directories.
     * 
     */
    public final void cleanUp() {
        // Re-arming the static flag makes the next cleanup, or the next handler created, remove
        // the entire repository directory again.
        m_cleanupExistingReposDir = true;

        try {
            // Clean up the entire reposDir.
            // After removing the entire directory, the variable
            // is set back to false
            cleanUpReposDirIfExist();
        } catch (ReportToolException e) {
            Trace.out("Caught an exception during clean-up of report repository directory ("
                    + m_reportSubDirectory + ") \nError is: " + e.getMessage());
        }
        this.destroy();
    }

    /**
     * Report Handler finalizer
     * 
     */
    @Override
    protected void finalize() throws Throwable {
        // Only files that were actually flushed are in this set; the in-memory container has no
        // file to delete.
        for (String fileName : m_seriailizedObjectFiles) {
            File file = new File(fileName);
            if (file.exists()) {
                file.delete();
            } else {
                Trace.out("File (" + fileName
                        + ") does not exist, Ignoring");
            }
        }

        // Delete the dir specific to this instance
        try {
            deleteReposDirIfExist(m_reportSubDirectory);
        } catch (ReportToolException e) {
            Trace.out("Failed to delete the report repository with error "
                    + e.getMessage());
        }
    }

    /**
     * Report type
     * 
     * @return
     */
    public ReportData.ReportTypes getReportType() {
        return m_reportType;
    }

    /**
     * Report sub directory path
     * 
     * @return
     */
    public String getReportSubDirectoryPath() {
        return m_reportSubDirectory;
    }

    /**
     * Serialized container size in bytes
     * 
     * @return
     */
    public long getSerializableContainerSize() {
        return m_serializableObjectContainer.getSizeInBytes();
    }

    /**
     * Get new report ID Instance number
     * 
     * @return
     */
    protected long getNewReportIDInstanceNumber() {
        // Not synchronized and static, so handlers built on different threads at once could get
        // the same sub-directory number.
        m_reportIDInstanceCnt++;
        return m_reportIDInstanceCnt;
    }

    /**
     * Get current object file ID
     * 
     * @return
     */
    protected synchronized String getCurrentObjectFileID() {
        // Names the file the in-memory container will be flushed to, for example "text_0" before
        // the first flush.
        return completePath(getReportType().toString().toLowerCase() + "_"
                + m_fileID);
    }


    /**
     * Delete and object from the database using the reference.
     * 
     * @param objRef
     * @throws ReportToolException
     */
    protected synchronized void delete(ReportObjRef objRef)
            throws ReportToolException {
        if (m_seriailizedObjectFiles.contains(objRef.getFilePath())) {
            ReportSerializableObj serObj = load(objRef.getFilePath());
            // The count is the highest index ever assigned, not the number of live entries, so the
            // file is removed only when it held exactly one object from the start.
            if (serObj.getObjectCount() == 1) {
                objRef.delete();
            } else {
                serObj.deleteObject(objRef.getIndex());
                // Save back after deleting the object
                serialize(serObj, objRef);
            }
        } else {
            // References to the unflushed container all share the current file path, which is not
            // yet in the serialized set, so they are resolved here in memory.
            m_serializableObjectContainer.deleteObject(objRef.getIndex());
        }
    }

    /**
     * Save an object in the database, returns a reference to the object
     *
     *
     * @param obj
     * @return
     * @throws ReportToolException
     */
    protected synchronized ReportObjRef save(Object obj)
            throws ReportToolException {
        // Objects at or above the buffer limit get a file of their own
        long objectSize = obj.toString().getBytes().length;
        ReportObjRef objRef = null;
        int objectIndex = 0;

        // An object whose own string size reaches the limit is written straight away to a fresh
        // file holding only that object, so it never enters the shared in-memory container.
        if (objectSize >= m_max_runtime_buffer_limit_in_bytes) {
            if (m_serializableObjectContainer.getObjectCount() > 0) {
                serialize(new ReportObjRef(getCurrentObjectFileID(), 0));
            }
            ReportSerializableObj serObj = new ReportSerializableObj();
            objectIndex = serObj.addObject(obj);
            objRef = new ReportObjRef(getObjectFileID(true), objectIndex);
            serialize(serObj, objRef);
            getNextObjFileID();
        } else {
            objectIndex = m_serializableObjectContainer.addObject(obj);
            // This size is reassigned but not read again before the method returns.
            objectSize = m_serializableObjectContainer.getSizeInBytes();
            objRef = new ReportObjRef(getObjectFileID(false), objectIndex);
            // Once the shared container reaches the limit it is flushed to the current file ID and
            // the ID is advanced, so the next small object goes to a new file while earlier
            // references keep pointing at the flushed file.
            if (m_serializableObjectContainer.getSizeInBytes() >= m_max_runtime_buffer_limit_in_bytes) {
                serialize(objRef);
                getNextObjFileID();
            }
        }

        return objRef;
    }


    /**
     * Load an object from the database using the reference.
     *
     * @param objRef
     * @return
     * @throws ReportToolException
     */
    protected synchronized Object load(ReportObjRef objRef)
            throws ReportToolException {
        ReportSerializableObj serializedObj = null;
        if (m_seriailizedObjectFiles.contains(objRef.getFilePath())) {
            serializedObj = load(objRef.getFilePath());
        } else {
            serializedObj = m_serializableObjectContainer;
        }

        Object obj = serializedObj.getObject(objRef.getIndex());
        // Loading consumes the object: it is removed after being read, so a second load with the
        // same reference returns null.
        delete(objRef);

        return obj;

    }

    /**
     * Load an object from the database. The object is identified by a file
     * name.
     *
     * @param filePath
     * @return
     * @throws ReportToolException
     */
    private synchronized ReportSerializableObj load(String filePath)
        throws ReportToolException {
        ReportSerializableObj serializedObj = null;
        FileInputStream file_for_obj = null;
        ObjectInputStream obj_in = null;
        try {
            file_for_obj = new FileInputStream(filePath);
            obj_in = new ObjectInputStream (file_for_obj);
            serializedObj = (ReportSerializableObj) obj_in.readObject();
        } catch(FileNotFoundException fnfe) {
            throw new ReportToolException(fnfe.getMessage(), fnfe);
        } catch(IOException ioe) {
            throw new ReportToolException(ioe.getMessage(), ioe);
        } catch(ClassNotFoundException cnfe) {
            throw new ReportToolException(cnfe.getMessage(), cnfe);
        } finally {
            // The file stream is closed before the object stream wraps it; close failures are
            // ignored because the object has already been read or an error thrown.
            if (file_for_obj != null) {
                try {
                    file_for_obj.close(); 
                } catch(IOException ioe) {
                }
            }
            if (obj_in != null) {
                try {
                    obj_in.close();
                } catch (IOException e) {
                    
                }
            }
        }

        return serializedObj;
    }

    /**
     * Write out an object to disk. The method will serialize m_serializableObjectContainer
     *  to objRef and then reset the serializableobjectContainer.
     *
     * @param objRef
     * @throws ReportToolException
     */
    private synchronized void serialize(ReportObjRef objRef)
            throws ReportToolException {
        serialize(m_serializableObjectContainer, objRef);
        // A new container is allocated after clearing, so indexes restart at 1 for the next file.
        m_serializableObjectContainer.clear();
        m_serializableObjectContainer = new ReportSerializableObj();
    }

    /**
     * Write out an object to disk. The method will serialize the object
     * container to objRef.
     *
     * @param obj
     * @param objRef
     * @throws ReportToolException
     */
    private synchronized void serialize(ReportSerializableObj obj,
            ReportObjRef objRef) throws ReportToolException {

        FileOutputStream file_for_obj = null;
        ObjectOutputStream obj_out = null;
        try {
            file_for_obj = new FileOutputStream (objRef.getFilePath());
            obj_out = new ObjectOutputStream (file_for_obj);
 
            obj_out.writeObject(obj);
            // The path is recorded only after a successful write, so delete and load treat the
            // reference as in memory if writing fails.
            m_seriailizedObjectFiles.add(objRef.getFilePath());
        } catch(FileNotFoundException fnfe) {
            throw new ReportToolException(fnfe.getMessage(), fnfe);
        } catch(IOException ioe) {
            throw new ReportToolException(ioe.getMessage(), ioe);
        } finally  {
            if (file_for_obj != null) {
                try {
                    file_for_obj.close();
                } catch(IOException e) {
                    
                }
            }
            if (obj_out != null) {
                try {
                    obj_out.close();
                } catch (IOException e) {
                    
                }
            }
        }

    }

    /**
     * Get the object file ID (file Path)
     *
     * @param nextFileID
     * @return
     */
    private synchronized String getObjectFileID(boolean nextFileID) {
        if (nextFileID) {
            return getNextObjFileID();
        }

        return getCurrentObjectFileID();
    }

    /**
     * Get the next object file ID
     *
     * @return
     */
    private synchronized String getNextObjFileID() {
        String fileName;

        // Increments before building the name, so dedicated and rotated files start at "_1" and
        // never collide with "_0".
        m_fileID++;
        fileName = getReportType().toString().toLowerCase() + "_" + m_fileID;

        return completePath(fileName);
    }

    /**
     * Create the directory for report repository
     *
     * @throws ReportToolException
     */
    private synchronized void createReposDirectory() throws ReportToolException {
        createReportDirectory(m_reposDirPath);
    }

    /**
     * Create a sub-directory within the directory
     *
     * @return
     * @throws ReportToolException
     */
    private synchronized String createNewReposSubDirectory()
            throws ReportToolException {
        // Example: a TEXT handler created second gets "<cvu dir>text/text2"; the ID is never
        // reset, so the numbers keep growing.
        String subDirPath =
                m_reposDirPath + VerificationConstants.FILE_SEPARATOR
                        + m_reportType.toString().toLowerCase()
                        + getNewReportIDInstanceNumber();

        createReportDirectory(subDirPath);
        return subDirPath;
    }

    /**
     * Clean-up report repository directory if it exists
     *
     * @throws ReportToolException
     */
    private synchronized void cleanUpReposDirIfExist()
            throws ReportToolException {
        // The flag is static, so only the first handler created in the process wipes the whole
        // repository directory; later handlers keep the sibling sub-directories of other live
        // handlers.
        if (m_cleanupExistingReposDir)
            deleteReposDirIfExist(m_reposDirPath);

        m_cleanupExistingReposDir = false;
    }


    /**
     * Delete report repository directory if it exists
     *
     * @param dirPath
     * @throws ReportToolException
     */
    private synchronized void deleteReposDirIfExist(String dirPath)
            throws ReportToolException {
        Trace.out("Cleaning the directory " + dirPath
                + " if it exists on local node " + m_localNodeName);
        new SystemFactory().CreateSystem().removeDirRecurse(m_localNodeName,
                dirPath);
    }

    /**
     * Create report repository directory
     *
     * @param dirPath
     * @throws ReportToolException
     */
    private synchronized void createReportDirectory(String dirPath)
            throws ReportToolException {
        File directory = new File(dirPath);
        // An existing directory is reused as is; an error is raised only when it is missing and
        // cannot be created.
        if (!directory.exists()) {
            if (!directory.mkdirs()) {
                throw new ReportToolException(
                        s_msgBundle
                                .getMessage("7705", true, new String[] {dirPath}));
            }
        }
    }

    /**
     * Complete path for the file within the report sub-directory
     *
     * @param fileName
     * @return
     */
    private String completePath(String fileName) {
        return this.getReportSubDirectoryPath()
                + VerificationConstants.FILE_SEPARATOR + fileName;
    }
}
