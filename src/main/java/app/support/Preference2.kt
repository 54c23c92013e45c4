package app.support

/**
 * A data class that represents a Preference in key/value pair.
 */
class Preference2 (
    /**
     * The preference key.
     */
    val key: String,
    /**
     * The value associated with the key. Can be null.
     */
    val value: Long?
) {

    /**
     * Two preferences are equal only when key and value both match. A null value equals only
     * another null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Preference2) return false

        if (this.key != other.key) return false
        if (this.value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Preference(key=$key, value=$value)"
    }
}
