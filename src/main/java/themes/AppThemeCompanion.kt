package themes

/** Companion of AppTheme (it declares no members). */
class AppThemeCompanion
