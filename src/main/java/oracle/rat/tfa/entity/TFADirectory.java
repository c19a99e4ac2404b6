package oracle.rat.tfa.entity;

import com.sleepycat.je.DatabaseException;
import com.sleepycat.je.LockConflictException;
import com.sleepycat.je.Transaction;
import com.sleepycat.persist.EntityStore;
import com.sleepycat.persist.model.Entity;
import com.sleepycat.persist.model.PrimaryKey;
import com.sleepycat.persist.model.Relationship;
import com.sleepycat.persist.model.SecondaryKey;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.rat.tfa.db.DataAccessor.TFADirectoryDA;
import oracle.rat.tfa.singletons.DbManager;
import oracle.rat.tfa.type.DirectoryMappingType;
import oracle.rat.tfa.util.Output;

/**
 * TFA Directory Object class. This is to enable the server to store directory
 * information
 * 
 * 
 */
@Entity(version = 7)
public class TFADirectory implements Comparable<TFADirectory> {
	/**
	 * The directory path is the identity of the entity: equals, hashCode and compareTo all use
	 * only this field.
	 */
	@PrimaryKey
	private String directoryPath;
	/**
	 * Many-to-many secondary key, so directories can be looked up by any one of their components;
	 * a null list indexes nothing.
	 */
	@SecondaryKey(relate=Relationship.MANY_TO_MANY)
	private List<String> components = null;
	public String database;
	public String instance;
	public String cluster;
	public String srNumber;
	public List<String> hosts;
	public String permission = "public";
	public String owner = "root";
	public String collectionPolicy = "exclusions";
	private boolean collectAll = false;
	public Date lastInventoryTime;
	public Map<String, String> subcomponents = null;
	private List<String> invPatterns = null;

	/**
	 * Constructor.
	 * 
	 * @param directoryPath
	 *            The directory path
	 * @param db
	 *            The database to which it belongs
	 * @param instance
	 *            The instance to which it belongs
	 * @param compList
	 *            The components that own the directory
	 * @param srNumber
	 *            The Service Request number
	 * @param subcomponents
	 *            The subcomponents mapped to the directory
	 */
	public TFADirectory(String directoryPath, String db,
			String instance, List<String> compList, String srNumber,
			Map<String, String> subcomponents) {
		this.directoryPath = directoryPath;
		this.database = db;
		this.instance = instance;
		this.components = compList;
		// The cluster field is filled from the local host name, so a directory built here records
		// the node that created it.
		this.cluster = new Host().getHostname().trim();
		this.srNumber = srNumber;
		// Shared hosts start empty; addSharedHost relies on this list, which stays null after the
		// no-argument constructor.
		this.hosts = new ArrayList<String>();
		this.subcomponents = subcomponents;
	}

	public TFADirectory() {
	}

	public String getDirectoryPath() {
		return this.directoryPath;
	}

	/**
	 * @return the database
	 */
	public String getDatabase() {
		return this.database;
	}

	/**
	 * @return the instance
	 */
	public String getInstance() {
		return this.instance;
	}

	/**
	 * @return the directory mapping
	 */

	public DirectoryMappingType  getDatabaseMapping() {
		return new DirectoryMappingType(this.directoryPath, this.database,
				this.instance, this.srNumber, this.permission);
	}

	/**
	 * @param srNumber
	 *            the srNumber to set
	 */
	public void setSrNumber(String srNumber) {
		this.srNumber = srNumber;
	}

	/**
	 * @return the srNumber
	 */
	public String getSrNumber() {
		return this.srNumber;
	}

	/**
	 * Add the name of the host to the directory object
	 * 
	 * @param host
	 */
	public void addSharedHost(String host) {
		this.hosts.add(host);
	}

	/**
	 * Get the list of hosts with which a directory object is shared
	 * 
	 * @return the shared hosts
	 */
	public List<String> getSharedHosts() {
		return this.hosts;
	}

	/**
	 * @param permission
	 *            the permission to set
	 */
	public void setPermission(String permission) {
		this.permission = permission;
	}

	/**
	 * @return the permission
	 */
	public String getPermission() {
		return this.permission;
	}

	/**
	 * @param owner
	 *            the owner to set
	 */
	public void setOwner(String owner) {
		this.owner = owner;
	}

	/**
	 * @return the owner
	 */
	public String getOwner() {
		return this.owner;
	}

	/**
	 * @param components
	 *            the components that own the directory
	 */
	public void setComponents(List<String> components) {
		this.components = components;
	}

	/**
	 * @return the components that own the directory
	 */
	public List<String> getComponents() {
		return this.components;
	}
	
	/**
	 * Returns a map of subcomponent to value for the given component, matched case-insensitively.
	 * Returns null when there are no subcomponents and an empty map when none match. With key
	 * "crs|alert" and component "CRS", the result holds "alert" mapped to that key's value. Keys
	 * without a "|" are skipped.
	 */
	public Map<String, String> getSubComponentByComponent(String component)
	{
		Map<String, String> subcompMap = null; 
		if(this.getSubComponents() != null && this.getSubComponents().size() > 0)
		{
			subcompMap = new HashMap<String, String>();
			// keys have the form "component|subcomponent"
			for(String subcompComp : this.getSubComponents().keySet())
			{
				if(subcompComp.contains("|"))
				{
					String comp = subcompComp.split("\\|")[0];
					if(component.equalsIgnoreCase(comp))
					{
						String subComponent = subcompComp.split("\\|")[1];
						subcompMap.put(subComponent, this.getSubComponents().get(subcompComp));
					}
				}
			}
		}
		
		return subcompMap;
	}

	/**
	 * Get the Subcomponents mapped to the Directory
	 * 
	 * @return the subcomponents
	 */
	public Map<String, String> getSubComponents() {
		return this.subcomponents;
	}

	/**
	 * @param collectionPolicy
	 *            The collectionPolicy to set
	 */
	public void setCollectionPolicy(String collectionPolicy) {
		this.collectionPolicy = collectionPolicy;
	}

	/**
	 * @return the collectionPolicy
	 */
	public String getCollectionPolicy() {
		return this.collectionPolicy;
	}

	/**
	 * @param collectAll the collectAll to set
	 */
	public void setCollectAll(boolean collectAll) {
		this.collectAll = collectAll;
	}

	/**
	 * @return the collectAll
	 */
	public boolean isCollectAll() {
		return this.collectAll;
	}

	/**
	 * Sets the timeStamp of last Inventory to the current time
	 */
	public void setLastInventoryTime() {
		this.lastInventoryTime = new Date();
	}
	
	/**
	 * @return the lastInventoryTime
	 */
	public Date getLastInventoryTime() {
		return this.lastInventoryTime;
	}

	/**
	 * @param subcomponents the subcomponents to set
	 */
	public void setSubcomponents(Map<String, String> subcomponents) {
		this.subcomponents = subcomponents;
	}

	/**
	 * @return the subcomponents
	 */
	public Map<String, String> getSubcomponents() {
		return this.subcomponents;
	}

	/**
	 * @param invPatterns the invPatterns to set
	 */
	public void setInvPatterns(List<String> invPatterns) {
		this.invPatterns = invPatterns;
	}

	/**
	 * @return the invPatterns
	 */
	public List<String> getInvPatterns() {
		return this.invPatterns;
	}

	/**
	 * Inserts or replaces the record for this path in its own transaction. A failed put or commit
	 * aborts the transaction; database errors are printed and not thrown.
	 */
	public synchronized void store() {
		Transaction txn = null;
		try {
			txn = DbManager.getInstance().getEnvironment().beginTransaction(null, null);
			EntityStore estore = DbManager.getInstance().getEntityStore();
			TFADirectoryDA da = new TFADirectoryDA(estore);
			try {
				da.pIdx.put(this);
				txn.commit();		
			} catch (LockConflictException lce) {
				Output.print("################# "+lce.getMessage()+" : caught Lock conflict");
				try {
					if (txn != null) {
					  txn.abort();
					}
				} catch (DatabaseException dbe) {
					Output.print("txn abort failed: " + dbe.toString());
				}
			}
		} catch (DatabaseException dbe) {
			Output.print("Initial Transaction Try failed: " + dbe.toString());
			dbe.printStackTrace();
			try {
				if (txn != null) txn.abort();
			} catch (DatabaseException ae) {
				Output.print("txn abort failed: " + ae.toString());
			}
		}
	}

	@Override
	public boolean equals(Object tfaEntity) {
		boolean result = false;
		// Exact class match is required, so a subclass instance is never equal to a TFADirectory.
		if (tfaEntity == null || tfaEntity.getClass() != this.getClass()) {
			result = false;
		} else {
			TFADirectory fsEntity = (TFADirectory) tfaEntity;
			if ((this.getDirectoryPath()).equals(fsEntity.getDirectoryPath())) {
				result = true;
			}
		}
		return result;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Consistent with equals, since only the path is hashed; a null path hashes to 31.
		result = prime * result + ((this.getDirectoryPath()) == null ? 0 : ((this.getDirectoryPath()).hashCode()));
		return result;
	}

	@Override
	public int compareTo(TFADirectory dir) {
		String currDir = dir.getDirectoryPath();
		// Orders directories by path string; a null path on either side throws.
		return this.getDirectoryPath().compareTo(currDir);
	}
}
