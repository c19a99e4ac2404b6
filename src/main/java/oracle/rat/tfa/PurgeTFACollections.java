/*
 * Makes one purge pass over the repository directory, and only when auto purge is enabled,
 * recording the start time in lastRun. The first stage deletes oratop- prefixed files in the
 * oratop subdirectory older than oratopPurgePeriodDays. The second stage runs only when disk free
 * space is low or the repository has no room left under its size limit. It then deletes the
 * largest top-level entries older than the minimum age, excluding oratop- and suptools names,
 * until the estimated free space passes a threshold. Each stage catches its own errors, so a
 * failure in the oratop stage does not stop the main purge.
 */
package oracle.rat.tfa;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import oracle.rat.tfa.analysis.Globals.Global;
import oracle.rat.tfa.util.FileHelper;
import oracle.rat.tfa.util.Output;

import org.apache.commons.io.FileSystemUtils;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOCase;
import org.apache.commons.io.comparator.SizeFileComparator;
import org.apache.commons.io.filefilter.AgeFileFilter;
import org.apache.commons.io.filefilter.AndFileFilter;
import org.apache.commons.io.filefilter.NotFileFilter;
import org.apache.commons.io.filefilter.PrefixFileFilter;

public class PurgeTFACollections extends Thread {
	
	/**
	 * Set at the start of each enabled run; a run with auto purge off leaves it unchanged.
	 */
	private Date lastRun = null;
	/**
	 * Age limit for oratop files, in days; defaults to 15.
	 */
	private int oratopPurgePeriodDays = 15; //days
	
	public void setLastRun(Date lastRun) {
		this.lastRun = lastRun;
	}

	public Date getLastRun() {
		return lastRun;
	}
	
	public void setOratopPurgePeriodDays(int oratopPurgePeriodDays) {
		this.oratopPurgePeriodDays = oratopPurgePeriodDays;
	}

	public int getOratopPurgePeriodDays() {
		return oratopPurgePeriodDays;
	}
	
	public void run(){
		
		setName("PurgeTFACollections");
		
		if(!Global.isAutoPurge()){
			Output.printTrace("Unable to start PurgeTFACollections as AutoPurge flag is " + Global.isAutoPurge(), 3);
			return;
		}
		
		Output.printTrace("Thread PurgeTFACollections Started...", 3);
		
		lastRun = new Date();

		try {
			String repositoryDir = RepositoryManager.getInstance().getDirectory();
			
			try {
				File oratopDir = new File(repositoryDir + File.separator + "oratop");
				
				if(oratopDir.exists()){
					
					//Oratop Filter
					PrefixFileFilter filter = new PrefixFileFilter("oratop-", IOCase.SENSITIVE);					

					//Oratop Date Filter
					Calendar purgeLimit = Calendar.getInstance();
					// With the default of 15, the cutoff is the current time minus 15 days;
					// AgeFileFilter then accepts entries last modified at or before that moment.
					purgeLimit.add(Calendar.DAY_OF_YEAR, -oratopPurgePeriodDays);
					Date purgeDate = purgeLimit.getTime();
					
					AgeFileFilter ageFilter = new AgeFileFilter(purgeDate);
					
					// Only direct children of the oratop directory are checked, and File.delete
					// removes only files and empty directories.
					File[] oratopCollections = oratopDir.listFiles((FilenameFilter) new AndFileFilter(filter, ageFilter));
					
					if(oratopCollections.length > 0){
						for(File collection : oratopCollections){
							if(collection.delete()){
								Output.print("Purged Oratop Collection: " + collection.getName());
							}else{
								Output.print("Unable to Purge Oratop Collection :" + collection.getName());
							}
						}
					}
				}
			}catch(Exception e){
				e.printStackTrace();
				Output.printTrace("Exception while purging Oratop files in PurgeTFACollections", 2);
			}
	
			try {
				//Start Normal Purging of Collections
				File file = new File(repositoryDir);

				if (file.exists()) {

					// Converts the free space of the filesystem holding the repository to whole
					// MB; for example 2,500,000 KB becomes 2441 MB.
					long freeSpaceInRepositoryDir = FileSystemUtils.freeSpaceKb(repositoryDir) / 1024;
					Output.printTrace("Disk Space Available in  " + repositoryDir + " : " + freeSpaceInRepositoryDir + " MB", 3);

					RepositoryManager repmanager = RepositoryManager.getInstance();

					int minPossibleSpaceForPurge = Global.getMinPossibleSpaceForPurge();

					//If the Maximum Repo Size is less than minPossibleSpaceForPurge then set it accordingly so that Availabe Disk Space can be managed.
					if(repmanager.getMaxSizeMegabytes() < minPossibleSpaceForPurge){
						// For example, a 500 MB repository limit with a 1024 MB global minimum
						// lowers the stop threshold to 500 MB.
						minPossibleSpaceForPurge = (int)repmanager.getMaxSizeMegabytes();
					}

					Output.printTrace("Minimum Space Required for Purge : " + minPossibleSpaceForPurge + " MB", 3);

					// Room left inside the repository's own size limit, which is separate from
					// disk free space.
					long actualFreeSpaceinRepository = repmanager.getMaxSizeMegabytes() - repmanager.getCurrentSizeMegabytes();

					//Repo could have negative free space, treat it as zero
					if(actualFreeSpaceinRepository < 0){
						actualFreeSpaceinRepository = 0;
					}

					Output.printTrace("Actual Free Space Available in Repostory : " + actualFreeSpaceinRepository + " MB",3);

					// The disk test compares against the global minimum as configured, while the
					// stop threshold below uses the possibly lowered value.
					if(freeSpaceInRepositoryDir <= Global.getMinPossibleSpaceForPurge() || actualFreeSpaceinRepository <= 0){

						//Exclude oratop-* and suptools Collections from being filtered
						PrefixFileFilter oratop_supInclude = new PrefixFileFilter(new String[]{"oratop-","suptools"}, IOCase.SENSITIVE);
						NotFileFilter oratopExclude = new NotFileFilter(oratop_supInclude);						

						//Create Date Filter in order to list only old file 
						Calendar cal = Calendar.getInstance();
						// The minimum file age is counted in hours.
						cal.add(Calendar.HOUR_OF_DAY, -Global.getMinFileAgeToPurge() );
						Date endDate = cal.getTime();
						
						AgeFileFilter ageFilter = new AgeFileFilter(endDate);

						File[] collectionDirList = file.listFiles((FilenameFilter) new AndFileFilter(oratopExclude, ageFilter));

						Output.printTrace("No of collections after applying filters : " + collectionDirList.length, 3);

						if(collectionDirList.length > 0){

							// Largest entries first, counting directory contents, so the fewest
							// deletions reach the threshold.
							Arrays.sort(collectionDirList, SizeFileComparator.SIZE_SUMDIR_REVERSE);

							//Select Definite number of collections for purge depending upon how much space can be freed ?
							List<File> filteredCollectionList = new ArrayList<File>();

							// Starts from the repository's free room so the loop stops once that
							// room plus the selected sizes passes the threshold. For example, with
							// 0 MB free room, a 500 MB threshold and sizes 400, 300 and 200, the
							// totals are 400 and then 700, so two entries are selected.
							long totalPurgedSpace = actualFreeSpaceinRepository;

							for (int i = 0; i < collectionDirList.length; i++) {
								//Calculate Size of Collections
								long collectionDirSize = FileHelper.sizeOfDirectory(collectionDirList[i].getAbsolutePath()) / (1024 * 1024); //Size in MB
								totalPurgedSpace += collectionDirSize;
								filteredCollectionList.add(collectionDirList[i]);

								Output.printTrace("Collection Details : " + collectionDirList[i].getName() + " Size : " + collectionDirSize +" MB",3);

								if(totalPurgedSpace > minPossibleSpaceForPurge){
									break;
								}

							}

							if(filteredCollectionList.size() > 0){
								//The purge has not started yet
								for(File tfaCollection : filteredCollectionList){
									try {
										Output.print("Purging TFA Collection : " + tfaCollection.getAbsolutePath() );
										Output.printTrace("Purging TFA Collection : " + tfaCollection.getAbsolutePath(), 3 );
										FileUtils.deleteDirectory(tfaCollection);
									} catch (IOException e) {
										Output.printTrace("IOException in PurgeTFACollections while removing " + tfaCollection.getAbsolutePath(), 1);
									}
								}
							}
							// Reports the estimate from the sizes measured above, including
							// entries whose deletion failed.
							Output.printTrace("Purged " + (totalPurgedSpace - actualFreeSpaceinRepository) + " MB", 3);
						}
					} 

				}
			}catch(IOException io){
				io.printStackTrace();
				Output.printTrace("IOException while purging TFA collections in Thread PurgeTFACollections", 2);
			}

		} catch (Exception e) {
			// Covers the repository lookup and any non-IO exception from the main stage.
			e.printStackTrace();
			Output.printTrace("IOException in Thread PurgeTFACollections", 2);
		}

	}
}
