package oracle.cluster.verification;

import java.util.List;

/**
 * A unit of verification work that may have subtasks and tasks created while it runs, and that may
 * offer a fixup.
 */
public interface VerificationTask
{
  /**
   * Gets the element instance name of this verification task.
   * 
   * @return the name of the element this verification task is operating against.
   */
  String getElementName();

  /**
   * Gets the description string of this verification task.
   * 
   * @return a human readable descriptive string of this verification task
   */
  String getDescription();

  /**
   * Performs this verification task.
   * 
   * @return the result of this verification task
   * @throws SubtasksNotCompleteException if this compound task's subtasks have not been verified
   * @throws VerificationException if a depth level runtime error is encountered
   */
  VerificationResultSet verify() throws SubtasksNotCompleteException, VerificationException;

  /**
   * Performs this verification task.
   * 
   * @param verifySubtasks indicates whether to verify this compound task's subtasks (in lieu of
   *          calling verify() on each subtask).
   * @return the result of this verification task
   * @throws SubtasksNotCompleteException if this compound task's subtasks have not been verified
   * @throws VerificationException if a depth level runtime error is encountered
   */
  VerificationResultSet verify(boolean verifySubtasks) throws SubtasksNotCompleteException, VerificationException;

  /**
   * Indicates whether this verification task has subtasks.
   * 
   * @return true if this verification task has subtasks; otherwise, false.
   */
  boolean hasSubtasks();

  /**
   * Indicates whether this verification task has created any interim verification tasks thus far
   * (i.e. during processing of verify())
   * 
   * @return true if this verification task has created tasks; otherwise, false.
   */
  boolean hasCreatedTasks();

  /**
   * Gets all subtasks of this verification task.
   * 
   * @return the list of subtask of this verification task.
   * @throws SubtasksUnavailableException if this compound task's subtasks have not been constructed
   */
  List<VerificationTask> getSubtasks() throws SubtasksUnavailableException;

  /**
   * Gets all tasks that have been added to this verification task.
   * 
   * @return the list of tasks added
   */
  List<VerificationTask> getCreatedTasks();

  /**
   * Gets the severity of this task.
   * 
   * @return one of {@link SeverityType} indicating the severity of this verification task.
   */
  SeverityType getSeverity();

  /**
   * boolean indicating if the VerificationTask is fixable.
   * 
   * @return the boolean value for fixable
   */
  boolean isFixable();

  /**
   * FixupResultSet associated with the verification result.
   * 
   * @return the FixupResultSet object if the verification result is fixable else null
   */
  FixupResultSet getFixupResultSet();

  /**
   * Indicates if the recommended fixable requires reboot or not.
   * 
   * @return true if the recommended fixables require reboot.
   */
  boolean isRebootRequiredForFixup();
}
