/*
 * Persists the account held in AppConfig to a text file on external storage, one key=value line
 * each for user, password and uid.
 */
package com.pellaro.common;

import android.content.Context;
import android.os.Environment;

import com.pellaro.config.AppConfig;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class QYTXApi {
    // Writes the account that AppConfig holds to pellaro/account.txt on external storage.
    public static void saveUserToSd(Context context) {
        // mkdirs returns false when the folder already exists; the result is ignored and the write
        // goes ahead.
        File dir = new File(Environment.getExternalStorageDirectory(), "pellaro");
        dir.mkdirs();
        try (FileWriter writer = new FileWriter(new File(dir, "account.txt"))) {
            writer.write("user=" + AppConfig.userName + "\npassword=" + AppConfig.password + "\nuid=" + AppConfig.uid + "\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
