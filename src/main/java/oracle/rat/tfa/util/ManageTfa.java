/*
 * Reads TFA install details for one Oracle home. The constructor derives two marker paths under
 * install/ and loads details at once. The configured marker is used if it exists, otherwise the
 * patched marker, and TFA_HOME, BUILD_VERSION and BUILD_DATE are read from it as Java properties.
 * If neither file is present, or a key is missing, the matching getter returns null.
 */
package oracle.rat.tfa.util;

import java.io.File;
import java.io.FileInputStream;

/**
 * @ClassName ManageTfa.java
 */
public class ManageTfa {


    /*For a Given ORACLE HOME*/
    private String oraclehome;
    private String tfaconf;
    private String tfapatch;
    private String tfahome;
    private String buildversion;
    private String builddate;

    public ManageTfa(String home) {
        this.oraclehome=home;
        this.tfaconf=home+"/install/.tfa.configured";
        this.tfapatch=home+"/install/.tfa.patched";
        LoadProps();
    }

    public boolean isTFAConfigured() {
        File file = new File(tfaconf);
        if(file.exists())
            return true;
        return false;
    }

    public boolean isTFAPatched() {
        File file = new File(tfapatch);
        if(file.exists())
            return true;
        return false;
    }

    public String getTFAHome() {
        return tfahome;
    }

    public String getBuildVersion() {
        return buildversion;
    }

    public String getBuildDate() {
        return builddate;
    }

    public void  LoadProps() {
        FileInputStream is=null;
        try {
            java.util.Properties props=new java.util.Properties();
            // A failing read is printed, and the three fields stay null.
            if(isTFAConfigured())
                is=new FileInputStream(this.tfaconf);
            else if(isTFAPatched())
                is=new FileInputStream(this.tfapatch);
            else
                return;
            props.load(is);
            tfahome=props.getProperty("TFA_HOME");
            buildversion=props.getProperty("BUILD_VERSION");
            builddate=props.getProperty("BUILD_DATE");
            is.close();
        }catch(Exception e) {
            e.printStackTrace();
        }

    }

    public String  getTFADeinstallCommand() {
        // tfahome is used without a check, so if no marker was loaded the result starts with the
        // text null.
        return this.tfahome+"/bin/tfactl uninstall";
    }

    public static void main(String args[]) {
        // Expects the Oracle home as the first argument.
        ManageTfa tfa=new ManageTfa(args[0].trim());
        if(tfa.isTFAConfigured())
            System.out.println("TFA is configured");
        if(tfa.isTFAPatched())
            System.out.println("TFA is Patched");
        System.out.println("TFA Home is "+tfa.getTFAHome());
        System.out.println("Build Version is "+tfa.getBuildVersion());
        System.out.println("Build Date is "+tfa.getBuildDate());
        System.out.println("deinstall command is "+tfa.getTFADeinstallCommand());
    }
}
