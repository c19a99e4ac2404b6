package oracle.ops.verification.framework.util;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import oracle.ops.mgmt.nativesystem.NativeException;
import oracle.ops.mgmt.nativesystem.NativeSystem;
import oracle.ops.mgmt.nativesystem.SystemFactory;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.client.CluvfyDriver;
import oracle.ops.verification.framework.config.VDMUtil;

public class CVUAutoUpdateManager
{
  private static URL jarLocation = CluvfyDriver.class.getProtectionDomain().getCodeSource().getLocation();
  private static boolean s_unix = new SystemFactory().CreateSystem().isUnixSystem();
  private static String m_derivedCVUHome = getDerivedCVUHome();
  private static String[] s_remExecServerFiles; // will be initialized later, if null
  private static String[] s_remExecFiles; // will be initialized later, if null
  private static String s_remExecFilesStr; // will be initialized later, if null

  /**
   *
   * @param cvuFileRelativePath - CVU file path relative to cvu home
   * @return - file name with absolute path
   */
  public static String getCVUFileLocation(String cvuFileRelativePath)
  {
    String derivedPath = m_derivedCVUHome + File.separator + cvuFileRelativePath;
    
    String cvHome = VerificationUtil.getCVHome();
    
    if(!m_derivedCVUHome.equals(cvHome) && (new File(derivedPath)).exists())
    {
        return  derivedPath;
    }
    
    return cvHome + File.separator + cvuFileRelativePath;
  }
  
  /**
   * This function returns the derived location of the cvuhome.
   * It will return the path of $CVUHOME/../cvu if invoked from $CVUHOME/../ext.
   * Otherwise just the CVUHome will be returned.
   * @return derived cvu home
   */
  public static String getDerivedCVUHome()
  {
    if (m_derivedCVUHome != null)
      return m_derivedCVUHome;

    String cvuJarLocation = getJarLocation();
    File jarFile = new File(cvuJarLocation);
    String cvuHome = jarFile.getParentFile().getParent();
    // if jar file is coming from /ext folder, remove ext folder if exists.
    if (cvuHome.endsWith("ext"))
    {
      cvuHome = jarFile.getParentFile().getParentFile().getParent();
      cvuHome = cvuHome + VerificationUtil.FILE_SEPARATOR + "cvu";
    }
    m_derivedCVUHome = cvuHome;
    return m_derivedCVUHome;
  }

  public static String getJarLocation()
  {
    String path = jarLocation.getPath();
    if (!s_unix)
    {
      if (jarLocation.getPath().charAt(0) == '/')
        path = jarLocation.getPath().substring(1);
      path = path.replace("/", VerificationUtil.FILE_SEPARATOR);
    }
    return path;
  }
  
  public static String getLSNodesHome(boolean isAPIMode)
  {
    String cvHome = VerificationUtil.getCVHome();
    String lsnodesHome = cvHome;
  
    if (isAPIMode)
    {
      lsnodesHome =  lsnodesHome + ".." + File.separator + "ext" + File.separator;
    }
    
    return lsnodesHome;
  }
  
  public static String getCRSCTLHome()
  {
    String cvHome = VerificationUtil.getCVHome();
    return cvHome;
  }

  /**
   * @return array of files at nodes.
   */
  public static String[] getCmdFiles4RemExec()
  {
    String[] remExecFiles = VDMUtil.getCmdFiles4RemExec();
    String remExecFilesStr = VerificationUtil.strArr2List(remExecFiles);

    if(s_remExecFiles != null &&
        remExecFilesStr.equals(s_remExecFilesStr))
    {
      return s_remExecFiles;
    }

    List<String> remExecFileList = new ArrayList<String>();
    String cvHome = VerificationUtil.getCVHome();
    String derivedCVHomeString = getDerivedCVUHome();

    Trace.out("cvHome=" + cvHome);
    Trace.out("derivedCVHomeString=" + derivedCVHomeString);

    if (remExecFiles != null)
    {
      for (String file: remExecFiles)
      {
        if(new File(derivedCVHomeString + File.separator + file).exists())
        {
          remExecFileList.add(derivedCVHomeString + File.separator + file);
        }
        else
        {
          remExecFileList.add(cvHome + File.separator + file);
        }
      }
    }
    s_remExecFiles = remExecFileList.toArray(new String[]{});
    s_remExecFilesStr = remExecFilesStr;

    Trace.out("s_remExecFiles=" + VerificationUtil.strArr2List(s_remExecFiles));

    return s_remExecFiles;
  }

  /**
   *
   * @return - list of remote server files
   */
  public static String[] getFiles4RemExecServer()
  {
    if(s_remExecServerFiles != null)
    {
      return s_remExecServerFiles;
    }

    NativeSystem nativeSystem = new SystemFactory().CreateSystem();
    String[] remExecFiles = nativeSystem.getRemoteExecServerFiles();
    List<String> remExecFileList = new ArrayList<String>();
    String cvHome = VerificationUtil.getCVHome();
    String derivedCVHomeString = getDerivedCVUHome();
    if (remExecFiles != null)
    {
      for (String file: remExecFiles)
      {
        if (new File(derivedCVHomeString + File.separator + file).exists())
        {
          remExecFileList.add(derivedCVHomeString + File.separator + file);
        }
        else if (new File(derivedCVHomeString + File.separator + "bin" + File.separator + file).exists())
        {
          remExecFileList.add(derivedCVHomeString + File.separator + "bin" + File.separator + file);
        } else if (new File(cvHome + File.separator + file).exists())
        {
          remExecFileList.add(cvHome + File.separator + file);
        } else if (new File(cvHome + File.separator + "bin" + File.separator + file).exists())
        {
          remExecFileList.add(cvHome + File.separator + "bin" + File.separator + file);
        } else
        {
          remExecFileList.add(cvHome + File.separator + file);
        }


      }
    }

    String [] msvcFilesArr = null;
    try
    {
      msvcFilesArr = nativeSystem.getMSVCRTFullPath(new String [] {derivedCVHomeString, cvHome});
    } catch (NativeException e)
    {
      Trace.out("Native exception while getting full path for msvcrt files"+ e.getMessage());
      VerificationLogData.logError("Native exception while getting full path for msvcrt files" + e.getMessage());
    }

    if (msvcFilesArr != null)
    {
      for(String msvcFile : msvcFilesArr)
      {
        remExecFileList.add(msvcFile);
      }
    }
    s_remExecServerFiles  = remExecFileList.toArray(new String[]{});

    Trace.out("s_remExecServerFiles=" + VerificationUtil.strArr2List(s_remExecServerFiles));
    VerificationLogData.logInfo("s_remExecServerFiles=" + VerificationUtil.strArr2List(s_remExecServerFiles));

    return s_remExecServerFiles;
  }
}
