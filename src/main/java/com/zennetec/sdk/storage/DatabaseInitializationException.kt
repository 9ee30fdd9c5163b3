package com.zennetec.sdk.storage

import com.zennetec.sdk.scripts.ScriptExecutionException

/**
 * Represents an exception thrown when database initialization fails at any point during the initialization flow.
 *
 * @property messages A list of error messages providing details about the exception,
 * joined with line breaks into the exception message.
 */
public sealed class DatabaseInitializationException private constructor(messages: List<String>?) :
    ScriptExecutionException(messages?.joinToString(separator = "\n")) {

    /**
     * An exception representing a failure caused by unsuccessful database creation.
     *
     * @param messages A list of error messages detailing the reason for the database creation failure.
     */
    public class DatabaseCreationFailed(messages: List<String>?) : DatabaseInitializationException(messages)

    /**
     * An exception representing a failure caused by unsuccessful database population.
     *
     * @param messages A list of error messages providing specific details about the database population failure.
     */
    public class DatabasePopulationFailed(messages: List<String>?) : DatabaseInitializationException(messages)
}
