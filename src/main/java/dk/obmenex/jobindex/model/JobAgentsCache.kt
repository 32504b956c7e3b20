/*
 * Supplies the current user's job agents as a stream that restarts whenever the global user state
 * changes.
 */
package dk.obmenex.jobindex.model

import dk.obmenex.jobindex.GlobalState
import dk.obmenex.jobindex.data.JobAgents
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.json.ressources.IJobAgent

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class JobAgentsCache : UserDataCache<JobAgents>()  {
    override fun getRequest(): Observable<UserData<RequestProgress<JobAgents>>> {
        // switchMap drops the in-flight request when the user state emits again, so only results
        // for the latest state reach subscribers.
        return GlobalState.getInstance().observeUserState().switchMap {
            if(it.isLoggedIn) HTTPClient.service(IJobAgent::class.java, false).getJobagents()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map {
                        // A non-2xx response becomes a failure carrying a plain Error, not the
                        // HTTP status.
                        if (it.isSuccessful) {
                            UserData.withData(RequestProgress.success(it.body()))
                        } else {
                            UserData.withData(RequestProgress.failure(Error()))
                        }
                    }
                    .startWith(UserData.withData(RequestProgress.started()))
            else Observable.just(UserData.loggedOut())
        }
    }
    companion object {
        @JvmStatic
        val instance = JobAgentsCache();
    }
}
