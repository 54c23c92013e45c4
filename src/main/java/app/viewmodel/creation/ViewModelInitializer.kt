/*
 * Names the ViewModel class that an initializer is matched against in the factory.
 */
package app.viewmodel.creation

import kotlin.reflect.KClass

class ViewModelInitializer(val viewModelClass: KClass<*>)
