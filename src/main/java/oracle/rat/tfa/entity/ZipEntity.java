/*
 * Records each diagnostic collection zip, keyed by its full file path, with its host, time range,
 * flags, a generated UUID and a list of event maps. Static helpers walk every stored ZipEntity
 * with an entity cursor opened without an explicit transaction, to print them, delete them all, or
 * find one by UUID. printCollections joins each zip with the Action records through getZipStatus
 * to show the state of the request that produced it. Each helper closes its cursor once its loop
 * finishes.
 */
package oracle.rat.tfa.entity;

import com.sleepycat.persist.EntityCursor;
import com.sleepycat.persist.model.Entity;
import com.sleepycat.persist.model.PrimaryKey;

import java.io.PrintWriter;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import oracle.rat.tfa.db.DataAccessor.ZipEntityDA;
import oracle.rat.tfa.singletons.DbManager;
import oracle.rat.tfa.util.GenerateUUID;

@Entity (version = 1)
public class ZipEntity {
	// The full path is the key, so storing a second zip at the same path replaces the first.
	@PrimaryKey
	private String fileNameFull;
	private String fileNameShort;
	private String hostname;
	private Date startDate;
	private Date endDate;
	// The five-argument constructor sets this to the construction time; the no-argument
	// constructor leaves it null.
	private Date dateCreated;
	private boolean isRemote=false;//determines whether this zip was obtained from (and is stored) a remote location or not
	// Defaults to false and changes only through setIsCopiedToMaster.
	private boolean isCopiedToMaster = false;
	// Generated once per construction through GenerateUUID and replaceable with changeUuid;
	// getZipForUUID matches on it.
	private String uuid;
	// Raw list whose elements the printers read as Maps, using keys such as "str", "fileName",
	// "host", "requestClient" and "arguments".
	private List events;

	// Stamps dateCreated with the current time and assigns a fresh UUID; events stays null until
	// setEvents is called.
	public ZipEntity(String fileNameFull, String fileNameShort, String host, Date start, Date end) {
		this.fileNameFull = fileNameFull;
		this.fileNameShort = fileNameShort;
		this.hostname=host;
		startDate=start;
		endDate=end;
		dateCreated = new Date();
		uuid = GenerateUUID.getUUID();
	}

	// The entity store needs this to rebuild instances; the fields keep their defaults until the
	// stored values are loaded.
	public ZipEntity() {
	}
	
	public String getFileNameFull(){
		return fileNameFull;
	}
		
	public String getHostname(){
		return this.hostname;
	}
	
	public Date getStartDate(){
		return this.startDate;
	}
	
	public Date getEndDate(){
		return this.endDate;
	}
	
	public Date getDateCreated() {
		return this.dateCreated;
	}
	
	public void setIsRemote(boolean isRemote) {
		this.isRemote = isRemote;
	}
	
	public boolean isIsRemote() {
		return this.isRemote;
	}
	
	public void setIsCopiedToMaster(boolean val) {
		this.isCopiedToMaster = val;
	}
	
	public boolean isIsCopiedToMaster() {
		return this.isCopiedToMaster;
	}
	
	// Writes every zip to standard output, including the UUID line that the PrintWriter overload
	// leaves out.
	public static void printZips(){
		EntityCursor<ZipEntity> cursor = DbManager.getInstance().getAllEntities(ZipEntity.class).entities();
		for (Iterator iterator = cursor.iterator(); iterator.hasNext();) {
			ZipEntity z = (ZipEntity) iterator.next();
			System.out.println("######################################");
			System.out.println("Zip: "+z.fileNameFull);
			System.out.println("Zip: "+z.fileNameShort);
			System.out.println("Host: "+z.hostname);
			
			System.out.println("Start Date: "+z.startDate);
			System.out.println("End Date: "+z.endDate);
			System.out.println("isRemote: "+z.isRemote);
			System.out.println("isCopiedToMaster: "+z.isCopiedToMaster);
			
			System.out.println("UUID: "+z.getUuid());
			List<Map> events = z.getEvents();
			if(events!=null) {
				for(int i=0;i<events.size();i++){
					Map e = events.get(i);
					System.out.println("str : "+e.get("str"));
					System.out.println("searchString : "+e.get("searchString"));
					System.out.println("fileName : "+e.get("fileName"));
					System.out.println("database : "+e.get("database"));
					System.out.println("instance : "+e.get("instance"));
					System.out.println("host : "+e.get("host"));
				}
			}
			
		}
		cursor.close();
	}
	
	// Gives the same listing as printZips() but writes it to printWriter, without the UUID line.
	public static void printZips(PrintWriter printWriter){
		EntityCursor<ZipEntity> cursor = DbManager.getInstance().getAllEntities(ZipEntity.class).entities();
		for (Iterator iterator = cursor.iterator(); iterator.hasNext();) {
			ZipEntity z = (ZipEntity) iterator.next();
			printWriter.println("######################################");
			printWriter.println("Zip: "+z.fileNameFull);
			printWriter.println("Zip: "+z.fileNameShort);
			printWriter.println("Hostname: "+z.hostname);
			
			printWriter.println("Start Date: "+z.startDate);
			printWriter.println("End Date: "+z.endDate);
			
			printWriter.println("isRemote: "+z.isRemote);
			printWriter.println("isCopiedToMaster: "+z.isCopiedToMaster);
			
			List<Map> events = z.getEvents();
			if(events!=null) {
				for(int i=0;i<events.size();i++){
					Map e = events.get(i);
					printWriter.println("str : "+e.get("str"));
					printWriter.println("searchString : "+e.get("searchString"));
					printWriter.println("fileName : "+e.get("fileName"));
					printWriter.println("database : "+e.get("database"));
					printWriter.println("instance : "+e.get("instance"));
					printWriter.println("host : "+e.get("host"));
				}
			}
		}
		cursor.close();
	}
	
	// Prints a report for every stored zip and returns a message saying whether any were found.
	// Example: with no stored zips nothing is printed and the result is "NO COLLECTIONS TO PRINT".
	public static String printCollections(PrintWriter printWriter){
		long cnt=0;
		String msg = "ALL COLLECTIONS PRINTED";
		
		EntityCursor<ZipEntity> cursor = DbManager.getInstance().getAllEntities(ZipEntity.class).entities();
		for (Iterator iterator = cursor.iterator(); iterator.hasNext();) {
			ZipEntity z = (ZipEntity) iterator.next();
			cnt++;
			printWriter.println("\n############################################################################");
			printWriter.println("Zip file location : "+z.fileNameFull);
			printWriter.println("Zip file name : "+z.fileNameShort);
			printWriter.println("Hostname : "+z.hostname);
			
			printWriter.println("Start Date : "+z.startDate);
			printWriter.println("End Date : "+z.endDate);
			
			printWriter.println("isRemote : "+z.isRemote);
			printWriter.println("isCopiedToMaster : "+z.isCopiedToMaster);
			
			List<Map> events = z.getEvents();
			if(events!=null) {
				for(int i=0;i<events.size();i++){
					Map e = events.get(i);
					// An event that has both requestClient and arguments shows only those two
					// values. Any other event is printed as a full block, with absent keys shown
					// as null.
					if(e.containsKey("requestClient") && e.containsKey("arguments")) {
						printWriter.println("Request Client : "+e.get("requestClient"));
						printWriter.println("Arguments : "+e.get("arguments"));
					} else {
						printWriter.println("**************************************");
						printWriter.println("request client : "+e.get("requestClient"));
						printWriter.println("event triggering collection : "+e.get("str"));
						printWriter.println("file containing event : "+e.get("fileName"));
						printWriter.println("timestamp at which event occurred : "+e.get("timestamp"));
						printWriter.println("database : "+e.get("database"));
						printWriter.println("instance : "+e.get("instance"));
						printWriter.println("host : "+e.get("host"));
					}
				}
			}
			// Each zip triggers a full Action scan, so the report's cost grows with the number of
			// zips times the number of actions.
			printWriter.println("status : " + getZipStatus(z.fileNameShort));

			
		}
		cursor.close();
		if(cnt==0)
			msg = "NO COLLECTIONS TO PRINT";
		return msg;
	}
	
	// Returns the status of the last matching Action in cursor order, or "" if none matches.
	// zipName must contain at least one dot, and the second dot-separated part is the search
	// token; for example "a.b.zip" gives "b".
	public static String getZipStatus(String zipName) {
		String status="";
		EntityCursor<Action> cursor;

		cursor = DbManager.getInstance().getAllEntities(Action.class).entities();
		for (Iterator iterator = cursor.iterator(); iterator.hasNext();) {
			Action a = (Action) iterator.next();
			String actionName=a.getActionName();
			// Only the two collection action names count, and the match is a substring test, so
			// any such request whose arguments contain the token matches.
			if((actionName.equals("ziptracesfordates") || actionName.equals("startdiagcollection")) && a.getActionRequestArgs().contains(zipName.split("\\.")[1])) {
				status = a.getActionStatus();
			} 
		}
		cursor.close();
		
		return status;
	}
	
	public void setEvents(List evts){
		events=evts;
	}
	
	public List getEvents(){
		return events;
	}

	public String getFileNameShort() {
		return fileNameShort;
	}

	public String getUuid() {
		return this.uuid;
	}
	
	public void changeUuid(String uuid) {
		this.uuid = uuid;
	}
	
	// Keys are gathered first and deleted only after the cursor is closed, so deletion never goes
	// through the open cursor.
	public static void clearAllZips() {
		EntityCursor<ZipEntity> cursor = DbManager.getInstance().getAllEntities(ZipEntity.class).entities();
		List<String> zips = new Vector();
		for (Iterator iterator = cursor.iterator(); iterator.hasNext();) {
			ZipEntity z = (ZipEntity) iterator.next();
			
			zips.add(z.fileNameFull);
		}
		cursor.close();
		
		Iterator iter = zips.iterator();
		ZipEntityDA ze = new ZipEntityDA();
		while(iter.hasNext()){
			String currZip = (String)iter.next();
			
			ze.pIdx.delete(currZip);
		}
	}
	
	// Scans linearly for the first zip whose UUID equals uuid, and returns null when none does.
	public static ZipEntity getZipForUUID(String uuid) {
		ZipEntity ret = null;

		EntityCursor<ZipEntity> cursor = DbManager.getInstance().getAllEntities(ZipEntity.class).entities();
		for (Iterator iterator = cursor.iterator(); iterator.hasNext();) {
			ZipEntity z = (ZipEntity) iterator.next();
			if(z.getUuid().equals(uuid)) {
				ret = z;
				break;
			}
		}
		cursor.close();		
		
		return ret;
	}
}
