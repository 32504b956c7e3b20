package dk.obmenex.jobindex.data

/**
 * Body of an error reply: the server's messages, each with the input field it concerns, if any.
 */
class HttpErrorResult {
    var errors: List<Error> = emptyList()

    class Error {
        var error_message: String = ""
        var field: String? = null
    }
}
