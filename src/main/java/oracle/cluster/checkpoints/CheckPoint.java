package oracle.cluster.checkpoints;

import java.util.List;

/**
 * This interface defines the behaviour for CheckPoint
 */
public interface CheckPoint 
{
   /**
    * 
    * @return name
    */
   public String getCheckPointName();
   
   
   /**
    * 
    * @param name
    * @return void
    */
   public void setCheckPointName(String name);
   
   /**
    * 
    * @return desc
    */
   public String getCheckPointDesc();
      
   /**
    * 
    * @param desc
    * @return void
    */
   public void setCheckPointDesc(String desc);
   
   /**
    * 
    * @return level
    */
   public int getCheckPointLevel();
   
   /**
    * 
    * @param level
    * @return void
    */
   public void setCheckPointLevel(int level);
   
   /**
    * 
    * @return state
    */
   public int getCheckPointState();
   
   /**
    * 
    * @param state
    * @return void
    */
   public void setCheckPointState(int state);
   
   /**
    * 
    * @param key
    * @return CheckPointProperty
    */
   public CheckPointProperty getCheckPointProperty(String key);
   
   /**
    * 
    * @return List
    */
   public List getAllCheckPointProperties();
   
   /**
    * 
    * @param prop
    * @return void
    */
   public void addCheckPointProperty(CheckPointProperty prop);
   
   /**
    * 
    * @return list
    */
   public List getChildCheckPoints();
   
   /**
    * 
    * @param childCheckPoint
    * @return void
    */
   public void addChildCheckPoint(CheckPoint childCheckPoint);
}
