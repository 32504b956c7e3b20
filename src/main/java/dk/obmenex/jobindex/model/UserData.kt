/*
 * Pairs a value with a login state; the private constructor leaves loggedOut, which carries null
 * data, and withData as the only ways to build one.
 */
package dk.obmenex.jobindex.model

class UserData<out T> private constructor(val state: State, val data: T?) {

    fun isLoggedOut() = state == State.LOGGED_OUT

    enum class State {
        LOGGED_OUT,
        HAS_DATA
    }

    companion object {
        fun <T> loggedOut(): UserData<T> {
            return UserData(State.LOGGED_OUT, null)
        }

        fun <T> withData(data: T): UserData<T> {
            return UserData(State.HAS_DATA, data)
        }

    }
}
