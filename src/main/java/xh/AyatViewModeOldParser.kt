package xh

/** Companion of AyatViewModeOld. */
class AyatViewModeOldParser
