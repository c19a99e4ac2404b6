/*
 * Stand-in for the network library's name-value pair (oracle.net.nl), which is not available
 * here: "(NAME=value)", where the value is an atom or a list of pairs, as in
 * "(ADDRESS=(PROTOCOL=TCP)(HOST=h)(PORT=1521))".
 */
package oracle.net.nl;

import java.util.ArrayList;
import java.util.List;

public class NVPair
{
  private String m_name;
  private String m_atom;
  private final List<NVPair> m_list = new ArrayList<NVPair>();

  public NVPair(String name)
  {
    m_name = name;
  }

  /**
   * @param value an atom, or one or more pairs "(A=..)(B=..)"
   * @throws InvalidSyntaxException if the pairs cannot be parsed
   */
  public NVPair(String name, String value) throws InvalidSyntaxException
  {
    m_name = name;
    String text = value.trim();
    if (text.startsWith("("))
    {
      int[] pos = { 0 };
      while (pos[0] < text.length())
      {
        m_list.add(parse(text, pos));
        skipBlanks(text, pos);
      }
    }
    else
    {
      m_atom = text;
    }
  }

  /**
   * Parses one pair "(NAME=value)" from pos.
   */
  static NVPair parse(String text, int[] pos) throws InvalidSyntaxException
  {
    skipBlanks(text, pos);
    expect(text, pos, '(');
    int eq = text.indexOf('=', pos[0]);
    if (eq < 0)
    {
      throw new InvalidSyntaxException(text);
    }
    NVPair pair = new NVPair(text.substring(pos[0], eq).trim());
    pos[0] = eq + 1;
    skipBlanks(text, pos);
    if (pos[0] < text.length() && text.charAt(pos[0]) == '(')
    {
      while (pos[0] < text.length() && text.charAt(pos[0]) == '(')
      {
        pair.m_list.add(parse(text, pos));
        skipBlanks(text, pos);
      }
    }
    else
    {
      int start = pos[0];
      int depth = 0;
      while (pos[0] < text.length() && (depth > 0 || text.charAt(pos[0]) != ')'))
      {
        char c = text.charAt(pos[0]++);
        depth += (c == '(') ? 1 : (c == ')') ? -1 : 0;
      }
      pair.m_atom = text.substring(start, pos[0]).trim();
    }
    expect(text, pos, ')');
    return pair;
  }

  private static void expect(String text, int[] pos, char c) throws InvalidSyntaxException
  {
    skipBlanks(text, pos);
    if (pos[0] >= text.length() || text.charAt(pos[0]) != c)
    {
      throw new InvalidSyntaxException("'" + c + "' expected at " + pos[0] + " in " + text);
    }
    pos[0]++;
  }

  static void skipBlanks(String text, int[] pos)
  {
    while (pos[0] < text.length() && Character.isWhitespace(text.charAt(pos[0])))
    {
      pos[0]++;
    }
  }

  public String getName()
  {
    return m_name;
  }

  public void setName(String name)
  {
    m_name = name;
  }

  public String getAtom()
  {
    return m_atom;
  }

  /**
   * Makes the value the atom, dropping the list.
   */
  public void setAtom(String atom)
  {
    m_atom = atom;
    m_list.clear();
  }

  public int getListSize()
  {
    return m_list.size();
  }

  public NVPair getListElement(int index)
  {
    return m_list.get(index);
  }

  public void addListElement(NVPair pair)
  {
    m_atom = null;
    m_list.add(pair);
  }

  /**
   * The value without the name: the atom, or the pairs one after the other.
   */
  public String valueToString()
  {
    if (m_atom != null)
    {
      return m_atom;
    }
    StringBuilder value = new StringBuilder();
    for (NVPair pair : m_list)
    {
      value.append(pair);
    }
    return value.toString();
  }

  public String toString()
  {
    return "(" + m_name + "=" + valueToString() + ")";
  }
}
