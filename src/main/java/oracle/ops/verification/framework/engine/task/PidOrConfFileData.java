/*
 * Bundles a pid or configuration file name with a node array, three string vectors, a result set
 * and a TaskAnonymousProxy, all passed once to the constructor and read back through getters. A
 * PTP flag is kept apart and set through its own setter.
 */
package oracle.ops.verification.framework.engine.task;

import java.util.Vector;

import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.util.VerificationUtil;

class PidOrConfFileData {
  String m_pidOrConfFile;

  String[] m_nList;

  Vector<String> m_confokVector;

  Vector<String> m_noConfVector;

  Vector<String> m_notRunVector;

  /**
   * Starts false because the constructor has no parameter for it; setIsPTPfile is the way to
   * change it.
   */
  boolean m_isPTPfile = false;

  ResultSet m_resultSet;
  
  TaskAnonymousProxy m_anonymousTask;

  /**
   * Stores each argument as the same reference, so later changes the caller makes to the vectors
   * or array show through the getters.
   */
  PidOrConfFileData(String pidOrConfFile, String[] nList,
      Vector<String> confokVector, Vector<String> noConfVector,
      Vector<String> notRunVector, ResultSet resultSet,
      TaskAnonymousProxy anonymousTask) {

    m_pidOrConfFile = pidOrConfFile;
    
    m_nList = nList;
    
    m_confokVector = confokVector;
    
    m_noConfVector = noConfVector;

    m_notRunVector = notRunVector;

    m_resultSet = resultSet;
    
    m_anonymousTask = anonymousTask;
  }

  String getPidOrConfFileName() {
    return m_pidOrConfFile;
  }
  
  String[] getNodeList(){
    return m_nList;
  }

  Vector<String> getConfokVector() {
    return m_confokVector;
  }

  boolean isPTPfile() {
    return m_isPTPfile;
  }

  void setIsPTPfile(boolean isPTPfile) {
    m_isPTPfile = isPTPfile;
  }

  Vector<String> getNoConfVector() {
    return m_noConfVector;
  }

  Vector<String> getNotRunVector() {
    return m_notRunVector;
  }

  ResultSet getResultSet() {
    return m_resultSet;
  }
  
  TaskAnonymousProxy getAnonymousTask(){
   return m_anonymousTask; 
  }

  /**
   * Builds a one-line trace string with fields split by "| "; the node array, result set and proxy
   * are left out.
   */
  public String toString() {

    StringBuffer sb = new StringBuffer();

    sb.append("m_pidOrConfFile=" + m_pidOrConfFile + "| m_isPTPfile="
        + this.m_isPTPfile + "| m_confokVector="
        + VerificationUtil.strVect2List(this.m_confokVector)
        + "| m_noConfVector="
        + VerificationUtil.strVect2List(this.m_noConfVector)
        + "| m_notRunVector="
        + VerificationUtil.strVect2List(m_notRunVector));

    return sb.toString();
  }
}
