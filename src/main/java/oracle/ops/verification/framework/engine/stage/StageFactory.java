package oracle.ops.verification.framework.engine.stage;

import oracle.ops.verification.framework.VerificationConstants;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * Maps a stage name of the command line to a new stage. The match ignores case.
 */
public class StageFactory implements VerificationConstants
{
  /**
   * @param mode PRE_STAGE_CHECK or POST_STAGE_CHECK
   * @throws InvalidStageException when no stage has that name
   */
  public static Stage createStage(String stageID, int mode)
    throws InvalidStageException, StageInitException
  {
    // The constants are tried in order and the first match wins. The mode is passed on unchecked.
    if (STAGE_HW_OS_SETUP.equalsIgnoreCase(stageID))
      return new HWOSSetupStage(mode);
    if (STAGE_CFS_SETUP.equalsIgnoreCase(stageID))
      return new CFSSetupStage(mode);
    if (STAGE_HACONFIG.equalsIgnoreCase(stageID))
      return new HAConfigStage(mode);
    if (STAGE_DB_CONFIG.equalsIgnoreCase(stageID))
      return new DBConfigStage(mode);
    if (STAGE_APPCLUSTER.equalsIgnoreCase(stageID))
      return new AppClusterStage(mode);
    // A name that matches none of the five ends here, null included, since equalsIgnoreCase on a
    // constant returns false for null.
    throw new InvalidStageException(VerificationUtil.getMessageBundle("Prvg")
                                      .getMessage("13518", true, new String[] { stageID }));
  }
}
