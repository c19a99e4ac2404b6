/*
 * Stand-in for the grid naming service library's exception (oracle.gridnamingservice), which is
 * not available here.
 */
package oracle.gridnamingservice;

/**
 * A client credential file has no credential section.
 */
public class CredentialSectionNotFoundException extends GridNamingServiceException
{
  public CredentialSectionNotFoundException(String message)
  {
    super(message);
  }
}
