/*
 * Runnable bound to one FirebaseAuth that walks listener collections of that instance; the
 * constructor chosen sets the mode, and the walk throws on the first element it meets.
 */
package auth.credential;

import dramerex.StringUtils;

import com.google.firebase.auth.FirebaseAuth;

import java.util.Iterator;

import token.TokenResult;

public final class ListenerCleanupTask
	implements Runnable
{
	
	// 0 walks the auth's c and b collections, anything else walks its d collection.
	public final int mode;
	
	public final FirebaseAuth auth;
	
	public ListenerCleanupTask(FirebaseAuth auth){
		mode=1;
		this.auth=auth;
	}
	
	/**
	 * The TokenResult argument is never stored; it only selects mode 0.
	 */
	public ListenerCleanupTask(FirebaseAuth auth,TokenResult tokenResult){
		mode=0;
		this.auth=auth;
	}
	
	@Override
	public final void run(){
		switch(mode){
			case 0:{
					FirebaseAuth auth=this.auth;
					Iterator it=auth.c.iterator();
					// run finishes normally only when every walked collection is empty; otherwise
					// the exception built from the iterator is thrown.
					if(it.hasNext()){
						throw StringUtils.unexpectedElement(it);
					}
					Iterator it2=auth.b.iterator();
					if(it2.hasNext()){
						throw StringUtils.unexpectedElement(it2);
					}
					return;
				}
			default:{
					Iterator it=this.auth.d.iterator();
					if(it.hasNext()){
						throw StringUtils.unexpectedElement(it);
					}
					return;
				}
		}
	}
	
}
