package dk.obmenex.jobindex.data

import dk.obmenex.jobindex.model.Policy

/**
 * The current cookie or user terms.
 */
class TermsResult {
    lateinit var terms: Policy
}
