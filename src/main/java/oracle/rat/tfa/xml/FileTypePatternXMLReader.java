/*
 * Reads a file-type definition XML file into FileType objects and appends them to a Vector that
 * the caller owns. processXML parses the file with external entities and external DTDs turned off.
 * For each file_type element it reads the name, several optional settings and the list of name,
 * contents and directory patterns. testFileType runs the same parse on the configured file and
 * probes each type's name patterns, returning the name of the first type that fails. Parsing
 * errors are caught inside processXML, so a caller sees only a shorter list.
 */
package oracle.rat.tfa.xml;

import java.io.File;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;
import java.util.regex.PatternSyntaxException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import oracle.rat.tfa.type.FileType;
import oracle.rat.tfa.util.Output;
import oracle.rat.tfa.util.Properties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class will parse the file_type_patterns.xml file
 * and add the file types found to the given list
 *
 */
public class FileTypePatternXMLReader {

	/**
	 * Appends to fileTypeList and does not clear it, so entries from earlier calls stay. Every
	 * lookup uses getElementsByTagName, which searches all descendants and takes the first match
	 * in document order. An exception anywhere leaves the loop through the outer catch: types
	 * already added stay in the list and later ones are lost.
	 */
	public static void processXML(Vector<FileType> fileTypeList, String filename)
	{
		try {
			//Get the file
			File fXmlFile = new File(filename);
			DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
			dbFactory.setValidating(false); //Disable validation
			//Do not resolve external entities or load external DTDs
			dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
			Document doc = dBuilder.parse(fXmlFile);
			// normalize merges adjacent text nodes, so item(0) of an element's children holds the
			// element's whole text in the reads below.
			doc.getDocumentElement().normalize();
			
			Output.printTrace("Root element " + doc.getDocumentElement().getNodeName(), 3);
			
			NodeList fileTypeNodeList = doc.getElementsByTagName("file_type");
			Output.printTrace("Information of all file type patterns",3);
			Output.printTrace("Length: " + fileTypeNodeList.getLength(),3);
			
			String name;
			for(int i = 0; i < fileTypeNodeList.getLength(); i++) {
				FileType fileType = new FileType(); //New file type object
				Node fileTypeNode = fileTypeNodeList.item(i);
				if (fileTypeNode.getNodeType() == Node.ELEMENT_NODE) {
					Element fileTypeElement = (Element) fileTypeNode;				
					Element nameElement = (Element)fileTypeElement.getElementsByTagName("name").item(0);
					// The name element and its text are required; without them this line throws
					// and the rest of the file is not read.
					name = nameElement.getChildNodes().item(0).getNodeValue();
					Output.printTrace("Name : " + name, 3);
					fileType.setName(name);

					//Get inventory_action element
					NodeList childNodeList = null;
					String inventoryAction = null;
					// inventory_action, category and component are read the same way: the element
					// is optional, but when it is present its first child must exist, because
					// getNodeValue is called on item(0) with no null check.
					NodeList inventoryActionNodeList = fileTypeElement.getElementsByTagName("inventory_action");
					if(inventoryActionNodeList != null) {
						Element inventoryActionElement = (Element) inventoryActionNodeList.item(0);
						if(inventoryActionElement != null) {
							childNodeList = inventoryActionElement.getChildNodes();
							if(childNodeList != null) {
								inventoryAction = childNodeList.item(0).getNodeValue();
								Output.printTrace("Inventory Action : " + inventoryAction, 3);
								fileType.setInventoryAction(inventoryAction);
							}
						}
					}

					//Get date_formats element
					String dateformatValue = null;
					NodeList dateFormatsNodeList = fileTypeElement.getElementsByTagName("date_formats");
					if(dateFormatsNodeList != null) {
						Element dateFormatsElement = (Element) dateFormatsNodeList.item(0);
						if(dateFormatsElement != null) {
							//Get the list of date_format child elements
							NodeList dateFormatNodeList = dateFormatsElement.getElementsByTagName("date_format");
							Element dateFormatElement = null;
							if(dateFormatNodeList != null) {
								//Create HashSet to make sure there are no duplicate date patterns
								Set<String> hset = new HashSet<String>();
								// Empty or text-less date_format entries are skipped. Two entries
								// with the same pattern leave one in the set. The set is attached
								// whenever a date_formats element exists, even if it stays empty.
								for(int j = 0; j < dateFormatNodeList.getLength(); j++) {
									//Get dateformat element
									dateFormatElement = (Element) dateFormatNodeList.item(j);
									//Get dateformat child elements
									childNodeList = dateFormatElement.getChildNodes();
									if(childNodeList != null && childNodeList.item(0) != null) {
										dateformatValue = childNodeList.item(0).getNodeValue();
										if(dateformatValue != null && !dateformatValue.equals("")) {
											Output.printTrace("dateformatValue : " + dateformatValue, 3);	
											//Set dateformatValue
											hset.add(dateformatValue);
										}
									}
								}
								//Set date patterns
								fileType.setDatePatterns(hset);
							}
						}
					}

					//Get category element
					String category = null;
					NodeList categoryNodeList = fileTypeElement.getElementsByTagName("category");
					if(categoryNodeList != null) {
						Element categoryElement = (Element) categoryNodeList.item(0);
						if(categoryElement != null) {
							childNodeList = categoryElement.getChildNodes();
							if(childNodeList != null) {
								category = childNodeList.item(0).getNodeValue();
								Output.printTrace("Category Value : " + category, 3);
								fileType.setCategory(category);
							}
						}
					}

					//Get component element
					String component = null;
					NodeList componentNodeList = fileTypeElement.getElementsByTagName("component");
					if(componentNodeList != null) {
						Element componentElement = (Element) componentNodeList.item(0);
						if(componentElement != null) {
							childNodeList = componentElement.getChildNodes();
							if(childNodeList != null) {
								component = childNodeList.item(0).getNodeValue();
								Output.printTrace("Component Value : " + component, 3);
								fileType.setComponent(component);
							}
						}
					}

					//Get also_collect_for element
					String alsoCollectFor = null;
					NodeList alsoCollectForNodeList = fileTypeElement.getElementsByTagName("also_collect_for");
					if(alsoCollectForNodeList != null) {
						Element alsoCollectForElement = (Element) alsoCollectForNodeList.item(0);
						if(alsoCollectForElement != null) {
							childNodeList = alsoCollectForElement.getChildNodes();
							if(childNodeList != null && childNodeList.item(0) != null) {
								alsoCollectFor = childNodeList.item(0).getNodeValue();
								Output.printTrace("Also collect for Value : " , 3);
								fileType.setAlsoCollectFor(alsoCollectFor);
							}
						}
					}
					
					//Get use_df_only
					boolean useDfOnly = false;
					// Only the text 1 turns df-only on; 0 or any other integer leaves it false,
					// and non-numeric text throws NumberFormatException, which ends the parse. The
					// setter runs after the block, so every type gets a value, false by default.
					NodeList useDfOnlyNodeList = fileTypeElement.getElementsByTagName("use_df_only");
					if(useDfOnlyNodeList != null) {
						Element useDfOnlyElement = (Element) useDfOnlyNodeList.item(0);
						if(useDfOnlyElement != null) {
							childNodeList = useDfOnlyElement.getChildNodes();
							int useDfOnlyInt = Integer.valueOf(childNodeList.item(0).getNodeValue());
							if ( useDfOnlyInt == 1)
								useDfOnly = true;
							Output.printTrace("use df only: " + useDfOnly, 3);
						}
					}
					fileType.setUseDfOnly(useDfOnly);
					
					//Get keep_header_lines element
					long lineCount = 0;
					NodeList keepHeaderLinesNodeList = fileTypeElement.getElementsByTagName("keep_header_lines");
					if(keepHeaderLinesNodeList != null) {
						Element  keepHeaderLinesElement = (Element ) keepHeaderLinesNodeList.item(0);
						if(keepHeaderLinesElement != null) {
							childNodeList = keepHeaderLinesElement.getChildNodes();
							// The count stays 0 when the element is missing or has no children, so
							// every type gets a header line count, 0 by default.
							if(childNodeList != null && childNodeList.getLength() > 0) {
								lineCount = Long.valueOf(childNodeList.item(0).getNodeValue());
								Output.printTrace("Keep Header Lines : " + lineCount , 3);
							}
						}
					}
					fileType.setKeepHeaderLines(lineCount);

					//Get ALL Patterns
					Element pattersElement = (Element) fileTypeElement.getElementsByTagName("patterns").item(0);
					// Each file_type needs a patterns element: without one, pattersElement is null
					// here and the resulting exception ends the parse.
					NodeList patternNodeList = pattersElement.getElementsByTagName("pattern");
					Output.printTrace("Pattern Elements Found: " + patternNodeList.getLength(), 3);
					String type;
					String pattern;
					for(int j = 0; j < patternNodeList.getLength(); j++) {						
						Element patternElement = (Element) patternNodeList.item(j);
						// Each pattern needs both a type child and a pattern_text child, and both
						// must have text.
						type = 	((Element)patternElement.getElementsByTagName("type").item(0)).getChildNodes().item(0).getNodeValue();
						Output.printTrace("Type : " + type, 3);
						pattern = ((Element)patternElement.getElementsByTagName("pattern_text").item(0)).getChildNodes().item(0).getNodeValue();

						Output.printTrace("Pattern Text : " + pattern, 3);
						// Types are compared without regard to case; a pattern with any other type
						// is read and traced but not added.
						if(type.equalsIgnoreCase("NAME_PATTERN")) {
							//Add name pattern
							fileType.addNamePattern(pattern);
							Output.printTrace("Added Name Pattern", 3);
						}
						else if(type.equalsIgnoreCase("CONTENTS_PATTERN")) {
							//Add content pattern
							fileType.addContentPattern(pattern);					
							Output.printTrace("Added Content Pattern", 3);
						}
						else if(type.equalsIgnoreCase("DIRECTORY_PATTERN")) {
							//Add directory pattern
							fileType.addDirPathPattern(pattern);
							Output.printTrace("Added Directory Pattern", 3);
						}
					}
					//Add fileType to the list of file types
					fileTypeList.add(fileType);
				}				
			}
		}
		catch(Exception e) {
			// The error is only printed as a stack trace and not rethrown, so processXML returns
			// normally with whatever it had added.
			e.printStackTrace();
		}
	}

	
	//List the entire file types
	private static void listFileTypes(Vector<FileType> fileTypeList) {
		// For each type, prints a separator line and the name, then lets FileType list its own
		// patterns.
		for(FileType fileType : fileTypeList) {
			Output.print("-------------------------------------");
			Output.print("NAME: " + fileType.getName());
			fileType.listPatterns();
		}
	}

	public static void main(String args[]) {
		Vector<FileType> fileTypeList = new Vector<FileType>();
		// Reads a fixed local path and prints the result, for manual runs.
		processXML(fileTypeList, "C:\\Users\\devuser.EXAMPLE\\TFA\\file_type_patterns.xml");
		listFileTypes(fileTypeList);		
	}
	
		
	/**
	 * Parses the configured file-types file into a new list and checks each type that has name
	 * patterns by calling checkNamePatterns with an arbitrary string. The first type whose check
	 * throws, whether PatternSyntaxException or any other exception, is returned by name, and the
	 * types after it are not checked. An empty string means no check threw. Types are visited in
	 * file order, so a failing type early in the file hides any later failing ones.
	 */
	public static String testFileType() {
		Vector<FileType> fileTypeList = new Vector<FileType>();
		processXML(fileTypeList, Properties.fileTypesXml);
	    //Test validity of name patterns
		for(FileType fileType : fileTypeList) {
          try {
			// Types with no name patterns are skipped.
			if(fileType.getNumberNamePatterns() > 0) { 
				fileType.checkNamePatterns("blah");
			  }
          }
          catch(PatternSyntaxException e) { 
			 Output.print ("FileTypePatternXMLReader : PatternSyntaxException in checking file type");
             return(fileType.getName());
          }
          catch (Exception e) {
        	 Output.print ("FileTypePatternXMLReader : Exception in checking file type");
        	 return(fileType.getName());
          }
		}
	    return("");

	}
	

}
