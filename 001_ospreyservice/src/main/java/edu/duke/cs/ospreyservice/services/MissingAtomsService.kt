/*
 * Runs tleap with a fixed load-and-save script and compares out.pdb against the input PDB.
 */
package edu.duke.cs.ospreyservice.services

import edu.duke.cs.ospreyservice.OspreyService
import kotlinx.serialization.Serializable

/** The heavy atoms LEaP adds to a PDB. */
object MissingAtomsService {
	fun run(instance: OspreyService.Instance, request: MissingAtomsRequest) =
		instance.runProgram(mapOf("in.pdb" to request.pdb, "leap.in" to LEAP), "tleap", "-f", "leap.in") {
			// Atoms are matched by residue, number and name, so moved coordinates alone never
			// count as added.
			MissingAtomsResponse(PdbAtom.added(request.pdb, read("out.pdb")).filter { !it.isHydrogen })
		}

	private val LEAP = """
		|source leaprc.protein.ff14SB
		|mol = loadpdb in.pdb
		|savepdb mol out.pdb
		|quit
		|""".trimMargin()
}

@Serializable
data class MissingAtomsRequest(val pdb: String)

@Serializable
data class MissingAtomsResponse(val atoms: List<PdbAtom>)
