/*
 * Keeps two process-wide in-memory caches in a companion object. One is the most recently
 * requested single application, held in a BehaviorSubject that callers subscribe to. The other is
 * the list of application threads. Each is reused for five minutes unless a refresh is forced, and
 * local edits (replace, file removal, list removal) are applied to the cached objects in place.
 * First use of the companion subscribes it to LogoutEvent on the event bus, which empties both
 * caches.
 */
package dk.obmenex.jobindex.model

import androidx.activity.ComponentActivity

import dk.obmenex.jobindex.data.Application
import dk.obmenex.jobindex.data.ApplicationThread
import dk.obmenex.jobindex.data.Applications
import dk.obmenex.jobindex.data.File
import dk.obmenex.jobindex.event.EventBus
import dk.obmenex.jobindex.event.LogoutEvent
import dk.obmenex.jobindex.helper.URLHelper
import dk.obmenex.jobindex.helper.showWrongUserDialog
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.applications.IApplications

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import java.util.Date

import retrofit2.HttpException

class ApplicationCache {

    companion object {
        private var lastUsedApplication: BehaviorSubject<Application>? = null
        private var lastUsedApplicationDate = Date()
        /**
         * This is in milliseconds: 1000 * 60 * 5 = 300000, or five minutes counted from
         * lastUsedApplicationDate.
         */
        private var lastUsedApplicationLifetime = (1000 * 60 * 5)

        private var applications: Applications? = null
        private var applicationsDate = Date()
        private var applicationsLifetime = (1000 * 60 * 5)

        fun getApplication(applicationId: Int, activity: ComponentActivity, forceUpdate: Boolean = false): BehaviorSubject<Application> {
            val lastUsed = lastUsedApplication
            // Reuse needs an already emitted value with the same thread id. While a request is
            // pending the subject holds no value, so another call for that id starts a new
            // request.
            if (lastUsed != null && lastUsed.value?.applicationThread?.id == applicationId && lastUsedApplicationDate.time + lastUsedApplicationLifetime > Date().time && !forceUpdate) {
                return lastUsed
            }

            val behaviorSubject = BehaviorSubject.create<Application>()
            behaviorSubject
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

            // The new subject replaces the previous one before the response arrives, so edits and
            // clear act on it from now on. Subscribers holding an older subject get no further
            // updates from here.
            lastUsedApplication = behaviorSubject

            HTTPClient.service(IApplications::class.java).getApplication(applicationId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer<Application> { application ->
                        lastUsedApplicationDate = Date()
                        // The date is set on arrival, so the five minutes are counted from the
                        // response.
                        behaviorSubject.onNext(application)
                    }, { e ->
                        if ((e is HttpException) && (e.code() == 404 || e.code() == 401)) {
                            // A 404 or 401 shows the wrong-user dialog for this application's URL.
                            // The subject never receives an error, so its subscribers simply see
                            // no value.
                            showWrongUserDialog(activity, URLHelper.getApplicationUrl(applicationId))
                        } else {
                            LogErrorToSentryAction().accept(e)
                        }
                    })
            return behaviorSubject
        }

        /**
         * Drops the list cache so the next getApplications fetches again. The given application is
         * pushed to the current subject without checking its id.
         */
        fun addOrReplaceApplication(application: Application) {
            applications = null
            lastUsedApplication?.onNext(application)
        }


        fun getApplications(forceClear: Boolean = false): Observable<List<ApplicationThread>> {
            val applications = applications

            if (applications != null && applicationsDate.time + applicationsLifetime > Date().time && !forceClear) {
                // Emits the cached list synchronously; it is the same list object that
                // removeApplication edits.
                return Observable.just(applications.applications)
            }

            return HTTPClient.service(IApplications::class.java).getApplications()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { applicationResult ->

                        applicationsDate = Date()
                        // The this qualifier is needed because the local val applications shadows
                        // the property. The cache is filled only once the returned stream is
                        // subscribed.
                        this.applications = applicationResult


                        applicationResult.applications
                    }
        }


        private val logoutSubscription : Disposable

        init {
             // This runs once, when the companion is first used, and the subscription is kept for
             // the life of the process.
             logoutSubscription = EventBus.getInstance().asObservable()
                    .ofType(LogoutEvent::class.java)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe ({ clear() })
        }

        fun clear() {
            applications = null
            // Completing the subject ends its subscribers' streams before the reference is
            // dropped.
            lastUsedApplication?.onComplete()
            lastUsedApplication = null
        }

        fun removeFile(applicationId: Int, fileId: Int) {

            val application = lastUsedApplication?.value
            // The !! requires the cached application to have a thread.
            if (application != null && application.applicationThread!!.id == applicationId) {
                // Example: a log with file ids [3, 7, 3] and fileId 3 ends with [7]. A log whose
                // files were null ends with an empty list.
                application.applicationLogs?.forEach{ log ->
                    val newFilesList = mutableListOf<File>()
                    log.files?.forEach { file ->
                        if (file.id != fileId) {
                            newFilesList.add(file)
                        }
                    }
                    log.files = newFilesList
                }
                // The same mutated object is emitted again so that subscribers receive the change.
                lastUsedApplication?.onNext(application)
            } else {
                LogErrorToSentryAction()
            }


        }

        fun removeApplication(applicationId: Int) {
            // Yields the index of the first cached thread with this id, or null when no list is
            // cached.
            val index = this.applications?.let { applications?.applications }?.indexOfFirst { each -> each.id == applicationId }
            // A missing id (-1) or an empty cache changes nothing. Only the first match is
            // removed, and the cache date stays as it was.
            if(index != null && index >= 0) {
                applications?.applications?.removeAt(index)
            }
        }


    }
}
