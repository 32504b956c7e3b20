/*
 * Holds one job agent as decoded from the server and turns its stored selections into a search
 * Query. libraryQuery starts from Query.getLibraryQuery(this), then reads the companies,
 * categories, areas and job title lists from data_names and applies each list to that query.
 * data_names must be set before the getter runs.
 */
package dk.obmenex.jobindex.data

import dk.obmenex.jobindex.model.Query
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction

class JobAgent {
    @JvmField var id : Int = 0
    @JvmField var name : String? = null
    @JvmField var description : List<String>? = null
    @JvmField var search_params : JobsearchQuery? = null
    var data_names : HashMap<String, List<HashMap<String, String>>>? = null
    var preferred_transportation : JobagentTransportation? = null
    var frequency: JobagentFrequency? = null
    @JvmField var enabled : Boolean = false

    /**
     * Each read builds a new Query. Entries with a missing id or name are not added, and an id
     * string that is not numeric makes toInt() throw.
     */
    val libraryQuery: Query get() {
        val query = Query.getLibraryQuery(this)
        val companies = mutableListOf<CompanySuggestions.Company>()
        data_names!!["companies"]?.forEach {
            val id : Int? = it["companyid"]?.toInt()
            val name = it["name"]
            if(id != null && name != null) {
                companies.add(CompanySuggestions.Company(id, name))
            } else {
                LogErrorToSentryAction()
            }
        }
        query.setCompanies(companies)

        val categories = HashSet<Int>()
        // Only the subid is kept. The name only decides whether the entry counts, and the set
        // drops duplicate ids.
        data_names!!["categories"]?.forEach {
            val id : Int? = it["subid"]?.toInt()
            val name = it["name"]
            if(id != null && name != null) {
                categories.add(id)
            } else {
                LogErrorToSentryAction()
            }
        }
        query.setSubIds(HashSet(categories))

        data_names!!["areas"]?.let {
            query.setAreasFromHashes(it)
        }

        val jobtitles = mutableListOf<JobsearchValue>()
        // Incomplete job title entries are skipped, without the else branch that the company and
        // category loops have.
        data_names!!["jobtitles"]?.forEach {
            val id = it["jobtitleid"]?.toInt()
            val name = it["name"]
            if(id != null && name != null) {
                jobtitles.add(JobsearchValue(id, name))
            }
        }

        query.setJobTitles(jobtitles)

        return query
    }
}
