/*
 * Declares no methods, so it places no contract on the classes that implement it.
 */
package com.zenvavio.quran.module.rennevex.service;

public interface RennevexDownloadService {
}
