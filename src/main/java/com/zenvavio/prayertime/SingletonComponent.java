package com.zenvavio.prayertime;

public final class SingletonComponent implements componentmanager.Builder, componentmanager.ComponentProvider, generated.GeneratedComponent {
public final DependencyContainer mDep;
public final SingletonComponent componentSelf;
public final di.Provider provider0;

public SingletonComponent(DependencyContainer daggerApp_HiltComponents_SingletonC) {
    this.componentSelf = this;
    this.mDep = daggerApp_HiltComponents_SingletonC;
    // The only provider this component creates, wrapped through ProviderHelper around
    // DefaultFactoryProvider.
    this.provider0 = di.ProviderHelper.wrap(new DefaultFactoryProvider());

}
}
