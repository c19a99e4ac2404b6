/*
 * Treats the first stored ExaDom0Host entry in the DbManager store as the registered Dom0 host
 * name. addReplaceExaDom0Host reads that entry, then either stores the new name or removes the old
 * one through deleteExaDom0Host before storing. getRegisteredExaDom0Host reads the same first
 * entry back. Each read opens a cursor over all ExaDom0Host entities and closes it in a finally
 * block, even when iteration throws.
 */
package oracle.rat.tfa;

import com.sleepycat.persist.EntityCursor;

import java.util.Iterator;

import oracle.rat.tfa.db.DataAccessor.ExaDom0HostDA;
import oracle.rat.tfa.entity.ExaDom0Host;
import oracle.rat.tfa.singletons.DbManager;
import oracle.rat.tfa.util.LogFile;
import oracle.rat.tfa.util.Output;

public class ExaDom0RegistryManager
{
    public static void addReplaceExaDom0Host( String dom0Host )
    {
        String exaDom0Host = null; 
        // Only the first entity is read; on an empty store exaDom0Host stays null, and the new
        // name is added without any delete.
        EntityCursor<ExaDom0Host> cursor    = DbManager.getInstance().getAllEntities( ExaDom0Host.class ).entities();

        try
        {
            Iterator<ExaDom0Host> itr   = cursor.iterator();
            if( itr.hasNext() )
            {
                ExaDom0Host temp = itr.next();
                exaDom0Host = temp.getExaDom0Host(); 
            }

        }
        catch( Exception e )
        {
            e.printStackTrace();
        }
        finally
        {
            cursor.close();
        }

        try
        {
            // Example: with "hostA" stored, a call with "hostB" deletes hostA and then stores
            // hostB. A second call with "hostB" changes nothing and writes no log.
            if( exaDom0Host == null )
            {
                new ExaDom0Host( dom0Host ).store();
                LogFile.writeLog("ExaDom0Host added: " + dom0Host);
            }
            else if( !exaDom0Host.equals( dom0Host ) )
            {
                // Only one ExaDom0Host is kept: replace the registered one
                deleteExaDom0Host( exaDom0Host );
                new ExaDom0Host( dom0Host ).store();
                LogFile.writeLog("ExaDom0Host added: " + dom0Host);
            }
        }
        catch( Exception e )
        {
            Output.print("ExaDom0RegistryManager: Exception in addReplaceExaDom0Host: " + e.getMessage());
        }
    }

    public static String deleteExaDom0Host( String dom0Host )
    {
        // Returns "SUCCESS" only when the primary-index delete reports that an entry was removed;
        // an unknown name or an exception leaves the failure text.
        Output.printTrace("ExaDom0Host to remove : " + dom0Host, 3);

        String retStr = "FAILED TO REMOVE exaDom0Host";

        try
        {
            ExaDom0HostDA exaDom0HostDA = new ExaDom0HostDA();
            if( exaDom0HostDA.pIdx.delete( dom0Host ) )
            {
                Output.printTrace("ExaDom0Host " + dom0Host + " deleted", 3);
                retStr = "SUCCESS";
            }
            else
            {
                Output.printTrace("ExaDom0Host: " + dom0Host + " *NOT* deleted", 3);
            }
        }
        catch( Exception e )
        {
            Output.print("ExaDom0RegistryManager: Exception in deleteExaDom0Host: " + e.getMessage());
        }

        return retStr;
    }

    /**
     * Returns null when no ExaDom0Host is stored or when the cursor read throws.
     */
    public static String getRegisteredExaDom0Host()
    {
        String exaDom0Host = null; 
        EntityCursor<ExaDom0Host> cursor    = DbManager.getInstance().getAllEntities( ExaDom0Host.class ).entities();

        try
        {
            Iterator<ExaDom0Host> itr   = cursor.iterator();
            if( itr.hasNext() )
            {
                ExaDom0Host temp = itr.next();
                exaDom0Host = temp.getExaDom0Host(); 
            }
        }
        catch( Exception e )
        {
            e.printStackTrace();
        }
        finally
        {
            cursor.close();
        }

        return exaDom0Host;
    }

}
