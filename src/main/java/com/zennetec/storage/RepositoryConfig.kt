package com.zennetec.storage

/**
 * File name and schema version under which the local Glide database is opened.
 */
class RepositoryConfig(val databaseName: String, val version: Int)
