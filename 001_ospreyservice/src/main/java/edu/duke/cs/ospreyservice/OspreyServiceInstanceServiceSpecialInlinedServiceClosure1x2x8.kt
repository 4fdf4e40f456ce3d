package edu.duke.cs.ospreyservice

import edu.duke.cs.ospreyservice.services.ForcefieldParamsRequest
import edu.duke.cs.ospreyservice.services.ForcefieldParamsService

import io.ktor.application.ApplicationCall
import io.ktor.application.call
import io.ktor.request.receive
import io.ktor.util.pipeline.PipelineContext

class OspreyServiceInstanceServiceSpecialInlinedServiceClosure1x2x8(
	private val instance: OspreyService.Instance,
	private val service: ForcefieldParamsService
) : suspend (PipelineContext<Unit,ApplicationCall>, Unit) -> Unit {

	override suspend fun invoke(context: PipelineContext<Unit,ApplicationCall>, it: Unit) {
		with(context) {
			try {
				call.receive<ForcefieldParamsRequest>()
					.let { request ->
						service.run(instance, request)
					}
					.let { message ->
						call.response.pipeline.execute(call, message)
					}
			} catch (t: Throwable) {
				call.respondError(t)
			}
		}
	}
}
