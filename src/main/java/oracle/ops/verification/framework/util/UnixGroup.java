package oracle.ops.verification.framework.util;

/**
 * This class is used to hold group names and group id on unix nodes
 */
public class UnixGroup {

  /**
   * The id is kept as a String and is not parsed or validated here.
   */
  String m_name;
  String m_id;

  /**
   * Constructor for this UnixGroup Object
   *
   * @param name - Name of this group
   * @param id - id of this group.
   */
  public UnixGroup(String name, String id) {
    m_name = name;
    m_id = id;
  }

  /**
   * Set the id of this group.
   *
   * @param id - id for this group.
   */
  public void setId(String id) {
    // Only the id can change after construction; the name is fixed by the constructor.
    m_id = id;
  }

  /**
   * Get the name of this group.
   *
   * @return name name of this group
   */
  public String getName() {
    return m_name;
  }

  /**
   * Get the id of this group.
   *
   * @return id id of this group.
   */
  public String getId() {
    return m_id;
  }
}
