package oracle.cluster.impl.asm;

import java.util.Map;

import oracle.cluster.asm.Volume;
import oracle.cluster.impl.crs.ResourceType;

/**
 * An ASM volume as its resource (ora.DATA.VOL1.advm) describes it.
 */
public class VolumeImpl implements Volume
{
  private final String m_name;
  private final String m_diskGroup;
  private final String m_device;

  /**
   * @param attrs the volume resource's attributes
   */
  VolumeImpl(Map<String, String> attrs)
  {
    // Map.get gives null for an absent attribute, so each getter returns null when the resource
    // lacks that attribute.
    m_name = attrs.get(ResourceType.Volume.VOLUME_NAME.name());
    m_diskGroup = attrs.get(ResourceType.Volume.DISKGROUP.name());
    m_device = attrs.get(ResourceType.Volume.VOLUME_DEVICE.name());
  }

  /**
   * @return the volume's resource, ora.DG.VOLUME.advm
   */
  public static String getResourceName(String dgName, String volName)
  {
    // Both names are upper-cased, so "data" and "vol1" give ora.DATA.VOL1.advm.
    return "ora." + dgName.toUpperCase() + '.' + volName.toUpperCase() + ".advm";
  }

  public String getName()
  {
    return m_name;
  }

  public String getDiskGroup()
  {
    return m_diskGroup;
  }

  public String getVolumeDevice()
  {
    return m_device;
  }
}
