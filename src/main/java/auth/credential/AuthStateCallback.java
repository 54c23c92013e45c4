/*
 * Handles token updates and failures for one FirebaseAuth instance; the mode given at construction
 * picks which of two variants each callback runs.
 */
package auth.credential;

import auth.internal.AuthUser;
import auth.internal.TokenFailureListener;
import auth.internal.TokenUpdateListener;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.i0_2;
import com.google.android.gms.internal.firebase_auth_api.zzafm;
import com.google.firebase.auth.FirebaseAuth;

public final class AuthStateCallback
	implements TokenFailureListener, TokenUpdateListener
{
	
	public final int mode;
	
	public final FirebaseAuth auth;
	
	public AuthStateCallback(FirebaseAuth auth,int mode){
		this.mode=mode;
		this.auth=auth;
	}
	
	@Override
	public final void onTokenUpdated(zzafm response,AuthProvider provider){
		// Mode 0 first stores the response on the provider, cast to AuthUser, then calls
		// FirebaseAuth.c; any other mode forwards the pair unchanged with the same flags.
		switch(mode){
			case 0:{
					i0_2.i(response);
					i0_2.i(provider);
					((AuthUser)provider).tokenResponse=response;
					FirebaseAuth.c(this.auth,provider,response,true,true);
					return;
				}
			default:{
					FirebaseAuth auth=this.auth;
					FirebaseAuth.c(auth,provider,response,true,true);
					return;
				}
		}
	}
	
	@Override
	public final void onFailure(Status status){
		switch(mode){
			case 0:{
					int code=status.d;
					// Only the listed status codes lead to auth.a() and every other code is
					// ignored; mode 0 also accepts 17091 on top of the three codes shared with
					// other modes.
					if(!(code==17011 || code==17021 || code==17005 || code==17091))return;
					auth.a();
					return;
				}
			default:{
					int code=status.d;
					if(!(code==17011 || code==17021 || code==17005))return;
					auth.a();
					return;
				}
		}
	}
	
}
