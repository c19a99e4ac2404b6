package oracle.rat.tfa.singletons;

import java.util.Vector;

import oracle.rat.tfa.type.MaskString;
import oracle.rat.tfa.xml.MaskStringsXMLReader;

/**
 * The strings that collections mask in collected files, read once from the mask strings XML file.
 */
public class MaskStrings {
    private static MaskStrings instance;
    private final Vector<MaskString> maskStrings = new Vector<MaskString>();

    private MaskStrings() {
        // The strings are read once, on the first getInstance call. The Vector handed out is
        // shared by every caller.
        MaskStringsXMLReader.processXML(maskStrings);
    }

    public static synchronized MaskStrings getInstance() {
        if (instance == null) {
            instance = new MaskStrings();
        }
        return instance;
    }

    public Vector<MaskString> getMaskStrings() {
        return maskStrings;
    }
}
