/*
 * Keeps a fixed, ordered list of regular expressions for file names. It is built once, the first
 * time getInstance is called.
 */
package oracle.rat.tfa.singletons;

import java.util.ArrayList;
import java.util.List;

public class SpecialFilePatterns {
   private static SpecialFilePatterns instance;

   private List<String> namePatterns;

   private SpecialFilePatterns() {
      setup();
   }

   public static SpecialFilePatterns getInstance() {
      if (instance == null) {

         instance = new SpecialFilePatterns();
      }

      return instance;
   }

   private void setup() {
      namePatterns = new ArrayList<String>();

      // Matched against a whole name, each pattern needs its marker and a .DAT ending, with an
      // optional .BZ2 or .GZ. "H_VMSTAT_1.DAT.GZ" matches the VMSTAT pattern, while
      // "H_NETSTATUDP_1.DAT" matches only the NETSTATUDP one. The patterns are case-sensitive.
      namePatterns.add(".*_CELLSRVSTAT_.*\\.DAT(\\.BZ2|\\.GZ)?");
      namePatterns.add(".*_INFINIBAND_.*\\.DAT(\\.BZ2|\\.GZ)?");
      namePatterns.add(".*_EXADATAOSW_.*\\.DAT(\\.BZ2|\\.GZ)?");
      namePatterns.add(".*_IPMITOOL_.*\\.DAT(\\.BZ2|\\.GZ)?");
      namePatterns.add(".*_LSOF_.*\\.DAT(\\.BZ2|\\.GZ)?");
      namePatterns.add(".*_EXADATARDS_.*\\.DAT(\\.BZ2|\\.GZ)?");
      namePatterns.add(".*_DISKIO_.*\\.DAT(\\.BZ2|\\.GZ)?");
      namePatterns.add(".*_IOSTAT_.*\\.DAT(\\.BZ2|\\.GZ)?");
      namePatterns.add(".*_MEMINFO_.*\\.DAT(\\.BZ2|\\.GZ)?");
      namePatterns.add(".*_MPSTAT_.*\\.DAT(\\.BZ2|\\.GZ)?");
      namePatterns.add(".*_NETSTAT_.*\\.DAT(\\.BZ2|\\.GZ)?");
      namePatterns.add(".*_NETSTATUDP_.*\\.DAT(\\.BZ2|\\.GZ)?");
      namePatterns.add(".*_PRVTNET_.*\\.DAT(\\.BZ2|\\.GZ)?");
      namePatterns.add(".*_PS_.*\\.DAT(\\.BZ2|\\.GZ)?");
      namePatterns.add(".*_PSEO_.*\\.DAT(\\.BZ2|\\.GZ)?");
      namePatterns.add(".*_SLABINFO_.*\\.DAT(\\.BZ2|\\.GZ)?");
      namePatterns.add(".*_TOP_.*\\.DAT(\\.BZ2|\\.GZ)?");
      namePatterns.add(".*_VMSTAT_.*\\.DAT(\\.BZ2|\\.GZ)?");
      // Unlike the others, this marker needs no underscore before it.
      namePatterns.add(".*ExaWatcher_.*\\.DAT(\\.BZ2|\\.GZ)?");

   }

   public List<String> getNamePatterns() {
      return namePatterns;
   }
}
