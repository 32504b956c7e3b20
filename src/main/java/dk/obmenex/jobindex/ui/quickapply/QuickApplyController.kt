/*
 * Decides where pressing quick apply on a job leads. Logged-out users go to authentication. With
 * the quick-apply feature flag off, jobs on the internal system open the existing application
 * thread or the apply screen, and other jobs start nothing. With the flag on, the quick-apply
 * profile is fetched, QuickApplyState is updated from it, and the user is sent to the profile
 * screen, the apply flow or the external-system consent screen.
 */
package dk.obmenex.jobindex.ui.quickapply

import android.app.Activity
import com.trello.rxlifecycle3.android.ActivityEvent
import dk.obmenex.jobindex.BaseActivity
import dk.obmenex.jobindex.FeatureFlagType
import dk.obmenex.jobindex.FeatureFlags
import dk.obmenex.jobindex.GlobalState
import dk.obmenex.jobindex.QuickApplyState
import dk.obmenex.jobindex.data.JobsearchItem
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.json.ressources.IQuickApply
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.ProfileActivity
import dk.obmenex.jobindex.ui.applications.ApplicationActivity
import dk.obmenex.jobindex.ui.auth.AuthActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object QuickApplyController: BaseActivity() {

    fun pressedQuickApply(job: JobsearchItem, activity: Activity, showExitAlert: Boolean) {
        if (GlobalState.getInstance().isLoggedIn) {
            /*
            If the user has the global quick apply feature flag not enabled,
            guide the user the appropriate activity.
             */
            if (!FeatureFlags.enabled(FeatureFlagType.quickApply)) {
                // The same applied-or-apply choice is made again after the profile check below.
                if (job.isInternalAts) {
                    // An application thread is opened only when the job is marked applied and has
                    // a thread id; otherwise the job's tid must be non-null for the apply screen.
                    if (job.applicationIsApplied == true && job.applicationThreadId != null) {
                        return ApplicationActivity.start(activity, job.applicationThreadId!!)
                    } else {
                        return QuickApplyJobActivity.start(activity, job.tid!!)
                    }
                } else {
                    LogErrorToSentryAction()
                    return
                }
            }
            /*
            If the user has the global quick apply feature flag enabled,
            check if a quick apply profile exists and guide the user
            to the appropriate activity.
             */
            HTTPClient.service(IQuickApply::class.java)
                .quickApplyProfile
                .compose((activity as BaseActivity).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    QuickApplyState.fromServer(result)
                    // fromServer must run first, since existing_profile is read from the state it
                    // updates.
                    if (QuickApplyState.existing_profile) {
                        if (job.isInternalAts) {
                            if (job.applicationIsApplied == true && job.applicationThreadId != null) {
                                ApplicationActivity.start(activity, job.applicationThreadId!!)
                            } else {
                                QuickApplyJobActivity.start(activity, job.tid!!)
                            }
                        } else {
                            // Jobs on an external system first need the terms consent screen.
                            QuickApplyAcceptActivity.start(activity, job)
                        }
                    } else {
                        // Without a quick-apply profile the user is sent to the profile screen
                        // with no extra argument.
                        ProfileActivity.start(activity, null)
                    }
                }, { err ->
                    LogErrorToSentryAction().accept(err)
                })
        } else {
            return AuthActivity.start(activity, true)
        }
    }
}
