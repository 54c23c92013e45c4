package com.zenvavio.prayertime;

import android.content.Context;

/**
 * The ViewModelComponent members that build services of the Quran part (not in the build yet).
 */
public final class ViewModelComponentParts {

/**
 * Builds a new SmartGoToServiceImpl on every call, using the context held in
 * component.application.
 */
public static com.zenvavio.quran.module.smartgoto.SmartGoToServiceImpl createSmartGotoModule(ViewModelComponent component) {
	DependencyContainer daggerApp_HiltComponents_SingletonC = component.singletonComponent;
	Context context = DependencyContainerKt.getContext(daggerApp_HiltComponents_SingletonC.getComponent());
	// Both the data source and the repository come from the singleton container, so each call gets
	// whatever the container returns.
	com.zenvavio.quran.module.quran.repository.impl.QuranDataSourceImpl dataSource = DependencyContainerParts.createQuranDataSource(daggerApp_HiltComponents_SingletonC);
	com.zenvavio.quran.module.quran.repository.impl.QuranRepositoryImpl repository = DependencyContainerParts.createQuranRepository(daggerApp_HiltComponents_SingletonC);
	return new com.zenvavio.quran.module.smartgoto.SmartGoToServiceImpl(context, repository, dataSource);
}
}
