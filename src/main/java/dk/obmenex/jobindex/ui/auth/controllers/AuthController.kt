package dk.obmenex.jobindex.ui.auth.controllers

import dk.obmenex.jobindex.GlobalState
import dk.obmenex.jobindex.data.LoginResult
import dk.obmenex.jobindex.data.LogoutResult
import dk.obmenex.jobindex.event.EventBus
import dk.obmenex.jobindex.event.LoginEvent
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.json.ressources.IAuth

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.HashMap

/**
 * Logs the user in and out. Results arrive on the main thread, after the site state has stored
 * them, so subscribers already see the new user state.
 */
object AuthController {

    /**
     * On success the login is stored and a LoginEvent is sent to the app.
     */
    fun login(params: HashMap<String, String>): Observable<LoginResult> {
        return HTTPClient.service(IAuth::class.java)
            .login(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                GlobalState.getInstance().siteState.handleLoginResult(it)
                EventBus.getInstance().send(LoginEvent(it, null))
            }
    }

    /**
     * On success the site state drops the user and sends the LogoutEvent.
     */
    fun logout(): Observable<LogoutResult> {
        return HTTPClient.service(IAuth::class.java)
            .logout()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { GlobalState.getInstance().siteState.handleLogout(it) }
    }
}
