package oracle.cluster.util;

import java.io.BufferedReader;
import java.io.Console;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Reads answers from the user at the console.
 */
public class ConsoleUtil
{
  /**
   * Shows the prompt and reads a password; on a console it is not echoed.
   *
   * @return the password, without the line end
   * @throws ConsoleUtilException if standard input cannot be read or is at its end
   */
  public char[] readPassword(String prompt) throws ConsoleUtilException
  {
    Console console = System.console();
    if (console != null)
    {
      // At end of input readPassword returns null, which falls through to the EOFException below.
      char[] password = console.readPassword("%s", prompt);
      if (password != null)
      {
        return password;
      }
    }
    else
    {
      System.out.print(prompt);
      // Flushed so the prompt shows before the read blocks; without a console the input is echoed.
      System.out.flush();
      try
      {
        String line = new BufferedReader(new InputStreamReader(System.in)).readLine();
        if (line != null)
        {
          return line.toCharArray();
        }
      }
      catch (IOException e)
      {
        throw new ConsoleUtilException(e);
      }
    }
    throw new ConsoleUtilException(new EOFException());
  }
}
