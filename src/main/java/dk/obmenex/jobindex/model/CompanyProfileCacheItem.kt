package dk.obmenex.jobindex.model

import dk.obmenex.jobindex.data.CompanyProfile

import java.util.Date

/** A company profile held by CompanyProfileCache, with the time it was put there */
class CompanyProfileCacheItem {
    lateinit var companyProfile: CompanyProfile
    val insertTime: Date = Date()
}
