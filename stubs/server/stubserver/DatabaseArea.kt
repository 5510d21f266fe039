// Replacement server (see ReplacementServer): the app config and the SQLite database files that the app downloads on first run.
package stubserver

class DatabaseArea(private val server: ReplacementServer)
