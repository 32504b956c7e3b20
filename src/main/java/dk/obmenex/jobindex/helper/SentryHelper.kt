/*
 * Attaches or removes the logged-in user's id on Sentry's scope so later error reports carry it.
 */
package dk.obmenex.jobindex.helper

import dk.obmenex.jobindex.GlobalState
import dk.obmenex.jobindex.UserState
import io.sentry.Sentry
import io.sentry.protocol.User

class SentryHelper {

    companion object {

        fun setUser() {
            if (GlobalState.getInstance().isLoggedIn()) {
                val user = User()
                // A null state turns into the string "null".
                user.id = UserState.getState()?.id.toString()
                Sentry.configureScope { scope ->
                    scope.user = user
                }
            }
        }

        fun clearUser() {
            Sentry.configureScope { scope -> scope.user = null }
        }
    }
}
