package oracle.ops.mgmt.nls;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Looks up the messages of one facility. The bundle of facility "PrXx" is the class PrXxMsg of the
 * facility's package, for the default locale; each row maps a key to {text, *Cause, *Action}. With
 * the prefix flag the message reads "PRXX-1234: text". Where no bundle holds a key, the lookup
 * gives the prefixed ID followed by the arguments.
 */
public class MessageBundle
{
  private String m_facility;
  private String m_package;

  private MessageBundle( String facility )
  {
    m_facility = facility;
    // The package follows from the facility name; setPackage can replace it afterwards.
    m_package = defaultPackage( facility );
  }

  public static MessageBundle getMessageBundle( String facility )
  {
    return new MessageBundle( facility );
  }

  public static MessageBundle getMessageBundle( MessageKey key )
  {
    return new MessageBundle( key.getFacility( ) );
  }

  public static MessageBundle getMessageBundle( MessageBundleList.FacilityList facility )
  {
    return new MessageBundle( facility.name( ) );
  }

  /**
   * Formats the message of an enum-style key: its row is found by name, its code is getID().
   */
  public static String getMessage( MessageKey key, boolean withPrefix, Object... args )
  {
    MessageBundle bundle = new MessageBundle( key.getFacility( ) );
    // The row is found by the key's name, but the prefix shows its numeric ID, e.g. PrCb and 1000
    // give PRCB-1000.
    return bundle.format( bundle.row( key.getName( ) ), 0, key.getID( ), withPrefix, args );
  }

  /**
   * Sets the package that holds this facility's bundle classes.
   */
  public void setPackage( String packageName )
  {
    m_package = packageName;
  }

  public String getMessage( String id, boolean withPrefix )
  {
    return format( row( id ), 0, id, withPrefix, null );
  }

  public String getMessage( String id, boolean withPrefix, Object[] args )
  {
    return format( row( id ), 0, id, withPrefix, args );
  }

  /**
   * @return the row's "*Cause:" element, or null where no bundle holds the id
   */
  public String getCause( String id, boolean withPrefix )
  {
    String[] row = row( id );
    return row == null ? null : format( row, 1, id, withPrefix, null );
  }

  /**
   * @return the row's "*Action:" element, or null where no bundle holds the id
   */
  public String getAction( String id, boolean withPrefix )
  {
    String[] row = row( id );
    return row == null ? null : format( row, 2, id, withPrefix, null );
  }

  private String format( String[] row, int element, String id, boolean withPrefix, Object[] args )
  {
    // Locale.ENGLISH keeps the upper-casing the same under every default locale.
    String prefix = m_facility.toUpperCase( Locale.ENGLISH ) + "-" + id;
    if ( row == null )
    {
      // no text for this key: the prefixed ID and the arguments
      StringBuilder msg = new StringBuilder( prefix );
      // The prefix is given even when withPrefix is false, so the message still names its ID.
      for ( int i = 0; args != null && i < args.length; i++ )
      {
        msg.append( i == 0 ? ": " : ", " ).append( args[i] );
      }
      return msg.toString( );
    }
    // With null args, MessageFormat leaves placeholders such as {0} as written. A single quote in
    // the text must be doubled to show.
    String text = new MessageFormat( row[element], Locale.getDefault( ) ).format( args );
    return withPrefix ? prefix + ": " + text : text;
  }

  private String[] row( String key )
  {
    try
    {
      ResourceBundle bundle = ResourceBundle.getBundle( m_package + "." + m_facility + "Msg" );
      // Elements are text, *Cause and *Action, in that order. A key the bundle lacks also gives
      // null.
      return (String[]) bundle.getObject( key );
    }
    catch ( MissingResourceException e )
    {
      return null;
    }
  }

  private static String defaultPackage( String facility )
  {
    // Exact names are checked before the prefixes, so PrCw does not fall under PrC.
    if ( facility.equals( "PrCw" ) )
    {
      return "oracle.cluster.wallet.resources";
    }
    if ( facility.equals( "Prku" ) )
    {
      return "oracle.ops.util.resource";
    }
    if ( facility.startsWith( "PrC" ) )
    {
      return "oracle.cluster.resources";
    }
    if ( facility.startsWith( "Prv" ) )
    {
      return "oracle.ops.verification.resources";
    }
    return "oracle.ops.mgmt.resources";
  }
}
