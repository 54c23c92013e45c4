/*
 * Setters that give an app entry its name, icon resource id and URL.
 */
package com.zenvavio.prayertime.model;

public interface IAppDescriptor {
    public void setName(String name);

    public void setIconId(int appIconId);

    public void setUrl(String url);
}
