/*
 * Runs the protonation route: decodes a ProtonationRequest, lets ProtonationService count the
 * hydrogens reduce adds per heavy atom, and responds with that list.
 */
package edu.duke.cs.ospreyservice

import edu.duke.cs.ospreyservice.services.ProtonationRequest
import edu.duke.cs.ospreyservice.services.ProtonationService

import io.ktor.application.ApplicationCall
import io.ktor.application.call
import io.ktor.request.receive
import io.ktor.response.respond
import io.ktor.util.pipeline.PipelineContext

class ProtonationHandler(
	private val instance: OspreyService.Instance,
	private val service: ProtonationService
) : suspend PipelineContext<Unit,ApplicationCall>.(Unit) -> Unit {

	override suspend fun invoke(pipeline: PipelineContext<Unit,ApplicationCall>, it: Unit) {
		try {

			val call = pipeline.call
			val request = call.receive<ProtonationRequest>()
			// The service call is not suspending, so the request thread waits for reduce to
			// finish.
			val message = service.run(instance, request)
			call.respond(message)

		} catch (t: Throwable) {
			pipeline.call.respondError(t)
		}
	}
}
