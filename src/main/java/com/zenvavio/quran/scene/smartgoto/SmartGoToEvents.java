/*
 * Empty interface that declares no methods for implementers to provide.
 */
package com.zenvavio.quran.scene.smartgoto;

public interface SmartGoToEvents {
}
