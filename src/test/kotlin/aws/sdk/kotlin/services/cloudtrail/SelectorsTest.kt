/*
 * Exercises the CloudTrail client's event and insight selector, event configuration and event data
 * store calls against a StandInService. Each test checks that what a put, create or update answers
 * matches what a later get or describe reads back. Some steps also check that a rejected call
 * reaches the caller as its typed exception, with its message. The service and a client pointed at
 * it are fields, and stop closes both after each test.
 */
package aws.sdk.kotlin.services.cloudtrail

import aws.sdk.kotlin.services.cloudtrail.model.*
import kotlinx.coroutines.runBlocking
import standin.StandInService
import kotlin.test.*

class SelectorsTest {
    private val service = StandInService(0)
    // Declared after service because its initializer reads service.url, and property initializers
    // run in order; every call in these tests goes to that url.
    private val client = CloudTrailClient { endpointUrl = service.url }

    @AfterTest
    fun stop() {
        // The client is closed first, while the service it points at is still running.
        client.close()
        service.stop()
    }

    // The declared Unit return type makes runBlocking yield Unit even though the block ends with a
    // call that returns a value; JUnit runs only test methods that return void.
    @Test
    fun eventAndInsightSelectorsArePutAndRead(): Unit = runBlocking {
        // The trail has to exist before selectors can be put on it, and the later calls find it by
        // the name "audit".
        client.createTrail(CreateTrailRequest { name = "audit"; s3BucketName = "logs" })
        val put = client.putEventSelectors(PutEventSelectorsRequest {
            trailName = "audit"
            eventSelectors = listOf(EventSelector {
                readWriteType = ReadWriteType.WriteOnly
                includeManagementEvents = true
                dataResources = listOf(DataResource { type = "AWS::S3::Object"; values = listOf("arn:aws:s3:::logs/") })
            })
        })
        // The request named the trail only by name, yet the answer carries its full ARN, built
        // from the account, region and name.
        assertEquals("arn:aws:cloudtrail:us-east-1:123456789012:trail/audit", put.trailArn)
        val selector = put.eventSelectors!!.single()
        assertEquals(ReadWriteType.WriteOnly, selector.readWriteType)
        assertEquals(listOf("arn:aws:s3:::logs/"), selector.dataResources!!.single().values)
        val trail = client.describeTrails(DescribeTrailsRequest { trailNameList = listOf("audit") }).trailList!!.single()
        // The put is expected to mark the trail as having custom event selectors, which
        // describeTrails then reports.
        assertEquals(true, trail.hasCustomEventSelectors)

        client.putInsightSelectors(PutInsightSelectorsRequest {
            trailName = "audit"
            insightSelectors = listOf(InsightSelector { insightType = InsightType.ApiErrorRateInsight })
        })
        // The trail is addressed here by the ARN the put returned rather than by name, so this
        // checks that both forms reach the same trail.
        val insights = client.getInsightSelectors(GetInsightSelectorsRequest { trailName = put.trailArn })
        assertEquals(put.trailArn, insights.trailArn)
        assertEquals(listOf(InsightType.ApiErrorRateInsight), insights.insightSelectors!!.map { it.insightType })
        // A put that gives no insight selectors at all is expected to be rejected rather than
        // clearing them.
        assertFailsWith<InvalidInsightSelectorsException> { client.putInsightSelectors(PutInsightSelectorsRequest { trailName = "audit" }) }
    }

    @Test
    fun eventConfigurationIsPutAndRead(): Unit = runBlocking {
        val store = client.createEventDataStore(CreateEventDataStoreRequest { name = "store" }).eventDataStoreArn
        val put = client.putEventConfiguration(PutEventConfigurationRequest {
            eventDataStore = store
            maxEventSize = MaxEventSize.Large
            contextKeySelectors = listOf(ContextKeySelector { type = Type.TagContext; equals = listOf("team") })
        })
        // The event data store is named by its ARN here, and the answer echoes that ARN.
        assertEquals(store, put.eventDataStoreArn)
        val got = client.getEventConfiguration(GetEventConfigurationRequest { eventDataStore = store })
        assertEquals(MaxEventSize.Large, got.maxEventSize)
        assertEquals(Type.TagContext, got.contextKeySelectors!!.single().type)
        assertEquals(listOf("team"), got.contextKeySelectors!!.single().equals)

        val trailArn = client.createTrail(CreateTrailRequest { name = "audit"; s3BucketName = "logs" }).trailArn
        // No maxEventSize is given for the trail, so the read at 69 shows the default.
        client.putEventConfiguration(PutEventConfigurationRequest {
            trailName = "audit"
            aggregationConfigurations = listOf(AggregationConfiguration {
                eventCategory = AggregationEventCategory.Data
                templates = listOf(Template.ApiActivity)
            })
        })
        val trailConfig = client.getEventConfiguration(GetEventConfigurationRequest { trailName = "audit" })
        assertEquals(trailArn, trailConfig.trailArn)
        // Standard is expected as the default because the put above set only aggregation
        // configurations.
        assertEquals(MaxEventSize.Standard, trailConfig.maxEventSize)
        assertEquals(listOf(Template.ApiActivity), trailConfig.aggregationConfigurations!!.single().templates)
    }

    @Test
    fun eventDataStoreIsCreatedUpdatedDeletedAndRestored(): Unit = runBlocking {
        val created = client.createEventDataStore(CreateEventDataStoreRequest {
            name = "store"
            retentionPeriod = 90
            // Creating with startIngestion false leaves the store in StoppedIngestion until the
            // start call.
            startIngestion = false
            tagsList = listOf(Tag { key = "team"; value = "sec" })
        })
        val arn = created.eventDataStoreArn!!
        assertTrue(arn.startsWith("arn:aws:cloudtrail:us-east-1:123456789012:eventdatastore/"))
        assertEquals(EventDataStoreStatus.StoppedIngestion, created.status)
        assertEquals(90, created.retentionPeriod)
        // Termination protection was not asked for, yet it is expected on by default, which is why
        // the update below must turn it off before the delete.
        assertEquals(true, created.terminationProtectionEnabled)
        assertEquals("sec", created.tagsList!!.single().value)
        // A second store with the same name is rejected.
        assertFailsWith<EventDataStoreAlreadyExistsException> { client.createEventDataStore(CreateEventDataStoreRequest { name = "store" }) }

        client.startEventDataStoreIngestion(StartEventDataStoreIngestionRequest { eventDataStore = arn })
        // The store is looked up by the id after the last '/' of its ARN, so both the id and the
        // full ARN must resolve to it.
        val byId = client.getEventDataStore(GetEventDataStoreRequest { eventDataStore = arn.substringAfterLast('/') })
        assertEquals(EventDataStoreStatus.Enabled, byId.status)
        // The creation time stays the same after ingestion starts.
        assertEquals(created.createdTimestamp, byId.createdTimestamp)

        val updated = client.updateEventDataStore(UpdateEventDataStoreRequest {
            eventDataStore = arn
            retentionPeriod = 365
            terminationProtectionEnabled = false
        })
        assertEquals("store", updated.name)
        assertEquals(365, updated.retentionPeriod)
        assertEquals(false, updated.terminationProtectionEnabled)

        // This delete succeeds only because the update above turned termination protection off.
        client.deleteEventDataStore(DeleteEventDataStoreRequest { eventDataStore = arn })
        // A deleted store stays readable, in PendingDeletion, until it is restored.
        assertEquals(EventDataStoreStatus.PendingDeletion, client.getEventDataStore(GetEventDataStoreRequest { eventDataStore = arn }).status)
        val restored = client.restoreEventDataStore(RestoreEventDataStoreRequest { eventDataStore = arn })
        assertEquals(EventDataStoreStatus.Enabled, restored.status)
        // Restoring keeps the settings from before the delete, such as the 365-day retention.
        assertEquals(365, restored.retentionPeriod)
        // A second restore fails because the store is no longer pending deletion.
        assertFailsWith<InvalidEventDataStoreStatusException> { client.restoreEventDataStore(RestoreEventDataStoreRequest { eventDataStore = arn }) }
    }

    @Test
    fun unknownEventDataStore(): Unit = runBlocking {
        val ex = assertFailsWith<EventDataStoreNotFoundException> {
            client.getEventDataStore(GetEventDataStoreRequest { eventDataStore = "missing" })
        }
        assertEquals("Unknown event data store: missing", ex.message)
    }

    @Test
    fun protectedEventDataStoreIsNotDeleted(): Unit = runBlocking {
        // Created with defaults, so termination protection is on.
        val arn = client.createEventDataStore(CreateEventDataStoreRequest { name = "kept" }).eventDataStoreArn
        val ex = assertFailsWith<OperationNotPermittedException> {
            client.deleteEventDataStore(DeleteEventDataStoreRequest { eventDataStore = arn })
        }
        assertTrue("termination protection" in ex.message!!)
        // The failed delete leaves the store Enabled.
        assertEquals(EventDataStoreStatus.Enabled, client.getEventDataStore(GetEventDataStoreRequest { eventDataStore = arn }).status)
    }
}
