/*
 * Writes the mol2 as in.mol2, runs antechamber mol2-to-mol2 with GAFF2 atom types and returns
 * out.mol2.
 */
package edu.duke.cs.ospreyservice.services

import edu.duke.cs.ospreyservice.OspreyService
import kotlinx.serialization.Serializable

/** A mol2 with GAFF2 atom types, by antechamber. */
object TypesService {
	fun run(instance: OspreyService.Instance, request: TypesRequest) =
		instance.runProgram(mapOf("in.mol2" to request.mol2), "antechamber", "-i", "in.mol2", "-fi", "mol2", "-o", "out.mol2", "-fo", "mol2", "-at", "gaff2") {
			// A missing out.mol2 throws a ServiceError holding antechamber's output.
			TypesResponse(read("out.mol2"))
		}
}

@Serializable
data class TypesRequest(val mol2: String)

@Serializable
data class TypesResponse(val mol2: String)
