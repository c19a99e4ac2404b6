/*
 * Records which database an instance belongs to as a JE entity keyed by instance name; changing
 * the name through setInstanceName changes the primary key of the next store.
 */
package oracle.rat.tfa.entity;

import com.sleepycat.persist.model.Entity;
import com.sleepycat.persist.model.PrimaryKey;

@Entity
public class Instance {

	@PrimaryKey String  instanceName;
	String              databaseName;
	
	public Instance() {}
	
	public Instance(String instanceName,
					String databaseName)
	{
		this.databaseName = databaseName;
		this.instanceName = instanceName;
	}

	public String getInstanceName()
	{
		return this.instanceName;
	}
	
	public String getDatabaseName()
	{
		return this.databaseName;
	}
	
	public void setInstanceName(String iName)
	{
		this.instanceName = iName;
	}
	
	public void setDatabaseName(String dName)
	{
		this.databaseName = dName;
	}
}
