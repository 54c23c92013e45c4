package com.zenvavio.prayertime;

public final class IdentifiedProvider {

	public final int index;
	public final ServiceProvider factory;
	
	/**
	 * Parameter order is factory then index, the reverse of the field order.
	 */
	public IdentifiedProvider(ServiceProvider factoryProvider, int index) {
		this.index = index;
		this.factory = factoryProvider;
	}
}
