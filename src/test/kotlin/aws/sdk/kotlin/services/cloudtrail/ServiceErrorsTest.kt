/*
 * Checks how the CloudTrail client turns error responses into exceptions. A code the client knows,
 * taken from the StandInService, becomes its typed exception. An unknown code becomes the base
 * CloudTrailException with the body's message. A body that cannot be parsed still gives a
 * CloudTrailException, with the parse failure kept as its cause. The last two cases use
 * withErrorServer, a JDK HttpServer that answers every path with status 400 and a fixed body.
 */
package aws.sdk.kotlin.services.cloudtrail

import aws.sdk.kotlin.services.cloudtrail.model.CloudTrailException
import aws.sdk.kotlin.services.cloudtrail.model.DeleteTrailRequest
import aws.sdk.kotlin.services.cloudtrail.model.TrailNotFoundException
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import standin.StandInService
import java.net.InetSocketAddress
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNotNull

class ServiceErrorsTest {
    /** Answers every call with status 400 and [body], as a service would with an error. */
    private fun <T> withErrorServer(body: String, block: suspend (CloudTrailClient) -> T): T {
        // Port 0 lets the system choose a free port, which the client URL then reads from
        // server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex -> ex.sendResponseHeaders(400, body.length.toLong()); ex.responseBody.use { it.write(body.toByteArray()) } }
        server.start()
        try {
            return CloudTrailClient { endpointUrl = "http://127.0.0.1:${server.address.port}" }.use { runBlocking { block(it) } }
        } finally {
            // Runs even when block's assertion throws, so the server is stopped in every case.
            server.stop(0)
        }
    }

    @Test
    fun serviceErrorCodeReachesCallerAsTypedException() {
        val service = StandInService(0)
        try {
            val e = CloudTrailClient { endpointUrl = service.url }.use { client ->
                assertFailsWith<TrailNotFoundException> { runBlocking { client.deleteTrail(DeleteTrailRequest { name = "missing" }) } }
            }
            assertEquals("Unknown trail: missing", e.message)
        } finally {
            service.stop()
        }
    }

    @Test
    fun unknownCodeBecomesCloudTrailException() {
        val e = withErrorServer("""{"__type":"com.amazonaws#BrandNewException","Message":"new rule"}""") {
            assertFailsWith<CloudTrailException> { it.deleteTrail(DeleteTrailRequest { name = "t" }) }
        }
        // The exact class is compared because assertFailsWith also passes for any subclass of
        // CloudTrailException.
        assertEquals(CloudTrailException::class, e::class)
        assertEquals("new rule", e.message)
    }

    @Test
    fun unparseableErrorBodyKeepsParseFailureAsCause() {
        val e = withErrorServer("<html>gateway error</html>") {
            assertFailsWith<CloudTrailException> { it.deleteTrail(DeleteTrailRequest { name = "t" }) }
        }
        assertEquals(CloudTrailException::class, e::class)
        assertNotNull(e.cause)
    }
}
