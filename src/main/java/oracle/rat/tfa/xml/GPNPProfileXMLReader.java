/*
 * Reads a cluster profile XML file under a CRS home and keeps two values from its root element:
 * the cluster unique id, and a key that joins that id with the cluster name. The shared instance,
 * created on the first getInstance call, parses the file once using the configured CRS home. After
 * that the getters return the stored values, which stay null if the home is unset or parsing
 * fails.
 */
package oracle.rat.tfa.xml;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import oracle.rat.tfa.util.Output;
import oracle.rat.tfa.util.Properties;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class GPNPProfileXMLReader {
	private String hashKey;
	private String clusterUId;
	private static  GPNPProfileXMLReader instance = null;	
	
	private  GPNPProfileXMLReader() {
		hashKey = null;
		clusterUId = null;
		setup();
	}
	
	private  GPNPProfileXMLReader(final String crshome) {
		hashKey = null;
		clusterUId = null;
		setup(crshome);
	}
	
	//The constructors are private; use getInstance to get the shared instance
    public static GPNPProfileXMLReader getInstance() {
        // Only the first call parses; later calls return the same object even if that parse
        // failed.
        if (instance == null) {
            instance = new GPNPProfileXMLReader();
        }
        return instance;
    }
	
	private void setup() {
		processXML(Properties.crsHome);
	}
	
	private void setup(final String crshome) {
		processXML(crshome);
	}
	
	/**
	 * The path read is crshome/gpnp/profiles/peer/profile.xml. Each failure is printed and leaves
	 * both fields null.
	 */
	private void processXML(final String crshome) {
		String filename;
		if (crshome != null) {
			//Form the filename
			filename = crshome + File.separator + "gpnp" + File.separator + "profiles" + File.separator
			+ "peer" + File.separator + "profile.xml";
			
			//Get the file
			File fXmlFile = new File(filename);
			DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
			dbFactory.setValidating(false); //Disable validation
			DocumentBuilder dBuilder;
			try {
				//Do not resolve external entities or load external DTDs
				dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				dbFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
				dBuilder = dbFactory.newDocumentBuilder();
				Document doc = dBuilder.parse(fXmlFile);
				doc.getDocumentElement().normalize();
				clusterUId = doc.getDocumentElement().getAttribute("ClusterUId");
				String clusterName = doc.getDocumentElement().getAttribute("ClusterName");
				// The key is plain concatenation with no separator: ClusterUId abc and ClusterName
				// c1 give abcc1.
				hashKey = clusterUId + clusterName;						
			} catch (ParserConfigurationException e) {
				Output.print ("GPNPProfileXMLReader : ParserConfigurationException in processing profile.xml");
			} catch (SAXException e) {
				Output.print ("GPNPProfileXMLReader : SAXException in processing profile.xml");
			} catch (IOException e) {
				Output.print ("GPNPProfileXMLReader : IOException in processing profile.xml");
			}			
		}
		else {
			Output.print("GPNPProfileXMLReader : CRSHome is not set. Cannot get hashkey");
		}
	}
	
	public String getHashKey() {
		return hashKey;
	}
	
	public String getClusterUId() {
		return clusterUId;
	}
	
	public static void main(String[] args) {
		// Builds a separate reader from the CRS home in args[0] instead of using the shared
		// instance.
		GPNPProfileXMLReader obj = new GPNPProfileXMLReader(args[0]);
		System.out.println(obj.getClusterUId());
	}
}
