// Stand-in handlers for queries, sample-query search and imports.
// No SQL engine: a query yields one row per call the stand-in recorded since its event data store was created,
// with the SELECT columns among eventId/eventName/eventSource/eventTime/username/readOnly and an
// optional `WHERE eventName = '...'`. Imports can't read S3, so each source becomes one failure.
package standin

import java.util.UUID

private typealias Table = LinkedHashMap<String, MutableMap<String, Any?>>

@Suppress("UNCHECKED_CAST")
private fun State.table(key: String): Table = misc.getOrPut(key) { Table() } as Table

private val STATEMENT = Regex("""\s*SELECT\s+(.+?)\s+FROM\s+[`"']?([^\s`"';]+)[`"']?(?:\s+WHERE\s+eventName\s*=\s*'([^']*)')?\s*;?\s*""", setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL))
private val COLUMNS = listOf("eventId", "eventName", "eventSource", "eventTime", "username", "readOnly")

private fun columnValue(e: RecordedEvent, column: String): String = when (column) {
    "eventId" -> e.eventId
    "eventName" -> e.eventName
    "eventSource" -> e.eventSource
    "eventTime" -> java.time.Instant.ofEpochMilli((e.eventTime * 1000).toLong()).toString()
    "username" -> e.username
    else -> e.readOnly.toString()
}

/** Items [from NextToken, + max) and the token of the next page, if any. */
private fun <T> page(items: List<T>, req: Json, maxKey: String, maxCode: String): Pair<List<T>, String?> {
    val max = req.int(maxKey) ?: 1000
    if (max !in 1..1000) fail(maxCode, "$maxKey must be between 1 and 1000")
    val start = req.str("NextToken")?.let { t -> t.toIntOrNull()?.takeIf { it in 0..items.size } ?: fail("InvalidNextTokenException", "Invalid NextToken: $t") } ?: 0
    val end = minOf(items.size, start + max)
    return items.subList(start, end) to (if (end < items.size) end.toString() else null)
}

/** The ARN (the state's key) of the event data store named by ARN or id. */
private fun State.storeArn(ref: String?): String = eventDataStore(ref).let { s -> eventDataStores.entries.first { it.value === s }.key }

private fun State.query(req: Json): MutableMap<String, Any?> {
    val id = req.requireStr("QueryId")
    val q = table("queries.byId")[id] ?: fail("QueryIdNotFoundException", "Unknown query: $id")
    req.str("EventDataStore")?.let { if (storeArn(it) != q["EventDataStoreArn"]) fail("QueryIdNotFoundException", "Query $id does not run on $it") }
    // A query finishes when it is first polled; its rows were fixed when it started.
    if (q["QueryStatus"] == "RUNNING") q["QueryStatus"] = "FINISHED"
    return q
}

private fun State.startQuery(req: Json): Json {
    var sql = req.requireStr("QueryStatement")
    req.list("QueryParameters")?.forEach { p -> sql = sql.replaceFirst("?", "'$p'") }
    val m = STATEMENT.matchEntire(sql)
        ?: fail("InvalidQueryStatementException", "The stand-in runs only SELECT <columns> FROM <event data store> [WHERE eventName = '...']")
    val (selected, from) = m.destructured
    val nameFilter = m.groups[3]?.value
    val store = eventDataStore(from)
    val storeArn = storeArn(from)
    if (store["Status"] != "ENABLED") fail("InactiveEventDataStoreException", "Event data store $storeArn is ${store["Status"]}")
    val columns = if (selected.trim() == "*") COLUMNS else selected.split(',').map { c ->
        c.trim().also { if (it !in COLUMNS) fail("InvalidQueryStatementException", "Unknown column $it; known: $COLUMNS") }
    }
    val started = System.nanoTime()
    val created = (store["CreatedTimestamp"] as? Number)?.toDouble() ?: 0.0
    val scanned = events.filter { it.eventTime >= created }
    val matched = scanned.filter { nameFilter == null || it.eventName == nameFilter }
    val rows = matched.map { e -> columns.map { mapOf(it to columnValue(e, it)) } }
    val bytes = scanned.sumOf { e -> COLUMNS.sumOf { columnValue(e, it).toByteArray().size.toLong() } }
    val id = UUID.randomUUID().toString()
    table("queries.byId")[id] = mutableMapOf(
        "QueryId" to id, "QueryString" to sql, "QueryStatus" to "RUNNING", "EventDataStoreArn" to storeArn,
        "QueryAlias" to req.str("QueryAlias"), "DeliveryS3Uri" to req.str("DeliveryS3Uri"),
        // The stand-in cannot write to S3, so a requested delivery always fails.
        "DeliveryStatus" to req.str("DeliveryS3Uri")?.let { "FAILED" }, "Rows" to rows,
        "EventsScanned" to scanned.size.toLong(), "EventsMatched" to matched.size.toLong(), "BytesScanned" to bytes,
        "ExecutionTimeInMillis" to ((System.nanoTime() - started) / 1_000_000).toInt(), "CreationTime" to now(),
    )
    return mapOf("QueryId" to id)
}

private fun State.describeQuery(req: Json): Json {
    val q = query(req)
    return q.filterKeys { it in setOf("QueryId", "QueryString", "QueryStatus", "DeliveryS3Uri", "DeliveryStatus") } +
        ("QueryStatistics" to q.filterKeys { it in setOf("EventsMatched", "EventsScanned", "BytesScanned", "ExecutionTimeInMillis", "CreationTime") }) +
        // The account that owns the store is the one its ARN names.
        ("EventDataStoreOwnerAccountId" to (q["EventDataStoreArn"] as String).split(':')[4])
}

@Suppress("UNCHECKED_CAST")
private fun State.getQueryResults(req: Json): Json {
    val q = query(req)
    val rows = q["Rows"] as List<Any?>
    val (pageRows, next) = page(rows, req, "MaxQueryResults", "InvalidMaxResultsException")
    return mapOf(
        "QueryStatus" to q["QueryStatus"], "QueryResultRows" to pageRows, "NextToken" to next,
        "QueryStatistics" to mapOf("ResultsCount" to pageRows.size, "TotalResultsCount" to rows.size, "BytesScanned" to q["BytesScanned"]),
    )
}

private fun State.cancelQuery(req: Json): Json {
    val id = req.requireStr("QueryId")
    val q = table("queries.byId")[id] ?: fail("QueryIdNotFoundException", "Unknown query: $id")
    req.str("EventDataStore")?.let { if (storeArn(it) != q["EventDataStoreArn"]) fail("QueryIdNotFoundException", "Query $id does not run on $it") }
    if (q["QueryStatus"] != "RUNNING") fail("InactiveQueryException", "Query $id is already ${q["QueryStatus"]}")
    q["QueryStatus"] = "CANCELLED"
    q["Rows"] = emptyList<Any?>()
    return mapOf("QueryId" to id, "QueryStatus" to "CANCELLED")
}

private fun State.searchSampleQueries(req: Json): Json {
    // Only statements that StartQuery has run here are searched, not the set of sample queries
    // CloudTrail searches.
    val words = req.requireStr("SearchPhrase").lowercase().split(Regex("[^a-z0-9_]+")).filter { it.isNotBlank() }.distinct()
    if (words.isEmpty()) fail("InvalidParameterException", "SearchPhrase has no words")
    // One result per distinct statement seen, the latest query carrying it naming it.
    val results = table("queries.byId").values.reversed().distinctBy { it["QueryString"] }.mapNotNull { q ->
        val sqlWords = (q["QueryString"] as String).lowercase().split(Regex("[^a-z0-9_]+")).toSet()
        val relevance = words.count { it in sqlWords }.toFloat() / words.size
        if (relevance == 0f) null else mapOf(
            "Name" to (q["QueryAlias"] ?: "Query ${q["QueryId"]}"), "SQL" to q["QueryString"], "Relevance" to relevance.toDouble(),
            "Description" to "Query on ${q["EventDataStoreArn"]}: ${q["EventsMatched"]} of ${q["EventsScanned"]} events matched",
        )
    }.sortedByDescending { it["Relevance"] as Double }
    val (items, next) = page(results, req, "MaxResults", "InvalidParameterException")
    return mapOf("SearchResults" to items, "NextToken" to next)
}

private val IMPORT_FIELDS = listOf("ImportId", "ImportSource", "Destinations", "ImportStatus", "CreatedTimestamp", "UpdatedTimestamp", "StartEventTime", "EndEventTime")

private fun State.import(req: Json): MutableMap<String, Any?> {
    val id = req.requireStr("ImportId")
    return table("imports.byId")[id] ?: fail("ImportNotFoundException", "Unknown import: $id")
}

private fun State.startImport(req: Json): Json {
    val old = req.str("ImportId")?.let { import(req) }
    val sent = old ?: req
    val destinations = (sent.list("Destinations") ?: emptyList()).map { d ->
        val store = eventDataStore(d as? String)
        if (store["Status"] != "ENABLED") fail("InactiveEventDataStoreException", "Event data store $d is ${store["Status"]}")
        storeArn(d as String)
    }
    if (destinations.isEmpty()) fail("InvalidParameterException", "Destinations is required")
    val uri = sent.obj("ImportSource")?.obj("S3")?.str("S3LocationUri") ?: fail("InvalidParameterException", "ImportSource.S3.S3LocationUri is required")
    val start = sent.double("StartEventTime")
    val end = sent.double("EndEventTime")
    if (start != null && end != null && start > end) fail("InvalidParameterException", "StartEventTime is after EndEventTime")
    val t = now()
    // The stand-in cannot read S3, so each source location yields one failure.
    val sources = listOf(uri)
    val failures = sources.map { mapOf("Location" to it, "Status" to "FAILED", "ErrorType" to "SourceNotReadable", "ErrorMessage" to "The stand-in cannot read $it", "LastUpdatedTime" to t) }
    val id = old?.get("ImportId") as? String ?: UUID.randomUUID().toString()
    // The import gets its final status at once here, whereas CloudTrail starts an import as in
    // progress and finishes it later.
    val record = mutableMapOf<String, Any?>(
        "ImportId" to id, "ImportSource" to sent["ImportSource"], "Destinations" to destinations,
        "ImportStatus" to if (failures.size == sources.size) "FAILED" else "COMPLETED",
        "CreatedTimestamp" to (old?.get("CreatedTimestamp") ?: t), "UpdatedTimestamp" to t, "StartEventTime" to start, "EndEventTime" to end,
        "ImportStatistics" to mapOf("PrefixesFound" to sources.size.toLong(), "PrefixesCompleted" to (sources.size - failures.size).toLong(), "FilesCompleted" to 0L, "EventsCompleted" to 0L, "FailedEntries" to failures.size.toLong()),
        "Failures" to failures,
    )
    table("imports.byId")[id] = record
    return record.filterKeys { it in IMPORT_FIELDS }
}

private fun State.listImports(req: Json): Json {
    val dest = req.str("Destination")
    val status = req.str("ImportStatus")
    val all = table("imports.byId").values.filter { i ->
        (dest == null || (i["Destinations"] as List<*>).any { it == dest || (it as String).endsWith("/$dest") }) && (status == null || i["ImportStatus"] == status)
    }.map { i -> i.filterKeys { it in setOf("ImportId", "ImportStatus", "Destinations", "CreatedTimestamp", "UpdatedTimestamp") } }
    val (items, next) = page(all, req, "MaxResults", "InvalidParameterException")
    return mapOf("Imports" to items, "NextToken" to next)
}

private fun State.listImportFailures(req: Json): Json {
    val (items, next) = page(import(req)["Failures"] as List<*>, req, "MaxResults", "InvalidParameterException")
    return mapOf("Failures" to items, "NextToken" to next)
}

fun queryHandlers(state: State): Map<String, Handler> = mapOf(
    "StartQuery" to state::startQuery,
    "DescribeQuery" to state::describeQuery,
    "GetQueryResults" to state::getQueryResults,
    "CancelQuery" to state::cancelQuery,
    "SearchSampleQueries" to state::searchSampleQueries,
    "StartImport" to state::startImport,
    "GetImport" to { req -> state.import(req).filterKeys { it in IMPORT_FIELDS || it == "ImportStatistics" } },
    "ListImports" to state::listImports,
    "ListImportFailures" to state::listImportFailures,
)
