package oracle.ops.verification.framework.config;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.VerificationConstants;
import oracle.ops.verification.framework.util.FileInfo;
import oracle.ops.verification.framework.util.VerificationUtil;
import oracle.sysman.ois.oisc.oiscx.OiscxFilesListBuilder;

public class ComponentSoftwareDistribution implements VerificationConstants {

    /**
     * Component name, for exemple: CRS.QOSM
     */
    private String   m_name;
    /**
     * Mapping file name, for exemple: qosm.xml
     */
    private String   m_mapFileName;
    /**
     * The directory where the filemap is located, for exemple: QOSM/
     */
    private String   m_mapFileDirectory;
    /**
     * List of files that must be verified
     */
    private List<FileInfo> m_files;
    /**
     * List of ACL (Access Control List) files used to set permissions in files
     */
    private List<FileInfo> m_acls;

    /**
     * Constructor. A component is identified by its name. A component can contain 
     * a list of files to be verified as well as a list of ACL files to set
     * permissions in other files considered for verification.
     * 
     * @param name component name
     */
    protected ComponentSoftwareDistribution(String name) {
	this.m_name = name;
	this.m_files = new ArrayList<FileInfo>();
	this.m_acls = new ArrayList<FileInfo>();
	// Starts empty so that a single-level name such as "CRS" yields an empty directory.
	this.m_mapFileDirectory = "";

	/*
	 * Build a default filemap directory from the component name, skipping
	 * its first level.
	 */

	String ancestors[] = this.m_name.split("\\.");
	for (int index = 1; index < ancestors.length; index++) {
	    this.m_mapFileDirectory += ancestors[index] + VerificationUtil.FSEP;
	}
    }

    /**
     * Returns the name of the component.
     */
    public String getName() {
	return this.m_name;
    }

    /**
     * Returns the filemap name.
     */
    public String getMapFileName() {
	return this.m_mapFileName;
    }

    /**
     * Sets the filemap name.
     * 
     * @param mapFileName filemap name
     */
    public void setMapFileName(String mapFileName) {
	this.m_mapFileName = mapFileName;
    }

    /**
     * Returns the filemap directory.
     */
    public String getMapFileDirectory() {
	return this.m_mapFileDirectory;
    }

    /**
     * Add a file to the list of files that must be verified.
     * 
     * @param file file to verify
     */
    public void addFile(FileInfo file) {
	this.m_files.add(file);
    }

    /**
     * Add a file to the list of ACL files that must be used for set
     * permissions.
     * 
     * @param acl ACL file
     */
    public void addAcl(FileInfo acl) {
	this.m_acls.add(acl);
    }

    /**
     * Returns the list of files that must be verified.
     */
    public List<FileInfo> getFiles() {
	// Returns the live list, so callers can change the component's contents.
	return this.m_files;
    }

    /**
     * Returns the list of ACL files that must be used for set permissions.
     */
    public List<FileInfo> getAclFiles() {
	return this.m_acls;
    }

    /**
     * Returns the first entry of files whose base file name equals the base
     * file name of fileToSearch, or null if there is none.
     */
    private OiscxFilesListBuilder.OiscxInclude findFile(FileInfo fileToSearch, ArrayList files) {

	String tmpFileToSearchName = null;
	String tmpFileName = null;
	String tokenFileList[] = null;
	String tokenFileToSearch[] = null;
	OiscxFilesListBuilder.OiscxInclude oFile = null;

	for (Object obj : files) {
	    oFile = (OiscxFilesListBuilder.OiscxInclude) obj;
	    tmpFileName = oFile.getSourceFileName();
	    // Separators are normalised to slashes so that Windows-style and Unix-style paths split
	    // the same way.
	    tmpFileName = tmpFileName.replace("\\", "/");
	    tokenFileList = tmpFileName.split("/");

	    tmpFileToSearchName = fileToSearch.getFileName();
	    tmpFileToSearchName = tmpFileToSearchName.replace("\\", "/");
	    tokenFileToSearch = tmpFileToSearchName.split("/");


	    // Only base names are compared, so two files with the same name in different directories
	    // match the first one listed.
	    if (tokenFileList[tokenFileList.length - 1].equals(
		    tokenFileToSearch[tokenFileToSearch.length - 1]))
		return oFile;

	}
	return null;
    }

    /**
     * Rewrites permissions in place on the matching entries of files. Each non-comment ACL line is
     * "<perms> <path>", separated by whitespace.
     */
    public void processACLFiles(ArrayList files) {
	/*
	 * Extract the file name from files collections. Files are in ACL list.
	 * Read the acl file, find the right file and change their permission.
	 */

	String permissions = null;
	String pathFile = null;
	FileInfo filePerm = null;
	OiscxFilesListBuilder.OiscxInclude fileToSetPerm = null;
	String line = null;

	for (FileInfo aclFile : this.m_acls) {

	    // An unreadable ACL file is traced and skipped, and the remaining ACL files are still
	    // processed.
	    try (BufferedReader filesReader = new BufferedReader(new FileReader(
			aclFile.getFileName()))) {

		while ((line = filesReader.readLine()) != null) {

		    line = line.trim();

		    if (line.length() == 0)
			continue;

		    if (!line.startsWith("#")) {
			String permissionsFile[] = line.split("\\s+");
			permissions = permissionsFile[0];
			// A non-comment line with a single token throws ArrayIndexOutOfBoundsException, which
			// is not caught by the IOException handler.
			pathFile = permissionsFile[1];
			filePerm = new FileInfo();
			filePerm.setFileName(pathFile);
			fileToSetPerm = findFile(filePerm, files);

			// Paths with no matching file are ignored silently.
			if (fileToSetPerm != null) {
			    Trace.out("TST File["
				    + fileToSetPerm.getSourceFileName()
				    + "] perm["
				    + fileToSetPerm.getPerms()
				    + "] newperm[" + permissions + "]");
			    fileToSetPerm.setPerms(permissions);
			}

		    }
		}

	    } catch (IOException ioe) {
		Trace.out("The file " + aclFile.getFileName()
			+ " cannot be processed. " + ioe.getMessage());
	    }

	}

    }

    /**
     * Returns a string with the component name and the names of its files.
     *
     */
    @Override
    public String toString() {
	StringBuffer string =
		new StringBuffer();

	string.append("component name[" + this.m_name + "]\n");
	for (FileInfo file : this.m_files) {
	    string.append("  file name[" + file.getFileName() + "]\n");
	}

	return string.toString();
    }

}
