/*
 * Places one symbolic link, named by the short name, inside a folder by running the system ln -s
 * command and waiting for it to finish; the folder is created first if it is missing.
 */
package oracle.rat.tfa.browser;

import java.io.File;

import oracle.rat.tfa.entity.FileEntity;
import oracle.rat.tfa.util.Output;

public class Symlink {

    public static void createSymlink(FileEntity fileEntity, String pathToFile, String shortName, String dir) {
        String fileName = dir + shortName;
        File newDir = new File(dir);
        if( !newDir.exists() ) {
            boolean isCreated = newDir.mkdirs();
            Output.print("Browser Directory Created: " + dir + " isCreated " + isCreated);
        }

        File pathToFileFile = new File(pathToFile);
        // A missing target is only reported; ln -s still makes the link, which then points at
        // nothing.
        if(!pathToFileFile.exists()) {
            System.out.println("FILE DOES NOT EXIST (SYMLINK TARGET: " + pathToFile);
        }

        try {
            Process p = Runtime.getRuntime().exec(new String[] {"ln","-s", pathToFile, fileName });
            p.waitFor();
            p.destroy();
        }
        catch (Exception e) {e.printStackTrace();}

    }
}
