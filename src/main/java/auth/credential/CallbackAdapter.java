/*
 * One class that plays several unrelated callback roles: a Task continuation, a RecyclerView
 * list-update relay, a window-insets listener and a view action. The int kind, fixed at
 * construction, picks the branch in perform and then, while target holds the object the chosen
 * role works on. Most methods cast target to one specific type, so calling a method whose role
 * does not match target throws ClassCastException. Three constructors fix the kind themselves (16,
 * 13, 6) and build their own target.
 */
package auth.credential;

import accessibility.ViewCommand;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.viewpager2.widget.ViewPager2;

import app.quran.scene.readayatgroup.ScheduleResultHandler;
import app.reader.AyatGroupAdapter;
import app.support.TaggedHolder2;
import app.util.AppHelper;
import app.util2.ResourceHolder;
import app.viewmodel.creation.CreationExtras;

import dramerex.StringUtils;

import audio.AudioEventTask;
import audio.AudioRenderer;

import authflow.HijriDateFormatter;

import com.google.android.gms.common.internal.i0_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.behavior.SwipeDismissBehavior;

import inject.ValueProvider;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;

import mediautil.MediaLog;

import serialize.EventSerializer;

import sessions.SessionEvent;

import store.ValueStore;

import swipe.DismissListener;

import transport.EventPriority;
import transport.EventTransport;
import transport.PayloadEncoding;
import transport.TransportEvent;

import transportimpl.DefaultTransport;

import viewaction.ViewAction;

import viewcompat.ColoredRange;
import viewcompat.OnApplyWindowInsetsListener;
import viewcompat.WindowInsetsCompat;

public class CallbackAdapter
	implements Continuation, ListUpdateCallback, OnApplyWindowInsetsListener, ViewCommand, ViewAction
{
	
	// Selects which callback role this instance plays; the methods switch on it.
	public final int kind;
	/**
	 * Role-specific object; the int-only constructor leaves it null.
	 */
	public Object target;
	
	/**
	 * Kind 16 wraps the general_data shared preferences, opened with mode 0
	 * (Context.MODE_PRIVATE).
	 */
	public CallbackAdapter(Context context){
		kind=16;
		target=context.getSharedPreferences("general_data",0);
	}
	
	public CallbackAdapter(){
		kind=13;
		target=new ValueStore(1);
	}
	
	public CallbackAdapter(EditText editText){
		kind=6;
		target=new AppHelper(editText);
	}
	
	public CallbackAdapter(int kind){
		this.kind=kind;
	}
	
	public CallbackAdapter(Object target,int kind){
		this.kind=kind;
		this.target=target;
	}
	
	// Throws as soon as the list holds any element.
	public static void ensureEmpty(List list){
		// An empty list returns normally; otherwise the exception that
		// StringUtils.unexpectedElement builds from the iterator is thrown.
		Iterator it=list.iterator();
		if(it.hasNext()){
			throw StringUtils.unexpectedElement(it);
		}
	}
	
	@Override
	public boolean perform(View view){
		// Kind 10 runs the swipe-dismiss branch; every other kind takes the ViewPager2 branch.
		int currentKind=kind;
		switch(currentKind){
			case 10:{
					SwipeDismissBehavior swipeDismissBehavior=(SwipeDismissBehavior) target;
					boolean canDismiss=swipeDismissBehavior.w(view);
					// Nothing moves and false is returned when w rejects the view.
					if(!canDismiss)return false;
					int offset=0;
					// View.LAYOUT_DIRECTION_RTL is 1, so direction ends as 1 for right-to-left and
					// 0 for any other value.
					int direction=view.getLayoutDirection();
					int rtlDirection=1;
					if(direction==rtlDirection)direction=rtlDirection;
					else direction=0;
					int swipeDirection=swipeDismissBehavior.e;
					// Slide the view out of sight towards the side it is dismissed to.
					if(!((swipeDirection==0 && direction!=0) || (swipeDirection==rtlDirection && direction==0))){
						// Example: left-to-right (direction 0) with swipeDirection 0 makes the
						// inner test false, so the view moves right by its width; right-to-left
						// with swipeDirection 0 makes it true, so it moves left by its width.
						offset=view.getWidth();
					}
					else offset=-view.getWidth();
					WeakHashMap weakHashMap=ColoredRange.viewMap;
					view.offsetLeftAndRight(offset);
					// The view is already offset and transparent before the listener, when one is
					// set, receives it.
					view.setAlpha(0.0f);
					DismissListener dismissListener=swipeDismissBehavior.b;
					if(dismissListener!=null){
						dismissListener.onDismiss(view);
					}
					return true;
				}
			default:{
					// Treats the view as a ViewPager2 and target as a ResourceHolder whose
					// quaternary field holds the pager to drive; that pager gets the next index
					// only while its r flag is set, and true is returned either way.
					ViewPager2 viewPager2=(ViewPager2) view;
					ResourceHolder holder=(ResourceHolder) target;
					int nextItem=viewPager2.getCurrentItem()+1;
					ViewPager2 targetPager=(ViewPager2) holder.quaternary;
					if(targetPager.r){
						targetPager.c(nextItem,true);
					}
					return true;
				}
		}
	}
	
	@Override
	public void b(int fromPosition,int toPosition){
		((AyatGroupAdapter) target).notifyItemMoved(fromPosition,toPosition);
	}
	
	@Override
	public void c(int positionStart,int itemCount){
		((AyatGroupAdapter) target).notifyItemRangeInserted(positionStart,itemCount);
	}
	
	@Override
	public void d(int positionStart,int itemCount){
		((AyatGroupAdapter) target).notifyItemRangeRemoved(positionStart,itemCount);
	}
	
	@Override
	public void e(int positionStart,int itemCount,Object payload){
		((AyatGroupAdapter) target).notifyItemRangeChanged(positionStart,itemCount,payload);
	}
	
	public void hideKeyboard(){
		// A null target does nothing; otherwise the soft keyboard is hidden for the view's window
		// with flags 0.
		View view=(View) target;
		if(view!=null){
			((InputMethodManager) view.getContext().getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(),0);
		}
	}
	
	public boolean isEmpty(){
		// A null target counts as empty; a non-null target of another type throws
		// ClassCastException on the cast.
		return ((CreationExtras) this.target)==null;
	}
	
	public void logSession(SessionEvent event){
		// Each call builds a new transport named FIREBASE_APPQUALITY_SESSION with JSON encoding
		// and an EventSerializer bound to this adapter, then schedules the event at DEFAULT
		// priority with ScheduleResultHandler(9).
		EventTransport eventTransport=(EventTransport) ((ValueProvider) this.target).get();
		PayloadEncoding jsonEncoding=new PayloadEncoding("json");
		EventSerializer serializer=new EventSerializer(this);
		((DefaultTransport) eventTransport).create("FIREBASE_APPQUALITY_SESSION",jsonEncoding,serializer).schedule(new TransportEvent(event,EventPriority.DEFAULT),new ScheduleResultHandler(9));
	}
	
	public void onAudioSinkError(Exception error){
		// The error is always logged; it reaches listeners only when the dispatcher holds a
		// Handler, posted as an AudioEventTask built with the argument 8.
		MediaLog.error("MediaCodecAudioRenderer","Audio sink error",error);
		TaggedHolder2 taggedHolder2=((AudioRenderer) this.target).eventDispatcher;
		Handler handler=(Handler) taggedHolder2.first;
		if(handler!=null){
			handler.post(new AudioEventTask(taggedHolder2,error,8));
		}
	}
	
	@Override
	public WindowInsetsCompat onApplyWindowInsets(View view,WindowInsetsCompat insets){
		// Insets are kept only while the toolbar fits system windows, else null is stored;
		// requestLayout runs only when the stored value changes, and the returned insets are
		// consumed in both cases.
		WindowInsetsCompat newInsets=null;
		CollapsingToolbarLayout collapsingToolbarLayout=(CollapsingToolbarLayout) this.target;
		if(collapsingToolbarLayout.getFitsSystemWindows()){
			newInsets=insets;
		}
		if(!Objects.equals(collapsingToolbarLayout.E,newInsets)){
			collapsingToolbarLayout.E=newInsets;
			collapsingToolbarLayout.requestLayout();
		}
		return insets.impl.consume();
	}
	
	@Override
	public Object then(Task task) throws Exception{
		int currentKind=kind;
		switch(currentKind){
			// On a failed task the error message is logged and callWithToken still runs, with the
			// fixed string NO_RECAPTCHA; on success it receives the task's String result.
			case 2:{
					HijriDateFormatter hijriDateFormatter=(HijriDateFormatter) this.target;
					if(!task.isSuccessful()){
						Exception exception=task.getException();
						i0_2.i(exception);
						String message=exception.getMessage();
						Log.e("RecaptchaCallWrapper","Failed to get Recaptcha token, error - "+message+"\n\n Failing open with a fake token.");
						return hijriDateFormatter.callWithToken("NO_RECAPTCHA");
					}
					String str=(String)task.getResult();
					return hijriDateFormatter.callWithToken(str);
				}
			default:{
					// Any other kind ignores the task and returns the Callable's result;
					// exceptions from call propagate out of then.
					Object call=((Callable) this.target).call();
					return call;
				}
		}
	}
}
