/*
 * Persists a cluster under its name as primary key, and holds process-wide cluster metadata in a
 * static map that every instance shares.
 */
package oracle.rat.tfa.entity;

import com.sleepycat.persist.model.Entity;
import com.sleepycat.persist.model.PrimaryKey;

import java.util.Map;

@Entity
public class Cluster {
	
	@PrimaryKey
	private String clustername;
	
	/**
	 * Static, so it is not stored with the entity and stays null until setClusterMetadata is
	 * called.
	 */
	private static Map<String, Object> clusterMetadata;
	
	public Cluster(String clustername)
	{
		this.clustername=clustername;
	}
	
	public Cluster()
	{
		
	}
	
	public String getClustername()
	{
		return this.clustername;
	}

	public static void setClusterMetadata(Map<String, Object> clusterMetadata) {
		Cluster.clusterMetadata = clusterMetadata;
	}
	
	public static Map<String, Object> getClusterMetadata()
	{
		return clusterMetadata;
	}
}
