/*
 * Annotation with no elements; without @Retention it keeps the default class-file retention.
 */
package app.marker;

public @interface Marker {}
