/*
 * Stand-in for the network library's parameter-file parser (oracle.net.nl), which is not
 * available here. Reads files of entries "NAME = value", a value being an atom or pairs that may
 * run over several lines; lines starting with '#' are comments. Names are matched ignoring case.
 */
package oracle.net.nl;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

public class NLParamParser
{
  private final Map<String, NVPair> m_entries = new LinkedHashMap<String, NVPair>();

  /**
   * Reads the file; a file that does not exist gives no entries.
   */
  public NLParamParser(String file) throws IOException, NLException
  {
    if (file == null || !new File(file).exists())
    {
      return;
    }
    StringBuilder text = new StringBuilder();
    for (String line : Files.readAllLines(new File(file).toPath(), Charset.defaultCharset()))
    {
      if (!line.trim().startsWith("#"))
      {
        text.append(line).append('\n');
      }
    }
    String all = text.toString();
    int[] pos = { 0 };
    while (true)
    {
      NVPair.skipBlanks(all, pos);
      if (pos[0] >= all.length())
      {
        break;
      }
      int eq = all.indexOf('=', pos[0]);
      if (eq < 0)
      {
        throw new InvalidSyntaxException(all.substring(pos[0]));
      }
      String name = all.substring(pos[0], eq).trim();
      pos[0] = eq + 1;
      NVPair.skipBlanks(all, pos);
      NVPair entry;
      if (pos[0] < all.length() && all.charAt(pos[0]) == '(')
      {
        entry = new NVPair(name);
        while (pos[0] < all.length() && all.charAt(pos[0]) == '(')
        {
          entry.addListElement(NVPair.parse(all, pos));
          NVPair.skipBlanks(all, pos);
        }
      }
      else
      {
        int end = all.indexOf('\n', pos[0]);
        end = (end < 0) ? all.length() : end;
        entry = new NVPair(name, all.substring(pos[0], end).trim());
        pos[0] = end;
      }
      put(entry);
    }
  }

  private void put(NVPair entry)
  {
    m_entries.put(entry.getName().toUpperCase(), entry);
  }

  /**
   * @return the entry, or null
   */
  public NVPair getNLPListElement(String name)
  {
    return m_entries.get(name.toUpperCase());
  }

  /**
   * Adds the entry "(NAME=value)" or "NAME=value", replacing one of the same name.
   */
  public void addNLPListElement(String entry) throws NLException
  {
    String text = entry.trim();
    if (text.startsWith("("))
    {
      put(NVPair.parse(text, new int[] { 0 }));
    }
    else
    {
      int eq = text.indexOf('=');
      if (eq < 0)
      {
        throw new InvalidSyntaxException(entry);
      }
      put(new NVPair(text.substring(0, eq).trim(), text.substring(eq + 1)));
    }
  }

  public void removeNLPListElement(String name)
  {
    m_entries.remove(name.toUpperCase());
  }

  public String[] getNLPAllNames()
  {
    String[] names = new String[m_entries.size()];
    int i = 0;
    for (NVPair entry : m_entries.values())
    {
      names[i++] = entry.getName();
    }
    return names;
  }

  /**
   * Writes the entries to the file, one "NAME = value" an entry.
   */
  public void saveNLParams(String file) throws IOException
  {
    try (Writer writer = new FileWriter(file))
    {
      for (NVPair entry : m_entries.values())
      {
        writer.write(entry.getName() + " = " + entry.valueToString() + "\n\n");
      }
    }
  }
}
