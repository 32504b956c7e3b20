package dk.obmenex.jobindex

import android.content.Intent
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import dk.obmenex.host.Host
import dk.obmenex.host.followLink
import dk.obmenex.host.sentOut
import dk.obmenex.host.tapItem
import dk.obmenex.host.tapLink
import dk.obmenex.host.waitFor
import dk.obmenex.host.webPage
import dk.obmenex.host.webText
import dk.obmenex.host.webView
import dk.obmenex.jobindex.helper.URLHelper
import dk.obmenex.jobindex.model.CompanyProfileCache
import dk.obmenex.jobindex.model.CompanyProfileCacheItem
import dk.obmenex.jobindex.model.Jobs
import dk.obmenex.jobindex.model.Query
import dk.obmenex.jobindex.ui.auth.AuthActivity
import dk.obmenex.jobindex.ui.companyprofile.CompanyProfileActivity
import dk.obmenex.jobindex.ui.job.AdDisplayActivity
import dk.obmenex.jobindex.ui.job.AppetizerActivity
import dk.obmenex.jobindex.ui.search.SearchResultActivity
import dk.obmenex.siteserver.JobApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The job preview, the full ad and its link routing, the company profile. */
@RunWith(RobolectricTestRunner::class)
class JobTest {

    private val site = "https://www.obmenex.dk"

    @Before
    fun forgetCachedJobs() {
        // The app's in-memory caches live as long as the process; each test is a fresh start.
        val jobs = Jobs::class.java.getDeclaredField("instance").apply { isAccessible = true }.get(null)
        (Jobs::class.java.getDeclaredField("jobs").apply { isAccessible = true }.get(jobs) as HashMap<*, *>).clear()
        CompanyProfileCache.clear()
        URLHelper.didAcceptBrowserPrompt = false
    }

    private fun preview(tid: String, email: String? = null): Host {
        val host = Host()
        email?.let { host.loggedInAs(it) }
        host.launch()
        // The cookie box shows on the first start of the process only.
        if (host.top is dk.obmenex.jobindex.ui.ConsentActivity) host.tap("Accept all")
        return host.open(tid)
    }

    /** Opens a job link and waits for the preview's job (or its error). */
    private fun Host.open(tid: String) = link("$site/jobannonce/$tid")
        .waitFor { texts().contains("See job") || texts().contains("Something went wrong") }

    /** Opens the company profile from the preview and waits for the profile. */
    private fun Host.openCompany() = tap("Company profile").waitFor { texts().any { it.endsWith("online") } }

    /** The text of the page in view, once it is there. */
    private fun Host.pageText() = waitFor { runCatching { webText().isNotEmpty() }.getOrDefault(false) }.webText()

    private fun Host.menuTitle(toolbar: Int, item: Int) =
        top.findViewById<Toolbar>(toolbar).menu.findItem(item)?.takeIf { it.isVisible }?.title?.toString()

    private fun Host.jobUrl(tid: String) = "http://${server.hostAndPort()}/jobannonce/$tid"

    @Test
    fun jobLinkOpensThePreviewToSaveAndShare() {
        val host = preview("r20001", "anna@example.org")
        assertTrue(host.top is AppetizerActivity)
        assertTrue(host.webText().startsWith("Android developer Build our job app in Kotlin"))
        assertTrue(host.webPage().contains(host.server.data.seed.getAsJsonObject("styles")["default"].asString))
        assertTrue(host.texts().containsAll(listOf("See job", "Company profile", "Quick apply")))

        assertEquals("Save job", host.menuTitle(R.id.search_appetizer_toolbar, R.id.myjobs))
        host.menu("myjobs")
        assertEquals("Remove saved job", host.menuTitle(R.id.search_appetizer_toolbar, R.id.myjobs))

        val shared = host.sentOut { menu("share") }.single().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("$site/jobannonce/r20001", shared.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals("Android developer", shared.getStringExtra(Intent.EXTRA_SUBJECT))

        host.back()
        assertTrue(host.top is MainActivity)
        // A link without a job closes the preview again.
        host.link("$site/jobannonce/")
        assertTrue(host.top is MainActivity)
    }

    @Test
    fun previewButtonsLinksAndTheJobCache() {
        // The tid is the link's last path segment of a letter and digits, whatever follows it.
        val host = preview("r20003?utm_source=mail")
        assertTrue(host.webText().contains("The position has been filled"))
        assertTrue(host.texts().contains("The ad has expired"))
        assertFalse(host.texts().contains("Quick apply"))

        host.open("r99999")
        assertTrue(host.texts().contains("Something went wrong"))

        // Logged out, quick apply (QuickApplyController) and saving ask for a login first.
        host.open("r20001")
        assertEquals(listOf(AuthActivity::class.java.name, AuthActivity::class.java.name),
            host.sentOut(inApp = true) { tap("Quick apply"); menu("myjobs") }.map { it.component!!.className })

        // The description's own links: the job's page opens the full ad, others leave the app
        // after asking.
        host.followLink(host.jobUrl("r20001"))
        assertTrue(host.top is AdDisplayActivity)
        host.back().tapLink("Meet the team")
        assertEquals("https://nordlys.example.org/team", host.sentOut { tap("Open in browser") }.single().dataString)

        // A job once loaded is served from the cache: a changed ad shows only after a restart.
        JobApi.job(host.server.data, "r20001").addProperty("html", "<p>Changed</p>")
        host.open("r20001")
        assertTrue(host.webText().contains("Build our job app"))
    }

    @Test
    fun seeJobOpensTheFullAd() {
        val host = preview("r20001", "anna@example.org").tap("See job")
        assertTrue(host.top is AdDisplayActivity)
        val web = shadowOf(host.webView())
        assertEquals(host.jobUrl("r20001"), web.lastLoadedUrl)
        assertEquals("jobdk_test", web.lastAdditionalHttpHeaders["X-JIX-App-Variant"])
        assertTrue(host.webText().contains("Android developer Nordlys Software, Aarhus"))

        assertEquals("Save job", host.menuTitle(R.id.toolbar, R.id.myjobs))
        host.menu("myjobs")
        assertEquals("Remove saved job", host.menuTitle(R.id.toolbar, R.id.myjobs))
        host.menu("companyprofile")
        assertTrue(host.top is CompanyProfileActivity)
    }

    @Test
    fun fullAdRoutesItsLinks() {
        val host = preview("r20001").tap("See job")

        val pdf = host.sentOut { tapLink("The full description (pdf)") }.single()
        assertEquals("http://${host.server.hostAndPort()}/files/r20001-description.pdf", pdf.dataString)
        assertTrue(host.texts().contains("Opening PDF…"))

        host.tapLink("About Nordlys Software")
        assertTrue(host.top is CompanyProfileActivity)
        // Quick-apply links go to QuickApplyController, which asks a logged-out user to log in.
        val quickApply = host.back().sentOut(inApp = true) {
            tapLink("Apply")
            followLink("$site/quickapply-external/?quickapply_clientid=7")
        }
        assertEquals(listOf(AuthActivity::class.java.name, AuthActivity::class.java.name), quickApply.map { it.component!!.className })

        // Internal links that are no quick apply, and external ones, go to the browser when
        // tapped; a navigation that is no tap stays in the WebView.
        val out = host.sentOut {
            followLink("$site/quickapply-external/?quickapply_clientid=0")
            followLink("$site/quickapply-external/")
            tapLink("Meet the team")
        }
        assertEquals(listOf("$site/quickapply-external/?quickapply_clientid=0", "$site/quickapply-external/",
            "https://nordlys.example.org/team"), out.map { it.dataString })
        host.followLink("$site/jobannonce/r20001/print", tapped = false)
        assertEquals("$site/jobannonce/r20001/print", shadowOf(host.webView()).lastLoadedUrl)

        // A click URL in an ad opens the job it leads to as a full ad.
        host.open("r20002").tap("See job").tapLink("Android developer in Aarhus")
            .waitFor { shadowOf(webView()).lastLoadedUrl == jobUrl("r20001") }
        assertTrue(host.top is AdDisplayActivity)
        assertEquals(host.jobUrl("r20001"), shadowOf(host.webView()).lastLoadedUrl)
    }

    @Test
    fun companyProfileFromThePreview() {
        val host = preview("r20001").openCompany()
        assertTrue(host.top is CompanyProfileActivity)
        assertTrue(host.texts().containsAll(listOf("Nordlys Software", "Info", "About us", "Evaluations", "1 job online",
            "Havnegade 4, 8000 Aarhus C", "https://nordlys.example.org", "https://nordlys.example.org/careers")))

        val out = host.sentOut { tapItem("Havnegade 4, 8000 Aarhus C"); tapItem("https://nordlys.example.org/careers") }
        assertEquals(listOf("geo:0,0?q=Havnegade%204%2C%208000%20Aarhus%20C(Nordlys%20Software)",
            "https://nordlys.example.org/careers"), out.map { it.dataString })

        host.tap("About us")
        assertEquals("About Nordlys Software We make apps for the Nordic job market.", host.pageText())

        host.tap("Info").tapItem("1 job online")
        assertTrue(host.top is SearchResultActivity)
        val query = host.top.intent.getParcelableExtra<Query>("dk.obmenex.Jobindex.query")!!
        assertEquals(setOf(301), query.search.companyid)
        assertTrue(host.texts().containsAll(listOf("1 job", "Android developer")))
    }

    @Test
    fun companyProfilePagesErrorsAndCache() {
        val host = preview("r20002").openCompany()
        val texts = host.texts()
        assertTrue(texts.containsAll(listOf("Havn Logistik", "1 job online", "https://havn-logistik.example.org")))
        assertFalse(texts.contains("Address") || texts.contains("Career page") || texts.contains("Evaluations"))

        // The page named on opening is shown first; an unknown name gives the first page.
        CompanyProfileActivity.openCompanyProfile(host.top, 301, "Nordlys Software", "evaluations")
        host.waitFor { texts().contains("Evaluations") }
        assertEquals(2, host.top.findViewById<ViewPager>(R.id.pager).currentItem)
        assertTrue(host.pageText().contains("4 of 5 stars"))
        host.back()
        CompanyProfileActivity.openCompanyProfile(host.top, 301, "Nordlys Software", "jobs")
        host.waitFor { texts().contains("Evaluations") }
        assertEquals(1, host.top.findViewById<ViewPager>(R.id.pager).currentItem)

        host.back().back().tap("See job").followLink("$site/virksomhed/999").waitFor { top is AdDisplayActivity }
        assertEquals("The company profile could not be loaded.", ShadowToast.getTextOfLatestToast())
        assertTrue(host.top is AdDisplayActivity)

        // The cache serves a profile for 30 minutes and holds the last 5.
        val company = host.server.data.seed.getAsJsonArray("companies")[0].asJsonObject
        company.addProperty("name", "Nordlys Apps")
        fun name() = CompanyProfileCache.getCacheOrFetch(301, false).blockingFirst().name
        assertEquals("Nordlys Software", name())
        @Suppress("UNCHECKED_CAST")
        val cache = CompanyProfileCache::class.java.getDeclaredField("cache").apply { isAccessible = true }
            .get(null) as android.util.LruCache<Int, CompanyProfileCacheItem>
        cache.get(301).insertTime.time -= 31 * 60 * 1000
        assertEquals("Nordlys Apps", name())
        company.addProperty("name", "Nordlys Labs")
        for (id in 302..306) CompanyProfileCache.getCacheOrFetch(id, false).blockingFirst()
        assertEquals("Nordlys Labs", name())
    }
}
