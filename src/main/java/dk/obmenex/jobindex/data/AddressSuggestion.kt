/*
 * One entry of AddressResult's suggestions, holding the full address as text.
 */
package dk.obmenex.jobindex.data

class AddressSuggestion {
    var full_address: String? = null
}
