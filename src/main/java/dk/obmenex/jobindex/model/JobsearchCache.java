/*
 * Keeps the five most recently used job search results in memory, each good for thirty minutes
 * after loading. getResult returns a fresh entry directly; otherwise it drops any stale entry,
 * loads again and caches what the load emits.
 */
package dk.obmenex.jobindex.model;

import android.util.LruCache;

import dk.obmenex.jobindex.transformers.LogErrorToSentryAction;

import io.reactivex.Observable;

import java.util.Date;

public class JobsearchCache {
    private static final String TAG = "JobsearchCache";
    private static final JobsearchCache instance = new JobsearchCache();
    private static final int CACHE_SIZE = 5;
    /**
     * 1000 × 60 × 30 = 1,800,000 ms.
     */
    private static final long CACHE_DURATION_MS = 1000 * 60 * 30;

    private final LruCache<Query, Jobsearch> cache = new LruCache<Query, Jobsearch>(CACHE_SIZE) {
        @Override
        protected void entryRemoved(boolean evicted, Query key, Jobsearch oldValue, Jobsearch newValue) {
        }
    };

    public static Observable<Jobsearch> getResult(Query query, boolean forceReload) {
        Jobsearch result = instance.cache.get(query);
        Date oldestAcceptable = new Date(System.currentTimeMillis() - CACHE_DURATION_MS);

        // A hit needs forceReload false and a load time after now minus thirty minutes. A result
        // loaded thirty-one minutes ago is reloaded.
        if (!forceReload && result != null && result.getLoadTime().after(oldestAcceptable)) {
            return Observable.just(result);
        } else {
            if (result != null) {
                // Removing the stale entry first means a failed reload leaves nothing cached for
                // the query.
                instance.cache.remove(query);
            }
            // Errors are logged to Sentry but still reach the subscriber.
            return Jobsearch
                    .load(query)
                    .doOnNext(jobsearch -> instance.cache.put(query, jobsearch))
                    .doOnError(new LogErrorToSentryAction());
        }
    }

    public static void clear() {
        instance.cache.evictAll();
    }

    private JobsearchCache() {
    }
}
