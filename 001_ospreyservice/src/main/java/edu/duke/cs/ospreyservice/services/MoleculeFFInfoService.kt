/*
 * Writes the mol2 as in.mol2, runs parmchk2 on it in mol2 format and returns the out.frcmod it
 * writes.
 */
package edu.duke.cs.ospreyservice.services

import edu.duke.cs.ospreyservice.OspreyService
import kotlinx.serialization.Serializable

/** The force field parameters (frcmod) of a typed mol2, by parmchk2. */
object MoleculeFFInfoService {
	fun run(instance: OspreyService.Instance, request: MoleculeFFInfoRequest) =
		instance.runProgram(mapOf("in.mol2" to request.mol2), "parmchk2", "-i", "in.mol2", "-f", "mol2", "-o", "out.frcmod") {
			// A missing out.frcmod throws a ServiceError with parmchk2's output.
			MoleculeFFInfoResponse(read("out.frcmod"))
		}
}

@Serializable
data class MoleculeFFInfoRequest(val mol2: String)

@Serializable
data class MoleculeFFInfoResponse(val frcmod: String)
