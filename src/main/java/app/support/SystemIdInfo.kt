package app.support

/**
 * SystemIdInfo stores the system assigned id related to a work spec.
 */
class SystemIdInfo(
    val workSpecId: String,
    /**
     * Generation of the work spec.
     */
    val generation: Int,
    /**
     * Assigned system id.
     */
    val systemId: Int
) {

    /**
     * All three fields must match, so the same work spec with another generation or system id is
     * unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SystemIdInfo) return false

        if (this.workSpecId != other.workSpecId) return false
        if (this.generation != other.generation) return false
        if (this.systemId != other.systemId) return false

        return true
    }

    /**
     * Hashes use the same fields as equals, so equal objects hash alike.
     */
    override fun hashCode(): Int {
        var result = workSpecId.hashCode()
        result = 31 * result + generation
        result = 31 * result + systemId
        return result
    }

    override fun toString(): String {
        return "SystemIdInfo(workSpecId=$workSpecId, generation=$generation, systemId=$systemId)"
    }


}
