/*
 * Persists timezone names, each serving as its own primary key; store writes this one through
 * TimezoneDA's primary index, and delete removes a name by key.
 */
package oracle.rat.tfa.entity;

import com.sleepycat.persist.model.Entity;
import com.sleepycat.persist.model.PrimaryKey;

import oracle.rat.tfa.db.DataAccessor.TimezoneDA;

@Entity
public class Timezone {

	@PrimaryKey
	private String timezone;

	public Timezone(String timezone) {
		this.timezone = timezone;
	}

	public Timezone() {
	}
	public String getTimezone(){
		return timezone;
	}
	
	/**
	 * put replaces any existing record with the same name.
	 */
	public void store(){
		TimezoneDA da=new TimezoneDA();
		da.pIdx.put(this);
	}
	
	/**
	 * Returns false only when an exception is thrown. The boolean from pIdx.delete is discarded,
	 * so deleting an absent name still returns true.
	 */
	public static boolean delete(String tz){
		try{
			TimezoneDA da=new TimezoneDA();
			da.pIdx.delete(tz);
			return true;
		}catch(Exception e){
			return false;
		}
	}
}
