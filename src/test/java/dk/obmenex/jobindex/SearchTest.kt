/*
 * Covers job search: building a query in the form, running it, paging and refreshing the results,
 * saving a job with a long press, the rate-app row, and opening results from job-search links.
 * Extension helpers open screens and accept the consent screen when it is on top, count result
 * rows, read shared preferences and check the on-screen order of texts. The later tests work below
 * the UI, on Query and JobsearchCache, and check how a link becomes request parameters and
 * preferences, how pages load and are applied, and when a cached search is reused. The test
 * server's seed and job data are edited in place to cause an outage and to change a job's text.
 */
package dk.obmenex.jobindex

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import dk.obmenex.siteserver.JobApi
import dk.obmenex.siteserver.MyJobsApi
import dk.obmenex.host.Host
import dk.obmenex.host.longPress
import dk.obmenex.host.pullToRefresh
import dk.obmenex.host.removeChip
import dk.obmenex.host.scrollToEnd
import dk.obmenex.host.scrollToRow
import dk.obmenex.host.tapItem
import dk.obmenex.host.waitFor
import dk.obmenex.jobindex.model.Jobsearch
import dk.obmenex.jobindex.model.JobsearchCache
import dk.obmenex.jobindex.model.Query
import dk.obmenex.jobindex.model.RequestProgress
import dk.obmenex.jobindex.ui.ConsentActivity
import dk.obmenex.jobindex.ui.job.AppetizerActivity
import dk.obmenex.jobindex.ui.search.SearchResultActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Building a search, its results, a search from a job-search link. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {

    /** Accepts the cookie box if it is on top (a new install asks once, on launch or on the next screen). */
    private fun Host.accepted(): Host = apply { if (top is ConsentActivity) tap("Accept all") }

    private fun Host.open(): Host = launch().accepted()

    private fun Host.go(intent: Intent): Host = start(intent).accepted()

    private fun Host.goLink(url: String): Host = link(url).accepted()

    /** The jobs in the results list (below its header row), when all are loaded. */
    private fun Host.jobRows() = (view("jobsearch_result_list") as RecyclerView).adapter!!.itemCount - 1

    /**
     * Reads the app's own private preferences, since both sides use host.app.
     */
    private fun Host.prefs(name: String) = app.getSharedPreferences(name, Context.MODE_PRIVATE)

    private fun Host.jobsInOrder(vararg texts: String) {
        val shown = texts()
        // Every text must be shown and their first indexes must rise: indexes 2 and 5 pass, while
        // 5 and 2, or any -1, fail.
        val at = texts.map { shown.indexOf(it) }
        assertTrue("$texts in $shown", at.all { it >= 0 } && at == at.sorted())
    }

    @Test
    fun buildASearchAndPerformIt() {
        // The search form is opened by its intent action after the first launch has dealt with
        // consent.
        val host = Host().open().go(Intent("dk.obmenex.Jobindex.SEARCH"))
        host.tap("searchwords_header").type("searchwords_body", "developer")
        host.tap("add_category_button").tapItem("IT").tap("Software development").tap("OK")
        // waitFor blocks until the typed prefix has brought Roskilde into the suggestions.
        host.tap("add_geo_area_button").type("search_text", "roskil").waitFor { "Roskilde" in texts() }.tap("Roskilde").tap("OK")
        host.tap("working_hours_button").tap("Full time").tap("save_button")
        assertTrue(host.texts().containsAll(listOf("Software development", "Roskilde", "Full time")))

        host.tap("fab_perform_search")
        // Three matching jobs are listed below the header row.
        assertEquals(3, host.jobRows())
        host.jobsInOrder("Fyrtårn Systems, Roskilde", "Bølge Telecom, Roskilde")
        // The last search is saved under indexed keys, with suffix 0 for the first item picked.
        val last = host.prefs(Query.PREF_LAST_SEARCH)
        assertEquals("developer", last.getString("q", null))
        assertEquals(11, last.getInt("subid0", -1))
        assertEquals("Roskilde", last.getString("geoareaname0", null))
        assertEquals(1, last.getInt("workinghours_type0", -1))
    }

    @Test
    fun workingHoursBoundsAndRadiusWithoutAddress() {
        val host = Host().open().go(Intent("dk.obmenex.Jobindex.SEARCH"))
        host.tap("working_hours_button").tap("Part time").type("working_hours_min", "20").type("working_hours_max", "10")
        // A minimum above the maximum shows an alert and disables save.
        assertTrue(host.texts().contains("Min. hours must not exceed max. hours."))
        assertFalse(host.view("save_button").isEnabled)
        host.type("working_hours_max", "40")
        // The form caps max hours at 36.
        assertTrue(host.texts().contains("Max. hours cannot be more than 36."))
        host.type("working_hours_max", "30")
        assertTrue(host.view("save_button").isEnabled)
        host.tap("save_button")
        assertTrue(host.texts().containsAll(listOf("Part time", "Min. hours 20", "Max. hours 30")))

        // Removing the min chip leaves only the max bound, so workinghours_min is not saved.
        host.removeChip("Min. hours 20")
        host.tap("employment_type_button").tap("Student job").tap("save_button")
        // Near my location without an address asks first; Continue without runs the search with no
        // radius.
        host.tap("add_geo_area_button").tap("Near my location").tap("OK").tap("fab_perform_search")
        assertTrue(host.texts().contains("Missing address"))
        host.tap("Continue without")
        // Part-time student jobs of at most 30 hours a week, anywhere.
        assertEquals(8, host.jobRows())
        val last = host.prefs(Query.PREF_LAST_SEARCH)
        // Neither a radius nor the removed minimum is written, while the maximum stays at 30.
        assertFalse(last.contains("radius") || last.contains("workinghours_min"))
        assertEquals(30, last.getInt("workinghours_max", -1))

        // The results' header reopens the form with the search; clear empties it.
        host.tap("Jobs matching: Student job • Part time • Max. hours 30")
        assertTrue(host.texts().containsAll(listOf("Student job", "Max. hours 30")))
        host.tap("clear_search")
        assertFalse(host.texts().contains("Student job"))
    }

    @Test
    fun resultsPageRefreshSaveAndOpen() {
        // Logged in, so the long press below can save a job.
        val host = Host().loggedInAs("anna@example.org").open()
        host.jobsInOrder("Kvist Data, København", "Bølge Telecom, Vejle")
        // Each scroll to the end asks for the next page of results.
        repeat(3) { host.scrollToEnd("jobsearch_result_list") }
        // 48 jobs in three pages.
        assertEquals(48, host.jobRows())
        assertTrue(host.texts().contains("Kyst Apoteker, Roskilde"))

        // After a refresh the first page must come back in the same order.
        host.pullToRefresh("searchresult_refreshlayout")
        host.jobsInOrder("Kvist Data, København", "Bølge Telecom, Vejle")
        // A long press saves the job for the logged-in user; the server's saved jobs must then
        // hold r1001.
        host.longPress("Software developer")
        val anna = host.server.data.userByEmail("anna@example.org")
        assertTrue(MyJobsApi.savedJob(host.server.data, anna, "r1001") != null)

        host.tap("Software developer").accepted()
        assertTrue(host.top is AppetizerActivity)
    }

    @Test
    fun connectionErrorTryAgainAndSignedOutLongPress() {
        val host = Host()
        val seed = host.server.data.seed
        val jobs = seed.remove("jobs")
        // Replacing the seed's jobs with a string makes the search fail, and the app shows its
        // connection error.
        seed.addProperty("jobs", "down")
        host.open()
        assertTrue(host.texts().contains("No connection. Check your network and try again."))

        // With the original jobs back, Try again must load the list.
        seed.add("jobs", jobs)
        host.tap("Try again")
        host.jobsInOrder("Kvist Data, København", "Bølge Telecom, Vejle")
        assertFalse(host.texts().contains("No connection. Check your network and try again."))

        // Signed out, a long press must leave the user on MainActivity.
        host.longPress("Software developer")
        assertTrue(host.top is MainActivity)
    }

    @Test
    fun rateAppRowTiming() {
        val host = Host().open()
        val rate = host.prefs("rate-app")
        // day is one day in milliseconds; the first use must have set last-shown 52 to 54 days
        // back.
        val day = 86_400_000L
        val now = System.currentTimeMillis()
        // First use: the row is due in a week, not now.
        assertTrue(rate.getLong("last-shown", 0) in now - 54 * day..now - 52 * day)
        // Row 13 is scrolled into view before the row's text is looked for.
        host.scrollToRow("jobsearch_result_list", 13)
        assertFalse(host.texts().contains("Do you like the app? Rate it on Google Play."))

        // Moving last-shown 61 days back makes the row due.
        rate.edit().putLong("last-shown", now - 61 * day).commit()
        host.go(Intent("dk.obmenex.Jobindex.LATEST_SEARCH")).scrollToRow("jobsearch_result_list", 13)
        assertTrue(host.texts().contains("Do you like the app? Rate it on Google Play."))
        // Showing the row stamps last-shown with the current time.
        assertTrue(rate.getLong("last-shown", 0) >= now)
        host.tap("Do you like the app? Rate it on Google Play.")
        // Tapping the row also records last-clicked.
        assertTrue(rate.getLong("last-clicked", 0) >= now)

        rate.edit().putLong("last-shown", now - 61 * day).commit()
        host.go(Intent("dk.obmenex.Jobindex.LATEST_SEARCH")).scrollToRow("jobsearch_result_list", 13)
        // Even with last-shown aged again, a user who has clicked does not see the row.
        assertFalse(host.texts().contains("Do you like the app? Rate it on Google Play."))
    }

    @Test
    fun jobSearchLinkOpensItsResults() {
        val host = Host().open()
        // Non-numeric and unknown parameters, such as geoareaid=x, utm_source and foo, are
        // ignored; the rest give the three Aarhus jobs.
        host.goLink("https://www.obmenex.dk/jobsoegning?q=developer&subid=11&geoareaid=201&geoareaid=x&utm_source=mail&foo=1")
        assertTrue(host.top is SearchResultActivity)
        assertEquals(3, host.jobRows())
        host.jobsInOrder("Fyrtårn Systems, Aarhus", "Bølge Telecom, Aarhus", "Kvist Data, Aarhus")

        // Two companies: the jobs of both.
        host.goLink("https://www.obmenex.dk/jobsoegning?companyid=1101&companyid=1106")
        assertEquals(8, host.jobRows())
        host.jobsInOrder("Kvist Data, København", "Sund Klinik, Silkeborg")

        host.goLink("https://www.obmenex.dk/jobsoegning?q=welder")
        // A search with no hits still shows its header, together with No results.
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("Jobs matching: welder", "No results")))

        // Encoded signs are part of the words searched for.
        JobApi.job(host.server.data, "r1001")!!.addProperty("html", "<p>C++ and Java</p>")
        host.goLink("https://www.obmenex.dk/jobsoegning?q=c%2B%2B")
        assertEquals(1, host.jobRows())
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("Jobs matching: c++", "Software developer")))
    }

    @Test
    fun jobsearchPagingAndCache() {
        val host = Host().open()
        // Builds the query straight from a link so the cache can be tested without the UI.
        val query = Query.fromJobsearchUri(Uri.parse("https://www.obmenex.dk/jobsoegning?q=a"))
        var first: Jobsearch? = null
        // The result arrives asynchronously; settle runs the pending work before first is read.
        JobsearchCache.getResult(query, false).subscribe { first = it }
        host.settle()
        val search = first!!
        // The first page holds 20 of the 48 jobs.
        assertEquals(listOf(48, 20, false), listOf(search.totalItemCount, search.itemCount, search.hasAllItems()))
        // Each further page is applied by whoever shows the list, as the results adapter does.
        search.updatesObservable.subscribe { if (it.state == RequestProgress.State.SUCCESSFUL) it.data!!.apply() }
        search.loadMoreItems()
        host.settle()
        search.loadMoreItems()
        host.settle()
        // Two further loads reach all 48 and hasAllItems turns true.
        assertEquals(listOf(48, true), listOf(search.itemCount, search.hasAllItems()))
        // All 48 tids differ, so no row was loaded twice.
        assertEquals(48, (0 until 48).map { search.getItem(it).tid }.toSet().size)

        // Within 30 minutes the same query is answered from the cache; a forced load asks again.
        var again: Jobsearch? = null
        JobsearchCache.getResult(query, false).subscribe { again = it }
        // A cached hit arrives at once as the same instance, with no settle needed.
        assertTrue(again === search)
        JobsearchCache.getResult(query, true).subscribe { again = it }
        host.settle()
        // A forced load builds a new Jobsearch that starts again at the first page of 20.
        assertTrue(again !== search && again!!.itemCount == 20)
    }

    @Test
    fun queryFromLinkToRequestAndPreferences() {
        val query = Query.fromJobsearchUri(Uri.parse("https://www.obmenex.dk/jobsoegning?q=nurse&companyid=1106&companyid=1107" +
            "&company_q=Klinik&radius=20&address=Aarhus&maxdate=2026-12-10&jobage=archive&subid=31&subid=x&geoareaid=2&page=3&ref=a"))
        val params = HashMap<String, Any>()
        query.addParametersForQuery(params, false)
        // No company name beside ids (which go as a list), radius with its address, the
        // carried-over parameters, none of the ignored ones.
        assertEquals(mapOf("q" to "nurse", "radius" to 20, "address" to "Aarhus",
            "maxdate" to "2026-12-10", "jobage" to "archive"), params)
        // subid=x is dropped, so only 31 remains.
        assertEquals(setOf(31), query.getSubIds())

        val radiusOnly = HashMap<String, Any>()
        Query.fromJobsearchUri(Uri.parse("https://www.obmenex.dk/jobsoegning?radius=20")).addParametersForQuery(radiusOnly, false)
        // A radius with no address adds no parameters at all.
        assertEquals(emptyMap<String, Any>(), radiusOnly)

        // Host() is used here only for its app context; nothing is launched.
        val prefs = Host().prefs(Query.PREF_LAST_SEARCH)
        // fillPreferences followed by fromPreferences must give back an equal Query.
        prefs.edit().also { query.fillPreferences(it) }.commit()
        assertEquals(query, Query.fromPreferences(prefs))
    }
}
