/*
 * Tests the saved-jobs screen under Robolectric. A fake host logs in and opens the list by the
 * MYJOBS intent action. The tests check tabs, sorting, paging, row edits, the travel-time map, and
 * the save and unsave events, reading MyJobsApi and JobApi for what the test server holds. Dates
 * are built relative to today with LocalDate and formatted through JIXDate, so the expected
 * deadline texts match whatever day the test runs. The app's process-wide MyJobs, Jobs and
 * EventBus are checked directly next to the server data.
 */
package dk.obmenex.jobindex

import android.content.Intent
import android.view.View
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import dk.obmenex.host.Host
import dk.obmenex.host.pickDate
import dk.obmenex.host.row
import dk.obmenex.host.scrollToEnd
import dk.obmenex.host.tapInRow
import dk.obmenex.jobindex.data.JobsearchItem
import dk.obmenex.jobindex.event.EventBus
import dk.obmenex.jobindex.event.MyJobEvent
import dk.obmenex.jobindex.model.Jobs
import dk.obmenex.jobindex.model.MyJobs
import dk.obmenex.jobindex.ui.ConsentActivity
import dk.obmenex.jobindex.ui.components.JixTravelTimeMap
import dk.obmenex.jobindex.ui.util.JIXDate
import dk.obmenex.siteserver.JobApi
import dk.obmenex.siteserver.MyJobsApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.maplibre.android.camera.CameraPosition
import org.maplibre.android.maps.MapView
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.util.Calendar

/** Saved jobs (MyJobsFragment, MyJobsRecyclerViewAdapter, JixTravelTimeMap) against MyJobsApi. */
@RunWith(RobolectricTestRunner::class)
class MyJobsTest {

    /**
     * Logged in and past the cookie box; the MYJOBS intent action opens the list.
     */
    private fun openSavedJobs(): Host {
        return launch(Host().loggedInAs("anna@example.org")).start(Intent("dk.obmenex.Jobindex.MYJOBS"))
    }

    /** Launches; the cookie box shows only at the first start in this JVM (app state is process-wide). */
    private fun launch(host: Host) = host.launch().also { if (it.top is ConsentActivity) it.tap("Accept all") }

    /**
     * The full text list is the failure message, so a failed check shows what was on screen.
     */
    private fun Host.shows(expected: List<String>) = assertTrue(texts().toString(), texts().containsAll(expected))

    /**
     * Returns null when the job is not saved for this user, which the unsave checks rely on.
     */
    private fun saved(host: Host, tid: String): JsonObject? {
        val user = host.server.data.userByEmail("anna@example.org")
        return MyJobsApi.savedJob(host.server.data, user, tid)
    }

    /**
     * Produces the ISO yyyy-MM-dd form that java.sql.Date.valueOf parses.
     */
    private fun day(daysFromToday: Long) = LocalDate.now().plusDays(daysFromToday).toString()

    /** The deadline card's text for a date this many days ahead. */
    private fun longDeadline(daysFromToday: Long) =
        "Deadline: " + JIXDate.formatDate(java.sql.Date.valueOf(day(daysFromToday)), length = JIXDate.Length.LONG)

    @Test
    fun tabsSortAndPaging() {
        val host = openSavedJobs()
        host.shows(listOf("7 jobs", "Android developer", "Newest saved"))
        // page size 5: the second page loads as the list nears its end
        host.scrollToEnd("myjobs_recycler")
        host.shows(listOf("Baker's assistant"))
        // reshown by back from another section, the list loads again from its first page
        host.tap("Profile").back()
        host.shows(listOf("7 jobs", "Android developer"))

        // Each tab filters the saved jobs by state and shows its own count.
        host.tap("Applied")
        host.shows(listOf("2 jobs", "IT supporter", "Data analyst"))
        assertFalse(host.texts().contains("Android developer"))
        host.tap("Expired")
        host.shows(listOf("Truck driver", "The ad has expired"))
        host.tap("Finished")
        host.shows(listOf("Medical secretary", "Rejected"))

        host.tap("Saved")
        // Sorting by deadline uses the user's own deadline where one is set.
        host.tap("my_job_sorting_spinner").tap("Deadline")
        // the user's own deadline in 2 days comes before the ad deadline in 3 days
        val texts = host.texts()
        // If "Android developer" were missing, indexOf would give -1 and the range would be empty,
        // so this also fails on a missing row.
        assertTrue(texts.indexOf("Nurse for the night shift") in 0 until texts.indexOf("Android developer"))
    }

    @Test
    fun rowsBoundAgainShowTheirDeadline() {
        val host = openSavedJobs()
        // the last rows have no deadline: their views hide the line
        host.scrollToEnd("myjobs_recycler").tap("Applied").tap("Saved")
        host.shows(listOf("Android developer", "Deadline: " + JIXDate.formatDate(java.sql.Date.valueOf(day(3))),
            "Backend developer (Java)", "Deadline: " + JIXDate.formatDate(java.sql.Date.valueOf(day(20)))))
    }

    @Test
    fun rowNoteStatusDeadlineAndHeart() {
        val host = openSavedJobs()
        // Expanding the row reveals the note, the address and the rating count.
        host.tapInRow("Android developer", "my_job_expand")
        host.shows(listOf("Ask about remote days", "Søndergade 10, 8000 Aarhus C", "31 ratings"))

        // Tapping the note opens an edit dialog; Save writes the text to the server's notes field.
        host.tapInRow("Android developer", "Ask about remote days")
        host.type("text_input", "Ask about parking").tap("Save")
        assertEquals("Ask about parking", saved(host, "r9100101")!!.get("notes").asString)
        host.shows(listOf("Ask about parking"))

        // personal deadline, then status
        host.tapInRow("Android developer", longDeadline(3))
        val date = LocalDate.now().plusDays(10)
        host.pickDate(date.year, date.monthValue, date.dayOfMonth).tap("Save")
        assertEquals(date.toString(), saved(host, "r9100101")!!.get("apply_deadline").asString)
        // The status spinner stores the state in lower case on the server.
        host.tapInRow("Android developer", "myjob_status_spinner").tap("Interview")
        assertEquals("interview", saved(host, "r9100101")!!.get("state").asString)

        // unsave, then save again: state, note and deadline come back
        host.tapInRow("Android developer", "my_job_heart")
        // Unsaving clears both the server record and the local MyJobs entry.
        assertNull(saved(host, "r9100101"))
        assertNull(MyJobs.myJobForTid("r9100101"))
        host.tapInRow("Android developer", "my_job_heart")
        val again = saved(host, "r9100101")!!
        assertEquals(listOf("interview", "Ask about parking", date.toString()),
            listOf(again.get("state").asString, again.get("notes").asString, again.get("apply_deadline").asString))

        // the job now counts as applied
        host.tap("Applied")
        host.shows(listOf("3 jobs", "Android developer"))

        // deleting the own deadline falls back to the ad's
        host.tap("Saved").tap("my_job_sorting_spinner").tap("Deadline").tapInRow("Nurse for the night shift", "my_job_expand")
        // The row is found by its own deadline, 2 days ahead; deleting it sets apply_deadline to
        // JSON null.
        host.tapInRow("Nurse for the night shift", longDeadline(2)).tap("delete_button").tap("Delete")
        assertTrue(saved(host, "r9100104")!!.get("apply_deadline").isJsonNull)
        // With no own deadline, the row shows the ad's deadline, 40 days ahead.
        host.shows(listOf("Deadline: " + JIXDate.formatDate(java.sql.Date.valueOf(day(40)))))
    }

    @Test
    fun travelTimeMapShowsTheAddressesWhenTheSiteHasAMapStyle() {
        val host = Host().loggedInAs("anna@example.org")
        // A map style URL is set in the server options before launch, because the map needs one.
        host.server.data.options().addProperty("map_style_url", "https://maps.example.org/style.json")
        val adviser = JobApi.job(host.server.data, "r9100105")!!
        // Puts an address with no coordinates at the front of this job's addresses for the second
        // check.
        adviser.add("addresses", JsonParser.parseString("""[{"simple_string": "Torvet 1, 8900 Randers C"}]""").asJsonArray
            .apply { addAll(adviser.getAsJsonArray("addresses")) })
        launch(host).start(Intent("dk.obmenex.Jobindex.MYJOBS"))
        host.scrollToEnd("myjobs_recycler")
        host.tapInRow("Project manager, wind farms", "my_job_expand")
        val map = host.row("Project manager, wind farms").findViewById<JixTravelTimeMap>(R.id.jix_traveltime_map)
        host.shows(listOf("Havnevej 2, 6700 Esbjerg", "Vestergade 1, 8600 Silkeborg"))
        val mapView = map.findViewById<MapView>(R.id.mapBoxMapView)
        assertEquals(View.VISIBLE, mapView.visibility)
        // the camera the app hands the map frames both addresses
        var camera: CameraPosition? = null
        mapView.getMapAsync { camera = it.cameraPosition }
        // settle runs pending work, so the getMapAsync callback has filled camera before it is
        // read.
        host.settle()
        // The camera target must fall inside the given latitude and longitude ranges.
        assertTrue(camera!!.target.latitude in 55.467..56.1697 && camera!!.target.longitude in 8.452..9.5451)

        // a first address without coordinates: the camera is on the other one
        host.tapInRow("Customer adviser", "my_job_expand")
        host.row("Customer adviser").findViewById<MapView>(R.id.mapBoxMapView).getMapAsync { camera = it.cameraPosition }
        host.settle()
        // With the first address lacking coordinates, the camera sits on the remaining address, to
        // within 1e-9.
        assertEquals(56.4607, camera!!.target.latitude, 1e-9)
        assertEquals(10.0364, camera!!.target.longitude, 1e-9)
    }

    @Test
    fun jobsearchItemSaveUnsaveAndFailureSendMyJobEvents() {
        val host = openSavedJobs()
        val events = mutableListOf<String>()
        // Subscribes before saving so every event is recorded as "tid:isSaving".
        EventBus.getInstance().asObservable().ofType(MyJobEvent::class.java)
            .subscribe { events.add("${it.id}:${it.isSaving}") }

        // a job saved elsewhere (search, preview) appears here after a refresh
        val ad = JobApi.job(host.server.data, "r9100112").deepCopy().apply { remove("firstdate"); remove("apply_deadline") }
        // getOrInsertJob registers the job in the process-wide Jobs cache, the same object the
        // list uses.
        val job = Jobs.getOrInsertJob(Gson().fromJson(ad.toString(), JobsearchItem::class.java))
        job.saveJob()
        host.settle()
        // A successful save sends two events, isSaving true and then false.
        assertEquals(listOf("r9100112:true", "r9100112:false"), events)
        assertTrue(job.isSaved() && MyJobs.myJobForTid("r9100112") != null)
        assertEquals("saved", saved(host, "r9100112")!!.get("state").asString)
        host.tap("Applied").tap("Saved")
        host.shows(listOf("8 jobs", "Frontend developer"))

        events.clear()
        job.deleteSavedJob()
        host.settle()
        // A delete sends a single event with isSaving false.
        assertEquals(listOf("r9100112:false"), events)
        assertFalse(job.isSaved())
        assertNull(saved(host, "r9100112"))

        // the site refuses (the ad is gone): the optimistic save is taken back
        events.clear()
        val ads = host.server.data.seed.getAsJsonArray("jobs_myjobs")
        // Removing the ad from the seed makes the server refuse the save; the events match a
        // success, but the job ends unsaved.
        ads.remove(ads.first { it.asJsonObject["tid"].asString == "r9100112" })
        job.saveJob()
        host.settle()
        assertEquals(listOf("r9100112:true", "r9100112:false"), events)
        assertFalse(job.isSaved())
        assertNull(MyJobs.myJobForTid("r9100112"))
    }

    /** JIXDate: the year only when it is not this year. */
    @Test
    fun deadlineFormat() {
        // Dates are built from the current year, so the same-year rule holds whenever the test
        // runs.
        val now = Calendar.getInstance()
        val sameYear = SimpleDateFormat("yyyy-MM-dd").parse("${now.get(Calendar.YEAR)}-03-05")!!
        val nextYear = SimpleDateFormat("yyyy-MM-dd").parse("${now.get(Calendar.YEAR) + 1}-03-05")!!
        assertEquals("05. Mar", JIXDate.formatDate(sameYear))
        assertEquals("05. Mar ${now.get(Calendar.YEAR) + 1}", JIXDate.formatDate(nextYear))
        assertEquals("05. March ${now.get(Calendar.YEAR) + 1}", JIXDate.formatDate(nextYear, length = JIXDate.Length.LONG))
        // The ISO timestamp names a year other than the current one, so its year is shown.
        assertEquals("05. Mar 2024", JIXDate.formatDate("2024-03-05T10:00:00Z"))
    }
}
