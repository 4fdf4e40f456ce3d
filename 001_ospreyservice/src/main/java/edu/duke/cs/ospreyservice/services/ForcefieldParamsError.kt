/*
 * Serializable error info that carries a message and a LEaP log and joins them for display.
 */
package edu.duke.cs.ospreyservice.services

import edu.duke.cs.ospreyservice.ErrorInfo
import kotlinx.serialization.Serializable

@Serializable
data class ForcefieldParamsError(

	override val msg: String,

	val leapLog: String

) : ErrorInfo {

	/**
	 * Puts the log under a "LEaP:" heading after a blank line.
	 */
	override fun message(): String = msg
		.plus("\n\nLEaP:\n$leapLog")
}
