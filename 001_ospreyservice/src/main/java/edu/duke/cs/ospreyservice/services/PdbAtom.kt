/*
 * Parses ATOM and HETATM lines of PDB text by fixed columns and finds the atoms one PDB adds over
 * another.
 */
package edu.duke.cs.ospreyservice.services

import kotlinx.serialization.Serializable

@Serializable
data class PdbAtom(val res: String, val resNum: String, val name: String, val x: Double, val y: Double, val z: Double) {

	/**
	 * Leading digits are skipped, so 1HB and H11 count as hydrogens and CB does not.
	 */
	val isHydrogen get() = name.trimStart { it.isDigit() }.startsWith("H")

	companion object {

		fun read(pdb: String) = pdb.lines()
			.filter { it.startsWith("ATOM") || it.startsWith("HETATM") }
			.map { it.padEnd(54) }
			.map { PdbAtom(it.substring(17, 20).trim(), it.substring(22, 27).trim(), it.substring(12, 16).trim(),
				it.substring(30, 38).trim().toDouble(), it.substring(38, 46).trim().toDouble(), it.substring(46, 54).trim().toDouble()) }

		/** The atoms of [after] that [before] lacks, by residue, number and name. */
		fun added(before: String, after: String): List<PdbAtom> {
			val had = read(before).map { Triple(it.res, it.resNum, it.name) }.toSet()
			return read(after).filter { Triple(it.res, it.resNum, it.name) !in had }
		}
	}
}
