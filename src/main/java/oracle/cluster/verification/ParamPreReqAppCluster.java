package oracle.cluster.verification;

/**
**
*  Class containing the prereqs needed for tasks
*/
public class ParamPreReqAppCluster implements ParamPreReq
{
    //constructors
    public ParamPreReqAppCluster()
    {
    }
}
