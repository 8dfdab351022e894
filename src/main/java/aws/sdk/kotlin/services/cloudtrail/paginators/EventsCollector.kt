/*
 * Flattens each ListInsightsDataResponse page into its Event items and forwards them in list order
 * to the downstream collector.
 */
package aws.sdk.kotlin.services.cloudtrail.paginators

import aws.sdk.kotlin.services.cloudtrail.model.Event
import aws.sdk.kotlin.services.cloudtrail.model.ListInsightsDataResponse
import kotlinx.coroutines.flow.FlowCollector

class EventsCollector<T> (private val downstream: FlowCollector<Event>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val response = value as ListInsightsDataResponse
        // A page whose events list is null emits nothing.
        response.events?.forEach { downstream.emit(it) }
    }
}
