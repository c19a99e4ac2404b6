/*
 * Loads file type definitions once from the XML file named by Properties.fileTypesXml and keeps
 * them in a lazily created shared instance. It sorts each type into one bucket by its component
 * string, and the getters hand back those vectors.
 */
package oracle.rat.tfa.singletons;

import java.util.Vector;

import oracle.rat.tfa.type.FileType;
import oracle.rat.tfa.util.Output;
import oracle.rat.tfa.util.Properties;
import oracle.rat.tfa.xml.FileTypePatternXMLReader;

public class MatchFileTypes {

    private static MatchFileTypes instance         = null;

    /**
     * Holds every loaded type; the buckets below split the same objects.
     */
    private Vector<FileType>      fileTypes        = new Vector<FileType>();
    private Vector<FileType>      oda_types        = new Vector<FileType>();
    private Vector<FileType>      asm_types        = new Vector<FileType>();
    private Vector<FileType>      non_asm_types    = new Vector<FileType>();
    private Vector<FileType>      cell_exadata_types = new Vector<FileType>();
    private Vector<FileType>      dbwlm_types      = new Vector<FileType>();
    private Vector<FileType>      acfs_types       = new Vector<FileType>();
    private boolean               setupComplete    = false;

    public static MatchFileTypes getInstance() {

        // Creates the instance on first use; the constructor reads the XML there and nowhere else.
        if (instance == null) {

            instance = new MatchFileTypes();

        }

        return instance;

    }

    private MatchFileTypes() {

        setup();

    }

    private void setup() {

        if (!setupComplete) {

            Output.printTrace("Start Read data patterns XML", 2);

            FileTypePatternXMLReader.processXML(fileTypes, Properties.fileTypesXml);

            Output.printTrace("End Read data patterns XML", 2);

            // The if-else chain puts each type into exactly one bucket. A component other than
            // ASM, ODA, CELL, DBWLM or ACFS lands in non_asm_types, so that bucket also holds
            // components such as "CRS".
            for (FileType fileType : fileTypes) {

                if (fileType.getComponent().equals("ASM"))
                    asm_types.add(fileType);
                else if (fileType.getComponent().equals("ODA"))
                    oda_types.add(fileType);
                else if (fileType.getComponent().equals("CELL"))
                    cell_exadata_types.add(fileType);
                else if (fileType.getComponent().equals("DBWLM"))
                    dbwlm_types.add(fileType);
                else if (fileType.getComponent().equals("ACFS"))
                    acfs_types.add(fileType);
                else
                    non_asm_types.add(fileType);

            }

            setupComplete = true;

        }

    }

    /**
     * Returns the instance's own vector, so any change a caller makes is seen by every later
     * caller.
     */
    public Vector<FileType> getFileTypes() {

        return fileTypes;

    }

    public Vector<FileType> getASMFileTypes() {

        return asm_types;

    }

    public Vector<FileType> getODAFileTypes() {

        return oda_types;

    }

    public Vector<FileType> getNonASMFileTypes() {

        return non_asm_types;

    }

    public Vector<FileType> getCellExadataFileTypes() {

        return cell_exadata_types;

    }

    public Vector<FileType> getDBWLMFileTypes() {

        return dbwlm_types;

    }

    public Vector<FileType> getACFSFileTypes() {

        return acfs_types;

    }

}
