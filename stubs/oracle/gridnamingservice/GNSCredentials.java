/*
 * Stand-in for the grid naming service library's client credentials (oracle.gridnamingservice),
 * which are not available here. The real file is signed by the service; this stand-in reads a
 * plain text file with a [CREDENTIALS] section of NAME=VALUE lines, one per attribute of
 * GNSCredentialAttributes, for example:
 *
 *   [CREDENTIALS]
 *   SUBDOMAIN=gns.example.com
 *   DISCOVERY_ADDRESSES=192.0.2.10 2001:db8::10
 */
package oracle.gridnamingservice;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.EnumMap;
import java.util.Map;

/**
 * The client credentials of the service, kept in a file that the service exports for clients.
 */
public class GNSCredentials
{
  /**
   * The header line of the credential section.
   */
  public static final String SECTION = "[CREDENTIALS]";

  private final String m_file;
  private Map<GNSCredentialAttributes, String> m_attrs;

  public GNSCredentials(String file)
  {
    m_file = file;
  }

  /**
   * Reads the file and checks that its credential section carries every attribute.
   *
   * @throws CredentialSectionNotFoundException if the file has no credential section
   * @throws CredentialValidationFailedException if an attribute is missing or empty
   * @throws GridNamingServiceException if the file cannot be read
   */
  public void validate() throws GridNamingServiceException
  {
    Map<GNSCredentialAttributes, String> attrs = read();
    for (GNSCredentialAttributes attr : GNSCredentialAttributes.values())
    {
      String value = attrs.get(attr);
      if (value == null || value.isEmpty())
      {
        throw new CredentialValidationFailedException(m_file + ": no " + attr);
      }
    }
  }

  /**
   * @return the attribute's value, or null if the file does not carry it
   * @throws GridNamingServiceException if the file cannot be read or has no credential section
   */
  public String getAttribute(GNSCredentialAttributes attr) throws GridNamingServiceException
  {
    return read().get(attr);
  }

  private Map<GNSCredentialAttributes, String> read() throws GridNamingServiceException
  {
    if (m_attrs != null)
    {
      return m_attrs;
    }
    java.util.List<String> lines;
    try
    {
      lines = Files.readAllLines(Paths.get(m_file), StandardCharsets.UTF_8);
    }
    catch (IOException | RuntimeException e)
    {
      throw new GridNamingServiceException(m_file + ": " + e);
    }
    Map<GNSCredentialAttributes, String> attrs =
      new EnumMap<GNSCredentialAttributes, String>(GNSCredentialAttributes.class);
    boolean inSection = false;
    boolean found = false;
    for (String line : lines)
    {
      String l = line.trim();
      if (l.startsWith("["))
      {
        inSection = l.equalsIgnoreCase(SECTION);
        found |= inSection;
        continue;
      }
      int eq = l.indexOf('=');
      if (!inSection || eq < 0)
      {
        continue;
      }
      String name = l.substring(0, eq).trim().toUpperCase();
      for (GNSCredentialAttributes attr : GNSCredentialAttributes.values())
      {
        if (attr.name().equals(name))
        {
          attrs.put(attr, l.substring(eq + 1).trim());
        }
      }
    }
    if (!found)
    {
      throw new CredentialSectionNotFoundException(m_file + ": no " + SECTION + " section");
    }
    m_attrs = attrs;
    return attrs;
  }
}
