/*
 * Tests the job-agent list and the create and edit form under Robolectric. A fake host drives the
 * UI, and AgentApi reads the agents the test server holds for the logged-in user. Helpers launch
 * past the cookie box, assert visible texts, and look agents up by name, so each UI step can be
 * checked against server state. The tests cover activating, swipe-deleting, opening results,
 * rejecting a duplicate, editing, an agent removed on the server, and logout.
 */
package dk.obmenex.jobindex

import android.content.Intent
import com.google.gson.JsonObject
import dk.obmenex.host.Host
import dk.obmenex.host.select
import dk.obmenex.host.swipeLeft
import dk.obmenex.host.tapInRow
import dk.obmenex.jobindex.ui.ConsentActivity
import dk.obmenex.jobindex.ui.search.SearchResultActivity
import dk.obmenex.siteserver.AgentApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The job-agent list (SavedSearchesFragment) and creating / editing an agent (EditSearchActivity, JobAgentController) against AgentApi. */
@RunWith(RobolectricTestRunner::class)
class JobAgentTest {

    /** Launches; the cookie box shows only at the first start in this JVM (app state is process-wide). */
    private fun launch(host: Host) = host.launch().also { if (it.top is ConsentActivity) it.tap("Accept all") }

    /**
     * Passes the full text list as the failure message, so a failed check shows what was on
     * screen.
     */
    private fun Host.shows(vararg expected: String) = assertTrue(texts().toString(), texts().containsAll(expected.toList()))

    /**
     * Reads the server's live list on each call, so later calls see changes made by the app.
     */
    private fun agents(host: Host): List<JsonObject> =
        AgentApi.agents(host.server.data, host.server.data.userByEmail("anna@example.org")).map { it.asJsonObject }

    /**
     * Skips agents whose name is JSON null; first() throws if no agent has the name.
     */
    private fun agent(host: Host, name: String) = agents(host).first { it["name"].let { n -> !n.isJsonNull && n.asString == name } }

    @Test
    fun listActivateSwipeDeleteAndOpenResults() {
        val host = launch(Host().loggedInAs("anna@example.org")).tap("Profile")
        // The summary counts agents by their enabled flag.
        host.shows("Job agents", "2 active • 1 inactive")
        host.tap("jobagent_button")
        host.shows("Developer jobs in Aarhus", "\"developer\" / Software development / Aarhus", "Nursing", "\"marketing\"", "Grøn Energi")

        // The row action on an inactive agent explains its state and offers Activate, which sets
        // enabled true on the server.
        host.tapInRow("Nursing", "action_jobagent").shows("The job agent is inactive.")
        host.tap("Activate")
        assertTrue(agent(host, "Nursing")["enabled"].asBoolean)

        // Swiping left deletes the agent: ids 1 and 2 remain on the server, and the deleted
        // agent's row text is gone.
        host.swipeLeft("\"marketing\"")
        host.shows("Job agent deleted")
        assertEquals(listOf(1, 2), agents(host).map { it["id"].asInt })
        assertFalse(host.texts().contains("Grøn Energi"))

        // a row opens its results in agent mode; its menu deletes the agent
        host.tap("Developer jobs in Aarhus")
        assertTrue(host.top is SearchResultActivity)
        // The results screen's edit menu also deletes, leaving only id 2.
        host.menu("edit").tap("Delete")
        assertEquals(listOf(2), agents(host).map { it["id"].asInt })
        host.back().shows("Nursing")
        assertFalse(host.texts().contains("Developer jobs in Aarhus"))
    }

    @Test
    fun createDuplicateAndEdit() {
        val host = launch(Host().loggedInAs("anna@example.org")).start(Intent("dk.obmenex.Jobindex.SAVED_SEARCHES"))
        host.tap("fab_add_jobagent").shows("Edit job agent", "Every day", "Automatic")
        host.type("jobagent_input_name", "Bakers").tap("searchwords_header").type("searchwords_body", "baker")
        // Spinner positions 1 and 3 map to weekly and transit, as the assertion below shows.
        host.select("spinner_jobagent_frequency", 1).select("spinner_jobagent_preferred_transport", 3)
        host.tap("fab_perform_search").shows("Job agent saved", "Bakers", "\"baker\"")
        val created = agent(host, "Bakers")
        // Everything is compared as strings, so the boolean enabled field reads as "true".
        assertEquals(listOf("baker", "weekly", "transit", "true"), listOf(created["search_params"].asJsonObject["q"].asString,
            created["frequency"].asString, created["preferred_transportation"].asString, created["enabled"].asString))

        // the same search again: 409, the app says so and nothing is added
        host.tap("fab_add_jobagent").tap("searchwords_header").type("searchwords_body", "baker").tap("fab_perform_search")
        host.shows("A job agent with this search already exists.")
        // The count stays at 4, the three seeded agents plus Bakers.
        assertEquals(4, agents(host).size)
        host.tap("OK")

        // edit: the form opens with the agent's values; the change reaches the site
        host.tapInRow("Bakers", "action_edit_jobagent").shows("Bakers", "baker", "Every Saturday", "Public transport")
        // Only the name changes, so the frequency stays weekly.
        host.type("jobagent_input_name", "Baker jobs").tap("fab_perform_search").shows("Job agent updated", "Baker jobs")
        assertEquals("weekly", agent(host, "Baker jobs")["frequency"].asString)

        // editing an agent the site no longer has fails with a message
        host.tapInRow("Baker jobs", "action_edit_jobagent")
        // Removes the agent on the server while its form is open, so the save that follows fails.
        AgentApi.agents(host.server.data, host.server.data.userByEmail("anna@example.org")).remove(agent(host, "Baker jobs"))
        host.tap("fab_perform_search").shows("The job agent could not be updated.")
    }

    @Test
    fun editFromResultsMenuAndLoggedOutState() {
        val host = launch(Host().loggedInAs("anna@example.org")).start(Intent("dk.obmenex.Jobindex.SAVED_SEARCHES"))
        // Editing from the results menu opens the form filled with the agent's values.
        host.tap("Nursing").menu("edit").tap("Edit search criteria").shows("Nursing", "Every Saturday", "Public transport")
        host.type("jobagent_input_name", "Nursing jobs").tap("fab_perform_search")
        assertTrue(host.top is SearchResultActivity)
        host.shows("Job agent updated")
        // The id stays 2 after renaming, so the update edits the agent in place.
        assertEquals(2, agent(host, "Nursing jobs")["id"].asInt)
    }

    @Test
    fun logoutClearsTheListAndAsksForLogin() {
        // JobAgentsCache follows the user state: after logout, no list but the login-required state
        val host = launch(Host().loggedInAs("anna@example.org")).start(Intent("dk.obmenex.Jobindex.SAVED_SEARCHES"))
        host.shows("Nursing")
        // Logs out through the settings screen and its confirmation dialog.
        host.start(Intent("dk.obmenex.Jobindex.SETTINGS")).tap("Log out").tap("logout_dialog_fragment_logout_button")
        host.start(Intent("dk.obmenex.Jobindex.SAVED_SEARCHES")).shows("Log in to see your job agents")
        assertFalse(host.texts().contains("Nursing"))
    }
}
