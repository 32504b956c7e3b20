package dk.obmenex.jobindex

import android.widget.Button
import android.widget.TextView
import com.sun.net.httpserver.HttpServer
import dk.obmenex.jobindex.json.HeaderInterceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import java.net.InetSocketAddress

/** J35: a 410 from the site opens the obsolete screen with the server's text and link button. */
@RunWith(RobolectricTestRunner::class)
class ObsoleteApiTest {

    @Test
    fun http410OpensTheObsoleteScreen() {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { exchange ->
            val body = """{"obsolete":"This version is retired","www_link":"https://www.obmenex.dk/app","www_link_text":"Get the new app"}"""
                .toByteArray()
            exchange.sendResponseHeaders(410, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            val url = "http://${InetAddress.getLoopbackAddress().hostAddress}:${server.address.port}/api/app/options"
            OkHttpClient.Builder().addInterceptor(HeaderInterceptor()).build()
                .newCall(Request.Builder().url(url).build()).execute().close()
        } finally {
            server.stop(0)
        }

        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val activity = Robolectric.buildActivity(NoConnectionActivity::class.java, intent).setup().get()
        assertEquals("This version is retired", activity.findViewById<TextView>(R.id.explanation).text.toString())
        assertEquals("Get the new app", activity.findViewById<Button>(R.id.tryagain).text.toString())
    }
}
