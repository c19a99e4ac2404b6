package oracle.cluster.verification.pluggable;

/**
 * The kinds of message a pluggable task has. A task's message of a kind is the field named
 * getMsgIDExtn() + "_" + taskID of a message-ID class, whose value is the key in that class's bundle.
 */
public enum PluggableMsgType
{
  TASK_ELEMENT_NAME,
  TASK_DESCRIPTION,
  TASK_VFAIL;

  public String getMsgIDExtn()
  {
    // The constant's name is the field prefix, e.g. TASK_VFAIL gives TASK_VFAIL_ followed by the
    // task ID.
    return name();
  }
}
