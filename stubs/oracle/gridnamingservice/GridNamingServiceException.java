/*
 * Stand-in for the grid naming service library's exception (oracle.gridnamingservice), which is
 * not available here.
 */
package oracle.gridnamingservice;

public class GridNamingServiceException extends Exception
{
  public GridNamingServiceException(String message)
  {
    super(message);
  }
}
