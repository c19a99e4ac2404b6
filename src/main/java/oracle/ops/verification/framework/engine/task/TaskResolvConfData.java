/*
 * Holds parsed resolver configuration for a single node: domain names, search entries, name
 * servers, and options with their values. Each setter appends rather than replaces, so repeated
 * entries pile up in the order they were set. The getters read values back by index and return
 * null for an index at or past the end. Options are kept in a map from option name to a list of
 * values, so the same option can be recorded several times.
 */
package oracle.ops.verification.framework.engine.task;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import oracle.ops.mgmt.trace.Trace;

/*
 *  This class is here to store the resolv.conf data
 */
class TaskResolvConfData
{
  List<String>   m_domainNameList ;
  List<String>   m_searchOrderList;
  List<String>   m_nameServerList ;
  String         m_nodeName       ;
  /**
   * Maps each option name to its values in insertion order, for example "timeout" to ["2", "5"].
   */
  Map<String,List<String>> m_optionsMap;
  
  /**
   * All lists start empty, so the counts return 0 and the defined checks return false until a
   * setter runs.
   */
  TaskResolvConfData()
  {
    m_nodeName = null;
    m_domainNameList  = new ArrayList<String>();
    m_searchOrderList = new ArrayList<String>();
    m_nameServerList  = new ArrayList<String>();
    m_optionsMap = new Hashtable<String,List<String>>();
  }
  
  public void setDomain( String domain )
  {
    m_domainNameList.add( domain );
  }
  
  public int getDomainCount( )
  {
    return m_domainNameList.size();
  }
  
  public boolean isDomainDefined()
  {
    if ( m_domainNameList.size() > 0)
    {
      return true;
    }
    return false;
  }
  
  /**
   * With two domains stored, index 2 returns null instead of throwing.
   */
  public String getDomainName( int count )
  {
    if (count >= m_domainNameList.size() )
    {
      return null;
    }
    return m_domainNameList.get(count);
  }
  
  public void setSearchOrder(String searchOrder)
  {
    m_searchOrderList.add( searchOrder );
  }
  
  public boolean isSearchOrderDefined()
  {
    if ( m_searchOrderList.size() > 0)
    {
      return true;
    }
    return false;
  }
  
  public int getSearchOrderCount()
  {
    return m_searchOrderList.size();
  }
  
  public String getSearchOrder( int count )
  {
    if ( count < 0 || count >= m_searchOrderList.size() )
    {
      return null;
    }
    return m_searchOrderList.get(count);
  }
  
  public void setNameServer( String nameServer)
  {
    m_nameServerList.add( nameServer );
  }
  
  public boolean isNameServerDefined()
  {
    if ( m_nameServerList.size() > 0)
    {
      return true;
    }
    return false;
  }
  
  public int getNameServerCount()
  {
    return m_nameServerList.size();
  }
  
  /**
   * Returns the stored list itself, so changes a caller makes to it change this object.
   */
  public List<String> getNameServer()
  {
    return m_nameServerList;
  }
  
  public void setNodeName( String node )
  {
    // A later call still replaces the stored name; the else branch only writes a trace line before
    // the assignment below.
    if ( m_nodeName == null )
    {
      m_nodeName = node;
    }
    else
    {
      Trace.out( "internal error: over writing node name from:" + m_nodeName + ": to :" + node +":");
    }
    m_nodeName = node;
  }
  /*
   * Here as a part of further args from resolv.conf like 
   * options timeout:n attempts:n rotate no-check-names 
   * inet6 debug
   */
  public void setOption( String option, String optionValue)
  {
    List<String> values = null;

    // The first value for an option creates its list. After setOption("timeout","2") and
    // setOption("timeout","5"), getOptionCount("timeout") is 2 and getOption("timeout",1) is "5".
    if ( m_optionsMap.containsKey( option ))
    {
      values = m_optionsMap.get(option);
    }
    else
    {
      values = new ArrayList<String>();
      m_optionsMap.put( option, values);
    }
    values.add( optionValue );
  }
  /*
   * true if at least one value was stored for the option
   */
  public boolean isOptionDefined( String option )
  {
    List<String> values = null;

    if ( m_optionsMap.containsKey( option ))
    {
      values = m_optionsMap.get(option);
      if ( values.size() > 0 )
      {
        return true;
      }
      return false;
    }
    return false;
  }
  
  /*
   * passing option to compare with
   */
  public int  getOptionCount( String option )
  {
    List<String> values = null;
    
    if ( m_optionsMap.containsKey( option ))
    {
      values = m_optionsMap.get(option);
      return values.size();
    }
    // An option never set counts as zero values rather than failing.
    return 0;
  }
  /*
   * passing option to compare with
   * as well as the index of the value to return
   */
  public String getOption( String option, int count )
  {
    List<String> values = null;
    
    if ( m_optionsMap.containsKey( option ))
    {
      values = m_optionsMap.get(option);
      // Both negative indexes and indexes at or past the end give null, as does an unknown option.
      if ( count < 0 || count >= values.size() )
      {
        return null;
      }
      return values.get(count);
    }
    return null;
  }
  
}
