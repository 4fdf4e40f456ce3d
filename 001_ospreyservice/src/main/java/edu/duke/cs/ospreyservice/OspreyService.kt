/*
 * Starts the HTTP service: main reads an optional port and tools folder and builds an Instance,
 * whose construction starts a Netty server on localhost with JSON content negotiation and one POST
 * route per service. Every handler gets the same Instance so the services can find the tools
 * folder; close stops the server.
 */
package edu.duke.cs.ospreyservice

import edu.duke.cs.ospreyservice.services.*

import io.ktor.application.install
import io.ktor.features.ContentNegotiation
import io.ktor.routing.post
import io.ktor.routing.routing
import io.ktor.serialization.json
import io.ktor.server.engine.embeddedServer
import io.ktor.server.netty.Netty
import java.nio.file.Path
import java.nio.file.Paths

/** Starts the service: `java -jar ospreyservice.jar [PORT [FOLDER]]`, FOLDER holding ambertools/bin. */
fun main(args: Array<String>) {
	// The first argument is the port, 8080 if absent; a non-numeric one throws from toInt.
	val port = args.getOrElse(0) { "8080" }.toInt()
	val instance = OspreyService.Instance(Paths.get(args.getOrElse(1) { "stubs" }), port)
	println("Listening on http://localhost:$port/ with AmberTools from ${instance.toolsDir.toAbsolutePath()}")
}

object OspreyService {

	const val name = "OspreyService"
	const val version = "1.0"

	/** A running server on this machine, calling the AmberTools programs in [toolsDir]/ambertools/bin. */
	class Instance(val toolsDir: Path, port: Int) : AutoCloseable {

		/**
		 * Bound to localhost only, so other machines cannot connect; start() runs while the
		 * Instance is being built.
		 */
		private val server = embeddedServer(Netty, port, "localhost") {
			install(ContentNegotiation) {
				json()
			}
			routing {
				post("/about", AboutHandler(this@Instance, AboutService))
				post("/missingAtoms", MissingAtomsHandler(this@Instance, MissingAtomsService))
				post("/bonds", BondsHandler(this@Instance, BondsService))
				post("/protonation", ProtonationHandler(this@Instance, ProtonationService))
				post("/protonate", ProtonateHandler(this@Instance, ProtonateService))
				post("/types", TypesHandler(this@Instance, TypesService))
				post("/moleculeFFInfo", MoleculeFFInfoHandler(this@Instance, MoleculeFFInfoService))
				post("/forcefieldParams", ForcefieldParamsHandler(this@Instance, ForcefieldParamsService))
				post("/clashes", ClashesHandler(this@Instance, ClashesService))
			}
		}.start()

		/**
		 * Zero grace period and at most 5000 ms to stop.
		 */
		override fun close() = server.stop(0, 5000)
	}
}
