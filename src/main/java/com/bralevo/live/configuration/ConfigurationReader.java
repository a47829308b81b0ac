/*
 * Loads configuration text either from a bundled app asset, read fully into a string, or from a
 * URL through NetworkUtils. The asset path never throws: failures are logged and printed, and the
 * caller gets an empty string. The URL path lets its download exception reach the caller.
 */
package com.bralevo.live.configuration;

import android.util.Log;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.utils.NetworkUtils;
import com.bralevo.live.utils.Utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;

public class ConfigurationReader
{
    public static String readConfigurationFile(String fileName)
    {
        Utils.Log(Log.INFO, "ConfigurationManager", "Reading file " + fileName);
        // Stays empty whenever the asset cannot be opened or reading fails, so callers must treat
        // an empty string as no configuration.
        String res = "";

        InputStream inputStream = null;

        try
        {
            inputStream = CommonApplication.getInstance().getApplicationContext().getResources().getAssets().open(fileName);
        }
        catch (IOException e)
        {
            Utils.Log(Log.WARN, "ConfigurationManager", "Unable to open file " + fileName);
            e.printStackTrace();
        }

        if (inputStream != null)
        {
            // InputStreamReader without a charset decodes with the platform default charset.
            Reader reader = new BufferedReader(new InputStreamReader(inputStream));
            Writer writer = new StringWriter();

            char[] buffer = new char[2048];

            try
            {
                // Copies in chunks of up to 2048 chars until read returns -1 at end of stream; n
                // is the count actually read, so only that part of the buffer is written.
                for (int n; (n = reader.read(buffer)) != -1; ){
                    writer.write(buffer, 0, n);
                }

                // Assigned only after the whole stream is consumed, so a failure part way through
                // returns an empty string rather than partial text.
                res = writer.toString();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            finally
            {
                try
                {
                    // Closing the outer reader also closes the wrapped asset stream.
                    reader.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }

        return res;
    }

    public static String readConfigurationUrl(String url) throws NetworkUtils.DownloadException
    {
        return NetworkUtils.downloadString(url);
    }
}
