/*
 * Interface with no methods; it only names a type to implement.
 */
package com.zenvavio.quran.module.entitysync.service;

public interface OnSignInHandlerService {
}
