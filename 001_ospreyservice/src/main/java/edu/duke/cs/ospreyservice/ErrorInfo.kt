package edu.duke.cs.ospreyservice

import edu.duke.cs.ospreyservice.services.ForcefieldParamsError

import io.ktor.application.ApplicationCall
import io.ktor.features.ContentTransformationException
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.response.respondText
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass

/** What went wrong, sent to the client as JSON with a "type" naming the class. */
interface ErrorInfo {
	val msg: String
	fun message(): String
}

@Serializable
data class ServiceError(override val msg: String) : ErrorInfo {
	override fun message() = msg
}

/** Thrown by a service to answer with [info]. */
class ErrorInfoException(val info: ErrorInfo) : RuntimeException(info.message())

private val errorJson = Json {
	serializersModule = SerializersModule {
		polymorphic(ErrorInfo::class) {
			subclass(ServiceError::class)
			subclass(ForcefieldParamsError::class)
		}
	}
}

/** Answers with [t]'s ErrorInfo (or one made from its message) as JSON: status 400 for an unreadable request body, else 500. */
suspend fun ApplicationCall.respondError(t: Throwable) {
	val info = (t as? ErrorInfoException)?.info ?: ServiceError(t.message ?: t.toString())
	val status = if (t is SerializationException || t is ContentTransformationException) HttpStatusCode.BadRequest else HttpStatusCode.InternalServerError
	respondText(errorJson.encodeToString(info), ContentType.Application.Json, status)
}
