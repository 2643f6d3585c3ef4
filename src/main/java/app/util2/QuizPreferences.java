/*
 * Opens the "QuizGameSP" preferences in multi-process mode and makes one editor at construction.
 * delete reuses that editor and commits each removal synchronously.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelrimex.xianqdj.AppApplication;

public class QuizPreferences {
    public static QuizPreferences instance = null;

    public SharedPreferences prefs = AppApplication.getContext().getSharedPreferences("QuizGameSP",
            Context.MODE_MULTI_PROCESS);
    
    public SharedPreferences.Editor editor = prefs.edit();

    public void delete(String key) {
        editor.remove(key);
        editor.commit();
    }
}
