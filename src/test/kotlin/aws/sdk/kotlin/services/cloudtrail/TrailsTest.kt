/*
 * Drives a trail through create, describe by name list and by ARN, update, status, stop logging
 * and delete against a StandInService. Each step checks the fields it changed and those it should
 * keep. A second test expects an unknown name to give TrailNotFoundException and an empty name to
 * give InvalidTrailNameException. The service and a client pointed at it are fields, and stop
 * closes both after each test.
 */
package aws.sdk.kotlin.services.cloudtrail

import aws.sdk.kotlin.services.cloudtrail.model.*
import kotlinx.coroutines.runBlocking
import standin.StandInService
import kotlin.test.*

class TrailsTest {
    private val service = StandInService(0)
    private val client = CloudTrailClient { endpointUrl = service.url }

    @AfterTest
    fun stop() {
        client.close()
        service.stop()
    }

    @Test
    fun trailIsCreatedDescribedUpdatedStoppedAndDeleted() = runBlocking {
        val created = client.createTrail(CreateTrailRequest {
            name = "audit"
            s3BucketName = "audit-logs"
            snsTopicName = "alerts"
            tagsList = listOf(Tag { key = "team"; value = "sec" })
        })
        assertEquals("arn:aws:cloudtrail:us-east-1:123456789012:trail/audit", created.trailArn)
        assertEquals("audit-logs", created.s3BucketName)
        // The bare topic name is expected back as an SNS ARN in the trail's region and account.
        assertEquals("arn:aws:sns:us-east-1:123456789012:alerts", created.snsTopicArn)
        assertEquals(false, created.multiRegionTrail)
        client.createTrail(CreateTrailRequest { name = "ops"; s3BucketName = "ops-logs"; isMultiRegionTrail = true })
        // Describing with no names lists every trail, in creation order.
        assertEquals(listOf("audit", "ops"), client.describeTrails(DescribeTrailsRequest {}).trailList?.map { it.name })
        val byArn = client.describeTrails(DescribeTrailsRequest { trailNameList = listOf(created.trailArn!!) }).trailList!!.single()
        assertEquals("us-east-1", byArn.homeRegion)
        assertEquals("audit-logs", byArn.s3BucketName)

        // Only the fields given are changed; the bucket and the multi-region flag from creation
        // are kept.
        val updated = client.updateTrail(UpdateTrailRequest { name = "ops"; s3KeyPrefix = "p"; enableLogFileValidation = true })
        assertEquals("ops-logs", updated.s3BucketName)
        assertEquals("p", updated.s3KeyPrefix)
        assertEquals(true, updated.logFileValidationEnabled)
        assertEquals(true, updated.multiRegionTrail)

        val status = client.getTrailStatus(GetTrailStatusRequest { name = "ops" })
        // A new trail is expected to be logging from creation, with a start time and no stop time.
        assertEquals(true, status.isLogging)
        assertNotNull(status.startLoggingTime)
        assertNull(status.stopLoggingTime)
        client.stopLogging(StopLoggingRequest { name = "ops" })
        val stopped = client.getTrailStatus(GetTrailStatusRequest { name = "ops" })
        assertEquals(false, stopped.isLogging)
        // Stopping records a stop time no earlier than the start time read before it.
        assertTrue(stopped.stopLoggingTime!! >= status.startLoggingTime!!)

        client.deleteTrail(DeleteTrailRequest { name = "audit" })
        assertEquals(listOf("ops"), client.describeTrails(DescribeTrailsRequest {}).trailList?.map { it.name })
    }

    @Test
    fun unknownTrailIsTrailNotFound() = runBlocking {
        val ex = assertFailsWith<TrailNotFoundException> { client.getTrailStatus(GetTrailStatusRequest { name = "nope" }) }
        assertEquals("Unknown trail: nope", ex.message)
        assertFailsWith<TrailNotFoundException> { client.stopLogging(StopLoggingRequest { name = "nope" }) }
        // An empty name is rejected as invalid rather than reported as not found.
        assertFailsWith<InvalidTrailNameException> { client.deleteTrail(DeleteTrailRequest { name = "" }) }
        // Ends the block with Unit so runBlocking, and the test function, return Unit rather than
        // the exception from the last assertFailsWith; JUnit runs only test methods that return
        // void.
        Unit
    }
}
