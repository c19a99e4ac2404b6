package oracle.cluster.checkpoints;

/**
 * This interface describes the properties of Checkpoint
 */
public interface CheckPointProperty
{
   /**
    * 
    * @return name
    */
   public String getName();
   
   /**
    * 
    * @param name
    * @return void
    */
   public void setName(String name);
   
   /**
    * 
    * @return type
    */
   public int getType();
   
   /**
    * 
    * @param type
    * @return void
    */
   public void setType(int type);
   
   /**
    * 
    * @return Object
    */
   public Object getValue();
   
   /**
    * 
    * @param value
    * @return void
    */
   public void setValue(Object value);
}
