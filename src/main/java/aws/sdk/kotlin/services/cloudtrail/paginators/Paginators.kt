/*
 * Turns five CloudTrail list and lookup operations into flows of response pages, and each page
 * flow into a flow of the items inside. Each Paginated extension gives pages a first request, a
 * way to read nextToken from a response, a way to make the next request carrying that token, and
 * the client call. The item extensions wrap the downstream collector in a per-operation collector
 * class and collect the page flow into it. As a result, pages are fetched only while the item flow
 * is being collected.
 */
package aws.sdk.kotlin.services.cloudtrail.paginators

import aws.sdk.kotlin.services.cloudtrail.CloudTrailClient
import aws.sdk.kotlin.services.cloudtrail.model.Event
import aws.sdk.kotlin.services.cloudtrail.model.ImportFailureListItem
import aws.sdk.kotlin.services.cloudtrail.model.ImportsListItem
import aws.sdk.kotlin.services.cloudtrail.model.ListImportFailuresRequest
import aws.sdk.kotlin.services.cloudtrail.model.ListImportFailuresResponse
import aws.sdk.kotlin.services.cloudtrail.model.ListImportsRequest
import aws.sdk.kotlin.services.cloudtrail.model.ListImportsResponse
import aws.sdk.kotlin.services.cloudtrail.model.ListInsightsDataRequest
import aws.sdk.kotlin.services.cloudtrail.model.ListInsightsDataResponse
import aws.sdk.kotlin.services.cloudtrail.model.ListPublicKeysRequest
import aws.sdk.kotlin.services.cloudtrail.model.ListPublicKeysResponse
import aws.sdk.kotlin.services.cloudtrail.model.LookupEventsRequest
import aws.sdk.kotlin.services.cloudtrail.model.LookupEventsResponse
import aws.sdk.kotlin.services.cloudtrail.model.PublicKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Emits pages, sending each page's token with the next call; stops at a null, empty or already-sent token. */
private fun <Req, Resp> pages(first: Req, token: (Resp) -> String?, withToken: (Req, String) -> Req, call: suspend (Req) -> Resp): Flow<Resp> = flow {
    var request = first
    val sent = HashSet<String>()
    while (true) {
        // An exception from call ends the flow and propagates to the collector; no retry happens
        // here.
        val page = call(request)
        emit(page)
        val next = token(page)
        if (next.isNullOrEmpty() || !sent.add(next)) break
        request = withToken(request, next)
    }
}

public fun CloudTrailClient.lookupEventsPaginated(initialRequest: LookupEventsRequest = LookupEventsRequest { }): Flow<LookupEventsResponse> =
    pages(initialRequest, { it.nextToken }, { r, t -> r.copy { nextToken = t } }, { lookupEvents(it) })

public fun CloudTrailClient.listInsightsDataPaginated(initialRequest: ListInsightsDataRequest = ListInsightsDataRequest { }): Flow<ListInsightsDataResponse> =
    pages(initialRequest, { it.nextToken }, { r, t -> r.copy { nextToken = t } }, { listInsightsData(it) })

public fun CloudTrailClient.listPublicKeysPaginated(initialRequest: ListPublicKeysRequest = ListPublicKeysRequest { }): Flow<ListPublicKeysResponse> =
    pages(initialRequest, { it.nextToken }, { r, t -> r.copy { nextToken = t } }, { listPublicKeys(it) })

public fun CloudTrailClient.listImportsPaginated(initialRequest: ListImportsRequest = ListImportsRequest { }): Flow<ListImportsResponse> =
    pages(initialRequest, { it.nextToken }, { r, t -> r.copy { nextToken = t } }, { listImports(it) })

public fun CloudTrailClient.listImportFailuresPaginated(initialRequest: ListImportFailuresRequest = ListImportFailuresRequest { }): Flow<ListImportFailuresResponse> =
    pages(initialRequest, { it.nextToken }, { r, t -> r.copy { nextToken = t } }, { listImportFailures(it) })

@JvmName("lookupEventsResponseEvents")
public fun Flow<LookupEventsResponse>.events(): Flow<Event> = flow { collect(LookupEventsCollector(this)) }

@JvmName("listInsightsDataResponseEvents")
public fun Flow<ListInsightsDataResponse>.events(): Flow<Event> = flow { collect(EventsCollector(this)) }

public fun Flow<ListPublicKeysResponse>.publicKeyList(): Flow<PublicKey> = flow { collect(PublicKeyListCollector(this)) }

public fun Flow<ListImportsResponse>.imports(): Flow<ImportsListItem> = flow { collect(ImportsCollector(this)) }

public fun Flow<ListImportFailuresResponse>.failures(): Flow<ImportFailureListItem> = flow { collect(FailuresCollector(this)) }
