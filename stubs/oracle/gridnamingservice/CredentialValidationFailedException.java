/*
 * Stand-in for the grid naming service library's exception (oracle.gridnamingservice), which is
 * not available here.
 */
package oracle.gridnamingservice;

/**
 * A client credential file's credential section lacks an attribute.
 */
public class CredentialValidationFailedException extends GridNamingServiceException
{
  public CredentialValidationFailedException(String message)
  {
    super(message);
  }
}
