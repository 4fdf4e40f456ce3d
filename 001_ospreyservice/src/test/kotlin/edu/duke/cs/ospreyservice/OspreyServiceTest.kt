/*
 * Starts one Instance on a free local port for the whole class, posts JSON to each route with the
 * JDK HTTP client, and checks the decoded answers against fixed expectations from resource files.
 * The Instance is built before any test and closed after all of them, so the tests share one
 * server and its ../stubs tools folder.
 */
package edu.duke.cs.ospreyservice

import edu.duke.cs.ospreyservice.services.*

import java.net.ServerSocket
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.nio.file.Paths
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test

/** Calls each route of a started service that runs the AmberTools stand-ins in ../stubs. */
class OspreyServiceTest {

	companion object {

		/**
		 * Port 0 lets the OS pick a free port; the socket is closed before the server binds it.
		 */
		private val port = ServerSocket(0).use { it.localPort }
		private lateinit var instance: OspreyService.Instance

		@BeforeClass @JvmStatic
		fun start() {
			instance = OspreyService.Instance(Paths.get("../stubs"), port)
		}

		@AfterClass @JvmStatic
		fun stop() = instance.close()
	}

	/**
	 * Reads a resource from the classpath root; !! fails the test when it is missing.
	 */
	private fun file(name: String) = javaClass.getResource("/$name")!!.readText()

	private fun post(path: String, body: String): HttpResponse<String> = HttpClient.newHttpClient().send(
		HttpRequest.newBuilder(URI("http://localhost:$port$path"))
			.header("Content-Type", "application/json")
			.POST(HttpRequest.BodyPublishers.ofString(body))
			.build(),
		HttpResponse.BodyHandlers.ofString()
	)

	/**
	 * Fails with the response body as the message unless the status is 200, then decodes the body
	 * as A.
	 */
	private inline fun <reified Q, reified A> call(path: String, request: Q): A =
		post(path, Json.encodeToString(request)).run {
			assertEquals(body(), 200, statusCode())
			Json.decodeFromString(body())
		}

	/** The values of one column of a mol2's ATOM or BOND lines. */
	private fun mol2Column(mol2: String, section: String, column: Int) =
		mol2.substringAfter("@<TRIPOS>$section\n").substringBefore("@").lines().filter { it.isNotBlank() }.map { it.trim().split(Regex("\\s+"))[column] }

	@Test
	fun about() {
		// The about handler never reads the body, so any encodable request works.
		assertEquals(AboutResponse("OspreyService", "1.0"), call<Unit, AboutResponse>("/about", Unit))
	}

	@Test
	fun missingAtoms() {
		// Drops the glycine O line, so the route should report exactly that atom.
		val pdb = file("peptide.pdb").lines().filter { !it.contains(" O   GLY") }.joinToString("\n")
		val response = call<MissingAtomsRequest, MissingAtomsResponse>("/missingAtoms", MissingAtomsRequest(pdb))
		assertEquals(listOf(PdbAtom("GLY", "2", "O", 2.771, 1.773, -1.001)), response.atoms)
	}

	@Test
	fun bonds() {
		val mol2 = call<BondsRequest, BondsResponse>("/bonds", BondsRequest(file("acetic.pdb"))).mol2
		// Column 3 of BOND lines is the bond type: single, double, single.
		assertEquals(listOf("1", "2", "1"), mol2Column(mol2, "BOND", 3))
	}

	@Test
	fun protonation() {
		val response = call<ProtonationRequest, ProtonationResponse>("/protonation", ProtonationRequest(file("acetic.pdb")))
		// Three hydrogens on C1 and one on O2; no other heavy atom appears.
		assertEquals(listOf(Protonation("ACT", "1", "C1", 3), Protonation("ACT", "1", "O2", 1)), response.protonations)
	}

	@Test
	fun protonate() {
		val pdb = call<ProtonateRequest, ProtonateResponse>("/protonate", ProtonateRequest(file("acetic.pdb"))).pdb
		assertEquals(listOf("C1", "H11", "H12", "H13", "C2", "O1", "O2", "H2"), PdbAtom.read(pdb).map { it.name })
	}

	@Test
	fun types() {
		val mol2 = call<TypesRequest, TypesResponse>("/types", TypesRequest(file("acetic.mol2"))).mol2
		// Column 5 of ATOM lines is the atom type.
		assertEquals(listOf("c3", "hc", "hc", "hc", "c2", "o", "oh", "ho"), mol2Column(mol2, "ATOM", 5))
	}

	@Test
	fun moleculeFFInfo() {
		val frcmod = call<MoleculeFFInfoRequest, MoleculeFFInfoResponse>("/moleculeFFInfo", MoleculeFFInfoRequest(file("acetic-gaff2.mol2"))).frcmod
		// The failure message is the whole frcmod.
		assertTrue(frcmod, listOf("c2-c3", "c2-o ", "c2-oh", "c3-hc", "ho-oh", "o    15.999").all { frcmod.contains(it) })
	}

	@Test
	fun forcefieldParams() {
		val mol2 = file("acetic-gaff2.mol2")
		// Two copies of one molecule, only the first with a frcmod, to check that both are
		// combined.
		val request = ForcefieldParamsRequest(listOf(ForcefieldParamsRequest.Molecule(mol2, "MASS\n"), ForcefieldParamsRequest.Molecule(mol2)))
		val response = call<ForcefieldParamsRequest, ForcefieldParamsResponse>("/forcefieldParams", request)
		assertTrue(response.params, response.params.contains("c3  hc  hc  hc  c2  o   oh  ho  c3  hc"))
		// The inpcrd's second line holds the atom count: 8 atoms per copy, 16 in all.
		assertEquals("16", response.coords.lines()[1].trim())
	}

	@Test
	fun clashes() {
		val response = call<ClashesRequest, ClashesResponse>("/clashes", ClashesRequest(file("peptide.pdb")))
		assertEquals(listOf(Clash("ALA", "1", "CB", "HOH", "3", "O", 0.82)), response.clashes)
	}

	@Test
	fun malformedBody() {
		// Truncated JSON must fail decoding and give 400 with a non-empty msg.
		val response = post("/bonds", "{\"pdb\": ")
		assertEquals(400, response.statusCode())
		assertTrue(response.body(), Json.parseToJsonElement(response.body()).jsonObject["msg"]!!.jsonPrimitive.content.isNotEmpty())
	}

	@Test
	fun leapFailure() {
		// An untyped mol2 should make LEaP fail with a FATAL line in its log.
		val response = post("/forcefieldParams", Json.encodeToString(ForcefieldParamsRequest(listOf(ForcefieldParamsRequest.Molecule(file("untyped.mol2"))))))
		val error = Json.parseToJsonElement(response.body()).jsonObject
		assertEquals(500, response.statusCode())
		// The error's type names the ForcefieldParamsError class.
		assertEquals(ForcefieldParamsError::class.qualifiedName, error["type"]!!.jsonPrimitive.content)
		assertTrue(error["leapLog"]!!.jsonPrimitive.content.contains("FATAL: Atom .R<ACT 1>.A<H2> does not have a type."))
	}
}
