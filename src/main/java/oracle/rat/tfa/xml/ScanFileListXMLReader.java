/*
 * Reads the scan file list XML named by Properties.scanFileListXml and turns its file names into
 * FileEntity objects for scanning. processXML walks every file element inside each files element
 * and maps each name through a FileEntityDA index. Its return value reports whether an ALL entry
 * asked for every file.
 */
package oracle.rat.tfa.xml;

import java.io.File;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import oracle.rat.tfa.db.DataAccessor.FileEntityDA;
import oracle.rat.tfa.entity.FileEntity;
import oracle.rat.tfa.util.Output;
import oracle.rat.tfa.util.Properties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ScanFileListXMLReader {

  /**
   * Appends each listed file whose name is found in fda.pIdx to fileEntities, and traces and skips
   * names not in the index. Returns true if any file entry reads ALL in any letter case; named
   * entries are still appended alongside it. Any exception ends the read with a printed message
   * and returns the flag as it stood, keeping entities already appended. Example: entries
   * "alert.log" and "all" return true and also add the alert.log entity if it is indexed.
   */
  public static boolean processXML(Vector<FileEntity> fileEntities) {
    FileEntityDA fda = new FileEntityDA();
    boolean doAllFiles = false;
    try {
      File xmlFile = new File(Properties.scanFileListXml);
      DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
      dbFactory.setValidating(false);
      // Do not resolve external entities
      dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
      Document doc = dBuilder.parse(xmlFile);
      doc.getDocumentElement().normalize();
      NodeList nListDs = doc.getElementsByTagName("files");
      for (int temp = 0; temp < nListDs.getLength(); temp++) {
        Node nDNode = nListDs.item(temp);
        Output.printTrace("---------------------------------------", Integer.valueOf(3));
        if (nDNode.getNodeType() == Node.ELEMENT_NODE) {
          Element eDElement = (Element) nDNode;
          NodeList nList = eDElement.getElementsByTagName("file");
          Output.printTrace("FileNames Length: " + nList.getLength(), Integer.valueOf(3));
          for (int k = 0; k < nList.getLength(); k++) {
            // Uses the value of the first child, so each file element must hold text. An empty one
            // raises an exception that ends the whole read.
            String fileName = ((Element) nList.item(k)).getChildNodes().item(0).getNodeValue();
            if (fileName.equalsIgnoreCase("ALL")) {
              doAllFiles = true;
              Output.printTrace("Found ALL record for files", Integer.valueOf(3));
            } else {
              FileEntity fe = fda.pIdx.get(fileName);
              if (fe != null) {
                fileEntities.add(fe);
                Output.printTrace("After add for : " + fe.getFileName(), Integer.valueOf(3));
                Output.printTrace("File Name Added : " + fileName, Integer.valueOf(3));
              } else {
                Output.printTrace("File Entity not found failed to ADD : " + fileName, Integer.valueOf(3));
              }
            }
          }
        }
      }
      Output.printTrace("Files Total : " + fileEntities.size(), Integer.valueOf(3));
      if (doAllFiles) {
        Output.printTrace("Doing ALL files", Integer.valueOf(3));
      } else {
        Output.printTrace("Doing selected Files", Integer.valueOf(3));
      }
    } catch (Exception e) {
      Output.print("ScanFileListXMLReader : Exception in processing list of files for scanning");
    }
    return doAllFiles;
  }

  /**
   * Loads the list into a local vector and discards it, so its only output is the trace messages.
   */
  public static void main(String[] argv) {
    Vector<FileEntity> files = new Vector<FileEntity>();
    processXML(files);
    int i = 1;
  }
}
