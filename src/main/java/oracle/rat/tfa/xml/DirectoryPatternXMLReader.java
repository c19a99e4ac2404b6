/*
 * Turns the mapping elements of the directory-patterns XML into DirectoryPattern objects and
 * appends them to the caller's vector. For each mapping it expands placeholders in the directory
 * pattern: GRID_HOME becomes the grid home, HOSTNAME the host name, and PROP_ tokens values from
 * the configuration properties file. It then reads the optional collectall flag and the
 * components, with their inventory patterns, sub-component regex ids and file pattern. All paths
 * come from the shared Properties settings. Any exception ends the run, and the patterns added so
 * far are kept.
 */
package oracle.rat.tfa.xml;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import oracle.rat.tfa.entity.Host;
import oracle.rat.tfa.type.Component;
import oracle.rat.tfa.type.DirectoryPattern;
import oracle.rat.tfa.util.Output;
import oracle.rat.tfa.util.Properties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DirectoryPatternXMLReader {

	/**
	 * Appends to directoryPatterns without clearing it.
	 */
	public static void processXML(Vector<DirectoryPattern> directoryPatterns) {
		try {
			Output.printTrace("Starting DirectoryPatternXMLReader", 3);
			File xml = new File(Properties.directoryPatternsXML);
			DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();
			factory.setValidating(false);
			// do not resolve external entities or DTDs
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document doc = builder.parse(xml);

			doc.getDocumentElement().normalize();
			Output.printTrace(
					"Root element " + doc.getDocumentElement().getNodeName(), 4);
			// Every mapping element at any depth, in document order.
			NodeList mapList = doc.getElementsByTagName("mapping");
			Output.printTrace("Length: " + mapList.getLength(), 3);

			for (int i = 0; i < mapList.getLength(); i++) {
				DirectoryPattern directoryPattern = new DirectoryPattern();
				Node nNode = mapList.item(i);
				if (nNode.getNodeType() == Node.ELEMENT_NODE) {
					Element eElement = (Element) nNode;
					String pattern = ((Element) eElement
							.getElementsByTagName("directory-pattern").item(0))
							.getChildNodes().item(0).getNodeValue();
					Output.printTrace("Directory Pattern : " + pattern, 4);
					// GRID_HOME is replaced only when a grid home is configured; otherwise the
					// placeholder stays in the text.
					if (pattern.contains("GRID_HOME") && Properties.crsHome!=null)
					{
						if(Properties.getInstance().isWindows()) { 
							// On Windows each backslash of the grid home is doubled first, so
							// C:\app\grid is inserted as C:\\app\\grid.
							pattern = pattern.replace("GRID_HOME", Properties.crsHome.replace("\\", "\\\\"));	
						} else{
							pattern = pattern.replace("GRID_HOME", Properties.crsHome);
						}
						Output.printTrace("Directory Pattern : " + pattern, 4);
					}					
					if(pattern.contains("HOSTNAME")){						
						// Every HOSTNAME occurrence gets the trimmed local host name.
						pattern= pattern.replace("HOSTNAME", new Host().getHostname().trim());
						Output.printTrace("Directory Pattern : " + pattern, 4);
					}
					// The configuration file is loaded again for each mapping. If it cannot be
					// opened or read, the error is printed and propertiesTfa stays empty, so no
					// PROP_ token is replaced.
					java.util.Properties propertiesTfa = new java.util.Properties();
					InputStream  inputStream = null;
					try {
						inputStream = new FileInputStream(Properties.configPropertiesFile);
						propertiesTfa.load(inputStream);
						inputStream.close();
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
					while (pattern.contains("PROP_")) {
						// The token runs from "PROP_" up to the next "/". For
						// "PROP_ORACLE_BASE/diag" it is "PROP_ORACLE_BASE" with key "ORACLE_BASE".
						// With no "/" after the token, indexOf gives -1 and substring throws,
						// which ends the whole run.
						String prop = pattern.substring(pattern.indexOf("PROP_"), pattern.indexOf("/", pattern.indexOf("PROP_")));
						String key = prop.replace("PROP_", "");
						Output.printTrace("PROP :" + prop  + " Key : " + key, 3);
						if(propertiesTfa.getProperty(key) != null) {
							// replace substitutes every occurrence of the same token at once.
							pattern = pattern.replace(prop , propertiesTfa.getProperty(key).trim());
							Output.printTrace("Directory Pattern After PROP_SUBS : " + pattern, 3);
						} else {
							// An unknown key leaves the token in the text, and without this break
							// the loop would find the same token forever.
							break;
						}
					}


					directoryPattern.setDirPathPattern(pattern);
					
					NodeList colallNode = eElement.getElementsByTagName("collectall");
					if(colallNode != null){
						Element colallElement = (Element) colallNode.item(0);
						if (colallElement != null)
						{
							String collectall = colallElement.getChildNodes().item(0).getNodeValue();
							Output.printTrace("collectall : " +collectall, 3);
							// Only a case-insensitive "true" sets the flag. Any other value, or no
							// collectall tag, leaves the DirectoryPattern's own setting unchanged.
							if(collectall != null && collectall.equalsIgnoreCase("true")){
								directoryPattern.setCollectAll(true);
							}
						}
					}

					// Only the first components element is read. A mapping without one is still
					// added, with no components set.
					Element componentsElement = (Element) eElement
							.getElementsByTagName("components").item(0);
					if (componentsElement != null) {
						NodeList componentList = componentsElement
								.getElementsByTagName("component");
						if (componentList != null) {
							List<Component> components = new ArrayList<Component>();
							// Every component element under components becomes one Component, in
							// document order. Its name comes from the name attribute.
							for (int j = 0; j < componentList.getLength(); j++) {
								Component component = new Component();
								Element element = (Element) componentList
										.item(j);

								String componentValue = element.getAttribute("name");
								Output.printTrace("componentValue : " +componentValue, 4);
								component.setComponentName(componentValue);
								NodeList inPatternNode = element.getElementsByTagName("inventory-patterns");
								if(inPatternNode != null){
									Element iElement = (Element) inPatternNode.item(0);
									if (iElement != null)
									{
										NodeList inventoryNode = iElement.getElementsByTagName("pattern");
										if (inventoryNode != null)
										{
											List<String> invnetoryPatterns = new ArrayList<String>();
											// Inventory patterns keep document order. Each one
											// needs text, or the getNodeValue call throws.
											for (int k = 0; k < inventoryNode.getLength(); k++) {
												Element invElement = (Element)inventoryNode.item(k);
												String invnetoryPatternValue = invElement.getChildNodes().item(0).getNodeValue();
												Output.printTrace("Inventory Pattern Value : " +invnetoryPatternValue, 4);
												invnetoryPatterns.add(invnetoryPatternValue);
											}
											component.setInventoryPattern(invnetoryPatterns);
										}


									}
								}

								NodeList subComNodeList = element.getElementsByTagName("sub-components");
								if (subComNodeList != null)
								{
									Element scElement = (Element) subComNodeList.item(0);
									if (scElement != null)
									{
										NodeList subComponentNodeList = scElement.getElementsByTagName("subcomponent");
										if (subComponentNodeList != null)
										{
											// LinkedHashMap keeps sub-components in document
											// order, keyed by their text. A repeated text keeps
											// its first position but takes the later id.
											Map<String, Integer> regexPatterns = new LinkedHashMap<String, Integer>();
											for (int k = 0; k < subComponentNodeList.getLength(); k++) {
												Element subComponent = (Element) subComponentNodeList.item(k);
												// The id attribute must be a whole number. Otherwise
												// parseInt throws and the run stops.
												int regexId = Integer.parseInt(subComponent.getAttribute("id"));
												String subComponentValue = subComponent.getChildNodes().item(0).getNodeValue();
												Output.printTrace("Sub componentValue : " +subComponentValue +" regex id: " + regexId, 4);
												regexPatterns.put(subComponentValue, regexId);	
											}
											component.setSubCompRegex(regexPatterns);
										}

									}

								}

								Element filePatternElement = (Element) element
										.getElementsByTagName("file-pattern")
										.item(0);
								// file-pattern is optional. Without it the component gets no file
								// pattern.
								if (filePatternElement != null){
									String fileNamePattern = filePatternElement
										.getChildNodes().item(0).getNodeValue();
								Output.printTrace("file-pattern : " +fileNamePattern, 4);
								component.setFilePattern(fileNamePattern);	
								}
								components.add(component);
							}
							directoryPattern.setComponents(components);
						}
					}
					// Added only after all of its parts were read, so a failure partway through
					// leaves this mapping out.
					directoryPatterns.add(directoryPattern);
				}
			}

		} catch (Exception E) {
			// One exception anywhere ends processing of all remaining mappings. It is printed, not
			// rethrown.
			E.printStackTrace();
		}

	}

	public static void main(String arg[]){

	}
}
