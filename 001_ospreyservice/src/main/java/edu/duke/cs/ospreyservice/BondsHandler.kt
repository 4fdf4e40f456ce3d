/*
 * Runs the bonds route: decodes a BondsRequest from the body, passes it with the running instance
 * to BondsService and responds with the result.
 */
package edu.duke.cs.ospreyservice

import edu.duke.cs.ospreyservice.services.BondsRequest
import edu.duke.cs.ospreyservice.services.BondsService

import io.ktor.application.ApplicationCall
import io.ktor.application.call
import io.ktor.request.receive
import io.ktor.response.respond
import io.ktor.util.pipeline.PipelineContext

class BondsHandler(
	private val instance: OspreyService.Instance,
	private val service: BondsService
) : suspend PipelineContext<Unit,ApplicationCall>.(Unit) -> Unit {

	override suspend fun invoke(pipeline: PipelineContext<Unit,ApplicationCall>, it: Unit) {
		try {

			val call = pipeline.call
			// Decoding fails here, before the service runs; respondError gives such failures
			// status 400.
			val request = call.receive<BondsRequest>()
			val message = service.run(instance, request)
			call.respond(message)

		} catch (t: Throwable) {
			pipeline.call.respondError(t)
		}
	}
}
