/*
 * Credential from a web-based sign-in carrying a provider id, profile name and photo, an opaque
 * zzags payload, nonce, pending token and tenant id. It is created either with all fields or from
 * the payload alone, can copy itself, and parcels its seven fields in declaration order.
 */
package auth.credential;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.ParcelCreator;

import com.google.android.gms.common.internal.i0_2;
import com.google.android.gms.internal.firebase_auth_api.zzags;
import com.google.android.gms.internal.firebase_auth_api.zzah;

import parcelio.CloseUtils;

public final class WebSignInCredential
	extends AuthCredential
{
	
	public static final Parcelable.Creator<WebSignInCredential> CREATOR=new ParcelCreator(13);
	public final zzags credentialData;
	public final String displayName;
	public final String nonce;
	public final String photoUrl;
	public final String signInId;
	public final String tenantId;
	public final String pendingToken;
	
	public WebSignInCredential(String signInId,String displayName,String photoUrl,zzags credentialData,String nonce,String pendingToken,String tenantId){
		// The stored signInId is the value zzah.zzb returns, so getProviderId reports that result
		// rather than the raw argument.
		this.signInId=zzah.zzb(signInId);
		this.displayName=displayName;
		this.photoUrl=photoUrl;
		this.credentialData=credentialData;
		this.nonce=nonce;
		this.pendingToken=pendingToken;
		this.tenantId=tenantId;
	}

	/**
	 * The payload and a message go to i0_2.j; the result holds only credentialData, with every
	 * other field null.
	 */
	public static WebSignInCredential fromWebSignIn(zzags credential){
		i0_2.j(credential,"Must specify a non-null webSignInCredential");
		return new WebSignInCredential(null,null,null,credential,null,null,null);
	}
	
	@Override
	public final String getProviderId(){
		return signInId;
	}
	
	public final AuthCredential copy(){
		String pending=pendingToken;
		String tenant=tenantId;
		// Copies through the constructor, so signInId passes through zzah.zzb again;
		// credentialData is the same object reference, not a duplicate.
		return new WebSignInCredential(signInId,displayName,photoUrl,credentialData,nonce,pending,tenant);
	}
	
	@Override
	public final void writeToParcel(Parcel dest,int flags){
		int header=CloseUtils.beginObjectHeader(20293,dest);
		CloseUtils.writeString(dest,1,signInId,false);
		CloseUtils.writeString(dest,2,displayName,false);
		CloseUtils.writeString(dest,3,photoUrl,false);
		// credentialData is nested as parcelable field 4 using the caller's flags.
		CloseUtils.writeParcelable(dest,4,credentialData,flags,false);
		CloseUtils.writeString(dest,5,nonce,false);
		CloseUtils.writeString(dest,6,pendingToken,false);
		CloseUtils.writeString(dest,7,tenantId,false);
		CloseUtils.finishObjectHeader(header,dest);
	}
	
}
