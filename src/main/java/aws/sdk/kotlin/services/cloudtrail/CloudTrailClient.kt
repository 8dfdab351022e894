/*
 * Declares the CloudTrail client contract as a Closeable interface with one suspend function per
 * operation, each taking a request model and returning the matching response model. Clients come
 * from the companion invoke, which runs the caller's lambda on a fresh Config.Builder, builds a
 * Config and passes it to DefaultCloudTrailClient. Config holds only endpointUrl and fails at
 * build time when it was never set, so a missing endpoint surfaces before any client exists. Being
 * Closeable, a client can be scoped with use, as the example does.
 */
package aws.sdk.kotlin.services.cloudtrail

import aws.sdk.kotlin.services.cloudtrail.model.*
import java.io.Closeable

/** Client for the CloudTrail API: one suspending call per operation, each sent to [Config.endpointUrl]. */
public interface CloudTrailClient : Closeable {
    /**
     * The settings the client was created with; endpointUrl on it is never null.
     */
    public val config: Config

    public companion object {
        /**
         * Lets callers write CloudTrailClient { endpointUrl = url }; if the lambda leaves
         * endpointUrl null, requireNotNull throws IllegalArgumentException with "endpointUrl is
         * required" and no client is constructed.
         */
        public operator fun invoke(block: Config.Builder.() -> Unit): CloudTrailClient =
            DefaultCloudTrailClient(Config.Builder().apply(block).build())
    }

    /**
     * The private constructor means a Config only comes from Builder.build, and its one property
     * is read-only after that.
     */
    public class Config private constructor(builder: Builder) {
        /** The service endpoint, e.g. `http://127.0.0.1:8080` for the stand-in service. */
        public val endpointUrl: String = requireNotNull(builder.endpointUrl) { "endpointUrl is required" }

        public class Builder {
            /**
             * Nullable so a Builder can start empty; the null check happens only when build runs.
             */
            public var endpointUrl: String? = null

            /**
             * Internal, so code outside this module reaches it only through the companion invoke.
             */
            internal fun build(): Config = Config(this)
        }
    }

    /**
     * All operations suspend, so callers need a coroutine, such as the runBlocking scope in the
     * example.
     */
    public suspend fun createTrail(input: CreateTrailRequest): CreateTrailResponse
    public suspend fun describeTrails(input: DescribeTrailsRequest): DescribeTrailsResponse
    public suspend fun updateTrail(input: UpdateTrailRequest): UpdateTrailResponse
    public suspend fun getTrailStatus(input: GetTrailStatusRequest): GetTrailStatusResponse
    public suspend fun stopLogging(input: StopLoggingRequest): StopLoggingResponse
    public suspend fun deleteTrail(input: DeleteTrailRequest): DeleteTrailResponse
    public suspend fun putEventSelectors(input: PutEventSelectorsRequest): PutEventSelectorsResponse
    public suspend fun putInsightSelectors(input: PutInsightSelectorsRequest): PutInsightSelectorsResponse
    public suspend fun getInsightSelectors(input: GetInsightSelectorsRequest): GetInsightSelectorsResponse
    public suspend fun putEventConfiguration(input: PutEventConfigurationRequest): PutEventConfigurationResponse
    public suspend fun getEventConfiguration(input: GetEventConfigurationRequest): GetEventConfigurationResponse
    public suspend fun createEventDataStore(input: CreateEventDataStoreRequest): CreateEventDataStoreResponse
    public suspend fun getEventDataStore(input: GetEventDataStoreRequest): GetEventDataStoreResponse
    public suspend fun updateEventDataStore(input: UpdateEventDataStoreRequest): UpdateEventDataStoreResponse
    public suspend fun startEventDataStoreIngestion(input: StartEventDataStoreIngestionRequest): StartEventDataStoreIngestionResponse
    public suspend fun deleteEventDataStore(input: DeleteEventDataStoreRequest): DeleteEventDataStoreResponse
    public suspend fun restoreEventDataStore(input: RestoreEventDataStoreRequest): RestoreEventDataStoreResponse
    public suspend fun startQuery(input: StartQueryRequest): StartQueryResponse
    public suspend fun describeQuery(input: DescribeQueryRequest): DescribeQueryResponse
    public suspend fun getQueryResults(input: GetQueryResultsRequest): GetQueryResultsResponse
    public suspend fun cancelQuery(input: CancelQueryRequest): CancelQueryResponse
    public suspend fun searchSampleQueries(input: SearchSampleQueriesRequest): SearchSampleQueriesResponse
    public suspend fun startImport(input: StartImportRequest): StartImportResponse
    public suspend fun getImport(input: GetImportRequest): GetImportResponse
    public suspend fun listImports(input: ListImportsRequest): ListImportsResponse
    public suspend fun listImportFailures(input: ListImportFailuresRequest): ListImportFailuresResponse
    public suspend fun createChannel(input: CreateChannelRequest): CreateChannelResponse
    public suspend fun getChannel(input: GetChannelRequest): GetChannelResponse
    public suspend fun deleteChannel(input: DeleteChannelRequest): DeleteChannelResponse
    public suspend fun getDashboard(input: GetDashboardRequest): GetDashboardResponse
    public suspend fun startDashboardRefresh(input: StartDashboardRefreshRequest): StartDashboardRefreshResponse
    public suspend fun addTags(input: AddTagsRequest): AddTagsResponse
    public suspend fun removeTags(input: RemoveTagsRequest): RemoveTagsResponse
    public suspend fun deleteResourcePolicy(input: DeleteResourcePolicyRequest): DeleteResourcePolicyResponse
    public suspend fun registerOrganizationDelegatedAdmin(input: RegisterOrganizationDelegatedAdminRequest): RegisterOrganizationDelegatedAdminResponse
    public suspend fun deregisterOrganizationDelegatedAdmin(input: DeregisterOrganizationDelegatedAdminRequest): DeregisterOrganizationDelegatedAdminResponse
    public suspend fun lookupEvents(input: LookupEventsRequest): LookupEventsResponse
    public suspend fun listInsightsData(input: ListInsightsDataRequest): ListInsightsDataResponse
    public suspend fun listInsightsMetricData(input: ListInsightsMetricDataRequest): ListInsightsMetricDataResponse
    public suspend fun listPublicKeys(input: ListPublicKeysRequest): ListPublicKeysResponse
}
