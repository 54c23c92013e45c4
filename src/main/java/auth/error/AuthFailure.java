/*
 * Abstract holder that exposes a Throwable through getError.
 */
package auth.error;

public abstract class AuthFailure
{
	public abstract Throwable getError();
}
