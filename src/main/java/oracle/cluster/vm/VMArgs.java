package oracle.cluster.vm;

import java.util.List;

/**
 * The settings of a VM resource to create, or the changes to make to one: a value left null (or
 * -1 for the numbers) is not set.
 */
public class VMArgs
{
  /**
   * Every value not a number starts null, which means not set.
   */
  private String m_name;
  /**
   * The lists are kept as given, not copied, so a later change to the caller's list changes these
   * arguments.
   */
  private List<String> m_vm;
  private List<String> m_removeVM;
  /**
   * -1 means not set, so 0 counts as a value that is set. The same holds for the check interval.
   */
  private int m_stopTimeout = -1;
  private int m_checkInterval = -1;
  private String m_serverPool;
  private String m_serverCategory;
  private List<String> m_nodes;

  /**
   * @return the resource's name (ora.name.vm)
   */
  public String getName()
  {
    return m_name;
  }

  public void setName(String name)
  {
    m_name = name;
  }

  /**
   * @return the machines to run, or to add
   */
  public List<String> getVM()
  {
    return m_vm;
  }

  public void setVM(List<String> vm)
  {
    m_vm = vm;
  }

  /**
   * @return the machines to take out of the resource
   */
  public List<String> getRemoveVM()
  {
    return m_removeVM;
  }

  public void setRemoveVM(List<String> removeVM)
  {
    m_removeVM = removeVM;
  }

  /**
   * @return the seconds a machine is given to stop, or -1
   */
  public int getStopTimeout()
  {
    return m_stopTimeout;
  }

  public void setStopTimeout(int stopTimeout)
  {
    m_stopTimeout = stopTimeout;
  }

  /**
   * @return the seconds between checks of the machines, or -1
   */
  public int getCheckInterval()
  {
    return m_checkInterval;
  }

  public void setCheckInterval(int checkInterval)
  {
    m_checkInterval = checkInterval;
  }

  public String getServerPool()
  {
    return m_serverPool;
  }

  public void setServerPool(String serverPool)
  {
    m_serverPool = serverPool;
  }

  public String getServerCategory()
  {
    return m_serverCategory;
  }

  public void setServerCategory(String serverCategory)
  {
    m_serverCategory = serverCategory;
  }

  /**
   * @return the nodes that may run the machines
   */
  public List<String> getNodes()
  {
    return m_nodes;
  }

  public void setNodes(List<String> nodes)
  {
    m_nodes = nodes;
  }
}
