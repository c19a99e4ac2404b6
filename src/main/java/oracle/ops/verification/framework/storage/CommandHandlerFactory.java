package oracle.ops.verification.framework.storage;

/**
 * Gives the storage command handler of the platform.
 */
public class CommandHandlerFactory
{
  public static CommandHandler createCommandHandler()
  {
    // Returns a new handler on every call, with nothing cached.
    return new sCommandHandler();
  }
}
