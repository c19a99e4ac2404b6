package oracle.rat.tfa;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipOutputStream;

import oracle.rat.tfa.analysis.Globals.Global;
import oracle.rat.tfa.db.DataAccessor.FileEntityDA;
import oracle.rat.tfa.db.DataAccessor.InventoryRunDA;
import oracle.rat.tfa.db.DataAccessor.ZipEntityDA;
import oracle.rat.tfa.entity.Action;
import oracle.rat.tfa.entity.Collection;
import oracle.rat.tfa.entity.ComponentEntity;
import oracle.rat.tfa.entity.FileEntity;
import oracle.rat.tfa.entity.Host;
import oracle.rat.tfa.entity.InventoryRun;
import oracle.rat.tfa.entity.ZipEntity;
import oracle.rat.tfa.singletons.CollectAllDirectories;
import oracle.rat.tfa.type.CollectAllDirectoryByFile;
import oracle.rat.tfa.util.DiagcollectLog;
import oracle.rat.tfa.util.FileHelper;
import oracle.rat.tfa.util.FileList;
import oracle.rat.tfa.util.GenerateUUID;
import oracle.rat.tfa.util.LogFile;
import oracle.rat.tfa.util.Output;
import oracle.rat.tfa.util.Properties;
import oracle.rat.tfa.util.StringUtil;
import oracle.rat.tfa.util.TimeZoneUtil;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.io.filefilter.IOFileFilter;
import org.apache.commons.io.filefilter.TrueFileFilter;
import org.w3c.dom.Document;

public class DiagCollection implements Runnable
{
	private Action callingAction = null;
	private boolean extraFilesCollected = false;
	private boolean isManualCollection = true;
	private String collectionId;
	private Collection collEntity;
	private String tracefac = "COLLECT";
	private List<String> pattern = null;
	private String targetName = null;
	private String zipFileShortName;
	private ZipOutputStream out = null;
	private String additionalZipShortName = null;
	private String target = null;
	private String replacedHostName = null;
	private String tagForZip = null;

	long totalSizeOfFilesBeforeZip = 0;
	long zipFileSize = 0;

	/**
	 * DiagLogs class global attribute instance
	 */
	DiagcollectLog diaglogs = null;
	
	/**
	 * Summary of the local collection: zip file size and total time taken
	 */
	String localSummary = "";
	
	/**
	 * Zips the files of the given components that fall in the given time range
	 * @param startDate
	 * @param endDate
	 * @param zipUuid if not null, the UUID stored with the zip entity
	 * @param componentMap a Hash of the components and their file extensions
	 * @param tagForZip a string to include in the name of the zip file
	 * @param trimAllowed if true excessive files can be trimmed to the Range
	 * @throws Exception 
	 */
	private String zipFilesForDate(Date startDate, Date endDate,String zipUuid, Map<String,List<String>> componentMap,Map<String,List<String>> includeMap, 
			String tagForZip, boolean trimAllowed,String exclPatterns, Date trimStartDate, Date trimEndDate,
			boolean updateEndDateAfterInvRun, boolean collectExtra, boolean collectAllDirs, List<String> collectAllDirList,
			boolean remoteMonitor, String masterNodeName, boolean isFullScan, List<ComponentEntity> compEntities, Document xmlDoc, String collectorOptions)
					throws Exception
	{
		long startTime = System.currentTimeMillis()/1000;
		String repository = RepositoryManager.getInstance().getDirectory();
		Host h = new Host();
		String hName = h.getHostname().trim();	
		String originalHost = hName;
		
		Output.printTrace("Returned Hostname : "+originalHost, tracefac, 3);

		if (hName.contains("."))
		{
			// Only the part before the first dot is kept, so "node1.a.b" becomes "node1"; this
			// short name feeds the replacement lookup and the zip naming.
			originalHost = (hName.split("\\."))[0];

			Output.printTrace("Adjusted  Hostname : "+originalHost, tracefac, 3);	
		}

		String replacedHostName = StringUtil.getReplacementFor(originalHost);
		target = getTargetName(replacedHostName, zipFileShortName, tagForZip);
		targetName = target;
		this.replacedHostName = replacedHostName;
		this.tagForZip = tagForZip;
		// Base name used for extra zip parts, e.g. "coll.zip" becomes "coll".
		additionalZipShortName = zipFileShortName.replace(".zip", "");
		
		Output.printTrace("Target zip : "+target, tracefac, 3);
				

		// The temp directory is unique per replaced host name and collection id, and any leftover
		// from an earlier run with the same id is removed first, so stale files never reach the
		// new zip.
		String tempPath = repository+File.separator+"temp_"+replacedHostName+collectionId;
		File tempDirectory = new File(tempPath);
		if ( tempDirectory.exists())
		{
			deleteTempFiles(tempDirectory);
		}
		
		if (!isManualCollection)
		{
			diaglogs.writeLog("Collection Name : "+target,true);
		}

		File tempDir = new File(tempPath+File.separator+"collections");
		File trimDir = new File(tempPath+File.separator+"trimmedFiles");
		// The temp path is stored on the collection entity before anything is created, so it is
		// recorded even if a later step fails.
		collEntity.setTempFile(tempPath);
		collEntity.store();

		try
		{
			tempDirectory.mkdir();
			tempDir.mkdir();
			String tempDirName = tempDir.getAbsolutePath();
			trimDir.mkdir();
			Output.printTrace("Setting 700 perms for : "+tempPath, tracefac, 3);
			// Restrict the temp tree to the owner, because copies of collected and trimmed files
			// are staged there.
			FileHelper.changePermission("700",tempPath);

			// Create Zip Entity Object and store to database.....
			ZipEntity zipEntity = new ZipEntity(target, replacedHostName+"."+zipFileShortName, hName, startDate, endDate);
			zipEntity.setEvents(this.callingAction.getMetadata());
			if (zipUuid != null)
			{
				zipEntity.changeUuid(zipUuid);
			}
			ZipEntityDA zipDa = new ZipEntityDA();
			zipDa.pIdx.put(zipEntity);
			
			try 
			{
				// A failure writing the metadata file is only reported; the collection carries on
				// without it.
				writeZipInfo(target, zipEntity, zipFileShortName, componentMap, includeMap);
			} catch (IOException e) 
			{
				Output.print("IOException encountered while creating zip metadata file : "+e.getMessage());
			}

			// The zip stream is opened only after the metadata file, so every later step appends
			// entries to this one stream.
			out = new ZipOutputStream(new FileOutputStream(target));

			// An end date in the future is clamped to now, so the time range never reaches past
			// the current moment.
			if (endDate.after(Calendar.getInstance().getTime()))
			{
				endDate = Calendar.getInstance().getTime();				
			}
			
			if (collectExtra)
			{
				CollectFilesThread cfo = new CollectFilesThread(replacedHostName,
						tempPath,startDate,endDate,exclPatterns,includeMap,
						trimStartDate, trimEndDate,collectorOptions);
				// Extra diagnostics are gathered in parallel; the result is picked up near the end
				// through the extraFilesCollected flag.
				Thread hilo = new Thread(Thread.currentThread().getThreadGroup(), cfo, "CollectFiles_"+(collectionId));
				hilo.start();
			}

			/*
			 * Check here to see if there is a running inventory. If runing, then wait for inventory to complete
			 */
			InventoryRunDA invRunDA =new InventoryRunDA();
			// Inventory state is keyed by the full host name, not the shortened one.
			InventoryRun invEntity = (InventoryRun) invRunDA.pIdx.get(hName);
			if (invEntity!=null && invEntity.isRunning())
			{
				diaglogs.writeLog("Scanning of files for Collection in progress...",true);
				// Re-read every 5 seconds until the status is no longer RUNNING; an interrupt is
				// rethrown so the outer handler removes the partial zip.
				while(invEntity.getStatus().equalsIgnoreCase("RUNNING"))
				{
					Output.printTrace("Inside Diagcollection, waiting for inventory to complete", tracefac, 3);
					try
					{
						Thread.sleep(5000);
						invEntity = (InventoryRun) invRunDA.pIdx.get(hName);
					}
					catch (InterruptedException e) {
						Output.printTrace("DiagCollection : InterruptedException in sleep thread while waiting to check invrun status", tracefac, 3);
						throw e;
					}
				}
				Output.printTrace("Out of while loop, run inventory completed...", tracefac, 3);
			}
			
			if (remoteMonitor)
			{
				String msg = hName+":remotediagmonitor:"+collectionId+":"+"Finished Inventory";
				// Progress messages to the master use the form
				// host:remotediagmonitor:collectionId:text.
				sendRequestToMaster(msg, masterNodeName);
			}
			
			// Moving the end date to now after waiting lets files written during the inventory
			// wait fall inside the range.
			if (updateEndDateAfterInvRun )
			{
				endDate = Calendar.getInstance().getTime();
				LogFile.writeLog("Updating endDate after inventory : "+endDate); 
			}
			
			String sessionTZ = Properties.timezone;
			Output.printTrace("Session TZ : "+sessionTZ,tracefac,3);
			if (sessionTZ != null)
			{
				DateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss z");
				sdf.setTimeZone(TimeZone.getTimeZone(sessionTZ));
				
				
				String printStartDate = sdf.format(startDate);
				String printEndDate = sdf.format(endDate);
				Output.printTrace("startDate: "+printStartDate+" endDate: "+printEndDate, tracefac, 3);
				diaglogs.writeLog("Getting list of files satisfying time range ["+printStartDate+", "+printEndDate+"]",true);
			}
			else
			{
				diaglogs.writeLog("Getting list of files satisfying time range ["+startDate+", "+endDate+"]",true);
			}
			
			/*
			 * check if bucket directory has files to be included
			 */
			
			File diagnosticsToCollectDir = new File(Properties.tfaHome+File.separator+"diagnostics_to_collect");
			// For GI and DB installs with an Oracle base, the bucket directory lives under that
			// base and the full host name, not under the TFA home.
			if ((Properties.installType.equals("GI")||Properties.installType.equals("DB"))&& Properties.getOracleBase()!=null)
			{
				diagnosticsToCollectDir = new File(Properties.getOracleBase()+ File.separator+"tfa"+ File.separator+ hName + File.separator+"diagnostics_to_collect");
			}
			if (diagnosticsToCollectDir.exists()&& diagnosticsToCollectDir.list().length>0)
			{
				Output.printTrace("Adding all files from bucket directory : "+ diagnosticsToCollectDir.getAbsolutePath() +" to zip...", tracefac, 3);
				
				BufferedWriter dirWriter = new BufferedWriter(new FileWriter(target+".txt", true));		
				dirWriter.write("\n"+"Bucket Directory: "+replacedHostName+File.separator+ diagnosticsToCollectDir.getAbsolutePath()+"\n");
				dirWriter.write("\n");
				dirWriter.close();
				addAllFilesInDirectoryToZip(diagnosticsToCollectDir, exclPatterns,tempDirectory,replacedHostName, tempDirName);
				// Bucket files are removed once zipped, so they are collected only once.
				deleteAllFilesFromBucketDirectory(diagnosticsToCollectDir);
			}
			else
			{
				Output.printTrace("No Files in Bucket directory", tracefac, 3);
			}
			
			
			if (collectAllDirs)
			{
				List<String> dirsToCollectAllFiles = collectAllDirList;
				
				Output.printTrace("collectalldirs : "+dirsToCollectAllFiles, tracefac, 3);
				if (dirsToCollectAllFiles==null)
				{
					// A null list means no explicit directories were given; they are derived from
					// the component map instead.
					dirsToCollectAllFiles = TFADirectoryManager.getDirectoriesWithCollectAll(componentMap);
				}
				
				Output.printTrace("dirsToCollectAllFiles : "+dirsToCollectAllFiles, tracefac, 3);
				
				for (String name: dirsToCollectAllFiles)
				{
					
					File dirToZip = new File(name);
					if (dirToZip.exists())
					{
						Output.printTrace("Adding all files from "+name+" to zip...", tracefac, 3);
						
						BufferedWriter dirWriter = new BufferedWriter(new FileWriter(target+".txt", true));		
						dirWriter.write("\n"+replacedHostName+File.separator+ (new File(name)).getAbsolutePath()+"\n");
						dirWriter.write("\n");
						dirWriter.close();
					
						addAllFilesInDirectoryToZip(dirToZip, exclPatterns,tempDirectory,replacedHostName, tempDirName);
					}
				}
				
			}
			
			
			
			diaglogs.writeLog("Starting Thread to identify stored files to collect",false);
			// The queue is bounded at 20000, so the identifying thread blocks when this loop falls
			// behind instead of buffering without limit.
			LinkedBlockingQueue<FileEntity> seriesFilesQueue = new LinkedBlockingQueue<FileEntity>(20000);
			
			Runnable identifyFiles = new IdentifyFilesToCollect(
					seriesFilesQueue, startDate, endDate,componentMap, 
					collectAllDirs,exclPatterns,isManualCollection,tempDirectory, isFullScan, compEntities, xmlDoc); 
			
			Thread thread=new Thread(Thread.currentThread().getThreadGroup(), identifyFiles, "Identifyfiles_"+(collectionId));
			thread.start();
			
			FileEntity fe = null;
			// A random name under the temp path keeps the inventory XML apart from staged files.
			String inventoryXmlPath = tempPath + File.separator + GenerateUUID.getUUID();
			File inventoryFile = new File(inventoryXmlPath);

			FileInputStream fistream2 = null;
			String trimmedFile = null;
			long totalTrimmedSize = 0;
			int cntr = 0;
			long addedToZip = 0;
			int trimmedFileCount = 0;
			Set<String> directoriesInZip = new HashSet<String>();
			String prunedFileName = null;
			String acfsPruned = null;

			String zipEntryPath = null;	
			Set<String> dirsForReinventory = new HashSet<String>();

			FileWriter xmlInvFstream = new FileWriter(inventoryXmlPath);
			BufferedWriter xmlInvWriter = new BufferedWriter(xmlInvFstream);
			xmlInvWriter.write("<files>\n");

			// Add time zone info to the XML
			String crsTZ = TimeZoneUtil.getCRSTimeZone();
			if (crsTZ!= null)
			{
				xmlInvWriter.write("<CRS_TZ>"+crsTZ+"</CRS_TZ>"+"\n");
			}
			
			if (sessionTZ!=null)
			{
				xmlInvWriter.write("<session_TZ>"+sessionTZ+"</session_TZ>"+"\n");
			}
			xmlInvWriter.write("<system_TZ>"+TimeZone.getDefault().getDisplayName()+"</system_TZ>"+"\n");
			
			String nodeName = (new Host()).getHostname().trim();
			if (thread.isAlive())
			{
				Output.printTrace("iidentifyFiles is Alive : ", tracefac, 3);
				Output.printTrace("Size of Queue : "+seriesFilesQueue.size(), tracefac, 3);
			}

			// Keep draining while the producer runs or entries remain; the 1 second poll timeout
			// lets the loop notice when the producer has finished.
			while(thread.isAlive() || !seriesFilesQueue.isEmpty()) 
			{
				try {
		
					fe = seriesFilesQueue.poll(1L, TimeUnit.SECONDS);
					// A timed-out poll returns null, and zero-size entities are skipped, so
					// neither is counted or zipped.
					if (fe!=null && !(fe!=null && fe.getFileSize()==0) )
					{
						boolean filePartOfMainAction = false;
						if (pattern!=null && pattern.size()>0)
						{
							filePartOfMainAction = isFileMatchingPattern(fe);
						}

						// With a non-empty pattern list, only files matching it are processed;
						// without patterns every file passes.
						if (!(pattern!=null && pattern.size()>0 && !filePartOfMainAction))
						{
							// The repository is checked before each file, so a full repository
							// stops the collection and removes the partial zip.
							if (RepositoryManager.getInstance().isRepositoryOpen() == false)
							{
								Output.print("Cannot complete diagcollection due to insufficient space in repository");
								deleteIncompleteZip(tempDirectory, target);
								return "Failed Repository is full and closed in node "+nodeName;
							}

							/*
							 * There may be files with header smaller than filesize
							 * indicating that more data may be coming in at the time
							 * inventory was there. Add the directories for reInventory
							 */
							if( fe.getComponent().equalsIgnoreCase("CRS") && (new File(fe.getFileName())).length() < fe.getFileSize())
							{
								// A CRS file now shorter than its recorded size is not zipped
								// here; its directory is inventoried again after this loop.
								dirsForReinventory.add(fe.getBaseDirectory());
							} 
							else
							{
								zipEntryPath = null; 
								xmlInvWriter.write(fe.dumpXML());
								cntr++;
								addedToZip += fe.getFileSize();
								long fstart = System.currentTimeMillis()/1000;
								Output.printTrace("Zipping File: "+ fe.getFileName(),tracefac,4);

								// Progress is logged once every 100 files.
								if ( cntr % 100 == 0)							
									diaglogs.writeLog(nodeName+ ": Zipped "+cntr+" Files so Far",false);

								boolean isAcfsDir = isAcfsConsolidationFile(fe);
								boolean isXFile = false;
								/*
								 * Determine if the file is "excessive" and needs to be trimmed.
								 */
								if (!isAcfsDir) 
								{
									isXFile = fe.isExcessive(startDate, endDate);
								}
								fistream2 = null;
								String maskedPath = null;

								String origFileName = fe.getFileName();
								
								int trimmed = 0;
								String zipFile = fe.getFileName();

								if (fe.fileExists())
								{
								 	// A file is trimmed only if it is excessive for the range,
								 	// trimming is on globally and this call allows it; ACFS
								 	// consolidation files are never marked excessive.
								 	if (isXFile && Global.isTrimmingOn() && trimAllowed)
									{
										Output.printTrace("**File Is Excessive *** "+fe.getFileName()+" "+fe.getFileSize(), tracefac, 3);
										trimmedFileCount++;
										FileEntity partialFe= fe.createTrimmedFile(startDate, endDate,trimDir, isManualCollection);
										if (partialFe != null)
										{
											trimmedFile = (partialFe).getFileName();
											File tmpTrim = new File(trimmedFile);
											if (tmpTrim.exists())
											{
                                                // The trimmed copy replaces the original as the
                                                // source only if it really exists; otherwise the
                                                // whole file is zipped.
                                                zipFile = trimmedFile;
												trimmed = 1;
											}
										}
									}


									if (trimmed != 0)
									{
										diaglogs.writeLog("Trimming file : "+origFileName+" with original file size : "+numberFormat(fe.getFileSize(), 0), false);
									}

									// Called before every entry so the archive can be split before
									// it grows further.
									splitZip();

                                    if (Global.maskingOn) {
										// With masking on, a masked copy in the temp directory is
										// zipped instead of the source.
										maskedPath = maskStringsInFile(zipFile, tempDirName);
										fistream2 = new FileInputStream(maskedPath);
                                    } else
									{
										fistream2 = new FileInputStream(zipFile);							
									}	
									directoriesInZip.add(getFileName(fe.getBaseDirectory(), replacedHostName));
							 		
									zipEntryPath = getFileName(fe.getFileName(), replacedHostName);
									if (fistream2 != null)
									{
										// Content is copied only when the entry was started; the
										// entry path keeps the source path under the replaced host
										// name.
										if (writeNextEntry(fe, out, zipEntryPath))
										{
											IOUtils.copy(fistream2, out);
										}
									}
							 		
									if (isAcfsDir)
									{	 		
								 		int index1 = zipEntryPath.lastIndexOf(File.separator);		 		
										if (acfsPruned == null)
										{
											acfsPruned = tempDirName+File.separator+"acfs_consolidated.trc";
											Output.printTrace("acfs_consolidated: "+acfsPruned, tracefac, 3);
										}
										if (prunedFileName == null) 
										{
											// The consolidated ACFS entry takes the directory of
											// the first ACFS file seen, e.g. "h/x/acfs.log" gives
											// "h/x/acfs_consolidated.trc".
											prunedFileName = zipEntryPath.substring(0, index1) + File.separator + "acfs_consolidated.trc";
		             		            	Output.printTrace("acfs_prunedFileName: "+prunedFileName, tracefac, 3);
										}
										if (acfsPruned != null)
										{
											// The masked copy is appended when one exists, so the
											// consolidated log carries no unmasked text.
											if (maskedPath != null) 
												appendAcfsLog(acfsPruned, maskedPath);
											else
												appendAcfsLog(acfsPruned, fe.getFileName());
										}
									}

							 		/*
							 		 * Account for the space saved by trimming
							 		 */
									if (trimmedFile != null)
									{
										File fstlrTmpFile = new File(trimmedFile);
										// Savings are original length minus trimmed length, e.g.
										// 10,000,000 - 2,000,000 = 8,000,000 bytes; the trimmed
										// copy is then deleted and the field reset for the next
										// file.
										totalTrimmedSize += (new File(fe.getFileName())).length() - fstlrTmpFile.length();
										// The trimmed copy is no longer needed, so remove it.
										fstlrTmpFile.delete();
										trimmedFile = null;
									}
									out.closeEntry();
										
									try
									{
										if (fistream2 != null)
											fistream2.close();
									}
									catch (IOException ie){}
                                }
							
								long fend = System.currentTimeMillis()/1000;	// Measure the time to collect the file
								Output.printTrace("Time taken to zip in seconds : "+(fend-fstart), tracefac, 4);	

								if (Global.collectTrm)
								{
									if ( (FilenameUtils.getExtension(fe.getFileName())).equalsIgnoreCase("trc"))
									{
										// A .trc file's companion .trm file with the same base
										// name is added when it exists.
										String candidateTrmFile = fe.getFileName().replace(".trc", ".trm");
										if ((new File(candidateTrmFile)).exists())
										{
											writeToZip(candidateTrmFile, tempDirName);
										}
									}
								}
							}
						} // file part of pattern
					} //	if fe != null and file size != 0
                } // end of try 
				catch (ZipException e)
				{
					// A failure on one file is logged and the loop goes on with the next; only an
					// interrupt ends the collection.
					if (fistream2!=null)
					{
						fistream2.close();
					}
					Output.printTrace("ZipException: "+e.getMessage()+" Failed to zip file: "+ fe.getFileName(),tracefac,3);
				}
				catch (InterruptedException e) 
				{
					if (fistream2!=null)
					{
						fistream2.close();
					}
					Output.printTrace("Collection Interrupted...", tracefac, 1);
					throw e;
				}
				catch (Exception e)
				{
					if (fistream2!=null)
					{
						fistream2.close();
					}
					Output.printTrace("Exception: "+e.getMessage()+" Failed to zip file: "+ fe.getFileName(),tracefac,3);
				}
				
			}
            
			/**
			 * Collect files from the directories where the file header is smaller than actual file
			 */
			if (dirsForReinventory.size() >0)
			{
				for (String dirPath : dirsForReinventory )
				{
					Output.printTrace("reInventoryDirs dirPath: "+dirPath, tracefac, 3);
					
					TFAInventoryManager msm = new TFAInventoryManager(); 
					IOFileFilter filter = msm.inventoryByDirectory(dirPath, true);

					Iterator<File> iter = FileUtils.iterateFiles(new File(dirPath), filter, TrueFileFilter.INSTANCE); 
					
					while (iter.hasNext())
					{
						try
						{
							File test = iter.next();
							fe = (FileEntity) (new FileEntityDA()).pIdx.get(test.getAbsolutePath());
							// Files found by re-inventory are zipped only if they hold data inside
							// the range.
							if (fe.doesFileContainDates(startDate, endDate))
							{								
								String file2Zip = fe.getFileName();
								Output.printTrace("Collecting file: "+ file2Zip, tracefac, 3);
								zipEntryPath = null;														
								xmlInvWriter.write(fe.dumpXML());
								writeToZip(file2Zip, tempDirName);
							}
						}
						catch (ZipException e)
						{
							if (fistream2!=null)
							{
								fistream2.close();
							}
							Output.printTrace("ZipException: "+e.getMessage()+" Failed to zip file: "+ fe.getFileName(),tracefac,3);
						}
						catch (Exception  e)
						{
							if (fistream2!=null)
							{
								fistream2.close();
							}
							e.printStackTrace();
						}
					}							
				}				

			}	

			// The XML must be closed and flushed before it is copied into the zip below.
			xmlInvWriter.write("</files>");
			xmlInvWriter.close();
			xmlInvFstream.close();

			splitZip();

			if (acfsPruned != null)
			{
				if ((new File(acfsPruned)).exists() && prunedFileName != null)
				{
					// The consolidated ACFS log is sorted into a separate file before being
					// written as one entry.
					out.putNextEntry(new ZipEntry(prunedFileName));
					String acfsSorted =   tempDirName+File.separator+"acfs_sorted.trc";
					 sortAcfs(acfsPruned,acfsSorted);
					if ((new File(acfsSorted)).exists())
					{
						fistream2 = new FileInputStream(acfsSorted);
						IOUtils.copy(fistream2,out);
						out.closeEntry();
						fistream2.close();	
					}
				}
			}

			if (Global.isCollectAllDirsByFile())
			{
				for (CollectAllDirectoryByFile colAllDir : CollectAllDirectories.getInstance().getExclusionDirectories())
				{
					if (componentMap.containsKey(colAllDir.getComponent().toLowerCase()))
					{
						Output.printTrace("Collecting all files from directory: "+colAllDir.getDirectory()+" with component: "+colAllDir.getComponent(), tracefac, 3);
						addNoExclusionsDirectoryToZip(colAllDir, exclPatterns, tempDirectory, replacedHostName, tempDirName, xmlDoc);
					}
				}
			}
			
			

			fistream2 = new FileInputStream(inventoryXmlPath);
			// The inventory XML is stored as "<host>.zip_inventory.xml" and its temp copy removed
			// afterwards.
			out.putNextEntry(new ZipEntry(replacedHostName+".zip_inventory.xml"));
			IOUtils.copy(fistream2,out);
			out.closeEntry();
			fistream2.close();
			inventoryFile.delete();

						
			// Checked again after the bulk copy, since the repository may have filled during it.
			if (RepositoryManager.getInstance().isRepositoryOpen() == false)
			{
				Output.print("Cannot complete diagcollection due to insufficient space in repository");
				deleteIncompleteZip(tempDirectory, targetName);
				return "Failed Repository is full and closed in node "+nodeName;
			}	
			else
			{

				BufferedWriter dirWriter = new BufferedWriter(new FileWriter(targetName+".txt", true));
				dirWriter.write("\nDirectory Structure in zip file : \n");
				dirWriter.write(replacedHostName+File.separator+"\n");
				for (String dir: directoriesInZip)
				{
					dirWriter.write(dir+"\n");
				}
				dirWriter.write("\nTo check full contents of the zip file, Please run \"unzip -l <zipfile>\"");
				dirWriter.close();
				
				
				// A null or empty component map skips ADR incident collection.
				if(componentMap==null||componentMap.size()<=0) ;
				else
				{
					Output.printTrace("Adding ADR incident files to zip ", tracefac, 3);
					diaglogs.writeLog("Collecting ADR incident files...",true);
					addAdrIncidentFilesToZip(componentMap, startDate, endDate, replacedHostName, tempDirName);
				}

				/*
				 * Add a metadata file for the collection
				 */
				Output.printTrace("Adding zip info file to "+targetName, tracefac, 3);
				addZipInfoFileToZip(targetName);
				
				
				Output.printTrace("Adding TFA dummy file to zip "+targetName, tracefac, 3);
				BufferedWriter storeWriter = new BufferedWriter(new FileWriter("TFA.txt"));
				storeWriter.write("This is a TFA collection.\n");
				storeWriter.close();
				addTFADummyFileToZip();
				
				if ( collectExtra)
				{
					Output.printTrace("Checking if extra files is collected or not : "+extraFilesCollected, tracefac, 3);
					
					if (!extraFilesCollected)
						diaglogs.writeLog("Waiting for collection of additional diagnostic information",false);
					// Blocks until the background collector sets extraFilesCollected; there is no
					// timeout.
					while(!extraFilesCollected)
					{
						Output.printTrace("Collection of additional diagnostic information is not completed...sleeping for 5 seconds", tracefac, 3);
						Thread.sleep(5000);
					}

					Output.printTrace("Collection of additional diagnostic information is completed...", tracefac, 3);
					
					Output.printTrace("Adding additional diagnostic information to zip...", tracefac, 3);
					if (RepositoryManager.getInstance().isRepositoryOpen() == false)
					{
						Output.print("Could not collect extra files due to insufficient space in repository");
						deleteIncompleteZip(tempDirectory, targetName);
						return "Failed Repository is full and closed in node "+nodeName;
					}	
					addExtraFilesToZip(tempPath, replacedHostName);
				}

				diaglogs.writeLog("Completed Zipping of all files",false);
				diaglogs.writeLog("Cleaning up temporary files",false);
				// delete the temp directory
				Output.printTrace("Deleting temp files and Directory...", tracefac, 3);
				// The temp directory is deleted before the stream is closed; every staged file has
				// already been copied into the zip.
				FileUtils.deleteDirectory(tempDirectory);	
				diaglogs.writeLog("Finished Cleaning up temporary files",false);	
				diaglogs.writeLog("Finalizing the Collection Zip File",false);	
				out.close(); 
				diaglogs.writeLog("Finished Finalizing the Collection Zip File",false);	

				diaglogs.writeLog("Total Number of Files checked : "+FileList.fileCount,false);
				diaglogs.writeLog("Total Size of all Files Checked : "+numberFormat(FileList.totalFileSize,0),false);
				diaglogs.writeLog("Number of files containing required range : "+cntr,false);
				diaglogs.writeLog("Total Size of Files containing required range : "+numberFormat(addedToZip, 0),false);	
				diaglogs.writeLog("Number of files trimmed : "+trimmedFileCount,false);	
					
				// Sets the total-before-zip and zip file sizes used in the summary below.
				addZipSize();
			
				Output.printTrace("Total Size of data prior to zip : "+ totalSizeOfFilesBeforeZip, tracefac, 3);
				Output.printTrace("Zip file size : "+ zipFileSize, tracefac, 3);
				Output.printTrace("Total time taken : "+(System.currentTimeMillis()/1000 - startTime), tracefac, 3);				

				diaglogs.writeLog("Total Size of data prior to zip : "+numberFormat(totalSizeOfFilesBeforeZip, 0),false);
				diaglogs.writeLog("Saved " + numberFormat(totalTrimmedSize, 0) + " by trimming files",false);
				String zipFileSizeStr=numberFormat(zipFileSize, 0);
				diaglogs.writeLog("Zip file size : " + zipFileSizeStr,false);
				Long diagCollTime=(System.currentTimeMillis()/1000 - startTime);
				diaglogs.writeLog("Total time taken : "+diagCollTime+"s",false);
				
				diaglogs.writeLog("Completed Local Collection",true);
				// Summary format is "<zip size>!<seconds>s".
				localSummary = zipFileSizeStr + "!" + diagCollTime+"s";
				if (remoteMonitor)
				{	
					String msg2 = "Zip file size "+zipFileSizeStr;
					String msg = nodeName+":remotediagmonitor:"+collectionId+":"+msg2;
					sendRequestToMaster(msg, masterNodeName);
					msg2 = "Total time taken "+diagCollTime+"s";
					msg = nodeName+":remotediagmonitor:"+collectionId+":"+msg2;
					sendRequestToMaster(msg, masterNodeName);
				}

				collEntity.setFilesInRange(cntr);
				// Sizes are stored divided by 1000, e.g. 2,500,000 bytes becomes 2500.
				collEntity.setSizeOfFilesInRange(addedToZip/1000);
				collEntity.setNumTrimmedFiles(trimmedFileCount);
				collEntity.setTrimSavings(totalTrimmedSize/1000);	
				// Extra size is everything zipped minus in-range data after trimming, e.g.
				// 5,000,000 - (4,000,000 - 1,000,000) = 2,000,000.
				long sizeOfExtraFiles = totalSizeOfFilesBeforeZip - (addedToZip-totalTrimmedSize);
				collEntity.setSizeOfExtraFiles(sizeOfExtraFiles/1000);
				collEntity.setSizeOfFilesBeforeZip(totalSizeOfFilesBeforeZip/1000);
				collEntity.setZipFileSize(zipFileSize/1000);
				collEntity.setCollectionTime(diagCollTime);
				collEntity.store();
				
				
				return "SUCCESS";
			}
		

		} 
		catch (InterruptedException e)
		{
			Output.print("Cannot complete diagcollection due to interruption.");
			deleteIncompleteZip(tempDirectory, targetName);
			throw e;
		}
		catch (IOException e)
		{
			Output.print("Cannot complete diagcollection due to IOException in execution of Thread. "+e.getMessage());
			deleteIncompleteZip(tempDirectory, targetName);
			return "Failed IOException in Execution";
		}
		catch (Exception e)
		{
			e.printStackTrace();	
			Output.print("Cannot complete diagcollection due to exception in execution of Thread. "+e.getMessage());
			deleteIncompleteZip(tempDirectory, targetName);
			return "Failed Exception in Execution";			
		}

	}
}
