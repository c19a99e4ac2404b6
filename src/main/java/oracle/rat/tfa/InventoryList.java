/*
 * Command-line utility that walks every FileEntity in the DbManager store, calls dumpBasicInfo on
 * each one, and then closes the cursor.
 */
package oracle.rat.tfa;

import com.sleepycat.persist.EntityCursor;

import java.util.Iterator;

import oracle.rat.tfa.entity.FileEntity;
import oracle.rat.tfa.singletons.DbManager;

public class InventoryList
{
    public static void main( String[] args )
    {
        EntityCursor<FileEntity> cursor = DbManager.getInstance().getAllEntities( FileEntity.class ).entities();
        for( Iterator<FileEntity> itr = cursor.iterator(); itr.hasNext(); )
        {
            FileEntity fEntity = itr.next();
            fEntity.dumpBasicInfo();
        }

        cursor.close();
    }
}
