package edu.duke.cs.ospreyservice.services

import edu.duke.cs.ospreyservice.ErrorInfoException
import edu.duke.cs.ospreyservice.OspreyService
import edu.duke.cs.ospreyservice.ServiceError
import java.io.File
import java.nio.file.Files

/** A finished run of an AmberTools program: its folder and what it printed. */
class ProgramRun(val program: String, val dir: File, val out: String) {

	fun fail(msg: String): Nothing = throw ErrorInfoException(ServiceError("$program $msg:\n$out"))

	fun readOrNull(name: String) = dir.resolve(name).takeIf { it.exists() }?.readText()

	fun read(name: String) = readOrNull(name) ?: fail("wrote no $name")
}

/** Writes [inputs] (file name to text) into a fresh temporary folder, runs [program] there and reads its results, then removes the folder. */
fun <T> OspreyService.Instance.runProgram(inputs: Map<String, String>, program: String, vararg args: String, read: ProgramRun.() -> T): T {
	val dir = Files.createTempDirectory("ospreyservice").toFile()
	try {
		inputs.forEach { (name, text) -> dir.resolve(name).writeText(text) }
		val process = ProcessBuilder(toolsDir.toAbsolutePath().resolve("ambertools/bin/$program").toString(), *args)
			.directory(dir)
			.redirectErrorStream(true)
			.start()
		val run = ProgramRun(program, dir, process.inputStream.bufferedReader().readText())
		val exit = process.waitFor()
		if (exit != 0) {
			run.fail("exited with $exit")
		}
		return run.read()
	} finally {
		dir.deleteRecursively()
	}
}
