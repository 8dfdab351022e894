/*
 * Flattens each LookupEventsResponse page into its Event items for the downstream collector.
 */
package aws.sdk.kotlin.services.cloudtrail.paginators

import aws.sdk.kotlin.services.cloudtrail.model.Event
import aws.sdk.kotlin.services.cloudtrail.model.LookupEventsResponse
import kotlinx.coroutines.flow.FlowCollector

class LookupEventsCollector<T> (private val downstream: FlowCollector<Event>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val response = value as LookupEventsResponse
        // Each downstream emit completes before the next item is sent.
        response.events?.forEach { downstream.emit(it) }
    }
}
