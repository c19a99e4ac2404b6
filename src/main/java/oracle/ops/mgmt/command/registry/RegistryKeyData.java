package oracle.ops.mgmt.command.registry;

/**
 * The data of a registry value with its type code: STRING (10, REG_SZ), STRING_ARRAY (11,
 * REG_MULTI_SZ), INTEGER (12, REG_DWORD), BINARY (13, one byte of REG_BINARY), EXPAND_STRING
 * (14, REG_EXPAND_SZ). A key's subkey names are kept as string-array data.
 */
public class RegistryKeyData
{
  public static final int STRING = 10;
  public static final int STRING_ARRAY = 11;
  public static final int INTEGER = 12;
  public static final int BINARY = 13;
  public static final int EXPAND_STRING = 14;

  /**
   * A new object reads and writes as STRING until setDataType is called.
   */
  private int m_dataType = STRING;
  private String m_string;
  private String[] m_strings;
  private Integer m_integer;
  private Byte m_binary;

  public int getDataType()
  {
    return m_dataType;
  }

  public void setDataType(int dataType)
  {
    m_dataType = dataType;
  }

  public void setData(String data)
  {
    m_string = data;
  }

  public void setData(String[] data)
  {
    // Copied in and copied out, so callers never share the stored array.
    m_strings = (data == null) ? null : data.clone();
  }

  public void setData(Integer data)
  {
    m_integer = data;
  }

  public void setData(Byte data)
  {
    m_binary = data;
  }

  public String getStringData()
  {
    return m_string;
  }

  public String[] getStringArrayData()
  {
    return (m_strings == null) ? null : m_strings.clone();
  }

  public Integer getIntegerData()
  {
    return m_integer;
  }

  public Byte getBinaryData()
  {
    return m_binary;
  }

  /**
   * The reg tool's name of a type code (REG_SZ for an unknown one).
   */
  public static String regTypeName(int dataType)
  {
    // Unknown codes become REG_SZ, matching toRegArgument, which sends them as string data.
    switch (dataType)
    {
      case STRING_ARRAY:
        return "REG_MULTI_SZ";
      case INTEGER:
        return "REG_DWORD";
      case BINARY:
        return "REG_BINARY";
      case EXPAND_STRING:
        return "REG_EXPAND_SZ";
      default:
        return "REG_SZ";
    }
  }

  /**
   * The data in the form the reg tool's /d option takes: strings as they are, string arrays
   * joined by \0, integers in decimal, a byte as two hex digits; null when there is none.
   */
  String toRegArgument()
  {
    switch (m_dataType)
    {
      case STRING_ARRAY:
        // Joined by the two characters backslash and 0, reg's default separator for multi-strings:
        // {a, b} gives "a\0b".
        return (m_strings == null) ? null : String.join("\\0", m_strings);
      case INTEGER:
        // Sent unsigned, so -1 goes out as 4294967295.
        return (m_integer == null) ? null : Integer.toUnsignedString(m_integer);
      case BINARY:
        // Masking keeps a negative byte to two digits: -1 gives "ff".
        return (m_binary == null) ? null : String.format("%02x", m_binary & 0xff);
      // STRING, EXPAND_STRING and unknown codes all send the string data.
      default:
        return m_string;
    }
  }

  /**
   * Takes the data the reg tool printed for a value of the given reg type.
   */
  void fromRegOutput(String regType, String text)
  {
    String data = (text == null) ? "" : text;
    if ("REG_MULTI_SZ".equals(regType))
    {
      // Empty data is an empty array, not one empty string; m_string keeps the raw text too.
      m_strings = data.isEmpty() ? new String[0] : data.split("\\\\0");
      m_string = data;
    }
    else if ("REG_DWORD".equals(regType) || "REG_QWORD".equals(regType))
    {
      // reg prints these as 0x hex: "0x1f" gives 31; empty text gives 0.
      String digits = data.startsWith("0x") ? data.substring(2) : data;
      long value = Long.parseLong(digits.isEmpty() ? "0" : digits, 16);
      // Only the low 32 bits go into m_integer; m_string keeps the full parsed value.
      m_integer = (int) value;
      m_string = Long.toString(value);
    }
    else if ("REG_BINARY".equals(regType))
    {
      // Only the first byte is kept, null when there are fewer than two hex digits; m_string keeps
      // all of them.
      m_binary = (data.length() >= 2) ? (byte) Integer.parseInt(data.substring(0, 2), 16) : null;
      m_string = data;
    }
    else
    {
      m_string = data;
    }
  }
}
