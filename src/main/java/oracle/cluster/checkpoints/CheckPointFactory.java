package oracle.cluster.checkpoints;

import java.util.Arrays;
import java.util.HashMap;

import oracle.cluster.impl.checkpoints.CheckPointImpl;
import oracle.cluster.impl.checkpoints.CheckPointIndexSessionImpl;
import oracle.cluster.impl.checkpoints.CheckPointPropertyImpl;
import oracle.cluster.impl.checkpoints.RemoteCheckPointIndexSessionImpl;
import oracle.ops.mgmt.trace.Trace;

/**
 * This class acts as a factory class for checkpoint 
 * All the CAS APIs for creating objects related to Checkpoints
 * are got from this factory class.
 */
public class CheckPointFactory
{
   /**
    * Caches are built lazily; the local ones are keyed by component only, the remote one by node,
    * oracleBase and component. The fields are static and unsynchronized, so a key gets one
    * session per cache for the life of the class.
    */
   private static HashMap m_indexSession = null;
   private static HashMap m_globalIndexSession = null;
   private static HashMap m_remote_indexSession = null;

   public static CheckPointIndexSession getIndexSession(String oracleBase,
                                                        String component,
                                                        boolean forGlobalCkpts) {
      HashMap indexSessionCache = null;
      // Global and non-global sessions use separate caches, so the same component name can hold
      // one session of each kind.
      if(forGlobalCkpts) {
         if(m_globalIndexSession==null)
           m_globalIndexSession = new HashMap();
         indexSessionCache = m_globalIndexSession;
      } else {
         if(m_indexSession==null)
            {
              m_indexSession = new HashMap();
            }
          indexSessionCache = m_indexSession;
      }
      Trace.out("Checkpoint:getting indexSession from checkpoint factory");  
      // A cache hit ignores the oracleBase passed in; the session made on the first call for this
      // component is returned.
      if(indexSessionCache.containsKey(component))
         return (CheckPointIndexSession)indexSessionCache.get(component);
      else
      {
         CheckPointIndexSessionImpl indexSession = 
                   new CheckPointIndexSessionImpl(oracleBase, component, forGlobalCkpts);
         indexSessionCache.put(component, indexSession);
         return indexSession;
      }
   }

   
   /*
    * This is the factory method used to obtain the created RemoteIndexCheckPointSession
    */
   public static RemoteCheckPointIndexSession getRemoteIndexSession(String node, String oracleBase, String component)
   {
      Trace.out("Checkpoint:getting remoteIndexSession from checkpoint factory");
      // Keyed by node, oracleBase and component, so each node and base gets its own session.
      Object key = Arrays.asList(node, oracleBase, component);
      if(m_remote_indexSession!=null)
      {
         if(m_remote_indexSession.containsKey(key))
            return (RemoteCheckPointIndexSession)m_remote_indexSession.get(key);
         else
         {
            RemoteCheckPointIndexSessionImpl oicsRemoteIndexSess = 
               new RemoteCheckPointIndexSessionImpl(node, oracleBase, component);
            m_remote_indexSession.put(key, oicsRemoteIndexSess);
            return oicsRemoteIndexSess;
         }
      }
      //First call
      else
      {
         m_remote_indexSession = new HashMap();
         RemoteCheckPointIndexSessionImpl oicsRemoteIndexSess = 
            new RemoteCheckPointIndexSessionImpl(node, oracleBase, component);
         m_remote_indexSession.put(key, oicsRemoteIndexSess);
         return oicsRemoteIndexSess;
      }

   }
   
   /**
    * Parameters propName and propValue
    * @param  String
    * @param  String
    * @return CheckPointProperty
    */
   public static CheckPointProperty constructStringProperty(String propName,
                                                         String propValue)
   {
      return new CheckPointPropertyImpl(propName, 
                        CheckPointConstants.S_I_STRING, propValue);
   }

   /**
    * Parameters propName and propValue
    * @param  String
    * @param  int
    * @return CheckPointProperty
    */
   public static CheckPointProperty constructNumericProperty(String propName,
                                                      int propValue)
   {
      // The int is boxed so the property always holds an Object value tagged S_I_NUMBER.
      return new CheckPointPropertyImpl(propName, 
                            CheckPointConstants.S_I_NUMBER, new Integer(propValue));
   }

   /**
    * Parameters propName and propValue
    * @param  String
    * @param  Boolean
    * @return CheckPointProperty
    */
   public static CheckPointProperty constructBooleanProperty(String propName,
                                                         Boolean propValue)
   {
      return new CheckPointPropertyImpl(propName, 
                      CheckPointConstants.S_I_BOOLEAN, propValue);
   }

   /**
    * Parameters propName and propValue
    * @param  String
    * @param  String[]
    * @return CheckPointProperty
    */
   public static CheckPointProperty constructStringListProperty(String propName,
                                                           String[] propValue)
   {
      // The array reference itself is stored with the property.
      return new CheckPointPropertyImpl(propName, 
                  CheckPointConstants.S_I_STRINGLIST, propValue);
   }   

   /**
    * Parameters level, checkpointname and desc
    * @param  int
    * @param  String
    * @param  String
    * @return CheckPoint
    */
   public static CheckPoint constructCheckPoint( int level, 
                                String checkpointname, String desc)
   {
      Trace.out("Checkpoint:constructing checkpoint with name:"+checkpointname+" in checkpoint factory");
      return new CheckPointImpl( checkpointname, 
                                                       desc, 
                                                       level);
   }

}
