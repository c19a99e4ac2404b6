package oracle.cluster.verification;

/**
 * The parameters of a prerequisite verification; each kind of prerequisite has its own holder.
 */
public interface ParamPreReq
{
}
