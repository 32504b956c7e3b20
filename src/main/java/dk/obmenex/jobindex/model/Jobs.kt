package dk.obmenex.jobindex.model

import dk.obmenex.jobindex.Irrelevant
import dk.obmenex.jobindex.JobindexApplication
import dk.obmenex.jobindex.data.JobsearchItem
import dk.obmenex.jobindex.file.RxFile
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.cvcontact.IJobsearch

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.sentry.Sentry

import java.io.File
import java.io.FileNotFoundException
import java.util.Objects
import java.util.concurrent.TimeUnit

/**
 * The Jobs class is responsible for caching jobs shown in the app, and managing access to them as
 * well as keeping track of which ones the user has already seen.
 *
 * The "seen jobs" logic works as follows:
 * - the set of seen jobs is kept as part of the Jobs application-wide singleton. It starts out
 *   empty and is initialised by reading from disk. Writes to disk are debounced by 30 seconds
 *   unless a save is forced.
 *
 * The cached jobs are managed as follows:
 * - if seen, the jobs are marked as such when they're added to the cache.
 * - when a new job is added, all items in its cache entry are updated but not swapped out. This
 *   makes it possible to establish and maintain live links between different views of the jobs data.
 * - when a job is fetched with no cache entry, it is added and returned.
 */
class Jobs
private constructor() {

    // Keyed by tid; entries are never removed, only updated in place, so every view shares one
    // object per job.
    private val jobs = HashMap<String, JobsearchItem>()
    // Insertion order lets trimming drop the oldest seen tids first.
    private val seenJobs = LinkedHashSet<String>()
    private val requestSave = BehaviorSubject.create<Boolean>()
    // True while seenJobs has changes not yet written; save requests are ignored while it is
    // false.
    private val unsavedData = BehaviorSubject.createDefault(false)

    init {
        // Read and maintain the seen jobs in memory
        val cacheDir = JobindexApplication.application.cacheDir
        RxFile.readObject<LinkedHashSet<String>>(cacheDir, SEEN_JOB_CACHE_FILE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    seenJobs.clear()
                    seenJobs.addAll(it)
                    // If some of the ones we already know about have already been set viewed, we
                    // need to update that state explicitly.
                    for (job in seenJobs) jobs[job]?.setViewed()
                }, {
                    // A missing file only means nothing was saved yet, so it is not reported.
                    if (it !is FileNotFoundException) Sentry.captureException(it)
                })

        // Debounce writes to disk
        val cancelSubject = BehaviorSubject.create<Irrelevant>()
        // A forced request passes at once; otherwise a save waits until 30 seconds pass with no
        // further request.
        requestSave.debounce { force ->
            if (force) Observable.just(0L) else Observable.timer(30, TimeUnit.SECONDS) }
                .window(cancelSubject)
                .concatMap { requests ->
                    requests.withLatestFrom(unsavedData) { _, latestUnsaved -> latestUnsaved }
                            .filter { x -> x }
                            .take(1)
                            .observeOn(AndroidSchedulers.mainThread())
                            .flatMap { saveSeenJobs(cancelSubject, cacheDir, it) }
                }
                .subscribe({ }, LogErrorToSentryAction())
    }

    private fun saveSeenJobs(cancelSubject: BehaviorSubject<Irrelevant>, cacheDir: File, u: Boolean): Observable<*> {
        // Closes the current window before writing, so later requests are handled in the next
        // window.
        cancelSubject.onNext(Irrelevant)
        // The copy is written, so tids added during the write do not alter it.
        val seenJobs = LinkedHashSet(Jobs.instance.seenJobs)
        unsavedData.onNext(false)
        return RxFile.writeObject(cacheDir, SEEN_JOB_CACHE_FILE, seenJobs).toObservable<Any>()
    }

    companion object {
        private const val SEEN_JOB_CACHE_FILE = "seenjobs.dat"
        private const val SAVED_SEEN_JOBS_LIMIT = 5000

        private val instance = Jobs()

        /**
         * Register a job as seen. However, note that the set isn't immediately saved to disk.
         */
        @JvmStatic
        fun registerJobSeen(job: JobsearchItem) {
            job.setViewed()
            val tid = job.tid
            if (tid == null || instance.seenJobs.contains(tid)) return
            // With 5000 entries, scanToIndex = 5000 - 5000 + 1 = 1, so the oldest tid is removed
            // and the set stays at 5000 after the add.
            if(instance.seenJobs.size >= SAVED_SEEN_JOBS_LIMIT){
                // Remove the oldest jobs from seen set when it's getting too large
                val size = instance.seenJobs.size
                val iterator = instance.seenJobs.iterator()
                var i = 0
                var scanToIndex = size - SAVED_SEEN_JOBS_LIMIT + 1
                while(i < scanToIndex && iterator.hasNext()){
                    iterator.next()
                    iterator.remove()
                    i++
                }
            }

            instance.seenJobs.add(tid)
            // Only flags unsaved data; nothing is written until a save is requested.
            instance.unsavedData.onNext(true)
        }

        @JvmStatic
        fun getJob(tid: String): JobsearchItem? = instance.jobs[tid]

        @JvmStatic
        fun getOrLoadJob(tid: String): Observable<JobsearchItem> {
            // A cached job is returned without a request. A fetched job goes through
            // getOrInsertJob, so it merges into any copy cached meanwhile.
            return instance.jobs[tid]?.let { Observable.just(it) } ?:
                HTTPClient.service(IJobsearch::class.java)
                        .getJob(tid, include_travel_time = 1, include_jobad_elements = 1, include_html = 1)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .map { JobsearchItem.fromJobSearchResult(it) }
                        .map { getOrInsertJob(it) }
        }

        /**
         * Get or insert an existing job, either returning the original job object in memory or the
         * given job object if no prior memory version exists. Note that if a prior memory version
         * exists, its data will be updated from the given job object.
         *
         * This method does not *replace* the memory version in the cache if there is one since it
         * should then be *updated* with data from the given job.
         */
        fun getOrInsertJob(job: JobsearchItem): JobsearchItem {
            val existing = instance.jobs[job.tid]
            if(existing == null) {
                instance.jobs[job.tid!!] = job
                // previous instances of the job instance may already have been marked seen so we
                // need to update this here
                if(instance.seenJobs.contains(job.tid)) job.setViewed()
                return job
            } else {
                // The existing object is kept and updated, so views already holding it see the new
                // data.
                existing.syncWithJob(job)
                return existing
            }
        }

        /**
         * Replace the contents of the given list position-wise with the best version of each job
         * that we have.
         */
        fun replaceJobs(jobs: MutableList<JobsearchItem>) {
            // Replaces elements in place; the list must be mutable.
            for(i in 0 until jobs.size) jobs[i] = getOrInsertJob(jobs[i])
        }

        /**
         * Indicate that the seen job set should be saved to disk soon.
         */
        @JvmStatic
        fun requestSaveSeenJobsToDisk(){
            instance.requestSave.onNext(false)
        }

        /**
         * Indicate that the seen job set should be saved to disk immediately.
         */
        @JvmStatic
        fun forceSaveSeenJobsToDisk(){
            instance.requestSave.onNext(true)
        }

        /**
         * Update MyJob status of job.
         */
        fun updateMyJobStatus(tid: String?, myjob: Boolean?) {
            // Throws if the job is not cached or myjob is null.
            Objects.requireNonNull(instance.jobs[tid])!!.setMyjob(myjob!!)
        }

        /**
         * Update application status of job.
         */
        fun updateApplicationStatus(tid: String, threadId: Int?) {
            // Does nothing for uncached jobs; any non-null threadId counts as applied.
            val job = instance.jobs[tid]
            job?.applicationIsApplied = threadId != null
            job?.applicationThreadId = threadId
        }
    }
}
