/*
 * Runnable that closes every open disk cache held by a CacheManager2 and deletes the on-disk files
 * of each one except the gift cache and, while the room game type is 3, the ktv song cache. It
 * then empties the manager's cache map and posts an event created with id 208 whose success flag
 * records whether any step threw. Outside the production environment it then schedules a
 * CacheInitializer for the same manager on BackgroundRunner.
 */
package unnamed;

import java.io.File;
import java.util.Map;
import java.util.Set;

import app.common.ReadTracker;
import app.common.RcApplication;

public final class CacheClearTask implements Runnable
{
    public final CacheManager2 cache;

    public CacheClearTask( CacheManager2 p )
    {
        cache = p;
    }

    @Override
    public void run()
    {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        EventBus.Event event = new EventBus.Event( 208 );

        // Starts true; any exception below sets it false, but the loop carries on, so one failing
        // cache does not stop the rest.
        event.success = true;

        CacheManager2 manager = cache;

        for( Map.Entry entry : (Set<Map.Entry>) CacheManager2.getCaches( manager ).entrySet() )
        {
            DiskCache diskcache = (DiskCache) entry.getValue();
            // Null or already closed entries are skipped here but still dropped by the clear after
            // the loop.
            if( !( diskcache == null || diskcache.isClosed() ) )
            {
                try
                {
                    // Example: with game type 3 the ktv song cache is only closed; with any other
                    // type it falls through to the delete branch.
                    if( "cache_ktv_song".equals( entry.getKey() ) &&
                            app.radio.RadioRoomPresenter.getInstance().getGameHolder()
                                    .getGameType() == 3 )
                    {
                        diskcache.close();
                    }
                    else if( "cache_gift".equals( entry.getKey() ) )
                    {
                        diskcache.close();
                    }
                    else
                    {

                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

                        diskcache.close();

                        File mapcache = diskcache.directory;

                        if( mapcache != null )
                        {
                            AppUtil.deleteRecursively( mapcache.getAbsolutePath() );
                        }

                        Logger4.debug( "WorksCache", "Disk cache cleared" );
                    }

                }
                catch( Exception exception )
                {
                    event.success = false;
                    Logger4.error( "WorksCache", (new StringBuilder( "clearCache - " )).append( exception )
                            .toString() );
                }
            }
        }

        CacheManager2.getCaches( manager ).clear();

        EventBus.getInstance().post( event );

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        if( !RcApplication.getInstance().isProductionEnv() )
        {
            BackgroundRunner.execute( new CacheInitializer( manager ) );
        }
    }
}
