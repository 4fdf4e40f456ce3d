/*
 * Answers the about route with OspreyService's constant name and version; no program runs.
 */
package edu.duke.cs.ospreyservice.services

import edu.duke.cs.ospreyservice.OspreyService
import kotlinx.serialization.Serializable

object AboutService {
	@Suppress("UNUSED_PARAMETER")
	fun run(instance: OspreyService.Instance) = AboutResponse(OspreyService.name, OspreyService.version)
}

@Serializable
data class AboutResponse(val name: String, val version: String)
