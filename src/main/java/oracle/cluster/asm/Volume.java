package oracle.cluster.asm;

/**
 * An ASM volume of a disk group, and its device.
 */
public interface Volume
{
  /**
   * The volume's name within its disk group, not its device path.
   */
  String getName();

  /**
   * @return the disk group the volume is in
   */
  String getDiskGroup();

  /**
   * @return the volume's device, such as /dev/asm/vol1-123
   */
  String getVolumeDevice();
}
