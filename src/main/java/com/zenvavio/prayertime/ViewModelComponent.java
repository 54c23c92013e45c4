package com.zenvavio.prayertime;

import android.content.Context;

import androidx.lifecycle.p0;

/**
 * Holds 28 SwitchingProviders with ids 0 to 27, plus the singleton container and the view model
 * store it was built for.
 */
public final class ViewModelComponent implements components.ViewModelBindings, generated.GeneratedComponent {
public final SwitchingProvider provider0;
public final SwitchingProvider provider1;
public final SwitchingProvider provider2;
public final SwitchingProvider provider3;
public final SwitchingProvider provider4;
public final SwitchingProvider provider5;
public final SwitchingProvider provider6;
public final SwitchingProvider provider7;
public final SwitchingProvider provider8;
public final SwitchingProvider provider9;
public final SwitchingProvider provider10;
public final SwitchingProvider provider11;
public final SwitchingProvider provider12;
public final SwitchingProvider provider13;
public final SwitchingProvider provider14;
public final SwitchingProvider provider15;
public final SwitchingProvider provider16;
public final SwitchingProvider provider17;
public final SwitchingProvider provider18;
public final SwitchingProvider provider19;
public final SwitchingProvider provider20;
public final SwitchingProvider provider21;
public final SwitchingProvider provider22;
public final SwitchingProvider provider23;
public final SwitchingProvider provider24;
public final SwitchingProvider provider25;
public final SwitchingProvider provider26;
public final SwitchingProvider provider27;
public final DependencyContainer singletonComponent;
public final p0 viewModelStore;

public ViewModelComponent(DependencyContainer daggerApp_HiltComponents_SingletonC,     SingletonComponent activityId, p0 viewModelStore) {
	// Assigned before the providers are created, because each provider is handed this while
	// construction is still running.
	this.singletonComponent = daggerApp_HiltComponents_SingletonC;
	this.viewModelStore = viewModelStore;

		// Here each id equals its field number and the fourth argument is 1, where
		// ActivityComponent passes 0; keep ids and fields aligned.
		this.provider0 = new SwitchingProvider(daggerApp_HiltComponents_SingletonC
				, this
				, 0, 1);
		this.provider1 = new SwitchingProvider(daggerApp_HiltComponents_SingletonC
				, this
				, 1, 1);
		this.provider2 = new SwitchingProvider(daggerApp_HiltComponents_SingletonC
				, this
				, 2, 1);
		this.provider3 = new SwitchingProvider(daggerApp_HiltComponents_SingletonC
				, this
				, 3, 1);
		this.provider4 = new SwitchingProvider(daggerApp_HiltComponents_SingletonC
				, this
				, 4, 1);
		this.provider5 = new SwitchingProvider(daggerApp_HiltComponents_SingletonC
				, this
				, 5, 1);
		this.provider6 = new SwitchingProvider(daggerApp_HiltComponents_SingletonC
				, this
				, 6, 1);
		this.provider7 = new SwitchingProvider(daggerApp_HiltComponents_SingletonC
				, this
				, 7, 1);
		this.provider8 = new SwitchingProvider(daggerApp_HiltComponents_SingletonC
				, this
				, 8, 1);
		this.provider9 = new SwitchingProvider(daggerApp_HiltComponents_SingletonC
				, this
				, 9, 1);
		this.provider10 = new SwitchingProvider(daggerApp_HiltComponents_SingletonC
				, this
				, 10, 1);
		this.provider11 = new SwitchingProvider(daggerApp_HiltComponents_SingletonC
				, this
				, 11, 1);
		this.provider12 = new SwitchingProvider(daggerApp_HiltComponents_SingletonC
				, this
				, 12, 1);
		this.provider13 = new SwitchingProvider(daggerApp_HiltComponents_SingletonC
				, this
				, 13, 1);
		this.provider14 = new SwitchingProvider(daggerApp_HiltComponents_SingletonC
				, this
				, 14, 1);
		this.provider15 = new SwitchingProvider(daggerApp_HiltComponents_SingletonC
				, this
				, 15, 1);
		this.provider16 = new SwitchingProvider(daggerApp_HiltComponents_SingletonC
				, this
				, 16, 1);
		this.provider17 = new SwitchingProvider(daggerApp_HiltComponents_SingletonC
				, this
				, 17, 1);
		this.provider18 = new SwitchingProvider(daggerApp_HiltComponents_SingletonC
				, this
				, 18, 1);
		this.provider19 = new SwitchingProvider(daggerApp_HiltComponents_SingletonC
				, this
				, 19, 1);
		this.provider20 = new SwitchingProvider(daggerApp_HiltComponents_SingletonC
				, this
				, 20, 1);
		this.provider21 = new SwitchingProvider(daggerApp_HiltComponents_SingletonC
				, this
				, 21, 1);
		this.provider22 = new SwitchingProvider(daggerApp_HiltComponents_SingletonC
				, this
				, 22, 1);
		this.provider23 = new SwitchingProvider(daggerApp_HiltComponents_SingletonC
				, this
				, 23, 1);
		this.provider24 = new SwitchingProvider(daggerApp_HiltComponents_SingletonC
				, this
				, 24, 1);
		this.provider25 = new SwitchingProvider(daggerApp_HiltComponents_SingletonC
				, this
				, 25, 1);
		this.provider26 = new SwitchingProvider(daggerApp_HiltComponents_SingletonC
				, this
				, 26, 1);
		this.provider27 = new SwitchingProvider(daggerApp_HiltComponents_SingletonC
				, this
				, 27, 1);

}

/**
 * Builds a new SmartGoToServiceImpl on every call, using the context held in
 * component.application.
 */
public final com.zenvavio.quran.module.smartgoto.SmartGoToServiceImpl createSmartGotoModule() {
	DependencyContainer daggerApp_HiltComponents_SingletonC = this.singletonComponent;
	Context context = daggerApp_HiltComponents_SingletonC.component.application;
	// Both the data source and the repository come from the singleton container, so each call gets
	// whatever the container returns.
	com.zenvavio.quran.module.quran.repository.impl.QuranDataSourceImpl dataSource = daggerApp_HiltComponents_SingletonC.createQuranDataSource();
	com.zenvavio.quran.module.quran.repository.impl.QuranRepositoryImpl repository = daggerApp_HiltComponents_SingletonC.createQuranRepository();
	return new com.zenvavio.quran.module.smartgoto.SmartGoToServiceImpl(context, repository, dataSource);
}
}
