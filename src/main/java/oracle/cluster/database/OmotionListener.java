package oracle.cluster.database;

/**
 * Hears the progress of a database move (online relocation of an instance).
 */
public interface OmotionListener
{
}
