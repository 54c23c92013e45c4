/*
 * Copies an optional starting set of extras, then reads values back by typed key.
 */
package app.viewmodel.creation

class MutableCreationExtras(initialExtras: CreationExtras = Empty) : CreationExtras() {
    init {
        extras.putAll(initialExtras.extras)
    }

    public override operator fun <T> get(key: ExtrasKey<T>): T? {
        return extras[key] as? T
    }

}
