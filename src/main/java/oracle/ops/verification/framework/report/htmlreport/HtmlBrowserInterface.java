package oracle.ops.verification.framework.report.htmlreport;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import oracle.ops.mgmt.cluster.ClusterException;
import oracle.ops.mgmt.nativesystem.NativeResult;
import oracle.ops.mgmt.nativesystem.NativeSystem;
import oracle.ops.mgmt.nativesystem.SystemFactory;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.VerificationConstants;
import oracle.ops.verification.framework.report.ReportUtilConstants;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * Contains methods to launch HTML Checkreport in the default browser.
 *
 *
 */
public class HtmlBrowserInterface
{
  /**
   * Shared bundle for the report messages thrown below, looked up once when the class loads.
   */
  private static MessageBundle  s_rptMsgBundle = VerificationUtil.getMessageBundle("Prve");

  /**
   * Renders the input HTML page in the default browser. The caller only sets
   * the HTML contents for the page.
   * <p>
   * ASSUMPTION: The user has write access to default location
   * <p>
   * @param page HTML page whose contents should be displayed.
   * @return  path of the file that was used to create the page.
   * @throws HtmlBrowserException
   */
  public static String showHtmlInBrowser(HtmlPage page, String browserPath) throws HtmlBrowserException
  {
    final String fileName    = "cvucheckreport.html";
    String fullpath = null;
    //Get the default path of the checkreport
    try
    {
      // The file name is fixed, so every call writes the same default report file.
      // ClusterException is rethrown as HtmlBrowserException so callers handle one type.
      fullpath = ReportUtilConstants.createCvuHtmlReportFileAtDefaultPath(fileName);
    }
    catch (ClusterException ce)
    {
      throw new HtmlBrowserException(ce.getMessage());
    }
    try
    {
      // saveToFile returns the path it actually wrote. That path replaces the requested one and is
      // what gets opened and returned.
      fullpath = page.saveToFile(fullpath);
    }
    catch (HtmlReportToolException e)
    {
      throw new HtmlBrowserException(e.getMessage());
    }
    showHtmlInBrowser(fullpath, browserPath);
    return fullpath;
  }
  /**
   * <p>The caller only sets the HTML contents for the page.
   * <p>The page is saved in the directory that is passed in.
   * <p>
   * @param frameContainerPage HTML page contains different Html pages
   * @param browserPath browser path of the file to be displayed.
   * @param saveDirPath directory where checkreport file is created.
   * @return  path of the file that was used to create the page.
   * @throws HtmlBrowserException
   */
  public static String showHtmlInBrowser(HtmlFrameContainerPage frameContainerPage, String browserPath,String saveDirPath) throws HtmlBrowserException{
    final String fileName    = "cvucheckreport.html";
    String fullpath = null;
    // A null or blank directory falls back to the default report directory. A given directory is
    // trimmed first.
    if(VerificationUtil.isStringGood(saveDirPath)){
      saveDirPath = saveDirPath.trim();
    }
    else
    {
      try
      {
        saveDirPath = ReportUtilConstants.getCvuHtmlReportDefaultDirPath();
      }
      catch (ClusterException e)
      {
        throw new HtmlBrowserException(e.getMessage(), e);
      }
    }
    File dir = new File(saveDirPath);
    if(dir.exists())
    {
      // The separator is added only when missing. Both "/tmp/rpt" and "/tmp/rpt/" become
      // "/tmp/rpt/cvucheckreport.html".
      if(!saveDirPath.endsWith(VerificationConstants.FILE_SEPARATOR))
      {
        saveDirPath = saveDirPath + VerificationConstants.FILE_SEPARATOR;
      }
      fullpath = saveDirPath + fileName;
      try
      {
        fullpath =   frameContainerPage.saveToFile(fullpath);
      }
      catch (HtmlReportToolException e)
      {
        throw new HtmlBrowserException(e.getMessage());
      }
      
      showHtmlInBrowser(fullpath, browserPath);
      return fullpath;
    }
    // Reached only when the directory does not exist, and nothing is written in that case.
    throw new HtmlBrowserException(s_rptMsgBundle.getMessage(
                                   "10058", true));
    
  }
  /**
   *
   * Opens the input HTML file in the default browser.
   * <p>
   * @param pathOfHtmlFile Fully qualified path of the HTML file which should
   *                       be opened in the browser.
   * @param browserPath browserPath to be used for launching checkreport.
   * @throws HtmlBrowserException
   */
  public static void showHtmlInBrowser(String pathOfHtmlFile, String browserPath)
                                                            throws HtmlBrowserException
  {
    NativeSystem  nativeSystem = null;
    SystemFactory factory = new SystemFactory();
    nativeSystem = factory.CreateSystem();

    if (VerificationUtil.isStringGood(pathOfHtmlFile) == false)
    {
      throw new HtmlBrowserException(s_rptMsgBundle.getMessage(
                                   "10058", false));
    }

    File current = new File(pathOfHtmlFile);
    // A missing file is not an error: the method returns without launching anything.
    if (current.exists() == false)
    {
      return;
    }
    String browserToBeUsed = null;    
    //If user has provided any browser path then
    //check if the path is valid
    if(VerificationUtil.isStringGood(browserPath)) 
    {
      File  currentPath = new File(browserPath);
      if (currentPath.exists() == false) {     
        throw new HtmlBrowserException(
                                   s_rptMsgBundle.getMessage(
                                   "10061", false, new String[] 
                                   	{ browserPath }
                                   	));
      }
      else
      {
        browserToBeUsed = browserPath;
      }
    }
    else if(nativeSystem.isUnixSystem())
    {
      //if no browser path is provided then try to 
      //locate the default web browser
      //and use it
      String defaultBrowser = getBrowserPathOnUnix();
      if(!VerificationUtil.isStringGood(defaultBrowser))
      {
        throw new HtmlBrowserException(
                   s_rptMsgBundle.getMessage(
                   "10062", false));
      }
      File browserFile = new File(defaultBrowser);
      if (browserFile.exists() == false)
      {
        throw new HtmlBrowserException(s_rptMsgBundle.getMessage(
                   "10061", false, new String[] 
                   { defaultBrowser }));
      }
      browserToBeUsed = defaultBrowser;
    }
    // On a non-Unix system with no browser path given, browserToBeUsed stays null, and the Windows
    // branch below does not use it.
    try
    {
      URL urlObj = current.toURL();
      if (nativeSystem.isUnixSystem())
      {
        Trace.out("Opening file " + urlObj.toString() + " using browser " + 
                  browserToBeUsed);
        // Passing an array keeps a path with spaces as one argument. exec returns once the process
        // starts and does not wait for the browser to exit.
        Runtime.getRuntime().exec(new String[]
                                  { browserToBeUsed, urlObj.toString() });
      }
      else
      {
        Trace.out("Opening file " + urlObj.toString() + " using default browser ");
        // On Windows the URL goes to the file protocol handler, which opens it with the default
        // browser.
        Runtime.getRuntime().exec(new String[]
                                  { "rundll32", "url.dll,FileProtocolHandler",
                                    urlObj.toString() });
      }
    }
    catch (IOException e)
    {
      // On the Windows branch browserToBeUsed is null, and so is the browser named in this
      // message.
      throw new HtmlBrowserException(s_rptMsgBundle.getMessage(
                                     "10063", false, new String[] 
                                    { pathOfHtmlFile, 
                                       browserToBeUsed, 
                                      e.getMessage() }));
    }

    return;
  }

  /**
   * Looks for a known web browser on a Unix system.
   * <p>
   * @return path of the first browser found, or null if none was found.
   */
  public static String getBrowserPathOnUnix()
  {
    NativeSystem  nativeSystem = null;
    SystemFactory factory = new SystemFactory();
    nativeSystem = factory.CreateSystem();
    String browserList[] =
    {
         "firefox", "mozilla", "opera", "konqueror", "epiphany"
    };
    String searchCommands[] =
    {
    "which", "where is"
    };

    String browserPath = null;

    // On any other system the lookup is skipped and null is returned.
    if (nativeSystem.isUnixSystem())
    {
      // Browsers are tried in list order, so the first one found wins even if a later one is also
      // installed.
      for (String currentBrowser : browserList)
      {
        for (String cmd : searchCommands)
        {
          NativeResult result = new NativeResult();
          nativeSystem.runRemoteExecCmd(cmd,
                                        new String[]
                                        { currentBrowser }, null, result);
          // Only a command that ran and reported success counts, and its first output line is
          // taken as the path.
          if (result.getStatus())
          {
            if (result.getBooleanResult())
            {
              String[] cmdOutPut = result.getResultString();
              if ( (cmdOutPut != null) && (cmdOutPut[0] != null))
              {
                browserPath = cmdOutPut[0];
              }
              // Once one search command succeeds for a browser, no other command is tried for it,
              // even if its output was empty.
              break;
            }
          }
        }
        // A null or blank result moves on to the next browser.
        if (VerificationUtil.isStringGood(browserPath))
        {
          return browserPath;
        }
      }
    }

    return browserPath;
  }
}
