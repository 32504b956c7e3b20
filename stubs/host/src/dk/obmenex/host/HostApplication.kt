/*
 * Part of the host stand-in (see Host): the app as it runs here. Before the app starts, the
 * test-site setting ("Category"/testsite_user, as the test-site link stores it) points it at the
 * site server on this machine, which starts once per JVM (port from -Dsite.port, else any free
 * one) and is reseeded for each run.
 */
package dk.obmenex.host

import dk.obmenex.jobindex.JobindexApplication
import dk.obmenex.siteserver.SiteServer

class HostApplication : JobindexApplication() {

    override fun onCreate() {
        server.reset()
        getSharedPreferences("Category", MODE_PRIVATE).edit()
            .putString("testsite_user", server.hostAndPort()).commit()
        super.onCreate()
    }

    companion object {
        val server: SiteServer by lazy { SiteServer.start(Integer.getInteger("site.port", 0)) }
    }
}
