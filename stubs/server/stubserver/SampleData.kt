// Replacement server (see ReplacementServer): the sample data set that it serves, read from stubs/server/data.
package stubserver

import com.squareup.moshi.Types
import java.io.File

object SampleData {
    private val dir = File("stubs/server/data")

    /**
     * The reference tables (reference.json): table name of the app's database (AppDatabase_Impl) to its rows, each
     * row a map from column name to value. The database files and the sync endpoints are made from it.
     */
    val reference: Map<String, List<Map<String, Any?>>> by lazy {
        val type = Types.newParameterizedType(
            Map::class.java, String::class.java,
            Types.newParameterizedType(List::class.java, Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))
        )
        ReplacementServer.moshi.adapter<Map<String, List<Map<String, Any?>>>>(type)
            .fromJson(File(dir, "reference.json").readText())!!
    }
}
