/*
 * Builds SearchString patterns from the search strings XML named by Properties.searchStringsXml,
 * keeping only those for a requested file type. processXML turns each search_string element into
 * one SearchString: it reads required text fields, optional numeric flags and buffers, action
 * strings and extra files, then filters by type before appending to the caller's vector.
 * listSearchStrings traces a loaded vector, and main chains the two for the CRSALERT type.
 */
package oracle.rat.tfa.xml;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import oracle.rat.tfa.analysis.Globals.Global;
import oracle.rat.tfa.type.SearchString;
import oracle.rat.tfa.util.Output;
import oracle.rat.tfa.util.Properties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SearchStringPatternXMLReader {
	/**
	 * type is compared, ignoring case, against each entry's file types; ALL keeps every entry. Any
	 * exception, such as a missing required element or flag text that is not a number, prints a
	 * stack trace and stops the whole read. Entries appended before the failure stay in patterns.
	 */
	public static void processXML(Vector<SearchString> patterns, String type) {
		try {
			Output.printTrace("Starting Search String XML Reader", Integer.valueOf(3));

			File xmlFile = new File(Properties.searchStringsXml);
			DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
			dbFactory.setValidating(false);
			// Do not resolve external entities
			dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
			Document doc = dBuilder.parse(xmlFile);
			doc.getDocumentElement().normalize();
			
			Output.printTrace("Root element " + doc.getDocumentElement().getNodeName(), Integer.valueOf(3));
			
			// getElementsByTagName matches descendants at any depth. Each lookup below takes
			// item(0), the first match in document order.
			NodeList nList = doc.getElementsByTagName("search_string");
			Output.printTrace("Information of all Search Strings", Integer.valueOf(3));
			Output.printTrace("Length: " + nList.getLength(), Integer.valueOf(3));
			for (int temp = 0; temp < nList.getLength(); temp++) {
				SearchString ss = new SearchString();
				Node nNode = nList.item(temp);
				Output.printTrace("---------------------------------------", Integer.valueOf(3));
				if (nNode.getNodeType() == Node.ELEMENT_NODE) {
					Element eElement = (Element) nNode;
					// search, entityclass, globalclass, eventid, linestoprocess and searchend are
					// required. Each must exist with a text child, or the read stops at this
					// entry.
					String search = ((Element) eElement.getElementsByTagName("search").item(0)).getChildNodes()
							.item(0).getNodeValue();
					Output.printTrace("Search : " + search, Integer.valueOf(3));
					ss.setSearchString(search);
					NodeList nFiles = eElement.getElementsByTagName("file_types");
					if (nFiles != null) {
						Element newEElement = (Element) nFiles.item(0);
						if (newEElement != null) {
							NodeList nFID = newEElement.getElementsByTagName("file");
							String fileType = null;
							if (nFID != null) {
								List<String> fileTypes = new ArrayList<String>();
								/*
								 * Iterate over file elements and
								 * set the expected file types within the SearchString object
								 */
								for (int a = 0; a < nFID.getLength(); a++) {
									Element eElementTemp = (Element) nFID.item(a);
									NodeList nl = eElementTemp.getChildNodes();
									// Empty file elements and empty text are skipped, so a file
									// element with no text adds no type.
									if (nl != null && nl.item(0) != null) {
										fileType = eElementTemp.getChildNodes().item(0).getNodeValue();
										if (fileType != null && !fileType.equals("")) {
											Output.printTrace("FileType Value : " + fileType,
													Integer.valueOf(3));
											fileTypes.add(fileType);
										}
									}
								}
								// Runs only when a file_types element exists; otherwise the
								// SearchString keeps the file types it was constructed with.
								ss.setSearchFiles(fileTypes);
							}
						}
					}

					String className = ((Element) eElement.getElementsByTagName("entityclass").item(0))
							.getChildNodes().item(0).getNodeValue();
					Output.printTrace("Class : " + className, Integer.valueOf(3));
					
					String globalClassName = ((Element) eElement.getElementsByTagName("globalclass")
							.item(0)).getChildNodes().item(0).getNodeValue();
					Output.printTrace("Global Class Text : " + globalClassName, Integer.valueOf(3));
					String eventId = ((Element) eElement.getElementsByTagName("eventid").item(0))
							.getChildNodes().item(0).getNodeValue();
					Output.printTrace("Event ID Text : " + eventId, Integer.valueOf(3));
					String linesToProcess = ((Element) eElement.getElementsByTagName("linestoprocess")
							.item(0)).getChildNodes().item(0).getNodeValue();
					Output.printTrace("Lines To Process Text : " + linesToProcess, Integer.valueOf(3));
					String searchEndText = ((Element) eElement.getElementsByTagName("searchend").item(0))
							.getChildNodes().item(0).getNodeValue();
					Output.printTrace("Search End Text : " + searchEndText, Integer.valueOf(3));
					
					NodeList nlETB = eElement.getElementsByTagName("event_start_trim_buffer");
					// Stays 0 when the element is absent or has no children. Otherwise the text
					// must parse as a long, so "30" gives 30.
					long eventStartTrimBuffer = 0;
					if (nlETB != null) {
						Element newEElementTrimStart = (Element) nlETB.item(0);
						if (newEElementTrimStart != null) {
							NodeList nlTrimStart = newEElementTrimStart.getChildNodes();
							if (nlTrimStart != null && nlTrimStart.getLength() > 0) {
								eventStartTrimBuffer = Long.valueOf( nlTrimStart.item(0).getNodeValue());
							
								Output.printTrace("Event Start Trim Buffer : " + eventStartTrimBuffer, Integer.valueOf(3));
							}
						}
					}
					
					NodeList nlETBEnd = eElement.getElementsByTagName("event_end_trim_buffer");
					long eventEndTrimBuffer = 0;
					if (nlETBEnd != null) {
						Element newEElementTrimEnd = (Element) nlETBEnd.item(0);
						if (newEElementTrimEnd != null) {
							NodeList nlTrimEnd = newEElementTrimEnd.getChildNodes();
							if (nlTrimEnd != null && nlTrimEnd.getLength() > 0) {
								eventEndTrimBuffer = Long.valueOf( nlTrimEnd.item(0).getNodeValue());
							
								Output.printTrace("Event End Trim Buffer : " + eventEndTrimBuffer, Integer.valueOf(3));
							}
						}
					}
					
					NodeList nlGenTrim = eElement.getElementsByTagName("generate_trim");
					// Only the integer 1 turns the flag on, while "0" or "2" leave it false. If
					// the element is present, it must hold integer text.
					boolean generateTrim = false;
					if (nlGenTrim != null) {
						Element newEElementGenTrim = (Element) nlGenTrim.item(0);
						if (newEElementGenTrim != null) {
							int gt = Integer.valueOf( newEElementGenTrim.getChildNodes().item(0).getNodeValue()).intValue();
							if (gt == 1) {
								generateTrim = true;
							}
							
							Output.printTrace("Generate Trim : " + generateTrim, Integer.valueOf(3));
						}
					}
					
					NodeList nlClusterWide = eElement.getElementsByTagName("clusterwide");
					// clusterwide and notify follow the same rule as generate_trim: 1 means true,
					// and a present element must hold an integer.
					boolean doClusterwide = false;
					if (nlClusterWide != null) {
						Element newEElementClWide = (Element) nlClusterWide.item(0);
						if (newEElementClWide != null) {
							int gt = Integer.valueOf( newEElementClWide.getChildNodes().item(0).getNodeValue()).intValue();
							if (gt == 1) {
								// score is parsed and traced but never stored on ss.
								doClusterwide = true;
							}
							
							Output.printTrace("Clusterwide : " + doClusterwide, Integer.valueOf(3));
						}
					}		
					
	
					NodeList nl = eElement.getElementsByTagName("score");
					// Defaults to 0 and is read only when the element has a child. An empty score
					// element is therefore accepted, unlike the flags around it.
					int score = 0;
					if (nl != null) {
						Element newEElement = (Element) nl.item(0);
						if (newEElement != null) {
							NodeList nScore = newEElement.getChildNodes();
							if (nScore != null && nScore.item(0) != null) {
								score = Integer.valueOf(nScore.item(0).getNodeValue()).intValue();
								Output.printTrace("score : " + score, Integer.valueOf(3));
							}
						}
					}
					
					NodeList nNotify = eElement.getElementsByTagName("notify");
					boolean notify = false;
					if (nNotify != null) {
						Element newEElementNotify = (Element) nNotify.item(0);
						if (newEElementNotify != null) {
							int gt = Integer.valueOf( newEElementNotify.getChildNodes().item(0).getNodeValue()).intValue();
							if (gt == 1) {
								notify = true;
							}
							
							Output.printTrace("Notify : " + notify, Integer.valueOf(3));
						}
					}		
	
					NodeList nASS = eElement.getElementsByTagName("actions");
					String actionString = null;
					// With no actions element, the entry gets the single action string NONE. An
					// actions element without actionstring children adds no action strings at all.
					// Otherwise each actionstring is added in order, so two children give two
					// action strings.
					if (nASS.getLength() > 0) {
						Element newEElement = (Element) nASS.item(0);
						NodeList nActionStrings = newEElement.getElementsByTagName("actionstring");
						Output.printTrace("Length ActionStrings: " + nActionStrings.getLength(), Integer.valueOf(3));
						Element actionString2;
						actionString = null;
						for (int i = 0; i < nActionStrings.getLength(); i++) {
							actionString2 = ((Element) nActionStrings.item(i));
							if (actionString2 == null) {
								actionString = "NONE";
							} else { 
								// Each actionstring element must hold text.
								actionString = actionString2.getChildNodes().item(0).getNodeValue();
							}
							Output.printTrace("Action String : " + actionString, Integer.valueOf(3));
							
							ss.addActionString(actionString);
						}
					} else {
						ss.addActionString("NONE");
					}
					
					/*
					 * Could be a single Element or a List for extra files to be collected in addition to the Search Files found by Search String
					 */
					NodeList nlfc = eElement.getElementsByTagName("extra_files_to_collect");
					// Only the first extra_files_to_collect element is read. Each file_component
					// text is collected in order, and the list is set even when it ends up empty.
					if (nlfc.getLength() > 0) {
						Element newEElEFtCol = (Element) nlfc.item(0);
						NodeList nlfc2 = newEElEFtCol.getElementsByTagName("file_component");
						Element e = null;
						List<String> extraFileList = new ArrayList<String>();
						for (int extraCount = 0; extraCount < nlfc2.getLength(); extraCount++) {
							e = ((Element) nlfc2.item(extraCount));
							extraFileList.add(e.getChildNodes().item(0).getNodeValue());
						}
						ss.setExtraFilesToCollect(extraFileList);
					}
					
					/*
	         * If events are ignored in ADE, read the disableInADE flag for this Event
	         */
					boolean doDisableInADE = false;
  				// disableInADE is read only when Global.isIgnoreEventsInADE() is true, and set on
  				// ss only when the element exists; otherwise the SearchString keeps its own value.
  				if (Global.isIgnoreEventsInADE()) {
  					NodeList nlDisableInADE = eElement.getElementsByTagName("disableInADE");
  					if (nlDisableInADE != null) {
  						Element newEElementDisableADE = (Element) nlDisableInADE.item(0);
  						if (newEElementDisableADE != null) {
  							NodeList nlDisableInADEList = newEElementDisableADE.getChildNodes();
  							if (nlDisableInADEList != null) {
  								// The element must hold integer text: 1 disables the event, and
  								// any other integer sets false.
  								int di = Integer.valueOf( nlDisableInADEList.item(0).getNodeValue()).intValue();
  								if (di == 1) {
  									doDisableInADE = true;
  								}
  								
  								Output.printTrace("disableInADE : " + doDisableInADE, Integer.valueOf(3));
  								ss.setDisableInADE(doDisableInADE);
  							}
  						}
  					}		
          }
					
					// The collected values are applied together after every optional part has been
					// read. A failure partway through therefore leaves this ss unapplied and
					// unadded.
					ss.setClass(className);
					ss.setGlobalClass(globalClassName);
					ss.setEventId(eventId);
					ss.setLinesToProcess(linesToProcess);
					ss.setSearchEndString(searchEndText);
					ss.setEventStartTrimBuffer(eventStartTrimBuffer);
					ss.setEventEndTrimBuffer(eventEndTrimBuffer);
					ss.setGenerateTrim(generateTrim);
					ss.setClusterwide(doClusterwide);
					ss.setNotify(notify);
					
					Output.printTrace("Added Search String Pattern", Integer.valueOf(3));
				}
				
				Output.printTrace("Required TYPE is    : " + type, Integer.valueOf(3));
				Output.printTrace("This String TYPE is : " + ss.getSearchFiles(), Integer.valueOf(3));
	
				/* Search String entry has a type or set of types so we only want Search String Entries related to the type entered */
				if (!type.equalsIgnoreCase("ALL")) {
					/* We have a collection of types returned so we need to check if each type matches the one we are searching for 
					 * if this is the case then add that SearchString to the patterns
					 */
					for (String sT : ss.getSearchFiles()) {
						// An entry is added once per matching file type. With type "CRSALERT",
						// file types ["CRSALERT", "crsalert"] add the same ss twice, and
						// ["CRSALERT", "ALERT"] add it once.
						if (sT.equalsIgnoreCase(type)) {
							Output.printTrace("TYPE is : " + type, Integer.valueOf(3));
							patterns.add(ss);
						}
					}
				} else {
					/* We want all Search String entries so we add them automatically */
					patterns.add(ss);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes each entry's search string and file types at trace level 3, then has each
	 * SearchString print its own classes through listClasses.
	 */
	public static void listSearchStrings(Vector<SearchString> list) {
		for (SearchString ss : list) {
			Output.printTrace("-------------------------------------", Integer.valueOf(3));
			Output.printTrace("SEARCH: " + ss.getSearchString(), Integer.valueOf(3));
			Output.printTrace("Search File: " + ss.getSearchFiles(), Integer.valueOf(3));
			ss.listClasses();
		}
	}

  public static void main(String[] argv) {
    Vector<SearchString> ss = new Vector<SearchString>();
    processXML(ss, "CRSALERT");
    listSearchStrings(ss);
  }
}
