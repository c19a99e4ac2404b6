/*
 * Plain record tying a directoryPath to database, instance, srNumber and permission values; its
 * fields are public and it has no logic.
 */
package oracle.rat.tfa.type;

public class DirectoryMappingType {
	
	public String directoryPath;
	public String database;
	public String instance;
	public String srNumber;
	public String permission;
	
	public DirectoryMappingType() {
	}
	
	public DirectoryMappingType(String directoryPath, String database, String instance, String srNumber, String permission) {
		this.directoryPath=directoryPath;
		this.database=database;
		this.instance=instance;
		this.srNumber=srNumber;
		this.permission=permission;
	}
	
}
