/*
 * Tests event lookup, insights data and metrics, and public keys through CloudTrailClient, pointed
 * at a StandInService url. Each test instance creates its own service and client, and stop closes
 * both afterwards, so a test sees only the calls it makes. Those calls are recorded as events,
 * which lets later lookups and metrics count them. The keysOfDays helper issues ListPublicKeys
 * over a range of whole days.
 */
package aws.sdk.kotlin.services.cloudtrail

import aws.sdk.kotlin.services.cloudtrail.model.*
import aws.sdk.kotlin.services.cloudtrail.paginators.*
import aws.smithy.kotlin.runtime.time.Instant
import kotlinx.coroutines.flow.count
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlin.test.*
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes

class HistoryTest {
    private val service = standin.StandInService(0)
    private val client = CloudTrailClient { endpointUrl = service.url }

    @AfterTest
    fun stop() {
        client.close()
        service.stop()
    }

    /**
     * Returns a one-element filter that matches events by EventName.
     */
    private val byName = { name: String -> listOf(LookupAttribute { attributeKey = LookupAttributeKey.EventName; attributeValue = name }) }

    private suspend fun keysOfDays(n: Int) = client.listPublicKeys(ListPublicKeysRequest {
        startTime = Instant.fromEpochSeconds(1_704_110_400) // 2024-01-01T12:00Z
        // The range spans n days including the start day. With n = 1, endTime equals startTime;
        // with n = 3, endTime is 2 × 86_400 seconds later.
        endTime = Instant.fromEpochSeconds(1_704_110_400 + (n - 1) * 86_400L)
    })

    @Test
    fun lookupEventsFindsRecordedCallsNewestFirst() = runBlocking {
        // This unfiltered lookup is also recorded, but its name differs, so only the two
        // ListPublicKeys events should match below.
        client.lookupEvents(LookupEventsRequest { })
        keysOfDays(1)
        keysOfDays(2)
        val events = client.lookupEvents(LookupEventsRequest { lookupAttributes = byName("ListPublicKeys") }).events!!
        assertEquals(2, events.size)
        assertTrue(events[0].eventTime!! >= events[1].eventTime!!)
        assertEquals("true", events[0].readOnly)
        assertEquals("cloudtrail.amazonaws.com", events[0].eventSource)
        assertTrue(events[0].cloudTrailEvent!!.contains("\"eventID\":\"${events[0].eventId}\""))
        // The raw event JSON embeds its own event id and the serialized request parameters, with
        // EndTime as the first key.
        assertTrue(events[0].cloudTrailEvent!!.contains("\"requestParameters\":{\"EndTime\""))
        // A start time one hour in the future excludes every recorded call, so the result is an
        // empty list rather than null.
        val later = client.lookupEvents(LookupEventsRequest { lookupAttributes = byName("ListPublicKeys"); startTime = Instant.now() + 1.hours })
        assertEquals(emptyList(), later.events)
    }

    @Test
    fun insightsDataAndMetricsCountTheCallsOfASource() = runBlocking {
        repeat(3) { keysOfDays(1) }
        client.lookupEvents(LookupEventsRequest { })
        val data = client.listInsightsData(ListInsightsDataRequest {
            insightSource = "cloudtrail.amazonaws.com"
            dataType = ListInsightsDataType.InsightsEvents
            dimensions = mapOf(ListInsightsDataDimensionKey.EventName to "ListPublicKeys")
        })
        // Three ListPublicKeys calls match. The EventName dimension filters out the LookupEvents
        // call made in between.
        assertEquals(3, data.events!!.size)
        assertTrue(data.events!!.all { it.eventName == "ListPublicKeys" })
        val now = Instant.now()
        val metrics = client.listInsightsMetricData(ListInsightsMetricDataRequest {
            eventSource = "cloudtrail.amazonaws.com"
            eventName = "ListPublicKeys"
            insightType = InsightType.ApiCallRateInsight
            period = 60
            startTime = now - 10.minutes
            endTime = now + 1.minutes
        })
        assertEquals(3.0, metrics.values!!.sum())
        assertEquals(metrics.values!!.size, metrics.timestamps!!.size)
        // A 60-second period over an 11-minute window gives at least 11 buckets, including empty
        // ones, and the values still sum to the 3 calls.
        assertTrue(metrics.values!!.size >= 11)
        val nonZero = client.listInsightsMetricData(ListInsightsMetricDataRequest {
            eventSource = "cloudtrail.amazonaws.com"; eventName = "ListPublicKeys"; insightType = InsightType.ApiCallRateInsight
            period = 60; startTime = now - 10.minutes; endTime = now + 1.minutes; dataType = InsightsMetricDataType.NonZeroData
        })
        // NonZeroData drops the empty buckets but keeps the same total.
        assertTrue(nonZero.values!!.all { it > 0 })
        assertEquals(3.0, nonZero.values!!.sum())
    }

    @Test
    fun publicKeysCoverEachDayOfTheRange() = runBlocking {
        val keys = keysOfDays(3).publicKeyList!!
        assertEquals(3, keys.size)
        // The first key starts on the day boundary at or before startTime: 1_704_110_400 − 43_200
        // = 1_704_067_200, which is a multiple of 86_400.
        assertEquals(Instant.fromEpochSeconds(1_704_067_200), keys[0].validityStartTime) // 2024-01-01T00:00Z
        keys.forEach { assertEquals(it.validityStartTime!!.epochSeconds + 86_400, it.validityEndTime!!.epochSeconds) }
        assertEquals(3, keys.map { it.fingerprint }.toSet().size)
        assertTrue(keys.all { it.value!!.isNotEmpty() })
    }

    @Test
    fun itemFlowsCollectEveryPage() = runBlocking {
        repeat(5) { keysOfDays(1) }
        val request = LookupEventsRequest { lookupAttributes = byName("ListPublicKeys"); maxResults = 2 }
        // With maxResults = 2, the five events arrive in pages of 2, 2 and 1. The page flow
        // therefore has 3 items, while events() flattens them into 5 distinct events.
        assertEquals(3, client.lookupEventsPaginated(request).count())
        val events = client.lookupEventsPaginated(request).events().toList()
        assertEquals(5, events.size)
        assertEquals(5, events.map { it.eventId }.toSet().size)
        val keys = client.listPublicKeysPaginated(ListPublicKeysRequest {
            startTime = Instant.fromEpochSeconds(1_704_110_400); endTime = Instant.fromEpochSeconds(1_704_110_400) + 24.days
        }).publicKeyList().toList()
        // An end time 24 days after the start covers 25 days, with one key per day.
        assertEquals(25, keys.size)
    }

    @Test
    fun endTimeBeforeStartTimeIsRefused() = runBlocking {
        val now = Instant.now()
        val ex = assertFailsWith<InvalidDateRangeException> {
            client.lookupEvents(LookupEventsRequest { startTime = now; endTime = now - 1.hours })
        }
        assertTrue(ex.message!!.contains("before StartTime"))
        assertFailsWith<InvalidDateRangeException> {
            client.listPublicKeys(ListPublicKeysRequest { startTime = now; endTime = now - 1.days })
        }
        val errors = client.listInsightsMetricData(ListInsightsMetricDataRequest {
            eventSource = "cloudtrail.amazonaws.com"; eventName = "LookupEvents"; insightType = InsightType.ApiErrorRateInsight
            errorCode = "InvalidDateRangeException"; period = 3600; dataType = InsightsMetricDataType.NonZeroData
        })
        // Only the refused LookupEvents call counts here; the refused ListPublicKeys call has a
        // different event name.
        assertEquals(1.0, errors.values!!.sum())
    }
}
