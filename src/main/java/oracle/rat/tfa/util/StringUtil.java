/*
 * String helpers: parse loosely formatted dates into Date, swap a string for its configured mask
 * when masking is on, and turn a component XML document into ComponentEntity objects. The static
 * methods share no state beyond the global masking flag and the mask list they read.
 */
package oracle.rat.tfa.util;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.EmptyStackException;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import oracle.rat.tfa.analysis.Globals.Global;
import oracle.rat.tfa.entity.ComponentEntity;
import oracle.rat.tfa.singletons.MaskStrings;
import oracle.rat.tfa.type.MaskString;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class StringUtil {
    
    private static StringUtil instance;
    
    private StringUtil(){
        ;
    }
    
    public  StringUtil getInstance(){
        
        if(instance == null){
            instance = new StringUtil();
        }
        return instance;
    }
    
    
    /**
     * 
     * @param word
     * @return
     */
    public static Date getDateFromString(String word){
        
        String[] words = null;
        Calendar calendar;
        
        /*   Check for Split Format
        *    01.19.2015.08.54.18.187
        * 
        */
        
        if(word.contains(".")){
            // For example, "01.19.2015.08.54.18.187" gives month 0, day 19, year 2015 and
            // 08:54:18; the seventh field is ignored.
            words = word.split("\\.");
        }
        else if(  word.contains("/") && word.contains(":")){
            // The form "M/D/Y H:M:S" is split on the space and then on / and :, e.g. "3/5/15
            // 10:20:30" gives [3, 5, 15, 10, 20, 30]; with no space, words stays null and
            // words.length below throws NullPointerException.
            String[] splitwords = word.split(" ");
            if(splitwords.length > 1){
                String[] dateWords = splitwords[0].trim().split("/");
                String[] timeWords = splitwords[1].trim().split(":");
                
                words = new String[dateWords.length + timeWords.length];
                for(int i=0; i < dateWords.length; i++){
                    words[i] = dateWords[i].trim();
                }
                
                for(int j=0; j< timeWords.length; j++){
                    words[dateWords.length+j] = timeWords[j].trim();
                }
            }
        }
        else if( word.contains("/") ){
            words = word.split("/");
        }else{
            // EmptyStackException signals input with neither "." nor "/", and below a missing day
            // or year.
            throw new EmptyStackException();
        }
        
        int year  = 0 ;  
        int month = 0;
        int day   = 0;
        int hour  = 0;
        int minute= 0;
        int second= 0;
        
        calendar = Calendar.getInstance();
        
        if(words.length > 0 ){

            List<String> arrayLst = Arrays.asList("Jan","Feb","Mar","Apr","May","Jun","Jul","Aug","Sep","Oct","Nov","Dec");
            
            // The month may be a case-sensitive English three-letter abbreviation, e.g. Feb gives
            // 1, or a number, e.g. 02 gives 1; any other text throws NumberFormatException.
            if(arrayLst.contains(words[0])){
                month =  arrayLst.indexOf(words[0]);
            }
            else
            {
                // Calendar months start at 0
                month = new Integer(words[0]) - 1;
            }
            
            Output.print("Setting Month to " +month);
            
            if(words.length > 1 ){
                day   = new Integer(words[1]);
                Output.print("Setting Day to " + words[1]);
                if(words.length > 2 ){
                    year  = new Integer(words[2]);
                    
                    // For example, 15 becomes 2015, while values of 30 and above are kept as they
                    // are, so 99 means year 99.
                    if( year < 30 ){ //Two-digit year, move it into the 2000s
                        year += 2000;
                    }
                    
                    if(words.length > 3 && words[3] != null){
                        Output.print("Setting Hour to " + words[3]);
                        hour  = new Integer(words[3]);
                    }
                    
                    if(words.length > 4 && words[4] != null){
                        Output.print("Setting Minute to " + words[4]);
                        minute  = new Integer(words[4]);
                    }
                    
                    if(words.length > 5 && words[5] != null){
                        Output.print("Setting Second to " + words[5]);
                        second  = new Integer(words[5]);
                    }
                    
                }
                else{
                    Output.print("NO YEAR FOUND***");
                    throw new EmptyStackException();
                }
            }else{
                Output.print("NO DAY FOUND***");
                throw new EmptyStackException();
            }
        }else{
            Output.print("NO MONTH FOUND***");
            throw new EmptyStackException();
        }
        
        // Calendar is lenient by default, so out-of-range fields roll over, e.g. day 32 of January
        // becomes February 1.
        calendar.set(Calendar.MONTH,month);
        calendar.set(Calendar.DATE,day);
        calendar.set(Calendar.YEAR,year);
        calendar.set(Calendar.HOUR_OF_DAY , hour);
        calendar.set(Calendar.MINUTE,minute);
        calendar.set(Calendar.SECOND,second);
        return calendar.getTime();
    }
    
    /**
       * 
       * @param searchString
       * 
       * The Function takes in searchString and tries to check if there is mask defined for the String.
       * If there is one, it will use the mask as the replacement
       * Otherwise, will return the same.
       * 
       * @return String
       */
    
      public static String getReplacementFor( String searchString ){
          
          String retStr = searchString;
          
          boolean maskingEnabled = Global.maskingOn;
          
          if (maskingEnabled){
              
              
             Vector<MaskString> maskStrVector = MaskStrings.getInstance().getMaskStrings();
             
             
             if(maskStrVector != null){
                 
                 Iterator<MaskString> it = maskStrVector.iterator();

                 while (it.hasNext()) {
                     MaskString mask = it.next();

                     String existingStr = mask.getOriginal();
                     String replacementStr = mask.getReplacement();

                     if(searchString.equalsIgnoreCase(existingStr)){
                         
                         retStr = replacementStr;
                         break;

                     }
                 }
             }
          }
          
          return retStr;
      }
      
      
      /**
       * Builds one ComponentEntity per component element from the text of its first name element
       * and, inside its first sub-components element, the name attribute and text of each
       * subcomponent.
       */
      public static List<ComponentEntity> parseXmlString(String xmlReceived) {
        
        List<ComponentEntity> componentList = new ArrayList<ComponentEntity>();

        try {

            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setValidating(false);

            // Do not resolve external entities or DTDs from the received XML
            try {
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            } catch (ParserConfigurationException e) {
                // Parser does not support these features; keep its defaults
            }
            // Entity references are left as reference nodes instead of being replaced by their
            // text.
            factory.setExpandEntityReferences(false);

            DocumentBuilder builder = factory.newDocumentBuilder();

            Document doc = builder.parse(new InputSource(new StringReader(xmlReceived)));

            // Merges adjacent text nodes so that item(0) below holds the whole text of a name or
            // subcomponent.
            doc.getDocumentElement().normalize();

            NodeList nList = doc.getElementsByTagName("component");
            Output.print("Length: " + nList.getLength());


            for (int index = 0; index < nList.getLength(); ++index) {

                ComponentEntity cfs = new ComponentEntity();

                Node node = nList.item(index);

                if (node.getNodeType() == Node.ELEMENT_NODE) {
                    Element element = (Element) node;

                    Element nameElement = (Element) element.getElementsByTagName("name").item(0);
                    // A component without a name element, or with an empty one, throws
                    // NullPointerException; the outer catch then stops parsing and the components
                    // built so far are returned.
                    cfs.setComponent(nameElement.getChildNodes().item(0).getNodeValue());

                    NodeList subCompNodeList = element.getElementsByTagName("sub-components");

                    if (subCompNodeList != null) {

                        // item(0) is null when there is no sub-components element, and the
                        // component then keeps no subcomponents.
                        Element size = (Element) subCompNodeList.item(0);

                        if (size != null) {                        

                            NodeList sizeList = size.getElementsByTagName("subcomponent");

                            if (sizeList != null) {
                                for (int k = 0; k < sizeList.getLength(); ++k) {
                                    Element subComponentElement = (Element) sizeList.item(k);

                                    // An empty subcomponent element has no child node, so it also
                                    // ends the whole parse through the outer catch.
                                    cfs.addSubComponent(subComponentElement.getAttribute("name"), 
                                                        subComponentElement.getChildNodes().item(0).getNodeValue());
                                }
                            }
                        }
                    }
                }

                // Added even when it has no subcomponents.
                componentList.add(cfs);
            }

        } catch (Exception e) {
            // Malformed XML or any other error is only logged, and the caller gets the list as
            // built so far, possibly empty but not null.
            Output.print("Exception in parsing xmlsttring: " + e.getMessage());
        }
        return componentList;
    }
}
