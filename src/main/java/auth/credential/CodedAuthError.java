/*
 * Application exception that keeps a string error code beside its message, handing the code to
 * i0_2.f before storing it.
 */
package auth.credential;

import com.google.android.gms.common.internal.i0_2;

import core.AppException;

public class CodedAuthError
	extends AppException
{
	
	public final String errorCode;
	
	public CodedAuthError(String errorCode,String message){
		super(message);
		i0_2.f(errorCode);
		this.errorCode=errorCode;
	}
	
}
