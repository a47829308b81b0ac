/*
 * Builds one JSON config from Android resources and returns it pretty-printed with an indent of 4.
 * A string resource holds either inline JSON or the name of another resource. An array resource
 * lists such entries, each layered over the result so far. read, resolve and merge recurse through
 * these references, with later keys overwriting earlier ones at the top level. Any failure becomes
 * an IllegalArgumentException.
 */
package com.bralevo.live.utils;

import android.content.res.Resources;
import android.util.Log;

import com.bralevo.live.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class AppConfigResolver {

    public static String resolveConfig(Resources res, int configId)
    {
        String result;
        try
        {
            // Resolution starts with no base object.
            result = read(res, configId, null).toString(4);
        }
        catch(Exception e)
        {
            e.printStackTrace();
            throw new IllegalArgumentException(e);
        }

        return result;
    }

    private static JSONObject read(Resources res, int configId, JSONObject source) throws JSONException
    {
        String content = getString(res, configId);
        // A readable string is one entry; otherwise the id is read as an array.
        if (content != null)
            return resolve(content, res, source);
        else
        {
            JSONObject result =  source;
            String[] contents = getStringArray(res, configId);
            if (contents == null)
            {
                Log.wtf("AppConfig", "Wrong config");
                throw new IllegalArgumentException("Wrong config structure");
            }
            // Each entry is merged over the result so far, so later entries win: ["{a:1,b:1}",
            // "{b:2}"] gives {a:1,b:2}.
            for (String string: contents)
            {
                JSONObject config = resolve(string, res, result);
                result = config;
            }
            return result;
        }
    }

    // an entry is either the name of a string/array resource or inline JSON
    private static JSONObject resolve(String string, Resources res, JSONObject source) throws JSONException
    {
        // The text is looked up as an exact field name in R.string, then R.array; if neither
        // matches, the id is -1 and the text is parsed as JSON.
        int resId = getStringId(string);
        if (resId > 0)
        {
            // The referenced resource is read with the current source, so its contents layer on
            // top, and references can nest.
            return read(res, resId, source);
        }
        return merge(source, new JSONObject(string));
    }

    private static int getStringId(String name)
    {
        int result;
        try
        {
            Field field = R.string.class.getDeclaredField(name);
            // Static field, so the object passed to getInt is ignored.
            result = field.getInt(field);
        }
        catch(Exception e)
        {
            try
            {
                Field field = R.array.class.getDeclaredField(name);
                result = field.getInt(field);
            }
            catch(Exception e2)
            {
                result = -1;
            }
        }
        return result;
    }

    private static JSONObject merge(JSONObject one, JSONObject another) throws JSONException
    {
        // Merging is shallow: a nested object in another replaces the whole value. When one is
        // null, another is returned unchanged. One is copied, not modified.
        JSONObject result = one;
        if (one != null && another != null)
        {
            result = new JSONObject(one, getNames(one));
            for (String name: getNames(another))
            {
                result.put(name, another.get(name));
            }
        }
        return result != null ? result : another;
    }

    private static String[] getNames(JSONObject object)
    {
        ArrayList<String> result = new ArrayList<String>();
        for (@SuppressWarnings("unchecked") Iterator<String> it = object.keys(); it.hasNext(); )
        {
            String name = it.next();
            result.add(name);
        }
        return result.toArray(new String[result.size()]);
    }

    private static String getString(Resources res, int id)
    {
        String result;
        try
        {
            result = res.getText(id).toString();
        }
        catch(Resources.NotFoundException e)
        {
            // A missing string resource gives null, which sends read to the array lookup.
            result = null;
        }
        return result;
    }

    private static String[] getStringArray(Resources res, int id)
    {
        String[] result;
        try
        {
            CharSequence[] array = res.getTextArray(id);
            result = new String[array.length];
            for (int index = 0; index < array.length; index++)
            {
                result[index] = array[index].toString();
            }
        }
        catch(Resources.NotFoundException e)
        {
            result = null;
        }
        return result;
    }

}
