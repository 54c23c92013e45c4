/*
 * Creates ViewModel instances for ViewModelProvider, choosing one of three strategies by the kind
 * value fixed at construction. Kind 0 checks the requested class against an array of initializers.
 * Kind 1 builds per-request dependencies that include a SavedStateHandle and resolves an entry
 * point. It then takes either a plain provider looked up by class name or an assisted factory
 * driven by a callback read from the extras. Any other kind builds the ViewModel from a container
 * reached through a Context, together with the extras. data is cast unchecked in every branch, so
 * its runtime type must match kind, and only the kind 1 path ties a retained lifecycle to the
 * ViewModel's clearing.
 */
package app.viewmodel.creation

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import com.zenvavio.prayertime.DependencyContainer
import com.zenvavio.prayertime.SingletonComponent
import com.zenvavio.prayertime.ViewModelDependencies
import app.support.TaggedHolder2
import java.io.Closeable

/**
 * Creates new instances of a given `Class`.
 *
 * Based on configured objects, it creates new instances of ViewModels classes,
 * providing them with the right dependencies.
 *
 */
class ViewModelFactory(val data: Any?, val kind: Int) : ViewModelProvider.Factory {

    /**
     * The vararg array becomes data with kind 0, so create takes its first branch.
     */
    constructor(vararg initializers: ViewModelInitializer) : this(initializers, 0)

    /**
     * Return an instance of the given ViewModel `modelClass`.
     *
     * @param modelClass a `Class` whose instance is requested
     * @param <T>        The type parameter for the ViewModel.
     * @return a newly created ViewModel
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // kind 0 expects data as an initializer array, kind 1 as a TaggedHolder2 of container and
        // component, and every other value as a Context.
        return when (kind) {
            0 -> {
                // KClass objects are compared by equality, so a subclass or superclass of an
                // initializer's viewModelClass does not match and the IllegalArgumentException
                // below is thrown.
                val modelKotlinClass = modelClass.kotlin
                (data as Array<ViewModelInitializer>).firstOrNull { it.viewModelClass == modelKotlinClass }
                    ?: throw IllegalArgumentException("No initializer set for given class ${modelKotlinClass.qualifiedName}")
                // The cast to T is unchecked, so a mismatched type surfaces at the caller rather
                // than here.
                @Suppress("UNCHECKED_CAST")
                t4.f_2.a_2() as T
            }

            1 -> {
                // Obtained before anything else so that the closeable registered at the end can
                // reach it when the ViewModel is cleared.
                val lifecycle = xj.f_2()
                val td = data as TaggedHolder2<DependencyContainer, SingletonComponent>
                val savedStateHandle = extras.createSavedStateHandle()
                // The holder's first and second values plus the fresh handle form deps, which both
                // entry-point lookups below receive.
                val deps = ViewModelDependencies(
                    td.first,
                    td.second,
                    savedStateHandle,
                )
                // The result is read as ViewModelDependencies so that the with block can reach its
                // provider properties.
                val entryPoint = t5.a_2.i(xj.d_2::class.java, deps) as ViewModelDependencies
                val viewModels = with(entryPoint) {
                    // 28 calls each pair a class name string with a provider, and the result is
                    // indexed by modelClass.name, the Java binary name. A renamed, moved or nested
                    // class (nested names use $) therefore needs its string updated, or the lookup
                    // yields null.
                    kb.p0.a<String, vk.a_2<ViewModel>>(28).apply {
                        n("com.zenvavio.quran.scene.readayatgroup.addbookmarkfolder.e", addBookmarkFolderViewModelProvider)
                        n("com.zenvavio.quran.scene.readayatgroup.addbookmark.h", addBookmarkViewModelProvider)
                        n("com.zenvavio.quran.scene.readayatgroup.ayahtranslation.f", ayahTranslationViewModelProvider)
                        n("com.zenvavio.quran.scene.home.bookmarks.f", bookmarksViewModelProvider)
                        n("com.zenvavio.quran.scene.home.bookmarks.ayatlist.k", ayatListViewModelProvider)
                        n("com.zenvavio.prayertime.scene.calendar.viewmodel.a", calendarViewModelProvider)
                        n("com.zenvavio.quran.scene.readayatgroup.choosereciter.d", chooseReciterViewModelProvider)
                        n("com.zenvavio.quran.scene.readayatgroup.displaymode.e", displayModeViewModelProvider)
                        n("com.zenvavio.quran.scene.donation.i", donationViewModelProvider)
                        n("com.zenvavio.quran.scene.home.bookmarks.editbookmarkfolder.d", editBookmarkFolderViewModelProvider)
                        n("com.zenvavio.quran.scene.readayatgroup.editbookmark.g", editBookmarkViewModelProvider)
                        n("com.zenvavio.prayertime.scene.home.HomeViewModel", homeViewModelProvider)
                        n("com.zenvavio.prayertime.scene.home.imsak.e", imsakViewModelProvider)
                        n("com.zenvavio.quran.scene.home.juzlist.d", juzListViewModelProvider)
                        n("com.zenvavio.prayertime.scene.notificationtip.f", notificationTipViewModelProvider)
                        n("com.zenvavio.quran.scene.readjuz.h", readJuzViewModelProvider)
                        n("com.zenvavio.quran.scene.readjuz.ReadSingleJuzViewModel", readSingleJuzViewModelProvider)
                        n("com.zenvavio.quran.scene.readsurat.ReadSingleSuratViewModel", readSingleSuratViewModelProvider)
                        n("com.zenvavio.quran.scene.readsurat.q", readSuratViewModelProvider)
                        n("com.zenvavio.quran.scene.reciterlist.h", reciterListViewModelProvider)
                        n("com.zenvavio.quran.scene.reciterlist.m", reciterListSecondaryViewModelProvider)
                        n("com.zenvavio.prayertime.scene.home.schedule.p", scheduleViewModelProvider)
                        n("com.zenvavio.quran.scene.search.i", searchViewModelProvider)
                        n("com.zenvavio.prayertime.scene.home.o", homeSecondaryViewModelProvider)
                        n("com.zenvavio.quran.scene.signin.e", signInViewModelProvider)
                        n("com.zenvavio.quran.scene.smartgoto.c", smartGoToViewModelProvider)
                        n("com.zenvavio.quran.scene.smartgoto.k", smartGoToSecondaryViewModelProvider)
                        n("com.zenvavio.quran.scene.home.suratlist.i", suratListViewModelProvider)
                    }.e()
                }[modelClass.name]
                // Null unless the caller put a callback into extras under this key.
                @Suppress("UNCHECKED_CAST")
                val callback = extras.get(xj.e_2.d) as ((Any) -> T)?
                // Looks up the entry point again for the assisted view model map
                t5.a_2.i(xj.d_2::class.java, deps) as xj.d_2
                // A non-null assisted factory selects the callback path, and null selects the
                // provider map path.
                val assistedFactory = kb.o1_2.g.get(modelClass)
                val viewModel = if (assistedFactory == null) {
                    // A callback without an assisted factory is rejected rather than silently
                    // ignored.
                    if (callback != null) {
                        throw IllegalStateException("Found creation callback but class ${modelClass.name} does not have an assisted factory specified in @HiltViewModel.")
                    }
                    // A null map entry falls to else and throws, and a provider entry supplies a
                    // new instance through get().
                    when (val provider = viewModels as vk.a_2<*>?) {
                        is vk.a_2<*> -> {
                            @Suppress("UNCHECKED_CAST")
                            provider.get() as T
                        }

                        else -> {
                            throw IllegalStateException("Expected the @HiltViewModel-annotated class ${modelClass.name} to be available in the multi-binding of @HiltViewModelMap but none was found.")
                        }
                    }
                } else {
                    // A class may appear in only one of the two maps, and finding it in both
                    // raises AssertionError rather than picking one.
                    if (viewModels != null) {
                        throw AssertionError("Found the @HiltViewModel-annotated class ${modelClass.name} in both the multi-bindings of @HiltViewModelMap and @HiltViewModelAssistedMap.")
                    }
                    // An assisted class cannot be built without the caller's callback, so a
                    // missing callback throws instead of falling back to a provider.
                    if (callback == null) {
                        throw IllegalStateException("Found @HiltViewModel-annotated class ${modelClass.name} using @AssistedInject but no creation callback was provided in CreationExtras.")
                    }

                    // The callback receives the assisted factory and must itself return the
                    // ViewModel.
                    callback(assistedFactory)
                }

                // Clears the retained lifecycle together with the ViewModel
                viewModel.addCloseable(Closeable { lifecycle.a() })
                // For example, a class that has a provider entry and no callback is built by
                // get(), gets the lifecycle closeable, and is returned here.
                viewModel

            }

            else -> {
                // The request's extras are stored in the new holder's b field, which then travels
                // with the component into the call below.
                val extrasHolder = pc.m_2(18).also {
                    it.b = extras
                }
                // data must be a Context here. The container's savedStateHandleHolder is wrapped
                // in a SingletonComponent, the result is cast unchecked to T, and return exits
                // create directly without registering any closeable.
                @Suppress("UNCHECKED_CAST")
                return yj.d_2(
                    SingletonComponent(
                        (db.y_2.q(
                            data as Context,
                            yj.c_2::class.java
                        ) as DependencyContainer).savedStateHandleHolder
                    ),
                    extrasHolder
                ) as T
            }
        }

    }
}
