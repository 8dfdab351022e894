/*
 * Tests channels, dashboards, tags, resource policies and delegated administrators through
 * CloudTrailClient against a StandInService created per test instance. The channel helper creates
 * a channel with one AWS-service destination and the given tags. The tags helper makes n tags with
 * keys prefix0, prefix1 and so on. Each area is checked on its success path and on the exception
 * raised for an unknown resource, a limit reached, or a repeated or unmatched call.
 */
package aws.sdk.kotlin.services.cloudtrail

import aws.sdk.kotlin.services.cloudtrail.model.*
import kotlinx.coroutines.runBlocking
import standin.StandInService
import kotlin.test.*

class ResourcesTest {
    private val service = StandInService(0)
    private val client = CloudTrailClient { endpointUrl = service.url }

    @AfterTest
    fun stop() {
        client.close()
        service.stop()
    }

    private suspend fun channel(vararg tags: Pair<String, String>) = client.createChannel(CreateChannelRequest {
        name = "partner-events"
        source = "Custom"
        destinations = listOf(Destination { type = DestinationType.AwsService; location = "securityhub" })
        // this. is required because the vararg parameter is also named tags. With no pairs, the
        // channel gets an empty tag list.
        this.tags = tags.map { (k, v) -> Tag { key = k; value = v } }
    })

    private fun tags(prefix: String, n: Int) = List(n) { Tag { key = "$prefix$it"; value = "v$it" } }

    @Test
    fun channelIsCreatedReadAndDeleted() = runBlocking {
        val created = channel("team" to "audit")
        val arn = created.channelArn!!
        // The ARN carries the region and account the service reports, followed by the channel id
        // after the last slash.
        assertTrue(arn.startsWith("arn:aws:cloudtrail:us-east-1:123456789012:channel/"))
        assertEquals("audit", created.tags!!.single { it.key == "team" }.value)

        // getChannel accepts the bare id here and the full ARN later in the test.
        val got = client.getChannel(GetChannelRequest { channel = arn.substringAfterLast('/') })
        assertEquals(arn, got.channelArn)
        assertEquals("partner-events", got.name)
        assertEquals(DestinationType.AwsService, got.destinations!!.single().type)
        assertEquals("securityhub", got.destinations!!.single().location)
        // applyToAllRegions comes back false even though the request never set it.
        assertEquals(false, got.sourceConfig!!.applyToAllRegions)

        client.deleteChannel(DeleteChannelRequest { channel = arn })
        val e = assertFailsWith<ResourceNotFoundException> { client.getChannel(GetChannelRequest { channel = arn }) }
        assertEquals("Unknown channel: $arn", e.message)
    }

    @Test
    fun dashboardReportsItsLatestRefresh() = runBlocking {
        // The dashboard is unknown until the first refresh below names it.
        assertFailsWith<ResourceNotFoundException> { client.getDashboard(GetDashboardRequest { dashboardId = "ops" }) }
        val first = client.startDashboardRefresh(StartDashboardRefreshRequest {
            dashboardId = "ops"
            queryParameterValues = mapOf("\$StartTime\$" to "2024-01-01T00:00:00Z")
        }).refreshId
        val second = client.startDashboardRefresh(StartDashboardRefreshRequest { dashboardId = "ops" }).refreshId
        assertNotEquals(first, second)

        val dashboard = client.getDashboard(GetDashboardRequest { dashboardId = "ops" })
        // lastRefreshId follows the most recent refresh, so the second id replaces the first.
        assertEquals(second, dashboard.lastRefreshId)
        assertEquals("arn:aws:cloudtrail:us-east-1:123456789012:dashboard/ops", dashboard.dashboardArn)
        assertEquals(DashboardType.Custom, dashboard.type)
        assertTrue(dashboard.createdTimestamp!! <= dashboard.updatedTimestamp!!)
    }

    @Test
    fun tagsAreAddedAndRemoved() = runBlocking {
        val arn = channel("team" to "audit").channelArn!!
        // One existing tag plus 49 new ones reaches the limit of 50.
        client.addTags(AddTagsRequest { resourceId = arn; tagsList = tags("k", 49) })
        // The resource now holds 50 tags: a new key only fits once one is removed.
        assertFailsWith<TagsLimitExceededException> { client.addTags(AddTagsRequest { resourceId = arn; tagsList = tags("x", 1) }) }
        client.removeTags(RemoveTagsRequest { resourceId = arn; tagsList = listOf(Tag { key = "team" }) })
        // Removing the tag by key alone frees a slot, so the same one-tag add now succeeds.
        client.addTags(AddTagsRequest { resourceId = arn; tagsList = tags("x", 1) })
        // Ending with Unit makes runBlocking return Unit instead of the addTags response, giving
        // the test method a void return.
        Unit
    }

    @Test
    fun tagsAreRefusedPastFiftyAndOnUnknownResources() = runBlocking {
        // 51 tags exceed the 50 limit, so channel creation is refused.
        val e = assertFailsWith<TagsLimitExceededException> { channel(*Array(51) { "k$it" to "v" }) }
        assertEquals("A resource can hold at most 50 tags", e.message)
        val arn = channel().channelArn!!
        client.deleteChannel(DeleteChannelRequest { channel = arn })
        // After deletion the ARN is unknown, so both tag operations report
        // ResourceNotFoundException rather than a tag error.
        assertFailsWith<ResourceNotFoundException> { client.addTags(AddTagsRequest { resourceId = arn; tagsList = tags("k", 1) }) }
        assertFailsWith<ResourceNotFoundException> { client.removeTags(RemoveTagsRequest { resourceId = arn; tagsList = tags("k", 1) }) }
        Unit
    }

    @Test
    fun resourcePolicyIsDeletedOnceAndOnlyOnAKnownResource() = runBlocking {
        val arn = channel().channelArn!!
        // Attaches a policy by writing the service state directly, while holding that state's
        // monitor.
        synchronized(service.state) { service.state.resourcePolicies += arn }
        client.deleteResourcePolicy(DeleteResourcePolicyRequest { resourceArn = arn })
        // The first delete removed the policy, so a second delete on the same ARN fails.
        val e = assertFailsWith<ResourcePolicyNotFoundException> { client.deleteResourcePolicy(DeleteResourcePolicyRequest { resourceArn = arn }) }
        assertEquals("No resource policy is attached to $arn", e.message)
        assertFailsWith<ResourceNotFoundException> {
            // An ARN with no resource fails with ResourceNotFoundException, not the policy error,
            // even though it has no policy either.
            client.deleteResourcePolicy(DeleteResourcePolicyRequest { resourceArn = "$arn-gone" })
        }
        Unit
    }

    @Test
    fun delegatedAdministratorIsRegisteredAndDeregistered() = runBlocking {
        client.registerOrganizationDelegatedAdmin(RegisterOrganizationDelegatedAdminRequest { memberAccountId = "210987654321" })
        client.deregisterOrganizationDelegatedAdmin(DeregisterOrganizationDelegatedAdminRequest { delegatedAdminAccountId = "210987654321" })
        // Deregistered, the account can be registered again.
        client.registerOrganizationDelegatedAdmin(RegisterOrganizationDelegatedAdminRequest { memberAccountId = "210987654321" })
        Unit
    }

    @Test
    fun delegatedAdministratorRegistersOnceAndDeregistersOnlyWhenRegistered() = runBlocking {
        client.registerOrganizationDelegatedAdmin(RegisterOrganizationDelegatedAdminRequest { memberAccountId = "210987654321" })
        assertFailsWith<AccountRegisteredException> {
            client.registerOrganizationDelegatedAdmin(RegisterOrganizationDelegatedAdminRequest { memberAccountId = "210987654321" })
        }
        val e = assertFailsWith<AccountNotFoundException> {
            // An account that was never registered cannot be deregistered.
            client.deregisterOrganizationDelegatedAdmin(DeregisterOrganizationDelegatedAdminRequest { delegatedAdminAccountId = "999999999999" })
        }
        assertEquals("Account 999999999999 is not a delegated administrator", e.message)
    }
}
