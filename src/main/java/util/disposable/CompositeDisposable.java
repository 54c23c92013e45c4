/*
 * Collects disposables so they can be released together. add stores one, remove takes it out,
 * removeAndDispose does both and then disposes it, and dispose marks the container finished and
 * disposes everything it holds. Each mutation checks the volatile disposed flag before locking and
 * again inside synchronized(this), so once dispose has run, add disposes its argument at once and
 * returns false, and remove returns false. Disposal runs outside the lock on the detached storage,
 * and failures are gathered so every element is tried before a single error or a
 * CompositeException is thrown.
 */
package util.disposable;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import scheduler.ScheduledTask;

import helpers.ExceptionHelper;
import helpers.OpenHashSet;
import futures.FutureConverter;
import exceptions.CompositeException;

// Mode 0 keeps its disposables in an open-addressing hash set, any other mode in a linked list.
public final class CompositeDisposable implements Disposable {
   /**
    * Volatile so the unlocked fast-path checks see a dispose made under the lock by another
    * thread.
    */
   public volatile boolean disposed;
   /**
    * Holds an OpenHashSet in mode 0 and a LinkedList otherwise; it is created lazily on the first
    * add and set to null by dispose.
    */
   public Object disposables;
   public final int mode;

   public CompositeDisposable(int mode) {
      this.mode = mode;
   }

   /**
    * Walks the raw key array and skips empty slots, since null fails instanceof; every stored
    * disposable is tried even if earlier ones throw.
    */
   public static void disposeAll(OpenHashSet set) {
      if (set != null) {
         List errors = null;
         Object[] keys = set.keys;
         int length = keys.length;

         for(int index = 0; index < length; ++index) {
            Object element = keys[index];
            if (element instanceof Disposable) {
               try {
                  ((Disposable)element).dispose();
               } catch (Throwable e) {
                  FutureConverter.throwIfFatal(e);
                  if (errors == null) {
                     errors = new ArrayList();
                  }

                  errors.add(e);
               }
            }
         }

         if (errors != null) {
            // A single failure goes through ExceptionHelper.wrapOrThrow; two or more are thrown
            // together as a CompositeException.
            if (errors.size() == 1) {
               throw ExceptionHelper.wrapOrThrow((Throwable)errors.get(0));
            } else {
               throw new CompositeException(errors);
            }
         }
      }
   }

   public final boolean add(Disposable disposable) {
      switch (this.mode) {
         case 0:
            // The unlocked read avoids locking once disposed, and the locked re-read catches a
            // dispose that ran in between.
            if (!this.disposed) {
               synchronized(this) {
                  if (!this.disposed) {
                     OpenHashSet set = (OpenHashSet)this.disposables;
                     if (set == null) {
                        set = new OpenHashSet();
                        // power-of-two capacity with a 0.75 load factor
                        int capacity = 1 << 32 - Integer.numberOfLeadingZeros(15);
                        // 15 has 28 leading zeros, so capacity is 1 << 4 = 16, which gives mask 15
                        // and maxSize 12.
                        set.mask = capacity - 1;
                        set.maxSize = (int)(0.75F * capacity);
                        set.keys = new Object[capacity];
                        this.disposables = set;
                     }

                     set.add(disposable);
                     return true;
                  }
               }
            }

            // Reached only when already disposed: the argument is released at once instead of
            // being held, and false reports it was not stored.
            disposable.dispose();
            return false;
         default:
            if (!this.disposed) {
               synchronized(this) {
                  if (!this.disposed) {
                     LinkedList list = (LinkedList)this.disposables;
                     if (list == null) {
                        list = new LinkedList();
                        this.disposables = list;
                     }

                     // LinkedList keeps duplicates, so adding the same disposable twice stores it
                     // twice, and each remove drops only the first occurrence.
                     list.add(disposable);
                     return true;
                  }
               }
            }

            disposable.dispose();
            return false;
      }
   }

   /**
    * Removes without disposing; returns true only when the element was found and taken out.
    */
   public final boolean remove(Disposable disposable) {
      switch (this.mode) {
         case 0:
            if (!this.disposed) {
               synchronized(this) {
                  if (!this.disposed) {
                     OpenHashSet set = (OpenHashSet)this.disposables;
                     if (set != null) {
                        Object[] keys = set.keys;
                        int mask = set.mask;
                        // scramble the hash, then probe linearly until the element or an empty slot
                        int hash = disposable.hashCode() * -1640531527;
                        // The high bits are folded into the low ones before masking to a slot; an
                        // empty slot, either at the start or reached while probing, means the
                        // element is absent.
                        int index = (hash ^ hash >>> 16) & mask;
                        Object current = keys[index];
                        if (current != null) {
                           // Matching uses equals, so the first equal entry along the probe path
                           // is the one removed.
                           while (!current.equals(disposable)) {
                              index = index + 1 & mask;
                              current = keys[index];
                              if (current == null) {
                                 return false;
                              }
                           }

                           set.removeEntry(keys, index, mask);
                           return true;
                        }
                     }
                  }
               }
            }

            return false;
         default:
            if (!this.disposed) {
               synchronized(this) {
                  if (!this.disposed) {
                     LinkedList list = (LinkedList)this.disposables;
                     if (list != null && list.remove(disposable)) {
                        return true;
                     }
                  }
               }
            }

            return false;
      }
   }

   public final boolean removeAndDispose(Disposable disposable) {
      switch (this.mode) {
         case 0:
            // Disposes only when remove found the element, so a disposable this container does not
            // hold, or any call after dispose, leaves the argument untouched.
            if (this.remove(disposable)) {
               disposable.dispose();
               return true;
            } else {
               return false;
            }
         default:
            if (this.remove(disposable)) {
               ((ScheduledTask)disposable).dispose();
               return true;
            } else {
               return false;
            }
      }
   }

   @Override
   public final void dispose() {
      switch (this.mode) {
         case 0:
            if (this.disposed) {
               return;
            }

            OpenHashSet set;
            synchronized(this) {
               if (this.disposed) {
                  return;
               }

               // The flag is set and the storage detached under the lock, so concurrent add and
               // remove calls see the final state; the elements are disposed after the lock is
               // released.
               this.disposed = true;
               set = (OpenHashSet)this.disposables;
               this.disposables = null;
            }

            disposeAll(set);
            return;
         default:
            if (this.disposed) {
               return;
            }

            LinkedList list;
            List errors;
            synchronized(this) {
               if (this.disposed) {
                  return;
               }

               this.disposed = true;
               list = (LinkedList)this.disposables;
               errors = null;
               this.disposables = null;
            }

            // List mode gathers errors the same way as disposeAll; a null list means nothing was
            // ever added.
            if (list != null) {
               for (Disposable disposable : (List<Disposable>)list) {
                  try {
                     disposable.dispose();
                  } catch (Throwable e) {
                     FutureConverter.throwIfFatal(e);
                     if (errors == null) {
                        errors = new ArrayList();
                     }

                     errors.add(e);
                  }
               }

               if (errors != null) {
                  if (errors.size() == 1) {
                     throw ExceptionHelper.wrapOrThrow((Throwable)errors.get(0));
                  }

                  throw new CompositeException(errors);
               }
            }
      }
   }
}
