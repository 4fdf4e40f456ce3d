/*
 * Runs the moleculeFFInfo route: decodes a MoleculeFFInfoRequest, lets MoleculeFFInfoService run
 * parmchk2 through the instance and responds with the frcmod, or with respondError's JSON for any
 * throwable.
 */
package edu.duke.cs.ospreyservice

import edu.duke.cs.ospreyservice.services.MoleculeFFInfoRequest
import edu.duke.cs.ospreyservice.services.MoleculeFFInfoService

import io.ktor.application.ApplicationCall
import io.ktor.application.call
import io.ktor.request.receive
import io.ktor.response.respond
import io.ktor.util.pipeline.PipelineContext

class MoleculeFFInfoHandler(
	private val instance: OspreyService.Instance,
	private val service: MoleculeFFInfoService
) : suspend (PipelineContext<Unit,ApplicationCall>, Unit) -> Unit {

	override suspend fun invoke(context: PipelineContext<Unit,ApplicationCall>, it: Unit) {
		with(context) {
			try {
				call.receive<MoleculeFFInfoRequest>()
					.let { request ->
						service.run(instance, request)
					}
					.let { message ->
						call.respond(message)
					}
			} catch (t: Throwable) {
				// A failed decode lands here as status 400; a failing program or a missing output
				// file as 500.
				call.respondError(t)
			}
		}
	}
}
