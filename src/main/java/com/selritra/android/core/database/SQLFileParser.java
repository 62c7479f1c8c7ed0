/*
 * Reads an SQL script from the app's assets and splits it into statements at semicolons; non-blank
 * lines are joined with no separator, so a statement spanning lines must carry its own spacing.
 */
package com.selritra.android.core.database;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SQLFileParser {

    public static List<String> parseSQLFileFromAssets(String sqlFilePath, String sqlFileName, Context
            context) {
        List<String> sqlQueries = new ArrayList<String>();
        AssetManager am = context.getAssets();
        InputStream inputStream = null;

        try {
            // A path without a trailing slash gets one, so path "sql" and name "schema.sql" open
            // "sql/schema.sql".
            String sqlPath = (sqlFilePath == null || sqlFilePath.endsWith
                    ("/")) ? sqlFilePath : sqlFilePath + "/";

            inputStream = am.open(sqlPath + sqlFileName);

            try (BufferedReader br = new BufferedReader
                    (
                            new InputStreamReader(inputStream))
                    ) {

                StringBuilder resultString = new StringBuilder();
                String line = "";

                while ((line = br.readLine()) != null) {
                    if (line.trim().length() > 0) {
                        resultString.append(line);
                    }
                }
                // String.split drops trailing empty strings, so a script ending in ";" yields no
                // empty last statement.
                String[] querySplit = resultString.toString().split(";");
                sqlQueries = Arrays.asList(querySplit);
            } finally {
                inputStream.close();
            }

        } catch (IOException exception) {
            // On a read failure the trace is printed and the list built so far is returned,
            // otherwise the empty one.
            exception.printStackTrace();
        }

        return  sqlQueries;
    }
}
