/*
 * Runs reduce -BUILD on the request's PDB and returns everything it printed as the new PDB.
 */
package edu.duke.cs.ospreyservice.services

import edu.duke.cs.ospreyservice.OspreyService
import kotlinx.serialization.Serializable

/** A PDB with hydrogens, by reduce. */
object ProtonateService {
	fun run(instance: OspreyService.Instance, request: ProtonateRequest) =
		instance.runProgram(mapOf("in.pdb" to request.pdb), "reduce", "-BUILD", "in.pdb") {
			// Reads no file; out merges stdout and stderr.
			ProtonateResponse(out)
		}
}

@Serializable
data class ProtonateRequest(val pdb: String)

@Serializable
data class ProtonateResponse(val pdb: String)
