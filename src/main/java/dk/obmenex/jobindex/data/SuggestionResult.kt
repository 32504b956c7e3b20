package dk.obmenex.jobindex.data

/**
 * Suggestions for a profile field, in the server's order.
 */
class SuggestionResult {
    var result: List<Suggestion> = ArrayList()

    class Suggestion {
        var value: String? = null
    }
}
