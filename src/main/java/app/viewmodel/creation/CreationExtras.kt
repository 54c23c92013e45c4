package app.viewmodel.creation

/**
 * A map of information that is necessary in order to create a ViewModel.
 */
abstract class CreationExtras internal constructor() {

    val extras = mutableMapOf<ExtrasKey<*>, Any?>()

    /**
     * Equality and hash depend only on the stored entries, so different subclasses holding the
     * same entries compare equal.
     */
    final override fun equals(other: Any?): Boolean = other is CreationExtras && extras == other.extras

    final override fun hashCode(): Int = extras.hashCode()

    final override fun toString(): String = "CreationExtras(extras=$extras)"

    /**
     * Returns the value associated with the [key] or `null` if none.
     */
    public abstract operator fun <T> get(key: ExtrasKey<T>): T?

}
