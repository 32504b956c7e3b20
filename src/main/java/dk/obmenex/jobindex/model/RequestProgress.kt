package dk.obmenex.jobindex.model

/**
 * The progress of one request: started, succeeded with data, or failed with a throwable and
 * optionally data.
 */
class RequestProgress<out T> private constructor(val state: State, val data: T?, val throwable: Throwable?) {

    enum class State {
        STARTED,
        SUCCESSFUL,
        FAILURE
    }

    companion object {
        fun <T> started(): RequestProgress<T> = RequestProgress(State.STARTED, null, null)

        fun <T> success(data: T?): RequestProgress<T> = RequestProgress(State.SUCCESSFUL, data, null)

        fun <T> failure(throwable: Throwable, data: T? = null): RequestProgress<T> =
            RequestProgress(State.FAILURE, data, throwable)
    }
}
