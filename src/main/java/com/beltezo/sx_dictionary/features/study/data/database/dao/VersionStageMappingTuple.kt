/*
 * Holds one version–stage pair read from or deleted in versionstage.
 */
package com.beltezo.sx_dictionary.features.study.data.database.dao

data class VersionStageMappingTuple(val versionId: Int, val stageId: Int)
