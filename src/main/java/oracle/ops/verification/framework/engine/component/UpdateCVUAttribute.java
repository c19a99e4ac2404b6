package oracle.ops.verification.framework.engine.component;

import oracle.cluster.cvu.CVU;
import oracle.cluster.cvu.CVUException;

/**
 * Thread that applies one update to a CVU object. A CVUException raised in run is kept for the
 * caller to read after join instead of being thrown.
 */
class UpdateCVUAttribute extends Thread {
  // defines what is the update operation being performed:
  // setting the checkresults attribute or updating the cvu spacealert state
  enum UpdateAttributeType { CHECK_RESULT, SPACE_ALERT };
  CVU m_cvu = null;  
  String m_currentError = null;
  CVUException m_cve = null;
  UpdateAttributeType m_updAttrType;
  // the space alert state that we want to set into the CVU object
  CVU.SpaceAlertState m_spaceAlertState = CVU.SpaceAlertState.OFF;
  
  UpdateCVUAttribute(CVU cvu, CVU.SpaceAlertState spaceAlertState, UpdateAttributeType updAttrType)
  {
    m_cvu = cvu;
    m_updAttrType = updAttrType;
    m_spaceAlertState = spaceAlertState;
  }
  UpdateCVUAttribute(CVU cvu, String currentError, UpdateAttributeType updAttrType)
  {
    m_cvu = cvu;
    m_currentError = currentError;
    m_updAttrType = updAttrType;
  }
  
  public void run()
  {
	  try{
		  // Only the operation that matches m_updAttrType is performed; any other exception type
		  // escapes run.
		  if (m_updAttrType == UpdateAttributeType.CHECK_RESULT)
		  {
			  m_cvu.setCheckResults(m_currentError);
		  }
		  else if (m_updAttrType == UpdateAttributeType.SPACE_ALERT)
		  {
			  m_cvu.setSpaceAlertState(m_spaceAlertState);
		  }
	  } catch (CVUException e)
	  {
		 m_cve = e;
	  }
  }
  
  /**
   * Returns null when the update succeeded or has not run yet; read it only after the thread has
   * finished.
   */
  public CVUException getCVUException() { return m_cve;}
}
