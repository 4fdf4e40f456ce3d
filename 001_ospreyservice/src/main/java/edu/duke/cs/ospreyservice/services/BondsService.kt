/*
 * Writes the request's PDB as in.pdb, runs antechamber from PDB to mol2 format through runProgram
 * and returns the file it writes.
 */
package edu.duke.cs.ospreyservice.services

import edu.duke.cs.ospreyservice.OspreyService
import kotlinx.serialization.Serializable

/** A PDB as a mol2 with its bonds, by antechamber. */
object BondsService {
	fun run(instance: OspreyService.Instance, request: BondsRequest) =
		instance.runProgram(mapOf("in.pdb" to request.pdb), "antechamber", "-i", "in.pdb", "-fi", "pdb", "-o", "out.mol2", "-fo", "mol2") {
			// A missing out.mol2 throws a ServiceError that includes antechamber's output.
			BondsResponse(read("out.mol2"))
		}
}

@Serializable
data class BondsRequest(val pdb: String)

@Serializable
data class BondsResponse(val mol2: String)
