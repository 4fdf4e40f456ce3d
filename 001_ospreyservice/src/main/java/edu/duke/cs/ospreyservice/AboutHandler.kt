package edu.duke.cs.ospreyservice

import edu.duke.cs.ospreyservice.services.AboutService

import io.ktor.application.ApplicationCall
import io.ktor.application.call
import io.ktor.response.respond
import io.ktor.util.pipeline.PipelineContext

/** Route handler that runs the about service and responds with its result, or with the error. */
class AboutHandler(
	private val instance: OspreyService.Instance,
	private val service: AboutService
) : suspend PipelineContext<Unit, ApplicationCall>.(Unit) -> Unit {

	override suspend fun invoke(context: PipelineContext<Unit, ApplicationCall>, unit: Unit) {

		try {
			context.call.respond(service.run(instance))
		} catch (t: Throwable) {
			context.call.respondError(t)
		}
	}
}
