/*
 * Persistent entity holding one cookie string per host name, which is its primary key; the
 * no-argument constructor lets the store rebuild instances.
 */
package oracle.rat.tfa.entity;

import com.sleepycat.persist.model.Entity;
import com.sleepycat.persist.model.PrimaryKey;

@Entity
public class TFACookie {
	@PrimaryKey
	private String hostname;
	private String cookie;

	
	
	public TFACookie(){
		
	}
	public TFACookie(String hostname){
		this.hostname = hostname;
		
	}
	
	public void setCookie (String cookie){
		this.cookie = cookie;
	}
	public String getCookie()
	{
		return cookie;
	}
	
}
