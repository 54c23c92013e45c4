package account

/**
 * The signed-in account as UserRepositoryImpl stores it; accessToken is replaced when it is
 * refreshed.
 */
data class User(
    val id: String,
    val name: String,
    val email: String,
    val picture: String,
    var accessToken: String,
    val refreshToken: String,
)
