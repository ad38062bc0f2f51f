// Stand-in: the licence server (outside this project); serves HTTP on 127.0.0.1 at an ephemeral port and refuses every request with 403.
package app.license

import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

class LicenseServerStandIn : AutoCloseable {
    /** Path and body of each request it has refused, in order. */
    val requests = CopyOnWriteArrayList<Pair<String, String>>()

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0).apply {
        createContext("/") { exchange ->
            requests.add(exchange.requestURI.path to exchange.requestBody.readBytes().decodeToString())
            exchange.sendResponseHeaders(403, -1)
            exchange.close()
        }
        start()
    }

    /** The base URL to set as ServerConfig.baseUrl (or the system property noads.server.url). */
    val url = "http://127.0.0.1:${server.address.port}"

    override fun close() = server.stop(0)
}
