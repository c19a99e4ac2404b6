/*
 * Runs a single command-line scan: it loads properties, picks the log files to scan, runs every
 * search string over each through DriverClass, then writes the collected results to Oracle.
 * args[0] names the properties to load, args[1] optionally sets the properties file and args[2]
 * the scan-file-list XML. processXML fills output_params and reports whether a recent alert
 * exists; with a recent alert every FileEntity in the local entity store is scanned instead of the
 * listed files. Start and finish times are always logged.
 */
package oracle.rat.tfa;

import com.sleepycat.persist.EntityCursor;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import oracle.rat.tfa.analysis.DriverClass;
import oracle.rat.tfa.analysis.handleAlertDbStartShut;
import oracle.rat.tfa.entity.DatabaseGeneralError;
import oracle.rat.tfa.entity.DatabaseParameter;
import oracle.rat.tfa.entity.FileEntity;
import oracle.rat.tfa.entity.Generic;
import oracle.rat.tfa.entity.InstanceShutdown;
import oracle.rat.tfa.entity.InstanceStartup;
import oracle.rat.tfa.singletons.AllSearchStrings;
import oracle.rat.tfa.singletons.DbManager;
import oracle.rat.tfa.util.LogFile;
import oracle.rat.tfa.util.Output;
import oracle.rat.tfa.util.Properties;
import oracle.rat.tfa.xml.ScanFileListXMLReader;

public class TFAScanningMain
{
	/**
	 * getDateTime - Returns the current date and time as a formatted string
	 * @return String - The current date/time
	 */
	private static String getDateTime()
	{
		// The format gives e.g. "2024/03/05 14:07:09" in the default time zone.
		return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
	}
	
	public static void main(String[] args)
	{
		Output output = new Output();
		
		try
		{
			LogFile.writeLog("SCAN: Start : " + getDateTime());
			
			
			// a properties file must be passed as the first argument
			Properties tfaProp = Properties.getInstance(args[0]);

			// Two arguments set only the properties file; three also set the scan-file-list XML
			// read by processXML.
			if(args.length == 2)
			{
				Output.printTrace("In the args 2 section",3);
				String dirFileFull = args[1];
				Output.printTrace("Dir File Full: " + dirFileFull,3);
				tfaProp.setTfaPropertiesFile(dirFileFull);
				Output.printTrace("File List: " + Properties.scanFileListXml,3);
			}
			if(args.length == 3)
			{
				Output.printTrace("In the args 3 section",3);
				String dirFileFull = args[1];
				Output.printTrace("Dir File Full: " + dirFileFull,3);
				String fileList = args[2];
				tfaProp.setTfaPropertiesFile(dirFileFull);
				Properties.setScanFileListXml(fileList);
				Output.printTrace("File List: " + Properties.scanFileListXml,3);
			}
			
			// processXML fills this with the files to scan
			Vector output_params = new Vector();
			
			boolean isRecentAlert = ScanFileListXMLReader.processXML(output_params);		

			//If we do not have a recent alert and no files returned, lets exit
			if ( !isRecentAlert && output_params.size() == 0 )
			{
				LogFile.writeLog("SCAN: Exiting due to lack of files to process");
				return;
			}
			else
			{
				LogFile.writeLog("SCAN: SrfileId : " + Properties.getInstance().srFileId);							
			}
			
			Vector fileList = new Vector();
			
			Output.printTrace("Loading All Seach Strings",3);
			Vector searchStrings = AllSearchStrings.getInstance().getSearchStrings();

			// A recent alert overrides the XML list: the files come from the entity store and
			// output_params is not used.
			if ( isRecentAlert )
			{
				EntityCursor<FileEntity> filesCur = DbManager.getInstance().getAllEntities(FileEntity.class).entities();
				
				try
				{
					// An exception from any file ends the loop for the remaining files; the cursor
					// is closed afterwards either way.
					for(FileEntity file : filesCur)
					{
						Output.printTrace("Found File in database: " 
								+ file.getFileName()
								+ " -- Size: " + file.getFileSize()
								+ " -- Last Modified: " + file.getLastModified().toString()
								+ " -- Lines: " + file.getNumberOfLines()
								, 3);
						
						LogFile.writeLog("SCAN: File to process: " + file.getFileName());
						
						DriverClass.run(file, searchStrings);
					}
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
				filesCur.close();	
			}
			else
			{
								
				for ( int i = 0 ; i < output_params.size(); i++ )
				{
					FileEntity f = (FileEntity) output_params.get(i);
					LogFile.writeLog("SCAN: File to process: " + f.getFileName());
					DriverClass.run((FileEntity)output_params.get(i), searchStrings);
				}
			}
			
			// The handler output and the Oracle dumps run only after every file has been scanned,
			// in the order written here.
			handleAlertDbStartShut.printAll();
			
			
			Generic.dumptoOracle();
			
			DatabaseParameter.dumpToOracle();
			
			DatabaseGeneralError.dumpToOracle();
			
			InstanceShutdown.dumpToOracle();
			
			InstanceStartup.dumpToOracle();	
			
			
			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}	
		finally
		{
			LogFile.writeLog("SCAN: Finish : " + getDateTime());
		}
	}
}
