/*
 * Turns ListImportsResponse pages into a flat stream of ImportsListItem values for the downstream
 * collector.
 */
package aws.sdk.kotlin.services.cloudtrail.paginators

import aws.sdk.kotlin.services.cloudtrail.model.ImportsListItem
import aws.sdk.kotlin.services.cloudtrail.model.ListImportsResponse
import kotlinx.coroutines.flow.FlowCollector

class ImportsCollector<T> (private val downstream: FlowCollector<ImportsListItem>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val response = value as ListImportsResponse
        // Items go out one after another, and a null imports list is skipped.
        response.imports?.forEach { downstream.emit(it) }
    }
}
