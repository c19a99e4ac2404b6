package oracle.cluster.verification;

import java.util.LinkedList;
import java.util.List;

import oracle.ops.verification.framework.util.FileInfo;

/**
* OCRInfo stores the OCR file content and the meta-information of the OCR file.
*
*/
public class OCRInfo
{
    private FileInfo     m_file;
    private List<String> m_fileContent;

    public OCRInfo(List<String> fileContent)
    {
        m_fileContent = fileContent;
    }

    public void setFileDetails(FileInfo file)
    {
        m_file = file;
    }

    public FileInfo getFileDetails()
    {
        return m_file;
    }

    public List<String> getFileContent()
    {
        return m_fileContent;
    }

    /**
    * Compares this OCR content with the one passed, ignoring case.
    * Entries stay in their original case.
    * @param ocrInfo Object that the current object is compared with.
    * @return String[] the entries present in ocrInfo but not present in this
    * object; empty if this object has content and ocrInfo has none.
    */
    public String[] compareContent(OCRInfo ocrInfo)
    {
        // When both lists are empty, the loop below does nothing and the result is an empty array.
        List<String> locsComp = ocrInfo.getFileContent();
        List<String> listDifs = null;
        String str = null;
        int i = 0;
        // When this side is empty, every entry of the other side is a difference, so it is
        // returned whole.
        if(m_fileContent.size() == 0 && locsComp.size() > 0)
            return locsComp.toArray(new String[locsComp.size()]);
        if(m_fileContent.size() > 0 && locsComp.size() == 0)
            return new String[0];

        listDifs = new LinkedList<String>();
        for(String strA : locsComp){
            //search for the element in the this list of OCR loc entries:
            for(i = 0; i < m_fileContent.size(); i++){
                str = m_fileContent.get(i);
                if(strA.equalsIgnoreCase(str))
                    break;
            }
            // Reaching the end of the list without a break means no match was found.
            if(i == m_fileContent.size()){
                //diff found:
                listDifs.add(strA);
            }
        }
        return listDifs.toArray(new String[listDifs.size()]);
    }

    public String toString()
    {
        // The file details may not have been set yet. m_fileContent must be non-null, or this
        // throws.
        String strFile =  m_file == null ? "" : m_file.toString();
        return "File: "+strFile+" Content: "+m_fileContent.toString();
    }
}
