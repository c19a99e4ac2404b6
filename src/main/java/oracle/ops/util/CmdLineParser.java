package oracle.ops.util;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Parses a command line made of options that start with a prefix such as "-": flags, which stand
 * alone, and parameters, which take the next argument as their value. A name that is both a flag
 * and a parameter takes a value only when the next argument is not itself an option.
 */
public class CmdLineParser
{
  private String       m_opt;
  private List<String> m_flags;
  private List<String> m_reqParams;
  private List<String> m_optParams;

  private Set<String>         m_setFlags = new HashSet<String>();
  private Map<String, String> m_params   = new HashMap<String, String>();

  public CmdLineParser( String opt, String[] flags, String[] reqParams, String[] optParams )
  {
    m_opt       = opt;
    m_flags     = Arrays.asList( flags );
    m_reqParams = Arrays.asList( reqParams );
    m_optParams = Arrays.asList( optParams );
  }

  /**
   * Parses the arguments, stopping at the first one that is not expected.
   */
  public void parse( String[] args )
    throws MissingArgumentException, ParamMissingArgumentException, UnexpectedArgumentException
  {
    parseAllArgs( args, false );
  }

  /**
   * Parses the arguments. With allArgs set, an argument that is not expected does not stop the
   * parse: every known flag and parameter is still read, and the first unexpected argument is
   * reported at the end.
   */
  public void parseAllArgs( String[] args, boolean allArgs )
    throws MissingArgumentException, ParamMissingArgumentException, UnexpectedArgumentException
  {
    String unexpected = null;

    for (int i = 0; i < args.length; i++)
    {
      // An argument without the prefix has no name, so it is neither flag nor parameter and counts
      // as unexpected.
      String  name    = args[i].startsWith( m_opt ) ? args[i].substring( m_opt.length() ) : null;
      boolean isFlag  = (name != null) && m_flags.contains( name );
      boolean isParam = (name != null) && (m_reqParams.contains( name ) || m_optParams.contains( name ));

      // A parameter that is not a flag takes the next argument whatever it is, so "-path
      // -nodelist" sets path to "-nodelist".
      if (isParam && (i + 1 < args.length) && !(isFlag && args[i + 1].startsWith( m_opt )))
      {
        // A parameter given twice keeps its last value.
        m_params.put( name, args[++i] );
      }
      else if (isParam && !isFlag)
      {
        // Only a parameter that is not also a flag needs a value; such a one as the last argument
        // throws.
        throw new ParamMissingArgumentException( args[i] );
      }

      if (isFlag)
      {
        m_setFlags.add( name );
      }
      else if (!isParam)
      {
        // Without allArgs the first unexpected argument throws at once; with it only the first is
        // remembered.
        if (!allArgs)
        {
          throw new UnexpectedArgumentException( args[i] );
        }
        if (unexpected == null)
        {
          unexpected = args[i];
        }
      }
    }

    // Checked after the loop, so a missing required parameter is reported before any remembered
    // unexpected argument.
    for (String param : m_reqParams)
    {
      if (!m_params.containsKey( param ))
      {
        throw new MissingArgumentException( m_opt + param );
      }
    }

    if (unexpected != null)
    {
      throw new UnexpectedArgumentException( unexpected );
    }
  }

  public boolean getFlag( String name )
  {
    return m_setFlags.contains( name );
  }

  /**
   * Returns the value given to the parameter, or null when it was not given.
   */
  public String getParam( String name )
  {
    return m_params.get( name );
  }
}
