/*
 * Implements the CloudTrail client interface by sending every operation through one private
 * helper, call. Each public method pairs an operation name with a new serializer and deserializer
 * for its request and response types. call serializes the input, adds a target header built from
 * the operation name and ServiceApiVersion, and sends the request over the client's single
 * HttpTransport. It then reads the whole response body and hands it to the deserializer. The
 * transport is the only state the operations share, and close releases it, so close belongs after
 * the last call.
 */
package aws.sdk.kotlin.services.cloudtrail

import aws.sdk.kotlin.services.cloudtrail.model.*
import aws.sdk.kotlin.services.cloudtrail.serde.*
import aws.smithy.kotlin.runtime.http.HttpTransport
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Read only by call in this file, where its hyphens are stripped to form the X-Amz-Target prefix.
 * Changing it changes the target string of every operation at once.
 */
const val ServiceApiVersion = "2013-11-01"

/**
 * Every override is a one-line delegation to call, so adding an operation means adding one line
 * with the matching name, serializer and deserializer. The name string is written by hand and is
 * not checked against the request type.
 */
internal class DefaultCloudTrailClient(override val config: CloudTrailClient.Config) : CloudTrailClient {
    /**
     * Built once from config.endpointUrl when the client is constructed and reused by every
     * operation. All requests from one client therefore go to the same endpoint, and changing the
     * endpoint means building a new client.
     */
    private val transport = HttpTransport(config.endpointUrl)

    /** Serializes [input], names the operation in `X-Amz-Target`, sends it and deserializes the answer. */
    private suspend fun <I, O> call(operation: String, input: I, serializer: HttpSerializer.NonStreaming<I>, deserializer: HttpDeserializer.NonStreaming<O>): O {
        // A new context is made for each call and passed to both serialize and deserialize.
        // Whatever the two steps record in it stays within this one operation and never carries
        // over to the next.
        val context = ExecutionContext()
        val request = serializer.serialize(context, input)
        // Set after serialization so the header is on the exact request that is sent. Every hyphen
        // is removed from the version, so the value reads CloudTrail_, then the version digits, a
        // dot and the operation name, as in CloudTrail_<digits>.CreateTrail. A misspelt operation
        // name still produces a well-formed header.
        request.headers["X-Amz-Target"] = "CloudTrail_${ServiceApiVersion.replace("-", "")}.$operation"
        // The send runs on Dispatchers.IO, so a blocking transport does not tie up the caller's
        // dispatcher. The coroutine suspends until send returns, and any exception from send
        // propagates out of call unchanged.
        val call = withContext(Dispatchers.IO) { transport.send(request) }
        // The body is read in full into memory before deserializing, so a large response is held
        // whole at once. The deserializer receives both the call and the bytes. Any exception it
        // throws reaches the caller of the public method.
        return deserializer.deserialize(context, call, call.response.body.readAll())
    }

    /**
     * Like every operation below, this builds a new serializer and deserializer on each invocation
     * and shares no per-operation objects between calls. Concurrent calls differ only in the
     * transport they share.
     */
    override suspend fun createTrail(input: CreateTrailRequest): CreateTrailResponse = call("CreateTrail", input, CreateTrailOperationSerializer(), CreateTrailOperationDeserializer())

    override suspend fun describeTrails(input: DescribeTrailsRequest): DescribeTrailsResponse = call("DescribeTrails", input, DescribeTrailsOperationSerializer(), DescribeTrailsOperationDeserializer())

    override suspend fun updateTrail(input: UpdateTrailRequest): UpdateTrailResponse = call("UpdateTrail", input, UpdateTrailOperationSerializer(), UpdateTrailOperationDeserializer())

    override suspend fun getTrailStatus(input: GetTrailStatusRequest): GetTrailStatusResponse = call("GetTrailStatus", input, GetTrailStatusOperationSerializer(), GetTrailStatusOperationDeserializer())

    override suspend fun stopLogging(input: StopLoggingRequest): StopLoggingResponse = call("StopLogging", input, StopLoggingOperationSerializer(), StopLoggingOperationDeserializer())

    override suspend fun deleteTrail(input: DeleteTrailRequest): DeleteTrailResponse = call("DeleteTrail", input, DeleteTrailOperationSerializer(), DeleteTrailOperationDeserializer())

    override suspend fun putEventSelectors(input: PutEventSelectorsRequest): PutEventSelectorsResponse = call("PutEventSelectors", input, PutEventSelectorsOperationSerializer(), PutEventSelectorsOperationDeserializer())

    override suspend fun putInsightSelectors(input: PutInsightSelectorsRequest): PutInsightSelectorsResponse = call("PutInsightSelectors", input, PutInsightSelectorsOperationSerializer(), PutInsightSelectorsOperationDeserializer())

    override suspend fun getInsightSelectors(input: GetInsightSelectorsRequest): GetInsightSelectorsResponse = call("GetInsightSelectors", input, GetInsightSelectorsOperationSerializer(), GetInsightSelectorsOperationDeserializer())

    override suspend fun putEventConfiguration(input: PutEventConfigurationRequest): PutEventConfigurationResponse = call("PutEventConfiguration", input, PutEventConfigurationOperationSerializer(), PutEventConfigurationOperationDeserializer())

    override suspend fun getEventConfiguration(input: GetEventConfigurationRequest): GetEventConfigurationResponse = call("GetEventConfiguration", input, GetEventConfigurationOperationSerializer(), GetEventConfigurationOperationDeserializer())

    override suspend fun createEventDataStore(input: CreateEventDataStoreRequest): CreateEventDataStoreResponse = call("CreateEventDataStore", input, CreateEventDataStoreOperationSerializer(), CreateEventDataStoreOperationDeserializer())

    override suspend fun getEventDataStore(input: GetEventDataStoreRequest): GetEventDataStoreResponse = call("GetEventDataStore", input, GetEventDataStoreOperationSerializer(), GetEventDataStoreOperationDeserializer())

    override suspend fun updateEventDataStore(input: UpdateEventDataStoreRequest): UpdateEventDataStoreResponse = call("UpdateEventDataStore", input, UpdateEventDataStoreOperationSerializer(), UpdateEventDataStoreOperationDeserializer())

    override suspend fun startEventDataStoreIngestion(input: StartEventDataStoreIngestionRequest): StartEventDataStoreIngestionResponse = call("StartEventDataStoreIngestion", input, StartEventDataStoreIngestionOperationSerializer(), StartEventDataStoreIngestionOperationDeserializer())

    override suspend fun deleteEventDataStore(input: DeleteEventDataStoreRequest): DeleteEventDataStoreResponse = call("DeleteEventDataStore", input, DeleteEventDataStoreOperationSerializer(), DeleteEventDataStoreOperationDeserializer())

    override suspend fun restoreEventDataStore(input: RestoreEventDataStoreRequest): RestoreEventDataStoreResponse = call("RestoreEventDataStore", input, RestoreEventDataStoreOperationSerializer(), RestoreEventDataStoreOperationDeserializer())

    /**
     * The query operations are independent calls. The client keeps no query state between
     * startQuery, describeQuery, getQueryResults and cancelQuery, so the caller must carry any
     * identifiers from one response into the next request.
     */
    override suspend fun startQuery(input: StartQueryRequest): StartQueryResponse = call("StartQuery", input, StartQueryOperationSerializer(), StartQueryOperationDeserializer())

    override suspend fun describeQuery(input: DescribeQueryRequest): DescribeQueryResponse = call("DescribeQuery", input, DescribeQueryOperationSerializer(), DescribeQueryOperationDeserializer())

    override suspend fun getQueryResults(input: GetQueryResultsRequest): GetQueryResultsResponse = call("GetQueryResults", input, GetQueryResultsOperationSerializer(), GetQueryResultsOperationDeserializer())

    override suspend fun cancelQuery(input: CancelQueryRequest): CancelQueryResponse = call("CancelQuery", input, CancelQueryOperationSerializer(), CancelQueryOperationDeserializer())

    override suspend fun searchSampleQueries(input: SearchSampleQueriesRequest): SearchSampleQueriesResponse = call("SearchSampleQueries", input, SearchSampleQueriesOperationSerializer(), SearchSampleQueriesOperationDeserializer())

    override suspend fun startImport(input: StartImportRequest): StartImportResponse = call("StartImport", input, StartImportOperationSerializer(), StartImportOperationDeserializer())

    override suspend fun getImport(input: GetImportRequest): GetImportResponse = call("GetImport", input, GetImportOperationSerializer(), GetImportOperationDeserializer())

    override suspend fun listImports(input: ListImportsRequest): ListImportsResponse = call("ListImports", input, ListImportsOperationSerializer(), ListImportsOperationDeserializer())

    override suspend fun listImportFailures(input: ListImportFailuresRequest): ListImportFailuresResponse = call("ListImportFailures", input, ListImportFailuresOperationSerializer(), ListImportFailuresOperationDeserializer())

    override suspend fun createChannel(input: CreateChannelRequest): CreateChannelResponse = call("CreateChannel", input, CreateChannelOperationSerializer(), CreateChannelOperationDeserializer())

    override suspend fun getChannel(input: GetChannelRequest): GetChannelResponse = call("GetChannel", input, GetChannelOperationSerializer(), GetChannelOperationDeserializer())

    override suspend fun deleteChannel(input: DeleteChannelRequest): DeleteChannelResponse = call("DeleteChannel", input, DeleteChannelOperationSerializer(), DeleteChannelOperationDeserializer())

    override suspend fun getDashboard(input: GetDashboardRequest): GetDashboardResponse = call("GetDashboard", input, GetDashboardOperationSerializer(), GetDashboardOperationDeserializer())

    override suspend fun startDashboardRefresh(input: StartDashboardRefreshRequest): StartDashboardRefreshResponse = call("StartDashboardRefresh", input, StartDashboardRefreshOperationSerializer(), StartDashboardRefreshOperationDeserializer())

    override suspend fun addTags(input: AddTagsRequest): AddTagsResponse = call("AddTags", input, AddTagsOperationSerializer(), AddTagsOperationDeserializer())

    override suspend fun removeTags(input: RemoveTagsRequest): RemoveTagsResponse = call("RemoveTags", input, RemoveTagsOperationSerializer(), RemoveTagsOperationDeserializer())

    override suspend fun deleteResourcePolicy(input: DeleteResourcePolicyRequest): DeleteResourcePolicyResponse = call("DeleteResourcePolicy", input, DeleteResourcePolicyOperationSerializer(), DeleteResourcePolicyOperationDeserializer())

    override suspend fun registerOrganizationDelegatedAdmin(input: RegisterOrganizationDelegatedAdminRequest): RegisterOrganizationDelegatedAdminResponse = call("RegisterOrganizationDelegatedAdmin", input, RegisterOrganizationDelegatedAdminOperationSerializer(), RegisterOrganizationDelegatedAdminOperationDeserializer())

    override suspend fun deregisterOrganizationDelegatedAdmin(input: DeregisterOrganizationDelegatedAdminRequest): DeregisterOrganizationDelegatedAdminResponse = call("DeregisterOrganizationDelegatedAdmin", input, DeregisterOrganizationDelegatedAdminOperationSerializer(), DeregisterOrganizationDelegatedAdminOperationDeserializer())

    /**
     * Goes through the same call path as the trail and data store operations. No paging is done
     * here, so any further pages must be fetched by the caller with new requests.
     */
    override suspend fun lookupEvents(input: LookupEventsRequest): LookupEventsResponse = call("LookupEvents", input, LookupEventsOperationSerializer(), LookupEventsOperationDeserializer())

    override suspend fun listInsightsData(input: ListInsightsDataRequest): ListInsightsDataResponse = call("ListInsightsData", input, ListInsightsDataOperationSerializer(), ListInsightsDataOperationDeserializer())

    override suspend fun listInsightsMetricData(input: ListInsightsMetricDataRequest): ListInsightsMetricDataResponse = call("ListInsightsMetricData", input, ListInsightsMetricDataOperationSerializer(), ListInsightsMetricDataOperationDeserializer())

    override suspend fun listPublicKeys(input: ListPublicKeysRequest): ListPublicKeysResponse = call("ListPublicKeys", input, ListPublicKeysOperationSerializer(), ListPublicKeysOperationDeserializer())

    /**
     * Closes the transport shared by every operation. Nothing in this class guards against
     * operations invoked after close, so callers should finish or cancel in-flight calls first.
     */
    override fun close() = transport.close()
}
