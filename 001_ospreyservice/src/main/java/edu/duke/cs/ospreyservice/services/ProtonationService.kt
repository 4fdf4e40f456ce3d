/*
 * Protonates the PDB via ProtonateService, then assigns each newly added hydrogen to the nearest
 * heavy atom in its residue and counts them.
 */
package edu.duke.cs.ospreyservice.services

import edu.duke.cs.ospreyservice.OspreyService
import kotlinx.serialization.Serializable

/** How many hydrogens reduce gives each heavy atom: each added hydrogen counts for the nearest heavy atom of its residue. */
object ProtonationService {
	fun run(instance: OspreyService.Instance, request: ProtonationRequest): ProtonationResponse {
		val protonated = ProtonateService.run(instance, ProtonateRequest(request.pdb)).pdb
		val heavy = PdbAtom.read(protonated).filter { !it.isHydrogen }
		val counts = PdbAtom.added(request.pdb, protonated)
			.filter { it.isHydrogen }
			.groupingBy { h ->
				heavy.filter { it.res == h.res && it.resNum == h.resNum }
					.minByOrNull { (it.x - h.x)*(it.x - h.x) + (it.y - h.y)*(it.y - h.y) + (it.z - h.z)*(it.z - h.z) }!!
			}
			.eachCount()
		// Order follows each heavy atom's first hydrogen, and atoms given none are absent; for
		// example, acetic acid yields C1 3, O2 1.
		return ProtonationResponse(counts.map { (atom, n) -> Protonation(atom.res, atom.resNum, atom.name, n) })
	}
}

@Serializable
data class ProtonationRequest(val pdb: String)

@Serializable
data class Protonation(val res: String, val resNum: String, val name: String, val hydrogens: Int)

@Serializable
data class ProtonationResponse(val protonations: List<Protonation>)
