// Stand-in handlers for event history, Insights data and digest public keys, computed from the recorded calls.
package standin

import java.security.MessageDigest
import java.time.Instant
import java.util.Base64

fun historyHandlers(state: State): Map<String, Handler> = mapOf(
    "LookupEvents" to { req -> lookupEvents(state, req) },
    "ListInsightsData" to { req -> listInsightsData(state, req) },
    "ListInsightsMetricData" to { req -> listInsightsMetricData(req, state) },
    "ListPublicKeys" to { req -> listPublicKeys(req) },
)

private const val DAY = 86400L

/** Start and end of the range sent; an end before the start is refused. */
private fun timeRange(req: Json): Pair<Double?, Double?> {
    val start = req.double("StartTime")
    val end = req.double("EndTime")
    if (start != null && end != null && end < start) fail("InvalidDateRangeException", "EndTime $end is before StartTime $start")
    return start to end
}

private fun maxResults(req: Json, default: Int, max: Int): Int {
    val n = req.int("MaxResults") ?: return default
    if (n < 1 || n > max) fail("InvalidMaxResultsException", "MaxResults must be between 1 and $max, was $n")
    return n
}

/** Tokens are "<prefix>:<number>"; anything else is refused. */
private fun token(req: Json, prefix: String): Long? {
    val t = req.str("NextToken") ?: return null
    return t.removePrefix("$prefix:").takeIf { t.startsWith("$prefix:") }?.toLongOrNull()
        ?: fail("InvalidNextTokenException", "Invalid NextToken: $t")
}

private fun resourceType(e: RecordedEvent): String? = when {
    e.resourceName == null -> null
    e.request.str("Name") != null || e.request.str("TrailName") != null -> "AWS::CloudTrail::Trail"
    e.request.str("EventDataStore") != null -> "AWS::CloudTrail::EventDataStore"
    e.request.str("Channel") != null -> "AWS::CloudTrail::Channel"
    else -> "AWS::CloudTrail::Resource"
}

/** The wire Event of a recorded call; CloudTrailEvent is the full record as JSON. */
private fun eventJson(e: RecordedEvent, category: String): Json {
    val record = mapOf(
        "eventVersion" to "1.09", "eventID" to e.eventId, "eventTime" to Instant.ofEpochMilli((e.eventTime * 1000).toLong()).toString(),
        "eventSource" to e.eventSource, "eventName" to e.eventName, "awsRegion" to REGION, "eventCategory" to category,
        "userIdentity" to mapOf("type" to "IAMUser", "userName" to e.username, "accountId" to ACCOUNT),
        "requestParameters" to e.request, "errorCode" to e.errorCode, "readOnly" to e.readOnly, "recipientAccountId" to ACCOUNT,
    )
    return mapOf(
        "EventId" to e.eventId, "EventName" to e.eventName, "ReadOnly" to e.readOnly.toString(), "EventTime" to e.eventTime,
        "EventSource" to e.eventSource, "Username" to e.username,
        "Resources" to e.resourceName?.let { listOf(mapOf("ResourceType" to resourceType(e), "ResourceName" to it)) },
        "CloudTrailEvent" to String(writeJson(record)),
    )
}

/** Newest first; the token is the index in the record of the next event, so later calls don't shift pages. */
private fun eventPage(state: State, req: Json, prefix: String, category: String, keep: (RecordedEvent) -> Boolean): Json {
    val (start, end) = timeRange(req)
    val max = maxResults(req, 50, 50)
    val from = token(req, prefix) ?: Long.MAX_VALUE
    // Every recorded call can be returned, however old, whereas CloudTrail's event history covers
    // only the last 90 days.
    val matching = state.events.indices.reversed().filter { i ->
        val e = state.events[i]
        i <= from && (start == null || e.eventTime >= start) && (end == null || e.eventTime <= end) && keep(e)
    }
    val page = matching.take(max)
    return mapOf("Events" to page.map { eventJson(state.events[it], category) }, "NextToken" to matching.getOrNull(max)?.let { "$prefix:$it" })
}

private fun lookupEvents(state: State, req: Json): Json {
    val category = req.str("EventCategory")
    if (category != null && category != "insight") fail("InvalidEventCategoryException", "Unknown EventCategory: $category")
    val attrs = req.list("LookupAttributes").orEmpty().map { a ->
        val m = a as? Json ?: fail("InvalidParameterException", "LookupAttributes must hold objects")
        m.requireStr("AttributeKey") to (m.str("AttributeValue") ?: fail("InvalidParameterException", "AttributeValue is required"))
    }
    // AccessKeyId is accepted, but its getter gives null, so a filter on it never matches any
    // event, unlike CloudTrail, which matches events by the access key used.
    val getters: Map<String, (RecordedEvent) -> String?> = mapOf(
        "EventId" to { it.eventId }, "EventName" to { it.eventName }, "ReadOnly" to { it.readOnly.toString() },
        "Username" to { it.username }, "ResourceName" to { it.resourceName }, "ResourceType" to { resourceType(it) },
        "EventSource" to { it.eventSource }, "AccessKeyId" to { null },
    )
    // Every attribute sent must match here, whereas CloudTrail's LookupEvents takes at most one
    // lookup attribute.
    val filters = attrs.map { (k, v) -> (getters[k] ?: fail("InvalidParameterException", "Unknown AttributeKey: $k")) to v }
    return eventPage(state, req, "events", if (category == "insight") "Insight" else "Management") { e -> filters.all { (get, v) -> get(e) == v } }
}

private fun listInsightsData(state: State, req: Json): Json {
    val source = req.requireStr("InsightSource")
    val type = req.requireStr("DataType")
    if (type != "InsightsEvents") fail("InvalidParameterException", "Unknown DataType: $type")
    val getters: Map<String, (RecordedEvent) -> String> = mapOf("EventId" to { it.eventId }, "EventName" to { it.eventName }, "EventSource" to { it.eventSource })
    val filters = req.obj("Dimensions").orEmpty().map { (k, v) -> (getters[k] ?: fail("InvalidParameterException", "Unknown dimension: $k")) to v }
    return eventPage(state, req, "insights", "Insight") { e -> e.eventSource == source && filters.all { (get, v) -> get(e) == v } }
}

/** Counts the matching calls per Period seconds, the periods aligned to multiples of Period. */
private fun listInsightsMetricData(req: Json, state: State): Json {
    val source = req.requireStr("EventSource")
    val name = req.requireStr("EventName")
    val insightType = req.requireStr("InsightType")
    if (insightType != "ApiCallRateInsight" && insightType != "ApiErrorRateInsight") fail("InvalidParameterException", "Unknown InsightType: $insightType")
    val errorCode = req.str("ErrorCode")
    val fill = when (val t = req.str("DataType") ?: "FillWithZeros") {
        "FillWithZeros" -> true
        "NonZeroData" -> false
        else -> fail("InvalidParameterException", "Unknown DataType: $t")
    }
    // Any positive Period is accepted here, whereas CloudTrail allows only 60, 300 or 3600
    // seconds.
    val period = (req.long("Period") ?: 3600L).also { if (it < 1) fail("InvalidParameterException", "Period must be positive") }
    val trailArn = req.str("TrailName")?.let { trailName ->
        val trail = state.trail(trailName)
        val selectors = trail["InsightSelectors"] as? List<*>
        if (selectors.orEmpty().none { (it as? Map<*, *>)?.get("InsightType") == insightType }) fail("InsightNotEnabledException", "$insightType is not enabled on trail $trailName")
        trail["TrailARN"]
    }
    val (s, e) = timeRange(req)
    val end = e ?: now()
    val start = s ?: (end - 7 * DAY)
    val events = state.events.filter {
        it.eventSource == source && it.eventName == name && it.eventTime >= start && it.eventTime < end &&
            (insightType == "ApiCallRateInsight" || it.errorCode != null) && (errorCode == null || it.errorCode == errorCode)
    }
    val counts = events.groupingBy { Math.floorDiv(it.eventTime.toLong(), period) * period }.eachCount()
    val first = Math.floorDiv(start.toLong(), period) * period
    val points = generateSequence(first) { it + period }.takeWhile { it < end }
        .map { it to (counts[it] ?: 0) }.filter { fill || it.second > 0 }.toList()
    val max = maxResults(req, 21600, 21600)
    val from = (token(req, "metrics") ?: 0L).toInt()
    val page = points.drop(from).take(max)
    return mapOf(
        "TrailARN" to trailArn, "EventSource" to source, "EventName" to name, "InsightType" to insightType, "ErrorCode" to errorCode,
        "Timestamps" to page.map { it.first.toDouble() }, "Values" to page.map { it.second.toDouble() },
        "NextToken" to if (from + max < points.size) "metrics:${from + max}" else null,
    )
}

private const val KEYS_PER_PAGE = 10

/** One key per UTC day that the range touches; its value is derived from its validity period. */
private fun listPublicKeys(req: Json): Json {
    val (s, e) = timeRange(req)
    val end = (e ?: s ?: now()).toLong()
    val start = (s ?: end.toDouble()).toLong()
    val days = (Math.floorDiv(start, DAY)..Math.floorDiv(end, DAY)).map { it * DAY }
    val from = (token(req, "keys") ?: 0L).toInt()
    val keys = days.drop(from).take(KEYS_PER_PAGE).map { day ->
        val period = java.nio.ByteBuffer.allocate(16).putLong(day).putLong(day + DAY).array()
        // The Value is a SHA-256 digest followed by the 16 bytes of the validity period, not a
        // usable public key as CloudTrail returns, so digest signatures cannot be checked against
        // it.
        val value = MessageDigest.getInstance("SHA-256").digest(period) + period
        mapOf(
            "Value" to Base64.getEncoder().encodeToString(value), "ValidityStartTime" to day.toDouble(), "ValidityEndTime" to (day + DAY).toDouble(),
            "Fingerprint" to MessageDigest.getInstance("MD5").digest(value).joinToString("") { "%02x".format(it) },
        )
    }
    return mapOf("PublicKeyList" to keys, "NextToken" to if (from + KEYS_PER_PAGE < days.size) "keys:${from + KEYS_PER_PAGE}" else null)
}
