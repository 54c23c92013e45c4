package app.support

/**
 * Links a work spec id to the id of a prerequisite.
 */
class PrerequisiteLink (

    val workSpecId: String?,

    val prerequisiteId: String
)
