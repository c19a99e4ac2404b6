/*
 * Holds one timestamped event line together with the search string that matched it and the file
 * entity it came from; instances order by timestamp alone, so sorting a list of them puts the
 * events in time order.
 */
package oracle.rat.tfa;

import java.util.Date;

import oracle.rat.tfa.entity.FileEntity;
import oracle.rat.tfa.type.SearchString;

public class EventMap implements Comparable
{
   private Date           timestamp;
   private String         text;
   private SearchString   searchString;
   private FileEntity     fileEntity;

   public EventMap( Date timestamp, String text, SearchString searchString, FileEntity fileEntity )
   {
           this.timestamp      = timestamp;
           this.text           = text;
           this.searchString   = searchString;
           this.fileEntity     = fileEntity;
           return;
   }

   /**
    * Casts the argument to EventMap, so comparing with any other type throws ClassCastException,
    * and a null timestamp on either side throws NullPointerException. Equal timestamps compare as
    * 0 whatever the text or file.
    */
   public int compareTo( Object object )
   {
      return timestamp.compareTo( ((EventMap)object).getTimestamp() );
   }

   public void setTimestamp( Date timestamp )
   {
      this.timestamp = timestamp;
   }
   
   public Date getTimestamp()
   {
      return timestamp;
   }
   
   public void setStr( String text )
   {
      this.text = text;
   }
   
   public String getStr()
   {
      return text;
   }

   public void setSearchString( SearchString searchString )
   {
      this.searchString = searchString;
   }
   
   public SearchString getSearchString()
   {
      return searchString;
   }
   
   public void setFileEntity( FileEntity fileEntity )
   {
      this.fileEntity = fileEntity;
   }
   
   public FileEntity getFileEntity()
   {
      return fileEntity;
   }
}
