/*
 * Builds a browsable tree of symbolic links to collected files, grouped by age. addSymlinks links
 * each eligible file into an all_files folder, then runs the age checks in order from one day up
 * to twenty-eight; each check that passes links the file into its own folder and every wider one.
 * The fields carry the current file's date and names between those calls, so one instance handles
 * one file at a time and addSymlinks has to set them before any check runs. keepChecking is reset
 * for each file and is cleared once one of the two-day or wider checks passes.
 */
package oracle.rat.tfa.browser;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

import oracle.rat.tfa.analysis.Globals.Global;
import oracle.rat.tfa.entity.FileEntity;
import oracle.rat.tfa.util.Properties;

public class BrowserManager {

    /**
     * Each folder path ends with a separator so Symlink can append the short file name directly;
     * all six paths are read from Properties once, when the class is loaded.
     */
    public static final String oneDayDir = Properties.getBrowserDir() + File.separator + "last_1_day" + File.separator;
    public static final String twoDaysDir = Properties.getBrowserDir() + File.separator + "last_2_days" + File.separator;
    public static final String threeDaysDir = Properties.getBrowserDir() + File.separator + "last_3_days" + File.separator;
    public static final String sevenDaysDir = Properties.getBrowserDir() + File.separator + "last_7_days" + File.separator;
    public static final String fourteenDaysDir = Properties.getBrowserDir() + File.separator + "last_14_days" + File.separator;
    public static final String twentyEightDaysDir = Properties.getBrowserDir() + File.separator + "last_28_days" + File.separator;

    /**
     * Date used by every age check: the entity's last time, or its last-modified time when that is
     * null.
     */
    Date fileDate;
    Calendar lastModifiedCal = Calendar.getInstance();
    Calendar compareCal = Calendar.getInstance();
    /**
     * Full path used as the link target, while fileNameShort below becomes the link's name inside
     * each age folder.
     */
    String fileNameFull;
    String fileNameShort;

    /**
     * Cleared by the first check from two to twenty-eight days that passes, so no wider check
     * repeats its links; addSymlinks sets it back to true for each new file.
     */
    boolean keepChecking = true;

    /**
     * Adds the given days to fileDate and compares the result with the current time, so the check
     * passes only when the file is no older than that many days.
     */
    private boolean checkTime(int days) {
        if(!keepChecking) { return false; }
        compareCal.setTime(fileDate);
        // Example: a file dated ten days ago plus seven days lands three days in the past, so the
        // seven-day check fails; plus fourteen days lands four days ahead, so the fourteen-day
        // check passes.
        compareCal.add(Calendar.DAY_OF_MONTH, days);
        if(compareCal.compareTo(Calendar.getInstance()) >= 0) {
            return true;
        }
        else { return false; }
    }

    /**
     * Links a file no more than one day old into all six age folders. Unlike the wider checks it
     * leaves keepChecking set, so twoDays still runs its own check for the same file.
     */
    private void oneDay(FileEntity fileEntity) {
        if(!keepChecking) { return; }
        if(!checkTime(1)) { return; }

        Symlink.createSymlink(fileEntity, fileNameFull, fileNameShort, oneDayDir);
        Symlink.createSymlink(fileEntity, fileNameFull, fileNameShort, twoDaysDir);
        Symlink.createSymlink(fileEntity, fileNameFull, fileNameShort, threeDaysDir);
        Symlink.createSymlink(fileEntity, fileNameFull, fileNameShort, sevenDaysDir);
        Symlink.createSymlink(fileEntity, fileNameFull, fileNameShort, fourteenDaysDir);
        Symlink.createSymlink(fileEntity, fileNameFull, fileNameShort, twentyEightDaysDir);
    }

    private void twoDays(FileEntity fileEntity) {
        if(!keepChecking) { return; }
        if(!checkTime(2)) { return; }
        // Stops the later, wider checks for this file, because the links made below already cover
        // their folders.
        keepChecking = false;

        Symlink.createSymlink(fileEntity, fileNameFull, fileNameShort, twoDaysDir);
        Symlink.createSymlink(fileEntity, fileNameFull, fileNameShort, threeDaysDir);
        Symlink.createSymlink(fileEntity, fileNameFull, fileNameShort, sevenDaysDir);
        Symlink.createSymlink(fileEntity, fileNameFull, fileNameShort, fourteenDaysDir);
        Symlink.createSymlink(fileEntity, fileNameFull, fileNameShort, twentyEightDaysDir);
    }

    private void threeDays(FileEntity fileEntity) {
        if(!keepChecking) { return; }
        if(!checkTime(3)) { return; }
        keepChecking = false;

        Symlink.createSymlink(fileEntity, fileNameFull, fileNameShort, threeDaysDir);
        Symlink.createSymlink(fileEntity, fileNameFull, fileNameShort, sevenDaysDir);
        Symlink.createSymlink(fileEntity, fileNameFull, fileNameShort, fourteenDaysDir);
        Symlink.createSymlink(fileEntity, fileNameFull, fileNameShort, twentyEightDaysDir);
    }

    private void sevenDays(FileEntity fileEntity) {
        if(!keepChecking) { return; }
        if(!checkTime(7)) { return; }
        keepChecking = false;

        Symlink.createSymlink(fileEntity, fileNameFull, fileNameShort, sevenDaysDir);
        Symlink.createSymlink(fileEntity, fileNameFull, fileNameShort, fourteenDaysDir);
        Symlink.createSymlink(fileEntity, fileNameFull, fileNameShort, twentyEightDaysDir);
    }

    private void fourteenDays(FileEntity fileEntity) {
        if(!keepChecking) { return; }
        if(!checkTime(14)) { return; }
        keepChecking = false;

        Symlink.createSymlink(fileEntity, fileNameFull, fileNameShort, fourteenDaysDir);
        Symlink.createSymlink(fileEntity, fileNameFull, fileNameShort, twentyEightDaysDir);
    }

    /**
     * Last and widest check; a file older than twenty-eight days ends up with only its all_files
     * link.
     */
    private void twentyEightDays(FileEntity fileEntity) {
        if(!keepChecking) { return; }
        if(!checkTime(28)) { return; }
        keepChecking = false;

        Symlink.createSymlink(fileEntity, fileNameFull, fileNameShort, twentyEightDaysDir);
    }

    /**
     * Entry point for each file: trim files, and any file seen while Global.createSymLinks is off,
     * get no links at all. The six checks must run from narrowest to widest, because each one that
     * passes switches off the ones after it.
     */
    public void addSymlinks(FileEntity fileEntity) {

        if(fileEntity.isTrimFile) { return; }
        if(!Global.createSymLinks) { return; }

        keepChecking = true;

        fileDate = fileEntity.getLastTime();
        // Falls back to the modification time; if both times are null, the setTime call below
        // throws.
        if(fileDate == null) { fileDate = fileEntity.getLastModified(); }

        lastModifiedCal.setTime(fileDate);

        fileNameFull = fileEntity.getFileName();
        fileNameShort = fileEntity.getShortName();

        // Every eligible file, whatever its age, is linked here before any age check runs.
        Symlink.createSymlink(fileEntity, fileEntity.getFileName(), fileEntity.getShortName(), Properties.getBrowserDir() + File.separator + "all_files" + File.separator);

        oneDay(fileEntity);
        twoDays(fileEntity);
        threeDays(fileEntity);
        sevenDays(fileEntity);
        fourteenDays(fileEntity);
        twentyEightDays(fileEntity);
    }
}
