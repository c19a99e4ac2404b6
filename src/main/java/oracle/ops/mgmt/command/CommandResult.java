/*
 * Wraps a native operation's reply as a command result, and adds readers that expose the string
 * result only on success or merge every stored error text into one string.
 */
package oracle.ops.mgmt.command;

import oracle.ops.mgmt.nativesystem.NativeResult;

public class CommandResult extends NativeResult
{

  public CommandResult()  
  {
  }

  public CommandResult(String returnString)
  {
    super(returnString);
  }

  /**
   * Sets the inherited boolean result and result lines directly instead of handing a reply string
   * to NativeResult.
   */
  public CommandResult(boolean status, String output[])
  {
     m_nativeBooleanResult = status;
     m_resultString = output;
  }

  /**
   * Returns the string result only when m_status is set, so a failed result yields null rather
   * than partial output.
   */
  public String getEnvironment()
  {
     if (m_status)
     {
       return getStringResult();
     }
     else
       return null;
  }

  /**
   * Joins the exception message, then each non-empty OS string, then each non-empty result string,
   * adding "|" after an entry unless it sits at its array's last index; no separator goes between
   * the three groups. For example, OS strings {"a","","b"} with no exception and no results give
   * "a|b". If nothing was appended, the method returns null.
   */
  public String getErrorString()
  {
    StringBuffer errBuf = new StringBuffer();

    Exception e = getException();

    if (e != null)
    {
      errBuf.append(e.getMessage());
    }

    String[] error = getOSStrings();

    if (error != null)
    {
      for (int i = 0; i < error.length; i++)
      {
        if ( error[i]  != null && error[i].length() != 0 )
        {
          errBuf.append(error[i]);
          if (i < error.length -1)
             errBuf.append("|");
        }
      }
    }

    error =  getResultString();

    if (error != null)
    {
      for (int i = 0; i < error.length; i++)
      {
        if ( error[i]  != null && error[i].length() != 0 )
        {
          errBuf.append(error[i]);
          if (i < error.length -1)
             errBuf.append("|");
        }
      }
    }

    if (errBuf.length() == 0)
    {
      return null;
    }
    else
    {
      return errBuf.toString();
    }

  }

}
