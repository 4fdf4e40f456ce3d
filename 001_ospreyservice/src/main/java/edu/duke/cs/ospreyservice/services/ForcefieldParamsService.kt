/*
 * Writes a tleap script that loads the protein and GAFF2 force fields and each molecule, combines
 * them and saves topology and coordinates, then returns both files.
 */
package edu.duke.cs.ospreyservice.services

import edu.duke.cs.ospreyservice.ErrorInfoException
import edu.duke.cs.ospreyservice.OspreyService
import kotlinx.serialization.Serializable

/** The AMBER topology and coordinates of molecules, by LEaP. */
object ForcefieldParamsService {
	fun run(instance: OspreyService.Instance, request: ForcefieldParamsRequest): ForcefieldParamsResponse {
		val files = mutableMapOf<String, String>()
		val leap = StringBuilder("source leaprc.protein.ff14SB\nsource leaprc.gaff2\n")
		// Molecule i becomes mol{i}.mol2 and variable mol{i}; its frcmod, if any, is loaded first
		// as mol{i}.frcmod.
		request.molecules.forEachIndexed { i, mol ->
			mol.frcmod?.let {
				files["mol$i.frcmod"] = it
				leap.append("loadamberparams mol$i.frcmod\n")
			}
			files["mol$i.mol2"] = mol.mol2
			leap.append("mol$i = loadmol2 mol$i.mol2\n")
		}
		// Two molecules give all = combine { mol0 mol1 }.
		leap.append("all = combine { ${request.molecules.indices.joinToString(" ") { "mol$it" }} }\n")
		leap.append("saveamberparm all out.prmtop out.inpcrd\nquit\n")
		files["leap.in"] = leap.toString()
		return instance.runProgram(files, "tleap", "-f", "leap.in") {
			// Only reached when tleap exited 0; a missing topology sends leap.log, or the printed
			// output when there is no log, in a ForcefieldParamsError.
			val params = readOrNull("out.prmtop")
				?: throw ErrorInfoException(ForcefieldParamsError("LEaP wrote no topology", readOrNull("leap.log") ?: out))
			ForcefieldParamsResponse(params, read("out.inpcrd"))
		}
	}
}

@Serializable
data class ForcefieldParamsRequest(val molecules: List<Molecule>) {

	@Serializable
	data class Molecule(val mol2: String, val frcmod: String? = null)
}

@Serializable
data class ForcefieldParamsResponse(val params: String, val coords: String)
