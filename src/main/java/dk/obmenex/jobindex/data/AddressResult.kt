package dk.obmenex.jobindex.data

/**
 * Address suggestions for a typed query. An empty result has no suggestions.
 */
class AddressResult {
    var suggestions: MutableList<AddressSuggestion>? = null
}
