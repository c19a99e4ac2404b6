/*
 * Writes the analysis results to files: DumpAllXml produces seven per-host XML files in the
 * inventory directory, while DumpSimileXml and DumpSimileData write timeline data as XML or JSON
 * to a path the caller chooses. Each writer opens its file and writes a header. One or more
 * handler classes from the analysis package then append their entries to the same writer, and the
 * file is closed. The handlers produce the bodies, so the code here fixes only the wrappers and
 * the order of the sections.
 */
package oracle.rat.tfa.xml;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Map;

import oracle.rat.tfa.analysis.handleAlertClusterEviction;
import oracle.rat.tfa.analysis.handleAlertClusterReconfiguration;
import oracle.rat.tfa.analysis.handleAlertDbGeneralError;
import oracle.rat.tfa.analysis.handleAlertDbParameter;
import oracle.rat.tfa.analysis.handleAlertDbStartShut;
import oracle.rat.tfa.analysis.handleGeneric;
import oracle.rat.tfa.db.DbGet;
import oracle.rat.tfa.entity.FileEntity;
import oracle.rat.tfa.entity.Host;
import oracle.rat.tfa.singletons.DbManager;
import oracle.rat.tfa.util.Output;
import oracle.rat.tfa.util.Properties;

public class DumpXml {
	
	/**
	 * Uses the shared Properties instance; the output paths come from the static inventory
	 * directory.
	 */
	public static void DumpAllXml() {
		DumpAllXml(Properties.getInstance());
	}
	
	/**
	 * Writes the opening brace and the start of the events array, then passes the same writer to
	 * the start/shutdown handler with the oratab and colors maps, and that handler writes the
	 * event entries. An IOException is printed through Output and not rethrown, so the caller gets
	 * no other sign of failure.
	 */
	public static Map<String,Integer> DumpSimileData(String filename, Map<String,String> oratab , Map<String,Integer> colors) {
    	FileWriter simileJsonFileWriter = null;
    	BufferedWriter simileJsonWriter = null;
    	Map<String, Integer> colormap = null;
    	try {            
            simileJsonFileWriter = new FileWriter(filename);
            simileJsonWriter = new BufferedWriter(simileJsonFileWriter);
            simileJsonWriter.write("{");
            simileJsonWriter.write("\"events\":[");
            handleAlertDbStartShut.dumpSimileJSON(simileJsonWriter,oratab,colors);
            simileJsonWriter.close();
            
        } catch (IOException e) {
   		   Output.print ("DumpXml: IOException in dumping JSON data for simile");
        }
    	return colormap;
	}
	
	/**
	 * Wraps four handler sections in one data root, in this order: shutdowns, parameter changes,
	 * general errors, cluster reconfigurations. Each handler appends its elements to the shared
	 * writer between the opening and closing tags.
	 */
	public static void DumpSimileXml(String filename) {
	    FileWriter simileXmlFileWriter = null;
		BufferedWriter simileXmlWriter = null;
		try {            
            simileXmlFileWriter = new FileWriter(filename);
            simileXmlWriter = new BufferedWriter(simileXmlFileWriter);
            simileXmlWriter.write("<?xml version=\"1.0\" ?>\n ");
            simileXmlWriter.write("<data>\n");
            handleAlertDbStartShut.dumpShutdownSimileXml(simileXmlWriter);
            handleAlertDbParameter.dumpSimileXml(simileXmlWriter);
            handleAlertDbGeneralError.dumpSimileXml(simileXmlWriter);
            handleAlertClusterReconfiguration.dumpSimileXml(simileXmlWriter);
            simileXmlWriter.write("</data>");
            simileXmlWriter.close();
        } catch (IOException e) {
        	Output.print ("DumpXml : IOException in writing simile XML");
        }
	}
	
	/**
	 * Each file name joins the inventory directory, the trimmed host name and a fixed suffix; for
	 * host node1 the first file is inventoryDir/node1_InstanceStartup.xml. The files are written
	 * one after another, so an exception skips every later file and the final file-store dump,
	 * while files already closed stay on disk.
	 */
	public static void DumpAllXml(Properties properties) {
		FileWriter startXmlFileWriter = null;
		BufferedWriter startXmlWriter = null;
		FileWriter shutXmlFileWriter = null;
		BufferedWriter shutXmlWriter = null;
		FileWriter clusReconfigXmlFileWriter = null;
		BufferedWriter clusReconfigXmlWriter = null;
		FileWriter clusEvictionXmlFileWriter = null;
		BufferedWriter clusEvictionXmlWriter = null;
		FileWriter paramXmlFileWriter = null;
		BufferedWriter paramXmlWriter = null;
		FileWriter generalErrorXmlFileWriter = null;
		BufferedWriter generalErrorXmlWriter = null;
		FileWriter genericXmlFileWriter = null;
		BufferedWriter genericXmlWriter = null;
		// Only the cluster reconfiguration dump takes this database handle.
		DbGet dbget = DbManager.getInstance().getDbGet();
    
		Host host = new Host ();
		// Trimming keeps stray whitespace out of every file name built below.
		String hostname = host.getHostname().trim();
		String sep = Properties.inventoryDir + File.separator;
		try {
			startXmlFileWriter = new FileWriter(sep + hostname + "_InstanceStartup.xml");
			startXmlWriter = new BufferedWriter(startXmlFileWriter);
			startXmlWriter.write("<?xml version=\"1.0\" ?>\n ");
			startXmlWriter.write("<dbalertlogs>\n");
			handleAlertDbStartShut.dumpStartXml(startXmlWriter);
			startXmlWriter.write("</dbalertlogs>\n");
			// Closing the BufferedWriter flushes it and closes the FileWriter it wraps, so the
			// next close has nothing left to release.
			startXmlWriter.close();
			startXmlFileWriter.close();

			shutXmlFileWriter = new FileWriter(sep + hostname + "_InstanceShutdown.xml");
			shutXmlWriter = new BufferedWriter(shutXmlFileWriter);
			shutXmlWriter.write("<?xml version=\"1.0\" ?>\n ");
			shutXmlWriter.write("<dbalertlogs>\n");
			handleAlertDbStartShut.dumpShutXml(shutXmlWriter);
			shutXmlWriter.write("</dbalertlogs>\n");
			shutXmlWriter.close();
			shutXmlFileWriter.close();

			paramXmlFileWriter = new FileWriter(sep + hostname + "_DatabaseParameter.xml");
			paramXmlWriter = new BufferedWriter(paramXmlFileWriter);
			paramXmlWriter.write("<?xml version=\"1.0\" ?>\n ");
			paramXmlWriter.write("<dbalertlogs>\n");
			handleAlertDbParameter.dumpXml(paramXmlWriter);
			paramXmlWriter.write("</dbalertlogs>\n");
			paramXmlWriter.close();
			paramXmlFileWriter.close();

			generalErrorXmlFileWriter = new FileWriter(sep + hostname + "_DatabaseGeneralError.xml");
			generalErrorXmlWriter = new BufferedWriter(generalErrorXmlFileWriter);
			generalErrorXmlWriter.write("<?xml version=\"1.0\" ?>\n ");
			generalErrorXmlWriter.write("<dbalertlogs>\n");
			handleAlertDbGeneralError.dumpXml(generalErrorXmlWriter);
			generalErrorXmlWriter.write("</dbalertlogs>\n");
			generalErrorXmlWriter.close();
			generalErrorXmlFileWriter.close();

			clusReconfigXmlFileWriter = new FileWriter(sep + hostname + "_AlertClusterReconfiguration.xml");
			clusReconfigXmlWriter = new BufferedWriter(clusReconfigXmlFileWriter);
			clusReconfigXmlWriter.write("<?xml version=\"1.0\" ?>\n ");
			// The two cluster files use a clusteralertlogs root instead of dbalertlogs.
			clusReconfigXmlWriter.write("<clusteralertlogs>\n");
			handleAlertClusterReconfiguration.dumpXml(dbget,clusReconfigXmlWriter);
			clusReconfigXmlWriter.write("</clusteralertlogs>\n");
			clusReconfigXmlWriter.close();
			clusReconfigXmlFileWriter.close();

			clusEvictionXmlFileWriter = new FileWriter(sep + hostname + "_AlertClusterEviction.xml");
			clusEvictionXmlWriter = new BufferedWriter(clusEvictionXmlFileWriter); 
			clusEvictionXmlWriter.write("<?xml version=\"1.0\" ?>\n ");
			clusEvictionXmlWriter.write("<clusteralertlogs>\n");
			handleAlertClusterEviction.dumpXml(clusEvictionXmlWriter);
			clusEvictionXmlWriter.write("</clusteralertlogs>\n");
			clusEvictionXmlWriter.close();
			clusEvictionXmlFileWriter.close();

			genericXmlFileWriter = new FileWriter(sep + hostname + "_GenericEvent.xml");
			genericXmlWriter = new BufferedWriter(genericXmlFileWriter);
			// Only the declaration is written here, with no root element around it; any enclosing
			// element, such as the genericevents element that GenericEventXMLReader looks for, has
			// to come from handleGeneric.
			genericXmlWriter.write("<?xml version=\"1.0\" ?>\n ");
			handleGeneric.dumpXml(genericXmlWriter);
			genericXmlWriter.close();
			genericXmlFileWriter.close();      
           
			// Runs only if all seven files were written without an exception.
			FileEntity.dumpFilesFromStoreToXML ();
		}
		catch (Exception e) {
        	// The catch takes any Exception, so runtime failures inside the handlers are also
        	// reduced to this single message.
        	Output.print ("DumpXml : Exception in writing XML file");
        }   
			
	}
	 /**
	  * Runs the full dump with the shared Properties.
	  */
	 public static void main(String args[]) {
        DumpAllXml();
    }
}
