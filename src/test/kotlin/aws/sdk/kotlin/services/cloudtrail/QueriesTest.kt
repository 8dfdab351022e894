/*
 * Tests queries on event data stores, sample-query search and imports through CloudTrailClient
 * against a StandInService created per test instance. The store helper creates an event data store
 * and returns its ARN, and the start helper launches a query and returns its id. Calls made by the
 * test are recorded as events, so query results count them. A query can be cancelled right after
 * it starts, but once described it is FINISHED.
 */
package aws.sdk.kotlin.services.cloudtrail

import aws.sdk.kotlin.services.cloudtrail.model.*
import aws.sdk.kotlin.services.cloudtrail.paginators.failures
import aws.sdk.kotlin.services.cloudtrail.paginators.imports
import aws.sdk.kotlin.services.cloudtrail.paginators.listImportFailuresPaginated
import aws.sdk.kotlin.services.cloudtrail.paginators.listImportsPaginated
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import standin.StandInService
import kotlin.test.*

class QueriesTest {
    private val service = StandInService(0)
    private val client = CloudTrailClient { endpointUrl = service.url }

    @AfterTest
    fun stop() {
        client.close()
        service.stop()
    }

    private suspend fun store(): String = client.createEventDataStore(CreateEventDataStoreRequest { name = "store" }).eventDataStoreArn!!

    private suspend fun start(sql: String, alias: String? = null): String =
        client.startQuery(StartQueryRequest { queryStatement = sql; queryAlias = alias }).queryId!!

    @Test
    fun queryIsStartedDescribedPagedAndCancelled(): Unit = runBlocking {
        val store = store()
        client.createTrail(CreateTrailRequest { name = "audit"; s3BucketName = "logs" })
        // The FROM clause takes either the bare id after the ARN's last slash or, as in later
        // queries, the full ARN.
        val all = start("SELECT eventName, eventSource FROM ${store.substringAfterLast('/')}")
        val described = client.describeQuery(DescribeQueryRequest { eventDataStore = store; queryId = all })
        assertEquals(QueryStatus.Finished, described.queryStatus)
        // Two events match: the CreateEventDataStore and CreateTrail calls made above.
        assertEquals(2L, described.queryStatistics!!.eventsMatched)
        assertEquals("123456789012", described.eventDataStoreOwnerAccountId)
        val rows = mutableListOf<List<Map<String, String>>>()
        var token: String? = null
        // Pages through the results until nextToken is null, one row per page. Each row is a list
        // of single-entry column maps, which is why it[0]["eventName"] is used.
        do {
            val page = client.getQueryResults(GetQueryResultsRequest { queryId = all; maxQueryResults = 1; nextToken = token })
            assertEquals(1, page.queryStatistics!!.resultsCount)
            rows += page.queryResultRows!!
            token = page.nextToken
        } while (token != null)
        assertEquals(listOf("CreateEventDataStore", "CreateTrail"), rows.map { it[0]["eventName"] })
        assertEquals("cloudtrail.amazonaws.com", rows[1][1]["eventSource"])

        val filtered = start("SELECT eventId FROM $store WHERE eventName = 'CreateTrail'")
        assertEquals(1, client.getQueryResults(GetQueryResultsRequest { queryId = filtered }).queryStatistics!!.totalResultsCount)

        val running = start("SELECT * FROM $store")
        assertEquals(QueryStatus.Cancelled, client.cancelQuery(CancelQueryRequest { eventDataStore = store; queryId = running }).queryStatus)
        val cancelled = client.getQueryResults(GetQueryResultsRequest { queryId = running })
        assertEquals(QueryStatus.Cancelled, cancelled.queryStatus)
        // A cancelled query still answers GetQueryResults, returning its status and an empty row
        // list instead of an error.
        assertEquals(emptyList(), cancelled.queryResultRows)
    }

    @Test
    fun unknownQueryIdIsQueryIdNotFound(): Unit = runBlocking {
        val e = assertFailsWith<QueryIdNotFoundException> { client.getQueryResults(GetQueryResultsRequest { queryId = "no-such-query" }) }
        assertEquals("Unknown query: no-such-query", e.message)
    }

    @Test
    fun cancellingAFinishedQueryIsInactiveQuery(): Unit = runBlocking {
        val id = start("SELECT eventName FROM ${store()}")
        // The query is described before the cancel, so it is already FINISHED, unlike the query
        // cancelled in the first test.
        client.describeQuery(DescribeQueryRequest { queryId = id })
        val e = assertFailsWith<InactiveQueryException> { client.cancelQuery(CancelQueryRequest { queryId = id }) }
        assertEquals("Query $id is already FINISHED", e.message)
    }

    @Test
    fun sampleQueriesAreFoundByRelevance(): Unit = runBlocking {
        val store = store()
        val named = "SELECT eventName FROM $store WHERE eventName = 'CreateTrail'"
        start(named, alias = "trail creations")
        val other = start("SELECT eventName, eventTime FROM $store")
        start("SELECT eventId FROM $store")
        val found = client.searchSampleQueries(SearchSampleQueriesRequest { searchPhrase = "eventName CreateTrail" }).searchResults!!
        // The expected scores fit the share of the phrase's two words found in each statement. The
        // aliased query has both (1.0), the second has only eventName (0.5), and the third has
        // neither and is omitted. A query with no alias is named "Query <id>".
        assertEquals(listOf("trail creations", "Query $other"), found.map { it.name })
        assertEquals(listOf(1.0f, 0.5f), found.map { it.relevance })
        assertEquals(named, found[0].sql)
    }

    @Test
    fun importsAreStartedListedAndTheirFailuresRead(): Unit = runBlocking {
        val store = store()
        val source = "s3://archive/AWSLogs/"
        val started = client.startImport(StartImportRequest {
            destinations = listOf(store)
            importSource { s3 = S3ImportSource { s3LocationUri = source; s3BucketRegion = "us-east-1"; s3BucketAccessRoleArn = "arn:aws:iam::123456789012:role/import" } }
        })
        // This import fails at once, and the checks below show one failed entry and a single
        // failure at the source location.
        assertEquals(ImportStatus.Failed, started.importStatus)
        assertEquals(source, started.importSource!!.s3!!.s3LocationUri)
        val got = client.getImport(GetImportRequest { importId = started.importId })
        assertEquals(listOf(store), got.destinations)
        assertEquals(1L, got.importStatistics!!.failedEntries)
        // Starting again by importId alone, with no destinations or source, is accepted.
        client.startImport(StartImportRequest { importId = started.importId })

        val second = client.startImport(StartImportRequest { destinations = listOf(store); importSource { s3 = S3ImportSource { s3LocationUri = "s3://other/" } } })
        // With maxResults = 1 there is one page per import, yet the flow returns both imports in
        // start order.
        val listed = client.listImportsPaginated(ListImportsRequest { destination = store; maxResults = 1 }).imports().toList()
        assertEquals(listOf(started.importId, second.importId), listed.map { it.importId })
        // No import is Completed, so the status filter yields an empty list rather than null.
        assertEquals(emptyList(), client.listImports(ListImportsRequest { importStatus = ImportStatus.Completed }).imports)

        val failure = client.listImportFailuresPaginated(ListImportFailuresRequest { importId = started.importId }).failures().toList().single()
        assertEquals(source, failure.location)
        assertEquals(ImportFailureStatus.Failed, failure.status)
        assertFailsWith<ImportNotFoundException> { client.getImport(GetImportRequest { importId = "no-such-import" }) }
    }
}
