/*
 * Coded auth error subtype that hands its code and message unchanged to CodedAuthError.
 */
package auth.credential;

public class InvalidCredentialError
	extends CodedAuthError
{
	
	public InvalidCredentialError(String errorCode,String message){
		super(errorCode,message);
	}
	
}
