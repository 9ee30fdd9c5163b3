package app.attachments2

/**
 * Data Access Object, holding methods to interact with the Failed to Upload Attachment Database
 */
interface AttachmentFailureDao {

    /**
     * Retrieves a list of all the Attachments saved in the database.
     */
    fun getAll(): List<AttachmentFailureEntity>

    /**
     * Insert an Attachment in the database.
     */
    fun insert(attachmentFailureEntity: AttachmentFailureEntity)

    /**
     * Delete all the Attachments in the database.
     */
    fun clearAll()

    /**
     * Delete the Attachments in the database with the given names.
     */
    fun deleteByNames(fileNamesList: List<String>)

    /**
     * Delete the Attachments in the database with the given keys.
     */
    fun deleteByKeys(fileKeysList: List<String>)

    /**
     * Delete the Attachment in the database with the given name.
     */
    fun deleteByName(fileName: String)

    /**
     * Delete the Attachment in the database with the given key.
     */
    fun deleteByKey(fileKey: String)

}
