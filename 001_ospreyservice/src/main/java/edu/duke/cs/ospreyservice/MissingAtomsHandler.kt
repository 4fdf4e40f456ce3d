package edu.duke.cs.ospreyservice

import edu.duke.cs.ospreyservice.services.MissingAtomsRequest
import edu.duke.cs.ospreyservice.services.MissingAtomsService

import io.ktor.application.ApplicationCall
import io.ktor.application.call
import io.ktor.request.receive
import io.ktor.response.respond
import io.ktor.util.pipeline.PipelineContext

/** Route handler that reads a missing-atoms request, runs the service and responds with its result, or with the error. */
class MissingAtomsHandler(
	private val instance: OspreyService.Instance,
	private val service: MissingAtomsService
) : suspend PipelineContext<Unit, ApplicationCall>.(Unit) -> Unit {

	override suspend fun invoke(context: PipelineContext<Unit, ApplicationCall>, unit: Unit) {

		try {
			val request = context.call.receive<MissingAtomsRequest>()
			context.call.respond(service.run(instance, request))
		} catch (t: Throwable) {
			context.call.respondError(t)
		}
	}
}
