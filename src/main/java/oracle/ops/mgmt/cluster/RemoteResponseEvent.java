package oracle.ops.mgmt.cluster;

import java.util.EventObject;

import oracle.ops.mgmt.command.Command;

/**
 * A node replied to a command; the command holds the reply.
 */
public class RemoteResponseEvent extends EventObject
{
  private final Command m_command;

  public RemoteResponseEvent(Object source, Command command)
  {
    // The source is the object that sends the event.
    super(source);
    m_command = command;
  }

  public Command getCommand()
  {
    return m_command;
  }
}
