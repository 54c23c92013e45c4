// Stand-in for the LiveEvent library (com.hadilq.liveevent), which no registry serves: a working
// LiveData that hands each value set after an observer subscribed to that observer once.
package com.hadilq.liveevent;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import java.util.LinkedHashMap;
import java.util.Map;

public class LiveEvent<T> extends MediatorLiveData<T> {
  private final Map<Observer<? super T>, Wrapper<T>> wrappers = new LinkedHashMap<>();

  @Override
  public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
    Wrapper<T> wrapper = new Wrapper<>(observer);
    wrappers.put(observer, wrapper);
    super.observe(owner, wrapper);
  }

  @Override
  public void observeForever(@NonNull Observer<? super T> observer) {
    Wrapper<T> wrapper = new Wrapper<>(observer);
    wrappers.put(observer, wrapper);
    super.observeForever(wrapper);
  }

  @Override
  public void removeObserver(@NonNull Observer<? super T> observer) {
    Wrapper<T> wrapper = wrappers.remove(observer);
    if (wrapper == null && observer instanceof Wrapper) {
      wrappers.values().remove(observer);
    }
    super.removeObserver(wrapper != null ? wrapper : observer);
  }

  @Override
  public void setValue(T value) {
    for (Wrapper<T> wrapper : wrappers.values()) {
      wrapper.pending = true;
    }
    super.setValue(value);
  }

  private static final class Wrapper<T> implements Observer<T> {
    private final Observer<? super T> observer;
    boolean pending;

    Wrapper(Observer<? super T> observer) {
      this.observer = observer;
    }

    @Override
    public void onChanged(T value) {
      if (pending) {
        pending = false;
        observer.onChanged(value);
      }
    }
  }
}
