/*
 * Runs probe on the request's PDB and parses each non-blank printed line into a Clash.
 */
package edu.duke.cs.ospreyservice.services

import edu.duke.cs.ospreyservice.OspreyService
import kotlinx.serialization.Serializable

/** The clashing atom pairs of a PDB, by probe. */
object ClashesService {
	fun run(instance: OspreyService.Instance, request: ClashesRequest) =
		instance.runProgram(mapOf("in.pdb" to request.pdb), "probe", "in.pdb") {
			// Fields are split on colons: ALA:1:CB:HOH:3:O:0.82 becomes ALA 1 CB against HOH 3 O,
			// overlap 0.82; fewer than seven fields or a non-numeric last one throws.
			ClashesResponse(out.lines()
				.filter { it.isNotBlank() }
				.map { it.split(":") }
				.map { Clash(it[0], it[1], it[2], it[3], it[4], it[5], it[6].toDouble()) }
			)
		}
}

@Serializable
data class ClashesRequest(val pdb: String)

@Serializable
data class Clash(val res1: String, val resNum1: String, val name1: String, val res2: String, val resNum2: String, val name2: String, val overlap: Double)

@Serializable
data class ClashesResponse(val clashes: List<Clash>)
