/*
 * Holds one job search and converts it between several forms: a job-search URL, SharedPreferences
 * keys, a Parcel, flat request parameters, a job-agent request body and a readable summary string.
 * A search is either ad hoc or tied to a saved job agent through a non-null libraryId. The filter
 * values live in the JobsearchQuery held in search. This class also keeps side maps from company,
 * area and job-title ids to display names, plus extra URL parameters that are passed through
 * unchanged. The Parcel constructor must read fields in exactly the order writeToParcel writes
 * them, and fromPreferences must read the indexed key layout that fillPreferences writes.
 */
package dk.obmenex.jobindex.model

import android.content.SharedPreferences
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import androidx.core.util.Pair
import dk.obmenex.jobindex.GlobalState
import dk.obmenex.jobindex.JobindexApplication
import dk.obmenex.jobindex.OptionsState
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.SiteState
import dk.obmenex.jobindex.data.CompanySuggestions
import dk.obmenex.jobindex.data.GeoAreaSuggestion
import dk.obmenex.jobindex.data.JobAgent
import dk.obmenex.jobindex.data.JobagentFrequency
import dk.obmenex.jobindex.data.JobagentTransportation
import dk.obmenex.jobindex.data.JobsearchQuery
import dk.obmenex.jobindex.data.JobsearchValue
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import io.reactivex.functions.Consumer
import io.sentry.Sentry
import io.sentry.SentryLevel
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

class Query() : Parcelable {

    companion object {
        private const val TAG = "Query"
        const val PREF_LAST_SEARCH = "LastSearch"

        @JvmField
        val CREATOR: Parcelable.Creator<Query> = object : Parcelable.Creator<Query> {
            override fun createFromParcel(pc: Parcel): Query {
                return Query(pc)
            }
            override fun newArray(size: Int): Array<Query?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * The given JobsearchQuery is stored by reference, and the company, area and job-title
         * name maps start empty, so ids already in search have no display names here.
         */
        @JvmStatic
        fun getLibraryQuery(id: Int, search: JobsearchQuery, hasJobmail: Boolean): Query {
            val query = Query()
            query.libraryId = id
            query.setHasJobmail(hasJobmail)
            query.search = search
            return query
        }

        @JvmStatic
        fun getLibraryQuery(id: Int, query: Query, hasJobmail: Boolean): Query {
            val newQuery = Query()
            newQuery.libraryId = id
            newQuery.jobagent_name = query.jobagent_name
            newQuery.companynames = query.companynames
            newQuery.areanames = query.areanames
            newQuery.setHasJobmail(hasJobmail)
            newQuery.frequency = query.frequency
            newQuery.transportation = query.transportation
            newQuery.search = query.search ?: JobsearchQuery()
            newQuery.jobTitleNames = query.jobTitleNames
            return newQuery
        }

        /**
         * frequency and preferred_transportation are force-unwrapped, so an agent missing either
         * one throws NullPointerException. No display names are filled in.
         */
        fun getLibraryQuery(agent: JobAgent): Query {
            val query = Query()
            query.libraryId = agent.id
            query.jobagent_name = agent.name
            query.setHasJobmail(agent.enabled)
            query.frequency = agent.frequency!!
            query.transportation = agent.preferred_transportation!!
            query.search = agent.search_params ?: JobsearchQuery()
            return query
        }

        @JvmStatic
        fun fromJobsearchUri(uri: Uri): Query {
            val query = Query()

            uri.encodedQuery?.split("&")?.forEach { pair ->
                val delimiterPosition = pair.indexOf('=')
                var name: String? = null
                var value: String? = null

                try {
                    // Only the first '=' splits the pair, so "a=b=c" gives name "a" and value
                    // "b=c".
                    if (delimiterPosition != -1) { // Key-value pair
                        name = URLDecoder.decode(
                            pair.substring(0, delimiterPosition), "UTF-8"
                        )
                        value = URLDecoder.decode(
                            pair.substring(delimiterPosition + 1), "UTF-8"
                        )
                    } else { // Key without a value
                        name = URLDecoder.decode(pair, "UTF-8")
                    }
                }
                catch(ex: UnsupportedEncodingException) { return@forEach }
                catch(ex: IllegalArgumentException) { return@forEach }

                // Pairs with no value, or an empty one, are dropped before dispatch, which is what
                // lets parseIntParam force-unwrap value.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(value)) return@forEach

                // Repeated geoareaid, subid or companyid values accumulate in their sets, while
                // repeated q, address or radius keep the last one. "qs" only fills the query if no
                // "q" has set it yet: "qs=a&q=b" gives "b", and "q=b&qs=a" also gives "b". jobage
                // "archive" is kept as a raw extra parameter and any other jobage must be an
                // integer. Unknown names are reported to Sentry as warnings and otherwise ignored.
                when (name) {
                    "maxdate", "mindate",
                    "latitude", "longitude",
                    "company", "supid",
                    "customer_companyid", "archive"
                         -> query.additionalParameters.add(Pair.create(name, value))
                    "company_q" -> query.search.company_q = value
                    "geoareaid"
                         -> parseIntParam(name, value) { query.search.geoareaid.add(it) }
                    "q"  -> query.search.query = value
                    "qs" -> if (TextUtils.isEmpty(query.search.query)) query.search.query = value
                    "subid"
                         -> parseIntParam(name, value) { query.search.subid.add(it) }
                    "companyid"
                        -> parseIntParam(name, value) { query.search.companyid.add(it) }
                    "address" -> query.search.address = value
                    "radius"
                        -> parseIntParam(name, value) { query.search.radius = it }
                    "jobage"
                        -> if (value == "archive") query.additionalParameters.add(Pair.create(name, value))
                           else parseIntParam(name, value) { query.search.jobage = it }
                    // Known parameters that are ignored
                    "referrer", "ref", "robotid", "gclid", "gref", "lang", "libraryid", "zipcodes", "regionid", "no_popup", "page", "adv", "abtestid", "utm_source", "utm_medium", "utm_campaign", "utm_term", "gad_source", "ttid"
                        -> { }
                    else
                        -> Sentry.captureMessage("Unhandled search parameter: ${name}", SentryLevel.WARNING)
                }
            }
            return query
        }

        /**
         * A non-integer value is reported as a warning and the action never runs, so that
         * parameter is simply left out of the query. Any other exception, including one thrown by
         * the action, goes to Sentry as well.
         */
        private fun parseIntParam(name: String?, value: String?, action: Consumer<Int>) {
            try {
                action.accept(value!!.toInt())
            }
            catch (ex: NumberFormatException) {
                Sentry.captureMessage("Non-integer param: $name, value: $value", SentryLevel.WARNING)
            }
            catch (ex: Exception) {
                Sentry.captureException(ex)
            }
        }

        @JvmStatic
        fun hasSavedQuery(prefs: SharedPreferences): Boolean {
            // The marker key is written by fillPreferences. Without it, the stored keys are
            // rebuilt into a Query and compared with an empty one through equals.
            return prefs.contains("has_saved_query") || fromPreferences(prefs) != Query()
        }

        @JvmStatic
        fun fromPreferences(prefs: SharedPreferences): Query {
            val query = Query()

            var i = 0
            while (true) {
                val id = prefs.getInt("subid$i", -1)
                if (id == -1) break
                query.search.subid.add(id)
                i++
            }

            i = 0
            while (true) {
                val id = prefs.getInt("geoareaid$i", -1)
                // The name is read before the id check, and for the terminating index it is
                // discarded.
                val name = prefs.getString("geoareaname$i", "")
                if (id == -1) break
                query.search.geoareaid.add(id)
                query.areanames.put(id, name)
                i++
            }

            if (prefs.contains("q")) {
                query.search.query = prefs.getString("q", "")
            }

            if (prefs.contains("jobage")) {
                query.search.jobage = prefs.getInt("jobage", -1)
            }

            if (prefs.contains("company_q")) {
                query.search.company_q = prefs.getString("company_q", "")
            }

            i = 0
            while (true) {
                val id   = prefs.getInt("companyid$i", -1)
                val name = prefs.getString("companyname$i", "")
                if (id == -1) break
                query.search.companyid.add(id)
                query.companynames.put(id, name)
                i++
            }

            i = 0
            while (true) {
                val name  = prefs.getString("additional_param_name$i", "")
                val value = prefs.getString("additional_param_value$i", "")
                // The extra parameters end at the first index whose name is missing or empty.
                if (TextUtils.isEmpty(name)) break
                query.additionalParameters.add(Pair.create(name, value))
                i++
            }

            if (prefs.contains("radius")) {
                val radius = prefs.getInt("radius", 0)
                // A stored radius of zero or less is treated as no radius.
                if (radius > 0) query.search.radius = radius
            }

            if (prefs.contains("address")) {
                query.search.address = prefs.getString("address", "")
            }

            i = 0
            while (true) {
                val id = prefs.getInt("jobtitle_id$i", -1)
                val name = prefs.getString("jobtitle_name$i", "")
                if (id == -1) break
                query.search.jobTitles.add(id)
                query.jobTitleNames.put(id, name)
                i++
            }

            // These replace the whole sets in search rather than adding to them.
            query.search.employmentPlaces = readList("employment_place", prefs)
            query.search.employmentTypes = readList("employment_type", prefs)
            query.search.workingHours = readList("workinghours_type", prefs)

            if (prefs.contains("workinghours_min")) {
                query.search.setWorkingHoursMin(prefs.getInt("workinghours_min", -1))
            }

            if (prefs.contains("workinghours_max")) {
                query.search.setWorkingHoursMax(prefs.getInt("workinghours_max", -1))
            }

            return query
        }

        /**
         * Collects "<name>0", "<name>1" and so on until the first missing index, with -1 acting as
         * the end marker.
         */
        private fun readList(name: String, prefs: SharedPreferences): HashSet<Int?> {
            val output = HashSet<Int?>()

            var i = 0
            while (true) {
                val id = prefs.getInt("$name$i", -1)
                if (id == -1) break
                output.add(id)
                i++
            }

            return output
        }
    }

    /**
     * A non-null value marks this as a saved job-agent query. isLibraryQuery, hasJobmail and
     * addParametersForQuery all depend on it.
     */
    var libraryId: Int? = null
        private set
    var jobagent_name: String? = null
    /**
     * Only counts when libraryId is set; see hasJobmail().
     */
    var isHasJobmail = false
        private set
    var isIndeterminate = false
        private set

    var frequency = JobagentFrequency.DAILY
    var transportation = JobagentTransportation.AUTOMATIC
    var search = JobsearchQuery()
        private set
    /**
     * Display names keyed by company id. The ids themselves live in search.companyid, and this map
     * is kept alongside them for display, preferences and parceling.
     */
    private var companynames = SparseArray<String>()
    private var areanames = SparseArray<String>()
    /**
     * Raw name/value pairs from a URL are sent back by addParametersForQuery and kept in
     * preferences. writeToParcel does not write them, so a Query rebuilt from a Parcel starts with
     * none.
     */
    private val additionalParameters: MutableList<Pair<String, String>> = ArrayList(0)
    private var jobTitleNames = SparseArray<String>()

    constructor(hasJobmail: Boolean) : this() {
        isHasJobmail = hasJobmail
    }

    /**
     * The read order must match writeToParcel field for field. The enums are restored by ordinal,
     * so reordering JobagentFrequency or JobagentTransportation constants changes what
     * already-written parcels decode to.
     */
    constructor(pc: Parcel) : this() {
        libraryId = pc.readValue(null) as Int?
        jobagent_name = pc.readString()
        isHasJobmail = pc.readInt() > 0
        // The app class loader is passed because JobsearchQuery is an application class that the
        // default loader may not resolve.
        search = pc.readValue(javaClass.classLoader) as JobsearchQuery
        transportation = JobagentTransportation.values()[pc.readInt()]
        frequency = JobagentFrequency.values()[pc.readInt()]

        var length = pc.readInt()
        while (length > 0) {
            val key = pc.readInt()
            val value = pc.readString()
            companynames.put(key, value)
            length--
        }
        length = pc.readInt()
        while (length > 0) {
            val key = pc.readInt()
            val value = pc.readString()
            areanames.put(key, value)
            length--
        }

        // These overwrite the sets inside the search that was just read, using the id/text lists
        // written after it. setJobTitles also fills jobTitleNames before the final map is read
        // below.
        setEmploymentPlaces(readJobsearchValue(pc))
        setEmploymentTypes(readJobsearchValue(pc))
        setJobTitles(readJobsearchValue(pc))
        setWorkingHours(readJobsearchValue(pc))
        setWorkingHoursMin(pc.readInt())
        setWorkingHoursMax(pc.readInt())

        length = pc.readInt()
        while (length > 0) {
            val key = pc.readInt()
            val value = pc.readString()
            jobTitleNames.put(key, value)
            length--
        }
    }

    /**
     * Builds a query filtered to a single company, with its name stored for display.
     */
    constructor(companyname: String, companyid: Int) : this() {
        companynames.put(companyid, companyname)
        search.companyid.add(companyid)
    }

    /**
     * For a library query with addLibraryId true, only "libraryid" is sent and none of the filters
     * are. Otherwise only the keys below are written; the id sets such as subid, geoareaid and
     * companyid are not added here.
     */
    fun addParametersForQuery(params: HashMap<String, Any>, addLibraryId: Boolean) {
        if (addLibraryId && libraryId != null) {
            params["libraryid"] = libraryId!!
        }
        else {
            // Extra parameters go in first, so a named key written later wins. For example, a URL
            // jobage=archive is replaced by params["jobage"] = search.jobage whenever jobage is
            // non-null.
            for (pair in additionalParameters) {
                params[pair.first!!] = pair.second!!
            }

            if (search.query != null && search.query.isNotEmpty()) {
                params["q"] = search.query
            }
            if (search.jobage != null) {
                params["jobage"] = search.jobage
            }
            // The company name ("company_q") is only sent when no company ids are set
            if (!TextUtils.isEmpty(search.company_q)) {
                if (search.companyid == null || search.companyid.isEmpty()) {
                    params["company_q"] = search.company_q
                }
            }
            // Radius and address are only sent as a pair, and only when the address is non-empty.
            if (search.radius != null && !TextUtils.isEmpty(search.address)) {
                params["radius"] = search.radius
                params["address"] = search.address
            }
            // If no options are loaded, this is false. Negative working-hour bounds mean unset and
            // are not sent.
            val showworkinghours = OptionsState.optionsActiveJobsearchParams?.params?.workinghoursType == true
            if (showworkinghours) {
                if (getWorkingHoursMin() >= 0) params["workinghours_min"] = getWorkingHoursMin()
                if (getWorkingHoursMax() >= 0) params["workinghours_max"] = getWorkingHoursMax()
            }
        }
    }

    /**
     * Each item is appended as " <b>text</b> •". The leading space and the final bullet are then
     * trimmed. For example, area "Aarhus" plus query "java dev", with no tags and no prefix, gives
     * " Aarhus • java • dev •", which becomes "Aarhus • java • dev " with a trailing space. When a
     * prefix is added, the first item follows it directly.
     */
    fun buildQueryHtml(useBoldTags: Boolean, addPrefix: Boolean): String {
        var result = ""
        val tagopen  = if (useBoldTags) "<b>" else ""
        val tagclose = if (useBoldTags) "</b>" else ""
        val context = JobindexApplication.applicationGetter.invoke()

        if (search.isSearchAll) {
            result += context.getString(R.string.overview_all_job_ads)
        } else if (addPrefix) {
            result += context.getString(R.string.search_filter_alert_title)
        }
        if (search.geoareaid != null) {
            for (areaid in search.geoareaid) {
                // SparseArray returns null for an id with no stored name, which then appears as
                // the text "null".
                result += " $tagopen${areanames[areaid]}$tagclose •"
            }
        }
        if (search.address != null && search.radius != null) {
            result += " " + context.getString(R.string.overview_max) + " ${tagopen}${search.radius} km$tagclose ${context.getString(R.string.query_jobs_from)} ${tagopen}${search.address}$tagclose •"
        }
        if (search.subid != null) {
            // Subcategory names are looked up in the global site state at call time.
            val state : SiteState = GlobalState.getInstance().siteState
            for (subid in search.subid) {
                result += " $tagopen${state.getSubCategory(subid)}$tagclose •"
            }
        }
        if (search.companyid != null) {
            for (id in search.companyid) {
                result += " $tagopen${companynames[id]}$tagclose •"
            }
        }
        if (search.query != null) {
            // The query is split on single spaces, so each word becomes its own item, and double
            // spaces produce empty items.
            for (keyword in search.query.split(" ")) {
                result += " $tagopen${keyword}$tagclose •"
            }
        }

        if (search.jobTitles != null) {
            for (id in search.jobTitles) {
                result += " $tagopen${jobTitleNames[id]}$tagclose •"
            }
        }
        if (search.employmentPlaces != null) {
            for (place in search.employmentPlaces) {
                // This throws if options are not loaded while any employment place is set. The
                // same holds for the two loops below.
                result += " $tagopen${OptionsState.optionsActiveJobsearchParams!!.getEmploymentPlaceFromId(place).text}$tagclose •"
            }
        }
        if (search.employmentTypes != null) {
            for (type in search.employmentTypes) {
                result += " $tagopen${OptionsState.optionsActiveJobsearchParams!!.getEmploymentTypeFromId(type).text}$tagclose •"
            }
        }
        if (search.workingHours != null) {
            for (value in search.workingHours) {
                result += " $tagopen${OptionsState.optionsActiveJobsearchParams!!.getWorkingHoursTypeFromId(value).text}$tagclose •"
            }
        }

        // -1 means unset.
        search.workingHoursMin?.let { min ->
            if (min > -1) result += " $tagopen${(context.getString(R.string.workinghours_min))} $min$tagclose •"
        }

        search.workingHoursMax?.let { max ->
            if (max > -1) result += " $tagopen${(context.getString(R.string.workinghours_max))} $max$tagclose •"
        }

        if (result.firstOrNull() == ' ')
            result = result.drop(1)
        if (result.endsWith(" •"))
            result = result.dropLast(1)

        return result
    }

    /**
     * clear() removes every key in this preferences file, not only the ones written below, once
     * the caller commits. Null entries in any id set throw through the !! unwraps.
     */
    fun fillPreferences(preferences: SharedPreferences.Editor) {
        preferences.clear()
        preferences.putBoolean("has_saved_query", true)

        var i = 0
        for (subid in search.subid) {
            preferences.putInt("subid$i", subid!!)
            i++
        }

        i = 0
        for (areaid in search.geoareaid) {
            preferences.putInt("geoareaid$i", areaid)
            preferences.putString("geoareaname$i", areanames[areaid])
            i++
        }

        // An empty query is not stored, so reading it back leaves the default.
        if (search.query != null && search.query.isNotEmpty())
            preferences.putString("q", search.query)
        if (search.jobage != null)
            preferences.putInt("jobage", search.jobage)

        if (search.company_q != null)
            preferences.putString("company_q", search.company_q)

        i = 0
        for (companyid in search.companyid) {
            preferences.putInt("companyid$i", companyid!!)
            preferences.putString("companyname$i", companynames[companyid])
            i++
        }

        i = 0
        for (pair in additionalParameters) {
            preferences.putString("additional_param_name$i", pair.first)
            preferences.putString("additional_param_value$i", pair.second)
            i++
        }

        // Radius is stored even without an address. When read back, a radius of zero or less is
        // dropped.
        if (search.radius != null)
            preferences.putInt("radius", search.radius)

        if (search.address != null)
            preferences.putString("address", search.address)

        i = 0
        for (jobtitleId in search.jobTitles) {
            preferences.putInt("jobtitle_id$i", jobtitleId!!)
            preferences.putString("jobtitle_name$i", jobTitleNames[jobtitleId])
            i++
        }

        i = 0
        for (employmentPlace in search.employmentPlaces) {
            preferences.putInt("employment_place$i", employmentPlace!!)
            i++
        }

        i = 0
        for (employmentType in search.employmentTypes) {
            preferences.putInt("employment_type$i", employmentType!!)
            i++
        }

        i = 0
        for (workinghoursType in search.workingHours) {
            preferences.putInt("workinghours_type$i", workinghoursType!!)
            i++
        }

        // -1 means unset and is not stored, so fromPreferences leaves the default.
        if (search.workingHoursMin > -1)
            preferences.putInt("workinghours_min", search.workingHoursMin)
        if (search.workingHoursMax > -1)
            preferences.putInt("workinghours_max", search.workingHoursMax)
    }

    fun isLibraryQuery(): Boolean {
        return this.libraryId != null
    }

    /**
     * Jobmail only counts for a saved job-agent query.
     */
    fun hasJobmail(): Boolean {
        return isLibraryQuery() && isHasJobmail
    }

    fun setHasJobmail(hasJobmail: Boolean) {
        this.isHasJobmail = hasJobmail
    }

    fun getSearchString(): String? {
        return search.query
    }

    fun setSearchString(search: String?) {
        this.search.query = search
    }

    fun getSubIds(): HashSet<Int?> {
        return search.subid
    }

    /**
     * The existing set is refilled in place. Passing the set returned by getSubIds clears it
     * before the copy, which leaves it empty.
     */
    fun setSubIds(subids: HashSet<Int?>) {
        search.subid.clear()
        search.subid.addAll(subids)
    }

    /**
     * Pairs each area id with its stored name, or null if none was stored.
     */
    fun getAreas(): List<GeoAreaSuggestion> {
        val output: MutableList<GeoAreaSuggestion> = ArrayList()
        for (areaid in search.geoareaid) {
            val area = GeoAreaSuggestion()
            area.id = areaid
            area.text = areanames[areaid]
            output.add(area)
        }
        return output
    }

    fun setAreas(areas: List<GeoAreaSuggestion>) {
        search.geoareaid.clear()
        areanames.clear()
        for (area in areas) {
            // Ids of zero or less are skipped, and so is their name.
            if (area.id > 0) {
                search.geoareaid.add(area.id)
                areanames.put(area.id, area.text)
            }
        }
    }

    fun setAreasFromHashes(areas: List<HashMap<String, String>?>) {
        search.geoareaid.clear()
        areanames.clear()
        for (area in areas) {
            // A null entry throws, a missing "id" is skipped, and a non-numeric "id" throws
            // NumberFormatException.
            val id = area!!["id"]?.toInt()
            if (id != null) {
                search.geoareaid.add(id)
                areanames.put(id, area["text"])
            }
        }
    }

    fun getJobAge(): Int {
        return search.jobage
    }

    /**
     * Turns the query back into an ad hoc search, which also disables jobmail.
     */
    fun clearLibraryId() {
        libraryId = null
        setHasJobmail(false)
    }

    fun getLibraryid(): Int? {
        return libraryId
    }

    fun setLibraryid(libraryid: Int?) {
        this.libraryId = libraryid
    }

    fun getCompanyName(): String? {
        return search.company_q
    }

    fun setCompanyName(companyname: String?) {
        search.company_q = companyname
    }

    fun getCompanies(): List<CompanySuggestions.Company> {
        val output: MutableList<CompanySuggestions.Company> = ArrayList()
        for (companyid in search.companyid) {
            val company = CompanySuggestions.Company()
            company.setId(companyid!!)
            company.setName(companynames[companyid])
            output.add(company)
        }
        return output
    }

    /**
     * The ids and names are both replaced, so they stay paired.
     */
    fun setCompanies(companies: List<CompanySuggestions.Company>) {
        search.companyid.clear()
        companynames.clear()
        for (company in companies) {
            search.companyid.add(company.getId())
            companynames.put(company.getId(), company.getName())
        }
    }

    fun getRadius(): Int? {
        return search.radius
    }

    fun setRadius(radius: Int?) {
        search.radius = radius
    }

    fun getAddress(): String? {
        return search.address
    }

    fun setAddress(address: String?) {
        search.address = address
    }

    /**
     * A job-title id with no stored name is logged, and then text!! throws NullPointerException.
     * This also affects equals and writeToParcel, which call this method.
     */
    fun getJobTitles(): List<JobsearchValue> {
        val output = ArrayList<JobsearchValue>()
        for (id in search.jobTitles) {
            val text = jobTitleNames[id]
            if (text == null) {
                Log.e(TAG, "jobtitle not found for id "+id)
                LogErrorToSentryAction()
            }
            output.add(JobsearchValue(id, text!!))
        }
        return output
    }

    /**
     * Names are added without clearing old entries, while the id set is replaced entirely. A null
     * value throws.
     */
    fun setJobTitles(jobtitles: List<JobsearchValue>) {
        for (jobtitle in jobtitles)
            jobTitleNames.put(jobtitle.value!!, jobtitle.text)
        search.jobTitles = jobtitles.map { it.value as Int }.toHashSet()
    }

    fun getEmploymentPlaces(): List<JobsearchValue> {
        val output = ArrayList<JobsearchValue>()
        for (id in search.employmentPlaces) {
            // Names come from the loaded options; this throws if optionsActiveJobsearchParams is
            // null.
            output.add(OptionsState.optionsActiveJobsearchParams!!.getEmploymentPlaceFromId(id))
        }
        return output
    }

    fun setEmploymentPlaces(employmentPlaces: List<JobsearchValue>) {
        search.employmentPlaces = employmentPlaces.map { it.value as Int }.toHashSet()
    }

    fun getEmploymentTypes(): List<JobsearchValue> {
        val output = ArrayList<JobsearchValue>()
        for (id in search.employmentTypes) {
            output.add(OptionsState.optionsActiveJobsearchParams!!.getEmploymentTypeFromId(id))
        }
        return output
    }

    fun setEmploymentTypes(employmentType: List<JobsearchValue>) {
        search.employmentTypes = employmentType.map { it.value as Int }.toHashSet()
    }

    fun getWorkingHours(): List<JobsearchValue> {
        val output = ArrayList<JobsearchValue>()
        for (id in search.workingHours) {
            output.add(OptionsState.optionsActiveJobsearchParams!!.getWorkingHoursTypeFromId(id))
        }
        return output
    }

    fun setWorkingHours(workinghours: List<JobsearchValue>) {
        search.workingHours = workinghours.map { it.value as Int }.toHashSet()
    }

    fun getWorkingHoursMin(): Int {
        return search.workingHoursMin
    }
    fun setWorkingHoursMin(input: Int) {
        search.setWorkingHoursMin(input)
    }
    fun getWorkingHoursMax(): Int {
        return search.workingHoursMax
    }
    fun setWorkingHoursMax(input: Int) {
        search.setWorkingHoursMax(input)
    }


    /**
     * The derived lists are compared through their getters, so equality needs job-title names
     * present and options loaded whenever those sets are non-empty. Frequency, transportation,
     * jobmail and the company and area name maps are not compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        val query = other as Query

        return libraryId == query.libraryId && jobagent_name == query.jobagent_name &&
               search == query.search && getJobTitles() == query.getJobTitles() &&
               getEmploymentPlaces() == query.getEmploymentPlaces() &&
               getEmploymentTypes() == query.getEmploymentTypes() &&
               getWorkingHours() == query.getWorkingHours() && getWorkingHoursMin() == query.getWorkingHoursMin() &&
               getWorkingHoursMax() == query.getWorkingHoursMax() && additionalParameters == query.additionalParameters
    }

    /**
     * Only libraryId and search are hashed. Queries that are equal always share both, so this
     * stays consistent with equals as long as JobsearchQuery's equals and hashCode agree.
     */
    override fun hashCode(): Int {
        var result = if (libraryId != null) libraryId.hashCode() else 0
        result = 31 * result + search.hashCode()
        return result
    }

    override fun toString(): String {
        // Empty name maps and extra parameters are left out of the text.
        var text = if (libraryId != null) "Query { libraryid = $libraryId, " else "Query { "
        if (jobagent_name != null) text += "jobagent_name = $jobagent_name, "
        text += "search = $search, "
        if (companynames.size() > 0) text += "companynames = $companynames, "
        if (areanames.size() > 0) text += "areanames = $areanames, "
        if (additionalParameters.isNotEmpty()) text += "additional = $additionalParameters, "
        text += "}"

        return text
    }

    /**
     * Reads a count followed by that many id/text pairs; a count of 0 gives an empty list. A null
     * text throws.
     */
    private fun readJobsearchValue(pc: Parcel): List<JobsearchValue> {
        val count = pc.readInt()
        val output = ArrayList<JobsearchValue>()

        for (i in 1..count) {
            val id = pc.readInt()
            val text = pc.readString()!!
            output.add(JobsearchValue(id, text))
        }

        return output
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order is the contract with the Parcel constructor. The four list sections go through
     * getters that need options loaded and job-title names present, and each getter runs twice,
     * once for the size and once to iterate.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeValue(libraryId)
        out.writeString(jobagent_name)
        out.writeInt(if (isHasJobmail) 1 else 0)
        out.writeValue(search)
        out.writeInt(transportation.ordinal)
        out.writeInt(frequency.ordinal)

        out.writeInt(companynames.size())
        for (i in 0 until companynames.size()) {
            out.writeInt(companynames.keyAt(i))
            out.writeString(companynames.valueAt(i))
        }
        out.writeInt(areanames.size())
        for (i in 0 until areanames.size()) {
            out.writeInt(areanames.keyAt(i))
            out.writeString(areanames.valueAt(i))
        }

        // Written as id/text pairs so the constructor can read them with readJobsearchValue.
        out.writeInt(getEmploymentPlaces().size)
        for (jobval in getEmploymentPlaces()) {
            out.writeInt(jobval.value!!)
            out.writeString(jobval.text!!)
        }
        out.writeInt(getEmploymentTypes().size)
        for (jobval in getEmploymentTypes()) {
            out.writeInt(jobval.value!!)
            out.writeString(jobval.text!!)
        }
        out.writeInt(getJobTitles().size)
        for (jobval in getJobTitles()) {
            out.writeInt(jobval.value!!)
            out.writeString(jobval.text!!)
        }
        out.writeInt(getWorkingHours().size)
        for (jobval in getWorkingHours()) {
            out.writeInt(jobval.value!!)
            out.writeString(jobval.text!!)
        }
        out.writeInt(getWorkingHoursMin())
        out.writeInt(getWorkingHoursMax())

        out.writeInt(jobTitleNames.size())
        for (i in 0 until jobTitleNames.size()) {
            out.writeInt(jobTitleNames.keyAt(i))
            out.writeString(jobTitleNames.valueAt(i))
        }
    }

    /**
     * Produces {"jobagent": {name, enabled, source "app", search_params, frequency,
     * preferred_transportation}}. Sets and enum constants are put in as objects, and turning them
     * into the wire format is left to whoever serializes this map. Optional filters are only
     * included when their options flag is true, so with no options loaded none are.
     */
    fun getRequestBody(): HashMap<String, Any?> {
        val activeJobsearchParams = OptionsState.optionsActiveJobsearchParams?.params

        val searchparams = HashMap<String, Any?>()
        searchparams["q"] = search.query
        searchparams["geoareaid"] = search.geoareaid
        searchparams["companyid"] = search.companyid
        searchparams["subid"] = search.subid

        if (activeJobsearchParams?.employmentPlace == true) {
            searchparams["employment_place"] = search.employmentPlaces
        }
        if (activeJobsearchParams?.employmentType == true) {
            searchparams["employment_type"] = search.employmentTypes
        }
        if (activeJobsearchParams?.jobtitleid == true) {
            searchparams["jobtitleid"] = search.jobTitles
        }
        if (activeJobsearchParams?.workinghoursType == true) {
            searchparams["workinghours_type"] = search.workingHours
            if (search.workingHoursMin > -1) {
                searchparams["workinghours_min"] = search.workingHoursMin
            } else {
                // An unset bound of -1 is sent as an empty string rather than left out.
                searchparams["workinghours_min"] = ""
            }
            if (search.workingHoursMax > -1) {
                searchparams["workinghours_max"] = search.workingHoursMax
            } else {
                searchparams["workinghours_max"] = ""
            }
        }
        // Radius and address are added together, and only when both are non-null.
        search.radius?.let {   if (search.address != null) {searchparams["radius"] = search.radius; searchparams["address"] = search.address}  }

        val job_agent = HashMap<String, Any?>()
        job_agent["name"] = jobagent_name
        job_agent["enabled"] = isHasJobmail
        job_agent["source"] = "app"
        job_agent["search_params"] = searchparams
        job_agent["frequency"] = frequency
        job_agent["preferred_transportation"] = transportation

        val request_body = HashMap<String, Any?>()
        request_body["jobagent"] = job_agent

        return request_body
    }
}
