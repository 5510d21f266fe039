// Replacement server (see ReplacementServer): reference-data sync, personal-data sync and the app update check.
package stubserver

class SyncArea(private val server: ReplacementServer)
