/*
 * Turns one file chunk's metadata into a list of KEY:value strings and hands it to the
 * MessageConsumer singleton's process method. send is static and synchronized on the class, so
 * calls from several threads go through one at a time. The static hostName, set elsewhere, is
 * appended to every node name.
 */
package oracle.rat.tfa.receiver;

import java.util.ArrayList;

import oracle.rat.tfa.entity.TFAMetaData;
import oracle.rat.tfa.util.Output;

public class SendToKafka{
    public static int p_num=-1;
    public static boolean sysinfosent=false;

  public void SendToKafka(){
  }

  public static String zhosts;
  public static String hostName;
  public static String topic;
    
  public static synchronized void send(String nodeName,String fname,String sysinfo,Long cfoffset,Long prevfoffset,Long chunkid,Long lastchunkId,String in,String filetype,String firstk,String lastk,String lastModified, String fileSizeMB){         
    String message=null;
    String temp=Integer.toString(p_num);     
    String info=null;         
    String line=null;        
    String currentfileoffset=null;         
    String prevfileoffset=null;        
    String chunk_seq_id=null;        
    String lastchunkSeqId=null;        
    String fc_line=null;        
    String in_line=null;        
    String filetype_line=null;        
    String firstkey_line=null;       
    String lastkey_line=null;        
    String lastModified_line=null;        
    String fileSizeMB_line=null;
            
        
    // NODENAME becomes nodeName,hostName; a null hostName appends the text null.
    nodeName+=","+hostName;     
    info="NODENAME:"+nodeName;         
    in_line="FILENAME:"+fname;    
    // String.valueOf writes the text null for a missing Long.
    currentfileoffset="CURRENTOFFSET:"+String.valueOf(cfoffset);        
    prevfileoffset="PREVOFFSET:"+String.valueOf(prevfoffset);         
    chunk_seq_id="CHUNKID:"+String.valueOf(chunkid);        
    // CHUNKSIZE carries lastchunkId.
    lastchunkSeqId="CHUNKSIZE:"+String.valueOf(lastchunkId);        
    filetype_line="FILETYPE:"+filetype;        
    firstkey_line="FIRSTTIME:"+firstk;         
    lastkey_line="LASTTIME:"+lastk;       
    lastModified_line="LASTMODIFIED:"+lastModified;        
    fileSizeMB_line="FILESIZE:"+fileSizeMB;
            
        
    line=sysinfo;            
    // List order is fixed: NODENAME, FILETYPE, FIRSTTIME, LASTTIME, LASTMODIFIED, FILESIZE,
    // FILENAME, then the four offset and chunk entries only when lastchunkId is non-null, and last
    // the payload, in or sysinfo when in is null.
    ArrayList<String> arrayList=new ArrayList<String>();        
    arrayList.add(info);
    arrayList.add(filetype_line);        
    arrayList.add(firstkey_line);         
    arrayList.add(lastkey_line);   
    arrayList.add(lastModified_line);        
    arrayList.add(fileSizeMB_line);
    arrayList.add(in_line);
    if (lastchunkId!=null){     
        arrayList.add(currentfileoffset);      
        arrayList.add(prevfileoffset);      
        arrayList.add(chunk_seq_id);      
        arrayList.add(lastchunkSeqId);
    }
    if (in==null) 
        arrayList.add(line);     
    else arrayList.add(in);       
    Output.printTrace("SendToKafka::sending data :"+arrayList,4);
    MessageConsumer.get_Instance().process(arrayList);
    }

    /**
     * Uses RGlobal.topic when set, otherwise the text before the first colon of the TFA metadata
     * string, trimmed.
     */
    private static String get_topic(String fid){
       if (RGlobal.topic!=null) return RGlobal.topic; 
       else return TFAMetaData.getTFAMetaData().split(":")[0].trim();
    }

}
