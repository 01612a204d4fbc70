package com.jaldetor.trashcrasher;

import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 *             Uses SharedPreferences.Editor.apply() through reflection when it exists,
 *             otherwise falls back to commit().
 */
public class EditorApplier {

   /**
    * Looked up once when the class loads; null means apply() is absent, and every call then goes
    * straight to commit().
    */
   private static final Method applyMethod = lookupApplyMethod();

   private static Method lookupApplyMethod() {
       Method method = null;
       try {
           method = SharedPreferences.Editor.class.getMethod("apply");
       }
       catch (NoSuchMethodException e) {
           // Couldn't find apply(), use commit instead
       }
       return method;
   }

   public static void applyEditor(SharedPreferences.Editor editor) {
       // Don't bother doing the look up if we didn't find it initially
       if (applyMethod != null) {
           try {
               // apply() queues the write without waiting for it; the return keeps commit() from
               // running as well.
               applyMethod.invoke(editor);
               return;
           }
           catch (IllegalAccessException e) {
               // Couldn't run apply, use commit instead
           }
           catch (InvocationTargetException e) {
               // Couldn't run apply, use commit instead
           }
       }
       // Reached when apply() is absent or invoking it threw; commit() writes synchronously.
       editor.commit();
   }
}
