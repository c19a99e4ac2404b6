package oracle.rat.tfa.analysis;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import oracle.rat.tfa.ClassWrapper;
import oracle.rat.tfa.analysis.Globals.Global;
import oracle.rat.tfa.analysis.Globals.GlobalWrapper;
import oracle.rat.tfa.analysis.Globals.hAlrtCluEviction;
import oracle.rat.tfa.analysis.Globals.hAlrtDbGenErr;
import oracle.rat.tfa.analysis.Globals.hAlrtDbParam;
import oracle.rat.tfa.analysis.Globals.hAlrtDbStartShut;
import oracle.rat.tfa.analysis.Globals.hGeneric;
import oracle.rat.tfa.db.DataAccessor.EventMapDA;
import oracle.rat.tfa.db.DataAccessor.FileEntityDA;
import oracle.rat.tfa.db.DbGet;
import oracle.rat.tfa.db.DbPut;
import oracle.rat.tfa.entity.Action;
import oracle.rat.tfa.entity.EventMapEntity;
import oracle.rat.tfa.entity.FileEntity;
import oracle.rat.tfa.entity.Generic;
import oracle.rat.tfa.entity.Host;
import oracle.rat.tfa.entity.InstanceShutdown;
import oracle.rat.tfa.entity.InstanceStartup;
import oracle.rat.tfa.entity.entitykey.EventMapKey;
import oracle.rat.tfa.singletons.AllSearchStrings;
import oracle.rat.tfa.singletons.DbManager;
import oracle.rat.tfa.singletons.MatchDates;
import oracle.rat.tfa.type.DateFormatType;
import oracle.rat.tfa.type.InternalSearchString;
import oracle.rat.tfa.type.SearchString;
import oracle.rat.tfa.util.BogusException;
import oracle.rat.tfa.util.DateSearchResult;
import oracle.rat.tfa.util.LogFile;
import oracle.rat.tfa.util.Output;
import oracle.rat.tfa.util.Properties;
import oracle.rat.tfa.util.RandomFileReader;
import oracle.rat.tfa.util.TimeZoneUtil;
import oracle.rat.tfa.util.Utilities;

// driver class will open the file and step through each line
// and check if the line matches any of the searchStrings
// for this file type. If the line does match will call the
// appropriate class as specified by the user in searchString
// xml.



public class DriverClassMT extends Thread
{
	// Private instance variables
	private FileEntity fileEntity;
	private Vector<SearchString> allSearchStrings;
	private MatchDates dateMatcher;
	private DbGet ssg;
	private Vector<SearchString> mySearchStrings;
	private Vector<InternalSearchString> internalSearchStrings;
	private String RTFlag;
	private List<Integer> timestampOffset;
				
	/**
	 * Starts at 1.
	 */
	private int phase = 1;

	// Needed to save appropriate restart point
	private Date lastTimestamp;

	// Needed for proper thread interrupt handling
	private boolean keepReading = true;
	
	// printfac for debug output
	private String printfac = "SCAN";

//---------------------------------------------------------------------------------------------------------------//
	// Public methods
	
	// We'll enforce that the user HAS to supply data
	// so we have something to search
	public DriverClassMT(FileEntity fileEntity, Vector<SearchString> searchStrings, MatchDates dates, String RTFlag)
	{
		this.fileEntity = fileEntity;	
		// Each thread works on its own copies, so the per-line setGlobalWrapper calls do not touch
		// the shared search strings.
		this.createPrivateCopy(searchStrings);
		// The MatchDates argument is not stored. The shared singleton is used instead.
		this.dateMatcher = MatchDates.getInstance();
		this.RTFlag = RTFlag;
	}

	// Function called when thread is started
	public void run()
	{
		Output output = new Output();

		// Used to get current date
		Utilities util = new Utilities();

		// Used to save appropriate restart point
        	boolean processing = true;
		boolean firstAnalysis = true;
		// RTFlag must not be null. Only the exact value "RT" selects tail mode, and anything else
		// runs on-demand.
		boolean isRealTime = RTFlag.contentEquals("RT") ? true :false ;
		boolean newFileAdded = false;
		String fileName = fileEntity.getFileName();
		 
		// Get the type for the file we are processing
		// will be used below to get the appropriate searchstrings 
		// to process for this file
		String type = fileEntity.getType();
		DbPut ssp = DbManager.getInstance().getDbPut();
        timestampOffset = new ArrayList();
		if(isRealTime==true)
		{
			Output.printTrace("Running in Real Time Tail Mode for :"+fileName,printfac,3);
		}
		else
		{
			Output.printTrace("Running in On Demand Mode for :"+fileName,printfac,3);
		}
		try 
		{

			if(type == null)
			{
				Output.printTrace("Type is null for : "+fileName, printfac, 3);
				// This exception is caught below in run, so the thread does not die here.
				throw new BogusException("");
			}
			Output.printTrace("File Being Processed by Driver : "+fileName, printfac, 3);
			Output.printTrace("Type for this file : "+type, printfac, 3);

			// Collect the search strings that apply to this file type
			// from the private copy
			this.mySearchStrings = new Vector<SearchString>();
			// A search string may list several file types. It is added once for each listed type
			// that equals this file's type, ignoring case.
			Iterator<SearchString> it = this.allSearchStrings.iterator();

			// Step through each search string, one by one
			// and get those that are applicable
			// for this file
			while(it.hasNext())
			{
				SearchString element = it.next();
				// For each searchString get a list of 
				// search file types to perform search on
				if(element.getSearchFiles().size() > 0)
				{
					for(String tempName : element.getSearchFiles())
					{
						if(tempName.equalsIgnoreCase(type)) 
						{
							this.mySearchStrings.add(element);
						}
					}
				}
			}
			
			// No applicable search strings ends the scan early through the BogusException handler.
			// The restart point is still saved afterwards.
			if(this.mySearchStrings.isEmpty())		
			{		
				Output.printTrace("Ignoring this file : "+fileName+". No Search Strings specified for this file type : "+type,printfac, 3);
				throw new BogusException();		
			}
						

			// See if this file has had an analysis already
			// If it has we should not re-process dates 
			// that we have already processed.
			Date start = null;
			Output.printTrace("About to check analysis started",printfac, 3);
			// On a restart, the saved analysis timestamp becomes the resume point. On a first run,
			// the file's first time is saved as the starting timestamp instead.
			if(fileEntity.getAnalysisStarted() == true)
			{
				Output.printTrace("We have already started analysis for this file",printfac, 3);
				Output.printTrace("Looping through dates up to : "+fileEntity.getAnalysisTimestamp(),printfac, 3);
				this.lastTimestamp = fileEntity.getAnalysisTimestamp();
				processing = false;
				firstAnalysis = false;
			}
			else
			{
				Output.printTrace("First Analysis for this file",printfac, 3);
				start = fileEntity.getFirstTime();
				this.lastTimestamp = start;
				fileEntity.setAnalysisStarted();
				fileEntity.setAnalysisTimestamp(start);
				newFileAdded = true;
			}

			// Tail mode always processes, even on a restart. The skip position chosen in runRTScan
			// is what avoids re-reading old lines.
			if(isRealTime==true)
			{
				processing = true;
				/*Initialize available internalSearchStrings.*/
				if(Global.isInternalSearchString())
				{
					this.internalSearchStrings = new Vector<InternalSearchString>();
					 for (InternalSearchString element : AllSearchStrings.getInstance().getInternalSearchStrings()) {
						  if(element.getSearchFile() != null && element.getSearchFile().equalsIgnoreCase(type))
						  {
							  this.internalSearchStrings.add(element);
						  }
					  }
				
				}
				this.runRTScan(processing,firstAnalysis ,ssp,output);
			}
			
			else
			{
				// Call search strings to this file
				this.runODScan(newFileAdded,firstAnalysis ,ssp,output);
			}
		
		}

		catch(BogusException e)
		{	
			Output.printTrace("File Type is Null or No Search strings specified for this file type", 1);
			e.printStackTrace();
		}
	
		
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		// This runs after both normal completion and caught exceptions, so lastTimestamp is
		// persisted even when the scan ended early. It may still be null if no date was ever read.
		if (Global.getSaveRestartPoint())
		{
			Output.printTrace("Saving the restart point for this file : "+this.lastTimestamp, printfac, 3);
			fileEntity.setAnalysisStarted();
			fileEntity.setAnalysisTimestamp(this.lastTimestamp);
			fileEntity.store(new FileEntityDA());
		}
		
		if(Properties.getInstance().isSupportMode)
		{
			fileEntity.setTimestampOffset(this.timestampOffset);
			ssp.storeFileEntity(fileEntity);
		}
		
		LogFile.writeLog("DriverMT: Completed : "+util.getDateTime());
		Output.printTrace("DriverMT: Completed : "+util.getDateTime(),printfac, 3);
	}

	public void interruptRTScan()
	{
		try
		{
			if (Global.getSaveRestartPoint())
			{
				// Saves the resume point before stopping, so the next run can seek from it. Errors
				// while storing are ignored so the stop always takes effect.
				fileEntity.setAnalysisStarted();
				fileEntity.setAnalysisTimestamp(this.lastTimestamp);
				fileEntity.store(new FileEntityDA());
			}
		}
		catch(Exception e)
		{
		}
		// The loop sees this flag at its next check, which can be up to about 1 second later if it
		// is waiting for new lines.
		this.keepReading = false;
	}
	
	public void interruptODScan()
	{
		// On-demand mode checks this flag before each line. Clearing it stops the scan, and run
		// then saves the restart point.
		this.keepReading = false;
	}

//---------------------------------------------------------------------------------------------------------------//
	// Private methods
	private void runRTScan(boolean processing, boolean firstAnalysis,DbPut ssp,Output output)
	{
		int lineNumber = 0;
		int lastSavedLine = 0;
		DateSearchResult tempDateResult;
		String fileName=this.fileEntity.getFileName();
		String currentLine = null;
		Date tempDate;
		
		InternalSearchString currentStr = null;
		DateFormatType previousDFT = null;

		hAlrtDbStartShut alrtObj = new hAlrtDbStartShut();
		hAlrtDbGenErr alrtGenErrObj = new hAlrtDbGenErr();
		hAlrtDbParam alrtGenParam = new hAlrtDbParam();
		hGeneric genObj = new hGeneric();
		hAlrtCluEviction evObj = new hAlrtCluEviction();
		

		alrtGenErrObj.setFileName(null);
		alrtGenErrObj.setParamValue("FALSE");
		alrtGenParam.setParamValue("FALSE");
		
		alrtObj.setFoundShutdown("FALSE");
		alrtObj.setFoundStartup("FALSE");
		alrtObj.setStartup(new InstanceStartup());
		alrtObj.setShutdown(new InstanceShutdown());
		alrtObj.setFirstTimestamp(null);

		Iterator<SearchString> it;
		Iterator<InternalSearchString> it2;
		
		try
		{
			BufferedReader reader = new BufferedReader(new FileReader(fileName));

			//Get the last portion of the file and read non complete files.
			long fileSizeInMB = new File(this.fileEntity.getFileName()).length()/(1024*1024);
			Output.printTrace("fileSizeInMB: "+fileSizeInMB, printfac, 3);
			
			// Oversized files always skip to the tail, even on a restart. Only smaller files use
			// the saved analysis timestamp to choose a start position.
			if(fileSizeInMB > Global.getSkipScanThreshold())
			{
				try
				{

					long fileSize = new File(this.fileEntity.getFileName()).length();
					// Seeks to roughly the last 1,000,000 characters, because BufferedReader.skip
					// counts characters rather than bytes. For a 50 MB file this starts the tail
					// scan near the end instead of reading the whole file.
					long startPos = fileSize - 1000000;
					Output.printTrace("fileSize start pos: "+startPos, printfac, 3);
					reader.skip(startPos);
				}
				catch(Exception e)
				{
				}
			}
			else if(firstAnalysis == false)
			{
				try
				{
					Date lastReadDate = this.fileEntity.getAnalysisTimestamp();
					RandomFileReader rfreader = new RandomFileReader(this.fileEntity);
					// Binary search by date finds an offset near the saved timestamp, so a restart
					// does not re-read lines that were already scanned. Any failure here is
					// ignored and reading starts from the top.
					long startPos = rfreader.binarySearch(lastReadDate);
					Output.printTrace("Date Found start pos: "+startPos, printfac, 3);
					reader.skip(startPos);
				}
				catch(Exception e)
				{
				}
			}

			/* Run forever till the class is interrupted from outside*/
			while(this.keepReading == true)
			{
				/* Human readable line number for use in logs
				 * we'll increment regardless
				 */
				lineNumber++;

				/*Get next line*/
				currentLine = reader.readLine();

				/*If its a null or empty line then sleep 1 second and read again*/
				if(currentLine == null || currentLine.length() == 0)
				{
					try 
					{
						Thread.sleep(1*1000);
					} 
					catch (InterruptedException e)
					{
						Output.printTrace("Thread Interrupted will break from Read loop and complete", printfac, 3);
						this.keepReading  = false;
					}
				}
				else
				{
					// remove leading and trailing whitespace
					currentLine = currentLine.trim();

					// Search this line if for a date
					// will save an integer,string
					// representation of our date
					if (previousDFT!=null)
						tempDateResult = dateMatcher.searchReuseFormat(currentLine,previousDFT);
					else
					{
						tempDateResult = dateMatcher.searchForDate(currentLine,this.fileEntity);
						if(tempDateResult != null)
							previousDFT = tempDateResult.getDft();//reuse date format next time
					}
					
					// If we found a date save it
					if(tempDateResult != null)
					{
						tempDate = tempDateResult.getDateFound();
					}

					else
					{
						tempDate = null;
					}
					
					// true when the line holds more than just the date
					boolean validString = false;

					/*
					 * If we found a date and the file has no start time yet
					 * save this as it will be the starttime of this file
					 */
					if(tempDate != null)
					{
						Output.printTrace("Date Found: "+tempDate.toString()+this.fileEntity.getFileName(), printfac, 3);
						// previousDFT is never null here, because a non-null date always comes
						// from a search that has already set the reused format.
						validString = checkForValidString(currentLine, previousDFT);
						if(Properties.getInstance().isSupportMode)
						{
							// In support mode, the numbers of dated lines are collected and stored
							// with the file entity when run ends.
							this.timestampOffset.add(lineNumber);
						}
						this.lastTimestamp = tempDate;
						// The first date ever seen in the file is stored once as its first time.
						if(fileEntity.getFirstTime() == null)
						{
							fileEntity.setFirstTimestamp(tempDate);
							ssp.storeFileEntity(fileEntity);
						}
					}
					else
					{
						Output.printTrace(" String: "+currentLine, printfac, 4);
						Output.printTrace(" Not Date Found: ", printfac, 4);
					}

					// Adjust the line's timestamp to the session timezone
					if(tempDate != null)
					{	
						// Shifts the stored timestamp by whole hours to the session timezone. For
						// example, a difference of -3 turns 12:00 into 09:00. The date saved as
						// the file's first time is taken before this shift.
						int diffBetweenDefTZSessTZ = TimeZoneUtil.getDifferenceBetweenDefaultAndSessionTZ();
						if(diffBetweenDefTZSessTZ != 0)
						{
							Calendar cal = Calendar.getInstance();
							// This works on lastTimestamp, which was just set from tempDate, so
							// the shift applies only to the current dated line.
							cal.setTime(this.lastTimestamp);
							Output.printTrace("lastTimestamp: "+this.lastTimestamp, printfac, 4);
							cal.add(Calendar.HOUR_OF_DAY,(diffBetweenDefTZSessTZ));
							this.lastTimestamp = cal.getTime();
							Output.printTrace("lastTimestamp after timezone change: "+this.lastTimestamp, printfac, 4);
						}
					}

					// Lines holding only a date are not processed
					if(processing == true && (tempDate == null || validString))
					{
						/* Check for internalSearchStrings here*/
						if(Global.isInternalSearchString() && this.internalSearchStrings != null && this.internalSearchStrings.size() > 0)
						{
							it2 = this.internalSearchStrings.iterator();
							while((it2.hasNext()))
							{
								currentStr = it2.next();
								if(currentStr.ismatch(currentLine))
								{
									Output.printTrace("Match found "+currentLine + " in file:" + fileEntity.getFileName(), printfac, 3);
									String script = Properties.getInstance().tfaHome+File.separator+"internal"+File.separator+"scripts"+File.separator+"."+currentStr.getScript();
									if((new File(script)).exists())
									{
										Output.printTrace("Executing script "+script, printfac, 3);
										// Runs the matched script through the shell and does not
										// wait for it to finish. The script path is formed by
										// putting a dot before the configured name in the scripts
										// directory.
										String[] cmdAry = new String[]{"/bin/sh", "-c", script };
										Runtime.getRuntime().exec(cmdAry);
										BufferedWriter out = null;
										String logPath = Properties.getInstance().tfaHome+File.separator+"internal"+File.separator+"scripts"+File.separator+"searchStrings_internal.log";
										File flog = new File(logPath);
										if(!flog.exists())
										{
											flog.createNewFile();
										}
										// Start the log over once it exceeds 10 MB
										if(flog.length() > 10*1024*1024)
										{
											out=new BufferedWriter(new FileWriter(logPath, false));
										}
										else
										{
											out=new BufferedWriter(new FileWriter(logPath, true));
										}
										out.write(Properties.getInstance().getLogTime()+"  Search String : "+currentStr.getSearchString()+ " found in file : " + fileEntity.getFileName() + " at line : " + lastTimestamp +currentLine+ ". Script executed : "+currentStr.getScript());
										out.newLine();
										out.close();
										LogFile.writeLog("Search String : "+currentStr.getSearchString()+ " found in file : " + fileEntity.getFileName() + " at line : " + lastTimestamp+ currentLine + ". Script executed : "+currentStr.getScript());
										// Moves the saved analysis point up to the line that
										// triggered the script.
										fileEntity.setAnalysisTimestamp(lastTimestamp);
										ssp.storeFileEntity(fileEntity);
									}
								}
							}
						}
						
						it = this.mySearchStrings.iterator();
						
						while((it.hasNext()))
						{
							// send this line to all searchStrings enabled for this file
							SearchString searchString = it.next();

							// Existing generic events for this file are deleted once, before the
							// first line is handed to a handleGeneric class, and only on a first
							// analysis. The local flag is cleared so the delete happens only once
							// per scan.
							if(searchString.getUseClass().contains("handleGeneric") && firstAnalysis == true)
							{
								Output.printTrace("Deleting Generic Events for : "+this.fileEntity.getFileName(), printfac, 2);
								Generic.deleteAllbyFile(this.fileEntity.getFileName(), ssp, ssg);
								firstAnalysis = false;
							}

							// hGeneric and hAlrtDbParam strings share a single state object per
							// scan, so multi-line events can be built across calls. Other strings
							// get a new, empty wrapper for every line.
							if(searchString.getUseGlobalClass().equalsIgnoreCase("oracle.rat.tfa.analysis.Globals.hGeneric"))
							{
								searchString.setGlobalWrapper(genObj);
							}

							else if(searchString.getUseGlobalClass().equalsIgnoreCase("oracle.rat.tfa.analysis.Globals.hAlrtDbParam"))
							{
								searchString.setGlobalWrapper(alrtGenParam);
							}

							else
							{
								searchString.setGlobalWrapper(new GlobalWrapper());
							}

							// ADE mode: skip search strings disabled in ADE
							if(searchString.isDisableInADE())
								continue;

							boolean startMatch = searchString.ismatchString(currentLine);
							
							// A string flagged as line-after-event goes to its handler on every
							// line, whether or not the line matches.
							if(searchString.isLineAfterEvent() || startMatch)
							{
								// A trim-zip critical event is recorded only on a real pattern
								// match, not on the following lines of an event.
								if(Global.isAllowZips() && Global.isFireZipsInRT() && searchString.getGenerateTrim())
								{
									if (startMatch)
									{
									    LogFile.writeLog("addCriticalEvent: "+lastTimestamp +":" +fileEntity.getFileName()+" "+currentLine);
									    addCriticalEvent(lastTimestamp,currentLine,searchString);	
									}
								}
								Output.printTrace("We got a Match", printfac, 4);
								/*
								ClassWrapper can be any class
								We will end up running the run method
								of the class that is in out searchString
								Only object we know is the ClassName and
								run method so we will assign it to ClassWrapper
								*/

								Output.printTrace("Will run Class : "+searchString.getUseClass(), printfac, 4);
								// A new handler instance is created for every handled line, so
								// handlers keep state only in the shared wrapper objects passed to
								// them.
								ClassWrapper tempPointer =  (ClassWrapper) Class.forName(searchString.getUseClass()).newInstance();
								// Current date
								Date now = Calendar.getInstance().getTime();

								// Only handle events from the last 7 days
								if(lastTimestamp != null && now.after(lastTimestamp) && ((now.getTime() - lastTimestamp.getTime())/1000) < 604800)
								{
									if(searchString.getUseClass().equalsIgnoreCase("oracle.rat.tfa.analysis.handleAlertDbGeneralError"))
									{
										tempPointer.run(this.fileEntity,ssp,ssg,currentLine,lastTimestamp,searchString,alrtGenErrObj, alrtObj);
									}

									else if(searchString.getUseGlobalClass().equalsIgnoreCase("oracle.rat.tfa.analysis.Globals.hGeneric"))
									{
										tempPointer.run(this.fileEntity,ssp,ssg,currentLine,lastTimestamp,searchString, genObj);
									}

									else if(searchString.getUseGlobalClass().equalsIgnoreCase("oracle.rat.tfa.analysis.Globals.hAlrtDbParam"))
									{
										tempPointer.run(this.fileEntity,ssp,ssg,currentLine,lastTimestamp,searchString, alrtGenParam, alrtObj);
									}												

									else if(searchString.getUseClass().equalsIgnoreCase("oracle.rat.tfa.analysis.handleAlertClusterEviction"))
									{										
										tempPointer.run(this.fileEntity,ssp,ssg,currentLine,lastTimestamp,searchString, evObj);								
									}
									else if(searchString.getUseClass().equalsIgnoreCase("oracle.rat.tfa.analysis.handleAlertClusterReconfiguration"))
									{
										tempPointer.run(this.fileEntity,ssp,ssg,currentLine,lastTimestamp,searchString);
									}
									else if(searchString.getUseClass().equalsIgnoreCase("oracle.rat.tfa.analysis.handleAdrIncident"))
									{
										// handleAdrIncident is run on a new instance of its own,
										// not through the reflected instance.
										new oracle.rat.tfa.analysis.handleAdrIncident().run(this.fileEntity,ssp,ssg,currentLine,lastTimestamp,searchString);
									}																
									else if(searchString.getUseGlobalClass().equalsIgnoreCase("NONE"))
									{
										tempPointer.run(this.fileEntity,ssp,ssg,currentLine,lastTimestamp,searchString);
									}

								}

								// The start/shutdown handler runs outside the 7-day window, so its
								// shared alrtObj still sees every matching line in order.
								if(searchString.getUseClass().equalsIgnoreCase("oracle.rat.tfa.analysis.handleAlertDbStartShut"))
								{
									tempPointer.run(this.fileEntity,ssp,ssg,currentLine,lastTimestamp,searchString,alrtObj);
								}

							}

						}
						
						// The restart point is saved once at least 500 counted lines have passed
						// since the last save. In tail mode the count also grows on empty reads during
						// the 1-second waits.
						if(lineNumber - lastSavedLine >= 500)
						{
							Output.printTrace("Saving restart point lastTimestamp: "+lastTimestamp, printfac, 3);
							if(Global.getSaveRestartPoint())
							{
								fileEntity.setAnalysisTimestamp(lastTimestamp);
								ssp.storeFileEntity(fileEntity);
							}
							lastSavedLine = lineNumber; 
						}
						
					}
				}
			}// End of While loop for checking if keepReading is false
			
			reader.close();
		}
		
		catch(FileNotFoundException e)
		{
			e.printStackTrace();
		}

		catch(IOException e)
		{
			e.printStackTrace();
		}

		catch(ClassNotFoundException cnfe)
		{
			cnfe.printStackTrace();
		}
		
		catch(InstantiationException ie)
		{
			ie.printStackTrace();
		}

		catch (IllegalAccessException e)
		{
			e.printStackTrace();
		}
		
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	
    private void runODScan(boolean processing, boolean firstAnalysis,DbPut ssp,Output output)
    {
			int lineNumber = 0;
			int lastSavedLine = 0;
			DateSearchResult tempDateResult;
			String fileName=this.fileEntity.getFileName();
			String currentLine;
			Date tempDate;
			
			DateFormatType previousDFT = null;

			hAlrtDbStartShut alrtObj = new hAlrtDbStartShut();
			hAlrtDbGenErr alrtGenErrObj = new hAlrtDbGenErr();
			hAlrtDbParam alrtGenParam = new hAlrtDbParam();
			hGeneric genObj = new hGeneric();
			hAlrtCluEviction evObj = new hAlrtCluEviction();
			

			alrtGenErrObj.setFileName(null);
			alrtGenErrObj.setParamValue("FALSE");
			alrtGenParam.setParamValue("FALSE");
			
			alrtObj.setFoundShutdown("FALSE");
			alrtObj.setFoundStartup("FALSE");
			alrtObj.setStartup(new InstanceStartup());
			alrtObj.setShutdown(new InstanceShutdown());
			alrtObj.setFirstTimestamp(null);

			Iterator<SearchString> it;
			try
			{
				BufferedReader reader = new BufferedReader(new FileReader(fileName));

				currentLine = null;

				/* Read until the end of the file or until interrupted from outside*/
				while(((currentLine = reader.readLine()) != null) && this.keepReading == true)
				{
					{
						/* Human readable line number for use in logs
						 * we'll increment regardless
						 */
						lineNumber++;

						Output.printTrace("String is : "+currentLine, printfac, 4);
						// remove leading and trailing whitespace
						currentLine = currentLine.trim();

						if(currentLine.length() > 0)
						{

							// Search this line if for a date
							// will save an integer,string
							// representation of our date
							if(previousDFT!=null)
								tempDateResult = dateMatcher.searchReuseFormat(currentLine,previousDFT);
							else
							{
								tempDateResult = dateMatcher.searchForDate(currentLine,this.fileEntity);
								if(tempDateResult != null)
									previousDFT = tempDateResult.getDft();//reuse date format next time
							}
							
							// If we found a date save it
							if(tempDateResult != null)
							{
								tempDate = tempDateResult.getDateFound();
							}

							else
							{
								tempDate = null;
							}
							
							if(tempDate != null)
							{
								Output.printTrace("Date Found: "+tempDate.toString(), printfac, 4);
								if(Properties.getInstance().isSupportMode)
								{
									this.timestampOffset.add(lineNumber);
								}
								this.lastTimestamp = tempDate;

								// Skip lines dated before the saved analysis timestamp
								if((fileEntity.getAnalysisStarted() == true) && fileEntity.getAnalysisTimestamp() != null && tempDate.before(fileEntity.getAnalysisTimestamp()))
								{
									processing = false;
								}
								else
								{
									processing = true;
								}
							}

							else
							{
								Output.printTrace(" String: "+currentLine, printfac, 4);
								Output.printTrace(" Not Date Found: ", printfac, 4);
							}

							// Lines holding only a date are not processed,
							// and only while processing is on

							Output.printTrace(" Might Process: "+currentLine, printfac, 3);
							if(processing == true && (tempDate == null || checkForValidString(currentLine, previousDFT)))
							{
								Output.printTrace(" Will Process: ", printfac, 3);
								it = this.mySearchStrings.iterator();

								while((it.hasNext()))
								{
									// send this line to all searchStrings enabled for this file
									SearchString searchString = it.next();

									if(searchString.getUseClass().contains("handleGeneric") && firstAnalysis == true)
									{
										Output.printTrace("Deleting Generic Events for : "+this.fileEntity.getFileName(), printfac, 2);
										Generic.deleteAllbyFile(this.fileEntity.getFileName(), ssp, ssg);
										firstAnalysis = false;
									}

									if(searchString.getUseGlobalClass().equalsIgnoreCase("oracle.rat.tfa.analysis.Globals.hGeneric"))
									{
										searchString.setGlobalWrapper(genObj);
									}

									else if(searchString.getUseGlobalClass().equalsIgnoreCase("oracle.rat.tfa.analysis.Globals.hAlrtDbParam"))
									{
										searchString.setGlobalWrapper(alrtGenParam);
									}

									else
									{
										searchString.setGlobalWrapper(new GlobalWrapper());
									}

									boolean startMatch = searchString.ismatchString(currentLine);
									if(searchString.isLineAfterEvent() || startMatch)
									{
										if(Global.isAllowZips() && Global.isFireZipsInOD() && searchString.getGenerateTrim())
										{
											if (startMatch)
											{
												 addCriticalEvent(lastTimestamp,currentLine,searchString);
											}
										}
										Output.printTrace("We got a Match", printfac, 4);
										/*
										 * ClassWrapper can be any class
										 * We will end up running the run method
										 * of the class that is in out searchString
										 * Only object we know is the ClassName and
										 * run method so we will assign it to ClassWrapper
										 */

										Output.printTrace("Will run Class : "+searchString.getUseClass(), printfac, 4);
										ClassWrapper tempPointer =  (ClassWrapper) Class.forName(searchString.getUseClass()).newInstance();

										Output.printTrace("searchString : "+searchString.getSearchString()+" string : "+currentLine+" timestamp : "+this.lastTimestamp, printfac, 3);
										LogFile.writeLog("searchString : "+searchString.getSearchString()+" string : "+currentLine+" timestamp : "+this.lastTimestamp);

										/*
										 * Special handling for DbStartUp Shutdown class, due to multi-phase processing
										 */
										if(searchString.getUseClass().equalsIgnoreCase("oracle.rat.tfa.analysis.handleAlertDbStartShut"))
										{
											tempPointer.run(this.fileEntity,ssp,ssg,currentLine,this.lastTimestamp,searchString,alrtObj);
										}
										
										else if(searchString.getUseClass().equalsIgnoreCase("oracle.rat.tfa.analysis.handleAlertDbGeneralError"))
										{
											tempPointer.run(this.fileEntity,ssp,ssg,currentLine,this.lastTimestamp,searchString,alrtGenErrObj, alrtObj);
										}

										/*
										 * Special handling for hGeneric class, due to multi-phase processing
										 */
										else if(searchString.getUseGlobalClass().equalsIgnoreCase("oracle.rat.tfa.analysis.Globals.hGeneric"))
										{
											tempPointer.run(this.fileEntity,ssp,ssg,currentLine,this.lastTimestamp,searchString,genObj);
										}
										
										
										/*
										 * Special handling for Alert Gen Param
										 */
										else if(searchString.getUseGlobalClass().equalsIgnoreCase("oracle.rat.tfa.analysis.Globals.hAlrtDbParam"))
										{										
											tempPointer.run(this.fileEntity,ssp,ssg,currentLine,this.lastTimestamp,searchString,alrtGenParam, alrtObj);
										}

										else if(searchString.getUseClass().equalsIgnoreCase("oracle.rat.tfa.analysis.handleAlertClusterEviction"))
										{
											tempPointer.run(this.fileEntity,ssp,ssg,currentLine,this.lastTimestamp,searchString,evObj);								
										}
										else if(searchString.getUseClass().equalsIgnoreCase("oracle.rat.tfa.analysis.handleAlertClusterReconfiguration"))
										{
											tempPointer.run(this.fileEntity,ssp,ssg,currentLine,this.lastTimestamp,searchString);
										}										
										else if(searchString.getUseGlobalClass().equalsIgnoreCase("NONE"))
										{
											tempPointer.run(this.fileEntity,ssp,ssg,currentLine,this.lastTimestamp,searchString);
										}
									}

								}
								
								if(lineNumber - lastSavedLine >= 500)
								{
									Output.printTrace("Saving restart point after 500 lines", 3);
									if(Global.getSaveRestartPoint())
									{
										fileEntity.setAnalysisTimestamp(lastTimestamp);
										ssp.storeFileEntity(fileEntity);
									}
									lastSavedLine = lineNumber;
								}

							}
						}
					}
				}	// End of While loop for checking if keepReading is false
				
				reader.close();
			}
			
		    catch(FileNotFoundException e)
			{
				e.printStackTrace();
			}

			catch(IOException e)
			{
				e.printStackTrace();
			}

			catch(ClassNotFoundException cnfe)
			{
				cnfe.printStackTrace();
			}
			
			catch(InstantiationException ie)
			{
				ie.printStackTrace();
			}

			catch (IllegalAccessException e)
			{
				e.printStackTrace();
			}

			catch (Exception e)
			{
				e.printStackTrace();
			}
	}
	
	public static void main(String argv[])
	{
		Output output = new Output();
		// A standalone run that loads properties, looks up one log file and loads the search
		// strings. It never starts a scan thread.
		Properties.getInstance("C:"+File.separator+"tfa_home");
		DbGet ssg = new DbGet();

		File logFile = new File("C:"+File.separator+"temp"+File.separator+"alert"+File.separator+"alert_OVS1.log");

		Global.tracingOn = true;
		Global.setSaveRestartPoint(false);

		ssg.lookupFile(logFile.getAbsolutePath());

		Vector<SearchString> mySearchStrings = new Vector<SearchString>();

		Output.printTrace("Loading All Seach Strings",3);
		mySearchStrings = AllSearchStrings.getInstance().getSearchStrings();	
	}

//---------------------------------------------------------------------------------------------------------------//
	// Helper Methods

	// Returns maximum of two numbers [long]
	private Long getMax(long i, long j)
	{
		Long val1 = new Long(i);
		Long val2 = new Long(j);

		// On a tie, i is returned.
		if(val1.compareTo(val2) >= 0)
		{
			return i;
		}
		else
			return j;
	}

	
	// Queues a ziptracesfordates action covering the event's trim window
	private void fireTrimZip(Map<String, Object> event, boolean buffer) {
		Date eventDate = (Date)event.get("timestamp");
		// The trim buffer is in milliseconds. An event at 12:00:00 with a buffer of 600000 gives a
		// start of 11:50:00.
		long bufferMilis = (Long)event.get("event_start_trim_buffer");
		long eStart = eventDate.getTime() - bufferMilis;
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(eStart);
		Date eStartDate = cal.getTime(); 
		Output.print("Firing trim zip : "+eStartDate + " " + eventDate);
		// When buffer is true, the window ends at the current time instead of at the event time.
		if (buffer) {
		    eventDate = Calendar.getInstance().getTime();
		} 
		String host = new Host().getHostname().trim();
		// Using the current millisecond count as the zip name keeps names distinct between calls
		// made in different milliseconds.
		String fName = System.currentTimeMillis() + ".zip";
        // Both ends of the window are sent as arguments to the ziptracesfordates action, in the
        // form MMM/dd/yyyy HH:mm:ss.
        SimpleDateFormat _format = new SimpleDateFormat("MMM/dd/yyyy HH:mm:ss");
        String startDate = _format.format(eStartDate);
        String endDate = _format.format(eventDate);
        String cliArgs = " -s "+startDate+" -e "+endDate+" -z "+fName;
        Output.print("Args for trim zip : " + cliArgs);
        
		Action action = new Action("ziptracesfordates", host, "TFAScanning", cliArgs);
		
		List<String> l = (List<String>)event.get("events");
		action.setMetadata(l);
		
		action.store();
	}
	
	private void addCriticalEvent(Date timestamp, String event,SearchString currentString)
	{
		EventMapDA emda = new EventMapDA();
		// The key combines the timestamp, the trimmed file name, the line and the search string. A
		// repeat of the same line at the same time updates the existing entry instead of adding a
		// second one.
		EventMapKey emk = new EventMapKey(timestamp,this.fileEntity.getFileName().trim(),event.trim(),currentString.getSearchString().trim());
		EventMapEntity eme = emda.pIdx.get(emk);
		
		if (null == eme)
		{
			EventMapEntity eventMapEntity = new EventMapEntity(timestamp, event.trim(),currentString.getSearchString().trim(), currentString.getEventStartTrimBuffer(),currentString.getEventEndTrimBuffer(),this.fileEntity.getFileName().trim(),currentString.getExtraFilesToCollect());
			
			Output.printTrace("SearchString "+currentString.getSearchString(), printfac, 3);
			Output.printTrace("Adding critical event to criticalEvents at : "+eventMapEntity.getTimestamp()+":"+event+":"+this.fileEntity.getFileName(), printfac, 3);
		
			//Store eventmapentity
			Output.printTrace("Storing eventMapEntity", printfac, 3);
		    eventMapEntity.setNotify(currentString.isNotify());
		    eventMapEntity.setClusterwide(currentString.isClusterwide());
			eventMapEntity.store();
			// Both branches add the entry to the shared critical-events structure, even when the
			// entry already existed.
			Global.addToCriticalEvents(eventMapEntity);//shared structure
		}
		else
		{
			Output.printTrace("eventMapEntity already exists in BDB", printfac, 3);
			Output.printTrace("SearchString "+currentString.getSearchString(), printfac, 3);
			Output.printTrace("Adding critical event to criticalEvents at : "+eme.getTimestamp()+":"+event+":"+this.fileEntity.getFileName(), printfac, 3);
			eme.setNotify(currentString.isNotify());
			eme.setClusterwide(currentString.isClusterwide());
			eme.store();
			Global.addToCriticalEvents(eme);//shared structure
		}
	}
	
	/** Create a private copy of the SearchStrings inherited from the Global Objects,
	 * each with its own dummy GlobalWrapper.**/
	private void createPrivateCopy(Vector<SearchString> allSearchStrings)
	{
		this.allSearchStrings = new Vector<SearchString>();
		Iterator<SearchString> it = allSearchStrings.iterator();
		SearchString ss;
		SearchString temp;

		while(it.hasNext())
		{
			temp = new SearchString();
			ss = it.next();
			// Copies configuration only. Match state and wrappers are not shared with the source.
			temp.setClass(ss.getUseClass());
			temp.setEventEndTrimBuffer(ss.getEventEndTrimBuffer());
			temp.setEventStartTrimBuffer(ss.getEventStartTrimBuffer());
			temp.setEventId(ss.getEventId());
			temp.setGenerateTrim(ss.getGenerateTrim());
			temp.setClusterwide(ss.isClusterwide());
			temp.setNotify(ss.isNotify());
			temp.setGlobalClass(ss.getUseGlobalClass());
			// Each copy starts with a fresh wrapper, which the scan loops replace with the
			// per-file shared state objects.
			temp.setGlobalWrapper(new GlobalWrapper());
			temp.setLinesToProcess(ss.getLinesToProcess());
			temp.setSearchFiles(ss.getSearchFiles());
			temp.setSearchString(ss.getSearchString());
			temp.setSearchEndString(ss.getSearchEndString());
			temp.setExtraFilesToCollect(ss.getExtraFilesToCollect());
			// ADE mode: Set whether or not to disable in ADE mode.
			temp.setDisableInADE(ss.isDisableInADE());
			this.allSearchStrings.add(temp);
		}
			
	}

	// Returns true if the line holds more than just the date
	private boolean checkForValidString(String line, DateFormatType dft)
	{
		boolean validString = false;
		// Splits the line on the date pattern. Text such as "2020-01-01 12:00:00" yields only
		// empty pieces and returns false, while "2020-01-01 12:00:00 ORA-600" leaves " ORA-600"
		// and returns true.
		for(String split : line.split(dft.getDatePatternExpression()))
		{
			if(split != null && split.length() > 0)
			{
				validString = true;
				break;
			}
		}
		return validString;
	}
}
