/*
 * Declares the operations on a grid home server: reading and changing its port, storage path, disk
 * groups, mail settings and status flags, controlling its cluster resource on nodes, and removing
 * it. Because it extends Relocatable and SoftwareModule, implementations carry those contracts
 * too. Each declared method can throw GridHomeServerException. The lifecycle methods also declare
 * exceptions for the already-running, already-enabled and already-disabled states, which callers
 * must handle separately.
 */
package oracle.cluster.gridhome;

import java.util.List;

import oracle.cluster.asm.DiskGroup;
import oracle.cluster.common.ProgressListener;
import oracle.cluster.common.SoftwareModule;
import oracle.cluster.crs.CRSResource;
import oracle.cluster.crs.Relocatable;
import oracle.cluster.server.Node;
import oracle.cluster.util.AlreadyDisabledException;
import oracle.cluster.util.AlreadyEnabledException;
import oracle.cluster.util.AlreadyRunningException;
import oracle.cluster.util.CryptoAlg;
import oracle.cluster.util.NotExistsException;

public interface GridHomeServer extends Relocatable, SoftwareModule {
	/**
	 * Interface fields are implicitly public, static and final, so this is a shared compile-time
	 * constant available to implementations and callers.
	 */
	public static final String ENCRYPT_KEY_DOMAIN = "ENCRYPT_KEY";

	public int port() throws GridHomeServerException;

	public void setPort(int port) throws GridHomeServerException;

	public void setPort(int port, boolean useSetName) throws GridHomeServerException;

	public String getStoragePath() throws GridHomeServerException;

	public void setStoragePath(String storagePath) throws GridHomeServerException;

	public String getSWCopyMethod() throws GridHomeServerException;

	public void setGNSDependencies(boolean gnsDependencies) throws GridHomeServerException;

	public boolean isClientExists() throws GridHomeServerException;

	public void setClientExists(boolean clientExists) throws GridHomeServerException;

	public boolean imageExists() throws GridHomeServerException;

	public void setImageExists(boolean imageExists) throws GridHomeServerException;

	public String getDatabaseName() throws GridHomeServerException;

	public String getDatabaseSchema() throws GridHomeServerException;

	public void addDiskGroup(DiskGroup diskGroup) throws GridHomeServerException;

	public void removeDiskGroup(DiskGroup diskGroup) throws GridHomeServerException;

	public List<DiskGroup> diskGroups() throws GridHomeServerException;

	/**
	 * Declares NotExistsException besides the server exception, so callers must handle the case
	 * where no resource is found.
	 */
	public CRSResource crsResource() throws NotExistsException, GridHomeServerException;

	public void start(Node node) throws AlreadyRunningException, GridHomeServerException;

	/**
	 * Removal also declares AlreadyRunningException, so callers of either remove overload must
	 * handle that case.
	 */
	public void remove(boolean force) throws AlreadyRunningException, GridHomeServerException;

	public void removeResOnly() throws AlreadyRunningException, GridHomeServerException;

	/**
	 * Same contract as remove(boolean) with a progress listener added.
	 */
	public void remove(boolean force, ProgressListener listener) throws AlreadyRunningException,
			GridHomeServerException;

	public void enable(Node node) throws AlreadyEnabledException, GridHomeServerException;

	public void disable(Node node) throws AlreadyDisabledException, GridHomeServerException;

	public String getCkptBase() throws GridHomeServerException;

	public CryptoAlg getCryptoAlg() throws GridHomeServerException;

	public void setEmailAddress(String address) throws GridHomeServerException;
	
	public String getEmailAddress() throws GridHomeServerException;

	public void setMailServerAddress(String address) throws GridHomeServerException;
	
	public String getMailServerAddress() throws GridHomeServerException;

	public void setMailServerPort(String port) throws GridHomeServerException;
	
	public String getMailServerPort() throws GridHomeServerException;

	public String getEncryptKey() throws GridHomeServerException;

	public boolean isGIPatchinProgress() throws GridHomeServerException;

	public void setGIPatchinProgress(boolean inProgress) throws GridHomeServerException;

	public boolean isTLSEnabled() throws GridHomeServerException;

}
