/*
 * Loads date patterns from XML into DateFormatType objects, and can check each one against its own
 * example. processXML appends one DateFormatType per pattern element to the caller's vector. test
 * then runs each type's regex over its example string and passes every captured group to that
 * type's date parser. test is meant for a vector that processXML has already filled.
 */
package oracle.rat.tfa.xml;

import java.io.File;
import java.text.ParseException;
import java.util.Scanner;
import java.util.Vector;
import java.util.regex.MatchResult;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import oracle.rat.tfa.type.DateFormatType;
import oracle.rat.tfa.util.Output;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DatePatternXMLReader {

	/**
	 * A group that cannot be parsed prints a message, and testing continues with the next group or
	 * type.
	 */
	public static void test(Vector<DateFormatType> dateFormatTypes){
		//for every dateFormatType created, read the exampleDate, check if it matches the pattern. 
		
		for (DateFormatType dateFormatType : dateFormatTypes)
		{
			Pattern p = dateFormatType.getDatePattern();
			String exampleDate = dateFormatType.getExampleDate();
			String key = dateFormatType.getKey();

			Output.printTrace("Testing key "+ key+ " using datePattern: "+ p.pattern() + " and example date string: "+ exampleDate, 3);
			
			String dateString = null;
			Scanner s = new Scanner(exampleDate);
			// If the regex does not match the example, findInLine finds nothing and match() throws
			// IllegalStateException. The ParseException handler below does not catch it.
			s.findInLine(p);
			MatchResult result = s.match();
			// Every capture group is parsed on its own; a regex with two groups leads to two
			// getDate calls. A group that took no part in the match returns null, and trim then
			// throws.
			for (int i = 1; i<=result.groupCount(); i++){
				dateString = result.group(i);
				try {
					dateFormatType.getDate(dateString.trim()); //this is the date that you are trying to operate on. 
				} catch (ParseException e) {
					Output.print("DatePatternXMLReader : ParseException in formatting date string");
				}
			} 		
		}
	}
	
			
	
	/**
	 * Appends to the vector it is given without clearing it, so entries from earlier calls stay.
	 */
	public static void  processXML(Vector<DateFormatType> dateFormatTypes, String xmlFile){
		try {
		  	File xml = new File(xmlFile);
		  	DocumentBuilderFactory factory =
		      DocumentBuilderFactory.newInstance();
		    factory.setValidating(false);
		    // do not resolve external entities or DTDs
		    factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		    factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		    factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		    DocumentBuilder builder = factory.newDocumentBuilder();
		    Document doc = builder.parse(xml);
		    
		    doc.getDocumentElement().normalize();
		    Output.printTrace("Root element " +
		          doc.getDocumentElement().getNodeName(), 3);
		    int i;
		    // Collects pattern elements at every depth of the document, in document order.
		    NodeList nList = doc.getElementsByTagName("pattern");
		    Output.printTrace("Information of all patterns", 3);
		    for (i = 0; i< nList.getLength(); i++){
		    	Node nNode = nList.item(i);
		    	if (nNode.getNodeType() == Node.ELEMENT_NODE)
		    	{
		    		Element eElement = (Element) nNode;
		    		// Each value is the text of the first child tag with that name. A missing tag
		    		// or empty text throws and ends the whole loop through the catch below.
		    		String key = ((Element)eElement.getElementsByTagName("key").item(0)).getChildNodes().item(0).getNodeValue();
		    		Output.printTrace("********************************************", 3);
		    		Output.printTrace("Key : " + key,3);
		    		String regex = ((Element)eElement.getElementsByTagName("regex").item(0)).getChildNodes().item(0).getNodeValue();
		    		Output.printTrace("Regex : "+ regex,3);
		    		String format_mask = ((Element)eElement.getElementsByTagName("format_mask").item(0)).getChildNodes().item(0).getNodeValue();
		    		Output.printTrace("Format Mask : "+ format_mask,3);
		    		String example = ((Element)eElement.getElementsByTagName("example").item(0)).getChildNodes().item(0).getNodeValue();
		    		Output.printTrace("Example : "+ example,3);
		    		
		    		
		    		dateFormatTypes.add(new DateFormatType(key, regex, format_mask, example));	
		    	}
		    }
		}
		catch (Exception E)
		{
			// Any failure stops processing with this single message. Types added before the
			// failure remain in the vector.
			Output.print("DatePatternXMLReader : Exception while processing date patterns");
		}
		
	}
}
