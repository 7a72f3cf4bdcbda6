// Stand-in for an unknown object store over SharedPreferences (kept under its obfuscated name
// a.a.a.a.a.a.a_2), not the real library: a(Context, String, int) opens the named prefs,
// a(String, Object) puts the object as JSON (Gson), a() commits, a(String, Class) reads it back
// (null when absent).
package a.a.a.a.a.a;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public class a_2 {

    private final SharedPreferences preferences;
    private final SharedPreferences.Editor editor;
    private final Gson gson = new Gson();

    private a_2(SharedPreferences preferences) {
        this.preferences = preferences;
        this.editor = preferences.edit();
    }

    public static a_2 a(Context context, String name, int mode) {
        return new a_2(context.getSharedPreferences(name, mode));
    }

    public void a(String key, Object value) {
        editor.putString(key, gson.toJson(value));
    }

    public boolean a() {
        return editor.commit();
    }

    public <T> T a(String key, Class<T> type) {
        String json = preferences.getString(key, null);
        return json == null ? null : gson.fromJson(json, type);
    }
}
