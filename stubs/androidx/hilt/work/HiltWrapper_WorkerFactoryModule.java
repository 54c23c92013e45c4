// Stand-in for androidx.hilt:hilt-work (not served by any registry): the module name that the
// generated Hilt component lists; the generated component code does the wiring itself.
package androidx.hilt.work;

@dagger.Module
public interface HiltWrapper_WorkerFactoryModule {
}
