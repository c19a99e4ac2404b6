/*
 * Builds a list of FileEntity objects from an inventory XML file, all during construction, so
 * getFileEntities only returns what setup has already filled. setup parses the whole document with
 * a non-validating DOM parser and visits every "file" element in document order. For each one it
 * reads the text of each named child element, converts sizes and counts to numbers and time
 * strings to Dates with one shared formatter, and appends one entity. Parser, SAX and I/O failures
 * are printed and leave the list empty. A missing element, an empty required element or a
 * non-numeric number escapes the constructor as a runtime exception.
 */
package oracle.rat.tfa;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import oracle.rat.tfa.entity.FileEntity;
import oracle.rat.tfa.singletons.DatePatterns;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class CreateFileEntitiesFromXml
{
  /**
   * Created empty before parsing starts, so it is non-null after construction even when the parse
   * fails; getFileEntities returns this same list.
   */
  private List<FileEntity> fileEntities;
  
  public CreateFileEntitiesFromXml(String fileLocation)
  {
    setup(fileLocation);
  }
 
  private void setup(String fileLocation) 
  {
    try 
    {   
      // The pattern matches the text that java.util.Date.toString() produces: day name, month
      // name, day, time, zone and year. The English locale makes day and month names parse the
      // same under any default locale. One instance serves last_modified, first_timestamp and
      // last_timestamp for every file.
      DateFormat df = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.ENGLISH);
      
      fileEntities = new ArrayList<FileEntity>();
      
      DatePatterns.getInstance().getDatePatterns();
      
      File inventoryXmlFile = new File(fileLocation);
      DocumentBuilderFactory dbf =
        DocumentBuilderFactory.newInstance();
      dbf.setValidating(false);
      // Do not resolve external entities or DTDs
      dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
      dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      // This feature name is Apache-specific; a parser that does not recognise any of these
      // features makes setFeature throw ParserConfigurationException, which is caught below and
      // leaves the list empty.
      dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      DocumentBuilder db = dbf.newDocumentBuilder();
      // parse reads the whole file into memory before any entity is built; a missing file gives an
      // IOException and malformed XML a SAXException, and both are only printed.
      Document doc = db.parse(inventoryXmlFile);
      // Merges adjacent text nodes so that the first child of each field element, read below with
      // item(0), holds the element's whole text rather than a fragment.
      doc.getDocumentElement().normalize();
      // Matches "file" elements at any depth, in document order, so the list order follows the
      // XML.
      NodeList nodeLst = doc.getElementsByTagName("file");
      
      for (int s = 0; s < nodeLst.getLength(); s++) 
      {
        /*************************************************************************************************
         * Variables for FileEntity
         *************************************************************************************************/
        // file + short_name
        String fileName = "";
        String shortName = "";
        // file_type
        String fileType = "";
        // size
        String size = "";
        // database
        String database = "";
        // cluster
        String cluster = "";
        // instance
        String instance = "";
        // component
        String component = "";
        // base_directory
        String baseDirectory = "";
        // last_modified
        String lastModified = "";
        // hostname
        String hostname = "";
        // lines
        String lines = "";
        // first_timestamp
        String firstTimestamp = "";
        // last_timestamp
        String lastTimestamp = "";
        // sampling_rows_first
        String samplingRowNumberFirst = "";
        // sampling_rows_last
        String samplingRowNumberLast = "";
        // date_pattern
        String datePattern = "";
        // sample_size
        String samplingSize = "";
        
        // A fresh entity per element; fields whose setter is skipped keep whatever defaults
        // FileEntity gives them.
        FileEntity fileEntity = new FileEntity();

        Element fstElmnt = null;
        NodeList nodeLst_file_name = null;
        NodeList nodeLst_file_type = null;
        NodeList nodeLst_file_size = null;
        NodeList nodeLst_database = null;
        NodeList nodeLst_cluster = null;
        NodeList nodeLst_instance = null;
        NodeList nodeLst_component = null;
        NodeList nodeLst_base_directory = null;
        NodeList nodeLst_last_modified = null;
        NodeList nodeLst_hostname = null;
        NodeList nodeLst_lines = null;
        NodeList nodeLst_first_timestamp = null;
        NodeList nodeLst_last_timestamp = null;
        NodeList nodeLst_sampling_rows_first  = null;
        NodeList nodeLst_sampling_rows_last = null;
        NodeList nodeLst_date_pattern = null;
        NodeList nodeLst_sample_size = null;
      
        Node fstNode = nodeLst.item(s);
      
        if (fstNode.getNodeType() == Node.ELEMENT_NODE) 
        {
          fstElmnt = (Element)fstNode;
          /*****************************************************************************************************
           * file
           *****************************************************************************************************/
          nodeLst_file_name = fstElmnt.getElementsByTagName("file_name");
          // getElementsByTagName searches all descendants of this file element and item(0) takes
          // the first match. When the element is absent, item(0) is null and the getChildNodes
          // call on the next line throws NullPointerException.
          Element fstNmElmnt = (Element)nodeLst_file_name.item(0);
          nodeLst_file_name = fstNmElmnt.getChildNodes();
          // The value read is that of the first child node, which is the text; an empty file_name
          // element has no child, so item(0) is null and this throws.
          fileName = (nodeLst_file_name.item(0)).getNodeValue();
          fileEntity.setFileName(fileName);
          
          // Short name
          File f = new File(fileName);
          // getName keeps only the last path segment, so "/u01/logs/alert.log" gives "alert.log";
          // a name with no separator is kept whole.
          shortName = f.getName();
          fileEntity.setShortName(shortName);
          
          /*****************************************************************************************************
           * file_type
           *****************************************************************************************************/
          nodeLst_file_type = fstElmnt.getElementsByTagName("file_type");
          fstNmElmnt = (Element)nodeLst_file_type.item(0);
          nodeLst_file_type = fstNmElmnt.getChildNodes();
          fileType = (nodeLst_file_type.item(0)).getNodeValue();
          // The literal text "null" marks an unknown type: the setter is skipped and the entity
          // keeps its default. The comparison is case-sensitive, so "NULL" would be stored.
          if(!fileType.equals("null"))
          {
            fileEntity.setFileType(fileType);
          }
          
          /*****************************************************************************************************
           * file_size
           *****************************************************************************************************/
          nodeLst_file_size = fstElmnt.getElementsByTagName("size");
          fstNmElmnt = (Element)nodeLst_file_size.item(0);
          nodeLst_file_size = fstNmElmnt.getChildNodes();
          size = (nodeLst_file_size.item(0)).getNodeValue();
          // Parsed as a decimal long without trimming, so "2048" gives 2048 but " 2048" throws
          // NumberFormatException, which none of the catch blocks below handle.
          fileEntity.setFileSize((new Long(size)).longValue());
          
          /*****************************************************************************************************
           * database
           *****************************************************************************************************/
          nodeLst_database = fstElmnt.getElementsByTagName("database");
          fstNmElmnt = (Element)nodeLst_database.item(0);
          nodeLst_database = fstNmElmnt.getChildNodes();
          // database and instance are the only fields in this loop that accept an empty element:
          // with no child text the setter is skipped instead of throwing.
          if(nodeLst_database != null && nodeLst_database.item(0) != null)
          {
            database = (nodeLst_database.item(0)).getNodeValue();
            fileEntity.setDatabase(database);
          }
          
          /*****************************************************************************************************
           * cluster
           *****************************************************************************************************/
          nodeLst_cluster = fstElmnt.getElementsByTagName("cluster");
          fstNmElmnt = (Element)nodeLst_cluster.item(0);
          nodeLst_cluster = fstNmElmnt.getChildNodes();
          // Unlike database, cluster needs text: an empty cluster element throws
          // NullPointerException here.
          cluster = (nodeLst_cluster.item(0)).getNodeValue();
          fileEntity.setCluster(cluster);
          
          /*****************************************************************************************************
           * instance
           *****************************************************************************************************/
          nodeLst_instance = fstElmnt.getElementsByTagName("instance");
          fstNmElmnt = (Element)nodeLst_instance.item(0);
          nodeLst_instance = fstNmElmnt.getChildNodes();
          if(nodeLst_instance != null && nodeLst_instance.item(0) != null)
          {
            instance = (nodeLst_instance.item(0)).getNodeValue();
            fileEntity.setInstance(instance);
          }
          
          /*****************************************************************************************************
           * component
           *****************************************************************************************************/
          nodeLst_component = fstElmnt.getElementsByTagName("component");
          fstNmElmnt = (Element)nodeLst_component.item(0);
          nodeLst_component = fstNmElmnt.getChildNodes();
          component = (nodeLst_component.item(0)).getNodeValue();
          fileEntity.setComponent(component);
          
          /*****************************************************************************************************
           * base_directory
           *****************************************************************************************************/
          nodeLst_base_directory = fstElmnt.getElementsByTagName("base_directory");
          fstNmElmnt = (Element)nodeLst_base_directory.item(0);
          nodeLst_base_directory = fstNmElmnt.getChildNodes();
          baseDirectory = (nodeLst_base_directory.item(0)).getNodeValue();
          fileEntity.setBaseDirectory(baseDirectory);
          
          /*****************************************************************************************************
           * last_modified
           *****************************************************************************************************/
          nodeLst_last_modified = fstElmnt.getElementsByTagName("last_modified");
          fstNmElmnt = (Element)nodeLst_last_modified.item(0);
          nodeLst_last_modified = fstNmElmnt.getChildNodes();
          lastModified = (nodeLst_last_modified.item(0)).getNodeValue();
          try
          {
            // A value that does not match the formatter's pattern only prints the stack trace;
            // lastModified is left unset and the remaining fields of this file are still read.
            fileEntity.setLastModified(df.parse(lastModified));
          }
          catch(ParseException pe)
          {
            pe.printStackTrace();
          }
          /*****************************************************************************************************
           * hostname
           *****************************************************************************************************/
          nodeLst_hostname = fstElmnt.getElementsByTagName("hostname");
          fstNmElmnt = (Element)nodeLst_hostname.item(0);
          nodeLst_hostname = fstNmElmnt.getChildNodes();
          hostname = (nodeLst_hostname.item(0)).getNodeValue();
          fileEntity.setHostName(hostname);
          
          /*****************************************************************************************************
           * lines
           *****************************************************************************************************/
          nodeLst_lines = fstElmnt.getElementsByTagName("lines");
          fstNmElmnt = (Element)nodeLst_lines.item(0);
          nodeLst_lines = fstNmElmnt.getChildNodes();
          lines = (nodeLst_lines.item(0)).getNodeValue();
          // Trimmed first so that surrounding whitespace or line breaks, e.g. " 120 ", still parse
          // to 120; lines is the only numeric field that is trimmed.
          lines = lines.trim();
          fileEntity.setNumberOfLines((new Integer(lines)).intValue());
          
          /*****************************************************************************************************
           * first_timestamp
           *****************************************************************************************************/
          nodeLst_first_timestamp= fstElmnt.getElementsByTagName("first_timestamp");
          fstNmElmnt = (Element)nodeLst_first_timestamp.item(0);
          nodeLst_first_timestamp = fstNmElmnt.getChildNodes();
          firstTimestamp = (nodeLst_first_timestamp.item(0)).getNodeValue(); 
          try
          {
            // Uses the same "null" convention as file_type, so no timestamp is stored. Any other
            // text must match the formatter's pattern, or it is reported and skipped.
            if(!firstTimestamp.equals("null"))
            {          
              fileEntity.setFirstTimestamp(df.parse(firstTimestamp));
            }
          }
          catch(ParseException pe)
          {
            pe.printStackTrace();
          }
          /*****************************************************************************************************
           * last_timestamp
           *****************************************************************************************************/
          nodeLst_last_timestamp= fstElmnt.getElementsByTagName("last_timestamp");
          fstNmElmnt = (Element)nodeLst_last_timestamp.item(0);
          nodeLst_last_timestamp = fstNmElmnt.getChildNodes();
          lastTimestamp = (nodeLst_last_timestamp.item(0)).getNodeValue();
          try
          {
            if(!lastTimestamp.equals("null"))
            {          
              fileEntity.setLastTimestamp(df.parse(lastTimestamp));
            }
          }
          catch(ParseException pe)
          {
            pe.printStackTrace();
          }
          
          /*****************************************************************************************************
           * sampling_rows_first
           *****************************************************************************************************/
          nodeLst_sampling_rows_first = fstElmnt.getElementsByTagName("sampling_rows_first");
          fstNmElmnt = (Element)nodeLst_sampling_rows_first.item(0);
          nodeLst_sampling_rows_first = fstNmElmnt.getChildNodes();
          samplingRowNumberFirst= (nodeLst_sampling_rows_first.item(0)).getNodeValue();
          // Like size, parsed without trimming; the value must also fit in an int, so "3000000000"
          // throws NumberFormatException.
          fileEntity.setSamplingRowNumberFirst((new Integer(samplingRowNumberFirst)).intValue());
          
          /*****************************************************************************************************
           * sampling_rows_last
           *****************************************************************************************************/
          nodeLst_sampling_rows_last = fstElmnt.getElementsByTagName("sampling_rows_last");
          fstNmElmnt = (Element)nodeLst_sampling_rows_last.item(0);
          nodeLst_sampling_rows_last = fstNmElmnt.getChildNodes();
          samplingRowNumberLast= (nodeLst_sampling_rows_last.item(0)).getNodeValue();
          fileEntity.setSamplingRowNumberLast((new Integer(samplingRowNumberLast)).intValue());
          
          /*****************************************************************************************************
           * date_pattern
           *****************************************************************************************************/
          nodeLst_date_pattern = fstElmnt.getElementsByTagName("date_pattern");
          fstNmElmnt = (Element)nodeLst_date_pattern.item(0);
          nodeLst_date_pattern = fstNmElmnt.getChildNodes();
          datePattern = (nodeLst_date_pattern.item(0)).getNodeValue();
          fileEntity.setDatePattern(datePattern);
          
          /*****************************************************************************************************
           * sample_size
           *****************************************************************************************************/
          nodeLst_sample_size = fstElmnt.getElementsByTagName("sample_size");
          fstNmElmnt = (Element)nodeLst_sample_size.item(0);
          nodeLst_sample_size = fstNmElmnt.getChildNodes();
          samplingSize= (nodeLst_sample_size.item(0)).getNodeValue();
          fileEntity.setSamplingSize((new Integer(samplingSize)).intValue());
        } 
        // Reached only after every field above was read; a runtime exception in any field leaves
        // the loop and the constructor, so later files are not read either.
        fileEntities.add(fileEntity);
      }
    }
    catch(ParserConfigurationException pce)
    {
      // The checked exceptions caught here can only arise while configuring the parser or parsing,
      // before the loop starts, so the list is always empty when they occur.
      pce.printStackTrace();
    }
    catch(SAXException saxe)
    {
      saxe.printStackTrace();
    }
    catch(IOException ioe)
    {
      ioe.printStackTrace();
    }
  } 
  
  /**
   * Manual driver: builds the list from a fixed Windows path and prints each entity with
   * printFileDetails; the raw List and casts give the same entities as the typed getter.
   */
  public static void main(String[] args) 
  {
    CreateFileEntitiesFromXml fileEntities =
      new CreateFileEntitiesFromXml("C:\\JDeveloper\\mywork\\inventory.xml");
    List files = fileEntities.getFileEntities();
    FileEntity fe;
    for(Iterator it = files.iterator(); it.hasNext();)
    {
      fe = (FileEntity)it.next();
      fe.printFileDetails();
    }
  }  

  /**
   * Returns the field itself, so changes a caller makes to the list are seen by every other
   * caller.
   */
  public List<FileEntity> getFileEntities()
  {
    return fileEntities;
  }
}
